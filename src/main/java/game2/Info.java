/*
 * Plain data pair of an integer id and a label string.
 */
package game2;

public final class Info
{
    public int id;
    public String label;

    static {
        Static.regClass(42);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
