/*
 * Keeps one shared, static list of Item5 entries and builds display text from it. It supports
 * lookup by name or code, replace-or-append and remove-by-code edits, a rotating cursor that steps
 * to the next item and describes it, and report writers that push lines through
 * ArrayUtil2.putString. All list access goes through getItems. Every fixed piece of text comes at
 * run time from a decode helper, given the short table and three ints, each built as keyOf(...)
 * XOR a constant. The static initializer fills the table and list at class load; after clears,
 * getTable and getItems yield null until initTables runs again.
 */
package game5;

import game.main4.ArrayUtil;
import game.main4.ArrayUtil2;
import game.main4.Audio;
import game.main4.Config;
import game.main4.DisplayInfo;
import game.main4.MathUtil2;
import game.main4.StringUtil;

/**
 * Every member is static, so the class holds one registry-wide state rather than per-instance
 * data.
 */
public final class ItemRegistry {
  /**
   * Shared list of Item5 entries; methods reach it through getItems rather than this field, and
   * replaceItem and removeById are the only methods here that change its contents.
   */
  private static ItemList items;
  /**
   * Position used by nextDescription when rotating through items; initTables sets it to -1, which
   * lies outside any index range, and clears sets it to 0.
   */
  public static int cursor;
  /**
   * Short table passed, through getTable, as the first argument to every decode helper.
   */
  private static short[] table;
  static {
    // Runs once when the class loads: registration first, then initTables creates the table and an
    // empty list.
    Static.regClass(29);
    initTables();
  }
  /**
   * Public, so callers can reset the registry: it replaces the table, starts an empty list and
   * puts the cursor at -1, discarding any items added before.
   */
  public static void initTables() {
    // Every decoded text in the class depends on these values together with the int triples at the
    // call sites, so editing one without the other changes the output.
    table = new short[]{657, 671, 2171, 2098, 2111, 2171, 2343, 2335, 2315, 2378, 2633, 2573, 2282, 2215, 2219, 2226, 2282, 2624, 2787, 2668, 2594, 1841, 1909, 1839, 1890, 1894, 1889, 1839, 3009, 2492, 2558, 2429, 2546, 2492, 2885, 2784, 2731, 3005, 3070, 2940, 3060, 2993, 3005, 3056, 3048, 3068, 3005, 2842, 2897, 896, 963, 961, 969, 908, 896, 973, 981, 961, 896, 962, 833, 974, 896, 976, 973, 2655, 2750, 2812, 2687, 2800, 2750, 590, 623, 548, 921, 986, 856, 976, 917, 921, 980, 972, 984, 921, 969, 980, 1159, 1777, 1724, 1700, 1712, 1777, 1384, 3011, 2952, 2226, 2289, 2163, 2299, 2238, 2226, 2288, 2163, 2300, 2226, 2274, 2303, 2226, 2298, 2301, 5669, 2289, 2226, 2293, 2294, 2293, 2296, 2214, 2236, 1752, 1894, 1828, 1959, 1832, 1916, 1894, 1373, 1305, 2881, 3011, 2891, 2830, 2818, 2895, 2903, 2883, 2840, 2818, 3046, 2978, 861, 798, 924, 788, 851, 861, 830, 911, 787, 861, 3158, 3093, 3223, 3103, 3160, 2877, 2864, 2926, 2932, 2221, 2624, 2562, 2689, 2574, 2650, 2624, 1623, 1555, 1292, 1422, 1286, 1345, 1359, 1324, 1437, 1281, 1359, 781, 846, 972, 836, 771, 2015, 2002, 1932, 1942, 2095, 1269, 1208, 1184, 1204, 1263, 1269, 2753, 2693, 412, 479, 349, 469, 402, 412, 511, 334, 466, 412, 465, 457, 477, 390, 412, 468, 473, 233, 7994, 473, 404, 396, 408, 473, 401, 281, 407, 414, 473, 410, 401, 408, 397, 473, 411, 396, 384, 473, 400, 413, 399, 393, 473, 394, 406, 405, 414, 473, 401, 406, 8014, 410, 473, 404, 396, 408, 473, 394, 406, 405, 414, 473, 400, 413, 399, 393, 2050, 2050, 2050, 2050, 2050, 2164, 2118, 2050, 2127, 2135, 2115, 2050, 2067, 2064, 2050, 2016, 2016, 2016, 2016, 2016, 1955, 1960, 1953, 1972, 2016, 1965, 1973, 1953, 2016, 2033, 2034, 2016, 2229, 2301, 2298, 5666, 2294, 2229, 2295, 2272, 2284, 2229, 2263, 2246, 2245, 3173, 3176, 3416, 4747, 3176, 3114, 3241, 3110, 3176, 3104, 3240, 3110, 3119, 3176, 3115, 3104, 3113, 3132, 3176, 3131, 3117, 3108, 3108, 3176, 3104, 3111, 4863, 3115, 3176, 3119, 3105, 3113, 3111, 3176, 3116, 4739, 3115, 3104, 1104, 1117, 1389, 6846, 1117, 1081, 1042, 1043, 1052, 1033, 1048, 1117, 1054, 1045, 1052, 1033, 1117, 1049, 1042, 1043, 1052, 1033, 1048, 1107, 1117, 1065, 1045, 1052, 1043, 1046, 3075, 3086, 3390, 4845, 3086, 3139, 3163, 3151, 3086, 3142, 3278, 3136, 3145, 3086, 3149, 3142, 3151, 3162, 3086, 3148, 3163, 3159, 3086, 3143, 3146, 3160, 3166, 3103, 3086, 3165, 3137, 3138, 3145, 3103, 3086, 3143, 3146, 3160, 3166, 3100, 3086, 3165, 3137, 3138, 3145, 3100, 3072, 3072, 3072, 3072, 3086, 3142, 3137, 4761, 3149, 3086, 3139, 3163, 3151, 3086, 3165, 3137, 3138, 3145, 3103, 3086, 3143, 3146, 3160, 3166, 3103, 3086, 3165, 3137, 3138, 3145, 3100, 3086, 3143, 3146, 3160, 3166, 3100, 3072, 3072, 3072, 1002, 1002, 1002, 1002, 1002, 924, 942, 1002, 935, 959, 939, 1002, 1023, 1002, 2025, 2044, 2025, 2666, 2666, 2666, 2666, 2666, 2601, 2594, 2603, 2622, 2666, 2599, 2623, 2603, 2666, 2687, 2666, 2189, 2200, 2189, 492, 420, 419, 8059, 431, 492, 430, 441, 437, 492, 2310, 2323, 2310, 1473, 1492};
    items = new ItemList();
    cursor = -1;
  }
  /**
   * Builds a fresh list of text lines, one group per item in list order: a main line, then up to
   * two extra lines; the shared list is only read. With three items where only the second has
   * statusOf above 0, the result has four lines.
   */
  public static ItemList buildList() {
    ItemList itemList;
    itemList = new ItemList();
    // The size is re-read through getItems on every pass; the loop itself never changes the shared
    // list.
    for (int i = 0; i < Audio.size(getItems()); i++) {
      Item5 item5 = (Item5) DisplayInfo.itemAt(getItems(), i);
      // Each main line starts with the item's position as text from ConnectionFactory.indexText.
      StringBuffer stringBuffer = new StringBuffer(ConnectionFactory.indexText(i));
      // The text this helper produces depends on the helper, the table and the triple, where each
      // int is keyOf of a key call XOR-ed with a constant.
      stringBuffer = StringUtil.append(stringBuffer, decodeA(getTable(), (keyOf(Audio.keyA())) ^ (0x1ab648), (keyOf(ArrayUtil2.keyB())) ^ (0x1ac224), (keyOf(Config.keyA())) ^ (0x1ab03a)));
      // Main line order is index, converted code, then describe(item5), with decoded separators
      // between them.
      stringBuffer = StringUtil.append(stringBuffer, ConnectionFactory.toText(DisplayInfo.getCode(item5)));
      stringBuffer = StringUtil.append(stringBuffer, decodeC(getTable(), (keyOf(ArrayUtil2.keyC())) ^ (0x1ab264), (keyOf(StringUtil.keyD())) ^ (0x1abda3), (keyOf(StringUtil.keyC())) ^ (0x1aafa3)));
      stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(item5));
      StringUtil.appendItem(itemList, StringUtil.toText(stringBuffer));
      // Extra line only for a positive statusOf; zero or negative adds nothing. It carries
      // itemSuffix, statusOf and suffix, each added with ArrayUtil2.wrap.
      if (Config.statusOf(item5) > 0) {
        StringBuffer stringBuffer1 = new StringBuffer(decodeD(getTable(), (keyOf(DisplayInfo.keyD())) ^ (0x1aa745), (keyOf(StringUtil.keyE())) ^ (0x1ac963), (keyOf(MathUtil2.keyA())) ^ (0x1aa7e0)));
        stringBuffer1 = ArrayUtil2.wrap(stringBuffer1, Audio.itemSuffix(item5));
        stringBuffer1 = StringUtil.append(stringBuffer1, decodeC(getTable(), (keyOf(MathUtil2.keyD())) ^ (0x1ac8c5), (keyOf(StringUtil.keyG())) ^ (0x1aaf7f), (keyOf(StringUtil.keyF())) ^ (0x1acfe8)));
        stringBuffer1 = ArrayUtil2.wrap(stringBuffer1, Config.statusOf(item5));
        stringBuffer1 = StringUtil.append(stringBuffer1, decodeC(getTable(), (keyOf(Audio.keyB())) ^ (0x1ac927), (keyOf(Audio.keyC())) ^ (0x1ac90a), (keyOf(ConnectionFactory.keyB())) ^ (0x1ab28d)));
        stringBuffer1 = ArrayUtil2.wrap(stringBuffer1, Audio.suffix(item5));
        StringUtil.appendItem(itemList, StringUtil.toText(stringBuffer1));
      }
      // A second extra line for a positive hasFlag result, holding textOf, the hasFlag value
      // itself and ArrayUtil2.toText of the item.
      if (ConnectionFactory.hasFlag(item5) > 0) {
        StringBuffer stringBuffer1 = new StringBuffer(decodeA(getTable(), (keyOf(DisplayInfo.keyE())) ^ (0x1aa771), (keyOf(ArrayUtil2.keyE())) ^ (0x1ac58c), (keyOf(ConnectionFactory.keyC())) ^ (0x1ac384)));
        stringBuffer1 = ArrayUtil2.wrap(stringBuffer1, StringUtil.textOf(item5));
        stringBuffer1 = StringUtil.append(stringBuffer1, decodeA(getTable(), (keyOf(Config.keyC())) ^ (0x1ac214), (keyOf(ArrayUtil2.keyY())) ^ (0x1aaefd), (keyOf(Config.keyB())) ^ (0x1ab15e)));
        stringBuffer1 = ArrayUtil2.wrap(stringBuffer1, ConnectionFactory.hasFlag(item5));
        stringBuffer1 = StringUtil.append(stringBuffer1, decodeB(getTable(), (keyOf(Config.keyD())) ^ (0xdcd7), (keyOf(Config.keyE())) ^ (0x1aa81b), (keyOf(StringUtil.keyH())) ^ (0x1ab149)));
        stringBuffer1 = ArrayUtil2.wrap(stringBuffer1, ArrayUtil2.toText(item5));
        StringUtil.appendItem(itemList, StringUtil.toText(stringBuffer1));
      }
    }
    return itemList;
  }
  /**
   * Linear scan in list order that returns the first item whose describe text matches per
   * Config.nameEquals; returns null when none match, including for an empty list.
   */
  public static Item5 findByName(String string) {
    for (int i = 0; i < Audio.size(getItems()); i++) {
      Item5 item5 = (Item5) DisplayInfo.itemAt(getItems(), i);
      if (!Config.nameEquals(DisplayInfo.describe(item5), string)) {
        continue;
      }
      return item5;
    }
    return null;
  }
  /**
   * Same scan as findByName but compares the item's code, converted by StringUtil.toCode, with s;
   * the first match wins, so a later item with the same code is never returned.
   */
  public static Item5 findById(short s) {
    for (int i = 0; i < Audio.size(getItems()); i++) {
      Item5 item5 = (Item5) DisplayInfo.itemAt(getItems(), i);
      if (StringUtil.toCode(DisplayInfo.getCode(item5)) != s) {
        continue;
      }
      return item5;
    }
    return null;
  }
  /**
   * Removes the first item whose code equals the code of category, both compared through
   * StringUtil.toCode; if none matches, the list is left unchanged.
   */
  public static void removeById(Category category) {
    for (int i = 0; i < Audio.size(getItems()); i++) {
      if (StringUtil.toCode(DisplayInfo.getCode((Item5) DisplayInfo.itemAt(getItems(), i))) != StringUtil.toCode(category)) {
        continue;
      }
      Config.removeAt(getItems(), i);
      // Stopping here limits each call to one removal; further entries with the same code stay in
      // the list.
      break;
    }
  }
  /**
   * Gets a replacement from ConnectionFactory.findEntry, and a null result means no change.
   * Otherwise the first item whose code equals category's code is overwritten at its position, and
   * if no such item exists the new one is appended at the end.
   */
  public static void replaceItem(Category category, String string) {
    Item5 item5 = ConnectionFactory.findEntry(category, string);
    if (item5 != null) {
      for (int i = 0; i < Audio.size(getItems()); i++) {
        if (StringUtil.toCode(DisplayInfo.getCode((Item5) DisplayInfo.itemAt(getItems(), i))) != StringUtil.toCode(category)) {
          continue;
        }
        // Returning right after the first overwrite means the append below runs only when no entry
        // matched.
        MathUtil2.setAt(getItems(), item5, i);
        return;
      }
      StringUtil.appendItem(getItems(), item5);
    }
  }
  /**
   * Steps the cursor forward with wrap-around and describes the first item it lands on that is
   * walkable or flagged, using one of three text layouts. Walkable and flagged items get the
   * longest layout, walkable-only a shorter one, and flagged-only the layout after the loop. An
   * empty list, or a full lap that finds neither, returns emptyText.
   */
  public static String nextDescription() {
    boolean isWalkable;
    boolean isFlagged;
    Item5 item5;
    // Checked first so the modulo by size below never divides by zero.
    if (Audio.size(getItems()) == 0) {
      return DisplayInfo.emptyText();
    }
    // A cursor value outside 0..size-1, for example -1, sets the field to 0 before the start
    // position n is read.
    if ((ArrayUtil2.cursorValue() < Audio.size(getItems())) && (ArrayUtil2.cursorValue() >= 0)) {
    } else {
      cursor = 0;
    }
    int n;
    // n marks where the search began; the lap test further down compares against it.
    n = ArrayUtil2.cursorValue();
    while (true) {
      // Moves first, then tests. With 3 items and a cursor value of 2, the next index is (2 + 1) %
      // 3 = 0.
      cursor = (ArrayUtil2.cursorValue() + 1) % Audio.size(getItems());
      item5 = (Item5) DisplayInfo.itemAt(getItems(), cursor);
      isWalkable = Audio.isWalkable(item5);
      isFlagged = Config.isFlagged(item5);
      // A walkable item always returns from inside this branch, and the flagged test only picks
      // which of two layouts it gets.
      if (isWalkable) {
        if (isFlagged) {
          // Layout for items both walkable and flagged: Audio.prefix text, describe, textOf,
          // hasFlag, itemSuffix and statusOf, with decoded separators.
          StringBuffer stringBuffer = new StringBuffer(decodeB(getTable(), (keyOf(DisplayInfo.keyF())) ^ (0xdc62), (keyOf(Audio.keyD())) ^ (0x1ab625), (keyOf(DisplayInfo.keyG())) ^ (0x1acae9)));
          stringBuffer = StringUtil.append(stringBuffer, Audio.prefix(Config.keyF()));
          stringBuffer = StringUtil.append(stringBuffer, decodeE(getTable(), (keyOf(DisplayInfo.keyH())) ^ (0x1abdd8), (keyOf(Config.keyG())) ^ (0xdc1a), (keyOf(StringUtil.keyI())) ^ (0x1ac07f)));
          stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(item5));
          stringBuffer = StringUtil.append(stringBuffer, decodeG(getTable(), (keyOf(Config.keyH())) ^ (0x1ac240), (keyOf(MathUtil2.keyG())) ^ (0x1aaea7), (keyOf(MathUtil2.keyF())) ^ (0x1abc67)));
          stringBuffer = ArrayUtil2.wrap(stringBuffer, StringUtil.textOf(item5));
          stringBuffer = StringUtil.append(stringBuffer, decodeC(getTable(), (keyOf(ArrayUtil2.keyF())) ^ (0x1ac9e4), (keyOf(ArrayUtil2.keyG())) ^ (0xdca1), (keyOf(ConnectionFactory.keyD())) ^ (0x1accad)));
          stringBuffer = ArrayUtil2.wrap(stringBuffer, ConnectionFactory.hasFlag(item5));
          stringBuffer = StringUtil.append(stringBuffer, decodeA(getTable(), (keyOf(MathUtil2.keyH())) ^ (0x1aaf3b), (keyOf(Audio.keyE())) ^ (0x1aaece), (keyOf(DisplayInfo.keyI())) ^ (0x1ac23a)));
          stringBuffer = ArrayUtil2.wrap(stringBuffer, Audio.itemSuffix(item5));
          stringBuffer = StringUtil.append(stringBuffer, decodeC(getTable(), (keyOf(ConnectionFactory.keyE())) ^ (0x1aae87), (keyOf(ConnectionFactory.keyF())) ^ (0x1aba44), (keyOf(StringUtil.keyJ())) ^ (0x1ace94)));
          stringBuffer = ArrayUtil2.wrap(stringBuffer, Config.statusOf(item5));
          return StringUtil.toText(StringUtil.append(stringBuffer, decodeG(getTable(), (keyOf(ArrayUtil2.keyH())) ^ (0x1ab68f), (keyOf(Config.keyJ())) ^ (0x1aa72d), (keyOf(MathUtil2.keyI())) ^ (0x1aad02))));
        }
        // Walkable but not flagged: same start as above, but it ends after the hasFlag value,
        // without itemSuffix or statusOf.
        StringBuffer stringBuffer = new StringBuffer(decodeE(getTable(), (keyOf(ArrayUtil2.keyI())) ^ (0x1abd8a), (keyOf(MathUtil2.keyJ())) ^ (0x1abe83), (keyOf(Config.keyK())) ^ (0x1abcbb)));
        stringBuffer = StringUtil.append(stringBuffer, Audio.prefix(Config.keyF()));
        stringBuffer = StringUtil.append(stringBuffer, decodeE(getTable(), (keyOf(MathUtil2.keyL())) ^ (0xdc21), (keyOf(DisplayInfo.keyJ())) ^ (0x1aaacd), (keyOf(MathUtil2.keyK())) ^ (0x1ac277)));
        stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeE(getTable(), (keyOf(MathUtil2.keyM())) ^ (0x1aa767), (keyOf(ConnectionFactory.keyH())) ^ (0x1abae0), (keyOf(ConnectionFactory.keyG())) ^ (0x1ab4ef)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, StringUtil.textOf(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeE(getTable(), (keyOf(StringUtil.keyK())) ^ (0x1ac9ca), (keyOf(Audio.keyF())) ^ (0x1aaf04), (keyOf(ConnectionFactory.keyI())) ^ (0x1ac7a1)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, ConnectionFactory.hasFlag(item5));
        return StringUtil.toText(StringUtil.append(stringBuffer, decodeB(getTable(), (keyOf(ConnectionFactory.keyM())) ^ (0x1aaaa2), (keyOf(Config.keyI())) ^ (0x1ac544), (keyOf(ArrayUtil2.keyD())) ^ (0x1ab1db))));
      }
      // An item that is neither walkable nor flagged is skipped; a flagged but not walkable one
      // falls through to the break.
      if (!isFlagged) {
        // stop once the cursor is back where the search started
        if (n == ArrayUtil2.cursorValue()) {
          return DisplayInfo.emptyText();
        }
        continue;
      }
      // Reached only for a flagged item that is not walkable; item5 still holds it for the layout
      // after the loop.
      break;
    }
    // Flagged-only layout: prefix, describe, itemSuffix and statusOf, with no textOf or hasFlag.
    StringBuffer stringBuffer = new StringBuffer(decodeE(getTable(), (keyOf(ConnectionFactory.keyJ())) ^ (0x1aafce), (keyOf(ArrayUtil2.keyP())) ^ (0x6e7), (keyOf(Config.keyL())) ^ (0x1aaf84)));
    stringBuffer = StringUtil.append(stringBuffer, Audio.prefix(Config.keyF()));
    stringBuffer = StringUtil.append(stringBuffer, decodeD(getTable(), (keyOf(ArrayUtil2.keyP())) ^ (0x6b1), (keyOf(ArrayUtil2.keyA())) ^ (0x1aaf65), (keyOf(Audio.keyH())) ^ (0x1ab0b7)));
    stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(item5));
    stringBuffer = StringUtil.append(stringBuffer, decodeD(getTable(), (keyOf(DisplayInfo.keyL())) ^ (0x1abe78), (keyOf(DisplayInfo.keyM())) ^ (0x1aaf3a), (keyOf(Audio.keyI())) ^ (0x1abb16)));
    stringBuffer = ArrayUtil2.wrap(stringBuffer, Audio.itemSuffix(item5));
    stringBuffer = StringUtil.append(stringBuffer, decodeC(getTable(), (keyOf(MathUtil2.keyR())) ^ (0x1abdd6), (keyOf(Audio.keyJ())) ^ (0x1aaf27), (keyOf(StringUtil.keyH())) ^ (0x1abdee)));
    stringBuffer = ArrayUtil2.wrap(stringBuffer, Config.statusOf(item5));
    return StringUtil.toText(StringUtil.append(stringBuffer, decodeE(getTable(), (keyOf(ArrayUtil2.keyT())) ^ (0x1aab87), (keyOf(DisplayInfo.keyN())) ^ (0x1aae93), (keyOf(ConnectionFactory.keyK())) ^ (0x1ac957))));
  }
  /**
   * For each item that has a name from ArrayUtil2.lookupName, writes one detail line to string
   * through ArrayUtil2.putString, in list order. Items whose lookup is null, and items neither
   * walkable nor flagged, write nothing.
   */
  public static void appendDetails(String string) {
    for (int i = 0; i < Audio.size(getItems()); i++) {
      Item5 item5 = (Item5) DisplayInfo.itemAt(getItems(), i);
      // The lookup is keyed by the converted code; a null result skips the item entirely.
      if (ArrayUtil2.lookupName(StringUtil.toCode(DisplayInfo.getCode(item5))) == null) {
        continue;
      }
      boolean bl = Audio.isWalkable(item5);
      boolean bl1 = Config.isFlagged(item5);
      // Both tests true: describe, code text, textOf, hasFlag, itemSuffix, statusOf and detailOf.
      if (bl && bl1) {
        StringBuffer stringBuffer = new StringBuffer(decodeA(getTable(), (keyOf(DisplayInfo.keyO())) ^ (0x1aaeb1), (keyOf(DisplayInfo.keyP())) ^ (0x1aba0d), (keyOf(Config.keyD())) ^ (0xd45c)));
        stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeE(getTable(), (keyOf(DisplayInfo.keyQ())) ^ (0x1aba94), (keyOf(Audio.keyK())) ^ (0xdc65), (keyOf(Config.keyM())) ^ (0x1acf7d)));
        stringBuffer = StringUtil.append(stringBuffer, ConnectionFactory.toText(DisplayInfo.getCode(item5)));
        stringBuffer = StringUtil.append(stringBuffer, decodeD(getTable(), (keyOf(Audio.keyM())) ^ (0x1abaff), (keyOf(Audio.keyN())) ^ (0x1aab22), (keyOf(Config.keyN())) ^ (0x1aa03b)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, StringUtil.textOf(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeB(getTable(), (keyOf(Audio.keyO())) ^ (0x1ac958), (keyOf(ConnectionFactory.keyL())) ^ (0x1ab2fd), (keyOf(DisplayInfo.keyR())) ^ (0x1ab3ea)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, ConnectionFactory.hasFlag(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeF(getTable(), (keyOf(MathUtil2.keyK())) ^ (0x1ac869), (keyOf(StringUtil.keyM())) ^ (0x1ab24c), (keyOf(Config.keyO())) ^ (0x1ab6cb)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, Audio.itemSuffix(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeC(getTable(), (keyOf(Audio.keyP())) ^ (0x1ac289), (keyOf(Audio.keyQ())) ^ (0x1ac14b), (keyOf(ConnectionFactory.keyM())) ^ (0x1aa165)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, Config.statusOf(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeF(getTable(), (keyOf(StringUtil.keyN())) ^ (0x1aabd2), (keyOf(ArrayUtil2.keyJ())) ^ (0x1aaeca), (keyOf(Config.keyQ())) ^ (0x1aada3)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, Config.detailOf(item5));
        ArrayUtil2.putString(string, StringUtil.toText(StringUtil.append(stringBuffer, decodeA(getTable(), (keyOf(Config.keyS())) ^ (0x1ac576), (keyOf(DisplayInfo.keyJ())) ^ (0x1aaacd), (keyOf(StringUtil.keyM())) ^ (0x1abe30)))));
      } else if (bl) {
        StringBuffer stringBuffer = new StringBuffer(decodeD(getTable(), (keyOf(StringUtil.keyP())) ^ (0x1ac55c), (keyOf(Config.keyT())) ^ (0x1ab9e8), (keyOf(ArrayUtil2.keyK())) ^ (0x1ac231)));
        stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeC(getTable(), (keyOf(MathUtil2.keyW())) ^ (0xdcba), (keyOf(StringUtil.keyQ())) ^ (0x1ac14f), (keyOf(MathUtil2.keyV())) ^ (0xd432)));
        stringBuffer = StringUtil.append(stringBuffer, ConnectionFactory.toText(DisplayInfo.getCode(item5)));
        stringBuffer = StringUtil.append(stringBuffer, decodeB(getTable(), (keyOf(MathUtil2.keyX())) ^ (0x1abec0), (keyOf(Audio.keyR())) ^ (0xdcff), (keyOf(ArrayUtil2.keyL())) ^ (0x1acf47)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, StringUtil.textOf(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeG(getTable(), (keyOf(Config.keyD())) ^ (0xdc66), (keyOf(ArrayUtil2.keyY())) ^ (0x1aaefd), (keyOf(Audio.keyS())) ^ (0xda80)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, ConnectionFactory.hasFlag(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeD(getTable(), (keyOf(Audio.keyT())) ^ (0x1aaff5), (keyOf(StringUtil.keyR())) ^ (0x1aba8c), (keyOf(ArrayUtil2.keyM())) ^ (0x1ab3f1)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, Config.detailOf(item5));
        ArrayUtil2.putString(string, StringUtil.toText(StringUtil.append(stringBuffer, decodeG(getTable(), (keyOf(DisplayInfo.keyT())) ^ (0x1aba51), (keyOf(Audio.keyH())) ^ (0x1ab663), (keyOf(ArrayUtil2.keyN())) ^ (0x1ab98e)))));
      } else if (bl1) {
        StringBuffer stringBuffer = new StringBuffer(decodeE(getTable(), (keyOf(ConnectionFactory.keyP())) ^ (0x1aa774), (keyOf(ArrayUtil2.keyO())) ^ (0x1ab663), (keyOf(ConnectionFactory.keyO())) ^ (0x1abdbc)));
        stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeA(getTable(), (keyOf(ConnectionFactory.keyQ())) ^ (0x1ac511), (keyOf(Config.keyP())) ^ (0xdcc3), (keyOf(DisplayInfo.keyU())) ^ (0x1aaf2d)));
        stringBuffer = StringUtil.append(stringBuffer, ConnectionFactory.toText(DisplayInfo.getCode(item5)));
        stringBuffer = StringUtil.append(stringBuffer, decodeA(getTable(), (keyOf(MathUtil2.keyZ())) ^ (0x1aabfb), (keyOf(Config.keyR())) ^ (0x1ac981), (keyOf(Config.keyZ())) ^ (0x1ab3ce)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, Audio.itemSuffix(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeF(getTable(), (keyOf(StringUtil.keyS())) ^ (0x1aaa08), (keyOf(Audio.keyV())) ^ (0x1ab300), (keyOf(ArrayUtil2.keyQ())) ^ (0x1acb43)));
        stringBuffer = ArrayUtil2.wrap(stringBuffer, Config.statusOf(item5));
        ArrayUtil2.putString(string, StringUtil.toText(ArrayUtil2.wrap(StringUtil.append(stringBuffer, decodeF(getTable(), (keyOf(StringUtil.keyT())) ^ (0x1aafe1), (keyOf(Audio.keyW())) ^ (0x1ab313), (keyOf(ConnectionFactory.keyR())) ^ (0x1aa6f9))), ArrayUtil2.labelOf(item5))));
      }
    }
  }
  /**
   * Writes a summary to string: lines about the walkable items, then an optional line and a
   * closing line. With no walkable items, only the last two steps run.
   */
  public static void appendSummary(String string) {
    // Walkable items are gathered into a local list so their count picks the branch; the shared
    // list is not changed.
    ItemList itemList = new ItemList();
    for (int i = 0; i < Audio.size(getItems()); i++) {
      Item5 item5 = (Item5) DisplayInfo.itemAt(getItems(), i);
      if (Audio.isWalkable(item5)) {
        StringUtil.appendItem(itemList, item5);
      }
    }
    if (Audio.size(itemList) > 0) {
      // Exactly one walkable item: a decoded header, a line with its code, then a line that names
      // it twice.
      if (Audio.size(itemList) == 1) {
        Item5 item5 = (Item5) ArrayUtil2.firstOf(itemList);
        ArrayUtil2.putString(string, decodeB(getTable(), (keyOf(Audio.keyY())) ^ (0x1aaf88), (keyOf(Audio.keyC())) ^ (0x1ac93c), (keyOf(Audio.keyX())) ^ (0x1ac81d)));
        StringBuffer stringBuffer = new StringBuffer(decodeE(getTable(), (keyOf(Audio.keyAa())) ^ (0x1abce6), (keyOf(Config.keyW())) ^ (0x1aaf0d), (keyOf(Config.keyV())) ^ (0x1aa2c0)));
        ArrayUtil2.putString(string, StringUtil.toText(StringUtil.append(stringBuffer, ConnectionFactory.toText(DisplayInfo.getCode(item5)))));
        StringBuffer stringBuffer1 = new StringBuffer(decodeF(getTable(), (keyOf(Audio.keyAb())) ^ (0x1abb36), (keyOf(ArrayUtil2.keyR())) ^ (0x1ac59d), (keyOf(Config.keyX())) ^ (0x1ab11e)));
        stringBuffer1 = StringUtil.append(stringBuffer1, DisplayInfo.describe(item5));
        stringBuffer1 = StringUtil.append(stringBuffer1, decodeA(getTable(), (keyOf(Audio.keyI())) ^ (0x1abf7b), (keyOf(MathUtil2.keyAa())) ^ (0x1aa755), (keyOf(StringUtil.keyU())) ^ (0x1aa252)));
        stringBuffer1 = StringUtil.append(stringBuffer1, DisplayInfo.describe(item5));
        stringBuffer1 = StringUtil.append(stringBuffer1, decodeC(getTable(), (keyOf(ConnectionFactory.keyS())) ^ (0x1aa934), (keyOf(MathUtil2.keyAb())) ^ (0x6e7), (keyOf(StringUtil.keyV())) ^ (0x1aa78d)));
        ArrayUtil2.putString(string, StringUtil.toText(stringBuffer1));
      } else {
        // Two or more walkable items: only the first two are used. With walkable items at list
        // positions 1, 4 and 6, the lines name the items from positions 1 and 4.
        Item5 item5 = (Item5) DisplayInfo.itemAt(itemList, 0);
        Item5 otherItem = (Item5) DisplayInfo.itemAt(itemList, 1);
        // Header first, then one line pairing the codes of both items.
        ArrayUtil2.putString(string, decodeE(getTable(), (keyOf(ArrayUtil2.keyS())) ^ (0x1aa675), (keyOf(Config.keyY())) ^ (0xdcad), (keyOf(Audio.keyAd())) ^ (0xd010)));
        StringBuffer stringBuffer = new StringBuffer(decodeE(getTable(), (keyOf(Config.keyZ())) ^ (0x1ab6d7), (keyOf(Config.keyAa())) ^ (0x1aab0d), (keyOf(StringUtil.keyW())) ^ (0x1ab583)));
        stringBuffer = StringUtil.append(stringBuffer, ConnectionFactory.toText(DisplayInfo.getCode(item5)));
        stringBuffer = StringUtil.append(stringBuffer, decodeB(getTable(), (keyOf(Audio.keyAe())) ^ (0x1aaad8), (keyOf(Config.keyAb())) ^ (0x1ab6e0), (keyOf(DisplayInfo.keyX())) ^ (0x1aba2b)));
        ArrayUtil2.putString(string, StringUtil.toText(StringUtil.append(stringBuffer, ConnectionFactory.toText(DisplayInfo.getCode(otherItem)))));
        // The closing line names both items twice, in the order first, second, first, second.
        stringBuffer = new StringBuffer(decodeC(getTable(), (keyOf(Audio.keyAf())) ^ (0x1ac835), (keyOf(Config.keyAd())) ^ (0x1ac196), (keyOf(Config.keyAc())) ^ (0x1ab822)));
        stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeD(getTable(), (keyOf(Config.keyAe())) ^ (0x1abfb2), (keyOf(ConnectionFactory.keyU())) ^ (0x1ab6fd), (keyOf(ConnectionFactory.keyT())) ^ (0x1ab6c8)));
        stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(otherItem));
        stringBuffer = StringUtil.append(stringBuffer, decodeF(getTable(), (keyOf(ArrayUtil2.keyU())) ^ (0x1ac016), (keyOf(ArrayUtil2.keyV())) ^ (0x1aaf56), (keyOf(MathUtil2.keyR())) ^ (0x1abc47)));
        stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(item5));
        stringBuffer = StringUtil.append(stringBuffer, decodeA(getTable(), (keyOf(Audio.keyAj())) ^ (0x1aa67e), (keyOf(ConnectionFactory.keyV())) ^ (0x1ac54f), (keyOf(Audio.keyAi())) ^ (0x1acb78)));
        stringBuffer = StringUtil.append(stringBuffer, DisplayInfo.describe(otherItem));
        ArrayUtil2.putString(string, StringUtil.toText(StringUtil.append(stringBuffer, decodeG(getTable(), (keyOf(StringUtil.keyX())) ^ (0x1ab2fc), (keyOf(Audio.keyAk())) ^ (0x1aa7d9), (keyOf(ConnectionFactory.keyI())) ^ (0x1ac044)))));
      }
    }
    // The optional line depends on ConnectionFactory.hasAnyFlag, not on the hasAnyFlag method of
    // this class.
    if (ConnectionFactory.hasAnyFlag()) {
      ArrayUtil2.putString(string, decodeD(getTable(), (keyOf(Audio.keyAl())) ^ (0x1ac091), (keyOf(Audio.keyAm())) ^ (0x1ac141), (keyOf(DisplayInfo.keyY())) ^ (0x1acd05)));
    }
    // Written on every call, whatever the branches above did.
    ArrayUtil2.putString(string, decodeD(getTable(), (keyOf(DisplayInfo.keyZ())) ^ (0x1abb5b), (keyOf(ConnectionFactory.keyY())) ^ (0x1ab27d), (keyOf(ConnectionFactory.keyX())) ^ (0x1aabe4)));
  }
  /**
   * Returns true as soon as one item is flagged per Config.isFlagged; returns false for an empty
   * list.
   */
  public static boolean hasAnyFlag() {
    for (int i = 0; i < Audio.size(getItems()); i++) {
      if (Config.isFlagged((Item5) DisplayInfo.itemAt(getItems(), i))) {
        return true;
      }
    }
    return false;
  }
  /**
   * Returns the table only while StringUtil.keyZ() is zero or negative, and null otherwise.
   */
  public static short[] getTable() {
    return StringUtil.keyZ() > 0 ? null : ItemRegistry.table;
  }
  /**
   * Each decode helper casts object to short[] and passes it with the three ints to a different
   * decoder, or returns null when its key test fails. A non-short[] argument throws
   * ClassCastException once the test passes. This one needs MathUtil2.keyAn() above zero.
   */
  public static String decodeB(Object object, int n, int n1, int n2) {
    return MathUtil2.keyAn() > 0 ? ArrayUtil2.decodeChars((short[])(object), n, n1, n2) : null;
  }
  /**
   * Forwards to ConnectionFactory.decodeNames only while StringUtil.keyZ() is negative. At keyZ()
   * = 0, getTable still returns the table and decodeF still decodes, but this helper and decodeE
   * return null.
   */
  public static String decodeA(Object object, int n, int n1, int n2) {
    return StringUtil.keyZ() < 0 ? ConnectionFactory.decodeNames((short[])(object), n, n1, n2) : null;
  }
  /**
   * Returns the shared list while ArrayUtil2.keyAo() is zero or more, otherwise null; every list
   * method here reads the list only through this call.
   */
  public static ItemList getItems() {
    return ArrayUtil2.keyAo() >= 0 ? ItemRegistry.items : null;
  }
  /**
   * Yields Audio.keyOf(object) when ConnectionFactory.keyAp() is positive, else 0. With 0, each
   * triple at the call sites reduces to its plain constants, since 0 XOR c is c.
   */
  public static int keyOf(Object object) {
    return ConnectionFactory.keyAp() > 0 ? Audio.keyOf(object) : 0;
  }
  /**
   * Uses StringUtil.decodeChars under the same ConnectionFactory.keyAp() test as keyOf, so it
   * returns null exactly when keyOf returns 0.
   */
  public static String decodeG(Object object, int n, int n1, int n2) {
    return ConnectionFactory.keyAp() > 0 ? StringUtil.decodeChars((short[])(object), n, n1, n2) : null;
  }
  /**
   * Returns null for a positive StringUtil.keyZ(), the same test as getTable, so it decodes
   * exactly when getTable hands back the table.
   */
  public static String decodeF(Object object, int n, int n1, int n2) {
    return StringUtil.keyZ() > 0 ? null : ArrayUtil.decodeChars((short[])(object), n, n1, n2);
  }
  /**
   * Passes to Audio.decodeText only while StringUtil.keyZ() is negative.
   */
  public static String decodeE(Object object, int n, int n1, int n2) {
    return StringUtil.keyZ() < 0 ? Audio.decodeText((short[])(object), n, n1, n2) : null;
  }
  /**
   * Passes to Config.decodeChars only while DisplayInfo.keyAq() is positive.
   */
  public static String decodeD(Object object, int n, int n1, int n2) {
    return DisplayInfo.keyAq() > 0 ? Config.decodeChars((short[])(object), n, n1, n2) : null;
  }
  /**
   * Passes to DisplayInfo.decodeWords only while ArrayUtil.keyA() is negative.
   */
  public static String decodeC(Object object, int n, int n1, int n2) {
    return ArrayUtil.keyA() < 0 ? DisplayInfo.decodeWords((short[])(object), n, n1, n2) : null;
  }
  /**
   * Drops the table and the list and sets the cursor to 0, not to the -1 used by initTables;
   * afterwards getTable and getItems yield null until initTables runs again.
   */
  public static void clears() {
    cursor = 0;
    items = null;
    table = null;
  }
}
