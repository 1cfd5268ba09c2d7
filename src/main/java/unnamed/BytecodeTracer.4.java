/*
 * Plays a per-type animation row for a game object aimed at a parent object or a board target,
 * spawns an effect two frames before the row ends, and then eases the object back to its home
 * position. The private updateAnimation method uses the countdown field as a two-state switch. It
 * reads its own fields through the static accessors below and reads frame rows and ranges from
 * type records looked up through GameUtil and GameData. Each static helper returns a field or
 * forwards a call only when a guard call on another helper class has the required sign; otherwise
 * it returns zero, false or null, or does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Crypto;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class BytecodeTracer extends GroupList {
    private static Coordinate cachedContext;
    private static long cachedTime;
    private static byte[][] encodedTableA;
    private static byte[][] bitmaskTable;
    /**
     * Frame value taken from the type's frame table at row direction, column frameCounter.
     */
    private int frameCell;
    private int originX;
    /**
     * State selector for updateAnimation: 0 plays the row and chases the target, 1 returns home.
     */
    private int countdown;
    private int phase;
    private int tileX;
    private int frameIndex;
    private SynchronizedVector listeners;
    private Board frameSet;
    private Zone bounds;
    private int count;
    private long startTime;
    /**
     * Column index into the current frame row; it wraps to 0 when the row is exhausted.
     */
    private int frameCounter;
    private boolean visible;
    private long lastTick;
    /**
     * Parent and target give the aim point, and a non-null target overrides the parent's
     * coordinates.
     */
    private BytecodeTracer parent;
    private Board target;
    /**
     * Effect or object id used at the spawn frame; with kind 0 the value -1 is replaced by 59.
     */
    private short flags;
    private byte direction;
    private byte kind;
    private byte animFrame;
    public int volume;
    public int value;
    public int x;
    public int y;
    /**
     * Set each state-0 tick to 1 when the object lies strictly left of the aim point, else 0.
     */
    public int difficulty = 1;
    public int level;
    public int counter;

    // State 0 plays the animation toward the parent or target and leaves for state 1 once out of range;
    // state 1 moves back toward the home position and finishes when close to it.
    private void updateAnimation() {
        if (getCountdown(this) == 0) {
            int cachedTargetX;
            int cachedTargetY;
            // With neither a parent nor a target the aim point stays at (0, 0).
            if (getParent(this) != null) {
                cachedTargetX = MathUtil.getX(getParent(this));
                cachedTargetY = MathUtil.getY(getParent(this));
            } else {
                cachedTargetY = 0;
                cachedTargetX = 0;
            }

            if (getTarget(this) != null) {
                cachedTargetX = StringDecoder.getBoardX(getTarget(this));
                cachedTargetY = GameData.getBoardY(getTarget(this));
            }

            // Count mirrors direction, so the end-of-row checks below measure the same row that
            // supplies frameCell.
            this.count = getDirection(this);
            // At equal x the result is 0, because the comparison is strict.
            this.difficulty = (MathUtil.getX(this) < cachedTargetX) ? 1 : 0;
            // Frames advance only on ticks that isFrameDue accepts; on other ticks frameCell keeps
            // its previous value.
            if (GuardedAccessors.isFrameDue(this)) {
                this.frameCounter = getFrameCounter(this) + 1;
                // Example: with a 6-entry row the counter steps 1 to 5, and reaching 6 resets it
                // to 0, clears parent and target, and sets level to 2.
                if (getFrameCounter(this) >= GameData.getFrames(GameUtil.getTypes()[MathUtil.getTypeId(this)])[getCount(this)].length) {
                    this.frameCounter = 0;
                    this.level = 2;
                    this.parent = null;
                    this.target = null;
                    this.countdown = 0;
                    this.phase = 0;
                }

                // Two frames before the end the effect is spawned at the target position.
                if (getFrameCounter(this) == GameData.getFrames(GameUtil.getTypes()[MathUtil.getTypeId(this)])[getCount(this)].length - 2) {
                    // Kind 0 spawns an effect, kind 1 spawns an object only for non-negative
                    // flags, and any other kind spawns nothing. Both calls pass 1 for a nonzero
                    // facing and -1 otherwise.
                    if (getKind(this) == 0) {
                        GuardedAccessors.spawnEffect((short) ((getFlags(this) == -1) ? 59 : getFlags(this)), cachedTargetX, cachedTargetY, 1, (byte) ((StringDecoder.getFacing(this) != 0) ? 1 : -1));
                    } else if (getKind(this) == 1 && getFlags(this) >= 0) {
                        Lists.spawnObject((short) getFlags(this), cachedTargetX, cachedTargetY, (byte) 1, (short) -1, (StringDecoder.getFacing(this) == 0) ? -1 : 1);
                    }
                }

                // The lookup runs after a possible reset, so on wrap-around frameCell shows column
                // 0.
                this.frameCell = GameData.getFrames(GameUtil.getTypes()[MathUtil.getTypeId(this)])[getDirection(this)][getFrameCounter(this)];
            }

            if (StringDecoder.getMovable(GameUtil.getTypes()[MathUtil.getTypeId(this)]) != 0 && !StringDecoder.isHalted(this) && MathUtil.isInRange(this) && ObfuscatedHelpers.isEngaged(this)) {
                // Closes a third of the horizontal gap per tick, with integer division. Example:
                // from 0 toward 30 the object goes 10, 16, 20 and so on, and it stops once the gap
                // is under 3.
                this.x = MathUtil.getX(this) + (cachedTargetX - MathUtil.getX(this)) / 3;
            }

            // Range comes from the type record. Example: with home 100 and range 40, x = 141 or x
            // = 59 switches to the return state.
            if (MathUtil.getX(this) > StringDecoder.getHomeX(this) + GameUtil.getRange(GameUtil.getTypes()[MathUtil.getTypeId(this)])) {
                this.countdown = 1;
            }

            if (MathUtil.getX(this) < StringDecoder.getHomeX(this) - GameUtil.getRange(GameUtil.getTypes()[MathUtil.getTypeId(this)])) {
                this.countdown = 1;
            }
        } else if (getCountdown(this) == 1) {
            // The in-range and engaged tests are the negation of the state-0 movement condition.
            if (StringDecoder.getMovable(GameUtil.getTypes()[MathUtil.getTypeId(this)]) != 0 && !StringDecoder.isHalted(this) && !MathUtil.isInRange(this) && !ObfuscatedHelpers.isEngaged(this)) {
                // Quarter steps on both axes. Example: a gap of 4 moves by 1, but a gap of 3 moves
                // by 0.
                this.x = MathUtil.getX(this) + (StringDecoder.getHomeX(this) - MathUtil.getX(this)) / 4;
                this.y = MathUtil.getY(this) + (StringDecoder.getHomeY(this) - MathUtil.getY(this)) / 4;
            }

            // The strict window of 5 covers the gaps under 4 that quarter steps can no longer
            // close. Example: an offset of 4 ends the return, but an offset of 5 does not.
            if (Lists.abs(StringDecoder.getHomeX(this) - MathUtil.getX(this)) < 5 && Lists.abs(StringDecoder.getHomeY(this) - MathUtil.getY(this)) < 5) {
                this.level = 2;
                this.frameCounter = 0;
                this.countdown = 0;
                this.phase = 0;
            }
        }
    }

    /**
     * Casts to Image and gives 0 when stateGuard is negative.
     */
    public static int imageHeightOf(Object obj) {
        int result;
        if (GameUtil.stateGuard() >= 0) {
            result = ScaledGraphics.imageHeight((Image) obj);
        } else {
            result = 0;
        }
        return result;
    }

    public static int getFrameIndex(Object obj) {
        int result;
        if (Lists.listGuard() >= 0) {
            result = ((BytecodeTracer) obj).frameIndex;
        } else {
            result = 0;
        }
        return result;
    }

    public static long getStartTime(Object obj) {
        long loaderArg8;
        if (GuardedAccessors.accessGuard() >= 0) {
            loaderArg8 = ((BytecodeTracer) obj).startTime;
        } else {
            loaderArg8 = 0L;
        }
        return loaderArg8;
    }

    /**
     * Unlike imageHeightOf, the width is read only when helperGuard is negative, and 0 is returned
     * otherwise.
     */
    public static int imageWidthOf(Object obj) {
        return (ObfuscatedHelpers.helperGuard() < 0) ? ScaledGraphics.imageWidth((Image) obj) : 0;
    }

    public static int getOriginX(Object obj) {
        int storeBooleanValues2;
        if (GameUtil.stateGuard() >= 0) {
            storeBooleanValues2 = ((BytecodeTracer) obj).originX;
        } else {
            storeBooleanValues2 = 0;
        }
        return storeBooleanValues2;
    }

    /**
     * Needs a strictly positive guard; a guard of zero already yields null.
     */
    public static SynchronizedVector getListeners(Object obj) {
        SynchronizedVector loaderArg1;
        if (Lists.listGuard() > 0) {
            loaderArg1 = ((BytecodeTracer) obj).listeners;
        } else {
            loaderArg1 = null;
        }
        return loaderArg1;
    }

    public static long getCachedTime() {
        long result;
        if (ObfuscatedHelpers.helperGuard() < 0) {
            result = cachedTime;
        } else {
            result = 0L;
        }
        return result;
    }

    public static int getCount(Object obj) {
        int detectJavaBuild;
        if (GameUtil.stateGuard() >= 0) {
            detectJavaBuild = ((BytecodeTracer) obj).count;
        } else {
            detectJavaBuild = 0;
        }
        return detectJavaBuild;
    }

    public static byte getKind(Object obj) {
        byte result;
        if (MathUtil.mathGuard() > 0) {
            result = ((BytecodeTracer) obj).kind;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Forwards the eight int arguments unchanged to drawRegion8, and draws nothing when stateGuard
     * is negative.
     */
    public static void drawRegionOn(Object graphics, Object image, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        if (GameUtil.stateGuard() >= 0) {
            ((ScaledGraphics) graphics).drawRegion8((Image) image, i2, i3, i4, i5, i6, i7, i8, i9);
        }
    }

    public static int getAnchorX(Object obj) {
        int randomInt;
        if (GameUtil.stateGuard() >= 0) {
            randomInt = ((BytecodeTracer) obj).tileX;
        } else {
            randomInt = 0;
        }
        return randomInt;
    }

    /**
     * A null result makes updateAnimation fall back to (0, 0) unless a target is set.
     */
    public static BytecodeTracer getParent(Object obj) {
        BytecodeTracer quizz_loop4 = null;
        if (GameUtil.stateGuard() >= 0) {
            quizz_loop4 = ((BytecodeTracer) obj).parent;
        }
        return quizz_loop4;
    }

    /**
     * The default 0 sends updateAnimation into its state-0 branch.
     */
    public static int getCountdown(Object obj) {
        BytecodeTracer loaderArg2;
        if (GuardedAccessors.accessGuard() >= 0) {
            loaderArg2 = (BytecodeTracer) obj;
            return loaderArg2.countdown;
        } else {
            return 0;
        }
    }

    public static int getFrameCell(Object obj) {
        int primaryColor;
        if (MathUtil.mathGuard() >= 0) {
            primaryColor = ((BytecodeTracer) obj).frameCell;
        } else {
            primaryColor = 0;
        }
        return primaryColor;
    }

    public static byte getAnimFrame(Object obj) {
        byte detectJavaBuildProbability;
        if (Lists.listGuard() >= 0) {
            detectJavaBuildProbability = ((BytecodeTracer) obj).animFrame;
        } else {
            detectJavaBuildProbability = 0;
        }
        return detectJavaBuildProbability;
    }

    public static Zone getBounds(Object obj) {
        return (ObfuscatedHelpers.helperGuard() <= 0) ? ((BytecodeTracer) obj).bounds : null;
    }

    public static Coordinate getCachedContext() {
        return (Crypto.cryptoGuard() < 0) ? cachedContext : null;
    }

    /**
     * Reads phase only when dataGuard is negative.
     */
    public static int getPhase(Object obj) {
        return (GameData.dataGuard() < 0) ? ((BytecodeTracer) obj).phase : 0;
    }

    /**
     * The default 0 selects the first frame row, both for count and for frameCell.
     */
    public static byte getDirection(Object obj) {
        byte result;
        if (Crypto.cryptoGuard() < 0) {
            result = ((BytecodeTracer) obj).direction;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Delegates to the instance method frameFor, and only when accessGuard is strictly positive.
     */
    public static int getFrameFor(Object obj, int i2) {
        int value;
        if (GuardedAccessors.accessGuard() > 0) {
            value = ((BytecodeTracer) obj).frameFor(i2);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * A default of 0 reaches spawnEffect as id 0, not the 59 used for -1.
     */
    public static short getFlags(Object obj) {
        short result;
        if (GameData.dataGuard() <= 0) {
            result = ((BytecodeTracer) obj).flags;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Delegates to spawnIndex's instance counterpart spriteIndex when stateGuard is non-negative,
     * else returns 0.
     */
    public static int getSpriteIndex(Object obj, int i2) {
        int leadingZeros;
        if (GameUtil.stateGuard() >= 0) {
            leadingZeros = ((BytecodeTracer) obj).spriteIndex(i2);
        } else {
            leadingZeros = 0;
        }
        return leadingZeros;
    }

    /**
     * Returns the shared static table itself rather than a copy, or null when cryptoGuard is not
     * negative.
     */
    public static byte[][] getBitmaskTable() {
        byte[][] loaderArg7;
        if (Crypto.cryptoGuard() < 0) {
            loaderArg7 = bitmaskTable;
        } else {
            loaderArg7 = null;
        }
        return loaderArg7;
    }

    /**
     * updateAnimation reads the counter through this accessor right after writing the field, so
     * the end-of-row tests see 0 whenever helperGuard is positive.
     */
    public static int getFrameCounter(Object obj) {
        int result;
        if (ObfuscatedHelpers.helperGuard() <= 0) {
            result = ((BytecodeTracer) obj).frameCounter;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Static table shared by all instances, returned as is when accessGuard is non-negative.
     */
    public static byte[][] getEncodedTableA() {
        return (GuardedAccessors.accessGuard() >= 0) ? encodedTableA : null;
    }

    public static Board getFrameSet(Object obj) {
        return (Crypto.cryptoGuard() <= 0) ? ((BytecodeTracer) obj).frameSet : null;
    }

    public static Board getTarget(Object obj) {
        Board paletteSwapCount;
        if (MathUtil.mathGuard() >= 0) {
            paletteSwapCount = ((BytecodeTracer) obj).target;
        } else {
            paletteSwapCount = null;
        }
        return paletteSwapCount;
    }

    /**
     * Requires mathGuard strictly positive, unlike getTarget and getFrameCell, which accept zero.
     */
    public static long getLastTick(Object obj) {
        long numColors;
        if (MathUtil.mathGuard() > 0) {
            numColors = ((BytecodeTracer) obj).lastTick;
        } else {
            numColors = 0L;
        }
        return numColors;
    }

    /**
     * Returns false, never the field, when dataGuard is positive.
     */
    public static boolean isVisible(Object obj) {
        return (GameData.dataGuard() <= 0) ? ((BytecodeTracer) obj).visible : false;
    }
}
