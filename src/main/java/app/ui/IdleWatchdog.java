/*
 * Runnable holding a SocketSession2 worker. After a 20-second sleep it asks Flags.isClosedState
 * about the worker's host SocketSession and, if that reports true, stops the session's main
 * thread. The static accessors walk from watchdog to worker, from worker to host session and from
 * session to main thread; each returns null when its sign check fails.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.Flags;
import game.main.Drawing;

public final class IdleWatchdog implements Runnable {

  private SocketSession2 worker;

  IdleWatchdog(SocketSession2 worker) {
    super();
    this.worker = worker;
  }

  public static SocketSession2 workerOf(Object watchdog) {
    return ((StringPool.aliveCount() >= 0) ? ((IdleWatchdog) watchdog).worker : null);
  }

  public static Thread threadOf(Object session) {
    return ((ConstantLookup.positiveA() >= 0) ? SocketSession
        .getMainThread((SocketSession) session) : null);
  }

  public static SocketSession sessionOf(Object worker) {
    return ((Drawing.lifeB() >= 0) ? ((SocketSession2) worker).host : null);
  }

  // Waits 20 seconds, then stops the connecting thread if the session is still closed
  @Override
  public final void run() {
    try {
      Lookups.sleep(20000L);
    } catch (InterruptedException excep) {
    }
    // Exceptions from the state check or the stop are swallowed, so the watchdog thread just ends.
    try {
      if (Flags.isClosedState(sessionOf(workerOf(this)))) {
        StringTable.stopThread(threadOf(sessionOf(workerOf(this))));
      }
    } catch (Exception excep2) {
    }
  }

  public static void clears() {
  }

  public static void cinitclone() {
  }

  static {
    Static.regClass(99);
    cinitclone();
  }

}
