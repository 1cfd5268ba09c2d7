/*
 * Draws a scaled-down overview map and the play area's tile layer, and builds the sprite sheets
 * those draws use. paint frames the map with a two-layer border, scrolls it when the current slot
 * lies outside the frame, then draws blinking markers for creatures and items plus a steady marker
 * for the selected cell, dividing map coordinates by 12. drawCells walks the visible columns and
 * rows and picks sheet frames from each cell's flag bits and the shared tick counter. loadImages
 * fills each cached sheet whose getter returns null, and release drops the background image.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;
import javax.microedition.lcdui.Image;

// Paints the overview map, its cells and creatures, and loads the map's sprite sheets.
public final class MapRenderer {
    private static Image backgroundImage;
    /**
     * Image fields prefixed cached are assigned by loadImages and stay set until something clears
     * them.
     */
    private static Image cachedIconSheet;
    private static Image cachedButtonImage;
    private static Image cachedArrowSheet;
    private static Image cachedMarkerSheet;
    private static Image cachedBufferImage;
    /**
     * Set to 115 by drawCells when the mode value is 64.
     */
    private static int flashTimer;
    public static int viewX;
    public static int viewY;
    public static byte phase;

    /**
     * Draws nothing on screens 176 pixels tall or shorter. Each marker is a 5x5 box with a 3x3 box
     * drawn over it, both centred on the point by the -2 and -1 offsets.
     */
    public static final void paint(Painter painter) {
        if (StringPool.screenHeight() > 176) {
            ConstantLookup.resetClip(painter);
            StringTable2.translate(painter, Flags.originX() + 1, Flags.originY() + 2);
            Lookups.setColor(painter, 0);
            StringTable.drawBox(painter, -2, -2, Flags.width() + 2, Flags.height());
            ConstantLookup.fillBox(painter, -2, -2, Flags.width() + 4, Flags.height() + 4);
            int layer = 0;
            // Two border layers, each inset one pixel more than the last: layer 0 starts at
            // (-2,-2) and is width+2 wide, and layer 1 starts at (-1,-1) and is width wide.
            while (layer < 2) {
                Lookups.setColor(painter, colorTable()[layer]);
                StringPool.fillRect(painter, layer - 2, layer - 2, (Flags.width() + 2) - (layer << 1), Flags.height() - (layer << 1));
                layer++;
            }
            ConstantLookup.fillBox(painter, 0, 0, Flags.width() - 2, Flags.height() - 3);
            // Shifts the drawing origin only when the current slot's pixel position lies past the
            // frame's width or height.
            if (pixelX(StringTable2.currentSlot()) > Flags.width() || pixelY(StringTable2.currentSlot()) > Flags.height()) {
                StringTable2.translate(painter, -scrollX(), -scrollY());
            }
            drawTileAt(painter, StringTable2.currentSlot(), 0, 0, 0);
            // Creature markers, clamped to the visible area and blinking with the tick counter
            int j = 0;
            while (true) {
                if (j >= StringTable2.sizeOf(Drawing.creatureList())) {
                    break;
                }
                BytecodeEmitter creature = (BytecodeEmitter) StringPool.listGet(Drawing.creatureList(), j);
                // Dividing by 12 scales map pixels down to overview pixels. For example, a
                // creature at x=300 lands at overview x 25.
                int cx = Flags.creatureX(creature) / 12;
                int cy = Flags.creatureY(creature) / 12;
                int clampedX = cx;
                // Clamps each axis to [min, min+size], so creatures outside the view stick to the
                // frame edge instead of disappearing.
                if (cx < minX()) {
                    clampedX = minX();
                }
                int clampedY = cy;
                if (cy < minY()) {
                    clampedY = minY();
                }
                int endX = clampedX;
                if (clampedX > minX() + Flags.width()) {
                    endX = minX() + Flags.width();
                }
                int endY = clampedY;
                if (clampedY > minY() + Flags.height()) {
                    endY = minY() + Flags.height();
                }
                // Markers are shown on 8 of every 10 ticks, so they blink off for ticks ending in
                // 8 and 9.
                if (Flags.tick() % 10 < 8) {
                    Lookups.setColor(painter, 16777215);
                    StringTable.drawBox(painter, endX - 2, endY - 2, 5, 5);
                    int i;
                    // Creature types 1 and 2 get their own inner colour, and every other type
                    // shares a third.
                    if (Drawing.creatureType(creature) == 1) {
                        i = 255;
                    } else if (Drawing.creatureType(creature) == 2) {
                        i = 16711935;
                    } else {
                        i = 65535;
                    }
                    Lookups.setColor(painter, i);
                    StringTable.drawBox(painter, endX - 1, endY - 1, 3, 3);
                }
                j++;
            }
            // The selected cell is drawn on every frame without blinking, so it stays visible
            // while the other markers flash.
            int cellX = StringTable.columnOf(StringTable.selectedId()) / 12;
            int cellY = Lookups.rowOf(StringTable.selectedId()) / 12;
            Lookups.setColor(painter, 16777215);
            StringTable.drawBox(painter, cellX - 2, cellY - 2, 5, 5);
            Lookups.setColor(painter, 16711680);
            StringTable.drawBox(painter, cellX - 1, cellY - 1, 3, 3);
            if (Flags.isShowing()) {
                for (int k = 0; k < StringTable2.sizeOf(StringTable.listIds()); k++) {
                    // The x coordinate comes from listIds and the y coordinate from idList at the
                    // same index, so both lists must be the same length and in the same order.
                    int cellPx = Drawing.unboxCell((Integer) StringPool.listGet(StringTable.listIds(), k)) / 12;
                    int cellPy = Drawing.unboxCell((Integer) StringPool.listGet(Lookups.idList(), k)) / 12;
                    // Only the entry at the selected index gets the larger outer box.
                    if (Flags.selectedIndex() == k) {
                        Lookups.setColor(painter, 16777215);
                        StringTable.drawBox(painter, cellPx - 2, cellPy - 2, 5, 5);
                    }
                    Lookups.setColor(painter, 16777215);
                    StringTable.drawBox(painter, cellPx - 1, cellPy - 1, 3, 3);
                }
            }
            int m = 0;
            while (true) {
                if (m < StringTable2.sizeOf(StringTable.itemIds())) {
                    Item2 item = (Item2) StringPool.listGet(StringTable.itemIds(), m);
                    // Skips items with no reference and items pointing at the selected cell, which
                    // was already drawn above.
                    if (!(Flags.itemRef(item) == null || Flags.itemRef(item) == StringTable.selectedId())) {
                        int px = StringTable.columnOf(Flags.itemRef(item)) / 12;
                        int py = Lookups.rowOf(Flags.itemRef(item)) / 12;
                        int clampedX2 = px;
                        if (px < minX()) {
                            clampedX2 = minX();
                        }
                        int clampedY2 = py;
                        if (py < minY()) {
                            clampedY2 = minY();
                        }
                        int endX2 = clampedX2;
                        if (clampedX2 > minX() + Flags.width()) {
                            endX2 = minX() + Flags.width();
                        }
                        int endY2 = clampedY2;
                        if (clampedY2 > minY() + Flags.height()) {
                            endY2 = minY() + Flags.height();
                        }
                        if (Flags.tick() % 10 < 8) {
                            Lookups.setColor(painter, 16777215);
                            StringTable.drawBox(painter, endX2 - 2, endY2 - 2, 5, 5);
                            Lookups.setColor(painter, 65280);
                            StringTable.drawBox(painter, endX2 - 1, endY2 - 1, 3, 3);
                        }
                    }
                    m++;
                } else {
                    ConstantLookup.resetClip(painter);
                    if (StringTable.isVisible()) {
                        drawTileAt(painter, StringTable2.labelX(), Flags.originX() - 1, Flags.originY(), 0);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Rounds down to a multiple of the tile size. For example, with a tile size of 24, 50 gives
     * 48. Integer division truncates toward zero, so -5 gives 0, and a tile size of zero throws
     * ArithmeticException.
     */
    public static final int snapToCell(int value) {
        return (value / Drawing.tileSize()) * Drawing.tileSize();
    }

    public static void release() {
        backgroundImage = null;
        Lookups.flush();
    }

    public static final void clearVisited(int x, int y) {
        // The cell index is row-major: with a tile size of 24 and 10 columns, (50,30) gives 1*10+2
        // = 12. Only bit 0x200 is cleared, and the cell's other bits are kept.
        ConstantLookup.visitedArray()[(y / Drawing.tileSize()) * StringTable2.columns() + x / Drawing.tileSize()] &= ~0x200;
    }

    public static final void drawCells(Painter painter) {
        Image tiles;
        // Nothing is drawn while Lookups.isReady() is true.
        if (!Lookups.isReady()) {
            for (int i = ConstantLookup.startIndex(); i < ConstantLookup.endIndex(); i++) {
                int j = StringTable.firstIndex();
                while (true) {
                    int j2 = j;
                    if (j2 >= StringPool.rowCount()) {
                        break;
                    }
                    if (StringTable2.mode() == 4) {
                        // Mode 4 takes animated frames from the buffer image, and every other mode
                        // takes them from the arrow sheet.
                        tiles = bufferImage();
                    } else {
                        tiles = arrowSheet();
                    }
                    if ((tileAt(i, j2) & 2048) == 2048) {
                        drawTileAt(painter, markerSheet(), i, j2, 0);
                    }
                    if ((tileAt(i, j2) & 64) == 64) {
                        // (tick % 8) >> 2 is 0 for ticks 0-3 and 1 for ticks 4-7, so bit 64
                        // alternates between two 24-pixel-high frames.
                        drawRegion(painter, tiles, 0, ((Flags.tick() % 8) >> 2) * 24, 24, 24, 0, i * Drawing.tileSize(), j2 * Drawing.tileSize(), 0);
                    }
                    if ((tileAt(i, j2) & 256) == 256) {
                        // The charTable value is 1-based, so a value of 3 selects the third frame,
                        // at y = 2 * tileSize.
                        drawRegion(painter, tileSheet(), 0, Drawing.tileSize() * (Flags.charTable()[(StringTable2.columns() * j2) + i] - 1), 24, 24, 0, i * Drawing.tileSize(), j2 * Drawing.tileSize(), 0);
                    }
                    j = j2 + 1;
                }
            }
            // Extends row rowTarget-2 downward by four tiles. This runs only outside mode 4, when
            // the view is visible and enabled and the row count reaches that row.
            if (StringTable2.mode() != 4 && StringTable.isVisible() && Drawing.isEnabled() && StringPool.rowCount() >= Flags.rowTarget() - 2) {
                for (int i2 = ConstantLookup.startIndex(); i2 < ConstantLookup.endIndex(); i2++) {
                    int j3 = Flags.rowTarget() - 2;
                    int snapshotGlyph = Flags.charTable()[(StringTable2.columns() * j3) + i2];
                    if ((tileAt(i2, j3) & 32) == 32) {
                        int k = 1;
                        while (true) {
                            // Bit 32 draws a four-frame animation (tick % 4) in each of the four
                            // rows below.
                            if (k > 4) {
                                break;
                            }
                            drawRegion(painter, iconSheet(), 0, (Flags.tick() % 4) * 24, 24, 24, 0, i2 * Drawing.tileSize(), Drawing.tileSize() * (j3 + k), 0);
                            k++;
                        }
                    } else {
                        int regionRow = snapshotGlyph;
                        if (StringPool.modeValue() == 64) {
                            flashTimer = 115;
                        }
                        // Without bit 2 or bit 64, the glyph's 1-based value becomes a 0-based
                        // frame. With either bit, defaultFrame() is used instead.
                        if ((tileAt(i2, j3) & 2) != 2 && (tileAt(i2, j3) & 64) != 64) {
                            regionRow--;
                        } else {
                            regionRow = defaultFrame();
                        }
                        // A glyph value of 0 yields -1, so nothing is drawn for that column.
                        if (regionRow >= 0) {
                            for (int k2 = 1; k2 <= 4; k2++) {
                                drawRegion(painter, tileSheet(), 0, regionRow * Drawing.tileSize(), 24, 24, 0, i2 * Drawing.tileSize(), Drawing.tileSize() * (j3 + k2), 0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns base when flag 2 holds there. Otherwise it tries base-48 to base+96 in steps of 24
     * and keeps only candidates strictly inside (0, mapHeight). It falls back to base when none
     * match. The third try repeats base itself.
     */
    public static int findSafeY(int x, int y) {
        int base = Lookups.toPixel(y);
        if (ConstantLookup.testFlag(x, base, 2)) {
            return base;
        }
        for (int k = 0; k < 7; k++) {
            int candidate = base - 48 + (k * 24);
            if (candidate > 0 && candidate < StringPool.mapHeight() && ConstantLookup.testFlag(x, candidate, 2)) {
                return candidate;
            }
        }
        return base;
    }

    static final void loadImages() {
        // Each sheet is rebuilt only when its getter returns null, so repeated calls keep images
        // that are already loaded.
        if (markerSheet() == null) {
            short[] table = rawTable();
            int encodedSeed = decodeKey(StringTable2.keyA());
            // Each unpack call reads the shared raw table with three parameters, each formed by
            // XOR-ing a constant with a decoded key. The keys differ per sheet.
            cachedMarkerSheet = toImage(unpackPixels(table, 0x1ab259 ^ decodeKey(Flags.keyO()),
                    0x1aa76b ^ decodeKey(StringTable2.keyC()), 0x1ac008 ^ encodedSeed));
        }
        if (iconSheet() == null) {
            short[] table2 = rawTable();
            int encodedSeed2 = decodeKey(StringTable2.keyB());
            cachedIconSheet = toImage(unpackRgb(table2, 0x1aaf62 ^ decodeKey(Lookups.keyH()),
                    0xdc02 ^ decodeKey(ConstantLookup.keyI()), 0x1ac8ef ^ encodedSeed2));
        }
        if (buttonImage() == null) {
            short[] table3 = rawTable();
            int encodedSeed3 = decodeKey(ConstantLookup.keyM());
            cachedButtonImage = toImage(unpackAlpha(table3, 0x1ac18c ^ decodeKey(StringTable2.keyE()),
                    0x1abe69 ^ decodeKey(StringPool.keyN()), 0x1aae80 ^ encodedSeed3));
        }
        if (arrowSheet() == null) {
            short[] table4 = rawTable();
            int encodedSeed4 = decodeKey(StringTable.keyF());
            cachedArrowSheet = toImage(unpackIndexed(table4, 0x1aba7a ^ decodeKey(Lookups.keyJ()),
                    0x1ac1e9 ^ decodeKey(Flags.keyK()), 0x1ab5dd ^ encodedSeed4));
        }
        if (bufferImage() == null) {
            short[] table5 = rawTable();
            int encodedSeed5 = decodeKey(ConstantLookup.keyG());
            cachedBufferImage = toImage(unpackGray(table5, 0x1aab5e ^ decodeKey(Flags.keyL()),
                    0x1ac981 ^ decodeKey(StringTable.keyP()), 0x1acf99 ^ encodedSeed5));
        }
        // Flushed once after every sheet has been checked, whether or not any was rebuilt.
        Lookups.flush();
    }
}
