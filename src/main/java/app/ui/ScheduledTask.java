/*
 * Drives one automated unit task per update. While the task's owner id and state match pool
 * values, it first tries a forced action against a group whose cached target has no health left or
 * against an idle worker. Next it tries a repeatable action against a cached nearby enemy, and
 * otherwise it picks a candidate unit, collects nearby eligible units into the shared move list
 * and sends a move order. The static wrappers read a field or call a Base method only when a flag
 * check passes, and return false, 0 or null otherwise. init sets the repeatable and forced modes
 * that steer both update and toString, whose labels come from the shared short table filled by the
 * static initializer and emptied by clears.
 */
package app.ui;

import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class ScheduledTask extends Base {

    /**
     * Time of the last forced action, as given by Drawing.now(); update fires another forced
     * action only once now is more than 3000 past it. Starts at 0.
     */
    private long lastUpdate;
    // Encoded label data, decoded on demand by toString()
    private static short[] shortTable;
    /**
     * Set by init; enables the enemy-targeting branch of update and, together with forced, selects
     * the first label in toString.
     */
    private boolean repeatable;
    /**
     * Set by init; enables the group and worker branch of update and takes part in every label
     * choice in toString.
     */
    private boolean forced;

    /**
     * Decodes through StringDecoder when flagLevel is positive, else returns null; charSource must
     * be a short[] or the cast throws ClassCastException.
     */
    public static String decodeText(Object charSource, int offset, int length, int seed) {
        String result = null;

        if (Flags.flagLevel() > 0) {
            result = StringDecoder.decodeChars((short[]) charSource, offset, length, seed);
        }

        return result;
    }

    public ScheduledTask() {
        this.lastUpdate = 0;
    }

    /**
     * Returns 0 when the connection flag is negative; a non-ScheduledTask argument throws
     * ClassCastException.
     */
    public static long lastUpdateOf(Object task) {
        long value = 0;

        if (ConstantLookup.connectionFlag() >= 0) {
            value = ((ScheduledTask) task).lastUpdate;
        }

        return value;
    }

    public static long nextAtOf(Object target) {
        long value = 0;

        if (Flags.flagLevel() >= 0) {
            value = ((Base) target).nextAt;
        }

        return value;
    }

    /**
     * reset runs first so it cannot overwrite the values assigned after it; idle is derived from
     * the tile, and active is set only once every other field is in place.
     */
    public final void init(int tile, int facing, boolean repeatable, boolean forced) {
        super.reset();
        this.tileIndex = tile;
        this.facing = facing;
        this.idle = StringPool.resolveKind(tile);
        this.repeatable = repeatable;
        this.forced = forced;
        active = true;
    }

    public static boolean isForcedOf(Object task) {
        boolean value = false;

        if (ConstantLookup.connectionFlag() > 0) {
            value = ((ScheduledTask) task).forced;
        }

        return value;
    }

    public static boolean isEnemyNearOf(Object target) {
        boolean value = false;

        if (Drawing.drawFlag() > 0) {
            value = ((Base) target).isEnemyNear();
        }

        return value;
    }

    /**
     * update calls this with true while the task is blocked; the inherited step runs only when
     * decoderFlag is zero or negative.
     */
    public static void stepBase(boolean hasEnemies) {
        if (StringDecoder.decoderFlag() <= 0) {
            step(hasEnemies);
        }
    }

    public static void moveBase(Object target, int posX, int posY, int accel, int boost) {
        if (StringPool.poolFlagA() >= 0) {
            ((Base) target).move(posX, posY, accel, boost);
        }
    }

    public static boolean isRepeatableOf(Object task) {
        boolean value = false;

        if (StringTable2.audioFlag() < 0) {
            value = ((ScheduledTask) task).repeatable;
        }

        return value;
    }

    /**
     * Returns null unless flagLevel is positive; update passes -1 as flags.
     */
    public static Settings2 findNearOf(Object target, Object unit, int flags) {
        Settings2 value = null;

        if (Flags.flagLevel() > 0) {
            value = ((Base) target).findNear((Settings2) unit, flags);
        }

        return value;
    }

    public static boolean isEmptyOf(Object unit) {
        boolean value = false;

        if (Drawing.drawFlag() >= 0) {
            value = Base.isEmpty((Settings2) unit);
        }

        return value;
    }

    public static boolean sameTeamOf(Object unitA, Object unitB) {
        boolean value = false;

        if (ConstantLookup.connectionFlag() >= 0) {
            value = Base.sameTeam((Settings2) unitA, (Settings2) unitB);
        }

        return value;
    }

    public static long lastActionOf(Object target) {
        long value = 0;

        if (StringTable2.audioFlag() < 0) {
            value = ((Base) target).lastAction;
        }

        return value;
    }

    /**
     * Same contract as decodeText but uses StringTable.decodeLabel and runs only when decoderFlag
     * is negative.
     */
    public static String decodeString(Object charSource, int offset, int length, int seed) {
        String result = null;

        if (StringDecoder.decoderFlag() < 0) {
            result = StringTable.decodeLabel((short[]) charSource, offset, length, seed);
        }

        return result;
    }

    @Override
    public final void update() {
        // While blocked, the task only steps and skips all targeting for this tick.
        if (super.isBlocked()) {
            stepBase(true);
            return;
        }

        // Targeting runs only when the owner id equals poolFlagC and that id resolves as a kind or
        // the state equals poolFlagB; otherwise the else branch moves the base with owner id and
        // state as position.
        if (StringTable.getOwnerId(this) == StringPool.poolFlagC()
                && (StringPool.resolveKind(StringTable.getOwnerId(this)) || Drawing.stateOf(this) == StringPool.poolFlagB())) {
            Settings2 owner = StringTable.getCurrentUnit();

            // Forced branch needs more than one cached page or a non-empty queue, and the owner's
            // kind must classify as 6.
            if (isForcedOf(this) && (StringTable2.sizeOf(StringTable.getCachedPages()) > 1 || StringTable2.sizeOf(ConstantLookup.getQueue()) > 0) && Drawing.classify(StringTable2.kindOf(owner)) == 6) {
                // Only the first non-null animation with category 4 is tried: the break after the
                // body ends the scan even when no target was found.
                for (int idx = 0; idx < StringTable2.sizeOf(Lookups.getList(owner)); idx++) {
                    Animation anim = (Animation) StringPool.elementAt(Lookups.getList(owner), idx);

                    if (anim == null || Drawing.animCategory(Flags.animationId(anim)) != 4) {
                        continue;
                    }

                    // Throttles forced actions; for example lastUpdate 10000 and now 12500 gives
                    // 2500, so nothing fires this tick.
                    if (Drawing.now() - lastUpdateOf(this) > 3000) {
                        // First choice is a cached page owned by another team whose cached target
                        // has health 0 or less.
                        for (int gIdx = 0; gIdx < StringTable2.sizeOf(StringTable.getCachedPages()); gIdx++) {
                            CachedPage group = (CachedPage) StringPool.elementAt(StringTable.getCachedPages(), gIdx);

                            if (Lookups.cbOwner(group) != StringTable.getTeam(owner) && Flags.cachedTarget(group) != null && Drawing.getHealth(Flags.cachedTarget(group)) <= 0) {
                                // The owner's position is saved so it can be restored after
                                // jumping to the target; both return paths below restore it first.
                                int oldX = StringTable.getX(owner);
                                int oldY = Lookups.getY(owner);
                                Settings2 target = Flags.cachedTarget(group);
                                StringTable.setPosition(StringTable.getX(target), Lookups.getY(target));
                                Lookups.sleep(500);

                                // Re-checked after the pause; when it fails, lastUpdate is left
                                // unchanged so a later update can try again.
                                if (isEmptyOf(target)) {
                                    lastUpdate = Drawing.now();
                                    StringTable2.setTarget(StringTable.getPlayerId(), Lookups.cbOwner(group));
                                    anim.startTime = Drawing.now();
                                    anim.visible = true;
                                    // The animation id is mapped through mapIndex to pick the
                                    // action from the Flags table; an index outside the table
                                    // throws ArrayIndexOutOfBoundsException.
                                    StringTable2.applyAction(owner, Flags.getTable()[ConstantLookup.mapIndex(Flags.animationId(anim))], 0);
                                    Lookups.sleep(1000);
                                }

                                StringTable.setPosition(oldX, oldY);
                                return;
                            }
                        }

                        // Fallback when no page qualified: the first non-null, empty, available
                        // worker. The return means at most one worker is tried per update.
                        for (int uIdx = 0; uIdx < StringTable2.sizeOf(StringTable2.getUnitList()); uIdx++) {
                            Settings2 worker = (Settings2) StringPool.elementAt(StringTable2.getUnitList(), uIdx);

                            if (worker == null || !isEmptyOf(worker) || !StringPool.isAvailable(StringTable2.typeOf(worker))) {
                                continue;
                            }

                            int oldX = StringTable.getX(owner);
                            int oldY = Lookups.getY(owner);
                            StringTable.setPosition(StringTable.getX(worker), Lookups.getY(worker));
                            Lookups.sleep(500);

                            if (isEmptyOf(worker)) {
                                lastUpdate = Drawing.now();
                                StringTable2.setTarget(StringTable.getPlayerId(), StringTable.getTeam(worker));
                                anim.startTime = Drawing.now();
                                anim.visible = true;
                                StringTable2.applyAction(owner, Flags.getTable()[ConstantLookup.mapIndex(Flags.animationId(anim))], 0);
                                Lookups.sleep(1000);
                            }

                            StringTable.setPosition(oldX, oldY);
                            return;
                        }
                    }

                    break;
                }
            }

            // One cached page is picked for the repeatable branch, or null when the list is empty.
            Settings2 nearEnemy = StringTable2.sizeOf(StringTable.getCachedPages()) > 0
                ? Flags.cachedTarget((CachedPage) Drawing.pickCached(StringTable.getCachedPages()))
                : null;

            if (isRepeatableOf(this) && isEnemyNearOf(this) && nearEnemy != null && Drawing.classify(StringTable2.kindOf(owner)) == 6) {
                for (int idx = 0; idx < StringTable2.sizeOf(Lookups.getList(owner)); idx++) {
                    Animation anim = (Animation) StringPool.elementAt(Lookups.getList(owner), idx);

                    // Skipped: frozen animations, categories other than 2, and mapped indexes 67
                    // through 72.
                    if (anim == null || StringTable2.isFrozen(anim)) {
                        continue;
                    }

                    if (Drawing.animCategory(Flags.animationId(anim)) != 2) {
                        continue;
                    }

                    if (ConstantLookup.mapIndex(Flags.animationId(anim)) >= 67 && ConstantLookup.mapIndex(Flags.animationId(anim)) <= 72) {
                        continue;
                    }

                    // Index 47 is skipped while enemy health is at or above the percent limit. For
                    // example max 200 and limit 50 gives 200*50/100 = 100, so 47 is skipped at
                    // health 100 and used at 99.
                    if (ConstantLookup.mapIndex(Flags.animationId(anim)) == 47 && Drawing.getHealth(nearEnemy) >= Lookups.maxHealth(nearEnemy) * ConstantLookup.percentLimit() / 100) {
                        continue;
                    }

                    Drawing.now();

                    for (int sIdx = 0; sIdx < StringTable2.sizeOf(Drawing.getSlots(nearEnemy)); sIdx++) {
                        StringPool.elementAt(Drawing.getSlots(nearEnemy), sIdx);
                    }

                    int oldX = StringTable.getX(owner);
                    int oldY = Lookups.getY(owner);
                    StringTable.setPosition(StringTable.getX(nearEnemy), Lookups.getY(nearEnemy));
                    // The mapped index is stored and flushed for the player before the action is
                    // applied, then the owner returns to its saved position.
                    ConstantLookup.storeValue(StringTable.getPlayerId(), ConstantLookup.mapIndex(Flags.animationId(anim)));
                    ConstantLookup.flush(StringTable.getPlayerId());
                    anim.startTime = Drawing.now();
                    anim.visible = true;
                    StringTable2.applyAction(owner, Flags.getTable()[ConstantLookup.mapIndex(Flags.animationId(anim))], 0);
                    Lookups.sleep(1000);
                    StringTable.setPosition(oldX, oldY);
                    return;
                }
            }

            // Candidate order: the nearest unit if it is a group type or on the owner's team, else
            // findNear with flags -1, else findBest.
            if (Lookups.hasNext()) {
                Settings2 candidate = null;
                Settings2 nearby = StringTable2.findNearestUnit(owner);

                if (nearby != null && (Lookups.isGroupType(StringTable2.typeOf(nearby)) || sameTeamOf(owner, nearby))) {
                    candidate = nearby;
                } else {
                    candidate = findNearOf(this, owner, -1);

                    if (candidate == null) {
                        candidate = findBestOf(this, owner);
                    }
                }

                boolean hasGroup = candidate != null && Lookups.isGroupType(StringTable2.typeOf(candidate));

                // With no candidate, a blocked task is released and the player's slot is reset to
                // 0, undoing the slot 3 set further down.
                if (candidate == null && isBlockedOf(this)) {
                    ConstantLookup.setSlot(StringTable.getPlayerId(), 0);
                    blocked = false;
                }

                // At owner level 5 or more, at most once per 5000 since lastAction, item 257 is
                // looked up and its code stored when its key matches; lastAction advances even
                // when no item is found.
                if (Lookups.levelOf(owner) >= 5 && Drawing.now() - lastActionOf(this) > 5000) {
                    Item3 invItem = Drawing.findItem(257);

                    if (invItem != null && Lookups.keyOf(ConstantLookup.itemKey(invItem)) == 257) {
                        StringPool.setEntry(StringTable.getPlayerId(), StringPool.codeOf(invItem));
                    }

                    lastAction = Drawing.now();
                }

                // A move is sent only for a non-empty candidate that is a group type or on the
                // owner's team.
                if (candidate != null && candidate != null && !isEmptyOf(candidate) && (hasGroup || sameTeamOf(owner, candidate))) {
                    Animation anim = Lookups.nextAnimation();

                    if (hasGroup) {
                        // Spawn fires for a group candidate when the animation category is 1 or 3,
                        // the owner is more than the animation size plus 30 away on either axis,
                        // and more than 1500 has passed since nextAt. For example width 40 and an
                        // x gap of 71 qualifies, since 71 > 70.
                        if ((Drawing.animCategory(Flags.animationId(anim)) == 1 || Drawing.animCategory(Flags.animationId(anim)) == 3) &&
                            (StringPool.absValue(StringTable.getX(owner) - StringTable.getX(candidate)) > Lookups.animWidth(anim) + 30 ||
                             StringPool.absValue(Lookups.getY(owner) - Lookups.getY(candidate)) > StringTable2.animHeight(anim) + 30) &&
                            Drawing.now() - nextAtOf(this) > 1500) {
                            spawnOf(candidate);
                            nextAt = Drawing.now();
                        }

                        // A group targeting another team whose role is not 3 blocks the task and
                        // sets slot 3.
                        if (StringTable2.targetOf(candidate) != StringTable.getTeam(owner) && Flags.roleOf(candidate) != 3) {
                            blocked = true;
                            ConstantLookup.setSlot(StringTable.getPlayerId(), 3);
                        }
                    }

                    // The animation's width and height set the box around the candidate inside
                    // which members are collected.
                    int colW = Lookups.animWidth(anim);
                    int colH = StringTable2.animHeight(anim);
                    StringPool.reserve(ConstantLookup.pendingCount());
                    StringPool.reserve(Flags.getMoveList());
                    // The candidate is added before any member, so it counts toward the capacity
                    // limit below.
                    Lookups.addUnit(Flags.getMoveList(), candidate);

                    // Members are added until pending plus move-list size reaches the animation's
                    // capacity. For example capacity 5, with 1 pending and only the candidate
                    // listed, stops after 3 members.
                    for (int uIdx = 0; uIdx < StringTable2.sizeOf(StringTable2.getUnitList()) && StringTable2.sizeOf(ConstantLookup.pendingCount()) + StringTable2.sizeOf(Flags.getMoveList()) < Drawing.capacity(anim); uIdx++) {
                        Settings2 member = (Settings2) StringPool.elementAt(StringTable2.getUnitList(), uIdx);

                        if (Drawing.getHealth(member) <= 0) {
                            continue;
                        }

                        // Skips unit types 14, 5 and 15, members in the candidate's group,
                        // reserved types, and members failing the role and team test below.
                        if (Drawing.getUnitType(member) == 14 || Drawing.getUnitType(member) == 5 || Drawing.getUnitType(member) == 15) {
                            continue;
                        }

                        if (StringTable.isSameGroup(member, candidate)) {
                            continue;
                        }

                        // A member is kept if either side has role 3, both have role 1, or the
                        // member's team equals the owner's target or owner team.
                        if (!(Flags.roleOf(member) == 3 || Flags.roleOf(owner) == 3 || (Flags.roleOf(member) == 1 && Flags.roleOf(owner) == 1) || (StringTable2.targetOf(owner) >= 0 && StringTable2.targetOf(owner) == StringTable.getTeam(member)) || (Drawing.ownerOf(owner) >= 0 && Drawing.ownerOf(owner) == StringTable.getTeam(member)))) {
                            continue;
                        }

                        if (Drawing.isReserved(StringTable2.typeOf(member))) {
                            continue;
                        }

                        // Inclusive box test: a candidate at x 100 with width 20 accepts members
                        // at x 80 through 120, and the same holds for y with the height.
                        if (StringTable.getX(candidate) - colW <= StringTable.getX(member) && StringTable.getX(member) <= StringTable.getX(candidate) + colW && Lookups.getY(candidate) - colH <= Lookups.getY(member) && Lookups.getY(member) <= Lookups.getY(candidate) + colH) {
                            Lookups.addUnit(Flags.getMoveList(), member);
                        }
                    }

                    StringPool.sendMove(StringTable.getPlayerId(), ConstantLookup.pendingCount(), Flags.getMoveList(), 2);

                    // The start time and visibility reset once the animation delay has elapsed,
                    // but the action itself is applied only when the game is not paused.
                    if (Drawing.now() - StringTable2.animStart(anim) >= Lookups.animDelay(anim)) {
                        anim.startTime = Drawing.now();
                        anim.visible = true;

                        if (!StringTable2.isPaused()) {
                            StringTable2.applyAction(owner, Flags.getTable()[ConstantLookup.mapIndex(Flags.animationId(anim))], 0);
                        }
                    }

                    // cooldownUntil advances on every move order sent, whether or not the action
                    // was applied.
                    cooldownUntil = Drawing.now();
                }
            }
        } else {
            moveBase(this, StringTable.getOwnerId(this), Drawing.stateOf(this), -1, -1);
        }
    }

    /**
     * Returns null when the connection flag is negative, and also after clears.
     */
    public static short[] getShortTable() {
        short[] table = null;

        if (ConstantLookup.connectionFlag() >= 0) {
            table = shortTable;
        }

        return table;
    }

    public static Settings2 findBestOf(Object target, Object unit) {
        Settings2 value = null;

        if (StringTable2.audioFlag() <= 0) {
            value = ((Base) target).findBest((Settings2) unit);
        }

        return value;
    }

    public static boolean isBlockedOf(Object target) {
        boolean value = false;

        if (Drawing.drawFlag() > 0) {
            value = ((Base) target).blocked;
        }

        return value;
    }

    public static void spawnOf(Object unit) {
        if (Drawing.drawFlag() > 0) {
            Base.spawn((Settings2) unit);
        }
    }

    /**
     * Returns StringTable2.toInt of the value when lookupFlag is negative, else 0.
     */
    public static int hashOf(Object value) {
        int hash = 0;

        if (Lookups.lookupFlag() < 0) {
            hash = StringTable2.toInt(value);
        }

        return hash;
    }

    /**
     * Picks one of three label slices: repeatable and forced, forced only, or neither. Each
     * offset, length and seed is a constant XORed with a hash of a runtime value, so the text
     * depends on those values. The first slice is decoded by StringTable.decodeLabel, the other
     * two by StringDecoder.
     */
    @Override
    public final String toString() {
        String text = null;

        if (isRepeatableOf(this) && isForcedOf(this)) {
            short[] table = getShortTable();
            int seed = hashOf(StringPool.extraA());
            text = decodeString(table,
                    0x1aa7f8 ^ hashOf(Lookups.getFlagA()),
                    0x1aba4c ^ hashOf(ConstantLookup.getFlagC()),
                    0x1ab0f3 ^ seed);
        } else if (isForcedOf(this)) {
            short[] table = getShortTable();
            int seed = hashOf(StringTable.getSeed());
            text = decodeText(table,
                    0x1ab2ab ^ hashOf(Lookups.getFlagB()),
                    0x1ac905 ^ hashOf(ConstantLookup.getFlagD()),
                    0x1acedd ^ seed);
        } else {
            short[] table = getShortTable();
            int seed = hashOf(StringTable2.seedB());
            text = decodeText(table,
                    0x1ab713 ^ hashOf(StringTable2.seedC()),
                    0x1aabd9 ^ hashOf(StringTable2.seedA()),
                    0xd8aa ^ seed);
        }

        return text;
    }

    /**
     * Fills the table read by getShortTable; called from the static initializer and can be called
     * again after clears to restore it.
     */
    public static void cinitclone() {
        shortTable = new short[] {2673, 2630, 2645, 2645, 2579, 2683, 2656, 2579, 2667, 2642, 1810, 1801, 1843, 1844, 1842, 1914, 1794, 1851, 1142, 1089, 1106, 1106, 1044, 1132, 1109};
    }

    static {
        // Registers the class with 49 before the table is filled.
        Static.regClass(49);
        cinitclone();
    }

    /**
     * Until cinitclone runs again, getShortTable returns null and toString passes null to the
     * decoders.
     */
    public static void clears() {
        shortTable = null;
    }
}
