package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

/**
 * Holds the wait flags that pair each start or wait method with its release method. Every wait and
 * notify goes through the single monitor returned by lock().
 */
public final class SignalGate {
   private static boolean waitingShort;
   public static boolean started;
   public static boolean checking;
   private static boolean dispatched;
   private static boolean ended;
   private static boolean fetching;
   private static boolean guarded;
   private static boolean hidden;
   private static boolean idle;
   private static boolean joined;
   private static boolean kicked;
   private static boolean looped;
   private static boolean measured;
   private static boolean notified;
   private static boolean paused;
   private static boolean suspended;
   private static Object lock;
   private static int retryCount;

   static {
      Static.regClass(63);
      cinitclone();
   }

   /**
    * Clears every flag and installs a fresh monitor. retryCount is left as it is.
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

   /**
    * Waiters are woken before the flag is cleared. The flag is only cleared when isPaused()
    * reports it set.
    */
   public static void releasePaused() {
      if (isPaused()) {
         // Synchronizing on lock() throws NullPointerException when it returns null, which happens
         // after clears() or while connectionState() is negative. The same holds for every
         // synchronized block in this class.
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         paused = false;
      }
   }

   public static void pauseBriefly() {
      suspended = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 500L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseSuspended() {
      if (isSuspended()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         suspended = false;
      }
   }

   /**
    * An empty name list gives true. A name with no matching item ends the scan with false.
    */
   public static boolean allPagesReady() {
      boolean result = false;

      for (int nameIndex = 0; nameIndex < Controls.sizeOf(StringTable2.nameList()); nameIndex++) {
         String name = (String)MainAccess.elementAt(StringTable2.nameList(), nameIndex);
         int itemIndex = 0;

         while (true) {
            if (itemIndex >= Controls.sizeOf(StringTable.items())) {
               return result;
            }

            Item2 item = (Item2)MainAccess.elementAt(StringTable.items(), itemIndex);
            if (StringTable.matches(ConnectionFactory.nameOf(item), name)) {
               // A matching item fails when it has no path, or when the distance from the current
               // position to its path is over 100. A distance of exactly 100 passes, while 101
               // fails.
               if (StringTable2.lookupPath(item) == null
                  || StringTable.distance(
                        StringTable.xOf(StringTable.currentPosition()),
                        ValueLookup.yOf(StringTable.currentPosition()),
                        StringTable.xOf(StringTable2.lookupPath(item)),
                        ValueLookup.yOf(StringTable2.lookupPath(item))
                     )
                     > 100) {
                  result = false;
                  return result;
               }
               // Only the first matching item is checked for each name.
               break;
            }

            itemIndex++;
         }
      }

      return true;
   }

   /**
    * Returns false as soon as one listed name has no matching item. It returns true only when
    * every name matches, and an empty name list gives true.
    */
   public static boolean anyPageMissing() {
      boolean result = false;

      for (int nameIndex = 0; nameIndex < Controls.sizeOf(StringTable2.nameList()); nameIndex++) {
         String name = (String)MainAccess.elementAt(StringTable2.nameList(), nameIndex);
         int itemIndex = 0;

         while (true) {
            if (itemIndex >= Controls.sizeOf(StringTable.items())) {
               result = false;
               return result;
            }

            Item2 item = (Item2)MainAccess.elementAt(StringTable.items(), itemIndex);
            if (StringTable.matches(ConnectionFactory.nameOf(item), name)) {
               break;
            }

            itemIndex++;
         }
      }

      return true;
   }

   /**
    * Waiters are woken first so no thread stays blocked, and then every flag is cleared. The
    * monitor itself is kept.
    */
   public static void resetAll() {
      synchronized(lock()) {
         Controls.notifyWaiters(lock());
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
      GameData.busy = false;
      Strings.clearCaches();
   }

   /**
    * Waits at most 2000 ms. releaseChecking() can end the wait early.
    */
   public static void startWait() {
      waitingShort = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   // True when released before the 20 second timeout with nothing pending.
   public static boolean waitWithinLimit(long timeout) {
      boolean result = false;
      paused = true;
      // This constant comparison is false, so only the timed 20000 ms branch below runs.
      if (20000L < 0L) {
         synchronized(lock()) {
            try {
               StringTable2.waitOn(lock());
            } catch (InterruptedException ignored) {
            }
         }

         if (StringTable.hasPending()) {
            Settings.ready = false;
         } else {
            result = true;
         }
      } else {
         long start = Strings.nowMillis();
         synchronized(lock()) {
            try {
               StringTable2.waitOn(lock(), 20000L);
            } catch (InterruptedException ignored) {
            }
         }

         // Pending work marks Settings as not ready and gives false, whatever the elapsed time.
         if (StringTable.hasPending()) {
            Settings.ready = false;
         } else {
            long now = Strings.nowMillis();
            // With a 20000 ms limit, a release after 19999 ms gives true and one after 20000 ms
            // gives false.
            if (now - start < 20000L) {
               result = true;
            }
         }
      }

      return result;
   }

   public static void releaseChecking() {
      if (isWaitingShort()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         waitingShort = false;
      }
   }

   /**
    * Does nothing when there is no current thread. It polls every 2000 ms, so it can return up to
    * about 2 s after the timeout has passed.
    */
   public static void waitWhileIdle(long timeout) {
      if (Strings.currentThread() != null) {
         long start = Strings.nowMillis();

         while (!StringTable.allLoaded()) {
            long now = Strings.nowMillis();
            if (now - start >= timeout) {
               return;
            }

            ValueLookup.sleep(2000L);
         }
      }
   }

   /**
    * Polls every 2000 ms and gives up after a fixed 300000 ms (five minutes) of waiting.
    */
   public static void waitForReady(long timeout) {
      if (Strings.currentThread() != null) {
         long start = Strings.nowMillis();

         while (true) {
            // Ready once every listed name has a matching item with a path.
            boolean ready = true;

            for (int nameIndex = 0; nameIndex < Controls.sizeOf(StringTable2.nameList()); nameIndex++) {
               String name = (String)MainAccess.elementAt(StringTable2.nameList(), nameIndex);
               // A name counts as not ready until a matching item is found. Only the first
               // matching item decides whether the name is ready.
               ready = false;

               for (int itemIndex = 0; itemIndex < Controls.sizeOf(StringTable.items()); itemIndex++) {
                  Item2 item = (Item2)MainAccess.elementAt(StringTable.items(), itemIndex);
                  if (StringTable.matches(ConnectionFactory.nameOf(item), name)) {
                     if (StringTable2.lookupPath(item) != null) {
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

            long now = Strings.nowMillis();
            if (now - start >= 300000L) {
               break;
            }

            ValueLookup.sleep(2000L);
         }
      }
   }

   /**
    * Returns false when the full 500 ms elapsed, which means no release arrived in time. An
    * interrupt that ends the wait early also gives true.
    */
   public static boolean checkShortWait() {
      boolean result = true;
      checking = true;
      long start = Strings.nowMillis();
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 500L);
         } catch (InterruptedException ignored) {
         }
      }

      long now = Strings.nowMillis();
      if (now - start >= 500L) {
         result = false;
      }

      return result;
   }

   public static void releaseDispatched() {
      // This release is gated on MainAccess.checkPending() rather than on a flag of its own, and
      // it clears checking.
      if (MainAccess.checkPending()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         checking = false;
      }
   }

   /**
    * Caps the wait at a fixed 60000 ms and polls every 2000 ms.
    */
   public static void waitForEnd(long timeout) {
      if (Strings.currentThread() != null) {
         long start = Strings.nowMillis();

         while (!StringTable.allSettled()) {
            long now = Strings.nowMillis();
            if (now - start >= 60000L) {
               return;
            }

            ValueLookup.sleep(2000L);
         }
      }
   }

   public static void startDispatch() {
      dispatched = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   /**
    * Despite its name, this releases the dispatched flag that startDispatch() sets.
    */
   public static void releaseFetching() {
      if (isDispatched()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         dispatched = false;
      }
   }

   public static void startGuard() {
      ended = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseGuard() {
      if (isEnded()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         ended = false;
      }
   }

   /**
    * Waits with no timeout, so a thread stays blocked until releaseJoin(), resetAll() or an
    * interrupt wakes it.
    */
   public static void startJoin() {
      joined = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock());
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseJoin() {
      if (isJoined()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         joined = false;
      }
   }

   public static void startKick() {
      fetching = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseKick() {
      if (isFetching()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         fetching = false;
      }
   }

   public static void startMeasure() {
      guarded = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseMeasure() {
      if (isGuarded()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         guarded = false;
      }
   }

   public static void startNotify() {
      hidden = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseNotify() {
      if (isHidden()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         hidden = false;
      }
   }

   public static void startHide() {
      idle = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 2000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseHide() {
      if (isIdle()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         idle = false;
      }
   }

   /**
    * Returns true only when woken before 7000 ms have elapsed.
    */
   public static boolean startKickWait() {
      boolean result = true;
      kicked = true;
      long start = Strings.nowMillis();
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 7000L);
         } catch (InterruptedException ignored) {
         }
      }

      long now = Strings.nowMillis();
      if (now - start >= 7000L) {
         result = false;
      }

      return result;
   }

   public static void releaseKickWait() {
      if (isKicked()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         kicked = false;
      }
   }

   // True if the source is gone or has grown while waiting.
   public static boolean checkRetryLimit() {
      boolean result = false;
      int length = 0;
      if (ValueLookup.currentSource() != null) {
         length = StringTable2.lengthOf(ValueLookup.currentSource());
      }

      retryCount = length;
      looped = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 3000L);
         } catch (InterruptedException ignored) {
         }
      }

      if (ValueLookup.currentSource() == null) {
         result = true;
      } else if (StringTable2.lengthOf(ValueLookup.currentSource()) > retryCount()) {
         result = true;
      }

      return result;
   }

   public static void releaseLoop() {
      if (isLooped()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         looped = false;
      }
   }

   public static void startLoop() {
      measured = true;
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 3000L);
         } catch (InterruptedException ignored) {
         }
      }
   }

   public static void releaseLoopWait() {
      if (isMeasured()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         measured = false;
      }
   }

   /**
    * Returns true only when woken before 5000 ms have elapsed.
    */
   public static boolean startIdleWait() {
      boolean result = true;
      notified = true;
      long start = Strings.nowMillis();
      synchronized(lock()) {
         try {
            StringTable2.waitOn(lock(), 5000L);
         } catch (InterruptedException ignored) {
         }
      }

      long now = Strings.nowMillis();
      if (now - start >= 5000L) {
         result = false;
      }

      return result;
   }

   public static void releaseIdleWait() {
      if (isNotified()) {
         synchronized(lock()) {
            Controls.notifyWaiters(lock());
         }

         notified = false;
      }
   }

   /**
    * Each accessor returns its flag only while its gating state allows it, and otherwise returns
    * false. A release method therefore skips both the notify and the clear when the gate is
    * closed.
    */
   public static boolean isWaitingShort() {
      return Strings.threadState() < 0 ? false : waitingShort;
   }

   public static boolean isJoined() {
      return MainAccess.statusCode() < 0 ? false : joined;
   }

   public static boolean isDispatched() {
      return MainAccess.statusCode() <= 0 ? false : dispatched;
   }

   public static boolean isEnded() {
      return StringDecoder.pendingCount() > 0 ? false : ended;
   }

   public static boolean isGuarded() {
      return ConnectionFactory.connectionState() < 0 ? false : guarded;
   }

   public static boolean isPaused() {
      return StringTable2.lockState() <= 0 ? false : paused;
   }

   /**
    * Unlike most accessors, this one reports the flag only while signalState() is negative.
    */
   public static boolean isLooped() {
      return Controls.signalState() < 0 ? looped : false;
   }

   public static boolean isIdle() {
      return Controls.signalState() < 0 ? idle : false;
   }

   public static boolean isNotified() {
      return StringTable2.lockState() < 0 ? false : notified;
   }

   public static boolean isHidden() {
      return MainAccess.statusCode() < 0 ? false : hidden;
   }

   public static int retryCount() {
      return Controls.signalState() > 0 ? 0 : retryCount;
   }

   /**
    * Returns null while connectionState() is negative. Every synchronized block here depends on
    * this accessor.
    */
   public static Object lock() {
      return ConnectionFactory.connectionState() < 0 ? null : lock;
   }

   public static boolean isKicked() {
      return Controls.signalState() < 0 ? kicked : false;
   }

   /**
    * Reports the flag only while valueState() is zero or negative.
    */
   public static boolean isSuspended() {
      return ValueLookup.valueState() <= 0 ? suspended : false;
   }

   public static boolean isFetching() {
      return StringTable2.lockState() <= 0 ? false : fetching;
   }

   public static boolean isMeasured() {
      return StringDecoder.pendingCount() > 0 ? false : measured;
   }

   /**
    * Sets the monitor to null, so every later wait or release throws until cinitclone() installs a
    * new one.
    */
   public static void clears() {
      waitingShort = started = checking = dispatched = ended = fetching = guarded = hidden = idle = joined = kicked = looped = measured = notified = paused = suspended = false;
      lock = null;
      retryCount = 0;
   }
}
