/*
 * Holds one chat line: its text, the font used to measure and draw it, and a hold delay.
 */
package unnamed;

import main.GameData;

public final class ChatMessage {
    public String text;
    BitmapFont sender;
    public int delay;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public ChatMessage() {
    }

    /**
     * Takes GameData's default font and a delay of 20.
     */
    public ChatMessage(String string) {
        sender = GameData.getDefaultFont();
        text = string;
        delay = 20;
    }

    public ChatMessage(String string, BitmapFont font, int delayMult) {
        sender = font;
        text = string;
        delay = delayMult;
    }

    public static void clears() {
    }
}
