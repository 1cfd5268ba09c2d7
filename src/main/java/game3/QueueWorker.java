/*
 * Posts one action per entry of its owning listing to the current screen, waiting 20 ms between
 * posts. GameScreen.queueRunning stays true while the loop runs and is cleared once the loop ends
 * or an interrupted sleep stops it.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;

public final class QueueWorker
    implements Runnable
{

    QueueWorker(Listing a)
    {
        owner = a;
    }

    @Override
    public final void run()
    {
        GameScreen.queueRunning = true;
        try
        {
            int i = 0;

            while (true)
            {
                // Stops after getCount posts, or as soon as the run state is not positive.
                if (i >= StringTable.getCount(getOwner(this)) || FieldReader.getRunState() <= 0)
                    break;

                // Stops as soon as the current screen is no longer a GameScreen, so actions never
                // reach another screen.
                if (!(StringPool.getCurrentScreen() instanceof GameScreen))
                    break;
                StringPool.postAction(StringTable.getActionCode(), StringPool.getActionFor(getOwner(this)));
                Accessors.sleep(20L);
                i++;
            }
        }
        catch(InterruptedException e) { }
        GameScreen.queueRunning = false;
    }

    private final Listing owner;

    public static Listing getOwner(Object o) {
        // Returns null instead of the owner when probeLevel is positive.
        return StringDecoder.probeLevel() > 0 ? null : ((QueueWorker)o).owner;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(165);
        cinitclone();
    }
}
