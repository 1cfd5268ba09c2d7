/*
 * Base type for trails: subclasses supply tick for updates and draw for rendering to a Graphics3,
 * and share four static vectors that cinitclone creates and clears sets to null.
 */
package game4;

public abstract class TrailBase {
    
    // Shared static vectors
    public static SyncVector scratchC;
    public static SyncVector scratchD;
    public static SyncVector scratchE;
    public static SyncVector scratchF;

    static {
        Static.regClass(144);
        cinitclone();
    }

    public static void cinitclone() {
        scratchC = new SyncVector();
        scratchD = new SyncVector();
        scratchE = new SyncVector();
        scratchF = new SyncVector();
    }
    
    public abstract void tick();

    public abstract void draw(Graphics3 graphics);

    /**
     * After this the vectors stay null until cinitclone runs again.
     */
    public static void clears() {
        scratchC = null;
        scratchD = null;
        scratchE = null;
        scratchF = null;
    }
}
