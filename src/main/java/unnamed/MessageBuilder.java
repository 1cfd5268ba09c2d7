/*
 * Builds and sends one message. Five strings are decoded from the shared messageTable, each
 * through a different decode helper with its own start, length and key derived from seeds. Three
 * of the strings set a value on the menu, one is passed to setText with 80 and a seed, and one is
 * turned to text through a StringBuilder and sent to the sink. Each guarded accessor yields null
 * or 0 when its check fails, and callers pass those values on unchanged.
 */
package unnamed;

import main.Crypto;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public class MessageBuilder {
   private static short[] messageTable;

   static {
      Static.regClass(111);
      cinitclone();
   }

   /**
    * The steps run in a fixed order: all decodes, then the menu value, then setText, and the send
    * comes last.
    */
   public static void buildMessage() {
      short[] textChars = getMessageTable();
      // intOf returns 0 unless GuardedAccessors' guard state is positive; in that case each
      // derived start, length or key equals its constant.
      int textKey = intOf(GameUtil.seedA());
      String text = decodeWithAccessors(textChars, 0x1ab6fd ^ intOf(ObfuscatedHelpers.seedB()), 0x1abac8 ^ intOf(StringDecoder.seedC()), 0x1ac2fa ^ textKey);
      short[] messageChars = getMessageTable();
      int messageKey = intOf(Lists.seedD());
      // If decodeWithHelpers returns null, new StringBuilder(null) throws NullPointerException,
      // and nothing here catches it.
      String message = GameUtil.toText(new StringBuilder(decodeWithHelpers(messageChars, 0x1ac98d ^ intOf(ObfuscatedHelpers.seedE()), 0x1ac9d3 ^ intOf(MathUtil.seedF()), 0x1aa1c1 ^ messageKey)));
      // The menu is fetched after the first two decodes and before the last three.
      MenuState menu = MathUtil.getMenu();
      short[] nameChars = getMessageTable();
      int nameKey = intOf(GameData.seedG());
      String name = decodeWithCrypto(nameChars, 0xdc41 ^ intOf(GameData.seedH()), 0x1ac585 ^ intOf(GameUtil.seedI()), 0x1acf22 ^ nameKey);
      short[] valueChars = getMessageTable();
      int valueKey = intOf(StringDecoder.seedJ());
      String value = decodeWithGameUtil(valueChars, 0x1aab86 ^ intOf(Lists.seedK()), 0x1aab7a ^ intOf(ObfuscatedHelpers.seedL()), 0x1ac3dc ^ valueKey);
      short[] extraChars = getMessageTable();
      int extraKey = intOf(GuardedAccessors.seedM());
      // The fifth string is decoded inline as the last argument, after name and value have been
      // decoded.
      MathUtil.setValue(menu, name, value, decodeWithLists(extraChars, 0x1ac124 ^ intOf(GuardedAccessors.startSeed()), 0x1ab79b ^ intOf(GameUtil.seedO()), 0x1ab9cf ^ extraKey));
      // The first decoded text is only used here.
      MathUtil.setText(text, 80, ObfuscatedHelpers.seedP());
      MathUtil.send(StringDecoder.getSink(), message);
   }

   public static void cinitclone() {
      // All five decodes read this one table, each over its own range given by start and length.
      messageTable = new short[]{975, 1015, 1014, 885, 1009, 959, 1021, 7484, 1009, 959, 654, 559, 7548, 1020, 959, 1020, 1015, 1014, 1022, 959, 1004, 7460, 959, 1001, 895, 959, 1019, 1008, 1000, 1009, 1011, 1008, 1022, 1019, 959, 1003, 7486, 1014, 959, 968, 1022, 1007, 977, 989, 980, 945, 975, 973, 976, 945, 959, 959, 655, 668, 1009, 1016, 959, 1012, 882, 959, 1012, 885, 1009, 1015, 959, 966, 1008, 1002, 1003, 1002, 1021, 1018, 933, 959, 980, 1014, 885, 1009, 959, 972, 1003, 1022, 1005, 959, 654, 7516, 959, 7544, 1009, 1016, 959, 1015, 7494, 959, 1010, 883, 1009, 1015, 959, 1009, 1015, 886, 959, 958, 958, 1742, 1768, 1791, 1774, 1790, 1775, 1780, 1791, 1784, 1725, 1732, 1778, 1768, 1769, 1768, 1791, 1784, 1703, 1725, 1750, 1780, 1655, 1779, 1725, 1742, 1769, 1788, 1775, 1713, 1725, 1737, 1781, 1788, 1779, 1782, 1725, 1764, 1778, 1768, 1725, 1771, 1784, 1775, 1764, 1725, 1776, 1768, 1790, 1781, 1922, 1827, 1959, 1953, 2025, 1981, 1953, 6518, 2025, 1966, 1952, 6418, 1952, 2903, 2930, 2939, 2943, 2936, 1927, 1930, 2042, 1986, 1987, 1856, 1988, 1930, 1992, 6409, 1988, 1930, 1723, 1562, 6473, 1993, 1930, 1993, 1986, 1987, 1995, 1930, 2009, 6417, 1930, 2012, 1866, 1930, 1998, 1989, 2013, 1988, 1990, 1989, 1995, 1998, 1930, 2014, 6411, 1987, 1930, 2045, 1995, 2010, 2020, 2024, 2017, 1924, 2042, 2040, 2021, 1924, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1927, 1930, 1722, 1705, 1988, 1997, 1930, 1985, 1863, 1930, 1985, 1856, 1988, 1986, 1930, 2035, 1989, 2015, 2014, 2015, 1992, 1999, 1936, 1930, 2017, 1987, 1856, 1988, 1930, 2041, 2014, 1995, 2008, 1930, 1723, 6505, 1930, 6477, 1988, 1997, 1930, 1986, 6515, 1930, 1991, 1862, 1988, 1986, 1930, 1988, 1986, 1859, 1930, 1931, 1931};
   }

   // The accessors below only answer while the guard state allows it.
   public static String decodeWithHelpers(Object table, int start, int length, int key) {
      String text;
      if (MathUtil.guardState() >= 0) {
         text = ObfuscatedHelpers.decodeLeft((short[]) table, start, length, key);
      } else {
         text = null;
      }
      return text;
   }

   /**
    * Decodes through GameUtil.decodeMiddle only while Lists' guard state is zero or more.
    */
   public static String decodeWithGameUtil(Object table, int start, int length, int key) {
      String text;
      if (Lists.guardState() >= 0) {
         text = GameUtil.decodeMiddle((short[]) table, start, length, key);
      } else {
         text = null;
      }
      return text;
   }

   public static int intOf(Object value) {
      int result;
      if (GuardedAccessors.guardState() > 0) {
         result = ObfuscatedHelpers.toInt(value);
      } else {
         result = 0;
      }
      return result;
   }

   /**
    * Each of the five reads calls this again, so every read sees the guard state at its own
    * moment.
    */
   public static short[] getMessageTable() {
      short[] table;
      if (GameData.guardState() < 0) {
         table = messageTable;
      } else {
         table = null;
      }
      return table;
   }

   /**
    * This check is the reverse of the others: it passes when Crypto's guard state is zero or less.
    */
   public static String decodeWithLists(Object table, int start, int length, int key) {
      String text;
      if (Crypto.guardState() <= 0) {
         text = Lists.decode((short[]) table, start, length, key);
      } else {
         text = null;
      }
      return text;
   }

   /**
    * Decodes through Crypto.decodeRaw, gated on MathUtil's guard state like decodeWithHelpers.
    */
   public static String decodeWithCrypto(Object table, int start, int length, int key) {
      String text;
      if (MathUtil.guardState() >= 0) {
         text = Crypto.decodeRaw((short[]) table, start, length, key);
      } else {
         text = null;
      }
      return text;
   }

   /**
    * Decodes through GuardedAccessors.decode while its guard state is zero or more.
    */
   public static String decodeWithAccessors(Object table, int start, int length, int key) {
      String text;
      if (GuardedAccessors.guardState() >= 0) {
         text = GuardedAccessors.decode((short[]) table, start, length, key);
      } else {
         text = null;
      }
      return text;
   }

   /**
    * After this, buildMessage would pass null tables to the decoders until cinitclone runs again.
    */
   public static void clears() {
      messageTable = null;
   }
}
