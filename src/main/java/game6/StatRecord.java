/*
 * Plain record of a level number, a title and a score. It has no constructor, so fields start at 0
 * or null.
 */
package game6;

public final class StatRecord
{

    public int level;

    public String title;

    public int score;

    public static void clears()
    {
    }


    static
    {
        Static.regClass(146);
        cinitclone();
    }
    public static void cinitclone()
    {
    }
}
