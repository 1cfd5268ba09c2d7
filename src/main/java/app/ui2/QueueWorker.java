/*
 * Outgoing packet queue for one ChannelClient, run on its own thread. enqueue appends packets to a
 * SyncVector. run loops while the session is active, sleeping 10 ms per pass, and on passes where
 * the session reports stopped it drains the queue front to back through
 * ChannelClient.dispatchMessage. flush empties the queue under the same lock the drain uses.
 */
package app.ui2;

import app.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class QueueWorker implements java.lang.Runnable {

    private ChannelClient session;
    /**
     * Pending packets in insertion order; its monitor is the lock shared by flush and the drain
     * loop.
     */
    private SyncVector queue;

    static {
        Static.regClass(51);
        cinitclone();
    }

    public QueueWorker(ChannelClient session1) {
        session = session1;
        queue = new SyncVector();
    }

    public static void dispatchMessage(java.lang.Object session, java.lang.Object buf) {
        if (StringDecoder.guard() > 0) {
            return;
        }
        ChannelClient.dispatchMessage((ChannelClient)session, (PacketBuffer)buf);
    }

    public static SyncVector getQueue(java.lang.Object menu) {
        if (StringDecoder.guard() > 0) {
            return null;
        }
        return ((QueueWorker)menu).queue;
    }

    public static boolean isStopped(java.lang.Object session1) {
        if (GameConfig.guard() <= 0) {
            return false;
        }
        return ChannelClient.isStopped((ChannelClient)session1);
    }

    public static ChannelClient getSession(java.lang.Object menu) {
        if (ConfigAccess.guard() > 0) {
            return ((QueueWorker)menu).session;
        }
        return null;
    }

    public final void flush() {
        synchronized (getQueue(this)) {
            GameConfig.removeAllElements(getQueue(this));
        }
    }

    public final void enqueue(PacketBuffer packet) {
        // Appends at the tail, so packets are dispatched in the order they were enqueued.
        Constants.addElement(getQueue(this), packet);
    }

    @Override
    public final void run() {
        try {
          // Packets are drained only on passes where isStopped is true; on other passes they wait
          // in the queue until a later pass.
          for (; Display2.isActive(getSession(this)); Constants.sleep(10L)) {
            if (isStopped(getSession(this)))
                for (; StringTable.size(getQueue(this)) > 0;) {
                    // Reads index 0, then removes it, which keeps FIFO order. The read and the
                    // removal are made under the queue's lock, the same lock flush takes.
                    PacketBuffer packet;
                    synchronized (getQueue(this)) {
                        // The size check in the loop header is made outside the lock, so it is
                        // repeated here: flush may have emptied the queue in between.
                        if (StringTable.size(getQueue(this)) <= 0) {
                            break;
                        }
                        packet = (PacketBuffer)GameConfig.elementAt(getQueue(this), 0);
                        Config.removeElementAt(getQueue(this), 0);
                    }
                    // Dispatch runs after the lock is released, so flush is not kept waiting while
                    // a packet is sent.
                    dispatchMessage(getSession(this), packet);
                }
            }

            return;
        }
        catch (InterruptedException e) {
            // An interrupt during the sleep ends the worker without an error.
            return;
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

}
