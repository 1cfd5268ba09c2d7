/*
 * Holds one item's definition in public fields that the constructor fills, and classifies the item
 * by the value Display2.rangeOf returns for it. Loading the class runs the static block, which
 * calls Static.regClass(112) and then cinitclone.
 */
package app.ui2;

import game.main2.Display2;

public final class Item2 {
    public short id;
    public byte kind;
    public byte tier;
    public String title;
    public String description;
    public byte slot;
    public short price;
    public short weight;
    public boolean stackable;

    static {
        Static.regClass(112);
        cinitclone();
    }

    public static void cinitclone() {}

    /** Full constructor. */
    public Item2(short _id, byte _kind, byte _tier, String t,
                 String d, byte s, short p, short w, boolean b) {
        id = (short) _id;
        kind = (byte) _kind;
        tier = (byte) _tier;
        title = t;
        description = d;
        slot = (byte) s;
        price = (short) p;
        weight = (short) w;
        stackable = b;
    }

    /** Whether the range value lies in 0..15. */
    public final boolean isLowRange() {
        // Both bounds are inclusive, so 15 passes and 16 fails. rangeOf(this) is called once per
        // bound, so it must return the same value both times.
        return Display2.rangeOf(this) >= 0 && Display2.rangeOf(this) <= 15;
    }

    /** Whether the range value lies in 23..25. */
    public final boolean isHighRange() {
        return Display2.rangeOf(this) >= 23 && Display2.rangeOf(this) <= 25;
    }

    public static void clears() {}
}
