/*
 * Waits twenty seconds and then, if the session held by its SocketConnector is still connecting,
 * interrupts that session's reader thread so that a stalled connection attempt ends. Exceptions
 * from the sleep and from the interrupt are caught and dropped. The static helpers read the
 * connector, its session and its reader thread in turn, and each one returns null when its guard
 * check fails.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

public final class ReconnectTask implements Runnable {
  static {
    Static.regClass(99);
    cinitclone();
  }

  private SocketConnector task;

  @Override
  public final void run() {
    try {
      // keeps the InterruptedException catch legal
      if (false) {
        throw new InterruptedException();
      }
      // 20000L milliseconds gives the connection attempt a 20-second grace period before it is
      // checked.
      StaticAccessors.sleep(20000L);
    } catch (InterruptedException e) {
    }
    try {
      // The test uses the session's connecting state, so a session that has connected or given up
      // in the meantime is left alone.
      if (ArrayUtil.isConnecting(sessionOf(taskOf(this))))
        StringTables.interrupt(readerThreadOf(sessionOf(taskOf(this))));
    } catch (Exception e) {
    }
  }

  ReconnectTask(SocketConnector task) {
    this.task = task;
  }

  public static void clears() {
  }

  public static SocketConnector taskOf(Object reconnect) {
    SocketConnector result;
    if ((StaticValues.valuesGuard()) >= 0) {
      result = ((ReconnectTask) reconnect).task;
    } else {
      result = null;
    }
    return result;
  }

  public static Thread readerThreadOf(Object link) {
    Thread thread;
    if ((ConnectionFactory.factoryGuard()) >= 0) {
      thread = ServerLink.getReaderThread((ServerLink) link);
    } else {
      thread = null;
    }
    return thread;
  }

  public static ServerLink sessionOf(Object connector) {
    ServerLink link;
    if ((ConstantTable.tableGuard()) >= 0) {
      link = ((SocketConnector) connector).session;
    } else {
      link = null;
    }
    return link;
  }

  public static void cinitclone() {
  }
}
