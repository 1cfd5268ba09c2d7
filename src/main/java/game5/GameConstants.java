/*
 * Holds shared integer settings in static fields: five frame numbers, a level count and a step
 * count. The static initializer registers the class with Static.regClass(115) and then runs
 * cinitclone, which assigns the values. clears sets all eight back to zero, so reading the fields
 * after clears and before another cinitclone gives zeros.
 */
package game5;

public final class GameConstants {
    public static int idleFrame;
    public static int walkFrame;
    public static int jumpFrame;
    public static int attackFrame;
    public static int hurtFrame;
    public static int deathFrame;
    public static int levelCount;
    public static int stepCount;

    /**
     * Resets every field to zero; nothing is set again until cinitclone runs.
     */
    public static void clears() {
        idleFrame = 0;
        walkFrame = 0;
        jumpFrame = 0;
        attackFrame = 0;
        hurtFrame = 0;
        deathFrame = 0;
        levelCount = 0;
        stepCount = 0;
    }

    public static void cinitclone() {
        idleFrame = 17;
        walkFrame = 20;
        jumpFrame = 24;
        attackFrame = 33;
        hurtFrame = 36;
        deathFrame = 40;
        levelCount = 3;
        stepCount = 6;
        int[] platforms1 = new int[] {0, 0, 0, 0};
        int[] platforms2 = new int[] {1, 1, 1, 1};
        int[] platforms3 = new int[] {0, 0, 0, 0};
        int[] platforms4 = new int[] {3, 3, 3, 3};
        int[] platforms5 = new int[] {4, -1, -1, 4};
        int[] platforms6 = new int[] {5, 5, 5, -1};
        int[] platforms7 = new int[] {6, 6, 6, 5};
        int[] platforms8 = new int[] {7, 7, -1, -1};
        int[] platforms9 = new int[] {8, 8, 8, 7};
        int[] platforms10 = new int[] {9, -1, -1, 8};
        int[] platforms11 = new int[] {10, -1, -1, 9};
        int[] platforms12 = new int[] {11, -1, -1, -1};
        int[] platforms13 = new int[] {13, 13, -1, -1};
        int[] platforms14 = new int[] {14, 14, 14, -1};
        int[] platforms15 = new int[] {15, 15, -1, -1};
        int[] platforms16 = new int[] {16, 16, 16, -1};
        int[] coin1 = new int[] {5614318, 4751608, 1052688, 2081781, 2081781, 0, 10541304, 2526662, 1513480, 16760764, 0, 1285290, 1285290, 0, 4882101, 3018762, 4352644};
    }

    static {
        // Registration happens before any value is assigned, so the fields are still zero at that
        // point.
        Static.regClass(115);
        cinitclone();
    }
}
