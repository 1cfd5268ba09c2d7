/*
 * Runnable paired with a ConnectionTask that ends after a single check. It reaches the connect
 * thread through the task's owner Connection3 and level-gated accessors, interrupting it only if
 * the owner is still alive when the wait ends. Interrupts and errors are ignored.
 */
package game4;

import game4.main.ConnectionFactory;
import game4.main.ArrayUtil2;
import app.main3.GameMain;
import app.main3.GameState;
import game4.main.MathUtil2;
import app.main3.StringTable;

// Interrupts the connect thread if it is still alive after 20 seconds
public final class WatchdogTask implements Runnable {
   /**
    * The watched task; its owner field supplies the connection whose connect thread may be
    * interrupted.
    */
   private ConnectionTask task;

   WatchdogTask(ConnectionTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      try {
         // An interrupt during the sleep is swallowed, so the alive check then runs early.
         GameState.pause(20000L);
      } catch (InterruptedException interrupted) {
      }

      try {
         // The accessors may return null when their level checks fail, and the resulting
         // exceptions are swallowed, so the watchdog ends quietly.
         if (MathUtil2.isAlive(WatchdogTask.connectionOf(WatchdogTask.taskOf(this)))) {
            StringTable.interrupt(WatchdogTask.threadOf(WatchdogTask.connectionOf(WatchdogTask.taskOf(this))));
         }
      } catch (Exception error) {
      }
   }

   public static Thread threadOf(Object target) {
      return ConnectionFactory.factoryLevel() < 0 ? null : Connection3.getConnectThread((Connection3)target);
   }

   public static Connection3 connectionOf(Object target) {
      return ArrayUtil2.taskLevel2() < 0 ? null : ((ConnectionTask)target).owner;
   }

   public static void clears() {
   }

   static {
      // Registers the class with id 99; initStatics has nothing to set.
      Static.regClass(99);
      WatchdogTask.initStatics();
   }

   public static void initStatics() {
   }

   public static ConnectionTask taskOf(Object target) {
      return GameMain.taskLevel() < 0 ? null : ((WatchdogTask)target).task;
   }
}
