/*
 * Holds a screen's name, size, a count, an array of StatusIcon glyphs, tab labels and a byte
 * graphic reference.
 */
package app.ui;

public final class Screen2 {

  public String name;
  public int width;
  public int height;
  public int count;
  public StatusIcon[] glyphs;
  public String[] tabs;
  public byte graphicRef;
  static {
    Static.regClass(74);
    Screen2.cinitclone();
  }
  
  public static void cinitclone() {
    
  }
  public static void clears() {
    
  }
}
