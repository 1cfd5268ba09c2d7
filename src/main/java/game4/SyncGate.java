/*
 * Coordinates threads through one shared monitor object. Each start or wait method sets its own
 * static flag and waits on the monitor for a fixed time, and its paired release method checks that
 * flag through an accessor, calls notifyAll on the monitor and clears the flag. Every read of the
 * monitor or a flag, and every wait or notify, passes a guard test on StaticValues.guard() or
 * GameStringsKt.guard(); when the test fails, the result is null, false or 0, or nothing happens.
 * Because all waits share one monitor, a release that reaches notifyAll wakes every waiting
 * thread, not only its partner. The polling methods instead compare the upgrade list with a list
 * of names, sleeping 2000 ms between checks, until a condition holds or a time limit passes.
 */
package game4;

import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;

import java.util.Vector;

public final class SyncGate {
   /**
    * Set by startWait and cleared by releaseChecking or resetAll.
    */
   private static boolean waitingShort;
   public static boolean started;
   /**
    * Set by checkShortWait and cleared by releaseDispatched or resetAll.
    */
   public static boolean checking;
   /**
    * Set by startDispatch and cleared by releaseFetching.
    */
   private static boolean dispatched;
   /**
    * Set by startGuard and cleared by releaseGuard.
    */
   private static boolean ended;
   /**
    * Set by startKick and cleared by releaseKick.
    */
   private static boolean fetching;
   /**
    * Set by startMeasure and cleared by releaseMeasure.
    */
   private static boolean guarded;
   /**
    * Set by startNotify and cleared by releaseNotify.
    */
   private static boolean hidden;
   /**
    * Set by startHide and cleared by releaseHide.
    */
   private static boolean idle;
   /**
    * Set by startJoin and cleared by releaseJoin. It is the only flag that is also checked and
    * cleared while the monitor is held.
    */
   private static boolean joined;
   /**
    * Set by startKickWait and cleared by releaseKickWait.
    */
   private static boolean kicked;
   /**
    * Set by checkRetryLimit and cleared by releaseLoop.
    */
   private static boolean looped;
   /**
    * Set by startLoop and cleared by releaseLoopWait.
    */
   private static boolean measured;
   /**
    * Set by startIdleWait and cleared by releaseIdleWait.
    */
   private static boolean notified;
   /**
    * Set by waitWithinLimit and cleared by releasePaused; waitWithinLimit never clears it itself.
    */
   private static boolean paused;
   /**
    * Set by pauseBriefly and cleared by releaseSuspended.
    */
   private static boolean suspended;
   /**
    * The single monitor behind every wait and notify in this class. cinitclone creates it and
    * clears() sets it to null.
    */
   private static Object lock;
   /**
    * Baseline source length that checkRetryLimit records before its wait and compares against
    * afterwards.
    */
   private static int retryCount;

   static {
      Static.regClass(63);
      // Running the reset in the static initializer makes the monitor exist before any start or
      // release method can use it.
      cinitclone();
   }

   /**
    * Clears every flag and creates a fresh monitor. If it runs while threads are waiting, those
    * threads still wait on the old monitor, so later notifies reach only the new one and the old
    * waiters return only on timeout.
    */
   public static void cinitclone() {
      waitingShort = false;
      started = false;
      checking = false;
      dispatched = false;
      ended = false;
      fetching = false;
      guarded = false;
      hidden = false;
      idle = false;
      joined = false;
      kicked = false;
      looped = false;
      measured = false;
      notified = false;
      paused = false;
      suspended = false;
      lock = new Object();
   }

   public static void releasePaused() {
      if (isPaused()) {
         // Synchronizing on lock() throws NullPointerException when it returns null, which happens
         // after clears() or while the guard is negative. The same holds for every
         // synchronized block in this class.
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         // The flag is cleared after the monitor is released, so a new pause that begins in
         // between can be cleared without ever being notified.
         paused = false;
      }
   }

   /**
    * Waits up to 500 ms. A notify, a timeout and an interrupt all return the same way, because the
    * interrupt is swallowed and the thread's interrupt status is not restored.
    */
   public static void pauseBriefly() {
      suspended = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 500L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseSuspended() {
      if (isSuspended()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         suspended = false;
      }
   }

   /**
    * Returns true only if every listed name has a matching upgrade whose target lies within 100 of
    * the current board. For example, a distance of exactly 100 passes and 101 fails. A name with
    * no matching upgrade, or a match without a target, returns false at once. An empty name list
    * returns true.
    */
   public static boolean allPagesReady() {
      boolean result = false;

      for (int nameIndex = 0; nameIndex < StaticValues.sizeOf(nameList()); nameIndex++) {
         String name = (String)elementAt(nameList(), nameIndex);
         int itemIndex = 0;

         while (true) {
            if (itemIndex >= StaticValues.sizeOf(StringTable.upgrades())) {
               return result;
            }

            Upgrade item = (Upgrade)elementAt(StringTable.upgrades(), itemIndex);
            // Only the first upgrade carrying the name is checked; the break then skips any later
            // upgrades with the same label.
            if (StringTable.safeEquals(nameOf(item), name)) {
               if (lookupPath(item) == null
                  || GeoMath.distance(
                        xOf(StringTable.getCurrentBoard()),
                        yOf(StringTable.getCurrentBoard()),
                        xOf(lookupPath(item)),
                        yOf(lookupPath(item))
                     )
                     > 100) {
                  result = false;
                  return result;
               }
               break;
            }

            itemIndex++;
         }
      }

      return true;
   }

   /**
    * Returns false as soon as one name has no upgrade with that label. It returns true when every
    * name finds a match, and also when the name list is empty. Targets and distances are not
    * looked at.
    */
   public static boolean anyPageMissing() {
      boolean result = false;

      for (int nameIndex = 0; nameIndex < StaticValues.sizeOf(nameList()); nameIndex++) {
         String name = (String)elementAt(nameList(), nameIndex);
         int itemIndex = 0;

         while (true) {
            if (itemIndex >= StaticValues.sizeOf(StringTable.upgrades())) {
               result = false;
               return result;
            }

            Upgrade item = (Upgrade)elementAt(StringTable.upgrades(), itemIndex);
            if (StringTable.safeEquals(nameOf(item), name)) {
               break;
            }

            itemIndex++;
         }
      }

      return true;
   }

   /**
    * Notifies before clearing, so every thread waiting on the monitor wakes, whichever flag it
    * set. The monitor itself and retryCount are left unchanged. MapView.isLoaded and the caches
    * are reset along with the flags.
    */
   public static void resetAll() {
      synchronized(lock()) {
         notifyWaiters(lock());
      }

      checking = false;
      dispatched = false;
      ended = false;
      fetching = false;
      guarded = false;
      hidden = false;
      joined = false;
      waitingShort = false;
      idle = false;
      started = false;
      kicked = false;
      looped = false;
      measured = false;
      notified = false;
      paused = false;
      suspended = false;
      MapView.isLoaded = false;
      clearCaches();
   }

   /**
    * Waits up to 2000 ms. The caller cannot tell whether a release or the timeout ended the wait.
    */
   public static void startWait() {
      waitingShort = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   // True when released before the 20 second timeout with nothing pending.
   public static boolean waitWithinLimit(long timeout) {
      boolean result = false;
      paused = true;
      if (20000L < 0L) {
         synchronized(lock()) {
            try {
               waitOn(lock());
            } catch (InterruptedException ignored) {
            }
         }

         if (hasPending()) {
            Settings.soundEnabled = false;
         } else {
            result = true;
         }
      } else {
         long start = StaticValues.currentTimeMillis();
         synchronized(lock()) {
            try {
               waitOn(lock(), 20000L);
            } catch (InterruptedException e) {
               // Restoring the interrupt status lets the elapsed-time test below see the
               // interrupt. The status then stays set for the caller.
               Thread.currentThread().interrupt();
            }
         }

         // Pending work clears the Settings flag and gives false, whatever the elapsed time.
         if (hasPending()) {
            Settings.soundEnabled = false;
         } else {
            long now = StaticValues.currentTimeMillis();
            // With a 20000 ms limit, a release after 19999 ms gives true and one after 20000 ms
            // gives false. An interrupt is no release.
            if (now - start < 20000L && !Thread.currentThread().isInterrupted()) {
               result = true;
            }
         }
      }

      return result;
   }

   public static void releaseChecking() {
      if (isWaitingShort()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         waitingShort = false;
      }
   }

   /**
    * Works only while a current task exists. It polls allLoaded and sleeps 2000 ms between checks,
    * so it can run past the timeout by up to one sleep. For example, with a timeout of 5000 it
    * checks at about 0, 2000, 4000 and 6000 ms, then returns.
    */
   public static void waitWhileIdle(long timeout) {
      if (currentThread() != null) {
         long start = StaticValues.currentTimeMillis();

         while (!allLoaded()) {
            long now = StaticValues.currentTimeMillis();
            if (now - start >= timeout) {
               return;
            }

            StringDecoder.sleep(2000L);
         }
      }
   }

   public static void waitForReady(long timeout) {
      if (currentThread() != null) {
         long start = StaticValues.currentTimeMillis();

         while (true) {
            // Ready once every listed name has a matching item with a path.
            boolean ready = true;

            for (int nameIndex = 0; nameIndex < StaticValues.sizeOf(nameList()); nameIndex++) {
               String name = (String)elementAt(nameList(), nameIndex);
               // Resetting to false for each name means a name with no matching upgrade leaves
               // ready false and stops the scan. An empty name list leaves ready true, so the
               // method returns at once.
               ready = false;

               for (int itemIndex = 0; itemIndex < StaticValues.sizeOf(StringTable.upgrades()); itemIndex++) {
                  Upgrade item = (Upgrade)elementAt(StringTable.upgrades(), itemIndex);
                  if (StringTable.safeEquals(nameOf(item), name)) {
                     if (lookupPath(item) != null) {
                        ready = true;
                        break;
                     }

                     ready = false;
                     break;
                  }
               }

               if (!ready) {
                  break;
               }
            }

            if (ready) {
               break;
            }

            long now = StaticValues.currentTimeMillis();
            // The limit here is the fixed 300000 ms, five minutes, checked once every 2000 ms.
            if (now - start >= 300000L) {
               break;
            }

            StringDecoder.sleep(2000L);
         }
      }
   }

   /**
    * Returns true when the wait ends before 500 ms, false at or after it. For example, a notify at
    * 120 ms gives true. An interrupt is swallowed and also counts as an early end. If waitOn skips
    * its wait, the elapsed time is near zero and the result is true.
    */
   public static boolean checkShortWait() {
      boolean result = true;
      checking = true;
      long start = StaticValues.currentTimeMillis();
      synchronized(lock()) {
         try {
            waitOn(lock(), 500L);
         } catch (InterruptedException ignored) {
         }
      }

      long now = StaticValues.currentTimeMillis();
      if (now - start >= 500L) {
         result = false;
      }

      return result;
   }

   public static void releaseDispatched() {
      // This release is gated on checkPending() rather than on a flag of its own, and
      // it clears checking.
      if (checkPending()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         checking = false;
      }
   }

   /**
    * Polls allSettled every 2000 ms and gives up once 60000 ms have passed, so the whole wait can
    * last about 62000 ms.
    */
   public static void waitForEnd(long timeout) {
      if (currentThread() != null) {
         long start = StaticValues.currentTimeMillis();

         while (!allSettled()) {
            long now = StaticValues.currentTimeMillis();
            if (now - start >= 60000L) {
               return;
            }

            StringDecoder.sleep(2000L);
         }
      }
   }

   /**
    * Arms the dispatched flag that releaseFetching checks, then waits up to 2000 ms.
    */
   public static void startDispatch() {
      dispatched = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   /**
    * Notifies only when isDispatched sees StaticValues.guard() strictly above zero. At zero the
    * flag stays set.
    */
   public static void releaseFetching() {
      if (isDispatched()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         dispatched = false;
      }
   }

   /**
    * Arms the ended flag that releaseGuard checks, then waits up to 2000 ms.
    */
   public static void startGuard() {
      ended = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseGuard() {
      // isEnded reports the flag only while GameStringsKt.guard() is zero or negative, while
      // notifyWaiters needs StaticValues.guard() positive. Both tests must pass for a real
      // wake-up.
      if (isEnded()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         ended = false;
      }
   }

   /**
    * Waits with no timeout, so a thread stays blocked until releaseJoin(), resetAll() or an
    * interrupt wakes it. It does not wait when releaseJoin() has already run.
    */
   public static void startJoin() {
      joined = true;
      synchronized(lock()) {
         try {
            // The flag is re-checked while the monitor is held. The wait gives up the monitor
            // atomically, so a release cannot land between this check and the wait.
            if (isJoined()) {
               waitOn(lock());
            }
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseJoin() {
      if (isJoined()) {
         synchronized(lock()) {
            notifyWaiters(lock());
            // Clearing the flag inside the monitor pairs with the check in startJoin.
            joined = false;
         }
      }
   }

   /**
    * Arms the fetching flag that releaseKick checks, then waits up to 2000 ms.
    */
   public static void startKick() {
      fetching = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseKick() {
      if (isFetching()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         fetching = false;
      }
   }

   /**
    * Arms the guarded flag that releaseMeasure checks, then waits up to 2000 ms.
    */
   public static void startMeasure() {
      guarded = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseMeasure() {
      if (isGuarded()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         guarded = false;
      }
   }

   /**
    * Arms the hidden flag that releaseNotify checks, then waits up to 2000 ms.
    */
   public static void startNotify() {
      hidden = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseNotify() {
      if (isHidden()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         hidden = false;
      }
   }

   /**
    * Arms the idle flag that releaseHide checks, then waits up to 2000 ms. isIdle reports that
    * flag only while GameStringsKt.guard() is negative.
    */
   public static void startHide() {
      idle = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseHide() {
      if (isIdle()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         idle = false;
      }
   }

   /**
    * Returns true only when woken, not interrupted, before 7000 ms have elapsed.
    */
   public static boolean startKickWait() {
      boolean result = true;
      kicked = true;
      long start = StaticValues.currentTimeMillis();
      synchronized(lock()) {
         try {
            waitOn(lock(), 7000L);
         } catch (InterruptedException e) {
            // The interrupt status is restored so the test below turns an interrupt into false.
            Thread.currentThread().interrupt();
         }
      }

      long now = StaticValues.currentTimeMillis();
      if (now - start >= 7000L || Thread.currentThread().isInterrupted()) {
         result = false;
      }

      return result;
   }

   public static void releaseKickWait() {
      if (isKicked()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         kicked = false;
      }
   }

   // True if the source is gone or has grown while waiting.
   public static boolean checkRetryLimit() {
      boolean result = false;
      int length = 0;
      if (currentSource() != null) {
         length = lengthOf(currentSource());
      }

      retryCount = length;
      looped = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 3000L);
         } catch (InterruptedException ignored) {
         }
      }

      if (currentSource() == null) {
         result = true;
      } else if (lengthOf(currentSource()) > retryCount()) {
         result = true;
      }

      return result;
   }

   public static void releaseLoop() {
      if (isLooped()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         looped = false;
      }
   }

   /**
    * Arms the measured flag that releaseLoopWait checks, then waits up to 3000 ms.
    */
   public static void startLoop() {
      measured = true;
      synchronized(lock()) {
         try {
            waitOn(lock(), 3000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseLoopWait() {
      if (isMeasured()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         measured = false;
      }
   }

   /**
    * Returns true only when woken, not interrupted, before 5000 ms have elapsed.
    */
   public static boolean startIdleWait() {
      boolean result = true;
      notified = true;
      long start = StaticValues.currentTimeMillis();
      synchronized(lock()) {
         try {
            waitOn(lock(), 5000L);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }
      }

      long now = StaticValues.currentTimeMillis();
      if (now - start >= 5000L || Thread.currentThread().isInterrupted()) {
         result = false;
      }

      return result;
   }

   public static void releaseIdleWait() {
      if (isNotified()) {
         synchronized(lock()) {
            notifyWaiters(lock());
         }

         notified = false;
      }
   }

   /**
    * Each accessor returns its flag only when its own guard test passes, and false otherwise. When
    * the test fails, the paired release skips both the notify and the clear, and the waiter
    * returns only on timeout.
    */
   public static boolean isWaitingShort() {
      return StaticValues.guard() < 0 ? false : waitingShort;
   }

   public static boolean isJoined() {
      return StaticValues.guard() < 0 ? false : joined;
   }

   /**
    * Strictly positive is required here; at zero the result is false.
    */
   public static boolean isDispatched() {
      return StaticValues.guard() <= 0 ? false : dispatched;
   }

   public static boolean isEnded() {
      return GameStringsKt.guard() > 0 ? false : ended;
   }

   public static boolean isGuarded() {
      return StaticValues.guard() < 0 ? false : guarded;
   }

   public static boolean isPaused() {
      return StaticValues.guard() <= 0 ? false : paused;
   }

   /**
    * Unlike most accessors, this one reports the flag only while its guard is negative.
    */
   public static boolean isLooped() {
      return GameStringsKt.guard() < 0 ? looped : false;
   }

   public static boolean isIdle() {
      return GameStringsKt.guard() < 0 ? idle : false;
   }

   public static boolean isNotified() {
      return StaticValues.guard() < 0 ? false : notified;
   }

   public static boolean isHidden() {
      return StaticValues.guard() < 0 ? false : hidden;
   }

   /**
    * Reads 0 while GameStringsKt.guard() is positive, which changes the comparison in
    * checkRetryLimit.
    */
   public static int retryCount() {
      return GameStringsKt.guard() > 0 ? 0 : retryCount;
   }

   /**
    * Returns null while the guard is negative. Every synchronized block here depends on
    * this accessor.
    */
   public static Object lock() {
      return StaticValues.guard() < 0 ? null : lock;
   }

   /**
    * Reports the flag only while GameStringsKt.guard() is negative. releaseKickWait's notify also
    * needs StaticValues.guard() positive.
    */
   public static boolean isKicked() {
      return GameStringsKt.guard() < 0 ? kicked : false;
   }

   /**
    * Reports the flag only while its guard is zero or negative.
    */
   public static boolean isSuspended() {
      return GameStringsKt.guard() <= 0 ? suspended : false;
   }

   public static boolean isFetching() {
      return StaticValues.guard() <= 0 ? false : fetching;
   }

   public static boolean isMeasured() {
      return GameStringsKt.guard() > 0 ? false : measured;
   }


   /*
    * Helpers of the gate. Each one does its work or returns its value only when its guard check
    * passes; otherwise it returns 0, null or false, or does nothing.
    */
   public static void notifyWaiters(Object monitor) {
      // notifyAll requires the caller to hold the monitor, or Java throws
      // IllegalMonitorStateException. Every caller here calls it inside synchronized(lock()) on
      // the same object.
      if (StaticValues.guard() > 0) {
         monitor.notifyAll();
      }
   }

   /**
    * wait gives up the monitor while waiting and can also return on a spurious wake-up. A timeout
    * of 0 means no limit. When the guard is not positive, it returns at once without waiting.
    */
   public static void waitOn(Object monitor, long timeout) throws InterruptedException {
      if (StaticValues.guard() > 0) {
         monitor.wait(timeout);
      }
   }

   /**
    * Waits with no limit, so only a notify, a spurious wake-up or an interrupt ends it.
    */
   public static void waitOn(Object monitor) throws InterruptedException {
      if (StaticValues.guard() > 0) {
         monitor.wait();
      }
   }

   /**
    * The cast throws ClassCastException for anything but a Vector. An index out of range throws,
    * so callers keep the index below sizeOf.
    */
   public static Object elementAt(Object vector, int index) {
      return StaticValues.guard() > 0 ? ((Vector) vector).elementAt(index) : null;
   }

   /**
    * The names whose entries the waits above look for.
    */
   public static SyncVector nameList() {
      return StaticValues.guard() > 0 ? Config.nameList : null;
   }

   public static String nameOf(Object item) {
      return StaticValues.guard() > 0 ? ((Upgrade) item).label : null;
   }

   /**
    * Returns the upgrade's target Board, whose coordinates allPagesReady measures.
    */
   public static Board lookupPath(Object item) {
      return StaticValues.guard() > 0 ? ((Upgrade) item).target : null;
   }

   public static int xOf(Object board) {
      return StaticValues.guard() > 0 ? ((Board) board).x : 0;
   }

   public static int yOf(Object board) {
      return StaticValues.guard() > 0 ? ((Board) board).y : 0;
   }

   /**
    * The task being run; the waits do nothing without one.
    */
   public static Actor currentThread() {
      return StaticValues.guard() > 0 ? Config.currentTask : null;
   }

   /**
    * Returns the same Config.currentTask as currentThread.
    */
   public static Actor currentSource() {
      return StaticValues.guard() > 0 ? Config.currentTask : null;
   }

   /*
    * No copy holds the bodies of the helpers below; they return false or 0, or do nothing.
    */
   public static boolean allLoaded() {
      return false;
   }

   public static boolean allSettled() {
      return false;
   }

   public static boolean hasPending() {
      return false;
   }

   public static boolean checkPending() {
      return false;
   }

   public static int lengthOf(Object source) {
      return 0;
   }

   public static void clearCaches() {
   }

   /**
    * Also zeroes retryCount, which neither cinitclone nor resetAll touch. cinitclone must run
    * again to restore a monitor before any start or release method is used.
    */
   public static void clears() {
      waitingShort = started = checking = dispatched = ended = fetching = guarded = hidden = idle = joined = kicked = looped = measured = notified = paused = suspended = false;
      lock = null;
      retryCount = 0;
   }
}
