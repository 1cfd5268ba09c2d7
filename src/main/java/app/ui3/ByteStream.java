/*
 * Wraps an in-memory byte buffer as either a writer or a reader, tagged with a type byte. The
 * one-argument constructor builds the write side, a DataOutputStream over a ByteArrayOutputStream
 * whose bytes toByteArray later returns. The byte-array constructor builds the read side over the
 * given data. Only one side is created per instance, so the other pair of fields stays null, and
 * close shuts down whichever stream the guarded accessors hand back.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteStream {

    private ByteArrayOutputStream outBuffer = null;
    private DataOutputStream output = null;
    private ByteArrayInputStream inBuffer = null;
    private DataInputStream input = null;
    /**
     * Tag supplied by the constructors; nothing in this class reads it.
     */
    public byte type;

    static {
        Static.regClass(108);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public ByteStream() {
    }

    /**
     * Write mode: the buffer field must be assigned before it is wrapped, because the wrapper is
     * built from byteOutputOf, which reads that field back.
     */
    public ByteStream(byte type) {
        this.type = type;
        this.outBuffer = new ByteArrayOutputStream();
        this.output = new DataOutputStream(ByteStream.byteOutputOf(this));
    }

    /**
     * Read mode over the caller's array; as in write mode, the buffer field is set first because
     * byteInputOf reads it to build the DataInputStream.
     */
    public ByteStream(byte type, byte[] data) {
        this.type = type;
        this.inBuffer = new ByteArrayInputStream(data);
        this.input = new DataInputStream(ByteStream.byteInputOf(this));
    }

    /**
     * Returns the bytes written so far through outputStream, taken from the output buffer by
     * ArrayUtil.toByteArray.
     */
    public final byte[] toByteArray() {
        return ArrayUtil.toByteArray(ByteStream.byteOutputOf(this));
    }

    public final DataInputStream inputStream() {
        return ByteStream.dataInputOf(this);
    }

    public final DataOutputStream outputStream() {
        return ByteStream.dataOutputOf(this);
    }

    /**
     * The null checks let one method serve both modes, since each instance holds only one stream;
     * an IOException from either close is swallowed and the method returns quietly.
     */
    public final void close() {
        try {
            boolean cond = ByteStream.dataInputOf(this) != null;
            if (cond) {
                StringTables.closeInput(ByteStream.dataInputOf(this));
            }
            boolean cond1 = ByteStream.dataOutputOf(this) != null;
            if (cond1) {
                StaticAccessors.closeOutput(ByteStream.dataOutputOf(this));
            }
        } catch (IOException e) {
            // ignore
        }
    }

    public static void clears() {
    }

    // The accessors below return the field only while the guard value allows it, otherwise null.
    public static DataInputStream dataInputOf(Object o) {
        DataInputStream input;
        if (StringConstants.guardValue() < 0) {
            input = ((ByteStream) o).input;
        } else {
            input = null;
        }
        return input;
    }

    public static ByteArrayInputStream byteInputOf(Object o) {
        ByteArrayInputStream inBuffer;
        if (ArrayUtil.guardValue() >= 0) {
            inBuffer = ((ByteStream) o).inBuffer;
        } else {
            inBuffer = null;
        }
        return inBuffer;
    }

    public static ByteArrayOutputStream byteOutputOf(Object o) {
        ByteArrayOutputStream outBuffer;
        if (ArrayUtil.guardValue() > 0) {
            outBuffer = ((ByteStream) o).outBuffer;
        } else {
            outBuffer = null;
        }
        return outBuffer;
    }

    public static DataOutputStream dataOutputOf(Object o) {
        DataOutputStream output;
        if (ArrayUtil.guardValue() > 0) {
            output = ((ByteStream) o).output;
        } else {
            output = null;
        }
        return output;
    }

}
