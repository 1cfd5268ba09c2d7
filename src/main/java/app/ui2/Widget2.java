/*
 * A plain holder for a positioned title and subtitle with a category, duration and alpha value.
 */
package app.ui2;

public final class Widget2 {
	public int category;
	public int x, y;
	public int alpha;
	public int duration;
	public String title;
	public String subtitle;

	static {
		Static.regClass( 20 );
		cinitclone();
	}

	public static void cinitclone( ) {}

	/**
	 * The constructor only copies its arguments, widening the byte category to int.
	 */
	public Widget2(byte category, int x, int y, String title, String subtitle, int duration, int alpha) {
		this.x = x;
		this.y = y;
		this.category = category;
		this.title = title;
		this.subtitle = subtitle;
		this.duration = duration;
		this.alpha = alpha;
	}

	public static void clears( ) {}
}
