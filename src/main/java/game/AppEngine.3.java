/*
 * Holds static map state and the routines that use it. It keeps a growable table of byte arrays
 * read from streams, and it draws visible map cells, choosing the source image, row and animation
 * frame from the layout mode and each cell's flag bits. It also tests and sets bits in the flag
 * grid at pixel coordinates, searches near a point for a cell with flag 2, and derives scroll
 * steps and cell offsets. Cell lookups divide pixel coordinates by Drawing.tileSize() and index
 * row-major with StringTable2.width(), so markVisited and hasFlag address the same cell for the
 * same pixel.
 */
package game;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;
import java.io.InputStream;

public final class AppEngine {
    private static int lives;

    private static int tileDrawY;

    private static int lastY;

    public static int pathCount;

    public static int currentPath;

    /**
     * Written only by drawMap, and only for cells carrying flag 16.
     */
    private static int shiftTileX;

    /**
     * Set by updateScroll to four times the column gap between target and current, so a gap of 3
     * gives 12.
     */
    private static int scrollPixelX;

    /**
     * Jagged table filled by loadTileData; indices that were never loaded stay null after the
     * table grows.
     */
    private static byte[][] tileData;

    public static int pathTarget;

    private static int health;

    private static int shiftTileY;

    public static int pathIndex;

    private static int delay;

    /**
     * The arguments are not stored in the order given: row goes to pathTarget, limit to
     * currentPath, offset to pathCount and width to pathIndex.
     */
    public static void setViewport(int row, int limit, int offset, int width) {
        pathCount = offset;
        pathIndex = width;
        pathTarget = row;
        currentPath = limit;
    }

    public static void loadTileData(int index, InputStream in) {
        try {
            // grow the table when the index is past its end
            if (getTileData().length <= index) {
                // Grows to index + 10 so the next few indices fit without another copy; with
                // length 5 and index 7 the new table has 17 slots and the 5 old entries are copied
                // to the front.
                byte[][] expanded = new byte[index + 10][];
                ConstantLookup.copyArray(getTileData(), 0, expanded, 0, getTileData().length);
                tileData = expanded;
            }
            // The entry's length comes from the stream before its bytes, so the array is sized
            // exactly before it is filled.
            getTileData()[index] = new byte[Lookups.readLength(in)];
            StringPool.readFully(in, getTileData()[index]);
        } catch (Exception e) {
        }
    }

    /**
     * Scans columns from startCol to endCol and, inside each, rows from startRow to rowCount; each
     * cell indexes Flags.tiles() at x + y * width, and a cell with flag 256 is skipped entirely.
     */
    public static final void drawMap(Painter g) {
        for (int x = ConstantLookup.startCol(); x < ConstantLookup.endCol(); x++) {
            for (int y = StringTable.startRow(); y < StringPool.rowCount(); y++) {
                int i = x + y * StringTable2.width();
                int index = Flags.tiles()[i];
                if ((flagsAt(x, y) & 256) != 256) {
                    // In layout 4 a flag-64 cell borrows the tile value from the row above, minus
                    // one, and maps a few values to fixed source rows (17, 7 or 56) or skips the
                    // cell.
                    if (StringTable2.layout() == 4
                            && (flagsAt(x, y) & 64) == 64) {
                        index = Flags.tiles()[(y - 1) * StringTable2.width()
                                + x] - 1;
                        if (index == 15) {
                            drawRegion2(g, tileImage(), 0,
                                    17 * Drawing.tileSize(), 24, 24, 0, x * Drawing.tileSize(),
                                    y * Drawing.tileSize(), 0);
                            continue;
                        }
                        if (index == 5) {
                            drawRegion2(g, tileImage(), 0,
                                    7 * Drawing.tileSize(), 24, 24, 0, x * Drawing.tileSize(),
                                    y * Drawing.tileSize(), 0);
                            continue;
                        }
                        if (index == 18 || index == 22
                                || index == 15) {
                            drawRegion2(g, tileImage(), 0,
                                    17 * Drawing.tileSize(), 24, 24, 0, x * Drawing.tileSize(),
                                    y * Drawing.tileSize(), 0);
                            continue;
                        } else if (index == 44 || index == 52
                                || index == 51) {
                            drawRegion2(g, tileImage(), 0,
                                    56 * Drawing.tileSize(), 24, 24, 0, x * Drawing.tileSize(),
                                    y * Drawing.tileSize(), 0);
                            continue;
                        } else if (index == 24 || index == 23
                                || index == 20 || index == 21 || index == 19
                                || index == 12 || index == 13) {
                            continue;
                        } else {
                            // This branch has no continue, so once it draws, control still reaches
                            // the flag-16, 512 and default draws further down.
                            if (index != -1) {
                                drawRegion2(g, tileImage(), 0,
                                        index * Drawing.tileSize(), 24, 24, 0,
                                        x * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                            } else if (index == -1) {
                                continue;
                            }
                        }
                    } else {
                        // Stored tile values are offset by one, so a stored 0 becomes -1 (no tile)
                        // and a stored 6 draws source row 5, at y = 5 * tileSize.
                        index--;
                    }
                    if (StringTable2.layout() == 1) {
                        if ((flagsAt(x, y) & 32) == 32) {
                            // Animated cells cycle through four 24-pixel frames; frame 6 gives 6 %
                            // 4 = 2, so source y is 48.
                            drawRegion2(g, objectImage(), 0,
                                    Flags.frame() % 4 * 24, 24, 24, 0, x
                                            * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                            continue;
                        } else if ((flagsAt(x, y) & 64) == 64
                                || (flagsAt(x, y)
                                        & 2048) == 2048) {
                            // A flag-64 or 2048 cell takes its look from the cell above, drawing
                            // the animation if that cell has flag 32, or a fixed source tile if it
                            // has flag 4096.
                            if ((flagsAt(x, y - 1) & 32) == 32) {
                                drawRegion2(g, objectImage(), 0, Flags
                                        .frame() % 4 * 24, 24, 24, 0, x
                                        * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                                continue;
                            } else if ((flagsAt(x, y - 1) & 4096) == 4096) {
                                drawRegion2(g, tileImage(), 0, 504, 24, 24, 0, x
                                        * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                                continue;
                            }
                        }
                    }
                    if (StringTable2.layout() == 2) {
                        if ((flagsAt(x, y) & 32) == 32) {
                            // Layout 2 holds each frame for two ticks: frame 6 gives (6 % 8) >> 1
                            // = 3, so source y is 72.
                            drawRegion2(g, objectImage(), 0,
                                    (Flags.frame() % 8 >> 1) * 24, 24, 24,
                                    0, x * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                            continue;
                        } else if (index == 17) {
                            drawRegion2(g, altImage(), 0,
                                    (Flags.frame() % 8 >> 1) * 24, 24, 24,
                                    0, x * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                            continue;
                        } else if (index == 133) {
                            drawRegion2(g, tileImage(), 0,
                                    Drawing.tileSize() * 132, 24, 24, 0, x
                                            * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                            continue;
                        } else if ((flagsAt(x, y) & 64) == 64
                                || (flagsAt(x, y)
                                        & 2048) == 2048) {
                            if ((flagsAt(x, y - 1) & 32) == 32) {
                                drawRegion2(g, objectImage(), 0, Flags
                                        .frame() % 4 * 24, 24, 24, 0, x
                                        * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                                continue;
                            } else if ((flagsAt(x, y - 1) & 4096) == 4096) {
                                // These hint values are raw tile values and are not reduced by
                                // one: 55 becomes 54, 19 or 35 look two rows up, other values
                                // below 40 become 21 (y = 504, the same row layout 1 uses), and
                                // the rest become 110.
                                int hintIndex = tileAt(x, y - 1);
                                if (hintIndex == 55) {
                                    hintIndex = 54;
                                } else if (hintIndex == 19
                                        || hintIndex == 35) {
                                    hintIndex = tileAt(x, y - 2);
                                    if (hintIndex == 55) {
                                        hintIndex = 54;
                                    } else if (hintIndex < 40) {
                                        hintIndex = 21;
                                    }
                                } else if (hintIndex < 40) {
                                    hintIndex = 21;
                                } else {
                                    hintIndex = 110;
                                }
                                drawRegion2(g, tileImage(), 0, hintIndex
                                        * 24, 24, 24, 0, x * Drawing.tileSize(), y
                                        * Drawing.tileSize(), 0);
                                continue;
                            }
                        }
                    }
                    if (StringTable2.layout() == 3) {
                        if ((flagsAt(x, y) & 32) == 32) {
                            drawRegion2(g, objectImage(), 0,
                                    (Flags.frame() % 8 >> 1) * 24, 24, 24,
                                    0, x * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                            continue;
                        } else if (index == 23) {
                            drawRegion2(g, altImage(), 0,
                                    (Flags.frame() % 8 >> 1) * 24, 24, 24,
                                    0, x * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                            continue;
                        } else if ((flagsAt(x, y) & 64) == 64
                                || (flagsAt(x, y)
                                        & 2048) == 2048) {
                            if ((flagsAt(x, y - 1) & 32) == 32) {
                                drawRegion2(g, objectImage(), 0, Flags
                                        .frame() % 4 * 24, 24, 24, 0, x
                                        * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                                continue;
                            } else if ((flagsAt(x, y - 1) & 4096) == 4096) {
                                // Unlike layout 2, this path subtracts one before drawing, so a
                                // hint of 45 becomes 44 and is drawn from source y 43 * 24.
                                int hintIndex = tileAt(x, y - 1);
                                if (hintIndex == 25) {
                                    hintIndex = tileAt(x, y - 2);
                                }
                                if (hintIndex == 45) {
                                    hintIndex = 44;
                                }
                                drawRegion2(g, tileImage(), 0,
                                        (hintIndex - 1) * 24, 24, 24,
                                        0, x * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                                continue;
                            }
                        }
                    }
                    if ((flagsAt(x, y) & 16) == 16) {
                        // The draw position depends on randomOffset() and Flags.offsetX(), not on
                        // the column, while the row still comes from y.
                        shiftTileX = Drawing.tileSize() * x - Flags.offsetX() - StringPool.margin();
                        shiftTileY = (Drawing.tileSize() - 2) * viewHeight()
                                / Drawing.tileSize() + StringPool.margin();
                        drawRegion2(g, tileImage(), 0, index
                                * Drawing.tileSize(), 24, 24, 0,
                                randomOffset() + Flags.offsetX(), y * Drawing.tileSize(), 0);
                    } else if ((flagsAt(x, y) & 512) == 512) {
                        // Flag 512, set by markVisited, draws a 1-pixel strip at the cell top and
                        // then the full tile one pixel lower.
                        if (index != -1) {
                            drawRegion2(g, tileImage(), 0, index
                                    * Drawing.tileSize(), 24, 1, 0, x
                                    * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                            drawRegion2(g, tileImage(), 0, index
                                    * Drawing.tileSize(), 24, 24, 0, x
                                    * Drawing.tileSize(), y * Drawing.tileSize()
                                    + 1, 0);
                        }
                    } else if (index != -1) {
                        drawRegion2(g, tileImage(), 0, index
                                * Drawing.tileSize(), 24, 24, 0, x
                                * Drawing.tileSize(), y * Drawing.tileSize(), 0);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when every bit of flag is set in the cell; with tile size 24 and width 20,
     * pixel (50, 30) reads cell 1 * 20 + 2 = 22, and any exception, such as an index outside the
     * grid, yields false.
     */
    public static final boolean hasFlag(int x, int y, int flag) {
        boolean value = false;
        try {
            int i = ConstantLookup.flagGrid()[y / Drawing.tileSize() * StringTable2
                    .width()
                    + x / Drawing.tileSize()];
            if ((i & flag) == flag) {
                value = true;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Writes the found pixel position into out[0] and out[1] and returns true; out is left
     * unchanged when nothing is found.
     */
    public static boolean findNearbyPosition(int col, int row, int[] out) {
        // The aligned starting cell is tried first, before the wider search.
        int baseY = Lookups.alignTile(row);
        if (ConstantLookup.isFlagged(col, baseY, 2)) {
            out[0] = col;
            out[1] = baseY;
            return true;
        }
        // Scans five rows downward in 24-pixel steps and, in each, five columns from col - 48 to
        // col + 48; for col 100 the probes are 52, 76, 100, 124 and 148, and the first hit in row
        // order wins.
        for (int k = 0; k < 5; k++) {
            int y = baseY + k * 24;
            for (int x = 0; x < 5; x++) {
                int probeX = col - 48 + x * 24;
                // Probes must lie strictly inside the band from 24 to maxX - 24 and above limitY,
                // so edge columns are never returned.
                if (y < StringPool.limitY() && probeX > 24
                        && probeX < Lookups.maxX() - 24
                        && ConstantLookup.isFlagged(probeX, y, 2)) {
                    out[0] = probeX;
                    out[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Integer division truncates toward zero, so with size 24, 50 becomes 48 and -10 becomes 0
     * rather than -24.
     */
    public static final int snapToTile(int p) {
        return p / Drawing.tileSize() * Drawing.tileSize();
    }

    public static void updateScroll() {
        // Scroll values change only when the map, measured in tileHeight units, reaches limitX in
        // width or limitY in height.
        if (StringTable2.width() * Drawing
                .tileHeight() >= Flags.limitX()
                || Flags.height()
                        * Drawing.tileHeight() >= Flags.limitY()) {
            if (currentCol() != targetCol()) {
                // The shift binds looser than the subtraction, so this is (target - current) * 4.
                scrollPixelX = targetCol() - currentCol() << 2;
                tileDrawY = pixelPos() + pixelBase();
                // pixelPos() >> 4 counts whole 16-unit steps, and tileDrawY ends as the remainder;
                // for a non-negative pixelPos of 37 that is 2 steps and 5 left over.
                lives = currentCol() + (pixelPos() >> 4);
                tileDrawY = pixelPos() & 15;
            }
            if (currentRow() != targetRow()) {
                // The row values are derived the same way as the column values: four times the
                // gap, then whole 16-unit steps added to the current row, with the remainder in
                // delay.
                lastY = targetRow() - currentRow() << 2;
                delay = pixelPosY() + pixelBaseY();
                health = currentRow() + (pixelPosY() >> 4);
                delay = pixelPosY() & 15;
            }
        }
    }

    /**
     * Sets flag 512, which makes drawMap draw the cell one pixel lower; unlike hasFlag, an
     * out-of-range cell is not caught here and the array access throws.
     */
    public static final void markVisited(int col, int row) {
        ConstantLookup.flagGrid()[row / Drawing.tileSize()
                * StringTable2.width()
                + col / Drawing.tileSize()] |= 512;
    }

}
