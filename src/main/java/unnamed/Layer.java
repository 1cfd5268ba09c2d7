/*
 * Abstract base for drawable layers whose subclasses supply update and draw. Four shared static
 * vectors are created when the class loads, after Static.regClass(144). cinitclone recreates them
 * and clears sets them to null.
 */
package unnamed;

public abstract class Layer {
    public static SynchronizedVector bufferC;
    public static SynchronizedVector bufferD;
    public static SynchronizedVector bufferE;
    public static SynchronizedVector bufferF;

    public static void cinitclone() {
        bufferC = new SynchronizedVector();
        bufferD = new SynchronizedVector();
        bufferE = new SynchronizedVector();
        bufferF = new SynchronizedVector();
    }

    static {
        Static.regClass(144);
        cinitclone();
    }

    public abstract void update();

    public abstract void draw(ScaledGraphics g);

    public static void clears() {
        bufferC = null;
        bufferD = null;
        bufferE = null;
        bufferF = null;
    }
}
