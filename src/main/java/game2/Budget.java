/*
 * Holds public budget state: a current value, a start value and a limit, a retry count and a done
 * flag.
 */
package game2;

public final class Budget {
    public int current;
    public int limit;
    public int retries;
    public int start;
    public boolean done;

    static {
        Static.regClass(121);
        cinitclone();
    }

    public static void cinitclone() {}

    public Budget(int p1, int p2) {
        super();
        // Retries always start at three, and start and limit both copy p2, so a new budget begins
        // at its limit.
        this.retries = 3;
        this.current = p1;
        this.start = p2;
        this.limit = p2;
        this.done = false;
    }

    public static void clears() {}

}
