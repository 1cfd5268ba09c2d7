package game5;

/**
 * Plain rectangle holder; the fields carry no ordering check between edges.
 */
public final class Bounds {
	public int left;
	public int top;
	public int right;
	public int bottom;

	static {
		Static.regClass(80);
		cinitclone();
	}

	public static void cinitclone() {}

	public static void clears() {}
}
