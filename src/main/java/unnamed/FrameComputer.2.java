/*
 * Draws a tile map and keeps a few pieces of per-frame state in static fields. renderTiles walks
 * the visible columns and rows, reads each cell's tile code and flag bits, and picks an image and
 * strip offset from layerType() and the flags of the cell and the cells above it. hasTileFlag,
 * findNearbyTile and markTileFlag turn pixel coordinates into row-major cells of the shared flag
 * array. The 0x200 bit that markTileFlag sets is the bit renderTiles draws as a split,
 * one-pixel-shifted tile. readBlock loads length-prefixed byte blocks into a growing table, and
 * updateScroll derives column and row counters from packed values.
 */
package unnamed;
import java.io.InputStream;
import main.ObfuscatedHelpers;
import main.Lists;
import main.GameData;
import main.StringDecoder;
import main.MathUtil;
import main.GameUtil;

public final class FrameComputer {
    /**
     * drawX and drawY are written only by renderTiles, for cells with flag 0x10.
     */
    private static int drawX;
    private static int drawY;
    /**
     * These six counters are written only by updateScroll, and only when the map is larger than
     * its limits.
     */
    private static int minX = 0;
    private static int pageFive = 0;
    private static int pageSix = 0;
    private static int endCol = 0;
    private static int endRow = 0;
    private static int mapCount = 0;
    /**
     * Table of byte blocks filled by readBlock, indexed by block number, with unfilled slots left
     * null.
     */
    private static byte[][] blocks;
    public static int cursorX;
    public static int lives2;
    public static int timer;
    public static int stage;
    public static int comboCount;
    
    /**
     * Only stores the four values, in a parameter order that differs from the field order, so
     * callers pass stage first.
     */
    public static void setViewport(int stage, int comboCount, int lives2, int timer)
    {
        FrameComputer.lives2 = lives2;
        FrameComputer.timer = timer;
        FrameComputer.stage = stage;
        FrameComputer.comboCount = comboCount;
    }
    
    public static void readBlock(int index, InputStream stream)
    {
        try {
            // When index is past the end, the table grows to index + 10 and keeps the old entries:
            // index 3 on a table of length 2 gives length 13, with slots 0 and 1 copied.
            if (getBlocks().length <= index) {
                byte[][] pages = new byte[index+10][];
                GuardedAccessors.copyArray(getBlocks(), 0, pages, 0, getBlocks().length);
                blocks = pages;
            }
            // The block is length-prefixed, with the size read first and then exactly that many
            // bytes. Any exception here is caught and dropped, so a short stream leaves the call
            // returning normally.
            getBlocks()[index] = new byte[GameData.readLength(stream)];
            Lists.readFully(stream, getBlocks()[index]);
        } catch (Exception e) {
        }
    }

    public static final void renderTiles(ScaledGraphics m_g) {
        for (int i = GuardedAccessors.colStart(); i < GuardedAccessors.colEnd(); i++)
            for (int j = StringDecoder.firstRow(); j < Lists.rowCount(); j++) {
                // Row-major cell index, shared by the tile code table and the flag checks.
                int k = ObfuscatedHelpers.mapWidth() * j + i;
                int l = MathUtil.tileCodes()[k];
                // tiles flagged 0x100 are not drawn; each "break draw" ends the work for this tile
                draw:
                if ((flagsAt(i, j) & 0x100) != 256) {
                    // On layer type 4, a cell with flag 0x40 takes its code from the tile above,
                    // less one, and several codes map to fixed strips. When the 0x40 flag is
                    // absent, the else branch lowers l by one, so a tile code of 0 becomes -1 and
                    // is never drawn.
                    if (ObfuscatedHelpers.layerType() == 4 && (flagsAt(i, j) & 0x40) == 64) {
                        l = MathUtil.tileCodes()[(j - 1) * ObfuscatedHelpers.mapWidth() + i] - 1;
                        if (l == 15) {
                            drawTile(m_g, tileImage(), 0, GameUtil.tileSize() * 17, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        } else if (l == 5) {
                            drawTile(m_g, tileImage(), 0, GameUtil.tileSize() * 7, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        } else if (l == 18 || l == 22 || l == 15) {
                            drawTile(m_g, tileImage(), 0, GameUtil.tileSize() * 17, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        } else if (l == 44 || l == 52 || l == 51) {
                            drawTile(m_g, tileImage(), 0, GameUtil.tileSize() * 56, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        } else if (l == 24 || l == 23 || l == 20 || l == 21 || l == 19 || l == 12 || l == 13) {
                            break draw;
                        } else if (l != -1) drawTile(m_g, tileImage(), 0, l * GameUtil.tileSize(), 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                        else if (l == -1) break draw;
                    } else l--;
                    if (ObfuscatedHelpers.layerType() == 1) {
                        if ((flagsAt(i, j) & 0x20) == 32) {
                            // Four-frame animation: animFrame() 6 gives 6 % 4 = 2, an offset of
                            // 48.
                            drawTile(m_g, overlayImage(), 0, MathUtil.animFrame() % 4 * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        }
                        if ((flagsAt(i, j) & 0x40) == 64 || (flagsAt(i, j) & 0x800) == 2048) {
                            if ((flagsAt(i, j - 1) & 0x20) == 32) {
                                drawTile(m_g, overlayImage(), 0, MathUtil.animFrame() % 4 * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                                break draw;
                            }
                            if ((flagsAt(i, j - 1) & 0x1000) == 4096) {
                                drawTile(m_g, tileImage(), 0, 504, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                                break draw;
                            }
                        }
                    }
                    if (ObfuscatedHelpers.layerType() == 2) {
                        if ((flagsAt(i, j) & 0x20) == 32) {
                            // Half-rate animation, with each of four frames held for two ticks:
                            // animFrame() 6 gives (6 % 8) >> 1 = 3, an offset of 72.
                            drawTile(m_g, overlayImage(), 0, (MathUtil.animFrame() % 8 >> 1) * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        }
                        if (l == 17) {
                            drawTile(m_g, altImage(), 0, (MathUtil.animFrame() % 8 >> 1) * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        }
                        if (l == 133) {
                            drawTile(m_g, tileImage(), 0, GameUtil.tileSize() * 132, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        }
                        if ((flagsAt(i, j) & 0x40) == 64 || (flagsAt(i, j) & 0x800) == 2048) {
                            if ((flagsAt(i, j - 1) & 0x20) == 32) {
                                drawTile(m_g, overlayImage(), 0, MathUtil.animFrame() % 4 * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                                break draw;
                            }
                            if ((flagsAt(i, j - 1) & 0x1000) == 4096) {
                                // The strip is chosen from the tile above. 55 maps to 54, and 19
                                // or 35 defer to the tile two above. Other values below 40 map to
                                // 21, and values of 40 or more map to 110.
                                int above = tileIdAt(i, j - 1);
                                int i1;
                                if (above == 55) i1 = 54;
                                else if (above == 19 || above == 35) {
                                    int twoAbove = tileIdAt(i, j - 2);
                                    // For example, with above 35 and twoAbove 42, i1 is 42 and the
                                    // offset is 1008. With twoAbove 30, i1 is 21.
                                    i1 = twoAbove == 55 ? 54 : twoAbove >= 40 ? twoAbove : 21;
                                }
                                else if (above < 40) i1 = 21;
                                else i1 = 110;
                                drawTile(m_g, tileImage(), 0, i1 * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                                break draw;
                            }
                        }
                    }
                    if (ObfuscatedHelpers.layerType() == 3) {
                        if ((flagsAt(i, j) & 0x20) == 32) {
                            drawTile(m_g, overlayImage(), 0, (MathUtil.animFrame() % 8 >> 1) * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        }
                        if (l == 23) {
                            drawTile(m_g, altImage(), 0, (MathUtil.animFrame() % 8 >> 1) * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            break draw;
                        }
                        if ((flagsAt(i, j) & 0x40) == 64 || (flagsAt(i, j) & 0x800) == 2048) {
                            if ((flagsAt(i, j - 1) & 0x20) == 32) {
                                drawTile(m_g, overlayImage(), 0, MathUtil.animFrame() % 4 * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                                break draw;
                            }
                            if ((flagsAt(i, j - 1) & 0x1000) == 4096) {
                                int j1 = tileIdAt(i, j - 1);
                                // Code 25 passes through to the tile two above, and 45 is drawn as
                                // 44. The offset is (j1 - 1) * 24, so 45 gives 43 * 24 = 1032.
                                if (j1 == 25) j1 = tileIdAt(i, j - 2);
                                if (j1 == 45) j1 = 44;
                                drawTile(m_g, tileImage(), 0, (j1 - 1) * 24, 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                                break draw;
                            }
                        }
                    }
                    if ((flagsAt(i, j) & 0x10) == 16) {
                        // Besides drawing, a 0x10 cell records drawX and drawY in the static
                        // fields. Its horizontal position comes from yOffset() plus scrollX(), not
                        // from the column.
                        drawX = i * GameUtil.tileSize() - MathUtil.scrollX() - Lists.screenOffset();
                        drawY = (GameUtil.tileSize() - 2) * viewHeight() / GameUtil.tileSize() + Lists.screenOffset();
                        drawTile(m_g, tileImage(), 0, l * GameUtil.tileSize(), 24, 24, 0, yOffset() + MathUtil.scrollX(), j * GameUtil.tileSize(), 0);
                    } else if ((flagsAt(i, j) & 0x200) == 512) {
                        if (l != -1) {
                            // Cells with 0x200, the bit markTileFlag sets, are drawn as a
                            // one-pixel-high strip at the cell top, then the full tile one pixel
                            // lower.
                            drawTile(m_g, tileImage(), 0, l * GameUtil.tileSize(), 24, 1, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                            drawTile(m_g, tileImage(), 0, l * GameUtil.tileSize(), 24, 24, 0, i * GameUtil.tileSize(), GameUtil.tileSize() * j + 1, 0);
                        }
                    } else if (l != -1) drawTile(m_g, tileImage(), 0, l * GameUtil.tileSize(), 24, 24, 0, i * GameUtil.tileSize(), j * GameUtil.tileSize(), 0);
                }
            }
    }

    public static final boolean hasTileFlag(int x, int y, int mask) 
    {
        // Pixel coordinates are divided down to a cell. The result is true only when every bit of
        // mask is set there, so 0x40 | 0x800 needs both. Any exception, such as an index outside
        // the array, yields false.
        boolean flag = false;
        try 
        {
            if ((GuardedAccessors.tileFlags()[y / GameUtil.tileSize() * ObfuscatedHelpers.mapWidth() + x / GameUtil.tileSize()] & mask) == mask) 
            {
                flag = true;
            }
        } catch (Exception exception) {
        }
        return flag;
    }

    /**
     * The search looks at the aligned point first, then a 5 by 5 grid going downward only. Rows
     * run from alignedY to alignedY + 96, and columns from x - 48 to x + 48, in steps of 24. The
     * first hit in row order, left to right, is written to result[0] (x) and result[1] (y), so
     * result needs at least two slots.
     */
    public static boolean findNearbyTile(int x, int y, int[] result) 
    {
        int alignedY = GameData.alignDown(y);
        if (GuardedAccessors.testFlag(x, alignedY, 2)) 
        {
            result[0] = x;
            result[1] = alignedY;
            return true;
        }
        for (int j = 0; j < 5; j++) 
        {
            int numX = alignedY + j * 24;
            for (int i = 0; i < 5; i++) 
            {
                // numX holds the candidate y and numY the candidate x. Candidates at or below
                // maxY(), and those within 24 of either screen edge, are skipped. With x = 100,
                // the columns tried are 52, 76, 100, 124 and 148.
                int numY = x - 48 + i * 24;
                if (numX < Lists.maxY() && numY > 24 && numY < GameData.screenWidth() - 24 && GuardedAccessors.testFlag(numY, numX, 2)) 
                {
                    result[0] = numY;
                    result[1] = numX;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Integer division truncates toward zero. With a tile size of 24, 50 becomes 48 and -10
     * becomes 0.
     */
    public static final int alignToTile(int value) {
        return (value / GameUtil.tileSize()) * GameUtil.tileSize();
    }

    public static void updateScroll() {
        // The method returns early only when the map fits both limits. If either dimension is
        // larger, both the column and row updates below run.
        if (ObfuscatedHelpers.mapWidth() * GameUtil.viewTileSize() < MathUtil.limitX() && MathUtil.mapHeight() * GameUtil.viewTileSize() < MathUtil.limitY()) return;
        if (startCol() != stopCol()) {
            // Shift binds looser than minus, so this is the span times four: stop 7 and start 3
            // give 16.
            pageSix = stopCol() - startCol() << 2;
            pageFive = packedCol() + colOffset();
            // The packed value splits into whole steps (>> 4), added to the start, and a 0 to 15
            // remainder (& 0xf): 37 gives 2 and 5.
            minX = startCol() + (packedCol() >> 4);
            pageFive = packedCol() & 0xf;
        }
        if (startRow() != stopRow()) {
            // The same span and split as the columns, stored in the row counters mapCount, endCol
            // and endRow.
            mapCount = stopRow() - startRow() << 2;
            endRow = packedRow() + rowOffset();
            endCol = startRow() + (packedRow() >> 4);
            endRow = packedRow() & 0xf;
        }
    }

    public static final void markTileFlag(int x, int y) 
    {
        // This sets the 0x200 bit that renderTiles draws as a shifted tile. Unlike hasTileFlag it
        // has no guard, so an out-of-range cell throws to the caller.
        GuardedAccessors.tileFlags()[y / GameUtil.tileSize() * ObfuscatedHelpers.mapWidth() + x / GameUtil.tileSize()] |= 512;
    }

}
