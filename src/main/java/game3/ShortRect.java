/*
 * Holds a rectangle as four short edges: left, right, top and bottom.
 */
package game3;

final public class  ShortRect extends Object
{
    // Static initializer
    static
    {
        Static.regClass(123);
        cinitclone();
    }

    // Class data
    public short left;
    public short right;
    public short top;
    public short bottom;

    // Static methods
    public static void cinitclone()
    {
    }

    // Class clears
    public static void clears()
    {
    }

    // Constructor
    public ShortRect(short aLeft, short aTop, short aRight, short aBottom)
    {
        // Parameters come in left, top, right, bottom order, which differs from the field
        // declaration order. The short casts leave the values unchanged.
        super();
        this.left = (short)aLeft;
        this.top = (short)aTop;
        this.right = (short)aRight;
        this.bottom = (short)aBottom;
    }
}
