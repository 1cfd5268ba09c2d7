/*
 * Holds a Tile array whose length is chosen by a mode code passed to the constructor.
 */
package unnamed;

public final class SlotTable {

    public Tile[] slots;
    /**
     * Codes 0, 1, 2 and 3 give 8, 18, 10 and 2 slots, and any other code leaves slots null.
     */
    public SlotTable(int var1) {
        if(var1 == 0) {
            slots = new Tile[8];
        }
        if(var1 == 1) {
            slots = new Tile[18];
        }
        if(var1 == 2) {
            slots = new Tile[10];
        }
        if(var1 == 3) {
            slots = new Tile[2];
        }
    }
    public static void clears() {
    }
    static { Static.regClass(17); cinitclone();; }

	public static void cinitclone() {
	}

}
