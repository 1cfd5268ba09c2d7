/*
 * Background job that feeds a chat task's items into the shared queue while the Settings3 screen
 * stays current, with Settings3.busy set for the duration.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class QueueRunner implements Runnable
{
    static
    {
        Static.regClass(165);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    QueueRunner(ChatMessage task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        Settings3.busy = true;
        try
        {
            // Stops at the task's size, when nothing is pending, or when the screen changes. Each
            // pass sleeps 20 ms, and an interruption ends the loop, after which busy is still
            // reset.
            for (int i = 0;
                 i < ResourceStrings.sizeOf(taskOf(this)) &&
                 StringHelper.pendingCount() > 0; i++)
            {
                if (!(ConstantAccessor.currentScreen() instanceof Settings3))
                {
                    break;
                }
                ConstantAccessor.process(ResourceStrings.queue(),
                        ConstantAccessor.itemAt(taskOf(this)));
                ErrorHandler.sleep(20L);
            }

        } catch (InterruptedException ignored)
        {
        }
        Settings3.busy = false;
    }

    public static void clears() {}

    public static ChatMessage taskOf(Object o)
    {
        // Returns null while StringDecoder.checkState() is positive.
        if (StringDecoder.checkState() > 0)
        {
            return null;
        } else
        {
            return ((QueueRunner) o).task;
        }
    }

    private final ChatMessage task;
}
