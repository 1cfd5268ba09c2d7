/*
 * Holds a header, a position, sprite-frame entries, raw data, four chunk slots, a length, a closed
 * flag and a vector. The constructor sizes the chunk slots and clears the flag.
 */
package game4;

public final class DataStore {
    public byte[] header;
    public int position;
    public SpriteFrame[] entries;
    public byte[] data;
    public byte[][] chunks;
    public int length;
    public boolean closed;
    public SyncVector buffer = new SyncVector();

    static {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public DataStore() {
        // A second instance is created here and not kept.
        new SyncVector();
        this.chunks = new byte[4][];
        this.closed = false;
    }

    public static void clears() {
    }
}
