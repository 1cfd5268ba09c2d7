/*
 * Holds a selection index and, when run, stores it into StringTable2 after clamping it to the
 * range of entries in Lookups. It then flushes Lookups, selects the current drawing if gameplay
 * mode is set, clears StringTable and releases the AppState busy flag.
 */
package app.ui;

import game.main.AppState;
import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringTable;
import game.main.StringTable2;

/**
 * Applies a clamped selection index, then clears the busy flag.
 */
public final class ExitTask implements Runnable {
    private final int index;

    static {
        Static.regClass(157);
        cinitclone();
    }

    public static void cinitclone() {
    }

    ExitTask(int index) {
        this.index = index;
    }

    /**
     * Yields the task's stored index only while StringDecoder.state() is negative; otherwise it
     * yields 0.
     */
    public static int getIndex(Object task) {
        int index;
        if (StringDecoder.state() < 0) {
            index = ((ExitTask) task).index;
        } else {
            index = 0;
        }
        return index;
    }

    @Override
    public final void run() {
        try {
            int clamped = getIndex(this);
            // Two-sided clamp: index -3 becomes 0, and index 7 with 5 entries becomes 4. With no
            // entries, a non-negative index becomes -1.
            if (clamped < 0) {
                clamped = 0;
            }
            int bounded = clamped;
            if (clamped >= StringTable2.count(Lookups.getEntries())) {
                bounded = StringTable2.count(Lookups.getEntries()) - 1;
            }
            StringTable2.setIndex(bounded);
        } catch (Exception e) {
            // A failed lookup is only logged, so the steps below still run and the busy flag is
            // still released.
            Lookups.logError(e);
        }

        Lookups.flush();
        if (Flags.isSet(ConstantLookup.getGameplayMode())) {
            Lookups.select(Drawing.current());
        }

        StringTable.clear();
        AppState.busy = false;
    }

    public static void clears() {
    }
}
