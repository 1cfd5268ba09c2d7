/*
 * Cuts one image into horizontal strips of offsetY rows each, called frames, and draws a single
 * frame on request. The constructor reads the image height and divides it into frames, recording
 * each frame's starting row. drawFrame then reads the frame's row and its size through the static
 * accessors. Each accessor returns the field only when its state check passes, and otherwise
 * returns null or 0. A failed height check therefore yields zero frames, so drawFrame draws
 * nothing.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Crypto;
import main.Lists;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class TileSheet {
    private Image image;
    private int offsetX, offsetY, height, frameCount;
    private int[] offsets;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {}

    public TileSheet(Image image, int offsetX, int offsetY) {
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.height = getImageHeight(image);
        // offsetY must not be zero, or this integer division throws ArithmeticException. For
        // example, a height of 100 and an offsetY of 32 give 3 frames, and the last 4 rows are
        // never drawn.
        this.frameCount = getSheetHeight(this) / offsetY;
        this.offsets = new int[getFrameCount(this)];

        for (int i = 0; i < getFrameCount(this); i++) {
            // Frame i starts at row i * offsetY, so 3 frames of 32 rows give offsets {0, 32, 64}.
            getOffsets(this)[i] = i * offsetY;
        }

    }

    // The static accessors below yield a default value when their runtime check does not pass.
    public static Image getImage(Object sheet) {
        Image image;
        if (ObfuscatedHelpers.accessState() < 0) {
            image = ((TileSheet) sheet).image;
        } else {
            image = null;
        }
        return image;
    }

    public static int getOffsetX(Object sheet) {
        int offsetX;
        if (ObfuscatedHelpers.accessState() <= 0) {
            offsetX = ((TileSheet) sheet).offsetX;
        } else {
            offsetX = 0;
        }
        return offsetX;
    }

    public static int getImageHeight(Object image) {
        int height;
        if (Crypto.imageState() < 0) {
            height = ((Image) image).getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Draws through ScaledGraphics only when drawState() is positive; otherwise the call does
     * nothing.
     */
    public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (GameUtil.drawState() > 0) {
            ((ScaledGraphics) graphics).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static int getSheetHeight(Object sheet) {
        int height;
        if (MathUtil.sheetState() > 0) {
            height = ((TileSheet) sheet).height;
        } else {
            height = 0;
        }
        return height;
    }

    public static int getFrameCount(Object sheet) {
        int frameCount;
        if (MathUtil.sheetState() > 0) {
            frameCount = ((TileSheet) sheet).frameCount;
        } else {
            frameCount = 0;
        }
        return frameCount;
    }

    public static int[] getOffsets(Object sheet) {
        int[] offsets;
        if (Lists.arrayState() >= 0) {
            offsets = ((TileSheet) sheet).offsets;
        } else {
            offsets = null;
        }
        return offsets;
    }

    public static int getOffsetY(Object sheet) {
        int offsetY;
        if (StateCheck.fieldState() >= 0) {
            offsetY = ((TileSheet) sheet).offsetY;
        } else {
            offsetY = 0;
        }
        return offsetY;
    }

    public final void drawFrame(int frameIndex, int x, int y, int transform, int anchor, ScaledGraphics g) {
        // A negative index, or one at or past the frame count, returns without drawing anything.
        if (frameIndex < 0 || frameIndex >= getFrameCount(this)) return;

        int sourceY = getOffsets(this)[frameIndex];
        // The source region always starts at column 0 and is offsetX wide and offsetY tall,
        // beginning at the frame's recorded row.
        drawRegion(g, getImage(this), 0, sourceY, getOffsetX(this), getOffsetY(this), transform, x, y, anchor);
    }

    public static void clears() {}
}
