/*
 * Keeps per-sprite animation and movement state and advances it once per update, with shared hit
 * box and frame tables held in statics. updateAnimation has two modes. In mode 0 it faces and
 * tracks a parent player or linked sprite, steps through the current action's frame row, fires an
 * effect near the row's end, and switches to mode 1 when it drifts out of range. In mode 1 it
 * eases toward the configured target and returns to mode 0 once within 5 units on both axes. The
 * static accessors return a field only when a guard from another class passes, and otherwise
 * return 0, false or null. Thin wrappers for image size and region drawing use the same guard
 * pattern.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

import javax.microedition.lcdui.Image;

public final class AnimationPlayer extends SpriteManager {
    /**
     * Shared by every instance. getHitBox returns it only when StringDecoder.guard() is negative.
     */
    private static HitBox hitBox;
    private static long lastTick;
    /**
     * Static frame tables shared by all players, returned by getFrameDataA and getFrameDataB under
     * different guards.
     */
    private static byte[][] frameDataA;
    private static byte[][] frameDataB;
    private int frameId;
    private int depth;
    private int mode;
    private int counter;
    private int bias;
    private int cooldown;
    private SynchronizedVector holder;
    private Sprite4 label;
    private NamedOffset buffer;
    private int animId;
    private long baseTime;
    private int frameIndex;
    private boolean closed;
    private long deadline;
    /**
     * Tracking source in mode 0. next overrides it when both are set, and both are cleared when an
     * action's frames run out.
     */
    private AnimationPlayer parent;
    private Sprite4 next;
    private short code;
    /**
     * Selects the row of this type's frame grid that updateAnimation plays and copies into animId.
     */
    private byte actionIndex;
    private byte effectType;
    private byte alignment;
    public int x;
    public int y;
    public int nextX;
    public int nextY;
    /**
     * 1 when the target lies to the right and 0 otherwise, recomputed on every mode 0 update.
     */
    public int direction = 1;
    public int state;
    public int limit;

    // Mode 0 plays the frames of the current action while following the parent or linked sprite;
    // mode 1 moves toward the target and stops once it is close enough.
    private void updateAnimation() {
        // Stays -1 unless the facing check in the effect type 0 branch sets it to 1.
        int facingSign = -1;
        if (getMode(this) == 0) {
            int targetX;
            int targetY;
            // With no parent the target starts at (0,0). A linked sprite in next then replaces it,
            // so next takes precedence.
            if (getParent(this) != null) {
                targetX = Math2.getX(getParent(this));
                targetY = Math2.getY(getParent(this));
            } else {
                targetY = 0;
                targetX = 0;
            }
            if (getNext(this) != null) {
                targetX = Config.getSpriteX(getNext(this));
                targetY = ConfigAccessor.getSpriteY(getNext(this));
            }
            // animId is refreshed from actionIndex on every tick, so the length checks below use
            // the current action's row.
            animId = getActionIndex(this);
            int newDirection;
            // Equal positions count as facing left. For example, x=10 and targetX=10 give
            // direction 0.
            if (Math2.getX(this) >= targetX) {
                newDirection = 0;
            } else {
                newDirection = 1;
            }
            direction = newDirection;
            // Frames advance only on ticks that EffectManager.shouldAdvance allows, so frame
            // timing is set there and not by this method.
            if (EffectManager.shouldAdvance(this)) {
                frameIndex = getFrameIndex(this) + 1;
                // Reaching the row length wraps to frame 0 and ends the action with state 2, no
                // targets, mode 0 and counter 0. With a row of 6, index 5 becomes 6 and is reset
                // to 0.
                if (getFrameIndex(this)
                        >= ConfigAccessor.getFrameGrid(Constants.getFrameTable()[Math2.getTypeIndex(this)])[getAnimId(this)].length) {
                    frameIndex = 0;
                    state = 2;
                    parent = null;
                    next = null;
                    mode = 0;
                    counter = 0;
                }
                // the effect is spawned two frames before the end of the action
                if (getFrameIndex(this)
                        == ConfigAccessor.getFrameGrid(Constants.getFrameTable()[Math2.getTypeIndex(this)])[getAnimId(this)].length
                        - 2) {
                    if (getEffectType(this) == 0) {
                        short effectId;
                        // A code of -1 makes this branch use effect 59, while any other code is
                        // passed through unchanged.
                        if (getCode(this) == -1) {
                            effectId = 59;
                        } else {
                            effectId = getCode(this);
                        }
                        if (Config.getFacing(this) != 0) {
                            facingSign = 1;
                        }
                        EffectManager.spawnEffect(effectId, targetX, targetY, 1, (byte) facingSign);
                    } else if (getEffectType(this) == 1 && getCode(this) >= 0) {
                        short effectId = getCode(this);
                        int sign;
                        if (Config.getFacing(this) == 0) {
                            sign = -1;
                        } else {
                            sign = 1;
                        }
                        GameStateGuards.spawn(effectId, targetX, targetY, (byte) 1, (short) -1, sign);
                    }
                }
                // Read after the wrap, so finishing a row shows its first frame again.
                frameId = ConfigAccessor.getFrameGrid(Constants.getFrameTable()[Math2.getTypeIndex(this)])[getActionIndex(this)][getFrameIndex(this)];
            }
            if (Config.getTrackingFlag(Constants.getFrameTable()[Math2.getTypeIndex(this)])
                    != 0 && !Config.isLocked(this) && Math2.isActive(this)
                    && StringTable.isReady(this)) {
                // Moves nextX one third of the horizontal gap, with integer division truncating
                // toward zero. For example, x=30 and targetX=0 give 20, while x=0 and targetX=2
                // give 0.
                nextX = Math2.getX(this) + (targetX - Math2.getX(this)) / 3;
            }
            // Leaving the band of plus or minus range around the configured target X switches to
            // mode 1. With a target of 100 and a range of 20, x=121 switches and x=120 does not.
            if (Math2.getX(this) > Config.getTargetX(this)
                    + Constants.getRange(Constants.getFrameTable()[Math2.getTypeIndex(this)])) {
                mode = 1;
            }
            if (Math2.getX(this) < Config.getTargetX(this)
                    - Constants.getRange(Constants.getFrameTable()[Math2.getTypeIndex(this)])) {
                mode = 1;
            }
        } else if (getMode(this) == 1) {
            // Needs isActive and isReady both false, which is the opposite of the mode 0 tracking
            // condition.
            if (Config.getTrackingFlag(Constants.getFrameTable()[Math2.getTypeIndex(this)])
                    != 0 && !Config.isLocked(this) && !Math2.isActive(this)
                    && !StringTable.isReady(this)) {
                // Eases one quarter of the gap on each axis. For example, x=0 and a target of 40
                // give nextX=10.
                nextX = Math2.getX(this)
                        + (Config.getTargetX(this) - Math2.getX(this)) / 4;
                nextY = Math2.getY(this)
                        + (Config.getTargetY(this) - Math2.getY(this)) / 4;
            }
            // Arrival needs both distances strictly under 5, so dx=4 and dy=4 arrive while dx=5
            // does not.
            if (GameStateGuards.abs(Config.getTargetX(this) - Math2.getX(this)) < 5
                    && GameStateGuards.abs(Config.getTargetY(this)
                    - Math2.getY(this)) < 5) {
                state = 2;
                frameIndex = 0;
                mode = 0;
                counter = 0;
            }
        }
    }

    /**
     * Returns the image's height when Constants.guard() is non-negative, and 0 otherwise.
     */
    public static int imageHeight(Object image) {
        int value;
        if (Constants.guard() >= 0) {
            value = GameGraphics.heightOf((Image) image);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns cooldown when GameStateGuards.guard() is non-negative, and 0 otherwise.
     */
    public static int getCooldown(Object player) {
        int value;
        if (GameStateGuards.guard() >= 0) {
            value = ((AnimationPlayer) player).cooldown;
        } else {
            value = 0;
        }
        return value;
    }

    public static long getBaseTime(Object player) {
        long value;
        if (EffectManager.guard() >= 0) {
            value = ((AnimationPlayer) player).baseTime;
        } else {
            value = 0L;
        }
        return value;
    }

    /**
     * Unlike imageHeight, this returns the width only when StringTable.guard() is negative, and 0
     * otherwise.
     */
    public static int imageWidth(Object image) {
        int value;
        if (StringTable.guard() < 0) {
            value = GameGraphics.widthOf((Image) image);
        } else {
            value = 0;
        }
        return value;
    }

    public static int getDepth(Object player) {
        int value;
        if (Constants.guard() >= 0) {
            value = ((AnimationPlayer) player).depth;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Requires a strictly positive GameStateGuards.guard(), so a guard of 0 yields null.
     */
    public static SynchronizedVector getHolder(Object player) {
        SynchronizedVector value;
        if (GameStateGuards.guard() > 0) {
            value = ((AnimationPlayer) player).holder;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Static state with no instance needed. It returns 0 unless StringTable.guard() is negative.
     */
    public static long getLastTick() {
        long value;
        if (StringTable.guard() < 0) {
            value = lastTick;
        } else {
            value = 0L;
        }
        return value;
    }

    public static int getAnimId(Object player) {
        int value;
        if (Constants.guard() >= 0) {
            value = ((AnimationPlayer) player).animId;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Requires Math2.guard() to be strictly positive. Otherwise it reports 0, which
     * updateAnimation treats as effect type 0.
     */
    public static byte getEffectType(Object player) {
        byte value;
        if (Math2.guard() > 0) {
            value = ((AnimationPlayer) player).effectType;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Draws only when Constants.guard() is non-negative. Otherwise the call does nothing.
     */
    public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width, int height,
            int transform, int x, int y, int anchor) {
        if (Constants.guard() >= 0) {
            ((GameGraphics) graphics).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static int getBias(Object player) {
        int value;
        if (Constants.guard() >= 0) {
            value = ((AnimationPlayer) player).bias;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * A null result can mean either no parent or a negative Constants.guard(), and updateAnimation
     * then falls back to (0,0).
     */
    public static AnimationPlayer getParent(Object player) {
        AnimationPlayer value;
        if (Constants.guard() >= 0) {
            value = ((AnimationPlayer) player).parent;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns 0 on a failed guard, which updateAnimation treats as mode 0.
     */
    public static int getMode(Object player) {
        int value;
        if (EffectManager.guard() >= 0) {
            value = ((AnimationPlayer) player).mode;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getFrameId(Object player) {
        int value;
        if (Math2.guard() >= 0) {
            value = ((AnimationPlayer) player).frameId;
        } else {
            value = 0;
        }
        return value;
    }

    public static byte getAlignment(Object player) {
        byte value;
        if (GameStateGuards.guard() >= 0) {
            value = ((AnimationPlayer) player).alignment;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Accepts a StringTable.guard() of zero or below, and null otherwise.
     */
    public static NamedOffset getBuffer(Object player) {
        NamedOffset value;
        if (StringTable.guard() <= 0) {
            value = ((AnimationPlayer) player).buffer;
        } else {
            value = null;
        }
        return value;
    }

    public static HitBox getHitBox() {
        HitBox value;
        if (StringDecoder.guard() < 0) {
            value = hitBox;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns counter only when ConfigAccessor.guard() is negative.
     */
    public static int getCounter(Object player) {
        int value;
        if (ConfigAccessor.guard() < 0) {
            value = ((AnimationPlayer) player).counter;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns 0 on a failed guard, which makes updateAnimation play row 0 of the frame grid.
     */
    public static byte getActionIndex(Object player) {
        byte value;
        if (StringDecoder.guard() < 0) {
            value = ((AnimationPlayer) player).actionIndex;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Delegates to primaryValue only when EffectManager.guard() is strictly positive, and 0
     * otherwise.
     */
    public static int primaryValueOf(Object player, int index) {
        int value;
        if (EffectManager.guard() > 0) {
            value = ((AnimationPlayer) player).primaryValue(index);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * A failed guard returns 0 and not -1, so updateAnimation then passes 0 as the effect id.
     */
    public static short getCode(Object player) {
        short value;
        if (ConfigAccessor.guard() <= 0) {
            value = ((AnimationPlayer) player).code;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Delegates to secondaryValue when Constants.guard() is non-negative.
     */
    public static int secondaryValueOf(Object player, int index) {
        int value;
        if (Constants.guard() >= 0) {
            value = ((AnimationPlayer) player).secondaryValue(index);
        } else {
            value = 0;
        }
        return value;
    }

    public static byte[][] getFrameDataB() {
        byte[][] value;
        if (StringDecoder.guard() < 0) {
            value = AnimationPlayer.frameDataB;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * A failed guard reports frame 0 to updateAnimation's advance and wrap checks.
     */
    public static int getFrameIndex(Object player) {
        int value;
        if (StringTable.guard() <= 0) {
            value = ((AnimationPlayer) player).frameIndex;
        } else {
            value = 0;
        }
        return value;
    }

    public static byte[][] getFrameDataA() {
        byte[][] value;
        if (EffectManager.guard() >= 0) {
            value = AnimationPlayer.frameDataA;
        } else {
            value = null;
        }
        return value;
    }

    public static Sprite4 getLabel(Object player) {
        Sprite4 value;
        if (StringDecoder.guard() <= 0) {
            value = ((AnimationPlayer) player).label;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * A null result makes updateAnimation keep the parent-derived or default target.
     */
    public static Sprite4 getNext(Object player) {
        Sprite4 value;
        if (Math2.guard() >= 0) {
            value = ((AnimationPlayer) player).next;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Requires Math2.guard() to be strictly positive, and 0L otherwise.
     */
    public static long getDeadline(Object player) {
        long value;
        if (Math2.guard() > 0) {
            value = ((AnimationPlayer) player).deadline;
        } else {
            value = 0L;
        }
        return value;
    }

    /**
     * Returns false whenever ConfigAccessor.guard() is positive, whatever the field holds.
     */
    public static boolean isClosed(Object player) {
        boolean value;
        if (ConfigAccessor.guard() <= 0) {
            value = ((AnimationPlayer) player).closed;
        } else {
            value = false;
        }
        return value;
    }
}
