package game2;

/**
 * Public record of a kind byte, a tier byte and an integer cost.
 */
public final class Template {
    public byte kind;
    public byte tier;
    public int cost;

    static {
        Static.regClass(78);
        cinitclone();
    }

    public static void cinitclone() {}

    public static void clears() {}

}
