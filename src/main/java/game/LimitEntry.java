/*
 * Parses limit entries from delimited text, reports how a current value sits against their bounds,
 * and keeps small values in MIDP record stores. parseEntry splits a line with a separator decoded
 * from the shared decodeTable, fills the bound fields, and keeps the entry only if one of two
 * external checks returns nonzero. The write and read helpers name a store as a decoded prefix
 * plus the caller's key and use record 1 as its single slot. Most platform and decode calls go
 * through small static wrappers that act only when a flag level read from another class passes a
 * sign test, and otherwise return null or 0 or do nothing. Every decoded string is read from
 * decodeTable, so cinitclone must have filled it first.
 */
package game;

import game.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main.DisplayHelper;
import game.main2.ConfigAccess;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

/**
 * Instances hold one parsed entry, and the static members hold the record-store helpers and the
 * shared table.
 */
public class LimitEntry {

    static {
        // Static.regClass receives 166 before cinitclone fills decodeTable, so the decode helpers
        // have data as soon as the class is loaded.
        Static.regClass(166);
        cinitclone();
    }

    /**
     * Returns null unless ConnectionFactory.checkConnection or Config.validateConfig gives a
     * nonzero result for the filled item, with checkConnection tried first; owner is set before
     * either check runs.
     */
    public static LimitEntry parseEntry(EntryOwner owner, String entry) {
        LimitEntry item = new LimitEntry();
        item.owner = owner;

        short[] decode = getDecodeTable();
        int seed = toInt(Constants.entryKey());
        // The separator passed to splitFields is decoded from the table; each of the start, length
        // and key arguments is a constant XORed with an int taken from another class, so all three
        // must stay in this order.
        String[] fields = Constants.splitFields(entry, decodeWithStringDecoder(decode,
                0x1aa73e ^ toInt(GameConfig.configKey()),
                0x1ac1e8 ^ toInt(ConfigAccess.accessKey()),
                0x1ab2b3 ^ seed));

        // fields[0] is read outside any try, so an exception here propagates to the caller, while
        // failures in the numeric groups below are caught.
        item.name = fields[0];
        try {
            // A failure partway through leaves the earlier fields set and the later ones at their
            // default 0; with fields {"n","5","x","7"}, if parsing "x" throws, left is 5 and top
            // and right stay 0.
            item.left = Constants.parseInt(fields[1]);
            item.top = Constants.parseInt(fields[2]);
            item.right = Constants.parseInt(fields[3]);
        } catch (Exception e) {
            item.minX = 0;
            item.minY = 0;
        }

        // Fields 4 to 6 are parsed in their own try, so a failure in the first group does not stop
        // these from being read.
        try {
            item.minX = Constants.parseInt(fields[4]);
            item.minY = Constants.parseInt(fields[5]);
            item.maxY = Constants.parseInt(fields[6]);
        } catch (Exception e) {
            item.minX = 0;
            item.minY = 0;
        }

        // The two checks can accept the entry independently, so an item that fails checkConnection
        // can still be kept by validateConfig.
        if (ConnectionFactory.checkConnection(item) != 0) {
            return item;
        }
        if (Config.validateConfig(item) != 0) {
            return item;
        }
        return null;
    }

    // Encoded string data, decoded piecewise through the decodeWith* helpers
    private static short[] decodeTable;

    /**
     * Builds the single table that every decodeWith* call indexes by start and length, so changing
     * any value here changes the strings read from those offsets.
     */
    public static void cinitclone() {
        decodeTable = new short[]{1077, 628, 624, 581, 635, 616, 616, 629, 621, 1893, 1889, 1876, 1902, 1901, 1901, 1902,
                1896, 1919, 2535, 2531, 2518, 2528, 2532, 2536, 2542, 2540, 1079, 1075, 1030, 1065, 1080, 1067, 1069,
                536, 540, 553, 517, 541, 543, 538, 538, 2064, 2069, 2048, 2069, 2090, 2095, 2106, 2095, 2072, 2091,
                2108, 2109, 2087, 2081, 2080, 1360, 1372, 1357, 448, 460, 477, 507, 456, 479, 478, 452, 450, 451, 1216,
                1240, 1242, 1247, 1247, 3304, 3306, 3311, 3311, 3285, 3302, 3313, 3312, 3306, 3308, 3309, 496, 493, 508,
                500, 1153, 1180, 1165, 1157, 1214, 1165, 1178, 1179, 1153, 1159, 1158, 1785, 1784, 1770, 1665, 1684,
                1071, 1075, 467, 463, 3296, 3297, 3315, 3224, 3213, 2780, 2752, 1838, 1527, 527, 2061, 2301, 1427};
    }

    /**
     * Instance fields take their values from fields 1 to 6 in order: left, top, right, minX, minY
     * and maxY.
     */
    public int top;
    public int left;
    public int right;
    public int minX;
    public String name;
    public EntryOwner owner;
    public int minY;
    /**
     * cursor, stamp and dirty are touched in this class only by clears, which sets them back to
     * zero and false.
     */
    public static int cursor;
    public static long stamp;
    public static boolean dirty;
    public int maxY;


    /**
     * Delegates to Constants.readStream, using a key that DisplayHelper.openKey derives from
     * GameConfig.manifestKey together with the given resource name.
     */
    public static InputStream openResource(String name) {
        return Constants.readStream(DisplayHelper.openKey(GameConfig.manifestKey()), name);
    }

    /**
     * Makes thirteen deleteIfReady calls, each with a name decoded from the table, and runs them
     * in sequence; a name whose store deletion fails is skipped without affecting the rest.
     */
    public static void deleteStores() {
        short[] decode = getDecodeTable();
        int seed = toInt(ConfigAccess.initSeed());
        deleteIfReady(decodeWithConfig(decode,
                0x1ac9c2 ^ toInt(ConfigAccess.firstStoreStart()),
                0x1abacb ^ toInt(ConfigAccess.firstStoreLength()),
                0x1ab0f8 ^ seed));
        // Each step fetches the table again and recomputes the seed, and that seed is XORed into
        // only the key argument of its decode call.
        decode = getDecodeTable();
        seed = toInt(StringTable.decoderKey());
        deleteIfReady(decodeWithStringDecoder(decode,
                0x1aae8d ^ toInt(GameConfig.gameKey()),
                0x1aab0c ^ toInt(DisplayHelper.displayKey()),
                0x1ab409 ^ seed));
        decode = getDecodeTable();
        seed = toInt(DisplayHelper.lookupKey());
        deleteIfReady(decodeWithStringTable(decode,
                0xdcb1   ^ toInt(ConfigAccess.thirdStoreStart()),
                0x1ac58e ^ toInt(StringTable.stringKey()),
                0x1aa2cd ^ seed));
        decode = getDecodeTable();
        seed = toInt(Config.configKey());
        deleteIfReady(decodeWithStringTable(decode,
                0x1ac97c ^ toInt(Constants.fourthStoreStart()),
                0x1ac56a ^ toInt(Constants.fourthStoreLength()),
                0x1ab252 ^ seed));
        decode = getDecodeTable();
        seed = toInt(DisplayHelper.fifthStoreKey());
        deleteIfReady(decodeWithConstants(decode,
                0x1ac926 ^ toInt(Constants.fifthStoreStart()),
                0x1aa7c9 ^ toInt(ConfigAccess.fifthStoreLength()),
                0x1ac7be ^ seed));
        decode = getDecodeTable();
        seed = toInt(ConnectionFactory.sixthStoreKey());
        deleteIfReady(decodeWithConfig(decode,
                0x1aba8d ^ toInt(GameConfig.sixthStoreStart()),
                0x1ab645 ^ toInt(ConfigAccess.sixthStoreLength()),
                0x1aafcf ^ seed));
        decode = getDecodeTable();
        seed = toInt(Constants.seventhStoreKey());
        deleteIfReady(decodeWithStringDecoder(decode,
                0x1aab6c ^ toInt(Constants.seventhStoreStart()),
                0xdc70   ^ toInt(ConnectionFactory.seventhStoreLength()),
                0x1acd49 ^ seed));
        decode = getDecodeTable();
        seed = toInt(ConfigAccess.eighthStoreKey());
        deleteIfReady(decodeWithConnectionFactory(decode,
                0xdd38   ^ toInt(DisplayHelper.eighthStoreStart()),
                0x1ac5a8 ^ toInt(ConnectionFactory.eighthStoreLength()),
                0x1ab3c2 ^ seed));
        decode = getDecodeTable();
        seed = toInt(Constants.ninthStoreKey());
        deleteIfReady(decodeWithConstants(decode,
                0x1aabfb ^ toInt(Constants.ninthStoreStart()),
                0x1ac26c ^ toInt(StringTable.ninthStoreLength()),
                0x74c    ^ seed));
        decode = getDecodeTable();
        seed = toInt(Constants.fourthStoreLength());
        deleteIfReady(decodeWithConnectionFactory(decode,
                0x1abe26 ^ toInt(GameConfig.tenthStoreStart()),
                0x1ab28c ^ toInt(Config.tenthStoreLength()),
                0x1ac1de ^ seed));
        decode = getDecodeTable();
        seed = toInt(Constants.eleventhStoreKey());
        deleteIfReady(decodeWithConnectionFactory(decode,
                0x1abad4 ^ toInt(ConfigAccess.eleventhStoreStart()),
                0x1ab6c8 ^ toInt(Constants.eleventhStoreLength()),
                0xd0e6   ^ seed));
        decode = getDecodeTable();
        seed = toInt(GameConfig.twelfthStoreKey());
        deleteIfReady(decodeWithConstants(decode,
                0x1ac99c ^ toInt(StringTable.twelfthStoreStart()),
                0x1abadb ^ toInt(ConfigAccess.twelfthStoreLength()),
                0xddc4   ^ seed));
        decode = getDecodeTable();
        seed = toInt(ConnectionFactory.thirteenthStoreKey());
        deleteIfReady(decodeWithStringTable(decode,
                0x1ac8b7 ^ toInt(Constants.thirteenthStoreStart()),
                0xdc4e   ^ toInt(ConnectionFactory.thirteenthStoreLength()),
                0x1abe75 ^ seed));
    }

    /**
     * Only the low 8 bits of value are kept, so 300 (0x12C) is stored as 44 (0x2C); any exception
     * from ConnectionFactory.writeBytes is discarded.
     */
    public static void writeByte(String key, int value) {
        try {
            ConnectionFactory.writeBytes(key, new byte[]{(byte) value});
        } catch (Exception e) {
        }
    }

    /**
     * The value is encoded with a charset name decoded from the table, and any failure is passed
     * to Constants.logError and not rethrown.
     */
    public static void writeString(String key, String value) {
        try {
            short[] decode = getDecodeTable();
            int seed = toInt(ConfigAccess.charsetKey());
            ConnectionFactory.writeBytes(key, ConnectionFactory.encodeString(value,
                    decodeWithConnectionFactory(decode,
                            0x1abaa7 ^ toInt(ConfigAccess.firstStoreLength()),
                            0x1ac54c ^ toInt(GameConfig.charsetLength()),
                            0x1acf04 ^ seed)));
        } catch (Exception e) {
            Constants.logError(e);
        }
    }

    /**
     * Opens the store named by a decoded prefix plus key, with create set to true, so the first
     * write to a new key makes the store; all exceptions are discarded.
     */
    public static void writeBytes(String key, byte[] data) {
        try {
            short[] decode = getDecodeTable();
            int seed = toInt(StringTable.tableKey());
            RecordStore store = openStore(Constants.toText(Constants.append(new StringBuffer(decodeWithConfig(decode,
                    0x1aaf14 ^ toInt(Constants.storePrefixStart()),
                    0xdc99   ^ toInt(StringTable.storePrefixLength()),
                    0x1aa35c ^ seed)), key)), true);
            try {
                // RMS record IDs start at 1, so on an empty store addRecord creates record 1 and
                // later writes replace it through setRecord.
                if (numRecords(store) > 0) {
                    setRecordAt(store, 1, data, 0, data.length);
                } else {
                    addRecord(store, data, 0, data.length);
                }
            } finally {
                // The store is closed whether or not the write succeeds.
                closeStore(store);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the store without creating it, so a key that was never written throws from
     * openRecordStore and the method returns null.
     */
    public static byte[] readBytes(String key) {
        try {
            short[] decode = getDecodeTable();
            int seed = toInt(ConnectionFactory.readPrefixKey());
            RecordStore store = openStore(Constants.toText(Constants.append(new StringBuffer(decodeWithGameConfig(decode,
                    0x1ac58b ^ toInt(Config.readPrefixStart()),
                    0x1aa7bb ^ toInt(DisplayHelper.readPrefixLength()),
                    0x1ab3c6 ^ seed)), key)), false);
            try {
                // The finally block closes the store after the record has been read, even when
                // getRecord throws.
                return recordAt(store, 1);
            } finally {
                closeStore(store);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the raw bytes through GameConfig.readRaw, not readBytes, and passes a null result
     * straight through.
     */
    public static String readString(String key) {
        byte[] data = GameConfig.readRaw(key);
        if (data == null) {
            return null;
        }
        try {
            short[] decode = getDecodeTable();
            int seed = toInt(Config.readCharsetKey());
            // The charset name is decoded from the table; if decoding or the conversion throws,
            // the bytes are rebuilt with the platform default encoding.
            return new String(data, decodeWithConnectionFactory(decode,
                    0x1ab20c ^ toInt(DisplayHelper.readCharsetStart()),
                    0x1ac50f ^ toInt(DisplayHelper.readCharsetLength()),
                    0x1ab171 ^ seed));
        } catch (Exception e) {
            return new String(data);
        }
    }

    /**
     * Returns -1 when no data is found; since Java bytes are signed, a stored 200 comes back as
     * -56, and a stored 255 also reads as -1.
     */
    public static int readFirstByte(String key) {
        byte[] data = GameConfig.readRaw(key);
        if (data == null) {
            return -1;
        }
        return data[0];
    }

    /**
     * Deletes the store named by a decoded prefix plus key, and discards any exception, such as
     * one for a store that does not exist.
     */
    private static void deleteStore(String key) {
        try {
            short[] decode = getDecodeTable();
            int seed = toInt(GameConfig.deletePrefixKey());
            deleteStoreByName(Constants.toText(Constants.append(new StringBuffer(decodeWithStringTable(decode,
                    0x1aab29 ^ toInt(ConnectionFactory.deletePrefixStart()),
                    0x1aa73f ^ toInt(Config.deletePrefixLength()),
                    0x1acfa1 ^ seed)), key)));
        } catch (Exception e) {
        }
    }

    /**
     * Deletion is skipped whenever Constants.flagLevel is positive, and the argument must be a
     * String or the cast throws.
     */
    public static void deleteIfReady(Object o) {
        if (Constants.flagLevel() > 0) {
            return;
        }
        deleteStore((String) o);
    }

    /**
     * Forwards to GameConfig.decodeChars only when ConnectionFactory.flagLevel is positive, and
     * returns null otherwise.
     */
    public static String decodeWithGameConfig(Object table, int start, int length, int key) {
        if (ConnectionFactory.flagLevel() > 0) {
            return GameConfig.decodeChars((short[]) table, start, length, key);
        }
        return null;
    }

    /**
     * Returns the shared table, not a copy, when ConfigAccess.flagLevel is zero or more, and null
     * otherwise.
     */
    public static short[] getDecodeTable() {
        if (ConfigAccess.flagLevel() >= 0) {
            return decodeTable;
        }
        return null;
    }

    /**
     * Calls RecordStore.deleteRecordStore only when ConfigAccess.flagLevel is positive, so any
     * exception it throws goes to the caller.
     */
    public static void deleteStoreByName(Object o) {
        if (ConfigAccess.flagLevel() > 0) {
            RecordStore.deleteRecordStore((String) o);
        }
    }

    /**
     * When GameConfig.flagLevel is negative this returns 0, and XOR with 0 leaves a constant
     * unchanged, for example 0x1aa73e ^ 0 = 0x1aa73e.
     */
    public static int toInt(Object o) {
        if (GameConfig.flagLevel() >= 0) {
            return StringTable.intValueOf(o);
        }
        return 0;
    }

    /**
     * Gives the store's record count when StringDecoder.flagLevel is zero or less, and 0
     * otherwise, which makes writeBytes take the add path.
     */
    public static int numRecords(Object o) {
        if (StringDecoder.flagLevel() <= 0) {
            return ((RecordStore) o).getNumRecords();
        }
        return 0;
    }

    /**
     * Adds the record only when ConnectionFactory.flagLevel is positive and returns the new record
     * ID, or 0 when the call is skipped.
     */
    public static int addRecord(Object o, Object data, int offset, int length) {
        if (ConnectionFactory.flagLevel() > 0) {
            return ((RecordStore) o).addRecord((byte[]) data, offset, length);
        }
        return 0;
    }

    /**
     * Opens or creates the named store only when StringTable.flagLevel is negative, and returns
     * null otherwise.
     */
    public static RecordStore openStore(Object o, boolean create) {
        if (StringTable.flagLevel() < 0) {
            return RecordStore.openRecordStore((String) o, create);
        }
        return null;
    }

    /**
     * Closes the store only when StringDecoder.flagLevel is negative, and does nothing otherwise.
     */
    public static void closeStore(Object o) {
        if (StringDecoder.flagLevel() < 0) {
            ((RecordStore) o).closeRecordStore();
        }
    }

    /**
     * Forwards to ConnectionFactory.decodeChars only when GameConfig.flagLevel is positive, and
     * returns null otherwise.
     */
    public static String decodeWithConnectionFactory(Object table, int start, int length, int key) {
        if (GameConfig.flagLevel() > 0) {
            return ConnectionFactory.decodeChars((short[]) table, start, length, key);
        }
        return null;
    }

    /**
     * Forwards to StringDecoder.decodeChars only when Constants.flagLevel is negative, and returns
     * null otherwise.
     */
    public static String decodeWithStringDecoder(Object table, int start, int length, int key) {
        if (Constants.flagLevel() < 0) {
            return StringDecoder.decodeChars((short[]) table, start, length, key);
        }
        return null;
    }

    /**
     * Forwards to Config.decodeChars only when StringTable.flagLevel is negative, and returns null
     * otherwise.
     */
    public static String decodeWithConfig(Object table, int start, int length, int key) {
        if (StringTable.flagLevel() < 0) {
            return Config.decodeChars((short[]) table, start, length, key);
        }
        return null;
    }

    /**
     * Forwards to StringTable.decodeChars only when StringDecoder.flagLevel is negative, and
     * returns null otherwise.
     */
    public static String decodeWithStringTable(Object table, int start, int length, int key) {
        if (StringDecoder.flagLevel() < 0) {
            return StringTable.decodeChars((short[]) table, start, length, key);
        }
        return null;
    }

    /**
     * Overwrites the given record only when ConnectionFactory.flagLevel is zero or more, and does
     * nothing otherwise.
     */
    public static void setRecordAt(Object o, int recordId, Object data, int offset, int length) {
        if (ConnectionFactory.flagLevel() >= 0) {
            ((RecordStore) o).setRecord(recordId, (byte[]) data, offset, length);
        }
    }

    /**
     * Returns the record's bytes only when Constants.flagLevel is negative, and null otherwise.
     */
    public static byte[] recordAt(Object o, int recordId) {
        if (Constants.flagLevel() < 0) {
            return ((RecordStore) o).getRecord(recordId);
        }
        return null;
    }

    /**
     * Forwards to Constants.decodeChars only when ConnectionFactory.flagLevel is zero or more, and
     * returns null otherwise.
     */
    public static String decodeWithConstants(Object table, int start, int length, int key) {
        if (ConnectionFactory.flagLevel() >= 0) {
            return Constants.decodeChars((short[]) table, start, length, key);
        }
        return null;
    }

    /**
     * True only when checkConnection is positive and the value from Constants.intOf over
     * stateOf(splitKey(this)) is strictly greater than ConfigAccess.minKey.
     */
    public boolean isPastMin() {
        return ConnectionFactory.checkConnection(this) > 0
                && Constants.intOf(Constants.stateOf(GameConfig.splitKey(this))) > ConfigAccess.minKey(this);
    }

    /**
     * True only when validateConfig is positive and that same value is strictly less than
     * StringTable.maxKey.
     */
    public boolean isBelowMax() {
        return Config.validateConfig(this) > 0
                && Constants.intOf(Constants.stateOf(GameConfig.splitKey(this))) < StringTable.maxKey(this);
    }

    /**
     * Uses the same test as isPastMin and returns the difference, so a value of 12 against a
     * minKey of 10 gives 2; an equal or lower value gives 0.
     */
    public int excessAbove() {
        if (ConnectionFactory.checkConnection(this) > 0
                && Constants.intOf(Constants.stateOf(GameConfig.splitKey(this))) > ConfigAccess.minKey(this)) {
            return Constants.intOf(Constants.stateOf(GameConfig.splitKey(this))) - ConfigAccess.minKey(this);
        }
        return 0;
    }

    /**
     * Uses the same test as isBelowMax, so a maxKey of 20 with a value of 15 gives 5; an equal or
     * higher value gives 0.
     */
    public int gapBelow() {
        if (Config.validateConfig(this) > 0
                && Constants.intOf(Constants.stateOf(GameConfig.splitKey(this))) < StringTable.maxKey(this)) {
            return StringTable.maxKey(this) - Constants.intOf(Constants.stateOf(GameConfig.splitKey(this)));
        }
        return 0;
    }

    /**
     * Starts from the tagged name and appends six decoded labels, each followed by one number:
     * textOf, checkConnection, minKey, tagOf, validateConfig and maxKey, in that order.
     */
    public String describe() {
        StringBuffer sb = new StringBuffer(ConnectionFactory.tagKey(GameConfig.nameKey(this)));
        short[] decode = getDecodeTable();
        int seed = toInt(ConfigAccess.firstLabelKey());
        sb = ConfigAccess.appendInt(Constants.append(sb, decodeWithStringTable(decode,
                0xdce8 ^ toInt(Constants.firstLabelStart()),
                0x1aab40 ^ toInt(Constants.seventhStoreStart()),
                0x1abd6c ^ seed)), Constants.textOf(this));
        decode = getDecodeTable();
        seed = toInt(ConfigAccess.secondLabelKey());
        sb = ConfigAccess.appendInt(Constants.append(sb, decodeWithGameConfig(decode,
                0x1ac270 ^ toInt(ConfigAccess.secondLabelStart()),
                0x1abe49 ^ toInt(GameConfig.secondLabelLength()),
                0x1aaaf7 ^ seed)), ConnectionFactory.checkConnection(this));
        decode = getDecodeTable();
        seed = toInt(ConnectionFactory.thirdLabelKey());
        sb = ConfigAccess.appendInt(Constants.append(sb, decodeWithConnectionFactory(decode,
                0x1aab2b ^ toInt(Config.thirdLabelStart()),
                0x1ab721 ^ toInt(Constants.thirdLabelLength()),
                0x1ab4f2 ^ seed)), ConfigAccess.minKey(this));
        decode = getDecodeTable();
        seed = toInt(GameConfig.fourthLabelKey());
        sb = ConfigAccess.appendInt(Constants.append(sb, decodeWithStringTable(decode,
                0x1aaebf ^ toInt(DisplayHelper.fourthLabelStart()),
                0x1aa73f ^ toInt(GameConfig.configKey()),
                0x1ac944 ^ seed)), StringTable.tagOf(this));
        decode = getDecodeTable();
        seed = toInt(Constants.fifthLabelKey());
        sb = ConfigAccess.appendInt(Constants.append(sb, decodeWithConfig(decode,
                0x1ac910 ^ toInt(Config.fifthLabelStart()),
                0x1aa722 ^ toInt(DisplayHelper.fifthLabelLength()),
                0x1aa3b9 ^ seed)), Config.validateConfig(this));
        decode = getDecodeTable();
        seed = toInt(Constants.sixthLabelKey());
        return Constants.toText(ConfigAccess.appendInt(Constants.append(sb, decodeWithStringDecoder(decode,
                0x1ab213 ^ toInt(Constants.sixthLabelStart()),
                0x1aba43 ^ toInt(Config.sixthLabelLength()),
                0x1aa213 ^ seed)), StringTable.maxKey(this)));
    }

    // Resets the mutable statics and drops the decode table
    public static void clears() {
        cursor = 0;
        stamp = 0;
        dirty = false;
        // After this, getDecodeTable returns null, so the decode helpers receive no table until
        // cinitclone runs again.
        decodeTable = null;
    }
}
