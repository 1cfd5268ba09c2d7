/*
 * Configures GameData and then takes one of two paths. If GameData value 340 is zero or less, it
 * shows a text decoded from shortTable. Otherwise it updates the sink once per second, as many
 * times as the slot set at construction.
 */
package unnamed;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public class DecodeTask implements Runnable {
   private int slot;
   private static short[] shortTable;

   static {
      Static.regClass(125);
      cinitclone();
   }

   DecodeTask(int slot) {
      this.slot = slot;
   }

   public void run() {
      try {
         GameData.configure(30, 0, 0);
         if(GameData.getValue(340) <= 0) {
            short[] table = getShortTable();
            int key = intOf(GuardedAccessors.getConnection());
            // The decode range and key each come from a constant XORed with intOf of a value; if
            // intOf returns 0, the constant stands alone.
            MathUtil.display(decodeString(table, 0x1aaafe ^ intOf(GameUtil.getKey()), 0x1aa815 ^ intOf(Lists.getMask()), 0x1ab33b ^ key));
         } else {
            // The loop runs slotOf(this) times: slot 3 gives i = 0, 1, 2, each followed by a
            // one-second sleep. A slot of 0, or a slotOf that returns 0, runs none.
            for(int i = 0; i <= slotOf(this) - 1; ++i) {
               Lists.update(StringDecoder.getSink());
               GameData.sleep(1000L);
            }
         }
      } catch (Exception e) {
         // Any exception ends the task without output.
         ;
      }

   }

   public static void cinitclone() {
      shortTable = new short[]{2394, 2398, 2321, 2386, 2498, 2321, 2369, 2396, 2396};
   }

   // The accessors below only answer while the guard state allows it.
   public static short[] getShortTable() {
      short[] table;
      if (MathUtil.guardState() > 0) {
         table = shortTable;
      } else {
         table = null;
      }
      return table;
   }

   public static String decodeString(Object table, int start, int length, int key) {
      String text;
      if (GameUtil.guardState() >= 0) {
         text = Lists.decode((short[]) table, start, length, key);
      } else {
         text = null;
      }
      return text;
   }

   /**
    * Reads the field through a cast, so the argument must be a DecodeTask while the guard check
    * passes.
    */
   public static int slotOf(Object task) {
      int slot;
      if (ObfuscatedHelpers.guardState() < 0) {
         slot = ((DecodeTask) task).slot;
      } else {
         slot = 0;
      }
      return slot;
   }

   public static int intOf(Object value) {
      int result;
      if (Lists.guardState() >= 0) {
         result = ObfuscatedHelpers.toInt(value);
      } else {
         result = 0;
      }
      return result;
   }

   /**
    * After this, getShortTable yields null.
    */
   public static void clears() {
      shortTable = null;
   }
}
