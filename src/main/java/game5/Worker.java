/*
 * Runs one automated actor per tick. The actor stops when the current sprite has no health left
 * and switches to mode 33 when needed. In state 17 it stays near a linked sprite, picks an attack
 * cooldown, targets a sprite or enemy within 200 of the linked sprite, and fires the attack once
 * its duration has elapsed. It then sets action 17 or 16 from its hit points and health
 * thresholds. Static wrappers run actor or sprite calls only when a guard value allows it, and
 * toString builds its text from the static key table ks_.
 */
package game5;

import game5.Config;
import game5.ConfigAccessor;
import game5.Constants;
import game5.GameStateGuards;
import game5.Math2;
import game5.StringTable;

public final class Worker extends Actor {

    static {
        // Registration runs before cinitclone, so the class is registered even before ks_ holds
        // its keys.
        Static.regClass(55);
        cinitclone();
    }

    /**
     * Key table read by keysOrNull for toString; it is null after clears() until cinitclone() runs
     * again.
     */
    private static short[] ks_;

    public static void cinitclone() {
        ks_ = new short[]{3205, 4714, 3247, 3297, 3253, 3251, 4730};
    }

    public Worker() {
        // reset() runs before screen is assigned, so any screen value that reset sets is replaced
        // here.
        this.reset();
        this.screen = GameStateGuards.screen();
    }

    /**
     * Moves the current sprite to the given sprite's coordinates, stores that sprite as its
     * bestTarget, then waits 100 ms; a null sprite does nothing.
     */
    private static void scheduleTarget(Sprite4 sprite) {
        if (sprite != null) {
            Sprite4 current = Config.current();
            Config.setPosition(Config.getX(sprite), ConfigAccessor.getY(sprite));
            current.bestTarget = sprite;
            ConfigAccessor.pause(100L);
        }
    }

    @Override
    protected final void tick() {
        // A dead actor only polls actions, passing true, and does nothing else this tick.
        if (Constants.healthOf(Config.current()) <= 0) {
            pollGuarded(true);
            return;
        }

        // Until the mode is 33, each tick asks for a move step into mode 33 and returns, so the
        // combat logic runs only in mode 33.
        if (GameStateGuards.mode() != 33) {
            moveStepGuarded(this, 33, Constants.computeId(this), -1, -1);
            return;
        }

        Sprite4 self = Config.current();
        // Combat runs only in state 17 and while the slot's rank is below the last index of its
        // table; otherwise the else branch resets shared state.
        if (ConfigAccessor.stateOf(self) == 17
                && ConfigAccessor.rankOf(ConfigAccessor.slotOf(self)) < Constants.tableFor(ConfigAccessor.slotOf(self)).length - 1) {
            // With no linked sprite, emits event 17 and waits 2 s instead of fighting.
            if (Accessors.linkedSprite(self) == null) {
                ConfigAccessor.emit(17, 0, 0);
                ConfigAccessor.pause(2000L);
            } else {
                int selfX = Config.getX(self);
                int selfY = ConfigAccessor.getY(self);
                int client_xc = Config.getX(Accessors.linkedSprite(self));
                int client_yc = ConfigAccessor.getY(Accessors.linkedSprite(self));

                // Keeps the actor within 200 of its linked sprite before choosing a target.
                if (Config.distance(selfX, selfY, client_xc, client_yc) > 200) {
                    scheduleGuarded(Accessors.linkedSprite(self));
                }

                Sprite4 myself = Config.current();
                // Starts with an empty cooldown so that bestAttack is never null in the phases
                // below, even when the search picks nothing.
                Cooldown bestAttack = ConfigAccessor.emptyCooldown();

                // Takes the first kind-2 attack whose kind has no matching entry in the level list.
                bestAttackSearch:
                {
                    if (StringTable.isReady()) {
                        for (int i = 0; i < StringTable.sizeOf(ConfigAccessor.childrenOf(myself)); ++i) {
                            Cooldown cand = (Cooldown) GameStateGuards.elementAt(ConfigAccessor.childrenOf(myself), i);
                            if (cand == null || StringTable.isDisabled(cand)) {
                                continue;
                            }
                            if (Constants.kindFor(Math2.targetOf(cand)) == 2) {
                                // A species-47 attack is skipped while health is below
                                // threshold*percent/100, e.g. threshold 200 and percent 30 give
                                // 60, so health 59 skips it.
                                if (Accessors.speciesOf(Math2.targetOf(cand)) == 47
                                        && Constants.healthOf(myself) < (ConfigAccessor.thresholdOf(myself) * Accessors.percent() / 100)) {
                                    continue;
                                }
                                boolean dodging = false;
                                for (int j = 0; j < StringTable.sizeOf(Constants.listOf(myself)); ++j) {
                                    Level cand2 = (Level) GameStateGuards.elementAt(Constants.listOf(myself), j);
                                    // A level entry whose type equals the attack target's kind
                                    // marks that kind as covered, so the candidate is skipped.
                                    if (cand2 != null && Accessors.typeOf(StringTable.levelOf(cand2)) == GameStateGuards.kindOf(Math2.targetOf(cand))) {
                                        dodging = true;
                                        break;
                                    }
                                }
                                if (!dodging) {
                                    // The 500 ms pause happens only when a candidate is chosen,
                                    // before the search is left.
                                    ConfigAccessor.pause(500L);
                                    bestAttack = cand;
                                    break bestAttackSearch;
                                }
                            }
                        }
                    }
                }

                attackPhase:
                {
                    // A kind-2 attack acts on self; every other case, including no chosen
                    // candidate, looks for a target instead.
                    if (Constants.kindFor(Math2.targetOf(bestAttack)) == 2) {
                        Accessors.actSelf(Config.selfId());
                    } else {
                        Sprite4 myself2 = Config.current();

                        // Takes the first listed sprite that is not type 14, 5 or 15, matches a
                        // tier or group rule, and lies within 200 of the linked sprite.
                        Sprite4 testivity_real = null;
                        testivitySearch:
                        {
                            if (Accessors.linkedSprite(myself2) != null) {
                                SynchronizedVector sprites = StringTable.allSprites();
                                for (int i = 0; i < StringTable.sizeOf(sprites); ++i) {
                                    Sprite4 testivity = (Sprite4) GameStateGuards.elementAt(sprites, i);

                                    if (testivity != null && Constants.spriteType(testivity) != 14 && Constants.spriteType(testivity) != 5 && Constants.spriteType(testivity) != 15) {
                                        if (Math2.tierOf(testivity) == 3 || Math2.tierOf(myself2) == 3
                                                || Math2.tierOf(testivity) == 1 && Math2.tierOf(myself2) == 1
                                                || StringTable.groupOf(myself2) >= 0 && StringTable.groupOf(myself2) == Config.idOf(testivity)
                                                || Constants.targetGroup(myself2) >= 0 && Constants.targetGroup(myself2) == Config.idOf(testivity)) {
                                            if (Config.distance(Config.getX(testivity),
                                                    ConfigAccessor.getY(testivity),
                                                    Config.getX(Accessors.linkedSprite(myself2)),
                                                    ConfigAccessor.getY(Accessors.linkedSprite(myself2))) < 200) {
                                                testivity_real = testivity;
                                                break testivitySearch;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (testivity_real != null) {
                            // The actor moves only when the target is out of the attack's reach:
                            // the x gap exceeds rangeOf or the y gap exceeds maxGapOf.
                            if (Config.distance(Config.getX(testivity_real),
                                            ConfigAccessor.getY(testivity_real),
                                            Config.getX(Accessors.linkedSprite(myself)),
                                            ConfigAccessor.getY(Accessors.linkedSprite(myself))) < 200
                                    && (GameStateGuards.absOf(Config.getX(myself) - Config.getX(testivity_real)) > ConfigAccessor.rangeOf(bestAttack)
                                    || GameStateGuards.absOf(ConfigAccessor.getY(myself) - ConfigAccessor.getY(testivity_real)) > StringTable.maxGapOf(bestAttack))) {
                                scheduleGuarded(testivity_real);
                            }
                            Accessors.assignSpecies(Config.selfId(), Accessors.speciesOf(Math2.targetOf(bestAttack)));
                            GameStateGuards.markBusy(Accessors.targetId());
                            GameStateGuards.markBusy(Math2.scratch());
                            // The sprite target is bound to the scratch slot and recorded with 2;
                            // the enemy path below binds to targetId and records 1.
                            ConfigAccessor.bindTarget(Math2.scratch(), testivity_real);
                            GameStateGuards.record(Config.selfId(), Accessors.targetId(), Math2.scratch(), 2);
                        } else {
                            Sprite4 myself2a = Config.current();

                            // Searched only when no sprite qualified: the first enemy with
                            // positive weight, a mode other than 0 or 1, and a distance under 200
                            // from the linked sprite.
                            AnimationPlayer closestEnemy = null;
                            closestEnemySearch:
                            {
                                if (Accessors.linkedSprite(myself2a) != null) {
                                    SynchronizedVector enemies = Accessors.enemies();
                                    for (int i = 0; i < StringTable.sizeOf(enemies); ++i) {
                                        AnimationPlayer testivity = (AnimationPlayer) GameStateGuards.elementAt(enemies, i);
                                        if (testivity != null && Constants.weightOf(testivity) > 0 && Constants.modeOf(testivity) != 0 && Constants.modeOf(testivity) != 1) {
                                            if (Config.distance(Math2.xOf(testivity), Math2.yOf(testivity), Config.getX(Accessors.linkedSprite(myself2a)), ConfigAccessor.getY(Accessors.linkedSprite(myself2a))) < 200) {
                                                closestEnemy = testivity;
                                                break closestEnemySearch;
                                            }
                                        }
                                    }
                                }
                            }

                            if (closestEnemy == null) {
                                // No target at all: the cooldown is left untouched.
                                break attackPhase;
                            }
                            if (Config.distance(Math2.xOf(closestEnemy),
                                            Math2.yOf(closestEnemy),
                                            Config.getX(Accessors.linkedSprite(myself)),
                                            ConfigAccessor.getY(Accessors.linkedSprite(myself))) < 200
                                    && (GameStateGuards.absOf(Config.getX(myself) - Math2.xOf(closestEnemy)) > ConfigAccessor.rangeOf(bestAttack)
                                    || GameStateGuards.absOf(ConfigAccessor.getY(myself) - Math2.yOf(closestEnemy)) > StringTable.maxGapOf(bestAttack))) {
                                // Enemies get a route from this actor, whereas sprite targets are
                                // reached through scheduleGuarded.
                                setRouteGuarded(this, closestEnemy);
                            }
                            Accessors.assignSpecies(Config.selfId(), Accessors.speciesOf(Math2.targetOf(bestAttack)));
                            GameStateGuards.markBusy(Accessors.targetId());
                            GameStateGuards.markBusy(Math2.scratch());
                            ConfigAccessor.bindTarget(Accessors.targetId(), closestEnemy);
                            GameStateGuards.record(Config.selfId(), Accessors.targetId(), Math2.scratch(), 1);
                        }
                    }

                    // The attack fires only when at least durationOf ms have passed since lastRun,
                    // e.g. lastRun 1000, duration 1500, now 2400 waits, while now 2500 fires.
                    if (Constants.nowMillis() - StringTable.lastRun(bestAttack) >= ConfigAccessor.durationOf(bestAttack)) {
                        bestAttack.startTime = Constants.nowMillis();
                        bestAttack.visible = true;
                        if (!StringTable.isLocked()) {
                            // The species of the attack's target indexes the directions array.
                            StringTable.applyAction(myself, Math2.directions()[Accessors.speciesOf(Math2.targetOf(bestAttack))], 0);
                        }
                    }
                }

                // Multiplies before dividing so integer percent math keeps precision: maxHp 80 and
                // hpPercent 50 give 40, so hp 39 sets action 17.
                if (ConfigAccessor.hpOf(Config.current()) < (ConfigAccessor.maxHpOf(Config.current()) * StringTable.hpPercent() / 100)) {
                    StringTable.setAction(Config.current(), 17);
                }

                boolean flag1 = Constants.healthOf(Config.current()) < (ConfigAccessor.thresholdOf(Config.current()) * Accessors.percent() / 100);
                // Seconds, matching the second-based start and remaining values of the level
                // entries.
                int dodgeTime = (int) (Constants.nowMillis() / 1000L);

                if (flag1) {
                    boolean canDodge = false;

                    for (int i = 0; i < StringTable.sizeOf(Constants.listOf(Config.current())); ++i) {
                        Level level = (Level) GameStateGuards.elementAt(Constants.listOf(Config.current()), i);
                        // A level of match kind 21 counts only if at least 2 s remain: remaining
                        // 10, start 100 and now 107 give 10-7=3, which qualifies.
                        if (level != null && Math2.matchKind(StringTable.levelOf(level)) == 21 && GameStateGuards.remainingOf(level) - (dodgeTime - Config.startOf(level)) >= 2) {
                            canDodge = true;
                            break;
                        }
                    }

                    if (!canDodge) {
                        // Low health with no kind-21 level that has 2 s left sets action 16; that
                        // call comes after any action 17 set above.
                        StringTable.setAction(Config.current(), 16);
                    }
                }
            }
        } else {
            // Outside state 17, or at the last rank, shared guard state and the buffer are cleared
            // instead of fighting.
            GameStateGuards.reset();
            Math2.clearBuffer();
        }
    }

    public static void pollGuarded(boolean flag) {
        // Requires guardLevel strictly above 0, whereas moveStepGuarded accepts 0.
        if (GameStateGuards.guardLevel() > 0) Actor.pollActions(flag);
    }

    @Override
    public final String toString() {
        // Any of the three helpers may yield null or 0 when its guard fails, so toString can
        // return null.
        short[] keys = keysOrNull();
        int salt = intOf(GameStateGuards.salt());
        return stringFrom(keys, 0x1AB62B ^ intOf(Constants.seedA()), 0x1ABEA7 ^ intOf(Config.key()), 0x1AC98B ^ salt);
    }

    public static String stringFrom(Object o, int a, int b, int c) {
        // Returns text only while baseValue is negative; otherwise it returns null without calling
        // makeString.
        return StringTable.baseValue() < 0 ? ConfigAccessor.makeString((short[]) o, a, b, c) : null;
    }

    public static short[] keysOrNull() {
        return Constants.keysGuard() >= 0 ? ks_ : null;
    }

    public static int intOf(Object o) {
        // Returns 0 rather than a hash when guardInt is negative, which changes the keys passed to
        // stringFrom.
        return (Math2.guardInt() >= 0) ? StringTable.hashOf(o) : 0;
    }

    public static void clears() {
        // After this call keysOrNull returns null until cinitclone refills ks_.
        ks_ = null;
    }

    public static void moveStepGuarded(Object actorObj, int a, int b, int c, int d) {
        // The cast fails with ClassCastException if the object is not an Actor, but only when the
        // guard allows the call.
        if (GameStateGuards.guardLevel() >= 0) ((Actor) actorObj).moveStep(a, b, c, d);
    }

    public static void setRouteGuarded(Object actorObj, Object targetObj) {
        if (Accessors.connectionGuard() >= 0) ((Actor) actorObj).setRoute((AnimationPlayer) targetObj);
    }

    public static void scheduleGuarded(Object spriteObj) {
        // Because scheduleTarget ignores null, passing null here is harmless once the guard
        // passes.
        if (GameStateGuards.guardLevel() > 0) scheduleTarget((Sprite4) spriteObj);
    }
}
