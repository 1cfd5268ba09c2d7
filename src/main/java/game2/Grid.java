/*
 * Grid holds an array of Cell2 objects and a separate count field.
 */
package game2;

public final class Grid {
    public Cell2[] cells;
    public int count;

    static {
        Static.regClass(147);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Grid() {
    }

    public static void clears() {
    }
}
