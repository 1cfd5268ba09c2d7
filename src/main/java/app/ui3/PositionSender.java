/*
 * Runnable that sends request 26, waits one second, sends the stored x and y to the game under
 * code 14, and then waits another second.
 */
package app.ui3;

import game.main5.ConstantTable;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;
import game.main5.StaticAccessors;

public class PositionSender implements Runnable {
   private int x;
   private int y;

   PositionSender(int x, int y) {
      this.x = x;
      this.y = y;
   }

   /**
    * The coordinate getters return the field only when their guard test passes, and 0 otherwise.
    */
   public static int readY(Object obj) {
      return StaticValues.guard() > 0 ? ((PositionSender)obj).y : 0;
   }

   public static int readX(Object obj) {
      return GuardedAccessors.guard() >= 0 ? ((PositionSender)obj).x : 0;
   }

   @Override
   public void run() {
      try {
         StaticValues.sendRequest(26);
         StringConstants.sleep(1000L);
         ConstantTable.send(StringTables.getGame(), 14, readX(this), readY(this));
         StringConstants.sleep(1000L);
      } catch (Exception e) {
         // Restores the interrupt flag that the interrupted sleep cleared, so code watching this
         // thread can still see the interruption; every exception is then logged.
         if (e instanceof InterruptedException) {
            Thread.currentThread().interrupt();
         }
         StaticAccessors.logError(e);
      }

   }

   public static void clears() {
   }

   public static void cinitclone() {}

   static {
      Static.regClass(160);
      cinitclone();
   }
}
