/*
 * Turns a multi-line text into one formatted string kept in the public result field. The decode
 * method splits its input into lines and each line into fields, using separators rebuilt at run
 * time from the shared static short array keyTable. Each rebuild takes the array from GetKeyPtr
 * and three integers made by XOR-ing fixed constants with seedHash values, and passes them to one
 * of the decodeVia helpers. Each helper forwards to a different library decode call only when its
 * guard check passes, and otherwise yields null. The static initializer fills keyTable and clears
 * empties it, so decoding relies on cinitclone having run more recently than clears.
 */
package unnamed;

import main.BufferCalls;
import main.CompareCalls;
import main.DecodeCalls;
import main.ObjectCalls;
import main.StringTables;
import main.TextConstants;
import main.TrimCalls;

public final class StringDecoder
{

    /**
     * Shared by every instance and never indexed here. It is passed whole, with three integers, to
     * a decodeVia helper.
     */
    private static short keyTable[];
    /**
     * Starts as whatever TextConstants.emptyString() returns, as do first, second, result and
     * third, so none of them begins as the Java default of null unless that call returns null.
     */
    public String prefix = TextConstants.emptyString();
    public int start;
    public int end;
    public int step;
    public int limit;
    public int scale;
    public int factor;
    public int base;
    public int index;
    public String first = TextConstants.emptyString();
    public String second = TextConstants.emptyString();
    /**
     * Reset at the start of each decode call, then grown by one entry and one separator for each
     * line that formats without an exception.
     */
    public String result = TextConstants.emptyString();
    public String third = TextConstants.emptyString();
    public int width;
    public int height;
    /**
     * No array is allocated for this field in this class, so it holds the Java default of null
     * until something assigns it.
     */
    public Building buildings[];

    /**
     * Runs once when the class is loaded. It passes 44 to Static.regClass and then fills keyTable,
     * so the array is present before any static method here is first called.
     */
    static
    {
        Static.regClass(44);
        cinitclone();
    }

    /**
     * Public, so keyTable can be refilled after clears. Each call installs a new array object, so
     * a reference that GetKeyPtr handed out earlier keeps pointing at the previous array.
     */
    public static void cinitclone()
    {
        keyTable = new short[] {
            1054, 1041, 991, 908, 2384, 1946, 3067, 2349, 879, 829,
            1930, 3229, 1244, 2389, 2130, 2051, 2996, 329, 1084, 556,
            3104, 3186, 2286, 3205, 2763, 2604, 2827, 2905, 1235, 1751,
            2132, 2498, 2451, 1210, 1937, 2524, 1586
        };
    }

    /**
     * The SynchronizedVector is built and then dropped because no reference is kept. Any effect
     * comes from its constructor alone, and this object's fields keep their initializer values.
     */
    public StringDecoder()
    {
        new SynchronizedVector();
    }

    /**
     * When TextConstants.guard() is positive, returns ObjectCalls.hashOf(obj); otherwise returns
     * 0. Callers XOR this value into fixed constants, so a 0 lets the constant through unchanged.
     * For example, 0xdbe3 ^ 0 stays 0xdbe3, while any non-zero hash flips the matching bits.
     */
    public static int seedHash(Object obj)
    {
        int hash;
        if(TextConstants.guard() > 0)
            hash = ObjectCalls.hashOf(obj);
        else
            hash = 0;
        return hash;
    }

    /**
     * Casts obj to short[] only when TrimCalls.guard() is positive, so a non-array argument throws
     * ClassCastException only on that path. When the guard is zero or negative, nothing is cast
     * and null is returned. Used only for the separator appended after each entry.
     */
    public static String decodeViaDecoder(Object obj, int i, int j, int k)
    {
        String s;
        if(TrimCalls.guard() > 0)
            s = DecodeCalls.decode((short[])obj, i, j, k);
        else
            s = null;
        return s;
    }

    /**
     * Returns the shared array itself, so any write through the returned reference changes what
     * later decodes receive. Returns null when TrimCalls.guard() is not positive, and also after
     * clears.
     */
    public static short[] GetKeyPtr()
    {
        short table[];
        if(TrimCalls.guard() > 0)
            table = StringDecoder.keyTable;
        else
            table = null;
        return table;
    }

    /**
     * The test here is the reverse of the others: StringTables.decode runs when
     * DecodeCalls.guard() is zero or negative, and a positive guard gives null.
     */
    public static String decodeViaTables(Object obj, int i, int j, int k)
    {
        String s;
        if(DecodeCalls.guard() <= 0)
            s = StringTables.decode((short[])obj, i, j, k);
        else
            s = null;
        return s;
    }

    /**
     * Forwards to BufferCalls.decode when TrimCalls.guard() is positive. Of the format branches,
     * only the type 5 branch uses it.
     */
    public static String decodeViaBuffer(Object obj, int i, int j, int k)
    {
        String s;
        if(TrimCalls.guard() > 0)
            s = BufferCalls.decode((short[])obj, i, j, k);
        else
            s = null;
        return s;
    }

    /**
     * Forwards to TextConstants.decode only when StringTables.guard() is positive. It also
     * produces the line separator used at the start of decode.
     */
    public static String decodeViaText(Object obj, int i, int j, int k)
    {
        String s;
        if(StringTables.guard() > 0)
            s = TextConstants.decode((short[])obj, i, j, k);
        else
            s = null;
        return s;
    }

    /**
     * Unlike the strictly positive checks in the other helpers, this test also accepts a
     * SplitCalls guard value of exactly 0.
     */
    public static String decodeViaCompare(Object obj, int i, int j, int k)
    {
        String s;
        if(SplitCalls.guard() >= 0)
            s = CompareCalls.decode((short[])obj, i, j, k);
        else
            s = null;
        return s;
    }

    /**
     * Like decodeViaCompare, this helper accepts a guard value of 0, here from TrimCalls.
     */
    public static String decodeViaSplit(Object obj, int i, int j, int k)
    {
        String s;
        if(TrimCalls.guard() >= 0)
            s = SplitCalls.decode((short[])obj, i, j, k);
        else
            s = null;
        return s;
    }

    /**
     * Forwards to ObjectCalls.decode only when SplitCalls.guard() is strictly positive; a value of
     * 0 gives null here, whereas decodeViaCompare accepts it.
     */
    public static String decodeViaObject(Object obj, int i, int j, int k)
    {
        String s;
        if(SplitCalls.guard() > 0)
            s = ObjectCalls.decode((short[])obj, i, j, k);
        else
            s = null;
        return s;
    }

    // Splits the text into lines, formats each non-blank line by its type field and appends it to result.
    // Lines whose fields cannot be parsed are skipped.
    public final void decode(String s)
    {
        // Each rebuilt piece follows the same pattern: fetch the array, compute a key hash, then
        // call a decodeVia helper with three constants XOR-ed with seedHash values.
        short table[] = GetKeyPtr();
        int lineKey = seedHash(TextConstants.lineKeySeed());
        String lines[] = SplitCalls.split(s,
                decodeViaText(table, 0xdbe3 ^ seedHash(TextConstants.lineOffsetSeed()),
                0xdcbb ^ seedHash(BufferCalls.lineLengthSeed()), 0x1ac616 ^ lineKey));
        // Cleared before the loop so that a second decode call does not keep entries from an
        // earlier input. If the input yields no lines, result stays at this value.
        result = TextConstants.emptyString();
        for(int lineIndex = 0; lineIndex < lines.length; lineIndex++)
        {
            String line;
            try
            {
                // Trimming happens before the blank test, so a line made only of whitespace that
                // trim removes is skipped like an empty line.
                line = TrimCalls.trim(lines[lineIndex]);
                if(CompareCalls.textEquals(line, TextConstants.emptyString()))
                    continue;
            }
            catch(Exception e)
            {
                // A failure while trimming or comparing ends the whole call. result keeps only the
                // entries added for earlier lines.
                return;
            }
            String fields[];
            try
            {
                short fieldTable[] = GetKeyPtr();
                int fieldKey = seedHash(CompareCalls.fieldKeySeed());
                // Each line gets a freshly rebuilt field separator rather than reusing one from a
                // previous iteration.
                fields = SplitCalls.split(line,
                        decodeViaText(fieldTable, 0x1aa7e0 ^ seedHash(SplitCalls.fieldOffsetSeed()),
                        0xdc02 ^ seedHash(TrimCalls.fieldLengthSeed()), 0x1ac135 ^ fieldKey));
            }
            catch(Exception e)
            {
                // Only this line is dropped; the loop goes on with the next line.
                continue;
            }
            // This read sits outside any try, so if the field split returns an empty array, the
            // ArrayIndexOutOfBoundsException leaves decode with result partly built.
            String name = fields[0];
            try
            {
                // A second field that cannot be parsed, or a line with fewer than four fields,
                // throws inside this try. The empty catch at the end absorbs it, so that line adds
                // nothing to result.
                int type = BufferCalls.parseInt(fields[1]);
                String entry;
                // Builds the type 0 entry in this order: rebuilt piece, name, fragment 1, rebuilt
                // piece, formatted third field, rebuilt piece, fragment 0, rebuilt piece, raw
                // fourth field.
                if(type == 0)
                {
                    short prefixTable[] = GetKeyPtr();
                    int prefixKey = seedHash(SplitCalls.type0PrefixKeySeed());
                    // If the rebuilt prefix comes back null, the StringBuffer constructor throws
                    // NullPointerException. The catch absorbs it and the line is skipped, and the
                    // same holds for the prefix in every branch.
                    String head = BufferCalls.asString(BufferCalls.append(new StringBuffer(decodeViaTables(prefixTable,
                            0xdc25 ^ seedHash(ObjectCalls.type0PrefixOffsetSeed()),
                            0x1ac5ca ^ seedHash(TrimCalls.type0PrefixLengthSeed()), 0x1aa4e2 ^ prefixKey)), name));
                    StringBuffer buffer = BufferCalls.append(new StringBuffer(SplitCalls.valueOf(head)),
                            StringTables.fragments()[1]);
                    short firstTable[] = GetKeyPtr();
                    int firstKey = seedHash(BufferCalls.type0FirstKeySeed());
                    StringBuffer afterFirst = BufferCalls.append(BufferCalls.append(buffer,
                            decodeViaObject(firstTable, 0xdc86 ^ seedHash(StringTables.type0FirstOffsetSeed()),
                            0x1ab29e ^ seedHash(TextConstants.type0FirstLengthSeed()), 0x1abb1a ^ firstKey)),
                            ObjectCalls.formatField(fields[2]));
                    short secondTable[] = GetKeyPtr();
                    int secondKey = seedHash(TrimCalls.type0SecondKeySeed());
                    StringBuffer afterSecond = BufferCalls.append(BufferCalls.append(afterFirst,
                            decodeViaSplit(secondTable, 0x1aba0c ^ seedHash(TextConstants.type0SecondOffsetSeed()),
                            0xdbe4 ^ seedHash(CompareCalls.type0SecondLengthSeed()), 0x1ac1bd ^ secondKey)),
                            StringTables.fragments()[0]);
                    short thirdTable[] = GetKeyPtr();
                    int thirdKey = seedHash(TextConstants.type0ThirdKeySeed());
                    entry = BufferCalls.asString(BufferCalls.append(BufferCalls.append(afterSecond,
                            decodeViaTables(thirdTable, 0x1abde2 ^ seedHash(TrimCalls.type0ThirdOffsetSeed()),
                            0x1ab242 ^ seedHash(TrimCalls.type0ThirdLengthSeed()), 0x1ab67d ^ thirdKey)), fields[3]));
                } else
                if(type == 1)
                {
                    short prefixTable[] = GetKeyPtr();
                    int prefixKey = seedHash(BufferCalls.type1PrefixKeySeed());
                    String head = BufferCalls.asString(BufferCalls.append(new StringBuffer(decodeViaSplit(prefixTable,
                            0x1ac5ef ^ seedHash(BufferCalls.type1PrefixOffsetSeed()),
                            0x1ac1c1 ^ seedHash(TextConstants.type1PrefixLengthSeed()), 0x1aa4d0 ^ prefixKey)), name));
                    StringBuffer buffer = new StringBuffer(SplitCalls.valueOf(head));
                    short firstTable[] = GetKeyPtr();
                    int firstKey = seedHash(CompareCalls.type1FirstKeySeed());
                    StringBuffer afterFirst = BufferCalls.append(BufferCalls.append(buffer,
                            decodeViaTables(firstTable, 0xdc55 ^ seedHash(CompareCalls.type1FirstOffsetSeed()),
                            0x1ac146 ^ seedHash(StringTables.type1FirstLengthSeed()), 0x1ab135 ^ firstKey)),
                            StringTables.fragments()[2]);
                    short secondTable[] = GetKeyPtr();
                    int secondKey = seedHash(TextConstants.type1SecondKeySeed());
                    StringBuffer afterSecond = BufferCalls.append(BufferCalls.append(afterFirst,
                            decodeViaCompare(secondTable, 0xdcb0 ^ seedHash(TextConstants.type1SecondOffsetSeed()),
                            0x1ac1cb ^ seedHash(CompareCalls.type1SecondLengthSeed()), 0x1aabe1 ^ secondKey)),
                            ObjectCalls.formatField(fields[2]));
                    short thirdTable[] = GetKeyPtr();
                    int thirdKey = seedHash(ObjectCalls.type1ThirdKeySeed());
                    StringBuffer afterThird = BufferCalls.append(BufferCalls.append(afterSecond,
                            decodeViaCompare(thirdTable, 0x1aaf92 ^ seedHash(ObjectCalls.type1ThirdOffsetSeed()),
                            0x1abaa5 ^ seedHash(TextConstants.type1ThirdLengthSeed()), 0x1ab2d8 ^ thirdKey)),
                            StringTables.fragments()[0]);
                    short fourthTable[] = GetKeyPtr();
                    int fourthKey = seedHash(CompareCalls.type1FourthKeySeed());
                    entry = BufferCalls.asString(BufferCalls.append(BufferCalls.append(afterThird,
                            decodeViaTables(fourthTable, 0x1ac9ce ^ seedHash(StringTables.type1FourthOffsetSeed()),
                            0x1ac549 ^ seedHash(CompareCalls.type1FourthLengthSeed()), 0xf90 ^ fourthKey)), fields[3]));
                } else
                if(type == 2)
                {
                    short prefixTable[] = GetKeyPtr();
                    int prefixKey = seedHash(SplitCalls.type2PrefixKeySeed());
                    String head = BufferCalls.asString(BufferCalls.append(new StringBuffer(decodeViaText(prefixTable,
                            0x1ac920 ^ seedHash(TextConstants.type2PrefixOffsetSeed()),
                            0x1abe61 ^ seedHash(TextConstants.type2PrefixLengthSeed()), 0x1ac9f5 ^ prefixKey)), name));
                    StringBuffer buffer = new StringBuffer(SplitCalls.valueOf(head));
                    short firstTable[] = GetKeyPtr();
                    int firstKey = seedHash(TextConstants.type2FirstKeySeed());
                    StringBuffer afterFirst = BufferCalls.append(BufferCalls.append(buffer,
                            decodeViaSplit(firstTable, 0x1aa78d ^ seedHash(BufferCalls.type2FirstOffsetSeed()),
                            0x1abd89 ^ seedHash(SplitCalls.type2FirstLengthSeed()), 0x1aacf4 ^ firstKey)),
                            StringTables.fragments()[3]);
                    short secondTable[] = GetKeyPtr();
                    int secondKey = seedHash(TextConstants.type1PrefixLengthSeed());
                    StringBuffer afterSecond = BufferCalls.append(BufferCalls.append(afterFirst,
                            decodeViaObject(secondTable, 0x1ab2d5 ^ seedHash(TrimCalls.type2SecondOffsetSeed()),
                            0x1ac52f ^ seedHash(TextConstants.type2SecondLengthSeed()), 0x1ac0aa ^ secondKey)),
                            ObjectCalls.formatField(fields[2]));
                    short thirdTable[] = GetKeyPtr();
                    int thirdKey = seedHash(SplitCalls.type2ThirdKeySeed());
                    StringBuffer afterThird = BufferCalls.append(BufferCalls.append(afterSecond,
                            decodeViaText(thirdTable, 0x1aba73 ^ seedHash(CompareCalls.type2ThirdOffsetSeed()),
                            0x1ab35e ^ seedHash(ObjectCalls.type2ThirdLengthSeed()), 0x1ab6fa ^ thirdKey)),
                            StringTables.fragments()[0]);
                    short fourthTable[] = GetKeyPtr();
                    int fourthKey = seedHash(ObjectCalls.type2FourthKeySeed());
                    entry = BufferCalls.asString(BufferCalls.append(BufferCalls.append(afterThird,
                            decodeViaCompare(fourthTable, 0x1ab61f ^ seedHash(ObjectCalls.type2FourthOffsetSeed()),
                            0x1aa740 ^ seedHash(BufferCalls.type2FourthLengthSeed()), 0x1abc29 ^ fourthKey)), fields[3]));
                } else
                if(type == 3)
                {
                    short prefixTable[] = GetKeyPtr();
                    int prefixKey = seedHash(TextConstants.type3PrefixKeySeed());
                    String head = BufferCalls.asString(BufferCalls.append(new StringBuffer(decodeViaSplit(prefixTable,
                            0x1aae91 ^ seedHash(CompareCalls.type3PrefixOffsetSeed()),
                            0x1ab646 ^ seedHash(SplitCalls.type3PrefixLengthSeed()), 0x1ab640 ^ prefixKey)), name));
                    StringBuffer buffer = new StringBuffer(SplitCalls.valueOf(head));
                    short firstTable[] = GetKeyPtr();
                    int firstKey = seedHash(BufferCalls.type3FirstKeySeed());
                    StringBuffer afterFirst = BufferCalls.append(BufferCalls.append(buffer,
                            decodeViaTables(firstTable, 0x1ac274 ^ seedHash(CompareCalls.type3FirstOffsetSeed()),
                            0x1ac16c ^ seedHash(ObjectCalls.type3FirstLengthSeed()), 0x1ab652 ^ firstKey)),
                            StringTables.fragments()[4]);
                    short secondTable[] = GetKeyPtr();
                    int secondKey = seedHash(TextConstants.type3SecondKeySeed());
                    StringBuffer afterSecond = BufferCalls.append(BufferCalls.append(afterFirst,
                            decodeViaText(secondTable, 0x1ab6aa ^ seedHash(SplitCalls.type3SecondOffsetSeed()),
                            0x1abd8f ^ seedHash(StringTables.type3SecondLengthSeed()), 0x1ab2c7 ^ secondKey)),
                            ObjectCalls.formatField(fields[2]));
                    short thirdTable[] = GetKeyPtr();
                    int thirdKey = seedHash(ObjectCalls.type3ThirdKeySeed());
                    StringBuffer afterThird = BufferCalls.append(BufferCalls.append(afterSecond,
                            decodeViaSplit(thirdTable, 0xdca3 ^ seedHash(TextConstants.type1SecondOffsetSeed()),
                            0x1ab6fd ^ seedHash(CompareCalls.type3ThirdLengthSeed()), 0x1acce8 ^ thirdKey)),
                            StringTables.fragments()[0]);
                    short fourthTable[] = GetKeyPtr();
                    int fourthKey = seedHash(CompareCalls.type3FourthKeySeed());
                    entry = BufferCalls.asString(BufferCalls.append(BufferCalls.append(afterThird,
                            decodeViaTables(fourthTable, 0x1ab2fa ^ seedHash(BufferCalls.type3FourthOffsetSeed()),
                            0x1ab287 ^ seedHash(CompareCalls.type3FourthLengthSeed()), 0x1abc07 ^ fourthKey)),
                            fields[3]));
                } else
                if(type == 4)
                {
                    short prefixTable[] = GetKeyPtr();
                    int prefixKey = seedHash(TextConstants.type1SecondKeySeed());
                    String head = BufferCalls.asString(BufferCalls.append(new StringBuffer(decodeViaTables(prefixTable,
                            0x1ac5bd ^ seedHash(CompareCalls.type4PrefixOffsetSeed()),
                            0x1ac948 ^ seedHash(TrimCalls.type4PrefixLengthSeed()), 0x1aac34 ^ prefixKey)), name));
                    StringBuffer buffer = BufferCalls.append(new StringBuffer(SplitCalls.valueOf(head)),
                            StringTables.fragments()[5]);
                    short firstTable[] = GetKeyPtr();
                    int firstKey = seedHash(CompareCalls.type3PrefixOffsetSeed());
                    StringBuffer afterFirst = BufferCalls.append(BufferCalls.append(buffer,
                            decodeViaText(firstTable, 0x1ac957 ^ seedHash(SplitCalls.type4FirstOffsetSeed()),
                            0x1ab320 ^ seedHash(TextConstants.type4FirstLengthSeed()), 0x1aaa76 ^ firstKey)),
                            ObjectCalls.formatField(fields[2]));
                    short secondTable[] = GetKeyPtr();
                    int secondKey = seedHash(CompareCalls.type4SecondKeySeed());
                    StringBuffer afterSecond = BufferCalls.append(BufferCalls.append(afterFirst,
                            decodeViaObject(secondTable, 0x1abac3 ^ seedHash(StringTables.type4SecondOffsetSeed()),
                            0xdce1 ^ seedHash(CompareCalls.type4SecondLengthSeed()), 0x1ab053 ^ secondKey)),
                            StringTables.fragments()[0]);
                    short thirdTable[] = GetKeyPtr();
                    int thirdKey = seedHash(BufferCalls.type4ThirdKeySeed());
                    entry = BufferCalls.asString(BufferCalls.append(BufferCalls.append(afterSecond,
                            decodeViaText(thirdTable, 0x1abe7b ^ seedHash(SplitCalls.type4ThirdOffsetSeed()),
                            0x1aaae6 ^ seedHash(ObjectCalls.type4ThirdLengthSeed()), 0x1aa70e ^ thirdKey)), fields[3]));
                } else
                {
                    // The bare name is the whole entry for every type outside 0 to 5, including
                    // negative ones. For example, a line whose fields are N, 9, x, y adds just N
                    // and then the separator.
                    entry = name;
                    // Builds the type 5 entry with the type 1 layout and fragment 6. Three of its
                    // five rebuilt pieces come from decodeViaBuffer.
                    if(type == 5)
                    {
                        short prefixTable[] = GetKeyPtr();
                        int prefixKey = seedHash(SplitCalls.type5PrefixKeySeed());
                        String head = BufferCalls.asString(BufferCalls.append(new StringBuffer(decodeViaBuffer(prefixTable,
                                0x1aa7c4 ^ seedHash(ObjectCalls.type5PrefixOffsetSeed()),
                                0x1ab306 ^ seedHash(TextConstants.type5PrefixLengthSeed()), 0x1acced ^ prefixKey)), name));
                        StringBuffer buffer = new StringBuffer(SplitCalls.valueOf(head));
                        short firstTable[] = GetKeyPtr();
                        int firstKey = seedHash(TextConstants.type5FirstKeySeed());
                        StringBuffer afterFirst = BufferCalls.append(BufferCalls.append(buffer,
                                decodeViaText(firstTable, 0x1ab605 ^ seedHash(ObjectCalls.type1ThirdKeySeed()),
                                0x1aab5f ^ seedHash(BufferCalls.type5FirstLengthSeed()), 0x1aaf25 ^ firstKey)),
                                StringTables.fragments()[6]);
                        short secondTable[] = GetKeyPtr();
                        int secondKey = seedHash(CompareCalls.type5SecondKeySeed());
                        StringBuffer afterSecond = BufferCalls.append(BufferCalls.append(afterFirst,
                                decodeViaBuffer(secondTable, 0x1abae2 ^ seedHash(TextConstants.type5SecondOffsetSeed()),
                                0x1ac8c8 ^ seedHash(CompareCalls.type5SecondLengthSeed()), 0x1aacd1 ^ secondKey)),
                                ObjectCalls.formatField(fields[2]));
                        short thirdTable[] = GetKeyPtr();
                        int thirdKey = seedHash(StringTables.type5ThirdKeySeed());
                        StringBuffer afterThird = BufferCalls.append(BufferCalls.append(afterSecond,
                                decodeViaBuffer(thirdTable, 0x1aba61 ^ seedHash(CompareCalls.type5ThirdOffsetSeed()),
                                0x1ab342 ^ seedHash(ObjectCalls.type5ThirdLengthSeed()), 0x1aa73c ^ thirdKey)),
                                StringTables.fragments()[0]);
                        short fourthTable[] = GetKeyPtr();
                        int fourthKey = seedHash(StringTables.type5FourthKeySeed());
                        entry = BufferCalls.asString(BufferCalls.append(BufferCalls.append(afterThird,
                                decodeViaTables(fourthTable, 0x1ac568 ^ seedHash(SplitCalls.type5PrefixKeySeed()),
                                0x1ab2a7 ^ seedHash(BufferCalls.type5FourthLengthSeed()), 0x1ab09a ^ fourthKey)), fields[3]));
                    }
                }
                // Reached only after entry is complete, so an exception anywhere in a branch
                // leaves result as it was before this line. The current object is passed to
                // CompareCalls.resultOf, and its return value becomes the start of the new text.
                StringBuffer resultBuffer = BufferCalls.append(new StringBuffer(SplitCalls.valueOf(CompareCalls.resultOf(this))),
                        entry);
                short separatorTable[] = GetKeyPtr();
                int separatorKey = seedHash(CompareCalls.separatorKeySeed());
                // The separator follows every entry, so a non-empty result also ends with one. For
                // example, two good lines give entry1, separator, entry2, separator.
                result = BufferCalls.asString(BufferCalls.append(resultBuffer,
                        decodeViaDecoder(separatorTable, 0xdcda ^ seedHash(TextConstants.separatorOffsetSeed()),
                        0x6e0 ^ seedHash(BufferCalls.separatorLengthSeed()), 0x1aa218 ^ separatorKey)));
            }
            catch(Exception e)
            {
            }
        }
    }

    /**
     * After this call, GetKeyPtr can return only null until cinitclone runs again. The decodeVia
     * helpers would then cast and pass on null, since a cast of null to short[] succeeds in Java.
     */
    public static void clears()
    {
        keyTable = null;
    }
}
