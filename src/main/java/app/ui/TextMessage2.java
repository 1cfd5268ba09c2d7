/*
 * A Machine, built with 6, that sends its text once. When Lookups.stateOf reports 3 and the
 * message is not yet sent, it begins the session, sends a record made of the text and a string
 * decoded from encodedTable, pauses 5 seconds and marks itself sent. Every other state goes to
 * Machine.handleState, and the machine counts as finished from state 17 upward. toString decodes a
 * second slice of the same table.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class TextMessage2 extends Machine {
   private String text;
   private boolean sent;
   private static short[] encodedTable;

   static {
      Static.regClass(33);
      cinitclone();
   }

   public static void cinitclone() {
      encodedTable = new short[] {719, 713, 717, 712, 723, 721, 716, 666, 660, 662, 676, 656, 657, 650, 709, 683, 653, 652, 7202, 648, 709, 691, 7168, 709, 727, 725, 694};
   }

   public TextMessage2(int index, String text) {
      super(6);
      // When Flags.isActive() is true at construction, sent starts out true and the send branch
      // never runs.
      this.sent = !Flags.isActive();
      this.text = text;
   }

   public static String textOf(Object message) {
      if(StringPool.poolState() >= 0) {
         return ((TextMessage2)message).text;
      }
      return null;
   }

   public static String sliceOf(Object table, int start, int length, int key) {
      if(StringPool.poolState() >= 0) {
         return StringDecoder.decode((short[])table, start, length, key);
      }
      return null;
   }

   public static int intValueOf(Object value) {
      if(StringDecoder.decoderState() <= 0) {
         return StringTable2.intValue(value);
      }
      return 0;
   }

   public static boolean sentOf(Object message) {
      if(Drawing.drawingState() >= 0) {
         return ((TextMessage2)message).sent;
      }
      return false;
   }

   public static short[] tableOf() {
      if(Lookups.lookupState() <= 0) {
         return encodedTable;
      }
      return null;
   }

   public static String buildString(Object table, int start, int length, int key) {
      if(StringTable2.tableState() < 0) {
         return Drawing.decodeString((short[])table, start, length, key);
      }
      return null;
   }

   @Override
   public final boolean isFinished(GameState state) {
      // Any state of 17 or more counts as finished, not only 17 itself.
      return Lookups.stateOf(state) >= 17;
   }

   @Override
   public final void handleState(GameState state, byte action, byte param) {
      if(Lookups.stateOf(state) == 3 && !sentOf(this)) {
         StringTable.beginSession(StringTable.sessionInstance());
         PacketWriter writer = StringTable.sessionInstance();
         String message = textOf(this);
         short[] table = tableOf();
         int key = intValueOf(Flags.targetObj());
         // The slice's start, length and key are each a constant XORed with the intValueOf of a
         // game value read now, so the decoded string depends on those values at the moment of
         // sending.
         Lookups.sendRecord(writer, message, sliceOf(table, 0xdc9d ^ intValueOf(StringPool.keyA()), 0x1abe95 ^ intValueOf(StringTable2.sharedTarget()), 0x1aaabb ^ key), StringPool.fallbackValue());
         Lookups.pause(5000L);
         // sent is set only after the send and the 5-second pause; once it is set, a later state
         // of 3 falls through to Machine.handleState.
         this.sent = true;
      } else {
         super.handleState(state, action, param);
      }
   }

   @Override
   public final String toString() {
      short[] table = tableOf();
      int key = intValueOf(Lookups.defaultTarget());
      // Same decoding scheme as in handleState, but with different constants and key sources, so
      // it reads a different part of the table.
      return buildString(table, 0x1aaecf ^ intValueOf(StringPool.keyB()), 0x1ab9fa ^ intValueOf(StringPool.keyC()), 0x1ac700 ^ key);
   }

   public static void clears() {
      // After this call tableOf returns null, so any later sliceOf or buildString would be given a
      // null table.
      encodedTable = null;
   }
}
