package game5;

import javax.microedition.lcdui.Image;

/**
 * Pairs an image with a timestamp; nothing here sets either field.
 */
public final class ImageEntry {
	public Image image;
	public long timestamp;

	static {
		Static.regClass(46);
		cinitclone();
	}

	public static void cinitclone() {}

	public static void clears() {}
}
