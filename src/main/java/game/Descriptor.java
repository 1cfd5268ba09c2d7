/*
 * Holds a labelled record at a position with an extra value and an active flag, turning a small
 * kind index into a fixed code when it is built.
 */
package game;

public final class Descriptor {
    public int kind;
    public int extra;
    public int x;
    public boolean active;
    public int count;
    public String label;
    public int y;

    static {
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Descriptor() {
    }

    /**
     * Kind indices 0 to 6 each map to one fixed code. Any other value matches no case and leaves
     * kind at 0. The no-argument constructor leaves every field at its Java default.
     */
    public Descriptor(int kind, int x, int y, String label, int extra, boolean active) {
        switch (kind) {
            case 0:
                this.kind = 647;
                break;
            case 1:
                this.kind = 1182;
                break;
            case 2:
                this.kind = 1181;
                break;
            case 3:
                this.kind = 643;
                break;
            case 4:
                this.kind = 645;
                break;
            case 5:
                this.kind = 676;
                break;
            case 6:
                this.kind = 1119;
                break;
        }
        this.x = x;
        this.y = y;
        this.label = label;
        this.extra = extra;
        this.active = active;
    }

    public static void clears() {
    }
}
