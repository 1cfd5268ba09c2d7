/*
 * Holds a level number and turns a submitted answer into an event code. recordProgress first
 * checks the answer against one decoded string, then compares it with further decoded strings
 * chosen by which band of ten the level falls in, and publishes an Event when one of them matches.
 * Every string is decoded from the shared static keyTable, which cinitclone fills during class
 * initialization, clears empties, and getKeyTable reads. Each static helper runs its call only
 * when a check value from another class passes its test, and otherwise returns null or zero.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

/**
 * Each instance carries only the level given to its constructor, while the decode table and
 * helpers are static and shared by every instance.
 */
public final class Rank extends Unit3 {
    /**
     * Set once in the constructor and read only through getLevel, so it stays fixed for the life
     * of the instance.
     */
    private int level;
    // Encoded string data read through the decode helpers
    private static short[] keyTable;

    /**
     * The value is stored without a range check, so a level below 40 or from 80 to 89 matches no
     * band in recordProgress and never publishes an event.
     */
    public Rank(final int n) {
        this.level = n;
    }

    /**
     * The body is empty, so calling reset leaves the level and the shared table unchanged.
     */
    @Override
    protected final void reset() {
    }

    /**
     * The pattern is decoded with start, length and key values that are each a constant XORed with
     * an unwrapped accessor value, then converted through a StringBuffer and formatted with the
     * level; decodeSeventh must return non-null here because a StringBuffer cannot be built from a
     * null string.
     */
    @Override
    public final String toString() {
        // The table is read fresh on each call and is null after clears or when the checkE gate
        // fails.
        final short[] table = getKeyTable();
        final int key = unwrapInt(GameResources2.labelKey());
        return StaticAccessors.formatText(
                ConstantAccessors.bufferToText(new StringBuffer(decodeSeventh(table,
                        0x1ac822 ^ unwrapInt(StringTable.labelStart()),
                        0x1ac925 ^ unwrapInt(AccessorHub.labelLength()),
                        0x1aa3b1 ^ key)),
                getLevel(this)));
    }

    // Picks the event code for a matching answer according to the current level band
    public final void recordProgress(String tryAnswer) {
        short[] table = getKeyTable();
        int key = unwrapInt(StaticAccessors.answerKey());
        // Only an answer that GameResources2.matches accepts against this first decoded string
        // goes on to the band checks; any other answer returns with no effect.
        if (GameResources2.matches(tryAnswer, decodeSixth(table,
                0xdc23 ^ unwrapInt(StaticAccessors.answerStart()),
                0x1aba9d ^ unwrapInt(StaticAccessors.answerLength()), 0x1aaaef ^ key))) {

            // A value of -1 means no candidate matched, and it stays that way unless a positive
            // code is assigned below.
            int lv = -1;

            // In this band seven candidates are tested in order and each match overwrites lv, so
            // the last match wins; for example, an answer that scores above zero against both the
            // first and the seventh string ends with lv set to 16, not 34.
            if (getLevel(this) >= 40 && getLevel(this) < 50) {
                // The table and key are re-read before each candidate because every decode uses
                // its own start, length and key triple.
                table = getKeyTable();
                key = unwrapInt(GameResources.rank34Key());
                // A matchScore above zero counts as a match, while zero or a negative score leaves
                // lv unchanged.
                if (StringTable.matchScore(tryAnswer, decodeSeventh(table,
                        0x1ab686 ^ unwrapInt(StringConstants.rank34Start()),
                        0xdbed ^ unwrapInt(StringConstants.rank34Length()), 0x1acaea ^ key)) > 0) {
                    lv = 34;
                }
                table = getKeyTable();
                key = unwrapInt(StringTable.rank35Key());
                if (StringTable.matchScore(tryAnswer, decodeSecond(table,
                        0x1ab286 ^ unwrapInt(GameResources.rank35Start()),
                        0x1aaf74 ^ unwrapInt(GameResources2.rank35Length()), 0x1aad63 ^ key)) > 0) {
                    lv = 35;
                }
                table = getKeyTable();
                key = unwrapInt(StaticAccessors.rank52Key());
                if (StringTable.matchScore(tryAnswer, decodeSecond(table,
                        0x1ab6ea ^ unwrapInt(GameResources2.rank52Start()),
                        0x1ab2f6 ^ unwrapInt(StringConstants.rank52Length()), 0x1aac65 ^ key)) > 0) {
                    lv = 52;
                }
                table = getKeyTable();
                key = unwrapInt(StringConstants.rank14Key());
                if (StringTable.matchScore(tryAnswer, decodeFifth(table,
                        0x1ab9fe ^ unwrapInt(StaticAccessors.rank14Start()),
                        0x1aa6f0 ^ unwrapInt(GameResources2.rank14Length()), 0x1ab5ec ^ key)) > 0) {
                    lv = 14;
                }
                table = getKeyTable();
                key = unwrapInt(StaticAccessors.rank15Key());
                if (StringTable.matchScore(tryAnswer, decodeFifth(table,
                        0x1ab747 ^ unwrapInt(StaticAccessors.rank15Start()),
                        0x1abe44 ^ unwrapInt(GameResources.rank15Length()), 0x1aa6b3 ^ key)) > 0) {
                    lv = 15;
                }
                table = getKeyTable();
                key = unwrapInt(StringTable.rank68Key());
                if (StringTable.matchScore(tryAnswer, decodeFourth(table,
                        0x1aba78 ^ unwrapInt(GameResources.rank68Start()),
                        0x1ac581 ^ unwrapInt(ConstantAccessors.rank68Length()), 0x1ac371 ^ key)) > 0) {
                    lv = 68;
                }
                table = getKeyTable();
                key = unwrapInt(GameResources2.rank16Key());
                if (StringTable.matchScore(tryAnswer, decodeSixth(table,
                        0x1ab6f8 ^ unwrapInt(AccessorHub.rank16Start()),
                        0x1ac9b7 ^ unwrapInt(GameResources.rank16Length()), 0x1aa304 ^ key)) > 0) {
                    lv = 16;
                }
            }

            // The bands use half-open ranges, so a level of exactly 50 falls here and not in the
            // 40 band; the same holds at 60, 70, 100 and 110.
            if (getLevel(this) >= 50 && getLevel(this) < 60) {
                table = getKeyTable();
                key = unwrapInt(StringConstants.rank67Key());
                if (StringTable.matchScore(tryAnswer, decodeSixth(table,
                        0x1aaeec ^ unwrapInt(StringConstants.rank67Start()),
                        0x1aa74e ^ unwrapInt(AccessorHub.rank67Length()), 0x1ab732 ^ key)) > 0) {
                    lv = 67;
                }
                table = getKeyTable();
                key = unwrapInt(StringConstants.rank44Key());
                if (StringTable.matchScore(tryAnswer, decodeFourth(table,
                        0x1abe36 ^ unwrapInt(StringConstants.rank44Start()),
                        0x1ac20b ^ unwrapInt(StringConstants.rank44Length()), 0x1abdc0 ^ key)) > 0) {
                    lv = 44;
                }
            }

            // Four candidates are tested in order, and the last match overwrites any earlier one.
            if (getLevel(this) >= 60 && getLevel(this) < 70) {
                table = getKeyTable();
                key = unwrapInt(StringConstants.rank41Key());
                if (StringTable.matchScore(tryAnswer, decodeFourth(table,
                        0x1aa87d ^ unwrapInt(AccessorHub.rank41Start()),
                        0x1ab6f2 ^ unwrapInt(StringConstants.rank41Length()), 0x1aa71a ^ key)) > 0) {
                    lv = 41;
                }
                table = getKeyTable();
                key = unwrapInt(GameResources.rank59Key());
                if (StringTable.matchScore(tryAnswer, decodeFirst(table,
                        0x1aae6d ^ unwrapInt(StringTable.rank59Start()),
                        0x1abeaa ^ unwrapInt(StaticAccessors.rank59Length()), 0x1abf77 ^ key)) > 0) {
                    lv = 59;
                }
                table = getKeyTable();
                key = unwrapInt(StringConstants.rank24Key());
                if (StringTable.matchScore(tryAnswer, decodeFourth(table,
                        0x1ab2f5 ^ unwrapInt(ConstantAccessors.rank24Start()),
                        0x1abe25 ^ unwrapInt(AccessorHub.rank24Length()), 0x1aa101 ^ key)) > 0) {
                    lv = 24;
                }
                table = getKeyTable();
                key = unwrapInt(GameResources.rank45Key());
                if (StringTable.matchScore(tryAnswer, decodeSecond(table,
                        0x1ac91d ^ unwrapInt(StaticAccessors.rank45Start()),
                        0xdcd1 ^ unwrapInt(StringConstants.rank45Length()), 0x1ab860 ^ key)) > 0) {
                    lv = 45;
                }
            }

            // No block covers levels 80 to 89, so a correct first answer at those levels leaves lv
            // at -1.
            if (getLevel(this) >= 70 && getLevel(this) < 80) {
                table = getKeyTable();
                key = unwrapInt(AccessorHub.rank19Key());
                if (StringTable.matchScore(tryAnswer, decodeFourth(table,
                        0x1ab62e ^ unwrapInt(StringConstants.rank19Start()),
                        0x1abeac ^ unwrapInt(ConstantAccessors.rank19Length()), 0xdb01 ^ key)) > 0) {
                    lv = 19;
                }
                table = getKeyTable();
                key = unwrapInt(StringConstants.rank36Key());
                if (StringTable.matchScore(tryAnswer, decodeSeventh(table,
                        0xdca2 ^ unwrapInt(ConstantAccessors.rank36Start()),
                        0x1abab7 ^ unwrapInt(StringTable.rank36Length()), 0x1acb0a ^ key)) > 0) {
                    lv = 36;
                }
                table = getKeyTable();
                key = unwrapInt(AccessorHub.rank54Key());
                if (StringTable.matchScore(tryAnswer, decodeSeventh(table,
                        0x1ab6a7 ^ unwrapInt(GameResources.rank54Start()),
                        0x1ac51c ^ unwrapInt(AccessorHub.rank54Length()), 0x1ab836 ^ key)) > 0) {
                    lv = 54;
                }
            }

            // Each band from 90 up has a single candidate, so its code is either set once or left
            // at -1.
            if (getLevel(this) >= 90 && getLevel(this) < 100) {
                table = getKeyTable();
                key = unwrapInt(StringConstants.rank141Key());
                if (StringTable.matchScore(tryAnswer, decodeSixth(table,
                        0x1abd55 ^ unwrapInt(GameResources2.rank141Start()),
                        0x1ac60b ^ unwrapInt(GameResources2.rank141Length()), 0x1ab55e ^ key)) > 0) {
                    lv = 141;
                }
            }

            if (getLevel(this) >= 100 && getLevel(this) < 110) {
                table = getKeyTable();
                key = unwrapInt(StringConstants.rank142Key());
                if (StringTable.matchScore(tryAnswer, decodeFourth(table,
                        0xdc21 ^ unwrapInt(StringConstants.rank142Start()),
                        0x1ac5ad ^ unwrapInt(GameResources.rank142Length()), 0xd413 ^ key)) > 0) {
                    lv = 142;
                }
            }

            // This band has no upper bound and covers every level from 110 upward.
            if (getLevel(this) >= 110) {
                table = getKeyTable();
                key = unwrapInt(ConstantAccessors.rank143Key());
                if (StringTable.matchScore(tryAnswer, decodeThird(table,
                        0x1ab2a9 ^ unwrapInt(StaticAccessors.rank143Start()),
                        0x1aaecc ^ unwrapInt(ConstantAccessors.rank143Length()), 0x1ac774 ^ key)) > 0) {
                    lv = 143;
                }
            }

            // GameResources.resetAll runs before the Event is published, and neither runs when no
            // candidate matched.
            if (lv > 0) {
                GameResources.resetAll();
                ConstantAccessors.publish(new Event(lv));
            }
        }
    }

    /**
     * After this call getKeyTable returns null until cinitclone runs again, and every decode then
     * receives a null array.
     */
    public static void clears() {
        Rank.keyTable = null;
    }

    /**
     * The arguments are passed through in order and o is cast to short[]; null is returned when
     * checkA is negative.
     */
    public static String decodeFirst(final Object o, final int n, final int n2, final int n3) {
        String string = null;
        if (ConstantAccessors.checkA() >= 0) {
            string = StringConstants.decodeRange((short[]) o, n, n2, n3);
        }
        return string;
    }

    public static String decodeSecond(final Object o, final int n, final int n2, final int n3) {
        String string = null;
        if (StringTable.checkB() >= 0) {
            string = GameResources.decodeB((short[]) o, n, n2, n3);
        }
        return string;
    }

    /**
     * The gate passes only on a negative checkC, which is the reverse of the non-negative tests
     * used by most sibling helpers.
     */
    public static String decodeThird(final Object o, final int n, final int n2, final int n3) {
        String string = null;
        if (GameResources2.checkC() < 0) {
            string = GameResources2.decodeC((short[]) o, n, n2, n3);
        }
        return string;
    }

    /**
     * A non-Rank argument throws ClassCastException. When checkD is positive the method returns 0,
     * which lies in no band, so recordProgress then publishes nothing.
     */
    public static int getLevel(final Object o) {
        int level = 0;
        if (StaticAccessors.checkD() <= 0) {
            level = ((Rank) o).level;
        }
        return level;
    }

    /**
     * The test is strictly greater than zero, so a checkA of zero lets decodeFirst decode but
     * makes this helper return null.
     */
    public static String decodeFourth(final Object o, final int n, final int n2, final int n3) {
        String string = null;
        if (ConstantAccessors.checkA() > 0) {
            string = AccessorHub.decodeD((short[]) o, n, n2, n3);
        }
        return string;
    }

    /**
     * The shared array itself is returned rather than a copy, or null when checkE is not positive.
     */
    public static short[] getKeyTable() {
        short[] keyTable = null;
        if (GameResources.checkE() > 0) {
            keyTable = Rank.keyTable;
        }
        return keyTable;
    }

    /**
     * A result of 0 when checkF fails turns each XOR in the callers into the bare constant.
     */
    public static int unwrapInt(final Object o) {
        int n = 0;
        if (AccessorHub.checkF() > 0) {
            n = GameResources2.readInt(o);
        }
        return n;
    }

    /**
     * The gate passes when checkG is zero or negative, and the arguments go to
     * StringDecoder.decodeE unchanged.
     */
    public static String decodeFifth(final Object o, final int n, final int n2, final int n3) {
        String string = null;
        if (StringDecoder.checkG() <= 0) {
            string = StringDecoder.decodeE((short[]) o, n, n2, n3);
        }
        return string;
    }

    /**
     * This helper shares its gate with decodeThird, so the two return null together, though they
     * decode through different classes.
     */
    public static String decodeSixth(final Object o, final int n, final int n2, final int n3) {
        String string = null;
        if (GameResources2.checkC() < 0) {
            string = ConstantAccessors.decodeF((short[]) o, n, n2, n3);
        }
        return string;
    }

    /**
     * This helper shares its gate with unwrapInt, so when checkF fails both the decoded text and
     * the XOR inputs fall back to null and zero.
     */
    public static String decodeSeventh(final Object o, final int n, final int n2, final int n3) {
        String string = null;
        if (AccessorHub.checkF() > 0) {
            string = StaticAccessors.decodeG((short[]) o, n, n2, n3);
        }
        return string;
    }

    /**
     * Assigns a new array and replaces any earlier one, which also restores the table after
     * clears.
     */
    public static void cinitclone() {
        keyTable = new short[]{
                1473, 1533, 6962, 1531, 1461,
                1505, 1533, 1391, 1461, 1156,
                1398, 1461, 1517, 1504, 6960,
                1505, 1461, 1533, 1532, 6994,
                1531, 1461, 1505, 6964, 1532,
                2488, 5643, 2247, 2184, 2272, 2253, 2250, 2241, 1331, 1306, 1301, 1308, 1371, 1334, 1310, 1298, 1289, 1300,
                822, 7567, 778, 771, 836, 815, 773, 788, 788, 773, 919, 7470, 939, 930, 997, 900, 938, 942, 940, 930, 932,
                941, 932, 951, 932, 2494, 2313, 2443, 2432, 2504, 2438, 2322, 2433, 2504, 2465, 2460, 2439, 1589,
                1665, 1554, 1627, 1594, 1557, 1537, 1566, 1557, 3312, 3276, 3281, 3274, 3267, 3204, 3272, 3533,
                3274, 3267, 3204, 3312, 3269, 3277, 3286, 3269,
                1502, 1386, 1529, 1456, 1503, 1534, 1508, 1521, 1531, 1525, 1301, 6860, 1131, 1133, 1061, 1098, 1134, 1124,
                1128, 1124, 3181, 3150, 3155, 3078, 3383, 3271, 3078, 3383, 4841,
                3078, 3175, 3149, 3143, 3151, 2075, 2367, 2111, 2166, 2078, 2105, 2104, 2099, 2892, 5269, 2610, 2612, 2684,
                2581, 2623, 2612, 2613, 2616, 2621, 2613, 1623, 1662, 1649, 1656, 1599, 1649, 1765, 1654, 1599, 1620, 1642,
                1645,
                1662, 1654, 1863, 1902, 2045, 1888, 1833, 1560, 6600, 1895, 1833, 1862, 1915, 1894, 1898, 1889, 1888, 3024,
                5139, 2734, 2727, 2784, 2699, 2729, 2739, 2725, 2729, 2628, 5525, 2874, 2932, 2844, 2869, 2854, 2849, 2873,
                2875, 2848, 2875, 2637, 2866, 5628, 2867, 2941, 2830, 2812, 2867, 2396, 5871, 2083, 2156, 2077, 2105, 5819,
                707, 761, 766, 760, 688, 708, 7293, 688, 731, 761, 7249, 741, 1069, 1030, 6835, 1102, 1036, 1025, 1053, 1053, 1102,
        };
    }

    static {
        // This runs once when the class is first initialized, registering the class and then
        // filling keyTable so later decodes have data.
        Static.regClass(28);
        cinitclone();
    }

}
