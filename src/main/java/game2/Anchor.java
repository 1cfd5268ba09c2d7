/*
 * Anchor holds a named point with short x and y coordinates and a visibility flag that starts
 * false; loading the class registers it through Static.regClass.
 */
package game2;

public final class Anchor {
    public String name;
    public short x;
    public short y;
    public boolean visible = false;

    static {
        Static.regClass(129);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Anchor(String name, short x, short y) {
        this.x = (short) x;
        this.y = (short) y;
        this.name = name;
    }

    public static void clears() {
    }
}
