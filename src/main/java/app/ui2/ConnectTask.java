/*
 * Connects a ChannelClient session on a background thread and starts the threads that serve it.
 * run starts an IdleTimeoutTask thread, marks the session as active, opens the socket at the
 * stored URL and both data streams on it, then starts the session's writer and reader threads. It
 * then sets the deadline, dispatches an opening one-byte packet and reports success to the
 * session's listener. Any exception disconnects the session and reports failure instead. The
 * static helpers cast their Object arguments and forward to the session, socket or task, each only
 * when its guard check passes.
 */
package app.ui2;

import app.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements java.lang.Runnable {

    /**
     * Session being connected; every step of run reads and writes its fields through getSession,
     * and the failure path uses it too.
     */
    final ChannelClient session;
    /**
     * Address handed to Connector.open; it is read only through getUrl, which returns null when
     * GameConfig.guard() is zero or less.
     */
    private final java.lang.String url;

    static {
        Static.regClass(13);
        cinitclone();
    }

    ConnectTask(ChannelClient session, java.lang.String url1) {
        
        this.session = session;
        this.url = url1;
    }

    /**
     * Casts the argument to String and calls Connector.open, whose IOException goes to the caller;
     * returns null instead when StringTable.guard() is positive.
     */
    public static Connection openConnection(java.lang.Object url1) throws IOException {
        if (StringTable.guard() > 0) {
            return null;
        }
        return Connector.open((java.lang.String)url1);
    }

    /**
     * Every static accessor here follows one pattern: cast the Object argument to its concrete
     * type and forward the call only when a guard value has the sign tested in its condition;
     * otherwise getters return null and setters do nothing.
     */
    public static DataInputStream openInputStream(java.lang.Object conn) throws IOException {
        if (ConfigAccess.guard() > 0) {
            return ((InputConnection)conn).openDataInputStream();
        }
        return null;
    }

    public static PacketReader getReader(java.lang.Object session) {
        if (Constants.guard() <= 0) {
            return ChannelClient.getReader((ChannelClient)session);
        }
        return null;
    }

    public static java.lang.Thread getPingThread(java.lang.Object session) {
        if (Display2.guard() >= 0) {
            return ChannelClient.getPingThread((ChannelClient)session);
        }
        return null;
    }

    public static java.lang.Thread getTimeoutThread(java.lang.Object session) {
        if (GameConfig.guard() > 0) {
            return ChannelClient.getTimeoutThread((ChannelClient)session);
        }
        return null;
    }

    public static java.lang.String getUrl(java.lang.Object task) {
        if (GameConfig.guard() <= 0) {
            return null;
        }
        return ((ConnectTask)task).url;
    }

    public static java.lang.Thread getReceiveThread(java.lang.Object session) {
        if (Display2.guard() > 0) {
            return ChannelClient.getReceiveThread((ChannelClient)session);
        }
        return null;
    }

    public static void setReceiveThread(java.lang.Object session, java.lang.Object thread) {
        if (ConnectionFactory.guard() >= 0) {
            ChannelClient.setReceiveThread((ChannelClient)session, (java.lang.Thread)thread);
        }
    }

    public static void setPingThread(java.lang.Object session, java.lang.Object thread) {
        if (ConfigAccess.guard() > 0) {
            ChannelClient.setPingThread((ChannelClient)session, (java.lang.Thread)thread);
        }
    }

    public static ChannelClient getSession(java.lang.Object task) {
        if (ConfigAccess.guard() >= 0) {
            return ((ConnectTask)task).session;
        }
        return null;
    }

    public static void setDeadline(java.lang.Object session, long deadline) {
        if (Constants.guard() < 0) {
            ChannelClient.setDeadline((ChannelClient)session, (long)deadline);
        }
    }

    public static QueueWorker getWriter(java.lang.Object session) {
        if (StringDecoder.guard() <= 0) {
            return ChannelClient.getWriter((ChannelClient)session);
        }
        return null;
    }

    public static DataOutputStream openOutputStream(java.lang.Object conn) throws IOException {
        if (StringDecoder.guard() <= 0) {
            return ((OutputConnection)conn).openDataOutputStream();
        }
        return null;
    }

    public static void setTimeoutThread(java.lang.Object session, java.lang.Object thread) {
        if (StringDecoder.guard() < 0) {
            ChannelClient.setTimeoutThread((ChannelClient)session, (java.lang.Thread)thread);
        }
    }

    public static void dispatchMessage(java.lang.Object session, java.lang.Object message) {
        if (GameConfig.guard() < 0) {
            return;
        }
        ChannelClient.dispatchMessage((ChannelClient)session, (PacketBuffer)message);
    }

    @Override
    public final void run() {
        try {
            // The receive thread runs IdleTimeoutTask and is started before the socket is opened,
            // so it is already running while the connection attempt blocks.
            setReceiveThread(getSession(this), new Thread(new IdleTimeoutTask(this)));
            ConnectionFactory.startThread(getReceiveThread(getSession(this)));
            // lastActivity is stamped just after that thread starts; ready and running are both
            // raised before any I/O, and ready stays raised if a later step throws.
            getSession(this).lastActivity = ConfigAccess.currentTimeMillis();
            getSession(this).ready = true;
            getSession(this).running = true;
            getSession(this).socket = (SocketConnection)openConnection(getUrl(this));
            // Both streams are opened on the socket that Config.getSocket reads back from the
            // session, so the socket field must be assigned first.
            getSession(this).out = openOutputStream(Config.getSocket(getSession(this)));
            getSession(this).colorIds = openInputStream(Config.getSocket(getSession(this)));
            // The writer (a QueueWorker) runs on the thread stored as the ping thread and the
            // reader on the one stored as the timeout thread; both are created and stored before
            // either is started.
            setPingThread(getSession(this), new Thread(getWriter(getSession(this))));
            setTimeoutThread(getSession(this), new Thread(getReader(getSession(this))));
            ConnectionFactory.startThread(getPingThread(getSession(this)));
            ConnectionFactory.startThread(getTimeoutThread(getSession(this)));
            // The deadline starts at the moment the worker threads were launched.
            setDeadline(getSession(this), ConfigAccess.currentTimeMillis());
            // The first message on the new connection is a one-byte packet; ready is cleared only
            // after it has been dispatched, and the listener is told of success last.
            dispatchMessage(getSession(this), new PacketBuffer((byte) -27));
            getSession(this).ready = false;
            StringTable.notifyConnected(ConfigAccess.getListener(getSession(this)));
        }
        catch (Exception e)
         {
            // Any exception from the steps above, such as an IOException from opening the
            // connection or a stream, disconnects the session; the failure callback fires only
            // when the session has a listener.
            Display2.disconnect(getSession(this));
            if(ConfigAccess.getListener(getSession(this)) != null) {
                Display2.notifyFailed(ConfigAccess.getListener(getSession(this)));
            }
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

}
