/*
 * Holds a position and a run state. The constructor copies top into both y and startValue and
 * starts not running, and limit defaults to 3.
 */
package app.ui2;

public final class Timer {
    public int x;
    public int y;
    public boolean running;
    public int startValue;
    public int limit = 3;

    static {
        Static.regClass(121);
        cinitclone();
    }

    public static void cinitclone() {}

    public Timer(int left, int top) {
        x = left;
        y = top;
        startValue = top;
        running = false;
    }

    public static void clears() {}
}
