/*
 * Holds four shared SyncVector pools, which cinitclone creates and clears sets back to null, and
 * declares the tick and draw steps that each subclass supplies.
 */
package game3;

public abstract class PathBase
{
    public static SyncVector pendingPaths;
    public static SyncVector freePaths;
    public static SyncVector spentPaths;
    public static SyncVector scratchPaths;

    static
    {
        Static.regClass(144);
        cinitclone();
    }


    /**
     * After this call every pool is null, so cinitclone must run again before any code uses them.
     */
    public static void clears()
    {
        pendingPaths = null;
        freePaths = null;
        spentPaths = null;
        scratchPaths = null;
    }


    public PathBase()
    {
    }


    public abstract void tick();


    public abstract void draw(final Painter painter);


    public static void cinitclone()
    {
        pendingPaths = new SyncVector();
        freePaths = new SyncVector();
        spentPaths = new SyncVector();
        scratchPaths = new SyncVector();
    }
}
