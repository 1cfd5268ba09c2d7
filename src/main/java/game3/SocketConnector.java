/*
 * Opens a socket connection for a session on its own thread and starts the threads that work with
 * it. run starts a keep-alive thread, marks the session connected, and opens the connection to the
 * stored address along with its data streams. It then creates threads over the session's
 * dispatcher and reader, starts them, records the time and sends a first packet. Every field and
 * platform access goes through a static helper that acts only when a flag on another class passes
 * its check, returning null or doing nothing otherwise. Any exception during this sequence cleans
 * up the session and logs its stored error if there is one.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class SocketConnector implements Runnable
{
    /**
     * Session whose connection, streams and threads this connector fills in; shared with the
     * threads started in run.
     */
    final SocketSession owner;
    
    /**
     * Connection string passed unchanged to Connector.open.
     */
    private final String address;
    
    SocketConnector(final SocketSession owner, final String address)
    {
        this.owner = owner;
        this.address = address;
    }
    
    public static Connection openConnection(final Object address)
    {
        // Opens the connection only when FieldReader.flag() is zero or below; otherwise null is
        // returned and stored as the session's connection.
        return FieldReader.flag() <= 0 ? Connector.open((String) address) : null;
    }
    
    public static DataInputStream openInputStream(final Object connection)
    {
        return ValueLookup.flag() > 0 ? ((InputConnection) connection).openDataInputStream() : null;
    }
    
    public static PacketReader readerOf(final Object session)
    {
        return Accessors.flag() <= 0 ? SocketSession.getReader((SocketSession) session) : null;
    }
    
    public static MessageDispatcher dispatcherOf(final Object session)
    {
        return StringDecoder.flag() <= 0 ? SocketSession.getDispatcher((SocketSession) session) : null;
    }
    
    public static void setPingThread(final Object session, final Object thread)
    {
        if (ValueLookup.flag() > 0)
        {
            SocketSession.setPingThread((SocketSession) session, (Thread) thread);
        }
    }
    
    public static void setWriteThread(final Object session, final Object thread)
    {
        if (ConnectionFactory.flag() >= 0)
        {
            SocketSession.setWriteThread((SocketSession) session, (Thread) thread);
        }
    }
    
    public static void sendPacket(final Object session, final Object packet)
    {
        if (StringPool.flag() >= 0)
        {
            SocketSession.sendPacket((SocketSession) session, (PacketBuffer) packet);
        }
    }
    
    public static Thread getWatchdogThread(final Object session)
    {
        return ArrayUtil.flag() >= 0 ? SocketSession.getWatchdogThread((SocketSession) session) : null;
    }
    
    public static Thread getPingThread(final Object session)
    {
        return StringPool.flag() > 0 ? SocketSession.getPingThread((SocketSession) session) : null;
    }
    
    public static void setWatchdogThread(final Object session, final Object thread)
    {
        if (StringDecoder.flag() < 0)
        {
            SocketSession.setWatchdogThread((SocketSession) session, (Thread) thread);
        }
    }
    
    public static String addressOf(final Object connector)
    {
        return StringPool.flag() > 0 ? ((SocketConnector) connector).address : null;
    }
    
    public static SocketSession ownerOf(final Object connector)
    {
        return ValueLookup.flag() >= 0 ? ((SocketConnector) connector).owner : null;
    }
    
    public static Thread getWriteThread(final Object session)
    {
        return ArrayUtil.flag() > 0 ? SocketSession.getWriteThread((SocketSession) session) : null;
    }
    
    public static void setLastTime(final Object session, final long time)
    {
        if (Accessors.flag() < 0)
        {
            SocketSession.setLastTime((SocketSession) session, time);
        }
    }
    
    public static DataOutputStream openOutputStream(final Object connection)
    {
        return StringDecoder.flag() <= 0 ? ((OutputConnection) connection).openDataOutputStream() : null;
    }
    
    @Override
    public final void run()
    {
        try
        {
            // The keep-alive thread starts before the socket is opened, so it is already running
            // while the connection is being made.
            setWriteThread(ownerOf(this), new Thread(new KeepAliveTask(this)));
            ConnectionFactory.startThread(getWriteThread(ownerOf(this)));
            // lastTime is stamped here and again after the worker threads start; handshakeDone
            // stays true until the first packet below has been handed to sendPacket.
            ownerOf(this).lastTime = ValueLookup.currentTime();
            ownerOf(this).handshakeDone = true;
            ownerOf(this).connected = true;
            ownerOf(this).connection = (SocketConnection) openConnection(addressOf(this));
            // Both streams are opened from the connection read back via StringTable.connectionOf,
            // so the connection has to be stored on the session before either stream is opened.
            ownerOf(this).output = openOutputStream(StringTable.connectionOf(ownerOf(this)));
            ownerOf(this).input = openInputStream(StringTable.connectionOf(ownerOf(this)));
            // The dispatcher and reader threads are created only after both streams are open; each
            // is stored through a setter and read back through the matching getter before it is
            // started.
            setPingThread(ownerOf(this), new Thread(dispatcherOf(ownerOf(this))));
            setWatchdogThread(ownerOf(this), new Thread(readerOf(ownerOf(this))));
            // The reader's thread is started before the dispatcher's thread.
            ConnectionFactory.startThread(getWatchdogThread(ownerOf(this)));
            ConnectionFactory.startThread(getPingThread(ownerOf(this)));
            setLastTime(ownerOf(this), ValueLookup.currentTime());
            // The first packet, built from the single byte -27, is sent once both worker threads
            // are running, and only then is handshakeDone cleared.
            sendPacket(ownerOf(this), new PacketBuffer((byte) -27));
            ownerOf(this).handshakeDone = false;
            // Passes the session's current error to FieldReader.handleResult, even when it is
            // null.
            FieldReader.handleResult(ValueLookup.getError(ownerOf(this)));
        }
        catch (Exception e)
        {
            // The session is cleaned up first; its stored error is logged only when non-null, and
            // the caught exception itself is not logged.
            ArrayUtil.cleanup(ownerOf(this));
            if (ValueLookup.getError(ownerOf(this)) != null)
            {
                ArrayUtil.logError(ValueLookup.getError(ownerOf(this)));
            }
        }
    }
    
    public static void clears()
    {
    }
    
    public static void cinitclone()
    {
    }
    
    static 
    {
        Static.regClass(13);
        cinitclone();
    }
}
