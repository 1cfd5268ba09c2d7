/*
 * Holds a current value against a limit, and keeps the starting limit in base.
 */
package unnamed;

public final class Stat {
    public int current;
    public int limit;
    public int stages;
    public boolean done;
    public int base;

    static {
        Static.regClass(121);
        cinitclone();
    }

    public static void cinitclone() {}

    public Stat(int current, int limit) {
        // Every new Stat starts with 3 stages and done false, whatever the arguments.
        stages = 3;
        this.current = current;
        this.limit = limit;
        base = limit;
        done = false;
    }

    public static void clears() {}
}
