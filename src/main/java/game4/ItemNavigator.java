/*
 * Keeps a list of label entries with a cursor that wraps in both directions, and a separate list
 * of plain names that supports add-if-absent, membership checks and removal. getInstance lazily
 * creates one shared navigator. The constructor adds four labels and then sets text on several of
 * them. Each text is a string decoded from codeTable with three keys, joined with an entry from a
 * string table. Every decode helper works only when its guard check passes and otherwise returns
 * null or zero.
 */
package game4;

import game4.main.ArrayUtil2;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import game4.main.MathUtil2;
import app.main3.StringDecoder;
import app.main3.StringTable;

public final class ItemNavigator {
   /**
    * These four flags are reset to false by clears; nothing else here reads or sets them.
    */
   public static boolean busy;
   public static boolean locked;
   public static boolean dirty;
   public static boolean hidden;
   private static ItemNavigator instance;
   /**
    * The shared table handed to every decode helper through codeTable(). cinitclone fills it and
    * clears sets it to null.
    */
   private static short[] codeTable;
   public SyncVector items;
   /**
    * Cursor into items. next and previous keep it between 0 and size-1 by wrapping, while
    * setPosition and setPositionOf store their value as given.
    */
   public int position;
   public SyncVector pending;

   static {
      Static.regClass(81);
      // Fills the table when the class loads, so the constructor's decode calls find it.
      cinitclone();
   }

   public static void cinitclone() {
      codeTable = new short[]{(short)1905, (short)1834, (short)3063, (short)2988, (short)671, (short)708, (short)2172, (short)2087, (short)1678, (short)1749, (short)1110, (short)1037, (short)2200, (short)2249};
   }

   public ItemNavigator() {
      super();
      this.items = new SyncVector();
      this.position = 0;
      this.pending = new SyncVector();
      // Adds four entries in this order with kinds 0, 1, 3 and 4; addItem uses kind 2.
      GameMain.add(ArrayUtil2.items(this), new LabelBuilder(StringTable.tags()[0], 0));
      GameMain.add(ArrayUtil2.items(this), new LabelBuilder(ArrayUtil2.labels()[0], 1));
      GameMain.add(ArrayUtil2.items(this), new LabelBuilder(ConfigAccessor.texts()[0], 3));
      GameMain.add(ArrayUtil2.items(this), new LabelBuilder(GameStringsKt.words()[0], 4));
      // Looks up the entry added under the first config text and sets its text three times in
      // sequence, each time with a different decode helper and key set.
      LabelBuilder lb = MathUtil2.findLabel(this, ConfigAccessor.texts()[0]);
      short[] table = codeTable();
      // Each key argument is a constant XORed with decodeInt's result. When decodeInt's guard
      // fails it returns 0, so 0xdcf6 ^ 0 passes 0xdcf6 through unchanged.
      int key = decodeInt(GameMain.seedD());
      GameMain.setText(lb, GameMain.toText(GameMain.wrapBuffer(new StringBuffer(decodeFirst(table, 0x1aaee6 ^ decodeInt(MathUtil2.keyA()), 0x1ac1e5 ^ decodeInt(ConfigAccessor.keyR()), 0xdcf6 ^ key)), ConfigAccessor.texts()[1])));
      short[] table2 = codeTable();
      int key2 = decodeInt(MathUtil2.keyN());
      GameMain.setText(lb, GameMain.toText(GameMain.wrapBuffer(new StringBuffer(decodeFourth(table2, 0x1aaafd ^ decodeInt(ArrayUtil2.keyQ()), 0x1ac1c1 ^ decodeInt(GameState.keyJ()), 0x1ac37b ^ key2)), ConfigAccessor.texts()[2])));
      short[] table3 = codeTable();
      int key3 = decodeInt(ArrayUtil2.navigatorSeed());
      GameMain.setText(lb, GameMain.toText(GameMain.wrapBuffer(new StringBuffer(decodeFourth(table3, 0x1ab26e ^ decodeInt(GameMain.seedC()), 0x1aa71d ^ decodeInt(GameMain.offsetSeed()), 0x1abcdd ^ key3)), ConfigAccessor.texts()[3])));
      // The second seeded entry gets one decoded text, joined with the next entry of the labels
      // table.
      LabelBuilder lb2 = MathUtil2.findLabel(this, ArrayUtil2.labels()[0]);
      short[] table4 = codeTable();
      int key4 = decodeInt(GameStringsKt.seedD());
      GameMain.setText(lb2, GameMain.toText(GameMain.wrapBuffer(new StringBuffer(decodeThird(table4, 0x1ab644 ^ decodeInt(MathUtil2.keyM()), 0x1ac623 ^ decodeInt(ConfigAccessor.keyS()), 0x1aa77e ^ key4)), ArrayUtil2.labels()[1])));
      LabelBuilder lb3 = MathUtil2.findLabel(this, GameStringsKt.words()[0]);
      short[] table5 = codeTable();
      int key5 = decodeInt(GameStringsKt.seedE());
      GameMain.setText(lb3, GameMain.toText(GameMain.wrapBuffer(new StringBuffer(decodeFourth(table5, 0x1abd8e ^ decodeInt(GameStringsKt.seedF()), 0x1ac5e1 ^ decodeInt(ConfigAccessor.keyT()), 0xdaca ^ key5)), GameStringsKt.words()[1])));
      LabelBuilder lb4 = MathUtil2.findLabel(this, StringTable.tags()[0]);
      short[] table6 = codeTable();
      int key6 = decodeInt(StringTable.keyK());
      GameMain.setText(lb4, GameMain.toText(GameMain.wrapBuffer(new StringBuffer(decodeFourth(table6, 0xdc57 ^ decodeInt(GameState.keyH()), 0x1abe3d ^ decodeInt(GameState.keyI()), 0x1aaf76 ^ key6)), StringTable.tags()[1])));
   }

   /**
    * Creates and stores an instance only when currentInstance returns null. Because
    * currentInstance also returns null while GameState.isRunning() is not positive, each call in
    * that state builds a new navigator.
    */
   public static ItemNavigator getInstance() {
      ItemNavigator result;
      if (currentInstance() == null) {
         result = new ItemNavigator();
         instance = result;
      } else {
         result = currentInstance();
      }

      return result;
   }

   /**
    * Drops the shared reference so the next getInstance builds a fresh navigator.
    */
   public static void releaseInstance() {
      instance = null;
   }

   // Guarded string-decoding helpers.

   public static String decodeFirst(Object stringsT01, int keyT012, int seedT012, int codeA) {
      // Decodes only when flagA is negative and returns null otherwise. decodeSecond also accepts
      // zero.
      return GameStringsKt.flagA() < 0 ? GameMain.decodeChars((short[]) stringsT01, keyT012, seedT012, codeA) : null;
   }

   public static String decodeSecond(Object stringsT23, int keyT234, int seedT234, int codeB) {
      return GameStringsKt.flagA() <= 0 ? StringTable.decodeStr((short[]) stringsT23, keyT234, seedT234, codeB) : null;
   }

   public static String decodeThird(Object stringsT45, int keyT456, int seedT456, int codeC) {
      return MathUtil2.keyO() >= 0 ? StringDecoder.decode((short[]) stringsT45, keyT456, seedT456, codeC) : null;
   }

   /**
    * Returns 0 without converting when the guard is zero or positive.
    */
   public static int decodeInt(Object stringsT6) {
      return StringDecoder.guard() < 0 ? GameStringsKt.asInt(stringsT6) : 0;
   }

   public static String decodeFourth(Object stringsT67, int keyT678, int seedT678, int codeD) {
      return StringDecoder.guard() <= 0 ? GameStringsKt.decodeTail((short[]) stringsT67, keyT678, seedT678, codeD) : null;
   }

   public static short[] codeTable() {
      // Returns the shared table while phase is at most zero and null otherwise; callers cast and
      // pass it on as-is.
      return GameMain.phase() <= 0 ? ItemNavigator.codeTable : null;
   }

   public static ItemNavigator currentInstance() {
      return GameState.isRunning() > 0 ? ItemNavigator.instance : null;
   }

   /**
    * Scans items linearly, comparing each entry's name with safeEquals. It returns the first
    * match, or null when nothing matches or the list is empty.
    */
   public final LabelBuilder findByName(String name) {
      int i = 0;

      LabelBuilder found;
      while(true) {
         if (i < GameStringsKt.size(ArrayUtil2.items(this))) {
            LabelBuilder candidate = (LabelBuilder)GameState.get(ArrayUtil2.items(this), i);
            if (!StringTable.safeEquals(GameStringsKt.nameOf(candidate), name)) {
               ++i;
               continue;
            }

            found = candidate;
            break;
         }

         found = null;
         break;
      }

      return found;
   }

   /**
    * Advances the cursor and wraps past the last index to 0. With 3 items, position 2 becomes 3,
    * exceeds 2, and resets to 0. With an empty list the bound is -1, so the cursor lands on 0.
    */
   public final void next() {
      this.position = ArrayUtil2.position(this) + 1;
      if (ArrayUtil2.position(this) > GameStringsKt.size(ArrayUtil2.items(this)) - 1) {
         this.position = 0;
      }

   }

   public final void setPosition(int position) {
      this.position = position;
   }

   public final void setPositionOf(LabelBuilder item) {
      this.position = GameState.indexOf(ArrayUtil2.items(this), item);
   }

   /**
    * Finds the entry by name, creating one through GameState.createLabel when it is absent, then
    * stores the key/value pair on it. Repeated calls with the same name therefore reuse one entry.
    */
   public final void updateItem(String name, String key, String value) {
      LabelBuilder existing = MathUtil2.findLabel(this, name);
      LabelBuilder label = existing;
      if (existing == null) {
         label = GameState.createLabel(this, name);
      }

      MathUtil2.setPair(label, key, value);
   }

   /**
    * Builds a kind-2 entry and gives it a decoded text plus suffix only while StringTable is not
    * ready. It then appends the entry to items and returns it for further setup.
    */
   public final LabelBuilder addItem(String name) {
      LabelBuilder lb = new LabelBuilder(name, 2);
      if (!StringTable.isReady()) {
         short[] table = codeTable();
         int key = decodeInt(ArrayUtil2.keyD());
         GameMain.setText(lb, GameMain.toText(GameMain.wrapBuffer(new StringBuffer(decodeSecond(table, 0x1ac251 ^ decodeInt(ArrayUtil2.keyE()), 0x1abe41 ^ decodeInt(GameStringsKt.seedG()), 0x1aa61b ^ key)), StringTable.suffix())));
      }

      GameMain.add(ArrayUtil2.items(this), lb);
      return lb;
   }

   /**
    * Steps back and wraps below 0 to the last index. With 3 items, 0 becomes -1 and then 2. On an
    * empty list it ends at -1.
    */
   public final void previous() {
      this.position = ArrayUtil2.position(this) - 1;
      if (ArrayUtil2.position(this) < 0) {
         this.position = GameStringsKt.size(ArrayUtil2.items(this)) - 1;
      }

   }

   /**
    * On an empty list this leaves position at -1.
    */
   public final void moveToLast() {
      this.position = GameStringsKt.size(ArrayUtil2.items(this)) - 1;
   }

   /**
    * Returns early on the first safeEquals match, so this method appends each name at most once.
    */
   public final void addIfAbsent(String name) {
      int i = 0;

      while(i < GameStringsKt.size(GameState.getList(this))) {
         if (!StringTable.safeEquals((String)GameState.get(GameState.getList(this), i), name)) {
            ++i;
         } else {
            return;
         }
      }

      GameMain.add(GameState.getList(this), name);
   }

   public final boolean contains(String name) {
      boolean found = false;

      for(int i = 0; i < GameStringsKt.size(GameState.getList(this)); ++i) {
         if (StringTable.safeEquals((String)GameState.get(GameState.getList(this), i), name)) {
            found = true;
            break;
         }
      }

      return found;
   }

   public final LabelBuilder current() {
      // Reads the entry at the cursor with no bounds handling of its own.
      return (LabelBuilder)GameState.get(ArrayUtil2.items(this), ArrayUtil2.position(this));
   }

   /**
    * Removes only the first matching name and stops, so the index shift after removal does not
    * disturb the loop.
    */
   public final void removeName(String name) {
      for(int i = 0; i < GameStringsKt.size(GameState.getList(this)); ++i) {
         if (StringTable.safeEquals((String)GameState.get(GameState.getList(this), i), name)) {
            StringTable.removeAt(GameState.getList(this), i);
            break;
         }
      }

   }

   /**
    * Resets every static field. After this, codeTable() yields null until cinitclone refills it.
    */
   public static void clears() {
      busy = false;
      locked = false;
      dirty = false;
      hidden = false;
      instance = null;
      codeTable = null;
   }
}
