/*
 * Slices a sheet image into equal-height frames stacked top to bottom and draws one of them by
 * index. The constructor reads the sheet height, divides it by the frame height to get the row
 * count, and records each row's top offset. drawFrame then copies a frameWidth by frameHeight
 * region from that offset. Every field is read through a static accessor that returns the field
 * only when an outside gate value passes its test, and 0 or null otherwise.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.ValueAccessors;

import javax.microedition.lcdui.Image;

public final class ImageStrip {
    private Image sheet;
    private int frameWidth;
    private int frameHeight;
    private int sheetHeight;
    private int rowCount;
    private int[] offsets;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {}

    public ImageStrip(Image image, int frameWidth, int frameHeight) {
        this.sheet = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.sheetHeight = imageHeight(image);
        // Integer division drops a partial last row: a 100-pixel sheet with 32-pixel frames gives
        // 3 rows, with offsets 0, 32 and 64.
        this.rowCount = sheetHeightOf(this) / frameHeight;
        this.offsets = new int[rowCountOf(this)];
        for (int row = 0; row < rowCountOf(this); row++) {
            offsetsOf(this)[row] = row * frameHeight;
        }
    }

    /**
     * Indexes outside 0 to rowCount-1 draw nothing rather than fail. The source x is always 0, so
     * only the first frameWidth columns of the sheet are ever used.
     */
    public final void drawFrame(int index, int x, int y, int flip, int anchor, Graphics3 painter) {
        if (index >= 0 && index < rowCountOf(this)) {
            paintRegion(painter, sheetOf(this), 0, offsetsOf(this)[index], frameWidthOf(this), frameHeightOf(this), flip, x, y, anchor);
        }
    }

    public static Image sheetOf(Object o) {
        Image image;
        if (GameStringsKt.scaleGate() < 0) {
            image = ((ImageStrip) o).sheet;
        } else {
            image = null;
        }
        return image;
    }

    public static int frameWidthOf(Object o) {
        int frameWidth;
        if (GameStringsKt.scaleGate() <= 0) {
            frameWidth = ((ImageStrip) o).frameWidth;
        } else {
            frameWidth = 0;
        }
        return frameWidth;
    }

    /**
     * Reads Image.getHeight only when StringDecoder.heightGate() is negative and otherwise reports
     * 0, which gives a row count of 0, so drawFrame then draws nothing.
     */
    public static int imageHeight(Object obj) {
        int height;
        if (StringDecoder.heightGate() < 0) {
            height = ((Image) obj).getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Forwards to Graphics3.drawRegion only when StaticValues.drawGate() is positive; otherwise
     * the call does nothing.
     */
    public static void paintRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int flip, int x, int y, int anchor) {
        if (StaticValues.drawGate() > 0) {
            ((Graphics3) painter).drawRegion((Image) image, srcX, srcY, width, height, flip, x, y, anchor);
        }
    }

    public static int sheetHeightOf(Object o) {
        int sheetHeight;
        if (ValueAccessors.fieldGate() > 0) {
            sheetHeight = ((ImageStrip) o).sheetHeight;
        } else {
            sheetHeight = 0;
        }
        return sheetHeight;
    }

    public static int rowCountOf(Object o) {
        int rowCount;
        if (ValueAccessors.fieldGate() > 0) {
            rowCount = ((ImageStrip) o).rowCount;
        } else {
            rowCount = 0;
        }
        return rowCount;
    }

    public static int[] offsetsOf(Object obj) {
        int[] offsets;
        if (GameMain.drawLevel() >= 0) {
            offsets = ((ImageStrip) obj).offsets;
        } else {
            offsets = null;
        }
        return offsets;
    }

    public static int frameHeightOf(Object o) {
        int frameHeight;
        if (ConfigAccessor.frameGate() >= 0) {
            frameHeight = ((ImageStrip) o).frameHeight;
        } else {
            frameHeight = 0;
        }
        return frameHeight;
    }

    public static void clears() {}
}
