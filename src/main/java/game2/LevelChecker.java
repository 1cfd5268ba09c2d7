/*
 * Holds a level number and, given a typed answer, checks it first against a fixed phrase and then
 * against candidate answers picked by the level's band of ten, queuing a TimedTask carrying the id
 * of the last candidate that matched. Every string is built at run time from the static short
 * table: a decode helper gets the table plus an offset, length and key, each read through readInt
 * and XORed with its own constant. Each static helper does its work only when a gate call on some
 * class passes its test, and otherwise returns null or zero. The table is filled in cinitclone and
 * set to null by clears.
 */
package game2;

import game2.main.ArrayUtil;
import app.main2.ConstantAccessor;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class LevelChecker extends Agent {
    /**
     * Source data for every string this class decodes, shared by all instances; it is replaced by
     * cinitclone and set to null by clears.
     */
    private static short[] shortTable;
    /**
     * Set only by the constructor and read only through levelOf: it chooses the band in
     * checkAnswer and is appended to the label in toString.
     */
    private int level;
    
    static {
        // Runs once when the class loads: registration under id 28 comes first, then the table
        // fill, so the table is in place before any instance can decode from it.
        Static.regClass(28);
        cinitclone();
    }
    
    /**
     * Assigns a new array each time, so calling it again after clears restores the table.
     */
    public static void cinitclone() {
        LevelChecker.shortTable = new short[] { 1473, 1533, 6962, 1531, 1461, 1505, 1533, 1391, 1461, 1156, 1398, 1461, 1517, 1504, 6960,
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
                1025, 1053, 1053, 1102 };
    }
    
    /**
     * Any int is accepted. A level below 40, or from 80 to 89, falls in no band of checkAnswer, so
     * no answer can queue a task for it.
     */
    public LevelChecker(final int n) {
        this.level = n;
    }
    
    /**
     * Empty, so this agent does nothing on its own each update and acts only when checkAnswer is
     * called.
     */
    @Override
    protected final void update() {
    }
    
    @Override
    public final String toString() {
        // toString decodes a label with decodeSeventh, wraps it in a StringBuffer, has
        // Levels.append add the level and converts the result with StringDecoder.asString. If
        // decodeSeventh returns null, the StringBuffer constructor throws NullPointerException.
        final short[] shortTable = tableOf();
        // The key is read before the call, while offset and length are read inside it. Each of the
        // three values is XORed with its own constant, so the constants belong to this one string
        // and cannot be shared with another.
        final int n = readInt(StringHelper.labelKey());
        return StringDecoder.asString(Levels.append(new StringBuffer(decodeSeventh(shortTable, readInt(Platform.labelOffset()) ^ 0x1AC822, readInt(ConnectionFactory.labelLength()) ^ 0x1AC925, n ^ 0x1AA3B1)), levelOf(this)));
    }
    
    // When the answer matches, picks a task id by level range and queues it.
    public final void checkAnswer(final String s) {
        final short[] shortTable = tableOf();
        final int n = readInt(StringDecoder.phraseKey());
        // -1 means no task; only a positive id reaches the enqueue step.
        int n2 = -1;
        // The phrase must match before any band is looked at. If it fails, the method returns
        // without touching the queue.
        if (StringHelper.matchesAnswer(s, decodeSixth(shortTable, readInt(StringDecoder.phraseOffset()) ^ 0xDC23, readInt(StringDecoder.phraseLength()) ^ 0x1ABA9D, n ^ 0x1AAAEF))) {
            // The band covers 40 to 49: the lower bound is included and the upper one is not. All
            // seven candidates are checked with no early exit, so a later match overwrites an
            // earlier one. If s scores above zero against both the 34 and the 16 candidate, n2
            // ends as 16. A score of zero or less is not a match.
            if (levelOf(this) >= 40 && levelOf(this) < 50) {
                final short[] shortTable2 = tableOf();
                final int n3 = readInt(ConstantAccessor.answer34Key());
                if (Platform.matchScore(s, decodeSeventh(shortTable2, readInt(ResourceStrings.answer34Offset()) ^ 0x1AB686, readInt(ResourceStrings.answer34Length()) ^ 0xDBED, n3 ^ 0x1ACAEA)) > 0) {
                    n2 = 34;
                }
                final short[] shortTable3 = tableOf();
                final int n4 = readInt(Platform.answer35Key());
                if (Platform.matchScore(s, decodeSecond(shortTable3, readInt(ConstantAccessor.answer35Offset()) ^ 0x1AB286, readInt(StringHelper.answer35Length()) ^ 0x1AAF74, n4 ^ 0x1AAD63)) > 0) {
                    n2 = 35;
                }
                final short[] shortTable4 = tableOf();
                final int n5 = readInt(StringDecoder.answer52Key());
                if (Platform.matchScore(s, decodeSecond(shortTable4, readInt(StringHelper.answer52Offset()) ^ 0x1AB6EA, readInt(ResourceStrings.answer52Length()) ^ 0x1AB2F6, n5 ^ 0x1AAC65)) > 0) {
                    n2 = 52;
                }
                final short[] shortTable5 = tableOf();
                final int n6 = readInt(ResourceStrings.answer14Key());
                if (Platform.matchScore(s, decodeFifth(shortTable5, readInt(StringDecoder.answer14Offset()) ^ 0x1AB9FE, readInt(StringHelper.answer14Length()) ^ 0x1AA6F0, n6 ^ 0x1AB5EC)) > 0) {
                    n2 = 14;
                }
                final short[] shortTable6 = tableOf();
                final int n7 = readInt(StringDecoder.answer15Key());
                if (Platform.matchScore(s, decodeFifth(shortTable6, readInt(StringDecoder.answer15Offset()) ^ 0x1AB747, readInt(ConstantAccessor.answer15Length()) ^ 0x1ABE44, n7 ^ 0x1AA6B3)) > 0) {
                    n2 = 15;
                }
                final short[] shortTable7 = tableOf();
                final int n8 = readInt(Platform.answer68Key());
                if (Platform.matchScore(s, decodeFourth(shortTable7, readInt(ConstantAccessor.answer68Offset()) ^ 0x1ABA78, readInt(Levels.answer68Length()) ^ 0x1AC581, n8 ^ 0x1AC371)) > 0) {
                    n2 = 68;
                }
                final short[] shortTable8 = tableOf();
                final int n9 = readInt(StringHelper.answer16Key());
                if (Platform.matchScore(s, decodeSixth(shortTable8, readInt(ConnectionFactory.answer16Offset()) ^ 0x1AB6F8, readInt(ConstantAccessor.answer16Length()) ^ 0x1AC9B7, n9 ^ 0x1AA304)) > 0) {
                    n2 = 16;
                }
            }
            // The bands do not overlap, so at most one block runs per call. Level 45 runs only the
            // block above. Level 85 runs none, and n2 stays -1.
            if (levelOf(this) >= 50 && levelOf(this) < 60) {
                final short[] shortTable9 = tableOf();
                final int n10 = readInt(ResourceStrings.answer67Key());
                if (Platform.matchScore(s, decodeSixth(shortTable9, readInt(ResourceStrings.answer67Offset()) ^ 0x1AAEEC, readInt(ConnectionFactory.answer67Length()) ^ 0x1AA74E, n10 ^ 0x1AB732)) > 0) {
                    n2 = 67;
                }
                final short[] shortTable10 = tableOf();
                final int n11 = readInt(ResourceStrings.answer44Key());
                if (Platform.matchScore(s, decodeFourth(shortTable10, readInt(ResourceStrings.answer44Offset()) ^ 0x1ABE36, readInt(ResourceStrings.answer44Length()) ^ 0x1AC20B, n11 ^ 0x1ABDC0)) > 0) {
                    n2 = 44;
                }
            }
            if (levelOf(this) >= 60 && levelOf(this) < 70) {
                final short[] shortTable11 = tableOf();
                final int n12 = readInt(ResourceStrings.answer41Key());
                if (Platform.matchScore(s, decodeFourth(shortTable11, readInt(ConnectionFactory.answer41Offset()) ^ 0x1AA87D, readInt(ResourceStrings.answer41Length()) ^ 0x1AB6F2, n12 ^ 0x1AA71A)) > 0) {
                    n2 = 41;
                }
                final short[] shortTable12 = tableOf();
                final int n13 = readInt(ConstantAccessor.answer59Key());
                if (Platform.matchScore(s, decodeFirst(shortTable12, readInt(Platform.answer59Offset()) ^ 0x1AAE6D, readInt(StringDecoder.answer59Length()) ^ 0x1ABEAA, n13 ^ 0x1ABF77)) > 0) {
                    n2 = 59;
                }
                final short[] shortTable13 = tableOf();
                final int n14 = readInt(ResourceStrings.answer24Key());
                if (Platform.matchScore(s, decodeFourth(shortTable13, readInt(Levels.answer24Offset()) ^ 0x1AB2F5, readInt(ConnectionFactory.answer24Length()) ^ 0x1ABE25, n14 ^ 0x1AA101)) > 0) {
                    n2 = 24;
                }
                final short[] shortTable14 = tableOf();
                final int n15 = readInt(ConstantAccessor.answer45Key());
                if (Platform.matchScore(s, decodeSecond(shortTable14, readInt(StringDecoder.answer45Offset()) ^ 0x1AC91D, readInt(ResourceStrings.answer45Length()) ^ 0xDCD1, n15 ^ 0x1AB860)) > 0) {
                    n2 = 45;
                }
            }
            if (levelOf(this) >= 70 && levelOf(this) < 80) {
                final short[] shortTable15 = tableOf();
                final int n16 = readInt(ConnectionFactory.answer19Key());
                if (Platform.matchScore(s, decodeFourth(shortTable15, readInt(ResourceStrings.answer19Offset()) ^ 0x1AB62E, readInt(Levels.answer19Length()) ^ 0x1ABEAC, n16 ^ 0xDB01)) > 0) {
                    n2 = 19;
                }
                final short[] shortTable16 = tableOf();
                final int n17 = readInt(ResourceStrings.answer36Key());
                if (Platform.matchScore(s, decodeSeventh(shortTable16, readInt(Levels.answer36Offset()) ^ 0xDCA2, readInt(Platform.answer36Length()) ^ 0x1ABAB7, n17 ^ 0x1ACB0A)) > 0) {
                    n2 = 36;
                }
                final short[] shortTable17 = tableOf();
                final int n18 = readInt(ConnectionFactory.answer54Key());
                if (Platform.matchScore(s, decodeSeventh(shortTable17, readInt(ConstantAccessor.answer54Offset()) ^ 0x1AB6A7, readInt(ConnectionFactory.answer54Length()) ^ 0x1AC51C, n18 ^ 0x1AB836)) > 0) {
                    n2 = 54;
                }
            }
            // The 90 to 99 band has a single candidate. With one candidate there is no overwrite
            // order to care about.
            if (levelOf(this) >= 90 && levelOf(this) < 100) {
                final short[] shortTable18 = tableOf();
                final int n19 = readInt(ResourceStrings.answer141Key());
                if (Platform.matchScore(s, decodeSixth(shortTable18, readInt(StringHelper.answer141Offset()) ^ 0x1ABD55, readInt(StringHelper.answer141Length()) ^ 0x1AC60B, n19 ^ 0x1AB55E)) > 0) {
                    n2 = 141;
                }
            }
            if (levelOf(this) >= 100 && levelOf(this) < 110) {
                final short[] shortTable19 = tableOf();
                final int n20 = readInt(ResourceStrings.answer142Key());
                if (Platform.matchScore(s, decodeFourth(shortTable19, readInt(ResourceStrings.answer142Offset()) ^ 0xDC21, readInt(ConstantAccessor.answer142Length()) ^ 0x1AC5AD, n20 ^ 0xD413)) > 0) {
                    n2 = 142;
                }
            }
            // This band has no upper bound, so every level from 110 up checks only the 143
            // candidate.
            if (levelOf(this) >= 110) {
                final short[] shortTable20 = tableOf();
                final int n21 = readInt(Levels.answer143Key());
                if (Platform.matchScore(s, decodeThird(shortTable20, readInt(StringDecoder.answer143Offset()) ^ 0x1AB2A9, readInt(Levels.answer143Length()) ^ 0x1AAECC, n21 ^ 0x1AC774)) > 0) {
                    n2 = 143;
                }
            }
            // ConstantAccessor.flushQueue runs just before the new TimedTask is enqueued, and only
            // when a candidate matched. A failed check leaves the queue as it was.
            if (n2 > 0) {
                ConstantAccessor.flushQueue();
                Levels.enqueue(new TimedTask(n2));
            }
        }
    }
    
    /**
     * Casts o to short[], which throws ClassCastException for any other type, while null passes
     * the cast. It then forwards offset, length and key unchanged to ResourceStrings.decodeRange,
     * but only when Levels.gate() is at least zero. Otherwise it returns null.
     */
    public static String decodeFirst(final Object o, final int n, final int n2, final int n3) {
        String decodeRange = null;
        if (Levels.gate() >= 0) {
            decodeRange = ResourceStrings.decodeRange((short[])o, n, n2, n3);
        }
        return decodeRange;
    }
    
    /**
     * Works like decodeFirst, but the gate here is Platform.gate() >= 0 and the decoding is done
     * by ConstantAccessor.decodeRange.
     */
    public static String decodeSecond(final Object o, final int n, final int n2, final int n3) {
        String decodeRange = null;
        if (Platform.gate() >= 0) {
            decodeRange = ConstantAccessor.decodeRange((short[])o, n, n2, n3);
        }
        return decodeRange;
    }
    
    /**
     * Decodes only when StringHelper.gate() is negative, the opposite sign test from decodeFirst,
     * and uses StringHelper.decodeRange.
     */
    public static String decodeThird(final Object o, final int n, final int n2, final int n3) {
        String decodeRange = null;
        if (StringHelper.gate() < 0) {
            decodeRange = StringHelper.decodeRange((short[])o, n, n2, n3);
        }
        return decodeRange;
    }
    
    /**
     * Casts o to LevelChecker, so any other type throws ClassCastException. It returns 0 when
     * StringDecoder.gate() is positive, and 0 falls in no band, so checkAnswer then queues
     * nothing.
     */
    public static int levelOf(final Object o) {
        int level = 0;
        if (StringDecoder.gate() <= 0) {
            level = ((LevelChecker)o).level;
        }
        return level;
    }
    
    /**
     * Requires Levels.gate() to be strictly positive and uses ConnectionFactory.decodeRange.
     * decodeFirst tests the same gate with >= 0, so when that gate is zero, decodeFirst decodes
     * and this helper returns null.
     */
    public static String decodeFourth(final Object o, final int n, final int n2, final int n3) {
        String decodeRange = null;
        if (Levels.gate() > 0) {
            decodeRange = ConnectionFactory.decodeRange((short[])o, n, n2, n3);
        }
        return decodeRange;
    }
    
    /**
     * Returns the shared static array itself, so writes through the result change the table for
     * every caller. It returns null after clears or when ConstantAccessor.gate() is not positive.
     */
    public static short[] tableOf() {
        short[] shortTable = null;
        if (ConstantAccessor.gate() > 0) {
            shortTable = LevelChecker.shortTable;
        }
        return shortTable;
    }
    
    /**
     * Returns 0 when ConnectionFactory.gate() is not positive. The caller's XOR then yields the
     * bare constant: 0 ^ 0x1AC822 gives 0x1AC822.
     */
    public static int readInt(final Object o) {
        int value = 0;
        if (ConnectionFactory.gate() > 0) {
            value = StringHelper.readValue(o);
        }
        return value;
    }
    
    /**
     * Decodes when ArrayUtil.gate() is zero or negative, and uses ArrayUtil.decodeRange.
     */
    public static String decodeFifth(final Object o, final int n, final int n2, final int n3) {
        String decodeRange = null;
        if (ArrayUtil.gate() <= 0) {
            decodeRange = ArrayUtil.decodeRange((short[])o, n, n2, n3);
        }
        return decodeRange;
    }
    
    /**
     * Uses the same StringHelper.gate() < 0 test as decodeThird but decodes through
     * Levels.decodeRange. Together the two helpers return null whenever that gate is zero or more.
     */
    public static String decodeSixth(final Object o, final int n, final int n2, final int n3) {
        String decodeRange = null;
        if (StringHelper.gate() < 0) {
            decodeRange = Levels.decodeRange((short[])o, n, n2, n3);
        }
        return decodeRange;
    }
    
    /**
     * Tests the same ConnectionFactory gate as readInt, so when that gate blocks, both the inputs
     * and this result come out empty.
     */
    public static String decodeSeventh(final Object o, final int n, final int n2, final int n3) {
        String decodeRange = null;
        if (ConnectionFactory.gate() > 0) {
            decodeRange = StringDecoder.decodeRange((short[])o, n, n2, n3);
        }
        return decodeRange;
    }
    
    /**
     * After this call tableOf returns null until cinitclone runs again, and every decode helper
     * then receives null as its table.
     */
    public static void clears() {
        LevelChecker.shortTable = null;
    }
}
