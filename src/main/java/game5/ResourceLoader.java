/*
 * Runnable that loads one resource by id on whatever thread runs it. Bookkeeping follows even when
 * loading throws: the error is logged, output is flushed, another load is scheduled if work is
 * pending, config is finished and GameCanvas.exitRequested is cleared.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Math2;
import game.main4.Constants;
import game.main.GameCanvas;

public final class ResourceLoader implements Runnable {
    private final int resourceId;

    ResourceLoader(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public final void run() {
        try {
            Math2.loadResource(getResourceId(this));
        } catch (Exception ex) {
            ConfigAccessor.logError(ex);
        }
        ConfigAccessor.flush();
        if (Math2.hasPending(Accessors.pending())) {
            ConfigAccessor.scheduleLoad(Constants.timeout());
        }
        Config.finish();
        GameCanvas.exitRequested = false;
    }

    /**
     * Yields 0 instead of the stored id when the guard check is positive.
     */
    public static int getResourceId(Object o) {
        if (ConfigAccessor.guard2() <= 0) {
            return ((ResourceLoader) o).resourceId;
        }
        return 0;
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
