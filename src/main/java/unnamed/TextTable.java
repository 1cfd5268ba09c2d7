/*
 * Plain holder of a code, a two-dimensional string table, minimum and maximum values, flags and a
 * label.
 */
package unnamed;

public final class TextTable {
    public int code;
    public String[][] entries;
    public int maxValue;
    public int flags;
    public int minValue;
    public String label;

    static {
        Static.regClass(131);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
