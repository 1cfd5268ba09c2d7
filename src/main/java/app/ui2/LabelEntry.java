package app.ui2;

public final class LabelEntry {
    /**
     * Plain holder; label and hint start null.
     */
    public int code;

    public String label;

    public String hint;

    static {
        Static.regClass(59);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears(){
    }
}
