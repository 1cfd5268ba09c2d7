/*
 * Wraps a one-byte kind with either an in-memory write stream or a read stream over given bytes,
 * depending on which constructor built it. Writers fill getOutput() and take the finished bytes
 * with toBytes(), readers pull fields from getInput(), and closeStreams() closes whichever stream
 * exists.
 */
package app.ui;

import game.main.StringTable;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {

   /**
    * Set by both data-carrying constructors and left 0 by the no-argument one.
    */
   public byte kind;
   private ByteArrayOutputStream writeBuffer = null;
   private DataOutputStream output = null;
   private ByteArrayInputStream inBuffer = null;
   private DataInputStream input = null;

   static {
      Static.regClass(108);
      cinitclone();
   }

   public static void cinitclone() {}

   public Packet() {}

   /**
    * In write mode the data stream sits on the byte buffer, so everything written through
    * getOutput() ends up in toBytes(); the input fields stay null.
    */
   public Packet(byte kind) {
      this.kind = (byte)kind;
      this.writeBuffer = new ByteArrayOutputStream();
      this.output = new DataOutputStream(writeBufferOf(this));
   }

   /**
    * In read mode reads start at the first byte of the given array; writeBuffer and output stay
    * null.
    */
   public Packet(byte kind, byte[] data) {
      this.kind = (byte)kind;
      this.inBuffer = new ByteArrayInputStream(data);
      this.input = new DataInputStream(inBufferOf(this));
   }
   /**
    * Each accessor returns its field only while its external check passes and null otherwise, so
    * callers must handle null.
    */
   public static DataInputStream inputOf(Object packet) { return StringTable2.state() < 0?((Packet)packet).input:null; }
   public static ByteArrayInputStream inBufferOf(Object packet) { return Flags.level() >= 0?((Packet)packet).inBuffer:null; }
   public static ByteArrayOutputStream writeBufferOf(Object packet) { return Flags.level() > 0?((Packet)packet).writeBuffer:null; }
   public static DataOutputStream outputOf(Object packet) { return Flags.level() > 0?((Packet)packet).output:null; }

   public final byte[] toBytes() {
      return Flags.toByteArray(writeBufferOf(this));
   }

   public final DataInputStream getInput() {
      return inputOf(this);
   }

   public final DataOutputStream getOutput() {
      return outputOf(this);
   }

   /**
    * Both streams are checked because a packet built by either constructor holds only one of them;
    * an IOException is dropped, so closing never throws.
    */
   public final void closeStreams() {
      try {
         if(inputOf(this) != null) {
            StringTable.closeInput(inputOf(this));
         }

         if(outputOf(this) != null) {
            Lookups.closeOutput(outputOf(this));
         }
      } catch (IOException e) {
         ;
      }

   }

   public static void clears() {}
}
