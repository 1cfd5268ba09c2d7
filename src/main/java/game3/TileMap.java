package game3;

/**
 * Holder for tile and overlay cell arrays plus a count; nothing here ties count to the array
 * lengths.
 */
final public class  TileMap extends Object
{
    // Static initializer
    static
    {
        Static.regClass(100);
        cinitclone();
    }

    // Class data
    public Cell3 overlays[];
    public Cell3 tiles[];
    public int count;

    // Default constructor
    public TileMap()
    {
        super();
    }

    // Static methods
    public static void cinitclone()
    {
    }

    // Class clears
    public static void clears()
    {
    }
}
