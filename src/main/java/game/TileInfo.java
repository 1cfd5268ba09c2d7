/*
 * Holds the fixed attributes of one tile type and classifies it by the category number StringTable
 * computes for it.
 */
package game;

import app.main.StringTable;

public final class TileInfo {
    public short code;
    public byte layer;
    public byte variant;
    public String name;
    public String label;
    public byte group;
    public short cost;
    public short power;
    public boolean solid;

    static {
        Static.regClass(112);
        cinitclone();
    }

    public static void cinitclone() {}

    public TileInfo(short code, byte layer, byte variant,
                    String name, String label, byte group,
                    short cost, short power, boolean solid) {
        this.code = code;
        this.layer = layer;
        this.variant = variant;
        this.name = name;
        this.label = label;
        this.group = group;
        this.cost = cost;
        this.power = power;
        this.solid = solid;
    }

    /**
     * Both bounds are inclusive: category 15 is basic, 16 is not, and a negative category is
     * neither.
     */
    public final boolean isBasicKind() {
        return StringTable.categoryOf(this) >= 0 && StringTable.categoryOf(this) <= 15;
    }

    /**
     * Only categories 23, 24 and 25 count; 16 to 22 are neither basic nor special.
     */
    public final boolean isSpecialKind() {
        return StringTable.categoryOf(this) >= 23 && StringTable.categoryOf(this) <= 25;
    }

    public static void clears() {}
}
