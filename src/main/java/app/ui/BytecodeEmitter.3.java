/*
 * Runs one tick of an entity's state machine, keyed by the value of Drawing.getState(this). The
 * tick returns early when this type's frame data is missing. Otherwise each case picks an
 * attackType frame code from hard-coded type ids, random rolls or per-type tables, and moves
 * nextX/nextY toward a target or back to baseX/baseY. When an attack resolves, the code notifies
 * the target, spawns effects or missiles and clears acted. The cases store the requested state in
 * nextState instead of changing the state they switch on, and a finished tick can add the entity
 * to ConstantLookup.getList() before calling StringPool.setState. The countdown, elapsed,
 * frameSize and facing fields carry the sub-phase, frame index, speed and direction from one tick
 * to the next.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.GameCanvas;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

public final class BytecodeEmitter extends Entity2 {
	/**
	 * Per-type frame sequences for state 9, indexed by lineCount - 168. The column is chosen by
	 * GameCanvas.frameCounter modulo the row length, so lineCount must be at least 168 and the row
	 * must be non-empty.
	 */
	private static byte[][] frameTable2;
	/**
	 * Shared table indexed by lineCount, supplying moveSpeed, range, attackFrames and idleFrames
	 * to the attack, return and idle branches of updateState.
	 */
	public static Animation3[] handlers;

	/**
	 * Cleared each time an attack is resolved or the entity drops its engagement outside state 3.
	 */
	public boolean acted;

	/**
	 * Frame or attack code chosen on every tick. In state 9 a value of 1 makes the entity request
	 * state 8.
	 */
	private int attackType;

	/**
	 * Meaning depends on the state. In state 3, 0 means approach or attack and 1 means walk back
	 * to base. In state 4 it counts waiting ticks. In state 6 it is the fall step added to nextY.
	 * State 1 can set it negative, capped at -4.
	 */
	private int countdown;

	/**
	 * Horizontal speed derived from getVelocity. It is zeroed whenever the entity leaves the grid
	 * or reaches base.
	 */
	private int frameSize;
	/**
	 * Cooldown in ticks. It is set to 16 when a flagged tile is hit, so the tile check cannot fire
	 * again until it runs out.
	 */
	private int frameTicks;
	private int count;

	/**
	 * Target whose maxWidth/capacity serve as the anchor point in the field-driven attack branch.
	 * It is set to null after the engaged target is notified.
	 */
	private GameState current;
	private ItemEntry buffer2;
	/**
	 * Copied from levelA when an attack frame starts. A value of 1 selects the buffer2 missile or
	 * enable path.
	 */
	private int phase;
	/**
	 * Frame cursor into handlers[lineCount].attackFrames or idleFrames, or the next layer index
	 * for friendly entities. It wraps to 0 at the end of a sequence.
	 */
	private int elapsed;
	/**
	 * Cleared together with lastTarget when an attack sequence finishes.
	 */
	private BytecodeEmitter parent;
	private GameState lastTarget;

	/**
	 * Effect id passed to Effect.spawnWithStep when flag is 0, or to SpriteCache.register when
	 * flag is 1 and kind is non-negative.
	 */
	private short kind;

	/**
	 * Row of attackFrames used for the attack animation. It is also copied into phase.
	 */
	private byte levelA;

	/**
	 * Chooses how the final attack frame is shown: 0 spawns an effect, 1 registers a sprite, and
	 * any other value does neither.
	 */
	private byte flag;

	/**
	 * Filled from the action's sprite code when the entity leaves the grid in state 1.
	 */
	public int spriteCode;

	public int nextX;

	public int nextY;

	/**
	 * Starts at 1. The approach branch stores 1 or -1 and the anchor branch stores 0 or 1. Missile
	 * offsets use it as a multiplier: (facing - 1) * 30 gives 0 for facing 1 and -60 for facing
	 * -1.
	 */
	public int facing = 1;

	/**
	 * Requested next state. Several steps of one tick may write it, and the last write wins.
	 */
	public int nextState;
	/**
	 * Home position. The return phase closes a quarter of the gap to it on each tick.
	 */
	public int baseX;
	public int baseY;

	public int auxValue;
	/**
	 * Sets the state-4 wait: the entity waits until countdown exceeds kind2 % 5 + 40.
	 */
	public short kind2;
	/**
	 * These five capability flags are all cleared at the start of state 1. The movement conditions
	 * in state 3 test combinations of them before moving nextX/nextY.
	 */
	public boolean canFly;
	public boolean canSwim;
	public boolean canJump;
	public boolean hasGravity;
	public boolean canWalk;
	/**
	 * Index into handlers, and (minus 168) into frameTable2.
	 */
	public int lineCount;
	/**
	 * Passed along with originY, active2 and the action id to adjustBounds and
	 * Missile.spawnTargeted.
	 */
	public int columnCount;
	public int originY;
	/**
	 * Height argument for friendly missiles. Non-friendly missiles use heightLimit instead.
	 */
	public short altitude;
	public short heightLimit;
	/**
	 * When true, an attack plays through attackFrames and idle frames advance in state 5. It also
	 * raises buffer2 missiles by 20.
	 */
	public boolean active2;

	// Per-tick update of the creature's state machine, movement and attacks.
	public final void updateState() {
		// Nothing can be animated without a frame entry and a frame set for this type. Returning
		// here also skips the queueing and setState calls at the end of the tick.
		if (Drawing.getTypeFrames()[Flags.getType(this)] == null || Lookups.getFrameSet(Drawing.getTypeFrames()[Flags.getType(this)]) == null) {
			return;
		}
		// Non-friendly entities also need a non-null frame at getFrameIndex inside the set.
		// Friendly entities skip this bounds check.
		if (!ConstantLookup.isFriendly(this) && (getFrameIndex(this) >= Lookups.getFrameSet(Drawing.getTypeFrames()[Flags.getType(this)]).length || Lookups.getFrameSet(Drawing.getTypeFrames()[Flags.getType(this)])[getFrameIndex(this)] == null)) {
			return;
		}
		// State 0 is inert: the whole tick body, including the final setState call, runs only for
		// non-zero states.
		if (Drawing.getState(this) != 0) {
			// Types 168, 179 and 175 with no target request state 8, which only zeroes attackType.
			if (getTarget(this) == null && (Flags.getType(this) == 168 || Flags.getType(this) == 179 || Flags.getType(this) == 175)) {
				nextState = 8;
			}
			// While a delay is pending and Lookups.isEnabled() is true, the tick is skipped
			// entirely.
			if (Lookups.isEnabled() && Drawing.getDelay(this) > 0) {
				return;
			}
			// An entity with no partner can only run when its type's frame span is 0.
			if (partnerOf(this) == null && Drawing.getFrameSpan(Drawing.getTypeFrames()[Flags.getType(this)]) != 0) {
				return;
			}
			// Outside state 3, an active entity ends any engagement: it notifies its target with
			// its id, side, friendliness and action code, and then resets current and acted.
			if (Drawing.getState(this) != 3 && Flags.isActive(this)) {
				if (getTarget(this) != null) {
					Flags.notifyTarget(getTarget(this), Flags.getId(this), StringTable2.getSide(this), ConstantLookup.isFriendly(this), Drawing.actionCode(StringTable2.getActionId(this)));
					current = null;
				}
				acted = false;
			}
			// This runs before the switch, so a case below may overwrite the request for state 1
			// in the same tick.
			if (Drawing.getDelay(this) <= 0 && Lookups.getSeed(this) != -1) {
				nextState = 1;
			}
			switch (Drawing.getState(this)) {
				case 1:
					// State 1 is the moving state. The capability flags are reset here and may be
					// set again elsewhere.
					canFly = false;
					canSwim = false;
					canJump = false;
					hasGravity = false;
					canWalk = false;
					// Types 98 and 99 do not move in this state. They only return to state 0 once
					// Drawing.getNow() is more than 1200 past getLastTick.
					if (Flags.getType(this) != 98 && Flags.getType(this) != 99) {
						// Vertical motion: nextY advances by getStep, and countdown is kept one
						// ahead of the step.
						countdown = getStep(this) + 1;
						nextY = Flags.posY(this) + getStep(this);
						// The active entry's anchor is used when there is one, and the player's
						// otherwise. The inner else pairs with the width test, so the one-in-two
						// roll happens only for anchors 72 wide or less.
						if (StringTable.getActive() != null) {
							if (StringTable2.getAnchor(StringTable.getActive()) != null)
								if (ConstantLookup.getTileWidth(Flags.getTypeOf(StringTable2.getAnchor(StringTable.getActive()))) > 72) {
									// Wide anchor: on a roll divisible by 9, speeds beyond ±1 gain
									// 5 away from zero. For example, velocity 4 gives frameSize 9
									// and velocity -3 gives -8.
									if (Flags.nextRandom() % 9 == 0) {
										if (getVelocity(this) > 1) {
											frameSize = getVelocity(this) + 5;
										} else if (getVelocity(this) < -1) {
											frameSize = getVelocity(this) - 5;
										}
									}
								} else if (Flags.nextRandom() % 2 == 0) {
									if (getVelocity(this) > 1) {
										frameSize = getVelocity(this) - 1;
									} else if (getVelocity(this) < -1) {
										frameSize = getVelocity(this) + 1;
									}
								}
						} else {
							// Same speed tweak keyed to the player's anchor, and skipped when
							// there is no player.
							if (StringTable.getPlayer() != null && StringTable2.getAnchor(StringTable.getPlayer()) != null)
								if (ConstantLookup.getTileWidth(Flags.getTypeOf(StringTable2.getAnchor(StringTable.getPlayer()))) > 72) {
									if (Flags.nextRandom() % 9 == 0) {
										if (getVelocity(this) > 1) {
											frameSize = getVelocity(this) + 5;
										} else if (getVelocity(this) < -1) {
											frameSize = getVelocity(this) - 5;
										}
									}
								} else if (Flags.nextRandom() % 2 == 0) {
									if (getVelocity(this) > 1) {
										frameSize = getVelocity(this) - 1;
									} else if (getVelocity(this) < -1) {
										frameSize = getVelocity(this) + 1;
									}
								}
						}
						// nextX uses getVelocity itself. The frameSize adjustment above does not
						// feed into it.
						nextX = Flags.posX(this) + getVelocity(this);
						// Type ids map to attackType here, and the first matching branch wins.
						// Unlisted friendly types get 10 and all other types get 2.
						if (Flags.getType(this) == 209 || Flags.getType(this) == 210) {
							attackType = 6;
						} else if (Flags.getType(this) == 168 || Flags.getType(this) == 176 || Flags.getType(this) == 177 || Flags.getType(this) == 179 || Flags.getType(this) == 180 || Flags.getType(this) == 191) {
							attackType = 7;
						} else if (Flags.getType(this) == 178 || Flags.getType(this) == 181 || Flags.getType(this) == 183 || Flags.getType(this) == 185 || Flags.getType(this) == 188 || Flags.getType(this) == 192 || Flags.getType(this) == 194) {
							attackType = 4;
						} else if (Flags.getType(this) == 173 || Flags.getType(this) == 184) {
							attackType = 6;
						} else if (Flags.getType(this) == 175) {
							attackType = 8;
						} else if (Flags.getType(this) == 170 || Flags.getType(this) == 195 || Flags.getType(this) == 196 || Flags.getType(this) == 197 || Flags.getType(this) == 186 || Flags.getType(this) == 189 || Flags.getType(this) == 190) {
							attackType = 3;
						} else if (Flags.getType(this) == 187) {
							attackType = 9;
						} else if (Flags.getType(this) == 193) {
							attackType = 5;
						} else if (Flags.getType(this) == 174) {
							attackType = 10;
						} else if (ConstantLookup.isFriendly(this)) {
							attackType = 10;
						} else {
							attackType = 2;
						}
						// Grid cells are 24 px. For example, with 10 rows any posY above 240
						// counts as off the grid, as does posX outside getMinCell()*24 to
						// getMaxCell()*24.
						if (Flags.posY(this) <= StringPool.getCellRows() * 24 && Flags.posX(this) >= ConstantLookup.getMinCell() * 24 && Flags.posX(this) <= ConstantLookup.getMaxCell() * 24) {
							// A tile with bit 2 set, met while no cooldown runs, reverses the
							// vertical countdown, capped at -4: step 7 gives -4 and step 3 gives
							// -3. It also starts a 16-tick cooldown.
							if (getFrameTicks(this) == 0 && (StringPool.getTileFlags(Flags.posX(this), Flags.posY(this)) & 2) == 2) {
								countdown = getStep(this) > 4 ? -4 : -getStep(this);
								frameTicks = 16;
							}
							// The decrement also runs on the tick the cooldown is set, so 16
							// becomes 15 at once.
							if (getFrameTicks(this) > 0) {
								frameTicks = getFrameTicks(this) - 1;
							}
						} else {
							// Off the grid, all motion is zeroed and state 0 is requested. The
							// early return skips the list insertion and setState at the end of the
							// tick.
							countdown = 0;
							frameSize = 0;
							nextY = 0;
							nextX = 0;
							spriteCode = StringTable2.getSpriteCode(StringTable2.getActionId(this));
							nextState = 0;
							// Types 168 and above take a random entry from row type - 168 of
							// getFrameTable(). The generator is advanced once before the roll that
							// is used.
							if (Flags.getType(this) < 168) {
								attackType = 0;
							} else {
								Flags.nextRandom();
								int roll = Flags.nextRandom();
								int frameCount = getFrameTable()[Flags.getType(this) - 168].length;
								attackType = getFrameTable()[Flags.getType(this) - 168][roll % frameCount];
							}
							count = 0;
							return;
						}
					} else if (Drawing.getNow() - getLastTick(this) > 1200L) {
						nextState = 0;
					}
					break;
				case 2:
					// State 2 chooses an attack by frame kind. Kinds other than 0 to 5 leave
					// attackType unchanged.
					count = 0;
					switch (StringTable.getFrameKind(Drawing.getTypeFrames()[Flags.getType(this)])) {
						case 0:
						case 1:
						case 2:
						case 3:
							// Kinds 0 to 3: type ids pick 1, 6 or 4, and every other type gets 0.
							if (Flags.getType(this) == 209 || Flags.getType(this) == 210) {
								attackType = 1;
							} else if (Flags.getType(this) == 173 || Flags.getType(this) == 175 || Flags.getType(this) == 176 || Flags.getType(this) == 177 || Flags.getType(this) == 179 || Flags.getType(this) == 180 || Flags.getType(this) == 181 || Flags.getType(this) == 183 || Flags.getType(this) == 184 || Flags.getType(this) == 185) {
								attackType = 1;
							} else if (Flags.getType(this) == 168 || Flags.getType(this) == 179) {
								attackType = 6;
							} else if (Flags.getType(this) == 174) {
								attackType = 4;
							} else {
								attackType = 0;
							}
							countdown = getStep(this) + 1;
							// State 5 is requested once the step passes seed % 10 + 10 and the
							// spawn time plus base delay has been reached. For example, seed 23
							// gives a threshold of 13, so step 14 qualifies.
							if (getStep(this) > Lookups.getSeed(this) % 10 + 10 && Drawing.getNow() - (getSpawnTime(this) + getBaseDelay()) >= 0L) {
								nextState = 5;
							}
							if (ConstantLookup.isFriendly(this)) {
								// Friendly entities override the choice: attackType becomes 1 only
								// when the roll modulo 101 is at most 1, and 0 otherwise.
								attackType = (Flags.nextRandom() % 101 > 1 ? 0 : 1);
							}
							break;
						case 4:
						case 5:
							// Kinds 4 and 5: non-friendly types below 168 get 0 when the roll
							// modulo 4 is above 1 and 1 otherwise. Higher types go through
							// pickSlot, and friendly ones read their frame at getSubIndex.
							if (!ConstantLookup.isFriendly(this)) {
								if (Flags.getType(this) < 168) {
									attackType = (Flags.nextRandom() % 4 > 1 ? 0 : 1);
								} else {
									attackType = pickSlot(this, Flags.nextRandom());
								}
							} else {
								attackType = ConstantLookup.getFrames(Drawing.getTypeFrames()[Flags.getType(this)])[getSubIndex(this)];
							}
							countdown = getStep(this) + 1;
							// The threshold is much lower than for kinds 0 to 3. For example, seed
							// 5 gives seed % 3 = 2, so step 3 onward requests state 5.
							if (getStep(this) > Lookups.getSeed(this) % 3) {
								nextState = 5;
							}
							break;
					}
					break;
				case 3:
					// With a primary or secondary, chooseMove handles the whole state-3 tick.
					if (getPrimary(this) != null || getSecondary(this) != null) {
						chooseMove();
						break;
					}
					// A negative delta uses the entity's own target and position getters. A delta
					// of 0 or more runs the field-driven branch with handlers, current, nextX and
					// nextY.
					if (getDelta(this) < 0) {
						if (Flags.getType(this) == 209 || Flags.getType(this) == 210) {
							attackType = 6;
						} else if (Flags.getType(this) == 176 || Flags.getType(this) == 177 || Flags.getType(this) == 179) {
							attackType = 6;
						} else if (Flags.getType(this) == 175) {
							attackType = 7;
						} else if (Flags.getType(this) == 180 || Flags.getType(this) == 181 || Flags.getType(this) == 183 || Flags.getType(this) == 184 || Flags.getType(this) == 173 || Flags.getType(this) == 188 || Flags.getType(this) == 192 || Flags.getType(this) == 194 || Flags.getType(this) == 202) {
							attackType = 3;
						} else if (Flags.getType(this) == 193) {
							attackType = 4;
						} else if (Flags.getType(this) == 187 || Flags.getType(this) == 168 || Flags.getType(this) == 175 || Flags.getType(this) == 176 || Flags.getType(this) == 179 || Flags.getType(this) == 174) {
							attackType = pickFrame(this, Flags.nextRandom());
						} else if (Flags.nextRandom() % 4 > 1) {
							if (StringTable.getFrameKind(Drawing.getTypeFrames()[Flags.getType(this)]) == 5) {
								attackType = 3;
							} else {
								attackType = 0;
							}
						} else {
							attackType = 1;
						}
						// The attack work runs only when getStep is 0. At any other step, a
						// countdown of 1 walks the entity home.
						if (getStep(this) == 0) {
							int targetX;
							int targetY;
							// Target type 0 reads the target entity and type 1 reads the target
							// object. Any other type treats the target as being at 0,0.
							if (getTargetType(this) == 0) {
								targetX = StringTable.getX(getTarget(this));
								targetY = Lookups.getY(getTarget(this));
							} else if (getTargetType(this) == 1) {
								targetX = StringTable.getTargetX(getTargetObj(this));
								targetY = StringTable2.getTargetY(getTargetObj(this));
							} else {
								targetY = 0;
								targetX = 0;
							}
							// At close range (under 24 px across or 5 px vertically) or for frame
							// kind 0, the choice above is replaced with a melee code.
							if (StringPool.abs(targetX - Flags.posX(this)) < 24 || StringPool.abs(targetY - Flags.posY(this)) < 5 || StringTable.getFrameKind(Drawing.getTypeFrames()[Flags.getType(this)]) == 0) {
								if (Flags.getType(this) == 168 || Flags.getType(this) == 176 || Flags.getType(this) == 177 || Flags.getType(this) == 179) {
									attackType = 6;
								} else if (Flags.getType(this) == 175) {
									attackType = 7;
								} else if (Flags.getType(this) == 180 || Flags.getType(this) == 181 || Flags.getType(this) == 183 || Flags.getType(this) == 184 || Flags.getType(this) == 173 || Flags.getType(this) == 202) {
									attackType = 3;
								} else if (Flags.getType(this) == 187 || Flags.getType(this) == 168 || Flags.getType(this) == 179 || Flags.getType(this) == 174) {
									attackType = pickFrame(this, Flags.nextRandom());
								} else if (Lookups.getFrameSet(Drawing.getTypeFrames()[Flags.getType(this)]).length == 3) {
									attackType = 0;
								} else {
									attackType = 3;
								}
							}
							// Friendly entities use wider thresholds of 48 px across and 10 px
							// vertically for the same melee fallback.
							if (ConstantLookup.isFriendly(this) && (StringPool.abs(targetX - Flags.posX(this)) < 48 || StringPool.abs(targetY - Flags.posY(this)) < 10 || StringTable.getFrameKind(Drawing.getTypeFrames()[Flags.getType(this)]) == 0)) {
								if (Lookups.getFrameSet(Drawing.getTypeFrames()[Flags.getType(this)]).length == 3) {
									attackType = 0;
								} else {
									attackType = 3;
								}
							}
							// Friendly entities step through layer rows: row 0 is used within 48
							// or 10 px and row 1 farther out. elapsed holds the next index and
							// wraps to 0 once the current index reaches the row length.
							if (ConstantLookup.isFriendly(this)) {
								elapsed = getSubIndex(this) + 1;
								if (StringPool.abs(targetX - Flags.posX(this)) < 48 || StringPool.abs(targetY - Flags.posY(this)) < 10) {
									if (getSubIndex(this) >= Lookups.getLayers(Drawing.getTypeFrames()[Flags.getType(this)])[0].length) {
										elapsed = 0;
									}
									attackType = Lookups.getLayers(Drawing.getTypeFrames()[Flags.getType(this)])[0][getSubIndex(this)];
								} else {
									if (getSubIndex(this) >= Lookups.getLayers(Drawing.getTypeFrames()[Flags.getType(this)])[1].length) {
										elapsed = 0;
									}
									attackType = Lookups.getLayers(Drawing.getTypeFrames()[Flags.getType(this)])[1][getSubIndex(this)];
								}
							}
							// Frame indices 3, 6 and 7 send the entity home after this frame.
							if (getFrameIndex(this) == 3 || getFrameIndex(this) == 6 || getFrameIndex(this) == 7) {
								countdown = 1;
							}
							if (StringTable.getFrameKind(Drawing.getTypeFrames()[Flags.getType(this)]) != 0 && !StringTable.isHidden(this) && Flags.isAligned(this) && StringTable2.isVisible(this)) {
								// Moves a third of the gap toward the target. For example, posX
								// 100 and target 160 give nextX 120.
								nextX = Flags.posX(this) + (targetX - Flags.posX(this)) / 3;
							}
							// This and the next check leash the entity to baseX ± frame span. For
							// example, baseX 200 and span 50 send it home beyond 250 or below 150.
							if (Flags.posX(this) > StringTable.getBaseX(this) + Drawing.getFrameSpan(Drawing.getTypeFrames()[Flags.getType(this)])) {
								countdown = 1;
							}
							if (Flags.posX(this) < StringTable.getBaseX(this) - Drawing.getFrameSpan(Drawing.getTypeFrames()[Flags.getType(this)])) {
								countdown = 1;
							}
							if ((StringTable.getFrameKind(Drawing.getTypeFrames()[Flags.getType(this)]) == 4 || StringTable.getFrameKind(Drawing.getTypeFrames()[Flags.getType(this)]) == 5) && !StringTable.isHidden(this)) {
								// Kinds 4 and 5 close a twentieth of the vertical gap. For
								// example, a gap of 40 gives a move of 2.
								nextY = Flags.posY(this) + (targetY - Flags.posY(this)) / 20;
							}
							frameSize = getVelocity(this) + 1;
							// Because && binds before ||, the attack resolves on any of these:
							// friendly within 48×15, anyone within 12×12, velocity above 12, step
							// 1, or action 166 or 167 at the second-to-last layer-0 index.
							if (ConstantLookup.isFriendly(this) && StringPool.abs(targetX - Flags.posX(this)) < 48 && StringPool.abs(targetY - Flags.posY(this)) < 15 || StringPool.abs(targetX - Flags.posX(this)) < 12 && StringPool.abs(targetY - Flags.posY(this)) < 12 || getVelocity(this) > 12 || getStep(this) == 1 || Drawing.getTypeFrames() != null && Lookups.getLayers(Drawing.getTypeFrames()[Flags.getType(this)]) != null && getSubIndex(this) == Lookups.getLayers(Drawing.getTypeFrames()[Flags.getType(this)])[0].length - 2 && (Drawing.actionCode(StringTable2.getActionId(this)) == 166 || Drawing.actionCode(StringTable2.getActionId(this)) == 167)) {
								countdown = 1;
								// Target type 0 resolves against the entity target. Other target
								// types go through phase 1 below.
								if (getTargetType(this) == 0) {
									// A friendly entity in range hits directly, notifying the
									// target and then playing effects chosen by action code. The
									// target's side of posX picks between spawnEffect and the
									// mirrored spawnEffectDir with -1.
									if (ConstantLookup.isFriendly(this) && StringPool.abs(targetX - Flags.posX(this)) < 48 && StringPool.abs(targetY - Flags.posY(this)) < 15) {
										Flags.notifyTarget(getTarget(this), Flags.getId(this), StringTable2.getSide(this), ConstantLookup.isFriendly(this), Drawing.actionCode(StringTable2.getActionId(this)));
										acted = false;
										if (Drawing.actionCode(StringTable2.getActionId(this)) == 210) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(142, Flags.posX(this), Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(142, Flags.posX(this), Flags.posY(this), 1, (byte) -1);
											}
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 209) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(108, Flags.posX(this), Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(108, Flags.posX(this), Flags.posY(this), 1, (byte) -1);
											}
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 114) {
											StringTable2.sendEvent(79, getTarget(this), 3);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 115) {
											// GameScreen.animPhase is raised only when the player
											// is the target, but animStep resets for every
											// action-115 hit.
											if (getTarget(this) == StringTable.getPlayer()) {
												GameScreen.animPhase = 1;
											}
											GameScreen.animStep = 0;
											// Three effects spaced 40 px apart, centred on the
											// target's x.
											ConstantLookup.spawnEffect(81, StringTable.getX(getTarget(this)), StringTable.getOriginY(this) + Drawing.getSpacing(), 2);
											ConstantLookup.spawnEffect(81, StringTable.getX(getTarget(this)) - 40, StringTable.getOriginY(this) + Drawing.getSpacing(), 2);
											ConstantLookup.spawnEffect(81, StringTable.getX(getTarget(this)) + 40, StringTable.getOriginY(this) + Drawing.getSpacing(), 2);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 116) {
											if (getTarget(this) == StringTable.getPlayer()) {
												GameScreen.animPhase = 1;
												GameScreen.animStep = 0;
											}
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(86, Flags.posX(this), Flags.posY(this) - StringTable2.getSpread(this) / 2 + 5, 1);
											} else {
												ConstantLookup.spawnEffect(88, Flags.posX(this), Flags.posY(this) - StringTable2.getSpread(this) / 2 + 5, 1);
											}
											ConstantLookup.spawnEffect(87, StringTable.getX(getTarget(this)), Lookups.getY(getTarget(this)) - Lookups.getHeight(getTarget(this)) / 2, 2);
											ConstantLookup.spawnEffect(87, StringTable.getX(getTarget(this)) - 40, Lookups.getY(getTarget(this)) - Lookups.getHeight(getTarget(this)) / 2, 2);
											ConstantLookup.spawnEffect(87, StringTable.getX(getTarget(this)) + 40, Lookups.getY(getTarget(this)) - Lookups.getHeight(getTarget(this)) / 2, 2);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 138) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(89, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this) - StringTable2.getSpread(this) / 2 - 5, 1);
											} else {
												ConstantLookup.spawnEffectDir(89, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this) - StringTable2.getSpread(this) / 2 - 5, 1, (byte) -1);
											}
											StringTable2.sendEvent(90, getTarget(this), 2);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 139) {
											if (getTarget(this) == StringTable.getPlayer()) {
												GameScreen.animPhase = 1;
												GameScreen.animStep = 0;
											}
											StringTable2.sendEvent(91, getTarget(this), 2);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 140 || Drawing.actionCode(StringTable2.getActionId(this)) == 161) {
											if (getTarget(this) == StringTable.getPlayer()) {
												GameScreen.animPhase = 1;
												GameScreen.animStep = 0;
											}
											StringTable2.sendEvent(112, getTarget(this), 2);
											// Four effects around the target: two 40 px to each
											// side and 40 px above, and two 20 px to each side at
											// target height.
											ConstantLookup.spawnEffect(109, StringTable.getX(getTarget(this)) - 40, Lookups.getY(getTarget(this)) - 40, 1);
											ConstantLookup.spawnEffect(109, StringTable.getX(getTarget(this)) + 40, Lookups.getY(getTarget(this)) - 40, 1);
											ConstantLookup.spawnEffect(109, StringTable.getX(getTarget(this)) - 20, Lookups.getY(getTarget(this)), 2);
											ConstantLookup.spawnEffect(109, StringTable.getX(getTarget(this)) + 20, Lookups.getY(getTarget(this)), 2);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 141 || Drawing.actionCode(StringTable2.getActionId(this)) == 162) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(108, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(108, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
											}
											// The trailing effect takes its direction from
											// StringTable.getDirection instead of a fixed sign.
											ConstantLookup.spawnEffectDir(122, Flags.posX(this), Flags.posY(this), 1, (byte) StringTable.getDirection(this));
											StringTable2.sendEvent(91, getTarget(this), 1);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 144 || Drawing.actionCode(StringTable2.getActionId(this)) == 163) {
											if (getTarget(this) == StringTable.getPlayer()) {
												GameScreen.animPhase = 1;
												GameScreen.animStep = 0;
											}
											StringTable2.sendEvent(112, getTarget(this), 2);
											ConstantLookup.spawnEffect(109, StringTable.getX(getTarget(this)) - 40, Lookups.getY(getTarget(this)) - 40, 1);
											ConstantLookup.spawnEffect(109, StringTable.getX(getTarget(this)) + 40, Lookups.getY(getTarget(this)) - 40, 1);
											ConstantLookup.spawnEffect(109, StringTable.getX(getTarget(this)) - 20, Lookups.getY(getTarget(this)), 2);
											ConstantLookup.spawnEffect(109, StringTable.getX(getTarget(this)) + 20, Lookups.getY(getTarget(this)), 2);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 160) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(123, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this) - 5, 1);
											} else {
												ConstantLookup.spawnEffectDir(123, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this) - 5, 1, (byte) -1);
											}
											StringTable2.sendEvent(91, getTarget(this), 1);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 164 || Drawing.actionCode(StringTable2.getActionId(this)) == 165) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(125, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(125, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
											}
											StringTable2.sendEvent(90, getTarget(this), 1);
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 167) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(125, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(125, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
											}
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 166) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(108, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(108, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
											}
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 198) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(143, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(143, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
											}
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 199) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(144, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(144, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
											}
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 200) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(142, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(142, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
											}
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 201) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(144, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
											} else {
												ConstantLookup.spawnEffectDir(144, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
											}
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 203) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(159, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
												ConstantLookup.spawnEffect(156, StringTable.getX(getTarget(this)), Lookups.getY(getTarget(this)), 1);
											} else {
												ConstantLookup.spawnEffectDir(159, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
												ConstantLookup.spawnEffect(156, StringTable.getX(getTarget(this)), Lookups.getY(getTarget(this)), -1);
											}
										} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 204) {
											if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
												ConstantLookup.spawnEffect(159, Flags.posX(this) + StringTable.getSpan(this) / 2, Flags.posY(this), 1);
												ConstantLookup.spawnEffect(173, StringTable.getX(getTarget(this)), Lookups.getY(getTarget(this)), 1);
											} else {
												ConstantLookup.spawnEffectDir(159, Flags.posX(this) - StringTable.getSpan(this) / 2, Flags.posY(this), 1, (byte) -1);
												ConstantLookup.spawnEffect(173, StringTable.getX(getTarget(this)), Lookups.getY(getTarget(this)), -1);
											}
										}
									} else if (StringPool.abs(targetX - Flags.posX(this)) >= 24 || StringPool.abs(targetY - Flags.posY(this)) >= 15) {
										if (ConstantLookup.isFriendly(this)) {
											// Actions 210 and 209 spawn their effect at the target
											// itself, mirrored when the target is left of the
											// entity.
											if (Drawing.actionCode(StringTable2.getActionId(this)) == 210) {
												if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
													ConstantLookup.spawnEffect(178, StringTable.getX(getTarget(this)), Lookups.getY(getTarget(this)), 1);
												} else {
													ConstantLookup.spawnEffectDir(178, StringTable.getX(getTarget(this)), Lookups.getY(getTarget(this)), 1, (byte) -1);
												}
											} else if (Drawing.actionCode(StringTable2.getActionId(this)) == 209) {
												if (StringTable.getX(getTarget(this)) > Flags.posX(this)) {
													ConstantLookup.spawnEffect(179, StringTable.getX(getTarget(this)), Lookups.getY(getTarget(this)), 1);
												} else {
													ConstantLookup.spawnEffectDir(179, StringTable.getX(getTarget(this)), Lookups.getY(getTarget(this)), 1, (byte) -1);
												}
											} else if (Drawing.actionCode(StringTable2.getActionId(this)) != 114 && Drawing.actionCode(StringTable2.getActionId(this)) != 115) {
												if (Drawing.actionCode(StringTable2.getActionId(this)) == 116) {
													StringTable2.sendEvent(84, getTarget(this), 2);
													acted = false;
													getTarget(this).adjustBounds(Flags.getId(this), StringTable2.getSide(this), ConstantLookup.isFriendly(this), Drawing.actionCode(StringTable2.getActionId(this)));
												} else if (getHandler().actionId == 138) {
													if (current == GameState.getInstance()) {
														GameScreen.animPhase = 1;
														GameScreen.animStep = 0;
													}
													Effect.spawnAt(83, current, 2);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 139) {
													// The missile starts at nextX for facing 1 or 60 px
													// left for facing -1, and 30 px above nextY.
													Missile.spawnTargeted(nextX + (facing - 1) * 30, nextY - 30, active2, altitude, getHandler().actionId, columnCount, originY, current);
												} else if (getHandler().actionId == 140 || getHandler().actionId == 161) {
													if (current == GameState.getInstance()) {
														GameScreen.animPhase = 1;
														GameScreen.animStep = 0;
													}
													Effect.spawnAt(110, current, 2);
													// Extra effects 20 px either side of current's
													// maxWidth at its capacity height.
													Effect.spawn(104, current.maxWidth - 20, current.capacity, 2);
													Effect.spawn(104, current.maxWidth + 20, current.capacity, 2);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 141 || getHandler().actionId == 162) {
													if (current == GameState.getInstance()) {
														GameScreen.animPhase = 1;
														GameScreen.animStep = 0;
													}
													Effect.spawnAt(121, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 144 || getHandler().actionId == 163) {
													Missile.spawnTargeted(nextX + (facing - 1) * 15, nextY - 20, active2, altitude, getHandler().actionId, columnCount, originY, current);
												} else if (getHandler().actionId == 160) {
													Effect.spawnAt(124, current, 2);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 164 || getHandler().actionId == 165) {
													Effect.spawnAt(126, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 167) {
													Effect.spawn(112, current.maxWidth + 5, current.capacity, 1);
													Effect.spawn(112, current.maxWidth - 5, current.capacity, 1);
													Effect.spawnAt(112, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 166) {
													Effect.spawn(92, current.maxWidth + 5, current.capacity, 1);
													Effect.spawn(92, current.maxWidth - 5, current.capacity, 1);
													Effect.spawnAt(92, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 198) {
													Effect.spawn(142, current.maxWidth + 5, current.capacity, 1);
													Effect.spawn(142, current.maxWidth - 5, current.capacity, 1);
													Effect.spawnAt(142, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 199) {
													Effect.spawn(143, current.maxWidth + 5, current.capacity, 1);
													Effect.spawn(143, current.maxWidth - 5, current.capacity, 1);
													Effect.spawnAt(143, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 200) {
													Effect.spawn(144, current.maxWidth + 5, current.capacity, 1);
													Effect.spawn(144, current.maxWidth - 5, current.capacity, 1);
													Effect.spawnAt(144, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 201) {
													Effect.spawn(108, current.maxWidth + 5, current.capacity, 1);
													Effect.spawn(108, current.maxWidth - 5, current.capacity, 1);
													Effect.spawnAt(108, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 203) {
													Effect.spawn(149, current.maxWidth + 5, current.capacity, 1);
													Effect.spawn(149, current.maxWidth - 5, current.capacity, 1);
													Effect.spawnAt(149, current, 1);
													Effect.spawnAt(156, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												} else if (getHandler().actionId == 204) {
													Effect.spawn(153, current.maxWidth + 5, current.capacity, 1);
													Effect.spawn(153, current.maxWidth - 5, current.capacity, 1);
													Effect.spawnAt(153, current, 1);
													Effect.spawnAt(173, current, 1);
													acted = false;
													current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
												}
											} else {
												Missile.spawnTargeted(nextX + (facing - 1) * 15, nextY - 20, active2, altitude, getHandler().actionId, columnCount, originY, current);
											}
										} else {
											// Non-friendly missiles start 5 px left of nextX,
											// offset vertically by facing * 10, and use
											// heightLimit as their height.
											Missile.spawnTargeted(nextX - 5, nextY + facing * 10, active2, heightLimit, getHandler().actionId, columnCount, originY, current);
										}
										acted = false;
									} else {
										current.adjustBounds(columnCount, originY, active2, getHandler().actionId);
										acted = false;
									}
								} else if (phase == 1) {
									if (MathUtil.abs(targetX - nextX) < 24 && MathUtil.abs(targetY - nextY) < 15) {
										buffer2.enabled = true;
									} else if (active2) {
										Missile.spawn(nextX - 5, nextY + facing * 10 - 20, buffer2);
									} else {
										Missile.spawn(nextX - 5, nextY + facing * 10, buffer2);
									}
									acted = false;
								}
							}
							// Facing is updated after the attack, so this tick's missile offsets
							// used the previous direction.
							facing = (Flags.posX(this) < targetX ? 1 : -1);
						} else if (countdown == 1) {
							// Return home: each tick closes a quarter of the gap, using integer
							// division. For example, a gap of 40 becomes 30 and then 23. Gaps
							// under 4 stop moving but already pass the 5 px check.
							if (handlers[lineCount].moveSpeed != 0 && !canSwim && !hasGravity && !canWalk) {
								nextX += (baseX - nextX) / 4;
								nextY += (baseY - nextY) / 4;
							}
							// Within 5 px on both axes the entity asks for state 2 and clears its
							// countdown and speed.
							if (MathUtil.abs(baseX - nextX) < 5 && MathUtil.abs(baseY - nextY) < 5) {
								nextState = 2;
								countdown = 0;
								frameSize = 0;
							}
						}
					} else {
						// The field-driven branch attacks around current's maxWidth and capacity.
						// Facing is 0 when the entity is at or right of that point.
						if (countdown == 0) {
							int anchorX = current.maxWidth;
							int anchorY = current.capacity;
							phase = levelA;
							facing = (nextX >= anchorX ? 0 : 1);
							if (active2) {
								// With active2, elapsed walks attackFrames[phase]. Once it reaches
								// the row length, it resets, clears parent and lastTarget, and
								// requests state 2.
								elapsed++;
								if (elapsed >= handlers[lineCount].attackFrames[phase].length) {
									elapsed = 0;
									nextState = 2;
									parent = null;
									lastTarget = null;
									countdown = 0;
									frameSize = 0;
								}
								// The finishing effect or sprite appears once, on the last frame.
								// For example, in a row of 5 frames that is elapsed 4.
								if (elapsed == handlers[lineCount].attackFrames[phase].length - 1) {
									if (flag == 0) {
										Effect.spawnWithStep(kind, anchorX, anchorY, 1, (byte) (facing == 0 ? -1 : 1));
									} else if (flag == 1 && kind >= 0) {
										SpriteCache.register(kind, anchorX, anchorY, (byte) 1, (short) -1, (facing == 0 ? -1 : 1));
									}
								}
								attackType = handlers[lineCount].attackFrames[levelA][elapsed];
							} else {
								// Without active2, the effect is spawned on every tick of this
								// sub-phase.
								Effect.spawnWithStep(kind, anchorX, anchorY, 1, (byte) (facing == 0 ? -1 : 1));
							}
							// The chase step of a third of the gap applies only when there is move
							// speed, no swimming, and both gravity and walking are set.
							if (handlers[lineCount].moveSpeed != 0 && !canSwim && hasGravity && canWalk) {
								nextX += (anchorX - nextX) / 3;
							}
							// The leash here is handlers[lineCount].range. Leaving baseX ± range
							// switches to the return sub-phase.
							if (nextX > baseX + handlers[lineCount].range) {
								countdown = 1;
							}
							if (nextX < baseX - handlers[lineCount].range) {
								countdown = 1;
							}
						} else if (countdown == 1) {
							// Same quarter-step return as above. Reaching base also rewinds
							// elapsed for the next attack.
							if (handlers[lineCount].moveSpeed != 0 && !canSwim && !hasGravity && !canWalk) {
								nextX += (baseX - nextX) / 4;
								nextY += (baseY - nextY) / 4;
							}
							if (MathUtil.abs(baseX - nextX) < 5 && MathUtil.abs(baseY - nextY) < 5) {
								nextState = 2;
								elapsed = 0;
								countdown = 0;
								frameSize = 0;
							}
						}
					}
					break;
				case 4:
					// State 4 waits. For example, kind2 7 gives a limit of 42, so on the 43rd
					// increment nextY rises by 2 and state 5 is requested.
					count = 0;
					attackType = 0;
					countdown++;
					if (countdown > ((int) kind2 % 5 + 40)) {
						nextY -= 2;
						nextState = 5;
						countdown = 0;
					}
					break;
				case 5:
					// Idle frames advance on every fourth frameCounter value, and only with
					// active2, wrapping after the last frame. updateState2 then does the rest of
					// the state-5 work.
					if (GameCanvas.frameCounter % 4 == 0 && active2) {
						elapsed++;
						if (elapsed > handlers[lineCount].idleFrames.length - 1) {
							elapsed = 0;
						}
					}
					count = 0;
					updateState2();
					break;
				case 6:
					// State 6 is an accelerating fall: the step grows by 1 per tick, so after 4
					// ticks nextY has moved 1+2+3+4 = 10. It lands by clamping to baseY and
					// requesting state 5.
					count = 0;
					countdown++;
					nextY += countdown;
					if (nextY >= baseY) {
						nextY = baseY;
						countdown = 0;
						nextState = 5;
					}
					break;
				case 7:
					updateMotion();
					break;
				case 8:
					attackType = 0;
					break;
				// State 9 plays the frameTable2 row for lineCount by global frame counter. For
				// example, a 4-entry row at frameCounter 10 uses entry 2. A code of 1 ends the
				// sequence with state 8.
				case 9: {
					int firstTick = GameCanvas.frameCounter;
					int tick = GameCanvas.frameCounter;
					int frameCount = frameTable2[lineCount - 168].length;
					attackType = frameTable2[lineCount - 168][tick % frameCount];
					if (attackType == 1) {
						nextState = 8;
					}
					break;
				}
			}
			// Every case reaches this point except the off-grid return of state 1. The entity
			// joins ConstantLookup.getList() only while counting and once its delay has expired.
			if (isCounting(this) && Drawing.getDelay(this) <= 0) {
				StringPool.addToList(ConstantLookup.getList(), this);
			}
			// The state value is passed back unchanged along with the byte 1. Any change is left
			// to nextState.
			StringPool.setState(this, (byte) 1, Drawing.getState(this));
		}
	}
}
