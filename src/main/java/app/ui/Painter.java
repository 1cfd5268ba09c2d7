/*
 * Draws through an MIDP Graphics in logical units: each coordinate and size is multiplied by
 * StringPool.scaleFactor() before drawing, and image sizes and the translation are divided by the
 * same factor when read back. Each instance method gets its Graphics from Flags.graphicsOf(this)
 * and passes the scaled values to a static helper. The helper makes its single Graphics or Image
 * call only when a state value from StringPool, StringTable2, Lookups, Flags, StringDecoder or
 * ConstantLookup passes its test; the getters return 0 otherwise. The static scale field is 1
 * after class setup and 0 after clears, but the drawing methods take the factor from StringPool,
 * not from it.
 */
package app.ui;

import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
   /**
    * Set only by the one-argument constructor; the drawing methods reach their Graphics through
    * Flags.graphicsOf(this), not through this field.
    */
   public Graphics g;
   public static int scale;

   static {
      Static.regClass(143);
      cinitclone();
   }

   public static void cinitclone() {
      scale = 1;
   }

   public Painter() {}

   public Painter(Graphics g) {
      this.g = g;
   }

   /**
    * The clip is applied only when poolState is zero or more; otherwise the previous clip stays in
    * force.
    */
   public static void setClipChecked(Object graphics, int x, int y, int width, int height) {
      if(StringPool.poolState() >= 0) {
         ((Graphics)graphics).setClip(x, y, width, height);
      }
   }

   /**
    * A positive tableState gives 0 here, and scaledHeight then returns 0 as well.
    */
   public static int imageHeight(Object image) {
      if(StringTable2.tableState() <= 0) {
         return ((Image)image).getHeight();
      }
      return 0;
   }

   public static int translateXOf(Object graphics) {
      if(StringPool.poolState() > 0) {
         return ((Graphics)graphics).getTranslateX();
      }
      return 0;
   }

   public static int imageWidth(Object image) {
      // Width needs a strictly positive constantState, while imageHeight needs tableState of zero
      // or less, so one dimension can come back 0 while the other is real.
      if(ConstantLookup.constantState() > 0) {
         return ((Image)image).getWidth();
      }
      return 0;
   }

   public static void drawImageChecked(Object graphics, Object image, int x, int y, int anchor) {
      // lookupState must be strictly negative for the image to be drawn.
      if(Lookups.lookupState() < 0) {
         ((Graphics)graphics).drawImage((Image)image, x, y, anchor);
      }
   }

   public static void fillRoundRectChecked(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
      if(StringPool.poolState() >= 0) {
         ((Graphics)graphics).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
      }
   }

   public static int translateYOf(Object graphics) {
      if(Flags.flagState() > 0) {
         return ((Graphics)graphics).getTranslateY();
      }
      return 0;
   }

   public static void drawRectChecked(Object graphics, int x, int y, int width, int height) {
      if(Flags.flagState() >= 0) {
         ((Graphics)graphics).drawRect(x, y, width, height);
      }
   }

   public static void drawRoundRectChecked(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
      if(ConstantLookup.constantState() > 0) {
         ((Graphics)graphics).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
      }
   }

   public static void drawArcChecked(Object graphics, int x, int y, int width, int height, int startAngle, int arcAngle) {
      if(Flags.flagState() > 0) {
         ((Graphics)graphics).drawArc(x, y, width, height, startAngle, arcAngle);
      }
   }

   public static void drawRegionChecked(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if(Flags.flagState() > 0) {
         ((Graphics)graphics).drawRegion((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }
   }

   public static void setColorChecked(Object graphics, int color) {
      // When poolState is zero or negative the color is not changed, so later fills and lines keep
      // the previous color.
      if(StringPool.poolState() > 0) {
         ((Graphics)graphics).setColor(color);
      }
   }

   public static void translateChecked(Object graphics, int x, int y) {
      if(StringTable2.tableState() < 0) {
         ((Graphics)graphics).translate(x, y);
      }
   }

   public static void fillRectChecked(Object graphics, int x, int y, int width, int height) {
      if(StringTable2.tableState() <= 0) {
         ((Graphics)graphics).fillRect(x, y, width, height);
      }
   }

   public static void drawLineChecked(Object graphics, int x1, int y1, int x2, int y2) {
      if(StringDecoder.decoderState() <= 0) {
         ((Graphics)graphics).drawLine(x1, y1, x2, y2);
      }
   }

   public final void setColor(int color) {
      setColorChecked(Flags.graphicsOf(this), color);
   }

   public final void translate(int x, int y) {
      // Both offsets are scaled, so with a factor of 2, translate(3, 4) moves the device origin by
      // (6, 8); from a zero translation getOffsetX then reports 6 / 2 = 3.
      translateChecked(Flags.graphicsOf(this), StringPool.scaleFactor() * x, StringPool.scaleFactor() * y);
   }

   public final void drawLine(int x1, int y1, int x2, int y2) {
      drawLineChecked(Flags.graphicsOf(this), StringPool.scaleFactor() * x1, StringPool.scaleFactor() * y1, StringPool.scaleFactor() * x2, StringPool.scaleFactor() * y2);
   }

   public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      drawRoundRectChecked(Flags.graphicsOf(this), x * StringPool.scaleFactor(), y * StringPool.scaleFactor(), width * StringPool.scaleFactor(), height * StringPool.scaleFactor(), arcWidth * StringPool.scaleFactor(), arcHeight * StringPool.scaleFactor());
   }

   public final void drawImage(Image image, int x, int y, int anchor) {
      // Only the position is scaled; the image is drawn at its own pixel size and the anchor is
      // passed through unchanged.
      drawImageChecked(Flags.graphicsOf(this), image, StringPool.scaleFactor() * x, StringPool.scaleFactor() * y, anchor);
   }

   public static int scaledWidth(Image image) {
      // Integer division truncates: a 45-pixel image with a factor of 2 reports a width of 22.
      return imageWidth(image) / StringPool.scaleFactor();
   }

   public static int scaledHeight(Image image) {
      return imageHeight(image) / StringPool.scaleFactor();
   }

   /**
    * All six factors come from the same call and are normally equal; transform and anchor pass
    * through unscaled. Because the source rectangle is scaled too, srcX and srcY are given in
    * logical units of an image already drawn at the scaled size.
    */
   public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      int xScale = StringPool.scaleFactor();
      int yScale = StringPool.scaleFactor();
      int srcXScale = StringPool.scaleFactor();
      int srcYScale = StringPool.scaleFactor();
      int widthScale = StringPool.scaleFactor();
      int heightScale = StringPool.scaleFactor();
      drawRegionChecked(Flags.graphicsOf(this), image, srcX * srcXScale, srcY * srcYScale, width * widthScale, height * heightScale, transform, x * xScale, y * yScale, anchor);
   }

   public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      fillRoundRectChecked(Flags.graphicsOf(this), x * StringPool.scaleFactor(), y * StringPool.scaleFactor(), width * StringPool.scaleFactor(), height * StringPool.scaleFactor(), arcWidth * StringPool.scaleFactor(), arcHeight * StringPool.scaleFactor());
   }

   public final void fillRect(int x, int y, int width, int height) {
      fillRectChecked(Flags.graphicsOf(this), StringPool.scaleFactor() * x, StringPool.scaleFactor() * y, StringPool.scaleFactor() * width, StringPool.scaleFactor() * height);
   }

   public final void setClip(int x, int y, int width, int height) {
      setClipChecked(Flags.graphicsOf(this), StringPool.scaleFactor() * x, StringPool.scaleFactor() * y, StringPool.scaleFactor() * width, StringPool.scaleFactor() * height);
   }

   public final void drawRect(int x, int y, int width, int height) {
      drawRectChecked(Flags.graphicsOf(this), StringPool.scaleFactor() * x, StringPool.scaleFactor() * y, StringPool.scaleFactor() * width, StringPool.scaleFactor() * height);
   }

   // the angles are passed through unscaled
   public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
      drawArcChecked(Flags.graphicsOf(this), x * StringPool.scaleFactor(), y * StringPool.scaleFactor(), width * StringPool.scaleFactor(), height * StringPool.scaleFactor(), startAngle, arcAngle);
   }

   public final int getOffsetX() {
      // This undoes the scaling done by translate, truncating any remainder: a device translation
      // of 7 with a factor of 2 reads back as 3.
      return translateXOf(Flags.graphicsOf(this)) / StringPool.scaleFactor();
   }

   public final int getOffsetY() {
      return translateYOf(Flags.graphicsOf(this)) / StringPool.scaleFactor();
   }

   /**
    * Only the static scale is reset; the g field of existing instances is left unchanged.
    */
   public static void clears() {
      scale = 0;
   }
}
