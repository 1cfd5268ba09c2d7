/*
 * Handles the commands of a text box opened for a TextEntry. After any command it asks the display
 * to show the shared canvas, requests full-screen mode and marks the entry editable again. Only
 * when the command's label matches the OK label does it first pass the typed text to
 * Lists.applyText. The static helpers cast their arguments and skip their action or return null
 * when a check from another class says so.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class TextBoxListener implements CommandListener {

  static {
    Static.regClass(41);
    cinitclone();
  }

  public static void cinitclone() {
  }

  TextBoxListener(TextEntry textentry, TextBox textbox) {
    menu = textentry;
    textBox = textbox;
  }

  public static String textOf(Object a){
      if (Crypto.check() > 0)
          return null;

      return ((TextBox)a).getString();
  }

  public static TextBox textBoxOf(Object a){
      if (GameUtil.check() <= 0)
          return null;

      return ((TextBoxListener)a).textBox;
  }

  public static TextEntry menuOf(Object a){
      if (ObfuscatedHelpers.check() > 0)
          return null;

      return ((TextBoxListener)a).menu;
  }

  public static Display displayOf(Object a){
      if (GameUtil.check() <= 0)
          return null;

      return Display.getDisplay((MIDlet)a);
  }

  public static void setCurrent(Object a,Object b)
  {
      if (ObfuscatedHelpers.check() >= 0)
          return;

      ((Display)a).setCurrent((Displayable)b);
  }

  public static String labelOf(Object a)
  {
      if (ObfuscatedHelpers.check() > 0)
          return null;

      return ((Command)a).getLabel();
  }

  public static void setFullScreen(Object a,boolean b)
  {
      if (ObfuscatedHelpers.check() >= 0)
          return;

      ((Canvas)a).setFullScreenMode(b);
  }

  @Override
  public final void commandAction(Command command1,
      Displayable displayable) {
    // Labels are compared, not Command objects, so any command whose label matches applies the
    // text, while every other command only returns to the canvas.
    if (StringDecoder.matches(labelOf(command1), StringDecoder.okLabel()))
      Lists.applyText(menuOf(this), textOf(textBoxOf(this)));
    setCurrent(displayOf(MathUtil.currentDisplay()), ObfuscatedHelpers.getCanvas());
    setFullScreen(ObfuscatedHelpers.getCanvas(), true);
    // Runs after every command, including those whose text was discarded.
    menuOf(this).editable = true;
  }

  /**
   * The entry that receives the typed text and whose editable flag is set when the box closes.
   */
  private TextEntry menu;
  private final TextBox textBox;

  public static void clears(){
  }

}
