/*
 * Small record of a short code, a level byte and a flags byte.
 */
package unnamed;

public final class Tile {

    public short code;
    public byte level;
    public byte flags;
    public static void clears() {
    }
    static { Static.regClass(50); cinitclone();; }

	public static void cinitclone() {
	}

}
