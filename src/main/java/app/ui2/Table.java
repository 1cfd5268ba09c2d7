/*
 * Holds an id, a count, a title, dimensions and a two-dimensional array of cell strings for a
 * table.
 */
package app.ui2;

public final class Table {
    public int id;
    public int count;
    public String title;
    public int width;
    public int height;
    public String[][] cells;

    static {
        Static.regClass(131);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
