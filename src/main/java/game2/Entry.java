/*
 * Entry holds an int id with a title and a body text, and has no behavior.
 */
package game2;

public final class Entry {
    public int id;
    public String title;
    public String text;

    static {
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
