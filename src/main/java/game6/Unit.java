/*
 * Abstract base for units that are both rendered and updated, with four shared vectors.
 * cinitclone, run by the static initializer, creates the vectors, and clears sets all four to
 * null, so cinitclone must run again before they are used after clears.
 */
package game6;

public abstract class Unit {
    public static SynchronizedVector pendingPath;
    public static SynchronizedVector scratchPath;
    public static SynchronizedVector pinnedPath;
    public static SynchronizedVector idlePath;

    static {
        Static.regClass(144);
        cinitclone();
    }

    public static void cinitclone() {
        pendingPath = new SynchronizedVector();
        scratchPath = new SynchronizedVector();
        pinnedPath = new SynchronizedVector();
        idlePath = new SynchronizedVector();
    }

    public abstract void render(ScaledGraphics g);

    public abstract void update();

    public static void clears() {
        pendingPath = null;
        scratchPath = null;
        pinnedPath = null;
        idlePath = null;
    }
}
