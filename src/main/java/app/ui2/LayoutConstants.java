/*
 * Holds eight public layout sizes that the static initializer sets to fixed values and clears
 * resets to zero.
 */
package app.ui2;

public final class LayoutConstants {

    public static int cellWidth;
    public static int cellHeight;
    public static int rowSpacing;
    public static int columnSpacing;
    public static int panelWidth;
    public static int panelHeight;
    public static int borderSize;
    public static int padding;

    public LayoutConstants() {}

    /**
     * Readers see 0 in every field after this until cinitclone runs again.
     */
    public static void clears() {

        cellWidth = 0;
        cellHeight = 0;
        rowSpacing = 0;
        columnSpacing = 0;
        panelWidth = 0;
        panelHeight = 0;
        borderSize = 0;
        padding = 0;
    }

    static {
        // Registers id 115 before the fields are filled.
        Static.regClass(115);

        cinitclone();
    }

    /**
     * Repeated calls restore the same values after clears.
     */
    public static void cinitclone() {

        cellWidth       = 0x11;    // 17
        cellHeight      = 0x14;    // 20
        rowSpacing      = 0x18;    // 24
        columnSpacing   = 0x21;    // 33
        panelWidth      = 0x24;    // 36
        panelHeight     = 0x28;    // 40
        // borderSize and padding are given in decimal: 3 and 6.
        borderSize      = 3;
        padding         = 6;

        // these tables are built but never stored or read
        final int[][] cellPatterns = new int[][]{
                new int[4],
                { 1, 1, 1, 1 },
                new int[4],
                { 3, 3, 3, 3 },
                { 4, -1, -1, 4 },
                { 5, 5, 5, -1 },
                { 6, 6, 6, 5 },
                { 7, 7, -1, -1 },
                { 8, 8, 8, 7 },
                { 9, -1, -1, 8 },
                { 10, -1, -1, 9 },
                { 11, -1, -1, -1 },
                { 13, 13, -1, -1 },
                { 14, 14, 14, -1 },
                { 15, 15, -1, -1 },
                { 16, 16, 16, -1 },
        };

        // Entries 5, 10 and 13 keep the default 0 because they are never assigned.
        final int[] colorIds = new int[17];
        colorIds[0]  = 5614318;
        colorIds[1]  = 4751608;
        colorIds[2]  = 1052688;
        colorIds[3]  = 2081781;
        colorIds[4]  = 2081781;
        colorIds[6]  = 10541304;
        colorIds[7]  = 2526662;
        colorIds[8]  = 1513480;
        colorIds[9]  = 16760764;
        colorIds[11] = 1285290;
        colorIds[12] = 1285290;
        colorIds[14] = 4882101;
        colorIds[15] = 3018762;
        colorIds[16] = 4352644;
    }
}
