/*
 * Provides integer trigonometry in whole degrees from a 91-entry sine table scaled so that 90
 * degrees gives 1024, together with cosine and tangent tables derived from it. It also offers
 * integer square root and distance, random numbers, a rectangle hit test, string splitting,
 * resource opening and formatting of a remaining time as text. The static initializer fills the
 * sine table, the code table and the Random; initTables must run after that and before cos or
 * atan2Deg, because those read the tables it builds. All five static fields are read through
 * getters, and the decodeWith wrappers turn ranges of the short code table into the text pieces
 * that formatDuration and currentCalendar join. clears drops all of this state.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main.ArrayUtil;
import game.main3.ValueLookup;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

public final class GeoMath {
    /**
     * Returns null whenever Accessors.guard() is zero or positive; otherwise casts obj to short[]
     * and hands it with the three ints to FieldReader.decode. Any obj that is not a short[] makes
     * the cast throw ClassCastException.
     */
    public static String decodeWithFieldReader(Object obj, int i, int i2, int i3) {
        if (Accessors.guard() >= 0) {
            return null;
        }
        return FieldReader.decode((short[]) obj, i, i2, i3);
    }

    /**
     * Returns null only when ArrayUtil.guard() is negative, then decodes through StringPool. A
     * zero guard still decodes here but gives null in decodeWithConnectionFactory and
     * decodeWithAccessors.
     */
    public static String decodeWithStringPool(Object obj, int i, int i2, int i3) {
        if (ArrayUtil.guard() < 0) {
            return null;
        }
        return StringPool.decode((short[]) obj, i, i2, i3);
    }

    // Yields 0 unless the guard value is negative
    public static int fieldInt(Object obj) {
        if (FieldReader.guard() >= 0) {
            return 0;
        }
        return FieldReader.keyOf(obj);
    }

    /**
     * Returns null when ConnectionFactory.guard() is negative; otherwise decodes the short[] range
     * through StringDecoder.
     */
    public static String decodeWithStringDecoder(Object obj, int i, int i2, int i3) {
        if (ConnectionFactory.guard() < 0) {
            return null;
        }
        return StringDecoder.decode((short[]) obj, i, i2, i3);
    }

    /**
     * Returns null when ArrayUtil.guard() is zero or negative; otherwise decodes through
     * ConnectionFactory.
     */
    public static String decodeWithConnectionFactory(Object obj, int i, int i2, int i3) {
        if (ArrayUtil.guard() <= 0) {
            return null;
        }
        return ConnectionFactory.decode((short[]) obj, i, i2, i3);
    }

    /**
     * Returns null when FieldReader.guard() is zero or positive, the same test fieldInt uses;
     * otherwise decodes through ValueLookup.
     */
    public static String decodeWithValueLookup(Object obj, int i, int i2, int i3) {
        if (FieldReader.guard() >= 0) {
            return null;
        }
        return ValueLookup.decode((short[]) obj, i, i2, i3);
    }

    /**
     * Returns null only when StringDecoder.guard() is positive; otherwise decodes through
     * StringTable.
     */
    public static String decodeWithStringTable(Object obj, int i, int i2, int i3) {
        if (StringDecoder.guard() > 0) {
            return null;
        }
        return StringTable.decode((short[]) obj, i, i2, i3);
    }

    /**
     * Returns null when ArrayUtil.guard() is zero or negative; otherwise decodes through
     * Accessors.
     */
    public static String decodeWithAccessors(Object obj, int i, int i2, int i3) {
        if (ArrayUtil.guard() <= 0) {
            return null;
        }
        return Accessors.decode((short[]) obj, i, i2, i3);
    }

    /**
     * Tangent of 0 to 90 degrees times 1024, filled by initTables and null until it runs; index 90
     * holds Integer.MAX_VALUE because the cosine there is zero.
     */
    private static int[] tanTable;

    /**
     * Sine of 0 to 90 degrees times 1024, rounded; for example index 30 holds 512.
     */
    private static short[] sinTable;

    /**
     * Cosine of 0 to 90 degrees with the same scale, where entry i equals sine entry 90 - i; built
     * by initTables.
     */
    private static short[] cosTable;

    /**
     * Shared generator behind randomRange and randomBelow.
     */
    private static Random random;

    /**
     * Source array that every decodeWith call in formatDuration and currentCalendar reads its
     * ranges from.
     */
    private static short[] codeTable;

    static {
        // Runs once when the class loads. It fills only the code table, the sine table and the
        // Random, so cosTable and tanTable stay null until initTables is called.
        Static.regClass(10);
        cinitclone();
    }

    /**
     * Rebuilds codeTable, sinTable and random. Calling it again after clears restores those three,
     * but cosTable and tanTable also need initTables again.
     */
    public static void cinitclone() {
        codeTable = new short[] {  2754,  420,  496, 2592, 3268, 2680, 3033, 2163, 2087,  978, 1332,
                                    2488, 2935,  526,  598, 2698, 1170, 1083, 1205, 1526, 1454,  907,
                                    1542, 1474,  731,  643, 1695, 1730, 1665,  422, 1258,  258,  351,
                                    2026, 2383, 2593,  632,  958,  948,  941,  978,  974 };
        // s and tmpTable name the same 91-element array, and entry i is sin(i degrees) times 1024
        // rounded. For example 45 gives 724 because 0.7071 times 1024 is about 724.1, and 60 gives
        // 887.
        short[] s = new short[91];
        short[] tmpTable = s;
        s[0] = 0;
        tmpTable[1] = 18;
        tmpTable[2] = 36;
        tmpTable[3] = 54;
        tmpTable[4] = 71;
        tmpTable[5] = 89;
        tmpTable[6] = 107;
        tmpTable[7] = 125;
        tmpTable[8] = 143;
        tmpTable[9] = 160;
        tmpTable[10] = 178;
        tmpTable[11] = 195;
        tmpTable[12] = 213;
        tmpTable[13] = 230;
        tmpTable[14] = 248;
        tmpTable[15] = 265;
        tmpTable[16] = 282;
        tmpTable[17] = 299;
        tmpTable[18] = 316;
        tmpTable[19] = 333;
        tmpTable[20] = 350;
        tmpTable[21] = 367;
        tmpTable[22] = 384;
        tmpTable[23] = 400;
        tmpTable[24] = 416;
        tmpTable[25] = 433;
        tmpTable[26] = 449;
        tmpTable[27] = 465;
        tmpTable[28] = 481;
        tmpTable[29] = 496;
        tmpTable[30] = 512;
        tmpTable[31] = 527;
        tmpTable[32] = 543;
        tmpTable[33] = 558;
        tmpTable[34] = 573;
        tmpTable[35] = 587;
        tmpTable[36] = 602;
        tmpTable[37] = 616;
        tmpTable[38] = 630;
        tmpTable[39] = 644;
        tmpTable[40] = 658;
        tmpTable[41] = 672;
        tmpTable[42] = 685;
        tmpTable[43] = 698;
        tmpTable[44] = 711;
        tmpTable[45] = 724;
        tmpTable[46] = 737;
        tmpTable[47] = 749;
        tmpTable[48] = 761;
        tmpTable[49] = 773;
        tmpTable[50] = 784;
        tmpTable[51] = 796;
        tmpTable[52] = 807;
        tmpTable[53] = 818;
        tmpTable[54] = 828;
        tmpTable[55] = 839;
        tmpTable[56] = 849;
        tmpTable[57] = 859;
        tmpTable[58] = 868;
        tmpTable[59] = 878;
        tmpTable[60] = 887;
        tmpTable[61] = 896;
        tmpTable[62] = 904;
        tmpTable[63] = 912;
        tmpTable[64] = 920;
        tmpTable[65] = 928;
        tmpTable[66] = 935;
        tmpTable[67] = 943;
        tmpTable[68] = 949;
        tmpTable[69] = 956;
        tmpTable[70] = 962;
        tmpTable[71] = 968;
        tmpTable[72] = 974;
        tmpTable[73] = 979;
        tmpTable[74] = 984;
        tmpTable[75] = 989;
        tmpTable[76] = 994;
        tmpTable[77] = 998;
        tmpTable[78] = 1002;
        tmpTable[79] = 1005;
        tmpTable[80] = 1008;
        tmpTable[81] = 1011;
        tmpTable[82] = 1014;
        tmpTable[83] = 1016;
        tmpTable[84] = 1018;
        tmpTable[85] = 1020;
        tmpTable[86] = 1022;
        tmpTable[87] = 1023;
        tmpTable[88] = 1023;
        tmpTable[89] = 1024;
        tmpTable[90] = 1024;
        sinTable = tmpTable;
        // Uses the default seed, so random sequences differ from run to run.
        random = new Random();
    }

    /**
     * Maps the wrapped angle onto the first-quadrant table by quadrant, for da in 0 to 359. The
     * table reads at 0 to 89 are direct, and the 90-degree peak is reached through the mirrored
     * branch, e.g. 90 reads index 90.
     */
    public static final int sin(int deg) {
        int ret;
        int da = ArrayUtil.wrapDegrees(deg);
        if (da >= 0 && da < 90) {
            ret = getSinTable()[da];
        } else if (da >= 90 && da < 180) {
            // Second quadrant mirrors around 90: for example 150 reads index 30 and gives 512.
            ret = getSinTable()[180 - da];
        } else if (da < 180 || da >= 270) {
            // Reached for 270 to 359, where the sine is negative: for example 300 gives minus
            // index 60, which is -887.
            ret = -getSinTable()[360 - da];
        } else {
            // Third quadrant, 180 to 269, is the negated first quadrant: for example 200 gives
            // minus index 20, which is -350.
            ret = -getSinTable()[da - 180];
        }
        return ret;
    }

    /**
     * Finds the angle of the point (x, y) in whole degrees from 0 to 359. It scans tanTable upward
     * for the first entry not below the scaled ratio, so tanTable must already be built. For
     * example (100, 100) gives a ratio of 1024, which matches index 45, because index 44 holds
     * only 987.
     */
    public static final int atan2Deg(int x, int y) {
        int deg;
        // A vertical line needs no division: positive y gives 90, and any other y, including 0 at
        // the origin, gives 270.
        if (x == 0) {
            if (y > 0) {
                return 90;
            }
            return 270;
        }
        // y is multiplied by 1024 before the division, so y must stay within about plus or minus
        // 2^21 to avoid int overflow. The integer division truncates the fraction of the ratio.
        int tangent = ValueLookup.absValue((y << 10) / x);
        int degree = 0;
        while (degree <= 90 && getTanTable()[degree] < tangent) {
            degree++;
        }
        // No table entry reached the tangent
        if (degree > 90) {
            degree = 0;
        }
        // The signs of x and y move the first-quadrant angle into place: negative x with
        // non-negative y gives 180 - degree, both negative add 180, negative y with non-negative x
        // gives 360 - degree, with 360 taken as 0.
        if (y >= 0 && x < 0) {
            degree = 180 - degree;
        }
        if (y < 0 && x < 0) {
            deg = degree + 180;
        } else if (y < 0 && x >= 0) {
            // Working (100, -100) through the sign rules: degree 45 becomes 315; (-100, 100) gives
            // 135 and (-100, -100) gives 225.
            deg = (360 - degree) % 360;
        } else {
            deg = degree;
        }
        return deg;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        // Each squared difference stays within int only while coordinate differences are at most
        // 32767 in size; larger spans overflow the sum.
        int sum = ((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2));
        int root = 0;
        if (sum > 0) {
            // Newton iteration for the square root starts from about half the value and stops once
            // two steps differ by at most 1, e.g. 25 goes 13, 6, 5 and returns 5; a
            // positive sum returns at least 1.
            root = (sum + 1) / 2;
            while (true) {
                // The result is not always the floor of the root: a sum of 8 goes 4, 3 and returns
                // 3, and 24 goes 12, 7, 4, 5 and returns 5.
                int newRoot = root / 2 + sum / (root * 2);
                if (ValueLookup.absValue(root - newRoot) <= 1) {
                    root = Math.max(newRoot, 1);
                    break;
                }
                root = newRoot;
            }
        }
        return root;
    }

    /**
     * Wraps whatever Accessors.openStream returns for name s under the resource root from
     * ArrayUtil. It returns null when no stream comes back, and the caller must close the stream
     * it gets.
     */
    public static DataInputStream openResource(String s) {
        InputStream in = Accessors.openStream(ArrayUtil.resourceRoot(StringPool.emptyString()), s);
        DataInputStream dis = null;
        if (in != null) {
            dis = new DataInputStream(in);
        }
        return dis;
    }

    // Text for the time left until endTime + i2
    public static String formatDuration(long endTime, int i2) {
        // Every return path yields a string and never null; the result is empty when no branch
        // applies.
        String durationText = StringPool.emptyString();
        long difference = (endTime + i2) - ValueLookup.timeOffset();
        // Whole seconds are truncated toward zero, so anything under one second, or a time already
        // past, returns the empty string.
        long totalSeconds = difference / 1000;
        if (totalSeconds <= 0) {
            return StringPool.emptyString();
        } else {
            long days = 0;
            long hours = 0;
            long minutes = totalSeconds / 60;
            long seconds = totalSeconds;
            // Splits the total into the largest unit and the one below it. For example 90061 gives
            // 1 day and 1 hour, 3725 gives 1 hour and 2 minutes, and 125 gives 2 minutes and 5
            // seconds. Below 60, seconds stays the whole total and minutes is 0. Fields not set
            // for the chosen unit keep their starting values and are not used by that branch.
            if (totalSeconds >= 86400) {
                days = totalSeconds / 86400;
                hours = (totalSeconds % 86400) / 3600;
            } else if (totalSeconds >= 3600) {
                hours = totalSeconds / 3600;
                minutes = (totalSeconds % 3600) / 60;
            } else if (totalSeconds >= 60) {
                seconds = totalSeconds % 60;
            }
            // Each branch picks its text pieces by whether the larger unit has one digit or two or
            // more, and by whether the smaller unit is zero, single-digit or larger. Each piece
            // comes from a decode call whose three arguments are fieldInt results XORed with
            // constants.
            if (days > 0) {
                if (days >= 10) {
                    if (hours < 1) {
                        // Pattern shared by the branches: the larger number, then one piece when
                        // the smaller unit is zero; otherwise the larger number, a lead piece, the
                        // smaller number and a tail piece.
                        durationText = Accessors.bufferToString(Accessors.appendText(new StringBuffer(Accessors.longToString(days)),
                                decodeWithStringPool(getCodeTable(), fieldInt(StringTable.longDaysNoHoursOffset()) ^ 0xdcfd, fieldInt(ArrayUtil.longDaysNoHoursLength()) ^ 0x1ab71c, fieldInt(ValueLookup.longDaysNoHoursMask()) ^ 0x1abc8d)));
                    } else if (hours < 10) {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(days)),
                                decodeWithValueLookup(getCodeTable(), fieldInt(ArrayUtil.longDaysShortHoursLeadOffset()) ^ 0x1aaebe, fieldInt(StringTable.longDaysShortHoursLeadLength()) ^ 0x1ac8cb, fieldInt(ArrayUtil.longDaysShortHoursLeadMask()) ^ 0x1abb66)), hours),
                                decodeWithConnectionFactory(getCodeTable(), fieldInt(StringPool.longDaysShortHoursTailOffset()) ^ 0x1ac94b, fieldInt(Accessors.longDaysShortHoursTailLength()) ^ 0x1ab266, fieldInt(FieldReader.longDaysShortHoursTailMask()) ^ 0x1aa4b6)));
                    } else {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(days)),
                                decodeWithStringDecoder(getCodeTable(), fieldInt(FieldReader.longDaysLongHoursLeadOffset()) ^ 0x1aaae7, fieldInt(ArrayUtil.longDaysLongHoursLeadLength()) ^ 0x1ac624, fieldInt(StringTable.longDaysLongHoursLeadMask()) ^ 0x1ab6c7)), hours),
                                decodeWithStringPool(getCodeTable(), fieldInt(ConnectionFactory.sharedDurationKey()) ^ 0x1ac98c, fieldInt(ConnectionFactory.longDaysLongHoursTailLength()) ^ 0x1aba46, fieldInt(StringTable.longDaysLongHoursTailMask()) ^ 0x1acb96)));
                    }
                } else if (days < 10) {
                    if (hours < 1) {
                        durationText = Accessors.bufferToString(Accessors.appendText(new StringBuffer(Accessors.longToString(days)),
                                decodeWithFieldReader(getCodeTable(), fieldInt(FieldReader.shortDaysNoHoursOffset()) ^ 0x1aab26, fieldInt(ArrayUtil.shortDaysNoHoursLength()) ^ 0x1aab9e, fieldInt(Accessors.shortDaysNoHoursMask()) ^ 0x1ab97c)));
                    } else if (hours < 10) {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(days)),
                                decodeWithConnectionFactory(getCodeTable(), fieldInt(ConnectionFactory.sharedDurationKey()) ^ 0x1ac98e, fieldInt(FieldReader.shortDaysShortHoursLeadLength()) ^ 0xdcde, fieldInt(StringPool.shortDaysShortHoursLeadMask()) ^ 0x1ab1f3)), hours),
                                decodeWithStringTable(getCodeTable(), fieldInt(ConnectionFactory.shortDaysShortHoursTailOffset()) ^ 0x1ac58a, fieldInt(StringTable.shortDaysShortHoursTailLength()) ^ 0x1aab43, fieldInt(FieldReader.shortDaysShortHoursTailMask()) ^ 0x1ab592)));
                    } else {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(days)),
                                decodeWithStringPool(getCodeTable(), fieldInt(FieldReader.shortDaysLongHoursLeadOffset()) ^ 0x1aa7a9, fieldInt(FieldReader.shortDaysLongHoursLeadLength()) ^ 0xdc01, fieldInt(FieldReader.shortDaysLongHoursLeadMask()) ^ 0x1ac016)), hours),
                                decodeWithAccessors(getCodeTable(), fieldInt(Accessors.shortDaysLongHoursTailOffset()) ^ 0x1ac9ce, fieldInt(ValueLookup.shortDaysLongHoursTailLength()) ^ 0x1abac2, fieldInt(ValueLookup.shortDaysLongHoursTailMask()) ^ 0xd236)));
                    }
                }
            } else if (hours > 0) {
                // Same shape as the day branches, with hours as the larger unit and minutes as the
                // smaller; for example 3725 seconds takes the single-digit hour branch with 2
                // minutes.
                if (hours >= 10) {
                    if (minutes < 1) {
                        durationText = Accessors.bufferToString(Accessors.appendText(new StringBuffer(Accessors.longToString(hours)),
                                decodeWithFieldReader(getCodeTable(), fieldInt(Accessors.longHoursNoMinutesOffset()) ^ 0x1aaf57, fieldInt(StringPool.longHoursNoMinutesLength()) ^ 0x1aa709, fieldInt(ValueLookup.longHoursNoMinutesMask()) ^ 0x1acede)));
                    } else if (minutes < 10) {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(hours)),
                                decodeWithStringTable(getCodeTable(), fieldInt(Accessors.sharedHourKey()) ^ 0xdcd4, fieldInt(FieldReader.longHoursShortMinutesLeadLength()) ^ 0x1ac16f, fieldInt(StringTable.longHoursShortMinutesLeadMask()) ^ 0x1abc65)), minutes),
                                decodeWithAccessors(getCodeTable(), fieldInt(Accessors.longHoursShortMinutesTailOffset()) ^ 0x1ac908, fieldInt(StringTable.longHoursShortMinutesTailLength()) ^ 0x1ac8e6, fieldInt(ArrayUtil.longHoursShortMinutesTailMask()) ^ 0x1ac8cf)));
                    } else {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(hours)),
                                decodeWithAccessors(getCodeTable(), fieldInt(Accessors.longHoursLongMinutesLeadOffset()) ^ 0x1ab6d0, fieldInt(StringTable.longHoursLongMinutesLeadLength()) ^ 0x1ab60a, fieldInt(ValueLookup.longHoursLongMinutesLeadMask()) ^ 0x1ac6de)), minutes),
                                decodeWithStringPool(getCodeTable(), fieldInt(StringPool.longHoursLongMinutesTailOffset()) ^ 0x1ab6b6, fieldInt(ValueLookup.sharedMinuteKey()) ^ 0x1aba81, fieldInt(StringTable.longHoursLongMinutesTailMask()) ^ 0x1ab99c)));
                    }
                } else if (hours < 10) {
                    if (minutes < 1) {
                        durationText = Accessors.bufferToString(Accessors.appendText(new StringBuffer(Accessors.longToString(hours)),
                                decodeWithStringTable(getCodeTable(), fieldInt(StringTable.shortHoursNoMinutesOffset()) ^ 0x1ab277, fieldInt(FieldReader.shortHoursNoMinutesLength()) ^ 0x1aab25, fieldInt(ConnectionFactory.shortHoursNoMinutesMask()) ^ 0x1ac578)));
                    } else if (minutes < 10) {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(hours)),
                                decodeWithConnectionFactory(getCodeTable(), fieldInt(StringTable.shortHoursShortMinutesLeadOffset()) ^ 0x1ac1f1, fieldInt(ValueLookup.shortHoursShortMinutesLeadLength()) ^ 0x1aa77d, fieldInt(Accessors.sharedHourKey()) ^ 0xd947)), minutes),
                                decodeWithStringDecoder(getCodeTable(), fieldInt(FieldReader.shortHoursShortMinutesTailOffset()) ^ 0x1aab0b, fieldInt(StringTable.shortHoursShortMinutesTailLength()) ^ 0x1aaf40, fieldInt(Accessors.shortHoursShortMinutesTailMask()) ^ 0x1ab4e5)));
                    } else {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(hours)),
                                decodeWithValueLookup(getCodeTable(), fieldInt(FieldReader.shortHoursLongMinutesLeadOffset()) ^ 0x1ab6d7, fieldInt(StringPool.shortHoursLongMinutesLeadLength()) ^ 0x1ac548, fieldInt(ConnectionFactory.shortHoursLongMinutesLeadMask()) ^ 0x1aa1b4)), minutes),
                                decodeWithConnectionFactory(getCodeTable(), fieldInt(ArrayUtil.shortHoursLongMinutesTailOffset()) ^ 0x1ab2d3, fieldInt(ConnectionFactory.shortHoursLongMinutesTailLength()) ^ 0x1ac5e2, fieldInt(ValueLookup.sharedMinuteKey()) ^ 0x1abf2f)));
                    }
                }
            } else if (minutes > 0) {
                // No case here skips the seconds, so 120 seconds still goes through the
                // short-minutes, short-seconds branch and prints 0 seconds between its lead and
                // tail pieces.
                if (minutes >= 10) {
                    if (seconds >= 10) {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(minutes)),
                                decodeWithStringPool(getCodeTable(), fieldInt(ConnectionFactory.longMinutesLongSecondsLeadOffset()) ^ 0x1aa758, fieldInt(ConnectionFactory.longMinutesLongSecondsLeadLength()) ^ 0x1ac529, fieldInt(StringTable.longMinutesLongSecondsLeadMask()) ^ 0x1ac79c)), seconds),
                                decodeWithStringDecoder(getCodeTable(), fieldInt(ArrayUtil.longMinutesLongSecondsTailOffset()) ^ 0x1ac913, fieldInt(StringTable.longMinutesLongSecondsTailLength()) ^ 0x1ac5e1, fieldInt(ConnectionFactory.longMinutesLongSecondsTailMask()) ^ 0x1ac334)));
                    } else if (seconds < 10) {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(minutes)),
                                decodeWithAccessors(getCodeTable(), fieldInt(ConnectionFactory.longMinutesShortSecondsLeadOffset()) ^ 0x1aab41, fieldInt(ConnectionFactory.longMinutesShortSecondsLeadLength()) ^ 0x1aaeaa, fieldInt(ArrayUtil.longMinutesShortSecondsLeadMask()) ^ 0x1abc4f)), seconds),
                                decodeWithStringTable(getCodeTable(), fieldInt(Accessors.longMinutesShortSecondsTailOffset()) ^ 0x1ac279, fieldInt(Accessors.longMinutesShortSecondsTailLength()) ^ 0x1aab9f, fieldInt(ConnectionFactory.sharedDurationKey()) ^ 0x1acf7b)));
                    }
                } else if (minutes < 10) {
                    if (seconds >= 10) {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(minutes)),
                                decodeWithValueLookup(getCodeTable(), fieldInt(Accessors.shortMinutesLongSecondsLeadOffset()) ^ 0x1ab9fb, fieldInt(Accessors.shortMinutesLongSecondsLeadLength()) ^ 0x1ac945, fieldInt(Accessors.shortMinutesLongSecondsLeadMask()) ^ 0x1aaaaa)), seconds),
                                decodeWithAccessors(getCodeTable(), fieldInt(ValueLookup.shortMinutesLongSecondsTailOffset()) ^ 0x1aba76, fieldInt(ValueLookup.shortMinutesLongSecondsTailLength()) ^ 0x1aaafe, fieldInt(FieldReader.shortMinutesLongSecondsTailMask()) ^ 0x1aae7e)));
                    } else if (seconds < 10) {
                        durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(Accessors.appendText(new StringBuffer(Accessors.longToString(minutes)),
                                decodeWithStringPool(getCodeTable(), fieldInt(StringPool.shortMinutesShortSecondsLeadOffset()) ^ 0x1ac177, fieldInt(ValueLookup.shortMinutesShortSecondsLeadLength()) ^ 0x1abea7, fieldInt(ValueLookup.sharedSecondKey()) ^ 0x1abbf0)), seconds),
                                decodeWithValueLookup(getCodeTable(), fieldInt(ConnectionFactory.shortMinutesShortSecondsTailOffset()) ^ 0x1aa838, fieldInt(StringTable.shortMinutesShortSecondsTailLength()) ^ 0x1ac247, fieldInt(Accessors.shortMinutesShortSecondsTailMask()) ^ 0x1ac199)));
                    }
                }
            } else if (seconds < 10) {
                // Under ten seconds the text starts with a lead piece instead of a number, then
                // the seconds and a tail piece; for example 7 seconds gives lead, 7, tail.
                durationText = Accessors.bufferToString(Accessors.appendText(Accessors.appendLong(new StringBuffer(
                        decodeWithAccessors(getCodeTable(), fieldInt(Accessors.shortSecondsLeadOffset()) ^ 0x1aa7a0, fieldInt(ConnectionFactory.shortSecondsLeadLength()) ^ 0x1ac9e7, fieldInt(StringTable.shortSecondsLeadMask()) ^ 0xd5bf)), seconds),
                        decodeWithStringPool(getCodeTable(), fieldInt(ArrayUtil.shortSecondsTailOffset()) ^ 0x1ab6e7, fieldInt(FieldReader.shortSecondsTailLength()) ^ 0x1aa79f, fieldInt(ArrayUtil.shortSecondsTailMask()) ^ 0x1aad0d)));
            } else {
                // Ten to fifty-nine seconds print the number followed by a single piece.
                durationText = Accessors.bufferToString(Accessors.appendText(new StringBuffer(Accessors.longToString(seconds)),
                        decodeWithAccessors(getCodeTable(), fieldInt(ValueLookup.sharedSecondKey()) ^ 0x1ababb, fieldInt(FieldReader.longSecondsLength()) ^ 0xdc40, fieldInt(StringPool.longSecondsMask()) ^ 0x1ac409)));
            }
            return durationText;
        }
    }

    // Builds the cosine table from the sine table and the tangent table from both
    public static void initTables() {
        // Reads sinTable, so it must run after the static initializer or cinitclone. Until it
        // runs, cos and atan2Deg have no tables to read.
        cosTable = new short[91];
        tanTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            // Cosine is the sine of the complementary angle: for example entry 60 copies sine
            // entry 30, which is 512.
            getCosTable()[i] = getSinTable()[90 - i];
            // Only entry 90 has a zero cosine, because sine entry 0 is the only zero. Storing
            // Integer.MAX_VALUE there keeps the atan2Deg scan from running past index 90 for any
            // non-negative ratio.
            if (getCosTable()[i] == 0) {
                getTanTable()[i] = Integer.MAX_VALUE;
            } else {
                // The ratio is kept at the same 1024 scale: entry 45 is 724 times 1024 divided by
                // 724, which is 1024, and entry 60 is 887 times 1024 divided by 512, which is
                // 1774.
                getTanTable()[i] = (getSinTable()[i] << 10) / getCosTable()[i];
            }
        }
    }

    /**
     * Cancels the current translation by translating by its negative, then sets the clip to the
     * full screen size reported by StringPool.
     */
    public static void recenter(Graphics3 graphics) {
        FieldReader.translate(graphics, -Accessors.translateX(graphics), -Accessors.translateY(graphics));
        ConnectionFactory.setClip(graphics, 0, 0, StringPool.screenWidth(), StringPool.screenHeight());
    }

    public static boolean inRect(int pointX, int pointY, int rectX, int rectY, int rectWidth, int rectHeight) {
        // Left and top edges count as inside, while right and bottom do not: a 10 by 10 rectangle
        // at 0,0 holds (9, 9) but not (10, 0). A width or height of zero or less makes every point
        // fall outside.
        if (pointX < rectX || pointX >= rectX + rectWidth || pointY < rectY || pointY >= rectY + rectHeight) {
            return false;
        }
        return true;
    }

    /**
     * i is the slot that receives the text before the first delimiter. When no delimiter is found,
     * the array gets exactly i + 1 slots and the whole rest of the string goes into the last one.
     * Otherwise ConnectionFactory.splitString is given the text after the delimiter with i + 1 and
     * supplies the array, and this call writes its chunk into slot i.
     */
    public static String[] splitString(String str, String delim, int i) {
        String[] chunks;
        int delimIdx = ArrayUtil.indexOf(str, delim);
        if (delimIdx < 0) {
            chunks = new String[(i + 1)];
            delimIdx = Accessors.length(str);
        } else {
            chunks = ConnectionFactory.splitString(StringPool.substringFrom(str, Accessors.length(delim) + delimIdx), delim, i + 1);
        }
        chunks[i] = ConnectionFactory.substring(str, 0, delimIdx);
        return chunks;
    }

    /**
     * Same quadrant mapping as sin, but with the cosine's signs. For example 120 gives minus entry
     * 60, which is -512; 300 gives plus entry 60, which is 512; and 200 gives minus entry 20,
     * which is -962.
     */
    public static final int cos(int deg) {
        int ret;
        int da = ArrayUtil.wrapDegrees(deg);
        if (da >= 0 && da < 90) {
            ret = getCosTable()[da];
        } else if (da >= 90 && da < 180) {
            ret = -getCosTable()[180 - da];
        } else if (da < 180 || da >= 270) {
            ret = getCosTable()[360 - da];
        } else {
            ret = -getCosTable()[da - 180];
        }
        return ret;
    }

    public static int randomRange(int min, int max) {
        // The span max - min is computed in int, so ranges wider than Integer.MAX_VALUE overflow
        // before they reach ConnectionFactory.nextInt.
        return ConnectionFactory.nextInt(getRandom(), max - min) + min;
    }

    public static Calendar currentCalendar() {
        // Builds a Calendar from Accessors.calendarFor, using a name decoded from the code table
        // and passed through StringPool.resolve.
        return Accessors.calendarFor(StringPool.resolve(decodeWithStringPool(getCodeTable(), fieldInt(FieldReader.calendarOffset()) ^ 0xdc9c, fieldInt(FieldReader.calendarLength()) ^ 0x1ac14c, fieldInt(StringTable.calendarMask()) ^ 0x1ab0a4)));
    }

    /**
     * Corrects by a single 360 only, so it maps inputs from -360 to 719 into 0 to 359: 370 gives
     * 10 and -30 gives 330, while 800 returns 440.
     */
    public static final int normalizeAngle(int deg) {
        if (deg >= 360) {
            deg -= 360;
        }
        if (deg < 0) {
            return deg + 360;
        }
        return deg;
    }

    public static int randomBelow(int upper) {
        // Passes upper to ConnectionFactory.nextInt with the shared generator, so getRandom must
        // not have returned null.
        return ConnectionFactory.nextInt(getRandom(), upper);
    }

    public static int abs(int v) {
        // Integer.MIN_VALUE comes back unchanged, because its negation overflows in int.
        return v > 0 ? v : -v;
    }

    /**
     * Same Newton loop as distance. For example 100 goes 50, 26, 14, 10, 10 and returns 10; zero
     * or a negative input returns 0.
     */
    public static int sqrt(int v) {
        int root = 0;
        if (v > 0) {
            root = (v + 1) / 2;
            while (true) {
                int newRoot = root / 2 + v / (root * 2);
                int diff = root - newRoot;
                if (ValueLookup.absValue(diff) <= 1) {
                    root = Math.max(newRoot, 1);
                    break;
                }
                root = newRoot;
            }
        }
        return root;
    }

    public static short[] getSinTable() {
        // Returns null when StringPool.guard() is negative; sin and initTables index the result
        // without checking it.
        if (StringPool.guard() < 0) {
            return null;
        }
        return sinTable;
    }

    public static short[] getCodeTable() {
        // Returns null when FieldReader.guard() is positive, which every decode call in
        // formatDuration and currentCalendar receives.
        if (FieldReader.guard() > 0) {
            return null;
        }
        return codeTable;
    }

    public static Random getRandom() {
        // Returns null unless Accessors.guard() is negative, and this result is passed straight to
        // ConnectionFactory.nextInt.
        if (Accessors.guard() >= 0) {
            return null;
        }
        return random;
    }

    public static int[] getTanTable() {
        // Returns null when Accessors.guard() is positive; at a zero guard this still returns the
        // table while getRandom returns null.
        if (Accessors.guard() > 0) {
            return null;
        }
        return tanTable;
    }

    public static short[] getCosTable() {
        // Uses the same guard test as getTanTable, so the two tables are returned or withheld
        // together.
        if (Accessors.guard() > 0) {
            return null;
        }
        return cosTable;
    }

    /**
     * Nulls every static field. Afterwards sin, cos, atan2Deg and the random methods index or use
     * null and throw NullPointerException, until cinitclone and then initTables run again.
     */
    public static void clears() {
        sinTable = null;
        cosTable = null;
        tanTable = null;
        random = null;
        codeTable = null;
    }
}
