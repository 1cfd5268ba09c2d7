/*
 * Integer trigonometry in whole degrees, using lookup tables scaled by 1024, plus Newton square
 * roots, distance, random ranges, rectangle hit tests, string splitting, resource opening and a
 * remaining-time text formatter. The static block runs initConstants, which fills the sine table,
 * the shared short array and the Random. initTables must run afterwards to build the cosine and
 * ratio tables from sine, because cos and atan2 read those tables. Every table and helper is
 * reached through a getter that returns the field, or null, depending on a state() value of
 * another class. clears drops all five shared fields.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

public final class TrigMath {
    /**
     * Holds 91 entries, the sine of 0 to 90 degrees times 1024. Index 30 holds 512, which is 0.5 ×
     * 1024. sin reads it directly, and initTables mirrors it into the cosine table and the ratio
     * table.
     */
    private static short[] sineTable;

    /**
     * Stays null until initTables runs; entry i is then sineTable[90 - i], so cos cannot be used
     * before that call.
     */
    private static short[] cosineTable;

    /**
     * Filled by initTables: entry i is sin(i) shifted left 10 and divided by cos(i), growing with
     * i, with Integer.MAX_VALUE at 90 where cosine is 0; atan2 scans it in order.
     */
    private static int[] reciprocals;

    /**
     * Shared by randomInt and randomRange through getRandom; created again each time initConstants
     * runs.
     */
    private static Random random;

    /**
     * Passed, with three int keys, to the decode helpers by formatDuration and getCalendar; every
     * call reads this one shared array.
     */
    private static short[] encodedStrings;

    static {
        Static.regClass(10);
        // Runs after Static.regClass(10), so the sine table, the short array and the Random exist
        // as soon as the class loads; the cosine and ratio tables still wait for an explicit
        // initTables call.
        initConstants();
    }

    public static void initConstants() {
        // Replaced on each call, so calling initConstants after clears restores the sine table,
        // this array and the Random, but not the cosine and ratio tables.
        encodedStrings = new short[] {
            (short) 2754, (short) 420, (short) 496, (short) 2592, (short) 3268, (short) 2680, (short) 3033, (short) 2163, (short) 2087, (short) 978, (short) 1332, (short) 2488,
            (short) 2935, (short) 526, (short) 598, (short) 2698, (short) 1170, (short) 1083, (short) 1205, (short) 1526, (short) 1454, (short) 907, (short) 1542, (short) 1474, (short) 731, (short) 643,
            (short) 1695, (short) 1730, (short) 1665, (short) 422, (short) 1258, (short) 258, (short) 351, (short) 2026, (short) 2383, (short) 2593, (short) 632, (short) 958, (short) 948,
            (short) 941, (short) 978, (short) 974
        };
        // sine of 0..90 degrees, scaled by 1024
        short[] sine = new short[91];
        // Index 0 keeps the array default of 0. Rounding makes 89 and 90 both 1024.
        sine[1] = 18;
        sine[2] = 36;
        sine[3] = 54;
        sine[4] = 71;
        sine[5] = 89;
        sine[6] = 107;
        sine[7] = 125;
        sine[8] = 143;
        sine[9] = 160;
        sine[10] = 178;
        sine[11] = 195;
        sine[12] = 213;
        sine[13] = 230;
        sine[14] = 248;
        sine[15] = 265;
        sine[16] = 282;
        sine[17] = 299;
        sine[18] = 316;
        sine[19] = 333;
        sine[20] = 350;
        sine[21] = 367;
        sine[22] = 384;
        sine[23] = 400;
        sine[24] = 416;
        sine[25] = 433;
        sine[26] = 449;
        sine[27] = 465;
        sine[28] = 481;
        sine[29] = 496;
        sine[30] = 512;
        sine[31] = 527;
        sine[32] = 543;
        sine[33] = 558;
        sine[34] = 573;
        sine[35] = 587;
        sine[36] = 602;
        sine[37] = 616;
        sine[38] = 630;
        sine[39] = 644;
        sine[40] = 658;
        sine[41] = 672;
        sine[42] = 685;
        sine[43] = 698;
        sine[44] = 711;
        sine[45] = 724;
        sine[46] = 737;
        sine[47] = 749;
        sine[48] = 761;
        sine[49] = 773;
        sine[50] = 784;
        sine[51] = 796;
        sine[52] = 807;
        sine[53] = 818;
        sine[54] = 828;
        sine[55] = 839;
        sine[56] = 849;
        sine[57] = 859;
        sine[58] = 868;
        sine[59] = 878;
        sine[60] = 887;
        sine[61] = 896;
        sine[62] = 904;
        sine[63] = 912;
        sine[64] = 920;
        sine[65] = 928;
        sine[66] = 935;
        sine[67] = 943;
        sine[68] = 949;
        sine[69] = 956;
        sine[70] = 962;
        sine[71] = 968;
        sine[72] = 974;
        sine[73] = 979;
        sine[74] = 984;
        sine[75] = 989;
        sine[76] = 994;
        sine[77] = 998;
        sine[78] = 1002;
        sine[79] = 1005;
        sine[80] = 1008;
        sine[81] = 1011;
        sine[82] = 1014;
        sine[83] = 1016;
        sine[84] = 1018;
        sine[85] = 1020;
        sine[86] = 1022;
        sine[87] = 1023;
        sine[88] = 1023;
        sine[89] = 1024;
        sine[90] = 1024;
        sineTable = sine;
        random = new Random();
    }

    /**
     * Returns sine times 1024 for a whole-degree angle, with no fraction.
     */
    public static final int sin(int angle) {
        // The four branches fold the wrapped angle onto the 0..90 table and fix the sign; the last
        // branch takes every value from 270 up. For 210 the third branch gives -sine[30] = -512;
        // for 300 the last gives -sine[60] = -887.
        int wrapped = Flags.wrapDegrees(angle);
        int result;
        if (wrapped >= 0 && wrapped < 90)
            result = getSineTable()[wrapped];
        else if (wrapped >= 90 && wrapped < 180)
            result = getSineTable()[180 - wrapped];
        else if (wrapped >= 180 && wrapped < 270)
            result = -getSineTable()[wrapped - 180];
        else
            result = -getSineTable()[360 - wrapped];
        return result;
    }

    /**
     * Returns the direction of vector (x, y) in whole degrees: positive y with zero x gives 90,
     * and any other zero x, including (0, 0), gives 270.
     */
    public static final int atan2(int x, int y) {
        int angle = 90;
        if (x != 0) {
            // y is scaled by 1024 so the ratio can be compared with the tangent table; the shift
            // overflows once |y| passes about two million.
            int ratio = Drawing.abs((y << 10) / x);
            int index = 0;
            int found;
            // Linear scan for the first degree whose scaled tangent reaches the ratio, so the
            // angle rounds up to the next whole degree. With initTables done, index 90 holds
            // Integer.MAX_VALUE and stops the scan there at the latest.
            while (true) {
                if (index > 90) {
                    found = 0;
                    break;
                }
                if (getReciprocals()[index] >= ratio) {
                    found = index;
                    break;
                }
                index++;
            }
            int base = found;
            // Quadrant mapping from the 0..90 result: left half-plane above the axis gives 180 -
            // found, lower-left gives found + 180, and lower-right gives (360 - found) % 360. For
            // x = -1, y = -1 the ratio is 1024, found is 45, and 225 is returned; for x = 1, y =
            // -1 it gives 315.
            if (y >= 0 && x < 0)
                base = 180 - found;
            int adjusted = base;
            if (y < 0 && x < 0)
                adjusted = base + 180;
            angle = adjusted;
            if (y < 0) {
                if (x < 0)
                    return adjusted;
                // The % 360 turns a found of 0, a point on the positive x axis with y below zero
                // only by rounding, into 0 instead of 360.
                angle = (360 - adjusted) % 360;
            }
            return angle;
        }
        if (y <= 0)
            angle = 270;
        return angle;
    }

    /**
     * Euclidean distance rounded by the same Newton loop as isqrt; (0,0) to (3,4) gives sq 25,
     * guesses 13, 6, then 5 with a step of 1, so 5 is returned.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        // The squares are int; differences near 46341 or more overflow, and a sum that turns
        // negative yields 0.
        int sq = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        int root;
        if (sq > 0) {
            int guess = (sq + 1) / 2;
            while (true) {
                // An integer Newton step, guess/2 + sq/(2 × guess), each half truncated
                // separately.
                int next = guess / 2 + sq / (guess << 1);
                // For sq 1 the first step gives 0, and this clamp keeps the returned distance at
                // 1.
                root = Math.max(next, 1);
                if (Drawing.abs(guess - next) <= 1)
                    return root;
                guess = next;
            }
        }
        root = 0;
        return root;
    }

    /**
     * Asks Lookups.openStream for the named resource, with an owner from Flags.resourceOwner, and
     * wraps it in a DataInputStream. Returns null when no stream came back; the caller must close
     * the result.
     */
    public static DataInputStream openResource(String text) {
        DataInputStream result = null;
        InputStream input = Lookups.openStream(Flags.resourceOwner(StringPool.defaultText()), text);
        DataInputStream data = result;
        if (input != null)
            data = new DataInputStream(input);
        return data;
    }

    /**
     * Builds the text for the time left until time + offset, both in milliseconds, against
     * Drawing.currentTimeMillis. Only the two largest nonzero units appear, and each unit is
     * matched on whether it is below 10 so a different piece of text is used. A deadline that is
     * now or past yields StringPool.defaultText().
     */
    public static String formatDuration(long time, int offset) {
        String empty = StringPool.defaultText();
        // The division truncates, so less than a second left, for example 999 ms, counts as zero
        // and takes the default-text path.
        long totalSeconds = (offset + time - Drawing.currentTimeMillis()) / 1000L;
        String result;
        if (totalSeconds <= 0L) {
            result = StringPool.defaultText();
        } else {
            long daysTemp = 0L;
            long hoursTemp = 0L;
            long totalMinutes = totalSeconds / 60L;
            long days;
            long hours;
            long minutes;
            long seconds;
            // Only the units that a branch later prints are reduced. In the day branch, minutes
            // and seconds keep their totals but are never read. Seconds become a remainder only
            // below one hour, where 125 s gives minutes 2 and seconds 5.
            if (totalSeconds >= 86400L) {
                days = totalSeconds / 86400L;
                hours = totalSeconds % 86400L / 3600L;
                minutes = totalMinutes;
                seconds = totalSeconds;
            } else if (totalSeconds >= 3600L) {
                hours = totalSeconds / 3600L;
                minutes = totalSeconds % 3600L / 60L;
                seconds = totalSeconds;
                days = daysTemp;
            } else {
                seconds = totalSeconds;
                minutes = totalMinutes;
                hours = hoursTemp;
                days = daysTemp;
                if (totalSeconds >= 60L) {
                    seconds = totalSeconds % 60L;
                    minutes = totalMinutes;
                    hours = hoursTemp;
                    days = daysTemp;
                }
            }
            // 90061 s gives days 1 and hours 1 here, so the day count, a decoded piece, the hour
            // count and a second piece are appended; minutes and seconds are dropped.
            if (days > 0L) {
                if (days >= 10L) {
                    if (hours < 1L) {
                        // With whole days and no spare hours only one decoded piece follows the
                        // number; 864000 s, ten days, lands here.
                        StringBuffer string = new StringBuffer(Lookups.numberText(days));
                        short[] encoded = getEncodedStrings();
                        int key22 = lengthOf(Drawing.longDaysKey());
                        // Each decode key is a constant XORed with lengthOf of a value from
                        // another class. lengthOf gives 0 unless StringTable2.state() is negative,
                        // and then the bare constants are used.
                        string = Lookups.appendText(string, decodePool(encoded, 0xdcfd ^ lengthOf(StringTable.longDaysOffset()), 0x1ab71c ^ lengthOf(Flags.longDaysLength()), 0x1abc8d ^ key22));
                        result = Lookups.bufferText(string);
                    } else if (hours < 10L) {
                        StringBuffer string = new StringBuffer(Lookups.numberText(days));
                        short[] encoded = getEncodedStrings();
                        int key21 = lengthOf(Flags.longDaysShortHoursLeadKey());
                        string = Lookups.appendText(string, decodeFlags(encoded, 0x1aaebe ^ lengthOf(Flags.longDaysShortHoursLeadOffset()), 0x1ac8cb ^ lengthOf(StringTable.longDaysShortHoursLeadLength()), 0x1abb66 ^ key21));
                        string = Lookups.appendNumber(string, hours);
                        short[] encoded2 = getEncodedStrings();
                        int key20 = lengthOf(StringTable2.longDaysShortHoursTailKey());
                        string = Lookups.appendText(string, decodeConstant(encoded2, 0x1ac94b ^ lengthOf(StringPool.longDaysShortHoursTailOffset()), 0x1ab266 ^ lengthOf(Lookups.longDaysShortHoursTailLength()), 0x1aa4b6 ^ key20));
                        result = Lookups.bufferText(string);
                    } else {
                        StringBuffer string = new StringBuffer(Lookups.numberText(days));
                        short[] encoded = getEncodedStrings();
                        int key19 = lengthOf(StringTable.longDaysLongHoursLeadKey());
                        string = Lookups.appendText(string, decodeDecoder(encoded, 0x1aaae7 ^ lengthOf(StringTable2.longDaysLongHoursLeadOffset()), 0x1ac624 ^ lengthOf(Flags.longDaysLongHoursLeadLength()), 0x1ab6c7 ^ key19));
                        string = Lookups.appendNumber(string, hours);
                        short[] encoded3 = getEncodedStrings();
                        int key18 = lengthOf(StringTable.longDaysLongHoursTailKey());
                        string = Lookups.appendText(string, decodePool(encoded3, 0x1ac98c ^ lengthOf(ConstantLookup.sharedSeed()), 0x1aba46 ^ lengthOf(ConstantLookup.longDaysLongHoursTailLength()), 0x1acb96 ^ key18));
                        result = Lookups.bufferText(string);
                    }
                } else {
                    // Reached for 1 to 9 days; the hour tests below pick among three layouts the
                    // same way as the ten-plus branch above.
                    result = empty;
                    if (days < 10L) {
                        if (hours < 1L) {
                            StringBuffer string = new StringBuffer(Lookups.numberText(days));
                            short[] encoded = getEncodedStrings();
                            int key17 = lengthOf(Lookups.shortDaysKey());
                            string = Lookups.appendText(string, decodeTable2(encoded, 0x1aab26 ^ lengthOf(StringTable2.shortDaysOffset()), 0x1aab9e ^ lengthOf(Flags.shortDaysLength()), 0x1ab97c ^ key17));
                            result = Lookups.bufferText(string);
                        } else if (hours < 10L) {
                            StringBuffer string = new StringBuffer(Lookups.numberText(days));
                            short[] encoded = getEncodedStrings();
                            int key16 = lengthOf(StringPool.shortDaysShortHoursLeadKey());
                            string = Lookups.appendText(string, decodeConstant(encoded, 0x1ac98e ^ lengthOf(ConstantLookup.sharedSeed()), 0xdcde ^ lengthOf(StringTable2.shortDaysShortHoursLeadLength()), 0x1ab1f3 ^ key16));
                            string = Lookups.appendNumber(string, hours);
                            short[] encoded4 = getEncodedStrings();
                            int key15 = lengthOf(StringTable2.shortDaysShortHoursTailKey());
                            string = Lookups.appendText(string, decodeTable(encoded4, 0x1ac58a ^ lengthOf(ConstantLookup.shortDaysShortHoursTailOffset()), 0x1aab43 ^ lengthOf(StringTable.shortDaysShortHoursTailLength()), 0x1ab592 ^ key15));
                            result = Lookups.bufferText(string);
                        } else {
                            StringBuffer string = new StringBuffer(Lookups.numberText(days));
                            short[] encoded = getEncodedStrings();
                            int key14 = lengthOf(StringTable2.shortDaysLongHoursLeadKey());
                            string = Lookups.appendText(string, decodePool(encoded, 0x1aa7a9 ^ lengthOf(StringTable2.shortDaysLongHoursLeadOffset()), 0xdc01 ^ lengthOf(StringTable2.shortDaysLongHoursLeadLength()), 0x1ac016 ^ key14));
                            string = Lookups.appendNumber(string, hours);
                            short[] encoded5 = getEncodedStrings();
                            int key13 = lengthOf(Drawing.shortDaysLongHoursTailKey());
                            string = Lookups.appendText(string, decodeLookups(encoded5, 0x1ac9ce ^ lengthOf(Lookups.shortDaysLongHoursTailOffset()), 0x1abac2 ^ lengthOf(Drawing.shortDaysLongHoursTailLength()), 0xd236 ^ key13));
                            result = Lookups.bufferText(string);
                        }
                    }
                }
            } else if (hours > 0L) {
                // Under one day with at least one hour: hours is the total divided by 3600, and
                // minutes is the remainder divided by 60. 36000 s gives 10 hours and 0 minutes and
                // takes the single-piece path.
                if (hours >= 10L) {
                    if (minutes < 1L) {
                        StringBuffer string = new StringBuffer(Lookups.numberText(hours));
                        short[] encoded = getEncodedStrings();
                        int key12 = lengthOf(Drawing.longHoursKey());
                        string = Lookups.appendText(string, decodeTable2(encoded, 0x1aaf57 ^ lengthOf(Lookups.longHoursOffset()), 0x1aa709 ^ lengthOf(StringPool.longHoursLength()), 0x1acede ^ key12));
                        result = Lookups.bufferText(string);
                    } else if (minutes < 10L) {
                        StringBuffer string = new StringBuffer(Lookups.numberText(hours));
                        short[] encoded = getEncodedStrings();
                        int key11 = lengthOf(StringTable.longHoursShortMinutesLeadKey());
                        string = Lookups.appendText(string, decodeTable(encoded, 0xdcd4 ^ lengthOf(Lookups.hourLeadSeed()), 0x1ac16f ^ lengthOf(StringTable2.longHoursShortMinutesLeadLength()), 0x1abc65 ^ key11));
                        string = Lookups.appendNumber(string, minutes);
                        short[] encoded6 = getEncodedStrings();
                        int key10 = lengthOf(Flags.longHoursShortMinutesTailKey());
                        string = Lookups.appendText(string, decodeLookups(encoded6, 0x1ac908 ^ lengthOf(Lookups.longHoursShortMinutesTailOffset()), 0x1ac8e6 ^ lengthOf(StringTable.longHoursShortMinutesTailLength()), 0x1ac8cf ^ key10));
                        result = Lookups.bufferText(string);
                    } else {
                        StringBuffer string = new StringBuffer(Lookups.numberText(hours));
                        short[] encoded = getEncodedStrings();
                        int key9 = lengthOf(Drawing.longHoursLongMinutesLeadKey());
                        string = Lookups.appendText(string, decodeLookups(encoded, 0x1ab6d0 ^ lengthOf(Lookups.longHoursLongMinutesLeadOffset()), 0x1ab60a ^ lengthOf(StringTable.longHoursLongMinutesLeadLength()), 0x1ac6de ^ key9));
                        string = Lookups.appendNumber(string, minutes);
                        short[] encoded7 = getEncodedStrings();
                        int key8 = lengthOf(StringTable.longHoursLongMinutesTailKey());
                        string = Lookups.appendText(string, decodePool(encoded7, 0x1ab6b6 ^ lengthOf(StringPool.longHoursLongMinutesTailOffset()), 0x1aba81 ^ lengthOf(Drawing.hourTailSeed()), 0x1ab99c ^ key8));
                        result = Lookups.bufferText(string);
                    }
                } else {
                    // Reached for 1 to 9 hours; 3900 s gives hours 1 and minutes 5, which is the
                    // second layout below.
                    result = empty;
                    if (hours < 10L) {
                        if (minutes < 1L) {
                            StringBuffer string = new StringBuffer(Lookups.numberText(hours));
                            short[] encoded = getEncodedStrings();
                            int key7 = lengthOf(ConstantLookup.shortHoursKey());
                            string = Lookups.appendText(string, decodeTable(encoded, 0x1ab277 ^ lengthOf(StringTable.shortHoursOffset()), 0x1aab25 ^ lengthOf(StringTable2.shortHoursLength()), 0x1ac578 ^ key7));
                            result = Lookups.bufferText(string);
                        } else if (minutes < 10L) {
                            StringBuffer string = new StringBuffer(Lookups.numberText(hours));
                            short[] encoded = getEncodedStrings();
                            int key6 = lengthOf(Lookups.hourLeadSeed());
                            string = Lookups.appendText(string, decodeConstant(encoded, 0x1ac1f1 ^ lengthOf(StringTable.shortHoursShortMinutesLeadOffset()), 0x1aa77d ^ lengthOf(Drawing.shortHoursShortMinutesLeadLength()), 0xd947 ^ key6));
                            string = Lookups.appendNumber(string, minutes);
                            short[] encoded8 = getEncodedStrings();
                            int key5 = lengthOf(Lookups.shortHoursShortMinutesTailKey());
                            string = Lookups.appendText(string, decodeDecoder(encoded8, 0x1aab0b ^ lengthOf(StringTable2.shortHoursShortMinutesTailOffset()), 0x1aaf40 ^ lengthOf(StringTable.shortHoursShortMinutesTailLength()), 0x1ab4e5 ^ key5));
                            result = Lookups.bufferText(string);
                        } else {
                            StringBuffer string = new StringBuffer(Lookups.numberText(hours));
                            short[] encoded = getEncodedStrings();
                            int key4 = lengthOf(ConstantLookup.shortHoursLongMinutesLeadKey());
                            string = Lookups.appendText(string, decodeFlags(encoded, 0x1ab6d7 ^ lengthOf(StringTable2.shortHoursLongMinutesLeadOffset()), 0x1ac548 ^ lengthOf(StringPool.shortHoursLongMinutesLeadLength()), 0x1aa1b4 ^ key4));
                            string = Lookups.appendNumber(string, minutes);
                            short[] encoded9 = getEncodedStrings();
                            int key3 = lengthOf(Drawing.hourTailSeed());
                            string = Lookups.appendText(string, decodeConstant(encoded9, 0x1ab2d3 ^ lengthOf(Flags.shortHoursLongMinutesTailOffset()), 0x1ac5e2 ^ lengthOf(ConstantLookup.shortHoursLongMinutesTailLength()), 0x1abf2f ^ key3));
                            result = Lookups.bufferText(string);
                        }
                    }
                }
            } else if (minutes > 0L) {
                // Under an hour with at least one minute: seconds was reduced modulo 60 above. 605
                // s gives 10 minutes and 5 seconds and goes to the else branch.
                if (minutes >= 10L) {
                    if (seconds >= 10L) {
                        StringBuffer string = new StringBuffer(Lookups.numberText(minutes));
                        short[] encoded = getEncodedStrings();
                        int key2 = lengthOf(StringTable.longMinutesLongSecondsLeadKey());
                        string = Lookups.appendText(string, decodePool(encoded, 0x1aa758 ^ lengthOf(ConstantLookup.longMinutesLongSecondsLeadOffset()), 0x1ac529 ^ lengthOf(ConstantLookup.longMinutesLongSecondsLeadLength()), 0x1ac79c ^ key2));
                        string = Lookups.appendNumber(string, seconds);
                        short[] encoded10 = getEncodedStrings();
                        int key = lengthOf(ConstantLookup.longMinutesLongSecondsTailKey());
                        string = Lookups.appendText(string, decodeDecoder(encoded10, 0x1ac913 ^ lengthOf(Flags.longMinutesLongSecondsTailOffset()), 0x1ac5e1 ^ lengthOf(StringTable.longMinutesLongSecondsTailLength()), 0x1ac334 ^ key));
                        result = Lookups.bufferText(string);
                    } else {
                        result = empty;
                        if (seconds < 10L) {
                            StringBuffer string = new StringBuffer(Lookups.numberText(minutes));
                            short[] encoded = getEncodedStrings();
                            int key28 = lengthOf(Flags.longMinutesShortSecondsLeadKey());
                            string = Lookups.appendText(string, decodeLookups(encoded, 0x1aab41 ^ lengthOf(ConstantLookup.longMinutesShortSecondsLeadOffset()), 0x1aaeaa ^ lengthOf(ConstantLookup.longMinutesShortSecondsLeadLength()), 0x1abc4f ^ key28));
                            string = Lookups.appendNumber(string, seconds);
                            short[] encoded11 = getEncodedStrings();
                            int key27 = lengthOf(ConstantLookup.sharedSeed());
                            string = Lookups.appendText(string, decodeTable(encoded11, 0x1ac279 ^ lengthOf(Lookups.longMinutesShortSecondsTailOffset()), 0x1aab9f ^ lengthOf(Lookups.longMinutesShortSecondsTailLength()), 0x1acf7b ^ key27));
                            result = Lookups.bufferText(string);
                        }
                    }
                } else {
                    // Reached for 1 to 9 minutes, split again on whether the seconds are below 10.
                    result = empty;
                    if (minutes < 10L) {
                        if (seconds >= 10L) {
                            StringBuffer string = new StringBuffer(Lookups.numberText(minutes));
                            short[] encoded = getEncodedStrings();
                            int key26 = lengthOf(Lookups.shortMinutesLongSecondsLeadKey());
                            string = Lookups.appendText(string, decodeFlags(encoded, 0x1ab9fb ^ lengthOf(Lookups.shortMinutesLongSecondsLeadOffset()), 0x1ac945 ^ lengthOf(Lookups.shortMinutesLongSecondsLeadLength()), 0x1aaaaa ^ key26));
                            string = Lookups.appendNumber(string, seconds);
                            short[] encoded12 = getEncodedStrings();
                            int key25 = lengthOf(StringTable2.shortMinutesLongSecondsTailKey());
                            string = Lookups.appendText(string, decodeLookups(encoded12, 0x1aba76 ^ lengthOf(Drawing.shortMinutesLongSecondsTailOffset()), 0x1aaafe ^ lengthOf(Drawing.shortMinutesLongSecondsTailLength()), 0x1aae7e ^ key25));
                            result = Lookups.bufferText(string);
                        } else {
                            result = empty;
                            if (seconds < 10L) {
                                StringBuffer string = new StringBuffer(Lookups.numberText(minutes));
                                short[] encoded = getEncodedStrings();
                                int key24 = lengthOf(Drawing.secondsSeed());
                                string = Lookups.appendText(string, decodePool(encoded, 0x1ac177 ^ lengthOf(StringPool.shortMinutesShortSecondsLeadOffset()), 0x1abea7 ^ lengthOf(Drawing.shortMinutesShortSecondsLeadLength()), 0x1abbf0 ^ key24));
                                string = Lookups.appendNumber(string, seconds);
                                short[] encoded13 = getEncodedStrings();
                                int key23 = lengthOf(Lookups.shortMinutesShortSecondsTailKey());
                                string = Lookups.appendText(string, decodeFlags(encoded13, 0x1aa838 ^ lengthOf(ConstantLookup.shortMinutesShortSecondsTailOffset()), 0x1ac247 ^ lengthOf(StringTable.shortMinutesShortSecondsTailLength()), 0x1ac199 ^ key23));
                                result = Lookups.bufferText(string);
                            }
                        }
                    }
                }
            } else if (seconds < 10L) {
                short[] encoded = getEncodedStrings();
                int key = lengthOf(StringTable.shortSecondsLeadKey());
                StringBuffer string = Lookups.appendNumber(new StringBuffer(decodeLookups(encoded, 0x1aa7a0 ^ lengthOf(Lookups.shortSecondsLeadOffset()), 0x1ac9e7 ^ lengthOf(ConstantLookup.shortSecondsLeadLength()), 0xd5bf ^ key)), seconds);
                short[] encoded14 = getEncodedStrings();
                int key30 = lengthOf(Flags.shortSecondsTailKey());
                string = Lookups.appendText(string, decodePool(encoded14, 0x1ab6e7 ^ lengthOf(Flags.shortSecondsTailOffset()), 0x1aa79f ^ lengthOf(StringTable2.shortSecondsTailLength()), 0x1aad0d ^ key30));
                result = Lookups.bufferText(string);
            } else {
                StringBuffer string = new StringBuffer(Lookups.numberText(seconds));
                short[] encoded8 = getEncodedStrings();
                int key29 = lengthOf(StringPool.longSecondsKey());
                string = Lookups.appendText(string, decodeLookups(encoded8, 0x1ababb ^ lengthOf(Drawing.secondsSeed()), 0xdc40 ^ lengthOf(StringTable2.longSecondsLength()), 0x1ac409 ^ key29));
                result = Lookups.bufferText(string);
            }
        }
        return result;
    }

    // cosine by symmetry, and sine/cosine ratio scaled by 1024 for atan2
    public static void initTables() {
        // Needs the sine table from initConstants. Index 45 gives cosine 724 and ratio (724 << 10)
        // / 724 = 1024. Index 0 gives cosine 1024 and ratio 0. Index 90 has cosine 0 and stores
        // Integer.MAX_VALUE, so there is no division by zero.
        reciprocals = new int[91];
        cosineTable = new short[91];
        int index;
        for (index = 0; index <= 90; index++) {
            getCosineTable()[index] = (short)getSineTable()[90 - index];
            if (getCosineTable()[index] == 0) {
                getReciprocals()[index] = Integer.MAX_VALUE;
            } else {
                getReciprocals()[index] = (getSineTable()[index] << 10) / getCosineTable()[index];
            }
        }
    }

    /**
     * Translates by the negative of the current offset to return the origin to the corner, then
     * sets the clip to the full screen size.
     */
    public static void recenter(final Graphics3 g) {
        StringTable2.translate(g, -Lookups.translateX(g), -Lookups.translateY(g));
        ConstantLookup.setClip(g, 0, 0, StringPool.screenWidth(), StringPool.screenHeight());
    }

    /**
     * Half-open rectangle: with x 10 and w 5, px 14 is inside and px 15 is not; zero or negative
     * width or height never matches.
     */
    public static boolean inRect(int px, int py, int x, int y, int w, int h) {
        boolean inside;
        if (px >= x && px < x + w && py >= y && py < y + h) {
            inside = true;
        } else {
            inside = false;
        }
        return inside;
    }

    /**
     * Only the text before the first delimiter is placed here, at index count. The text after it
     * goes to ConstantLookup.split with count + 1, which returns the array. With no delimiter, a
     * fresh array of count + 1 slots gets the whole text at index count.
     */
    public static String[] splitString(String text, String delimiter, int count) {
        int index = Flags.indexOf(text, delimiter);
        String[] parts;
        if (index >= 0) {
            parts = ConstantLookup.split(StringPool.substringFrom(text, Lookups.length(delimiter) + index), delimiter, count + 1);
        } else {
            parts = new String[count + 1];
            index = Lookups.length(text);
        }
        parts[count] = ConstantLookup.substring(text, 0, index);
        return parts;
    }

    /**
     * Folds the same way as sin, but cosine is negative only in the second and third quadrants.
     * For 120, -cosineTable[60] = -512; for 300, cosineTable[60] = 512.
     */
    public static final int cos(int angle) {
        int wrapped = Flags.wrapDegrees(angle);
        int result;
        if (wrapped >= 0 && wrapped < 90)
            result = getCosineTable()[wrapped];
        else if (wrapped >= 90 && wrapped < 180)
            result = -getCosineTable()[180 - wrapped];
        else if (wrapped >= 180 && wrapped < 270)
            result = -getCosineTable()[wrapped - 180];
        else
            result = getCosineTable()[360 - wrapped];
        return result;
    }

    /**
     * Draws with bound max - min and shifts the draw by min; min 5 and max 10 give bound 5. The
     * shared Random comes from getRandom.
     */
    public static int randomRange(int min, int max) {
        return ConstantLookup.nextInt(getRandom(), max - min) + min;
    }

    /**
     * Looks up a calendar setting through StringPool.calendarSetting with a text decoded from the
     * shared array, and returns the Calendar that Lookups.calendarFor builds from it.
     */
    public static Calendar getCalendar() {
        short[] encoded14 = getEncodedStrings();
        int key6 = lengthOf(StringTable.calendarKey());
        return Lookups.calendarFor(StringPool.calendarSetting(decodePool(encoded14, 0xdc9c ^ lengthOf(StringTable2.calendarOffset()), 0x1ac14c ^ lengthOf(StringTable2.calendarLength()), 0x1ab0a4 ^ key6)));
    }

    /**
     * Adjusts by at most one turn each way, so only -360..719 lands in 0..359. For example, 370
     * gives 10 and -30 gives 330, but 720 stays 360 and -400 stays -40.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 360)
            angle -= 360;
        int result = angle;
        if (angle < 0)
            result = angle + 360;
        return result;
    }

    public static int randomInt(int bound) {
        return ConstantLookup.nextInt(getRandom(), bound);
    }

    /**
     * Zero stays 0; Integer.MIN_VALUE stays negative, because negating it overflows in Java.
     */
    public static int abs(int value) {
        if (value <= 0)
            value = -value;
        return value;
    }

    // integer square root by Newton iteration
    public static int isqrt(int value) {
        int root;
        // Zero and negative inputs give 0. The stop rule allows an error of one, but a positive
        // input never returns 0: 1 returns 1, and 25 returns 5.
        if (value > 0) {
            // For 100 the guesses run 50, 26, 14, 10, 10, and the loop stops on the last step of 0
            // and returns 10.
            int guess = (value + 1) / 2;
            while (true) {
                int next = guess / 2 + value / (guess << 1);
                root = Math.max(next, 1);
                if (Drawing.abs(guess - next) <= 1)
                    return root;
                guess = next;
            }
        }
        root = 0;
        return root;
    }

    /**
     * Returns the sine table only while StringPool.state() is zero or more, and null otherwise.
     * sin and initTables index the result directly, so they depend on that state.
     */
    public static short[] getSineTable() {
        short[] sine;
        if (StringPool.state() >= 0) {
            sine = TrigMath.sineTable;
        } else {
            sine = null;
        }
        return sine;
    }

    /**
     * Casts o to short[] and decodes through StringTable2 only while Lookups.state() is negative,
     * and returns null otherwise.
     */
    public static String decodeTable2(final Object o, final int n, final int n2, final int n3) {
        String s2;
        if (Lookups.state() < 0) {
            s2 = StringTable2.decode((short[])o, n, n2, n3);
        } else {
            s2 = null;
        }
        return s2;
    }

    /**
     * Decodes through StringPool only while Flags.state() is zero or more, and gives null
     * otherwise. formatDuration and getCalendar use it most.
     */
    public static String decodePool(final Object o, final int n, final int n2, final int n3) {
        String s2;
        if (Flags.state() >= 0) {
            s2 = StringPool.decode((short[])o, n, n2, n3);
        } else {
            s2 = null;
        }
        return s2;
    }

    /**
     * Hands out the shared short array while StringTable2.state() is zero or below; every decode
     * call in formatDuration and getCalendar receives this value.
     */
    public static short[] getEncodedStrings() {
        short[] array;
        if (StringTable2.state() <= 0) {
            array = TrigMath.encodedStrings;
        } else {
            array = null;
        }
        return array;
    }

    /**
     * Returns the shared Random only while Lookups.state() is negative, and null otherwise;
     * randomInt and randomRange pass the result straight to ConstantLookup.nextInt.
     */
    public static Random getRandom() {
        Random random;
        if (Lookups.state() < 0) {
            random = TrigMath.random;
        } else {
            random = null;
        }
        return random;
    }

    /**
     * Gates the ratio table on Lookups.state() being zero or below; atan2 indexes the result in
     * its scan.
     */
    public static int[] getReciprocals() {
        int[] array;
        if (Lookups.state() <= 0) {
            array = TrigMath.reciprocals;
        } else {
            array = null;
        }
        return array;
    }

    /**
     * Decodes through StringDecoder while ConstantLookup.state() is zero or more, and returns null
     * otherwise.
     */
    public static String decodeDecoder(final Object o, final int n, final int n2, final int n3) {
        String s2;
        if (ConstantLookup.state() >= 0) {
            s2 = StringDecoder.decode((short[])o, n, n2, n3);
        } else {
            s2 = null;
        }
        return s2;
    }

    /**
     * Unlike decodePool, this needs Flags.state() to be strictly positive before decoding through
     * ConstantLookup.
     */
    public static String decodeConstant(final Object o, final int n, final int n2, final int n3) {
        String s2;
        if (Flags.state() > 0) {
            s2 = ConstantLookup.decode((short[])o, n, n2, n3);
        } else {
            s2 = null;
        }
        return s2;
    }

    /**
     * Decodes through Drawing only while StringTable2.state() is negative.
     */
    public static String decodeFlags(final Object o, final int n, final int n2, final int n3) {
        String s2;
        if (StringTable2.state() < 0) {
            s2 = Drawing.decode((short[])o, n, n2, n3);
        } else {
            s2 = null;
        }
        return s2;
    }

    /**
     * Decodes through StringTable while StringDecoder.state() is zero or below, and returns null
     * otherwise.
     */
    public static String decodeTable(final Object array, final int n, final int n2, final int n3) {
        String s;
        if (StringDecoder.state() <= 0) {
            s = StringTable.decode((short[])array, n, n2, n3);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Feeds every decode key in this class; a 0 result leaves the XOR constant unchanged.
     */
    public static int lengthOf(final Object o) {
        int n;
        if (StringTable2.state() < 0) {
            n = StringTable2.lengthOf(o);
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Uses the same gate as getReciprocals, so cos and initTables see the cosine table only while
     * Lookups.state() is zero or below.
     */
    public static short[] getCosineTable() {
        short[] array;
        if (Lookups.state() <= 0) {
            array = TrigMath.cosineTable;
        } else {
            array = null;
        }
        return array;
    }

    /**
     * Decodes through Lookups only while Flags.state() is strictly positive, and gives null
     * otherwise.
     */
    public static String decodeLookups(final Object o, final int n, final int n2, final int n3) {
        String s2;
        if (Flags.state() > 0) {
            s2 = Lookups.decode((short[])o, n, n2, n3);
        } else {
            s2 = null;
        }
        return s2;
    }

    /**
     * After this call the getters return null fields, so sin, cos, atan2 and the random helpers
     * throw NullPointerException until initConstants and then initTables run again.
     */
    public static void clears() {
        sineTable = null;
        cosineTable = null;
        reciprocals = null;
        random = null;
        encodedStrings = null;
    }
}
