/*
 * Parses a delimited text line into a record entry holding a name, three page fields and a value
 * range, and wraps the MIDP RecordStore API to write, read and delete single-record stores. The
 * literal strings it uses (the field separator, store name prefixes, a charset name and the
 * separators in describe) are built by passing the static short table and three XOR-combined ints
 * to one of several decode helpers. Each low-level helper acts only when some external status
 * value passes a sign test, and otherwise does nothing or returns null or 0, so results depend on
 * those values. The table must be filled by cinitclone() before any decode runs; clears() empties
 * it. Instance methods compare an index derived from the entry's store name with page bounds to
 * answer navigation questions.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public class RecordEntry
{
    /**
     * The Item2 passed to load(); it is not read anywhere else in this class.
     */
    public Item2 owner;
    /**
     * Field 0 of the parsed line, assigned before any parsing, so it is set even when every
     * numeric field fails.
     */
    public String name;
    /**
     * Fields 1 to 3 of the line; each keeps 0 if it or an earlier field in its group fails to
     * parse.
     */
    public int pageSize;
    public int pageIndex;
    public int pageOffset;
    /**
     * Fields 4 and 5; both are forced back to 0 when any of fields 4 to 6 fails.
     */
    public int maxValue;
    public int minValue;
    /**
     * Field 6; it stays 0 when it or field 4 or 5 fails, because the entry is freshly constructed.
     */
    public int flags;

    // Encoded string data, filled by cinitclone() and read by the decode helpers.
    private static short[] shortTable;
    /**
     * Reset by clears(); no other method in this class reads or writes it.
     */
    public static int counter;

    public static long timestamp;

    public static boolean ready;

    /**
     * After this, getShortTable() hands null to every decode helper until cinitclone() runs again.
     */
    public static void clears() {
        counter = 0;
        timestamp = 0L;
        ready = false;
        shortTable = null;
    }

    /**
     * Returns null when both ConstantAccessors.getTotal and ResourceStrings.getPageCount report 0
     * for the new entry, so callers must check for null.
     */
    public static RecordEntry load(Item2 owner, String value) {
        RecordEntry entry = new RecordEntry();
        entry.owner = owner;
        short[] ptable = getShortTable();
        int key1 = toInt(ErrorHandler.key1());
        // The separator comes from decodeA. Indexes 1 to 6 are read inside try blocks, but
        // source[0] is read outside one, so the split must yield at least one field.
        String[] source = ErrorHandler.splitFields(value, decodeA(ptable, 0x1aa73e ^ toInt(ConstantAccessor.key2()), 0x1ac1e8 ^ toInt(Levels.key3()), 0x1ab2b3 ^ key1));
        entry.name = source[0];
        // Example: with fields name, 5, x, 7, pageSize becomes 5, parsing x throws, and pageIndex
        // and pageOffset stay 0. Reading index 4 then throws, leaving maxValue, minValue and flags
        // at 0.
        try {
            entry.pageSize = ErrorHandler.parseInt(source[1]);
            entry.pageIndex = ErrorHandler.parseInt(source[2]);
            entry.pageOffset = ErrorHandler.parseInt(source[3]);
        } catch (Exception exception) {
            entry.maxValue = 0;
            entry.minValue = 0;
        }
        try {
            entry.maxValue = ErrorHandler.parseInt(source[4]);
            entry.minValue = ErrorHandler.parseInt(source[5]);
            entry.flags = ErrorHandler.parseInt(source[6]);
        } catch (Exception exception) {
            entry.maxValue = 0;
            entry.minValue = 0;
        }
        RecordEntry result = entry;
        // The entry is kept when getTotal is nonzero; when it is 0, the entry is kept only if
        // getPageCount is nonzero.
        if (ConstantAccessors.getTotal(entry) == 0) {
            result = entry;
            if (ResourceStrings.getPageCount(entry) == 0) {
                result = null;
            }
        }
        return result;
    }

    public static InputStream openResource(String name) {
        // Resolves the resource base path through Platform and asks ErrorHandler for a stream of
        // the named resource under it.
        return ErrorHandler.getResourceStream(Platform.resolvePath(ConstantAccessor.getResourceBase()), name);
    }

    // Deletes each record store named by the decoded strings.
    public static void initKeys() {
        // Thirteen names are decoded in turn. deleteStore swallows its own exceptions, so one
        // missing store does not stop the deletions after it.
        short[] ptable = getShortTable();
        int key4 = toInt(Levels.key4());
        // Each int argument is a constant XORed with a key from toInt. When toInt returns 0, the
        // argument is the constant itself.
        deleteStoreIfEmpty(decodeC(ptable, 0x1ac9c2 ^ toInt(Levels.key5()), 0x1abacb ^ toInt(Levels.key6()), 0x1ab0f8 ^ key4));
        short[] ptable2 = getShortTable();
        int key5 = toInt(StringHelper.key7());
        deleteStoreIfEmpty(decodeA(ptable2, 0x1aae8d ^ toInt(ConstantAccessor.key8()), 0x1aab0c ^ toInt(Platform.key9()), 0x1ab409 ^ key5));
        short[] ptable3 = getShortTable();
        int key6 = toInt(Platform.key10());
        deleteStoreIfEmpty(decodeD(ptable3, 0xdcb1 ^ toInt(Levels.key11()), 0x1ac58e ^ toInt(StringHelper.key12()), 0x1aa2cd ^ key6));
        short[] ptable4 = getShortTable();
        int key7 = toInt(ResourceStrings.key13());
        deleteStoreIfEmpty(decodeD(ptable4, 0x1ac97c ^ toInt(ErrorHandler.key14()), 0x1ac56a ^ toInt(ErrorHandler.key15()), 0x1ab252 ^ key7));
        short[] ptable5 = getShortTable();
        int key8 = toInt(Platform.key16());
        deleteStoreIfEmpty(decodeE(ptable5, 0x1ac926 ^ toInt(ErrorHandler.key17()), 0x1aa7c9 ^ toInt(Levels.key18()), 0x1ac7be ^ key8));
        short[] ptable6 = getShortTable();
        int key9 = toInt(ConstantAccessors.key19());
        deleteStoreIfEmpty(decodeC(ptable6, 0x1aba8d ^ toInt(ConstantAccessor.key20()), 0x1ab645 ^ toInt(Levels.key21()), 0x1aafcf ^ key9));
        short[] ptable7 = getShortTable();
        int key10 = toInt(ErrorHandler.key22());
        deleteStoreIfEmpty(decodeA(ptable7, 0x1aab6c ^ toInt(ErrorHandler.key23()), 0xdc70 ^ toInt(ConstantAccessors.key24()), 0x1acd49 ^ key10));
        short[] ptable8 = getShortTable();
        int key11 = toInt(Levels.key25());
        deleteStoreIfEmpty(decodeB(ptable8, 0xdd38 ^ toInt(Platform.key26()), 0x1ac5a8 ^ toInt(ConstantAccessors.key27()), 0x1ab3c2 ^ key11));
        short[] ptable9 = getShortTable();
        int key12 = toInt(ErrorHandler.key28());
        deleteStoreIfEmpty(decodeE(ptable9, 0x1aabfb ^ toInt(ErrorHandler.key29()), 0x1ac26c ^ toInt(StringHelper.key30()), 0x74c ^ key12));
        short[] ptable10 = getShortTable();
        int key13 = toInt(ErrorHandler.key15());
        deleteStoreIfEmpty(decodeB(ptable10, 0x1abe26 ^ toInt(ConstantAccessor.key32()), 0x1ab28c ^ toInt(ResourceStrings.key33()), 0x1ac1de ^ key13));
        short[] ptable11 = getShortTable();
        int key14 = toInt(ErrorHandler.key34());
        deleteStoreIfEmpty(decodeB(ptable11, 0x1abad4 ^ toInt(Levels.key35()), 0x1ab6c8 ^ toInt(ErrorHandler.key36()), 0xd0e6 ^ key14));
        short[] ptable12 = getShortTable();
        int key15 = toInt(ConstantAccessor.key37());
        deleteStoreIfEmpty(decodeE(ptable12, 0x1ac99c ^ toInt(StringHelper.key38()), 0x1abadb ^ toInt(Levels.key39()), 0xddc4 ^ key15));
        short[] ptable13 = getShortTable();
        int key16 = toInt(ConstantAccessors.key40());
        deleteStoreIfEmpty(decodeD(ptable13, 0x1ac8b7 ^ toInt(ErrorHandler.key41()), 0xdc4e ^ toInt(ConstantAccessors.key42()), 0x1abe75 ^ key16));
    }

    /**
     * Only the low 8 bits are kept: 300 is stored as 44, and 200 is stored as the signed byte -56.
     * Any exception is discarded.
     */
    public static void writeByte(String storeName, int value) {
        try {
            ConstantAccessors.storeBytes(storeName, new byte[]{(byte)value});
        } catch (Exception exception) {
        }
    }

    /**
     * The string is encoded by ConstantAccessors.encodeString using a decoded string. Unlike the
     * other writers, failures here are logged rather than silently dropped.
     */
    public static void writeString(String storeName, String value) {
        try {
            short[] ptable = getShortTable();
            int key17 = toInt(Levels.key43());
            ConstantAccessors.storeBytes(storeName, ConstantAccessors.encodeString(value, decodeB(ptable, 0x1abaa7 ^ toInt(Levels.key6()), 0x1ac54c ^ toInt(ConstantAccessor.key45()), 0x1acf04 ^ key17)));
        } catch (Exception exception) {
            ErrorHandler.logError(exception);
        }
    }

    /**
     * Writes data as the single record with id 1 of a store whose name is a decoded prefix
     * followed by storeName. The store is created if missing, and every failure is swallowed, so
     * callers cannot tell whether the write happened.
     */
    public static void writeBytes(String storeName, byte[] data) {
        try {
            short[] ptable = getShortTable();
            int key18 = toInt(StringHelper.key46());
            RecordStore store = openStore(ErrorHandler.bufferToString(ErrorHandler.appendBuffer(new StringBuffer(decodeC(ptable, 0x1aaf14 ^ toInt(ErrorHandler.key47()), 0xdc99 ^ toInt(StringHelper.key48()), 0x1aa35c ^ key18)), storeName)), true);
            try {
                // A new MIDP store gives its first added record id 1, so both branches leave the
                // data at the id that readBytes fetches.
                if (recordCount(store) > 0) {
                    setRecordBytes(store, 1, data, 0, data.length);
                } else {
                    addRecordBytes(store, data, 0, data.length);
                }
            } finally {
                // The store is closed even if setRecord or addRecord throws.
                closeStore(store);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * The store is opened without creating it, so a missing store throws inside the try and the
     * method returns null. Any other failure also returns null.
     */
    public static byte[] readBytes(String storeName) {
        byte[] data;
        try {
            short[] ptable = getShortTable();
            int key19 = toInt(ConstantAccessors.key49());
            // This prefix comes from decodeF, while writeBytes uses decodeC and deleteStore uses
            // decodeD, each with its own table arguments.
            RecordStore store = openStore(ErrorHandler.bufferToString(ErrorHandler.appendBuffer(new StringBuffer(decodeF(ptable, 0x1ac58b ^ toInt(ResourceStrings.key50()), 0x1aa7bb ^ toInt(Platform.key51()), 0x1ab3c6 ^ key19)), storeName)), false);
            try {
                data = getRecordBytes(store, 1);
            } finally {
                closeStore(store);
            }
        } catch (Exception exception) {
            data = null;
        }
        return data;
    }

    /**
     * Returns null when ConstantAccessor.decodeBytes yields no bytes. Otherwise it decodes the
     * bytes with a decoded charset name.
     */
    public static String readString(String storeName) {
        byte[] data = ConstantAccessor.decodeBytes(storeName);
        String result;
        if (data == null) {
            result = null;
        } else {
            try {
                short[] ptable = getShortTable();
                int key20 = toInt(ResourceStrings.key52());
                // If decodeB returns null or names an unsupported encoding, the String constructor
                // throws and the catch falls back to the platform default encoding.
                result = new String(data, decodeB(ptable, 0x1ab20c ^ toInt(Platform.key53()), 0x1ac50f ^ toInt(Platform.key54()), 0x1ab171 ^ key20));
            } catch (Exception exception) {
                result = new String(data);
            }
        }
        return result;
    }

    /**
     * Returns -1 for missing data. The first byte is sign-extended, so a stored byte of 255 also
     * reads as -1.
     */
    public static int readFirstByte(String storeName) {
        byte[] data = ConstantAccessor.decodeBytes(storeName);
        byte result;
        if (data == null) {
            result = -1;
        } else {
            result = data[0];
        }
        return result;
    }

    /**
     * Deletion goes through deleteStoreRaw, which acts only when Levels.key59() is positive.
     * Errors such as a missing or still-open store are ignored.
     */
    private static void deleteStore(String storeName) {
        try {
            short[] ptable = getShortTable();
            int key21 = toInt(ConstantAccessor.key55());
            deleteStoreRaw(ErrorHandler.bufferToString(ErrorHandler.appendBuffer(new StringBuffer(decodeD(ptable, 0x1aab29 ^ toInt(ConstantAccessors.key56()), 0x1aa73f ^ toInt(ResourceStrings.key57()), 0x1acfa1 ^ key21)), storeName)));
        } catch (Exception exception) {
        }
    }

    /**
     * The only test is ErrorHandler.key58() being zero or negative; the store's contents are not
     * examined here.
     */
    public static void deleteStoreIfEmpty(final Object fullName) {
        if (ErrorHandler.key58() <= 0) {
            deleteStore((String)fullName);
        }
    }

    /**
     * Returns ConstantAccessor.decodeShorts output when ConstantAccessors.getStatus() is positive,
     * otherwise null.
     */
    public static String decodeF(final Object ptable, final int start, final int length, final int mask) {
        String result;
        if (ConstantAccessors.getStatus() > 0) {
            result = ConstantAccessor.decodeShorts((short[])ptable, start, length, mask);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the table when Levels.key59() is zero or positive. It also returns null whenever
     * clears() has run without a later cinitclone().
     */
    public static short[] getShortTable() {
        short[] result;
        if (Levels.key59() >= 0) {
            result = shortTable;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Needs Levels.key59() strictly positive, so at 0 the table is still available but nothing is
     * deleted.
     */
    public static void deleteStoreRaw(final Object name) {
        if (Levels.key59() > 0) {
            RecordStore.deleteRecordStore((String)name);
        }
    }

    /**
     * Returns StringHelper.key61(value) when ConstantAccessor.key60() is zero or positive,
     * otherwise 0.
     */
    public static int toInt(final Object value) {
        int value2;
        if (ConstantAccessor.key60() >= 0) {
            value2 = StringHelper.key61(value);
        } else {
            value2 = 0;
        }
        return value2;
    }

    /**
     * A result of 0 makes writeBytes add a new record instead of replacing record 1.
     */
    public static int recordCount(final Object store) {
        int result;
        if (StringDecoder.key62() <= 0) {
            result = ((RecordStore)store).getNumRecords();
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the new record id, or 0 without writing when ConstantAccessors.getStatus() is not
     * positive.
     */
    public static int addRecordBytes(final Object store, final Object data, final int offset, final int length) {
        int result;
        if (ConstantAccessors.getStatus() > 0) {
            result = ((RecordStore)store).addRecord((byte[])data, offset, length);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns null unless StringHelper.key63() is negative. Later record calls on that null store
     * may throw, and the callers' catch blocks absorb it.
     */
    public static RecordStore openStore(final Object storeName, final boolean createIfMissing) {
        RecordStore store;
        if (StringHelper.key63() < 0) {
            store = RecordStore.openRecordStore((String)storeName, createIfMissing);
        } else {
            store = null;
        }
        return store;
    }

    /**
     * Closes only when StringDecoder.key62() is negative; otherwise the store is left open.
     */
    public static void closeStore(final Object store) {
        if (StringDecoder.key62() < 0) {
            ((RecordStore)store).closeRecordStore();
        }
    }

    /**
     * Needs key60 strictly positive, while toInt accepts 0, so at 0 the keys are computed but this
     * helper returns null.
     */
    public static String decodeB(final Object ptable, final int start, final int length, final int seed) {
        String result;
        if (ConstantAccessor.key60() > 0) {
            result = ConstantAccessors.decodeShorts((short[])ptable, start, length, seed);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Delegates to StringDecoder.decodeChars only when ErrorHandler.key58() is negative.
     */
    public static String decodeA(final Object ptable, final int start, final int length, final int mask) {
        String result;
        if (ErrorHandler.key58() < 0) {
            result = StringDecoder.decodeChars((short[])ptable, start, length, mask);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Delegates to ResourceStrings.decodeChars only when StringHelper.key63() is negative.
     */
    public static String decodeC(final Object ptable, final int start, final int length, final int seed) {
        String result;
        if (StringHelper.key63() < 0) {
            result = ResourceStrings.decodeChars((short[])ptable, start, length, seed);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Delegates to StringHelper.decodeChars only when StringDecoder.key62() is negative.
     */
    public static String decodeD(final Object ptable, final int start, final int length, final int seed) {
        String result;
        if (StringDecoder.key62() < 0) {
            result = StringHelper.decodeChars((short[])ptable, start, length, seed);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Replaces the record when ConstantAccessors.getStatus() is zero or positive, a looser test
     * than addRecordBytes uses.
     */
    public static void setRecordBytes(final Object store, final int recordId, final Object data, final int offset, final int length) {
        if (ConstantAccessors.getStatus() >= 0) {
            ((RecordStore)store).setRecord(recordId, (byte[])data, offset, length);
        }
    }

    /**
     * Returns null without touching the store unless ErrorHandler.key58() is negative, and
     * readBytes then returns that null.
     */
    public static byte[] getRecordBytes(final Object store, final int recordId) {
        byte[] record;
        if (ErrorHandler.key58() < 0) {
            record = ((RecordStore)store).getRecord(recordId);
        } else {
            record = null;
        }
        return record;
    }

    /**
     * Delegates to ErrorHandler.decodeChars when ConstantAccessors.getStatus() is zero or
     * positive.
     */
    public static String decodeE(final Object ptable, final int start, final int length, final int seed) {
        String result;
        if (ConstantAccessors.getStatus() >= 0) {
            result = ErrorHandler.decodeChars((short[])ptable, start, length, seed);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The index comes from hashing the store name with ErrorHandler.hashName and mapping it
     * through toIndex. The result is true only when getTotal is positive and that index lies above
     * getPageStart.
     */
    public boolean hasPrevious() {
        boolean result;
        if (ConstantAccessors.getTotal(this) > 0 && ErrorHandler.toIndex(ErrorHandler.hashName(ConstantAccessor.getStoreName(this))) > Levels.getPageStart(this)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The mirror of hasPrevious: it tests getPageCount and requires the index to lie below
     * getPageEnd.
     */
    public boolean hasNext() {
        boolean result;
        if (ResourceStrings.getPageCount(this) > 0 && ErrorHandler.toIndex(ErrorHandler.hashName(ConstantAccessor.getStoreName(this))) < StringHelper.getPageEnd(this)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Gives the gap between the index and the page start under the same test as hasPrevious. For
     * example, index 7 and start 3 give 4, and the result is 0 whenever the test fails.
     */
    public int countBefore() {
        int result;
        if (ConstantAccessors.getTotal(this) > 0 && ErrorHandler.toIndex(ErrorHandler.hashName(ConstantAccessor.getStoreName(this))) > Levels.getPageStart(this)) {
            result = ErrorHandler.toIndex(ErrorHandler.hashName(ConstantAccessor.getStoreName(this))) - Levels.getPageStart(this);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Gives the page end minus the index under the same test as hasNext. For example, end 10 and
     * index 7 give 3.
     */
    public int countAfter() {
        int result;
        if (ResourceStrings.getPageCount(this) > 0 && ErrorHandler.toIndex(ErrorHandler.hashName(ConstantAccessor.getStoreName(this))) < StringHelper.getPageEnd(this)) {
            result = StringHelper.getPageEnd(this) - ErrorHandler.toIndex(ErrorHandler.hashName(ConstantAccessor.getStoreName(this)));
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Starts from the entry's name text, then appends six pairs of decoded separator and value:
     * key68, getTotal, getPageStart, key79, getPageCount and getPageEnd.
     */
    public String describe() {
        StringBuffer buffer = new StringBuffer(ConstantAccessors.toText(ConstantAccessor.getName(this)));
        short[] ptable = getShortTable();
        int key65 = toInt(Levels.key65());
        StringBuffer buffer2 = Levels.appendText(ErrorHandler.appendBuffer(buffer, decodeD(ptable, 0xdce8 ^ toInt(ErrorHandler.key66()), 0x1aab40 ^ toInt(ErrorHandler.key23()), 0x1abd6c ^ key65)), ErrorHandler.key68(this));
        short[] ptable2 = getShortTable();
        int key66 = toInt(Levels.key69());
        StringBuffer buffer3 = Levels.appendText(ErrorHandler.appendBuffer(buffer2, decodeF(ptable2, 0x1ac270 ^ toInt(Levels.key70()), 0x1abe49 ^ toInt(ConstantAccessor.key71()), 0x1aaaf7 ^ key66)), ConstantAccessors.getTotal(this));
        short[] ptable3 = getShortTable();
        int key67 = toInt(ConstantAccessors.key73());
        StringBuffer buffer4 = Levels.appendText(ErrorHandler.appendBuffer(buffer3, decodeB(ptable3, 0x1aab2b ^ toInt(ResourceStrings.key74()), 0x1ab721 ^ toInt(ErrorHandler.key75()), 0x1ab4f2 ^ key67)), Levels.getPageStart(this));
        short[] ptable4 = getShortTable();
        int key68 = toInt(ConstantAccessor.key76());
        StringBuffer buffer5 = Levels.appendText(ErrorHandler.appendBuffer(buffer4, decodeD(ptable4, 0x1aaebf ^ toInt(Platform.key77()), 0x1aa73f ^ toInt(ConstantAccessor.key2()), 0x1ac944 ^ key68)), StringHelper.key79(this));
        short[] ptable5 = getShortTable();
        int key69 = toInt(ErrorHandler.key80());
        StringBuffer buffer6 = Levels.appendText(ErrorHandler.appendBuffer(buffer5, decodeC(ptable5, 0x1ac910 ^ toInt(ResourceStrings.key81()), 0x1aa722 ^ toInt(Platform.key82()), 0x1aa3b9 ^ key69)), ResourceStrings.getPageCount(this));
        short[] ptable6 = getShortTable();
        int key70 = toInt(ErrorHandler.key83());
        StringBuffer buffer7 = Levels.appendText(ErrorHandler.appendBuffer(buffer6, decodeA(ptable6, 0x1ab213 ^ toInt(ErrorHandler.key84()), 0x1aba43 ^ toInt(ResourceStrings.key85()), 0x1aa213 ^ key70)), StringHelper.getPageEnd(this));
        return ErrorHandler.bufferToString(buffer7);
    }

    /**
     * Each decode helper reads a slice of this table chosen by its int arguments. Changing any
     * entry changes every string derived from it, store names included, so existing stores would
     * no longer be found under the new names.
     */
    public static void cinitclone() {
        shortTable = new short[] { 1077, 628, 624, 581, 635, 616, 616, 629, 621, 1893, 1889, 1876, 1902, 1901, 1901, 1902, 1896, 1919, 2535, 2531, 2518, 2528, 2532, 2536, 2542, 2540, 1079, 1075, 1030, 1065, 1080, 1067, 1069, 536, 540, 553, 517, 541, 543, 538, 538, 2064, 2069, 2048, 2069, 2090, 2095, 2106, 2095, 2072, 2091, 2108, 2109, 2087, 2081, 2080, 1360, 1372, 1357, 448, 460, 477, 507, 456, 479, 478, 452, 450, 451, 1216, 1240, 1242, 1247, 1247, 3304, 3306, 3311, 3311, 3285, 3302, 3313, 3312, 3306, 3308, 3309, 496, 493, 508, 500, 1153, 1180, 1165, 1157, 1214, 1165, 1178, 1179, 1153, 1159, 1158, 1785, 1784, 1770, 1665, 1684, 1071, 1075, 467, 463, 3296, 3297, 3315, 3224, 3213, 2780, 2752, 1838, 1527, 527, 2061, 2301, 1427 };
    }

    static {
        // Registration with Static runs first, then the table is filled, once when the class is
        // initialized.
        Static.regClass(166);
        cinitclone();
    }
}
