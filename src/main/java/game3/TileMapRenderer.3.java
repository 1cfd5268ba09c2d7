/*
 * Renders a tile map and a minimap through static methods, keeping images, buffer size, cursor and
 * mode in static fields. drawTiles walks the visible column and row range and layers flag-selected
 * icons and tile-sheet cells. It then draws a four-tile strip below row bottomRow-2. drawMinimap
 * divides world coordinates by 12, pins unit and target markers to the minimap window and blinks
 * them on the frame tick. loadImages fills only the image fields that are still null, and
 * clearCache drops the back buffer.
 */
package game3;

import game.main3.Accessors;
import game.main.ArrayUtil;
import game.main3.FieldReader;
import game.main.MathUtil;
import game.main3.StringPool;
import game.main3.StringTable;
import javax.microedition.lcdui.Image;

public final class TileMapRenderer {

    private static Image backBuffer;

    private static Image backgroundImage;

    private static Image borderImage;

    private static Image iconImage;

    /**
     * Filled by loadImages and drawn on cells whose flags include 0x800.
     */
    private static Image iconImage6;

    private static Image cursorImage;

    /**
     * Set to 115 by drawTiles whenever getPhase() returns 64.
     */
    private static int animFrame;

    public static int bufferWidth;
    public static int bufferHeight;

    public static int cursorIndex;

    public static byte mode;

    // Draws the minimap with its frame, units, player, markers and follower targets
    // (one minimap pixel per 12 world pixels).
    public static final void drawMinimap(Painter g) {
        // Screens 176 pixels tall or shorter get no minimap at all.
        if (StringPool.screenHeight() <= 176) {
            return;
        }
        ConnectionFactory.resetClip(g);
        // Moves the origin inside the frame so all later coordinates are relative to the minimap.
        MathUtil.translate(g, ArrayUtil.minimapX() + 1, ArrayUtil.minimapY() + 2);
        Accessors.setColor(g, 0);
        StringTable.fillRect(g, -2, -2, ArrayUtil.minimapWidth() + 2, ArrayUtil.minimapHeight());
        ConnectionFactory.setClip(g, -2, -2, ArrayUtil.minimapWidth() + 4, ArrayUtil.minimapHeight() + 4);
        // Two nested one-pixel rectangles form the frame; each pass shrinks by 1 on every side, so
        // the widths are minimapWidth+2 and then minimapWidth.
        for (int i = 0; i < 2; i++) {
            Accessors.setColor(g, borderColors()[i]);
            StringPool.drawRect(g, i - 2, i - 2, ArrayUtil.minimapWidth() + 2 - (i << 1),
                    ArrayUtil.minimapHeight() - (i << 1));
        }
        ConnectionFactory.setClip(g, 0, 0, ArrayUtil.minimapWidth() - 2, ArrayUtil.minimapHeight() - 3);
        // The map image scrolls only when it is larger than the window in either dimension;
        // otherwise it is drawn unshifted at the origin.
        if (imageWidth(MathUtil.minimapImage()) > ArrayUtil.minimapWidth()
                || imageHeight(MathUtil.minimapImage()) > ArrayUtil.minimapHeight()) {
            MathUtil.translate(g, -minimapScrollX(), -minimapScrollY());
        }
        drawCell(g, MathUtil.minimapImage(), 0, 0, 0);
        for (int n = 0; n < MathUtil.size(FieldReader.unitList()); n++) {
            Unit unit = (Unit) StringPool.elementAt(FieldReader.unitList(), n);
            // Dividing by 12 gives minimap pixels, e.g. world x 300 becomes 25. The clamps below
            // pin off-window units to the edge: with minimapLeft 10 and width 60, an x of 90
            // becomes 70.
            int x = ArrayUtil.unitX(unit) / 12;
            int y = ArrayUtil.unitY(unit) / 12;
            if (x < minimapLeft()) {
                x = minimapLeft();
            }
            if (y < minimapTop()) {
                y = minimapTop();
            }
            if (x > minimapLeft() + ArrayUtil.minimapWidth()) {
                x = minimapLeft() + ArrayUtil.minimapWidth();
            }
            if (y > minimapTop() + ArrayUtil.minimapHeight()) {
                y = minimapTop() + ArrayUtil.minimapHeight();
            }
            // blink: hidden 2 frames out of 10
            if (ArrayUtil.frameTick() % 10 < 8) {
                Accessors.setColor(g, 16777215);
                StringTable.fillRect(g, x - 2, y - 2, 5, 5);
                int color;
                // Each marker is a 5x5 outline square with a 3x3 core colored by unit type; types
                // 1 and 2 have their own colors and every other type shares a third.
                if (FieldReader.unitType(unit) == 1) {
                    color = 255;
                } else if (FieldReader.unitType(unit) == 2) {
                    color = 16711935;
                } else {
                    color = 65535;
                }
                Accessors.setColor(g, color);
                StringTable.fillRect(g, x - 1, y - 1, 3, 3);
            }
        }
        // The player is drawn on every frame, without the blink test, and after the units so it
        // sits on top of them.
        int px = StringTable.entityX(StringTable.player()) / 12;
        int py = Accessors.entityY(StringTable.player()) / 12;
        Accessors.setColor(g, 16777215);
        StringTable.fillRect(g, px - 2, py - 2, 5, 5);
        Accessors.setColor(g, 16711680);
        StringTable.fillRect(g, px - 1, py - 1, 3, 3);
        if (ArrayUtil.showMarkers()) {
            for (int n = 0; n < MathUtil.size(StringTable.markerXs()); n++) {
                // X and Y come from two parallel lists read at the same index, so markerYs must
                // hold at least as many entries as markerXs.
                int mx = FieldReader.intValueOf((Integer) StringPool.elementAt(StringTable.markerXs(), n)) / 12;
                int my = FieldReader.intValueOf((Integer) StringPool.elementAt(Accessors.markerYs(), n)) / 12;
                // Only the selected marker gets the 5x5 outline; the others draw only the 3x3
                // core.
                if (ArrayUtil.selectedMarker() == n) {
                    Accessors.setColor(g, 16777215);
                    StringTable.fillRect(g, mx - 2, my - 2, 5, 5);
                }
                Accessors.setColor(g, 16777215);
                StringTable.fillRect(g, mx - 1, my - 1, 3, 3);
            }
        }
        for (int n = 0; n < MathUtil.size(StringTable.followerList()); n++) {
            Follower follower = (Follower) StringPool.elementAt(StringTable.followerList(), n);
            // Followers with no target, or whose target is the player, are skipped because the
            // player was already drawn above.
            if (ArrayUtil.followerTarget(follower) != null
                    && ArrayUtil.followerTarget(follower) != StringTable.player()) {
                int x = StringTable.entityX(ArrayUtil.followerTarget(follower)) / 12;
                int y = Accessors.entityY(ArrayUtil.followerTarget(follower)) / 12;
                if (x < minimapLeft()) {
                    x = minimapLeft();
                }
                if (y < minimapTop()) {
                    y = minimapTop();
                }
                if (x > minimapLeft() + ArrayUtil.minimapWidth()) {
                    x = minimapLeft() + ArrayUtil.minimapWidth();
                }
                if (y > minimapTop() + ArrayUtil.minimapHeight()) {
                    y = minimapTop() + ArrayUtil.minimapHeight();
                }
                if (ArrayUtil.frameTick() % 10 < 8) {
                    Accessors.setColor(g, 16777215);
                    StringTable.fillRect(g, x - 2, y - 2, 5, 5);
                    Accessors.setColor(g, 65280);
                    StringTable.fillRect(g, x - 1, y - 1, 3, 3);
                }
            }
        }
        // The clip is restored before the overlay so the inner minimap clip does not cut it; the
        // overlay is drawn only when a HUD is present.
        ConnectionFactory.resetClip(g);
        if (StringTable.hasHud()) {
            drawCell(g, MathUtil.overlayImage(), ArrayUtil.minimapX() - 1, ArrayUtil.minimapY(), 0);
        }
    }

    // Rounds down to a multiple of the tile size.
    public static final int snapToGrid(int orig) {
        // Integer division truncates, so with tileSize 24 an input of 50 gives 48 and an input of
        // 23 gives 0.
        return (orig / FieldReader.tileSize()) * FieldReader.tileSize();
    }

    public static void clearCache() {
        backBuffer = null;
        Accessors.release();
    }

    public static final void clearTileFlag(int x, int y) {
        int tx = x / FieldReader.tileSize();
        int ty = y / FieldReader.tileSize();
        // Flags are stored row-major, so index = ty*rowStride+tx. With tileSize 24 and stride 40,
        // pixel (50,30) maps to tile (2,1) and index 42. Bit 0x200 is cleared and the other bits
        // are kept.
        ConnectionFactory.getTileFlags()[ty * MathUtil.rowStride() + tx] &= ~0x200;
    }

    public static final void drawTiles(Painter g) {
        // Nothing is drawn while isVisible() returns true.
        if (Accessors.isVisible()) {
            return;
        }
        int x = ConnectionFactory.getStartX();
        int i;
        while (x < ConnectionFactory.getEndX()) {
            for (int j = StringTable.getStartY(); j < StringPool.getEndY(); j++) {
                // On layer 4 the animated-icon sheet is swapped for the cursor image.
                Image icons = MathUtil.getLayer() == 4 ? getCursorImage() : getIconImage();
                // The three flag tests are independent, so one cell can receive all three layers,
                // drawn in the order 0x800, 0x40, 0x100.
                if ((cellFlags(x, j) & 0x800) == 2048) {
                    drawCell(g, getIconImage6(), x, j, 0);
                }
                if ((cellFlags(x, j) & 0x40) == 64) {
                    // (frameTick % 8) >> 2 is 0 for ticks 0–3 and 1 for ticks 4–7, so the icon
                    // alternates between two 24-pixel rows every four ticks.
                    i = ArrayUtil.frameTick() % 8;
                    drawRegion(g, icons, 0, (i >> 2) * 24, 24, 24, 0, x * FieldReader.tileSize(), j * FieldReader.tileSize(), 0);
                }
                if ((cellFlags(x, j) & 0x100) == 256) {
                    icons = getTileSheet();
                    // Tile values are 1-based sheet rows: c = 3 with tileSize 24 selects source y
                    // 48.
                    char c = ArrayUtil.tileData()[j * MathUtil.rowStride() + x];
                    drawRegion(g, icons, 0, FieldReader.tileSize() * (c - 1), 24, 24, 0, x * FieldReader.tileSize(), j * FieldReader.tileSize(), 0);
                }
            }
            x++;
        }
        // The bottom strip is drawn only off layer 4, with a HUD, when canAct() is true and the
        // visible rows reach bottomRow-2.
        if (MathUtil.getLayer() != 4) {
            if (!StringTable.hasHud()) {
                return;
            }
            if (!FieldReader.canAct() || StringPool.getEndY() < ArrayUtil.bottomRow() - 2) {
                return;
            }
            for (x = ConnectionFactory.getStartX(); x < ConnectionFactory.getEndX(); x++) {
                int y = ArrayUtil.bottomRow() - 2;
                int i2 = ArrayUtil.tileData()[y * MathUtil.rowStride() + x];
                // A cell flagged 0x20 fills the four rows below it with background frames that
                // cycle through frameTick % 4.
                if ((cellFlags(x, y) & 0x20) == 32) {
                    for (i = 1; i <= 4; i++) {
                        drawRegion(g, getBackgroundImage(), 0, (ArrayUtil.frameTick() % 4) * 24, 24, 24, 0, x * FieldReader.tileSize(), (y + i) * FieldReader.tileSize(), 0);
                    }
                } else {
                    if (StringPool.getPhase() == 64) {
                        animFrame = 115;
                    }
                    // Cells flagged 2 or 0x40 use emptyTile(); the others convert their 1-based
                    // value to 0-based, so a stored 0 becomes -1 and draws nothing.
                    if ((cellFlags(x, y) & 2) == 2 || (cellFlags(x, y) & 0x40) == 64) {
                        i2 = emptyTile();
                    } else {
                        i2--;
                    }
                    if (i2 >= 0) {
                        for (i = 1; i <= 4; i++) {
                            drawRegion(g, getTileSheet(), 0, i2 * FieldReader.tileSize(), 24, 24, 0, x * FieldReader.tileSize(), (y + i) * FieldReader.tileSize(), 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Aligns i2 to a cell and returns it if flag 2 is set there in column i. Otherwise it tries
     * seven rows spaced 24 apart, from aligned-48 to aligned+96 (aligned 120 gives 72 through
     * 216). It returns the first row strictly inside (0, maxPixel) with the flag set, or the
     * aligned value if none has it.
     */
    public static int findValidRow(int i, int i2) {
        int alignToCell = Accessors.alignToCell(i2);
        if (ConnectionFactory.testFlag(i, alignToCell, 2)) {
            return alignToCell;
        }
        for (int i3 = 0; i3 < 7; i3++) {
            int i4 = (alignToCell - 48) + (i3 * 24);
            if (i4 > 0 && i4 < StringPool.getMaxPixel() && ConnectionFactory.testFlag(i, i4, 2)) {
                return i4;
            }
        }
        return alignToCell;
    }

    // Loads every image that is not loaded yet.
    static final void loadImages() {
        // Each block loads encoded data and unscrambles it with three keys decoded from seeds and
        // XORed with constants before creating the image; a field that is already set is left as
        // it is.
        int i;
        if (getIconImage6() == null) {
            short[] loadData = loadEncodedData();
            i = decodeKey(MathUtil.seedN0());
            iconImage6 = createImage(unscrambleA(loadData, decodeKey(ArrayUtil.seedN1()) ^ 0x1ab259, decodeKey(MathUtil.seedN2()) ^ 0x1aa76b, i ^ 0x1ac008));
        }
        if (getBackgroundImage() == null) {
            short[] loadData2 = loadEncodedData();
            i = decodeKey(MathUtil.seedK0());
            backgroundImage = createImage(unscrambleB(loadData2, decodeKey(Accessors.seedK1()) ^ 0x1aaf62, decodeKey(ConnectionFactory.seedK2()) ^ 0xdc02, i ^ 0x1ac8ef));
        }
        if (getBorderImage() == null) {
            short[] loadData3 = loadEncodedData();
            i = decodeKey(ConnectionFactory.seedL0());
            borderImage = createImage(unscrambleC(loadData3, decodeKey(MathUtil.seedL1()) ^ 0x1ac18c, decodeKey(StringPool.seedL2()) ^ 0x1abe69, i ^ 0x1aae80));
        }
        if (getIconImage() == null) {
            short[] loadData4 = loadEncodedData();
            i = decodeKey(StringTable.seedM0());
            iconImage = createImage(unscrambleD(loadData4, decodeKey(Accessors.seedM1()) ^ 0x1aba7a, decodeKey(ArrayUtil.seedM2()) ^ 0x1ac1e9, i ^ 0x1ab5dd));
        }
        if (getCursorImage() == null) {
            short[] loadData5 = loadEncodedData();
            i = decodeKey(ConnectionFactory.seedO0());
            cursorImage = createImage(unscrambleE(loadData5, decodeKey(ArrayUtil.seedO1()) ^ 0x1aab5e, decodeKey(StringTable.seedO2()) ^ 0x1ac981, i ^ 0x1acf99));
        }
        // release runs after the checks even when every image was already loaded.
        Accessors.release();
    }

}
