/*
 * Holds one chat line: its text, the font it is drawn with and how many update ticks it stays on
 * screen. The one-argument constructor uses the game's default font and a timeout of 20.
 */
package game4;

import app.main3.GameState;

final public class ChatMessage
{
  public String text;
  public int timeout;
  Font source;
  static {
    Static.regClass(40);
    cinitclone();
  }
  public static void cinitclone() {
    
  }
  public static void clears() {
    
  }

	public ChatMessage() {
    
  }

  public ChatMessage(String text) {
    
    source = GameState.defaultFont();
    
    this.text = text;
    timeout = 20;
  }

  public ChatMessage(String text, Font font, int timeout) {
    
    
    source = font;
    this.text = text;
    this.timeout = timeout;
  }
}
