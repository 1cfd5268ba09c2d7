/*
 * Base type for game objects that advance in update() and draw with a Painter, plus four shared
 * static vectors that class loading creates, after calling game5.Static.regClass(144), and that
 * clears() sets to null.
 */
package game5;

public abstract class Entity
{
    public static game5.SynchronizedVector bufferA;
    public static game5.SynchronizedVector bufferB;
    public static game5.SynchronizedVector bufferC;
    public static game5.SynchronizedVector bufferD;
    
    /**
     * Each call replaces all four vectors with new empty ones, dropping whatever they held.
     */
    public static void cinitclone() {
        Entity.bufferA = new game5.SynchronizedVector();
        Entity.bufferB = new game5.SynchronizedVector();
        Entity.bufferC = new game5.SynchronizedVector();
        Entity.bufferD = new game5.SynchronizedVector();
    }
    
    public abstract void update();
    
    public abstract void render(final game5.Painter p0);
    
    static {
        game5.Static.regClass(144);
        cinitclone();
    }
    
    public static void clears() {
        Entity.bufferA = null;
        Entity.bufferB = null;
        Entity.bufferC = null;
        Entity.bufferD = null;
    }
}
