/*
 * Opens a client session's socket and starts the threads that serve it. run fills shared fields of
 * the Connection3 session in a fixed order: a watchdog thread first, then activity and state
 * flags, then the socket and its data streams, then a dispatcher thread and a reader thread, and
 * last an initial packet sent through the session. Any exception on that path drops the session
 * and, when the session holds a fault, reports it. The static helpers read or write single task or
 * session fields; getters return null and setters do nothing when their phase check fails.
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
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

/**
 * Runnable session startup task that opens streams and launches worker threads.
 * A handled startup failure disconnects and reports through the platform facade.
 */
public final class ConnectionTask implements Runnable {

	/** Session being initialized. */
	final Connection3 session;

	/** Server URL for the socket connection. */
	private final String url;

	static {
		Static.regClass(13);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/** @param session current connection session; @param url endpoint to open */
	ConnectionTask(Connection3 session, String url) {
		// Both values are only stored here; no connection is opened until run is called.
		this.session = session;
		this.url = url;
	}

	// Static helpers; each one only acts when its phase check passes.

	public static Connection openConnection(Object url) throws IOException {
		Connection connection;
		if (StringHelper.phase() <= 0) {
			// An IOException from Connector.open is not caught here and reaches the caller.
			connection = Connector.open((String) url);
		} else {
			connection = null;
		}
		return connection;
	}

	public static DataInputStream openInput(Object connection) throws IOException {
		DataInputStream stream;
		if (Levels.phase() > 0) {
			stream = ((InputConnection) connection).openDataInputStream();
		} else {
			stream = null;
		}
		return stream;
	}

	public static PacketReader getReader(Object session) {
		PacketReader reader;
		if (ErrorHandler.phase() <= 0) {
			reader = ((Connection3) session).reader;
		} else {
			reader = null;
		}
		return reader;
	}

	public static Dispatcher2 getDispatcher(Object session) {
		Dispatcher2 dispatcher;
		if (StringDecoder.phase() <= 0) {
			dispatcher = ((Connection3) session).dispatcher;
		} else {
			dispatcher = null;
		}
		return dispatcher;
	}

	public static void setPingThread(Object session, Object thread) {
		if (Levels.phase() > 0) {
			((Connection3) session).pingThread = (Thread) thread;
		}
	}

	public static void setSmsThread(Object session, Object thread) {
		if (ConnectionFactory.phase() >= 0) {
			((Connection3) session).smsThread = (Thread) thread;
		}
	}

	public static void sendPacket(Object session, Object packet) {
		if (ConstantAccessor.phase() >= 0) {
			((Connection3) session).dispatch((PacketBuffer) packet);
		}
	}

	public static Thread getPingThread(Object session) {
		Thread thread;
		if (Platform.phase() >= 0) {
			thread = ((Connection3) session).pingThread;
		} else {
			thread = null;
		}
		return thread;
	}

	public static Thread getWatchThread(Object session) {
		Thread thread;
		if (ConstantAccessor.phase() > 0) {
			thread = ((Connection3) session).watchThread;
		} else {
			thread = null;
		}
		return thread;
	}

	public static void setWatchThread(Object session, Object thread) {
		if (StringDecoder.phase() < 0) {
			((Connection3) session).watchThread = (Thread) thread;
		}
	}

	public static String getUrl(Object task) {
		String url;
		if (ConstantAccessor.phase() > 0) {
			url = ((ConnectionTask) task).url;
		} else {
			url = null;
		}
		return url;
	}

	public static Connection3 getSession(Object task) {
		Connection3 session;
		if (Levels.phase() >= 0) {
			session = ((ConnectionTask) task).session;
		} else {
			session = null;
		}
		return session;
	}

	public static Thread getSmsThread(Object session) {
		Thread thread;
		if (Platform.phase() > 0) {
			thread = ((Connection3) session).smsThread;
		} else {
			thread = null;
		}
		return thread;
	}

	public static void setWaitUntil(Object session, long time) {
		if (ErrorHandler.phase() < 0) {
			((Connection3) session).waitUntil = time;
		}
	}

	public static DataOutputStream openOutput(Object connection) throws IOException {
		DataOutputStream stream;
		if (StringDecoder.phase() <= 0) {
			stream = ((OutputConnection) connection).openDataOutputStream();
		} else {
			stream = null;
		}
		return stream;
	}

	@Override
	public final void run() {
		try {
			// The watchdog thread is started before the socket is opened, so it is already running
			// while Connector.open blocks.
			session.smsThread = new Thread(new IdleWatchdog(this));
			ConnectionFactory.startThread(session.smsThread);

			// These fields are set before connecting; started is cleared again only after the
			// first packet is dispatched, so it stays true for the whole connect phase.
			session.lastActivity = Levels.now();
			session.started = true;
			session.ready = true;

			// The cast needs the URL to yield a socket connection; any other type throws
			// ClassCastException, which the catch below treats like any other startup failure.
			session.socket = (SocketConnection) Connector.open(url);
			// Both streams come from the socket just stored, read back through
			// ResourceStrings.getSocket; the output stream is opened before the input stream.
			session.out = ((OutputConnection) ResourceStrings.getSocket(session)).openDataOutputStream();
			session.in = ((InputConnection) ResourceStrings.getSocket(session)).openDataInputStream();

			// The dispatcher and reader threads start only after both streams are assigned to the
			// session.
			session.pingThread = new Thread(session.dispatcher);
			session.watchThread = new Thread(session.reader);
			ConnectionFactory.startThread(session.pingThread);
			ConnectionFactory.startThread(session.watchThread);

			// waitUntil is stamped with the current time just before the first packet is sent from
			// this thread.
			session.waitUntil = Levels.now();
			session.dispatch(new PacketBuffer((byte) 229));
			session.started = false;
			// On success the session's fault, which may be null, is handed to StringHelper.
			StringHelper.setFault(Levels.getFault(session));
		} catch (Exception e) {
			// Any exception, including IOException or ClassCastException from the open steps,
			// drops the session; the fault is reported only when the session holds one, so a
			// failure with no recorded fault is not reported.
			Platform.dropSession(session);
			if (Levels.getFault(session) != null) {
				Platform.report(Levels.getFault(session));
			}
		}
	}

	public static void clears() {
	}
}
