/*
 * Turns a text of records into one formatted string kept in the public field result. parse splits
 * the text on a separator, then splits each non-blank record into fields, and reads the second
 * field as a style code from 0 to 5. It builds that record's line from the first, third and fourth
 * fields, joined by pieces from ConstantTable.constants() and by strings decoded from the shared
 * keyTable array. Each string is decoded by one of several guarded wrappers, and each wrapper
 * returns null when its guard check fails. The static initializer fills keyTable, clears() drops
 * it and initKeyTable() refills it, so parse relies on keyTable being filled.
 */
package app.ui3;

import app.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

/**
 * Builds {@link #result} from a text made of records. Each non-empty record
 * is split into fields and formatted according to the style code in its
 * second field.
 */
public final class ResourceParser {

    /**
     * The String fields start from StaticValues.emptyString() rather than from Java's default of
     * null.
     */
    public String prefix = StaticValues.emptyString();
    public int width;
    public int height;
    public int depth;
    public int offset;
    public int startIndex;
    public int endIndex;
    public int flags;
    public int limit;
    public String query = StaticValues.emptyString();
    public String host = StaticValues.emptyString();
    /** Formatted records, rebuilt by {@link #parse(String)}. */
    public String result = StaticValues.emptyString();
    public String path = StaticValues.emptyString();
    public int retries;
    public int timeout;
    public Segment[] segments;

    /** Encoded string data shared by the decoders of this class. */
    private static short[] keyTable;

    static {
        // The static block runs once, when the class is initialized. The class is registered
        // first, and then keyTable is filled, so any static method called after that sees a filled
        // table until clears() runs.
        Static.regClass(44);
        // Without this call keyTable would stay null, and every keyTable() call made by parse
        // would hand null to the decoders.
        initKeyTable();
    }

    /** Fills the encoded string data. */
    public static void initKeyTable() {
        // Each call allocates a new 37-entry array rather than writing into the old one, so a
        // caller that already holds the previous array from keyTable() keeps that array.
        keyTable = new short[]{1054, 1041, 991, 908, 2384, 1946, 3067, 2349,
                879, 829, 1930, 3229, 1244, 2389, 2130, 2051, 2996, 329, 1084,
                556, 3104, 3186, 2286, 3205, 2763, 2604, 2827, 2905, 1235,
                1751, 2132, 2498, 2451, 1210, 1937, 2524, 1586};
    }

    /**
     * The constructor sets no fields; only result is later filled, by parse.
     */
    public ResourceParser() {
        // The new SyncVector is not stored, so any effect comes from its constructor alone.
        new SyncVector();
    }

    /**
     * Converts a seed value to an int, or returns 0 when the guard is not positive.
     */
    public static int safeInt(Object slot) {
        // The guard is StaticValues.slotCount() > 0. When the count is 0 or negative, the slot is
        // ignored and 0 comes back. In parse each offset, length and key is a constant XORed with
        // a safeInt result, so a 0 leaves the constant unchanged: 0xdbe3 ^ 0 stays 0xdbe3, while a
        // result of 5 would turn 0x1ac616 into 0x1ac613.
        int value = StaticValues.slotCount() > 0 ? StringConstants.unwrapInt(slot) : 0;
        return value;
    }

    /**
     * Decodes through {@code StringDecoder.decode}, or returns null when the guard fails.
     */
    public static String decodeViaStringDecoder(Object table, int offset, int length, int key) {
        // The cast to short[] sits inside the true branch, so it runs only when
        // ArrayUtil.arrayCount() > 0. A table of any other array type then throws
        // ClassCastException, and a null table passes through the cast as null.
        String decoded = ArrayUtil.arrayCount() > 0 ? StringDecoder.decode((short[]) table, offset, length, key) : null;
        return decoded;
    }

    /** Returns the encoded string data, or null when the guard fails. */
    public static short[] keyTable() {
        // Returns the shared array itself, not a copy, so any write by a caller changes the data
        // for every later decode. After clears() it returns null even when the guard passes.
        short[] table = ArrayUtil.arrayCount() > 0 ? keyTable : null;
        return table;
    }

    /**
     * Decodes through {@code ConstantTable.decode}, or returns null when the guard fails.
     */
    public static String decodeViaConstantTable(Object table, int offset, int length, int key) {
        // Here the guard runs the other way: the decode happens only when
        // StringDecoder.decoderCount() is zero or negative, and a positive count gives null. In
        // parse the style 0, 1, 3 and 4 branches depend on this wrapper.
        String decoded = StringDecoder.decoderCount() <= 0 ? ConstantTable.decode((short[]) table, offset, length, key) : null;
        return decoded;
    }

    /**
     * Decodes through {@code StaticAccessors.decode}, or returns null when the guard fails.
     */
    public static String decodeViaAccessors(Object table, int offset, int length, int key) {
        // Guarded by ArrayUtil.arrayCount() > 0, the same guard used in decodeViaStringDecoder and
        // keyTable(), so when that count is 0 this wrapper and keyTable() both return null.
        String decoded = ArrayUtil.arrayCount() > 0 ? StaticAccessors.decode((short[]) table, offset, length, key) : null;
        return decoded;
    }

    /**
     * Decodes through {@code StaticValues.decode}, or returns null when the guard fails.
     */
    public static String decodeViaValues(Object table, int offset, int length, int key) {
        // The guard is ConstantTable.tableSize() > 0. parse relies on this wrapper for both
        // separators, so an empty constant table makes the record split start from a null
        // separator.
        String decoded = ConstantTable.tableSize() > 0 ? StaticValues.decode((short[]) table, offset, length, key) : null;
        return decoded;
    }

    /**
     * Decodes through {@code StringTables.decode}, or returns null when the guard fails.
     */
    public static String decodeViaTables(Object table, int offset, int length, int key) {
        // The >= 0 test lets a guard value of exactly 0 through, unlike decodeViaStrings, which
        // needs the same GuardedAccessors.guardB() to be strictly positive.
        String decoded = GuardedAccessors.guardB() >= 0 ? StringTables.decode((short[]) table, offset, length, key) : null;
        return decoded;
    }

    /**
     * Decodes through {@code GuardedAccessors.decode}, or returns null when the guard fails.
     */
    public static String decodeViaGuarded(Object table, int offset, int length, int key) {
        // With >= 0, a count of 0 still decodes, so this wrapper returns null only for a negative
        // ArrayUtil.arrayCount().
        String decoded = ArrayUtil.arrayCount() >= 0 ? GuardedAccessors.decode((short[]) table, offset, length, key) : null;
        return decoded;
    }

    /**
     * Decodes through {@code StringConstants.decode}, or returns null when the guard fails.
     */
    public static String decodeViaStrings(Object table, int offset, int length, int key) {
        // Both this wrapper and decodeViaTables read GuardedAccessors.guardB(). When guardB() is
        // exactly 0, this one gives null and decodeViaTables still decodes.
        String decoded = GuardedAccessors.guardB() > 0 ? StringConstants.decode((short[]) table, offset, length, key) : null;
        return decoded;
    }

    /**
     * Splits {@code text} into records and rebuilds {@link #result} from
     * them. Empty records are left out; a record whose fields cannot be
     * split or formatted is skipped.
     */
    public final void parse(String text) {
        // Each decode in parse fetches keyTable() again instead of reusing this local array. Every
        // such call passes the same arrayCount() guard, so each fetch returns the same shared
        // array or null.
        short[] pool = keyTable();
        // kind only adjusts the key for the record separator, by XOR with 0x1ac616. It plays no
        // part in choosing a record's style.
        int kind = safeInt(StaticValues.recordSeparatorKey());
        // Split the text into records.
        String[] tokens = GuardedAccessors.splitRecord(text, decodeViaValues(pool, 0xdbe3
                ^ safeInt(StaticValues.recordSeparatorOffset()), 0xdcbb
                ^ safeInt(StaticAccessors.recordSeparatorLength()), 0x1ac616
                ^ kind));
        // result is reset only after the record split. If the split or its decode throws, that
        // exception leaves parse and result keeps its value from the previous call.
        result = StaticValues.emptyString();
        // i indexes tokens, and it advances on every path that moves to another record: the
        // increment after a failed field split and the one at the loop's end.
        int i = 0;
        while (true) {
            String field;
            boolean blank;
            try {
                // A null tokens array throws here, inside the try, so parse simply returns and
                // result stays empty. Once every token has been seen, this is the normal way out.
                if (i >= tokens.length) {
                    return;
                }
                // If normalize or matchesText throws, parse returns at once. result then holds
                // whatever the records before this one produced, and later records are never
                // looked at.
                field = ArrayUtil.normalize(tokens[i]);
                blank = StringTables.matchesText(field, StaticValues.emptyString());
            } catch (Exception e) {
                return;
            }
            // A record equal to the empty text after normalize gets no field split and no
            // formatting, and goes straight to the increment at the bottom of the loop.
            if (!blank) {
                String[] pair;
                try {
                    short[] separatorPool = keyTable();
                    // The field separator uses its own key source, so it can differ from the
                    // record separator even though both are decoded by decodeViaValues.
                    int separatorKey = safeInt(StringTables.fieldSeparatorKey());
                    // Split the record into its fields.
                    pair = GuardedAccessors.splitRecord(field, decodeViaValues(separatorPool, 0x1aa7e0
                            ^ safeInt(GuardedAccessors.fieldSeparatorOffset()), 0xdc02
                            ^ safeInt(ArrayUtil.fieldSeparatorLength()), 0x1ac135
                            ^ separatorKey));
                } catch (Exception e) {
                    // A failed field split skips only this record: i moves on, and result keeps
                    // the records built so far.
                    i++;
                    continue;
                }
                // This read sits outside every try block, so a null or zero-length pair throws out
                // of parse itself. The other field reads happen inside the formatting try, and a
                // short pair there only drops the record.
                String name = pair[0];
                try {
                    // The style code comes from the second field. If pair has fewer than 2 entries
                    // or parseKind throws, the catch at the bottom skips the record and result
                    // stays unchanged.
                    int rows = StaticAccessors.parseKind(pair[1]);
                    String formatted;
                    // Style 0 order: decoded head plus name, normalized, then constants()[1], a
                    // decoded piece, unpack(pair[2]), a decoded piece, constants()[0], a decoded
                    // piece, and pair[3]. Every style from 0 to 5 reads pair[2] and pair[3], so a
                    // record with fewer than four fields throws ArrayIndexOutOfBoundsException and
                    // is skipped.
                    if (rows == 0) {
                        short[] headPool = keyTable();
                        int headKey = safeInt(GuardedAccessors.styleZeroHeadKey());
                        // If the head decoder returns null because its guard failed, new
                        // StringBuffer(null) throws NullPointerException, and the catch drops the
                        // whole record. None of its pieces reach result.
                        String raw = StaticAccessors.finish(StaticAccessors.append(new StringBuffer(
                                decodeViaConstantTable(headPool, 0xdc25
                                ^ safeInt(StringConstants.styleZeroHeadOffset()),
                                0x1ac5ca
                                ^ safeInt(ArrayUtil.styleZeroHeadLength()),
                                0x1aa4e2
                                ^ headKey)), name));
                        // Style 0 puts its constant straight after the normalized head. Styles 1,
                        // 2, 3 and 5 first append a decoded piece and only then their constant.
                        StringBuffer category = StaticAccessors.append(new StringBuffer(
                                GuardedAccessors.normalizeText(raw)),
                                ConstantTable.constants()[1]);
                        short[] secondPool = keyTable();
                        int secondKey = safeInt(StaticAccessors.styleZeroSecondKey());
                        // Only the third field goes through StringConstants.unpack before it is
                        // appended; the fourth field is appended as it stands.
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaStrings(secondPool, 0xdc86
                                        ^ safeInt(ConstantTable.styleZeroSecondOffset()),
                                        0x1ab29e
                                        ^ safeInt(StaticValues.styleZeroSecondLength()),
                                        0x1abb1a
                                        ^ secondKey)), StringConstants.unpack(pair[2]));
                        short[] thirdPool = keyTable();
                        int thirdKey = safeInt(ArrayUtil.styleZeroThirdKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaGuarded(thirdPool, 0x1aba0c
                                        ^ safeInt(StaticValues.styleZeroThirdOffset()),
                                        0xdbe4
                                        ^ safeInt(StringTables.styleZeroThirdLength()),
                                        0x1ac1bd
                                        ^ thirdKey)), ConstantTable.constants()[0]);
                        short[] fourthPool = keyTable();
                        int fourthKey = safeInt(StaticValues.styleZeroFourthKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaConstantTable(fourthPool, 0x1abde2
                                        ^ safeInt(ArrayUtil.styleZeroFourthOffset()),
                                        0x1ab242
                                        ^ safeInt(ArrayUtil.styleZeroFourthLength()),
                                        0x1ab67d
                                        ^ fourthKey)), pair[3]);
                        // The finished text is held in formatted and is appended to result only
                        // after the if-else chain, so all styles share the same closing step.
                        formatted = StaticAccessors.finish(category);
                    } else if (rows == 1) {
                        // Style 1 order: decoded head plus name, normalized, a decoded piece,
                        // constants()[2], a decoded piece, unpack(pair[2]), a decoded piece,
                        // constants()[0], a decoded piece, pair[3]. That is one more decoded piece
                        // than style 0.
                        short[] headPool = keyTable();
                        int headKey = safeInt(StaticAccessors.styleOneHeadKey());
                        String raw = StaticAccessors.finish(StaticAccessors.append(new StringBuffer(
                                decodeViaGuarded(headPool, 0x1ac5ef
                                ^ safeInt(StaticAccessors.styleOneHeadOffset()),
                                0x1ac1c1
                                ^ safeInt(StaticValues.styleOneHeadLength()),
                                0x1aa4d0
                                ^ headKey)), name));
                        // The head is normalized on its own here, and nothing is appended to it
                        // until the next decoded piece.
                        StringBuffer category = new StringBuffer(
                                GuardedAccessors.normalizeText(raw));
                        short[] secondPool = keyTable();
                        int secondKey = safeInt(StringTables.styleOneSecondKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaConstantTable(secondPool, 0xdc55
                                        ^ safeInt(StringTables.styleOneSecondOffset()),
                                        0x1ac146
                                        ^ safeInt(ConstantTable.styleOneSecondLength()),
                                        0x1ab135
                                        ^ secondKey)), ConstantTable.constants()[2]);
                        short[] thirdPool = keyTable();
                        int thirdKey = safeInt(StaticValues.styleOneThirdKey());
                        // Styles 1 and 2 decode some pieces through decodeViaTables, so these
                        // pieces can decode when guardB() is 0, while decodeViaStrings pieces in
                        // styles 0, 2 and 4 cannot.
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaTables(thirdPool, 0xdcb0
                                        ^ safeInt(StaticValues.styleOneThirdOffset()),
                                        0x1ac1cb
                                        ^ safeInt(StringTables.styleOneThirdLength()),
                                        0x1aabe1
                                        ^ thirdKey)), StringConstants.unpack(pair[2]));
                        short[] fourthPool = keyTable();
                        int fourthKey = safeInt(StringConstants.styleOneFourthKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaTables(fourthPool, 0x1aaf92
                                        ^ safeInt(StringConstants.styleOneFourthOffset()),
                                        0x1abaa5
                                        ^ safeInt(StaticValues.styleOneFourthLength()),
                                        0x1ab2d8
                                        ^ fourthKey)), ConstantTable.constants()[0]);
                        short[] fifthPool = keyTable();
                        int fifthKey = safeInt(StringTables.styleOneFifthKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaConstantTable(fifthPool, 0x1ac9ce
                                        ^ safeInt(ConstantTable.styleOneFifthOffset()),
                                        0x1ac549
                                        ^ safeInt(StringTables.styleOneFifthLength()),
                                        0xf90
                                        ^ fifthKey)), pair[3]);
                        // formatted is assigned in every branch of the chain, including the final
                        // else, so it always has a value at the closing append.
                        formatted = StaticAccessors.finish(category);
                    } else if (rows == 2) {
                        // Style 2 follows the style 1 layout, with constants()[3] as its marker
                        // after the first decoded piece.
                        short[] headPool = keyTable();
                        int headKey = safeInt(GuardedAccessors.styleTwoHeadKey());
                        String raw = StaticAccessors.finish(StaticAccessors.append(new StringBuffer(
                                decodeViaValues(headPool, 0x1ac920
                                ^ safeInt(StaticValues.styleTwoHeadOffset()),
                                0x1abe61
                                ^ safeInt(StaticValues.styleTwoHeadLength()),
                                0x1ac9f5
                                ^ headKey)), name));
                        StringBuffer category = new StringBuffer(
                                GuardedAccessors.normalizeText(raw));
                        short[] secondPool = keyTable();
                        int secondKey = safeInt(StaticValues.styleTwoSecondKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaGuarded(secondPool, 0x1aa78d
                                        ^ safeInt(StaticAccessors.styleTwoSecondOffset()),
                                        0x1abd89
                                        ^ safeInt(GuardedAccessors.styleTwoSecondLength()),
                                        0x1aacf4
                                        ^ secondKey)), ConstantTable.constants()[3]);
                        short[] thirdPool = keyTable();
                        int thirdKey = safeInt(StaticValues.styleOneHeadLength());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaStrings(thirdPool, 0x1ab2d5
                                        ^ safeInt(ArrayUtil.styleTwoThirdOffset()),
                                        0x1ac52f
                                        ^ safeInt(StaticValues.styleTwoThirdLength()),
                                        0x1ac0aa
                                        ^ thirdKey)), StringConstants.unpack(pair[2]));
                        short[] fourthPool = keyTable();
                        int fourthKey = safeInt(GuardedAccessors.styleTwoFourthKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaValues(fourthPool, 0x1aba73
                                        ^ safeInt(StringTables.styleTwoFourthOffset()),
                                        0x1ab35e
                                        ^ safeInt(StringConstants.styleTwoFourthLength()),
                                        0x1ab6fa
                                        ^ fourthKey)), ConstantTable.constants()[0]);
                        short[] fifthPool = keyTable();
                        int fifthKey = safeInt(StringConstants.styleTwoFifthKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaTables(fifthPool, 0x1ab61f
                                        ^ safeInt(StringConstants.styleTwoFifthOffset()),
                                        0x1aa740
                                        ^ safeInt(StaticAccessors.styleTwoFifthLength()),
                                        0x1abc29
                                        ^ fifthKey)), pair[3]);
                        formatted = StaticAccessors.finish(category);
                    } else if (rows == 3) {
                        // Style 3 follows the style 1 layout, with constants()[4] as its marker.
                        // Its pieces are decoded through decodeViaGuarded, decodeViaConstantTable
                        // and decodeViaValues, so three different guards can drop a style 3
                        // record.
                        short[] headPool = keyTable();
                        int headKey = safeInt(StaticValues.styleThreeHeadKey());
                        String raw = StaticAccessors.finish(StaticAccessors.append(new StringBuffer(
                                decodeViaGuarded(headPool, 0x1aae91
                                ^ safeInt(StringTables.styleThreeHeadOffset()),
                                0x1ab646
                                ^ safeInt(GuardedAccessors.styleThreeHeadLength()),
                                0x1ab640
                                ^ headKey)), name));
                        StringBuffer category = new StringBuffer(
                                GuardedAccessors.normalizeText(raw));
                        short[] secondPool = keyTable();
                        int secondKey = safeInt(StaticAccessors.styleThreeSecondKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaConstantTable(secondPool, 0x1ac274
                                        ^ safeInt(StringTables.styleThreeSecondOffset()),
                                        0x1ac16c
                                        ^ safeInt(StringConstants.styleThreeSecondLength()),
                                        0x1ab652
                                        ^ secondKey)), ConstantTable.constants()[4]);
                        short[] thirdPool = keyTable();
                        int thirdKey = safeInt(StaticValues.styleThreeThirdKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaValues(thirdPool, 0x1ab6aa
                                        ^ safeInt(GuardedAccessors.styleThreeThirdOffset()),
                                        0x1abd8f
                                        ^ safeInt(ConstantTable.styleThreeThirdLength()),
                                        0x1ab2c7
                                        ^ thirdKey)), StringConstants.unpack(pair[2]));
                        short[] fourthPool = keyTable();
                        int fourthKey = safeInt(StringConstants.styleThreeFourthKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaGuarded(fourthPool, 0xdca3
                                        ^ safeInt(StaticValues.styleOneThirdOffset()),
                                        0x1ab6fd
                                        ^ safeInt(StringTables.styleThreeFourthLength()),
                                        0x1acce8
                                        ^ fourthKey)), ConstantTable.constants()[0]);
                        short[] fifthPool = keyTable();
                        int fifthKey = safeInt(StringTables.styleThreeFifthKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaConstantTable(fifthPool, 0x1ab2fa
                                        ^ safeInt(StaticAccessors.styleThreeFifthOffset()),
                                        0x1ab287
                                        ^ safeInt(StringTables.styleThreeFifthLength()),
                                        0x1abc07
                                        ^ fifthKey)), pair[3]);
                        formatted = StaticAccessors.finish(category);
                    } else if (rows == 4) {
                        // Style 4 follows the style 0 layout: constants()[5] comes straight after
                        // the normalized head, followed by three decoded pieces in place of style
                        // 1's four.
                        short[] headPool = keyTable();
                        int headKey = safeInt(StaticValues.styleOneThirdKey());
                        String raw = StaticAccessors.finish(StaticAccessors.append(new StringBuffer(
                                decodeViaConstantTable(headPool, 0x1ac5bd
                                ^ safeInt(StringTables.styleFourHeadOffset()),
                                0x1ac948
                                ^ safeInt(ArrayUtil.styleFourHeadLength()),
                                0x1aac34
                                ^ headKey)), name));
                        StringBuffer category = StaticAccessors.append(new StringBuffer(
                                GuardedAccessors.normalizeText(raw)),
                                ConstantTable.constants()[5]);
                        short[] secondPool = keyTable();
                        int secondKey = safeInt(StringTables.styleThreeHeadOffset());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaValues(secondPool, 0x1ac957
                                        ^ safeInt(GuardedAccessors.styleFourSecondOffset()),
                                        0x1ab320
                                        ^ safeInt(StaticValues.styleFourSecondLength()),
                                        0x1aaa76
                                        ^ secondKey)), StringConstants.unpack(pair[2]));
                        short[] thirdPool = keyTable();
                        int thirdKey = safeInt(StringTables.styleFourThirdKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaStrings(thirdPool, 0x1abac3
                                        ^ safeInt(ConstantTable.styleFourThirdOffset()),
                                        0xdce1
                                        ^ safeInt(StringTables.styleFourThirdLength()),
                                        0x1ab053
                                        ^ thirdKey)), ConstantTable.constants()[0]);
                        short[] fourthPool = keyTable();
                        int fourthKey = safeInt(StaticAccessors.styleFourFourthKey());
                        category = StaticAccessors.append(StaticAccessors.append(category,
                                decodeViaValues(fourthPool, 0x1abe7b
                                        ^ safeInt(GuardedAccessors.styleFourFourthOffset()),
                                        0x1aaae6
                                        ^ safeInt(StringConstants.styleFourFourthLength()),
                                        0x1aa70e
                                        ^ fourthKey)), pair[3]);
                        // A style 4 record has no decoded piece after constants()[0]. The fourth
                        // field follows a decoded piece, as it does in style 0.
                        formatted = StaticAccessors.finish(category);
                    } else {
                        // Unknown style codes keep the bare entry name.
                        formatted = name;
                        // Style 5 overwrites the bare name assigned just above. Any code other
                        // than 0 to 5, such as 6 or -1, leaves formatted equal to the first field,
                        // with no head, markers or other fields.
                        if (rows == 5) {
                            short[] headPool = keyTable();
                            int headKey = safeInt(GuardedAccessors.styleFiveHeadKey());
                            // Style 5 follows the style 1 layout, with constants()[6] as its
                            // marker, and most of its pieces are decoded by decodeViaAccessors.
                            String raw = StaticAccessors.finish(StaticAccessors.append(new StringBuffer(
                                    decodeViaAccessors(headPool, 0x1aa7c4
                                    ^ safeInt(StringConstants.styleFiveHeadOffset()),
                                    0x1ab306
                                    ^ safeInt(StaticValues.styleFiveHeadLength()),
                                    0x1acced
                                    ^ headKey)), name));
                            StringBuffer category = new StringBuffer(
                                    GuardedAccessors.normalizeText(raw));
                            short[] secondPool = keyTable();
                            int secondKey = safeInt(StaticValues.styleFiveSecondKey());
                            category = StaticAccessors.append(StaticAccessors.append(category,
                                    decodeViaValues(secondPool, 0x1ab605
                                            ^ safeInt(StringConstants.styleOneFourthKey()),
                                            0x1aab5f
                                            ^ safeInt(StaticAccessors.styleFiveSecondLength()),
                                            0x1aaf25
                                            ^ secondKey)), ConstantTable.constants()[6]);
                            short[] thirdPool = keyTable();
                            int thirdKey = safeInt(StringTables.styleFiveThirdKey());
                            category = StaticAccessors.append(StaticAccessors.append(category,
                                    decodeViaAccessors(thirdPool, 0x1abae2
                                            ^ safeInt(StaticValues.styleFiveThirdOffset()),
                                            0x1ac8c8
                                            ^ safeInt(StringTables.styleFiveThirdLength()),
                                            0x1aacd1
                                            ^ thirdKey)), StringConstants.unpack(pair[2]));
                            short[] fourthPool = keyTable();
                            int fourthKey = safeInt(ConstantTable.styleFiveFourthKey());
                            category = StaticAccessors.append(StaticAccessors.append(category,
                                    decodeViaAccessors(fourthPool, 0x1aba61
                                            ^ safeInt(StringTables.styleFiveFourthOffset()),
                                            0x1ab342
                                            ^ safeInt(StringConstants.styleFiveFourthLength()),
                                            0x1aa73c
                                            ^ fourthKey)), ConstantTable.constants()[0]);
                            short[] fifthPool = keyTable();
                            int fifthKey = safeInt(ConstantTable.styleFiveFifthKey());
                            category = StaticAccessors.append(StaticAccessors.append(category,
                                    decodeViaConstantTable(fifthPool, 0x1ac568
                                            ^ safeInt(GuardedAccessors.styleFiveHeadKey()),
                                            0x1ab2a7
                                            ^ safeInt(StaticAccessors.styleFiveFifthLength()),
                                            0x1ab09a
                                            ^ fifthKey)), pair[3]);
                            // From here style 5 joins the shared closing step, exactly as the
                            // styles in the earlier branches do.
                            formatted = StaticAccessors.finish(category);
                        }
                    }
                    // Append the formatted record to the text collected so far.
                    StringBuffer category = new StringBuffer(
                            GuardedAccessors.normalizeText(StringTables.encodeSelf(this)));
                    // The previous result is not read here directly. The buffer starts from
                    // StringTables.encodeSelf(this) after normalizeText, so any earlier records
                    // carried over depend on what encodeSelf returns. If normalizeText returns
                    // null, the StringBuffer constructor throws and the record is dropped.
                    category = StaticAccessors.append(category, formatted);
                    short[] endPool = keyTable();
                    int endKey = safeInt(StringTables.entryEndKey());
                    // The record's closing piece is decoded from keyTable through
                    // decodeViaStringDecoder, which uses the arrayCount() > 0 guard. This is the
                    // only call in parse that goes through that wrapper.
                    category = StaticAccessors.append(category, decodeViaStringDecoder(endPool, 0xdcda
                            ^ safeInt(StaticValues.entryEndOffset()),
                            0x6e0
                            ^ safeInt(StaticAccessors.entryEndLength()),
                            0x1aa218
                            ^ endKey));
                    // result is replaced only once the whole record has been built. An exception
                    // at any earlier point in this try leaves the previous result untouched.
                    result = StaticAccessors.finish(category);
                } catch (Exception e) {
                    // A record that cannot be formatted is skipped.
                }
            }
            // This increment also covers blank records and records whose formatting threw, so each
            // of them is passed over exactly once.
            i++;
        }
    }

    /** Releases the encoded string data. */
    public static void clears() {
        // Until initKeyTable() runs again, keyTable() gives null, so every decode in parse
        // receives a null table. Arrays already fetched by callers are not affected.
        keyTable = null;
    }
}
