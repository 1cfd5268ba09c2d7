/*
 * sendMessage decodes five strings from one shared short table. For each, it builds three keys by
 * XORing a safeInt result with a constant. Three of the strings are shown on the panel from
 * ValueAccessors, one becomes a row set with 80 and keyV, and one is dispatched to the StringTable
 * sink last. Each decode helper routes to a different decodeChars and returns null when its mode
 * check fails, and getTable and safeInt likewise fall back to null and 0. The table comes from
 * cinitclone; after clears, sendMessage decodes from null.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public class MessageSender
{
  /**
   * All five decodes in sendMessage read this same array; only the key triples passed with it
   * differ.
   */
  private static short[] table;
  
  static
  {
    Static.regClass(111);
    cinitclone();
  }
  
  public static void cinitclone()
  {
    table = new short[] { 975, 1015, 1014, 885, 1009, 959, 1021, 7484, 1009, 959, 654, 559, 7548, 1020, 959, 1020,
        1015, 1014, 1022, 959, 1004, 7460, 959, 1001, 895, 959, 1019, 1008, 1000, 1009, 1011, 1008, 1022, 1019,
        959, 1003, 7486, 1014, 959, 968, 1022, 1007, 977, 989, 980, 945, 975, 973, 976, 945, 959, 959, 655, 668,
        1009, 1016, 959, 1012, 882, 959, 1012, 885, 1009, 1015, 959, 966, 1008, 1002, 1003, 1002, 1021, 1018,
        933, 959, 980, 1014, 885, 1009, 959, 972, 1003, 1022, 1005, 959, 654, 7516, 959, 7544, 1009, 1016, 959,
        1015, 7494, 959, 1010, 883, 1009, 1015, 959, 1009, 1015, 886, 959, 958, 958, 1742, 1768, 1791, 1774,
        1790, 1775, 1780, 1791, 1784, 1725, 1732, 1778, 1768, 1769, 1768, 1791, 1784, 1703, 1725, 1750, 1780,
        1655, 1779, 1725, 1742, 1769, 1788, 1775, 1713, 1725, 1737, 1781, 1788, 1779, 1782, 1725, 1764, 1778,
        1768, 1725, 1771, 1784, 1775, 1764, 1725, 1776, 1768, 1790, 1781, 1922, 1827, 1959, 1953, 2025, 1981,
        1953, 6518, 2025, 1966, 1952, 6418, 1952, 2903, 2930, 2939, 2943, 2936, 1927, 1930, 2042, 1986, 1987,
        1856, 1988, 1930, 1992, 6409, 1988, 1930, 1723, 1562, 6473, 1993, 1930, 1993, 1986, 1987, 1995, 1930,
        2009, 6417, 1930, 2012, 1866, 1930, 1998, 1989, 2013, 1988, 1990, 1989, 1995, 1998, 1930, 2014, 6411,
        1987, 1930, 2045, 1995, 2010, 2020, 2024, 2017, 1924, 2042, 2040, 2021, 1924, 1930, 1930, 1930, 1930,
        1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930,
        1930, 1930, 1930, 1930, 1930, 1930, 1930, 1927, 1930, 1722, 1705, 1988, 1997, 1930, 1985, 1863, 1930,
        1985, 1856, 1988, 1986, 1930, 2035, 1989, 2015, 2014, 2015, 1992, 1999, 1936, 1930, 2017, 1987, 1856,
        1988, 1930, 2041, 2014, 1995, 2008, 1930, 1723, 6505, 1930, 6477, 1988, 1997, 1930, 1986, 6515, 1930,
        1991, 1862, 1988, 1986, 1930, 1988, 1986, 1859, 1930, 1931, 1931 };
  }
  
  public static void sendMessage()
  {
    short[] tab = getTable();
    int key = safeInt(StaticValues.keyC());
    // The key from keyC is used as the third key, after XOR with its constant.
    String rowText = decodeWithConfig(tab, safeInt(GameStringsKt.keyD()) ^ 0x1AB6FD, safeInt(StringTable.keyE()) ^ 0x1ABAC8, 0x1AC2FA ^ key);
    short[] tab1 = getTable();
    int key1 = safeInt(GameMain.keyF());
    // The decoded text is wrapped in a StringBuilder and passed through StaticValues.builderToString before
    // dispatch.
    String message = StaticValues.builderToString(new StringBuilder(decodeWithStrings(tab1, safeInt(GameStringsKt.keyG()) ^ 0x1AC98D, safeInt(ValueAccessors.keyH()) ^ 0x1AC9D3, 0x1AA1C1 ^ key1)));
    ItemNavigator panel = ValueAccessors.getPanel();
    short[] tab2 = getTable();
    int key2 = safeInt(GameState.keyI());
    String panelFirst = decodeWithDecoder(tab2, safeInt(GameState.keyJ()) ^ 0xDC41, safeInt(StaticValues.keyK()) ^ 0x1AC585, 0x1ACF22 ^ key2);
    short[] tab3 = getTable();
    int key3 = safeInt(StringTable.keyN());
    String panelSecond = decodeWithValues(tab3, safeInt(GameMain.keyL()) ^ 0x1AAB86, safeInt(GameStringsKt.keyM()) ^ 0x1AAB7A, 0x1AC3DC ^ key3);
    short[] tab4 = getTable();
    int key4 = safeInt(ConfigAccessor.keyP());
    // The panel receives panelFirst, panelSecond and the fourth decoded string, in that order.
    ValueAccessors.showText(panel, panelFirst, panelSecond, decodeWithMain(tab4, safeInt(ConfigAccessor.keyO()) ^ 0x1AC124, safeInt(StaticValues.keyQ()) ^ 0x1AB79B, 0x1AB9CF ^ key4));
    // The row is set only after the panel text has been shown.
    ValueAccessors.setRow(rowText, 80, GameStringsKt.keyV());
    // Dispatch comes last, after the panel and row updates.
    ValueAccessors.dispatch(StringTable.getSink(), message);
  }
  
  public static String decodeWithStrings(Object data, int key1, int key2, int key3)
  {
    // Same body as decodeWithDecoder: GameStringsKt.decodeChars, gated on readA being
    // non-negative.
    return ValueAccessors.readA() >= 0 ? GameStringsKt.decodeChars((short[])data, key1, key2, key3) : null;
  }
  
  public static String decodeWithValues(Object data, int key1, int key2, int key3)
  {
    return GameMain.modeB() >= 0 ? StaticValues.decodeChars((short[])data, key1, key2, key3) : null;
  }
  
  public static int safeInt(Object o)
  {
    // When modeE is 0 or below, every key collapses to its constant, so the first key becomes just
    // 0x1AC2FA.
    return ConfigAccessor.modeE() <= 0 ? 0 : GameStringsKt.toInt(o);
  }
  
  public static short[] getTable()
  {
    // Gives the table only while modeD is negative.
    return GameState.modeD() < 0 ? table : null;
  }
  
  public static String decodeWithMain(Object data, int key1, int key2, int key3)
  {
    return StringDecoder.modeF() <= 0 ? GameMain.decodeChars((short[])data, key1, key2, key3) : null;
  }
  
  public static String decodeWithDecoder(Object data, int key1, int key2, int key3)
  {
    return ValueAccessors.readA() >= 0 ? GameStringsKt.decodeChars((short[])data, key1, key2, key3) : null;
  }
  
  public static String decodeWithConfig(Object data, int key1, int key2, int key3)
  {
    // The gate here is modeE >= 0, but safeInt needs modeE > 0. At modeE = 0, decoding still runs,
    // but with keys that are just the constants.
    return ConfigAccessor.modeE() >= 0 ? ConfigAccessor.decodeChars((short[])data, key1, key2, key3) : null;
  }
  
  public static void clears()
  {
    table = null;
  }
}
