/*
 * Holds a rectangle as four short edges; the constructor takes them in left, top, right, bottom
 * order, which differs from the order of the fields.
 */
package game4;

public final class Rect2
{

    static 
    {
        Static.regClass(123);
        cinitclone();
    }
    public short top;
    public short bottom;
    public short left;
    public short right;

    public static void cinitclone()
    {
    }

    public Rect2(short left, short top, short right, short bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static void clears()
    {
    }
}
