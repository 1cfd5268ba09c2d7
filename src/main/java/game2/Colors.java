/*
 * Holds eight shared static integer settings: the static block registers the class with Static and
 * then sets fixed starting values through cinitclone, and clears sets every one of them back to
 * zero.
 */
package game2;

public final class Colors {

    public static int headY;

    public static int bodyY;

    public static int legY;

    public static int armY;

    public static int feetY;

    public static int hatY;

    public static int stepCount;

    public static int gapSize;

    /**
     * Sets all eight fields to zero; cinitclone must run again before they hold their starting
     * values.
     */
    public static void clears() {
        headY = 0;
        bodyY = 0;
        legY = 0;
        armY = 0;
        feetY = 0;
        hatY = 0;
        stepCount = 0;
        gapSize = 0;
    }

    public static void cinitclone() {
        headY = 17;
        bodyY = 20;
        legY = 24;
        armY = 33;
        feetY = 36;
        hatY = 40;
        stepCount = 3;
        gapSize = 6;
        // these tables are built but not kept
        int[][] bodyTable = new int[][]{new int[4], {1, 1, 1, 1}, new int[4], {3, 3, 3, 3}, {4, -1, -1, 4}, {5, 5, 5, -1}, {6, 6, 6, 5}, {7, 7, -1, -1}, {8, 8, 8, 7}, {9, -1, -1, 8}, {10, -1, -1, 9}, {11, -1, -1, -1}, {13, 13, -1, -1}, {14, 14, 14, -1}, {15, 15, -1, -1}, {16, 16, 16, -1}};
        int[] bodyPalette = new int[]{5614318, 4751608, 1052688, 2081781, 2081781, 0, 10541304, 2526662, 1513480, 16760764, 0, 1285290, 1285290, 0, 4882101, 3018762, 4352644};
    }

    static {
        // Registration comes before cinitclone, so the fields are set only after the class is
        // registered.
        Static.regClass(115);
        cinitclone();
    }


}
