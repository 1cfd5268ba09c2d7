package game4;

/**
 * A labelled offset held in shorts, with an active flag that starts false.
 */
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

    public Anchor(String str, short s, short s2) {
        this.offsetX = (short) s;
        this.offsetY = (short) s2;
        this.label = str;
    }

    public static void clears() {}
}
