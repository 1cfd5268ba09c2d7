/*
 * Holds a label with a short x and y offset and an active flag that starts false; the constructor
 * fills all but the flag.
 */
package game4;

public final class Anchor {
    public String label;
    public short offsetX;
    public short offsetY;
    public boolean active = false;

    static {
        Static.regClass(129);
        cinitclone();
    }

    public static void cinitclone() {}

    public Anchor(String label, short offsetX, short offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.label = label;
    }

    public static void clears() {}
}
