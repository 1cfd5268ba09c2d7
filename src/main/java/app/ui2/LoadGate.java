/*
 * Coordinates handshakes between threads through one shared monitor: each begin or wait method
 * raises its own static flag and then waits on the lock, mostly with a fixed timeout, and the
 * matching end method notifies every waiter and lowers the flag. The wait methods that return a
 * boolean judge success by whether they woke before their timeout ran out. A second group polls
 * game state every two seconds until readiness, idleness or the target peers appear, or until a
 * time cap passes. The getters return a flag only when another class's guard value has the
 * required sign, and resetAll and clears drop every flag at once.
 */
package app.ui2;

import app.main.GameContext;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class LoadGate {
	/**
	 * Volatile, as is flushing, so a reader outside the lock sees the latest write; the other
	 * flags carry no such marking.
	 */
	private static volatile boolean fetching;
	public static boolean loaded;
	public static boolean scanning;
	private static boolean syncing;
	private static boolean saving;
	private static boolean uploading;
	private static boolean indexing;
	private static boolean merging;
	private static boolean rebuilding;
	private static volatile boolean flushing;
	private static boolean reloading;
	private static boolean validating;
	private static boolean migrating;
	private static boolean pruning;
	private static boolean paused;
	private static boolean waiting;
	/**
	 * Single monitor shared by every begin, wait and end method, so any end call's notifyAll wakes
	 * all waiters, whichever operation they started.
	 */
	private static Object lock;
	/**
	 * Peer group size that hasEnoughPeers records before it waits and compares against the size
	 * afterwards.
	 */
	private static int peerCount;

	static {
		Static.regClass(63);
		cinitclone();
	}

	/**
	 * Sets every flag to false and creates a fresh lock. It runs from the static initializer, and
	 * it is the only code here that creates the lock, so it must run again after clears before any
	 * begin or end call.
	 */
	public static void cinitclone() {
		fetching = false;
		loaded = false;
		scanning = false;
		syncing = false;
		saving = false;
		uploading = false;
		indexing = false;
		merging = false;
		rebuilding = false;
		flushing = false;
		reloading = false;
		validating = false;
		migrating = false;
		pruning = false;
		paused = false;
		waiting = false;
		lock = new Object();
	}

	/**
	 * Raises fetching, then waits on the lock for up to 2 s; endFetch or any other end call cuts
	 * the wait short. Nothing is returned, so the caller cannot tell a wakeup from a timeout, and
	 * an interrupt is re-asserted on the thread rather than thrown.
	 */
	public static void beginFetch() {
		fetching = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Acts only while isFetching reports true; if the guard hides the flag, no notify happens and
	 * the waiter runs out its full 2 s.
	 */
	public static void endFetch() {
		if (isFetching()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			fetching = false;
		}
	}

	// The wait is always 20 seconds; the argument is not used.
	public static boolean waitForLoad(long maxWaitMs) {
		boolean completed = false;
		// paused is the flag that endPause checks before it notifies this waiter.
		paused = true;
		if (20000L < 0L) {
			synchronized (getLock()) {
				try {
					Display2.waitIndefinitely(getLock());
				} catch (InterruptedException e) {}
			}
			if (GameContext.isStopRequested()) {
				ScheduledWorker.busy3 = false;
			} else {
				completed = true;
			}
		} else {
			long startTime = ConfigAccess.now();
			synchronized (getLock()) {
				try {
					Display2.timedWait(getLock(), 20000L);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			// A stop request clears ScheduledWorker.busy3 and reports false. Otherwise a wakeup at
			// 3 s gives 3000 < 20000 and returns true, while a full 20 s timeout or an interrupt
			// returns false.
			if (GameContext.isStopRequested()) {
				ScheduledWorker.busy3 = false;
			} else if (ConfigAccess.now() - startTime < 20000L && !Thread.currentThread().isInterrupted()) {
				completed = true;
			}
		}
		return completed;
	}

	public static void waitUntilReady(long maxWaitMs) {
		// Returns at once when there is no session.
		if (ConfigAccess.getSession() == null) return;
		long startTime = ConfigAccess.now();
		// Readiness is checked before each 2 s sleep, so the total can overshoot maxWaitMs: with
		// 5000 the checks fall near 0, 2, 4 and 6 s, and the loop gives up at about 6 s.
		while (!GameContext.isReady()) {
			if (ConfigAccess.now() - startTime >= maxWaitMs) break;
			Constants.sleep(2000);
		}
	}

	public static void endScan() {
		// Gated on GameConfig.isScanActive() rather than on the scanning flag that
		// scanPeersWithResult raises.
		if (GameConfig.isScanActive()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			scanning = false;
		}
	}

	public static boolean scanPeersWithResult() {
		boolean completed = false;
		scanning = true;
		long startTime = ConfigAccess.now();
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// Completion is judged by elapsed time. A wait that returns before 500 ms counts as
		// completed, unless an interrupt ended it. A full timeout counts as not
		// completed.
		if (ConfigAccess.now() - startTime < 500 && !Thread.currentThread().isInterrupted()) {
			completed = true;
		}
		return completed;
	}

	// Gives up after five minutes; the argument is not used.
	public static void waitForPeers(long maxWaitMs) {
		// No session means no wait.
		if (ConfigAccess.getSession() == null) return;
		long startTime = ConfigAccess.now();
		while (true) {
			boolean allPeersFound = true;
			int k = 0;
			// An empty target list passes at once. Each target is looked up in the registrations;
			// the first registration whose id matches decides, and a match with a null entity
			// counts as not found.
			while (k < StringTable.size(Display2.getTargetIds())) {
				String targetUserId = (String) GameConfig.getAt(Display2.getTargetIds(), k);
				boolean peerFound = false;
				int i = 0;
				while (i < StringTable.size(GameContext.getRegistrations())) {
					Effect3 reg = (Effect3) GameConfig.getAt(GameContext.getRegistrations(), i);
					if (GameContext.matches(Config.getId(reg), targetUserId)) {
						if (Display2.getEntity(reg) != null) {
							peerFound = true;
						}
						break;
					}
					i++;
				}
				if (!peerFound) {
					allPeersFound = false;
					break;
				}
				k++;
			}
			if (allPeersFound) break;
			// 300000 ms is five minutes, about 150 passes at 2 s each.
			if (ConfigAccess.now() - startTime >= 300000L) break;
			Constants.sleep(2000);
		}
	}

	// True only if every target peer is registered, present and within 100 of the player.
	public static boolean hasNearbyPeer() {
		// Starts true, so an empty target list yields true.
		boolean hasNearby = true;
		for (int k = 0; k < StringTable.size(Display2.getTargetIds()); k++) {
			String peerId = (String) GameConfig.getAt(Display2.getTargetIds(), k);
			boolean peerNearby = false;
			for (int i = 0; i < StringTable.size(GameContext.getRegistrations()); i++) {
				Effect3 reg = (Effect3) GameConfig.getAt(GameContext.getRegistrations(), i);
				if (GameContext.matches(Config.getId(reg), peerId)) {
					if (Display2.getEntity(reg) != null) {
						// Distance from the player to the peer's entity. The test at 100 is
						// inclusive, so 100 passes and 101 fails, and only the first matching
						// registration is checked.
						int dist = GameContext.distance(GameContext.getX(GameContext.getPlayer()),
								Constants.getY(GameContext.getPlayer()),
								GameContext.getX(Display2.getEntity(reg)),
								Constants.getY(Display2.getEntity(reg)));
						if (dist <= 100) {
							peerNearby = true;
						}
					}
					break;
				}
			}
			if (!peerNearby) {
				hasNearby = false;
				break;
			}
		}
		return hasNearby;
	}

	public static void waitUntilIdle(long maxWaitMs) {
		if (ConfigAccess.getSession() == null) return;
		long startTime = ConfigAccess.now();
		while (!GameContext.isIdle()) {
			// The cap is a fixed 60000 ms; maxWaitMs is not read.
			if (ConfigAccess.now() - startTime >= 60000) break;
			Constants.sleep(2000);
		}
	}

	public static boolean allPeersKnown() {
		// Unlike waitForPeers, an id match alone is enough here; whether the registration has an
		// entity is not checked. An empty target list yields true.
		boolean known = true;
		for (int k = 0; k < StringTable.size(Display2.getTargetIds()); k++) {
			String targetUserId = (String) GameConfig.getAt(Display2.getTargetIds(), k);
			boolean peerFound = false;
			int i = 0;
			while (i < StringTable.size(GameContext.getRegistrations())) {
				Effect3 reg = (Effect3) GameConfig.getAt(GameContext.getRegistrations(), i);
				if (GameContext.matches(Config.getId(reg), targetUserId)) {
					peerFound = true;
					break;
				}
				i++;
			}
			if (!peerFound) {
				known = false;
				break;
			}
		}
		return known;
	}

	public static void resetAll() {
		// Notifies before the flags drop, so threads blocked in any begin or wait method wake,
		// including beginFlush in its untimed wait. The lock and peerCount are left as they are.
		synchronized (getLock()) {
			StringTable.notifyAll(getLock());
		}
		fetching = false;
		scanning = false;
		syncing = false;
		saving = false;
		uploading = false;
		indexing = false;
		merging = false;
		flushing = false;
		rebuilding = false;
		reloading = false;
		validating = false;
		migrating = false;
		pruning = false;
		paused = false;
		waiting = false;
		loaded = false;
		// Also clears TileMap.emitting and resets ConfigAccess, which clears does not do.
		TileMap.emitting = false;
		ConfigAccess.reset();
	}

	public static void beginSync() {
		syncing = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void endSync() {
		// isSyncing needs a strictly positive guard value, unlike the non-negative test in
		// isFetching, so whether this notifies depends on a different condition.
		if (isSyncing()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			syncing = false;
		}
	}

	public static void beginSave() {
		saving = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void endSave() {
		if (isSaving()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			saving = false;
		}
	}

	public static void beginFlush() {
		flushing = true;
		synchronized (getLock()) {
			try {
				// No timeout here. Unless endFlush has already run, only a notify on the lock or
				// an interrupt lets beginFlush return.
				if (flushing) {
					Display2.waitIndefinitely(getLock());
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void endFlush() {
		if (isFlushing()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
				// The flag is cleared while the lock is still held. A beginFlush that has set the
				// flag but not yet taken the lock then sees false and skips its untimed wait.
				flushing = false;
			}
		}
	}

	public static void beginUpload() {
		uploading = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void endUpload() {
		if (isUploading()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			uploading = false;
		}
	}

	public static void beginIndex() {
		indexing = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void endIndex() {
		if (isIndexing()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			indexing = false;
		}
	}

	public static void beginMerge() {
		merging = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void endMerge() {
		if (isMerging()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			merging = false;
		}
	}

	public static void beginRebuild() {
		rebuilding = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void endRebuild() {
		if (isRebuilding()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			rebuilding = false;
		}
	}

	public static boolean waitForReload() {
		boolean completed = false;
		reloading = true;
		long startTime = ConfigAccess.now();
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 7000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// If endReload or another end call wakes this at 1500 ms, 1500 < 7000 gives true; a full 7
		// s wait or an interrupt gives false.
		if (ConfigAccess.now() - startTime < 7000 && !Thread.currentThread().isInterrupted()) {
			completed = true;
		}
		return completed;
	}

	public static void endReload() {
		if (isReloading()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			reloading = false;
		}
	}

	public static boolean hasEnoughPeers() {
		boolean enough = false;
		// Snapshot of the group size, or 0 when there is no group.
		peerCount = Constants.getPeerGroup() != null ? Display2.getCount(Constants.getPeerGroup()) : 0;
		validating = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 3000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// A missing group counts as enough. Otherwise the size must have grown during the wait of
		// up to 3 s: 4 before and 5 after gives true, 4 and 4 gives false. The stored size is read
		// through getPeerCount, which yields 0 when StringTable's guard value is positive.
		if (Constants.getPeerGroup() == null || Display2.getCount(Constants.getPeerGroup()) > getPeerCount()) {
			enough = true;
		}
		return enough;
	}

	public static void endValidate() {
		if (isValidating()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			validating = false;
		}
	}

	/**
	 * Waits 3 s rather than the 2 s used by most begin methods.
	 */
	public static void beginMigrate() {
		migrating = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 3000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void endMigrate() {
		if (isMigrating()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			migrating = false;
		}
	}

	public static boolean waitForPrune() {
		boolean completed = false;
		pruning = true;
		long startTime = ConfigAccess.now();
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// Same elapsed-time test as waitForReload, with a 5 s limit.
		if (ConfigAccess.now() - startTime < 5000 && !Thread.currentThread().isInterrupted()) {
			completed = true;
		}
		return completed;
	}

	public static void endPrune() {
		if (isPruning()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			pruning = false;
		}
	}

	public static void pauseBriefly() {
		// Raises waiting, not paused; endPauseWait is its counterpart, while endPause wakes
		// waitForLoad.
		waiting = true;
		synchronized (getLock()) {
			try {
				Display2.timedWait(getLock(), 500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void endPauseWait() {
		if (isWaiting()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			waiting = false;
		}
	}

	public static void endPause() {
		if (isPaused()) {
			synchronized (getLock()) {
				StringTable.notifyAll(getLock());
			}
			paused = false;
		}
	}

	/**
	 * Each getter returns its field only when the named class's guard value has the sign tested
	 * there, and otherwise false, 0 or null. The end methods test these getters, not the fields.
	 */
	public static boolean isFetching() {
		return ConfigAccess.guardValue() >= 0 ? fetching : false;
	}

	public static boolean isFlushing() {
		return GameConfig.guardValue() >= 0 ? flushing : false;
	}

	public static boolean isSyncing() {
		return GameConfig.guardValue() > 0 ? syncing : false;
	}

	public static boolean isSaving() {
		return StringDecoder.guardValue() <= 0 ? saving : false;
	}

	public static boolean isIndexing() {
		return Config.guardValue() >= 0 ? indexing : false;
	}

	public static boolean isPaused() {
		return Display2.guardValue() > 0 ? paused : false;
	}

	public static boolean isValidating() {
		return StringTable.guardValue() < 0 ? validating : false;
	}

	public static boolean isRebuilding() {
		return StringTable.guardValue() < 0 ? rebuilding : false;
	}

	public static boolean isPruning() {
		return Display2.guardValue() >= 0 ? pruning : false;
	}

	public static boolean isMerging() {
		return GameConfig.guardValue() >= 0 ? merging : false;
	}

	public static int getPeerCount() {
		return StringTable.guardValue() <= 0 ? peerCount : 0;
	}

	/**
	 * A null from here makes every synchronized (getLock()) block throw NullPointerException, as
	 * the null lock left by clears also does.
	 */
	public static Object getLock() {
		return Config.guardValue() >= 0 ? lock : null;
	}

	public static boolean isReloading() {
		return StringTable.guardValue() < 0 ? reloading : false;
	}

	public static boolean isWaiting() {
		return Constants.guardValue() <= 0 ? waiting : false;
	}

	public static boolean isUploading() {
		return Display2.guardValue() > 0 ? uploading : false;
	}

	public static boolean isMigrating() {
		return StringDecoder.guardValue() <= 0 ? migrating : false;
	}

	/**
	 * Drops every flag, nulls the lock and zeroes peerCount without notifying, so threads already
	 * waiting are not woken by it. cinitclone must run before the lock is used again.
	 */
	public static void clears() {
		loaded = false;
		scanning = false;
		fetching = false;
		syncing = false;
		saving = false;
		uploading = false;
		indexing = false;
		merging = false;
		rebuilding = false;
		flushing = false;
		reloading = false;
		validating = false;
		migrating = false;
		pruning = false;
		paused = false;
		waiting = false;
		lock = null;
		peerCount = 0;
	}
}
