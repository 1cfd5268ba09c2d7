/*
 * Holds one creature's animation and command state on top of EntityList, alongside static shared
 * tables and pools that clears() drops together. reset() stamps the update time and, when
 * GameContext reports no target, rewinds mode, counter, phase and frameSize; resetCounters()
 * switches to mode 7 only when ConfigAccess reports a positive count. isPatchable() gates on the
 * visible window and on a registered cell handler, and emitInstruction() picks a sound from the
 * Display2 id.
 */
package game;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main.GameContext;
import game.main2.StringTable;

public final class Creature extends EntityList {

    public static SyncVector defaultState;
    private static Cell5 anchor;
    private static long   savedTime;
    public  static Cell3[] cellPool;
    public  static BattleUnit       sharedBlock;

    public int  direction = 1;
    public int  mode;
    private int phase;
    private int frameCount;
    private int counter;
    private int frameSize;
    public  int posX;
    public  int posY;
    public  int clipX;
    public  int count;
    public  boolean closed;
    private short commandCode;
    private byte alignment;

    private byte effectMode;
    private long  lastUpdateTime;
    private BattleUnit cursor;
    private static byte[][] codeTables, frameTableB, distanceTables;

    public final void setHeader(short code, byte align, byte effect) {
        this.commandCode = (short) code;
        this.alignment    = (byte) align;
        this.effectMode   = (byte) effect;
    }

    /**
     * Leaves all fields untouched when the count is zero or negative.
     */
    public final void resetCounters() {
        if (ConfigAccess.getCount(this) > 0) {
            frameCount = 4;
            mode    = 7;
        }
    }

    public final void setTarget(BattleUnit unit) { this.cursor = unit; }
    /**
     * The Display2 id indexes the shared cell array directly, so it must lie within that array's
     * bounds.
     */
    public final Cell3 currentHandler() { return ConfigAccess.getCells()[Display2.getId(this)]; }

    public final boolean isPatchable() {
        // The horizontal window is inclusive at both ends: minX through minX + rangeX.
        if (Display2.getX(this) < Display2.getMinX() || Display2.getX(this) > Display2.getMinX() + Display2.getRangeX()) {
            return false;
        }
        // The vertical window reaches 30 past the screen height, so with minY 100 and height 320,
        // y from 100 to 450 passes.
        if (Display2.getY(this) < ConfigAccess.getMinY() || Display2.getY(this) > ConfigAccess.getMinY() + GameContext.getHeight() + 30) {
            return false;
        }
        if (ConfigAccess.getCells()[Display2.getId(this)] == null) {
            return false;
        }
        // When Config is disabled, subType must index a non-null entry in the handler's cells, and
        // some ids are refused for particular flag or subType values.
        if (!Config.isEnabled(this)) {
            if (subType(this) >= Constants.cellsOf(ConfigAccess.getCells()[Display2.getId(this)]).length
                    || Constants.cellsOf(ConfigAccess.getCells()[Display2.getId(this)])[subType(this)] == null) {
                return false;
            }
            if (Display2.getId(this) == 179 || Display2.getId(this) == 175 || Display2.getId(this) == 202) {
                if (ConfigAccess.getFlag(this) == 8) {
                    return false;
                }
            } else if (Display2.getId(this) == 176 && (subType(this) == 1 || subType(this) == 0)) {
                return false;
            }
        }
        // A creature that passes every bounds and handler check is still rejected while its flag
        // is 0.
        return ConfigAccess.getFlag(this) != 0;
    }

    public final int getColor() {
        // Level 2 gives 33023 and level 3 gives 7443811, while level 1 or below and level 4 or
        // above both give 16711680.
        return StringTable.getLevel(this) > 1 ? (StringTable.getLevel(this) == 2 ? 33023 : (StringTable.getLevel(this) == 3 ? 7443811 : 16711680)): 16711680;
    }

    public final void reset() {
        this.count = 0;
        this.lastUpdateTime = ConfigAccess.getTime();
        if (GameContext.getTarget(this) != null) {
            this.closed = true;
        } else {
            this.closed    = true;
            this.count     = 0;
            this.mode      = 1;
            this.counter = -5;
            // Unary minus binds before the shift, so an offset of 3 yields (-3) << 2 = -12.
            this.frameSize = -GameContext.getOffset(this) << 2;
            this.phase   = 0;
        }
    }

    public final void emitInstruction() {
        // Ids up to 163 pass the current GameContext id to play, while 164 and later pass
        // soundId(this); only 140 and 161 pass 2 as the last argument.
        if (Display2.getId(this) == 116)      StringTable.play(84, GameContext.getCurrentId(), 1);
        else if (Display2.getId(this) == 115) StringTable.play(81, GameContext.getCurrentId(), 1);
        else if (Display2.getId(this) == 138) StringTable.play(90, GameContext.getCurrentId(), 1);
        else if (Display2.getId(this) == 139) StringTable.play(91, GameContext.getCurrentId(), 1);
        else if (Display2.getId(this) == 140 || Display2.getId(this) == 161){ StringTable.play(110, GameContext.getCurrentId(), 2); }
        else if (Display2.getId(this) == 141 || Display2.getId(this) == 162) StringTable.play(121, GameContext.getCurrentId(), 1);
        else if (Display2.getId(this) == 144 || Display2.getId(this) == 163) StringTable.play(121, GameContext.getCurrentId(), 1);
        else if (Display2.getId(this) == 160) StringTable.play(124, GameContext.getCurrentId(), 1);
        else if (Display2.getId(this) == 164 || Display2.getId(this) == 165) StringTable.play(126, soundId(this), 1);
        else if (Display2.getId(this) == 166) StringTable.play(103, soundId(this), 1);
        else if (Display2.getId(this) == 166) StringTable.play(105, soundId(this), 1);
    }

    /**
     * Nulls every static table and pool and zeroes savedTime, so they must be rebuilt before their
     * next use.
     */
    public static void clears() {
        defaultState = null;
        anchor        = null;
        savedTime = 0L;
        codeTables = frameTableB = distanceTables = null;
        cellPool = null;
        sharedBlock         = null;
    }
}
