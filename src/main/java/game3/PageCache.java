/*
 * Keeps two keyed caches, pages of DataBlock and entries of ImageEntry, in the maps returned by
 * StringTable, and turns each short key into a map key with ConnectionFactory.keyOf. getPage and
 * getEntry create and register an object the first time a key is looked up. getEntry fills an
 * entry's image lazily, first from decoded bytes and then by loading a named image, and uses the
 * entry timestamp to space out retries. savePage lets callers supply the image bytes directly. The
 * small static wrappers each forward to one call only while a guard check passes, and otherwise
 * return null or 0.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.StringDecoder;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;
import game3.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class PageCache {
    /**
     * Input for the decode wrappers, read only through getShortKeys.
     */
    private static short[] shortKeys;
    public static SyncMap pageMap;
    public static SyncMap entryMap;

    public static void cinitclone() {
        shortKeys = new short[]{3020, 3023, 3023, 3020, 3018, 3037, 2953, 1626, 1552, 1555, 1555, 1578, 1556, 1536, 1537, 1562, 1626, 1140, 1066, 1076, 1085};
        pageMap = new SyncMap();
        entryMap = new SyncMap();
    }

    /**
     * A new page is stored in the page map, and its key is also added to the list from
     * StringTable.pageKeys(), so the first lookup of a key records it there.
     */
    public static DataBlock getPage(short key) {
        DataBlock page = (DataBlock) FieldReader.get(StringTable.pageMap(), ConnectionFactory.keyOf(key));
        if (page == null) {
            page = new DataBlock();
            StringPool.put(StringTable.pageMap(), ConnectionFactory.keyOf(key), page);
            ConnectionFactory.addKey(StringTable.pageKeys(), key);
        }
        return page;
    }

    /**
     * The entry is put into the map before data is read, so a null array still leaves a registered
     * entry, and the exception that follows is swallowed. Non-empty data becomes the image built
     * from bytes 0 to length. Empty data only sets entry.timestamp to the current time in whole
     * seconds.
     */
    public static void savePage(short key, byte[] data) {
        try {
            ImageEntry entry = (ImageEntry) FieldReader.get(StringTable.entryMap(), ConnectionFactory.keyOf(key));
            if (entry == null) {
                entry = new ImageEntry();
            }
            StringPool.put(StringTable.entryMap(), ConnectionFactory.keyOf(key), entry);
            if (data.length > 0) {
                entry.image = toImageRange(data, 0, data.length);
            } else {
                entry.timestamp = (int) (ValueLookup.nowMillis() / 1000);
            }
            ValueLookup.nowMillis();
        } catch (Exception weException) {
        }
    }

    /**
     * An entry that already has an image is returned unchanged. Otherwise the image is first
     * decoded from the bytes that StringPool.decodeResult gives for a name made of a decoded
     * prefix followed by the key.
     */
    public static ImageEntry getEntry(short key) {
        try {
            ImageEntry entry = (ImageEntry) FieldReader.get(StringTable.entryMap(), ConnectionFactory.keyOf(key));
            if (entry != null && Accessors.imageOf(entry) != null) {
                return entry;
            }
            if (entry == null) {
                entry = new ImageEntry();
                StringPool.put(StringTable.entryMap(), ConnectionFactory.keyOf(key), entry);
            }
            short[] keys = getShortKeys();
            int seed = PageCache.toInt(StringPool.seed());
            entry.image = toImage(StringPool.decodeResult(Accessors.toText(ValueLookup.appendChar(new StringBuffer(PageCache.decodeWithPool(keys, 0xDC26 ^ PageCache.toInt(Accessors.saltA()), 0x1AC9E3 ^ PageCache.toInt(FieldReader.saltC()), 0x1ABCB7 ^ seed)), key))));
            if (Accessors.imageOf(entry) == null) {
                // Times are whole seconds. With a stored time of 100 and a current time of 110,
                // the difference of 10 is not over the limit, so the name-based load waits until
                // 111.
                long nowMillis = ValueLookup.nowMillis() / 1000;
                // fall back to loading by name, at most once every 10 seconds
                if (nowMillis - StringPool.timestampOf(entry) > 10) {
                    // The timestamp is refreshed before the load attempt, so a failing or throwing
                    // load still starts a new 10-second wait.
                    entry.timestamp = (int) (ValueLookup.nowMillis() / 1000);
                    // Negative keys skip the name-based load and go straight to the failure
                    // handling below.
                    if (key >= 0) {
                        short[] nameKeys = PageCache.getShortKeys();
                        int nameSeed = PageCache.toInt(ArrayUtil.seed1());
                        // The name is a decoded prefix, then the key, then the decoded suffix
                        // appended below.
                        StringBuffer buffer = ValueLookup.appendChar(new StringBuffer(PageCache.decodeWithDecoder(nameKeys, 0x1AB2B8 ^ PageCache.toInt(ArrayUtil.saltD()), 0x1AC963 ^ PageCache.toInt(FieldReader.saltB()), 0x1AA151 ^ nameSeed)), key);
                        short[] suffixKeys = getShortKeys();
                        int suffixSeed = PageCache.toInt(Accessors.keyCode());
                        entry.image = PageCache.toLoadedImage(Accessors.toText(Accessors.append(buffer, PageCache.decodeWithLookup(suffixKeys, 0x1AC234 ^ PageCache.toInt(ArrayUtil.saltE()), 0x1AB283 ^ PageCache.toInt(ArrayUtil.saltF()), 0x1AB2FC ^ suffixSeed))));
                    }
                    if (Accessors.imageOf(entry) == null) {
                        // When both loads fail and ConnectionFactory.entryKeys() passes
                        // ArrayUtil.isValid, the key is dropped from the page key list and the
                        // time is stamped again.
                        if (ArrayUtil.isValid(ConnectionFactory.entryKeys())) {
                            ConnectionFactory.removeKey(StringTable.pageKeys(), key);
                            entry.timestamp = (int) (ValueLookup.nowMillis() / 1000);
                        }
                    }
                    ValueLookup.nowMillis();
                }
            }
            // The entry is returned even when its image is still null, so callers must check the
            // image. An exception in any step gives null instead.
            return entry;
        } catch (Exception weException) {
            return null;
        }
    }

    public static short[] getShortKeys() {
        // Returns the shared array, not a copy, and returns null when StringDecoder.checkSign() is
        // not negative.
        return StringDecoder.checkSign() < 0 ? shortKeys : null;
    }

    /**
     * Yields 0 whenever ConnectionFactory.checkState() is negative, and that 0 then feeds the
     * seeds that getEntry XORs with its constants.
     */
    public static int toInt(Object o) {
        return ConnectionFactory.checkState() >= 0 ? FieldReader.asInt(o) : 0;
    }

    public static String decodeWithPool(Object obj, int i, int i2, int i3) {
        return StringDecoder.checkSign() < 0 ? ConnectionFactory.decode((short[]) obj, i, i2, i3) : null;
    }

    /**
     * This guard needs checkPool() to be strictly positive, while toLoadedImage also accepts zero.
     */
    public static Image toImage(Object obj) {
        return StringPool.checkPool() > 0 ? ImageDecoder.decode((byte[]) obj) : null;
    }

    public static String decodeWithDecoder(Object obj, int i, int i2, int i3) {
        return ValueLookup.checkValue() >= 0 ? StringDecoder.decode((short[]) obj, i, i2, i3) : null;
    }

    public static Image toImageRange(Object obj, int i, int i2) {
        return ArrayUtil.checkArray() >= 0 ? Image.createImage((byte[]) obj, i, i2) : null;
    }

    public static String decodeWithLookup(Object obj, int i, int i2, int i3) {
        return StringPool.checkPool() > 0 ? ValueLookup.decodeRange((short[]) obj, i, i2, i3) : null;
    }

    public static Image toLoadedImage(Object obj) {
        return StringPool.checkPool() >= 0 ? GameCanvas.loadImage((String) obj) : null;
    }

    /**
     * Drops all three static references, so getShortKeys can only return null until cinitclone
     * runs again.
     */
    public static void clears() {
        pageMap = null;
        entryMap = null;
        shortKeys = null;
    }

    static {
        // Registration happens before cinitclone fills the fields.
        Static.regClass(152);
        cinitclone();
    }
}
