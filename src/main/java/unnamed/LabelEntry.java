/*
 * Holds one text string with a byte kind tag; class registration runs statically with nothing to
 * reset.
 */
package unnamed;

public final class LabelEntry {

    public String text;
    public byte kind;

    static {
        Static.regClass(66);
        cinitclone();
    }

    public static void cinitclone() {}

    public LabelEntry(String text, byte type) {
        this.text = text;
        this.kind = (byte) type;
    }

    public static void clears() {}
}
