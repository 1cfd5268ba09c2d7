/*
 * Groups entry glyphs and tab glyphs with an int buffer value, all as public fields.
 */
package app.ui;

public final class MenuGroup {

  public Glyph[] entries;
  public Glyph[] tabs;
  public int buffer;
  static {
    Static.regClass(100);
    MenuGroup.cinitclone();
  }
  
  public static void cinitclone() {
    
  }
  public static void clears() {
    
  }
}
