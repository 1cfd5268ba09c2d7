/*
 * Holds a cost with a row and a column; EffectTemplate takes its template from a table of these.
 */
package unnamed;

public final class Offset {
    public int cost;
    public byte row;
    public byte column;

    static {
        Static.regClass(78);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
