/*
 * Holds the per-creature state for a group sprite that attacks a parent or target unit and then
 * returns home. updateAnimation works as a two-phase state machine keyed on counter. In phase 0 it
 * faces and steps the creature toward its aim point, plays the attack frames and fires an effect
 * near the end of the sequence. In phase 1 it walks back to its home point. Every static accessor
 * returns its field only when a guard check on another class passes, and otherwise a default of 0,
 * false or null, so callers can't assume they see the stored value.
 */
package game;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;
import game.main5.ConstantTable;

import javax.microedition.lcdui.Image;

public final class Creature extends SpriteGroup {
    private int drift;
    private static long sharedTime;
    private int counter;
    public int posX;
    private int index;
    public int damage;
    public int posY;
    /**
     * Set to 0 when the creature stands at or right of its aim x and to 1 when left of it, so it
     * starts at 1 before the first update.
     */
    public int depth = 1;
    private int cooldown;
    private byte alpha;
    public int cellType;
    private long startTime;
    /**
     * Aim source. When target is set, its coordinates override the parent's, and both are cleared
     * when the attack sequence wraps.
     */
    private Creature parent;
    private int mode;
    private byte effectType;
    private int count;
    private boolean flipped;
    private short effectId;
    private byte direction;
    private int animFrame;
    private long deadline;
    private Marker buffer;
    private SyncVector actionTimer;
    private Unit target;
    private Unit anchor;
    private int animState;
    private static byte[][] codeTableA;
    private static byte[][] codeTableB;
    public int mode2;
    private static Cursor2 cursor;
    public int counter2;

    // Steps the animation towards the parent or target; when the second-to-last frame is reached the effect is spawned.
    private void updateAnimation() {
        if (getCounter(this) == 0) {
            int tx;
            int ty;
            if (getParent(this) != null) {
                tx = ArrayUtil.getX(getParent(this));
                ty = ArrayUtil.getY(getParent(this));
            } else {
                // With neither parent nor target the aim point falls back to (0, 0).
                final int n0 = 0;
                tx = n0;
                ty = n0;
            }
            if (getTarget(this) != null) {
                tx = StringTables.getUnitX(getTarget(this));
                ty = StaticAccessors.getUnitY(getTarget(this));
            }
            this.mode = getDirection(this);
            int depth;
            // Facing flag: for example x=120 with tx=80 gives 0, and x=40 with tx=80 gives 1.
            if (ArrayUtil.getX(this) >= tx) {
                depth = 0;
            } else {
                depth = 1;
            }
            this.depth = depth;
            // Frames advance only when isFrameDue allows it, so the rest of this block may run
            // several calls on one frame.
            if (GuardedAccessors.isFrameDue(this)) {
                this.animFrame = getAnimFrame(this) + 1;
                // Past the last frame the sequence wraps to 0 and the creature drops its parent
                // and target, resets counter and index, and sets mode2 to 2 to mark the attack as
                // finished.
                if (getAnimFrame(this) >= StaticAccessors.getAnimFrames(ConstantTable.getTypeDefs()[ArrayUtil.getTypeIndex(this)])[getMode(this)].length) {
                    this.animFrame = 0;
                    this.mode2 = 2;
                    this.parent = null;
                    this.target = null;
                    this.counter = 0;
                    this.index = 0;
                }
                // The effect fires on the frame two before the end. With 5 frames that is frame 3.
                // With 2 frames the wrap to 0 above also equals length-2, so the effect fires on
                // the wrapped frame.
                if (getAnimFrame(this) == StaticAccessors.getAnimFrames(ConstantTable.getTypeDefs()[ArrayUtil.getTypeIndex(this)])[getMode(this)].length - 2) {
                    if (getEffectType(this) == 0) {
                        short effectId;
                        // An effectId of -1 means none was chosen, and effect type 0 then falls
                        // back to effect 59. Effect type 1 instead skips any negative id.
                        if (getEffectId(this) == -1) {
                            effectId = 59;
                        } else {
                            effectId = getEffectId(this);
                        }
                        final int n4 = (StringTables.getFacing(this) != 0) ? 1 : -1;
                        GuardedAccessors.spawnEffect(effectId, tx, ty, 1, (byte)n4);
                    }
                    else if (getEffectType(this) == 1 && getEffectId(this) >= 0) {
                        final short effectId = getEffectId(this);
                        int n2;
                        if (StringTables.getFacing(this) == 0) {
                            n2 = -1;
                        } else {
                            n2 = 1;
                        }
                        StaticValues.launchEffect(effectId, tx, ty, (byte)1, (short)(-1), n2);
                    }
                }
                // animState caches the frame value of the current direction row at the new
                // animFrame, after any wrap to 0.
                this.animState = StaticAccessors.getAnimFrames(ConstantTable.getTypeDefs()[ArrayUtil.getTypeIndex(this)])[getDirection(this)][getAnimFrame(this)];
            }
            // Only creatures whose type follows, that are not pinned but are attached and engaged,
            // move toward the aim point.
            if (StringTables.getFollowType(ConstantTable.getTypeDefs()[ArrayUtil.getTypeIndex(this)]) != 0 && !StringTables.isPinned(this) && ArrayUtil.isAttached(this) && StringConstants.isEngaged(this)) {
                // Closes a third of the gap each step, for example x=100 and tx=160 gives
                // posX=120.
                this.posX = ArrayUtil.getX(this) + (tx - ArrayUtil.getX(this)) / 3;
            }
            // Leaving the band of home x plus or minus the type's range starts the return phase,
            // for example home 200 and range 50 with x=260 exceeds 250.
            if (ArrayUtil.getX(this) > StringTables.getHomeX(this) + ConstantTable.getRange(ConstantTable.getTypeDefs()[ArrayUtil.getTypeIndex(this)])) {
                this.counter = 1;
            }
            if (ArrayUtil.getX(this) < StringTables.getHomeX(this) - ConstantTable.getRange(ConstantTable.getTypeDefs()[ArrayUtil.getTypeIndex(this)])) {
                this.counter = 1;
            }
        }
        else if (getCounter(this) == 1) {
            if (StringTables.getFollowType(ConstantTable.getTypeDefs()[ArrayUtil.getTypeIndex(this)]) != 0 && !StringTables.isPinned(this) && !ArrayUtil.isAttached(this) && !StringConstants.isEngaged(this)) {
                this.posX = ArrayUtil.getX(this) + (StringTables.getHomeX(this) - ArrayUtil.getX(this)) / 4;
                this.posY = ArrayUtil.getY(this) + (StringTables.getHomeY(this) - ArrayUtil.getY(this)) / 4;
            }
            // Within 5 pixels of home on both axes, the creature resets to phase 0, frame 0, index
            // 0, and mode2 is set to 2.
            if (StaticValues.abs(StringTables.getHomeX(this) - ArrayUtil.getX(this)) < 5 && StaticValues.abs(StringTables.getHomeY(this) - ArrayUtil.getY(this)) < 5) {
                this.mode2 = 2;
                this.animFrame = 0;
                this.counter = 0;
                this.index = 0;
            }
        }
    }
    
    /**
     * Treats the argument as an Image and returns its scaled height, or 0 when the guard fails.
     */
    public static int imageHeight(final Object o) {
        int height = 0;
        if (ConstantTable.guardValue() >= 0) {
            height = ScaledGraphics.getImageHeight((Image)o);
        }
        return height;
    }
    
    public static int getCount(final Object o) {
        int count = 0;
        if (StaticValues.guardValue() >= 0) {
            count = ((Creature)o).count;
        }
        return count;
    }
    
    public static long getStartTime(final Object o) {
        long startTime = 0L;
        if (GuardedAccessors.guardValue() >= 0) {
            startTime = ((Creature)o).startTime;
        }
        return startTime;
    }
    
    /**
     * Unlike most accessors here, the guard must be negative for the width to be read.
     */
    public static int imageWidth(final Object o) {
        int width = 0;
        if (StringConstants.guardValue() < 0) {
            width = ScaledGraphics.getImageWidth((Image)o);
        }
        return width;
    }
    
    public static int getDrift(final Object o) {
        int drift = 0;
        if (ConstantTable.guardValue() >= 0) {
            drift = ((Creature)o).drift;
        }
        return drift;
    }
    
    public static SyncVector getActionTimer(final Object o) {
        SyncVector actionTimer = null;
        // Needs a strictly positive guard, so a zero guard also yields null.
        if (StaticValues.guardValue() > 0) {
            actionTimer = ((Creature)o).actionTimer;
        }
        return actionTimer;
    }
    
    public static long getSharedTime() {
        long sharedTime = 0L;
        if (StringConstants.guardValue() < 0) {
            sharedTime = Creature.sharedTime;
        }
        return sharedTime;
    }
    
    public static int getMode(final Object o) {
        int mode = 0;
        if (ConstantTable.guardValue() >= 0) {
            mode = ((Creature)o).mode;
        }
        return mode;
    }
    
    public static byte getEffectType(final Object o) {
        byte effectType = 0;
        if (ArrayUtil.guardValue() > 0) {
            effectType = ((Creature)o).effectType;
        }
        return effectType;
    }
    
    /**
     * Forwards the image and the eight integers unchanged to drawRegion6 on the given
     * ScaledGraphics, and draws nothing when the guard fails.
     */
    public static void drawRegion(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (ConstantTable.guardValue() >= 0) {
            ((ScaledGraphics)o).drawRegion6((Image)o2, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }
    
    public static int getCooldown(final Object o) {
        int cooldown = 0;
        if (ConstantTable.guardValue() >= 0) {
            cooldown = ((Creature)o).cooldown;
        }
        return cooldown;
    }
    
    /**
     * Returns the aim parent that updateAnimation reads for the default target position.
     */
    public static Creature getParent(final Object o) {
        Creature parent = null;
        if (ConstantTable.guardValue() >= 0) {
            parent = ((Creature)o).parent;
        }
        return parent;
    }
    
    public static int getCounter(final Object o) {
        int counter = 0;
        if (GuardedAccessors.guardValue() >= 0) {
            counter = ((Creature)o).counter;
        }
        return counter;
    }
    
    public static int getAnimState(final Object o) {
        int animState = 0;
        if (ArrayUtil.guardValue() >= 0) {
            animState = ((Creature)o).animState;
        }
        return animState;
    }
    
    public static byte getAlpha(final Object o) {
        byte alpha = 0;
        if (StaticValues.guardValue() >= 0) {
            alpha = ((Creature)o).alpha;
        }
        return alpha;
    }
    
    public static Marker getBuffer(final Object o) {
        Marker buffer = null;
        if (StringConstants.guardValue() <= 0) {
            buffer = ((Creature)o).buffer;
        }
        return buffer;
    }
    
    /**
     * Reads the shared static cursor, not per-creature state.
     */
    public static Cursor2 getCursor() {
        Cursor2 cursor = null;
        if (StringDecoder.guardValue() < 0) {
            cursor = Creature.cursor;
        }
        return cursor;
    }
    
    public static int getIndex(final Object o) {
        int index = 0;
        if (StaticAccessors.guardValue() < 0) {
            index = ((Creature)o).index;
        }
        return index;
    }
    
    public static byte getDirection(final Object o) {
        byte direction = 0;
        if (StringDecoder.guardValue() < 0) {
            direction = ((Creature)o).direction;
        }
        return direction;
    }
    
    /**
     * Delegates to the creature's frameValue with n, and returns 0 when the guard is not positive.
     */
    public static int getFrameValue(final Object o, final int n) {
        int n2 = 0;
        if (GuardedAccessors.guardValue() > 0) {
            n2 = ((Creature)o).frameValue(n);
        }
        return n2;
    }
    
    public static short getEffectId(final Object o) {
        short effectId = 0;
        if (StaticAccessors.guardValue() <= 0) {
            effectId = ((Creature)o).effectId;
        }
        return effectId;
    }
    
    /**
     * Delegates to the creature's animIndex with n, and returns 0 when the guard fails.
     */
    public static int getAnimIndex(final Object o, final int n) {
        int n2 = 0;
        if (ConstantTable.guardValue() >= 0) {
            n2 = ((Creature)o).animIndex(n);
        }
        return n2;
    }
    
    public static byte[][] getCodeTableB() {
        byte[][] codeTableB = null;
        if (StringDecoder.guardValue() < 0) {
            codeTableB = Creature.codeTableB;
        }
        return codeTableB;
    }
    
    public static int getAnimFrame(final Object o) {
        int animFrame = 0;
        if (StringConstants.guardValue() <= 0) {
            animFrame = ((Creature)o).animFrame;
        }
        return animFrame;
    }
    
    public static byte[][] getCodeTableA() {
        byte[][] codeTableA = null;
        if (GuardedAccessors.guardValue() >= 0) {
            codeTableA = Creature.codeTableA;
        }
        return codeTableA;
    }
    
    /**
     * Returns the anchor field despite the method's name.
     */
    public static Unit getSource(final Object o) {
        Unit anchor = null;
        if (StringDecoder.guardValue() <= 0) {
            anchor = ((Creature)o).anchor;
        }
        return anchor;
    }
    
    public static Unit getTarget(final Object o) {
        Unit target = null;
        if (ArrayUtil.guardValue() >= 0) {
            target = ((Creature)o).target;
        }
        return target;
    }
    
    public static long getDeadline(final Object o) {
        long deadline = 0L;
        if (ArrayUtil.guardValue() > 0) {
            deadline = ((Creature)o).deadline;
        }
        return deadline;
    }
    
    /**
     * Returns false both when the creature is not flipped and when the guard is positive, so false
     * alone doesn't prove the flag is clear.
     */
    public static boolean isFlipped(final Object o) {
        boolean flipped = false;
        if (StaticAccessors.guardValue() <= 0) {
            flipped = ((Creature)o).flipped;
        }
        return flipped;
    }
}
