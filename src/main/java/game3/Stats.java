/*
 * Tracks a current value against a limit; the constructor also copies the limit into base and
 * clears dirty, and max starts at 3.
 */
package game3;

public final class Stats {

	/**
	 * register the pojo to _Static_
	 */
	static {
		Static.regClass(121);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Stats(int current, int limit) {
		this.current = current;
		this.limit = limit;
		this.base = limit;
		this.dirty = false;
	}

	public int current;
	public int base;
	public int max = 3;
	public int limit;
	public boolean dirty;

	public static void clears() {
	}
}
