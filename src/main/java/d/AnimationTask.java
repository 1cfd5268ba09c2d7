/*
 * Selects one entry of the shared frame list by the task's stored index, clamping it to the list's
 * bounds first. It then runs an update step, queues a request while the connection reports as
 * connected, flushes pending strings and clears MainCanvas.isLocked.
 */
package d;

import app.main.ArrayUtil2;
import app.main.GameResources2;
import app.main.MainCanvas;
import app.main.MathUtil2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;

public final class AnimationTask implements Runnable
{
    /**
     * Requested frame position; it is set once in the constructor and only read through getIndex.
     */
    private final int index;
    
    static {
        Static.regClass(157);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    AnimationTask(final int index) {
        this.index = index;
    }
    
    public static int getIndex(final Object task) {
        // Returns the task's index only while StringDecoder.flag() is negative; any other flag
        // value yields 0, which selects the first frame.
        return (StringDecoder.flag() < 0) ? ((AnimationTask)task).index : 0;
    }
    
    @Override
    public final void run() {
        try {
            // Clamp the stored index into the bounds of the frame list before selecting it.
            int _frame = getIndex(this);
            // Negative indexes select frame 0 and indexes past the end select the last frame, e.g.
            // 9 with 4 frames becomes 3.
            if (_frame < 0) {
                _frame = 0;
            }
            if (_frame >= GameResources2.count(StaticAccessors.getFrameList())) {
                _frame = GameResources2.count(StaticAccessors.getFrameList()) - 1;
            }
            GameResources2.setIndex(_frame);
        }
        catch (final Exception e) {
            StaticAccessors.logError(e);
        }
        // This runs outside the try block, so the update, request queueing and unlock still happen
        // when frame selection throws.
        StaticAccessors.update();
        if (MathUtil2.isConnected(ConnectionFactory.getConnection())) {
            StaticAccessors.enqueue(ArrayUtil2.getRequest());
        }
        StringConstants.flush();
        MainCanvas.isLocked = false;
    }
    
    public static void clears() {
    }
}
