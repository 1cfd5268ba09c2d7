/*
 * Holds eight shared static int values, six slots and two steps, that other code reads. The static
 * block registers the class with id 115 and then runs cinitclone to assign them, and clears sets
 * all eight back to zero.
 */
package game6;

public final class Layout2 {
    public static int slotA;
    public static int slotB;
    public static int slotC;
    public static int slotD;
    public static int slotE;
    public static int slotF;
    public static int stepG;
    public static int stepH;

    static {
        Static.regClass(115);
        cinitclone();
    }

    /**
     * Runs once from the static block after registration, and can be called again to restore
     * values that clears zeroed. The slots rise 17, 20, 24, 33, 36, 40, so neighbouring slots
     * differ by 3, 4, 9, 3 and 4.
     */
    public static void cinitclone() {
        slotA = 17;
        slotB = 20;
        slotC = 24;
        slotD = 33;
        slotE = 36;
        slotF = 40;
        stepG = 3;
        stepH = 6;
        // Block rows and colors are built here but not stored
        int[] row0 = new int[4];
        int[] row1 = {1, 1, 1, 1};
        int[] row2 = new int[4];
        int[] row3 = {3, 3, 3, 3};
        int[] row4 = {4, -1, -1, 4};
        int[] row5 = {5, 5, 5, -1};
        int[] row6 = {6, 6, 6, 5};
        int[] row7 = {7, 7, -1, -1};
        int[] row8 = {8, 8, 8, 7};
        int[] row9 = {9, -1, -1, 8};
        int[] row10 = {10, -1, -1, 9};
        int[] row11 = {11, -1, -1, -1};
        int[] row12 = {13, 13, -1, -1};
        int[] row13 = {14, 14, 14, -1};
        int[] row14 = {15, 15, -1, -1};
        int[] row15 = {16, 16, 16, -1};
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
            4352644
        };
    }

    /**
     * Zeroes every value that cinitclone sets, so any read after this sees 0 until cinitclone runs
     * again.
     */
    public static void clears() {
        slotA = 0;
        slotB = 0;
        slotC = 0;
        slotD = 0;
        slotE = 0;
        slotF = 0;
        stepG = 0;
        stepH = 0;
    }
}
