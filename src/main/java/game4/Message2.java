/*
 * Plain holder for a message's numeric code, its title and its description text, with no logic.
 */
package game4;

public final class Message2 {
    public String description;
    public int code;
    public String title;

    static {
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
