package game;

import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;

/**
 * Repeatedly posts an item's event while the menu screen stays shown.
 */
public final class TaskRunner implements Runnable
{
    /** Item whose event is posted. */
    private final Item3 task;

    static
    {
        Static.regClass(165);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    /**
     * Creates a runner for the given item.
     * @param task The item whose event is posted
     */
    TaskRunner(Item3 task)
    {
        this.task = task;
    }

    /**
     * Posts the item's event up to its count, pausing 20 ms between posts.
     */
    @Override
    public final void run()
    {
        // The flag is raised for the whole run and lowered after the loop, including after an
        // interrupted sleep.
        MenuScreen.enabled = true;

        try
        {
            // The loop ends at the item's count, or earlier when the state drops to zero or below.
            for (int i = 0;
                    i < StringConstants.getCount(taskOf(this))
                    && GameResources2.getState() > 0; i++)
            {
                // Posting stops as soon as another screen is current.
                if(!(GameResources.getCurrentScreen() instanceof
                        MenuScreen)) break;

                GameResources.post(StringConstants.getReceiver(),
                        GameResources.getItemEvent(taskOf(this)));

                // With a count of 10 the item's event is posted at most 10 times, about 200 ms in
                // all.
                StaticAccessors.sleep(20L);
            }
        }
        catch (InterruptedException ie)
        {
            // ignore
        }

        MenuScreen.enabled = false;
    }


    public static Item3 taskOf(Object o)
    {
        // Gives null while the decoder depth is above zero, which makes getCount act on null.
        return (StringDecoder.getDepth() > 0) ? null : ((TaskRunner)o).task;
    }

    public static void clears()
    {
    }
}
