/*
 * Keeps one socket channel to a server, identified by the static host and port. `connect` builds
 * an address from decoded table text, the host and the port, then starts a `ConnectTask` thread
 * unless the client is already running or connecting. Outgoing packets are queued through `send`
 * on a `QueueWorker`, and `writeMessage` later writes each one to the output stream. Once the
 * `stopped` flag is set, every written byte is XORed with a rolling key. `disconnect` resets the
 * flags and key positions, closes the socket and streams, and interrupts the four worker threads.
 * The static `...Of` helpers read a field only when a guard value from another class is in range,
 * returning null, zero or false otherwise.
 */
package app.ui2;

import app.main.GameContext;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import app.main.MathUtil2;
import app.main.ArrayUtil2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

public final class ChannelClient implements Connection2 {
    /**
     * Set by `connect` from `Constants.nextStatus()` each time a connect thread is started;
     * `clears` sets it back to zero.
     */
    public static byte status;
    public static int port;
    /**
     * Set to true by `start` on its offline branch; apart from that, only `clears` resets it.
     */
    public static boolean closing;
    /**
     * Created by `cinitclone`, but `getInstance` returns `MathUtil2.current()` rather than reading
     * this field.
     */
    public static ChannelClient instance;
    public static String host;
    public DataInputStream input;
    public DataOutputStream out;
    public SocketConnection socket;
    public ReceiveListener listener;
    
    
    /**
     * Null after construction and after every `disconnect`.
     */
    public byte[] buffer;

    /**
     * Outgoing queue: `send` feeds it, and `disconnect` flushes it before closing the socket.
     */
    private QueueWorker writer = new QueueWorker(this);
    private PacketReader reader = new PacketReader(this);

    /**
     * Handle for the thread running `ConnectTask`, which `connect` creates; `disconnect`
     * interrupts it if it is alive and then drops it.
     */
    private Thread sendThread;  
    private Thread receiveThread;  
    private Thread pingThread;  
    private Thread timeoutThread; 

    /**
     * When true, `writeMessage` XOR-encodes everything it writes. `connect` clears it before
     * starting, `setStopped` sets it, and `disconnect` clears it.
     */
    private boolean stopped;
    public boolean running;
    public boolean ready;
    /**
     * Two independent positions in the key bytes. `encodeByteFor` advances `writeKey`, and
     * `encodeByte` advances `keyIndex`; `disconnect` sets both back to 0.
     */
    private byte writeKey;
    private byte keyIndex;
    public String name;
    private long deadline;
    /**
     * Recomputed by `writeMessage` after every packet, so it reflects only the last write.
     */
    public int bytesSent;
    public int pending;
    public long lastActivity;

    /**
     * Shared monitor for `sleepQuietly` and `notifyLock`. After `clears` it is null until
     * `cinitclone` runs again.
     */
    private static Object lock;
    private static short[] stringTable;

    static {
        Static.regClass(154);
        cinitclone();
    }
    public static void cinitclone()
    {
        // `cinitclone` must run before `connect` decodes its address parts, or before the lock is
        // used, since both read these statics.
        stringTable = new short[] {2396, 2368, 2380, 2372, 2378, 2395, 2325, 2304, 2304, 2796, 2877, 2927, 2920, 2930, 2915, 2932, 2912, 2919, 2917, 2915, 2875, 2929, 2927, 2912, 2927, 598, 521, 520, 539, 516, 526, 520, 542, 516, 521, 520, 592, 537, 543, 536, 520};
        instance = new ChannelClient();
        lock = new Object();
    }

    public ChannelClient() {
        // No name is passed in; it always starts from `GameConfig.defaultName()`.
        this.buffer = null;
        this.name = GameConfig.defaultName();
    }

    // XORs an outgoing byte with the key, advancing the rolling key index
    private byte encodeByte(final byte b) {
        final byte[] keyBytes = MathUtil2.keyBytesOf(this);
        // The index is read before it is advanced, so the current key byte is used and the stored
        // index moves on by one.
        final byte keyIndex = getKeyIndexOf(this);
        this.keyIndex = (byte)(keyIndex + 1);
        final byte b2 = (byte)((b & 0xFF) ^ (keyBytes[keyIndex] & 0xFF));
        // Wraps the index. With a 4-byte key and index 3, `keyBytes[3]` is used, the index becomes
        // 4, and since 4 >= 4 it is reset to 4 % 4 = 0.
        if (getKeyIndexOf(this) >= MathUtil2.keyBytesOf(this).length) {
            this.keyIndex = (byte)(getKeyIndexOf(this) % MathUtil2.keyBytesOf(this).length);
        }
        return b2;
    }

    // Same XOR scheme, using the separate index kept in writeKey
    static byte encodeByteFor(final ChannelClient channelClient, final byte b) {
        final byte[] keyBytes = MathUtil2.keyBytesOf(channelClient);
        final byte writeKey = getWriteKey(channelClient);
        channelClient.writeKey = (byte)(writeKey + 1);
        // Example: with `writeKey` 1 and key byte 0x5A, byte 0x0F becomes 0x0F ^ 0x5A = 0x55, and
        // `writeKey` becomes 2.
        final byte b2 = (byte)((b & 0xFF) ^ (keyBytes[writeKey] & 0xFF));
        if (getWriteKey(channelClient) >= MathUtil2.keyBytesOf(channelClient).length) {
            channelClient.writeKey = (byte)(getWriteKey(channelClient) % MathUtil2.keyBytesOf(channelClient).length);
        }
        return b2;
    }

    public static ChannelClient getInstance() {
        // Returns whatever `MathUtil2.current()` yields, which need not be the static `instance`
        // field.
        return MathUtil2.current();
    }

    static Thread getSendThread(final ChannelClient client) {
        return sendThreadOf(client);
    }

    static void setDeadline(final ChannelClient client, final long deadline) {
        client.deadline = deadline;
    }

    static void writePacket(final ChannelClient client, final Packet packet) {
        writeSafe(client, packet);
    }

    static void setReceiveThread(final ChannelClient client, final Thread thread) {
        client.receiveThread = thread;
    }

    // The flag argument is ignored; encoding is always switched on
    static void setStopped(final ChannelClient client, final boolean flag) {
        client.stopped = true;
    }

    static Thread getReceiveThread(final ChannelClient client) {
        return receiveThreadOf(client);
    }

    static void setPingThread(final ChannelClient client, final Thread thread) {
        client.pingThread = thread;
    }

    static QueueWorker getWriter(final ChannelClient client) {
        return writerOf(client);
    }

    static void setTimeoutThread(final ChannelClient client, final Thread thread) {
        client.timeoutThread = thread;
    }

    static PacketReader getReader(final ChannelClient client) {
        return readerOf(client);
    }

    static Thread getPingThread(final ChannelClient client) {
        return pingThreadOf(client);
    }

    static Thread getTimeoutThread(final ChannelClient client) {
        return timeoutThreadOf(client);
    }

    static boolean isStopped(final ChannelClient client) {
        return stoppedOf(client);
    }

    static long getDeadline(final ChannelClient client) {
        return deadlineOf(client);
    }

    @Override
    public final void send(final Packet packet) {
        // Only queues the packet; the actual stream write happens later through
        // `writePacket`/`writeMessage` on another path.
        enqueueWrite(writerOf(this), packet);
    }

    // Builds the connection address from decoded table parts, the host and the port
    public final void connect(final String host, final int port) {
        // The address is assembled as decoded prefix, then host, then decoded separator, then the
        // port number.
        final short[] table = getStringTable();
        final int prefixKey = codeOf(MathUtil2.prefixKeySeed());
        final StringBuffer sb = Constants.append(new StringBuffer(decodeD(table,
                0x1AA746 ^ codeOf(GameConfig.prefixOffsetSeed()),
                0x1AAB89 ^ codeOf(MathUtil2.prefixLengthSeed()), 0x1ABB4E ^ prefixKey)), host);
        final short[] table2 = getStringTable();
        final int separatorKey = codeOf(GameContext.separatorKeySeed());
        final String address = Constants.asString(ArrayUtil2.append(Constants.append(sb,
                decodeC(table2, 0x1AB2E9 ^ codeOf(ArrayUtil2.separatorOffsetSeed()),
                0x1AB661 ^ codeOf(Constants.separatorLengthSeed()), 0x1ACB1C ^ separatorKey)), port));
        // Without the secure option, the plain address is used as the URL.
        String url = address;
        if (ArrayUtil2.isSecure()) {
            // On secure connections, one of two decoded suffixes is appended, chosen by
            // `StringTable.isCompressed()`.
            if (!StringTable.isCompressed()) {
                final StringBuffer sb2 = new StringBuffer(ConnectionFactory.stringOf(address));
                final short[] table3 = getStringTable();
                final int suffixKey = codeOf(ArrayUtil2.suffixKeySeed());
                url = Constants.asString(Constants.append(sb2,
                        decodeA(table3, 0x1ABE6C ^ codeOf(MathUtil2.suffixOffsetSeed()),
                        0xDCB0 ^ codeOf(MathUtil2.suffixLengthSeed()), 0x1AC200 ^ suffixKey)));
            }
            else {
                final StringBuffer sb2 = new StringBuffer(ConnectionFactory.stringOf(address));
                final short[] table3 = getStringTable();
                final int suffixKey = codeOf(GameConfig.altSuffixKeySeed());
                url = Constants.asString(Constants.append(sb2,
                        decodeB(table3, 0xDCD9 ^ codeOf(GameContext.altSuffixOffsetSeed()),
                        0x1AB255 ^ codeOf(Constants.altSuffixLengthSeed()), 0x1AC052 ^ suffixKey)));
            }
        }
        // The URL is always built, but a connect thread starts only when the client is neither
        // running nor connecting. Otherwise the call has no effect, and `host` and `port` keep
        // their old values.
        if (!MathUtil2.isRunning(this)) {
            if (!MathUtil2.isConnecting(this)) {
                // Encoding is turned off, so the first packets of a new connection are written in
                // plain form until `setStopped` runs.
                this.stopped = false;
                this.socket = null;
                this.sendThread = new Thread(new ConnectTask(this, url));
                ConnectionFactory.startThread(sendThreadOf(this));
                // The static `host` and `port` are recorded only after the thread has been
                // started.
                ChannelClient.host = host;
                ChannelClient.port = port;
                ChannelClient.status = Constants.nextStatus();
            }
        }
    }

    public final void flush() {
        // Resets shared buffers, clears the factory's state, and then flushes this channel.
        GameConfig.resetBuffers();
        ConnectionFactory.clearAll();
        Constants.flushChannel(this);
    }

    public final void disconnect() {
        // State is reset before any I/O, so encoding and the key positions start fresh even if
        // closing fails below.
        this.stopped = false;
        this.running = false;
        this.ready = false;
        this.buffer = null;
        this.writeKey = 0;
        this.keyIndex = 0;
        // Queued packets are flushed first, while the socket is still open.
        flushWriter(writerOf(this));
        try {
            if (GameContext.getSocket(this) != null) {
                try {
                    // A failure to close the socket is logged, and the socket reference is still
                    // cleared, so teardown continues.
                    closeConnection(GameContext.getSocket(this));
                } catch (IOException ex) {
                    Constants.logError(ex);
                }
                this.socket = null;
            }
            if (GameConfig.getOut(this) != null) {
                Constants.closeQuietly(GameConfig.getOut(this));
                this.out = null;
            }
            if (ArrayUtil2.in(this) != null) {
                GameContext.closeStream(ArrayUtil2.in(this));
                this.input = null;
            }
            if (receiveThreadOf(this) != null) {
                // Each thread is interrupted only while alive, but its reference is dropped either
                // way.
                if (ConnectionFactory.isAlive(receiveThreadOf(this))) {
                    GameContext.interruptThread(receiveThreadOf(this));
                }
                this.receiveThread = null;
            }
            if (sendThreadOf(this) != null) {
                if (ConnectionFactory.isAlive(sendThreadOf(this))) {
                    GameContext.interruptThread(sendThreadOf(this));
                }
                this.sendThread = null;
            }
            if (pingThreadOf(this) != null) {
                if (ConnectionFactory.isAlive(pingThreadOf(this))) {
                    GameContext.interruptThread(pingThreadOf(this));
                }
                this.pingThread = null;
            }
            if (timeoutThreadOf(this) != null) {
                if (ConnectionFactory.isAlive(timeoutThreadOf(this))) {
                    GameContext.interruptThread(timeoutThreadOf(this));
                }
                this.timeoutThread = null;
            }
            Constants.releaseResources();
        }
        catch (Exception ex) {
            Constants.logError(ex);
        }
    }

    public final void start() {
        // State is reset only when it differs from the factory default.
        if (GameConfig.getState() != ConnectionFactory.getDefaultState()) {
            ArrayUtil2.resetState(StringTable.getStateValue());
        }
        // Online, a worker is started through `StringTable`; offline, `closing` is set and an
        // `UpdateWorker` runs on a new thread.
        if (GameContext.isOnline()) {
            StringTable.startWorker();
        }
        else {
            ChannelClient.closing = true;
            ConnectionFactory.startThread(new Thread(new UpdateWorker(this)));
        }
    }

    /**
     * Blocks for up to n milliseconds on the shared lock, or until `notifyLock` wakes it.
     * Interrupts and other exceptions are swallowed, so the caller cannot tell why it returned.
     */
    static void sleepQuietly(final long n) {
        synchronized (lockObject()) {
            try {
                MathUtil2.waitOn(lockObject(), n);
            }
            catch (Exception ex) {}
        }
    }

    public static void notifyLock() {
        synchronized (lockObject()) {
            // Wakes every thread waiting in `sleepQuietly`.
            StringTable.notifyAllOn(lockObject());
        }
    }

    public static void closeConnection(Object connection) throws IOException {
        // The guarded helpers from here on act only when their guard check passes; on failure they
        // do nothing or return null, 0 or false.
        if (StringDecoder.guard() <= 0) {
            ((Connection) connection).close();
        }
    }

    public static void flushWriter(Object writer) {
        if (Constants.guard() < 0) {
            ((QueueWorker) writer).flush();
        }
    }

    public static Thread receiveThreadOf(Object client) {
        Thread thread = null;
        if (Constants.guard() < 0) {
            thread = ((ChannelClient) client).receiveThread;
        }
        return thread;
    }

    public static Thread sendThreadOf(Object client) {
        Thread thread = null;
        if (MathUtil2.guard() > 0) {
            thread = ((ChannelClient) client).sendThread;
        }
        return thread;
    }

    public static long deadlineOf(Object client) {
        long value = 0L;
        if (StringTable.guard() < 0) {
            value = ((ChannelClient) client).deadline;
        }
        return value;
    }

    public static boolean stoppedOf(Object o) {
        boolean flag = false;
        if (MathUtil2.guard() > 0) {
            flag = ((ChannelClient) o).stopped;
        }
        return flag;
    }

    /**
     * Returns 0 when the guard fails, which would change the XOR operands used for decoding in
     * `connect`.
     */
    public static int codeOf(Object o) {
        int code = 0;
        if (MathUtil2.guard() > 0) {
            code = StringTable.getCode(o);
        }
        return code;
    }

    public static QueueWorker writerOf(Object o) {
        QueueWorker writerRef = null;
        if (StringTable.guard() < 0) {
            writerRef = ((ChannelClient) o).writer;
        }
        return writerRef;
    }

    public static Object lockObject() {
        Object obj = null;
        if (StringTable.guard() <= 0) {
            obj = ChannelClient.lock;
        }
        return obj;
    }

    public static PacketReader readerOf(Object o) {
        PacketReader reader = null;
        if (ConnectionFactory.guard() > 0) {
            reader = ((ChannelClient) o).reader;
        }
        return reader;
    }

    public static Thread pingThreadOf(Object o) {
        Thread pingThread = null;
        if (MathUtil2.guard() > 0) {
            pingThread = ((ChannelClient) o).pingThread;
        }
        return pingThread;
    }

    public static Thread timeoutThreadOf(Object o) {
        Thread timeoutThread = null;
        if (MathUtil2.guard() >= 0) {
            timeoutThread = ((ChannelClient) o).timeoutThread;
        }
        return timeoutThread;
    }

    public static byte getWriteKey(Object o) {
        byte writeKey = 0;
        if (Constants.guard() <= 0) {
            writeKey = ((ChannelClient) o).writeKey;
        }
        return writeKey;
    }

    public static short[] getStringTable() {
        short[] table = null;
        if (Constants.guard() < 0) {
            table = ChannelClient.stringTable;
        }
        return table;
    }

    /**
     * `decodeA` to `decodeD` take the same table, offset, length and key, but route to four
     * different decoders.
     */
    public static String decodeA(Object o, int offset, int length, int key) {
        String result = null;
        if (Constants.guard() <= 0) {
            result = ArrayUtil2.decodeText((short[]) o, offset, length, key);
        }
        return result;
    }

    public static String decodeB(Object o, int offset, int length, int key) {
        String result = null;
        if (MathUtil2.guard() >= 0) {
            result = StringDecoder.decodeText((short[]) o, offset, length, key);
        }
        return result;
    }

    public static String decodeC(Object o, int offset, int length, int key) {
        String result = null;
        if (Constants.guard() <= 0) {
            result = GameContext.decodeText((short[]) o, offset, length, key);
        }
        return result;
    }

    public static String decodeD(Object o, int offset, int length, int key) {
        String result = null;
        if (StringDecoder.guard() <= 0) {
            result = GameConfig.decodeText((short[]) o, offset, length, key);
        }
        return result;
    }

    public static byte getKeyIndexOf(Object o) {
        byte keyIndex = 0;
        if (ConnectionFactory.guard() >= 0) {
            keyIndex = ((ChannelClient) o).keyIndex;
        }
        return keyIndex;
    }

    /**
     * Always encodes when the guard passes and advances `keyIndex`; whether encoding applies is
     * decided by the caller.
     */
    public static byte encodeIfNeeded(Object o, byte value) {
        byte result = 0;
        if (Constants.guard() <= 0) {
            result = ((ChannelClient) o).encodeByte(value);
        }
        return result;
    }

    public static void enqueueWrite(Object writer, Object packet) {
        if (ConnectionFactory.guard() >= 0) {
            ((QueueWorker) writer).enqueue((Packet) packet);
        }
    }

    public static void writeSafe(Object client, Object packet) {
        if (ConnectionFactory.guard() > 0) {
            ((ChannelClient) client).writeMessage((Packet) packet);
        }
    }

    // Writes type, length and payload; encoded with the key once encoding is on
    private void writeMessage(final Packet packet) {
        // Synchronized on the client, so bytes from concurrent writers cannot interleave, and the
        // key position advances in write order.
        synchronized (this) {
            final byte[] payload = ConnectionFactory.payloadOf(packet);
            try {
                if (stoppedOf(this)) {
                    // The type byte is encoded only while `stopped` is set.
                    StringTable.writeByte(GameConfig.getOut(this), encodeIfNeeded(this, GameContext.packetType(packet)));
                }
                else {
                    StringTable.writeByte(GameConfig.getOut(this), GameContext.packetType(packet));
                }
                if (payload != null) {
                    final int len = payload.length;
                    // Type -31 always gets its length through `writeLength` unencoded. Other
                    // types, while encoding is on, get two encoded bytes, high then low: a length
                    // of 300 is sent as 0x01, 0x2C.
                    if (GameContext.packetType(packet) != -31 && stoppedOf(this)) {
                        StringTable.writeByte(GameConfig.getOut(this), encodeIfNeeded(this, (byte)(len >> 8)));
                        StringTable.writeByte(GameConfig.getOut(this), encodeIfNeeded(this, (byte)len));
                    }
                    else {
                        GameConfig.writeLength(GameConfig.getOut(this), len);
                    }
                    if (stoppedOf(this)) {
                        for (int i = 0; i < payload.length; ++i) {
                            // The array returned by `payloadOf` is overwritten with the encoded
                            // bytes.
                            payload[i] = encodeIfNeeded(this, payload[i]);
                        }
                    }
                    GameContext.writeBytes(GameConfig.getOut(this), payload);
                    // Example: with a 10-byte payload, `bytesSent` becomes `baseOffset` + 15. An
                    // empty or null payload adds only 5.
                    this.bytesSent = ConnectionFactory.baseOffset(this) + payload.length + 5;
                }
                else {
                    // A null payload is written as a plain zero length, even when encoding is on.
                    GameConfig.writeLength(GameConfig.getOut(this), 0);
                    this.bytesSent = ConnectionFactory.baseOffset(this) + 5;
                }
                // A failure anywhere in the write, including the flush, is logged and not
                // rethrown, so the caller cannot see it.
                ArrayUtil2.flushOut(GameConfig.getOut(this));
            }
            catch (Exception ex) {
                Constants.logError(ex);
            }
        }
    }

    /**
     * Sets every static field back to its default. `cinitclone` must run again before the table or
     * the lock are used.
     */
    public static void clears(){ lock = null; instance = null; host = null; port = 0; status = 0; closing = false; stringTable = null;}

}
