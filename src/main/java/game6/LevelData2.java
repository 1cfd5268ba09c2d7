/*
 * Plain record for a level: an id, a name, three dimensions and a two-dimensional string grid. It
 * has no constructor, so fields start at their defaults.
 */
package game6;

public final class LevelData2
{

    public int id;

    public String name;

    public int width;

    public int height;

    public int depth;

    public String grid[][];

    public static void clears()
    {
    }


    static
    {
        Static.regClass(131);
        cinitclone();
    }
    public static void cinitclone()
    {
    }
}
