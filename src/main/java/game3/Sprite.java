/*
 * Plays animated sprites whose frame layouts and images arrive separately and are shared through
 * two static caches keyed by sprite id: blockCache holds parsed SpriteSequence layouts and entries
 * holds TimedImage images. storeBlock and storeEntry fill the caches, tick asks the loader for
 * whatever is still missing, with retry delays, and advances the frame, and draw renders the
 * current group of parts. removeStaleEntries and removeStaleBlocks prune the caches by age. The
 * static state must exist, which the static initializer sets up through cinitclone, and clears
 * empties it again.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class Sprite extends PathBase {
	private short id;
	private TimedImage entry;
	/**
	 * frame indexes the sequence of the current block, and the sign of count picks whether draw
	 * mirrors the sprite.
	 */
	private int x, y, frame, count;
	/**
	 * kind is a loop budget: a negative value makes the sprite persistent, otherwise tick
	 * decrements it at each loop end.
	 */
	private byte kind = 0;
	/**
	 * Absolute end time in milliseconds, or -1 when the sprite has no time limit.
	 */
	private long expiry = 0L;
	private boolean persistent;
	private static SpriteSequence[] blocks;
	private static SyncMap entries, blockCache;
	private static short[] codes;
	/**
	 * blocks has 20 slots indexed directly by sprite id, so ids of 20 or more throw when tick or
	 * currentBlock indexes it.
	 */
	public static void cinitclone() {
		codes = new short[]{864, 867, 867, 868, 880, 881, 874, 805, 3057, 3058, 3058, 3061, 3041, 3040, 3067, 2996, 2719, 2728, 2728, 2810, 2735, 2730, 2750, 2747, 2734, 2751, 2810, 2751, 2748, 2748, 2747, 2735, 2734, 2741, 2784};
		blocks = new SpriteSequence[20];
		entries = new SyncMap();
		blockCache = new SyncMap();
	}
	/**
	 * Creates the cache entry for this id if needed, then replaces its image with one decoded from
	 * imgData. Unless StringPool.mode() is 1, the raw bytes are also handed to
	 * ConnectionFactory.sendBytes under a name decoded from codes with the id appended.
	 */
	public static void storeEntry(byte id, byte[] imgData) {
		TimedImage timedImage = (TimedImage)FieldReader.lookup(getEntries(), ConnectionFactory.keyOf(id));
		if (timedImage == null) {
			timedImage = new TimedImage();
			StringPool.put(getEntries(), ConnectionFactory.keyOf(id), timedImage);
		}
		timedImage.image = imageFrom(imgData);
		if (StringPool.mode() != 1) {
			short[] table = getCodes();
			int key = asInt(Accessors.keyObject());
			ConnectionFactory.sendBytes(Accessors.finish(ValueLookup.appendCode(new StringBuffer(decodeA(table, 0x1aaf9f ^ asInt(FieldReader.offsetKey()), 0x1ab9c3 ^ asInt(Accessors.spanKey()), 0x1aa4d9 ^ key)), id)), imgData);
		}
	}
	/**
	 * Builds a sprite and hands it to the active-sprite list; duration is in seconds, so 5 gives
	 * an expiry of now plus 5000 ms, and 0 or less means no time limit.
	 */
	public static void addSprite(short id, int x, int y, byte kind, short duration, int count) {
		Sprite sprite = new Sprite();
		sprite.id = id;
		sprite.x = x;
		sprite.y = y;
		sprite.kind = kind;
		if (kindOf(sprite) < 0) sprite.persistent = true;
		else sprite.persistent = false;
		if (duration > 0) sprite.expiry = ValueLookup.now() + (long) (duration * 1000);
		else sprite.expiry = -1L;
		sprite.count = count;
		Accessors.add(ArrayUtil.activeSprites(), sprite);
	}
	/**
	 * Parses and caches data only when the cached block for this id has no sequence yet. The
	 * placeholder block that tick inserts while waiting for data is replaced here.
	 */
	public static void storeBlock(short id, byte[] data) {
		if (StringTable.getSequence((SpriteSequence)FieldReader.lookup(getBlockCache(), ConnectionFactory.keyOf(id))) == null) {
			SpriteSequence parsed = new SpriteSequence();
			parsed = parseOf(data);
			StringPool.put(getBlockCache(), ConnectionFactory.keyOf(id), parsed);
		}
	}
	public static void removeStaleEntries() {
		try {
			Enumeration e = FieldReader.keys(getEntries());
			while (StringPool.hasMore(e)) {
				String key = (String) ArrayUtil.nextKey(e);
				TimedImage timed = (TimedImage)FieldReader.lookup(getEntries(), key);
				// Images neither requested nor used for over 60 seconds are dropped from the cache.
				if (ValueLookup.now() - Math.max(StringTable.lastTimeOf(timed), timed.startTime) > 60000L) StringTable.remove(getEntries(), key);
			}
		}
		catch (Exception ignored) {}
	}
	public static void removeStaleBlocks() {
		try {
			Enumeration e = FieldReader.keys(getBlockCache());
			while (StringPool.hasMore(e)) {
				String key = (String) ArrayUtil.nextKey(e);
				SpriteSequence parsed = (SpriteSequence)FieldReader.lookup(getBlockCache(), key);
				// Layouts are kept far longer than images: 600000 ms, ten minutes, since their
				// block time.
				if (ValueLookup.now() - StringTable.blockTimeOf(parsed) > 600000L) StringTable.remove(getBlockCache(), key);
			}
		}
		catch (Exception ignored) {}
	}
	private SpriteSequence currentBlock() {
		return getBlocks()[idOf(this)];
    }
	/**
	 * Reads a byte frame count, then for each frame a skipped byte followed by x, y, width and
	 * height. Next come a short group count and, for each group, a byte part count with a short x,
	 * a short y and a byte frame index per part, and finally a short sequence length with a short
	 * group index per step. Any frame or group index out of range, or any read error, makes the
	 * whole parse return null, so a block is either fully consistent or absent.
	 */
	private static SpriteSequence parseBlock(byte[] data) {
		try {
			SpriteSequence block = new SpriteSequence();
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			block.frames = new Rect[FieldReader.readByte(in)];
			for (int i = 0; i < ArrayUtil.getFrames(block).length; i++) {
				ArrayUtil.getFrames(block)[i] = new Rect();
				FieldReader.readByte(in);
				ArrayUtil.getFrames(block)[i].x = StringTable.readInt(in);
				ArrayUtil.getFrames(block)[i].y = StringTable.readInt(in);
				ArrayUtil.getFrames(block)[i].width = StringTable.readInt(in);
				ArrayUtil.getFrames(block)[i].height = StringTable.readInt(in);
			}
			block.sprites = new SpriteGroup[ArrayUtil.readShort(in)];
			for (int i = 0; i < StringPool.getSprites(block).length; i++) {
				StringPool.getSprites(block)[i] = new SpriteGroup();
				int subCount = FieldReader.readByte(in);
				StringPool.getSprites(block)[i].xs = new short[subCount];
				StringPool.getSprites(block)[i].ys = new short[subCount];
				StringPool.getSprites(block)[i].frames = new byte[subCount];
				for (int j = 0; j < subCount; j++) {
					StringPool.getXs(StringPool.getSprites(block)[i])[j] = ArrayUtil.readShort(in);
					StringTable.getYs(StringPool.getSprites(block)[i])[j] = ArrayUtil.readShort(in);
					StringPool.getFrameIds(StringPool.getSprites(block)[i])[j] = FieldReader.readByte(in);
					int frameId = StringPool.getFrameIds(StringPool.getSprites(block)[i])[j];
					if (frameId < 0 || frameId >= ArrayUtil.getFrames(block).length) return null;
				}
			}
			int seqLen = ArrayUtil.readShort(in);
			block.sequence = new short[seqLen];
			for (int i = 0; i < seqLen; i++) {
				StringTable.getSequence(block)[i] = ArrayUtil.readShort(in);
				int groupId = StringTable.getSequence(block)[i];
				if (groupId < 0 || groupId >= StringPool.getSprites(block).length) return null;
			}
			return block;
		} catch (Exception e) {}
		return null;
	}
	@Override
	public final void tick() {
		try {
			// Always rereads the shared cache so a block stored by storeBlock since the last tick
			// is picked up.
			getBlocks()[idOf(this)] = (SpriteSequence)FieldReader.lookup(getBlockCache(), ConnectionFactory.keyOf(idOf(this)));
			if (getBlocks()[idOf(this)] == null) {
				// Inserts an empty placeholder so later ticks do not request the block again
				// immediately. Only after 3000 ms without a sequence is request type 1 repeated.
				getBlocks()[idOf(this)] = new SpriteSequence();
				StringPool.put(getBlockCache(), ConnectionFactory.keyOf(idOf(this)), getBlocks()[idOf(this)]);
				blockOf(this).startTime = ValueLookup.now();
				ValueLookup.request(StringTable.loader(), (byte) 1, idOf(this));
			} else if (StringTable.getSequence(blockOf(this)) == null && ValueLookup.now() - StringTable.startTimeOf(blockOf(this)) > 3000L) {
				(blockOf(this)).startTime = ValueLookup.now();
				ValueLookup.request(StringTable.loader(), (byte) 1, idOf(this));
			}
			if (StringTable.getSequence(blockOf(this)) != null) {
				entry = (TimedImage)FieldReader.lookup(getEntries(), ConnectionFactory.keyOf(idOf(this)));
				if (entryOf(this) == null) {
					entry = new TimedImage();
					StringPool.put(getEntries(), ConnectionFactory.keyOf(idOf(this)), entryOf(this));
					TimedImage created = entryOf(this);
					short[] table = getCodes();
					int key = asInt(ConnectionFactory.cipherKey());
					// First tries to build the image from bytes that StringPool.toBytes returns
					// for the decoded name plus id; only if that yields no image is the loader
					// asked with request type 0.
					created.image = imageFrom(StringPool.toBytes(Accessors.finish(ValueLookup.appendCode(new StringBuffer(decodeA(table, 0x1aaee8 ^ asInt(ValueLookup.keyA()), 0x1aaeac ^ asInt(ValueLookup.keyB()), 0x1aca1c ^ key)), idOf(this)))));
					if (Accessors.imageOf(entryOf(this)) == null) {
						entryOf(this).lastTime = ValueLookup.now();
						ValueLookup.request(StringTable.loader(), (byte) 0, idOf(this));
					}
				} else if (Accessors.imageOf(entryOf(this)) == null && ValueLookup.now() - ArrayUtil.lastUsed(entryOf(this)) > 6000L) {
					entryOf(this).lastTime = ValueLookup.now();
					ValueLookup.request(StringTable.loader(), (byte) 0, idOf(this));
				}
			}
			if (entryOf(this) == null || Accessors.imageOf(entryOf(this)) == null || StringTable.getSequence(blockOf(this)) == null) return;
			// The frame is advanced before the bound check, so reaching the sequence length marks
			// the end of a loop. With length 4, frame 3 becomes 4 and triggers the end-of-loop
			// handling.
			frame = frameOf(this) + 1;
			if (frameOf(this) >= StringTable.getSequence(blockOf(this)).length) {
				// Expiry is checked first, so a timed sprite loops until its time passes, whatever
				// its kind. Without expiry, kind 2 plays two loops (2 to 1, restart, then 1 to 0,
				// handed to StringPool.add), and kind 0 plays a single loop.
				if (expiryOf(this) != -1L) {
					if (expiryOf(this) - ValueLookup.now() <= 0L) StringPool.add(ArrayUtil.activeSprites(), this);
					else frame = 0;
				} else if (!isPersistent(this)) {
					kind = (byte) (kindOf(this) - 1);
					if (kindOf(this) <= 0) StringPool.add(ArrayUtil.activeSprites(), this);
					else frame = 0;
				} else {
					frame = 0;
				}
			}
			// Marks the image as in use on every tick that reaches this point, which keeps
			// removeStaleEntries from dropping it.
			entryOf(this).startTime = ValueLookup.now();
		} catch (Exception e) {
			// Any failure, including a missing cache or an id outside blocks, is reported to the
			// error stream as a decoded prefix followed by ConnectionFactory.describe(e).
			PrintStream stream = ConnectionFactory.errorStream();
			short[] table = getCodes();
			int key = asInt(ValueLookup.keyA());
			ValueLookup.printLine(stream, Accessors.finish(Accessors.appendText(new StringBuffer(decodeB(table, 0x1abe58 ^ asInt(StringPool.keyF()), 0x1abe8d ^ asInt(ArrayUtil.keyG()), 0x1aa43a ^ key)), ConnectionFactory.describe(e))));
		}
    }
	@Override
	public final void draw(Graphics3 g) {
		if (entryOf(this) == null || Accessors.imageOf(entryOf(this)) == null || StringTable.getSequence(blockOf(this)) == null) return;
		// Draws every part of the group that the current sequence step names, each part cut from
		// its frame rectangle in the shared image.
		SpriteGroup sprite = StringPool.getSprites(blockOf(this))[StringTable.getSequence(blockOf(this))[frameOf(this)]];
		for (int i = 0; i < StringPool.getXs(sprite).length; i++) {
			Rect frame = ArrayUtil.getFrames(blockOf(this))[StringPool.getFrameIds(sprite)[i]];
			// With a positive count, parts are placed at x plus their offset with transform 0 and
			// anchor 20. Otherwise offsets are subtracted with transform 2 and anchor 24, matching
			// lcdui's TRANS_MIRROR and TOP|RIGHT, so the sprite faces the other way.
			if (countOf(this) > 0) drawRegion(g, Accessors.imageOf(entryOf(this)), StringTable.rectX(frame), Accessors.rectY(frame), FieldReader.rectWidth(frame), Accessors.rectHeight(frame), 0, xOf(this) + StringPool.getXs(sprite)[i], yOf(this) + StringTable.getYs(sprite)[i] - 1, 20);
			else drawRegion(g, Accessors.imageOf(entryOf(this)), StringTable.rectX(frame), Accessors.rectY(frame), FieldReader.rectWidth(frame), Accessors.rectHeight(frame), 2, xOf(this) - StringPool.getXs(sprite)[i], yOf(this) + StringTable.getYs(sprite)[i] - 1, 24);
		}
	}
	/**
	 * After this call the caches and code table are null until cinitclone runs again, so tick and
	 * the store methods cannot work.
	 */
	public static void clears() {
		blocks = null;
		entries = null;
		blockCache = null;
		codes = null;
	}

	/*
	 * Guarded static accessors used by the methods above.
	 */
	public static byte kindOf(Object o) { return ConnectionFactory.guard() > 0 ? ((Sprite) o).kind : 0; }
	public static short[] getCodes() { return StringDecoder.guard() <= 0 ? codes : null; }
	public static String decodeA(Object data, int offset, int length, int key) { return ValueLookup.guard() >= 0 ? ValueLookup.decodeChars((short[]) data, offset, length, key) : null; }
	public static int xOf(Object o) { return StringDecoder.guard() <= 0 ? ((Sprite) o).x : 0; }
	/**
	 * Unlike most of these accessors, this one returns the converted value only when the guard is
	 * negative and returns 0 otherwise.
	 */
	public static int asInt(Object o) { return FieldReader.guard() < 0 ? FieldReader.intValue(o) : 0; }
	public static SpriteSequence blockOf(Object o) { return ArrayUtil.guard() >= 0 ? ((Sprite) o).currentBlock() : null; }
	public static SyncMap getEntries() { return ArrayUtil.guard() > 0 ? entries : null; }
	public static SyncMap getBlockCache() { return Accessors.guard() <= 0 ? blockCache : null; }
	public static SpriteSequence[] getBlocks() { return Accessors.guard() <= 0 ? blocks : null; }
	public static int frameOf(Object o) { return ValueLookup.guard() > 0 ? ((Sprite) o).frame : 0; }
	public static void drawRegion(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (ConnectionFactory.guard() >= 0) ((Graphics3) g).drawRegionScaled((Image) image, srcX, srcY, width, height, transform, x, y, anchor); }
	public static int yOf(Object o) { return ArrayUtil.guard() >= 0 ? ((Sprite) o).y : 0; }
	public static Image imageFrom(Object o) { return ValueLookup.guard() >= 0 ? ImageDecoder.decode((byte[]) o) : null; }
	/**
	 * Also returns the field only on a negative guard and 0L otherwise, which tick then treats as
	 * a set expiry rather than -1.
	 */
	public static long expiryOf(Object o) { return Accessors.guard() < 0 ? ((Sprite) o).expiry : 0L; }
	public static SpriteSequence parseOf(Object data) { return StringPool.guard() > 0 ? parseBlock((byte[]) data) : null; }
	public static int countOf(Object o) { return StringPool.guard() > 0 ? ((Sprite) o).count : 0; }
	public static TimedImage entryOf(Object o) { return ValueLookup.guard() > 0 ? ((Sprite) o).entry : null; }
	public static short idOf(Object o) { return StringPool.guard() >= 0 ? ((Sprite) o).id : 0; }
	public static String decodeB(Object data, int offset, int length, int key) { return ValueLookup.guard() > 0 ? FieldReader.decodeText((short[]) data, offset, length, key) : null; }
	public static boolean isPersistent(Object o) { return StringPool.guard() >= 0 ? ((Sprite) o).persistent : false; }
	static {Static.regClass(117); cinitclone();}
	
}
