/*
 * Holds a text string placed at short x and y coordinates, with a selected flag that starts false;
 * the constructor sets only the text and the position.
 */
package app.ui2;

public final class Token
{     
    public short x;     
    public short y;     
    public String text;     
    public boolean selected = false;
    static { Static.regClass(129); }
    public Token(String text, short x, short y)
    {
        this.x = x;
        this.y = y;
        this.text = text;
    }
    
    static
    {
        cinitclone();
    }
    public static void cinitclone()
    {
    }
    public static void clears()
    {
    }
}
