/*
 * Opens a socket session for a SocketClient on its own thread and wires the session's worker
 * threads around it. run starts a DelayedCloser thread first, then opens the connection at the
 * stored address and opens both data streams. It then starts the sender and receiver threads,
 * writes one packet, and reports the session through StringTable.onConnected. The static helpers
 * are guarded pass-throughs: each returns null or does nothing depending on a check() result from
 * another class, and otherwise casts its Object arguments and forwards to SocketClient, Connector
 * or the connection.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask
        implements Runnable {

    /**
     * Keeps the client whose fields run fills in, and the address that is later passed to
     * Connector.open.
     */
    ConnectTask(SocketClient socketclient, String s) {
        super();
        session = socketclient;
        address = s;
    }

    public final void run() {
        try {
            // The DelayedCloser thread is created and started before any I/O, so it is already
            // running while the connection is still being opened.
            setReceiveThread(getSession(this), new Thread(new DelayedCloser(this)));
            Accessors.startThread(getReceiveThread(getSession(this)));
            getSession(this).lastActivity = Constants.now();
            // stopping stays true through the whole setup and is cleared only after the first
            // packet is written; if any step throws, it is left true.
            getSession(this).stopping = true;
            getSession(this).ready = true;

            getSession(this).socket = (SocketConnection) openConnection(getAddress(this));

            // Both streams are opened from Config.getConnection(session) only after the socket
            // field has been assigned, and the send and keep-alive threads start only after both
            // stream fields are set.
            getSession(this).output = openOutputStream(Config.getConnection(getSession(this)));
            getSession(this).input = openInputStream(Config.getConnection(getSession(this)));
            setSendThread(getSession(this), new Thread(getSender(getSession(this))));
            setKeepAliveThread(getSession(this), new Thread(getReceiver(getSession(this))));

            Accessors.startThread(getSendThread(getSession(this)));
            Accessors.startThread(getKeepAliveThread(getSession(this)));
            // The deadline is set to the current time after the workers start, and the packet
            // built from byte value 229 is written before stopping is cleared.
            setDeadline(getSession(this), Constants.now());
            ByteStream bytestream = new ByteStream((byte) 229);
            writePacket(getSession(this), bytestream);
            getSession(this).stopping = false;
            StringTable.onConnected(Constants.getSession(getSession(this)));
            return;
        }
        catch (Exception exception) {
            // connection failed; the session is cleaned up below
        }
        // Reached only when a step above threw, because the success path returns; the session's
        // resources are closed, and the object from Constants.getSession is closed only when it is
        // not null.
        Math2.closeResources(getSession(this));
        if (Constants.getSession(getSession(this)) != null) {
            Math2.close(Constants.getSession(getSession(this)));
        }

    }

    public static DataInputStream openInputStream(Object obj) throws IOException {
        // Returns null when Constants.check() is zero or negative; otherwise casts obj to
        // InputConnection and opens a DataInputStream.
        return Constants.check() <= 0 ? null : ((InputConnection) obj).openDataInputStream();
    }

    public static SendLoop getSender(Object obj) {
        return StringDecoder.check() > 0 ? null : SocketClient.getSender((SocketClient) obj);
    }

    public static Connection openConnection(Object obj) throws IOException {
        // Returns null when StringTable.check() is positive; otherwise obj must be a String
        // address for Connector.open, and run casts the result to SocketConnection.
        return StringTable.check() > 0 ? null : Connector.open((String) obj);
    }

    public static DataOutputStream openOutputStream(Object obj) throws IOException {
        return StringDecoder.check() > 0 ? null : ((OutputConnection) obj).openDataOutputStream();
    }

    public static ReceiveTask getReceiver(Object obj) {
        return ConfigAccessor.check() > 0 ? null : SocketClient.getReceiver((SocketClient) obj);
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    public static String getAddress(Object obj) {
        return GameStateGuards.check() <= 0 ? null : ((ConnectTask) obj).address;
    }

    public static SocketClient getSession(Object obj) {
        // run reads the session through this on every step, so each step of run depends on the
        // same Constants.check() guard.
        return Constants.check() < 0 ? null : ((ConnectTask) obj).session;
    }

    public static Thread getSendThread(Object obj) {
        return Math2.check() < 0 ? null : SocketClient.getSendThread((SocketClient) obj);
    }

    public static void setSendThread(Object obj, Object obj1) {
        if (Constants.check() > 0) {
            SocketClient.setSendThread((SocketClient) obj, (Thread) obj1);
        }

    }

    public static void setDeadline(Object obj, long l) {
        if (ConfigAccessor.check() < 0) {
            SocketClient.setDeadline((SocketClient) obj, l);
        }

    }

    public static Thread getKeepAliveThread(Object obj) {
        return GameStateGuards.check() <= 0 ? null : SocketClient.getKeepAliveThread((SocketClient) obj);
    }

    public static void setKeepAliveThread(Object obj, Object obj1) {
        if (StringDecoder.check() < 0) {
            SocketClient.setKeepAliveThread((SocketClient) obj, (Thread) obj1);
        }

    }

    public static Thread getReceiveThread(Object obj) {
        return Math2.check() <= 0 ? null : SocketClient.getReceiveThread((SocketClient) obj);
    }

    public static void setReceiveThread(Object obj, Object obj1) {
        if (Accessors.check() >= 0) {
            SocketClient.setReceiveThread((SocketClient) obj, (Thread) obj1);
        }

    }

    public static void writePacket(Object obj, Object obj1) {
        if (GameStateGuards.check() >= 0) {
            SocketClient.writePacket((SocketClient) obj, (ByteStream) obj1);
        }

    }

    final SocketClient session;
    private final String address;

    static {
        Static.regClass(13);
        cinitclone();
    }
}
