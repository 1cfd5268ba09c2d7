/*
 * Holds three static values set once at class load: sv and ten come from decoding the shared
 * shortData table with keys built by XORing constants into toInt results, and pr is a fixed
 * number. Each helper returns null or 0 when its gate check fails, so sv or ten can end up null.
 */
package game3;

import game.main3.Accessors;
import game.main3.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public class GameStrings {
   public static String sv;
   public static int pr;
   public static String ten;
   private static short[] shortData;

   static {
      // Registration runs before cinitclone, so the class is registered before any decoding
      // happens.
      Static.regClass(137);
      cinitclone();
   }

   public static void cinitclone() {
      shortData = new short[]{1056, 1061, 1077, 1063, 1063, 1149, 1063, 1074, 1086, 1080, 1081, 1087, 1087, 1149, 1072, 1084, 1086, 547, 574, 546, 562, 555, 569, 569};
      sv = decodeConnection(shortDataIfReady(), (0x1aaf7a ^ toInt(Accessors.getKeyB())), (0x1aae9b ^ toInt(ArrayUtil.getKeyC())), (0x1aaf10 ^ toInt(StringTable.getKeyA())));
      ten = decodeValues(shortDataIfReady(), (0x1ab694 ^ toInt(StringPool.getKeyE())), (0x1aaba7 ^ toInt(ConnectionFactory.getKeyF())), (0x1abc32 ^ toInt(StringTable.getKeyD())));
      pr = 14444;
   }

   /**
    * Returns 0 without reading o when ConnectionFactory.available() is not positive, which leaves
    * the XORed key argument equal to its bare constant.
    */
   public static int toInt(Object o) {
      int n = 0;
      if (ConnectionFactory.available() > 0) {
         n = FieldReader.asInt(o);
      }
      return n;
   }

   public static short[] shortDataIfReady() {
      short[] obj = null;
      if (Accessors.status() < 0) {
         obj = shortData;
      }
      return obj;
   }

   public static String decodeConnection(Object o, int n, int n2, int n3) {
      String obj = null;
      if (ConnectionFactory.available() > 0) {
         obj = ConnectionFactory.decodeString((short[]) o, n, n2, n3);
      }
      return obj;
   }

   public static String decodeValues(Object o, int n, int n2, int n3) {
      String obj = null;
      if (ValueLookup.available() > 0) {
         obj = ValueLookup.decodeString((short[]) o, n, n2, n3);
      }
      return obj;
   }

   /**
    * Resets every static to its default; sv and ten stay null until cinitclone runs again.
    */
   public static void clears() {
      pr = 0;
      shortData = null;
      sv = null;
      ten = null;
   }
}
