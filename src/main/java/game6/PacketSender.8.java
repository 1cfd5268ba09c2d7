/*
 * Each public method sends one packet on the channel returned by getChannel(this). It builds a
 * PacketBuffer tagged with a fixed byte, optionally writes arguments into the buffer that
 * StringTable.getBuffer returns, and passes it to MainAccess.send. Every method follows the same
 * try/catch/finally shape. Any exception is passed to ValueLookup.reportError and goes no further.
 * The buffer is handed to StringTable2.recycle on every path. Payload writes happen in call order,
 * so their sequence defines the packet layout.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class PacketSender {

    public final void sendDefault() {
      PacketBuffer buf = null;
      try {
         buf = new PacketBuffer((byte)56);
         // No payload is written, so the packet holds only its tag byte.
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         // The exception is swallowed after reporting, so callers get no signal that the send
         // failed.
         ValueLookup.reportError(e);
      } finally {
         // If the constructor throws, buf is still null when this line runs.
         StringTable2.recycle(buf);
      }
   }

    public final void sendWithCode(int code) {
      PacketBuffer buf = null;

      try {
         buf = new PacketBuffer((byte)40);
         // The code goes through MainAccess.writeCode, while sendWithCodeAndCount writes its code
         // with Controls.writeInt.
         MainAccess.writeCode(StringTable.getBuffer(buf), code);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }
   }

    public final void sendWithCodeAndCount(int code, int count) {
      PacketBuffer buf = null;

      try {
         buf = new PacketBuffer((byte)14);
         Controls.writeInt(StringTable.getBuffer(buf), code);
         // The count field is optional: with count 0 or 1 the packet carries only the code, and
         // with count 3 it carries the code followed by 3 written through writeCount.
         if(count > 1) {
            MainAccess.writeCount(StringTable.getBuffer(buf), count);
         }

         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }
   }

    public final void sendNamed(String name) {
      PacketBuffer buf = null;

      try {
         buf = new PacketBuffer((byte)23);
         Strings.writeString(StringTable.getBuffer(buf), name);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }
   }

    public final void resetDefault() {
      PacketBuffer buf = null;
      try {
         buf = new PacketBuffer((byte)57);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }
   }

    public final void resetWithCode(int code) {
      PacketBuffer buf = null;
      try {
         // This buffer comes from obtainBuffer rather than the constructor, yet it is recycled in
         // finally exactly like the constructed ones.
         buf = obtainBuffer((byte)-103);
         Controls.writeInt(StringTable.getBuffer(buf), code);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }
   }

    public final void resetWithCodeAndCount(int code, int count) {
      PacketBuffer buf = null;
      try {
         buf = new PacketBuffer((byte)12);
         Controls.writeInt(StringTable.getBuffer(buf), code);
         // Unlike sendWithCodeAndCount, the count here is always written, even when it is 0 or 1,
         // and it uses the same int writer as the code.
         Controls.writeInt(StringTable.getBuffer(buf), count);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }
   }

    public final void resetNamed(String name) {
      PacketBuffer buf = null;

      try {
          buf = new PacketBuffer((byte)24);
         Strings.writeString(StringTable.getBuffer(buf), name);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }
   }

   public final void closeDefault() {
      PacketBuffer buf = null;

      try {
         buf = new PacketBuffer((byte)46);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }

   }

    public final void closeWithCode(int code) {
      PacketBuffer buf = null;
      try {
         buf = obtainBuffer((byte)-105);
         // The single argument is written with MainAccess.writeCount, the writer
         // sendWithCodeAndCount uses for its count, not the one used for codes.
         MainAccess.writeCount(StringTable.getBuffer(buf), code);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }
   }

    public final void closeWithCodeAndCount(int code, int count) {
      PacketBuffer buf = null;
      try {
         buf = new PacketBuffer((byte)47);
         Controls.writeInt(StringTable.getBuffer(buf), code);
         Controls.writeInt(StringTable.getBuffer(buf), count);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }

   }

    public final void closeNamed(String name) {
      PacketBuffer buf = null;

      try {
         buf = new PacketBuffer((byte)93);
         Strings.writeString(StringTable.getBuffer(buf), name);
         // After the name, a constant int 0 is always appended, so this packet is longer than
         // those of sendNamed and resetNamed, which carry only the string.
         Controls.writeInt(StringTable.getBuffer(buf), 0);
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }
   }

    public final void dispose() {
      PacketBuffer buf = null;

      try {
         buf = new PacketBuffer((byte)-9);
         // As in sendDefault and closeDefault, only the tag byte is sent; the distinct tag byte is
         // what sets this packet apart.
         MainAccess.send(getChannel(this), buf);
      } catch (Exception e) {
         ValueLookup.reportError(e);
      } finally {
         StringTable2.recycle(buf);
      }

   }
}
