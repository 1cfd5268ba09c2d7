/*
 * Checks a submitted code against text decoded from a shared static short table and, depending on
 * the verifier's level band, maps the code to an event id that is posted through ConfigAccess.
 * Each lookup follows the same order: fetch the table with getCodeTable, derive three ints by
 * XOR-ing literals with decodeInt results, then hand them to one of the decode helpers. The table
 * is filled once by the static initializer and can be dropped by clears, so decoding depends on
 * that call order. Several gate checks on other classes decide whether each helper returns real
 * values or null and zero.
 */
package app.ui2;

import game.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class LevelVerifier extends GameObject
{
  /**
   * Shared by every instance; filled in the static initializer via cinitclone and set to null by
   * clears.
   */
  private static short[] codeTable;
  /**
   * Set only by the constructor and read back through getLevel.
   */
  private int level;

  public LevelVerifier(int level)
  {
    this.level = level;
  }

  // Picks an event id from the codes accepted for the current level range and posts it
  public final void verify(String code)
  {
    // The table is fetched again before each later check, so a clears call in between is seen on
    // the next lookup.
    short[] table = getCodeTable();
    int i = decodeInt(Constants.keyA());
    // Only codes that pass this first match reach the level checks; otherwise nothing is posted.
    if (StringTable.matches(code, decodeDisplay(table, 56355 ^ decodeInt(Constants.keyB()), 1751709 ^ decodeInt(Constants.keyC()), 1747695 ^ i)))
    {
      // -1 marks no match; j, k and m hand the current result from one level block to the next, so
      // the value from an earlier block survives unless a later block overwrites it.
      int j = -1;
      int k = j;
      // Within a block every check runs and a later match overwrites an earlier one; for example
      // at level 45 a code matching both the first and second checks ends with k = 35.
      if ((getLevel(this) >= 40) && (getLevel(this) < 50))
      {
        table = getCodeTable();
        i = decodeInt(GameConfig.keyA4());
        if (Display2.countMatches(code, decodeConstants(table, 1750662 ^ decodeInt(Config.keyA()), 56301 ^ decodeInt(Config.keyB()), 1755882 ^ i)) > 0)
          k = 34;
        table = getCodeTable();
        i = decodeInt(Display2.keyA5());
        if (Display2.countMatches(code, decodeConfig(table, 1749638 ^ decodeInt(GameConfig.keyB4()), 1748852 ^ decodeInt(StringTable.keyA2()), 1748323 ^ i)) > 0)
          k = 35;
        table = getCodeTable();
        i = decodeInt(Constants.keyD());
        if (Display2.countMatches(code, decodeConfig(table, 1750762 ^ decodeInt(StringTable.keyB2()), 1749750 ^ decodeInt(Config.keyC()), 1748069 ^ i)) > 0)
          k = 52;
        table = getCodeTable();
        i = decodeInt(Config.keyD());
        if (Display2.countMatches(code, decodeUtil(table, 1751550 ^ decodeInt(Constants.keyE()), 1746672 ^ decodeInt(StringTable.keyF2()), 1750508 ^ i)) > 0)
          k = 14;
        table = getCodeTable();
        i = decodeInt(Constants.keyF());
        if (Display2.countMatches(code, decodeUtil(table, 1750855 ^ decodeInt(Constants.keyG()), 1752644 ^ decodeInt(GameConfig.keyH4()), 1746611 ^ i)) > 0)
          k = 15;
        table = getCodeTable();
        i = decodeInt(Display2.keyJ5());
        if (Display2.countMatches(code, decodeConnection(table, 1751672 ^ decodeInt(GameConfig.keyI4()), 1754497 ^ decodeInt(ConfigAccess.keyK()), 1753969 ^ i)) > 0)
          k = 68;
        table = getCodeTable();
        i = decodeInt(StringTable.keyL2());
        if (Display2.countMatches(code, decodeDisplay(table, 1750776 ^ decodeInt(ConnectionFactory.keyM()), 1755575 ^ decodeInt(GameConfig.keyN4()), 1745668 ^ i)) > 0)
          k = 16;
      }
      // Level bands are half-open, so level 50 skips the block above and is handled by the next
      // one.
      j = k;
      int m;
      if ((getLevel(this) >= 50) && (getLevel(this) < 60))
      {
        table = getCodeTable();
        i = decodeInt(Config.keyE());
        m = j;
        if (Display2.countMatches(code, decodeDisplay(table, 1748716 ^ decodeInt(Config.keyF()), 1746766 ^ decodeInt(ConnectionFactory.keyG()), 1750834 ^ i)) > 0)
          m = 67;
        table = getCodeTable();
        i = decodeInt(Config.keyG());
        j = m;
        if (Display2.countMatches(code, decodeConnection(table, 1752630 ^ decodeInt(Config.keyH()), 1753611 ^ decodeInt(Config.keyI()), 1752512 ^ i)) > 0)
          j = 44;
      }
      m = j;
      if ((getLevel(this) >= 60) && (getLevel(this) < 70))
      {
        table = getCodeTable();
        i = decodeInt(Config.keyJ());
        m = j;
        if (Display2.countMatches(code, decodeConnection(table, 1747069 ^ decodeInt(ConnectionFactory.keyH2()), 1750770 ^ decodeInt(Config.keyK()), 1746714 ^ i)) > 0)
          m = 41;
        table = getCodeTable();
        i = decodeInt(GameConfig.keyO4());
        j = m;
        if (Display2.countMatches(code, decodeGame(table, 1748589 ^ decodeInt(Display2.keyK5()), 1752746 ^ decodeInt(Constants.keyH()), 1752951 ^ i)) > 0)
          j = 59;
        table = getCodeTable();
        i = decodeInt(Config.keyL());
        m = j;
        if (Display2.countMatches(code, decodeConnection(table, 1749749 ^ decodeInt(ConfigAccess.keyL()), 1752613 ^ decodeInt(ConnectionFactory.keyI2()), 1745153 ^ i)) > 0)
          m = 24;
        table = getCodeTable();
        i = decodeInt(GameConfig.keyP4());
        j = m;
        if (Display2.countMatches(code, decodeConfig(table, 1755421 ^ decodeInt(Constants.keyI()), 56529 ^ decodeInt(Config.keyM()), 1751136 ^ i)) > 0)
          j = 45;
      }
      m = j;
      if ((getLevel(this) >= 70) && (getLevel(this) < 80))
      {
        table = getCodeTable();
        i = decodeInt(ConnectionFactory.keyJ2());
        m = j;
        if (Display2.countMatches(code, decodeConnection(table, 1750574 ^ decodeInt(Config.keyN()), 1752748 ^ decodeInt(ConfigAccess.keyM()), 56065 ^ i)) > 0)
          m = 19;
        table = getCodeTable();
        i = decodeInt(Config.keyO());
        k = m;
        if (Display2.countMatches(code, decodeConstants(table, 56482 ^ decodeInt(ConfigAccess.keyN()), 1751735 ^ decodeInt(Display2.keyL5()), 1755914 ^ i)) > 0)
          k = 36;
        table = getCodeTable();
        i = decodeInt(ConnectionFactory.keyK2());
        j = k;
        if (Display2.countMatches(code, decodeConstants(table, 1750695 ^ decodeInt(GameConfig.keyQ4()), 1754396 ^ decodeInt(ConnectionFactory.keyL2()), 1751094 ^ i)) > 0)
          j = 54;
      }
      k = j;
      // No block covers levels 80 to 89 or below 40, so at those levels the result stays -1 and no
      // event is posted.
      if ((getLevel(this) >= 90) && (getLevel(this) < 100))
      {
        table = getCodeTable();
        i = decodeInt(Config.keyP());
        k = j;
        if (Display2.countMatches(code, decodeDisplay(table, 1752405 ^ decodeInt(StringTable.keyJ2()), 1754635 ^ decodeInt(StringTable.keyK2()), 1750366 ^ i)) > 0)
          k = 141;
      }
      j = k;
      if ((getLevel(this) >= 100) && (getLevel(this) < 110))
      {
        table = getCodeTable();
        i = decodeInt(Config.keyQ());
        j = k;
        if (Display2.countMatches(code, decodeConnection(table, 56353 ^ decodeInt(Config.keyR()), 1754541 ^ decodeInt(GameConfig.keyR4()), 54291 ^ i)) > 0)
          j = 142;
      }
      k = j;
      // Open-ended band: every level from 110 up is checked here.
      if (getLevel(this) >= 110)
      {
        table = getCodeTable();
        i = decodeInt(ConfigAccess.keyO());
        k = j;
        if (Display2.countMatches(code, decodeTable(table, 1749673 ^ decodeInt(Constants.keyL()), 1748684 ^ decodeInt(ConfigAccess.keyP()), 1754996 ^ i)) > 0)
          k = 143;
      }
      // Only a positive id is posted; the cache reset runs first, and only when an event is about
      // to be added.
      if (k > 0)
      {
        GameConfig.resetCache();
        ConfigAccess.addEvent(new Event(k));
      }
    }
  }

  @Override
  public final String toString()
  {
    short[] table = getCodeTable();
    int i = decodeInt(StringTable.keyM2());
    // The decoded text and the current level are combined through wrapBuffer and then passed to
    // formatString.
    return Constants.formatString(ConfigAccess.wrapBuffer(new StringBuffer(decodeConstants(table, 1755170 ^ decodeInt(Display2.keyM5()), 1755429 ^ decodeInt(ConnectionFactory.keyN2()), 1745841 ^ i)), getLevel(this)));
  }

  @Override
  protected final void step()
  {
  }

  /**
   * Static and takes Object, so callers must pass a LevelVerifier; any other type fails the cast
   * when limitA() is zero or less. When limitA() is positive it returns 0 without casting, which
   * puts every level check in verify out of range.
   */
  public static int getLevel(Object o)
  {
    return Constants.limitA() <= 0 ? ((LevelVerifier)o).level : 0;
  }

  /**
   * Returns the shared table only when GameConfig.checkTable() is positive; otherwise null is
   * handed to the decode helpers.
   */
  public static short[] getCodeTable()
  {
    short[] table = null;
    if (GameConfig.checkTable() > 0)
      table = codeTable;
    return table;
  }

  /**
   * Returns StringTable.readInt(o) only when ConnectionFactory.hasRecord() is positive, else 0, so
   * a failed gate leaves each XOR in verify equal to its bare literal.
   */
  public static int decodeInt(Object o) {
    int i;
    if (ConnectionFactory.hasRecord() > 0)
      i = StringTable.readInt(o);
    else
      i = 0;
    return i;
  }

  /**
   * Like every decode helper below, it casts table to short[], passes the three ints through
   * unchanged and returns null when its gate fails; only the gate and the delegate differ.
   */
  public static String decodeUtil(Object table, int offset, int length, int key)
  {
    String str = null;
    if (StringDecoder.checkC() <= 0)
      str = StringDecoder.decodeAt((short[]) table, offset, length, key);
    return str;
  }

  /**
   * Decodes only when StringTable.tableA() is negative, which is the opposite sign from most other
   * gates.
   */
  public static String decodeDisplay(Object table, int offset, int length, int key)
  {
    String str = null;
    if (StringTable.tableA() < 0)
      str = ConfigAccess.decodeAlt((short[]) table, offset, length, key);
    return str;
  }

  /**
   * Gate allows zero here, unlike decodeConnection, which needs checkA() strictly positive.
   */
  public static String decodeGame(Object table, int offset, int length, int key)
  {
    String str = null;
    if (ConfigAccess.checkA() >= 0)
      str = Config.decodeRange((short[]) table, offset, length, key);
    return str;
  }

  /**
   * Decodes whenever Display2.lengthA() is zero or more.
   */
  public static String decodeConfig(Object table, int offset, int length, int key)
  {
    String str = null;
    if (Display2.lengthA() >= 0)
      str = GameConfig.decodeSpan((short[]) table, offset, length, key);
    return str;
  }

  /**
   * Shares its gate with decodeDisplay but delegates to StringTable.decodeRange2.
   */
  public static String decodeTable(Object table, int offset, int length, int key)
  {
    String str = null;
    if (StringTable.tableA() < 0)
      str = StringTable.decodeRange2((short[]) table, offset, length, key);
    return str;
  }

  /**
   * Uses the same hasRecord gate as decodeInt, so when that gate fails the text and the derived
   * ints both fall back together.
   */
  public static String decodeConstants(Object table, int offset, int length, int key)
  {
    String str = null;
    if (ConnectionFactory.hasRecord() > 0)
      str = Constants.decodeRange((short[]) table, offset, length, key);
    return str;
  }

  /**
   * Needs ConfigAccess.checkA() strictly positive; a zero result yields null here but still
   * decodes in decodeGame.
   */
  public static String decodeConnection(Object table, int offset, int length, int key)
  {
    String str = null;
    if (ConfigAccess.checkA() > 0)
      str = ConnectionFactory.decodeSpan((short[]) table, offset, length, key);
    return str;
  }

  /**
   * Registration with the id 28 happens before the table is filled.
   */
  static
  {
    Static.regClass(28);
    cinitclone();
  }

  /**
   * Public, so calling it again replaces the table with a fresh array and undoes an earlier
   * clears.
   */
  public static void cinitclone()
  {
    codeTable = new short[] { 1473, 1533, 6962, 1531, 1461, 1505, 1533, 1391, 1461, 1156, 1398, 1461, 1517, 1504, 6960, 1505, 1461, 1533, 1532, 6994, 1531, 1461, 1505, 6964, 1532, 2488, 5643, 2247, 2184, 2272, 2253, 2250, 2241, 1331, 1306, 1301, 1308, 1371, 1334, 1310, 1298, 1289, 1300, 822, 7567, 778, 771, 836, 815, 773, 788, 788, 773, 919, 7470, 939, 930, 997, 900, 938, 942, 940, 930, 932, 941, 932, 951, 932, 2494, 2313, 2443, 2432, 2504, 2438, 2322, 2433, 2504, 2465, 2460, 2439, 1589, 1665, 1554, 1627, 1594, 1557, 1537, 1566, 1557, 3312, 3276, 3281, 3274, 3267, 3204, 3272, 3533, 3274, 3267, 3204, 3312, 3269, 3277, 3286, 3269, 1502, 1386, 1529, 1456, 1503, 1534, 1508, 1521, 1531, 1525, 1301, 6860, 1131, 1133, 1061, 1098, 1134, 1124, 1128, 1124, 3181, 3150, 3155, 3078, 3383, 3271, 3078, 3383, 4841, 3078, 3175, 3149, 3143, 3151, 2075, 2367, 2111, 2166, 2078, 2105, 2104, 2099, 2892, 5269, 2610, 2612, 2684, 2581, 2623, 2612, 2613, 2616, 2621, 2613, 1623, 1662, 1649, 1656, 1599, 1649, 1765, 1654, 1599, 1620, 1642, 1645, 1662, 1654, 1863, 1902, 2045, 1888, 1833, 1560, 6600, 1895, 1833, 1862, 1915, 1894, 1898, 1889, 1888, 3024, 5139, 2734, 2727, 2784, 2699, 2729, 2739, 2725, 2729, 2628, 5525, 2874, 2932, 2844, 2869, 2854, 2849, 2873, 2875, 2848, 2875, 2637, 2866, 5628, 2867, 2941, 2830, 2812, 2867, 2396, 5871, 2083, 2156, 2077, 2105, 5819, 707, 761, 766, 760, 688, 708, 7293, 688, 731, 761, 7249, 741, 1069, 1030, 6835, 1102, 1036, 1025, 1053, 1053, 1102 };
  }

  /**
   * After this, getCodeTable yields null until cinitclone runs again, so later verify and toString
   * calls pass a null table to the helpers.
   */
  public static void clears()
  {
    codeTable = null;
  }
}
