/*
 * Holds one entry's nine values, copied straight from the constructor, and classifies the entry by
 * the kind ArrayUtil reports for it. Loading the class registers it with Static under 112 and then
 * runs cinitclone.
 */
package game3;

import game3.main.ArrayUtil;

public final class Cell2 {

	/**
	 * register the pojo to _Static_
	 */
	static {
		Static.regClass(112);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Cell2(short id, byte level, byte flags, String title,
			String description, byte rank, short cost, short power,
			boolean enabled) {
		this.id = id;
		this.level = level;
		this.flags = flags;
		this.title = title;
		this.description = description;
		this.rank = rank;
		this.cost = cost;
		this.power = power;
		this.enabled = enabled;
	}

	public short id;
	public byte level;
	public byte flags;
	public String title;
	public String description;
	public byte rank;
	public short cost;
	public short power;
	public boolean enabled;

	public final boolean isBasic() {
		// Both bounds are inclusive, so kinds 0 and 15 both count as basic.
		return (ArrayUtil.getKind(this) >= 0 && ArrayUtil.getKind(this) <= 15);
	}

	public final boolean isSpecial() {
		return (ArrayUtil.getKind(this) >= 23 && ArrayUtil.getKind(this) <= 25);
	}

	public static void clears() {
	}
}
