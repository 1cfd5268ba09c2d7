/*
 * Keeps a static list of page records and turns it into display text: whole-list summaries, a
 * rotating one-entry description, per-entry detail text and a short notice built from the entries
 * that report a named value. Each visible text fragment is produced by one of seven decode
 * helpers, each reading the shared encodedTable with three int arguments. Those arguments are
 * literals XORed with checkedInt of accessor values. Lookups, replacement and removal all scan the
 * list linearly and match on the label text or on the id of each record's attribute. The static
 * initializer must run before any method, because it creates the list and the table and sets the
 * rotation index.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

/**
 * Holds only static state shared by every caller, so all methods see and change the same list,
 * index and table.
 */
public final class ItemRegistry {
   /**
    * Rotation index written by nextDescription; it starts at -1, is reset to 0 when found out of
    * range, and clears sets it to 0.
    */
   public static int currentIndex;
   /**
    * Entries are read back as PageRecord by every scanning method, so anything stored here must be
    * a PageRecord or those casts throw.
    */
   private static SyncVector items;
   /**
    * Shared source data for every decode helper; each call picks what it reads through its three
    * int arguments, so the values must not be reordered or edited while any call site still relies
    * on them.
    */
   private static short[] encodedTable;

   static {
      // Registration runs before cinitclone, so it happens before the list and table exist.
      Static.regClass(29);
      // Builds the initial state; without this call items() and selectTable() would hand out null
      // fields.
      cinitclone();
   }

   /**
    * Carries no instance state; every member is static.
    */
   public ItemRegistry() {
   }

   /**
    * Sets the table, an empty list and index -1; calling it again after clears restores a usable
    * state but drops every stored entry.
    */
   public static void cinitclone() {
      // Assigned whole as one array literal, so every decode helper sees either null or the
      // complete table, never a partial one.
      encodedTable = new short[]{657, 671, 2171, 2098, 2111, 2171, 2343, 2335, 2315, 2378, 2633, 2573, 2282, 2215, 2219,
              2226, 2282, 2624, 2787, 2668, 2594, 1841, 1909, 1839, 1890, 1894, 1889, 1839, 3009, 2492, 2558, 2429,
              2546, 2492, 2885, 2784, 2731, 3005, 3070, 2940, 3060, 2993, 3005, 3056, 3048, 3068, 3005, 2842, 2897,
              896, 963, 961, 969, 908, 896, 973, 981, 961, 896, 962, 833, 974, 896, 976, 973, 2655, 2750, 2812, 2687,
              2800, 2750, 590, 623, 548, 921, 986, 856, 976, 917, 921, 980, 972, 984, 921, 969, 980, 1159, 1777, 1724,
              1700, 1712, 1777, 1384, 3011, 2952, 2226, 2289, 2163, 2299, 2238, 2226, 2288, 2163, 2300, 2226, 2274,
              2303, 2226, 2298, 2301, 5669, 2289, 2226, 2293, 2294, 2293, 2296, 2214, 2236, 1752, 1894, 1828, 1959,
              1832, 1916, 1894, 1373, 1305, 2881, 3011, 2891, 2830, 2818, 2895, 2903, 2883, 2840, 2818, 3046, 2978,
              861, 798, 924, 788, 851, 861, 830, 911, 787, 861, 3158, 3093, 3223, 3103, 3160, 2877, 2864, 2926, 2932,
              2221, 2624, 2562, 2689, 2574, 2650, 2624, 1623, 1555, 1292, 1422, 1286, 1345, 1359, 1324, 1437, 1281,
              1359, 781, 846, 972, 836, 771, 2015, 2002, 1932, 1942, 2095, 1269, 1208, 1184, 1204, 1263, 1269, 2753,
              2693, 412, 479, 349, 469, 402, 412, 511, 334, 466, 412, 465, 457, 477, 390, 412, 468, 473, 233, 7994,
              473, 404, 396, 408, 473, 401, 281, 407, 414, 473, 410, 401, 408, 397, 473, 411, 396, 384, 473, 400, 413,
              399, 393, 473, 394, 406, 405, 414, 473, 401, 406, 8014, 410, 473, 404, 396, 408, 473, 394, 406, 405,
              414, 473, 400, 413, 399, 393, 2050, 2050, 2050, 2050, 2050, 2164, 2118, 2050, 2127, 2135, 2115, 2050,
              2067, 2064, 2050, 2016, 2016, 2016, 2016, 2016, 1955, 1960, 1953, 1972, 2016, 1965, 1973, 1953, 2016,
              2033, 2034, 2016, 2229, 2301, 2298, 5666, 2294, 2229, 2295, 2272, 2284, 2229, 2263, 2246, 2245, 3173,
              3176, 3416, 4747, 3176, 3114, 3241, 3110, 3176, 3104, 3240, 3110, 3119, 3176, 3115, 3104, 3113, 3132,
              3176, 3131, 3117, 3108, 3108, 3176, 3104, 3111, 4863, 3115, 3176, 3119, 3105, 3113, 3111, 3176, 3116,
              4739, 3115, 3104, 1104, 1117, 1389, 6846, 1117, 1081, 1042, 1043, 1052, 1033, 1048, 1117, 1054, 1045,
              1052, 1033, 1117, 1049, 1042, 1043, 1052, 1033, 1048, 1107, 1117, 1065, 1045, 1052, 1043, 1046, 3075,
              3086, 3390, 4845, 3086, 3139, 3163, 3151, 3086, 3142, 3278, 3136, 3145, 3086, 3149, 3142, 3151, 3162,
              3086, 3148, 3163, 3159, 3086, 3143, 3146, 3160, 3166, 3103, 3086, 3165, 3137, 3138, 3145, 3103, 3086,
              3143, 3146, 3160, 3166, 3100, 3086, 3165, 3137, 3138, 3145, 3100, 3072, 3072, 3072, 3072, 3086, 3142,
              3137, 4761, 3149, 3086, 3139, 3163, 3151, 3086, 3165, 3137, 3138, 3145, 3103, 3086, 3143, 3146, 3160,
              3166, 3103, 3086, 3165, 3137, 3138, 3145, 3100, 3086, 3143, 3146, 3160, 3166, 3100, 3072, 3072, 3072,
              1002, 1002, 1002, 1002, 1002, 924, 942, 1002, 935, 959, 939, 1002, 1023, 1002, 2025, 2044, 2025, 2666,
              2666, 2666, 2666, 2666, 2601, 2594, 2603, 2622, 2666, 2599, 2623, 2603, 2666, 2687, 2666, 2189, 2200,
              2189, 492, 420, 419, 8059, 431, 492, 430, 441, 437, 492, 2310, 2323, 2310, 1473, 1492};
      // A fresh empty list, so the registry starts with no entries.
      items = new SyncVector();
      // -1 lies out of range, so the first nextDescription call resets the index to 0 before
      // stepping.
      currentIndex = -1;
   }

   /**
    * Returns a new list of display lines, one to three per entry, and never changes the stored
    * list. Each entry always contributes a header line made of its position id, its attribute
    * label and its own label. It adds a detail line only when detailCount is above 0 and a named
    * line only when namedCount is above 0. Example: two entries, the first with detailCount 3 and
    * namedCount 0 and the second with both 0, yield three lines. An empty list yields an empty
    * result.
    */
   public static SyncVector describeAll() {
      SyncVector res = new SyncVector();

      // The size is re-read on every pass through items(), so the bound follows whatever list that
      // accessor returns at the time.
      for (int i = 0; StringConstants.size(items()) > i; i++) {
         PageRecord it = (PageRecord)StaticValues.getEntry(items(), i);
         // The header starts from the entry's position i, not from a stored field, so the same
         // record gets a different id if it moves in the list.
         StringBuffer b = new StringBuffer(GuardedAccessors.idOf(i));
         // Each fragment fetches the table again just before decoding, so a change in what
         // selectTable returns between fragments is picked up.
         short[] table = selectTable();
         // The seed is read before the decode call and feeds only its third argument; when
         // guardValue() is not above 0, checkedInt gives 0 and the argument is the bare literal,
         // for example 0x1ab03a ^ 0 = 0x1ab03a.
         int seed = checkedInt(StringTables.keyA());
         // Appends the decoded separator and then the attribute label onto the buffer that already
         // holds the id, so the order is id, fragment, attribute label.
         StringBuffer text = StaticAccessors.appendText(StaticAccessors.appendText(b,
               decodeB(table, 0x1ab648 ^ checkedInt(StringConstants.keyB()), 0x1ac224 ^ checkedInt(ConstantTable.keyC()), 0x1ab03a ^ seed)),
               GuardedAccessors.labelOf(StaticValues.getAttribute(it)));
         table = selectTable();
         seed = checkedInt(StaticAccessors.keyD());
         // Finishes the header with a second fragment and the entry label, then stores it as text;
         // later appends to text cannot alter the stored line.
         StaticAccessors.addElement(res, StaticAccessors.toText(StaticAccessors.appendText(StaticAccessors.appendText(text,
               decodeG(table, 0x1ab264 ^ checkedInt(ConstantTable.keyE()), 0x1abda3 ^ checkedInt(StaticAccessors.keyF()), 0x1aafa3 ^ seed)),
               StaticValues.getLabel(it))));
         // The detail line starts from a new buffer, so it does not carry the header text.
         if (StringTables.detailCount(it) > 0) {
            table = selectTable();
            seed = checkedInt(ArrayUtil.keyG());
            // Builds fragment plus detailValue, then adds the count and the total, each after its
            // own decoded fragment.
            text = ConstantTable.appendInt(new StringBuffer(decodeF(table,
                  0x1aa745 ^ checkedInt(StaticValues.keyH()), 0x1ac963 ^ checkedInt(StaticAccessors.keyI()), 0x1aa7e0 ^ seed)),
                  StringConstants.detailValue(it));
            table = selectTable();
            seed = checkedInt(StaticAccessors.keyJ());
            text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                  decodeG(table, 0x1ac8c5 ^ checkedInt(ArrayUtil.keyK()), 0x1aaf7f ^ checkedInt(StaticAccessors.keyL()), 0x1acfe8 ^ seed)),
                  StringTables.detailCount(it));
            table = selectTable();
            seed = checkedInt(GuardedAccessors.keyM());
            // Ends the detail line with detailTotal; this is the only place detailTotal is shown.
            StaticAccessors.addElement(res, StaticAccessors.toText(ConstantTable.appendInt(StaticAccessors.appendText(text,
                  decodeG(table, 0x1ac927 ^ checkedInt(StringConstants.keyN()), 0x1ac90a ^ checkedInt(StringConstants.keyO()), 0x1ab28d ^ seed)),
                  StringConstants.detailTotal(it))));
         }

         // Checked independently of the detail test, so an entry can produce both extra lines,
         // detail line first.
         if (GuardedAccessors.namedCount(it) > 0) {
            table = selectTable();
            seed = checkedInt(GuardedAccessors.keyP());
            // Mirrors the detail line with namedValue, namedCount and namedTotal, again from a
            // fresh buffer.
            text = ConstantTable.appendInt(new StringBuffer(decodeB(table,
                  0x1aa771 ^ checkedInt(StaticValues.keyQ()), 0x1ac58c ^ checkedInt(ConstantTable.keyR()), 0x1ac384 ^ seed)),
                  StaticAccessors.namedValue(it));
            table = selectTable();
            seed = checkedInt(StringTables.keyS());
            text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                  decodeB(table, 0x1ac214 ^ checkedInt(StringTables.keyT()), 0x1aaefd ^ checkedInt(ConstantTable.keyU()), 0x1ab15e ^ seed)),
                  GuardedAccessors.namedCount(it));
            table = selectTable();
            seed = checkedInt(StaticAccessors.keyV());
            // decodeA is gated on ArrayUtil.lengthOf(), unlike decodeB used just above, so this
            // fragment can be null while the others are not.
            StaticAccessors.addElement(res, StaticAccessors.toText(ConstantTable.appendInt(StaticAccessors.appendText(text,
                  decodeA(table, 0xdcd7 ^ checkedInt(StringTables.keyW()), 0x1aa81b ^ checkedInt(StringTables.keyX()), 0x1ab149 ^ seed)),
                  ConstantTable.namedTotal(it))));
         }
      }

      return res;
   }

   /**
    * Returns the first entry whose label matches n under StringTables.equalsText; with duplicate
    * labels the earlier position wins, and no match gives null.
    */
   public static PageRecord findByName(String n) {
      for (int i = 0; StringConstants.size(items()) > i; i++) {
         PageRecord e = (PageRecord)StaticValues.getEntry(items(), i);
         // Compares the stored label against n in that argument order; how a null label or null n
         // is handled rests on equalsText.
         if (StringTables.equalsText(StaticValues.getLabel(e), n)) {
            return e;
         }
      }

      return null;
   }

   /**
    * Finds the first entry whose attribute id equals id; the short is widened for the comparison,
    * so a negative id matches only an equal negative value.
    */
   public static PageRecord findById(short id) {
      for (int i = 0; StringConstants.size(items()) > i; i++) {
         PageRecord e = (PageRecord)StaticValues.getEntry(items(), i);
         // Reads the attribute of every record scanned, so each stored record needs an attribute
         // that idValue accepts.
         if (StaticAccessors.idValue(StaticValues.getAttribute(e)) == id) {
            return e;
         }
      }

      return null;
   }

   /**
    * Removes at most one entry, the first whose attribute id equals the id of cat; later entries
    * with the same id stay in the list.
    */
   public static void removeByCategory(Attribute cat) {
      for (int i = 0; StringConstants.size(items()) > i; i++) {
         PageRecord e = (PageRecord)StaticValues.getEntry(items(), i);
         // Matches on the id alone, so a different Attribute object carrying the same id still
         // matches.
         if (StaticAccessors.idValue(StaticValues.getAttribute(e)) == StaticAccessors.idValue(cat)) {
            // Stopping right after the removal matters: removeAt shifts later entries down, so
            // continuing with i+1 would skip the entry that moved into slot i.
            StringTables.removeAt(items(), i);
            break;
         }
      }
   }

   /**
    * Looks up a record for the category and id and, if one is found, puts it in the slot of the
    * first entry with the same category id or appends it when none exists. A null lookup leaves
    * the list unchanged. When entries enter only through this method, the list holds at most one
    * entry per category id.
    */
   public static void updateEntry(Attribute category, String id) {
      // The record comes from GuardedAccessors.findEntry, not from the list, so it may be a
      // different object from the one it replaces.
      PageRecord rec = GuardedAccessors.findEntry(category, id);
      if (rec != null) {
         // Tracks whether a slot was replaced so the append below runs only for a new category.
         boolean added = false;

         for (int i = 0; i < StringConstants.size(items()); i++) {
            Attribute cat = StaticValues.getAttribute((PageRecord)StaticValues.getEntry(items(), i));
            if (StaticAccessors.idValue(cat) == StaticAccessors.idValue(category)) {
               // Replacing in place keeps the old entry's position, so the ids shown by
               // describeAll and the rotation order are not disturbed.
               ArrayUtil.setAt(items(), rec, i);
               added = true;
               break;
            }
         }

         // Appended entries go to the end, so they come last in rotation and in every summary.
         if (!added) {
            StaticAccessors.addElement(items(), rec);
         }
      }
   }

   /**
    * Returns the description of the next entry after the current position that reports a named
    * value, a detail value or both, stepping the public index as it goes. An empty list returns
    * emptyText without touching the index. When no entry has either flag after a full cycle, it
    * returns emptyText with the index back at its start.
    */
   public static String nextDescription() {
      // Checked first so the modulo below never divides by zero.
      if (StringConstants.size(items()) == 0) {
         return StaticValues.emptyText();
      } else {
         // An out-of-range position, such as the initial -1 or one left behind after entries were
         // removed, restarts rotation at 0.
         if (ConstantTable.currentPosition() >= StringConstants.size(items()) || ConstantTable.currentPosition() < 0) {
            currentIndex = 0;
         }

         // The start position is captured once; the loop compares against it to know when every
         // entry has been visited.
         int start = ConstantTable.currentPosition();

         // Walks the list once, starting after the current position, until an entry with something to show is found.
         do {
            SyncVector list = items();
            // Wraps around the end of the list; for size 3 and position 2, next is (2 + 1) % 3 =
            // 0.
            int next = (ConstantTable.currentPosition() + 1) % StringConstants.size(items());
            // The index is written before the entry is examined, so a returned description always
            // matches the entry the index now points to.
            currentIndex = next;
            PageRecord c = (PageRecord)StaticValues.getEntry(list, next);
            boolean hasVal = StringConstants.isNamed(c);
            boolean hasAttr = StringTables.isDetailed(c);
            // Entries with both flags get the longest form, showing the shared wrapped text, the
            // label, namedValue and namedCount, then detailValue and detailCount.
            if (hasVal && hasAttr) {
               short[] table = selectTable();
               int seed = checkedInt(StaticValues.keyY());
               StringBuffer text = StaticAccessors.appendText(new StringBuffer(decodeA(table,
                     0xdc62 ^ checkedInt(StaticValues.keyZ()), 0x1ab625 ^ checkedInt(StringConstants.keyAA()), 0x1acae9 ^ seed)),
                     StringConstants.wrapValue(StringTables.textOf()));
               table = selectTable();
               seed = checkedInt(StaticAccessors.keyAB());
               text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                     decodeE(table, 0x1abdd8 ^ checkedInt(StaticValues.keyAC()), 0xdc1a ^ checkedInt(StringTables.keyAD()), 0x1ac07f ^ seed)),
                     StaticValues.getLabel(c));
               table = selectTable();
               seed = checkedInt(ArrayUtil.keyAE());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeC(table, 0x1ac240 ^ checkedInt(StringTables.keyAF()), 0x1aaea7 ^ checkedInt(ArrayUtil.keyAG()), 0x1abc67 ^ seed)),
                     StaticAccessors.namedValue(c));
               table = selectTable();
               seed = checkedInt(GuardedAccessors.keyAH());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeG(table, 0x1ac9e4 ^ checkedInt(ConstantTable.keyAI()), 0xdca1 ^ checkedInt(ConstantTable.keyAJ()), 0x1accad ^ seed)),
                     GuardedAccessors.namedCount(c));
               table = selectTable();
               seed = checkedInt(StaticValues.keyAK());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeB(table, 0x1aaf3b ^ checkedInt(ArrayUtil.keyAL()), 0x1aaece ^ checkedInt(StringConstants.keyAM()), 0x1ac23a ^ seed)),
                     StringConstants.detailValue(c));
               table = selectTable();
               seed = checkedInt(StaticAccessors.keyAN());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeG(table, 0x1aae87 ^ checkedInt(GuardedAccessors.keyAO()), 0x1aba44 ^ checkedInt(GuardedAccessors.keyAP()), 0x1ace94 ^ seed)),
                     StringTables.detailCount(c));
               table = selectTable();
               seed = checkedInt(ArrayUtil.keyAQ());
               return StaticAccessors.toText(StaticAccessors.appendText(text,
                     decodeC(table, 0x1ab68f ^ checkedInt(ConstantTable.keyAR()), 0x1aa72d ^ checkedInt(StringTables.keyAS()), 0x1aad02 ^ seed)));
            }

            // Reached only when the detail flag is false, so this form shows the label with
            // namedValue and namedCount alone.
            if (hasVal) {
               short[] table = selectTable();
               int seed = checkedInt(StringTables.keyAT());
               StringBuffer text = StaticAccessors.appendText(new StringBuffer(decodeE(table,
                     0x1abd8a ^ checkedInt(ConstantTable.keyAU()), 0x1abe83 ^ checkedInt(ArrayUtil.keyAV()), 0x1abcbb ^ seed)),
                     StringConstants.wrapValue(StringTables.textOf()));
               table = selectTable();
               seed = checkedInt(ArrayUtil.keyAW());
               text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                     decodeE(table, 0xdc21 ^ checkedInt(ArrayUtil.keyAX()), 0x1aaacd ^ checkedInt(StaticValues.keyAY()), 0x1ac277 ^ seed)),
                     StaticValues.getLabel(c));
               table = selectTable();
               seed = checkedInt(GuardedAccessors.keyAZ());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeE(table, 0x1aa767 ^ checkedInt(ArrayUtil.keyBA()), 0x1abae0 ^ checkedInt(GuardedAccessors.keyBB()), 0x1ab4ef ^ seed)),
                     StaticAccessors.namedValue(c));
               table = selectTable();
               seed = checkedInt(GuardedAccessors.keyBC());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeE(table, 0x1ac9ca ^ checkedInt(StaticAccessors.keyBD()), 0x1aaf04 ^ checkedInt(StringConstants.keyBE()), 0x1ac7a1 ^ seed)),
                     GuardedAccessors.namedCount(c));
               table = selectTable();
               seed = checkedInt(ConstantTable.keyBF());
               return StaticAccessors.toText(StaticAccessors.appendText(text,
                     decodeA(table, 0x1aaaa2 ^ checkedInt(GuardedAccessors.keyBG()), 0x1ac544 ^ checkedInt(StringTables.keyBH()), 0x1ab1db ^ seed)));
            }

            // Reached only for detail-only entries; entries with neither flag fall through and the
            // loop moves on.
            if (hasAttr) {
               short[] table = selectTable();
               int seed = checkedInt(StringTables.keyBI());
               StringBuffer text = StaticAccessors.appendText(new StringBuffer(decodeE(table,
                     0x1aafce ^ checkedInt(GuardedAccessors.keyBJ()), 0x6e7 ^ checkedInt(ConstantTable.keyBK()), 0x1aaf84 ^ seed)),
                     StringConstants.wrapValue(StringTables.textOf()));
               table = selectTable();
               seed = checkedInt(StringConstants.keyBL());
               text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                     decodeF(table, 0x6b1 ^ checkedInt(ConstantTable.keyBK()), 0x1aaf65 ^ checkedInt(ConstantTable.keyBM()), 0x1ab0b7 ^ seed)),
                     StaticValues.getLabel(c));
               table = selectTable();
               seed = checkedInt(StringConstants.keyBN());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeF(table, 0x1abe78 ^ checkedInt(StaticValues.keyBO()), 0x1aaf3a ^ checkedInt(StaticValues.keyBP()), 0x1abb16 ^ seed)),
                     StringConstants.detailValue(c));
               table = selectTable();
               // The seed here uses keyV, the same accessor that feeds the last seed in
               // describeAll's named line.
               seed = checkedInt(StaticAccessors.keyV());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeG(table, 0x1abdd6 ^ checkedInt(ArrayUtil.keyBQ()), 0x1aaf27 ^ checkedInt(StringConstants.keyBR()), 0x1abdee ^ seed)),
                     StringTables.detailCount(c));
               table = selectTable();
               seed = checkedInt(GuardedAccessors.keyBS());
               return StaticAccessors.toText(StaticAccessors.appendText(text,
                     decodeE(table, 0x1aab87 ^ checkedInt(ConstantTable.keyBT()), 0x1aae93 ^ checkedInt(StaticValues.keyBU()), 0x1ac957 ^ seed)));
            }
         } while (start != ConstantTable.currentPosition());

         // Every entry was visited without a match, so the index has come back to its starting
         // value.
         return StaticValues.emptyText();
      }
   }

   /**
    * Hands one text per qualifying entry to ConstantTable.appendTo together with buf, visiting
    * entries in list order. Entries whose attribute id finds nothing through
    * ConstantTable.lookupById are skipped, and so are entries with neither flag. The text form
    * depends on the entry's flags: both, named only or detail only.
    */
   public static void appendDetails(String buf) {
      for (int i = 0; StringConstants.size(items()) > i; i++) {
         PageRecord it = (PageRecord)StaticValues.getEntry(items(), i);
         // The lookup result is only tested against null and is otherwise unused.
         if (ConstantTable.lookupById(StaticAccessors.idValue(StaticValues.getAttribute(it))) != null) {
            boolean hasValue = StringConstants.isNamed(it);
            boolean hasAttributes = StringTables.isDetailed(it);
            // The combined form also shows namedExtra, which the named-only form shows too but the
            // detail-only form does not.
            if (hasValue && hasAttributes) {
               short[] table = selectTable();
               int seed = checkedInt(StringTables.keyW());
               StringBuffer text = StaticAccessors.appendText(new StringBuffer(decodeB(table,
                     0x1aaeb1 ^ checkedInt(StaticValues.keyBV()), 0x1aba0d ^ checkedInt(StaticValues.keyBW()), 0xd45c ^ seed)),
                     StaticValues.getLabel(it));
               table = selectTable();
               seed = checkedInt(StringTables.keyBX());
               text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                     decodeE(table, 0x1aba94 ^ checkedInt(StaticValues.keyBY()), 0xdc65 ^ checkedInt(StringConstants.keyBZ()), 0x1acf7d ^ seed)),
                     GuardedAccessors.labelOf(StaticValues.getAttribute(it)));
               table = selectTable();
               seed = checkedInt(StringTables.keyCA());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeF(table, 0x1abaff ^ checkedInt(StringConstants.keyCB()), 0x1aab22 ^ checkedInt(StringConstants.keyCC()), 0x1aa03b ^ seed)),
                     StaticAccessors.namedValue(it));
               table = selectTable();
               seed = checkedInt(StaticValues.keyCD());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeA(table, 0x1ac958 ^ checkedInt(StringConstants.keyCE()), 0x1ab2fd ^ checkedInt(GuardedAccessors.keyCF()), 0x1ab3ea ^ seed)),
                     GuardedAccessors.namedCount(it));
               table = selectTable();
               seed = checkedInt(StringTables.keyCG());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeD(table, 0x1ac869 ^ checkedInt(ArrayUtil.keyAW()), 0x1ab24c ^ checkedInt(StaticAccessors.keyCH()), 0x1ab6cb ^ seed)),
                     StringConstants.detailValue(it));
               table = selectTable();
               seed = checkedInt(GuardedAccessors.keyBG());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeG(table, 0x1ac289 ^ checkedInt(StringConstants.keyCI()), 0x1ac14b ^ checkedInt(StringConstants.keyCJ()), 0x1aa165 ^ seed)),
                     StringTables.detailCount(it));
               table = selectTable();
               seed = checkedInt(StringTables.keyCK());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeD(table, 0x1aabd2 ^ checkedInt(StaticAccessors.keyCL()), 0x1aaeca ^ checkedInt(ConstantTable.keyCM()), 0x1aada3 ^ seed)),
                     StringTables.namedExtra(it));
               table = selectTable();
               seed = checkedInt(StaticAccessors.keyCH());
               ConstantTable.appendTo(buf, StaticAccessors.toText(StaticAccessors.appendText(text,
                     decodeB(table, 0x1ac576 ^ checkedInt(StringTables.keyCN()), 0x1aaacd ^ checkedInt(StaticValues.keyAY()), 0x1abe30 ^ seed))));
            } else if (hasValue) {
               // The named-only form: label, attribute label, namedValue, namedCount and
               // namedExtra.
               short[] table = selectTable();
               int seed = checkedInt(ConstantTable.keyCO());
               StringBuffer text = StaticAccessors.appendText(new StringBuffer(decodeF(table,
                     0x1ac55c ^ checkedInt(StaticAccessors.keyCP()), 0x1ab9e8 ^ checkedInt(StringTables.keyCQ()), 0x1ac231 ^ seed)),
                     StaticValues.getLabel(it));
               table = selectTable();
               seed = checkedInt(ArrayUtil.keyCR());
               text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                     decodeG(table, 0xdcba ^ checkedInt(ArrayUtil.keyCS()), 0x1ac14f ^ checkedInt(StaticAccessors.keyCT()), 0xd432 ^ seed)),
                     GuardedAccessors.labelOf(StaticValues.getAttribute(it)));
               table = selectTable();
               seed = checkedInt(ConstantTable.keyCU());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeA(table, 0x1abec0 ^ checkedInt(ArrayUtil.keyCV()), 0xdcff ^ checkedInt(StringConstants.keyCW()), 0x1acf47 ^ seed)),
                     StaticAccessors.namedValue(it));
               table = selectTable();
               seed = checkedInt(StringConstants.keyCX());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeC(table, 0xdc66 ^ checkedInt(StringTables.keyW()), 0x1aaefd ^ checkedInt(ConstantTable.keyU()), 0xda80 ^ seed)),
                     GuardedAccessors.namedCount(it));
               table = selectTable();
               seed = checkedInt(ConstantTable.keyCY());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeF(table, 0x1aaff5 ^ checkedInt(StringConstants.keyCZ()), 0x1aba8c ^ checkedInt(StaticAccessors.keyDA()), 0x1ab3f1 ^ seed)),
                     StringTables.namedExtra(it));
               table = selectTable();
               seed = checkedInt(ConstantTable.keyDB());
               ConstantTable.appendTo(buf, StaticAccessors.toText(StaticAccessors.appendText(text,
                     decodeC(table, 0x1aba51 ^ checkedInt(StaticValues.keyDC()), 0x1ab663 ^ checkedInt(StringConstants.keyBL()), 0x1ab98e ^ seed))));
            } else if (hasAttributes) {
               // The detail-only form ends with detailExtra instead of a closing fragment.
               short[] table = selectTable();
               int seed = checkedInt(GuardedAccessors.keyDD());
               StringBuffer text = StaticAccessors.appendText(new StringBuffer(decodeE(table,
                     0x1aa774 ^ checkedInt(GuardedAccessors.keyDE()), 0x1ab663 ^ checkedInt(ConstantTable.keyDF()), 0x1abdbc ^ seed)),
                     StaticValues.getLabel(it));
               table = selectTable();
               seed = checkedInt(StaticValues.keyDG());
               text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                     decodeB(table, 0x1ac511 ^ checkedInt(GuardedAccessors.keyDH()), 0xdcc3 ^ checkedInt(StringTables.keyDI()), 0x1aaf2d ^ seed)),
                     GuardedAccessors.labelOf(StaticValues.getAttribute(it)));
               table = selectTable();
               seed = checkedInt(StringTables.keyDJ());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeB(table, 0x1aabfb ^ checkedInt(ArrayUtil.keyDK()), 0x1ac981 ^ checkedInt(StringTables.keyDL()), 0x1ab3ce ^ seed)),
                     StringConstants.detailValue(it));
               table = selectTable();
               seed = checkedInt(ConstantTable.keyDM());
               text = ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeD(table, 0x1aaa08 ^ checkedInt(StaticAccessors.keyDN()), 0x1ab300 ^ checkedInt(StringConstants.keyDO()), 0x1acb43 ^ seed)),
                     StringTables.detailCount(it));
               table = selectTable();
               seed = checkedInt(GuardedAccessors.keyDP());
               ConstantTable.appendTo(buf, StaticAccessors.toText(ConstantTable.appendInt(StaticAccessors.appendText(text,
                     decodeD(table, 0x1aafe1 ^ checkedInt(StaticAccessors.keyDQ()), 0x1ab313 ^ checkedInt(StringConstants.keyDR()), 0x1aa6f9 ^ seed)),
                     ConstantTable.detailExtra(it))));
            }
         }
      }
   }

   /**
    * Hands a notice to ConstantTable.appendTo with cat, built from entries whose isNamed check is
    * true. With one such entry the notice uses its attribute label and repeats its own label
    * twice. With two or more, only the first two in list order are used and any later ones are
    * ignored. With none, only the trailing fragments below are passed. The last fragment is passed
    * on every call, and the one before it only when GuardedAccessors.isEnabled() is true.
    */
   public static void addEntryByType(String cat) {
      // A scratch list that holds references to the stored records and does not replace the
      // registry list.
      SyncVector named = new SyncVector();

      for (int i = 0; i < StringConstants.size(items()); i++) {
         PageRecord it = (PageRecord)StaticValues.getEntry(items(), i);
         if (StringConstants.isNamed(it)) {
            StaticAccessors.addElement(named, it);
         }
      }

      // No named entry means no entry-specific text at all; control goes straight to the trailing
      // fragments.
      if (StringConstants.size(named) > 0) {
         // The single-entry case makes three appendTo calls: one fragment alone, one with the
         // attribute label and one with the label repeated around a fragment.
         if (StringConstants.size(named) == 1) {
            PageRecord first = (PageRecord)ConstantTable.firstElement(named);
            short[] table = selectTable();
            int seed = checkedInt(StringConstants.keyDS());
            ConstantTable.appendTo(cat,
                  decodeA(table, 0x1aaf88 ^ checkedInt(StringConstants.keyDT()), 0x1ac93c ^ checkedInt(StringConstants.keyO()), 0x1ac81d ^ seed));
            table = selectTable();
            seed = checkedInt(StringTables.keyDU());
            ConstantTable.appendTo(cat, StaticAccessors.toText(StaticAccessors.appendText(new StringBuffer(decodeE(table,
                  0x1abce6 ^ checkedInt(StringConstants.keyDV()), 0x1aaf0d ^ checkedInt(StringTables.keyDW()), 0x1aa2c0 ^ seed)),
                  GuardedAccessors.labelOf(StaticValues.getAttribute(first)))));
            table = selectTable();
            seed = checkedInt(StringTables.keyDX());
            StringBuffer text = StaticAccessors.appendText(new StringBuffer(decodeD(table,
                  0x1abb36 ^ checkedInt(StringConstants.keyDY()), 0x1ac59d ^ checkedInt(ConstantTable.keyDZ()), 0x1ab11e ^ seed)),
                  StaticValues.getLabel(first));
            table = selectTable();
            seed = checkedInt(StaticAccessors.keyEA());
            text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                  decodeB(table, 0x1abf7b ^ checkedInt(StringConstants.keyBN()), 0x1aa755 ^ checkedInt(ArrayUtil.keyEB()), 0x1aa252 ^ seed)),
                  StaticValues.getLabel(first));
            table = selectTable();
            seed = checkedInt(StaticAccessors.keyEC());
            ConstantTable.appendTo(cat, StaticAccessors.toText(StaticAccessors.appendText(text,
                  decodeG(table, 0x1aa934 ^ checkedInt(GuardedAccessors.keyED()), 0x6e7 ^ checkedInt(ArrayUtil.keyEE()), 0x1aa78d ^ seed))));
         } else {
            // Positions 0 and 1 are safe to read here because this branch runs only when the size
            // is at least 2.
            PageRecord first = (PageRecord)StaticValues.getEntry(named, 0);
            PageRecord second = (PageRecord)StaticValues.getEntry(named, 1);
            short[] table = selectTable();
            int seed = checkedInt(StringConstants.keyEF());
            ConstantTable.appendTo(cat,
                  decodeE(table, 0x1aa675 ^ checkedInt(ConstantTable.keyEG()), 0xdcad ^ checkedInt(StringTables.keyEH()), 0xd010 ^ seed));
            table = selectTable();
            seed = checkedInt(StaticAccessors.keyEI());
            StringBuffer text = StaticAccessors.appendText(new StringBuffer(decodeE(table,
                  0x1ab6d7 ^ checkedInt(StringTables.keyDJ()), 0x1aab0d ^ checkedInt(StringTables.keyEJ()), 0x1ab583 ^ seed)),
                  GuardedAccessors.labelOf(StaticValues.getAttribute(first)));
            table = selectTable();
            seed = checkedInt(StaticValues.keyEK());
            ConstantTable.appendTo(cat, StaticAccessors.toText(StaticAccessors.appendText(StaticAccessors.appendText(text,
                  decodeA(table, 0x1aaad8 ^ checkedInt(StringConstants.keyEL()), 0x1ab6e0 ^ checkedInt(StringTables.keyEM()), 0x1aba2b ^ seed)),
                  GuardedAccessors.labelOf(StaticValues.getAttribute(second)))));
            table = selectTable();
            seed = checkedInt(StringTables.keyEN());
            text = StaticAccessors.appendText(new StringBuffer(decodeG(table,
                  0x1ac835 ^ checkedInt(StringConstants.keyEO()), 0x1ac196 ^ checkedInt(StringTables.keyEP()), 0x1ab822 ^ seed)),
                  StaticValues.getLabel(first));
            table = selectTable();
            seed = checkedInt(GuardedAccessors.keyEQ());
            text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                  decodeF(table, 0x1abfb2 ^ checkedInt(StringTables.keyER()), 0x1ab6fd ^ checkedInt(GuardedAccessors.keyES()), 0x1ab6c8 ^ seed)),
                  StaticValues.getLabel(second));
            table = selectTable();
            seed = checkedInt(ArrayUtil.keyBQ());
            text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                  decodeD(table, 0x1ac016 ^ checkedInt(ConstantTable.keyET()), 0x1aaf56 ^ checkedInt(ConstantTable.keyEU()), 0x1abc47 ^ seed)),
                  StaticValues.getLabel(first));
            table = selectTable();
            seed = checkedInt(StringConstants.keyEV());
            text = StaticAccessors.appendText(StaticAccessors.appendText(text,
                  decodeB(table, 0x1aa67e ^ checkedInt(StringConstants.keyEW()), 0x1ac54f ^ checkedInt(GuardedAccessors.keyEX()), 0x1acb78 ^ seed)),
                  StaticValues.getLabel(second));
            table = selectTable();
            seed = checkedInt(GuardedAccessors.keyBC());
            ConstantTable.appendTo(cat, StaticAccessors.toText(StaticAccessors.appendText(text,
                  decodeC(table, 0x1ab2fc ^ checkedInt(StaticAccessors.keyEY()), 0x1aa7d9 ^ checkedInt(StringConstants.keyEZ()), 0x1ac044 ^ seed))));
         }
      }

      // This optional fragment comes before the final one, so their order is fixed whenever both
      // are passed.
      if (GuardedAccessors.isEnabled()) {
         short[] table = selectTable();
         int seed = checkedInt(StaticValues.keyFA());
         ConstantTable.appendTo(cat,
               decodeF(table, 0x1ac091 ^ checkedInt(StringConstants.keyFB()), 0x1ac141 ^ checkedInt(StringConstants.keyFC()), 0x1acd05 ^ seed));
      }

      // Always reached, even when no entry is named.
      short[] table = selectTable();
      int seed = checkedInt(GuardedAccessors.keyFD());
      ConstantTable.appendTo(cat,
            decodeF(table, 0x1abb5b ^ checkedInt(StaticValues.keyFE()), 0x1ab27d ^ checkedInt(GuardedAccessors.keyFF()), 0x1aabe4 ^ seed));
   }

   /**
    * Sets the index to 0 rather than -1 and drops the list and the table, so afterwards items()
    * and selectTable() return null until cinitclone runs again.
    */
   public static void clears() {
      currentIndex = 0;
      items = null;
      encodedTable = null;
   }

   /**
    * Returns true as soon as any entry reports isDetailed; entries that are only named do not
    * count, and an empty list returns false.
    */
   public static boolean hasAnyEntry() {
      boolean hasVals = false;

      for (int i = 0; StringConstants.size(items()) > i; i++) {
         PageRecord it = (PageRecord)StaticValues.getEntry(items(), i);
         if (StringTables.isDetailed(it)) {
            hasVals = true;
            break;
         }
      }

      return hasVals;
   }

   // Returns the encoded string table used by the decode helpers below.
   public static short[] selectTable() {
      // Yields encodedTable only while StaticAccessors.countOfTables() is 0 or less, and null when
      // it is above 0.
      short[] result;
      if (StaticAccessors.countOfTables() > 0) {
         result = null;
      } else {
         result = encodedTable;
      }

      return result;
   }

   /**
    * Delegates to ConstantTable.decodeChars while ArrayUtil.lengthOf() is above 0, otherwise
    * yields null; the three ints pass through unchanged, and a non-null arr that is not a short[]
    * fails the cast.
    */
   public static String decodeA(Object arr, int m, int mult, int seed) {
      String result;
      if (ArrayUtil.lengthOf() > 0) {
         result = ConstantTable.decodeChars((short[])arr, m, mult, seed);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Runs only when countOfTables() is below 0; in that case selectTable always returns
    * encodedTable, so this path never receives a null table from it.
    */
   public static String decodeB(Object arr, int k, int add, int shift) {
      String result;
      if (StaticAccessors.countOfTables() < 0) {
         result = GuardedAccessors.decodeTail((short[])arr, k, add, shift);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Gives the shared list only while ConstantTable.positionOf() is 0 or above, otherwise null;
    * every scan reads the list through this accessor instead of the field.
    */
   public static SyncVector items() {
      SyncVector result;
      if (ConstantTable.positionOf() >= 0) {
         result = items;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Converts s with StringConstants.toInt while guardValue() is above 0, otherwise returns 0, so
    * the caller's XOR leaves its literal unchanged.
    */
   public static int checkedInt(Object s) {
      int result;
      if (GuardedAccessors.guardValue() > 0) {
         result = StringConstants.toInt(s);
      } else {
         result = 0;
      }

      return result;
   }

   /**
    * Gated on the same guardValue() test as checkedInt, so when this returns null the XOR
    * arguments built around it were the bare literals.
    */
   public static String decodeC(Object arr, int p, int factor, int offs) {
      String result;
      if (GuardedAccessors.guardValue() > 0) {
         result = StaticAccessors.decodeMiddle((short[])arr, p, factor, offs);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Runs whenever countOfTables() is 0 or less, the same condition under which selectTable hands
    * out encodedTable, so here the two always agree.
    */
   public static String decodeD(Object arr, int bound, int add, int shiftFactor) {
      String result;
      if (StaticAccessors.countOfTables() <= 0) {
         result = StringDecoder.decodeLow((short[])arr, bound, add, shiftFactor);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Uses the same below-0 test as decodeB, so both produce text under identical conditions.
    */
   public static String decodeE(Object arr, int offset, int mul, int seed) {
      String result;
      if (StaticAccessors.countOfTables() < 0) {
         result = StringConstants.decodeHigh((short[])arr, offset, mul, seed);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Gated on StaticValues.lengthOfTables(), a check independent of the table selection, so it may
    * run with the null table that selectTable returns when countOfTables() is above 0.
    */
   public static String decodeF(Object arr, int start, int step, int salt) {
      String result;
      if (StaticValues.lengthOfTables() > 0) {
         result = StringTables.decodeWide((short[])arr, start, step, salt);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Runs only while StringDecoder.guardLevel() is below 0 and yields null otherwise; the three
    * ints go straight to decodeNarrow.
    */
   public static String decodeG(Object arr, int x, int y, int c) {
      String result;
      if (StringDecoder.guardLevel() < 0) {
         result = StaticValues.decodeNarrow((short[])arr, x, y, c);
      } else {
         result = null;
      }

      return result;
   }
}
