/*
 * Caches items and image records in shared maps keyed by short ids. getItem and getData look up an
 * entry and create and store a fresh one on a miss. putData stores supplied image bytes or a time
 * stamp, and getData fills a missing picture first from a decoded-string source and then from a
 * loaded path. The thin wrappers decode strings or images only when their state() check passes,
 * otherwise returning null or 0. The static block runs cinitclone to set the key table and both
 * caches; clears drops them, so cinitclone must run again before getData reads the keys.
 */
package app.ui;

import game.main.Drawing;
import game.main.GameCanvas;
import game.main.Lookups;
import game.main.MathUtil2;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

import javax.microedition.lcdui.Image;

public final class DataCache {

    /**
     * Shared table that decodePool, decodeString and readString read from; getData builds their
     * three int arguments by XORing constants with key values.
     */
    private static short[] encodedKeys;

    public static ResourceCache itemCache;

    public static ResourceCache dataCache;

    /**
     * On a miss the new Item2 is stored under the converted key, and the raw key is also
     * registered in keyMap.
     */
    public static Item2 getItem(final short itemKey) {
        Item2 i = (Item2) StringTable2.get(StringTable.itemMap(), ConnectionFactory.toKey(itemKey));
        Item2 item = null;
        if (i != null) {
            item = i;
        } else {
            item = new Item2();
            StringPool.put(StringTable.itemMap(), ConnectionFactory.toKey(itemKey), item);
            ConnectionFactory.registerKey(StringTable.keyMap(), itemKey);
        }
        return item;
    }

    public static void clears() {
        itemCache = null;
        dataCache = null;
        encodedKeys = null;
    }

    public static void cinitclone() {
        encodedKeys = new short[] {
            3020,
            3023,
            3023,
            3020,
            3018,
            3037,
            2953,
            1626,
            1552,
            1555,
            1555,
            1578,
            1556,
            1536,
            1537,
            1562,
            1626,
            1140,
            1066,
            1076,
            1085,
        };
        itemCache = new ResourceCache();
        dataCache = new ResourceCache();
    }

    /**
     * The wrappers below share one shape: the wrapped call runs only when its state() check
     * passes, and otherwise null or 0 comes back, which getData treats like a failed load.
     */
    public static Image loadImage(final Object url) {
        Image image = null;
        if (StringPool.state() >= 0) {
            image = GameCanvas.loadImage((String) url);
        }
        return image;
    }

    public static Image createImage(final Object buf, final int start, final int count) {
        Image image = null;
        if (MathUtil2.state() >= 0) {
            image = Image.createImage((byte[]) buf, start, count);
        }
        return image;
    }

    public static String readString(final Object m, final int a, final int b, final int c) {
        String c4 = null;
        if (StringPool.state() > 0) {
            c4 = Drawing.decodeChars((short[]) m, a, b, c);
        }
        return c4;
    }

    public static String decodePool(final Object m, final int a, final int b, final int c) {
        String c4 = null;
        if (StringDecoder.state() < 0) {
            c4 = ConnectionFactory.decodePool((short[]) m, a, b, c);
        }
        return c4;
    }

    public static short[] getEncodedKeys() {
        short[] encodedKeys2 = null;
        if (StringDecoder.state() < 0) {
            encodedKeys2 = DataCache.encodedKeys;
        }
        return encodedKeys2;
    }

    public static String decodeString(final Object m, final int a, final int b, final int c) {
        String c4 = null;
        if (Drawing.state() >= 0) {
            c4 = StringDecoder.decodeShorts((short[]) m, a, b, c);
        }
        return c4;
    }

    public static int toInt(final Object val) {
        int int1 = 0;
        if (ConnectionFactory.state() >= 0) {
            int1 = StringTable2.toInt(val);
        }
        return int1;
    }

    public static Image toImage(final Object val) {
        Image image = null;
        if (StringPool.state() > 0) {
            image = ImageDecoder.decode((byte[]) val);
        }
        return image;
    }

    /**
     * The record is put into dataMap before the bytes are examined, so even when imageData is null
     * and the length read throws, the entry stays stored; the exception is swallowed.
     */
    public static void putData(final short dataKey, final byte[] imageData) {
        try {
            Record d;
            d = (Record) StringTable2.get(StringTable.dataMap(), ConnectionFactory.toKey(dataKey));
            if (d == null) {
                d = new Record();
            }
            StringPool.put(StringTable.dataMap(), ConnectionFactory.toKey(dataKey), d);
            // An empty array stores no picture but stamps the current time in seconds, for example
            // 1700 for a clock reading of 1,700,000 ms.
            if (imageData.length > 0) {
                d.picture = createImage(imageData, (int) 0, imageData.length);
            } else {
                d.timestamp = (int) (Drawing.nowMillis() / (long) 1000);
            }

            Drawing.nowMillis();
        } catch (final Exception ex) {
        }
    }

    /**
     * Returns the record, creating and storing one on a miss; any exception during loading makes
     * it return null instead of a partly filled record.
     */
    public static Record getData(final short dataKey) {
        Record d = null;
        try {
            d = (Record) StringTable2.get(StringTable.dataMap(), ConnectionFactory.toKey(dataKey));
            // Loading runs only when there is no record or Lookups.lookup finds nothing for it, so
            // a record that already resolves skips all decoding.
            if ((d == null) || (Lookups.lookup(d) == null)) {
                if (d == null) {
                    d = new Record();
                    StringPool.put(StringTable.dataMap(), ConnectionFactory.toKey(dataKey), d);
                }

                final short[] keys = getEncodedKeys();
                final int mask = toInt(StringPool.key());
                // First source: a string is decoded from the key table, combined with dataKey
                // through Drawing.wrapBuffer, turned to bytes and decoded into an image.
                d.picture = toImage(StringPool.toBytes(Lookups.toText(Drawing.wrapBuffer(new StringBuffer(decodePool(keys, 0xdc26 ^ toInt(Lookups.key1()), 0x1ac9e3 ^ toInt(StringTable2.key()), 0x1abcb7 ^ mask)), dataKey))));
                // the second source is tried at most once every 10 seconds
                if ((Lookups.lookup(d) == null) && (((Drawing.nowMillis() / (long) 1000) - StringPool.timeOf(d)) > (long) 10)) {
                    // The retry needs the difference to exceed 10: with timeOf at 100, a clock of
                    // 110 skips and 111 retries. The stamp is written before loading, so a failed
                    // attempt is still recorded.
                    d.timestamp = (int) (Drawing.nowMillis() / (long) 1000);
                    // Negative keys skip the path load and go straight to the removal check.
                    if (dataKey >= 0) {
                        final short[] pathKeys = getEncodedKeys();
                        final int pathMask = toInt(MathUtil2.key0());
                        final StringBuffer buffer = Drawing.wrapBuffer(new StringBuffer(decodeString(pathKeys, 0x1ab2b8 ^ toInt(MathUtil2.key3()), 0x1ac963 ^ toInt(StringTable2.key1()), 0x1aa151 ^ pathMask)), dataKey);
                        final short[] suffixKeys = getEncodedKeys();
                        final int suffixMask = toInt(Lookups.key2());
                        // The path is the decoded prefix combined with dataKey followed by a
                        // decoded suffix, and it is loaded through GameCanvas.loadImage.
                        d.picture = loadImage(Lookups.toText(Lookups.append(buffer,
                            readString(suffixKeys, 0x1ac234 ^ toInt(MathUtil2.key4()), 0x1ab283 ^ toInt(MathUtil2.key5()), 0x1ab2fc ^ suffixMask)
                        )));
                    }

                    // When both sources left nothing and the check passes, the key is removed from
                    // keyMap and the time is stamped again.
                    if ((Lookups.lookup(d) == null) && (MathUtil2.check(ConnectionFactory.key2()))) {
                        ConnectionFactory.removeKey(StringTable.keyMap(), dataKey);
                        d.timestamp = (int) (Drawing.nowMillis() / (long) 1000);
                    }

                    Drawing.nowMillis();
                }
            }
        } catch (final Exception e) {
            d = null;
        }
        return d;
    }

    static {
        // Registers id 152 and builds the key table and caches, so they exist before the first
        // getItem or getData call.
        Static.regClass(152);
        cinitclone();
    }
}
