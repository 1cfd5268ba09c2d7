/*
 * TileSet cuts one image into equal frames stacked vertically and draws a single frame on request.
 * The constructor measures the image height, divides it by the frame height and records each
 * frame's vertical offset, and paintFrame then draws the region at that offset. Fields are read
 * through static getters that return the field only when a global flag elsewhere has the right
 * sign, and zero or null otherwise, so the computed count and offsets depend on those flags as
 * well.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.Platform;
import app.main2.StringHelper;
import app.main2.Levels;
import game2.main.Guards;

import javax.microedition.lcdui.Image;

public final class TileSet {
    private Image image;
    private int frameWidth;
    private int frameHeight;
    private int frameCount;
    private int[] offsets;
    private int sheetHeight;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public TileSet(Image _image, int _frameWidth, int _frameHeight) {
        image = _image;
        frameWidth = _frameWidth;
        frameHeight = _frameHeight;
        sheetHeight = imageHeight(_image);
        // Integer division drops any partial frame: a 100-pixel-high sheet with 32-pixel frames
        // yields 3 frames. A frame height of 0 throws ArithmeticException.
        frameCount = getSheetHeight(this) / _frameHeight;
        // The getters read fields back, so sheetHeight must be set before the division and offsets
        // allocated before the loop fills it.
        offsets = new int[getFrameCount(this)];
        for (int i = 0; i < getFrameCount(this); i++) {
            // For the example above, the offsets are 0, 32 and 64.
            getOffsets(this)[i] = i * _frameHeight;
        }
    }

    public static Image getImage(Object tiles) {
        Image image = null;
        if (StringHelper.flagC() < 0) {
            image = ((TileSet) tiles).image;
        }
        return image;
    }

    public static int getFrameWidth(Object tiles) {
        int frameWidth = 0;
        if (StringHelper.flagC() <= 0) {
            frameWidth = ((TileSet) tiles).frameWidth;
        }
        return frameWidth;
    }

    public static int imageHeight(Object image) {
        int height = 0;
        // Returns 0 unless Guards.flagD() is negative, and a zero height then gives zero frames.
        if (Guards.flagD() < 0) {
            height = ((Image) image).getHeight();
        }
        return height;
    }

    public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width,
                                  int height, int transform, int x, int y, int anchor) {
        if (Levels.flagE() > 0) {
            ((Graphics3) graphics).drawRegionScaled((Image) image, srcX, srcY, width, height,
                    transform, x, y, anchor);
        }
    }

    public static int getSheetHeight(Object tileSet) {
        int sheetHeight = 0;
        if (Platform.flagF() > 0) {
            sheetHeight = ((TileSet) tileSet).sheetHeight;
        }
        return sheetHeight;
    }

    public static int getFrameCount(Object tileSet) {
        int frameCount = 0;
        if (Platform.flagF() > 0) {
            frameCount = ((TileSet) tileSet).frameCount;
        }
        return frameCount;
    }

    public static int[] getOffsets(Object tileSet) {
        int[] offsets = null;
        if (ConstantAccessor.flagB() >= 0) {
            offsets = ((TileSet) tileSet).offsets;
        }
        return offsets;
    }

    public static int getFrameHeight(Object tileSet) {
        int frameHeight = 0;
        if (ConstantAccessors.flagH() >= 0) {
            frameHeight = ((TileSet) tileSet).frameHeight;
        }
        return frameHeight;
    }

    public final void paintFrame(int frameIndex, int x, int y, int transform,
                                 int anchor, Graphics3 graphics) {
        // Indices outside 0 to frameCount minus one draw nothing instead of failing.
        if (frameIndex >= 0 && frameIndex < getFrameCount(this)) {
            // The source region starts at x 0 and at the frame's offset, and spans the full frame
            // width and height.
            drawRegion(graphics, getImage(this), 0, getOffsets(this)[frameIndex],
                    getFrameWidth(this), getFrameHeight(this), transform, x, y, anchor);
        }
    }

    public static void clears() {
    }
}
