/*
 * Keeps one socket session to a server. connect builds the target string from decoded table pieces
 * and starts a reader thread running a SocketConnector. sendPacket writes frames of a command
 * byte, a two-byte length and a payload, and it XORs them with a rolling key once the stopped flag
 * is set. close4 resets the cipher positions and flags, closes the socket and streams, and
 * interrupts the worker threads. Most fields are read through guarded static accessors that return
 * null, 0 or false when their guard check fails, and callers such as close4 treat null as nothing
 * to release.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

public final class ServerLink implements Connection2 {
  /**
   * Monitor that sleepQuietly waits on and notifyLock signals; cinitclone creates it and clears
   * sets it to null.
   */
  private static Object lock;

  public static ServerLink instance;

  static {
    Static.regClass(154);
    cinitclone();
  }

  public static int paddingLeft;

  public SocketConnection socket;

  public DataInputStream in;

  private PacketDispatcher sendTask = new PacketDispatcher(this);

  private PacketReader receiveTask = new PacketReader(this);

  private Thread readerThread;

  public DataOutputStream out;

  public long timestamp;

  private Thread writerThread;

  /**
   * Rolling key position used by scrambleWith; close4 resets it to 0.
   */
  private byte sendIndex;

  public static byte mode;

  private Thread pingThread;

  private long lastActivity;

  public byte[] buffer = null;

  private static short[] keyTable;

  private Thread keepAliveThread;

  /**
   * Rolling key position used by scramble, which sendPacket uses; close4 resets it to 0.
   */
  private byte recvIndex;

  public int counter;

  public boolean connected;

  public boolean closing;

  public int bytesSent;

  public DataSink sink;

  /**
   * When true, sendPacket scrambles every outgoing byte; connect and close4 set it to false.
   */
  private boolean stopped;

  public String address = StaticValues.defaultAddress();

  public static String marker;

  public static boolean pending;

  // XORs the byte with the next cipher key byte and wraps the index at the key length
  private byte scramble(byte value) {
    byte[] key = ArrayUtil.cipherKey(this);
    byte index = guardedRecvIndex(this);
    this.recvIndex = (byte) (byte) (index + 1);
    // Example: with a 4-byte key and index 3, key[3] is used, the index becomes 4, and 4 >= 4
    // wraps it to 0. Because the index is a signed byte, this works only for keys of at most 127
    // bytes.
    byte result = (byte) (key[index] & 255 ^ value & 255);
    if (guardedRecvIndex(this) >= ArrayUtil.cipherKey(this).length)
      this.recvIndex = (byte) (byte) (guardedRecvIndex(this) % (ArrayUtil.cipherKey(this)).length);
    return result;
  }

  /**
   * Same rolling XOR as scramble but with sendIndex, so the two positions advance independently
   * over the same key.
   */
  static byte scrambleWith(ServerLink link, byte value) {
    byte[] key = ArrayUtil.cipherKey(link);
    byte index = guardedSendIndex(link);
    link.sendIndex = (byte) (byte) (index + 1);
    byte result = (byte) (key[index] & 255 ^ value & 255);
    if (guardedSendIndex(link) >= (ArrayUtil.cipherKey(link)).length)
      link.sendIndex = (byte) (byte) (guardedSendIndex(link) % (ArrayUtil.cipherKey(link)).length);
    return result;
  }

  public static void clears() {
    // After this runs, lockObject and guardedKeyTable yield null, so cinitclone must run again
    // before sleepQuietly (synchronizing on null throws NullPointerException) or connect.
    lock = null;
    instance = null;
    marker = null;
    paddingLeft = 0;
    mode = 0;
    pending = false;
    ServerLink.keyTable = null;
  }

  public static ServerLink getInstance() {
    // The instance is obtained through ArrayUtil.linkInstance rather than read from the instance
    // field here.
    return ArrayUtil.linkInstance();
  }

  @Override
  public final void onMessage(Packet packet) {
    // Only queues the packet on the dispatcher; a frame reaches the socket when dispatchPacket
    // calls sendPacket.
    enqueueMessage(guardedSendTask(this), packet);
  }

  static Thread getReaderThread(ServerLink link) {
    return guardedReaderThread(link);
  }

  static void sleepQuietly(long timeout) {
    // The monitor must be held for the wait; notifyLock can end the wait early, and any exception,
    // including an interrupt, is swallowed.
    synchronized (lockObject()) {
      try {
        ArrayUtil.waitOn(lockObject(), timeout);
      } catch (Exception e) {
      }
    }
  }

  static void setLastActivity(ServerLink link, long time) {
    link.lastActivity = time;
  }

  static void dispatchPacket(ServerLink link, Packet packet) {
    guardedSendPacket(link, packet);
  }

  // builds the connection string: encoded prefix, host, encoded separator, port and an optional encoded suffix
  public final void connect(String host, int port) {
    // Each piece is decoded from the shared key table with an offset, length and key formed by
    // XORing a constant with a hashed seed; guardedInt yields 0 for a seed when its guard fails.
    short[] prefixTable = guardedKeyTable();
    int prefixKey = guardedInt(ArrayUtil.prefixKeySeed());
    StringBuffer target = StaticAccessors.append(
        new StringBuffer(decodeStringD(prefixTable, 0x1aa746 ^ guardedInt(StaticValues.prefixOffsetSeed()),
            0x1aab89 ^ guardedInt(ArrayUtil.prefixLengthSeed()), 0x1abb4e ^ prefixKey)), host);
    short[] separatorTable = guardedKeyTable();
    int separatorKey = guardedInt(StringTables.separatorKeySeed());
    String plainTarget = StaticAccessors.bufferToString(
        ConstantTable.appendInt(
            StaticAccessors.append(target, decodeStringC(separatorTable,
                0x1ab2e9 ^ guardedInt(ConstantTable.separatorOffsetSeed()),
                0x1ab661 ^ guardedInt(StaticAccessors.separatorLengthSeed()), 0x1acb1c ^ separatorKey)),
            port));
    String finalTarget = plainTarget;
    // A suffix is appended only when needsSuffix holds; useAltSuffix chooses decodeStringB and its
    // own seeds instead of decodeStringA.
    if (ConstantTable.needsSuffix()) {
      if (!StringConstants.useAltSuffix()) {
        StringBuffer withSuffix = new StringBuffer(ConnectionFactory.valueOf(plainTarget));
        short[] suffixTable = guardedKeyTable();
        int suffixKey = guardedInt(ConstantTable.suffixKeySeed());
        finalTarget = StaticAccessors.bufferToString(StaticAccessors.append(withSuffix, decodeStringA(suffixTable,
            0x1abe6c ^ guardedInt(ArrayUtil.suffixOffsetSeed()),
            0xdcb0 ^ guardedInt(ArrayUtil.suffixLengthSeed()), 0x1ac200 ^ suffixKey)));
      } else {
        StringBuffer withSuffix = new StringBuffer(ConnectionFactory.valueOf(plainTarget));
        short[] suffixTable = guardedKeyTable();
        int suffixKey = guardedInt(StaticValues.altSuffixKeySeed());
        finalTarget = StaticAccessors.bufferToString(StaticAccessors.append(withSuffix, decodeStringB(suffixTable,
            0xdcd9 ^ guardedInt(StringTables.altSuffixOffsetSeed()),
            0x1ab255 ^ guardedInt(StaticAccessors.altSuffixLengthSeed()), 0x1ac052 ^ suffixKey)));
      }
    }
    // The target is built first, but a link that is already connected or connecting is left
    // unchanged, so no second SocketConnector thread starts.
    if (ArrayUtil.isConnected(this) || ArrayUtil.isConnecting(this))
      return;
    // Outgoing bytes stay unscrambled until markStopped sets stopped again.
    this.stopped = false;
    this.socket = null;
    // This reader thread runs the SocketConnector; ReconnectTask interrupts the same thread if the
    // link is still connecting after its delay.
    this.readerThread = new Thread(new SocketConnector(this, finalTarget));
    ConnectionFactory.startThread(guardedReaderThread(this));
    // Host, port and current mode are kept in statics.
    ServerLink.marker = host;
    ServerLink.paddingLeft = port;
    ServerLink.mode = StaticAccessors.currentMode();
  }

  public static void notifyLock() {
    synchronized (lockObject()) {
      StringConstants.notifyOn(lockObject());
    }
  }

  // writes command byte, payload length and payload; scrambled when enabled
  private void sendPacket(Packet packet) {
    // index walks the payload for in-place scrambling and starts at 0 for each frame.
    int index = 0;
    // Locking on the link keeps frames from interleaving and advances the cipher position in write
    // order.
    synchronized (this) {
      byte[] payload = ConnectionFactory.payloadOf(packet);
      try {
        if (guardedStopped(this)) {
          StringConstants.writeByte(StaticValues.outputOf(this), guardedScramble(this, StringTables.commandOf(packet)));
        } else {
          StringConstants.writeByte(StaticValues.outputOf(this), StringTables.commandOf(packet));
        }
        if (payload != null) {
          int length = payload.length;
          // Command -31 keeps a plain writeShort length even when scrambling is on, though its
          // payload is still scrambled. Otherwise the length goes high byte first: 300 becomes
          // 0x01 then 0x2C, each scrambled.
          if (StringTables.commandOf(packet) != -31 && guardedStopped(this)) {
            byte high = guardedScramble(this, (byte) (length >> 8));
            StringConstants.writeByte(StaticValues.outputOf(this), high);
            byte low = guardedScramble(this, (byte) length);
            StringConstants.writeByte(StaticValues.outputOf(this), low);
          } else {
            StaticValues.writeShort(StaticValues.outputOf(this), length);
          }
          if (guardedStopped(this)) {
            for (; index < payload.length; index++) {
              payload[index] = guardedScramble(this, payload[index]);
            }
          }
          StringTables.writeBytes(StaticValues.outputOf(this), payload);
          // The count adds 5 bytes per frame on top of the payload, so a 10-byte payload adds 15.
          this.bytesSent = ConnectionFactory.bytesSentOf(this) + (payload.length + 5);
        } else {
          // A null payload is sent as a zero length with no body.
          StaticValues.writeShort(StaticValues.outputOf(this), 0);
          this.bytesSent = ConnectionFactory.bytesSentOf(this) + 5;
        }
        // Each frame is flushed at once rather than buffered with the next one.
        ConstantTable.flush(StaticValues.outputOf(this));
      } catch (Exception e) {
        // Write failures are logged and dropped, so callers are not told that a frame was lost.
        StaticAccessors.logError(e);
      }
    }
  }

  static void setWriterThread(ServerLink link, Thread thread) {
    link.writerThread = thread;
  }

  static void markStopped(ServerLink link, boolean value) {
    link.stopped = true;
  }

  static Thread getWriterThread(ServerLink link) {
    return guardedWriterThread(link);
  }

  public final void resetState() {
    // Session data and queues are cleared before shutdown.
    StaticValues.clearSession();
    ConnectionFactory.clearQueues();
    StaticAccessors.shutdown(this);
  }

  public final void close4() {
    // With flags and both cipher positions reset, the next connection starts unscrambled at key
    // position 0.
    this.stopped = false;
    this.connected = false;
    this.closing = false;
    this.buffer = null;
    this.sendIndex = (byte) 0;
    this.recvIndex = (byte) 0;
    // The dispatcher is flushed before the socket and streams it writes to are closed.
    stopDispatcher(guardedSendTask(this));
    try {
      if (StringTables.socketOf(this) != null) {
        closeConnection(StringTables.socketOf(this));
        this.socket = null;
      }
      if (StaticValues.outputOf(this) != null) {
        StaticAccessors.closeOutput(StaticValues.outputOf(this));
        this.out = null;
      }
      if (ConstantTable.inputOf(this) != null) {
        StringTables.closeInput(ConstantTable.inputOf(this));
        this.in = null;
      }
      // Each thread is interrupted only if it is alive, and its reference is cleared either way so
      // that the next connect starts fresh.
      if (guardedWriterThread(this) != null) {
        if (ConnectionFactory.isAlive(guardedWriterThread(this))) {
          StringTables.interrupt(guardedWriterThread(this));
        }
        this.writerThread = null;
      }
      if (guardedReaderThread(this) != null) {
        if (ConnectionFactory.isAlive(guardedReaderThread(this))) {
          StringTables.interrupt(guardedReaderThread(this));
        }
        this.readerThread = null;
      }
      if (guardedKeepAliveThread(this) != null) {
        if (ConnectionFactory.isAlive(guardedKeepAliveThread(this))) {
          StringTables.interrupt(guardedKeepAliveThread(this));
        }
        this.keepAliveThread = null;
      }
      if (guardedPingThread(this) != null) {
        if (ConnectionFactory.isAlive(guardedPingThread(this))) {
          StringTables.interrupt(guardedPingThread(this));
        }
        this.pingThread = null;
      }
      StaticAccessors.releaseResources();
    } catch (Exception e) {
      StaticAccessors.logError(e);
    }
  }

  public final void start() {
    // The pending screen is shown unless the state already matches the target state.
    if (StaticValues.currentState() != ConnectionFactory.targetState()) {
      ConstantTable.showScreen(StringConstants.pendingScreen());
    }
    // A started session is resumed; otherwise pending is set and a SyncTask thread is started with
    // this link.
    if (StringTables.isStarted()) {
      StringConstants.resumeSession();
    } else {
      pending = true;
      ConnectionFactory.startThread(new Thread(new SyncTask(this)));
    }
  }

  public static void stopDispatcher(Object dispatcher) {
    if ((StaticAccessors.accessorGuard()) < 0)
      ((PacketDispatcher) dispatcher).flush();
  }

  /**
   * Like the other guarded accessors, this returns the field only when its guard check holds and
   * null otherwise.
   */
  public static Thread guardedWriterThread(Object link) {
    Thread thread;
    if ((StaticAccessors.accessorGuard()) < 0) {
      thread = ((ServerLink) link).writerThread;
    } else {
      thread = null;
    }
    return thread;
  }

  public static Thread guardedReaderThread(Object link) {
    Thread thread;
    if ((ArrayUtil.arrayGuard()) > 0) {
      thread = ((ServerLink) link).readerThread;
    } else {
      thread = null;
    }
    return thread;
  }

  public static PacketDispatcher guardedSendTask(Object link) {
    PacketDispatcher dispatcher;
    if ((StringConstants.constantsGuard()) < 0) {
      dispatcher = ((ServerLink) link).sendTask;
    } else {
      dispatcher = null;
    }
    return dispatcher;
  }

  /**
   * When the guard fails, 0 is returned, and sendPacket writes that byte in place of the scrambled
   * one.
   */
  public static byte guardedScramble(Object link, byte value) {
    byte result;
    if ((StaticAccessors.accessorGuard()) <= 0) {
      result = ((ServerLink) link).scramble(value);
    } else {
      result = 0;
    }
    return result;
  }

  public static short[] guardedKeyTable() {
    short[] table;
    if ((StaticAccessors.accessorGuard()) < 0) {
      table = ServerLink.keyTable;
    } else {
      table = null;
    }
    return table;
  }

  /**
   * The frame is written only when factoryGuard is positive; otherwise the packet is silently
   * skipped.
   */
  public static void guardedSendPacket(Object link, Object packet) {
    if ((ConnectionFactory.factoryGuard()) > 0)
      ((ServerLink) link).sendPacket((Packet) packet);
  }

  public static String decodeStringA(Object table, int offset, int length, int key) {
    String result;
    if ((StaticAccessors.accessorGuard()) <= 0) {
      result = ConstantTable.decodeString((short[]) table, offset, length, key);
    } else {
      result = null;
    }
    return result;
  }

  public static PacketReader guardedReceiveTask(Object link) {
    PacketReader reader;
    if ((ConnectionFactory.factoryGuard()) > 0) {
      reader = ((ServerLink) link).receiveTask;
    } else {
      reader = null;
    }
    return reader;
  }

  public static byte guardedSendIndex(Object link) {
    byte index;
    if ((StaticAccessors.accessorGuard()) <= 0) {
      index = ((ServerLink) link).sendIndex;
    } else {
      index = 0;
    }
    return index;
  }

  public static Thread guardedPingThread(Object link) {
    Thread thread;
    if ((ArrayUtil.arrayGuard()) >= 0) {
      thread = ((ServerLink) link).pingThread;
    } else {
      thread = null;
    }
    return thread;
  }

  public static String decodeStringB(Object table, int offset, int length, int key) {
    String result;
    if ((ArrayUtil.arrayGuard()) >= 0) {
      result = StringDecoder.decodeString((short[]) table, offset, length, key);
    } else {
      result = null;
    }
    return result;
  }

  public static void enqueueMessage(Object dispatcher, Object packet) {
    if ((ConnectionFactory.factoryGuard()) >= 0)
      ((PacketDispatcher) dispatcher).enqueue((Packet) packet);
  }

  public static boolean guardedStopped(Object link) {
    boolean result;
    if ((ArrayUtil.arrayGuard()) > 0) {
      result = ((ServerLink) link).stopped;
    } else {
      result = false;
    }
    return result;
  }

  public static String decodeStringC(Object table, int offset, int length, int key) {
    String result;
    if ((StaticAccessors.accessorGuard()) <= 0) {
      result = StringTables.decodeString((short[]) table, offset, length, key);
    } else {
      result = null;
    }
    return result;
  }

  public static byte guardedRecvIndex(Object link) {
    byte index;
    if ((ConnectionFactory.factoryGuard()) >= 0) {
      index = ((ServerLink) link).recvIndex;
    } else {
      index = 0;
    }
    return index;
  }

  /**
   * Supplies the hashed seeds that connect XORs with constants to form decoder offsets, lengths
   * and keys.
   */
  public static int guardedInt(Object seed) {
    int result;
    if ((ArrayUtil.arrayGuard()) > 0) {
      result = StringConstants.hashOf(seed);
    } else {
      result = 0;
    }
    return result;
  }

  public static Thread guardedKeepAliveThread(Object link) {
    Thread thread;
    if ((ArrayUtil.arrayGuard()) > 0) {
      thread = ((ServerLink) link).keepAliveThread;
    } else {
      thread = null;
    }
    return thread;
  }

  public static Object lockObject() {
    Object result;
    if ((StringConstants.constantsGuard()) <= 0) {
      result = lock;
    } else {
      result = null;
    }
    return result;
  }

  public static String decodeStringD(Object table, int offset, int length, int key) {
    String result;
    if ((StringDecoder.decoderGuard()) <= 0) {
      result = StaticValues.decodeString((short[]) table, offset, length, key);
    } else {
      result = null;
    }
    return result;
  }

  public static long guardedLastActivity(Object link) {
    long time;
    if ((StringConstants.constantsGuard()) < 0) {
      time = ((ServerLink) link).lastActivity;
    } else {
      time = 0L;
    }
    return time;
  }

  static void setKeepAliveThread(ServerLink link, Thread thread) {
    link.keepAliveThread = thread;
  }

  static PacketDispatcher getSendTask(ServerLink link) {
    return guardedSendTask(link);
  }

  static void setPingThread(ServerLink link, Thread thread) {
    link.pingThread = thread;
  }

  static PacketReader getReceiveTask(ServerLink link) {
    return guardedReceiveTask(link);
  }

  static Thread getKeepAliveThread(ServerLink link) {
    return guardedKeepAliveThread(link);
  }

  static Thread getPingThread(ServerLink link) {
    return guardedPingThread(link);
  }

  static boolean isStopped(ServerLink link) {
    return guardedStopped(link);
  }

  static long getLastActivity(ServerLink link) {
    return guardedLastActivity(link);
  }

  /**
   * The Connection is closed only when decoderGuard is zero or below; close4 clears the socket
   * field either way.
   */
  public static void closeConnection(Object connection) throws IOException {
    if ((StringDecoder.decoderGuard()) <= 0)
      ((Connection) connection).close();
  }

  public static void cinitclone() {
    // Shared table that the four decoders read in connect; its contents are fixed here.
    keyTable = new short[] { 
        2396, 2368, 2380, 2372, 2378, 2395, 2325, 2304, 2304, 2796, 
        2877, 2927, 2920, 2930, 2915, 2932, 2912, 2919, 2917, 2915, 
        2875, 2929, 2927, 2912, 2927, 598, 521, 520, 539, 516, 
        526, 520, 542, 516, 521, 520, 592, 537, 543, 536, 
        520 };
    // The singleton and the lock are created together with the table, and clears resets all three.
    instance = new ServerLink();
    lock = new Object();
  }

  public ServerLink() {
  }
}
