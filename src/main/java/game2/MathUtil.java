/*
 * Provides fixed-point trigonometry on whole degrees (values scaled by 1024), integer square roots
 * and distances, random numbers in a range, rectangle tests, string splitting, resource stream
 * opening, a time zone lookup and a remaining-time formatter. The static initializer fills
 * sinTable, encodedData and the Random through cinitclone, but cosTable and tanTable are built
 * from sinTable only when initTables runs, so cos and atan2 need initTables first. formatDuration
 * picks a branch by the size of the remaining time and builds its text from numbers plus pieces
 * decoded from the shared encodedData array. Each table, data and decoder accessor checks a guard
 * call on another class before returning shared state, and clears drops all of it.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

/**
 * All members are static, so every caller shares the tables, the Random and encodedData set up by
 * cinitclone and initTables and released by clears.
 */
public final class MathUtil {
   // sine values for 0..90 degrees, scaled by 1024
   private static short[] sinTable;
   /**
    * Cosine for 0..90 degrees, scaled by 1024. initTables builds it by reading sinTable backwards,
    * and it stays null until then.
    */
   private static short[] cosTable;
   /**
    * Tangent for 0..90 degrees, scaled by 1024 as (sin << 10) / cos, with Integer.MAX_VALUE at 90
    * where cos is 0. The values rise with the index, which lets atan2 scan it from the low end.
    */
   private static int[] tanTable;
   /**
    * One shared generator backs both randomBetween and randomBelow through getRandom.
    */
   private static Random random;
   /**
    * Encoded text that every decode call in formatDuration and getCalendar reads. Each call passes
    * its own three derived integer arguments.
    */
   private static short[] encodedData;
   static {
      // Runs before cinitclone, so the registration happens before any table exists.
      Static.regClass(10);
      cinitclone();
   }

   /**
    * Assigns encodedData and sinTable and creates a new Random. Calling it again after clears
    * restores those three fields only. cosTable and tanTable still need initTables.
    */
   public static void cinitclone() {
      encodedData
         = new short[]{
              2754, 420, 496, 2592, 3268, 2680, 3033, 2163, 2087, 978, 1332, 2488, 2935, 526, 598, 2698, 1170, 1083, 1205, 1526, 1454,
              907, 1542, 1474, 731, 643, 1695, 1730, 1665, 422, 1258, 258, 351, 2026, 2383, 2593, 632, 958, 948, 941, 978, 974
           };
      // Holds 91 entries, indexed 0..90. For example, index 30 is 512 (0.5 × 1024), index 60 is
      // 887 (about 0.866 × 1024), and index 90 is 1024.
      sinTable = new short[]{
         0,
         (short)18,
         (short)36,
         (short)54,
         (short)71,
         (short)89,
         (short)107,
         (short)125,
         (short)143,
         (short)160,
         (short)178,
         (short)195,
         (short)213,
         (short)230,
         (short)248,
         (short)265,
         (short)282,
         (short)299,
         (short)316,
         (short)333,
         (short)350,
         (short)367,
         (short)384,
         (short)400,
         (short)416,
         (short)433,
         (short)449,
         (short)465,
         (short)481,
         (short)496,
         (short)512,
         (short)527,
         (short)543,
         (short)558,
         (short)573,
         (short)587,
         (short)602,
         (short)616,
         (short)630,
         (short)644,
         (short)658,
         (short)672,
         (short)685,
         (short)698,
         (short)711,
         (short)724,
         (short)737,
         (short)749,
         (short)761,
         (short)773,
         (short)784,
         (short)796,
         (short)807,
         (short)818,
         (short)828,
         (short)839,
         (short)849,
         (short)859,
         (short)868,
         (short)878,
         (short)887,
         (short)896,
         (short)904,
         (short)912,
         (short)920,
         (short)928,
         (short)935,
         (short)943,
         (short)949,
         (short)956,
         (short)962,
         (short)968,
         (short)974,
         (short)979,
         (short)984,
         (short)989,
         (short)994,
         (short)998,
         (short)1002,
         (short)1005,
         (short)1008,
         (short)1011,
         (short)1014,
         (short)1016,
         (short)1018,
         (short)1020,
         (short)1022,
         (short)1023,
         (short)1023,
         (short)1024,
         (short)1024
      };
      random = new Random();
   }

   /**
    * Folds any quadrant onto the 0..90 table through symmetry. For example, sin(150) reads index
    * 30 and gives 512, sin(210) gives -512, and sin(300) gives -sinTable[60] = -887. Any wrapped
    * angle that is not in 0..269 takes the last branch, which indexes 360 - angle, so that index
    * is valid only for 270..360.
    */
   public static final int sin(int a) {
      int angle = Platform.wrapAngle(a);
      return angle >= 0 && angle < 90
         ? getSinTable()[angle]
         : (
            angle >= 90 && angle < 180
               ? getSinTable()[180 - angle]
               : (angle >= 180 && angle < 270 ? -getSinTable()[angle - 180] : -getSinTable()[360 - angle])
         );
   }

   // angle in degrees, found by looking up the tangent table
   public static final int atan2(int dx, int dy) {
      // A zero dx is handled separately below, which keeps the division from running with a zero
      // divisor.
      if (dx != 0) {
         // This is |dy/dx| scaled by 1024. With dx = 100 and dy = 100 the ratio is 1024, and the
         // scan stops at index 45, whose tangent is exactly 1024.
         int tan = Levels.abs((dy << 10) / dx);

         int angle = 0;
         // Takes the first degree whose tangent reaches the ratio, so results round up to a whole
         // degree. Index 90 holds Integer.MAX_VALUE, so the loop always breaks by then.
         for (int i = 0; i <= 90; i++) {
            if (getTanTable()[i] >= tan) {
               angle = i;
               break;
            }
         }

         // The scan gives a first-quadrant angle. These checks move it by the signs of dx and dy.
         // For example, dx = -100 and dy = 100 gives 135, dx = -100 and dy = -100 gives 225, and
         // dx = 100 and dy = -100 gives 315.
         if (dy >= 0 && dx < 0) {
            angle = 180 - angle;
         }

         if (dy < 0 && dx < 0) {
            angle += 180;
         }

         if (dy < 0 && dx >= 0) {
            // The modulo turns a scanned angle of 0 with negative dy into 0 rather than 360.
            angle = (360 - angle) % 360;
         }

         return angle;
      } else {
         // A vertical direction returns 90 when dy is positive and 270 otherwise. That includes dx
         // = dy = 0.
         return dy > 0 ? 90 : 270;
      }
   }

   /**
    * Squares the distance between the two points, then takes an approximate root with the same
    * Newton iteration as isqrt. For (0,0) and (3,4): n = 25, the first guess is 13, then 6, then
    * 5, and since |6 - 5| ≤ 1 it returns 5.
    */
   public static int distance(int dx1, int dy1, int dx2, int dy2) {
      int n = (dx1 - dx2) * (dx1 - dx2) + (dy1 - dy2) * (dy1 - dy2);
      if (n > 0) {
         int res = (n + 1) / 2;

         while (true) {
            int res11 = res / 2 + n / (res << 1);
            if (Levels.abs(res - res11) <= 1) {
               // Keeps any positive squared distance from giving 0. For n = 1 the estimate drops
               // to 0 and max makes it 1, so only identical points give 0.
               return Math.max(res11, 1);
            }

            res = res11;
         }
      } else {
         return 0;
      }
   }

   public static DataInputStream openStream(String file) {
      InputStream input = ErrorHandler.getResourceStream(Platform.classOf(ConstantAccessor.defaultText()), file);
      // Returns null when the resource lookup gives null, so callers must check before reading.
      return input == null ? null : new DataInputStream(input);
   }

   /**
    * Treats h + t as a deadline in milliseconds and subtracts the current time. The remaining
    * whole seconds choose one of many text forms, each made of up to two numbers and one or two
    * decoded pieces.
    */
   public static String formatDuration(long t, int h) {
      // Every branch below for positive seconds assigns result, so this value is what comes back
      // only when the deadline has passed.
      String result = ConstantAccessor.defaultText();
      long ms = Levels.currentTimeMillis();
      long time = (long)h + t - ms;
      long seconds = time / 1000L;
      // A deadline reached or passed, including anything under one remaining second, gives the
      // default text.
      if (seconds <= 0L) {
         return ConstantAccessor.defaultText();
      } else {
         long days = 0L;
         long hours = 0L;
         long minutes = seconds / 60L;
         // seconds shown when less than an hour remains
         long n = seconds;
         // Splits the time by its largest unit. For example, 90061 s gives days = 1 and hours =
         // (90061 % 86400) / 3600 = 1, and 3725 s gives hours = 1 and minutes = 125 / 60 = 2.
         // Below one hour, n becomes the seconds left over after whole minutes, so 125 s gives
         // minutes = 2 and n = 5.
         if (seconds >= 86400L) {
            days = seconds / 86400L;
            hours = seconds % 86400L / 3600L;
         } else if (seconds >= 3600L) {
            hours = seconds / 3600L;
            minutes = seconds % 3600L / 60L;
         } else if (seconds >= 60L) {
            n = seconds % 60L;
         }

         // Day texts split on days ≥ 10 or < 10, then on hours < 1, < 10 or more. Each case uses
         // its own key triple and decoder. The days value always leads.
         if (days > 0L) {
            if (days >= 10L) {
               if (hours < 1L) {
                  // When hours is 0, only the day count and one decoded piece are shown.
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(days));
                  short[] encoded = getEncoded();
                  int key = asInt(Levels.thirdKeyManyDaysNoHours());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(buffer, decodeB(encoded, 56573 ^ asInt(ResourceStrings.firstKeyManyDaysNoHours()), 1750812 ^ asInt(Platform.secondKeyManyDaysNoHours()), 1752205 ^ key))
                  );
               } else if (hours < 10L) {
                  // When hours is 1..9, the text is the days, a decoded piece, the hours, then a
                  // closing decoded piece.
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(days));
                  short[] encoded = getEncoded();
                  int key = asInt(Platform.thirdKeyManyDaysFewHours());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeE(encoded, 1748670 ^ asInt(Platform.firstKeyManyDaysFewHours()), 1755339 ^ asInt(ResourceStrings.secondKeyManyDaysFewHours()), 1751910 ^ key)),
                     hours
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(StringHelper.thirdKeyManyDaysFewHoursEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeD(encodedEnd, 1755467 ^ asInt(ConstantAccessor.firstKeyManyDaysFewHoursEnd()), 1749606 ^ asInt(ErrorHandler.secondKeyManyDaysFewHoursEnd()), 1746102 ^ keyEnd))
                  );
               } else {
                  // This is the same layout for hours of 10 or more, with different keys and
                  // decoders.
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(days));
                  short[] encoded = getEncoded();
                  int key = asInt(ResourceStrings.thirdKeyManyDaysManyHours());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeC(encoded, 1747687 ^ asInt(StringHelper.firstKeyManyDaysManyHours()), 1754660 ^ asInt(Platform.secondKeyManyDaysManyHours()), 1750727 ^ key)),
                     hours
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(ResourceStrings.thirdKeyManyDaysManyHoursEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeB(encodedEnd, 1755532 ^ asInt(ConnectionFactory.firstKeyManyDaysManyHoursEnd()), 1751622 ^ asInt(ConnectionFactory.secondKeyManyDaysManyHoursEnd()), 1756054 ^ keyEnd))
                  );
               }
            } else if (days < 10L) {
               if (hours < 1L) {
                  // The single-digit day cases mirror the branches above. For example, 90061 s
                  // lands in the next branch, with days 1 and hours 1.
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(days));
                  short[] encoded = getEncoded();
                  int key = asInt(ErrorHandler.thirdKeyFewDaysNoHours());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(buffer, decodeA(encoded, 1747750 ^ asInt(StringHelper.firstKeyFewDaysNoHours()), 1747870 ^ asInt(Platform.secondKeyFewDaysNoHours()), 1751420 ^ key))
                  );
               } else if (hours < 10L) {
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(days));
                  short[] encoded = getEncoded();
                  int key = asInt(ConstantAccessor.thirdKeyFewDaysFewHours());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeD(encoded, 1755534 ^ asInt(ConnectionFactory.firstKeyManyDaysManyHoursEnd()), 56542 ^ asInt(StringHelper.secondKeyFewDaysFewHours()), 1749491 ^ key)),
                     hours
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(StringHelper.thirdKeyFewDaysFewHoursEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeF(encodedEnd, 1754506 ^ asInt(ConnectionFactory.firstKeyFewDaysFewHoursEnd()), 1747779 ^ asInt(ResourceStrings.secondKeyFewDaysFewHoursEnd()), 1750418 ^ keyEnd))
                  );
               } else {
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(days));
                  short[] encoded = getEncoded();
                  int key = asInt(StringHelper.thirdKeyFewDaysManyHours());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeB(encoded, 1746857 ^ asInt(StringHelper.firstKeyFewDaysManyHours()), 56321 ^ asInt(StringHelper.secondKeyFewDaysManyHours()), 1753110 ^ key)),
                     hours
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(Levels.thirdKeyFewDaysManyHoursEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeG(encodedEnd, 1755598 ^ asInt(ErrorHandler.firstKeyFewDaysManyHoursEnd()), 1751746 ^ asInt(Levels.secondKeyFewDaysManyHoursEnd()), 53814 ^ keyEnd))
                  );
               }
            }
         } else if (hours > 0L) {
            // This tier is reached only when days is 0. Here minutes is the remainder after whole
            // hours, so 36000 s gives hours = 10 and minutes = 0 and takes the first branch, which
            // shows only the hour count.
            if (hours >= 10L) {
               if (minutes < 1L) {
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(hours));
                  short[] encoded = getEncoded();
                  int key = asInt(Levels.thirdKeyManyHoursNoMinutes());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(buffer, decodeA(encoded, 1748823 ^ asInt(ErrorHandler.firstKeyManyHoursNoMinutes()), 1746697 ^ asInt(ConstantAccessor.secondKeyManyHoursNoMinutes()), 1756894 ^ key))
                  );
               } else if (minutes < 10L) {
                  // When minutes is 1..9, the text is the hours, a decoded piece, the minutes,
                  // then a closing piece.
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(hours));
                  short[] encoded = getEncoded();
                  int key = asInt(ResourceStrings.thirdKeyManyHoursFewMinutes());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeF(encoded, 56532 ^ asInt(ErrorHandler.firstKeyManyHoursFewMinutes()), 1753455 ^ asInt(StringHelper.secondKeyManyHoursFewMinutes()), 1752165 ^ key)),
                     minutes
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(Platform.thirdKeyManyHoursFewMinutesEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeG(encodedEnd, 1755400 ^ asInt(ErrorHandler.firstKeyManyHoursFewMinutesEnd()), 1755366 ^ asInt(ResourceStrings.secondKeyManyHoursFewMinutesEnd()), 1755343 ^ keyEnd))
                  );
               } else {
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(hours));
                  short[] encoded = getEncoded();
                  int key = asInt(Levels.thirdKeyManyHoursManyMinutes());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeG(encoded, 1750736 ^ asInt(ErrorHandler.firstKeyManyHoursManyMinutes()), 1750538 ^ asInt(ResourceStrings.secondKeyManyHoursManyMinutes()), 1754846 ^ key)),
                     minutes
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(ResourceStrings.thirdKeyManyHoursManyMinutesEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeB(encodedEnd, 1750710 ^ asInt(ConstantAccessor.firstKeyManyHoursManyMinutesEnd()), 1751681 ^ asInt(Levels.secondKeyManyHoursManyMinutesEnd()), 1751452 ^ keyEnd))
                  );
               }
            } else if (hours < 10L) {
               if (minutes < 1L) {
                  // Hours 1..9 take these three cases. 3725 s, with hours 1 and minutes 2, lands
                  // in the middle one.
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(hours));
                  short[] encoded = getEncoded();
                  int key = asInt(ConnectionFactory.thirdKeyFewHoursNoMinutes());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(buffer, decodeF(encoded, 1749623 ^ asInt(ResourceStrings.firstKeyFewHoursNoMinutes()), 1747749 ^ asInt(StringHelper.secondKeyFewHoursNoMinutes()), 1754488 ^ key))
                  );
               } else if (minutes < 10L) {
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(hours));
                  short[] encoded = getEncoded();
                  int key = asInt(ErrorHandler.firstKeyManyHoursFewMinutes());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeD(encoded, 1753585 ^ asInt(ResourceStrings.firstKeyFewHoursFewMinutes()), 1746813 ^ asInt(Levels.secondKeyFewHoursFewMinutes()), 55623 ^ key)),
                     minutes
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(ErrorHandler.thirdKeyFewHoursFewMinutesEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeC(encodedEnd, 1747723 ^ asInt(StringHelper.firstKeyFewHoursFewMinutesEnd()), 1748800 ^ asInt(ResourceStrings.secondKeyFewHoursFewMinutesEnd()), 1750245 ^ keyEnd))
                  );
               } else {
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(hours));
                  short[] encoded = getEncoded();
                  int key = asInt(ConnectionFactory.thirdKeyFewHoursManyMinutes());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeE(encoded, 1750743 ^ asInt(StringHelper.firstKeyFewHoursManyMinutes()), 1754440 ^ asInt(ConstantAccessor.secondKeyFewHoursManyMinutes()), 1745332 ^ key)),
                     minutes
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(Levels.secondKeyManyHoursManyMinutesEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeD(encodedEnd, 1749715 ^ asInt(Platform.firstKeyFewHoursManyMinutesEnd()), 1754594 ^ asInt(ConnectionFactory.secondKeyFewHoursManyMinutesEnd()), 1752879 ^ keyEnd))
                  );
               }
            }
         } else if (minutes > 0L) {
            // This tier is reached only when there are no whole hours. Here n holds the seconds
            // past whole minutes. For example, 600 s gives minutes = 10 and n = 0 and takes the n
            // < 10 branch.
            if (minutes >= 10L) {
               if (n >= 10L) {
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(minutes));
                  short[] encoded = getEncoded();
                  int key = asInt(ResourceStrings.thirdKeyManyMinutesManySeconds());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeB(encoded, 1746776 ^ asInt(ConnectionFactory.firstKeyManyMinutesManySeconds()), 1754409 ^ asInt(ConnectionFactory.secondKeyManyMinutesManySeconds()), 1755036 ^ key)),
                     n
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(ConnectionFactory.thirdKeyManyMinutesManySecondsEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeC(encodedEnd, 1755411 ^ asInt(Platform.firstKeyManyMinutesManySecondsEnd()), 1754593 ^ asInt(ResourceStrings.secondKeyManyMinutesManySecondsEnd()), 1753908 ^ keyEnd))
                  );
               } else if (n < 10L) {
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(minutes));
                  short[] encoded = getEncoded();
                  int key = asInt(Platform.thirdKeyManyMinutesFewSeconds());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeG(encoded, 1747777 ^ asInt(ConnectionFactory.firstKeyManyMinutesFewSeconds()), 1748650 ^ asInt(ConnectionFactory.secondKeyManyMinutesFewSeconds()), 1752143 ^ key)),
                     n
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(ConnectionFactory.firstKeyManyDaysManyHoursEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeF(encodedEnd, 1753721 ^ asInt(ErrorHandler.firstKeyManyMinutesFewSecondsEnd()), 1747871 ^ asInt(ErrorHandler.secondKeyManyMinutesFewSecondsEnd()), 1757051 ^ keyEnd))
                  );
               }
            } else if (minutes < 10L) {
               if (n >= 10L) {
                  // 125 s, with minutes 2 and n 5, reaches the few-seconds branch below. Every
                  // minute case appends both minutes and seconds.
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(minutes));
                  short[] encoded = getEncoded();
                  int key = asInt(ErrorHandler.thirdKeyFewMinutesManySeconds());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeE(encoded, 1751547 ^ asInt(ErrorHandler.firstKeyFewMinutesManySeconds()), 1755461 ^ asInt(ErrorHandler.secondKeyFewMinutesManySeconds()), 1747626 ^ key)),
                     n
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(StringHelper.thirdKeyFewMinutesManySecondsEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeG(encodedEnd, 1751670 ^ asInt(Levels.firstKeyFewMinutesManySecondsEnd()), 1747710 ^ asInt(Levels.secondKeyFewMinutesManySecondsEnd()), 1748606 ^ keyEnd))
                  );
               } else if (n < 10L) {
                  StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(minutes));
                  short[] encoded = getEncoded();
                  int key = asInt(Levels.thirdKeyFewMinutesFewSeconds());
                  StringBuffer text = ErrorHandler.appendLong(
                     ErrorHandler.appendString(buffer, decodeB(encoded, 1753463 ^ asInt(ConstantAccessor.firstKeyFewMinutesFewSeconds()), 1752743 ^ asInt(Levels.secondKeyFewMinutesFewSeconds()), 1752048 ^ key)),
                     n
                  );
                  short[] encodedEnd = getEncoded();
                  int keyEnd = asInt(ErrorHandler.thirdKeyFewMinutesFewSecondsEnd());
                  result = ErrorHandler.bufferToString(
                     ErrorHandler.appendString(text, decodeE(encodedEnd, 1747000 ^ asInt(ConnectionFactory.firstKeyFewMinutesFewSecondsEnd()), 1753671 ^ asInt(ResourceStrings.secondKeyFewMinutesFewSecondsEnd()), 1753497 ^ keyEnd))
                  );
               }
            }
         } else if (n < 10L) {
            // Under a minute, n equals the total seconds. Below 10 the decoded piece comes before
            // the number, so 7 s yields a piece, then 7, then a closing piece.
            short[] encoded = getEncoded();
            int key = asInt(ResourceStrings.thirdKeyFewSeconds());
            StringBuffer text = ErrorHandler.appendLong(
               new StringBuffer(decodeG(encoded, 1746848 ^ asInt(ErrorHandler.firstKeyFewSeconds()), 1755623 ^ asInt(ConnectionFactory.secondKeyFewSeconds()), 54719 ^ key)),
               n
            );
            short[] encodedEnd = getEncoded();
            int keyEnd = asInt(Platform.thirdKeyFewSecondsEnd());
            result = ErrorHandler.bufferToString(
               ErrorHandler.appendString(text, decodeB(encodedEnd, 1750759 ^ asInt(Platform.firstKeyFewSecondsEnd()), 1746847 ^ asInt(StringHelper.secondKeyFewSecondsEnd()), 1748237 ^ keyEnd))
            );
         } else {
            // For 10..59 seconds, the number comes first and is followed by a single decoded
            // piece.
            StringBuffer buffer = new StringBuffer(ErrorHandler.valueOf(n));
            short[] encoded = getEncoded();
            int key = asInt(ConstantAccessor.thirdKeyManySeconds());
            result = ErrorHandler.bufferToString(
               ErrorHandler.appendString(buffer, decodeG(encoded, 1751739 ^ asInt(Levels.thirdKeyFewMinutesFewSeconds()), 56384 ^ asInt(StringHelper.secondKeyManySeconds()), 1754121 ^ key))
            );
         }

         return result;
      }
   }

   /**
    * Must run after cinitclone has filled sinTable, and before cos or atan2 are used. For example,
    * cos[0] = sin[90] = 1024, cos[60] = sin[30] = 512, tan[45] = 1024 and tan[89] = (1024 << 10) /
    * 18 = 58254.
    */
   public static void initTables() {
      cosTable = new short[91];
      tanTable = new int[91];

      for (int i = 0; i <= 90; i++) {
         getCosTable()[i] = (short)getSinTable()[90 - i];
         // Only index 90 has a zero cosine. It gets the largest int, so the tangent scan in atan2
         // always finds a match.
         if (getCosTable()[i] == 0) {
            getTanTable()[i] = Integer.MAX_VALUE;
         } else {
            getTanTable()[i] = (getSinTable()[i] << 10) / getCosTable()[i];
         }
      }
   }

   /**
    * Cancels the graphics context's current translation by translating by its negatives, then sets
    * the clip to the full screen from the origin.
    */
   public static void centerOn(Graphics3 g) {
      StringHelper.translate(g, -ErrorHandler.getTranslateX(g), -ErrorHandler.getTranslateY(g));
      ConnectionFactory.setClip(g, 0, 0, ConstantAccessor.screenWidth(), ConstantAccessor.screenHeight());
   }

   /**
    * The rectangle is half-open. With x1 = 0 and width = 10, x = 9 is inside and x = 10 is not,
    * and a zero width or height matches nothing.
    */
   public static boolean inRect(int x, int y, int x1, int y1, int width, int height) {
      return x >= x1 && x < x1 + width && y >= y1 && y < y1 + height;
   }

   /**
    * The text before the first occurrence of sep always goes into the last slot, arr[cnt]. The
    * part after the separator is handed to ConnectionFactory.split with cnt + 1 as its count.
    */
   public static String[] splitString(String s, String sep, int cnt) {
      int i = Platform.indexOf(s, sep);
      String[] arr;
      if (i >= 0) {
         arr = ConnectionFactory.split(ConstantAccessor.substringFrom(s, i + ErrorHandler.length(sep)), sep, cnt + 1);
      } else {
         // With no separator, the array holds nulls except the last slot. Setting i to the full
         // length puts the whole string there.
         arr = new String[cnt + 1];
         i = ErrorHandler.length(s);
      }

      arr[cnt] = ConnectionFactory.substring(s, 0, i);
      return arr;
   }

   /**
    * Uses the same quadrant folding as sin, with cosine signs: positive in 0..89 and 270..359,
    * negative in between. For example, cos(120) = -cosTable[60] = -512 and cos(300) = 512. This
    * depends on initTables having run.
    */
   public static final int cos(int a) {
      int angle = Platform.wrapAngle(a);
      return angle >= 0 && angle < 90
         ? getCosTable()[angle]
         : (
            angle >= 90 && angle < 180
               ? -getCosTable()[180 - angle]
               : (angle >= 180 && angle < 270 ? -getCosTable()[angle - 180] : getCosTable()[360 - angle])
         );
   }

   public static int randomBetween(int x, int y) {
      // Passes the span y - x as the bound and shifts the drawn value up by x. For example, x = 5
      // and y = 8 passes a bound of 3.
      return ConnectionFactory.nextInt(getRandom(), y - x) + x;
   }

   public static Calendar getCalendar() {
      // Builds the time zone ID by decoding a slice of encodedData, then creates a calendar in
      // that zone.
      short[] encoded = getEncoded();
      int key = asInt(ResourceStrings.thirdKeyCalendar());
      return ErrorHandler.calendarOf(
         ConstantAccessor.timeZoneOf(decodeB(encoded, 56476 ^ asInt(StringHelper.firstKeyCalendar()), 1753420 ^ asInt(StringHelper.secondKeyCalendar()), 1749156 ^ key))
      );
   }

   /**
    * Adds or removes 360 at most once, so inputs in -360..719 come back in 0..359. For example,
    * 370 becomes 10 and -30 becomes 330, but 800 becomes 440.
    */
   public static final int normalizeAngle(int alpha) {
      if (alpha >= 360) {
         alpha -= 360;
      }

      if (alpha < 0) {
         alpha += 360;
      }

      return alpha;
   }

   public static int randomBelow(int x) {
      // The shared Random supplies the value, and x is passed as the bound.
      return ConnectionFactory.nextInt(getRandom(), x);
   }

   public static int abs(int a) {
      // For Integer.MIN_VALUE the negation overflows under Java int arithmetic and the result
      // stays negative.
      return a > 0 ? a : -a;
   }

   /**
    * Newton iteration that stops once two successive estimates differ by at most 1, so the result
    * can be approximate. For n = 100 the guesses go 50, 26, 14, 10, 10, and it returns 10. Zero
    * and negative input return 0.
    */
   public static int isqrt(int n) {
      if (n > 0) {
         int res = (n + 1) / 2;

         while (true) {
            int res11 = res / 2 + n / (res << 1);
            if (Levels.abs(res - res11) <= 1) {
               return Math.max(res11, 1);
            }

            res = res11;
         }
      } else {
         return 0;
      }
   }

   /**
    * Like the other accessors below, it returns the shared field only when the guard call on
    * another class meets its condition, and null otherwise.
    */
   public static short[] getSinTable() {
      return ConstantAccessor.guard() >= 0 ? sinTable : null;
   }

   /**
    * Each decodeA..decodeG forwards the encoded array and three integers to a different class's
    * decode method. The guard condition differs from one to the next.
    */
   public static String decodeA(Object b, int t1, int len, int t2) {
      return ErrorHandler.guard() < 0 ? StringHelper.decode((short[])b, t1, len, t2) : null;
   }

   public static String decodeB(Object b, int t1, int len, int t2) {
      return Platform.guard() >= 0 ? ConstantAccessor.decode((short[])b, t1, len, t2) : null;
   }

   public static short[] getEncoded() {
      return StringHelper.guard() <= 0 ? encodedData : null;
   }

   public static Random getRandom() {
      return ErrorHandler.guard() < 0 ? random : null;
   }

   public static int[] getTanTable() {
      return ErrorHandler.guard() <= 0 ? tanTable : null;
   }

   public static String decodeC(Object b, int t1, int len, int t2) {
      return ConnectionFactory.guard() >= 0 ? StringDecoder.decode((short[])b, t1, len, t2) : null;
   }

   public static String decodeD(Object b, int t1, int len, int t2) {
      return Platform.guard() > 0 ? ConnectionFactory.decode((short[])b, t1, len, t2) : null;
   }

   public static String decodeE(Object b, int t1, int len, int t2) {
      return StringHelper.guard() < 0 ? Levels.decode((short[])b, t1, len, t2) : null;
   }

   public static String decodeF(Object b, int t1, int len, int t2) {
      return StringDecoder.guard() <= 0 ? ResourceStrings.decode((short[])b, t1, len, t2) : null;
   }

   /**
    * Falls back to 0 when the guard fails. That changes every key that formatDuration and
    * getCalendar derive with it.
    */
   public static int asInt(Object bl) {
      return StringHelper.guard() < 0 ? StringHelper.toInt(bl) : 0;
   }

   public static short[] getCosTable() {
      return ErrorHandler.guard() <= 0 ? cosTable : null;
   }

   public static String decodeG(Object b, int t1, int len, int t2) {
      return Platform.guard() > 0 ? ErrorHandler.decode((short[])b, t1, len, t2) : null;
   }

   /**
    * Releases every shared field. Afterwards, any table lookup in sin, cos or atan2 dereferences
    * null until cinitclone and initTables run again.
    */
   public static void clears() {
      sinTable = null;
      cosTable = null;
      tanTable = null;
      random = null;
      encodedData = null;
   }
}
