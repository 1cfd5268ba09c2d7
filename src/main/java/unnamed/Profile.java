/*
 * Holds a profile's score, rank, level, title, kind, Marker array and labels, and registers its
 * class with Static on load.
 */
package unnamed;

public final class Profile {
	public int score;
	public int rank;
	public int level;
	public String title;
	public byte kind;
	public Marker[] sprites;
	public String[] labels;

	static {
		Static.regClass(74);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
