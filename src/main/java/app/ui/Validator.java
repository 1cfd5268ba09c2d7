/*
 * Scans a given text for level-specific strings held in one shared encoded table, and when one is
 * found it hands that string's numeric code to a new TaskWorker through Drawing.switchTarget. Each
 * string is decoded on demand by passing the table and three XOR-derived integers to a fetch
 * helper. That helper decodes through one library class only when that class's guard test passes,
 * and returns null otherwise. The static initializer fills the table, getStringData reads it and
 * clears drops it; the level comes from the constructor and is read through getLevel.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

/**
 * Checks a text against encoded strings that depend on the level bracket
 * and opens a TaskWorker with the code of the last string found.
 */
public final class Validator extends Entity2 {
    /**
     * Single encoded table that every decode in validate and toString slices with its own three
     * integers; it is null after clears runs.
     */
    private static short[] stringData;
    /**
     * Set once by the constructor and read only through getLevel, which picks the bracket in
     * validate and fills the toString format.
     */
    private int level;

    static {
        // Runs before cinitclone, so anything reached from regClass still sees stringData as null.
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Public, so the table can be rebuilt after clears by calling it again; it assigns a new array
     * rather than refilling the old one.
     */
    public static void cinitclone() {
        stringData = new short[]{1473, 1533, 6962, 1531, 1461, 1505, 1533, 1391, 1461, 1156, 1398, 1461, 1517, 1504, 6960,
                1505, 1461, 1533, 1532, 6994, 1531, 1461, 1505, 6964, 1532, 2488, 5643, 2247, 2184, 2272, 2253, 2250,
                2241, 1331, 1306, 1301, 1308, 1371, 1334, 1310, 1298, 1289, 1300, 822, 7567, 778, 771, 836, 815, 773,
                788, 788, 773, 919, 7470, 939, 930, 997, 900, 938, 942, 940, 930, 932, 941, 932, 951, 932, 2494, 2313,
                2443, 2432, 2504, 2438, 2322, 2433, 2504, 2465, 2460, 2439, 1589, 1665, 1554, 1627, 1594, 1557, 1537,
                1566, 1557, 3312, 3276, 3281, 3274, 3267, 3204, 3272, 3533, 3274, 3267, 3204, 3312, 3269, 3277, 3286,
                3269, 1502, 1386, 1529, 1456, 1503, 1534, 1508, 1521, 1531, 1525, 1301, 6860, 1131, 1133, 1061, 1098,
                1134, 1124, 1128, 1124, 3181, 3150, 3155, 3078, 3383, 3271, 3078, 3383, 4841, 3078, 3175, 3149, 3143,
                3151, 2075, 2367, 2111, 2166, 2078, 2105, 2104, 2099, 2892, 5269, 2610, 2612, 2684, 2581, 2623, 2612,
                2613, 2616, 2621, 2613, 1623, 1662, 1649, 1656, 1599, 1649, 1765, 1654, 1599, 1620, 1642, 1645, 1662,
                1654, 1863, 1902, 2045, 1888, 1833, 1560, 6600, 1895, 1833, 1862, 1915, 1894, 1898, 1889, 1888, 3024,
                5139, 2734, 2727, 2784, 2699, 2729, 2739, 2725, 2729, 2628, 5525, 2874, 2932, 2844, 2869, 2854, 2849,
                2873, 2875, 2848, 2875, 2637, 2866, 5628, 2867, 2941, 2830, 2812, 2867, 2396, 5871, 2083, 2156, 2077,
                2105, 5819, 707, 761, 766, 760, 688, 708, 7293, 688, 731, 761, 7249, 741, 1069, 1030, 6835, 1102, 1036,
                1025, 1053, 1053, 1102};
    }
    /**
     * No range check: any int is accepted, and a value under 40 makes validate do nothing after
     * its first match test.
     */
    public Validator(int value) {
        this.level = value;
    }

    public final void validate(String output) {
        short[] d = Validator.getStringData();
        // Key for the gate string; its offset and length come from the next call, each XORed with
        // a fixed constant before decoding.
        int prev = Validator.toIndex(StringPool.triggerKey());

        // Gate: unless the text matches this decoded string, no bracket is checked and nothing
        // happens.
        if (StringTable2.matches(output, fetchG(d, 0xdc23 ^ toIndex(StringPool.triggerOffset()),
                0x1aba9d ^ toIndex(StringPool.triggerLength()), 0x1aaaef ^ prev))) {
            // Stays -1 unless a bracket below finds one of its strings, so the final errorType > 0
            // test also covers the no-match case.
            int errorType = -1;
            int i;

            // Brackets are half-open level ranges: 40-49 here, then 50-59, 60-69, 70-79, 90-99,
            // 100-109 and 110 upward. Each empty first branch skips levels below the lower bound,
            // so at most one bracket runs per call.
            if (getLevel(this) < 0x28)
            {
            }
            else if (getLevel(this) < 0x32) {
                // The table is fetched again before every decode, through the same guard-dependent
                // accessor.
                d = getStringData();
                i = Validator.toIndex(Lookups.code34Key());
                // Each step overwrites errorType only when indexOf returns more than zero, so the
                // last string found in the bracket wins; if the strings for 34 and 16 both occur,
                // the code is 16.
                errorType = Flags.indexOf(output, fetchF(d, 0x1ab686 ^ toIndex(StringTable.code34Offset()), 0xdbed ^ toIndex(StringTable.code34Length()), 0x1acaea ^ i)) > 0 ? 0x22 : errorType;
                d = getStringData();
                i = Validator.toIndex(Flags.code35Key());
                errorType = Flags.indexOf(output, fetchB(d, 0x1ab286 ^ toIndex(Lookups.code35Offset()), 0x1aaf74 ^ toIndex(StringTable2.code35Length()), 0x1aad63 ^ i)) > 0 ? 0x23 : errorType;
                d = getStringData();
                i = Validator.toIndex(StringPool.code52Key());
                errorType = Flags.indexOf(output, fetchB(d, 0x1ab6ea ^ toIndex(StringTable2.code52Offset()), 0x1ab2f6 ^ toIndex(StringTable.code52Length()), 0x1aac65 ^ i)) > 0 ? 52 : errorType;
                d = getStringData();
                i = Validator.toIndex(StringTable.code14Key());
                errorType = Flags.indexOf(output, fetchE(d, 0x1ab9fe ^ toIndex(StringPool.code14Offset()), 0x1aa6f0 ^ toIndex(StringTable2.code14Length()), 0x1ab5ec ^ i)) > 0 ? 14 : errorType;
                d = getStringData();
                i = Validator.toIndex(StringPool.code15Key());
                errorType = Flags.indexOf(output, fetchE(d, 0x1ab747 ^ toIndex(StringPool.code15Offset()), 0x1abe44 ^ toIndex(Lookups.code15Length()), 0x1aa6b3 ^ i)) > 0 ? 15 : errorType;
                d = getStringData();
                i = Validator.toIndex(Flags.code68Key());
                errorType = Flags.indexOf(output, fetchD(d, 0x1aba78 ^ toIndex(Lookups.code68Offset()), 0x1ac581 ^ toIndex(Drawing.code68Length()), 0x1ac371 ^ i)) > 0 ? 68 : errorType;
                d = getStringData();
                i = Validator.toIndex(StringTable2.code16Key());
                errorType = Flags.indexOf(output, fetchG(d, 0x1ab6f8 ^ toIndex(Utils.code16Offset()), 0x1ac9b7 ^ toIndex(Lookups.code16Length()), 0x1aa304 ^ i)) > 0 ? 16 : errorType;
            }

            if (getLevel(this) < 0x32)
            {
            }
            else if (getLevel(this) < 0x3c) {
                // Bracket 50-59: if both strings occur, 44 wins because it is tested second.
                d = getStringData();
                i = Validator.toIndex(StringTable.code67Key());
                errorType = Flags.indexOf(output, fetchG(d, 0x1aaeec ^ toIndex(StringTable.code67Offset()), 0x1aa74e ^ toIndex(Utils.code67Length()), 0x1ab732 ^ i)) > 0 ? 67 : errorType;
                d = getStringData();
                int i2 = Validator.toIndex(StringTable.code44Key());
                errorType = Flags.indexOf(output, fetchD(d, 0x1abe36 ^ toIndex(StringTable.code44Offset()), 0x1ac20b ^ toIndex(StringTable.code44Length()), 0x1abdc0 ^ i2)) > 0 ? 44 : errorType;
            }

            if (getLevel(this) < 0x3c)
            {
            }
            else if (getLevel(this) < 0x46) {
                // Bracket 60-69, tested in the order 41, 59, 24, 45, so a later match replaces an
                // earlier one.
                d = getStringData();
                i = Validator.toIndex(StringTable.code41Key());
                errorType = Flags.indexOf(output, fetchD(d, 0x1aa87d ^ toIndex(Utils.code41Offset()), 0x1ab6f2 ^ toIndex(StringTable.code41Length()), 0x1aa71a ^ i)) > 0 ? 41 : errorType;
                d = getStringData();
                i = Validator.toIndex(Lookups.code59Key());
                errorType = Flags.indexOf(output, fetchA(d, 0x1aae6d ^ toIndex(Flags.code59Offset()), 0x1abeaa ^ toIndex(StringPool.code59Length()), 0x1abf77 ^ i)) > 0 ? 59 : errorType;
                d = getStringData();
                i = Validator.toIndex(StringTable.code24Key());
                errorType = Flags.indexOf(output, fetchD(d, 0x1ab2f5 ^ toIndex(Drawing.code24Offset()), 0x1abe25 ^ toIndex(Utils.code24Length()), 0x1aa101 ^ i)) > 0 ? 24 : errorType;
                d = getStringData();
                i = Validator.toIndex(Lookups.code45Key());
                errorType = Flags.indexOf(output, fetchB(d, 0x1ac91d ^ toIndex(StringPool.code45Offset()), 0xdcd1 ^ toIndex(StringTable.code45Length()), 0x1ab860 ^ i)) > 0 ? 45 : errorType;
            }

            if (getLevel(this) < 0x46)
            {
            }
            else if (getLevel(this) < 0x50) {
                // Bracket 70-79, tested in the order 19, 36, 54.
                d = getStringData();
                i = Validator.toIndex(Utils.code19Key());
                errorType = Flags.indexOf(output, fetchD(d, 0x1ab62e ^ toIndex(StringTable.code19Offset()), 0x1abeac ^ toIndex(Drawing.code19Length()), 0xdb01 ^ i)) > 0 ? 19 : errorType;
                d = getStringData();
                i = Validator.toIndex(StringTable.code36Key());
                errorType = Flags.indexOf(output, fetchF(d, 0xdca2 ^ toIndex(Drawing.code36Offset()), 0x1abab7 ^ toIndex(Flags.code36Length()), 0x1acb0a ^ i)) > 0 ? 36 : errorType;
                d = getStringData();
                i = Validator.toIndex(Utils.code54Key());
                errorType = Flags.indexOf(output, fetchF(d, 0x1ab6a7 ^ toIndex(Lookups.code54Offset()), 0x1ac51c ^ toIndex(Utils.code54Length()), 0x1ab836 ^ i)) > 0 ? 54 : errorType;
            }

            // This bracket starts at 90, so levels 80 to 89 skip every check and leave errorType
            // at -1.
            if (getLevel(this) < 0x5a)
            {
            }
            else if (getLevel(this) < 0x64) {
                d = getStringData();
                i = Validator.toIndex(StringTable.code141Key());
                errorType = Flags.indexOf(output, fetchG(d, 0x1abd55 ^ toIndex(StringTable2.code141Offset()), 0x1ac60b ^ toIndex(StringTable2.code141Length()), 0x1ab55e ^ i)) > 0 ? 141 : errorType;
            }

            if (getLevel(this) < 0x64)
            {
            }
            else if (getLevel(this) < 0x6e) {
                d = getStringData();
                i = Validator.toIndex(StringTable.code142Key());
                errorType = Flags.indexOf(output, fetchD(d, 0xdc21 ^ toIndex(StringTable.code142Offset()), 0x1ac5ad ^ toIndex(Lookups.code142Length()), 0xd413 ^ i)) > 0 ? 142 : errorType;
            }

            // Open-ended top bracket for any level of 110 or more; it uses a plain if instead of
            // the ternary, with the same effect.
            if (getLevel(this) < 0x6e)
            {
            }
            else {
                d = getStringData();
                i = Validator.toIndex(Drawing.code143Key());
                if (Flags.indexOf(output, fetchC(d, 0x1ab2a9 ^ toIndex(StringPool.code143Offset()), 0x1aaecc ^ toIndex(Drawing.code143Length()), 0x1ac774 ^ i)) > 0) {
                    errorType = 143;
                }

            }

            // The pool is cleared before the new TaskWorker, carrying the last code found, is
            // handed to switchTarget.
            if (errorType > 0) {
                Lookups.clearPool();
                Drawing.switchTarget(new TaskWorker(errorType));
            }

        }
    }

    /**
     * Empty: instances do no per-update work, and all checks happen in validate.
     */
    @Override
    protected final void update() {
    }

    @Override
    public final String toString(){
        // Decodes a format string and fills it with the level, so the result depends on the same
        // guard checks as validate.
        short[] d = Validator.getStringData();
        int prev = Validator.toIndex(StringTable2.toStringKey());
        return StringPool.format(Drawing.wrapBuffer(new StringBuffer(fetchF(d, 0x1ac822 ^ toIndex(Flags.toStringOffset()),
                0x1ac925 ^ toIndex(Utils.toStringLength()), 0x1aa3b1 ^ prev)), getLevel(this)));
    }

    /**
     * Takes Object and casts, so a non-Validator argument throws ClassCastException when the guard
     * is zero or below. Otherwise the level reads as 0, which is below every bracket.
     */
    public static int getLevel(Object value){
        return StringPool.guard() <= 0 ? ((Validator)value).level : 0;
    }

    /**
     * Turns each key, offset or length object into an int; when Utils.guard() is zero or below it
     * yields 0, so only the XOR constant is passed on.
     */
    public static int toIndex(Object value) {
        return Utils.guard() > 0 ? StringTable2.toInt(value) : 0;
    }

    /**
     * Returns null instead of the table when Lookups.guard() is zero or below.
     */
    public static short[] getStringData(){
        return Lookups.guard() > 0 ? Validator.stringData : null;
    }

    /**
     * After this, every decode receives a null table until cinitclone runs again.
     */
    public static void clears(){
        stringData = null;
    }

    /**
     * Each fetch helper casts dInfo to short[] and forwards its three ints unchanged to one
     * decoder. The helpers differ only in which decoder they call and which guard test must pass,
     * and each returns null when its test fails.
     */
    public static String fetchA(Object dInfo, int kl, int key, int ks) {
        return Drawing.guard() >= 0 ? StringTable.decode((short[])dInfo, kl, key, ks) : null;
    }

    public static String fetchB(Object dInfo, int kl, int key, int ks) {
        return Flags.guard() >= 0 ? Lookups.decode((short[])dInfo, kl, key, ks) : null;
    }

    public static String fetchC(Object dInfo, int kl, int key, int ks) {
        // Like fetchG, this needs StringTable2.guard() below zero, while fetchD and fetchF need
        // their guard above zero.
        return (StringTable2.guard() < 0) ? StringTable2.decode((short[])dInfo, kl, key, ks) : null;
    }

    public static String fetchD(Object dInfo, int kl, int key, int ks) {
        return (Drawing.guard() > 0) ? Utils.decode((short[])dInfo, kl, key, ks) : null;
    }

    public static String fetchE(Object dInfo, int kl, int key, int ks) {
        return (StringDecoder.guard() <= 0) ? StringDecoder.decode((short[])dInfo, kl, key, ks) : null;
    }

    public static String fetchF(Object dInfo, int kl, int key, int ks) {
        return (Utils.guard() > 0) ? StringPool.decode((short[])dInfo, kl, key, ks) : null;
    }

    /**
     * The gate string in validate is decoded through this helper, with the same cast-and-forward
     * pattern.
     */
    public static String fetchG(Object dInfo, int kl, int ks, int ic) {
        return (StringTable2.guard() < 0) ? Drawing.decode((short[])dInfo, kl, ks, ic) : null;
    }
}
