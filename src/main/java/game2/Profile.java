/*
 * Public record of a level number, a title and a score, with no behaviour.
 */
package game2;

public final class Profile {
    public int level;
    public String title;
    public int score;

    static {
        Static.regClass(146);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}

}
