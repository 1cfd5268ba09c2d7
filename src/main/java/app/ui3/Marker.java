/*
 * Holds a label with a width and a height and starts disabled; the short casts in the constructor
 * leave the values unchanged.
 */
package app.ui3;

public final class Marker {
    public boolean enabled = false;
    public String label;
    public short width;
    public short height;

    public Marker(String label, short width, short height) {
        this.width = (short)width;
        this.height = (short)height;
        this.label = label;
    }

    static {
        Static.regClass(129);
        cinitclone();
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
