/*
 * Runs an automated actor once per tick. When the actor's destination map equals the ready state,
 * it picks a living enemy owned by the current phase, and may first use one support effect for
 * another board. It then chooses an effect, moves into range if needed, selects the effect and
 * builds a target list, and records the attack time. When no enemy is found for over a second, it
 * marks the phase cleared and rotates phase and destination map, resetting global state once all
 * three phases are flagged. The static helpers wrap field reads and Actor calls behind external
 * guard checks, returning null, zero or false when a check fails. onTick reads its own state
 * through these helpers.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class AiController extends Actor {
    /**
     * Characters that toString passes to decodeString as a slice with a key. clearTable sets it to
     * null, after which getEncodedTable returns null until initEncodedTable runs again.
     */
    private static short[] encodedTable;
    /**
     * Holds 198, 199 or 200 while cycling. It is compared with each entity's owner, and phase -
     * 198 indexes flags 0..2, so 199 maps to flags[1].
     */
    private int phase;
    /**
     * Lane that the enemy search prefers and that the attack requires. It starts at 0, is set to 4
     * the first time phase 198 hands over while it is still 0, and is appended to toString's
     * output.
     */
    private int counter;
    /**
     * One entry per phase. An entry is set when, during that phase, no entity with ammo above zero
     * and a move type other than 0 or 1 remains.
     */
    private boolean[] flags;

    static {
        // Registration with id 72 runs on class load, before the table is filled.
        Static.regClass(72);
        initEncodedTable();
    }

    public static void initEncodedTable() {
        AiController.encodedTable = new short[] { 279, 318, 305, 312, 383, 358, 295, 383, 275, 297, 307, 383 };
    }

    /**
     * Starts in phase 199 with destMap 157, the same pair the cycle assigns when leaving phase 198.
     */
    public AiController() {
        super();
        // The fields below are assigned after reset, so these are the values the first onTick sees
        // whatever reset leaves behind.
        super.reset();
        this.destMap = 151 + 6;
        this.dirty = true;
        this.destScreen = -2;
        this.phase = 198 + 1;
        this.counter = 0;
        // Three entries so that phase - 198 for phases 198 to 200 gives indices 0 to 2.
        this.flags = new boolean[2 + 1];
    }

    // The static accessors below only act while their guard value allows it.
    public static void runUpdateGuarded(boolean checkTrap) {
        if (ConfigAccessor.guardValue() >= 0) {
            Actor.runUpdate(checkTrap);
        }
    }

    /**
     * Returns the controller's own array, not a copy, so writes through the result change the
     * controller's flags. When the guard is zero or below, it returns null.
     */
    public static boolean[] getFlags(Object controller) {
        boolean[] flags;
        if (GameMain.guardValue() > 0) {
            flags = ((AiController) controller).flags;
        } else {
            flags = null;
        }
        return flags;
    }

    /**
     * Forwards the code to updateTargets only when the StaticValues guard is non-negative; onTick
     * passes -1 at the end of each ready tick.
     */
    public static void updateTargetsGuarded(Object actor, int code) {
        if (StaticValues.guardValue() >= 0) {
            ((Actor) actor).updateTargets(code);
        }
    }

    /**
     * Returns null when the ConfigAccessor guard is negative, and also after clearTable.
     */
    public static short[] getEncodedTable() {
        short[] table;
        if (ConfigAccessor.guardValue() >= 0) {
            table = AiController.encodedTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Returns false unless the ValueAccessors guard is strictly positive, so onTick then behaves
     * as if nothing were pending.
     */
    public static boolean hasPendingActionGuarded() {
        boolean pending;
        if (ValueAccessors.guardValue() > 0) {
            pending = Actor.hasPendingAction();
        } else {
            pending = false;
        }
        return pending;
    }

    /**
     * The target is cast to AnimatedSprite2 before approach. The call runs only when the GameState
     * guard is negative.
     */
    public static void approachGuarded(Object actor, Object target) {
        if (GameState.guardValue() < 0) {
            ((Actor) actor).approach((AnimatedSprite2) target);
        }
    }

    public static void performActionGuarded(Object actor, int code, int mode, int cx, int cy) {
        if (GameMain.guardValue() >= 0) {
            ((Actor) actor).performAction(code, mode, cx, cy);
        }
    }

    /**
     * When the guard is non-negative the result is 0L, so onTick's now - lastAttackTime exceeds
     * both the 5000 ms and 1000 ms thresholds.
     */
    public static long getLastAttackTime(Object actor) {
        long lastAttackTime;
        if (GameState.guardValue() < 0) {
            lastAttackTime = ((Actor) actor).lastAttackTime;
        } else {
            lastAttackTime = 0L;
        }
        return lastAttackTime;
    }

    /**
     * Falls back to lane 0 when the ValueAccessors guard is negative.
     */
    public static int getCounter(Object controller) {
        int counter;
        if (ValueAccessors.guardValue() >= 0) {
            counter = ((AiController) controller).counter;
        } else {
            counter = 0;
        }
        return counter;
    }

    /**
     * Passes the table, slice bounds and key straight to StaticValues.decodeChars. It yields null
     * when the StaticValues guard is negative.
     */
    public static String decodeString(Object table, int start, int end, int key) {
        String decoded;
        if (StaticValues.guardValue() >= 0) {
            decoded = StaticValues.decodeChars((short[]) table, start, end, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    /**
     * Delegates to GameState.hashCodeOf only when the GameState guard is negative, and returns 0
     * otherwise.
     */
    public static int hashOf(Object o) {
        int hash;
        if (GameState.guardValue() < 0) {
            hash = GameState.hashCodeOf(o);
        } else {
            hash = 0;
        }
        return hash;
    }

    /**
     * Uses the StringTable guard and returns 0 when that guard is positive.
     */
    public static int getPhase(Object controller) {
        int phase;
        if (StringTable.guardValue() <= 0) {
            phase = ((AiController) controller).phase;
        } else {
            phase = 0;
        }
        return phase;
    }

    /**
     * Returns false when the StringDecoder guard is positive, which lets onTick go on to the
     * clearance check.
     */
    public static boolean hasNearbyChargeGuarded(Object actor) {
        boolean nearby;
        if (StringDecoder.guardValue() <= 0) {
            nearby = ((Actor) actor).hasNearbyCharge();
        } else {
            nearby = false;
        }
        return nearby;
    }

    /**
     * Has three outcomes. A blocked target runs the update with trap checking. The ready map runs
     * the full decision and then updateTargets(-1). Any other map asks the actor to perform an
     * action toward its destination map.
     */
    @Override
    public final void onTick() {
        if (super.isTargetBlocked()) {
            runUpdateGuarded(true);
        } else if (GameStringsKt.getDestMapOf(this) == GameMain.getStateReady()) {
            Board board = GameStringsKt.getBoard();
            // Leaving this block through break done skips the rest of the decision but still
            // reaches updateTargetsGuarded below.
            done:
            {
                // No decision is made while an action is still pending.
                if (!hasPendingActionGuarded()) {
                    AnimatedSprite2 target = GameStringsKt.getTarget(board);
                    // Re-targets when there is no target, its move type is 0, it is dead, or more
                    // than 5000 ms have passed since the last attack.
                    if (target == null || StaticValues.getMoveType(target) == 0 || !ConfigAccessor.isAlive(target)
                            || StaticValues.currentTimeMillis() - getLastAttackTime(this) > 5000L) {
                        SyncVector entities = ConfigAccessor.getEntities();
                        int i = 0;
                        AnimatedSprite2 found;
                        // Looks for a living enemy of the current phase on the current lane.
                        while (true) {
                            // found holds the last matching entity seen, and the loop stops early
                            // only on one in the counter's lane. Example: with counter 4, matches
                            // A (lane 1) then B (lane 4) give B; matches on lanes 1 and 2 only
                            // give the later one.
                            if (i >= GameState.sizeOf(entities)) {
                                found = null;
                                break;
                            }
                            AnimatedSprite2 entity = (AnimatedSprite2) GameMain.getAt(entities, i);
                            if (entity != null && StaticValues.getAmmo(entity) > 0
                                    && StaticValues.getMoveType(entity) != 0 && StaticValues.getMoveType(entity) != 1
                                    && ValueAccessors.getOwner(entity) == getPhase(this)) {
                                found = entity;
                                if (StaticValues.getLane(entity) == getCounter(this)) {
                                    break;
                                }
                            }
                            i++;
                        }
                        target = found;
                        // With no enemy for this phase, clearance is checked only after 1000 ms
                        // without an attack and when no charge is nearby.
                        if (found == null) {
                            if (StaticValues.currentTimeMillis() - getLastAttackTime(this) > 1000L) {
                                if (!hasNearbyChargeGuarded(this)) {
                                    SyncVector allEntities = ConfigAccessor.getEntities();
                                    int j = 0;
                                    boolean allCleared;
                                    // Unlike the search above, this scan ignores the owner, so any
                                    // living, moving entity blocks clearance.
                                    while (true) {
                                        if (j >= GameState.sizeOf(allEntities)) {
                                            allCleared = true;
                                            break;
                                        }
                                        AnimatedSprite2 entity = (AnimatedSprite2) GameMain.getAt(allEntities, j);
                                        if (entity != null && StaticValues.getAmmo(entity) > 0
                                                && StaticValues.getMoveType(entity) != 0
                                                && StaticValues.getMoveType(entity) != 1) {
                                            allCleared = false;
                                            break;
                                        }
                                        j++;
                                    }
                                    if (allCleared) {
                                        getFlags(this)[getPhase(this) - 198] = true;
                                        // Once all three phases are flagged, global flags and
                                        // state are reset and the tick ends without rotating the
                                        // phase.
                                        if (getFlags(this)[0] && getFlags(this)[1] && getFlags(this)[2]) {
                                            GameMain.resetFlags();
                                            GameMain.clearAll();
                                            break done;
                                        }
                                    }
                                    // Cycle through the three phases.
                                    switch (getPhase(this)) {
                                        // 198 goes to 199 with destMap 157, 199 goes to 200 with
                                        // 158, and 200 goes back to 198 with 159. Any other phase
                                        // value leaves phase and destMap unchanged.
                                        case 198: {
                                            this.phase = 198 + 1;
                                            this.destMap = 151 + 6;
                                            if (getCounter(this) == 0) {
                                                this.counter = 2 + 2;
                                            }
                                            break;
                                        }
                                        case 199: {
                                            this.phase = 199 + 1;
                                            this.destMap = 151 + 7;
                                            break;
                                        }
                                        case 200: {
                                            this.phase = 198;
                                            this.destMap = 151 + 8;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    // A rotation ends the tick, so no effect is used on the same
                                    // tick.
                                    break done;
                                }
                            }
                        }
                    }
                    // The support block runs only when acting is allowed, the slot list is
                    // non-empty, the board role's skill Y position is 6 and the board count is
                    // positive.
                    if (StaticValues.canAct() && GameState.sizeOf(GameStringsKt.getSlotList()) > 0
                            && StaticValues.getSkillPosY(GameState.getBoardRole(board)) == 6
                            && StaticValues.getCount(board) > 0) {
                        // Only the first effect with bounds value 4 is considered: the break at
                        // the end stops the scan whether or not that effect was used.
                        for (int k = 0; k < GameState.sizeOf(StringDecoder.getEffects(board)); ++k) {
                            Effect2 effect = (Effect2) GameMain.getAt(StringDecoder.getEffects(board), k);
                            if (effect != null && StaticValues.getBoundsB(ValueAccessors.getBounds(effect)) == 4) {
                                if (!GameState.isFinished(effect)) {
                                    for (int m = 0; m < GameState.sizeOf(GameStringsKt.getSlotList()); ++m) {
                                        Upgrade upgrade = (Upgrade) GameMain.getAt(GameStringsKt.getSlotList(), m);
                                        // Qualifying upgrades have an owner other than this board
                                        // and a target board whose count is zero or less.
                                        if (StringDecoder.getUpgradeOwner(upgrade) != GameStringsKt.getBoardOf(board)
                                                && ValueAccessors.getUpgradeTarget(upgrade) != null
                                                && StaticValues.getCount(ValueAccessors.getUpgradeTarget(upgrade)) <= 0) {
                                            Board otherBoard = ValueAccessors.getUpgradeTarget(upgrade);
                                            // Moves only when either axis differs by more than 50.
                                            // Example: board (100,100) and other (160,120) give dx
                                            // 60, so it moves; (140,130) stays put.
                                            if (StaticValues.abs(GameStringsKt.getBoardX(board)
                                                    - GameStringsKt.getBoardX(otherBoard)) > 50
                                                    || StaticValues.abs(StringDecoder.getBoardY(board)
                                                    - StringDecoder.getBoardY(otherBoard)) > 50) {
                                                GameStringsKt.moveTo(GameStringsKt.getBoardX(otherBoard),
                                                        StringDecoder.getBoardY(otherBoard));
                                            }
                                            // The 500 ms and 1000 ms sleeps block the thread
                                            // running onTick around sending the entry.
                                            StringDecoder.sleep(500L);
                                            GameState.addEntry(GameStringsKt.getSender(),
                                                    StringDecoder.getUpgradeOwner(upgrade));
                                            // Marks the effect as started and visible, and plays
                                            // the sound picked by the effect's bounds index.
                                            effect.startTime = StaticValues.currentTimeMillis();
                                            effect.visible = true;
                                            GameState.playSound(board,
                                                    ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(effect))],
                                                    0);
                                            StringDecoder.sleep(1000L);
                                            // At most one support use per tick, and a support use
                                            // replaces the attack on that tick.
                                            break done;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Attacks only when a current effect exists and the target is alive, owned by
                    // the current phase and in the counter's lane. The target may be the one just
                    // found or the one kept from an earlier tick.
                    if (StringDecoder.getCurrentEffect() != null && target != null && ConfigAccessor.isAlive(target)
                            && ValueAccessors.getOwner(target) == getPhase(this)
                            && StaticValues.getLane(target) == getCounter(this)) {
                        Effect2 current = StringDecoder.getCurrentEffect();
                        Effect2 chosen;
                        // chosen stays the current effect unless it is finished and auto mode is
                        // on. In that case it becomes the first board effect that is within 300 ms
                        // of its cooldown and passes the filters below.
                        pick:
                        {
                            if (GameState.isFinished(current) && GameState.isAutoMode()) {
                                for (int k = 0; k < GameState.sizeOf(StringDecoder.getEffects(board)); ++k) {
                                    chosen = (Effect2) GameMain.getAt(StringDecoder.getEffects(board), k);
                                    // Example: with a 2000 ms cooldown and last use 1750 ms ago,
                                    // 1750 >= 1700 passes.
                                    if (chosen != null && StaticValues.currentTimeMillis()
                                            - GameState.getLastUseTime(chosen)
                                            >= StringDecoder.getCooldown(chosen) - 300L) {
                                        check:
                                        {
                                            // An effect with bounds value 2 is skipped unless the
                                            // long condition holds and no matching item has time
                                            // left; passing breaks out of check and accepts it.
                                            // Example for index 15: max count 200 and threshold 30
                                            // give 60, so it qualifies only when the count is
                                            // below 60.
                                            if (StaticValues.getBoundsB(ValueAccessors.getBounds(chosen)) == 2) {
                                                if ((ValueAccessors.getEquippedItem(board) == null
                                                        && ConfigAccessor.requiresEquipment()
                                                        || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                        < 67
                                                        || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                        > 72) && (GameStringsKt.isSpecialAllowed()
                                                        || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                        != 31)
                                                        && (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                        != 15 || StaticValues.getCount(board)
                                                        < StringDecoder.getMaxCount(board)
                                                        * ConfigAccessor.getThresholdPercent() / 100)) {
                                                    // Time left is duration - (now - start), in seconds.
                                                    // Example: duration 10, started 9 s ago, leaves 1,
                                                    // which is below 2 and does not block the effect.
                                                    int nowSeconds = (int) (StaticValues.currentTimeMillis() / 1000L);
                                                    int itemIndex = 0;
                                                    // Usable only when no matching item still has enough left.
                                                    while (true) {
                                                        if (itemIndex >= GameState.sizeOf(StaticValues.getBoardSlots(board))) {
                                                            break check;
                                                        }
                                                        Spawn item = (Spawn) GameMain.getAt(StaticValues.getBoardSlots(board), itemIndex);
                                                        if (item != null
                                                                && (ConfigAccessor.getId(GameState.getItemType(item))
                                                                == GameMain.getItemId(ValueAccessors.getBounds(chosen))
                                                                || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                                == 58
                                                                && GameMain.getCategory(GameState.getItemType(item))
                                                                == 7) && GameMain.getDuration(item)
                                                                - (nowSeconds - GameStringsKt.getStartSecond(item)) >= 2) {
                                                            // A matching item with at least 2 seconds left
                                                            // leaves the loop and falls through to the continue
                                                            // below, so the effect is skipped.
                                                            break;
                                                        }
                                                        itemIndex++;
                                                    }
                                                }
                                                continue;
                                            }
                                            // The whole conditional skips the effect when true. If
                                            // bounds is 3 and the lane-0 target has more than half
                                            // its max ammo, index 4 is skipped unless conserve
                                            // mode is on with the count below the threshold.
                                            // Otherwise, indices outside 7, 16, 25, 34 and 43 are
                                            // skipped. So are: all effects against a lane-0 target
                                            // under half ammo, 7 or 16 against a stunnable target,
                                            // 25 or 34 against a target that is not slowed, and 43
                                            // against a target that is not flying.
                                            if (StaticValues.getBoundsB(ValueAccessors.getBounds(chosen)) == 3
                                                    && StaticValues.getLane(target) == 0
                                                    && StaticValues.getAmmo(target)
                                                    > ValueAccessors.getMaxAmmo(target) / 2
                                                    ? ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    == 4 && (!GameMain.isConserveMode()
                                                    || StaticValues.getCount(board) >= StringDecoder.getMaxCount(board)
                                                    * ConfigAccessor.getThresholdPercent() / 100)
                                                    : ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    != 7
                                                    && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    != 16
                                                    && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    != 25
                                                    && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    != 34
                                                    && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    != 43 || StaticValues.getLane(target) == 0
                                                    && StaticValues.getAmmo(target)
                                                    < ValueAccessors.getMaxAmmo(target) / 2
                                                    || (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    == 7
                                                    || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    == 16) && GameMain.isStunnable(target)
                                                    || (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    == 25
                                                    || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    == 34) && !ValueAccessors.isSlowed(target)
                                                    || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))
                                                    == 43 && !GameState.isFlying(target)) {
                                                continue;
                                            }
                                        }
                                        // An accepted effect costs a 500 ms pause before leaving
                                        // pick with chosen set.
                                        StringDecoder.sleep(500L);
                                        break pick;
                                    }
                                }
                            }
                            // Reached when auto selection does not apply or no effect passed, so
                            // the current effect is used.
                            chosen = current;
                        }
                        // Only bounds values 1 and 3 trigger an approach, and only when the target
                        // lies outside the effect's x or y range.
                        if ((StaticValues.getBoundsB(ValueAccessors.getBounds(chosen)) == 1
                                || StaticValues.getBoundsB(ValueAccessors.getBounds(chosen)) == 3)
                                && (GameMain.absValue(GameStringsKt.getBoardX(board)
                                - GameStringsKt.getX(target)) > StringDecoder.getRangeX(chosen)
                                || GameMain.absValue(StringDecoder.getBoardY(board)
                                - GameStringsKt.getY(target)) > GameState.getRangeY(chosen))) {
                            approachGuarded(this, target);
                        }
                        // The skill is selected by its bounds index. Bounds value 2 is then cast
                        // on self, and any other value gets an explicit target list.
                        ConfigAccessor.selectSkill(GameStringsKt.getSender(),
                                ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen)));
                        if (StaticValues.getBoundsB(ValueAccessors.getBounds(chosen)) == 2) {
                            ConfigAccessor.castSelf(GameStringsKt.getSender());
                        } else {
                            // Both lists are rebuilt each attack. The secondary list is never
                            // filled here, but its size still counts toward the limit.
                            GameMain.clearList(ConfigAccessor.getPrimaryTargets());
                            GameMain.clearList(ValueAccessors.getSecondaryTargets());
                            if (target != null) {
                                StringDecoder.addTarget(ConfigAccessor.getPrimaryTargets(), target);
                                // Adds enemies close to the main target, up to the skill's target limit.
                                for (int k = 0; k < GameState.sizeOf(ConfigAccessor.getEntities())
                                        && GameState.sizeOf(ConfigAccessor.getPrimaryTargets())
                                        + GameState.sizeOf(ValueAccessors.getSecondaryTargets())
                                        < StaticValues.getMaxTargets(chosen); k++) {
                                    AnimatedSprite2 other = (AnimatedSprite2) GameMain.getAt(ConfigAccessor.getEntities(), k);
                                    if (other != null && StaticValues.getAmmo(other) > 0
                                            && StaticValues.getMoveType(other) != 0 && StaticValues.getMoveType(other) != 1
                                            && !GameStringsKt.isSameEntity(other, target)
                                            && GameStringsKt.getX(target) - 100
                                            <= GameStringsKt.getX(other) && GameStringsKt.getX(other)
                                            <= GameStringsKt.getX(target) + 100
                                            && GameStringsKt.getY(target) - 50
                                            <= GameStringsKt.getY(other)
                                            && GameStringsKt.getY(other)
                                            <= GameStringsKt.getY(target) + 50) {
                                        StringDecoder.addTarget(ConfigAccessor.getPrimaryTargets(), other);
                                    }
                                }
                            }
                            // Sends both lists with mode 1 for the selected skill.
                            GameMain.applyTargets(GameStringsKt.getSender(),
                                    ConfigAccessor.getPrimaryTargets(), ValueAccessors.getSecondaryTargets(), 1);
                        }
                        // The visual start and sound need the full cooldown, without the 300 ms
                        // slack used in selection. The sound is skipped when muted.
                        if (StaticValues.currentTimeMillis() - GameState.getLastUseTime(chosen)
                                >= StringDecoder.getCooldown(chosen)) {
                            chosen.startTime = StaticValues.currentTimeMillis();
                            chosen.visible = true;
                            if (!GameState.isMuted()) {
                                GameState.playSound(board,
                                        ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen))],
                                        0);
                            }
                        }
                        // Set on every attack, even before the cooldown is reached. This restarts
                        // the 5000 ms re-target window and the 1000 ms clearance window.
                        lastAttackTime = StaticValues.currentTimeMillis();
                        // Index 15 adds a 2000 ms blocking pause after the attack.
                        if (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(chosen)) == 15) {
                            StringDecoder.sleep(2000L);
                        }
                    }
                }
            }
            // Runs after every path through the ready branch, including each break done.
            updateTargetsGuarded(this, -1);
        } else {
            // Passes the destination map, index, delay and priority to performAction.
            performActionGuarded(this, GameStringsKt.getDestMapOf(this), StaticValues.getIndex(this),
                    ValueAccessors.getDelay(this), StaticValues.getPriority(this));
        }
    }

    /**
     * Slice start, end and key are each built by XOR-ing a fixed constant with a hash from hashOf,
     * and the counter is appended to the decoded text.
     */
    @Override
    public final String toString() {
        short[] table = getEncodedTable();
        int seedHash = hashOf(ConfigAccessor.getSeed());
        return StringDecoder.bufferToString(StaticValues.appendInt(new StringBuffer(decodeString(table,
                0x1aa79d ^ hashOf(StringDecoder.getKeyA()),
                0x1abda9 ^ hashOf(ValueAccessors.getKeyB()), 0x1aa6be ^ seedHash)), getCounter(this)));
    }

    /**
     * Releases the table. Later toString calls pass null to decodeString until initEncodedTable
     * restores it.
     */
    public static void clearTable() {
        AiController.encodedTable = null;
    }
}
