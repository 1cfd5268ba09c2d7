/*
 * Holds an int code and two strings, label and hint, and registers with Static under id 59 when
 * the class loads.
 */
package app.ui3;

public final class Record2 {
    public int code;
    public String label;
    public String hint;

    static {
        Static.regClass(59);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
