/*
 * Keeps a named, size-capped list of text lines with a timeout value. addText and addMessage wrap
 * incoming text at width 160 and append each wrapped line to the list returned by
 * ValueLookup.getItems. addMessage first adds a header line of decoded prefix plus sender, then
 * gives every wrapped line its own decoded prefix. Both publish an update only if the log was on
 * screen and scrolled to its end, and both finish with trimLog. The prefixes are decoded from
 * shortTable, which cinitclone fills and clears empties.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class MessageLog {
   private static short[] shortTable;
   public int timeOut;
   public String name;
   public SynchronizedVector lines;
   public long lastTick;

   public MessageLog(String s, int timeOut) {
      this.lines = new SynchronizedVector();
      this.lastTick = 0L;
      this.name = s;
      this.timeOut = timeOut;
   }

   /**
    * Removes index 1 rather than 0, so the first entry always stays and the oldest entries after
    * it go; a list of 53 loses three items and ends at 50.
    */
   private void trim() {
      while(Controls.sizeOf(ValueLookup.getItems(this)) > 50) {
         StringTable.removeAt(ValueLookup.getItems(this), 1);
      }

   }

   public final void addText(String text) {
      // Computed before appending because the new lines change the size: true only when this log
      // is the visible current one and the cursor sits on its last item.
      boolean z = StringTable.isLogVisible() && ValueLookup.getLogOf(StringTable2.currentLog()) == this && Controls.currentIndex() == Controls.sizeOf(ValueLookup.getItems(this)) - 1;
      SynchronizedVector wrapped = ValueLookup.wrapText(ValueLookup.getWrapBuffer(), text, 160);

      for(int i = 0; i < Controls.sizeOf(wrapped); ++i) {
         ValueLookup.addItem(ValueLookup.getItems(this), MainAccess.itemAt(wrapped, i));
      }

      if (z) {
         ValueLookup.publish(Strings.messageText());
      }

      trimLog(this);
   }

   public final void addMessage(String sender, String text) {
      boolean z = StringTable.isLogVisible() && ValueLookup.getLogOf(StringTable2.currentLog()) == this && Controls.currentIndex() == Controls.sizeOf(ValueLookup.getItems(this)) - 1;
      // header line: decoded prefix followed by the sender
      SynchronizedVector items = ValueLookup.getItems(this);
      short[] ss = getShortTable();
      int i2 = keyOf(ValueLookup.keySeed());
      ValueLookup.addItem(items, ValueLookup.bufferToString(ValueLookup.appendText(new StringBuffer(decodeString(ss, 0x1ac90f ^ keyOf(Controls.keySource()), 0x1ac165 ^ keyOf(ValueLookup.keyHolder()), 0x1acdeb ^ i2)), sender)));
      SynchronizedVector wrapped = ValueLookup.wrapText(ValueLookup.getWrapBuffer(), text, 160);

      // each wrapped line gets its own decoded prefix
      for(int i = 0; i < Controls.sizeOf(wrapped); ++i) {
         SynchronizedVector current = ValueLookup.getItems(this);
         short[] ss1 = getShortTable();
         int i3 = keyOf(StringTable2.seedObject());
         ValueLookup.addItem(current, ValueLookup.bufferToString(StringTable.appendItem(new StringBuffer(decodeStringAlt(ss1, 0x1aae87 ^ keyOf(MainAccess.seedValue()), 0x1ac50a ^ keyOf(StringTable.seedToken()), 0x1ab6bf ^ i3)), MainAccess.itemAt(wrapped, i))));
      }

      if (z) {
         ValueLookup.publish(Strings.messageText());
      }

      trimLog(this);
   }

   public static void trimLog(Object o) {
      if (Controls.checkState() < 0) {
         ((MessageLog)o).trim();
      }

   }

   /**
    * Returns null instead of decoded text when ValueLookup.checkState() is positive.
    */
   public static String decodeString(Object o, int i, int i1, int i2) {
      return ValueLookup.checkState() <= 0 ? ConstantsHolder.decodeShorts((short[])o, i, i1, i2) : null;
   }

   public static String decodeStringAlt(Object o, int i, int i1, int i2) {
      return MainAccess.checkState() >= 0 ? Strings.decodeChars((short[])o, i, i1, i2) : null;
   }

   public static short[] getShortTable() {
      return Controls.checkState() <= 0 ? shortTable : null;
   }

   /**
    * Yields 0 instead of the hash when the state check is negative, which changes the XOR keys
    * passed to both decoders.
    */
   public static int keyOf(Object o) {
      return ConstantsHolder.checkState() >= 0 ? Controls.hashOf(o) : 0;
   }

   static {
      Static.regClass(70);
      cinitclone();
   }

   public static void cinitclone() {
      short[] s1 = new short[]{1263, 1215, 1228, 3194, 3113};
      shortTable = s1;
   }

   public static void clears() {
      shortTable = null;
   }
}
