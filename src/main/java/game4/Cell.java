package game4;

/**
 * A short code plus byte kind and level (read as c). Registered as class 50.
 */
public final class Cell {
    public short code;
    public byte kind;
    public byte c;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
