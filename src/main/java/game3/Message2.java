/*
 * Holds one banner message: its text, the font used to draw and measure it, and a ttl.
 */
package game3;

import game.main3.Accessors;

public final class Message2
{

    public String text;
    BitmapFont target;
    public int ttl;

    static 
    {
        Static.regClass(40);
        cinitclone();
    }
    public Message2()
    {
    }

    public static void cinitclone()
    {
    }

    /**
     * Uses the library's default font and a ttl of 20.
     */
    public Message2(String s)
    {
        target = Accessors.defaultFont();
        text = s;
        ttl = 20;
    }

    public Message2(String s, BitmapFont font, int i)
    {
        target = font;
        text = s;
        ttl = i;
    }

    public static void clears()
    {
    }
}
