/*
 * Connects a ServerLink's socket from a background thread and sets up the session's streams and
 * worker threads. run first starts a ReconnectTask thread and marks the session connected and
 * closing. It then opens the connection at the stored address, takes data input and output streams
 * from it, and starts one thread for the session's send task and one for its receive task. After
 * that it records the activity time, sends a message built from a single byte value, clears
 * closing and finishes the pending setup. If any step throws, the session is released, and so is
 * the pending object when there is one. Each static helper acts only when its guard comparison
 * holds, and otherwise does nothing or returns null.
 */
package app.ui3;

import app.ui3.CommandReleaser;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class SocketConnector implements Runnable {
    /**
     * Session whose socket, streams, threads and flags run fills in.
     */
    final ServerLink session;
    /**
     * Connection string handed to Connector.open.
     */
    private final String address;

    static {
        Static.regClass(13);
        cinitclone();
    }

    public static void cinitclone() {
    }

    SocketConnector(ServerLink session, String address) {
        this.session = session;
        this.address = address;
    }

    /**
     * Connector.open returns a generic Connection; run casts it to SocketConnection before storing
     * it.
     */
    public static Connection openConnection(Object arg) {
        return StringConstants.guard() <= 0 ? Connector.open(((String) arg)) : null;
    }

    public static DataInputStream openInputStream(Object arg) {
        return ConstantTable.guard() > 0 ? ((InputConnection) arg).openDataInputStream() : null;
    }

    public static PacketReader createReceiveTask(Object arg) {
        return StaticAccessors.guard() <= 0 ? ServerLink.getReceiveTask(((ServerLink) arg)) : null;
    }

    public static PacketDispatcher createSendTask(Object arg) {
        return StringDecoder.guard() <= 0 ? ServerLink.getSendTask(((ServerLink) arg)) : null;
    }

    public static void setKeepAliveThread(Object arg, Object arg2) {
        if (ConstantTable.guard() > 0) {
            ServerLink.setKeepAliveThread(((ServerLink) arg), ((Thread) arg2));
        }
    }

    public static void setWriterThread(Object arg, Object arg2) {
        if (GuardedAccessors.guard() >= 0) {
            ServerLink.setWriterThread(((ServerLink) arg), ((Thread) arg2));
        }
    }

    public static void sendMessage(Object arg, Object arg2) {
        if (StaticValues.guard() >= 0) {
            ServerLink.sendMessageTo(((ServerLink) arg), ((ByteStream) arg2));
        }
    }

    public static Thread getKeepAliveThread(Object arg) {
        return CommandReleaser.guard() >= 0 ? ServerLink.getKeepAliveThread(((ServerLink) arg)) : null;
    }

    public static Thread getPingThread(Object arg) {
        return StaticValues.guard() > 0 ? ServerLink.getPingThread(((ServerLink) arg)) : null;
    }

    public static void setPingThread(Object arg, Object arg2) {
        if (StringDecoder.guard() < 0) {
            ServerLink.setPingThread(((ServerLink) arg), ((Thread) arg2));
        }
    }

    public static String getAddress(Object arg) {
        return StaticValues.guard() > 0 ? ((SocketConnector) arg).address : null;
    }

    public static ServerLink getSession(Object arg) {
        return ConstantTable.guard() >= 0 ? ((SocketConnector) arg).session : null;
    }

    public static Thread getWriterThread(Object arg) {
        return CommandReleaser.guard() > 0 ? ServerLink.getWriterThread(((ServerLink) arg)) : null;
    }

    public static void setLastActivity(Object arg, long arg2) {
        if (StaticAccessors.guard() < 0) {
            ServerLink.setLastActivity(((ServerLink) arg), arg2);
        }
    }

    public static DataOutputStream openOutputStream(Object arg) {
        return StringDecoder.guard() <= 0 ? ((OutputConnection) arg).openDataOutputStream() : null;
    }

    @Override
    public final void run() {
        try {
            // The ReconnectTask thread starts before any connection attempt, so it is already
            // running even if opening the socket fails.
            setWriterThread(getSession(this), new Thread(new ReconnectTask(this)));
            GuardedAccessors.startThread(getWriterThread(getSession(this)));
            getSession(this).timestamp = ConstantTable.now();
            // closing stays true through the whole setup and is cleared only after the first
            // message is sent; if a step throws it is left true.
            getSession(this).closing = true;
            getSession(this).connected = true;
            getSession(this).socket = ((SocketConnection) openConnection(getAddress(this)));
            // Both streams come from the socket stored on the line above, so an I/O failure or a
            // failed cast there sends control to the catch before any worker thread starts.
            getSession(this).out = openOutputStream(StringTables.socketOf(getSession(this)));
            getSession(this).in = openInputStream(StringTables.socketOf(getSession(this)));
            // The thread stored through setKeepAliveThread runs the session's send task (a
            // PacketDispatcher), and the one stored through setPingThread runs its receive task (a
            // PacketReader); both start only after the streams exist.
            setKeepAliveThread(getSession(this), new Thread(createSendTask(getSession(this))));
            setPingThread(getSession(this), new Thread(createReceiveTask(getSession(this))));
            GuardedAccessors.startThread(getKeepAliveThread(getSession(this)));
            GuardedAccessors.startThread(getPingThread(getSession(this)));
            setLastActivity(getSession(this), ConstantTable.now());
            sendMessage(getSession(this), new ByteStream((byte) -27));
            getSession(this).closing = false;
            // Reached only when every step above succeeded; the pending object is then handed to
            // finishSetup.
            StringConstants.finishSetup(ConstantTable.getPending(getSession(this)));
        } catch (Exception e) {
            // On failure the session is released first, then the pending object, and a null
            // pending is skipped.
            CommandReleaser.releaseSession(getSession(this));
            if (ConstantTable.getPending(getSession(this)) != null) {
                CommandReleaser.release(ConstantTable.getPending(getSession(this)));
            }
        }
    }

    public static void clears() {
    }
}
