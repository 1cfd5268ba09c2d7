/*
 * Waits a fixed time and then interrupts a worker's connect thread if that worker's client is
 * still connecting. The static helpers read a field only when an external guard value passes a
 * comparison, and return null otherwise. run chains them: it takes the task, then the task's
 * session, then the session's reader thread.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.StringTable2;
import game.main6.Strings;

public final class DelayedCloser implements Runnable {
   /**
    * Worker whose session is checked after the wait; set only by the constructor.
    */
   private ConnectionWorker task;
   static {
      Static.regClass(99);
      cinitclone();
   }

   public static void cinitclone() {
   }

   DelayedCloser(ConnectionWorker task) {
      this.task = task;
   }

   /**
    * Returns the task only when MainAccess.guardValue() is zero or more; otherwise null, which run
    * then passes on as the argument of its later calls.
    */
   public static ConnectionWorker guardedTask(Object instance) {
      ConnectionWorker task = null;
      if (MainAccess.guardValue() >= 0) {
         task = ((DelayedCloser)instance).task;
      }

      return task;
   }

   public static Thread guardedReaderThread(Object instance) {
      Thread thread = null;
      if (ConnectionFactory.guardValue() >= 0) {
         thread = SocketClient.getReaderThread((SocketClient)instance);
      }

      return thread;
   }

   public static SocketClient guardedSession(Object instance) {
      SocketClient session = null;
      if (Strings.guardValue() >= 0) {
         session = ((ConnectionWorker)instance).session;
      }

      return session;
   }

   // Waits 20 seconds, then interrupts the connect thread if the client is still connecting.
   @Override
   public final void run() {
      try {
         // The sleep has its own try block, so an early interrupt skips straight to the connecting
         // check instead of cancelling it.
         ValueLookup.sleep(20000L);
      } catch (InterruptedException e) {
      }

      try {
         // Any exception from the lookups or the interrupt is swallowed, so the timer thread
         // always ends quietly.
         if (StringTable2.isConnecting(guardedSession(guardedTask(this)))) {
            StringTable.interrupt(guardedReaderThread(guardedSession(guardedTask(this))));
         }
      } catch (Exception e) {
      }

   }

   public static void clears() {
   }
}
