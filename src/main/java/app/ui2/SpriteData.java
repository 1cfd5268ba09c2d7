/*
 * Container for sprite data, frame rectangles and frame sets, with endTime set to the creation
 * time.
 */
package app.ui2;

import game.main.ArrayUtil2;

public final class SpriteData {
   public short[] data;
   public Rect[] frames;
   public IconGroup[] frameSets;
   public long startTime = 0L;
   public long endTime;

   static {
  Static.regClass(52);
      cinitclone();
   }

   public static void cinitclone() {
  }

   public SpriteData() {
      this.endTime = ArrayUtil2.now();
   }

   public static void clears() {
   }
}
