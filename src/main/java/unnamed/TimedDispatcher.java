/*
 * Runs once to pick a target and schedule this dispatcher's action against it. If sprite 13 exists
 * and is not of type 15, it may move the position onto the sprite and leaves the target at -1.
 * Otherwise, only in a few modes, it looks for object 37, then 35. It then schedules the action,
 * refreshes, and pauses 100 ms.
 */
package unnamed;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.StringDecoder;

public final class TimedDispatcher implements Runnable {
   private final int actionId;

   static {
      Static.regClass(84);
      cinitclone();
   }

   public static void cinitclone() {
   }

   TimedDispatcher(Board2 board, int actionId) {
      this.actionId = actionId;
   }

   /**
    * Returns the stored action id only when guardFlag is non-negative, otherwise 0.
    */
   public static int getActionId(Object dispatcher) {
      int result;
      if (Lists.guardFlag() >= 0) {
         result = ((TimedDispatcher) dispatcher).actionId;
      } else {
         result = 0;
      }
      return result;
   }

   @Override
   public final void run() {
      AnimatedSprite3 sprite = GameUtil.findSprite(13);
      int noTarget = -1;
      int targetId;
      if (sprite != null && GameUtil.spriteType(sprite) != 15) {
         // Within 22 on x, the position moves only if y differs by more than 22; farther on x it
         // always moves.
         if (GameUtil.isNear(StringDecoder.xOf(sprite)
               - StringDecoder.xOf(StringDecoder.key())) <= 22) {
            targetId = noTarget;
            if (GameUtil.isNear(GameData.yOf(sprite)
                  - GameData.yOf(StringDecoder.key())) > 22) {
               StringDecoder.setPosition(StringDecoder.xOf(sprite), GameData.yOf(sprite));
               targetId = noTarget;
            }
         } else {
            StringDecoder.setPosition(StringDecoder.xOf(sprite), GameData.yOf(sprite));
            targetId = noTarget;
         }
      } else {
         // Only modes 99, 103 and 134 to 137 search for a target; any other mode ends the run
         // without scheduling.
         if (Lists.currentMode() != 99 && Lists.currentMode() != 103
               && Lists.currentMode() != 134 && Lists.currentMode() != 135
               && Lists.currentMode() != 136 && Lists.currentMode() != 137) {
            return;
         }
         int found = MathUtil.findObject(37);
         targetId = found;
         // Object 37 is preferred and 35 is the fallback; a negative result from both ends the
         // run.
         if (found < 0) {
            int fallback = MathUtil.findObject(35);
            targetId = fallback;
            if (fallback < 0) {
               return;
            }
         }
      }
      // In the sprite paths targetId is still -1 when the action is scheduled.
      GameUtil.schedule(StringDecoder.threadId(), getActionId(this), targetId);
      Lists.refresh();
      try {
         if (false) {
            throw (InterruptedException) null;
         }
         GameData.sleep(100L);
      } catch (InterruptedException e) {
         GameData.logError(e);
      }
   }

   public static void clears() {
   }
}
