/*
 * Watchdog run on its own thread for a `ConnectTask`. It sleeps for a fixed time, then follows the
 * owner to its session, and the session to its send thread. If that session is still connecting,
 * it interrupts the thread. The static helpers perform this chain of lookups, each returning null
 * when its guard check fails.
 */
package app.ui2;

import game.main2.GameConfig;
import app.main.GameContext;
import game.main2.Constants;
import app.main.MathUtil2;
import app.main.ArrayUtil2;

public final class IdleTimeoutTask implements Runnable {
    /**
     * The connect task whose session is checked once the wait ends.
     */
    private ConnectTask owner;

    static { Static.regClass(99); cinitclone(); }
    public static void cinitclone() {}
    IdleTimeoutTask(final ConnectTask owner) {
        this.owner = owner;
    }

    public static ConnectTask ownerOf(Object object) {
        ConnectTask owner = null;
        if (GameConfig.guard() >= 0) {
            owner = ((IdleTimeoutTask) object).owner;
        }
        return owner;
    }

    public static Thread threadOf(Object object) {
        Thread sendThread = null;
        if (ConnectionFactory.guard() >= 0) {
            // The object passed in must be a `ChannelClient`; it is cast and asked for its send
            // thread.
            sendThread = ChannelClient.getSendThread((ChannelClient) object);
        }
        return sendThread;
    }

    public static ChannelClient sessionOf(Object object) {
        ChannelClient session = null;
        if (ArrayUtil2.guard() >= 0) {
            session = ((ConnectTask) object).session;
        }
        return session;
    }

    // Interrupts the connect thread if it is still connecting after 20 seconds
    @Override
    public final void run() {
        try {
            // If the sleep is interrupted early, the check below still runs at once; the wait is
            // not cancelled.
            Constants.sleep(20000L);
        }
        catch (InterruptedException ex) {}
        try {
            // Any exception in the check, including a null owner or session, is swallowed, so the
            // task ends quietly.
            if (MathUtil2.isConnecting(sessionOf(ownerOf(this)))) {
                GameContext.interruptThread(threadOf(sessionOf(ownerOf(this))));
            }
        }
        catch (Exception ex2) {}
    }

    public static void clears() {}
}
