/*
 * A plain data holder for one slot: a type code chosen from a small kind number, plus size, label,
 * offset, enabled flag and a length that callers set themselves.
 */
package game6;

public final class Slot {
    /**
     * Zero unless the constructor mapped a kind from 0 to 6.
     */
    public int type;
    public int width;
    public int height;
    public String label;
    public boolean enabled;
    public int offset;
    public int length;
    
    static {
        Static.regClass(0x1a);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public Slot() {
    }
    
    /**
     * Maps n to a fixed type code, e.g. n = 2 gives 1181; any n outside 0 to 6 matches no case and
     * leaves type at 0, and length is not set here.
     */
    public Slot(final int n, final int width, final int height, final String label, final int offset, final boolean enabled) {
        switch (n) {
            case 0: {
                this.type = 647;
                break;
            }
            case 1: {
                this.type = 1182;
                break;
            }
            case 2: {
                this.type = 1181;
                break;
            }
            case 3: {
                this.type = 643;
                break;
            }
            case 4: {
                this.type = 645;
                break;
            }
            case 5: {
                this.type = 676;
                break;
            }
            case 6: {
                this.type = 1119;
                break;
            }
        }
        this.width = width;
        this.height = height;
        this.label = label;
        this.offset = offset;
        this.enabled = enabled;
    }
    
    public static void clears() {
    }
}
