/*
 * Runnable that waits 20 seconds, then follows its ConnectionTask to the RemoteLink session and,
 * if Platform.isStopped reports that session as stopped, interrupts the session's connect thread.
 * Each static accessor returns its field only when its guard call is non-negative, and null
 * otherwise. run swallows an interrupted wait and any exception thrown by the check.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Platform;
import app.main2.Levels;

public final class KeepAliveTask implements Runnable {

	private ConnectionTask link;

	static {
		Static.regClass(99);
		cinitclone();
	}

	public static void cinitclone(){}

	KeepAliveTask(ConnectionTask link) {
		this.link = link;
	}

	public static ConnectionTask getLinkOf(Object watchdog) {
		ConnectionTask link;
		if (ConstantAccessor.levelOf() >= 0) {
			link = ((KeepAliveTask) watchdog).link;
		} else {
			link = null;
		}
		return link;
	}

	public static Thread connectThreadOf(Object session) {
		Thread connectThread;
		if (ConnectionFactory.connState() >= 0) {
			connectThread = RemoteLink.getConnectThread((RemoteLink) session);
		} else {
			connectThread = null;
		}
		return connectThread;
	}

	public static RemoteLink sessionOf(Object link) {
		RemoteLink session;
		if (Levels.levelCheck() >= 0) {
			session = ((ConnectionTask) link).session;
		} else {
			session = null;
		}
		return session;
	}

	@Override
	public final void run() {
		try {
			// An interrupted pause is ignored, so an interrupt only makes the stop check run early
			// rather than skipping it.
			ErrorHandler.pause(20000L);
		} catch (InterruptedException ignored) {
		}
		try {
			if (Platform.isStopped(KeepAliveTask.sessionOf(KeepAliveTask.getLinkOf(this)))) {
				ResourceStrings.interruptThread(
						KeepAliveTask.connectThreadOf(KeepAliveTask.sessionOf(KeepAliveTask.getLinkOf(this)))
				);
			}
		} catch (Exception ignored) {
		}
	}

	public static void clears(){}
}
