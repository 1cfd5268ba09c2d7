package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class StringResolver {

    static {
        Static.regClass(44);
        // Runs once when the class is initialized, after registration, so the table exists before
        // any decode helper is called.
        cinitclone();
    }

    /**
     * Returns 0 without touching the object while the pool is not ready, so every XOR'd argument
     * built from it then equals its bare constant.
     */
    public static int readIntOrZero(Object o) {
        return StringPool.poolReady() > 0 ? FieldReader.readInt(o) : 0;
    }

    /*
     * Guarded decoders over the encoded table; each returns null when its
     * readiness check fails.
     */

    public static String decodeA(Object key, int b, int c, int op) {
        return ArrayUtil.arrayReady() > 0 ? StringDecoder.decode((short[]) key, b, c, op) : null;
    }

    public static String decodeB(Object key, int b, int c, int op) {
        // Unlike the other helpers this one decodes only when the readiness value is zero or
        // below, and returns null once it turns positive.
        return StringDecoder.decoderReady() <= 0 ? ValueLookup.decodeValue((short[]) key, b, c, op) : null;
    }

    public static String decodeC(Object key, int b, int c, int op) {
        return ArrayUtil.arrayReady() > 0 ? Accessors.decodeAccess((short[]) key, b, c, op) : null;
    }

    public static String decodeD(Object key, int b, int c, int op) {
        return ValueLookup.lookupReady() > 0 ? StringPool.decodePool((short[]) key, b, c, op) : null;
    }

    public static String decodeE(Object key, int b, int c, int op) {
        // Accepts a readiness value of zero, where decodeG on the same check requires it to be
        // strictly positive.
        return Defaults.defaultsReady() >= 0 ? StringTable.decodeTable((short[]) key, b, c, op) : null;
    }

    public static String decodeF(Object key, int b, int c, int op) {
        // Accepts zero, unlike decodeA and decodeC on the same check, which need a positive value.
        return ArrayUtil.arrayReady() >= 0 ? Defaults.decodeDefault((short[]) key, b, c, op) : null;
    }

    public static String decodeG(Object key, int b, int c, int op) {
        return Defaults.defaultsReady() > 0 ? FieldReader.decodeField((short[]) key, b, c, op) : null;
    }

    private static short[] encodedData;
    public int offsetA;
    public int offsetB;
    public int offsetC;
    public int offsetD;
    public int offsetE;
    public int offsetF;
    public int offsetG;
    public int offsetH;
    public Listing[] segments;
    public int countA;
    public int countB;
    public String prefix = StringPool.emptyString();
    public String headerText = StringPool.emptyString();
    public String bodyText = StringPool.emptyString();
    public String resultText = StringPool.emptyString();
    public String footerText = StringPool.emptyString();

    /*
     * Splits the input into entries; every well-formed entry rebuilds
     * resultText, entries that fail to parse are skipped.
     */
    public final void parseEntries(String entries) {
        short[] table = encodedArray();
        int seed = readIntOrZero(StringPool.poolKeyB());
        String[] items = Defaults.splitEntries(entries, decodeD(table, readIntOrZero(StringPool.poolKeyA()) ^ 0xdbe3, readIntOrZero(Accessors.accessorKeyA()) ^ 0xdcbb, 0x1ac616 ^ seed));
        // resultText is cleared before any item is read, so an input with no usable items leaves
        // it empty rather than holding the previous call's value.
        this.resultText = StringPool.emptyString();
        int index = 0;
        while (true) {
            String item;
            boolean skipped;
            try {
                // The loop ends only through these returns: after the last item, or as soon as
                // trimming or the skip test throws, which drops every later item as well.
                if (index >= items.length) {
                    return;
                }
                item = ArrayUtil.trimEntry(items[index]);
                skipped = StringTable.isSkipped(item, StringPool.emptyString());
            } catch (Exception exception) {
                return;
            }
            // The labelled block lets a failed split jump straight to the index increment, so one
            // bad item skips itself without ending the loop.
            entry:
            if (!skipped) {
                String[] parts;
                try {
                    short[] partTable = encodedArray();
                    int partSeed = readIntOrZero(StringTable.tableKeyA());
                    parts = Defaults.splitEntries(item, decodeD(partTable, readIntOrZero(Defaults.defaultsKeyA()) ^ 0x1aa7e0, readIntOrZero(ArrayUtil.arrayKeyA()) ^ 0xdc02, 0x1ac135 ^ partSeed));
                } catch (Exception exception) {
                    break entry;
                }
                // parts[0] to parts[3] are read without a length check; an item that splits into
                // fewer than four parts throws inside the formatting try and is skipped, leaving
                // resultText unchanged.
                String name = parts[0];
                try {
                    // The kind chosen from parts[1] picks the layout: each branch places a
                    // different segmentNames() entry (index 1 to 6) and always ends with
                    // segmentNames()[0] before parts[3].
                    int kind = Accessors.resolveAxis(parts[1]);
                    String text;
                    if (kind == 0) {
                        short[] table1 = encodedArray();
                        int seed1 = readIntOrZero(Defaults.defaultsKeyB());
                        // Every piece follows the same pattern: read a seed, XOR the key reads
                        // with fixed constants, decode, then append; each decode helper may return
                        // null when its readiness check fails, and how appendText treats null
                        // decides what ends up in the text.
                        String head = Accessors.wrapString(Accessors.appendText(new StringBuffer(decodeB(table1, readIntOrZero(FieldReader.fieldKeyA()) ^ 0xdc25, readIntOrZero(ArrayUtil.arrayKeyB()) ^ 0x1ac5ca, 0x1aa4e2 ^ seed1)), name));
                        StringBuffer buffer = Accessors.appendText(new StringBuffer(Defaults.unwrap(head)), ValueLookup.segmentNames()[1]);
                        short[] table2 = encodedArray();
                        int seed2 = readIntOrZero(Accessors.accessorKeyB());
                        StringBuffer buffer1 = Accessors.appendText(Accessors.appendText(buffer, decodeG(table2, readIntOrZero(ValueLookup.lookupKeyA()) ^ 0xdc86, readIntOrZero(StringPool.poolKeyC()) ^ 0x1ab29e, 0x1abb1a ^ seed2)), FieldReader.formatField(parts[2]));
                        short[] table3 = encodedArray();
                        int seed3 = readIntOrZero(ArrayUtil.arrayKeyC());
                        StringBuffer buffer2 = Accessors.appendText(Accessors.appendText(buffer1, decodeF(table3, readIntOrZero(StringPool.poolKeyD()) ^ 0x1aba0c, readIntOrZero(StringTable.tableKeyB()) ^ 0xdbe4, 0x1ac1bd ^ seed3)), ValueLookup.segmentNames()[0]);
                        short[] table4 = encodedArray();
                        int seed4 = readIntOrZero(StringPool.poolKeyE());
                        text = Accessors.wrapString(Accessors.appendText(Accessors.appendText(buffer2, decodeB(table4, readIntOrZero(ArrayUtil.arrayKeyD()) ^ 0x1abde2, readIntOrZero(ArrayUtil.arrayKeyE()) ^ 0x1ab242, 0x1ab67d ^ seed4)), parts[3]));
                    } else if (kind == 1) {
                        short[] table1 = encodedArray();
                        int seed1 = readIntOrZero(Accessors.accessorKeyC());
                        String head = Accessors.wrapString(Accessors.appendText(new StringBuffer(decodeF(table1, readIntOrZero(Accessors.accessorKeyD()) ^ 0x1ac5ef, readIntOrZero(StringPool.poolKeyF()) ^ 0x1ac1c1, 0x1aa4d0 ^ seed1)), name));
                        StringBuffer buffer = new StringBuffer(Defaults.unwrap(head));
                        short[] table2 = encodedArray();
                        int seed2 = readIntOrZero(StringTable.tableKeyC());
                        StringBuffer buffer1 = Accessors.appendText(Accessors.appendText(buffer, decodeB(table2, readIntOrZero(StringTable.tableKeyD()) ^ 0xdc55, readIntOrZero(ValueLookup.lookupKeyB()) ^ 0x1ac146, 0x1ab135 ^ seed2)), ValueLookup.segmentNames()[2]);
                        short[] table3 = encodedArray();
                        int seed3 = readIntOrZero(StringPool.poolKeyG());
                        StringBuffer buffer2 = Accessors.appendText(Accessors.appendText(buffer1, decodeE(table3, readIntOrZero(StringPool.poolKeyH()) ^ 0xdcb0, readIntOrZero(StringTable.tableKeyE()) ^ 0x1ac1cb, 0x1aabe1 ^ seed3)), FieldReader.formatField(parts[2]));
                        short[] table4 = encodedArray();
                        int seed4 = readIntOrZero(FieldReader.fieldKeyB());
                        StringBuffer buffer3 = Accessors.appendText(Accessors.appendText(buffer2, decodeE(table4, readIntOrZero(FieldReader.fieldKeyC()) ^ 0x1aaf92, readIntOrZero(StringPool.poolKeyI()) ^ 0x1abaa5, 0x1ab2d8 ^ seed4)), ValueLookup.segmentNames()[0]);
                        short[] table5 = encodedArray();
                        int seed5 = readIntOrZero(StringTable.tableKeyF());
                        text = Accessors.wrapString(Accessors.appendText(Accessors.appendText(buffer3, decodeB(table5, readIntOrZero(ValueLookup.lookupKeyC()) ^ 0x1ac9ce, readIntOrZero(StringTable.tableKeyG()) ^ 0x1ac549, 0xf90 ^ seed5)), parts[3]));
                    } else if (kind == 2) {
                        short[] table1 = encodedArray();
                        int seed1 = readIntOrZero(Defaults.defaultsKeyC());
                        String head = Accessors.wrapString(Accessors.appendText(new StringBuffer(decodeD(table1, readIntOrZero(StringPool.poolKeyJ()) ^ 0x1ac920, readIntOrZero(StringPool.poolKeyK()) ^ 0x1abe61, 0x1ac9f5 ^ seed1)), name));
                        StringBuffer buffer = new StringBuffer(Defaults.unwrap(head));
                        short[] table2 = encodedArray();
                        int seed2 = readIntOrZero(StringPool.poolKeyL());
                        StringBuffer buffer1 = Accessors.appendText(Accessors.appendText(buffer, decodeF(table2, readIntOrZero(Accessors.accessorKeyE()) ^ 0x1aa78d, readIntOrZero(Defaults.defaultsKeyD()) ^ 0x1abd89, 0x1aacf4 ^ seed2)), ValueLookup.segmentNames()[3]);
                        short[] table3 = encodedArray();
                        int seed3 = readIntOrZero(StringPool.poolKeyF());
                        StringBuffer buffer2 = Accessors.appendText(Accessors.appendText(buffer1, decodeG(table3, readIntOrZero(ArrayUtil.arrayKeyF()) ^ 0x1ab2d5, readIntOrZero(StringPool.poolKeyM()) ^ 0x1ac52f, 0x1ac0aa ^ seed3)), FieldReader.formatField(parts[2]));
                        short[] table4 = encodedArray();
                        int seed4 = readIntOrZero(Defaults.defaultsKeyE());
                        StringBuffer buffer3 = Accessors.appendText(Accessors.appendText(buffer2, decodeD(table4, readIntOrZero(StringTable.tableKeyH()) ^ 0x1aba73, readIntOrZero(FieldReader.fieldKeyD()) ^ 0x1ab35e, 0x1ab6fa ^ seed4)), ValueLookup.segmentNames()[0]);
                        short[] table5 = encodedArray();
                        int seed5 = readIntOrZero(FieldReader.fieldKeyE());
                        text = Accessors.wrapString(Accessors.appendText(Accessors.appendText(buffer3, decodeE(table5, readIntOrZero(FieldReader.fieldKeyF()) ^ 0x1ab61f, readIntOrZero(Accessors.accessorKeyF()) ^ 0x1aa740, 0x1abc29 ^ seed5)), parts[3]));
                    } else if (kind == 3) {
                        short[] table1 = encodedArray();
                        int seed1 = readIntOrZero(StringPool.poolKeyN());
                        String head = Accessors.wrapString(Accessors.appendText(new StringBuffer(decodeF(table1, readIntOrZero(StringTable.tableKeyI()) ^ 0x1aae91, readIntOrZero(Defaults.defaultsKeyF()) ^ 0x1ab646, 0x1ab640 ^ seed1)), name));
                        StringBuffer buffer = new StringBuffer(Defaults.unwrap(head));
                        short[] table2 = encodedArray();
                        int seed2 = readIntOrZero(Accessors.accessorKeyG());
                        StringBuffer buffer1 = Accessors.appendText(Accessors.appendText(buffer, decodeB(table2, readIntOrZero(StringTable.tableKeyJ()) ^ 0x1ac274, readIntOrZero(FieldReader.fieldKeyG()) ^ 0x1ac16c, 0x1ab652 ^ seed2)), ValueLookup.segmentNames()[4]);
                        short[] table3 = encodedArray();
                        int seed3 = readIntOrZero(StringPool.poolKeyO());
                        StringBuffer buffer2 = Accessors.appendText(Accessors.appendText(buffer1, decodeD(table3, readIntOrZero(Defaults.defaultsKeyG()) ^ 0x1ab6aa, readIntOrZero(ValueLookup.lookupKeyD()) ^ 0x1abd8f, 0x1ab2c7 ^ seed3)), FieldReader.formatField(parts[2]));
                        short[] table4 = encodedArray();
                        int seed4 = readIntOrZero(FieldReader.fieldKeyH());
                        StringBuffer buffer3 = Accessors.appendText(Accessors.appendText(buffer2, decodeF(table4, readIntOrZero(StringPool.poolKeyH()) ^ 0xdca3, readIntOrZero(StringTable.tableKeyK()) ^ 0x1ab6fd, 0x1acce8 ^ seed4)), ValueLookup.segmentNames()[0]);
                        short[] table5 = encodedArray();
                        int seed5 = readIntOrZero(StringTable.tableKeyL());
                        text = Accessors.wrapString(Accessors.appendText(Accessors.appendText(buffer3, decodeB(table5, readIntOrZero(Accessors.accessorKeyH()) ^ 0x1ab2fa, readIntOrZero(StringTable.tableKeyM()) ^ 0x1ab287, 0x1abc07 ^ seed5)), parts[3]));
                    } else if (kind == 4) {
                        short[] table1 = encodedArray();
                        int seed1 = readIntOrZero(StringPool.poolKeyG());
                        String head = Accessors.wrapString(Accessors.appendText(new StringBuffer(decodeB(table1, readIntOrZero(StringTable.tableKeyN()) ^ 0x1ac5bd, readIntOrZero(ArrayUtil.arrayKeyG()) ^ 0x1ac948, 0x1aac34 ^ seed1)), name));
                        StringBuffer buffer = Accessors.appendText(new StringBuffer(Defaults.unwrap(head)), ValueLookup.segmentNames()[5]);
                        short[] table2 = encodedArray();
                        int seed2 = readIntOrZero(StringTable.tableKeyI());
                        StringBuffer buffer1 = Accessors.appendText(Accessors.appendText(buffer, decodeD(table2, readIntOrZero(Defaults.defaultsKeyH()) ^ 0x1ac957, readIntOrZero(StringPool.poolKeyP()) ^ 0x1ab320, 0x1aaa76 ^ seed2)), FieldReader.formatField(parts[2]));
                        short[] table3 = encodedArray();
                        int seed3 = readIntOrZero(StringTable.tableKeyO());
                        StringBuffer buffer2 = Accessors.appendText(Accessors.appendText(buffer1, decodeG(table3, readIntOrZero(ValueLookup.lookupKeyE()) ^ 0x1abac3, readIntOrZero(StringTable.tableKeyP()) ^ 0xdce1, 0x1ab053 ^ seed3)), ValueLookup.segmentNames()[0]);
                        short[] table4 = encodedArray();
                        int seed4 = readIntOrZero(Accessors.accessorKeyI());
                        text = Accessors.wrapString(Accessors.appendText(Accessors.appendText(buffer2, decodeD(table4, readIntOrZero(Defaults.defaultsKeyI()) ^ 0x1abe7b, readIntOrZero(FieldReader.fieldKeyI()) ^ 0x1aaae6, 0x1aa70e ^ seed4)), parts[3]));
                    } else {
                        text = name;
                        if (kind == 5) {
                            short[] table1 = encodedArray();
                            int seed1 = readIntOrZero(Defaults.defaultsKeyJ());
                            String head = Accessors.wrapString(Accessors.appendText(new StringBuffer(decodeC(table1, readIntOrZero(FieldReader.fieldKeyJ()) ^ 0x1aa7c4, readIntOrZero(StringPool.poolKeyQ()) ^ 0x1ab306, 0x1acced ^ seed1)), name));
                            StringBuffer buffer = new StringBuffer(Defaults.unwrap(head));
                            short[] table2 = encodedArray();
                            int seed2 = readIntOrZero(StringPool.poolKeyR());
                            StringBuffer buffer1 = Accessors.appendText(Accessors.appendText(buffer, decodeD(table2, readIntOrZero(FieldReader.fieldKeyB()) ^ 0x1ab605, readIntOrZero(Accessors.accessorKeyJ()) ^ 0x1aab5f, 0x1aaf25 ^ seed2)), ValueLookup.segmentNames()[6]);
                            short[] table3 = encodedArray();
                            int seed3 = readIntOrZero(StringTable.tableKeyQ());
                            StringBuffer buffer2 = Accessors.appendText(Accessors.appendText(buffer1, decodeC(table3, readIntOrZero(StringPool.poolKeyS()) ^ 0x1abae2, readIntOrZero(StringTable.tableKeyR()) ^ 0x1ac8c8, 0x1aacd1 ^ seed3)), FieldReader.formatField(parts[2]));
                            short[] table4 = encodedArray();
                            int seed4 = readIntOrZero(ValueLookup.lookupKeyF());
                            StringBuffer buffer3 = Accessors.appendText(Accessors.appendText(buffer2, decodeC(table4, readIntOrZero(StringTable.tableKeyS()) ^ 0x1aba61, readIntOrZero(FieldReader.fieldKeyK()) ^ 0x1ab342, 0x1aa73c ^ seed4)), ValueLookup.segmentNames()[0]);
                            short[] table5 = encodedArray();
                            int seed5 = readIntOrZero(ValueLookup.lookupKeyG());
                            text = Accessors.wrapString(Accessors.appendText(Accessors.appendText(buffer3, decodeB(table5, readIntOrZero(Defaults.defaultsKeyJ()) ^ 0x1ac568, readIntOrZero(Accessors.accessorKeyK()) ^ 0x1ab2a7, 0x1ab09a ^ seed5)), parts[3]));
                        }
                    }
                    // The summary starts from StringTable.describe(this) and is rebuilt per item,
                    // so it reflects this object's state at the moment each item is formatted.
                    StringBuffer summary = Accessors.appendText(new StringBuffer(Defaults.unwrap(StringTable.describe(this))), text);
                    short[] finalTable = encodedArray();
                    int finalSeed = readIntOrZero(StringTable.tableKeyT());
                    // resultText is overwritten, not appended to, for each item that formats, so
                    // after the loop it holds only the last such item's text; the other offset,
                    // count and text fields are never written here.
                    this.resultText = Accessors.wrapString(Accessors.appendText(summary, decodeA(finalTable, readIntOrZero(StringPool.poolKeyT()) ^ 0xdcda, readIntOrZero(Accessors.accessorKeyL()) ^ 0x6e0, 0x1aa218 ^ finalSeed)));
                } catch (Exception exception) {
                    // an entry that fails to format leaves resultText as it was
                }
            }
            index++;
        }
    }

    /**
     * Returns the shared table only while arrayReady() is positive; otherwise callers pass null on
     * to the decode helpers, which cast it to short[] without a null test.
     */
    public static short[] encodedArray() {
        return (ArrayUtil.arrayReady() > 0) ? encodedData : null;
    }

    /**
     * After this call encodedArray() returns null until cinitclone() runs again; the static
     * initializer is the only caller shown.
     */
    public static void clears() {
        encodedData = null;
    }

    // Encoded string data read by the decode helpers.
    public static void cinitclone() {
        short[] arrayOfShort = new short[37];
        arrayOfShort[0] = 1054;
        arrayOfShort[1] = 1041;
        arrayOfShort[2] = 991;
        arrayOfShort[3] = 908;
        arrayOfShort[4] = 2384;
        arrayOfShort[5] = 1946;
        arrayOfShort[6] = 3067;
        arrayOfShort[7] = 2349;
        arrayOfShort[8] = 879;
        arrayOfShort[9] = 829;
        arrayOfShort[10] = 1930;
        arrayOfShort[11] = 3229;
        arrayOfShort[12] = 1244;
        arrayOfShort[13] = 2389;
        arrayOfShort[14] = 2130;
        arrayOfShort[15] = 2051;
        arrayOfShort[16] = 2996;
        arrayOfShort[17] = 329;
        arrayOfShort[18] = 1084;
        arrayOfShort[19] = 556;
        arrayOfShort[20] = 3104;
        arrayOfShort[21] = 3186;
        arrayOfShort[22] = 2286;
        arrayOfShort[23] = 3205;
        arrayOfShort[24] = 2763;
        arrayOfShort[25] = 2604;
        arrayOfShort[26] = 2827;
        arrayOfShort[27] = 2905;
        arrayOfShort[28] = 1235;
        arrayOfShort[29] = 1751;
        arrayOfShort[30] = 2132;
        arrayOfShort[31] = 2498;
        arrayOfShort[32] = 2451;
        arrayOfShort[33] = 1210;
        arrayOfShort[34] = 1937;
        arrayOfShort[35] = 2524;
        arrayOfShort[36] = 1586;
        encodedData = arrayOfShort;
    }

    /**
     * The SyncVector is created and at once dropped; only its constructor's effects remain.
     */
    public StringResolver() {
        new SyncVector();
    }
}
