/*
 * Holds one global switch, which is set true when the class initializes and set false by clears.
 */
package app.ui2;

public final class FeatureFlags
{
    public static boolean enabled;
    static { Static.regClass(86); }
    static
    {
        cinitclone();
    }
    
    
    
    public static void cinitclone()
    {
        enabled = true;
    }
    public static void clears()
    {
        enabled = false;
    }
}
