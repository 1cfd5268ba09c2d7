/*
 * Wraps a type byte with either an in-memory output stream for building a packet or an input
 * stream over received bytes. The one-argument constructor sets up writing, the two-argument one
 * reading, and the no-argument one neither. Streams are reached through static accessors that
 * return null unless a guard value passes, and close() shuts whichever data stream exists.
 */
package game;

import app.main.StringConstants;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer
{

    private ByteArrayOutputStream bytesOut = null;
    private DataOutputStream dataOut = null;
    private ByteArrayInputStream bytesIn = null;
    private DataInputStream dataIn = null;
    /**
     * Type byte given to a constructor; neither constructor writes it into a stream.
     */
    public byte type;

    static {
        Static.regClass(108);
        cinitclone();
    }

    public PacketBuffer(byte b)
    {
        type = b;
        bytesOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(bytesOutOf(this));
    }

    /**
     * Reading side only; dataOut and bytesOut stay null, so getDataOutput() returns null for such
     * a buffer.
     */
    public PacketBuffer(byte b, byte data[])
    {
        type = b;
        bytesIn = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(bytesInOf(this));
    }


    public static DataInputStream dataInOf(Object obj) {
		if(GameResources2.guardValue() < 0) {
			obj = ((PacketBuffer) obj).dataIn;
		} else {
			obj = null;
		}
		return (DataInputStream) obj;
	}

	public static ByteArrayInputStream bytesInOf(Object obj) {
		if(StringTable.guardValue() >= 0) {
			obj = ((PacketBuffer) obj).bytesIn;
		} else {
			obj = null;
		}
		return (ByteArrayInputStream) obj;
	}

	public static ByteArrayOutputStream bytesOutOf(Object obj) {
		if(StringTable.guardValue() > 0) {
			obj = ((PacketBuffer)obj).bytesOut;
		} else {
			obj = null;
		}
		return (ByteArrayOutputStream) obj;
	}

	public static DataOutputStream dataOutOf(Object obj) {
		if(StringTable.guardValue() > 0) {
			obj = ((PacketBuffer)obj).dataOut;
		} else {
			obj = null;
		}
		return (DataOutputStream) obj;
	}

	public PacketBuffer() {
		dataOut = null;
		dataIn = null;
		bytesIn = null;
		bytesOut = null;
	}

	public static void cinitclone() {
	}



    /**
     * Reads the written bytes through bytesOut, which a reading buffer does not have.
     */
    public final byte[] toByteArray()
    {
        return StringTable.toBytes(bytesOutOf(this));
    }

    public final DataInputStream getDataInput() {
		return dataInOf(this);
	}

	public final DataOutputStream getDataOutput() {
		return dataOutOf(this);
	}

    /**
     * Both closes share one try, so an IOException closing the input skips closing the output and
     * is swallowed.
     */
    public final void close()
    {
        try
        {
            if(dataInOf(this) != null)
                StringConstants.closeInput(dataInOf(this));
            if(dataOutOf(this) != null)
                StaticAccessors.closeOutput(dataOutOf(this));
        }
        catch(IOException ignored) { }
    }

	public static void clears() {
	}
}
