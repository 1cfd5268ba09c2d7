/*
 * Decides where this entity heads next and which animation cell it shows. chooseMove looks up the
 * table entry for the entity's type and branches on that entry's category. It sets a horizontal
 * target from the entry's kind and the facing direction, and flips facing when the entity strays
 * more than the entry's step from its center. Categories 4 and 5 also steer vertically within a
 * band around the center. alignWithPartner instead moves a quarter of the way toward a partner or
 * target board and fires an action there once close. Both write posX, posY, difficulty and level,
 * so whichever runs later overrides the other.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class BytecodeTracer extends Entity2 {

    public static Resource[] resources;
    /**
     * Set to -5 on a fresh entity and to 0 by several of chooseMove's level changes.
     */
    private int countdown;
    /**
     * Animation cell chosen by chooseMove: a fixed 0, 1 or 3, a value from chooseFrame, or an
     * entry of the type's frame list.
     */
    private int frameCell;
    public int level;
    public int difficulty = 1;        // facing direction
    public int posX;                  // target X
    public int posY;                  // target Y
    public int baseX;
    public int baseY;
    private int originX;              // vertical step direction
    private int anchorX;
    /**
     * Cleared by alignWithPartner after it acts on a close partner.
     */
    private BytecodeTracer parent;
    private byte animFrame;
    /**
     * Stays zero until the first-time reset in chooseMove.
     */
    private int phase;
    private long lastTick;            // timestamp
    /**
     * Cleared by alignWithPartner after it acts on the target.
     */
    private Board target;

    /**
     * Gates run in a fixed order: nothing happens once GameData reports ready, a new entity is
     * reset, an active one stops there, and a locked or blocked one rests on cell 0.
     */
    private void chooseMove() {
        // Any exception ends the method silently, so fields set before the failure keep their new
        // values and the rest of the branch is skipped.
        try {
            if (GameData.isReady()) {
                return;
            } if (ObfuscatedHelpers.isNew(this)) {
                level = 1;
                // Shifting left by three multiplies by eight: a phase base of 5 gives 40.
                phase = GameUtil.getPhaseBase(StringDecoder.getVariant(this)) << 3;
                countdown = -5;
                anchorX = 0;
            } if (MathUtil.isActive(this)) {
                return;
            } if (StringDecoder.isLocked(this) || ObfuscatedHelpers.isBlocked(this)) {
                frameCell = 0;
                return;
            } switch (StringDecoder.getCategory(GameUtil.getTable()[MathUtil.getType(this)])) {
                case 0: { if (MathUtil.getType(this) == 176) {
                    level = 9;
                } frameCell = 0;
                break; }
                case 1: case 2: case 3: { byte t = StringDecoder.getKind(GameUtil.getTable()[MathUtil.getType(this)]);
                    byte sp = t;
                    // Kind 1 skips the whole move on odd random values, keeping the previous posX
                    // and frameCell.
                    if (StringDecoder.getKind(GameUtil.getTable()[MathUtil.getType(this)]) == 1) {
                        if (MathUtil.nextRandom() % 2 == 1) {
                            break;
                        } else {
                            sp = t;
                        }
                    }
                    else if (t > 2) {
                        // Kinds above 2 add the parity bit: kind 3 with parity 5 gives a step of
                        // 4.
                        sp = (byte) (t + (GameData.getParity(this) % 2));
                    } else if (MathUtil.nextRandom() % 2 == 1) {
                        sp = (byte) (t - 1);
                    } posX = MathUtil.getX(this) + ((int)sp * StringDecoder.getDirection(this));
                    // Level 2 starts and lastTick is stamped when Lists.clamp(0, step) equals step
                    // / 3 under integer division.
                    if (Lists.clamp(0, GameUtil.getStep(GameUtil.getTable()[MathUtil.getType(this)])) == (GameUtil.getStep(GameUtil.getTable()[MathUtil.getType(this)]) / 3)) {
                        level = 2; lastTick = GameUtil.currentTime();
                    } if (MathUtil.getX(this) > StringDecoder.getCenterX(this) + GameUtil.getStep(GameUtil.getTable()[MathUtil.getType(this)])) {
                        difficulty = -1; if (MathUtil.getType(this) == 168 || MathUtil.getType(this) == 177) {
                            level = 9; countdown = 0;
                        } } else
                    if (MathUtil.getX(this) < StringDecoder.getCenterX(this) - GameUtil.getStep(GameUtil.getTable()[MathUtil.getType(this)])) {
                        difficulty = 1; if (MathUtil.getType(this) == 168 || MathUtil.getType(this) == 177) {
                            level = 9; countdown = 0;
                        }
                    } if (!GuardedAccessors.isGuarded(this)) {
                        if (MathUtil.getType(this) < 168) {
                            frameCell = MathUtil.nextRandom() % 4 > 1 ? 0 : 1;
                            break;
                        } else {
                            frameCell = chooseFrame(this, MathUtil.nextRandom());
                            break;
                        }
                    } frameCell = GuardedAccessors.lookupFrames(GameUtil.getTable()[MathUtil.getType(this)])[pickIndex(this)];
                    break;
                }
                // Step t is the kind plus the parity bit and drives both the horizontal and the
                // vertical target.
                case 4: { byte z = (byte) (StringDecoder.getKind(GameUtil.getTable()[MathUtil.getType(this)])); byte t = (byte) (z + (GameData.getParity(this) % 2));
                    posX = MathUtil.getX(this) + StringDecoder.getDirection(this) * t;
                    // When random mod 10 exceeds 2, a vertical target t × stride away is set and
                    // animFrame becomes -1. This never happens for types 205 to 208.
                    if (MathUtil.nextRandom() % 10 > 2
                            && MathUtil.getType(this) != 205
                            && MathUtil.getType(this) != 206
                            && MathUtil.getType(this) != 207
                            && MathUtil.getType(this) != 208) {
                        animFrame = -1;
                        posY = MathUtil.getY(this) + (t * getStride(this));
                    } if (MathUtil.getX(this) > StringDecoder.getCenterX(this) + GameUtil.getStep(GameUtil.getTable()[MathUtil.getType(this)])) {
                        difficulty = -1; if (MathUtil.getType(this) == 179 || MathUtil.getType(this) == 175) {
                            level = 9;
                        } countdown = 0;
                    } else
                    if (MathUtil.getX(this) < StringDecoder.getCenterX(this) - GameUtil.getStep(GameUtil.getTable()[MathUtil.getType(this)])) {
                        difficulty = 1; if (MathUtil.getType(this) == 179 || MathUtil.getType(this) == 175) {
                            level = 9;
                        } countdown = 0;
                    } if (MathUtil.getY(this) > StringDecoder.getCenterY(this) + 24) {
                        originX = -1;
                    } else
                    if (MathUtil.getY(this) < StringDecoder.getCenterY(this) - ((MathUtil.nextRandom() % 10) + 20)) {
                        originX = 1;
                    } if (!GuardedAccessors.isGuarded(this)) {
                        if (MathUtil.getType(this) < 168) {
                            frameCell = MathUtil.nextRandom() % 4 > 1 ? 0 : 1;
                            break;
                        } else {
                            frameCell = chooseFrame(this, MathUtil.nextRandom());
                            break;
                        }
                    } frameCell = GuardedAccessors.lookupFrames(GameUtil.getTable()[MathUtil.getType(this)])[pickIndex(this)];
                    break; }
                case 5: { byte z = (byte) (StringDecoder.getKind(GameUtil.getTable()[MathUtil.getType(this)])); byte t = (byte) (z + (GameData.getParity(this) % 2));
                    posX = MathUtil.getX(this) + StringDecoder.getDirection(this) * t;
                    // posX is already fixed, so only posY sees this extra 0 or 1. Kind 2 with
                    // parity 0 steps 2 across and 2 or 3 vertically.
                    t += (byte) ((MathUtil.nextRandom() + GameData.getParity(this)) % 2);
                    if (MathUtil.nextRandom() % 10 > 2) {
                        posY = MathUtil.getY(this) + (t * getStride(this));
                    } if (MathUtil.getX(this) > StringDecoder.getCenterX(this) + GameUtil.getStep(GameUtil.getTable()[MathUtil.getType(this)])) {
                        difficulty = -1; if (MathUtil.getType(this) == 179 || MathUtil.getType(this) == 175) {
                            level = 9;
                        } else {
                            level = 2;
                        } countdown = 0;
                    } else
                    if (MathUtil.getX(this) < StringDecoder.getCenterX(this) - GameUtil.getStep(GameUtil.getTable()[MathUtil.getType(this)])) {
                        difficulty = 1; if (MathUtil.getType(this) == 179 || MathUtil.getType(this) == 175) {
                            level = 9;
                        } else {
                            level = 2;
                        } countdown = 0;
                    } if (MathUtil.getY(this) > StringDecoder.getCenterY(this) + 24) {
                        originX = -1;
                    } else
                    if (MathUtil.getY(this) < StringDecoder.getCenterY(this) - ((MathUtil.nextRandom() % 10) + 20)) {
                        originX = 1;
                    } if (GuardedAccessors.isNear(MathUtil.getX(this), MathUtil.getY(this), 2)) {
                        if (MathUtil.nextRandom() % 10 > 5) {
                            posY = GameData.getBase(MathUtil.getY(this)); level = 4; countdown = 0;
                        }
                        originX = -1;
                    } if (!GuardedAccessors.isGuarded(this)) {
                        if (MathUtil.getType(this) < 168) {
                            // Cells here are 3 or 1 rather than 0 or 1.
                            frameCell = MathUtil.nextRandom() % 4 > 1 ? 3 : 1;
                            break;
                        } else {
                            frameCell = chooseFrame(this, MathUtil.nextRandom());
                            break;
                        }
                    } frameCell = GuardedAccessors.lookupFrames(GameUtil.getTable()[MathUtil.getType(this)])[pickIndex(this)];
                    break; }
            }
        } catch (final Exception x) { }
    } private void alignWithPartner() {
        // The partner comes first. A guarded entity only takes level 3 here and still goes on to
        // the target check.
        if (getPartner(this) != null) {
            if (GuardedAccessors.isGuarded(this)) {
                level = 3;
            } else {
            final int z = MathUtil.getX(getPartner(this)) - MathUtil.getX(this);
            final int xyz = MathUtil.getY(getPartner(this)) - MathUtil.getY(this);
            // Each call closes a quarter of the gap, truncated toward zero: dx 40 and dy -10 give
            // x+10 and y-2.
            posX = MathUtil.getX(this) + (z / 4);
            posY = MathUtil.getY(this) + (xyz / 4);
            // Facing here is 0 or 1, with 0 when this entity's x is at or past the partner's.
            difficulty = MathUtil.getX(this) >= MathUtil.getX(getPartner(this)) ? 0 : 1;
            // Acts when the partner's piece type is 0 or 1, or both gaps are under 20. Mode 0
            // queues an action whose id defaults to 59 when the operand is -1. Mode 1 emits the
            // operand only if it is non-negative. parent is cleared in every case.
            if (GameUtil.getPieceType(getPartner(this)) == 1 || GameUtil.getPieceType(getPartner(this)) == 0 || (Lists.abs(z) < 20 && Lists.abs(xyz) < 20)) {
                if (getMode(this) == 0) {
                    short t;
                    if (getOperand(this) == -1) {
                        t = 59;
                    } else {
                        t = getOperand(this);
                    } GuardedAccessors.enqueueAction(t, MathUtil.getX(getPartner(this)), MathUtil.getY(getPartner(this)), StringDecoder.getDirection(this) == 0 ? -1 : 1);
                }
                else if (getMode(this) == 1 && getOperand(this) >= 0) {
                    // The direction argument is -1 when getDirection returns 0, and 1 otherwise.
                    Lists.emit(getOperand(this), MathUtil.getX(getPartner(this)), MathUtil.getY(getPartner(this)), (byte) 1, (short) -1, StringDecoder.getDirection(this) == 0 ? -1 : 1);
                } parent = null;
            }
            }
        }
        // Mirrors the partner branch against the target board. A guarded entity returns here with
        // level 3, the trigger kinds are 5 and 14, and target is cleared after acting.
        if (getTarget(this) != null) {
            if (GuardedAccessors.isGuarded(this)) {
                level = 3; return;
            } final int z = StringDecoder.getTargetX(getTarget(this)) - MathUtil.getX(this);
            final int xyz = GameData.getTargetY(getTarget(this)) - MathUtil.getY(this);
            posX = MathUtil.getX(this) + (z / 4);
            posY = MathUtil.getY(this) + (xyz / 4);
            difficulty = MathUtil.getX(this) >= StringDecoder.getTargetX(getTarget(this)) ? 0 : 1;
            if (GameUtil.getPieceKind(getTarget(this)) == 5 || GameUtil.getPieceKind(getTarget(this)) == 14 || (Lists.abs(z) < 20 && Lists.abs(xyz) < 20)) {
                if (getMode(this) == 0) {
                    short t;
                    if (getOperand(this) == -1) {
                        t = 59;
                    } else {
                        t = getOperand(this);
                    } GuardedAccessors.enqueueAction(t, StringDecoder.getTargetX(getTarget(this)), GameData.getTargetY(getTarget(this)), StringDecoder.getDirection(this) == 0 ? -1 : 1);
                }
                else if (getMode(this) == 1 && getOperand(this) >= 0) {
                    Lists.emit(getOperand(this), StringDecoder.getTargetX(getTarget(this)), GameData.getTargetY(getTarget(this)), (byte) 1, (short) -1, StringDecoder.getDirection(this) == 0 ? -1 : 1);
                } target = null;
            }
        }
    }

}
