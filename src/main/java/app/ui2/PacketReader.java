/*
 * Runs a loop on its own thread that reads framed packets from a ChannelClient's input and hands
 * each one on. Header and payload bytes are deciphered through decodeByte while the connection's
 * flag, checked by isStoppedChecked, is set. While a payload arrives, the loop updates the
 * connection's pending count and a size text in name. A packet of type 0xe5 is consumed here by
 * readFrame, which loads key bytes and sets that flag; other packets go to Constants.dispatch. The
 * static helpers reach the connection and return null, zero or nothing when their guard check
 * fails.
 */
package app.ui2;

import game.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

/** Inbound packet reader thread.
 * Reads packets from the connection and dispatches them. */
public final class PacketReader implements Runnable {
  /**
   * Key table filled by cinitclone and emptied by clears; read through keysChecked as the first
   * argument of decodeText.
   */
  private static short[] encodedKeys;
  private ChannelClient channel;

  PacketReader(ChannelClient client) {
    this.channel = client;
  }

  // Reads one byte of a four-byte length, deciphered only while the cipher runs, as the type byte is.
  private byte readLengthByte() {
    byte value = StringTable.readByte(ConfigAccess.inputOf(connectionOf(this)));
    return isStoppedChecked(connectionOf(this)) ? decodeByte(connectionOf(this), value) : value;
  }

  @Override
  public final void run() {
    try {
      while (Display2.isActive(connectionOf(this))) {
        byte opcode = StringTable.readByte(ConfigAccess.inputOf(connectionOf(this)));
        byte first = opcode;
        if (isStoppedChecked(connectionOf(this)))
          first = decodeByte(connectionOf(this), opcode);
        byte opcodeF;
        int length;
        // 0xe0 marks an extended header: the next byte is the real type, and four bytes give a
        // big-endian length, so 00 00 01 02 yields 258.
        if (first == (byte) 0xe0) {
          byte raw = StringTable.readByte(ConfigAccess.inputOf(connectionOf(this)));
          opcodeF = raw;
          if (isStoppedChecked(connectionOf(this)))
            opcodeF = decodeByte(connectionOf(this), raw);
          length = ((readLengthByte() & 0xff) << 24) | ((readLengthByte() & 0xff) << 16) | ((readLengthByte() & 0xff) << 8) | (readLengthByte() & 0xff);
        } else if (isStoppedChecked(connectionOf(this))) {
          // Short header while deciphering: two bytes, each deciphered, form a big-endian length,
          // so 01 00 yields 256.
          byte b1 = StringTable.readByte(ConfigAccess.inputOf(connectionOf(this)));
          byte b2 = StringTable.readByte(ConfigAccess.inputOf(connectionOf(this)));
          length = ((decodeByte(connectionOf(this), b1) & 0xff) << 8) | (decodeByte(connectionOf(this), b2) & 0xff);
          opcodeF = first;
        } else {
          // Without the flag, GameConfig.lengthOf reads the length and the type byte stays as
          // read.
          length = GameConfig.lengthOf(ConfigAccess.inputOf(connectionOf(this)));
          opcodeF = first;
        }
        byte[] payload = new byte[length];
        int bytesRead = 0;
        int bytesReadA = 0;
        // Loops until the whole length has arrived or a read returns -1; a zero-byte read simply
        // repeats the call.
        while (bytesRead != -1 && bytesReadA < length) {
          bytesRead = Display2.readInto(ConfigAccess.inputOf(connectionOf(this)), payload, bytesReadA, length - bytesReadA);
          if (bytesRead > 0) {
            bytesReadA += bytesRead;
            ChannelClient client = connectionOf(this);
            // pending is the connection's offset plus the bytes read so far plus 5.
            client.pending = GameConfig.offsetOf(client) + (bytesReadA + 5);
            int sizeA = GameConfig.offsetOf(connectionOf(this)) + Settings.baseOffsetOf(connectionOf(this));
            ChannelClient target = connectionOf(this);
            // Whole kilobytes come first, and (sizeA % 1024) / 102 adds one tenths digit: sizeA
            // 2560 gives 2 and 512 / 102 = 5, with a decoded text after each number.
            StringBuffer sizeText = new StringBuffer(Settings.formatSize(sizeA / 1024));
            short[] firstKeys = keysChecked();
            int firstKey = intOfChecked(Constants.tableA());
            StringBuffer withFraction = ConfigAccess.appendInt(Constants.appendText(sizeText, decodeText(firstKeys, 0xdcbb ^ intOfChecked(GameConfig.tableC()), 0x1abe5e ^ intOfChecked(Config.sourceC()), 0x1aaab1 ^ firstKey)), (sizeA % 1024) / 102);
            short[] secondKeys = keysChecked();
            int secondKey = intOfChecked(Constants.tableB());
            target.name = Constants.toText(Constants.appendText(withFraction, decodeString(secondKeys, 0x1aba86 ^ intOfChecked(StringTable.keyB()), 0x1ab33e ^ intOfChecked(Config.sourceD()), 0x1acdb9 ^ secondKey)));
          }
        }
        // A stream that ends early throws EOFException, which leaves the loop through the catch
        // below.
        if (bytesReadA < length)
          throw new java.io.EOFException();
        // The payload is deciphered in place, byte by byte in order, only after all of it has been
        // read.
        if (isStoppedChecked(connectionOf(this))) {
          int i = 0;
          while (i < payload.length) {
            payload[i] = decodeByte(connectionOf(this), payload[i]);
            ++i;
          }
        }
        connectionOf(this).lastActivity = ConfigAccess.currentTime();
        Packet packet = new Packet(opcodeF, payload);
        // Type 0xe5 sets up the cipher here and is never dispatched.
        if (Config.opcode(packet) == (byte) 0xe5) {
          readFrameOf(this, packet);
        } else {
          Constants.dispatch(ConfigAccess.pendingOutput(connectionOf(this)), packet);
        }
      }
    } catch (Exception exception) {
      // Cleanup runs only while the connection still counts as active. Pending output goes to
      // sendTo when more than 500 ms have passed since the deadline, otherwise to sendOut.
      if (Display2.isActive(connectionOf(this))) {
        if (Config.getOutput(connectionOf(this)) != null)
          Constants.flushChannel(connectionOf(this));
        if (ConfigAccess.pendingOutput(connectionOf(this)) != null) {
          if ((ConfigAccess.currentTime()) - deadlineOf(connectionOf(this)) > 500L) {
            StringTable.sendTo(ConfigAccess.pendingOutput(connectionOf(this)));
          } else {
            Display2.sendOut(ConfigAccess.pendingOutput(connectionOf(this)));
          }
        }
      }
    }
  }

  // Reads the key bytes into the connection's buffer and chains each byte with the previous one by XOR.
  private void readFrame(Packet packet) {
    byte count = StringTable.readByte(Config.payload(packet));
    connectionOf(this).buffer = new byte[count];
    for (int index = 0; index < count; index++)
      Display2.bufferOf(connectionOf(this))[index] = StringTable.readByte(Config.payload(packet));
    int done = 0;
    // Each byte is XORed with its already updated predecessor, so it becomes the XOR of all bytes
    // up to it: 01 02 04 becomes 01 03 07.
    while (done < Display2.bufferOf(connectionOf(this)).length - 1) {
      byte[] buffer = Display2.bufferOf(connectionOf(this));
      buffer[done + 1] = (byte) (buffer[done + 1] ^ Display2.bufferOf(connectionOf(this))[done]);
      ++done;
    }
    // Setting the flag last means every byte read after this packet passes through decodeByte.
    markStoppedChecked(connectionOf(this), true);
  }

  /**
   * Deciphers through ChannelClient.encodeByteFor, but returns 0 when StringDecoder.levelD() is
   * positive.
   */
  public static byte decodeByte(Object obj, byte value) {
    if (StringDecoder.levelD() <= 0) {
      return ChannelClient.encodeByteFor((ChannelClient) obj, value);
    }
    return 0;
  }

  public static boolean isStoppedChecked(Object obj) {
    return StringDecoder.levelD() <= 0 && ChannelClient.isStopped((ChannelClient) obj);
  }

  public static void readFrameOf(Object obj, Object packet) {
    if (Constants.checkA() <= 0) {
      ((PacketReader) obj).readFrame((Packet) packet);
    }
  }

  /**
   * Returns null when Display2.checkB() is negative, so every caller then works with a null
   * connection.
   */
  public static ChannelClient connectionOf(Object obj) {
    return Display2.checkB() >= 0 ? ((PacketReader) obj).channel : null;
  }

  public static void markStoppedChecked(Object obj, boolean stopped) {
    if (StringTable.checkC() <= 0) {
      ChannelClient.markStopped((ChannelClient) obj, stopped);
    }
  }

  /**
   * keysChecked and intOfChecked return null and 0 unless ConfigAccess.modeA() is positive.
   */
  public static short[] keysChecked() {
    return ConfigAccess.modeA() > 0 ? encodedKeys : null;
  }

  public static String decodeText(Object obj, int key0, int key1, int key2) {
    return Constants.checkA() < 0 ? ConfigAccess.decodeText((short[]) obj, key0, key1, key2) : null;
  }

  public static String decodeString(Object obj, int key0, int key1, int key2) {
    return Settings.levelA() >= 0 ? Constants.decodeString((short[]) obj, key0, key1, key2) : null;
  }

  public static int intOfChecked(Object obj) {
    return ConfigAccess.modeA() > 0 ? StringTable.toInt(obj) : 0;
  }

  public static long deadlineOf(Object obj) {
    return Display2.checkB() >= 0 ? ChannelClient.getDeadline((ChannelClient) obj) : 0L;
  }

  public static void clears() {
    encodedKeys = null;
  }

  public static void cinitclone() {
    encodedKeys = new short[]{0x047D, 0x0498, 0x04B1};
  }

  static {
    // Registers the class under 32 before cinitclone fills the key table.
    Static.regClass(32);
    cinitclone();
  }

}
