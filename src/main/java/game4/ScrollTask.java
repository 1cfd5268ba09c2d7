/*
 * Runnable that moves the page index to a stored position clamped to the page range. Afterwards it
 * refreshes, optionally shows a value, flushes and resumes the canvas. The refresh steps run even
 * when setting the index throws.
 */
package game4;

import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.RuntimeState;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class ScrollTask implements Runnable {
    private final int index;

    static {
        Static.regClass(157);
        cinitclone();
    }

    public static void cinitclone() {}

    ScrollTask(int index) { this.index = index; }

    public static int getIndex(Object task) {
        // Yields 0 unless the runtime phase is negative.
        return RuntimeState.getPhase() < 0 ? ((ScrollTask) task).index : 0;
    }

    @Override public void run() {
        try {
            int value = getIndex(this);
            // Negative indexes become 0; an index past the end becomes the last page, for example
            // 7 with 5 pages becomes 4. With no pages the result is -1.
            int i = value < 0 ? 0 : value;
            if (i >= GameStringsKt.count(GameState.pages())) i = GameStringsKt.count(GameState.pages()) - 1;
            GameStringsKt.setIndex(i);
        } catch (Exception e) {
            // Failures are only logged, so the steps that follow still run.
            GameState.logError(e);
        }
        GameState.refresh();
        if (ValueAccessors.isOk(ConfigAccessor.getLast()))
            GameState.showAt(StaticValues.getValue());
        StringTable.flush();
        // Cleared last, after refresh and flush have completed.
        game4.main.GameCanvas.isSuspended = false;
    }

    public static void clears() {}
}
