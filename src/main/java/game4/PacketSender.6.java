package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * Each public method builds one outgoing message: a stream tagged with a one-byte code, an
 * optional payload, then a send through this sender's client. Every method catches any exception,
 * hands it to GameState.handleError, and so never throws to its caller.
 */
public final class PacketSender {

    public final void open() {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 56);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            // Runs on success and on failure, so the stream is released even when construction or
            // send fails; stream may still be null here if construction threw.
            ValueAccessors.release(stream);
        }
    }

    public final void open(int slot) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 40);
            GameMain.writeInt(StringTable.getStream(stream), slot);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void open(int slot, int count) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 14);
            GameStringsKt.writeByte(StringTable.getStream(stream), slot);
            // The count is written only when it exceeds 1, so a count of 1, 0 or a negative value
            // sends the same bytes as leaving it out, and the receiver must tell the two forms
            // apart by message length.
            if (count > 1) {
                GameMain.writeCount(StringTable.getStream(stream), count);
            }
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void open(String value) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 23);
            StaticValues.writeString(StringTable.getStream(stream), value);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void close() {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 57);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void close(int slot) {
        ByteStream stream = null;
        try {
            // This code and the one in attach(int) are built through createStream rather than the
            // ByteStream constructor used elsewhere; keep that path when editing these two
            // methods.
            stream = createStream((byte) -103);
            GameStringsKt.writeByte(StringTable.getStream(stream), slot);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void close(int slot, int count) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 12);
            GameStringsKt.writeByte(StringTable.getStream(stream), slot);
            // Both slot and count go through writeByte here, unlike open(int, int), which uses
            // writeCount for the count.
            GameStringsKt.writeByte(StringTable.getStream(stream), count);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void close(String value) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 24);
            StaticValues.writeString(StringTable.getStream(stream), value);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void attach() {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 46);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void attach(int slot) {
        ByteStream stream = null;
        try {
            stream = createStream((byte) -105);
            // The slot goes through writeCount, while the other slot-taking methods use writeByte
            // or writeInt; the encoding differs per message, so check the receiver before
            // unifying.
            GameMain.writeCount(StringTable.getStream(stream), slot);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void attach(int slot, int count) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 47);
            GameStringsKt.writeByte(StringTable.getStream(stream), slot);
            GameStringsKt.writeByte(StringTable.getStream(stream), count);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void attach(String value) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 93);
            StaticValues.writeString(StringTable.getStream(stream), value);
            // A literal 0 byte always follows the string, so this message carries one byte more
            // than open(String) or close(String) for the same value.
            GameStringsKt.writeByte(StringTable.getStream(stream), 0);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    public final void reset() {
        ByteStream stream = null;
        try {
            // The byte cast keeps only the low eight bits; codes above 127 appear negative in
            // source.
            stream = new ByteStream((byte) -9);
            GameMain.send(clientOf(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

}
