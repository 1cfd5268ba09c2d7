/*
 * Runs an automated routine for the current player each time reset is called. reset handles one of
 * four situations: a blocked state where it may only call updateGuard, a start-up phase while
 * cursor is -2, a move toward a pending state or cursor, or an idle turn. On an idle turn it calls
 * advance, attacks nearby bodies and uses items when energy or health is low. advance chooses a
 * creature, may act on a fallen unit, picks a countdown icon and sends its index with lists of
 * targets around the chosen target. Most static helpers call an instance or library method only
 * when a guard value passes, and otherwise return null, 0 or false. Outgoing text is decoded from
 * shortTable, using keys built by XOR with hashOf results.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

/**
 * Adds two counters to Unit3 that drive the start-up phase of reset: a cycling tick in lastTick3
 * and a count of completed cycles in pendingLevel.
 */
public final class Scheduler extends Unit3 {

    /**
     * Encoded data that the decode helpers read. cinitclone fills it, clears sets it to null, and
     * getShortTable returns it only while guardLevel is below zero.
     */
    private static short[] shortTable;

    static {
        Static.regClass(1);
        // Fills the table once, right after the class is registered, so decode calls made during
        // class loading see data.
        cinitclone();
    }

    /**
     * Public so the table can be filled again after clears has set it to null.
     */
    public static void cinitclone() {
        shortTable = (new short[] { 2868, 5583, 2838, 2882, 2834, 2826, 5579, 2831, 2882, 2833, 5523, 2882, 2825, 2827, 5541, 2828, 571, 7360, 537, 589, 541, 517, 7364, 512, 589, 574, 7324, 589, 518, 516, 7338, 515, 1565, 1711, 1581, 1574, 1646, 1592, 1723, 1646, 1581, 1722, 1568,
                1577, 587, 592, 606, 272,
                267, 269, 320, 3174,
                3197, 3197, 3126, 2161, 2154, 2049, 2147, 2126, 2130, 2130 });
    }

    private int pendingLevel;
    /**
     * Start-up tick. It is never set in the constructor, so it begins at 0, and reset makes it
     * count down from 29 to 15 and then wrap back to 29.
     */
    private int lastTick3;

    /**
     * Each call takes one path and returns. A blocked state is handled first, then the start-up
     * phase (cursor -2), then a pending move, and only a fully idle turn reaches advance and the
     * item checks.
     */
    @Override
    public final void reset() {
        // While blocked, the method only decides whether a hint is active, calls updateGuard(true)
        // when none is, and returns without doing anything else.
        if (super.isBlockedHere()) {
            boolean hintActive;
            // When the paused flag is clear, the hint counts as active and nothing is updated.
            if (!ConnectionFactory.isPausedFlag()) {
                hintActive = true;
            } else if (GameResources.stateIdle() == StringConstants.getState(this) && GameResources.defaultMode() == ConstantAccessors.getCursor(this)) {
                boolean targetAlive = false;
                for (int i = 0; i < GameResources2.size(StringConstants.getUnits()); i++) {
                    Unit unit = (Unit) GameResources.listGet(StringConstants.getUnits(), i);
                    if (StringTable.unitTarget(unit) != null && ConstantAccessors.getHealth(StringTable.unitTarget(unit)) > 0) {
                        targetAlive = true;
                        break;
                    }
                }
                hintActive = !targetAlive;
                if (!targetAlive) {
                    // only the first unit that has a target is compared with the player
                    for (int i = 0; i < GameResources2.size(StringConstants.getUnits()); i++) {
                        Unit unit = (Unit) GameResources.listGet(StringConstants.getUnits(), i);
                        if (StringTable.unitTarget(unit) == null) continue;
                        if (!StringConstants.isMatch(ConnectionFactory.unitName(unit), GameResources2.getKindOf(StringConstants.getPlayer()))) hintActive = false;
                        break;
                    }
                }
            } else {
                // When paused but not idle at the default cursor, the hint is inactive, so
                // updateGuard runs.
                hintActive = false;
            }
            if (!hintActive) updateGuard(true);
            return;
        }
        Actor2 slot = StringConstants.getPlayer();
        // isPlayer is true when there is no pending value, or when the pending value matches the
        // player's kind.
        boolean isPlayer = ConstantAccessors.getPending() == null || StringConstants.isMatch(GameResources2.getKindOf(slot), ConstantAccessors.getPending());
        if (ConstantAccessors.getCursor(this) == -2) {
            if (StringConstants.getState(this) != GameResources.stateIdle()) {
                // A state other than idle is moved to first. Start-up keeps cursor at -2 and
                // passes -1 for the direction and the mode.
                moveTo(this, StringConstants.getState(this), -2, -1, -1);
            } else if (isPlayer) {
                // Java % keeps the sign, so the first pass gives (0 - 1) % 30 = -1, which is below
                // 15 and becomes 29. Later passes give 28, 27 and so on down to 15, and the next
                // value, 14, resets to 29. Each cycle therefore has 15 ticks.
                lastTick3 = (lastTick(this) - 1) % 30;
                if (lastTick(this) < 15)
                    lastTick3 = 29;
                sendCodeGuard(lastTick(this));
                // Acts only on the first creature that is alive, has lives above 0 and a mode
                // other than 0. It sends two texts, and the assignment inside the second call sets
                // cursor to defaultMode, so the next reset leaves the start-up branch.
                for (int i = 0; i < GameResources2.size(ConnectionFactory.getCreatures()); i++) {
                    Creature itm = (Creature) GameResources.listGet(ConnectionFactory.getCreatures(), i);
                    if (ConnectionFactory.isAlive(itm) && ConstantAccessors.getLives(itm) > 0 && ConstantAccessors.getCreatureMode(itm) != 0) {
                        ConnectionFactory.sendText(StringConstants.getSender(), StaticAccessors.formatText(ConstantAccessors.append(new StringBuffer(decodeTextShort((short[]) getShortTable(), 0x1ab66a ^ hashOf(GameResources2.getLabelKey()), 0x1ab621 ^ hashOf(StringTable.keyI()), 0x1abbe6 ^ hashOf(ConstantAccessors.keyObject()))), StringConstants.getState(this))));
                        ConnectionFactory.sendText(StringConstants.getSender(), StaticAccessors.formatText(ConstantAccessors.append(new StringBuffer(decodeTableAt((short[]) getShortTable(), 0x1aaad7 ^ hashOf(ConnectionFactory.keyJ()), 0x1ac54c ^ hashOf(StringConstants.keyK()), 0xd009 ^ hashOf(StringConstants.keyObject()))), cursor = GameResources.defaultMode())));
                        break;
                    }
                }
                // Because && short-circuits, pendingLevel is updated only when the tick is exactly
                // 15. If pendingLevelOf returns 0 because its guard fails, the value stays at 1
                // and never reaches 2.
                if (lastTick(this) == 15 && (pendingLevel = pendingLevelOf(this) + 1) == 2) {
                    ConnectionFactory.sendText(StringConstants.getSender(), decodeOf((short[]) getShortTable(), 0x1aaeec ^ hashOf(ConstantAccessors.keyN()), 0x1ab2a7 ^ hashOf(ConstantAccessors.keyO()), 0xde3a ^ hashOf(StringTable.keyM())));
                    GameResources.endTurn();
                    GameResources.endRound();
                    return;
                }
            }
            return;
        }
        // A state or cursor that differs from idle at the default mode is moved to with the
        // current direction and mode, and no idle work runs on that call.
        if (StringConstants.getState(this) != GameResources.stateIdle() || ConstantAccessors.getCursor(this) != GameResources.defaultMode()) {
            moveTo(this, StringConstants.getState(this), ConstantAccessors.getCursor(this), StringTable.getDirection(this), ConstantAccessors.getMode(this));
            return;
        }
        // Both calls pass through guards, so either one may be skipped entirely.
        advanceOf(this);
        runIsCurrent();
        // The threshold is max times percent over 100 in integer math. For example, max 200 at 30
        // percent gives 60, and energy of 59 uses item 17.
        if (StaticAccessors.getEnergy(slot) < StaticAccessors.getMaxEnergy(slot) * GameResources2.percent() / 100) GameResources2.useItem(slot, 17);
        // When health is under the limit, item 16 is used unless an effect of kind 21 has at least
        // 2 seconds left. For example, duration 10 started at second 100, checked at second 107,
        // leaves 3, so the method returns without using the item.
        if (ConstantAccessors.getHealth(slot) < StaticAccessors.getMaxHealth(slot) * ConnectionFactory.percentLimit() / 100) {
            int sec = (int) (ConstantAccessors.clockMillis() / 1000L);
            for (int i = 0; i < GameResources2.size(ConstantAccessors.getEffects(slot)); i++) {
                Effect e = (Effect) GameResources.listGet(ConstantAccessors.getEffects(slot), i);
                if (e != null && StringTable.kindOfEffect(GameResources2.effectKind(e)) == 21 && GameResources.effectDuration(e) - (sec - StringConstants.getEffectStart(e)) >= 2) return;
            }
            GameResources2.useItem(StringConstants.getPlayer(), 16);
        }
    }

    /**
     * Starts in the start-up phase: cursor -2 sends the first reset calls to the countdown branch
     * with the given state.
     */
    public Scheduler(int x) {
        super.resetState();
        state = x;
        cursor = -2;
        pendingLevel = 0;
    }

    /**
     * Returns the decoded string only when guardGR is 0 or above, and null otherwise.
     */
    public static String decodeText(Object obj, int i, int d, int l) {
        if (GameResources.guardGR() >= 0) return ConstantAccessors.decodeCA((short[]) obj, i, d, l);
        else
            return null;
    }

    /**
     * Reads lastTick3 only when guardE is positive, and reports 0 otherwise.
     */
    public static int lastTick(Object obj) {
        return StringTable.guardE() > 0 ? ((Scheduler) obj).lastTick3 : 0;
    }

    public static Actor2 findNeighborOf(Object obj, Object actor) {
        if (ConstantAccessors.guardCA() >= 0) return ((Unit3) obj).findNeighbor((Actor2) actor);
        else
            return null;
    }

    /**
     * Calls Unit3.update only when guardLevel is 0 or below.
     */
    public static void updateGuard(boolean f) {
        if (StaticAccessors.guardLevel() <= 0) Unit3.update(f);
    }

    /**
     * Applies the same body test as canMove, but acts on every matching body rather than stopping
     * at the first. Each match sends an attack and then waits 50 ms.
     */
    private static void isCurrent() {
        Actor2 player = StringConstants.getPlayer();
        for (int i = 0; i < GameResources2.size(GameResources.bodies()); i++) {
            Body blk = (Body) GameResources.listGet(GameResources.bodies(), i);
            // A body matches when its tile is blocking, it lies within distance 100 of the player,
            // and either more than two players are present or the tile is valid with a valid code.
            if (isBlockingTileOf(StringConstants.getTile(blk)) && StringConstants.distanceBetween(StringConstants.getX(player), StaticAccessors.getY(player), StringConstants.getBodyX(blk), GameResources.getBodyY(blk)) <= 100 && (GameResources2.playerCount() > 2 || ConnectionFactory.isTileValid(StringConstants.getTile(blk)) && StringTable.isValidCode(StaticAccessors.getTileCode(StringConstants.getTile(blk))))) {
                ConnectionFactory.sendAttack(StringConstants.getSender(), ConnectionFactory.bodyId(blk));
                StaticAccessors.pause(50L);
            }
        }
    }

    public static void runIsCurrent() {
        if (GameResources.guardGR() >= 0) isCurrent();
    }

    /**
     * Reports false whenever guardSD is positive.
     */
    public static boolean hasHintFlag() {
        return StringDecoder.guardSD() <= 0 ? Unit3.hasHint() : false;
    }

    /**
     * advance does all of its work only while no hint flag is set, and it may return early after
     * ending the round or after acting on a fallen unit.
     */
    private void advance() {
        Creature creature;
        int i;
        SyncVector creatures;
        boolean f = false;
        int sec = 0;
        Actor2 player = StringConstants.getPlayer();
        if (!hasHintFlag()) {
            creature = StringConstants.findCreature(player);
            Actor2 target = GameResources2.findTargetOf(player);
            // With the flag set, the target is replaced by a neighbour when there is none, when
            // its kind is in the same group, or when the player cannot attack it.
            if (StaticAccessors.hasFlag() && (target == null || ConstantAccessors.isSameGroupKind(GameResources2.getKindOf(target)) || !canAttackPair(player, target))) {
                target = findNeighborOf(this, player);
            }
            // By precedence this reads as (no target and no creature), or the creature is not
            // alive, or more than 60 s have passed since lastA, and any of these forces a new
            // creature search.
            if (target == null && creature == null || !ConnectionFactory.isAlive(creature) || ConstantAccessors.clockMillis() - lastA(this) > 60000L) {
                StringConstants.getX(player);
                StaticAccessors.getY(player);
                creatures = ConnectionFactory.getCreatures();
                creature = null;
                // Remembers the last creature that qualifies but stops at the first qualifying one
                // whose mode is not 1. So [mode 1, mode 1, mode 2] picks the mode-2 creature, and
                // [mode 1, mode 1] picks the second. Type 223 is always skipped.
                for (i = 0; ; i++) {
                    if (i >= GameResources2.size(creatures)) {
                        break;
                    }
                    Creature candidate = (Creature) GameResources.listGet(creatures, i);
                    if (candidate != null && ConnectionFactory.isAlive(candidate) && StringTable.getCreatureType(candidate) != 223 && ConstantAccessors.getLives(candidate) > 0 && ConstantAccessors.getCreatureMode(candidate) != 0) {
                        creature = candidate;
                        // the search only stops at a creature that is not in mode 1
                        if (ConstantAccessors.getCreatureMode(candidate) != 1) break;
                    }
                }
                // With no creature found, the turn and round end if 60 s have passed, or if 10 s
                // have passed and isCurrentOf is false.
                if (creature == null && (ConstantAccessors.clockMillis() - lastA(this) > 60000L || ConstantAccessors.clockMillis() - lastA(this) > 10000L && !isCurrentOf(this))) {
                    GameResources.endTurn();
                    GameResources.endRound();
                    return;
                }
                // May store null when the timing rules above did not end the round.
                setCurrentOf(this, creature);
            }
            // Runs only with at least one unit, team kind 6 and a living player. Only the first
            // icon of anim type 4 is considered, because the break follows whether or not it
            // acted.
            if (GameResources2.size(StringConstants.getUnits()) > 0 && ConstantAccessors.getTeamKind(GameResources2.getSlotRef(player)) == 6 && ConstantAccessors.getHealth(player) > 0) {
                for (i = 0; i < GameResources2.size(StaticAccessors.getAnimations(player)); i++) {
                    CountdownIcon icon = (CountdownIcon) GameResources.listGet(StaticAccessors.getAnimations(player), i);
                    if (icon != null && ConstantAccessors.getAnimType(StringTable.getAnimId(icon)) == 4) {
                        if (!GameResources2.isReady(icon)) for (int i2 = 0; i2 < GameResources2.size(StringConstants.getUnits()); i2++) {
                            Unit unit = (Unit) GameResources.listGet(StringConstants.getUnits(), i2);
                            // Looks for another unit whose target has health 0 or less. The player
                            // moves near that target if distanceSquaredX of the x or y difference
                            // exceeds 50, then the unit event is sent and the icon is marked as
                            // started.
                            if (StaticAccessors.getUnitId(unit) != StringConstants.getId(player) && StringTable.unitTarget(unit) != null && ConstantAccessors.getHealth(StringTable.unitTarget(unit)) <= 0) {
                                Actor2 fallen = StringTable.unitTarget(unit);
                                if (ConstantAccessors.distanceSquaredX(StringConstants.getX(player) - StringConstants.getX(fallen)) > 50 || ConstantAccessors.distanceSquaredX(StaticAccessors.getY(player) - StaticAccessors.getY(fallen)) > 50) StringConstants.requestMove(StringConstants.getX(fallen), StaticAccessors.getY(fallen));
                                StaticAccessors.pause(500L);
                                GameResources2.sendUnitEvent(StringConstants.getSender(), StaticAccessors.getUnitId(unit));
                                icon.startTime = ConstantAccessors.clockMillis();
                                icon.active = true;
                                GameResources2.setState(player, StringTable.animNames()[ConnectionFactory.animIndex(StringTable.getAnimId(icon))], 0);
                                StaticAccessors.pause(1000L);
                                return;
                            }
                        }
                        break;
                    }
                }
            }
            // The icon starts as the current anim. When it is ready and the timer is on, the first
            // of the player's icons that is off cooldown and passes the rules below replaces it.
            // If none passes, the current anim is used.
            if (StaticAccessors.getCurrentAnim() != null) {
                CountdownIcon icon = StaticAccessors.getCurrentAnim();
                if (GameResources2.isReady(icon) && GameResources2.isTimerOn()) {
                    for (i = 0; i < GameResources2.size(StaticAccessors.getAnimations(player)); i++) {
                        CountdownIcon candidate = (CountdownIcon) GameResources.listGet(StaticAccessors.getAnimations(player), i);
                        // Allows a 300 ms margin. For example, with delay 2000 and last use 1750
                        // ms ago, 1750 >= 1700 passes.
                        if (candidate != null && ConstantAccessors.clockMillis() - GameResources2.getLastUsed(candidate) >= StaticAccessors.getDelay(candidate) - 300L) {
                            if (ConstantAccessors.getAnimType(StringTable.getAnimId(candidate)) == 2) {
                                // For type 2, indices 67 to 72 are skipped while a target is
                                // pending or present. Index 31 is skipped unless the mode is hard,
                                // index 15 is skipped at or above the health limit or without
                                // power, and index 6 is skipped without power.
                                if (StringTable.getPendingTarget(player) != null || !ConnectionFactory.noTarget()) if (ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) >= 67 && ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) <= 72) continue;
                                if (!StringConstants.isHard() && ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 31) continue;
                                if (ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 15) if (ConstantAccessors.getHealth(player) >= StaticAccessors.getMaxHealth(player) * ConnectionFactory.percentLimit() / 100 || !StringTable.hasPower(player)) continue;
                                if (ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 6 && !StringTable.hasPower(player)) continue;
                                sec = (int) (ConstantAccessors.clockMillis() / 1000L);
                                f = false;
                                for (int i2 = 0; i2 < GameResources2.size(ConstantAccessors.getEffects(player)); i2++) {
                                    Effect effect = (Effect) GameResources.listGet(ConstantAccessors.getEffects(player), i2);
                                    // An effect matches when its kind code equals the icon's key,
                                    // or when index 58 meets an effect of type 7. Like the item
                                    // check, it counts only with at least 2 seconds left.
                                    if (effect != null && (ConnectionFactory.kindCode(GameResources2.effectKind(effect)) == GameResources.animKey(StringTable.getAnimId(candidate)) || ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 58 && GameResources.effectType(GameResources2.effectKind(effect)) == 7) && GameResources.effectDuration(effect) - (sec - StringConstants.getEffectStart(effect)) >= 2) {
                                        f = true;
                                        break;
                                    }
                                }
                                // the effect of this skill is still running
                                if (f) continue;
                            } else if (ConstantAccessors.getAnimType(StringTable.getAnimId(candidate)) == 3 && creature != null && ConstantAccessors.getCreatureFlag(creature) == 0 && ConstantAccessors.getLives(creature) > StringTable.getMaxValue(creature) / 2) {
                                // Type 3 reaches here only when the creature has flag 0 and more
                                // than half its max lives. Index 4 is then skipped unless free
                                // mode is on and health is under the limit, and every other type-3
                                // index passes.
                                if (ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 4 && (!GameResources.isFreeMode() || ConstantAccessors.getHealth(player) >= StaticAccessors.getMaxHealth(player) * ConnectionFactory.percentLimit() / 100)) continue;
                            } else {
                                // Every other icon, including type 3 when the creature test above
                                // fails, must be index 7, 16, 25, 34 or 43 and needs a creature. A
                                // creature with flag 0 and under half its lives is skipped.
                                if (ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) != 7 && ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) != 16 && ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) != 25 && ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) != 34 && ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) != 43) continue;
                                if (creature == null) continue;
                                if (ConstantAccessors.getCreatureFlag(creature) == 0 && ConstantAccessors.getLives(creature) < StringTable.getMaxValue(creature) / 2) continue;
                                if ((ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 7 || ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 16) && GameResources.hasAmmo(creature)) continue;
                                if ((ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 25 || ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 34) && !StringTable.isAirborne(creature)) continue;
                                if (ConnectionFactory.animIndex(StringTable.getAnimId(candidate)) == 43 && !GameResources2.isSlotFree(creature)) continue;
                            }
                            // The 500 ms pause runs only when a candidate is chosen, before it
                            // replaces the current icon.
                            StaticAccessors.pause(500L);
                            icon = candidate;
                            break;
                        }
                    }
                }
                // Sends the index of whichever icon was kept, so the current anim is sent even
                // when no candidate passed.
                ConnectionFactory.sendAnimIndex(StringConstants.getSender(), ConnectionFactory.animIndex(StringTable.getAnimId(icon)));
                // A type-2 icon only sends an end marker and builds no target lists.
                if (ConstantAccessors.getAnimType(StringTable.getAnimId(icon)) == 2) {
                    ConnectionFactory.sendEnd(StringConstants.getSender());
                } else if (StaticAccessors.hasFlag() && target != null && !isIdleOf(target) && canAttackPair(player, target)) {
                    int Rand = StaticAccessors.getRange(icon);
                    int Rrad = GameResources2.getRadius(icon);
                    GameResources.resetList(ConnectionFactory.tempListA());
                    GameResources.resetList(StringTable.tempList());
                    StaticAccessors.addTo(StringTable.tempList(), target);
                    for (i = 0; i < GameResources2.size(GameResources2.getEnemies()) && GameResources2.size(ConnectionFactory.tempListA()) + GameResources2.size(StringTable.tempList()) < ConstantAccessors.getMaxSlots(icon); i++) {
                        Actor2 enemy = (Actor2) GameResources.listGet(GameResources2.getEnemies(), i);
                        if (ConstantAccessors.getHealth(enemy) > 0 && ConstantAccessors.getKind(enemy) != 14 && ConstantAccessors.getKind(enemy) != 5 && ConstantAccessors.getKind(enemy) != 15 && !StringConstants.isSameGroup(enemy, target) && (StringTable.getTeam(enemy) == 3 || StringTable.getTeam(player) == 3 || StringTable.getTeam(enemy) == 1 && StringTable.getTeam(player) == 1 || GameResources2.targetId(player) >= 0 && GameResources2.targetId(player) == StringConstants.getId(enemy) || ConstantAccessors.ownerId(player) >= 0 && ConstantAccessors.ownerId(player) == StringConstants.getId(enemy) || GameResources2.targetId(enemy) == StringConstants.getId(player)) && !ConstantAccessors.isProtected(GameResources2.getKindOf(enemy)) && StringConstants.getX(target) - Rand <= StringConstants.getX(enemy) && StringConstants.getX(enemy) <= StringConstants.getX(target) + Rand && StaticAccessors.getY(target) - Rrad <= StaticAccessors.getY(enemy) && StaticAccessors.getY(enemy) <= StaticAccessors.getY(target) + Rrad) {
                            StaticAccessors.addTo(StringTable.tempList(), enemy);
                        }
                    }
                    for (i = 0; i < GameResources2.size(ConnectionFactory.getCreatures()) && GameResources2.size(ConnectionFactory.tempListA()) + GameResources2.size(StringTable.tempList()) < ConstantAccessors.getMaxSlots(icon); i++) {
                        Creature other = (Creature) GameResources.listGet(ConnectionFactory.getCreatures(), i);
                        if (ConstantAccessors.getCreatureMode(other) != 0 && ConstantAccessors.getCreatureMode(other) != 1 && ConnectionFactory.isAlive(other) && StringConstants.getX(target) - Rand <= StringTable.creatureX2(other) && StringTable.creatureX2(other) <= StringConstants.getX(target) + Rand && StaticAccessors.getY(target) - Rrad <= StringTable.creatureY2(other) && StringTable.creatureY2(other) <= StaticAccessors.getY(target) + Rrad) {
                            StaticAccessors.addTo(ConnectionFactory.tempListA(), other);
                        }
                    }
                    GameResources.sendTargets(StringConstants.getSender(), ConnectionFactory.tempListA(), StringTable.tempList(), 2);
                } else {
                    // Aims at the creature, but gives up when it is missing, not alive, in mode 0
                    // or has no lives.
                    if (creature == null || creature == null || !ConnectionFactory.isAlive(creature) || ConstantAccessors.getCreatureMode(creature) == 0 || ConstantAccessors.getLives(creature) <= 0) {
                        return;
                    }
                    // For types 1 and 3, the creature is set again when it is beyond range + 30 in
                    // x or radius + 30 in y. For example, range 120 and dx 160 gives 160 > 150.
                    if ((ConstantAccessors.getAnimType(StringTable.getAnimId(icon)) == 1 || ConstantAccessors.getAnimType(StringTable.getAnimId(icon)) == 3) && (GameResources.abs(StringConstants.getX(player) - StringConstants.creatureX(creature)) > StaticAccessors.getRange(icon) + 30 || GameResources.abs(StaticAccessors.getY(player) - StringConstants.creatureY(creature)) > GameResources2.getRadius(icon) + 30))
                        setCurrentOf(this, creature);
                    int Rand = StaticAccessors.getRange(icon);
                    int Rrad = GameResources2.getRadius(icon);
                    GameResources.resetList(ConnectionFactory.tempListA());
                    GameResources.resetList(StringTable.tempList());
                    // tempListA starts with the creature and gains other creatures, not in the
                    // same group, within 100 in x and 50 in y. Enemies are then taken from the
                    // range and radius box around the creature's X2 and Y2 position, under the
                    // same shared slot cap.
                    StaticAccessors.addTo(ConnectionFactory.tempListA(), creature);
                    for (i = 0; i < GameResources2.size(ConnectionFactory.getCreatures()) && GameResources2.size(ConnectionFactory.tempListA()) + GameResources2.size(StringTable.tempList()) < ConstantAccessors.getMaxSlots(icon); i++) {
                        Creature other = (Creature) GameResources.listGet(ConnectionFactory.getCreatures(), i);
                        if (ConstantAccessors.getCreatureMode(other) != 0 && ConstantAccessors.getCreatureMode(other) != 1 && !StringConstants.isSameGroup(other, creature) && ConnectionFactory.isAlive(other) && StringConstants.creatureX(creature) - 100 <= StringConstants.creatureX(other) && StringConstants.creatureX(other) <= StringConstants.creatureX(creature) + 100 && StringConstants.creatureY(creature) - 50 <= StringConstants.creatureY(other) && StringConstants.creatureY(other) <= StringConstants.creatureY(creature) + 50)
                            StaticAccessors.addTo(ConnectionFactory.tempListA(), other);
                    }
                    for (i = 0; i < GameResources2.size(GameResources2.getEnemies()) && GameResources2.size(ConnectionFactory.tempListA()) + GameResources2.size(StringTable.tempList()) < ConstantAccessors.getMaxSlots(icon); i++) {
                        Actor2 enemy = (Actor2) GameResources.listGet(GameResources2.getEnemies(), i);
                        if (ConstantAccessors.getHealth(enemy) > 0 && ConstantAccessors.getKind(enemy) != 14 && ConstantAccessors.getKind(enemy) != 5 && ConstantAccessors.getKind(enemy) != 15 && (StringTable.getTeam(enemy) == 3 || StringTable.getTeam(player) == 3 || StringTable.getTeam(enemy) == 1 && StringTable.getTeam(player) == 1 || GameResources2.targetId(player) >= 0 && GameResources2.targetId(player) == StringConstants.getId(enemy) || ConstantAccessors.ownerId(player) >= 0 && ConstantAccessors.ownerId(player) == StringConstants.getId(enemy) || GameResources2.targetId(enemy) == StringConstants.getId(player)) && !ConstantAccessors.isProtected(GameResources2.getKindOf(enemy)) && StringTable.creatureX2(creature) - Rand <= StringConstants.getX(enemy) && StringConstants.getX(enemy) <= StringTable.creatureX2(creature) + Rand && StringTable.creatureY2(creature) - Rrad <= StaticAccessors.getY(enemy) && StaticAccessors.getY(enemy) <= StringTable.creatureY2(creature) + Rrad)
                            StaticAccessors.addTo(StringTable.tempList(), enemy);
                    }
                    GameResources.sendTargets(StringConstants.getSender(), ConnectionFactory.tempListA(), StringTable.tempList(), 1);
                }
                // The icon is marked as started only once its full delay has passed, and the
                // player's state is set unless play is paused.
                if (ConstantAccessors.clockMillis() - GameResources2.getLastUsed(icon) >= StaticAccessors.getDelay(icon)) {
                    icon.startTime = ConstantAccessors.clockMillis();
                    icon.active = true;
                    if (!GameResources2.isPaused()) {
                        GameResources2.setState(player, StringTable.animNames()[ConnectionFactory.animIndex(StringTable.getAnimId(icon))], 0);
                    }
                }
                // The time of this action feeds the 60 s and 10 s checks at the top of advance.
                lastA = ConstantAccessors.clockMillis();
                if (ConnectionFactory.animIndex(StringTable.getAnimId(icon)) == 15) {
                    StaticAccessors.pause(2000L);
                }
            }
        }
    }

    /**
     * Delegates to canMove only when guardCA is positive, and reports false otherwise.
     */
    public static boolean isCurrentOf(Object obj) {
        return ConstantAccessors.guardCA() > 0 ? ((Scheduler) obj).canMove() : false;
    }

    /**
     * Runs advance only when guardCA is positive.
     */
    public static void advanceOf(Object obj) {
        if (ConstantAccessors.guardCA() > 0) ((Scheduler) obj).advance();
    }

    /**
     * Calls Unit3.sendCode only when guardG2 is 0 or below.
     */
    public static void sendCodeGuard(int i) {
        if (GameResources2.guardG2() <= 0) Unit3.sendCode(i);
    }

    /**
     * Reads the inherited lastA only when guardSD is 0 or below, and 0 otherwise.
     */
    public static long lastA(Object obj) {
        return StringDecoder.guardSD() <= 0 ? ((Unit3) obj).lastA : 0L;
    }

    /**
     * Returns the decoded string only when guardSD is 0 or below, and null otherwise.
     */
    public static String decodeOf(Object obj, int i, int d, int l) {
        if (StringDecoder.guardSD() <= 0) return GameResources2.decodeString2((short[]) obj, i, d, l);
        else
            return null;
    }

    /**
     * Casts to TileInfo, so any other object type fails the cast when guardE is 0 or above.
     */
    public static boolean isBlockingTileOf(Object obj) {
        return StringTable.guardE() >= 0 ? isBlockingTile((TileInfo) obj) : false;
    }

    private static boolean isBlockingTile(TileInfo tile) {
        // Tile kinds 19, 16 and 17 are never blocking. Kind 26 blocks from level 6, so level 5
        // gives false, and a special kind blocks from level 70. Plain tiles never block, and any
        // other kind blocks unless the kind-27 rules below clear it.
        if (StringTable.tileKind(tile) != 19 && StringTable.tileKind(tile) != 16 && StringTable.tileKind(tile) != 17) {
            if (StringTable.tileKind(tile) == 26) return GameResources.tileLevel(tile) >= 6;
            if (StaticAccessors.isSpecialKind(tile)) return GameResources.tileLevel(tile) >= 70;
            if (GameResources2.isPlainTile(tile)) return false;
            // A kind-27 tile is not blocking when its code is 38 or when its text matches either
            // of the first two decoded strings.
            if (StringTable.tileKind(tile) == 27) {
                if (StaticAccessors.getTileCode(tile) == 38) return false;
                if (GameResources2.matchesEncoded(StringTable.tileText(tile), Scheduler.decodeText((short[]) getShortTable(), 0x1abda9 ^ hashOf(StaticAccessors.keyA()), 0x1abe92 ^ hashOf(StringTable.keyB()), 0xd77d ^ hashOf(StringConstants.keyObject())))) return false;
                if (GameResources2.matchesEncoded(StringTable.tileText(tile), Scheduler.decodeTableAt((short[]) getShortTable(), 0x1ab6ce ^ hashOf(StringConstants.keyD()), 0x1ac1b5 ^ hashOf(ConnectionFactory.keyE()), 0x1ab0c8 ^ hashOf(StringConstants.keyC())))) return false;
                // When the second text matches the third decoded string, the tile blocks only at
                // level exactly 100.
                if (GameResources2.matchesEncoded(ConnectionFactory.tileTextB(tile), decodeStr((short[]) getShortTable(), 0xdc9b ^ hashOf(GameResources.keyG()), 0x1ac20e ^ hashOf(GameResources.keyH()), 0x1ab0c6 ^ hashOf(ConstantAccessors.keyF())))) return GameResources.tileLevel(tile) == 100;
            }
            return true;
        } else
            return false;
    }

    /**
     * Returns null unless guardGR is strictly positive, which is stricter than decodeText.
     */
    public static String decodeTableAt(Object obj, int i, int d, int l) {
        if (GameResources.guardGR() > 0) return ConnectionFactory.decodeStr2((short[]) obj, i, d, l);
        else
            return null;
    }

    /**
     * Casts the creature even when it is null, which advance can pass after a search that found
     * nothing.
     */
    public static void setCurrentOf(Object obj, Object creature) {
        if (ConnectionFactory.guardCF() >= 0) ((Unit3) obj).setCurrent((Creature) creature);
    }

    public static String decodeTextShort(Object obj, int i, int d, int l) {
        return GameResources.guardGR() >= 0 ? GameResources.decodeAt((short[]) obj, i, d, l) : null;
    }

    /**
     * Reads pendingLevel only when guardGR is positive, and 0 otherwise.
     */
    public static int pendingLevelOf(Object obj) {
        return GameResources.guardGR() > 0 ? ((Scheduler) obj).pendingLevel : 0;
    }

    /**
     * Returns the decoded string only when guardE is 0 or above, and null otherwise.
     */
    public static String decodeStr(Object obj, int i, int d, int l) {
        return StringTable.guardE() >= 0 ? StringConstants.decodeStr((short[]) obj, i, d, l) : null;
    }

    /**
     * Reports false whenever guardG2 is positive, so callers treat the actor as not idle.
     */
    public static boolean isIdleOf(Object obj) {
        return GameResources2.guardG2() <= 0 ? Unit3.isIdle((Actor2) obj) : false;
    }

    /**
     * Reports false when guardE is negative, which the target checks in advance treat as not
     * attackable.
     */
    public static boolean canAttackPair(Object obj, Object obj2) {
        return StringTable.guardE() >= 0 ? Unit3.canAttack(((Actor2) obj), ((Actor2) obj2)) : false;
    }

    /**
     * Returns true at the first body that passes the same test isCurrent uses, without sending
     * anything. advance reads it through isCurrentOf for the 10 s rule.
     */
    @Override
    protected final boolean canMove() {
        Actor2 player = StringConstants.getPlayer();
        for (int i = 0; i < GameResources2.size(GameResources.bodies()); i++) {
            Body blk = (Body) GameResources.listGet(GameResources.bodies(), i);
            if (isBlockingTileOf(StringConstants.getTile(blk)) && StringConstants.distanceBetween(StringConstants.getX(player), StaticAccessors.getY(player), StringConstants.getBodyX(blk), GameResources.getBodyY(blk)) <= 100 && (GameResources2.playerCount() > 2 || ConnectionFactory.isTileValid(StringConstants.getTile(blk)) && StringTable.isValidCode(StaticAccessors.getTileCode(StringConstants.getTile(blk))))) return true;
        }
        return false;
    }

    /**
     * Returns null unless guardLevel is negative, in which case every decoder receives a null
     * table.
     */
    public static short[] getShortTable() {
        return (short[]) (StaticAccessors.guardLevel() < 0 ? shortTable : null);
    }

    /**
     * Forwards to the inherited moveTo only when guardE is positive, and does nothing otherwise.
     */
    public static void moveTo(Object obj, int i, int d, int l, int l2) {
        if (StringTable.guardE() > 0) {
            ((Unit3) obj).moveTo(i, d, l, l2);
        }
    }

    /**
     * Returns 0 when guardCA is 0 or below, so each decode key is then just its constant.
     */
    public static int hashOf(Object obj) {
        return ConstantAccessors.guardCA() > 0 ? GameResources2.hashOf(obj) : 0;
    }

    /**
     * The label is decoded from the shared table, so it is null whenever decodeTextShort's guard
     * fails.
     */
    @Override
    public final String toString() {
        return decodeTextShort((short[]) getShortTable(), 0x1ac17a ^ hashOf(GameResources.toStringSeed()), 0x1ab640 ^ hashOf(ConstantAccessors.getLabelSeed()), 0x1abaa4 ^ hashOf(StringConstants.getLabel()));
    }

    /**
     * After this call the decoders receive a null table until cinitclone runs again.
     */
    public static void clears() {
        shortTable = null;
    }

}
