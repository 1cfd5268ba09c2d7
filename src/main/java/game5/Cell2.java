/*
 * Plain holder for a byte row, a byte column and an int value; the class registers itself with
 * Static when it loads.
 */
package game5;

public final class Cell2 {
    static {
        Static.regClass(78);
        cinitclone();
    }

    public static void cinitclone() { }

    public byte cellRow;
    public byte cellCol;
    public int cellValue;

    public static void clears() { }
}
