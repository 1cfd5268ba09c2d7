/*
 * Each instance method turns its logical values into device values and passes them, with
 * ValueAccessors.graphicsOf(this), to a static raw method. Each raw method calls the MIDP Graphics
 * only when its own guard value passes and otherwise does nothing. The origin and image-size
 * getters go the other way, dividing device values by the scale with integer division. The static
 * initializer runs cinitclone, which sets active to 1, and clears resets it to 0.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StringDecoder;
import app.main3.ValueAccessors;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Wraps a Graphics; the instance methods take logical coordinates and multiply them by the screen scale.
public final class Graphics3 {
    /**
     * Set to 1 during class initialization and back to 0 by clears; nothing in this class reads
     * it.
     */
    public static int active;
    /**
     * The instance methods pass ValueAccessors.graphicsOf(this) to the raw calls instead of
     * reading this field directly.
     */
    public Graphics graphics;

    public final int getOriginX() {
        // Integer division truncates, so a device translation of 7 at scale 2 reports 3;
        // translations made through translate always divide evenly.
        return translateXOf(ValueAccessors.graphicsOf(this)) / GameMain.getScale();
    }

    public final void setColor(int color) {
        setColorRaw(ValueAccessors.graphicsOf(this), color);
    }

    public final void translate(int dx, int dy) {
        int scale = GameMain.getScale();
        int scaleY = GameMain.getScale();
        // For example, at scale 2, translate(5, -3) moves the device origin by (10, -6).
        translateRaw(ValueAccessors.graphicsOf(this), scale * dx, scaleY * dy);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        int scale = GameMain.getScale();
        int y1Scale = GameMain.getScale();
        int x2Scale = GameMain.getScale();
        int y2Scale = GameMain.getScale();
        drawLineRaw(ValueAccessors.graphicsOf(this), scale * x1, y1Scale * y1, x2Scale * x2, y2Scale * y2);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        int scale = GameMain.getScale();
        int yScale = GameMain.getScale();
        int widthScale = GameMain.getScale();
        int heightScale = GameMain.getScale();
        int arcWidthScale = GameMain.getScale();
        int arcHeightScale = GameMain.getScale();
        // The arc diameters are scaled like the width and height, so the corner rounding stays in
        // proportion to the rectangle.
        drawRoundRectRaw(ValueAccessors.graphicsOf(this), scale * x, yScale * y, widthScale * width, heightScale * height, arcWidthScale * arcWidth, arcHeightScale * arcHeight);
    }

    public final void drawImage(Image image, int x, int y, int anchor) {
        int scale = GameMain.getScale();
        int yScale = GameMain.getScale();
        // Only the anchor point is scaled and the image keeps its pixel size, so callers measuring
        // it in logical units use getScaledWidth and getScaledHeight.
        drawImageRaw(ValueAccessors.graphicsOf(this), image, scale * x, yScale * y, anchor);
    }

    public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        int scale = GameMain.getScale();
        int yScale = GameMain.getScale();
        int srcXScale = GameMain.getScale();
        int srcYScale = GameMain.getScale();
        int widthScale = GameMain.getScale();
        int heightScale = GameMain.getScale();
        // The source rectangle is scaled too, so srcX, srcY, width and height are logical units
        // into a device-resolution image; for example, at scale 2, srcX 4 and width 8 read image
        // columns 8 to 23. The transform and anchor pass through unchanged.
        drawRegionRaw(ValueAccessors.graphicsOf(this), image, srcX * srcXScale, srcY * srcYScale, width * widthScale, height * heightScale, transform, x * scale, y * yScale, anchor);
    }

    public final int getOriginY() {
        return translateYOf(ValueAccessors.graphicsOf(this)) / GameMain.getScale();
    }

    public final void drawRect(int x, int y, int width, int height) {
        int scale = GameMain.getScale();
        int yScale = GameMain.getScale();
        int widthScale = GameMain.getScale();
        int heightScale = GameMain.getScale();
        // For example, at scale 3, drawRect(1, 2, 10, 5) outlines the device rectangle at (3, 6)
        // sized 30 by 15.
        drawRectRaw(ValueAccessors.graphicsOf(this), x * scale, yScale * y, width * widthScale, height * heightScale);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        int scale = GameMain.getScale();
        int yScale = GameMain.getScale();
        int widthScale = GameMain.getScale();
        int heightScale = GameMain.getScale();
        int arcWidthScale = GameMain.getScale();
        int arcHeightScale = GameMain.getScale();
        fillRoundRectRaw(ValueAccessors.graphicsOf(this), scale * x, yScale * y, widthScale * width, heightScale * height, arcWidthScale * arcWidth, arcHeightScale * arcHeight);
    }

    public final void fillRect(int x, int y, int width, int height) {
        int scale = GameMain.getScale();
        int yScale = GameMain.getScale();
        int widthScale = GameMain.getScale();
        int heightScale = GameMain.getScale();
        fillRectRaw(ValueAccessors.graphicsOf(this), scale * x, yScale * y, width * widthScale, height * heightScale);
    }

    public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        int scale = GameMain.getScale();
        int yScale = GameMain.getScale();
        int widthScale = GameMain.getScale();
        int heightScale = GameMain.getScale();
        // angles are passed through unscaled
        drawArcRaw(ValueAccessors.graphicsOf(this), scale * x, yScale * y, width * widthScale, height * heightScale, startAngle, arcAngle);
    }

    public final void setClip(int x, int y, int width, int height) {
        int scale = GameMain.getScale();
        int yScale = GameMain.getScale();
        int widthScale = GameMain.getScale();
        int heightScale = GameMain.getScale();
        // The clip is set in device pixels after scaling, matching the scaled coordinates that the
        // other draw calls produce.
        clipTo(ValueAccessors.graphicsOf(this), x * scale, yScale * y, width * widthScale, height * heightScale);
    }

    public static int getScaledWidth(Image image) {
        // This truncates, so a 25-pixel-wide image at scale 2 measures 12 logical units; the
        // result is 0 whenever imageWidth's guard fails.
        return imageWidth(image) / GameMain.getScale();
    }

    public static int getScaledHeight(Image image) {
        return imageHeight(image) / GameMain.getScale();
    }

    /**
     * Each raw method casts its Object arguments to the MIDP types, so anything else throws
     * ClassCastException once the guard passes; when the guard fails, the call has no effect.
     */
    public static void clipTo(Object graphics, int x, int y, int width, int height) {
        if (GameMain.getDrawState() >= 0) {
            Graphics target = (Graphics) graphics;
            target.setClip(x, y, width, height);
        }
    }

    public static int imageHeight(Object image) {
        // Falls back to 0 when the guard fails, which makes getScaledHeight return 0 as well.
        return GameStringsKt.getFlagB() <= 0 ? ((Image) image).getHeight() : 0;
    }

    public static int translateXOf(Object graphics) {
        return GameMain.getDrawState() > 0 ? ((Graphics) graphics).getTranslateX() : 0;
    }

    public static int imageWidth(Object image) {
        return ConfigAccessor.getWidthFlag() > 0 ? ((Image) image).getWidth() : 0;
    }

    public static void drawImageRaw(Object graphics, Object image, int x, int y, int anchor) {
        if (GameState.getFlagC() < 0) {
            Graphics target = (Graphics) graphics;
            target.drawImage((Image) image, x, y, anchor);
        }
    }

    public static void fillRoundRectRaw(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if (GameMain.getDrawState() >= 0) {
            Graphics target = (Graphics) graphics;
            target.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }

    public static int translateYOf(Object graphics) {
        // The guard here reads a different value from translateXOf, so the two origin getters can
        // disagree about whether to report 0.
        return ValueAccessors.getGuardB() > 0 ? ((Graphics) graphics).getTranslateY() : 0;
    }

    public static void drawRectRaw(Object graphics, int x, int y, int width, int height) {
        if (ValueAccessors.getGuardB() >= 0) {
            Graphics target = (Graphics) graphics;
            target.drawRect(x, y, width, height);
        }
    }

    public static void drawRoundRectRaw(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if (ConfigAccessor.getWidthFlag() > 0) {
            Graphics target = (Graphics) graphics;
            target.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }

    public static void drawArcRaw(Object graphics, int x, int y, int width, int height, int startAngle, int arcAngle) {
        if (ValueAccessors.getGuardB() > 0) {
            Graphics target = (Graphics) graphics;
            target.drawArc(x, y, width, height, startAngle, arcAngle);
        }
    }

    public static void drawRegionRaw(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (ValueAccessors.getGuardB() > 0) {
            Graphics target = (Graphics) graphics;
            target.drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static void setColorRaw(Object graphics, int color) {
        if (GameMain.getDrawState() > 0) {
            Graphics target = (Graphics) graphics;
            target.setColor(color);
        }
    }

    public static void translateRaw(Object graphics, int dx, int dy) {
        if (GameStringsKt.getFlagB() < 0) {
            Graphics target = (Graphics) graphics;
            target.translate(dx, dy);
        }
    }

    public static void fillRectRaw(Object graphics, int x, int y, int width, int height) {
        if (GameStringsKt.getFlagB() <= 0) {
            Graphics target = (Graphics) graphics;
            target.fillRect(x, y, width, height);
        }
    }

    public static void drawLineRaw(Object graphics, int x1, int y1, int x2, int y2) {
        if (StringDecoder.getFlagA() <= 0) {
            Graphics target = (Graphics) graphics;
            target.drawLine(x1, y1, x2, y2);
        }
    }

    public static void cinitclone() {
        // Runs from the static initializer, so active is 1 as soon as the class is loaded.
        active = 1;
    }

    public static void clears() {
        active = 0;
    }

    static {
        // Passes 143 to Static.regClass and then runs cinitclone.
        Static.regClass(143);
        cinitclone();
    }

    public Graphics3() {
    }

    /**
     * Stores the device graphics; the no-argument constructor leaves this field null.
     */
    public Graphics3(Graphics graphics) {
        this.graphics = graphics;
    }

}
