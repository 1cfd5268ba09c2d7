/*
 * Holds one positioned, labelled entry with a width, a height and an enabled flag; the full
 * constructor turns a small kind code into a kindId and copies its other arguments into public
 * fields that callers read directly.
 */
package unnamed;

public final class MenuItem {
    public int kindId;
    public int x;
    public int y;
    public String label;
    public boolean enabled;
    public int width;
    public int height;

    static {
        // Registers the class under id 26, then runs cinitclone, which here has no work to do.
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {
    }
    
    public MenuItem() {
    }
    
    /**
     * Codes 0 through 6 each pick a fixed kindId, and any other code leaves kindId at 0; height is
     * never set here, so it stays 0.
     */
    public MenuItem(int n, final int x, final int y, final String label, final int width, final boolean enabled) {
        switch (n) {
            case 0: {
                this.kindId = 647;
                break;
            }
            case 1: {
                this.kindId = 1182;
                break;
            }
            case 2: {
                this.kindId = 1181;
                break;
            }
            case 3: {
                this.kindId = 643;
                break;
            }
            case 4: {
                this.kindId = 645;
                break;
            }
            case 5: {
                this.kindId = 676;
                break;
            }
            case 6: {
                this.kindId = 1119;
                break;
            }
        }
        this.x = x;
        this.y = y;
        this.label = label;
        this.width = width;
        this.enabled = enabled;
    }
    
    public static void clears() {
    }
}
