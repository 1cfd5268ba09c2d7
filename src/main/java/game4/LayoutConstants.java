/*
 * Holds eight static int layout values, assigned fixed numbers by cinitclone, which the static
 * initializer calls right after registering the class with Static.regClass(115); clears() sets
 * every one of them back to zero.
 */
package game4;

public final class LayoutConstants {
    public static int panelX;
    public static int panelY;

    public static int boardX;
    public static int boardY;

    public static int gridWidth;
    public static int gridHeight;

    public static int blockStep;
    public static int blockOffset;

    static {
        Static.regClass(115);
        cinitclone();
    }

    /**
     * Can be called again after clears() to restore the same values, for example panelX back to
     * 0x11 (17) and gridHeight back to 0x28 (40).
     */
    public static void cinitclone() {
        panelX = 0x11;
        panelY = 0x14;
        boardX = 0x18;
        boardY = 0x21;
        gridWidth = 0x24;
        gridHeight = 0x28;
        blockStep = 0x3;
        blockOffset = 0x6;
        // These tables are built here but not stored
        int[][] rows = {
                {0x0, 0x0, 0x0, 0x0},
                {0x1, 0x1, 0x1, 0x1},
                {0x0, 0x0, 0x0, 0x0},
                {0x3, 0x3, 0x3, 0x3},
                {0x4, -0x1, -0x1, 0x4},
                {0x5, 0x5, 0x5, -0x1},
                {0x6, 0x6, 0x6, 0x5},
                {0x7, 0x7, -0x1, -0x1},
                {0x8, 0x8, 0x8, 0x7},
                {0x9, -0x1, -0x1, 0x8},
                {0xa, -0x1, -0x1, 0x9},
                {0xb, -0x1, -0x1, -0x1},
                {0xd, 0xd, -0x1, -0x1},
                {0xe, 0xe, 0xe, -0x1},
                {0xf, 0xf, -0x1, -0x1},
                {0x10, 0x10, 0x10, -0x1},
        };
        // Has seventeen entries, while the table above has sixteen rows of four.
        int[] colors = {
                5614318,
                4751608,
                1052688,
                2081781,
                2081781,
                0,
                10541304,
                2526662,
                1513480,
                16760764,
                0,
                1285290,
                1285290,
                0,
                4882101,
                3018762,
                4352644,
        };
    }

    public static void clears() {
        // One chained assignment zeroes every field, so reads after this see 0 until cinitclone
        // runs again.
        panelX = panelY = boardX = boardY = gridWidth = gridHeight = blockStep = blockOffset = 0;
    }
}
