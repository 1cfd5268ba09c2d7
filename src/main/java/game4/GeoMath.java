/*
 * Provides fixed-point trigonometry, integer geometry, random numbers, resource opening, string
 * splitting and remaining-time text for the rest of the game code. cinitclone fills a sine table
 * for whole degrees 0..90 in units where 1024 is 1.0. initTables then derives cosine by mirroring
 * that table and tangent as sine shifted left 10 bits divided by cosine. sin and cos fold an angle
 * onto these quarter tables, and atan2 searches the tangent table. All five static fields are read
 * through getters that return the field or null depending on a guard call into another class.
 * formatDuration joins numbers with text pieces decoded from the lookup words.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import game4.main.StringUtil;
import app.main3.ValueAccessors;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

public final class GeoMath {
    /**
     * Sine of each whole degree 0..90, scaled so 1024 is 1.0; 91 entries, with entry 0 left at the
     * array default of 0.
     */
    private static short[] sineTable;
    /**
     * Filled only by initTables as cos[i] = sin[90-i], so it stays null until initTables has run.
     */
    private static short[] cosineTable;
    /**
     * Held as int rather than short because tangents near 90 degrees exceed the short range, e.g.
     * tan 89 = 1024*1024/18 = 58254; entry 90 is Integer.MAX_VALUE because cos 90 is 0.
     */
    private static int[] tangentTable;
    /**
     * One shared generator used by both randomBelow and randomBetween; created in cinitclone.
     */
    private static Random random;
    /**
     * Source array passed to every decodeVia call in formatDuration and getCalendar; read only
     * through getLookupWords.
     */
    private static short[] lookupWords;

    static {
        // cinitclone fills only the sine table, lookup words and random source; initTables runs
        // afterwards, or cos and atan2 would read null tables.
        Static.regClass(10);
        cinitclone();
        initTables();
}

/**
 * Sets the lookup words, sine table and Random, but not the cosine or tangent tables. Calling it
 * again after clears restores only these three fields, so initTables must also run before cos or
 * atan2 can use their tables.
 */
public static void cinitclone() {
        lookupWords = new short[]{2754, 420, 496, 2592, 3268, 2680, 3033, 2163, 2087, 978, 1332, 2488, 2935, 526, 598, 2698, 1170, 1083, 1205, 1526, 1454, 907, 1542, 1474, 731, 643, 1695, 1730, 1665, 422, 1258, 258, 351, 2026, 2383, 2593, 632, 958, 948, 941, 978, 974};
        // Sine of 0..90 degrees in fixed point, 1024 == 1.0
        short[] sines = new short[91];
        // Entry 0 is never assigned and keeps the default 0, giving sin 0 = 0 and cos 90 = 0.
        sines[1] = 18;
        sines[2] = 36;
        sines[3] = 54;
        sines[4] = 71;
        sines[5] = 89;
        sines[6] = 107;
        sines[7] = 125;
        sines[8] = 143;
        sines[9] = 160;
        sines[10] = 178;
        sines[11] = 195;
        sines[12] = 213;
        sines[13] = 230;
        sines[14] = 248;
        sines[15] = 265;
        sines[16] = 282;
        sines[17] = 299;
        sines[18] = 316;
        sines[19] = 333;
        sines[20] = 350;
        sines[21] = 367;
        sines[22] = 384;
        sines[23] = 400;
        sines[24] = 416;
        sines[25] = 433;
        sines[26] = 449;
        sines[27] = 465;
        sines[28] = 481;
        sines[29] = 496;
        // Exactly half of 1024, matching sin 30 = 0.5; sin and cos use this value for 30, 150, 210
        // and 330 degrees.
        sines[30] = 512;
        sines[31] = 527;
        sines[32] = 543;
        sines[33] = 558;
        sines[34] = 573;
        sines[35] = 587;
        sines[36] = 602;
        sines[37] = 616;
        sines[38] = 630;
        sines[39] = 644;
        sines[40] = 658;
        sines[41] = 672;
        sines[42] = 685;
        sines[43] = 698;
        sines[44] = 711;
        sines[45] = 724;
        sines[46] = 737;
        sines[47] = 749;
        sines[48] = 761;
        sines[49] = 773;
        sines[50] = 784;
        sines[51] = 796;
        sines[52] = 807;
        sines[53] = 818;
        sines[54] = 828;
        sines[55] = 839;
        sines[56] = 849;
        sines[57] = 859;
        sines[58] = 868;
        sines[59] = 878;
        sines[60] = 887;
        sines[61] = 896;
        sines[62] = 904;
        sines[63] = 912;
        sines[64] = 920;
        sines[65] = 928;
        sines[66] = 935;
        sines[67] = 943;
        sines[68] = 949;
        sines[69] = 956;
        sines[70] = 962;
        sines[71] = 968;
        sines[72] = 974;
        sines[73] = 979;
        sines[74] = 984;
        sines[75] = 989;
        sines[76] = 994;
        sines[77] = 998;
        sines[78] = 1002;
        sines[79] = 1005;
        sines[80] = 1008;
        sines[81] = 1011;
        sines[82] = 1014;
        sines[83] = 1016;
        sines[84] = 1018;
        sines[85] = 1020;
        sines[86] = 1022;
        sines[87] = 1023;
        sines[88] = 1023;
        // Entries 87 to 90 round to 1023 or 1024, so the table is flat near 90 degrees and the
        // tangent there is set almost entirely by the small cosine entries.
        sines[89] = 1024;
        sines[90] = 1024;
        // The local array is filled completely before it is stored, so the field goes from null
        // straight to a full table.
        sineTable = sines;
        // Created with no seed, so its sequence comes from the default Random constructor rather
        // than a fixed value.
        random = new Random();
    }

    /**
     * Folds the wrapped angle onto the 0..90 table. For an angle in 0..359 the branches cover
     * 0..89, 90..179, 270..359 and 180..269 in turn. An index outside 0..90 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int sin(int degrees) {
        int angle = ValueAccessors.wrapAngle(degrees);
        int result;
        if (angle >= 0 && angle < 90) {
            result = getSineTable()[angle];
        } else if (angle >= 90 && angle < 180) {
            // Second quadrant uses sin(180-a) = sin a, e.g. 150 reads entry 30 and gives 512; 90
            // reads entry 90 and gives 1024.
            result = getSineTable()[180 - angle];
        } else if (angle < 180 || angle >= 270) {
            // Reached for 270..359 and for negative angles; 270..359 uses sin a = -sin(360-a),
            // e.g. 300 gives -sines[60] = -887.
            result = -getSineTable()[360 - angle];
        } else {
            // Third quadrant, 180..269: sin a = -sin(a-180), e.g. 210 gives -sines[30] = -512.
            result = -getSineTable()[angle - 180];
        }
        return result;
    }

    /**
     * Returns the angle in degrees 0..359 of the vector whose horizontal part is dx and vertical
     * part is dy. This needs initTables to have filled tangentTable.
     */
    public static final int atan2(int dx, int dy) {
        // When dx is 0 the vector is vertical: 90 if dy is positive, otherwise 270. That includes
        // (0,0), which gives 270.
        int result = 90;
        if (dx != 0) {
            // Ratio |dy/dx| scaled by 1024, so it can be compared directly with tangentTable
            // entries. dy << 10 overflows once |dy| passes about two million.
            int slope = StaticValues.abs((dy << 10) / dx);
            int degree = 0;
            int tableAngle;
            while (true) {
                // Linear search for the first degree whose tangent reaches the slope.
                // tangentTable[90] is Integer.MAX_VALUE, so the search always ends by 90. Example:
                // dx=1, dy=1 gives slope 1024, and tan 45 = 724*1024/724 = 1024, so the result is
                // 45.
                if (degree <= 90) {
                    // The slope is truncated before this test, so the result is the first degree
                    // whose tangent reaches it. Example: dx=3, dy=1 gives slope 1024/3 = 341. tan
                    // 18 is 316*1024/974 = 332, which is too small, and tan 19 is 333*1024/968 =
                    // 352, so the result is 19.
                    if (getTangentTable()[degree] >= slope) {
                        tableAngle = degree;
                        break;
                    }
                    degree++;
                } else {
                    tableAngle = 0;
                    break;
                }
            }
            // Examples from a table angle of 45: dx=-1, dy=1 gives 135; dx=-1, dy=-1 skips the
            // mirror and gives 225; dx=1, dy=-1 gives 315.
            int mirroredAngle = tableAngle;
            // The result is moved into the right quadrant. Negative dx with non-negative dy gives
            // 180-a, both negative gives 180+a, and non-negative dx with negative dy gives 360-a.
            if (dy >= 0 && dx < 0) {
                mirroredAngle = 180 - tableAngle;
            }
            int rotatedAngle = mirroredAngle;
            if (dy < 0 && dx < 0) {
                rotatedAngle = mirroredAngle + 180;
            }
            if (dy < 0 && dx >= 0) {
                // The % 360 keeps a table angle of 0 from becoming 360. Example: dx=2000, dy=-1
                // gives slope abs(-1024/2000) = 0, tangent entry 0 matches, and (360-0)%360 is 0.
                result = (360 - rotatedAngle) % 360;
            } else {
                result = rotatedAngle;
            }
        } else if (dy <= 0) {
            result = 270;
        }
        return result;
    }

    /**
     * Integer Euclidean distance between (x1,y1) and (x2,y2), by Newton iteration on the squared
     * distance. Coordinate differences above about 46340 overflow the int square. Example: (0,0)
     * to (3,4) gives 25, and the guesses run 13, 6, 5, giving 5.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int result = 0;
        int squared = ((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2));
        // When both points coincide the loop is skipped and 0 is returned. Without this test the
        // first guess would be 0 and guess << 1 would divide by zero.
        if (squared > 0) {
            int guess = (squared + 1) / 2;
            do {
                result = guess;
                // Newton step (g + s/g)/2 written as g/2 + s/(2g), with each part truncated
                // separately; guess << 1 doubles the guess.
                guess = (guess / 2) + (squared / (guess << 1));
            } while (StaticValues.abs(result - guess) > 1);
            // Returns the last guess, not result, and Math.max keeps a positive squared distance
            // from giving 0. Example: squared 1 starts at guess 1, the next guess is 0 + 1/2 = 0,
            // the difference is 1 so the loop stops, and max gives 1.
            result = Math.max(guess, 1);
        }
        return result;
    }

    /**
     * Returns a DataInputStream over the stream that StringUtil.openStream finds for name, or null
     * when that stream is null. The method does not close what it returns, so the caller owns the
     * stream.
     */
    public static DataInputStream openResource(String name) {
        DataInputStream stream;
        InputStream openStream = StringUtil.openStream(ValueAccessors.classOf(GameMain.emptyString()), name);
        if (openStream != null) {
            stream = new DataInputStream(openStream);
        } else {
            stream = null;
        }
        return stream;
    }

    // Builds the remaining-time text from the two largest units
    public static String formatDuration(long startMillis, int durationMillis) {
        String fallback = GameMain.emptyString();
        // Whole seconds left, truncated toward zero. Example: a start 1000 ms ago with duration
        // 90500 leaves 89500 ms, which gives 89.
        long remaining = ((durationMillis + startMillis) - StaticValues.currentTimeMillis()) / 1000;
        // Less than one whole second left, e.g. 999 ms, or an expired timer gives
        // GameMain.emptyString() and skips all formatting.
        if (remaining <= 0) {
            return GameMain.emptyString();
        }
        long totalMinutes = remaining / 60;
        long days = 0;
        long hours = 0;
        long minutes;
        long seconds;
        // Day case: 90061 s gives days 1 and hours 3661/3600 = 1. minutes and seconds are left as
        // running totals here, and the day branches below never read them.
        if (remaining >= 86400) {
            days = remaining / 86400;
            hours = (remaining % 86400) / 3600;
            minutes = totalMinutes;
            seconds = remaining;
        } else if (remaining >= 3600) {
            hours = remaining / 3600;
            minutes = (remaining % 3600) / 60;
            seconds = remaining;
        } else {
            // Under an hour: 125 s gives minutes 2 and seconds 125%60 = 5, while 45 s gives
            // minutes 0 and seconds 45 unchanged.
            minutes = totalMinutes;
            seconds = remaining;
            if (remaining >= 60) {
                seconds = remaining % 60;
            }
        }
        String str;
        // Picks the largest non-zero unit: days with hours, else hours with minutes, else minutes
        // with seconds, else seconds alone. Each unit is split into under 10 and 10 or more, and
        // the smaller unit into 0, 1..9 and 10 or more. Each combination uses its own decoded
        // pieces.
        if (days > 0) {
            if (days >= 10) {
                if (hours < 1) {
                    StringBuffer buffer = new StringBuffer(StringUtil.longToString(days));
                    short[] words = getLookupWords();
                    int mask = unmask(StaticValues.longDaysNoHoursMaskKey());
                    // Each decode call gets the lookup words and three ints. Each int is a
                    // constant XORed with unmask of a key accessor; when unmask returns 0 the
                    // constant passes through unchanged.
                    str = StringUtil.bufferToString(StringUtil.append(buffer,
                            decodeViaGameMain(words, 0xdcfd ^ unmask(StringTable.longDaysNoHoursOffsetKey()),
                            0x1ab71c ^ unmask(ValueAccessors.longDaysNoHoursLengthKey()), 0x1abc8d ^ mask)));
                } else if (hours < 10) {
                    StringBuffer buffer = new StringBuffer(StringUtil.longToString(days));
                    short[] words = getLookupWords();
                    int mask = unmask(ValueAccessors.longDaysShortHoursMaskKey());
                    // Two-unit layout: larger number, decoded piece, smaller number from
                    // appendLong, then a second decoded piece appended to the same buffer.
                    StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                            decodeViaStaticValues(words, 0x1aaebe ^ unmask(ValueAccessors.longDaysShortHoursOffsetKey()),
                            0x1ac8cb ^ unmask(StringTable.longDaysShortHoursLengthKey()), 0x1abb66 ^ mask)), hours);
                    short[] words1 = getLookupWords();
                    int mask1 = unmask(GameStringsKt.longDaysShortHoursTailMaskKey());
                    str = StringUtil.bufferToString(StringUtil.append(buffer1,
                            decodeViaGameState(words1, 0x1ac94b ^ unmask(GameMain.longDaysShortHoursTailOffsetKey()),
                            0x1ab266 ^ unmask(StringUtil.longDaysShortHoursTailLengthKey()), 0x1aa4b6 ^ mask1)));
                } else {
                    StringBuffer buffer = new StringBuffer(StringUtil.longToString(days));
                    short[] words = getLookupWords();
                    int mask = unmask(StringTable.longDaysLongHoursMaskKey());
                    StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                            decodeViaStringDecoder(words, 0x1aaae7 ^ unmask(GameStringsKt.longDaysLongHoursOffsetKey()),
                            0x1ac624 ^ unmask(ValueAccessors.longDaysLongHoursLengthKey()), 0x1ab6c7 ^ mask)), hours);
                    short[] words1 = getLookupWords();
                    int mask1 = unmask(StringTable.longDaysLongHoursTailMaskKey());
                    str = StringUtil.bufferToString(StringUtil.append(buffer1,
                            decodeViaGameMain(words1, 0x1ac98c ^ unmask(GameState.durationKey()),
                            0x1aba46 ^ unmask(GameState.longDaysLongHoursTailLengthKey()), 0x1acb96 ^ mask1)));
                }
            } else {
                // days is 1..9 here, so the inner test always holds and str is always replaced;
                // fallback only gives str a starting value.
                str = fallback;
                if (days < 10) {
                    if (hours < 1) {
                        StringBuffer buffer = new StringBuffer(StringUtil.longToString(days));
                        short[] words = getLookupWords();
                        int mask = unmask(StringUtil.shortDaysNoHoursMaskKey());
                        str = StringUtil.bufferToString(StringUtil.append(buffer,
                                decodeViaGameStrings(words, 0x1aab26 ^ unmask(GameStringsKt.shortDaysNoHoursOffsetKey()),
                                0x1aab9e ^ unmask(ValueAccessors.shortDaysNoHoursLengthKey()), 0x1ab97c ^ mask)));
                    } else if (hours < 10) {
                        StringBuffer buffer = new StringBuffer(StringUtil.longToString(days));
                        short[] words = getLookupWords();
                        int mask = unmask(GameMain.shortDaysShortHoursMaskKey());
                        StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                                decodeViaGameState(words, 0x1ac98e ^ unmask(GameState.durationKey()),
                                0xdcde ^ unmask(GameStringsKt.shortDaysShortHoursLengthKey()), 0x1ab1f3 ^ mask)), hours);
                        short[] words1 = getLookupWords();
                        int mask1 = unmask(GameStringsKt.shortDaysShortHoursTailMaskKey());
                        str = StringUtil.bufferToString(StringUtil.append(buffer1,
                                decodeViaStringTable(words1, 0x1ac58a ^ unmask(GameState.shortDaysShortHoursTailOffsetKey()),
                                0x1aab43 ^ unmask(StringTable.shortDaysShortHoursTailLengthKey()), 0x1ab592 ^ mask1)));
                    } else {
                        StringBuffer buffer = new StringBuffer(StringUtil.longToString(days));
                        short[] words = getLookupWords();
                        int mask = unmask(GameStringsKt.shortDaysLongHoursMaskKey());
                        StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                                decodeViaGameMain(words, 0x1aa7a9 ^ unmask(GameStringsKt.shortDaysLongHoursOffsetKey()),
                                0xdc01 ^ unmask(GameStringsKt.shortDaysLongHoursLengthKey()), 0x1ac016 ^ mask)), hours);
                        short[] words1 = getLookupWords();
                        int mask1 = unmask(StaticValues.shortDaysLongHoursTailMaskKey());
                        str = StringUtil.bufferToString(StringUtil.append(buffer1,
                                decodeViaStringUtil(words1, 0x1ac9ce ^ unmask(StringUtil.shortDaysLongHoursTailOffsetKey()),
                                0x1abac2 ^ unmask(StaticValues.shortDaysLongHoursTailLengthKey()), 0xd236 ^ mask1)));
                    }
                }
            }
        } else if (hours > 0) {
            // Mirrors the day layout with hours as the leading number and minutes as the second;
            // at least one hour and under a day remain here.
            if (hours >= 10) {
                if (minutes < 1) {
                    StringBuffer buffer = new StringBuffer(StringUtil.longToString(hours));
                    short[] words = getLookupWords();
                    int mask = unmask(StaticValues.longHoursNoMinutesMaskKey());
                    str = StringUtil.bufferToString(StringUtil.append(buffer,
                            decodeViaGameStrings(words, 0x1aaf57 ^ unmask(StringUtil.longHoursNoMinutesOffsetKey()),
                            0x1aa709 ^ unmask(GameMain.longHoursNoMinutesLengthKey()), 0x1acede ^ mask)));
                } else if (minutes < 10) {
                    StringBuffer buffer = new StringBuffer(StringUtil.longToString(hours));
                    short[] words = getLookupWords();
                    int mask = unmask(StringTable.longHoursShortMinutesMaskKey());
                    StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                            decodeViaStringTable(words, 0xdcd4 ^ unmask(StringUtil.hourMinuteKey()),
                            0x1ac16f ^ unmask(GameStringsKt.longHoursShortMinutesLengthKey()), 0x1abc65 ^ mask)), minutes);
                    short[] words1 = getLookupWords();
                    int mask1 = unmask(ValueAccessors.longHoursShortMinutesTailMaskKey());
                    str = StringUtil.bufferToString(StringUtil.append(buffer1,
                            decodeViaStringUtil(words1, 0x1ac908 ^ unmask(StringUtil.longHoursShortMinutesTailOffsetKey()),
                            0x1ac8e6 ^ unmask(StringTable.longHoursShortMinutesTailLengthKey()), 0x1ac8cf ^ mask1)));
                } else {
                    StringBuffer buffer = new StringBuffer(StringUtil.longToString(hours));
                    short[] words = getLookupWords();
                    int mask = unmask(StaticValues.longHoursLongMinutesMaskKey());
                    StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                            decodeViaStringUtil(words, 0x1ab6d0 ^ unmask(StringUtil.longHoursLongMinutesOffsetKey()),
                            0x1ab60a ^ unmask(StringTable.longHoursLongMinutesLengthKey()), 0x1ac6de ^ mask)), minutes);
                    short[] words1 = getLookupWords();
                    int mask1 = unmask(StringTable.longHoursLongMinutesTailMaskKey());
                    str = StringUtil.bufferToString(StringUtil.append(buffer1,
                            decodeViaGameMain(words1, 0x1ab6b6 ^ unmask(GameMain.longHoursLongMinutesTailOffsetKey()),
                            0x1aba81 ^ unmask(StaticValues.longMinutesKey()), 0x1ab99c ^ mask1)));
                }
            } else {
                // hours is 1..9 here, so the inner test always holds and one of its three branches
                // always sets str.
                str = fallback;
                if (hours < 10) {
                    if (minutes < 1) {
                        StringBuffer buffer = new StringBuffer(StringUtil.longToString(hours));
                        short[] words = getLookupWords();
                        int mask = unmask(GameState.shortHoursNoMinutesMaskKey());
                        str = StringUtil.bufferToString(StringUtil.append(buffer,
                                decodeViaStringTable(words, 0x1ab277 ^ unmask(StringTable.shortHoursNoMinutesOffsetKey()),
                                0x1aab25 ^ unmask(GameStringsKt.shortHoursNoMinutesLengthKey()), 0x1ac578 ^ mask)));
                    } else if (minutes < 10) {
                        StringBuffer buffer = new StringBuffer(StringUtil.longToString(hours));
                        short[] words = getLookupWords();
                        int mask = unmask(StringUtil.hourMinuteKey());
                        StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                                decodeViaGameState(words, 0x1ac1f1 ^ unmask(StringTable.shortHoursShortMinutesOffsetKey()),
                                0x1aa77d ^ unmask(StaticValues.shortHoursShortMinutesLengthKey()), 0xd947 ^ mask)), minutes);
                        short[] words1 = getLookupWords();
                        int mask1 = unmask(StringUtil.shortHoursShortMinutesTailMaskKey());
                        str = StringUtil.bufferToString(StringUtil.append(buffer1,
                                decodeViaStringDecoder(words1, 0x1aab0b ^ unmask(GameStringsKt.shortHoursShortMinutesTailOffsetKey()),
                                0x1aaf40 ^ unmask(StringTable.shortHoursShortMinutesTailLengthKey()), 0x1ab4e5 ^ mask1)));
                    } else {
                        StringBuffer buffer = new StringBuffer(StringUtil.longToString(hours));
                        short[] words = getLookupWords();
                        int mask = unmask(GameState.shortHoursLongMinutesMaskKey());
                        StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                                decodeViaStaticValues(words, 0x1ab6d7 ^ unmask(GameStringsKt.shortHoursLongMinutesOffsetKey()),
                                0x1ac548 ^ unmask(GameMain.shortHoursLongMinutesLengthKey()), 0x1aa1b4 ^ mask)), minutes);
                        short[] words1 = getLookupWords();
                        int mask1 = unmask(StaticValues.longMinutesKey());
                        str = StringUtil.bufferToString(StringUtil.append(buffer1,
                                decodeViaGameState(words1, 0x1ab2d3 ^ unmask(ValueAccessors.shortHoursLongMinutesTailOffsetKey()),
                                0x1ac5e2 ^ unmask(GameState.shortHoursLongMinutesTailLengthKey()), 0x1abf2f ^ mask1)));
                    }
                }
            }
        } else if (minutes > 0) {
            // minutes > 0 means at least 60 s remained, so seconds is remaining % 60 and lies in
            // 0..59 here.
            if (minutes >= 10) {
                if (seconds >= 10) {
                    StringBuffer buffer = new StringBuffer(StringUtil.longToString(minutes));
                    short[] words = getLookupWords();
                    int mask = unmask(StringTable.longMinutesLongSecondsMaskKey());
                    StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                            decodeViaGameMain(words, 0x1aa758 ^ unmask(GameState.longMinutesLongSecondsOffsetKey()),
                            0x1ac529 ^ unmask(GameState.longMinutesLongSecondsLengthKey()), 0x1ac79c ^ mask)), seconds);
                    short[] words1 = getLookupWords();
                    int mask1 = unmask(GameState.longMinutesLongSecondsTailMaskKey());
                    str = StringUtil.bufferToString(StringUtil.append(buffer1,
                            decodeViaStringDecoder(words1, 0x1ac913 ^ unmask(ValueAccessors.longMinutesLongSecondsTailOffsetKey()),
                            0x1ac5e1 ^ unmask(StringTable.longMinutesLongSecondsTailLengthKey()), 0x1ac334 ^ mask1)));
                } else {
                    // seconds is 0..9 here, so the inner seconds < 10 test always holds.
                    str = fallback;
                    if (seconds < 10) {
                        StringBuffer buffer = new StringBuffer(StringUtil.longToString(minutes));
                        short[] words = getLookupWords();
                        int mask = unmask(ValueAccessors.longMinutesShortSecondsMaskKey());
                        StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                                decodeViaStringUtil(words, 0x1aab41 ^ unmask(GameState.longMinutesShortSecondsOffsetKey()),
                                0x1aaeaa ^ unmask(GameState.longMinutesShortSecondsLengthKey()), 0x1abc4f ^ mask)), seconds);
                        short[] words1 = getLookupWords();
                        int mask1 = unmask(GameState.durationKey());
                        str = StringUtil.bufferToString(StringUtil.append(buffer1,
                                decodeViaStringTable(words1, 0x1ac279 ^ unmask(StringUtil.longMinutesShortSecondsTailOffsetKey()),
                                0x1aab9f ^ unmask(StringUtil.longMinutesShortSecondsTailLengthKey()), 0x1acf7b ^ mask1)));
                    }
                }
            } else {
                // minutes is 1..9 here; the seconds tests below choose between the 10..59 and 0..9
                // layouts.
                str = fallback;
                if (minutes < 10) {
                    if (seconds >= 10) {
                        StringBuffer buffer = new StringBuffer(StringUtil.longToString(minutes));
                        short[] words = getLookupWords();
                        int mask = unmask(StringUtil.shortMinutesLongSecondsMaskKey());
                        StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                                decodeViaStaticValues(words, 0x1ab9fb ^ unmask(StringUtil.shortMinutesLongSecondsOffsetKey()),
                                0x1ac945 ^ unmask(StringUtil.shortMinutesLongSecondsLengthKey()), 0x1aaaaa ^ mask)), seconds);
                        short[] words1 = getLookupWords();
                        int mask1 = unmask(GameStringsKt.shortMinutesLongSecondsTailMaskKey());
                        str = StringUtil.bufferToString(StringUtil.append(buffer1,
                                decodeViaStringUtil(words1, 0x1aba76 ^ unmask(StaticValues.shortMinutesLongSecondsTailOffsetKey()),
                                0x1aaafe ^ unmask(StaticValues.shortMinutesLongSecondsTailLengthKey()), 0x1aae7e ^ mask1)));
                    } else {
                        str = fallback;
                        if (seconds < 10) {
                            StringBuffer buffer = new StringBuffer(StringUtil.longToString(minutes));
                            short[] words = getLookupWords();
                            int mask = unmask(StaticValues.secondsKey());
                            StringBuffer buffer1 = StringUtil.appendLong(StringUtil.append(buffer,
                                    decodeViaGameMain(words, 0x1ac177 ^ unmask(GameMain.shortMinutesShortSecondsOffsetKey()),
                                    0x1abea7 ^ unmask(StaticValues.shortMinutesShortSecondsLengthKey()), 0x1abbf0 ^ mask)), seconds);
                            short[] words1 = getLookupWords();
                            int mask1 = unmask(StringUtil.shortMinutesShortSecondsTailMaskKey());
                            str = StringUtil.bufferToString(StringUtil.append(buffer1,
                                    decodeViaStaticValues(words1, 0x1aa838 ^ unmask(GameState.shortMinutesShortSecondsTailOffsetKey()),
                                    0x1ac247 ^ unmask(StringTable.shortMinutesShortSecondsTailLengthKey()), 0x1ac199 ^ mask1)));
                        }
                    }
                }
            }
        } else if (seconds < 10) {
            // Only 1..9 seconds remain here. Unlike the other branches, the text starts with a
            // decoded piece, then the seconds, then a second piece.
            short[] words = getLookupWords();
            int mask = unmask(StringTable.shortSecondsMaskKey());
            StringBuffer buffer = StringUtil.appendLong(new StringBuffer(decodeViaStringUtil(words,
                    0x1aa7a0 ^ unmask(StringUtil.shortSecondsOffsetKey()),
                    0x1ac9e7 ^ unmask(GameState.shortSecondsLengthKey()), 0xd5bf ^ mask)), seconds);
            short[] words1 = getLookupWords();
            int mask1 = unmask(ValueAccessors.shortSecondsTailMaskKey());
            str = StringUtil.bufferToString(StringUtil.append(buffer,
                    decodeViaGameMain(words1, 0x1ab6e7 ^ unmask(ValueAccessors.shortSecondsTailOffsetKey()),
                    0x1aa79f ^ unmask(GameStringsKt.shortSecondsTailLengthKey()), 0x1aad0d ^ mask1)));
        } else {
            // 10..59 seconds remain here: the number comes first, followed by one decoded piece.
            StringBuffer buffer = new StringBuffer(StringUtil.longToString(seconds));
            short[] words = getLookupWords();
            int mask = unmask(GameMain.longSecondsMaskKey());
            str = StringUtil.bufferToString(StringUtil.append(buffer,
                    decodeViaStringUtil(words, 0x1ababb ^ unmask(StaticValues.secondsKey()),
                    0xdc40 ^ unmask(GameStringsKt.longSecondsLengthKey()), 0x1ac409 ^ mask)));
        }
        return str;
    }

    /**
     * Allocates new arrays on every call and fills them from the sine table through getSineTable,
     * so it needs cinitclone to have run first. Example: i=60 gives cos = sines[30] = 512 and tan
     * = 887*1024/512 = 1774, close to 1.732*1024.
     */
    public static void initTables() {
        cosineTable = new short[91];
        tangentTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            getCosineTable()[i] = getSineTable()[90 - i];
            // Only i=90 reaches this branch, because sines[1..90] are all positive and only
            // sines[0] is 0.
            if (getCosineTable()[i] == 0) {
                getTangentTable()[i] = Integer.MAX_VALUE;
            } else {
                // The shift by 10 puts the tangent in the same 1024-scaled units as the slope in
                // atan2. The largest finite entry, tan 89 = 58254, fits easily in an int.
                getTangentTable()[i] = (getSineTable()[i] << 10) / getCosineTable()[i];
            }
        }
    }

    /**
     * Translates by the negated values from getTranslateX and getTranslateY, then sets a clip of
     * the full screen width and height at 0,0. The clip is set after the translate, so its
     * coordinates are given after that shift.
     */
    public static void centerOn(Graphics3 graphics3) {
        GameStringsKt.translate(graphics3, -StringUtil.getTranslateX(graphics3), -StringUtil.getTranslateY(graphics3));
        GameState.setClip(graphics3, 0, 0, GameMain.screenWidth(), GameMain.screenHeight());
    }

    /**
     * Half-open test. The point (px,py) is inside when px is in [x, x+width) and py is in [y, y+height),
     * so the right and bottom edges are excluded.
     */
    public static boolean inRect(int px, int py, int x, int y, int width, int height) {
        // Example: x=10 and width=5 accept px 10 through 14 and reject 15; a width or height of 0
        // or less accepts no point.
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * Splits text on separator. index is where the first piece goes, and GameState.splitFrom
     * handles the rest starting at index+1. Without a separator, an array of length index+1 is
     * allocated and the whole string lands at index. Callers normally pass 0.
     */
    public static String[] split(String text, String separator, int index) {
        String[] parts;
        int pieceEnd = ValueAccessors.indexOf(text, separator);
        if (pieceEnd >= 0) {
            // The rest starts just past the separator. Example: "a,b" with "," gives pieceEnd 1,
            // and the rest is taken from index 2. splitFrom supplies the array, and this call
            // fills slot index.
            parts = GameState.splitFrom(GameMain.substringFrom(text, StringUtil.length(separator) + pieceEnd), separator, index + 1);
        } else {
            parts = new String[(index + 1)];
            pieceEnd = StringUtil.length(text);
        }
        // The piece before the first separator, or the whole text when there is none, since
        // pieceEnd was then set to the text length.
        parts[index] = GameState.substring(text, 0, pieceEnd);
        return parts;
    }

    /**
     * Uses the same quadrant folding as sin but reads the cosine table, with the signs matching
     * cosine. For an angle in 0..359 every index lands in 0..90.
     */
    public static final int cos(int degrees) {
        int angle = ValueAccessors.wrapAngle(degrees);
        int result;
        if (angle < 0 || angle >= 90) {
            if (angle >= 90 && angle < 180) {
                // Second quadrant: cos a = -cos(180-a), e.g. 120 reads entry 60, which is
                // sines[30], and gives -512.
                result = -getCosineTable()[180 - angle];
            } else if (angle < 180 || angle >= 270) {
                // Reached for 270..359 and for negative angles; cos a = cos(360-a), e.g. 300 gives
                // cos[60] = 512.
                result = getCosineTable()[360 - angle];
            } else {
                // Third quadrant: cos a = -cos(a-180), e.g. 200 gives -cos[20] = -sines[70] =
                // -962.
                result = -getCosineTable()[angle - 180];
            }
        } else {
            result = getCosineTable()[angle];
        }
        return result;
    }

    /**
     * Offsets a random value drawn with bound max-min by min. The bound must be whatever
     * GameState.nextInt accepts, and max == min gives a zero bound.
     */
    public static int randomBetween(int min, int max) {
        // Example: min 5, max 8 passes bound 3 to GameState.nextInt and adds 5 to whatever it
        // draws.
        return GameState.nextInt(getRandom(), max - min) + min;
    }

    /**
     * Decodes a text from the lookup words on every call, parses it with GameMain.parseDate, and
     * converts the result with StringUtil.toCalendar; nothing is cached.
     */
    public static Calendar getCalendar() {
        short[] instString = getLookupWords();
        int mask = unmask(StringTable.calendarMaskKey());
        return StringUtil.toCalendar(GameMain.parseDate(decodeViaGameMain(instString,
                0xdc9c ^ unmask(GameStringsKt.calendarOffsetKey()), 0x1ac14c ^ unmask(GameStringsKt.calendarLengthKey()),
                0x1ab0a4 ^ mask)));
    }

    /**
     * Makes one correction in each direction, so only inputs in -360..719 end in 0..359. Example:
     * -10 gives 350 and 370 gives 10, but 725 gives 365.
     */
    public static final int normalizeAngle(int degrees) {
        if (degrees >= 360) {
            degrees += -360;
        }
        if (degrees < 0) {
            degrees += 360;
        }
        return degrees;
    }

    /**
     * Draws from the shared Random set by cinitclone; after clears, getRandom hands null to
     * GameState.nextInt.
     */
    public static int randomBelow(int bound) {
        return GameState.nextInt(getRandom(), bound);
    }

    public static int abs(int value) {
        // 0 maps to 0, but Integer.MIN_VALUE negates to itself and stays negative because of int
        // overflow.
        return value > 0 ? value : -value;
    }

    /**
     * Same truncated Newton iteration as distance, but applied to value itself and keeping the
     * clamped latest guess each round. Example: 100 gives guesses 50, 26, 14, 10, 10 and returns
     * 10. A value of 0 or less returns 0 and skips a loop that would divide by zero.
     */
    public static int sqrt(int value) {
        int result = 0;
        if (value > 0) {
            int guess = (value + 1) / 2;
            int previous;
            do {
                previous = guess;
                guess = (previous / 2) + (value / (previous << 1));
                result = Math.max(guess, 1);
            } while (StaticValues.abs(previous - guess) > 1);
        }
        return result;
    }

    public static short[] getSineTable() {
        // Returns the table only while GameMain.guardValue() is non-negative; sin and initTables
        // index the result directly, so a null would throw NullPointerException there.
        return GameMain.guardValue() >= 0 ? sineTable : null;
    }

    public static String decodeViaGameStrings(Object obj, int i, int i2, int i3) {
        // Casts obj to short[], so any other argument throws ClassCastException; it decodes
        // through GameStringsKt only when StringUtil.guardState() is negative, and otherwise
        // returns null.
        return StringUtil.guardState() < 0 ? GameStringsKt.decodeStrings((short[]) obj, i, i2, i3) : null;
    }

    public static String decodeViaGameMain(Object obj, int i, int i2, int i3) {
        // Same contract as the other decodeVia helpers, here gated on ValueAccessors.guardFlag()
        // being non-negative and delegating to GameMain.decodeText.
        return ValueAccessors.guardFlag() >= 0 ? GameMain.decodeText((short[]) obj, i, i2, i3) : null;
    }

    public static short[] getLookupWords() {
        // Returns the lookup words while GameStringsKt.guardSign() is zero or negative, and null
        // otherwise.
        return GameStringsKt.guardSign() <= 0 ? lookupWords : null;
    }

    public static Random getRandom() {
        // Returns the shared Random only when StringUtil.guardState() is negative, and null
        // otherwise.
        return StringUtil.guardState() < 0 ? random : null;
    }

    public static int[] getTangentTable() {
        // Returns the tangent table while StringUtil.guardState() is zero or negative; atan2
        // indexes the result without a null test.
        return StringUtil.guardState() <= 0 ? tangentTable : null;
    }

    public static String decodeViaStringDecoder(Object obj, int i, int i2, int i3) {
        // Decodes through StringDecoder only while GameState.guardLevel() is non-negative, and
        // returns null otherwise.
        return GameState.guardLevel() >= 0 ? StringDecoder.decode((short[]) obj, i, i2, i3) : null;
    }

    public static String decodeViaGameState(Object obj, int i, int i2, int i3) {
        // Needs ValueAccessors.guardFlag() to be strictly positive, unlike decodeViaGameMain,
        // which also accepts 0.
        return ValueAccessors.guardFlag() > 0 ? GameState.decodeChars((short[]) obj, i, i2, i3) : null;
    }

    public static String decodeViaStaticValues(Object obj, int i, int i2, int i3) {
        // Decodes through StaticValues only when GameStringsKt.guardSign() is negative, and
        // returns null otherwise.
        return GameStringsKt.guardSign() < 0 ? StaticValues.decodeValue((short[]) obj, i, i2, i3) : null;
    }

    public static String decodeViaStringTable(Object obj, int i, int i2, int i3) {
        // Decodes through StringTable while StringDecoder.guardMark() is zero or negative, and
        // returns null otherwise.
        return StringDecoder.guardMark() <= 0 ? StringTable.decodeEntry((short[]) obj, i, i2, i3) : null;
    }

    public static int unmask(Object obj) {
        // Returns GameStringsKt.hashOf(obj) when guardSign() is negative, and 0 otherwise; every
        // key accessor result in formatDuration and getCalendar goes through here before the XOR.
        return GameStringsKt.guardSign() < 0 ? GameStringsKt.hashOf(obj) : 0;
    }

    public static short[] getCosineTable() {
        // Returns the cosine table under the same guard test as getTangentTable, so the two are
        // returned or withheld together.
        return StringUtil.guardState() <= 0 ? cosineTable : null;
    }

    public static String decodeViaStringUtil(Object obj, int i, int i2, int i3) {
        // Decodes through StringUtil.decodeRange only when ValueAccessors.guardFlag() is strictly
        // positive, and returns null otherwise.
        return ValueAccessors.guardFlag() > 0 ? StringUtil.decodeRange((short[]) obj, i, i2, i3) : null;
    }

    /**
     * Drops all five static fields. Afterwards sin and cos throw NullPointerException, as does
     * atan2 when dx is non-zero, until cinitclone and initTables run again.
     */
    public static void clears() {
        sineTable = null;
        cosineTable = null;
        tangentTable = null;
        random = null;
        lookupWords = null;
    }
}
