/*
 * Mutable location with a label and an owning Post. The no-argument constructor takes the label
 * from MainAccess.defaultName, while the coordinates start at 0 and owner starts at null.
 */
package game6;

import game.main6.MainAccess;

public final class Position
{

    public int x;

    public int y;

    public int z;

    public String label;

    public Post owner;

    public static void clears()
    {
    }


    static
    {
        Static.regClass(119);
        cinitclone();
    }
    public static void cinitclone()
    {
    }

    public Position()
    {
        label = MainAccess.defaultName();
    }
}
