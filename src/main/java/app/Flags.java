/*
 * Coordinates pausing and resuming between threads through static boolean flags and one shared
 * monitor object. Each pause method sets its own flag and waits on that monitor, mostly with a
 * time limit, and the matching resume method reads the flag through a getter, notifies under the
 * monitor and clears the flag. Several pauses time their wait so they can report whether a notify
 * arrived before the limit. Other methods scan the name and item lists, either once or by polling
 * every 2000 ms, until each name has a matching item. The static initializer and cinitclone set
 * everything false and create the monitor, while clears also drops the monitor to null.
 */
package app;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

/**
 * All members are static, so every caller in the process shares one set of flags and one monitor.
 */
public final class Flags {
    /**
     * Each flag from here to suspended records that a thread has entered the matching pause
     * method. The resume methods read it, through a getter, to decide whether to notify.
     */
    private static boolean loading = false;
    private static boolean rechecking;
    private static boolean searching;
    private static boolean indexing;
    private static boolean validating;
    private static boolean saving;
    private static boolean exporting;
    private static boolean syncing;
    /**
     * Volatile so that the isFlushing read, taken outside the monitor, sees the write made by
     * pauseFlushing before it takes the lock.
     */
    private static volatile boolean flushing;
    private static boolean migrating;
    private static boolean compacting;
    private static boolean waiting;
    private static boolean stalled;
    private static boolean suspended;
    /**
     * Public, and in this class it is only ever set false, by cinitclone, resetAllFlags and
     * clears.
     */
    public static boolean ready = false;
    public static boolean scanning;
    /**
     * The single monitor that every pause and resume method synchronizes on and waits on.
     * cinitclone replaces it with a new object and clears sets it to null.
     */
    private static Object lock;
    /**
     * Length of the current source, recorded by pauseMigrating before its wait and compared
     * against the length after the wait.
     */
    private static int count;

    static {
        Static.regClass(63);
        // Runs once when the class initializes, so the lock exists before any pause or resume is
        // called.
        cinitclone();
    }

    /**
     * Sets all sixteen flags false and creates a fresh monitor; count is left unchanged. A thread
     * already waiting on the old monitor is never notified by later resumes, which synchronize on
     * the new object, so it returns only on its own time limit.
     */
    public static void cinitclone() {
        Flags.loading = false;
        Flags.ready = false;
        Flags.scanning = false;
        Flags.searching = false;
        Flags.indexing = false;
        Flags.validating = false;
        Flags.saving = false;
        Flags.exporting = false;
        Flags.syncing = false;
        Flags.flushing = false;
        Flags.rechecking = false;
        Flags.migrating = false;
        Flags.compacting = false;
        Flags.waiting = false;
        Flags.stalled = false;
        Flags.suspended = false;
        Flags.lock = new Object();
    }

    /**
     * Each resume method wakes waiters only while its own flag reads as set through its guarded
     * getter. Most clear the flag after leaving the synchronized block; resumeFlushing clears it
     * inside. Since every pause method
     * waits on the same lock, a single notify may wake a waiter from a different pause.
     */
    public static void resumeStalled() {
        // isStalled reports the flag only while ArrayUtil.queueLength() is above zero, so with an
        // empty queue no notify is sent and stalled stays set.
        if (isStalled()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.stalled = false;
        }
    }

    /**
     * Sets suspended and waits up to 500 ms. Nothing is returned, so the caller cannot tell a
     * notify from the time limit.
     */
    public static void pauseBriefly() {
        Flags.suspended = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 500);
            } catch (InterruptedException e) {
                // Restores the interrupt status that the catch consumed, so code after the wait,
                // such as the isInterrupted checks in the timed pauses, can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void resumeSuspended() {
        if (isSuspended()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.suspended = false;
        }
    }

    /**
     * For each name, the first item whose code equals that name must have a target within distance
     * 100 of the current item, inclusive. Example: names [a, b], a's target at distance 80 passes,
     * b's at 150 returns false. An empty name list returns true.
     */
    public static boolean allPagesLoaded() {
        boolean bln = false;
        for (int i = 0; i < StringConstants.size(ArrayUtil.names()); i++) {
            String name = (String) StaticValues.itemAt(ArrayUtil.names(), i);
            // A name with no matching item fails the check.
            for (int j = 0; ; j++) {
                if (j >= StringConstants.size(StringTables.items())) {
                    return bln;
                }
                Item2 item = (Item2) StaticValues.itemAt(StringTables.items(), j);
                if (StringTables.equalsName(GuardedAccessors.codeOf(item), name)) {
                    // Only the first matching item is tested; a later item with the same code and
                    // a nearer target is never looked at.
                    if (ArrayUtil.targetOf(item) != null
                            && StringTables.distance(
                                    StringTables.xOf(StringTables.currentItem()), StaticAccessors.yOf(StringTables.currentItem()),
                                    StringTables.xOf(ArrayUtil.targetOf(item)), StaticAccessors.yOf(ArrayUtil.targetOf(item))) <= 100) {
                        // Leaves only the inner item loop, moving on to the next name.
                        break;
                    } else {
                        return bln;
                    }
                }
            }
        }
        // Reached only when every name found a matching item that passed the distance check.
        bln = true;
        return bln;
    }

    /**
     * Same search as allPagesLoaded without the target and distance test. It is true when each
     * name has at least one item with an equal code, and it is also true for an empty name list.
     */
    public static boolean allEntriesPresent() {
        boolean bln = false;
        for (int i = 0; i < StringConstants.size(ArrayUtil.names()); i++) {
            String name = (String) StaticValues.itemAt(ArrayUtil.names(), i);
            for (int j = 0; ; j++) {
                if (j >= StringConstants.size(StringTables.items())) {
                    return bln;
                }
                Item2 item = (Item2) StaticValues.itemAt(StringTables.items(), j);
                if (StringTables.equalsName(GuardedAccessors.codeOf(item), name)) {
                    break;
                }
            }
        }
        bln = true;
        return bln;
    }

    /**
     * Notifies under the monitor first, then clears every flag along with TaskState.active and
     * resets ConstantTable. The monitor and count are kept, unlike in clears.
     */
    public static void resetAllFlags() {
        synchronized (getLock()) {
            StringConstants.notifyLock(getLock());
        }
        scanning = false;
        Flags.searching = false;
        Flags.indexing = false;
        Flags.validating = false;
        Flags.saving = false;
        Flags.exporting = false;
        Flags.flushing = false;
        Flags.stalled = false;
        loading = false;
        Flags.rechecking = false;
        Flags.migrating = false;
        Flags.compacting = false;
        Flags.waiting = false;
        Flags.syncing = false;
        Flags.suspended = false;
        Flags.ready = false;
        TaskState.active = false;
        ConstantTable.reset();
    }

    /**
     * Sets loading and waits up to 2000 ms on the shared monitor, returning nothing.
     */
    public static void pauseLoading() {
        Flags.loading = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Returns true only when the wait ends before 20000 ms, the thread is not interrupted and
     * StringTables.isStopped() is false. Example: a notify at 3000 ms gives an elapsed time of
     * 3000, below 20000, so the result is true; a full 20000 ms wait gives false.
     */
    public static boolean waitForStall(long timeout) {
        boolean bln = false;
        Flags.stalled = true;
        // The wait is fixed at 20 seconds; the argument is not used.
        if (20000L < 0L) {
            synchronized (getLock()) {
                try {
                    ArrayUtil.awaitLockUntilNotified(getLock());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (StringTables.isStopped()) {
                PageLoader.paused = false;
            } else {
                bln = true;
            }
        } else {
            // Holds the start time here, and it becomes the elapsed duration once the wait
            // returns.
            long elapsed = ConstantTable.now();
            synchronized (getLock()) {
                try {
                    ArrayUtil.awaitLock(getLock(), 20000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // The stop check comes before the timing check. When stopped, the method clears
            // PageLoader.paused and returns false whatever the elapsed time.
            if (StringTables.isStopped()) {
                PageLoader.paused = false;
            } else {
                elapsed = ConstantTable.now() - elapsed;
                // The interrupt test works because the catch above re-set the flag. An interrupt
                // that ends the wait early therefore still yields false.
                if (elapsed < 20000L && !Thread.currentThread().isInterrupted()) {
                    bln = true;
                }
            }
        }
        return bln;
    }

    /**
     * Notifies and clears loading only while ConstantTable.loadState() is non-negative; otherwise
     * the flag stays set.
     */
    public static void resumeLoading() {
        if (isLoading()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            loading = false;
        }
    }

    /**
     * Does nothing when there is no current task. The check runs before each 2000 ms sleep, so the
     * limit can be overrun by one sleep. Example: with a timeout of 5000 the checks fall at 0,
     * 2000, 4000 and 6000, and the loop stops at 6000.
     */
    public static void waitUntilIdle(long timeout) {
        if (ConstantTable.currentTask() != null) {
            long start = ConstantTable.now();
            while (!StringTables.allLoaded() && ConstantTable.now() - start < timeout) {
                StaticAccessors.sleep(2000);
            }
        }
    }

    /**
     * Returns true when the wait ended before 500 ms without an interrupt. Example: a notify at
     * 120 ms gives true, and a full 500 ms gives false.
     */
    public static boolean scanPaused() {
        boolean bln = true;
        Flags.scanning = true;
        long elapsedTime = ConstantTable.now();
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        elapsedTime = ConstantTable.now() - elapsedTime;
        // Uses >=, so an elapsed time of exactly 500 ms counts as reaching the limit.
        if (elapsedTime >= 500 || Thread.currentThread().isInterrupted()) {
            bln = false;
        }
        return bln;
    }

    /**
     * Polls every 2000 ms, while a current task exists, until every name's first matching item has
     * a non-null target. Unlike allPagesLoaded, no distance is checked.
     */
    public static void waitUntilLoaded(long timeout) {
        if (ConstantTable.currentTask() != null) {
            long start = ConstantTable.now();
            while (true) {
                boolean loaded = true;
                outer:
                for (int i = 0; i < StringConstants.size(ArrayUtil.names()); i++) {
                    String name = (String) StaticValues.itemAt(ArrayUtil.names(), i);
                    for (int j = 0; ; j++) {
                        if (j >= StringConstants.size(StringTables.items())) {
                            loaded = false;
                            // One name with no matching item is enough to fail this pass, so the
                            // remaining names are skipped.
                            break outer;
                        }
                        Item2 item = (Item2) StaticValues.itemAt(StringTables.items(), j);
                        if (StringTables.equalsName(GuardedAccessors.codeOf(item), name)) {
                            if (ArrayUtil.targetOf(item) == null) {
                                loaded = false;
                                break outer;
                            }
                            // Only the first item whose code matches is considered, just as in
                            // allPagesLoaded.
                            break;
                        }
                    }
                }
                if (loaded) {
                    break;
                }
                // Gives up after five minutes; the argument is not used.
                if (ConstantTable.now() - start < 300000L) {
                    StaticAccessors.sleep(2000);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Gated on StaticValues.isScanDone() rather than on the scanning flag. It therefore notifies
     * even when no thread is inside scanPaused.
     */
    public static void resumeScanning() {
        if (StaticValues.isScanDone()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.scanning = false;
        }
    }

    /**
     * Polls every 2000 ms until StringTables.allEntriesReady() or 60000 ms have passed, and does
     * nothing without a current task.
     */
    public static void waitForPending(long timeout) {
        if (ConstantTable.currentTask() != null) {
            long start = ConstantTable.now();
            while (!StringTables.allEntriesReady() && ConstantTable.now() - start < 60000) {
                StaticAccessors.sleep(2000);
            }
        }
    }

    /**
     * Sets searching and waits up to 2000 ms; resumeSearching wakes it only while
     * StaticValues.stateOf() is above zero.
     */
    public static void pauseSearching() {
        Flags.searching = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void resumeSearching() {
        if (isSearching()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.searching = false;
        }
    }

    /**
     * Sets indexing and waits up to 2000 ms; resumeIndexing acts only while
     * StringDecoder.decodedCount() is at most zero.
     */
    public static void pauseIndexing() {
        Flags.indexing = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void resumeIndexing() {
        if (isIndexing()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.indexing = false;
        }
    }

    /**
     * The only pause with no time limit. It returns only after a notify on the shared lock, an
     * interrupt, or at once when the flushing flag was already cleared.
     */
    public static void pauseFlushing() {
        // Set before taking the monitor, so a resume that runs before this thread enters the block
        // already sees the flag.
        Flags.flushing = true;
        synchronized (getLock()) {
            try {
                // resumeFlushing clears the flag while holding the same monitor, so it cannot run
                // between this check and the wait. Its notify is therefore never sent into the
                // gap.
                if (Flags.flushing) {
                    ArrayUtil.awaitLockUntilNotified(getLock());
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void resumeFlushing() {
        if (isFlushing()) {
            synchronized (getLock()) {
                // Cleared inside the monitor, unlike the other resumes, to pair with the check in
                // pauseFlushing.
                Flags.flushing = false;
                StringConstants.notifyLock(getLock());
            }
        }
    }

    /**
     * Sets validating and waits up to 2000 ms; resumeValidating acts only while
     * ArrayUtil.queueLength() is above zero.
     */
    public static void pauseValidating() {
        Flags.validating = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void resumeValidating() {
        if (isValidating()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.validating = false;
        }
    }

    /**
     * Sets saving and waits up to 2000 ms; resumeSaving acts only while
     * GuardedAccessors.connectionState() is non-negative.
     */
    public static void pauseSaving() {
        Flags.saving = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void resumeSaving() {
        if (isSaving()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.saving = false;
        }
    }

    /**
     * Sets exporting and waits up to 2000 ms; resumeExporting acts only while
     * StaticValues.stateOf() is non-negative.
     */
    public static void pauseExporting() {
        Flags.exporting = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void resumeExporting() {
        if (isExporting()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.exporting = false;
        }
    }

    /**
     * Sets syncing and waits up to 2000 ms; resumeSyncing acts only while
     * StringConstants.countState() is negative.
     */
    public static void pauseSyncing() {
        Flags.syncing = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void resumeSyncing() {
        if (isSyncing()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.syncing = false;
        }
    }

    /**
     * Same pattern as scanPaused, with a 7000 ms limit. True means the wait was cut short by a
     * notify on the lock; an interrupt also ends the wait early but counts as false.
     */
    public static boolean pauseRechecking() {
        boolean bln = true;
        Flags.rechecking = true;
        long elapsedTime = ConstantTable.now();
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 7000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        elapsedTime = ConstantTable.now() - elapsedTime;
        // Uses >=, so an elapsed time of exactly 7000 ms counts as reaching the limit.
        if (elapsedTime >= 7000 || Thread.currentThread().isInterrupted()) {
            bln = false;
        }
        return bln;
    }

    public static void resumeRechecking() {
        if (isRechecking()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.rechecking = false;
        }
    }

    /**
     * Records the source length, waits up to 3000 ms, then returns true when the source is gone or
     * has grown past the recorded length. Example: 10 before and 12 after gives true, and 10 after
     * gives false. Because getCount returns 0 whenever countState is above zero, in that state any
     * non-empty source counts as grown.
     */
    public static boolean pauseMigrating() {
        boolean bln = false;
        // Stays 0 when there is no current source, so a source that appears during the wait with
        // any positive length gives true.
        int length = 0;
        if (StaticAccessors.currentSource() != null) {
            length = ArrayUtil.lengthOf(StaticAccessors.currentSource());
        }
        count = length;
        Flags.migrating = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (StaticAccessors.currentSource() == null || ArrayUtil.lengthOf(StaticAccessors.currentSource()) > getCount()) {
            bln = true;
        }
        return bln;
    }

    public static void resumeMigrating() {
        if (isMigrating()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.migrating = false;
        }
    }

    /**
     * Sets compacting and waits up to 3000 ms; resumeCompacting acts only while
     * StringDecoder.decodedCount() is at most zero.
     */
    public static void pauseCompacting() {
        Flags.compacting = true;
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void resumeCompacting() {
        if (isCompacting()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.compacting = false;
        }
    }

    /**
     * Same timing pattern as scanPaused with a 5000 ms limit. It is true only when a notify ended
     * the wait before the limit and no interrupt is pending.
     */
    public static boolean pauseWaiting() {
        boolean bln = true;
        Flags.waiting = true;
        long elapsedTime = ConstantTable.now();
        synchronized (getLock()) {
            try {
                ArrayUtil.awaitLock(getLock(), 5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        elapsedTime = ConstantTable.now() - elapsedTime;
        if (elapsedTime >= 5000 || Thread.currentThread().isInterrupted()) {
            bln = false;
        }
        return bln;
    }

    public static void resumeWaiting() {
        if (isWaiting()) {
            synchronized (getLock()) {
                StringConstants.notifyLock(getLock());
            }
            Flags.waiting = false;
        }
    }

    /**
     * Each getter returns its flag only when an outside state value passes a threshold, and false
     * otherwise even if the flag is set. The thresholds differ between getters, for example at
     * least 0 here and above 0 in isSearching.
     */
    public static boolean isLoading() {
        boolean bln = false;
        if (ConstantTable.loadState() >= 0) {
            bln = Flags.loading;
        }
        return bln;
    }

    public static boolean isFlushing() {
        boolean bln = false;
        if (StaticValues.stateOf() >= 0) {
            bln = Flags.flushing;
        }
        return bln;
    }

    public static boolean isSearching() {
        boolean bln = false;
        if (StaticValues.stateOf() > 0) {
            bln = Flags.searching;
        }
        return bln;
    }

    public static boolean isIndexing() {
        boolean bln = false;
        if (StringDecoder.decodedCount() <= 0) {
            bln = Flags.indexing;
        }
        return bln;
    }

    public static boolean isSaving() {
        boolean bln = false;
        if (GuardedAccessors.connectionState() >= 0) {
            bln = Flags.saving;
        }
        return bln;
    }

    public static boolean isStalled() {
        boolean bln = false;
        if (ArrayUtil.queueLength() > 0) {
            bln = Flags.stalled;
        }
        return bln;
    }

    public static boolean isMigrating() {
        boolean bln = false;
        if (StringConstants.countState() < 0) {
            bln = Flags.migrating;
        }
        return bln;
    }

    public static boolean isSyncing() {
        boolean bln = false;
        if (StringConstants.countState() < 0) {
            bln = Flags.syncing;
        }
        return bln;
    }

    public static boolean isWaiting() {
        boolean bln = false;
        if (ArrayUtil.queueLength() >= 0) {
            bln = Flags.waiting;
        }
        return bln;
    }

    public static boolean isExporting() {
        boolean bln = false;
        if (StaticValues.stateOf() >= 0) {
            bln = Flags.exporting;
        }
        return bln;
    }

    /**
     * Returns 0 instead of the stored count whenever StringConstants.countState() is above zero.
     */
    public static int getCount() {
        int count = 0;
        if (StringConstants.countState() <= 0) {
            count = Flags.count;
        }
        return count;
    }

    /**
     * Returns the monitor only while GuardedAccessors.connectionState() is non-negative and null
     * otherwise. Every synchronized block in this class takes its lock from here.
     */
    public static Object getLock() {
        Object object = null;
        if (GuardedAccessors.connectionState() >= 0) {
            object = Flags.lock;
        }
        return object;
    }

    public static boolean isRechecking() {
        boolean bln = false;
        if (StringConstants.countState() < 0) {
            bln = Flags.rechecking;
        }
        return bln;
    }

    public static boolean isSuspended() {
        boolean bln = false;
        if (StaticAccessors.suspendState() <= 0) {
            bln = Flags.suspended;
        }
        return bln;
    }

    public static boolean isValidating() {
        boolean bln = false;
        if (ArrayUtil.queueLength() > 0) {
            bln = Flags.validating;
        }
        return bln;
    }

    public static boolean isCompacting() {
        boolean bln = false;
        if (StringDecoder.decodedCount() <= 0) {
            bln = Flags.compacting;
        }
        return bln;
    }

    /**
     * Clears every flag, sets count to 0 and sets the monitor to null without creating a new one.
     * getLock then yields null until cinitclone runs again.
     */
    public static void clears() {
        Flags.ready = false;
        Flags.scanning = false;
        Flags.loading = false;
        Flags.searching = false;
        Flags.indexing = false;
        Flags.validating = false;
        Flags.saving = false;
        Flags.exporting = false;
        Flags.syncing = false;
        Flags.flushing = false;
        Flags.rechecking = false;
        Flags.migrating = false;
        Flags.compacting = false;
        Flags.waiting = false;
        Flags.stalled = false;
        Flags.suspended = false;
        Flags.lock = null;
        Flags.count = 0;
    }

}
