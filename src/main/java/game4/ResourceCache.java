/*
 * Caches per-key records in shared tables. getRecord creates a DataStore on first request.
 * updateRecord stores an image built from bytes in a Frame2 entry. fetchRecord returns the Frame2
 * for a key, and on a miss it builds the image from bytes loaded under a decoded name, then tries
 * at a throttled rate a resource path of decoded text plus the key. Each small wrapper runs its
 * call only when a status check passes, and otherwise returns null or 0. clears drops the static
 * tables, so they need cinitclone again before use.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import game4.main.GameCanvas;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import javax.microedition.lcdui.Image;

public final class ResourceCache {

	public static SyncTable imageStore;
	public static SyncTable textStore;
	private static short[] keyTable;

	static {
		Static.regClass(152);
		cinitclone();
	}

	public static void cinitclone() {
		// Read only through getKeyTable, which hands it to the decoders with a start, length and
		// seed that are each derived by XOR with a seed value.
		keyTable = new short[] { 3020, 3023, 3023, 3020, 3018, 3037, 2953, 1626, 1552, 1555, 1555, 1578, 1556, 1536,
				1537, 1562, 1626, 1140, 1066, 1076, 1085 };
		imageStore = new SyncTable();
		textStore = new SyncTable();
	}

	/**
	 * On a miss the new record is stored in the data table and the key is removed from the key
	 * table, so later calls get the same instance.
	 */
	public static DataStore getRecord(short key) {
		DataStore cached = (DataStore) GameStringsKt.lookup(StringTable.getDataTable(), ConfigAccessor.toKey(key));
		if (cached == null) {
			cached = new DataStore();
			GameMain.put(StringTable.getDataTable(), ConfigAccessor.toKey(key), cached);
			ConfigAccessor.remove(StringTable.getKeyTable(), key);
		}
		return cached;
	}

	/**
	 * The entry is put back on every call. Empty data leaves any earlier image and only stamps
	 * expireTime with the current second. Any exception, such as undecodable image bytes, is
	 * swallowed.
	 */
	public static void updateRecord(short key, byte[] data) {
		try {
			Frame2 cached = (Frame2) GameStringsKt.lookup(StringTable.getFrameTable(),
					ConfigAccessor.toKey(key));
			if (cached == null) {
				cached = new Frame2();
			}
			GameMain.put(StringTable.getFrameTable(), ConfigAccessor.toKey(key), cached);
			if (data.length > 0) {
				cached.image = createImage(data, 0, data.length);
			} else {
				cached.expireTime = (int) (StaticValues.currentTimeMillis() / 1000L);
			}
			StaticValues.currentTimeMillis();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the cached entry when it exists and GameState.check gives non-null. Otherwise it
	 * rebuilds the entry, and it returns null if anything throws.
	 */
	public static Frame2 fetchRecord(short key) {
		Frame2 entry = null;
		try {
			Frame2 cached = (Frame2) GameStringsKt.lookup(StringTable.getFrameTable(),
					ConfigAccessor.toKey(key));
			if (cached == null || GameState.check(cached) == null) {
				if (cached == null) {
					cached = new Frame2();
					GameMain.put(StringTable.getFrameTable(), ConfigAccessor.toKey(key), cached);
				}
				short[] table = getKeyTable();
				int seed = toInt(GameMain.getSeedI());
				cached.image = toImage(
						GameMain.loadBytes(GameState.toText(
								StaticValues
										.appendInt(new StringBuffer(decodeKey(table,
												0xdc26 ^ toInt(GameState.getSeedA()),
												0x1ac9e3 ^ toInt(GameStringsKt.getSeedB()),
												0x1abcb7 ^ seed)), key))));
				entry = cached;
				// Retry at most once every 10 seconds while no image is loaded
				if (GameState.check(cached) == null
						&& StaticValues.currentTimeMillis() / 1000L - GameMain.ageOf(cached) > 10L) {
					// The stamp is written before the attempt, so a failed load still waits out
					// the interval. A difference of exactly 10 does not pass the check.
					cached.expireTime = (int) (StaticValues.currentTimeMillis() / 1000L);
					// The resource-path fallback is tried only for keys zero or above.
					if (key >= 0) {
						short[] pathTable = getKeyTable();
						int pathSeed = toInt(ValueAccessors.getSeedH());
						StringBuffer path = StaticValues.appendInt(
								new StringBuffer(ResourceCache.decodeString(pathTable,
										0x1ab2b8 ^ toInt(ValueAccessors.getSeedE()),
										0x1ac963 ^ toInt(GameStringsKt.getSeedD()),
										0x1aa151 ^ pathSeed)), key);
						short[] suffixTable = getKeyTable();
						int suffixSeed = toInt(GameState.getSeedC());
						cached.image = loadImage(GameState.toText(
								GameState.appendText(path,
										decodeChars(suffixTable, 0x1ac234 ^ toInt(ValueAccessors.getSeedF()),
												0x1ab283 ^ toInt(ValueAccessors.getSeedG()),
												0x1ab2fc ^ suffixSeed))));
					}
					// If there is still no image and the key hint is valid, the key is marked
					// pending and the time is stamped again.
					if (GameState.check(cached) == null && ValueAccessors.isValid(ConfigAccessor.getKeyHint())) {
						ConfigAccessor.setPending(StringTable.getKeyTable(), key);
						cached.expireTime = (int) (StaticValues.currentTimeMillis() / 1000L);
					}
					StaticValues.currentTimeMillis();
					entry = cached;
				}
			} else {
				entry = cached;
			}
		} catch (Exception e) {
			entry = null;
		}
		return entry;
	}

	public static void clears() {
		imageStore = null;
		textStore = null;
		keyTable = null;
	}

	/**
	 * Returns null unless isRunning reports above zero.
	 */
	public static Image toImage(Object data) {
		Image image = null;
		if (GameMain.isRunning() > 0) {
			image = ImageDecoder.decode((byte[]) data);
		}
		return image;
	}

	public static String decodeString(Object table, int start, int length, int seed) {
		String ret_val = null;
		if (StaticValues.isEnabled() >= 0) {
			ret_val = StringDecoder.decode((short[]) table, start, length, seed);
		}
		return ret_val;
	}

	/**
	 * Builds the image from the byte range offset to offset plus length when isActive is
	 * non-negative, and returns null otherwise.
	 */
	public static Image createImage(Object data, int offset, int length) {
		Image image = null;
		if (ValueAccessors.isActive() >= 0) {
			image = Image.createImage((byte[]) data, offset, length);
		}
		return image;
	}

	public static String decodeChars(Object table, int start, int length, int seed) {
		String ret_val = null;
		if (GameMain.isRunning() > 0) {
			ret_val = StringDecoder.decode((short[]) table, start, length, seed);
		}
		return ret_val;
	}

	public static Image loadImage(Object path) {
		Image image = null;
		if (GameMain.isRunning() >= 0) {
			image = GameCanvas.loadImage((String) path);
		}
		return image;
	}

	/**
	 * Gives the table only while isReady is negative, and null otherwise, including after clears.
	 */
	public static short[] getKeyTable() {
		short[] ret_val = null;
		if (StringDecoder.isReady() < 0) {
			ret_val = keyTable;
		}
		return ret_val;
	}

	/**
	 * Gives 0 whenever isOpen reports a negative value.
	 */
	public static int toInt(Object value) {
		int ret_val = 0;
		if (ConfigAccessor.isOpen() >= 0) {
			ret_val = GameStringsKt.countOf(value);
		}
		return ret_val;
	}

	public static String decodeKey(Object table, int start, int length, int seed) {
		String ret_val = null;
		if (StringDecoder.isReady() < 0) {
			ret_val = ConfigAccessor.decodeKey((short[]) table, start, length, seed);
		}
		return ret_val;
	}

}
