/*
 * Coordinates pauses of a worker thread with wake-ups from other code through one shared lock
 * object and a set of boolean flags. Each wait method raises its own flag, then waits on the lock
 * for a fixed time; its paired cancel method reads that flag through a guarded getter and, if set,
 * notifies on the lock and clears the flag. Some waits return true when they ended before their
 * timeout. Other methods poll map or unit readiness in 2000ms sleeps. clean wakes waiters and
 * drops every flag, while clears also nulls the lock, so cinitclone must run again before any
 * further wait or cancel.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

// Flags marking which wait is pending on the shared lock; the matching cancel methods wake the waiting thread.
public final class SyncFlags {

	/**
	 * Only ever set false here, by cinitclone, clean and clears.
	 */
	public static boolean running;
	/**
	 * Set by waitForCheck; cancel clears it after notifying, but cancel decides whether to notify
	 * from GameResources.isChecking rather than from this field.
	 */
	public static boolean checking; 

	private static boolean shortWaitSet;
	private static boolean mediumWaitSet;
	private static boolean eSet;
	private static boolean fSet;
	private static boolean gSet;
	private static boolean hSet;
	private static boolean iSet;
	private static boolean jSet;
	private static boolean kSet;
	private static boolean lSet;
	private static boolean mSet;
	private static boolean nSet;
	private static boolean oSet;
	private static boolean pSet;
	/**
	 * The single monitor every wait and every cancel synchronize on, so all the flag pairs share
	 * it.
	 */
	private static Object lock;
	/**
	 * Target size recorded by checkTime before its wait and compared against after it, read back
	 * through getCount.
	 */
	private static int count;
	static {
		Static.regClass(63);
		// Also public, so the flags and lock can be rebuilt after clears has nulled the lock.
		cinitclone();
	}
	public static void cinitclone() {
		SyncFlags.shortWaitSet = false;
		SyncFlags.running = false;
		SyncFlags.checking = false;
		SyncFlags.mediumWaitSet = false;
		SyncFlags.eSet = false;
		SyncFlags.fSet = false;
		SyncFlags.gSet = false;
		SyncFlags.hSet = false;
		SyncFlags.iSet = false;
		SyncFlags.jSet = false;
		SyncFlags.kSet = false;
		SyncFlags.lSet = false;
		SyncFlags.mSet = false;
		SyncFlags.nSet = false;
		SyncFlags.oSet = false;
		SyncFlags.pSet = false;
		// A fresh object each run; a thread still waiting on a previous lock is not reached by
		// cancels, which synchronize on this one.
		SyncFlags.lock = new Object();
	}

	/**
	 * Purpose: Pauses the calling thread until a timeout or notification occurs.
	 * Grounding: Uses a synchronized block on the static 'lock' object to wait for up to 2000ms.
	 * Side effects: Thread suspension.
	 */
	public static void building() {
		// The flag is raised before taking the lock so checkingConnectionCancel can see a wait is
		// pending; an interrupt just ends the wait early with no error.
		SyncFlags.shortWaitSet = true;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 2000);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Waits up to 500ms on the lock; true if woken before the timeout.
	 */
	public static boolean waitForCheck() {
		checking = true;
		long start = ConstantAccessors.currentTimeMillis();
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 500);
			} catch (InterruptedException ignored) {
			}
		}
		// Elapsed time decides the result: woken after 120ms gives 120 < 500, so true; a full
		// timeout gives 500 or more, so false.
		return (ConstantAccessors.currentTimeMillis() - start < 500);
	}

	/**
	 * Purpose: Pauses the calling thread for a medium duration using wait.
	 * Grounding: Waits for 2000ms within a synchronized block on the static 'lock' object.
	 * Side effects: Thread suspension.
	 */
	public static void doingBest() {
		// Paired with resetAcutalSync, which notifies only while this flag reads as set.
		SyncFlags.mediumWaitSet = true;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 2000);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void doingWell() {
		// Paired with internetTroubleCancel.
		SyncFlags.eSet = true;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 2000);
			} catch (InterruptedException ignored) {
			}
		}
	}

	public static void netWorkError() {
		// Paired with validEmailCancel.
		SyncFlags.fSet = true;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 2000);
			} catch (InterruptedException ignored) {
			}
		}
	}

	public static void connectionOffline() {
		// Paired with passwordMatchCancel.
		SyncFlags.gSet = true;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 2000);
			} catch (InterruptedException ignored) {
			}
		}
	}

	public static void emailError() {
		// Paired with tryingRegistartion.
		SyncFlags.hSet = true;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 2000);
			} catch (InterruptedException ignored) {
			}
		}
	}

	public static void sleep() {
		// Paired with nameCancel.
		SyncFlags.iSet = true;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 2000);
			} catch (InterruptedException ignored) {
			}
		}
	}

	public static void enough() {
		synchronized (lockObject()) {
			// Unlike the other waits, the flag is set while holding the lock and the wait has no
			// timeout, so only continueCancel or an interrupt releases this thread.
			SyncFlags.jSet = true;
			try {
				StringTable.untimedWait(lockObject());
			} catch (InterruptedException ignored) {
			}
		}
	}

	public static boolean enoughInternet() {
		kSet = true;
		long start = ConstantAccessors.currentTimeMillis();
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 7000);
			} catch (InterruptedException ignored) {
			}
		}
		// Paired with enoughInternetCancel; for example, woken after 6500ms gives 6500 < 7000, so
		// true.
		return (ConstantAccessors.currentTimeMillis() - start < 7000);
		
	}

	/**
	 * Records the target's size, waits up to 3000ms, then reports whether the target
	 * is gone or has grown past the recorded size.
	 */
	public static boolean checkTime() {
		boolean result = false;
		int startCount;
		// With no target the recorded size is 0.
		if (StaticAccessors.getTarget() != null) {
			startCount = StringTable.getTargetSize(StaticAccessors.getTarget());
		} else {
			startCount = 0;
		}
		count = startCount;
		lSet = true;
		long toWait = 3000;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), toWait);
			} catch (InterruptedException ignored) {
			}
		}
		// A missing target counts as success; otherwise, e.g. recorded 4 and now 5 gives true,
		// still 4 gives false. Woken early by checkingTimeHalf or not, the result depends only on
		// the size.
		if (StaticAccessors.getTarget() == null
				|| StringTable.getTargetSize(StaticAccessors.getTarget()) > getCount()) {
			result = true;
		}
		return result;
		
	}

	public static void internetTrouble() {
		// Paired with internetTroubleMoment; no result is returned, so an early wake and a timeout
		// look the same to the caller.
		mSet = true;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 3000);
			} catch (InterruptedException ignored) {
			}
		}
	}

	public static boolean rightTime() {
		nSet = true;
		long start = ConstantAccessors.currentTimeMillis();
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 5000);
			} catch (InterruptedException ignored) {
			}
		}
		// Paired with internetMoment; true only if woken before the full 5000ms.
		return (ConstantAccessors.currentTimeMillis() - start < 5000);
		
	}

	public static void noerror() {
		// Paired with noerrorCancel.
		pSet = true;
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), 500);
			} catch (InterruptedException ignored) {
			}
		}
	}

	/**
	 * Waits up to 20000ms on the lock (the argument is not used); true if woken in time
	 * and no stop was requested.
	 */
	public static boolean mapPending(long timeout) {
		boolean result = false;
		// Paired with mapPendingCancel.
		oSet = true;
		long toWait = 20000;
		if (toWait < 0) {
			synchronized (lockObject()) {
				try {
					StringTable.untimedWait(lockObject());
				} catch (InterruptedException ignored) {
				}
			}
			if (StringConstants.isStopRequested()) {
				PageLoader.pending = false;
				return false;
			}
			return true;
		}
		long start = ConstantAccessors.currentTimeMillis();
		synchronized (lockObject()) {
			try {
				StringTable.timedWait(lockObject(), toWait);
			} catch (InterruptedException ignored) {
			}
		}
		// The stop check comes before the timing check, so a stop request yields false and clears
		// PageLoader.pending even if the wait ended early.
		if (StringConstants.isStopRequested()) {
			PageLoader.pending = false;
			return false;
		}
		// For example, woken at 3000ms gives 3000 < 20000, so true; a full timeout leaves false.
		if (ConstantAccessors.currentTimeMillis() - start < toWait) result = true;
		return result;
		
	}

	/**
	 * True when, for every listed name, the first unit with that name has a location
	 * within 100 of the current position.
	 */
	public static boolean checkingEntriesReady() {
		boolean result = false;
		int nameIndex = 0;
		for (; nameIndex < GameResources2.sizeOf(StringTable.getNameList()); nameIndex++) {
			String name = (String) GameResources.elementAt(StringTable.getNameList(), nameIndex);
			boolean found = false;
			for (int unitIndex = 0; unitIndex < GameResources2.sizeOf(StringConstants.getUnits()); unitIndex++) {
				Unit unit = (Unit) GameResources.elementAt(StringConstants.getUnits(), unitIndex);
				if (StringConstants.namesEqual(AccessorHub.getName(unit), name)) {
					// Only the first unit whose name matches is examined: if its location is null
					// or farther than 100, the method returns false at once without trying later
					// units of the same name.
					if (StringTable.getLocation(unit) != null &&
							StringConstants.distance(StringConstants.getX(StringConstants.getCurrentPosition()), StaticAccessors.getY(StringConstants.getCurrentPosition()),
							StringConstants.getX(StringTable.getLocation(unit)), StaticAccessors.getY(StringTable.getLocation(unit))

							) <= 100
							) {
						found = true;
						break;
					}
					return result;
				}
			}

			// A name with no matching unit also fails; an empty name list falls through to true.
			if (!found) return result;
		}
		return true;
	}

	/**
	 * True when every listed name has a unit with that name.
	 */
	public static boolean building2() {
		boolean result = false;
		for (int nameIndex = 0; nameIndex < GameResources2.sizeOf(StringTable.getNameList()); nameIndex++) {
			String name = (String) GameResources.elementAt(StringTable.getNameList(), nameIndex);
			boolean found = false;
			for (int unitIndex = 0; unitIndex < GameResources2.sizeOf(StringConstants.getUnits()); unitIndex++) {
				Unit unit = (Unit) GameResources.elementAt(StringConstants.getUnits(), unitIndex);
				// Only the name matters here, not the location; an empty name list gives true.
				if (StringConstants.namesEqual(AccessorHub.getName(unit), name)) {
					found = true;
					break;
				}
			}

			if (!found) return result;
		}
		return true;
	}

	public static void clean() {
		synchronized (lockObject()) {
			// Waiters are woken first, then every flag is dropped, so cancels arriving afterwards
			// find their flags false and do nothing.
			GameResources2.notifyWaiters(lockObject());
		}
		SyncFlags.checking = false;
		SyncFlags.mediumWaitSet = false;
		SyncFlags.eSet = false;
		SyncFlags.fSet = false;
		SyncFlags.gSet = false;
		SyncFlags.hSet = false;
		SyncFlags.jSet = false;
		SyncFlags.shortWaitSet = false;
		SyncFlags.iSet = false;
		SyncFlags.running = false;
		SyncFlags.kSet = false;
		SyncFlags.lSet = false;
		SyncFlags.mSet = false;
		SyncFlags.nSet = false;
		SyncFlags.oSet = false;
		SyncFlags.pSet = false;
		// Besides the flags, this also resets MapRenderer.dirty and ConstantAccessors state.
		MapRenderer.dirty = false;
		ConstantAccessors.reset();
	}

	/**
	 * Purpose: Pause until the current map loading process is finished.
	 * Grounding: Polls in 2000ms steps until the loaded check passes or 'i' ms have passed.
	 */
	public static void mapLoading(long i) {
		// With no current value it returns immediately.
		if (ConstantAccessors.getCurrent() != null) {
			long start = ConstantAccessors.currentTimeMillis();
			// The check runs every 2000ms, so the wait can pass i by up to one step: with i = 5000
			// it checks at 0, 2000 and 4000, then stops at 6000.
			while (!StringConstants.isMapLoaded() && ConstantAccessors.currentTimeMillis() - start < i) {
				StaticAccessors.sleep(2000);
			}
		}
	}
	/**
	 * Purpose: Pause until every listed name has a unit with a location.
	 * Grounding: Polls every 2000ms for up to five minutes; the argument is not used.
	 */
	public static void checking(long j) {
		if (ConstantAccessors.getCurrent() != null) {
			long start = ConstantAccessors.currentTimeMillis();
			while (true) {
				boolean ready = true;
				for (int nameIndex = 0; nameIndex < GameResources2.sizeOf(StringTable.getNameList()); nameIndex++) {
					String name = (String) GameResources.elementAt(StringTable.getNameList(), nameIndex);
					boolean located = false;
					for (int unitIndex = 0; unitIndex < GameResources2.sizeOf(StringConstants.getUnits()); unitIndex++) {
						Unit unit = (Unit) GameResources.elementAt(StringConstants.getUnits(), unitIndex);
						if (StringConstants.namesEqual(AccessorHub.getName(unit), name)) {
							// Only the first unit with the name counts, and it counts as located
							// if its location is non-null.
							located = StringTable.getLocation(unit) != null;
							break;
						}
					}

					if (!located) {
						ready = false;
						break;
					}
				}
				// 5 * 60 * 1000 is 300000ms; the ready check runs before the time check, so a
				// ready state found at the limit still returns.
				if (ready || ConstantAccessors.currentTimeMillis() - start >= 5 * 60 * 1000) {
					return;
				}
				StaticAccessors.sleep(2000);
			}

		}
	}


	/**
	 * Purpose: Pause until the map is ready.
	 * Grounding: Polls every 2000ms until the ready check passes or 60000ms have passed; the argument is not used.
	 */
	public static void mapReady(long timeout) {
		if (ConstantAccessors.getCurrent() != null) {
			long toWait = 60000;
			long start = ConstantAccessors.currentTimeMillis();
			// A fixed 60000ms budget checked between 2000ms sleeps.
			while (!StringConstants.isMapReady() && ConstantAccessors.currentTimeMillis() - start < toWait) {
				StaticAccessors.sleep(2000);
			}

		}
	}

	public static void cancel() {
		// Notifies only when GameResources.isChecking reports true; then the checking field is
		// cleared.
		if (GameResources.isChecking()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			checking = false;
		}
	}

	public static void resetAcutalSync() {
		if (isMediumWaitSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			mediumWaitSet = false;
		}
	}

	public static void internetTroubleCancel() {
		if (isESet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			eSet = false;
		}
	}

	public static void validEmailCancel() {
		if (isFSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			fSet = false;
		}
	}

	public static void passwordMatchCancel() {
		if (isGSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			gSet = false;
		}
	}

	public static void tryingRegistartion() {
		if (isHSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			hSet = false;
		}
	}

	public static void checkingConnectionCancel() {
		if (isShortWaitSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			shortWaitSet = false;
		}
	}

	public static void nameCancel() {
		if (isISet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			iSet = false;
		}
	}

	public static void continueCancel() {
		if (isJSet()) {
			synchronized (lockObject()) {
				// The flag is cleared before notifying while the lock is held, so the woken thread
				// in enough no longer sees jSet set.
				jSet = false;
				GameResources2.notifyWaiters(lockObject());
			}
		}
	}

	public static void enoughInternetCancel() {
		if (isKSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			kSet = false;
		}
	}

	public static void checkingTimeHalf() {
		if (isLSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			lSet = false;
		}
	}

	public static void internetTroubleMoment() {

		if (isMSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			mSet = false;
		}
	}

	public static void internetMoment() {
		if (isNSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			nSet = false;
		}
	}

	public static void mapPendingCancel() {
		if (isOSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			oSet = false;
		}
	}

	public static void noerrorCancel() {
		if (isPSet()) {
			synchronized (lockObject()) {
				GameResources2.notifyWaiters(lockObject());
			}
			pSet = false;
		}
	}

	public static boolean isShortWaitSet() {
		// Each getter returns its flag only when a guard value meets a comparison, and the
		// comparison differs per getter (>= 0, > 0, <= 0 or < 0); otherwise it reports false, and
		// the paired cancel then does not notify.
		if (ConstantAccessors.guardValue() >= 0) return shortWaitSet;
		return false;
	}


	public static boolean isJSet() {
		if (GameResources.guardValue() >= 0) return jSet;
		return false;
	}

	public static boolean isMediumWaitSet() {
		if (GameResources.guardValue() > 0) return mediumWaitSet;
		return false;
	}

	public static boolean isESet() {
		if (StringDecoder.guardValue() <= 0) return eSet;
		return false;
	}

	public static boolean isGSet() {
		if (AccessorHub.guardValue() >= 0) return gSet;
		return false;
	}

	public static boolean isOSet() {
		if (StringTable.guardValue() > 0) return oSet;
		return false;
	}

	public static boolean isLSet() {
		if (GameResources2.guardValue() < 0) return lSet;
		return false;
	}

	public static boolean isISet() {
		if (GameResources2.guardValue() < 0) return iSet;
		return false;
	}

	public static boolean isNSet() {
		if (StringTable.guardValue() >= 0) return nSet;
		return false;
	}

	public static boolean isHSet() {
		if (GameResources.guardValue() >= 0) return hSet;
		return false;
	}

	public static int getCount() {
		// Returns 0 instead of the recorded count when the guard is positive, which changes the
		// comparison in checkTime.
		if (GameResources2.guardValue() <= 0) return count;
		return 0;
	}

	public static Object lockObject() {
		// Returns null when the guard is negative; every wait and cancel synchronizes on this
		// result, and synchronizing on null throws NullPointerException.
		if (AccessorHub.guardValue() >= 0) return lock;
		return null;
	}

	public static boolean isKSet() {
		if (GameResources2.guardValue() < 0) return kSet;
		return false;
	}

	public static boolean isPSet() {
		if (StaticAccessors.guardValue() <= 0) return pSet;
		return false;
	}

	public static boolean isFSet() {
		if (StringTable.guardValue() > 0) return fSet;
		return false;
	}

	public static boolean isMSet() {
		if (StringDecoder.guardValue() <= 0) return mSet;
		return false;
	}

	public static void clears() {
		running = false;
		checking = false;
		shortWaitSet = false;
		mediumWaitSet = false;
		eSet = false;
		fSet = false;
		gSet = false;
		hSet = false;
		iSet = false;
		jSet = false;
		kSet = false;
		lSet = false;
		mSet = false;
		nSet = false;
		oSet = false;
		pSet = false;
		// After this, waits and cancels synchronize on null and throw until cinitclone installs a
		// new lock.
		lock = null;
		count = 0;
	}
}
