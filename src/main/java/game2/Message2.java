/*
 * Holds one chat line for Chat: its text, the font it is drawn with and a delay value, which
 * default to the default font and 20.
 */
package game2;

import app.main2.ErrorHandler;

public final class Message2 {

	public String text;

	BitmapFont target;

	public int delay;

	static {
		Static.regClass(40);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Message2() {
	}

	public Message2(String t) {
		target = ErrorHandler.defaultFont();
		text = t;
		delay = 20;
	}

	public Message2(String t, BitmapFont loc, int d) {
		target = loc;
		text = t;
		delay = d;
	}
	
	public static void clears() {
	}
}
