package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class Rover extends Unit3 {
    private static short[] lookupTable;
    private boolean hidden3;
    private boolean frozen;
    private long lastTickTime = 0L;
    public static void initLookupTable() {
        lookupTable = new short[] { 2673, 2630, 2645, 2645, 2579, 2683, 2656, 2579, 2667, 2642, 1810, 1801, 1843, 1844, 1842, 1914, 1794, 1851, 1142, 1089, 1106, 1106, 1044, 1132, 1109 };
    }

    static {
        // The class is registered before the table is filled. The table holds encoded text read by
        // toString.
        Static.regClass(49);
        initLookupTable();
    }

    /**
     * The parent state is reset first so these fields overwrite fresh values. Dirty is set so the
     * change gets picked up.
     */
    public final void setup(int state, int cursor, boolean hidden, boolean frozen) {
        super.resetState();
        this.state = state;
        this.cursor = cursor;
        this.visible = GameResources.getVisibleFor(state);
        this.hidden3 = hidden;
        this.frozen = frozen;
        this.dirty = true;
    }

    @Override
    public final void reset() {
        // A blocked rover only updates the shared state and does nothing else this call.
        if (super.isBlockedHere()) {
            updateStatic(true);
            return;
        }
        if (StringConstants.getSide(this) == GameResources.getSideTag()) {
            if (GameResources.getVisibleFor(StringConstants.getSide(this)) || ConstantAccessors.getStateOf(this) == GameResources.getOtherSideTag()) {
                Actor2 rover1 = StringConstants.getTarget();
                if (isFrozen(this) && (GameResources2.size(StringConstants.getUnits()) > 1 || GameResources2.size(AccessorHub.getLevelA()) > 0) && ConstantAccessors.getClassTypeOf(GameResources2.getUnitType(rover1)) == 6) {
                    for (int i = 0; i < GameResources2.size(StaticAccessors.getItems(rover1)); ++i) {
                        CountdownIcon animField = (CountdownIcon)GameResources.getAt(StaticAccessors.getItems(rover1), i);
                        if (animField != null && ConstantAccessors.getSpriteType(StringTable.getAnimIdOf(animField)) == 4) {
                            // The earlier check of 3000 ms works as a cooldown. If less time has
                            // passed since the last tick, the break leaves the whole item scan and
                            // goes on to the item-use branch below.
                            if (ConstantAccessors.currentTime() - this.getLastTickTime(this) <= 3000L) {
                                break;
                            }
                            // Only enemy units whose attached actor has health of zero or less are
                            // chosen. The first match ends the search.
                            for (int j = 0; j < GameResources2.size(StringConstants.getUnits()); ++j) {
                                Unit selectedUnit = (Unit)GameResources.getAt(StringConstants.getUnits(), j);
                                if (StaticAccessors.getOwner(selectedUnit) != StringConstants.getTeam(rover1) && StringTable.getUnitOf(selectedUnit) != null && ConstantAccessors.getHealth(StringTable.getUnitOf(selectedUnit)) <= 0) {
                                    int origX = StringConstants.getX(rover1);
                                    int origY = StaticAccessors.getY(rover1);
                                    Actor2 cam = StringTable.getUnitOf(selectedUnit);
                                    StringConstants.focusA(StringConstants.getX(cam), StaticAccessors.getY(cam));
                                    // The actor is checked for being idle again after the 500 ms
                                    // pause because its state can change while the camera moves.
                                    // The effect fires only if it is still idle.
                                    StaticAccessors.pause(500L);
                                    if (this.isIdleActor(cam)) {
                                        this.lastTickTime = ConstantAccessors.currentTime();
                                        GameResources2.setBit(StringConstants.getSideA(), StaticAccessors.getOwner(selectedUnit));
                                        animField.startTime = ConstantAccessors.currentTime();
                                        animField.active = true;
                                        GameResources2.playSound(rover1, StringTable.getSounds()[AccessorHub.toIndex(StringTable.getAnimIdOf(animField))], 0);
                                        StaticAccessors.pause(1000L);
                                    }
                                    // The camera always goes back to the rover's earlier position.
                                    // The method returns even if the second check failed, so each
                                    // call acts on at most one target.
                                    StringConstants.focusA(origX, origY);
                                    return;
                                }
                            }
                            // This fallback runs only when the loop above found no matching unit.
                            // It takes the first idle actor with a valid id.
                            for (int idx = 0; idx < GameResources2.size(GameResources2.getActors()); ++idx) {
                                Actor2 target = (Actor2)GameResources.getAt(GameResources2.getActors(), idx);
                                if (target != null && this.isIdleActor(target) && GameResources.isValidId(GameResources2.getIdOf(target))) {
                                    int origX = StringConstants.getX(rover1);
                                    int origY = StaticAccessors.getY(rover1);
                                    StringConstants.focusA(StringConstants.getX(target), StaticAccessors.getY(target));
                                    StaticAccessors.pause(500L);
                                    if (this.isIdleActor(target)) {
                                        this.lastTickTime = ConstantAccessors.currentTime();
                                        GameResources2.setBit(StringConstants.getSideA(), StringConstants.getTeam(target));
                                        animField.startTime = ConstantAccessors.currentTime();
                                        animField.active = true;
                                        GameResources2.playSound(rover1, StringTable.getSounds()[AccessorHub.toIndex(StringTable.getAnimIdOf(animField))], 0);
                                        StaticAccessors.pause(1000L);
                                    }
                                    StringConstants.focusA(origX, origY);
                                    return;
                                }
                            }
                            // After the first item of sprite type 4 is past its cooldown, no
                            // further items are looked at, whether or not a target was found.
                            break;
                        }
                    }
                }
                Actor2 nearestDs;
                if (GameResources2.size(StringConstants.getUnits()) > 0) {
                    nearestDs = StringTable.getUnitOf((Unit)ConstantAccessors.getFirstUnit(StringConstants.getUnits()));
                } else {
                    nearestDs = null;
                }
                if (isHiddenFlag(this) && isHiddenUnit(this) && nearestDs != null && ConstantAccessors.getClassTypeOf(GameResources2.getUnitType(rover1)) == 6) {
                    for (int i = 0; i < GameResources2.size(StaticAccessors.getItems(rover1)); ++i) {
                        CountdownIcon icon = (CountdownIcon)GameResources.getAt(StaticAccessors.getItems(rover1), i);
                        // The item must be unblocked, of sprite type 2, and have an index outside
                        // 67..72. Index 47 also needs the nearest unit below a percentage of its
                        // max health. Integer maths applies: max 200 at 50 percent gives health
                        // under 100, and max 199 at 50 percent gives under 99.
                        if (icon != null && !GameResources2.isDaBlocked(icon) && ConstantAccessors.getSpriteType(StringTable.getAnimIdOf(icon)) == 2 && (AccessorHub.toIndex(StringTable.getAnimIdOf(icon)) < 67 || AccessorHub.toIndex(StringTable.getAnimIdOf(icon)) > 72) && (AccessorHub.toIndex(StringTable.getAnimIdOf(icon)) != 47 || ConstantAccessors.getHealth(nearestDs) < StaticAccessors.getMaxHp(nearestDs) * AccessorHub.getPercentLimit() / 100)) {
                            ConstantAccessors.currentTime();

                            for (int idx = 0; idx < GameResources2.size(ConstantAccessors.getInventory(nearestDs)); ++idx) {
                                GameResources.getAt(ConstantAccessors.getInventory(nearestDs), idx);
                            }
                            int origX = StringConstants.getX(rover1);
                            int origY = StaticAccessors.getY(rover1);
                            StringConstants.focusA(StringConstants.getX(nearestDs), StaticAccessors.getY(nearestDs));
                            // The index is stored and the slot cleared before the icon starts, so
                            // the side state holds the item that was just used.
                            AccessorHub.setValue(StringConstants.getSideA(), AccessorHub.toIndex(StringTable.getAnimIdOf(icon)));
                            AccessorHub.clearSlot(StringConstants.getSideA());
                            icon.startTime = ConstantAccessors.currentTime();
                            icon.active = true;
                            GameResources2.playSound(rover1, StringTable.getSounds()[AccessorHub.toIndex(StringTable.getAnimIdOf(icon))], 0);
                            StaticAccessors.pause(1000L);
                            StringConstants.focusA(origX, origY);
                            // Only one item is used per call. The camera is restored before this
                            // return.
                            return;
                        }
                    }
                }
                if (StaticAccessors.isPlayerTurn()) {
                    Actor2 foe = GameResources2.findNearestTarget(rover1);
                    // Fallback order when the nearest target is missing, or is neither walkable
                    // nor attackable: first a neighbor, then the nearest unit. The result can
                    // still be null.
                    if (foe == null || !StaticAccessors.isWalkable(GameResources2.getIdOf(foe)) && !this.canAttackTarget(rover1, foe)) {
                        foe = this.findNeighborOf(this, rover1, -1);
                        if (foe == null) {
                            foe = this.findNearestDs(this, rover1);
                        }
                    }
                    int walkable = 0;
                    if (foe != null && StaticAccessors.isWalkable(GameResources2.getIdOf(foe))) {
                        walkable = 1;
                    }
                    // With no target, a rover that had moved resets its side state to 0 and clears
                    // the moved flag.
                    if (foe == null && this.isMoved(this)) {
                        AccessorHub.setState(StringConstants.getSideA(), 0);
                        this.moved = false;
                    }

                    // Rank 5 or higher triggers this at most once every 5000 ms. The tick time is
                    // updated even when item 257 is missing or its key does not match.
                    if (StaticAccessors.getRank(rover1) >= 5 && ConstantAccessors.currentTime() - this.getLastTick(this) > 5000L) {
                        Item3 item1 = ConstantAccessors.getItem(257);
                        if (item1 != null && StaticAccessors.toKey(AccessorHub.getItemKey(item1)) == 257) {
                            GameResources.put(StringConstants.getSideA(), GameResources.getKeyOf(item1));
                        }
                        this.lastTick = ConstantAccessors.currentTime();
                    }
                    if (foe != null && foe != null && !this.isIdleActor(foe) && (walkable != 0 || this.canAttackTarget(rover1, foe))) {
                        CountdownIcon anim = StaticAccessors.nextAnim();
                        if (walkable != 0) {
                            // The rover selects the target only when it lies more than 30 beyond
                            // the anim's reach on either axis, and at most once per 1500 ms.
                            // Example: with radius 40 and x values 0 and 71, the gap of 71 is over
                            // 70, so it selects.
                            if ((ConstantAccessors.getSpriteType(StringTable.getAnimIdOf(anim)) == 1 || ConstantAccessors.getSpriteType(StringTable.getAnimIdOf(anim)) == 3) && (GameResources.absDiff(StringConstants.getX(rover1) - StringConstants.getX(foe)) > StaticAccessors.getRadius(anim) + 30 || GameResources.absDiff(StaticAccessors.getY(rover1) - StaticAccessors.getY(foe)) > GameResources2.getDaValue(anim) + 30) && ConstantAccessors.currentTime() - this.getLastB(this) > 1500L) {
                                this.selectActor(foe);
                                this.lastB = ConstantAccessors.currentTime();
                            }
                            // Only targets of another team, and not of type 3, mark the rover as
                            // moved and set side state 3.
                            if (GameResources2.getTeamOf(foe) != StringConstants.getTeam(rover1) && StringTable.getTypeOfDs(foe) != 3) {
                                this.moved = true;
                                AccessorHub.setState(StringConstants.getSideA(), 3);
                            }
                        }
                        int radiusX = StaticAccessors.getRadius(anim);
                        int radiusY = GameResources2.getDaValue(anim);
                        GameResources.recordValue(AccessorHub.getSelectedA());
                        GameResources.recordValue(StringTable.getPlayerList());
                        // The target goes in first, so it counts toward the anim's limit checked
                        // by the loop below.
                        StaticAccessors.addEntry(StringTable.getPlayerList(), foe);

                        // Collect further actors within the area around the target, up to the limit
                        for (int idx = 0; idx < GameResources2.size(GameResources2.getActors()) && GameResources2.size(AccessorHub.getSelectedA()) + GameResources2.size(StringTable.getPlayerList()) < ConstantAccessors.getDaLimit(anim); ++idx) {
                            Actor2 a = (Actor2)GameResources.getAt(GameResources2.getActors(), idx);
                            // An actor joins only if it is alive, not of category 5, 14 or 15, not
                            // in the target's cell, not reserved, and related by type, team or
                            // owner. It must also lie in an inclusive box around the target: with
                            // target x 100 and radius 40, x from 60 to 140 qualifies.
                            if (ConstantAccessors.getHealth(a) > 0 && ConstantAccessors.getCategory(a) != 14 && ConstantAccessors.getCategory(a) != 5 && ConstantAccessors.getCategory(a) != 15 && !StringConstants.hasSameCell(a, foe) && (StringTable.getTypeOfDs(a) == 3 || StringTable.getTypeOfDs(rover1) == 3 || StringTable.getTypeOfDs(a) == 1 && StringTable.getTypeOfDs(rover1) == 1 || GameResources2.getTeamOf(rover1) >= 0 && GameResources2.getTeamOf(rover1) == StringConstants.getTeam(a) || ConstantAccessors.getOwnerOf(rover1) >= 0 && ConstantAccessors.getOwnerOf(rover1) == StringConstants.getTeam(a)) && !ConstantAccessors.isReserved(GameResources2.getIdOf(a)) && StringConstants.getX(foe) - radiusX <= StringConstants.getX(a) && StringConstants.getX(a) <= StringConstants.getX(foe) + radiusX && StaticAccessors.getY(foe) - radiusY <= StaticAccessors.getY(a) && StaticAccessors.getY(a) <= StaticAccessors.getY(foe) + radiusY) {
                                StaticAccessors.addEntry(StringTable.getPlayerList(), a);
                            }
                        }
                        GameResources.spawnUnit(StringConstants.getSideA(), AccessorHub.getSelectedA(), StringTable.getPlayerList(), 2);
                        // The sound and animation restart only once the anim's delay has passed
                        // since its last start. The spawn above happens either way.
                        if (ConstantAccessors.currentTime() - GameResources2.getStartTime(anim) >= StaticAccessors.getDelay(anim)) {
                            anim.startTime = ConstantAccessors.currentTime();
                            anim.active = true;
                            if (!GameResources2.isLocked()) {
                                GameResources2.playSound(rover1, StringTable.getSounds()[AccessorHub.toIndex(StringTable.getAnimIdOf(anim))], 0);
                            }
                        }
                        // The time is set on every attack, even when the anim was still in its
                        // delay.
                        this.lastA = ConstantAccessors.currentTime();
                    }
                }
                return;
            }
        }
        // This is reached when the rover is not on the active side, or the side is neither visible
        // nor in the other state. The unit then just moves, with -1 for the two trailing
        // arguments.
        moveUnit(this, StringConstants.getSide(this), ConstantAccessors.getStateOf(this), -1, -1);
    }

    // Decodes the display text from the lookup table
    @Override
    public final String toString() {
        // Which text is shown depends on the hidden and frozen flags. Hidden plus frozen uses the
        // alternate decoder, and all other cases use decodeA.
        if (isHiddenFlag(this) && isFrozen(this)) {
            short[] table = getLookupTable();
            int last = hashCodeOf(GameResources.getCodeA());
            return decodeB(table, 0x1aa7f8 ^ hashCodeOf(StaticAccessors.getCodeB()), 0x1aba4c ^ hashCodeOf(AccessorHub.getCodeC()), 0x1ab0f3 ^ last);
        } else if (isFrozen(this)) {
            short[] table = getLookupTable();
            int last = hashCodeOf(StringConstants.getCodeD());
            return decodeA(table, 0x1ab2ab ^ hashCodeOf(StaticAccessors.getCodeE()), 0x1ac905 ^ hashCodeOf(AccessorHub.getCodeF()), 0x1acedd ^ last);
        } else {
            short[] table = getLookupTable();
            int last = hashCodeOf(GameResources2.getCodeI());
            return decodeA(table, 0x1ab713 ^ hashCodeOf(GameResources2.getCodeG()), 0x1aabd9 ^ hashCodeOf(GameResources2.getCodeH()), 0xd8aa ^ last);
        }
    }

    public static short[] getLookupTable() {
        // This returns null when key A is negative, and the decoders then receive null.
        return AccessorHub.getKeyA() >= 0 ? lookupTable : null;
    }

    public static void clearLookupTable() {
        lookupTable = null;
    }

    public static boolean isHiddenFlag(Object rover) {
        // Each accessor below reads the field only when its global gate holds. Otherwise it
        // returns false, 0 or null, or does nothing.
        return GameResources2.getCountA() < 0 ? ((Rover)rover).hidden3 : false;
    }

    public static boolean isFrozen(Object rover) {
        return AccessorHub.getKeyA() > 0 ? ((Rover)rover).frozen : false;
    }

    public static long getLastTickTime(Object rover) {
        return AccessorHub.getKeyA() >= 0 ? ((Rover)rover).lastTickTime : 0L;
    }

    public static void updateStatic(boolean val) {
        if (StringDecoder.getDecodeFlag() <= 0) {
            Unit3.update(val);
        }
    }

    public static void moveUnit(Object unit, int a, int b, int c, int d) {
        if (GameResources.getCheckA() >= 0) {
            ((Unit3)unit).moveTo(a, b, c, d);
        }
    }

    public static Actor2 findNeighborOf(Object unit, Object actor, int direction) {
        return StringTable.getCountB() > 0 ? ((Unit3)unit).findNeighbor((Actor2)actor, direction) : null;
    }

    public static Actor2 findNearestDs(Object unit, Object actor) {
        // This returns null whenever count A is positive.
        return GameResources2.getCountA() > 0 ? null : ((Unit3)unit).nearestDs((Actor2)actor);
    }

    public static boolean isMoved(Object unit) {
        return ConstantAccessors.getKeyB() > 0 ? ((Unit3)unit).moved : false;
    }

    public static void selectActor(Object actor) {
        if (ConstantAccessors.getKeyB() > 0) {
            Unit3.select((Actor2)actor);
        }
    }

    public static long getLastTick(Object unit) {
        return GameResources2.getCountA() < 0 ? ((Unit3)unit).lastTick : 0L;
    }

    public static long getLastB(Object unit) {
        return StringTable.getCountB() >= 0 ? ((Unit3)unit).lastB : 0L;
    }

    public static boolean isIdleActor(Object actor) {
        return ConstantAccessors.getKeyB() >= 0 ? Unit3.isIdle((Actor2)actor) : false;
    }

    public static boolean canAttackTarget(Object a, Object b) {
        return AccessorHub.getKeyA() < 0 ? false : Unit3.canAttack((Actor2)a, (Actor2)b);
    }

    public static boolean isHiddenUnit(Object unit) {
        return ConstantAccessors.getKeyB() > 0 ? ((Unit3)unit).isHidden() : false;
    }

    public static int hashCodeOf(Object obj) {
        // While offset A is non-negative, every hash here is 0, so each decode argument is only
        // its constant.
        return StaticAccessors.getOffsetA() >= 0 ? 0 : GameResources2.getCode(obj);
    }

    public static String decodeA(Object lookup, int idx, int offset, int len) {
        return StringTable.getCountB() > 0 ? StringDecoder.decode((short[])lookup, idx, offset, len) : null;
    }

    public static String decodeB(Object lookup, int idx, int offset, int len) {
        return StringDecoder.getDecodeFlag() < 0 ? StringConstants.decodeStringAlt((short[])lookup, idx, offset, len) : null;
    }
}
