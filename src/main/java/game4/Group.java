/*
 * Holds a count and two Block arrays, items and extras, and has no behaviour of its own.
 */
package game4;

public final class Group
{

    static 
    {
        Static.regClass(100);
        cinitclone();
    }
    public int count;
    public Block items[];
    public Block extras[];

    public static void cinitclone()
    {
    }

    public static void clears()
    {
    }
}
