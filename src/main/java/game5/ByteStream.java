/*
 * Wraps an in-memory byte buffer in a data stream, for writing or for reading depending on which
 * constructor runs. The static ...Of helpers return a stream field only while a state value from
 * another class has a certain sign, and return null otherwise. Every instance method, including
 * toBytes, the getters and close, reads the streams through those helpers, so they all depend on
 * that state too.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Math2;
import game.main4.StringTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteStream {

	public byte mode;

	private ByteArrayOutputStream byteOut = null;
	private DataOutputStream outStream = null;

	private ByteArrayInputStream byteIn = null;
	private DataInputStream inStream = null;
	
	
	
	public ByteStream() {
	
	}

	/**
	 * Writing form: byteOut must be assigned before the DataOutputStream is built, because
	 * byteOutStreamOf reads that field.
	 */
	public ByteStream(byte mode) {
		
		this.mode = ((byte) (mode));
		
		byteOut = new ByteArrayOutputStream();
		
		outStream = new DataOutputStream(byteOutStreamOf(this));
		
	
	}

	/**
	 * Reading form over data: only the input pair is set, and the output fields stay null.
	 */
	public ByteStream(byte mode, byte[] data) {

		this.mode = ((byte) (mode));
		
		byteIn = new ByteArrayInputStream(data);
		
		inStream = new DataInputStream(byteInStreamOf(this));
		
	
	}

	public static DataInputStream inStreamOf(final Object o) {
		return StringTable.tableState() < 0 ? ((ByteStream) o).inStream :
				null;
	}

	public static ByteArrayInputStream byteInStreamOf(final Object o) {
		return Math2.mathState() >= 0 ?
				((ByteStream) o).byteIn :
				null;
	}

	public static ByteArrayOutputStream byteOutStreamOf(final Object o) {
		return Math2.mathState() > 0 ?
				((ByteStream) o).byteOut :
				null;
	}

	public static DataOutputStream outStreamOf(final Object o) {
		return Math2.mathState() > 0 ? ((ByteStream) o).outStream :
				null;
	}

	public final byte[] toBytes() {
		return Math2.toByteArray(byteOutStreamOf(this));
	}

	public final DataInputStream getInStream() {
		return inStreamOf(this);
	}

	public final DataOutputStream getOutStream() {
		return outStreamOf(this);
	}

	/**
	 * Closes whichever stream this instance holds. An IOException is dropped, and because both
	 * closes share one try, a failing input close skips the output close.
	 */
	public final void close() {
		try {
			if (inStreamOf(this) != null) {
				Config.closeInput(inStreamOf(this));
			}
			if (outStreamOf(this) != null) {
				ConfigAccessor.closeOutput(outStreamOf(this));
			}
		} catch (IOException e) {
		}
	}

	public static void clears() {

	}
	static {
		// Registration runs first, then the empty cinitclone hook.
		Static.regClass(108);
		cinitclone();
	}
	public static void cinitclone() {

	}
}
