/*
 * Owns the state of one socket connection: its socket and streams, the connect, read, write and
 * ping threads, and two positions into a repeating XOR key. connect builds a target string from
 * decoded text, the address and the port, then starts a ConnectionTask on a new connect thread
 * unless the session is busy or open. Packets either go through the MessageSender queue or
 * straight through writeFrame, which writes the id, the length and the payload while holding the
 * session's monitor. reset tears everything down and zeroes the key positions. The static
 * initializer fills in the key table, the shared instance and the wait lock.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

import main.Audio;
import main.Crypto;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.StringDecoder;

public final class SocketSession implements Buffer {

   /**
    * Monitor shared by waitFor and notifyLock; cinitclone creates it and clears sets it to null.
    */
   private static Object LOCK;
   public static SocketSession instance;
   public static String host;
   public static int port;
   public static byte mode;
   public static boolean clearing;
   /**
    * Fixed table passed to every decodeString helper in connect; the masks XORed into the start,
    * length and key arguments decide which part of it is read.
    */
   private static short[] keyTable;
   public DataOutputStream output;
   public DataInputStream input;
   public Dispatcher pending;
   public SocketConnection socket;
   public boolean connected;
   public boolean closing;
   public int frameSize;
   public int retryCount;
   public long lastActivity;
   public byte[] buffer = null;
   public String identifier;
   /**
    * Writer and reader are built with this session during field initialization, so each session
    * holds one of each for its whole life.
    */
   private MessageSender writer = new MessageSender(this);
   private PacketReader reader = new PacketReader(this);
   private Thread connectThread;
   private Thread readThread;
   private Thread writeThread;
   private Thread pingThread;
   private boolean stopRequested;
   /**
    * Independent offsets into the key: cipherSendByte advances sendKeyPos and cipherByte advances
    * recvKeyPos; reset returns both to 0.
    */
   private byte sendKeyPos;
   private byte recvKeyPos;
   private long startTime;


   @Override
   public final void sendPacket(PacketStream packet) {
      // Queues the packet on the MessageSender instead of writing it here; writeFrame is the
      // direct, synchronized path, reached through sendPacketOf.
      writerEnqueue(getWriterOf(this), packet);
   }

   public final void connect(String address, int portNumber) {
      short[] table = getKeyTable();
      int hostKey = intValueOf(MathUtil.getHostKey());
      // The prefix is decoded text followed by the raw address; each decode call XORs its constant
      // with a mask getter's value to form the start, length and key.
      StringBuffer prefix = GameData.append(new StringBuffer(decodeStringE(table, 0x1aa746 ^ intValueOf(Lists.getMaskA()), 0x1aab89 ^ intValueOf(MathUtil.getMaskB()), 0x1abb4e ^ hostKey)), address);
      short[] portTable = getKeyTable();
      int portKey = intValueOf(StringDecoder.getMaskC());
      // Appends a second decoded piece and then the port number through GameUtil.trim, giving the
      // base target that is used when no suffix applies.
      String base = GameData.toStr(GameUtil.trim(GameData.append(prefix, decodeStringC(portTable, 0x1ab2e9 ^ intValueOf(GameUtil.getMaskD()), 0x1ab661 ^ intValueOf(GameData.getMaskE()), 0x1acb1c ^ portKey)), portNumber));
      String target = base;
      // A suffix is added only when GameUtil.isEnabled; Audio.isOn chooses which of two decoded
      // suffixes follows the copied base.
      if(GameUtil.isEnabled()) {
         if(!Audio.isOn()) {
            StringBuffer suffixed = new StringBuffer(ConnectionFactory.copy(base));
            short[] suffixTable = getKeyTable();
            int suffixKey = intValueOf(GameUtil.getMaskF());
            target = GameData.toStr(GameData.append(suffixed, decodeStringD(suffixTable, 0x1abe6c ^ intValueOf(MathUtil.getMaskG()), 0xdcb0 ^ intValueOf(MathUtil.getMaskH()), 0x1ac200 ^ suffixKey)));
         } else {
            StringBuffer suffixed = new StringBuffer(ConnectionFactory.copy(base));
            short[] suffixTable = getKeyTable();
            int suffixKey = intValueOf(Lists.getMaskI());
            target = GameData.toStr(GameData.append(suffixed, decodeStringB(suffixTable, 0xdcd9 ^ intValueOf(StringDecoder.getMaskJ()), 0x1ab255 ^ intValueOf(GameData.getMaskK()), 0x1ac052 ^ suffixKey)));
         }
      }

      // Guards against a second concurrent attempt: if MathUtil reports the session busy or
      // already open, nothing is reset and no thread starts. Otherwise stopRequested is cleared,
      // so frames go out unciphered until it is set again.
      if(!MathUtil.isBusy(this) && !MathUtil.isOpen(this)) {
         this.stopRequested = false;
         socket = null;
         this.connectThread = new Thread(new ConnectionTask(this, target));
         ConnectionFactory.start(getConnectThreadOf(this));
         // host, port and mode are static, so they hold the last target started by any session,
         // and they are assigned only after the thread has been started.
         host = address;
         port = portNumber;
         mode = GameData.getMode();
      }

   }

   public final void shutdown() {
      // Clears the streams, notifies through ConnectionFactory.notifyAllLock, then closes
      // everything tied to this session, in that order.
      Lists.clearStreams();
      ConnectionFactory.notifyAllLock();
      GameData.closeAll(this);
   }

   public final void reset() {
      // Zeroing both key positions means a later connection starts ciphering from key offset 0 in
      // each direction; the writer is flushed before the socket and streams are closed.
      this.stopRequested = false;
      this.connected = false;
      this.closing = false;
      this.buffer = null;
      this.sendKeyPos = 0;
      this.recvKeyPos = 0;
      flushWriter(getWriterOf(this));

      // Each resource is closed and then set to null; threads are interrupted only if still alive,
      // but their references are dropped either way. All steps share one try, so an exception from
      // an earlier close skips the later ones and is only logged.
      try {
         if(StringDecoder.getSocket(this) != null) {
            closeSocket(StringDecoder.getSocket(this));
            this.socket = null;
         }

         if(Lists.getOutput(this) != null) {
            GameData.closeStream(Lists.getOutput(this));
            this.output = null;
         }

         if(GameUtil.getInput(this) != null) {
            StringDecoder.closeStream(GameUtil.getInput(this));
            this.input = null;
         }

         if(getReadThreadOf(this) != null) {
            if(ConnectionFactory.isAlive(getReadThreadOf(this))) {
               StringDecoder.interrupt(getReadThreadOf(this));
            }

            this.readThread = null;
         }

         if(getConnectThreadOf(this) != null) {
            if(ConnectionFactory.isAlive(getConnectThreadOf(this))) {
               StringDecoder.interrupt(getConnectThreadOf(this));
            }

            this.connectThread = null;
         }

         if(getWriteThreadOf(this) != null) {
            if(ConnectionFactory.isAlive(getWriteThreadOf(this))) {
               StringDecoder.interrupt(getWriteThreadOf(this));
            }

            this.writeThread = null;
         }

         if(getPingThreadOf(this) != null) {
            if(ConnectionFactory.isAlive(getPingThreadOf(this))) {
               StringDecoder.interrupt(getPingThreadOf(this));
            }

            this.pingThread = null;
         }

         GameData.clearState();
      } catch (Exception e) {
         GameData.logError(e);
      }

   }

   public final void start() {
      // When the two state ids disagree the error handler runs, but start still carries on.
      if(Lists.getStateId() != ConnectionFactory.getStateId()) {
         GameUtil.handleError(Audio.getStateObject());
      }

      // Either resumes pending work, or sets the static clearing flag and then launches an
      // UpdateTask2 on a new thread.
      if(StringDecoder.isPending()) {
         Audio.resumePending();
      } else {
         clearing = true;
         ConnectionFactory.start(new Thread(new UpdateTask2(this)));
      }

   }

   // XORs a byte with the session key, advancing the key position and wrapping it at the key length
   private byte cipherByte(byte value) {
      // Pairs MathUtil.getSendKey with recvKeyPos. Example with a 4-byte key and recvKeyPos 3: the
      // result is key[3] XOR value, the position becomes 4, and since 4 >= 4 it wraps to 4 % 4 =
      // 0.
      byte[] key = MathUtil.getSendKey(this);
      byte position = getRecvKeyPos(this);
      this.recvKeyPos = (byte)(position + 1);
      byte result = (byte)(key[position] & 255 ^ value & 255);
      if(getRecvKeyPos(this) >= MathUtil.getSendKey(this).length) {
         this.recvKeyPos = (byte)(getRecvKeyPos(this) % MathUtil.getSendKey(this).length);
      }

      return result;
   }

   /**
    * Same repeating-XOR step as cipherByte, but on sendKeyPos; because XOR is its own inverse,
    * applying it again with the same key and position restores the original byte.
    */
   static byte cipherSendByte(SocketSession session, byte value) {
      byte[] key = MathUtil.getSendKey(session);
      byte position = getSendKeyPos(session);
      session.sendKeyPos = (byte)(position + 1);
      byte result = (byte)(key[position] & 255 ^ value & 255);
      if(getSendKeyPos(session) >= MathUtil.getSendKey(session).length) {
         session.sendKeyPos = (byte)(getSendKeyPos(session) % MathUtil.getSendKey(session).length);
      }

      return result;
   }

   private void writeFrame(PacketStream packet) {
      // Holding the session's monitor keeps the id, length and payload of one frame together on
      // the stream and makes the key position advance in frame order.
      synchronized(this) {
         byte[] payload = ConnectionFactory.readPayload(packet);

         try {
            // When stopRequested is set, every byte goes through cipherIfActive, which shares one
            // key position, so the peer must undo them in exactly this order: id, length bytes,
            // payload.
            if(isStopRequestedOf(this)) {
               Audio.writeByte(Lists.getOutput(this), cipherIfActive(this, StringDecoder.packetId(packet)));
            } else {
               Audio.writeByte(Lists.getOutput(this), StringDecoder.packetId(packet));
            }

            if(payload != null) {
               int length = payload.length;
               // Ciphered frames carry the length as two bytes, high then low; packet id -31 and
               // all unciphered frames use Lists.writeInt instead. Example: length 300 becomes
               // bytes 1 and 44 before ciphering.
               if(StringDecoder.packetId(packet) != -31 && isStopRequestedOf(this)) {
                  byte lengthByte = cipherIfActive(this, (byte)(length >> 8));
                  Audio.writeByte(Lists.getOutput(this), lengthByte);
                  lengthByte = cipherIfActive(this, (byte)length);
                  Audio.writeByte(Lists.getOutput(this), lengthByte);
               } else {
                  Lists.writeInt(Lists.getOutput(this), length);
               }

               if(isStopRequestedOf(this)) {
                  // Overwrites the array obtained from readPayload, element by element, before
                  // writing it.
                  for(int index = 0; index < payload.length; ++index) {
                     payload[index] = cipherIfActive(this, payload[index]);
                  }
               }

               StringDecoder.writeBytes(Lists.getOutput(this), payload);
               // frameSize is the value from ConnectionFactory.getStartTimeOf plus the payload
               // length plus 5; with a base of 100 and a 10-byte payload it becomes 115. A null
               // payload writes a zero length and adds only 5.
               this.frameSize = ConnectionFactory.getStartTimeOf(this) + (payload.length + 5);
            } else {
               Lists.writeInt(Lists.getOutput(this), 0);
               this.frameSize = ConnectionFactory.getStartTimeOf(this) + 5;
            }

            GameUtil.flushBuffer(Lists.getOutput(this));
         } catch (Exception e) {
            // Write failures are logged and not rethrown, so callers of sendPacketOf see no
            // exception.
            GameData.logError(e);
         }
      }
   }

   public static void clears() {
      // Returns every static field to its default, including the lock, the instance and the key
      // table that cinitclone creates.
      LOCK = null;
      instance = null;
      host = null;
      port = 0;
      mode = 0;
      clearing = false;
      keyTable = null;
   }

   public SocketSession() {
      // Each session gets its own identifier from Lists.createIdentifier; the writer and reader
      // fields are already set before this body runs.
      this.identifier = Lists.createIdentifier();
   }

   public static SocketSession getInstance() {
      return MathUtil.getSessionInstance();
   }

   static Thread getConnectThread(SocketSession session) {
      return getConnectThreadOf(session);
   }

   static void waitFor(long timeout) {
      // Holds the same LOCK that notifyLock uses while passing timeout to MathUtil.sleepOn, so
      // notifyLock can release a waiter; any exception, an interrupt included, is ignored.
      synchronized(getLock()) {
         try {
            MathUtil.sleepOn(getLock(), timeout);
         } catch (Exception e) {
         }

      }
   }

   static void setStartTime(SocketSession session, long time) {
      session.startTime = time;
   }

   static void writePacket(SocketSession session, PacketStream packet) {
      sendPacketOf(session, packet);
   }

   static void setReadThread(SocketSession session, Thread thread) {
      session.readThread = thread;
   }

   static void setStopRequested(SocketSession session, boolean enabled) {
      session.stopRequested = true;
   }

   static Thread getReadThread(SocketSession session) {
      return getReadThreadOf(session);
   }

   static void setWriteThread(SocketSession session, Thread thread) {
      session.writeThread = thread;
   }

   static MessageSender getWriter(SocketSession session) {
      return getWriterOf(session);
   }

   static void setPingThread(SocketSession session, Thread thread) {
      session.pingThread = thread;
   }

   static PacketReader getReader(SocketSession session) {
      return getReaderOf(session);
   }

   static Thread getWriteThread(SocketSession session) {
      return getWriteThreadOf(session);
   }

   public static void notifyLock() {
      // Holds LOCK while calling Audio.notifyAll, so threads blocked in waitFor can be released.
      synchronized(getLock()) {
         Audio.notifyAll(getLock());
      }
   }

   static Thread getPingThread(SocketSession session) {
      return getPingThreadOf(session);
   }

   static boolean isStopRequested(SocketSession session) {
      return isStopRequestedOf(session);
   }

   static long getStartTime(SocketSession session) {
      return getStartTimeOf(session);
   }

   public static void closeSocket(Object connection) throws IOException {
      // Closes the connection only when Crypto.check is not positive; otherwise the call does
      // nothing.
      if(Crypto.check() <= 0) {
         ((Connection) connection).close();
      }

   }

   public static void flushWriter(Object sender) {
      if(GameData.getState() < 0) {
         ((MessageSender) sender).flush();
      }

   }

   /**
    * This and the other field accessors below return the field only when their gate passes, and
    * null, 0 or false otherwise; the gates differ in both the helper and the comparison (< 0, <= 0
    * or > 0).
    */
   public static Thread getReadThreadOf(Object session) {
      Thread thread;
      if(GameData.getState() < 0) {
         thread = ((SocketSession) session).readThread;
      } else {
         thread = null;
      }

      return thread;
   }

   public static Thread getConnectThreadOf(Object session) {
      Thread thread;
      if(MathUtil.stateLevel() > 0) {
         thread = ((SocketSession) session).connectThread;
      } else {
         thread = null;
      }

      return thread;
   }

   public static MessageSender getWriterOf(Object session) {
      MessageSender sender;
      if(Audio.check() < 0) {
         sender = ((SocketSession) session).writer;
      } else {
         sender = null;
      }

      return sender;
   }

   /**
    * Ciphers through cipherByte, advancing recvKeyPos, when GameData.getState is not positive;
    * otherwise it returns 0 and leaves the key position unchanged.
    */
   public static byte cipherIfActive(Object session, byte value) {
      byte result;
      if(GameData.getState() <= 0) {
         result = ((SocketSession) session).cipherByte(value);
      } else {
         result = 0;
      }

      return result;
   }

   /**
    * Hands the table from cinitclone to the decode helpers, or null when the state check fails.
    */
   public static short[] getKeyTable() {
      short[] table;
      if(GameData.getState() < 0) {
         table = keyTable;
      } else {
         table = null;
      }

      return table;
   }

   /**
    * Direct, synchronized write path used by writePacket; unlike sendPacket, it bypasses the
    * MessageSender queue.
    */
   public static void sendPacketOf(Object session, Object packet) {
      if(ConnectionFactory.getLevel() > 0) {
         ((SocketSession) session).writeFrame((PacketStream) packet);
      }

   }

   /**
    * Each decodeString helper forwards to its own decoder when its gate passes and returns null
    * otherwise.
    */
   public static String decodeStringB(Object table, int start, int length, int key) {
      String text;
      if(MathUtil.stateLevel() >= 0) {
         text = Crypto.decodeB((short[]) table, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static PacketReader getReaderOf(Object session) {
      PacketReader packetReader;
      if(ConnectionFactory.getLevel() > 0) {
         packetReader = ((SocketSession) session).reader;
      } else {
         packetReader = null;
      }

      return packetReader;
   }

   public static byte getSendKeyPos(Object session) {
      byte position;
      if(GameData.getState() <= 0) {
         position = ((SocketSession) session).sendKeyPos;
      } else {
         position = 0;
      }

      return position;
   }

   public static Thread getPingThreadOf(Object session) {
      Thread thread;
      if(MathUtil.stateLevel() >= 0) {
         thread = ((SocketSession) session).pingThread;
      } else {
         thread = null;
      }

      return thread;
   }

   public static String decodeStringC(Object table, int start, int length, int key) {
      String text;
      if(GameData.getState() <= 0) {
         text = StringDecoder.decodeC((short[]) table, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static void writerEnqueue(Object sender, Object packet) {
      if(ConnectionFactory.getLevel() >= 0) {
         ((MessageSender) sender).enqueue((PacketStream) packet);
      }

   }

   public static boolean isStopRequestedOf(Object session) {
      boolean requested;
      if(MathUtil.stateLevel() > 0) {
         requested = ((SocketSession) session).stopRequested;
      } else {
         requested = false;
      }

      return requested;
   }

   public static String decodeStringD(Object table, int start, int length, int key) {
      String text;
      if(GameData.getState() <= 0) {
         text = GameUtil.decodeD((short[]) table, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static byte getRecvKeyPos(Object session) {
      byte position;
      if(ConnectionFactory.getLevel() >= 0) {
         position = ((SocketSession) session).recvKeyPos;
      } else {
         position = 0;
      }

      return position;
   }

   /**
    * Converts a mask getter's result through Audio.intOf; a failing gate gives 0, which leaves the
    * XORed constants in connect unchanged.
    */
   public static int intValueOf(Object value) {
      int result;
      if(MathUtil.stateLevel() > 0) {
         result = Audio.intOf(value);
      } else {
         result = 0;
      }

      return result;
   }

   public static Thread getWriteThreadOf(Object session) {
      Thread thread;
      if(MathUtil.stateLevel() > 0) {
         thread = ((SocketSession) session).writeThread;
      } else {
         thread = null;
      }

      return thread;
   }

   /**
    * Returns LOCK, which is null after clears until cinitclone runs again.
    */
   public static Object getLock() {
      Object lock;
      if(Audio.check() <= 0) {
         lock = LOCK;
      } else {
         lock = null;
      }

      return lock;
   }

   public static String decodeStringE(Object table, int start, int length, int key) {
      String text;
      if(Crypto.check() <= 0) {
         text = Lists.decodeE((short[]) table, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * startTime as stored by setStartTime, or 0 when the gate fails.
    */
   public static long getStartTimeOf(Object session) {
      long time;
      if(Audio.check() < 0) {
         time = ((SocketSession) session).startTime;
      } else {
         time = 0L;
      }

      return time;
   }

   static {
      // Registers the class and then runs cinitclone, so keyTable, instance and LOCK are set
      // during class initialization.
      Static.regClass(154);
      cinitclone();
   }

   public static void cinitclone() {
      // Fixed values read by the decode helpers through getKeyTable; connect chooses the range
      // through the start and length arguments.
      short[] table = new short[]{2396, 2368, 2380, 2372, 2378, 2395, 2325, 2304, 2304, 2796, 2877, 2927, 2920, 2930, 2915, 2932, 2912, 2919, 2917, 2915, 2875, 2929, 2927, 2912, 2927, 598, 521, 520, 539, 516, 526, 520, 542, 516, 521, 520, 592, 537, 543, 536, 520};
      keyTable = table;
      // The shared instance is built after keyTable is assigned; its constructor creates its
      // MessageSender, PacketReader and identifier.
      instance = new SocketSession();
      LOCK = new Object();
   }
}
