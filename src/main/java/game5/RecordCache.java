/*
 * Keeps per-record image entries and model stores in tables supplied by Config, keyed by
 * Accessors.toKey of a short record ID. putRecord fills an entry from raw bytes. getRecord returns
 * a cached entry that already has an image, or else tries to build one from the bytes
 * GameStateGuards.checked gives for a name built from the encoded table plus the ID. If that
 * fails, it loads an image resource by name, at most once per 10-second window. Each static helper
 * casts and delegates only when its guard check passes, and otherwise returns null or 0.
 */
package game5;

import game.main4.ConfigAccessor;
import game.main4.Config;
import game.main4.Constants;
import game5.main.GameCanvas;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

import javax.microedition.lcdui.Image;

public final class RecordCache {
    public static SyncTable imageCache;

    public static SyncTable dataCache;

    /**
     * Source for all three name fragments in getRecord; each decoder call gets its own start, key
     * and step, each XORed from a different accessor value.
     */
    private static short[] encodedChars;

    static {
        Static.regClass(152);
        cinitclone();
    }

    public static void cinitclone() {
        encodedChars = new short[] { (short) 3020, (short) 3023, (short) 3023, (short) 3020, (short) 3018, (short) 3037, (short) 2953, (short) 1626, (short) 1552, (short) 1555, (short) 1555, (short) 1578, (short) 1556, (short) 1536, (short) 1537, (short) 1562, (short) 1626, (short) 1140, (short) 1066, (short) 1076, (short) 1085 };

        // clears sets these and the encoded table to null, and only cinitclone recreates them.
        imageCache = new SyncTable();
        dataCache = new SyncTable();
    }

    public static DataStore getModel(short recordID) {
        DataStore modelRecord;
		modelRecord = (DataStore) StringTable.get(Config.recordTable(), Accessors.toKey(recordID));
		// On the first request an empty DataStore is stored and the ID's entry in the data table
		// is removed, so later calls return that same store.
		if (modelRecord == null) {
			modelRecord = new DataStore();
			GameStateGuards.put(Config.recordTable(), Accessors.toKey(recordID), modelRecord);
			Accessors.removeKey(Config.dataTable(), recordID);
		}
		return modelRecord;
    }

    public static void putRecord(short recordID, byte[] data) {
		try {
			ImageEntry record = (ImageEntry) StringTable.get(
					Config.imageTable(), Accessors.toKey(recordID));

			if (record == null) {
				record = new ImageEntry();
			}

			GameStateGuards.put(Config.imageTable(), Accessors.toKey(recordID),
					record);

			// The entry is stored before this point, so it stays in the table even if decoding
			// throws; an empty array stamps the time in whole seconds instead, so 125000 ms gives
			// 125.
			if (data.length > 0) {
				record.image = createImage(data, 0, data.length);
			} else {
				record.timestamp = (int) (Constants.nowMillis() /
						1000L);
			}

			Constants.nowMillis();
		} catch (Exception e) {
		}
	}

    public static ImageEntry getRecord(short recordID) {
        try {
            ImageEntry record = (ImageEntry) StringTable.get(Config.imageTable(), Accessors.toKey(recordID));
            // An entry that already holds an image is returned as is, with no timestamp check.
            if (record != null && record != null && ConfigAccessor.getImage(record) != null) {
                return record;
            }
            if (record == null) {
                record = new ImageEntry();
                GameStateGuards.put(Config.imageTable(), Accessors.toKey(recordID), record);
            }
            short[] rchars = getEncodedChars();
int rkz = toInt(GameStateGuards.getRaw());
int rcx = toInt(ConfigAccessor.getKeyA());
int rky = toInt(StringTable.getKeyA());
String rtext = decodeString(rchars, 0xDC26 ^ rcx, 0x1AC9E3 ^ rky, 0x1ABCB7 ^ rkz);

StringBuffer rbuf = Constants.append(new StringBuffer(rtext), recordID);
Object robj = GameStateGuards.checked(ConfigAccessor.toText(rbuf));


record.image = toImage(robj);
            // retry at most every 10 seconds while no image is loaded
            if (ConfigAccessor.getImage(record) == null && Constants.nowMillis() / 1000L - GameStateGuards.timestampOf(record) > 10L) {
                record.timestamp = (int) (Constants.nowMillis() / 1000L);
                if (recordID >= 0) {
                    short[] pchars = getEncodedChars();
int ppz = toInt(Math2.getIndexA());
int ppx = toInt(Math2.getKeyC());
int ppy = toInt(StringTable.getKeyB());
String ptext = decodeChars(pchars, 0x1AB2B8 ^ ppx, 0x1AC963 ^ ppy, 0x1AA151 ^ ppz);

StringBuffer pbuf = Constants.append(new StringBuffer(ptext), recordID);

short[] echars = getEncodedChars();
int ez = toInt(ConfigAccessor.getKeyB());
int ex = toInt(Math2.getKeyD());
int ey = toInt(Math2.getKeyE());
String etext = decodeSlice(echars, 0x1AC234 ^ ex, 0x1AB283 ^ ey, 0x1AB2FC ^ ez);

// The resource name is the decoded prefix, then the ID, then a suffix decoded from the same table.
Object pobj = ConfigAccessor.toText(ConfigAccessor.join(pbuf, etext));


record.image = loadImage(pobj);
                }
                // If loading still failed and the last status counts as retryable, the ID's
                // data-table entry is dropped and the stamp is refreshed, which restarts the wait.
                if (ConfigAccessor.getImage(record) == null && Math2.isRetryable(Accessors.lastStatus())) {
                    Accessors.removeEntry(Config.dataTable(), recordID);
                    record.timestamp = (int) (Constants.nowMillis() / 1000L);
                }
                Constants.nowMillis();
            }
            return record;
        } catch (Exception e) {
            // Any exception yields null, though a newly created entry may already be in the image
            // table.
            return null;
        }
    }

    public static Image toImage(Object value) {
        if (GameStateGuards.stateGuard() > 0) {
            return ImageDecoder.decode((byte[]) value);
        }
        return null;
    }

    public static String decodeChars(Object chars, int start, int key, int step) {
        if (Constants.guardValue() >= 0) {
            return StringDecoder.decode((short[]) chars, start, key, step);
        }
        return null;
    }

    public static Image createImage(Object data, int offset, int length) {
        if (Math2.guardInt() >= 0) {
            return Image.createImage((byte[]) data, offset, length);
        }
        return null;
    }

    public static String decodeSlice(Object chars, int start, int key, int step) {
        if (GameStateGuards.stateGuard() > 0) {
            return Constants.decodeRange((short[]) chars, start, key, step);
        }
        return null;
    }

    public static Image loadImage(Object name) {
        if (GameStateGuards.stateGuard() >= 0) {
            return GameCanvas.loadImage((String) name);
        }
        return null;
    }

    public static short[] getEncodedChars() {
        if (StringDecoder.guard() < 0) {
            return encodedChars;
        }
        return null;
    }

    public static int toInt(Object value) {
        if (Accessors.guardValue() >= 0) {
            return StringTable.intValue(value);
        }
        return 0;
    }

    public static String decodeString(Object chars, int start, int key, int step) {
        if (StringDecoder.guard() < 0) {
            return Accessors.decodeString((short[]) chars, start, key, step);
        }
        return null;
    }

    public static void clears() {
        imageCache = null;
        dataCache = null;
        encodedChars = null;
    }

}
