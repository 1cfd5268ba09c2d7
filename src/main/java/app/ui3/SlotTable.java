/*
 * Holds a fixed-size array of TileData slots, and registers with Static under id 17 when the class
 * loads.
 */
package app.ui3;

public final class SlotTable {
    public TileData[] slots;

    static {
        Static.regClass(17);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public SlotTable(int i) {
        super();
        // Mode 0 gives 8 slots, 1 gives 18, 2 gives 10 and 3 gives 2; any other value leaves slots
        // null. Every new entry starts out null.
        if (i == 0) {
            this.slots = new TileData[8];
        }
        if (i == 1) {
            this.slots = new TileData[18];
        }
        if (i == 2) {
            this.slots = new TileData[10];
        }
        if (i == 3) {
            this.slots = new TileData[2];
        }
    }

    public static void clears() {
    }
}
