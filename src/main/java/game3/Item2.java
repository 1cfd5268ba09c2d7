/*
 * Holds an owner listing, a position, an amount and a name, registered with Static under 119 when
 * loaded.
 */
package game3;

import game.main3.StringPool;

public final class Item2 {

	/**
	 * register the pojo to _Static_
	 */
	static {
		Static.regClass(119);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Item2() {
	}

	public Listing owner;
	public int y;
	public int x;
	public String name = StringPool.getDefaultName();
	public int amount;

	public static void clears() {
	}
}
