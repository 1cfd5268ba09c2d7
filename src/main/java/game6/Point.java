/*
 * Integer coordinate holder. The two-argument constructor leaves z at its default of 0, so a point
 * built that way lies on plane zero.
 */
package game6;

public final class Point
{

    public int x;

    public int y;

    public int z;

    public static void clears()
    {
    }


    static
    {
        Static.regClass(126);
        cinitclone();
    }
    public static void cinitclone()
    {
    }


    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public Point(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
