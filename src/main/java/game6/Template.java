/*
 * Holds a byte range and an integer cost. Each TileTemplate refers to one of these through its
 * kind field.
 */
package game6;

public final class Template
{

    public byte minValue;

    public byte maxValue;

    public int cost;

    public static void clears()
    {
    }


    static
    {
        Static.regClass(78);
        cinitclone();
    }
    public static void cinitclone()
    {
    }
}
