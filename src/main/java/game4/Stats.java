/*
 * Holds a name, score, lives, level, timer and a two-dimensional table of message strings; loading
 * the class registers it under id 131.
 */
package game4;

public final class Stats {
    public String name;
    public int score;
    public int lives;
    public int level;
    public int timer;
    public String[][] messages;

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(131);
        cinitclone();
    }
}
