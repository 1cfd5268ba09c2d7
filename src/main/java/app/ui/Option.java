/*
 * Holds one option's public fields: code, slot, offset, label, weight, an enabled flag and an
 * extra value. The six-argument constructor picks the code from a type number and copies the other
 * arguments. Loading the class registers it through Static.regClass(26) before the empty
 * initStatics runs.
 */
package app.ui;

public final class Option {
    public int code;
    public int slot;
    public int offset;
    public String label;
    public int weight;
    public boolean enabled;
    public int extra;

    static {
        Static.regClass(26);
        initStatics();
    }

    public static void initStatics() {
    }

    public Option() {
    }

    // type 값에 따라 코드를 지정
    public Option(int type, int slot, int offset, String label, int weight, boolean enabled) {
        // Types 0 to 6 each map to a fixed code. Any other type leaves code at its default of 0,
        // and extra is never set by this constructor.
        switch (type) {
            case 0: this.code = 647; break;
            case 1: this.code = 1182; break;
            case 2: this.code = 1181; break;
            case 3: this.code = 643; break;
            case 4: this.code = 645; break;
            case 5: this.code = 676; break;
            case 6: this.code = 1119; break;
        }
        this.slot = slot;
        this.offset = offset;
        this.label = label;
        this.weight = weight;
        this.enabled = enabled;
    }

    public static void reset() {
    }

}
