/*
 * Outgoing packet queue for a SocketClient, drained by a thread that runs this loop. enqueue
 * appends to a SynchronizedVector. run polls every 10 ms and, while SendLoop.isAborted(owner)
 * returns true, removes packets from the head one at a time and writes each through
 * SocketClient.writePacket. flush passes the queue to GameStateGuards.flush while holding the
 * queue's lock.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class SendLoop
        implements Runnable {

    public SendLoop(SocketClient socketclient) {
        super();
        owner = socketclient;
        queue = new SynchronizedVector();
    }

    public final void flush() {
        synchronized (getQueue(this)) {
            GameStateGuards.flush(getQueue(this));
        }
    }

    public final void enqueue(ByteStream bytestream) {
        // Unlike flush and the drain in run, this does not take the queue's lock.
        ConfigAccessor.addItem(getQueue(this), bytestream);
    }

    public final void run() {
        try {
            do {
                // The loop ends when the owner is no longer running or when a sleep is
                // interrupted.
                if (!Math2.isRunning(getOwner(this))) {
                    break;
                }

                if (isAborted(getOwner(this))) {
                    while (StringTable.size(getQueue(this)) > 0) {
                        // The head is read, then removed, then written, so packets go out in the
                        // order they were queued. Read and remove are made under the queue's lock,
                        // the same lock flush takes.
                        ByteStream bytestream;
                        synchronized (getQueue(this)) {
                            // The size is checked again under the lock, since a flush may have
                            // emptied the queue after the outer check.
                            if (StringTable.size(getQueue(this)) <= 0) {
                                break;
                            }
                            bytestream = (ByteStream) GameStateGuards.peek(getQueue(this), 0);
                            Config.remove(getQueue(this), 0);
                        }
                        // The write happens outside the lock, so flush is not held up by socket
                        // output.
                        writePacket(getOwner(this), bytestream);
                    }

                }
                ConfigAccessor.sleep(10L);
            } while (true);
        }
        catch (InterruptedException e) {
            // interrupted: stop sending
        }
    }

    public static void writePacket(Object obj, Object obj1) {
        if (StringDecoder.check() <= 0) {
            SocketClient.writePacket((SocketClient) obj, (ByteStream) obj1);
        }

    }

    public static SynchronizedVector getQueue(Object obj) {
        return StringDecoder.check() > 0 ? null : ((SendLoop) obj).queue;
    }

    public static boolean isAborted(Object obj) {
        return GameStateGuards.check() > 0 ? SocketClient.isAborted((SocketClient) obj) : false;
    }

    public static SocketClient getOwner(Object obj) {
        return Constants.check() > 0 ? ((SendLoop) obj).owner : null;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(51);
        cinitclone();
    }

    private SynchronizedVector queue;
    private SocketClient owner;
}
