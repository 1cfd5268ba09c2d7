/*
 * Runs per-tick logic for a unit from the current mover: it updates unit state, clears pending
 * work, or issues attack, select and action calls, depending on the mover's size, type code and a
 * global state. Each static wrapper forwards to Unit3 only when a mode, level or flag check
 * passes. toString passes the class's short table to a string lookup.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

final public class Tile extends Unit3 {
	private static short[] codes;

	static public void cinitclone() {
		// Calling this again refills the table after clears sets it to null.
		codes = new short[] { 1944, 1641, 1766, 1760, 1704, 1728, 1773, 1767 };
	}

	static {
		Static.regClass(93);

		cinitclone();
	}

	public Tile() {
		super.reset();
	}

	public static void PROT_ATTACK(Object e, int x, int y) {
		if (Controls.getMode() < 0) {
			((Unit3) e).attackAt(x, y);
		}
	}

	public static short[] getCodes() {
		return Controls.getMode() <= 0 ? codes : null;
	}

	public static void PROT_UPSTATE(boolean a) {
		if (ValueLookup.getLevel() <= 0) {
			Unit3.updateByList(a);
		}
	}

	public static void PROT_SELECT(Object e, int r) {
		if (ValueLookup.getLevel() <= 0) {
			((Unit3) e).selectTargetsByRange(r);
		}
	}

	public static void PROT_ACTION(Object e, int a, int b, int c, int d) {
		if (ConstantsHolder.getFlag() > 0) {
			((Unit3) e).performAction(a, b, c, d);
		}
	}

	public static int getIdOf(Object k) {
		return Controls.getMode() <= 0 ? Controls.lookupId(k) : 0;
	}

	public static String decodeString(Object k, int s, int len, int n) {

		if (StringDecoder.getKey() < 0) {
			return ValueLookup.lookupString((short[]) k, s, len, n);
		}
		return null;
	}

	@Override
	protected final void tick() {

		Mover r = StringTable.getCurrentMover();

		// A size of zero or less only forces a state update.
		if (Strings.sizeOf(r) <= 0) {
			PROT_UPSTATE(true);
			return;
		}

		// Continues only for type code 20 with a slot index below the last template; with 5
		// templates, index 4 clears instead.
		if (ValueLookup.getTypeCode(r) != 20
				|| ValueLookup.getIndex(ValueLookup.getSlot(r)) >= Strings
						.getTemplates(ValueLookup.getSlot(r)).length - 1) {
			MainAccess.clearPending();
			StringTable2.resetState();
			return;
		}

		if (MainAccess.getState() == 74) {
			PROT_ATTACK(this, 69, -1);
			PROT_SELECT(this, 221);
			// Integer halving: capacity 10 gives 5, so a count of 4 sets flag 17.
			if (ValueLookup.getCount(StringTable.getCurrentMover()) < ValueLookup
					.getCapacity(StringTable.getCurrentMover()) / 2) {
				Controls.setFlag(StringTable.getCurrentMover(), 17);
			}

			// Max size 10 gives 10*3/4 = 7, so sizes below 7 enter.
			if (Strings.sizeOf(StringTable.getCurrentMover()) < ValueLookup
					.getMaxSize(StringTable.getCurrentMover()) * 3 / 4) {
				int current = (int) (Strings.getTimeMillis() / 1000L);
				// stop when an entry of kind 21 still has at least 2 seconds left
				for (int i = 0; i < Controls.lengthOf(Strings.getEntries(StringTable.getCurrentMover())); i++) {
					TileTemplate e = (TileTemplate) MainAccess
							.getEntry(Strings.getEntries(StringTable
									.getCurrentMover()), i);
					if (StringTable2.getKind(Controls.getCode(e)) == 21) {
						// Remaining time is the delay minus the seconds elapsed since spawn; flag
						// 16 is set only if no kind-21 entry has 2 or more left.
						if ((MainAccess.getDelay(e) - (current - StringTable
								.getSpawnTime(e))) >= 2) {
							return;
						}
					}

				}
				Controls.setFlag(StringTable.getCurrentMover(), 16);
				return;
			}
		} else {
			PROT_ACTION(this, 74, -2, -1, -1);

		}
	}

	@Override
	public final String toString() {
		short[] table = getCodes();
		int label = getIdOf(StringTable.getLabel());
		// Each id is XORed with a constant; getIdOf yields 0 when mode is positive, leaving the
		// bare constant.
		return decodeString(table, 0x1ac94b ^ getIdOf(ConstantsHolder
				.getOffset()), 0x1ac9ab ^ getIdOf(ValueLookup.getBase()),
				0x1ac0ab ^ label);

	}

	public static void clears() {
		// Until cinitclone runs again, getCodes returns null.
		codes = null;
	}
}
