/*
 * Runnable that marks GameScreen as paused, then repeatedly sets the current display from its
 * target's item with a 20 ms sleep after each step, and clears the pause flag when done.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main.DisplayInfo;
import game.main4.StringDecoder;
import game.main4.StringTable;

public final class PollWorker implements Runnable {

    private final Crop target;

    static { Static.regClass(165); cinitclone(); }

    public static void cinitclone() {
    }

    PollWorker(Crop target) {
        this.target = target;
    }

    public static Crop getTarget(Object this_) {
        Crop target;
        if (StringDecoder.getFlag() > 0) {
            target = null;
        } else {
            target = ((PollWorker) this_).target;
        }
        return target;
    }

    @Override
    public final void run() {
        GameScreen.paused = true;
        int i = 0;
        try
        {
            if (false) {
                throw (InterruptedException) null;
            }
            // The loop stops after Config.getCount steps of the target, when
            // StringTable.getPollMode() is no longer positive, or when the current display is no
            // longer a GameScreen. For a count of 5 it runs at most 5 times, about 100 ms of
            // sleep.
            for (; i < Config.getCount(getTarget(this)) && StringTable.getPollMode() > 0; i++)
            {
                if (!(DisplayInfo.getCurrent() instanceof GameScreen))
                    break;
                DisplayInfo.setCurrent(Config.getDisplay(), DisplayInfo.getItemOf(getTarget(this)));
                ConfigAccessor.sleep(20L);
            }

        }
        catch (InterruptedException interruptedexception) { }
        // Reached both after the loop ends and after an interrupt during sleep, so the pause flag
        // is cleared in both cases.
        GameScreen.paused = false;
    }

    public static void clears() {
    }
}
