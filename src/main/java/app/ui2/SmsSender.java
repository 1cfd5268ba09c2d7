/*
 * Sends a text message on its own thread and then reports the result through one of two Widgets.
 * start builds the sender and hands a Thread to Config.startThread, so the caller does not block
 * on the network. run opens a MessageConnection to the address, creates a message whose type
 * string is decoded from the shared table, sets the address and payload, sends it, and prints a
 * log line. It then fires onSuccess, or fires onFailure on any exception.
 */
package app.ui2;

import game.main.ArrayUtil2;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main.MathUtil2;
import game.main2.StringDecoder;
import game.main2.StringTable;
import game.main.Units;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
   private final String address;
   private final String text;
   private final String title;
   private final Widget onSuccess;
   private final Widget onFailure;

   static {
  Static.regClass(56);
      cinitclone();
   }

   public static void cinitclone() {
  // Shared code table read by getTable for every decode in run; clears sets it to null.
  table = new short[]{1867, 1882, 1863, 1867, 2752, 2782, 2752, 2739, 2807, 2802, 2791, 2802, 2729, 2739, 2098, 2110, 2154, 2161, 2084, 2110};
   }

   private SmsSender(String address, String text, String title, Widget onSuccess, Widget onFailure) {
      this.address = address;
      this.text = text;
      this.title = title;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }

   public static void start(String text, String address, Widget onSuccess, Widget onFailure) {
      // The address is passed as both address and title, so the title printed in the log line is
      // the recipient address.
      Config.startThread(new Thread(new SmsSender(address, text, address, onSuccess, onFailure)));
   }

   @Override
   public final void run() {
      try {
         // Any failure from here on, such as the open, a cast or the send, skips the rest and
         // fires onFailure instead of onSuccess.
         MessageConnection connection = (MessageConnection) openConnection(getAddress(this));
         short[] codes = getTable();
         int key = intOf(ArrayUtil2.keyB());
         // The range bounds and key for each decode are a constant XORed with an int parsed by
         // intOf from a runtime value.
         TextMessage message = (TextMessage) newMessage(connection, decodeFirst(codes, 0x1aaac2 ^ intOf(Config.seedA()), 0x1aa7f3 ^ intOf(MathUtil2.seed()), 0xdbbf ^ key));
         setAddressOf(message, getAddress(this));
         setTextOf(message, getText(this));
         sendMessage(connection, message);
         PrintStream out = Config.out();
         short[] codes1 = getTable();
         int key1 = intOf(Units.keyA());
         // Log line: a decoded prefix, the message text, a second decoded piece, then the title.
         StringBuffer buffer = Constants.appendText(new StringBuffer(decodeSecond(codes1, 0x1ab35a ^ intOf(MathUtil2.keyE()), 0x1abdc3 ^ intOf(ArrayUtil2.keyF()), 0x1aad4e ^ key1)), getText(this));
         short[] codes2 = getTable();
         int key2 = intOf(StringTable.keyC());
         ArrayUtil2.print(out, Constants.toText(Constants.appendText(Constants.appendText(buffer, decodeFirst(codes2, 0x1aab08 ^ intOf(ArrayUtil2.keyG()), 0x1ac16c ^ intOf(ArrayUtil2.keyH()), 0xd485 ^ key2)), getTitle(this))));
         // Fired only after send returned and the log line printed.
         StringTable.fire(getOnSuccess(this));
      } catch (Exception e) {
         StringTable.fire(getOnFailure(this));
      }

   }

   public static Widget getOnSuccess(Object sender) {
      return StringDecoder.flagB() <= 0 ? ((SmsSender) sender).onSuccess : null;
   }

   /**
    * Yields 0 unless GameConfig.flagA() is positive, which changes the XORed decode arguments.
    */
   public static int intOf(Object value) {
      return GameConfig.flagA() > 0 ? StringTable.parseCode(value) : 0;
   }

   public static void sendMessage(Object connection, Object message) throws IOException {
      if (GameConfig.flagA() >= 0) {
         ((MessageConnection) connection).send((Message) message);
      }

   }

   public static String decodeFirst(Object codes, int begin, int end, int key) {
      return StringDecoder.flagB() <= 0 ? ArrayUtil2.decodeRange((short[]) codes, begin, end, key) : null;
   }

   public static String getAddress(Object sender) {
      return Constants.flagC() < 0 ? ((SmsSender) sender).address : null;
   }

   public static void setAddressOf(Object message, Object address) {
      if (Constants.flagC() < 0) {
         ((Message) message).setAddress((String) address);
      }

   }

   public static String getTitle(Object sender) {
      return Config.level() > 0 ? ((SmsSender) sender).title : null;
   }

   public static String getText(Object sender) {
      return ArrayUtil2.flagD() >= 0 ? ((SmsSender) sender).text : null;
   }

   public static Connection openConnection(Object url) {
      // Connector.open may block or throw IOException; run catches it as a failure.
      return GameConfig.flagA() > 0 ? Connector.open((String) url) : null;
   }

   public static Message newMessage(Object connection, Object type) {
      return StringTable.flagE() < 0 ? ((MessageConnection) connection).newMessage((String) type) : null;
   }

   public static short[] getTable() {
      return GameConfig.flagA() >= 0 ? SmsSender.table : null;
   }

   public static void setTextOf(Object message, Object text) {
      if (StringTable.flagE() < 0) {
         ((TextMessage) message).setPayloadText((String) text);
      }

   }

   public static void clears() {
      table = null;
   }

   public static String decodeSecond(Object codes, int begin, int end, int key) {
      return StringDecoder.flagB() <= 0 ? StringDecoder.decodeRange((short[]) codes, begin, end, key) : null;
   }

   public static Widget getOnFailure(Object sender) {
      return ArrayUtil2.flagD() > 0 ? ((SmsSender) sender).onFailure : null;
   }

   private static short[] table;
}
