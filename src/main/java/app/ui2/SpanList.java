/*
 * Holds an array of Span entries together with a separate count field.
 */
package app.ui2;

public final class SpanList
{ 
    public int count;
    
    public Span[] spans;
    static { Static.regClass(147); }
    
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
