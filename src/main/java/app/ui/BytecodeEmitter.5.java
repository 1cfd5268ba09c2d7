/*
 * Holds per-entry position, timing and operand state for an EntityList subclass, and answers
 * questions about the entry through static lookups in Flags, Drawing, StringTable and StringTable2
 * that take this instance as their argument. canExecute admits an entry only if it passes
 * screen-bound, handler-slot and opcode-specific checks. emitOpcode forwards the entry's opcode,
 * translated into another code, through StringTable2.emit. reset and adjustStack move the entry
 * into fixed states, and clears sets the class-wide static fields back to null or zero.
 */
package app.ui;

import game.main.StringTable;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class BytecodeEmitter extends EntityList {
    public static SyncVector sharedContext;
    private static Point2 cache;
    private static long lastTime;
    private static byte[][] frameTable;
    private static byte[][] sequenceTableB;
    private static byte[][] frameTable2;
    public static Animation3[] handlers;
    public static GameState defaultHolder;
    public boolean done;
    private int offsetX;
    private int offsetY;
    private int ticks;
    private int count;
    private long lastTick;
    private GameState lastTarget;
    private short kind;
    private byte levelA;
    private byte levelB;
    public int cursor;
    public int extra;
    public int mode;
    public int second;
    public int quantity = 1;
    public int state;

    public final void setOperands(short kind, byte levelA, byte levelB) {
        this.kind = (short) kind;
        this.levelA = (byte) levelA;
        this.levelB = (byte) levelB;
    }

    /**
     * Only a positive result from Drawing.getPending forces count to 4 and state to 7; zero or a
     * negative result leaves both unchanged.
     */
    public final void adjustStack() {
        if (Drawing.getPending(this) > 0) {
            this.count = 4;
            this.state = 7;
        }
    }

    public final void setSource2(GameState state) {
        this.lastTarget = state;
    }

    /**
     * Indexes the Drawing sprite array by this entry's opcode, so an opcode outside the array's
     * bounds throws ArrayIndexOutOfBoundsException and an empty slot yields null.
     */
    public final Animation3 getHandler() {
        return Drawing.getSprites()[Flags.getOpcode(this)];
    }

    // True when the entry lies inside the visible area and its handler slot is usable.
    public final boolean canExecute() {
        // z is never reassigned, so every early return yields false and the final state check is
        // the only path to true.
        boolean z = false;
        boolean z1;
        // Bounds are inclusive: x must lie in baseX..baseX+width and y in baseY..baseY+height+30,
        // so with baseY 100 and height 200, y 330 passes and 331 fails.
        if (Flags.getX(this) < Flags.getBaseX()) {
            z1 = z;
        } else {
            z1 = z;
            if (Flags.getX(this) <= Flags.getBaseX() + Flags.getWidth()) {
                z1 = z;
                if (Flags.getY(this) >= Drawing.getBaseY()) {
                    z1 = z;
                    if (Flags.getY(this)
                            <= Drawing.getBaseY() + StringTable.getHeight() + 30) {
                        z1 = z;
                        if (Drawing.getSprites()[Flags.getOpcode(this)] != null) {
                            // A locked entry skips the slot and opcode checks below and goes
                            // straight to the state test.
                            if (!ConstantLookup.isLocked(this)) {
                                z1 = z;
                                // The slot must both index into the handler's column array and
                                // point at a non-null entry, or the entry is rejected.
                                if (getSlot(this)
                                        >= Lookups.getColumn(
                                                Drawing.getSprites()[Flags.getOpcode(this)]).length) {
                                    return z1;
                                }

                                z1 = z;
                                if (Lookups.getColumn(Drawing.getSprites()[Flags.getOpcode(this)])[
                                    getSlot(this)] == null) {
                                    return z1;
                                }

                                // Opcodes 179, 175 and 202 are rejected while in state 8, and
                                // opcode 176 is rejected for slots 0 and 1.
                                if (Flags.getOpcode(this) == 179
                                        || Flags.getOpcode(this) == 175
                                        || Flags.getOpcode(this) == 202) {
                                    if (Drawing.getState(this) == 8) {
                                        return z;
                                    }
                                } else if (Flags.getOpcode(this) == 176) {
                                    z1 = z;
                                    if (getSlot(this) == 1) {
                                        return z1;
                                    }

                                    z1 = z;
                                    if (getSlot(this) == 0) {
                                        return z1;
                                    }
                                }
                            }

                            z1 = z;
                            // Even after passing every other check, the entry needs a non-zero
                            // state to be executable.
                            if (Drawing.getState(this) != 0) {
                                z1 = true;
                            }
                        }
                    }
                }
            }
        }

        return z1;
    }

    // RGB colour for the current mode; red by default.
    public final int getColor() {
        // Modes 2 and 3 get their own colours; modes 0, 1 or anything above 3 fall through to red.
        if (StringTable2.getMode(this) > 1) {
            if (StringTable2.getMode(this) == 2) {
                return 33023;
            }

            if (StringTable2.getMode(this) == 3) {
                return 7443811;
            }
        }

        return 16711680;
    }

    public final void reset() {
        this.cursor = 0;

        // Both branches stamp lastTick and set done, and the time is read before the source check.
        this.lastTick = Drawing.currentTime();
        if (StringTable.getSource(this) != null) {
            this.done = true;
        } else {
            this.done = true;
            this.cursor = 0;
            // Without a source, the entry restarts at state 1 with cursor and ticks cleared and
            // both offsets pushed negative.
            this.state = 1;
            this.offsetX = -5;
            // Unary minus binds before the shift, so a delay of 3 gives -3 << 2 = -12.
            this.offsetY = -StringTable.getDelay(this) << 2;
            this.ticks = 0;
        }
    }

    public final void emitOpcode() {
        // Maps the opcode to the code passed as emit's first argument; 140/161, 141/162, 144/163
        // and 164/165 each share a code, 141/162 and 144/163 both map to 121, and only 140/161
        // pass 2 as the last argument. Opcodes without a branch emit nothing.
        if (Flags.getOpcode(this) == 116) {
            StringTable2.emit(84, StringTable.getLayer(), 1);
        } else if (Flags.getOpcode(this) == 115) {
            StringTable2.emit(81, StringTable.getLayer(), 1);
        } else if (Flags.getOpcode(this) == 138) {
            StringTable2.emit(90, StringTable.getLayer(), 1);
        } else if (Flags.getOpcode(this) == 139) {
            StringTable2.emit(91, StringTable.getLayer(), 1);
        } else if (Flags.getOpcode(this) == 140 || Flags.getOpcode(this) == 161) {
            StringTable2.emit(110, StringTable.getLayer(), 2);
        } else if (Flags.getOpcode(this) == 141 || Flags.getOpcode(this) == 162) {
            StringTable2.emit(121, StringTable.getLayer(), 1);
        } else if (Flags.getOpcode(this) == 144 || Flags.getOpcode(this) == 163) {
            StringTable2.emit(121, StringTable.getLayer(), 1);
        } else if (Flags.getOpcode(this) == 160) {
            StringTable2.emit(124, StringTable.getLayer(), 1);
        } else if (Flags.getOpcode(this) == 164 || Flags.getOpcode(this) == 165) {
            // Opcodes 164 to 166 pass getCode(this) instead of the layer as the second argument.
            StringTable2.emit(126, getCode(this), 1);
        } else if (Flags.getOpcode(this) == 166) {
            StringTable2.emit(103, getCode(this), 1);
        } else if (Flags.getOpcode(this) == 166) {
            StringTable2.emit(105, getCode(this), 1);
        }
    }

    /**
     * Resets every static field to null or zero and leaves instance fields as they are.
     */
    public static void clears() {
        sharedContext = null;

        cache = null;

        lastTime = 0L;

        frameTable = null;
        sequenceTableB = null;
        frameTable2 = null;
        handlers = null;
        defaultHolder = null;
    }
}
