/*
 * Data record for a tile, filled in by one constructor that copies all nine arguments, plus two
 * predicates that classify the kind value read through ValueAccessors.
 */
package game4;

import app.main3.ValueAccessors;

public final class Tile {
    public short kind;
    public byte layer;
    public byte variant;
    public String name;
    public String text;
    public byte cost;
    public short power;
    public short range;
    public boolean solid;

    public static void clears() {
    }

    public static void cinitclone() {
    }

    public Tile(short kind, byte layer, byte variant, String name, String text, byte cost, short power, short range, boolean solid) {
        this.kind = kind;
        this.layer = layer;
        this.variant = variant;
        this.name = name;
        this.text = text;
        this.cost = cost;
        this.power = power;
        this.range = range;
        this.solid = solid;
    }

    public final boolean isSmall() {
        // True for kinds 0 through 15 inclusive, so kind 15 counts as small and 16 does not.
        return ValueAccessors.kindOf(this) >= 0 && ValueAccessors.kindOf(this) <= 15;
    }

    public final boolean isLarge() {
        // True only for kinds 23, 24 and 25; kinds 16 to 22 are neither small nor large.
        return ValueAccessors.kindOf(this) >= 23 && ValueAccessors.kindOf(this) <= 25;
    }

    static {
        Static.regClass(112);
        cinitclone();
    }
}
