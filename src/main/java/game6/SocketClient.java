/*
 * Holds one shared client connection that frames outgoing packets, can XOR-mask them with a
 * rolling key, and manages the threads tied to the link. connect builds a URL from decoded table
 * segments and starts a ConnectionWorker thread. send queues packets on the PacketPump, while
 * writePacket writes frames to the output stream under the object's monitor. disconnect resets the
 * key positions and flags, closes the socket and streams, and interrupts the tracked threads. Most
 * field reads go through static getters that return the field only when an external guard value
 * passes a comparison, and a default otherwise.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

public final class SocketClient implements OutputSink {
   /**
    * Monitor used by waitLock and notifyLock; created in cinitclone and set to null by clears.
    */
   private static Object lock;
   public static SocketClient instance;
   public static String address;
   public static int port;
   public static byte state;
   public static boolean running;
   /**
    * Encoded table that connect passes to the decodeString helpers together with an offset, a
    * length and a key; it is null after clears.
    */
   private static short[] encodedTable;
   /**
    * Packet queue fed by send and flushed by disconnect.
    */
   private PacketPump readerTask;
   private PacketReader writerTask;
   private Thread readerThread;
   private Thread writerThread;
   private Thread keepAliveThread;
   private Thread closeThread;
   public DataOutputStream output;
   public DataInputStream input;
   public PacketHandler handler;
   public SocketConnection socket;
   public boolean connecting;
   public boolean ready;
   /**
    * When true, writePacket masks the command byte, the length (except for command -31) and the
    * payload. connect and disconnect clear it, and markStopped sets it.
    */
   private boolean stopped;
   /**
    * Key indexes: writeKeyPos is advanced by decodeByteFor and readKeyPos by decodeByte.
    * disconnect resets both to 0.
    */
   private byte writeKeyPos;
   private byte readKeyPos;
   /**
    * Running total of bytes counted by writePacket.
    */
   public int sentBytes;
   public int sequence;
   private long lastTime;
   public long timestamp;
   public byte[] buffer;
   public String label;
   static {
      Static.regClass(154);
      cinitclone();
   }

   public static void cinitclone() {
      // Fills the static table, then creates the shared instance and the lock; the static
      // initializer calls it after registering the class.
      encodedTable = new short[]{
         2396,
         2368,
         2380,
         2372,
         2378,
         2395,
         2325,
         2304,
         2304,
         2796,
         2877,
         2927,
         2920,
         2930,
         2915,
         2932,
         2912,
         2919,
         2917,
         2915,
         2875,
         2929,
         2927,
         2912,
         2927,
         598,
         521,
         520,
         539,
         516,
         526,
         520,
         542,
         516,
         521,
         520,
         592,
         537,
         543,
         536,
         520
      };
      instance = new SocketClient();
      lock = new Object();
   }

   /**
    * Both tasks are built around this client so they can reach its streams; buffer starts null.
    */
   public SocketClient() {
      this.readerTask = new PacketPump(this);
      this.writerTask = new PacketReader(this);
      this.buffer = null;
      this.label = MainAccess.initialLabel();
   }

   // XORs the byte with the next key byte and wraps the key position at the end of the key.
   private byte decodeByte(byte xor) {
      byte[] key = StringTable2.bufferOf(this);
      int position = guardedReadKeyPos(this);
      // The position is advanced before the wrap check. With a 4-byte key and position 3, byte 3
      // is used, the position becomes 4, and the check below turns it into 0.
      this.readKeyPos = (byte)(position + 1);
      xor &= 255;
      byte v = (byte)(key[position] & 255 ^ xor);
      if (guardedReadKeyPos(this) >= StringTable2.bufferOf(this).length) {
         this.readKeyPos = (byte)(guardedReadKeyPos(this) % StringTable2.bufferOf(this).length);
      }

      return v;
   }

   /**
    * Same rolling XOR as decodeByte, but it advances the given client's writeKeyPos, so the two
    * positions move independently.
    */
   static byte decodeByteFor(SocketClient instance, byte xor) {
      byte[] key = StringTable2.bufferOf(instance);
      int position = guardedWriteKeyPos(instance);
      instance.writeKeyPos = (byte)(position + 1);
      xor &= 255;
      byte v = (byte)(key[position] & 255 ^ xor);
      if (guardedWriteKeyPos(instance) >= StringTable2.bufferOf(instance).length) {
         instance.writeKeyPos = (byte)(guardedWriteKeyPos(instance) % StringTable2.bufferOf(instance).length);
      }

      return v;
   }

   public static SocketClient getInstance() {
      return StringTable2.clientInstance();
   }

   static Thread getReaderThread(SocketClient instance) {
      return guardedReaderThread(instance);
   }

   /**
    * Holds the shared lock while calling StringTable2.waitOn with it and the timeout; any
    * exception, including an interrupt, is swallowed.
    */
   static void waitLock(long time) {
      synchronized(guardedLock()) {
         try {
            StringTable2.waitOn(guardedLock(), time);
         } catch (Exception e) {
         }

      }
   }

   static void setLastTime(SocketClient instance, long value) {
      instance.lastTime = value;
   }

   /**
    * Writes a frame at once through writePacket, instead of queueing it as send does.
    */
   static void sendPacket(SocketClient instance, PacketBuffer buffer) {
      guardedWritePacket(instance, buffer);
   }

   static void setWriterThread(SocketClient instance, Thread value) {
      instance.writerThread = value;
   }

   /**
    * Sets stopped to true, which makes later frames masked.
    */
   static void markStopped(SocketClient instance, boolean value) {
      instance.stopped = true;
   }

   static Thread getWriterThread(SocketClient instance) {
      return guardedWriterThread(instance);
   }

   private void writePacket(PacketBuffer packet) {
      // Synchronized on this so frames written from different threads cannot interleave on the
      // stream.
      synchronized(this) {
         byte[] payload = ConnectionFactory.payloadOf(packet);

         try {
            // The command byte goes through the key only while stopped is set; otherwise it is
            // written as is.
            if (guardedStopped(this)) {
               Controls.writeByte(MainAccess.outputOf(this), guardedDecodeByte(this, StringTable.commandOf(packet)));
            } else {
               Controls.writeByte(MainAccess.outputOf(this), StringTable.commandOf(packet));
            }

            if (payload != null) {
               int length = payload.length;
               // Command -31 always sends its length unmasked, even when other fields of the frame
               // are masked.
               if (StringTable.commandOf(packet) == -31 || !guardedStopped(this)) {
                  MainAccess.writeShort(MainAccess.outputOf(this), length);
               } else {
                  // The masked length goes out high byte first, then low byte, each through the
                  // key. A length of 300 splits into 1 and 44 before masking.
                  byte hi = guardedDecodeByte(this, (byte)(length >> 8));
                  Controls.writeByte(MainAccess.outputOf(this), hi);
                  byte lo = guardedDecodeByte(this, (byte)length);
                  Controls.writeByte(MainAccess.outputOf(this), lo);
               }

               if (guardedStopped(this)) {
                  // The array from payloadOf is overwritten with the masked bytes before it is
                  // written.
                  for(int i = 0; i < payload.length; ++i) {
                     payload[i] = guardedDecodeByte(this, payload[i]);
                  }
               }

               StringTable.write(MainAccess.outputOf(this), payload);
               // Counts the payload plus 5 more bytes, so a 10-byte payload adds 15.
               this.sentBytes = ConnectionFactory.sentBytesOf(this) + payload.length + 5;
            } else {
               // With no payload, a zero length is still written, and the count grows by 5.
               MainAccess.writeShort(MainAccess.outputOf(this), 0);
               this.sentBytes = ConnectionFactory.sentBytesOf(this) + 5;
            }

            Strings.flushStream(MainAccess.outputOf(this));
         } catch (Exception e) {
            // Write errors go to handleError and are not rethrown, so the caller gets no signal
            // that the send failed.
            ValueLookup.handleError(e);
         }

      }
   }

   static void setKeepAliveThread(SocketClient instance, Thread value) {
      instance.keepAliveThread = value;
   }

   static PacketPump getReader(SocketClient instance) {
      return guardedReader(instance);
   }

   static void setCloseThread(SocketClient instance, Thread value) {
      instance.closeThread = value;
   }

   static PacketReader getWriterTask(SocketClient instance) {
      return guardedWriterTask(instance);
   }

   static Thread getKeepAliveThread(SocketClient instance) {
      return guardedKeepAliveThread(instance);
   }

   public static void notifyLock() {
      synchronized(guardedLock()) {
         Controls.notifyOn(guardedLock());
      }
   }

   static Thread getCloseThread(SocketClient instance) {
      return guardedCloseThread(instance);
   }

   static boolean isStopped(SocketClient instance) {
      return guardedStopped(instance);
   }

   static long getLastTime(SocketClient instance) {
      return guardedLastTime(instance);
   }

   /**
    * Closes only when StringDecoder.guardValue() is zero or less; an IOException from close
    * propagates to the caller.
    */
   public static void closeConnection(Object connection) throws IOException {
      if (StringDecoder.guardValue() <= 0) {
         ((Connection)connection).close();
      }

   }

   public static void flushPump(Object pump) {
      if (ValueLookup.guardValue() < 0) {
         ((PacketPump)pump).flush();
      }

   }

   /**
    * Returns writerThread only when ValueLookup.guardValue() is negative, otherwise null. The
    * other guarded getters follow the same shape, each with its own guard and default.
    */
   public static Thread guardedWriterThread(Object instance) {
      Thread value = null;
      if (ValueLookup.guardValue() < 0) {
         value = ((SocketClient)instance).writerThread;
      }

      return value;
   }

   public static Thread guardedReaderThread(Object instance) {
      Thread value = null;
      if (StringTable2.guardValue() > 0) {
         value = ((SocketClient)instance).readerThread;
      }

      return value;
   }

   public static PacketPump guardedReader(Object instance) {
      PacketPump value = null;
      if (Controls.guardValue() < 0) {
         value = ((SocketClient)instance).readerTask;
      }

      return value;
   }

   /**
    * Advances readKeyPos only when the guard passes; otherwise it returns 0 and leaves the key
    * position unchanged.
    */
   public static byte guardedDecodeByte(Object instance, byte xor) {
      byte value = 0;
      if (ValueLookup.guardValue() <= 0) {
         value = ((SocketClient)instance).decodeByte(xor);
      }

      return value;
   }

   public static short[] guardedEncodedTable() {
      short[] value = null;
      if (ValueLookup.guardValue() < 0) {
         value = encodedTable;
      }

      return value;
   }

   public static void guardedWritePacket(Object instance, Object packet) {
      if (ConnectionFactory.guardValue() > 0) {
         ((SocketClient)instance).writePacket((PacketBuffer)packet);
      }

   }

   /**
    * One of four decode entry points, each handing the table slice to a different decoder behind
    * its own guard and returning null when the guard fails.
    */
   public static String decodeStringA(Object table, int offset, int length, int key) {
      String value = null;
      if (ValueLookup.guardValue() <= 0) {
         value = Strings.decode((short[])table, offset, length, key);
      }

      return value;
   }

   public static PacketReader guardedWriterTask(Object instance) {
      PacketReader value = null;
      if (ConnectionFactory.guardValue() > 0) {
         value = ((SocketClient)instance).writerTask;
      }

      return value;
   }

   public static byte guardedWriteKeyPos(Object instance) {
      byte value = 0;
      if (ValueLookup.guardValue() <= 0) {
         value = ((SocketClient)instance).writeKeyPos;
      }

      return value;
   }

   public static Thread guardedCloseThread(Object instance) {
      Thread value = null;
      if (StringTable2.guardValue() >= 0) {
         value = ((SocketClient)instance).closeThread;
      }

      return value;
   }

   public static String decodeStringB(Object table, int offset, int length, int key) {
      String value = null;
      if (StringTable2.guardValue() >= 0) {
         value = StringDecoder.decode((short[])table, offset, length, key);
      }

      return value;
   }

   public static void guardedEnqueue(Object pump, Object packet) {
      if (ConnectionFactory.guardValue() >= 0) {
         ((PacketPump)pump).enqueue((PacketBuffer)packet);
      }

   }

   public static boolean guardedStopped(Object instance) {
      boolean value = false;
      if (StringTable2.guardValue() > 0) {
         value = ((SocketClient)instance).stopped;
      }

      return value;
   }

   public static String decodeStringC(Object table, int offset, int length, int key) {
      String value = null;
      if (ValueLookup.guardValue() <= 0) {
         value = StringTable.decode((short[])table, offset, length, key);
      }

      return value;
   }

   public static byte guardedReadKeyPos(Object instance) {
      byte value = 0;
      if (ConnectionFactory.guardValue() >= 0) {
         value = ((SocketClient)instance).readKeyPos;
      }

      return value;
   }

   /**
    * Returns Controls.hashOf of the given object, or 0 when the guard fails. connect XORs these
    * results with constants to get table offsets, lengths and keys.
    */
   public static int guardedSequence(Object instance) {
      int value = 0;
      if (StringTable2.guardValue() > 0) {
         value = Controls.hashOf(instance);
      }

      return value;
   }

   public static Thread guardedKeepAliveThread(Object instance) {
      Thread value = null;
      if (StringTable2.guardValue() > 0) {
         value = ((SocketClient)instance).keepAliveThread;
      }

      return value;
   }

   /**
    * Returns the static lock when Controls.guardValue() is zero or less, otherwise null.
    */
   public static Object guardedLock() {
      Object value = null;
      if (Controls.guardValue() <= 0) {
         value = lock;
      }

      return value;
   }

   public static String decodeStringD(Object table, int offset, int length, int key) {
      String value = null;
      if (StringDecoder.guardValue() <= 0) {
         value = MainAccess.decode((short[])table, offset, length, key);
      }

      return value;
   }

   public static long guardedLastTime(Object instance) {
      long value = 0L;
      if (Controls.guardValue() < 0) {
         value = ((SocketClient)instance).lastTime;
      }

      return value;
   }

   @Override
   public final void send(PacketBuffer packet) {
      guardedEnqueue(guardedReader(this), packet);
   }

   // Builds the connection URL from decoded table parts, the host and the port, then starts the connect thread.
   public final void connect(String host, int port) {
      // Prefix segment: its offset, length and key are each a constant XORed with guardedSequence
      // of a seed object, and the host is appended after it.
      short[] enc = guardedEncodedTable();
      int k = guardedSequence(StringTable2.prefixKeySeed());
      StringBuffer urlBuffer = ValueLookup.append(
         new StringBuffer(decodeStringD(
            enc,
            0x1aa746 ^ guardedSequence(MainAccess.prefixOffsetSeed()),
            0x1aab89 ^ guardedSequence(StringTable2.prefixLengthSeed()),
            0x1abb4e ^ k
         )),
         host
      );
      enc = guardedEncodedTable();
      // The middle segment and then the port are appended, giving prefix, host, middle and port in
      // that order.
      k = guardedSequence(StringTable.middleKeySeed());
      String connUrl = ValueLookup.asString(
         Strings.appendInt(
            ValueLookup.append(
               urlBuffer,
               decodeStringC(
                  enc,
                  0x1ab2e9 ^ guardedSequence(Strings.middleOffsetSeed()),
                  0x1ab661 ^ guardedSequence(ValueLookup.middleLengthSeed()),
                  0x1acb1c ^ k
               )
            ),
            port
         )
      );
      // An optional suffix is appended, taken from one of two table segments depending on
      // Controls.useAltSuffix.
      if (Strings.useUrlSuffix()) {
         if (Controls.useAltSuffix()) {
            enc = guardedEncodedTable();
            k = guardedSequence(MainAccess.altSuffixKeySeed());
            connUrl = ValueLookup.asString(
               ValueLookup.append(
                  new StringBuffer(ConnectionFactory.stringOf(connUrl)),
                  decodeStringB(
                     enc,
                     0xdcd9 ^ guardedSequence(StringTable.altSuffixOffsetSeed()),
                     0x1ab255 ^ guardedSequence(ValueLookup.altSuffixLengthSeed()),
                     0x1ac052 ^ k
                  )
               )
            );
         } else {
            enc = guardedEncodedTable();
            k = guardedSequence(Strings.suffixKeySeed());
            connUrl = ValueLookup.asString(
               ValueLookup.append(
                  new StringBuffer(ConnectionFactory.stringOf(connUrl)),
                  decodeStringA(
                     enc,
                     0x1abe6c ^ guardedSequence(StringTable2.suffixOffsetSeed()),
                     0xdcb0 ^ guardedSequence(StringTable2.suffixLengthSeed()),
                     0x1ac200 ^ k
                  )
               )
            );
         }
      }

      // The URL is always built, but a connect thread starts only when the client is neither ready
      // nor connecting, so repeat calls during a live link do nothing further.
      if (!StringTable2.isReady(this) && !StringTable2.isConnecting(this)) {
         // Clearing stopped means the new link's frames go out unmasked until markStopped is
         // called.
         this.stopped = false;
         this.socket = null;
         // The connect thread is stored as readerThread. DelayedCloser interrupts it if connecting
         // takes too long, and disconnect interrupts it on teardown.
         this.readerThread = new Thread(new ConnectionWorker(this, connUrl));
         ConnectionFactory.startThread(guardedReaderThread(this));
         // The static fields record the last host and port requested, together with the state.
         address = host;
         SocketClient.port = port;
         state = ValueLookup.connectionState();
      }
   }

   public final void initialize() {
      // Network state is reset in both helpers before this client is attached.
      MainAccess.resetNetwork();
      ConnectionFactory.resetNetwork();
      ValueLookup.attachClient(this);
   }

   public final void disconnect() {
      this.stopped = false;
      this.connecting = false;
      this.ready = false;
      this.buffer = null;
      // Key positions return to 0, so a later link restarts both keystreams from the start of the
      // key.
      this.writeKeyPos = 0;
      this.readKeyPos = 0;
      // Queued packets are flushed before the socket and streams are closed.
      flushPump(guardedReader(this));

      try {
         // Each resource is closed and then set to null, so a second disconnect skips it.
         if (StringTable.socketOf(this) != null) {
            try {
               closeConnection(StringTable.socketOf(this));
            } catch (IOException e) {
               ValueLookup.handleError(e);
            }
            // The socket is set to null even when close failed, because the IOException is handled
            // just above.
            this.socket = null;
         }

         if (MainAccess.outputOf(this) != null) {
            ValueLookup.closeOutput(MainAccess.outputOf(this));
            this.output = null;
         }

         if (Strings.inputOf(this) != null) {
            StringTable.closeInput(Strings.inputOf(this));
            this.input = null;
         }

         // Each thread is interrupted only while it is alive, and its reference is dropped either
         // way.
         if (guardedWriterThread(this) != null) {
            if (ConnectionFactory.isAlive(guardedWriterThread(this))) {
               StringTable.interrupt(guardedWriterThread(this));
            }

            this.writerThread = null;
         }

         if (guardedReaderThread(this) != null) {
            if (ConnectionFactory.isAlive(guardedReaderThread(this))) {
               StringTable.interrupt(guardedReaderThread(this));
            }

            this.readerThread = null;
         }

         if (guardedKeepAliveThread(this) != null) {
            if (ConnectionFactory.isAlive(guardedKeepAliveThread(this))) {
               StringTable.interrupt(guardedKeepAliveThread(this));
            }

            this.keepAliveThread = null;
         }

         if (guardedCloseThread(this) != null) {
            if (ConnectionFactory.isAlive(guardedCloseThread(this))) {
               StringTable.interrupt(guardedCloseThread(this));
            }

            this.closeThread = null;
         }

         ValueLookup.afterDisconnect();
      } catch (Exception e) {
         ValueLookup.handleError(e);
      }

   }

   public final void start() {
      // Switches to the target mode when the current mode differs from the network mode.
      if (MainAccess.currentMode() != ConnectionFactory.networkMode()) {
         Strings.switchMode(Controls.targetMode());
      }

      if (StringTable.isWorkerRunning()) {
         Controls.onWorkerRunning();
      } else {
         // running is set before the NetworkWorker thread starts, so the worker already sees it as
         // true.
         running = true;
         ConnectionFactory.startThread(new Thread(new NetworkWorker(this)));
      }

   }

   /**
    * Drops all static state. Afterwards guardedEncodedTable and guardedLock return null even when
    * their guards pass, and the static instance is null.
    */
   public static void clears() {
      lock = null;
      instance = null;
      address = null;
      port = 0;
      state = 0;
      running = false;
      encodedTable = null;
   }
}
