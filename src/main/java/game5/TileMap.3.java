/*
 * Holds static camera and tile state for a tile grid, and draws that grid. readTileRow loads
 * variable-length byte rows from a stream into a table that grows as needed. drawMap walks each
 * visible cell and tests its flag bits from tileAt against the map type (1 to 4) and the flags of
 * the cells above it, then picks a sprite frame. hasFlag and markTile turn pixel coordinates into
 * a flat tile index, and findFreeTile uses flag 2 to find a nearby free spot. updateCamera splits
 * camera movement into a whole-tile step and a 4-bit fine part.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringTable;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

public final class TileMap {
   private static int viewHeight;
   private static int viewWidth;
   /**
    * Each axis keeps three values: a whole-tile position, a fine part in the range 0 to 15, and a
    * remainder equal to four times the distance still to go.
    */
   private static int cameraTileX;
   private static int cameraFineX;
   private static int cameraRemainderX;
   private static int cameraTileY;
   private static int cameraFineY;
   private static int cameraRemainderY;
   /**
    * Rows can differ in length and are filled by readTileRow, and any row not yet read stays null.
    */
   private static byte[][] tileDataTable;
   public static int gridX;
   public static int timer;
   public static int roundIndex;
   public static int bonusCount;
   public static int cameraMode;

   /**
    * Stores the four values in static fields that every caller shares. The arguments come in the
    * order bonusCount, cameraMode, timer, roundIndex, which is not the order of the fields.
    */
   public static void setView(int bonusCount, int cameraMode, int timer, int roundIndex) {
      TileMap.timer = timer;
      TileMap.roundIndex = roundIndex;
      TileMap.bonusCount = bonusCount;
      TileMap.cameraMode = cameraMode;
   }

   public static void readTileRow(int index, InputStream in) {
      try {
         // Grow the table in steps of ten rows when the index does not fit.
         if (tileData().length <= index) {
            // For example, index 12 with a five-row table gives 22 rows: rows 0 to 4 are copied
            // and the rest stay null.
            byte[][] grown = new byte[index + 10][];
            Accessors.copy(tileData(), 0, grown, 0, tileData().length);
            tileDataTable = grown;
         }

         // A length is read first and sets the row size, then that many bytes are read into the
         // row. Any exception is swallowed, so a failed read can leave the row empty or partly
         // filled.
         tileData()[index] = new byte[ConfigAccessor.readLength(in)];
         GameStateGuards.readBytes(in, tileData()[index]);
      } catch (Exception e) {
      }

   }

   public static final void drawMap(Painter painter) {
      for(int col = Accessors.startCol(); col < Accessors.endCol(); ++col) {
         for(int row = Config.startRow(); row < GameStateGuards.mapRows(); ++row) {
            // The grid is stored row by row, so with a width of 40, column 3 of row 2 is at index
            // 83.
            int tile = Math2.mapData()[col + row * StringTable.mapWidth()];
            // Tiles flagged 0x100 are not drawn.
            if ((tileAt(col, row) & 256) != 256) {
               // On type 4 maps, cells flagged 64 take their frame from the cell above minus one.
               // Some values are sent to fixed frames (17, 7, 56), and the listed values draw
               // nothing.
               if (StringTable.mapType() == 4 && (tileAt(col, row) & 64) == 64) {
                  tile = Math2.mapData()[col + (row - 1) * StringTable.mapWidth()] - 1;
                  if (tile == 15) {
                     drawSprite(painter, tileSheet(), 0, Constants.tileSize() * 17, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  if (tile == 5) {
                     drawSprite(painter, tileSheet(), 0, Constants.tileSize() * 7, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  if (tile == 18 || tile == 22 || tile == 15) {
                     drawSprite(painter, tileSheet(), 0, Constants.tileSize() * 17, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  if (tile == 44 || tile == 52 || tile == 51) {
                     drawSprite(painter, tileSheet(), 0, Constants.tileSize() * 56, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  if (tile == 24 || tile == 23 || tile == 20 || tile == 21 || tile == 19 || tile == 12 || tile == 13) {
                     continue;
                  }

                  if (tile != -1) {
                     // This draw does not skip the rest of the body, so the later checks still run
                     // for this cell.
                     drawSprite(painter, tileSheet(), 0, tile * Constants.tileSize(), 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                  } else if (tile == -1) {
                     continue;
                  }
               } else {
                  // Stored values are one-based, so a 0 becomes -1, which the plain and 512-flag
                  // branches do not draw.
                  --tile;
               }

               if (StringTable.mapType() == 1) {
                  if ((tileAt(col, row) & 32) == 32) {
                     // Flag 32 picks one of four arrowSheet frames, stacked 24 pixels apart.
                     drawSprite(painter, arrowSheet(), 0, Math2.random() % 4 * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  // Cells flagged 64 or 2048 take their look from the cell directly above them.
                  if ((tileAt(col, row) & 64) == 64 || (tileAt(col, row) & 2048) == 2048) {
                     if ((tileAt(col, row - 1) & 32) == 32) {
                        drawSprite(painter, arrowSheet(), 0, Math2.random() % 4 * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                        continue;
                     }

                     if ((tileAt(col, row - 1) & 4096) == 4096) {
                        // Offset 504 is frame 21 at 24 pixels per frame.
                        drawSprite(painter, tileSheet(), 0, 504, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                        continue;
                     }
                  }
               }

               if (StringTable.mapType() == 2) {
                  if ((tileAt(col, row) & 32) == 32) {
                     // Shifting right by one maps 0 to 7 onto frames 0 to 3.
                     drawSprite(painter, arrowSheet(), 0, (Math2.random() % 8 >> 1) * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  if (tile == 17) {
                     drawSprite(painter, playerSheet(), 0, (Math2.random() % 8 >> 1) * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  if (tile == 133) {
                     drawSprite(painter, tileSheet(), 0, Constants.tileSize() * 132, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  if ((tileAt(col, row) & 64) == 64 || (tileAt(col, row) & 2048) == 2048) {
                     if ((tileAt(col, row - 1) & 32) == 32) {
                        drawSprite(painter, arrowSheet(), 0, Math2.random() % 4 * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                        continue;
                     }

                     if ((tileAt(col, row - 1) & 4096) == 4096) {
                        // The frame comes from the cell above: 55 gives 54, and other values give
                        // 21 below 40 or 110 otherwise. Above values 19 and 35 defer to the cell
                        // two rows up, which gives 54 for 55, 21 below 40, or else its own value;
                        // for example 35 over 62 gives frame 62 at offset 1488.
                        int above = tileTypeAt(col, row - 1);
                        int frame;
                        if (above == 55) {
                           frame = 54;
                        } else if (above != 19 && above != 35) {
                           if (above < 40) {
                              frame = 21;
                           } else {
                              frame = 110;
                           }
                        } else {
                           int twoAbove = tileTypeAt(col, row - 2);
                           if (twoAbove == 55) {
                              frame = 54;
                           } else {
                              frame = twoAbove;
                              if (twoAbove < 40) {
                                 frame = 21;
                              }
                           }
                        }

                        drawSprite(painter, tileSheet(), 0, frame * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                        continue;
                     }
                  }
               }

               if (StringTable.mapType() == 3) {
                  if ((tileAt(col, row) & 32) == 32) {
                     drawSprite(painter, arrowSheet(), 0, (Math2.random() % 8 >> 1) * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  if (tile == 23) {
                     drawSprite(painter, playerSheet(), 0, (Math2.random() % 8 >> 1) * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     continue;
                  }

                  if ((tileAt(col, row) & 64) == 64 || (tileAt(col, row) & 2048) == 2048) {
                     if ((tileAt(col, row - 1) & 32) == 32) {
                        drawSprite(painter, arrowSheet(), 0, Math2.random() % 4 * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                        continue;
                     }

                     if ((tileAt(col, row - 1) & 4096) == 4096) {
                        // The value above is used unless it is 25, in which case the cell two rows
                        // up is used instead. A 45 becomes 44, and the frame drawn is that value
                        // minus one; for example 25 over 45 draws at offset 1032.
                        int frame = tileTypeAt(col, row - 1);
                        int source = frame;
                        if (frame == 25) {
                           source = tileTypeAt(col, row - 2);
                        }

                        frame = source;
                        if (source == 45) {
                           frame = 44;
                        }

                        drawSprite(painter, tileSheet(), 0, (frame - 1) * 24, 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                        continue;
                     }
                  }
               }

               if ((tileAt(col, row) & 16) == 16) {
                  // Flag 16 sets viewHeight and viewWidth and draws the tile at originX plus
                  // itemOffset() instead of at its column position.
                  viewHeight = Constants.tileSize() * col - Math2.originX() - GameStateGuards.padding();
                  viewWidth = (Constants.tileSize() - 2) * drawH() / Constants.tileSize() + GameStateGuards.padding();
                  Image sheet = tileSheet();
                  byte tileSize = Constants.tileSize();
                  int offset = itemOffset();
                  drawSprite(painter, sheet, 0, tile * tileSize, 24, 24, 0, Math2.originX() + offset, row * Constants.tileSize(), 0);
               } else if ((tileAt(col, row) & 512) == 512) {
                  // Marked tiles are drawn shifted down by one pixel, with their top row kept in place.
                  if (tile != -1) {
                     drawSprite(painter, tileSheet(), 0, tile * Constants.tileSize(), 24, 1, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
                     drawSprite(painter, tileSheet(), 0, tile * Constants.tileSize(), 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize() + 1, 0);
                  }
               } else if (tile != -1) {
                  drawSprite(painter, tileSheet(), 0, tile * Constants.tileSize(), 24, 24, 0, col * Constants.tileSize(), row * Constants.tileSize(), 0);
               }
            }
         }
      }

   }

   /**
    * Turns a pixel position into a tile index by integer division: with 24-pixel tiles and a width
    * of 40, (50, 30) is row 1, column 2, index 42. It returns true only when every bit of mask is
    * set. If the lookup throws, for example on an index past the end of the array, it returns
    * false.
    */
   public static final boolean hasFlag(int x, int y, int mask) {
      boolean result = false;

      int flags;
      try {
         flags = Accessors.tileFlags()[y / Constants.tileSize() * StringTable.mapWidth() + x / Constants.tileSize()];
      } catch (Exception e) {
         return result;
      }

      boolean matched;
      if ((flags & mask) == mask) {
         matched = true;
      } else {
         matched = false;
      }

      return matched;
   }

   /**
    * Converts row to a pixel y and returns the spot itself if it is flagged 2. Otherwise it scans
    * five tile rows from y downward, and in each row five columns from x-48 to x+48, taking the
    * first match. Candidates must lie above pixelHeight() and more than 24 pixels inside both side
    * edges. On success it writes x to out[0] and y to out[1], so out needs at least two slots. On
    * failure out is left unchanged.
    */
   public static boolean findFreeTile(int x, int row, int[] out) {
      int y = ConfigAccessor.rowToPixel(row);
      if (Accessors.isFlagged(x, y, 2)) {
         out[0] = x;
         out[1] = y;
         return true;
      } else {
         // Search a 5x5 block of tiles around and below the requested spot.
         for(int step = 0; step < 5; ++step) {
            int candidateY = y + step * 24;

            for(int column = 0; column < 5; ++column) {
               int candidateX = x - 48 + column * 24;
               if (candidateY < GameStateGuards.pixelHeight() && candidateX > 24 && candidateX < ConfigAccessor.pixelWidth() - 24 && Accessors.isFlagged(candidateX, candidateY, 2)) {
                  out[0] = candidateX;
                  out[1] = candidateY;
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Rounds down to a tile boundary for non-negative values, for example 50 becomes 48. Division
    * truncates toward zero, so -5 becomes 0.
    */
   public static final int snapToTile(int value) {
      return value / Constants.tileSize() * Constants.tileSize();
   }

   /**
    * Each axis is updated only when its current and target positions differ. Subtraction binds
    * tighter than the shift, so target 10 and current 7 give a remainder of 12. The whole-tile
    * step is frameLen() shifted right by 4 and the fine part is its low four bits: 37 gives a step
    * of 2 and a fine part of 5.
    */
   public static void updateCamera() {
      // The camera only moves when the map is at least as large as the screen.
      if (StringTable.mapWidth() * Constants.tileScale() >= Math2.screenWidth() || Math2.mapHeight() * Constants.tileScale() >= Math2.screenHeight()) {
         if (cameraCurrentX() != cameraTargetX()) {
            cameraRemainderX = cameraTargetX() - cameraCurrentX() << 2;
            cameraFineX = frameLen() + stepX();
            cameraTileX = cameraCurrentX() + (frameLen() >> 4);
            cameraFineX = frameLen() & 15;
         }

         if (cameraCurrentY() != cameraTargetY()) {
            cameraRemainderY = cameraTargetY() - cameraCurrentY() << 2;
            cameraFineY = frameLenY() + stepY();
            cameraTileY = cameraCurrentY() + (frameLenY() >> 4);
            cameraFineY = frameLenY() & 15;
         }
      }

   }

   /**
    * Sets bit 512 at the tile under the pixel, which is the same bit value that makes drawMap draw
    * a cell one pixel lower. Unlike hasFlag it catches nothing, so the pixel must map to an index
    * inside the flags array.
    */
   public static final void markTile(int x, int y) {
      Accessors.tileFlags()[y / Constants.tileSize() * StringTable.mapWidth() + x / Constants.tileSize()] |= 512;
   }
}
