/*
 * Holds a unit's kind and level as bytes and its weight as an int.
 */
package app.ui2;

public final class Unit2 {
    public byte kind;
    public byte level;
    public int weight;

    static {
        Static.regClass(78);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}
}
