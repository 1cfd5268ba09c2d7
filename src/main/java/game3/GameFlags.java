/*
 * Holds one global ready flag: cinitclone sets it true at class load, while clears resets it to
 * false.
 */
package game3;

public final class GameFlags {
    public static boolean ready;

    static {
        Static.regClass(86);
        GameFlags.cinitclone();
    }

    public static void clears() {
        GameFlags.ready = false;
    }

    public static void cinitclone() {
        GameFlags.ready = true;
    }
}
