/*
 * Turns the current level's tile codes into per-cell bit flags and a prerendered backdrop image,
 * then may queue one wave entry chosen by tile type. buildCollisionFlags walks the grid once in
 * row-major order and ORs bits into the shared ConnectionFactory.flags() array according to each
 * cell's code and the given tile set. It also stores codeOffset and the map extents indexC and
 * indexD in static fields. It then draws every non-empty tile into backdropImage from a vertical
 * sprite strip. Any exception on that path is caught, written out through a scrambled table and
 * reported, and then the game loop flag is cleared and the midlet is relaunched.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.GameMidlet;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

/**
 * Holds only static fields and a static method, so all state here is shared by every caller.
 */
public final class AppEngine {

  /**
   * Set during the scan from the code of a matching cell: the code minus 1 for most listed codes,
   * but the code itself for 109 and 110 in tile set 3, so 22 gives 21 and 110 gives 110. When
   * several cells match, the last one in scan order wins; when none match, it keeps its previous
   * value.
   */
  private static int codeOffset;

  /**
   * Map width as columns times cellSize, recomputed at the start of every call before the scan, so
   * it is updated even when the scan later fails.
   */
  public static int indexC;

  /**
   * Map height as rows times cellSize, set alongside indexC before any flag work.
   */
  public static int indexD;

  /**
   * Prerendered image of the whole tile map, replaced by a new image each time the drawing step is
   * reached; its size is in scaled pixels.
   */
  public static Image backdropImage;

  /**
   * tileSet selects which code lists apply. A value other than 1 to 4 matches no list, so only the
   * table lookup can add bit 2, and the backdrop is still drawn. Bits are only added with OR;
   * nothing in this method clears a cell's flags.
   */
  public static void buildCollisionFlags(int tileSet) {
    // Holds the caught exception so the report can run after the try block.
    Exception err;

    indexD = Platform.rows() * Levels.cellSize();
    indexC = StringHelper.columns() * Levels.cellSize();

    try {
      // Cells are indexed row-major, i = column + row * columns, the same layout the drawing loop
      // reads. Every check below is tested on each cell, so one code can collect several bits: in
      // tile set 2, code 127 gets 2, 4, 8, 4096 and 8192, which totals 12302.
      for (int i = 0; i < StringHelper.columns() * Platform.rows(); i++) {
        // The lookup is skipped when there is no table. A key that is found marks the cell with
        // bit 2 whatever its tile set or code.
        if (StringHelper.table() != null) {
          if (StringHelper.lookup(StringHelper.table(), ConnectionFactory.keyFor(i)) != null) {
            ConnectionFactory.flags()[i] |= 2;
          }
        }
        // Tile set 4 is handled here and in the next four checks; it never sets codeOffset.
        if (tileSet == 4 && (Platform.tileCodes()[i] == 1 || Platform.tileCodes()[i] == 2 || Platform.tileCodes()[i] == 3 || Platform.tileCodes()[i] == 4 || Platform.tileCodes()[i] == 5 || Platform.tileCodes()[i] == 6 || Platform.tileCodes()[i] == 9 || Platform.tileCodes()[i] == 10 || Platform.tileCodes()[i] == 79 || Platform.tileCodes()[i] == 80 || Platform.tileCodes()[i] == 13 || Platform.tileCodes()[i] == 14 || Platform.tileCodes()[i] == 43 || Platform.tileCodes()[i] == 44 || Platform.tileCodes()[i] == 45 || Platform.tileCodes()[i] == 50)) {
          ConnectionFactory.flags()[i] |= 2;
        }
        if (tileSet == 4 && (Platform.tileCodes()[i] == 9 || Platform.tileCodes()[i] == 11)) {
          ConnectionFactory.flags()[i] |= 4;
        }
        if (tileSet == 4 && (Platform.tileCodes()[i] == 10 || Platform.tileCodes()[i] == 12)) {
          ConnectionFactory.flags()[i] |= 8;
        }
        if (tileSet == 4 && (Platform.tileCodes()[i] == 13 || Platform.tileCodes()[i] == 14)) {
          ConnectionFactory.flags()[i] |= 1024;
        }
        if (tileSet == 4 && (Platform.tileCodes()[i] == 76 || Platform.tileCodes()[i] == 77 || Platform.tileCodes()[i] == 78)) {
          ConnectionFactory.flags()[i] |= 64;
          // Code 78 gets 4096 on top of 64, unlike 76 and 77.
          if (Platform.tileCodes()[i] == 78) {
            ConnectionFactory.flags()[i] |= 4096;
          }
        }
        // In tile set 1, only code 22 sets codeOffset, to 21.
        if (tileSet == 1 && Platform.tileCodes()[i] == 22) {
          codeOffset = Platform.tileCodes()[i] - 1;
        }
        // In tile set 1, code 61 appears in this list and in the 4096, 4 and 8 lists, so it ends
        // at 2 + 4 + 8 + 4096 = 4110.
        if (tileSet == 1 && (Platform.tileCodes()[i] == 1 || Platform.tileCodes()[i] == 2 || Platform.tileCodes()[i] == 3 || Platform.tileCodes()[i] == 4 || Platform.tileCodes()[i] == 5 || Platform.tileCodes()[i] == 6 || Platform.tileCodes()[i] == 7 || Platform.tileCodes()[i] == 36 || Platform.tileCodes()[i] == 37 || Platform.tileCodes()[i] == 54 || Platform.tileCodes()[i] == 91 || Platform.tileCodes()[i] == 92 || Platform.tileCodes()[i] == 93 || Platform.tileCodes()[i] == 94 || Platform.tileCodes()[i] == 73 || Platform.tileCodes()[i] == 74 || Platform.tileCodes()[i] == 97 || Platform.tileCodes()[i] == 98 || Platform.tileCodes()[i] == 116 || Platform.tileCodes()[i] == 117 || Platform.tileCodes()[i] == 118 || Platform.tileCodes()[i] == 120 || Platform.tileCodes()[i] == 61)) {
          ConnectionFactory.flags()[i] |= 2;
        }
        if (tileSet == 1 && (Platform.tileCodes()[i] == 2 || Platform.tileCodes()[i] == 3 || Platform.tileCodes()[i] == 4 || Platform.tileCodes()[i] == 5 || Platform.tileCodes()[i] == 6 || Platform.tileCodes()[i] == 20 || Platform.tileCodes()[i] == 21 || Platform.tileCodes()[i] == 22 || Platform.tileCodes()[i] == 23 || Platform.tileCodes()[i] == 36 || Platform.tileCodes()[i] == 37 || Platform.tileCodes()[i] == 38 || Platform.tileCodes()[i] == 39 || Platform.tileCodes()[i] == 61)) {
          ConnectionFactory.flags()[i] |= 4096;
        }
        if (tileSet == 1 && (Platform.tileCodes()[i] == 8 || Platform.tileCodes()[i] == 9 || Platform.tileCodes()[i] == 10 || Platform.tileCodes()[i] == 12 || Platform.tileCodes()[i] == 13 || Platform.tileCodes()[i] == 14 || Platform.tileCodes()[i] == 30)) {
          ConnectionFactory.flags()[i] |= 16;
        }
        if (tileSet == 1 && Platform.tileCodes()[i] == 17) {
          ConnectionFactory.flags()[i] |= 32;
        }
        if (tileSet == 1 && Platform.tileCodes()[i] == 18) {
          ConnectionFactory.flags()[i] |= 128;
        }
        if (tileSet == 1 && (Platform.tileCodes()[i] == 37 || Platform.tileCodes()[i] == 38 || Platform.tileCodes()[i] == 61)) {
          ConnectionFactory.flags()[i] |= 4;
        }
        if (tileSet == 1 && (Platform.tileCodes()[i] == 36 || Platform.tileCodes()[i] == 39 || Platform.tileCodes()[i] == 61)) {
          ConnectionFactory.flags()[i] |= 8;
        }
        if (tileSet == 1 && Platform.tileCodes()[i] == 19) {
          // The scan runs in increasing i, so the cell one row up, at i - columns, has already
          // received all its bits in this pass before it is read here.
          ConnectionFactory.flags()[i] |= 64;
          // Inherit the flag from the tile one row above
          if ((ConnectionFactory.flags()[i - StringHelper.columns()] & 4096) == 4096) {
            ConnectionFactory.flags()[i] |= 4096;
          }
        }
        if (tileSet == 1 && Platform.tileCodes()[i] == 35) {
          ConnectionFactory.flags()[i] |= 2048;
        }
        if (tileSet == 1 && Platform.tileCodes()[i] == 7) {
          ConnectionFactory.flags()[i] |= 1024;
        }
        if (tileSet == 1 && (Platform.tileCodes()[i] == 32 || Platform.tileCodes()[i] == 33 || Platform.tileCodes()[i] == 34)) {
          ConnectionFactory.flags()[i] |= 256;
        }
        // Tile set 2 has three codes that set codeOffset; a later matching cell overwrites an
        // earlier one.
        if (tileSet == 2 && (Platform.tileCodes()[i] == 22 || Platform.tileCodes()[i] == 103 || Platform.tileCodes()[i] == 111)) {
          codeOffset = Platform.tileCodes()[i] - 1;
        }
        if (tileSet == 2 && (Platform.tileCodes()[i] == 1 || Platform.tileCodes()[i] == 2 || Platform.tileCodes()[i] == 3 || Platform.tileCodes()[i] == 4 || Platform.tileCodes()[i] == 5 || Platform.tileCodes()[i] == 6 || Platform.tileCodes()[i] == 7 || Platform.tileCodes()[i] == 36 || Platform.tileCodes()[i] == 37 || Platform.tileCodes()[i] == 54 || Platform.tileCodes()[i] == 61 || Platform.tileCodes()[i] == 73 || Platform.tileCodes()[i] == 76 || Platform.tileCodes()[i] == 77 || Platform.tileCodes()[i] == 78 || Platform.tileCodes()[i] == 79 || Platform.tileCodes()[i] == 82 || Platform.tileCodes()[i] == 83 || Platform.tileCodes()[i] == 98 || Platform.tileCodes()[i] == 99 || Platform.tileCodes()[i] == 100 || Platform.tileCodes()[i] == 102 || Platform.tileCodes()[i] == 103 || Platform.tileCodes()[i] == 108 || Platform.tileCodes()[i] == 109 || Platform.tileCodes()[i] == 110 || Platform.tileCodes()[i] == 112 || Platform.tileCodes()[i] == 113 || Platform.tileCodes()[i] == 116 || Platform.tileCodes()[i] == 117 || Platform.tileCodes()[i] == 125 || Platform.tileCodes()[i] == 126 || Platform.tileCodes()[i] == 127 || Platform.tileCodes()[i] == 129 || Platform.tileCodes()[i] == 130)) {
          ConnectionFactory.flags()[i] |= 2;
        }
        if (tileSet == 2 && (Platform.tileCodes()[i] == 1 || Platform.tileCodes()[i] == 3 || Platform.tileCodes()[i] == 4 || Platform.tileCodes()[i] == 5 || Platform.tileCodes()[i] == 6 || Platform.tileCodes()[i] == 20 || Platform.tileCodes()[i] == 21 || Platform.tileCodes()[i] == 22 || Platform.tileCodes()[i] == 23 || Platform.tileCodes()[i] == 36 || Platform.tileCodes()[i] == 37 || Platform.tileCodes()[i] == 38 || Platform.tileCodes()[i] == 39 || Platform.tileCodes()[i] == 55 || Platform.tileCodes()[i] == 109 || Platform.tileCodes()[i] == 111 || Platform.tileCodes()[i] == 112 || Platform.tileCodes()[i] == 113 || Platform.tileCodes()[i] == 114 || Platform.tileCodes()[i] == 115 || Platform.tileCodes()[i] == 116 || Platform.tileCodes()[i] == 127 || Platform.tileCodes()[i] == 129 || Platform.tileCodes()[i] == 130)) {
          ConnectionFactory.flags()[i] |= 4096;
        }
        if (tileSet == 2 && (Platform.tileCodes()[i] == 8 || Platform.tileCodes()[i] == 9 || Platform.tileCodes()[i] == 10 || Platform.tileCodes()[i] == 12 || Platform.tileCodes()[i] == 13 || Platform.tileCodes()[i] == 14 || Platform.tileCodes()[i] == 30 || Platform.tileCodes()[i] == 135)) {
          ConnectionFactory.flags()[i] |= 16;
        }
        if (tileSet == 2 && Platform.tileCodes()[i] == 17) {
          ConnectionFactory.flags()[i] |= 32;
        }
        if (tileSet == 2 && Platform.tileCodes()[i] == 18) {
          ConnectionFactory.flags()[i] |= 128;
        }
        if (tileSet == 2 && (Platform.tileCodes()[i] == 38 || Platform.tileCodes()[i] == 37 || Platform.tileCodes()[i] == 61 || Platform.tileCodes()[i] == 127 || Platform.tileCodes()[i] == 130 || Platform.tileCodes()[i] == 131)) {
          ConnectionFactory.flags()[i] |= 4;
        }
        if (tileSet == 2 && (Platform.tileCodes()[i] == 36 || Platform.tileCodes()[i] == 61 || Platform.tileCodes()[i] == 39 || Platform.tileCodes()[i] == 127 || Platform.tileCodes()[i] == 129 || Platform.tileCodes()[i] == 132)) {
          ConnectionFactory.flags()[i] |= 8;
        }
        if (tileSet == 2 && Platform.tileCodes()[i] == 19) {
          ConnectionFactory.flags()[i] |= 64;
          // Uses the same upward read as tile set 1 and depends on the cell above having been
          // processed earlier in the scan.
          if ((ConnectionFactory.flags()[i - StringHelper.columns()] & 4096) == 4096) {
            ConnectionFactory.flags()[i] |= 4096;
          }
        }
        // In tile set 2, code 134 is treated like code 19: bit 64, plus 4096 copied from the cell
        // above.
        if (tileSet == 2 && Platform.tileCodes()[i] == 134) {
          ConnectionFactory.flags()[i] |= 64;
          if ((ConnectionFactory.flags()[i - StringHelper.columns()] & 4096) == 4096) {
            ConnectionFactory.flags()[i] |= 4096;
          }
        }
        if (tileSet == 2 && Platform.tileCodes()[i] == 35) {
          ConnectionFactory.flags()[i] |= 2048;
        }
        if (tileSet == 2 && Platform.tileCodes()[i] == 7) {
          ConnectionFactory.flags()[i] |= 1024;
        }
        if (tileSet == 2 && (Platform.tileCodes()[i] == 32 || Platform.tileCodes()[i] == 33 || Platform.tileCodes()[i] == 34)) {
          ConnectionFactory.flags()[i] |= 256;
        }
        if (tileSet == 2 && (Platform.tileCodes()[i] == 61 || Platform.tileCodes()[i] == 127)) {
          ConnectionFactory.flags()[i] |= 8192;
        }
        // For these tile set 3 codes codeOffset is the code minus 1, for example 51 gives 50.
        if (tileSet == 3 && (Platform.tileCodes()[i] == 12 || Platform.tileCodes()[i] == 51 || Platform.tileCodes()[i] == 88 || Platform.tileCodes()[i] == 116 || Platform.tileCodes()[i] == 128)) {
          codeOffset = Platform.tileCodes()[i] - 1;
        }
        // Codes 109 and 110 store the code itself, not the code minus 1.
        if (tileSet == 3 && (Platform.tileCodes()[i] == 109 || Platform.tileCodes()[i] == 110)) {
          codeOffset = Platform.tileCodes()[i];
        }
        // In tile set 3, code 51 also lands in the 4, 8 and 8192 lists, giving 2 + 4 + 8 + 8192 =
        // 8206.
        if (tileSet == 3 && (Platform.tileCodes()[i] == 1 || Platform.tileCodes()[i] == 2 || Platform.tileCodes()[i] == 3 || Platform.tileCodes()[i] == 4 || Platform.tileCodes()[i] == 5 || Platform.tileCodes()[i] == 6 || Platform.tileCodes()[i] == 7 || Platform.tileCodes()[i] == 11 || Platform.tileCodes()[i] == 14 || Platform.tileCodes()[i] == 17 || Platform.tileCodes()[i] == 43 || Platform.tileCodes()[i] == 51 || Platform.tileCodes()[i] == 63 || Platform.tileCodes()[i] == 65 || Platform.tileCodes()[i] == 67 || Platform.tileCodes()[i] == 68 || Platform.tileCodes()[i] == 71 || Platform.tileCodes()[i] == 72 || Platform.tileCodes()[i] == 83 || Platform.tileCodes()[i] == 84 || Platform.tileCodes()[i] == 85 || Platform.tileCodes()[i] == 87 || Platform.tileCodes()[i] == 91 || Platform.tileCodes()[i] == 94 || Platform.tileCodes()[i] == 97 || Platform.tileCodes()[i] == 98 || Platform.tileCodes()[i] == 106 || Platform.tileCodes()[i] == 107 || Platform.tileCodes()[i] == 111 || Platform.tileCodes()[i] == 113 || Platform.tileCodes()[i] == 117 || Platform.tileCodes()[i] == 118 || Platform.tileCodes()[i] == 119 || Platform.tileCodes()[i] == 125 || Platform.tileCodes()[i] == 126 || Platform.tileCodes()[i] == 129 || Platform.tileCodes()[i] == 130 || Platform.tileCodes()[i] == 131 || Platform.tileCodes()[i] == 133 || Platform.tileCodes()[i] == 136 || Platform.tileCodes()[i] == 138 || Platform.tileCodes()[i] == 139 || Platform.tileCodes()[i] == 142)) {
          ConnectionFactory.flags()[i] |= 2;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 124 || Platform.tileCodes()[i] == 116 || Platform.tileCodes()[i] == 123 || Platform.tileCodes()[i] == 44 || Platform.tileCodes()[i] == 12 || Platform.tileCodes()[i] == 15 || Platform.tileCodes()[i] == 16 || Platform.tileCodes()[i] == 45 || Platform.tileCodes()[i] == 10 || Platform.tileCodes()[i] == 9)) {
          ConnectionFactory.flags()[i] |= 4096;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 23)) {
          ConnectionFactory.flags()[i] |= 32;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 24)) {
          ConnectionFactory.flags()[i] |= 128;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 6 || Platform.tileCodes()[i] == 15 || Platform.tileCodes()[i] == 51 || Platform.tileCodes()[i] == 95 || Platform.tileCodes()[i] == 97 || Platform.tileCodes()[i] == 106 || Platform.tileCodes()[i] == 111 || Platform.tileCodes()[i] == 123 || Platform.tileCodes()[i] == 125 || Platform.tileCodes()[i] == 138 || Platform.tileCodes()[i] == 140)) {
          ConnectionFactory.flags()[i] |= 4;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 7 || Platform.tileCodes()[i] == 16 || Platform.tileCodes()[i] == 51 || Platform.tileCodes()[i] == 96 || Platform.tileCodes()[i] == 98 || Platform.tileCodes()[i] == 107 || Platform.tileCodes()[i] == 111 || Platform.tileCodes()[i] == 124 || Platform.tileCodes()[i] == 126 || Platform.tileCodes()[i] == 139 || Platform.tileCodes()[i] == 141)) {
          ConnectionFactory.flags()[i] |= 8;
        }
        // In tile set 3, code 25 plays the role that 19 plays in sets 1 and 2, including the read
        // of the cell one row up.
        if (tileSet == 3 && (Platform.tileCodes()[i] == 25)) {
          ConnectionFactory.flags()[i] |= 64;
          if ((ConnectionFactory.flags()[i - StringHelper.columns()] & 4096) == 4096) {
            ConnectionFactory.flags()[i] |= 4096;
          }
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 34)) {
          ConnectionFactory.flags()[i] |= 2048;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 17)) {
          ConnectionFactory.flags()[i] |= 1024;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 33 || Platform.tileCodes()[i] == 103 || Platform.tileCodes()[i] == 104 || Platform.tileCodes()[i] == 105 || Platform.tileCodes()[i] == 26 || Platform.tileCodes()[i] == 33)) {
          ConnectionFactory.flags()[i] |= 256;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 51 || Platform.tileCodes()[i] == 111 || Platform.tileCodes()[i] == 68)) {
          ConnectionFactory.flags()[i] |= 8192;
        }
        // Bits 16384 through 524288 are set only for tile set 3.
        if (tileSet == 3 && (Platform.tileCodes()[i] == 82 || Platform.tileCodes()[i] == 110 || Platform.tileCodes()[i] == 143)) {
          ConnectionFactory.flags()[i] |= 16384;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 113)) {
          ConnectionFactory.flags()[i] |= 65536;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 142)) {
          ConnectionFactory.flags()[i] |= 32768;
        }
        if (tileSet == 3 && (Platform.tileCodes()[i] == 40 || Platform.tileCodes()[i] == 41)) {
          ConnectionFactory.flags()[i] |= 131072;
        }
        // Code 110 also received 16384 above, so it ends with both 16384 and 262144.
        if (tileSet == 3 && (Platform.tileCodes()[i] == 110)) {
          ConnectionFactory.flags()[i] |= 262144;
        }
        // Code 143 likewise ends with both 16384 and 524288.
        if (tileSet == 3 && (Platform.tileCodes()[i] == 143)) {
          ConnectionFactory.flags()[i] |= 524288;
        }
      }

      int tile;
      // Each side is the unscaled map size times scale. For example, 20 columns of 16-pixel tiles
      // at scale 2 make an image 640 pixels wide.
      backdropImage = createBackdrop(StringHelper.columns() * Levels.tileSize() * ConstantAccessor.scale(), Platform.rows() * Levels.tileSize() * ConstantAccessor.scale());
      // Drawing goes to the backdrop image. The area filled below uses the unscaled size,
      // columns * tileSize by rows * tileSize.
      Graphics3 gg = new Graphics3(getGraphics(backdropImage));
      ErrorHandler.prepare(gg, 0);
      // Fills the whole map area before any tile is drawn, so cells with code 0 keep this fill.
      ResourceStrings.fillArea(gg, 0, 0, StringHelper.columns() * Levels.tileSize(), Platform.rows() * Levels.tileSize());

      // The two loops visit every cell once, each at its own column and row position, so the
      // column-outer order does not change which tiles end up in the image.
      for (int column = 0; column < StringHelper.columns(); column++) {
        for (int row = 0; row < Platform.rows(); row++) {
          // Code 0 marks an empty cell and becomes -1, which is skipped. Any other code minus 1
          // picks a frame in the vertically stacked strip: code 5 with 16-pixel tiles is read from
          // y = 4 * 16 = 64.
          tile = Platform.tileCodes()[column + row * StringHelper.columns()] - 1;
          if (tile != -1) {
            drawTile(gg, spriteImage(), 0, tile * Levels.tileSize(), Levels.tileSize(), Levels.tileSize(), 0, column * Levels.tileSize(), row * Levels.tileSize(), 0);
          }
        }
      }

      // Wave entries are queued only when ErrorHandler.isClear() is false.
      if (!ErrorHandler.isClear()) {
        // Covers tile types up to 4, 16 to 18, 22, 24 to 27, 33, 34, 38, 57, 58, 60, 68, 70 to 75
        // and 81. This set and the next share no value, so a call adds at most one entry.
        if (ConstantAccessor.tileType() == 0 || ConstantAccessor.tileType() <= 4 || ConstantAccessor.tileType() >= 16 && ConstantAccessor.tileType() <= 18 || ConstantAccessor.tileType() >= 24 && ConstantAccessor.tileType() <= 27 || ConstantAccessor.tileType() == 22 || ConstantAccessor.tileType() == 33 || ConstantAccessor.tileType() == 34 || ConstantAccessor.tileType() == 38 || ConstantAccessor.tileType() == 57 || ConstantAccessor.tileType() == 58 || ConstantAccessor.tileType() == 60 || ConstantAccessor.tileType() == 68 || ConstantAccessor.tileType() >= 70 && ConstantAccessor.tileType() <= 75 || ConstantAccessor.tileType() == 81) {
          ErrorHandler.addEntry(ErrorHandler.entries(), new Wave((byte) 1, 10));
        }
        if (ConstantAccessor.tileType() >= 39 && ConstantAccessor.tileType() <= 44 || ConstantAccessor.tileType() >= 46 && ConstantAccessor.tileType() <= 48 || ConstantAccessor.tileType() == 56 || ConstantAccessor.tileType() >= 62 && ConstantAccessor.tileType() <= 65) {
          // Covers tile types 39 to 44, 46 to 48, 56 and 62 to 65, with a second argument drawn
          // from randomRange(150, 200) on each call.
          ErrorHandler.addEntry(ErrorHandler.entries(), new Wave((byte) 3, ConstantAccessor.randomRange(150, 200)));
        }
      }
      // Returning here keeps the success path from falling into the failure handling below.
      return;
    } catch (Exception e) {
      // Any exception from the scan, the drawing or the wave queueing lands here. The method does
      // not rethrow, so callers see a normal return followed by the relaunch.
      err = e;
    }

    // Report the failure and restart the midlet
    PrintStream stream = ConnectionFactory.stream();
    // The short table is passed through scrambleTable with three keys. Each key is a constant
    // XOR-ed with mixKey of a different seed, and the result goes to the stream before the
    // exception itself is reported.
    short[] table = shortTable();
    int keyPart = mixKey(StringHelper.keySeed());
    Levels.writeTable(stream, scrambleTable(table, 0xdcdd ^ mixKey(Platform.seedKey()), 0x1ab2ed ^ mixKey(ErrorHandler.seed()), 0x1abef2 ^ keyPart));

    // The exception is reported only after the scrambled table has been written.
    ErrorHandler.report(err);

    // The midlet reference is taken first, then the running flag is cleared and the handler
    // flushed, and only then is that reference passed to relaunch.
    GameMidlet midlet = Platform.midlet();
    GameCanvas2.running = false;
    ErrorHandler.flush();
    relaunch(midlet);
  }
}
