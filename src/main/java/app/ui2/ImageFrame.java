/*
 * Holds an Image with a long time value alongside it.
 */
package app.ui2;

import javax.microedition.lcdui.Image;

public final class ImageFrame {
   public Image image;
   public long time;

   static {
  Static.regClass(46);
      cinitclone();
   }

   public static void cinitclone() {
  }

   public ImageFrame() {
   }

   public static void clears() {
   }
}
