package app.ui2;

public final class Cell4 {
    /**
     * Fields stay at their default zero values until a caller sets them.
     */
    public short value;
    public byte flags;
    public byte extra;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
