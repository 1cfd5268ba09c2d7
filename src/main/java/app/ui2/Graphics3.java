package app.ui2;

import app.ui2.Constants;
import app.ui2.Display2;
import app.ui2.GameConfig;
import app.ui2.StringDecoder;
import app.ui2.StringTable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Thin wrapper that scales coordinates by {@code GameConfig.getScale()}
 * before forwarding to the matching static helper.
 */
public final class Graphics3 {
    /**
     * Underlying LCDUI context; set by the one-argument constructor, left null by the no-argument
     * one.
     */
    public Graphics graphics;

    static {
        // Registers with Static before cinitclone sets ready to 1.
        Static.regClass(143);
        cinitclone();
    }

    public Graphics3() {}

    public Graphics3(Graphics graphics) {
        this.graphics = graphics;
    }

    /**
     * Integer division truncates, e.g. a 45-pixel image at scale 2 reports 22. A scale of 0 throws
     * ArithmeticException.
     */
    public static int scaledWidth(Image img) {
        return imageWidth(img) / GameConfig.getScale();
    }

    public static int scaledHeight(Image img) {
        return imageHeight(img) / GameConfig.getScale();
    }
    /** Translation in scaled pixels. */
    public final int getTranslateX2() {
        return rawTranslateX(Display2.getGraphics(this)) / GameConfig.getScale();
    }
    /** Translation in scaled pixels. */
    public final int getTranslateY2() {
        return rawTranslateY(Display2.getGraphics(this)) / GameConfig.getScale();
    }

    /**
     * Color is passed through unscaled; only geometry is multiplied.
     */
    public final void setColor3(int color) {
        setColorRaw(Display2.getGraphics(this), color);
    }

    /**
     * All four values scale, e.g. (1, 2, 3, 4) at scale 3 clips raw (3, 6, 9, 12). Large inputs
     * can overflow int after multiplying.
     */
    public final void setClip3(int x, int y, int w, int h) {
        setClipRaw(Display2.getGraphics(this), x * GameConfig.getScale(), y * GameConfig.getScale(), w * GameConfig.getScale(), h * GameConfig.getScale());
    }

    public final void translate3(int x, int y) {
        translateRaw(Display2.getGraphics(this), x * GameConfig.getScale(), y * GameConfig.getScale());
    }

    /**
     * Each coordinate multiplies by its own getScale() result.
     */
    public final void drawLine3(int a, int b, int c, int d) {
        int scale = GameConfig.getScale();
        int scale2 = GameConfig.getScale();
        int scale3 = GameConfig.getScale();
        int scale4 = GameConfig.getScale();
        drawLineRaw(Display2.getGraphics(this), a * scale, b * scale2, c * scale3, d * scale4);
    }

    public final void drawRoundRect3(int x, int y, int w, int h, int arcW, int arcH) {
        int scale = GameConfig.getScale();
        int scale2 = GameConfig.getScale();
        int scale3 = GameConfig.getScale();
        int scale4 = GameConfig.getScale();
        int scale5 = GameConfig.getScale();
        int scale6 = GameConfig.getScale();
        drawRoundRectRaw(Display2.getGraphics(this), x * scale, y * scale2, w * scale3, h * scale4, arcW * scale5, arcH * scale6);
    }
    public final void fillRoundRect3(int x, int y, int w, int h, int arcW, int arcH) {
        int scale = GameConfig.getScale();
        int scale2 = GameConfig.getScale();
        int scale3 = GameConfig.getScale();
        int scale4 = GameConfig.getScale();
        int scale5 = GameConfig.getScale();
        int scale6 = GameConfig.getScale();
        fillRoundRectRaw(Display2.getGraphics(this), x * scale, y * scale2, w * scale3, h * scale4, arcW * scale5, arcH * scale6);
    }
    public final void drawRect3(int x, int y, int w, int h) {
        int scale = GameConfig.getScale();
        int scale2 = GameConfig.getScale();
        int scale3 = GameConfig.getScale();
        int scale4 = GameConfig.getScale();
        drawRectRaw(Display2.getGraphics(this), x * scale, y * scale2, w * scale3, h * scale4);
    }
    public final void fillRect3(int x, int y, int w, int h) {
        int scale = GameConfig.getScale();
        int scale2 = GameConfig.getScale();
        int scale3 = GameConfig.getScale();
        int scale4 = GameConfig.getScale();
        fillRectRaw(Display2.getGraphics(this), x * scale, y * scale2, w * scale3, h * scale4);
    }

    public final void drawArc3(int x, int y, int w, int h, int startAngle, int arcAngle) {
        int scale = GameConfig.getScale();
        int scale2 = GameConfig.getScale();
        int scale3 = GameConfig.getScale();
        int scale4 = GameConfig.getScale();
        drawArcRaw(Display2.getGraphics(this), x * scale, y * scale2, w * scale3, h * scale4, startAngle, arcAngle);
    }

    /**
     * Only the anchor point moves; the image itself is drawn at its stored size, and the anchor
     * flags pass through unchanged.
     */
    public final void drawImage3(Image img, int x, int y, int anchor) {
        int scale = GameConfig.getScale();
        int scale2 = GameConfig.getScale();
        drawImageRaw(Display2.getGraphics(this), img, x * scale, y * scale2, anchor);
    }

    /**
     * Source rectangle is scaled too, so srcX 4 at scale 2 reads raw column 8; the transform code
     * is passed unscaled.
     */
    public final void drawRegion3(Image img, int srcX, int srcY, int w, int h, int transform, int destX, int destY, int anchor) {
        int scale = GameConfig.getScale();
        int scale2 = GameConfig.getScale();
        int scale3 = GameConfig.getScale();
        int scale4 = GameConfig.getScale();
        int scale5 = GameConfig.getScale();
        int scale6 = GameConfig.getScale();
        drawRegionRaw(Display2.getGraphics(this), img, srcX * scale3, srcY * scale4, w * scale5, h * scale6, transform, destX * scale, destY * scale2, anchor);
    }
 
    /**
     * Every raw helper acts only while its guard value passes the shown comparison and otherwise
     * does nothing. The getters return 0 in that case.
     */
    public static void setClipRaw(Object g, int x, int y, int w, int h) {
        if ((GameConfig.getFlag() ) >= 0)
            ((Graphics) g).setClip(x, y, w, h);
    }
 
    public static void drawRegionRaw(Object g, Object img, int src_x, int src_y, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        if ((Display2.getFlagE() ) > 0)
            ((Graphics) g).drawRegion((Image) img, src_x, src_y, width, height, transform, x_dest, y_dest, anchor);
    } 
 
    public static void drawRoundRectRaw(Object g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if ((ConnectionFactory.getFlagD() ) > 0)
            ((Graphics) g).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }
 
    public static void setColorRaw(Object g, int color) {
        if ((GameConfig.getFlag() ) > 0)
            ((Graphics) g).setColor(color);
    } 
 
    /**
     * Returns 0 instead of the real offset when GameConfig.getFlag() is not positive.
     */
    public static int rawTranslateX(Object g) {
        if ((GameConfig.getFlag() ) > 0)
            return ((Graphics) g).getTranslateX();
        return 0;
    } 

    public static int rawTranslateY(Object g) {
        if ((Display2.getFlagE() ) > 0)
            return ((Graphics) g).getTranslateY();
        return 0;
    } 
    public static void drawLineRaw(Object g, int x1, int y1, int x2, int y2) {
        if ((StringDecoder.getModeB() ) <= 0)
            ((Graphics) g).drawLine(x1, y1, x2, y2);
    } 
 
    public static void fillRoundRectRaw(Object g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if ((GameConfig.getFlag() ) >= 0)
            ((Graphics) g).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    /**
     * Pairs with cinitclone: 0 here, 1 there.
     */
    public static void clears() {
        ready = 0;
    }

    public static void cinitclone() { 
        ready = 1;
    }   
     
    /**
     * Width is read only while ConnectionFactory.getFlagD() is positive, else 0, which scaledWidth
     * divides to 0.
     */
    public static int imageWidth(Object obj) {
        if ((ConnectionFactory.getFlagD() ) > 0)
            return ((Image) obj).getWidth();
        return 0;
    }
 
    public static void fillRectRaw(Object g, int x, int y, int width, int height) {
        if ((StringTable.getMode() ) <= 0)
            ((Graphics) g).fillRect(x, y, width, height);
    }

    public static int imageHeight(Object obj) {
        if ((StringTable.getMode() ) <= 0)
            return ((Image) obj).getHeight();
        return 0;
    } 
 
    public static void drawArcRaw(Object g, int x, int y, int width, int height, int startAngle, int arcAngle) {
        if ((Display2.getFlagE() ) > 0)
            ((Graphics) g).drawArc(x, y, width, height, startAngle, arcAngle);
    } 
 
    public static void drawImageRaw(Object g, Object img, int x, int y, int anchor) {
        if ((Constants.getFlagC() ) < 0)
            ((Graphics) g).drawImage((Image) img, x, y, anchor);
    } 
 
    public static void translateRaw(Object g, int x, int y) {
        if ((StringTable.getMode() ) < 0)
            ((Graphics) g).translate(x, y);
    }

    public static void drawRectRaw(Object g, int x, int y, int width, int height) {
        if ((Display2.getFlagE() ) >= 0)
            ((Graphics) g).drawRect(x, y, width, height);
    }
    /** 1 after {@link #cinitclone()}, 0 after {@link #clears()}. */
    public static int ready;
}
