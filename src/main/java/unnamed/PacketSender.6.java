/*
 * Queues outgoing packets on the session returned by getSession(this). Each public method creates
 * a PacketStream for a fixed byte code, writes its int or string arguments in parameter order into
 * the buffer from StringDecoder.getBuffer, and then adds the packet through Lists.add. Depending
 * on the method, the packet comes from the PacketStream constructor, from openPacket or from
 * openPacketAlt. Every method has the same shape: an Exception is logged with GameData.logError
 * and not rethrown, MathUtil.release runs on the packet in a finally block, and any throwable
 * escaping that is passed to sneakyThrow and rethrown.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

/**
 * Has no fields of its own, so the only state these methods touch is the session reached through
 * getSession(this) and whatever the helpers hold.
 */
public final class PacketSender {

   /**
    * Creates the packet with openPacket rather than the constructor, then writes value as the only
    * payload.
    */
   public final void attach(int value) {
      try {
         // current stays null until a packet exists, so if creating the packet throws, the finally
         // block passes null to release.
         PacketStream current = null;

         PacketStream packet;
         try {
            packet = openPacket((byte)-104);
            current = packet;
            Lists.writeInt(StringDecoder.getBuffer(packet), value);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            // Only Exception subclasses are logged and swallowed here. Errors skip this handler,
            // still run the finally block and reach the outer catch.
            GameData.logError(error);
         } finally {
            // Runs on both paths, including after the packet has already been added to the
            // session.
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         // Anything thrown while logging or releasing, and any throwable that is not an Exception,
         // is handed to sneakyThrow and rethrown from this method.
         throw sneakyThrow(thrown);
      }
   }

   public final void attach(int first, int second) {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            packet = openPacketAlt((byte)-85);
            current = packet;
            // first goes through a different writer than second, and the two writes fill the
            // buffer in call order, so swapping them changes the field layout.
            ObfuscatedHelpers.writeValue(StringDecoder.getBuffer(packet), first);
            current = packet;
            Lists.writeInt(StringDecoder.getBuffer(packet), second);
            current = packet;
            // Adding is the last step, so a failure in any earlier write leaves the session
            // without this packet.
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds the packet with the constructor, and the text becomes its whole payload.
    */
   public final void attach(String text) {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            packet = new PacketStream((byte)-20);
            current = packet;
            GameUtil.writeString(StringDecoder.getBuffer(packet), text);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Sends a packet with no payload: nothing is written between creating it and adding it to the
    * session.
    */
   public final void bind() {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            packet = new PacketStream((byte)-10);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void bind(int value) {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            packet = new PacketStream((byte)44);
            current = packet;
            // value is the only field, written with the same int writer the other single-int
            // methods use.
            Lists.writeInt(StringDecoder.getBuffer(packet), value);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void bind(int first, int second) {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            // Both ints use the same writer, first and then second, on a packet from
            // openPacketAlt.
            packet = openPacketAlt((byte)-104);
            current = packet;
            Lists.writeInt(StringDecoder.getBuffer(packet), first);
            current = packet;
            Lists.writeInt(StringDecoder.getBuffer(packet), second);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void bind(String text) {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            packet = new PacketStream((byte)-21);
            current = packet;
            // Same shape as attach(String), differing only in the byte code passed to the
            // constructor.
            GameUtil.writeString(StringDecoder.getBuffer(packet), text);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void register() {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            // Creates the packet with openPacketAlt and adds it with no payload written.
            packet = openPacketAlt((byte)-122);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void register(int value) {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            packet = new PacketStream((byte)99);
            current = packet;
            // Writes one int on a constructor-built packet, like bind(int), but with its own byte
            // code.
            Lists.writeInt(StringDecoder.getBuffer(packet), value);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void register(String text) {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            packet = new PacketStream((byte)-19);
            current = packet;
            // Another string-only packet from the constructor with its own byte code.
            GameUtil.writeString(StringDecoder.getBuffer(packet), text);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void enlist() {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            // Like register(), this sends an empty packet from openPacketAlt under a different
            // byte code.
            packet = openPacketAlt((byte)-121);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void enlist(int value) {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            packet = new PacketStream((byte)106);
            current = packet;
            // Writes a single int payload on a packet built with the constructor.
            Lists.writeInt(StringDecoder.getBuffer(packet), value);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void enlist(String text) {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            // Unlike the other string methods, which use the constructor, this one opens its
            // packet through openPacket before writing the text.
            packet = openPacket((byte)-65);
            current = packet;
            GameUtil.writeString(StringDecoder.getBuffer(packet), text);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void commit2() {
      try {
         PacketStream current = null;

         PacketStream packet;
         try {
            // Creates the packet with openPacketAlt and adds it with no payload. The same log,
            // release and rethrow handling as every other method applies here.
            packet = openPacketAlt((byte)-120);
            current = packet;
            Lists.add(getSession(this), packet);
         } catch (Exception error) {
            GameData.logError(error);
         } finally {
            MathUtil.release(current);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }
}
