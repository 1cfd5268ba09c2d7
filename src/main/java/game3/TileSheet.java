/*
 * Splits an image into horizontal strips cellHeight pixels tall and draws one strip through a
 * Painter. The constructor caches the image height, derives the strip count and precomputes the
 * top y of each strip. drawRow reads these values back through static accessors, each of which
 * returns the field only when a global flag check passes, and 0 or null otherwise.
 */
package game3;

import game.main3.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.ValueLookup;

import javax.microedition.lcdui.Image;

/**
 * An image cut into rows of equal height; 'rows' is the image height
 * divided by the cell height, and drawRow blits a single row.
 */
public final class TileSheet {
    private Image image;
    private int cellWidth;
    private int cellHeight;
    private int imageHeight;
    private int rows;
    private int[] rowOffsets;

    public TileSheet(Image image, int cellWidth, int cellHeight) {
        this.image = image;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        imageHeight = heightOfImage(image);
        // Integer division drops any partial strip: a 100-pixel image with 30-pixel cells gives 3
        // rows, and the last 10 pixels are never drawn; a cellHeight of 0 throws
        // ArithmeticException.
        rows = imageHeightOf(this) / cellHeight;
        rowOffsets = new int[rowCountOf(this)];
        for(int i = 0; i < rowCountOf(this); i++) {
            // Row i starts at i * cellHeight, so 30-pixel cells give offsets 0, 30 and 60.
            rowOffsetsOf(this)[i] = i * cellHeight;
        }

    }

    public static void clears() {
    }

    public static int heightOfImage(Object o) {
        int height;
        // The real height is used only when flagC is negative; otherwise the height is 0, which
        // makes rows 0 and leaves an empty offsets array.
        if(StringDecoder.flagC() < 0) {
            height = ((Image)o).getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    public static Image imageOf(Object o) {
        Image image;
        if(FieldReader.sentinelA() < 0) {
            image = ((TileSheet)o).image;
        } else {
            image = null;
        }
        return image;
    }

    public static int imageHeightOf(Object o) {
        int imageHeight;
        if(ArrayUtil.flagD() > 0) {
            imageHeight = ((TileSheet)o).imageHeight;
        } else {
            imageHeight = 0;
        }
        return imageHeight;
    }

    public static int cellWidthOf(Object o) {
        int cellWidth;
        if(FieldReader.sentinelA() <= 0) {
            cellWidth = ((TileSheet)o).cellWidth;
        } else {
            cellWidth = 0;
        }
        return cellWidth;
    }

    public static int cellHeightOf(Object o) {
        int cellHeight;
        if(Defaults.flagE() >= 0) {
            cellHeight = ((TileSheet)o).cellHeight;
        } else {
            cellHeight = 0;
        }
        return cellHeight;
    }

    public static int[] rowOffsetsOf(Object o) {
        int[] offsets;
        if(StringPool.drawFlag() >= 0) {
            offsets = ((TileSheet)o).rowOffsets;
        } else {
            offsets = null;
        }
        return offsets;
    }

    public static int rowCountOf(Object o) {
        int rows;
        if(ArrayUtil.flagD() > 0) {
            rows = ((TileSheet)o).rows;
        } else {
            rows = 0;
        }
        return rows;
    }

    /**
     * Forwards to drawRegionScaled only when drawEnabled is positive; otherwise nothing is
     * painted.
     */
    public static void paintRegion(Object g, Object image, int srcX, int srcY, int srcW, int srcH, int dstX, int dstY, int anchorX, int anchorY) {
        if(ValueLookup.drawEnabled() > 0) {
            ((Painter)g).drawRegionScaled((Image)image, srcX, srcY, srcW, srcH, dstX, dstY, anchorX, anchorY);
        }
    }

    /**
     * An index outside 0 to rows - 1 draws nothing. The source rectangle is the full cell width at
     * that row's offset, dx and x fill the destination slots, and y and dy fill the two anchor
     * slots.
     */
    public final void drawRow(int index, int x, int y, int dx, int dy, Painter g) {
        if(index >= 0 && index < rowCountOf(this)) {
            paintRegion(g, imageOf(this), 0, rowOffsetsOf(this)[index], cellWidthOf(this), cellHeightOf(this), dx, x, y, dy);
            return;
        }
    }

    static {
        Static.regClass(35);
        TileSheet.cinitclone();
    }

    public static void cinitclone() {
    }
}
