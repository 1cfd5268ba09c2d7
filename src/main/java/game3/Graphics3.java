/*
 * Adapts drawing calls given in unscaled units to an LCDUI Graphics. Each method that takes
 * coordinates multiplies positions and sizes by StringPool.getScale() and passes the Graphics from
 * ArrayUtil.getGraphics(this) to a static helper. The size and translation getters divide by the
 * same factor. Each static helper casts its Object arguments and makes the Graphics or Image call
 * only when its own gate value passes its test; otherwise it draws nothing or returns 0.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Wraps a Graphics and multiplies coordinates by the current scale before drawing.
public final class Graphics3 {
    /**
     * Set by the one-argument constructor; the no-argument constructor leaves it null.
     */
    public Graphics graphics;

    /**
     * Set to 1 by cinitclone and to 0 by clears; the scaled methods here read
     * StringPool.getScale(), not this field.
     */
    public static int scale;

    public Graphics3(final Graphics g) {
        this.graphics = g;
    }

    public Graphics3() {
    }

    /**
     * Integer division truncates, so a translation of 30 or 31 at scale 2 both give 15; a scale of
     * zero makes the division throw ArithmeticException.
     */
    public final int scaledTranslateX() {
        return getTranslateX(ArrayUtil.getGraphics(this)) / StringPool.getScale();
    }

    /**
     * Returns 0 without reading the translation when StringPool.getGate() is not positive; when
     * the gate passes, o must be a Graphics.
     */
    public static int getTranslateX(final Object o) {
        return (StringPool.getGate() > 0) ? ((Graphics) o).getTranslateX() : 0;
    }

    /**
     * Does for the vertical axis what scaledTranslateX does, but its gate is ArrayUtil.getGateC()
     * through getTranslateY.
     */
    public final int scaledTranslateY() {
        return getTranslateY(ArrayUtil.getGraphics(this)) / StringPool.getScale();
    }

    public static int getTranslateY(final Object o) {
        return (ArrayUtil.getGateC() > 0) ? ((Graphics) o).getTranslateY() : 0;
    }

    /**
     * The gate test here is the opposite of imageWidth's: the height is read only when
     * FieldReader.getGateB() is zero or negative.
     */
    public static int imageHeight(final Object o) {
        return (FieldReader.getGateB() <= 0) ? ((Image) o).getHeight() : 0;
    }

    /**
     * Truncates like the translation getters, so a 17-pixel image at scale 2 reports 8.
     */
    public static int scaledHeight(final Image img) {
        return imageHeight(img) / StringPool.getScale();
    }

    public static int scaledWidth(final Image img) {
        return imageWidth(img) / StringPool.getScale();
    }

    /**
     * Reads the width only when Defaults.getGateE() is positive and returns 0 otherwise.
     */
    public static int imageWidth(final Object o) {
        return (Defaults.getGateE() > 0) ? ((Image) o).getWidth() : 0;
    }

    /**
     * Both endpoints are scaled, so a line from (1,2) to (3,4) at scale 3 becomes (3,6) to (9,12).
     */
    public final void drawLineScaled(final int x1, final int y1, final int x2, final int y2) {
        drawLine(
            ArrayUtil.getGraphics(this),
            x1 * StringPool.getScale(),
            y1 * StringPool.getScale(),
            x2 * StringPool.getScale(),
            y2 * StringPool.getScale()
        );
    }

    public static void drawLine(final Object o, final int x1, final int y1, final int x2, final int y2) {
        // Draws only when StringDecoder.getGate() is zero or negative; otherwise the call is
        // skipped without notice.
        if (StringDecoder.getGate() <= 0) ((Graphics) o).drawLine(x1, y1, x2, y2);
    }

    /**
     * Scales origin and size alike: a 10 by 10 clip at (5,5) at scale 2 becomes 20 by 20 at
     * (10,10).
     */
    public final void setClipScaled(final int x, final int y, final int width, final int height) {
        setClip(ArrayUtil.getGraphics(this), x * StringPool.getScale(), y * StringPool.getScale(), width * StringPool
            .getScale(), height * StringPool.getScale());
    }

    public static void setClip(final Object o, final int x, final int y, final int width, final int height) {
        if (StringPool.getGate() >= 0) ((Graphics) o).setClip(x, y, width, height);
    }

    /**
     * Only the position is scaled; the image is drawn at its own pixel size, and the anchor passes
     * through unchanged.
     */
    public final void drawImageScaled(final Image img, final int x, final int y, final int anchor) {
        drawImage(ArrayUtil.getGraphics(this), img, x * StringPool.getScale(), y * StringPool.getScale(), anchor);
    }

    /**
     * Draws only when Accessors.getGate() is negative; o2 must be an Image.
     */
    public static void drawImage(final Object o, final Object o2, final int n, final int n2, final int n3) {
        if (Accessors.getGate() < 0) {
            ((Graphics)o).drawImage((Image) o2, n, n2, n3);
        }
    }

    /**
     * Scales the source rectangle inside the image as well as the destination point, while the
     * transform and anchor pass through unchanged.
     */
    public final void drawRegionScaled(final Image img, final int xSrc, final int ySrc, final int width, final int height, final int trans, final int xDest, final int yDest, final int anchor) {
        drawRegion(ArrayUtil.getGraphics(this), img, xSrc * StringPool.getScale(), ySrc * StringPool.getScale(), width * StringPool.getScale(), height * StringPool.getScale(), trans, xDest * StringPool.getScale(), yDest * StringPool.getScale(), anchor);
    }

    public static void drawRegion(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4,
                           final int n5, final int n6, final int n7, final int n8) {
        if (ArrayUtil.getGateC() > 0) {
            ((Graphics)o).drawRegion((Image) o2, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }

    /**
     * The rgb value is passed through as is, with no scaling.
     */
    public final void setColorScaled(final int rgb) {
        setColor(ArrayUtil.getGraphics(this), rgb);
    }

    public static void setColor(final Object o, final int rgb) {
        if (StringPool.getGate() > 0) {
            ((Graphics)o).setColor(rgb);
        }
    }

    /**
     * fillRectScaled(1, 1, 4, 2) at scale 2 fills an 8 by 4 rectangle at (2,2).
     */
    public final void fillRectScaled(final int x, final int y, final int width, final int height) {
        fillRect(ArrayUtil.getGraphics(this), x * StringPool.getScale(), y * StringPool.getScale(), width * StringPool
            .getScale(), height * StringPool.getScale());
    }

    public static void fillRect(final Object o, final int x, final int y, final int width, final int height) {
        if (FieldReader.getGateB() <= 0) ((Graphics)o).fillRect(x, y, width, height);
    }

    /**
     * translateScaled(5, 0) at scale 2 moves the origin 10 device pixels to the right.
     */
    public final void translateScaled(final int n, final int n2) {
        translate(ArrayUtil.getGraphics(this), n * StringPool.getScale(), n2 * StringPool.getScale());
    }

    public static void translate(final Object o, final int n, final int n2) {
        // Translates only when FieldReader.getGateB() is negative.
        if (FieldReader.getGateB() < 0) {
            ((Graphics) o).translate(n, n2);
        }
    }

    /**
     * The corner arc sizes are scaled with the rectangle, so the rounding keeps its proportion.
     */
    public final void fillRoundRectScaled(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
        fillRoundRect(ArrayUtil.getGraphics(this), x * StringPool.getScale(), y * StringPool.getScale(), width * StringPool
            .getScale(), height * StringPool.getScale(), arcWidth * StringPool.getScale(), arcHeight * StringPool.getScale());
    }

    public static void fillRoundRect(final Object o, final int n, final int n2, final int n3, final int n4, final int n5,
                              final int n6) {
        if (StringPool.getGate() >= 0) {
            ((Graphics)o).fillRoundRect(n, n2, n3, n4, n5, n6);
        }
    }

    /**
     * Position and size are scaled, but the start and arc angles are in degrees and pass through
     * unchanged.
     */
    public final void drawArcScaled(final int x, final int y, final int width, final int height, final int startAngle, final int arcAngle) {
        drawArc(ArrayUtil.getGraphics(this), x * StringPool.getScale(), y * StringPool.getScale(), width * StringPool
            .getScale(), height * StringPool.getScale(), startAngle, arcAngle);
    }

    public static void drawArc(final Object o, final int n, final int n2, final int n3, final int n4, final int n5,
                        final int n6) {
        // Draws only when ArrayUtil.getGateC() is positive.
        if (ArrayUtil.getGateC() > 0) {
            ((Graphics)o).drawArc(n, n2, n3, n4, n5, n6);
        }
    }

    public final void drawRectScaled(final int x, final int y, final int width, final int height) {
        drawRect(ArrayUtil.getGraphics(this), x * StringPool.getScale(), y * StringPool.getScale(), width * StringPool
            .getScale(), height * StringPool.getScale());
    }

    public static void drawRect(final Object o, final int x, final int y, final int width, final int height) {
        if (ArrayUtil.getGateC() >= 0) {
            ((Graphics)o).drawRect(x, y, width, height);
        }
    }

    /**
     * Scales the rectangle and its corner arcs the same way as fillRoundRectScaled.
     */
    public final void drawRoundRectScaled(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
        drawRoundRect(ArrayUtil.getGraphics(this), x * StringPool.getScale(), y * StringPool.getScale(), width * StringPool
            .getScale(), height * StringPool.getScale(), arcWidth * StringPool.getScale(), arcHeight * StringPool
                                  .getScale());
    }

    public static void drawRoundRect(final Object o, final int n, final int n2, final int n3, final int n4, final int n5,
                              final int n6) {
        // Draws only when Defaults.getGateE() is positive.
        if (Defaults.getGateE() > 0) {
            ((Graphics)o).drawRoundRect(n, n2, n3, n4, n5, n6);
        }
    }

    /**
     * Resets scale to 0; cinitclone sets it back to 1.
     */
    public static void clears() {
        scale = 0;
    }

    static {
        // Registers the class under id 143, then sets the initial scale of 1 through cinitclone.
        Static.regClass(143);
        cinitclone();
    }

    public static void cinitclone() {
        scale = 1;
    }
}
