/*
 * Repeats a connect-and-announce cycle for the owning SocketSession. It prepares, starts
 * connecting, waits 5 s, connects to the host and port, and records the state byte. It then sends
 * the app name, label and decoded text through the shared sender, waits 10 s, stores the target
 * through it and waits 5 s more. An interrupt during the cycle is logged and treated like a
 * finished pass; the loop ends once StringDecoder reports not running or the mode in Lists equals
 * the current mode.
 */
package unnamed;

import main.GameData;
import main.GameMidlet;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.Crypto;
import main.StringDecoder;

public final class UpdateTask2 implements Runnable {
   /**
    * Table passed to decodeText for the announce text; clears sets it to null.
    */
   private static short[] codes;
   private SocketSession owner;

   static {
      Static.regClass(130);
      cinitclone();
   }

   UpdateTask2(SocketSession owner) {
      this.owner = owner;
   }

   public final void run() {
      while(true) {
         try {
            // keeps the InterruptedException handler valid for the wrapped calls
            if (false) {
               throw (InterruptedException) null;
            }
            GameData.prepare();
            MathUtil.startConnect(getOwner(this));
            GameData.sleep(5000L);
            ObfuscatedHelpers.connectWith(getOwner(this), StringDecoder.getHost(), GuardedAccessors.getPort());
            GameMidlet.stateByte = GuardedAccessors.getState();
            PacketSender sender = StringDecoder.getSender();
            String appName = GameUtil.getAppName();
            String label = Lists.getLabel();
            short[] codeTable = getCodes();
            int seedKey = toInt(ObfuscatedHelpers.getSeed());
            // decodeText yields null when GuardedAccessors.verify() is negative, and that null is
            // what gets sent as the third value.
            StringDecoder.send(sender, appName, label, decodeText(codeTable, 0x1ac245 ^ toInt(GameUtil.getPortValue()), 0x1ab707 ^ toInt(MathUtil.getIndex()), 0x1ac01b ^ seedKey));
            sleepFor(10000L);
            GameUtil.store(StringDecoder.getSender(), GameData.getTarget());
            sleepFor(5000L);
         } catch (InterruptedException e) {
            GameData.logError(e);
         }

         // Checked after every pass, including one cut short by an interrupt, so at least one
         // cycle is started; any other exception ends run() at once.
         if (!StringDecoder.isRunning() || Lists.getMode() == GameUtil.currentMode()) {
            return;
         }
      }
   }

   public static String decodeText(Object encoded, int offset, int length, int key) {
      String result = null;
      if(GuardedAccessors.verify() >= 0) {
         result = Lists.decodeString((short[])encoded, offset, length, key);
      }

      return result;
   }

   /**
    * Hands out the table only when verify() is strictly positive, unlike decodeText, which also
    * proceeds on 0.
    */
   public static short[] getCodes() {
      short[] result = null;
      if(GuardedAccessors.verify() > 0) {
         result = codes;
      }

      return result;
   }

   public static void sleepFor(long millis) {
      if(GameUtil.guardOk() >= 0) {
         SocketSession.waitFor(millis);
      }

   }

   /**
    * Null unless GameData.probe() is negative.
    */
   public static SocketSession getOwner(Object task) {
      SocketSession result = null;
      if(GameData.probe() < 0) {
         result = ((UpdateTask2)task).owner;
      }

      return result;
   }

   public static int toInt(Object value) {
      int result = 0;
      if(Crypto.guard() <= 0) {
         result = ObfuscatedHelpers.toInt(value);
      }

      return result;
   }

   public static void clears() {
      codes = null;
   }

   public static void cinitclone() {
      codes = new short[]{(short)327, (short)344, (short)320, (short)344, (short)321};
   }
}
