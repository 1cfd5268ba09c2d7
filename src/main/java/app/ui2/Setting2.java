/*
 * Plain holder for a setting's id, name and description, with no behavior beyond class
 * registration.
 */
package app.ui2;

public final class Setting2
{
    public int id;
    public String name;
    public String description;
    static { Static.regClass(53); }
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
