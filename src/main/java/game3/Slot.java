/*
 * Holds an amount, a kind and an index, registered with Static under 78 when loaded.
 */
package game3;

public final class Slot {

	/**
	 * register the pojo to _Static_
	 */
	static {
		Static.regClass(78);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Slot() {
	}

	public int amount;
	public byte kind;
	public byte index;

	public static void clears() {
	}
}
