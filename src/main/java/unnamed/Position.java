/*
 * Holds a grid column and row, plus an optional layer.
 */
package unnamed;

public final class Position {
    public int col;
    public int row;
    public int layer;

    static {
        Static.regClass(126);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * This form leaves layer at its default of 0.
     */
    public Position(int col, int row) {
        this.col = col;
        this.row = row;
    }

    public Position(int col, int row, int layer) {
        this.col = col;
        this.row = row;
        this.layer = layer;
    }

    public static void clears() {}
}
