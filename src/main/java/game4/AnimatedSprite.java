/*
 * Runs short-lived animated effects, each built from a sprite layout and a separately fetched
 * image. spawn creates an effect and passes it to addElement on the active effects list. Each tick
 * finds the effect's layout in spriteCache and its image holder in recordCache, and sends a
 * request when either is missing or overdue. It then advances the frame and ends the effect when
 * its time or pass count runs out. storeSprite and storeRecord fill the two caches as data
 * arrives. expireSprites and expireRecords drop entries whose stamps, refreshed in tick, have
 * grown stale.
 */
package game4;

import game4.main.ArrayUtil;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite extends TrailBase
{
	/**
	 * One slot per sprite id, with 20 slots, so any id outside 0..19 throws inside tick. Each tick
	 * overwrites the slot from spriteCache before it is used.
	 */
	private static TileMap[] sprites;

	/**
	 * Layouts keyed by toKey(spriteId), including the empty placeholders that tick inserts while a
	 * layout is being requested.
	 */
	private static SyncTable spriteCache;

	/**
	 * TimedImage holders keyed by toKey(id); every effect with the same id shares one holder.
	 */
	private static SyncTable recordCache;

	/**
	 * Source passed to decodeText and decodeName together with XOR-derived start, length and key
	 * values.
	 */
	private static short[] shortTable;

	static
	{
		// Registers with Static before cinitclone allocates the tables.
		Static.regClass(0x75);
		cinitclone();
	}

	/**
	 * Reassigns all four static fields that clears sets to null, so it must run again before the
	 * class is used after clears.
	 */
	public static void cinitclone()
	{
		shortTable = new short[] {
			0x360, 0x363, 0x363, 0x364, 0x370, 0x371, 0x36a, 0x325, 0xbf1, 0xbf2, 0xbf2, 0xbf5, 0xbe1, 0xbe0, 0xbfb, 0xbb4,
			0xa9f, 0xaa8, 0xaa8, 0xafa, 0xaaf, 0xaaa, 0xabe, 0xabb, 0xaae, 0xabf, 0xafa, 0xabf, 0xabc, 0xabc, 0xabb, 0xaaf,
			0xaae, 0xab5, 0xae0
		};
		sprites = new TileMap[20];
		recordCache = new SyncTable();
		spriteCache = new SyncTable();
	}

	/**
	 * Reads three sections in order: regions, frames, then the playback sequence. Any exception,
	 * including a truncated stream, returns null rather than a partial TileMap.
	 */
	private static TileMap parseSprite(byte[] content)
	{
		try
		{
			TileMap sprite = new TileMap();
			ByteArrayInputStream bytes = new ByteArrayInputStream(content);
			DataInputStream in = new DataInputStream(bytes);
			// source regions: each starts with a skipped byte followed by four values
			sprite.regions = new Rect[GameStringsKt.readByte(in)];
			for (int i = 0; i < ValueAccessors.getRegions(sprite).length; i++)
			{
				ValueAccessors.getRegions(sprite)[i] = new Rect();
				// This byte is read and discarded only to keep the stream aligned before the four
				// region values.
				GameStringsKt.readByte(in);
				ValueAccessors.getRegions(sprite)[i].x = StringTable.readRegionValue(in);
				ValueAccessors.getRegions(sprite)[i].y = StringTable.readRegionValue(in);
				ValueAccessors.getRegions(sprite)[i].width = StringTable.readRegionValue(in);
				ValueAccessors.getRegions(sprite)[i].height = StringTable.readRegionValue(in);
			}

			// frames: a list of parts, each an offset pair and a region index
			sprite.frames = new FramePart[ValueAccessors.readShort(in)];
			for (int i = 0; i < GameMain.getFrames(sprite).length; i++)
			{
				GameMain.getFrames(sprite)[i] = new FramePart();
				// partCount sizes three parallel arrays, and index j in each describes the same
				// part. draw looks regionIndex up in regions, so it must be below the region
				// count.
				int partCount = GameStringsKt.readByte(in);
				GameMain.getFrames(sprite)[i].offsetX = new short[partCount];
				GameMain.getFrames(sprite)[i].offsetY = new short[partCount];
				GameMain.getFrames(sprite)[i].regionIndex = new byte[partCount];
				for (int j = 0; j < partCount; j++)
				{
					GameMain.getPartX(GameMain.getFrames(sprite)[i])[j] = ValueAccessors.readShort(in);
					StringTable.getFramePartB(GameMain.getFrames(sprite)[i])[j] = ValueAccessors.readShort(in);
					GameMain.getPartRegions(GameMain.getFrames(sprite)[i])[j] = GameStringsKt.readByte(in);
				}
			}

			// playback order of the frames
			int sequenceLength = ValueAccessors.readShort(in);
			// Each entry is an index into frames, used by draw through frameIndex, so it must be
			// below the frame count.
			sprite.sequence = new short[sequenceLength];
			for (int i = 0; i < sequenceLength; i++)
			{
				StringTable.getCBytes(sprite)[i] = ValueAccessors.readShort(in);
			}

			return sprite;
		}
		catch (final Exception ex)
		{
		}

		// Reached only when parsing threw.
		return null;
	}

	/**
	 * Creates the holder if absent, then replaces its image with a new decode. Effects that
	 * already hold this holder see the new image without a fresh lookup.
	 */
	public static void storeRecord(final byte id, final byte[] content)
	{
		final SyncTable cache = getRecordCache();
		String key = ConfigAccessor.toKey(id);
		TimedImage cached = (TimedImage) GameStringsKt.lookup(cache, key);
		if (cached == null)
		{
			cached = new TimedImage();
			GameMain.putEntry(getRecordCache(), ConfigAccessor.toKey(id), cached);
		}

		cached.image = decodeImage(content);
		// The save key is a decoded prefix followed by the appended id. tick reads images back
		// with loadRecord using a key built the same way.
		if (GameMain.getStorageMode() != 1)
			ConfigAccessor.saveRecord(GameState.bufferToString(StringDecoder.appendNumber(new StringBuffer(decodeText(getShortTable(), 0x1aaf9f ^ hashKey(GameStringsKt.offsetSeed()), 0x1ab9c3 ^ hashKey(GameState.lengthSeed()), 0x1aa4d9 ^ hashKey(GameState.keySeed()))), id)), content);
	}

	/**
	 * A positive lifetimeSeconds makes a timed effect that loops until expireTime; for example, 5
	 * at time T gives T+5000. Otherwise expireTime is -1 and step limits the number of passes.
	 */
	public static void spawn(final short spriteId, final int x, final int y, final byte step, final short lifetimeSeconds, final int layer)
	{
		final AnimatedSprite trail = new AnimatedSprite();
		trail.spriteId = spriteId;
		trail.originX = x;
		trail.originY = y;
		trail.step = step;
		// With no lifetime, a negative step makes tick restart the sequence on every pass and
		// never remove the effect.
		if (getStep(trail) < 0)
			trail.mirrored = true;
		else
			trail.mirrored = false;
		if (lifetimeSeconds > 0)
			trail.expireTime = StringDecoder.currentTimeMillis() + lifetimeSeconds * 1000;
		else
			trail.expireTime = -1;
		// draw uses an unflipped draw for layer above 0 and a mirrored draw otherwise.
		trail.layer = layer;
		GameState.addElement(ValueAccessors.getActiveEffects(), trail);
	}

	public static void storeSprite(final short spriteId, final byte[] content)
	{
		final SyncTable cache = getSpriteCache();
		final TileMap held = (TileMap) GameStringsKt.lookup(cache, ConfigAccessor.toKey(spriteId));
		short[] sequence = held != null ? StringTable.getCBytes(held) : null;
		// Parses only while no sequence is present, so an already loaded sprite is never replaced.
		// An empty placeholder from tick, or no entry at all, is overwritten.
		if (sequence == null)
		{
			new TileMap();
			TileMap parsed = parseBytes(content);
			GameMain.putEntry(getSpriteCache(), ConfigAccessor.toKey(spriteId), parsed);
		}
	}

	public static void expireRecords()
	{
		try
		{
			final Enumeration keys = GameStringsKt.keys(getRecordCache());
			while (GameMain.hasMoreElements(keys))
			{
				final String key = (String) ValueAccessors.nextElement(keys);
				final TimedImage cached = (TimedImage) GameStringsKt.lookup(getRecordCache(), key);
				if (StringDecoder.currentTimeMillis() - GameStringsKt.getLastAccess(cached) > 60000)
					StringTable.removeEntry(getRecordCache(), key);
			}

		}
		catch (final Exception ignored)
		{
		}
	}

	public static void expireSprites()
	{
		try
		{
			final Enumeration keys = GameStringsKt.keys(getSpriteCache());
			while (GameMain.hasMoreElements(keys))
			{
				final String key = (String) ValueAccessors.nextElement(keys);
				final TileMap cached = (TileMap) GameStringsKt.lookup(getSpriteCache(), key);
				if (StringDecoder.currentTimeMillis() - StringTable.getItemC(cached) > 600000)
					StringTable.removeEntry(getSpriteCache(), key);
			}

		}
		catch (final Exception ignored)
		{
		}
	}

	/**
	 * Returns the slot filled by the last tick, not a fresh cache lookup.
	 */
	private TileMap currentSprite()
	{
		return getSprites()[getSpriteId(this)];
	}

	/**
	 * Indexes sprites and keys both caches.
	 */
	private short spriteId;

	private TimedImage entry;

	private int originX;

	private int originY;

	/**
	 * Position within the layout's sequence, not a frame number.
	 */
	private int frameIndex;

	/**
	 * Remaining passes for untimed effects; a negative value marks the effect mirrored.
	 */
	private byte step = 0;

	private long expireTime = 0;

	private boolean mirrored;

	private int layer;

	@Override
	public final void tick()
	{
		try
		{
			// sprite data: request it when missing or still not loaded after 3 s
			getSprites()[getSpriteId(this)] = (TileMap) GameStringsKt.lookup(getSpriteCache(), ConfigAccessor.toKey(getSpriteId(this)));
			// The stored placeholder has no sequence and carries the request stamp, which the 3000
			// ms retry check below reads.
			if (getSprites()[getSpriteId(this)] == null)
			{
				getSprites()[getSpriteId(this)] = new TileMap();
				GameMain.putEntry(getSpriteCache(), ConfigAccessor.toKey(getSpriteId(this)), getSprites()[getSpriteId(this)]);
				spriteOf(this).requestTime = StringDecoder.currentTimeMillis();
				StringDecoder.sendRequest(StringTable.getDq1(), (byte) 1, getSpriteId(this));
			}
			else if (StringTable.getCBytes(spriteOf(this)) == null && StringDecoder.currentTimeMillis() - StringTable.getSpriteRequestTime(spriteOf(this)) > 3000)
			{
				// Example: a request at T followed by a tick at T+3001 resends and restamps, so
				// the next resend waits until after T+6001.
				spriteOf(this).requestTime = StringDecoder.currentTimeMillis();
				StringDecoder.sendRequest(StringTable.getDq1(), (byte) 1, getSpriteId(this));
			}

			// image: load from the local store first, otherwise request it (retry after 6 s)
			if (StringTable.getCBytes(spriteOf(this)) != null)
			{
				// Looked up again on each tick, so an image later stored under this id by
				// storeRecord is picked up.
				entry = (TimedImage) GameStringsKt.lookup(getRecordCache(), ConfigAccessor.toKey(getSpriteId(this)));
				if (getEntry(this) == null)
				{
					entry = new TimedImage();
					GameMain.putEntry(getRecordCache(), ConfigAccessor.toKey(getSpriteId(this)), getEntry(this));
					// The local store is tried first; only when no image decodes is the holder
					// stamped and a type 0 request sent. Layout requests use type 1.
					getEntry(this).image = decodeImage(GameMain.loadRecord(GameState.bufferToString(StringDecoder.appendNumber(new StringBuffer(decodeText(getShortTable(), 0x1aaee8 ^ hashKey(StringDecoder.offsetSeed()), 0x1aaeac ^ hashKey(StringDecoder.lengthSeed()), 0x1aca1c ^ hashKey(ConfigAccessor.keySeed()))), getSpriteId(this)))));
					if (GameState.getImage(getEntry(this)) == null)
					{
						getEntry(this).timestamp = StringDecoder.currentTimeMillis();
						StringDecoder.sendRequest(StringTable.getDq1(), (byte) 0, getSpriteId(this));
					}
				}
				else
				{
					// Example: an image requested at T is requested again on the first tick after
					// T+6000 while it is still null.
					if (GameState.getImage(getEntry(this)) == null && StringDecoder.currentTimeMillis() - ValueAccessors.getRequestTime(getEntry(this)) > 6000)
					{
						getEntry(this).timestamp = StringDecoder.currentTimeMillis();
						StringDecoder.sendRequest(StringTable.getDq1(), (byte) 0, getSpriteId(this));
					}
				}

			}

			// draw checks the same three conditions, so nothing animates or draws until both
			// layout and image are present.
			if (getEntry(this) == null || GameState.getImage(getEntry(this)) == null || StringTable.getCBytes(spriteOf(this)) == null)
				return;
			// Advances one entry per tick. With a sequence of length 4, the indices run 1, 2, 3,
			// then 4 ends the pass.
			this.frameIndex = getFrameIndex(this) + 1;
			if (getFrameIndex(this) >= StringTable.getCBytes(spriteOf(this)).length)
				if (getExpireTime(this) != -1)
				{
					// A timed effect past expireTime calls removeElement; otherwise it restarts at
					// 0.
					if (getExpireTime(this) - StringDecoder.currentTimeMillis() <= 0)
						GameMain.removeElement(ValueAccessors.getActiveEffects(), this);
					else
						this.frameIndex = 0;
				}
				else if (!isMirrored(this))
				{
					// With step 3 passed to spawn, passes leave step at 2 and 1 and restart, and
					// the third pass reaches 0 and calls removeElement.
					step = (byte) (getStep(this) - 1);
					if (getStep(this) <= 0)
						GameMain.removeElement(ValueAccessors.getActiveEffects(), this);
					else
						this.frameIndex = 0;
				}
				else
					this.frameIndex = 0;

			// Refreshed on each drawable tick. expireRecords drops records that have gone more
			// than 60 s without this stamp, expireSprites layouts after 10 minutes without theirs.
			getEntry(this).deadline = StringDecoder.currentTimeMillis();
			spriteOf(this).createdAt = StringDecoder.currentTimeMillis();
		}
		catch (final Exception e)
		{
			// Errors, including an out-of-range sprite id, are printed as a decoded prefix plus
			// the exception text, and the effect stays in the list.
			StringDecoder.println(ConfigAccessor.getOut(), GameState.bufferToString(GameState.appendString(new StringBuffer(decodeName(getShortTable(), 0x1abe58 ^ hashKey(GameMain.offsetSeed()), 0x1abe8d ^ hashKey(ValueAccessors.lengthSeed()), 0x1aa43a ^ hashKey(StringDecoder.offsetSeed()))), ConfigAccessor.exceptionText(e))));
		}
	}

	@Override
	public final void draw(final Graphics3 g)
	{
		if (getEntry(this) == null || GameState.getImage(getEntry(this)) == null || StringTable.getCBytes(spriteOf(this)) == null)
			return;
		// The sequence entry at frameIndex selects the frame; each of its parts draws one region
		// at the origin plus that part's offset.
		final FramePart frame = GameMain.getFrames(spriteOf(this))[StringTable.getCBytes(spriteOf(this))[getFrameIndex(this)]];
		for (int i = 0; i < GameMain.getPartX(frame).length; i++)
		{
			final TileMap sprite = spriteOf(this);
			int regionIndex = GameMain.getPartRegions(frame)[i];
			final Rect region = ValueAccessors.getRegions(sprite)[regionIndex];
			if (getLayer(this) > 0)
			{
				final Image image = GameState.getImage(getEntry(this));
				final int sx = StringTable.getRectX(region);
				final int sy = GameState.getRegionY(region);
				final int sw = GameStringsKt.getRegionWidth(region);
				final int sh = GameState.getRegionHeight(region);
				final int trans = 0;
				final int dx = getOriginX(this) + GameMain.getPartX(frame)[i];
				// Example: originY 100 and offset 10 give dy 109. The mirrored branch subtracts
				// the same 1.
				final int dy = getOriginY(this) + StringTable.getFramePartB(frame)[i] - 1;
				// 20 combines the MIDP anchor values TOP (16) and LEFT (4).
				final int anchor = 20;
				drawRegion(g, image, sx, sy, sw, sh, trans, dx, dy, anchor);
			}
			else
				// drawn mirrored, anchored at its top-right corner
				drawRegion(g, GameState.getImage(getEntry(this)), StringTable.getRectX(region), GameState.getRegionY(region), GameStringsKt.getRegionWidth(region), GameState.getRegionHeight(region), 2, getOriginX(this) - GameMain.getPartX(frame)[i], getOriginY(this) + StringTable.getFramePartB(frame)[i] - 1, 24);
		}

	}

	public static SyncTable getSpriteCache()
	{
		// Yields spriteCache only when GameState.guard() is at most 0, otherwise null.
		return GameState.guard() <= 0 ? spriteCache : null;
	}

	public static SyncTable getRecordCache()
	{
		// Yields recordCache only when ValueAccessors.guard() is above 0, otherwise null.
		return ValueAccessors.guard() > 0 ? recordCache : null;
	}

	public static short[] getShortTable()
	{
		return ArrayUtil.guard() <= 0 ? shortTable : null;
	}

	public static TileMap[] getSprites()
	{
		return GameState.guard() <= 0 ? sprites : null;
	}

	public static short getSpriteId(Object sprite)
	{
		// This accessor and those below cast the Object to AnimatedSprite and return the field
		// only when their guard condition holds, otherwise 0, null or false.
		return GameMain.guard() >= 0 ? ((AnimatedSprite) sprite).spriteId : 0;
	}

	public static TimedImage getEntry(Object sprite)
	{
		return StringDecoder.guard() > 0 ? ((AnimatedSprite) sprite).entry : null;
	}

	public static int getOriginX(Object sprite)
	{
		return ArrayUtil.guard() <= 0 ? ((AnimatedSprite) sprite).originX : 0;
	}

	public static int getOriginY(Object sprite)
	{
		return ValueAccessors.guard() >= 0 ? ((AnimatedSprite) sprite).originY : 0;
	}

	public static int getFrameIndex(Object sprite)
	{
		return StringDecoder.guard() > 0 ? ((AnimatedSprite) sprite).frameIndex : 0;
	}

	public static byte getStep(Object sprite)
	{
		return ConfigAccessor.guard() > 0 ? ((AnimatedSprite) sprite).step : 0;
	}

	public static long getExpireTime(Object sprite)
	{
		// Unlike most accessors here, this field is returned only when GameState.guard() is below
		// 0.
		return GameState.guard() < 0 ? ((AnimatedSprite) sprite).expireTime : 0;
	}

	public static boolean isMirrored(Object sprite)
	{
		return GameMain.guard() >= 0 ? ((AnimatedSprite) sprite).mirrored : false;
	}

	public static int getLayer(Object sprite)
	{
		return GameMain.guard() > 0 ? ((AnimatedSprite) sprite).layer : 0;
	}

	public static int hashKey(Object key)
	{
		// When the guard is not negative this returns 0, so an XOR mask such as 0x1aaf9f ^
		// hashKey(...) stays 0x1aaf9f.
		return GameStringsKt.guard() < 0 ? GameStringsKt.hashOf(key) : 0;
	}

	public static Image decodeImage(Object data)
	{
		// Casts the data to byte[] and returns null when StringDecoder.guard() is negative.
		return StringDecoder.guard() >= 0 ? ImageDecoder.createImage((byte[]) data) : null;
	}

	public static String decodeText(Object chars, int start, int length, int key)
	{
		return StringDecoder.guard() >= 0 ? StringDecoder.decodeString((short[]) chars, start, length, key) : null;
	}

	public static String decodeName(Object chars, int start, int length, int key)
	{
		// Uses GameStringsKt's decoder where decodeText uses StringDecoder's, and requires a guard
		// above 0 rather than at least 0.
		return StringDecoder.guard() > 0 ? GameStringsKt.decodeString((short[]) chars, start, length, key) : null;
	}

	public static TileMap spriteOf(Object sprite)
	{
		return ValueAccessors.guard() >= 0 ? ((AnimatedSprite) sprite).currentSprite() : null;
	}

	public static void drawRegion(Object graphics, Object image, int x, int y, int width, int height, int transform, int dstX, int dstY, int anchor)
	{
		// Draws nothing when ConfigAccessor.guard() is negative.
		if (ConfigAccessor.guard() >= 0)
			((Graphics3) graphics).drawRegion((Image) image, x, y, width, height, transform, dstX, dstY, anchor);
	}

	public static TileMap parseBytes(Object content)
	{
		// The only call site of parseSprite.
		return GameMain.guard() > 0 ? parseSprite((byte[]) content) : null;
	}

	public static void clears()
	{
		// After this, the cache and table accessors return null until cinitclone runs again.
		sprites = null;
		recordCache = null;
		spriteCache = null;
		shortTable = null;
	}

    // Read only by the accessors of StaticValues and StringTable. No copy holds these members;
    // they hold or return nothing, false or 0.
    public static boolean checkA(int value) {
        return false;
    }
}
