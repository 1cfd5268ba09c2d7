/*
 * Describes a labelled box with a width and a height, plus a selection flag that starts false.
 */
package game3;

public final class Marker {
    public String label;
    public short width;
    public short height;
    public boolean selected = false;

    static {
        Static.regClass(129);
        Marker.cinitclone();
    }

    /**
     * The short casts change nothing, since both parameters are already short.
     */
    public Marker(String label, short width, short height) {
        this.width = (short)width;
        this.height = (short)height;
        this.label = label;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
