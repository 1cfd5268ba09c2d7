/*
 * Turns a level's tile ids into per-cell flag bits and a background buffer, then queues swarms for
 * some level ids. buildLayer reads tile ids from Math2.getTileData() and the grid width from
 * StringTable.getWidth(). It walks every cell in storage order and ORs bits into the array from
 * Accessors.getFlags(), using a separate id table for each layer kind 1 to 4. It then creates a
 * background buffer sized to the map, draws each non-empty tile from a one-column tile sheet into
 * place, and adds at most one Swarm chosen by GameStateGuards.getTileId() unless
 * ConfigAccessor.isDone() is true. Any exception in these steps is printed, reported and ends the
 * midlet.
 */
package game5;

import game.main4.GameMidlet;
import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

public final class TileMap {
    /**
     * Map size in pixels, set at the start of buildLayer from the grid size times
     * Constants.getCellSize(). The background buffer is sized with Constants.getTileSize() and the
     * scale instead, so the two sizes need not match.
     */
    public static int mapPixelWidth;
    public static int mapPixelHeight;
    /**
     * Holds a tile id taken from the last matching cell that buildLayer sees. Later cells
     * overwrite earlier ones, and a call that finds no matching cell leaves the previous value in
     * place.
     */
    private static int specialTile;
    /**
     * Whole-map buffer, width*tileSize*scale by rows*tileSize*scale pixels. Every call that gets
     * past the flag pass replaces it.
     */
    public static Image background;

    /**
     * Expects the tile data, width, row count and flags array to be loaded for the current map,
     * with the flags array at least width*rows long. layer picks the id table: 1, 2, 3 and 4 each
     * have their own, and any other value sets only the bit from the string-table lookup. Bits are
     * only ORed in, never cleared, so a flags array that is not reset elsewhere keeps bits from
     * earlier calls.
     */
    public static void buildLayer(int layer) {
        // Example: 20 rows, 30 columns and a cell size of 16 give a height of 320 and a width of
        // 480.
        mapPixelHeight = Math2.getRows() * Constants.getCellSize();
        mapPixelWidth = StringTable.getWidth() * Constants.getCellSize();
        try {
            // Sets each cell's flag bits from its tile id, depending on the layer kind
            for (int i = 0; i < StringTable.getWidth() * Math2.getRows(); i++) {
                // Applies to every layer kind: a cell whose key from Accessors.keyFor(i) is found
                // in the raw string data gets bit 0x2, whatever its tile id. The null check skips
                // the lookup when no raw data is loaded.
                if (StringTable.getRawData() != null && StringTable.lookup(StringTable.getRawData(), Accessors.keyFor(i)) != null) {
                    Accessors.getFlags()[i] |= 0x2;
                }
                // Layer 4 has the shortest table. Its ids 13 and 14 get 0x2 plus 0x400, the same
                // bit the other layers write as 1024.
                if (layer == 4 && (Math2.getTileData()[i] == 1 || Math2.getTileData()[i] == 2 || Math2.getTileData()[i] == 3 || Math2.getTileData()[i] == 4 || Math2.getTileData()[i] == 5 || Math2.getTileData()[i] == 6 || Math2.getTileData()[i] == 9 || Math2.getTileData()[i] == 10 || Math2.getTileData()[i] == 79 || Math2.getTileData()[i] == 80 || Math2.getTileData()[i] == 13 || Math2.getTileData()[i] == 14 || Math2.getTileData()[i] == 43 || Math2.getTileData()[i] == 44 || Math2.getTileData()[i] == 45 || Math2.getTileData()[i] == 50)) {
                    Accessors.getFlags()[i] |= 0x2;
                }
                // In layer 4, ids 9 and 11 get 0x4, and ids 10 and 12 get 0x8. Ids 9 and 10 also
                // carry 0x2 from the table above, while 11 and 12 do not.
                if (layer == 4 && (Math2.getTileData()[i] == 9 || Math2.getTileData()[i] == 11)) {
                    Accessors.getFlags()[i] |= 0x4;
                }
                if (layer == 4 && (Math2.getTileData()[i] == 10 || Math2.getTileData()[i] == 12)) {
                    Accessors.getFlags()[i] |= 0x8;
                }
                if (layer == 4 && (Math2.getTileData()[i] == 13 || Math2.getTileData()[i] == 14)) {
                    Accessors.getFlags()[i] |= 0x400;
                }
                // Ids 76 to 78 get 0x40. Only 78 also gets 0x1000 here, and it takes that bit from
                // its own id rather than from the cell above, as the other layers do.
                if (layer == 4 && (Math2.getTileData()[i] == 76 || Math2.getTileData()[i] == 77 || Math2.getTileData()[i] == 78)) {
                    Accessors.getFlags()[i] |= 0x40;
                    if (Math2.getTileData()[i] == 78) {
                        Accessors.getFlags()[i] |= 0x1000;
                    }
                }
                // Layer 1 checks every id table in turn rather than as an else chain, so one id
                // can collect several bits. For example, id 61 ends with 0x2, 0x1000, 0x4 and 0x8,
                // that is 0x100E.
                if (layer == 1) {
                    // Id 22 stores 21 in specialTile. With several such cells, the last one in
                    // storage order decides the value.
                    if (Math2.getTileData()[i] == 22) {
                        specialTile = Math2.getTileData()[i] - 1;
                    }
                    if (Math2.getTileData()[i] == 1 || Math2.getTileData()[i] == 2 || Math2.getTileData()[i] == 3 || Math2.getTileData()[i] == 4 || Math2.getTileData()[i] == 5 || Math2.getTileData()[i] == 6 || Math2.getTileData()[i] == 7 || Math2.getTileData()[i] == 36 || Math2.getTileData()[i] == 37 || Math2.getTileData()[i] == 54 || Math2.getTileData()[i] == 91 || Math2.getTileData()[i] == 92 || Math2.getTileData()[i] == 93 || Math2.getTileData()[i] == 94 || Math2.getTileData()[i] == 73 || Math2.getTileData()[i] == 74 || Math2.getTileData()[i] == 97 || Math2.getTileData()[i] == 98 || Math2.getTileData()[i] == 116 || Math2.getTileData()[i] == 117 || Math2.getTileData()[i] == 118 || Math2.getTileData()[i] == 120 || Math2.getTileData()[i] == 61) {
                        Accessors.getFlags()[i] |= 0x2;
                    }
                    if (Math2.getTileData()[i] == 2 || Math2.getTileData()[i] == 3 || Math2.getTileData()[i] == 4 || Math2.getTileData()[i] == 5 || Math2.getTileData()[i] == 6 || Math2.getTileData()[i] == 20 || Math2.getTileData()[i] == 21 || Math2.getTileData()[i] == 22 || Math2.getTileData()[i] == 23 || Math2.getTileData()[i] == 36 || Math2.getTileData()[i] == 37 || Math2.getTileData()[i] == 38 || Math2.getTileData()[i] == 39 || Math2.getTileData()[i] == 61) {
                        Accessors.getFlags()[i] |= 0x1000;
                    }
                    // Ids 8, 9, 10, 12, 13, 14 and 30 get 0x10. Each of the bits 0x20 and 0x80
                    // below belongs to a single id, 17 and 18.
                    if (Math2.getTileData()[i] == 8 || Math2.getTileData()[i] == 9 || Math2.getTileData()[i] == 10 || Math2.getTileData()[i] == 12 || Math2.getTileData()[i] == 13 || Math2.getTileData()[i] == 14 || Math2.getTileData()[i] == 30) {
                        Accessors.getFlags()[i] |= 0x10;
                    }
                    if (Math2.getTileData()[i] == 17) {
                        Accessors.getFlags()[i] |= 0x20;
                    }
                    if (Math2.getTileData()[i] == 18) {
                        Accessors.getFlags()[i] |= 0x80;
                    }
                    if (Math2.getTileData()[i] == 37 || Math2.getTileData()[i] == 38 || Math2.getTileData()[i] == 61) {
                        Accessors.getFlags()[i] |= 0x4;
                    }
                    if (Math2.getTileData()[i] == 36 || Math2.getTileData()[i] == 39 || Math2.getTileData()[i] == 61) {
                        Accessors.getFlags()[i] |= 0x8;
                    }
                    if (Math2.getTileData()[i] == 19) {
                        Accessors.getFlags()[i] |= 0x40;
                        // Id 19 copies bit 0x1000 from the cell one row up, at i minus the width.
                        // Because the loop runs in ascending i, that cell's bits for this call are
                        // already set. The cell needs a row above it: on the top row the index is
                        // negative, the array access throws, and the catch block below ends the
                        // game.
                        if ((Accessors.getFlags()[i - StringTable.getWidth()] & 0x1000) == 4096) {
                            Accessors.getFlags()[i] |= 0x1000;
                        }
                    }
                    if (Math2.getTileData()[i] == 35) {
                        Accessors.getFlags()[i] |= 2048;
                    }
                    if (Math2.getTileData()[i] == 7) {
                        Accessors.getFlags()[i] |= 1024;
                    }
                    if (Math2.getTileData()[i] == 32 || Math2.getTileData()[i] == 33 || Math2.getTileData()[i] == 34) {
                        Accessors.getFlags()[i] |= 256;
                    }
                }
                // Layer 2 repeats the layer 1 scheme with a wider id set and adds bit 8192
                // (0x2000). specialTile here takes the id minus one for 22, 103 or 111, so 103
                // stores 102.
                if (layer == 2) {
                    if (Math2.getTileData()[i] == 22 || Math2.getTileData()[i] == 103 || Math2.getTileData()[i] == 111) {
                        specialTile = Math2.getTileData()[i] - 1;
                    }
                    if (Math2.getTileData()[i] == 1 || Math2.getTileData()[i] == 2 || Math2.getTileData()[i] == 3 || Math2.getTileData()[i] == 4 || Math2.getTileData()[i] == 5 || Math2.getTileData()[i] == 6 || Math2.getTileData()[i] == 7 || Math2.getTileData()[i] == 36 || Math2.getTileData()[i] == 37 || Math2.getTileData()[i] == 54 || Math2.getTileData()[i] == 61 || Math2.getTileData()[i] == 73 || Math2.getTileData()[i] == 76 || Math2.getTileData()[i] == 77 || Math2.getTileData()[i] == 78 || Math2.getTileData()[i] == 79 || Math2.getTileData()[i] == 82 || Math2.getTileData()[i] == 83 || Math2.getTileData()[i] == 98 || Math2.getTileData()[i] == 99 || Math2.getTileData()[i] == 100 || Math2.getTileData()[i] == 102 || Math2.getTileData()[i] == 103 || Math2.getTileData()[i] == 108 || Math2.getTileData()[i] == 109 || Math2.getTileData()[i] == 110 || Math2.getTileData()[i] == 112 || Math2.getTileData()[i] == 113 || Math2.getTileData()[i] == 116 || Math2.getTileData()[i] == 117 || Math2.getTileData()[i] == 125 || Math2.getTileData()[i] == 126 || Math2.getTileData()[i] == 127 || Math2.getTileData()[i] == 129 || Math2.getTileData()[i] == 130) {
                        Accessors.getFlags()[i] |= 0x2;
                    }
                    if (Math2.getTileData()[i] == 1 || Math2.getTileData()[i] == 3 || Math2.getTileData()[i] == 4 || Math2.getTileData()[i] == 5 || Math2.getTileData()[i] == 6 || Math2.getTileData()[i] == 20 || Math2.getTileData()[i] == 21 || Math2.getTileData()[i] == 22 || Math2.getTileData()[i] == 23 || Math2.getTileData()[i] == 36 || Math2.getTileData()[i] == 37 || Math2.getTileData()[i] == 38 || Math2.getTileData()[i] == 39 || Math2.getTileData()[i] == 55 || Math2.getTileData()[i] == 109 || Math2.getTileData()[i] == 111 || Math2.getTileData()[i] == 112 || Math2.getTileData()[i] == 113 || Math2.getTileData()[i] == 114 || Math2.getTileData()[i] == 115 || Math2.getTileData()[i] == 116 || Math2.getTileData()[i] == 127 || Math2.getTileData()[i] == 129 || Math2.getTileData()[i] == 130) {
                        Accessors.getFlags()[i] |= 0x1000;
                    }
                    if (Math2.getTileData()[i] == 8 || Math2.getTileData()[i] == 9 || Math2.getTileData()[i] == 10 || Math2.getTileData()[i] == 12 || Math2.getTileData()[i] == 13 || Math2.getTileData()[i] == 14 || Math2.getTileData()[i] == 30 || Math2.getTileData()[i] == 135) {
                        Accessors.getFlags()[i] |= 0x10;
                    }
                    if (Math2.getTileData()[i] == 17) {
                        Accessors.getFlags()[i] |= 0x20;
                    }
                    if (Math2.getTileData()[i] == 18) {
                        Accessors.getFlags()[i] |= 0x80;
                    }
                    // Layer 2 adds 127, 130 and 131 to the 0x4 set and 127, 129 and 132 to the 0x8
                    // set. Ids 61 and 127 land in both sets.
                    if (Math2.getTileData()[i] == 37 || Math2.getTileData()[i] == 38 || Math2.getTileData()[i] == 61 || Math2.getTileData()[i] == 127 || Math2.getTileData()[i] == 130 || Math2.getTileData()[i] == 131) {
                        Accessors.getFlags()[i] |= 0x4;
                    }
                    if (Math2.getTileData()[i] == 36 || Math2.getTileData()[i] == 61 || Math2.getTileData()[i] == 39 || Math2.getTileData()[i] == 127 || Math2.getTileData()[i] == 129 || Math2.getTileData()[i] == 132) {
                        Accessors.getFlags()[i] |= 0x8;
                    }
                    if (Math2.getTileData()[i] == 19) {
                        Accessors.getFlags()[i] |= 0x40;
                        if ((Accessors.getFlags()[i - StringTable.getWidth()] & 0x1000) == 4096) {
                            Accessors.getFlags()[i] |= 0x1000;
                        }
                    }
                    // Id 134 is handled exactly like 19: it gets bit 0x40 plus 0x1000 inherited
                    // from the cell above, and it has the same need for a row above.
                    if (Math2.getTileData()[i] == 134) {
                        Accessors.getFlags()[i] |= 0x40;
                        if ((Accessors.getFlags()[i - StringTable.getWidth()] & 0x1000) == 4096) {
                            Accessors.getFlags()[i] |= 0x1000;
                        }
                    }
                    if (Math2.getTileData()[i] == 35) {
                        Accessors.getFlags()[i] |= 2048;
                    }
                    if (Math2.getTileData()[i] == 7) {
                        Accessors.getFlags()[i] |= 1024;
                    }
                    if (Math2.getTileData()[i] == 32 || Math2.getTileData()[i] == 33 || Math2.getTileData()[i] == 34) {
                        Accessors.getFlags()[i] |= 256;
                    }
                    // Only 61 and 127 get 8192. Id 127 also matches the 0x2, 0x1000, 0x4 and 0x8
                    // tables, so it ends with 0x300E.
                    if (Math2.getTileData()[i] == 61 || Math2.getTileData()[i] == 127) {
                        Accessors.getFlags()[i] |= 8192;
                    }
                }
                // Layer 3 numbers its ids differently for the shared bits, for example 0x20 is id
                // 23 and 0x80 is id 24 here, against 17 and 18 in layers 1 and 2. It also adds
                // bits up to 524288 (0x80000).
                if (layer == 3) {
                    if (Math2.getTileData()[i] == 12 || Math2.getTileData()[i] == 51 || Math2.getTileData()[i] == 88 || Math2.getTileData()[i] == 116 || Math2.getTileData()[i] == 128) {
                        specialTile = Math2.getTileData()[i] - 1;
                    }
                    // Unlike the ids just above, 109 and 110 are stored without subtracting one.
                    // Both checks run for each cell, but no id is in both lists, so a cell sets
                    // specialTile at most once.
                    if (Math2.getTileData()[i] == 109 || Math2.getTileData()[i] == 110) {
                        specialTile = Math2.getTileData()[i];
                    }
                    if (Math2.getTileData()[i] == 1 || Math2.getTileData()[i] == 2 || Math2.getTileData()[i] == 3 || Math2.getTileData()[i] == 4 || Math2.getTileData()[i] == 5 || Math2.getTileData()[i] == 6 || Math2.getTileData()[i] == 7 || Math2.getTileData()[i] == 11 || Math2.getTileData()[i] == 14 || Math2.getTileData()[i] == 17 || Math2.getTileData()[i] == 43 || Math2.getTileData()[i] == 51 || Math2.getTileData()[i] == 63 || Math2.getTileData()[i] == 65 || Math2.getTileData()[i] == 67 || Math2.getTileData()[i] == 68 || Math2.getTileData()[i] == 71 || Math2.getTileData()[i] == 72 || Math2.getTileData()[i] == 83 || Math2.getTileData()[i] == 84 || Math2.getTileData()[i] == 85 || Math2.getTileData()[i] == 87 || Math2.getTileData()[i] == 91 || Math2.getTileData()[i] == 94 || Math2.getTileData()[i] == 97 || Math2.getTileData()[i] == 98 || Math2.getTileData()[i] == 106 || Math2.getTileData()[i] == 107 || Math2.getTileData()[i] == 111 || Math2.getTileData()[i] == 113 || Math2.getTileData()[i] == 117 || Math2.getTileData()[i] == 118 || Math2.getTileData()[i] == 119 || Math2.getTileData()[i] == 125 || Math2.getTileData()[i] == 126 || Math2.getTileData()[i] == 129 || Math2.getTileData()[i] == 130 || Math2.getTileData()[i] == 131 || Math2.getTileData()[i] == 133 || Math2.getTileData()[i] == 136 || Math2.getTileData()[i] == 138 || Math2.getTileData()[i] == 139 || Math2.getTileData()[i] == 142) {
                        Accessors.getFlags()[i] |= 0x2;
                    }
                    if (Math2.getTileData()[i] == 124 || Math2.getTileData()[i] == 116 || Math2.getTileData()[i] == 123 || Math2.getTileData()[i] == 44 || Math2.getTileData()[i] == 12 || Math2.getTileData()[i] == 15 || Math2.getTileData()[i] == 16 || Math2.getTileData()[i] == 45 || Math2.getTileData()[i] == 10 || Math2.getTileData()[i] == 9) {
                        Accessors.getFlags()[i] |= 0x1000;
                    }
                    if (Math2.getTileData()[i] == 23) {
                        Accessors.getFlags()[i] |= 0x20;
                    }
                    if (Math2.getTileData()[i] == 24) {
                        Accessors.getFlags()[i] |= 0x80;
                    }
                    if (Math2.getTileData()[i] == 6 || Math2.getTileData()[i] == 15 || Math2.getTileData()[i] == 51 || Math2.getTileData()[i] == 95 || Math2.getTileData()[i] == 97 || Math2.getTileData()[i] == 106 || Math2.getTileData()[i] == 111 || Math2.getTileData()[i] == 123 || Math2.getTileData()[i] == 125 || Math2.getTileData()[i] == 138 || Math2.getTileData()[i] == 140) {
                        Accessors.getFlags()[i] |= 0x4;
                    }
                    if (Math2.getTileData()[i] == 7 || Math2.getTileData()[i] == 16 || Math2.getTileData()[i] == 51 || Math2.getTileData()[i] == 96 || Math2.getTileData()[i] == 98 || Math2.getTileData()[i] == 107 || Math2.getTileData()[i] == 111 || Math2.getTileData()[i] == 124 || Math2.getTileData()[i] == 126 || Math2.getTileData()[i] == 139 || Math2.getTileData()[i] == 141) {
                        Accessors.getFlags()[i] |= 0x8;
                    }
                    // Id 25 is this layer's counterpart of 19 in layers 1 and 2 and follows the
                    // same row-above rule.
                    if (Math2.getTileData()[i] == 25) {
                        Accessors.getFlags()[i] |= 0x40;
                        if ((Accessors.getFlags()[i - StringTable.getWidth()] & 0x1000) == 4096) {
                            Accessors.getFlags()[i] |= 0x1000;
                        }
                    }
                    if (Math2.getTileData()[i] == 34) {
                        Accessors.getFlags()[i] |= 2048;
                    }
                    if (Math2.getTileData()[i] == 17) {
                        Accessors.getFlags()[i] |= 1024;
                    }
                    if (Math2.getTileData()[i] == 33 || Math2.getTileData()[i] == 103 || Math2.getTileData()[i] == 104 || Math2.getTileData()[i] == 105 || Math2.getTileData()[i] == 26 || Math2.getTileData()[i] == 33) {
                        Accessors.getFlags()[i] |= 256;
                    }
                    if (Math2.getTileData()[i] == 51 || Math2.getTileData()[i] == 111 || Math2.getTileData()[i] == 68) {
                        Accessors.getFlags()[i] |= 8192;
                    }
                    // Worked example: id 110 sets specialTile to 110 and gets 16384 and 262144,
                    // that is 0x44000, but no 0x2. Id 51 gets 0x2, 0x4, 0x8 and 8192, and stores
                    // 50 in specialTile.
                    if (Math2.getTileData()[i] == 82 || Math2.getTileData()[i] == 110 || Math2.getTileData()[i] == 143) {
                        Accessors.getFlags()[i] |= 16384;
                    }
                    // Bits 0x10000 (id 113), 0x8000 (id 142), 0x20000 (ids 40 and 41), 0x40000 (id
                    // 110) and 0x80000 (id 143) are set only in layer 3.
                    if (Math2.getTileData()[i] == 113) {
                        Accessors.getFlags()[i] |= 65536;
                    }
                    if (Math2.getTileData()[i] == 142) {
                        Accessors.getFlags()[i] |= 32768;
                    }
                    if (Math2.getTileData()[i] == 40 || Math2.getTileData()[i] == 41) {
                        Accessors.getFlags()[i] |= 131072;
                    }
                    if (Math2.getTileData()[i] == 110) {
                        Accessors.getFlags()[i] |= 262144;
                    }
                    if (Math2.getTileData()[i] == 143) {
                        Accessors.getFlags()[i] |= 524288;
                    }
                }
            }

            // Renders all tiles of the map into the background image
            background = createBuffer(StringTable.getWidth() * Constants.getTileSize() * GameStateGuards.getScale(),
                    Math2.getRows() * Constants.getTileSize() * GameStateGuards.getScale());
            // Tiles are drawn through a Painter built on the image named by
            // StringTable.getImageName(). That painter is cleared and clipped before any tile is
            // drawn.
            Painter painter = new Painter(loadImage(StringTable.getImageName()));
            ConfigAccessor.clearCanvas(painter, 0);
            // The clip spans the map at unscaled tile size, width*tileSize by rows*tileSize, which
            // is the area where the draw loop places tiles.
            Config.applyClip(painter, 0, 0, StringTable.getWidth() * Constants.getTileSize(),
                    Math2.getRows() * Constants.getTileSize());

            // Visits cells column by column, but the tile data is stored row by row, so the index
            // is row times width plus column. The visiting order does not change the result,
            // because each cell draws into its own square.
            for (int column = 0; column < StringTable.getWidth(); column++) {
                for (int row = 0; row < Math2.getRows(); row++) {
                    // Stored ids count from one, with 0 for an empty cell. Subtracting one gives
                    // the sheet position, and -1 marks a cell to skip.
                    int tile = Math2.getTileData()[row * StringTable.getWidth() + column] - 1;
                    if (tile != -1) {
                        // The sheet is one column of square tiles: source x is 0 and source y is
                        // tile*tileSize. Example: stored id 5 with a tile size of 16 copies the 16
                        // by 16 square at y 64 to x column*16, y row*16.
                        drawTile(painter, getTileSheet(), 0, tile * Constants.getTileSize(), Constants.getTileSize(),
                                Constants.getTileSize(), 0, column * Constants.getTileSize(), row * Constants.getTileSize(),
                                0);
                    }
                }
            }

            // Swarms are queued only while ConfigAccessor.isDone() is false. The two id sets below
            // do not overlap, so one call adds at most one swarm.
            if (!ConfigAccessor.isDone()) {
                // The first test, id 0 or at most 4, matches every id up to 4, including negative
                // ones. Those ids, together with the listed ranges, get a Swarm built with (byte)
                // 1 and 10.
                if (GameStateGuards.getTileId() == 0 || GameStateGuards.getTileId() <= 4
                        || GameStateGuards.getTileId() >= 16 && GameStateGuards.getTileId() <= 18
                        || GameStateGuards.getTileId() >= 24 && GameStateGuards.getTileId() <= 27
                        || GameStateGuards.getTileId() == 22 || GameStateGuards.getTileId() == 33
                        || GameStateGuards.getTileId() == 34 || GameStateGuards.getTileId() == 38
                        || GameStateGuards.getTileId() == 57 || GameStateGuards.getTileId() == 58
                        || GameStateGuards.getTileId() == 60 || GameStateGuards.getTileId() == 68
                        || GameStateGuards.getTileId() >= 70 && GameStateGuards.getTileId() <= 75
                        || GameStateGuards.getTileId() == 81) {
                    ConfigAccessor.addSwarm(ConfigAccessor.getSwarmList(), new Swarm((byte) 1, 10));
                }

                if (GameStateGuards.getTileId() >= 39 && GameStateGuards.getTileId() <= 44
                        || GameStateGuards.getTileId() >= 46 && GameStateGuards.getTileId() <= 48
                        || GameStateGuards.getTileId() == 56
                        || GameStateGuards.getTileId() >= 62 && GameStateGuards.getTileId() <= 65) {
                    // Ids 39 to 44, 46 to 48, 56 and 62 to 65 get a Swarm built with (byte) 3 and
                    // a value from GameStateGuards.randomBetween(150, 200), so that value can
                    // differ between calls for the same map.
                    ConfigAccessor.addSwarm(ConfigAccessor.getSwarmList(),
                            new Swarm((byte) 3, GameStateGuards.randomBetween(150, 200)));
                }
            }
        } catch (Exception e) {
            // Any exception from the flag pass, image loading, drawing or swarm setup lands here,
            // including an index error from the row-above checks. The message written to the error
            // stream is produced at run time by decode from a loaded table and three mixed key
            // values, so its text does not appear in the source.
            PrintStream stream = Accessors.getErrorStream();
            short[] table = loadDecodeTable();
            int keyMix = mixKey(StringTable.getKeyValue());
            Constants.print(stream, decode(table, 0xdcdd ^ mixKey(Math2.getHeaderKey()),
                    0x1ab2ed ^ mixKey(ConfigAccessor.getSeedValue()), 0x1abef2 ^ keyMix));
            // After the message, the exception itself goes to ConfigAccessor.reportError. Then the
            // midlet reference is fetched, GameCanvas.started is cleared and ConfigAccessor.finish
            // runs, before exitWith receives that midlet.
            ConfigAccessor.reportError(e);
            GameMidlet midlet = Math2.getMidlet();
            GameCanvas.started = false;
            ConfigAccessor.finish();
            exitWith(midlet);
        }
    }

}
