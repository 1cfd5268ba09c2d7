/*
 * Runs a one-line scrolling message ticker held entirely in static state. addEntry drops repeats,
 * merges a text sharing its first 8 characters with the shown or the next queued message, and
 * otherwise appends it to the queue. update is a per-tick state machine: slide the current message
 * in, hold it, scroll it out, pause, then take the next one from the queue. draw paints the
 * current message at scrollX. clears nulls and zeroes everything, so cinitclone must run again
 * before the ticker is used.
 */
package game4;

import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class GameLoop {
   /**
    * Short table passed to readConfig and decodeText when addEntry builds the separator placed
    * between merged texts.
    */
   private static short[] encoded;

   /**
    * Pending messages in arrival order; the head is the next message update shows and the one
    * addEntry may merge into.
    */
   private static SyncVector queue;

   /**
    * Message on screen, or null when the queue ran empty; draw paints nothing while it is null.
    */
   private static ChatMessage current;

   // 0: slide in, 2: hold, 3: scroll out, 4: pause, 5: take next message
   private static int state;

   /**
    * Tick count for the hold (phase 2) and the pause (phase 4); zeroed on every phase change.
    */
   private static int counter;

   /**
    * X position of the text's left edge; it starts at the screen width and moves left.
    */
   private static int scrollX;

   /**
    * Pixel width of the current text, measured again whenever that text changes; phase 3 uses it
    * to tell when the text has left the screen.
    */
   private static int textWidth;

   /**
    * Target x for the slide-in and the left edge for scroll-out; addEntry lowers it to 1 on a
    * 128-pixel-wide screen.
    */
   private static int leftMargin;

   /**
    * 15 at start, raised to 20 by update while StringTable.isActive(), and set to 0 when the queue
    * empties in that mode.
    */
   public static int tickerHeight;

   static {
      Static.regClass(161);
      // The initial values live in cinitclone so they can be restored after clears.
      cinitclone();
   }

   public static void cinitclone() {
      encoded = new short[]{1218, 1230, 3044, 3048};
      queue = new SyncVector();
      // Starting in phase 5 makes the first update take a message from the queue.
      state = 5;
      leftMargin = 2;
      tickerHeight = 15;
   }

   /**
    * Returns null unless StaticValues.getCount() is positive; in that case message must be a
    * ChatMessage or the cast throws.
    */
   public static Font fontOf(Object message) {
      Font font = null;
      if(StaticValues.getCount() > 0) {
         font = ((ChatMessage)message).source;
      }
      return font;
   }

   /**
    * Same read as decodeText, gated on a different condition.
    */
   public static String readConfig(Object table, int start, int end, int key) {
      String text = null;
      if(GameStringsKt.getOffset() < 0) {
         text = ConfigAccessor.readString((short [])table, start, end, key);
      }
      return text;
   }

   public static int getPhase() {
      int value = 0;
      if(StaticValues.getCount() > 0) {
         value = state;
      }
      return value;
   }

   public static ChatMessage getCurrent() {
      ChatMessage message = null;
      if(GameState.getLevel() <= 0) {
         message = current;
      }
      return message;
   }

   public static int getScrollX() {
      int value = 0;
      if(GameStringsKt.getOffset() <= 0) {
         value = scrollX;
      }
      return value;
   }

   public static SyncVector getQueue() {
      SyncVector vector = null;
      if(GameState.getLevel() < 0) {
         vector = queue;
      }
      return vector;
   }

   public static int getTextWidth() {
      int value = 0;
      if(ConfigAccessor.getState() >= 0) {
         value = textWidth;
      }
      return value;
   }

   public static short[] getShortTable() {
      short[] table = null;
      if(ValueAccessors.getSign() >= 0) {
         table = encoded;
      }
      return table;
   }

   public static int getLeftMargin() {
      int value = 0;
      if(ConfigAccessor.getState() >= 0) {
         value = leftMargin;
      }
      return value;
   }

   public static String decodeText(Object table, int start, int end, int key) {
      String text = null;
      if(GameState.getLevel() <= 0) {
         text = ConfigAccessor.readString((short [])table, start, end, key);
      }
      return text;
   }

   public static int getCounter() {
      int value = 0;
      if(StaticValues.getCount() > 0) {
         value = counter;
      }
      return value;
   }

   /**
    * Returns 0 when GameMain.getMode() is negative, so the key arguments built from it in addEntry
    * change too.
    */
   public static int keyHash(Object value) {
      int hash = 0;
      if(GameMain.getMode() >= 0) {
         hash = GameStringsKt.hashOf(value);
      }
      return hash;
   }

   public static void update() {
      if(StringTable.isActive()) {
         tickerHeight = 20;
      }

      if(getPhase() == 0) {
         // Closes a third of the gap each tick, with integer division rounding toward zero:
         // scrollX 320 with margin 2 gives 320 + (-318/3) = 214, then 214 + (-212/3) = 144. A gap
         // under 3 would divide to 0 and stall, so the check below snaps to margin + 2.
         int next = getScrollX() + (getLeftMargin() - getScrollX()) / 3;
         scrollX = next;
         if(next - getLeftMargin() < 3) {
            scrollX = getLeftMargin() + 2;
            state = 2;
            counter = 0;
         }
      } else if(getPhase() == 2) {
         int next = getCounter() + 1;
         counter = next;
         // The hold lasts as many ticks as StaticValues.sizeOf reports for the queue.
         if(next > StaticValues.sizeOf(getQueue())) {
            state = 3;
            counter = 0;
         }
      } else if(getPhase() == 3) {
         // Fast 6-pixel steps once the right edge is left of margin + width - 160 (82 for width
         // 240, margin 2), slow 2-pixel steps before.
         if(getScrollX() + getTextWidth() < getLeftMargin() + GameMain.getWidth() - 160) {
            scrollX = getScrollX() - 6;
         } else {
            scrollX = getScrollX() - 2;
         }

         // The text has fully left the screen when its right edge passes the margin.
         if(getScrollX() + getTextWidth() < getLeftMargin()) {
            state = 4;
            counter = 0;
         }
      } else if(getPhase() == 4) {
         int next = getCounter() + 1;
         counter = next;
         // Counter reaches 11 before the move, so the pause is 11 ticks.
         if(next > 10) {
            state = 5;
            counter = 0;
         }
      } else if(getPhase() == 5) {
         if(GameStringsKt.sizeOf(getQueue()) > 0) {
            ChatMessage next = (ChatMessage)StaticValues.firstElement(getQueue());
            // The head is removed before the repeat check, so a skipped repeat is gone; phase
            // stays 5 and the next tick tries the following entry.
            StringTable.removeAt(getQueue(), 0);
            // a message repeating the one on screen is skipped
            if(getCurrent() != null && StringTable.safeEquals(StringTable.textOf(next), StringTable.textOf(getCurrent()))) {
               return;
            }

            current = next;
            textWidth = ConfigAccessor.measure(fontOf(next), StringTable.textOf(getCurrent()));
            counter = 0;
            state = 0;
            // The new message enters from the right screen edge.
            scrollX = GameMain.getWidth();
         } else {
            // Leaves phase 5 so each later tick keeps polling the queue.
            current = null;
            if(StringTable.isActive()) {
               tickerHeight = 0;
               return;
            }
         }
      }

   }

   /**
    * Each branch sets handled; only a text that is neither a repeat nor merged is queued at the
    * end.
    */
   public static void addEntry(String text, int kind, Font font) {
      boolean handled;
      if(getCurrent() != null && StringTable.textOf(getCurrent()) != null && StringTable.safeEquals(text, StringTable.textOf(getCurrent()))) {
         handled = true;
      } else if(GameStringsKt.sizeOf(getQueue()) > 0 && StringTable.safeEquals(text, StringTable.textOf((ChatMessage)StringTable.first(getQueue())))) {
         handled = true;
      } else if(GameState.lengthOf(text) < 8) {
         handled = false;
      } else if(getCurrent() != null && StringTable.textOf(getCurrent()) != null && getPhase() < 3 && GameState.lengthOf(StringTable.textOf(getCurrent())) >= 8 && StringTable.safeEquals(ConfigAccessor.substring(text, 0, 8), ConfigAccessor.substring(StringTable.textOf(getCurrent()), 0, 8))) {
         // same 8-character prefix as the shown message: append the differing tail to it
         int pos = 8 - 1;

         while(pos < GameState.lengthOf(text) && pos < GameState.lengthOf(StringTable.textOf(getCurrent())) && StaticValues.charAt(text, pos) == StaticValues.charAt(StringTable.textOf(getCurrent()), pos)) {
            ++pos;
         }

         String tail = ConfigAccessor.substring(text, pos, GameState.lengthOf(text));
         ChatMessage message = getCurrent();
         StringBuffer buffer = new StringBuffer(ConfigAccessor.asString(StringTable.textOf(getCurrent())));
         short[] table = getShortTable();
         int key = keyHash(GameMain.getSeedC());
         // The shown text becomes old text + decoded separator + tail, and its width is measured
         // again. A message still sliding in keeps sliding; otherwise the hold starts again.
         message.text = GameState.toText(GameState.appendChars(GameState.appendChars(buffer, readConfig(table, 0x1ac96a ^ keyHash(GameState.getSeedA()), 0x1aaafc ^ keyHash(StaticValues.getSeedB()), 0x1ac1c7 ^ key)), tail));
         textWidth = ConfigAccessor.measure(fontOf(message), StringTable.textOf(message));
         // A message still sliding in keeps sliding; any other phase restarts the hold.
         if(getPhase() != 0) {
            state = 2;
         }
         counter = 0;
         handled = true;
      } else if(GameStringsKt.sizeOf(getQueue()) > 0) {
         String queued = StringTable.textOf((ChatMessage)StringTable.first(getQueue()));
         if(GameState.lengthOf(queued) >= 8 && StringTable.safeEquals(ConfigAccessor.substring(text, 0, 8), ConfigAccessor.substring(queued, 0, 8))) {
            // Same prefix scan as above, against the queued head instead of the shown text.
            int pos = 8 - 1;

            while(pos < GameState.lengthOf(text) && pos < GameState.lengthOf(queued) && StaticValues.charAt(text, pos) == StaticValues.charAt(queued, pos)) {
               ++pos;
            }

            String tail = ConfigAccessor.substring(text, pos, GameState.lengthOf(text));
            StringBuffer buffer = new StringBuffer(ConfigAccessor.asString(queued));
            short[] table = getShortTable();
            int key = keyHash(StringTable.getKey());
            // The queued message's text becomes old text + decoded separator + tail.
            ((ChatMessage)StringTable.first(getQueue())).text = GameState.toText(GameState.appendChars(GameState.appendChars(buffer, decodeText(table, 0x1ac5a4 ^ keyHash(ValueAccessors.getSalt()), 0x1abae2 ^ keyHash(GameMain.getAltSeed()), 0x1ab568 ^ key)), tail));
            handled = true;
         } else {
            handled = false;
         }
      } else {
         handled = false;
      }

      if(!handled) {
         if(GameMain.getWidth() == 128) {
            leftMargin = 1;
         }

         // When GameStringsKt.sizeOf reports more than 10 entries, the oldest is dropped before
         // adding.
         if(GameStringsKt.sizeOf(getQueue()) > 10) {
            StringTable.removeAt(getQueue(), 0);
         }

         GameState.add(getQueue(), new ChatMessage(text, font, kind));
      }

   }

   /**
    * GameMain.beginFrame runs on every call; the rest only while a message is current.
    */
   public static void draw(Graphics3 graphics) {
      GameMain.beginFrame();
      int width = GameMain.getWidth();
      if(getCurrent() != null) {
         ConfigAccessor.fillBackground(graphics, 0, 0, GameMain.getWidth(), GameMain.getHeight());
         // Outside the StringTable.isActive mode the ticker strip is framed by a HUD box extending
         // past the screen edges; in that mode a plain rectangle of the ticker height is drawn.
         if(!StringTable.isActive()) {
            ConfigAccessor.drawHud(-6, -4, width + 10, StaticValues.getTickerHeight() + 8, graphics);
         } else {
            GameState.fillRect(graphics, 0);
            StringTable.drawRect(graphics, 0, 0, width, StaticValues.getTickerHeight());
         }

         ConfigAccessor.fillBackground(graphics, 0, 0, width, StaticValues.getTickerHeight() + 5);
         // Text is drawn at scrollX, 5 pixels down, over the strip cleared just above.
         StaticValues.drawString(fontOf(getCurrent()), graphics, StringTable.textOf(getCurrent()), getScrollX(), 5, 0);
      }

   }

   public static void clears() {
      tickerHeight = 0;
      // queue and encoded become null here, so update and addEntry need cinitclone to run first.
      queue = null;
      current = null;
      state = 0;
      counter = 0;
      scrollX = 0;
      textWidth = 0;
      leftMargin = 0;
      encoded = null;
   }
}
