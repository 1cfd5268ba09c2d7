/*
 * Cuts one image into equal bands stacked vertically and draws a chosen band. The constructor
 * measures the image height, divides it by the stride to get the frame count, and precomputes each
 * band's top offset. drawFrame checks the index, then passes that offset, the frame width and the
 * stride to drawRegion. Field reads go through static accessors that return the field or a
 * zero/null default, depending on a guard value.
 */
package game;

import game.main.ArrayUtil;
import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class FrameStrip {
    private Image image;
    private int frameWidth;
    private int imageHeight;
    private int frameCount;
    private int frameStride;
    private int[] offsets;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * frameCount is an integer quotient, so a leftover strip shorter than stride is never drawn.
     * For example, height 100 and stride 32 give 3 frames at offsets 0, 32 and 64. A stride of 0
     * throws ArithmeticException.
     */
    public FrameStrip(Image image, int width, int stride) {
        this.image = image;
        frameWidth = width;
        frameStride = stride;
        imageHeight = heightOf(image);
        frameCount = getImageHeight(this) / stride;
        offsets = new int[getFrameCount(this)];
        for (int i = 0; i < getFrameCount(this); i++) {
            getOffsets(this)[i] = i * stride;
        }
    }

    /**
     * Returns the image only when guardC() is negative, otherwise null. The other accessors below
     * follow the same shape, each with its own guard test and a 0 or null fallback.
     */
    public static Image getImage(Object frameStrip) {
        Image image;
        if (GameResources2.guardC() < 0) {
            image = ((FrameStrip) frameStrip).image;
        } else {
            image = null;
        }
        return image;
    }

    public static int getFrameWidth(Object frameStrip) {
        int frameWidth;
        if (GameResources2.guardC() <= 0) {
            frameWidth = ((FrameStrip) frameStrip).frameWidth;
        } else {
            frameWidth = 0;
        }
        return frameWidth;
    }

    public static int heightOf(Object image) {
        int height;
        if (ArrayUtil.guardD() < 0) {
            height = ((Image) image).getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Draws only when guardF() is positive. The source rectangle is x, y, w, h, flags is passed as
     * the region transform, and centerX, centerY with anchor place it on screen.
     */
    public static void drawImageFrame(Object graphics, Object image, int x, int y, int w, int h, int flags, int centerX, int centerY, int anchor) {
        if (ConstantAccessors.guardF() > 0) {
            ((Graphics3) graphics).drawRegion((Image) image, x, y, w, h, flags, centerX, centerY, anchor);
        }
    }

    public static int getImageHeight(Object frameStrip) {
        int imageHeight;
        if (StringTable.guardG() > 0) {
            imageHeight = ((FrameStrip) frameStrip).imageHeight;
        } else {
            imageHeight = 0;
        }
        return imageHeight;
    }

    public static int getFrameCount(Object frameStrip) {
        int frameCount;
        if (StringTable.guardG() > 0) {
            frameCount = ((FrameStrip) frameStrip).frameCount;
        } else {
            frameCount = 0;
        }
        return frameCount;
    }

    public static int[] getOffsets(Object frameStrip) {
        int[] offsets;
        if (GameResources.guardB() >= 0) {
            offsets = ((FrameStrip) frameStrip).offsets;
        } else {
            offsets = null;
        }
        return offsets;
    }

    public static int getFrameStride(Object frameStrip) {
        int frameStride;
        if (AccessorHub.guardE() >= 0) {
            frameStride = ((FrameStrip) frameStrip).frameStride;
        } else {
            frameStride = 0;
        }
        return frameStride;
    }

    /**
     * An index outside 0..frameCount-1 is ignored and nothing is drawn. A valid index draws the
     * band at source x 0, y offsets[index], with width frameWidth and height stride.
     */
    public final void drawFrame(int frameIndex, int centerX, int centerY, int flags, int anchor, Graphics3 graphics) {
        if (frameIndex < 0 || frameIndex >= getFrameCount(this)) {
            return;
        }
        drawImageFrame(graphics, getImage(this), 0, getOffsets(this)[frameIndex], getFrameWidth(this), getFrameStride(this), flags, centerX, centerY, anchor);
    }

    public static void clears() {
    }
}
