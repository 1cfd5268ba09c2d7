/*
 * Caches images per short index in shared keyed tables, alongside per-index stream slots.
 * loadEntry returns a cached image when present; otherwise it decodes a resource path from a
 * packed short table plus the index and decodes the looked-up bytes. When that yields nothing, it
 * retries through a second name at most once every 10 seconds, while storeRecord fills the same
 * entry from supplied bytes. Each helper delegates only when its guard check passes and otherwise
 * returns null or 0.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.GameCanvas;

import javax.microedition.lcdui.Image;

public final class PageCache {

    public static SyncHashtable pageMap;
    public static SyncHashtable entryMap;
    private static short[] encodedStrings;

    /**
     * Creates and registers an empty slot on the first request for an index and marks the index in
     * the timestamp table; later calls return that same slot.
     */
    public static StreamState getPageSlot(short index) {
        StreamState slot = (StreamState) StringConstants.get(StringTables.pageMapKey(), GuardedAccessors.toKey(index));
        if (slot == null) {
            slot = new StreamState();
            StaticValues.put(StringTables.pageMapKey(), GuardedAccessors.toKey(index), slot);
            GuardedAccessors.touch(StringTables.timestampMapKey(), index);
        }
        return slot;
    }

    public static void storeRecord(short index, byte[] data) {
        try {
            CachedImage ce = (CachedImage) StringConstants.get(StringTables.entryMapKey(), GuardedAccessors.toKey(index));
            if (ce == null) {
                ce = new CachedImage();
            }
            // The entry is stored before decoding, so a decoding failure still leaves it in the
            // table.
            StaticValues.put(StringTables.entryMapKey(), GuardedAccessors.toKey(index), ce);
            if (data.length > 0) {
                ce.image = createImageRange(data, 0, data.length);
            } else {
                long now = ConstantTable.currentMillis();
                ce.timestamp = (int)(now / 1000);
            }
            ConstantTable.currentMillis();
        } catch (Exception ignored) {
        }
    }

    public static CachedImage loadEntry(short index) {
        try {
            CachedImage ce = (CachedImage) StringConstants.get(StringTables.entryMapKey(), GuardedAccessors.toKey(index));
            // A non-null result from isEmpty is taken to mean the entry already holds a usable
            // image.
            if (ce != null && StaticAccessors.isEmpty(ce) != null) {
                return ce;
            }
            if (ce == null) {
                ce = new CachedImage();
                StaticValues.put(StringTables.entryMapKey(), GuardedAccessors.toKey(index), ce);
            }
            short[] chars = getShortTable();
            // Decoder start, length and delta are each derived from a stored value XORed with a
            // fixed constant; the same pattern repeats for the fallback name parts below.
            int n = toInt(StaticValues.saltA());
            int n2 = toInt(StaticAccessors.saltB()) ^ 0xDC26;
            int n3 = toInt(StringConstants.saltC()) ^ 0x1AC9E3;
            String path = decodeCharsB(chars, n2, n3, n ^ 0x1ABCB7);
            StringBuffer sb = ConstantTable.appendKey(new StringBuffer(path), index);
            path = StaticAccessors.toText(sb);
            ce.image = toImage(StaticValues.lookup(path));
            if (StaticAccessors.isEmpty(ce) == null) {
                long now = ConstantTable.currentMillis();
                // retry the fallback load at most once every 10 seconds
                if (now / 1000 - StaticValues.ageOf(ce) > 10) {
                    // Reached only when ageOf trails now by more than 10 seconds, e.g. 114 at 125
                    // passes but 115 does not; the entry is restamped before the fallback is
                    // attempted.
                    ce.timestamp = (int)(ConstantTable.currentMillis() / 1000);
                    if (index >= 0) {
                        chars = getShortTable();
                        n = toInt(ArrayUtil.saltD());
                        n2 = toInt(ArrayUtil.saltE()) ^ 0x1AB2B8;
                        n3 = toInt(StringConstants.saltF()) ^ 0x1AC963;
                        path = decodeCharsAlt(chars, n2, n3, n ^ 0x1AA151);
                        sb = ConstantTable.appendKey(new StringBuffer(path), index);
                        chars = getShortTable();
                        n = toInt(StaticAccessors.saltG());
                        n2 = toInt(ArrayUtil.saltH()) ^ 0x1AC234;
                        n3 = toInt(ArrayUtil.saltI()) ^ 0x1AB283;
                        path = decodeChars(chars, n2, n3, n ^ 0x1AB2FC);
                        // The fallback name joins the index-suffixed prefix with a second decoded
                        // part.
                        StringBuffer nameBuffer = StaticAccessors.build(sb, path);
                        path = StaticAccessors.toText(nameBuffer);
                        ce.image = loadImageByName(path);
                    }
                    // If the fallback also fails, the index is removed from the timestamp table
                    // and the entry is restamped.
                    if (StaticAccessors.isEmpty(ce) == null && ArrayUtil.guard(GuardedAccessors.entryGuard())) {
                        GuardedAccessors.untouch(StringTables.timestampMapKey(), index);
                        ce.timestamp = (int)(ConstantTable.currentMillis() / 1000);
                    }
                    ConstantTable.currentMillis();
                }
            }
            return ce;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static Image toImage(Object bytes) {
        if (StaticValues.guardCount() > 0) {
            return timeDM.decodeImage((byte[])bytes);
        }
        return null;
    }

    public static String decodeCharsAlt(Object table, int start, int length, int delta) {
        if (ConstantTable.guardValue() >= 0) {
            return StringDecoder.decodeString((short[])table, start, length, delta);
        }
        return null;
    }

    public static Image createImageRange(Object data, int offset, int length) {
        if (ArrayUtil.guardOther() >= 0) {
            return Image.createImage((byte[])data, offset, length);
        }
        return null;
    }

    public static String decodeChars(Object table, int start, int length, int delta) {
        if (StaticValues.guardCount() > 0) {
            return ConstantTable.decodeChars((short[])table, start, length, delta);
        }
        return null;
    }

    public static String decodeCharsB(Object table, int start, int length, int delta) {
        if (StringDecoder.guardNeg() < 0) {
            return GuardedAccessors.decodeAt((short[])table, start, length, delta);
        }
        return null;
    }

    public static Image loadImageByName(Object fileName) {
        if (StaticValues.guardCount() >= 0) {
            return GameCanvas.loadImage((String)fileName);
        }
        return null;
    }

    public static void cinitclone() {
        // Packed character data, read by the decode helpers at computed offsets.
        encodedStrings = new short[]{
                3020, 3023, 3023, 3020, 3018, 3037,
                2953, 1626, 1552, 1555, 1555, 1578,
                1556, 1536, 1537, 1562, 1626, 1140,
                1066, 1076, 1085
        };
        pageMap = new SyncHashtable();
        entryMap = new SyncHashtable();
    }
    
    static {
        // Registration precedes cinitclone, which must run before any method reads the table or
        // maps.
        Static.regClass(152);
        cinitclone();
    }

    public static short[] getShortTable() {
        if (StringDecoder.guardNeg() < 0) {
            return encodedStrings;
        } else {
            return null;
        }
    }

    public static int toInt(Object nb) {
        if (GuardedAccessors.guardZero() >= 0) {
            return StringConstants.asInt(nb);
        }
        return 0;
    }

    /**
     * Drops the table and maps; helpers that read them afterwards get null until cinitclone runs
     * again.
     */
    public static void clears() {
        pageMap = null;
        entryMap = null;
        encodedStrings = null;
    }
}
