/*
 * Holds a short code table that toString turns into a string, and runs a step in run that reacts
 * to the current unit's energy, kind, lives and spawns. The static helpers call into Actor3
 * objects only when a global mode, level or enabled check passes. The static initializer fills the
 * table, and clears drops it.
 */
package game;

import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

public final class CodeTable extends Actor3 {

	private static short[] codes;

	// Decodes the encoded table with keys derived from runtime values.
	@Override
	public final String toString() {
		final short[] table = codesOrNull();
		final int hash3 = hashOf(StringTables.getSource());
		return
			decodeCodes(
				table,
				hashOf(GuardedAccessors.getSource()) ^ 0x01AC94B,
				hashOf(StaticAccessors.getTarget()) ^ 0x01AC9AB,
				hash3 ^ 0x01AC0AB
			);
	}

	public static void cinitclone() {
		codes = new short[]{1944, 1641, 1766, 1760, 1704, 1728, 1773, 1767};
	}

	public CodeTable() {
		super.reset();
	}

	public static void moveTarget(final Object target, final int state, final int animId) {
		if (StringConstants.getMode() < 0) {
			((Actor3)target).moveTo(state, animId);
		}
	}

	public static short[] codesOrNull() {
		return StringConstants.getMode() <= 0 ? codes
			: null;
	}

	public static void applyStatic(final boolean b) {
		if (StaticAccessors.getLevel() <= 0) {
			Actor3.setActive(b);
		}
	}

	public static void selectTarget(final Object target, final int value) {
		if (StaticAccessors.getLevel() <= 0) {
			((Actor3)target).select(value);
		}
	}

	public static void adjustTarget(final Object target, final int offset, final int dx, final int dy, final int flags) {
		if (GuardedAccessors.isEnabled() > 0) {
			((Actor3)target).adjust(offset, dx, dy, flags);
		}
	}

	public static int hashOf(final Object obj) {
		return StringConstants.getMode() <= 0 ? StringConstants.getValue(obj)
			: 0;
	}

	public static String decodeCodes(final Object target, final int hash1, final int hash2, final int hash3) {
		return StringDecoder.getOffset() < 0 ? StaticAccessors.decode((short[])target, hash1, hash2, hash3)
			: null;
	}

	@Override
	protected final void run() {
		// When energy is zero or below, Actor3 is set active. A unit of kind 20 whose cursor has
		// not reached the last entry of its row takes the middle branch. Any other unit resets the
		// shared tables.
		Unit unit = StringTables.current();
		if (ConstantTable.getEnergy(unit) <= 0) {
			applyStatic(true);
		} else if (StaticAccessors.getKind(unit) == 20
				&& StaticAccessors.getCursor(StaticAccessors.getIndex(unit))
				< ConstantTable.getRow(StaticAccessors.getIndex(unit)).length - 1) {
			if (StaticValues.getCode() == 74) {
				moveTarget(this, 69, -1);
				selectTarget(this, 221);
				// The division is integer halving: with a maximum of 10 lives the threshold is 5,
				// so a unit with 4 lives gets state 17.
				if (StaticAccessors.getLives(StringTables.current()) < StaticAccessors.getMaxLives(StringTables.current()) / 2) {
					StringConstants.setState(StringTables.current(), 17);
				}
				// Multiplying before dividing keeps precision: a maximum energy of 100 gives a
				// threshold of 75.
				if (ConstantTable.getEnergy(StringTables.current()) < StaticAccessors.getMaxEnergy(StringTables.current()) * 3 / 4) {
					int script;
					script = 0;
					final int currentTime;
					currentTime = (int)(ConstantTable.nowMillis() / 1000L);
					while (script < StringConstants.sizeOf(ConstantTable.getSpawnIndex(StringTables.current()))) {
						Spawn spawn;
						spawn = (Spawn)StaticValues.getSpawn(ConstantTable.getSpawnIndex(StringTables.current()), script);
						// The remaining seconds are the duration minus the time elapsed since the
						// spawn's slot. A duration of 10, slot 100 and current time 107 leave 3,
						// which ends the step before state 16 is set.
						if (ArrayUtil.getSpawnType(StringConstants.getEnemy(spawn)) == 21
								&& StaticValues.getDuration(spawn) - (currentTime - StringTables.getSlot(spawn)) >= 2) {
							return;
						}
						script++;
					}
					StringConstants.setState(StringTables.current(), 16);
				}
			} else {
				adjustTarget(this, 74, -2, -1, -1);
			}
		} else {
			StaticValues.resetAll();
			ArrayUtil.clearAll();
		}
	}

	public static void clears() {
		codes = null;
	}
	static {
		// Registration happens before the table is filled. After clears runs, codesOrNull returns
		// null.
		Static.regClass(93);
		cinitclone();
	}
}
