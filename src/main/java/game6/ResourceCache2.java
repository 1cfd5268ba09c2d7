/*
 * Keeps per-id page objects and images in maps reached through StringTable, creating entries on
 * first use. getImage fills a missing image first from bytes produced for a generated name, then,
 * limited by time, from an image loaded by name, and writes the current time in seconds into the
 * entry's expiry when it tries a load. updateImage lets callers push image bytes in directly. The
 * decode and conversion helpers return their result only when a global flag check passes, and
 * otherwise return null or 0.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.MainGameCanvas;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

import javax.microedition.lcdui.Image;

public final class ResourceCache2 {
    public static SyncHashtable pageCache;
    public static SyncHashtable imageCache;

    static {
        Static.regClass(152);
        cinitclone();
    }

    public static void cinitclone() {
        // Short table read by the three decode helpers; each call selects its slice with an
        // offset, a length and a key, each made by XOR-ing a constant with a seed value.
        keyData = new short[] { (short)3020, (short)3023, (short)3023, (short)3020, (short)3018, (short)3037, (short)2953, (short)1626, (short)1552, (short)1555, (short)1555, (short)1578, (short)1556, (short)1536, (short)1537, (short)1562, (short)1626, (short)1140, (short)1066, (short)1076, (short)1085 };
        pageCache = new SyncHashtable();
        imageCache = new SyncHashtable();
    }

    /**
     * On a miss the new page is stored under ConnectionFactory.toKey(id) and the id is registered
     * in StringTable.dataMap(), so a later call with the same id returns the same object and
     * registers nothing.
     */
    public static ResourceCache getPage(short id) {
        ResourceCache entry = (ResourceCache)Controls.get(StringTable.pageMap(), ConnectionFactory.toKey(id));
        if (entry == null) {
            entry = new ResourceCache();
            MainAccess.put(StringTable.pageMap(), ConnectionFactory.toKey(id), entry);
            ConnectionFactory.registerKey(StringTable.dataMap(), id);
        }
        return entry;
    }

    /**
     * An empty array keeps any existing image and only sets the expiry to the current time in
     * seconds, while a non-empty array replaces the image. Exceptions are dropped silently, and
     * the entry is already in the map by then.
     */
    public static void updateImage(short id, byte[] data) {
        try {
            TimedImage entry = (TimedImage)Controls.get(StringTable.imageMap(), ConnectionFactory.toKey(id));
            if (entry == null) {
                entry = new TimedImage();
            }
            // The entry is put back even when it came from the map, so a new entry becomes visible
            // before its image is set.
            MainAccess.put(StringTable.imageMap(), ConnectionFactory.toKey(id), entry);
            if (data.length > 0) {
                entry.image = ResourceCache2.createImageFromBytes(data, 0, data.length);
            } else {
                entry.expiry = (int)(Strings.nowMillis() / (long)1000);
            }
            Strings.nowMillis();
        }
        catch (Exception e) {
        }
    }

    /**
     * Returns null only when an exception is thrown; otherwise the entry can still have no image
     * if every load step fails.
     */
    public static TimedImage getImage(short id) {
        TimedImage entry = null;
        try {
            entry = (TimedImage)Controls.get(StringTable.imageMap(), ConnectionFactory.toKey(id));
            if (entry == null || ValueLookup.resolve(entry) == null) {
                if (entry == null) {
                    entry = new TimedImage();
                    MainAccess.put(StringTable.imageMap(), ConnectionFactory.toKey(id), entry);
                }
                // First attempt: a text made of a decoded string followed by the id is turned into
                // bytes by MainAccess.toBytes and decoded by toImage. It runs on every call while
                // the image is missing, with no time check.
                entry.image = ResourceCache2.toImage(MainAccess.toBytes(ValueLookup.toText(Strings.appendAll(new StringBuffer(ResourceCache2.decodeStringC(ResourceCache2.getKeyData(), 0xdc26 ^ ResourceCache2.toInt(ValueLookup.seedA()), 0x1ac9e3 ^ ResourceCache2.toInt(Controls.seedB()), 0x1abcb7 ^ ResourceCache2.toInt(MainAccess.seedE()))), id))));
                // retry at most once every 10 seconds
                if (ValueLookup.resolve(entry) == null && Strings.nowMillis() / (long)1000 - MainAccess.ageOf(entry) > 10) {
                    entry.expiry = (int)(Strings.nowMillis() / (long)1000);
                    // Negative ids skip the load by name and go straight to the check below.
                    if (id >= 0) {
                        entry.image = ResourceCache2.loadImageByName(ValueLookup.toText(ValueLookup.concat(Strings.appendAll(new StringBuffer(ResourceCache2.decodeStringA(ResourceCache2.getKeyData(), 0x1ab2b8 ^ ResourceCache2.toInt(StringTable2.seedH()), 0x1ac963 ^ ResourceCache2.toInt(Controls.seedD()), 0x1aa151 ^ ResourceCache2.toInt(StringTable2.seedG()))), id), ResourceCache2.decodeStringB(ResourceCache2.getKeyData(), 0x1ac234 ^ ResourceCache2.toInt(StringTable2.seedI()), 0x1ab283 ^ ResourceCache2.toInt(StringTable2.seedJ()), 0x1ab2fc ^ ResourceCache2.toInt(ValueLookup.seedC())))));
                    }
                    // If the image is still missing and the source keys report ready, the id is
                    // removed from the data map and the expiry is set again.
                    if (ValueLookup.resolve(entry) == null && StringTable2.isReady(ConnectionFactory.sourceKeys())) {
                        ConnectionFactory.removeKey(StringTable.dataMap(), id);
                        entry.expiry = (int)(Strings.nowMillis() / (long)1000);
                    }
                    Strings.nowMillis();
                }
            }
        }
        catch (Exception e) {
            // Callers must handle null here.
            entry = null;
        }
        return entry;
    }

    public static Image toImage(Object bytes) {
        if (MainAccess.flagC() > 0) {
            return ImageLoader.decode((byte[])bytes);
        }
        return null;
    }

    public static String decodeStringA(Object data, int offset, int length, int key) {
        if (Strings.flagD() >= 0) {
            return StringDecoder.decode((short[])data, offset, length, key);
        }
        return null;
    }

    public static Image createImageFromBytes(Object data, int offset, int length) {
        if (StringTable2.flagE() >= 0) {
            return Image.createImage((byte[])data, offset, length);
        }
        return null;
    }

    public static String decodeStringB(Object data, int offset, int length, int key) {
        if (MainAccess.flagC() > 0) {
            return Strings.decodeText((short[])data, offset, length, key);
        }
        return null;
    }

    public static Image loadImageByName(Object name) {
        if (MainAccess.flagC() >= 0) {
            return MainGameCanvas.loadImage((String)name);
        }
        return null;
    }

    public static short[] getKeyData() {
        if (StringDecoder.flagB() < 0) {
            return keyData;
        }
        return null;
    }

    /**
     * Converts a seed through Controls.toInt; getImage XORs the result with constants to form the
     * decode arguments, and it is 0 when the flag check fails.
     */
    public static int toInt(Object value) {
        if (ConnectionFactory.flagF() >= 0) {
            return Controls.toInt(value);
        }
        return 0;
    }

    public static String decodeStringC(Object data, int offset, int length, int key) {
        if (StringDecoder.flagB() < 0) {
            return ConnectionFactory.decodeLiteral((short[])data, offset, length, key);
        }
        return null;
    }

    private static short[] keyData;

    /**
     * After this, cinitclone must run again before getImage can build names, because getKeyData
     * would return null.
     */
    public static void clears() { pageCache=null; imageCache=null; keyData=null; }
}
