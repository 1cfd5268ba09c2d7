/*
 * Groups a scene's effects with its size, type byte, labels, title and time, and has no methods of
 * its own.
 */
package game4;

public final class Scene
{

    static 
    {
        Static.regClass(74);
        cinitclone();
    }
    public Effect2 effects[];
    public int width;
    public int height;
    public byte type;
    public String labels[];
    public String title;
    public int time;

    public static void cinitclone()
    {
    }

    public static void clears()
    {
    }
}
