/*
 * Formats display text for a J2ME game: digit grouping, text replacement and splitting, durations,
 * stream reading, random numbers, a dialog and opening a URL. Literal fragments such as
 * separators, suffixes and the message text are not stored as strings; each is built at call time
 * by passing the shared keyTable to one of the decode helpers with an offset, count and mask.
 * Those three values come from XORing a constant with a seed that toInt converts. The static block
 * fills keyTable and random before any method runs; clears drops both, and cinitclone is what
 * refills them.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.ui3.main.ArrayUtil;
import game.main5.ConstantTable;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class TextUtil {
   /**
    * Holds the shorts that every decode call in this class reads from; getKeyTable returns it only
    * when its guard passes.
    */
   private static short[] keyTable;
   private static Random random;

   static {
      // Registration happens before cinitclone, so the class is registered even before its tables
      // exist.
      Static.regClass(5);
      cinitclone();
   }

   /**
    * Rebuilds both static fields, so calling it after clears restores keyTable and random.
    */
   public static void cinitclone() {
      short[] table = new short[]{(short)1489, (short)2531, (short)400, (short)398, (short)400, (short)473, (short)460, (short)460, (short)1313, (short)1106, (short)2614, (short)2479, (short)1073, (short)1867, (short)1184};
      keyTable = table;
      Random generator = new Random();
      random = generator;
   }

   /**
    * Subtracts 7 to shift a draw bounded by 14 so it falls around zero; for example a draw of 3
    * yields -4.
    */
   public static int randomOffset() {
      int offset = GuardedAccessors.nextRandomInt(getRandom(), 14) - 7;
      return offset;
   }

   /**
    * Delegates to the shared generator, so the result depends on getRandom passing its guard.
    */
   public static int randomBelow(int bound) {
      int value = GuardedAccessors.nextRandomInt(getRandom(), bound);
      return value;
   }

   // Inserts a separator every three digits, keeping a leading minus sign in front.
   public static String decodeString(String value) {
      String text = value;
      String grouped = StaticValues.emptyString();
      String sign = StaticValues.emptyString();
      if(!StringTables.equalsText(text, StaticValues.emptyString())) {
         String digits = text;
         // The leading minus is dropped from the digits, and a decoded text takes its place in
         // front of the result rather than the literal character.
         if(ConstantTable.charAt(text, 0) == '-') {
            short[] table = getKeyTable();
            int mask = toInt(GuardedAccessors.signMaskSeed());
            sign = decodeBytes(table, 0x1aa741 ^ toInt(StaticAccessors.signOffsetSeed()), 0x1aa81b ^ toInt(ArrayUtil.signCountSeed()), 0xd9d8 ^ mask);
            digits = StaticValues.substringFrom(text, 1);
         }

         // Walks the digits from the right so groups are counted from the units end. With
         // "1234567" the positions from the right are 0 to 6, and positions 3 and 6 get a
         // separator after them, giving "1" sep "234" sep "567".
         for(int index = StaticAccessors.length(digits) - 1; index >= 0; --index) {
            // The position must be above zero so no separator is added after the last digit.
            if((StaticAccessors.length(digits) - 1 - index) % 3 == 0 && StaticAccessors.length(digits) - 1 - index > 0) {
               StringBuffer buffer = new StringBuffer(ArrayUtil.charToString(ConstantTable.charAt(digits, index)));
               short[] table = getKeyTable();
               int mask = toInt(ConstantTable.separatorMaskSeed());
               grouped = StaticAccessors.toText(StaticAccessors.append(StaticAccessors.append(buffer, decodeChars(table, 0x1ab6c5 ^ toInt(ArrayUtil.separatorOffsetSeed()), 0x1aaec0 ^ toInt(StaticAccessors.separatorCountSeed()), 0xd54f ^ mask)), grouped));
            } else {
               grouped = StaticAccessors.toText(StaticAccessors.append(new StringBuffer(ArrayUtil.charToString(ConstantTable.charAt(digits, index))), grouped));
            }
         }

         return StaticAccessors.toText(StaticAccessors.append(new StringBuffer(GuardedAccessors.valueOf(sign)), grouped));
      }

      // An empty input skips all work and returns the empty grouped text.
      return grouped;
   }

   /**
    * Replaces every occurrence from left to right.
    */
   public static String replaceAll(String source, String target, String replacement) {
      StringBuffer result = new StringBuffer();

      while(true) {
         int index = ArrayUtil.indexOf(source, target);
         if(index == -1) {
            StaticAccessors.append(result, source);
            return StaticAccessors.toText(result);
         }

         StaticAccessors.append(result, StaticAccessors.toText(StaticAccessors.append(new StringBuffer(GuardedAccessors.valueOf(GuardedAccessors.substring(source, 0, index))), replacement)));
         // The search resumes after the matched target in the remaining source, so replacement
         // text placed in the result is never searched again.
         source = StaticValues.substringFrom(source, index + StaticAccessors.length(target));
      }
   }

   /**
    * Shows a dialog titled by the caller whose message is a decoded text followed by the code. It
    * also passes two Sprite3 objects with empty text and the ids 88827 and 88828.
    */
   public static void storeValue(String title, short code) {
      short[] table = getKeyTable();
      int mask = toInt(ConstantTable.messageMaskSeed());
      StaticAccessors.showDialog(title,
            StaticAccessors.toText(ConstantTable.buildBuffer(new StringBuffer(decodeTextB(table, 0x1aa815 ^ toInt(GuardedAccessors.messageOffsetSeed()), 0x1ac1c2 ^ toInt(GuardedAccessors.messageCountSeed()), 0x1ab7c5 ^ mask)), code)),
            new Sprite3(StaticValues.emptyString(), ConstantTable.defaultValue(), 88827, null),
            new Sprite3(StaticValues.emptyString(), ConstantTable.defaultValue(), 88828, null));
   }

   /**
    * Sizes the buffer by what the stream reports as available and then reads it fully. Any
    * exception is logged and turns the result into null, so callers must check for null.
    */
   public static byte[] readBytes2(ByteStream source) {
      byte[] bytes;
      try {
         byte[] buffer = new byte[ArrayUtil.available(StringTables.streamOf(source))];
         ConstantTable.readFully(StringTables.streamOf(source), buffer);
         bytes = buffer;
      } catch (Exception e) {
         StaticAccessors.logError(e);
         bytes = null;
      }

      return bytes;
   }

   /**
    * Works the same way as the ByteStream version, but reads the given DataInputStream directly.
    */
   public static byte[] readBytes(DataInputStream stream) {
      byte[] bytes;
      try {
         byte[] buffer = new byte[ArrayUtil.available(stream)];
         ConstantTable.readFully(stream, buffer);
         bytes = buffer;
      } catch (Exception e) {
         StaticAccessors.logError(e);
         bytes = null;
      }

      return bytes;
   }

   public static byte[] readBytes(ByteStream source) {
      byte[] bytes;
      try {
         byte[] buffer = new byte[ArrayUtil.available(StringTables.streamOf(source))];
         ConstantTable.readFully(StringTables.streamOf(source), buffer);
         bytes = buffer;
      } catch (Exception e) {
         StaticAccessors.logError(e);
         bytes = null;
      }

      return bytes;
   }

   /**
    * The piece after the last separator is always added, so input with no separator gives a
    * one-element array, and "a,b," gives "a", "b" and an empty last entry.
    */
   public static String[] splitString(String source, String separator) {
      SyncVector parts = new SyncVector();
      int index = ArrayUtil.indexOf(source, separator);

      while(true) {
         if(index < 0) {
            StaticAccessors.addElement(parts, source);
            String[] result = new String[StringConstants.size(parts)];
            if(StringConstants.size(parts) > 0) {
               for(int i = 0; i < StringConstants.size(parts); ++i) {
                  result[i] = (String)StaticValues.elementAt(parts, i);
               }

               return result;
            }

            return result;
         }

         StaticAccessors.addElement(parts, GuardedAccessors.substring(source, 0, index));
         // Cuts the source past the separator and its full length, so separators longer than one
         // character are skipped whole.
         source = StaticValues.substringFrom(source, index + StaticAccessors.length(separator));
         index = ArrayUtil.indexOf(source, separator);
      }
   }

   /**
    * Breaks the seconds into days, hours, minutes and seconds and shows only the leading units.
    * For example, 90061 gives 1501 minutes and 1 second, then 25 hours and 1 minute, then 1 day
    * and 1 hour; the minutes and seconds are then left out.
    */
   public static String formatDuration(int totalSeconds) {
      int days = 0;
      int minutes;
      int seconds;
      if(totalSeconds >= 60) {
         minutes = totalSeconds / 60;
         seconds = totalSeconds % 60;
      } else {
         minutes = 0;
         seconds = totalSeconds;
      }

      int totalHours;
      if(minutes >= 60) {
         totalHours = minutes / 60;
         minutes %= 60;
      } else {
         totalHours = 0;
      }

      int hours = totalHours;
      // The test is strictly above 24, so exactly 24 hours stays in the hours branch and shows 24
      // rather than one day.
      if(totalHours > 24) {
         days = totalHours / 24;
         hours = totalHours % 24;
      }

      String prefix = StaticValues.emptyString();
      String text;
      if(days > 0) {
         StringBuffer buffer = new StringBuffer(GuardedAccessors.valueOf(StaticAccessors.toText(ConstantTable.buildBuffer(new StringBuffer(GuardedAccessors.valueOf(prefix)), days))));
         short[] table = getKeyTable();
         int mask = toInt(ConstantTable.daysSuffixMaskSeed());
         StringBuffer withHours = ConstantTable.buildBuffer(new StringBuffer(GuardedAccessors.valueOf(StaticAccessors.toText(StaticAccessors.append(buffer, decodeTextA(table, 0x1ac163 ^ toInt(StringTables.daysSuffixOffsetSeed()), 0x1aaf43 ^ toInt(StringConstants.daysSuffixCountSeed()), 0x1ac0c2 ^ mask))))), hours);
         short[] suffixTable = getKeyTable();
         int suffixMask = toInt(StaticValues.hoursSuffixMaskSeed());
         text = StaticAccessors.toText(StaticAccessors.append(withHours, decodeChars(suffixTable, 0x1abdea ^ toInt(StringConstants.hoursSuffixOffsetSeed()), 0x1ab64b ^ toInt(ConstantTable.hoursSuffixCountSeed()), 0x1ab99c ^ suffixMask)));
      } else if(hours > 0) {
         StringBuffer buffer = new StringBuffer(GuardedAccessors.valueOf(StaticAccessors.toText(ConstantTable.buildBuffer(new StringBuffer(GuardedAccessors.valueOf(prefix)), hours))));
         short[] table = getKeyTable();
         int mask = toInt(GuardedAccessors.hourTextMaskSeed());
         StringBuffer withMinutes = ConstantTable.buildBuffer(new StringBuffer(GuardedAccessors.valueOf(StaticAccessors.toText(StaticAccessors.append(buffer, decodeTextB(table, 0x1ac9e9 ^ toInt(StaticAccessors.hourTextOffsetSeed()), 0x1abe04 ^ toInt(StringTables.hourTextCountSeed()), 0x1ab945 ^ mask))))), minutes);
         short[] suffixTable = getKeyTable();
         int suffixMask = toInt(StringConstants.minuteTextMaskSeed());
         text = StaticAccessors.toText(StaticAccessors.append(withMinutes, decodeTextC(suffixTable, 0x1aa72b ^ toInt(ArrayUtil.minuteTextOffsetSeed()), 0x1ac54c ^ toInt(StaticAccessors.minuteTextCountSeed()), 0x1ab061 ^ suffixMask)));
      } else {
         String minuteText;
         // Minutes of 9 or less get a decoded pad text in front to keep two-character fields; 65
         // seconds gives pad, "1", separator, pad, "5".
         if(minutes > 9) {
            minuteText = StaticAccessors.toText(ConstantTable.buildBuffer(new StringBuffer(GuardedAccessors.valueOf(prefix)), minutes));
         } else {
            StringBuffer buffer = new StringBuffer(GuardedAccessors.valueOf(prefix));
            short[] table = getKeyTable();
            int mask = toInt(GuardedAccessors.minutePadMaskSeed());
            minuteText = StaticAccessors.toText(ConstantTable.buildBuffer(StaticAccessors.append(buffer, decodeTextB(table, 0xdc6f ^ toInt(ArrayUtil.minutePadOffsetSeed()), 0x1aaf01 ^ toInt(ArrayUtil.minutePadCountSeed()), 0x1ac558 ^ mask)), minutes));
         }

         StringBuffer buffer = new StringBuffer(GuardedAccessors.valueOf(minuteText));
         short[] table = getKeyTable();
         int mask = toInt(GuardedAccessors.timeSeparatorMaskSeed());
         String withSeparator = StaticAccessors.toText(StaticAccessors.append(buffer, decodeText(table, 0x1abe89 ^ toInt(ConstantTable.timeSeparatorOffsetSeed()), 0x1ab9cc ^ toInt(ArrayUtil.timeSeparatorCountSeed()), 0x1ab668 ^ mask)));
         // Negative input reaches this branch with negative seconds, which also take the padded
         // path.
         if(seconds > 9) {
            text = StaticAccessors.toText(ConstantTable.buildBuffer(new StringBuffer(GuardedAccessors.valueOf(withSeparator)), seconds));
         } else {
            StringBuffer secondBuffer = new StringBuffer(GuardedAccessors.valueOf(withSeparator));
            short[] secondTable = getKeyTable();
            int secondMask = toInt(StaticValues.secondPadMaskSeed());
            text = StaticAccessors.toText(ConstantTable.buildBuffer(StaticAccessors.append(secondBuffer, decodeTextA(secondTable, 0x1ab606 ^ toInt(StringTables.secondPadOffsetSeed()), 0x1ab265 ^ toInt(ConstantTable.secondPadCountSeed()), 0x1aa3ec ^ secondMask)), seconds));
         }
      }

      return text;
   }

   /**
    * Asks the platform to open the URL and then always ends the MIDlet in the finally block, even
    * when the request throws.
    */
   public static void launchUrl(String url) {
      try {
         openUrl(ArrayUtil.getMidlet(), url);
      } catch (Exception e) {
         StaticAccessors.logError(e);
      } finally {
         destroyApp(ArrayUtil.getMidlet());
      }
   }

   /**
    * Every decode helper below follows this pattern: when its guard passes it decodes a range of
    * the table, and otherwise it returns null, which callers then append as text.
    */
   public static String decodeChars(Object table, int offset, int count, int mask) {
      String text;
      if(StaticValues.guardValue() > 0) {
         text = StringConstants.decodeCharsA((short[])table, offset, count, mask);
      } else {
         text = null;
      }

      return text;
   }

   public static String decodeBytes(Object table, int offset, int count, int mask) {
      String text;
      if(ArrayUtil.guardValue() > 0) {
         text = StringTables.decodeShortString((short[])table, offset, count, mask);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Returns null when the guard fails, and callers pass that value straight to the random draw.
    */
   public static Random getRandom() {
      Random current;
      if(StaticAccessors.guardValue() < 0) {
         current = random;
      } else {
         current = null;
      }

      return current;
   }

   /**
    * Turns a seed object into the number used for XOR, or 0 when the guard fails. That 0 leaves
    * the constant unchanged.
    */
   public static int toInt(Object value) {
      int result;
      if(GuardedAccessors.guardValue() > 0) {
         result = StringConstants.intOf(value);
      } else {
         result = 0;
      }

      return result;
   }

   public static String decodeText(Object table, int offset, int count, int mask) {
      String text;
      if(StringConstants.guardValue() <= 0) {
         text = StringDecoder.decodeStrA((short[])table, offset, count, mask);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Returns the platform's answer to the request, or false when the guard fails without asking at
    * all.
    */
   public static boolean openUrl(Object midlet, Object url) {
      boolean handled;
      if(ArrayUtil.guardValue() > 0) {
         handled = ((MIDlet)midlet).platformRequest((String)url);
      } else {
         handled = false;
      }

      return handled;
   }

   public static String decodeTextA(Object table, int offset, int count, int mask) {
      String text;
      if(StaticAccessors.guardValue() <= 0) {
         text = GuardedAccessors.decodeShortsA((short[])table, offset, count, mask);
      } else {
         text = null;
      }

      return text;
   }

   public static String decodeTextB(Object table, int offset, int count, int mask) {
      String text;
      if(StaticValues.guardValue() > 0) {
         text = StaticValues.decodeShortsB((short[])table, offset, count, mask);
      } else {
         text = null;
      }

      return text;
   }

   public static short[] getKeyTable() {
      short[] table;
      if(ConstantTable.guardValue() >= 0) {
         table = keyTable;
      } else {
         table = null;
      }

      return table;
   }

   public static String decodeTextC(Object table, int offset, int count, int mask) {
      String text;
      if(StaticAccessors.guardValue() <= 0) {
         text = ConstantTable.decodeCharsB((short[])table, offset, count, mask);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Ends the MIDlet only when its guard passes; otherwise it does nothing.
    */
   public static void destroyApp(Object midlet) {
      if(GuardedAccessors.guardValue() > 0) {
         ((MIDlet)midlet).notifyDestroyed();
      }
   }

   /**
    * After this call getKeyTable and getRandom return null until cinitclone runs again.
    */
   public static void clears() {
      random = null;
      keyTable = null;
   }
}
