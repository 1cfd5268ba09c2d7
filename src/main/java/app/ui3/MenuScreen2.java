/*
 * Drives a menu step for the active unit, acting as an Actor3 that reacts to the unit's state and
 * its current menu selection. run() is the entry point. It either applies a decoded text and
 * resets, or runs a tick, or closes the menu on the last row, or hands the step to
 * StringConstants.runStep. handleState branches on the unit state (0 to 8) and the selection
 * index, and then writes slot rows or cells and commits, or plans a route, or issues a move. The
 * static helpers only forward a call when a level check passes, and give null or 0 otherwise. The
 * static valueTable holds encoded text that the decode helpers read, using start, length and key
 * values built by XORing constants with StringConstants.hashOf results.
 */
package app.ui3;

import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

public class MenuScreen2 extends Actor3 {
	// Encoded string data, decoded on demand by the decode helpers below
	private static short[] valueTable;

	static {
		// The class is registered first, and then cinitclone fills valueTable, so the decode
		// helpers have data from the class's first use until clears() empties it.
		Static.regClass(158);
		cinitclone();
	}

	/**
	 * This is public, so it can refill valueTable after clears() has set it to null.
	 */
	public static void cinitclone() {
		// The table has 41 entries. The start and length passed to a decoder pick a range inside
		// it, so the table's length must cover every derived range.
		valueTable = new short[]{
			2013, 1888, 2042, 1971, 2032, 2043, 2022, 2026, 6484, 2045, 1159, 1082,
			1184, 1257, 1194, 1185, 1212, 1200, 6670, 1191, 1350, 1393, 1392, 1401,
			1343, 647, 691, 690, 681, 742, 648, 686, 687, 7169, 683, 742, 656, 7203, 742, 759, 758
		};
	}

	/**
	 * Resets the inherited Actor3 state so a new screen starts clean.
	 */
	public MenuScreen2() {
		super.reset();
	}

	/**
	 * Runs only when guardLevel() is above 0. guardedMoveOrAttack also accepts level 0, so at
	 * level 0 a move is issued but the scan is skipped.
	 */
	public static void guardedScanRoute(Object target, int value) {
		if (GuardedAccessors.guardLevel() > 0) {
			((Actor3)target).scanRoute(value);
		}
	}

	/**
	 * Gives null when guardLevel() is negative. In case 8 that null goes straight into
	 * matchesCommand.
	 */
	public static String decodeGuarded(Object table, int start, int length, int key) {
		if (GuardedAccessors.guardLevel() >= 0) {
			return GuardedAccessors.decodeAt((short[])table, start, length, key);
		}
		return (String)null;
	}

	/**
	 * Decodes only when stateLevel() is 0 or below, and otherwise gives null.
	 */
	public static String decodeStatic(Object table, int start, int length, int key) {
		if (StaticAccessors.stateLevel() <= 0) {
			return StaticAccessors.decodeIndexed((short[])table, start, length, key);
		}
		return (String)null;
	}

	/**
	 * Decodes only when flagLevel() is 0 or below, and otherwise gives null. toString returns this
	 * result as it is.
	 */
	public static String decodeTable(Object table, int start, int length, int key) {
		if (StringConstants.flagLevel() <= 0) {
			return StringTables.decodeTableEntry((short[])table, start, length, key);
		}
		return (String)null;
	}

	public static void guardedMoveOrAttack(Object target, int code, int first, int second, int third) {
		if (GuardedAccessors.guardLevel() >= 0) {
			((Actor3)target).moveOrAttack(code, first, second, third);
		}
	}

	/**
	 * Decodes only when codeLevel() is positive. This is the same check that getValueTable uses,
	 * so when it passes the table passed in is not null.
	 */
	public static String decodeConstant(Object table, int start, int length, int key) {
		if (StaticValues.codeLevel() > 0) {
			return ConstantTable.decodeText((short[])table, start, length, key);
		}
		return (String)null;
	}

	/**
	 * Gives 0 when decoderLevel() is positive, and then each derived value equals its bare
	 * constant. For example, if hashOf gives 5, then 1747904 ^ 5 = 1747909.
	 */
	public static int guardedCode(Object source) {
		if (StringDecoder.decoderLevel() <= 0) {
			return StringConstants.hashOf(source);
		}
		return 0;
	}

	/**
	 * Gives null when codeLevel() is 0 or below. The decoders then receive a null table.
	 */
	public static short[] getValueTable() {
		if (StaticValues.codeLevel() > 0) {
			return valueTable;
		}
		return (short[])null;
	}

	/**
	 * Forwards to planRoute only when stateLevel() is 0 or below.
	 */
	public static void callPlanRoute(Object target, int route, int step) {
		if (StaticAccessors.stateLevel() <= 0) {
			((Actor3)target).planRoute(route, step);
		}
	}

	/**
	 * Forwards to the static Actor3.runTick under the same stateLevel() check as callPlanRoute.
	 */
	public static void callRunTick(boolean active) {
		if (StaticAccessors.stateLevel() <= 0) {
			Actor3.runTick(active);
		}
	}

	/**
	 * Chooses the branch from stateOf(unit), then mostly from selectionIndex of the unit's
	 * selection key. A selection index with no matching branch leaves everything unchanged. slot
	 * must be a valid index into the command table and into the unit's cells.
	 */
	public void handleState(Unit unit, byte actionCode, byte slot) {
		int state = StaticAccessors.stateOf(unit);
		dispatch:
		switch(state) {
		case 0:
			// slot is a byte that indexes the table directly, so a negative or too-large slot
			// throws.
			GameData commands = StringTables.getCommandTable()[slot];
			int row = 0;

			// Find the row whose command matches the decoded name
			while(true) {
				if (row >= StringConstants.getCommandRows(commands).length) {
					break dispatch;
				}

				String command = StringConstants.getCommandRows(commands)[row][0];
				short[] table = getValueTable();
				int seed = guardedCode(StringTables.getPlainSeed());
				// The start, length and key are worked out again on every row, from the same
				// accessors each time.
				int start = 1747904 ^ guardedCode(StaticAccessors.getSaltA());
				int length = 1755430 ^ guardedCode(GuardedAccessors.getCursor());
				int key = 56113 ^ seed;
				String expected = decodeStatic(table, start, length, key);
				if (StringTables.matchesCommand(command, expected)) {
					StaticAccessors.setSlot(slot, row, 0);
					StringConstants.commit();
					break dispatch;
				}

				++row;
			}
		// Selection 0 also resets the slot to row 0. Selections 1 to 4 only set the cell, to the
		// values 0, 1, 2 and 0 in that order.
		case 1:
			if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 0) {
				StaticAccessors.setSlot(slot, 0, 0);
				StringConstants.setCell(StringTables.getUnit(), slot, 1);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 1) {
				StringConstants.setCell(StringTables.getUnit(), slot, 0);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 2) {
				StringConstants.setCell(StringTables.getUnit(), slot, 1);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 3) {
				StringConstants.setCell(StringTables.getUnit(), slot, 2);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 4) {
				StringConstants.setCell(StringTables.getUnit(), slot, 0);
				StringConstants.commit();
			}
			break;
		case 2:
			if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 0) {
				// getSlots(unit) must have at least one element. The unit value is cleared only
				// when the first slot is filled, but the commit happens either way.
				if (ArrayUtil.getSlots(unit)[0] != null) {
					StaticValues.setUnitValue(StringTables.getUnit(), 0);
				}

				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 1) {
				// When the current code is already 22, the route is planned. Otherwise the move is
				// issued with code 22 and no route is planned on this call.
				if (StaticValues.getCurrentCode() == 22) {
					guardedScanRoute(this, -1);
					callPlanRoute(this, 0, 1);
				} else {
					guardedMoveOrAttack(this, 22, -1, -1, -1);
				}
			}
			break;
		case 3:
			if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 0) {
				// Waits 2000 ms, then writes row 0 into the fixed slot 4, not into the slot passed
				// in.
				StaticAccessors.pause(2000L);
				StaticAccessors.setSlot(4, 0, 0);
				StringConstants.placeUnit(StringTables.getUnit(), 9, 0, 3);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 1) {
				if (ArrayUtil.getSlots(unit)[0] != null) {
					StaticValues.setUnitValue(StringTables.getUnit(), 0);
				}

				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 2) {
				if (StaticValues.getCurrentCode() == 23) {
					guardedScanRoute(this, -1);
					callPlanRoute(this, 1, 1);
				} else {
					guardedMoveOrAttack(this, 23, -1, -1, -1);
				}
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 3) {
				if (StaticValues.getCurrentCode() == 23) {
					guardedScanRoute(this, -1);
					callPlanRoute(this, 2, 1);
				} else {
					guardedMoveOrAttack(this, 23, -1, -1, -1);
				}
			}
			break;
		// Selections 1 and 2 pass 209 and 210 to scanRoute. Selection 0 passes -1.
		case 4:
			if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 0) {
				if (StaticValues.getCurrentCode() == 21) {
					guardedScanRoute(this, -1);
					callPlanRoute(this, -1, 1);
				} else {
					guardedMoveOrAttack(this, 21, -1, -1, -1);
				}
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 1) {
				if (StaticValues.getCurrentCode() == 21) {
					guardedScanRoute(this, 209);
					callPlanRoute(this, 3, 1);
				} else {
					guardedMoveOrAttack(this, 21, -1, -1, -1);
				}
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 2) {
				if (StaticValues.getCurrentCode() == 23) {
					guardedScanRoute(this, 210);
					callPlanRoute(this, 4, 1);
				} else {
					guardedMoveOrAttack(this, 23, -1, -1, -1);
				}
			}
			break;
		case 5:
			if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 0) {
				if (StaticValues.getCurrentCode() == 20) {
					guardedScanRoute(this, -1);
					callPlanRoute(this, 3, 1);
				} else {
					guardedMoveOrAttack(this, 20, -1, -1, -1);
				}
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 1) {
				if (StaticValues.getCurrentCode() == 20) {
					guardedScanRoute(this, 211);
					callPlanRoute(this, 54, 1);
				} else {
					guardedMoveOrAttack(this, 20, -1, -1, -1);
				}
			}
			break;
		case 6:
			if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 0) {
				if (StaticValues.getCurrentCode() == 26) {
					guardedScanRoute(this, -1);
					callPlanRoute(this, -1, 1);
				} else {
					guardedMoveOrAttack(this, 26, -1, -1, -1);
				}
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 1) {
				// Calls Actor3's moveOrAttack directly, with no level check, and then pauses 500
				// ms.
				super.moveOrAttack(2, -2, -1, -1);
				StaticAccessors.pause(500L);
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 2) {
				super.moveOrAttack(71, -2, -1, -1);
				StaticAccessors.pause(500L);
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 3) {
				super.moveOrAttack(26, -2, -1, -1);
				StaticAccessors.pause(500L);
			}
			break;
		// Selection 0 plans or moves with code 71. Selections 1, 6 and 11 also reset the slot to
		// row 0, and selection 1 also issues a move with actionCode. Selections 1 to 15 set the
		// cell to 1,0,1,1,2,2,0,2,2,1,0,1,2,2,1.
		case 7:
			if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 0) {
				if (StaticValues.getCurrentCode() == 71) {
					guardedScanRoute(this, -1);
					callPlanRoute(this, -1, 1);
				} else {
					guardedMoveOrAttack(this, 71, -1, -1, -1);
				}
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 1) {
				super.moveOrAttack(actionCode, -2, -1, -1);
				StaticAccessors.setSlot(slot, 0, 0);
				StringConstants.setCell(StringTables.getUnit(), slot, 1);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 2) {
				StringConstants.setCell(StringTables.getUnit(), slot, 0);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 3) {
				StringConstants.setCell(StringTables.getUnit(), slot, 1);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 4) {
				StringConstants.setCell(StringTables.getUnit(), slot, 1);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 5) {
				StringConstants.setCell(StringTables.getUnit(), slot, 2);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 6) {
				StaticAccessors.setSlot(slot, 0, 0);
				StringConstants.setCell(StringTables.getUnit(), slot, 2);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 7) {
				StringConstants.setCell(StringTables.getUnit(), slot, 0);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 8) {
				StringConstants.setCell(StringTables.getUnit(), slot, 2);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 9) {
				StringConstants.setCell(StringTables.getUnit(), slot, 2);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 10) {
				StringConstants.setCell(StringTables.getUnit(), slot, 1);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 11) {
				StaticAccessors.setSlot(slot, 0, 0);
				StringConstants.setCell(StringTables.getUnit(), slot, 0);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 12) {
				StringConstants.setCell(StringTables.getUnit(), slot, 1);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 13) {
				StringConstants.setCell(StringTables.getUnit(), slot, 2);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 14) {
				StringConstants.setCell(StringTables.getUnit(), slot, 2);
				StringConstants.commit();
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 15) {
				StringConstants.setCell(StringTables.getUnit(), slot, 1);
				StringConstants.commit();
			}
			break;
		case 8:
			if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) == 0) {
				if (StaticValues.getCurrentCode() == 26) {
					guardedScanRoute(this, -1);
					callPlanRoute(this, -1, 1);
				} else {
					guardedMoveOrAttack(this, 26, -1, -1, -1);
				}
				break;
			}

			// Any selection other than 0 moves with actionCode, then makes slot the current code
			// before it searches the rows.
			super.moveOrAttack(actionCode, -2, -1, -1);
			StaticValues.setCurrentCode(slot);
			GameData entries = StringTables.getCommandTable()[slot];
			int entry = 0;

			// Find the row whose command matches the decoded name
			while(true) {
				if (entry >= StringConstants.getCommandRows(entries).length) {
					break dispatch;
				}

				String name = StringConstants.getCommandRows(entries)[entry][0];
				short[] values = getValueTable();
				int salt = guardedCode(ConstantTable.getKey());
				int from = 1753485 ^ guardedCode(ArrayUtil.getOffset());
				int count = 1755626 ^ guardedCode(StaticAccessors.getSaltC());
				int mask = 1751747 ^ salt;
				boolean matched = StringTables.matchesCommand(name, decodeGuarded(values, from, count, mask));
				if (matched) {
					StaticAccessors.setSlot(slot, entry, 0);
					StringConstants.commit();
					StaticAccessors.pause(1000L);
					break dispatch;
				}

				++entry;
			}
		// States below 0 or above 8 do nothing. isFinished counts 9 and above as done.
		default:
		}
	}

	/**
	 * True only for state 9 or above. States 0 to 8 still have a branch in handleState, and
	 * negative states count as not finished.
	 */
	public boolean isFinished(Unit unit) {
		int state = StaticAccessors.stateOf(unit);
		return state >= 9;
	}

	@Override
	public final void run() {
		Unit unit = StringTables.getActiveUnit();
		if (StringConstants.canAct(this, unit)) {
			short[] table = getValueTable();
			int seed = guardedCode(GuardedAccessors.getSeedObject());
			int start = 1747854 ^ guardedCode(StringConstants.getSaltE());
			int length = 1750753 ^ guardedCode(StaticAccessors.getSaltB());
			int key = 1753308 ^ seed;
			// Shows the decoded text, then resets the current code and flushes, in that order.
			ArrayUtil.applyText(decodeConstant(table, start, length, key));
			StaticValues.resetCode();
			ArrayUtil.flush();
		} else {
			byte actionCode = StringConstants.getByteA();
			byte slot = ConstantTable.getByteB();
			// When the active unit's count is 0 or less, the whole step becomes runTick(false).
			if (ConstantTable.countOf(StringTables.getActiveUnit()) <= 0) {
				callRunTick(false);
			} else if (StaticAccessors.getSelectionKey(unit) == null) {
				// The first pass issues the move when the current code differs from actionCode.
				// Once they match, the slot and cell are reset and the inherited index is set to
				// -1.
				if (StaticValues.getCurrentCode() != actionCode) {
					super.moveOrAttack(actionCode, -2, -1, -1);
				} else {
					StaticAccessors.setSlot(slot, 0, 0);
					StringConstants.setCell(StringTables.getUnit(), slot, 0);
					StringConstants.commit();
					index = -1;
				}
			} else if (StaticAccessors.selectionIndex(StaticAccessors.getSelectionKey(unit)) >= ConstantTable.rowsFor(StaticAccessors.getSelectionKey(unit)).length - 1) {
				if (StaticValues.getCurrentCode() != actionCode) {
					super.moveOrAttack(actionCode, -2, -1, -1);
				} else {
					StaticAccessors.setSlot(slot, 0, 0);
					StringConstants.setCell(StringTables.getUnit(), slot, 0);
					StringConstants.commit();
					index = -1;
				}
			} else {
				// Every other case is handed to runStep along with this screen, so handleState can
				// run for the current state.
				StringConstants.runStep(this, unit, actionCode, slot);
			}
		}

	}

	@Override
	public String toString() {
		short[] table = getValueTable();
		int seed = guardedCode(GuardedAccessors.getTag());
		int start = 1755381 ^ guardedCode(StaticAccessors.getSaltD());
		int length = 1750585 ^ guardedCode(StringTables.getSeed());
		int key = 1752257 ^ seed;
		return decodeTable(table, start, length, key);
	}

	/**
	 * After this runs, getValueTable gives null until cinitclone is called again.
	 */
	public static void clears() {
		valueTable = null;
	}
}
