/*
 * Plain record of an index, an offset and a length, which callers fill in directly.
 */
package app.ui2;

public final class Span
{ 
    public int index;
    
    public int offset;
    
    public int length;
    static { Static.regClass(140); }
    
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
