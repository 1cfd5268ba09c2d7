/*
 * Holds a priority, a title and a description. Class initialization only registers the class.
 */
package unnamed;

public final class Notice
{
  public int priority;
  public String title;
  public String description;
  
  static
  {
    Static.regClass(53);
    cinitclone();
  }
  
  public static void cinitclone() {}
  
  public static void clears() {}
}
