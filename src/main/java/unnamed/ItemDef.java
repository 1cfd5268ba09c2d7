/*
 * Keeps the fields of an item definition exactly as given to the constructor. It classifies the
 * item by the type number that MathUtil2.typeOf returns for it.
 */
package unnamed;

import main.MathUtil2;

public final class ItemDef {
    public short id;
    public byte tier;
    public byte slot;
    public String name;
    public String description;
    public byte group;
    public short price;
    public short weight;
    public boolean stackable;

    static {
        Static.regClass(112);
        cinitclone();
    }

    public static void cinitclone() {}

    public ItemDef(short id, byte tier, byte slot, String name, String description,
                   byte group, short price, short weight, boolean stackable) {
        this.id = (short) id;
        this.tier = (byte) tier;
        this.slot = (byte) slot;
        this.name = name;
        this.description = description;
        this.group = (byte) group;
        this.price = (short) price;
        this.weight = (short) weight;
        this.stackable = stackable;
    }

    /**
     * True for types 0 through 15, with both ends inclusive.
     */
    public final boolean isBasicType() {
        return MathUtil2.typeOf(this) >= 0 && MathUtil2.typeOf(this) <= 15;
    }

    /**
     * True only for types 23, 24 and 25, so types 16 to 22 fall in neither range.
     */
    public final boolean isSpecialType() {
        return MathUtil2.typeOf(this) >= 23 && MathUtil2.typeOf(this) <= 25;
    }

    public static void clears() {}
}
