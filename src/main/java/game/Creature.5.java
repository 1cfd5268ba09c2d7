/*
 * Runs one creature's behaviour for one frame. update() first checks that the creature's type has
 * frame data and that its state is not 0, then branches on that state to move it, choose its
 * action and deliver attacks. Types, states, targets and positions are read through static helpers
 * that take this instance, while the fields below carry positions, counters, action and mode from
 * one frame to the next. The attack branch hands hits to targets through detachTarget or setTarget
 * and spawns effects and projectiles keyed by the creature's code. The static cellPool and
 * distanceTables arrays are shared by every instance and must hold data before a creature reaches
 * a branch that indexes them. A pass that gets through the outer guards, and is not cut short by
 * the out-of-bounds reset, ends by re-registering the creature with GameConfig.
 */
package game;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main.GameClock;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main2.StringTable;

/**
 * Instance fields carry a creature's motion and attack progress between update() calls. Most
 * per-creature reads (type, state, target, position) go through static helpers that are handed
 * this instance, not through fields declared here.
 */
public final class Creature extends EntityList {
    /**
     * Unit the cooldown strike and the later far-shot cases aim at. Its x and y give the strike
     * point, setTarget delivers the hit, and when it is BattleUnit.getInstance() GameScreen's
     * frameSpawnCount and cycleIndex are also reset. It is set to null when the creature drops its
     * target at the start of update(); the branches that read it expect it to be non-null.
     */
    private BattleUnit outputBuffer;
    /**
     * Token used only on the delay == 1 path of state 3. It is marked done when the creature is
     * already within 24 by 15 of the target, and otherwise handed to Vehicle.spawn.
     */
    private Token bubble;
    /**
     * Copied from alignment at the start of each cooldown strike tick. It indexes
     * cellPool[priority].frameTable, and a value of 1 selects the bubble path when the target kind
     * is not 0.
     */
    private int delay;
    /**
     * Frame index into cellPool[priority].frameTable[delay] during a hostile strike, and into
     * loopFrames in state 5. During a hostile aim it is set to getFrame(this) + 1. It wraps to 0
     * when it runs past the end of its row.
     */
    private int counter2;
    /**
     * Cleared together with cursor when a hostile strike runs past the last frame of its row.
     */
    private Creature parent;
    private BattleUnit cursor;
    /**
     * Id spawned on the strike target, through Effect2 or Sprite depending on effectMode. With
     * effectMode 1, a negative value suppresses the spawn.
     */
    private short commandCode;
    /**
     * Row of cellPool[priority].frameTable used for strike frames. It is copied into delay and
     * also read directly when the action is taken, so both indexes name the same row.
     */
    private byte alignment;
    /**
     * Chooses how the last strike frame is shown: 0 calls Effect2.spawnWithStep, 1 calls
     * Sprite.spawnSprite, and any other value spawns nothing on that frame.
     */
    private byte effectMode;

    /**
     * Cleared whenever a hit, projectile or target detach is issued, and when a living creature
     * outside state 3 drops its target. No line in update() sets it back to true.
     */
    public boolean active;
    /**
     * Action or animation index chosen for this tick. Each state writes it from a chain of type
     * checks, a random roll, a distance-table row or a frame table.
     */
    private int action;
    /**
     * Counter whose meaning depends on the state. In states 1 and 2 it is one more than the step
     * count, or the negative climb value in state 1. In state 3 it is a 0/1 sub-phase (0 strike, 1
     * return home). It counts waiting ticks in state 4 and holds the fall speed in state 6.
     */
    private int counter = 0;
    /**
     * Horizontal offset derived from getDx(this). State 1 widens or narrows it by random drift,
     * state 3 sets it to dx + 1 when the creature lunges, and it goes back to 0 when a return home
     * completes or the creature is reset.
     */
    private int frameSize = 0;
    /**
     * Written only in state 1: 16 when a climb starts on a flagged cell, or the idle count minus
     * one when that count is positive.
     */
    private int phase = 0;
    /**
     * Reset to 0 by states 2, 4, 5 and 6, and by the out-of-bounds reset in state 1.
     */
    private int frameCount = 0;

    /**
     * Rows of action values. State 1 selects a row by type minus 168 and state 9 by priority minus
     * 168, so those values must be at least 168 and below the row count wherever they are used.
     */
    private static byte[][] distanceTables;
    /**
     * Shared data per priority value. count gates the homing move, range limits the strike chase,
     * frameTable holds the strike frames for each alignment, and loopFrames sets the length of the
     * state 5 cycle.
     */
    public static Cell3[] cellPool;

    /**
     * Set to the texture id of the creature's code when state 1 resets an out-of-bounds creature.
     */
    public int count;
    /**
     * Position written by update(). Several branches rebuild it from Display2.getPosX/getPosY plus
     * an offset, while the strike, homing and fall branches adjust the fields in place.
     */
    public int posX;
    public int posY;
    /**
     * Facing. State 3 sets it to 1 or -1 after an aim but to 0 or 1 in the strike branch, and the
     * launch offsets use (direction - 1) * 30: 0 for direction 1, -30 for 0 and -60 for -1.
     */
    public int direction = 1;
    /**
     * Value requested by update() (0, 1, 2, 5 or 8 in the branches here). The switch itself reads
     * ConfigAccess.getState(this), not this field.
     */
    public int mode;
    /**
     * Home position. A returning creature closes a quarter of the gap to it each tick, state 6
     * clamps posY to baseY, and the strike chase may not stray more than cellPool[priority].range
     * from baseX.
     */
    public int baseX;
    public int baseY;
    public int slot;
    /**
     * Spreads the state 4 wait: it ends once counter exceeds variant % 5 + 40. Variant 13 gives
     * 43, so the 44th tick ends it.
     */
    public short variant;
    /**
     * Movement flags; state 1 clears all five. canJump, blocked and canTurn gate the homing step
     * (all three false) and the strike chase (canJump false, blocked and canTurn true).
     */
    public boolean canMove;
    public boolean canJump;
    public boolean canFall;
    public boolean blocked;
    public boolean canTurn;
    /**
     * Index into cellPool. With 168 subtracted, it also selects the distanceTables row in state 9.
     */
    public int priority;
    /**
     * Passed with mapY to setTarget and Vehicle.spawnTargeted when an attack lands.
     */
    public int angle;
    public int mapY;
    /**
     * Strength passed to Vehicle.spawnTargeted by hostile far shots; non-hostile far shots pass
     * level instead.
     */
    public short attackPower;
    public short level;
    /**
     * Read by the strike, far-shot and state 5 branches. The type-based branches ask
     * Config.isHostile(this) instead.
     */
    public boolean hostile;

    /** Advances this creature by one frame according to its current state. */
    public final void update() {
        // flip keeps -1 for direction 0 and becomes 1 for any other direction. defaultAction is
        // the action state 2 gives low type numbers on high rolls.
        int flip = -1;
        int defaultAction = 0;
        // Nothing runs unless the type table has an entry for this type with a frame set.
        // Non-hostile creatures also need a frame set entry at getKindIndex(this), and the length
        // test comes first so that index stays below the length. A state of 0 skips the whole
        // update.
        if (ConfigAccess.getTypeTable()[Display2.getType(this)] != null
                && Constants.getFrameSet(ConfigAccess.getTypeTable()[Display2.getType(this)]) != null
                && (Config.isHostile(this) || getKindIndex(this)
                < Constants.getFrameSet(ConfigAccess.getTypeTable()[Display2.getType(this)]).length
                && Constants.getFrameSet(ConfigAccess.getTypeTable()[Display2.getType(this)])[getKindIndex(this)]
                != null) && ConfigAccess.getState(this) != 0) {
            // Types 168, 179 and 175 with no target request mode 8 before any state runs.
            if (getTarget(this) == null && (Display2.getType(this) == 168
                    || Display2.getType(this) == 179 || Display2.getType(this) == 175)) {
                mode = 8;
            }
            // The state machine runs only when Constants is not ready or the remaining count is at
            // most 0, and also there is a linked target or the type entry's size is 0. Otherwise
            // nothing further happens this tick, not even the final entity refresh.
            if ((!Constants.isReady() || ConfigAccess.getRemaining(this) <= 0) && (getLinkedTarget(this) != null
                    || ConfigAccess.sizeOf(ConfigAccess.getTypeTable()[Display2.getType(this)]) == 0)) {
                // Outside state 3, a living creature drops its target. detachTarget gets the
                // sprite id, spawn flag, hostility and code value, and outputBuffer is cleared so
                // later strikes cannot reach the old unit. active is cleared even when there was
                // no target.
                if (ConfigAccess.getState(this) != 3 && Display2.isAlive(this)) {
                    if (getTarget(this) != null) {
                        Display2.detachTarget(getTarget(this), Display2.getSpriteId(this),
                                StringTable.getSpawnFlag(this), Config.isHostile(this),
                                ConfigAccess.getCodeValue(StringTable.getCode(this)));
                        outputBuffer = null;
                    }
                    active = false;
                }
                // A step limit of -1 exempts the creature from the mode 1 request when the
                // remaining count runs out.
                if (ConfigAccess.getRemaining(this) <= 0 && Constants.getStepLimit(this) != -1) {
                    mode = 1;
                }
                // The branch uses the state from ConfigAccess, not mode. A state not listed falls
                // to default, and only the final refresh runs.
                switch (ConfigAccess.getState(this)) {
                    // State 1 clears every movement flag. For types other than 98 and 99 it then
                    // moves the creature by its step count, drifts it sideways and picks an action
                    // by type.
                    case 1:
                        this.canMove = false;
                        canJump = false;
                        canFall = false;
                        blocked = false;
                        canTurn = false;
                        if (Display2.getType(this) != 98 && Display2.getType(this) != 99) {
                            // counter runs one ahead of the step count, and Y grows by the step
                            // count itself. A step count of 3 sets counter to 4 and adds 3 to the
                            // Display2 Y.
                            counter = getStepCount(this) + 1;
                            posY = Display2.getPosY(this) + getStepCount(this);
                            // The drift follows the primary target when one exists, and the player
                            // only when it does not. A primary target without a cell leaves
                            // frameSize unchanged rather than falling back to the player.
                            if (GameContext.getPrimaryTarget() != null) {
                                if (StringTable.getCell(GameContext.getPrimaryTarget()) != null) {
                                    // Beyond a range of 72, and only when nextRandom() is a
                                    // multiple of 9, a dx above 1 or below -1 is pushed 5 further
                                    // from zero. dx 3 gives 8 and dx -4 gives -9; a dx of -1, 0 or
                                    // 1 is never changed.
                                    if (Config.getRange(Display2.getSlotIndex(StringTable.getCell(GameContext.getPrimaryTarget())))
                                            > 72) {
                                        if (Display2.nextRandom() % 9 == 0) {
                                            if (getDx(this) > 1) {
                                                frameSize = getDx(this) + 5;
                                            } else if (getDx(this) < -1) {
                                                frameSize = getDx(this) - 5;
                                            }
                                        }
                                    } else if (Display2.nextRandom() % 2 == 0) {
                                        // Within range 72, on an even roll, dx is pulled 1 toward
                                        // zero instead: 3 becomes 2 and -4 becomes -3.
                                        if (getDx(this) > 1) {
                                            frameSize = getDx(this) - 1;
                                        } else if (getDx(this) < -1) {
                                            frameSize = getDx(this) + 1;
                                        }
                                    }
                                }
                            } else if (GameContext.getPlayer() != null
                                    && StringTable.getCell(GameContext.getPlayer()) != null) {
                                // The player branch follows the same rules: above 72, widen by 5
                                // on a multiple-of-9 roll; otherwise, narrow by 1 on an even roll.
                                if (Config.getRange(Display2.getSlotIndex(StringTable.getCell(GameContext.getPlayer())))
                                        > 72) {
                                    if (Display2.nextRandom() % 9 == 0) {
                                        if (getDx(this) > 1) {
                                            frameSize = getDx(this) + 5;
                                        } else if (getDx(this) < -1) {
                                            frameSize = getDx(this) - 5;
                                        }
                                    }
                                } else if (Display2.nextRandom() % 2 == 0) {
                                    if (getDx(this) > 1) {
                                        frameSize = getDx(this) - 1;
                                    } else if (getDx(this) < -1) {
                                        frameSize = getDx(this) + 1;
                                    }
                                }
                            }

                            // X advances by dx itself; frameSize only records the adjusted value
                            // and is not added here.
                            posX = Display2.getPosX(this) + getDx(this);

                            // Action by type. 209, 210, 173 and 184 give 6. 168, 176, 177, 179,
                            // 180 and 191 give 7. 178, 181, 183, 185, 188, 192 and 194 give 4. 175
                            // gives 8, 187 gives 9 and 193 gives 5. 170, 186, 189, 190 and 195 to
                            // 197 give 3. 174 and any other hostile creature give 10, and every
                            // other type gives 2.
                            int nextAction;
                            if (Display2.getType(this) == 209 || Display2.getType(this) == 210) {
                                nextAction = 6;
                            } else if (Display2.getType(this) == 168 || Display2.getType(this) == 176 || Display2.getType(this) == 177 || Display2.getType(this) == 179 || Display2.getType(this) == 180 || Display2.getType(this) == 191) {
                                nextAction = 7;
                            } else if (Display2.getType(this) == 178 || Display2.getType(this) == 181 || Display2.getType(this) == 183 || Display2.getType(this) == 185 || Display2.getType(this) == 188 || Display2.getType(this) == 192 || Display2.getType(this) == 194) {
                                nextAction = 4;
                            } else if (Display2.getType(this) == 173 || Display2.getType(this) == 184) {
                                nextAction = 6;
                            } else {
                                if (Display2.getType(this) == 175) {
                                    nextAction = 8;
                                } else if (Display2.getType(this) == 170 || Display2.getType(this) == 195 || Display2.getType(this) == 196 || Display2.getType(this) == 197 || Display2.getType(this) == 186 || Display2.getType(this) == 189 || Display2.getType(this) == 190) {
                                    nextAction = 3;
                                } else if (Display2.getType(this) == 187) {
                                    nextAction = 9;
                                } else if (Display2.getType(this) == 193) {
                                    nextAction = 5;
                                } else if (Display2.getType(this) == 174) {
                                    nextAction = 10;
                                } else if (Config.isHostile(this)) {
                                    nextAction = 10;
                                } else {
                                    nextAction = 2;
                                }
                            }

                            // The action is stored before the bounds test, so the reset below can
                            // still replace it.
                            action = nextAction;
                            // Bounds test on the Display2 position: Y at most the map width times
                            // 24, and X between the minimum and maximum cell X, each times 24.
                            // Inside the bounds, the break ends the state work for this tick with
                            // the new position kept.
                            if (Display2.getPosY(this) <= GameConfig.getMapWidth() * 24
                                    && Display2.getPosX(this) >= Config.getMinCellX() * 24
                                    && Display2.getPosX(this) <= Config.getMaxCellX() * 24) {
                                // Standing on a cell whose flags include bit value 2, with an idle
                                // count of 0, starts a climb. counter becomes minus the step
                                // count, capped at 4 (step 2 gives -2, step 7 gives -4), and phase
                                // becomes 16.
                                if (getIdleCount(this) == 0
                                        && (GameConfig.getCellFlags(Display2.getPosX(this), Display2.getPosY(this)) & 2) == 2) {
                                    int climb;
                                    if (getStepCount(this) > 4) {
                                        climb = -4;
                                    } else {
                                        climb = -getStepCount(this);
                                    }
                                    counter = climb;
                                    phase = 16;
                                }
                                // A positive idle count sets phase to that count minus one. This
                                // never coincides with a climb, which needs an idle count of 0.
                                if (getIdleCount(this) > 0) {
                                    phase = getIdleCount(this) - 1;
                                }
                                break;
                            }
                            // Out of bounds, the creature is reset: offsets and position go to 0,
                            // count takes the texture id of its code and mode becomes 0.
                            counter = 0;
                            frameSize = 0;
                            posY = 0;
                            posX = 0;
                            count = StringTable.getTextureId(StringTable.getCode(this));
                            mode = 0;
                            // Types below 168 restart with action 0. Higher types pick from their
                            // distanceTables row (type minus 168) using the second of two
                            // nextRandom() calls; a roll of 7 with a row of length 3 uses index 1.
                            if (Display2.getType(this) < 168) {
                                action = 0;
                            } else {
                                Display2.nextRandom();
                                int roll = Display2.nextRandom();
                                int length = getDistanceTables()[Display2.getType(this) - 168].length;
                                action = getDistanceTables()[Display2.getType(this) - 168][roll % length];
                            }
                            frameCount = 0;
                            // Returning here skips the visibility check and the
                            // GameConfig.updateEntity call at the end of update().
                            return;
                        }
                        // Types 98 and 99 skip the move entirely. They request mode 0 only once
                        // ConfigAccess.getNow() is more than 1200 past their last action time.
                        if (ConfigAccess.getNow() - getLastActionTime(this) > 1200L) {
                            mode = 0;
                        }
                        break;
                    // State 2 picks an action from the kind of the type entry and counts steps.
                    // Kinds other than 0 to 5 change nothing but frameCount.
                    case 2:
                        frameCount = 0;
                        switch (GameContext.getKind(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                // Kinds 0 to 3: types 209 and 210, and 173, 175 to 177, 179 to 181
                                // and 183 to 185, get action 1. 168 gets 6, 174 gets 4, and the
                                // rest get 0.
                                if (Display2.getType(this) != 209 && Display2.getType(this) != 210) {
                                    if (Display2.getType(this) != 173 && Display2.getType(this) != 175 && Display2.getType(this) != 176 && Display2.getType(this) != 177 && Display2.getType(this) != 179 && Display2.getType(this) != 180 && Display2.getType(this) != 181 && Display2.getType(this) != 183 && Display2.getType(this) != 184 && Display2.getType(this) != 185) {
                                        if (Display2.getType(this) != 168 && Display2.getType(this) != 179) {
                                            if (Display2.getType(this) == 174) {
                                                action = 4;
                                            } else {
                                                action = 0;
                                            }
                                        } else {
                                            action = 6;
                                        }
                                    } else {
                                        action = 1;
                                    }
                                } else {
                                    action = 1;
                                }

                                // Mode 5 is requested only when the step count passes step limit %
                                // 10 + 10 and the wait deadline (wait start plus wait limit) has
                                // been reached. A step limit of 23 needs more than 13 steps.
                                counter = getStepCount(this) + 1;
                                if (getStepCount(this) > Constants.getStepLimit(this) % 10 + 10
                                        && ConfigAccess.getNow() - (getWaitStart(this) + getWaitLimit()) >= 0L) {
                                    mode = 5;
                                }
                                // Hostile creatures override the type choice: a roll whose
                                // remainder mod 101 is above 1 gives 0, and any other remainder
                                // gives 1.
                                if (Config.isHostile(this)) {
                                    int rolled;
                                    if (Display2.nextRandom() % 101 > 1) {
                                        rolled = 0;
                                    } else {
                                        rolled = 1;
                                    }
                                    action = rolled;
                                }
                                break;
                            case 4:
                            case 5:
                                // Kinds 4 and 5: non-hostile types below 168 take defaultAction
                                // when the roll mod 4 is above 1, and 1 otherwise. Higher types
                                // use pickEntry. Hostile creatures read the type's frame list at
                                // getFrame(this).
                                if (!Config.isHostile(this)) {
                                    if (Display2.getType(this) < 168) {
                                        int rolled;
                                        if (Display2.nextRandom() % 4 > 1) {
                                            rolled = defaultAction;
                                        } else {
                                            rolled = 1;
                                        }
                                        action = rolled;
                                    } else {
                                        action = pickEntry(this, Display2.nextRandom());
                                    }
                                } else {
                                    action = Config.getFrames(ConfigAccess.getTypeTable()[Display2.getType(this)])[getFrame(this)];
                                }
                                // The mode 5 threshold here is step limit % 3. A limit of 7 gives
                                // 1, so the request starts from the second step.
                                counter = getStepCount(this) + 1;
                                if (getStepCount(this) > Constants.getStepLimit(this) % 3) {
                                    mode = 5;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    // State 3 is the attack state. With neither link set, a negative cooldown
                    // means aim and fire on step 0, and return home on later steps. A cooldown of
                    // 0 or more runs the frame-table strike against outputBuffer. If either link
                    // is set, only updateAnimation() runs.
                    case 3:
                        if (getLinkA(this) == null && getLinkB(this) == null) {
                            if (getCooldown(this) < 0) {
                                int nextAction;
                                // Default approach action by type. 209, 210, 176, 177 and 179 give
                                // 6, 175 gives 7, the list of ten types gives 3 and 193 gives 4.
                                // Types 187, 168 and 174 use pickRandomAction. Every other type
                                // rolls: above 1 mod 4 gives 3 for kind 5 or 0 otherwise, and any
                                // lower remainder gives 1.
                                if (Display2.getType(this) == 209 || Display2.getType(this) == 210) {
                                    nextAction = 6;
                                } else if (Display2.getType(this) == 176 || Display2.getType(this) == 177 || Display2.getType(this) == 179) {
                                    nextAction = 6;
                                } else if (Display2.getType(this) == 175) {
                                    nextAction = 7;
                                } else if (Display2.getType(this) == 180 || Display2.getType(this) == 181 || Display2.getType(this) == 183 || Display2.getType(this) == 184 || Display2.getType(this) == 173 || Display2.getType(this) == 188 || Display2.getType(this) == 192 || Display2.getType(this) == 194 || Display2.getType(this) == 202) {
                                    nextAction = 3;
                                } else if (Display2.getType(this) == 193) {
                                    nextAction = 4;
                                } else if (Display2.getType(this) == 187 || Display2.getType(this) == 168 || Display2.getType(this) == 175 || Display2.getType(this) == 176 || Display2.getType(this) == 179 || Display2.getType(this) == 174) {
                                    nextAction = pickRandomAction(this, Display2.nextRandom());
                                } else if (Display2.nextRandom() % 4 > 1) {
                                    if (GameContext.getKind(ConfigAccess.getTypeTable()[Display2.getType(this)]) == 5) {
                                        nextAction = 3;
                                    } else {
                                        nextAction = 0;
                                    }
                                } else {
                                    nextAction = 1;
                                }

                                action = nextAction;
                                // Only on step 0 does the creature aim. Target kind 0 reads the
                                // main target's position, kind 1 the secondary target's, and any
                                // other kind aims at (0, 0).
                                if (getStepCount(this) == 0) {
                                    int targetX;
                                    int targetY;
                                    if (getOtherTarget(this) == 0) {
                                        targetX = GameContext.getXOf(getTarget(this));
                                        targetY = Constants.getYOf(getTarget(this));
                                    } else if (getOtherTarget(this) == 1) {
                                        targetX = GameContext.getXOfOther(getSecondaryTarget(this));
                                        targetY = StringTable.getYOf(getSecondaryTarget(this));
                                    } else {
                                        targetY = 0;
                                        targetX = 0;
                                    }

                                    // Within 24 of the target in X, or for kind 0, a close-range
                                    // action replaces the approach action. After the listed types,
                                    // any type with exactly three frame sets falls back to 0 and
                                    // others to 3.
                                    if (GameConfig.absolute(targetX - Display2.getPosX(this)) < 24
                                            || GameConfig.absolute(targetX - Display2.getPosX(this)) < 5
                                            || GameContext.getKind(ConfigAccess.getTypeTable()[Display2.getType(this)]) == 0) {
                                        int closeAction;
                                        if (Display2.getType(this) == 168 || Display2.getType(this) == 176 || Display2.getType(this) == 177 || Display2.getType(this) == 179) {
                                            closeAction = 6;
                                        } else if (Display2.getType(this) == 175) {
                                            closeAction = 7;
                                        } else if (Display2.getType(this) == 180 || Display2.getType(this) == 181 || Display2.getType(this) == 183 || Display2.getType(this) == 184 || Display2.getType(this) == 173 || Display2.getType(this) == 202) {
                                            closeAction = 3;
                                        } else if (Display2.getType(this) == 187 || Display2.getType(this) == 168 || Display2.getType(this) == 179 || Display2.getType(this) == 174) {
                                            closeAction = pickRandomAction(this, Display2.nextRandom());
                                        } else if (Constants.getFrameSet(ConfigAccess.getTypeTable()[Display2.getType(this)]).length == 3) {
                                            closeAction = 0;
                                        } else {
                                            closeAction = 3;
                                        }
                                        action = closeAction;
                                    }

                                    // Hostile creatures widen the close test to 48 in X and use
                                    // only the frame-set-count rule.
                                    if (Config.isHostile(this) && (GameConfig.absolute(targetX - Display2.getPosX(this)) < 48
                                            || GameConfig.absolute(targetX - Display2.getPosX(this)) < 10
                                            || GameContext.getKind(ConfigAccess.getTypeTable()[Display2.getType(this)]) == 0)) {
                                        int closeAction;
                                        if (Constants.getFrameSet(ConfigAccess.getTypeTable()[Display2.getType(this)]).length == 3) {
                                            closeAction = 0;
                                        } else {
                                            closeAction = 3;
                                        }
                                        action = closeAction;
                                    }

                                    // Hostile creatures then take their action from the type's
                                    // frame arrays: row 1 when at least 48 away in X and at least
                                    // 10 in Y, row 0 otherwise. counter2 becomes getFrame(this) +
                                    // 1, or 0 when getFrame(this) is not below that row's length.
                                    if (Config.isHostile(this)) {
                                        counter2 = getFrame(this) + 1;
                                        if (GameConfig.absolute(targetX - Display2.getPosX(this)) >= 48
                                                && GameConfig.absolute(targetY - Display2.getPosY(this)) >= 10) {
                                            if (getFrame(this) >= Constants.getFrameArrays(ConfigAccess.getTypeTable()[Display2.getType(this)])[1].length) {
                                                counter2 = 0;
                                            }
                                            action = Constants.getFrameArrays(ConfigAccess.getTypeTable()[Display2.getType(this)])[1][getFrame(this)];
                                        } else {
                                            if (getFrame(this) >= Constants.getFrameArrays(ConfigAccess.getTypeTable()[Display2.getType(this)])[0].length) {
                                                counter2 = 0;
                                            }
                                            action = Constants.getFrameArrays(ConfigAccess.getTypeTable()[Display2.getType(this)])[0][getFrame(this)];
                                        }
                                    }

                                    // Kind indexes 3, 6 and 7 go straight to the return phase by
                                    // setting counter to 1.
                                    if (getKindIndex(this) == 3 || getKindIndex(this) == 6 || getKindIndex(this) == 7) {
                                        counter = 1;
                                    }

                                    // Grounded, walkable, unlocked creatures of any kind but 0
                                    // close a third of the X gap on each aim: from 100 toward 160
                                    // they move to 120. Integer division truncates toward zero, so
                                    // a gap below 3 leaves X where it is.
                                    if (GameContext.getKind(ConfigAccess.getTypeTable()[Display2.getType(this)]) != 0
                                            && !GameContext.isLocked(this)
                                            && Display2.isGrounded(this) && StringTable.isWalkable(this)) {
                                        posX = Display2.getPosX(this) + (targetX - Display2.getPosX(this)) / 3;
                                    }

                                    // Standing more than the type's size away from getBound(this),
                                    // on either side, also switches to the return phase.
                                    if (Display2.getPosX(this) > GameContext.getBound(this) + ConfigAccess.sizeOf(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
                                        counter = 1;
                                    }
                                    if (Display2.getPosX(this) < GameContext.getBound(this) - ConfigAccess.sizeOf(ConfigAccess.getTypeTable()[Display2.getType(this)])) {
                                        counter = 1;
                                    }

                                    // Kinds 4 and 5, when not locked, also close a twentieth of
                                    // the Y gap: from 0 toward 100 they move to 5.
                                    if ((GameContext.getKind(ConfigAccess.getTypeTable()[Display2.getType(this)]) == 4
                                            || GameContext.getKind(ConfigAccess.getTypeTable()[Display2.getType(this)]) == 5)
                                            && !GameContext.isLocked(this)) {
                                        posY = Display2.getPosY(this) + (targetY - Display2.getPosY(this)) / 20;
                                    }

                                    // frameSize records dx plus one for the lunge.
                                    frameSize = getDx(this) + 1;
                                    // The attack fires when any clause holds: a hostile creature
                                    // within 48 by 15 of the target, any creature within 12 by 12,
                                    // dx above 12, a step count of 1, or code 166 or 167 on the
                                    // second-to-last frame of row 0. && binds tighter than ||, so
                                    // each clause stands alone.
                                    if (Config.isHostile(this)
                                            && GameConfig.absolute(targetX - Display2.getPosX(this)) < 48
                                            && GameConfig.absolute(targetY - Display2.getPosY(this)) < 15
                                            || GameConfig.absolute(targetX - Display2.getPosX(this)) < 12
                                            && GameConfig.absolute(targetY - Display2.getPosY(this)) < 12
                                            || getDx(this) > 12 || getStepCount(this) == 1
                                            || ConfigAccess.getTypeTable() != null
                                            && Constants.getFrameArrays(ConfigAccess.getTypeTable()[Display2.getType(this)]) != null
                                            && getFrame(this) == Constants.getFrameArrays(ConfigAccess.getTypeTable()[Display2.getType(this)])[0].length - 2
                                            && (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 166
                                            || ConfigAccess.getCodeValue(StringTable.getCode(this)) == 167)) {
                                        // Firing always starts the return phase.
                                        counter = 1;
                                        // For target kind 0 the attack goes to the main target.
                                        // Other kinds take the bubble path below, and only when
                                        // delay is 1.
                                        if (getOtherTarget(this) == 0) {
                                            // A hostile creature within 48 by 15 detaches the
                                            // target and clears active, then spawns the code's
                                            // visuals. Each side-dependent spawn uses spawnEffect
                                            // when the target is to the right, and
                                            // spawnEffectFlipped with -1 otherwise.
                                            if (Config.isHostile(this)
                                                    && GameConfig.absolute(targetX - Display2.getPosX(this)) < 48
                                                    && GameConfig.absolute(targetY - Display2.getPosY(this)) < 15) {
                                                Display2.detachTarget(getTarget(this), Display2.getSpriteId(this),
                                                        StringTable.getSpawnFlag(this), Config.isHostile(this),
                                                        ConfigAccess.getCodeValue(StringTable.getCode(this)));
                                                active = false;
                                                // Codes 210 and 209 show effect 142 or 108 at the
                                                // creature's own position.
                                                if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 210) {
                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                        Config.spawnEffect(142, Display2.getPosX(this), Display2.getPosY(this), 1);
                                                    } else {
                                                        Config.spawnEffectFlipped(142, Display2.getPosX(this), Display2.getPosY(this), 1, (byte) -1);
                                                    }
                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 209) {
                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                        Config.spawnEffect(108, Display2.getPosX(this), Display2.getPosY(this), 1);
                                                    } else {
                                                        Config.spawnEffectFlipped(108, Display2.getPosX(this), Display2.getPosY(this), 1, (byte) -1);
                                                    }
                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 114) {
                                                    // Code 114 sends projectile 79 to the target with
                                                    // argument 3.
                                                    StringTable.spawnProjectile(79, getTarget(this), 3);
                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 115) {
                                                    // Code 115 sets frameSpawnCount to 1 only when the
                                                    // target is the player, but always resets
                                                    // cycleIndex. It then spawns effect 81 at the
                                                    // target's X and 40 either side, at the base Y plus
                                                    // a separate jitter call for each.
                                                    if (getTarget(this) == GameContext.getPlayer()) {
                                                        GameScreen.frameSpawnCount = 1;
                                                    }
                                                    GameScreen.cycleIndex = 0;
                                                    Config.spawnEffect(81, GameContext.getXOf(getTarget(this)), GameContext.getBaseY(this) + ConfigAccess.getJitter(), 2);
                                                    Config.spawnEffect(81, GameContext.getXOf(getTarget(this)) - 40, GameContext.getBaseY(this) + ConfigAccess.getJitter(), 2);
                                                    Config.spawnEffect(81, GameContext.getXOf(getTarget(this)) + 40, GameContext.getBaseY(this) + ConfigAccess.getJitter(), 2);
                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 116) {
                                                    // Code 116 touches the GameScreen counters only for
                                                    // the player, and picks effect 86 or 88 by side
                                                    // instead of flipping one effect. It then drops
                                                    // effect 87 at the target and 40 either side, half
                                                    // the target's height above its Y.
                                                    if (getTarget(this) == GameContext.getPlayer()) {
                                                        GameScreen.frameSpawnCount = 1;
                                                        GameScreen.cycleIndex = 0;
                                                    }
                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                        Config.spawnEffect(86, Display2.getPosX(this), Display2.getPosY(this) - StringTable.getHalfHeight(this) / 2 + 5, 1);
                                                    } else {
                                                        Config.spawnEffect(88, Display2.getPosX(this), Display2.getPosY(this) - StringTable.getHalfHeight(this) / 2 + 5, 1);
                                                    }
                                                    Config.spawnEffect(87, GameContext.getXOf(getTarget(this)), Constants.getYOf(getTarget(this)) - Constants.getHeightOf(getTarget(this)) / 2, 2);
                                                    Config.spawnEffect(87, GameContext.getXOf(getTarget(this)) - 40, Constants.getYOf(getTarget(this)) - Constants.getHeightOf(getTarget(this)) / 2, 2);
                                                    Config.spawnEffect(87, GameContext.getXOf(getTarget(this)) + 40, Constants.getYOf(getTarget(this)) - Constants.getHeightOf(getTarget(this)) / 2, 2);
                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 138) {
                                                    // Code 138 places effect 89 half the creature's
                                                    // width ahead on the target's side, 5 above the
                                                    // raised midpoint, then sends projectile 90 to the
                                                    // target.
                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                        Config.spawnEffect(89, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this) - StringTable.getHalfHeight(this) / 2 - 5, 1);
                                                    } else {
                                                        Config.spawnEffectFlipped(89, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this) - StringTable.getHalfHeight(this) / 2 - 5, 1, (byte) -1);
                                                    }
                                                    StringTable.spawnProjectile(90, getTarget(this), 2);
                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 139) {
                                                    // Code 139 resets the GameScreen counters only for
                                                    // the player, then sends projectile 91 with argument
                                                    // 2.
                                                    if (getTarget(this) == GameContext.getPlayer()) {
                                                        GameScreen.frameSpawnCount = 1;
                                                        GameScreen.cycleIndex = 0;
                                                    }
                                                    StringTable.spawnProjectile(91, getTarget(this), 2);
                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) != 140
                                                        && ConfigAccess.getCodeValue(StringTable.getCode(this)) != 161) {
                                                    // Codes fall through this chain in pairs: 140 and
                                                    // 161 reach the last else, 141 and 162 the one
                                                    // before it, 144 and 163 the one before that, and
                                                    // 164 and 165 the projectile-90 case. Each pair
                                                    // therefore shares its visuals.
                                                    if (ConfigAccess.getCodeValue(StringTable.getCode(this)) != 141
                                                            && ConfigAccess.getCodeValue(StringTable.getCode(this)) != 162) {
                                                        if (ConfigAccess.getCodeValue(StringTable.getCode(this)) != 144
                                                                && ConfigAccess.getCodeValue(StringTable.getCode(this)) != 163) {
                                                            // Code 160 shows effect 123 half the creature's
                                                            // width ahead, 5 above its Y, and sends projectile
                                                            // 91.
                                                            if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 160) {
                                                                if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                    Config.spawnEffect(123, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this) - 5, 1);
                                                                } else {
                                                                    Config.spawnEffectFlipped(123, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this) - 5, 1, (byte) -1);
                                                                }
                                                                StringTable.spawnProjectile(91, getTarget(this), 1);
                                                            } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) != 164
                                                                    && ConfigAccess.getCodeValue(StringTable.getCode(this)) != 165) {
                                                                // Codes 167, 166, 198, 199, 200 and 201 only show a
                                                                // leading-edge effect (125, 108, 143, 144, 142 and
                                                                // 144); they send no projectile here. Codes not
                                                                // named anywhere in this chain spawn nothing.
                                                                if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 167) {
                                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                        Config.spawnEffect(125, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                                    } else {
                                                                        Config.spawnEffectFlipped(125, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                                    }
                                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 166) {
                                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                        Config.spawnEffect(108, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                                    } else {
                                                                        Config.spawnEffectFlipped(108, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                                    }
                                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 198) {
                                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                        Config.spawnEffect(143, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                                    } else {
                                                                        Config.spawnEffectFlipped(143, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                                    }
                                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 199) {
                                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                        Config.spawnEffect(144, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                                    } else {
                                                                        Config.spawnEffectFlipped(144, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                                    }
                                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 200) {
                                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                        Config.spawnEffect(142, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                                    } else {
                                                                        Config.spawnEffectFlipped(142, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                                    }
                                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 201) {
                                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                        Config.spawnEffect(144, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                                    } else {
                                                                        Config.spawnEffectFlipped(144, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                                    }
                                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 203) {
                                                                    // Codes 203 and 204 also mark the target with effect
                                                                    // 156 or 173. They pass -1 as the last argument when
                                                                    // the target is on the left.
                                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                        Config.spawnEffect(159, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                                        Config.spawnEffect(156, GameContext.getXOf(getTarget(this)), Constants.getYOf(getTarget(this)), 1);
                                                                    } else {
                                                                        Config.spawnEffectFlipped(159, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                                        Config.spawnEffect(156, GameContext.getXOf(getTarget(this)), Constants.getYOf(getTarget(this)), -1);
                                                                    }
                                                                } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 204) {
                                                                    if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                        Config.spawnEffect(159, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                                        Config.spawnEffect(173, GameContext.getXOf(getTarget(this)), Constants.getYOf(getTarget(this)), 1);
                                                                    } else {
                                                                        Config.spawnEffectFlipped(159, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                                        Config.spawnEffect(173, GameContext.getXOf(getTarget(this)), Constants.getYOf(getTarget(this)), -1);
                                                                    }
                                                                }
                                                            } else {
                                                                // Codes 164 and 165 show effect 125 at the leading
                                                                // edge and send projectile 90 with argument 1.
                                                                if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                                    Config.spawnEffect(125, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                                } else {
                                                                    Config.spawnEffectFlipped(125, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                                }
                                                                StringTable.spawnProjectile(90, getTarget(this), 1);
                                                            }
                                                        } else {
                                                            // Codes 144 and 163 send projectile 112, then four
                                                            // effect-109 bursts: two 40 left and right and 40
                                                            // above the target, and two 20 left and right at its
                                                            // Y.
                                                            if (getTarget(this) == GameContext.getPlayer()) {
                                                                GameScreen.frameSpawnCount = 1;
                                                                GameScreen.cycleIndex = 0;
                                                            }
                                                            StringTable.spawnProjectile(112, getTarget(this), 2);
                                                            Config.spawnEffect(109, GameContext.getXOf(getTarget(this)) - 40, Constants.getYOf(getTarget(this)) - 40, 1);
                                                            Config.spawnEffect(109, GameContext.getXOf(getTarget(this)) + 40, Constants.getYOf(getTarget(this)) - 40, 1);
                                                            Config.spawnEffect(109, GameContext.getXOf(getTarget(this)) - 20, Constants.getYOf(getTarget(this)), 2);
                                                            Config.spawnEffect(109, GameContext.getXOf(getTarget(this)) + 20, Constants.getYOf(getTarget(this)), 2);
                                                        }
                                                    } else {
                                                        // Codes 141 and 162 add effect 122 flipped by the
                                                        // creature's facing, then send projectile 91.
                                                        if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                            Config.spawnEffect(108, Display2.getPosX(this) + GameContext.getWidth(this) / 2, Display2.getPosY(this), 1);
                                                        } else {
                                                            Config.spawnEffectFlipped(108, Display2.getPosX(this) - GameContext.getWidth(this) / 2, Display2.getPosY(this), 1, (byte) -1);
                                                        }
                                                        Config.spawnEffectFlipped(122, Display2.getPosX(this), Display2.getPosY(this), 1, (byte) GameContext.getFacing(this));
                                                        StringTable.spawnProjectile(91, getTarget(this), 1);
                                                    }
                                                } else {
                                                    // Codes 140 and 161 repeat the projectile-112 burst
                                                    // of the 144 and 163 case.
                                                    if (getTarget(this) == GameContext.getPlayer()) {
                                                        GameScreen.frameSpawnCount = 1;
                                                        GameScreen.cycleIndex = 0;
                                                    }
                                                    StringTable.spawnProjectile(112, getTarget(this), 2);
                                                    Config.spawnEffect(109, GameContext.getXOf(getTarget(this)) - 40, Constants.getYOf(getTarget(this)) - 40, 1);
                                                    Config.spawnEffect(109, GameContext.getXOf(getTarget(this)) + 40, Constants.getYOf(getTarget(this)) - 40, 1);
                                                    Config.spawnEffect(109, GameContext.getXOf(getTarget(this)) - 20, Constants.getYOf(getTarget(this)), 2);
                                                    Config.spawnEffect(109, GameContext.getXOf(getTarget(this)) + 20, Constants.getYOf(getTarget(this)), 2);
                                                }
                                            } else if (GameConfig.absolute(targetX - Display2.getPosX(this)) >= 24
                                                    || GameConfig.absolute(targetY - Display2.getPosY(this)) >= 15) {
                                                // Otherwise, when at least 24 away in X or 15 in Y,
                                                // hostile creatures fire by code. Non-hostile ones
                                                // launch Vehicle.spawnTargeted with level as the
                                                // strength, 5 left of posX and direction * 10 off
                                                // posY.
                                                if (Config.isHostile(this)) {
                                                    // Codes 210 and 209 spawn effect 178 or 179 on the
                                                    // target itself, facing by side.
                                                    if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 210) {
                                                        if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                            Config.spawnEffect(178, GameContext.getXOf(getTarget(this)), Constants.getYOf(getTarget(this)), 1);
                                                        } else {
                                                            Config.spawnEffectFlipped(178, GameContext.getXOf(getTarget(this)), Constants.getYOf(getTarget(this)), 1, (byte) -1);
                                                        }
                                                    } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 209) {
                                                        if (GameContext.getXOf(getTarget(this)) > Display2.getPosX(this)) {
                                                            Config.spawnEffect(179, GameContext.getXOf(getTarget(this)), Constants.getYOf(getTarget(this)), 1);
                                                        } else {
                                                            Config.spawnEffectFlipped(179, GameContext.getXOf(getTarget(this)), Constants.getYOf(getTarget(this)), 1, (byte) -1);
                                                        }
                                                    } else if (ConfigAccess.getCodeValue(StringTable.getCode(this)) != 114
                                                            && ConfigAccess.getCodeValue(StringTable.getCode(this)) != 115) {
                                                        // Code 116 sends projectile 84, clears active and
                                                        // calls setTarget on the main target. The rest of
                                                        // the chain switches to currentHandler().code and
                                                        // outputBuffer, so outputBuffer must be non-null for
                                                        // those codes.
                                                        if (ConfigAccess.getCodeValue(StringTable.getCode(this)) == 116) {
                                                            StringTable.spawnProjectile(84, getTarget(this), 2);
                                                            active = false;
                                                            getTarget(this).setTarget(Display2.getSpriteId(this), StringTable.getSpawnFlag(this), Config.isHostile(this), ConfigAccess.getCodeValue(StringTable.getCode(this)));
                                                        } else if (currentHandler().code == 138) {
                                                            // Code 138 resets the counters when outputBuffer is
                                                            // BattleUnit.getInstance(), spawns effect 83 on the
                                                            // unit, then calls setTarget with angle, mapY,
                                                            // hostile and the code.
                                                            if (outputBuffer == BattleUnit.getInstance()) {
                                                                GameScreen.frameSpawnCount = 1;
                                                                GameScreen.cycleIndex = 0;
                                                            }
                                                            Effect2.spawnOn(83, outputBuffer, 2);
                                                            active = false;
                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                        } else if (currentHandler().code == 139) {
                                                            // Code 139 launches a Vehicle from posX + (direction
                                                            // - 1) * 30 and 30 above posY. With direction 1 the
                                                            // X offset is 0; with -1 it is -60.
                                                            Vehicle.spawnTargeted(posX + (direction - 1) * 30, posY - 30, hostile, attackPower, currentHandler().code, angle, this.mapY, outputBuffer);
                                                        } else if (currentHandler().code != 140 && currentHandler().code != 161) {
                                                            if (currentHandler().code != 141 && currentHandler().code != 162) {
                                                                if (currentHandler().code != 144 && currentHandler().code != 163) {
                                                                    // Code 160 spawns effect 124 on the unit and calls
                                                                    // setTarget at once.
                                                                    if (currentHandler().code == 160) {
                                                                        Effect2.spawnOn(124, outputBuffer, 2);
                                                                        active = false;
                                                                        outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                    } else if (currentHandler().code != 164 && currentHandler().code != 165) {
                                                                        // Codes 167, 166, 198, 199, 200, 201, 203 and 204
                                                                        // place their effect on the unit and 5 units either
                                                                        // side, then call setTarget. 203 and 204 add a
                                                                        // second effect, 156 or 173, on the unit.
                                                                        if (currentHandler().code == 167) {
                                                                            Effect2.spawn(112, outputBuffer.x + 5, outputBuffer.y, 1);
                                                                            Effect2.spawn(112, outputBuffer.x - 5, outputBuffer.y, 1);
                                                                            Effect2.spawnOn(112, outputBuffer, 1);
                                                                            active = false;
                                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                        } else if (currentHandler().code == 166) {
                                                                            Effect2.spawn(92, outputBuffer.x + 5, outputBuffer.y, 1);
                                                                            Effect2.spawn(92, outputBuffer.x - 5, outputBuffer.y, 1);
                                                                            Effect2.spawnOn(92, outputBuffer, 1);
                                                                            active = false;
                                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                        } else if (currentHandler().code == 198) {
                                                                            Effect2.spawn(142, outputBuffer.x + 5, outputBuffer.y, 1);
                                                                            Effect2.spawn(142, outputBuffer.x - 5, outputBuffer.y, 1);
                                                                            Effect2.spawnOn(142, outputBuffer, 1);
                                                                            active = false;
                                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                        } else if (currentHandler().code == 199) {
                                                                            Effect2.spawn(143, outputBuffer.x + 5, outputBuffer.y, 1);
                                                                            Effect2.spawn(143, outputBuffer.x - 5, outputBuffer.y, 1);
                                                                            Effect2.spawnOn(143, outputBuffer, 1);
                                                                            active = false;
                                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                        } else if (currentHandler().code == 200) {
                                                                            Effect2.spawn(144, outputBuffer.x + 5, outputBuffer.y, 1);
                                                                            Effect2.spawn(144, outputBuffer.x - 5, outputBuffer.y, 1);
                                                                            Effect2.spawnOn(144, outputBuffer, 1);
                                                                            active = false;
                                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                        } else if (currentHandler().code == 201) {
                                                                            Effect2.spawn(108, outputBuffer.x + 5, outputBuffer.y, 1);
                                                                            Effect2.spawn(108, outputBuffer.x - 5, outputBuffer.y, 1);
                                                                            Effect2.spawnOn(108, outputBuffer, 1);
                                                                            active = false;
                                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                        } else if (currentHandler().code == 203) {
                                                                            Effect2.spawn(149, outputBuffer.x + 5, outputBuffer.y, 1);
                                                                            Effect2.spawn(149, outputBuffer.x - 5, outputBuffer.y, 1);
                                                                            Effect2.spawnOn(149, outputBuffer, 1);
                                                                            Effect2.spawnOn(156, outputBuffer, 1);
                                                                            active = false;
                                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                        } else if (currentHandler().code == 204) {
                                                                            Effect2.spawn(153, outputBuffer.x + 5, outputBuffer.y, 1);
                                                                            Effect2.spawn(153, outputBuffer.x - 5, outputBuffer.y, 1);
                                                                            Effect2.spawnOn(153, outputBuffer, 1);
                                                                            Effect2.spawnOn(173, outputBuffer, 1);
                                                                            active = false;
                                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                        }
                                                                    } else {
                                                                        // Codes 164 and 165 spawn effect 126 on the unit,
                                                                        // then call setTarget.
                                                                        Effect2.spawnOn(126, outputBuffer, 1);
                                                                        active = false;
                                                                        outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                                    }
                                                                } else {
                                                                    // Codes 144 and 163 launch a Vehicle from posX +
                                                                    // (direction - 1) * 15 and 20 above posY instead of
                                                                    // hitting the unit directly.
                                                                    Vehicle.spawnTargeted(posX + (direction - 1) * 15, posY - 20, hostile, attackPower, currentHandler().code, angle,
                                                                            this.mapY, outputBuffer);
                                                                }
                                                            } else {
                                                                // Codes 141 and 162 reset the counters for the
                                                                // shared BattleUnit instance, spawn effect 121, then
                                                                // call setTarget.
                                                                if (outputBuffer == BattleUnit.getInstance()) {
                                                                    GameScreen.frameSpawnCount = 1;
                                                                    GameScreen.cycleIndex = 0;
                                                                }
                                                                Effect2.spawnOn(121, outputBuffer, 1);
                                                                active = false;
                                                                outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                            }
                                                        } else {
                                                            // Codes 140 and 161 spawn effect 110 on the unit and
                                                            // effect 104 20 units either side, after the same
                                                            // counter reset.
                                                            if (outputBuffer == BattleUnit.getInstance()) {
                                                                GameScreen.frameSpawnCount = 1;
                                                                GameScreen.cycleIndex = 0;
                                                            }
                                                            Effect2.spawnOn(110, outputBuffer, 2);
                                                            Effect2.spawn(104, outputBuffer.x - 20, outputBuffer.y, 2);
                                                            Effect2.spawn(104, outputBuffer.x + 20, outputBuffer.y, 2);
                                                            active = false;
                                                            outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                        }
                                                    } else {
                                                        // Codes 114 and 115 also launch a Vehicle, from the
                                                        // same offset as 144 and 163.
                                                        Vehicle.spawnTargeted(posX + (direction - 1) * 15, posY - 20, hostile, attackPower, currentHandler().code, angle, this.mapY, outputBuffer);
                                                    }
                                                } else {
                                                    Vehicle.spawnTargeted(posX - 5, posY + direction * 10, hostile, level, currentHandler().code, angle, this.mapY, outputBuffer);
                                                }
                                                // Whatever the code, a far shot ends with active
                                                // cleared.
                                                active = false;
                                            } else {
                                                // A close non-hostile creature hits outputBuffer
                                                // directly through setTarget.
                                                outputBuffer.setTarget(angle, this.mapY, hostile, currentHandler().code);
                                                active = false;
                                            }
                                        } else if (delay == 1) {
                                            if (TrigMath.absolute(targetX - posX) < 24 && TrigMath.absolute(targetY - posY) < 15) {
                                                bubble.done = true;
                                            } else if (hostile) {
                                                Vehicle.spawn(posX - 5, posY + direction * 10 - 20, bubble);
                                            } else {
                                                Vehicle.spawn(posX - 5, posY + direction * 10, bubble);
                                            }
                                            active = false;
                                        }
                                    }
                                    // After an aim, the creature faces the target: 1 when its X is
                                    // below targetX, and -1 otherwise, including when the two are
                                    // equal.
                                    int facing;
                                    if (Display2.getPosX(this) < targetX) {
                                        facing = 1;
                                    } else {
                                        facing = -1;
                                    }
                                    direction = facing;
                                    break;
                                }
                                // Later steps of a negative cooldown only run the return phase.
                                // Each tick closes a quarter of the gap to baseX and baseY (from
                                // 100 toward 20, X goes to 80) when the pool count is non-zero and
                                // canJump, blocked and canTurn are all false. The arrival test
                                // runs even when the move is gated off, and reaching within 5 on
                                // both axes requests mode 2.
                                if (counter == 1) {
                                    if (cellPool[priority].count != 0 && !canJump && !blocked && !canTurn) {
                                        posX += (baseX - posX) / 4;
                                        posY += (baseY - posY) / 4;
                                    }
                                    if (TrigMath.absolute(baseX - posX) < 5 && TrigMath.absolute(baseY - posY) < 5) {
                                        mode = 2;
                                        counter = 0;
                                        frameSize = 0;
                                    }
                                }
                                break;
                            }
                            // With a cooldown of 0 or more and counter 0, the creature strikes at
                            // outputBuffer's position. It faces 0 when at or right of the unit and
                            // 1 when left of it.
                            if (counter == 0) {
                                int unitX = outputBuffer.x;
                                int unitY = outputBuffer.y;
                                delay = alignment;
                                int facing;
                                if (posX >= unitX) {
                                    facing = 0;
                                } else {
                                    facing = 1;
                                }
                                direction = facing;
                                // Hostile strikes step counter2 through frameTable[delay]. Running
                                // off the end resets the strike fields and requests mode 2, so
                                // counter2 is 0 when the action is read below.
                                if (hostile) {
                                    counter2++;
                                    if (counter2 >= cellPool[priority].frameTable[delay].length) {
                                        counter2 = 0;
                                        mode = 2;
                                        parent = null;
                                        cursor = null;
                                        counter = 0;
                                        frameSize = 0;
                                    }
                                    // The last frame of the row spawns commandCode at the unit.
                                    // After a wrap, this fires on counter2 0 only when the row has
                                    // a single entry.
                                    if (counter2 == cellPool[priority].frameTable[delay].length - 1) {
                                        // effectMode 0 passes flip: 1 for any non-zero direction,
                                        // and the initial -1 for direction 0.
                                        if (effectMode == 0) {
                                            short effectId = commandCode;
                                            if (direction != 0) {
                                                flip = 1;
                                            }
                                            Effect2.spawnWithStep(effectId, unitX, unitY, 1, (byte) flip);
                                        } else if (effectMode == 1 && commandCode >= 0) {
                                            short effectId = commandCode;
                                            int spriteFacing;
                                            if (direction == 0) {
                                                spriteFacing = -1;
                                            } else {
                                                spriteFacing = 1;
                                            }
                                            Sprite.spawnSprite(effectId, unitX, unitY, (byte) 1, (short) -1, spriteFacing);
                                        }
                                    }
                                    action = cellPool[priority].frameTable[alignment][counter2];
                                } else {
                                    // Non-hostile creatures spawn commandCode on the unit on every
                                    // strike tick and leave counter2 and action unchanged.
                                    short effectId = commandCode;
                                    if (direction != 0) {
                                        flip = 1;
                                    }
                                    Effect2.spawnWithStep(effectId, unitX, unitY, 1, (byte) flip);
                                }
                                // The chase toward the unit closes a third of the X gap. It runs
                                // only when canJump is false and both blocked and canTurn are
                                // true, the opposite of the homing gate.
                                if (cellPool[priority].count != 0 && !canJump && blocked && canTurn) {
                                    posX += (unitX - posX) / 3;
                                }
                                // Moving past baseX ± cellPool[priority].range switches to the
                                // return phase. A range of 30 with baseX 100 allows X from 70 to
                                // 130.
                                if (posX > baseX + cellPool[priority].range) {
                                    counter = 1;
                                }
                                if (posX < baseX - cellPool[priority].range) {
                                    counter = 1;
                                }
                                break;
                            }
                            // This return phase matches the one above but also clears counter2, so
                            // the next hostile strike counts its frames from 0 again.
                            if (counter == 1) {
                                if (cellPool[priority].count != 0 && !canJump && !blocked && !canTurn) {
                                    posX += (baseX - posX) / 4;
                                    posY += (baseY - posY) / 4;
                                }
                                if (TrigMath.absolute(baseX - posX) < 5 && TrigMath.absolute(baseY - posY) < 5) {
                                    mode = 2;
                                    counter2 = 0;
                                    counter = 0;
                                    frameSize = 0;
                                }
                            }
                            break;
                        }
                        // With either link set, updateAnimation() alone handles the tick.
                        updateAnimation();
                        break;
                    // State 4 holds action 0 and counts ticks. Once counter passes variant % 5 +
                    // 40, posY drops by 2, mode 5 is requested and counter restarts.
                    case 4:
                        frameCount = 0;
                        action = 0;
                        counter++;
                        if (counter > this.variant % 5 + 40) {
                            posY -= 2;
                            mode = 5;
                            counter = 0;
                        }
                        break;
                    case 5:
                        // On every fourth clock frame, a hostile creature advances counter2
                        // through loopFrames and wraps after the last index. The move itself comes
                        // from computeNextMove().
                        if (GameClock.frameCount % 4 == 0 && hostile) {
                            counter2++;
                            if (counter2 > cellPool[priority].loopFrames.length - 1) {
                                counter2 = 0;
                            }
                        }
                        frameCount = 0;
                        computeNextMove();
                        break;
                    // State 6 adds a growing speed to Y: counter goes up by one each tick and is
                    // added to posY, so Y gains 1, 2, then 3 (6 in total). It stops at baseY and
                    // requests mode 5.
                    case 6:
                        frameCount = 0;
                        counter++;
                        posY += counter;
                        if (posY >= baseY) {
                            posY = baseY;
                            counter = 0;
                            mode = 5;
                        }
                        break;
                    // State 7 hands the whole tick to updateState().
                    case 7:
                        updateState();
                        break;
                    // State 8 holds action 0 and changes nothing else.
                    case 8:
                        action = 0;
                        break;
                    case 9:
                        {
                            // State 9 steps through the distanceTables row for priority - 168 by
                            // clock frame. With a row of 4 and clock frame 10 it reads index 2,
                            // and an entry of 1 requests mode 8.
                            int tick = GameClock.frameCount;
                            int frame = GameClock.frameCount;
                            int length = distanceTables[priority - 168].length;
                            action = distanceTables[priority - 168][frame % length];
                            if (action == 1) {
                                mode = 8;
                            }
                            break;
                        }
                    default:
                        break;
                }
                // A visible creature whose remaining count is at most 0 is added through
                // GameConfig.addEntity to Config.getEntities(). The entity record is then
                // refreshed with the current state.
                if (isVisible(this) && ConfigAccess.getRemaining(this) <= 0) {
                    GameConfig.addEntity(Config.getEntities(), this);
                }
                GameConfig.updateEntity(this, (byte) 1, ConfigAccess.getState(this));
            }
        }
    }
}
