/*
 * Holds one cell record: a kind code chosen from a fixed table by the constructor, plus rank,
 * count, level, label and an enabled flag, all public and set directly.
 */
package game2;

public final class Cell {
    public int kind;
    public int rank;
    public int count;
    public String label;
    public boolean enabled;
    public int level;
    public int slot;

    static {
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Cell(int kind, int slot, int level, String comment, int count, boolean enabled) {
        // Maps kind 0 to 6 onto fixed codes; any other value leaves kind at its default 0, so kind
        // 7 gives 0.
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


        // Arguments land in differently named fields: slot goes to rank, level to count, and count
        // to level.
        this.rank = slot;
        this.count = level;
        this.label = comment;
        this.level = count;
        this.enabled = enabled;
    }

    public Cell() {
    }


    public static void clears() {
    }
}
