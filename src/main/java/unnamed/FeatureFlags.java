/*
 * Holds a static flag that cinitclone sets true during class initialization and clears sets false.
 */
package unnamed;

public final class FeatureFlags {
	public static boolean enabled;

	static {
		Static.regClass(86);
		cinitclone();
	}

	public static void cinitclone() {
		enabled = true;
	}

	public static void clears() {
		enabled = false;
	}
}
