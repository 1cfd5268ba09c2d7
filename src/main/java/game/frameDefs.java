package game;

import game.main.CodeTable;
import game.main.ArrayUtil;
import game.main.DisplayInfo;
import game.main.StringUtil;
import game.main.Audio;
import game.main.MathUtil2;
import game.main.ArrayUtil2;

public final class frameDefs extends Base {

	private int state4;
	private int phase;
	private boolean[] flags;

	static {
		Static.regClass(72);
		initCodes();
	}

	public frameDefs() {
		resetState();
		state = 157;
		visible = true;
		cursor = -2;

		state4 = 199;
		phase = 0;
		flags = new boolean[3];
	}

	@Override
	public final void reset() {
		if (isBlockedHere())
			updateIfReady(true);
		else {
			if (CodeTable.getStateCode(this) == DisplayInfo.ownerId()) {
				Settings2 settings = CodeTable.settings();
				done: {
					if (!isBusy()) {
						Creature target = CodeTable.findCreature(settings);
						// Retarget when there is no target, its kind is 0, it is dead, or more
						// than 5000 ms have passed since lastA.
						if (target == null || ArrayUtil2.kindOf(target) == 0 || !ConnectionFactory.isAlive(target) || ArrayUtil2.now() - timeOf2(this) > 5000) {
							{
								ItemList creatureList = ConnectionFactory.creatures();
								int i0 = 0;
								Creature found = null;
								while (true) {
									if ((i0 < Audio.sizeOf(creatureList)) == false) {
										break;
									}
									Creature candidate = (Creature) DisplayInfo.itemAt(creatureList, i0);
									// The first live creature (hp above 0, kind not 0 or 1) whose
									// owner equals state4 and whose slot equals phase wins. Later
									// matches are ignored.
									if (candidate != null && ArrayUtil2.hpOf(candidate) > 0 && ArrayUtil2.kindOf(candidate) != 0 && ArrayUtil2.kindOf(candidate) != 1 && MathUtil2.ownerOf(candidate) == state4Of(this) && ArrayUtil2.slotOf(candidate) == phase2(this)) {
										found = candidate;
										break;
									}
									i0 += 1;
								}
								target = found;
								// The cleared check and the state rotation only run after 1000 ms
								// without action, and only when the unit cannot move.
								if (found == null && ArrayUtil2.now() - timeOf2(this) > 1000 && !canMoveOf(this)) {
									{
										ItemList others = ConnectionFactory.creatures();
										int i1 = 0;
										boolean noneLeft = true;
										while (true) {
											if ((i1 < Audio.sizeOf(others)) == false) {
												break;
											}
											Creature other = (Creature) DisplayInfo.itemAt(others, i1);
											if (other != null && ArrayUtil2.hpOf(other) > 0 && ArrayUtil2.kindOf(other) != 0 && ArrayUtil2.kindOf(other) != 1) {
												noneLeft = false;
												break;
											}
											i1 += 1;
										}
										if (noneLeft) {
											// mark the current state as cleared; stop once all three are
											getFlags(this)[state4Of(this) - 198] = true;
											if (getFlags(this)[0] && getFlags(this)[1] && getFlags(this)[2]) {
												DisplayInfo.resetAll();
												DisplayInfo.clearAll();
												// Leaving through done still reaches setCode(this,
												// -1) below.
												break done;
											}
										}
										// This rotates 199 to 200, 200 to 198, and 198 back to
										// 199, with state following as 158, 159, 157. Phase
										// becomes 4 only on the wrap to 199 when it was 0.
										switch (state4Of(this)) {
										case 198:
											state4 = 199;
											state = 157;
											if (phase2(this) == 0) phase = 4;
											break;
										case 199:
											state4 = 200;
											state = 158;
											break;
										case 200:
											state4 = 198;
											state = 159;
											break;
										default:
											break;
										}
										break done;
									}
								}
							}
						}
						// At most one entry is served per call. Serving one exits through done
						// after about 1.5 s of waits.
						if (ArrayUtil2.isPending() && Audio.sizeOf(CodeTable.entries()) > 0 && ArrayUtil2.stateOf(Audio.pickFirst(settings)) == 6 && ArrayUtil2.countOf(settings) > 0) {
							{
								int i0 = 0;
								while (true) {
									if ((i0 < Audio.sizeOf(StringUtil.listOf(settings))) == false) {
										break;
									}
									Animation anim = (Animation) DisplayInfo.itemAt(StringUtil.listOf(settings), i0);
									if (anim != null && ArrayUtil2.typeOf(MathUtil2.infoOf(anim)) == 4) {
										if (!Audio.isReadyAnim(anim)) {
											{
												int i1 = 0;
												while (true) {
													if ((i1 < Audio.sizeOf(CodeTable.entries())) == false) {
														break;
													}

													CachedPage entry = (CachedPage) DisplayInfo.itemAt(CodeTable.entries(), i1);
													// Skip entries owned by this player, entries without
													// target settings, and entries whose settings
													// already have a count.
													if (StringUtil.ownerOf(entry) == CodeTable.playerIdOf(settings) || MathUtil2.targetOf(entry) == null || ArrayUtil2.countOf(MathUtil2.targetOf(entry)) > 0) {
														i1 += 1;
														continue;
													}
													Settings2 entrySettings = MathUtil2.targetOf(entry);
													// Move only when more than 50 units off on either
													// axis.
													if (ArrayUtil2.distanceOf(CodeTable.xOf(settings) - CodeTable.xOf(entrySettings)) > 50 || ArrayUtil2.distanceOf(StringUtil.yOf(settings) - StringUtil.yOf(entrySettings)) > 50) {
														CodeTable.moveUnit(CodeTable.xOf(entrySettings), StringUtil.yOf(entrySettings));
													}
													StringUtil.waitFor(500);
													Audio.playSound(CodeTable.playerId(), StringUtil.ownerOf(entry));
													anim.startTime = ArrayUtil2.now();
													anim.active = true;
													Audio.setCodeFor(settings, MathUtil2.directions()[ConnectionFactory.codeIndex(MathUtil2.infoOf(anim))], 0);
													StringUtil.waitFor(1000);
													break done;
												}
											}
										}
										// Scanning stops at the first type 4 animation, whether or
										// not it was used.
										break;
									}
									i0 += 1;
								}
							}
						}
						// Act only while the target still matches the current state4 and phase.
						if (StringUtil.pendingAnimation() != null && target != null && ConnectionFactory.isAlive(target) && MathUtil2.ownerOf(target) == state4Of(this) && ArrayUtil2.slotOf(target) == phase2(this)) {
							Animation pending = StringUtil.pendingAnimation();
							Animation chosen;
							choose: {
								if (Audio.isReadyAnim(pending) && Audio.canAct()) {
									for (int i0 = 0; i0 < Audio.sizeOf(StringUtil.listOf(settings)); i0++) {
										chosen = (Animation) DisplayInfo.itemAt(StringUtil.listOf(settings), i0);
										// An animation is eligible from 300 ms before its duration
										// ends. For example, with duration 1000 it becomes
										// eligible 700 ms after its start.
										if (chosen != null && ArrayUtil2.now() - Audio.startOf(chosen) >= StringUtil.durationOf(chosen) - 300) {
											usable: {
												if (ArrayUtil2.typeOf(MathUtil2.infoOf(chosen)) == 2) {
													// Code 15 needs count below size * percent / 100.
													// For example, size 200 at 30 percent means count
													// under 60.
													if ((MathUtil2.selectedOf(settings) == null && ConnectionFactory.hasNone() || ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) < 67 || ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) > 72) && (CodeTable.isFlagged() || ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) != 31) && (ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) != 15 || ArrayUtil2.countOf(settings) < StringUtil.sizeOf(settings) * ConnectionFactory.percent() / 100)) {
														int skillLevel = (int) (ArrayUtil2.now() / 1000);
														int i1 = 0;
														while (true) {
															if ((i1 < Audio.sizeOf(ArrayUtil2.enemiesOf(settings))) == false) {
																// No enemy already carries this effect, so the type
																// 2 animation is used.
																break usable;
															}
															Enemy enemy = (Enemy) DisplayInfo.itemAt(ArrayUtil2.enemiesOf(settings), i1);
															// A matching enemy with at least 2 s of effect left
															// makes the animation be skipped. skillLevel is the
															// current time in seconds.
															if (enemy != null && ((ConnectionFactory.kindOfEnemy(Audio.enemyTypeOf(enemy)) == DisplayInfo.labelOf(MathUtil2.infoOf(chosen))) || (ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) == 58 && DisplayInfo.classOf(Audio.enemyTypeOf(enemy)) == 7)) && DisplayInfo.durationOfHint(enemy) - (skillLevel - CodeTable.startOf2(enemy)) >= 2) {
																break;
															}
															i1 += 1;
														}
													}
													continue;
												}
												// For type 3 on a slot 0 target above half hp, skip
												// code 4 when there is no spare or count has reached
												// the threshold. Otherwise only codes 7, 16, 25, 34
												// and 43 can pass, and only when their target
												// condition fails.
												if ((ArrayUtil2.typeOf(MathUtil2.infoOf(chosen)) == 3 && ArrayUtil2.slotOf(target) == 0 && ArrayUtil2.hpOf(target) > MathUtil2.maxOf(target) / 2)
														? (ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) == 4 && (!DisplayInfo.hasSpare() || ArrayUtil2.countOf(settings) >= StringUtil.sizeOf(settings) * ConnectionFactory.percent() / 100))
														: ((ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) != 7 && ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) != 16 && ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) != 25 && ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) != 34 && ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) != 43) || (ArrayUtil2.slotOf(target) == 0 && ArrayUtil2.hpOf(target) < MathUtil2.maxOf(target) / 2) || (ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) == 7 || ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) == 16) && DisplayInfo.isHit(target) || (ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) == 25 || ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) == 34) && !MathUtil2.isFlying(target) || ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) == 43 && !Audio.isRanged(target))) {
													continue;
												}
											}
											StringUtil.waitFor(500);
											break choose;
										}
									}
								}
								// Fall back to the pending animation when it is not ready or
								// nothing qualified.
								chosen = pending;
							}
							if (ArrayUtil2.typeOf(MathUtil2.infoOf(chosen)) == 1 || ArrayUtil2.typeOf(MathUtil2.infoOf(chosen)) == 3) {
								// Types 1 and 3 re-aim when the target lies beyond length on x or
								// width on y.
								if (DisplayInfo.abs(CodeTable.xOf(settings) - CodeTable.xOfCreature(target)) > StringUtil.lengthOf(chosen) || DisplayInfo.abs(StringUtil.yOf(settings) - CodeTable.yOfCreature(target)) > Audio.widthOf(chosen)) {
									setCurrentOf(this, target);
								}
							}
							ConnectionFactory.addEntry(CodeTable.playerId(), ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)));
							if (ArrayUtil2.typeOf(MathUtil2.infoOf(chosen)) == 2) {
								// Type 2 removes the entry it just added, so nothing is placed.
								ConnectionFactory.removeEntry(CodeTable.playerId());
							} else {
								DisplayInfo.addTo(ConnectionFactory.listA());
								DisplayInfo.addTo(MathUtil2.listB());
								if (target != null) {
									StringUtil.insertInto(ConnectionFactory.listA(), target);
									{
										int i0 = 0;
										while (true) {
											// The target counts toward limitOf(chosen) together
											// with both lists.
											if ((i0 < Audio.sizeOf(ConnectionFactory.creatures()) && Audio.sizeOf(ConnectionFactory.listA()) + Audio.sizeOf(MathUtil2.listB()) < ArrayUtil2.limitOf(chosen)) == false) {
												break;
											}
											Creature nearby = (Creature) DisplayInfo.itemAt(ConnectionFactory.creatures(), i0);
											if (nearby != null && ArrayUtil2.hpOf(nearby) > 0 && ArrayUtil2.kindOf(nearby) != 0 && ArrayUtil2.kindOf(nearby) != 1 && !CodeTable.isSame(nearby, target)) {
												// Nearby means within 100 on x and 50 on y of the
												// target.
												if (CodeTable.xOfCreature(target) - 100 <= CodeTable.xOfCreature(nearby) && CodeTable.xOfCreature(nearby) <= CodeTable.xOfCreature(target) + 100) {
													if (CodeTable.yOfCreature(target) - 50 <= CodeTable.yOfCreature(nearby) && CodeTable.yOfCreature(nearby) <= CodeTable.yOfCreature(target) + 50) {
														StringUtil.insertInto(ConnectionFactory.listA(), nearby);
													}
												}
											}
											i0 += 1;
										}
									}
								}
								DisplayInfo.placeAt(CodeTable.playerId(), ConnectionFactory.listA(), MathUtil2.listB(), 1);
							}
							// The timer restarts only after the full duration has passed.
							if (ArrayUtil2.now() - Audio.startOf(chosen) >= StringUtil.durationOf(chosen)) {
								chosen.startTime = ArrayUtil2.now();
								chosen.active = true;
								if (!Audio.isSkipped()) {
									Audio.setCodeFor(settings, MathUtil2.directions()[ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen))], 0);
								}
							}
							// lastA feeds the 5000 ms and 1000 ms checks above.
							lastA = ArrayUtil2.now();
							if (ConnectionFactory.codeIndex(MathUtil2.infoOf(chosen)) == 15) {
								StringUtil.waitFor(2000);
							}
						}
					}
				}
				// Runs after every owner path, including each break done.
				setCode(this, -1);
			} else {
				// Non-owners only apply the move state they are given.
				applyMove(this, CodeTable.getStateCode(this), ArrayUtil2.targetXOf(this), MathUtil2.targetYOf(this), ArrayUtil2.targetZOf(this));
			}
		}
	}

	private static short[] codes;

	public static void initCodes() {
		codes = new short[] { 279, 318, 305, 312, 383, 358, 295, 383, 275, 297, 307, 383 };
	}

	public static void clearCodes() {
		// getCodes returns null after this until initCodes runs again.
		codes = null;
	}

	public static boolean isBusy() {
		return MathUtil2.hasCount() > 0 && Base.hasHint();
	}

	public static int state4Of(Object o) {
		// Returns 0 instead of state4 while ArrayUtil.countOf() is positive.
		return ArrayUtil.countOf() > 0 ? 0 : ((frameDefs) o).state4;
	}

	public static boolean[] getFlags(Object o) {
		return DisplayInfo.flagCount() > 0 ? ((frameDefs) o).flags : null;
	}

	public static int phase2(Object o) {
		return MathUtil2.hasCount() >= 0 ? ((frameDefs) o).phase : 0;
	}

	@Override
	public final String toString() {
		short[] cs = getCodes();

		int thirdCode = codeOf(ConnectionFactory.currentKey());
		// Each of the three arguments is a fixed constant XOR codeOf of a key. codeOf gives 0
		// unless Audio.isMuted() is negative. The phase is appended to the end.
		String s = StringUtil.joinText(ArrayUtil2.appendInt(new StringBuffer(buildString(cs, 0x1aa79d ^ codeOf(StringUtil.firstKey()), 0x1abda9 ^ codeOf(MathUtil2.secondKey()), 0x1aa6be ^ thirdCode)), phase2(this)));
		return s;
	}

	public static long timeOf2(Object o) {
		return Audio.isMuted() < 0 ? ((Base) o).lastA : 0;
	}

	public static short[] getCodes() {
		return ConnectionFactory.isReady() >= 0 ? codes : null;
	}

	public static void updateIfReady(boolean bK) {
		if (ConnectionFactory.isReady() >= 0) {
			Base.update(bK);
		}
	}

	public static boolean canMoveOf(Object o) {
		return StringUtil.isEmpty() > 0 ? false : ((Base) o).canMove();
	}

	public static void setCode(Object o, int z) {
		if (ArrayUtil2.isActive() >= 0) {
			((Base) o).fireAt(z);
		}
	}

	public static String buildString(Object o, int x, int y, int z) {
		return ArrayUtil2.isActive() >= 0 ? ArrayUtil2.decodeChars((short[]) o, x, y, z) : null;
	}

	public static void setCurrentOf(Object o, Object x) {
		if (Audio.isMuted() < 0) {
			((Base) o).setCurrent((Creature) x);
		}
	}

	public static void applyMove(Object o, int x, int y, int b_, int z) {
		if (DisplayInfo.flagCount() >= 0) {
			((Base) o).moveTo(x, y, b_, z);
		}
	}

	public static int codeOf(Object o) {
		return Audio.isMuted() < 0 ? Audio.hashOf(o) : 0;
	}
}
