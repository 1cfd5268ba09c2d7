/*
 * Runs one decision step per call for an enemy-fighting unit. If a threat scan succeeds it ticks
 * all units. In the active state it keeps or picks a living target that matches its phase and
 * timer, and cycles through three phases when none is found. It may bind another unit with a
 * category-4 marker. Otherwise it chooses a marker, gathers nearby enemies and places the marker's
 * item. Outside the active state it passes its state and slot coordinates on. Phase, timer, flags
 * and lastTick persist between calls, and most static helpers below check a guard and return 0,
 * false or null when it fails.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class Enemy extends AbstractUnit {
    /**
     * Holds 198, 199 or 200 here; it must match a candidate's group, and phase minus 198 indexes
     * flags.
     */
    private int phase;
    /**
     * Must equal a candidate's team before it is targeted; it starts at 0 and becomes 4 once the
     * phase wraps from 198 while it is still 0.
     */
    private int timer;
    /**
     * One entry per phase, set when that phase found no live enemies; all three set triggers a
     * wave reset.
     */
    private boolean[] flags;
    private static short[] keys;

    /**
     * Starts in phase 199 paired with slot 157, the same pairing that case 198 of the phase cycle
     * restores.
     */
    public Enemy() {
        super.reset();
        this.slot = 157;
        this.active = true;
        this.direction = -2;
        this.phase = 199;
        this.timer = 0;
        this.flags = new boolean[3];
    }

    @Override
    public final void act() {
        // A successful threat scan ends this step after ticking all units, so targeting is skipped
        // entirely.
        if (super.scanThreats()) {
            Enemy.tickAll(true);
        } else if (StringDecoder.stateOf(this) == Lists.activeState()) {
            BytecodeCaller call = StringDecoder.player();
            run: {
                if (!Enemy.isThreatened()) {
                    Creature target = StringDecoder.pickTarget(call);
                    // A kept target is dropped if it is gone, of type 0, dead, or if more than
                    // 5000 ms have passed since the last attack; for example, a lastTick 6000 ms
                    // ago forces a new search.
                    if (target == null || GameUtil.typeOfEnemy(target) == 0 || !GameState.isAlive(target) || GameUtil.now() - Enemy.lastTickOf(this) > 5000L) {
                        target = null;
                        SynchronizedVector pool = GameState.enemyList();
                        for (int i = 0; i < ObfuscatedHelpers.size(pool); ++i) {
                            Creature candidate = (Creature) Lists.get(pool, i);
                            // Takes the first live candidate whose type is neither 0 nor 1 and
                            // whose group equals the current phase; the next line also requires
                            // its team to equal timer.
                            if (candidate == null || GameUtil.healthOf(candidate) <= 0 || GameUtil.typeOfEnemy(candidate) == 0 || GameUtil.typeOfEnemy(candidate) == 1 || MathUtil.groupOf(candidate) != Enemy.phaseOf(this)) continue;
                            if (GameUtil.teamOf(candidate) != Enemy.timerOf(this)) continue;
                            target = candidate;
                            break;
                        }
                        // Only after 1000 ms without attacking, and only when the unit cannot
                        // retreat, does an empty search lead to a phase change.
                        if (target == null && GameUtil.now() - Enemy.lastTickOf(this) > 1000L && !Enemy.canRetreatOf(this)) {
                            boolean allDead = true;
                            SynchronizedVector pool2 = GameState.enemyList();
                            for (int i = 0; i < ObfuscatedHelpers.size(pool2); ++i) {
                                Creature e2 = (Creature) Lists.get(pool2, i);
                                if (e2 == null || GameUtil.healthOf(e2) <= 0 || GameUtil.typeOfEnemy(e2) == 0 || GameUtil.typeOfEnemy(e2) == 1) continue;
                                allDead = false;
                                break;
                            }
                            if (allDead) {
                                // Phase 198, 199 and 200 map to flag 0, 1 and 2, so each phase
                                // records that it came up empty.
                                Enemy.getFlags(this)[Enemy.phaseOf(this) - 198] = true;
                                // Once all three phases have come up empty, the wave is reset and
                                // the flags start over instead of advancing the phase.
                                if (Enemy.getFlags(this)[0] && Enemy.getFlags(this)[1] && Enemy.getFlags(this)[2]) {
                                    Lists.clearResults();
                                    Lists.resetWave();
                                    this.flags = new boolean[3];
                                    break run;
                                }
                            }
                            // The phase cycles 199 to 200 to 198 and back to 199, with slot 158,
                            // 159 and 157 respectively.
                            switch (Enemy.phaseOf(this)) {
                                case 198: {
                                    this.phase = 199;
                                    this.slot = 157;
                                    if (Enemy.timerOf(this) != 0) break;
                                    this.timer = 4;
                                    break;
                                }
                                case 199: {
                                    this.phase = 200;
                                    this.slot = 158;
                                    break;
                                }
                                case 200: {
                                    this.phase = 198;
                                    this.slot = 159;
                                }
                            }
                            // Ends the step after a phase change so the new phase is searched on
                            // the next call.
                            break run;
                        }
                    }
                    // This binding path runs only when starting is allowed, units exist, the
                    // player's piece is on tile 6 and its score is positive.
                    if (GameUtil.canStart() && ObfuscatedHelpers.size(StringDecoder.unitList()) > 0 && GameUtil.tileOf(ObfuscatedHelpers.pieceOf(call)) == 6 && GameUtil.scoreOf(call) > 0) {
                        for (int i = 0; i < ObfuscatedHelpers.size(GameData.markerList(call)); ++i) {
                            Marker m = (Marker) Lists.get(GameData.markerList(call), i);
                            if (m == null || GameUtil.categoryOf(MathUtil.infoOf(m)) != 4) continue;
                            if (!ObfuscatedHelpers.isBusy(m)) {
                                for (int j = 0; j < ObfuscatedHelpers.size(StringDecoder.unitList()); ++j) {
                                    Unit u = (Unit) Lists.get(StringDecoder.unitList(), j);
                                    // Skips this player's own unit and any unit whose target is
                                    // missing or has a positive score.
                                    if (GameData.idOfUnit(u) == StringDecoder.idOf(call) || MathUtil.targetOf(u) == null || GameUtil.scoreOf(MathUtil.targetOf(u)) > 0) continue;
                                    BytecodeCaller targetCaller = MathUtil.targetOf(u);
                                    // Recenters the view only when the target is more than 50 away
                                    // on either axis, for example an x gap of 60.
                                    if (GameUtil.abs(StringDecoder.xOf(call) - StringDecoder.xOf(targetCaller)) > 50 || GameUtil.abs(GameData.yOf(call) - GameData.yOf(targetCaller)) > 50) {
                                        StringDecoder.centerOn(StringDecoder.xOf(targetCaller), GameData.yOf(targetCaller));
                                    }
                                    GameData.waitMs(500L);
                                    ObfuscatedHelpers.bindUnit(StringDecoder.currentSide(), GameData.idOfUnit(u));
                                    // Marks the marker busy with the current time before placing,
                                    // so the cooldown checks elsewhere see it as just used.
                                    m.lastUpdate = GameUtil.now();
                                    m.busy = true;
                                    ObfuscatedHelpers.placeItem(call, MathUtil.scoreTable()[GameState.kindOf(MathUtil.infoOf(m))], 0);
                                    GameData.waitMs(1000L);
                                    break run;
                                }
                            }
                            // Only the first category-4 marker is considered; if it is busy or no
                            // unit qualifies, the search stops here.
                            break;
                        }
                    }
                    // Attacks only when a top marker exists and the target is still alive and
                    // still matches the current phase and timer.
                    if (GameData.topMarker() != null && target != null && GameState.isAlive(target) && MathUtil.groupOf(target) == Enemy.phaseOf(this) && GameUtil.teamOf(target) == Enemy.timerOf(this)) {
                        Marker top = GameData.topMarker();
                        Marker chosen;
                        pick: {
                            // Alternatives are looked for only while the top marker is busy and
                            // switching is allowed; otherwise the top marker is used.
                            if (ObfuscatedHelpers.isBusy(top) && ObfuscatedHelpers.canSwitch()) {
                                for (int j = 0; j < ObfuscatedHelpers.size(GameData.markerList(call)); ++j) {
                                    Marker alt = (Marker) Lists.get(GameData.markerList(call), j);
                                    // An alternative becomes eligible 300 ms before its cooldown
                                    // ends; with a 2000 ms cooldown, 1600 ms elapsed skips it and
                                    // 1800 ms does not.
                                    if (alt == null || GameUtil.now() - ObfuscatedHelpers.lastUpdateOf(alt) < GameData.cooldownOf(alt) - 300L) continue;
                                    boolean usable;
                                    if (GameUtil.categoryOf(MathUtil.infoOf(alt)) == 2) {
                                        usable = false;
                                        // Kind 15 needs the score below the prestige share of the
                                        // maximum; with a maximum of 1000 and 80 percent, only
                                        // scores under 800 pass.
                                        if ((MathUtil.ownerOf(call) == null && GameState.isUnowned()
                                                || GameState.kindOf(MathUtil.infoOf(alt)) < 67
                                                || GameState.kindOf(MathUtil.infoOf(alt)) > 72)
                                                && (StringDecoder.hasFlag() || GameState.kindOf(MathUtil.infoOf(alt)) != 31)
                                                && (GameState.kindOf(MathUtil.infoOf(alt)) != 15
                                                || GameUtil.scoreOf(call) < GameData.maxScoreOf(call) * GameState.prestigePct() / 100)) {
                                            // Whole seconds since the epoch, compared with each
                                            // effect's age and duration below.
                                            int idx = (int) (GameUtil.now() / 1000L);
                                            // the skill is only taken while no matching effect is still running
                                            boolean effectRunning = false;
                                            for (int k = 0; k < ObfuscatedHelpers.size(GameUtil.effectList(call)); ++k) {
                                                EffectTemplate e = (EffectTemplate) Lists.get(GameUtil.effectList(call), k);
                                                if (e != null
                                                        && (GameState.classify(ObfuscatedHelpers.pieceOfEffect(e)) == Lists.slotFor(MathUtil.infoOf(alt))
                                                        || GameState.kindOf(MathUtil.infoOf(alt)) == 58
                                                        && Lists.codeOf(ObfuscatedHelpers.pieceOfEffect(e)) == 7)
                                                        && Lists.durationOf(e) - (idx - StringDecoder.ageOf(e)) >= 2) {
                                                    effectRunning = true;
                                                    break;
                                                }
                                            }
                                            usable = !effectRunning;
                                        }
                                    } else {
                                        // For category 3 against a team-0 target above half
                                        // health, only kind 4 is skipped and only under the
                                        // fullness or score condition. Otherwise any kind outside
                                        // 7, 16, 25, 34 and 43 is skipped, as are those kinds when
                                        // their target condition holds.
                                        boolean skip = GameUtil.categoryOf(MathUtil.infoOf(alt)) == 3 && GameUtil.teamOf(target) == 0
                                                && GameUtil.healthOf(target) > MathUtil.maxHealthOf(target) / 2
                                                ? (GameState.kindOf(MathUtil.infoOf(alt)) == 4
                                                && (!Lists.isFull() || GameUtil.scoreOf(call) >= GameData.maxScoreOf(call) * GameState.prestigePct() / 100))
                                                : (GameState.kindOf(MathUtil.infoOf(alt)) != 7
                                                && GameState.kindOf(MathUtil.infoOf(alt)) != 16
                                                && GameState.kindOf(MathUtil.infoOf(alt)) != 25
                                                && GameState.kindOf(MathUtil.infoOf(alt)) != 34
                                                && GameState.kindOf(MathUtil.infoOf(alt)) != 43
                                                || GameUtil.teamOf(target) == 0 && GameUtil.healthOf(target) < MathUtil.maxHealthOf(target) / 2
                                                || (GameState.kindOf(MathUtil.infoOf(alt)) == 7 || GameState.kindOf(MathUtil.infoOf(alt)) == 16) && Lists.canAttack(target)
                                                || (GameState.kindOf(MathUtil.infoOf(alt)) == 25 || GameState.kindOf(MathUtil.infoOf(alt)) == 34) && !MathUtil.isHidden(target)
                                                || GameState.kindOf(MathUtil.infoOf(alt)) == 43 && !ObfuscatedHelpers.isFlying(target));
                                        usable = !skip;
                                    }
                                    if (!usable) continue;
                                    // Pauses 500 ms before committing to an alternative marker.
                                    GameData.waitMs(500L);
                                    chosen = alt;
                                    break pick;
                                }
                            }
                            chosen = top;
                        }
                        // For categories 1 and 3, a target outside the marker's x or y range
                        // becomes the primary target, so the unit closes in first.
                        if ((GameUtil.categoryOf(MathUtil.infoOf(chosen)) == 1 || GameUtil.categoryOf(MathUtil.infoOf(chosen)) == 3) && (Lists.abs(StringDecoder.xOf(call) - StringDecoder.xOfEnemy(target)) > GameData.rangeXOf(chosen) || Lists.abs(GameData.yOf(call) - StringDecoder.yOfEnemy(target)) > ObfuscatedHelpers.rangeYOf(chosen))) {
                            Enemy.setPrimary(this, target);
                        }
                        GameState.notifyReady(StringDecoder.currentSide(), GameState.kindOf(MathUtil.infoOf(chosen)));
                        if (GameUtil.categoryOf(MathUtil.infoOf(chosen)) == 2) {
                            // Category-2 markers need no target list; they switch the current
                            // side's state instead.
                            GameState.transitionTo(StringDecoder.currentSide());
                        } else {
                            Lists.clear(GameState.targetEntries());
                            Lists.clear(MathUtil.pendingEntries());
                            if (target != null) {
                                GameData.add(GameState.targetEntries(), target);
                                // Adds enemies of other groups within 100 in x and 50 in y of the
                                // target until both lists together reach the marker's limit; with
                                // a limit of 3, the target and two neighbours are sent.
                                for (int k = 0; k < ObfuscatedHelpers.size(GameState.enemyList()) && ObfuscatedHelpers.size(GameState.targetEntries()) + ObfuscatedHelpers.size(MathUtil.pendingEntries()) < GameUtil.limitOf(chosen); ++k) {
                                    Creature candidate = (Creature) Lists.get(GameState.enemyList(), k);
                                    if (candidate == null || GameUtil.healthOf(candidate) <= 0 || GameUtil.typeOfEnemy(candidate) == 0 || GameUtil.typeOfEnemy(candidate) == 1 || StringDecoder.sameGroup(candidate, target) || StringDecoder.xOfEnemy(target) - 100 > StringDecoder.xOfEnemy(candidate) || StringDecoder.xOfEnemy(candidate) > StringDecoder.xOfEnemy(target) + 100 || StringDecoder.yOfEnemy(target) - 50 > StringDecoder.yOfEnemy(candidate) || StringDecoder.yOfEnemy(candidate) > StringDecoder.yOfEnemy(target) + 50) continue;
                                    GameData.add(GameState.targetEntries(), candidate);
                                }
                            }
                            Lists.requestTargeting(StringDecoder.currentSide(), GameState.targetEntries(), MathUtil.pendingEntries(), 1);
                        }
                        // The item is placed only after the full cooldown has passed, without the
                        // 300 ms allowance used when choosing.
                        if (GameUtil.now() - ObfuscatedHelpers.lastUpdateOf(chosen) >= GameData.cooldownOf(chosen)) {
                            chosen.lastUpdate = GameUtil.now();
                            chosen.busy = true;
                            if (!ObfuscatedHelpers.isPaused()) {
                                ObfuscatedHelpers.placeItem(call, MathUtil.scoreTable()[GameState.kindOf(MathUtil.infoOf(chosen))], 0);
                            }
                        }
                        // Updated even when nothing was placed, which keeps the 5000 ms target
                        // timeout from expiring during attacks.
                        this.lastTick = GameUtil.now();
                        if (GameState.kindOf(MathUtil.infoOf(chosen)) == 15) {
                            GameData.waitMs(2000L);
                        }
                    }
                }
            }
            // Runs after every active-state path, including each early exit from the run block.
            Enemy.scanFor(this, -1);
        } else {
            // Outside the active state the unit hands its state and slot coordinates to the base
            // class instead of choosing targets.
            Enemy.applyTarget(this, StringDecoder.stateOf(this), GameUtil.slotX(this),
                    MathUtil.slotZ(this), GameUtil.slotY(this));
        }
    }

    @Override
    public final String toString() {
        // The name is decoded from the static key table using three offsets, each XORed with a
        // hash of a seed object, and the timer value is appended after it.
        short[] nameKey = Enemy.getKeys();
        int baseShift = Enemy.hashOf(GameState.seedObject());
        return GameData.asString(GameUtil.append(new StringBuffer(Enemy.decodeAt(nameKey,
                0x1aa79d ^ Enemy.hashOf(GameData.seedObject()),
                0x1abda9 ^ Enemy.hashOf(MathUtil.seedObject()), 0x1aa6be ^ baseShift)), Enemy.timerOf(this)));
    }

    static {
        // Registers the class and fills the key table once, when the class is loaded.
        Static.regClass(72);
        Enemy.initKeys();
    }

    public static void initKeys() {
        keys = new short[]{279, 318, 305, 312, 383, 358, 295, 383, 275, 297, 307, 383};
    }

    // each accessor below only does its work when its guard value allows it
    public static short[] getKeys() {
        if (GameState.guard() >= 0) {
            return keys;
        }
        return null;
    }

    /**
     * After this call getKeys returns null until initKeys runs again.
     */
    public static void clearKeys() {
        keys = null;
    }

    public static void applyTarget(Object unit, int s, int x, int z, int y) {
        if (Lists.guard() >= 0) {
            ((AbstractUnit) unit).flush(s, x, z, y);
        }
    }

    public static int phaseOf(Object unit) {
        // This guard passes on zero or below, unlike most other helpers here, which pass on zero
        // or above.
        if (Crypto.guard() <= 0) {
            return ((Enemy) unit).phase;
        }
        return 0;
    }

    public static int timerOf(Object unit) {
        if (MathUtil.guard() >= 0) {
            return ((Enemy) unit).timer;
        }
        return 0;
    }

    public static long lastTickOf(Object unit) {
        // Reads lastTick only when the guard is negative; otherwise 0 is returned, which makes
        // every elapsed time look very large.
        if (ObfuscatedHelpers.guard() < 0) {
            return ((AbstractUnit) unit).lastTick;
        }
        return 0L;
    }

    public static String decodeAt(Object arr, int x, int y, int key) {
        if (GameUtil.guard() >= 0) {
            return GameUtil.decode((short[]) arr, x, y, key);
        }
        return null;
    }

    public static boolean[] getFlags(Object unit) {
        // Needs a strictly positive guard; otherwise null is returned in place of the flags array.
        if (Lists.guard() > 0) {
            return ((Enemy) unit).flags;
        }
        return null;
    }

    public static boolean canRetreatOf(Object unit) {
        if (GameData.guard() <= 0) {
            return ((AbstractUnit) unit).canRetreat();
        }
        return false;
    }

    public static void scanFor(Object unit, int s) {
        if (GameUtil.guard() >= 0) {
            ((AbstractUnit) unit).scan(s);
        }
    }

    public static boolean isThreatened() {
        // Reports a threat only when the guard is strictly positive, so otherwise a new target is
        // searched for.
        if (MathUtil.guard() > 0) {
            return AbstractUnit.hasThreat();
        }
        return false;
    }

    public static void setPrimary(Object unit, Object t) {
        if (ObfuscatedHelpers.guard() < 0) {
            ((AbstractUnit) unit).setPrimary((Creature) t);
        }
    }

    public static void tickAll(boolean f) {
        if (GameState.guard() >= 0) {
            AbstractUnit.tick(f);
        }
    }

    public static int hashOf(Object o) {
        // Returns 0 when the guard is not negative, which leaves the decoding offsets in toString
        // as their bare constants.
        if (ObfuscatedHelpers.guard() < 0) {
            return ObfuscatedHelpers.hashOf(o);
        }
        return 0;
    }
}
