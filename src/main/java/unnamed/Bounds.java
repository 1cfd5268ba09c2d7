/*
 * Holds four short edge values, which the constructor takes in left, top, right, bottom order, the
 * reverse of the field declarations.
 */
package unnamed;

public final class Bounds {
	public short bottom;
	public short right;
	public short top;
	public short left;

	static {
		Static.regClass(123);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Bounds(short l, short t, short r, short b) {
		left = (short) l;
		top = (short) t;
		right = (short) r;
		bottom = (short) b;
	}

	public static void clears() {
	}
}
