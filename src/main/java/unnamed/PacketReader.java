/*
 * Reads framed packets from the owning SocketSession's input on its own thread until the session
 * stops counting as active. Each frame is a first byte, a length in one of three encodings, and a
 * payload. While the session's stop flag is set, every header and payload byte goes through the
 * session's byte cipher. Frames of type -27 rebuild the session buffer and set that flag, so
 * deciphering starts with the next frame; every other frame goes to the session's pending queue.
 * Most static helpers make one call behind a check and return null, 0 or false when the check
 * fails.
 */
package unnamed;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.Crypto;
import main.StringDecoder;

public final class PacketReader implements Runnable {
   /**
    * Table that codesOf hands out for decoding the progress labels; cinitclone fills it and clears
    * sets it to null.
    */
   private static short[] codes;
   private SocketSession owner;

   static {
      Static.regClass(32);
      cinitclone();
   }

   PacketReader(SocketSession owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         // One frame per pass; any exception, including end of stream, leaves the loop for the
         // catch block.
         while(MathUtil.isActive(getOwner(this))) {
            byte raw = ObfuscatedHelpers.readByte(GameUtil.getInput(getOwner(this)));
            byte first = raw;
            if(isStopped(getOwner(this))) {
               first = cipherByteGuarded(getOwner(this), raw);
            }

            byte type;
            int length;
            // A first byte of -32 brings a separate type byte and a four-byte length; in both
            // other branches the first byte is itself the type.
            if(first == -32) {
               // extended header: type byte followed by a four-byte length
               byte rawType = ObfuscatedHelpers.readByte(GameUtil.getInput(getOwner(this)));
               type = rawType;
               if(isStopped(getOwner(this))) {
                  type = cipherByteGuarded(getOwner(this), rawType);
               }
               // Java evaluates operands left to right, so the four bytes are taken in stream
               // order as big-endian: 0x00,0x00,0x01,0x00 gives 256.
               length = (readLengthByte() & 255) << 24 | (readLengthByte() & 255) << 16 | (readLengthByte() & 255) << 8 | readLengthByte() & 255;
            } else if(isStopped(getOwner(this))) {
               byte high = ObfuscatedHelpers.readByte(GameUtil.getInput(getOwner(this)));
               byte low = ObfuscatedHelpers.readByte(GameUtil.getInput(getOwner(this)));
               // Both length bytes are read before either is deciphered, high first, then
               // combined: 0x01,0x02 gives 258.
               length = (cipherByteGuarded(getOwner(this), high) & 255) << 8 | cipherByteGuarded(getOwner(this), low) & 255;
               type = first;
            } else {
               length = Lists.readUnsigned(GameUtil.getInput(getOwner(this)));
               type = first;
            }

            // A four-byte length with its top bit set is negative here, so the allocation throws
            // and the catch block handles it.
            byte[] payload = new byte[length];
            int lastRead = 0;

            int offset;
            // Ends when the buffer is full or a read returns -1; a read of 0 simply loops again.
            for(offset = 0; lastRead != -1 && offset < payload.length; ) {
               int count = MathUtil.readBytes(GameUtil.getInput(getOwner(this)), payload, offset, payload.length - offset);
               lastRead = count;
               if(count > 0) {
                  offset += lastRead;
                  SocketSession target = getOwner(this);
                  // offset equals lastRead only after the first successful read of a payload, so
                  // the extra 5 is added once per frame on top of the chunk size.
                  target.retryCount = Lists.getOffset(target) + lastRead + (offset == lastRead ? 5 : 0);
                  // build the received-size text shown while loading
                  int total = Lists.getOffset(getOwner(this)) + GuardedAccessors.getLength(getOwner(this));
                  SocketSession session = getOwner(this);
                  // Whole kilobytes come first, then the decoded text, then a tenths digit: total
                  // 2560 gives 2, and 2560 % 1024 = 512, 512 / 102 = 5.
                  StringBuffer progress = new StringBuffer(GuardedAccessors.formatSize(total / 1024));
                  short[] codeTable = codesOf();
                  int tagKey = toIntGuarded(GameData.getTagCode());
                  StringBuffer withFraction = GameUtil.appendProgress(GameData.append(progress, decodeTextGuarded(codeTable, 0xdcbb ^ toIntGuarded(Lists.getCodeKey()), 0x1abe5e ^ toIntGuarded(StringDecoder.getSeedKey()), 0x1aaab1 ^ tagKey)), total % 1024 / 102);
                  short[] suffixCodes = codesOf();
                  int suffixKey = toIntGuarded(GameData.getTagCode2());
                  session.identifier = GameData.toText(GameData.append(withFraction, decodeTextAlt(suffixCodes, 0x1aba86 ^ toIntGuarded(ObfuscatedHelpers.getTagA()), 0x1ab33e ^ toIntGuarded(StringDecoder.getTagB()), 0x1acdb9 ^ suffixKey)));
               }
            }

            // A -1 before the buffer fills means a truncated frame; the EOFException sends it to
            // the cleanup in the catch block.
            if(offset < payload.length) {
               throw new java.io.EOFException();
            }

            if(isStopped(getOwner(this))) {
               // Deciphering waits until the whole payload is in, then works through the bytes one
               // by one in order.
               for(int index = 0; index < payload.length; ++index) {
                  payload[index] = cipherByteGuarded(getOwner(this), payload[index]);
               }
            }

            getOwner(this).lastActivity = GameUtil.now();
            PacketStream packet = new PacketStream(type, payload);
            // Type -27 is consumed here and never reaches the pending queue.
            if(StringDecoder.getType(packet) == -27) {
               readPayloadGuarded(this, packet);
            } else {
               GameData.enqueue(GameUtil.getPending(getOwner(this)), packet);
            }
         }

      } catch (Exception e) {
         // Cleanup runs only while the session still counts as active: the output is closed first,
         // then the pending queue is handled.
         if(MathUtil.isActive(getOwner(this))) {
            if(StringDecoder.getOutput(getOwner(this)) != null) {
               GameData.closeOutput(getOwner(this));
            }

            if(GameUtil.getPending(getOwner(this)) != null) {
               // More than 500 ms since the session's start time schedules a later close of the
               // queue; a younger session has it flushed instead.
               if(GameUtil.now() - getStartTimeGuarded(getOwner(this)) > 500L) {
                  ObfuscatedHelpers.closeLater(GameUtil.getPending(getOwner(this)));
               } else {
                  MathUtil.flush(GameUtil.getPending(getOwner(this)));
               }
            }
         }

      }
   }

   // one byte of the four-byte length, deciphered only while the cipher runs, as the type byte is
   private byte readLengthByte() {
      byte raw = ObfuscatedHelpers.readByte(GameUtil.getInput(getOwner(this)));
      return isStopped(getOwner(this)) ? cipherByteGuarded(getOwner(this), raw) : raw;
   }

   private void readPayload(PacketStream packet) {
      // The size is a signed byte, so only 0 to 127 yields an array; a larger value is negative
      // and the allocation throws.
      byte size = ObfuscatedHelpers.readByte(StringDecoder.input(packet));
      getOwner(this).buffer = new byte[size];

      int index;
      for(index = 0; index < size; ++index) {
         MathUtil.getBuffer(getOwner(this))[index] = ObfuscatedHelpers.readByte(StringDecoder.input(packet));
      }

      // chain each byte with the one before it
      for(index = 0; index < MathUtil.getBuffer(getOwner(this)).length - 1; ++index) {
         // Runs left to right, so each byte becomes the XOR of every byte up to it: 1,2,4 becomes
         // 1,3,7.
         MathUtil.getBuffer(getOwner(this))[index + 1] = (byte)(MathUtil.getBuffer(getOwner(this))[index] ^ MathUtil.getBuffer(getOwner(this))[index + 1]);
      }

      // Set only once the buffer is complete, so the next frame read in run() takes the
      // deciphering branches.
      applyStop(getOwner(this), true);
   }

   /**
    * Returns false without consulting the session when Crypto.guard() is positive.
    */
   public static boolean isStopped(Object session) {
      boolean result = false;
      if(Crypto.guard() <= 0) {
         result = SocketSession.isStopRequested((SocketSession)session);
      }

      return result;
   }

   public static String decodeTextGuarded(Object encoded, int offset, int length, int key) {
      String result = null;
      if(GameData.probe() < 0) {
         result = GameUtil.decodeText((short[])encoded, offset, length, key);
      }

      return result;
   }

   public static void readPayloadGuarded(Object reader, Object packet) {
      if(GameData.probe() <= 0) {
         ((PacketReader)reader).readPayload((PacketStream)packet);
      }

   }

   public static void applyStop(Object session, boolean value) {
      if(ObfuscatedHelpers.checkGate() <= 0) {
         SocketSession.setStopRequested((SocketSession)session, value);
      }

   }

   public static int toIntGuarded(Object value) {
      int result = 0;
      if(GameUtil.guardOk() > 0) {
         result = ObfuscatedHelpers.toInt(value);
      }

      return result;
   }

   public static long getStartTimeGuarded(Object session) {
      long result = 0L;
      if(MathUtil.checkPositive() >= 0) {
         result = SocketSession.getStartTime((SocketSession)session);
      }

      return result;
   }

   public static String decodeTextAlt(Object encoded, int offset, int length, int key) {
      String result = null;
      if(GuardedAccessors.verify() >= 0) {
         result = GameData.decodeShortString((short[])encoded, offset, length, key);
      }

      return result;
   }

   /**
    * Returns 0 in place of the deciphered byte when Crypto.guard() is positive.
    */
   public static byte cipherByteGuarded(Object session, byte value) {
      byte result = 0;
      if(Crypto.guard() <= 0) {
         result = SocketSession.cipherByteFor((SocketSession)session, value);
      }

      return result;
   }

   /**
    * Null when MathUtil.checkPositive() is negative; every owner access in run() goes through
    * here.
    */
   public static SocketSession getOwner(Object reader) {
      SocketSession result = null;
      if(MathUtil.checkPositive() >= 0) {
         result = ((PacketReader)reader).owner;
      }

      return result;
   }

   public static short[] codesOf() {
      short[] result = null;
      if(GameUtil.guardOk() > 0) {
         result = codes;
      }

      return result;
   }

   /**
    * After this, codesOf returns null.
    */
   public static void clears() {
      codes = null;
   }

   public static void cinitclone() {
      codes = new short[]{(short)1149, (short)1176, (short)1201};
   }
}
