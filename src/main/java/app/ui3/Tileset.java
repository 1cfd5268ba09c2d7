/*
 * Cuts a vertical strip image into equal-height frames and draws one frame at a time through
 * ScaledGraphics.drawRegion6. The constructor reads the image height, derives the frame count by
 * integer division, and fills an offset table with each frame's top row. paintFrame skips
 * out-of-range indexes. Each field is read through a static accessor that returns the stored value
 * only when its gate has the required sign, and 0 or null otherwise.
 */
package app.ui3;

import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;

import javax.microedition.lcdui.Image;

public final class Tileset {
   private Image image;
   private int frameWidth;
   private int frameHeight;
   private int imageHeight;
   private int frameCount;
   private int[] frameOffsets;

   public Tileset(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.imageHeight = heightOfImage(image);
      // Integer division drops a partial frame at the bottom: a 100-pixel-tall image with 30-pixel
      // frames gives 3 frames. A frameHeight of 0 throws ArithmeticException.
      this.frameCount = getImageHeight(this) / frameHeight;
      this.frameOffsets = new int[getFrameCount(this)];

      // Frames are stacked vertically; each offset is the top row of a frame.
      for(int frame = 0; frame < getFrameCount(this); ++frame) {
         getFrameOffsets(this)[frame] = frame * frameHeight;
      }

   }

   public static void drawTile(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      // The region is drawn only when the draw gate is positive.
      if (ConstantTable.drawGate() > 0) {
         ((ScaledGraphics)graphics).drawRegion6((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   public static int heightOfImage(Object image) {
      // Returns the real height only when the height gate is negative; otherwise it returns 0,
      // which makes the frame count 0.
      return StringDecoder.heightGate() < 0 ? ((Image)image).getHeight() : 0;
   }

    public final void paintFrame(int frame, int x, int y, int transform, int anchor, ScaledGraphics graphics) {
      // Indexes outside 0 to frameCount-1 are skipped without error. Each frame is read from
      // source x 0 at its stored offset, using the full frame width and height.
      if (frame >= 0 && frame < getFrameCount(this)) {
         drawTile(graphics, getImage(this), 0, getFrameOffsets(this)[frame], getFrameWidth(this), getFrameHeight(this), transform, x, y, anchor);
      }

   }

    public static void clears() {
    }

   public static void cinitclone() {
   }

   // Guarded accessors: each yields a default value when its guard check fails.
   public static Image getImage(Object tileset) {
      return StringConstants.sizeGate() < 0 ? ((Tileset)tileset).image : null;
   }

   public static int getImageHeight(Object tileset) {
      return ArrayUtil.fieldGate() > 0 ? ((Tileset)tileset).imageHeight : 0;
   }

   public static int getFrameHeight(Object tileset) {
      // The conditions differ between accessors: getFrameHeight also accepts a zero gate,
      // getFrameWidth accepts zero or negative, and getFrameOffsets accepts zero or positive.
      return GuardedAccessors.indexGate() >= 0 ? ((Tileset)tileset).frameHeight : 0;
   }

   public static int getFrameWidth(Object tileset) {
      return StringConstants.sizeGate() <= 0 ? ((Tileset)tileset).frameWidth : 0;
   }

   public static int getFrameCount(Object tileset) {
      return ArrayUtil.fieldGate() > 0 ? ((Tileset)tileset).frameCount : 0;
   }

   public static int[] getFrameOffsets(Object tileset) {
      return StaticValues.paintGate() >= 0 ? ((Tileset)tileset).frameOffsets : null;
   }

   static {
      Static.regClass(35);
      cinitclone();
   }
}
