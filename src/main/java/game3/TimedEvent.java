/*
 * An animated effect stored in ArrayUtil.eventList() that plays the frames of its RegionList type,
 * either until a deadline or for a set number of loops. Four spawn methods set the type, a
 * position or a Board to follow, and a loop count or delay, then add the event through
 * Accessors.addEvent. tick advances the frame and, once the run ends, passes the event to
 * StringPool.enqueue with the event list. draw places the current frame at the stored or followed
 * position, mirrored when step is not 1. Field reads go through static getters guarded by checks
 * on other classes.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;
import game3.main.GameCanvas;

public final class TimedEvent extends PathBase {

    private RegionList type;

    /**
     * Index into ValueLookup.framesOf(type); tick advances it by one per call.
     */
    private int frame;

    private int x, y;

    private Board target;

    /**
     * Loops left for count-driven events; ignored when time is non-zero.
     */
    private short count = (short) 0;

    /**
     * Multiplies the frame's horizontal offset in draw; any value other than 1 also selects the
     * mirrored transform.
     */
    private int step = 1;

    /**
     * Deadline for delay-driven events; zero means the event runs by loop count instead.
     */
    private long time = 0;

    static {
        Static.regClass(113);
        cinitclone();
    }

    @Override
    public final void tick() {
        // Deadline mode: the frames loop until the deadline passes, e.g. with 4 frames the index
        // goes 1, 2, 3 and then wraps to 0.
        if (getTime(this) != 0) {
            frame = getFrame(this) + 1;
            if (getFrame(this) >= ValueLookup.framesOf(getType(this)).length)
                frame = 0;
            if ((ValueLookup.now() - getTime(this)) > 0) {
                // An event whose type code is 'x' clears GameCanvas.exitPending when it ends, in
                // either mode.
                if (Defaults.typeCode(getType(this)) == (int) 'x') {
                    GameCanvas.exitPending = (false);
                }
                StringPool.enqueue(ArrayUtil.eventList(), (this));
            }
        } else {
            // Loop mode: with 4 frames and count 2, reaching index 4 drops count to 1 and restarts
            // at 0; the next pass drops it to 0 and ends the event.
            frame = getFrame(this) + 1;
            if (getFrame(this) >= ValueLookup.framesOf(getType(this)).length) {
                count = ((short) (getCount(this) - 1));
                if (getCount(this) <= 0) {
                    if (Defaults.typeCode(getType(this)) == (int) 'x') {
                        GameCanvas.exitPending = (false);
                    }
                    StringPool.enqueue(ArrayUtil.eventList(), (this));
                } else {
                    frame = 0;
                }
            }
        }
        // On every 11th tick, an event following a board that is neither the shared board nor in
        // the board list is ended as well.
        if (ArrayUtil.tickCount() % 11 == 0 && getTarget(this) != null
                && (getTarget(this) != StringTable
                        .getSharedBoard())
                && !ArrayUtil.contains(FieldReader.getBoardList(),
                        getTarget(this)))
            StringPool.enqueue(ArrayUtil.eventList(), (this));
    }

    @Override
    public final void draw(Painter g) {
        // A followed board overwrites x and y on each draw, so the event tracks the board's
        // movement.
        if (getTarget(this) != null) {
            x = StringTable.getBoardX(getTarget(this));
            y = Accessors.getBoardY(getTarget(this));
        }
        // Example: stored x 50, frame scale 6 and step -1 give drawX 44.
        int drawX = getX(this)
                + (Defaults
                        .scale(ValueLookup.framesOf(getType(this))[getFrame(this)])
                        * getStep(this));
        int drawY = getY(this) + ArrayUtil
                .yOffset(ValueLookup.framesOf(getType(this))[getFrame(this)]);
        // Sprites outside FieldReader.inBounds are skipped but still advance frames in tick.
        if (FieldReader.inBounds((drawX), (drawY))) {
            ValueLookup.drawSprite((g),
                    Accessors
                            .spriteIndex(ValueLookup.framesOf(getType(this))[getFrame(this)]),
                    (drawX),
                    (drawY),
                    (((getStep(this) == 1) ? 0 : 2)),
                    3);
        }
    }

    /**
     * Fixed position, time left at 0, so the event plays its frames count times; count is narrowed
     * to short.
     */
    public static void spawnAt(int typeIndex, int x, int y, int count) {
        TimedEvent ev = new TimedEvent();
        ev.type = FieldReader.types()[(typeIndex)];
        ev.x = (x);
        ev.y = (y);
        ev.count = ((short) count);
        Accessors.addEvent(ArrayUtil.eventList(), ev);
    }

    /**
     * Same as spawnAt, but also sets step, which mirrors the sprite and flips its horizontal
     * offset when not 1.
     */
    public static void spawnWithStep(int typeIndex, int x, int y, int count,
            byte step) {
        TimedEvent ev = new TimedEvent();
        ev.type = FieldReader.types()[(typeIndex)];
        ev.x = (x);
        ev.y = (y);
        ev.count = ((short) count);
        ev.step = ((byte) step);
        Accessors.addEvent(ArrayUtil.eventList(), ev);
    }

    public static void spawnOn(int typeIndex, Board target, int count) {
        TimedEvent ev = new TimedEvent();
        ev.type = FieldReader.types()[(typeIndex)];
        ev.target = (target);
        ev.count = ((short) count);
        Accessors.addEvent(ArrayUtil.eventList(), ev);
    }

    /**
     * Follows target until the deadline; delay 3 adds 3000 to ValueLookup.now(), and count stays 0
     * because deadline mode ignores it.
     */
    public static void spawnDelayed(int typeIndex, Board target, int delay) {
        TimedEvent ev = new TimedEvent();
        ev.type = FieldReader.types()[(typeIndex)];
        ev.target = (target);
        ev.time = ValueLookup.now() + (delay) * 1000;
        Accessors.addEvent(ArrayUtil.eventList(), ev);
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    public static RegionList getType(Object event) {
        RegionList type;
        type = StringPool.check() >= 0
                ? ((TimedEvent) event).type
                : null;
        return type;
    }

    /**
     * Returns 0 when Defaults.sample() is not positive, so tick then restarts from frame 1.
     */
    public static int getFrame(Object event) {
        int frame;
        frame = Defaults.sample() > 0
                ? ((TimedEvent) event).frame
                : 0;
        return frame;
    }

    public static int getX(Object event) {
        int x;
        x = Defaults.sample() > 0
                ? ((TimedEvent) event).x
                : 0;
        return x;
    }

    public static int getY(Object event) {
        int y;
        y = StringDecoder.scan() <= 0
                ? ((TimedEvent) event).y
                : 0;
        return y;
    }

    /**
     * Unless StringPool.check() is positive this returns 0, which makes a loop-mode event end at
     * its first wrap.
     */
    public static short getCount(Object event) {
        short count;
        count = StringPool.check() > 0
                ? ((TimedEvent) event).count
                : 0;
        return count;
    }

    public static int getStep(Object event) {
        int step;
        step = StringPool.check() > 0
                ? ((TimedEvent) event).step
                : 0;
        return step;
    }

    public static Board getTarget(Object event) {
        Board target;
        target = ValueLookup.peek() > 0
                ? ((TimedEvent) event).target
                : null;
        return target;
    }

    /**
     * Requires StringDecoder.scan() to be strictly negative; otherwise 0 sends tick into loop
     * mode.
     */
    public static long getTime(Object event) {
        long time;
        time = StringDecoder.scan() < 0
                ? ((TimedEvent) event).time
                : 0l;
        return time;
    }
}
