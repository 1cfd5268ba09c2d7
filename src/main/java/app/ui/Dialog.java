/*
 * Holds a dialog's position, width, title, text and two timing values as public fields set once by
 * the constructor.
 */
package app.ui;

public final class Dialog {

  public int x;
  public int y;
  public String text;
  public String title;
  public int duration;
  public int maxTime;
  public int width;
  static {
    Static.regClass(20);
    Dialog.cinitclone();
  }
  
  public static void cinitclone() {
    
  }
  
  /**
   * The byte width is widened to int when stored.
   */
  public Dialog(byte _width, int _x, int _y, String _text, String _title, int _duration, int _maxTime) {
    this.x = _x;
    this.y = _y;
    this.width = _width;
    this.text = _text;
    this.title = _title;
    this.duration = _duration;
    this.maxTime = _maxTime;
  }
  
  public static void clears() {
    
  }
}
