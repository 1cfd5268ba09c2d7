/*
 * Mutable integer point in two or three dimensions; the two-argument constructor leaves z at its
 * default of 0.
 */
package game3;

public final class Point2 {

	/**
	 * register the pojo to _Static_
	 */
	static {
		Static.regClass(126);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Point2(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int x;
	public int y;
	public int z;

	public Point2(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void clears() {
	}
}
