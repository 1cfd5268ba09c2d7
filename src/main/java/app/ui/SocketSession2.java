/*
 * Connects a SocketSession to an address on its own thread. run starts an IdleWatchdog thread and
 * marks the host as connecting with a timestamp. It then opens the socket with Connector.open and
 * opens output and then input data streams. Next it starts one thread for the host's OutboundPump
 * and one for its PacketReader, records the last activity time and sends an opening packet.
 * Finally it clears ready and passes the current packet to StringTable2.handle. Any exception
 * along the way clears the host through Flags.clearAll. The static helpers act only when their
 * mode() check passes and otherwise return null or do nothing.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class SocketSession2 implements Runnable {
    final SocketSession host;
    private final String address;

    SocketSession2(SocketSession host, String address) {
        this.host = host;
        this.address = address;
    }

    @Override
    public final void run() {
        try {
            // The watchdog is started before the socket is opened, so it is already running during
            // the connection attempt.
            setSenderThread(getHost(this), new Thread(new IdleWatchdog(this)));
            ConstantLookup.startThread(getSenderThread(getHost(this)));
            getHost(this).timestamp = Drawing.currentTimeMillis();
            getHost(this).ready = true;
            getHost(this).connecting = true;
            // Connector.open throws IOException on failure, which lands in the catch below with
            // the host only partly set up.
            getHost(this).socket = (SocketConnection) openConnection(getAddress(this));
            // Both streams come from StringTable.connectionOf(host), output first; an IOException
            // from either one skips the thread setup.
            getHost(this).outputStream = openOutput(StringTable.connectionOf(getHost(this)));
            getHost(this).inputStream = openInput(StringTable.connectionOf(getHost(this)));
            // The thread running the host's sender is stored through setReceiverThread, and the
            // one running its reader through setWatchdogThread; both are stored on the host before
            // either is started.
            setReceiverThread(getHost(this), new Thread(getSender(getHost(this))));
            setWatchdogThread(getHost(this), new Thread(getReader(getHost(this))));
            ConstantLookup.startThread(getReceiverThread(getHost(this)));
            ConstantLookup.startThread(getWatchdogThread(getHost(this)));
            setLastActivity(getHost(this), Drawing.currentTimeMillis());
            // The first packet is a PacketBuffer built from the byte -27, sent once the streams
            // and both threads are in place.
            sendPacket(getHost(this), new PacketBuffer((byte) -27));
            getHost(this).ready = false;
            StringTable2.handle(Drawing.getCurrentPacket(getHost(this)));
        } catch (Exception e) {
            Flags.clearAll(getHost(this));
            // The error is reported only when the host has a current packet; otherwise the failure
            // ends after clearAll.
            if (Drawing.getCurrentPacket(getHost(this)) != null) {
                Flags.reportError(Drawing.getCurrentPacket(getHost(this)));
            }
        }
    }
    static {
        Static.regClass(13);
        cinitclone();
    }
    public static void cinitclone() {
    }

    // Static accessors; each one only acts when its guard state allows it.

    // openConnection(Object)Connection
    public static Connection openConnection(Object url) throws IOException {
        // Casts the address to String for Connector.open; returns null without opening anything
        // when StringTable2.mode() > 0.
        return StringTable2.mode() <= 0
            ? Connector.open((String) url)
            : null;
    }

    // openInput(Object)DataInputStream
    public static DataInputStream openInput(Object connection) throws IOException {
        return Drawing.mode() > 0
            ? ((InputConnection) connection).openDataInputStream()
            : null;
    }

    // getReader(Object)PacketReader
    public static PacketReader getReader(Object session){
        return Lookups.mode() <= 0
            ? SocketSession.getReader((SocketSession) session)
            : null;
    }

    // getSender(Object)OutboundPump
    public static OutboundPump getSender(Object session){
        return StringDecoder.mode() <= 0
            ? SocketSession.getSender((SocketSession) session)
            : null;
    }

    // setReceiverThread(Object,Object)void
    public static void setReceiverThread(Object session, Object thread){
        if (Drawing.mode() > 0)
            SocketSession.setReceiverThread((SocketSession) session, (Thread) thread);
    }

    // setSenderThread(Object,Object)void
    public static void setSenderThread(Object session, Object thread){
        if (ConstantLookup.mode() >= 0)
            SocketSession.setSenderThread((SocketSession) session, (Thread) thread);
    }

    // sendPacket(Object,Object)void
    public static void sendPacket(Object session, Object packet){
        if (StringPool.mode() >= 0)
            SocketSession.sendPacket((SocketSession) session, (PacketBuffer) packet);
    }

    // getReceiverThread(Object)Thread
    public static Thread getReceiverThread(Object session){
        return Flags.mode() >= 0
            ? SocketSession.getReceiverThread((SocketSession) session)
            : null;
    }

    // getWatchdogThread(Object)Thread
    public static Thread getWatchdogThread(Object session){
        return StringPool.mode() > 0
            ? SocketSession.getWatchdogThread((SocketSession) session)
            : null;
    }

    // setWatchdogThread(Object,Object)void
    public static void setWatchdogThread(Object session, Object thread){
        if (StringDecoder.mode() < 0)
            SocketSession.setWatchdogThread((SocketSession) session, (Thread) thread);
    }

    // getAddress(Object)String
    public static String getAddress(Object task){
        return StringPool.mode() > 0
            ? ((SocketSession2) task).address
            : null;
    }

    // getHost(Object)SocketSession
    public static SocketSession getHost(Object task){
        return Drawing.mode() >= 0
            ? ((SocketSession2) task).host
            : null;
    }

    // getSenderThread(Object)Thread
    public static Thread getSenderThread(Object session){
        return Flags.mode() > 0
            ? SocketSession.getSenderThread((SocketSession) session)
            : null;
    }

    // setLastActivity(Object,long)void
    public static void setLastActivity(Object session, long time){
        // Records the time only when Lookups.mode() is negative.
        if (Lookups.mode() < 0)
            SocketSession.setLastActivity((SocketSession) session, time);
    }

    // openOutput(Object)DataOutputStream
    public static DataOutputStream openOutput(Object connection) throws IOException {
        return StringDecoder.mode() <= 0
            ? ((OutputConnection) connection).openDataOutputStream()
            : null;
    }

    public static void clears() {
    }
}
