/*
 * Holds a text string with a one-byte kind tag; loading the class registers id 66 with Static.
 */
package game2;

public final class LabelEntry
{   public String text;
    public byte kind;

    public LabelEntry(String text, byte kind)
    {   this.text = text;
        this.kind = (byte) kind;
    }    
    
public static void cinitclone()
{
}

public static void clears()
{
}

static
{  Static.regClass(66);
   cinitclone();
}
 
}
