/*
 * Drives a multi-stage quest for the player one call at a time. tick reads the active quest and,
 * once it is done, shows a decoded message and finishes the task. Otherwise tick either walks to
 * the target map and talks to the target NPC, or hands the work to NpcControl.runQuestStep.
 * runStep picks its actions from the quest stage and the current step index, mixing dialog
 * choices, item use, travel and area interaction. All text shown or matched is decoded from one
 * shared short table, and small static wrappers gate each decode, conversion and unit call on a
 * state check from another controller.
 */
package unnamed;

import main.GameState;
import main.Flags;
import main.MapControl;
import main.QuestControl;
import main.NpcControl;
import main.ScreenControl;
import main.StepControl;

public class Session extends Task {

	// encoded string data, read through the decode* helpers below
	private static short[] encodedShorts;

	static {
		// Registers the class under 158 before the table is filled; calling cinitclone again after
		// clears rebuilds the table.
		Static.regClass(158);
		cinitclone();
	}

	public static void cinitclone() {
		// Each decode call passes this whole array plus three integers computed from fixed
		// constants, so editing these values changes every text produced from it.
		encodedShorts = new short[] { 2013, 1888, 2042, 1971, 2032, 2043, 2022, 2026, 6484, 2045, 1159, 1082, 1184, 1257,
				1194, 1185, 1212, 1200, 6670, 1191, 1350, 1393, 1392, 1401, 1343, 647, 691, 690, 681, 742, 648, 686,
				687, 7169, 683, 742, 656, 7203, 742, 759, 758 };
	}

	public Session() {
		// Runs the Task setup before any tick on this instance.
		super.init();
	}

	public static void clears() {
		// After this, encodedTable returns null, so each decode helper receives a null table.
		encodedShorts = null;
	}

	/* ================= inner utils ================= */

	public static void scanUnit(Object unit, int index) {
		// Scans only when TextDecoder.checkState() is positive, and otherwise does nothing without
		// telling the caller; unit must be a Task or the cast throws ClassCastException.
		if (TextDecoder.checkState() > 0)
			((Task) unit).scan(index);
	}

	/**
	 * Returns null when TextDecoder.checkState() is negative, else decodes from table, which must
	 * be a short[] for the cast to succeed.
	 */
	public static String decodeKey(Object table, int a, int b, int c) {
		if (TextDecoder.checkState() < 0)
			return null;
		return TextDecoder.decodeKeyText((short[]) table, a, b, c);
	}

	/**
	 * Unlike decodeKey, this returns null when QuestControl.checkReady() is positive; runStep
	 * stage 0 matches dialog options against the text it returns.
	 */
	public static String decodeLabel(Object table, int a, int b, int c) {
		if (QuestControl.checkReady() > 0)
			return null;
		return QuestControl.decodeLabelText((short[]) table, a, b, c);
	}

	/**
	 * Returns null when NpcControl.checkFlag() is positive; the decoding itself is done by
	 * GameState, and toString relies on it.
	 */
	public static String decodeName(Object table, int a, int b, int c) {
		if (NpcControl.checkFlag() > 0)
			return null;
		return GameState.decodeNameText((short[]) table, a, b, c);
	}

	/**
	 * Travel wrapper that runStep calls with -1 in the last three arguments; it is skipped under
	 * the same negative TextDecoder.checkState() gate as decodeKey.
	 */
	public static void applyAt(Object unit, int a, int b, int c, int d) {
		if (TextDecoder.checkState() < 0)
			return;
		((Task) unit).moveTo(a, b, c, d);
	}

	/**
	 * Returns null unless MapControl.checkLevel() is positive; tick passes the result straight to
	 * showMessage.
	 */
	public static String decodeValue(Object table, int a, int b, int c) {
		if (MapControl.checkLevel() <= 0)
			return null;
		return StepControl.decodeValueText((short[]) table, a, b, c);
	}

	/**
	 * Returns 0 when Flags.checkMode() is positive, so each XOR in the decode calls then leaves
	 * its constant unchanged, e.g. 0xdb31 ^ 0 stays 0xdb31.
	 */
	public static int toInt(Object value) {
		if (Flags.checkMode() > 0)
			return 0;
		return NpcControl.seedValue(value);
	}

	/**
	 * Uses the same MapControl.checkLevel() gate as decodeValue; when that check fails, the
	 * decoders receive null.
	 */
	public static short[] encodedTable() {
		if (MapControl.checkLevel() <= 0)
			return null;
		return encodedShorts;
	}

	/**
	 * Interacts only when QuestControl.checkReady() is not positive, the same gate as decodeLabel.
	 */
	public static void moveOn(Object unit, int a, int b) {
		if (QuestControl.checkReady() > 0)
			return;
		((Task) unit).interact(a, b);
	}

	/**
	 * Goes through the static Task.setActive rather than this instance; tick passes false once the
	 * quest has nothing remaining.
	 */
	public static void tickStatic(boolean flag) {
		if (QuestControl.checkReady() > 0)
			return;
		Task.setActive(flag);
	}

	/* ================= interaction ================= */

	public void runStep(Quest board, byte key, byte slot) {

		// Handles stages 0 through 8. Any other stage matches no case and the call does nothing;
		// isFinished reports stage 9 or more as finished.
		switch (QuestControl.getStage(board)) {

			case 0: {
				// slot indexes the dialog array directly, so a slot outside its bounds throws
				// ArrayIndexOutOfBoundsException.
				NpcDialog dict = GameState.getNpcDialogs()[slot];
				for (int i = 0; i < NpcControl.getOptions(dict).length; i++) {
					String s = NpcControl.getOptions(dict)[i][0];
					// Only column 0 of each option row is compared. The first match is selected
					// and the inner break leaves the loop; if no row matches, this call does
					// nothing.
					if (GameState.textEquals(s,
							decodeLabel(encodedTable(), 0x1aabc0 ^ toInt(QuestControl.labelStartSeed()),
									0x1ac926
											^ toInt(TextDecoder.labelLengthSeed()),
									0xdb31
											^ toInt(GameState.labelCipherSeed())))) {
						QuestControl.selectOption(slot, i, 0);
						NpcControl.confirm();
						break;
					}
				}
				break;
			}

			case 1:

				// Each branch re-reads the step index. Indexes 0 to 4 pick the third talk
				// argument, and any other index leaves this call idle.
				if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 0) {
					// Of these steps, only index 0 selects option 0 before talking.
					QuestControl.selectOption(slot, 0, 0);
					NpcControl.talk(GameState.getPlayer(), slot, 1);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 1) {
					NpcControl.talk(GameState.getPlayer(), slot, 0);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 2) {
					NpcControl.talk(GameState.getPlayer(), slot, 1);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 3) {
					NpcControl.talk(GameState.getPlayer(), slot, 2);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 4) {
					NpcControl.talk(GameState.getPlayer(), slot, 0);
					NpcControl.confirm();
				}
				break;

			case 2: {
				if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 0) {

					// Uses slot 0 only when the first required item is present, but confirms
					// either way.
					if (ScreenControl.getRequiredItems(board)[0] != null) {
						MapControl.useSlot(GameState.getPlayer(), 0);
					}

					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 1) {
					// Acts only on map 22; elsewhere it travels there, so a later call with the
					// same step takes the first branch.
					if (MapControl.getCurrentMapId() == 22) {
						scanUnit(this, -1);
						moveOn(this, 0, 1);
					}

					else {
						applyAt(this, 22, -1, -1,
								-1);
					}
				}
				break;
			}

			case 3:
				if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 0) {
					// Waits 2000 ms before acting. The option row here is the fixed 4 rather than
					// slot, and doAction gets the constants 9, 0 and 3.
					QuestControl.sleep(2000L);
					QuestControl.selectOption(4, 0, 0);
					NpcControl.doAction(GameState.getPlayer(), 9, 0, 3);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 1) {
					if (ScreenControl.getRequiredItems(board)[0] != null) {
						MapControl.useSlot(GameState.getPlayer(), 0);
					}
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 2) {
					if (MapControl.getCurrentMapId() == 23) {
						scanUnit(this, -1);
						moveOn(this, 1, 1);
					}

					else {
						applyAt(this, 23, -1, -1, -1);
					}
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 3) {
					if (MapControl.getCurrentMapId() == 23) {
						scanUnit(this, -1);
						moveOn(this, 2, 1);
					}

					else {
						applyAt(this, 23, -1, -1, -1);
					}
				}
				break;

			case 4:
				if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 0) {
					if (MapControl.getCurrentMapId() == 21) {
						scanUnit(this, -1);
						moveOn(this, -1, 1);
					}

					else {
						applyAt(this, 21, -1, -1, -1);
					}
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 1) {
					if (MapControl.getCurrentMapId() == 21) {
						// Unlike the earlier steps, scan gets 209 here (210 and 211 in later
						// steps) instead of -1.
						scanUnit(this, 209);

						moveOn(this, 3, 1);
					}

					else {
						applyAt(this, 21, -1, -1, -1);
					}
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 2) {
					if (MapControl.getCurrentMapId() == 23) {
						scanUnit(this, 210);

						moveOn(this, 4, 1);
					}

					else {
						applyAt(this, 23, -1, -1, -1);
					}
				}
				break;

			case 5:
				if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 0) {
					if (MapControl.getCurrentMapId() == 20) {
						scanUnit(this, -1);

						moveOn(this, 3, 1);
					}

					else {
						applyAt(this, 20, -1, -1, -1);
					}
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 1) {
					if (MapControl.getCurrentMapId() == 20) {
						scanUnit(this, 211);

						moveOn(this, 54, 1);
					}

					else {
						applyAt(this, 20, -1, -1, -1);
					}

				}
				break;

			case 6:
				if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 0) {
					if (MapControl.getCurrentMapId() == 26) {
						scanUnit(this, -1);
						moveOn(this, -1, 1);
					}

					else {
						applyAt(this, 26, -1, -1, -1);
					}
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 1) {
					// Steps 1 to 3 of stage 6 call the inherited moveTo directly with -2, so
					// applyAt's gate does not apply, and then pause 500 ms; none of them checks
					// the current map first.
					super.moveTo(2, -2, -1, -1);
					QuestControl.sleep(500L);
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 2) {
					super.moveTo(71, -2, -1, -1);
					QuestControl.sleep(500L);
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 3) {
					super.moveTo(26, -2, -1, -1);
					QuestControl.sleep(500L);
				}

				break;

			case 7:
				if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 0) {
					if (MapControl.getCurrentMapId() == 71) {
						scanUnit(this, -1);
						moveOn(this, -1, 1);
					}

					else {
						applyAt(this, 71, -1, -1,
								-1);
					}
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 1) {
					// Moves toward the key map before the first talk of this long dialog; steps 2
					// to 15 differ only in the third talk argument and in whether option 0 is
					// selected first.
					super.moveTo(key, -2, -1, -1);
					QuestControl.selectOption(slot, 0, 0);
					NpcControl.talk(GameState.getPlayer(), slot, 1);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 2) {
					NpcControl.talk(GameState.getPlayer(), slot, 0);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 3) {
					NpcControl.talk(GameState.getPlayer(), slot, 1);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 4) {
					NpcControl.talk(GameState.getPlayer(), slot, 1);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 5) {
					NpcControl.talk(GameState.getPlayer(), slot, 2);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 6) {
					QuestControl.selectOption(slot, 0, 0);
					NpcControl.talk(GameState.getPlayer(), slot, 2);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 7) {
					NpcControl.talk(GameState.getPlayer(), slot, 0);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 8) {
					NpcControl.talk(GameState.getPlayer(), slot, 2);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 9) {
					NpcControl.talk(GameState.getPlayer(), slot, 2);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 10) {
					NpcControl.talk(GameState.getPlayer(), slot, 1);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 11) {
					QuestControl.selectOption(slot, 0, 0);
					NpcControl.talk(GameState.getPlayer(), slot, 0);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 12) {
					NpcControl.talk(GameState.getPlayer(), slot, 1);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 13) {
					NpcControl.talk(GameState.getPlayer(), slot, 2);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 14) {
					NpcControl.talk(GameState.getPlayer(), slot, 2);
					NpcControl.confirm();
				}

				else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 15) {
					NpcControl.talk(GameState.getPlayer(), slot, 1);
					NpcControl.confirm();
				}
				break;

			case 8: {
				if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) == 0) {
					if (MapControl.getCurrentMapId() == 26) {
						scanUnit(this, -1);
						moveOn(this, -1, 1);
					}

					else {
						applyAt(this, 26, -1, -1, -1);
					}
				}

				else {
					// Every step after 0 in stage 8 repeats the same sequence: move toward the key
					// map, focus the NPC, then pick the option whose text equals the decoded key
					// string.
					super.moveTo(key, -2, -1, -1);
					MapControl.focusNpc(slot);
					NpcDialog dict = GameState.getNpcDialogs()[slot];
					for (int i = 0; i < NpcControl.getOptions(dict).length; i++) {
						String s = NpcControl.getOptions(dict)[i][0];
						if (GameState.textEquals(s,
								decodeKey(encodedTable(), 0x1ac18d ^ toInt(ScreenControl.keyStartSeed()),
										0x1ac9ea ^ toInt(QuestControl.keyLengthSeed()),
										0x1abac3
												^ toInt(StepControl.keyCipherSeed())))) {
							QuestControl.selectOption(slot, i, 0);
							NpcControl.confirm();
							// The 1000 ms pause follows only a successful match.
							QuestControl.sleep(1000L);
							break;
						}
					}
				}
				break;
			}
		}
	}

	public boolean isFinished(Quest board) {
		// Stage 9 is the first value with no case in runStep.
		return QuestControl.getStage(board) >= 9;
	}

	/* ================= loop ================= */

	@Override
	public final void tick() {

		// board is fetched once here, but the remaining-count check below fetches the active quest
		// again.
		Quest board = GameState.getActiveQuest();

		if (NpcControl.isQuestDone(this, board)) {

			// When the quest is done, the decoded text is shown before the task is finished and
			// the screen refreshed; if the decode gate fails, showMessage receives null.
			ScreenControl.showMessage(decodeValue(encodedTable(), 0x1aab8e ^ toInt(NpcControl.valueStartSeed()),
					0x1ab6e1
							^ toInt(QuestControl.valueLengthSeed()),
					0x1ac0dc
							^ toInt(TextDecoder.valueCipherSeed())));

			MapControl.finishTask();
			ScreenControl.refresh();

		}

		else {

			// key is a map id compared with the current map, and slot is an NPC index; both are
			// passed on to runQuestStep.
			byte key = NpcControl.getTargetMapId();
			byte slot = StepControl.getTargetNpc();

			// A remaining count of zero or less deactivates the task instead of acting.
			if (StepControl.getRemaining(GameState.getActiveQuest()) <= 0) {
				tickStatic(false);
			}

			else if (QuestControl.getCurrentStep(board) == null) {
				// With no current step, the task first reaches the key map and then talks to the
				// NPC with argument 0.
				if (MapControl.getCurrentMapId() != key) {
					super.moveTo(key, -2, -1, -1);
				}

				else {
					QuestControl.selectOption(slot, 0, 0);
					NpcControl.talk(GameState.getPlayer(), slot, 0);
					NpcControl.confirm();
					// lastSlot is inherited; it is reset to -1 after each such talk.
					lastSlot = -1;
				}
			}

			else if (QuestControl.getStepIndex(QuestControl.getCurrentStep(board)) >= StepControl
					.getStepList(QuestControl.getCurrentStep(board)).length - 1) {

				// Reaching here means the step index is at or past the last entry of the step
				// list, e.g. index 4 in a 5-entry list, so the same travel-then-talk sequence as
				// the no-step case is used.
				if (MapControl.getCurrentMapId() != key) {
					super.moveTo(key, -2, -1, -1);
				}

				else {
					QuestControl.selectOption(slot, 0, 0);
					NpcControl.talk(GameState.getPlayer(), slot, 0);
					NpcControl.confirm();
					lastSlot = -1;
				}

			}

			else {
				// Only mid-step work reaches runQuestStep, which receives this task, the quest and
				// both target ids.
				NpcControl.runQuestStep(this, board, key, slot);
			}
		}
	}

	@Override
	public String toString() {
		// The task's display name is decoded text, or null when decodeName's gate fails.
		return decodeName(encodedTable(), 0x1ac8f5 ^ toInt(QuestControl.nameStartSeed()),
				0x1ab639 ^ toInt(GameState.nameLengthSeed()),
				0x1abcc1 ^ toInt(TextDecoder.nameCipherSeed()));
	}

}
