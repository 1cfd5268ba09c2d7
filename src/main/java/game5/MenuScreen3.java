/*
 * MenuScreen3 is an Actor that runs a staged menu interaction one tick at a time. tick reads the
 * current sprite: once StringTable reports it done, it hands a string read from lookupTable to
 * Math2.applyResult and resets shared state; otherwise it walks toward a target id, closes the
 * slot, or passes the pending choice to StringTable.dispatch. processInput branches first on the
 * sprite's stage (0 to 8) and then on the chosen option index, assigning slot values, moving, or
 * matching row text. Static helpers run each delegated call only when a guard counter allows it,
 * and otherwise return null or do nothing.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public class MenuScreen3 extends Actor {

	// encoded string data, read through the decoders with key-derived offsets
	private static short[] lookupTable;
	static {
		// Registration with id 158 happens before initLookup, so lookupTable is filled once class
		// initialisation finishes.
		Static.regClass(158);
		initLookup();
	}

	/**
	 * Each call installs a fresh array; after clears() sets the field to null, getLookup returns
	 * null until this runs again.
	 */
	public static void initLookup() {
		lookupTable = new short[] { 0x07dd, 0x0760, 0x07fa, 0x07b3, 0x07f0, 0x07fb, 0x07e6, 0x07ea, 0x1954, 0x07fd,
				0x0487, 0x043a, 0x04a0, 0x04e9, 0x04aa, 0x04a1, 0x04bc, 0x04b0, 0x1a0e, 0x04a7, 0x0546, 0x0571, 0x0570,
				0x0579, 0x053f, 0x0287, 0x02b3, 0x02b2, 0x02a9, 0x02e6, 0x0288, 0x02ae, 0x02af, 0x1c01, 0x02ab, 0x02e6,
				0x0290, 0x1c23, 0x02e6, 0x02f7, 0x02f6, };
	}

	public MenuScreen3() {
		super.reset();
	}

	/**
	 * The Actor cast happens only inside the guard, so a non-Actor target throws only when
	 * guardValue is positive; a guard of zero skips the call.
	 */
	public static void collectIfReady(Object target, int value) {

		if (Accessors.guardValue() > 0) {
			((Actor) target).collectCandidates(value);
		}
	}

	/**
	 * Reads only while guardCount is zero or negative, and returns null otherwise; callers compare
	 * that result directly against row text.
	 */
	public static String configText(Object target, int first, int second, int third) {
		int stateVal = ConfigAccessor.guardCount();
		String result;
		if (stateVal <= 0) {
			result = ConfigAccessor.readConfigAt((short[]) target, first, second, third);
		} else
			result = null;
		return result;
	}

	/**
	 * Uses the opposite test from configText: it reads when guardValue is zero or more.
	 */
	public static String accessorText(Object target, int first, int second, int third) {
		String result;
		if (Accessors.guardValue() >= 0) {
			result = Accessors.readAccessorAt((short[]) target, first, second, third);
		} else
			result = null;
		return result;
	}

	/**
	 * choiceIndex(pendingChoice(sprite)) is recomputed in every else-if, so each test reads the
	 * current choice again rather than a cached value.
	 */
	public void processInput(Sprite4 sprite, byte code, byte slot) {
		switch (ConfigAccessor.stateOf(sprite)) {
		default: {
		}
			break;
		case 0: {

			// A negative slot byte would index outside the entries array and throw before any row
			// is checked.
			Entry entry = (Config.entries())[slot];
			final String[][] opts = (StringTable.rowsOf(entry));
			for (int i = 0; i < opts.length; i++) {
				short[] lookup = getLookup();
				// When toIntGuarded returns 0, each offset is just its constant, for example
				// 0x1aabc0 ^ 0 = 0x1aabc0.
				int thirdKey = toIntGuarded(Config.nextSeed());
				// The first row whose first column matches stores its index i in the slot and
				// returns; if no row matches, the stage ends with nothing changed.
				if (Config.matchEntry(opts[i][0], configText(lookup,
						0x1aabc0 ^ toIntGuarded(ConfigAccessor.keyG()),
						0x1ac926 ^ toIntGuarded(Accessors.keyA()),
						0xdb31 ^ thirdKey))) {
					ConfigAccessor.setSlot(slot, i, 0);
					StringTable.flush();
					return;
				}
			}
			break;
		}
		case 1: {
			// Option 0 also clears the slot before assigning 1; options 1 and 4 assign 0, 2
			// assigns 1, 3 assigns 2, and any higher index does nothing.
			if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 0) {
				ConfigAccessor.setSlot(slot, 0, 0);
				StringTable.assign(Config.currentEntry(), slot, 1);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 1) {
				StringTable.assign(Config.currentEntry(), slot, 0);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 2) {
				StringTable.assign(Config.currentEntry(), slot, 1);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 3) {
				StringTable.assign(Config.currentEntry(), slot, 2);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 4) {
				StringTable.assign(Config.currentEntry(), slot, 0);
				StringTable.flush();
			}
			break;
		}
		case 2: {

			if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 0) {
				// The entry is marked only when the sprite's first slot is filled, but the flush
				// runs in both cases.
				if (Math2.slotsOf(sprite)[0] != null) {
					GameStateGuards.markEntry(Config.currentEntry(), 0);
				}
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 1) {
				// This arrive-then-act pattern repeats below: while the current id differs, the
				// actor steps toward that id; once it matches, it collects and chooses a move.
				if (GameStateGuards.currentId() == 0x16) {
					collectIfReady(this, -1);
					{
						chooseMoveGuarded(this,0, 1);
					}
				} else {
					moveStepGuarded(this, 0x16,-1, -1, -1);
				}
			}
			break;
		}
		case 3: {
			if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 0) {
				// This branch writes slot 4 instead of the slot argument, and it pauses before it
				// schedules.
				ConfigAccessor.pause(2000L);
				ConfigAccessor.setSlot(4, 0, 0);
				StringTable.schedule(Config.currentEntry(), 9, 0, 3);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 1) {
				if (Math2.slotsOf(sprite)[0] != null) {
					GameStateGuards.markEntry(Config.currentEntry(), 0);
				}
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 2) {
				if (GameStateGuards.currentId() == 0x17) {
					collectIfReady(this, -1);
				{
						chooseMoveGuarded(this,1, 1);
					}
				} else {
					moveStepGuarded(this, 0x17,-1, -1, -1);

				}

			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 3) {
				if (GameStateGuards.currentId() == 0x17) {
					collectIfReady(this, -1);
				{						chooseMoveGuarded(this,2, 1);
					}
				} else {
					moveStepGuarded(this, 0x17, -1, -1, -1);

				}

			}
			break;
		}
		case 4: {
			if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 0) {
				if (GameStateGuards.currentId() == 0x15) {
					collectIfReady(this, -1);
				{
					chooseMoveGuarded(this, -1, 1);
					}
				} else {
					moveStepGuarded(this, 0x15,-1, -1, -1);
				}
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 1) {
				if (GameStateGuards.currentId() == 0x15) {
					// Options 1 and 2 pass 0xd1 and 0xd2 to collectIfReady where the other
					// branches pass -1, and option 2 waits on 0x17 instead of 0x15.
					collectIfReady(this, 0xd1);
				{
						chooseMoveGuarded(this,3, 1);
					}
				} else {
					moveStepGuarded(this, 0x15,-1, -1, -1);

				}

			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 2) {
				if (GameStateGuards.currentId() == 0x17) {
					collectIfReady(this, 0xd2);
				{
						chooseMoveGuarded(this,4, 1);
					}
				} else {
					moveStepGuarded(this, 0x17, -1, -1, -1);

				}

			}
			break;
		}
		case 5: {
			if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 0) {
				if (GameStateGuards.currentId() == 0x14) {
					collectIfReady(this, -1);
				{
						chooseMoveGuarded(this,3, 1);
					}
				} else {
					moveStepGuarded(this, 0x14,-1, -1, -1);
				}
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 1) {
				if (GameStateGuards.currentId() == 0x14) {
					collectIfReady(this, 0xd3);
				{
						// Option 1 chooses move 0x36 rather than a small index.
						chooseMoveGuarded(this,0x36, 1);
					}
				} else {
					moveStepGuarded(this, 0x14,-1, -1, -1);

				}

			}
			break;
		}
		case 6: {
			if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 0) {
				if (GameStateGuards.currentId() == 0x1a) {
					collectIfReady(this, -1);
				{
						chooseMoveGuarded(this,-1, 1);
					}
				} else {
					moveStepGuarded(this, 0x1a,-1, -1, -1);
				}
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 1) {
				// Options 1 to 3 call super.moveStep directly with -2 as the second argument,
				// skipping the guard used by moveStepGuarded, and then pause for 500.
				super.moveStep(2, -2, -1, -1);
				ConfigAccessor.pause(500L);
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 2) {
				super.moveStep(0x47, -2, -1, -1);
				ConfigAccessor.pause(500L);

			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 3) {
				super.moveStep(0x1a, -2, -1, -1);
				ConfigAccessor.pause(500L);

			}
			break;
		}
		case 7: {
			// Stage 7 covers sixteen options; only 0 moves first, options 1, 6 and 11 also reset
			// the slot, and any index above 15 does nothing.
			if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 0) {
				if (GameStateGuards.currentId() == 0x47) {
					collectIfReady(this, -1);
				{
						chooseMoveGuarded(this,-1, 1);
					}
				} else {
					moveStepGuarded(this, 0x47,-1, -1, -1);
				}
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 1) {
				// Option 1 steps toward the code before it resets and assigns, all within the same
				// call.
				super.moveStep(code, -2, -1, -1);
				ConfigAccessor.setSlot(slot, 0, 0);
				StringTable.assign(Config.currentEntry(), slot, 1);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 2) {
				StringTable.assign(Config.currentEntry(), slot, 0);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 3) {
				StringTable.assign(Config.currentEntry(), slot, 1);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 4) {
				StringTable.assign(Config.currentEntry(), slot, 1);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 5) {
				StringTable.assign(Config.currentEntry(), slot, 2);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 6) {
				ConfigAccessor.setSlot(slot, 0, 0);
				StringTable.assign(Config.currentEntry(), slot, 2);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 7) {
				StringTable.assign(Config.currentEntry(), slot, 0);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 8) {
				StringTable.assign(Config.currentEntry(), slot, 2);
				StringTable.flush();
			}

			else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 9) {
				StringTable.assign(Config.currentEntry(), slot, 2);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 10) {
				StringTable.assign(Config.currentEntry(), slot, 1);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 11) {
				ConfigAccessor.setSlot(slot, 0, 0);
				StringTable.assign(Config.currentEntry(), slot, 0);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 12) {
				StringTable.assign(Config.currentEntry(), slot, 1);
				StringTable.flush();

			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 13) {
				StringTable.assign(Config.currentEntry(), slot, 2);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 14) {
				StringTable.assign(Config.currentEntry(), slot, 2);
				StringTable.flush();
			} else if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 15) {
				StringTable.assign(Config.currentEntry(), slot, 1);
				StringTable.flush();
			}
			break;
		}
		case 8:

		{
			if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) == 0) {
				if (GameStateGuards.currentId() == 0x1a) {
					collectIfReady(this, -1);
				{
						chooseMoveGuarded(this,-1, 1);
					}
				} else {
					moveStepGuarded(this, 0x1a,-1, -1, -1);
				}
			} else {
				// Any option other than 0 moves toward code, makes slot the current id, and then
				// runs the same row scan as stage 0 but with accessorText and different keys.
				super.moveStep(code, -2, -1, -1);
				GameStateGuards.setCurrent(slot);

				Entry entry = (Config.entries())[slot];
				final String[][] opts = (StringTable.rowsOf(entry));
				for (int i = 0; i < opts.length; i++) {
					short[] lookup = getLookup();
					int thirdKey = toIntGuarded(Constants.keyF());
					if (Config.matchEntry(
							opts[i][0],
							accessorText(
									lookup,
									0x1ac18d ^ toIntGuarded(Math2.keyE()),
									0x1ac9ea ^ toIntGuarded(ConfigAccessor.keyH()),
									0x1abac3 ^ thirdKey))) {
						ConfigAccessor.setSlot(slot, i, 0);
						StringTable.flush();
						// After a match there is a pause of 1000 before returning; with no match
						// the inner break leaves the switch.
						ConfigAccessor.pause(1000L);
						return;
					}
				}
				break;
			}
			break;
		}
		}
	}

	/**
	 * Stages 9 and above count as finished; processInput's default branch also does nothing for
	 * them and for negative stages.
	 */
	public boolean isFinished(Sprite4 sprite) {
		if (ConfigAccessor.stateOf(sprite) >= 9) {return true;}
		return false;
	}

	@Override
	public final void tick() {
		Sprite4 sprite = Config.currentSprite();

		// On completion, resetState runs before clearAll, so the shared state is reset before
		// Math2 is cleared.
		if (StringTable.isDone(this, sprite)) {

			short[] lookup = getLookup();
			int thirdKey = toIntGuarded(Accessors.keyB());
			Math2.applyResult(constantText(lookup,
					0x1aab8e ^ toIntGuarded(StringTable.keyD()),
					0x1ab6e1 ^ toIntGuarded(ConfigAccessor.keyJ()),
					0x1ac0dc ^ thirdKey));
			GameStateGuards.resetState();
			Math2.clearAll();

		} else {
			// code and slot are fetched again on every tick instead of being stored on the actor.
			byte code = (StringTable.byteA());
			byte slot = (Constants.byteB());
			// When the sprite's count is zero or less, the tick only polls actions, through the
			// guard.
			if (Constants.countOf(Config.currentSprite()) > 0) {
				// Without a pending choice, the actor keeps stepping toward code; once it arrives,
				// the slot is reset, 0 is assigned, and targetIndex becomes -1.
				if (ConfigAccessor.pendingChoice(sprite) == null) {
					if (GameStateGuards.currentId() != code) {
						super.moveStep(code, -2, -1, -1);
					} else {
						ConfigAccessor.setSlot(slot, 0, 0);
						StringTable.assign(Config.currentEntry(), slot, 0);
						StringTable.flush();
						this.targetIndex = ((-1));
					}
				} else {
					// The last option or beyond closes the menu the same way. With an options
					// array of length 3, index 2 or higher closes it and 0 or 1 dispatches; an
					// empty array gives a threshold of -1, so every index closes it.
					if (ConfigAccessor.choiceIndex(ConfigAccessor.pendingChoice(sprite)) >= (Constants
							.arrayOf(ConfigAccessor.pendingChoice(sprite)).length - 1)) {
						if (GameStateGuards.currentId() != code) {
							super.moveStep(code, -2, -1, -1);
						} else {
							ConfigAccessor.setSlot(slot, 0, 0);
							StringTable.assign(Config.currentEntry(), slot, 0);
							StringTable.flush();
							this.targetIndex = ((-1));
						}
					} else {
						StringTable.dispatch(this, sprite, code, slot);
					}
				}
			}else {
				pollGuarded(false);
			}
		}
	}

	public static void pollGuarded(boolean flag) {
		if (ConfigAccessor.guardCount() <= 0) {
			Actor.pollActions(flag);
		}
	}

	/**
	 * Returns 0 whenever guardDecoder is positive, which removes the key term from every XORed
	 * offset.
	 */
	public static int toIntGuarded(Object target) {
		int result;
		result = StringDecoder.guardDecoder() > 0 ? 0 : StringTable.toIndex(target);
		return result;
	}

	public static void moveStepGuarded(Object target, int first, int second, int third, int fourth) {
		if (Accessors.guardValue() >= 0) {
			((Actor) target).moveStep(first, second, third, fourth);
		}
	}

	public static void chooseMoveGuarded(Object target, int first, int second) {
		if (ConfigAccessor.guardCount() <= 0) {
			((Actor) target).chooseMove(first, second);
		}
	}

	/**
	 * Reads only when guardTable is zero or less, and returns null otherwise.
	 */
	public static String entryText(Object target, int first, int second, int third) {
		int twe2;
		String result = null;
		twe2 = (StringTable.guardTable() > 0 ? 0 : 1);
		if (twe2 != 0) {
			result = Config.readEntryAt((short[]) target, first, second, third);
		}
		return result;
	}

	/**
	 * Reads only when stateGuard is positive, the opposite polarity from entryText.
	 */
	public static String constantText(Object target, int first, int second, int third) {
		int fif2;
		String result = null;
		fif2 = (GameStateGuards.stateGuard() > 0 ? 1 : 0);
		if (fif2 != 0) {
			result = Constants.constantAt((short[]) target, first, second, third);
		}
		return result;
	}

	/**
	 * getLookup uses the same stateGuard test as constantText, so in tick both either read the
	 * table or both yield null.
	 */
	public static short[] getLookup() {
		short[] result = null;
		{
			int four2 = (GameStateGuards.stateGuard() > 0 ? 1 : 0);
			if (four2 != 0) {
				result = lookupTable;
			}
		}
		return result;
	}

	/**
	 * Can return null when guardTable is positive, because entryText then skips the read.
	 */
	@Override
	public String toString() {
		short[] lookup = getLookup();
		int thirdKey = toIntGuarded(Accessors.keyC());
		return entryText(lookup,
				0x1ac8f5 ^ toIntGuarded(ConfigAccessor.keyI()),
				0x1ab639 ^ toIntGuarded(Config.indexB()),
				0x1abcc1 ^ thirdKey);
	}

	/**
	 * Releases the table; later readers receive null from getLookup until initLookup is called.
	 */
	public static void clears() {
		lookupTable = null;
	}
}
