/*
 * Turns encoded data back into text. decodeShorts XORs a slice of a short table with a single key
 * and reads each result as a character. decodeText reads pairs of characters as the two halves of
 * a byte, then XORs each byte with a generated key. checkValue supplies the guard value that other
 * classes compare with zero.
 */
package game.main5;

import app.ui3.GuardedAccessors;
import app.ui3.Static;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
   public static boolean enabled = true;

   static {
      Static.regClass(90);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static int checkValue() {
      // Value derived from resolveInt on a fixed string and XORed with a constant.
      return StringConstants.resolveInt("\u06e8\u06e0\u06e4") ^ 0xFFE5375C;
   }

   public static String decodeText(String text) {
      String digits = StaticValues.emptyString();
      String key = StaticValues.emptyString();

      // Over rounds 0 to 14, digits gets intToString(round) appended, and key is rebuilt from
      // itself through transform with a random-based value XORed with round.
      for(int round = 0; round < 15; ++round) {
         digits = StaticAccessors.toText(StaticAccessors.append(StaticAccessors.append(new StringBuffer(), digits), StaticAccessors.intToString(round)));
         key = StaticAccessors.toText(ConstantTable.transform(StaticAccessors.append(new StringBuffer(), key), (int)(ConstantTable.randomValue() * 10) ^ round));
      }

      ByteArrayOutputStream stream = new ByteArrayOutputStream(StaticAccessors.length(text) / 2);

      int index;
      for(index = 0; index < StaticAccessors.length(text); index += 2) {
         // Each pair of characters forms one byte: charValue of the first, looked up in digits,
         // fills the high four bits and that of the second is ORed in below.
         GuardedAccessors.writeByte(stream, StaticValues.charValue(digits, ConstantTable.charAt(text, index)) << 4 | StaticValues.charValue(digits, ConstantTable.charAt(text, index + 1)));
      }

      byte[] bytes = ArrayUtil.toByteArray(stream);
      index = bytes.length;
      int keyLength = StaticAccessors.length(key);

      // XOR each byte, last to first, with the generated key
      while(index-- > 0) {
         // index % keyLength cycles through the key; for example, with a key of length 4, byte 5
         // uses key character 1.
         bytes[index] = (byte)(bytes[index] ^ ConstantTable.charAt(key, index % keyLength));
      }

      for(index = 0; index < bytes.length; ++index) {
         StaticAccessors.length(StaticValues.emptyString());
      }

      // Bytes are turned into text with the platform default charset.
      return new String(bytes);
   }

   public static String decodeShorts(short[] table, int offset, int length, int key) {
      char[] chars = new char[length];

      for(int i = 0; i < length; ++i) {
         // Each char is the table short at offset + i XORed with key and cut to 16 bits, so length
         // chars are read starting at offset.
         chars[i] = (char)(table[offset + i] ^ key);
      }

      return new String(chars);
   }

   public static void clears() {
   }
}
