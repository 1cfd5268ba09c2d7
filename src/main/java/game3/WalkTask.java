/*
 * An agent task that picks targets for a board, fires its effects and steps through a waypoint
 * cycle, driven each tick by update(). update() branches on super.isRunning(). When running, it
 * may call refreshAgent. When not, it compares the task's col/row with the current state and mode,
 * then either cycles waypoints, runs cycleSlot() and the actor scan, or hands off to applyAction.
 * cycleSlot() chooses an agent actor and a nearest board, selects an effect whose cooldown has
 * nearly elapsed, and sends packets listing the units caught in that effect's box. Several steps
 * sleep on the calling thread, so one call to update() can block for seconds.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.ArrayUtil;
import game.main3.ValueLookup;

/**
 * Most static helpers below are thin wrappers: each calls its target only when a guard or config
 * value meets the test it checks, and otherwise returns null, false or 0, or does nothing.
 */
public final class WalkTask extends Agent {
    /**
     * Data for the decode helpers, which read from it at an offset and length given by each call;
     * it is null until cinitclone runs and again after clears().
     */
    private static short[] shortTable;
    static {
        // Registration happens before cinitclone, so the table is filled once the class is
        // registered and before any instance or static helper runs.
        Static.regClass(1);
        cinitclone();

    }
    /**
     * Counts how often the waypoint cycle in update() has reached position 15; reaching 2 ends the
     * task's display.
     */
    private int stepCount;
    /**
     * Allocates a new 62-entry table and publishes it in shortTable before filling it, so callers
     * reach these values only through getShortTable() and the decode helpers.
     */
    public static void cinitclone() {
        short[] s = new short[62];
        shortTable = s;
        s[0] = (short) (2868); s[1] = (short) (5583); s[2] = (short) (2838); s[3] = (short) (2882);
        s[4] = (short) (2834); s[5] = (short) (2826); s[6] = (short) (5579); s[7] = (short) (2831);
        s[8] = (short) (2882); s[9] = (short) (2833); s[10] = (short) (5523); s[11] = (short) (2882);
        s[12] = (short) (2825); s[13] = (short) (2827); s[14] = (short) (5541); s[15] = (short) (2828);
        s[16] = (short) (571); s[17] = (short) (7360); s[18] = (short) (537); s[19] = (short) (589);
        s[20] = (short) (541); s[21] = (short) (517); s[22] = (short) (7364); s[23] = (short) (512);
        s[24] = (short) (589); s[25] = (short) (574); s[26] = (short) (7324); s[27] = (short) (589);
        s[28] = (short) (518); s[29] = (short) (516); s[30] = (short) (7338); s[31] = (short) (515);
        s[32] = (short) (1565); s[33] = (short) (1711); s[34] = (short) (1581); s[35] = (short) (1574);
        s[36] = (short) (1646); s[37] = (short) (1592); s[38] = (short) (1723); s[39] = (short) (1646);
        s[40] = (short) (1581); s[41] = (short) (1722); s[42] = (short) (1568); s[43] = (short) (1577);
        s[44] = (short) (587); s[45] = (short) (592); s[46] = (short) (606); s[47] = (short) (272);
        s[48] = (short) (267); s[49] = (short) (269); s[50] = (short) (320); s[51] = (short) (3174);
        s[52] = (short) (3197); s[53] = (short) (3197); s[54] = (short) (3126); s[55] = (short) (2161);
        s[56] = (short) (2154); s[57] = (short) (2049); s[58] = (short) (2147); s[59] = (short) (2126);
        s[60] = (short) (2130); s[61] = (short) (2130);

    }
    /**
     * Waypoint cycle position, kept between 15 and 29 by update() after its first decrement;
     * starts at 0.
     */
    private int cyclePos;
    /**
     * Calls the base reset before setting fields, so the values set here are not overwritten by
     * it; selectedSlot starts at -2 until update() records a real mode.
     */
    public WalkTask(int i) {
        super.reset();
        targetIndex = i;
        selectedSlot = -2;
        stepCount = 0;
    }
    /**
     * Decides by cell type and level whether a cell is worth targeting; every path that matches
     * none of the rules leaves result false.
     */
    private static boolean isCandidate(Cell2 ce) {
        boolean result = false;
        // Types 19, 16 and 17 fall through with result still false.
        if (ArrayUtil.typeOf(ce) == 19) {
            // never a candidate
        } else if (ArrayUtil.typeOf(ce) == 16) {

        } else if (ArrayUtil.typeOf(ce) == 17) {

        } else if (ArrayUtil.typeOf(ce) == 26) {
            // Type 26 needs level 6 or more; for example, level 5 gives false and level 6 gives
            // true.
            if (StringPool.levelOfCell(ce) >= 6) {
                result = true;
            }
        } else if (Accessors.isStrongCell(ce)) {
            // Strong cells, once the type checks above miss, need level 70 or more.
            if (70 <= StringPool.levelOfCell(ce)) {
                result = true;
            }
        } else {
            // A blocked cell is rejected here, before the type-27 name checks run.
            if (FieldReader.isBlockedCell(ce)) {
                return result;
            } else if (ArrayUtil.typeOf(ce) == 27) {
                // Type 27 with code 38, or a name matching either of the first two decoded keys,
                // stays false; a name matching the third key passes only at level exactly 100; any
                // other type-27 cell passes.
                if (Accessors.codeOf2(ce) == 38) {
                    // excluded
                } else if (FieldReader.matchesKey(ArrayUtil.nameOf(ce), decodeNameA(WalkTask.getShortTable(), 0x1abda9 ^ WalkTask.codeOf(Accessors.lookupKey1()), 0x1abe92 ^ WalkTask.codeOf(ArrayUtil.lookupKey2()), 0xd77d ^ WalkTask.codeOf(StringTable.keyA())))) {
                    // excluded by name
                } else if (FieldReader.matchesKey(ArrayUtil.nameOf(ce), decodeNameB(WalkTask.getShortTable(), 0x1ab6ce ^ WalkTask.codeOf(StringTable.keyC()), 0x1ac1b5 ^ WalkTask.codeOf(ConnectionFactory.lookupKey3()), 0x1ab0c8 ^ WalkTask.codeOf(StringTable.keyD())))) {
                    // excluded by name
                } else if (FieldReader.matchesKey(ConnectionFactory.nameOfCell(ce), decodeNameE(WalkTask.getShortTable(), 0xdc9b ^ WalkTask.codeOf(StringPool.cellA()), 0x1ac20e ^ WalkTask.codeOf(StringPool.cellB()), 0x1ab0c6 ^ WalkTask.codeOf(ValueLookup.keyE())))) {
                    // Exact equality, so level 99 or 101 is rejected.
                    result = StringPool.levelOfCell(ce) == 100;
                } else {
                    result = true;
                }
            } else {
                // Any type not matched above, and not blocked, is a candidate.
                result = true;
            }
        }
        return result;
    }
    /**
     * Sends one packet for every candidate actor within distance 100 of the current board, pausing
     * 50 ms after each, so a list of n matches blocks for about n×50 ms. Uses the same filter as
     * canMove(), so changes to one should be mirrored in the other.
     */
    private static void isSelected() {
        Board b = StringTable.currentBoard();
        for (int i = 0; i < FieldReader.sizeOf(StringPool.actorList()); i++) {
            Actor2 cell = (Actor2) StringPool.get(StringPool.actorList(), i);
            if (!isCandidateOf(StringTable.cellOf(cell))) {
                continue;
            }
            int d = StringTable.distance(StringTable.xOf(b), Accessors.yOf(b), StringTable.actorX(cell), StringPool.actorY(cell));
            // Distance of exactly 100 still counts as in range.
            if (d <= 100) {
                // With two or fewer players, an actor must also be alive and have a strong code;
                // with more players this extra check is skipped.
                if (FieldReader.playerCount() <= 2) {
                    if (!ConnectionFactory.isAlive2(StringTable.cellOf(cell)) || !ArrayUtil.isStrong(Accessors.codeOf2(StringTable.cellOf(cell)))) {
                        continue;
                    }
                }
                ConnectionFactory.sendActor(StringTable.packets(), ConnectionFactory.actorId(cell));
                Accessors.sleep(50L);
            }
        }

    }
    @Override
    protected final boolean canMove() {
        boolean result = false;
        Board c = StringTable.currentBoard();
        for (int i = 0; i < FieldReader.sizeOf(StringPool.actorList()); i++) {
            Actor2 cell = (Actor2) StringPool.get(StringPool.actorList(), i);
            if (!isCandidateOf(StringTable.cellOf(cell))) {
                continue;
            }
            int d = StringTable.distance(StringTable.xOf(c), Accessors.yOf(c), StringTable.actorX(cell), StringPool.actorY(cell));
            if (d <= 100) {
                if (FieldReader.playerCount() <= 2) {
                    if (!ConnectionFactory.isAlive2(StringTable.cellOf(cell)) || !ArrayUtil.isStrong(Accessors.codeOf2(StringTable.cellOf(cell)))) {
                        continue;
                    }
                }
                result = true;
                break;
            }
        }
        return result;
    }
    /**
     * One firing pass: returns early if under attack, settles the agent actor and the nearest
     * board, may handle a kind-4 effect and return, and otherwise fires one effect at the units in
     * its box.
     */
    private void cycleSlot() {
        Board b = StringTable.currentBoard();
        // Returns before reading any actor, so nothing is sent or slept while under attack.
        if (isUnderAttackStatic()) return;
        Actor3 agent = StringTable.findActor(b);
        Board closest = FieldReader.nearestTarget(b);
        if (Accessors.hasTimer()) {
            // When a timer is active, a missing, ignored or untargetable nearest board is replaced
            // by findNearestOf's choice, which may itself be null.
            if (closest == null || ValueLookup.isIgnored(FieldReader.keyOf(closest)) || !canTargetOf(b, closest)) {
                closest = findNearestOf(this, b);
            }
        }
        // && binds tighter than ||: the agent is re-picked when both lookups are null, when the
        // agent is not alive, or when more than 60 s have passed since the last fire.
        if (closest == null && agent == null || !ConnectionFactory.isAlive(agent) || ValueLookup.now() - lastFireTimeOf(this) > 60000L) {
            // These two calls' results are discarded.
            StringTable.xOf(b); Accessors.yOf(b);
            SyncVector actorList = ConnectionFactory.actors();
            // first live actor whose mode is neither 0 nor 1; else the last one in mode 1, or none
            agent = null;
            // The loop ends only through the size check or the break, so an empty actor list
            // leaves agent null.
            for (int i = 0; ; i++) {
                if (i >= FieldReader.sizeOf(actorList)) {
                    break;
                }
                Actor3 candidate = (Actor3) StringPool.get(actorList, i);
                // Kind 223 actors are never picked, nor are null or dead ones.
                if (candidate == null || !ConnectionFactory.isAlive(candidate) || ArrayUtil.kindOf(candidate) == 223) {
                    continue;
                }
                if (ValueLookup.hpOf(candidate) <= 0) {
                    continue;
                }
                if (ValueLookup.modeOf(candidate) == 0) {
                    continue;
                }
                agent = candidate;
                // Mode 1 actors are kept as a fallback but the scan continues; the first actor in
                // any other mode ends it. For example, modes [1, 1, 2] pick the third, and [1, 1]
                // pick the second.
                if (ValueLookup.modeOf(candidate) != 1) {
                    break;
                }
            }
            // Gives up when no agent was found and either 60 s have passed since the last fire, or
            // 10 s have passed and canMoveOf reports false. For example, 15 s with no nearby
            // candidate clears the display and returns.
            if (agent == null && (ValueLookup.now() - lastFireTimeOf(this) > 60000L || ValueLookup.now() - lastFireTimeOf(this) > 10000L && !canMoveOf(this))) {
                StringPool.clearDisplay();
                StringPool.flushDisplay();
                return;
            }
            attachEntryOf(this, agent);
        }

        // The kind-4 block runs only with units present, board state kind 6 and positive health.
        if (FieldReader.sizeOf(StringTable.unitList()) > 0 && ValueLookup.kindOf(FieldReader.stateOf(b)) == 6 && ValueLookup.healthOf(b) > 0) {
            // Only the first kind-4 effect is considered: the break at its end and the one after a
            // running check both leave this outer loop.
            for (int i = 0; i < FieldReader.sizeOf(Accessors.effectsOf(b)); i++) {
                Effect effect = (Effect) StringPool.get(Accessors.effectsOf(b), i);
                if (effect == null) {
                    continue;
                }
                if (ValueLookup.kindOfEffect(ArrayUtil.templateOf(effect)) != 4) {
                    continue;
                }
                if (FieldReader.isRunningEffect(effect)) {
                    break;
                }
                for (int j = 0; j < FieldReader.sizeOf(StringTable.unitList()); j++) {
                    Unit unit = (Unit) StringPool.get(StringTable.unitList(), j);
                    // Looks for a unit whose target exists but has no health left, skipping units
                    // whose y value equals the board's id.
                    if (Accessors.unitYOf(unit) == StringTable.idOf(b) || ArrayUtil.targetOf(unit) == null || ValueLookup.healthOf(ArrayUtil.targetOf(unit)) > 0) {
                        continue;
                    }
                    Board targetBoard = ArrayUtil.targetOf(unit);
                    // Moves only when more than 50 away on either axis; 50 exactly does not move.
                    if (ValueLookup.magnitude(StringTable.xOf(b) - StringTable.xOf(targetBoard)) > 50 || ValueLookup.magnitude(Accessors.yOf(b) - Accessors.yOf(targetBoard)) > 50) {
                        StringTable.moveTo(StringTable.xOf(targetBoard), Accessors.yOf(targetBoard));
                    }
                    Accessors.sleep(500);
                    FieldReader.recordEvent(StringTable.packets(), Accessors.unitYOf(unit));
                    // Marks the effect as started now, so the cooldown check further down measures
                    // from this moment.
                    effect.startTime = ValueLookup.now(); effect.active = true;
                    FieldReader.setAnimation(b, ArrayUtil.slotNames()[ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect))], 0);
                    Accessors.sleep(1000);
                    // Returns after the first such unit, so one pass handles at most one unit.
                    return;
                }
                break;
            }
        }
        Effect activeEffect = null;
        // activeEffect starts as the accessor's effect and stays non-null through this block; the
        // scan below can only replace it with another non-null effect.
        if (Accessors.activeEffect() != null) {
            activeEffect = Accessors.activeEffect();
            if (FieldReader.isRunningEffect(activeEffect) && FieldReader.canFire()) {
                for (int i = 0; i < FieldReader.sizeOf(Accessors.effectsOf(b)); i++) {
                    Effect effect = (Effect) StringPool.get(Accessors.effectsOf(b), i);
                    if (effect == null) {
                        continue;
                    }
                    // An effect is considered once it is within 300 ms of its duration. For
                    // example, with duration 5000, 4800 ms elapsed passes (4800 ≥ 4700), while
                    // 4600 ms is skipped.
                    if (ValueLookup.now() - FieldReader.startTimeOf(effect) < Accessors.durationOf(effect) - 300L) {
                        continue;
                    }
                    boolean fire = false;

                    if (ValueLookup.kindOfEffect(ArrayUtil.templateOf(effect)) == 2) {
                        // Kind 2 requires all of the following. Either there is no target and ammo
                        // is available, or the code lies outside 67..72. Code 31 needs special
                        // mode. Code 15 needs health below the percent threshold and canFlag. Code
                        // 6 needs canFlag.
                        if ((ArrayUtil.getTarget(b) == null && ConnectionFactory.hasAmmo() || ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) < 67 || ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) > 72) && (StringTable.isSpecialMode() || ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) != 31) && (ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) != 15 || ValueLookup.healthOf(b) < Accessors.maxHp(b) * ConnectionFactory.percent() / 100 && ArrayUtil.canFlag(b)) && (ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) != 6 || ArrayUtil.canFlag(b))) {
                            int now = (int) (ValueLookup.now() / 1000L);
                            // fire only when no matching wave is still running
                            fire = true;
                            // fire starts true and is cleared by the first matching wave that
                            // still has 2 or more seconds left.
                            for (int j = 0; j < FieldReader.sizeOf(ValueLookup.wavesOf(b)); j++) {
                                Wave w = (Wave) StringPool.get(ValueLookup.wavesOf(b), j);
                                if (w == null) {
                                    continue;
                                }
                                // A wave matches when its kind equals the effect's unit key, or
                                // when the effect code is 58 and the wave's unit type is 7.
                                if (!(ConnectionFactory.waveKind(FieldReader.typeOfWave(w)) == StringPool.unitKey(ArrayUtil.templateOf(effect)) || ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) == 58 && StringPool.unitType(FieldReader.typeOfWave(w)) == 7)) {
                                    continue;
                                }
                                // Remaining time is waveTime − (now − delayOf), in seconds; waves
                                // with under 2 s left do not block firing.
                                if (StringPool.waveTime(w) - (now - StringTable.delayOf(w)) < 2) {
                                    continue;
                                }
                                fire = false;
                                break;
                            }
                        }
                    } else if (ValueLookup.kindOfEffect(ArrayUtil.templateOf(effect)) == 3 && agent != null && ValueLookup.waitOf(agent) == 0 && ValueLookup.hpOf(agent) > ArrayUtil.capacityOf(agent) / 2) {
                        if (ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) != 4) {
                            fire = true;
                        } else if (StringPool.configLevel2() && ValueLookup.healthOf(b) < Accessors.maxHp(b) * ConnectionFactory.percent() / 100) {
                            fire = true;
                        }
                    } else if (!(ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) != 7 && ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) != 16 && ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) != 25 && ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) != 34 && ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) != 43 || agent == null || ValueLookup.waitOf(agent) == 0 && ValueLookup.hpOf(agent) < ArrayUtil.capacityOf(agent) / 2)) {
                        if (ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) == 7 || ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) == 16) {
                            if (!StringPool.canFireAt(agent)) {
                                fire = true;
                            }
                        } else if (ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) == 25 || ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) == 34) {
                            if (ArrayUtil.isDone(agent)) {
                                fire = true;
                            }
                        } else if (ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(effect)) == 43) {
                            if (FieldReader.isValidActor(agent)) {
                                fire = true;
                            }
                        }
                    }
                    if (fire) {
                        // The first effect that qualifies replaces activeEffect, after a 500 ms
                        // pause; if none qualifies, the accessor's effect is used unchanged.
                        Accessors.sleep(500); activeEffect = effect;
                        break;
                    }
                }
            }

            // The effect is played before its targets are sent; kind 2 is followed only by an
            // empty out packet.
            ConnectionFactory.playEffect(StringTable.packets(), ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(activeEffect)));
            if (ValueLookup.kindOfEffect(ArrayUtil.templateOf(activeEffect)) == 2) {
                ConnectionFactory.sendEmptyOut(StringTable.packets());
            } else if (Accessors.hasTimer() && closest != null && !isIdleOf(closest) && canTargetOf(b, closest)) {
                int r = Accessors.rangeOf(activeEffect);
                int dx = FieldReader.radiusOf(activeEffect);
                // Both shared lists are reset before reuse; their combined size is capped by
                // limitOf. For example, with limit 3 the nearest board plus at most two more units
                // are sent.
                StringPool.resetList(ConnectionFactory.scratchList()); StringPool.resetList(ArrayUtil.tempList());
                Accessors.addTo(ArrayUtil.tempList(), closest);
                for (int i = 0; i < FieldReader.sizeOf(FieldReader.roster()) && FieldReader.sizeOf(ConnectionFactory.scratchList()) + FieldReader.sizeOf(ArrayUtil.tempList()) < ValueLookup.limitOf(activeEffect); i++) {
                    Board target = (Board) StringPool.get(FieldReader.roster(), i);
                    if (ValueLookup.healthOf(target) <= 0) {
                        continue;
                    }
                    // Boards at levels 14, 5 or 15 are skipped, as are dead ones.
                    if (ValueLookup.levelOf(target) == 14 || ValueLookup.levelOf(target) == 5 || ValueLookup.levelOf(target) == 15) {
                        continue;
                    }
                    if (StringTable.sameUnit(target, closest)) {
                        continue;
                    }
                    // The empty branch keeps the board. It passes when either side is team 3, both
                    // are team 1, or one's owner or unit id matches the other's id; every other
                    // board is skipped.
                    if (ArrayUtil.teamOf(target) == 3 || ArrayUtil.teamOf(b) == 3 || ArrayUtil.teamOf(target) == 1 && ArrayUtil.teamOf(b) == 1 || FieldReader.ownerOf(b) >= 0 && FieldReader.ownerOf(b) == StringTable.idOf(target) || ValueLookup.unitIdOf(b) >= 0 && ValueLookup.unitIdOf(b) == StringTable.idOf(target) || FieldReader.ownerOf(target) == StringTable.idOf(b)) {
                    } else {
                        continue;
                    }
                    if (ValueLookup.isLocked(FieldReader.keyOf(target))) {
                        continue;
                    }
                    // Box test around the nearest board: ±r on x and ±dx on y, inclusive at both
                    // edges.
                    if (StringTable.xOf(closest) - r <= StringTable.xOf(target) && StringTable.xOf(target) <= StringTable.xOf(closest) + r && Accessors.yOf(closest) - dx <= Accessors.yOf(target) && Accessors.yOf(target) <= Accessors.yOf(closest) + dx) {
                        Accessors.addTo(ArrayUtil.tempList(), target);
                    }
                }
                for (int i = 0; i < FieldReader.sizeOf(ConnectionFactory.actors()) && FieldReader.sizeOf(ConnectionFactory.scratchList()) + FieldReader.sizeOf(ArrayUtil.tempList()) < ValueLookup.limitOf(activeEffect); i++) {
                    Actor3 t2 = (Actor3) StringPool.get(ConnectionFactory.actors(), i);
                    // Actors in mode 0 or 1 are never added.
                    if (ValueLookup.modeOf(t2) == 0 || ValueLookup.modeOf(t2) == 1) {
                        continue;
                    }
                    if (!ConnectionFactory.isAlive(t2)) {
                        continue;
                    }
                    if (StringTable.xOf(closest) - r <= ArrayUtil.xOfActor(t2) && ArrayUtil.xOfActor(t2) <= StringTable.xOf(closest) + r && Accessors.yOf(closest) - dx <= ArrayUtil.yOfActor(t2) && ArrayUtil.yOfActor(t2) <= Accessors.yOf(closest) + dx) {
                        Accessors.addTo(ConnectionFactory.scratchList(), t2);
                    }
                }
                // The final argument tells spreadUnits which target mode was built: 2 here, 1 in
                // the agent branch below.
                StringPool.spreadUnits(StringTable.packets(), ConnectionFactory.scratchList(), ArrayUtil.tempList(), 2);
            } else {
                // Agent branch: returns without firing or updating lastFireTime if the agent is
                // null, dead, in mode 0 or has no hp.
                if (agent != null && agent != null) {
                    if (ConnectionFactory.isAlive(agent)) {
                        if (ValueLookup.modeOf(agent) == 0) {
                            return;
                        }
                        if (ValueLookup.hpOf(agent) <= 0) {
                            return;
                        }
                        if (ValueLookup.kindOfEffect(ArrayUtil.templateOf(activeEffect)) == 1 || ValueLookup.kindOfEffect(ArrayUtil.templateOf(activeEffect)) == 3) {
                            // For kinds 1 and 3, the agent is re-attached when the board is more
                            // than range+30 on x, or radius+30 on y, from it.
                            if (StringPool.absValue(StringTable.xOf(b) - StringTable.xOfAgent(agent)) > Accessors.rangeOf(activeEffect) + 30 || StringPool.absValue(Accessors.yOf(b) - StringTable.yOfAgent(agent)) > FieldReader.radiusOf(activeEffect) + 30) {
                                attachEntryOf(this, agent);
                            }
                        }
                    } else return;
                } else return;
                int r = Accessors.rangeOf(activeEffect);
                int dx = FieldReader.radiusOf(activeEffect);
                StringPool.resetList(ConnectionFactory.scratchList()); StringPool.resetList(ArrayUtil.tempList());
                // The agent goes first in scratchList, so it counts toward the limit before any
                // other unit.
                Accessors.addTo(ConnectionFactory.scratchList(), agent);
                for (int i = 0; i < FieldReader.sizeOf(ConnectionFactory.actors()) && FieldReader.sizeOf(ConnectionFactory.scratchList()) + FieldReader.sizeOf(ArrayUtil.tempList()) < ValueLookup.limitOf(activeEffect); i++) {
                    Actor3 t2 = (Actor3) StringPool.get(ConnectionFactory.actors(), i);
                    if (ValueLookup.modeOf(t2) == 0 || ValueLookup.modeOf(t2) == 1) {
                        continue;
                    }
                    if (StringTable.sameUnit(t2, agent)) {
                        continue;
                    }
                    if (!ConnectionFactory.isAlive(t2)) {
                        continue;
                    }
                    // Other actors are gathered in a fixed ±100 x, ±50 y box around the agent, not
                    // the effect's range.
                    if (StringTable.xOfAgent(agent) - 100 <= StringTable.xOfAgent(t2) && StringTable.xOfAgent(t2) <= StringTable.xOfAgent(agent) + 100 && StringTable.yOfAgent(agent) - 50 <= StringTable.yOfAgent(t2) && StringTable.yOfAgent(t2) <= StringTable.yOfAgent(agent) + 50) {
                        Accessors.addTo(ConnectionFactory.scratchList(), t2);
                    }
                }
                for (int i = 0; i < FieldReader.sizeOf(FieldReader.roster()) && FieldReader.sizeOf(ConnectionFactory.scratchList()) + FieldReader.sizeOf(ArrayUtil.tempList()) < ValueLookup.limitOf(activeEffect); i++) {
                    Board t2 = (Board) StringPool.get(FieldReader.roster(), i);
                    if (ValueLookup.healthOf(t2) <= 0) {
                        continue;
                    }
                    if (ValueLookup.levelOf(t2) == 14 || ValueLookup.levelOf(t2) == 5 || ValueLookup.levelOf(t2) == 15) {
                        continue;
                    }
                    if (ArrayUtil.teamOf(t2) == 3 || ArrayUtil.teamOf(b) == 3 || ArrayUtil.teamOf(t2) == 1 && ArrayUtil.teamOf(b) == 1 || FieldReader.ownerOf(b) >= 0 && FieldReader.ownerOf(b) == StringTable.idOf(t2) || ValueLookup.unitIdOf(b) >= 0 && ValueLookup.unitIdOf(b) == StringTable.idOf(t2) || FieldReader.ownerOf(t2) == StringTable.idOf(b)) {
                    } else {
                        continue;
                    }
                    if (ValueLookup.isLocked(FieldReader.keyOf(t2))) {
                        continue;
                    }
                    // Boards use the effect's range box centred on the agent's actor position.
                    if (ArrayUtil.xOfActor(agent) - r <= StringTable.xOf(t2) && StringTable.xOf(t2) <= ArrayUtil.xOfActor(agent) + r && ArrayUtil.yOfActor(agent) - dx <= Accessors.yOf(t2) && Accessors.yOf(t2) <= ArrayUtil.yOfActor(agent) + dx) {
                        Accessors.addTo(ArrayUtil.tempList(), t2);
                    }
                }
                StringPool.spreadUnits(StringTable.packets(), ConnectionFactory.scratchList(), ArrayUtil.tempList(), 1);
            }

            // Restarts the effect's timer only once its full duration has passed since startTime;
            // the animation is skipped while paused.
            if (ValueLookup.now() - FieldReader.startTimeOf(activeEffect) >= Accessors.durationOf(activeEffect)) {
                activeEffect.startTime = ValueLookup.now(); activeEffect.active = true;
                if (!FieldReader.isPaused()) {
                    FieldReader.setAnimation(b, ArrayUtil.slotNames()[ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(activeEffect))], 0);
                }
            }
            // lastFireTime is updated on every firing path, and the 60 s and 10 s checks above
            // read it.
            lastFireTime = ValueLookup.now();
            if (ConnectionFactory.codeOfEffect(ArrayUtil.templateOf(activeEffect)) == 15) {
                // Code 15 blocks an extra 2 s after firing.
                Accessors.sleep(2000);
            }
        }
    }

    @Override
    public final void update() {
        if (super.isRunning()) {
            boolean rem = true;
            // When not paused, rem stays true and no refresh happens.
            if (ConnectionFactory.isPaused2()) {
                rem = false;
                // rem stays false, forcing a refresh, unless col and row match the current state
                // and mode.
                if (StringPool.currentState() == StringTable.colOf(this) && StringPool.currentMode() == ValueLookup.rowOf(this)) {
                    rem = true;
                    for (int i = 0; i < FieldReader.sizeOf(StringTable.unitList()); i++) {
                        Unit unit = (Unit) StringPool.get(StringTable.unitList(), i);
                        // Any unit whose target still has health forces a refresh.
                        if (ArrayUtil.targetOf(unit) != null && ValueLookup.healthOf(ArrayUtil.targetOf(unit)) > 0) {
                            rem = false;
                            break;
                        }
                    }
                    if (rem) {
                        // the first unit with a target decides
                        for (int i = 0; i < FieldReader.sizeOf(StringTable.unitList()); i++) {
                            Unit unit = (Unit) StringPool.get(StringTable.unitList(), i);
                            if (ArrayUtil.targetOf(unit) == null) {
                                continue;
                            }
                            if (StringTable.sameKey(ConnectionFactory.keyOfUnit(unit), FieldReader.keyOf(StringTable.currentBoard()))) {
                                rem = true;
                            } else {
                                rem = false;
                            }
                            break;
                        }
                    }
                }
            }
            if (!rem) {
                refreshAgent(true);
            }
        } else {
            Board b = StringTable.currentBoard();
            // k holds when there is no pending target, or when the pending target is this board.
            boolean k = ValueLookup.pendingTarget() == null || StringTable.sameKey(FieldReader.keyOf(b), ValueLookup.pendingTarget());
            // Row -2 selects the waypoint cycle instead of direct play.
            if (ValueLookup.rowOf(this) == -2) {
                if (StringTable.colOf(this) == StringPool.currentState()) {
                    if (k) {
                        // Java's % keeps the sign, so from 0 this yields -1, which is reset to 29.
                        // The values then run 29, 28 … 15, and the step after 15 gives 14, which
                        // wraps back to 29.
                        cyclePos = (cyclePosOf(this) - 1) % 30;
                        if (cyclePosOf(this) < 15) {
                            cyclePos = 29;
                        }
                        chooseWaypointOf(cyclePosOf(this));
                        // Only the first live actor with hp above 0 and mode not 0 gets the two
                        // text packets, and the break stops the loop there.
                        for (int i = 0; i < FieldReader.sizeOf(ConnectionFactory.actors()); i++) {
                            Actor3 actor = (Actor3) StringPool.get(ConnectionFactory.actors(), i);
                            if (!ConnectionFactory.isAlive(actor) || ValueLookup.hpOf(actor) <= 0 || ValueLookup.modeOf(actor) == 0) {
                                continue;
                            }
                            ConnectionFactory.sendText(StringTable.packets(), Accessors.toPacketText(ValueLookup.finishBuffer(new StringBuffer(decodeNameD(WalkTask.getShortTable(), 0x1ab66a ^ WalkTask.codeOf(FieldReader.keyB()), 0x1ab621 ^ WalkTask.codeOf(ArrayUtil.keyH()), 0x1abbe6 ^ WalkTask.codeOf(ValueLookup.keyG()))), StringTable.colOf(this))));
                            byte slot = StringPool.currentMode();
                            // The current mode is recorded in selectedSlot before being sent,
                            // replacing the constructor's -2.
                            selectedSlot = slot;
                            ConnectionFactory.sendText(StringTable.packets(), Accessors.toPacketText(ValueLookup.finishBuffer(new StringBuffer(decodeNameB(WalkTask.getShortTable(), 0x1aaad7 ^ WalkTask.codeOf(ConnectionFactory.keyI()), 0x1ac54c ^ WalkTask.codeOf(StringTable.keyJ()), 0xd009 ^ WalkTask.codeOf(StringTable.keyA()))), slot)));
                            break;
                        }
                        // Each time the cycle reaches 15 counts one step; the second step sends a
                        // final text, clears the display and returns.
                        if (cyclePosOf(this) == 15) {
                            stepCount = stepCountOf(this) + 1;
                            if (stepCount == 2) {
                                ConnectionFactory.sendText(StringTable.packets(), decodeNameC(WalkTask.getShortTable(), 0x1aaeec ^ WalkTask.codeOf(ValueLookup.keyL()), 0x1ab2a7 ^ WalkTask.codeOf(ValueLookup.keyM()), 0xde3a ^ WalkTask.codeOf(ArrayUtil.keyK())));
                                StringPool.clearDisplay();
                                StringPool.flushDisplay();
                                return;
                            }
                        }
                    }
                } else {
                    // With row -2 and a different state, the action is applied with -2 and both
                    // extras set to -1.
                    applyActionOf(this, StringTable.colOf(this), -2, -1, -1);

                }
            } else if (StringTable.colOf(this) == StringPool.currentState() && ValueLookup.rowOf(this) == StringPool.currentMode()) {
                // cycleSlotOf and runSelection both run in this tick, so their sleeps add up
                // before the status checks below.
                cycleSlotOf(this);
                runSelection();
                // Status 17 is set when energy falls below the percent constant of max energy.
                if (Accessors.energy(b) < Accessors.maxEnergy(b) * FieldReader.percentConst() / 100) {
                    FieldReader.setStatus(b, 17);
                }
                // Status 16 is set on low health unless a kind-21 wave still has 2 or more seconds
                // left, in which case the method returns first.
                if (ValueLookup.healthOf(b) < Accessors.maxHp(b) * ConnectionFactory.percent() / 100) {
                    int now = (int) (ValueLookup.now() / 1000L);
                    for (int i = 0; i < FieldReader.sizeOf(ValueLookup.wavesOf(b)); i++) {
                        Wave w = (Wave) StringPool.get(ValueLookup.wavesOf(b), i);
                        if (w != null && ArrayUtil.kindOfWave(FieldReader.typeOfWave(w)) == 21 && StringPool.waveTime(w) - (now - StringTable.delayOf(w)) >= 2) {
                            return;
                        }
                    }
                    FieldReader.setStatus(StringTable.currentBoard(), 16);
                }
            } else {
                applyActionOf(this, StringTable.colOf(this), ValueLookup.rowOf(this), ArrayUtil.extraOf(this), ValueLookup.extraOf(this));
            }
        }
    }

    @Override
    public final String toString() {
        return decodeNameD(WalkTask.getShortTable(), 0x1ac17a ^ WalkTask.codeOf(StringPool.keyOfPool()), 0x1ab640 ^ WalkTask.codeOf(ValueLookup.keyO()), 0x1abaa4 ^ WalkTask.codeOf(StringTable.keyN()));
    }

    public static void clears() {
        // Drops the table, so later decode helpers receive null.
        shortTable = null;
    }

    /**
     * Decodes only when configLevel is 0 or more; otherwise returns null.
     */
    public static String decodeNameA(Object table, int offset, int length, int key) {
        String nameA = null;
        if (StringPool.configLevel() >= 0) {
            nameA = ValueLookup.decodeArrayG((short[]) table, offset, length, key);
        }
        return nameA;
    }

    /**
     * Finds the nearest slot only when ValueLookup.guard() is 0 or more; otherwise returns null.
     */
    public static Board findNearestOf(Object agent, Object board) {
        Board nearestOf = null;
        if (ValueLookup.guard() >= 0) {
            nearestOf = ((Agent) agent).findNearestSlot((Board) board);
        }
        return nearestOf;
    }

    /**
     * Refreshes only when Accessors.guard() is 0 or less.
     */
    public static void refreshAgent(boolean enabled) {
        if (Accessors.guard() <= 0) {
            Agent.refresh(enabled);
        }
    }

    /**
     * Note the test is strictly positive; with a guard of 0 this returns false, which cycleSlot
     * treats as unable to move.
     */
    public static boolean canMoveOf(Object task) {
        boolean canMoveOf = false;
        if (ValueLookup.guard() > 0) {
            canMoveOf = ((WalkTask) task).canMove();
        }
        return canMoveOf;
    }

    /**
     * Runs the firing pass only when ValueLookup.guard() is positive.
     */
    public static void cycleSlotOf(Object task) {
        if (ValueLookup.guard() > 0) {
            ((WalkTask) task).cycleSlot();
        }
    }

    /**
     * Chooses a waypoint only when FieldReader.guard() is 0 or less.
     */
    public static void chooseWaypointOf(int index) {
        if (FieldReader.guard() <= 0) {
            Agent.chooseWaypoint(index);
        }
    }

    /**
     * Decodes only when configLevel is strictly positive, unlike decodeNameA, which also accepts
     * 0.
     */
    public static String decodeNameB(Object table, int offset, int length, int key) {
        String nameB =null;
        if (StringPool.configLevel() > 0) {
            nameB = ConnectionFactory.decodeB((short[]) table, offset, length, key);
        }
        return nameB;
    }

    /**
     * Returns 0 instead of the field unless ArrayUtil.guard() is positive, and that value feeds
     * the cycle arithmetic in update().
     */
    public static int cyclePosOf(Object task) {
        int cyclePosOf = 0;
        if (ArrayUtil.guard() > 0) {
            cyclePosOf = ((WalkTask) task).cyclePos;
        }
        return cyclePosOf;
    }

    /**
     * Returns false, so the board counts as untargetable, when ArrayUtil.guard() is negative.
     */
    public static boolean canTargetOf(Object board, Object target) {
        boolean canTargetOf = false;
        if (ArrayUtil.guard() >= 0) {
            canTargetOf = Agent.canTarget((Board) board, (Board) target);
        }
        return canTargetOf;
    }

    /**
     * Decodes only when StringDecoder.guard() is 0 or less.
     */
    public static String decodeNameC(Object table, int offset, int length, int key) {
        String nameC = null;
        if (StringDecoder.guard() <= 0) {
            nameC = FieldReader.decodeNameF((short[]) table, offset, length, key);
        }
        return nameC;
    }

    /**
     * The actor scan runs only when configLevel is 0 or more.
     */
    public static void runSelection() {
        if (StringPool.configLevel() >= 0) {
            isSelected();
        }
    }

    /**
     * Returns 0 instead of the field unless StringDecoder.guard() is 0 or less; a 0 makes every
     * elapsed-time check see a large gap.
     */
    public static long lastFireTimeOf(Object agent) {
        long lastFireTimeOf = 0L;
        if (StringDecoder.guard() <= 0) {
            lastFireTimeOf = ((Agent) agent).lastFireTime;
        }
        return lastFireTimeOf;
    }

    /**
     * Returns 0 unless ValueLookup.guard() is positive; every decode offset, length and key above
     * is a constant XORed with this value.
     */
    public static int codeOf(Object key) {
        int codeOf = 0;
        if (ValueLookup.guard() > 0) {
            codeOf = FieldReader.codeOfObject(key);
        }
        return codeOf;
    }

    /**
     * Returns false unless FieldReader.guard() is 0 or less.
     */
    public static boolean isIdleOf(Object board) {
        boolean isIdleOf = false;
        if (FieldReader.guard() <= 0) {
            isIdleOf = Agent.isIdle((Board) board);
        }
        return isIdleOf;
    }

    /**
     * Attaches only when ConnectionFactory.guard() is 0 or more.
     */
    public static void attachEntryOf(Object agent, Object actor) {
        if (ConnectionFactory.guard() >= 0) {
            ((Agent) agent).attachEntry((Actor3) actor);
        }
    }

    /**
     * Returns false, so the actor is not a candidate, when ArrayUtil.guard() is negative.
     */
    public static boolean isCandidateOf(Object cell) {
        boolean isCandidateOf = false;
        if (ArrayUtil.guard() >= 0) {
            isCandidateOf = isCandidate((Cell2) cell);
        }
        return isCandidateOf;
    }

    /**
     * Returns 0 unless configLevel is positive, and update() increments from that value.
     */
    public static int stepCountOf(Object task) {
        int stepCountOf = 0;
        if (StringPool.configLevel() > 0) {
            stepCountOf = ((WalkTask) task).stepCount;
        }
        return stepCountOf;
    }

    /**
     * Returns false, so cycleSlot proceeds, unless StringDecoder.guard() is 0 or less.
     */
    public static boolean isUnderAttackStatic() {
        boolean isUnderAttackStatic = false;
        if (StringDecoder.guard() <= 0) {
            isUnderAttackStatic = Agent.isUnderAttack();
        }
        return isUnderAttackStatic;
    }

    /**
     * Returns the table only when Accessors.guard() is negative; otherwise the decode helpers
     * receive null.
     */
    public static short[] getShortTable() {
        short[] shortTable = null;
        if (Accessors.guard() < 0) {
            shortTable = WalkTask.shortTable;
        }
        return shortTable;
    }

    /**
     * Applies the action only when ArrayUtil.guard() is positive.
     */
    public static void applyActionOf(Object agent, int col, int row, int extra, int extra2) {
        if (ArrayUtil.guard() > 0) {
            ((Agent) agent).applyAction(col, row, extra, extra2);
        }
    }

    /**
     * Decodes only when configLevel is 0 or more.
     */
    public static String decodeNameD(Object table, int offset, int length, int key) {
        String nameD = null;
        if (StringPool.configLevel() >= 0) {
            nameD = StringPool.decodeD((short[]) table, offset, length, key);
        }
        return nameD;
    }

    /**
     * Decodes only when ArrayUtil.guard() is 0 or more.
     */
    public static String decodeNameE(Object table, int offset, int length, int key) {
        String nameE = null;
        if (ArrayUtil.guard() >= 0) {
            nameE = StringTable.decodeE((short[]) table, offset, length, key);
        }
        return nameE;
    }
}
