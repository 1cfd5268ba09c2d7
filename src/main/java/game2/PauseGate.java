/*
 * Coordinates pause points between threads through one shared monitor object. Each holdX method
 * sets its flag and waits on the lock through Platform.waitOn, mostly with a fixed timeout. The
 * matching releaseX notifies the lock and clears the flag, but only when its isXHeld accessor
 * reports the flag. Because every hold and release uses the same lock, a notify from one release
 * can also wake threads parked in other holds. Separate polling methods check game state
 * (readiness, loading, named skills and their effects), pausing 2000 between checks until a
 * condition holds or a limit passes.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class PauseGate {
	/**
	 * Public so other classes can read or set it; resetAllFlags, cinitclone and clears each set it
	 * false, and no hold method in this class sets it.
	 */
	public static boolean flagA;
	
	public static boolean flagB;
	
	/**
	 * Each private flag from C to P is set by its holdX before waiting and cleared by releaseX
	 * after notifying.
	 */
	private static boolean flagC;
	
	private static boolean flagD;
	
	private static boolean flagE;
	
	private static boolean flagF;
	
	private static boolean flagG;
	
	private static boolean flagH;
	
	private static boolean flagI;
	
	private static boolean flagJ;
	
	private static boolean flagK;
	
	private static boolean flagL;
	
	private static boolean flagM;
	
	private static boolean flagN;
	
	private static boolean flagO;
	
	private static boolean flagP;
	
	/**
	 * The single monitor shared by every hold, release and resetAllFlags; cinitclone creates it
	 * and clears sets it to null.
	 */
	private static Object lock;
	
	// Entry count recorded by holdL() before waiting
	private static int baselineCount;
	
	/**
	 * If isOHeld reports false, nothing is notified and flagO stays set even if it is true.
	 */
	public static void releaseO() {
		if(isOHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagO = false;
		}
	}
	
	// The flag accessors below only report the flag when the guard value allows it
	public static boolean isPHeld() {
		boolean held;
		// A positive handlerGuard makes this report false while flagP is set, which in turn makes
		// releaseP do nothing.
		if(ErrorHandler.handlerGuard() <= 0) {
			held = flagP;
		} else {
			held = false;
		}
		return held;
	}
	
	/**
	 * An interrupt is caught and ignored, so the caller cannot tell a release, an interrupt or the
	 * 500 timeout apart.
	 */
	public static void holdP() {
		flagP = true;
		synchronized(lockObject()) {
			
			try {
				Platform.waitOn(lockObject(), 500);
			} catch (InterruptedException e) {
				
			}
			
		}
	}
	
	public static void releaseP() {
		if(isPHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagP = false;
		}
	}
	
	/**
	 * For each name, only the first skill with an equal name is checked: it must have an effect
	 * within distance 100 of the player. An empty names list returns true.
	 */
	public static boolean allNamesMatched() {
		names:
		for(int i = 0; i < StringHelper.size(Platform.names()); i++) {
			String name = (String)ConstantAccessor.get(Platform.names(), i);
			for(int j = 0; j < StringHelper.size(ResourceStrings.skills()); j++) {
				Skill s = (Skill)ConstantAccessor.get(ResourceStrings.skills(), j);
				if(ResourceStrings.nameEquals(EntryAccess.nameOf(s), name)) {
					if(Platform.effectOf(s) != null) {
						// With names [a, b], if skill a's effect is in range but no skill is named
						// b, the loop continues past a and then returns false at b.
						if(ResourceStrings.distance(ResourceStrings.xOf(ResourceStrings.player()), ErrorHandler.yOf(ResourceStrings.player()), ResourceStrings.xOf(Platform.effectOf(s)), ErrorHandler.yOf(Platform.effectOf(s))) <= 100) {
							continue names;
						}
						return false;
					}
					return false;
				}
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Same scan as allNamesMatched, but only requires a same-named skill to exist; effects and
	 * distance are not checked.
	 */
	public static boolean allNamesPresent() {
		names:
		for(int i = 0; i < StringHelper.size(Platform.names()); i++) {
			String name = (String)ConstantAccessor.get(Platform.names(), i);
			for(int j = 0; j < StringHelper.size(ResourceStrings.skills()); j++) {
				Skill s = (Skill)ConstantAccessor.get(ResourceStrings.skills(), j);
				if(ResourceStrings.nameEquals(EntryAccess.nameOf(s), name)) {
					continue names;
				}
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Notifies before clearing the flags so waiting threads wake. Unlike the release methods, this
	 * does not consult the accessors. It also clears AppEngine.paused and calls Levels.resetState,
	 * but keeps the lock and baselineCount.
	 */
	public static void resetAllFlags() {
		synchronized(lockObject()) {
			StringHelper.notifyWaiters(lockObject());
		}
		flagB = false;
		flagD = false;
		flagE = false;
		flagF = false;
		flagG = false;
		flagH = false;
		flagJ = false;
		flagC = false;
		flagI = false;
		flagA = false;
		flagK = false;
		flagL = false;
		flagM = false;
		flagN = false;
		flagO = false;
		flagP = false;
		AppEngine.paused = false;
		Levels.resetState();
	}
	
	/**
	 * Same pattern as holdP, with a 2000 wait and flagC.
	 */
	public static void holdC() {
		flagC = true;
		synchronized(lockObject()) {
			
			try {
				Platform.waitOn(lockObject(), 2000);
			} catch(InterruptedException e) {
				
			}
			
		}
	}
	
	public static boolean waitForFlagO(long timeout) {
		flagO = true;
		if(20000 < 0) {
			synchronized(lockObject()) {
				try {
					Platform.waitOn(lockObject());
				} catch(InterruptedException e) {
					
				}
			}
			if(ResourceStrings.isDone()) {
				Settings.pending = false;
				return false;
			} else {
				return true;
			}
		}
		// The fixed 20000 limit is used, not the timeout argument. Elapsed time around the wait
		// tells a notify from a timeout: a wake after 3000 gives 3000 < 20000 and returns true,
		// unless isDone reports true.
		long start = Levels.now();
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 20000);
			} catch(InterruptedException e) {
				
			}
		}
		// When isDone is true, Settings.pending is cleared and the result is false, whether the
		// wait ended by notify or by timeout.
		if(ResourceStrings.isDone()) {
			Settings.pending = false;
			return false;
		} else if(Levels.now() - start >= 20000) {
			return false;
		}
		return true;
	}
	
	public static void releaseC() {
		if(isCHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagC = false;
		}
	}
	
	/**
	 * Does nothing when Levels.current() is null. With timeout 5000 it checks at about 0, 2000 and
	 * 4000, then returns at about 6000, so it can overrun the timeout by up to one pause.
	 */
	public static void waitWhileNotReady(long timeout) {
		if(Levels.current() != null) {
			long start = Levels.now();
			while(!ResourceStrings.isReady()) {
				if(Levels.now() - start >= timeout) {
					return;
				}
				ErrorHandler.pause(2000);
			}
		}
	}
	
	/**
	 * Returns true only if woken before 500 elapsed. An interrupt restores the thread's interrupt
	 * status and returns false, unlike the other holds, which ignore it.
	 */
	public static boolean holdB() {
		flagB = true;
		long start = Levels.now();
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 500);
			} catch(InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		if(Levels.now() - start < 500)
			return true;
		else {
			return false;
		}
	}
	
	/**
	 * Each pass requires every name's first same-named skill to have a non-null effect, with no
	 * distance check. It stops when that holds or 300000 has passed since start; the timeout
	 * argument is not read.
	 */
	public static void waitUntilEntriesReady(long timeout) {
		if(Levels.current() != null) {
			long start = Levels.now();
			while(true) {
				boolean allHaveEntries = true;
				for(int i = 0; i < StringHelper.size(Platform.names()); i++) {
					String name = (String)ConstantAccessor.get(Platform.names(), i);
					boolean found = false;
					for(int j = 0; j < StringHelper.size(ResourceStrings.skills()); j++) {
						Skill s = (Skill)ConstantAccessor.get(ResourceStrings.skills(), j);
						if(ResourceStrings.nameEquals(EntryAccess.nameOf(s), name)) {
							if(Platform.effectOf(s) != null) {
								found = true;
							}
							// Only the first equal name is considered; a second skill with that
							// name is never checked, even if it has an effect.
							break;
						}
					}
					if(!found) {
						allHaveEntries = false;
						break;
					}
				}
				if(allHaveEntries || Levels.now() - start >= 300000) {
					return;
				}
				ErrorHandler.pause(2000);
			}
		}
	}
	
	/**
	 * The held check comes from ConstantAccessor.isBHeld rather than an accessor in this class.
	 */
	public static void releaseB() {
		if(ConstantAccessor.isBHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagB = false;
		}
	}
	
	/**
	 * Polls isLoaded every 2000 and gives up after 60000, whatever timeout is passed; does nothing
	 * without a current level.
	 */
	public static void waitUntilLoaded(long timeout) {
		if(Levels.current() != null) {
			long start = Levels.now();
			while(!ResourceStrings.isLoaded() && Levels.now() - start < 60000) {
				ErrorHandler.pause(2000);
			}
		}
	}
	
	public static void holdD() {
		flagD = true;
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 2000);
			} catch(InterruptedException e) {
				
			}
		}
	}
	
	public static void releaseD() {
		if(isDHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagD = false;
		}
	}
	
	public static void holdE() {
		flagE = true;
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 2000);
			} catch(InterruptedException e) {
				
			}
		}
	}
	
	public static void releaseE() {
		if(isEHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagE = false;
		}
	}
	
	/**
	 * The only hold that sets its flag inside the synchronized block and waits without a timeout
	 * argument, so it returns only on a notify or an interrupt.
	 */
	public static void holdJ() {
		synchronized(lockObject()) {
			flagJ = true;
			try {
				Platform.waitOn(lockObject());
			} catch(InterruptedException e) {
				
			}
		}
	}
	
	public static void releaseJ() {
		if(isJHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagJ = false;
		}
	}
	
	public static void holdF() {
		flagF = true;
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 2000);
			} catch(InterruptedException e) {
				
			}
		}
	}
	
	public static void releaseF() {
		if(isFHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagF = false;
		}
	}
	
	public static void holdG() {
		flagG = true;
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 2000);
			} catch(InterruptedException e) {
				
			}
		}
	}
	
	public static void releaseG() {
		if(isGHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagG = false;
		}
	}
	
	public static void holdH() {
		flagH = true;
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 2000);
			} catch(InterruptedException e) {
				
			}
		}
	}
	
	public static void releaseH() {
		if(isHHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagH = false;
		}
	}
	
	public static void holdI() {
		flagI = true;
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 2000);
			} catch(InterruptedException e) {
				
			}
		}
	}
	
	public static void releaseI() {
		if(isIHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagI = false;
		}
	}
	
	/**
	 * Returns true when the wait ends before 7000 elapsed. Because the interrupt is ignored, an
	 * early interrupt also yields true.
	 */
	public static boolean holdK() {
		flagK = true;
		long start = Levels.now();
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 7000);
			} catch(InterruptedException e) {
				
			}
		}
		if(Levels.now() - start < 7000)
			return true;
		else {
			return false;
		}
	}
	
	public static void releaseK() {
		if(isKHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagK = false;
		}
	}
	
	// Returns true when the entry count grew (or the entries are gone) while waiting
	public static boolean holdL() {
		int count;
		if(ErrorHandler.entries() != null) {
			count = Platform.sizeOf(ErrorHandler.entries());
		} else {
			count = 0;
		}
		// A null entries list counts as a baseline of 0, and the baseline is stored before flagL
		// so a releasing thread sees both.
		baselineCount = count;
		flagL = true;
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 3000);
			} catch(InterruptedException e) {
				
			}
		}
		// With a baseline of 4, five entries after the wait gives true and four gives false. A
		// null list always gives true.
		return ErrorHandler.entries() == null || Platform.sizeOf(ErrorHandler.entries()) > getBaselineCount();
	}
	
	public static void releaseL() {
		if(isLHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagL = false;
		}
	}
	
	public static void holdM() {
		flagM = true;
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 3000);
			} catch(InterruptedException e) {
				
			}
		}
	}
	
	public static void releaseM() {
		if(isMHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagM = false;
		}
	}
	
	/**
	 * Same timing test as holdK with a 5000 limit.
	 */
	public static boolean holdN() {
		flagN = true;
		long start = Levels.now();
		synchronized(lockObject()) {
			try {
				Platform.waitOn(lockObject(), 5000);
			} catch(InterruptedException e) {
				
			}
		}
		if(Levels.now() - start < 5000)
			return true;
		else {
			return false;
		}
	}
	
	public static void releaseN() {
		if(isNHeld()) {
			synchronized(lockObject()) {
				StringHelper.notifyWaiters(lockObject());
			}
			flagN = false;
		}
	}
	
	public static boolean isCHeld() {
		boolean held;
		// C, G, H, J and N accept a guard of zero, while D, F and O require it strictly positive;
		// changing these comparisons changes which releases fire.
		if(Levels.levelGuard() >= 0) {
			held = flagC;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isJHeld() {
		boolean held;
		if(ConstantAccessor.accessorGuard() >= 0) {
			held = flagJ;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isDHeld() {
		boolean held;
		if(ConstantAccessor.accessorGuard() > 0) {
			held = flagD;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isEHeld() {
		boolean held;
		if(StringDecoder.decoderGuard() <= 0) {
			held = flagE;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isGHeld() {
		boolean held;
		if(EntryAccess.entryGuard() >= 0) {
			held = flagG;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isOHeld() {
		boolean held;
		if(Platform.platformGuard() > 0) {
			held = flagO;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isLHeld() {
		boolean held;
		if(StringHelper.helperGuard() < 0) {
			held = flagL;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isIHeld() {
		boolean held;
		if(StringHelper.helperGuard() < 0) {
			held = flagI;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isNHeld() {
		boolean held;
		if(Platform.platformGuard() >= 0) {
			held = flagN;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isHHeld() {
		boolean held;
		if(ConstantAccessor.accessorGuard() >= 0) {
			held = flagH;
		} else {
			held = false;
		}
		return held;
	}
	
	public static int getBaselineCount() {
		int count;
		// A positive helperGuard makes this return 0, so holdL then reports growth for any
		// non-empty entries list.
		if(StringHelper.helperGuard() <= 0) {
			count = baselineCount;
		} else {
			count = 0;
		}
		return count;
	}
	
	public static Object lockObject() {
		Object result;
		// A negative entryGuard yields null, and synchronizing on null throws NullPointerException
		// in every hold and release that reaches its block.
		if(EntryAccess.entryGuard() >= 0) {
			result = lock;
		} else {
			result = null;
		}
		return result;
	}
	
	public static boolean isKHeld() {
		boolean held;
		if(StringHelper.helperGuard() < 0) {
			held = flagK;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isFHeld() {
		boolean held;
		if(Platform.platformGuard() > 0) {
			held = flagF;
		} else {
			held = false;
		}
		return held;
	}
	
	public static boolean isMHeld() {
		boolean held;
		if(StringDecoder.decoderGuard() <= 0) {
			held = flagM;
		} else {
			held = false;
		}
		return held;
	}
	
	static {
		// Runs cinitclone so the lock exists before any hold or release can synchronize on it.
		Static.regClass(63);
		cinitclone();
	}
	
	/**
	 * Creates a fresh lock each call, so threads still waiting on the previous lock are not
	 * reached by notifies on the new one; baselineCount is left unchanged.
	 */
	public static void cinitclone() {
		flagC = false;
		flagA = false;
		flagB = false;
		flagD = false;
		flagE = false;
		flagF = false;
		flagG = false;
		flagH = false;
		flagI = false;
		flagJ = false;
		flagK = false;
		flagL = false;
		flagM = false;
		flagN = false;
		flagO = false;
		flagP = false;
		lock = new Object();
	}
	
	/**
	 * Sets the lock to null; until cinitclone runs again, every hold and resetAllFlags throws
	 * NullPointerException at its synchronized block. The releases skip their block because all
	 * flags are now false.
	 */
	public static void clears() {
		flagA = false;
		flagB = false;
		flagC = false;
		flagD = false;
		flagE = false;
		flagF = false;
		flagG = false;
		flagH = false;
		flagI = false;
		flagJ = false;
		flagK = false;
		flagL = false;
		flagM = false;
		flagN = false;
		flagO = false;
		flagP = false;
		lock = null;
		baselineCount = 0;
	}
}
