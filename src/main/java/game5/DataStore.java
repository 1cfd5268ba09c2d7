/*
 * Holds loaded binary data: a byte array, SpriteBank records, four chunk slots and a header, along
 * with a lookup vector, a loaded flag, a count and an offset.
 */
package game5;

public final class DataStore
{
    public byte data[];
    public SpriteBank records[];
    public byte chunks[][];
    public byte header[];
    
    static
    {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone() {}

    public DataStore()
    {
        lookup  = new SynchronizedVector();
        new SynchronizedVector();
        loaded  = false;
        chunks  = new byte[4][];
    }
    
    public boolean loaded;
    
    public SynchronizedVector lookup;
    
    public int count;

    public int offset;

    public static void clears() {}
}
