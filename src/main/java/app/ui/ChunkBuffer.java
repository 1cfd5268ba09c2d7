/*
 * Holds public fields for chunked byte data, a header, sprite entries and a dirty flag. The
 * constructor creates the synchronized vector and a four-slot chunk array and marks the buffer
 * clean, and the static block registers the class.
 */
package app.ui;

public final class ChunkBuffer
{
    public byte[][] chunks;
    public int size;
    public SyncVector buffer;
    public boolean dirty;
    public byte[] header;
    public int offset;
    public byte[] data;
    public SpriteData[] entries;
    
    public ChunkBuffer() {
        this.buffer = new SyncVector();
        new SyncVector();
        this.chunks = new byte[1 + 1 + 1 + 1][];
        this.dirty = false;
    }
    
    static {
        Static.regClass(65);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
    }
}
