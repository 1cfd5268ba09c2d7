/*
 * Background sender for a SocketSession. enqueue appends PacketBuffers to a SyncVector, and run
 * loops while the owner is connected: whenever the owner is ready it drains the queue front to
 * back through SocketSession.sendPacket, then sleeps 10 ms. clearQueue and the drain lock the same
 * queue object.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class OutboundPump implements Runnable {
    private SyncVector queue;
    private SocketSession owner;

    // Static accessors; each one only acts when its guard state allows it.
    public static void deliver(Object session, Object packet){
        if (StringDecoder.mode() <= 0)
            SocketSession.sendPacket((SocketSession) session, (PacketBuffer) packet);
    }

    // isReady(Object)boolean
    public static boolean isReady(Object session){
        // Returns false when StringPool.mode() <= 0, so that pass skips the drain while the loop
        // keeps going.
        return StringPool.mode() > 0
            ? SocketSession.isReady((SocketSession) session)
            : false;
    }

    // getOwner(Object)SocketSession
    public static SocketSession getOwner(Object pump){
        return Drawing.mode() > 0
            ? ((OutboundPump) pump).owner
            : null;
    }

    // getQueue(Object)SyncVector
    public static SyncVector getQueue(Object pump){
        return StringDecoder.mode() <= 0
            ? ((OutboundPump) pump).queue
            : null;
    }
    static {
        Static.regClass(51);
        cinitclone();
    }
    public static void cinitclone() {
    }

    public OutboundPump(SocketSession owner) {
        this.owner = owner;
        this.queue = new SyncVector();
    }

    public final void clearQueue() {
        synchronized (getQueue(this)) {
            StringPool.clear(getQueue(this));
        }
    }

    public final void enqueue(PacketBuffer packet) {
        // Appends at the end, so packets go out in the order they were enqueued.
        Lookups.add(getQueue(this), packet);
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            // When the owner disconnects the loop ends, and any packets still queued stay in the
            // queue.
            while (Flags.isConnected(getOwner(this))) {
                if (isReady(getOwner(this))) {
                    // Sends every queued packet in order
                    while (StringTable2.size(getQueue(this)) > 0) {
                        // Read and remove on index 0 are made under the queue's lock, the same
                        // lock clearQueue takes.
                        PacketBuffer packet;
                        synchronized (getQueue(this)) {
                            // The size is checked again under the lock because clearQueue may have
                            // emptied the queue after the unlocked check above.
                            if (StringTable2.size(getQueue(this)) <= 0) {
                                break;
                            }
                            packet = (PacketBuffer) StringPool.takeAt(getQueue(this), 0);
                            StringTable.removeAt(getQueue(this), 0);
                        }
                        // The send happens after the lock is released, so clearQueue does not wait
                        // for a send to finish.
                        deliver(getOwner(this), packet);
                    }
                }
                // An interrupt during this sleep ends run through the catch below.
                Lookups.sleep(10);
            }
        } catch (InterruptedException e) {
        }
    }

    public static void clears() {
    }
}
