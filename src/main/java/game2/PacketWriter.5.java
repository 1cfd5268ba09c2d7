/*
 * Builds and sends outgoing packets, one public method per packet type. Each method gets a buffer
 * tagged with a one-byte opcode and writes its fields in a fixed order through helper writers on
 * the buffer's DataOutputStream. It then hands the buffer to ConstantAccessor.send with
 * connectionOf(this), and releases it in a finally block. Caught exceptions go to
 * ErrorHandler.handle and are not rethrown. Only sendPosition keeps state between calls: it stores
 * the last coordinates it sent.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketWriter {
   private static PacketWriter instance;
   /**
    * Set to the x of the last position sendPosition sent; no other method shown writes it.
    */
   private int codeCount;
   /**
    * Set to the y of the last position sendPosition sent, alongside codeCount.
    */
   private int limit;

   /**
    * Sends a packet with opcode -125: two ints, a value, two bytes, two values, then the table
    * string, then a fixed tail. Only IOException is caught here, so any other exception reaches
    * the caller, though the finally block still releases the buffer.
    */
   public final void packet24() {
      PacketBuffer buffer = null;
      try {
         buffer = this.newPacket((byte)-125);
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), ConstantAccessor.codeOne());
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), ConstantAccessor.codeTwo());
         ErrorHandler.putValue(ResourceStrings.streamOf(buffer), StringHelper.codeSeven());
         ConstantAccessor.putByte(ResourceStrings.streamOf(buffer), ConstantAccessor.codeThree());
         ConstantAccessor.putByte(ResourceStrings.streamOf(buffer), ConstantAccessor.codeFour());
         ErrorHandler.putValue(ResourceStrings.streamOf(buffer), ConstantAccessor.codeFive());
         ErrorHandler.putValue(ResourceStrings.streamOf(buffer), ResourceStrings.flagCode());
         DataOutputStream out = ResourceStrings.streamOf(buffer);
         short[] table = PacketWriter.buildShortTable();
         // This key is decoded before the other two, so its decode call runs first.
         int thirdKey = this.decode(ResourceStrings.idCode());
         // the table is unscrambled with three keys before being written as a string
         Levels.writeString(
            out,
            ResourceStrings.encodeBlock(PacketWriter.scrambleShorts(table, 0x1ac563 ^ this.decode(StringHelper.seedCode()), 0x1ac9f5 ^ this.decode(ErrorHandler.nameCode()), 0x1abb2b ^ thirdKey))
         );
         // Tail fields: int 0, byte 0, the value from Levels.constantValue, the codeSix byte, and
         // the emptyCode string, in that order.
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), 0);
         ConstantAccessor.putByte(ResourceStrings.streamOf(buffer), 0);
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), Levels.constantValue());
         ConstantAccessor.putByte(ResourceStrings.streamOf(buffer), ConstantAccessor.codeSix());
         Levels.writeString(ResourceStrings.streamOf(buffer), ResourceStrings.emptyCode());
         ConstantAccessor.send(this.connectionOf(this), buffer);
      } catch (IOException e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }

   /**
    * Opcode 15 packet carrying one int.
    */
   public final void sendCode(int code) {
      PacketBuffer buffer = null;
      try {
         buffer = new PacketBuffer((byte)15);
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), code);
         ConstantAccessor.send(this.connectionOf(this), buffer);
      } catch (Exception e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }

   public final void sendPosition(int x, int y) {
      PacketBuffer buffer = null;
      try {
         // A packet goes out only when a coordinate differs. A repeat call with the same x and y
         // sends nothing and leaves buffer null when the finally block releases it.
         if (x - this.currentX(this) != 0 || y - this.currentY(this) != 0) {
            buffer = new PacketBuffer((byte)1);
            ConstantAccessor.putInt(ResourceStrings.streamOf(buffer), x);
            ConstantAccessor.putInt(ResourceStrings.streamOf(buffer), y);
            // The sent coordinates are kept in these fields only after the send, so if the send
            // throws, the same position is sent again on the next call.
            ConstantAccessor.send(this.connectionOf(this), buffer);
            this.codeCount = x;
            this.limit = y;
         }
      } catch (Exception e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }

   public final void sendSize(int width, int height, int extra) {
      PacketBuffer buffer = null;
      try {
         buffer = new PacketBuffer((byte)13);
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), width);
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), height);
         // The third int is written only when extra is above 1. For example, sendSize(800, 600, 1)
         // sends two ints and sendSize(800, 600, 3) sends three.
         if (extra > 1) {
            ConstantAccessor.putInt(ResourceStrings.streamOf(buffer), extra);
         }

         ConstantAccessor.send(this.connectionOf(this), buffer);
      } catch (Exception e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }

   public final void sendItems(ChatMessage item, ChatMessage[] items) {
      PacketBuffer buffer = null;
      try {
         buffer = new PacketBuffer((byte)111);
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), ConstantAccessor.itemId(item));

         // Exactly 24 slots are read whatever items.length is. A shorter array throws out of
         // bounds, the catch hands that to ErrorHandler, and nothing is sent.
         for (int i = 0; i < 24; i++) {
            // Only items whose kind is 455, 456 or 457 are written; nulls and other kinds are
            // skipped, so between 0 and 24 ids follow the first one.
            if (items[i] != null
               && (
                  ErrorHandler.kindOf(ConnectionFactory.idOf(items[i])) == 455
                     || ErrorHandler.kindOf(ConnectionFactory.idOf(items[i])) == 456
                     || ErrorHandler.kindOf(ConnectionFactory.idOf(items[i])) == 457
               )) {
               StringHelper.writeInt(ResourceStrings.streamOf(buffer), ConstantAccessor.itemId(items[i]));
            }
         }

         ConstantAccessor.send(this.connectionOf(this), buffer);
      } catch (Exception e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }

   public final void sendItemsFlagged(ChatMessage item, ChatMessage[] items, boolean flag) {
      PacketBuffer buffer = null;
      try {
         buffer = new PacketBuffer((byte)21);
         // The flag leads this packet, before the item id.
         ErrorHandler.putValue(ResourceStrings.streamOf(buffer), flag);
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), ConstantAccessor.itemId(item));

         // Unlike sendItems, this walks the whole array and writes every non-null item whatever
         // its kind.
         for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
               StringHelper.writeInt(ResourceStrings.streamOf(buffer), ConstantAccessor.itemId(items[i]));
            }
         }

         ConstantAccessor.send(this.connectionOf(this), buffer);
      } catch (Exception e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }

   public final void sendText(String text) {
      // The buffer is made before the try, so if the constructor throws, the exception reaches the
      // caller and neither the handler nor the release runs.
      PacketBuffer buffer = new PacketBuffer((byte)-28);

      try {
         // The fixed int -126 comes before the text on every call.
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), -126);
         Levels.writeString(ResourceStrings.streamOf(buffer), text);
         // Sending happens inside the try block, so no packet goes out if writing the text
         // throws.
         ConstantAccessor.send(this.connectionOf(this), buffer);
      } catch (Exception e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }

   public final void sendTextAndCode(String text, int code) {
      PacketBuffer buffer = null;
      try {
         // The buffer comes from newPacketOf rather than the constructor, as in sendTwoTexts.
         buffer = this.newPacketOf((byte)-94);
         Levels.writeString(ResourceStrings.streamOf(buffer), text);
         StringHelper.writeInt(ResourceStrings.streamOf(buffer), code);
         ConstantAccessor.send(this.connectionOf(this), buffer);
      } catch (Exception e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }

   public final void sendTwoTexts(String a, String b) {
      PacketBuffer buffer = null;
      try {
         buffer = this.newPacketOf((byte)-99);
         Levels.writeString(ResourceStrings.streamOf(buffer), a);
         Levels.writeString(ResourceStrings.streamOf(buffer), b);
         ConstantAccessor.send(this.connectionOf(this), buffer);
      } catch (Exception e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }

   public final void sendThreeTexts(String a, String b, String c) {
      PacketBuffer buffer = null;
      try {
         // The three strings are written in argument order, with nothing between them.
         buffer = new PacketBuffer((byte)118);
         Levels.writeString(ResourceStrings.streamOf(buffer), a);
         Levels.writeString(ResourceStrings.streamOf(buffer), b);
         Levels.writeString(ResourceStrings.streamOf(buffer), c);
         ConstantAccessor.send(this.connectionOf(this), buffer);
      } catch (Exception e) {
         ErrorHandler.handle(e);
      } finally {
         Platform.release(buffer);
      }
   }
}
