/*
 * Plain data for one stage: its effects, labels, name, size, kind and layer. It has no behaviour
 * beyond the Static.regClass(74) call in its static block.
 */
package game3;

final public class  Stage extends Object
{
    // Static initializer
    static
    {
        Static.regClass(74);
        cinitclone();
    }

    // Class data
    public Effect effects[];
    public String name;
    public String labels[];
    public int width;
    public byte kind;
    public int height;
    public int layer;

    // Default constructor
    public Stage()
    {
        super();
    }

    // Static methods
    public static void cinitclone()
    {
    }

    // Class clears
    public static void clears()
    {
    }
}
