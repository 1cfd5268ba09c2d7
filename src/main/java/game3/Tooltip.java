package game3;

/**
 * Plain holder of an id and caption, referenced from Label2.info.
 */
final public class  Tooltip extends Object
{
    // Static initializer
    static
    {
        Static.regClass(42);
        cinitclone();
    }

    // Class data
    public int id;
    public String caption;

    // Default constructor
    public Tooltip()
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
