/*
 * Holds one tile's weight as a short and its kind and level as bytes, and registers with Static
 * under id 50 when the class loads.
 */
package app.ui3;

public final class TileData {
    public short weight;
    public byte kind;
    public byte level;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public TileData() {
    }

    public static void clears() {
    }
}
