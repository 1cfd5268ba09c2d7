/*
 * Mutable record of four int counters and an active flag, registered with Static when the class
 * loads.
 */
package game5;

public final class Counter {
    static {
        Static.regClass(121);
        cinitclone();
    }

    public static void cinitclone() { }

    public int countA;
    public int countB;
    public int countC = 3;
    public int countD;
    public boolean active;

    /**
     * The second argument seeds both countB and countD, countC starts at 3 and active starts
     * false, so new Counter(5, 7) gives 5, 7, 3, 7.
     */
    public Counter(int a, int b) {
        this.countA = a;
        this.countD = b;
        this.countB = b;
        this.active = false;
    }

    public static void clears() { }
}
