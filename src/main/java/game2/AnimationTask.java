/*
 * Clamps the stored index into the range of the item list from ErrorHandler.getItems, selects that
 * item, then does cleanup: clear state, show the target when the current screen is ready, redraw,
 * and reset GameCanvas.busy. A failure during selection is passed to handleError, and the cleanup
 * still runs afterwards.
 */
package game2;

import game2.main.ArrayUtil2;
import app.main2.ErrorHandler;
import game2.main.GameCanvas;
import game2.main.Guard;
import game2.main.MathUtil2;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

/****************************************************************
 * Task that selects the item at the given index, clamped to the
 * item list, then refreshes the screen state and clears the
 * canvas busy flag.
 ****************************************************************/
public final class AnimationTask implements Runnable {
    /**
     * Requested item position. It may be out of range, because run() clamps it before use.
     */
    private final int index;

    static {
        Static.regClass(157);
        cinitclone();
    }

    public static void cinitclone() {
    }

    AnimationTask(int index) {
        this.index = index;
    }

    public static int getIndex(final Object task) {
        // Yields the stored index only while Guard.value() is negative, and 0 otherwise.
        return (Guard.value() < 0) ? ((AnimationTask)task).index : 0;
    }

    @Override
    public final void run() {
        try {
            int score;
            score = AnimationTask.getIndex(this);
            // Clamping example with 5 items: -3 becomes 0 and 9 becomes 4. With an empty list, any
            // index becomes -1.
            score = ((score >= 0) ? score : 0);
            score = (score >= StringHelper.sizeOf(ErrorHandler.getItems())) ? (StringHelper.sizeOf(ErrorHandler.getItems()) - 1) : score;
            StringHelper.select(score);
        } catch (Exception e) {
            ErrorHandler.handleError(e);
        }
        // This sits outside the try, so the busy flag is cleared even when selection threw.
        ErrorHandler.clearState();
        if (MathUtil2.isReady(ConstantAccessors.current())) {
            ErrorHandler.show(ArrayUtil2.getTarget());
        }
        ResourceStrings.draw();
        GameCanvas.busy = false;
    }
    public static void clears()
    {
    }
}
