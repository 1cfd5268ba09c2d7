package game5;

/**
 Four short bounds values: left, top, right and bottom.
 */
public final class Bounds2 {

    /**
     * The order of the fields differs from the constructor order of left, top, right, bottom.
     */
    public short bottom;public short right;  // bounds offsets
    public short top;  public short left;  // bounds offsets

    static {
        Static.regClass(123);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * The arguments are already shorts, so the casts do not change the values.
     */
    public Bounds2(short left, short top, short right, short bottom) {
        this.left = (short) left;
        this.top = (short) top;
        this.right = (short) right;
        this.bottom = (short) bottom;
    }

    /** Clears all static data. */
    public static void clears() {
    }

}
