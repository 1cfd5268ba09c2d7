package game4;

/**
 * Holds a fixed-size slot array chosen by kind.
 */
public final class SlotTable {
    public Cell[] slots;

    static {
        Static.regClass(17);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Kinds 0 to 3 give 8, 18, 10 and 2 slots. Any other kind leaves slots null. Every new array
     * starts with null entries.
     */
    public SlotTable(int kind) {
        if (kind == 0)
            slots = new Cell[8];
        if (kind == 1)
            slots = new Cell[18];
        if (kind == 2)
            slots = new Cell[10];
        if (kind == 3)
            slots = new Cell[2];
    }

    public static void clears() {
    }

    // Read only by an accessor of StringTable. Nothing assigns it, so it stays 0.
    public int valueE;
}
