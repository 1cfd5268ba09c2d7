/*
 * Caches images by short key in shared maps. store and fetch keep one TileSheet per key in the
 * cart map, and getOrCreate keeps one MapData per key in the sprite map while recording the key in
 * the cache map. fetch returns a sheet that already holds image data; otherwise it loads bytes
 * named by a string decoded from the key table, then, no more than once every ten seconds, tries a
 * resource path. The wrapper methods run a decode or load only when a global flag check passes and
 * return null or zero otherwise.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;
import app.main.MainCanvas;

import javax.microedition.lcdui.Image;

public final class ImageCache {
	public static SyncHashtable primaryCache;
	public static SyncHashtable secondaryCache;
	/**
	 * Encoded character data; the decode helpers read index ranges from it to build resource
	 * names.
	 */
	private static short[] keyTable;

	public static Image toImage(Object o) {
		return GameResources.getCheck() > 0 ? ImageLoader.fromBytes((byte[]) ((byte[]) o)) : null;
	}

	public static String buildKey(Object keys, int var1, int var2, int var3) {
		return ConstantAccessors.getFlag() >= 0 ? StringDecoder.decodeChars((short[]) keys, var1, var2, var3)
				: null;
	}

	public static Image decodeImage(Object data, int var1, int var2) {
		return StringTable.getFlag3() >= 0 ? Image.createImage((byte[]) data, var1, var2) : null;
	}

	public static String decodeRange(Object keys, int var1, int var2, int var3) {
		return GameResources.getCheck() > 0 ? ConstantAccessors.decodeChars2((short[]) keys, var1, var2, var3)
				: null;
	}

	public static Image loadImageFromPath(Object path) {
		return GameResources.getCheck() >= 0 ? MainCanvas.loadImage((String) path) : null;
	}

	public static short[] getKeyTable() {
		return StringDecoder.getFlag2() < 0 ? keyTable : null;
	}

	public static int toInt(Object value) {
		return AccessorHub.getFlag2() >= 0 ? GameResources2.unboxInt(value) : 0;
	}

	public static String decodeRangeKey(Object keys, int var1, int var2, int var3) {
		return StringDecoder.getFlag2() < 0 ? AccessorHub.decodeRange((short[]) keys, var1, var2, var3)
				: null;
	}

	/**
	 * On first use for a key the new entry is stored in the sprite map and the key is added to the
	 * cache map, so later calls return that same object.
	 */
	public static MapData getOrCreate(short key) {
		MapData entry = (MapData) GameResources2.get(StringConstants.getSpriteMap(), AccessorHub.getKey(key));
		if (entry == null) {
			entry = new MapData();
			GameResources.put(StringConstants.getSpriteMap(), AccessorHub.getKey(key), (Object) entry);
			AccessorHub.addKey(StringConstants.getCacheMap(), key);
		}

		return entry;
	}

	/**
	 * Empty data only stamps the current time in seconds, which holds off fetch's path fallback
	 * for the ten-second window; any exception is swallowed.
	 */
	public static void store(short key, byte[] data) {
		try {
			TileSheet cart = (TileSheet) GameResources2.get(StringConstants.getCartMap(), AccessorHub.getKey(key));
			if (cart == null) {
				cart = new TileSheet();
			}

			// The sheet is put before decoding, so it stays in the map even if decodeImage throws.
			GameResources.put(StringConstants.getCartMap(), AccessorHub.getKey(key), (Object) cart);
			if (data.length > 0) {
				cart.data = decodeImage(data, 0, data.length);
			} else {
				cart.timestamp = (int) (ConstantAccessors.getTime() / 1000L);
			}
			ConstantAccessors.getTime();
		} catch (Exception e) {

		}
	}

	public static TileSheet fetch(short key) {
		try {
			TileSheet cart = (TileSheet) GameResources2.get(StringConstants.getCartMap(), AccessorHub.getKey(key));
			// A sheet that already has image data is returned with no loading.
			if (cart != null && cart != null && StaticAccessors.getData(cart) != null) {
				return cart;
			}

			// A blank sheet is registered so later calls share one object and its retry timestamp.
			if (cart == null) {
				cart = new TileSheet();
				GameResources.put(StringConstants.getCartMap(), AccessorHub.getKey(key), (Object) cart);
			}

			short[] keys = getKeyTable();
			int seed = toInt(GameResources.getSeed());
			// First attempt: the decoded key-table range with the key appended as a char names the
			// bytes, and toImage turns them into an image.
			cart.data = toImage(GameResources.loadBytes(StaticAccessors.toText(ConstantAccessors.appendChar(
					new StringBuffer(decodeRangeKey(keys, 0xdc26 ^ toInt(StaticAccessors.getKeyA()),
							0x1ac9e3 ^ toInt(GameResources2.getKeyC()), 0x1abcb7 ^ seed)),
					key))));
			// Fall back to loading from a path, retried at most every 10 seconds
			if (StaticAccessors.getData(cart) == null
					&& ConstantAccessors.getTime() / 1000L - GameResources.getTimeStamp(cart) > 10L) {
				// Stamping before the attempt throttles retries: stamped at 100 s, a call at 110 s
				// skips this block and one at 111 s retries.
				cart.timestamp = (int) (ConstantAccessors.getTime() / 1000L);
				// Negative keys skip the path load but still reach the removal check below.
				if (key >= 0) {
					short[] prefixKeys = getKeyTable();
					int prefixSeed = toInt(StringTable.getKeySeed());
					// The path is a decoded prefix, then the key as a char, then a decoded suffix.
					StringBuffer path = ConstantAccessors.appendChar(
							new StringBuffer(buildKey(prefixKeys, 0x1ab2b8 ^ toInt(StringTable.getKeyE()),
									0x1ac963 ^ toInt(GameResources2.getKeyD()), 0x1aa151 ^ prefixSeed)),
							key);
					short[] suffixKeys = getKeyTable();
					int suffixSeed = toInt(StaticAccessors.getKeyB());
					cart.data = loadImageFromPath(StaticAccessors.toText(StaticAccessors.appendString(path,
							decodeRange(suffixKeys, 0x1ac234 ^ toInt(StringTable.getKeyF()),
									0x1ab283 ^ toInt(StringTable.getKeyG()), 0x1ab2fc ^ suffixSeed))));
				}

				// If the path load also failed and StringTable.containsKey accepts
				// AccessorHub.getBoolPtr(), the key leaves the cache map and the stamp is renewed.
				if (StaticAccessors.getData(cart) == null
						&& StringTable.containsKey(AccessorHub.getBoolPtr())) {
					AccessorHub.removeKey(StringConstants.getCacheMap(), key);
					cart.timestamp = (int) (ConstantAccessors.getTime() / 1000L);
				}

				ConstantAccessors.getTime();
			}
			// The returned sheet may still lack data, so callers must check it; null comes only
			// from an exception.
			return cart;
		} catch (Exception e) {
			return null;
		}
	}

	public static void clears() {
		// After clears, keyTable is null until cinitclone runs again, so getKeyTable cannot return
		// the table.
		primaryCache = null;
		secondaryCache = null;
		keyTable = null;
	}

	public static void cinitclone() {
		keyTable = new short[] { 3020, 3023, 3023, 3020, 3018, 3037, 2953, 1626, 1552, 1555, 1555, 1578, 1556,
				1536, 1537, 1562, 1626, 1140, 1066, 1076, 1085 };
		primaryCache = new SyncHashtable();
		secondaryCache = new SyncHashtable();
	}

	public ImageCache() {
	}

	static {
		Static.regClass(152);
		cinitclone();
	}
}
