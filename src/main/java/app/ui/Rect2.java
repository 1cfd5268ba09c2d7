/*
 * Holds a rectangle as four short fields: x, y, width and height.
 */
package app.ui;

public final class Rect2 {

  public short x;
  public short y;
  public short width;
  public short height;
  static {
    Static.regClass(123);
    Rect2.cinitclone();
  }
  
  public static void cinitclone() {
    
  }
  
  /**
   * The arguments are already shorts, so these casts change no value.
   */
  public Rect2(short _x, short _y, short _width, short _height) {
    this.x = (short) _x;
    this.y = (short) _y;
    this.width = (short) _width;
    this.height = (short) _height;
  }
  
  public static void clears() {
    
  }
}
