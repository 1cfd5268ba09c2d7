/*
 * Parses a delimited text entry into an object holding a name and six integer fields, reports how
 * a current value compares with limits on either side, and formats the entry back into labelled
 * text. It also wraps javax.microedition.rms record stores so a byte, a string or a byte array can
 * be written to and read from a store by name. Every separator, label, store-name prefix and
 * encoding name is produced at run time by passing the static short table and three key-derived
 * ints to one of several decode helpers. The static initializer fills that table and clears()
 * drops it. Each RecordStore call and each decode goes through a helper that runs only when a
 * guard value from another class passes a sign test.
 */
package game;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Item5 {
    /**
     * Set from the argument passed to loadRecord; no other code shown here writes it.
     */
    public Tile3 owner;
    public String name;
    public int index;
    /**
     * Parsed from field 1 of the split entry; index and limit come from fields 2 and 3.
     */
    public int total;
    public int limit;
    public int start;
    /**
     * Parsed from field 4 of the split entry; start and end come from fields 5 and 6, and all
     * three keep 0 when that parsing fails early.
     */
    public int offset;
    public int end;

    /**
     * Reset by clears(); no other code shown here writes count, timestamp or dirty.
     */
    public static int count;
    public static long timestamp;
    public static boolean dirty;

    /**
     * Source of every decoded string in this class; each decode call passes the whole table plus
     * three ints, and the table is null after clears().
     */
    private static short[] shortTable;

    static {
                // Runs once when the class is first loaded, so the table exists before any static
                // method can decode from it.
                Static.regClass(166);
                initShortTable();
    }

    /**
     * Public, so the table can be rebuilt after clears() has set it to null.
     */
    public static void initShortTable() {
        shortTable = new short[] {
            1077, 628, 624, 581, 635, 616, 616, 629, 621, 1893, 1889, 1876, 1902, 1901, 1901, 1902,
            1896, 1919, 2535, 2531, 2518, 2528, 2532, 2536, 2542, 2540, 1079, 1075, 1030, 1065, 1080,
            1067, 1069, 536, 540, 553, 517, 541, 543, 538, 538, 2064, 2069, 2048, 2069, 2090,
            2095, 2106, 2095, 2072, 2091, 2108, 2109, 2087, 2081, 2080, 1360, 1372, 1357, 448, 460,
            477, 507, 456, 479, 478, 452, 450, 451, 1216, 1240, 1242, 1247, 1247, 3304, 3306,
            3311, 3311, 3285, 3302, 3313, 3312, 3306, 3308, 3309, 496, 493, 508, 500, 1153, 1180,
            1165, 1157, 1214, 1165, 1178, 1179, 1153, 1159, 1158, 1785, 1784, 1770, 1665, 1684, 1071,
            1075, 467, 463, 3296, 3297, 3315, 3224, 3213, 2780, 2752, 1838, 1527, 527, 2061, 2301,
            1427
        };
    }

    /**
     * Builds an item from one delimited line: split on a decoded separator, take field 0 as the
     * name, then parse the numbers in two independent groups so a short line still keeps what
     * parsed before the failure. Returns null when both checked counts are 0, so callers must test
     * the result.
     */
    public static Item5 loadRecord(Tile3 owner, String data) {
        Item5 item = new Item5();
        item.owner = owner;
                        short[] shortTableLocal = getShortTable();
                        int key_for_get_int = toInt(Lookups.lookupKey());
        // Each decode argument is a constant XORed with an int taken from a key object; the
        // separator is decoded again on every call rather than cached.
        String[] parts = Lookups.split(data, decodeByDecoder(shortTableLocal, 0x1aa73e ^ toInt(StringPool.poolKey()), 0x1ac1e8 ^ toInt(Drawing.drawingKey()), 0x1ab2b3 ^ key_for_get_int));
        item.name = parts[0];

        // Assignments run in order, so if field 2 fails to parse, total keeps its parsed value and
        // index and limit stay 0.
        try {
            item.total = Lookups.parseInt(parts[1]);
            item.index = Lookups.parseInt(parts[2]);
            item.limit = Lookups.parseInt(parts[3]);
        } catch (Exception e) {
            item.offset = 0;
            item.start = 0;
        }

        // With only four fields, reading parts[4] throws, so offset and start are set to 0 and end
        // keeps its default 0, while the name and the first three numbers remain.
        try {
            item.offset = Lookups.parseInt(parts[4]);
            item.start = Lookups.parseInt(parts[5]);
            item.end = Lookups.parseInt(parts[6]);
        } catch (Exception ex) {
            item.offset = 0;
            item.start = 0;
        }

        // An entry with neither range set is dropped.
        if (ConstantLookup.totalOf(item) == 0 && StringTable.indexOf(item) == 0) {
            // Dropped entries are reported as null, not thrown.
            return null;
        }
        return item;
    }

    /**
     * True only when the total check is positive and the trimmed current value, parsed as an int,
     * is above the drawing limit.
     */
    public boolean hasNext() {
        return ConstantLookup.totalOf(this) > 0
           && Lookups.parseIntValue(Lookups.trimValue(StringPool.rawOf(this))) > Drawing.drawingLimit(this);
    }

    /**
     * The mirror of hasNext: needs a positive index and a current value below the length.
     */
    public boolean hasPrevious() {
        return StringTable.indexOf(this) > 0
           && Lookups.parseIntValue(Lookups.trimValue(StringPool.rawOf(this))) < StringTable2.lengthOf(this);
    }

    /**
     * Positive in the same cases where hasNext is true; for example current 12 and limit 10 give
     * 2, while current 8 gives 0.
     */
    public int remainingAfter() {
        if (ConstantLookup.totalOf(this) <= 0) return 0;
        int current = Lookups.parseIntValue(Lookups.trimValue(StringPool.rawOf(this)));
        return current > Drawing.drawingLimit(this) ? current - Drawing.drawingLimit(this) : 0;
    }

    /**
     * For example, length 10 and current 7 give 3; a current of 10 or more, or an index of 0 or
     * less, gives 0.
     */
    public int remainingBefore() {
        if (StringTable.indexOf(this) <= 0) return 0;
        int current = Lookups.parseIntValue(Lookups.trimValue(StringPool.rawOf(this)));
        return current < StringTable2.lengthOf(this) ? StringTable2.lengthOf(this) - current : 0;
    }

    /**
     * Starts from the name with flags appended, then appends six decoded labels, each followed by
     * one number, into a single buffer that becomes the result.
     */
    public String formatEntry() {
        StringBuffer sb = new StringBuffer(ConstantLookup.appendFlags(StringPool.nameOf(this)));
                        short[] shortTableLocal = getShortTable();
                        int key_for_get_int = toInt(Drawing.drawingKey12());
                        // Each step fetches the table again and reuses key_for_get_int for the
                        // third key; the numbers follow in this order: index, total, drawing
                        // limit, table count, table index, length.
                        sb = Lookups.appendString(sb, decodeByTable2(shortTableLocal, 0xdce8 ^ toInt(Lookups.lookupKey13()), 0x1aab40 ^ toInt(Lookups.lookupKey6()), 0x1abd6c ^ key_for_get_int)); sb = Drawing.appendBuffer(sb, Lookups.indexOf(this));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Drawing.drawingKey13());
                        sb = Lookups.appendString(sb, decodeByPool(shortTableLocal, 0x1ac270 ^ toInt(Drawing.drawingKey14()), 0x1abe49 ^ toInt(StringPool.poolKey9()), 0x1aaaf7 ^ key_for_get_int)); sb = Drawing.appendBuffer(sb, ConstantLookup.totalOf(this));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(ConstantLookup.constantKey8());
                        sb = Lookups.appendString(sb, decodeByConstants(shortTableLocal, 0x1aab2b ^ toInt(StringTable.tableKey6()), 0x1ab721 ^ toInt(Lookups.lookupKey14()), 0x1ab4f2 ^ key_for_get_int)); sb = Drawing.appendBuffer(sb, Drawing.drawingLimit(this));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(StringPool.poolKey10());
                        sb = Lookups.appendString(sb, decodeByTable2(shortTableLocal, 0x1aaebf ^ toInt(Flags.flagKey8()), 0x1aa73f ^ toInt(StringPool.poolKey()), 0x1ac944 ^ key_for_get_int)); sb = Drawing.appendBuffer(sb, StringTable2.tableCount(this));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Lookups.lookupKey15());
                        sb = Lookups.appendString(sb, decodeByTable(shortTableLocal, 0x1ac910 ^ toInt(StringTable.tableKey7()), 0x1aa722 ^ toInt(Flags.flagKey9()), 0x1aa3b9 ^ key_for_get_int)); sb = Drawing.appendBuffer(sb, StringTable.indexOf(this));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Lookups.lookupKey16());
                        sb = Lookups.appendString(sb, decodeByDecoder(shortTableLocal, 0x1ab213 ^ toInt(Lookups.lookupKey17()), 0x1aba43 ^ toInt(StringTable.tableKey8()), 0x1aa213 ^ key_for_get_int)); sb = Drawing.appendBuffer(sb, StringTable2.lengthOf(this));
                return Lookups.bufferToString(sb);
    }

    public static InputStream openResource(String resourceName) {
        // Looks up the named resource relative to a stream chosen from a pool resource name.
        return Lookups.getResource(Flags.resourceStream(StringPool.resourceName()), resourceName);
    }

    // Deletes a fixed set of record stores whose names are decoded from the short table.
    public static void deleteAllStores() {
                        // Each step decodes a store name and passes it to removeStore; because
                        // deleteStore swallows errors, a store that is missing does not stop the
                        // remaining deletions.
                        short[] shortTableLocal = getShortTable();
                        int key_for_get_int = toInt(Drawing.drawingKey2());
                        removeStore(decodeByTable(shortTableLocal, 0x1ac9c2 ^ toInt(Drawing.drawingKey3()), 0x1abacb ^ toInt(Drawing.drawingKey4()), 0x1ab0f8 ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(StringTable2.table2Key());
                        removeStore(decodeByDecoder(shortTableLocal, 0x1aae8d ^ toInt(StringPool.poolKey2()), 0x1aab0c ^ toInt(Flags.flagKey()), 0x1ab409 ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Flags.flagKey2());
                        removeStore(decodeByTable2(shortTableLocal, 0xdcb1 ^ toInt(Drawing.drawingKey5()), 0x1ac58e ^ toInt(StringTable2.table2Key2()), 0x1aa2cd ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(StringTable.tableKey());
                        removeStore(decodeByTable2(shortTableLocal, 0x1ac97c ^ toInt(Lookups.lookupKey2()), 0x1ac56a ^ toInt(Lookups.lookupKey3()), 0x1ab252 ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Flags.flagKey3());
                        removeStore(decodeByLookups(shortTableLocal, 0x1ac926 ^ toInt(Lookups.lookupKey4()), 0x1aa7c9 ^ toInt(Drawing.drawingKey6()), 0x1ac7be ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(ConstantLookup.constantKey());
                        removeStore(decodeByTable(shortTableLocal, 0x1aba8d ^ toInt(StringPool.poolKey3()), 0x1ab645 ^ toInt(Drawing.drawingKey7()), 0x1aafcf ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Lookups.lookupKey5());
                        removeStore(decodeByDecoder(shortTableLocal, 0x1aab6c ^ toInt(Lookups.lookupKey6()), 0xdc70 ^ toInt(ConstantLookup.constantKey2()), 0x1acd49 ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Drawing.drawingKey8());
                        removeStore(decodeByConstants(shortTableLocal, 0xdd38 ^ toInt(Flags.flagKey4()), 0x1ac5a8 ^ toInt(ConstantLookup.constantKey3()), 0x1ab3c2 ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Lookups.lookupKey7());
                        removeStore(decodeByLookups(shortTableLocal, 0x1aabfb ^ toInt(Lookups.lookupKey8()), 0x1ac26c ^ toInt(StringTable2.table2Key3()), 0x74c ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Lookups.lookupKey3());
                        removeStore(decodeByConstants(shortTableLocal, 0x1abe26 ^ toInt(StringPool.poolKey4()), 0x1ab28c ^ toInt(StringTable.tableKey2()), 0x1ac1de ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(Lookups.lookupKey9());
                        removeStore(decodeByConstants(shortTableLocal, 0x1abad4 ^ toInt(Drawing.drawingKey9()), 0x1ab6c8 ^ toInt(Lookups.lookupKey10()), 0xd0e6 ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(StringPool.poolKey5());
                        removeStore(decodeByLookups(shortTableLocal, 0x1ac99c ^ toInt(StringTable2.table2Key4()), 0x1abadb ^ toInt(Drawing.drawingKey10()), 0xddc4 ^ key_for_get_int));
                        shortTableLocal = getShortTable();
                        key_for_get_int = toInt(ConstantLookup.constantKey4());
                        removeStore(decodeByTable2(shortTableLocal, 0x1ac8b7 ^ toInt(Lookups.lookupKey11()), 0xdc4e ^ toInt(ConstantLookup.constantKey5()), 0x1abe75 ^ key_for_get_int));
    }

    /**
     * Stores one byte, so only the low 8 bits survive; for example 300 is stored as 44. Any
     * failure is ignored.
     */
    public static void writeByte(String recordName, int value) {
        try {
            byte[] buf = { (byte) value };
            ConstantLookup.storeBytes(recordName, buf);
        } catch (Exception ignored) {}
    }

    /**
     * Returns -1 when no data is found; the byte is sign-extended, so a stored 200 reads back as
     * -56.
     */
    public static int readFirstByte(String recordName) {
        byte[] buf = StringPool.getBytes(recordName);
        return buf == null ? -1 : buf[0];
    }

    /**
     * Converts the string to bytes with a decoded second argument, then stores them. Failures are
     * printed, not thrown.
     */
    public static void writeString(String recordName, String value) {
        try {
                        short[] shortTableLocal = getShortTable();
                        int key_for_get_int = toInt(Drawing.drawingKey11());
                        String decodedStr = decodeByConstants(shortTableLocal, 0x1abaa7 ^ toInt(Drawing.drawingKey4()), 0x1ac54c ^ toInt(StringPool.poolKey6()), 0x1acf04 ^ key_for_get_int);
                byte[] data = ConstantLookup.toBytes(value, decodedStr);
            ConstantLookup.storeBytes(recordName, data);
        } catch (Exception e) {
            Lookups.printStackTrace(e);
        }
    }

    /**
     * Returns null when nothing is stored. Otherwise it decodes the bytes with a decoded encoding
     * name.
     */
    public static String readString(String recordName) {
        byte[] data = StringPool.getBytes(recordName);
        if (data == null) {
            return null;
        }
        try {
                        short[] shortTableLocal = getShortTable();
                        int key_for_get_int = toInt(StringTable.tableKey4());
                        String decodedStr = decodeByConstants(shortTableLocal, 0x1ab20c ^ toInt(Flags.flagKey6()), 0x1ac50f ^ toInt(Flags.flagKey7()), 0x1ab171 ^ key_for_get_int);
                // An unsupported encoding name throws, and the catch below falls back to the
                // platform default encoding.
                return new String(data, decodedStr);
        } catch (Exception ignored) {
            return new String(data);
        }
    }

    /**
     * The store name is a decoded prefix followed by recordName; a failure such as a store that
     * does not exist is ignored.
     */
    private static void deleteStore(String recordName) {
        try {
                        short[] shortTableLocal = getShortTable();
                        int key_for_get_int = toInt(StringPool.poolKey8());
                        StringBuffer recordStoreName = new StringBuffer(decodeByTable2(shortTableLocal, 0x1aab29 ^ toInt(ConstantLookup.constantKey7()), 0x1aa73f ^ toInt(StringTable.tableKey5()), 0x1acfa1 ^ key_for_get_int));
            deleteRecordStore(Lookups.bufferToString(Lookups.appendString(recordStoreName, recordName)));
        } catch (Exception ignored) {}
    }

    /**
     * Keeps a store's data in record ID 1: opening creates the store if needed, and in RMS the
     * first record added to an empty store gets ID 1, which later calls then overwrite.
     */
    public static void writeBytes(String recordName, byte[] data) {
        try {
                        short[] shortTableLocal = getShortTable();
                        int key_for_get_int = toInt(StringTable2.table2Key5());
                        StringBuffer recordStoreName = new StringBuffer(decodeByTable(shortTableLocal, 0x1aaf14 ^ toInt(Lookups.lookupKey12()), 0xdc99 ^ toInt(StringTable2.table2Key6()), 0x1aa35c ^ key_for_get_int));
            RecordStore store = openStore(Lookups.bufferToString(Lookups.appendString(recordStoreName, recordName)), true);
            try {
                if (recordCount(store) > 0) {
                    // A null data array throws here; the finally block still closes the store and
                    // the outer catch absorbs the error.
                    setRecord(store, 1, data, 0, data.length);
                } else {
                    appendRecord(store, data, 0, data.length);
                }
            } finally {
                // The store is closed even when the write fails, and the exception is swallowed.
                closeStore(store);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Opens without creating, so reading a store that was never written throws and yields null
     * instead of creating an empty store.
     */
    public static byte[] readBytes(String recordName) {
        byte[] result = null;
        try {
                        short[] shortTableLocal = getShortTable();
                        int key_for_get_int = toInt(ConstantLookup.constantKey6());
                        // The prefix here is decoded through decodeByPool while writeBytes uses
                        // decodeByTable, each with its own keys.
                        StringBuffer recordStoreName = new StringBuffer(decodeByPool(shortTableLocal, 0x1ac58b ^ toInt(StringTable.tableKey3()), 0x1aa7bb ^ toInt(Flags.flagKey5()), 0x1ab3c6 ^ key_for_get_int));
            RecordStore store = openStore(Lookups.bufferToString(Lookups.appendString(recordStoreName, recordName)), false);
            try {
                result = getRecordBytes(store, 1);
            } finally {
                closeStore(store);
            }
        } catch (Exception ignored) {
            result = null;
        }
        return result;
    }

    /**
     * After this, getShortTable hands null to the decoders until initShortTable is called again.
     */
    public static void clears() {
        shortTable = null;
        dirty = false;
        timestamp = 0L;
        count = 0;
    }

    /**
     * Converts a key object through StringTable2.toInteger when the pool guard is not negative;
     * otherwise every key becomes 0.
     */
    public static int toInt(Object o) {
        return StringPool.poolKey7() >= 0 ? StringTable2.toInteger(o) : 0;
    }

    public static int recordCount(Object o) throws RecordStoreException {
        // When the guard fails this reports 0 records, which makes writeBytes add a record instead
        // of overwriting record 1.
        return StringDecoder.decoderKey() <= 0 ? ((javax.microedition.rms.RecordStore)o).getNumRecords() : 0;
    }

    public static void setRecord(Object o, int i, Object b, int i2, int i3) throws RecordStoreException {
        // When constantCount() is negative the write is skipped silently.
        if (ConstantLookup.constantCount() >= 0) ((javax.microedition.rms.RecordStore)o).setRecord(i, (byte[]) b, i2, i3);
    }

    public static void deleteRecordStore(Object o) {
        // Deletes only when drawingKey15() is positive; otherwise nothing happens and nothing is
        // thrown.
        if (Drawing.drawingKey15() > 0) RecordStore.deleteRecordStore((String)o);
    }

    public static int appendRecord(Object o, Object b, int i, int i2) throws RecordStoreException {
        // Returns the new record ID from addRecord, or 0 without writing when constantCount() is
        // not positive.
        return ConstantLookup.constantCount() > 0 ? ((javax.microedition.rms.RecordStore)o).addRecord((byte[]) b, i, i2) : 0;
    }

    public static RecordStore openStore(Object name, boolean createIfNecessary) {
        // Returns null instead of a store when the guard fails; callers use the result unchecked,
        // so the failure shows up in their catch blocks.
        return StringTable2.table2Key7() < 0 ? RecordStore.openRecordStore((String)name, createIfNecessary) : null;
    }

    public static void closeStore(Object o) throws RecordStoreException {
        // Closes only when decoderKey() is negative, so the finally blocks in writeBytes and
        // readBytes depend on this guard to release the store.
        if (StringDecoder.decoderKey() < 0) ((javax.microedition.rms.RecordStore)o).closeRecordStore();
    }

    public static byte[] getRecordBytes(Object o, int i) throws RecordStoreException {
        // Fetches record i, or returns null without reading when lookupCount() is not negative.
        return Lookups.lookupCount() < 0 ? ((javax.microedition.rms.RecordStore)o).getRecord(i) : null;
    }

    public static short[] getShortTable() {
        // Returns the shared table itself, not a copy, when drawingKey15() is not negative.
        return Drawing.drawingKey15() >= 0 ? shortTable : null;
    }

    public static String decodeByConstants(Object o, int i, int i2, int i3) {
        // Each decode helper casts its first argument to short[] and forwards the three ints to a
        // decoder in another class, returning null when its own guard fails.
        return StringPool.poolKey7() > 0 ? ConstantLookup.decodeConstants((short[]) o, i, i2, i3) : null;
    }

    public static String decodeByLookups(Object o, int i, int i2, int i3) {
        return ConstantLookup.constantCount() >= 0 ? Lookups.decodeLookups((short[]) o, i, i2, i3) : null;
    }

    public static String decodeByDecoder(Object o, int i, int i2, int i3) {
        return Lookups.lookupCount() < 0 ? StringDecoder.decode((short[]) o, i, i2, i3) : null;
    }

    public static String decodeByTable(Object o, int i, int i2, int i3) {
        return StringTable2.table2Key7() < 0 ? StringTable.decodeTable((short[]) o, i, i2, i3) : null;
    }

    public static String decodeByPool(Object o, int i, int i2, int i3) {
        return ConstantLookup.constantCount() > 0 ? StringPool.decodePool((short[]) o, i, i2, i3) : null;
    }

    public static String decodeByTable2(Object o, int i, int i2, int i3) {
        return StringDecoder.decoderKey() < 0 ? StringTable2.decodeTable2((short[]) o, i, i2, i3) : null;
    }

    public static void removeStore(Object string) {
        // Deletion needs lookupCount() to be 0 or less; deleteAllStores sends every name through
        // this check.
        if (Lookups.lookupCount() <= 0) {
            deleteStore((String) string);
        }
    }

}
