/*
 * Holds one actor's state for a sprite group: effect operands, a target unit, timers, counters and
 * flags, plus static buffers shared by every instance. Most methods read the actor's type,
 * position, team, frame and state through static helpers and use the type as an index into the
 * shared item table. The reset method stamps the start time and marks the actor dead, and
 * emitOpcode spawns an entry chosen by type.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;
import game.main5.ConstantTable;

public final class Actor2 extends SpriteGroup {
    public static Config defaults;
    private static Context context;
    private static long savedTime;
    private static byte[][] blocks;
    private static byte[][] blocks2;
    private static byte[][] blocks3;
    public static Item3[] handlers;
    public static Unit buffer2;
    public boolean dead;
    private int counter;
    private int index;
    private int cooldown;
    private int count;
    private long startTime;
    private Unit target;
    private short effectId;
    private byte direction;
    private byte effectType;
    public int cellType;
    public int damage;

    public int posX;
    public int posY;

    public int amount = 1;
    public int mode2;

    public final void setOperands(short id, byte dir, byte type) {
        this.effectId = id;
        this.direction = dir;
        this.effectType = type;
    }

    /**
     * Only acts when the level is above zero; at level zero or below, count and mode2 keep their
     * old values.
     */
    public final void enterBlock() {
        if (ConstantTable.getLevel(this) > 0) {
            this.count = 4;
            this.mode2 = 7;
        }
    }

    public final void setTarget(Unit unit) {
        target = unit;
    }

    /**
     * The type indexes the item table directly, so an out-of-range type throws
     * ArrayIndexOutOfBoundsException. An empty slot returns null, which isJumpable checks but this
     * method does not.
     */
    public final Item3 getHandler() {
        return ConstantTable.getItems()[ArrayUtil.getType(this)];
    }

    // Inside the view (with 30 extra pixels below), with a usable frame and a non-zero state.
    public final boolean isJumpable() {
        // When isSimple is true, the frame checks are skipped. Otherwise, types 179, 175 and 202
        // fail in state 8, and type 176 fails on frames 0 and 1.
        return ArrayUtil.getX(this) >= ArrayUtil.getViewX() &&
                ArrayUtil.getX(this) <= ArrayUtil.getViewX() + ArrayUtil.getViewWidth() &&
                ArrayUtil.getY(this) >= ConstantTable.getViewY() &&
                ArrayUtil.getY(this) <= ConstantTable.getViewY() + StringTables.getViewHeight() + 30 && ConstantTable.getItems()[ArrayUtil.getType(this)] != null && (ConnectionFactory.isSimple(this) || getFrame(this) < StaticAccessors.getFrames(ConstantTable.getItems()[ArrayUtil.getType(this)]).length && StaticAccessors.getFrames(ConstantTable.getItems()[ArrayUtil.getType(this)])[getFrame(this)] != null && (ArrayUtil.getType(this) != 179 && ArrayUtil.getType(this) != 175 && ArrayUtil.getType(this) != 202 || ConstantTable.getState(this) != 8) && (ArrayUtil.getType(this) != 176 || getFrame(this) != 1 && getFrame(this) != 0)) && ConstantTable.getState(this) != 0;
    }

    public final int getColor() {
        // Team 2 and team 3 each get their own value, and every other team, including any at or
        // below 1, falls through to 16711680.
        return StringConstants.getTeam(this) > 1 ? (StringConstants.getTeam(this) == 2 ? 33023 : StringConstants.getTeam(this) == 3 ? 7443811 : 16711680) : 16711680;
    }

    public final void reset() {
        cellType = 0;
        // The start time is stamped on both branches, and both branches set dead.
        startTime = ConstantTable.currentTime();
        if (StringTables.getOwner(this) != null) {
            dead = true;
        } else {
            dead = true;
            cellType = 0;
            mode2 = 1;
            counter = -5;
            // Unary minus binds before the shift, so a speed of 3 gives (-3) << 2 = -12.
            index = -StringTables.getSpeed(this) << 2;
            cooldown = 0;
        }
    }

    public final void emitOpcode() {
        // The first matching type wins. Types up to 163 spawn at the default position, while 164,
        // 165 and 166 spawn at the actor's own position. Types 140 and 161 pass 2 as the third
        // argument instead of 1.
        if (ArrayUtil.getType(this) == 116) {
            StringConstants.spawn(84, StringTables.getDefaultPosition(), 1);
        } else if (ArrayUtil.getType(this) == 115) {
            StringConstants.spawn(81, StringTables.getDefaultPosition(), 1);
        } else if (ArrayUtil.getType(this) == 138) {
            StringConstants.spawn(90, StringTables.getDefaultPosition(), 1);
        } else if (ArrayUtil.getType(this) == 139) {
            StringConstants.spawn(91, StringTables.getDefaultPosition(), 1);
        } else if (ArrayUtil.getType(this) == 140 || ArrayUtil.getType(this) == 161) {
            StringConstants.spawn(110, StringTables.getDefaultPosition(), 2);
        } else if (ArrayUtil.getType(this) == 141 || ArrayUtil.getType(this) == 162) {
            StringConstants.spawn(121, StringTables.getDefaultPosition(), 1);
        } else if (ArrayUtil.getType(this) == 144 || ArrayUtil.getType(this) == 163) {
            StringConstants.spawn(121, StringTables.getDefaultPosition(), 1);
        } else if (ArrayUtil.getType(this) == 160) {
            StringConstants.spawn(124, StringTables.getDefaultPosition(), 1);
        } else if (ArrayUtil.getType(this) == 164 || ArrayUtil.getType(this) == 165) {
            StringConstants.spawn(126, getPosition(this), 1);
        } else if (ArrayUtil.getType(this) == 166) {
            StringConstants.spawn(103, getPosition(this), 1);
        } else if (ArrayUtil.getType(this) == 166) {
            StringConstants.spawn(105, getPosition(this), 1);
        }
    }

    /**
     * Sets every static field back to null or zero, so code that reads defaults, handlers or
     * buffer2 afterwards sees null until they are assigned again.
     */
    public static void clears() {
        defaults = null;
        context = null;
        savedTime = 0L;
        blocks = null;
        blocks2 = null;
        blocks3 = null;
        handlers = null;
        buffer2 = null;
    }
}
