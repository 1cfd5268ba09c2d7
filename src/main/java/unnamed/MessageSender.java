/*
 * Queues outgoing packets for a socket session and sends them from a separate thread. enqueue and
 * flush act on a SynchronizedVector, and run polls every 10 ms while MathUtil.isRunning reports
 * the session running. Whenever SocketSession.isStopRequested returns true, run drains the queue
 * front to back and hands each packet to SocketSession.sendPacket. The static helpers cast their
 * arguments and, when a guard check fails, return false, null or nothing.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class MessageSender implements Runnable {

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public MessageSender(SocketSession socketsession) {
        owner = socketsession;
        // Each sender gets its own queue, which is also the lock that flush and the drain loop in
        // run share.
        queue = new SynchronizedVector();
    }

    public static void dispatch(Object a,
        Object b) {
        if (Crypto.check() > 0)
            return;

        SocketSession.sendPacket((SocketSession) a, (PacketStream)b);
    }

    public static boolean isStopRequested(Object a) {
        if (Lists.check() <= 0)
            return false;

        return SocketSession.isStopRequested((SocketSession) a);
    }

    public static SocketSession ownerOf(Object a){
        if (GameUtil.check() <= 0)
            return null;

        return ((MessageSender)a).owner;
    }

    public static SynchronizedVector queueOf(Object a){
        if (Crypto.check() > 0)
            return null;

        return ((MessageSender)a).queue;
    }

    public final void flush() {
        // Holding the queue's lock keeps Lists.flush from interleaving with run taking a packet
        // off the front.
        synchronized (queueOf(this)) {
            Lists.flush(queueOf(this));
        }
    }

    public final void enqueue(PacketStream packetstream) {
        // No lock is taken here, unlike flush and the drain loop.
        GameData.enqueue(queueOf(this), packetstream);
    }

    @Override
    public final void run() {
        try {
            for (; MathUtil.isRunning(ownerOf(this)); GameData.sleep(10L)) {
                if (isStopRequested(ownerOf(this))) {
                    // send every queued packet in order
                    while (ObfuscatedHelpers.sizeOf(queueOf(this)) > 0) {
                        // Reading index 0 and then removing it, under the queue's lock that flush
                        // also takes, keeps packets in the order they were queued.
                        PacketStream packetstream;
                        synchronized (queueOf(this)) {
                            // Rechecks the size under the lock, because flush may have emptied the
                            // queue after the unlocked size check above.
                            if (ObfuscatedHelpers.sizeOf(queueOf(this)) <= 0) {
                                break;
                            }
                            packetstream = (PacketStream) Lists.get(queueOf(this), 0);
                            StringDecoder.removeAt(queueOf(this), 0);
                        }
                        // Sending happens outside the lock, so enqueue and flush are not held up
                        // while a packet goes out.
                        dispatch(ownerOf(this), packetstream);
                    }

                }
            }

            return;
        } catch (InterruptedException interruptedexception) {
            return;
        }
    }

    private SynchronizedVector queue;
    private SocketSession owner;

    public static void clears(){
    }

}
