/*
 * Holds three plain integer fields and registers its class with Static on load.
 */
package game3;

public final class Cell {
    public int index;
    public int count;
    public int flags;

    static {
        Static.regClass(140);
        Cell.cinitclone();
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
