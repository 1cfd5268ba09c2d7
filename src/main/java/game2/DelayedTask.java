/*
 * Runnable that schedules an action through Levels.schedule using its stored delay and an index n,
 * then clears the pending action and pauses 100 ms. If message 13 is absent or of type 15, it goes
 * on only for six listed action codes and when a platform index is found. Otherwise it may first
 * retarget to that message's time and position.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;

public final class DelayedTask
implements Runnable
{
    private final int delay;
    
    DelayedTask(final Settings3 settings3, final int delay) {
        this.delay = delay;
    }
    
    public final void run() {
        final Message2 findMessage = Levels.findMessage(13);
        int n = -1;
        // On the message branch n stays -1, which is passed to Levels.schedule.
        if (findMessage == null || Levels.getMessageType(findMessage) == 15) {
            final int action = ConstantAccessor.getAction();
            if (action != 99 && action != 103 && action != 134 && action != 135 && action != 136 && action != 137) {
                return;
            }
            n = Platform.findIndex(2147483647 - 2147483610);
            // If the first lookup is negative, the second is tried; if both are negative, nothing
            // is scheduled or cleared.
            if (n < 0 && (n = Platform.findIndex(2147483645 - 2147483610)) < 0) {
                return;
            }
        }
        else if (Levels.isWithin(ResourceStrings.getTime(findMessage) - ResourceStrings.getTime(ResourceStrings.getQueue())) > 22 || Levels.isWithin(ErrorHandler.getPosition(findMessage) - ErrorHandler.getPosition(ResourceStrings.getQueue())) > 22) {
            // Retargets when Levels.isWithin of either the time gap or the position gap against
            // the queue exceeds 22; one large gap is enough.
            ResourceStrings.setTarget(ResourceStrings.getTime(findMessage), ErrorHandler.getPosition(findMessage));
        }
        Levels.schedule(ResourceStrings.getContext(), getDelay(this), n);
        // The action is cleared only after scheduling, so the early returns leave it pending.
        ConstantAccessor.clearAction();
        try {
            ErrorHandler.sleep(100L);
            return;
        }
        catch (InterruptedException ex) {
            ErrorHandler.handleError(ex);
            return;
        }
    }
    
    /**
     * Gives the instance's delay unless ConstantAccessor.getFlag() is negative, then 0.
     */
    public static int getDelay(final Object o) {
        int delay;
        if (ConstantAccessor.getFlag() >= 0) {
            delay = ((DelayedTask)o).delay;
        }
        else {
            delay = 0;
        }
        return delay;
    }
    
    public static void clears() {
    }
    
    static {
        Static.regClass(84);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
}
