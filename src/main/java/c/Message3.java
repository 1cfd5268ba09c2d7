/*
 * Holds one ticker message: its text, the font used to measure and draw it, and a duration.
 */
package c;

import game.main2.Constants;

public final class Message3 {

    public String text;
    BitmapFont color;
    public int duration;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Message3() {
    }

    public Message3(String s) {
        color = Constants.defaultFont();
        text = s;
        // Messages created without a font use the default font and a duration of 20.
        duration = 20;
    }

    public Message3(String s, BitmapFont font, int dur) {
        color = font;
        text = s;
        duration = dur;
    }

    public static void clears() {
    }
}
