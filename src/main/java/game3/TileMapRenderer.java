/*
 * Scans every cell of the map grid once, ORing flag bits into ConnectionFactory's flag array
 * according to each cell's tile code, with a separate code table for each map type 1 to 4. It then
 * draws every non-empty tile into a newly created off-screen image and may add one Swarm to the
 * Accessors list, chosen from StringPool's tile code. The grid is row-major, so cell (col, row)
 * sits at index row * columns + col in both the tile and flag arrays. Bits are only ever added, so
 * flags set before the call remain. Any exception inside the try block prints a message and stack
 * trace, clears GameState.running and shuts the midlet down.
 */
package game3;

import game.main3.Accessors;
import game.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.GameMidlet;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

public final class TileMapRenderer {

    /**
     * Holds the last value assigned during the scan, so when several cells match, the one with the
     * highest index wins. It is usually the matching tile code minus one, but the code itself for
     * 109 and 110 in map type 3. Nothing in this file reads it.
     */
    private static int animFrame;

    /**
     * Set at the start of each build to columns times scale, for example 20 columns at scale 3
     * gives 60.
     */
    public static int bufferHeight;

    /**
     * Set at the start of each build to rows times scale, for example 10 rows at scale 3 gives 30.
     */
    public static int cursorIndex;

    /**
     * Replaced on every successful build with an image of columns * tileWidth * zoom by rows *
     * tileWidth * zoom pixels.
     */
    public static Image mapImage;

    /**
     * mapType selects the code table. Any value other than 1 to 4 still gets the source-entry
     * check for bit 2, and the drawing and swarm steps still run.
     */
    public static void buildTileFlags(int mapType) {
        // Both sizes are computed before the try block, so a failure in these getters propagates
        // to the caller instead of reaching the shutdown path below.
        cursorIndex = ArrayUtil.getRows() * ValueLookup.getScale();
        bufferHeight = FieldReader.getColumns() * ValueLookup.getScale();

        try {
            // Derive the per-cell flag bits from the tile codes of the given map type.
            for (int i = 0; i < FieldReader.getColumns() * ArrayUtil.getRows(); i++) {
                // Sets bit 2 whenever a source is present and findEntry returns non-null for this
                // cell's key, whatever the map type. A null source skips the lookup entirely.
                if (!(FieldReader.getSource() == null || FieldReader.findEntry(FieldReader.getSource(), ConnectionFactory.keyAt(i)) == null)) {
                    ConnectionFactory.getFlags()[i] |= 2;
                }
                // Map type 4 uses the smallest table, setting only bits 2, 4, 8, 1024, 64 and
                // 4096.
                if (mapType == 4) {
                    // Every check below is an independent if, so one code can collect several
                    // bits. For example, tile 9 gets 2 here and 4 on the next check, giving 6.
                    if (ArrayUtil.getTiles()[i] == ((byte) 1) || ArrayUtil.getTiles()[i] == ((byte) 2) || ArrayUtil.getTiles()[i] == ((byte) 3) || ArrayUtil.getTiles()[i] == ((byte) 4) || ArrayUtil.getTiles()[i] == ((byte) 5) || ArrayUtil.getTiles()[i] == ((byte) 6) || ArrayUtil.getTiles()[i] == ((byte) 9) || ArrayUtil.getTiles()[i] == ((byte) 10) || ArrayUtil.getTiles()[i] == ((byte) 79) || ArrayUtil.getTiles()[i] == ((byte) 80) || ArrayUtil.getTiles()[i] == ((byte) 13) || ArrayUtil.getTiles()[i] == ((byte) 14) || ArrayUtil.getTiles()[i] == ((byte) 43) || ArrayUtil.getTiles()[i] == ((byte) 44) || ArrayUtil.getTiles()[i] == ((byte) 45) || ArrayUtil.getTiles()[i] == ((byte) 50)) {
                        ConnectionFactory.getFlags()[i] |= 2;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 9) || ArrayUtil.getTiles()[i] == ((byte) 11)) {
                        ConnectionFactory.getFlags()[i] |= 4;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 10) || ArrayUtil.getTiles()[i] == ((byte) 12)) {
                        ConnectionFactory.getFlags()[i] |= 8;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 13) || ArrayUtil.getTiles()[i] == ((byte) 14)) {
                        ConnectionFactory.getFlags()[i] |= 1024;
                    }
                    // Tile 78 takes both bits, so its cell ends with 64 | 4096 = 4160, while 76
                    // and 77 get only 64.
                    if (ArrayUtil.getTiles()[i] == ((byte) 76) || ArrayUtil.getTiles()[i] == ((byte) 77) || ArrayUtil.getTiles()[i] == ((byte) 78)) {
                        ConnectionFactory.getFlags()[i] |= 64;
                        if (ArrayUtil.getTiles()[i] == ((byte) 78)) {
                            ConnectionFactory.getFlags()[i] |= 4096;
                        }
                    }
                }
                // Map type 1 adds bits 16, 32, 128, 2048 and 256, and it can also set animFrame.
                if (mapType == 1) {
                    if (ArrayUtil.getTiles()[i] == ((byte) 22)) {
                        // Only code 22 updates animFrame here, storing 21.
                        animFrame = ArrayUtil.getTiles()[i] - 1;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 1) || ArrayUtil.getTiles()[i] == ((byte) 2) || ArrayUtil.getTiles()[i] == ((byte) 3) || ArrayUtil.getTiles()[i] == ((byte) 4) || ArrayUtil.getTiles()[i] == ((byte) 5) || ArrayUtil.getTiles()[i] == ((byte) 6) || ArrayUtil.getTiles()[i] == ((byte) 7) || ArrayUtil.getTiles()[i] == ((byte) 36) || ArrayUtil.getTiles()[i] == ((byte) 37) || ArrayUtil.getTiles()[i] == ((byte) 54) || ArrayUtil.getTiles()[i] == ((byte) 91) || ArrayUtil.getTiles()[i] == ((byte) 92) || ArrayUtil.getTiles()[i] == ((byte) 93) || ArrayUtil.getTiles()[i] == ((byte) 94) || ArrayUtil.getTiles()[i] == ((byte) 73) || ArrayUtil.getTiles()[i] == ((byte) 74) || ArrayUtil.getTiles()[i] == ((byte) 97) || ArrayUtil.getTiles()[i] == ((byte) 98) || ArrayUtil.getTiles()[i] == ((byte) 116) || ArrayUtil.getTiles()[i] == ((byte) 117) || ArrayUtil.getTiles()[i] == ((byte) 118) || ArrayUtil.getTiles()[i] == ((byte) 120) || ArrayUtil.getTiles()[i] == ((byte) 61)) {
                        ConnectionFactory.getFlags()[i] |= 2;
                    }
                    // Tile 61 appears in the bit 2, 4096, 4 and 8 lists, so its cell ends with 2 |
                    // 4 | 8 | 4096 = 4110.
                    if (ArrayUtil.getTiles()[i] == ((byte) 2) || ArrayUtil.getTiles()[i] == ((byte) 3) || ArrayUtil.getTiles()[i] == ((byte) 4) || ArrayUtil.getTiles()[i] == ((byte) 5) || ArrayUtil.getTiles()[i] == ((byte) 6) || ArrayUtil.getTiles()[i] == ((byte) 20) || ArrayUtil.getTiles()[i] == ((byte) 21) || ArrayUtil.getTiles()[i] == ((byte) 22) || ArrayUtil.getTiles()[i] == ((byte) 23) || ArrayUtil.getTiles()[i] == ((byte) 36) || ArrayUtil.getTiles()[i] == ((byte) 37) || ArrayUtil.getTiles()[i] == ((byte) 38) || ArrayUtil.getTiles()[i] == ((byte) 39) || ArrayUtil.getTiles()[i] == ((byte) 61)) {
                        ConnectionFactory.getFlags()[i] |= 4096;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 8) || ArrayUtil.getTiles()[i] == ((byte) 9) || ArrayUtil.getTiles()[i] == ((byte) 10) || ArrayUtil.getTiles()[i] == ((byte) 12) || ArrayUtil.getTiles()[i] == ((byte) 13) || ArrayUtil.getTiles()[i] == ((byte) 14) || ArrayUtil.getTiles()[i] == ((byte) 30)) {
                        ConnectionFactory.getFlags()[i] |= 16;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 17)) {
                        ConnectionFactory.getFlags()[i] |= 32;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 18)) {
                        ConnectionFactory.getFlags()[i] |= 128;
                    }
                    // Bit 4 goes to 37, 38 and 61 and bit 8 (next check) to 36, 39 and 61, so 61
                    // is the only code in this table with both.
                    if (ArrayUtil.getTiles()[i] == ((byte) 37) || ArrayUtil.getTiles()[i] == ((byte) 38) || ArrayUtil.getTiles()[i] == ((byte) 61)) {
                        ConnectionFactory.getFlags()[i] |= 4;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 36) || ArrayUtil.getTiles()[i] == ((byte) 39) || ArrayUtil.getTiles()[i] == ((byte) 61)) {
                        ConnectionFactory.getFlags()[i] |= 8;
                    }
                    // Tile 19 always gets 64 and copies bit 4096 from the cell one row up. With 20
                    // columns, cell 45 reads cell 25.
                    if (ArrayUtil.getTiles()[i] == ((byte) 19)) {
                        ConnectionFactory.getFlags()[i] |= 64;
                        // Inherit the 4096 bit from the cell directly above.
                        if ((ConnectionFactory.getFlags()[i - FieldReader.getColumns()] & 4096) == 4096) {
                            ConnectionFactory.getFlags()[i] |= 4096;
                        }
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 35)) {
                        ConnectionFactory.getFlags()[i] |= 2048;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 7)) {
                        ConnectionFactory.getFlags()[i] |= 1024;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 32) || ArrayUtil.getTiles()[i] == ((byte) 33) || ArrayUtil.getTiles()[i] == ((byte) 34)) {
                        ConnectionFactory.getFlags()[i] |= 256;
                    }
                }
                // Map type 2 repeats map type 1's bit assignments with a longer code list. It also
                // sets bit 8192 and treats code 134 like 19.
                if (mapType == 2) {
                    if (ArrayUtil.getTiles()[i] == ((byte) 22) || ArrayUtil.getTiles()[i] == ((byte) 103) || ArrayUtil.getTiles()[i] == ((byte) 111)) {
                        // The last cell coded 22, 103 or 111 decides animFrame. For example, a
                        // final 111 leaves 110.
                        animFrame = ArrayUtil.getTiles()[i] - 1;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 1) || ArrayUtil.getTiles()[i] == ((byte) 2) || ArrayUtil.getTiles()[i] == ((byte) 3) || ArrayUtil.getTiles()[i] == ((byte) 4) || ArrayUtil.getTiles()[i] == ((byte) 5) || ArrayUtil.getTiles()[i] == ((byte) 6) || ArrayUtil.getTiles()[i] == ((byte) 7) || ArrayUtil.getTiles()[i] == ((byte) 36) || ArrayUtil.getTiles()[i] == ((byte) 37) || ArrayUtil.getTiles()[i] == ((byte) 54) || ArrayUtil.getTiles()[i] == ((byte) 61) || ArrayUtil.getTiles()[i] == ((byte) 73) || ArrayUtil.getTiles()[i] == ((byte) 76) || ArrayUtil.getTiles()[i] == ((byte) 77) || ArrayUtil.getTiles()[i] == ((byte) 78) || ArrayUtil.getTiles()[i] == ((byte) 79) || ArrayUtil.getTiles()[i] == ((byte) 82) || ArrayUtil.getTiles()[i] == ((byte) 83) || ArrayUtil.getTiles()[i] == ((byte) 98) || ArrayUtil.getTiles()[i] == ((byte) 99) || ArrayUtil.getTiles()[i] == ((byte) 100) || ArrayUtil.getTiles()[i] == ((byte) 102) || ArrayUtil.getTiles()[i] == ((byte) 103) || ArrayUtil.getTiles()[i] == ((byte) 108) || ArrayUtil.getTiles()[i] == ((byte) 109) || ArrayUtil.getTiles()[i] == ((byte) 110) || ArrayUtil.getTiles()[i] == ((byte) 112) || ArrayUtil.getTiles()[i] == ((byte) 113) || ArrayUtil.getTiles()[i] == ((byte) 116) || ArrayUtil.getTiles()[i] == ((byte) 117) || ArrayUtil.getTiles()[i] == ((byte) 125) || ArrayUtil.getTiles()[i] == ((byte) 126) || ArrayUtil.getTiles()[i] == ((byte) 127) || ArrayUtil.getTiles()[i] == 129 || ArrayUtil.getTiles()[i] == 130) {
                        ConnectionFactory.getFlags()[i] |= 2;
                    }
                    // Unlike map type 1, code 1 gets 4096 here and code 2 does not.
                    if (ArrayUtil.getTiles()[i] == ((byte) 1) || ArrayUtil.getTiles()[i] == ((byte) 3) || ArrayUtil.getTiles()[i] == ((byte) 4) || ArrayUtil.getTiles()[i] == ((byte) 5) || ArrayUtil.getTiles()[i] == ((byte) 6) || ArrayUtil.getTiles()[i] == ((byte) 20) || ArrayUtil.getTiles()[i] == ((byte) 21) || ArrayUtil.getTiles()[i] == ((byte) 22) || ArrayUtil.getTiles()[i] == ((byte) 23) || ArrayUtil.getTiles()[i] == ((byte) 36) || ArrayUtil.getTiles()[i] == ((byte) 37) || ArrayUtil.getTiles()[i] == ((byte) 38) || ArrayUtil.getTiles()[i] == ((byte) 39) || ArrayUtil.getTiles()[i] == ((byte) 55) || ArrayUtil.getTiles()[i] == ((byte) 109) || ArrayUtil.getTiles()[i] == ((byte) 111) || ArrayUtil.getTiles()[i] == ((byte) 112) || ArrayUtil.getTiles()[i] == ((byte) 113) || ArrayUtil.getTiles()[i] == ((byte) 114) || ArrayUtil.getTiles()[i] == ((byte) 115) || ArrayUtil.getTiles()[i] == ((byte) 116) || ArrayUtil.getTiles()[i] == ((byte) 127) || ArrayUtil.getTiles()[i] == 129 || ArrayUtil.getTiles()[i] == 130) {
                        ConnectionFactory.getFlags()[i] |= 4096;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 8) || ArrayUtil.getTiles()[i] == ((byte) 9) || ArrayUtil.getTiles()[i] == ((byte) 10) || ArrayUtil.getTiles()[i] == ((byte) 12) || ArrayUtil.getTiles()[i] == ((byte) 13) || ArrayUtil.getTiles()[i] == ((byte) 14) || ArrayUtil.getTiles()[i] == ((byte) 30) || ArrayUtil.getTiles()[i] == 135) {
                        ConnectionFactory.getFlags()[i] |= 16;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 17)) {
                        ConnectionFactory.getFlags()[i] |= 32;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 18)) {
                        ConnectionFactory.getFlags()[i] |= 128;
                    }
                    // Codes 61 and 127 get both bit 4 and bit 8 (next check) in this table, while
                    // 130/131 are tied to bit 4 and 129/132 to bit 8.
                    if (ArrayUtil.getTiles()[i] == ((byte) 61) || ArrayUtil.getTiles()[i] == ((byte) 37) || ArrayUtil.getTiles()[i] == ((byte) 38) || ArrayUtil.getTiles()[i] == ((byte) 127) || ArrayUtil.getTiles()[i] == 130 || ArrayUtil.getTiles()[i] == 131) {
                        ConnectionFactory.getFlags()[i] |= 4;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 61) || ArrayUtil.getTiles()[i] == ((byte) 36) || ArrayUtil.getTiles()[i] == ((byte) 39) || ArrayUtil.getTiles()[i] == ((byte) 127) || ArrayUtil.getTiles()[i] == 129 || ArrayUtil.getTiles()[i] == 132) {
                        ConnectionFactory.getFlags()[i] |= 8;
                    }
                    // As in map type 1, the 4096 bit comes from the cell exactly one row above,
                    // which the forward scan has already finished.
                    if (ArrayUtil.getTiles()[i] == ((byte) 19)) {
                        ConnectionFactory.getFlags()[i] |= 64;
                        if ((ConnectionFactory.getFlags()[i - FieldReader.getColumns()] & 4096) == 4096) {
                            ConnectionFactory.getFlags()[i] |= 4096;
                        }
                    }
                    // Code 134 follows the same rule as 19: bit 64, plus 4096 when the cell above
                    // has it.
                    if (ArrayUtil.getTiles()[i] == 134) {
                        ConnectionFactory.getFlags()[i] |= 64;
                        if ((ConnectionFactory.getFlags()[i - FieldReader.getColumns()] & 4096) == 4096) {
                            ConnectionFactory.getFlags()[i] |= 4096;
                        }
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 35)) {
                        ConnectionFactory.getFlags()[i] |= 2048;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 7)) {
                        ConnectionFactory.getFlags()[i] |= 1024;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 32) || ArrayUtil.getTiles()[i] == ((byte) 33) || ArrayUtil.getTiles()[i] == ((byte) 34)) {
                        ConnectionFactory.getFlags()[i] |= 256;
                    }
                    // Bit 8192 goes only to codes 61 and 127 in this table.
                    if (ArrayUtil.getTiles()[i] == ((byte) 61) || ArrayUtil.getTiles()[i] == ((byte) 127)) {
                        ConnectionFactory.getFlags()[i] |= 8192;
                    }
                }
                // Map type 3 uses different codes for shared bits (23 for 32, 24 for 128, 25 for
                // the inherited-4096 rule, 34 for 2048, 17 for 1024). It adds bits 16384 to
                // 524288.
                if (mapType == 3) {
                    if (ArrayUtil.getTiles()[i] == ((byte) 12) || ArrayUtil.getTiles()[i] == ((byte) 51) || ArrayUtil.getTiles()[i] == ((byte) 88) || ArrayUtil.getTiles()[i] == ((byte) 116) || ArrayUtil.getTiles()[i] == 128) {
                        // For 12, 51, 88 and 116 animFrame becomes the code minus one, so 116
                        // stores 115.
                        animFrame = ArrayUtil.getTiles()[i] - 1;
                    }
                    // For 109 and 110 the code is stored unchanged, so 110 stores 110. A later
                    // matching cell of either kind overwrites it.
                    if (ArrayUtil.getTiles()[i] == ((byte) 109) || ArrayUtil.getTiles()[i] == ((byte) 110)) {
                        animFrame = ArrayUtil.getTiles()[i];
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 1) || ArrayUtil.getTiles()[i] == ((byte) 2) || ArrayUtil.getTiles()[i] == ((byte) 3) || ArrayUtil.getTiles()[i] == ((byte) 4) || ArrayUtil.getTiles()[i] == ((byte) 5) || ArrayUtil.getTiles()[i] == ((byte) 6) || ArrayUtil.getTiles()[i] == ((byte) 7) || ArrayUtil.getTiles()[i] == ((byte) 11) || ArrayUtil.getTiles()[i] == ((byte) 14) || ArrayUtil.getTiles()[i] == ((byte) 17) || ArrayUtil.getTiles()[i] == ((byte) 43) || ArrayUtil.getTiles()[i] == ((byte) 51) || ArrayUtil.getTiles()[i] == ((byte) 63) || ArrayUtil.getTiles()[i] == ((byte) 65) || ArrayUtil.getTiles()[i] == ((byte) 67) || ArrayUtil.getTiles()[i] == ((byte) 68) || ArrayUtil.getTiles()[i] == ((byte) 71) || ArrayUtil.getTiles()[i] == ((byte) 72) || ArrayUtil.getTiles()[i] == ((byte) 83) || ArrayUtil.getTiles()[i] == ((byte) 84) || ArrayUtil.getTiles()[i] == ((byte) 85) || ArrayUtil.getTiles()[i] == ((byte) 87) || ArrayUtil.getTiles()[i] == ((byte) 91) || ArrayUtil.getTiles()[i] == ((byte) 94) || ArrayUtil.getTiles()[i] == ((byte) 97) || ArrayUtil.getTiles()[i] == ((byte) 98) || ArrayUtil.getTiles()[i] == ((byte) 106) || ArrayUtil.getTiles()[i] == ((byte) 107) || ArrayUtil.getTiles()[i] == ((byte) 111) || ArrayUtil.getTiles()[i] == ((byte) 113) || ArrayUtil.getTiles()[i] == ((byte) 117) || ArrayUtil.getTiles()[i] == ((byte) 118) || ArrayUtil.getTiles()[i] == ((byte) 119) || ArrayUtil.getTiles()[i] == ((byte) 125) || ArrayUtil.getTiles()[i] == ((byte) 126) || ArrayUtil.getTiles()[i] == 129 || ArrayUtil.getTiles()[i] == 130 || ArrayUtil.getTiles()[i] == 131 || ArrayUtil.getTiles()[i] == 133 || ArrayUtil.getTiles()[i] == 136 || ArrayUtil.getTiles()[i] == 138 || ArrayUtil.getTiles()[i] == 139 || ArrayUtil.getTiles()[i] == 142) {
                        ConnectionFactory.getFlags()[i] |= 2;
                    }
                    // Bit 4096 in this table is independent of bit 2, so code 12 gets 4096 without
                    // bit 2.
                    if (ArrayUtil.getTiles()[i] == ((byte) 124) || ArrayUtil.getTiles()[i] == ((byte) 116) || ArrayUtil.getTiles()[i] == ((byte) 123) || ArrayUtil.getTiles()[i] == ((byte) 44) || ArrayUtil.getTiles()[i] == ((byte) 12) || ArrayUtil.getTiles()[i] == ((byte) 15) || ArrayUtil.getTiles()[i] == ((byte) 16) || ArrayUtil.getTiles()[i] == ((byte) 45) || ArrayUtil.getTiles()[i] == ((byte) 10) || ArrayUtil.getTiles()[i] == ((byte) 9)) {
                        ConnectionFactory.getFlags()[i] |= 4096;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 23)) {
                        ConnectionFactory.getFlags()[i] |= 32;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 24)) {
                        ConnectionFactory.getFlags()[i] |= 128;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 6) || ArrayUtil.getTiles()[i] == ((byte) 15) || ArrayUtil.getTiles()[i] == ((byte) 51) || ArrayUtil.getTiles()[i] == ((byte) 95) || ArrayUtil.getTiles()[i] == ((byte) 97) || ArrayUtil.getTiles()[i] == ((byte) 106) || ArrayUtil.getTiles()[i] == ((byte) 111) || ArrayUtil.getTiles()[i] == ((byte) 123) || ArrayUtil.getTiles()[i] == ((byte) 125) || ArrayUtil.getTiles()[i] == 138 || ArrayUtil.getTiles()[i] == 140) {
                        ConnectionFactory.getFlags()[i] |= 4;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 7) || ArrayUtil.getTiles()[i] == ((byte) 16) || ArrayUtil.getTiles()[i] == ((byte) 51) || ArrayUtil.getTiles()[i] == ((byte) 96) || ArrayUtil.getTiles()[i] == ((byte) 98) || ArrayUtil.getTiles()[i] == ((byte) 107) || ArrayUtil.getTiles()[i] == ((byte) 111) || ArrayUtil.getTiles()[i] == ((byte) 124) || ArrayUtil.getTiles()[i] == ((byte) 126) || ArrayUtil.getTiles()[i] == 139 || ArrayUtil.getTiles()[i] == 141) {
                        ConnectionFactory.getFlags()[i] |= 8;
                    }
                    // Code 25 gets 64 and inherits 4096 from the cell one row up, the same rule
                    // map types 1 and 2 apply to code 19.
                    if (ArrayUtil.getTiles()[i] == ((byte) 25)) {
                        ConnectionFactory.getFlags()[i] |= 64;
                        if ((ConnectionFactory.getFlags()[i - FieldReader.getColumns()] & 4096) == 4096) {
                            ConnectionFactory.getFlags()[i] |= 4096;
                        }
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 34)) {
                        ConnectionFactory.getFlags()[i] |= 2048;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 17)) {
                        ConnectionFactory.getFlags()[i] |= 1024;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 33) || ArrayUtil.getTiles()[i] == ((byte) 103) || ArrayUtil.getTiles()[i] == ((byte) 104) || ArrayUtil.getTiles()[i] == ((byte) 105) || ArrayUtil.getTiles()[i] == ((byte) 26) || ArrayUtil.getTiles()[i] == ((byte) 33)) {
                        ConnectionFactory.getFlags()[i] |= 256;
                    }
                    // Code 51 is on the bit 2, 4, 8 and 8192 lists, so its cell ends with 2 | 4 |
                    // 8 | 8192 = 8206.
                    if (ArrayUtil.getTiles()[i] == ((byte) 51) || ArrayUtil.getTiles()[i] == ((byte) 111) || ArrayUtil.getTiles()[i] == ((byte) 68)) {
                        ConnectionFactory.getFlags()[i] |= 8192;
                    }
                    // Code 110 also gets 262144 below, giving 16384 | 262144 = 278528. Code 82
                    // gets only 16384.
                    if (ArrayUtil.getTiles()[i] == ((byte) 82) || ArrayUtil.getTiles()[i] == ((byte) 110) || ArrayUtil.getTiles()[i] == 143) {
                        ConnectionFactory.getFlags()[i] |= 16384;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 113)) {
                        ConnectionFactory.getFlags()[i] |= 65536;
                    }
                    if (ArrayUtil.getTiles()[i] == 142) {
                        ConnectionFactory.getFlags()[i] |= 32768;
                    }
                    if (ArrayUtil.getTiles()[i] == ((byte) 40) || ArrayUtil.getTiles()[i] == ((byte) 41)) {
                        ConnectionFactory.getFlags()[i] |= 131072;
                    }
                    // Bit 262144 is set only for 110, one of the two codes that also store their
                    // own value in animFrame.
                    if (ArrayUtil.getTiles()[i] == ((byte) 110)) {
                        ConnectionFactory.getFlags()[i] |= 262144;
                    }
                    if (ArrayUtil.getTiles()[i] == 143) {
                        ConnectionFactory.getFlags()[i] |= 524288;
                    }
                }
            }

            // Render the whole map once into an off-screen image.
            mapImage = Image.createImage(FieldReader.getColumns() * ValueLookup.getTileWidth() * StringPool.getZoom(), ArrayUtil.getRows() * ValueLookup.getTileWidth() * StringPool.getZoom());
            // The painter draws through the graphics of the image returned by
            // FieldReader.getMapImage().
            Painter painter = new Painter(getGraphics(FieldReader.getMapImage()));
            Accessors.initPainter(painter, 0);
            // The blit covers the unzoomed map area from the origin and runs before any tile, so
            // the tiles are painted over it.
            StringTable.blit(painter, 0, 0, FieldReader.getColumns() * ValueLookup.getTileWidth(), ArrayUtil.getRows() * ValueLookup.getTileWidth());
            // Columns form the outer loop and rows the inner, but the index still follows the
            // row-major layout used in the flag scan.
            for (int col = 0; col < FieldReader.getColumns(); col++) {
                for (int row = 0; row < ArrayUtil.getRows(); row++) {
                    // Tile codes are 1-based, so subtracting one gives the row in the source
                    // strip. Code 0 becomes -1 and leaves the cell undrawn. With tile width 16,
                    // code 5 reads from y = 64 and lands at (col * 16, row * 16).
                    int tile = ArrayUtil.getTiles()[(FieldReader.getColumns() * row) + col] - 1;
                    if (tile != -1) {
                        drawRegion(painter, getBackBuffer(), 0, tile * ValueLookup.getTileWidth(), ValueLookup.getTileWidth(), ValueLookup.getTileWidth(), 0, col * ValueLookup.getTileWidth(), row * ValueLookup.getTileWidth(), 0);
                    }
                }
            }
            // Swarms are added only when Accessors.isEmpty() returns false. Otherwise the method
            // returns after drawing.
            if (!Accessors.isEmpty()) {
                // The test "<= 4" already covers 0 and every negative code. For example, code 17
                // falls in 16 to 18 and adds a type 1 swarm with argument 10, while 20 matches
                // nothing here.
                if (StringPool.getTileCode() == 0 || StringPool.getTileCode() <= 4 || (StringPool.getTileCode() >= 16 && StringPool.getTileCode() <= 18) || (StringPool.getTileCode() >= 24 && StringPool.getTileCode() <= 27) || StringPool.getTileCode() == 22 || StringPool.getTileCode() == 33 || StringPool.getTileCode() == 34 || StringPool.getTileCode() == 38 || StringPool.getTileCode() == 57 || StringPool.getTileCode() == 58 || StringPool.getTileCode() == 60 || StringPool.getTileCode() == 68 || (StringPool.getTileCode() >= 70 && StringPool.getTileCode() <= 75) || StringPool.getTileCode() == 81) {
                    Accessors.addItem(Accessors.getList(), new Swarm((byte) 1, 10));
                }
                // The method returns unless the code lies in 39 to 44, 46 to 48, 62 to 65 or
                // equals 56. These ranges share no value with the previous check, so at most one
                // swarm is added per call.
                if ((StringPool.getTileCode() < 39 || StringPool.getTileCode() > 44) && ((StringPool.getTileCode() < 46 || StringPool.getTileCode() > 48) && StringPool.getTileCode() != 56 && ((StringPool.getTileCode() < 62 || StringPool.getTileCode() > 65) && StringPool.getTileCode() != 56))) {
                    return;
                }
                // For example, tile code 42 passes the previous check and adds a type 3 swarm
                // whose second argument comes from StringPool.randomBetween(150, 200).
                Accessors.addItem(Accessors.getList(), new Swarm((byte) 3, StringPool.randomBetween(150, 200)));
                return;
            }
            return;
        } catch (Exception e) {
            // Report the failure and shut the game down.
            PrintStream stderr = ConnectionFactory.getStderr();
            // The printed line is assembled by text() from the decodeBytes() array and three keys,
            // each a constant XORed with a hash of a game value.
            short[] encoded = decodeBytes();
            int seedHash = hashValue(FieldReader.getSeed());
            ValueLookup.println(stderr, text(encoded, 0xdcdd ^ hashValue(ArrayUtil.getSeedValue()), 0x1ab2ed ^ hashValue(Accessors.getGold()), 0x1abef2 ^ seedHash));
            // The stack trace is printed after the message line, so both reach output before
            // shutdown begins.
            Accessors.printStackTrace(e);
            // The midlet reference is taken before GameState.running is cleared and
            // Accessors.shutdown() runs, so destroyMidlet still gets the same instance afterwards.
            GameMidlet midlet = ArrayUtil.getMidlet();
            GameState.running = false;
            Accessors.shutdown();
            destroyMidlet(midlet);
        }
    }
}
