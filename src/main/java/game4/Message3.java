/*
 * Stores a message's type, position, title, body, timeout and slot exactly as given; the type
 * arrives as a byte and is widened to int.
 */
package game4;

public final class Message3
{

    static 
    {
        Static.regClass(20);
        cinitclone();
    }
    public int x;
    public int y;
    public int type;
    public int slot;
    public int timeout;
    public String title;
    public String body;

    public static void cinitclone()
    {
    }

    public Message3(byte type, int x, int y, String title, String body, int timeout, int slot)
    {
        this.x = x;
        this.y = y;
        this.type = type;
        this.title = title;
        this.body = body;
        this.timeout = timeout;
        this.slot = slot;
    }

    public static void clears()
    {
    }
}
