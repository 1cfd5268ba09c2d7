/*
 * Mutable holder for one stream's chunks, position, length and byte arrays, with every field
 * public for direct access.
 */
package app.ui3;

public final class StreamState {

    static {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone() {}

    public Sprite4[] chunks;
    public int pos;
    public int length;
    public byte[][] rows;
    public byte[] data;
    public byte[] header;
    public boolean ready;
    public SyncVector buffer;

    public StreamState() {
        buffer = new SyncVector();
        // Four row slots, each null until assigned.
        rows = new byte[4][];
        ready = false;
    }

    public static void clears() {}

}
