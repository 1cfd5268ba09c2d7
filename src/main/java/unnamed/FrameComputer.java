/*
 * Builds per-cell bit flags for the current map, renders the map's tiles into a new image, and may
 * then attach monster layers. buildTileFlags first sets the font and GameScreen sizes. It then
 * walks every cell of TileGrid's tile array and ORs bits into TileFlags' array, using a table of
 * tile ids chosen by the mode argument; cells that MapInfo's tile data marks get an extra bit.
 * Next it creates the image held in app, clears it and draws each non-empty tile from the
 * background strip at its grid position. If the world is not loaded yet, the current game code
 * decides which monster layers are added, and any exception ends the game after a message and a
 * log entry.
 */
package unnamed;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

import main.GameMidlet;
import main.Painter;
import main.GameState;
import main.GameWorld;
import main.MapInfo;
import main.TileGrid;
import main.CellMetrics;

/**
 * Static-only holder: the fields below are written by buildTileFlags and shared with any code that
 * reads them afterwards, so they hold values from the most recent call.
 */
public final class FrameComputer {
   /**
    * Map width in base-size units: columns times CellMetrics.getBaseSize(), for example 20 columns
    * at base size 16 give 320.
    */
   public static int GameScreen;
   /**
    * Written during the flag scan when a mode's listed tile id is found; the last match in scan
    * order wins, so a later cell overwrites an earlier one.
    */
   private static int countZ;
   /**
    * Map height in base-size units: rows times CellMetrics.getBaseSize(), for example 12 rows at
    * base size 16 give 192.
    */
   public static int font;
   /**
    * Image the map is drawn into; it is replaced with a newly created image on each call.
    */
   public static Image app;

   /**
    * Mode picks the flag table: 1, 2, 3 and 4 each have their own tile-id lists, and any other
    * value applies only the tile-data check. Bits are only ever set, never cleared, here, so bits
    * already in TileFlags' array remain after the call.
    */
   public static void buildTileFlags(int mode) {
      font = TileGrid.getRows() * CellMetrics.getBaseSize();
      GameScreen = MapInfo.getColumns() * CellMetrics.getBaseSize();

      try {
         ScaledGraphics g;
         int index;
         int col;
         int row;
         // Visits every cell once in row-major order (columns times rows cells), so a cell's
         // row-above neighbour is always handled before the cell itself.
         for(index = 0; index < MapInfo.getColumns() * TileGrid.getRows(); ++index) {
            // Applies in every mode: when the map has tile data and holds an entry at this cell's
            // computed offset, bit 2 is set before any mode table runs.
            if (MapInfo.getTileData() != null && MapInfo.getTileEntry(MapInfo.getTileData(), TileFlags.calcOffset(index)) != null) {
               TileFlags.getFlags()[index] |= 2;
            }

            // Each mode block is a series of independent ifs, not else-ifs, so one tile id can
            // pick up several bits; for example, in mode 4, id 9 gets both 2 and 4.
            if (mode == 4) {
               // Same bit 2 as the tile-data check, so a cell ends up with it if either test
               // matches.
               if (TileGrid.getTiles()[index] == 1 || TileGrid.getTiles()[index] == 2 || TileGrid.getTiles()[index] == 3 || TileGrid.getTiles()[index] == 4 || TileGrid.getTiles()[index] == 5 || TileGrid.getTiles()[index] == 6 || TileGrid.getTiles()[index] == 9 || TileGrid.getTiles()[index] == 10 || TileGrid.getTiles()[index] == 79 || TileGrid.getTiles()[index] == 80 || TileGrid.getTiles()[index] == 13 || TileGrid.getTiles()[index] == 14 || TileGrid.getTiles()[index] == 43 || TileGrid.getTiles()[index] == 44 || TileGrid.getTiles()[index] == 45 || TileGrid.getTiles()[index] == 50) {
                  TileFlags.getFlags()[index] |= 2;
               }

               if (TileGrid.getTiles()[index] == 9 || TileGrid.getTiles()[index] == 11) {
                  TileFlags.getFlags()[index] |= 4;
               }

               if (TileGrid.getTiles()[index] == 10 || TileGrid.getTiles()[index] == 12) {
                  TileFlags.getFlags()[index] |= 8;
               }

               if (TileGrid.getTiles()[index] == 13 || TileGrid.getTiles()[index] == 14) {
                  TileFlags.getFlags()[index] |= 1024;
               }

               if (TileGrid.getTiles()[index] == 76 || TileGrid.getTiles()[index] == 77 || TileGrid.getTiles()[index] == 78) {
                  TileFlags.getFlags()[index] |= 64;
                  // Id 78 gets bit 4096 in addition to the 64 shared with 76 and 77.
                  if (TileGrid.getTiles()[index] == 78) {
                     TileFlags.getFlags()[index] |= 4096;
                  }
               }
            }

            // Mode 1 table; only id 22 updates countZ here, to 21.
            if (mode == 1) {
               if (TileGrid.getTiles()[index] == 22) {
                  // Stores the tile id minus one, so id 22 yields 21.
                  countZ = TileGrid.getTiles()[index] - 1;
               }

               // Bit 2 set for the listed ids; 61 appears in several lists in this mode and so
               // collects bits 2, 4096, 4 and 8.
               if (TileGrid.getTiles()[index] == 1 || TileGrid.getTiles()[index] == 2 || TileGrid.getTiles()[index] == 3 || TileGrid.getTiles()[index] == 4 || TileGrid.getTiles()[index] == 5 || TileGrid.getTiles()[index] == 6 || TileGrid.getTiles()[index] == 7 || TileGrid.getTiles()[index] == 36 || TileGrid.getTiles()[index] == 37 || TileGrid.getTiles()[index] == 54 || TileGrid.getTiles()[index] == 91 || TileGrid.getTiles()[index] == 92 || TileGrid.getTiles()[index] == 93 || TileGrid.getTiles()[index] == 94 || TileGrid.getTiles()[index] == 73 || TileGrid.getTiles()[index] == 74 || TileGrid.getTiles()[index] == 97 || TileGrid.getTiles()[index] == 98 || TileGrid.getTiles()[index] == 116 || TileGrid.getTiles()[index] == 117 || TileGrid.getTiles()[index] == 118 || TileGrid.getTiles()[index] == 120 || TileGrid.getTiles()[index] == 61) {
                  TileFlags.getFlags()[index] |= 2;
               }

               if (TileGrid.getTiles()[index] == 2 || TileGrid.getTiles()[index] == 3 || TileGrid.getTiles()[index] == 4 || TileGrid.getTiles()[index] == 5 || TileGrid.getTiles()[index] == 6 || TileGrid.getTiles()[index] == 20 || TileGrid.getTiles()[index] == 21 || TileGrid.getTiles()[index] == 22 || TileGrid.getTiles()[index] == 23 || TileGrid.getTiles()[index] == 36 || TileGrid.getTiles()[index] == 37 || TileGrid.getTiles()[index] == 38 || TileGrid.getTiles()[index] == 39 || TileGrid.getTiles()[index] == 61) {
                  TileFlags.getFlags()[index] |= 4096;
               }

               if (TileGrid.getTiles()[index] == 8 || TileGrid.getTiles()[index] == 9 || TileGrid.getTiles()[index] == 10 || TileGrid.getTiles()[index] == 12 || TileGrid.getTiles()[index] == 13 || TileGrid.getTiles()[index] == 14 || TileGrid.getTiles()[index] == 30) {
                  TileFlags.getFlags()[index] |= 16;
               }

               if (TileGrid.getTiles()[index] == 17) {
                  TileFlags.getFlags()[index] |= 32;
               }

               if (TileGrid.getTiles()[index] == 18) {
                  TileFlags.getFlags()[index] |= 128;
               }

               if (TileGrid.getTiles()[index] == 37 || TileGrid.getTiles()[index] == 38 || TileGrid.getTiles()[index] == 61) {
                  TileFlags.getFlags()[index] |= 4;
               }

               if (TileGrid.getTiles()[index] == 36 || TileGrid.getTiles()[index] == 39 || TileGrid.getTiles()[index] == 61) {
                  TileFlags.getFlags()[index] |= 8;
               }

               if (TileGrid.getTiles()[index] == 19) {
                  TileFlags.getFlags()[index] |= 64;
                  // Reads the flags of the cell directly above (index minus the column count).
                  // Because the scan runs in rising index order, that cell's bits for this pass
                  // are already set, for example with 20 columns cell 45 checks cell 25, so a run
                  // of id 19 cells under a 4096 cell carries the bit down.
                  if ((TileFlags.getFlags()[index - MapInfo.getColumns()] & 4096) == 4096) {
                     TileFlags.getFlags()[index] |= 4096;
                  }
               }

               if (TileGrid.getTiles()[index] == 35) {
                  TileFlags.getFlags()[index] |= 2048;
               }

               if (TileGrid.getTiles()[index] == 7) {
                  TileFlags.getFlags()[index] |= 1024;
               }

               if (TileGrid.getTiles()[index] == 32 || TileGrid.getTiles()[index] == 33 || TileGrid.getTiles()[index] == 34) {
                  TileFlags.getFlags()[index] |= 256;
               }
            }

            // Mode 2 table, a larger set of ids than mode 1, with bit 8192 added for ids 61 and
            // 127.
            if (mode == 2) {
               if (TileGrid.getTiles()[index] == 22 || TileGrid.getTiles()[index] == 103 || TileGrid.getTiles()[index] == 111) {
                  // Any of ids 22, 103 or 111 sets countZ to id minus one, for example 103 gives
                  // 102.
                  countZ = TileGrid.getTiles()[index] - 1;
               }

               if (TileGrid.getTiles()[index] == 1 || TileGrid.getTiles()[index] == 2 || TileGrid.getTiles()[index] == 3 || TileGrid.getTiles()[index] == 4 || TileGrid.getTiles()[index] == 5 || TileGrid.getTiles()[index] == 6 || TileGrid.getTiles()[index] == 7 || TileGrid.getTiles()[index] == 36 || TileGrid.getTiles()[index] == 37 || TileGrid.getTiles()[index] == 54 || TileGrid.getTiles()[index] == 61 || TileGrid.getTiles()[index] == 73 || TileGrid.getTiles()[index] == 76 || TileGrid.getTiles()[index] == 77 || TileGrid.getTiles()[index] == 78 || TileGrid.getTiles()[index] == 79 || TileGrid.getTiles()[index] == 82 || TileGrid.getTiles()[index] == 83 || TileGrid.getTiles()[index] == 98 || TileGrid.getTiles()[index] == 99 || TileGrid.getTiles()[index] == 100 || TileGrid.getTiles()[index] == 102 || TileGrid.getTiles()[index] == 103 || TileGrid.getTiles()[index] == 108 || TileGrid.getTiles()[index] == 109 || TileGrid.getTiles()[index] == 110 || TileGrid.getTiles()[index] == 112 || TileGrid.getTiles()[index] == 113 || TileGrid.getTiles()[index] == 116 || TileGrid.getTiles()[index] == 117 || TileGrid.getTiles()[index] == 125 || TileGrid.getTiles()[index] == 126 || TileGrid.getTiles()[index] == 127 || TileGrid.getTiles()[index] == 129 || TileGrid.getTiles()[index] == 130) {
                  TileFlags.getFlags()[index] |= 2;
               }

               if (TileGrid.getTiles()[index] == 1 || TileGrid.getTiles()[index] == 3 || TileGrid.getTiles()[index] == 4 || TileGrid.getTiles()[index] == 5 || TileGrid.getTiles()[index] == 6 || TileGrid.getTiles()[index] == 20 || TileGrid.getTiles()[index] == 21 || TileGrid.getTiles()[index] == 22 || TileGrid.getTiles()[index] == 23 || TileGrid.getTiles()[index] == 36 || TileGrid.getTiles()[index] == 37 || TileGrid.getTiles()[index] == 38 || TileGrid.getTiles()[index] == 39 || TileGrid.getTiles()[index] == 55 || TileGrid.getTiles()[index] == 109 || TileGrid.getTiles()[index] == 111 || TileGrid.getTiles()[index] == 112 || TileGrid.getTiles()[index] == 113 || TileGrid.getTiles()[index] == 114 || TileGrid.getTiles()[index] == 115 || TileGrid.getTiles()[index] == 116 || TileGrid.getTiles()[index] == 127 || TileGrid.getTiles()[index] == 129 || TileGrid.getTiles()[index] == 130) {
                  TileFlags.getFlags()[index] |= 4096;
               }

               if (TileGrid.getTiles()[index] == 8 || TileGrid.getTiles()[index] == 9 || TileGrid.getTiles()[index] == 10 || TileGrid.getTiles()[index] == 12 || TileGrid.getTiles()[index] == 13 || TileGrid.getTiles()[index] == 14 || TileGrid.getTiles()[index] == 30 || TileGrid.getTiles()[index] == 135) {
                  TileFlags.getFlags()[index] |= 16;
               }

               if (TileGrid.getTiles()[index] == 17) {
                  TileFlags.getFlags()[index] |= 32;
               }

               if (TileGrid.getTiles()[index] == 18) {
                  TileFlags.getFlags()[index] |= 128;
               }

               if (TileGrid.getTiles()[index] == 61 || TileGrid.getTiles()[index] == 37 || TileGrid.getTiles()[index] == 38 || TileGrid.getTiles()[index] == 127 || TileGrid.getTiles()[index] == 130 || TileGrid.getTiles()[index] == 131) {
                  TileFlags.getFlags()[index] |= 4;
               }

               if (TileGrid.getTiles()[index] == 61 || TileGrid.getTiles()[index] == 36 || TileGrid.getTiles()[index] == 39 || TileGrid.getTiles()[index] == 127 || TileGrid.getTiles()[index] == 129 || TileGrid.getTiles()[index] == 132) {
                  TileFlags.getFlags()[index] |= 8;
               }

               if (TileGrid.getTiles()[index] == 19) {
                  TileFlags.getFlags()[index] |= 64;
                  // Same row-above inheritance of bit 4096 as for id 19 in mode 1.
                  if ((TileFlags.getFlags()[index - MapInfo.getColumns()] & 4096) == 4096) {
                     TileFlags.getFlags()[index] |= 4096;
                  }
               }

               if (TileGrid.getTiles()[index] == 134) {
                  TileFlags.getFlags()[index] |= 64;
                  // Id 134 is handled exactly like id 19: bit 64 plus bit 4096 inherited from the
                  // cell above.
                  if ((TileFlags.getFlags()[index - MapInfo.getColumns()] & 4096) == 4096) {
                     TileFlags.getFlags()[index] |= 4096;
                  }
               }

               if (TileGrid.getTiles()[index] == 35) {
                  TileFlags.getFlags()[index] |= 2048;
               }

               if (TileGrid.getTiles()[index] == 7) {
                  TileFlags.getFlags()[index] |= 1024;
               }

               if (TileGrid.getTiles()[index] == 32 || TileGrid.getTiles()[index] == 33 || TileGrid.getTiles()[index] == 34) {
                  TileFlags.getFlags()[index] |= 256;
               }

               if (TileGrid.getTiles()[index] == 61 || TileGrid.getTiles()[index] == 127) {
                  TileFlags.getFlags()[index] |= 8192;
               }
            }

            // Mode 3 table, which also uses the high bits 16384 through 524288 for single ids or
            // small groups.
            if (mode == 3) {
               if (TileGrid.getTiles()[index] == 12 || TileGrid.getTiles()[index] == 51 || TileGrid.getTiles()[index] == 88 || TileGrid.getTiles()[index] == 116 || TileGrid.getTiles()[index] == 128) {
                  // For these ids countZ becomes id minus one, for example 88 gives 87.
                  countZ = TileGrid.getTiles()[index] - 1;
               }

               if (TileGrid.getTiles()[index] == 109 || TileGrid.getTiles()[index] == 110) {
                  // Unlike the line above, ids 109 and 110 store the id itself, so 110 gives 110.
                  countZ = TileGrid.getTiles()[index];
               }

               if (TileGrid.getTiles()[index] == 1 || TileGrid.getTiles()[index] == 2 || TileGrid.getTiles()[index] == 3 || TileGrid.getTiles()[index] == 4 || TileGrid.getTiles()[index] == 5 || TileGrid.getTiles()[index] == 6 || TileGrid.getTiles()[index] == 7 || TileGrid.getTiles()[index] == 11 || TileGrid.getTiles()[index] == 14 || TileGrid.getTiles()[index] == 17 || TileGrid.getTiles()[index] == 43 || TileGrid.getTiles()[index] == 51 || TileGrid.getTiles()[index] == 63 || TileGrid.getTiles()[index] == 65 || TileGrid.getTiles()[index] == 67 || TileGrid.getTiles()[index] == 68 || TileGrid.getTiles()[index] == 71 || TileGrid.getTiles()[index] == 72 || TileGrid.getTiles()[index] == 83 || TileGrid.getTiles()[index] == 84 || TileGrid.getTiles()[index] == 85 || TileGrid.getTiles()[index] == 87 || TileGrid.getTiles()[index] == 91 || TileGrid.getTiles()[index] == 94 || TileGrid.getTiles()[index] == 97 || TileGrid.getTiles()[index] == 98 || TileGrid.getTiles()[index] == 106 || TileGrid.getTiles()[index] == 107 || TileGrid.getTiles()[index] == 111 || TileGrid.getTiles()[index] == 113 || TileGrid.getTiles()[index] == 117 || TileGrid.getTiles()[index] == 118 || TileGrid.getTiles()[index] == 119 || TileGrid.getTiles()[index] == 125 || TileGrid.getTiles()[index] == 126 || TileGrid.getTiles()[index] == 129 || TileGrid.getTiles()[index] == 130 || TileGrid.getTiles()[index] == 131 || TileGrid.getTiles()[index] == 133 || TileGrid.getTiles()[index] == 136 || TileGrid.getTiles()[index] == 138 || TileGrid.getTiles()[index] == 139 || TileGrid.getTiles()[index] == 142) {
                  TileFlags.getFlags()[index] |= 2;
               }

               if (TileGrid.getTiles()[index] == 124 || TileGrid.getTiles()[index] == 116 || TileGrid.getTiles()[index] == 123 || TileGrid.getTiles()[index] == 44 || TileGrid.getTiles()[index] == 12 || TileGrid.getTiles()[index] == 15 || TileGrid.getTiles()[index] == 16 || TileGrid.getTiles()[index] == 45 || TileGrid.getTiles()[index] == 10 || TileGrid.getTiles()[index] == 9) {
                  TileFlags.getFlags()[index] |= 4096;
               }

               if (TileGrid.getTiles()[index] == 23) {
                  TileFlags.getFlags()[index] |= 32;
               }

               if (TileGrid.getTiles()[index] == 24) {
                  TileFlags.getFlags()[index] |= 128;
               }

               if (TileGrid.getTiles()[index] == 6 || TileGrid.getTiles()[index] == 15 || TileGrid.getTiles()[index] == 51 || TileGrid.getTiles()[index] == 95 || TileGrid.getTiles()[index] == 97 || TileGrid.getTiles()[index] == 106 || TileGrid.getTiles()[index] == 111 || TileGrid.getTiles()[index] == 123 || TileGrid.getTiles()[index] == 125 || TileGrid.getTiles()[index] == 138 || TileGrid.getTiles()[index] == 140) {
                  TileFlags.getFlags()[index] |= 4;
               }

               if (TileGrid.getTiles()[index] == 7 || TileGrid.getTiles()[index] == 16 || TileGrid.getTiles()[index] == 51 || TileGrid.getTiles()[index] == 96 || TileGrid.getTiles()[index] == 98 || TileGrid.getTiles()[index] == 107 || TileGrid.getTiles()[index] == 111 || TileGrid.getTiles()[index] == 124 || TileGrid.getTiles()[index] == 126 || TileGrid.getTiles()[index] == 139 || TileGrid.getTiles()[index] == 141) {
                  TileFlags.getFlags()[index] |= 8;
               }

               if (TileGrid.getTiles()[index] == 25) {
                  TileFlags.getFlags()[index] |= 64;
                  // For id 25 the row-above check works the same way as for id 19 in modes 1 and
                  // 2.
                  if ((TileFlags.getFlags()[index - MapInfo.getColumns()] & 4096) == 4096) {
                     TileFlags.getFlags()[index] |= 4096;
                  }
               }

               if (TileGrid.getTiles()[index] == 34) {
                  TileFlags.getFlags()[index] |= 2048;
               }

               if (TileGrid.getTiles()[index] == 17) {
                  TileFlags.getFlags()[index] |= 1024;
               }

               if (TileGrid.getTiles()[index] == 33 || TileGrid.getTiles()[index] == 103 || TileGrid.getTiles()[index] == 104 || TileGrid.getTiles()[index] == 105 || TileGrid.getTiles()[index] == 26 || TileGrid.getTiles()[index] == 33) {
                  TileFlags.getFlags()[index] |= 256;
               }

               if (TileGrid.getTiles()[index] == 51 || TileGrid.getTiles()[index] == 111 || TileGrid.getTiles()[index] == 68) {
                  TileFlags.getFlags()[index] |= 8192;
               }

               // Id 110 also gets bit 262144 below, and id 143 also gets 524288, so each of these
               // carries two of the high bits.
               if (TileGrid.getTiles()[index] == 82 || TileGrid.getTiles()[index] == 110 || TileGrid.getTiles()[index] == 143) {
                  TileFlags.getFlags()[index] |= 16384;
               }

               if (TileGrid.getTiles()[index] == 113) {
                  TileFlags.getFlags()[index] |= 65536;
               }

               if (TileGrid.getTiles()[index] == 142) {
                  TileFlags.getFlags()[index] |= 32768;
               }

               if (TileGrid.getTiles()[index] == 40 || TileGrid.getTiles()[index] == 41) {
                  TileFlags.getFlags()[index] |= 131072;
               }

               if (TileGrid.getTiles()[index] == 110) {
                  TileFlags.getFlags()[index] |= 262144;
               }

               if (TileGrid.getTiles()[index] == 143) {
                  TileFlags.getFlags()[index] |= 524288;
               }
            }
         }

         // Image size is the map size in pixels times the game scale, for example 15 columns at
         // cell size 16 and scale 2 give a width of 480.
         app = createImage(MapInfo.getColumns() * CellMetrics.getCellSize() * GameState.getScale(), TileGrid.getRows() * CellMetrics.getCellSize() * GameState.getScale());
         // All drawing below goes through this wrapper, built on the graphics that getGraphicsOf
         // returns for MapInfo's buffer size.
         g = new ScaledGraphics(getGraphicsOf(MapInfo.getBufferSize()));
         GameWorld.setupGraphics(g, 0);
         // Clears the full columns times cellSize by rows times cellSize area, the same area the
         // tile loop draws into, before any tile is drawn.
         Painter.fillRect(g, 0, 0, MapInfo.getColumns() * CellMetrics.getCellSize(), TileGrid.getRows() * CellMetrics.getCellSize());

         for(col = 0; col < MapInfo.getColumns(); ++col) {
            for(row = 0; row < TileGrid.getRows(); ++row) {
               // Tiles are stored row-major, so with 20 columns the cell at column 3, row 2 is at
               // 3 + 2 * 20 = 43.
               int tileId = TileGrid.getTiles()[col + row * MapInfo.getColumns()];
               // Stored ids are one-based, with 0 meaning empty; after subtracting one, -1 marks a
               // cell that is skipped and left at the clear fill.
               tileId = tileId - 1;
               if (tileId != -1) {
                  // The background image is used as a vertical strip of cell-sized tiles: tile id
                  // 5 at cell size 16 is read from source y (5 - 1) * 16 = 64 and drawn at column
                  // times 16, row times 16.
                  drawRegion(g, getBackgroundImage(), 0, tileId * CellMetrics.getCellSize(), CellMetrics.getCellSize(), CellMetrics.getCellSize(), 0, col * CellMetrics.getCellSize(), row * CellMetrics.getCellSize(), 0);
               }
            }
         }

         // Monster layers are only added while the world is not yet loaded.
         if (!GameWorld.isLoaded()) {
            // The empty branch skips codes outside the list; a type 1 layer with value 10 is added
            // when the code is at most 4 (including 0), in 16..18, 22, 24..27, 33, 34, 38, 57, 58,
            // 60, 68, 70..75 or 81.
            if (GameState.getCurrentCode() != 0 && GameState.getCurrentCode() > 4 && (GameState.getCurrentCode() < 16 || GameState.getCurrentCode() > 18) && (GameState.getCurrentCode() < 24 || GameState.getCurrentCode() > 27) && GameState.getCurrentCode() != 22 && GameState.getCurrentCode() != 33 && GameState.getCurrentCode() != 34 && GameState.getCurrentCode() != 38 && GameState.getCurrentCode() != 57 && GameState.getCurrentCode() != 58 && GameState.getCurrentCode() != 60 && GameState.getCurrentCode() != 68 && (GameState.getCurrentCode() < 70 || GameState.getCurrentCode() > 75) && GameState.getCurrentCode() != 81) {
               ;
            } else {
               GameWorld.addMonster(GameWorld.getDefaultLayer(), new MonsterLayer((byte)1, 10));
            }

            // Returns unless the code is in 39..44, 46..48, 56 or 62..65; only those codes reach
            // the type 3 layer below, and a code can get both layers.
            if ((GameState.getCurrentCode() < 39 || GameState.getCurrentCode() > 44) && (GameState.getCurrentCode() < 46 || GameState.getCurrentCode() > 48) && GameState.getCurrentCode() != 56 && (GameState.getCurrentCode() < 62 || GameState.getCurrentCode() > 65)) {
               return;
            }

            // The type 3 layer gets a random value drawn from GameState.randomBetween with the
            // bounds 150 and 200.
            GameWorld.addMonster(GameWorld.getDefaultLayer(), new MonsterLayer((byte)3, GameState.randomBetween(150, 200)));
         }
      } catch (Exception e) {
         // report the failure, then reset the state and quit the game
         PrintStream ps = TileFlags.getStream();
         // Working buffer for decodeText; the printed message is assembled from it and three
         // values each combined by XOR with a constant.
         short[] sb = createShortBuffer();
         int idx = decodeValue(MapInfo.getStringId());
         CellMetrics.printLine(ps, decodeText(sb, 56541 ^ decodeValue(TileGrid.getCheckKey()), 0x1ab2ed ^ decodeValue(GameWorld.getVersion()), 0x1abef2 ^ idx));
         // After the message is printed, the exception itself is passed to the game's error log.
         GameWorld.logError(e);
         // The midlet reference is fetched before running is turned off and the state is cleared,
         // then passed to quitApp last.
         GameMidlet midlet = TileGrid.getMidlet();
         GameCanvas.running = false;
         GameWorld.clearState();
         quitApp(midlet);
      }

   }

}
