/*
 * Holds an int level and, when verify is given a string, decodes reference strings from a static
 * short array shared by the class and posts an Event whose id depends on the level band and on
 * which decoded strings appear in the input. Every decode goes through a static wrapper that tests
 * a gate value from another class and returns either the decoded slice or null. The slice start,
 * length and key each come from keyOf applied to a helper value, XORed with a literal. The static
 * initializer registers the class and fills the array before any instance exists, and clears drops
 * it again.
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
 * Extends Actor3 but overrides run with an empty body, so the work of an instance lies only in
 * verify and toString.
 */
final public class LevelChecker extends Actor3
{

    /**
     * The level is stored without a range check, so a negative level or one from 80 to 89 is kept
     * and simply falls in no band in verify, which then posts nothing.
     */
    public LevelChecker(int level)
    {
        this.level = level;
    }

    // Posts an event whose id depends on the level band and on which decoded text the input contains.
    public final void verify(String s)
    {
        // The trigger text is decoded and tested first, so input that does not contain it never
        // reaches any band check and never posts an event.
        String trigger = decodeFromConstantTable(getEncodedTable(), keyOf(StaticAccessors.triggerStart()) ^ 0xdc23, keyOf(StaticAccessors.triggerLength()) ^ 0x1aba9d, keyOf(StaticAccessors.triggerKey()) ^ 0x1aaaef);
        if(StringConstants.contains(s, trigger))
        {
            // Starts at -1 and stays there unless a check matches, which is what the cid > 0 test
            // at the end relies on.
            int cid = -1;
            // The bands are half-open and disjoint, so at most one block runs. Within a block each
            // match overwrites cid, so the last matching string wins: at level 45, input matching
            // both the code34 and code16 strings leaves cid = 16.
            if(getLevel(this) >= 40 && getLevel(this) < 50)
            {
                String code34 = decodeFromAccessors(getEncodedTable(), keyOf(StringTables.code34Start()) ^ 0x1ab686, keyOf(StringTables.code34Length()) ^ 0xdbed, keyOf(StaticValues.code34Key()) ^ 0x1acaea);
                if(ArrayUtil.matches(s, code34) > 0)
                    cid = 34;
                String code35 = decodeFromValues(getEncodedTable(), keyOf(StaticValues.code35Start()) ^ 0x1ab286, keyOf(StringConstants.code35Length()) ^ 0x1aaf74, keyOf(ArrayUtil.code35Key()) ^ 0x1aad63);
                if(ArrayUtil.matches(s, code35) > 0)
                    cid = 35;
                String code52 = decodeFromValues(getEncodedTable(), keyOf(StringConstants.code52Start()) ^ 0x1ab6ea, keyOf(StringTables.code52Length()) ^ 0x1ab2f6, keyOf(StaticAccessors.code52Key()) ^ 0x1aac65);
                if(ArrayUtil.matches(s, code52) > 0)
                    cid = 52;
                String code14 = decodeFromDirect(getEncodedTable(), keyOf(StaticAccessors.code14Start()) ^ 0x1ab9fe, keyOf(StringConstants.code14Length()) ^ 0x1aa6f0, keyOf(StringTables.code14Key()) ^ 0x1ab5ec);
                if(ArrayUtil.matches(s, code14) > 0)
                    cid = 14;
                String code15 = decodeFromDirect(getEncodedTable(), keyOf(StaticAccessors.code15Start()) ^ 0x1ab747, keyOf(StaticValues.code15Length()) ^ 0x1abe44, keyOf(StaticAccessors.code15Key()) ^ 0x1aa6b3);
                if(ArrayUtil.matches(s, code15) > 0)
                    cid = 15;
                String code68 = decodeFromGuarded(getEncodedTable(), keyOf(StaticValues.code68Start()) ^ 0x1aba78, keyOf(ConstantTable.code68Length()) ^ 0x1ac581, keyOf(ArrayUtil.code68Key()) ^ 0x1ac371);
                if(ArrayUtil.matches(s, code68) > 0)
                    cid = 68;
                String code16 = decodeFromConstantTable(getEncodedTable(), keyOf(GuardedAccessors.code16Start()) ^ 0x1ab6f8, keyOf(StaticValues.code16Length()) ^ 0x1ac9b7, keyOf(StringConstants.code16Key()) ^ 0x1aa304);
                if(ArrayUtil.matches(s, code16) > 0)
                    cid = 16;
            }
            // getLevel is read again for every bound rather than cached, and it returns 0 while
            // its gate is positive, a value that lies in no band.
            if(getLevel(this) >= 50 && getLevel(this) < 60)
            {
                String code67 = decodeFromConstantTable(getEncodedTable(), keyOf(StringTables.code67Start()) ^ 0x1aaeec, keyOf(GuardedAccessors.code67Length()) ^ 0x1aa74e, keyOf(StringTables.code67Key()) ^ 0x1ab732);
                if(ArrayUtil.matches(s, code67) > 0)
                    cid = 67;
                String code44 = decodeFromGuarded(getEncodedTable(), keyOf(StringTables.code44Start()) ^ 0x1abe36, keyOf(StringTables.code44Length()) ^ 0x1ac20b, keyOf(StringTables.code44Key()) ^ 0x1abdc0);
                if(ArrayUtil.matches(s, code44) > 0)
                    cid = 44;
            }
            if(getLevel(this) >= 60 && getLevel(this) < 70)
            {
                String code41 = decodeFromGuarded(getEncodedTable(), keyOf(GuardedAccessors.code41Start()) ^ 0x1aa87d, keyOf(StringTables.code41Length()) ^ 0x1ab6f2, keyOf(StringTables.code41Key()) ^ 0x1aa71a);
                if(ArrayUtil.matches(s, code41) > 0)
                    cid = 41;
                String code59 = decodeFromTables(getEncodedTable(), keyOf(ArrayUtil.code59Start()) ^ 0x1aae6d, keyOf(StaticAccessors.code59Length()) ^ 0x1abeaa, keyOf(StaticValues.code59Key()) ^ 0x1abf77);
                if(ArrayUtil.matches(s, code59) > 0)
                    cid = 59;
                String code24 = decodeFromGuarded(getEncodedTable(), keyOf(ConstantTable.code24Start()) ^ 0x1ab2f5, keyOf(GuardedAccessors.code24Length()) ^ 0x1abe25, keyOf(StringTables.code24Key()) ^ 0x1aa101);
                if(ArrayUtil.matches(s, code24) > 0)
                    cid = 24;
                String code45 = decodeFromValues(getEncodedTable(), keyOf(StaticAccessors.code45Start()) ^ 0x1ac91d, keyOf(StringTables.code45Length()) ^ 0xdcd1, keyOf(StaticValues.code45Key()) ^ 0x1ab860);
                if(ArrayUtil.matches(s, code45) > 0)
                    cid = 45;
            }
            if(getLevel(this) >= 70 && getLevel(this) < 80)
            {
                String code19 = decodeFromGuarded(getEncodedTable(), keyOf(StringTables.code19Start()) ^ 0x1ab62e, keyOf(ConstantTable.code19Length()) ^ 0x1abeac, keyOf(GuardedAccessors.code19Key()) ^ 0xdb01);
                if(ArrayUtil.matches(s, code19) > 0)
                    cid = 19;
                String code36 = decodeFromAccessors(getEncodedTable(), keyOf(ConstantTable.code36Start()) ^ 0xdca2, keyOf(ArrayUtil.code36Length()) ^ 0x1abab7, keyOf(StringTables.code36Key()) ^ 0x1acb0a);
                if(ArrayUtil.matches(s, code36) > 0)
                    cid = 36;
                String code54 = decodeFromAccessors(getEncodedTable(), keyOf(StaticValues.code54Start()) ^ 0x1ab6a7, keyOf(GuardedAccessors.code54Length()) ^ 0x1ac51c, keyOf(GuardedAccessors.code54Key()) ^ 0x1ab836);
                if(ArrayUtil.matches(s, code54) > 0)
                    cid = 54;
            }
            // No block covers levels 80 to 89, so an input containing the trigger at those levels
            // leaves cid at -1.
            if(getLevel(this) >= 90 && getLevel(this) < 100)
            {
                String code141 = decodeFromConstantTable(getEncodedTable(), keyOf(StringConstants.code141Start()) ^ 0x1abd55, keyOf(StringConstants.code141Length()) ^ 0x1ac60b, keyOf(StringTables.code141Key()) ^ 0x1ab55e);
                if(ArrayUtil.matches(s, code141) > 0)
                    cid = 141;
            }
            if(getLevel(this) >= 100 && getLevel(this) < 110)
            {
                String code142 = decodeFromGuarded(getEncodedTable(), keyOf(StringTables.code142Start()) ^ 0xdc21, keyOf(StaticValues.code142Length()) ^ 0x1ac5ad, keyOf(StringTables.code142Key()) ^ 0xd413);
                if(ArrayUtil.matches(s, code142) > 0)
                    cid = 142;
            }
            // The only band with no upper bound, so any level of 110 or more, however large, is
            // tested against the code143 string.
            if(getLevel(this) >= 110)
            {
                String code143 = decodeFromConstants(getEncodedTable(), keyOf(StaticAccessors.code143Start()) ^ 0x1ab2a9, keyOf(ConstantTable.code143Length()) ^ 0x1aaecc, keyOf(ConstantTable.code143Key()) ^ 0x1ac774);
                if(ArrayUtil.matches(s, code143) > 0)
                    cid = 143;
            }
            // Every id assigned above is positive, so this test passes exactly when some decoded
            // string matched. StaticValues.prepare runs immediately before the post and only in
            // that case.
            if(cid > 0)
            {
                StaticValues.prepare();
                ConstantTable.post(new Event(cid));
            }
        }
    }

    @Override
    protected final void run()
    {
    }

    @Override
    public final String toString()
    {
        // Builds the decoded label followed by the level as read through getLevel, so the text
        // shows 0 for the level while that accessor's gate is positive.
        return StaticAccessors.stringOf(ConstantTable.append(new StringBuffer(decodeFromAccessors(getEncodedTable(), keyOf(ArrayUtil.labelStart()) ^ 0x1ac822, keyOf(GuardedAccessors.labelLength()) ^ 0x1ac925, keyOf(StringConstants.labelKey()) ^ 0x1aa3b1)), getLevel(this)));
    }

    /**
     * Returns computeKey(o) only while the gate is positive, otherwise 0. With 0, each call site's
     * XOR leaves just its literal, for example keyOf(x) ^ 0xdc23 gives 0xdc23.
     */
    public static int keyOf(Object o)
    {
        return GuardedAccessors.gateGuarded() > 0 ? StringConstants.computeKey(o) : 0;
    }

    /**
     * Nulls the array for every instance. getEncodedTable then returns null whatever its gate, so
     * each later decode receives null until cinitclone runs again.
     */
    public static void clears()
    {
        encodedTable = null;
    }

    // Encoded string data; slices of it are decoded at run time.
    public static void cinitclone()
    {
        // Replaces the shared array with a new one on each call, which also restores it after
        // clears. Decoders read slices of it by start and length, so moving or resizing entries
        // changes every decoded string.
        encodedTable = (new short[] {
            1473, 1533, 6962, 1531, 1461, 1505, 1533, 1391, 1461, 1156, 
            1398, 1461, 1517, 1504, 6960, 1505, 1461, 1533, 1532, 6994, 
            1531, 1461, 1505, 6964, 1532, 2488, 5643, 2247, 2184, 2272, 
            2253, 2250, 2241, 1331, 1306, 1301, 1308, 1371, 1334, 1310, 
            1298, 1289, 1300, 822, 7567, 778, 771, 836, 
            815, 773, 788, 788, 773, 919, 7470, 939, 930, 997, 
            900, 938, 942, 940, 930, 932, 941, 932, 951, 932, 
            2494, 2313, 2443, 2432, 2504, 2438, 2322, 2433, 2504, 2465, 
            2460, 2439, 1589, 1665, 1554, 1627, 1594, 1557, 1537, 1566, 
            1557, 3312, 3276, 3281, 3274, 3267, 3204, 3272, 3533, 3274, 
            3267, 3204, 3312, 3269, 3277, 3286, 3269, 1502, 1386, 1529, 
            1456, 1503, 1534, 1508, 1521, 1531, 1525, 1301, 6860, 1131, 
            1133, 1061, 1098, 1134, 1124, 1128, 1124, 3181, 3150, 3155, 
            3078, 3383, 3271, 3078, 3383, 4841, 3078, 3175, 3149, 3143, 
            3151, 2075, 2367, 2111, 2166, 2078, 2105, 2104, 2099, 2892, 
            5269, 2610, 2612, 2684, 2581, 2623, 2612, 2613, 2616, 2621, 
            2613, 1623, 1662, 1649, 1656, 1599, 1649, 1765, 1654, 1599, 
            1620, 1642, 1645, 1662, 1654, 1863, 1902, 2045, 1888, 1833, 
            1560, 6600, 1895, 1833, 1862, 1915, 1894, 1898, 1889, 1888, 
            3024, 5139, 2734, 2727, 2784, 2699, 2729, 2739, 2725, 2729, 
            2628, 5525, 2874, 2932, 2844, 2869, 2854, 2849, 2873, 2875, 
            2848, 2875, 2637, 2866, 5628, 2867, 2941, 2830, 2812, 2867, 
            2396, 5871, 2083, 2156, 2077, 2105, 5819, 707, 761, 766, 
            760, 688, 708, 7293, 688, 731, 761, 7249, 741, 1069, 
            1030, 6835, 1102, 1036, 1025, 1053, 1053, 1102
        });
    }

    /**
     * Each wrapper tests a different gate with its own comparison (here <= 0) and returns null
     * when it fails. A null obj passes the short[] cast as null, while any other non-array object
     * throws ClassCastException.
     */
    public static String decodeFromDirect(Object obj, int i, int j, int k)
    {
        return StringDecoder.gateDecoder() <= 0 ? StringDecoder.decodeDirect((short[])obj, i, j, k) : null;
    }

    public static String decodeFromConstants(Object obj, int i, int j, int k)
    {
        // This wrapper passes only when its gate is strictly negative, the same test
        // decodeFromConstantTable uses.
        return StringConstants.gateConstants() < 0 ? StringConstants.decodeConstants((short[])obj, i, j, k) : null;
    }

    public static String decodeFromGuarded(Object obj, int i, int j, int k)
    {
        // Shares its gate source with decodeFromTables, but this one needs a strictly positive
        // value while that one also accepts 0.
        return ConstantTable.gateConst() > 0 ? GuardedAccessors.decodeGuarded((short[])obj, i, j, k) : null;
    }

    public static String decodeFromTables(Object obj, int i, int j, int k)
    {
        return ConstantTable.gateConst() >= 0 ? StringTables.decodeTables((short[])obj, i, j, k) : null;
    }

    public static String decodeFromAccessors(Object obj, int i, int j, int k)
    {
        // Uses the same gate as keyOf, so while that gate is not positive both the key inputs and
        // this decode fall back, to 0 and null.
        return GuardedAccessors.gateGuarded() > 0 ? StaticAccessors.decodeAccessors((short[])obj, i, j, k) : null;
    }

    public static String decodeFromConstantTable(Object obj, int i, int j, int k)
    {
        return StringConstants.gateConstants() < 0 ? ConstantTable.decodeConstantTable((short[])obj, i, j, k) : null;
    }

    public static String decodeFromValues(Object obj, int i, int j, int k)
    {
        // Accepts a gate value of 0 or more.
        return ArrayUtil.gateArray() >= 0 ? StaticValues.decodeValues((short[])obj, i, j, k) : null;
    }

    /**
     * Returns 0 instead of the field while the gate is positive. The cast throws
     * ClassCastException if obj is not a LevelChecker.
     */
    public static int getLevel(Object obj)
    {
        return StaticAccessors.gateAccessors() > 0 ? 0 : ((LevelChecker)obj).level;
    }

    public static short[] getEncodedTable()
    {
        // Hands out the shared array itself, not a copy, and only while the gate is positive;
        // otherwise null.
        return StaticValues.gateValues() > 0 ? encodedTable : null;
    }

    /**
     * Written only by the constructor and read only through getLevel.
     */
    private int level;
    /**
     * Static and so shared by all instances. It is null until cinitclone runs and after clears.
     */
    private static short encodedTable[];

    static 
    {
        // Registration runs before the array is filled, and both finish during class
        // initialization, so the array is present before any constructor or static decode call.
        Static.regClass(28);
        cinitclone();
    }
}
