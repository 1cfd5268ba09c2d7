/*
 * Groups an integer code with a text string and a title string, registering its class on load.
 */
package game3;

public final class NamedValue {
    public int code;
    public String text;
    public String title;

    static {
        Static.regClass(53);
        NamedValue.cinitclone();
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
