/*
 * Maintains one socket session to a game server, queueing outgoing packets and writing each one as
 * a frame made of a command byte, a two-byte length and a payload. Once the stopped flag is set,
 * writeFrame XORs frame bytes with a rolling key from StringTable.keyOf, and decodeByte advances
 * decodeIndex by one position per byte; decodeByteFor does the same with encodeIndex. connect
 * builds a connection string from decoded slices of encodedNames plus the host and port, then
 * hands it to a ConnectTask on the read thread, while reset closes the streams, stops the threads
 * and rewinds both key indices. The static initializer sets up the static state (instance, lock,
 * host, port, state, running) and clears wipes it. Many package-level accessors return a field
 * only when a guard value passes its check.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

/**
 * Implements Channel; send is its only override, and it only queues the packet.
 */
public final class SocketClient implements Channel {
    /**
     * Shared monitor for sleepQuietly and notifyLock; initStatics creates it and clears sets it to
     * null.
     */
    private static Object lock;
    public static SocketClient instance;
    public static String host;
    public static int port;
    /**
     * Set to StaticAccessors.connectingState() when connect starts an attempt; clears sets it back
     * to 0.
     */
    public static byte state;
    public static boolean running;
    private static short[] encodedNames;
    public DataOutputStream output;
    public DataInputStream input;
    public MessageHandler handler;
    public SocketConnection socket;
    public boolean connected;
    public boolean ready;
    /**
     * Running total kept by writeFrame: it adds the payload length plus 5 for each frame, or just
     * 5 when the packet has no payload.
     */
    public int bytesWritten;
    public int retryCount;
    public long timestamp;
    public byte[] buffer;
    public String label;
    /**
     * Holds a PacketWriter even though the field is named reader; send enqueues here and reset
     * clears it.
     */
    private PacketWriter reader;
    private PacketReader writer;
    private Thread readThread;
    private Thread writeThread;
    private Thread pingThread;
    private Thread watchdogThread;
    /**
     * When true, writeFrame XOR-encodes outgoing frames; connect and reset set it back to false.
     */
    private boolean stopped;
    /**
     * Key position used by decodeByteFor; it wraps to 0 at the key length, and reset sets it back
     * to 0.
     */
    private byte encodeIndex;
    /**
     * Key position used by decodeByte, which writeFrame calls for every encoded byte.
     */
    private byte decodeIndex;
    /**
     * Stored and read only through setDeadline, getDeadline and deadlineOf.
     */
    private long deadline;

    /**
     * Builds the encoded name table read by the nameSlice helpers, then the singleton, then the
     * lock; the static initializer calls it.
     */
    public static void initStatics() {
        encodedNames = new short[]{2396, 2368, 2380, 2372, 2378, 2395, 2325, 2304, 2304, 2796, 2877, 2927, 2920, 2930, 2915, 2932, 2912, 2919, 2917, 2915, 2875, 2929, 2927, 2912, 2927, 598, 521, 520, 539, 516, 526, 520, 542, 516, 521, 520, 592, 537, 543, 536, 520};
        instance = new SocketClient();
        lock = new Object();
    }

    /**
     * Each client owns one queue and one reader, both built with a back reference to it; no socket
     * or threads exist until connect runs.
     */
    public SocketClient() {
        this.reader = new PacketWriter(this);
        this.writer = new PacketReader(this);
        this.buffer = null;
        this.label = GameResources.initialLabel();
    }

    // XORs the byte with the session key and advances the rolling key index
    private byte decodeByte(byte value) {
        byte[] key = StringTable.keyOf(this);
        byte index = getDecodeIndexOf(this);
        // The index moves forward before the wrap check, so the lookup above always uses the
        // position it had before this call.
        this.decodeIndex = (byte)(index + 1);
        // Both operands are masked with 255, and the cast keeps the low 8 bits, so XORing with the
        // same key byte a second time gives back the input.
        byte result = (byte)(key[index] & 255 ^ value & 255);
        // Example with an 8-byte key: index 7 uses key[7], the index becomes 8, and this check
        // wraps it to 8 % 8 = 0, so the next byte uses key[0].
        if (getDecodeIndexOf(this) >= StringTable.keyOf(this).length) {
            this.decodeIndex = (byte)(getDecodeIndexOf(this) % StringTable.keyOf(this).length);
        }

        return result;
    }

    /**
     * Same rolling XOR as decodeByte but driven by encodeIndex, so the two methods keep separate
     * positions in the same key array.
     */
    static byte decodeByteFor(SocketClient client, byte value) {
        byte[] key = StringTable.keyOf(client);
        byte index = encodeIndexOf(client);
        client.encodeIndex = (byte)(index + 1);
        byte result = (byte)(key[index] & 255 ^ value & 255);
        if (encodeIndexOf(client) >= StringTable.keyOf(client).length) {
            client.encodeIndex = (byte)(encodeIndexOf(client) % StringTable.keyOf(client).length);
        }

        return result;
    }

    /**
     * Returns whatever StringTable.instance() gives, not a direct read of the instance field.
     */
    public static SocketClient getInstance() {
        return StringTable.instance();
    }

    static Thread getReadThread(SocketClient client) {
        return readThreadOf(client);
    }

    /**
     * Holds the shared lock's monitor while it passes the lock and timeout to StringTable.waitOn;
     * any exception is swallowed so the caller simply returns. notifyLock takes the same monitor
     * to signal waiters.
     */
    static void sleepQuietly(long millis) {
        synchronized(getLock()) {
            try {
                StringTable.waitOn(getLock(), millis);
            } catch (Exception e) {
            }

        }
    }

    static void setDeadline(SocketClient client, long value) {
        client.deadline = value;
    }

    static void sendMessage(SocketClient client, PacketBuffer packet) {
        writeFrameOf(client, packet);
    }

    static void setWriteThread(SocketClient client, Thread thread) {
        client.writeThread = thread;
    }

    static void markStopped(SocketClient client, boolean value) {
        client.stopped = true;
    }

    static Thread getWriteThread(SocketClient client) {
        return writeThreadOf(client);
    }

    /**
     * Synchronized on this so two senders cannot mix the bytes of their frames on the output
     * stream.
     */
    private void writeFrame(PacketBuffer packet) {
        synchronized(this) {
            byte[] payload = AccessorHub.payloadOf(packet);

            try {
                // In encoded mode the command byte is XORed too, which uses up one key position
                // before the length bytes.
                if (isStoppedOf(this)) {
                    GameResources2.writeByte(GameResources.outputOf(this), decodeByteOf(this, StringConstants.commandOf(packet)));
                } else {
                    GameResources2.writeByte(GameResources.outputOf(this), StringConstants.commandOf(packet));
                }

                if (payload != null) {
                    int length = payload.length;
                    // Command -31 always sends its length as a plain short through writeShort,
                    // even in encoded mode, so its length bytes do not advance the key index.
                    // Example for a 300-byte payload on the encoded path: it writes 300 >> 8 = 1
                    // and then (byte)300 = 44, each XORed with the next key byte.
                    if (StringConstants.commandOf(packet) != -31 && isStoppedOf(this)) {
                        byte encoded = decodeByteOf(this, (byte)(length >> 8));
                        GameResources2.writeByte(GameResources.outputOf(this), encoded);
                        encoded = decodeByteOf(this, (byte)length);
                        GameResources2.writeByte(GameResources.outputOf(this), encoded);
                    } else {
                        GameResources.writeShort(GameResources.outputOf(this), length);
                    }

                    // Encodes the payload in place, so after this call the array returned by
                    // payloadOf holds the XORed bytes.
                    if (isStoppedOf(this)) {
                        for (int i = 0; i < payload.length; ++i) {
                            payload[i] = decodeByteOf(this, payload[i]);
                        }
                    }

                    StringConstants.writeBytes(GameResources.outputOf(this), payload);
                    this.bytesWritten = AccessorHub.bytesWrittenOf(this) + (payload.length + 5);
                } else {
                    // A packet with no payload still gets a zero length, and that length is
                    // written unencoded even in encoded mode.
                    GameResources.writeShort(GameResources.outputOf(this), 0);
                    this.bytesWritten = AccessorHub.bytesWrittenOf(this) + 5;
                }

                // Flushes after every frame; any I/O failure is only logged, so the caller gets no
                // exception for a lost frame.
                ConstantAccessors.flush(GameResources.outputOf(this));
            } catch (Exception e) {
                StaticAccessors.logError(e);
            }
        }
    }

    static void setPingThread(SocketClient client, Thread thread) {
        client.pingThread = thread;
    }

    static PacketWriter getReader(SocketClient client) {
        return readerOf(client);
    }

    static void setWatchdogThread(SocketClient client, Thread thread) {
        client.watchdogThread = thread;
    }

    static PacketReader getWriter(SocketClient client) {
        return writerOf(client);
    }

    static Thread getPingThread(SocketClient client) {
        return pingThreadOf(client);
    }

    /**
     * Takes the same monitor as sleepQuietly before signalling through GameResources2.signal.
     */
    public static void notifyLock() {
        synchronized(getLock()) {
            GameResources2.signal(getLock());
        }
    }

    static Thread getWatchdogThread(SocketClient client) {
        return watchdogThreadOf(client);
    }

    static boolean isStopped(SocketClient client) {
        return isStoppedOf(client);
    }

    static long getDeadline(SocketClient client) {
        return deadlineOf(client);
    }

    /**
     * Closes the connection only when the StringDecoder guard value is zero or less; otherwise the
     * call does nothing.
     */
    public static void closeSocket(Object connection) {
        if (StringDecoder.guardValue() <= 0) {
            ((Connection)connection).close();
        }

    }

    public static void clearReaderOf(Object queue) {
        if (StaticAccessors.guardValue() < 0) {
            ((PacketWriter)queue).clear();
        }

    }

    /**
     * These accessors return the field, or make the call, only when their guard value passes its
     * comparison; otherwise they return null, 0 or false, or do nothing.
     */
    public static Thread writeThreadOf(Object client) {
        return StaticAccessors.guardValue() < 0 ? ((SocketClient)client).writeThread : null;
    }

    public static Thread readThreadOf(Object client) {
        return StringTable.guardValue() > 0 ? ((SocketClient)client).readThread : null;
    }

    public static PacketWriter readerOf(Object client) {
        return GameResources2.guardValue() < 0 ? ((SocketClient)client).reader : null;
    }

    public static byte decodeByteOf(Object client, byte value) {
        return StaticAccessors.guardValue() <= 0 ? ((SocketClient)client).decodeByte(value) : 0;
    }

    public static short[] getEncodedNames() {
        return StaticAccessors.guardValue() < 0 ? encodedNames : null;
    }

    public static void writeFrameOf(Object client, Object packet) {
        if (AccessorHub.guardValue() > 0) {
            ((SocketClient)client).writeFrame((PacketBuffer)packet);
        }

    }

    /**
     * The four nameSlice helpers pass the same arguments to different decoders; connect pairs each
     * one with its own offset, length and key, each derived by XOR.
     */
    public static String nameSliceA(Object names, int offset, int length, int key) {
        return StaticAccessors.guardValue() <= 0 ? ConstantAccessors.decode((short[])names, offset, length, key) : null;
    }

    public static PacketReader writerOf(Object client) {
        return AccessorHub.guardValue() > 0 ? ((SocketClient)client).writer : null;
    }

    public static byte encodeIndexOf(Object client) {
        return StaticAccessors.guardValue() <= 0 ? ((SocketClient)client).encodeIndex : 0;
    }

    public static Thread watchdogThreadOf(Object client) {
        return StringTable.guardValue() >= 0 ? ((SocketClient)client).watchdogThread : null;
    }

    public static String nameSliceB(Object names, int offset, int length, int key) {
        return StringTable.guardValue() >= 0 ? StringDecoder.decode((short[])names, offset, length, key) : null;
    }

    public static void enqueueOf(Object queue, Object packet) {
        if (AccessorHub.guardValue() >= 0) {
            ((PacketWriter)queue).enqueue((PacketBuffer)packet);
        }

    }

    public static boolean isStoppedOf(Object client) {
        return StringTable.guardValue() > 0 ? ((SocketClient)client).stopped : false;
    }

    public static String nameSliceC(Object names, int offset, int length, int key) {
        return StaticAccessors.guardValue() <= 0 ? StringConstants.decode((short[])names, offset, length, key) : null;
    }

    public static byte getDecodeIndexOf(Object client) {
        return AccessorHub.guardValue() >= 0 ? ((SocketClient)client).decodeIndex : 0;
    }

    /**
     * Hashes the seed with GameResources2.hashOf; connect XORs these results with constants to get
     * slice offsets, lengths and keys.
     */
    public static int intOf(Object seed) {
        return StringTable.guardValue() > 0 ? GameResources2.hashOf(seed) : 0;
    }

    public static Thread pingThreadOf(Object client) {
        return StringTable.guardValue() > 0 ? ((SocketClient)client).pingThread : null;
    }

    public static Object getLock() {
        return GameResources2.guardValue() <= 0 ? lock : null;
    }

    public static String nameSliceD(Object names, int offset, int length, int key) {
        return StringDecoder.guardValue() <= 0 ? GameResources.decode((short[])names, offset, length, key) : null;
    }

    public static long deadlineOf(Object client) {
        return GameResources2.guardValue() < 0 ? ((SocketClient)client).deadline : 0L;
    }

    @Override
    public final void send(PacketBuffer packet) {
        enqueueOf(readerOf(this), packet);
    }

    public final void connect(String address, int portNumber) {
        short[] names = getEncodedNames();
        // Each slice's offset, length and key are computed at call time by XORing a constant with
        // a hashed seed, so changing any seed changes which characters are decoded.
        int prefixKey = intOf(StringTable.prefixKeySeed());
        StringBuffer connectBuffer = StaticAccessors.append(new StringBuffer(nameSliceD(names,
                0x1aa746 ^ intOf(GameResources.prefixOffsetSeed()),
                0x1aab89 ^ intOf(StringTable.prefixLengthSeed()), 0x1abb4e ^ prefixKey)), address);
        short[] separatorNames = getEncodedNames();
        int separatorKey = intOf(StringConstants.separatorKeySeed());
        String baseString = StaticAccessors.asString(ConstantAccessors.appendInt(StaticAccessors.append(connectBuffer,
                nameSliceC(separatorNames, 0x1ab2e9 ^ intOf(ConstantAccessors.separatorOffsetSeed()),
                0x1ab661 ^ intOf(StaticAccessors.separatorLengthSeed()), 0x1acb1c ^ separatorKey)), portNumber));
        String connectString = baseString;
        // The suffix is optional, and usesAltSuffix decides which decoder and range supply it.
        if (ConstantAccessors.appendsSuffix()) {
            if (!GameResources2.usesAltSuffix()) {
                StringBuffer suffixBuffer = new StringBuffer(AccessorHub.stringOf(baseString));
                short[] suffixNames = getEncodedNames();
                int suffixKey = intOf(ConstantAccessors.suffixKeySeed());
                connectString = StaticAccessors.asString(StaticAccessors.append(suffixBuffer,
                        nameSliceA(suffixNames, 0x1abe6c ^ intOf(StringTable.suffixOffsetSeed()),
                        0xdcb0 ^ intOf(StringTable.suffixLengthSeed()), 0x1ac200 ^ suffixKey)));
            } else {
                StringBuffer suffixBuffer = new StringBuffer(AccessorHub.stringOf(baseString));
                short[] suffixNames = getEncodedNames();
                int suffixKey = intOf(GameResources.altSuffixKeySeed());
                connectString = StaticAccessors.asString(StaticAccessors.append(suffixBuffer,
                        nameSliceB(suffixNames, 0xdcd9 ^ intOf(StringConstants.altSuffixOffsetSeed()),
                        0x1ab255 ^ intOf(StaticAccessors.altSuffixLengthSeed()), 0x1ac052 ^ suffixKey)));
            }
        }

        // Starts a new attempt only when the client is neither connected nor ready; otherwise the
        // string built above is dropped, and host, port and state keep their old values.
        if (!StringTable.connectedOf(this) && !StringTable.readyOf(this)) {
            // Clearing stopped means the first frames of the new session go out unencoded.
            stopped = false;
            this.socket = null;
            // The connection attempt runs on readThread, so when reset interrupts that thread it
            // also reaches a ConnectTask that is still running.
            this.readThread = new Thread(new ConnectTask(this, connectString));
            AccessorHub.startThread(readThreadOf(this));
            host = address;
            port = portNumber;
            state = StaticAccessors.connectingState();
        }
    }

    /**
     * Runs three steps in this order: GameResources.stopTimers, then AccessorHub.clearPending,
     * then StaticAccessors.shutdown on this client.
     */
    public final void disconnect() {
        GameResources.stopTimers();
        AccessorHub.clearPending();
        StaticAccessors.shutdown(this);
    }

    /**
     * Puts the client back in its state before connect: flags cleared, queue emptied, streams
     * closed and threads stopped.
     */
    public final void reset() {
        this.stopped = false;
        this.connected = false;
        this.ready = false;
        this.buffer = null;
        // Both key indices go back to 0, so the next encoded session starts at key[0].
        this.encodeIndex = 0;
        this.decodeIndex = 0;
        clearReaderOf(readerOf(this));

        // One try block covers every close and interrupt, so an exception in an early step skips
        // all later steps and is only logged.
        try {
            if (StringConstants.socketOf(this) != null) {
                closeSocket(StringConstants.socketOf(this));
                this.socket = null;
            }

            if (GameResources.outputOf(this) != null) {
                StaticAccessors.closeOutput(GameResources.outputOf(this));
                this.output = null;
            }

            if (ConstantAccessors.inputOf(this) != null) {
                StringConstants.closeInput(ConstantAccessors.inputOf(this));
                this.input = null;
            }

            // Each thread is interrupted only if it is still alive, and its field is set to null
            // either way, so a later reset leaves it alone.
            if (writeThreadOf(this) != null) {
                if (AccessorHub.isAlive(writeThreadOf(this))) {
                    StringConstants.interrupt(writeThreadOf(this));
                }

                this.writeThread = null;
            }

            if (readThreadOf(this) != null) {
                if (AccessorHub.isAlive(readThreadOf(this))) {
                    StringConstants.interrupt(readThreadOf(this));
                }

                this.readThread = null;
            }

            if (pingThreadOf(this) != null) {
                if (AccessorHub.isAlive(pingThreadOf(this))) {
                    StringConstants.interrupt(pingThreadOf(this));
                }

                this.pingThread = null;
            }

            if (watchdogThreadOf(this) != null) {
                if (AccessorHub.isAlive(watchdogThreadOf(this))) {
                    StringConstants.interrupt(watchdogThreadOf(this));
                }

                this.watchdogThread = null;
            }

            StaticAccessors.releaseResources();
        } catch (Exception e) {
            StaticAccessors.logError(e);
        }
    }

    public final void start() {
        // Switches to the target mode first whenever the current mode differs from the expected
        // one, before deciding whether to start.
        if (GameResources.currentMode() != AccessorHub.expectedMode()) {
            ConstantAccessors.applyMode(GameResources2.targetMode());
        }

        if (StringConstants.isStartBlocked()) {
            GameResources2.onStartBlocked();
        } else {
            // running is set before the StartTask thread is launched, so the task sees it as true
            // from its first step.
            running = true;
            AccessorHub.startThread(new Thread(new StartTask(this)));
        }
    }

    /**
     * Drops all static state, including the singleton, the lock and the name table; they exist
     * again only after initStatics runs.
     */
    public static void clears() {
        lock = null;
        instance = null;
        host = null;
        port = 0;
        state = 0;
        running = false;
        encodedNames = null;
    }

    static {
        // Registers the class before initStatics builds the static state.
        Static.regClass(154);
        initStatics();
    }
}
