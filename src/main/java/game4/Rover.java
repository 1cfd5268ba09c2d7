package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StreamAccessor;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * Actor that, on each tick, either travels toward its destination map and screen or, once there,
 * acts for the current board. It picks a target, moves the board's position onto it for the action
 * and then restores the position. The hidden and frozen fields choose which of these actions may
 * run.
 */
public final class Rover extends Actor {
    /**
     * Table passed to the decode helpers by toString. It is filled by initLookupTable and emptied
     * by clearLookupTable; while it is null, toString passes null to the decoders.
     */
    private static short[] lookupTable;
    /**
     * Read through isHiddenFlag. Together with isHiddenUnit it enables the skill-casting branch of
     * onTick and selects the first toString branch.
     */
    private boolean hidden;
    /**
     * Read through isFrozen. It enables the first effect branch of onTick and also affects which
     * toString branch is used.
     */
    private boolean frozen;
    /**
     * Time of the last action completed in the frozen branch of onTick. That branch waits until
     * more than 3000 ms have passed since this value.
     */
    private long lastTickTime = 0L;
    public static void initLookupTable() {
        lookupTable = new short[] { 2673, 2630, 2645, 2645, 2579, 2683, 2656, 2579, 2667, 2642, 1810, 1801, 1843, 1844, 1842, 1914, 1794, 1851, 1142, 1089, 1106, 1106, 1044, 1132, 1109 };
    }

    static {
        // Runs once when the class loads: it registers class id 49 and then fills the table, so
        // toString can use it from the first instance on.
        Static.regClass(49);
        initLookupTable();
    }

    /**
     * The parent state is reset first so these fields overwrite fresh values. Active is set so the
     * change gets picked up.
     */
    public final void setup(int state, int cursor, boolean hidden, boolean frozen) {
        super.reset();
        this.destMap = state;
        this.destScreen = cursor;
        // Uses the same computeDirty test that onTick applies to destMap, so the flag stored here
        // agrees with the arrival check made later.
        this.dirty = GameMain.computeDirty(state);
        this.hidden = hidden;
        this.frozen = frozen;
        this.active = true;
    }

    @Override
    public final void onTick() {
        // While the target is blocked, only the static update runs and the tick ends; no movement
        // or action happens.
        if (super.isTargetBlocked()) {
            updateStatic(true);
            return;
        }
        // Acting starts only on the destination map. Every other case falls through to the
        // moveUnit call at the end of the method.
        if (getDestMap(this) == GameMain.getMapId()) {
            // Arrival also needs either a dirty destination map or the current index matching
            // destScreen; otherwise the unit keeps moving.
            if (GameMain.computeDirty(getDestMap(this)) || getDestScreen(this) == GameMain.getCurrentIndex()) {
                Board player = StringTable.getCurrentBoard();
                // The first branch needs frozen set, more than one slot or a non-empty levelA, and
                // a board role whose skill position Y is 6.
                if (isFrozen(this) && (GameStringsKt.sizeOf(GameStringsKt.getSlotList()) > 1 || GameStringsKt.sizeOf(getLevelA()) > 0) && StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 6) {
                    for (int i = 0; i < GameStringsKt.sizeOf(StringDecoder.getEffects(player)); ++i) {
                        Effect2 animField = (Effect2)GameMain.getAt(StringDecoder.getEffects(player), i);
                        // Only the first effect with bounds B equal to 4 is used. If the last
                        // action was 3000 ms ago or less (for example, last 10000 and now 12500
                        // gives 2500), the loop breaks and control moves on to the next branch.
                        if (animField != null && StaticValues.getBoundsB(ValueAccessors.getBounds(animField)) == 4) {
                            if (StaticValues.currentTimeMillis() - this.getLastTickTime(this) <= 3000L) {
                                break;
                            }
                            // Slots are scanned first. The first match is an upgrade owned by
                            // another board whose target has a count of zero or less.
                            for (int j = 0; j < GameStringsKt.sizeOf(GameStringsKt.getSlotList()); ++j) {
                                Upgrade selectedUnit = (Upgrade)GameMain.getAt(GameStringsKt.getSlotList(), j);
                                if (StringDecoder.getUpgradeOwner(selectedUnit) != GameStringsKt.getBoardOf(player) && ValueAccessors.getUpgradeTarget(selectedUnit) != null && StaticValues.getCount(ValueAccessors.getUpgradeTarget(selectedUnit)) <= 0) {
                                    // The player's position is saved here because setPosition
                                    // moves it onto the target. The method returns after this
                                    // single attempt whether or not the action happens.
                                    int origX = StringTable.getTile2B(player);
                                    int origY = GameState.getY(player);
                                    Board unitTarget = ValueAccessors.getUpgradeTarget(selectedUnit);
                                    StringTable.setPosition(StringTable.getTile2B(unitTarget), GameState.getY(unitTarget));
                                    // After a 500 ms wait, the target is checked again, so the
                                    // action only runs if it is still idle at that point.
                                    StringDecoder.sleep(500L);
                                    if (this.isIdleActor(unitTarget)) {
                                        this.lastTickTime = StaticValues.currentTimeMillis();
                                        // Records the action time, which drives the 3000 ms gate.
                                        // It adds the owner entry, starts the effect's animation
                                        // and sound, and then waits 1000 ms.
                                        GameState.addEntry(StringTable.getDq1(), StringDecoder.getUpgradeOwner(selectedUnit));
                                        animField.startTime = StaticValues.currentTimeMillis();
                                        animField.visible = true;
                                        GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(animField))], 0);
                                        StringDecoder.sleep(1000L);
                                    }
                                    StringTable.setPosition(origX, origY);
                                    return;
                                }
                            }
                            // Reached only when no slot matched. The first idle entity with a
                            // valid owner id goes through the same move, wait, recheck and restore
                            // steps.
                            for (int idx = 0; idx < GameStringsKt.sizeOf(GameStringsKt.getEntities()); ++idx) {
                                Board target = (Board)GameMain.getAt(GameStringsKt.getEntities(), idx);
                                if (target != null && this.isIdleActor(target) && isValidId(getOwner(target))) {
                                    int origX = StringTable.getTile2B(player);
                                    int origY = GameState.getY(player);
                                    StringTable.setPosition(StringTable.getTile2B(target), GameState.getY(target));
                                    StringDecoder.sleep(500L);
                                    if (this.isIdleActor(target)) {
                                        this.lastTickTime = StaticValues.currentTimeMillis();
                                        GameState.addEntry(StringTable.getDq1(), GameStringsKt.getBoardOf(target));
                                        animField.startTime = StaticValues.currentTimeMillis();
                                        animField.visible = true;
                                        GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(animField))], 0);
                                        StringDecoder.sleep(1000L);
                                    }
                                    StringTable.setPosition(origX, origY);
                                    return;
                                }
                            }
                            // When neither scan finds a target, the effect loop is left and the
                            // skill branch is tried next.
                            break;
                        }
                    }
                }
                // Holds the target of the first slot's upgrade, or null when the slot list is
                // empty, which blocks the next branch.
                Board slotTarget;
                if (GameStringsKt.sizeOf(GameStringsKt.getSlotList()) > 0) {
                    slotTarget = ValueAccessors.getUpgradeTarget((Upgrade)getFirst(GameStringsKt.getSlotList()));
                } else {
                    slotTarget = null;
                }
                // The skill branch needs the hidden flag, a tracked unit, a slot target and the
                // same role position of 6.
                if (isHiddenFlag(this) && isHiddenUnit(this) && slotTarget != null && StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 6) {
                    for (int i = 0; i < GameStringsKt.sizeOf(StringDecoder.getEffects(player)); ++i) {
                        Effect2 icon = (Effect2)GameMain.getAt(StringDecoder.getEffects(player), i);
                        // The item must be unblocked, of sprite type 2, and have an index outside
                        // 67..72. Index 47 also needs slotTarget below a percentage of its
                        // max health. Integer maths applies: max 200 at 50 percent gives health
                        // under 100, and max 199 at 50 percent gives under 99.
                        if (icon != null && !GameState.isFinished(icon) && StaticValues.getBoundsB(ValueAccessors.getBounds(icon)) == 2 && (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(icon)) < 67 || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(icon)) > 72) && (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(icon)) != 47 || StaticValues.getCount(slotTarget) < StringDecoder.getMaxCount(slotTarget) * ConfigAccessor.getThresholdPercent() / 100)) {
                            StaticValues.currentTimeMillis();

                            for (int idx = 0; idx < GameStringsKt.sizeOf(StaticValues.getBoardSlots(slotTarget)); ++idx) {
                                GameMain.getAt(StaticValues.getBoardSlots(slotTarget), idx);
                            }
                            // At most one icon is used per tick. The board moves onto slotTarget,
                            // selects and casts the skill given by the icon's sound index, plays
                            // the effect, waits 1000 ms, restores the position and returns.
                            int origX = StringTable.getTile2B(player);
                            int origY = GameState.getY(player);
                            StringTable.setPosition(StringTable.getTile2B(slotTarget), GameState.getY(slotTarget));
                            ConfigAccessor.selectSkill(StringTable.getDq1(), ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(icon)));
                            ConfigAccessor.castSelf(StringTable.getDq1());
                            icon.startTime = StaticValues.currentTimeMillis();
                            icon.visible = true;
                            GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(icon))], 0);
                            StringDecoder.sleep(1000L);
                            StringTable.setPosition(origX, origY);
                            return;
                        }
                    }
                }
                // Outside coop mode, an arrived unit does nothing more this tick.
                if (isCoopMode()) {
                    Board foe = ConfigAccessor.getTarget(player);
                    // The current target is kept if its owner is passable or it can be attacked.
                    // Otherwise a neighbour in direction -1 is tried, then the closest actor;
                    // either may return null when its gate fails.
                    if (foe == null || !isPassable(getOwner(foe)) && !this.canAttackTarget(player, foe)) {
                        foe = this.findNeighborOf(this, player, -1);
                        if (foe == null) {
                            foe = this.findClosestOf(this, player);
                        }
                    }
                    // Set to 1 when the chosen foe's owner is passable. This enables both the
                    // approach step and the interruption below.
                    int walkable = 0;
                    if (foe != null && isPassable(getOwner(foe))) {
                        walkable = 1;
                    }
                    // With no foe left, this clears the status 3 and the interrupted flag set
                    // further down, returning the status to 0.
                    if (foe == null && this.isMoved(this)) {
                        setStatus(StringTable.getDq1(), 0);
                        this.interrupted = false;
                    }

                    // At level 5 or higher, and more than 5000 ms after the last attempt, skill
                    // 257 is sent as an item message if its action code matches. The timestamp is
                    // updated even when the skill is missing, so the next try waits another 5000
                    // ms.
                    if (StringDecoder.levelOf(player) >= 5 && StaticValues.currentTimeMillis() - this.getLastRetargetTime(this) > 5000L) {
                        Skill item1 = StaticValues.boardG(257);
                        if (item1 != null && getActionCode(getSkillInfo(item1)) == 257) {
                            sendItemMsg(StringTable.getDq1(), itemCodeOf(item1));
                        }
                        this.lastRetargetTime = StaticValues.currentTimeMillis();
                    }
                    // An attack needs a foe that is not idle and is either walkable or attackable.
                    if (foe != null && foe != null && !this.isIdleActor(foe) && (walkable != 0 || this.canAttackTarget(player, foe))) {
                        Effect2 anim = StringDecoder.getCurrentEffect();
                        if (walkable != 0) {
                            // For an effect of bounds B 1 or 3, the unit moves toward a foe more
                            // than range plus 30 away on either axis, at most once per 1500 ms.
                            // For example, rangeX 100, player x 50 and foe x 190 give a distance
                            // of 140, which is over 130, so it moves.
                            if ((StaticValues.getBoundsB(ValueAccessors.getBounds(anim)) == 1 || StaticValues.getBoundsB(ValueAccessors.getBounds(anim)) == 3) && (GameMain.abs(StringTable.getTile2B(player) - StringTable.getTile2B(foe)) > StringDecoder.getRangeX(anim) + 30 || GameMain.abs(GameState.getY(player) - GameState.getY(foe)) > GameState.getRangeY(anim) + 30) && StaticValues.currentTimeMillis() - this.getLastSkillTime(this) > 1500L) {
                                this.selectActor(foe);
                                this.lastSkillTime = StaticValues.currentTimeMillis();
                            }
                            // A foe outside the player's group, with an owner type other than 3,
                            // marks the unit interrupted and sets status 3.
                            if (GameStringsKt.getGroup(foe) != GameStringsKt.getBoardOf(player) && ValueAccessors.getOwnerType(foe) != 3) {
                                this.interrupted = true;
                                setStatus(StringTable.getDq1(), 3);
                            }
                        }
                        int radiusX = StringDecoder.getRangeX(anim);
                        int radiusY = GameState.getRangeY(anim);
                        // Both lists are rebuilt on each attack. The foe is added first, so it
                        // counts toward the target limit checked by the loop below.
                        GameMain.clearList(ConfigAccessor.getPrimaryTargets());
                        GameMain.clearList(ValueAccessors.getSecondaryTargets());
                        GameState.addElement(ValueAccessors.getSecondaryTargets(), foe);

                        // Collect further actors within the area around the target, up to the limit
                        for (int idx = 0; idx < GameStringsKt.sizeOf(GameStringsKt.getEntities()) && GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) < StaticValues.getMaxTargets(anim); ++idx) {
                            Board candidate = (Board)GameMain.getAt(GameStringsKt.getEntities(), idx);
                            // A candidate must have a count above zero and a kind other than 14, 5
                            // or 15. It must not be the foe, must match by owner type, group or
                            // carry kind, must have a non-empty owner, and must lie inside the
                            // inclusive box around the foe. For example, foe x 300 with radiusX 50
                            // accepts x from 250 to 350.
                            if (StaticValues.getCount(candidate) > 0 && StringDecoder.kindOf(candidate) != 14 && StringDecoder.kindOf(candidate) != 5 && StringDecoder.kindOf(candidate) != 15 && !GameStringsKt.isSameEntity(candidate, foe) && (ValueAccessors.getOwnerType(candidate) == 3 || ValueAccessors.getOwnerType(player) == 3 || ValueAccessors.getOwnerType(candidate) == 1 && ValueAccessors.getOwnerType(player) == 1 || GameStringsKt.getGroup(player) >= 0 && GameStringsKt.getGroup(player) == GameStringsKt.getBoardOf(candidate) || StaticValues.getCarryKind(player) >= 0 && StaticValues.getCarryKind(player) == GameStringsKt.getBoardOf(candidate)) && !isEmpty(getOwner(candidate)) && StringTable.getTile2B(foe) - radiusX <= StringTable.getTile2B(candidate) && StringTable.getTile2B(candidate) <= StringTable.getTile2B(foe) + radiusX && GameState.getY(foe) - radiusY <= GameState.getY(candidate) && GameState.getY(candidate) <= GameState.getY(foe) + radiusY) {
                                GameState.addElement(ValueAccessors.getSecondaryTargets(), candidate);
                            }
                        }
                        GameMain.applyTargets(StringTable.getDq1(), ConfigAccessor.getPrimaryTargets(), ValueAccessors.getSecondaryTargets(), 2);
                        // The animation and sound run only once the cooldown has passed, but
                        // lastAttackTime is updated on every attack regardless.
                        if (StaticValues.currentTimeMillis() - GameState.getLastUseTime(anim) >= StringDecoder.getCooldown(anim)) {
                            anim.startTime = StaticValues.currentTimeMillis();
                            anim.visible = true;
                            if (!GameState.isMuted()) {
                                GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(anim))], 0);
                            }
                        }
                        this.lastAttackTime = StaticValues.currentTimeMillis();
                    }
                }
                // Once arrived, the tick always ends here and the unit never moves further.
                return;
            }
        }
        // Passes -1 for both coordinates and sends the unit on toward its stored map and screen.
        moveUnit(this, getDestMap(this), getDestScreen(this), -1, -1);
    }

    // Decodes the display text from the lookup table
    @Override
    public final String toString() {
        // One of three branches is chosen: hidden and frozen together, frozen alone, or neither.
        // Each branch combines the table with three XOR-masked hash values; only the first branch
        // uses decodeB.
        if (isHiddenFlag(this) && isFrozen(this)) {
            short[] table = getLookupTable();
            int last = hashCodeOf(getCodeA());
            return decodeB(table, 0x1aa7f8 ^ hashCodeOf(getCodeB()), 0x1aba4c ^ hashCodeOf(getCodeC()), 0x1ab0f3 ^ last);
        } else if (isFrozen(this)) {
            short[] table = getLookupTable();
            int last = hashCodeOf(getCodeD());
            return decodeA(table, 0x1ab2ab ^ hashCodeOf(getCodeE()), 0x1ac905 ^ hashCodeOf(getCodeF()), 0x1acedd ^ last);
        } else {
            short[] table = getLookupTable();
            int last = hashCodeOf(getCodeI());
            return decodeA(table, 0x1ab713 ^ hashCodeOf(getCodeG()), 0x1aabd9 ^ hashCodeOf(getCodeH()), 0xd8aa ^ last);
        }
    }

    /**
     * Returns null when the level is negative, and toString then passes that null on to the
     * decoders.
     */
    public static short[] getLookupTable() {
        return ConfigAccessor.level() >= 0 ? lookupTable : null;
    }

    /**
     * After this call, toString works with a null table until initLookupTable is run again.
     */
    public static void clearLookupTable() {
        lookupTable = null;
    }

    /**
     * Each helper from here on reads a field or delegates only while its own gate passes, and
     * returns false, 0 or null otherwise. The gates differ: this one needs mode below 0, while
     * isFrozen needs level above 0.
     */
    public static boolean isHiddenFlag(Object rover) {
        return GameStringsKt.mode() < 0 ? ((Rover)rover).hidden : false;
    }

    public static boolean isFrozen(Object rover) {
        return ConfigAccessor.level() > 0 ? ((Rover)rover).frozen : false;
    }

    public static long getLastTickTime(Object rover) {
        return ConfigAccessor.level() >= 0 ? ((Rover)rover).lastTickTime : 0L;
    }

    /**
     * Actor.runUpdate runs only when flag is 0 or less; otherwise a blocked tick does nothing at
     * all.
     */
    public static void updateStatic(boolean val) {
        if (StringDecoder.flag() <= 0) {
            Actor.runUpdate(val);
        }
    }

    /**
     * When the level is negative, the unit is not moved.
     */
    public static void moveUnit(Object unit, int code, int mode, int cx, int cy) {
        if (ConfigAccessor.level() >= 0) {
            ((Actor)unit).performAction(code, mode, cx, cy);
        }
    }

    /**
     * Gives null unless the StreamAccessor level is positive. In that case onTick falls back to
     * findClosestOf, which itself gives null when mode is positive.
     */
    public static Board findNeighborOf(Object unit, Object actor, int direction) {
        return StreamAccessor.level() > 0 ? ((Actor)unit).findTargetAt((Board)actor, direction) : null;
    }

    public static Board findClosestOf(Object unit, Object actor) {
        return GameStringsKt.mode() > 0 ? null : ((Actor)unit).findClosest((Board)actor);
    }

    /**
     * Reads the interrupted flag that onTick sets together with status 3.
     */
    public static boolean isMoved(Object unit) {
        return ConfigAccessor.level() > 0 ? ((Actor)unit).interrupted : false;
    }

    public static void selectActor(Object actor) {
        if (ConfigAccessor.level() > 0) {
            Actor.moveTowards((Board)actor);
        }
    }

    /**
     * A 0 result makes the elapsed time in onTick equal to the current clock value.
     */
    public static long getLastRetargetTime(Object unit) {
        return GameStringsKt.mode() < 0 ? ((Actor)unit).lastRetargetTime : 0L;
    }

    /**
     * Feeds the 1500 ms approach gate in onTick, with the same 0 default as the other time
     * readers.
     */
    public static long getLastSkillTime(Object unit) {
        return StreamAccessor.level() >= 0 ? ((Actor)unit).lastSkillTime : 0L;
    }

    /**
     * onTick uses this both to pick a target and to recheck it after the 500 ms wait. It gives
     * false when the level is negative.
     */
    public static boolean isIdleActor(Object actor) {
        return ConfigAccessor.level() >= 0 ? Actor.isIdleTarget((Board)actor) : false;
    }

    /**
     * Gives false for a negative level, which leaves only walkable foes attackable.
     */
    public static boolean canAttackTarget(Object actor, Object target) {
        return ConfigAccessor.level() < 0 ? false : Actor.isValidTarget((Board)actor, (Board)target);
    }

    /**
     * Second condition of the skill branch, read from the actor's tracking state.
     */
    public static boolean isHiddenUnit(Object unit) {
        return ConfigAccessor.level() > 0 ? ((Actor)unit).isPlayerTracked() : false;
    }

    /**
     * Gives 0 unless flag is negative. XOR with 0 leaves each mask in toString unchanged.
     */
    public static int hashCodeOf(Object obj) {
        return StringDecoder.flag() >= 0 ? 0 : GameStringsKt.hashOf(obj);
    }

    /**
     * Decodes through StaticValues, but only when the StreamAccessor level is positive; otherwise
     * null.
     */
    public static String decodeA(Object lookup, int idx, int offset, int len) {
        return StreamAccessor.level() > 0 ? StaticValues.decodeShorts((short[])lookup, idx, offset, len) : null;
    }

    /**
     * Decodes through GameStringsKt, but only when flag is negative; otherwise null.
     */
    public static String decodeB(Object lookup, int idx, int offset, int len) {
        return StringDecoder.flag() < 0 ? GameStringsKt.decodeString((short[])lookup, idx, offset, len) : null;
    }

    // Accessors of values read elsewhere; each only reads while its gate passes.
    public static SyncVector getLevelA() {
        // Used in onTick as the alternative to having more than one slot; it gives null when the
        // level is not positive.
        return ConfigAccessor.level() > 0 ? Config.levelA : null;
    }

    /**
     * Used in the entity scan of onTick as the owner check.
     */
    public static boolean isValidId(Object owner) {
        return ConfigAccessor.level() > 0 ? Board.isValidId(owner) : false;
    }

    public static String getCodeA() {
        return ConfigAccessor.level() > 0 ? "" : null;
    }

    public static String getCodeB() {
        return ConfigAccessor.level() > 0 ? "" : null;
    }

    public static String getCodeC() {
        return ConfigAccessor.level() > 0 ? "" : null;
    }

    public static String getCodeD() {
        return ConfigAccessor.level() > 0 ? "" : null;
    }

    public static String getCodeE() {
        return ConfigAccessor.level() > 0 ? "" : null;
    }

    public static String getCodeF() {
        return ConfigAccessor.level() > 0 ? "" : null;
    }

    public static String getCodeG() {
        return ConfigAccessor.level() > 0 ? "" : null;
    }

    public static String getCodeH() {
        return ConfigAccessor.level() > 0 ? "" : null;
    }

    public static String getCodeI() {
        return ConfigAccessor.level() > 0 ? "" : null;
    }
}
