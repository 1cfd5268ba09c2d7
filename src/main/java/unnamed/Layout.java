/*
 * Holds two FrameData arrays and a size, and registers its class with Static on load.
 */
package unnamed;

public final class Layout {
	public FrameData[] items;
	public FrameData[] extras;
	public int size;

	static {
		Static.regClass(100);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
