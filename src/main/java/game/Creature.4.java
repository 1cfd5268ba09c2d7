/*
 * Drives a list entity's animation and movement, with static accessors that expose its fields.
 * updateAnimation runs a two-state machine keyed on counter. State 0 steps counter2 through a
 * frame row taken from the entity's type table, and fires one event two frames before the row
 * ends. State 1 closes in on the position reported by FieldAccess.targetX and targetY. Each static
 * accessor casts its Object argument and returns a field, or forwards a call, only when its own
 * gate() test passes; otherwise it returns 0, false or null.
 */
package game;

import game.main.FieldAccess;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import javax.microedition.lcdui.Image;

public final class Creature extends EntityList {
    /**
     * Written by updateAnimation as the next horizontal position after each partial step toward a
     * target.
     */
    public int posX;
    private int action;
    /**
     * Movement state for updateAnimation: 0 animates toward a parent or cursor target, and 1
     * approaches the FieldAccess target. Both states reset it to 0 when they finish.
     */
    private int counter;
    private int height;
    /**
     * Set to 2 by updateAnimation whenever a frame row runs out or the approach ends within 5
     * pixels of its target.
     */
    public int mode;
    private int frameSize;
    private long lastUpdateTime;
    private long startTime;
    private SyncVector buffer2;
    private BattleUnit cursor;
    private BattleUnit outputBuffer;
    /**
     * Index into the current frame row. It wraps to 0 once it reaches the row's length.
     */
    private int counter2;
    private int phase;
    private int frameCount;
    private Creature parent;
    private boolean dirty;
    /**
     * An event command; in effect mode 0 a value of -1 makes updateAnimation send command 59
     * instead.
     */
    private short commandCode;
    public int posY;
    private byte alignment;
    private byte animFrame;
    public int iconWidth;
    private Token bubble;
    /**
     * 1 when the target lies to the right of the entity, 0 otherwise; recomputed on every state-0
     * update.
     */
    public int direction = 1;
    private byte effectMode;
    /**
     * Copied from alignment at each state-0 update and used to pick the frame row whose length
     * bounds counter2.
     */
    private int delay;
    public int clipX;

    private static byte[][] codeTables;
    private static byte[][] frameTableB;

    private static Cell5 sharedTile;
    private static long sharedStamp;

    // Moves toward the parent or cursor target and steps the frame sequence, firing its event near the end.
    private void updateAnimation() {
        int targetX;
        int targetY;

        // The target defaults to the parent's position, else (0,0). A non-null cursor overrides
        // both coordinates, so the cursor wins when both are set.
        if (counterOf(this) == 0) {
            if ((parentOf(this) != null)) {
                targetX = Display2.getX(parentOf(this));
                targetY = Display2.getY(parentOf(this));
            } else {
                targetX = 0;
                targetY = 0;
            }
            if ((cursorOf(this) != null)) {
                targetX = FieldAccess.xOfTarget(cursorOf(this));
                targetY = Constants.yOfTarget(cursorOf(this));
            }

            delay = alignmentOf(this);

            direction = (Display2.getX(this) >= targetX ? 0 : 1);

            // Frames advance only while Config.isActive reports true. The movement and range
            // checks below still run on every state-0 call.
            if (Config.isActive(this)) {
                counter2 = counter2Of(this) + 1;

                // Compared after the increment, so a row of length 6 shows indices 1 to 5, then
                // wraps to 0 and ends the sequence. Clearing parent and cursor makes later updates
                // target (0,0) until new targets are set.
                if (counter2Of(this) >= Constants.getFrames(ConfigAccess.tables()[Display2.typeIndex(this)])[delayOf(this)].length) {
                    counter2 = 0;
                    mode = 2;

                    parent = null;
                    cursor = null;
                    counter = 0;
                    frameSize = 0;
                }

                // With a row of length 6 the event fires when counter2 reaches 4, one step before
                // the last index.
                if (counter2Of(this) == Constants.getFrames(ConfigAccess.tables()[Display2.typeIndex(this)])[delayOf(this)].length - 2) {
                    if (effectModeOf(this) == 0) {
                        // The event's last argument is 1 when FieldAccess.getDirection is nonzero
                        // and -1 when it is zero.
                        short command = commandCodeOf(this) == -1 ? (short) 59 : commandCodeOf(this);
                        byte sound = (byte) (FieldAccess.getDirection(this) != 0 ? 1 : -1);

                        Config.sendEvent(command, targetX, targetY, 1, sound);


                    } else if ((effectModeOf(this) == 1)) {
                        // In effect mode 1 no event is posted unless commandCode is non-negative;
                        // other effect modes post nothing.
                        if ((commandCodeOf(this) >= 0)) {

                            short command = commandCodeOf(this);
                            int param = FieldAccess.getDirection(this) == 0 ? -1 : 1;

                            GameConfig.postEvent(command, targetX, targetY, (byte) 1, (short) -1, param);

                        }
                    }
                }

                // Reads the row chosen by alignment, which equals delay here because delay was
                // copied from it above.
                action = Constants.getFrames(ConfigAccess.tables()[Display2.typeIndex(this)])[alignmentOf(this)][counter2Of(this)];
            }

            if ((FieldAccess.spriteCount(ConfigAccess.tables()[Display2.typeIndex(this)]) != 0)) {
                if (!FieldAccess.isLocked(this)) {
                    if (Display2.isGrounded(this)) {
                        if (StringTable.isAirborne(this)) {
                            // Moves a third of the gap using integer division, which truncates
                            // toward zero: x=30 with target 90 gives 50, and x=90 with target 30
                            // gives 70.
                            posX = Display2.getX(this) + (targetX - Display2.getX(this)) / 3;
                        }
                    }
                }
            }

            // Leaving the band targetX ± frameExtent on either side moves the entity into state 1
            // on the next update.
            if ((Display2.getX(this) > FieldAccess.targetX(this) + ConfigAccess.frameExtent(ConfigAccess.tables()[Display2.typeIndex(this)]))) {
                counter = 1;
            }
            if ((Display2.getX(this) < FieldAccess.targetX(this) - ConfigAccess.frameExtent(ConfigAccess.tables()[Display2.typeIndex(this)]))) {
                counter = 1;
            }

        } else if (counterOf(this) == 1) {
            if (FieldAccess.spriteCount(ConfigAccess.tables()[Display2.typeIndex(this)]) != 0) {

                if (!FieldAccess.isLocked(this)) {
                    if (!Display2.isGrounded(this)) {
                        if (!StringTable.isAirborne(this)) {
                            // A quarter step on both axes, taken only when neither the grounded
                            // nor the airborne check holds: x=0 with target 40 gives 10.
                            posX = Display2.getX(this) + (FieldAccess.targetX(this) - Display2.getX(this)) / 4;
                            posY = Display2.getY(this) + (FieldAccess.targetY(this) - Display2.getY(this)) / 4;
                        }
                    }
                }

            }

            // Arrival needs both axes within 4 pixels. Reaching it resets counters and frame size
            // and sets mode 2, but it leaves parent and cursor as they are.
            if (GameConfig.absValue(FieldAccess.targetX(this) - Display2.getX(this)) < 5) {
                if (GameConfig.absValue(FieldAccess.targetY(this) - Display2.getY(this)) < 5) {
                    mode = 2;

                    counter2 = 0;
                    counter = 0;
                    frameSize = 0;
                }
            }
        }
    }

    public static int scaledHeightOf(Object target) {
        int __r = 0;
        // Casts to Image and returns its scaled height when ConfigAccess.gate() is non-negative,
        // otherwise 0.
        if (ConfigAccess.gate() >= 0) { __r = GfxHelper.scaledHeight((Image) target); }
        return __r;
    }

    public static int frameCountOf(Object target) {
        int __r = 0;
        if (GameConfig.gate() >= 0) { __r = ((Creature) target).frameCount; }
        return __r;
    }

    public static long lastUpdateTimeOf(Object target) {
        long __r = 0;
        if (Config.gate() >= 0) { __r = ((Creature) target).lastUpdateTime; }
        return __r;
    }

    public static int scaledWidthOf(Object target) {
        int __r = 0;
        // Unlike the height accessor, this one returns a value only when StringTable.gate() is
        // negative.
        if (StringTable.gate() < 0) { __r = GfxHelper.scaledWidth((Image) target); }
        return __r;
    }

    public static int heightOf(Object target) {
        int __r = 0;
        if (ConfigAccess.gate() >= 0) { __r = ((Creature) target).height; }
        return __r;
    }

    public static SyncVector buffer2Of(Object target) {
        SyncVector __r = null;
        // Needs a strictly positive GameConfig.gate(), otherwise it returns null.
        if (GameConfig.gate() > 0) { __r = ((Creature) target).buffer2; }
        return __r;
    }

    public static long sharedStampOf() {
        long __r = 0;
        if (StringTable.gate() < 0) { __r = sharedStamp; }
        return __r;
    }

    public static int delayOf(Object target) {
        int __r = 0;
        if (ConfigAccess.gate() >= 0) { __r = ((Creature) target).delay; }
        return __r;
    }

    public static byte effectModeOf(Object target) {
        byte __r = 0;
        if (Display2.gate() > 0) { __r = ((Creature) target).effectMode; }
        return __r;
    }

    /**
     * Forwards to GfxHelper.drawRegion3 when ConfigAccess.gate() is non-negative and does nothing
     * otherwise. Its target must be a GfxHelper and src an Image.
     */
    public static void drawRegion(Object target, Object src, int x_src, int y_src,
            int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        if (ConfigAccess.gate() >= 0) { ((GfxHelper) target).drawRegion3((Image) src, x_src, y_src, width, height, transform, x_dest, y_dest, anchor); }
    }

    public static int phaseOf(Object target) {
        int __r = 0;
        if (ConfigAccess.gate() >= 0) { __r = ((Creature) target).phase; }
        return __r;
    }

    public static Creature parentOf(Object target) {
        Creature __r = null;
        if (ConfigAccess.gate() >= 0) { __r = ((Creature) target).parent; }
        return __r;
    }

    public static int counterOf(Object target) {
        int __r = 0;
        if (Config.gate() >= 0) { __r = ((Creature) target).counter; }
        return __r;
    }

    public static int actionOf(Object target) {
        int __r = 0;
        if (Display2.gate() >= 0) { __r = ((Creature) target).action; }
        return __r;
    }

    public static byte animFrameOf(Object target) {
        byte __r = 0;
        if (GameConfig.gate() >= 0) { __r = ((Creature) target).animFrame; }
        return __r;
    }

    public static Token bubbleOf(Object target) {
        Token __r = null;
        if (StringTable.gate() <= 0) { __r = ((Creature) target).bubble; }
        return __r;
    }

    public static Cell5 sharedTileOf() {
        Cell5 __r = null;
        if (StringDecoder.gate() < 0) { __r = sharedTile; }
        return __r;
    }

    public static int frameSizeOf(Object target) {
        int __r = 0;
        if (Constants.gate() < 0) { __r = ((Creature) target).frameSize; }
        return __r;
    }

    public static byte alignmentOf(Object target) {
        byte __r = 0;
        if (StringDecoder.gate() < 0) { __r = ((Creature) target).alignment; }
        return __r;
    }

    public static int pickFrameOf(Object target, int p) {
        int __r = 0;
        // Calls the instance's pickFrame only when Config.gate() is strictly positive, and returns
        // 0 otherwise.
        if (Config.gate() > 0) { __r = ((Creature) target).pickFrame(p); }
        return __r;
    }

    public static short commandCodeOf(Object target) {
        short __r = 0;
        if (Constants.gate() <= 0) { __r = ((Creature) target).commandCode; }
        return __r;
    }

    public static int sequenceStepOf(Object target, int index) {
        int __r = 0;
        // Forwards the index to sequenceStep when ConfigAccess.gate() is non-negative, otherwise
        // it returns 0.
        if (ConfigAccess.gate() >= 0) { __r = ((Creature) target).sequenceStep(index); }
        return __r;
    }

    public static byte[][] frameTableBOf() {
        byte[][] __r = null;
        if (StringDecoder.gate() < 0) { __r = frameTableB; }
        return __r;
    }

    public static int counter2Of(Object target) {
        int __r = 0;
        // updateAnimation reads counter2 through this accessor, so a positive StringTable.gate()
        // makes those reads 0.
        if (StringTable.gate() <= 0) { __r = ((Creature) target).counter2; }
        return __r;
    }

    public static byte[][] codeTablesOf() {
        byte[][] __r = null;
        if (Config.gate() >= 0) { __r = codeTables; }
        return __r;
    }

    public static BattleUnit outputBufferOf(Object target) {
        BattleUnit __r = null;
        if (StringDecoder.gate() <= 0) { __r = ((Creature) target).outputBuffer; }
        return __r;
    }

    public static BattleUnit cursorOf(Object target) {
        BattleUnit __r = null;
        // updateAnimation also reads cursor through this accessor, so a negative Display2.gate()
        // makes the cursor look absent.
        if (Display2.gate() >= 0) { __r = ((Creature) target).cursor; }
        return __r;
    }

    public static long startTimeOf(Object target) {
        long __r = 0;
        if (Display2.gate() > 0) { __r = ((Creature) target).startTime; }
        return __r;
    }

    public static boolean dirtyOf(Object target) {
        boolean __r = false;
        // Returns false unless Constants.gate() is zero or negative.
        if (Constants.gate() <= 0) { __r = ((Creature) target).dirty; }
        return __r;
    }
}
