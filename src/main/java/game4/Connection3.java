/*
 * Manages one socket session to a game server. connect builds an address from decoded table slices
 * plus host and port, then hands it to a ConnectionTask on a new connect thread; disconnect tears
 * down the socket, the streams and four worker threads. send only queues packets on the
 * MessagePump, and writePacket writes a packet as a type byte, a length and the payload,
 * XOR-enciphered once the running flag is set. Static accessors read fields behind level checks,
 * and waitLock and notifyLock coordinate threads on one shared lock object. The class initializer
 * fills the statics and clears resets them.
 */
package game4;

import game4.main.ConnectionFactory;
import game4.main.ArrayUtil2;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import game4.main.MathUtil2;
import app.main3.StringDecoder;
import app.main3.StringTable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

public final class Connection3 implements MessageSink {
   public static Connection3 instance;
   private static Object lock;
   public SocketConnection socket;
   public DataOutputStream output;
   public DataInputStream input;
   public boolean connected;
   public Session2 session;
   public static String host;
   public static int port;
   private Thread readThread;
   private Thread connectThread;
   private Thread writeThread;
   private Thread keepAliveThread;
   private boolean running;
   /**
    * Key position for the read direction, advanced and wrapped only by the static cipherByte;
    * disconnect resets it to 0.
    */
   private byte readKeyIndex;
   /**
    * Key position for the write direction, advanced by the instance cipherByte; kept apart from
    * readKeyIndex so each direction steps through the key on its own.
    */
   private byte writeKeyIndex;
   public byte[] pendingData;
   public boolean reading;
   public static byte mode;
   public String clientId;
   private MessagePump writer = new MessagePump(this);
   private PacketReader reader = new PacketReader(this);
   /**
    * Set through setLastActivity and read through lastActivityOf, which returns 0 instead of the
    * field when its level check fails.
    */
   private long lastActivity;
   public static boolean stopRequested;
   /**
    * Running total grown by writePacket, which adds the payload length plus 5 for each packet.
    */
   public int bytesSent;
   public int counter;
   public long timestamp;
   /**
    * Encoded table that connect passes, with computed start, length and key, to the decode
    * helpers; filled by initStatics and nulled by clears.
    */
   private static short[] stringTable;

   // Builds the connection string from decoded parts, host and port, then starts the connect thread
   public void connect(String host, int port) {
      short[] table = Connection3.stringTableOf();
      int key = Connection3.intOf(MathUtil2.seedA());
      StringBuffer buffer = new StringBuffer(
         Connection3.decodeGame(
            table, 0 ^ 0x1AA746 ^ Connection3.intOf(GameMain.seedB()), 0 ^ 0x1AAB89 ^ Connection3.intOf(MathUtil2.seedC()), 0 ^ 0x1ABB4E ^ key
         )
      );
      // The host goes between the first and second decoded parts, and the port is appended last.
      buffer = GameState.appendTo(buffer, host);
      table = Connection3.stringTableOf();
      key = Connection3.intOf(StringTable.keyBase());
      String part = Connection3.decodeTable(
         table,
         0 ^ 0x1AB2E9 ^ Connection3.intOf(ArrayUtil2.seedI()),
         0 ^ 0x1AB661 ^ Connection3.intOf(GameState.seedD()),
         0 ^ 0x1ACB1C ^ key
      );
      buffer = GameState.appendTo(buffer, part);
      buffer = ArrayUtil2.appendInt(buffer, port);
      String address = GameState.bufferToString(buffer);
      // In single mode the address is normalized and one more decoded suffix is appended, with a
      // different slice chosen by the debug flag.
      if (ArrayUtil2.isSingleMode()) {
         if (GameStringsKt.isDebug()) {
            StringBuffer suffixed = new StringBuffer(ConnectionFactory.normalize(address));
            table = Connection3.stringTableOf();
            key = Connection3.intOf(GameMain.seedE());
            suffixed = GameState.appendTo(
               suffixed,
               Connection3.decodeDecoder(
                  table, 0 ^ 0xDCD9 ^ Connection3.intOf(StringTable.keyOffset()), 0 ^ 0x1AB255 ^ Connection3.intOf(GameState.seedJ()), 0 ^ 0x1AC052 ^ key
               )
            );
            address = GameState.bufferToString(suffixed);
         } else {
            StringBuffer suffixed = new StringBuffer(ConnectionFactory.normalize(address));
            table = Connection3.stringTableOf();
            key = Connection3.intOf(ArrayUtil2.seedF());
            suffixed = GameState.appendTo(
               suffixed, Connection3.decodeArray(table, 0 ^ 0x1ABE6C ^ Connection3.intOf(MathUtil2.seedG()), 0 ^ 0xDCB0 ^ Connection3.intOf(MathUtil2.seedH()), 0 ^ 0x1AC200 ^ key)
            );
            address = GameState.bufferToString(suffixed);
         }
      }

      // A new attempt starts only when no connect is in progress and the connection is not alive,
      // so a repeat call while connecting does nothing. The static host, port and mode are
      // recorded only in that case.
      if (!MathUtil2.isConnecting(this) && !MathUtil2.isAlive(this)) {
         // Clearing running makes writePacket send the first packets of the new session
         // unenciphered.
         this.running = false;
         this.socket = null;
         this.connectThread = new Thread(new ConnectionTask(this, address));
         ConnectionFactory.startThread(Connection3.connectThreadOf(this));
         Connection3.host = host;
         Connection3.port = port;
         Connection3.mode = GameState.defaultMode();
      }
   }

   /**
    * Each instance gets a freshly generated client id and a ConnectionHandler as its session.
    */
   public Connection3() {
      this.pendingData = null;
      this.clientId = GameMain.generateClientId();
      this.session = new ConnectionHandler();
   }

   public void prepare() {
      GameMain.initGame();
      ConnectionFactory.resetAll();
      GameState.prepareConnection(this);
   }

   /**
    * Flags and both key indexes are reset first, so a later session starts enciphering at key
    * position 0 in both directions.
    */
   public void disconnect() {
      this.running = false;
      this.connected = false;
      this.reading = false;
      this.pendingData = null;
      this.readKeyIndex = 0;
      this.writeKeyIndex = 0;
      Connection3.flushWriter(Connection3.writerOf(this));

      // All cleanup shares one try. A failing socket close is handled on its own and the socket is
      // still nulled, but any other exception skips the remaining steps and goes to handleError.
      try {
         if (StringTable.getSocket(this) != null) {
            try {
               Connection3.closeSocket(StringTable.getSocket(this));
            } catch (IOException error) {
               GameState.handleError(error);
            }

            this.socket = null;
         }

         if (GameMain.outputOf(this) != null) {
            GameState.closeWriter(GameMain.outputOf(this));
            this.output = null;
         }

         if (ArrayUtil2.inputOf(this) != null) {
            StringTable.closeData(ArrayUtil2.inputOf(this));
            this.input = null;
         }

         // Each worker thread is interrupted only if still active, and its field is nulled either
         // way.
         if (Connection3.readThreadOf(this) != null) {
            if (ConnectionFactory.isActive(Connection3.readThreadOf(this))) {
               StringTable.interrupt(Connection3.readThreadOf(this));
            }

            this.readThread = null;
         }

         if (Connection3.connectThreadOf(this) != null) {
            if (ConnectionFactory.isActive(Connection3.connectThreadOf(this))) {
               StringTable.interrupt(Connection3.connectThreadOf(this));
            }

            this.connectThread = null;
         }

         if (Connection3.writeThreadOf(this) != null) {
            if (ConnectionFactory.isActive(Connection3.writeThreadOf(this))) {
               StringTable.interrupt(Connection3.writeThreadOf(this));
            }

            this.writeThread = null;
         }

         if (Connection3.keepAliveThreadOf(this) != null) {
            if (ConnectionFactory.isActive(Connection3.keepAliveThreadOf(this))) {
               StringTable.interrupt(Connection3.keepAliveThreadOf(this));
            }

            this.keepAliveThread = null;
         }

         GameState.clearPending();
      } catch (Exception error) {
         GameState.handleError(error);
      }
   }

   @Override
   public void send(ByteStream packet) {
      Connection3.enqueueOf(Connection3.writerOf(this), packet);
   }

   public void launch() {
      // A state other than the expected one only emits a trace; launch then either resets the
      // session or sets stopRequested and starts a ConnectionWorker thread.
      if (GameMain.currentState() != ConnectionFactory.expectedState()) {
         ArrayUtil2.trace(GameStringsKt.defaultLabel());
      }

      if (StringTable.isP1()) {
         GameStringsKt.resetSession();
      } else {
         stopRequested = true;
         ConnectionFactory.startThread(new Thread(new ConnectionWorker(this)));
      }
   }

   /**
    * The static helpers from here on act only when their level check passes. Otherwise they do
    * nothing or return a fixed default such as false, 0 or null, which callers must tolerate.
    */
   public static void closeSocket(Object target) throws IOException {
      if (StringDecoder.decoderLevel() <= 0) {
         ((Connection)target).close();
      }
   }

   public static void flushWriter(Object target) {
      if (GameState.stateLevel() < 0) {
         ((MessagePump)target).flush();
      }
   }

   public static boolean isRunningOf(Object target) {
      return MathUtil2.mathLevel() <= 0 ? false : ((Connection3)target).running;
   }

   public static long lastActivityOf(Object target) {
      return GameStringsKt.stringsLevel() >= 0 ? 0L : ((Connection3)target).lastActivity;
   }

   public static MessagePump writerOf(Object target) {
      return GameStringsKt.stringsLevel() >= 0 ? null : ((Connection3)target).writer;
   }

   public static Thread keepAliveThreadOf(Object target) {
      return MathUtil2.mathLevel() < 0 ? null : ((Connection3)target).keepAliveThread;
   }

   public static Thread readThreadOf(Object target) {
      return GameState.stateLevel() >= 0 ? null : ((Connection3)target).readThread;
   }

   public static Thread writeThreadOf(Object target) {
      return MathUtil2.mathLevel() <= 0 ? null : ((Connection3)target).writeThread;
   }

   public static short[] stringTableOf() {
      return GameState.stateLevel() >= 0 ? null : Connection3.stringTable;
   }

   // XORs a byte with the next key byte, wrapping the key index at the key length
   private byte cipherByte(byte value) {
      byte[] cipherKey = MathUtil2.cipherKeyOf(this);
      byte index = Connection3.writeKeyIndexOf(this);
      // The index is advanced before the wrap check. With a 4-byte key and index 3, the byte is
      // XORed with key[3], the index becomes 4, and 4 % 4 sets it back to 0.
      this.writeKeyIndex = (byte)(index + 1);
      byte result = (byte)(cipherKey[index] ^ value);
      if (Connection3.writeKeyIndexOf(this) >= MathUtil2.cipherKeyOf(this).length) {
         this.writeKeyIndex = (byte)(Connection3.writeKeyIndexOf(this) % MathUtil2.cipherKeyOf(this).length);
      }

      return result;
   }

   public static int intOf(Object target) {
      return MathUtil2.mathLevel() <= 0 ? 0 : GameStringsKt.intFromObject(target);
   }

   public static PacketReader readerOf(Object target) {
      return ConnectionFactory.factoryLevel() <= 0 ? null : ((Connection3)target).reader;
   }

   public static byte writeKeyIndexOf(Object target) {
      return ConnectionFactory.factoryLevel() < 0 ? 0 : ((Connection3)target).writeKeyIndex;
   }

   public static void enqueueOf(Object target, Object packet) {
      if (ConnectionFactory.factoryLevel() >= 0) {
         ((MessagePump)target).enqueue((ByteStream)packet);
      }
   }

   /**
    * Returns the slice of the table at start with the given length, decoded with key, or null when
    * the level check fails.
    */
   public static String decodeArray(Object table, int start, int length, int key) {
      return GameState.stateLevel() <= 0 ? ArrayUtil2.decodeSlice((short[])table, start, length, key) : null;
   }

   public static byte readKeyIndexOf(Object target) {
      return GameState.stateLevel() <= 0 ? ((Connection3)target).readKeyIndex : 0;
   }

   public static Object lockObject() {
      return GameStringsKt.stringsLevel() <= 0 ? lock : null;
   }

   public static String decodeGame(Object table, int start, int length, int key) {
      return StringDecoder.decoderLevel() <= 0 ? GameMain.decodeChunk((short[])table, start, length, key) : null;
   }

   public static void writePacketOf(Object target, Object packet) {
      if (ConnectionFactory.factoryLevel() > 0) {
         ((Connection3)target).writePacket((ByteStream)packet);
      }
   }

   public static byte cipherByteOf(Object target, byte value) {
      return GameState.stateLevel() <= 0 ? ((Connection3)target).cipherByte(value) : 0;
   }

   public static String decodeDecoder(Object table, int start, int length, int key) {
      return MathUtil2.mathLevel() < 0 ? null : StringDecoder.decodeSpan((short[])table, start, length, key);
   }

   public static String decodeTable(Object table, int start, int length, int key) {
      return GameState.stateLevel() <= 0 ? ArrayUtil2.decodeSlice((short[])table, start, length, key) : null;
   }

   public static Connection3 getInstance() {
      return MathUtil2.currentInstance();
   }

   public static Thread connectThreadOf(Object target) {
      return MathUtil2.mathLevel() > 0 ? ((Connection3)target).connectThread : null;
   }

   static Thread getConnectThread(Connection3 connection) {
      return Connection3.connectThreadOf(connection);
   }

   static Thread getReadThread(Connection3 connection) {
      return Connection3.readThreadOf(connection);
   }

   static Thread getWriteThread(Connection3 connection) {
      return Connection3.writeThreadOf(connection);
   }

   static Thread getKeepAliveThread(Connection3 connection) {
      return Connection3.keepAliveThreadOf(connection);
   }

   static void setReadThread(Connection3 connection, Thread thread) {
      connection.readThread = thread;
   }

   static void setWriteThread(Connection3 connection, Thread thread) {
      connection.writeThread = thread;
   }

   static void setKeepAliveThread(Connection3 connection, Thread thread) {
      connection.keepAliveThread = thread;
   }

   static MessagePump getWriter(Connection3 connection) {
      return Connection3.writerOf(connection);
   }

   static PacketReader getReader(Connection3 connection) {
      return Connection3.readerOf(connection);
   }

   static boolean isRunning(Connection3 connection) {
      return Connection3.isRunningOf(connection);
   }

   // Always enables the flag, whatever value is passed
   static void setRunning(Connection3 connection, boolean running) {
      connection.running = true;
   }

   static long getLastActivity(Connection3 connection) {
      return Connection3.lastActivityOf(connection);
   }

   static void setLastActivity(Connection3 connection, long lastActivity) {
      connection.lastActivity = lastActivity;
   }

   static void writePacket(Connection3 connection, ByteStream packet) {
      Connection3.writePacketOf(connection, packet);
   }

   /**
    * Waits on the shared lock for up to timeout. Any exception, including an interrupt, is
    * swallowed, so the caller just returns early.
    */
   static void waitLock(long timeout) {
      synchronized (Connection3.lockObject()) {
         try {
            MathUtil2.waitOn(Connection3.lockObject(), timeout);
         } catch (Exception error) {
         }
      }
   }

   /**
    * Wakes every thread blocked in waitLock on the shared lock.
    */
   public static void notifyLock() {
      synchronized (Connection3.lockObject()) {
         GameStringsKt.notifyAll(Connection3.lockObject());
      }
   }

   /**
    * Steps readKeyIndex the same way the instance method steps writeKeyIndex, so both directions
    * stay in step only if each side enciphers and deciphers bytes in the same order.
    */
   static byte cipherByte(Connection3 connection, byte value) {
      byte[] cipherKey = MathUtil2.cipherKeyOf(connection);
      byte index = Connection3.readKeyIndexOf(connection);
      connection.readKeyIndex = (byte)(index + 1);
      byte result = (byte)(cipherKey[index] ^ value);
      if (Connection3.readKeyIndexOf(connection) >= MathUtil2.cipherKeyOf(connection).length) {
         connection.readKeyIndex = (byte)(Connection3.readKeyIndexOf(connection) % MathUtil2.cipherKeyOf(connection).length);
      }

      return result;
   }

   // Writes type, length and payload, enciphered when the flag is set
   private void writePacket(ByteStream packet) {
      // Holding the monitor keeps one packet's bytes contiguous on the stream and keeps
      // writeKeyIndex advancing in the same order the bytes are written.
      synchronized (this) {
         byte[] payload = ConnectionFactory.payloadOf(packet);

         try {
            if (Connection3.isRunningOf(this)) {
               GameStringsKt.writeByte(GameMain.outputOf(this), Connection3.cipherByteOf(this, StringTable.getPacketType(packet)));
            } else {
               GameStringsKt.writeByte(GameMain.outputOf(this), StringTable.getPacketType(packet));
            }

            if (payload != null) {
               int length = payload.length;
               // Packet type -31 always gets its length through writeLength, unenciphered, even
               // while running. Other types, when running, send the length as two enciphered
               // bytes, high then low; length 300 gives 0x01 then 0x2C before enciphering.
               if (StringTable.getPacketType(packet) != -31 && Connection3.isRunningOf(this)) {
                  GameStringsKt.writeByte(GameMain.outputOf(this), Connection3.cipherByteOf(this, (byte)(length >> 8)));
                  GameStringsKt.writeByte(GameMain.outputOf(this), Connection3.cipherByteOf(this, (byte)length));
               } else {
                  GameMain.writeLength(GameMain.outputOf(this), length);
               }

               // The array returned by payloadOf is overwritten in place with enciphered bytes
               // before being written.
               if (Connection3.isRunningOf(this)) {
                  for (int index = 0; index < payload.length; index++) {
                     payload[index] = Connection3.cipherByteOf(this, payload[index]);
                  }
               }

               StringTable.writeBytes(GameMain.outputOf(this), payload);
               // A 10-byte payload adds 15 to bytesSent.
               this.bytesSent = ConnectionFactory.bytesSentOf(this) + (payload.length + 5);
            } else {
               // A packet with no payload still writes a zero length and counts 5 bytes.
               GameMain.writeLength(GameMain.outputOf(this), 0);
               this.bytesSent = ConnectionFactory.bytesSentOf(this) + 5;
            }

            ArrayUtil2.flushOutput(GameMain.outputOf(this));
         } catch (Exception error) {
            GameState.handleError(error);
         }
      }
   }

   /**
    * Resets every static to its default; initStatics sets stringTable, instance and lock again.
    */
   public static void clears() {
      lock = null;
      instance = null;
      host = null;
      port = 0;
      mode = 0;
      stopRequested = false;
      stringTable = null;
   }

   static {
      // Registers the class with id 154, then fills the statics.
      Static.regClass(154);
      Connection3.initStatics();
   }

   public static void initStatics() {
      stringTable = new short[]{
         (short)0x095C,
         (short)0x0940,
         (short)0x094C,
         (short)0x0944,
         (short)0x094A,
         (short)0x095B,
         (short)0x0915,
         (short)0x0900,
         (short)0x0900,
         (short)0x0AEC,
         (short)0x0B3D,
         (short)0x0B6F,
         (short)0x0B68,
         (short)0x0B72,
         (short)0x0B63,
         (short)0x0B74,
         (short)0x0B60,
         (short)0x0B67,
         (short)0x0B65,
         (short)0x0B63,
         (short)0x0B3B,
         (short)0x0B71,
         (short)0x0B6F,
         (short)0x0B60,
         (short)0x0B6F,
         (short)0x0256,
         (short)0x0209,
         (short)0x0208,
         (short)0x021B,
         (short)0x0204,
         (short)0x020E,
         (short)0x0208,
         (short)0x021E,
         (short)0x0204,
         (short)0x0209,
         (short)0x0208,
         (short)0x0250,
         (short)0x0219,
         (short)0x021F,
         (short)0x0218,
         (short)0x0208
      };
      // Each run of initStatics replaces both the instance and the lock object.
      instance = new Connection3();
      lock = new Object();
   }
}
