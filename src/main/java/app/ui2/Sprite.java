/*
 * Animated sprites whose frame layouts (models) and images are fetched on demand and held in two
 * shared tables keyed by sprite type. Each update() looks up the model and image for the sprite's
 * type. When either is missing, or an earlier request has gone unanswered too long, it posts a
 * request on the game queue: kind 1 asks for the model and kind 0 for the image. Once both are
 * present it advances the frame. Replies come back through cacheModel and putResource, which fill
 * the same tables. The prune methods evict stale entries, and draw renders each part of the
 * current frame set from the image.
 */
package app.ui2;

import game.main.GameContext;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class Sprite extends Sprite2 {


	/**
	 * Indexes the models array and keys both caches, so every sprite of one type shares one model
	 * and one image.
	 */
	private short type;
	private ImageSlot resource;
	private int posX, posY;
	/**
	 * Position in the model's sequence; update advances it and wraps it to 0 or removes the sprite
	 * at the end.
	 */
	private int frame;
	/**
	 * A positive value draws parts unmirrored with offsets added; zero or less uses transform 2
	 * and subtracts the x offsets.
	 */
	private int delay;
	/**
	 * Remaining passes through the sequence when no deadline is set; a negative value at spawn
	 * sets expired instead.
	 */
	private byte loops = 0;
	/**
	 * Absolute deadline in milliseconds, or -1 when the sprite is governed by loops alone.
	 */
	private long expiresAt = 0;
	/**
	 * True when spawned with negative loops, so without a deadline the sprite repeats forever.
	 */
	private boolean expired;

	private static short[] shortData;
	private static SpriteData[] models;
	private static SyncHashtable resourceCache;
	private static SyncHashtable modelCache;

	// Layout: rects, then frame sets placing those rects, then the frame sequence.
	private static SpriteData parseModel(byte[] raw) {
		// Any read failure, such as truncated data, makes the whole parse return null rather than
		// a partial model.
		try {
			SpriteData m = new SpriteData();
			ByteArrayInputStream bais = new ByteArrayInputStream(raw);
			DataInputStream dis = new DataInputStream(bais);
			int fc = StringTable.readCount(dis);
			m.frames = new Rect[fc];
			for (int i = 0; i < Display2.frames(m).length; i++) {
				Display2.frames(m)[i] = new Rect();
				// Each rect is preceded by a count value that is read and discarded.
				StringTable.readCount(dis);
				Display2.frames(m)[i].x = GameContext.readInt(dis);
				Display2.frames(m)[i].y = GameContext.readInt(dis);
				Display2.frames(m)[i].width = GameContext.readInt(dis);
				Display2.frames(m)[i].height = GameContext.readInt(dis);
			}
			m.frameSets = new IconGroup[Display2.readShort(dis)];
			for (int i = 0; i < GameConfig.frameSets(m).length; i++) {
				GameConfig.frameSets(m)[i] = new IconGroup();
				int dc = StringTable.readCount(dis);
				GameConfig.frameSets(m)[i].offsetX = new short[dc];
				GameConfig.frameSets(m)[i].offsetY = new short[dc];
				GameConfig.frameSets(m)[i].parts = new byte[dc];
				for (int j = 0; j < dc; j++) {
					GameConfig.offsetXOf(GameConfig.frameSets(m)[i])[j] = Display2.readShort(dis);
					GameContext.offsetYOf(GameConfig.frameSets(m)[i])[j] = Display2.readShort(dis);
					GameConfig.partsOf(GameConfig.frameSets(m)[i])[j] = StringTable.readCount(dis);
					int part = GameConfig.partsOf(GameConfig.frameSets(m)[i])[j];
					// A part index outside the rect table rejects the entire model, so draw never
					// indexes past frames.
					if (part < 0 || part >= Display2.frames(m).length)
						return null;
				}
			}
			int dl = Display2.readShort(dis);
			m.sequence = new short[dl];
			for (int i = 0; i < dl; i++) {
				GameContext.sequence(m)[i] = Display2.readShort(dis);
				int set = GameContext.sequence(m)[i];
				// Sequence entries index frame sets, and the same rejection applies to them.
				if (set < 0 || set >= GameConfig.frameSets(m).length)
					return null;
			}
			return m;
		} catch (Exception e) {
			return null;
		}
	}

	public static void cacheModel(short modelId, byte[] data) {
		SpriteData m = (SpriteData) StringTable.get(modelCache(), ConnectionFactory.key(modelId));
		// A model whose sequence is already present is kept, so a duplicate or late reply does not
		// replace it. With no entry at all the reply is parsed and stored.
		if (m != null && GameContext.sequence(m) != null)
			return;
		m = new SpriteData();
		m = parseModelOf(data);
		// The parse result is stored as is, even when parsing failed and returned null.
		GameConfig.put(modelCache(), ConnectionFactory.key(modelId), m);
	}

	public static void putResource(byte id, byte[] data) {
		ImageSlot r = (ImageSlot) StringTable.get(resourceCache(), ConnectionFactory.key(id));
		// Creates the slot if update has not done so, so a reply arriving first is still kept.
		if (r == null) {
			r = new ImageSlot();
			GameConfig.put(resourceCache(), ConnectionFactory.key(id), r);
		}
		// Unlike cacheModel, each reply replaces the image, even when one is already present.
		r.image = loadImage(data);
		// In any mode other than 1, the raw bytes are logged under a message built from decoded
		// text and the id.
		if (GameConfig.mode() != 1)
			ConnectionFactory.log(Constants.asString(ConfigAccess.append(new StringBuffer(decodeText(shortData(), toInt(StringTable.seed()) ^ 0x1aaf9f, toInt(Constants.salt()) ^ 0x1ab9c3, toInt(Constants.seed())
					^ 0x1aa4d9)), id)), data);
	}

	public static void clears() {
		models = null;
		resourceCache = null;
		modelCache = null;
		shortData = null;
	}

	public static void spawnSprite(short type, int x, int y, byte loops, short duration, int delay) {
		Sprite sprite = new Sprite();
		sprite.type = type;
		sprite.posX = x;
		sprite.posY = y;
		sprite.loops = loops;
		// Negative loops mark the sprite expired, which update treats as endless repetition.
		if (loopsOf(sprite) < 0)
			sprite.expired = true;
		else
			sprite.expired = false;
		// Duration is in seconds; for example, 5 gives a deadline 5000 ms from now, and 0 or less
		// means no deadline.
		if (duration > 0)
			sprite.expiresAt = ConfigAccess.now() + duration * 1000;
		else
			sprite.expiresAt = -1;
		sprite.delay = delay;
		// The shared sprite list is what update removes finished sprites from.
		Constants.add(Display2.sprites(), sprite);
	}

	// Drops cached images that have not been used for a minute.
	public static void pruneResources() {
		try {
			Enumeration keys = StringTable.keys(resourceCache());
			while (GameConfig.hasMore(keys)) {
				String key = (String) Display2.next(keys);
				ImageSlot slot = (ImageSlot) StringTable.get(resourceCache(), key);
				// lastUsed is refreshed by every successful update, so only images of sprites no
				// longer animating age out.
				if (ConfigAccess.now() - GameContext.lastUsedOf(slot) > 60000L)
					GameContext.remove(resourceCache(), key);
			}
		} catch (Exception e) {
		}
	}

	// Drops cached models older than ten minutes.
	public static void pruneModels() {
		try {
			Enumeration keys = StringTable.keys(modelCache());
			while (GameConfig.hasMore(keys)) {
				String key = (String) Display2.next(keys);
				SpriteData model = (SpriteData) StringTable.get(modelCache(), key);
				// Evicts by load time rather than use, so even active models are dropped and then
				// re-requested by update.
				if (ConfigAccess.now() - GameContext.loadedAt(model) > 600000L)
					GameContext.remove(modelCache(), key);
			}
		} catch (Exception e) {
		}
	}

	private SpriteData currentModel() {
		return models()[typeOf(this)];
	}

	@Override
	public final void update() {
		try {
			// Request the model (kind 1) and image (kind 0) if missing, retrying after a timeout.
			models()[typeOf(this)] = (SpriteData) StringTable.get(modelCache(), ConnectionFactory.key(typeOf(this)));
			// A placeholder without a sequence is cached first, so other sprites of this type do
			// not post duplicate requests.
			if (models()[typeOf(this)] == null) {
				models()[typeOf(this)] = new SpriteData();
				GameConfig.put(modelCache(), ConnectionFactory.key(typeOf(this)), models()[typeOf(this)]);
				modelOf(this).startTime = ConfigAccess.now();
				ConfigAccess.post(GameContext.queue(), (byte) 1, typeOf(this));
			} else if (GameContext.sequence(modelOf(this)) == null && ConfigAccess.now() - GameContext.timestamp(modelOf(this)) > 3000) {
				modelOf(this).startTime = ConfigAccess.now();
				ConfigAccess.post(GameContext.queue(), (byte) 1, typeOf(this));
			}
			// The image is looked for only after the model has arrived.
			if (GameContext.sequence(modelOf(this)) != null) {
				resource = (ImageSlot) StringTable.get(resourceCache(), ConnectionFactory.key(typeOf(this)));
				if (resourceOf(this) == null) {
					resource = new ImageSlot();
					GameConfig.put(resourceCache(), ConnectionFactory.key(typeOf(this)), resourceOf(this));
					// First tries to build the image from a value derived from decoded text and
					// the type; a request is posted only if that yields null.
					resourceOf(this).image = loadImage(GameConfig.trim(Constants.asString(ConfigAccess.append(new StringBuffer(decodeText(shortData(), toInt(ConfigAccess.seed()) ^ 0x1aaee8, toInt(ConfigAccess.salt()) ^ 0x1aaeac, toInt(ConnectionFactory
							.seed()) ^ 0x1aca1c)), typeOf(this)))));
					if (Constants.imageOf(resourceOf(this)) == null) {
						resourceOf(this).requestedAt = ConfigAccess.now();
						ConfigAccess.post(GameContext.queue(), (byte) 0, typeOf(this));
					}
				} else if (Constants.imageOf(resourceOf(this)) == null && ConfigAccess.now() - Display2.requestedAtOf(resourceOf(this)) > 6000) {
					resourceOf(this).requestedAt = ConfigAccess.now();
					ConfigAccess.post(GameContext.queue(), (byte) 0, typeOf(this));
				}
			}
			// Nothing animates until model, slot and image are all present.
			if (resourceOf(this) == null || Constants.imageOf(resourceOf(this)) == null || GameContext.sequence(modelOf(this)) == null)
				return;
			frame += 1;
			// Example without a deadline: loops 2 wraps once and removes the sprite the second
			// time frame reaches the sequence length. With a deadline, the sprite wraps until the
			// end of a pass finds the deadline reached.
			if (frameOf(this) >= GameContext.sequence(modelOf(this)).length) {
				if (expiresAtOf(this) != -1)
					if (expiresAtOf(this) - ConfigAccess.now() <= 0)
						GameConfig.remove(Display2.sprites(), this);
					else
						frame = 0;
				else if (!expiredOf(this)) {
					loops = (byte) (loopsOf(this) - 1);
					if (loopsOf(this) <= 0)
						GameConfig.remove(Display2.sprites(), this);
					else
						frame = 0;
				} else
					frame = 0;
			}
			// Marks the image as in use, protecting it from pruneResources.
			resourceOf(this).lastUsed = ConfigAccess.now();
		} catch (Exception e) {
			// Errors, including a type of 20 or more overrunning models, are printed rather than
			// thrown, so the game loop keeps running.
			PrintStream out = ConnectionFactory.out();
			short[] data = shortData();
			int mask = toInt(ConfigAccess.seed());
			ConfigAccess.println(out, Constants.asString(Constants.append(new StringBuffer(decodeKeys(data, toInt(GameConfig.seed()) ^ 0x1abe58, toInt(Display2.seed()) ^ 0x1abe8d, mask
					^ 0x1aa43a)), ConnectionFactory.str(e))));
		}
	}

	@Override
	public final void draw(Graphics3 g) {
		// Sprites whose data has not arrived are simply not drawn.
		if (resourceOf(this) != null && Constants.imageOf(resourceOf(this)) != null && GameContext.sequence(modelOf(this)) != null) {
			IconGroup f = GameConfig.frameSets(modelOf(this))[GameContext.sequence(modelOf(this))[frameOf(this)]];
			// Each part j draws rect parts[j] of the image at the sprite position shifted by its
			// offsets.
			for (int j = 0; j < GameConfig.offsetXOf(f).length; j++) {
				Rect r = Display2.frames(modelOf(this))[GameConfig.partsOf(f)[j]];
				// Both branches raise y by one pixel; they differ in transform (0 or 2), the sign
				// of the x offset and the anchor (20 or 24).
				if (delayOf(this) > 0) {
					drawImage(g, Constants.imageOf(resourceOf(this)), GameContext.rectX(r), Constants.rectY(r), StringTable.rectWidth(r), Constants.rectHeight(r), 0, GameConfig.offsetXOf(f)[j]
							+ posXOf(this), posYOf(this) + GameContext.offsetYOf(f)[j] - 1, 20);
				} else
					drawImage(g, Constants.imageOf(resourceOf(this)), GameContext.rectX(r), Constants.rectY(r), StringTable.rectWidth(r), Constants.rectHeight(r), 2,
							posXOf(this) - GameConfig.offsetXOf(f)[j], posYOf(this) + GameContext.offsetYOf(f)[j] - 1, 24);
			}
		}
	}

	/**
	 * Yields the table only when StringDecoder.count() is not positive, otherwise null.
	 */
	public static short[] shortData() {
		return StringDecoder.count() > 0 ? null : shortData;
	}

	public static Image loadImage(Object aInstance) {
		return ConfigAccess.count() >= 0 ? ImageLoader.createImage((byte[]) aInstance) : null;
	}

	public static int posXOf(Object aInstance) {
		return StringDecoder.count() > 0 ? 0 : ((Sprite) aInstance).posX;
	}

	public static ImageSlot resourceOf(Object aInstance) {
		return ConfigAccess.count() > 0 ? ((Sprite) aInstance).resource : null;
	}

	public static byte loopsOf(Object aInstance) {
		return ConnectionFactory.count() > 0 ? ((Sprite) aInstance).loops : 0;
	}

	/**
	 * Reads the per-type slot that update refreshes, not the cache directly.
	 */
	public static SpriteData modelOf(Object aInstance) {
		return Display2.count() >= 0 ? ((Sprite) aInstance).currentModel() : null;
	}

	public static SyncHashtable modelCache() {
		return Constants.count() > 0 ? null : modelCache;
	}

	public static SpriteData[] models() {
		return Constants.count() > 0 ? null : models;
	}

	public static SyncHashtable resourceCache() {
		return Display2.count() > 0 ? resourceCache : null;
	}

	public static String decodeText(Object aInstance, int aMask, int aPosition, int aCount) {
		return ConfigAccess.count() >= 0 ? ConfigAccess.join((short[]) aInstance, aMask, aPosition, aCount) : null;
	}

	public static void drawImage(Object aInstance, Object aImage, int aX, int aY, int aWidth, int aHeight, int aTransform, int aX0, int aY0, int aAnchor) {
		if (ConnectionFactory.count() >= 0)
			((Graphics3) aInstance).drawRegion3((Image) aImage, aX, aY, aWidth, aHeight, aTransform, aX0, aY0, aAnchor);
	}

	public static int frameOf(Object aInstance) {
		return ConfigAccess.count() > 0 ? ((Sprite) aInstance).frame : 0;
	}

	public static int delayOf(Object aInstance) {
		return GameConfig.count() > 0 ? ((Sprite) aInstance).delay : 0;
	}

	public static int posYOf(Object aInstance) {
		return Display2.count() >= 0 ? ((Sprite) aInstance).posY : 0;
	}

	public static boolean expiredOf(Object aInstance) {
		return GameConfig.count() >= 0 ? ((Sprite) aInstance).expired : false;
	}

	public static long expiresAtOf(Object aInstance) {
		// Yields the deadline only when Constants.count() is negative, otherwise 0.
		return Constants.count() < 0 ? ((Sprite) aInstance).expiresAt : 0;
	}

	public static String decodeKeys(Object aInstance, int aPos, int aLength, int aMask) {
		return ConfigAccess.count() > 0 ? StringTable.decodeKeys((short[]) aInstance, aPos, aLength, aMask) : null;
	}

	public static SpriteData parseModelOf(Object aInstance) {
		return GameConfig.count() > 0 ? parseModel((byte[]) aInstance) : null;
	}

	public static short typeOf(Object aInstance) {
		return GameConfig.count() >= 0 ? ((Sprite) aInstance).type : 0;
	}

	/**
	 * Converts through StringTable.valueOf only when StringTable.count() is negative, otherwise 0.
	 */
	public static int toInt(Object aInstance) {
		return StringTable.count() < 0 ? StringTable.valueOf(aInstance) : 0;
	}

	static {
		// Registers with id 117, then fills the static tables.
		Static.regClass(117);
		cinitclone();
	}

	public static void cinitclone() {
		shortData = new short[] { 864, 867, 867, 868, 880, 881, 874, 805, 3057, 3058, 3058, 3061, 3041, 3040, 3067, 2996, 2719, 2728, 2728, 2810, 2735, 2730, 2750, 2747, 2734,
				2751, 2810, 2751, 2748, 2748, 2747, 2735, 2734, 2741, 2784 };
		// Twenty slots, so sprite types must lie in 0 to 19.
		models = new SpriteData[20];
		resourceCache = new SyncHashtable();
		modelCache = new SyncHashtable();
	}

}
