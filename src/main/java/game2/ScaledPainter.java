/*
 * Instance drawing methods fetch their Graphics through Platform.graphicsOf(this), multiply
 * coordinates and sizes by ConstantAccessor.getScale(), and hand them to the static raw helpers.
 * The offset and image-size getters divide raw values by that scale instead. A raw helper whose
 * flag test fails does nothing, or returns 0 for the queries, so callers see no error. Angles,
 * transforms, anchors and colours pass through unscaled, and initState is 1 after class
 * initialization and 0 after clears.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringDecoder;
import app.main2.StringHelper;
import app.main2.Platform;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps a Graphics and draws with every coordinate multiplied by the global scale.
 * Each raw Graphics call sits in a static helper guarded by a flag check.
 */
public final class ScaledPainter {

    public static int initState;

    /**
     * Assigned only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    public Graphics g;

    static {
        Static.regClass(143);
        cinitclone();
    }

    public static void cinitclone() {
        initState = 1;
    }

    public ScaledPainter() {
    }

    public ScaledPainter(Graphics g) {
        this.g = g;
    }

    // ---- raw primitives ---------------------------------------------------
    public static void setColorRaw(Object g, int c) {
        // Each raw helper tests its own flag with its own comparison (>, >=, <=, <); when the test
        // fails the Graphics call is skipped silently, so missing output traces back to these
        // guards.
        if (ConstantAccessor.getFlagA() > 0) {
            ((Graphics) g).setColor(c);
        }
    }

    public static void drawLineRaw(Object g, int x1, int y1, int x2, int y2) {
        if (StringDecoder.getFlagB() <= 0) {
            ((Graphics) g).drawLine(x1, y1, x2, y2);
        }
    }

    public static void drawRectRaw(Object g, int x, int y, int w, int h) {
        if (Platform.getFlagF() >= 0) {
            ((Graphics) g).drawRect(x, y, w, h);
        }
    }

    public static void fillRectRaw(Object g, int x, int y, int w, int h) {
        if (StringHelper.getFlagD() <= 0) {
            ((Graphics) g).fillRect(x, y, w, h);
        }
    }

    public static void drawRoundRectRaw(Object g, int x, int y, int w, int h, int aw, int ah) {
        if (ConnectionFactory.getFlagE() > 0) {
            ((Graphics) g).drawRoundRect(x, y, w, h, aw, ah);
        }
    }

    public static void fillRoundRectRaw(Object g, int x, int y, int w, int h, int aw, int ah) {
        if (ConstantAccessor.getFlagA() >= 0) {
            ((Graphics) g).fillRoundRect(x, y, w, h, aw, ah);
        }
    }

    public static void drawArcRaw(Object g, int x, int y, int w, int h, int a, int l) {
        if (Platform.getFlagF() > 0) {
            ((Graphics) g).drawArc(x, y, w, h, a, l);
        }
    }

    public static void drawImageRaw(Object g, Object img, int x, int y, int anchor) {
        if (ErrorHandler.getFlagC() < 0) {
            ((Graphics) g).drawImage((Image) img, x, y, anchor);
        }
    }

    public static void drawRegionRaw(Object g2, Object src, int x1, int y1, int w, int h,
                                      int trans, int x2, int y2, int anchor) {
        if (Platform.getFlagF() > 0) {
            ((Graphics) g2).drawRegion((Image) src, x1, y1, w, h, trans, x2, y2, anchor);
        }
    }

    public static void translateRaw(Object g, int x, int y) {
        if (StringHelper.getFlagD() < 0) {
            ((Graphics) g).translate(x, y);
        }
    }

    public static void setClipRaw(Object g, int x, int y, int w, int h) {
        if (ConstantAccessor.getFlagA() >= 0) {
            ((Graphics) g).setClip(x, y, w, h);
        }
    }

    public static int widthOf(Object img) {
        // r stays 0 when the guard fails, so scaledImageWidth then reports 0 rather than the image
        // width.
        int r = 0;
        if (ConnectionFactory.getFlagE() > 0) {
            r = ((Image) img).getWidth();
        }
        return r;
    }

    public static int heightOf(Object img) {
        int r = 0;
        if (StringHelper.getFlagD() <= 0) {
            r = ((Image) img).getHeight();
        }
        return r;
    }

    public static int translateXOf(Object g) {
        int r = 0;
        if (ConstantAccessor.getFlagA() > 0) {
            r = ((Graphics) g).getTranslateX();
        }
        return r;
    }

    public static int translateYOf(Object g) {
        int r = 0;
        if (Platform.getFlagF() > 0) {
            r = ((Graphics) g).getTranslateY();
        }
        return r;
    }

    // ---- public scaled API ------------------------------------------------
    public static int scaledImageWidth(Image img) {
        // Integer division truncates: a 101-pixel image at scale 2 gives 50, and a scale of 0
        // throws ArithmeticException.
        return widthOf(img) / ConstantAccessor.getScale();
    }

    public static int scaledImageHeight(Image img) {
        return heightOf(img) / ConstantAccessor.getScale();
    }

    /** Current scaled translate offset of the wrapped graphics. */
    public final int getOffsetX() {
        // Inverse of translateScaled: translateScaled(5, y) at scale 3 moves the origin 15 pixels,
        // which reads back as 15 / 3 = 5; a raw offset of 16 also truncates to 5.
        return translateXOf(Platform.graphicsOf(this)) / ConstantAccessor.getScale();
    }

    public final int getOffsetY() {
        return translateYOf(Platform.graphicsOf(this)) / ConstantAccessor.getScale();
    }

    public final void setPaintColor(int argb) {
        // The colour is not scaled; setColor takes 0xRRGGBB and ignores the high byte.
        setColorRaw(Platform.graphicsOf(this), argb);
    }

    public final void translateScaled(int x, int y) {
        translateRaw(Platform.graphicsOf(this), x * ConstantAccessor.getScale(), y * ConstantAccessor.getScale());
    }

    public final void drawLineScaled(int x1, int y1, int x2, int y2) {
        int s = ConstantAccessor.getScale();
        // Each endpoint is multiplied, so drawLineScaled(1, 2, 4, 2) at scale 2 draws from (2, 4)
        // to (8, 4).
        drawLineRaw(Platform.graphicsOf(this), x1 * s, y1 * s, x2 * s, y2 * s);
    }

    public final void drawRectScaled(int x, int y, int w, int h) {
        int s = ConstantAccessor.getScale();
        drawRectRaw(Platform.graphicsOf(this), x * s, y * s, w * s, h * s);
    }

    public final void fillRectScaled(int x, int y, int w, int h) {
        int s = ConstantAccessor.getScale();
        // Width and height scale with the origin: fillRectScaled(3, 4, 10, 5) at scale 2 fills the
        // 20x10 rectangle at (6, 8).
        fillRectRaw(Platform.graphicsOf(this), x * s, y * s, w * s, h * s);
    }

    public final void drawRoundRectScaled(int x, int y, int w, int h, int aw, int ah) {
        int s = ConstantAccessor.getScale();
        // Corner arc sizes are scaled too, keeping the rounding proportional to the box.
        drawRoundRectRaw(Platform.graphicsOf(this), x * s, y * s, w * s, h * s, aw * s, ah * s);
    }

    public final void fillRoundRectScaled(int x, int y, int w, int h, int aw, int ah) {
        int s = ConstantAccessor.getScale();
        fillRoundRectRaw(Platform.graphicsOf(this), x * s, y * s, w * s, h * s, aw * s, ah * s);
    }

    /** Arc of the ellipse at the given x,y,w,h (scaled), from startAngle over arcAngle degrees. */
    public final void drawArcScaled(int x, int y, int w, int h, int startAngle, int arcAngle) {
        int s = ConstantAccessor.getScale();
        // Multiplying the angles would change the sweep, so only the four box values get s.
        drawArcRaw(Platform.graphicsOf(this), x * s, y * s, w * s, h * s, startAngle, arcAngle);
    }

    public final void drawImageScaled(Image img, int x, int y, int anchor) {
        int s = ConstantAccessor.getScale();
        // Only the anchor point moves; the image keeps its own pixel size and is not enlarged by
        // the scale.
        drawImageRaw(Platform.graphicsOf(this), img, x * s, y * s, anchor);
    }

    public final void drawRegionScaled(Image img, int x1, int y1, int w, int h,
                                       int trans, int x2, int y2, int anchor) {
        int s = ConstantAccessor.getScale();
        // Both the source rectangle and the destination point are multiplied, so source values are
        // given in unscaled units and must fall inside the image once multiplied.
        drawRegionRaw(Platform.graphicsOf(this), img, x1 * s, y1 * s, w * s, h * s, trans, x2 * s, y2 * s, anchor);
    }

    public final void setClipScaled(int x, int y, int w, int h) {
        int s = ConstantAccessor.getScale();
        // setClip replaces the current clip rather than intersecting it as Graphics.clipRect
        // would.
        setClipRaw(Platform.graphicsOf(this), x * s, y * s, w * s, h * s);
    }

    public static void clears() {
        initState = 0;
    }

}
