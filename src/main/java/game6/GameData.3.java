/*
 * Keeps shared static state for a tile map and draws its visible part. readChunk stores
 * length-prefixed byte blocks from a stream into a grid that grows on demand. drawMap walks the
 * visible columns and rows and picks a sprite source and frame for each cell from its tile code,
 * the current mode and per-cell flag bits, often looking at the cells above it. Pixel positions
 * become cell indexes as y / tileSize * width + x / tileSize, the same row-major layout the tile
 * array uses. updateScroll splits a fine scroll source into whole steps and a remainder while the
 * scroll position differs from its target.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;
import java.io.InputStream;

public final class GameData
{
    /** Set the count data */
    public static void setView(int i, int j, int k, int l)
    {
        // The arguments are not stored in order: the third goes to countQ, the fourth to countR,
        // the first to countS and the second to indexT.
        countQ = k;
        countR = l;
        countS = i;
        indexT = j;
    }

    /**
     * Fills slot i with one block: an int length from the stream followed by exactly that many
     * bytes; any exception, such as a negative i or a short stream, is swallowed, leaving the slot
     * unchanged or partly filled.
     */
    public static void readChunk(int i, InputStream inputstream)
    {
        try
        {
            // Grows the grid to i + 10 slots and keeps the existing rows; for example i = 7 with 5
            // slots gives 17 slots with rows 0 to 4 copied.
            if(getByteGrid().length <= i)
            {
                byte abyte1[][] = new byte[i + 10][];
                ConnectionFactory.arraycopy(getByteGrid(), 0, abyte1, 0, getByteGrid().length);
                byteGrid = abyte1;
            }
            getByteGrid()[i] = new byte[ValueLookup.readInt(inputstream)];
            MainAccess.readFully(inputstream, getByteGrid()[i]);
        }
        catch(Exception _ex) { }
    }

    public static final void drawMap(ScaledGraphics g)
    {
        // Columns are the outer loop and rows the inner; the tile code is read row-major, so cell
        // (i, j) is at i + j * width.
        for(int i = ConnectionFactory.getStartCol(); i < ConnectionFactory.getEndCol(); i++)
        {
            for(int j = StringTable.getStartRow(); j < MainAccess.getRowCount(); j++)
            {
                int tile = StringTable2.getTiles()[i + j * Controls.getWidth()];
                if((getIntAt(i, j) & 0x100) == 256)
                    continue;
                // In mode 4 a cell flagged 0x40 takes its frame from the tile code of the cell
                // above, minus one; a few codes map to fixed frames 17, 7 or 56 and others draw
                // nothing.
                if(Controls.getMode() == 4 && (getIntAt(i, j) & 0x40) == 64)
                {
                    tile = StringTable2.getTiles()[i + (j - 1) * Controls.getWidth()] - 1;
                    if(tile == 15)
                    {
                        drawScaledRegion(g, getBgImage(), 0, Strings.getTileSize() * 17, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    if(tile == 5)
                    {
                        drawScaledRegion(g, getBgImage(), 0, Strings.getTileSize() * 7, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    if(tile == 18 || tile == 22 || tile == 15)
                    {
                        drawScaledRegion(g, getBgImage(), 0, Strings.getTileSize() * 17, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    if(tile == 44 || tile == 52 || tile == 51)
                    {
                        drawScaledRegion(g, getBgImage(), 0, Strings.getTileSize() * 56, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    if(tile == 24 || tile == 23 || tile == 20 || tile == 21 || tile == 19 || tile == 12 || tile == 13)
                        continue;
                    // After drawing here, execution does not continue, so the cell still reaches
                    // the 0x10, 0x200 and final checks below with this tile value.
                    if(tile != -1)
                    {
                        drawScaledRegion(g, getBgImage(), 0, tile * Strings.getTileSize(), 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                    } else
                    if(tile == -1)
                        continue;
                } else
                {
                    // Stored codes are one-based, so a code of 0 becomes -1, which the later
                    // checks treat as an empty cell.
                    tile--;
                }
                if(Controls.getMode() == 1)
                {
                    if((getIntAt(i, j) & 0x20) == 32)
                    {
                        // Cycles through four frames, one per animation tick, at offsets 0, 24, 48
                        // and 72.
                        drawScaledRegion(g, getFgImage(), 0, (StringTable2.getAnimFrame() % 4) * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    // Cells flagged 0x40 or 0x800 copy their look from the cell above: an animated
                    // frame if it has 0x20, otherwise the fixed offset 504 if it has 0x1000.
                    if((getIntAt(i, j) & 0x40) == 64 || (getIntAt(i, j) & 0x800) == 2048)
                    {
                        if((getIntAt(i, j - 1) & 0x20) == 32)
                        {
                            drawScaledRegion(g, getFgImage(), 0, (StringTable2.getAnimFrame() % 4) * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                            continue;
                        }
                        if((getIntAt(i, j - 1) & 0x1000) == 4096)
                        {
                            drawScaledRegion(g, getBgImage(), 0, 504, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                            continue;
                        }
                    }
                }
                if(Controls.getMode() == 2)
                {
                    if((getIntAt(i, j) & 0x20) == 32)
                    {
                        // (anim % 8) >> 1 holds each of four frames for two ticks; for example
                        // anim 5 gives 5 >> 1 = 2, offset 48.
                        drawScaledRegion(g, getFgImage(), 0, (StringTable2.getAnimFrame() % 8 >> 1) * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    if(tile == 17)
                    {
                        drawScaledRegion(g, getImageL(), 0, (StringTable2.getAnimFrame() % 8 >> 1) * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    if(tile == 133)
                    {
                        drawScaledRegion(g, getBgImage(), 0, Strings.getTileSize() * 132, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    if((getIntAt(i, j) & 0x40) == 64 || (getIntAt(i, j) & 0x800) == 2048)
                    {
                        if((getIntAt(i, j - 1) & 0x20) == 32)
                        {
                            drawScaledRegion(g, getFgImage(), 0, (StringTable2.getAnimFrame() % 4) * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                            continue;
                        }
                        if((getIntAt(i, j - 1) & 0x1000) == 4096)
                        {
                            // Chooses a frame from the character code above: codes 19 and 35 defer
                            // to the code two cells up; 55 maps to 54, codes below 40 map to 21,
                            // and other codes above use frame 110. For example k = 19 with 55 two
                            // rows up draws frame 54, offset 1296.
                            int k = getCharAt(i, j - 1);
                            if(k == 19 || k == 35)
                            {
                                int l = getCharAt(i, j - 2);
                                if(l == 55)
                                    l = 54;
                                else
                                if(l < 40)
                                    l = 21;
                                drawScaledRegion(g, getBgImage(), 0, l * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                            } else
                            if(k == 55)
                                drawScaledRegion(g, getBgImage(), 0, 54 * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                            else
                            if(k < 40)
                                drawScaledRegion(g, getBgImage(), 0, 21 * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                            else
                                drawScaledRegion(g, getBgImage(), 0, 110 * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                            continue;
                        }
                    }
                }
                if(Controls.getMode() == 3)
                {
                    if((getIntAt(i, j) & 0x20) == 32)
                    {
                        drawScaledRegion(g, getFgImage(), 0, (StringTable2.getAnimFrame() % 8 >> 1) * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    if(tile == 23)
                    {
                        drawScaledRegion(g, getImageL(), 0, (StringTable2.getAnimFrame() % 8 >> 1) * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        continue;
                    }
                    if((getIntAt(i, j) & 0x40) == 64 || (getIntAt(i, j) & 0x800) == 2048)
                    {
                        if((getIntAt(i, j - 1) & 0x20) == 32)
                        {
                            drawScaledRegion(g, getFgImage(), 0, (StringTable2.getAnimFrame() % 4) * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                            continue;
                        }
                        if((getIntAt(i, j - 1) & 0x1000) == 4096)
                        {
                            // Code 25 above defers to the code two rows up, and 45 is treated as
                            // 44; for example 45 ends as frame 43, offset 1032.
                            int i1 = getCharAt(i, j - 1);
                            if(i1 == 25)
                                i1 = getCharAt(i, j - 2);
                            if(i1 == 45)
                                i1 = 44;
                            // getCharAt here is treated as 1-based, so the frame is i1 - 1.
                            drawScaledRegion(g, getBgImage(), 0, (i1 - 1) * 24, 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                            continue;
                        }
                    }
                }
                if((getIntAt(i, j) & 0x10) == 16)
                {
                    // Records drawX as the cell's pixel column minus both scroll values and drawY
                    // as (tileSize - 2) * rowHeight / tileSize plus the scroll base, multiplying
                    // before dividing; the tile itself is drawn at getYOffset() plus the scroll
                    // offset.
                    drawX = i * Strings.getTileSize() - StringTable2.getScrollOffset() - MainAccess.getScrollBase();
                    drawY = (Strings.getTileSize() - 2) * getRowHeight() / Strings.getTileSize() + MainAccess.getScrollBase();
                    drawScaledRegion(g, getBgImage(), 0, tile * Strings.getTileSize(), 24, 24, 0, getYOffset() + StringTable2.getScrollOffset(), j * Strings.getTileSize(), 0);
                    continue;
                }
                if((getIntAt(i, j) & 0x200) == 512)
                {
                    // The frame is drawn twice: once with a 1-unit region argument at the cell's
                    // y, then as a full 24-unit region one pixel lower.
                    if(tile != -1)
                    {
                        drawScaledRegion(g, getBgImage(), 0, tile * Strings.getTileSize(), 24, 1, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
                        drawScaledRegion(g, getBgImage(), 0, tile * Strings.getTileSize(), 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize() + 1, 0);
                    }
                    continue;
                }
                if(tile != -1)
                    drawScaledRegion(g, getBgImage(), 0, tile * Strings.getTileSize(), 24, 24, 0, i * Strings.getTileSize(), j * Strings.getTileSize(), 0);
            }
        }
    }

    /** Test tile flags at a pixel position; false when out of range */
    public static final boolean hasTileFlag(int x, int y, int mask)
    {
        boolean result = false;
        int flags;
        try
        {
            // Any exception from the lookup, such as an index past either end of the flag array,
            // makes the method return false.
            flags = ConnectionFactory.getFlags()[y / Strings.getTileSize() * Controls.getWidth() + x / Strings.getTileSize()];
        }
        catch(Exception _ex)
        {
            return result;
        }
        // Every bit in mask must be set; a mask of 0x240 needs both 0x200 and 0x40.
        if((flags & mask) == mask)
            result = true;
        return result;
    }

    /**
     * Writes a position into out[0] and out[1] only when it returns true, so out needs at least
     * two slots.
     */
    public static boolean findNearbyFloor(int x, int y, int[] out)
    {
        int alignedY = ValueLookup.alignY(y);
        // The aligned point itself is tried first, before any neighbour.
        if(ConnectionFactory.isSolid(x, alignedY, 2))
        {
            out[0] = x;
            out[1] = alignedY;
            return true;
        }
        // Scans a 5 by 5 grid in 24-pixel steps, from the aligned row down to 96 pixels below and
        // from 48 pixels left to 48 right of x, row by row; the first hit wins, so higher rows and
        // then leftmost columns take priority.
        for(int dy = 0; dy < 5; dy++)
        {
            int ly = alignedY + dy * 24;
            for(int dx = 0; dx < 5; dx++)
            {
                int lx = (x - 48) + dx * 24;
                // Candidates must lie above the map height and strictly between 24 and screen
                // width minus 24.
                if(ly < MainAccess.getMapHeight() && lx > 24 && lx < ValueLookup.getScreenWidth() - 24 && ConnectionFactory.isSolid(lx, ly, 2))
                {
                    out[0] = lx;
                    out[1] = ly;
                    return true;
                }
            }
        }
        return false;
    }

    /** Snap to tile */
    public static final int snapToTile(int i)
    {
        // Integer division truncates toward zero, so with a tile size of 24, 50 gives 48 and -5
        // gives 0.
        return i / Strings.getTileSize() * Strings.getTileSize();
    }

    /** Update scroll */
    public static void updateScroll()
    {
        // Returns early when both map extents, scaled by the tile count, are under their limits.
        if(Controls.getWidth() * Strings.getTileCount() < StringTable2.getMapLimitX() &&
           StringTable2.getMapSizeX() * Strings.getTileCount() < StringTable2.getMapLimitY())
            return;
        if(getScrollX() != getTargetX())
        {
            // Per axis, range is four times the distance to the target; coarse adds the source's
            // whole 16ths to the scroll and fine keeps its low four bits. For example a distance
            // of 3 and a source of 37 give range 12, coarse scroll + 2 and fine 5.
            rangeX = (getTargetX() - getScrollX()) << 2;
            fineX = getFineXSrc() + getOffsetX();
            coarseX = getScrollX() + (getFineXSrc() >> 4);
            fineX = getFineXSrc() & 0xf;
        }
        if(getScrollY() != getTargetY())
        {
            rangeY = (getTargetY() - getScrollY()) << 2;
            fineY = getFineYSrc() + getOffsetY();
            coarseY = getScrollY() + (getFineYSrc() >> 4);
            fineY = getFineYSrc() & 0xf;
        }
    }

    /** Mark seen */
    public static final void markSeen(int x, int y)
    {
        // Sets bit 0x200 in the flag array cell that holds the point, using the same indexing as
        // hasTileFlag but with no guard for positions outside the map.
        ConnectionFactory.getFlags()[x / Strings.getTileSize() + y / Strings.getTileSize() * Controls.getWidth()] |= 0x200;
    }

    /**
     * Written by drawMap for cells flagged 0x10.
     */
    private static int drawX;
    private static int drawY;
    /**
     * Coarse, fine and range values for each axis, written by updateScroll.
     */
    private static int coarseX;
    private static int fineX;
    private static int rangeX;
    private static int coarseY;
    private static int fineY;
    private static int rangeY;
    /**
     * Rows filled by readChunk; its length can exceed the number of slots filled.
     */
    private static byte[][] byteGrid;

    public static int lastRow;

    /**
     * These four values are set by setView.
     */
    public static int countQ;

    public static int countR;

    public static int countS;

    public static int indexT;
}
