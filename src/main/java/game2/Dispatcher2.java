package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

/**
 * Dedicated queue processor for a client connection.
 * Drains queued packets through the owning {@link Connection3}.
 */
public final class Dispatcher2 implements Runnable {

	/** Owning connection that sends queued packets. */
	private Connection3 session;

	/** Packets waiting to be sent. */
	private SyncVector queue;

	static {
		// Registers this class under id 51 before any instance is built.
		Static.regClass(51);
		cinitclone();
	}

	public static void cinitclone() {
	}
	
	/** @param session owning connection that sends drained packets */
	public Dispatcher2(Connection3 session) {
		this.session = session;
		// Each dispatcher owns its own queue, which starts empty.
		this.queue = new SyncVector();
	}

	// Static helpers; each one only acts when its phase check passes.

	public static void sendPacket(Object session, Object packet) {
		if (StringDecoder.phase() <= 0) {
			((Connection3) session).dispatch((PacketBuffer) packet);
		}
	}

	public static boolean isLinked(Object session) {
		boolean linked;
		if (ConstantAccessor.phase() > 0) {
			linked = ((Connection3) session).isLinked();
		} else {
			linked = false;
		}
		return linked;
	}

	public static Connection3 getSession(Object dispatcher) {
		Connection3 session;
		if (Levels.phase() > 0) {
			session = ((Dispatcher2) dispatcher).session;
		} else {
			session = null;
		}
		return session;
	}

	public static SyncVector getQueue(Object dispatcher) {
		SyncVector queue;
		if (StringDecoder.phase() <= 0) {
			queue = ((Dispatcher2) dispatcher).queue;
		} else {
			queue = null;
		}
		return queue;
	}
	
	/** Remove all queued packets. */
	public final void clearQueue() {
		synchronized (queue) {
			ConstantAccessor.clear(queue);
		}
	}
	
	/** @param packet outgoing packet awaiting flush */
	public final void enqueue(PacketBuffer packet) {
		ErrorHandler.add(queue, packet);
	}

	/** Drain packets while the platform is active and the session is linked. */
	@Override
	public final void run() {
		try {
			// The loop runs until the platform reports the session inactive. While the session is
			// not linked, packets stay queued and are not dropped.
			while (Platform.isActive(session)) {
				if (session.isLinked()) {
					while (StringHelper.size(queue) > 0) {
						// The head is read before it is removed, so packets leave in FIFO order.
						// Removal and clearing share the queue lock, so index 0 is the same packet
						// in both calls.
						PacketBuffer packet;
						synchronized (queue) {
							if (StringHelper.size(queue) <= 0) {
								break;
							}
							packet = (PacketBuffer) ConstantAccessor.elementAt(queue, 0);
							ResourceStrings.removeAt(queue, 0);
						}
						session.dispatch(packet);
					}
				}
				// Poll every 10 ms instead of blocking on the queue.
				ErrorHandler.sleep(10);
			}
		} catch (InterruptedException e) {
		}
	}

	public static void clears() {
	}
}
