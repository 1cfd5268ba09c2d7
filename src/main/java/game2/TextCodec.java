/*
 * Turns a string of entries into one piece of text in value. parse splits the input into entries
 * and each entry into fields, reads an integer kind from the second field, and builds a fragment
 * from the fields plus pieces decoded from the static shortTable. Every separator and fixed piece
 * comes from one of the decode helpers. Each helper forwards the table and three computed ints to
 * another class's decoder only when that class's guard value passes, and otherwise returns null.
 * The static initializer fills the table through cinitclone, and clears empties it again.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class TextCodec
{
    public String label = ConstantAccessor.emptyText();
    public String title = ConstantAccessor.emptyText();
    /**
     * Result of parse. It is set to empty text before the first entry is handled, and then
     * rewritten once for each entry that builds without an exception.
     */
    public String value = ConstantAccessor.emptyText();
    public String summary = ConstantAccessor.emptyText();
    public int startIndex;
    public int endIndex;
    public int index;
    public int offset;
    public int width;
    public int height;
    public int lineCount;
    public int columnCount;
    public int rowCount;
    public String parseEntries = ConstantAccessor.emptyText();
    public int pageCount;
    public Item3 items[];
    /**
     * Table shared by every decode call in this class. It is filled by cinitclone and set to null
     * by clears. All reads go through shortTableOf, which can also return null when its guard
     * fails.
     */
    private static short shortTable[];

    public TextCodec()
    {
        new ItemList();
    }

    // Rebuilds value from the entries of s; blank entries are skipped, entries that fail to parse are ignored.
    public final void parse(String s)
    {
        short as[] = shortTableOf();
        int i = lengthOf(ConstantAccessor.entrySeparatorKey());
        // The entry separator is decoded here, before the loop and outside any try. An exception
        // from the decode or the split leaves parse without ever resetting value. Each argument is
        // a constant XORed with a lengthOf result. While ConstantAccessor.sizeGuard() is not
        // positive, lengthOf returns 0 and the argument is the bare constant; for example, 0xdbe3
        // ^ 0 stays 0xdbe3.
        String as1[] = ConnectionFactory.split(s, decodeD(as, 0xdbe3 ^ lengthOf(ConstantAccessor.entrySeparatorStart()), 0xdcbb ^ lengthOf(ErrorHandler.entrySeparatorLength()), 0x1ac616 ^ i));
        value = ConstantAccessor.emptyText();
        // The loop has no exit test of its own. It leaves only by return, either once j passes the
        // last entry or when the guarded block throws. If the split returned null, reading its
        // length throws here and parse returns quietly.
        for (int j = 0; ; j++)
        {
            String s3;
            boolean blank;
            try
            {
                if (j >= as1.length)
                {
                    return;
                }
                s3 = Platform.trim(as1[j]);
                // Entries that are empty after trimming are skipped with no effect on value. An
                // input of nothing but separators and spaces therefore leaves value as empty text.
                blank = ResourceStrings.sameText(s3, ConstantAccessor.emptyText());
            }
            catch (Exception exception)
            {
                return;
            }
            if (blank)
            {
                continue;
            }
            String as2[];
            try
            {
                short as3[] = shortTableOf();
                int key = lengthOf(ResourceStrings.fieldSeparatorKey());
                // Splits one entry into fields with a second decoded separator. If this split or
                // its decode throws, only this entry is dropped and the loop moves to the next
                // one.
                as2 = ConnectionFactory.split(s3, decodeD(as3, 0x1aa7e0 ^ lengthOf(ConnectionFactory.fieldSeparatorStart()), 0xdc02 ^ lengthOf(Platform.fieldSeparatorLength()), 0x1ac135 ^ key));
            }
            catch (Exception exception)
            {
                continue;
            }
            // Field 0 is the name that each kind's template opens with. Kinds outside 0 to 5 use
            // it on its own as the whole fragment.
            String s4 = as2[0];
            try
            {
                short as3[];
                int key;
                // Field 1 picks the template. Any exception in this block ends up in the empty
                // catch below, and the entry then adds nothing to value. That includes a missing
                // field index, so kinds 0 to 5 need at least four fields. It also includes a null
                // decode result reaching a StringBuffer constructor.
                int k = ErrorHandler.parseInt(as2[1]);
                String s2;
                // Kinds 0 to 5 share one layout. First comes a decoded opening piece plus field 0,
                // passed through ConnectionFactory.valueOf. Next comes a per-kind
                // Levels.textParts() element, then field 2 through StringHelper.formatValue, then
                // textParts()[0], and last field 3. Decoded pieces sit between these parts. Only
                // the textParts index, the choice of decode helper and their arguments differ from
                // kind to kind.
                if (k == 0)
                {
                    as3 = shortTableOf();
                    key = lengthOf(ConnectionFactory.kind0OpenKey());
                    StringBuffer stringbuffer = new StringBuffer(decodeB(as3, 0xdc25 ^ lengthOf(StringHelper.kind0OpenStart()), 0x1ac5ca ^ lengthOf(Platform.kind0OpenLength()), 0x1aa4e2 ^ key));
                    stringbuffer = ErrorHandler.append(stringbuffer, s4);
                    String s5 = ErrorHandler.toText(stringbuffer);
                    // For kind 0, textParts()[1] follows the name straight away, with no decoded
                    // piece in between. Kind 4 is built the same way with index 5.
                    stringbuffer = ErrorHandler.append(new StringBuffer(ConnectionFactory.valueOf(s5)), Levels.textParts()[1]);
                    as3 = shortTableOf();
                    key = lengthOf(ErrorHandler.kind0SecondKey());
                    stringbuffer = ErrorHandler.append(stringbuffer, decodeG(as3, 0xdc86 ^ lengthOf(Levels.kind0SecondStart()), 0x1ab29e ^ lengthOf(ConstantAccessor.kind0SecondLength()), 0x1abb1a ^ key));
                    stringbuffer = ErrorHandler.append(stringbuffer, StringHelper.formatValue(as2[2]));
                    as3 = shortTableOf();
                    key = lengthOf(Platform.kind0ThirdKey());
                    stringbuffer = ErrorHandler.append(stringbuffer, decodeF(as3, 0x1aba0c ^ lengthOf(ConstantAccessor.kind0ThirdStart()), 0xdbe4 ^ lengthOf(ResourceStrings.kind0ThirdLength()), 0x1ac1bd ^ key));
                    stringbuffer = ErrorHandler.append(stringbuffer, Levels.textParts()[0]);
                    as3 = shortTableOf();
                    key = lengthOf(ConstantAccessor.kind0FourthKey());
                    stringbuffer = ErrorHandler.append(stringbuffer, decodeB(as3, 0x1abde2 ^ lengthOf(Platform.kind0FourthStart()), 0x1ab242 ^ lengthOf(Platform.kind0FourthLength()), 0x1ab67d ^ key));
                    stringbuffer = ErrorHandler.append(stringbuffer, as2[3]);
                    // Kind 0 fragment order: name part, textParts()[1], decoded piece, formatted
                    // field 2, decoded piece, textParts()[0], decoded piece, field 3.
                    s2 = ErrorHandler.toText(stringbuffer);
                } else
                if (k == 1)
                {
                    as3 = shortTableOf();
                    key = lengthOf(ErrorHandler.kind1OpenKey());
                    StringBuffer stringbuffer1 = new StringBuffer(decodeF(as3, 0x1ac5ef ^ lengthOf(ErrorHandler.kind1OpenStart()), 0x1ac1c1 ^ lengthOf(ConstantAccessor.mixedSeed()), 0x1aa4d0 ^ key));
                    stringbuffer1 = ErrorHandler.append(stringbuffer1, s4);
                    String s6 = ErrorHandler.toText(stringbuffer1);
                    // Unlike kind 0, kinds 1, 2, 3 and 5 put a decoded piece before their
                    // textParts element. As a result, each of these kinds has one more decoded
                    // piece than kinds 0 and 4.
                    stringbuffer1 = new StringBuffer(ConnectionFactory.valueOf(s6));
                    as3 = shortTableOf();
                    key = lengthOf(ResourceStrings.kind1SecondKey());
                    stringbuffer1 = ErrorHandler.append(stringbuffer1, decodeB(as3, 0xdc55 ^ lengthOf(ResourceStrings.kind1SecondStart()), 0x1ac146 ^ lengthOf(Levels.kind1SecondLength()), 0x1ab135 ^ key));
                    // textParts()[2] is the per-kind part for kind 1. Kinds 2, 3 and 5 use indices
                    // 3, 4 and 6 at the same spot.
                    stringbuffer1 = ErrorHandler.append(stringbuffer1, Levels.textParts()[2]);
                    as3 = shortTableOf();
                    key = lengthOf(ConstantAccessor.commonKey());
                    // decodeE, like decodeF, passes its guard at zero as well as above it. Kinds
                    // that use these two helpers can therefore still build when the guards for the
                    // other helpers fail.
                    stringbuffer1 = ErrorHandler.append(stringbuffer1, decodeE(as3, 0xdcb0 ^ lengthOf(ConstantAccessor.commonStart()), 0x1ac1cb ^ lengthOf(ResourceStrings.kind1ThirdLength()), 0x1aabe1 ^ key));
                    stringbuffer1 = ErrorHandler.append(stringbuffer1, StringHelper.formatValue(as2[2]));
                    as3 = shortTableOf();
                    key = lengthOf(StringHelper.commonSeed());
                    stringbuffer1 = ErrorHandler.append(stringbuffer1, decodeE(as3, 0x1aaf92 ^ lengthOf(StringHelper.kind1FourthStart()), 0x1abaa5 ^ lengthOf(ConstantAccessor.kind1FourthLength()), 0x1ab2d8 ^ key));
                    stringbuffer1 = ErrorHandler.append(stringbuffer1, Levels.textParts()[0]);
                    as3 = shortTableOf();
                    key = lengthOf(ResourceStrings.kind1FifthKey());
                    stringbuffer1 = ErrorHandler.append(stringbuffer1, decodeB(as3, 0x1ac9ce ^ lengthOf(Levels.kind1FifthStart()), 0x1ac549 ^ lengthOf(ResourceStrings.kind1FifthLength()), 0xf90 ^ key));
                    stringbuffer1 = ErrorHandler.append(stringbuffer1, as2[3]);
                    s2 = ErrorHandler.toText(stringbuffer1);
                } else
                if (k == 2)
                {
                    as3 = shortTableOf();
                    key = lengthOf(ConnectionFactory.kind2OpenKey());
                    StringBuffer stringbuffer2 = new StringBuffer(decodeD(as3, 0x1ac920 ^ lengthOf(ConstantAccessor.kind2OpenStart()), 0x1abe61 ^ lengthOf(ConstantAccessor.kind2OpenLength()), 0x1ac9f5 ^ key));
                    stringbuffer2 = ErrorHandler.append(stringbuffer2, s4);
                    String s7 = ErrorHandler.toText(stringbuffer2);
                    stringbuffer2 = new StringBuffer(ConnectionFactory.valueOf(s7));
                    as3 = shortTableOf();
                    key = lengthOf(ConstantAccessor.kind2SecondKey());
                    stringbuffer2 = ErrorHandler.append(stringbuffer2, decodeF(as3, 0x1aa78d ^ lengthOf(ErrorHandler.kind2SecondStart()), 0x1abd89 ^ lengthOf(ConnectionFactory.kind2SecondLength()), 0x1aacf4 ^ key));
                    stringbuffer2 = ErrorHandler.append(stringbuffer2, Levels.textParts()[3]);
                    as3 = shortTableOf();
                    key = lengthOf(ConstantAccessor.mixedSeed());
                    stringbuffer2 = ErrorHandler.append(stringbuffer2, decodeG(as3, 0x1ab2d5 ^ lengthOf(Platform.kind2ThirdStart()), 0x1ac52f ^ lengthOf(ConstantAccessor.kind2ThirdLength()), 0x1ac0aa ^ key));
                    stringbuffer2 = ErrorHandler.append(stringbuffer2, StringHelper.formatValue(as2[2]));
                    as3 = shortTableOf();
                    key = lengthOf(ConnectionFactory.kind2FourthKey());
                    stringbuffer2 = ErrorHandler.append(stringbuffer2, decodeD(as3, 0x1aba73 ^ lengthOf(ResourceStrings.kind2FourthStart()), 0x1ab35e ^ lengthOf(StringHelper.kind2FourthLength()), 0x1ab6fa ^ key));
                    stringbuffer2 = ErrorHandler.append(stringbuffer2, Levels.textParts()[0]);
                    as3 = shortTableOf();
                    key = lengthOf(StringHelper.kind2FifthKey());
                    stringbuffer2 = ErrorHandler.append(stringbuffer2, decodeE(as3, 0x1ab61f ^ lengthOf(StringHelper.kind2FifthStart()), 0x1aa740 ^ lengthOf(ErrorHandler.kind2FifthLength()), 0x1abc29 ^ key));
                    stringbuffer2 = ErrorHandler.append(stringbuffer2, as2[3]);
                    s2 = ErrorHandler.toText(stringbuffer2);
                } else
                if (k == 3)
                {
                    as3 = shortTableOf();
                    key = lengthOf(ConstantAccessor.kind3OpenKey());
                    StringBuffer stringbuffer3 = new StringBuffer(decodeF(as3, 0x1aae91 ^ lengthOf(ResourceStrings.sharedSeed()), 0x1ab646 ^ lengthOf(ConnectionFactory.kind3OpenLength()), 0x1ab640 ^ key));
                    stringbuffer3 = ErrorHandler.append(stringbuffer3, s4);
                    String s8 = ErrorHandler.toText(stringbuffer3);
                    stringbuffer3 = new StringBuffer(ConnectionFactory.valueOf(s8));
                    as3 = shortTableOf();
                    key = lengthOf(ErrorHandler.kind3SecondKey());
                    stringbuffer3 = ErrorHandler.append(stringbuffer3, decodeB(as3, 0x1ac274 ^ lengthOf(ResourceStrings.kind3SecondStart()), 0x1ac16c ^ lengthOf(StringHelper.kind3SecondLength()), 0x1ab652 ^ key));
                    stringbuffer3 = ErrorHandler.append(stringbuffer3, Levels.textParts()[4]);
                    as3 = shortTableOf();
                    key = lengthOf(ConstantAccessor.kind3ThirdKey());
                    stringbuffer3 = ErrorHandler.append(stringbuffer3, decodeD(as3, 0x1ab6aa ^ lengthOf(ConnectionFactory.kind3ThirdStart()), 0x1abd8f ^ lengthOf(Levels.kind3ThirdLength()), 0x1ab2c7 ^ key));
                    stringbuffer3 = ErrorHandler.append(stringbuffer3, StringHelper.formatValue(as2[2]));
                    as3 = shortTableOf();
                    key = lengthOf(StringHelper.kind3FourthKey());
                    stringbuffer3 = ErrorHandler.append(stringbuffer3, decodeF(as3, 0xdca3 ^ lengthOf(ConstantAccessor.commonStart()), 0x1ab6fd ^ lengthOf(ResourceStrings.kind3FourthLength()), 0x1acce8 ^ key));
                    stringbuffer3 = ErrorHandler.append(stringbuffer3, Levels.textParts()[0]);
                    as3 = shortTableOf();
                    key = lengthOf(ResourceStrings.kind3FifthKey());
                    stringbuffer3 = ErrorHandler.append(stringbuffer3, decodeB(as3, 0x1ab2fa ^ lengthOf(ErrorHandler.kind3FifthStart()), 0x1ab287 ^ lengthOf(ResourceStrings.kind3FifthLength()), 0x1abc07 ^ key));
                    stringbuffer3 = ErrorHandler.append(stringbuffer3, as2[3]);
                    s2 = ErrorHandler.toText(stringbuffer3);
                } else
                if (k == 4)
                {
                    as3 = shortTableOf();
                    key = lengthOf(ConstantAccessor.commonKey());
                    StringBuffer stringbuffer4 = new StringBuffer(decodeB(as3, 0x1ac5bd ^ lengthOf(ResourceStrings.kind4OpenStart()), 0x1ac948 ^ lengthOf(Platform.kind4OpenLength()), 0x1aac34 ^ key));
                    stringbuffer4 = ErrorHandler.append(stringbuffer4, s4);
                    String s9 = ErrorHandler.toText(stringbuffer4);
                    // Kind 4 follows the kind 0 layout: textParts()[5] is joined to the name in
                    // one step, and three decoded pieces come in total.
                    stringbuffer4 = ErrorHandler.append(new StringBuffer(ConnectionFactory.valueOf(s9)), Levels.textParts()[5]);
                    as3 = shortTableOf();
                    key = lengthOf(ResourceStrings.sharedSeed());
                    stringbuffer4 = ErrorHandler.append(stringbuffer4, decodeD(as3, 0x1ac957 ^ lengthOf(ConnectionFactory.kind4SecondStart()), 0x1ab320 ^ lengthOf(ConstantAccessor.kind4SecondLength()), 0x1aaa76 ^ key));
                    stringbuffer4 = ErrorHandler.append(stringbuffer4, StringHelper.formatValue(as2[2]));
                    as3 = shortTableOf();
                    key = lengthOf(ResourceStrings.kind4ThirdKey());
                    stringbuffer4 = ErrorHandler.append(stringbuffer4, decodeG(as3, 0x1abac3 ^ lengthOf(Levels.kind4ThirdStart()), 0xdce1 ^ lengthOf(ResourceStrings.kind4ThirdLength()), 0x1ab053 ^ key));
                    stringbuffer4 = ErrorHandler.append(stringbuffer4, Levels.textParts()[0]);
                    as3 = shortTableOf();
                    key = lengthOf(ErrorHandler.kind4FourthKey());
                    stringbuffer4 = ErrorHandler.append(stringbuffer4, decodeD(as3, 0x1abe7b ^ lengthOf(ConnectionFactory.kind4FourthStart()), 0x1aaae6 ^ lengthOf(StringHelper.kind4FourthLength()), 0x1aa70e ^ key));
                    stringbuffer4 = ErrorHandler.append(stringbuffer4, as2[3]);
                    s2 = ErrorHandler.toText(stringbuffer4);
                } else
                if (k == 5)
                {
                    as3 = shortTableOf();
                    key = lengthOf(ConnectionFactory.kind5Seed());
                    // Kind 5 is the only kind that uses decodeC. decodeC returns null unless
                    // Platform.tableGuard() is positive, and in that case building this kind
                    // throws and the entry is dropped.
                    StringBuffer stringbuffer5 = new StringBuffer(decodeC(as3, 0x1aa7c4 ^ lengthOf(StringHelper.kind5OpenStart()), 0x1ab306 ^ lengthOf(ConstantAccessor.kind5OpenLength()), 0x1acced ^ key));
                    stringbuffer5 = ErrorHandler.append(stringbuffer5, s4);
                    String s10 = ErrorHandler.toText(stringbuffer5);
                    stringbuffer5 = new StringBuffer(ConnectionFactory.valueOf(s10));
                    as3 = shortTableOf();
                    key = lengthOf(ConstantAccessor.kind5SecondKey());
                    stringbuffer5 = ErrorHandler.append(stringbuffer5, decodeD(as3, 0x1ab605 ^ lengthOf(StringHelper.commonSeed()), 0x1aab5f ^ lengthOf(ErrorHandler.kind5SecondLength()), 0x1aaf25 ^ key));
                    stringbuffer5 = ErrorHandler.append(stringbuffer5, Levels.textParts()[6]);
                    as3 = shortTableOf();
                    key = lengthOf(ResourceStrings.kind5ThirdKey());
                    stringbuffer5 = ErrorHandler.append(stringbuffer5, decodeC(as3, 0x1abae2 ^ lengthOf(ConstantAccessor.kind5ThirdStart()), 0x1ac8c8 ^ lengthOf(ResourceStrings.kind5ThirdLength()), 0x1aacd1 ^ key));
                    stringbuffer5 = ErrorHandler.append(stringbuffer5, StringHelper.formatValue(as2[2]));
                    as3 = shortTableOf();
                    key = lengthOf(Levels.kind5FourthKey());
                    stringbuffer5 = ErrorHandler.append(stringbuffer5, decodeC(as3, 0x1aba61 ^ lengthOf(ResourceStrings.kind5FourthStart()), 0x1ab342 ^ lengthOf(StringHelper.kind5FourthLength()), 0x1aa73c ^ key));
                    stringbuffer5 = ErrorHandler.append(stringbuffer5, Levels.textParts()[0]);
                    as3 = shortTableOf();
                    key = lengthOf(Levels.kind5FifthKey());
                    stringbuffer5 = ErrorHandler.append(stringbuffer5, decodeB(as3, 0x1ac568 ^ lengthOf(ConnectionFactory.kind5Seed()), 0x1ab2a7 ^ lengthOf(ErrorHandler.kind5FifthLength()), 0x1ab09a ^ key));
                    stringbuffer5 = ErrorHandler.append(stringbuffer5, as2[3]);
                    s2 = ErrorHandler.toText(stringbuffer5);
                } else
                {
                    // Any other kind, negative or above 5, uses field 0 alone. Fields 2 and 3 are
                    // not read, so a two-field entry such as a name with kind 9 still adds text.
                    s2 = s4;
                }
                // The fragment is placed after text taken from ResourceStrings.readValue(this),
                // and a decoded closing piece follows it. Only a fully built string is stored in
                // value, so a failure on this step leaves value as it was after the previous
                // entry.
                StringBuffer stringbuffer6 = new StringBuffer(ConnectionFactory.valueOf(ResourceStrings.readValue(this)));
                stringbuffer6 = ErrorHandler.append(stringbuffer6, s2);
                as3 = shortTableOf();
                key = lengthOf(ResourceStrings.closingKey());
                value = ErrorHandler.toText(ErrorHandler.append(stringbuffer6, decodeA(as3, 0xdcda ^ lengthOf(ConstantAccessor.closingStart()), 0x6e0 ^ lengthOf(ErrorHandler.closingLength()), 0x1aa218 ^ key)));
            }
            catch (Exception exception) { }
        }
    }

    /**
     * Drops the table. Until cinitclone runs again, shortTableOf returns null, and every decode
     * call receives a null table.
     */
    public static void clears()
    {
        shortTable = null;
    }

    /**
     * Replaces the table with a fresh array of 37 entries. Every decode call in parse reads from
     * this array, so calling this after clears restores the decoding used by parse.
     */
    public static void cinitclone()
    {
        shortTable = (new short[] {
            1054, 1041, 991, 908, 2384, 1946, 3067, 2349, 879, 829, 
            1930, 3229, 1244, 2389, 2130, 2051, 2996, 329, 1084, 556, 
            3104, 3186, 2286, 3205, 2763, 2604, 2827, 2905, 1235, 1751, 
            2132, 2498, 2451, 1210, 1937, 2524, 1586
        });
    }

    /**
     * Passes 44 to Static.regClass before the table is filled. The table is therefore still null
     * while that call runs, and any decode made during it gets no table.
     */
    static 
    {
        Static.regClass(44);
        cinitclone();
    }

    /**
     * Gives the length numbers that parse XORs into every decode argument. It returns
     * StringHelper.sizeOf(obj) only while ConstantAccessor.sizeGuard() is positive. Otherwise it
     * returns 0, so the result of that guard shifts every computed argument at once.
     */
    public static int lengthOf(Object obj)
    {
        int i = 0;
        if (ConstantAccessor.sizeGuard() > 0)
        {
            i = StringHelper.sizeOf(obj);
        }
        return i;
    }

    /**
     * Decodes through StringDecoder, used in parse only for the closing piece. It returns null
     * unless Platform.tableGuard() is positive.
     */
    public static String decodeA(Object obj, int i, int j, int k)
    {
        String s = null;
        if (Platform.tableGuard() > 0)
        {
            s = StringDecoder.decode((short[])obj, i, j, k);
        }
        return s;
    }

    /**
     * The only read path for shortTable. It returns null unless Platform.tableGuard() is positive,
     * so a failed guard looks the same to callers as a cleared table.
     */
    public static short[] shortTableOf()
    {
        Object obj = null;
        if (Platform.tableGuard() > 0)
        {
            obj = shortTable;
        }
        return ((short []) (obj));
    }

    /**
     * This is the one helper whose guard passes on a non-positive value. It calls
     * Levels.decodeText only when StringDecoder.skipGuard() is zero or below.
     */
    public static String decodeB(Object obj, int i, int j, int k)
    {
        String s = null;
        if (StringDecoder.skipGuard() <= 0)
        {
            s = Levels.decodeText((short[])obj, i, j, k);
        }
        return s;
    }

    /**
     * Calls ErrorHandler.decodeMessage only when Platform.tableGuard() is strictly positive. This
     * is the same guard shortTableOf uses, so whenever this helper decodes, it also has a non-null
     * table unless clears has run.
     */
    public static String decodeC(Object obj, int i, int j, int k)
    {
        String s = null;
        if (Platform.tableGuard() > 0)
        {
            s = ErrorHandler.decodeMessage((short[])obj, i, j, k);
        }
        return s;
    }

    /**
     * Decodes the entry and field separators as well as several template pieces. It is guarded by
     * Levels.decodeGuard() being positive. A null result for a separator lands in
     * ConnectionFactory.split, whose handling of null is not part of this class.
     */
    public static String decodeD(Object obj, int i, int j, int k)
    {
        String s = null;
        if (Levels.decodeGuard() > 0)
        {
            s = ConstantAccessor.decodeConstant((short[])obj, i, j, k);
        }
        return s;
    }

    /**
     * Calls ResourceStrings.decodeResource when ConnectionFactory.entryGuard() is zero or more.
     * decodeG tests the same guard but needs it strictly positive, so at exactly zero this helper
     * decodes and decodeG returns null.
     */
    public static String decodeE(Object obj, int i, int j, int k)
    {
        String s = null;
        if (ConnectionFactory.entryGuard() >= 0)
        {
            s = ResourceStrings.decodeResource((short[])obj, i, j, k);
        }
        return s;
    }

    /**
     * Calls ConnectionFactory.decodeEntry when Platform.tableGuard() is zero or more. At exactly
     * zero this helper runs, but shortTableOf returns null, so the decoder is handed a null table.
     */
    public static String decodeF(Object obj, int i, int j, int k)
    {
        String s = null;
        if (Platform.tableGuard() >= 0)
        {
            s = ConnectionFactory.decodeEntry((short[])obj, i, j, k);
        }
        return s;
    }

    /**
     * Calls StringHelper.decodeString only when ConnectionFactory.entryGuard() is strictly
     * positive. Kinds 0, 2 and 4 each use it once, so a zero or negative guard drops entries of
     * those kinds.
     */
    public static String decodeG(Object obj, int i, int j, int k)
    {
        String s = null;
        if (ConnectionFactory.entryGuard() > 0)
        {
            s = StringHelper.decodeString((short[])obj, i, j, k);
        }
        return s;
    }
}
