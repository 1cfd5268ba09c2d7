package game4;

import javax.microedition.lcdui.Image;

/**
 * Pairs an image with a timestamp; nothing here sets either field.
 */
public final class Frame2 {
	public Image image;
	public long expireTime;

	static {
		Static.regClass(46);
		cinitclone();
	}

	public static void cinitclone() {}

	public static void clears() {}
}
