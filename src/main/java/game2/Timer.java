/*
 * Timer is an Agent that on reset takes its slot fields from stateA and stateB and its pathCost
 * and targetY from the source's x and y. findTarget looks up the nearby entry at the actor's
 * position. update uses the same blocked, locked and ready priority as Sprite, but in the ready
 * case it always calls actAt(-1) and then scrollBy(-1, -1). It moves only while
 * ConstantAccessors.isActive() holds. toString decodes codeTable with three XOR keys.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public final class Timer extends Agent {

	private static short[] codeTable;

	static {
		Static.regClass(127);
		cinitclone();
	}

	public static short[] codes() {
		if (StringHelper.getCheck() < 0) {
			return codeTable;
		} else {
			return null;
		}
	}

	// fills the encoded table used by toString
	public static void cinitclone() {
		codeTable = new short[]{261, 8096, 369, 64, 432, 319, 313};
	}

	public Timer() {
	}

	@Override
	protected final Actor3 findTarget(Actor2 actor, int i, int j, Actor2 actor1,
			boolean flag) {
		// Both branches return the same lookup. The only difference is that setFlag marks flag j
		// first when ready and at least one source exists.
		if (Platform.isReadyNow() && StringHelper.countSources(ResourceStrings.getSourceList()) > 0) {
			setFlag(this, j, flag);
			return findEntry(ResourceStrings.xOf(actor), ErrorHandler.yOf(actor));
		} else {
			return findEntry(ResourceStrings.xOf(actor), ErrorHandler.yOf(actor));
		}
	}

	public static Actor3 findEntry(int i, int j) {
		// Returns null when the index is negative, so findTarget can return null.
		if (ConstantAccessors.getIndex() >= 0) {
			return Agent.findNearbyEntry(i, j);
		}
		return null;
	}

	@Override
	public final void reset() {
		// The base reset runs first so these four fields keep the values set here.
		super.reset();
		slotIndex = ConstantAccessor.stateA();
		currentSlot = ConstantAccessor.stateB();
		// pathCost holds the source's x coordinate, paired with targetY holding its y.
		pathCost = ResourceStrings.xOf(ResourceStrings.source());
		targetY = ErrorHandler.yOf(ResourceStrings.source());
	}

	public static void refreshIfReady(boolean flag) {
		if (Platform.getLevel() > 0) {
			Agent.refresh(flag);
		}
	}

	public static void perform(Object obj) {
		if (ConstantAccessors.getIndex() > 0) {
			((Agent) obj).act();
		}
	}

	@Override
	public final void update() {
		if (super.isBlockedNow()) {
			if (ConstantAccessors.isActive()) {
				refreshIfReady(true);
			}
		} else if (!ResourceStrings.isPaused() && Platform.isLocked(ResourceStrings.source())) {
			perform(this);
		} else if (ResourceStrings.stateOf(this) == ConstantAccessor.stateA() && (ResourceStrings
				.isReady(this) || Levels.getPhase(this) == ConstantAccessor.stateB())) {
			// There is no tick or damage step here, unlike Sprite: the act at -1 always comes
			// before the scroll by (-1, -1).
			actAt(this, -1);
			scrollBy(this, -1, -1);
		} else if (ConstantAccessors.isActive()) {
			moveTo(this, ResourceStrings.stateOf(this),
					Levels.getPhase(this), Platform.getBearing(this), Levels.getOffset(this));
		}
	}

	public static String decode(Object obj, int i, int j, int k) {
		if (Platform.getLevel() >= 0) {
			return ConstantAccessors.decodeChars((short[]) obj, i, j, k);
		}
		return null;
	}

	public static void setFlag(Object obj, int i, boolean flag) {
		if (Levels.getSign() >= 0) {
			((Agent) obj).setFlag(i, flag);
		}
	}

	public static void moveTo(Object obj, int i, int j, int k, int l) {
		// Forwards only when the check is strictly negative.
		if (StringHelper.getCheck() < 0) {
			((Agent) obj).moveTo(i, j, k, l);
		}
	}

	public static void actAt(Object obj, int i) {
		if (ErrorHandler.depth() <= 0) {
			((Agent) obj).actAt(i);
		}
	}

	public static void scrollBy(Object obj, int i, int j) {
		if (StringHelper.getCheck() < 0) {
			((Agent) obj).scrollBy(i, j);
		}
	}

	@Override
	public final String toString() {
		short[] table = codes();
		int last = lengthOf(ResourceStrings.getNameG());
		return (decode(table, 0x1ab267 ^ lengthOf(ErrorHandler.getSlotC()),
				0x1ab705 ^ lengthOf(Platform.getLabelC()),
				0x1abcb8 ^ last));
	}

	public static void clears() {
		codeTable = null;
	}
	
	public static int lengthOf(Object obj) {
		// Returns 0 unless the sign is positive. Then a key such as 0x1ab267 ^ 0 stays 0x1ab267.
		if (Levels.getSign() > 0) {
			return StringHelper.countItems(obj);
		}
		return 0;
	}
}
