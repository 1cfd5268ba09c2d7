/*
 * Wraps an MIDP Graphics with drawing calls in logical units. Most of the *5 methods multiply
 * positions and sizes by GameStateGuards.getScale() and pass the result to a static helper. That
 * helper casts its Object arguments and calls the matching Graphics method only when its own
 * global flag passes; otherwise the call does nothing. The read-back methods go the other way and
 * divide translation offsets and image sizes by the scale using integer division. Each instance
 * method gets its context through Math2.graphicsOf(this).
 */
package game5;

import game5.StringDecoder;
import game5.GameStateGuards;
import game5.ConfigAccessor;
import game5.StringTable;
import game5.Math2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {

    static {
        Static.regClass(143);
      cinitclone();
    }

     public static void  cinitclone() {
    scale = 1;
     }

  public Painter() {
  }

    public Painter(Graphics g) {
    // The no-argument constructor leaves graphics null.
    graphics = g;
  }

  public static void drawLine(Object g, int x, int y, int x2, int y2) {
 // A line is drawn only when StringDecoder.getFlagG() is zero or negative; otherwise the call does
 // nothing and raises no error.
 if (StringDecoder.getFlagG() <= 0) {
   ((Graphics) g).drawLine(x, y, x2, y2);
    }
  }
   public final void drawLine5(int pX, int pY, int pX2, int pY2) {
    // With scale 2, a line from (3,4) to (10,4) is drawn from (6,8) to (20,8).
    int x = GameStateGuards.getScale() * pX;
int y = GameStateGuards.getScale() * pY;
int x2 = GameStateGuards.getScale() * pX2;
int y2 = GameStateGuards.getScale() * pY2;
    drawLine(Math2.graphicsOf(this), x, y, x2, y2);
  }

        public static void drawRoundRect(Object g, int x, int y, int w, int h, int arc1, int arc2) {
 if (Accessors.getFlagD() > 0) {
   ((Graphics) g).drawRoundRect(x, y, w, h, arc1, arc2);
    }
  }
   public final void drawRoundRect5(int pX, int pY, int pW, int pH, int arc1, int arc2) {
    int x = GameStateGuards.getScale() * pX;
int y = GameStateGuards.getScale() * pY;
int w = GameStateGuards.getScale() * pW;
int h = GameStateGuards.getScale() * pH;
// The corner arcs are scaled as well, so the rounded corners keep their size relative to the
// rectangle.
int xy = GameStateGuards.getScale() * arc1;
int arc2y = GameStateGuards.getScale() * arc2;
    drawRoundRect(Math2.graphicsOf(this), x, y, w, h, xy, arc2y);
  }

        public static void drawImage(Object g, Object img, int x, int y, int anchor) {
 // Unlike most helpers, this one draws only when the state value is strictly negative.
 if (ConfigAccessor.getStateA() < 0) {
   ((Graphics) g).drawImage((Image) img, x, y, anchor);
    }
  }
   public final void drawImage5(Image img, int pX, int pY, int anchor) {
    int x = GameStateGuards.getScale() * pX;
int y = GameStateGuards.getScale() * pY;
    drawImage(Math2.graphicsOf(this), img, x, y, anchor);
  }

        public static void drawRegion(Object g, Object img, int xSrc, int ySrc, int wSrc, int hSrc, int transform, int xDest, int yDest, int anchor) {
 if (Math2.getFlagE() > 0) {
   ((Graphics) g).drawRegion((Image) img, xSrc, ySrc, wSrc, hSrc, transform, xDest, yDest, anchor);
    }
  }
   public final void drawRegion5(Image img, int pXSrc, int pySrc, int pwSrc, int phSrc, int transform, int pXDest, int pYDest, int anchor) {
    // The source region is scaled as well as the destination, so source coordinates address the
    // image in scaled pixels; transform and anchor pass through unchanged.
    int xSrc = GameStateGuards.getScale() * pXSrc;
int ySrc = GameStateGuards.getScale() * pySrc;
int wSrc = GameStateGuards.getScale() * pwSrc;
int hSrc = GameStateGuards.getScale() * phSrc;
int xDest = GameStateGuards.getScale() * pXDest;
int yDest = GameStateGuards.getScale() * pYDest;
    drawRegion(Math2.graphicsOf(this), img, xSrc, ySrc, wSrc, hSrc, transform, xDest, yDest, anchor);
  }

        public static int getTranslateY(Object g) {
        // It returns 0 when the flag fails, which callers cannot tell apart from an untranslated
        // context.
        return Math2.getFlagE() > 0
                ? ((Graphics) g).getTranslateY()
                : 0;
  }
   public final int getTranslateY3() {
    // Integer division truncates toward zero: a translation of 7 at scale 2 reads back as 3, so a
    // round trip through translate5 is exact only for multiples of the scale.
    return getTranslateY(Math2.graphicsOf(this)) / GameStateGuards.getScale();
  }

        public static void drawArc(Object g, int x, int y, int w, int h, int startAngle, int arcAngle) {
 if (Math2.getFlagE() > 0) {
   ((Graphics) g).drawArc(x, y, w, h, startAngle, arcAngle);
    }
  }
   public final void drawArc5(int pX, int pY, int pW, int pH, int pStartAngle, int arcAngle) {
    int x = GameStateGuards.getScale() * pX;
int y = GameStateGuards.getScale() * pY;
int w = GameStateGuards.getScale() * pW;
int h = GameStateGuards.getScale() * pH;
// Angles are in degrees and are not scaled; only position and size are.
int startAngle = pStartAngle;
int aAngle = arcAngle;
    drawArc(Math2.graphicsOf(this), x, y, w, h, startAngle, aAngle);
  }

   public final void clipRect5(int pX, int pY, int pW, int pH) {
    int x = GameStateGuards.getScale() * pX;
int y = GameStateGuards.getScale() * pY;
int w = GameStateGuards.getScale() * pW;
int h = GameStateGuards.getScale() * pH;
    // Graphics.setClip replaces the current clip instead of intersecting it as Graphics.clipRect
    // would, so an earlier clip does not limit this one.
    setClip(Math2.graphicsOf(this), x, y, w, h);
  }

        public static void setClip(Object g, int x, int y, int w, int h) {
   if (GameStateGuards.getMode() >= 0) {
   ((Graphics) g).setClip(x, y, w, h);
    }
  }

        public static int getTranslateX(Object g) {
        // This needs a strictly positive mode, whereas setClip and fillRoundRect also accept zero.
        return GameStateGuards.getMode() > 0
                ? ((Graphics) g).getTranslateX()
                : 0;
  }
   public final int getTranslateX3() {
    return getTranslateX(Math2.graphicsOf(this)) / GameStateGuards.getScale();
  }

        public static int imageWidth(Object img) {
        return Accessors.getFlagD() > 0
                ? ((Image) img).getWidth()
                : 0;
  }
   public static int scaledWidth(Image img) {
    // The method is static and uses the global scale, so an image 45 pixels wide at scale 2
    // reports 22.
    return imageWidth(img) / GameStateGuards.getScale();
  }

        public static int imageHeight(Object img) {
        return StringTable.getFlagC() <= 0
                ? ((Image) img).getHeight()
                : 0;
  }
   public static int scaledHeight(Image img) {
    return imageHeight(img) / GameStateGuards.getScale();
  }

        public static void translate(Object g, int x, int y) {
 // Graphics.translate adds to the existing origin, so each translate5 call shifts relative to the
 // previous one, not to the original origin.
 if (StringTable.getFlagC() < 0) {
   ((Graphics) g).translate(x, y);
    }
  }

   public final void translate5(int pX, int pY) {
    int x = GameStateGuards.getScale() * pX;
int y = GameStateGuards.getScale() * pY;
    translate(Math2.graphicsOf(this), x, y);
  }

        public static void fillRoundRect(Object g, int x, int y, int w, int h, int arc1, int arc2) {
 if (GameStateGuards.getMode() >= 0) {
   ((Graphics) g).fillRoundRect(x, y, w, h, arc1, arc2);
    }
  }
   public final void fillRoundRect5(int pX, int pY, int pW, int pH, int arc1, int arc2) {
    int x = GameStateGuards.getScale() * pX;
int y = GameStateGuards.getScale() * pY;
int w = GameStateGuards.getScale() * pW;
int h = GameStateGuards.getScale() * pH;
int xy = GameStateGuards.getScale() * arc1;
int arc2y = GameStateGuards.getScale() * arc2;
    fillRoundRect(Math2.graphicsOf(this), x, y, w, h, xy, arc2y);
  }

        public static void setColor(Object g, int color) {
 // The colour is a 0xRRGGBB value and is not scaled; it is applied only when the mode is strictly
 // positive.
 if (GameStateGuards.getMode() > 0) {
   ((Graphics) g).setColor(color);
    }
  }
  public final void setColor5(int color) {
    setColor(Math2.graphicsOf(this), color);
  }

        public static void drawRect(Object g, int x, int y, int w, int h) {
 // This gate also accepts zero, while drawArc and drawRegion need Math2.getFlagE() to be strictly
 // positive.
 if (Math2.getFlagE() >= 0) {
   ((Graphics) g).drawRect(x, y, w, h);
    }
  }
   public final void drawRect5(int pX, int pY, int pW, int pH) {
    int x = GameStateGuards.getScale() * pX;
int y = GameStateGuards.getScale() * pY;
int w = GameStateGuards.getScale() * pW;
int h = GameStateGuards.getScale() * pH;
    drawRect(Math2.graphicsOf(this), x, y, w, h);
  }

        public static void fillRect(Object g, int x, int y, int w, int h) {
 if (StringTable.getFlagC() <= 0) {
   ((Graphics) g).fillRect(x, y, w, h);
    }
  }
   public final void fillRect5(int pX, int pY, int pW, int pH) {
    int x = GameStateGuards.getScale() * pX;
int y = GameStateGuards.getScale() * pY;
int w = GameStateGuards.getScale() * pW;
int h = GameStateGuards.getScale() * pH;
    fillRect(Math2.graphicsOf(this), x, y, w, h);
  }

          /**
           * Only the one-argument constructor sets this field; the drawing methods get their
           * context through Math2.graphicsOf(this).
           */
          public Graphics graphics;

     public static int scale;

   public static void clears() {
     // This resets to 0, not to the 1 that cinitclone() sets.
     scale = 0;
  }

 }
