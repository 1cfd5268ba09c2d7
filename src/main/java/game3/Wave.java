/*
 * Pairs a Slot taken from Accessors.levels() with a delay, an interval and a count.
 */
package game3;

import game.main3.Accessors;

public final class Wave {
	public static Slot[] levels;

	public Slot level;
	public int delay;
	public int interval;
	public short count;

	public Wave(byte levelID, int delay, int interval, short count) {
		// A negative levelID or one past the array's end throws ArrayIndexOutOfBoundsException.
		this.level = Accessors.levels()[levelID];
		this.delay = delay;
		// Integer division truncates: 2500 becomes 2 and anything under 1000 becomes 0.
		this.interval = interval / 1000;
		this.count = count;
	}
	
	/**
	 * register the pojo to _Static_
	 */
	static {
		Static.regClass(0);
		cinitclone();
	}
	
	public static void cinitclone() {
	}
	
	public static void clears() {
		levels = null;
	}
}
