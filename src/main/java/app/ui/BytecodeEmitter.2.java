/*
 * Keeps the animation and action state of one entity that faces a target, plays an action
 * animation, fires a sound or spawn near its end, and then walks back to a centre point.
 * stepAction reads its own fields through the static accessors, which cast an Object to
 * BytecodeEmitter and return a field. Each accessor returns the field only when a state method of
 * another class passes its check, and otherwise returns 0, null or false. The image helpers use
 * the same gating to hand off to Painter for scaled sizes and region drawing.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import javax.microedition.lcdui.Image;

public final class BytecodeEmitter extends EntityList {
    /**
     * Static tables and values shared by every instance; each one is read only through its own
     * gated static getter.
     */
    private static Point2 tile;
    private static long baseTime;
    private static byte[][] frameTable;
    private static byte[][] sequenceTable;

    /**
     * Set by stepAction from the current frame set, indexed by levelA row and elapsed frame.
     */
    private int attackType;
    private int drift;
    private int countdown;
    private int frameSize;
    private int frameTicks;
    /**
     * Zeroed together with elapsed and countdown when an action or return finishes, so the next
     * action starts clean.
     */
    private int count;
    private SyncVector items;
    private GameState state;
    private ItemEntry buffer;
    private int phase;
    private long startTime;
    private int elapsed;
    private boolean active;
    private long elapsed2;
    /**
     * Entity whose position becomes the target unless source is set; both are cleared when the
     * action animation runs out.
     */
    private BytecodeEmitter parent;
    private GameState source;
    private short kind;
    private byte levelA;
    private byte flag;
    private byte direction;
    public int originX;
    public int originY;
    /**
     * Written by stepAction as the next x and y to move toward; this class does not apply them
     * itself.
     */
    public int stepX;
    public int stepY;
    /**
     * 0 when the target is at or left of this entity's x, 1 when it is to the right.
     */
    public int facing = 1;
    public int status;
    public int extra;

    // Per-frame update: mode 0 runs the action animation toward the target,
    // mode 1 steps back to the centre point.
    private void stepAction() {
        // Stays -1 unless getFacing is nonzero, so the sound and the spawn get a sign of -1 or 1.
        int dir = -1;
        int targetX;
        int targetY;
        // Countdown acts as the mode: 0 is the action animation and 1 is the return to centre.
        if (getCountdown(this) == 0) {
            if (getParent(this) != null) {
                targetX = Flags.getX(getParent(this));
                targetY = Flags.getY(getParent(this));
            } else {
                targetX = 0;
                targetY = 0;
            }
            // A source target overrides the parent target. With neither, the target is (0,0).
            if (getSource(this) != null) {
                targetX = StringTable.getTargetX(getSource(this));
                targetY = Lookups.getTargetY(getSource(this));
            }
            phase = getLevelA(this);

            int facingRight;
            if (Flags.getX(this) >= targetX) {
                facingRight = 0;
            } else {
                facingRight = 1;
            }
            facing = facingRight;

            // Elapsed is advanced and reset before attackType indexes the frame set, so that index
            // always stays below the set's length.
            if (ConstantLookup.isOnGround(this)) {
                elapsed = getElapsed(this) + 1;
                // With a frame set of length 10, elapsed reaching 10 resets it to 0, sets status 2
                // and clears the target links.
                if (getElapsed(this) >= Lookups.getFrameSet(Drawing.getAnimTable()[Flags.getAnimIndex(this)])[getPhase(this)].length) {
                    elapsed = 0;
                    status = 2;
                    parent = null;
                    source = null;
                    countdown = 0;
                    frameSize = 0;
                }
                // The effect fires two frames before the end: with length 10, this is when elapsed
                // is 8.
                if (getElapsed(this) == Lookups.getFrameSet(Drawing.getAnimTable()[Flags.getAnimIndex(this)])[getPhase(this)].length - 2) {
                    if (getFlag(this) == 0) {
                        short kind2;
                        // A kind of -1 falls back to the fixed sound id 59. Flag 1 instead spawns,
                        // and only for kind >= 0.
                        if (getKind(this) == -1) {
                            kind2 = 59;
                        } else {
                            kind2 = getKind(this);
                        }
                        if (StringTable.getFacing(this) != 0) {
                            dir = 1;
                        }
                        ConstantLookup.playSound(kind2, targetX, targetY, 1, (byte) dir);
                    } else if (getFlag(this) == 1 && getKind(this) >= 0) {
                        short kind3 = getKind(this);
                        if (StringTable.getFacing(this) == 0) {
                            dir = -1;
                        } else {
                            dir = 1;
                        }
                        StringPool.spawnAt(kind3, targetX, targetY, (byte) 1, (short) -1, dir);
                    }
                }
                attackType = Lookups.getFrameSet(Drawing.getAnimTable()[Flags.getAnimIndex(this)])[getLevelA(this)][getElapsed(this)];
            }

            if (StringTable.frameCount(Drawing.getAnimTable()[Flags.getAnimIndex(this)]) != 0 && !StringTable.isPaused(this) && Flags.isLooping(this) && StringTable2.isAirborne(this)) {
                // Closes a third of the x gap toward the target. For example, x 30 and target 90
                // give stepX 50.
                stepX = Flags.getX(this) + (targetX - Flags.getX(this)) / 3;
            }
            // Drifting more than the animation size away from the centre x, on either side,
            // switches to mode 1 for the return.
            if (Flags.getX(this) > StringTable.getCenterX(this) + Drawing.getAnimSize(Drawing.getAnimTable()[Flags.getAnimIndex(this)])) {
                countdown = 1;
            }
            if (Flags.getX(this) < StringTable.getCenterX(this) - Drawing.getAnimSize(Drawing.getAnimTable()[Flags.getAnimIndex(this)])) {
                countdown = 1;
            }
        } else if (getCountdown(this) == 1) {
            // These guards are the reverse of mode 0's, which needs looping and airborne to hold.
            if (StringTable.frameCount(Drawing.getAnimTable()[Flags.getAnimIndex(this)]) != 0 && !StringTable.isPaused(this) && !Flags.isLooping(this) && !StringTable2.isAirborne(this)) {
                // Closes a quarter of each gap. For example, x 100 and centre 60 give 100 +
                // (-40)/4 = 90, and integer division truncates toward zero.
                stepX = Flags.getX(this) + ((StringTable.getCenterX(this) - Flags.getX(this)) / 4);
                stepY = Flags.getY(this) + ((StringTable.getCenterY(this) - Flags.getY(this)) / 4);
            }
            // The return ends once both axes are within 5 of the centre. A gap under 4 gives a
            // step of 0, but it is already inside that window. Parent and source are not cleared
            // here.
            if (StringPool.abs(StringTable.getCenterX(this) - Flags.getX(this)) < 5 && StringPool.abs(StringTable.getCenterY(this) - Flags.getY(this)) < 5) {
                status = 2;
                elapsed = 0;
                countdown = 0;
                frameSize = 0;
            }
        }
    }

    /**
     * Returns Painter's scaled height of the Image when the check passes, otherwise 0. The
     * argument must be an Image or the cast throws.
     */
    public static int imageHeight(Object x) {
        if (Drawing.stateB() >= 0) {
            return Painter.scaledHeight((Image) x);
        }
        return 0;
    }

    public static int getCount(Object instance) {
        if (StringPool.stateE() >= 0) {
            return ((BytecodeEmitter) instance).count;
        }
        return 0;
    }

    public static long getStartTime(Object instance) {
        if (ConstantLookup.stateG() >= 0) {
            return ((BytecodeEmitter) instance).startTime;
        }
        return 0;
    }

    /**
     * Gated on stateF() being negative, unlike the matching height helper, which tests stateB().
     */
    public static int imageWidth(Object x) {
        if (StringTable2.stateF() < 0) {
            return Painter.scaledWidth((Image) x);
        }
        return 0;
    }

    public static int getDrift(Object instance) {
        if (Drawing.stateB() >= 0) {
            return ((BytecodeEmitter) instance).drift;
        }
        return 0;
    }

    public static SyncVector getItems(Object instance) {
        if (StringPool.stateE() > 0) {
            return ((BytecodeEmitter) instance).items;
        }
        return null;
    }

    public static long getBaseTime() {
        if (StringTable2.stateF() < 0) {
            return baseTime;
        }
        return 0;
    }

    public static int getPhase(Object instance) {
        if (Drawing.stateB() >= 0) {
            return ((BytecodeEmitter) instance).phase;
        }
        return 0;
    }

    public static byte getFlag(Object instance) {
        if (Flags.stateA() > 0) {
            return ((BytecodeEmitter) instance).flag;
        }
        return 0;
    }

    /**
     * Passes the draw straight to Painter.drawRegion2. When the check fails nothing is drawn.
     */
    public static void drawRegion(Object painter, Object src, int x, int y, int w, int h, int dx, int dy, int transform, int anchor) {
        if (Drawing.stateB() >= 0) {
            ((Painter) painter).drawRegion2((Image) src, x, y, w, h, dx, dy, transform, anchor);
        }
    }

    public static int getFrameTicks(Object instance) {
        if (Drawing.stateB() >= 0) {
            return ((BytecodeEmitter) instance).frameTicks;
        }
        return 0;
    }

    public static BytecodeEmitter getParent(Object instance) {
        if (Drawing.stateB() >= 0) {
            return ((BytecodeEmitter) instance).parent;
        }
        return null;
    }

    public static int getCountdown(Object instance) {
        if (ConstantLookup.stateG() >= 0) {
            return ((BytecodeEmitter) instance).countdown;
        }
        return 0;
    }

    public static int getAttackType(Object instance) {
        if (Flags.stateA() >= 0) {
            return ((BytecodeEmitter) instance).attackType;
        }
        return 0;
    }

    public static byte getDirection(Object instance) {
        if (StringPool.stateE() >= 0) {
            return ((BytecodeEmitter) instance).direction;
        }
        return 0;
    }

    public static ItemEntry getBuffer(Object instance) {
        if (StringTable2.stateF() <= 0) {
            return ((BytecodeEmitter) instance).buffer;
        }
        return null;
    }

    public static Point2 getTile() {
        if (StringDecoder.stateC() < 0) {
            return tile;
        }
        return null;
    }

    public static int getFrameSize(Object instance) {
        if (Lookups.stateD() < 0) {
            return ((BytecodeEmitter) instance).frameSize;
        }
        return 0;
    }

    public static byte getLevelA(Object instance) {
        if (StringDecoder.stateC() < 0) {
            return ((BytecodeEmitter) instance).levelA;
        }
        return 0;
    }

    /**
     * Calls the instance's primaryValue only when stateG() is strictly positive; at zero it
     * returns 0.
     */
    public static int getPrimaryValue(Object instance, int condition) {
        if (ConstantLookup.stateG() > 0) {
            return ((BytecodeEmitter) instance).primaryValue(condition);
        }
        return 0;
    }

    public static short getKind(Object instance) {
        if (Lookups.stateD() <= 0) {
            return ((BytecodeEmitter) instance).kind;
        }
        return 0;
    }

    /**
     * Delegates to secondaryValue under the stateB() check, otherwise returns 0.
     */
    public static int getSecondaryValue(Object instance, int idx) {
        if (Drawing.stateB() >= 0) {
            return ((BytecodeEmitter) instance).secondaryValue(idx);
        }
        return 0;
    }

    public static byte[][] getSequenceTableB() {
        if (StringDecoder.stateC() < 0) {
            return sequenceTable;
        }
        return null;
    }

    /**
     * stepAction reads elapsed here after assigning it, so a failing stateF() check makes it see
     * 0.
     */
    public static int getElapsed(Object instance) {
        if (StringTable2.stateF() <= 0) {
            return ((BytecodeEmitter) instance).elapsed;
        }
        return 0;
    }

    public static byte[][] getFrameTable() {
        if (ConstantLookup.stateG() >= 0) {
            return frameTable;
        }
        return null;
    }

    public static GameState getState(Object instance) {
        if (StringDecoder.stateC() <= 0) {
            return ((BytecodeEmitter) instance).state;
        }
        return null;
    }

    public static GameState getSource(Object instance) {
        if (Flags.stateA() >= 0) {
            return ((BytecodeEmitter) instance).source;
        }
        return null;
    }

    public static long getElapsed2(Object instance) {
        if (Flags.stateA() > 0) {
            return ((BytecodeEmitter) instance).elapsed2;
        }
        return 0;
    }

    /**
     * Returns false whenever stateD() is positive, whatever the active field holds.
     */
    public static boolean isActive(Object instance) {
        if (Lookups.stateD() <= 0) {
            return ((BytecodeEmitter) instance).active;
        }
        return false;
    }
}
