package game6;

// The Layout class holds two sets of frame data.
public final class Layout {

    // Primary frame set
    public FrameData[] primary;

    // Secondary frame set
    public FrameData[] secondary;

    /**
     * Holds both frame arrays; size is not linked to them in this class.
     */
    public int size;

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(100);
        cinitclone();
    }

}
