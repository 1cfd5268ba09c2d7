/*
 * Holds a name and a count, and registers its class with Static on load.
 */
package unnamed;

public final class Badge {
	public String name;
	public int count;

	static {
		Static.regClass(42);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
