/*
 * Wraps a one-byte kind tag around either an in-memory write stream or a read stream over a
 * supplied byte array. The one-argument constructor sets up writing: callers write through
 * dataOutput() and then collect the bytes with toByteArray(). The two-argument constructor sets up
 * reading over the given array through dataInput(). The no-argument constructor leaves all four
 * streams null. closeStreams() closes whichever side exists.
 */
package game3;

import game.main3.StringTable;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main.ArrayUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {

    static {
        Static.regClass(108);

        cinitclone();
    }

    private ByteArrayOutputStream outBuffer;
    private DataOutputStream dataOut;
    private ByteArrayInputStream inBuffer;
    private DataInputStream dataIn;
    public byte kind;

    public static void cinitclone() {
    }

    {
        outBuffer = null;
        dataOut = null;
        inBuffer = null;
        dataIn = null;
    }

    public PacketBuffer() {
    }

    public PacketBuffer(byte kind) {
        this.kind = (byte) kind;
        outBuffer = new ByteArrayOutputStream();
        // The data stream writes into the byte buffer obtained through getOutBuffer, so
        // toByteArray() returns everything written through dataOutput() so far.
        dataOut = new DataOutputStream(getOutBuffer(this));
    }

    public PacketBuffer(byte kind, final byte[] data) {
        this.kind = (byte) kind;
        inBuffer = new ByteArrayInputStream(data);
        // Reads advance through the supplied array in order; once it is exhausted, DataInputStream
        // reads throw EOFException.
        dataIn = new DataInputStream(getInBuffer(this));
    }

    /**
     * Each static accessor returns the field only when its external state check passes, and null
     * otherwise.
     */
    public static DataInputStream getDataIn(Object buffer) {
        return FieldReader.readerState() < 0 ? ((PacketBuffer) buffer).dataIn : null;
    }

    public static ByteArrayInputStream getInBuffer(Object buffer) {
        return ArrayUtil.utilState() >= 0 ? ((PacketBuffer) buffer).inBuffer : null;
    }

    public static ByteArrayOutputStream getOutBuffer(Object buffer) {
        return ArrayUtil.utilState() > 0 ? ((PacketBuffer) buffer).outBuffer : null;
    }

    public static DataOutputStream getDataOut(Object buffer) {
        return ArrayUtil.utilState() > 0 ? ((PacketBuffer) buffer).dataOut : null;
    }

    public final byte[] toByteArray() {
        return ArrayUtil.toByteArray(getOutBuffer(this));
    }

    public final DataInputStream dataInput() {
        return getDataIn(this);
    }

    public final DataOutputStream dataOutput() {
        return getDataOut(this);
    }

    /**
     * The null checks skip the side this buffer was not built for. If closing the input throws
     * IOException, the output close is not reached and the exception is discarded.
     */
    public final void closeStreams() {
        try {
            if (getDataIn(this) != null) {
                StringTable.closeInput(getDataIn(this));
            }
            if (getDataOut(this) != null) {
                Accessors.closeOutput(getDataOut(this));
            }
        } catch (IOException ex) {
        }
    }

    public static void clears() {
    }
}
