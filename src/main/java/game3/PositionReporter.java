/*
 * A Runnable that holds a position fixed at construction. When run, it sets a delay, pauses,
 * passes that position to ValueLookup.place with StringTable.getKeyM() and 14, then pauses again.
 */
package game3;

import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public class PositionReporter implements Runnable {
   private int posX;
   private int posY;

   static {
      Static.regClass(160);
      cinitclone();
   }

   public static void cinitclone() {

   }

   PositionReporter(int posX, int posY) {
      this.posX = posX;
      this.posY = posY;
   }

   /**
    * Returns 0 instead of the stored y unless StringPool.status() is strictly positive. readPosX
    * only needs available() to be 0 or more, so the two gates differ.
    */
   public static int readPosY(Object o) {
      int n = 0;
      if (StringPool.status() > 0) {
         n = ((PositionReporter) o).posY;
      }
      return n;
   }

   public static int readPosX(Object o) {
      int n = 0;
      if (ConnectionFactory.available() >= 0) {
         n = ((PositionReporter) o).posX;
      }
      return n;
   }

   @Override
   public void run() {
      // Any exception, interruption included, ends the run, possibly before the place call; it
      // is logged and an interruption is passed on.
      try {
         StringPool.setDelay(26);
         FieldReader.pause(1000L);
         ValueLookup.place(StringTable.getKeyM(), 14, readPosX(this), readPosY(this));
         FieldReader.pause(1000L);
      } catch (Exception e) {
         if (e instanceof InterruptedException) {
            Thread.currentThread().interrupt();
         }
         Accessors.logError(e);
      }
   }

   public static void clears() {

   }
}
