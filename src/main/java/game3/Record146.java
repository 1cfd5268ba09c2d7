/*
 * Holds a value, a count and a label, registered with Static under 146 when loaded.
 */
package game3;

public final class Record146 {

	/**
	 * register the pojo to _Static_
	 */
	static {
		Static.regClass(146);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Record146() {
	}

	public int value;
	public int count;
	public String label;

	public static void clears() {
	}
}
