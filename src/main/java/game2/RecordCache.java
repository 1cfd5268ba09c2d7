/*
 * Caches ChunkStore and ImageEntry objects in hashtables, each keyed by ConstantAccessors.keyOf of
 * a short key. getItem creates a store on a miss and marks the key in a key cache. storeRecord
 * turns supplied bytes into an image, or only stamps a time when the bytes are empty. getRecord
 * returns a cached entry that already has an image; otherwise it builds a text from keyTable, seed
 * values and the key, tries to load an image from it, and throttles further attempts by the
 * entry's timestamp. The small static wrappers return their result only when a guard check passes
 * and otherwise give null or 0.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

import javax.microedition.lcdui.Image;

public final class RecordCache {
    public static SyncHashtable itemStore;
    public static SyncHashtable recordStore;
    private static short[] keyTable;
    static {
        Static.regClass(152);
        cinitclone();
    }
    public static void cinitclone() {
        // The same table is passed to every decode call through getKeys. Decode calls differ only
        // in the three derived int values passed with it.
        keyTable = new short[]{3020, 3023, 3023, 3020, 3018, 3037, 2953, 1626, 1552, 1555, 1555, 1578, 1556, 1536, 1537, 1562, 1626, 1140, 1066, 1076, 1085};
        itemStore = new SyncHashtable();
        recordStore = new SyncHashtable();
    }

    /**
     * Repeated calls with the same k return the same store. Only a miss creates a store, registers
     * it and marks k in the key cache.
     */
    public static ChunkStore getItem(short k) {
        ChunkStore store = (ChunkStore)StringHelper.get(ResourceStrings.getItemStore(), ConstantAccessors.keyOf(k));
        if (store != null) {
            return store;
        }

        store = new ChunkStore();
        ConstantAccessor.put(ResourceStrings.getItemStore(), ConstantAccessors.keyOf(k), store);
        ConstantAccessors.markKey(ResourceStrings.getKeyCache(), k);

        return store;
    }

    /**
     * An existing entry is reused, so a stored time survives. The entry is put into the table
     * before data is read. If data is null, the NullPointerException is swallowed and an imageless
     * entry stays cached.
     */
    public static void storeRecord(short k, byte[] data) {
        try {
            ImageEntry entry = (ImageEntry)StringHelper.get(ResourceStrings.getRecordStore(), ConstantAccessors.keyOf(k));
            if (entry == null) {
                entry = new ImageEntry();
            }

            ConstantAccessor.put(ResourceStrings.getRecordStore(), ConstantAccessors.keyOf(k), entry);

            if (data.length > 0) {
                entry.image = createImage(data, 0, data.length);
            } else {
                // Time is kept in whole seconds, so 1234567 ms is stored as 1234.
                entry.time = (int)(Levels.currentTimeMillis() / 1000L);
            }

            Levels.currentTimeMillis();
        } catch (Exception ex) {}
    }

    /**
     * An entry that already has an image is returned without any work. Otherwise a new entry is
     * cached first, so later calls find it even if loading fails.
     */
    public static ImageEntry getRecord(short k) {
        try {
            ImageEntry entry = (ImageEntry)StringHelper.get(ResourceStrings.getRecordStore(), ConstantAccessors.keyOf(k));

            if (entry == null || ErrorHandler.imageOf(entry) == null) {
                if (entry == null) {
                    entry = new ImageEntry();
                    ConstantAccessor.put(ResourceStrings.getRecordStore(), ConstantAccessors.keyOf(k), entry);
                }

                short[] keys = getKeys();
                // Each decode parameter is a seed converted by toInt and XORed with a fixed
                // constant. If toInt yields 0, the constant alone is passed.
                int b = 0x1ABCB7 ^ toInt(ConstantAccessor.getIndexSeed());
                int n = 0xDC26 ^ toInt(ErrorHandler.getSeedH());
                int a = 0x1AC9E3 ^ toInt(StringHelper.getSeedA());
                String base = decodeTextC(keys, n, a, b);
                // The key k is combined into the decoded text before it is unwrapped and decoded
                // as image bytes.
                StringBuffer sb = Levels.tagBuffer(new StringBuffer(base), k);
                String imgUrl = ErrorHandler.toText(sb);
                entry.image = toImage(ConstantAccessor.unwrap(imgUrl));

                // Further attempts are made at most once every 10 seconds
                if (ErrorHandler.imageOf(entry) == null && Levels.currentTimeMillis() / 1000L - ConstantAccessor.entryTime(entry) > 10L) {
                    // The time is stamped before the attempt, so a failed attempt still starts a
                    // new 10 second wait.
                    entry.time = (int)(Levels.currentTimeMillis() / 1000L);

                    // Only non-negative keys get this second attempt. The text is built from two
                    // decoded parts: the first is tagged with k, then the tail is appended.
                    if (k >= 0) {
                        short[] keys2 = getKeys();
                        int b2 = 0x1AA151 ^ toInt(Platform.getSeedC());
                        int n2 = 0x1AB2B8 ^ toInt(Platform.getSeedD());
                        int a2 = 0x1AC963 ^ toInt(StringHelper.getSeedB());
                        String base2 = decodeText(keys2, n2, a2, b2);
                        StringBuffer sb2 = Levels.tagBuffer(new StringBuffer(base2), k);
                        short[] keys3 = getKeys();
                        int b3 = 0x1AB2FC ^ toInt(ErrorHandler.getSeedG());
                        int n3 = 0x1AC234 ^ toInt(Platform.getSeedE());
                        int a3 = 0x1AB283 ^ toInt(Platform.getSeedF());
                        String tail = decodeTextB(keys3, n3, a3, b3);
                        StringBuffer sb3 = ErrorHandler.append(sb2, tail);
                        String url = ErrorHandler.toText(sb3);
                        entry.image = loadImage(url);
                    }

                    // If there is still no image and confirm returns true, k is dropped from the
                    // key cache and the time is stamped again.
                    if (ErrorHandler.imageOf(entry) == null && Platform.confirm(ConstantAccessors.canLoad())) {
                        ConstantAccessors.removeKey(ResourceStrings.getKeyCache(), k);
                        entry.time = (int)(Levels.currentTimeMillis() / 1000L);
                    }

                    Levels.currentTimeMillis();
                }
            }

            return entry;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * A non-byte[] argument throws ClassCastException, which getRecord catches.
     */
    public static Image toImage(Object data) {
        if (ConstantAccessor.guard() > 0)
            return ImageDecoder.decodeImage((byte[])data);
        return null;
    }

    public static String decodeText(Object keys, int n, int a, int b) {
        if (Levels.guard() >= 0)
            return StringDecoder.decode((short[])keys, n, a, b);
        return null;
    }

    public static Image createImage(Object data, int offset, int length) {
        if (Platform.guard() >= 0)
            return Image.createImage((byte[])data, offset, length);
        return null;
    }

    public static String decodeTextB(Object keys, int n, int a, int b) {
        if (ConstantAccessor.guard() > 0)
            return Levels.decode((short[])keys, n, a, b);
        return null;
    }

    public static Image loadImage(Object url) {
        if (ConstantAccessor.guard() >= 0)
            return app.main2.GameCanvas.showMessage((String)url);
        return null;
    }

    /**
     * When the guard is not negative, null is passed on to the decoders in place of the table.
     */
    public static short[] getKeys() {
        if (StringDecoder.guard() < 0)
            return keyTable;
        return null;
    }

    public static int toInt(Object seed) {
        if (ConstantAccessors.guard() >= 0)
            return StringHelper.toInt(seed);
        return 0;
    }

    public static String decodeTextC(Object keys, int n, int a, int b) {
        if (StringDecoder.guard() < 0)
            return ConstantAccessors.decode((short[])keys, n, a, b);
        return null;
    }

    /**
     * After this, getKeys yields null until cinitclone rebuilds all three fields.
     */
    public static void clears() {
        itemStore = null;
        recordStore = null;
        keyTable = null;
    }
}
