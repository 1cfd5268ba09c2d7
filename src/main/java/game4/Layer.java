/*
 * Holds depth, alpha and offset; loading the class registers it under id 78.
 */
package game4;

public final class Layer {
    public byte depth;
    public byte alpha;
    public int offset;

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(78);
        cinitclone();
    }
}
