/*
 * Plain holder for text, size, type and a string table, registered with Static under 131 when
 * loaded.
 */
package game3;

public final class Info {

	/**
	 * register the pojo to _Static_
	 */
	static {
		Static.regClass(131);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Info() {
	}

	public String text;
	public int type;
	public int width;
	public int height;
	public int extra;
	public String[][] table;

	public static void clears() {
	}
}
