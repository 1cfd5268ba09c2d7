/*
 * Keeps a named, typed list of text lines that is grown by appending text and trimmed from the
 * front. append and appendPair first record whether the current label belongs to this builder and
 * its view sits on the last line. They then split the text with GameState.tokenize at width 160,
 * add each piece to the list from GameState.getChars(this), push a trailer marker if that check
 * held, and call trimIfNeeded. The static codes table is filled by cinitclone and emptied by
 * clears.
 */
package game4;

import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class LabelBuilder {
   public SyncVector lines = new SyncVector();
   public long stamp;
   public String name;
   public int type;
   /**
    * Short table passed to decodeA and decodeB together with start, length and key values; set by
    * cinitclone and set to null by clears, after which getCodes returns null.
    */
   private static short[] codes;

   static {
      // Registers class id 70 before filling the static table, so the table exists once the class
      // is loaded.
      Static.regClass(70);
      cinitclone();
   }

   public LabelBuilder(String name, int type) {
      this.stamp = 0L;
      this.name = name;
      this.type = type;
   }

   // Keeps at most 50 lines.
   private void trimHistory() {
      // Removes one entry from the front per pass, so the oldest lines go first; with 53 entries
      // the loop runs three times.
      while(GameStringsKt.sizeOf(GameState.getChars(this)) > 50) {
         StringTable.removeFirst(GameState.getChars(this), 1);
      }

   }

   /**
    * Static entry that casts its argument, so it must be a LabelBuilder; the trim runs only when
    * GameStringsKt.probeB() is negative.
    */
   public static void trimIfNeeded(Object obj) {
      if (GameStringsKt.probeB() < 0) {
         ((LabelBuilder)obj).trimHistory();
      }

   }

   public final void append(String text) {
      boolean scrolledToEnd;
      // Evaluated before any line is added, because adding lines raises the size and the
      // comparison with size minus one would then fail.
      if (StringTable.flagD() && GameState.getOwner(ValueAccessors.currentLabel()) == this && GameStringsKt.indexOfFirst() == GameStringsKt.sizeOf(GameState.getChars(this)) - 1) {
         scrolledToEnd = true;
      } else {
         scrolledToEnd = false;
      }

      // Each piece returned by the split is added in order, one list entry per piece.
      SyncVector lines = GameState.tokenize(GameState.currentBuffer(), text, 160);

      for(int i = 0; i < GameStringsKt.sizeOf(lines); ++i) {
         GameState.addItem(GameState.getChars(this), GameMain.itemAt(lines, i));
      }

      if (scrolledToEnd) {
         GameState.pushTrailer(StaticValues.marker());
      }

      // Trimming after the adds keeps the list within the limit even when one call adds many
      // pieces.
      trimIfNeeded(this);
   }

   public final void appendPair(String title, String text) {
      boolean scrolledToEnd;
      if (StringTable.flagD() && GameState.getOwner(ValueAccessors.currentLabel()) == this && GameStringsKt.indexOfFirst() == GameStringsKt.sizeOf(GameState.getChars(this)) - 1) {
         scrolledToEnd = true;
      } else {
         scrolledToEnd = false;
      }

      SyncVector target = GameState.getChars(this);
      // The title entry joins a decoded prefix with the title; start, length and key each come
      // from a constant XORed with keyOf of a value.
      short[] encoded = getCodes();
      int key = keyOf(GameState.keyC());
      GameState.addItem(target, GameState.concat(GameState.builderOf(new StringBuffer(decodeA(encoded, 0x1ac90f ^ keyOf(GameStringsKt.keyA()), 0x1ac165 ^ keyOf(GameState.keyB2()), 0x1acdeb ^ key)), title)));
      SyncVector lines = GameState.tokenize(GameState.currentBuffer(), text, 160);

      for(int i = 0; i < GameStringsKt.sizeOf(lines); ++i) {
         // The table and key are read again for each piece, and each piece becomes its own entry
         // behind a second decoded prefix.
         SyncVector lineTarget = GameState.getChars(this);
         short[] lineEncoded = getCodes();
         int lineKey = keyOf(ValueAccessors.nextLabel());
         GameState.addItem(lineTarget, GameState.concat(StringTable.appendObj(new StringBuffer(decodeB(lineEncoded, 0x1aae87 ^ keyOf(GameMain.keyA2()), 0x1ac50a ^ keyOf(StringTable.keyB()), 0x1ab6bf ^ lineKey)), GameMain.itemAt(lines, i))));
      }

      if (scrolledToEnd) {
         GameState.pushTrailer(StaticValues.marker());
      }

      trimIfNeeded(this);
   }

   public static void clears() {
      codes = null;
   }

   public static String decodeA(Object data, int start, int length, int key) {
      // Returns null instead of decoding when GameState.probeA() is positive.
      return GameState.probeA() <= 0 ? ConfigAccessor.decodeShort((short[])data, start, length, key) : null;
   }

   public static String decodeB(Object data, int start, int length, int key) {
      return GameMain.probeD() >= 0 ? StaticValues.decodeChars((short[])data, start, length, key) : null;
   }

   public static short[] getCodes() {
      return GameStringsKt.probeB() <= 0 ? codes : null;
   }

   public static int keyOf(Object obj) {
      // Yields 0 when ConfigAccessor.probeC() is negative, and otherwise the id from
      // GameStringsKt.idOf.
      return ConfigAccessor.probeC() >= 0 ? GameStringsKt.idOf(obj) : 0;
   }

   public static void cinitclone() {
      codes = new short[]{(short)1263, (short)1215, (short)1228, (short)3194, (short)3113};
   }
}
