/*
 * Holds one actor's movement state and two private routines that update it. computeMove looks up
 * the actor's tile entry through ConstantTable and branches on its behavior value. It writes the
 * next posX and posY, the facing in depth, the vertical drift, mode2, counter and animState.
 * approachTargets steps the actor toward a held parent actor and then a held target unit; once
 * close enough, or when the other side is of certain kinds, it launches or spawns a projectile
 * there and drops the reference. Both routines read the current position through ArrayUtil
 * getters.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;
import game.main5.ConstantTable;

public final class Actor2 extends Entity2 {
    public static Item3[] handlers;
    /**
     * Animation state chosen by computeMove: 0 when blocked or on behavior 0, otherwise a random
     * roll, a pickAnimState result, or an entry from the frozen state table.
     */
    private int animState;
    /**
     * Vertical direction. It is set to -1 once Y is more than 24 past the center Y and to 1 once Y
     * is more than 20 plus a random remainder short of it; between those bounds it keeps its last
     * value.
     */
    private int drift;
    /**
     * Starts at -5 for a newborn actor and is reset to 0 on a turn or on the switch to mode 4.
     */
    private int counter;
    /**
     * Set only for a newborn actor, as the tile cell times 8 (shifted left by 3); cell 5 gives 40.
     */
    private int index;
    private int anchorY;
    /**
     * Records ConstantTable.getTime() when behaviors 1 to 3 switch mode2 to 2.
     */
    private long deadline;
    /**
     * Actor that approachTargets moves toward; cleared once the projectile fires.
     */
    private Actor2 parent;
    /**
     * Unit that approachTargets moves toward after the parent; cleared the same way.
     */
    private Unit target;
    private byte alpha;
    public int posX;
    public int posY;
    /**
     * Facing flag. computeMove sets it to -1 past the right bound and 1 past the left bound;
     * approachTargets sets it to 1 or 0.
     */
    public int depth = 1;
    /**
     * Mode code written by both methods; the values 1, 2, 3, 4 and 9 are assigned here.
     */
    public int mode2;
    public int extra;

    /**
     * Any exception thrown by a helper ends the call, keeping whatever fields were already
     * written.
     */
    private void computeMove() {
        try {
            if (StaticAccessors.isSuspended()) return;
            // Newborn setup runs before the active check, so an actor that is both newborn and
            // active is still initialised.
            if (StringConstants.isNewborn(this)) {
                mode2 = 1;
                index = ConstantTable.toCell(StringTables.getTileIndex(this)) << 3;
                counter = -5;
                anchorY = 0;
            }
            // An active actor keeps its previous animState and position.
            if (ArrayUtil.isActive(this)) {
                return;
            }
            if (StringTables.isBlocked(this) || StringConstants.isSolid(this)) {
                animState = 0;
                return;
            }
            // Behavior values outside 0 to 5 reach default and leave every field unchanged.
            switch (StringTables.getBehavior(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])) {
                case 0 -> {
                    if (ArrayUtil.getTileId(this) == 176) {
                        mode2 = 9;
                    }
                    animState = 0;
                }
                case 1, 2, 3 -> {
                    byte group = StringTables.getGroup(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)]);
                    byte actorX;
                    // For group 1, a roll whose remainder is 1 breaks out of the switch, so
                    // nothing moves or animates this call. A negative odd roll gives -1 in Java
                    // and does not break.
                    if (StringTables.getGroup(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)]) == 1) {
                        if (ArrayUtil.nextRandom() % 2 == 1)
                            break;
                        actorX = group;
                    }
                    else if (group > 2) {
                        // The step alternates with the phase parity; group 3 gives 3 or 4.
                        actorX = (byte)(group + StaticAccessors.getPhase(this) % 2);
                    }
                    else {
                        // Here the step is group, or group minus 1 on an odd roll; group 2 gives 2
                        // or 1.
                        actorX = group;
                        if (ArrayUtil.nextRandom() % 2 == 1)
                            actorX = (byte)(group - 1);
                    }
                    posX = ArrayUtil.getPosX(this) + actorX * StringTables.getFacing(this);
                    // Holds only when size is 0, -1 or -2. For size 6 the comparison is 6 against
                    // 2.
                    if (StaticValues.max(0, ConstantTable.getSize(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])) == ConstantTable.getSize(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)]) / 3) {
                        mode2 = 2;
                        deadline = ConstantTable.getTime();
                    }
                    // With midX 100 and size 30, X 131 turns depth to -1 and X 69 turns it to 1.
                    // Tile ids 168 and 177 also enter mode 9 with counter 0.
                    if (ArrayUtil.getPosX(this) > StringTables.getMidX(this) + ConstantTable.getSize(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])) {
                        depth = -1;
                        if (ArrayUtil.getTileId(this) == 168 || ArrayUtil.getTileId(this) == 177) {
                            mode2 = 9;
                            counter = 0;
                        }
                    } else if (ArrayUtil.getPosX(this) < StringTables.getMidX(this) - ConstantTable.getSize(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])) {
                        depth = 1;
                        if (ArrayUtil.getTileId(this) == 168 || ArrayUtil.getTileId(this) == 177) {
                            mode2 = 9;
                            counter = 0;
                        }
                    }
                    if (!ActorEffects.isFrozen(this))
                    {
                        if (ArrayUtil.getTileId(this) < 168) {
                            // For non-negative rolls, remainders 0 and 1 give 1 and remainders 2
                            // and 3 give 0. Negative rolls always give 1.
                            animState = !(ArrayUtil.nextRandom() % 4 > 1) ? 1 : 0;
                        } else {
                            animState = pickAnimState(this, ArrayUtil.nextRandom());
                        }
                    } else {
                        // While frozen, the value comes from the tile's state table at the index
                        // from getStateIndex.
                        animState = ActorEffects.getStateTable(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])[getStateIndex(this)];
                    }
                }
                case 4 -> {
                    byte actorX = (byte)(StringTables.getGroup(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)]) + StaticAccessors.getPhase(this) % 2);
                    posX = ArrayUtil.getPosX(this) + StringTables.getFacing(this) * actorX;
                    // The vertical move is skipped on a remainder of 2 or less, or for tile ids
                    // 205 to 208. Otherwise alpha becomes -1 and Y advances by step times
                    // getStepY.
                    if (!(ArrayUtil.nextRandom() % 10 > 2) || ArrayUtil.getTileId(this) == 205 || ArrayUtil.getTileId(this) == 206 || ArrayUtil.getTileId(this) == 207 || ArrayUtil.getTileId(this) == 208) {

                    } else {
                        alpha = (byte)-1;
                        posY = ArrayUtil.getPosY(this) + actorX * getStepY(this);
                    }
                    // Unlike behaviors 1 to 3, counter is reset on every turn here, not just for
                    // the mode-9 tiles.
                    if (ArrayUtil.getPosX(this) > StringTables.getMidX(this) + ConstantTable.getSize(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])) {
                        depth = -1;
                        if (ArrayUtil.getTileId(this) == 179 || ArrayUtil.getTileId(this) == 175) {
                            mode2 = 9;
                        }
                        counter = 0;
                    } else if (ArrayUtil.getPosX(this) < StringTables.getMidX(this) - ConstantTable.getSize(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])) {
                        depth = 1;
                        if (ArrayUtil.getTileId(this) == 179 || ArrayUtil.getTileId(this) == 175) {
                            mode2 = 9;
                        }
                        counter = 0;
                    }
                    if (ArrayUtil.getPosY(this) > StringTables.getCenterY(this) + 24) {
                        drift = -1;
                    } else if (ArrayUtil.getPosY(this) < StringTables.getCenterY(this) - (ArrayUtil.nextRandom() % 10 + 20)) {
                        drift = 1;
                    }

                    if (!ActorEffects.isFrozen(this))
                    {
                        if (ArrayUtil.getTileId(this) < 168) {
                            animState = !(ArrayUtil.nextRandom() % 4 > 1) ? 1 : 0;
                        } else {
                            animState = pickAnimState(this, ArrayUtil.nextRandom());
                        }
                    } else {
                        animState = ActorEffects.getStateTable(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])[getStateIndex(this)];
                    }
                }
                case 5 -> {
                    byte actorX = (byte)(StringTables.getGroup(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)]) + StaticAccessors.getPhase(this) % 2);
                    posX = ArrayUtil.getPosX(this) + StringTables.getFacing(this) * actorX;
                    // The vertical step gets one more random parity added, so with group 2 and an
                    // even phase, X moves 2 and Y moves 2 or 3.
                    actorX = (byte)(actorX + (ArrayUtil.nextRandom() + StaticAccessors.getPhase(this)) % 2);
                    if (ArrayUtil.nextRandom() % 10 > 2) {
                        posY = ArrayUtil.getPosY(this) + actorX * getStepY(this);
                    }
                    // Here a turn always changes mode2: 9 for tile ids 179 and 175, otherwise 2.
                    if (ArrayUtil.getPosX(this) > StringTables.getMidX(this) + ConstantTable.getSize(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])) {
                        depth = -1;
                        if (ArrayUtil.getTileId(this) == 179 || ArrayUtil.getTileId(this) == 175) {
                            mode2 = 9;
                        } else {
                            mode2 = 2;
                        }
                        counter = 0;
                    } else if (ArrayUtil.getPosX(this) < StringTables.getMidX(this) - ConstantTable.getSize(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])) {
                        depth = 1;
                        if (ArrayUtil.getTileId(this) == 179 || ArrayUtil.getTileId(this) == 175) {
                            mode2 = 9;
                        } else {
                            mode2 = 2;
                        }
                        counter = 0;
                    }
                    if (ArrayUtil.getPosY(this) > StringTables.getCenterY(this) + 24) {
                        drift = -1;
                    } else if (ArrayUtil.getPosY(this) < StringTables.getCenterY(this) - (ArrayUtil.nextRandom() % 10 + 20)) {
                        drift = 1;
                    }
                    // Near the current position, a remainder above 5 scales Y and enters mode 4.
                    // Drift turns to -1 either way.
                    if (ActorEffects.isNear(ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 2)) {
                        if (ArrayUtil.nextRandom() % 10 > 5) {
                            posY = StaticAccessors.scaleY(ArrayUtil.getPosY(this));
                            mode2 = 4;
                            counter = 0;
                        }
                        drift = -1;
                    }
                    if (!ActorEffects.isFrozen(this)) {
                        if (ArrayUtil.getTileId(this) < 168) {
                            // Behavior 5 uses 3 rather than 0 as its second roll outcome.
                            animState = !(ArrayUtil.nextRandom() % 4 > 1) ? 1 : 3;
                        } else {
                            animState = pickAnimState(this, ArrayUtil.nextRandom());
                        }
                    } else {
                        animState = ActorEffects.getStateTable(ConstantTable.getTileTable()[ArrayUtil.getTileId(this)])[getStateIndex(this)];
                    }
                }
                default -> {
                }
            }
        }catch (Exception e) {}
    }

    /**
     * Both blocks can run in one call: the parent block first, then the target block, which writes
     * posX and posY again. A frozen actor only gets mode2 3 and does not move.
     */
    private void approachTargets() {
        if (getParent(this) != null) {
            if (ActorEffects.isFrozen(this)) {
                mode2 = 3;
            } else {
                // close a quarter of the distance each call
                int dx = ArrayUtil.getPosX(getParent(this)) - ArrayUtil.getPosX(this);
                // Integer division truncates toward zero, so dx 3 moves nothing and dx -7 moves
                // -1.
                int dy = ArrayUtil.getPosY(getParent(this)) - ArrayUtil.getPosY(this);
                posX = ArrayUtil.getPosX(this) + dx / 4;
                posY = ArrayUtil.getPosY(this) + dy / 4;
                // Facing is 1 when the actor is left of the parent, otherwise 0.
                depth = (ArrayUtil.getPosX(this) < ArrayUtil.getPosX(getParent(this))) ? 1 : 0;
                // The distances are measured before this call's step. Parent kinds 0 and 1 fire at
                // any distance; others fire only when both offsets are under 20.
                if (ConstantTable.getParentKind(getParent(this)) == 1 || ConstantTable.getParentKind(getParent(this)) == 0 || StaticValues.abs(dx) < 20 && StaticValues.abs(dy) < 20) {
                    if (getKind(this) == 0) {
                        // Kind 0 falls back to projectile 59 when the argument is -1. Kind 1
                        // spawns only for a non-negative argument. Any other kind fires nothing,
                        // yet the parent is still cleared.
                        short proj = (getArg(this) == -1) ? 59 : getArg(this);
                        // The direction is -1 when facing is 0, else 1.
                        ActorEffects.launch(proj, ArrayUtil.getPosX(getParent(this)), ArrayUtil.getPosY(getParent(this)), StringTables.getFacing(this) == 0 ? -1 : 1);
                    } else if (getKind(this) == 1 && getArg(this) >= 0) {
                        StaticValues.spawnProjectile(getArg(this), ArrayUtil.getPosX(getParent(this)), ArrayUtil.getPosY(getParent(this)), (byte) 1, (short) -1, StringTables.getFacing(this) == 0 ? -1 : 1);
                    }
                    // Clearing the parent ends the approach, so later calls skip this block.
                    parent = null;
                }
            }
        }
        if (getTarget(this) != null) {
            if (ActorEffects.isFrozen(this)) {
                mode2 = 3;
            } else {
                int dx = StringTables.getUnitX(getTarget(this)) - ArrayUtil.getPosX(this);
                int dy = StaticAccessors.getTargetY(getTarget(this)) - ArrayUtil.getPosY(this);
                posX = ArrayUtil.getPosX(this) + dx / 4;
                posY = ArrayUtil.getPosY(this) + dy / 4;
                depth = (ArrayUtil.getPosX(this) < StringTables.getUnitX(getTarget(this))) ? 1 : 0;
                // Same rule as for the parent, with target kinds 5 and 14 firing at any distance.
                if (ConstantTable.getTargetKind(getTarget(this)) == 5 || ConstantTable.getTargetKind(getTarget(this)) == 14 || StaticValues.abs(dx) < 20 && StaticValues.abs(dy) < 20) {
                    if (getKind(this) == 0) {
                        short proj = (getArg(this) == -1) ? 59 : getArg(this);
                        ActorEffects.launch(proj, StringTables.getUnitX(getTarget(this)), StaticAccessors.getTargetY(getTarget(this)), StringTables.getFacing(this) == 0 ? -1 : 1);
                    } else if (getKind(this) == 1 && getArg(this) >= 0) {
                        StaticValues.spawnProjectile(getArg(this), StringTables.getUnitX(getTarget(this)), StaticAccessors.getTargetY(getTarget(this)), (byte) 1, (short) -1, StringTables.getFacing(this) == 0 ? -1 : 1);
                    }
                    target = null;
                }
            }
        }
    }
}
