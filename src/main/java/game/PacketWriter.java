/*
 * Queues outgoing packets and sends them from its own thread. enqueue and clear work on the shared
 * ItemList. run polls every 10 ms and, only while the session reports isStopped, drains the queue
 * front to back through Connection3.sendMessage.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class PacketWriter implements Runnable {

	private Connection3 session;
	private ItemList queue;

	public PacketWriter(Connection3 session) {
		this.session = session;
		this.queue = new ItemList();
	}

	public final void enqueue(Packet packet) {
		StaticAccessors.add(getQueue(this), packet);
	}

	public final void clear() {
		// Locks the queue so the clear cannot interleave with run's take-and-remove step.
		synchronized (getQueue(this)) {
			GameResources.clear(getQueue(this));
		}
	}

	@Override
	public final void run() {
		try {
			if (false) {
				throw (InterruptedException) null;
			}
			while (StringTable.isActive(getSession(this))) {
				if (isStopped(getSession(this))) {
					while (GameResources2.sizeOf(getQueue(this)) > 0) {
						Packet packet;
						synchronized (getQueue(this)) {
							// The size is checked again under the lock because clear can empty the
							// queue between the outer check and this block.
							if (GameResources2.sizeOf(getQueue(this)) <= 0) {
								break;
							}
							packet = (Packet) GameResources.getItem(getQueue(this), 0);
							StringConstants.removeAt(getQueue(this), 0);
						}
						// Sending happens outside the lock, so the lock is held only for taking
						// the packet.
						deliver(getSession(this), packet);
					}
				}
				// Sleeps between passes so the loop does not spin while the queue is empty or the
				// session is not yet stopped. An interrupt ends the thread quietly.
				StaticAccessors.pause(10L);
			}
		} catch (InterruptedException e) {
		}
	}

	public static void deliver(Object s, Object packet) {
		if (StringDecoder.flag() <= 0) {
			Connection3.sendMessage((Connection3) s, (Packet) packet);
		}
	}

	public static boolean isStopped(Object s) {
		return GameResources.getState() > 0 ? Connection3.isStopped((Connection3) s) : false;
	}

	public static Connection3 getSession(Object s) {
		return ConstantAccessors.flagB() > 0 ? ((PacketWriter) s).session : null;
	}

	public static ItemList getQueue(Object o) {
		return StringDecoder.flag() <= 0 ? ((PacketWriter) o).queue : null;
	}

	public static void clears() {
	}

	static {
		Static.regClass(51);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
