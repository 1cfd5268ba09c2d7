/*
 * Holds a name and an integer id, with no behaviour of its own.
 */
package game4;

public final class Record
{

    static 
    {
        Static.regClass(42);
        cinitclone();
    }
    public String name;
    public int id;

    public static void cinitclone()
    {
    }

    public static void clears()
    {
    }
}
