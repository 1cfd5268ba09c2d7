/*
 * Turns the level's tile grid into per-cell bit flags, paints the whole map into one off-screen
 * background image, and queues an opening enemy wave. One pass over Flags.tileGrid() ORs bits into
 * ConstantLookup.flags(), using a separate tile-number table for each of modes 1 to 4, and may
 * also record a marker tile. The grid is then drawn into a new image that is kept in the static
 * field background. StringPool.code() picks which wave, if any, is sent. Any exception in these
 * steps stops the game loop, shuts down Lookups and exits through the current midlet.
 */
package game;

import game.main.GameMidlet;
import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

/**
 * Holds the map state as statics that applyTileFlags writes: the rendered background, two scaled
 * map dimensions and the last marker tile found.
 */
public final class AppEngine {
    /**
     * Replaced by a new image on each successful call to applyTileFlags; its size is the map's
     * pixel size multiplied by StringPool.cellSize().
     */
    public static Image background;

    // Sets the flag bits of every map tile for the given mode, then renders the map background
    // and queues the opening enemy wave. On any failure it reports the error and exits.
    public static void applyTileFlags(int mode) {
        // Flags.columns() is the row count here, since cells are indexed as width * row + column
        // below; for example 12 rows at scaleX 16 gives 192.
        depthLevel = Flags.columns() * Drawing.scaleX();
        // Same scaling on the horizontal axis: 20 cells wide at scaleX 16 gives 320.
        cellCount = StringTable2.width() * Drawing.scaleX();

        try {
            // Cells are visited in row-major order, so index i is row * width + column. Bits are
            // only ever ORed in, never cleared, so any bits already present in flags()[i] survive
            // this pass.
            for (int i = 0; i < StringTable2.width() * Flags.columns(); i++) {
                // Bit 2 comes from this data lookup in every mode, on top of the tile tables
                // below. The null test on getData() comes first so lookup is never handed a null
                // table.
                if (StringTable2.getData() != null && StringTable2.lookup(StringTable2.getData(), ConstantLookup.keyAt(i)) != null) {
                    ConstantLookup.flags()[i] |= 2;
                }
                // Each mode has its own mapping from tile number to bits. For any mode outside 1
                // to 4, the lookup above is the only source of bits.
                if (mode == 4) {
                    // Tiles 9 and 10 also get bit 4 and bit 8 just below, and 13 and 14 also get
                    // bit 1024, so one tile can carry several bits.
                    if (Flags.tileGrid()[i] == 1 || Flags.tileGrid()[i] == 2 || Flags.tileGrid()[i] == 3 || Flags.tileGrid()[i] == 4 || Flags.tileGrid()[i] == 5 || Flags.tileGrid()[i] == 6 || Flags.tileGrid()[i] == 9 || Flags.tileGrid()[i] == 10 || Flags.tileGrid()[i] == 79 || Flags.tileGrid()[i] == 80 || Flags.tileGrid()[i] == 13 || Flags.tileGrid()[i] == 14 || Flags.tileGrid()[i] == 43 || Flags.tileGrid()[i] == 44 || Flags.tileGrid()[i] == 45 || Flags.tileGrid()[i] == 50) {
                        ConstantLookup.flags()[i] |= 2;
                    }
                    if (Flags.tileGrid()[i] == 9 || Flags.tileGrid()[i] == 11) {
                        ConstantLookup.flags()[i] |= 4;
                    }
                    if (Flags.tileGrid()[i] == 10 || Flags.tileGrid()[i] == 12) {
                        ConstantLookup.flags()[i] |= 8;
                    }
                    if (Flags.tileGrid()[i] == 13 || Flags.tileGrid()[i] == 14) {
                        ConstantLookup.flags()[i] |= 1024;
                    }
                    // Tiles 76 to 78 share bit 64; of the three, only 78 also gets bit 4096.
                    if (Flags.tileGrid()[i] == 76 || Flags.tileGrid()[i] == 77 || Flags.tileGrid()[i] == 78) {
                        ConstantLookup.flags()[i] |= 64;
                        if (Flags.tileGrid()[i] == 78) {
                            ConstantLookup.flags()[i] |= 4096;
                        }
                    }
                }
                if (mode == 1) {
                    // Stores the tile value minus one, so tile 22 gives 21. If several cells
                    // match, the one scanned last (the highest index) decides the value.
                    if (Flags.tileGrid()[i] == 22) {
                        markerTile = Flags.tileGrid()[i] - 1;
                    }
                    if (Flags.tileGrid()[i] == 1 || Flags.tileGrid()[i] == 2 || Flags.tileGrid()[i] == 3 || Flags.tileGrid()[i] == 4 || Flags.tileGrid()[i] == 5 || Flags.tileGrid()[i] == 6 || Flags.tileGrid()[i] == 7 || Flags.tileGrid()[i] == 36 || Flags.tileGrid()[i] == 37 || Flags.tileGrid()[i] == 54 || Flags.tileGrid()[i] == 91 || Flags.tileGrid()[i] == 92 || Flags.tileGrid()[i] == 93 || Flags.tileGrid()[i] == 94 || Flags.tileGrid()[i] == 73 || Flags.tileGrid()[i] == 74 || Flags.tileGrid()[i] == 97 || Flags.tileGrid()[i] == 98 || Flags.tileGrid()[i] == 116 || Flags.tileGrid()[i] == 117 || Flags.tileGrid()[i] == 118 || Flags.tileGrid()[i] == 120 || Flags.tileGrid()[i] == 61) {
                        ConstantLookup.flags()[i] |= 2;
                    }
                    // Bit 4096 partly overlaps the bit 2 set above: tiles 2 to 6, 36, 37 and 61
                    // carry both bits.
                    if (Flags.tileGrid()[i] == 2 || Flags.tileGrid()[i] == 3 || Flags.tileGrid()[i] == 4 || Flags.tileGrid()[i] == 5 || Flags.tileGrid()[i] == 6 || Flags.tileGrid()[i] == 20 || Flags.tileGrid()[i] == 21 || Flags.tileGrid()[i] == 22 || Flags.tileGrid()[i] == 23 || Flags.tileGrid()[i] == 36 || Flags.tileGrid()[i] == 37 || Flags.tileGrid()[i] == 38 || Flags.tileGrid()[i] == 39 || Flags.tileGrid()[i] == 61) {
                        ConstantLookup.flags()[i] |= 4096;
                    }
                    if (Flags.tileGrid()[i] == 8 || Flags.tileGrid()[i] == 9 || Flags.tileGrid()[i] == 10 || Flags.tileGrid()[i] == 12 || Flags.tileGrid()[i] == 13 || Flags.tileGrid()[i] == 14 || Flags.tileGrid()[i] == 30) {
                        ConstantLookup.flags()[i] |= 16;
                    }
                    if (Flags.tileGrid()[i] == 17) {
                        ConstantLookup.flags()[i] |= 32;
                    }
                    if (Flags.tileGrid()[i] == 18) {
                        ConstantLookup.flags()[i] |= 128;
                    }
                    // Tile 61 appears in both this list and the next, so it ends up with bits 4
                    // and 8 together.
                    if (Flags.tileGrid()[i] == 37 || Flags.tileGrid()[i] == 38 || Flags.tileGrid()[i] == 61) {
                        ConstantLookup.flags()[i] |= 4;
                    }
                    if (Flags.tileGrid()[i] == 36 || Flags.tileGrid()[i] == 39 || Flags.tileGrid()[i] == 61) {
                        ConstantLookup.flags()[i] |= 8;
                    }
                    // Tile 19 gets bit 64. Cells are visited in increasing index, so the cell one
                    // row up (i minus width) has already been flagged in this pass when its 4096
                    // bit is tested. A tile 19 in the top row would give a negative index; the
                    // exception is caught by the handler at the end.
                    if (Flags.tileGrid()[i] == 19) {
                        ConstantLookup.flags()[i] |= 64;
                        // inherits bit 4096 from the tile above
                        if ((ConstantLookup.flags()[i - StringTable2.width()] & 4096) == 4096) {
                            ConstantLookup.flags()[i] |= 4096;
                        }
                    }
                    if (Flags.tileGrid()[i] == 35) {
                        ConstantLookup.flags()[i] |= 2048;
                    }
                    if (Flags.tileGrid()[i] == 7) {
                        ConstantLookup.flags()[i] |= 1024;
                    }
                    if (Flags.tileGrid()[i] == 32 || Flags.tileGrid()[i] == 33 || Flags.tileGrid()[i] == 34) {
                        ConstantLookup.flags()[i] |= 256;
                    }
                }
                // Mode 2 uses the same layout as mode 1 but with longer tile lists. It adds a
                // second inheriting tile, 134, and a new bit, 8192.
                if (mode == 2) {
                    // Each of the three marker tiles is stored minus one: 22 gives 21, 103 gives
                    // 102, 111 gives 110.
                    if (Flags.tileGrid()[i] == 22 || Flags.tileGrid()[i] == 103 || Flags.tileGrid()[i] == 111) {
                        markerTile = Flags.tileGrid()[i] - 1;
                    }
                    if (Flags.tileGrid()[i] == 1 || Flags.tileGrid()[i] == 2 || Flags.tileGrid()[i] == 3 || Flags.tileGrid()[i] == 4 || Flags.tileGrid()[i] == 5 || Flags.tileGrid()[i] == 6 || Flags.tileGrid()[i] == 7 || Flags.tileGrid()[i] == 36 || Flags.tileGrid()[i] == 37 || Flags.tileGrid()[i] == 54 || Flags.tileGrid()[i] == 61 || Flags.tileGrid()[i] == 73 || Flags.tileGrid()[i] == 76 || Flags.tileGrid()[i] == 77 || Flags.tileGrid()[i] == 78 || Flags.tileGrid()[i] == 79 || Flags.tileGrid()[i] == 82 || Flags.tileGrid()[i] == 83 || Flags.tileGrid()[i] == 98 || Flags.tileGrid()[i] == 99 || Flags.tileGrid()[i] == 100 || Flags.tileGrid()[i] == 102 || Flags.tileGrid()[i] == 103 || Flags.tileGrid()[i] == 108 || Flags.tileGrid()[i] == 109 || Flags.tileGrid()[i] == 110 || Flags.tileGrid()[i] == 112 || Flags.tileGrid()[i] == 113 || Flags.tileGrid()[i] == 116 || Flags.tileGrid()[i] == 117 || Flags.tileGrid()[i] == 125 || Flags.tileGrid()[i] == 126 || Flags.tileGrid()[i] == 127 || Flags.tileGrid()[i] == 129 || Flags.tileGrid()[i] == 130) {
                        ConstantLookup.flags()[i] |= 2;
                    }
                    if (Flags.tileGrid()[i] == 1 || Flags.tileGrid()[i] == 3 || Flags.tileGrid()[i] == 4 || Flags.tileGrid()[i] == 5 || Flags.tileGrid()[i] == 6 || Flags.tileGrid()[i] == 20 || Flags.tileGrid()[i] == 21 || Flags.tileGrid()[i] == 22 || Flags.tileGrid()[i] == 23 || Flags.tileGrid()[i] == 36 || Flags.tileGrid()[i] == 37 || Flags.tileGrid()[i] == 38 || Flags.tileGrid()[i] == 39 || Flags.tileGrid()[i] == 55 || Flags.tileGrid()[i] == 109 || Flags.tileGrid()[i] == 111 || Flags.tileGrid()[i] == 112 || Flags.tileGrid()[i] == 113 || Flags.tileGrid()[i] == 114 || Flags.tileGrid()[i] == 115 || Flags.tileGrid()[i] == 116 || Flags.tileGrid()[i] == 127 || Flags.tileGrid()[i] == 129 || Flags.tileGrid()[i] == 130) {
                        ConstantLookup.flags()[i] |= 4096;
                    }
                    if (Flags.tileGrid()[i] == 8 || Flags.tileGrid()[i] == 9 || Flags.tileGrid()[i] == 10 || Flags.tileGrid()[i] == 12 || Flags.tileGrid()[i] == 13 || Flags.tileGrid()[i] == 14 || Flags.tileGrid()[i] == 30 || Flags.tileGrid()[i] == 135) {
                        ConstantLookup.flags()[i] |= 16;
                    }
                    if (Flags.tileGrid()[i] == 17) {
                        ConstantLookup.flags()[i] |= 32;
                    }
                    if (Flags.tileGrid()[i] == 18) {
                        ConstantLookup.flags()[i] |= 128;
                    }
                    if (Flags.tileGrid()[i] == 37 || Flags.tileGrid()[i] == 38 || Flags.tileGrid()[i] == 61 || Flags.tileGrid()[i] == 127 || Flags.tileGrid()[i] == 130 || Flags.tileGrid()[i] == 131) {
                        ConstantLookup.flags()[i] |= 4;
                    }
                    if (Flags.tileGrid()[i] == 61 || Flags.tileGrid()[i] == 36 || Flags.tileGrid()[i] == 39 || Flags.tileGrid()[i] == 127 || Flags.tileGrid()[i] == 129 || Flags.tileGrid()[i] == 132) {
                        ConstantLookup.flags()[i] |= 8;
                    }
                    if (Flags.tileGrid()[i] == 19) {
                        ConstantLookup.flags()[i] |= 64;
                        // Same rule as in mode 1: the 4096 bit is copied from the cell directly
                        // above, which has already been processed.
                        if ((ConstantLookup.flags()[i - StringTable2.width()] & 4096) == 4096) {
                            ConstantLookup.flags()[i] |= 4096;
                        }
                    }
                    // Tile 134 follows the same rule as tile 19 in this mode, so it too must not
                    // sit in the top row.
                    if (Flags.tileGrid()[i] == 134) {
                        ConstantLookup.flags()[i] |= 64;
                        if ((ConstantLookup.flags()[i - StringTable2.width()] & 4096) == 4096) {
                            ConstantLookup.flags()[i] |= 4096;
                        }
                    }
                    if (Flags.tileGrid()[i] == 35) {
                        ConstantLookup.flags()[i] |= 2048;
                    }
                    if (Flags.tileGrid()[i] == 7) {
                        ConstantLookup.flags()[i] |= 1024;
                    }
                    if (Flags.tileGrid()[i] == 32 || Flags.tileGrid()[i] == 33 || Flags.tileGrid()[i] == 34) {
                        ConstantLookup.flags()[i] |= 256;
                    }
                    // Tiles 61 and 127 also get bits 2, 4 and 8 in this mode. 127 additionally
                    // gets 4096, so these tiles hold the most bits.
                    if (Flags.tileGrid()[i] == 61 || Flags.tileGrid()[i] == 127) {
                        ConstantLookup.flags()[i] |= 8192;
                    }
                }
                // Mode 3 numbers its tiles differently. Bits 32, 128, 64, 2048 and 1024 come from
                // tiles 23, 24, 25, 34 and 17, where modes 1 and 2 use 17, 18, 19, 35 and 7. Bits
                // 16384 and above are set only in this mode.
                if (mode == 3) {
                    if (Flags.tileGrid()[i] == 12 || Flags.tileGrid()[i] == 51 || Flags.tileGrid()[i] == 88 || Flags.tileGrid()[i] == 116 || Flags.tileGrid()[i] == 128) {
                        markerTile = Flags.tileGrid()[i] - 1;
                    }
                    // Unlike the list above, these two are stored unchanged: tile 110 gives 110,
                    // while tile 116 gives 115.
                    if (Flags.tileGrid()[i] == 109 || Flags.tileGrid()[i] == 110) {
                        markerTile = Flags.tileGrid()[i];
                    }
                    if (Flags.tileGrid()[i] == 1 || Flags.tileGrid()[i] == 2 || Flags.tileGrid()[i] == 3 || Flags.tileGrid()[i] == 4 || Flags.tileGrid()[i] == 5 || Flags.tileGrid()[i] == 6 || Flags.tileGrid()[i] == 7 || Flags.tileGrid()[i] == 11 || Flags.tileGrid()[i] == 14 || Flags.tileGrid()[i] == 17 || Flags.tileGrid()[i] == 43 || Flags.tileGrid()[i] == 51 || Flags.tileGrid()[i] == 63 || Flags.tileGrid()[i] == 65 || Flags.tileGrid()[i] == 67 || Flags.tileGrid()[i] == 68 || Flags.tileGrid()[i] == 71 || Flags.tileGrid()[i] == 72 || Flags.tileGrid()[i] == 83 || Flags.tileGrid()[i] == 84 || Flags.tileGrid()[i] == 85 || Flags.tileGrid()[i] == 87 || Flags.tileGrid()[i] == 91 || Flags.tileGrid()[i] == 94 || Flags.tileGrid()[i] == 97 || Flags.tileGrid()[i] == 98 || Flags.tileGrid()[i] == 106 || Flags.tileGrid()[i] == 107 || Flags.tileGrid()[i] == 111 || Flags.tileGrid()[i] == 113 || Flags.tileGrid()[i] == 117 || Flags.tileGrid()[i] == 118 || Flags.tileGrid()[i] == 119 || Flags.tileGrid()[i] == 125 || Flags.tileGrid()[i] == 126 || Flags.tileGrid()[i] == 129 || Flags.tileGrid()[i] == 130 || Flags.tileGrid()[i] == 131 || Flags.tileGrid()[i] == 133 || Flags.tileGrid()[i] == 136 || Flags.tileGrid()[i] == 138 || Flags.tileGrid()[i] == 139 || Flags.tileGrid()[i] == 142) {
                        ConstantLookup.flags()[i] |= 2;
                    }
                    if (Flags.tileGrid()[i] == 124 || Flags.tileGrid()[i] == 116 || Flags.tileGrid()[i] == 123 || Flags.tileGrid()[i] == 44 || Flags.tileGrid()[i] == 12 || Flags.tileGrid()[i] == 15 || Flags.tileGrid()[i] == 16 || Flags.tileGrid()[i] == 45 || Flags.tileGrid()[i] == 10 || Flags.tileGrid()[i] == 9) {
                        ConstantLookup.flags()[i] |= 4096;
                    }
                    if (Flags.tileGrid()[i] == 23) {
                        ConstantLookup.flags()[i] |= 32;
                    }
                    if (Flags.tileGrid()[i] == 24) {
                        ConstantLookup.flags()[i] |= 128;
                    }
                    if (Flags.tileGrid()[i] == 6 || Flags.tileGrid()[i] == 15 || Flags.tileGrid()[i] == 51 || Flags.tileGrid()[i] == 95 || Flags.tileGrid()[i] == 97 || Flags.tileGrid()[i] == 106 || Flags.tileGrid()[i] == 111 || Flags.tileGrid()[i] == 123 || Flags.tileGrid()[i] == 125 || Flags.tileGrid()[i] == 138 || Flags.tileGrid()[i] == 140) {
                        ConstantLookup.flags()[i] |= 4;
                    }
                    if (Flags.tileGrid()[i] == 7 || Flags.tileGrid()[i] == 16 || Flags.tileGrid()[i] == 51 || Flags.tileGrid()[i] == 96 || Flags.tileGrid()[i] == 98 || Flags.tileGrid()[i] == 107 || Flags.tileGrid()[i] == 111 || Flags.tileGrid()[i] == 124 || Flags.tileGrid()[i] == 126 || Flags.tileGrid()[i] == 139 || Flags.tileGrid()[i] == 141) {
                        ConstantLookup.flags()[i] |= 8;
                    }
                    // Tile 25 takes the place of tile 19 here, and the row-above rule and its
                    // top-row precondition apply in the same way.
                    if (Flags.tileGrid()[i] == 25) {
                        ConstantLookup.flags()[i] |= 64;
                        if ((ConstantLookup.flags()[i - StringTable2.width()] & 4096) == 4096) {
                            ConstantLookup.flags()[i] |= 4096;
                        }
                    }
                    if (Flags.tileGrid()[i] == 34) {
                        ConstantLookup.flags()[i] |= 2048;
                    }
                    if (Flags.tileGrid()[i] == 17) {
                        ConstantLookup.flags()[i] |= 1024;
                    }
                    if (Flags.tileGrid()[i] == 33 || Flags.tileGrid()[i] == 103 || Flags.tileGrid()[i] == 104 || Flags.tileGrid()[i] == 105 || Flags.tileGrid()[i] == 26 || Flags.tileGrid()[i] == 33) {
                        ConstantLookup.flags()[i] |= 256;
                    }
                    if (Flags.tileGrid()[i] == 51 || Flags.tileGrid()[i] == 111 || Flags.tileGrid()[i] == 68) {
                        ConstantLookup.flags()[i] |= 8192;
                    }
                    // Tile 110 also gets 262144 and tile 143 also gets 524288 below, so each holds
                    // two of the high bits.
                    if (Flags.tileGrid()[i] == 82 || Flags.tileGrid()[i] == 110 || Flags.tileGrid()[i] == 143) {
                        ConstantLookup.flags()[i] |= 16384;
                    }
                    if (Flags.tileGrid()[i] == 113) {
                        ConstantLookup.flags()[i] |= 65536;
                    }
                    if (Flags.tileGrid()[i] == 142) {
                        ConstantLookup.flags()[i] |= 32768;
                    }
                    if (Flags.tileGrid()[i] == 40 || Flags.tileGrid()[i] == 41) {
                        ConstantLookup.flags()[i] |= 131072;
                    }
                    if (Flags.tileGrid()[i] == 110) {
                        ConstantLookup.flags()[i] |= 262144;
                    }
                    if (Flags.tileGrid()[i] == 143) {
                        ConstantLookup.flags()[i] |= 524288;
                    }
                }
            }

            // Pixel size is cells times tile size times cell size; for example 20 cells, tile size
            // 16 and cell size 2 give 640 pixels across.
            background = createImage(StringTable2.width() * Drawing.tileSize() * StringPool.cellSize(), Flags.columns() * Drawing.tileSize() * StringPool.cellSize());

            // All drawing through bg_g lands in background, not on screen.
            Graphics3 bg_g = new Graphics3(getGraphics(background));
            Lookups.prepare(bg_g, 0);

            // The drawn area is given in unscaled units (cells times tile size). The tile sprites
            // are drawn after this call, so they appear on top of what it renders.
            StringTable.renderTiles(bg_g, 0, 0, StringTable2.width() * Drawing.tileSize(), Flags.columns() * Drawing.tileSize());

            // Here i is the column and j the row, so the grid index is rebuilt as width * j + i,
            // the same layout as the flag pass.
            for (int i = 0; i < StringTable2.width(); ++i) {
                for (int j = 0; j < Flags.columns(); ++j) {
                    // Grid values start at 1 for the first sprite frame, and 0 means an empty
                    // cell. The minus one turns 0 into -1, which the check below skips.
                    int idx = Flags.tileGrid()[StringTable2.width() * j + i] - 1;
                    if (idx != -1) {
                        // Frames are read from a vertical strip, one tile high each. A value of 5
                        // at column 3, row 2 with tile size 16 takes source y 64 and lands at (48,
                        // 32).
                        drawSprite(bg_g, spriteId(), 0, idx * Drawing.tileSize(), Drawing.tileSize(), Drawing.tileSize(), 0, Drawing.tileSize() * i, Drawing.tileSize() * j, 0);
                    }
                }
            }

            // When this returns, the flags and background have already been built and only the
            // enemy wave is skipped.
            if (Lookups.isDone()) {
                return;
            }

            // The test code() == 0 || code() <= 4 matches every code up to 4, negative ones
            // included. This set and the one below share no codes, so at most one wave is sent,
            // and codes in neither set send none.
            if (StringPool.code() == 0
                    || StringPool.code() <= 4
                    || (StringPool.code() >= 16 && StringPool.code() <= 18)
                    || (StringPool.code() >= 24 && StringPool.code() <= 27)
                    || StringPool.code() == 22 || StringPool.code() == 33 || StringPool.code() == 34 || StringPool.code() == 38 || StringPool.code() == 57 || StringPool.code() == 58 || StringPool.code() == 60 || StringPool.code() == 68 || StringPool.code() >= 70 && StringPool.code() <= 75 || StringPool.code() == 81) {
                // Wave type 1 always gets the fixed value 10.
                Lookups.send(Lookups.target(), new EnemyWave((byte) 1, 10));
            }
            if ((StringPool.code() >= 39) && (StringPool.code() <= 44) || (StringPool.code() >= 46) && (StringPool.code() <= 48) || StringPool.code() == 56 || StringPool.code() >= 62 && StringPool.code() <= 65) {
                // Wave type 3 gets a value from StringPool.randomRange(150, 200), so it can differ
                // from run to run.
                Lookups.send(Lookups.target(), new EnemyWave((byte) 3, StringPool.randomRange(150, 200)));
            }
        } catch (Exception e) {
            PrintStream out = ConstantLookup.stream();
            // The error text is built at run time from this sequence and three keys, each XORed
            // with a fixed constant, and is then printed to the stream from ConstantLookup.
            short[] sequence = buildSequence();
            int key = decodeInt(StringTable2.stringId());
            String s = unscramble(sequence, 0xdcdd ^ decodeInt(Flags.stateMask()), 0x1ab2ed ^ decodeInt(Lookups.keyId()), 0x1abef2 ^ key);
            Drawing.printText(out, s);
            // The exception is logged after the message has been printed, and before any shutdown
            // step runs.
            Lookups.logError(e);
            // The midlet is read before Lookups.shutdown() runs and is only used afterwards to
            // exit.
            GameMidlet midlet = Flags.currentMidlet();
            // Clearing this flag comes before shutdown and exit, so the game loop sees the stop
            // request first.
            GameLoop.running = false;

            Lookups.shutdown();
            exitWith(midlet);
        }
    }
    /**
     * Holds the value recorded by the last matching cell in the most recent pass. Nothing here
     * resets it, so a map with no marker tiles keeps the previous value.
     */
    private static int markerTile;
    /**
     * Map width in cells times Drawing.scaleX(), set at the start of every applyTileFlags call,
     * even if the call later fails.
     */
    public static int cellCount;
    /**
     * Row count times Drawing.scaleX(), set together with cellCount before the flag pass.
     */
    public static int depthLevel;

}
