package game6;

/**
 * A short code plus byte kind and level. Registered as class 50.
 */
public final class Slot3 {
    public short code;
    public byte kind;
    public byte level;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
