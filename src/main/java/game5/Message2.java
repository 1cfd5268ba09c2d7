/*
 * Plain holder that Dialogue queues, draws with the stored font, and whose public text it rewrites
 * when merging similar messages.
 */
package game5;

import game.main4.ConfigAccessor;

// A queued dialogue message: its text, display font and a duration value.
public final class Message2 {

    public String text;
    BitmapFont target;
    public int timeout;

    /**
     * Uses ConfigAccessor's default font and a duration of 20.
     */
    public Message2(String text) {
        this.target = ConfigAccessor.defaultFont();
        this.text = text;
        this.timeout = 20;
    }

    public Message2(String text, BitmapFont font, int duration) {
        this.target = font;
        this.text = text;
        this.timeout = duration;
    }

    public Message2() { }

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() { }

    public static void clears() { }
}
