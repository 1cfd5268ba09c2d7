/*
 * Holds a text string and a kind byte, and registers class 66 with Static when loaded.
 */
package game5;

public final class Tag {
	public String text;
	public byte kind;

	public Tag(String t, byte k) {
		text = t;
		kind = k;

	}

	public static void clears() {
	}

	static {
		Static.regClass(66);
		cinitclone();
	}

	public static void cinitclone() {

	}

}
