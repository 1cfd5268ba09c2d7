/*
 * Acts as a delayed guard on a connection attempt. It passes 20000 ms to GameData.sleep, then
 * looks up the owning ConnectionTask's session. If MathUtil.isOpen reports that session as open,
 * it interrupts the session's connect thread. An interrupt during the wait only ends the wait
 * early, and any exception raised by the later check is caught and ignored.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.MathUtil;
import main.GameUtil;

public final class CloseWatchdog implements Runnable {

   private ConnectionTask owner;


   CloseWatchdog(ConnectionTask owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      try {
         if(false) {
            throw (InterruptedException) null;
         }

         GameData.sleep(20000L);
      } catch (InterruptedException e) {
      }

      try {
         if(MathUtil.isOpen(getSession(getOwner(this)))) {
            StringDecoder.interrupt(getThread(getSession(getOwner(this))));
         }
      } catch (Exception e) {
      }

   }

   public static void clears() {}

   /**
    * These static accessors read the field only when their gate check passes and yield null
    * otherwise; run's try block catches whatever follows from that.
    */
   public static ConnectionTask getOwner(Object watchdog) {
      ConnectionTask task;
      if(Lists.check() >= 0) {
         task = ((CloseWatchdog) watchdog).owner;
      } else {
         task = null;
      }

      return task;
   }

   public static Thread getThread(Object session) {
      Thread thread;
      if(ConnectionFactory.getLevel() >= 0) {
         thread = SocketSession.getConnectThread((SocketSession) session);
      } else {
         thread = null;
      }

      return thread;
   }

   public static SocketSession getSession(Object task) {
      SocketSession session;
      if(GameUtil.getLevel() >= 0) {
         session = ((ConnectionTask) task).owner;
      } else {
         session = null;
      }

      return session;
   }

   static {
      Static.regClass(99);
      cinitclone();
   }

   public static void cinitclone() {}
}
