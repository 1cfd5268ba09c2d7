/*
 * Public fields hold an archive's bytes, header, entry regions, offset, length and chunks. Loading
 * the class registers id 65.
 */
package unnamed;

// Plain data holder; four chunk slots are allocated up front.
public final class Archive
{
    public SynchronizedVector buffer = new SynchronizedVector();

    public byte[] data;
    public SpriteRegion[] entries;
    public byte[] header;
    public int offset;
    public int length;
    public boolean closed;
    public byte[][] chunks;


    static
    {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone()
    {
        return;
    }

    public Archive()
    {
        new SynchronizedVector();
        // Each slot starts null. The caller assigns the chunk arrays later.
        chunks = new byte[4][];
        closed = false;
        return;
    }

    public static void clears()
    {
        return;
    }

}
