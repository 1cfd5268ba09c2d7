/*
 * Runs a load of the page number fixed at construction, then a fixed series of follow-up calls
 * that ends by clearing GameCanvas.menuOpen.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game3.main.GameCanvas;
import game.main3.StringTable;
import game.main3.ValueLookup;

public final class LoadTask implements Runnable {
    private final int page;

    static {
        Static.regClass(132);
        cinitclone();
    }

    public static void cinitclone() {
    }

    LoadTask(int page) {
        this.page = page;
    }

    /**
     * Reads the page field only while Accessors.guardValue() is zero or below; otherwise the
     * result is 0.
     */
    public static int getPage(Object task) {
        int page;
        if (Accessors.guardValue() <= 0) {
            page = ((LoadTask) task).page;
        } else {
            page = 0;
        }
        return page;
    }

    @Override
    public final void run() {
        // A failure while ensuring the page is logged but does not stop the cleanup, the optional
        // time log and the flag reset that follow.
        try {
            ArrayUtil.ensurePageExists(getPage(this));
        } catch (Exception e) {
            Accessors.logError(e);
        }
        Accessors.releaseAll();
        if (ArrayUtil.isEnabled(ConnectionFactory.someIndex())) {
            Accessors.logTime(ValueLookup.timestamp());
        }
        StringTable.flush();
        GameCanvas.menuOpen = false;
    }

    public static void clears() {
    }
}
