/*
 * Parses a chat line and, when it matches one of several command texts, updates shared static
 * settings, may start a background thread, and submits a reply built from decoded text. Each
 * command and reply text is decoded at call time from the short table through one of the
 * decodeA–decodeG wrappers. Each call's start, count and key is a constant XOR-ed with toKey of an
 * accessor value. The static block runs cinitclone to fill the table and defaults, while clears
 * resets everything to null, zero or false.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import game4.main.StringUtil;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public class chat implements Runnable {

  /**
   * Shared encoded table from which every command, separator and reply text in cmd is read by
   * slicing a start and count and applying a key.
   */
  private static short[] encodedData;

  public static AiState helper;

  public static chat instance;
  /**
   * Set by cinitclone to 37, overwritten by the npc command with the digits parsed from the typed
   * line.
   */
  public static int npcnbk;
  /**
   * Written by the session command as the inverse of StringTable.isFlagged at the time of the
   * reply.
   */
  public static boolean hsl;
  public static int socl;
  /**
   * Set to 1 by cinitclone and reset to 0 by clears; cmd never changes it.
   */
  public static int solh;
  public static int vtcl;

  public chat() {
  }

  /**
   * Builds the table and default values; the static block calls it, and calling it again after
   * clears restores the same defaults.
   */
  public static void cinitclone() {
    encodedData = new short[] { 2372, 2399, 2368, 490, 7953, 458, 2434, 2531, 2519, 2518, 2509, 2434, 2538, 6001, 2507,
        2434, 2545, 2507, 2508, 2506, 2434, 2542, 2066, 5953, 2508, 2501, 1557, 6394, 1571, 2654, 2624, 2643,
        2642, 2651, 1789, 1763, 1776, 1683, 1746, 1734, 1735, 1756, 1683, 1744, 1600, 1683, 1754, 1751, 1683,
        1759, 1619, 1673, 1683, 2603, 2600, 2601, 66, 433, 370, 292, 8123, 294, 370, 314, 8173, 294, 370, 315,
        294, 311, 319, 370, 294, 288, 317, 316, 309, 370, 314, 434, 316, 314, 370, 294, 288, 307, 316, 309,
        2130, 2141, 534, 3294, 3302, 3314, 3251, 3312, 3327, 3251, 4684, 3251, 3301, 4696, 3251, 3303, 3297,
        3198, 3241, 3030, 2949, 2970, 2961, 3030, 1375, 1371, 2713, 1493, 6964, 1517, 1465, 1521, 1397, 1527,
        1521, 1465, 1389, 1465, 1395, 2581, 2649, 5266, 2651, 905, 925, 1409, 259, 315, 303, 366, 312, 318, 366,
        8081, 366, 442, 366, 372, 1810, 1857, 1886, 1877 };

    instance = new chat();
    npcnbk = 37;
    helper = new AiState();
    vtcl = 29;
    solh = 1;
    socl = 1;
  }

  /**
   * Any exception from the underlying sleep is swallowed, so an interrupted or failed sleep simply
   * returns early with no signal to the caller.
   */
  public static void sleep(long millis) {
    try {
      StringUtil.sleep(millis);
    } catch (Exception e) {
    }
  }

  /**
   * Each decode wrapper differs only in which guard it tests and which decoder it calls. When the
   * guard test fails, the wrapper returns null without decoding. For example, decodeA needs
   * ConfigAccessor.guard() to be zero or more, while decodeC needs it to be above zero.
   */
  public static String decodeA(Object data, int start, int count, int key) {
    String result = null;
    if (ConfigAccessor.guard() >= 0) {
      result = StringUtil.decodeRange((short[])data, start, count, key);
    }

    return result;
  }

  public static String decodeB(Object data, int start, int count, int key) {
    String result = null;

    if (GameStringsKt.guard() <= 0) {
      result = StringUtil.decodeRange((short[])data, start, count, key);
    }

    return result;
  }

  public static String decodeC(Object data, int start, int count, int key) {
    String result = null;
    if (ConfigAccessor.guard() > 0) {
      result = GameStringsKt.decodeStrings((short[])data, start, count, key);
    }

    return result;
  }

  public static String decodeD(Object data, int start, int count, int key) {
    String result = null;
    if (StringUtil.guard() <= 0) {
      result = StringUtil.decodeRange((short[])data, start, count, key);
    }

    return result;
  }

  public static String decodeE(Object data, int start, int count, int key) {
    String result = null;
    if (ConfigAccessor.guard() > 0) {
      result = ConfigAccessor.decodeConfig((short[])data, start, count, key);
    }

    return result;
  }

  public static String decodeF(Object data, int start, int count, int key) {
    String result = null;
    if (StringUtil.guard() <= 0) {
      result = GameMain.decodeMain((short[])data, start, count, key);
    }

    return result;
  }

  public static String decodeG(Object data, int start, int count, int key) {
    String result = null;
    if (StaticValues.guard() > 0) {
      result = StringUtil.decodeRange((short[])data, start, count, key);
    }

    return result;
  }

  /**
   * Returns the shared table only while GameMain.guard() is positive, otherwise null. After clears
   * it is null in either case.
   */
  public static short[] getEncodedData() {
    short[] data = null;
    if (GameMain.guard() > 0) {
      data = encodedData;
    }
    return data;
  }

  /**
   * Yields 0 unless GameMain.guard() is positive. In that case an argument such as 0x1abe64 ^
   * toKey(x) reduces to 0x1abe64 itself.
   */
  public static int toKey(Object source) {
    int value = 0;
    if (GameMain.guard() > 0) {
      value = GameStringsKt.toInt(source);
    }

    return value;
  }

  /**
   * Returns true when a known command was handled, otherwise the result of the fallback match.
   */
  public final boolean cmd(String text) {
    StringBuffer letters = new StringBuffer();
    StringBuffer digits = new StringBuffer();

    // Digit runs are collected into digits, the character that ends each run goes to letters
    int index;
    // Worked example: "ab12c" gives letters "abc" and digits "12". "a1b2" gives letters "ab2" and
    // digits "12", because runs concatenate and a run reaching the end of text leaves its last
    // digit as the appended character.
    for (index = 0; index < StringUtil.length(text); ++index) {
      char current = StaticValues.charAt(text, index);
      char appended = current;

      if (current >= '0' && current <= '9') {
        char next = current;
        for (; index < StringUtil.length(text); ++index) {
          next = StaticValues.charAt(text, index);
          if (next < '0' || next > '9') {
            break;
          }

          StaticValues.appendChar(digits, next);
        }
        // After the break, index points at the ending non-digit, which the outer ++index then
        // steps past so it is not read twice.
        appended = next;
      }

      StaticValues.appendChar(letters, appended);
    }

    // The digit-stripped text goes to handleInput for every line, before and regardless of any
    // command match.
    GameMain.handleInput(StringUtil.bufferText(letters));
    int number = 0;
    // Digits from all runs are parsed as one number, and any parse exception leaves it at 0. Only
    // the npc branch uses this value.
    if (StringUtil.bufferLength(digits) > 0) {
      try {
        number = StringUtil.parseInt(StringUtil.bufferText(digits));
      } catch (Exception e) {
        number = 0;
      }
    }

    String sessionCommand = decodeG(getEncodedData(), 0x1abe64 ^ toKey(StaticValues.sessionCommandStart()), 0xdc04 ^ toKey(ValueAccessors.sessionCommandCount()), 0x1aa2b2 ^ toKey(StringUtil.sessionCommandKey()));

    String reply;
    // The session command and the notify command need an exact match. The other commands are
    // tested with matchesPattern, so their lines may carry arguments.
    if (StringTable.safeEquals(text, sessionCommand)) {
      // isFlagged selects between two reply texts, and the same flag decides hsl below.
      if (StringTable.isFlagged()) {
        reply = decodeG(getEncodedData(), 0x1ab6a5 ^ toKey(StringUtil.flaggedTextStart()), 0x1ab9e6 ^ toKey(ConfigAccessor.flaggedTextCount()), 0x1abffc ^ toKey(ConfigAccessor.flaggedTextKey()));
      } else {
        reply = decodeD(getEncodedData(), 0x1ac5f9 ^ toKey(ConfigAccessor.unflaggedTextStart()), 0x1ac607 ^ toKey(StringUtil.unflaggedTextCount()), 0x1aa148 ^ toKey(StringUtil.unflaggedTextKey()));
      }

      StringBuilder builder = new StringBuilder(ConfigAccessor.toText(reply));
      String suffix = decodeF(getEncodedData(), 0xdbe1 ^ toKey(StringTable.sessionSuffixStart()), 0x1aaf2a ^ toKey(GameMain.sessionSuffixCount()), 0xd5a5 ^ toKey(ValueAccessors.sessionCommandCount()));
      ValueAccessors.submit(StaticValues.builderToString(StringTable.appendText(builder, suffix)));
      hsl = !StringTable.isFlagged();
      return true;
    } else if (GameStringsKt.matchesPattern(text, decodeG(getEncodedData(), 0xdce6 ^ toKey(StringTable.npcCommandStart()), 0x1ac25a ^ toKey(StringUtil.npcCommandCount()), 0x1ac33c ^ toKey(GameMain.npcCommandKey())))) {
      npcnbk = number;
      ValueAccessors.submit(StaticValues.builderToString(GameStringsKt.appendValue(new StringBuilder(decodeB(getEncodedData(), 0x1abd84 ^ toKey(GameMain.npcReplyStart()), 0x1aaed0 ^ toKey(GameMain.npcReplyCount()), 0x1ab0b5 ^ toKey(GameStringsKt.npcReplyKey()))), number)));
      return true;
    } else if (StringTable.safeEquals(text, decodeB(getEncodedData(), 0x1aa82b ^ toKey(StringTable.notifyCommandStart()), 0x1ab26b ^ toKey(StringTable.notifyCommandCount()), 0x1aa11f ^ toKey(StringTable.notifyCommandKey())))) {
      // The notifier gets this instance, and its thread is started before the reply is submitted.
      ConfigAccessor.startThread(new Thread(new EntryNotifier(this)));
      ValueAccessors.submit(decodeD(getEncodedData(), 0x1aae9e ^ toKey(ValueAccessors.notifyReplyStart()), 0x1aa75b ^ toKey(StringTable.notifyReplyCount()), 0x1ac0d8 ^ toKey(StringTable.notifyReplyKey())));
      return true;
    } else if (GameStringsKt.matchesPattern(text, decodeE(getEncodedData(), 0x1aafc4 ^ toKey(StringUtil.limitCommandStart()), 0x1ac5e5 ^ toKey(StringUtil.limitCommandCount()), 0x1abb0b ^ toKey(StringTable.limitCommandKey())))) {
      // Needs at least three fields after splitting. Unlike the digit parse above, these parseInt
      // calls are outside any try, so a short or non-numeric field propagates out of cmd.
      String[] parts = StringUtil.split(text, decodeA(getEncodedData(), 0x1aab81 ^ toKey(ValueAccessors.limitSeparatorStart()), 0xdcfb ^ toKey(GameStringsKt.limitSeparatorCount()), 0xdeeb ^ toKey(GameMain.limitSeparatorKey())));
      // Field 2 goes to socl and field 1 to vtcl. The reply reports the two settingValue results
      // rather than these parsed fields.
      socl = StringUtil.parseInt(parts[2]);
      vtcl = StringUtil.parseInt(parts[1]);
      ValueAccessors.submit(StaticValues.builderToString(GameStringsKt.appendValue(StringTable.appendText(GameStringsKt.appendValue(new StringBuilder(decodeE(getEncodedData(), 0x1ab2d8 ^ toKey(GameMain.limitReplyStart()), 0x1ac5f2 ^ toKey(StringTable.limitReplyCount()), 0x1ac47b ^ toKey(StringTable.limitReplyKey()))), ConfigAccessor.settingValue()), decodeA(getEncodedData(), 0x1ab28b ^ toKey(StaticValues.limitMiddleStart()), 0x1ac966 ^ toKey(ConfigAccessor.limitMiddleCount()), 0x1abdbe ^ toKey(GameStringsKt.limitMiddleKey()))), StringUtil.settingValue())));
      return true;
    } else if (GameStringsKt.matchesPattern(text, decodeC(getEncodedData(), 0xdc88 ^ toKey(GameMain.startupCommandStart()), 0x1aba0a ^ toKey(StringUtil.startupCommandCount()), 0x1acc19 ^ toKey(GameStringsKt.startupCommandKey())))) {
      String[] parts = StringUtil.split(text, decodeG(getEncodedData(), 0x1aab09 ^ toKey(GameStringsKt.startupSeparatorStart()), 0x1aa721 ^ toKey(ValueAccessors.startupSeparatorCount()), 0x1abcf8 ^ toKey(StaticValues.startupSeparatorKey())));
      // Field 1 is stored in Config.startupValue before the task starts, and field 2 is parsed
      // separately for the task and for the reply.
      Config.startupValue = StringUtil.parseInt(parts[1]);
      ConfigAccessor.startThread(new Thread(new StartupTask(StringUtil.parseInt(parts[2]))));
      ValueAccessors.submit(StaticValues.builderToString(StringTable.appendText(GameStringsKt.appendValue(StringTable.appendText(GameStringsKt.appendValue(new StringBuilder(decodeF(getEncodedData(), 0x1ac1df ^ toKey(ConfigAccessor.startupReplyStart()), 0x1aaf94 ^ toKey(GameStringsKt.startupReplyCount()), 0x1ab7dc ^ toKey(StringUtil.startupReplyKey()))), GameStringsKt.settingValue()), decodeC(getEncodedData(), 0x1aba77 ^ toKey(GameMain.startupMiddleStart()), 0x1ab300 ^ toKey(StringUtil.startupMiddleCount()), 0x1aa28c ^ toKey(GameStringsKt.startupMiddleKey()))), StringUtil.parseInt(parts[2])), decodeF(getEncodedData(), 0x1ac1dc ^ toKey(GameStringsKt.startupSuffixStart()), 0x1ac58f ^ toKey(GameStringsKt.startupSuffixCount()), 0x1ab0b1 ^ toKey(StringUtil.startupSuffixKey())))));
      return true;
    } else if (GameStringsKt.matchesPattern(text, decodeF(getEncodedData(), 0x1ab3bf ^ toKey(StringTable.pointCommandStart()), 0x1aa7c3 ^ toKey(StaticValues.pointCommandCount()), 0x1aa4cf ^ toKey(StringUtil.pointCommandKey())))) {
      String[] parts = StringUtil.split(text, decodeD(getEncodedData(), 0x1abd6e ^ toKey(ConfigAccessor.pointSeparatorStart()), 0x1aa7fb ^ toKey(GameMain.pointSeparatorCount()), 0x1aa23b ^ toKey(StringUtil.pointSeparatorKey())));
      // Both numeric fields are parsed before the thread is built, so a bad field throws before
      // any thread starts.
      ConfigAccessor.startThread(new Thread(new PointTask(StringUtil.parseInt(parts[1]), StringUtil.parseInt(parts[2]))));
      ValueAccessors.submit(StaticValues.builderToString(GameStringsKt.appendValue(StringTable.appendText(GameStringsKt.appendValue(new StringBuilder(decodeB(getEncodedData(), 0x1aae67 ^ toKey(GameMain.pointReplyStart()), 0x1ab684 ^ toKey(StaticValues.pointReplyCount()), 0x1aaa2f ^ toKey(StringUtil.pointReplyKey()))), StringUtil.parseInt(parts[1])), decodeC(getEncodedData(), 0x1ac9b4 ^ toKey(GameStringsKt.pointMiddleStart()), 0x1ac16a ^ toKey(StringTable.pointMiddleCount()), 0x1ac27b ^ toKey(GameMain.pointMiddleKey()))), StringUtil.parseInt(parts[2]))));
      return true;
    } else {
      // Lines that match no command fall through to a match against fallbackTarget, which decides
      // the return value.
      return ValueAccessors.isMatch(StringUtil.fallbackTarget(), text);
    }
  }

  /**
   * Empty body, so running a chat instance as a Runnable has no effect.
   */
  public void run() {
  }

  /**
   * Unlike cinitclone, this also resets hsl, and it leaves npcnbk at 0 rather than its default of
   * 37.
   */
  public static void clears() {
    encodedData = null;
    npcnbk = 0;
    helper = null;
    instance = null;
    vtcl = 0;
    solh = 0;
    socl = 0;
    hsl = false;
  }

  static {
    // Registration runs before cinitclone, so the fields are still at their language defaults at
    // that point.
    Static.regClass(138);
    cinitclone();
  }
}
