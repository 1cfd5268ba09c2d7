/*
 * Builds display strings for an object by joining a name looked up from its kind with pieces
 * decoded from a shared short table and a suffix chosen by its index. The static block registers
 * the class and fills the table before any instance method runs, while clears() sets it to null so
 * that getShortTable then yields null. decode() makes one joined piece; format() uses the kind
 * code to choose either that short form or a four-part form made of a wrapped head, a start piece
 * carrying an offset index, an index piece carrying the raw index, and a tail. Each decode wrapper
 * and intOf first checks a gate value and returns null or 0 when the check fails.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class EncodedText {

    /**
     * Shared by every instance; each decode call receives the whole array and picks its piece
     * through its three int arguments.
     */
    private static short[] shortTable;

    static {
        // Registration happens before the table is filled, and both run once when the class is
        // first initialized.
        Static.regClass(153);
        initShortTable();
    }

    public EncodedText() {
    }

    /**
     * Each call makes a fresh 22-entry array, so calling it again restores the table after
     * clears().
     */
    public static void initShortTable() {
        shortTable = new short[] {2928, 740, 2461, 2453, 3237, 2265, 752, 1406, 2647, 2655, 2474, 1506, 1600, 631, 639, 2743, 374, 3048, 2190, 2182, 2731, 1584};
    }

    /**
     * Gives the same kind name, decoded piece and index suffix as the short form in format(), but
     * it decodes with decodeStr and different keys. Each key is a constant XORed with an intOf
     * result, so when intOf yields 0 the constant passes unchanged, for example 0x1ac953 ^ 0 =
     * 0x1ac953.
     */
    public final String decode() {
        String kindName = Strings.lookup(StringTable2.kindOf(this));
        short[] table = getShortTable();
        int mask = intOf(ValueLookup.getMaskU3());
        return ValueLookup.join(kindName, decodeStr(table, 0x1ab69f ^ intOf(StringTable.getMaskM1()), 0x1abadf ^ intOf(Strings.getMaskS7()), 0x1ac953 ^ mask), ConnectionFactory.suffixFor(ConnectionFactory.indexOf(this)));
    }

    public final String format() {
        // Kind codes 0, 1 and 21 through 26 take the four-part form with a start offset of 49;
        // each comparison calls kindCode again.
        if (StringTable2.kindCode(StringTable2.kindOf(this)) == 0 || StringTable2.kindCode(StringTable2.kindOf(this)) == 1 || StringTable2.kindCode(StringTable2.kindOf(this)) == 21 || StringTable2.kindCode(StringTable2.kindOf(this)) == 22 || StringTable2.kindCode(StringTable2.kindOf(this)) == 23 || StringTable2.kindCode(StringTable2.kindOf(this)) == 24 || StringTable2.kindCode(StringTable2.kindOf(this)) == 25 || StringTable2.kindCode(StringTable2.kindOf(this)) == 26) {
            int index = ConnectionFactory.indexOf(this);
            String kindName = Strings.lookup(StringTable2.kindOf(this));
            short[] headTable = getShortTable();
            int headMask = intOf(ConnectionFactory.getMaskC1());
            // The head is the short-form join passed through ConnectionFactory.wrap and used to
            // seed a new buffer that the later steps append to.
            StringBuffer buffer = new StringBuffer(ConnectionFactory.wrap(ValueLookup.join(kindName, decodeUtil(headTable, 0x1ab655 ^ intOf(ConnectionFactory.getMaskC3()), 0x1ab6a3 ^ intOf(StringTable2.getMaskT7()), 0x1aa4cf ^ headMask), ConnectionFactory.suffixFor(ConnectionFactory.indexOf(this)))));
            short[] startTable = getShortTable();
            int startMask = intOf(ConnectionFactory.getMaskC2());
            // The number passed with the start piece is index - 50 + 1, so an index of 60 gives
            // 11, and any index below 49 gives a negative value.
            StringBuffer withStart = Strings.toBuffer(ValueLookup.appendStr(buffer, decodeWide(startTable, 0x1abeb0 ^ intOf(ValueLookup.getMaskU4()), 0x1aba0a ^ intOf(ValueLookup.getMaskU5()), 0x1ac166 ^ startMask)), index - 50 + 1);
            short[] indexTable = getShortTable();
            int indexMask = intOf(Strings.getMaskS2());
            // Unlike the start piece, the index piece is passed the unshifted index, which is
            // fetched again from ConnectionFactory.
            StringBuffer withIndex = Strings.toBuffer(ValueLookup.appendStr(withStart, decodeSound(indexTable, 0x1ac912 ^ intOf(Strings.getMaskS5()), 0x1aaafe ^ intOf(Strings.getMaskS3()), 0x1acf0e ^ indexMask)), ConnectionFactory.indexOf(this));
            short[] tailTable = getShortTable();
            int tailMask = intOf(StringTable.getMaskM8());
            return ValueLookup.toStr(ValueLookup.appendStr(withIndex, decodeSound(tailTable, 0x1ac17d ^ intOf(MainAccess.getMaskD5()), 0x1ab625 ^ intOf(Controls.getMaskA1()), 0xdae2 ^ tailMask)));
        }
        // Kind codes 6, 7, 8, 9 and 19 take the same four-part layout, but with other decoders and
        // keys and a start offset of index - 10 + 1, so an index of 12 gives 3.
        if (StringTable2.kindCode(StringTable2.kindOf(this)) == 6 || StringTable2.kindCode(StringTable2.kindOf(this)) == 7 || StringTable2.kindCode(StringTable2.kindOf(this)) == 8 || StringTable2.kindCode(StringTable2.kindOf(this)) == 9 || StringTable2.kindCode(StringTable2.kindOf(this)) == 19) {
            int index = ConnectionFactory.indexOf(this);
            String kindName = Strings.lookup(StringTable2.kindOf(this));
            short[] headTable = getShortTable();
            int headMask = intOf(MainAccess.getMaskD1());
            StringBuffer buffer = new StringBuffer(ConnectionFactory.wrap(ValueLookup.join(kindName, decodeUtil(headTable, 0x1aba6c ^ intOf(StringTable.getMaskM9()), 0x1ab2e2 ^ intOf(ValueLookup.getMaskU6()), 0x1abc49 ^ headMask), ConnectionFactory.suffixFor(ConnectionFactory.indexOf(this)))));
            short[] startTable = getShortTable();
            int startMask = intOf(StringTable2.getMaskT10());
            StringBuffer withStart = Strings.toBuffer(ValueLookup.appendStr(buffer, decodeSound(startTable, 0x1ac56a ^ intOf(ValueLookup.getMaskU7()), 0x1ac603 ^ intOf(ConnectionFactory.getMaskC5()), 0x1ac3b4 ^ startMask)), index - 10 + 1);
            short[] indexTable = getShortTable();
            int indexMask = intOf(MainAccess.getMaskD4());
            StringBuffer withIndex = Strings.toBuffer(ValueLookup.appendStr(withStart, decodeChars(indexTable, 0x1aaec7 ^ intOf(StringTable2.getMaskT9()), 0x1aabda ^ intOf(StringTable2.getMaskT8()), 0x1aada4 ^ indexMask)), ConnectionFactory.indexOf(this));
            short[] tailTable = getShortTable();
            int tailMask = intOf(ConnectionFactory.getMaskC8());
            return ValueLookup.toStr(ValueLookup.appendStr(withIndex, decodeConn(tailTable, 0x1ac238 ^ intOf(StringTable2.getMaskT4()), 0x1aa7b8 ^ intOf(StringTable2.getMaskT5()), 0x1ac31e ^ tailMask)));
        }
        // This branch is entered only when the code is not in the list, namely 2 to 5, 10 to 15,
        // 17, 18 and 20; those listed codes skip ahead to the final four-part form.
        if (StringTable2.kindCode(StringTable2.kindOf(this)) != 2 && StringTable2.kindCode(StringTable2.kindOf(this)) != 3 && StringTable2.kindCode(StringTable2.kindOf(this)) != 4 && StringTable2.kindCode(StringTable2.kindOf(this)) != 5 && StringTable2.kindCode(StringTable2.kindOf(this)) != 10 && StringTable2.kindCode(StringTable2.kindOf(this)) != 11 && StringTable2.kindCode(StringTable2.kindOf(this)) != 12 && StringTable2.kindCode(StringTable2.kindOf(this)) != 13 && StringTable2.kindCode(StringTable2.kindOf(this)) != 14 && StringTable2.kindCode(StringTable2.kindOf(this)) != 15 && StringTable2.kindCode(StringTable2.kindOf(this)) != 17 && StringTable2.kindCode(StringTable2.kindOf(this)) != 18 && StringTable2.kindCode(StringTable2.kindOf(this)) != 20) {
            // Code 16 has its own four-part form, while every other unlisted code, such as 27 or a
            // negative value, falls through to the short form below.
            if (StringTable2.kindCode(StringTable2.kindOf(this)) == 16) {
                int index = ConnectionFactory.indexOf(this);
                String kindName = Strings.lookup(StringTable2.kindOf(this));
                short[] headTable = getShortTable();
                int headMask = intOf(ValueLookup.getMaskU8());
                StringBuffer buffer = new StringBuffer(ConnectionFactory.wrap(ValueLookup.join(kindName, decodeConn(headTable, 0x1aba2b ^ intOf(MainAccess.getMaskD1()), 0x1aaea3 ^ intOf(StringTable2.getMaskT2()), 0x1acb26 ^ headMask), ConnectionFactory.suffixFor(ConnectionFactory.indexOf(this)))));
                short[] startTable = getShortTable();
                int startMask = intOf(StringTable.getMaskM2());
                // For code 16 the start number is index - 3 + 1, so an index of 5 gives 3.
                StringBuffer withStart = Strings.toBuffer(ValueLookup.appendStr(buffer, decodeStr(startTable, 0x1aa7bf ^ intOf(Strings.getMaskS4()), 0x1ac9c2 ^ intOf(MainAccess.getMaskD2()), 0x1ac03a ^ startMask)), index - 3 + 1);
                short[] indexTable = getShortTable();
                int indexMask = intOf(StringTable.getMaskM6());
                StringBuffer withIndex = Strings.toBuffer(ValueLookup.appendStr(withStart, decodeWide(indexTable, 0x1ac960 ^ intOf(ValueLookup.getMaskU1()), 0x1ababd ^ intOf(ValueLookup.getMaskU2()), 0x1aa3c9 ^ indexMask)), ConnectionFactory.indexOf(this));
                short[] tailTable = getShortTable();
                int tailMask = intOf(StringTable.getMaskM3());
                return ValueLookup.toStr(ValueLookup.appendStr(withIndex, decodeSound(tailTable, 0x1aaf06 ^ intOf(Strings.getMaskS6()), 0x1abea0 ^ intOf(ConnectionFactory.getMaskC9()), 0x1abe13 ^ tailMask)));
            }
            // Short form with no wrap and no appended pieces, made of the kind name, one piece
            // decoded by decodeWide and the index suffix.
            String kindName = Strings.lookup(StringTable2.kindOf(this));
            short[] table = getShortTable();
            int mask = intOf(StringTable.getMaskM5());
            return ValueLookup.join(kindName, decodeWide(table, 0x1abac7 ^ intOf(Strings.getMaskS1()), 0x1ac9c9 ^ intOf(ConnectionFactory.getMaskC2()), 0x1ab4fa ^ mask), ConnectionFactory.suffixFor(ConnectionFactory.indexOf(this)));
        }
        // This point is reached only by codes 2 to 5, 10 to 15, 17, 18 and 20, and every piece
        // except the tail is decoded with decodeStr.
        int index = ConnectionFactory.indexOf(this);
        String kindName = Strings.lookup(StringTable2.kindOf(this));
        short[] headTable = getShortTable();
        int headMask = intOf(ConnectionFactory.getMaskC6());
        StringBuffer buffer = new StringBuffer(ConnectionFactory.wrap(ValueLookup.join(kindName, decodeStr(headTable, 0x1aaee4 ^ intOf(StringTable2.getMaskT1()), 0x1abe5e ^ intOf(StringTable.getMaskM7()), 0x1abfc0 ^ headMask), ConnectionFactory.suffixFor(ConnectionFactory.indexOf(this)))));
        short[] startTable = getShortTable();
        int startMask = intOf(ConnectionFactory.getMaskC4());
        // The start number here is index - 5 + 1, so an index of 9 gives 5.
        StringBuffer withStart = Strings.toBuffer(ValueLookup.appendStr(buffer, decodeStr(startTable, 0x1aba21 ^ intOf(StringTable2.getMaskT3()), 0x1aa81c ^ intOf(StringTable.getMaskM4()), 0x1ab412 ^ startMask)), index - 5 + 1);
        short[] indexTable = getShortTable();
        int indexMask = intOf(ConnectionFactory.getMaskC7());
        StringBuffer withIndex = Strings.toBuffer(ValueLookup.appendStr(withStart, decodeStr(indexTable, 0x1ac5a0 ^ intOf(MainAccess.getMaskD3()), 0x1aba86 ^ intOf(Controls.getMaskA3()), 0xd51d ^ indexMask)), ConnectionFactory.indexOf(this));
        short[] tailTable = getShortTable();
        int tailMask = intOf(StringTable2.getMaskT6());
        return ValueLookup.toStr(ValueLookup.appendStr(withIndex, decodeWide(tailTable, 0x1aa7b6 ^ intOf(Strings.getMaskS4()), 0x1ab2dc ^ intOf(Controls.getMaskA2()), 0x1abf74 ^ tailMask)));
    }

    /**
     * Produces the key value XORed into each decoder argument; when MainAccess.checkC() is
     * negative it returns 0, so every key collapses to its bare constant.
     */
    public static int intOf(Object obj) {
        int index;
        if (MainAccess.checkC() >= 0) {
            index = Controls.keyOf(obj);
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Every decode wrapper follows this pattern: it checks a gate, casts obj to short[] and hands
     * the three ints to the matching decoder, or returns null when the gate fails. An obj that is
     * not a short array throws ClassCastException.
     */
    public static String decodeWide(Object obj, int index1, int index2, int index3) {
        String value;
        if (StringTable2.checkB() > 0) {
            value = MainAccess.decodeWide((short[])obj, index1, index2, index3);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Its gate passes when StringDecoder.checkA() is zero or below, the opposite sense from
     * decodeWide's check that StringTable2.checkB() is above zero.
     */
    public static String decodeSound(Object obj, int index1, int index2, int index3) {
        String value;
        if (StringDecoder.checkA() <= 0) {
            value = Controls.decodeSound((short[])obj, index1, index2, index3);
        } else {
            value = null;
        }
        return value;
    }

    public static String decodeConn(Object obj, int index1, int index2, int index3) {
        String value;
        if (StringTable2.checkB() > 0) {
            value = ConnectionFactory.decodeConn((short[])obj, index1, index2, index3);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Shares decodeSound's gate on StringDecoder.checkA(), but hands the table to
     * StringTable.decodeChars.
     */
    public static String decodeChars(Object obj, int index1, int index2, int index3) {
        String value;
        if (StringDecoder.checkA() <= 0) {
            value = StringTable.decodeChars((short[])obj, index1, index2, index3);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Gated on MainAccess.checkC() being at least zero, the same check intOf uses.
     */
    public static String decodeUtil(Object obj, int index1, int index2, int index3) {
        String value;
        if (MainAccess.checkC() >= 0) {
            value = ValueLookup.decodeUtil((short[])obj, index1, index2, index3);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Requires Strings.checkE() to be above zero, while getShortTable accepts zero as well, so a
     * check result of zero yields the table but no decoded string.
     */
    public static String decodeStr(Object obj, int index1, int index2, int index3) {
        String str;
        if (Strings.checkE() > 0) {
            str = Strings.decodeStr((short[])obj, index1, index2, index3);
        } else {
            str = null;
        }
        return str;
    }

    /**
     * Returns the shared array itself rather than a copy, so callers share every change to it, and
     * it returns null once clears() has run or when the gate is negative.
     */
    public static short[] getShortTable() {
        short[] data;
        if (Strings.checkE() >= 0) {
            data = shortTable;
        } else {
            data = null;
        }
        return data;
    }

    /**
     * After this call every getShortTable result is null until initShortTable runs again.
     */
    public static void clears() {
        shortTable = null;
    }

    public byte kind;

    /**
     * Taken from the StatRecord array at the position given by the constructor's kind.
     */
    public StatRecord handler;

    public int index;

    /**
     * kind is used as an array index, so a negative byte or a value at or beyond the length of the
     * StatRecord array throws ArrayIndexOutOfBoundsException.
     */
    public EncodedText(byte kind, int index) {
        this.index = index;
        this.handler = StringTable.getStatRecords()[kind];
    }
}
