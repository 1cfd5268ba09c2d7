/*
 * Walks rows 15 through 29 and, for each row that differs from StringPool's current row, takes
 * sprite 13, recenters the view on it when it lies too far from the player sprite, posts the row
 * to the session, resets the row and waits 100 ms. After each row it scans the ConstantLookup
 * entries and ends run as soon as one creature qualifies. The buffers passed to the constructor
 * are not kept.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Drawing;

public final class GameLoop2 implements Runnable {
   static {
      Static.regClass(73);
      cinitclone();
   }

   public static void cinitclone() {}

   GameLoop2(SharedBuffers buffers) {}

   @Override
   public final void run() {
      // The outer loop stops once row reaches 30, so at most 15 rows are tried.
      int row = 15;

      while(row < 30) {
         if(StringPool.currentRow() != row) {
            AnimatedSprite sprite = Drawing.spriteAt(13);
            if(sprite != null) {
               // Recentering happens only when the value Drawing.distance gives for the x
               // difference or for the y difference exceeds 22; a value of exactly 22 leaves the
               // view where it is.
               if(Drawing.distance(StringTable.xOf(sprite) - StringTable.xOf(StringTable.playerSprite())) > 22 || Drawing.distance(Lookups.yOf(sprite) - Lookups.yOf(StringTable.playerSprite())) > 22) {
                  StringTable.centerOn(StringTable.xOf(sprite), Lookups.yOf(sprite));
               }

               Drawing.postTo(StringTable.sessionInstance(), row, -1);
               StringPool.resetRow();

               try {
                  // pause() does not declare the interruption; this keeps the catch compilable
                  if(false) {
                     throw new InterruptedException();
                  }
                  // An interruption during the 100 ms pause is swallowed, so the loop simply goes
                  // on.
                  Lookups.pause(100L);
               } catch (InterruptedException e) {
               }
            }
         }

         // stop as soon as any listed creature is active with a weight and a code
         int index = 0;
         while(true) {
            // Reaching the end of the list, including an empty list, moves on to the next row.
            if(index >= StringTable2.sizeOf(ConstantLookup.entries())) {
               ++row;
               break;
            }

            Creature creature = (Creature)StringPool.itemAt(ConstantLookup.entries(), index);
            // All three tests must hold; the return leaves any remaining rows untried.
            if(ConstantLookup.isActive(creature) && Drawing.weightOf(creature) > 0 && Drawing.codeOf(creature) != 0) {
               return;
            }

            ++index;
         }
      }
   }

   public static void clears() {}
}
