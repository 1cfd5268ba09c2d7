/*
 * Plain record of a title and description with an integer priority; registered as id 59 on load.
 */
package game5;

public final class TextEntry {
	public int priority;
    public String title, description;
	
    public static void clears()
    {
    
    }
    
  
    public static void cinitclone()
    {
    
    }
    
    
    static
    {
    Static.regClass(59);
    cinitclone();
    
    }
}
