/*
 * Runnable that dispatches the owner's task to the poll target in repeated rounds, 20 ms apart,
 * while the Settings3 screen stays shown. Settings3.paused4 is true from the start of run until
 * the loop ends.
 */
package app.ui2;

import game.main2.Config;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.StringDecoder;

public final class PollTask implements Runnable {

    private final Item3 owner;

    static {
        Static.regClass(165);
        cinitclone();
    }

    public static void cinitclone() {
    }


    PollTask(Item3 owner) {
        this.owner = owner;
    }


    @Override
    public final void run() {
        Settings3.paused4 = true;
        int i = 0;
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            // Stops after countOf(owner) rounds or once the string table queue is empty, whichever
            // comes first. With a count of 5 and a queue that empties after 2 dispatches, the loop
            // runs 2 rounds.
            for (; i < Config.countOf(ownerOf(this)) && StringTable.queueSize() > 0; i++) {
            	// Leaves as soon as another screen replaces Settings3, so no dispatch happens for
            	// a different screen.
            	if (!(GameConfig.currentScreen() instanceof Settings3))
                    break;
            	
            	GameConfig.dispatch(Config.pollTarget(), GameConfig.taskFor(ownerOf(this)));
            	
                Constants.sleep(20L);
            }

        } catch (InterruptedException e) {
        }
        Settings3.paused4 = false;
    }


    /**
     * Returns null instead of the owner whenever the decoder state is positive.
     */
    public static Item3 ownerOf(Object o) {
        Item3 item3 = null;
        if (StringDecoder.getState() <= 0) {
            item3 = ((PollTask) o).owner;
        }
        return item3;
    }


    public static void clears() {
    }

}
