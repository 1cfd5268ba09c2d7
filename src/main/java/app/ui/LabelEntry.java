/*
 * Pairs a label string with a one-byte kind; loading the class registers it with Static under 66.
 */
package app.ui;

public final class LabelEntry {

    public String label;
    public byte kind;


    public LabelEntry(String label, byte kind) {
        this.label = label;
        this.kind = kind;
    }

    public static void clears() {}

    static {
        Static.regClass(66);
        cinitclone();
    }

    public static void cinitclone() {}
}
