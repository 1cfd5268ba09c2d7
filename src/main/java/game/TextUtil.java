/*
 * Text, number and byte helpers for the game. They group the digits of a number string, replace
 * and split substrings, and format a count of seconds as a short duration. They also read
 * length-prefixed byte blocks from a stream or packet, and open a URL through the MIDlet. Display
 * pieces such as separators, suffixes and pads are built at call time from the shared short table
 * in codes, through one of the codesToText variants; each call gets a start, length and key made
 * by XOR-ing a constant with an accessor value. The static block fills codes and random, and
 * clears nulls both until cinitclone runs again.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import game.main.CustomAccessors;
import game.main.LoaderAccessors;
import app.main.StaticAccessors;
import game.main.Transformers;
import game.main.BridgeAccessors;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class TextUtil {
   private static Random random;
   /**
    * Shared table that every codesToText call reads; callers fetch it through getCodes and pair it
    * with their own start, length and key.
    */
   private static short[] codes;

   static {
      Static.regClass(5);
      // cinitclone is public, so the fields can be rebuilt after clears has nulled them.
      cinitclone();
   }

   public static void cinitclone() {
      codes = new short[]{1489, 2531, 400, 398, 400, 473, 460, 460, 1313, 1106, 2614, 2479, 1073, 1867, 1184};
      random = new Random();
   }

   public static int randomOffset() {
      // A draw of 0 gives -7 and a draw of 13 gives 6, so a draw from 0 to 13 becomes an offset
      // from -7 to 6.
      return ServiceAccessors.randomInt(getRandom(), 14) - 7;
   }

   public static int nextRandom(int bound) {
      return ServiceAccessors.randomInt(getRandom(), bound);
   }

   // Puts a decoded separator before every third digit from the right; a leading '-' becomes a decoded prefix.
   public static String decode(String text) {
      String grouped = CustomAccessors.emptyString();
      String prefix = CustomAccessors.emptyString();
      // Empty input skips all work and returns the empty grouped string.
      if(!StringConstants.equalsText(text, CustomAccessors.emptyString())) {
         String digits = text;
         // A leading minus sign is dropped from the digits and replaced by a decoded prefix, so it
         // is never grouped as a digit.
         if(BridgeAccessors.charAt(text, 0) == '-') {
            short[] table = getCodes();
            int key = toInt(ServiceAccessors.negativePrefixKey());
            prefix = codesToText2(table, 0x1aa741 ^ toInt(LoaderAccessors.negativePrefixStart()), 0x1aa81b ^ toInt(Transformers.negativePrefixLength()), 0xd9d8 ^ key);
            digits = CustomAccessors.substringFrom(text, 1);
         }

         // Walks from the last character to the first, putting each one in front of the text built
         // so far.
         for(int index = LoaderAccessors.lengthOf(digits) - 1; index >= 0; --index) {
            // The left side is the distance from the right end; the "> 0" test keeps a separator
            // off the last digit. For "1234567" the distances 3 and 6 (the '4' and the '1') get a
            // separator after them, giving 1, sep, 234, sep, 567.
            if((LoaderAccessors.lengthOf(digits) - 1 - index) % 3 == 0 && LoaderAccessors.lengthOf(digits) - 1 - index > 0) {
               StringBuffer buffer = new StringBuffer(Transformers.charToString(BridgeAccessors.charAt(digits, index)));
               short[] table = getCodes();
               int key = toInt(BridgeAccessors.groupSeparatorKey());
               grouped = LoaderAccessors.toStr(LoaderAccessors.append(LoaderAccessors.append(buffer, codesToText(table, 0x1ab6c5 ^ toInt(Transformers.groupSeparatorStart()), 0x1aaec0 ^ toInt(LoaderAccessors.groupSeparatorLength()), 0xd54f ^ key)), grouped));
            } else {
               grouped = LoaderAccessors.toStr(LoaderAccessors.append(new StringBuffer(Transformers.charToString(BridgeAccessors.charAt(digits, index))), grouped));
            }
         }

         // The prefix is empty unless the input began with a minus sign.
         return LoaderAccessors.toStr(LoaderAccessors.append(new StringBuffer(ServiceAccessors.copyText(prefix)), grouped));
      } else {
         return grouped;
      }
   }

   /**
    * Each pass copies the text before the first match plus the replacement, then drops everything
    * through the end of that match, so inserted text is never searched again; replaceAll("a-b-c",
    * "-", "+") gives "a+b+c".
    */
   public static String replaceAll(String text, String target, String replacement) {
      StringBuffer result = new StringBuffer();

      while(true) {
         int index = Transformers.indexOf(text, target);
         if(index == -1) {
            LoaderAccessors.append(result, text);
            return LoaderAccessors.toStr(result);
         }

         LoaderAccessors.append(result, LoaderAccessors.toStr(LoaderAccessors.append(new StringBuffer(ServiceAccessors.copyText(ServiceAccessors.substring(text, 0, index))), replacement)));
         text = CustomAccessors.substringFrom(text, index + LoaderAccessors.lengthOf(target));
      }
   }

   public static void showEncoded(String title, short value) {
      short[] table = getCodes();
      int key = toInt(BridgeAccessors.messagePrefixKey());
      // The message is a decoded prefix followed by the decimal value; it goes to
      // LoaderAccessors.show with the title and two Sprite3 objects made with empty text and the
      // numbers 88827 and 88828.
      LoaderAccessors.show(title, LoaderAccessors.toStr(BridgeAccessors.appendInt(new StringBuffer(codesToText5(table, 0x1aa815 ^ toInt(ServiceAccessors.messagePrefixStart()), 0x1ac1c2 ^ toInt(ServiceAccessors.messagePrefixLength()), 0x1ab7c5 ^ key)), value)), new Sprite3(CustomAccessors.emptyString(), BridgeAccessors.defaultMode(), 88827, null), new Sprite3(CustomAccessors.emptyString(), BridgeAccessors.defaultMode(), 88828, null));
   }

   public static byte[] readBytes(PacketBuffer packet) {
      byte[] data = null;

      try {
         // The length and the bytes come from the same packet stream, in that order; any
         // exception, including a negative length or an early end from readExactly, is printed and
         // gives null.
         int length = Transformers.readLength(StringConstants.streamOf(packet));
         data = readExactly(StringConstants.streamOf(packet), length);
      } catch (Exception e) {
         LoaderAccessors.printStackTrace(e);
         return null;
      }

      return data;
   }

   public static byte[] readStream(DataInputStream stream) {
      byte[] data = null;

      try {
         // Same length-then-bytes read as readBytes, but straight from a DataInputStream the
         // caller already has.
         int length = Transformers.readLength(stream);
         data = readExactly(stream, length);
         return data;
      } catch (Exception e) {
         LoaderAccessors.printStackTrace(e);
         return null;
      }
   }

   public static String[] split(String text, String separator) {
      SyncVector parts = new SyncVector();
      int index = Transformers.indexOf(text, separator);

      // Cuts the text at each separator in turn; split("a,,b", ",") gives "a", "" and "b", a
      // trailing separator adds a trailing empty string, and text with no separator comes back as
      // a one-element array.
      while(index >= 0) {
         LoaderAccessors.addElement(parts, ServiceAccessors.substring(text, 0, index));
         text = CustomAccessors.substringFrom(text, index + LoaderAccessors.lengthOf(separator));
         index = Transformers.indexOf(text, separator);
      }

      LoaderAccessors.addElement(parts, text);
      String[] result = new String[StaticAccessors.size(parts)];
      if(StaticAccessors.size(parts) > 0) {
         for(int i = 0; i < StaticAccessors.size(parts); ++i) {
            result[i] = (String)CustomAccessors.elementAt(parts, i);
         }
      }

      return result;
   }

   // Formats a number of seconds as days and hours, hours and minutes, or minutes and seconds.
   public static String formatDuration(int totalSeconds) {
      int days = 0;
      int minutes;
      int seconds;
      // Only two units are shown, and the lower ones are dropped: 90061 gives days 1 and hours 1,
      // with the 1 minute and 1 second left out. A negative total stays in the minutes-and-seconds
      // branch with a negative seconds value.
      if(totalSeconds >= 60) {
         minutes = totalSeconds / 60;
         seconds = totalSeconds % 60;
      } else {
         minutes = 0;
         seconds = totalSeconds;
      }

      int hours;
      if(minutes >= 60) {
         hours = minutes / 60;
         minutes %= 60;
      } else {
         hours = 0;
      }

      int hoursOfDay = hours;
      if(hours >= 24) {
         days = hours / 24;
         hoursOfDay = hours % 24;
      }

      // Each number is appended to a buffer that starts from this empty text.
      String start = CustomAccessors.emptyString();
      String result;
      if(days > 0) {
         StringBuffer buffer = new StringBuffer(ServiceAccessors.copyText(LoaderAccessors.toStr(BridgeAccessors.appendInt(new StringBuffer(ServiceAccessors.copyText(start)), days))));
         short[] table = getCodes();
         int key = toInt(BridgeAccessors.daySuffixKey());
         StringBuffer withHours = BridgeAccessors.appendInt(new StringBuffer(ServiceAccessors.copyText(LoaderAccessors.toStr(LoaderAccessors.append(buffer, codesToText4(table, 0x1ac163 ^ toInt(StringConstants.daySuffixStart()), 0x1aaf43 ^ toInt(StaticAccessors.daySuffixLength()), 0x1ac0c2 ^ key))))), hoursOfDay);
         short[] trailerTable = getCodes();
         int trailerKey = toInt(CustomAccessors.dayTrailerKey());
         result = LoaderAccessors.toStr(LoaderAccessors.append(withHours, codesToText(trailerTable, 0x1abdea ^ toInt(StaticAccessors.dayTrailerStart()), 0x1ab64b ^ toInt(BridgeAccessors.dayTrailerLength()), 0x1ab99c ^ trailerKey)));
      } else if(hoursOfDay > 0) {
         StringBuffer buffer = new StringBuffer(ServiceAccessors.copyText(LoaderAccessors.toStr(BridgeAccessors.appendInt(new StringBuffer(ServiceAccessors.copyText(start)), hoursOfDay))));
         short[] table = getCodes();
         int key = toInt(ServiceAccessors.hourSuffixKey());
         StringBuffer withMinutes = BridgeAccessors.appendInt(new StringBuffer(ServiceAccessors.copyText(LoaderAccessors.toStr(LoaderAccessors.append(buffer, codesToText5(table, 0x1ac9e9 ^ toInt(LoaderAccessors.hourSuffixStart()), 0x1abe04 ^ toInt(StringConstants.hourSuffixLength()), 0x1ab945 ^ key))))), minutes);
         short[] trailerTable = getCodes();
         int trailerKey = toInt(StaticAccessors.hourTrailerKey());
         result = LoaderAccessors.toStr(LoaderAccessors.append(withMinutes, codesToText6(trailerTable, 0x1aa72b ^ toInt(Transformers.hourTrailerStart()), 0x1ac54c ^ toInt(LoaderAccessors.hourTrailerLength()), 0x1ab061 ^ trailerKey)));
      } else {
         String minutesText;
         // Two-digit minutes are written as they are; a single digit gets a decoded pad in front
         // of it, and seconds are handled the same way below.
         if(minutes > 9) {
            minutesText = LoaderAccessors.toStr(BridgeAccessors.appendInt(new StringBuffer(ServiceAccessors.copyText(start)), minutes));
         } else {
            StringBuffer buffer = new StringBuffer(ServiceAccessors.copyText(start));
            short[] table = getCodes();
            int key = toInt(ServiceAccessors.minutePadKey());
            minutesText = LoaderAccessors.toStr(BridgeAccessors.appendInt(LoaderAccessors.append(buffer, codesToText5(table, 0xdc6f ^ toInt(Transformers.minutePadStart()), 0x1aaf01 ^ toInt(Transformers.minutePadLength()), 0x1ac558 ^ key)), minutes));
         }

         StringBuffer buffer = new StringBuffer(ServiceAccessors.copyText(minutesText));
         short[] table = getCodes();
         int key = toInt(ServiceAccessors.timeSeparatorKey());
         String withSeparator = LoaderAccessors.toStr(LoaderAccessors.append(buffer, codesToText3(table, 0x1abe89 ^ toInt(BridgeAccessors.timeSeparatorStart()), 0x1ab9cc ^ toInt(Transformers.timeSeparatorLength()), 0x1ab668 ^ key)));
         if(seconds > 9) {
            result = LoaderAccessors.toStr(BridgeAccessors.appendInt(new StringBuffer(ServiceAccessors.copyText(withSeparator)), seconds));
         } else {
            StringBuffer padded = new StringBuffer(ServiceAccessors.copyText(withSeparator));
            short[] padTable = getCodes();
            int padKey = toInt(CustomAccessors.secondPadKey());
            result = LoaderAccessors.toStr(BridgeAccessors.appendInt(LoaderAccessors.append(padded, codesToText4(padTable, 0x1ab606 ^ toInt(StringConstants.secondPadStart()), 0x1ab265 ^ toInt(BridgeAccessors.secondPadLength()), 0x1aa3ec ^ padKey)), seconds));
         }
      }

      return result;
   }

   public static void openUrl(String url) {
      try {
         // Exceptions are printed, not rethrown, and the finally block ends the MIDlet whether or
         // not the request succeeded.
         requestPlatform(Transformers.midlet(), url);
      } catch (Exception e) {
         LoaderAccessors.printStackTrace(e);
      } finally {
         notifyDestroy(Transformers.midlet());
      }
   }

   public static byte[] readAll(PacketBuffer packet) {
      byte[] data = null;

      try {
         // Behaves the same as readBytes: a length, then that many bytes from the packet stream,
         // or null after printing any exception.
         int length = Transformers.readLength(StringConstants.streamOf(packet));
         data = readExactly(StringConstants.streamOf(packet), length);
         return data;
      } catch (Exception e) {
         LoaderAccessors.printStackTrace(e);
         return null;
      }
   }

   private static byte[] readExactly(InputStream stream, int length) throws IOException {
      // A negative length is rejected before anything is allocated.
      if(length < 0) {
         throw new IOException();
      }

      // The buffer is capped at 4096 bytes, so a large declared length is not allocated up front;
      // a length of 0 gives an empty array without reading.
      int chunkSize = Math.min(length, 4096);
      ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
      byte[] chunk = new byte[chunkSize];
      int remaining = length;
      // read may return fewer bytes than asked, so the loop keeps going until the count is used
      // up. For length 10000 with full reads, the chunks are 4096, 4096 and 1808, and -1 before
      // then throws EOFException.
      while(remaining > 0) {
         int count = stream.read(chunk, 0, Math.min(remaining, chunk.length));
         if(count < 0) {
            throw new EOFException();
         }

         out.write(chunk, 0, count);
         remaining -= count;
      }

      return out.toByteArray();
   }

   public static String codesToText(Object table, int start, int length, int key) {
      // Returns null instead of decoding when CustomAccessors.guard() is not positive; each
      // sibling variant uses its own decoder and guard test.
      return CustomAccessors.guard() > 0 ? StaticAccessors.decodeChars((short[])table, start, length, key) : null;
   }

   public static String codesToText2(Object table, int start, int length, int key) {
      return Transformers.guard() > 0 ? StringConstants.decodeChars((short[])table, start, length, key) : null;
   }

   public static Random getRandom() {
      // Hands out the shared generator only when LoaderAccessors.guard() is negative, and
      // otherwise null, which callers pass straight to randomInt.
      return LoaderAccessors.guard() < 0?random:null;
   }

   public static int toInt(Object value) {
      // All table offsets, lengths and keys in this class are a constant XOR this result, and it
      // gives 0 when ServiceAccessors.guard() is not positive.
      return ServiceAccessors.guard() > 0 ? StaticAccessors.intOf(value) : 0;
   }

   public static String codesToText3(Object table, int start, int length, int key) {
      return StaticAccessors.guard() <= 0 ? StringDecoder.decodeChars((short[])table, start, length, key) : null;
   }

   public static boolean requestPlatform(Object midlet, Object url) {
      // In MIDP a true result means the MIDlet must exit before the request is served; openUrl
      // ignores the result and ends the MIDlet in either case.
      return Transformers.guard() > 0 ? ((MIDlet)midlet).platformRequest((String)url) : false;
   }

   public static String codesToText4(Object table, int start, int length, int key) {
      return LoaderAccessors.guard() <= 0 ? ServiceAccessors.decodeChars((short[])table, start, length, key) : null;
   }

   public static String codesToText5(Object table, int start, int length, int key) {
      return CustomAccessors.guard() > 0 ? CustomAccessors.decodeChars((short[])table, start, length, key) : null;
   }

   public static short[] getCodes() {
      // Null when BridgeAccessors.guard() is negative or after clears, and that null is then
      // passed on to the decoders.
      return BridgeAccessors.guard() >= 0?codes:null;
   }

   public static String codesToText6(Object table, int start, int length, int key) {
      return LoaderAccessors.guard() <= 0 ? BridgeAccessors.decodeChars((short[])table, start, length, key) : null;
   }

   public static void notifyDestroy(Object midlet) {
      // notifyDestroyed tells the application manager the MIDlet is now destroyed; it is skipped
      // when ServiceAccessors.guard() is not positive.
      if(ServiceAccessors.guard() > 0) {
         ((MIDlet)midlet).notifyDestroyed();
      }

   }

   public static void clears() {
      // After this, the decoding, formatting and random helpers get null from getCodes and
      // getRandom until cinitclone runs again.
      random = null;
      codes = null;
   }
}
