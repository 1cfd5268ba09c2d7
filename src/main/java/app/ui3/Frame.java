/*
 * Holds an image that starts out null, a start time of 0, and a display duration that the
 * constructor takes from ConstantTable's default.
 */
package app.ui3;

import game.main5.ConstantTable;

import javax.microedition.lcdui.Image;

public final class Frame {
   public Image image = null;
   public long startTime = 0L;
   public long duration;

   public Frame() {
      this.duration = ConstantTable.defaultDuration();
   }

    public static void clears() {
    }

    public static void cinitclone() {
   }

   static {
      Static.regClass(102);
      cinitclone();
   }
}
