/*
 * Runnable that loads one frame by the index passed to its constructor and logs any exception,
 * then releases through GameMain, shows GameState's error code if ResourceStore's flags are set,
 * clears the queue and clears GameCanvas.isSuspended.
 */
package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;

public final class ImageLoader implements Runnable {
    private final int frameIndex;

    ImageLoader(final int frameIndex) {
        this.frameIndex = frameIndex;
    }

    @Override
    public final void run() {
        try {
            ValueAccessors.loadFrame(getFrameIndex(this));
        } catch (Exception exc) {
            GameMain.logException(exc);
        }
        // This and the steps below sit outside the try, so they run whether the load succeeded or
        // threw.
        GameMain.release();
        if (ValueAccessors.isFlagSet(ResourceStore.getFlags())) {
            GameMain.showError(GameState.getErrorCode());
        }
        GameStringsKt.clearQueue();
        GameCanvas.isSuspended = false;
    }

    public static int getFrameIndex(Object o) {
        // Returns the stored index only while GameMain.isEnabled() is zero or negative; otherwise
        // frame 0 is loaded.
        return (GameMain.isEnabled() <= 0) ? ((ImageLoader) o).frameIndex : 0x0;
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(132);
        cinitclone();
    }
}
