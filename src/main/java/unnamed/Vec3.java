/*
 * Holds three int components named first, second and third. It has no behaviour beyond class
 * registration.
 */
package unnamed;

public final class Vec3 {
    public int first;
    public int second;
    public int third;

    static {
        Static.regClass(140);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
