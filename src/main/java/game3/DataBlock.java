/*
 * Holds per-block buffers and counters: a lock vector, sprite table slots, four row arrays, data
 * and header bytes, a mode, and a dirty flag cleared on construction.
 */
package game3;

public final class DataBlock {

    public SyncVector lock;
    public SpriteTable chunks[];
    public byte[][] rows;
    public byte data[];
    public int count;
    public int mode;
    public byte header[];
    public boolean dirty;

    static {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public DataBlock() {
        lock = new SyncVector();
        new SyncVector();
        // Only the outer array exists here; all four rows stay null until assigned elsewhere.
        rows = new byte[4][];
        dirty = false;
    }

    public static void clears() {
    }


}
