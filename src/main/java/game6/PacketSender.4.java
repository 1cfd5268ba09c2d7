/*
 * Builds outgoing packets and hands them off for sending: each public method creates a
 * PacketBuffer with its own byte argument, writes its values in a fixed order through the stream
 * from StringTable.streamOf, and passes the buffer with getOwner(this) to MainAccess.send.
 * Failures while writing or sending go to ValueLookup.handleError, and every method closes the
 * buffer in a finally block with StringTable2.closeQuietly, whether or not it was sent. Most
 * methods also wrap this in an outer catch of Throwable that passes anything else through rethrow.
 * Two methods first assemble a text from a loaded table and decoded keys.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketSender {
    private OutputSink factory = ConstantsHolder.createConnection();

    /**
     * Sends one string, made of the decoded prefix, a built text and the suffix, followed by the
     * code byte. The text is assembled outside the inner try, so a failure there never opens a
     * buffer and goes straight to the outer catch.
     */
    public final void sendPrefixedText(String prefixSource, String suffix, byte code) {
        try {
            StringBuffer stringBuffer = new StringBuffer(ConstantsHolder.decodeText(prefixSource));
            short[] table = loadTable();
            // keyA is decoded here, before keyB and keyD below, because Java evaluates this local
            // first and then the call arguments left to right.
            int key = decodeKey(ConstantsHolder.keyA());
            // The StringBuffer receives the decoded prefix, then buildText's result, then the
            // suffix, and finish yields the String that is written.
            String text = ValueLookup.finish(
                    ValueLookup.appendText(
                            ValueLookup.appendText(stringBuffer,
                                    buildText(
                                            table,
                                            0x1ac8ce ^ decodeKey(MainAccess.keyB()),
                                            0x1aa763 ^ decodeKey(Controls.keyD()),
                                            0x1abb91 ^ key)),
                            suffix));
            // Declared null before the try so the finally block can reach it even when the
            // constructor throws.
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = new PacketBuffer((byte) -21);
                Strings.writeString(StringTable.streamOf(packetBuffer), text);
                Controls.writeByte(StringTable.streamOf(packetBuffer), code);
                MainAccess.send(getOwner(this), packetBuffer);
            } catch (Exception e) {
                ValueLookup.handleError(e);
            } finally {
                StringTable2.closeQuietly(packetBuffer);
            }
        } catch (Throwable th) {
            // Anything that escapes the inner handling, such as an Error or a failure inside
            // handleError or closeQuietly, is passed to rethrow. Throwing its result tells the
            // compiler this path cannot fall through.
            throw rethrow(th);
        }
    }

    /**
     * Writes the three arguments, two copies of MainAccess.defaultText(), a wrapped built text and
     * ValueLookup.defaultByte(), in that order. Only IOException is handled and there is no outer
     * rethrow, so a runtime exception leaves the method once the buffer is closed.
     */
    public final void sendStringsWithDefaults(String first, String second, String third) {
        // Runs before the buffer is opened, so it takes effect even when opening the buffer fails.
        StringTable.beginSend(this);
        PacketBuffer packetBuffer = null;
        try {
            packetBuffer = openBuffer((byte) -127);
            Strings.writeString(StringTable.streamOf(packetBuffer), first);
            Strings.writeString(StringTable.streamOf(packetBuffer), second);
            Strings.writeString(StringTable.streamOf(packetBuffer), third);
            Strings.writeString(StringTable.streamOf(packetBuffer), MainAccess.defaultText());
            Strings.writeString(StringTable.streamOf(packetBuffer), MainAccess.defaultText());
            DataOutputStream stream = StringTable.streamOf(packetBuffer);
            short[] table = loadTable();
            int key = decodeKey(MainAccess.batchKey());
            // As in sendPrefixedText, the built text takes a loaded table and three decoded keys,
            // each XORed with a fixed constant. Here the result passes through wrapText before it
            // is written.
            Strings.writeString(
                    stream,
                    MainAccess.wrapText(
                            buildText(
                                    table,
                                    0x1ab622 ^ decodeKey(ValueLookup.keyE()),
                                    0x000dc5a ^ decodeKey(StringTable2.keyF()),
                                    0x1aaf42 ^ key)));
            Controls.writeByte(StringTable.streamOf(packetBuffer), ValueLookup.defaultByte());
            MainAccess.send(getOwner(this), packetBuffer);
        } catch (IOException e) {
            ValueLookup.handleError(e);
        } finally {
            // The buffer is closed after a send and also when an IOException is thrown.
            StringTable2.closeQuietly(packetBuffer);
        }
    }

    /**
     * Writes the seven strings in parameter order. An Error is not caught here and propagates
     * directly.
     */
    public final void sendStrings(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
        PacketBuffer packetBuffer = null;
        try {
            packetBuffer = new PacketBuffer((byte) 123);
            Strings.writeString(StringTable.streamOf(packetBuffer), first);
            Strings.writeString(StringTable.streamOf(packetBuffer), second);
            Strings.writeString(StringTable.streamOf(packetBuffer), third);
            Strings.writeString(StringTable.streamOf(packetBuffer), fourth);
            Strings.writeString(StringTable.streamOf(packetBuffer), fifth);
            Strings.writeString(StringTable.streamOf(packetBuffer), sixth);
            Strings.writeString(StringTable.streamOf(packetBuffer), seventh);
            MainAccess.send(getOwner(this), packetBuffer);
        } catch (Exception e) {
            ValueLookup.handleError(e);
        } finally {
            // Same rule as above: the buffer is closed also when writing or sending throws.
            StringTable2.closeQuietly(packetBuffer);
        }
    }

    /**
     * Writes the name, then data.length as an int, then the bytes, so the byte count comes before
     * the data. An empty array gives length 0 with no bytes after it. With a null array, reaching
     * data.length throws a NullPointerException after the buffer is opened, which goes to
     * handleError.
     */
    public final void sendData(String name, byte[] data, byte code) {
        try {
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = openBufferAlt((byte) -67);
                Strings.writeString(StringTable.streamOf(packetBuffer), name);
                MainAccess.writeInt(StringTable.streamOf(packetBuffer), data.length);
                StringTable.writeBytes(StringTable.streamOf(packetBuffer), data);
                Controls.writeByte(StringTable.streamOf(packetBuffer), code);
                MainAccess.send(getOwner(this), packetBuffer);
            } catch (Exception e) {
                ValueLookup.handleError(e);
            } finally {
                StringTable2.closeQuietly(packetBuffer);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void sendShort(short value) {
        try {
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = new PacketBuffer((byte) 34);
                MainAccess.writeShort(StringTable.streamOf(packetBuffer), value);
                MainAccess.send(getOwner(this), packetBuffer);
            } catch (Exception e) {
                ValueLookup.handleError(e);
            } finally {
                StringTable2.closeQuietly(packetBuffer);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Uses the same buffer byte, 92, as sendShortTextAndByte. The two differ only in the trailing
     * code byte that the other method appends.
     */
    public final void sendShortAndText(short value, String text) {
        try {
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = new PacketBuffer((byte) 92);
                MainAccess.writeShort(StringTable.streamOf(packetBuffer), value);
                Strings.writeString(StringTable.streamOf(packetBuffer), text);
                MainAccess.send(getOwner(this), packetBuffer);
            } catch (Exception e) {
                ValueLookup.handleError(e);
            } finally {
                StringTable2.closeQuietly(packetBuffer);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void sendShortTextAndByte(short value, String text, byte code) {
        try {
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = new PacketBuffer((byte) 92);
                MainAccess.writeShort(StringTable.streamOf(packetBuffer), value);
                Strings.writeString(StringTable.streamOf(packetBuffer), text);
                Controls.writeByte(StringTable.streamOf(packetBuffer), code);
                MainAccess.send(getOwner(this), packetBuffer);
            } catch (Exception e) {
                ValueLookup.handleError(e);
            } finally {
                StringTable2.closeQuietly(packetBuffer);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Opens its buffer through openBufferAlt, as sendData does, rather than through the
     * constructor.
     */
    public final void sendFlag(boolean flag) {
        try {
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = openBufferAlt((byte) -76);
                ValueLookup.writeBoolean(StringTable.streamOf(packetBuffer), flag);
                MainAccess.send(getOwner(this), packetBuffer);
            } catch (Exception e) {
                ValueLookup.handleError(e);
            } finally {
                StringTable2.closeQuietly(packetBuffer);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * beginBatch runs before the buffer exists, so it happens even if items is null. A null array
     * then throws at items.length, and the exception goes to handleError.
     */
    public final void sendItems(Item[] items) {
        try {
            MainAccess.beginBatch(ValueLookup.batchSource());
            PacketBuffer packetBuffer = null;
            try {
                packetBuffer = new PacketBuffer((byte) 19);
                // null entries are skipped
                for (int i = 0; i < items.length; i++) {
                    // No count is written, so the body holds one encodeItem byte per non-null
                    // entry. For {a, null, b} it writes encodeItem(a) then encodeItem(b), and an
                    // empty array still sends a buffer with no item bytes.
                    if (items[i] != null) {
                        Controls.writeByte(StringTable.streamOf(packetBuffer), MainAccess.encodeItem(items[i]));
                    }
                }
                MainAccess.send(getOwner(this), packetBuffer);
            } catch (Exception e) {
                ValueLookup.handleError(e);
            } finally {
                StringTable2.closeQuietly(packetBuffer);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
