package game6;

// The NamedValue class holds an int value and its label.
public final class NamedValue {
    /**
     * Its count picks which format Caption uses for the text.
     */
    public String label;
    public int count;

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(42);
        cinitclone();
    }

}
