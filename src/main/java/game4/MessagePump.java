package game4;

import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

/**
 * Writer loop that drains a queue of packets onto the owner's connection. It checks every 10 ms
 * for as long as isStillConnected holds for the owner.
 */
public final class MessagePump implements Runnable {
    private SyncVector queue;
    private Connection3 owner;

    public MessagePump(Connection3 owner) {
        this.owner = owner;
        this.queue = new SyncVector();
    }

    /**
     * Only appends to the queue. The packet is written later, on the pump's own thread.
     */
    public final void enqueue(ByteStream packet) {
        GameState.enqueueItem(getQueue(this), packet);
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            while(ValueAccessors.isStillConnected(getOwner(this))) {
                if (isRunning(getOwner(this))) {
                    // Packets leave in first-in, first-out order. Each one is read at index 0 and
                    // then removed, under the queue's lock that flush takes too, so packets added
                    // meanwhile from other threads queue up behind it.
                    while(GameStringsKt.queueSize(getQueue(this)) > 0) {
                        ByteStream packet;
                        synchronized (getQueue(this)) {
                            if (GameStringsKt.queueSize(getQueue(this)) <= 0) {
                                break;
                            }
                            packet = (ByteStream)GameMain.peekAt(getQueue(this), 0);
                            StringTable.removeAt(getQueue(this), 0);
                        }
                        writeTo(getOwner(this), packet);
                    }
                }

                // The pump also sleeps while the owner is not running. Queued packets wait until
                // it runs again.
                GameState.sleep(10L);
            }
        } catch (InterruptedException e) {
        }
    }

    public final void flush() {
        GameMain.flushQueue(getQueue(this));
    }

    public static void writeTo(Object client, Object packet) {
        if (StringDecoder.gateWriter() <= 0) {
            Connection3.writePacket((Connection3) client, (ByteStream) packet);
        }

    }

    public static boolean isRunning(Object client) {
        return GameMain.gateSend() > 0 ? Connection3.isRunning((Connection3) client) : false;
    }

    public static Connection3 getOwner(Object pump) {
        return StaticValues.gateInput() > 0 ? ((MessagePump) pump).owner : null;
    }

    public static SyncVector getQueue(Object pump) {
        return StringDecoder.gateWriter() <= 0 ? ((MessagePump) pump).queue : null;
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void clears() {
    }
}
