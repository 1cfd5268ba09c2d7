/*
 * Holds eight static ints that are set when the class loads, right after registration through
 * Static.regClass. Six limits rise 17, 20, 24, 33, 36, 40, and two gaps hold 3 and 6. clears()
 * zeroes all eight, and cinitclone() puts the same values back, so the pair can reset the class to
 * its starting state.
 */
package game3;

public final class Palette {
    public static int firstLimit;
    public static int secondLimit;
    public static int thirdLimit;
    public static int fourthLimit;
    public static int fifthLimit;
    public static int sixthLimit;
    public static int smallGap;
    public static int largeGap;

    static {
        Static.regClass(115);
        cinitclone();
    }

    public static void cinitclone() {
        firstLimit = 17;
        secondLimit = 20;
        thirdLimit = 24;
        fourthLimit = 33;
        fifthLimit = 36;
        sixthLimit = 40;
        smallGap = 3;
        largeGap = 6;
        // The rows and colors built below are not kept.
        int[] row0 = new int[4];
        // row0 and row2 get their zeros from Java's default fill rather than from an initializer.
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
        // Seventeen slots, but indexes 5, 10 and 13 are never assigned and keep 0.
        int[] colors = new int[17];
        colors[0] = 5614318;
        colors[1] = 4751608;
        colors[2] = 1052688;
        colors[3] = 2081781;
        colors[4] = 2081781;
        colors[6] = 10541304;
        colors[7] = 2526662;
        colors[8] = 1513480;
        colors[9] = 16760764;
        colors[11] = 1285290;
        colors[12] = 1285290;
        colors[14] = 4882101;
        colors[15] = 3018762;
        colors[16] = 4352644;
    }

    /**
     * Zeroes exactly the eight fields that cinitclone assigns.
     */
    public static void clears() {
        firstLimit = 0;
        secondLimit = 0;
        thirdLimit = 0;
        fourthLimit = 0;
        fifthLimit = 0;
        sixthLimit = 0;
        smallGap = 0;
        largeGap = 0;
    }
}
