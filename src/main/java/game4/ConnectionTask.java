/*
 * Opens a socket for a Connection3 owner on its own thread and starts the owner's worker threads.
 * run first starts a WatchdogTask thread, records a timestamp and sets the reading and connected
 * flags. It then opens the socket at the stored address and the data streams, and starts the
 * MessagePump writer and PacketReader reader threads. Finally it sends an initial packet and tells
 * the session it is ready. Any exception closes the owner and reports an error to the session, if
 * one exists. Each static helper does one cast and call guarded by a gate test, returning null or
 * doing nothing when the test fails.
 */
package game4;

import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

/**
 * Runnable that opens the socket for a Connection3 and starts its threads. Connecting runs here, so
 * it does not block the thread that asked for the connection.
 */
public final class ConnectionTask implements Runnable {
    /**
     * The connection whose socket, streams, threads, flags and timestamps run fills in.
     */
    final Connection3 owner;
    /**
     * Passed unchanged to Connector.open, so it must be a connection string that Connector accepts
     * and that yields a SocketConnection.
     */
    private final String address;

    ConnectionTask(Connection3 owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void run() {
        try {
            // The watchdog thread is created and started before the socket is opened, so it is
            // already running while the connection is attempted.
            setReadThread(getOwner(this), new Thread(new WatchdogTask(this)));
            ConfigAccessor.start(getReadThread(getOwner(this)));
            getOwner(this).timestamp = StaticValues.currentTimeMillis();
            // reading is set true before the blocking open and cleared only after the first packet
            // is written. If any step throws, it is not cleared here.
            getOwner(this).reading = true;
            getOwner(this).connected = true;
            // Connector.open blocks until the connection is made or fails. If the address yields a
            // connection that is not a SocketConnection, the cast throws and control goes to the
            // catch below.
            getOwner(this).socket = (SocketConnection) openConnection(getAddress(this));
            // Both streams are opened on the connection returned by StringTable.getSocket(owner),
            // not on the socket field set just above.
            getOwner(this).output = openOutputStream(StringTable.getSocket(getOwner(this)));
            getOwner(this).input = openInputStream(StringTable.getSocket(getOwner(this)));
            // The writer and reader threads are both created and stored on the owner before either
            // is started, and both start only after the streams have been opened.
            setWriteThread(getOwner(this), new Thread(getWriter(getOwner(this))));
            setKeepAliveThread(getOwner(this), new Thread(getReader(getOwner(this))));
            ConfigAccessor.start(getWriteThread(getOwner(this)));
            ConfigAccessor.start(getKeepAliveThread(getOwner(this)));
            // The last-activity time is stamped after both workers start and just before the first
            // packet is written.
            setLastActivity(getOwner(this), StaticValues.currentTimeMillis());
            // The initial packet, built from the byte -27, goes straight through
            // Connection3.writePacket rather than through the MessagePump queue.
            writePacketTo(getOwner(this), (new ByteStream((byte)-27)));
            getOwner(this).reading = false;
            GameStringsKt.sessionReady(StaticValues.getConnectionSession(getOwner(this)));
        } catch (Exception e) {
            // Any failure, including an IOException from the open or a stream, closes the owner
            // first. The session is told only when one is attached.
            ValueAccessors.closeOwner(getOwner(this));
            if (StaticValues.getConnectionSession(getOwner(this)) != null) {
                ValueAccessors.reportError(StaticValues.getConnectionSession(getOwner(this)));
            }

        }

    }

    /**
     * Opens only when gateOpen() is zero or below; otherwise it returns null without connecting.
     */
    public static Connection openConnection(Object address) throws IOException {
        return GameStringsKt.gateOpen() <= 0 ? Connector.open((String)address) : null;
    }

    public static DataInputStream openInputStream(Object connection) throws IOException {
        return StaticValues.gateInput() > 0 ? ((InputConnection)connection).openDataInputStream() : null;
    }

    public static PacketReader getReader(Object client) {
        return GameState.gateReader() <= 0 ? Connection3.getReader((Connection3)client) : null;
    }

    public static MessagePump getWriter(Object client) {
        return StringDecoder.gateWriter() <= 0 ? Connection3.getWriter((Connection3)client) : null;
    }

    public static void setWriteThread(Object client, Object thread) {
        if (StaticValues.gateInput() > 0) {
            Connection3.setWriteThread((Connection3)client, (Thread)thread);
        }

    }

    public static void setReadThread(Object client, Object thread) {
        if (ConfigAccessor.gateBuild() >= 0) {
            Connection3.setReadThread((Connection3)client, (Thread)thread);
        }

    }

    public static void writePacketTo(Object client, Object packet) {
        if (GameMain.gateSend() >= 0) {
            Connection3.writePacket((Connection3)client, (ByteStream)packet);
        }

    }

    public static Thread getWriteThread(Object client) {
        return ValueAccessors.gateThread() >= 0 ? Connection3.getWriteThread((Connection3)client) : null;
    }

    public static Thread getKeepAliveThread(Object client) {
        return GameMain.gateSend() > 0 ? Connection3.getKeepAliveThread((Connection3)client) : null;
    }

    public static void setKeepAliveThread(Object client, Object thread) {
        if (StringDecoder.gateWriter() < 0) {
            Connection3.setKeepAliveThread((Connection3)client, (Thread)thread);
        }

    }

    public static String getAddress(Object task) {
        return GameMain.gateSend() > 0 ? ((ConnectionTask)task).address : null;
    }

    public static Connection3 getOwner(Object task) {
        return StaticValues.gateInput() >= 0 ? ((ConnectionTask)task).owner : null;
    }

    public static Thread getReadThread(Object client) {
        return ValueAccessors.gateThread() > 0 ? Connection3.getReadThread((Connection3)client) : null;
    }

    public static void setLastActivity(Object client, long time) {
        if (GameState.gateReader() < 0) {
            Connection3.setLastActivity((Connection3)client, time);
        }

    }

    public static DataOutputStream openOutputStream(Object connection) throws IOException {
        return StringDecoder.gateWriter() <= 0 ? ((OutputConnection)connection).openDataOutputStream() : null;
    }

    static {
        Static.regClass(13);
        cinitclone();
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }
}
