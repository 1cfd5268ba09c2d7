/*
 * Tests a given text against entries decoded from one shared static short table. When a first gate
 * text matches, it picks an event id from the band that holds the instance's level and posts that
 * event. The static initializer registers the class and then fills the table, and clears() can
 * drop the table again. Every decoding goes through a static wrapper that first asks a guard
 * method in another class; if the guard does not report the expected sign, the wrapper returns
 * null. keyInt and getLevel likewise fall back to 0. Each decode call passes the table plus three
 * ints, each made by XORing a constant with keyInt of a seed getter.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class GradeChecker extends Unit3 {
    /**
     * Shared by all instances. It is set by cinitclone during class initialization and set to null
     * by clears, so decodes after clears are handed a null table until cinitclone runs again.
     */
    private static short codeTable[];
    /**
     * Fixed at construction. check and toString read it only through getLevel, which yields 0 when
     * its guard fails, and 0 lies below every band in check.
     */
    private int level;

    // Each decode wrapper only decodes when its guard reports the expected state, otherwise it yields null.
    public static String decodeWithStringTable(Object o, int i, int i2, int i3) {
        if (Strings.checkState() >= 0) {
            return StringTable.decodeRange((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decodeWithMainAccess(Object o, int i, int i2, int i3) {
        if (StringTable2.check2() >= 0) {
            return MainAccess.decodeBody((short[]) o, i, i2, i3);
        }
        return null;
    }

    /**
     * This guard, like the one in decodeWithStrings, needs a negative checkReady result before it
     * decodes, while most other wrappers here need a zero or positive guard result.
     */
    public static String decodeWithControls(Object obj, int xor, int xor2, int xor3) {
        if (Controls.checkReady() < 0) {
            return Controls.decodeSpan((short[]) obj, xor, xor2, xor3);
        }
        return null;
    }

    /**
     * Takes an Object and casts it to GradeChecker. When the guard passes, an argument of any
     * other type throws ClassCastException.
     */
    public static int getLevel(Object obj) {
        if (ValueLookup.checkLookup() <= 0) {
            return ((GradeChecker) obj).level;
        }
        return 0;
    }

    /**
     * Decodes only when Strings.checkState is strictly positive, whereas decodeWithStringTable
     * also accepts zero from the same guard.
     */
    public static String decodeWithConnectionFactory(Object obj, int xor, int xor2, int xor3) {
        if (Strings.checkState() > 0) {
            return ConnectionFactory.decodeText((short[]) obj, xor, xor2, xor3);
        }
        return null;
    }

    /**
     * Runs from the static initializer. Each call builds a new array and replaces any earlier one,
     * including restoring the table after clears.
     */
    public static void cinitclone() {
        codeTable = new short[]{1473, 1533, 6962, 1531, 1461, 1505, 1533, 1391, 1461, 1156, 1398, 1461, 1517, 1504, 6960,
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
     * level is stored as given, with no range check; check treats values below 40 as matching no
     * band.
     */
    public GradeChecker(int level) {
        this.level = level;
    }

    /**
     * Does nothing for this unit; all of its work happens in check.
     */
    @Override
    protected final void process() {
    }

    // When the text matches, picks an event id from the current level's range and dispatches it.
    public final void check(String str) {
        // The gate test uses Controls.matches, which gives a boolean. The band tests below use
        // StringTable2.matches and count any result above 0 as a match.
        Object tt = GradeChecker.getCodeTable();
        int aBc = GradeChecker.keyInt(ValueLookup.getSeedBc());
        if (Controls.matches(str, GradeChecker.decodeWithStrings(tt, 0xdc23 ^ GradeChecker.keyInt(ValueLookup.getSeedBd()), 0x1aba9d ^ GradeChecker.keyInt(ValueLookup.getSeedBe()), 0x1aaaef ^ aBc))) {
            int aBh;
            // -1 means no event. It stays -1 unless some test in the band for the current level
            // matches.
            int i = -1;
            // The bands are half-open ranges of ten and do not overlap, so at most one band runs.
            // Within a band each later match overwrites i: at level 45, if the first and third
            // tests both match, i ends as 52.
            if (GradeChecker.getLevel(this) >= 40 && GradeChecker.getLevel(this) < 50) {
                // Each test reads the table again through the guarded getter and takes its own
                // seed for the third XOR argument, held in aBh.
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(MainAccess.getSeedU());
                if (StringTable2.matches(str, GradeChecker.decodeWithValueLookup(tt, 0x1ab686 ^ GradeChecker.keyInt(StringTable.getSeedAl()), 0xdbed ^ GradeChecker.keyInt(StringTable.getSeedAm()), 0x1acaea ^ aBh)) > 0) {
                    i = 34;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable2.getSeedG());
                if (StringTable2.matches(str, GradeChecker.decodeWithMainAccess(tt, 0x1ab286 ^ GradeChecker.keyInt(MainAccess.getSeedAc()), 0x1aaf74 ^ GradeChecker.keyInt(Controls.getSeedAf()), 0x1aad63 ^ aBh)) > 0) {
                    i = 35;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(ValueLookup.getSeedBf());
                if (StringTable2.matches(str, GradeChecker.decodeWithMainAccess(tt, 0x1ab6ea ^ GradeChecker.keyInt(Controls.getSeedR()), 0x1ab2f6 ^ GradeChecker.keyInt(StringTable.getSeedAn()), 0x1aac65 ^ aBh)) > 0) {
                    i = 52;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable.getSeedAo());
                if (StringTable2.matches(str, GradeChecker.decodeWithStringDecoder(tt, 0x1ab9fe ^ GradeChecker.keyInt(ValueLookup.getSeedBh()), 0x1aa6f0 ^ GradeChecker.keyInt(Controls.getSeedM2()), 0x1ab5ec ^ aBh)) > 0) {
                    i = 14;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(ValueLookup.getSeedBg());
                if (StringTable2.matches(str, GradeChecker.decodeWithStringDecoder(tt, 0x1ab747 ^ GradeChecker.keyInt(ValueLookup.getSeedBi()), 0x1abe44 ^ GradeChecker.keyInt(MainAccess.getSeedW()), 0x1aa6b3 ^ aBh)) > 0) {
                    i = 15;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable2.getSeedH());
                if (StringTable2.matches(str, GradeChecker.decodeWithConnectionFactory(tt, 0x1aba78 ^ GradeChecker.keyInt(MainAccess.getSeedZ()), 0x1ac581 ^ GradeChecker.keyInt(Strings.getSeedA()), 0x1ac371 ^ aBh)) > 0) {
                    i = 68;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(Controls.getSeedN());
                if (StringTable2.matches(str, GradeChecker.decodeWithStrings(tt, 0x1ab6f8 ^ GradeChecker.keyInt(ConnectionFactory.getSeedAh()), 0x1ac9b7 ^ GradeChecker.keyInt(MainAccess.getSeedAa()), 0x1aa304 ^ aBh)) > 0) {
                    i = 16;
                }
            }
            // Levels 50 to 59 have two candidate texts. If both match, the second one's id, 44,
            // wins.
            if (GradeChecker.getLevel(this) >= 50 && GradeChecker.getLevel(this) < 60) {
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable.getSeedAq());
                if (StringTable2.matches(str, GradeChecker.decodeWithStrings(tt, 0x1aaeec ^ GradeChecker.keyInt(StringTable.getSeedAp()), 0x1aa74e ^ GradeChecker.keyInt(ConnectionFactory.getSeedAg()), 0x1ab732 ^ aBh)) > 0) {
                    i = 67;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable.getSeedAr());
                if (StringTable2.matches(str, GradeChecker.decodeWithConnectionFactory(tt, 0x1abe36 ^ GradeChecker.keyInt(StringTable.getSeedAs()), 0x1ac20b ^ GradeChecker.keyInt(StringTable.getSeedAt()), 0x1abdc0 ^ aBh)) > 0) {
                    i = 44;
                }
            }
            // Levels 60 to 69 have four candidate texts. The last one that matches sets i.
            if (GradeChecker.getLevel(this) >= 60 && GradeChecker.getLevel(this) < 70) {
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable.getSeedAz());
                if (StringTable2.matches(str, GradeChecker.decodeWithConnectionFactory(tt, 0x1aa87d ^ GradeChecker.keyInt(ConnectionFactory.getSeedAj()), 0x1ab6f2 ^ GradeChecker.keyInt(StringTable.getSeedAu()), 0x1aa71a ^ aBh)) > 0) {
                    i = 41;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(MainAccess.getSeedBj());
                if (StringTable2.matches(str, GradeChecker.decodeWithStringTable(tt, 0x1aae6d ^ GradeChecker.keyInt(StringTable2.getSeedI()), 0x1abeaa ^ GradeChecker.keyInt(ValueLookup.getSeedBk()), 0x1abf77 ^ aBh)) > 0) {
                    i = 59;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable.getSeedBa());
                if (StringTable2.matches(str, GradeChecker.decodeWithConnectionFactory(tt, 0x1ab2f5 ^ GradeChecker.keyInt(Strings.getSeedC()), 0x1abe25 ^ GradeChecker.keyInt(ConnectionFactory.getSeedAi()), 0x1aa101 ^ aBh)) > 0) {
                    i = 24;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(MainAccess.getSeedAk());
                if (StringTable2.matches(str, GradeChecker.decodeWithMainAccess(tt, 0x1ac91d ^ GradeChecker.keyInt(ValueLookup.getSeedBl()), 0xdcd1 ^ GradeChecker.keyInt(StringTable.getSeedAv()), 0x1ab860 ^ aBh)) > 0) {
                    i = 45;
                }
            }
            // Levels 70 to 79 have three candidate texts, and the last match wins as in the other
            // bands.
            if (GradeChecker.getLevel(this) >= 70 && GradeChecker.getLevel(this) < 80) {
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(ConnectionFactory.getSeedAd());
                if (StringTable2.matches(str, GradeChecker.decodeWithConnectionFactory(tt, 0x1ab62e ^ GradeChecker.keyInt(StringTable.getSeedAw()), 0x1abeac ^ GradeChecker.keyInt(Strings.getSeedB()), 0xdb01 ^ aBh)) > 0) {
                    i = 19;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable.getSeedAx());
                if (StringTable2.matches(str, GradeChecker.decodeWithValueLookup(tt, 0xdca2 ^ GradeChecker.keyInt(Strings.getSeedE()), 0x1abab7 ^ GradeChecker.keyInt(StringTable2.getSeedJ()), 0x1acb0a ^ aBh)) > 0) {
                    i = 36;
                }
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(ConnectionFactory.getSeedAk());
                if (StringTable2.matches(str, GradeChecker.decodeWithValueLookup(tt, 0x1ab6a7 ^ GradeChecker.keyInt(MainAccess.getSeedAb()), 0x1ac51c ^ GradeChecker.keyInt(ConnectionFactory.getSeedAf()), 0x1ab836 ^ aBh)) > 0) {
                    i = 54;
                }
            }
            // No band covers levels 80 to 89, so those levels, like levels below 40, leave i at -1
            // and nothing is posted.
            if (GradeChecker.getLevel(this) >= 90 && GradeChecker.getLevel(this) < 100) {
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable.getSeedAy());
                if (StringTable2.matches(str, GradeChecker.decodeWithStrings(tt, 0x1abd55 ^ GradeChecker.keyInt(Controls.getSeedP()), 0x1ac60b ^ GradeChecker.keyInt(Controls.getSeedS()), 0x1ab55e ^ aBh)) > 0) {
                    i = 141;
                }
            }
            if (GradeChecker.getLevel(this) >= 100 && GradeChecker.getLevel(this) < 110) {
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(StringTable.getSeedBc());
                if (StringTable2.matches(str, GradeChecker.decodeWithConnectionFactory(tt, 0xdc21 ^ GradeChecker.keyInt(StringTable.getSeedBb()), 0x1ac5ad ^ GradeChecker.keyInt(MainAccess.getSeedAd()), 0xd413 ^ aBh)) > 0) {
                    i = 142;
                }
            }
            // This band has no upper bound, so every level of 110 or more reaches this single
            // test.
            if (GradeChecker.getLevel(this) >= 110) {
                tt = GradeChecker.getCodeTable();
                aBh = GradeChecker.keyInt(Strings.getSeedV());
                if (StringTable2.matches(str, GradeChecker.decodeWithControls(tt, 0x1ab2a9 ^ GradeChecker.keyInt(ValueLookup.getSeedBm()), 0x1aaecc ^ GradeChecker.keyInt(Strings.getSeedD()), 0x1ac774 ^ aBh)) > 0) {
                    i = 143;
                }
            }
            // Only a positive id is posted. MainAccess.dispatch runs first, and then a new Event
            // carrying i goes to Strings.dispatch.
            if (i > 0) {
                MainAccess.dispatch();
                Strings.dispatch(new Event(i));
            }
        }
    }

    @Override
    public final String toString() {
        // The prefix is decoded from the shared table. If the table guard fails, a null table is
        // passed to the decoder.
        Object vv = GradeChecker.getCodeTable();
        int vvv = GradeChecker.keyInt(Controls.getSeedQ());
        // Strings.buildBuffer combines a buffer seeded with the decoded prefix and the level read
        // through getLevel. ValueLookup.buildText then turns the result into the returned text.
        StringBuffer stringBuffer = Strings.buildBuffer(new StringBuffer(GradeChecker.decodeWithValueLookup(vv, 0x1ac822 ^ GradeChecker.keyInt(StringTable2.getSeedK()), 0x1ac925 ^ GradeChecker.keyInt(ConnectionFactory.getSeedAe()), 0x1aa3b1 ^ vvv)), GradeChecker.getLevel(this));
        return ValueLookup.buildText(stringBuffer);
    }

    /**
     * Returns null instead of the table when MainAccess.checkTable is not positive, and also after
     * clears has run.
     */
    public static short[] getCodeTable() {
        if (MainAccess.checkTable() > 0) {
            return codeTable;
        }
        return null;
    }

    /**
     * Maps a seed object to its int key through Controls.keyOf. When the guard fails it yields 0,
     * which leaves each XOR constant unchanged, for example 0x1aaeec ^ 0 stays 0x1aaeec.
     */
    public static int keyInt(Object kkey) {
        if (ConnectionFactory.checkPositive() > 0) {
            return Controls.keyOf(kkey);
        }
        return 0;
    }

    /**
     * Decodes only when StringDecoder.checkK is zero or negative, and returns null otherwise.
     */
    public static String decodeWithStringDecoder(Object obj, int xor, int xor2, int xor3) {
        if (StringDecoder.checkK() <= 0) {
            return StringDecoder.decodeAt((short[]) obj, xor, xor2, xor3);
        }
        return null;
    }

    /**
     * Shares its guard with decodeWithControls but decodes through Strings.decodeChunk.
     */
    public static String decodeWithStrings(Object obj, int xor, int xor2, int xor3) {
        if (Controls.checkReady() < 0) {
            return Strings.decodeChunk((short[]) obj, xor, xor2, xor3);
        }
        return null;
    }

    /**
     * Uses the same positive check as keyInt, so when this guard fails, keyInt has already given 0
     * for the same call's arguments.
     */
    public static String decodeWithValueLookup(Object obj, int xor, int xor2, int xor3) {
        if (ConnectionFactory.checkPositive() > 0) {
            return ValueLookup.decodeEntry((short[]) obj, xor, xor2, xor3);
        }
        return null;
    }

    /**
     * Afterwards getCodeTable hands out null until cinitclone fills the table again.
     */
    public static void clears() {
        codeTable = null;
    }

    static {
        // Registration runs before the table is filled, so codeTable stays null until regClass has
        // returned and cinitclone runs.
        Static.regClass(28);
        GradeChecker.cinitclone();
    }
}
