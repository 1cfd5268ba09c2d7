/*
 * Plays a Level's frame animation as an Actor, either at a fixed point or following a Unit. The
 * post overloads and postTimed create an instance and insert it into the shared update list. Each
 * update advances frameIndex. At the end of the frames, a counted effect decrements repeats, while
 * a timed effect loops until the clock passes expireAt. Either case then passes the instance to
 * StaticValues.schedule with the update list to end it. draw places the current frame at x and y,
 * which are refreshed from the owner when there is one, and mirrors the frame's offset by
 * direction.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main.GameCanvas;

public final class TimedEvent extends Actor {
    private Level target;
    private int x;
    private int y;
    /**
     * The number of passes left before the effect ends; it is only consulted when expireAt is 0.
     */
    private short repeats;
    /**
     * A value of 1 draws with anchor 0. Any other value draws with anchor 2 and multiplies the
     * frame's X offset, so -1 mirrors it.
     */
    private int direction;
    /**
     * When set, draw copies this unit's position into x and y. update also ends the effect once
     * the unit is no longer in members.
     */
    private Unit owner;
    private int frameIndex;
    /**
     * currentTime plus the duration in seconds times 1000. A value of 0 selects repeat-count mode.
     */
    private long expireAt;

    {
        // The defaults are facing 1, zero repeats and no expiry. Only the startDir overload
        // changes the direction.
        this.direction = 1;
        this.repeats = (short) 0;
        this.expireAt = 0L;
    }

    static {
        Static.regClass(113);
        cinitclone();
    }

    
public static void clears() {
    }

public static void cinitclone() {
    }

    /**
   * Creates an effect at a fixed position that plays the given number of times.
   */
    public static void post(int levelIndex, int x, int y, int repeats) {
        // levelIndex must be a valid index into levels(); otherwise this throws
        // ArrayIndexOutOfBoundsException before anything is inserted.
        Level level = StringConstants.levels()[levelIndex];
        TimedEvent e = new TimedEvent();
        e.target = level;
        e.x = x;
        e.y = y;
        // The value is cast to short, so large counts wrap. A value of 0 or 1 plays exactly one
        // pass, because the count is decremented before it is tested.
        e.repeats = (short) repeats;
        StaticAccessors.insert(ArrayUtil.updateList(), e);
    }

    /**
   * Creates an effect at a fixed position that plays the given number of times,
   * facing the given direction.
   */
    public static void post(int levelIndex, int x, int y, int repeats, byte startDir) {
        Level level = StringConstants.levels()[levelIndex];
        TimedEvent e = new TimedEvent();
        e.target = level;
        e.x = x;
        e.y = y;
        e.repeats = (short) repeats;
        // startDir is a byte, so passing -1 gives a mirrored effect.
        e.direction = startDir;
        StaticAccessors.insert(ArrayUtil.updateList(), e);
    }

    /**
   * Creates an effect that follows the owner and plays the given number of times.
   */
    public static void post(int levelIndex, Unit owner, int repeats) {
        Level level = StringConstants.levels()[levelIndex];
        TimedEvent e = new TimedEvent();
        e.target = level;
        // No x or y is set here; draw takes them from the owner before it uses them.
        e.owner = owner;
        e.repeats = (short) repeats;
        StaticAccessors.insert(ArrayUtil.updateList(), e);
    }

    /**
   * Creates an effect that follows the owner and expires after the given number of seconds.
   */
    public static void postTimed(int levelIndex, Unit owner, int durationSeconds) {
        Level level = StringConstants.levels()[levelIndex];
        TimedEvent e = new TimedEvent();
        e.target = level;
        e.owner = owner;
        // For example, 3 seconds gives now plus 3000. The int multiply overflows above about
        // 2147483 seconds.
        e.expireAt = ConstantTable.currentTime() + (durationSeconds * 1000);
        StaticAccessors.insert(ArrayUtil.updateList(), e);
    }

    @Override
    public final void update() {
        // Check time-based expiry
        if (getExpireAt(this) != 0L) {
            // In timed mode the frames loop, wrapping to 0 after the last one, for as long as the
            // clock has not passed expireAt.
            frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= ConstantTable.framesOf(getTarget(this)).length) {
                frameIndex = 0;
            }
            // Subtracting and comparing with 0 tests now > expireAt. The test is strict, so the
            // effect still shows at exactly expireAt.
            if (ConstantTable.currentTime() - getExpireAt(this) > 0L) {
                // An effect whose level's first char is 'x' clears the global effectActive flag
                // when it ends.
                if (GuardedAccessors.firstChar(getTarget(this)) == 'x') {
                    GameCanvas.effectActive = false;
                }
                StaticValues.schedule(ArrayUtil.updateList(), this);
            }
        } else {
            // Repeat-count based (one-shot or looping effect)
            frameIndex = getFrameIndex(this) + 1;
            // Example with 4 frames and repeats 2: updates step through indexes 1 to 3. Reaching 4
            // drops repeats to 1 and resets the index to 0. The next time it reaches 4, repeats
            // drops to 0 and the effect ends.
            if (getFrameIndex(this) >= ConstantTable.framesOf(getTarget(this)).length) {
                repeats = (short)(getRepeats(this) - 1);
                if (getRepeats(this) <= 0) {
                    if (GuardedAccessors.firstChar(getTarget(this)) == 'x') {
                        GameCanvas.effectActive = false;
                    }
                    StaticValues.schedule(ArrayUtil.updateList(), this);
                } else {
                    frameIndex = 0;
                }
            }
        }
        // if the owner is no longer in the member list - terminate effect
        if (ArrayUtil.frameCounter() % 11 == 0 && getOwner(this) != null && getOwner(this) != StringTables.ownerSentinel()) {
            if (!ArrayUtil.contains(StringConstants.members(), getOwner(this))) {
                StaticValues.schedule(ArrayUtil.updateList(), this);
            }
        }
    }

    @Override
    public final void draw(ScaledGraphics g) {
        if (getOwner(this) != null) {
            // The position is copied on each draw, so after the owner is gone x and y keep the
            // last position seen.
            x = StringTables.xOf(getOwner(this));
            y = StaticAccessors.yOf(getOwner(this));
        }

        int frameOffsetX = GuardedAccessors.offsetXOf(ConstantTable.framesOf(getTarget(this))[getFrameIndex(this)]);
        // With direction -1 the frame's X offset changes sign; for example, offset 5 at x 100
        // draws at 95.
        int drawX = getX(this) + (frameOffsetX * getDirection(this));
        int drawY = getY(this) + ArrayUtil.offsetOf(ConstantTable.framesOf(getTarget(this))[getFrameIndex(this)]);

        // A frame whose draw point fails isInside is skipped, but update still advances it.
        if (StringConstants.isInside(drawX, drawY)) {
            int region = StaticAccessors.regionOf(ConstantTable.framesOf(getTarget(this))[getFrameIndex(this)]);
            // The anchor is 0 when facing 1 and 2 otherwise. It is passed to drawFrame together
            // with the constant 3.
            int anchor = getDirection(this) == 1 ? 0 : 2;

            ConstantTable.drawFrame(g, region, drawX, drawY, anchor, 3);
        }
    }

/**
 * Each guarded getter returns its field only when its guard has the stated sign, and otherwise
 * returns null, 0 or 0L. A 0L from getExpireAt puts update into repeat-count mode.
 */
public static Level getTarget(Object __self) { return (StaticValues.guard() >= 0)?(((TimedEvent)__self).target):(null); }
public static int getDirection(Object __self) { return (StaticValues.guard() > 0)?(((TimedEvent)__self).direction):((byte)0); }
public static int getY(Object __self) { return (StringDecoder.guard() <= 0)?(((TimedEvent)__self).y):((byte)0); }
public static int getX(Object __self) { return (GuardedAccessors.guard() > 0)?(((TimedEvent)__self).x):((byte)0); }
public static short getRepeats(Object __self) { return (StaticValues.guard() > 0)?(((TimedEvent)__self).repeats):((byte)0); }
public static Unit getOwner(Object __self) { return (ConstantTable.guard() > 0)?(((TimedEvent)__self).owner):(null); }
public static long getExpireAt(Object __self) { return (StringDecoder.guard() < 0)?(((TimedEvent)__self).expireAt):(0L); }
public static int getFrameIndex(Object __self) { return (GuardedAccessors.guard() > 0)?(((TimedEvent)__self).frameIndex):((byte)0); }
}
