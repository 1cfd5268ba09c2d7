/*
 * Runs one frame of a field actor's behaviour as a state machine that branches on its current
 * state number. A guard first makes sure the frame table has an entry for the actor's kind and a
 * usable form, and that the state is nonzero. State 1 drifts the actor sideways and resets it once
 * it leaves the visible tile range. State 2 picks an idle pose. State 3 approaches a target,
 * delivers a kind-specific hit, then walks back to its origin. The remaining states rise, move,
 * fall or cycle frames. Fields such as counter, speed, animFrame and depth carry progress between
 * calls, so update() must be called once per frame.
 */
package app.ui3;

import game.main5.ArrayUtil;
import game.main5.ConstantTable;
import app.ui3.main.GameCanvas;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

/**
 * Animated actor on the field; {@link #update()} drives it through its numbered states.
 */
public final class Actor2 extends SpriteGroup {
	/**
	 * Rows are indexed by kind minus 168, and each row lists pose values. Case 1 picks an entry at
	 * random and case 9 steps through a row by tick, so only kinds of 168 or more can index it.
	 */
	private static byte[][] animTable;
	/**
	 * Indexed by kind. Each entry supplies moveType, range, actionFrames and moveFrames for the
	 * return, leash and animation logic in cases 3 and 5.
	 */
	public static Item3[] textures;
	/**
	 * Cleared whenever a hit is handed to a unit or the actor grounds outside state 3.
	 */
	public boolean active;
	/**
	 * Pose value chosen anew on most updates from kind, frame kind, random rolls or the texture
	 * frame rows.
	 */
	private int animState;
	/**
	 * Reused by each state. In case 1 it holds level + 1 or a negative bounce value. In case 3, 0
	 * means acting on the target and 1 means returning to the origin. In case 4 it counts rising
	 * frames, and in case 6 it is the growing fall step.
	 */
	private int counter;
	/**
	 * Horizontal step added to posX in case 1. In the case 3 approach it counts updates, and a
	 * value above 12 forces the hit.
	 */
	private int speed;
	/**
	 * Set to 16 after a tile bounce in case 1, then counted down once per update so the bounce
	 * cannot repeat at once.
	 */
	private int cooldown;
	private int count;
	/**
	 * The unit that receives hits in the far-range and phase-zero paths of case 3. It is dropped
	 * when the actor grounds with a target.
	 */
	private Unit anchor;
	/**
	 * Enabled when a mode 1 actor is close enough, otherwise handed to a spawned missile.
	 */
	private Marker buffer;
	/**
	 * Copied from nextMode at the start of each acting update. It selects the actionFrames row,
	 * and the value 1 selects the buffer path.
	 */
	private int mode;
	/**
	 * Index into the current action or move frame row. It wraps to 0 at the row length.
	 */
	private int animFrame;
	/**
	 * Cleared together with linkedUnit when an action sequence runs out of frames.
	 */
	private Actor2 parent;
	private Unit linkedUnit;
	/**
	 * Effect posted or spawned at the anchor on the last action frame, or on every acting update
	 * when not animating.
	 */
	private short effectId;
	private byte nextMode;
	/**
	 * 0 posts effectId through StateMachine.post. 1 spawns particles, but only when effectId is
	 * not negative.
	 */
	private byte effectType;
	public int cellType;
	public int posX;
	public int posY;
	/**
	 * Facing value. The case 3 approach sets it to 1 or -1, and the phase-zero path sets it to 0
	 * or 1. Spawn offsets scale with it: (depth - 1) * 30 gives 0 for depth 1 and -60 for depth
	 * -1.
	 */
	public int depth = 1;
	public int state;
	/**
	 * Home point that the actor drifts back to whenever counter is 1 in case 3.
	 */
	public int originX;
	public int originY;
	public int extra;
	/**
	 * Adds 0 to 4 to the rising delay in case 4. A negative seed yields a negative remainder,
	 * which shortens the delay instead.
	 */
	public short seed;
	public boolean burning;
	/**
	 * canAttack, canSwim and canMove gate movement in case 3. Case 1 clears all five flags.
	 */
	public boolean canAttack;
	public boolean canJump;
	public boolean canSwim;
	public boolean canMove;
	/**
	 * Indexes textures directly and animTable after subtracting 168.
	 */
	public int kind;
	/**
	 * destX and destY are passed unchanged to every adjust call in the far-range hit path.
	 */
	public int destX;
	public int destY;
	/**
	 * shotType goes to missiles spawned on aerial far hits, and throwType to missiles from
	 * non-aerial ones.
	 */
	public short shotType;
	public short throwType;
	/**
	 * When true, acting steps through action frames and fires the effect on the last one. When
	 * false, the effect is posted immediately. The value is also passed to adjust and
	 * Missile.spawn.
	 */
	public boolean animating;

	/**
	 * Per-frame update: runs the behaviour of the current state, then reports the state.
	 */
	public final void update() {
		// Direction byte for posted effects. It stays -1 unless depth is nonzero, in which case it
		// becomes 1.
		int effectDir = -1;
		// Aerial actors skip the form check; for the others the form must lie inside the frames
		// array and point to a non-null entry. A state of 0 stops all processing.
		if (ConstantTable.getFrameTable()[ArrayUtil.getKind(this)] != null
				&& StaticAccessors.getFrames(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]) != null
				&& (GuardedAccessors.isAerial(this) || getForm(this)
				< StaticAccessors.getFrames(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]).length
				&& StaticAccessors.getFrames(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])[getForm(this)]
				!= null) && ConstantTable.getState(this) != 0) {
			// Kinds 168, 179 and 175 with no target are moved to state 8, whose case holds pose 0.
			if (getTarget(this) == null && (ArrayUtil.getKind(this) == 168 || ArrayUtil.getKind(this) == 179
					|| ArrayUtil.getKind(this) == 175)) {
				this.state = 8;
			}
			// While the game is paused, only actors whose energy is at or below zero keep
			// updating.
			if (!StaticAccessors.isPaused() || ConstantTable.getEnergy(this) <= 0) {
				// Processing continues only for an attached actor, or for a kind whose frame span
				// is zero.
				if (getAttached(this) != null || ConstantTable
						.frameSpan(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]) == 0) {
					// A grounded actor outside state 3 hands its target to adjust, drops its
					// anchor and goes inactive. The anchor is cleared only when a target existed.
					if (ConstantTable.getState(this) != 3 && ArrayUtil.isGrounded(this)) {
						if (getTarget(this) != null) {
							ArrayUtil.adjust(getTarget(this), ArrayUtil.getDestX(this), StringConstants.getDestY(this), GuardedAccessors.isAerial(this), ConstantTable.getCellCode(StringConstants.getCell(this)));
							this.anchor = null;
						}
						this.active = false;
					}
					// Depleted energy with a timer value other than -1 forces the drift state 1.
					if (ConstantTable.getEnergy(this) <= 0 && StaticAccessors.getTimerValue(this) != -1) {
						this.state = 1;
					}
					switch (ConstantTable.getState(this)) {
						case 1: {
							// Drifting cancels every ability flag, so the case 3 return and move
							// checks see them all false afterwards.
							this.burning = false;
							this.canAttack = false;
							this.canJump = false;
							this.canSwim = false;
							this.canMove = false;
							// Kinds 98 and 99 skip the drift and reach only the time check below.
							if (ArrayUtil.getKind(this) != 98 && ArrayUtil.getKind(this) != 99) {
								this.counter = getLevel(this) + 1;
								// The actor sinks by its level on each update.
								this.posY = ArrayUtil.getPosY(this) + getLevel(this);
								if (StringTables.getPlayer() != null) {
									if (StringConstants
											.getBody(StringTables.getPlayer()) != null) {
										// The speed reacts to the player body's x offset, or to
										// the focus body's when no player exists. Beyond 72, a
										// 1-in-9 roll pushes speed 5 further from zero; otherwise
										// a 1-in-2 roll eases it one step toward zero. Speed
										// between -1 and 1 never changes. For example, speed 3
										// becomes 8 on a far roll and 2 on a near roll.
										if (GuardedAccessors.abs(
												ArrayUtil.getBodyX(
														StringConstants.getBody(StringTables.getPlayer())
												)) > 72) {
											if (ArrayUtil.nextRandom() % 9 == 0) {
												if (getSpeed(this) > 1) {
													this.speed = getSpeed(this) + 5;
												} else if (getSpeed(this) < -1) {
													this.speed = getSpeed(this) - 5;
												}
											}
										} else if (ArrayUtil.nextRandom() % 2 == 0) {
											if (getSpeed(this) > 1) {
												this.speed = getSpeed(this) - 1;
											} else if (getSpeed(this) < -1) {
												this.speed = getSpeed(this) + 1;
											}
										}
									}
								} else if (StringTables.getFocus() != null
										&& StringConstants
										.getBody(StringTables.getFocus()) != null) {
									if (GuardedAccessors.abs(
											ArrayUtil.getBodyX(
													StringConstants.getBody(StringTables.getFocus())
											)) > 72) {
										if (ArrayUtil.nextRandom() % 9 == 0) {
											if (getSpeed(this) > 1) {
												this.speed = getSpeed(this) + 5;
											} else if (getSpeed(this) < -1) {
												this.speed = getSpeed(this) - 5;
											}
										}
									} else if (ArrayUtil.nextRandom() % 2 == 0) {
										if (getSpeed(this) > 1) {
											this.speed = getSpeed(this) - 1;
										} else if (getSpeed(this) < -1) {
											this.speed = getSpeed(this) + 1;
										}
									}
								}
								this.posX = ArrayUtil.getPosX(this) + getSpeed(this);
								// Drift pose by kind. Aerial actors of other kinds get 10, and the
								// rest get 2.
								if (ArrayUtil.getKind(this) == 209 || ArrayUtil.getKind(this) == 210) {
									this.animState = 6;
								} else if (ArrayUtil.getKind(this) == 168 || ArrayUtil.getKind(this) == 176
										|| ArrayUtil.getKind(this) == 177 || ArrayUtil.getKind(this) == 179
										|| ArrayUtil.getKind(this) == 180 || ArrayUtil.getKind(this) == 191) {
									this.animState = 7;
								} else if (ArrayUtil.getKind(this) == 178 || ArrayUtil.getKind(this) == 181
										|| ArrayUtil.getKind(this) == 183 || ArrayUtil.getKind(this) == 185
										|| ArrayUtil.getKind(this) == 188 || ArrayUtil.getKind(this) == 192
										|| ArrayUtil.getKind(this) == 194) {
									this.animState = 4;
								} else if (ArrayUtil.getKind(this) == 173 || ArrayUtil.getKind(this) == 184) {
									this.animState = 6;
								} else if (ArrayUtil.getKind(this) == 175) {
									this.animState = 8;
								} else if (ArrayUtil.getKind(this) == 170 || ArrayUtil.getKind(this) == 195
										|| ArrayUtil.getKind(this) == 196 || ArrayUtil.getKind(this) == 197
										|| ArrayUtil.getKind(this) == 186 || ArrayUtil.getKind(this) == 189
										|| ArrayUtil.getKind(this) == 190) {
									this.animState = 3;
								} else if (ArrayUtil.getKind(this) == 187) {
									this.animState = 9;
								} else if (ArrayUtil.getKind(this) == 193) {
									this.animState = 5;
								} else if (ArrayUtil.getKind(this) == 174) {
									this.animState = 10;
								} else if (GuardedAccessors.isAerial(this)) {
									this.animState = 10;
								} else {
									this.animState = 2;
								}
								// Tiles are 24 pixels wide. With left tile 2 and right tile 12, x
								// must lie between 48 and 288, and y must not exceed the
								// screen-width tile count times 24.
								if (ArrayUtil.getPosY(this) <= StaticValues.getScreenWidthTiles() * 24
										&& ArrayUtil.getPosX(this) >= GuardedAccessors.getLeftTile() * 24
										&& ArrayUtil.getPosX(this) <= GuardedAccessors.getRightTile() * 24) {
									// A tile with flag bit 2 bounces the actor. The counter
									// becomes minus the level, capped at -4, so level 3 gives -3
									// and level 7 gives -4.
									if (getCooldown(this) == 0
											&& (StaticValues.getTileFlags(ArrayUtil.getPosX(this),
											ArrayUtil.getPosY(this)) & 2) == 2) {
										int curLevel;
										if (getLevel(this) > 4) {
											curLevel = -4;
										} else {
											curLevel = -getLevel(this);
										}
										this.counter = curLevel;
										this.cooldown = 16;
									}
									// The decrement also runs on the bounce update itself, so 16
									// becomes 15 immediately.
									if (getCooldown(this) > 0) {
										this.cooldown = getCooldown(this) - 1;
									}
									// Still on screen, so the actor stays in state 1 for the next
									// update.
									break;
								}
								// left the visible area: stop and pick a new idle frame
								this.counter = 0;
								this.speed = 0;
								this.posY = 0;
								this.posX = 0;
								this.cellType = StringConstants.cellTypeOf(StringConstants.getCell(this));
								this.state = 0;
								// Kinds below 168 have no animTable row and fall back to pose 0.
								if (ArrayUtil.getKind(this) < 168) {
									this.animState = 0;
								} else {
									// One roll is thrown away before the one that is used.
									// Removing it would shift every later random result.
									ArrayUtil.nextRandom();
									final int roll = ArrayUtil.nextRandom();
									final int length = getAnimTable()[ArrayUtil.getKind(this) - 168].length;
									this.animState = getAnimTable()[ArrayUtil.getKind(this) - 168][roll % length];
								}
								this.count = 0;
								// Returning here skips the energy check and the state-change
								// notification at the end of update().
								return;
							}
							// Only kinds 98 and 99 reach this point. They fall back to state 0
							// once more than 1200 units of currentTime have passed since their
							// last action.
							if (ConstantTable.currentTime() - getLastActionTime(this) > 1200L) {
								this.state = 0;
							}
							break;
						}
						case 2: {
							this.count = 0;
							// Frame kinds 0 to 3 and frame kinds 4 to 5 use different idle rules.
							// Any other frame kind leaves both pose and state untouched.
							switch (StringTables.getFrameKind(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])) {
								case 0:
								case 1:
								case 2:
								case 3: {
									if (ArrayUtil.getKind(this) == 209 || ArrayUtil.getKind(this) == 210) {
										this.animState = 1;
									} else if (ArrayUtil.getKind(this) == 173 || ArrayUtil.getKind(this) == 175
											|| ArrayUtil.getKind(this) == 176 || ArrayUtil.getKind(this) == 177
											|| ArrayUtil.getKind(this) == 179 || ArrayUtil.getKind(this) == 180
											|| ArrayUtil.getKind(this) == 181 || ArrayUtil.getKind(this) == 183
											|| ArrayUtil.getKind(this) == 184 || ArrayUtil.getKind(this) == 185) {
										this.animState = 1;
									} else if (ArrayUtil.getKind(this) == 168 || ArrayUtil.getKind(this) == 179) {
										this.animState = 6;
									} else if (ArrayUtil.getKind(this) == 174) {
										this.animState = 4;
									} else {
										this.animState = 0;
									}
									// The counter tracks level + 1 while idle.
									this.counter = getLevel(this) + 1;
									// Switches to state 5 once the level exceeds the timer value
									// mod 10 plus 10 and the delay plus offset has passed. A timer
									// of 37 needs level 18 or more.
									if (getLevel(this) > StaticAccessors.getTimerValue(this) % 10 + 10
											&& ConstantTable.currentTime() - (getDelay(this) + getDelayOffset()) >= 0L) {
										this.state = 5;
									}
									if (GuardedAccessors.isAerial(this)) {
										// Aerial actors override the pose with 1 only on rolls of
										// 1 or less mod 101, and show 0 otherwise.
										this.animState = ((ArrayUtil.nextRandom() % 101 <= 1) ? 1 : 0);
									}
									break;
								}
								case 4:
								case 5: {
									if (!GuardedAccessors.isAerial(this)) {
										if (ArrayUtil.getKind(this) < 168) {
											// Ground kinds below 168 show pose 0 when the roll mod
											// 4 exceeds 1, otherwise pose 1.
											this.animState = ((ArrayUtil.nextRandom() % 4 > 1) ? 0 : 1);
										} else {
											this.animState = pickRandomFrame(this, ArrayUtil.nextRandom());
										}
									} else {
										// Aerial actors take the pose from the frame row at the
										// current frame index.
										this.animState = GuardedAccessors
												.getFrameRow(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])[getFrameIndex(this)];
									}
									this.counter = getLevel(this) + 1;
									// A lower threshold than frame kinds 0 to 3 use: a timer value
									// of 8 gives 2, so level 3 starts state 5.
									if (getLevel(this) > StaticAccessors.getTimerValue(this) % 3) {
										this.state = 5;
									}
									break;
								}
								default:
									break;
							}
							break;
						}
						case 3: {
							// Hit logic runs only while neither primary nor secondary is set.
							// Otherwise updateLinked handles the frame.
							if (getPrimary(this) == null && getSecondary(this) == null) {
								// A negative phase means the approach on the resolved target. A
								// phase of 0 or more takes the anchor branch further down.
								if (getPhase(this) < 0) {
									if (ArrayUtil.getKind(this) == 209 || ArrayUtil.getKind(this) == 210) {
										this.animState = 6;
									} else if (ArrayUtil.getKind(this) == 176 || ArrayUtil.getKind(this) == 177
											|| ArrayUtil.getKind(this) == 179) {
										this.animState = 6;
									} else if (ArrayUtil.getKind(this) == 175) {
										this.animState = 7;
									} else if (ArrayUtil.getKind(this) == 180 || ArrayUtil.getKind(this) == 181
											|| ArrayUtil.getKind(this) == 183 || ArrayUtil.getKind(this) == 184
											|| ArrayUtil.getKind(this) == 173 || ArrayUtil.getKind(this) == 188
											|| ArrayUtil.getKind(this) == 192 || ArrayUtil.getKind(this) == 194
											|| ArrayUtil.getKind(this) == 202) {
										this.animState = 3;
									} else if (ArrayUtil.getKind(this) == 193) {
										this.animState = 4;
									} else if (ArrayUtil.getKind(this) == 187 || ArrayUtil.getKind(this) == 168
											|| ArrayUtil.getKind(this) == 175 || ArrayUtil.getKind(this) == 176
											|| ArrayUtil.getKind(this) == 179 || ArrayUtil.getKind(this) == 174) {
										this.animState = pickFrameIndex(this, ArrayUtil.nextRandom());
									} else if (ArrayUtil.nextRandom() % 4 > 1) {
										if (StringTables.getFrameKind(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]) == 5) {
											this.animState = 3;
										} else {
											this.animState = 0;
										}
									} else {
										this.animState = 1;
									}
									// Level 0 drives the approach. At other levels the actor only
									// returns home when counter is 1.
									if (getLevel(this) == 0) {
										int basicX = 0;
										int basicY = 0;
										// Branch 0 aims at the target unit and branch 1 at the
										// slot target. Any other branch leaves the aim point at
										// 0,0.
										if (getBranch(this) == 0) {
											basicX = StringTables.getUnitX(getTarget(this));
											basicY = StaticAccessors.getUnitY(getTarget(this));
										} else if (getBranch(this) == 1) {
											basicX = StringTables.getSlotX(getSlotTarget(this));
											basicY = StringConstants.getSlotY(getSlotTarget(this));
										}
										// Close horizontally, or frame kind 0, switches to the
										// close-range attack pose.
										if (StaticValues.abs(basicX - ArrayUtil.getPosX(this)) < 24
												|| StaticValues.abs(basicX - ArrayUtil.getPosX(this)) < 5
												|| StringTables
												.getFrameKind(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]) == 0) {
											if (ArrayUtil.getKind(this) == 168 || ArrayUtil.getKind(this) == 176
													|| ArrayUtil.getKind(this) == 177 || ArrayUtil.getKind(this) == 179) {
												this.animState = 6;
											} else if (ArrayUtil.getKind(this) == 175) {
												this.animState = 7;
											} else if (ArrayUtil.getKind(this) == 180 || ArrayUtil.getKind(this) == 181
													|| ArrayUtil.getKind(this) == 183 || ArrayUtil.getKind(this) == 184
													|| ArrayUtil.getKind(this) == 173 || ArrayUtil.getKind(this) == 202) {
												this.animState = 3;
											} else if (ArrayUtil.getKind(this) == 187 || ArrayUtil.getKind(this) == 168
													|| ArrayUtil.getKind(this) == 179 || ArrayUtil.getKind(this) == 174) {
												this.animState = pickFrameIndex(this, ArrayUtil.nextRandom());
											} else if (StaticAccessors.getFrames(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]).length == 3) {
												this.animState = 0;
											} else {
												this.animState = 3;
											}
										}
										// Aerial actors use a wider 48-pixel window for the close
										// pose.
										if (GuardedAccessors.isAerial(this) && (StaticValues.abs(basicX - ArrayUtil.getPosX(this)) < 48
												|| StaticValues.abs(basicX - ArrayUtil.getPosX(this)) < 10
												|| StringTables
												.getFrameKind(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]) == 0)) {
											this.animState = ((StaticAccessors.getFrames(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]).length == 3) ? 0 : 3);
										}
										if (GuardedAccessors.isAerial(this)) {
											// The frame index advances each update and resets to 0
											// when it reaches the chosen row's length. Pair row 1
											// is used when far on both axes (48 or more in x and
											// 10 or more in y), and row 0 otherwise.
											this.animFrame = getFrameIndex(this) + 1;
											if (StaticValues.abs(basicX - ArrayUtil.getPosX(this)) >= 48
													&& StaticValues.abs(basicY - ArrayUtil.getPosY(this)) >= 10) {
												if (getFrameIndex(this) >= StaticAccessors
														.getPairs(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])[1].length) {
													this.animFrame = 0;
												}
												this.animState = StaticAccessors
														.getPairs(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])[1][getFrameIndex(this)];
											} else {
												if (getFrameIndex(this) >= StaticAccessors
														.getPairs(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])[0].length) {
													this.animFrame = 0;
												}
												this.animState = StaticAccessors
														.getPairs(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])[0][getFrameIndex(this)];
											}
										}
										// Forms 3, 6 and 7 end the approach at once by marking the
										// return.
										if (getForm(this) == 3 || getForm(this) == 6 || getForm(this) == 7) {
											this.counter = 1;
										}
										if (StringTables.getFrameKind(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]) != 0
												&& !StringTables.isHidden(this) && ArrayUtil.isReady(this)
												&& StringConstants.isVisible(this)) {
											// The actor closes a third of the horizontal gap per
											// update. From 100 toward 160 it reaches 120, then
											// 133; integer division truncates.
											this.posX = ArrayUtil.getPosX(this) + (basicX - ArrayUtil.getPosX(this)) / 3;
										}
										// Straying more than the frame span from the base x aborts
										// the approach and starts the return.
										if (ArrayUtil.getPosX(this) > StringTables.getBaseX(this) + ConstantTable
												.frameSpan(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])) {
											this.counter = 1;
										}
										if (ArrayUtil.getPosX(this) < StringTables.getBaseX(this) - ConstantTable
												.frameSpan(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])) {
											this.counter = 1;
										}
										if ((StringTables.getFrameKind(ConstantTable
												.getFrameTable()[ArrayUtil.getKind(this)]) == 4 || StringTables
												.getFrameKind(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]) == 5)
												&& !StringTables.isHidden(this)) {
											// Frame kinds 4 and 5 close a twentieth of the
											// vertical gap, so gaps under 20 give no step.
											this.posY = ArrayUtil.getPosY(this) + (basicY - ArrayUtil.getPosY(this)) / 20;
										}
										// Counts approach updates so a stalled approach still
										// resolves after 13 of them.
										this.speed = getSpeed(this) + 1;
										// close enough (or the approach is over): deliver the hit
										if ((GuardedAccessors.isAerial(this) && StaticValues.abs(basicX - ArrayUtil.getPosX(this)) < 48
												&& StaticValues.abs(basicY - ArrayUtil.getPosY(this)) < 15)
												|| (StaticValues.abs(basicX - ArrayUtil.getPosX(this)) < 12
												&& StaticValues.abs(basicY - ArrayUtil.getPosY(this)) < 12)
												|| getSpeed(this) > 12 || getLevel(this) == 1
												|| (ConstantTable.getFrameTable() != null
												&& StaticAccessors
												.getPairs(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)]) != null
												&& getFrameIndex(this) == StaticAccessors
												.getPairs(ConstantTable.getFrameTable()[ArrayUtil.getKind(this)])[0].length - 2
												&& (ConstantTable.getCellCode(StringConstants.getCell(this)) == 166
												|| ConstantTable.getCellCode(StringConstants.getCell(this)) == 167))) {
											// Starts the return once the hit is resolved, whatever
											// branch follows.
											this.counter = 1;
											if (getBranch(this) == 0) {
												// An aerial hit at close range applies adjust to the
												// target first, then queues visuals chosen by cell
												// code.
												if (GuardedAccessors.isAerial(this) && StaticValues.abs(basicX - ArrayUtil.getPosX(this)) < 48
														&& StaticValues.abs(basicY - ArrayUtil.getPosY(this)) < 15) {
													ArrayUtil.adjust(getTarget(this), ArrayUtil.getDestX(this), StringConstants.getDestY(this), GuardedAccessors.isAerial(this), ConstantTable.getCellCode(StringConstants.getCell(this)));
													this.active = false;
													if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 210) {
														// If the target lies to the right, queueEvent is
														// used. Otherwise queueEventDir passes -1 to mirror
														// the event.
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(142, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(142, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1, (byte) -1);
														}
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 209) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(108, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(108, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1, (byte) -1);
														}
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 114) {
														StringConstants.emitEffect(79, getTarget(this), 3);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 115) {
														// The screen flash is raised only when the focus
														// unit is struck, but this code resets the flash
														// time for any target.
														if (getTarget(this) == StringTables.getFocus()) {
															GameScreen.hitFlash = 1;
														}
														GameScreen.hitFlashTime = 0;
														// Three events spread across the target at its x and
														// at 40 pixels to either side, each with a random
														// vertical offset.
														GuardedAccessors.queueEvent(81, StringTables.getUnitX(getTarget(this)), StringTables.getCellY(this) + ConstantTable.getRandomOffset(), 2);
														GuardedAccessors.queueEvent(81, StringTables.getUnitX(getTarget(this)) - 40, StringTables.getCellY(this) + ConstantTable.getRandomOffset(), 2);
														GuardedAccessors.queueEvent(81, StringTables.getUnitX(getTarget(this)) + 40, StringTables.getCellY(this) + ConstantTable.getRandomOffset(), 2);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 116) {
														if (getTarget(this) == StringTables.getFocus()) {
															GameScreen.hitFlash = 1;
															GameScreen.hitFlashTime = 0;
														}
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															// The event starts half the actor's height up from
															// its feet, lowered by 5.
															GuardedAccessors.queueEvent(86, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this) - StringConstants.getSizeY(this) / 2 + 5, 1);
														} else {
															GuardedAccessors.queueEvent(88, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this) - StringConstants.getSizeY(this) / 2 + 5, 1);
														}
														GuardedAccessors.queueEvent(87, StringTables.getUnitX(getTarget(this)), StaticAccessors.getUnitY(getTarget(this)) - StaticAccessors.getUnitHeight(getTarget(this)) / 2, 2);
														GuardedAccessors.queueEvent(87, StringTables.getUnitX(getTarget(this)) - 40, StaticAccessors.getUnitY(getTarget(this)) - StaticAccessors.getUnitHeight(getTarget(this)) / 2, 2);
														GuardedAccessors.queueEvent(87, StringTables.getUnitX(getTarget(this)) + 40, StaticAccessors.getUnitY(getTarget(this)) - StaticAccessors.getUnitHeight(getTarget(this)) / 2, 2);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 138) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															// The event origin sits half the actor's size out on
															// the facing side.
															GuardedAccessors.queueEvent(89, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this) - StringConstants.getSizeY(this) / 2 - 5, 1);
														} else {
															GuardedAccessors.queueEventDir(89, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this) - StringConstants.getSizeY(this) / 2 - 5, 1, (byte) -1);
														}
														StringConstants.emitEffect(90, getTarget(this), 2);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 139) {
														if (getTarget(this) == StringTables.getFocus()) {
															GameScreen.hitFlash = 1;
															GameScreen.hitFlashTime = 0;
														}
														StringConstants.emitEffect(91, getTarget(this), 2);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 140
															|| ConstantTable.getCellCode(StringConstants.getCell(this)) == 161) {
														if (getTarget(this) == StringTables.getFocus()) {
															GameScreen.hitFlash = 1;
															GameScreen.hitFlashTime = 0;
														}
														StringConstants.emitEffect(112, getTarget(this), 2);
														GuardedAccessors.queueEvent(109, StringTables.getUnitX(getTarget(this)) - 40, StaticAccessors.getUnitY(getTarget(this)) - 40, 1);
														GuardedAccessors.queueEvent(109, StringTables.getUnitX(getTarget(this)) + 40, StaticAccessors.getUnitY(getTarget(this)) - 40, 1);
														GuardedAccessors.queueEvent(109, StringTables.getUnitX(getTarget(this)) - 20, StaticAccessors.getUnitY(getTarget(this)), 2);
														GuardedAccessors.queueEvent(109, StringTables.getUnitX(getTarget(this)) + 20, StaticAccessors.getUnitY(getTarget(this)), 2);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 141
															|| ConstantTable.getCellCode(StringConstants.getCell(this)) == 162) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(108, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(108, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
														}
														// This event takes its direction from the actor
														// itself rather than from the target's side.
														GuardedAccessors.queueEventDir(122, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1, (byte) StringTables.getDirection(this));
														StringConstants.emitEffect(91, getTarget(this), 1);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 144
															|| ConstantTable.getCellCode(StringConstants.getCell(this)) == 163) {
														if (getTarget(this) == StringTables.getFocus()) {
															GameScreen.hitFlash = 1;
															GameScreen.hitFlashTime = 0;
														}
														StringConstants.emitEffect(112, getTarget(this), 2);
														GuardedAccessors.queueEvent(109, StringTables.getUnitX(getTarget(this)) - 40, StaticAccessors.getUnitY(getTarget(this)) - 40, 1);
														GuardedAccessors.queueEvent(109, StringTables.getUnitX(getTarget(this)) + 40, StaticAccessors.getUnitY(getTarget(this)) - 40, 1);
														GuardedAccessors.queueEvent(109, StringTables.getUnitX(getTarget(this)) - 20, StaticAccessors.getUnitY(getTarget(this)), 2);
														GuardedAccessors.queueEvent(109, StringTables.getUnitX(getTarget(this)) + 20, StaticAccessors.getUnitY(getTarget(this)), 2);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 160) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(123, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this) - 5, 1);
														} else {
															GuardedAccessors.queueEventDir(123, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this) - 5, 1, (byte) -1);
														}
														StringConstants.emitEffect(91, getTarget(this), 1);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 164
															|| ConstantTable.getCellCode(StringConstants.getCell(this)) == 165) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(125, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(125, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
														}
														StringConstants.emitEffect(90, getTarget(this), 1);
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 167) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(125, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(125, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
														}
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 166) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(108, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(108, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
														}
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 198) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(143, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(143, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
														}
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 199) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(144, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(144, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
														}
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 200) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(142, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(142, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
														}
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 201) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(144, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
														} else {
															GuardedAccessors.queueEventDir(144, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
														}
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 203) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															// Codes 203 and 204 queue one event at the actor and
															// a second at the target. The sign of the final
															// argument of the second event follows the side.
															GuardedAccessors.queueEvent(159, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
															GuardedAccessors.queueEvent(156, StringTables.getUnitX(getTarget(this)), StaticAccessors.getUnitY(getTarget(this)), 1);
														} else {
															GuardedAccessors.queueEventDir(159, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
															GuardedAccessors.queueEvent(156, StringTables.getUnitX(getTarget(this)), StaticAccessors.getUnitY(getTarget(this)), -1);
														}
													} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 204) {
														if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
															GuardedAccessors.queueEvent(159, ArrayUtil.getPosX(this) + StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1);
															GuardedAccessors.queueEvent(173, StringTables.getUnitX(getTarget(this)), StaticAccessors.getUnitY(getTarget(this)), 1);
														} else {
															GuardedAccessors.queueEventDir(159, ArrayUtil.getPosX(this) - StringTables.getSize(this) / 2, ArrayUtil.getPosY(this), 1, (byte) -1);
															GuardedAccessors.queueEvent(173, StringTables.getUnitX(getTarget(this)), StaticAccessors.getUnitY(getTarget(this)), -1);
														}
													}
												} else if (StaticValues.abs(basicX - ArrayUtil.getPosX(this)) >= 24
														|| StaticValues.abs(basicY - ArrayUtil.getPosY(this)) >= 15) {
													if (GuardedAccessors.isAerial(this)) {
														if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 210) {
															if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
																GuardedAccessors.queueEvent(178, StringTables.getUnitX(getTarget(this)), StaticAccessors.getUnitY(getTarget(this)), 1);
															} else {
																GuardedAccessors.queueEventDir(178, StringTables.getUnitX(getTarget(this)), StaticAccessors.getUnitY(getTarget(this)), 1, (byte) -1);
															}
														} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 209) {
															if (StringTables.getUnitX(getTarget(this)) > ArrayUtil.getPosX(this)) {
																GuardedAccessors.queueEvent(179, StringTables.getUnitX(getTarget(this)), StaticAccessors.getUnitY(getTarget(this)), 1);
															} else {
																GuardedAccessors.queueEventDir(179, StringTables.getUnitX(getTarget(this)), StaticAccessors.getUnitY(getTarget(this)), 1, (byte) -1);
															}
														} else if (ConstantTable.getCellCode(StringConstants.getCell(this)) != 114
																&& ConstantTable.getCellCode(StringConstants.getCell(this)) != 115) {
															if (ConstantTable.getCellCode(StringConstants.getCell(this)) == 116) {
																StringConstants.emitEffect(84, getTarget(this), 2);
																this.active = false;
																// Code 116 applies the hit directly even from range,
																// after the effect.
																getTarget(this).adjust(ArrayUtil.getDestX(this), StringConstants.getDestY(this), GuardedAccessors.isAerial(this), ConstantTable.getCellCode(StringConstants.getCell(this)));
															} else if (this.getHandler().code == 138) {
																if (this.anchor == Unit.getInstance()) {
																	GameScreen.hitFlash = 1;
																	GameScreen.hitFlashTime = 0;
																}
																// From here on the handler code selects the result,
																// and hits go to the anchor rather than the target.
																StateMachine.post(83, this.anchor, 2);
																this.active = false;
																this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
															} else if (this.getHandler().code == 139) {
																// Code 139 fires a missile from 30 pixels ahead of
																// the facing side and 30 up, and does not clear
																// active inside this branch.
																Missile.spawn(this.posX + (this.depth - 1) * 30, this.posY - 30, this.animating, this.shotType, this.getHandler().code, this.destX, this.destY, this.anchor);
															} else if (this.getHandler().code != 140 && this.getHandler().code != 161) {
																if (this.getHandler().code != 141 && this.getHandler().code != 162) {
																	if (this.getHandler().code != 144 && this.getHandler().code != 163) {
																		if (this.getHandler().code == 160) {
																			StateMachine.post(124, this.anchor, 2);
																			this.active = false;
																			this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																		} else if (this.getHandler().code != 164 && this.getHandler().code != 165) {
																			if (this.getHandler().code == 167) {
																				// Each of these codes posts the same effect at 5
																				// pixels to either side of the anchor and on the
																				// anchor itself before applying the hit.
																				StateMachine.post(112, this.anchor.posX + 5, this.anchor.posY, 1);
																				StateMachine.post(112, this.anchor.posX - 5, this.anchor.posY, 1);
																				StateMachine.post(112, this.anchor, 1);
																				this.active = false;
																				this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																			} else if (this.getHandler().code == 166) {
																				StateMachine.post(92, this.anchor.posX + 5, this.anchor.posY, 1);
																				StateMachine.post(92, this.anchor.posX - 5, this.anchor.posY, 1);
																				StateMachine.post(92, this.anchor, 1);
																				this.active = false;
																				this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																			} else if (this.getHandler().code == 198) {
																				StateMachine.post(142, this.anchor.posX + 5, this.anchor.posY, 1);
																				StateMachine.post(142, this.anchor.posX - 5, this.anchor.posY, 1);
																				StateMachine.post(142, this.anchor, 1);
																				this.active = false;
																				this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																			} else if (this.getHandler().code == 199) {
																				StateMachine.post(143, this.anchor.posX + 5, this.anchor.posY, 1);
																				StateMachine.post(143, this.anchor.posX - 5, this.anchor.posY, 1);
																				StateMachine.post(143, this.anchor, 1);
																				this.active = false;
																				this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																			} else if (this.getHandler().code == 200) {
																				StateMachine.post(144, this.anchor.posX + 5, this.anchor.posY, 1);
																				StateMachine.post(144, this.anchor.posX - 5, this.anchor.posY, 1);
																				StateMachine.post(144, this.anchor, 1);
																				this.active = false;
																				this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																			} else if (this.getHandler().code == 201) {
																				StateMachine.post(108, this.anchor.posX + 5, this.anchor.posY, 1);
																				StateMachine.post(108, this.anchor.posX - 5, this.anchor.posY, 1);
																				StateMachine.post(108, this.anchor, 1);
																				this.active = false;
																				this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																			} else if (this.getHandler().code == 203) {
																				StateMachine.post(149, this.anchor.posX + 5, this.anchor.posY, 1);
																				StateMachine.post(149, this.anchor.posX - 5, this.anchor.posY, 1);
																				StateMachine.post(149, this.anchor, 1);
																				// Codes 203 and 204 add a second effect on the
																				// anchor.
																				StateMachine.post(156, this.anchor, 1);
																				this.active = false;
																				this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																			} else if (this.getHandler().code == 204) {
																				StateMachine.post(153, this.anchor.posX + 5, this.anchor.posY, 1);
																				StateMachine.post(153, this.anchor.posX - 5, this.anchor.posY, 1);
																				StateMachine.post(153, this.anchor, 1);
																				StateMachine.post(173, this.anchor, 1);
																				this.active = false;
																				this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																			}
																		} else {
																			// Codes 164 and 165 post a single effect before
																			// applying the hit.
																			StateMachine.post(126, this.anchor, 1);
																			this.active = false;
																			this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																		}
																	} else {
																		// Codes 144 and 163 fire a missile with a smaller
																		// offset, (depth - 1) * 15.
																		Missile.spawn(this.posX + (this.depth - 1) * 15, this.posY - 20, this.animating, this.shotType, this.getHandler().code, this.destX, this.destY, this.anchor);
																	}
																} else {
																	if (this.anchor == Unit.getInstance()) {
																		GameScreen.hitFlash = 1;
																		GameScreen.hitFlashTime = 0;
																	}
																	// Codes 141 and 162 flash the screen when the anchor
																	// is the player unit.
																	StateMachine.post(121, this.anchor, 1);
																	this.active = false;
																	this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
																}
															} else {
																if (this.anchor == Unit.getInstance()) {
																	GameScreen.hitFlash = 1;
																	GameScreen.hitFlashTime = 0;
																}
																// Codes 140 and 161 post one effect on the anchor
																// and two more 20 pixels to either side.
																StateMachine.post(110, this.anchor, 2);
																StateMachine.post(104, this.anchor.posX - 20, this.anchor.posY, 2);
																StateMachine.post(104, this.anchor.posX + 20, this.anchor.posY, 2);
																this.active = false;
																this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
															}
														} else {
															// Cell codes 114 and 115 always fire a missile when
															// far.
															Missile.spawn(this.posX + (this.depth - 1) * 15, this.posY - 20, this.animating, this.shotType, this.getHandler().code, this.destX, this.destY, this.anchor);
														}
													} else {
														// Non-aerial far hits throw with throwType, placed 5
														// pixels behind and offset vertically by depth * 10.
														Missile.spawn(this.posX - 5, this.posY + this.depth * 10, this.animating, this.throwType, this.getHandler().code, this.destX, this.destY, this.anchor);
													}
													// Whatever the branch above did, the far hit ends
													// the actor's active run.
													this.active = false;
												} else {
													// Non-aerial hits at close range apply the result
													// directly.
													this.anchor.adjust(this.destX, this.destY, this.animating, this.getHandler().code);
													this.active = false;
												}
											} else if (this.mode == 1) {
												// Mode 1 delivers through the buffer: it is enabled
												// when close, otherwise carried by a missile that
												// starts 20 pixels higher when animating.
												if (MathUtil.abs(basicX - this.posX) < 24 && MathUtil.abs(basicY - this.posY) < 15) {
													this.buffer.enabled = true;
												} else if (this.animating) {
													Missile.spawn(this.posX - 5, this.posY + this.depth * 10 - 20, this.buffer);
												} else {
													Missile.spawn(this.posX - 5, this.posY + this.depth * 10, this.buffer);
												}
												this.active = false;
											}
										}
										// Faces toward the aim point each approach update. At
										// equal x the value is -1.
										this.depth = ((ArrayUtil.getPosX(this) < basicX) ? 1 : -1);
										break;
									}
									// returning to the origin point
									if (this.counter == 1) {
										// The return moves a quarter of the gap per update, but
										// only for moving textures with the three ability flags
										// all clear. Otherwise the position stays fixed and the
										// return ends only if the actor is already home.
										if (textures[this.kind].moveType != 0 && !this.canAttack && !this.canSwim && !this.canMove) {
											this.posX += (this.originX - this.posX) / 4;
											this.posY += (this.originY - this.posY) / 4;
										}
										// Within 5 pixels on both axes the actor counts as home.
										// From 120 toward 200 it passes 140, 155 and 166 before
										// stopping.
										if (MathUtil.abs(this.originX - this.posX) < 5 && MathUtil.abs(this.originY - this.posY) < 5) {
											this.state = 2;
											this.counter = 0;
											this.speed = 0;
										}
									}
									break;
								}
								if (this.counter == 0) {
									// This path reads the anchor's position, so it requires the
									// anchor to be non-null.
									int anchorX = this.anchor.posX;
									int anchorY = this.anchor.posY;
									this.mode = this.nextMode;
									// Here depth is 0 or 1 rather than the -1 or 1 used by the
									// approach. effectDir becomes 1 only for 1.
									this.depth = (this.posX >= anchorX) ? 0 : 1;
									if (this.animating) {
										// Advances the action frame. Reaching the row length ends
										// the action and returns the actor to state 2.
										++this.animFrame;
										if (this.animFrame >= textures[this.kind].actionFrames[this.mode].length) {
											this.animFrame = 0;
											this.state = 2;
											this.parent = null;
											this.linkedUnit = null;
											this.counter = 0;
											this.speed = 0;
										}
										// the effect fires on the last frame of the action
										if (this.animFrame == textures[this.kind].actionFrames[this.mode].length - 1) {
											// The wrap sets animFrame to 0, so one-frame actions
											// fire on every update. A four-frame action fires when
											// the frame becomes 3 and ends on the next update.
											if (this.effectType == 0) {
												short effect = this.effectId;
												if (this.depth != 0) {
													effectDir = 1;
												}
												StateMachine.post(effect, anchorX, anchorY, 1, (byte) effectDir);
											} else if (this.effectType == 1 && this.effectId >= 0) {
												short effect = this.effectId;
												int dir;
												if (this.depth == 0) {
													dir = -1;
												} else {
													dir = 1;
												}
												Particles.spawn(effect, anchorX, anchorY, (byte) 1, (short) -1, dir);
											}
										}
										// mode was just copied from nextMode, so this reads the
										// same row that the length checks used.
										this.animState = textures[this.kind].actionFrames[this.nextMode][this.animFrame];
									} else {
										// Without animation the effect is posted on every update
										// spent in this branch.
										short effect = this.effectId;
										if (this.depth != 0) {
											effectDir = 1;
										}
										StateMachine.post(effect, anchorX, anchorY, 1, (byte) effectDir);
									}
									// Unlike the return, this step toward the anchor needs canSwim
									// and canMove set and canAttack clear.
									if (textures[this.kind].moveType != 0 && !this.canAttack && this.canSwim && this.canMove) {
										this.posX += (anchorX - this.posX) / 3;
									}
									// Leash around the origin. With origin 100 and range 50,
									// leaving the span from 50 to 150 starts the return.
									if (this.posX > this.originX + textures[this.kind].range) {
										this.counter = 1;
									}
									if (this.posX < this.originX - textures[this.kind].range) {
										this.counter = 1;
									}
									break;
								}
								// This return also resets animFrame so the next action starts from
								// its first frame.
								if (this.counter == 1) {
									if (textures[this.kind].moveType != 0 && !this.canAttack && !this.canSwim && !this.canMove) {
										this.posX += (this.originX - this.posX) / 4;
										this.posY += (this.originY - this.posY) / 4;
									}
									if (MathUtil.abs(this.originX - this.posX) < 5 && MathUtil.abs(this.originY - this.posY) < 5) {
										this.state = 2;
										this.animFrame = 0;
										this.counter = 0;
										this.speed = 0;
									}
								}
								break;
							}
							// Reached only when primary or secondary is set.
							this.updateLinked();
							break;
						}
						case 4: {
							this.count = 0;
							this.animState = 0;
							++this.counter;
							// The actor waits seed mod 5 plus 40 updates. With seed 12 the counter
							// must reach 43; then it lifts 2 pixels and switches to state 5.
							if (this.counter > this.seed % 5 + 40) {
								this.posY -= 2;
								this.state = 5;
								this.counter = 0;
							}
							break;
						}
						case 5: {
							// Moving frames advance only every fourth tick and wrap at the end of
							// moveFrames.
							if (GameCanvas.tick % 4 == 0 && this.animating) {
								++this.animFrame;
								if (this.animFrame > textures[this.kind].moveFrames.length - 1) {
									this.animFrame = 0;
								}
							}
							this.count = 0;
							this.computeMove();
							break;
						}
						case 6: {
							this.count = 0;
							++this.counter;
							// The fall speeds up by one pixel each update. From 10 pixels above
							// the origin, steps of 1, 2, 3 and 4 land it on the fourth update,
							// where it snaps to originY.
							this.posY += this.counter;
							if (this.posY >= this.originY) {
								this.posY = this.originY;
								this.counter = 0;
								this.state = 5;
							}
							break;
						}
						case 7: {
							this.updateState();
							break;
						}
						case 8: {
							// Holds the actor on pose 0. Case 1 drifts and target loss both lead
							// here.
							this.animState = 0;
							break;
						}
						case 9: {
							int length = animTable[this.kind - 168].length;
							// Cycles the kind's animTable row by tick. Reaching pose 1 switches to
							// the held state 8, and kinds below 168 cannot use this row.
							this.animState = animTable[this.kind - 168][GameCanvas.tick % length];
							if (this.animState == 1) {
								this.state = 8;
							}
							break;
						}
						default:
							break;
					}
					// Every update that reaches this point re-adds an active actor with no energy
					// left to the scene.
					if (isActive(this) && ConstantTable.getEnergy(this) <= 0) {
						StaticValues.addEntity(GuardedAccessors.getScene(), this);
					}
					// Reports the resulting state to listeners. The off-screen reset in case 1
					// returns before this line.
					StaticValues.notifyStateChange(this, (byte) 1, ConstantTable.getState(this));
				}
			}
		}
	}

}
