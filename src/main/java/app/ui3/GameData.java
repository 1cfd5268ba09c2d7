/*
 * Public-field record of a titled grid: kind, width, height, count and string cells; class loading
 * registers id 131 with Static.
 */
package app.ui3;

public final class GameData
{
    public int kind;
    
    public String title;
    
    public int width;
    
    public int height;
    
    public int count;
    
    public String[][] cells;
    
    public static void clears()
    {
    }
    
    public static void cinitclone()
    {
    }
    
    static
    {
        Static.regClass(131);
        cinitclone();
    }
}
