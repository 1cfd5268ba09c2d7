/*
 * Sprite is an Agent whose update chooses one action per call, in priority order. It refreshes
 * when blocked, acts when unpaused with the source locked, ticks or scrolls-and-acts in stateA
 * when ready or in phase stateB, and otherwise moves by its state, phase, bearing and offset.
 * hasClearPath re-initialises the slot fields and records an index. The static wrappers forward to
 * Agent methods only when their own global condition holds. toString decodes keyTable into a
 * label.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class Sprite extends Agent {

	public int index;

	private static short[] keyTable;

	static {
		Static.regClass(149);
		cinitclone();
	}

	public static short[] keys() {
		if (ConstantAccessors.getIndex() >= 0) {
			return keyTable;
		} else {
			return null;
		}
	}

	// fills the encoded table used by toString
	public static void cinitclone() {
		keyTable = new short[]{2879,2955,2821,2891,2840,2954,2847,2891,1488,1380,1514,1444,1527,1381,1520};
	}

	public Sprite() {
	}

	/**
	 * Returns nothing. super.reset() runs first so the assignments after it are not overwritten.
	 * enabled is derived from j, the same value stored in slotIndex.
	 */
	public final void hasClearPath(int i, int j, int k) {
		super.reset();
		slotIndex = j;
		currentSlot = k;
		enabled = ConstantAccessor.enabledFor(j);
		index = i;
	}

	public static void tick() {
		if (Platform.getLevel() > 0) {
			Agent.performAction();
		}
	}

	public static void refreshAgent(boolean flag) {
		if (ErrorHandler.depth() <= 0) {
			Agent.refresh(flag);
		}
	}

	public static void moveTo(Object obj, int i, int j, int k, int l) {
		// This forwards only when depth() is strictly negative, while perform and refreshAgent
		// also accept zero.
		if (ErrorHandler.depth() < 0) {
			((Agent) obj).moveTo(i, j, k, l);
		}
	}

	public static void perform(Object obj) {
		if (ErrorHandler.depth() <= 0) {
			((Agent) obj).act();
		}
	}

	@Override
	public final void update() {
		if (super.isBlockedNow()) {
			if (ConstantAccessors.isActive()) {
				refreshAgent(true);
			}
		} else if (!ResourceStrings.isPaused() && Platform.isLocked(ResourceStrings.source())) {
			perform(this);
		} else
		if (ResourceStrings.stateOf(this) == ConstantAccessor.stateA()
				&& (ResourceStrings.isReady(this) || Levels.getPhase(this) == ConstantAccessor.stateB())) {
			// All four checks must pass to tick. A count of 4 ticks, and a count of 5 falls to the
			// else branch.
			if (StringHelper.isEnabled()
					&& Platform.isReadyToFire()
					&& StringHelper.getCount() < 5
					&& !Platform.isStateBusy(ConstantAccessor.stateA())) {
				tick();
			} else {
				// The scroll amount is the damage computed with a false final flag. The scroll
				// runs before actAt(-1).
				scrollBy(this, StringHelper.getId(this),
						ErrorHandler.computeDamage(this, ConstantAccessor.getPower(),
								Levels.getPowerBase(), Levels.getPowerBonus(), false));
				actAt(this, -1);
			}
		} else {
			moveTo(this, ResourceStrings.stateOf(this), 
					Levels.getPhase(this), Platform.getBearing(this), Levels.getOffset(this));
		}
	}

	public static String decodeLevels(Object obj, int i, int j, int k) {
		if(ConstantAccessor.getMode() >= 0) {
			return Levels.decodeString((short[])obj, i, j, k);
		}
		return null;
	}

	public static String decodeWith(Object obj, int i, int j, int k) {
		if (Levels.getSign() > 0) {
			return StringDecoder.decode((short[]) obj, i, j, k);
		}
		return null;
	}

	public static int lengthOf(Object obj) {
		if (StringDecoder.getFlag() <= 0) {
			return StringHelper.countItems(obj);
		}
		return 0;
	}

	public static void actAt(Object obj, int i) {
		// Forwards only for a strictly negative check value.
		if (StringHelper.getCheck() < 0) {
			((Agent) obj).actAt(i);
		}
	}

	public static void scrollBy(Object obj, int i, int j) {
		if (ConstantAccessors.getIndex() >= 0) {
			((Agent) obj).scrollBy(i, j);
		}
	}

	@Override
	public final String toString() {
		// The range check keeps the index into Levels.getTable() valid. An id of -1, or one at or
		// past the length, takes the else branch, which uses different keys and decodeLevels
		// instead of decodeWith.
		if (StringHelper.getId(this) >= 0
				&& StringHelper.getId(this) < Levels.getTable().length) {
			short[] table = keys();
			int last = lengthOf(ConstantAccessors.getSourceA());
			// In range, the decoded label is followed by the text of this sprite's table entry.
			return ErrorHandler.join(
					ErrorHandler.appendTo(new StringBuffer(decodeWith(table,
							0x1ac16b ^ lengthOf(ResourceStrings.getNameF()), 
							0x1ab66c ^ lengthOf(ConstantAccessor.getSlotName()), 				
							0x1aca8c ^ last)), StringHelper.toText(Levels.getTable()[StringHelper.getId(this)])));
		} else {
			short[] table = keys();
			int last = lengthOf(StringHelper.getNameD());
			return (decodeLevels(table, 
					0xdc0a ^ lengthOf(StringHelper.getNameE()), 
					0x1aaace ^ lengthOf(ErrorHandler.getSlotB()), 
					0x1aaad9 ^ last));
		}
	}

	public static void clears() {
		keyTable = null;
	}
}
