/*
 * Stores a rectangle as four short edges; the constructor takes them in left, top, right, bottom
 * order, which differs from the field order.
 */
package app.ui2;

public final class Bounds {
	public short top;
	public short bottom;
	public short left;
	public short right;

	static {
		Static.regClass( 123 );
		cinitclone();
	}

	public static void cinitclone( ) {}

	public Bounds(short left, short top, short right, short bottom) {
		this.left = (short)left;
		this.top = (short)top;
		this.right = (short)right;
		this.bottom = (short)bottom;
	}

	public static void clears( ) {}
}
