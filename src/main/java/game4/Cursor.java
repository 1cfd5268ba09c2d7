/*
 * Plain record of a cursor's row, column, saved row and active flag; loading the class registers
 * it with Static under id 121.
 */
package game4;

public final class Cursor {
    public int row;
    public int col;
    public int savedRow;
    public boolean active;
    /**
     * Each new Cursor starts with maxRows 3; the constructor does not change it.
     */
    public int maxRows = 3;

    public static void clears() {
    }

    public static void cinitclone() {
    }

    public Cursor(int row, int col) {
        this.row = row;
        this.col = col;
        // savedRow starts from row, so Cursor(2, 5) gets savedRow 2.
        this.savedRow = row;
        this.active = false;
    }

    static {
        Static.regClass(121);
        cinitclone();
    }
}
