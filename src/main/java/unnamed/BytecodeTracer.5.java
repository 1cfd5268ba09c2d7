/*
 * Advances one actor by a single tick. tick first bails out when the actor's type data is missing
 * or its state is 0. It then switches on the state from GameState. Each state updates the actor's
 * position, the cell shown, a countdown and the level value. When the actor closes on its target,
 * it sends commands to the target and spawns effects. The static zones and changescore1 tables are
 * shared by every instance and indexed by typeId. Most paths end by registering the actor in the
 * pool and reporting its state through Lists.updateState; the early returns skip that step.
 */
package unnamed;

import main.GameState;
import main.Lists;
import main.GameData;
import main.ActorAccess;
import main.MathUtil;
import main.GameUtil;
import main.GameCanvas;

/**
 * Per-actor record read and written by tick. Most fields act as small counters or coordinates.
 * Which state branch runs is chosen from GameState, not from a field here.
 */
public final class BytecodeTracer extends GroupList {
    /**
     * Set from the clip of the current op when state 1 finds the actor out of bounds.
     */
    public int clipId;
    /**
     * Drawn x position. State 1 sets it to tile x plus drift. Later states ease it toward a target
     * or back toward baseY.
     */
    public int posX;
    /**
     * Drawn y position. State 1 sets it to tile y plus magnitude. State 6 drops it toward baseX,
     * and state 4 lifts it by 2.
     */
    public int posY;
    public int difficulty = 1;
    public boolean flipV;
    /**
     * Written with 0, 1, 2, 5 or 8 depending on the branch taken. tick only writes it and never
     * reads it.
     */
    public int level;
    /**
     * Cleared in state 1; not otherwise changed here.
     */
    public boolean dodging;
    /**
     * Cleared in state 1. In state 3 it blocks the ease-back toward base and, together with
     * active2, allows the pull toward the board.
     */
    public boolean hidden;
    /**
     * Cleared when a command is emitted or a launch or spawn is done, so each approach acts once
     * per reset.
     */
    public boolean active;

    /**
     * Index of the cell to draw this tick. Each state picks it from type-id chains, random draws
     * or the zone and changescore1 tables.
     */
    private int frameCell;

    /**
     * Multi-purpose counter. It is magnitude + 1 on entry, a negative start of up to -4 on flagged
     * tiles, and 1 to start the return home. In state 3, 0 selects the path animation; state 4
     * counts up toward its wait threshold, and state 6 uses it as the fall speed.
     */
    private int countdown;

    /**
     * Offset from drift. It is pushed out by 5 or pulled in by 1 in state 1, set to drift + 1 in
     * state 3, and zeroed on arrival at base.
     */
    private int phase;
    /**
     * The x coordinate posX eases back toward and the centre of the ±range band in state 3;
     * despite its name it is paired with posX.
     */
    public int baseY;
    /**
     * The y coordinate posY eases back toward, and the floor state 6 clamps to.
     */
    public int baseX;
    public int counter;
    /**
     * Set to 16 on a flagged tile when wait is 0, or to wait - 1 while wait is positive.
     */
    private int anchorX;

    /**
     * Index into zones. State 9 also uses typeId - 168 as the changescore1 row, so values there
     * must be at least 168.
     */
    public int typeId;
    public int animTarget;
    public int animSpeed;
    /**
     * Cleared when the path animation in state 3 runs past its last frame.
     */
    private BytecodeTracer parent;
    /**
     * Cleared with parent when the path animation ends.
     */
    private Board target;

    /**
     * One row per type id starting at 168. State 9 reads row typeId - 168, column frameCount
     * modulo row length.
     */
    private static byte[][] changescore1;
    /**
     * Per-type data indexed by typeId: mobility, range, the paths rows and the cycle array used by
     * states 3 and 5.
     */
    public static Zone[] zones;

    /**
     * Effect id passed to the spawns on the last path frame. For kind 1 it is only spawned when
     * non-negative.
     */
    private short flags;

    /**
     * Selects the paths row in state 3; it is copied into count before use.
     */
    private byte direction;

    private LevelEntry entry;

    /**
     * Reset to 0 by states 2, 3, 4, 5, 6 and on out-of-bounds.
     */
    private int frameIndex;

    /**
     * Varies the state 4 wait. With frameOffset 7, 7 % 5 is 2, so the threshold is 42.
     */
    public short frameOffset;
    /**
     * Holds direction in state 3. When targetKind is not 0, the value 1 selects the
     * spawn-or-activate branch.
     */
    private int count;
    public boolean alive;
    public boolean active2;
    public short anchor;
    public short anchorY;
    /**
     * Frame step. It counts through a paths row in state 3, through cycle in state 5, and through
     * cursor + 1 for aimed actors.
     */
    private int frameCounter;
    /**
     * 0 spawns the last-frame effect through Effect, 1 through SpriteOverlay.
     */
    private byte kind;

    /**
     * Chooses the path animation over a single spawn in state 3, gates frame stepping in state 5,
     * and raises the Enemy2.spawn y by 20.
     */
    public boolean hidden2;
    private Board board;


    /**
     * One simulation step for this actor. The guards run in this order: the type table and rows
     * must exist, and, unless the actor is aimed, its subtype must index a non-null row. State 0,
     * a positive delay while GameData is enabled, or a missing linked item with non-zero frameSpan
     * also end the tick early. Past the guards, the switch on state does the work. The
     * registration and updateState at the end run unless a branch returns first.
     */
    public final void tick() {
        // Aimed actors skip the subtype bounds check. Only non-aimed actors need subtype to index
        // a non-null row of the type's rows.
        if (GameState.typeTable()[MathUtil.getTypeId(this)] == null
                || GameData.rowsOf(GameState.typeTable()[MathUtil.getTypeId(this)]) == null
                || !CellData.isAimed(this)
                        && (subtype(this) >= GameData.rowsOf(GameState.typeTable()[MathUtil.getTypeId(this)]).length
                        || GameData.rowsOf(GameState.typeTable()[MathUtil.getTypeId(this)])[subtype(this)] == null))
            return;
        if (GameState.stateOf(this) == 0) {
            return;
        }

        // Types 168, 179 and 175 with no target board get level 8 before any other branch can
        // overwrite it.
        if (targetBoard(this) == null && (MathUtil.getTypeId(this) == 168 || MathUtil.getTypeId(this) == 179 || MathUtil.getTypeId(this) == 175)) {
            level = 8;
        }
        // An actor with a delay still pending while GameData is enabled waits. So does one with no
        // linked item whose type has a non-zero frameSpan.
        if (GameData.isEnabled() && GameState.delayOf(this) > 0
                || linkedItem(this) == null && GameState.frameSpan(GameState.typeTable()[MathUtil.getTypeId(this)]) != 0) {
            return;
        }

        // Outside state 3, a movable actor with a board sends its move command once. Clearing
        // board afterwards keeps the command from repeating next tick.
        if (GameState.stateOf(this) != 3 && MathUtil.canMove(this)) {
            if (targetBoard(this) != null) {
                MathUtil.emitCommand(targetBoard(this), MathUtil.getMoveDir(this), ActorAccess.flagOf(this), CellData.isAimed(this), GameState.opcodeOf(ActorAccess.currentOp(this)));
                board = null;

            }
            active = false;
        }
        // Once the delay has run out, a phaseTicks value other than -1 sets level 1. Any state
        // branch below may still override it.
        if (GameState.delayOf(this) <= 0 && GameData.phaseTicks(this) != -1) {
            level = 1;
        }
        switch (GameState.stateOf(this)) {
            case 1: {
                // Entering state 1 clears every status flag, so the later states start from a
                // known base.
                alive = false;
                flipV = false;
                dodging = false;
                hidden = false;
                active2 = false;
                // Types 98 and 99 skip positioning entirely. Their only effect is level 0 once
                // more than 1200 ticks have passed since lastTickTime.
                if (MathUtil.getTypeId(this) == 98 || MathUtil.getTypeId(this) == 99) {
                    if (GameState.getTickCounter() - lastTickTime(this) > 1200L) level = 0;
                    break;
                }
                // Countdown and posY both follow magnitude. With tile y 50 and magnitude 3, posY
                // is 53 and countdown is 4.
                countdown = magnitude(this) + 1;
                posY = MathUtil.getTileY(this) + magnitude(this);
                // Progress is read from mainTarget's activity. It falls back to the player only
                // when mainTarget is null, not when mainTarget's activity is null.
                if (GameUtil.mainTarget() != null) {
                    if (ActorAccess.currentActivity(GameUtil.mainTarget()) != null) {
                        int pr = CellData.changeScore(MathUtil.progressOf(ActorAccess.currentActivity(GameUtil.mainTarget())));
                        // Above 72, when random % 9 is 0, phase is pushed 5 further out from
                        // drift: drift 3 gives 8, drift -4 gives -9. Drift from -1 to 1 leaves
                        // phase unchanged.
                        if (pr > 72) {
                            if (MathUtil.random() % 9 == 0) {
                                if (drift(this) > 1) phase = drift(this) + 5;
                                else if (drift(this) < -1) phase = drift(this) - 5;
                            }
                        } else {
                            // At 72 or below, when random is even, phase is pulled one step toward
                            // zero: drift 3 gives 2, drift -3 gives -2.
                            if (MathUtil.random() % 2 == 0) {
                                if (drift(this) > 1) phase = drift(this) - 1;
                                else if (drift(this) < -1) phase = drift(this) + 1;
                            }
                        }
                    }
                } else {
                    if (GameUtil.player() != null) {
                        if (ActorAccess.currentActivity(GameUtil.player()) != null) {
                            // Same rule as the mainTarget path above, applied to the player's
                            // activity.
                            int pr = CellData.changeScore(MathUtil.progressOf(ActorAccess.currentActivity(GameUtil.player())));
                            if (pr > 72) {
                                if (MathUtil.random() % 9 == 0) {
                                    if (drift(this) > 1) phase = drift(this) + 5;
                                    else if (drift(this) < -1) phase = drift(this) - 5;
                                }
                            } else {
                                if (MathUtil.random() % 2 == 0) {
                                    if (drift(this) > 1) phase = drift(this) - 1;
                                    else if (drift(this) < -1) phase = drift(this) + 1;
                                }
                            }
                        }
                    }
                }
                // Unlike posY, posX uses drift rather than magnitude; phase is not added here.
                posX = MathUtil.getTileX(this) + drift(this);
                // The first matching group wins. So 209 and 210 give 6, 179 gives 7, and 174 gives
                // 10. Any type not listed gives 10 if aimed and 2 otherwise.
                frameCell =
                        MathUtil.getTypeId(this) == 209 || MathUtil.getTypeId(this) == 210 ? 6 :
                        MathUtil.getTypeId(this) == 168 || MathUtil.getTypeId(this) == 176
                            || MathUtil.getTypeId(this) == 177 || MathUtil.getTypeId(this) == 179
                            || MathUtil.getTypeId(this) == 180 || MathUtil.getTypeId(this) == 191 ? 7 :
                        MathUtil.getTypeId(this) == 178 || MathUtil.getTypeId(this) == 181
                            || MathUtil.getTypeId(this) == 183 || MathUtil.getTypeId(this) == 185
                            || MathUtil.getTypeId(this) == 188 || MathUtil.getTypeId(this) == 192
                            || MathUtil.getTypeId(this) == 194 ? 4 :
                        MathUtil.getTypeId(this) == 173 || MathUtil.getTypeId(this) == 184 ? 6 :
                        MathUtil.getTypeId(this) == 175 ? 8 :
                        MathUtil.getTypeId(this) == 170 || MathUtil.getTypeId(this) == 195
                            || MathUtil.getTypeId(this) == 196 || MathUtil.getTypeId(this) == 197
                            || MathUtil.getTypeId(this) == 186 || MathUtil.getTypeId(this) == 189
                            || MathUtil.getTypeId(this) == 190 ? 3 :
                        MathUtil.getTypeId(this) == 187 ? 9 :
                        MathUtil.getTypeId(this) == 193 ? 5 :
                        MathUtil.getTypeId(this) == 174 ? 10 :
                        CellData.isAimed(this) ? 10 : 2;
                    // Bounds use 24 units per cell. With maxCol 10, a tile y above 240 counts as
                    // out of bounds, as does an x outside minRow * 24 through maxRow * 24.
                    if (MathUtil.getTileY(this) > Lists.maxCol() * 24
                            || MathUtil.getTileX(this) < CellData.minRow() * 24
                            || MathUtil.getTileX(this) > CellData.maxRow() * 24) {
                        // Everything is reset and the tick returns at once. The pool registration
                        // and updateState at the end of tick are skipped for this tick.
                        countdown = 0;
                        phase = 0;
                        posY = 0;
                        posX = 0;
                        clipId = ActorAccess.clipOf(ActorAccess.currentOp(this));
                        level = 0;
                        // Types below 168 show cell 0. Others draw a random entry from cycleTables
                        // row typeId - 168.
                        if(MathUtil.getTypeId(this) < 168)
                        {
                            frameCell = 0;
                        }
                        else
                        {
                            // The first random value is discarded; the second, modulo the row
                            // length, picks the column.
                            MathUtil.random();
                            int tempPr = MathUtil.random();
                            frameCell = cycleTables()[MathUtil.getTypeId(this) - 168][tempPr % cycleTables()[MathUtil.getTypeId(this) - 168].length];
                        }
                        frameIndex = 0;
                        return;
                    }
                    // On a tile with flag bit 2 and no wait, countdown restarts negative, capped
                    // at 4. Magnitude 7 gives -4 and magnitude 3 gives -3, overriding the
                    // magnitude + 1 set above.
                    if (wait(this) == 0 && (Lists.tileFlags(MathUtil.getTileX(this), MathUtil.getTileY(this)) & 2) == 2) {
                        countdown = (magnitude(this) > 4 ? -4 : -magnitude(this));
                        anchorX = 16;
                    }
                    // A positive wait wins over the 16 set just above, since this runs after it.
                    if (wait(this) > 0) {
                        anchorX = wait(this) - 1;
                    }
                    break;
                }
            case 2: {
                // Cell choice in state 2 depends on the type's category. Categories above 5 leave
                // frameCell as it was.
                frameIndex = 0;
                switch (GameUtil.category(GameState.typeTable()[MathUtil.getTypeId(this)])) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                    // 179 is matched by the second group and so gets 1; only 168 reaches the 6
                    // case. 174 gives 4, and any other type gives 0.
                    frameCell =
                            (MathUtil.getTypeId(this) == 209 || MathUtil.getTypeId(this) == 210) ? 1 :
                            (MathUtil.getTypeId(this) == 173 || MathUtil.getTypeId(this) == 175
                                    || MathUtil.getTypeId(this) == 176 || MathUtil.getTypeId(this) == 177
                                    || MathUtil.getTypeId(this) == 179 || MathUtil.getTypeId(this) == 180
                                    || MathUtil.getTypeId(this) == 181 || MathUtil.getTypeId(this) == 183
                                    || MathUtil.getTypeId(this) == 184 || MathUtil.getTypeId(this) == 185
                            ) ? 1 :
                            (MathUtil.getTypeId(this) == 168 || MathUtil.getTypeId(this) == 179) ? 6 :
                                    MathUtil.getTypeId(this) == 174 ? 4 : 0;
                    countdown = magnitude(this) + 1;
                    // Level 5 needs magnitude above 10 + phaseTicks % 10 and the tick counter at
                    // or past wait2 + tickCounter(). With phaseTicks 23 the threshold is 13.
                    if (magnitude(this) > 10 + GameData.phaseTicks(this) % 10 && GameState.getTickCounter() - (wait2(this) + tickCounter()) >= 0L) {
                        level = 5;
                    }
                    if (CellData.isAimed(this)) {
                    // Aimed actors show cell 1 only when random % 101 is 1 or less, and cell 0
                    // otherwise.
                    frameCell = MathUtil.random() % 101 > 1 ? 0 : 1;
                    }
                    break; }
                    case 4:
                    case 5: {
                        // For non-aimed types below 168, a random remainder above 1 out of 4 gives
                        // cell 0, else 1. Types 168 and up defer to pickCell. Aimed actors read
                        // their frames table at the cursor.
                        if (!CellData.isAimed(this)) {
                            if (MathUtil.getTypeId(this) < 168) {
                                frameCell = MathUtil.random() % 4 > 1 ? 0 : 1;
                            }
                            else {
                                frameCell = pickCell(this, MathUtil.random());
                            }

                        }
                        else {
                            frameCell = CellData.framesFor(GameState.typeTable()[MathUtil.getTypeId(this)])[cursor(this)];
                        }
                        countdown = magnitude(this) + 1;
                        // The level 5 threshold here is phaseTicks % 3, so it lies between 0 and 2
                        // when phaseTicks is non-negative. Magnitude 3 with phaseTicks 5 passes (3
                        // > 2).
                        if (magnitude(this) > GameData.phaseTicks(this) % 3) {
                            level = 5;
                        }
                        break;
                    }
                    default:
                        break;
                } break; }
            case 3: {
                // The approach logic runs only when the actor holds neither item. Otherwise
                // control falls to updateHeldItem at the end of this case.
                if (primaryItem(this) == null && secondaryItem(this) == null) {
                    // A negative rangeLeft selects the direct approach. A non-negative one selects
                    // the path animation at the countdown == 0 check below.
                    if (rangeLeft(this) < 0)
                    {
                        // Earlier groups take priority: 175 gets 7 and 176, 177 and 179 get 6, so
                        // pickFrame is reached only by 187, 168 and 174. Other types get cell 1
                        // when random % 4 is 1 or less, and otherwise 3 for category 5 or 0.
                        frameCell =
                                (MathUtil.getTypeId(this) == 209 || MathUtil.getTypeId(this) == 210) ? 6 :
                                (MathUtil.getTypeId(this) == 176 || MathUtil.getTypeId(this) == 177
                                        || MathUtil.getTypeId(this) == 179) ? 6 :
                                MathUtil.getTypeId(this) == 175 ? 7 :
                                (MathUtil.getTypeId(this) == 180 || MathUtil.getTypeId(this) == 181
                                        || MathUtil.getTypeId(this) == 183 || MathUtil.getTypeId(this) == 184
                                        || MathUtil.getTypeId(this) == 173 || MathUtil.getTypeId(this) == 188
                                        || MathUtil.getTypeId(this) == 192 || MathUtil.getTypeId(this) == 194
                                        || MathUtil.getTypeId(this) == 202
                                ) ? 3 :
                                MathUtil.getTypeId(this) == 193 ? 4 :
                                (MathUtil.getTypeId(this) == 187 || MathUtil.getTypeId(this) == 168
                                        || MathUtil.getTypeId(this) == 175 || MathUtil.getTypeId(this) == 176
                                        || MathUtil.getTypeId(this) == 179 || MathUtil.getTypeId(this) == 174
                                )
                                        ? pickFrame(this, MathUtil.random())
                                        : (MathUtil.random() % 4 > 1 ? (GameUtil.category(GameState.typeTable()[MathUtil.getTypeId(this)]) == 5 ? 3 : 0) : 1);
                        // At magnitude 0 the actor is at its closest step. The target position is
                        // resolved and the strike, launch or spawn logic runs.
                        if (magnitude(this) == 0) {
                            int tx;
                            int ty;
                            // targetKind 0 reads the target board, 1 reads the alternate target,
                            // and any other kind uses the origin 0, 0.
                            if (targetKind(this) == 0) {
                                tx = GameUtil.xOf(targetBoard(this));
                                ty = GameData.yOf(targetBoard(this));
                            }
                            else if (targetKind(this) == 1) {
                                tx = GameUtil.xOfAlt(altTarget(this));
                                ty = ActorAccess.yOfAlt(altTarget(this));
                            }
                            else {
                                tx = 0;
                                ty = 0;
                            }
                            // Closeness within 24 in x or 5 in y, or category 0, switches to the
                            // near-target cell.
                            if (Lists.abs(tx - MathUtil.getTileX(this)) < 24 || Lists.abs(ty - MathUtil.getTileY(this)) < 5
                                    || GameUtil.category(GameState.typeTable()[MathUtil.getTypeId(this)]) == 0) {
                                // 168 and 179 are caught by the first group, so pickFrame here
                                // serves 187 and 174. A type with exactly 3 rows gets cell 0, and
                                // any other type gets 3.
                                frameCell =
                                        MathUtil.getTypeId(this) == 168 || MathUtil.getTypeId(this) == 176
                                                || MathUtil.getTypeId(this) == 177 || MathUtil.getTypeId(this) == 179 ? 6 :
                                        MathUtil.getTypeId(this) == 175 ? 7 :
                                        MathUtil.getTypeId(this) == 180 || MathUtil.getTypeId(this) == 181
                                                || MathUtil.getTypeId(this) == 183 || MathUtil.getTypeId(this) == 184
                                                || MathUtil.getTypeId(this) == 173 || MathUtil.getTypeId(this) == 202
                                                ? 3 :
                                        MathUtil.getTypeId(this) == 187 || MathUtil.getTypeId(this) == 168
                                                || MathUtil.getTypeId(this) == 179 || MathUtil.getTypeId(this) == 174
                                                ? pickFrame(this, MathUtil.random()) :
                                        (GameData.rowsOf(GameState.typeTable()[MathUtil.getTypeId(this)]).length == 3 ? 0 : 3);
                            }
                            // Aimed actors use wider thresholds, 48 in x or 10 in y, and replace
                            // the cell with the rows-length rule.
                            if (CellData.isAimed(this)) {
                                if (Lists.abs(tx - MathUtil.getTileX(this)) < 48 || Lists.abs(ty - MathUtil.getTileY(this)) < 10
                                        || GameUtil.category(GameState.typeTable()[MathUtil.getTypeId(this)]) == 0) {
                                    frameCell = GameData.rowsOf(GameState.typeTable()[MathUtil.getTypeId(this)]).length == 3 ? 0 : 3;
                                }
                            }
                            if (CellData.isAimed(this)) {
                                // frameCounter steps one past the cursor. It wraps to 0 when the
                                // cursor has reached the end of the chosen frames row. Row 0 is
                                // used near the target (within 48 in x or 10 in y), row 1
                                // otherwise.
                                frameCounter = cursor(this) + 1;
                                if (Lists.abs(tx - MathUtil.getTileX(this)) < 48 || Lists.abs(ty - MathUtil.getTileY(this)) < 10) {
                                    if (cursor(this) >= GameData.framesOf(GameState.typeTable()[MathUtil.getTypeId(this)])[0].length){
                                        frameCounter = 0;
                                    }
                                    frameCell = GameData.framesOf(GameState.typeTable()[MathUtil.getTypeId(this)])[0][cursor(this)];
                                }
                                else {
                                    if (cursor(this) >= GameData.framesOf(GameState.typeTable()[MathUtil.getTypeId(this)])[1].length){
                                        frameCounter = 0;
                                    }
                                    frameCell = GameData.framesOf(GameState.typeTable()[MathUtil.getTypeId(this)])[1][cursor(this)];
                                }
                            }
                            // Subtypes 3, 6 and 7 always start the return home after this step.
                            if (subtype(this) == 3 || subtype(this) == 6 || subtype(this) == 7) {
                                countdown = 1;
                            }
                            if (GameUtil.category(GameState.typeTable()[MathUtil.getTypeId(this)]) != 0 && !GameUtil.isOwned(this)) {
                                if (MathUtil.isMoving(this) && ActorAccess.isLinked(this)) {
                                    // A moving, linked actor closes a third of the x gap in one
                                    // tick. Tile x 100 with tx 160 gives posX 120.
                                    posX = MathUtil.getTileX(this) + (tx - MathUtil.getTileX(this)) / 3;
                                }
                            }
                            // Straying more than frameSpan either side of limit starts the return
                            // home.
                            if (MathUtil.getTileX(this) > GameUtil.limit(this) + GameState.frameSpan(GameState.typeTable()[MathUtil.getTypeId(this)])) {
                                countdown = 1;
                            }
                            if (MathUtil.getTileX(this) < GameUtil.limit(this) - GameState.frameSpan(GameState.typeTable()[MathUtil.getTypeId(this)])) {
                                countdown = 1;
                            }
                            if ((GameUtil.category(GameState.typeTable()[MathUtil.getTypeId(this)]) == 4
                                    || GameUtil.category(GameState.typeTable()[MathUtil.getTypeId(this)]) == 5) && !GameUtil.isOwned(this)) {
                                // Categories 4 and 5 close a twentieth of the y gap. Tile y 0 with
                                // ty 100 gives posY 5.
                                posY = MathUtil.getTileY(this) + (ty - MathUtil.getTileY(this)) / 20;
                            }

                            phase = drift(this) + 1;
                            // Any one condition triggers the hit. They are: aimed and within 48 by
                            // 15, within 12 by 12, drift above 12, magnitude 1, or cursor two
                            // frames before the end of row 0 while the op is 166 or 167.
                            if (CellData.isAimed(this) && Lists.abs(tx - MathUtil.getTileX(this)) < 48 && Lists.abs(ty - MathUtil.getTileY(this)) < 15
                                    || Lists.abs(tx - MathUtil.getTileX(this)) < 12 && Lists.abs(ty - MathUtil.getTileY(this)) < 12
                                    || drift(this) > 12 || magnitude(this) == 1
                                    || (GameState.typeTable() != null && GameData.framesOf(GameState.typeTable()[MathUtil.getTypeId(this)]) != null
                                            && cursor(this) == GameData.framesOf(GameState.typeTable()[MathUtil.getTypeId(this)])[0].length - 2
                                            && (GameState.opcodeOf(ActorAccess.currentOp(this)) == 166 || GameState.opcodeOf(ActorAccess.currentOp(this)) == 167)
                                    )
                                    ) {
                                countdown = 1;
                                // With targetKind 0 there are three cases. Aimed and within 48 by
                                // 15, the actor strikes directly. Beyond 24 in x or 15 in y, it
                                // launches or spawns at range. Otherwise it only updates the
                                // target board's offsets.
                                if (targetKind(this) == 0) {
                                    if (CellData.isAimed(this) && Lists.abs(tx - MathUtil.getTileX(this)) < 48 && Lists.abs(ty - MathUtil.getTileY(this)) < 15) {
                                        // The command goes out before the effects. The spawns
                                        // below then choose plain or mirrored placement by which
                                        // side of the actor the target stands on.
                                        MathUtil.emitCommand(targetBoard(this), MathUtil.getMoveDir(this), ActorAccess.flagOf(this), CellData.isAimed(this), GameState.opcodeOf(ActorAccess.currentOp(this)));
                                        active = false;
                                        // Each op below spawns its own effect ids. spawnAt is used
                                        // when the target is to the right, and spawnMirrored with
                                        // -1 otherwise.
                                        if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 210) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(142, MathUtil.getTileX(this), MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(142, MathUtil.getTileX(this), MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 209) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(108, MathUtil.getTileX(this), MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(108, MathUtil.getTileX(this), MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 114) {
                                            ActorAccess.spawnTarget(79, targetBoard(this), 3);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 115) {
                                            // Hitting the player sets finalFlagEnabled. Under op
                                            // 115, flagCounter is zeroed even when the target is
                                            // not the player.
                                            if (targetBoard(this) == GameUtil.player()) {
                                                Board2.finalFlagEnabled = 1;
                                            }
                                            Board2.flagCounter = 0;
                                            // Three copies are placed at the target's x and 40
                                            // either side, each at originY plus a fresh jitter.
                                            CellData.spawnAt(81, GameUtil.xOf(targetBoard(this)), GameUtil.originY(this) + GameState.jitter(), 2);
                                            CellData.spawnAt(81, GameUtil.xOf(targetBoard(this)) - 40, GameUtil.originY(this) + GameState.jitter(), 2);
                                            CellData.spawnAt(81, GameUtil.xOf(targetBoard(this)) + 40, GameUtil.originY(this) + GameState.jitter(), 2);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 116) {
                                            if (targetBoard(this) == GameUtil.player()) {
                                                Board2.finalFlagEnabled = 1;
                                                Board2.flagCounter = 0;
                                            }
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                // The effect id depends on the side: 86 when the
                                                // target is to the right, 88 otherwise. It sits at
                                                // half the radius above tile y, plus 5.
                                                CellData.spawnAt(86, MathUtil.getTileX(this), (MathUtil.getTileY(this) - ActorAccess.radius(this) / 2) + 5, 1);
                                            } else {
                                                CellData.spawnAt(88, MathUtil.getTileX(this), (MathUtil.getTileY(this) - ActorAccess.radius(this) / 2) + 5, 1);
                                            }
                                            // Three copies are placed at half the target's height
                                            // above its y, at x and 40 either side.
                                            CellData.spawnAt(87, GameUtil.xOf(targetBoard(this)), GameData.yOf(targetBoard(this)) - GameData.heightOf(targetBoard(this)) / 2, 2);
                                            CellData.spawnAt(87, GameUtil.xOf(targetBoard(this)) - 40, GameData.yOf(targetBoard(this)) - GameData.heightOf(targetBoard(this)) / 2, 2);
                                            CellData.spawnAt(87, GameUtil.xOf(targetBoard(this)) + 40, GameData.yOf(targetBoard(this)) - GameData.heightOf(targetBoard(this)) / 2, 2);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 138) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(89, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, (MathUtil.getTileY(this) - ActorAccess.radius(this) / 2) - 5, 1);
                                            } else {
                                                CellData.spawnMirrored(89, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, (MathUtil.getTileY(this) - ActorAccess.radius(this) / 2) - 5, 1, (byte) -1);
                                            }
                                            ActorAccess.spawnTarget(90, targetBoard(this), 2);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 139) {
                                            if (targetBoard(this) == GameUtil.player()) {
                                                Board2.finalFlagEnabled = 1;
                                                Board2.flagCounter = 0;
                                            }
                                            ActorAccess.spawnTarget(91, targetBoard(this), 2);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 140 || GameState.opcodeOf(ActorAccess.currentOp(this)) == 161) {
                                            if (targetBoard(this) == GameUtil.player()) {
                                                Board2.finalFlagEnabled = 1;
                                                Board2.flagCounter = 0;
                                            }
                                            ActorAccess.spawnTarget(112, targetBoard(this), 2);
                                            // Four copies form a pattern: two 40 out and 40 up,
                                            // two 20 out at the target's y. Op 144/163 below uses
                                            // the same pattern.
                                            CellData.spawnAt(109, GameUtil.xOf(targetBoard(this)) - 40, GameData.yOf(targetBoard(this)) - 40, 1);
                                            CellData.spawnAt(109, GameUtil.xOf(targetBoard(this)) + 40, GameData.yOf(targetBoard(this)) - 40, 1);
                                            CellData.spawnAt(109, GameUtil.xOf(targetBoard(this)) - 20, GameData.yOf(targetBoard(this)), 2);
                                            CellData.spawnAt(109, GameUtil.xOf(targetBoard(this)) + 20, GameData.yOf(targetBoard(this)), 2);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 141 || GameState.opcodeOf(ActorAccess.currentOp(this)) == 162) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(108, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(108, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                            // A mirrored effect uses the actor's own facing rather
                                            // than the target side.
                                            CellData.spawnMirrored(122, MathUtil.getTileX(this), MathUtil.getTileY(this), 1, (byte) GameUtil.facingOf(this));
                                            ActorAccess.spawnTarget(91, targetBoard(this), 1);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 144 || GameState.opcodeOf(ActorAccess.currentOp(this)) == 163) {
                                            if (targetBoard(this) == GameUtil.player()) {
                                                Board2.finalFlagEnabled = 1;
                                                Board2.flagCounter = 0;
                                            }
                                            ActorAccess.spawnTarget(112, targetBoard(this), 2);
                                            CellData.spawnAt(109, GameUtil.xOf(targetBoard(this)) - 40, GameData.yOf(targetBoard(this)) - 40, 1);
                                            CellData.spawnAt(109, GameUtil.xOf(targetBoard(this)) + 40, GameData.yOf(targetBoard(this)) - 40, 1);
                                            CellData.spawnAt(109, GameUtil.xOf(targetBoard(this)) - 20, GameData.yOf(targetBoard(this)), 2);
                                            CellData.spawnAt(109, GameUtil.xOf(targetBoard(this)) + 20, GameData.yOf(targetBoard(this)), 2);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 160) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(123, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this) - 5, 1);
                                            } else {
                                                CellData.spawnMirrored(123, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this) - 5, 1, (byte) -1);
                                            }
                                            ActorAccess.spawnTarget(91, targetBoard(this), 1);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 164 || GameState.opcodeOf(ActorAccess.currentOp(this)) == 165) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(125, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(125, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                            ActorAccess.spawnTarget(90, targetBoard(this), 1);
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 167) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(125, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(125, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 166) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(108, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(108, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 198) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(143, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(143, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 199) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(144, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(144, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 200) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(142, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(142, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 201) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(144, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                            } else {
                                                CellData.spawnMirrored(144, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                            }
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 203) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(159, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                                // The second effect goes on the target with
                                                // direction 1 or -1 by side; it is never mirrored.
                                                CellData.spawnAt(156, GameUtil.xOf(targetBoard(this)), GameData.yOf(targetBoard(this)), 1);
                                            } else {
                                                CellData.spawnMirrored(159, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                                CellData.spawnAt(156, GameUtil.xOf(targetBoard(this)), GameData.yOf(targetBoard(this)), -1);
                                            }
                                        } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 204) {
                                            if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                CellData.spawnAt(159, MathUtil.getTileX(this) + GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1);
                                                CellData.spawnAt(173, GameUtil.xOf(targetBoard(this)), GameData.yOf(targetBoard(this)), 1);
                                            } else {
                                                CellData.spawnMirrored(159, MathUtil.getTileX(this) - GameUtil.spread(this) / 2, MathUtil.getTileY(this), 1, (byte) -1);
                                                CellData.spawnAt(173, GameUtil.xOf(targetBoard(this)), GameData.yOf(targetBoard(this)), -1);
                                            }
                                        }
                                    } else if (Lists.abs(tx - MathUtil.getTileX(this)) >= 24 || Lists.abs(ty - MathUtil.getTileY(this)) >= 15) {
                                        if (CellData.isAimed(this)) {
                                            // Ops 210 and 209 drop their effect on the target, not
                                            // on the actor.
                                            if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 210) {
                                                if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                    CellData.spawnAt(178, GameUtil.xOf(targetBoard(this)), GameData.yOf(targetBoard(this)), 1);
                                                } else {
                                                    CellData.spawnMirrored(178, GameUtil.xOf(targetBoard(this)), GameData.yOf(targetBoard(this)), 1, (byte) -1);
                                                }
                                            } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 209) {
                                                if (GameUtil.xOf(targetBoard(this)) > MathUtil.getTileX(this)) {
                                                    CellData.spawnAt(179, GameUtil.xOf(targetBoard(this)), GameData.yOf(targetBoard(this)), 1);
                                                } else {
                                                    CellData.spawnMirrored(179, GameUtil.xOf(targetBoard(this)), GameData.yOf(targetBoard(this)), 1, (byte) -1);
                                                }
                                            } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 114 || GameState.opcodeOf(ActorAccess.currentOp(this)) == 115) {
                                                // From here, branches mix the current op with
                                                // zone().opcode and use the board field rather than
                                                // targetBoard.
                                                Enemy2.launch(posX + (difficulty - 1) * 15, posY - 20, hidden2, anchor, zone().opcode, animTarget, animSpeed, board);
                                            } else if (GameState.opcodeOf(ActorAccess.currentOp(this)) == 116) {
                                                ActorAccess.spawnTarget(84, targetBoard(this), 2);
                                                active = false;
                                                // The effect spawns before the offsets update;
                                                // active is cleared between them.
                                                targetBoard(this).updateOffsets(MathUtil.getMoveDir(this), ActorAccess.flagOf(this), CellData.isAimed(this), GameState.opcodeOf(ActorAccess.currentOp(this)));
                                            } else if (zone().opcode == 138) {
                                                // Comparing the board field with the player decides
                                                // whether the final flag is set.
                                                if (board == Board.player()) {
                                                    Board2.finalFlagEnabled = 1;
                                                    Board2.flagCounter = 0;
                                                }
                                                Effect.spawnOn(83, board, 2);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 139) {
                                                Enemy2.launch(posX + (difficulty - 1) * 30, posY - 30, hidden2, anchor, zone().opcode, animTarget, animSpeed, board);
                                            } else if (zone().opcode == 140 || zone().opcode == 161) {
                                                if (board == Board.player()) {
                                                    Board2.finalFlagEnabled = 1;
                                                    Board2.flagCounter = 0;
                                                }
                                                Effect.spawnOn(110, board, 2);
                                                Effect.spawnAt(104, board.currentX - 20, board.currentY, 2);
                                                Effect.spawnAt(104, board.currentX + 20, board.currentY, 2);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 141 || zone().opcode == 162) {
                                                if (board == Board.player()) {
                                                    Board2.finalFlagEnabled = 1;
                                                    Board2.flagCounter = 0;
                                                }
                                                Effect.spawnOn(121, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 144 || zone().opcode == 163) {
                                                Enemy2.launch(posX + (difficulty - 1) * 15, posY - 20, hidden2, anchor, zone().opcode, animTarget, animSpeed, board);
                                            } else if (zone().opcode == 160) {
                                                Effect.spawnOn(124, board, 2);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 164 || zone().opcode == 165) {
                                                Effect.spawnOn(126, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 167) {
                                                Effect.spawnAt(112, board.currentX + 5, board.currentY, 1);
                                                Effect.spawnAt(112, board.currentX - 5, board.currentY, 1);
                                                Effect.spawnOn(112, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 166) {
                                                Effect.spawnAt(92, board.currentX + 5, board.currentY, 1);
                                                Effect.spawnAt(92, board.currentX - 5, board.currentY, 1);
                                                Effect.spawnOn(92, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 198) {
                                                Effect.spawnAt(142, board.currentX + 5, board.currentY, 1);
                                                Effect.spawnAt(142, board.currentX - 5, board.currentY, 1);
                                                Effect.spawnOn(142, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 199) {
                                                Effect.spawnAt(143, board.currentX + 5, board.currentY, 1);
                                                Effect.spawnAt(143, board.currentX - 5, board.currentY, 1);
                                                Effect.spawnOn(143, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 200) {
                                                Effect.spawnAt(144, board.currentX + 5, board.currentY, 1);
                                                Effect.spawnAt(144, board.currentX - 5, board.currentY, 1);
                                                Effect.spawnOn(144, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 201) {
                                                Effect.spawnAt(108, board.currentX + 5, board.currentY, 1);
                                                Effect.spawnAt(108, board.currentX - 5, board.currentY, 1);
                                                Effect.spawnOn(108, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 203) {
                                                Effect.spawnAt(149, board.currentX + 5, board.currentY, 1);
                                                Effect.spawnAt(149, board.currentX - 5, board.currentY, 1);
                                                Effect.spawnOn(149, board, 1);
                                                Effect.spawnOn(156, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            } else if (zone().opcode == 204) {
                                                Effect.spawnAt(153, board.currentX + 5, board.currentY, 1);
                                                Effect.spawnAt(153, board.currentX - 5, board.currentY, 1);
                                                Effect.spawnOn(153, board, 1);
                                                Effect.spawnOn(173, board, 1);
                                                active = false;
                                                board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                            }
                                        } else {
                                            // Non-aimed actors launch 5 left of posX and
                                            // difficulty * 10 below posY.
                                            Enemy2.launch(posX - 5, posY + difficulty * 10, hidden2, anchorY, zone().opcode, animTarget, animSpeed, board);
                                        }
                                        // Clearing active after any ranged action stops it
                                        // repeating on later ticks.
                                        active = false;
                                    } else {
                                        board.updateOffsets(animTarget, animSpeed, hidden2, zone().opcode);
                                        active = false;
                                    }
                                } else if (count == 1) {
                                    if (IntMath.abs(tx - posX) < 24 && IntMath.abs(ty - posY) < 15) {
                                        entry.active = true;
                                    }
                                    else {
                                        if (hidden2) {
                                            // hidden2 raises the spawn point by 20.
                                            Enemy2.spawn(posX - 5, posY + difficulty * 10 - 20, entry);
                                        }
                                        else {
                                            Enemy2.spawn(posX - 5, posY + difficulty * 10, entry);
                                        }
                                    }
                                    active = false;
                                }
                            }
                            // Records the side for later launch offsets: 1 when the actor is left
                            // of the target, -1 otherwise.
                            difficulty = MathUtil.getTileX(this) < tx ? 1 : -1;
                            break;
                        }
                        // Return home: each step closes a quarter of the gap to baseY and baseX,
                        // so posX 0 toward 40 goes 10, 17, 22. Truncation stops movement once the
                        // gap is below 4. The 5-unit arrival window still ends the return there.
                        if (countdown == 1) {
                            // Movement is blocked when the zone has no mobility or when flipV,
                            // hidden or active2 is set. The arrival check below still runs either
                            // way.
                            if (zones[typeId].mobility != 0 && !flipV && !hidden && !active2) {
                                posX += (baseY - posX) / 4;
                                posY += (baseX - posY) / 4;
                            }
                            if (IntMath.abs(baseY - posX) < 5 && IntMath.abs(baseX - posY) < 5) {
                                level = 2;
                                countdown = 0;
                                phase = 0;
                            }
                        }
                        break;
                    }
                    // With rangeLeft at least 0, countdown 0 plays the path animation on the
                    // board. Countdown 1 returns home.
                    if (countdown == 0) {
                        int tx = board.currentX;
                        int ty = board.currentY;
                        count = direction;
                        // Here difficulty is 0 when the actor is at or right of the board and 1
                        // when left. It maps to effect direction -1 or 1 below.
                        difficulty = posX >= tx ? 0 : 1;
                        if (hidden2) {
                            // frameCounter steps through the paths row. With a row of 5, the
                            // effect fires when frameCounter reaches 4. The next step, to 5,
                            // resets it to 0, sets level 2 and clears the links.
                            ++frameCounter;
                            if (frameCounter >= zones[typeId].paths[count].length) {
                                frameCounter = 0;
                                level = 2;
                                parent = null;
                                target = null;
                                countdown = 0;
                                phase = 0;
                            }
                            if (frameCounter == zones[typeId].paths[count].length - 1) {

                                if (kind == 0) {
                                    Effect.spawnWithSpeed(flags, tx, ty, 1, (byte) (difficulty != 0 ? 1 : -1));
                                } else if (kind == 1) {
                                    if (flags >= 0) {
                                        SpriteOverlay.spawnEffect(flags, tx, ty, (byte) 1, (short) -1, (difficulty != 0 ? 1 : -1));
                                    }
                                }
                            }
                            // count equals direction here, so the cell comes from the same row
                            // that was bounds-checked.
                            frameCell = zones[typeId].paths[direction][frameCounter];
                        }
                        else {
                            // Without hidden2 there is no animation, and the effect is spawned on
                            // every tick spent in this branch.
                            Effect.spawnWithSpeed(flags, tx, ty, 1, (byte) (difficulty != 0 ? 1 : -1));
                        }
                        // The pull toward the board needs hidden and active2 both set, the reverse
                        // of the ease-back condition.
                        if (zones[typeId].mobility != 0 && !flipV && hidden && active2) {
                            posX += (tx - posX) / 3;
                        }
                        // Leaving the band of baseY ± range starts the return home.
                        if (posX > baseY + zones[typeId].range) {
                            countdown = 1;
                        }
                        if (posX < baseY - zones[typeId].range) {
                            countdown = 1;
                        }
                        break;
                    }
                    // Same ease-back as the direct approach, but arrival also resets frameCounter
                    // for the next path run.
                    if (countdown == 1) {
                        if (zones[typeId].mobility != 0 && !flipV && !hidden && !active2) {
                            posX += (baseY - posX) / 4;
                            posY += (baseX - posY) / 4;
                        }
                        if (IntMath.abs(baseY - posX) < 5 && IntMath.abs(baseX - posY) < 5) {
                            level = 2;
                            frameCounter = 0;
                            countdown = 0;
                            phase = 0;
                        }
                    }
                    break;
                }
                // Reached only when the actor holds at least one item.
                updateHeldItem();
                break; }
            case 4: {
            frameIndex = 0;
            frameCell = 0;
            ++countdown;
            // Waits a little over 40 ticks, then lifts posY by 2 and restarts. With frameOffset 7
            // it fires when countdown reaches 43. A negative frameOffset gives a negative
            // remainder in Java and a shorter wait.
            if (countdown > 40 + frameOffset % 5) {
                posY -= 2;
                level = 5;
                countdown = 0;
            }break; }
            case 5: {
            // The cycle frame advances only on every fourth canvas frame while hidden2 is set. It
            // wraps after the last index of cycle.
            if (GameCanvas.frameCount % 4 == 0 && hidden2) {
                ++frameCounter;
                if (frameCounter > zones[typeId].cycle.length - 1) {
                    frameCounter = 0;
                }
            }
            frameIndex = 0;
            updateDead();
            break; }
            case 6: {
            frameIndex = 0;
            // The fall speed grows by 1 each tick. From posY 0 with baseX 10, posY goes 1, 3, 6,
            // 10 and is clamped on the fourth tick.
            ++countdown;
            posY += countdown;
            if (posY >= baseX) {
                posY = baseX;
                countdown = 0;
                level = 5;
            }
            break; }
            case 7: {
                updateAnimation();
                break; }
            case 8: {
                frameCell = 0;
                break; }
            case 9: {

                {
                    int indice = typeId;
                    int framesToSet1 = GameCanvas.frameCount;
                    int framesToSet2 = GameCanvas.frameCount;
                    // The cell comes from row typeId - 168 at column frameCount modulo the row
                    // length. typeId 170 with a row of 4 at frame 13 gives column 1. Cell 1 sets
                    // level 8.
                    frameCell = changescore1[indice - 168][framesToSet2 % changescore1[indice - 168].length];
                if (frameCell == 1) {
                    level = 8;
                }
                }
                break; }
            default:
                break;
        }


        // The actor joins the pool only once its delay has run out and needsSync holds.
        if (needsSync(this) && GameState.delayOf(this) <= 0) {
            Lists.register(CellData.getPool(), this);
        }
        // Reports the state read from GameState at this point, after the switch has run.
        Lists.updateState(this, (byte) 1, GameState.stateOf(this));
    }
}
