/*
 * Runs one level load on a background thread and then, whether or not the load threw, flushes the
 * error log, reports the current level if loading finished, and marks the canvas as no longer
 * busy.
 */
package game2;

import app.main2.ErrorHandler;
import app.main2.GameCanvas;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;

public final class LevelLoader implements Runnable {

    /**
     * Fixed at construction and passed to Platform.loadLevel; read through taskIdOf.
     */
    private final int taskId;
    LevelLoader(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns the stored id only when ErrorHandler.flagC() is zero or negative, and otherwise 0.
     */
    public static int taskIdOf(Object loader) {
        int taskId = 0;
        if (ErrorHandler.flagC() <= 0) {
            taskId = ((LevelLoader) loader).taskId;
        }
        return taskId;
    }

    @Override
    public final void run() {
        // An exception from the load is logged rather than thrown, so the steps below always run.
        try {
            Platform.loadLevel(taskIdOf(this));
        } catch (Exception e) {
            ErrorHandler.logError(e);
        }
        ErrorHandler.flush();
        if (Platform.isLoaded(ConstantAccessors.loadingFlag())) {
            ErrorHandler.report(Levels.currentLevel());
        }
        ResourceStrings.done();
        // Cleared last, after reporting and ResourceStrings.done(), so the canvas stays busy until
        // the loader has finished all of its work.
        GameCanvas.busy = false;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(132);
        cinitclone();
    }

}
