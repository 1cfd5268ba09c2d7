/*
 * Wraps a one-byte code around either a write stream or a read stream over a byte array. The
 * code-only constructor builds just the output side and the code-plus-bytes constructor builds
 * just the input side, so the other side's fields stay null. The streams are reached through
 * static accessors that hand back the field only while an outside counter or flag meets a
 * condition, and return null otherwise. close shuts whichever side those accessors return.
 */
package game6;

import game.main6.StringTable;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {
   public byte code;
   private ByteArrayOutputStream outBytes = null;
   private DataOutputStream out = null;
   private ByteArrayInputStream inBytes = null;
   private DataInputStream in = null;

   public PacketBuffer() {
   }

   public PacketBuffer(byte code) {
      this.code = (byte)code;
      this.outBytes = new ByteArrayOutputStream();
      // outBytes is assigned on the previous line because outBytesOf reads that field, so swapping
      // the two lines would wrap a null stream.
      this.out = new DataOutputStream(outBytesOf(this));
   }

   /**
    * The given bytes become the readable content, and the output-side fields stay null.
    */
   public PacketBuffer(byte code, byte[] bytes) {
      this.code = (byte)code;
      this.inBytes = new ByteArrayInputStream(bytes);
      this.in = new DataInputStream(inBytesOf(this));
   }

   /**
    * Returns the input stream only while Controls.getFlag() is negative, and null otherwise; the
    * other accessors use the same gating with their own counters.
    */
   public static DataInputStream inOf(Object obj) {
      return Controls.getFlag() < 0 ? ((PacketBuffer)obj).in : null;
   }

   public static ByteArrayInputStream inBytesOf(Object obj) {
      return StringTable2.getCount() >= 0 ? ((PacketBuffer)obj).inBytes : null;
   }

   public static ByteArrayOutputStream outBytesOf(Object obj) {
      return StringTable2.getCount() > 0 ? ((PacketBuffer)obj).outBytes : null;
   }

   public static DataOutputStream outOf(Object obj) {
      return StringTable2.getCount() > 0 ? ((PacketBuffer)obj).out : null;
   }

   /**
    * Gives the bytes written so far through the output side, taken from the stream that outBytesOf
    * returns.
    */
   public final byte[] toByteArray() {
      return StringTable2.toByteArray(outBytesOf(this));
   }

   public final DataInputStream getInput() {
      return inOf(this);
   }

   public final DataOutputStream getOutput() {
      return outOf(this);
   }

   /**
    * Each side is checked through its accessor, so a side with no stream is skipped, and any
    * IOException is swallowed so close never throws it.
    */
   public final void close() {
      try {
         if (inOf(this) != null) {
            StringTable.closeInput(inOf(this));
         }

         if (outOf(this) != null) {
            ValueLookup.closeOutput(outOf(this));
         }
      } catch (IOException e) {
      }
   }

   static {
      Static.regClass(108);
      {
         cinitclone();
      }
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
