/*
 * Plays short sprite animations held in a shared sprite list, and loads their frame data and
 * images on demand through two shared caches keyed by sprite id. putSprite creates an instance and
 * adds it to the list. Each update looks up or creates cache entries and asks for missing data on
 * a request channel, retrying at intervals. Once both the sheet and the image are present, update
 * advances the frame and removes the sprite when its deadline or loop count runs out. spawn and
 * putImage fill the caches from received bytes, the purge methods drop entries that have gone
 * unused, and draw renders the current frame's regions.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class Sprite2 extends Entity {
	private short spriteId;
	private int x;
	private int y;
	/**
	 * Shared cache entry for this sprite's image, looked up or created by update and read by draw.
	 */
	private ImageEntry imageEntry;
	/**
	 * Position in the sheet's sequence, advanced once per update after both the image and the
	 * sequence have loaded.
	 */
	private int frameIndex;
	private byte dir;
	private int layer;
	private boolean flipped;
	/**
	 * Absolute deadline in milliseconds, or -1 when the loop count in dir decides the lifetime.
	 */
	private long expireTime;

	/**
	 * Indexed directly by sprite id with 20 slots, so an id outside 0..19 makes update throw into
	 * its catch block.
	 */
	private static SpriteSheet[] frameTable;
	private static SyncHashtable imageCache;
	private static SyncHashtable spriteCache;
	private static short[] scrambledText;

	static {
		Static.regClass(117);
		cinitclone();
	}
	/**
	 * Recreates all shared state, so it must run again after clears before any sprite is used.
	 */
	public static void cinitclone() {
		scrambledText = new short[]{864,867,867,868,880,881,874,805,3057,3058,3058,3061,3041,3040,3067,2996,2719,2728,2728,2810,2735,2730,2750,2747,2734,2751,2810,2751,2748,2748,2747,2735,2734,2741,2784};
		frameTable = new SpriteSheet[20];
		imageCache = new SyncHashtable();
		spriteCache = new SyncHashtable();
	}
	
	public Sprite2() {
		this.dir = 0;
		this.expireTime = 0L;
	}

	// Reads the regions, the layouts and the frame sequence, in that order; returns null on any read error.
	private static SpriteSheet parseSprite(byte[] data) {
		// Start index of the sequence loop; it stays 0.
		int limit = 0;
		try {
			final SpriteSheet sheet = new SpriteSheet();
			final ByteArrayInputStream bis = new ByteArrayInputStream(data);
			final DataInputStream dis = new DataInputStream(bis);
			// The region count is a signed byte, so a negative count throws when the array is
			// created and the method returns null.
			sheet.regions = new FrameRegion[GameResources2.readByte(dis)];
			for (int i = 0; i < StringTable.regionsOf(sheet).length; ++i) {
				StringTable.regionsOf(sheet)[i] = new FrameRegion();
				// One byte per region is read and discarded before its four values.
				GameResources2.readByte(dis);
				StringTable.regionsOf(sheet)[i].srcX = StringConstants.readRegionValue(dis);
				StringTable.regionsOf(sheet)[i].srcY = StringConstants.readRegionValue(dis);
				StringTable.regionsOf(sheet)[i].width = StringConstants.readRegionValue(dis);
				StringTable.regionsOf(sheet)[i].height = StringConstants.readRegionValue(dis);
			}
			sheet.layouts = new FrameLayout[StringTable.readShort(dis)];
			for (int i = 0; i < GameResources.layoutsOf(sheet).length; ++i) {
				GameResources.layoutsOf(sheet)[i] = new FrameLayout();
				final byte size = GameResources2.readByte(dis);
				GameResources.layoutsOf(sheet)[i].offsetsX = new short[size];
				GameResources.layoutsOf(sheet)[i].offsetsY = new short[size];
				GameResources.layoutsOf(sheet)[i].regionIndices = new byte[size];
				for (int j = 0; j < size; ++j) {
					GameResources.offsetsXOf(GameResources.layoutsOf(sheet)[i])[j] = StringTable.readShort(dis);
					StringConstants.offsetsYOf(GameResources.layoutsOf(sheet)[i])[j] = StringTable.readShort(dis);
					GameResources.regionIndicesOf(GameResources.layoutsOf(sheet)[i])[j] = GameResources2.readByte(dis);
					final byte regionIndex = GameResources.regionIndicesOf(GameResources.layoutsOf(sheet)[i])[j];
					// Rejecting out-of-range region indices here lets draw index the regions
					// without a bounds check.
					if (regionIndex < 0 || regionIndex >= StringTable.regionsOf(sheet).length) {
						return null;
					}
				}
			}
			final short count = StringTable.readShort(dis);
			// An empty sequence is rejected because update and draw both index the sequence as
			// soon as it is non-null.
			if (count <= 0) {
				return null;
			}
			sheet.sequence = new short[count];
			for (int i = limit; i < count; ++i) {
				StringConstants.sequenceOf(sheet)[i] = StringTable.readShort(dis);
				final short layoutIndex = StringConstants.sequenceOf(sheet)[i];
				if (layoutIndex < 0 || layoutIndex >= GameResources.layoutsOf(sheet).length) {
					return null;
				}
			}
			return sheet;
		} catch (Exception ex) {}
		return null;
	}

	/**
	 * Stores the decoded image under the type's key and reuses an existing entry so that sprites
	 * already holding it see the new image. Unless saveMode is 1, the raw bytes are also saved to
	 * a record whose name is decoded text followed by the type number.
	 */
	public static void putImage(byte type, byte[] data) {
		ImageEntry entry = (ImageEntry)GameResources2.getEntry(getImageCache(), AccessorHub.toKey(type));
		if (entry == null) {
			entry = new ImageEntry();
			GameResources.putEntry(getImageCache(), AccessorHub.toKey(type), entry);
		}
		entry.image = toImage(data);
		if (GameResources.saveMode() != 1) {
			final StringBuffer sb = new StringBuffer(decodeText(Sprite2.getScrambledText(),
					0x1aaf9f ^ keyOf(GameResources2.resources2Key()),
					0x1ab9c3 ^ keyOf(StaticAccessors.staticKey()),
					0x1aa4d9 ^ keyOf(StaticAccessors.staticSalt())));
			AccessorHub.saveRecord(StaticAccessors.bufferToString(ConstantAccessors.appendNumber(sb, type)), data);
		}
	}

	// A negative dir keeps the sprite looping; otherwise it counts the remaining loops.
	public static void putSprite(short spriteId, int x, int y, byte dir, short duration, int layer) {
		final Sprite2 sprite = new Sprite2();
		sprite.spriteId = spriteId;
		sprite.x = x;
		sprite.y = y;
		sprite.dir = dir;
		if (dirOf(sprite) < 0) {
			sprite.flipped = true;
		} else {
			sprite.flipped = false;
		}
		if (duration > 0) {
			// For example, duration 5 gives now + 5000 ms; a short times 1000 stays within int
			// range.
			sprite.expireTime = ConstantAccessors.now() + duration * 1000;
		} else {
			sprite.expireTime = -1L;
		}
		sprite.layer = layer;
		StaticAccessors.addElement(StringTable.spriteList(), sprite);
	}

	/**
	 * Parses and stores a sheet only while the cached entry has no sequence, so a sheet that was
	 * already parsed is not replaced.
	 */
	public static void spawn(short spriteId, byte[] data) {
		if (StringConstants.sequenceOf((SpriteSheet)GameResources2.getEntry(getSpriteCache(), AccessorHub.toKey(spriteId))) == null) {
			final SpriteSheet sheet = new SpriteSheet();
			final SpriteSheet spriteSheet = parseSpriteOf(data);
			GameResources.putEntry(getSpriteCache(), AccessorHub.toKey(spriteId), spriteSheet);
		}
	}

	public static void purgeImages() {
		try {
			final Enumeration keys = GameResources2.keysOf(getImageCache());
			while (GameResources.hasMore(keys)) {
				final String string = (String)StringTable.nextElement(keys);
				final ImageEntry entry = (ImageEntry)GameResources2.getEntry(getImageCache(), string);
				// Image entries unused for more than 60 seconds are dropped; an exception ends the
				// pass silently.
				if (ConstantAccessors.now() - StringConstants.imageLastUsedOf(entry) > 60000L) {
					StringConstants.removeEntry(getImageCache(), string);
				}
			}
		} catch (Exception ex) {}
	}

	public static void purgeSprites() {
		try {
			final Enumeration keys = GameResources2.keysOf(getSpriteCache());
			while (GameResources.hasMore(keys)) {
				final String string = (String)StringTable.nextElement(keys);
				final SpriteSheet spriteSheet = (SpriteSheet)GameResources2.getEntry(getSpriteCache(), string);
				// Sheets are kept longer than images, until they go 10 minutes unused.
				if (ConstantAccessors.now() - StringConstants.sheetLastUsedOf(spriteSheet) > 600000L) {
					StringConstants.removeEntry(getSpriteCache(), string);
				}
			}
		} catch (Exception ex) {}
	}

	@Override
	public final void update() {
		try {
			// The slot is refreshed from the cache on every call so that a sheet stored later by
			// spawn replaces the placeholder.
			getFrameTable()[spriteIdOf(this)] = (SpriteSheet)GameResources2.getEntry(getSpriteCache(), AccessorHub.toKey(spriteIdOf(this)));
			if (getFrameTable()[spriteIdOf(this)] == null) {
				// An empty placeholder marks the request as pending, so later calls only
				// re-request after 3000 ms have passed.
				getFrameTable()[spriteIdOf(this)] = new SpriteSheet();
				GameResources.putEntry(getSpriteCache(), AccessorHub.toKey(spriteIdOf(this)), getFrameTable()[spriteIdOf(this)]);
				currentFramesOf(this).requestTime = ConstantAccessors.now();
				ConstantAccessors.requestResource(StringConstants.requestChannel(), (byte)1, spriteIdOf(this));
			} else if (StringConstants.sequenceOf(currentFramesOf(this)) == null && ConstantAccessors.now() - StringConstants.sheetRequestTimeOf(currentFramesOf(this)) > 3000L) {
				currentFramesOf(this).requestTime = ConstantAccessors.now();
				ConstantAccessors.requestResource(StringConstants.requestChannel(), (byte)1, spriteIdOf(this));
			}
			// The image is fetched only after the sheet's sequence exists.
			if (StringConstants.sequenceOf(currentFramesOf(this)) != null) {
				imageEntry = (ImageEntry)GameResources2.getEntry(getImageCache(), AccessorHub.toKey(spriteIdOf(this)));
				if (imageEntryOf(this) == null) {
					imageEntry = new ImageEntry();
					GameResources.putEntry(getImageCache(), AccessorHub.toKey(spriteIdOf(this)), imageEntryOf(this));
					final ImageEntry entry = imageEntryOf(this);
					// Loading first tries a stored record named by decoded text plus the sprite
					// id; a request of type 0 goes out only when that yields no image.
					final StringBuffer sb = new StringBuffer(decodeText(getScrambledText(),
															0x1aaee8 ^ keyOf(ConstantAccessors.constantsKey()),
															0x1aaeac ^ keyOf(ConstantAccessors.constantsSalt()),
															0x1aca1c ^ keyOf(AccessorHub.hubKey())));
					entry.image = toImage(GameResources.loadRecord(StaticAccessors.bufferToString(ConstantAccessors.appendNumber(sb, spriteIdOf(this)))));
					if (StaticAccessors.imageOf(imageEntryOf(this)) == null) {
						imageEntryOf(this).requestTime = ConstantAccessors.now();
						ConstantAccessors.requestResource(StringConstants.requestChannel(), (byte)0, spriteIdOf(this));
					}
				} else if (StaticAccessors.imageOf(imageEntryOf(this)) == null && ConstantAccessors.now() - StringTable.imageRequestTimeOf(imageEntryOf(this)) > 6000L) {
					imageEntryOf(this).requestTime = ConstantAccessors.now();
					ConstantAccessors.requestResource(StringConstants.requestChannel(), (byte)0, spriteIdOf(this));
				}
			}
			if (imageEntryOf(this) != null && StaticAccessors.imageOf(imageEntryOf(this)) != null && StringConstants.sequenceOf(currentFramesOf(this)) != null) {
				// With a sequence of length 4, frameIndex 3 becomes 4, reaches the end, and then
				// either wraps to 0 or the sprite is removed.
				frameIndex = frameIndexOf(this) + 1;
				if (frameIndexOf(this) >= StringConstants.sequenceOf(currentFramesOf(this)).length) {
					// With a deadline, the animation wraps until the deadline has passed at the
					// end of a cycle.
					if (expireTimeOf(this) != -1L) {
						if (expireTimeOf(this) - ConstantAccessors.now() <= 0L) {
							GameResources.removeElement(StringTable.spriteList(), this);
						} else {
							frameIndex = 0;
						}
					} else {
						// The loop count drops by one per pass. For example, dir 2 gives 1 after
						// the first pass and wraps, then 0 after the second pass and the sprite is
						// removed. dir 0 gives -1, so it is removed after one pass.
						if (!flippedOf(this)) {
							dir = (byte) (dirOf(this) - 1);
							if (dirOf(this) <= 0) {
								GameResources.removeElement(StringTable.spriteList(), this);
							} else {
								frameIndex = 0;
							}
						} else {
							frameIndex = 0;
						}
					}
				}
				// Refreshing both timestamps keeps the purge methods from dropping data that is
				// still in use.
				imageEntryOf(this).lastUsed = ConstantAccessors.now();
				currentFramesOf(this).lastUsed = ConstantAccessors.now();
			}
		} catch (Exception ex) {
			// The exception is printed after decoded text, and the sprite stays in the list.
			ConstantAccessors.printLine(AccessorHub.out(), StaticAccessors.bufferToString(StaticAccessors.appendText(
					new StringBuffer( 
						decodeTextAt(
							getScrambledText(),
							0x1abe58 ^ keyOf(GameResources.resourcesKey()),
							0x1abe8d ^ keyOf(StringTable.tableKey()),
							0x1aa43a ^ keyOf(ConstantAccessors.constantsKey())
						)
					), AccessorHub.describe(ex)
					)));
		}
	}

	@Override
	public final void draw(final Graphics3 g) {
		// Nothing is drawn until update has found both the image and the sequence.
		if (imageEntryOf(this) == null || StaticAccessors.imageOf(imageEntryOf(this)) == null || StringConstants.sequenceOf(currentFramesOf(this)) == null) {
			return;
		}
		final FrameLayout frameLayout = GameResources.layoutsOf(currentFramesOf(this))[StringConstants.sequenceOf(currentFramesOf(this))[frameIndexOf(this)]];
		for (int i = 0; i < GameResources.offsetsXOf(frameLayout).length; ++i) {
			final FrameRegion frameRegion = StringTable.regionsOf(currentFramesOf(this))[GameResources.regionIndicesOf(frameLayout)[i]];
			// Anchors 20 and 24 equal the MIDP TOP|LEFT and TOP|RIGHT values, and each region is
			// drawn one pixel above its stored offset.
			if (layerOf(this) > 0) {
				drawRegion(g,
						StaticAccessors.imageOf(imageEntryOf(this)),
						StringConstants.srcXOf(frameRegion),
						StaticAccessors.srcYOf(frameRegion),
						GameResources2.widthOf(frameRegion),
						StaticAccessors.heightOf(frameRegion),
						0,
						GameResources.offsetsXOf(frameLayout)[i] + xOf(this),
						yOf(this) + StringConstants.offsetsYOf(frameLayout)[i] - 1,
						20);
			} else {
				// Mirrored: offsets are taken from the right edge.
				drawRegion(g,
						StaticAccessors.imageOf(imageEntryOf(this)),
						StringConstants.srcXOf(frameRegion),
						StaticAccessors.srcYOf(frameRegion),
						GameResources2.widthOf(frameRegion),
						StaticAccessors.heightOf(frameRegion),
						2,
						xOf(this) - GameResources.offsetsXOf(frameLayout)[i],
						yOf(this) + StringConstants.offsetsYOf(frameLayout)[i] - 1,
						24);
			}
		}
	}

	/**
	 * Valid only after update has filled this sprite id's slot; before that it returns null.
	 */
	private SpriteSheet currentFrames() {
		return getFrameTable()[spriteIdOf(this)];
	}

	/**
	 * Releases all shared state; every later static access sees null until cinitclone runs again.
	 */
	public static void clears() {
		Sprite2.frameTable = null;
		Sprite2.imageCache = null;
		Sprite2.spriteCache = null;
		Sprite2.scrambledText = null;
	}

	/**
	 * Like the other accessors below, it returns the field only when a shared state value has the
	 * required sign, and otherwise returns a zero value.
	 */
	public static byte dirOf(Object obj) {
		return (AccessorHub.hubState() <= 0) ? 0 : ((Sprite2)obj).dir;
	}

	public static short[] getScrambledText() {
		return (StringDecoder.decoderState() <= 0) ? Sprite2.scrambledText : null;
	}

	public static String decodeText(Object obj, int key, int offset, int length) {
		return (ConstantAccessors.constantsState() >= 0) ? ConstantAccessors.decode((short[])obj, key, offset, length) : null;
	}

	public static int xOf(Object obj) {
		return (StringDecoder.decoderState() <= 0) ? ((Sprite2)obj).x : 0;
	}

	/**
	 * Returns the hash only when resources2State is negative; otherwise the decode keys above
	 * reduce to their plain constants.
	 */
	public static int keyOf(Object obj) {
		return (GameResources2.resources2State() < 0) ? GameResources2.hashOf(obj) : 0;
	}

	public static SpriteSheet currentFramesOf(Object obj) {
		return (StringTable.tableState() >= 0) ? ((Sprite2)obj).currentFrames() : null;
	}

	public static SyncHashtable getImageCache() {
		return (StringTable.tableState() > 0) ? Sprite2.imageCache : null;
	}

	public static SyncHashtable getSpriteCache() {
		return (StaticAccessors.staticState() <= 0) ? Sprite2.spriteCache : null;
	}

	public static SpriteSheet[] getFrameTable() {
		return (StaticAccessors.staticState() <= 0) ? Sprite2.frameTable : null;
	}

	public static int frameIndexOf(Object obj) {
		return (ConstantAccessors.constantsState() > 0) ? ((Sprite2)obj).frameIndex : 0;
	}

	/**
	 * Draws only when hubState is non-negative; otherwise the call does nothing.
	 */
	public static void drawRegion(Object obj, Object obj2, int x_src, int y_src, int width, int height, int transform, int x_dst, int y_dst, int anchor) {
		if (AccessorHub.hubState() >= 0) {
			((Graphics3)obj).drawImageRegion((Image)obj2, x_src, y_src, width, height, transform, x_dst, y_dst, anchor);
		}
	}

	public static int yOf(Object obj) {
		return (StringTable.tableState() >= 0) ? ((Sprite2)obj).y : 0;
	}

	public static Image toImage(Object obj) {
		return (ConstantAccessors.constantsState() >= 0) ? ImageLoader.createImage((byte[])obj) : null;
	}

	/**
	 * When staticState is not negative this returns 0, which update treats as a deadline that has
	 * already passed.
	 */
	public static long expireTimeOf(Object obj) {
		return (StaticAccessors.staticState() < 0) ? ((Sprite2)obj).expireTime : 0L;
	}

	public static SpriteSheet parseSpriteOf(Object obj) {
		return (GameResources.resourcesState() > 0) ? parseSprite((byte[])obj) : null;
	}

	public static int layerOf(Object obj) {
		return (GameResources.resourcesState() > 0) ? ((Sprite2)obj).layer : 0;
	}

	public static ImageEntry imageEntryOf(Object obj) {
		return (ConstantAccessors.constantsState() > 0) ? ((Sprite2)obj).imageEntry : null;
	}

	public static short spriteIdOf(Object obj) {
		return (GameResources.resourcesState() >= 0) ? ((Sprite2)obj).spriteId : 0;
	}

	public static String decodeTextAt(Object obj, int key, int offset, int length) {
		return (ConstantAccessors.constantsState() > 0) ? GameResources2.decodeString((short[])obj, key, offset, length) : null;
	}

	public static boolean flippedOf(Object obj) {
		return (GameResources.resourcesState() >= 0) ? ((Sprite2)obj).flipped : false;
	}
}
