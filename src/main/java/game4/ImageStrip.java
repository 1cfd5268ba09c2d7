package game4;

import app.main3.GameMain;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.ValueAccessors;

import javax.microedition.lcdui.Image;

/**
 * A vertical sprite sheet: frames of a fixed size stacked in rows, each row starting frameHeight
 * pixels below the one before.
 */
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

    public ImageStrip(Image image, int i, int i2) {
        this.sheet = image;
        this.frameWidth = i;
        this.frameHeight = i2;
        this.sheetHeight = imageHeight(image);
        // Integer division drops a partial last row, so a 100 pixel sheet with 30 pixel frames has
        // 3 rows at offsets 0, 30 and 60.
        this.rowCount = sheetHeightOf(this) / i2;
        // The offsets are filled through the accessors, so when a gate gives 0 the array is empty.
        this.offsets = new int[rowCountOf(this)];
        for (int i3 = 0; i3 < rowCountOf(this); i3++) {
            offsetsOf(this)[i3] = i3 * i2;
        }
    }

    public final void drawFrame(int index, int x, int y, int flip, int anchor, Graphics3 painter) {
        // An index outside the rows draws nothing and throws no error.
        if (index >= 0 && index < rowCountOf(this)) {
            // The source always starts at x = 0, since the sheet has one column.
            paintRegion(painter, sheetOf(this), 0, offsetsOf(this)[index], frameWidthOf(this), frameHeightOf(this), flip, x, y, anchor);
        }
    }

    /**
     * The accessors below give the field only when their gate allows it, and otherwise give 0 or
     * null.
     */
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

    public static int imageHeight(Object obj) {
        int height;
        if (StringDecoder.heightGate() < 0) {
            height = ((Image) obj).getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    public static void paintRegion(Object painter, Object image, int displayX, int displayY, int anchorX, int anchorY, int flip, int x, int y, int anchor) {
        if (StaticValues.drawGate() > 0) {
            ((Graphics3) painter).drawRegion4((Image) image, displayX, displayY, anchorX, anchorY, flip, x, y, anchor);
        }
    }

    public static int sheetHeightOf(Object o) {
        int i;
        if (ValueAccessors.fieldGate() > 0) {
            i = ((ImageStrip) o).sheetHeight;
        } else {
            i = 0;
        }
        return i;
    }

    public static int rowCountOf(Object o) {
        int i;
        if (ValueAccessors.fieldGate() > 0) {
            i = ((ImageStrip) o).rowCount;
        } else {
            i = 0;
        }
        return i;
    }

    public static int[] offsetsOf(Object obj) {
        int[] iArr;
        if (GameMain.drawLevel() >= 0) {
            iArr = ((ImageStrip) obj).offsets;
        } else {
            iArr = null;
        }
        return iArr;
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
