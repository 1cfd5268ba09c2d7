/*
 * Parses delimited text lines into RecordEntry objects tied to a Tile, and provides static helpers
 * that save, load and delete single-record RMS stores. Every string the code needs comes from
 * slicing the shared encodedShorts table through one of the decodeString variants. Each offset,
 * length and key passed to them is a constant XORed with a decodeInt result. Each low-level
 * wrapper (openStore, readRecord, decodeStringA and the rest) makes its call only when a state
 * value read from another class passes a sign test, and otherwise returns null or 0, so any step
 * of a chain can yield null. saveRecord and loadRecord both act on record 1 of a store whose name
 * is a decoded prefix followed by the given name.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public class RecordEntry {
    /**
     * Static counters reset by clears; nothing else in this class reads or writes them.
     */
    public static int count;
    public static long stamp;
    public static boolean dirty;
    /**
     * Shared table that every decode call slices; cinitclone fills it when the class loads, and
     * clears sets it to null.
     */
    private static short[] encodedShorts;
    /**
     * The Tile handed to parseEntry.
     */
    public Tile owner;
    public String name;
    /**
     * The next three fields come from parts[2], parts[1] and parts[3] of the parsed line, and the
     * four after them from parts[4] to parts[6].
     */
    public int length;
    public int offset;
    public int flags;
    public int maxLevel;
    public int minLevel;
    public int extra;

    static {
        Static.regClass(166);
        // Runs during static initialization, so static methods that decode strings find the table
        // already set.
        cinitclone();
    }

    // Encoded character table; strings are decoded from slices of it at runtime.
    public static void cinitclone() {
        encodedShorts = new short[]{1077, 628, 624, 581, 635, 616, 616, 629,
                621, 1893, 1889, 1876, 1902, 1901, 1901, 1902, 1896, 1919,
                2535, 2531, 2518, 2528, 2532, 2536, 2542, 2540, 1079, 1075,
                1030, 1065, 1080, 1067, 1069, 536, 540, 553, 517, 541, 543,
                538, 538, 2064, 2069, 2048, 2069, 2090, 2095, 2106, 2095,
                2072, 2091, 2108, 2109, 2087, 2081, 2080, 1360, 1372, 1357,
                448, 460, 477, 507, 456, 479, 478, 452, 450, 451, 1216, 1240,
                1242, 1247, 1247, 3304, 3306, 3311, 3311, 3285, 3302, 3313,
                3312, 3306, 3308, 3309, 496, 493, 508, 500, 1153, 1180, 1165,
                1157, 1214, 1165, 1178, 1179, 1153, 1159, 1158, 1785, 1784,
                1770, 1665, 1684, 1071, 1075, 467, 463, 3296, 3297, 3315,
                3224, 3213, 2780, 2752, 1838, 1527, 527, 2061, 2301, 1427};
    }

    // Splits a line into its fields; returns null when both checked values are zero.
    public static RecordEntry parseEntry(Tile owner, String line) {
        RecordEntry entry = new RecordEntry();
        entry.owner = owner;
        short[] ss = getEncodedShorts();
        int sepKey = decodeInt(ConfigAccessor.getSeparator());
        // The name comes from parts[0] outside both try blocks, so the split result must hold at
        // least one element or the method throws.
        String[] parts = ConfigAccessor.split(line, decodeStringB(ss, 0x1aa73e ^ decodeInt(GameStateGuards.getFallback()), 0x1ac1e8 ^ decodeInt(Constants.getLimit()), 0x1ab2b3 ^ sepKey));
        entry.name = parts[0];
        // If a field here is missing or does not parse, the fields parsed before it keep their
        // values and the rest stay 0. For example, a two-part line sets offset, then fails on
        // parts[2], leaving length and flags at 0.
        try {
            entry.offset = ConfigAccessor.parseInt(parts[1]);
            entry.length = ConfigAccessor.parseInt(parts[2]);
            entry.flags = ConfigAccessor.parseInt(parts[3]);
        } catch (Exception e) {
            entry.minLevel = 0;
            entry.maxLevel = 0;
        }
        // This block runs whether or not the first one failed. A six-part line parses minLevel and
        // maxLevel, then fails on parts[6], and the catch sets both levels back to 0; only
        // seven-part lines keep all three values.
        try {
            entry.minLevel = ConfigAccessor.parseInt(parts[4]);
            entry.maxLevel = ConfigAccessor.parseInt(parts[5]);
            entry.extra = ConfigAccessor.parseInt(parts[6]);
        } catch (Exception e2) {
            entry.minLevel = 0;
            entry.maxLevel = 0;
        }
        RecordEntry result = entry;
        if (Accessors.getStoreSize(entry) == 0 && Config.getCapacity(entry) == 0) {
            // Callers must therefore handle a null return as well as a filled entry.
            result = null;
        }
        return result;
    }

    public static InputStream openResource(String name) {
        return ConfigAccessor.openStream(Math2.getResourceRoot(GameStateGuards.getResourceBase()), name);
    }

    /**
     * Makes thirteen deleteIfEmpty calls, each with its own decoded store name. Because
     * deleteStore swallows its own failures, a missing or open store does not stop the calls that
     * follow.
     */
    public static void initDefaults() {
        short[] ss = getEncodedShorts();
        int baseKey = decodeInt(Constants.getBaseIndex());
        deleteIfEmpty(decodeStringC(ss, 0x1ac9c2 ^ decodeInt(Constants.getMaxIndex()), 0x1abacb ^ decodeInt(Constants.getMinIndex()), 0x1ab0f8 ^ baseKey));
        short[] ss2 = getEncodedShorts();
        int zKey = decodeInt(StringTable.getDefaultKey());
        deleteIfEmpty(decodeStringB(ss2, 0x1aae8d ^ decodeInt(GameStateGuards.getKeyA()), 0x1aab0c ^ decodeInt(Math2.getKeyB()), 0x1ab409 ^ zKey));
        short[] ss3 = getEncodedShorts();
        int cKey = decodeInt(Math2.getKeyC());
        deleteIfEmpty(decodeStringD(ss3, 0xdcb1 ^ decodeInt(Constants.getKeyD()), 0x1ac58e ^ decodeInt(StringTable.getKeyE()), 0x1aa2cd ^ cKey));
        short[] ss4 = getEncodedShorts();
        int fKey = decodeInt(Config.getKeyF());
        deleteIfEmpty(decodeStringD(ss4, 0x1ac97c ^ decodeInt(ConfigAccessor.getKeyG()), 0x1ac56a ^ decodeInt(ConfigAccessor.getKeyH()), 0x1ab252 ^ fKey));
        short[] ss5 = getEncodedShorts();
        int iKey = decodeInt(Math2.getKeyI());
        deleteIfEmpty(decodeStringE(ss5, 0x1ac926 ^ decodeInt(ConfigAccessor.getKeyJ()), 0x1aa7c9 ^ decodeInt(Constants.getKeyK()), 0x1ac7be ^ iKey));
        short[] ss6 = getEncodedShorts();
        int lKey = decodeInt(Accessors.getKeyL());
        deleteIfEmpty(decodeStringC(ss6, 0x1aba8d ^ decodeInt(GameStateGuards.getKeyM()), 0x1ab645 ^ decodeInt(Constants.getKeyN()), 0x1aafcf ^ lKey));
        short[] ss7 = getEncodedShorts();
        int oKey = decodeInt(ConfigAccessor.getKeyO());
        deleteIfEmpty(decodeStringB(ss7, 0x1aab6c ^ decodeInt(ConfigAccessor.getKeyP()), 0xdc70 ^ decodeInt(Accessors.getKeyQ()), 0x1acd49 ^ oKey));
        short[] ss8 = getEncodedShorts();
        int rKey = decodeInt(Constants.getKeyR());
        deleteIfEmpty(decodeStringA(ss8, 0xdd38 ^ decodeInt(Math2.getKeyS()), 0x1ac5a8 ^ decodeInt(Accessors.getKeyT()), 0x1ab3c2 ^ rKey));
        short[] ss9 = getEncodedShorts();
        int uKey = decodeInt(ConfigAccessor.getKeyU());
        deleteIfEmpty(decodeStringE(ss9, 0x1aabfb ^ decodeInt(ConfigAccessor.getKeyV()), 0x1ac26c ^ decodeInt(StringTable.getKeyW()), 0x74c ^ uKey));
        short[] ss10 = getEncodedShorts();
        int xKey = decodeInt(ConfigAccessor.getKeyH());
        deleteIfEmpty(decodeStringA(ss10, 0x1abe26 ^ decodeInt(GameStateGuards.getKeyY()), 0x1ab28c ^ decodeInt(Config.getKeyZ()), 0x1ac1de ^ xKey));
        short[] ss11 = getEncodedShorts();
        int aaKey = decodeInt(ConfigAccessor.getKeyAA());
        deleteIfEmpty(decodeStringA(ss11, 0x1abad4 ^ decodeInt(Constants.getKeyAB()), 0x1ab6c8 ^ decodeInt(ConfigAccessor.getKeyAC()), 0xd0e6 ^ aaKey));
        short[] ss12 = getEncodedShorts();
        int adKey = decodeInt(GameStateGuards.getKeyAD());
        deleteIfEmpty(decodeStringE(ss12, 0x1ac99c ^ decodeInt(StringTable.getKeyAE()), 0x1abadb ^ decodeInt(Constants.getKeyAF()), 0xddc4 ^ adKey));
        short[] ss13 = getEncodedShorts();
        int agKey = decodeInt(Accessors.getKeyAG());
        deleteIfEmpty(decodeStringD(ss13, 0x1ac8b7 ^ decodeInt(ConfigAccessor.getKeyAH()), 0xdc4e ^ decodeInt(Accessors.getKeyAI()), 0x1abe75 ^ agKey));
    }

    /**
     * The cast keeps only the low 8 bits, so a value of 300 is stored as 44. Any failure during
     * the save is dropped without notice.
     */
    public static void putByte(String filename, int value) {
        try {
            Accessors.saveRecord(filename, new byte[]{(byte) value});
        } catch (Exception e) {
        }
    }

    public static void putString(String filename, String text) {
        try {
            short[] ss = getEncodedShorts();
            int txtKey = decodeInt(Constants.getTextKey());
            // The text is turned into bytes by Accessors.encodeText with a decoded second
            // argument. Unlike putByte, failures here are passed to ConfigAccessor.logError.
            Accessors.saveRecord(filename, Accessors.encodeText(text, decodeStringA(ss, 0x1abaa7 ^ decodeInt(Constants.getMinIndex()), 0x1ac54c ^ decodeInt(GameStateGuards.getPadKeyB()), 0x1acf04 ^ txtKey)));
        } catch (Exception e) {
            ConfigAccessor.logError(e);
        }
    }

    // Stores the data as record 1, overwriting it if the store already has records.
    public static void saveRecord(String name, byte[] data) {
        // Starts as null so the finally block closes only a store that actually opened.
        RecordStore store = null;
        try {
            short[] ss = getEncodedShorts();
            int storeKey = decodeInt(StringTable.getStoreKey());
            // Opening with create set to true makes a missing store instead of failing.
            store = openStore(ConfigAccessor.concat(ConfigAccessor.append(new StringBuffer(decodeStringC(ss, 0x1aaf14 ^ decodeInt(ConfigAccessor.getStorePrefix()), 0xdc99 ^ decodeInt(StringTable.getStoreSuffix()), 0x1aa35c ^ storeKey)), name)), true);
            // In a new store the first addRecord receives ID 1, so later saves overwrite that same
            // record. If record 1 has been deleted while other records remain, setRecord throws
            // and the catch drops the write.
            if (recordCount(store) > 0) {
                writeRecord(store, 1, data, 0, data.length);
            } else {
                addRecord(store, data, 0, data.length);
            }
            // Any failure while opening or writing is swallowed; an opened store is still
            // closed.
        } catch (Exception e) {
        } finally {
            if (store != null) {
                try {
                    closeStore(store);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns record 1 of the store named by a decoded prefix plus name, or null when any step
     * throws.
     */
    public static byte[] loadRecord(String name) {
        byte[] result;
        RecordStore rs = null;
        try {
            short[] ss = getEncodedShorts();
            int loadKey = decodeInt(Accessors.getLoadKey());
            // Opening with create set to false makes a missing store throw, which the catch turns
            // into a null result.
            rs = openStore(ConfigAccessor.concat(ConfigAccessor.append(new StringBuffer(decodeString(ss, 0x1ac58b ^ decodeInt(Config.getLoadKeyA()), 0x1aa7bb ^ decodeInt(Math2.getLoadKeyB()), 0x1ab3c6 ^ loadKey)), name)), false);
            result = readRecord(rs, 1);
        } catch (Exception e) {
            result = null;
        } finally {
            if (rs != null) {
                try {
                    closeStore(rs);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * Gets the bytes through GameStateGuards.loadBytes and returns null when there are none. If
     * the String constructor rejects the decoded charset name, including a null name, the bytes
     * are decoded with the platform default charset instead.
     */
    public static String readString(String name) {
        String result;
        byte[] data = GameStateGuards.loadBytes(name);
        if (data == null) {
            result = null;
        } else {
            try {
                short[] ss = getEncodedShorts();
                int csKey = decodeInt(Config.getCharsetKey());
                result = new String(data, decodeStringA(ss, 0x1ab20c ^ decodeInt(Math2.getCharsetA()), 0x1ac50f ^ decodeInt(Math2.getCharsetB()), 0x1ab171 ^ csKey));
            } catch (Exception e) {
                result = new String(data);
            }
        }
        return result;
    }

    public static int readFirstByte(String name) {
        byte[] data = GameStateGuards.loadBytes(name);
        // Bytes are signed, so a stored 200 reads back as -56, and a stored 255 reads back as -1,
        // the same value as a missing store. The data must hold at least one byte, or data[0]
        // throws.
        int result = data == null ? -1 : data[0];
        return result;
    }

    /**
     * Swallows every exception, including the one thrown for a store that does not exist.
     */
    private static void deleteStore(String name) {
        try {
            short[] ss = getEncodedShorts();
            int delKey = decodeInt(GameStateGuards.getDeleteKey());
            deleteRecordStore(ConfigAccessor.concat(ConfigAccessor.append(new StringBuffer(decodeStringD(ss, 0x1aab29 ^ decodeInt(Accessors.getDeleteA()), 0x1aa73f ^ decodeInt(Config.getDeleteB()), 0x1acfa1 ^ delKey)), name)));
        } catch (Exception e) {
        }
    }

    /**
     * Deletes whenever ConfigAccessor.getIntState() is zero or below; it never looks at the
     * store's contents.
     */
    public static void deleteIfEmpty(Object nameObj) {
        if (ConfigAccessor.getIntState() <= 0) {
            deleteStore((String) nameObj);
        }
    }

    /**
     * Each decodeString variant follows one pattern: it forwards the table slice and key to a
     * decoder in another class when a guard passes, and returns null otherwise. Here the guard is
     * Accessors.getReadyState() being positive.
     */
    public static String decodeString(Object bytesObj, int offset, int length, int key) {
        String result;
        if (Accessors.getReadyState() > 0) {
            result = GameStateGuards.decodeChars((short[]) bytesObj, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the table when Constants.getShortState() is zero or above. After clears it yields
     * null in both branches, so every decoder then receives a null table.
     */
    public static short[] getEncodedShorts() {
        short[] result;
        if (Constants.getShortState() >= 0) {
            result = encodedShorts;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Deletes only when Constants.getShortState() is positive. RecordStore.deleteRecordStore
     * throws for a missing or still-open store, and deleteStore catches that.
     */
    public static void deleteRecordStore(Object nameObj) {
        if (Constants.getShortState() > 0) {
            RecordStore.deleteRecordStore((String) nameObj);
        }
    }

    /**
     * A negative state gives 0, which leaves each key expression as its bare constant; for
     * example, 0x1aa73e ^ 0 stays 0x1aa73e.
     */
    public static int decodeInt(Object encoded) {
        int result;
        if (GameStateGuards.getIntState() >= 0) {
            result = StringTable.decodeIntValue(encoded);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Reads the count when StringDecoder.getRecordState() is zero or below. closeStore requires
     * the same state to be strictly negative, so at exactly zero a store is counted but not
     * closed.
     */
    public static int recordCount(Object storeObj) {
        int result;
        if (StringDecoder.getRecordState() <= 0) {
            result = ((RecordStore) storeObj).getNumRecords();
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the ID that RecordStore assigns to the new record, or 0 when the ready state is zero
     * or below.
     */
    public static int addRecord(Object storeObj, Object data, int offset, int length) {
        int result;
        if (Accessors.getReadyState() > 0) {
            result = ((RecordStore) storeObj).addRecord((byte[]) data, offset, length);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns null unless StringTable.getOpenState() is negative; the callers' catch blocks then
     * absorb any exception that follows from using the null store.
     */
    public static RecordStore openStore(Object nameObj, boolean create) {
        RecordStore result;
        if (StringTable.getOpenState() < 0) {
            result = RecordStore.openRecordStore((String) nameObj, create);
        } else {
            result = null;
        }
        return result;
    }

    public static void closeStore(Object storeObj) {
        if (StringDecoder.getRecordState() < 0) {
            ((RecordStore) storeObj).closeRecordStore();
        }
    }

    /**
     * Runs only when GameStateGuards.getIntState() is positive, whereas decodeInt accepts zero as
     * well.
     */
    public static String decodeStringA(Object bytesObj, int offset, int length, int key) {
        String result;
        if (GameStateGuards.getIntState() > 0) {
            result = Accessors.decodeCharsA((short[]) bytesObj, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Requires ConfigAccessor.getIntState() to be negative, a condition that deleteIfEmpty's
     * zero-or-below test also covers.
     */
    public static String decodeStringB(Object bytesObj, int offset, int length, int key) {
        String result;
        if (ConfigAccessor.getIntState() < 0) {
            result = StringDecoder.decodeCharsB((short[]) bytesObj, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Shares openStore's guard, so when openStore is allowed to run, store-name prefixes decoded
     * here are also produced.
     */
    public static String decodeStringC(Object bytesObj, int offset, int length, int key) {
        String result;
        if (StringTable.getOpenState() < 0) {
            result = Config.decodeCharsC((short[]) bytesObj, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Shares closeStore's guard, StringDecoder.getRecordState() being negative.
     */
    public static String decodeStringD(Object bytesObj, int offset, int length, int key) {
        String result;
        if (StringDecoder.getRecordState() < 0) {
            result = StringTable.decodeCharsD((short[]) bytesObj, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Replaces the data of an existing record ID; the call is made whenever the ready state is
     * zero or above.
     */
    public static void writeRecord(Object storeObj, int index, Object data, int offset, int length) {
        if (Accessors.getReadyState() >= 0) {
            ((RecordStore) storeObj).setRecord(index, (byte[]) data, offset, length);
        }
    }

    /**
     * Returns the record's bytes only when ConfigAccessor.getIntState() is negative, and null
     * otherwise.
     */
    public static byte[] readRecord(Object storeObj, int index) {
        byte[] result;
        if (ConfigAccessor.getIntState() < 0) {
            result = ((RecordStore) storeObj).getRecord(index);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Decodes whenever Accessors.getReadyState() is zero or above, a looser test than
     * decodeString's strictly positive one.
     */
    public static String decodeStringE(Object bytesObj, int offset, int length, int key) {
        String result;
        if (Accessors.getReadyState() >= 0) {
            result = ConfigAccessor.decodeCharsE((short[]) bytesObj, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The name is converted to text and parsed as a length, then compared with the offset base.
     * countAhead uses the same condition, so it is positive exactly when this returns true.
     */
    public boolean hasMore() {
        return Accessors.getStoreSize(this) > 0 && ConfigAccessor.parseLength(ConfigAccessor.toText(GameStateGuards.getName(this))) > Constants.getOffsetBase(this);
    }

    public boolean hasPrevious() {
        return Config.getCapacity(this) > 0 && ConfigAccessor.parseLength(ConfigAccessor.toText(GameStateGuards.getName(this))) < StringTable.getLimitValue(this);
    }

    /**
     * Returns how far the parsed name length exceeds the offset base; for example, a length of 12
     * with a base of 5 gives 7. Otherwise it returns 0.
     */
    public int countAhead() {
        int result = 0;
        if (Accessors.getStoreSize(this) > 0 && ConfigAccessor.parseLength(ConfigAccessor.toText(GameStateGuards.getName(this))) > Constants.getOffsetBase(this)) {
            result = ConfigAccessor.parseLength(ConfigAccessor.toText(GameStateGuards.getName(this))) - Constants.getOffsetBase(this);
        }
        return result;
    }

    /**
     * Returns how far the parsed name length falls short of the limit; for example, a limit of 20
     * with a length of 12 gives 8. Otherwise it returns 0, matching the hasPrevious test.
     */
    public int countBehind() {
        int result = 0;
        if (Config.getCapacity(this) > 0 && ConfigAccessor.parseLength(ConfigAccessor.toText(GameStateGuards.getName(this))) < StringTable.getLimitValue(this)) {
            result = StringTable.getLimitValue(this) - ConfigAccessor.parseLength(ConfigAccessor.toText(GameStateGuards.getName(this)));
        }
        return result;
    }

    /**
     * Starts from a label for the entry's text, then appends six pairs of a decoded label and a
     * value: getLabelB, store size, offset base, flags text, capacity and limit value.
     */
    public String describe() {
        StringBuffer expr = new StringBuffer(Accessors.getLabelA(GameStateGuards.getTextOf(this)));
        short[] ss = getEncodedShorts();
        int dk = decodeInt(Constants.getDescribeKeyA());
        StringBuffer sb = Constants.appendBuffer(ConfigAccessor.append(expr, decodeStringD(ss, 0xdce8 ^ decodeInt(ConfigAccessor.getDescribeB()), 0x1aab40 ^ decodeInt(ConfigAccessor.getKeyP()), 0x1abd6c ^ dk)), ConfigAccessor.getLabelB(this));
        short[] ss2 = getEncodedShorts();
        int dk2 = decodeInt(Constants.getDescribeKeyB());
        StringBuffer sb2 = Constants.appendBuffer(ConfigAccessor.append(sb, decodeString(ss2, 0x1ac270 ^ decodeInt(Constants.getDescribeKeyC()), 0x1abe49 ^ decodeInt(GameStateGuards.getDescribeD()), 0x1aaaf7 ^ dk2)), Accessors.getStoreSize(this));
        short[] ss3 = getEncodedShorts();
        int dk3 = decodeInt(Accessors.getDescribeKeyA());
        StringBuffer sb3 = Constants.appendBuffer(ConfigAccessor.append(sb2, decodeStringA(ss3, 0x1aab2b ^ decodeInt(Config.getDescribeE()), 0x1ab721 ^ decodeInt(ConfigAccessor.getDescribeF()), 0x1ab4f2 ^ dk3)), Constants.getOffsetBase(this));
        short[] ss4 = getEncodedShorts();
        int dk4 = decodeInt(GameStateGuards.getDescribeKeyB());
        StringBuffer sb4 = Constants.appendBuffer(ConfigAccessor.append(sb3, decodeStringD(ss4, 0x1aaebf ^ decodeInt(Math2.getDescribeG()), 0x1aa73f ^ decodeInt(GameStateGuards.getFallback()), 0x1ac944 ^ dk4)), StringTable.getFlagsText(this));
        short[] ss5 = getEncodedShorts();
        int dk5 = decodeInt(ConfigAccessor.getDescribeKeyC());
        StringBuffer sb5 = Constants.appendBuffer(ConfigAccessor.append(sb4, decodeStringC(ss5, 0x1ac910 ^ decodeInt(Config.getDescribeI()), 0x1aa722 ^ decodeInt(Math2.getDescribeJ()), 0x1aa3b9 ^ dk5)), Config.getCapacity(this));
        short[] ss6 = getEncodedShorts();
        int dk6 = decodeInt(ConfigAccessor.getDescribeKeyD());
        return ConfigAccessor.concat(Constants.appendBuffer(ConfigAccessor.append(sb5, decodeStringB(ss6, 0x1ab213 ^ decodeInt(ConfigAccessor.getDescribeK()), 0x1aba43 ^ decodeInt(Config.getDescribeL()), 0x1aa213 ^ dk6)), StringTable.getLimitValue(this)));
    }

    /**
     * Resets the static state. Decoding yields null until cinitclone runs again to refill the
     * table.
     */
    public static void clears() {
        count = 0;
        stamp = 0;
        dirty = false;
        encodedShorts = null;
    }
}
