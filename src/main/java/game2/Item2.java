/*
 * Describes an item by its code, group, slot, name, description, flags, size and active state, and
 * sorts it into one of two group ranges through Platform.groupOf.
 */
package game2;

import app.main2.Platform;

public final class Item2 {
    public boolean active;
    public short code;
    public byte group;
    public byte slot;
    public String name;
    public String description;
    public byte flags;
    public short width;
    public short height;

    static {
        Static.regClass(112);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Copies each argument into the matching field in order, with active taken from the last
     * argument.
     */
    public Item2(short p1, byte p2, byte p3, String p4, String p5, byte p6, short p7, short p8, boolean p9) {
        this.code = ((short) p1);
        this.group = ((byte) p2);
        this.slot = ((byte) p3);
        this.name = p4;
        this.description = p5;
        this.flags = ((byte) p6);
        this.width = ((short) p7);
        this.height = ((short) p8);
        this.active = p9;
    }

    public final boolean isFirstGroup() {
        // True when Platform.groupOf reports 0 through 15 inclusive, and groupOf is called once
        // for each bound.
        return (Platform.groupOf(this) >= 0 && Platform.groupOf(this) <= 0xF);
    }

    public final boolean isSecondGroup() {
        // True only for 0x17 to 0x19 inclusive, so a group of 24 passes and 26 fails.
        return (Platform.groupOf(this) >= 0x17 && Platform.groupOf(this) <= 0x19);
    }

    public static void clears() {}

}
