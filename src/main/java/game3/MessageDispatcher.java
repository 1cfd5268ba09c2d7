/*
 * Queues outgoing packets and sends them through the owning session on its own thread. Producers
 * call enqueue. run loops while ArrayUtil.isActive reports the session active; on each pass, if
 * the session reports encryption, it drains the queue front to back, then sleeps 10 ms. The queue
 * is shared between threads, and both taking an element and clearing the queue synchronize on it.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class MessageDispatcher implements Runnable
{
    private SocketSession session;
    
    /**
     * Pending packets, oldest first; filled by enqueue and emptied by run or flushQueue.
     */
    private SyncVector queue;
    
    public MessageDispatcher(final SocketSession session)
    {
        this.session = session;
        this.queue = new SyncVector();
    }
    
    public static void sendPacket(final Object session, final Object packet)
    {
        if (StringDecoder.flag() <= 0)
        {
            SocketSession.sendPacket((SocketSession) session, (PacketBuffer) packet);
        }
    }
    
    public static boolean isEncrypted(final Object session)
    {
        return StringPool.flag() > 0 ? SocketSession.isEncrypted((SocketSession) session) : false;
    }
    
    public static SocketSession sessionOf(final Object dispatcher)
    {
        return ValueLookup.flag() > 0 ? ((MessageDispatcher) dispatcher).session : null;
    }
    
    public static SyncVector queueOf(final Object dispatcher)
    {
        return StringDecoder.flag() <= 0 ? ((MessageDispatcher) dispatcher).queue : null;
    }
    
    public final void flushQueue()
    {
        // Holding the queue lock keeps clearing from interleaving with run reading the head and
        // then removing it.
        synchronized (queueOf(this))
        {
            StringPool.clear(queueOf(this));
        }
    }
    
    public final void enqueue(final PacketBuffer packet)
    {
        // Adds at the tail, so packets leave in the order they were enqueued.
        Accessors.addElement(queueOf(this), packet);
    }
    
    @Override
    public final void run()
    {
        try
        {
            while (ArrayUtil.isActive(sessionOf(this))) 
            {
                // While the session is not encrypted, packets accumulate and nothing is sent; the
                // pass only sleeps.
                if (isEncrypted(sessionOf(this)))
                {
                    // Send queued packets in order until the queue is empty
                    while (FieldReader.size(queueOf(this)) > 0)
                    {
                        final PacketBuffer packet;
                        // Take the head before removing it so the send order matches the enqueue
                        // order; both steps hold the queue lock, as clearing does.
                        synchronized (queueOf(this))
                        {
                            // Rechecked under the lock because flushQueue may have emptied the
                            // queue after the unlocked size test above.
                            if (FieldReader.size(queueOf(this)) <= 0)
                            {
                                break;
                            }
                            packet = (PacketBuffer) StringPool.elementAt(queueOf(this), 0);
                            StringTable.removeElementAt(queueOf(this), 0);
                        }
                        // The send happens outside the lock, so flushQueue is not held up while a
                        // packet is being written.
                        sendPacket(sessionOf(this), packet);
                    }
                }
                // An interrupt during this sleep ends the thread without any report.
                Accessors.sleep(10L);
            }
        }
        catch (InterruptedException ex) {}
    }
    
    public static void clears()
    {
    }
    
    public static void cinitclone()
    {
    }
    
    static 
    {
        Static.regClass(51);
        cinitclone();
    }
}
