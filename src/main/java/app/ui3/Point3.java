/*
 * Mutable row, column and layer triple; the two-argument constructor leaves layer at zero, and
 * class loading registers id 126 with Static.
 */
package app.ui3;

public final class Point3
{
    public int row;
    
    public int col;
    
    public int layer;
    
    public Point3(int row, int col)
    {
        this.row = row;
        this.col = col;
    }
    
    public Point3(int row, int col, int layer)
    {
        this.row = row;
        this.col = col;
        this.layer = layer;
    }
    
    public static void clears()
    {
    }
    
    public static void cinitclone()
    {
    }
    
    static
    {
        Static.regClass(126);
        cinitclone();
    }
}
