/*
 * Holds one socket session and owns its streams, the threads that serve it and a shared wait lock.
 * Packets passed to send are queued on a Dispatcher2, while dispatch writes frames straight to the
 * output stream through writeFrame. Once the link is linked, writeFrame XOR-ciphers each frame
 * with a rolling table position. connect starts a ConnectionTask thread for a composed address,
 * reset tears everything down and zeroes both cipher positions, and start either reconnects or
 * launches a TransferWorker. The guarded static accessors return a field only when their guard
 * call passes, and otherwise null, zero or false.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

public final class RemoteLink implements Connection2 {

	/**
	 * Set elsewhere and nulled again by reset after closing; writeFrame writes every frame through
	 * out.
	 */
	public DataOutputStream out;
	public DataInputStream input;
	public ConnectionHandler connection;
	private Thread connectThread;
	private Thread sendThread;
	public SocketConnection socket;
	/**
	 * Shared instance, created once in cinitclone and nulled by clears.
	 */
	public static RemoteLink instance;
	public boolean ready;
	public boolean started;
	/**
	 * Queue that send feeds; reset empties it through clearWriter.
	 */
	private Dispatcher2 writer = new Dispatcher2(this);
	private PacketReader reader = new PacketReader(this);
	private boolean linked;
	/**
	 * Byte count of the last frame written: headerSize plus the payload length plus 5.
	 */
	public int frameLength;
	public int step;
	public long lastActivity;
	public byte[] buffer = null;
	public String sessionId;
	/**
	 * Cipher position advanced only by the static cipherByte, kept apart from cipherIndex so the
	 * two sequences of cipher calls never shift each other.
	 */
	private byte cipherOffset;
	/**
	 * Cipher position advanced by each byte that writeFrame ciphers; reset sets both positions
	 * back to 0.
	 */
	private byte cipherIndex;
	private long waitUntil;
	private Thread pingThread;
	private Thread watchThread;
	/**
	 * Monitor for waitLock and notifyLock; both reach it through getLock, which returns it only
	 * while its guard passes.
	 */
	private static Object lock;
	public static String host;
	public static int port;
	public static byte mode;
	/**
	 * Set to true by start just before it launches a TransferWorker.
	 */
	public static boolean closing;
	private static short[] lookupTable;

	static {
		Static.regClass(154);
		cinitclone();
	}

	public static void cinitclone(){
		// Encoded text table, read only through lookupTableOf and the lookupString helpers that
		// connect calls.
		lookupTable = new short[]{2396, 2368, 2380, 2372, 2378, 2395, 2325, 2304, 2304, 2796, 2877, 2927, 2920, 2930, 2915,
				2932, 2912, 2919, 2917, 2915, 2875, 2929, 2927, 2912, 2927, 598, 521, 520, 539, 516, 526, 520, 542, 516,
				521, 520, 592, 537, 543, 536, 520};
		RemoteLink.instance = new RemoteLink();
		RemoteLink.lock = new Object();
	}
	
	public RemoteLink() {
		// Each new link gets a fresh session id when it is constructed.
		this.sessionId = ConstantAccessor.newSessionId();
	}

	/**
	 * XORs one byte with the table entry at cipherIndex, then advances the index and wraps it with
	 * a modulo once it reaches the table length. With a 4-entry table, index 3 uses entry 3, moves
	 * to 4 and wraps to 0, so the key sequence repeats every table length bytes.
	 */
	private byte cipherByte(byte in) {
		byte[] table = Platform.cipherTable(this);
		byte idx = RemoteLink.getCipherIndex(this);
		this.cipherIndex = (byte) (idx + 1);
		byte result = (byte) (table[idx] & 0xFF ^ in & 0xFF);
		if (RemoteLink.getCipherIndex(this) >= Platform.cipherTable(this).length) {
			this.cipherIndex = (byte) (RemoteLink.getCipherIndex(this) % Platform.cipherTable(this).length);
		}
		return result;
	}

	/**
	 * Same rolling XOR as the instance method, but on cipherOffset, so calls here never move the
	 * position that writeFrame uses.
	 */
	static byte cipherByte(RemoteLink link, byte in) {
		byte[] table = Platform.cipherTable(link);
		byte idx = RemoteLink.getCipherOffset(link);
		link.cipherOffset = (byte) (idx + 1);
		byte result = (byte) (table[idx] & 0xFF ^ in & 0xFF);
		if (RemoteLink.getCipherOffset(link) >= Platform.cipherTable(link).length) {
			link.cipherOffset = (byte) (RemoteLink.getCipherOffset(link) % Platform.cipherTable(link).length);
		}
		return result;
	}

	public static RemoteLink getInstance() {
		return Platform.currentInstance();
	}

	static Thread getConnectThread(RemoteLink link) {
		return RemoteLink.connectThreadOf(link);
	}

	/**
	 * Blocks for up to millis on the shared lock until notifyLock wakes it. The synchronized block
	 * is required in order to call wait, and any exception, including an interruption, ends the
	 * wait silently.
	 */
	static void waitLock(long millis) {
		synchronized (RemoteLink.getLock()) {
			try {
				Platform.waitOn(RemoteLink.getLock(), millis);
			} catch (Exception ignored) {
			}
		}
	}

	static void setWaitUntil(RemoteLink link, long until) {
		link.waitUntil = until;
	}

	/**
	 * Writes the packet straight to the stream, bypassing the writer queue that send uses.
	 */
	static void dispatch(RemoteLink link, Packet packet) {
		RemoteLink.dispatchTo(link, packet);
	}

	static void setSendThread(RemoteLink link, Thread thread) {
		link.sendThread = thread;
	}

	static void setLinked(RemoteLink link, boolean value) {
		link.linked = true;
	}

	static Thread getSendThread(RemoteLink link) {
		return RemoteLink.getSendThreadOf(link);
	}

	/**
	 * Synchronized so that frames from different threads never interleave on the stream. Once
	 * linked, the type byte, the two length bytes and every payload byte are ciphered in that
	 * order, each one advancing cipherIndex, so the other end must undo them in the same order.
	 * Errors are logged, not rethrown.
	 */
	private void writeFrame(Packet packet) {
		synchronized (this) {
			byte[] data = ConnectionFactory.payloadOf(packet);
			try {
				if (RemoteLink.linkedOf(this)) {
					StringHelper.writeByte(ConstantAccessor.outOf(this), RemoteLink.cipherOf(this, ResourceStrings.typeOf(packet)));
				} else {
					StringHelper.writeByte(ConstantAccessor.outOf(this), ResourceStrings.typeOf(packet));
				}
				if (data == null) {
					// An empty frame gets a zero length and a frameLength of headerSize + 5.
					ConstantAccessor.writeLength(ConstantAccessor.outOf(this), 0);
					this.frameLength = ConnectionFactory.headerSize(this) + 5;
				} else {
					int len = data.length;
					// Type -31 and unlinked frames send their length through writeLength in the
					// clear. Otherwise the length goes out as a ciphered high byte then a ciphered
					// low byte, so a 300-byte payload sends 1 and 44 before ciphering.
					if (ResourceStrings.typeOf(packet) == -31 || !RemoteLink.linkedOf(this)) {
						ConstantAccessor.writeLength(ConstantAccessor.outOf(this), len);
					} else {
						byte hi = RemoteLink.cipherOf(this, (byte) (len >> 8));
						StringHelper.writeByte(ConstantAccessor.outOf(this), hi);
						byte lo = RemoteLink.cipherOf(this, (byte) len);
						StringHelper.writeByte(ConstantAccessor.outOf(this), lo);
					}
					if (RemoteLink.linkedOf(this)) {
						// Ciphers the payload in place, so the array returned by payloadOf holds
						// ciphered bytes afterwards.
						for (int i = 0; i < data.length; ++i) {
							data[i] = RemoteLink.cipherOf(this, data[i]);
						}
					}
					ResourceStrings.writeBytes(ConstantAccessor.outOf(this), data);
					// For a 10-byte payload this is headerSize + 15.
					this.frameLength = ConnectionFactory.headerSize(this) + (data.length + 5);
				}
				Levels.flushStream(ConstantAccessor.outOf(this));
			} catch (Exception e) {
				ErrorHandler.logError(e);
			}
		}
	}

	static void setPingThread(RemoteLink link, Thread thread) {
		link.pingThread = thread;
	}

	static Dispatcher2 getWriter(RemoteLink link) {
		return RemoteLink.writerOf(link);
	}

	static void setWatchThread(RemoteLink link, Thread thread) {
		link.watchThread = thread;
	}

	static PacketReader getReader(RemoteLink link) {
		return RemoteLink.readerOf(link);
	}

	static Thread getPingThread(RemoteLink link) {
		return RemoteLink.pingThreadOf(link);
	}

	/**
	 * Wakes every thread parked in waitLock.
	 */
	public static void notifyLock() {
		synchronized (RemoteLink.getLock()) {
			StringHelper.notifyAll(RemoteLink.getLock());
		}
	}

	static Thread getWatchThread(RemoteLink link) {
		return RemoteLink.watchThreadOf(link);
	}

	static boolean isLinked(RemoteLink link) {
		return RemoteLink.linkedOf(link);
	}

	static long getWaitUntil(RemoteLink link) {
		return RemoteLink.waitUntilOf(link);
	}

	/**
	 * Closes the connection only while the guard call returns zero or less; otherwise the call
	 * does nothing.
	 */
	public static void closeConnection(Object conn) throws IOException {
		if (StringDecoder.guard() <= 0) {
			((Connection) conn).close();
		}
	}

	public static void clearWriter(Object writer) {
		if (ErrorHandler.errorGuard() < 0) {
			((Dispatcher2) writer).clearQueue();
		}
	}

	/**
	 * Each guarded accessor from here on casts its argument and returns the field only when its
	 * guard call holds, otherwise null, zero or false, so callers must handle those defaults.
	 */
	public static Thread getSendThreadOf(Object link) {
		Thread t;
		if (ErrorHandler.errorGuard() < 0) {
			t = ((RemoteLink) link).sendThread;
		} else {
			t = null;
		}
		return t;
	}

	public static Thread connectThreadOf(Object link) {
		Thread t;
		if (Platform.guardLevel() > 0) {
			t = ((RemoteLink) link).connectThread;
		} else {
			t = null;
		}
		return t;
	}

	public static Dispatcher2 writerOf(Object link) {
		Dispatcher2 w;
		if (StringHelper.currentState() < 0) {
			w = ((RemoteLink) link).writer;
		} else {
			w = null;
		}
		return w;
	}

	public static byte cipherOf(Object link, byte b) {
		byte r;
		if (ErrorHandler.errorGuard() <= 0) {
			r = ((RemoteLink) link).cipherByte(b);
		} else {
			r = 0;
		}
		return r;
	}

	public static short[] lookupTableOf() {
		short[] tt;
		if (ErrorHandler.errorGuard() < 0) {
			tt = RemoteLink.lookupTable;
		} else {
			tt = null;
		}
		return tt;
	}

	public static void dispatchTo(Object link, Object packet) {
		if (ConnectionFactory.connState() > 0) {
			((RemoteLink) link).writeFrame((Packet) packet);
		}
	}

	public static String lookupString(Object a, int b, int c, int d) {
		String s;
		if (ErrorHandler.errorGuard() <= 0) {
			s = Levels.decodeShorts((short[]) a, b, c, d);
		} else {
			s = null;
		}
		return s;
	}

	public static PacketReader readerOf(Object link) {
		PacketReader r;
		if (ConnectionFactory.connState() > 0) {
			r = ((RemoteLink) link).reader;
		} else {
			r = null;
		}
		return r;
	}

	public static byte getCipherOffset(Object link) {
		byte r;
		if (ErrorHandler.errorGuard() <= 0) {
			r = ((RemoteLink) link).cipherOffset;
		} else {
			r = 0;
		}
		return r;
	}

	public static Thread watchThreadOf(Object link) {
		Thread t;
		if (Platform.guardLevel() >= 0) {
			t = ((RemoteLink) link).watchThread;
		} else {
			t = null;
		}
		return t;
	}

	public static String lookupString2(Object a, int b, int c, int d) {
		String s;
		if (Platform.guardLevel() >= 0) {
			s = StringDecoder.decode((short[]) a, b, c, d);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Hands the packet to the Dispatcher2 queue; send passes writerOf(this) here.
	 */
	public static void sendTo(Object link, Object packet) {
		if (ConnectionFactory.connState() >= 0) {
			((Dispatcher2) link).enqueue((Packet) packet);
		}
	}

	public static boolean linkedOf(Object link) {
		boolean r;
		if (Platform.guardLevel() > 0) {
			r = ((RemoteLink) link).linked;
		} else {
			r = false;
		}
		return r;
	}

	public static String lookupString3(Object a, int b, int c, int d) {
		String s;
		if (ErrorHandler.errorGuard() <= 0) {
			s = ResourceStrings.lookupStr((short[]) a, b, c, d);
		} else {
			s = null;
		}
		return s;
	}

	public static byte getCipherIndex(Object link) {
		byte r;
		if (ConnectionFactory.connState() >= 0) {
			r = ((RemoteLink) link).cipherIndex;
		} else {
			r = 0;
		}
		return r;
	}

	public static int keyOf(Object key) {
		int r;
		if (Platform.guardLevel() > 0) {
			r = StringHelper.readInt(key);
		} else {
			r = 0;
		}
		return r;
	}

	public static Thread pingThreadOf(Object link) {
		Thread t;
		if (Platform.guardLevel() > 0) {
			t = ((RemoteLink) link).pingThread;
		} else {
			t = null;
		}
		return t;
	}

	public static Object getLock() {
		Object l;
		if (StringHelper.currentState() <= 0) {
			l = RemoteLink.lock;
		} else {
			l = null;
		}
		return l;
	}

	public static String lookupString4(Object a, int b, int c, int d) {
		String s;
		if (StringDecoder.guard() <= 0) {
			s = ConstantAccessor.lookupStr((short[]) a, b, c, d);
		} else {
			s = null;
		}
		return s;
	}

	public static long waitUntilOf(Object link) {
		long r;
		if (StringHelper.currentState() < 0) {
			r = ((RemoteLink) link).waitUntil;
		} else {
			r = 0L;
		}
		return r;
	}

	@Override
	public final void send(final Packet packet) {
		RemoteLink.sendTo(RemoteLink.writerOf(this), packet);
	}

	/**
	 * Composes the address text from decoded table entries placed around host and port. In debug
	 * mode it rebuilds the address from headerText(url) plus a further decoded suffix, chosen by
	 * isFlag. The address is built even when the call then returns early.
	 */
	public final void connect(final String host, final int port) {
		short[] table = RemoteLink.lookupTableOf();
		int h = RemoteLink.keyOf(Platform.sessionKey());
		StringBuffer prefix = ErrorHandler.appendText(
				new StringBuffer(
						RemoteLink.lookupString4(
								table,
								0x1aa746 ^ RemoteLink.keyOf(ConstantAccessor.keyA()),
								0x1aab89 ^ RemoteLink.keyOf(Platform.keyB()),
								0x1abb4e ^ h)
				), host);
		short[] table2 = RemoteLink.lookupTableOf();
		int h2 = RemoteLink.keyOf(ResourceStrings.keyB2());
		String url = ErrorHandler.toText(
				Levels.appendInt(
						ErrorHandler.appendText(
								prefix,
								RemoteLink.lookupString3(
										table2,
										0x1ab2e9 ^ RemoteLink.keyOf(Levels.keyF()),
										0x1ab661 ^ RemoteLink.keyOf(ErrorHandler.keyI()),
										0x1acb1c ^ h2)
						), port)
		);
		if (Levels.debugEnabled()) {
			if (!StringHelper.isFlag()) {
				StringBuffer text = new StringBuffer(ConnectionFactory.headerText(url));
				short[] table3 = RemoteLink.lookupTableOf();
				int h3 = RemoteLink.keyOf(Levels.keyG());
				url = ErrorHandler.toText(
						ErrorHandler.appendText(
								text,
								RemoteLink.lookupString(
										table3,
										0x1abe6c ^ keyOf(Platform.keyC()),
										0xdcb0 ^ keyOf(Platform.keyD()),
										0x1ac200 ^ h3))
				);
			} else {
				StringBuffer text = new StringBuffer(ConnectionFactory.headerText(url));
				short[] table3 = RemoteLink.lookupTableOf();
				int h3 = RemoteLink.keyOf(ConstantAccessor.keyH());
				url = ErrorHandler.toText(
						ErrorHandler.appendText(
								text,
								RemoteLink.lookupString2(
										table3,
										0xdcd9 ^ RemoteLink.keyOf(ResourceStrings.keyC()),
										0x1ab255 ^ keyOf(ErrorHandler.keyJ()),
										0x1ac052 ^ h3))
				);
			}
		}
		// While Platform reports this link as running or stopped, no new thread is started and
		// host, port and mode are left unchanged.
		if (Platform.isRunning(this) || Platform.isStopped(this)) {
			return;
		}
		// Starts unlinked, so writeFrame sends frames unciphered until linked is set again.
		this.linked = false;
		this.socket = null;
		this.connectThread = new Thread(new ConnectionTask(this, url));
		ConnectionFactory.startThread(RemoteLink.connectThreadOf(this));
		// The static host, port and mode record the last connect request on the class, not on this
		// instance.
		RemoteLink.host = host;
		RemoteLink.port = port;
		RemoteLink.mode = ErrorHandler.currentMode();
	}

	/**
	 * Resets the display, flushes ConnectionFactory and reports this link closed; it does not
	 * touch this link's own fields.
	 */
	public final void close3() {
		ConstantAccessor.resetDisplay();
		ConnectionFactory.flushAll();
		ErrorHandler.notifyClosed(this);
	}

	/**
	 * Returns the link to its unconnected state: flags and buffer are cleared, both cipher
	 * positions go back to 0 so a new link ciphers from the start of the table, and the send queue
	 * is emptied.
	 */
	public final void reset() {
		this.linked = false;
		this.ready = false;
		this.started = false;
		this.buffer = null;
		this.cipherOffset = 0;
		this.cipherIndex = 0;
		RemoteLink.clearWriter(RemoteLink.writerOf(this));
		// Closes and nulls resources in order: connection, output, input, then the send, connect,
		// ping and watch threads, each interrupted only if it is alive. One try covers all of
		// them, so an exception skips every step after it and is only logged.
		try {
			if (ResourceStrings.connOf(this) != null) {
				RemoteLink.closeConnection(ResourceStrings.connOf(this));
				this.socket = null;
			}
			if (ConstantAccessor.outOf(this) != null) {
				ErrorHandler.closeQuietly(ConstantAccessor.outOf(this));
				this.out = null;
			}
			if (Levels.inputOf(this) != null) {
				ResourceStrings.closeStream(Levels.inputOf(this));
				this.input = null;
			}
			if (RemoteLink.getSendThreadOf(this) != null) {
				if (ConnectionFactory.isThreadAlive(RemoteLink.getSendThreadOf(this))) {
					ResourceStrings.interruptThread(RemoteLink.getSendThreadOf(this));
				}
				this.sendThread = null;
			}
			if (RemoteLink.connectThreadOf(this) != null) {
				if (ConnectionFactory.isThreadAlive(RemoteLink.connectThreadOf(this))) {
					ResourceStrings.interruptThread(RemoteLink.connectThreadOf(this));
				}
				this.connectThread = null;
			}
			if (RemoteLink.pingThreadOf(this) != null) {
				if (ConnectionFactory.isThreadAlive(RemoteLink.pingThreadOf(this))) {
					ResourceStrings.interruptThread(RemoteLink.pingThreadOf(this));
				}
				this.pingThread = null;
			}
			if (RemoteLink.watchThreadOf(this) != null) {
				if (ConnectionFactory.isThreadAlive(RemoteLink.watchThreadOf(this))) {
					ResourceStrings.interruptThread(RemoteLink.watchThreadOf(this));
				}
				this.watchThread = null;
			}
			ErrorHandler.clearAll();
		} catch (Exception e) {
			ErrorHandler.logError(e);
		}
	}

	public final void start() {
		// A mismatch between the display tag and the expected tag is only logged; start continues
		// either way.
		if (ConstantAccessor.displayTag() != ConnectionFactory.expectedTag()) {
			Levels.logState(StringHelper.currentStateTag());
		}
		// When ready, reconnection is handed to StringHelper; otherwise closing is set and a
		// TransferWorker thread runs against this link.
		if (ResourceStrings.isReady()) {
			StringHelper.reconnect();
		} else {
			RemoteLink.closing = true;
			ConnectionFactory.startThread(new Thread(new TransferWorker(this)));
		}
	}

	/**
	 * Drops every static reference, including the instance, the lock and the table, so cinitclone
	 * must run again before getLock or lookupTableOf hold values again.
	 */
	public static void clears(){
		lock = null;
		instance = null;
		host = null;
		port = 0;
		mode = 0;
		closing = false;
		lookupTable = null;
	}
}
