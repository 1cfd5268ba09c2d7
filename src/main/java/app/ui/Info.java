/*
 * Pairs a numeric id with a name as two public fields.
 */
package app.ui;

public final class Info {

  public int id;
  public String name;
  static {
    Static.regClass(42);
    Info.cinitclone();
  }
  
  public static void cinitclone() {
    
  }
  public static void clears() {
    
  }
}
