/*
 * Creature holds per-creature animation and combat state, and updateMovement runs an
 * attack-then-return cycle. In mode 0 it faces the target's position and closes on it. It steps
 * through its type's animation frames and spawns an effect or missile two frames before the
 * animation ends. When the animation finishes it resets to state 2. Once it strays beyond its
 * type's range from home it switches to mode 1 and eases back until it is within 5 units. The
 * static accessors read fields or shared tables only when a guard check passes, and otherwise fall
 * back to zero, false or null.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import javax.microedition.lcdui.Image;

/**
 * Position, home, type index and speed are read through helper classes with this object as the
 * argument, not from fields declared here.
 */
public final class Creature extends ItemList {
    /**
     * In the code shown here, these four static fields are read only through their guarded
     * getters.
     */
    private static SharedCache sharedCache;
    private static long sharedTime;
    private static byte[][] frameTableA;
    private static byte[][] frameTableB;
    private int frameId;
    private int action;
    private int moveMode;
    private int moveStep;
    private int depth;
    private int counter;
    private SyncVector owner;
    private Actor2 target;
    private CodeReader effect;
    private int currentAnimation;
    private long timestamp;
    /**
     * Index into the current animation's frame array; updateMovement wraps it to 0 when it reaches
     * the array length.
     */
    private int frameIndex;
    private boolean paused;
    private long elapsedTime;
    private Creature targetCreature;
    private Actor2 targetActor;
    private short effectId;
    /**
     * Selects the animation row; updateMovement copies it into currentAnimation before checking
     * the frame-array length.
     */
    private byte animation;
    /**
     * 0 spawns an effect at the target point, 1 spawns a missile if effectId is non-negative, and
     * any other value spawns nothing.
     */
    private byte attackKind;
    private byte phase;
    public int id;
    public int nextX;
    public int nextY;
    /**
     * Set each mode-0 update: 0 when the target x is at or below this creature's x, otherwise 1.
     */
    public int facing = 1;
    public int state;
    public int flags;

    // moveMode 0 advances on the target and plays the attack animation, moveMode 1 walks back home
    private void updateMovement() {
        // Direction byte passed to spawnEffect; it stays -1 unless getDirection is non-zero.
        int i = -1;
        if (getMoveMode(this) == 0) {
            int targetX;
            int targetY;
            // Without any target the aim point is (0,0); an actor target is read after the
            // creature target, so it overrides it.
            if (getTargetCreature(this) != null) {
                targetX = StringTable.getX(getTargetCreature(this));
                targetY = StringTable.getY(getTargetCreature(this));
            } else {
                targetY = 0;
                targetX = 0;
            }
            if (getTargetActor(this) != null) {
                targetX = StringConstants.getActorX(getTargetActor(this));
                targetY = StaticAccessors.getActorY(getTargetActor(this));
            }
            currentAnimation = getAnimation(this);
            int newFacing;
            if (StringTable.getX(this) >= targetX) {
                newFacing = 0;
            } else {
                newFacing = 1;
            }
            facing = newFacing;
            // Frame changes happen only when AccessorHub.shouldAdvanceFrame allows them, while
            // facing and movement still update every call.
            if (AccessorHub.shouldAdvanceFrame(this)) {
                frameIndex = getFrameIndex(this) + 1;
                // Running past the last frame ends the attack. For example, with 6 frames the
                // index goes from 5 to 6 and resets to 0, both targets are cleared, and state
                // becomes 2.
                if (getFrameIndex(this)
                        >= StaticAccessors.getAnimations(ConstantAccessors.getTypes()[StringTable.getTypeIndex(this)])[getCurrentAnimation(this)].length) {
                    frameIndex = 0;
                    state = 2;
                    targetCreature = null;
                    targetActor = null;
                    moveMode = 0;
                    moveStep = 0;
                }
                // The attack fires when the index equals length minus 2, which is index 4 for a
                // 6-frame animation. The index rises by one per advance, so this fires once per
                // cycle.
                if (getFrameIndex(this)
                        == StaticAccessors.getAnimations(ConstantAccessors.getTypes()[StringTable.getTypeIndex(this)])[getCurrentAnimation(this)].length
                        - 2) {
                    if (getAttackKind(this) == 0) {
                        short spawnedId;
                        // An effectId of -1 selects effect 59 instead.
                        if (getEffectId(this) == -1) {
                            spawnedId = 59;
                        } else {
                            spawnedId = getEffectId(this);
                        }
                        if (StringConstants.getDirection(this) != 0) {
                            i = 1;
                        }
                        AccessorHub.spawnEffect(spawnedId, targetX, targetY, 1, (byte) i);
                    } else if (getAttackKind(this) == 1 && getEffectId(this) >= 0) {
                        short spawnedId = getEffectId(this);
                        int direction;
                        if (StringConstants.getDirection(this) == 0) {
                            direction = -1;
                        } else {
                            direction = 1;
                        }
                        // A missile direction of -1 is used when getDirection is 0, and 1
                        // otherwise.
                        GameResources.spawnMissile(spawnedId, targetX, targetY, (byte) 1, (short) -1, direction);
                    }
                }
                // Looked up after the possible wrap, so a finished animation shows its frame 0.
                frameId = StaticAccessors.getAnimations(ConstantAccessors.getTypes()[StringTable.getTypeIndex(this)])[getAnimation(this)][getFrameIndex(this)];
            }
            if (StringConstants.getSpeed(ConstantAccessors.getTypes()[StringTable.getTypeIndex(this)])
                    != 0 && !StringConstants.isBlocked(this) && StringTable.canMove(this)
                    && GameResources2.isActive(this)) {
                // Moves a third of the x gap per update and leaves y unchanged. With x 30 and
                // target 0, nextX is 30 + (-30)/3 = 20. Integer division makes gaps smaller than 3
                // produce no step.
                nextX = StringTable.getX(this) + (targetX - StringTable.getX(this)) / 3;
            }
            // Leaving the band of home x plus or minus the type's range switches to mode 1. With
            // home 100 and range 40, that means x above 140 or below 60.
            if (StringTable.getX(this) > StringConstants.getHomeX(this)
                    + ConstantAccessors.getRange(ConstantAccessors.getTypes()[StringTable.getTypeIndex(this)])) {
                moveMode = 1;
            }
            if (StringTable.getX(this) < StringConstants.getHomeX(this)
                    - ConstantAccessors.getRange(ConstantAccessors.getTypes()[StringTable.getTypeIndex(this)])) {
                moveMode = 1;
            }
        } else if (getMoveMode(this) == 1) {
            // In return mode, movement needs canMove and isActive both false, which is the
            // opposite of their test in mode 0.
            if (StringConstants.getSpeed(ConstantAccessors.getTypes()[StringTable.getTypeIndex(this)])
                    != 0 && !StringConstants.isBlocked(this) && !StringTable.canMove(this)
                    && !GameResources2.isActive(this)) {
                // Quarter steps toward home on both axes. With home x 100 and x 180, nextX is 180
                // + (-80)/4 = 160.
                nextX = StringTable.getX(this)
                        + (StringConstants.getHomeX(this) - StringTable.getX(this)) / 4;
                nextY = StringTable.getY(this)
                        + (StringConstants.getHomeY(this) - StringTable.getY(this)) / 4;
            }
            // The 5-unit threshold also covers gaps of 1 to 3 units, where the quarter step
            // truncates to zero.
            if (GameResources.abs(StringConstants.getHomeX(this) - StringTable.getX(this)) < 5
                    && GameResources.abs(StringConstants.getHomeY(this)
                    - StringTable.getY(this)) < 5) {
                // Arriving home resets the same state as a finished attack, but leaves the targets
                // as they are.
                state = 2;
                frameIndex = 0;
                moveMode = 0;
                moveStep = 0;
            }
        }
    }

    /**
     * Returns the image height from GraphicsHelper when ConstantAccessors.guard() is non-negative,
     * otherwise 0.
     */
    public static int getImageHeight(Object o) {
        int b;
        if (ConstantAccessors.guard() >= 0) {
            b = GraphicsHelper.getImageHeight((Image) o);
        } else {
            b = 0;
        }
        return b;
    }

    public static int getCounter(Object o) {
        int i;
        if (GameResources.guard() >= 0) {
            i = ((Creature) o).counter;
        } else {
            i = 0;
        }
        return i;
    }

    public static long getTimestamp(Object o) {
        long l;
        if (AccessorHub.guard() >= 0) {
            l = ((Creature) o).timestamp;
        } else {
            l = 0L;
        }
        return l;
    }

    /**
     * This guard is met only on a negative result, the opposite sense to getImageHeight; otherwise
     * it returns 0.
     */
    public static int getImageWidth(Object o) {
        int a1;
        if (GameResources2.guard() < 0) {
            a1 = GraphicsHelper.getImageWidth((Image) o);
        } else {
            a1 = 0;
        }
        return a1;
    }

    public static int getAction(Object o) {
        int i;
        if (ConstantAccessors.guard() >= 0) {
            i = ((Creature) o).action;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Needs a strictly positive guard value; zero or below gives null.
     */
    public static SyncVector getOwner(Object o) {
        SyncVector e_;
        if (GameResources.guard() > 0) {
            e_ = ((Creature) o).owner;
        } else {
            e_ = null;
        }
        return e_;
    }

    public static long getSharedTime() {
        long l;
        if (GameResources2.guard() < 0) {
            l = sharedTime;
        } else {
            l = 0L;
        }
        return l;
    }

    public static int getCurrentAnimation(Object o) {
        int i;
        if (ConstantAccessors.guard() >= 0) {
            i = ((Creature) o).currentAnimation;
        } else {
            i = 0;
        }
        return i;
    }

    public static byte getAttackKind(Object o) {
        byte b;
        if (StringTable.guard() > 0) {
            b = ((Creature) o).attackKind;
        } else {
            b = 0;
        }
        return b;
    }

    /**
     * Forwards the image and eight integers unchanged to GraphicsHelper.drawRegion; when the guard
     * fails nothing is drawn.
     */
    public static void drawRegion(Object o, Object o1, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (ConstantAccessors.guard() >= 0) {
            ((GraphicsHelper) o).drawRegion((Image) o1, i, i1, i2, i3, i4, i5, i6, i7);
        }
    }

    public static int getDepth(Object o) {
        int i;
        if (ConstantAccessors.guard() >= 0) {
            i = ((Creature) o).depth;
        } else {
            i = 0;
        }
        return i;
    }

    public static Creature getTargetCreature(Object o) {
        Creature en1;
        if (ConstantAccessors.guard() >= 0) {
            en1 = ((Creature) o).targetCreature;
        } else {
            en1 = null;
        }
        return en1;
    }

    /**
     * Returns 0 when the guard fails, so updateMovement then treats the creature as in mode 0.
     */
    public static int getMoveMode(Object o) {
        int i;
        if (AccessorHub.guard() >= 0) {
            i = ((Creature) o).moveMode;
        } else {
            i = 0;
        }
        return i;
    }

    public static int getFrameId(Object o) {
        int i;
        if (StringTable.guard() >= 0) {
            i = ((Creature) o).frameId;
        } else {
            i = 0;
        }
        return i;
    }

    public static byte getPhase(Object o) {
        byte b;
        if (GameResources.guard() >= 0) {
            b = ((Creature) o).phase;
        } else {
            b = 0;
        }
        return b;
    }

    public static CodeReader getEffect(Object o) {
        CodeReader bu1;
        if (GameResources2.guard() <= 0) {
            bu1 = ((Creature) o).effect;
        } else {
            bu1 = null;
        }
        return bu1;
    }

    /**
     * Returns the shared static cache only when StringDecoder.guard() is negative, otherwise null.
     */
    public static SharedCache getSharedCache() {
        SharedCache dx1;
        if (StringDecoder.guard() < 0) {
            dx1 = sharedCache;
        } else {
            dx1 = null;
        }
        return dx1;
    }

    public static int getMoveStep(Object o) {
        int i;
        if (StaticAccessors.guard() < 0) {
            i = ((Creature) o).moveStep;
        } else {
            i = 0;
        }
        return i;
    }

    public static byte getAnimation(Object o) {
        byte b;
        if (StringDecoder.guard() < 0) {
            b = ((Creature) o).animation;
        } else {
            b = 0;
        }
        return b;
    }

    /**
     * Calls resolveX on the creature only when AccessorHub.guard() is positive; otherwise it
     * returns 0 without calling it.
     */
    public static int callResolveX(Object o, int i) {
        int c;
        if (AccessorHub.guard() > 0) {
            c = ((Creature) o).resolveX(i);
        } else {
            c = 0;
        }
        return c;
    }

    /**
     * A failed guard returns 0 rather than -1, so updateMovement would then take effect 0 instead
     * of the default 59.
     */
    public static short getEffectId(Object o) {
        short s1;
        if (StaticAccessors.guard() <= 0) {
            s1 = ((Creature) o).effectId;
        } else {
            s1 = 0;
        }
        return s1;
    }

    /**
     * Unlike callResolveX, this calls resolveY when the guard is zero or above.
     */
    public static int callResolveY(Object o, int i) {
        int d1;
        if (ConstantAccessors.guard() >= 0) {
            d1 = ((Creature) o).resolveY(i);
        } else {
            d1 = 0;
        }
        return d1;
    }

    public static byte[][] getFrameTableB() {
        byte[][] ab;
        if (StringDecoder.guard() < 0) {
            ab = Creature.frameTableB;
        } else {
            ab = null;
        }
        return ab;
    }

    /**
     * When this guard fails, updateMovement reads the frame index as 0.
     */
    public static int getFrameIndex(Object o) {
        int i;
        if (GameResources2.guard() <= 0) {
            i = ((Creature) o).frameIndex;
        } else {
            i = 0;
        }
        return i;
    }

    public static byte[][] getFrameTableA() {
        byte[][] aa;
        if (AccessorHub.guard() >= 0) {
            aa = Creature.frameTableA;
        } else {
            aa = null;
        }
        return aa;
    }

    public static Actor2 getTarget(Object o) {
        Actor2 ds1;
        if (StringDecoder.guard() <= 0) {
            ds1 = ((Creature) o).target;
        } else {
            ds1 = null;
        }
        return ds1;
    }

    /**
     * When this guard fails it returns null, so updateMovement falls back to the creature target's
     * coordinates or (0,0).
     */
    public static Actor2 getTargetActor(Object o) {
        Actor2 ds1;
        if (StringTable.guard() >= 0) {
            ds1 = ((Creature) o).targetActor;
        } else {
            ds1 = null;
        }
        return ds1;
    }

    public static long getElapsedTime(Object o) {
        long l;
        if (StringTable.guard() > 0) {
            l = ((Creature) o).elapsedTime;
        } else {
            l = 0L;
        }
        return l;
    }

    /**
     * Returns false whenever StaticAccessors.guard() is positive, whatever the stored flag is.
     */
    public static boolean isPaused(Object o) {
        boolean z;
        if (StaticAccessors.guard() <= 0) {
            z = ((Creature) o).paused;
        } else {
            z = false;
        }
        return z;
    }
}
