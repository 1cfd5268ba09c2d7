/*
 * Drives one automated combat pass for the player each time reset runs. That pass either restarts
 * the base on death, steps toward state 33, or picks a skill entry and a nearby target and issues
 * the attack command. Teleports go through trySendFrom, and setCurrent marks the creature to
 * approach. Static wrappers run their delegate only when a global state or check value permits it,
 * and otherwise do nothing or return null or zero. toString builds its text from the static keys
 * array, which initKeys must have filled.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

public final class AutoBot extends Base {

	/**
	 * Moves the player onto the target's coordinates and records it as bestPeer, then pauses 100
	 * ms; a null target does nothing.
	 */
	private static void trySend(Actor2 target) {
		if (target != null) {
			Actor2 player = StringConstants.player();
			StringConstants.setPlayerPos(StringConstants.getX(target), StaticAccessors.getY(target));
			player.bestPeer = target;
			StaticAccessors.delay(100L);
		}
	}

	@Override
	protected final void reset() {
		Actor2 player;
		if (ConstantAccessors.getHealth(StringConstants.player()) <= 0) {
			updateBase(true);
		} else {
			if (GameResources.getKey() == 33) {
				player = StringConstants.player();
				// Combat runs only in state 17 while the route has at least two more points. For
				// example, with a route of length 5, nextIndex must be below 4.
				if (StaticAccessors.getState(player) == 17
						&& StaticAccessors.nextIndex(StaticAccessors.getIndex(player)) < ConstantAccessors
								.getRoute(StaticAccessors.getIndex(player)).length - 1) {
					if (AccessorHub.getTarget(player) == null) {
						// With no target yet, the request is sent and the pass waits two seconds
						// before anything else is tried.
						StaticAccessors.sendPacket(17, 0, 0);
						StaticAccessors.delay(2000L);
					} else {
						// A target more than 200 units away is reached by jumping straight onto it
						// before choosing a skill.
						if (StringConstants.distance(StringConstants.getX(player), StaticAccessors.getY(player), StringConstants.getX(AccessorHub.getTarget(player)), StaticAccessors.getY(AccessorHub.getTarget(player))) > 200) {
							trySendFrom(AccessorHub.getTarget(player));
						}
						Actor2 self = StringConstants.player();
						// Unless a slot entry qualifies below, the default animation is used for
						// range, cooldown and action code.
						Animation animation = StaticAccessors.defaultAnimation();
						if (GameResources2.hasTargets()) {
							for (int i = 0; i < GameResources2.size(StaticAccessors.getSlots(self)); ++i) {
								Animation entry = (Animation) GameResources.getAt(StaticAccessors.getSlots(self), i);
								// An entry qualifies if it is unfinished and of kind 2, and if its
								// code is not 0x2f unless health is below the threshold. For
								// example, 1000 max health at 30 percent gives 1000*30/100 = 300.
								// The multiply comes before the divide, so integer division does
								// not zero out small percentages.
								if ((entry != null) &&
										!GameResources2.isFinished(entry)
										&& ConstantAccessors.getKind(StringTable.getId(entry)) == 2
										&& (AccessorHub.getCode(StringTable.getId(entry)) != 0x2f ||
												ConstantAccessors.getHealth(self) < (StaticAccessors.getMaxHealth(self) * AccessorHub.lowHealthPercent() / 100))) {
									// entries whose effect is already running are skipped
									boolean running = false;
									for (int i2 = 0; i2 < GameResources2.size(ConstantAccessors.enemies(self)); i2++) {
										Enemy enemy = (Enemy) GameResources.getAt(ConstantAccessors.enemies(self), i2);
										if (enemy != null && (AccessorHub.toSlotKind(GameResources2.enemyId(enemy))) == GameResources.slotKindOf(StringTable.getId(entry))) {
											running = true;
											break;
										}
									}
									if (!running) {
										StaticAccessors.delay(500L);
										animation = entry;
										break;
									}
								}
							}
						}
						// stays false when no creature is in reach, which leaves the cooldown untouched
						boolean engaged = true;
						// A kind-2 entry is used as an item, with no target search; engaged stays
						// true, so its cooldown is still applied below.
						if (ConstantAccessors.getKind(StringTable.getId(animation)) == 2) {
							AccessorHub.useItem(StringConstants.activeSlot());
						} else {
							Actor2 seeker = StringConstants.player();
							Actor2 actor = null;
							if (AccessorHub.getTarget(seeker) != null) {
								ItemList actors = GameResources2.allActors();
								for (int i = 0; i < GameResources2.size(actors); ++i) {
									Actor2 other = (Actor2) GameResources.getAt(actors, i);
									// Candidates exclude actor kinds 0x0e, 5 and 15. Either side
									// must be on team 3, or both on team 1, or the candidate's id
									// must match the seeker's target id or link id.
									if (other != null && ConstantAccessors.actorKind(other) != 0x0e && ConstantAccessors.actorKind(other) != 5 && ConstantAccessors.actorKind(other) != 15 && (StringTable.getTeam(other) == 3 || StringTable.getTeam(seeker) == 3 || (StringTable.getTeam(other) == 1 && StringTable.getTeam(seeker) == 1) ||
												(GameResources2.targetId(seeker) >= 0 && GameResources2.targetId(seeker) == StringConstants.idOf(other)) || (ConstantAccessors.linkId(seeker) >= 0 && ConstantAccessors.linkId(seeker) == StringConstants.idOf(other)))) {
										actor = other;
										// A candidate counts only within 200 units of the current
										// target; otherwise actor is cleared and the scan
										// continues.
										if (StringConstants.distance(StringConstants.getX(other), StaticAccessors.getY(other), StringConstants.getX(AccessorHub.getTarget(seeker)),
												StaticAccessors.getY(AccessorHub.getTarget(seeker))) < 200) {
											break;
										}
										actor = null;
									}
								}
							}
							if (actor != null) {
								// The player jumps to the actor only when the actor is out of the
								// animation's reach on either axis.
								if ((StringConstants.distance(StringConstants.getX(actor), StaticAccessors.getY(actor), StringConstants.getX(AccessorHub.getTarget(self)),
										StaticAccessors.getY(AccessorHub.getTarget(self))) < 200)
										&& ((GameResources.abs(StringConstants.getX(self) - StringConstants.getX(actor)) > StaticAccessors.rangeX(animation)) || GameResources.abs(StaticAccessors.getY(self) - StaticAccessors.getY(actor)) > GameResources2.rangeY(animation))) {
									trySendFrom(actor);
								}
								// The order, the two selections, the target binding and the
								// command are issued in sequence; the actor is bound under the
								// second id, with command mode 2.
								AccessorHub.setOrder(StringConstants.activeSlot(), AccessorHub.getCode(StringTable.getId(animation)));
								GameResources.select(AccessorHub.firstId());
								GameResources.select(StringTable.getSecondId());
								StaticAccessors.setTarget(StringTable.getSecondId(), actor);
								GameResources.issueCommand(StringConstants.activeSlot(), AccessorHub.firstId(),
										StringTable.getSecondId(), 2);
							} else {
								Actor2 hunter = StringConstants.player();
								Creature creature = null;
								if (AccessorHub.getTarget(hunter) != null) {
									ItemList creatures = AccessorHub.allCreatures();
									for (int i = 0; i < GameResources2.size(creatures); ++i) {
										Creature nearby = (Creature) GameResources.getAt(creatures, i);
										// Creatures must be alive and in a state other than 0 or 1
										// to be attacked.
										if ((nearby != null) && ConstantAccessors.creatureHp(nearby) > 0 &&
												(ConstantAccessors.creatureState(nearby) != 0) &&
												(ConstantAccessors.creatureState(nearby) != 1)) {
											creature = nearby;
											if (StringConstants.distance(StringTable.creatureX(creature), StringTable.creatureY(creature), StringConstants.getX(AccessorHub.getTarget(hunter)),
													StaticAccessors.getY(AccessorHub.getTarget(hunter))) < 200) {
												break;
											}
											creature = null;
										}
									}
								}
								if (creature != null) {
									if ((StringConstants.distance(StringTable.creatureX(creature), StringTable.creatureY(creature), StringConstants.getX(AccessorHub.getTarget(self)),
											StaticAccessors.getY(AccessorHub.getTarget(self))) < 200)
											&& ((GameResources.abs(StringConstants.getX(self) - StringTable.creatureX(creature)) > StaticAccessors.rangeX(animation)) || GameResources.abs(StaticAccessors.getY(self) - StringTable.creatureY(creature)) > GameResources2.rangeY(animation))) {
										// Unlike actors, an out-of-range creature is not
										// teleported to; it is handed to setCurrent instead.
										setCurrent(this, creature);
									}
									AccessorHub.setOrder(StringConstants.activeSlot(),
											AccessorHub.getCode(StringTable.getId(animation)));
									GameResources.select(AccessorHub.firstId());
									GameResources.select(StringTable.getSecondId());
									// Creatures are bound under the first id and commanded with
									// mode 1, in contrast to actors.
									StaticAccessors.setTarget(AccessorHub.firstId(), creature);
									GameResources.issueCommand(StringConstants.activeSlot(), AccessorHub.firstId(),
											StringTable.getSecondId(), 1);
								} else {
									engaged = false;
								}
							}
						}
						// The start time is updated only when the cooldown has fully elapsed; when
						// paused, the time still resets but no action is applied.
						if (engaged && ConstantAccessors.now() - GameResources2.getStartTime(animation) >= StaticAccessors
								.getCooldown(animation)) {
							animation.startTime = ConstantAccessors.now();
							animation.active = true;
							if (!GameResources2.isPaused()) {
								GameResources2.applyAction(self,
										StringTable.getActions()[AccessorHub.getCode(StringTable.getId(animation))], 0);
							}
						}
						// Energy below its percentage threshold switches the player to action 17.
						if (StaticAccessors.getEnergy(StringConstants.player()) < (StaticAccessors
								.getMaxEnergy(StringConstants.player()) * GameResources2.lowEnergyPercent() / 100))
							GameResources2.setAction(StringConstants.player(), 17);
						if (ConstantAccessors.getHealth(StringConstants.player()) < (StaticAccessors
								.getMaxHealth(StringConstants.player()) * AccessorHub.lowHealthPercent() / 100)) {
							// Elapsed time is in whole seconds. For example, an enemy of kind 21
							// with time 10 that started at 100 has 10 - (107 - 100) = 3 left at
							// second 107. Since 3 >= 2, the pass returns without action 16.
							int seconds = (int) (ConstantAccessors.now() / 1000L);
							for (int i = 0; i < GameResources2.size(
									ConstantAccessors.enemies(StringConstants.player())); ++i) {
								Enemy enemy = (Enemy) GameResources.getAt(ConstantAccessors.enemies(StringConstants.player()), i);
								if (enemy != null && StringTable.getEnemyKind(GameResources2.enemyId(enemy)) == 21
										&& GameResources.enemyTime(enemy)
												- (seconds - StringConstants.enemyStart(enemy)) >= 2) {
									return;
								}
							}
							GameResources2.setAction(StringConstants.player(), 16);
						}
					}
				} else {
					// Outside combat state, or at the route's end, keys and the table are cleared.
					GameResources.clearKeys();
					StringTable.resetTable();
				}
			} else {
				// Any key other than 33 leads to a step toward 33 at this object's step size, with
				// no from or to bounds.
				moveTo(this, 33, ConstantAccessors.stepOf(this), -1, -1);
			}
		}
	}

	public AutoBot() {
		super.resetState();
		cursor = GameResources.createCursor();
	}

	@Override
	public final String toString() {
		// The three arguments each XOR a count with a fixed constant, so a zero count yields the
		// constant itself.
		final short[] base = getKeys();
		int saved = countOf(GameResources.getSaveData());

		return readString(base, countOf(ConstantAccessors.getConfig()) ^ 1750571,
				countOf(StringConstants.getSecret()) ^ 1752743,
				saved ^ 1755531);
	}

	private static short[] keys;

	static public void initKeys() {
		// The contents feed toString through readString; clears sets the array to null again.
		keys = new short[] { 3205, 4714, 3247, 3297, 3253, 3251, 4730 };
	}

	static {
		// Registration precedes key setup, so the keys exist before any toString call.
		Static.regClass(55);
		initKeys();
	}

	public static void clears() {
		keys = null;
	}

	public static short[] getKeys() {
		// Returns null instead of the array whenever the offset check is negative.
		return (short[]) ((ConstantAccessors.getOffsetCheck() >= 0) ? keys : null);
	}

	public static void updateBase(boolean flag) {
		if (GameResources.getGameState() > 0) {
			Base.update(flag);
		}
	}

	public static String readString(Object data, int offset, int length, int key) {
		// Decodes only when the secret value is negative, and otherwise returns null.
		return (GameResources2.getSecret() < 0) ? StaticAccessors.buildString((short[]) data, offset, length, key)
				: null;
	}

	public static int countOf(Object source) {
		// Yields zero when the check is negative, which reduces the toString arguments to their
		// constants.
		return (StringTable.getCheck() >= 0) ? GameResources2.getCount(source) : 0;
	}

	public static void moveTo(Object owner, int offset, int step, int from, int to) {
		if (GameResources.getGameState() >= 0) {
			((Base) owner).moveTo(offset, step, from, to);
		}
	}

	public static void setCurrent(Object owner, Object creature) {
		if (AccessorHub.getCheck() >= 0) {
			((Base) owner).setCurrent((Creature) creature);
		}
	}

	public static void trySendFrom(Object actor) {
		// Teleports only while the game state is positive; trySend additionally ignores null.
		if (GameResources.getGameState() > 0) {
			trySend((Actor2) actor);
		}
	}

}
