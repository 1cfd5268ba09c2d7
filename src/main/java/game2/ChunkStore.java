/*
 * Public fields hold chunk state: a sprite array, four row slots, flags, a SyncVector buffer,
 * checksum, dirty flag, size and data; static initialization registers class id 65.
 */
package game2;

public final class ChunkStore
{
    public Sprite6[] chunks;
    /**
     * Four slots, each null until assigned elsewhere.
     */
    public byte[][] rows = new byte[4][];
    public int flags;
    public SyncVector buffer = new SyncVector();
    public byte[] checksum;
    public boolean dirty = false;
    public int size;
    public byte[] data;

    static
    {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public ChunkStore()
    {
        new SyncVector();
    }

    public static void clears()
    {
    }
}
