/*
 * Holds one tile's index together with its row and column as public fields.
 */
package game2;

public final class Tile3 {
    public short tileIndex;
    public byte tileRow;
    public byte tileCol;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static void cinitclone() {
    }


    public static void clears() {
    }
}
