package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;

/**
 * Replays a key event on a background thread once per count of the wrapped Message2 task, pausing
 * 20 ms between events. While it runs, GameScreen.cellFlagB is held true so other code can tell a
 * replay is in progress.
 */
public final class Poller implements Runnable {
    private final Message2 task;

    Poller(final Message2 task) {
        this.task = task;
    }

    public static Message2 getTask(final Object o) {
        // Yields the task only while the decode state is zero or below. Otherwise it yields null,
        // and the caller passes that null on to countOf and keyFor.
        return (StringDecoder.decodeState() <= 0) ? ((Poller)o).task : null;
    }

    @Override
    public final void run() {
        GameScreen.cellFlagB = true;
        try {
            // keeps the InterruptedException catch below legal
            if (false) {
                throw (InterruptedException) null;
            }
            for (int i = 0; i < StringTables.countOf(getTask(this)); ++i) {
                // Replay stops early once nothing is pending or the display has left the game
                // screen. For example, a count of 5 with the screen changing after 2 events sends
                // only 2.
                if (StringConstants.pendingCount() <= 0 || !(StaticValues.currentDisplayable() instanceof GameScreen)) {
                    break;
                }
                StaticValues.dispatchEvent(StringTables.defaultSlot(), StaticValues.keyFor(getTask(this)));
                StaticAccessors.pause(20L);
            }
        }
        catch (InterruptedException ex) {
        }
        // Also reached after an interrupt, since the catch falls through, so the flag is cleared
        // in both cases.
        GameScreen.cellFlagB = false;
    }

    static {
        Static.regClass(165);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
