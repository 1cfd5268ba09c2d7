/*
 * Manages one socket connection and its byte framing. connect builds a connection string from
 * decoded fragments plus the host and port, then starts a thread running SocketSession2 on it.
 * send queues packets on an OutboundPump, while writePacket, reached through sendPacket, writes a
 * kind byte, a length and the body under the instance lock and then flushes. When stopped is set
 * those bytes pass through encryptByte, which XORs each with the key from Flags.keyBytes at a
 * rolling index. disconnect clears the key state, closes the socket and streams, and stops the
 * sender, main, receiver and watchdog threads.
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
import javax.microedition.io.SocketConnection;

public final class SocketSession implements Channel {

    public DataOutputStream outputStream;
    /**
     * Thread running SocketSession2, created by connect; disconnect stops it if alive and nulls
     * it.
     */
    private Thread mainThread;
    public DataInputStream inputStream;
    public static String host;
    public static int port;
    public SocketConnection socket;
    public boolean connecting;
    public boolean ready;
    public byte[] sessionKey;
    /**
     * Rolling key position advanced by encryptByteFor; disconnect resets it to 0.
     */
    private byte sendKeyIndex;
    /**
     * Rolling key position advanced by encryptByte, which writePacket reaches through encryptWith;
     * disconnect resets it to 0.
     */
    private byte recvKeyIndex;
    public static byte state;
    public String sessionName;
    /**
     * Monitor shared by sleepOnLock and wakeSleepers; created in cinitclone and nulled by clears.
     */
    private static Object lock;
    /**
     * When true, writePacket XORs the kind, length and body bytes; markStopped sets it, and
     * disconnect and a thread-starting connect clear it.
     */
    private boolean stopped;
    private OutboundPump sender;
    private PacketReader reader;
    public Packet currentPacket;
    /**
     * Size of the last write: headerSize plus body length plus 5, or headerSize plus 5 when the
     * packet has no body.
     */
    public int bytesWritten;
    public int messageCount;
    public long timestamp;
    /**
     * Set by startReading when it hands the restart to a SyncWorker thread; clears resets it.
     */
    public static boolean restarting;
    private Thread receiverThread;
    private Thread watchdogThread;
    private Thread senderThread;
    private long lastActivity;
    public static SocketSession instance;

    static void setWatchdogThread(SocketSession session, Thread watchdogThread) {
        (session).watchdogThread = watchdogThread;
    }

    /**
     * Binds a pump and a reader to this session; sessionKey starts null, the same value disconnect
     * leaves.
     */
    public SocketSession() {
        this.sender = new OutboundPump(this);
        this.reader = new PacketReader(this);
        this.sessionKey = null;
        this.sessionName = StringPool.defaultName();
    }

    // XORs the byte with the session key and advances the rolling key index
    private byte encryptByte(byte value) {
        byte[] key = Flags.keyBytes(this);
        byte index = recvKeyIndexOf(this);
        recvKeyIndex = (byte) (index + 1);
        byte result = (byte) (key[index] & 0xff ^ value & 0xff);
        // The index is read before it is advanced and wraps by modulo once it reaches the key
        // length; e.g. with a 4-byte key and index 3 the result uses key[3], the index becomes 4
        // and then wraps to 0. An empty key makes key[index] throw.
        if (recvKeyIndexOf(this) >= (Flags.keyBytes(this)).length)
            recvKeyIndex = (byte) (recvKeyIndexOf(this)
                    % (Flags.keyBytes(this)).length);
        return result;
    }
    
    /**
     * Same XOR as encryptByte, but it advances sendKeyIndex, so the two indices roll independently
     * over the same key bytes.
     */
    static byte encryptByteFor(SocketSession session, byte value) {
        byte[] key = Flags.keyBytes(session);
        byte index = sendKeyIndexOf(session);
        session.sendKeyIndex = (byte) (index + 1);
        byte result = (byte) (key[index] & 0xff ^ value & 0xff);
        if (sendKeyIndexOf(session) >= (Flags.keyBytes(session)).length)
            session.sendKeyIndex = (byte) (sendKeyIndexOf(session)
                    % (Flags.keyBytes(session)).length);
        return result;
    }

    /**
     * Returns Flags.currentConnection(), not the static instance field built in cinitclone.
     */
    public static SocketSession getInstance() {
        return Flags.currentConnection();
    }

    static Thread getMainThread(SocketSession session) {
        return mainThreadOf(session);
    }

    /**
     * Waits on the shared lock via Flags.waitFor for up to millis, ending sooner when wakeSleepers
     * notifies it; any exception inside ends the wait silently.
     */
    static void sleepOnLock(long millis) {
        synchronized (lockObject()) {
            try {
                Flags.waitFor(lockObject(), millis);
            } catch (Exception excep) {
            }
        }
    }

    static void setLastActivity(SocketSession session, long val) {
        (session).lastActivity = val;
    }

    static void sendPacket(SocketSession session, PacketBuffer packet) {
        writeIfActive(session, packet);
    }

    static void setSenderThread(SocketSession session, Thread senderThread) {
        (session).senderThread = senderThread;
    }

    /**
     * Always sets stopped to true, so later writes are XORed until connect or disconnect clears
     * it.
     */
    static void markStopped(SocketSession session, boolean b) {
        (session).stopped = true;
    }

    static Thread getSenderThread(SocketSession session) {
        return senderThreadOf(session);
    }

    /**
     * Frames one packet under this object's monitor so concurrent callers cannot interleave bytes:
     * kind byte, length, body, then flush. Any exception is logged, and the remaining bytes of
     * that packet are not written.
     */
    private void writePacket(PacketBuffer packet) {
        synchronized (this) {
            byte[] buf = ConstantLookup.bytesOf(packet);
            try {
                // The kind byte is XORed only when stopped is set, and doing so advances the key
                // index before the length and body are written.
                if (isStopped(this)) {
                    StringTable2
                            .writeByte(
                                    StringPool
                                            .outputOf(this),
                                    encryptWith(this, StringTable
                                            .kindOf(packet)));
                } else {
                    StringTable2
                            .writeByte(
                                    StringPool
                                            .outputOf(this),
                                    StringTable
                                            .kindOf(packet));
                }
                if (buf != null) {
                    int totalLen = buf.length;
                    // With stopped set and a kind other than -31, the length goes out as two XORed
                    // bytes, high then low, keeping only its low 16 bits; e.g. 300 gives 0x01 then
                    // 0x2C. Otherwise StringPool.writeLength writes it without XOR.
                    if (StringTable.kindOf(packet) != -31
                            && isStopped(this)) {
                        StringTable2
                                .writeByte(
                                        StringPool
                                                .outputOf(this),
                                        encryptWith(
                                                this,
                                                (byte) (totalLen >> 8)));
                        StringTable2
                                .writeByte(
                                        StringPool
                                                .outputOf(this),
                                        encryptWith(this,
                                                (byte) totalLen));
                    } else {
                        StringPool.writeLength(
                                StringPool.outputOf(this),
                                totalLen);
                    }
                    // The body is XORed in place in buf, continuing the key index from the kind
                    // and length bytes, so the order of those writes fixes which key byte each
                    // byte gets.
                    if (isStopped(this)) {
                        for (int k = 0; k < buf.length; k++) {
                            buf[k] = encryptWith(this, buf[k]);
                        }
                    }
                    StringTable.writeBytes(
                            StringPool.outputOf(this), buf);
                    // E.g. with headerSize 10 and a 20-byte body, bytesWritten becomes 10 + 25 =
                    // 35.
                    bytesWritten = ConstantLookup.headerSize(this)
                            + (buf.length + 5);
                } else {
                    // A null body still sends a zero length, never XORed even when stopped is set.
                    StringPool.writeLength(
                            StringPool.outputOf(this), 0);
                    bytesWritten = ConstantLookup.headerSize(this) + 5;
                }
                Drawing.flushOut(StringPool.outputOf(this));
            } catch (Exception excep) {
                Lookups.logError(excep);
            }
        }
    }

    static void setReceiverThread(SocketSession session, Thread receiverThread) {
        (session).receiverThread = receiverThread;
    }

    static OutboundPump getSender(SocketSession session) {
        return senderOf(session);
    }

    static PacketReader getReader(SocketSession session) {
        return readerOf(session);
    }

    static Thread getReceiverThread(SocketSession session) {
        return receiverThreadOf(session);
    }

    public static void wakeSleepers() {
        synchronized (lockObject()) {
            StringTable2.notifyAllOn(lockObject());
        }
    }

    static Thread getWatchdogThread(SocketSession session) {
        return watchdogThreadOf(session);
    }

    static boolean getStopped(SocketSession session) {
        return isStopped(session);
    }

    static long getLastActivity(SocketSession session) {
        return lastActivityOf(session);
    }

    /**
     * Queues the packet on the OutboundPump instead of writing it; writePacket is reached only
     * through sendPacket and writeIfActive.
     */
    @Override
    public final void send(PacketBuffer packet) {
        enqueueIfActive(senderOf(this), packet);
    }

    // Builds the connection URL from encoded fragments, the host and the port
    public final void connect(String host, int port) {
        // Each fragment comes from encodedStrings, with its offset, length and key formed by
        // XORing a constant with a value from a key getter, so the text depends on what those
        // getters return.
        short[] table = lookupTable();
        int hostSeed = intOf(Flags.keyE());
        final StringBuffer urlBuffer = Lookups
                .appendText((new StringBuffer(decodeWithPool(table,
                        1746758 ^ intOf(StringPool.poolKeyA()),
                        1747849 ^ intOf(Flags.keyF()),
                        1751886 ^ hostSeed)))
                        , host);
        short[] portTable = lookupTable();
        int portSeed = intOf(StringTable.tableIndex());
        // The buffer and port go through Drawing.transform, and Lookups.applyOffset produces the
        // string.
        String url = Lookups.applyOffset(Drawing.transform(Lookups
                .appendText(urlBuffer, decodeWithTable(portTable,
                        1749737 ^ intOf(Drawing.keyA()),
                        1750625 ^ intOf(Lookups.lookupB()),
                        1755932 ^ portSeed)), port));
        String connStr = url;
        // When Drawing.useEncoding is true, one of two suffix fragments is appended, chosen by
        // StringTable2.isPlain; otherwise url is used unchanged.
        if (Drawing.useEncoding()) {
            if (!StringTable2.isPlain()) {
                StringBuffer suffixBuffer = new StringBuffer(
                        ConstantLookup.toStr(url));
                short[] suffixTable = lookupTable();
                int suffixSeed = intOf(Drawing.keyG());
                connStr = Lookups.applyOffset(Lookups.appendText(suffixBuffer,
                        decodeWithDrawing(suffixTable,
                                1752684 ^ intOf(Flags.keyB()),
                        56496 ^ intOf(Flags.keyC()), 1753600 ^ suffixSeed)));
            } else {
                StringBuffer suffixBuffer = new StringBuffer(
                        ConstantLookup.toStr(url));
                short[] suffixTable = lookupTable();
                int suffixSeed = intOf(StringPool.poolKeyB());
                connStr = Lookups.applyOffset(Lookups.appendText(suffixBuffer,
                        decodeWithDecoder(suffixTable, 56537
                        ^ intOf(StringTable.keyG()),
                        1749589 ^ intOf(Lookups.lookupC()),
                        1753170 ^ suffixSeed)));
            }
        }
        // A thread starts only when Flags reports the session neither connecting nor closed;
        // otherwise the built string is dropped and host, port and state keep their old values.
        if (!Flags.isConnectingState(this) && !Flags.isClosedState(this)) {
            // Clearing stopped makes writes go out without XOR until markStopped is called again.
            stopped = false;
            socket = null;
            mainThread = new Thread(new SocketSession2(this, connStr));
            ConstantLookup.startThread(mainThreadOf(this));
            // host and port are static, so they record the last connection started by any session.
            SocketSession.host = host;
            SocketSession.port = port;
            SocketSession.state = Lookups.portKey();
        }
    }

    /**
     * Runs StringPool's flush, resets ConstantLookup state, then passes this session to
     * Lookups.cleanup, in that order.
     */
    public final void flushAndClose() {
        StringPool.runFlush();
        ConstantLookup.resetState();
        Lookups.cleanup(this);
    }

    /**
     * Clears the flags and key state first, then closes each resource that is non-null and nulls
     * it, so a repeated call skips what is already gone. Threads are stopped only while alive, in
     * the order sender, main, receiver, watchdog. An IOException from closing the socket is logged
     * and teardown continues; any other exception is logged and skips the remaining steps.
     */
    public final void disconnect() {
        stopped = false;
        connecting = false;
        ready = false;
        sessionKey = null;
        sendKeyIndex = 0;
        recvKeyIndex = 0;
        clearSenderQueue(senderOf(this));
        try {
            if (StringTable.socketOf(this) != null) {
                try {
                    closeConnection(StringTable.socketOf(this));
                } catch (IOException excep) {
                    Lookups.logError(excep);
                }
                socket = null;
            }
            if (StringPool.outputOf(this) != null) {
                Lookups.closeQuietly(StringPool.outputOf(this));
                outputStream = null;
            }
            if (Drawing.inputStreamOf(this) != null) {
                StringTable.closeStream(Drawing.inputStreamOf(this));
                inputStream = null;
            }
            if (senderThreadOf(this) != null) {
                if (ConstantLookup
                        .isAlive(senderThreadOf(this))) {
                    StringTable
                            .stopThread(senderThreadOf(this));
                }
                senderThread = null;
            }
            if (mainThreadOf(this) != null) {
                if (ConstantLookup.isAlive(mainThreadOf(this))) {
                    StringTable
                            .stopThread(mainThreadOf(this));
                }
                mainThread = null;
            }
            if (receiverThreadOf(this) != null) {
                if (ConstantLookup
                        .isAlive(receiverThreadOf(this))) {
                    StringTable
                            .stopThread(receiverThreadOf(this));
                }
                receiverThread = null;
            }
            if (watchdogThreadOf(this) != null) {
                if (ConstantLookup
                        .isAlive(watchdogThreadOf(this))) {
                    StringTable
                            .stopThread(watchdogThreadOf(this));
                }
                watchdogThread = null;
            }
            Lookups.flushAll();
        } catch (Exception excep) {
            Lookups.logError(excep);
        }
    }

    /**
     * Reports StringTable2.errorCode when StringPool.stateA differs from ConstantLookup.stateB. It
     * then either restarts through StringTable2.restart or sets restarting and starts a SyncWorker
     * thread, as StringTable.useDirectRestart decides.
     */
    public final void startReading() {
        if (StringPool.stateA() != ConstantLookup
                .stateB()) {
            Drawing.reportError(StringTable2.errorCode());
        }
        if (StringTable.useDirectRestart()) {
            StringTable2.restart();
        } else {
            restarting = true;
            ConstantLookup.startThread(new Thread(new SyncWorker(this)));
        }
    }

    /**
     * This and the static helpers below gate a field read or call on a sign test of a global
     * value; when the test fails they return null, 0 or false, or do nothing.
     */
    public static void closeConnection(Object connection) throws IOException {
        if (StringDecoder.levelA() <= 0) {
            ((Connection) connection).close();
        }
    }

    public static void clearSenderQueue(Object sender) {
        if (Lookups.signA() < 0) {
            ((OutboundPump) sender).clearQueue();
        }
    }

    public static Thread senderThreadOf(Object session) {
        return ((Lookups.signA() < 0) ? ((SocketSession) session).senderThread : null);
    }

    public static Thread mainThreadOf(Object session) {
        return ((Flags.flagValue() > 0) ? ((SocketSession) session).mainThread : null);
    }

    public static OutboundPump senderOf(Object session) {
        return ((StringTable2.signB() < 0) ? ((SocketSession) session).sender : null);
    }

    /**
     * A failed test yields 0 without touching recvKeyIndex, so no key position is used up.
     */
    public static byte encryptWith(Object session, byte value) {
        return ((Lookups.signA() <= 0) ? ((SocketSession) session).encryptByte(value)
                : (byte) 0);
    }

    /**
     * Returns the encodedStrings array itself, which clears sets to null.
     */
    public static short[] lookupTable() {
        return ((Lookups.signA() < 0) ? SocketSession.encodedStrings : null);
    }

    public static void writeIfActive(Object session, Object packet) {
        if (ConstantLookup.positiveA() > 0) {
            ((SocketSession) session).writePacket((PacketBuffer) packet);
        }
    }

    public static String decodeWithDrawing(Object table, int offset, int length, int key) {
        return ((Lookups.signA() <= 0) ? Drawing.decodeChars((short[]) table, offset, length,
                key) : null);
    }

    public static PacketReader readerOf(Object session) {
        return ((ConstantLookup.positiveA() > 0) ? ((SocketSession) session).reader : null);
    }

    public static byte sendKeyIndexOf(Object session) {
        return ((Lookups.signA() <= 0) ? ((SocketSession) session).sendKeyIndex
                : (byte) 0);
    }

    public static Thread watchdogThreadOf(Object session) {
        return ((Flags.flagValue() >= 0) ? ((SocketSession) session).watchdogThread
                : null);
    }

    public static String decodeWithDecoder(Object table, int offset, int length, int key) {
        return ((Flags.flagValue() >= 0) ? StringDecoder.decodeSpan((short[]) table,
                offset, length, key) : null);
    }

    public static Object lockObject() {
        return ((StringTable2.signB() <= 0) ? lock : null);
    }

    public static boolean isStopped(Object session) {
        return ((Flags.flagValue() > 0) ? ((SocketSession) session).stopped : false);
    }

    public static String decodeWithTable(Object table, int offset, int length, int key) {
        return ((Lookups.signA() <= 0) ? StringTable.decodeTable((short[]) table, offset,
                length, key) : null);
    }

    public static byte recvKeyIndexOf(Object session) {
        return ((ConstantLookup.positiveA() >= 0) ? ((SocketSession) session).recvKeyIndex
                : (byte) 0);
    }

    public static int intOf(Object value) {
        return ((Flags.flagValue() > 0) ? StringTable2.rawInt(value) : 0);
    }

    public static Thread receiverThreadOf(Object session) {
        return ((Flags.flagValue() > 0) ? ((SocketSession) session).receiverThread : null);
    }

    public static String decodeWithPool(Object table, int offset, int length, int key) {
        return ((StringDecoder.levelA() <= 0) ? StringPool.decodeString((short[]) table,
                offset, length, key) : null);
    }

    public static void enqueueIfActive(Object sender, Object packet) {
        if (ConstantLookup.positiveA() >= 0) {
            ((OutboundPump) sender).enqueue((PacketBuffer) packet);
        }
    }

    /**
     * Resets all static state. Until cinitclone runs again, lockObject returns null, so
     * sleepOnLock and wakeSleepers would throw NullPointerException on entering their synchronized
     * blocks, and lookupTable hands connect a null table.
     */
    public static void clears() {
        lock = null;
        instance = null;
        host = null;
        port = 0;
        state = 0;
        restarting = false;
        encodedStrings = null;
    }

    public static long lastActivityOf(Object session) {
        return ((StringTable2.signB() < 0) ? ((SocketSession) session).lastActivity
                : 0L);
    }

    /**
     * Builds encodedStrings, then the shared instance and the lock; the static initializer calls
     * it after registering the class.
     */
    public static void cinitclone() {
        encodedStrings = new short[]{2396, 2368, 2380, 2372, 2378, 2395, 2325,
                2304, 2304, 2796, 2877, 2927, 2920, 2930, 2915, 2932, 2912,
                2919, 2917, 2915, 2875, 2929, 2927, 2912, 2927, 598, 521, 520,
                539, 516, 526, 520, 542, 516, 521, 520, 592, 537, 543, 536,
                520};
        instance = new SocketSession();
        lock = new Object();
    }

    /**
     * Table read by the decode helpers in connect through lookupTable.
     */
    private static short[] encodedStrings;

    static {
        Static.regClass(154);
        cinitclone();
    }

}
