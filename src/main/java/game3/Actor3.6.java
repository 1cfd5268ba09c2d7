/*
 * Actor3 is a sprite group that holds one actor's state (mode, direction, phase, counters, target
 * board) alongside static tables and objects shared by every instance. Its methods read the
 * actor's opcode, position, slot, level and state through ArrayUtil, ValueLookup, FieldReader and
 * StringTable. From these it decides whether the actor is drawn, which color it uses, how it
 * resets and which sound it plays. clears drops all the shared static state at once.
 */
package game3;

import game.main3.StringTable;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.ArrayUtil;
import game.main3.ValueLookup;

public final class Actor3 extends SpriteGroup {
    public int columnCount;
    private int counter;
    public int direction = 1;
    private int dirX;
    private int frameHeight;
    private long lastUpdate;
    public int mode;
    private Board target;
    public int pending;
    private int phase;
    private short code;
    private byte byteA;
    private byte byteB;
    public boolean active2;
    public int x;
    public static Handler[] animTypes;
    public static Board registry;
    private static long savedTime;
    public static SyncVector shared;
    private static Position cache;
    private static byte[][] primaryTable;
    private static byte[][] secondaryTable;
    private static byte[][] tertiaryTable;

    /**
     * Stores all three values as given, with no range checks.
     */
    public final void setParams(short newCode, byte first, byte second) {
        this.code = (short)newCode;
        this.byteA = (byte)first;
        this.byteB = (byte)second;
    }

    /**
     * Switches to mode 7 with frameHeight 4 only when the count is positive; at zero or below both
     * fields keep their old values.
     */
    public final void advanceMode() {
        if (ValueLookup.getCount(this) > 0) {
            this.frameHeight = 4;
            this.mode = 7;
        }

    }

    /**
     * Keeps the board by reference, and a null argument clears the target.
     */
    public final void setTarget(Board board) {
        this.target = board;
    }

    /**
     * Indexes the shared handler table by this actor's opcode, so an opcode past the table's end
     * throws ArrayIndexOutOfBoundsException and an empty slot returns null.
     */
    public final Handler getHandler() {
        return ValueLookup.getTable()[ArrayUtil.getOpcode(this)];
    }

    // True when the actor lies inside the visible area, has a frame to draw and a non-zero state.
    public final boolean isExecutable() {
        boolean result = false;
        // Any break out of this labeled block leaves result false; only falling through to the
        // state check can make it true.
        label134: {
            // Position must lie between origin and origin plus range, both ends included.
            if (ArrayUtil.getPosition(this) >= ArrayUtil.getOrigin()) {
                if (ArrayUtil.getPosition(this) <= ArrayUtil.getOrigin() + ArrayUtil.getRange()) {
                    if (ArrayUtil.getSlot(this) >= ValueLookup.getBaseValue()) {
                        // The slot window extends 30 past the width, so with base 100 and width
                        // 200, slots 100 through 330 pass.
                        if (ArrayUtil.getSlot(this) <= ValueLookup.getBaseValue() + StringTable.getWidth() + 30 && ValueLookup.getTable()[ArrayUtil.getOpcode(this)] != null) {
                            // A locked actor skips every frame and opcode check, so only its state
                            // decides.
                            if (!Defaults.isLocked(this)) {
                                // A frame index past the handler's row, or a null entry at that
                                // index, means there is nothing to draw.
                                if (getFrameIndex(this) >= Accessors.getRow(ValueLookup.getTable()[ArrayUtil.getOpcode(this)]).length || Accessors.getRow(ValueLookup.getTable()[ArrayUtil.getOpcode(this)])[getFrameIndex(this)] == null) {
                                    break label134;
                                }

                                // Opcodes 179, 175 and 202 are hidden in state 8, and opcode 176
                                // is hidden on frames 0 and 1.
                                if (ArrayUtil.getOpcode(this) == 179 || ArrayUtil.getOpcode(this) == 175 || ArrayUtil.getOpcode(this) == 202) {
                                    if (ValueLookup.getState(this) == 8) {
                                        break label134;
                                    }
                                } else if (ArrayUtil.getOpcode(this) == 176 && (getFrameIndex(this) == 1 || getFrameIndex(this) == 0)) {
                                    break label134;
                                }
                            }

                            if (ValueLookup.getState(this) != 0) {
                                result = true;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Level 2 gives 33023 and level 3 gives 7443811; any level of 1 or below, or above 3 (for
     * example 4), falls through to 16711680.
     */
    public final int getColor() {
        if (FieldReader.getLevel(this) > 1) {
            if (FieldReader.getLevel(this) != 2) {
                if (FieldReader.getLevel(this) == 3) {
                    return 7443811;
                }
            } else {
                return 33023;
            }
        }

        return 16711680;
    }

    /**
     * Both branches set active2 and zero columnCount after recording the time. Only an actor with
     * no shared entry also restarts mode, phase, counter and dirX.
     */
    public final void reset() {
        this.columnCount = 0;
        this.lastUpdate = ValueLookup.currentTime();
        if (StringTable.findShared(this) != null) {
            this.active2 = true;
        } else {
            this.active2 = true;
            this.columnCount = 0;
            this.mode = 1;
            this.phase = -5;
            // The minus applies before the shift, so a height of 3 gives -12.
            this.dirX = -StringTable.getHeight(this) << 2;
            this.counter = 0;
        }

    }

    /**
     * Each opcode picks a sound; opcodes 164 to 166 use the animation value, the rest use the
     * table's sound id, and 140 and 161 play with a count of 2.
     */
    public final void emitInstruction() {
        if (ArrayUtil.getOpcode(this) == 116) {
            FieldReader.play(84, StringTable.getSoundId(), 1);
        } else if (ArrayUtil.getOpcode(this) == 115) {
            FieldReader.play(81, StringTable.getSoundId(), 1);
        } else if (ArrayUtil.getOpcode(this) == 138) {
            FieldReader.play(90, StringTable.getSoundId(), 1);
        } else if (ArrayUtil.getOpcode(this) == 139) {
            FieldReader.play(91, StringTable.getSoundId(), 1);
        } else if (ArrayUtil.getOpcode(this) != 140 && ArrayUtil.getOpcode(this) != 161) {
            if (ArrayUtil.getOpcode(this) != 141 && ArrayUtil.getOpcode(this) != 162) {
                if (ArrayUtil.getOpcode(this) != 144 && ArrayUtil.getOpcode(this) != 163) {
                    if (ArrayUtil.getOpcode(this) == 160) {
                        FieldReader.play(124, StringTable.getSoundId(), 1);
                    } else if (ArrayUtil.getOpcode(this) != 164 && ArrayUtil.getOpcode(this) != 165) {
                        if (ArrayUtil.getOpcode(this) == 166) {
                            FieldReader.play(103, getAnimValue(this), 1);
                        } else if (ArrayUtil.getOpcode(this) == 166) {
                            FieldReader.play(105, getAnimValue(this), 1);
                        }
                    } else {
                        FieldReader.play(126, getAnimValue(this), 1);
                    }
                } else {
                    FieldReader.play(121, StringTable.getSoundId(), 1);
                }
            } else {
                FieldReader.play(121, StringTable.getSoundId(), 1);
            }
        } else {
            FieldReader.play(110, StringTable.getSoundId(), 2);
        }

    }

    /**
     * After this, every static reference is null until it is assigned again.
     */
    public static void clears() {
        shared = null;
        cache = null;
        savedTime = 0L;
        primaryTable = null;
        secondaryTable = null;
        tertiaryTable = null;
        animTypes = null;
        registry = null;
    }
}
