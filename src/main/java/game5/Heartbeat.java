/*
 * Runs a loop over indices 15 through 29 and skips any index equal to
 * GameStateGuards.getCurrentIndex(). For each other index it looks up overlay 13 and, if found,
 * walks the player to it when either axis is more than 22 units away, then sets that index's
 * session state to -1, ticks and sleeps 100 ms. After each index it scans the entries and ends
 * run() at the first one that is active, has positive health and has a nonzero state.
 */
package game5;

import game5.Config;
import game5.GameStateGuards;
import game5.ConfigAccessor;
import game5.StringTable;
import game5.Constants;

public final class Heartbeat implements Runnable {

static {
 Static.regClass(73);
cinitclone();
}

   public static void  cinitclone() {
   }

      Heartbeat(ChatState chatState) {
  }

   @Override
   public final void run() {
    int i = 15;
     while (i < 30) {
      if (GameStateGuards.getCurrentIndex() != i) {
    OverlayMarker marker = Constants.findOverlay(13);
    if (marker != null) {
        // Either axis alone triggers the move: a marker at x 100 with the player at x 120 differs
        // by 20, so only a y gap above 22 would move the player.
        if ((((Constants.absValue(Config.getCoordX(marker) - Config.getCoordX(Config.getPlayer())) > 22))
                 || ((Constants.absValue(ConfigAccessor.getCoordY(marker)
                            - ConfigAccessor.getCoordY(Config
                                  .getPlayer())) > 22)))) {
                Config.moveTo(Config.getCoordX(marker), ConfigAccessor
                     .getCoordY(marker));
               }

              // This runs whether or not a move happened, as long as the marker was found; with no
              // marker there is no state change, tick or pause for this index.
              Constants.setState(Config.getSession(), i, -1);
              GameStateGuards.tick();
         try {
        // pause() declares no checked exception; this keeps the catch clause legal
        if (false) {
            throw (InterruptedException) null;
        }
        ConfigAccessor.pause(100L);
        } catch (InterruptedException e) {
               }
              }
     }
     // stop as soon as one active entry with health and a nonzero state exists
     for (int j = 0; ; j++) {
     // The size is re-read on each pass, so an empty list ends the scan at once and the outer loop
     // goes on to the next index.
     if (j >= StringTable.getSize(Accessors.getEntries())) {
                  break;
     }
         AnimationPlayer character = (AnimationPlayer) GameStateGuards.getElementAt(Accessors.getEntries(), j);
   if ((!Accessors.isActive(
         character)) || 
             (!(Constants.getHealth(character) > 0))
              || (Constants.getState(character) == 0)) {
             continue;
             }
       // Returning here ends run() entirely, so the remaining indices are never visited.
       return;
            }
    i++;
        }
    }

 public static void clears() {
     }
  }
