/*
 * Setting is a plain record of display values whose constructor maps a small selector to a fixed
 * type code and stores the other arguments as given.
 */
package app.ui2;

@SuppressWarnings({"unchecked","rawtypes"})
public final class Setting {
    public int type;
    public int width;
    public int level;
    public String label;
    public boolean enabled;
    public int rank;
    public int size;

    static {
        // Registers the class before the empty cinitclone runs.
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {}

    // Leaves every field at its default: zeros, false and a null label.
    public Setting() {
    }

    // Selectors 0 to 6 each pick one type code; any other n leaves type at 0. For example, n = 3
    // stores 0x283.
    public Setting(final int n, final int width, final int level, final String label, final int rank, final boolean enabled) {
        switch (n) {
            case 0: {
                this.type=0x287;
                break;
            }
            case 1: {
                this.type=0x49E;
                break;
            }
            case 2: {
                this.type=0x49D;
                break;
            }
            case 3: {
                this.type=0x283;
                break;
            }
            case 4: {
                this.type=0x285;
                break;
            }
            case 5: {
                this.type=0x2A4;
                break;
            }
            case 6: {
                this.type=0x45F;
                break;
            }
            default:
                break;
        }
        // These fields are stored whatever n is, and the size field is never set by this
        // constructor.
        this.width = width;
        this.level = level;
        this.label = label;
        this.rank = rank;
        this.enabled = enabled;
    }

    public static void clears() {}
}
