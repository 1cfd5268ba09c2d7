/*
 * Pairs a numeric level with a text label; HitSplat reads both.
 */
package app.ui2;

public final class Tag {
	public int	level;
	public String label;

	static {
		Static.regClass( 42 );
		cinitclone();
	}

	public static void cinitclone( ) {}

	public static void clears( ) {}
}
