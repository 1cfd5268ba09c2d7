/*
 * Parses a delimited text line into a slot that holds one name and six integers, and reports how
 * far the slot's key value sits above or below limits computed in other classes. It also wraps
 * javax.microedition.rms.RecordStore to write, read and delete one-record stores, each named by a
 * decoded prefix followed by a key. Every text constant is built at run time by one of the decode
 * helpers from the shared xorKeys table. Each call passes a start, a length and a key, each XORed
 * with a value from toInt. Each low-level helper at the end of the class acts only when a flag
 * from another class passes its check; otherwise it returns null or zero, or does nothing. The
 * static initializer fills xorKeys, and clears drops it again.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public class SaveSlot {
    public static int counter;
    public static boolean dirty;
    public static long timestamp;
    /**
     * Character table that is passed to every decode call. cinitclone sets it and clears sets it
     * to null.
     */
    private static short[] xorKeys;
    public String name;
    public int score;
    public int stage;
    public int lives;
    public int bestScore;
    public int hits;
    public int misses;
    /**
     * Set by load to the item passed in alongside the parsed line.
     */
    public ItemInfo owner;

    /**
     * True when guardA is positive and the store key, normalized and converted to an int, exceeds
     * limitA. countAhead applies the same test.
     */
    public boolean hasNext() {
        return ConstantsHolder.guardA(this) > 0
               && ValueLookup.toIntValue(ValueLookup.normalize(MainAccess.storeKey(this))) 
               > Strings.limitA(this);
    }

    /**
     * Mirror of hasNext: guardB must be positive and the key value must be below limitB.
     */
    public boolean hasPrevious() {
        return StringTable.guardB(this) > 0
               && ValueLookup.toIntValue(ValueLookup.normalize(MainAccess.storeKey(this))) < Controls.limitB(this);
    }

    /**
     * Returns the amount by which the key value exceeds limitA, under the same condition as
     * hasNext, and 0 otherwise. For example, a key value of 12 with a limit of 9 gives 3.
     */
    public int countAhead() {
        return ConstantsHolder.guardA(this) > 0
               && ValueLookup.toIntValue(ValueLookup.normalize(MainAccess.storeKey(this))) 
               > Strings.limitA(this) 
               ? ValueLookup.toIntValue(ValueLookup.normalize(MainAccess.storeKey(this))) - Strings.limitA(this)
               : 0;
    }

    /**
     * Returns limitB minus the key value when guardB is positive and the key value is below the
     * limit, and 0 otherwise. For example, a key value of 4 with a limit of 10 gives 6.
     */
    public int countBehind() {
        return StringTable.guardB(this) > 0
               && ValueLookup.toIntValue(ValueLookup.normalize(MainAccess.storeKey(this))) < Controls.limitB(this)
               ? Controls.limitB(this) - ValueLookup.toIntValue(ValueLookup.normalize(MainAccess.storeKey(this)))
               : 0;
    }

    public static SaveSlot load(ItemInfo itemOwner, String line) {
        SaveSlot slot = new SaveSlot();
        slot.owner = itemOwner;
        // The line is split on a decoded separator. fields[0] is read with no check, so the split
        // must yield at least one entry.
        String[] fields = ValueLookup.splitFields(
            line, decodeThird(getXorKeys(), 0x1aa73e ^ toInt(MainAccess.seedA()), 
                                    0x1ac1e8 ^ toInt(Strings.seedB()), 0x1ab2b3 ^ toInt(ValueLookup.keyA()))
        );
        slot.name = fields[0];

        // If one of fields 1 to 3 is missing or not a number, the fields parsed before it keep
        // their values and the rest stay at their default of 0.
        try {
            slot.score = ValueLookup.parseInt(fields[1]);
            slot.stage = ValueLookup.parseInt(fields[2]);
            slot.lives = ValueLookup.parseInt(fields[3]);
        } catch (Exception e) {
            slot.hits = 0;
            slot.bestScore = 0;
        }

        // Fields 4 to 6 are optional. Any failure here leaves all three at 0: the catch clears the
        // two that may already be set, and misses is parsed last.
        try {
            slot.hits = ValueLookup.parseInt(fields[4]);
            slot.bestScore = ValueLookup.parseInt(fields[5]);
            slot.misses = ValueLookup.parseInt(fields[6]);
        } catch (Exception e) {
            slot.hits = 0;
            slot.bestScore = 0;
        }

        // The slot is returned only if guardA or guardB is non-zero. Otherwise the caller gets
        // null and must handle it.
        return ConstantsHolder.guardA(slot) != 0 || StringTable.guardB(slot) != 0 ? slot : null;
    }

    /**
     * Starts with the encoded name and then appends six pairs of a decoded label and a value, in
     * this order: textOf, guardA, limitA, seedBT, guardB and limitB.
     */
    public String describe() {
        StringBuffer buffer = new StringBuffer(ConstantsHolder.encodeName(MainAccess.nameOf(this)));
        buffer = Strings.nextBuffer(
            ValueLookup.appendText(
                buffer,
                decodeFifth(
                    getXorKeys(), 0xdce8 ^ toInt(ValueLookup.seedBE()), 0x1aab40 ^ toInt(ValueLookup.seedBF()), 0x1abd6c ^ toInt(Strings.seedBD())
                )
            ),
            ValueLookup.textOf(this)
        );
        buffer = Strings.nextBuffer(
            ValueLookup.appendText(
                buffer,
                decodeFirst(
                    getXorKeys(), 0x1ac270 ^ toInt(Strings.seedBV()), 0x1abe49 ^ toInt(MainAccess.seedBU()), 0x1aaaf7 ^ toInt(Strings.seedBK())
                )
            ),
            ConstantsHolder.guardA(this)
        );
        buffer = Strings.nextBuffer(
            ValueLookup.appendText(
                buffer,
                decodeSecond(
                    getXorKeys(), 0x1aab2b ^ toInt(StringTable.seedBG()), 0x1ab721 ^ toInt(ValueLookup.seedBH()), 0x1ab4f2 ^ toInt(ConstantsHolder.seedBS())
                )
            ),
            Strings.limitA(this)
        );
        buffer = Strings.nextBuffer(
            ValueLookup.appendText(
                buffer,
                decodeFifth(
                    getXorKeys(), 0x1aaebf ^ toInt(StringTable2.seedBJ()), 0x1aa73f ^ toInt(MainAccess.seedA()), 0x1ac944 ^ toInt(MainAccess.seedBI())
                )
            ),
            Controls.seedBT(this)
        );
        buffer = Strings.nextBuffer(
            ValueLookup.appendText(
                buffer,
                decodeFourth(
                    getXorKeys(), 0x1ac910 ^ toInt(StringTable.seedBL()), 0x1aa722 ^ toInt(StringTable2.seedBM()), 0x1aa3b9 ^ toInt(ValueLookup.seedBN())
                )
            ),
            StringTable.guardB(this)
        );
        buffer = Strings.nextBuffer(
            ValueLookup.appendText(
                buffer,
                decodeThird(
                    getXorKeys(), 0x1ab213 ^ toInt(ValueLookup.seedBQ()), 0x1aba43 ^ toInt(StringTable.seedBP()), 0x1aa213 ^ toInt(ValueLookup.seedBO())
                )
            ),
            Controls.limitB(this)
        );
        return ValueLookup.bufferToString(buffer);
    }

    /**
     * Opens path as a stream through the source returned by StringTable2.streamSource.
     */
    public static InputStream openResource(String path) {
        return ValueLookup.openStream(StringTable2.streamSource(MainAccess.seedC()), path);
    }

    /**
     * Passes thirteen decoded names, one after another, to removeStore. Each store is deleted only
     * when ValueLookup.flag() is not positive, and a failed deletion is swallowed, so the later
     * ones still run.
     */
    public static void loadKeys() {
        removeStore(decodeFourth(getXorKeys(), 0x1ac9c2 ^ toInt(Strings.seedF()), 0x1abacb ^ toInt(Strings.seedG()), 0x1ab0f8 ^ toInt(Strings.seedK())));
        removeStore(decodeThird(getXorKeys(), 0x1aae8d ^ toInt(MainAccess.seedI()), 0x1aab0c ^ toInt(StringTable2.seedJ()), 0x1ab409 ^ toInt(Controls.seedH())));
        removeStore(decodeFifth(getXorKeys(), 0xdcb1 ^ toInt(Strings.seedL()), 0x1ac58e ^ toInt(Controls.seedM()), 0x1aa2cd ^ toInt(StringTable2.seedD())));
        removeStore(decodeFifth(getXorKeys(), 0x1ac97c ^ toInt(ValueLookup.seedO()), 0x1ac56a ^ toInt(ValueLookup.seedP()), 0x1ab252 ^ toInt(StringTable.seedN())));
        removeStore(decodeSixth(getXorKeys(), 0x1ac926 ^ toInt(ValueLookup.seedR()), 0x1aa7c9 ^ toInt(Strings.seedS()), 0x1ac7be ^ toInt(StringTable2.seedQ())));
        removeStore(decodeFourth(getXorKeys(), 0x1aba8d ^ toInt(MainAccess.seedU()), 0x1ab645 ^ toInt(Strings.seedV()), 0x1aafcf ^ toInt(ConstantsHolder.seedT())));
        removeStore(decodeThird(getXorKeys(), 0x1aab6c ^ toInt(ValueLookup.seedBF()), 0xdc70 ^ toInt(ConstantsHolder.seedX()), 0x1acd49 ^ toInt(ValueLookup.seedW())));
        removeStore(decodeSecond(getXorKeys(), 0xdd38 ^ toInt(StringTable2.seedZ()), 0x1ac5a8 ^ toInt(ConstantsHolder.seedAA()), 0x1ab3c2 ^ toInt(Strings.seedY())));
        removeStore(decodeSixth(getXorKeys(), 0x1aabfb ^ toInt(ValueLookup.seedAC()), 0x1ac26c ^ toInt(Controls.seedAD()), 0x74c ^ toInt(ValueLookup.seedAB())));
        removeStore(decodeSecond(getXorKeys(), 0x1abe26 ^ toInt(MainAccess.seedAF()), 0x1ab28c ^ toInt(StringTable.seedAE()), 0x1ac1de ^ toInt(ValueLookup.seedP())));
        removeStore(decodeSecond(getXorKeys(), 0x1abad4 ^ toInt(Strings.seedAH()), 0x1ab6c8 ^ toInt(ValueLookup.seedAI()), 0xd0e6 ^ toInt(ValueLookup.seedAG())));
        removeStore(decodeSixth(getXorKeys(), 0x1ac99c ^ toInt(Controls.seedAK()), 0x1abadb ^ toInt(Strings.seedAL()), 0xddc4 ^ toInt(MainAccess.seedAJ())));
        removeStore(decodeFifth(getXorKeys(), 0x1ac8b7 ^ toInt(ValueLookup.seedAN()), 0xdc4e ^ toInt(ConstantsHolder.seedAO()), 0x1abe75 ^ toInt(ConstantsHolder.seedAM())));
    }

    /**
     * Stores only the low eight bits of value; for example, 300 is stored as 44. Any error is
     * ignored.
     */
    public static void writeByte(String key, int value) {
        try {
            ConstantsHolder.putBytes(key, new byte[]{(byte)value});
        } catch (Exception e) {
        }
    }

    /**
     * Converts value to bytes through ConstantsHolder.encodeBytes, using a decoded second
     * argument, and stores them under key. Unlike writeByte, this method logs failures.
     */
    public static void writeString(String key, String value) {
        try {
            ConstantsHolder.putBytes(
                key,
                ConstantsHolder.encodeBytes(
                    value,
                    decodeSecond(
                        getXorKeys(), 0x1abaa7 ^ toInt(Strings.seedG()), 0x1ac54c ^ toInt(MainAccess.seedAQ()), 0x1acf04 ^ toInt(Strings.seedAP())
                    )
                )
            );
        } catch (Exception e) {
            ValueLookup.logError(e);
        }
    }

    public static void writeRecord(String key, byte[] data) {
        // Declared outside the try so that finally can close whatever store was opened.
        RecordStore store = null;
        try {
            // The store name is a decoded prefix followed by key, so each key gets its own store.
            // Passing true creates the store if it is absent.
            store = openStore(
                ValueLookup.bufferToString(
                    ValueLookup.appendText(
                        new StringBuffer(
                            decodeFourth(
                                getXorKeys(), 0x1aaf14 ^ toInt(ValueLookup.seedAS()), 0xdc99 ^ toInt(Controls.seedAT()), 0x1aa35c ^ toInt(Controls.seedAR())
                            )
                        ),
                        key
                    )
                ),
                true
            );
            // A fresh store has no records, so the first write adds one, which gets id 1. Later
            // writes overwrite record 1 in place, so the store holds a single record.
            if (countRecords(store) > 0) {
                replaceRecord(store, 1, data, 0, data.length);
            } else {
                addRecord(store, data, 0, data.length);
            }
        } catch (Exception e) {
        } finally {
            // The store is closed on every path, also when a record call throws.
            if (store != null) {
                try {
                    closeStore(store);
                } catch (Exception e) {
                }
            }
        }
    }

    public static byte[] readRecord(String key) {
        byte[] data;
        RecordStore store = null;
        try {
            // Opened with create set to false, so a missing store throws and the method returns
            // null. Otherwise the result is the bytes of record 1.
            store = openStore(
                ValueLookup.bufferToString(
                    ValueLookup.appendText(
                        new StringBuffer(
                            decodeFirst(
                                getXorKeys(), 0x1ac58b ^ toInt(StringTable.seedAV()), 0x1aa7bb ^ toInt(StringTable2.seedAW()), 0x1ab3c6 ^ toInt(ConstantsHolder.seedBB())
                            )
                        ),
                        key
                    )
                ),
                false
            );
            // Any failure while opening or fetching, such as a missing record 1, falls through to
            // the catch, which returns null.
            data = fetchRecord(store, 1);
        } catch (Exception e) {
            data = null;
        } finally {
            if (store != null) {
                try {
                    closeStore(store);
                } catch (Exception e) {
                }
            }
        }

        return data;
    }

    /**
     * Returns null when toBytes yields no bytes. Otherwise it builds a String using the decoded
     * charset name.
     */
    public static String decodeString(String key) {
        byte[] data = MainAccess.toBytes(key);
        if (data == null) {
            return null;
        } else {
            try {
                return new String(
                    data,
                    decodeSecond(
                        getXorKeys(), 0x1ab20c ^ toInt(StringTable2.seedAY()), 0x1ac50f ^ toInt(StringTable2.seedAZ()), 0x1ab171 ^ toInt(StringTable.seedBC())
                    )
                );
            } catch (Exception e) {
                // If that charset is not supported or decoding throws, the same bytes are decoded
                // with the platform default charset.
                return new String(data);
            }
        }
    }

    /**
     * Returns -1 when there are no bytes. Otherwise it returns the first byte sign-extended, so a
     * stored 200 reads back as -56. A non-null array must hold at least one byte.
     */
    public static int firstByte(String key) {
        byte[] data = MainAccess.toBytes(key);
        return data == null ? -1 : data[0];
    }

    /**
     * Deletes the store named by a decoded prefix plus key. A missing store, or any other failure,
     * is ignored.
     */
    private static void deleteStore(String key) {
        try {
            deleteRecordStore(
                ValueLookup.bufferToString(
                    ValueLookup.appendText(
                        new StringBuffer(
                            decodeFifth(
                                getXorKeys(), 0x1aab29 ^ toInt(ConstantsHolder.seedBW()), 0x1aa73f ^ toInt(StringTable.seedAX()), 0x1acfa1 ^ toInt(MainAccess.seedBA())
                            )
                        ),
                        key
                    )
                )
            );
        } catch (Exception e) {
        }
    }

    static {
        // Calls Static.regClass with 166 before the decode table is filled.
        Static.regClass(166);
        cinitclone();
    }

    /**
     * Assigns a fresh table to xorKeys each time it runs, so calling it after clears makes the
     * decode calls work again.
     */
    public static void cinitclone() {
        // encoded character table read by the decode helpers
        xorKeys = new short[]{
            1077, 628, 624, 581, 635, 616, 616, 629, 621, 1893, 1889, 1876, 1902, 1901, 1901, 1902, 1896, 1919, 2535, 2531, 2518, 2528, 2532, 2536,
            2542, 2540, 1079, 1075, 1030, 1065, 1080, 1067, 1069, 536, 540, 553, 517, 541, 543, 538, 538, 2064, 2069, 2048, 2069, 2090, 2095,
            2106, 2095, 2072, 2091, 2108, 2109, 2087, 2081, 2080, 1360, 1372, 1357, 448, 460, 477, 507, 456, 479, 478, 452, 450, 451, 1216, 1240,
            1242, 1247, 1247, 3304, 3306, 3311, 3311, 3285, 3302, 3313, 3312, 3306, 3308, 3309, 496, 493, 508, 500, 1153, 1180, 1165, 1157, 1214,
            1165, 1178, 1179, 1153, 1159, 1158, 1785, 1784, 1770, 1665, 1684, 1071, 1075, 467, 463, 3296, 3297, 3315, 3224, 3213, 2780, 2752, 1838,
            1527, 527, 2061, 2301, 1427
        };
    }

    /**
     * The key is typed as Object but cast to String, so any other type throws ClassCastException.
     */
    public static void removeStore(Object key) {
        if (ValueLookup.flag() <= 0) {
            deleteStore((String) key);
        }
    }

    /**
     * One of six decode wrappers. Each passes the table slice to a different class's decode and
     * returns null when its flag check fails.
     */
    public static String decodeFirst(Object keys, int start, int length, int key) {
        return ConstantsHolder.flag() > 0 ? MainAccess.decode((short[]) keys, start, length, key) : null;
    }

    /**
     * Returns null when Strings.flag() is negative, and also after clears, because the table is
     * then null.
     */
    public static short[] getXorKeys() {
        return Strings.flag() >= 0 ? xorKeys : null;
    }

    /**
     * Deletes the store only when Strings.flag() is positive. Exceptions from RecordStore, such as
     * a missing store, reach the caller.
     */
    public static void deleteRecordStore(Object storeName) throws Exception {
        if (Strings.flag() > 0) {
            RecordStore.deleteRecordStore((String) storeName);
        }
    }

    /**
     * Returns 0 when MainAccess.flag() is negative, so each XORed argument then equals its
     * literal.
     */
    public static int toInt(Object value) {
        return MainAccess.flag() >= 0 ? Controls.toInt(value) : 0;
    }

    /**
     * Returns the live record count when StringDecoder.flag() is not positive, and 0 otherwise. A
     * result of 0 sends writeRecord down the add path.
     */
    public static int countRecords(Object store) throws Exception {
        return StringDecoder.flag() <= 0 ? ((RecordStore) store).getNumRecords() : 0;
    }

    public static int addRecord(Object store, Object data, int offset, int length) throws Exception {
        return ConstantsHolder.flag() > 0 ? ((RecordStore) store).addRecord((byte[]) data, offset, length) : 0;
    }

    /**
     * Opens the store only when Controls.flag() is negative; otherwise it returns null without
     * opening anything.
     */
    public static RecordStore openStore(Object storeName, boolean create) throws Exception {
        return Controls.flag() < 0 ? RecordStore.openRecordStore((String) storeName, create) : null;
    }

    /**
     * The close happens only when StringDecoder.flag() is negative. Otherwise the store is left
     * open.
     */
    public static void closeStore(Object store) throws Exception {
        if (StringDecoder.flag() < 0) {
            ((RecordStore) store).closeRecordStore();
        }
    }

    public static String decodeSecond(Object keys, int start, int length, int key) {
        return MainAccess.flag() > 0 ? ConstantsHolder.decode((short[]) keys, start, length, key) : null;
    }

    public static String decodeThird(Object keys, int start, int length, int key) {
        return ValueLookup.flag() < 0 ? StringDecoder.decode((short[]) keys, start, length, key) : null;
    }

    public static String decodeFourth(Object keys, int start, int length, int key) {
        return Controls.flag() < 0 ? StringTable.decode((short[]) keys, start, length, key) : null;
    }

    public static String decodeFifth(Object keys, int start, int length, int key) {
        return StringDecoder.flag() < 0 ? Controls.decode((short[]) keys, start, length, key) : null;
    }

    /**
     * Overwrites the record only when ConstantsHolder.flag() is not negative; otherwise it does
     * nothing.
     */
    public static void replaceRecord(Object store, int recordId, Object data, int offset, int length) throws Exception {
        if (ConstantsHolder.flag() >= 0) {
            ((RecordStore) store).setRecord(recordId, (byte[]) data, offset, length);
        }
    }

    /**
     * Returns a copy of the record's bytes when ValueLookup.flag() is negative, and null
     * otherwise.
     */
    public static byte[] fetchRecord(Object store, int recordId) throws Exception {
        return ValueLookup.flag() < 0 ? ((RecordStore) store).getRecord(recordId) : null;
    }

    public static String decodeSixth(Object keys, int start, int length, int key) {
        return ConstantsHolder.flag() >= 0 ? ValueLookup.decode((short[]) keys, start, length, key) : null;
    }

    /**
     * Resets the shared static state. Until cinitclone runs again, every decode call receives a
     * null table.
     */
    public static void clears() {
        counter = 0;
        timestamp = 0L;
        dirty = false;
        xorKeys = null;
    }
}
