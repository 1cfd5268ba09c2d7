/*
 * Supplies fixed-point trigonometry in whole degrees with values scaled by 1024, integer distance
 * and square root, random draws, a point-in-rectangle test, resource stream opening and a
 * countdown-to-text formatter. The static block fills encodedData, sinTable and random, but
 * cosTable and tanTable stay null until buildTables derives them from sinTable, so buildTables
 * must run before cos or atan2. Every static field is read through an accessor that returns it or
 * null depending on a state value from another class, and clears drops all of them. Text pieces
 * used by formatDuration and currentCalendar are decoded from slices of encodedData.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

public final class GeoMath {
    // Sine of whole degrees 0..90, scaled by 1024
    private static short[] sinTable;
    /**
     * Cosine of whole degrees 0..90 scaled by 1024, built by buildTables as sinTable read
     * backwards; null until then.
     */
    private static short[] cosTable;
    /**
     * Tangent of whole degrees 0..90 scaled by 1024, built by buildTables; entry 90 holds
     * Integer.MAX_VALUE because its cosine is 0, which gives the search in atan2 a guaranteed
     * stop.
     */
    private static int[] tanTable;
    /**
     * Shared generator behind randomBelow and randomInRange.
     */
    private static Random random;
    /**
     * Source values for every decoded text piece; callers pick a slice with an offset, a length
     * and a key.
     */
    private static short[] encodedData;
    /**
     * Sets encodedData, sinTable and random only; cosTable and tanTable are left to buildTables,
     * which reads sinTable and so must follow this.
     */
    public static void cinitclone() {
        encodedData=new short[]{2754,420,496,2592,3268,2680,3033,2163,2087,978,1332,2488,2935,526,598,2698,1170,1083,1205,1526,1454,907,1542,1474,731,643,1695,1730,1665,422,1258,258,351,2026,2383,2593,632,958,948,941,978,974};
        sinTable=new short[]{0,18,36,54,71,89,107,125,143,160,178,195,213,230,248,265,282,299,316,333,350,367,384,400,416,433,449,465,481,496,512,527,543,558,573,587,602,616,630,644,658,672,685,698,711,724,737,749,761,773,784,796,807,818,828,839,849,859,868,878,887,896,904,912,920,928,935,943,949,956,962,968,974,979,984,989,994,998,1002,1005,1008,1011,1014,1016,1018,1020,1022,1023,1023,1024,1024};
        random=new Random();
    }
    static {
        Static.regClass(10);
        // Runs once at class load, so sinTable, encodedData and random are set before any method
        // of this class is called.
        cinitclone();
    }
    /**
     * Returns sine scaled by 1024 by folding the wrapped angle onto the 91-entry table: the second
     * quadrant mirrors around 90, and the third and fourth negate. For example 150 reads index 30
     * and gives 512, 210 gives -512, and 300 reads index 60 and gives -887. An angle from
     * wrapAngle outside 0..360 would index outside the table.
     */
    public static final int sin(int degrees) {
        int normalized;
        int value;
        normalized = StringTable2.wrapAngle(degrees);
        if (normalized >= 0 && normalized < 90) {
            value = sinTable()[normalized];
        } else if (normalized >= 90 && normalized < 180) {
            value = sinTable()[180 - normalized];
        } else if (normalized >= 180 && normalized < 270) {
            value = -sinTable()[normalized - 180];
        } else {
            value = -sinTable()[360 - normalized];
        }
        return value;
    }
    // Angle in degrees of the vector (dx, dy), found through the tangent table
    public static final int atan2(int dx, int dy) {
        // The result is the first table angle whose tangent reaches the ratio, so a ratio falling
        // between two entries rounds up to the larger angle. Requires buildTables to have run.
        int angle;
        int best;
        int i;
        // A vertical vector has no ratio; dy of 0 here, the zero vector, also gives 270.
        if (dx == 0) {
            return dy > 0 ? 90 : 270;
        }
        // The ratio |dy/dx| on the table's 1024 scale; dy << 10 stays exact only while |dy| is
        // below 2^21.
        angle = Strings.absolute((dy << 10) / dx);
        best = 0;
        // Entry 90 is Integer.MAX_VALUE, so the loop always stops. For dx = 100, dy = 100 the
        // ratio is 1024; entry 44 is 986 and entry 45 is 1024, so best becomes 45.
        for (i = 0; i <= 90; i++) {
            if (tanTable()[i] >= angle) {
                best = i;
                break;
            }
        }
        // These steps move the first-quadrant angle into the vector's quadrant: (-100, 100) gives
        // 135, (-100, -100) gives 225, and (100, -100) gives 315 in the step below.
        if (dy >= 0 && dx < 0) {
            best = 180 - best;
        }
        if (dy < 0 && dx < 0) {
            best += 180;
        }
        if (dy < 0) {
            // The lower-right quadrant becomes 360 - a, wrapped so results stay in 0..359.
            best = dx < 0 ? best : (360 - best) % 360;
        }
        return best;
    }
    // Integer distance between two points, square root by Newton's method
    public static int distance(int x1, int y1, int x2, int y2) {
        int dx;
        int dy;
        int dist2;
        int r;
        int r2;
        dx = x1 - x2;
        dy = y1 - y2;
        // The squared distance in int; zero, or a negative sum after overflow, returns 0 below.
        dist2 = dx * dx + dy * dy;
        if (dist2 <= 0) {
            return 0;
        }
        // For (0,0) to (3,4): dist2 = 25, r starts at 13, the steps give 6 and then 5, and since 6
        // and 5 differ by 1 the loop stops and returns 5.
        r = (dist2 + 1) / 2;
        do {
            r2 = r / 2 + dist2 / (r << 1);
            if (Strings.absolute(r - r2) <= 1) {
                break;
            }
            r = r2;
        } while (true);
        // The floor of 1 covers dist2 = 1, where the first step gives 0.
        return Math.max(r2, 1);
    }
    /**
     * Opens a named resource relative to the class found for MainAccess.defaultText() and wraps it
     * for binary reads; when the lookup yields null, null is returned, so callers must check
     * before reading.
     */
    public static DataInputStream openStream(String filename) {
        InputStream stream;
        DataInputStream dis;
        stream = ValueLookup.resourceStream(StringTable2.classOf(MainAccess.defaultText()), filename);
        dis = null;
        if (stream != null) {
            dis = new DataInputStream(stream);
        }
        return dis;
    }
    /**
     * Turns the time left until a target moment into text using the two largest units: days and
     * hours, hours and minutes, minutes and seconds, or seconds alone. Each text piece is decoded
     * from encodedData with an offset, length and key, each built by XORing a constant with
     * lookupInt of a value, and a different piece is chosen when the leading or second number is
     * below 10.
     */
    public static String formatDuration(long time, int timezoneOffset) {
        String result;
        result = MainAccess.defaultText();
        // time and timezoneOffset are in milliseconds: the offset is added, the current time from
        // Strings.nowMillis is subtracted, and the rest is cut to whole seconds.
        time += timezoneOffset;
        time -= Strings.nowMillis();
        time /= 1000;
        // A target that is now or already past yields MainAccess.defaultText() rather than a zero
        // count.
        if (time <= 0) {
            return MainAccess.defaultText();
        }
        long days = 0;
        long hours = 0;
        // minutes and seconds start as totals and are reduced only in the branch that uses them;
        // in the days branch minutes keeps its total, which is never read there.
        long minutes = time / 60;
        long seconds = time;
        // For 90061 seconds: days = 1 and hours = 3661 / 3600 = 1. For 3725 seconds: hours = 1 and
        // minutes = 125 / 60 = 2. For 125 seconds: minutes = 2 and seconds = 5.
        if (time >= 86400) {
            days = time / 86400;
            hours = time % 86400 / 3600;
        } else if (time >= 3600) {
            hours = time / 3600;
            minutes = time % 3600 / 60;
        } else if (time >= 60) {
            seconds = time % 60;
        }
        // Days lead, so hours pick the suffix: under 1 shows the days alone, while under 10 and 10
        // or more each use their own middle and tail pieces around the hours.
        if (days > 0) {
            if (days >= 10) {
                if (hours < 1) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(days)), decodeB(encodedData(),
                    0xdcfd^lookupInt(StringTable.longDaysNoHoursOffset()),
                    0x1ab71c^lookupInt(StringTable2.longDaysNoHoursLength()),
                    0x1abc8d^lookupInt(Strings.longDaysNoHoursKey()))));
                } else if (hours < 10) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(days)), decodeE(encodedData(),
                    0x1aaebe^lookupInt(StringTable2.longDaysFewHoursMidOffset()),
                    0x1ac8cb^lookupInt(StringTable.longDaysFewHoursMidLength()),
                    0x1abb66^lookupInt(StringTable2.longDaysFewHoursMidKey()))), hours), decodeD(encodedData(),
                    0x1ac94b^lookupInt(MainAccess.longDaysFewHoursTailOffset()),
                    0x1ab266^lookupInt(ValueLookup.longDaysFewHoursTailLength()),
                    0x1aa4b6^lookupInt(Controls.longDaysFewHoursTailKey()))));
                } else {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(days)), decodeC(encodedData(),
                    0x1aaae7^lookupInt(Controls.longDaysManyHoursMidOffset()),
                    0x1ac624^lookupInt(StringTable2.longDaysManyHoursMidLength()),
                    0x1ab6c7^lookupInt(StringTable.longDaysManyHoursMidKey()))), hours), decodeB(encodedData(),
                    0x1ac98c^lookupInt(ConstantsHolder.longDaysManyHoursTailOffset()),
                    0x1aba46^lookupInt(ConstantsHolder.longDaysManyHoursTailLength()),
                    0x1acb96^lookupInt(StringTable.longDaysManyHoursTailKey()))));
                }
            } else if (days < 10) {
                if (hours < 1) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(days)), decodeA(encodedData(),
                    0x1aab26^lookupInt(Controls.shortDaysNoHoursOffset()),
                    0x1aab9e^lookupInt(StringTable2.shortDaysNoHoursLength()),
                    0x1ab97c^lookupInt(ValueLookup.shortDaysNoHoursKey()))));
                } else if (hours < 10) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(days)), decodeD(encodedData(),
                    0x1ac98e^lookupInt(ConstantsHolder.longDaysManyHoursTailOffset()),
                    0xdcde^lookupInt(Controls.shortDaysFewHoursMidLength()),
                    0x1ab1f3^lookupInt(MainAccess.shortDaysFewHoursMidKey()))), hours), decodeF(encodedData(),
                    0x1ac58a^lookupInt(ConstantsHolder.shortDaysFewHoursTailOffset()),
                    0x1aab43^lookupInt(StringTable.shortDaysFewHoursTailLength()),
                    0x1ab592^lookupInt(Controls.shortDaysFewHoursTailKey()))));
                } else {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(days)), decodeB(encodedData(),
                    0x1aa7a9^lookupInt(Controls.shortDaysManyHoursMidOffset()),
                    0xdc01^lookupInt(Controls.shortDaysManyHoursMidLength()),
                    0x1ac016^lookupInt(Controls.shortDaysManyHoursMidKey()))), hours), decodeG(encodedData(),
                    0x1ac9ce^lookupInt(ValueLookup.shortDaysManyHoursTailOffset()),
                    0x1abac2^lookupInt(Strings.shortDaysManyHoursTailLength()),
                    0xd236^lookupInt(Strings.shortDaysManyHoursTailKey()))));
                }
            }
        } else if (hours > 0) {
            // Hours lead when under a day; minutes follow the same split of under 1, under 10, and
            // 10 or more.
            if (hours >= 10) {
                if (minutes < 1) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(hours)), decodeA(encodedData(),
                    0x1aaf57^lookupInt(ValueLookup.longHoursNoMinutesOffset()),
                    0x1aa709^lookupInt(MainAccess.longHoursNoMinutesLength()),
                    0x1acede^lookupInt(Strings.longHoursNoMinutesKey()))));
                } else if (minutes < 10) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(hours)), decodeF(encodedData(),
                    0xdcd4^lookupInt(ValueLookup.longHoursFewMinutesMidOffset()),
                    0x1ac16f^lookupInt(Controls.longHoursFewMinutesMidLength()),
                    0x1abc65^lookupInt(StringTable.longHoursFewMinutesMidKey()))), minutes), decodeG(encodedData(),
                    0x1ac908^lookupInt(ValueLookup.longHoursFewMinutesTailOffset()),
                    0x1ac8e6^lookupInt(StringTable.longHoursFewMinutesTailLength()),
                    0x1ac8cf^lookupInt(StringTable2.longHoursFewMinutesTailKey()))));
                } else {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(hours)), decodeG(encodedData(),
                    0x1ab6d0^lookupInt(ValueLookup.longHoursManyMinutesMidOffset()),
                    0x1ab60a^lookupInt(StringTable.longHoursManyMinutesMidLength()),
                    0x1ac6de^lookupInt(Strings.longHoursManyMinutesMidKey()))), minutes), decodeB(encodedData(),
                    0x1ab6b6^lookupInt(MainAccess.longHoursManyMinutesTailOffset()),
                    0x1aba81^lookupInt(Strings.longHoursManyMinutesTailLength()),
                    0x1ab99c^lookupInt(StringTable.longHoursManyMinutesTailKey()))));
                }
            } else if (hours < 10) {
                if (minutes < 1) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(hours)), decodeF(encodedData(),
                    0x1ab277^lookupInt(StringTable.shortHoursNoMinutesOffset()),
                    0x1aab25^lookupInt(Controls.shortHoursNoMinutesLength()),
                    0x1ac578^lookupInt(ConstantsHolder.shortHoursNoMinutesKey()))));
                } else if (minutes < 10) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(hours)), decodeD(encodedData(),
                    0x1ac1f1^lookupInt(StringTable.shortHoursFewMinutesMidOffset()),
                    0x1aa77d^lookupInt(Strings.shortHoursFewMinutesMidLength()),
                    0xd947^lookupInt(ValueLookup.longHoursFewMinutesMidOffset()))), minutes), decodeC(encodedData(),
                    0x1aab0b^lookupInt(Controls.shortHoursFewMinutesTailOffset()),
                    0x1aaf40^lookupInt(StringTable.shortHoursFewMinutesTailLength()),
                    0x1ab4e5^lookupInt(ValueLookup.shortHoursFewMinutesTailKey()))));
                } else {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(hours)), decodeE(encodedData(),
                    0x1ab6d7^lookupInt(Controls.shortHoursManyMinutesMidOffset()),
                    0x1ac548^lookupInt(MainAccess.shortHoursManyMinutesMidLength()),
                    0x1aa1b4^lookupInt(ConstantsHolder.shortHoursManyMinutesMidKey()))), minutes), decodeD(encodedData(),
                    0x1ab2d3^lookupInt(StringTable2.shortHoursManyMinutesTailOffset()),
                    0x1ac5e2^lookupInt(ConstantsHolder.shortHoursManyMinutesTailLength()),
                    0x1abf2f^lookupInt(Strings.longHoursManyMinutesTailLength()))));
                }
            }
        } else if (minutes > 0) {
            // Under an hour, minutes lead, and seconds, already reduced to 0..59, choose between
            // pieces for 10 or more and for under 10.
            if (minutes >= 10) {
                if (seconds >= 10) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(minutes)), decodeB(encodedData(),
                    0x1aa758^lookupInt(ConstantsHolder.longMinutesManySecondsMidOffset()),
                    0x1ac529^lookupInt(ConstantsHolder.longMinutesManySecondsMidLength()),
                    0x1ac79c^lookupInt(StringTable.longMinutesManySecondsMidKey()))), seconds), decodeC(encodedData(),
                    0x1ac913^lookupInt(StringTable2.longMinutesManySecondsTailOffset()),
                    0x1ac5e1^lookupInt(StringTable.longMinutesManySecondsTailLength()),
                    0x1ac334^lookupInt(ConstantsHolder.longMinutesManySecondsTailKey()))));
                } else if (seconds < 10) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(minutes)), decodeG(encodedData(),
                    0x1aab41^lookupInt(ConstantsHolder.longMinutesFewSecondsMidOffset()),
                    0x1aaeaa^lookupInt(ConstantsHolder.longMinutesFewSecondsMidLength()),
                    0x1abc4f^lookupInt(StringTable2.longMinutesFewSecondsMidKey()))), seconds), decodeF(encodedData(),
                    0x1ac279^lookupInt(ValueLookup.longMinutesFewSecondsTailOffset()),
                    0x1aab9f^lookupInt(ValueLookup.longMinutesFewSecondsTailLength()),
                    0x1acf7b^lookupInt(ConstantsHolder.longDaysManyHoursTailOffset()))));
                }
            } else if (minutes < 10) {
                if (seconds >= 10) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(minutes)), decodeE(encodedData(),
                    0x1ab9fb^lookupInt(ValueLookup.shortMinutesManySecondsMidOffset()),
                    0x1ac945^lookupInt(ValueLookup.shortMinutesManySecondsMidLength()),
                    0x1aaaaa^lookupInt(ValueLookup.shortMinutesManySecondsMidKey()))), seconds), decodeG(encodedData(),
                    0x1aba76^lookupInt(Strings.shortMinutesManySecondsTailOffset()),
                    0x1aaafe^lookupInt(Strings.shortMinutesManySecondsTailLength()),
                    0x1aae7e^lookupInt(Controls.shortMinutesManySecondsTailKey()))));
                } else if (seconds < 10) {
                    result = ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(minutes)), decodeB(encodedData(),
                    0x1ac177^lookupInt(MainAccess.shortMinutesFewSecondsMidOffset()),
                    0x1abea7^lookupInt(Strings.shortMinutesFewSecondsMidLength()),
                    0x1abbf0^lookupInt(Strings.shortMinutesFewSecondsMidKey()))), seconds), decodeE(encodedData(),
                    0x1aa838^lookupInt(ConstantsHolder.shortMinutesFewSecondsTailOffset()),
                    0x1ac247^lookupInt(StringTable.shortMinutesFewSecondsTailLength()),
                    0x1ac199^lookupInt(ValueLookup.shortMinutesFewSecondsTailKey()))));
                }
            }
        } else {
            // Under a minute, seconds hold the whole count 1..59; single digits get a leading
            // piece as well as a trailing one and return at once.
            if (seconds < 10) {
                return ValueLookup.bufferText(ValueLookup.appendText(ValueLookup.appendLong(new StringBuffer(decodeG(encodedData(),
                    0x1aa7a0^lookupInt(ValueLookup.fewSecondsOnlyHeadOffset()),
                    0x1ac9e7^lookupInt(ConstantsHolder.fewSecondsOnlyHeadLength()),
                    0xd5bf^lookupInt(StringTable.fewSecondsOnlyHeadKey()))), seconds), decodeB(encodedData(),
                    0x1ab6e7^lookupInt(StringTable2.fewSecondsOnlyTailOffset()),
                    0x1aa79f^lookupInt(Controls.fewSecondsOnlyTailLength()),
                    0x1aad0d^lookupInt(StringTable2.fewSecondsOnlyTailKey()))));
            }
            // Two-digit seconds use the number followed by one decoded piece.
            result = ValueLookup.bufferText(ValueLookup.appendText(new StringBuffer(ValueLookup.longToText(seconds)), decodeG(encodedData(),
                    0x1ababb^lookupInt(Strings.shortMinutesFewSecondsMidKey()),
                    0xdc40^lookupInt(Controls.manySecondsOnlyLength()),
                    0x1ac409^lookupInt(MainAccess.manySecondsOnlyKey()))));
        }
        return result;
    }
    // Derives the cosine and tangent tables from the sine table
    public static void buildTables() {
        // Both tables are replaced rather than updated, so calling this again after clears and
        // cinitclone rebuilds them.
        cosTable=new short[91];
        tanTable=new int[91];
        for (int i = 0; i <= 90; i++) {
            cosTable()[i] = (short) sinTable()[90 - i];
            // Tangent as (sin << 10) / cos keeps the 1024 scale: at 45 degrees 724 * 1024 / 724 =
            // 1024; at 90 the zero cosine gives Integer.MAX_VALUE instead of a division by zero.
            tanTable()[i] =
                    cosTable()[i] == 0 ? Integer.MAX_VALUE : (sinTable()[i] << 10) / cosTable()[i];
        }
    }
    /**
     * Moves g by the negation of the translation ValueLookup reports for it, then clips to a
     * screen-sized rectangle at 0, 0, so later drawing can start from screen coordinates.
     */
    public static void offsetSprite(ScaledGraphics g) {
        Controls.translateBy(g, -ValueLookup.translateXOf(g), -ValueLookup.translateYOf(g));
        ConstantsHolder.clipTo(g, 0, 0, MainAccess.screenWidth(), MainAccess.screenHeight());
    }
    /**
     * Half-open test: with rx = 10 and rw = 5, px values 10..14 are inside and 15 is not; a width
     * or height of 0 or less matches no point.
     */
    public static boolean inRect(int px, int py, int rx, int ry, int rw, int rh) {
        return px >= rx && px < rx + rw && py >= ry && py < ry + rh;
    }
    /**
     * Splits text at its first delimiter: the part after it goes to ConstantsHolder.splitText with
     * room for maxFields + 1 entries, and the part before it always lands in the last slot, index
     * maxFields. Without a delimiter, a fresh array of maxFields + 1 nulls gets the whole text in
     * that last slot. The returned array needs at least maxFields + 1 entries for the final store.
     */
    public static String[] splitLimited(String text, String delimiter, int maxFields) {
        String[] result;
        int delimPos;
        delimPos = StringTable2.indexOfText(text, delimiter);
        if (delimPos >= 0) {
            result = ConstantsHolder.splitText(MainAccess.substringFrom(text, ValueLookup.textLength(delimiter) + delimPos), delimiter, maxFields + 1);
        } else {
            result = new String[maxFields + 1];
            delimPos = ValueLookup.textLength(text);
        }
        result[maxFields] = ConstantsHolder.substringRange(text, 0, delimPos);
        return result;
    }
    /**
     * Cosine scaled by 1024 from the wrapped angle, folded by quadrant like sin; needs buildTables
     * first. For example 60 gives 512, 120 and 240 give -512, and 300 gives 512.
     */
    public static final int cos(int degrees) {
        int index;
        int result;
        index = StringTable2.wrapAngle(degrees);
        if (index >= 0 && index < 90) {
            result = cosTable()[index];
        } else if (index >= 90 && index < 180) {
            result = -cosTable()[180 - index];
        } else if (index >= 180 && index < 270) {
            result = -cosTable()[index - 180];
        } else {
            result = cosTable()[360 - index];
        }
        return result;
    }
    /**
     * Shifts a draw below the bound max - min up by min; equal min and max pass a bound of 0 to
     * ConstantsHolder.nextIntBelow.
     */
    public static int randomInRange(int min, int max) {
        return ConstantsHolder.nextIntBelow(random(), max - min) + min;
    }
    /**
     * Builds a calendar for a time zone whose id is decoded from encodedData, so each call reads
     * encodedData and lookupInt.
     */
    public static Calendar currentCalendar() {
        return ValueLookup.calendarFor(MainAccess.timeZoneFor(decodeB(encodedData(),
                    0xdc9c^lookupInt(Controls.timeZoneIdOffset()),
                    0x1ac14c^lookupInt(Controls.timeZoneIdLength()),
                    0x1ab0a4^lookupInt(StringTable.timeZoneIdKey()))));
    }
    /**
     * Applies a single correction step: inputs from -360 to 719 land in 0..359, while 725 returns
     * 365 and -400 returns -40.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }
    /**
     * Draws from the shared random; limit is passed straight to ConstantsHolder.nextIntBelow.
     */
    public static int randomBelow(int limit) {
        return ConstantsHolder.nextIntBelow(random(), limit);
    }
    /**
     * Integer.MIN_VALUE has no positive int counterpart, so negating it returns Integer.MIN_VALUE.
     */
    public static int abs(int value) {
        return value > 0 ? value : -value;
    }
    // Integer square root by Newton's method; 0 for values below 1
    public static int isqrt(int value) {
        int result;
        int guess;
        int newGuess;
        result = 0;
        if (value > 0) {
            guess = (value + 1) / 2;
            do {
                newGuess = guess / 2 + value / (guess << 1);
                if (Strings.absolute(guess - newGuess) <= 1) {
                    break;
                }
                guess = newGuess;
            } while (true);
            // Uses the same Newton steps as distance: for 100 the guesses run 50, 26, 14, 10, 10,
            // and the loop stops once two successive guesses differ by at most 1. The floor of 1
            // covers a value of 1, where the step gives 0.
            result = Math.max(newGuess, 1);
        }
        return result;
    }
    /**
     * Gate accessor: returns the field when MainAccess.accessState() is 0 or more, and null
     * otherwise. The other table, random and encodedData accessors follow the same pattern with
     * their own state checks.
     */
    public static short[] sinTable(){
        return MainAccess.accessState()>=0?sinTable:null;
    }
    /**
     * Each decode method passes a slice of the given short array, with its offset, length and key,
     * to a different decoder when its state check passes, and returns null otherwise; the seven
     * differ only in decoder and check.
     */
    public static String decodeA(Object data,int offset,int length,int key){
        return ValueLookup.lookupState()<0?Controls.decodeText((short[])data,offset,length,key):null;
    }
    public static String decodeB(Object data,int offset,int length,int key){
        return StringTable2.tableState()>=0?MainAccess.decodeChars((short[])data,offset,length,key):null;
    }
    public static short[] encodedData(){
        return Controls.controlState()<=0?encodedData:null;
    }
    public static Random random(){
        return ValueLookup.lookupState()<0?random:null;
    }
    public static int[] tanTable(){
        return ValueLookup.lookupState()<=0?tanTable:null;
    }
    public static String decodeC(Object data,int offset,int length,int key){
        return ConstantsHolder.holderState()<0?null:StringDecoder.decodeString((short[])data,offset,length,key);
    }
    public static String decodeD(Object data,int offset,int length,int key){
        return StringTable2.tableState()>0?ConstantsHolder.decodeRun((short[])data,offset,length,key):null;
    }
    public static String decodeE(Object data,int offset,int length,int key){
        return Controls.controlState()<0?Strings.decodeSlice((short[])data,offset,length,key):null;
    }
    public static String decodeF(Object data,int offset,int length,int key){
        return StringDecoder.decoderState()<=0?StringTable.decodeEntry((short[])data,offset,length,key):null;
    }
    /**
     * Feeds the XOR masks in formatDuration and currentCalendar: returns Controls.hashOf(key) when
     * Controls.controlState() is negative, and 0 otherwise.
     */
    public static int lookupInt(Object key){
        return Controls.controlState()<0?Controls.hashOf(key):0;
    }
    public static short[] cosTable(){
        return ValueLookup.lookupState()<=0?cosTable:null;
    }
    public static String decodeG(Object data,int offset,int length,int key){
        return StringTable2.tableState()>0?ValueLookup.decodeRange((short[])data,offset,length,key):null;
    }
    /**
     * Drops every static field; afterwards the tables, random and encodedData read as null, so
     * calls that use them fail until cinitclone and buildTables run again.
     */
    public static void clears(){
        sinTable=null;
        cosTable=null;
        tanTable=null;
        random=null;
        encodedData=null;
    }
}
