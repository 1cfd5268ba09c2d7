/*
 * Holds plain data for one token: a code chosen from its kind, two ints, a label, a count and an
 * enabled flag. Only the six-argument constructor sets any fields; size is never assigned in this
 * class.
 */
package game3;

public final class Token {

    public int code;
    public int first;
    public int second;
    public String label;
    public boolean enabled;
    public int count;
    public int size;

    static {
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Token() {
    }

    public Token(int kind, int first, int second, String label, int count, boolean enabled) {
        // Kinds 0 to 6 map to fixed codes, e.g. kind 2 gives 1181; any other kind leaves code at
        // 0. Case 6 has no break because it is the last case.
        switch (kind) {
            case 0:
                this.code = 647;
                break;
            case 1:
                this.code = 1182;
                break;
            case 2:
                this.code = 1181;
                break;
            case 3:
                this.code = 643;
                break;
            case 4:
                this.code = 645;
                break;
            case 5:
                this.code = 676;
                break;
            case 6:
                this.code = 1119;
        }

        this.first = first;
        this.second = second;
        this.label = label;
        this.count = count;
        this.enabled = enabled;
    }

    public static void clears() {
    }
}
