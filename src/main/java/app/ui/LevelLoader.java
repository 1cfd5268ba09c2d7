/*
 * Runs one level load on a thread: it loads the stored index through Flags.loadLevel, flushes
 * lookups, resets state when Flags.needsReload says so, releases the string table and clears
 * GameCanvas.loading.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.GameCanvas;
import game.main.Lookups;
import game.main.StringTable;

public final class LevelLoader implements Runnable {
   private final int index;

   static {
      Static.regClass(132);
      cinitclone();
   }

   public static void cinitclone() {
   }

   LevelLoader(int index) {
      this.index = index;
   }

   public static void clears() {
   }

   @Override
   public final void run() {
      try {
         Flags.loadLevel(getIndex(this));
      } catch (Exception e) {
         Lookups.logError(e);
      }

      // These steps also run after loadLevel throws, because the catch only logs, so loading is
      // cleared after a failed load too.
      Lookups.flush();
      if (Flags.needsReload(ConstantLookup.getCurrent())) {
         Lookups.reset(Drawing.defaultState());
      }

      StringTable.release();
      GameCanvas.loading = false;
   }

   /**
    * Yields 0 instead of the stored index when Lookups.lookupState() is positive.
    */
   public static int getIndex(Object loader) {
      return Lookups.lookupState() <= 0 ? ((LevelLoader)loader).index : 0;
   }
}
