/*
 * Matches a piece of text against strings decoded at run time from a static short table and, when
 * one matches, dispatches a ScanTask carrying an id chosen by the stored level. evaluate first
 * requires the text to pass matchesKey against one decoded string. It then runs only the candidate
 * checks of the level band the level falls into, and each check decodes its string through one of
 * the guarded decode helpers. The table is shared static state built by cinitclone in the static
 * initializer and released by clears.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

/**
 * Picks a follow-up task id from the given text, depending on the current level.
 */
public final class LevelCheck extends AbstractUnit {
    /**
     * Fixed at construction and read only through getLevel, which can report 0 instead, so both
     * the band chosen in evaluate and the text from toString depend on that guard.
     */
    private int level;

    public LevelCheck(int level) {
        this.level = level;
    }

    static {
        // Runs once at class load, and the table is filled right after, so every decode helper
        // sees it from then on unless clears empties it.
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Encoded text for every string this class decodes; each decode reads one range of it, given
     * by an offset and a length. It is null after clears.
     */
    private static short[] table;

    /**
     * Public so the table can be rebuilt after clears; each call replaces the array with a new
     * one.
     */
    public static void cinitclone() {
        table = new short[]{1473, 1533, 6962, 1531, 1461, 1505, 1533, 1391, 1461, 1156, 1398, 1461, 1517, 1504, 6960, 1505, 1461, 1533, 1532, 6994, 1531, 1461, 1505, 6964, 1532, 2488, 5643, 2247, 2184, 2272, 2253, 2250, 2241, 1331, 1306, 1301, 1308, 1371, 1334, 1310, 1298, 1289, 1300, 822, 7567, 778, 771, 836, 815, 773, 788, 788, 773, 919, 7470, 939, 930, 997, 900, 938, 942, 940, 930, 932, 941, 932, 951, 932, 2494, 2313, 2443, 2432, 2504, 2438, 2322, 2433, 2504, 2465, 2460, 2439, 1589, 1665, 1554, 1627, 1594, 1557, 1537, 1566, 1557, 3312, 3276, 3281, 3274, 3267, 3204, 3272, 3533, 3274, 3267, 3204, 3312, 3269, 3277, 3286, 3269, 1502, 1386, 1529, 1456, 1503, 1534, 1508, 1521, 1531, 1525, 1301, 6860, 1131, 1133, 1061, 1098, 1134, 1124, 1128, 1124, 3181, 3150, 3155, 3078, 3383, 3271, 3078, 3383, 4841, 3078, 3175, 3149, 3143, 3151, 2075, 2367, 2111, 2166, 2078, 2105, 2104, 2099, 2892, 5269, 2610, 2612, 2684, 2581, 2623, 2612, 2613, 2616, 2621, 2613, 1623, 1662, 1649, 1656, 1599, 1649, 1765, 1654, 1599, 1620, 1642, 1645, 1662, 1654, 1863, 1902, 2045, 1888, 1833, 1560, 6600, 1895, 1833, 1862, 1915, 1894, 1898, 1889, 1888, 3024, 5139, 2734, 2727, 2784, 2699, 2729, 2739, 2725, 2729, 2628, 5525, 2874, 2932, 2844, 2869, 2854, 2849, 2873, 2875, 2848, 2875, 2637, 2866, 5628, 2867, 2941, 2830, 2812, 2867, 2396, 5871, 2083, 2156, 2077, 2105, 5819, 707, 761, 766, 760, 688, 708, 7293, 688, 731, 761, 7249, 741, 1069, 1030, 6835, 1102, 1036, 1025, 1053, 1053, 1102};
    }

    /**
     * Each decodeX helper casts codes to short[] and hands the range to a different decoder,
     * returning the result only when that helper's guard test passes and null otherwise. The guard
     * tests differ: decodeOne decodes when guard1 is zero or more, decodeFour only when it is
     * positive, and decodeThree and decodeSix both only when guard3 is negative.
     */
    public static String decodeOne(Object codes, int offset, int length, int key) {
        return GameUtil.guard1() >= 0 ? StringDecoder.decodeRange((short[]) codes, offset, length, key) : null;
    }

    public static String decodeTwo(Object codes, int offset, int length, int key) {
        return MathUtil.guard2() >= 0 ? Lists.decodeRange((short[]) codes, offset, length, key) : null;
    }

    public static String decodeThree(Object codes, int offset, int length, int key) {
        return ObfuscatedHelpers.guard3() < 0 ? ObfuscatedHelpers.decodeRange((short[]) codes, offset, length, key) : null;
    }

    /**
     * Takes Object and casts it only when the guard passes. A failing guard yields 0, which lies
     * below every band in evaluate, so no check runs.
     */
    public static int getLevel(Object unit) {
        return GameData.guard4() <= 0 ? ((LevelCheck) unit).level : 0;
    }

    public static String decodeFour(Object codes, int offset, int length, int key) {
        return GameUtil.guard1() > 0 ? GuardedAccessors.decodeRange((short[]) codes, offset, length, key) : null;
    }

    /**
     * Returns null instead of the table when guard5 is not positive.
     */
    public static short[] table() {
        return Lists.guard5() > 0 ? table : null;
    }

    /**
     * Turns values from the key accessors into ints for the XOR arithmetic in evaluate. Returning
     * 0 when guard6 is not positive leaves a constant unchanged, since x ^ 0 = x.
     */
    public static int intOf(Object value) {
        return GuardedAccessors.guard6() > 0 ? ObfuscatedHelpers.rawValue(value) : 0;
    }

    public static String decodeFive(Object codes, int offset, int length, int key) {
        return Crypto.guard7() <= 0 ? Crypto.decodeRange((short[]) codes, offset, length, key) : null;
    }

    public static String decodeSix(Object codes, int offset, int length, int key) {
        return ObfuscatedHelpers.guard3() >= 0 ? (String) null : GameUtil.decodeRange((short[]) codes, offset, length, key);
    }

    public static String decodeSeven(Object codes, int offset, int length, int key) {
        return GuardedAccessors.guard6() <= 0 ? null : GameData.decodeRange((short[]) codes, offset, length, key);
    }

    /**
     * found starts at -1, and each check replaces it with a fixed task id when matchScore is
     * positive, so the last matching check in a band wins. For example, at level 45, if the checks
     * for 35 and 14 both match, found ends as 14. Levels below 40, or from 80 to 89, run no check,
     * so found stays -1.
     */
    public final void evaluate(String text) {
        int found = -1;
        short[] table1 = table();
        // Offset, length and key for every decode are a constant XOR-ed with values from the key
        // accessors, so the table range used cannot be read from the constants alone. salt always
        // feeds the key argument.
        int salt = intOf(GameData.key1());

        // Gate check: nothing below runs, and nothing is dispatched, unless the text passes
        // matchesKey against this decoded string.
        if (ObfuscatedHelpers.matchesKey(text, decodeSix(table1, 0xdc23 ^ intOf(GameData.key2()), 0x1aba9d ^ intOf(GameData.key3()), 0x1aaaef ^ salt))) {
            // Every check runs; a later match overrides an earlier one.
            if (getLevel(this) >= 40 && getLevel(this) < 50) {
                // The table and salt are fetched again before each check, because each check draws
                // its salt from a different accessor.
                table1 = table();
                salt = intOf(Lists.key4());
                found = MathUtil.matchScore(text, decodeSeven(table1, 0x1ab686 ^ intOf(StringDecoder.key5()), 0xdbed ^ intOf(StringDecoder.key6()), 0x1acaea ^ salt)) > 0 ? 34 : found;
                table1 = table();
                salt = intOf(MathUtil.key7());
                found = MathUtil.matchScore(text, decodeTwo(table1, 0x1ab286 ^ intOf(Lists.key8()), 0x1aaf74 ^ intOf(ObfuscatedHelpers.key9()), 0x1aad63 ^ salt)) > 0 ? 35 : found;
                table1 = table();
                salt = intOf(GameData.key10());
                found = MathUtil.matchScore(text, decodeTwo(table1, 0x1ab6ea ^ intOf(ObfuscatedHelpers.key11()), 0x1ab2f6 ^ intOf(StringDecoder.key12()), 0x1aac65 ^ salt)) > 0 ? 52 : found;
                table1 = table();
                salt = intOf(StringDecoder.key13());
                found = MathUtil.matchScore(text, decodeFive(table1, 0x1ab9fe ^ intOf(GameData.key14()), 0x1aa6f0 ^ intOf(ObfuscatedHelpers.key15()), 0x1ab5ec ^ salt)) > 0 ? 14 : found;
                table1 = table();
                salt = intOf(GameData.key16());
                found = MathUtil.matchScore(text, decodeFive(table1, 0x1ab747 ^ intOf(GameData.key17()), 0x1abe44 ^ intOf(Lists.key18()), 0x1aa6b3 ^ salt)) > 0 ? 15 : found;
                table1 = table();
                salt = intOf(MathUtil.key19());
                found = MathUtil.matchScore(text, decodeFour(table1, 0x1aba78 ^ intOf(Lists.key20()), 0x1ac581 ^ intOf(GameUtil.key21()), 0x1ac371 ^ salt)) > 0 ? 68 : found;
                table1 = table();
                salt = intOf(ObfuscatedHelpers.key22());
                found = MathUtil.matchScore(text, decodeSix(table1, 0x1ab6f8 ^ intOf(GuardedAccessors.key23()), 0x1ac9b7 ^ intOf(Lists.key24()), 0x1aa304 ^ salt)) > 0 ? 16 : found;
            }
            // Bands are half-open ranges, so a level of exactly 50 belongs here and not to the
            // band above; the ranges never overlap.
            if (getLevel(this) >= 50 && getLevel(this) < 60) {
                table1 = table();
                salt = intOf(StringDecoder.key25());
                found = MathUtil.matchScore(text, decodeSix(table1, 0x1aaeec ^ intOf(StringDecoder.key26()), 0x1aa74e ^ intOf(GuardedAccessors.key27()), 0x1ab732 ^ salt)) > 0 ? 67 : found;
                table1 = table();
                salt = intOf(StringDecoder.key28());
                found = MathUtil.matchScore(text, decodeFour(table1, 0x1abe36 ^ intOf(StringDecoder.key29()), 0x1ac20b ^ intOf(StringDecoder.key30()), 0x1abdc0 ^ salt)) > 0 ? 44 : found;
            }
            if (getLevel(this) >= 60 && getLevel(this) < 70) {
                table1 = table();
                salt = intOf(StringDecoder.key31());
                found = MathUtil.matchScore(text, decodeFour(table1, 0x1aa87d ^ intOf(GuardedAccessors.key32()), 0x1ab6f2 ^ intOf(StringDecoder.key33()), 0x1aa71a ^ salt)) > 0 ? 41 : found;
                table1 = table();
                salt = intOf(Lists.key34());
                found = MathUtil.matchScore(text, decodeOne(table1, 0x1aae6d ^ intOf(MathUtil.key35()), 0x1abeaa ^ intOf(GameData.key36()), 0x1abf77 ^ salt)) > 0 ? 59 : found;
                table1 = table();
                salt = intOf(StringDecoder.key37());
                found = MathUtil.matchScore(text, decodeFour(table1, 0x1ab2f5 ^ intOf(GameUtil.key38()), 0x1abe25 ^ intOf(GuardedAccessors.key39()), 0x1aa101 ^ salt)) > 0 ? 24 : found;
                table1 = table();
                salt = intOf(Lists.key40());
                found = MathUtil.matchScore(text, decodeTwo(table1, 0x1ac91d ^ intOf(GameData.key41()), 0xdcd1 ^ intOf(StringDecoder.key42()), 0x1ab860 ^ salt)) > 0 ? 45 : found;
            }
            if (getLevel(this) >= 70 && getLevel(this) < 80) {
                table1 = table();
                salt = intOf(GuardedAccessors.key43());
                found = MathUtil.matchScore(text, decodeFour(table1, 0x1ab62e ^ intOf(StringDecoder.key44()), 0x1abeac ^ intOf(GameUtil.key45()), 0xdb01 ^ salt)) > 0 ? 19 : found;
                table1 = table();
                salt = intOf(StringDecoder.key46());
                found = MathUtil.matchScore(text, decodeSeven(table1, 0xdca2 ^ intOf(GameUtil.key47()), 0x1abab7 ^ intOf(MathUtil.key48()), 0x1acb0a ^ salt)) > 0 ? 36 : found;
                table1 = table();
                salt = intOf(GuardedAccessors.key49());
                found = MathUtil.matchScore(text, decodeSeven(table1, 0x1ab6a7 ^ intOf(Lists.key50()), 0x1ac51c ^ intOf(GuardedAccessors.key51()), 0x1ab836 ^ salt)) > 0 ? 54 : found;
            }
            if (getLevel(this) >= 90 && getLevel(this) < 100) {
                table1 = table();
                salt = intOf(StringDecoder.key52());
                // The three highest bands each have one check and use ids above 140, unlike the
                // lower bands.
                found = MathUtil.matchScore(text, decodeSix(table1, 0x1abd55 ^ intOf(ObfuscatedHelpers.key53()), 0x1ac60b ^ intOf(ObfuscatedHelpers.key54()), 0x1ab55e ^ salt)) > 0 ? 141 : found;
            }
            if (getLevel(this) >= 100 && getLevel(this) < 110) {
                table1 = table();
                salt = intOf(StringDecoder.key55());
                found = MathUtil.matchScore(text, decodeFour(table1, 0xdc21 ^ intOf(StringDecoder.key56()), 0x1ac5ad ^ intOf(Lists.key57()), 0xd413 ^ salt)) > 0 ? 142 : found;
            }
            // Open-ended: every level from 110 up uses this single check.
            if (getLevel(this) >= 110) {
                table1 = table();
                salt = intOf(GameUtil.key58());
                found = MathUtil.matchScore(text, decodeThree(table1, 0x1ab2a9 ^ intOf(GameData.key59()), 0x1aaecc ^ intOf(GameUtil.key60()), 0x1ac774 ^ salt)) > 0 ? 143 : found;
            }
        }

        // Every id assigned above is positive, so any match triggers dispatch while -1 does not.
        // Lists.reset runs before the new ScanTask is dispatched.
        if (found > 0) {
            Lists.reset();
            GameUtil.dispatch(new ScanTask(found));
        }
    }

    /**
     * Empty: the unit does its work only when evaluate is called with text.
     */
    @Override
    protected final void execute() {}

    @Override
    public final String toString() {
        // Builds the description from one decoded string plus the level as reported by getLevel,
        // so a failing level guard shows 0. When guard6 is not positive, decodeSeven returns null,
        // and the StringBuffer constructor then throws NullPointerException.
        short[] table0 = table();
        int salt = intOf(ObfuscatedHelpers.key63());
        StringBuffer buffer = new StringBuffer(decodeSeven(table0, 0x1ac822 ^ intOf(MathUtil.key61()), 0x1ac925 ^ intOf(GuardedAccessors.key62()), 0x1aa3b1 ^ salt));
        int currentLevel = getLevel(this);
        return GameData.format(GameUtil.wrap(buffer, currentLevel));
    }

    /**
     * Drops the table; afterwards table() hands null to the decoders until cinitclone runs again.
     */
    public static void clears() {
        table = null;
    }
}
