/*
 * Wraps an in-memory byte buffer as either a DataInputStream for reading or a DataOutputStream for
 * writing, with a byte tag in type. The two-argument constructor builds the reading side over the
 * given array, and the one-argument constructor builds the writing side over a growable buffer.
 * Callers read or write through the exposed stream, take the written bytes with getBytes, and then
 * call close. Fields are read through static accessors, each of which returns its field only while
 * an external gate code passes.
 */
package game4;

import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteStream {
   /**
    * Only the writing constructor fills outBuffer and outStream, and only the reading constructor
    * fills inBuffer and inStream, so one pair always stays null.
    */
   private ByteArrayOutputStream outBuffer = null;
   private DataOutputStream outStream = null;
   private ByteArrayInputStream inBuffer = null;
   private DataInputStream inStream = null;
   public byte type;

   static {
      Static.regClass(108);
      cinitclone();
   }

   public ByteStream(byte type, byte[] buf) {
      this.type = type;
      inBuffer = new ByteArrayInputStream(buf);
      inStream = new DataInputStream(inBufferOf(this));
   }

   public ByteStream(byte type) {
      this.type = type;
      outBuffer = new ByteArrayOutputStream();
      outStream = new DataOutputStream(outBufferOf(this));
   }

   /**
    * Returns the bytes written so far; it depends on the writing constructor, because a reading
    * instance has no output buffer.
    */
   public byte[] getBytes() { return ValueAccessors.toByteArray(outBufferOf(this)); }
   public DataInputStream getInStream() { return inStreamOf(this); }
   public DataOutputStream getOutStream() { return outStreamOf(this); }

   /**
    * Closes whichever stream this instance holds, and swallows any IOException from closing.
    */
   public void close() {
      try {
         if (inStreamOf(this) != null)
            StringTable.closeData(inStreamOf(this));
         if (outStreamOf(this) != null)
            GameState.closeOutput(outStreamOf(this));
      } catch (IOException ignored) {
      }

   }

   /**
    * Returns inStream only while GameStringsKt.stringCode() is below zero, and null otherwise; the
    * other accessors follow the same gated pattern with their own codes.
    */
   public static DataInputStream inStreamOf(Object obj) { return GameStringsKt.stringCode() < 0 ? ((ByteStream)obj).inStream : null; }
   public static ByteArrayInputStream inBufferOf(Object obj) { return ValueAccessors.valueCode() >= 0 ? ((ByteStream)obj).inBuffer : null; }
   public static ByteArrayOutputStream outBufferOf(Object obj) { return ValueAccessors.valueCode() > 0 ? ((ByteStream)obj).outBuffer : null; }
   public static DataOutputStream outStreamOf(Object obj) { return ValueAccessors.valueCode() > 0 ? ((ByteStream)obj).outStream : null; }
   public static void clears() {}
   public static void cinitclone() {}
   public ByteStream() {}
}
