/*
 * Builds outgoing packets and hands them to the session. Each method opens a PacketBuffer with a
 * one-byte code, writes its fields in a fixed order through the stream from StringTable.getStream,
 * and passes the buffer to MainAccess.send with the session from getSession. Most failures are
 * logged through ValueLookup.logError rather than thrown, and StringTable2.close runs in a finally
 * block on the buffer, which is still null if creating it failed. sendPosition alone keeps state:
 * it skips sending when its arguments match counterOf and lengthOf, and stores the last values it
 * sent in counter and length.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

import java.io.DataOutputStream;
import java.io.IOException;

// This file holds one part of the PacketSender class: the overloads that build packets and
// send them, and the fields they update. These members are declared in other parts and are
// used here:
//   newBuffer(byte code)
//   openBuffer(byte code)
//   getSession(PacketSender sender)
//   unmask(int value)
//   shortTable()
//   mixKey(short[] table, int a, int b, int c)
//   counterOf(Object o)
//   lengthOf(Object o)
public final class PacketSender {

    private static PacketSender instance;

    /**
     * Last counter that sendPosition sent without the send throwing; it is set together with
     * length.
     */
    private int counter;

    /**
     * Length paired with counter and updated by the same successful sendPosition call.
     */
    private int length;

    /**
     * Field order is two bytes, a boolean, two shorts, two booleans, the key text, a zero byte, a
     * zero short, the version byte, a short, then the label. Only IOException is caught here, so a
     * runtime exception from a write escapes to the caller, though the finally block still closes
     * the buffer.
     */
    public final void sendFullState() {
        PacketBuffer buf = null;
        try {
            buf = newBuffer((byte)  -125);
            Controls.writeByte(StringTable.getStream(buf), MainAccess.valueA());
            Controls.writeByte(StringTable.getStream(buf), MainAccess.valueB());
            ValueLookup.writeBoolean(StringTable.getStream(buf), Controls.flagState());
            MainAccess.writeShort(StringTable.getStream(buf), MainAccess.valueC());
            MainAccess.writeShort(StringTable.getStream(buf), MainAccess.valueD());
            ValueLookup.writeBoolean(StringTable.getStream(buf), MainAccess.flagA());
            ValueLookup.writeBoolean(StringTable.getStream(buf), StringTable.flag());

            // The key text is rebuilt from the table and three masked values.
            DataOutputStream stream = StringTable.getStream(buf);
            short[] t0 = shortTable();
            // Each of the three values goes through unmask and is then XORed with its own
            // constant; they reach mixKey in the order k1, k2, k0, not the order they are computed
            // in.
            int k0 = unmask(StringTable.seedA()) ^ 0x1abb2b;
            int k1 = unmask(Controls.keyA()) ^ 0x1ac563;
            int k2 = unmask(ValueLookup.keyB()) ^ 0x1ac9f5;
            Strings.writeString(stream,
                    StringTable.toText(mixKey(t0, k1, k2, k0)));

            // These two fields are constants, so every packet of this type carries a zero byte and
            // a zero short at this point whatever the state.
            Controls.writeByte(StringTable.getStream(buf), 0);
            MainAccess.writeShort(StringTable.getStream(buf), 0);
            Controls.writeByte(StringTable.getStream(buf), Strings.versionCode());
            MainAccess.writeShort(StringTable.getStream(buf), MainAccess.valueE());

            Strings.writeString(StringTable.getStream(buf),
                    StringTable.label());
            // The buffer is closed after the send and also when a write or the send throws.
            MainAccess.send(getSession(this), buf);

        } catch (IOException e) {
            ValueLookup.logError(e);
        } finally {
            StringTable2.close(buf);
        }
    }

    public final void sendMode(int code) {
         PacketBuffer buf = null;

        try {
            buf = new PacketBuffer((byte)  15);

            Controls.writeByte(StringTable.getStream(buf), code);
            MainAccess.send(getSession(this), buf);

        } catch (Exception e) {
            ValueLookup.logError(e);
        } finally {

            StringTable2.close(buf);
        }

    }

    /**
     * No packet is built when both arguments equal what counterOf and lengthOf report; the early
     * return still runs the finally block on a null buffer. For example, with counterOf giving 10
     * and lengthOf giving 4, a call with (10, 4) returns at once, while (10, 5) sends two ints.
     */
    public final void sendPosition(int counter, int length) {
        PacketBuffer buf = null;
        try {
            if (counter - counterOf(this) == 0 && length - lengthOf(this) == 0) {
                return;
            }
            buf = new PacketBuffer((byte) 1);
            MainAccess.writeInt(StringTable.getStream(buf), counter);
            MainAccess.writeInt(StringTable.getStream(buf), length);
            // The fields are set only after the send, so if the send throws, the same position
            // is sent again on the next call.
            MainAccess.send(getSession(this), buf);
            this.counter = counter;
            this.length = length;
        } catch (Exception e) {
            ValueLookup.logError(e);
        } finally {
            StringTable2.close(buf);
        }
    }

    public final void sendRegion2(int tileX, int tileY, int size) {
         PacketBuffer b = null;

        try {
            b = new PacketBuffer((byte)  13);

            Controls.writeByte(StringTable.getStream(b), tileX);
            Controls.writeByte(StringTable.getStream(b), tileY);

            // The size field is optional: size 1 or less gives a packet of just the two tile
            // bytes, while size 3 adds an int after them.
            if (size > 1) {
                MainAccess.writeInt(StringTable.getStream(b), size);
            }
            MainAccess.send(getSession(this), b);
        } catch (Exception e) {
            ValueLookup.logError(e);
        } finally {

            StringTable2.close(b);
        }

    }

    public final void sendItems(Post item, Post[] items) {

        PacketBuffer b = null;

        try {
            int i = 0;

            b = new PacketBuffer((byte) 111);

            Controls.writeByte(StringTable.getStream(b), MainAccess.itemId(item));


            // Only the first 24 slots are read. An array shorter than 24 throws inside the try, so
            // the error is logged and no packet is sent.
            for (i = 0; i < 24; i++) {
                    if (items[i] != null) {
                            // An entry whose normalized code is 455, 456 or 457 adds one id byte
                            // after the leading item byte; null slots and any other code add
                            // nothing. For example, codes 455, 999 and 457 give three id bytes in
                            // total, the first being the item's.
                            if (ValueLookup.normalizeCode(PostAccess.getCode(items[i])) == 455
                                    || ValueLookup.normalizeCode(PostAccess.getCode(items[i])) == 456) {
                                Controls.writeByte(StringTable.getStream(b), MainAccess.itemId(items[i]));
                            } else if (ValueLookup.normalizeCode(PostAccess.getCode(items[i])) == 457) {
                                Controls.writeByte(StringTable.getStream(b), MainAccess.itemId(items[i]));
                            }
                    }

            }

            MainAccess.send(getSession(this), b);
        } catch (Exception e) {
            ValueLookup.logError(e);
        } finally {

            StringTable2.close(b);
        }
    }

    public final void sendItemsFlagged(Post item, Post[] items, boolean flagged) {
         PacketBuffer b = null;

        try {
            b = new PacketBuffer((byte) 21);

            // Field order is the boolean, then the item's id, then one byte per non-null entry; a
            // null items array throws at items.length and is logged.
            ValueLookup.writeBoolean(StringTable.getStream(b), flagged);

            Controls.writeByte(StringTable.getStream(b), MainAccess.itemId(item));

             int i = 0;

             // Unlike the 24-slot loop in sendItems, this walks the whole array and writes every
             // non-null entry; the leading boolean carries the flagged argument.
             for (i = 0; i < items.length; i++) {
                 if (items[i] != null) {
                     Controls.writeByte(StringTable.getStream(b), MainAccess.itemId(items[i]));
                 }
            }

            MainAccess.send(getSession(this), b);
        } catch (Exception e) {
            ValueLookup.logError(e);
        } finally {

            StringTable2.close(b);
        }
    }

    public final void sendMessage(String message) {
         // The buffer is created before the try, so a failure in its constructor escapes uncaught
         // and the finally block is never reached.
         PacketBuffer b = new PacketBuffer((byte)  -28);

        try {
            // A fixed byte of -126 comes before the message text.
            Controls.writeByte(StringTable.getStream(b), -126);
            Strings.writeString(StringTable.getStream(b), message);
            // The send is inside the try, so a failed write sends nothing; the buffer is closed
            // either way.
            MainAccess.send(getSession(this), b);
        } catch (Exception e) {
            ValueLookup.logError(e);
        } finally {
            StringTable2.close(b);
        }
    }

    public final void sendNamedValue(String name, int value) {
         PacketBuffer buf = null;
        try {
            // This method and sendPair get their buffer from openBuffer rather than the
            // constructor; the value goes out as a single byte after the name.
            buf = openBuffer((byte)  -94);

            Strings.writeString(StringTable.getStream(buf), name);
            Controls.writeByte(StringTable.getStream(buf), value);
            MainAccess.send(getSession(this), buf);

        } catch (Exception e) {
            ValueLookup.logError(e);

        } finally {

            StringTable2.close(buf);
        }


    }

    public final void sendPair(String first, String second) {
         PacketBuffer buf = null;

        try {
            buf = openBuffer((byte)  -99);

            // The two strings are written in argument order, so swapping the arguments swaps their
            // places in the packet.
            Strings.writeString(StringTable.getStream(buf), first);
            Strings.writeString(StringTable.getStream(buf), second);
            MainAccess.send(getSession(this), buf);

        } catch (Exception e) {
            ValueLookup.logError(e);
        } finally {

            StringTable2.close(buf);
        }
    }

    public final void sendStrings(String first, String second, String third) {
        PacketBuffer b = null;
        try {
            b = new PacketBuffer((byte)  118);

            // The three strings are written in argument order, and an exception from any of them
            // or from the send is logged, not rethrown.
            Strings.writeString(StringTable.getStream(b), first);
            Strings.writeString(StringTable.getStream(b), second);
            Strings.writeString(StringTable.getStream(b), third);
            MainAccess.send(getSession(this), b);
        } catch (Exception e) {
            ValueLookup.logError(e);
        } finally {
            StringTable2.close(b);
        }
    }
}
