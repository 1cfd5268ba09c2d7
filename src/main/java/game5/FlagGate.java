/*
 * Coordinates threads through static boolean flags and one shared monitor object. Each begin or
 * wait method sets its own flag, then waits on the monitor from getLock, either for a fixed number
 * of milliseconds or, in beginResume, with no limit. The matching end method notifies the monitor
 * and clears the flag, but only when that flag's guarded getter reports it as set. The timed waits
 * that return a boolean compare elapsed Constants.now time with their limit to tell a notify from
 * a timeout. The awaitTask, awaitReady and awaitLoaded methods instead poll a condition every 2 s
 * until it holds or a deadline passes.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class FlagGate {

	/**
	 * Each flag marks a caller of the begin method with the same name; the flag stays set after a
	 * timeout until its end method or a reset clears it.
	 */
	public static boolean m_loading;
	public static boolean m_checking;
	private static boolean m_pausing;
	private static boolean m_stopping;
	private static boolean m_syncing;
	private static boolean m_flushing;
	private static boolean m_refreshing;
	private static boolean m_saving;
	private static boolean m_scanning;
	private static boolean m_resuming;
	private static boolean m_probing;
	private static boolean m_polling;
	private static boolean m_closing;
	private static boolean m_waiting;
	private static boolean m_suspended;
	private static boolean m_paused;
	/**
	 * Every wait and notify in the class goes through this one monitor, so a notify from any end
	 * method can wake a waiter of any kind.
	 */
	private static Object lock;
	/**
	 * Snapshot of the pending count taken by pollCount before it waits.
	 */
	private static int count;

	static {
		Static.regClass(63);
		cinitclone();
	}

	/**
	 * Creates a fresh lock as well as clearing the flags, so threads still waiting on the old lock
	 * get no notify from later end calls.
	 */
	public static void cinitclone() {
		m_pausing = false;
		m_loading = false;
		m_checking = false;
		m_stopping = false;
		m_syncing = false;
		m_flushing = false;
		m_refreshing = false;
		m_saving = false;
		m_scanning = false;
		m_resuming = false;
		m_probing = false;
		m_polling = false;
		m_closing = false;
		m_waiting = false;
		m_suspended = false;
		m_paused = false;
		lock = new Object();
	}

/**
 * m_resuming is cleared inside the lock before notifying, so a beginResume caller that wakes, or
 * one that enters later, sees false and does not wait forever again.
 */
public static void resetAll() {
		// Wake all sleepers
		synchronized (getLock()) { 
		 m_resuming = false;
		 StringTable.notifyLock(getLock()); 
	 } 
	 // Clear all action flags
	 m_checking = false;
	 m_stopping = false;
	 m_syncing = false;
	 m_flushing = false;
	 m_refreshing = false;
	 m_saving = false;
	 m_pausing = false;
	 m_scanning = false;
	 m_loading = false;
	 m_probing = false;
	 m_polling = false;
	 m_closing = false;
	 m_waiting = false;
	 m_suspended = false;
	 m_paused = false;
	 // Reset world state
	 GameState.m_bGameLoaded = false;
	 Constants.resetGlobals();
 }

	/**
	 * Unlike resetAll, this sends no notify and also drops the lock. Any later synchronized block
	 * on getLock's result throws NullPointerException until cinitclone runs.
	 */
	public static void clears() {
     m_loading = false;
     m_checking = false;
     m_pausing = false;
     m_stopping = false;
     m_syncing = false;
     m_flushing = false;
     m_refreshing = false;
     m_saving = false;
     m_scanning = false;
     m_resuming = false;
     m_probing = false;
     m_polling = false;
     m_closing = false;
     m_waiting = false;
     m_suspended = false;
     m_paused = false;
     lock = null;
     count = 0;
 }

	/**
	 * Returns at once when there is no task. The 2 s sleep can overshoot the limit: with maxMs
	 * 5000 the checks fall at 0, 2, 4 and 6 s, and the loop exits at 6 s.
	 */
	public static void awaitTask(long maxMs) {
		if(Constants.getTask() == null) return;
		long t0 = Constants.now();
		while(!Config.isEmptyState()) {
		  if(Constants.now() - t0 >= maxMs) break;
		  ConfigAccessor.sleep(2000L);
	  }
  }

	public static void awaitReady(long maxSec) {
		if(Constants.getTask() == null) return;
		// The deadline is 60 s from the call, so the loop makes about 31 checks at most before
		// giving up.
		long tEnd = Constants.now() + 60000;
		while(!Config.isReadyState()) {
		  if(Constants.now() >= tEnd) break;
		  ConfigAccessor.sleep(2000L);
	  }
  }

	public static void awaitLoaded(long maxSec) {
		if(Constants.getTask() == null) return;
		// The deadline is 300 s from the call.
		long tEnd = Constants.now() + 300000;
		// Each pass rescans every name and stops at the first name with no matching item, or whose
		// first matching item has no icon. Only the first match per name is examined.
		while(true) {
		  // Check if every name has a matching item with an icon
		  boolean allLoaded = true;
		  for(int i = 0; i < StringTable.sizeOf(Math2.getNames()); i++) {
			  String name = (String)GameStateGuards.get(Math2.getNames(), i);
			  boolean found = false;
			  for(int j = 0; j < StringTable.sizeOf(Config.getItems()); j++) {
				  Item2 it = (Item2)GameStateGuards.get(Config.getItems(), j);
				  if(!Config.sameName(Accessors.idOf(it), name)) continue;
				  found = true;
				  if(Math2.getIcon(it) == null) {
					  allLoaded = false;
				  }
				  break;
			  }
			  if(!found) {
				  allLoaded = false;
			  }
			  if(!allLoaded) break;
		  }
		  // An empty name list leaves allLoaded true, so the loop exits on the first pass.
		  if(allLoaded) break;
		  if(Constants.now() >= tEnd) break;
		  ConfigAccessor.sleep(2000L);
	  }
  }

	/**
	 * Returns true only if, for each name, the first matching item has an icon within distance 100
	 * of the player. A missing match, a missing icon or a greater distance returns false at once,
	 * and an empty name list gives true.
	 */
	public static boolean isReady() {
		for(int i = 0; i < StringTable.sizeOf(Math2.getNames()); i++) {
			String name = (String)GameStateGuards.get(Math2.getNames(), i);
			boolean nearby = false;
			for(int j = 0; j < StringTable.sizeOf(Config.getItems()); j++) {
				Item2 it = (Item2)GameStateGuards.get(Config.getItems(), j);
				if(!Config.sameName(Accessors.idOf(it), name)) continue;
				if(Math2.getIcon(it) != null) {
					if(Config.distance(Config.xOf(Config.player()), ConfigAccessor.lengthOf(Config.player()), Config.xOf(Math2.getIcon(it)), ConfigAccessor.lengthOf(Math2.getIcon(it))) <= 100) { nearby = true; break; }
				}
				break;
			}
			if(!nearby) return false;
		}
		return true;
	}

	// True when every name has a matching item
	public static boolean allPresent() {
		// Same name-to-item match as awaitLoaded, but icons are not checked.
		for(int i = 0; i < StringTable.sizeOf(Math2.getNames()); i++) {
			String name = (String)GameStateGuards.get(Math2.getNames(), i);
			boolean found = false;
			for(int j = 0; j < StringTable.sizeOf(Config.getItems()); j++) {
				if(Config.sameName(Accessors.idOf((Item2)GameStateGuards.get(Config.getItems(), j)), name)) {
					found = true;
					break;
				}
			}
			if(!found) return false;
		}
		return true;
	}

	/**
	 * Returns true when woken before 500 ms, for example after 300 ms, and false after the full
	 * wait. endChecking clears the flag only when GameStateGuards.nonEmpty holds.
	 */
	public static boolean checkStable() {
		m_checking = true;
		long tStart = Constants.now();
		synchronized (getLock()) {   try { Math2.waitOn(getLock(), 500L);   } catch (InterruptedException e) {} } 
		return Constants.now() - tStart < 500L;
	}

	public static boolean pollCount() {
		// The count is 0 when there is no task.
		count = ConfigAccessor.getTask() != null ? Math2.getPending(ConfigAccessor.getTask()) : 0;
		m_polling = true;
		// Wait up to 3 s for a notify
		 synchronized (getLock()) {   try { Math2.waitOn(getLock(), 3000L);   } catch (InterruptedException e) {} } 
		// True if the task is gone or its pending count grew during the wait. For example, 4
		// before and 6 after gives true, while 4 and 4 gives false. getCount yields 0 instead of
		// the snapshot when StringTable.countValue is positive.
		return ConfigAccessor.getTask() == null || Math2.getPending(ConfigAccessor.getTask()) > FlagGate.getCount();
	}

	public static boolean waitForIdle(long maxSec) {
		m_suspended = true;
		// Negative timeout: wait without limit
		if(20000L < 0L) {
			synchronized (getLock()) { try { Math2.waitForever(getLock()); } catch (InterruptedException e) {} } 
			if(Config.hasNoTask()) {
				IdleState.m_bIdleStreaming5 = false;
				return false;
			}
			return true;
		}
		
		// After a 20 s timed wait, a missing task clears the IdleState flag and returns false.
		// Otherwise the result is true only when woken before 20 s.
		long tStart = Constants.now();
		synchronized (getLock()) { try { Math2.waitOn(getLock(), 20000L);  } catch (InterruptedException e) {} }
		
		if(Config.hasNoTask()) {
			IdleState.m_bIdleStreaming5 = false;
			return false;
		}
		return (Constants.now() - tStart < 20000L);
	}

	/**
	 * Same pattern as checkStable with a 7 s limit, released by endProbe.
	 */
	public static boolean probe() {
		m_probing = true;
		long tStart = Constants.now();
		synchronized (getLock()) { try { Math2.waitOn(getLock(), 7000L); } catch (InterruptedException e) {} } 
		return Constants.now() - tStart < 7000L;
	}

	/**
	 * Returns after a notify or after 2 s with no result. The pausing flag stays set until
	 * endPausing.
	 */
	public static void pauseBriefly() { 
		// Brief pause
		m_pausing = true;
		synchronized (getLock()) { try { Math2.waitOn(getLock(), 2000L);  } catch (InterruptedException e) {} } 
	}
	
	/**
	 * The stop, sync, flush, refresh, save and scan begin methods all follow the same 2 s pattern,
	 * each released by its own end method.
	 */
	public static void beginStop() { 
		// Stop
		m_stopping = true;
		synchronized (getLock()) { try { Math2.waitOn(getLock(), 2000L);  } catch (InterruptedException e) {} } 
	}
	
	public static void beginSync() { 
		// Sync
			m_syncing = true;
		synchronized (getLock()) { try { Math2.waitOn(getLock(), 2000L);  } catch (InterruptedException e) {} } 
	}

	// --- Flushing ---
	public static void beginFlush() { 		// Flush
		 m_flushing = true;
		 synchronized (getLock()) { try { Math2.waitOn(getLock(), 2000L);  } catch (InterruptedException e) {} } 
	}

	// --- Refreshing ---
	public static void beginRefresh() { // Refresh
		m_refreshing = true;
		synchronized (getLock()) { try { Math2.waitOn(getLock(), 2000L);  } catch (InterruptedException e) {} } 
	}

	// --- Saving ---
	public static void beginSave() { 		// Save
		m_saving = true;
		synchronized (getLock()) { try { Math2.waitOn(getLock(), 2000L);  } catch (InterruptedException e) {} } 
	}

	
	// --- Resuming ---
	public static void beginResume() { 		// Resume
 
		m_resuming = true;
		// Waits with no timeout, so this returns only on a notify, e.g. from endResume or
		// resetAll, on an interrupt, or at once when the resuming flag was already cleared.
		synchronized (getLock()) { try { if (m_resuming) Math2.waitForever(getLock());   } catch (InterruptedException e) {} } 
	}
	
	// --- Scanning ---
	public static void beginScan() { 		// Scan
 
		m_scanning = true;
		synchronized (getLock()) { try { Math2.waitOn(getLock(), 2000L);  } catch (InterruptedException e) {} } 
	}


	// --- Pausing ---
	public static void suspend() { 
		// Sets m_paused, not m_suspended, and waits 500 ms. endPause is the matching release.
		m_paused = true;
		synchronized (getLock()) { try { Math2.waitOn(getLock(), 500L);   } catch (InterruptedException e) {} } 
    }
	
	/**
	 * The notify is sent before the flag is cleared, outside the lock, so a woken thread may still
	 * briefly read the flag as set.
	 */
	public static void endPause() { 		if(isPaused()) {   
			synchronized (getLock()) { StringTable.notifyLock(getLock()); }
			m_paused = false;
	  }
  }

	public static void endChecking() { 
		if (GameStateGuards.nonEmpty()) {    
			synchronized (getLock()) { StringTable.notifyLock(getLock()); }
			m_checking = false;
	  }
  }

	/**
	 * These end methods clear their flag after leaving the lock, except endResume, which clears it
	 * inside. When a getter's guard makes it report false, the flag stays set and no notify is
	 * sent.
	 */
	public static void endStopping() { if(isStopping()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_stopping = false;  }  }
	public static void endSync() { if(isSyncing()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_syncing = false;  }  }
	public static void endResume() { if(isResuming()) {   synchronized (getLock()) { m_resuming = false; StringTable.notifyLock(getLock()); }  }  }
	public static void endFlush() { if(isFlushing()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_flushing = false;  }  }
	public static void endRefresh() { if(isRefreshing()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_refreshing = false;  }  }
	public static void endSave() { if(isSaving()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_saving = false;  }  }
	public static void endScan() { if(isScanning()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_scanning = false;  }  }
	public static void endProbe() { if(isProbing()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_probing = false;  }  }
	public static void endPoll() { if(isPolling()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_polling = false;  }  }
	/**
	 * Waits up to 3 s and is released by endClose.
	 */
	public static void beginClose() { m_closing = true; synchronized (getLock()) { try { Math2.waitOn(getLock(), 3000L);  } catch (InterruptedException e) {} } }
	public static void endClose() { if(isClosing()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_closing = false;  }  }
	/**
	 * Returns true when woken before 5 s.
	 */
	public static boolean waitWaiting() { m_waiting = true; 
	                               long tStart = Constants.now(); synchronized (getLock()) { try { Math2.waitOn(getLock(), 5000L);  } catch (InterruptedException e) {} } return Constants.now() - tStart < 5000L;  }
	public static void endWaiting() { if(isWaiting()) {   synchronized (getLock()) { StringTable.notifyLock(getLock()); } m_waiting = false;  }  }
	/**
	 * Releases waitForIdle, which set m_suspended.
	 */
	public static void endSuspend() { if(isSuspended()) {   synchronized (getLock()) { StringTable.notifyLock(getLock());  }  m_suspended = false;         } }
	
	public static void endPausing() { 
		if(isPausing()) {  
			synchronized (getLock()) { StringTable.notifyLock(getLock()); }
			m_pausing = false; 
		} 
	}
	
	
	// Each getter returns its value only while its guard value allows it
	public static boolean isClosing() { return StringDecoder.count() <= 0 ? m_closing : false; }
	public static boolean isWaiting() { return Math2.guardLevel() >= 0 ? m_waiting : false; }
	public static boolean isSuspended() { return Math2.guardLevel() > 0 ? m_suspended : false; }
	public static boolean isPaused() { return ConfigAccessor.count() <= 0 ? m_paused : false; }

	public static boolean isStopping() { return GameStateGuards.size() > 0 ? m_stopping : false; }
	public static boolean isSyncing() { return StringDecoder.count() <= 0 ? m_syncing : false; }
	
	public static boolean isResuming() { return GameStateGuards.size() >= 0 ? m_resuming : false; }
	public static boolean isPausing() { return Constants.signOf() >= 0 ? m_pausing : false; }	

	public static boolean isFlushing() { return Math2.guardLevel() > 0 ? m_flushing : false; }
	public static boolean isRefreshing() { return Accessors.getPendingCount() >= 0 ? m_refreshing : false; }
	public static boolean isSaving() { return GameStateGuards.size() >= 0 ? m_saving : false; }


	/**
	 * The probe, poll and scan flags read as set only while countValue is negative. Otherwise
	 * their end methods notify nothing, and those waiters run to their timeout.
	 */
	public static boolean isProbing() { return StringTable.countValue() < 0 ? m_probing : false; }
	public static boolean isPolling() { return StringTable.countValue() < 0 ? m_polling : false; }

	public static boolean isScanning() { return StringTable.countValue() < 0 ? m_scanning : false; }

  /**
   * Returns the pollCount snapshot only while countValue is zero or negative.
   */
  public static int      getCount() { return StringTable.countValue() <= 0 ? count : 0; }

	/**
	 * The result must be non-null for the synchronized blocks. A negative getPendingCount, or a
	 * prior clears call, makes it null.
	 */
	public static Object   getLock()  { return Accessors.getPendingCount() < 0 ? null : lock; }

}
