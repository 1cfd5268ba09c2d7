/*
 * Runs on its own thread to send the target skill's item id repeatedly to a source id, pausing 20
 * ms between sends. It raises Config.polling for the duration of the loop and lowers it once the
 * loop ends.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameStringsKt;
import app.main3.GameState;
import app.main3.StringDecoder;
import app.main3.StringTable;

public final class Poller implements Runnable {

    private final Skill target;

    Poller(Skill target) {
        this.target = target;
    }

    /**
     * Returns null instead of the field whenever the decoder status is positive.
     */
    public static Skill getTarget(Object o) {
        if (StringDecoder.getStatus() > 0) return null;
        else return ((Poller) o).target;
    }

    @Override
    public final void run() {
        Config.polling = true;
        int i = 0;
        try {
            // The loop ends after the target's count of sends, or earlier once the run flag drops
            // to zero or below.
            for (; i < StringTable.getCount(getTarget(this)) && GameStringsKt.getRunFlag() > 0; i++) {
                // Sending stops as soon as the active screen is no longer a Config.
                if (!(GameMain.getActiveScreen() instanceof Config)) break;
                GameMain.send(StringTable.getSourceId(), GameMain.getItemId(getTarget(this)));
                GameState.sleep(20L);
            }
        } catch (InterruptedException ignored) {
        }
        // Also reached after an interrupted sleep, because that exception is swallowed.
        Config.polling = false;
    }

    public static void clears() {
    }

    // Static init
    static {
        Static.regClass(165);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
