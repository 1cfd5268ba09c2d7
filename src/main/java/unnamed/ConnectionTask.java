/*
 * Opens a socket session's connection on a separate thread and brings up the session's worker
 * threads around it. run registers a close watchdog as the connect thread, starts the read thread,
 * and marks the session connected and closing. It then opens the connection and its data streams,
 * creates and starts the writer and packet-reader threads, records a start time and queues a first
 * packet before clearing the closing flag. Each static helper casts its Object arguments and,
 * depending on a check from another class, either acts, does nothing or returns null, so every
 * step of run hinges on those checks.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class ConnectionTask implements Runnable {

    static {
        Static.regClass(13);
        cinitclone();
    }

    public static void cinitclone() {
    }

    ConnectionTask(SocketSession socketsession, String s) {
        owner = socketsession;
        address = s;
    }

    @Override
    public final void run() {
        try {
            // Stores a CloseWatchdog over this task as the session's connect thread; it is stored
            // here but not started.
            assignConnectThread(ownerOf(this), new Thread(new CloseWatchdog(this)));
            GuardedAccessors.start(readThreadOf(ownerOf(this)));
            // lastActivity is stamped and closing stays true for the whole setup; closing is
            // cleared only after the first packet is queued, so a failure part-way leaves it set.
            ownerOf(this).lastActivity = GameUtil.nanoTime();
            ownerOf(this).closing = true;
            ownerOf(this).connected  = true;

            // Connector.open is given the address string and its result is cast to
            // SocketConnection, so a URL that yields another connection type throws
            // ClassCastException into the cleanup path below.
            ownerOf(this).socket = (SocketConnection) openConnection(addressOf(this));

            // Both streams come from the connection that StringDecoder.getConnection returns for
            // the session.
            ownerOf(this).output = openOutputStream(StringDecoder.getConnection(ownerOf(this)));
            ownerOf(this).input = openInputStream(StringDecoder.getConnection(ownerOf(this)));
            // The writer thread runs the session's MessageSender and the thread stored through
            // assignPingThread runs its PacketReader; both are created before either is started.
            assignWriteThread(ownerOf(this), new Thread(newMessageSender(ownerOf(this))));

            assignPingThread(ownerOf(this), new Thread(newPacketReader(ownerOf(this))));

            GuardedAccessors.start(writeThreadOf(ownerOf(this)));
            GuardedAccessors.start(pingThreadOf(ownerOf(this)));
            // The start time is taken after both worker threads are started and before the first
            // packet is queued.
            assignStartTime(ownerOf(this), GameUtil.nanoTime());
            // Queues the opening packet, built from the byte -27, through the session's send path.
            sendPacket(ownerOf(this), new PacketStream((byte) -27));

            ownerOf(this).closing = false;
            ObfuscatedHelpers.finish(GameUtil.errorOf(ownerOf(this)));
            return;

        } catch (Exception e) {
        }
        // reached only when setting up the connection failed
        MathUtil.cleanup(ownerOf(this));
        // Any exception during setup is swallowed; cleanup then runs and a recorded error, if
        // present, is reported.
        if (GameUtil.errorOf(ownerOf(this)) != null) {
            MathUtil.notifyError(GameUtil.errorOf(ownerOf(this)));
        }

    }

    /**
     * Session whose fields this task fills in; the threads started in run share it.
     */
    final SocketSession owner;
    private final String        address;

    /**
     * Returns null instead of opening when the guard check is positive, and run then stores that
     * null as the socket.
     */
    public static Connection openConnection(Object a) throws IOException
    {
        if (ObfuscatedHelpers.check() > 0)
            return null;

        return  Connector.open((String) a);
    }

    public static DataInputStream openInputStream(Object a) throws IOException
    {
        if (GameUtil.check() <= 0)
            return null;

        return  ((InputConnection)a).openDataInputStream();
    }

    public static DataOutputStream openOutputStream(Object a) throws IOException
    {
        if (Crypto.check() > 0)
            return null;

        return  ((OutputConnection)a).openDataOutputStream();
    }

    public static PacketReader newPacketReader(Object a)
    {
        if (GameData.check() > 0)
            return null;

        return  SocketSession.getReader((SocketSession) a);
    }

    public static MessageSender newMessageSender(Object a)
    {
        if (Crypto.check() > 0)
            return null;

        return  SocketSession.getWriter((SocketSession) a);
    }

    public static void assignWriteThread(Object a,Object b)
    {
        if (GameUtil.check() <= 0)
            return;

        SocketSession.setWriteThread((SocketSession) a, (Thread)b);
    }

    public static void assignConnectThread(Object a,Object b)
    {
        if (GuardedAccessors.check() < 0)
            return;

        SocketSession.setConnectThread((SocketSession) a, (Thread)b);
    }

    public static void sendPacket(Object a,Object b)
    {
        if (Lists.check() < 0)
            return;

        SocketSession.sendPacket((SocketSession) a, (PacketStream)b);
    }

    public static Thread writeThreadOf(Object a)
    {
        if (MathUtil.check() < 0)
            return null;

        return SocketSession.getWriteThread((SocketSession) a);
    }

    public static Thread pingThreadOf(Object a)
    {
        if (Lists.check() <= 0)
            return null;

        return SocketSession.getPingThread((SocketSession) a);
    }

    public static void assignPingThread(Object a,Object b)
    {
        if (Crypto.check() >= 0)
            return;

        SocketSession.setPingThread((SocketSession) a, (Thread)b);
    }

    public static String addressOf(Object a)
    {
        if (Lists.check() <= 0)
            return null;

        return ((ConnectionTask)a).address;
    }

    /**
     * Every step of run reads the session through here, so when this returns null the direct field
     * writes in run throw NullPointerException, which run's catch absorbs.
     */
    public static SocketSession ownerOf(Object a)
    {
        if (GameUtil.check() < 0)
            return null;

        return ((ConnectionTask)a).owner;
    }

    public static Thread readThreadOf(Object a)
    {
        if (MathUtil.check() <= 0)
            return null;

        return SocketSession.getReadThread((SocketSession) a);
    }

    public static void assignStartTime(Object a,long b)
    {
        if (GameData.check() >= 0)
            return;

        SocketSession.setStartTime((SocketSession) a, b);
    }

    public static void clears(){
    }

}
