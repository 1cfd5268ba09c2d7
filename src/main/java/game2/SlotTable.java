/*
 * Holds a fixed-size Tile3 array whose length depends on the constructor's type code. The slots
 * start as null, and no other behaviour exists.
 */
package game2;

public final class SlotTable {
    public Tile3[] entries;

    static {
        Static.regClass(17);
        cinitclone();
    }

    public static void cinitclone() {
    }


    /**
     * Types 0, 1, 2 and 3 give 8, 18, 10 and 2 entries; any other type leaves entries null.
     */
    public SlotTable(int type) {
        if (type == 0) {
            entries = new Tile3[8];
        }

        if (type == 1) {
            entries = new Tile3[18];
        }

        if (type == 2) {
            entries = new Tile3[10];
        }

        if (type == 3) {
            entries = new Tile3[2];
        }
    }

    public static void clears() {
    }
}
