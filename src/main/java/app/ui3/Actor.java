/*
 * Abstract base for objects that are updated and drawn, with four shared SyncVector buffers
 * created when the class loads.
 */
package app.ui3;

public abstract class Actor {
    public static SyncVector bufferA;
    public static SyncVector bufferB;
    public static SyncVector bufferC;
    public static SyncVector bufferD;

    static {
        Static.regClass(144);
        Actor.cinitclone();
    }

    public static void cinitclone() {
        bufferA = new SyncVector();
        bufferB = new SyncVector();
        bufferC = new SyncVector();
        bufferD = new SyncVector();
    }

    public abstract void update();

    public abstract void draw(ScaledGraphics g);

    /**
     * Nulls the shared buffers; cinitclone must run again before they are used.
     */
    public static void clears() {
        bufferA = null;
        bufferB = null;
        bufferC = null;
        bufferD = null;
    }
}
