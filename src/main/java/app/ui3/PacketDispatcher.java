/*
 * Holds outgoing ByteStream messages in a shared SyncVector and sends them through its ServerLink
 * from a worker thread. enqueue appends a message, and flush empties the queue while holding the
 * queue's lock. run polls every 10 ms while the link is connected, and whenever the link reports
 * stopped it drains the queue front to back, sending each message.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.ui3.CommandReleaser;
import game.main5.ConstantTable;

public final class PacketDispatcher implements Runnable {
    /**
     * Pending messages, oldest first; this object's monitor is the lock shared by flush and the
     * drain loop in run.
     */
    private SyncVector queue;
    private ServerLink session;

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public PacketDispatcher(ServerLink session) {
        this.session = session;
        this.queue = new SyncVector();
    }

    public static void sendTo(Object arg, Object arg2) {
        if (StringDecoder.guard() <= 0) {
            ServerLink.sendMessageTo(((ServerLink) arg), ((ByteStream) arg2));
        }
    }

    public static boolean isStopped(Object arg) {
        return StaticValues.guard() > 0 ? ServerLink.isStopped(((ServerLink) arg)) : false;
    }

    public static ServerLink getSession(Object arg) {
        return ConstantTable.guard() > 0 ? ((PacketDispatcher) arg).session : null;
    }

    public static SyncVector getQueue(Object arg) {
        return StringDecoder.guard() <= 0 ? ((PacketDispatcher) arg).queue : null;
    }

    public final void flush() {
        synchronized (getQueue(this)) {
            // Clearing under the same lock as the drain loop keeps flush from running between that
            // loop's read of the head and its removal.
            StaticValues.flush(getQueue(this));
        }
    }

    public final void enqueue(ByteStream message) {
        StaticAccessors.enqueue(getQueue(this), message);
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            while (CommandReleaser.isConnected(getSession(this))) {
                // Messages are sent only while isStopped reports true; otherwise they stay queued
                // until a later poll.
                if (isStopped(getSession(this))) {
                    while (StringConstants.size(getQueue(this)) > 0) {
                        // The head is read and then removed before it is sent, under the queue's
                        // lock, the same lock flush takes, so each message is taken off the queue
                        // exactly once, in FIFO order.
                        ByteStream message;
                        synchronized (getQueue(this)) {
                            // Checked again inside the lock because flush may empty the queue
                            // after the unlocked size test above.
                            if (StringConstants.size(getQueue(this)) <= 0) {
                                break;
                            }
                            message = (ByteStream) StaticValues.elementAt(getQueue(this), 0);
                            StringTables.removeElementAt(getQueue(this), 0);
                        }
                        // The send happens outside the lock, so a slow write does not hold up
                        // flush.
                        sendTo(getSession(this), message);
                    }
                }
                // Pauses between polls; an InterruptedException here leaves the loop and ends run.
                StaticAccessors.sleep(10L);
            }
        } catch (InterruptedException interruptedException) {
        }
    }

    public static void clears() {
    }
}
