/*
 * Holds one queued message: its text, the font used to measure and draw it, and a duration value.
 * The one-argument constructor supplies the default font and a duration of 20.
 */
package app.ui;

import game.main.Lookups;

public final class Message3 {
  public String text;
  BitmapFont style;
  public int duration;

  static {
    Static.regClass(40);
    cinitclone();
  }

  public static void cinitclone() {
  }

  public Message3() {
  }

  public Message3(final String text) {
    this();
    this.style = Lookups.createDefaultFont();
    this.text = text;
    this.duration = 20;
  }

  /**
   * Takes the font and duration as given, without a default for a null style.
   */
  public Message3(final String text, final BitmapFont style, final int duration) {
    this();
    this.style = style;
    this.text = text;
    this.duration = duration;
  }

  public static void clears() {
  }
}
