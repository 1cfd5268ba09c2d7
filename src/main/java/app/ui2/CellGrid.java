package app.ui2;

public final class CellGrid {

    public Cell4[] cells;

    static {
        Static.regClass(17);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Type selects the number of cells: 0→8, 1→18, 2→10, 3→2. Any other type leaves cells null.
     * Array slots start null.
     */
    public CellGrid(int type) {
        if (type == 0) {
            cells = new Cell4[8];
        }
        if (type == 1) {
            cells = new Cell4[18];
        }
        if (type == 2) {
            cells = new Cell4[10];
        }
        if (type == 3) {
            cells = new Cell4[2];
        }


    }
    public static void clears(){
    }

}
