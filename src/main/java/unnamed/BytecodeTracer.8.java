/*
 * Represents one traced entry whose opcode, tile position, state and level are read through shared
 * helper classes rather than stored here. hasValidTarget decides whether the entry's tile lies
 * inside the current window and maps to a usable zone row. emitInstruction turns the opcode into
 * an event sent for the player or a looked-up target. reset and markPending adjust per-instance
 * timing fields. Static tables and sinks are shared by all instances, and clears empties them.
 */
package unnamed;

import main.StringDecoder;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class BytecodeTracer extends GroupList {

    public static SynchronizedVector helper;
    private static Coordinate cachedContext;

    private static long cacheStamp;

    private static byte[][] encodedTableA;

    private static byte[][] bitmaskTable;

    private static byte[][] cycleTable;

    public static Zone[] bufferIds;

    public static Board defaultSink;
    public boolean dirty;
    private int countdown;
    private int phase;
    private int anchorX;
    private int frameIndex;
    private long startTime;
    private Board target;
    private short flags;
    private byte direction;
    private byte kind;
    public int clipId;
    public int damage;
    public int posX;
    public int posY;

    /**
     * difficulty starts at 1, while the other int fields start at 0.
     */
    public int difficulty = 1;
    public int level;

    /**
     * Stores the three operands as given, with no range checks; the casts only keep the declared
     * field widths.
     */
    public final void setOperands(short operand1, byte operand2, byte operand3) {
        flags = (short) operand1;
        direction = (byte) operand2;
        kind = (byte) operand3;
    }

    public final void markPending() {
        // Only a positive wait count marks the entry; at zero or below, frameIndex and level keep
        // their old values.
        if (GameUtil.getWaitCount(this) <= 0) {
            return;
        }
        frameIndex = 4;
        level = 7;
    }

    public final void setOutput(Board board) {
        target = board;
    }

    public final Zone currentHandler() {
        // Indexes the shared zone array by opcode, so it returns null for an empty slot and throws
        // for an opcode past the array's end.
        return GameUtil.getZones()[MathUtil.getOpcode(this)];
    }

    /**
     * Bounds are inclusive: with minX 10 and range 20, tile X 30 passes and 31 fails. The Y limit
     * adds 30 to minY plus the max span.
     */
    public final boolean hasValidTarget() {
        if (MathUtil.getTileX(this) < MathUtil.getMinX()) {
            return false;
        }
        if (MathUtil.getTileX(this) > MathUtil.getMinX() + MathUtil.getRange()) {
            return false;
        }
        if (MathUtil.getTileY(this) < GameUtil.getMinY()) {
            return false;
        }
        if (MathUtil.getTileY(this) > GameUtil.getMinY() + StringDecoder.getMaxSpan() + 30) {
            return false;
        }
        if (GameUtil.getZones()[MathUtil.getOpcode(this)] == null) {
            return false;
        }
        // Row and opcode checks apply only while the entry is unlocked; a locked entry skips
        // straight to the state test.
        if (!GuardedAccessors.isLocked(this)) {
            if (getIndex(this) >= GameData.getRow(GameUtil.getZones()[MathUtil.getOpcode(this)]).length) {
                return false;
            }
            if (GameData.getRow(GameUtil.getZones()[MathUtil.getOpcode(this)])[getIndex(this)] == null) {
                return false;
            }
            // Opcodes 179, 175 and 202 are rejected in state 8, and opcode 176 is rejected for
            // index 0 or 1.
            if (MathUtil.getOpcode(this) == 179 || 
                    MathUtil.getOpcode(this) == 175 || 
                    MathUtil.getOpcode(this) == 202) {
                if (GameUtil.getState(this) == 8) {
                    return false;
                }
            } else if (MathUtil.getOpcode(this) == 176) {
                if (getIndex(this) == 1) {
                    return false;
                }
                if (getIndex(this) == 0) {
                    return false;
                }
            }
        }
        // State 0 is rejected even when every earlier check passed.
        return GameUtil.getState(this) != 0;
    }

    public final int getColor() {
        // Only levels 2 and 3 get their own value; any other level, including 0, 1 or above 3,
        // falls through to 16711680.
        if (ObfuscatedHelpers.getLevel(this) > 1) {
            if (ObfuscatedHelpers.getLevel(this) == 2) {
                return 33023;
            }
            if (ObfuscatedHelpers.getLevel(this) == 3) {
                return 7443811;
            }
        }
        return 16711680;
    }

    public final void reset() {
        clipId = 0;
        startTime = GameUtil.currentTime();
        // Both branches set dirty. Only an entry with nothing attached also has its level,
        // countdown, phase and anchor reset.
        if (StringDecoder.getAttached(this) != null) {
            dirty = true;
        } else {
            dirty = true;
            clipId = 0;
            level = 1;
            countdown = -5;
            // Unary minus applies before the shift, so offset 3 gives (-3) << 2 = -12.
            phase = -StringDecoder.getOffset(this) << 2;
            anchorX = 0;
        }
    }

    public final void emitInstruction() {
        // Opcodes without a branch send no event; the earlier branches send to the player id.
        if (MathUtil.getOpcode(this) == 116) {
            ObfuscatedHelpers.emitEvent(84, StringDecoder.getPlayerId(), 1);
        } else if (MathUtil.getOpcode(this) == 115) {
            ObfuscatedHelpers.emitEvent(81, StringDecoder.getPlayerId(), 1);
        } else if (MathUtil.getOpcode(this) == 138) {
            ObfuscatedHelpers.emitEvent(90, StringDecoder.getPlayerId(), 1);
        } else if (MathUtil.getOpcode(this) == 139) {
            ObfuscatedHelpers.emitEvent(91, StringDecoder.getPlayerId(), 1);
        } else if (MathUtil.getOpcode(this) == 140 || 
                MathUtil.getOpcode(this) == 161) {
            ObfuscatedHelpers.emitEvent(110, StringDecoder.getPlayerId(), 2);
        } else if (MathUtil.getOpcode(this) == 141 || 
                MathUtil.getOpcode(this) == 162) {
            ObfuscatedHelpers.emitEvent(121, StringDecoder.getPlayerId(), 1);
        } else if (MathUtil.getOpcode(this) == 144 || 
                MathUtil.getOpcode(this) == 163) {
            ObfuscatedHelpers.emitEvent(121, StringDecoder.getPlayerId(), 1);
        } else if (MathUtil.getOpcode(this) == 160) {
            ObfuscatedHelpers.emitEvent(124, StringDecoder.getPlayerId(), 1);
        } else if (MathUtil.getOpcode(this) == 164 || 
                MathUtil.getOpcode(this) == 165) {
            // From here the recipient comes from findTargetId instead of the player id.
            ObfuscatedHelpers.emitEvent(126, findTargetId(this), 1);
        } else if (MathUtil.getOpcode(this) == 166) {
            ObfuscatedHelpers.emitEvent(103, findTargetId(this), 1);
        } else if (MathUtil.getOpcode(this) == 166) {
            ObfuscatedHelpers.emitEvent(105, findTargetId(this), 1);
        }
    }

    /**
     * Sets every static field back to null or 0, so the shared tables and sinks must be set again
     * before later use.
     */
    public static void clears() {
        helper = null;
        cachedContext = null;
        cacheStamp = 0L;
        encodedTableA = null;
        bitmaskTable = null;
        cycleTable = null;
        bufferIds = null;
        defaultSink = null;
    }
}
