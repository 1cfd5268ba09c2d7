/*
 * Opens a socket session for a Connection3 on a background thread and sets up the threads that
 * serve it. run creates a keep-alive thread, marks the session connected, opens the socket and its
 * data streams, and builds reader and writer threads from the session's PacketReader and
 * PacketWriter. It then starts the ping and watchdog threads and sends a -27 packet, the same type
 * PacketReader routes to readPayload. Most static helpers cast their Object argument and call
 * through only when a static check passes, otherwise returning null or doing nothing. An exception
 * in run stops the session and flushes the writer.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {

	/**
	 * The session every step of run reads and writes. It is shared with the reader, writer and
	 * keep-alive threads.
	 */
	final Connection3 session;
	private final String host;

	ConnectTask(Connection3 session, String host) {
		this.session = session;
		this.host = host;
	}

	@Override
	public final void run() {
		try {
			// The keep-alive thread is stored on the session here but not started in this method.
			setKeepAlive(getSession(this), new Thread(new KeepAliveTask(this)));
			// Starts whichever write thread the session holds at this point. The thread built at
			// 44 only replaces the stored reference.
			ConnectionFactory.startThread(getWriteThread(getSession(this)));
			getSession(this).timestamp = ConstantAccessors.now();
			getSession(this).ready = true;
			getSession(this).connected = true;
			// The host string is passed to Connector.open as the connection URL. If the result is
			// not a SocketConnection, the cast throws and the catch stops the session.
			getSession(this).socket = (SocketConnection) openConnection(getHost(this));
			// Both streams come from the socket just stored. They must exist before the reader and
			// writer threads below are created around them.
			getSession(this).output = openOutput(StringConstants.getSocket(getSession(this)));
			getSession(this).input = openInput(StringConstants.getSocket(getSession(this)));
			// These threads are only created and stored here. Nothing in run starts them.
			setWriteThread(getSession(this), new Thread(writerOf(getSession(this))));
			setReadThread(getSession(this), new Thread(readerOf(getSession(this))));
			ConnectionFactory.startThread(getPingThread(getSession(this)));
			ConnectionFactory.startThread(getWatchdogThread(getSession(this)));
			// Stamps the deadline just before the -27 packet goes out. PacketReader's error path
			// compares the time elapsed since this value with 500 ms.
			setDeadline(getSession(this), ConstantAccessors.now());
			sendMessage(getSession(this), new Packet((byte) (-27)));
			// ready stays true only while the socket is opened and the first packet is sent.
			getSession(this).ready = false;
			GameResources2.closeWriter(ConstantAccessors.getWriter(getSession(this)));
		} catch (Exception e) {
			// Cleanup on any failure above, including a failed open or cast. The writer is flushed
			// only if the session has one.
			StringTable.stopSession(getSession(this));
			if (ConstantAccessors.getWriter(getSession(this)) != null) {
				StringTable.flush(ConstantAccessors.getWriter(getSession(this)));
			}
		}
	}

	public static Connection openConnection(Object s) {
		return GameResources2.guard() <= 0 ? Connector.open((String) s) : null;
	}

	public static Thread getPingThread(Object s) {
		return StringTable.sign() >= 0 ? Connection3.getPingThread((Connection3) s) : null;
	}

	public static Thread getWatchdogThread(Object s) {
		return GameResources.getState() > 0 ? Connection3.getWatchdogThread((Connection3) s) : null;
	}

	public static void setReadThread(Object s, Object g) {
		if (StringDecoder.flag() < 0) {
			Connection3.setReadThread((Connection3) s, (Thread) g);
		}
	}

	public static void setWriteThread(Object s, Object g) {
		if (ConstantAccessors.flagB() > 0) {
			Connection3.setWriteThread((Connection3) s, (Thread) g);
		}
	}

	public static void setKeepAlive(Object s, Object g) {
		if (ConnectionFactory.mode() >= 0) {
			Connection3.setKeepAlive((Connection3) s, (Thread) g);
		}
	}

	public static void sendMessage(Object s, Object g) {
		if (GameResources.getState() >= 0) {
			Connection3.sendMessage((Connection3) s, (Packet) g);
		}
	}

	public static String getHost(Object s) {
		return GameResources.getState() > 0 ? ((ConnectTask) s).host : null;
	}

	public static Connection3 getSession(Object s) {
		return ConstantAccessors.flagB() >= 0 ? ((ConnectTask) s).session : null;
	}

	public static Thread getWriteThread(Object s) {
		return StringTable.sign() > 0 ? Connection3.getWriteThread((Connection3) s) : null;
	}

	public static DataInputStream openInput(Object s) throws IOException {
		return ConstantAccessors.flagB() > 0 ? ((InputConnection) s).openDataInputStream() : null;
	}

	public static void setDeadline(Object s, long deadline) {
		if (StaticAccessors.level() < 0) {
			Connection3.setDeadline((Connection3) s, deadline);
		}
	}

	public static PacketWriter writerOf(Object s) {
		return StringDecoder.flag() <= 0 ? Connection3.getWriter((Connection3) s) : null;
	}

	public static DataOutputStream openOutput(Object s) throws IOException {
		return StringDecoder.flag() <= 0 ? ((OutputConnection) s).openDataOutputStream() : null;
	}

	public static PacketReader readerOf(Object s) {
		return StaticAccessors.level() <= 0 ? Connection3.getReader((Connection3) s) : null;
	}

	public static void clears() {
	}

	static {
		Static.regClass(13);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
