/*
 * Drives one actor that follows a parent actor or a target board, plays a per-type frame sequence,
 * and then returns toward the point given by StringTable.targetX/targetY. updateState runs a
 * two-phase machine held in the phase field. Phase 0 aims at the parent or target, advances countB
 * through a sub-row of ValueLookup.getRows() chosen by ArrayUtil.getTypeIndex and byteA, and sends
 * one action two steps before the sequence ends. Phase 1 steers nextX/nextY back until within 5
 * units of the target point. The static accessors hand fields to other classes, each guarded by a
 * gate-value check.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import javax.microedition.lcdui.Image;

/**
 * The static accessors take an Object and cast it to Actor3, so any other argument type throws
 * ClassCastException.
 */
public final class Actor3 extends SpriteGroup {
    /**
     * Starts at 1; each phase-0 step sets 0 when this actor's x is at or right of the aimed-at x,
     * otherwise 1.
     */
    public int direction = 1;
    private int frameIndex;
    private int drift;
    /**
     * 0 while stepping the sequence near the parent or target, 1 while heading back to the
     * StringTable.targetX/targetY point.
     */
    private int phase;
    private int dirX;
    private int counter;
    private int frameHeight;
    private SyncVector animation;
    private Board body;
    private Marker buffer;
    /**
     * Copied from byteA at every phase-0 step; picks which sub-row of the type's row is played.
     */
    private int countA;
    private long lastUpdate;
    /**
     * Position within the chosen sub-row; wraps to 0 after passing its last entry.
     */
    private int countB;
    private boolean active3;
    private long delay;
    public int nextX;
    private Actor3 parent;
    private Board target;
    private short code;
    private byte byteA;
    private byte byteB;
    private byte animFrame;
    public int x;
    public int y;
    private static long timeStamp;
    public int mode;
    private static Position sharedPosition;
    public int nextY;
    public int pending;
    private static byte primaryTable[][];
    private static byte secondaryTable[][];

    /**
     * Callers must supply an actor whose type index and byteA are valid indexes into
     * ValueLookup.getRows() and its sub-rows, or the array reads throw.
     */
    private void updateState() {
        int i = -1;
        if (getPhase(this) == 0) {
            int posX;
            int posY;
            // With neither a parent nor a target, the aimed-at point is (0, 0).
            if (getParent(this) != null) {
                posX = ArrayUtil.getX(getParent(this));
                posY = ArrayUtil.getY(getParent(this));
            } else {
                posY = 0;
                posX = 0;
            }
            // A set target wins over the parent because it overwrites the coordinates taken from
            // the parent.
            if (getTarget(this) != null) {
                posX = StringTable.getBoardX(getTarget(this));
                posY = Accessors.getBoardY(getTarget(this));
            }
            countA = getByteA(this);
            direction = ArrayUtil.getX(this) >= posX ? 0 : 1;
            if (ConnectionFactory.isRunning(this)) {
                countB = getCountB(this) + 1;
                // Example: a sub-row of length 6 gives countB values 1 to 5, and reaching 6 resets
                // it to 0, sets mode 2 and clears parent and target.
                if (getCountB(this) >= Accessors
                        .getSubRows(ValueLookup.getRows()[ArrayUtil.getTypeIndex(this)])[getCountA(this)].length) {
                    countB = 0;
                    mode = 2;
                    parent = null;
                    target = null;
                    phase = 0;
                    dirX = 0;
                }
                // This is tested after the possible reset, so with length 6 the action fires once,
                // when countB is 4.
                if (getCountB(this) == Accessors
                        .getSubRows(ValueLookup.getRows()[ArrayUtil.getTypeIndex(this)])[getCountA(this)].length - 2) {
                    if (getByteB(this) == 0) {
                        short s;
                        // A code of -1 selects the fixed action id 59 in place of the actor's own
                        // code.
                        if (getCode(this) == -1)
                            s = 59;
                        else
                            s = getCode(this);
                        ConnectionFactory.sendAction(s, posX, posY, 1,
                                (byte) (StringTable.readFlag(this) != 0 ? 1 : i));
                    } else if (getByteB(this) == 1 && getCode(this) >= 0) {
                        short s2 = getCode(this);
                        int i2 = 1;
                        if (StringTable.readFlag(this) == 0)
                            i2 = -1;
                        StringPool.sendCommand(s2, posX, posY, (byte) 1,
                                (short) -1, i2);
                    }
                }
                // countA was just set from byteA, so this reads the same sub-row as the length
                // checks above.
                frameIndex = Accessors
                        .getSubRows(ValueLookup.getRows()[ArrayUtil.getTypeIndex(this)])[getByteA(this)][getCountB(this)];
            }
            if (StringTable.getRowFlag(ValueLookup.getRows()[ArrayUtil.getTypeIndex(this)]) != 0
                    && !StringTable.isLocked(this) && ArrayUtil.isEnabled(this)
                    && FieldReader.isReady(this)) {
                // Moves a third of the way toward the aimed-at x with truncating division, e.g. x
                // 30 and posX 90 give nextX 50.
                nextX = ArrayUtil.getX(this) + (posX - ArrayUtil.getX(this)) / 3;
            }
            // Either this check or the next switches to phase 1 once x is farther than rowLength
            // from the target x on either side.
            if (ArrayUtil.getX(this) > StringTable.targetX(this)
                    + ValueLookup.rowLength(ValueLookup.getRows()[ArrayUtil.getTypeIndex(this)])) {
                phase = 1;
            }
            if (ArrayUtil.getX(this) < StringTable.targetX(this)
                    - ValueLookup.rowLength(ValueLookup.getRows()[ArrayUtil.getTypeIndex(this)])) {
                phase = 1;
            }
        } else if (getPhase(this) == 1) {
            // Needs the opposite lock, enable and ready results from the phase-0 tracking step, so
            // at most one of the two moves applies to a given state.
            if (StringTable.getRowFlag(ValueLookup.getRows()[ArrayUtil.getTypeIndex(this)]) != 0
                    && !StringTable.isLocked(this) && !ArrayUtil.isEnabled(this)
                    && !FieldReader.isReady(this)) {
                // Moves a quarter of the way per step, e.g. x 10 toward 50 gives nextX 20.
                nextX = ArrayUtil.getX(this) + (StringTable.targetX(this) - ArrayUtil.getX(this)) / 4;
                nextY = ArrayUtil.getY(this) + (StringTable.targetY(this) - ArrayUtil.getY(this)) / 4;
            }
            // Both axes must be under 5 units away; one close axis alone keeps the actor in phase
            // 1.
            if (StringPool.absValue(StringTable.targetX(this) - ArrayUtil.getX(this)) < 5
                    && StringPool.absValue(StringTable.targetY(this) - ArrayUtil.getY(this)) < 5) {
                // Unlike the sequence-end reset, this keeps parent and target, so the next phase-0
                // step aims at them again.
                mode = 2;
                countB = 0;
                phase = 0;
                dirX = 0;
            }
        }
    }

    /**
     * Each accessor below returns its field or call result only when its gate check passes, and
     * otherwise 0, 0L, null or false.
     */
    public static int scaledHeightOf(Object image) {
        return ValueLookup.gateA() >= 0 ? Painter
                .scaledHeight((Image) image) : 0;
    }

    public static int getFrameHeight(Object actor) {
        return StringPool.gateG() >= 0 ? ((Actor3) actor).frameHeight : 0;
    }

    public static long getLastUpdate(Object actor) {
        return ConnectionFactory.gateF() >= 0 ? ((Actor3) actor).lastUpdate : 0L;
    }

    public static int scaledWidthOf(Object image) {
        return FieldReader.gateB() < 0 ? Painter
                .scaledWidth((Image) image) : 0;
    }

    public static int getDrift(Object actor) {
        return ValueLookup.gateA() >= 0 ? ((Actor3) actor).drift : 0;
    }

    public static SyncVector getAnimation(Object actor) {
        return StringPool.gateG() > 0 ? ((Actor3) actor).animation : null;
    }

    public static long getTimeStamp() {
        return FieldReader.gateB() < 0 ? timeStamp : 0L;
    }

    public static int getCountA(Object actor) {
        return ValueLookup.gateA() >= 0 ? ((Actor3) actor).countA : 0;
    }

    public static byte getByteB(Object actor) {
        return ArrayUtil.gateC() > 0 ? ((Actor3) actor).byteB : 0;
    }

    /**
     * Draws nothing when ValueLookup.gateA() is negative.
     */
    public static void drawRegion(Object painter, Object image, int src_x,
            int src_y, int src_w, int src_h, int x_dest, int y_dest,
            int width_dest, int height_dest) {
        if (ValueLookup.gateA() >= 0)
            ((Painter) painter).drawRegionScaled((Image) image, src_x, src_y,
                    src_w, src_h, x_dest, y_dest, width_dest, height_dest);
    }

    public static int getCounter(Object actor) {
        return ValueLookup.gateA() >= 0 ? ((Actor3) actor).counter : 0;
    }

    public static Actor3 getParent(Object actor) {
        return ValueLookup.gateA() >= 0 ? ((Actor3) actor).parent : null;
    }

    public static int getPhase(Object actor) {
        return ConnectionFactory.gateF() >= 0 ? ((Actor3) actor).phase : 0;
    }

    public static int getFrameIndex(Object actor) {
        return ArrayUtil.gateC() >= 0 ? ((Actor3) actor).frameIndex : 0;
    }

    public static byte getAnimFrame(Object actor) {
        return StringPool.gateG() >= 0 ? ((Actor3) actor).animFrame : 0;
    }

    public static Marker getBuffer(Object actor) {
        return FieldReader.gateB() <= 0 ? ((Actor3) actor).buffer : null;
    }

    public static Position getSharedPosition() {
        return StringDecoder.gateE() < 0 ? sharedPosition : null;
    }

    public static int getDirX(Object actor) {
        return Accessors.gateD() < 0 ? ((Actor3) actor).dirX : 0;
    }

    public static byte getByteA(Object actor) {
        return StringDecoder.gateE() < 0 ? ((Actor3) actor).byteA : 0;
    }

    public static int getTableValueOf(Object actor, int i) {
        return ConnectionFactory.gateF() > 0 ? ((Actor3) actor)
                .getTableValue(i) : 0;
    }

    public static short getCode(Object actor) {
        return Accessors.gateD() <= 0 ? ((Actor3) actor).code : 0;
    }

    public static int getFrameOffsetOf(Object actor, int i) {
        return ValueLookup.gateA() >= 0 ? ((Actor3) actor).getFrameOffset(i) : 0;
    }

    public static byte[][] getSecondaryTable() {
        return StringDecoder.gateE() < 0 ? secondaryTable : null;
    }

    public static int getCountB(Object actor) {
        return FieldReader.gateB() <= 0 ? ((Actor3) actor).countB : 0;
    }

    public static byte[][] getPrimaryTable() {
        return ConnectionFactory.gateF() >= 0 ? primaryTable : null;
    }

    public static Board getBody(Object actor) {
        return StringDecoder.gateE() <= 0 ? ((Actor3) actor).body : null;
    }

    public static Board getTarget(Object actor) {
        return ArrayUtil.gateC() >= 0 ? ((Actor3) actor).target : null;
    }

    public static long getDelay(Object actor) {
        return ArrayUtil.gateC() > 0 ? ((Actor3) actor).delay : 0L;
    }

    public static boolean isActive(Object actor) {
        return Accessors.gateD() <= 0 ? ((Actor3) actor).active3 : false;
    }
}
