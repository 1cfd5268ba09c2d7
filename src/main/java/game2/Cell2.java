/*
 * Cell2 is a plain holder for a row, a column and an int value.
 */
package game2;

public final class Cell2 {
    public int row;
    public int column;
    public int value;

    static {
        Static.regClass(140);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Cell2() {
    }

    public static void clears() {
    }
}
