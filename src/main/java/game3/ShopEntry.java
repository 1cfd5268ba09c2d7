/*
 * Stores one shop entry's position, kind, title, text, cost and count as plain public fields set
 * once by the constructor.
 */
package game3;

final public class  ShopEntry extends Object
{
    // Static initializer
    static
    {
        Static.regClass(20);
        cinitclone();
    }

    // Class data
    public int x;
    public int y;
    public int kind;
    public int count;
    public int cost;
    public String title;
    public String text;

    // Static methods
    public static void cinitclone()
    {
    }

    // Class clears
    public static void clears()
    {
    }

    // Constructor
    public ShopEntry(byte aKind, int aX, int aY, String aTitle, String aText, int aCost, int aCount)
    {
        super();
        this.x = aX;
        this.y = aY;
        // aKind is a byte widened to int, so kind always lies between -128 and 127.
        this.kind = aKind;
        this.title = aTitle;
        this.text = aText;
        this.cost = aCost;
        this.count = aCount;
    }
}
