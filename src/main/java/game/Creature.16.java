/*
 * Runs one frame of a creature's behaviour. update() first checks that the creature's type data
 * and frame rows exist and that its mode is non-zero. It then strikes any target still held from
 * an earlier frame and dispatches on the mode reported by ArrayUtil2.getMode to a per-mode
 * routine: a falling arc with bounces and a bounds reset, timed idling, approaching and striking a
 * target before walking back to a home point, waiting, dropping, or looping a frame table. The
 * fields step, speed, animIndex and action carry progress from one call to the next and change
 * meaning with the mode, so each call counts as one frame. A frame that passes the guards ends by
 * registering the creature with a draw layer and draw state, except when the out-of-bounds reset
 * returns early.
 */
package game;

import game.main.ArrayUtil2;
import game.main.Audio;
import game.main4.Config;
import game.main.DisplayInfo;
import game.main.GameCanvas;
import game.main.MathUtil2;
import game.main.StringUtil;

/**
 * An in-game creature driven by a per-frame state machine.
 */
public final class Creature extends Entity2 {
    /**
     * Rows of action values, one row per type from 168 upward, found at row index typeId - 168.
     * Mode 9 steps through a row with the global frame counter and treats reaching action 1 as the
     * signal to set state 8.
     */
    private static byte[][] ghostFrameTable;
    /**
     * Shared per-type data indexed by typeId. The field-based paths read moveSpeed, range,
     * skillFrames and idleFrames from the entry for this creature's type.
     */
    public static CreatureType[] types;
    /**
     * Cleared by update() whenever a hit is delivered, a projectile is fired or a missile is
     * resolved, and also after the pending-target strike at the top of the frame.
     */
    public boolean attackPending;
    /**
     * Animation action chosen anew by most modes each frame. Depending on the branch it is a fixed
     * per-type constant, a random choice or an entry read from a frame table.
     */
    private int action;
    /**
     * Multi-purpose counter whose meaning depends on the mode. It is the vertical velocity in the
     * falling arc (mode 1) and the drop (mode 6), an elapsed-frame count in modes 2 and 4, and a
     * phase flag in mode 3, where 0 means approach or play the skill and 1 means walk home.
     */
    private int step;
    /**
     * Horizontal velocity added to posX each frame in mode 1. In mode 3 it instead counts approach
     * frames, and a value above 12 forces the attack. It is zeroed on the bounds reset and on
     * arrival home.
     */
    private int speed;
    /**
     * Bounce cooldown for mode 1. It is set to 16 when the creature bounces off a flagged tile and
     * counted down by one each in-bounds frame, and a new bounce is allowed only once it is back
     * at 0.
     */
    private int tileTimer;
    /**
     * Reset to 0 by modes 2, 4, 5 and 6 and on the mode 1 bounds reset; update() does not read it.
     */
    private int frame;
    /**
     * Actor that receives hits and effects. The check near the top of update() strikes it through
     * hitTarget and then sets it to null.
     */
    private Actor target;
    /**
     * Projectile state for non-sprite targets when currentSkill is 1. It is flagged as hit when
     * the target lies within 24 by 15 px; otherwise it is handed to Projectiles.launch.
     */
    private Missile missile;
    /**
     * Copy of skill taken at the start of each skill-phase frame. It selects the row of
     * skillFrames whose length bounds animIndex and marks the effect frame, and the missile path
     * compares it with 1.
     */
    private int currentSkill;
    /**
     * Cursor into the current frame sequence: skill frames, idle frames or the online approach
     * frame sets. Each user wraps it back to 0 once it passes the end of its sequence.
     */
    private int animIndex;
    /**
     * Cleared together with secondaryTarget when an online skill animation runs past its last
     * frame.
     */
    private Creature targetCreature;
    private Actor secondaryTarget;
    /**
     * Effect released by the skill phase. It is spawned as a facing effect when effectKind is 0,
     * or emitted as particles when effectKind is 1 and effectId is non-negative.
     */
    private short effectId;
    /**
     * Index of the skill whose frame row in types[typeId].skillFrames drives the skill phase.
     */
    private byte skill;
    /**
     * Chooses how the skill effect is released on the last animation frame. 0 spawns a facing
     * effect, 1 emits particles, and any other value releases nothing when online.
     */
    private byte effectKind;
    /**
     * Reset to the horizontal centre given by Audio.getCenterX when a falling creature leaves the
     * playfield.
     */
    public int baseX;
    /**
     * Pixel coordinates. The bounds checks compare them with row and column counts multiplied by
     * 24.
     */
    public int posX;
    public int posY;
    /**
     * Facing value. The approach path stores 1 when the target is to the right and -1 otherwise,
     * while the skill path stores 1 or 0. Projectile spawn offsets use it directly: (direction -
     * 1) * 30 gives 0 for 1 and -60 for -1.
     */
    public int direction = 1;
    /**
     * State value written by the modes to request later behaviour, for example 5 after idling or 2
     * after returning home.
     */
    public int state;
    /**
     * Home point for mode 3. The creature is leashed to homeX ± the range of its type, walks back
     * here afterwards, and counts as arrived once both axes are within 5 px.
     */
    public int homeX;
    public int homeY;
    public int groupId;
    /**
     * Per-creature variation for the mode 4 wait, whose limit is seed % 5 + 40.
     */
    public short seed;
    /**
     * Movement gates. Mode 1 clears all five. The walk home moves only when canJump, canAttack and
     * blocked are all false, while the skill phase closes in on its target only when canJump is
     * false and canAttack and blocked are both true.
     */
    public boolean canMove;
    public boolean canJump;
    public boolean canFly;
    public boolean canAttack;
    public boolean blocked;
    /**
     * Index into types, and, after subtracting 168, into ghostFrameTable.
     */
    public int typeId;
    /**
     * Damage values passed with each hit and each projectile on the field-based paths.
     */
    public int attackPower;
    public int attackBonus;
    /**
     * Projectile fired by the online ranged path; altProjectileId is fired instead when the
     * creature is offline.
     */
    public short projectileId;
    public short altProjectileId;
    /**
     * Selects the online variants of the field-based paths: animation stepping, effect placement
     * and which projectile is fired.
     */
    public boolean online;

    /**
     * Advances the creature's state machine by one frame.
     */
    public final void update() {
        // Orientation byte for Effects.spawnFacing. It is set to -1 again on every call and
        // becomes 1 only when direction is non-zero at spawn time.
        int facing = -1;
        // Action used by the offline mode 2 pick for types below 168 when the random roll is above
        // 1.
        int defaultAction = 0;
        // Nothing happens unless all of these hold: the type entry and its frame rows exist; the
        // creature is online, or its kind indexes a non-null frame row; and its mode is non-zero.
        // The length test comes before the row lookup, so a kind past the end stops the && chain
        // instead of throwing.
        if (ArrayUtil2.getTypes()[MathUtil2.getType(this)] != null
                && StringUtil.getFrameRows(ArrayUtil2.getTypes()[MathUtil2.getType(this)])
                != null && (ConnectionFactory.isOnline(this) || getKind(this)
                < StringUtil.getFrameRows(ArrayUtil2.getTypes()[MathUtil2.getType(this)]).length
                && StringUtil.getFrameRows(ArrayUtil2.getTypes()[MathUtil2.getType(this)])[getKind(this)]
                != null) && ArrayUtil2.getMode(this) != 0) {
            // Types 168, 179 and 175 with no target are set to state 8 before anything else runs
            // this frame.
            if (getTarget(this) == null && (MathUtil2.getType(this) == 168
                    || MathUtil2.getType(this) == 179 || MathUtil2.getType(this) == 175)) {
                state = 8;
            }
            // The mode work runs only when the game is not paused or this creature's timer has run
            // out. It also needs a target sprite, or a type whose range is 0.
            if ((!StringUtil.isPaused() || ArrayUtil2.getTimer(this) <= 0) && (getTargetSprite(this) != null
                    || ArrayUtil2.getRange(ArrayUtil2.getTypes()[MathUtil2.getType(this)])
                    == 0)) {
                // Outside mode 3, a creature that can move strikes its target, if it still holds
                // one, through hitTarget. It then drops the target so the same strike is not
                // applied on the next frame, and attackPending is cleared either way.
                if (ArrayUtil2.getMode(this) != 3 && MathUtil2.canMoveTo(this)) {
                    if (getTarget(this) != null) {
                        MathUtil2.hitTarget(getTarget(this), MathUtil2.getAttackPower(this),
                                Audio.getAttackBonus(this), ConnectionFactory.isOnline(this),
                                ArrayUtil2.getSkillId(Audio.getCode(this)));
                        target = null;
                    }
                    attackPending = false;
                }
                // An expired timer combined with a counter other than -1 sets state to 1.
                if (ArrayUtil2.getTimer(this) <= 0 && StringUtil.getCounter(this) != -1) {
                    state = 1;
                }
                // Dispatches on ArrayUtil2.getMode(this). Each case may write state, step, speed
                // and action for later frames.
                switch (ArrayUtil2.getMode(this)) {
                    case 1:
                        // The falling arc clears every movement gate, so the home-walk and
                        // skill-phase moves in mode 3 stay blocked until something sets the gates
                        // again.
                        this.canMove = false;
                        canJump = false;
                        canFly = false;
                        canAttack = false;
                        blocked = false;
                        // Types 98 and 99 skip the arc and only wait for the timeout further down.
                        if (MathUtil2.getType(this) != 98 && MathUtil2.getType(this) != 99) {
                            // Gravity: step grows by one each frame and is added to posY. From
                            // rest the creature moves 1, 2, then 3 px on successive frames, 6 px
                            // in all after three frames.
                            step = getStep(this) + 1;
                            posY = MathUtil2.getPosY(this) + getStep(this);
                            // Horizontal speed is tuned against a reference sprite: the primary
                            // target if one is set, otherwise the player. If a primary target is
                            // set but has no sprite, no tuning happens and the player is not
                            // consulted. When the sprite's height from its flags exceeds 72,
                            // random() % 9 == 0 pushes the speed 5 further from zero; otherwise
                            // random() % 2 == 0 pulls it 1 toward zero. Speeds from -1 to 1 are
                            // left alone, so a speed of 3 becomes 8 or 2 while a speed of 1 stays
                            // 1.
                            if (Config.getPrimaryTarget() != null) {
                                if (Audio.findSprite(Config.getPrimaryTarget()) != null) {
                                    if (ConnectionFactory.getHeight(MathUtil2.getFlags(Audio.findSprite(Config.getPrimaryTarget())))
                                            > 72) {
                                        if (MathUtil2.random() % 9 == 0) {
                                            if (getSpeed(this) > 1) {
                                                speed = getSpeed(this) + 5;
                                            } else if (getSpeed(this) < -1) {
                                                speed = getSpeed(this) - 5;
                                            }
                                        }
                                    } else if (MathUtil2.random() % 2 == 0) {
                                        if (getSpeed(this) > 1) {
                                            speed = getSpeed(this) - 1;
                                        } else if (getSpeed(this) < -1) {
                                            speed = getSpeed(this) + 1;
                                        }
                                    }
                                }
                            } else if (Config.getPlayer() != null
                                    && Audio.findSprite(Config.getPlayer()) != null) {
                                if (ConnectionFactory.getHeight(MathUtil2.getFlags(Audio.findSprite(Config.getPlayer())))
                                        > 72) {
                                    if (MathUtil2.random() % 9 == 0) {
                                        if (getSpeed(this) > 1) {
                                            speed = getSpeed(this) + 5;
                                        } else if (getSpeed(this) < -1) {
                                            speed = getSpeed(this) - 5;
                                        }
                                    }
                                } else if (MathUtil2.random() % 2 == 0) {
                                    if (getSpeed(this) > 1) {
                                        speed = getSpeed(this) - 1;
                                    } else if (getSpeed(this) < -1) {
                                        speed = getSpeed(this) + 1;
                                    }
                                }
                            }
                            // Horizontal motion is applied after the tuning, so this frame already
                            // uses the adjusted speed.
                            posX = MathUtil2.getPosX(this) + getSpeed(this);
                            int nextAction;
                            // Maps the type to its falling action. 209 and 210 give 6. 168, 176,
                            // 177, 179, 180 and 191 give 7. 178, 181, 183, 185, 188, 192 and 194
                            // give 4. 173 and 184 give 6. 175 gives 8. 170, 186, 189, 190 and 195
                            // to 197 give 3. 187 gives 9, 193 gives 5 and 174 gives 10. Any other
                            // type gives 10 online and 2 offline.
                            if (MathUtil2.getType(this) != 209 && MathUtil2.getType(this) != 210) {
                                if (MathUtil2.getType(this) != 168
                                        && MathUtil2.getType(this) != 176
                                        && MathUtil2.getType(this) != 177
                                        && MathUtil2.getType(this) != 179
                                        && MathUtil2.getType(this) != 180
                                        && MathUtil2.getType(this) != 191) {
                                    if (MathUtil2.getType(this) != 178
                                            && MathUtil2.getType(this) != 181
                                            && MathUtil2.getType(this) != 183
                                            && MathUtil2.getType(this) != 185
                                            && MathUtil2.getType(this) != 188
                                            && MathUtil2.getType(this) != 192
                                            && MathUtil2.getType(this) != 194) {
                                        if (MathUtil2.getType(this) != 173
                                                && MathUtil2.getType(this) != 184) {
                                            if (MathUtil2.getType(this) == 175) {
                                                nextAction = 8;
                                            } else if (MathUtil2.getType(this) != 170
                                                    && MathUtil2.getType(this) != 195
                                                    && MathUtil2.getType(this) != 196
                                                    && MathUtil2.getType(this) != 197
                                                    && MathUtil2.getType(this) != 186
                                                    && MathUtil2.getType(this) != 189
                                                    && MathUtil2.getType(this) != 190) {
                                                if (MathUtil2.getType(this) == 187) {
                                                    nextAction = 9;
                                                } else if (MathUtil2.getType(this) == 193) {
                                                    nextAction = 5;
                                                } else if (MathUtil2.getType(this) == 174) {
                                                    nextAction = 10;
                                                } else if (ConnectionFactory.isOnline(this)) {
                                                    nextAction = 10;
                                                } else {
                                                    nextAction = 2;
                                                }
                                            } else {
                                                nextAction = 3;
                                            }
                                        } else {
                                            nextAction = 6;
                                        }
                                    } else {
                                        nextAction = 4;
                                    }
                                } else {
                                    nextAction = 7;
                                }
                            } else {
                                nextAction = 6;
                            }
                            action = nextAction;
                            // still inside the playfield
                            if (MathUtil2.getPosY(this) <= DisplayInfo.getRows() * 24
                                    && MathUtil2.getPosX(this) >= ConnectionFactory.getMinCol() * 24
                                    && MathUtil2.getPosX(this) <= ConnectionFactory.getMaxCol() * 24) {
                                // A tile with flag bit 2 at the creature's position reverses the
                                // fall. step becomes its own negation with the magnitude capped at
                                // 4, so a step of 7 becomes -4 and a step of 3 becomes -3.
                                if (getTileTimer(this) == 0
                                        && (DisplayInfo.getTileFlags(MathUtil2.getPosX(this),
                                        MathUtil2.getPosY(this)) & 2) == 2) {
                                    int rise;
                                    if (getStep(this) > 4) {
                                        rise = -4;
                                    } else {
                                        rise = -getStep(this);
                                    }
                                    step = rise;
                                    tileTimer = 16;
                                }
                                // The countdown also runs on the bounce frame, so the timer reads
                                // 15 afterward and the earliest next bounce comes 16 frames after
                                // the last one.
                                if (getTileTimer(this) > 0) {
                                    tileTimer = getTileTimer(this) - 1;
                                }
                                // While in bounds the frame ends here; the reset below runs only
                                // once the creature has left the limits.
                                break;
                            }
                            // Out of bounds: velocity and position are zeroed, baseX is recentred
                            // and state returns to 0.
                            step = 0;
                            speed = 0;
                            posY = 0;
                            posX = 0;
                            baseX = Audio.getCenterX(Audio.getCode(this));
                            state = 0;
                            // Types below 168 fall back to action 0. Higher types take a random
                            // entry from their row of the frame table (row index type - 168). The
                            // first random() result is discarded, so the entry comes from the
                            // second draw; a row of length 4 and a draw of 10 picks entry 2.
                            if (MathUtil2.getType(this) < 168) {
                                action = 0;
                            } else {
                                MathUtil2.random();
                                int rand = MathUtil2.random();
                                int length = getFrameTable()[MathUtil2.getType(this) - 168].length;
                                action = getFrameTable()[MathUtil2.getType(this) - 168][rand % length];
                            }
                            frame = 0;
                            // Returning here skips this frame's draw-layer registration and
                            // draw-state update at the end of update().
                            return;
                        }
                        // Types 98 and 99 set state 0 once more than 1200 units of
                        // ArrayUtil2.getCurrentTime() have passed since getWaitStart.
                        if (ArrayUtil2.getCurrentTime() - getWaitStart(this) > 1200L) {
                            state = 0;
                        }
                        break;
                    case 2:
                        frame = 0;
                        // Idle behaviour depends on the type's animation kind from
                        // Config.getAnimType; kinds outside 0 to 5 only reset frame.
                        switch (Config.getAnimType(ArrayUtil2.getTypes()[MathUtil2.getType(this)])) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                // For kinds 0 to 3: 209 and 210 give action 1; 173, 175 to 177,
                                // 179 to 181 and 183 to 185 also give 1; 168 gives 6; 174 gives 4;
                                // every other type gives 0. Type 179 is caught by the earlier
                                // list, so it gets 1, not 6.
                                if (MathUtil2.getType(this) != 209
                                        && MathUtil2.getType(this) != 210) {
                                    if (MathUtil2.getType(this) != 173
                                            && MathUtil2.getType(this) != 175
                                            && MathUtil2.getType(this) != 176
                                            && MathUtil2.getType(this) != 177
                                            && MathUtil2.getType(this) != 179
                                            && MathUtil2.getType(this) != 180
                                            && MathUtil2.getType(this) != 181
                                            && MathUtil2.getType(this) != 183
                                            && MathUtil2.getType(this) != 184
                                            && MathUtil2.getType(this) != 185) {
                                        if (MathUtil2.getType(this) != 168
                                                && MathUtil2.getType(this) != 179) {
                                            if (MathUtil2.getType(this) == 174) {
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
                                // step counts idle frames. State moves to 5 once step exceeds
                                // counter % 10 + 10 and the current time has reached the start
                                // time plus the game time. A counter of 23 sets the limit to 13,
                                // so starting from a step of 0 the earliest switch is on the 14th
                                // frame.
                                step = getStep(this) + 1;
                                if (getStep(this) > StringUtil.getCounter(this) % 10 + 10
                                        && ArrayUtil2.getCurrentTime() - (getStartTime(this) + getGameTime()) >= 0L) {
                                    state = 5;
                                }
                                // Online, the type-based action is overridden with 0 when random()
                                // % 101 is above 1, and with 1 otherwise.
                                if (ConnectionFactory.isOnline(this)) {
                                    int nextAction;
                                    if (MathUtil2.random() % 101 > 1) {
                                        nextAction = 0;
                                    } else {
                                        nextAction = 1;
                                    }
                                    action = nextAction;
                                }
                                break;
                            case 4:
                            case 5:
                                // Offline types below 168 pick defaultAction (0) when random() % 4
                                // is above 1 and action 1 otherwise. Offline types from 168 up use
                                // pickIndex on a random value. Online creatures instead read the
                                // type's frame list at getFrameIndex.
                                if (!ConnectionFactory.isOnline(this)) {
                                    if (MathUtil2.getType(this) < 168) {
                                        int nextAction;
                                        if (MathUtil2.random() % 4 > 1) {
                                            nextAction = defaultAction;
                                        } else {
                                            nextAction = 1;
                                        }
                                        action = nextAction;
                                    } else {
                                        action = pickIndex(this, MathUtil2.random());
                                    }
                                } else {
                                    action = ConnectionFactory.getFrames(ArrayUtil2.getTypes()[MathUtil2.getType(this)])[getFrameIndex(this)];
                                }
                                // Kinds 4 and 5 idle only briefly, because the limit is counter %
                                // 3. With a counter of 5 the limit is 2, so from a step of 0 state
                                // becomes 5 on the third frame.
                                step = getStep(this) + 1;
                                if (getStep(this) > StringUtil.getCounter(this) % 3) {
                                    state = 5;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        // Mode 3 runs its own logic only when the creature has neither its own
                        // target nor an event target; otherwise updateEngaged() takes over. A
                        // negative cooldown selects the approach-and-strike path, and a cooldown
                        // of 0 or more selects the skill path further down.
                        if (getOwnTarget(this) == null && getEventTarget(this) == null) {
                            if (getCooldown(this) < 0) {
                                int nextAction;
                                // Base approach action per type. 209, 210, 176, 177 and 179 give
                                // 6; 175 gives 7; 173, 180, 181, 183, 184, 188, 192, 194 and 202
                                // give 3; 193 gives 4; 187, 168 and 174 use pickFrame. Others give
                                // 1 when random() % 4 is not above 1; otherwise they give 3 for
                                // animation kind 5 and 0 for any other kind.
                                if (MathUtil2.getType(this) != 209
                                        && MathUtil2.getType(this) != 210) {
                                    if (MathUtil2.getType(this) != 176
                                            && MathUtil2.getType(this) != 177
                                            && MathUtil2.getType(this) != 179) {
                                        if (MathUtil2.getType(this) == 175) {
                                            nextAction = 7;
                                        } else if (MathUtil2.getType(this) != 180
                                                && MathUtil2.getType(this) != 181
                                                && MathUtil2.getType(this) != 183
                                                && MathUtil2.getType(this) != 184
                                                && MathUtil2.getType(this) != 173
                                                && MathUtil2.getType(this) != 188
                                                && MathUtil2.getType(this) != 192
                                                && MathUtil2.getType(this) != 194
                                                && MathUtil2.getType(this) != 202) {
                                            if (MathUtil2.getType(this) == 193) {
                                                nextAction = 4;
                                            } else if (MathUtil2.getType(this) != 187
                                                    && MathUtil2.getType(this) != 168
                                                    && MathUtil2.getType(this) != 175
                                                    && MathUtil2.getType(this) != 176
                                                    && MathUtil2.getType(this) != 179
                                                    && MathUtil2.getType(this) != 174) {
                                                if (MathUtil2.random() % 4 > 1) {
                                                    if (Config.getAnimType(ArrayUtil2.getTypes()[MathUtil2.getType(this)])
                                                            == 5) {
                                                        nextAction = 3;
                                                    } else {
                                                        nextAction = 0;
                                                    }
                                                } else {
                                                    nextAction = 1;
                                                }
                                            } else {
                                                nextAction = pickFrame(this, MathUtil2.random());
                                            }
                                        } else {
                                            nextAction = 3;
                                        }
                                    } else {
                                        nextAction = 6;
                                    }
                                } else {
                                    nextAction = 6;
                                }
                                action = nextAction;
                                // Step 0 is the approach. The target point comes from the target
                                // sprite for target kind 0 and from the alternate target for kind
                                // 1, and is (0, 0) for any other kind.
                                if (getStep(this) == 0) {
                                    int targetX;
                                    int targetY;
                                    if (getTargetKind(this) == 0) {
                                        targetX = Config.getSpriteX(getTarget(this));
                                        targetY = StringUtil.getSpriteY(getTarget(this));
                                    } else if (getTargetKind(this) == 1) {
                                        targetX = Config.getAltTargetX(getAltTarget(this));
                                        targetY = Audio.getRowY(getAltTarget(this));
                                    } else {
                                        targetY = 0;
                                        targetX = 0;
                                    }
                                    // Within 24 px horizontally, or at any distance for animation
                                    // kind 0, a near action replaces the base one. 168, 176, 177
                                    // and 179 give 6; 175 gives 7; 173, 180, 181, 183, 184 and 202
                                    // give 3; 187 and 174 use pickFrame. Others give 0 when the
                                    // type has exactly 3 frame rows and 3 otherwise.
                                    if (DisplayInfo.abs(targetX - MathUtil2.getPosX(this)) < 24
                                            || DisplayInfo.abs(targetX - MathUtil2.getPosX(this)) < 5
                                            || Config.getAnimType(ArrayUtil2.getTypes()[MathUtil2.getType(this)])
                                            == 0) {
                                        int nearAction;
                                        if (MathUtil2.getType(this) != 168
                                                && MathUtil2.getType(this) != 176
                                                && MathUtil2.getType(this) != 177
                                                && MathUtil2.getType(this) != 179) {
                                            if (MathUtil2.getType(this) == 175) {
                                                nearAction = 7;
                                            } else if (MathUtil2.getType(this) != 180
                                                    && MathUtil2.getType(this) != 181
                                                    && MathUtil2.getType(this) != 183
                                                    && MathUtil2.getType(this) != 184
                                                    && MathUtil2.getType(this) != 173
                                                    && MathUtil2.getType(this) != 202) {
                                                if (MathUtil2.getType(this) == 187
                                                        || MathUtil2.getType(this) == 168
                                                        || MathUtil2.getType(this) == 179
                                                        || MathUtil2.getType(this) == 174) {
                                                    nearAction = pickFrame(this, MathUtil2.random());
                                                } else if (StringUtil.getFrameRows(ArrayUtil2.getTypes()[MathUtil2.getType(this)]).length
                                                        == 3) {
                                                    nearAction = 0;
                                                } else {
                                                    nearAction = 3;
                                                }
                                            } else {
                                                nearAction = 3;
                                            }
                                        } else {
                                            nearAction = 6;
                                        }
                                        action = nearAction;
                                    }
                                    // Online creatures within 48 px horizontally, or of animation
                                    // kind 0, override the action again with 0 for a 3-row type
                                    // and 3 otherwise.
                                    if (ConnectionFactory.isOnline(this) && (DisplayInfo.abs(targetX
                                            - MathUtil2.getPosX(this)) < 48
                                            || DisplayInfo.abs(targetX - MathUtil2.getPosX(this)) < 10
                                            || Config.getAnimType(ArrayUtil2.getTypes()[MathUtil2.getType(this)])
                                            == 0)) {
                                        int bossAction;
                                        if (StringUtil.getFrameRows(ArrayUtil2.getTypes()[MathUtil2.getType(this)]).length
                                                == 3) {
                                            bossAction = 0;
                                        } else {
                                            bossAction = 3;
                                        }
                                        action = bossAction;
                                    }
                                    // Online, the approach animates from the type's frame sets.
                                    // Set 1 is used when the target is at least 48 px away
                                    // horizontally and at least 10 px vertically, and set 0
                                    // otherwise. animIndex moves to one past the current frame
                                    // index and resets to 0 when that index has reached the set's
                                    // length.
                                    if (ConnectionFactory.isOnline(this)) {
                                        animIndex = getFrameIndex(this) + 1;
                                        // far away: use the second frame set
                                        if (DisplayInfo.abs(targetX - MathUtil2.getPosX(this)) >= 48
                                                && DisplayInfo.abs(targetY - MathUtil2.getPosY(this))
                                                >= 10) {
                                            if (getFrameIndex(this)
                                                    >= StringUtil.getFrameSet(ArrayUtil2.getTypes()[MathUtil2.getType(this)])[1].length) {
                                                animIndex = 0;
                                            }
                                            action = StringUtil.getFrameSet(ArrayUtil2.getTypes()[MathUtil2.getType(this)])[1][getFrameIndex(this)];
                                        } else {
                                            if (getFrameIndex(this)
                                                    >= StringUtil.getFrameSet(ArrayUtil2.getTypes()[MathUtil2.getType(this)])[0].length) {
                                                animIndex = 0;
                                            }
                                            action = StringUtil.getFrameSet(ArrayUtil2.getTypes()[MathUtil2.getType(this)])[0][getFrameIndex(this)];
                                        }
                                    }
                                    // Kinds 3, 6 and 7 set step to 1 at once. That alone passes
                                    // the attack test below on this same frame and sends the
                                    // creature home on the next.
                                    if (getKind(this) == 3 || getKind(this) == 6 || getKind(this) == 7) {
                                        step = 1;
                                    }
                                    // The creature closes a third of the horizontal gap per frame,
                                    // truncated toward zero. From posX 100 toward 160 it moves to
                                    // 120, then 133, then 142.
                                    if (Config.getAnimType(ArrayUtil2.getTypes()[MathUtil2.getType(this)])
                                            != 0 && !Config.isStationary(this)
                                            && MathUtil2.canAdvance(this) && Audio.canApproach(this)) {
                                        posX = MathUtil2.getPosX(this)
                                                + (targetX - MathUtil2.getPosX(this)) / 3;
                                    }
                                    // Leaving homeX ± the type's range sets step to 1, which fires
                                    // the attack this frame and starts the walk home on the next.
                                    // With homeX 200 and range 50, any posX above 250 or below 150
                                    // trips it.
                                    if (MathUtil2.getPosX(this) > Config.getHomeX(this)
                                            + ArrayUtil2.getRange(ArrayUtil2.getTypes()[MathUtil2.getType(this)])) {
                                        step = 1;
                                    }
                                    if (MathUtil2.getPosX(this) < Config.getHomeX(this)
                                            - ArrayUtil2.getRange(ArrayUtil2.getTypes()[MathUtil2.getType(this)])) {
                                        step = 1;
                                    }
                                    // Animation kinds 4 and 5 also drift vertically by a twentieth
                                    // of the gap. A gap of 100 px moves 5 px, and a gap under 20
                                    // px does not move at all.
                                    if ((Config.getAnimType(ArrayUtil2.getTypes()[MathUtil2.getType(this)])
                                            == 4
                                            || Config.getAnimType(ArrayUtil2.getTypes()[MathUtil2.getType(this)])
                                            == 5) && !Config.isStationary(this)) {
                                        posY = MathUtil2.getPosY(this) + (targetY - MathUtil2.getPosY(this)) / 20;
                                    }
                                    // speed counts approach frames. Starting from 0 it passes 12
                                    // on the 13th frame, which forces the attack even if the
                                    // target is never reached.
                                    speed = getSpeed(this) + 1;
                                    // The attack fires when any one of these holds: online and
                                    // within 48 by 15 px; within 12 by 12 px; more than 12
                                    // approach frames; step already 1; or, for skill 166 or 167,
                                    // the frame index sitting on the second-to-last entry of frame
                                    // set 0. Because && binds tighter than ||, each clause is
                                    // tested on its own.
                                    if (ConnectionFactory.isOnline(this)
                                            && DisplayInfo.abs(targetX - MathUtil2.getPosX(this)) < 48
                                            && DisplayInfo.abs(targetY - MathUtil2.getPosY(this)) < 15
                                            || DisplayInfo.abs(targetX - MathUtil2.getPosX(this)) < 12
                                            && DisplayInfo.abs(targetY - MathUtil2.getPosY(this)) < 12
                                            || getSpeed(this) > 12 || getStep(this) == 1
                                            || ArrayUtil2.getTypes() != null
                                            && StringUtil.getFrameSet(ArrayUtil2.getTypes()[MathUtil2.getType(this)])
                                            != null && getFrameIndex(this)
                                            == StringUtil.getFrameSet(ArrayUtil2.getTypes()[MathUtil2.getType(this)])[0].length
                                            - 2 && (ArrayUtil2.getSkillId(Audio.getCode(this)) == 166
                                            || ArrayUtil2.getSkillId(Audio.getCode(this)) == 167)) {
                                        // Setting step to 1 ends the approach, so whichever branch
                                        // runs below, the creature heads home from the next frame.
                                        step = 1;
                                        // Sprite targets (kind 0) get one of three outcomes.
                                        // Online creatures within 48 by 15 px strike in melee.
                                        // Otherwise a target at least 24 px away horizontally or
                                        // 15 px vertically gets a ranged strike, and a closer
                                        // target gets a plain hit with no effects.
                                        if (getTargetKind(this) == 0) {
                                            // close enough to hit directly
                                            if (ConnectionFactory.isOnline(this) && DisplayInfo.abs(targetX
                                                    - MathUtil2.getPosX(this)) < 48
                                                    && DisplayInfo.abs(targetY - MathUtil2.getPosY(this))
                                                    < 15) {
                                                // Melee: the hit lands first through hitTarget, then
                                                // skill-specific effects are spawned. Most effects
                                                // are mirrored by side, with spawnEffect when the
                                                // target lies to the right and spawnEffectFlipped
                                                // with -1 otherwise. Skill ids not listed below get
                                                // the hit with no effects.
                                                MathUtil2.hitTarget(getTarget(this),
                                                        MathUtil2.getAttackPower(this),
                                                        Audio.getAttackBonus(this),
                                                        ConnectionFactory.isOnline(this),
                                                        ArrayUtil2.getSkillId(Audio.getCode(this)));
                                                attackPending = false;
                                                // Skills 210 and 209 place effect 142 or 108 at the
                                                // creature's own position.
                                                if (ArrayUtil2.getSkillId(Audio.getCode(this)) == 210) {
                                                    if (Config.getSpriteX(getTarget(this))
                                                            > MathUtil2.getPosX(this)) {
                                                        ConnectionFactory.spawnEffect(142,
                                                                MathUtil2.getPosX(this),
                                                                MathUtil2.getPosY(this), 1);
                                                    } else {
                                                        ConnectionFactory.spawnEffectFlipped(142,
                                                                MathUtil2.getPosX(this),
                                                                MathUtil2.getPosY(this), 1, (byte) -1);
                                                    }
                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                        == 209) {
                                                    if (Config.getSpriteX(getTarget(this))
                                                            > MathUtil2.getPosX(this)) {
                                                        ConnectionFactory.spawnEffect(108,
                                                                MathUtil2.getPosX(this),
                                                                MathUtil2.getPosY(this), 1);
                                                    } else {
                                                        ConnectionFactory.spawnEffectFlipped(108,
                                                                MathUtil2.getPosX(this),
                                                                MathUtil2.getPosY(this), 1, (byte) -1);
                                                    }
                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                        == 114) {
                                                    // Skill 114 places effect 79 on the target.
                                                    Audio.spawnOnTarget(79, getTarget(this), 3);
                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                        == 115) {
                                                    // Skill 115 sets shake only when the target is the
                                                    // player but resets shakeTime in every case. It then
                                                    // drops three effects 81 at the target's x and 40 px
                                                    // to either side, at ground level plus the global
                                                    // offset.
                                                    if (getTarget(this) == Config.getPlayer()) {
                                                        ScreenFx.shake = 1;
                                                    }
                                                    ScreenFx.shakeTime = 0;
                                                    ConnectionFactory.spawnEffect(81,
                                                            Config.getSpriteX(getTarget(this)),
                                                            Config.getGroundY(this)
                                                            + ArrayUtil2.getOffsetY(), 2);
                                                    ConnectionFactory.spawnEffect(81,
                                                            Config.getSpriteX(getTarget(this)) - 40,
                                                            Config.getGroundY(this)
                                                            + ArrayUtil2.getOffsetY(), 2);
                                                    ConnectionFactory.spawnEffect(81,
                                                            Config.getSpriteX(getTarget(this)) + 40,
                                                            Config.getGroundY(this)
                                                            + ArrayUtil2.getOffsetY(), 2);
                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                        == 116) {
                                                    // Skill 116 sets shake and resets shakeTime only for
                                                    // the player. Its own-side effect changes id by
                                                    // side, 86 toward the right and 88 toward the left,
                                                    // instead of flipping. Three effects 87 go at the
                                                    // target's x - 40, x and x + 40, at its sprite y
                                                    // minus half its height.
                                                    if (getTarget(this) == Config.getPlayer()) {
                                                        ScreenFx.shake = 1;
                                                        ScreenFx.shakeTime = 0;
                                                    }
                                                    if (Config.getSpriteX(getTarget(this))
                                                            > MathUtil2.getPosX(this)) {
                                                        ConnectionFactory.spawnEffect(86,
                                                                MathUtil2.getPosX(this),
                                                                MathUtil2.getPosY(this)
                                                                - Audio.getBodyHeight(this) / 2 + 5, 1);
                                                    } else {
                                                        ConnectionFactory.spawnEffect(88,
                                                                MathUtil2.getPosX(this),
                                                                MathUtil2.getPosY(this)
                                                                - Audio.getBodyHeight(this) / 2 + 5, 1);
                                                    }
                                                    ConnectionFactory.spawnEffect(87,
                                                            Config.getSpriteX(getTarget(this)),
                                                            StringUtil.getSpriteY(getTarget(this))
                                                            - StringUtil.getHeight(getTarget(this)) / 2, 2);
                                                    ConnectionFactory.spawnEffect(87,
                                                            Config.getSpriteX(getTarget(this)) - 40,
                                                            StringUtil.getSpriteY(getTarget(this))
                                                            - StringUtil.getHeight(getTarget(this)) / 2, 2);
                                                    ConnectionFactory.spawnEffect(87,
                                                            Config.getSpriteX(getTarget(this)) + 40,
                                                            StringUtil.getSpriteY(getTarget(this))
                                                            - StringUtil.getHeight(getTarget(this)) / 2, 2);
                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                        == 138) {
                                                    // Skill 138 puts effect 89 at the creature's leading
                                                    // edge, half a body width toward the target at posY
                                                    // - bodyHeight / 2 - 5, then effect 90 on the
                                                    // target.
                                                    if (Config.getSpriteX(getTarget(this))
                                                            > MathUtil2.getPosX(this)) {
                                                        ConnectionFactory.spawnEffect(89,
                                                                MathUtil2.getPosX(this)
                                                                + Config.getBodyWidth(this) / 2,
                                                                MathUtil2.getPosY(this)
                                                                - Audio.getBodyHeight(this) / 2 - 5, 1);
                                                    } else {
                                                        ConnectionFactory.spawnEffectFlipped(89,
                                                                MathUtil2.getPosX(this)
                                                                - Config.getBodyWidth(this) / 2,
                                                                MathUtil2.getPosY(this)
                                                                - Audio.getBodyHeight(this) / 2 - 5, 1,
                                                                (byte) -1);
                                                    }
                                                    Audio.spawnOnTarget(90, getTarget(this), 2);
                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                        == 139) {
                                                    // Skill 139 sets shake for the player and places
                                                    // effect 91 on the target.
                                                    if (getTarget(this) == Config.getPlayer()) {
                                                        ScreenFx.shake = 1;
                                                        ScreenFx.shakeTime = 0;
                                                    }
                                                    Audio.spawnOnTarget(91, getTarget(this), 2);
                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                        != 140
                                                        && ArrayUtil2.getSkillId(Audio.getCode(this))
                                                        != 161) {
                                                    // Paired skills share branches here. 140 and 161
                                                    // take the last else further down, 141 and 162 the
                                                    // else before it, 144 and 163 the else after 160,
                                                    // and 164 and 165 the else after the 167 to 204
                                                    // chain.
                                                    if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                            != 141
                                                            && ArrayUtil2.getSkillId(Audio.getCode(this))
                                                            != 162) {
                                                        if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                != 144
                                                                && ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                != 163) {
                                                            // Skill 160 places effect 123 at the leading edge, 5
                                                            // px off posY, and effect 91 on the target.
                                                            if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                    == 160) {
                                                                if (Config.getSpriteX(getTarget(this))
                                                                        > MathUtil2.getPosX(this)) {
                                                                    ConnectionFactory.spawnEffect(123,
                                                                            MathUtil2.getPosX(this)
                                                                            + Config.getBodyWidth(this) / 2,
                                                                            MathUtil2.getPosY(this) - 5, 1);
                                                                } else {
                                                                    ConnectionFactory.spawnEffectFlipped(123,
                                                                            MathUtil2.getPosX(this)
                                                                            - Config.getBodyWidth(this) / 2,
                                                                            MathUtil2.getPosY(this) - 5, 1,
                                                                            (byte) -1);
                                                                }
                                                                Audio.spawnOnTarget(91, getTarget(this), 1);
                                                            } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                    != 164
                                                                    && ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                    != 165) {
                                                                // Skills 167, 166, 198, 199, 200 and 201 each place
                                                                // one mirrored effect at the leading edge: 125, 108,
                                                                // 143, 144, 142 and 144, in that order.
                                                                if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                        == 167) {
                                                                    if (Config.getSpriteX(getTarget(this))
                                                                            > MathUtil2.getPosX(this)) {
                                                                        ConnectionFactory.spawnEffect(125,
                                                                                MathUtil2.getPosX(this)
                                                                                + Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1);
                                                                    } else {
                                                                        ConnectionFactory.spawnEffectFlipped(125,
                                                                                MathUtil2.getPosX(this)
                                                                                - Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                        == 166) {
                                                                    if (Config.getSpriteX(getTarget(this))
                                                                            > MathUtil2.getPosX(this)) {
                                                                        ConnectionFactory.spawnEffect(108,
                                                                                MathUtil2.getPosX(this)
                                                                                + Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1);
                                                                    } else {
                                                                        ConnectionFactory.spawnEffectFlipped(108,
                                                                                MathUtil2.getPosX(this)
                                                                                - Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                        == 198) {
                                                                    if (Config.getSpriteX(getTarget(this))
                                                                            > MathUtil2.getPosX(this)) {
                                                                        ConnectionFactory.spawnEffect(143,
                                                                                MathUtil2.getPosX(this)
                                                                                + Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1);
                                                                    } else {
                                                                        ConnectionFactory.spawnEffectFlipped(143,
                                                                                MathUtil2.getPosX(this)
                                                                                - Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                        == 199) {
                                                                    if (Config.getSpriteX(getTarget(this))
                                                                            > MathUtil2.getPosX(this)) {
                                                                        ConnectionFactory.spawnEffect(144,
                                                                                MathUtil2.getPosX(this)
                                                                                + Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1);
                                                                    } else {
                                                                        ConnectionFactory.spawnEffectFlipped(144,
                                                                                MathUtil2.getPosX(this)
                                                                                - Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                        == 200) {
                                                                    if (Config.getSpriteX(getTarget(this))
                                                                            > MathUtil2.getPosX(this)) {
                                                                        ConnectionFactory.spawnEffect(142,
                                                                                MathUtil2.getPosX(this)
                                                                                + Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1);
                                                                    } else {
                                                                        ConnectionFactory.spawnEffectFlipped(142,
                                                                                MathUtil2.getPosX(this)
                                                                                - Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                        == 201) {
                                                                    if (Config.getSpriteX(getTarget(this))
                                                                            > MathUtil2.getPosX(this)) {
                                                                        ConnectionFactory.spawnEffect(144,
                                                                                MathUtil2.getPosX(this)
                                                                                + Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1);
                                                                    } else {
                                                                        ConnectionFactory.spawnEffectFlipped(144,
                                                                                MathUtil2.getPosX(this)
                                                                                - Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                        == 203) {
                                                                    if (Config.getSpriteX(getTarget(this))
                                                                            > MathUtil2.getPosX(this)) {
                                                                        ConnectionFactory.spawnEffect(159,
                                                                                MathUtil2.getPosX(this)
                                                                                + Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1);
                                                                        ConnectionFactory.spawnEffect(156,
                                                                                Config.getSpriteX(getTarget(this)),
                                                                                StringUtil.getSpriteY(getTarget(this)),
                                                                                1);
                                                                    } else {
                                                                        ConnectionFactory.spawnEffectFlipped(159,
                                                                                MathUtil2.getPosX(this)
                                                                                - Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1,
                                                                                (byte) -1);
                                                                        ConnectionFactory.spawnEffect(156,
                                                                                Config.getSpriteX(getTarget(this)),
                                                                                StringUtil.getSpriteY(getTarget(this)),
                                                                                -1);
                                                                    }
                                                                } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                        == 204) {
                                                                    if (Config.getSpriteX(getTarget(this))
                                                                            > MathUtil2.getPosX(this)) {
                                                                        ConnectionFactory.spawnEffect(159,
                                                                                MathUtil2.getPosX(this)
                                                                                + Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1);
                                                                        ConnectionFactory.spawnEffect(173,
                                                                                Config.getSpriteX(getTarget(this)),
                                                                                StringUtil.getSpriteY(getTarget(this)),
                                                                                1);
                                                                    } else {
                                                                        ConnectionFactory.spawnEffectFlipped(159,
                                                                                MathUtil2.getPosX(this)
                                                                                - Config.getBodyWidth(this)
                                                                                / 2, MathUtil2.getPosY(this), 1,
                                                                                (byte) -1);
                                                                        ConnectionFactory.spawnEffect(173,
                                                                                Config.getSpriteX(getTarget(this)),
                                                                                StringUtil.getSpriteY(getTarget(this)),
                                                                                -1);
                                                                    }
                                                                }
                                                            } else {
                                                                // Skills 164 and 165: effect 125 at the leading
                                                                // edge, then effect 90 on the target.
                                                                if (Config.getSpriteX(getTarget(this))
                                                                        > MathUtil2.getPosX(this)) {
                                                                    ConnectionFactory.spawnEffect(125,
                                                                            MathUtil2.getPosX(this)
                                                                            + Config.getBodyWidth(this) / 2,
                                                                            MathUtil2.getPosY(this), 1);
                                                                } else {
                                                                    ConnectionFactory.spawnEffectFlipped(125,
                                                                            MathUtil2.getPosX(this)
                                                                            - Config.getBodyWidth(this) / 2,
                                                                            MathUtil2.getPosY(this), 1,
                                                                            (byte) -1);
                                                                }
                                                                Audio.spawnOnTarget(90, getTarget(this), 1);
                                                            }
                                                        } else {
                                                            // Skills 144 and 163: shake for the player, effect
                                                            // 112 on the target and four effects 109. Two sit 40
                                                            // px up and 40 px to either side, and two sit level
                                                            // with the target 20 px to either side.
                                                            if (getTarget(this) == Config.getPlayer()) {
                                                                ScreenFx.shake = 1;
                                                                ScreenFx.shakeTime = 0;
                                                            }
                                                            Audio.spawnOnTarget(112, getTarget(this), 2);
                                                            ConnectionFactory.spawnEffect(109,
                                                                    Config.getSpriteX(getTarget(this))
                                                                    - 40,
                                                                    StringUtil.getSpriteY(getTarget(this)) - 40,
                                                                    1);
                                                            ConnectionFactory.spawnEffect(109,
                                                                    Config.getSpriteX(getTarget(this))
                                                                    + 40,
                                                                    StringUtil.getSpriteY(getTarget(this)) - 40,
                                                                    1);
                                                            ConnectionFactory.spawnEffect(109,
                                                                    Config.getSpriteX(getTarget(this))
                                                                    - 20,
                                                                    StringUtil.getSpriteY(getTarget(this)), 2);
                                                            ConnectionFactory.spawnEffect(109,
                                                                    Config.getSpriteX(getTarget(this))
                                                                    + 20,
                                                                    StringUtil.getSpriteY(getTarget(this)), 2);
                                                        }
                                                    } else {
                                                        // Skills 141 and 162: effect 108 at the leading
                                                        // edge, effect 122 at the creature's position
                                                        // flipped by Config.getFacing, and effect 91 on the
                                                        // target.
                                                        if (Config.getSpriteX(getTarget(this))
                                                                > MathUtil2.getPosX(this)) {
                                                            ConnectionFactory.spawnEffect(108,
                                                                    MathUtil2.getPosX(this)
                                                                    + Config.getBodyWidth(this) / 2,
                                                                    MathUtil2.getPosY(this), 1);
                                                        } else {
                                                            ConnectionFactory.spawnEffectFlipped(108,
                                                                    MathUtil2.getPosX(this)
                                                                    - Config.getBodyWidth(this) / 2,
                                                                    MathUtil2.getPosY(this), 1, (byte) -1);
                                                        }
                                                        ConnectionFactory.spawnEffectFlipped(122,
                                                                MathUtil2.getPosX(this),
                                                                MathUtil2.getPosY(this), 1,
                                                                (byte) Config.getFacing(this));
                                                        Audio.spawnOnTarget(91, getTarget(this), 1);
                                                    }
                                                } else {
                                                    // Skills 140 and 161 use the same shake, 112 and
                                                    // four-109 pattern as 144 and 163.
                                                    if (getTarget(this) == Config.getPlayer()) {
                                                        ScreenFx.shake = 1;
                                                        ScreenFx.shakeTime = 0;
                                                    }
                                                    Audio.spawnOnTarget(112, getTarget(this), 2);
                                                    ConnectionFactory.spawnEffect(109,
                                                            Config.getSpriteX(getTarget(this)) - 40,
                                                            StringUtil.getSpriteY(getTarget(this)) - 40, 1);
                                                    ConnectionFactory.spawnEffect(109,
                                                            Config.getSpriteX(getTarget(this)) + 40,
                                                            StringUtil.getSpriteY(getTarget(this)) - 40, 1);
                                                    ConnectionFactory.spawnEffect(109,
                                                            Config.getSpriteX(getTarget(this)) - 20,
                                                            StringUtil.getSpriteY(getTarget(this)), 2);
                                                    ConnectionFactory.spawnEffect(109,
                                                            Config.getSpriteX(getTarget(this)) + 20,
                                                            StringUtil.getSpriteY(getTarget(this)), 2);
                                                }
                                            } else if (DisplayInfo.abs(targetX - MathUtil2.getPosX(this))
                                                    >= 24 || DisplayInfo.abs(targetY
                                                    - MathUtil2.getPosY(this)) >= 15) {
                                                // out of reach: use a ranged attack
                                                if (ConnectionFactory.isOnline(this)) {
                                                    // Ranged, online: skills 210 and 209 mark the target
                                                    // with effect 178 or 179, and other skills either
                                                    // strike directly with effects or fire a projectile.
                                                    // Offline creatures fire altProjectileId from posX -
                                                    // 5, offset vertically by direction * 10.
                                                    if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                            == 210) {
                                                        if (Config.getSpriteX(getTarget(this))
                                                                > MathUtil2.getPosX(this)) {
                                                            ConnectionFactory.spawnEffect(178,
                                                                    Config.getSpriteX(getTarget(this)),
                                                                    StringUtil.getSpriteY(getTarget(this)), 1);
                                                        } else {
                                                            ConnectionFactory.spawnEffectFlipped(178,
                                                                    Config.getSpriteX(getTarget(this)),
                                                                    StringUtil.getSpriteY(getTarget(this)), 1,
                                                                    (byte) -1);
                                                        }
                                                    } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                            == 209) {
                                                        if (Config.getSpriteX(getTarget(this))
                                                                > MathUtil2.getPosX(this)) {
                                                            ConnectionFactory.spawnEffect(179,
                                                                    Config.getSpriteX(getTarget(this)),
                                                                    StringUtil.getSpriteY(getTarget(this)), 1);
                                                        } else {
                                                            ConnectionFactory.spawnEffectFlipped(179,
                                                                    Config.getSpriteX(getTarget(this)),
                                                                    StringUtil.getSpriteY(getTarget(this)), 1,
                                                                    (byte) -1);
                                                        }
                                                    } else if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                            != 114
                                                            && ArrayUtil2.getSkillId(Audio.getCode(this))
                                                            != 115) {
                                                        // Skill 116 places effect 84 on the target and calls
                                                        // its onHit immediately, with no projectile.
                                                        if (ArrayUtil2.getSkillId(Audio.getCode(this))
                                                                == 116) {
                                                            Audio.spawnOnTarget(84, getTarget(this), 2);
                                                            attackPending = false;
                                                            getTarget(this)
                                                                    .onHit(MathUtil2.getAttackPower(this),
                                                                    Audio.getAttackBonus(this),
                                                                    ConnectionFactory.isOnline(this),
                                                                    ArrayUtil2.getSkillId(Audio.getCode(this)));
                                                        } else if (getTypeData().skillId == 138) {
                                                            // Skill 138 sets shake when the target is the local
                                                            // player, places effect 83 and hits at once.
                                                            if (target == Actor.getLocalPlayer()) {
                                                                ScreenFx.shake = 1;
                                                                ScreenFx.shakeTime = 0;
                                                            }
                                                            Effects.spawnOn(83, target, 2);
                                                            attackPending = false;
                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                        } else if (getTypeData().skillId == 139) {
                                                            // Skill 139 fires projectileId 30 px up. The x
                                                            // offset (direction - 1) * 30 is 0 when direction is
                                                            // 1 and -60 when it is -1.
                                                            Projectiles.fire(posX + (direction - 1) * 30, posY - 30, online, projectileId,
                                                                    getTypeData().skillId, attackPower, this.attackBonus, target);
                                                        } else if (getTypeData().skillId != 140 && getTypeData().skillId != 161) {
                                                            if (getTypeData().skillId != 141 && getTypeData().skillId != 162) {
                                                                if (getTypeData().skillId != 144 && getTypeData().skillId != 163) {
                                                                    if (getTypeData().skillId == 160) {
                                                                        Effects.spawnOn(124, target, 2);
                                                                        attackPending = false;
                                                                        target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                    } else if (getTypeData().skillId != 164 && getTypeData().skillId != 165) {
                                                                        // Skills 167, 166, 198, 199, 200, 201, 203 and 204
                                                                        // use effect 112, 92, 142, 143, 144, 108, 149 or 153
                                                                        // on the target and 5 px to each side of it. Skills
                                                                        // 203 and 204 add effect 156 or 173 on the target.
                                                                        if (getTypeData().skillId == 167) {
                                                                            Effects.spawnAt(112, target.x + 5, target.y, 1);
                                                                            Effects.spawnAt(112, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(112, target, 1);
                                                                            attackPending = false;
                                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                        } else if (getTypeData().skillId == 166) {
                                                                            Effects.spawnAt(92, target.x + 5, target.y, 1);
                                                                            Effects.spawnAt(92, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(92, target, 1);
                                                                            attackPending = false;
                                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                        } else if (getTypeData().skillId == 198) {
                                                                            Effects.spawnAt(142, target.x + 5, target.y, 1);
                                                                            Effects.spawnAt(142, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(142, target, 1);
                                                                            attackPending = false;
                                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                        } else if (getTypeData().skillId == 199) {
                                                                            Effects.spawnAt(143, target.x + 5, target.y, 1);
                                                                            Effects.spawnAt(143, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(143, target, 1);
                                                                            attackPending = false;
                                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                        } else if (getTypeData().skillId == 200) {
                                                                            Effects.spawnAt(144, target.x + 5, target.y, 1);
                                                                            Effects.spawnAt(144, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(144, target, 1);
                                                                            attackPending = false;
                                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                        } else if (getTypeData().skillId == 201) {
                                                                            Effects.spawnAt(108, target.x + 5, target.y, 1);
                                                                            Effects.spawnAt(108, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(108, target, 1);
                                                                            attackPending = false;
                                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                        } else if (getTypeData().skillId == 203) {
                                                                            Effects.spawnAt(149, target.x + 5, target.y, 1);
                                                                            Effects.spawnAt(149, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(149, target, 1);
                                                                            Effects.spawnOn(156, target, 1);
                                                                            attackPending = false;
                                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                        } else if (getTypeData().skillId == 204) {
                                                                            Effects.spawnAt(153, target.x + 5, target.y, 1);
                                                                            Effects.spawnAt(153, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(153, target, 1);
                                                                            Effects.spawnOn(173, target, 1);
                                                                            attackPending = false;
                                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                        }
                                                                    } else {
                                                                        Effects.spawnOn(126, target, 1);
                                                                        attackPending = false;
                                                                        target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                                    }
                                                                } else {
                                                                    // Skills 144 and 163 fire projectileId 20 px up with
                                                                    // an x offset of (direction - 1) * 15.
                                                                    Projectiles.fire(posX + (direction - 1) * 15, posY - 20, online, projectileId,
                                                                            getTypeData().skillId, attackPower, this.attackBonus, target);
                                                                }
                                                            } else {
                                                                // Skills 141 and 162: shake for the local player,
                                                                // effect 121 on the target, immediate hit.
                                                                if (target == Actor.getLocalPlayer()) {
                                                                    ScreenFx.shake = 1;
                                                                    ScreenFx.shakeTime = 0;
                                                                }
                                                                Effects.spawnOn(121, target, 1);
                                                                attackPending = false;
                                                                target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                            }
                                                        } else {
                                                            // Skills 140 and 161: shake for the local player,
                                                            // effect 110 on the target and effect 104 at 20 px
                                                            // to either side, immediate hit.
                                                            if (target == Actor.getLocalPlayer()) {
                                                                ScreenFx.shake = 1;
                                                                ScreenFx.shakeTime = 0;
                                                            }
                                                            Effects.spawnOn(110, target, 2);
                                                            Effects.spawnAt(104, target.x - 20, target.y, 2);
                                                            Effects.spawnAt(104, target.x + 20, target.y, 2);
                                                            attackPending = false;
                                                            target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                        }
                                                    } else {
                                                        // Skills 114 and 115 fire projectileId the same way
                                                        // as 144 and 163.
                                                        Projectiles.fire(posX + (direction - 1) * 15, posY - 20, online, projectileId,
                                                                getTypeData().skillId, attackPower, this.attackBonus, target);
                                                    }
                                                } else {
                                                    Projectiles.fire(posX - 5, posY + direction * 10, online, altProjectileId,
                                                            getTypeData().skillId, attackPower, this.attackBonus, target);
                                                }
                                                // Cleared after every ranged outcome, projectile
                                                // launches included.
                                                attackPending = false;
                                            } else {
                                                // Near the target but not in online melee range: the
                                                // hit lands without any effect.
                                                target.onHit(attackPower, this.attackBonus, online, getTypeData().skillId);
                                                attackPending = false;
                                            }
                                        } else if (currentSkill == 1) {
                                            if (MathUtil.abs(targetX - posX) < 24 && MathUtil.abs(targetY - posY) < 15) {
                                                missile.hit = true;
                                            } else if (online) {
                                                Projectiles.launch(posX - 5, posY + direction * 10 - 20, missile);
                                            } else {
                                                Projectiles.launch(posX - 5, posY + direction * 10, missile);
                                            }
                                            attackPending = false;
                                        }
                                    }
                                    // Faces the target on every approach frame, after any attack,
                                    // using 1 or -1.
                                    int newDir;
                                    if (MathUtil2.getPosX(this) < targetX) {
                                        newDir = 1;
                                    } else {
                                        newDir = -1;
                                    }
                                    direction = newDir;
                                    break;
                                }
                                // walk back home
                                if (step == 1) {
                                    if (types[typeId].moveSpeed != 0 && !canJump && !canAttack && !blocked) {
                                        posX += (this.homeX - posX) / 4;
                                        posY += (homeY - posY) / 4;
                                    }
                                    // Arrival is any point within 5 px on both axes, which also
                                    // covers gaps under 4 px, where the quarter step truncates to
                                    // 0. Arrival returns state to 2 and clears step and speed for
                                    // the next approach.
                                    if (MathUtil.abs(this.homeX - posX) < 5 && MathUtil.abs(homeY - posY) < 5) {
                                        state = 2;
                                        step = 0;
                                        speed = 0;
                                    }
                                }
                                break;
                            }
                            // Skill path (cooldown 0 or more), step 0: the creature aims at the
                            // target's x and y and records the skill. It faces with 0 when at or
                            // right of the target and with 1 when left of it.
                            if (step == 0) {
                                int targetX = target.x;
                                int targetY = target.y;
                                currentSkill = skill;
                                int newDir;
                                if (posX >= targetX) {
                                    newDir = 0;
                                } else {
                                    newDir = 1;
                                }
                                direction = newDir;
                                // Online, each call advances animIndex through the skill's frame
                                // row. Passing the end resets it and ends the skill: state 2, both
                                // secondary targets cleared, step and speed zeroed. With a row of
                                // 6 frames the effect is released when animIndex reaches 5, and
                                // the skill ends on the next call.
                                if (online) {
                                    animIndex++;
                                    if (animIndex >= types[typeId].skillFrames[currentSkill].length) {
                                        animIndex = 0;
                                        state = 2;
                                        targetCreature = null;
                                        secondaryTarget = null;
                                        step = 0;
                                        speed = 0;
                                    }
                                    // last frame of the skill animation releases the effect
                                    if (animIndex == types[typeId].skillFrames[currentSkill].length - 1) {
                                        // Effect kind 0 spawns effectId at the target point,
                                        // facing 1 when direction is non-zero (creature left of
                                        // the target) and -1 otherwise.
                                        if (effectKind == 0) {
                                            short effect = effectId;
                                            if (direction != 0) {
                                                facing = 1;
                                            }
                                            Effects.spawnFacing(effect, targetX, targetY, 1, (byte) facing);
                                        } else if (effectKind == 1 && effectId >= 0) {
                                            short effect = effectId;
                                            int particleDir;
                                            if (direction == 0) {
                                                particleDir = -1;
                                            } else {
                                                particleDir = 1;
                                            }
                                            Particles.emit(effect, targetX, targetY, (byte) 1, (short) -1, particleDir);
                                        }
                                    }
                                    // The frame is looked up with skill rather than currentSkill;
                                    // the two are equal here because currentSkill was copied from
                                    // skill at the start of this step.
                                    action = types[typeId].skillFrames[skill][animIndex];
                                } else {
                                    // Offline there is no animation stepping, and the facing
                                    // effect is spawned at the target point on every call made in
                                    // this step.
                                    short effect = effectId;
                                    if (direction != 0) {
                                        facing = 1;
                                    }
                                    Effects.spawnFacing(effect, targetX, targetY, 1, (byte) facing);
                                }
                                // The skill phase closes a third of the horizontal gap only for
                                // moving types whose canJump is false and whose canAttack and
                                // blocked are both true. It then applies the same homeX ± range
                                // leash as the approach, switching to the walk home.
                                if (types[typeId].moveSpeed != 0 && !canJump && canAttack && blocked) {
                                    posX += (targetX - posX) / 3;
                                }
                                if (posX > this.homeX + types[typeId].range) {
                                    step = 1;
                                }
                                if (posX < this.homeX - types[typeId].range) {
                                    step = 1;
                                }
                                break;
                            }
                            // Walk home for the skill path, as in the approach path, except that
                            // arrival also rewinds animIndex so the next skill starts from its
                            // first frame.
                            if (step == 1) {
                                if (types[typeId].moveSpeed != 0 && !canJump && !canAttack && !blocked) {
                                    posX += (this.homeX - posX) / 4;
                                    posY += (homeY - posY) / 4;
                                }
                                if (MathUtil.abs(this.homeX - posX) < 5 && MathUtil.abs(homeY - posY) < 5) {
                                    state = 2;
                                    animIndex = 0;
                                    step = 0;
                                    speed = 0;
                                }
                            }
                            break;
                        }
                        // A creature with its own target or an event target is handled by
                        // updateEngaged() instead.
                        updateEngaged();
                        break;
                    case 4:
                        // Mode 4 holds action 0 and counts frames. Once step exceeds seed % 5 + 40
                        // it moves posY by -2, sets state 5 and clears step; with seed 10 and a
                        // step starting at 0 that happens on the 41st frame.
                        frame = 0;
                        action = 0;
                        step++;
                        if (step > this.seed % 5 + 40) {
                            posY -= 2;
                            state = 5;
                            step = 0;
                        }
                        break;
                    case 5:
                        // Online creatures advance animIndex on every fourth global frame and wrap
                        // it over the type's idle frames. updateAnimation() then runs on every
                        // call, online or not.
                        if (GameCanvas.frameCounter % 4 == 0 && online) {
                            animIndex++;
                            if (animIndex > types[typeId].idleFrames.length - 1) {
                                animIndex = 0;
                            }
                        }
                        frame = 0;
                        updateAnimation();
                        break;
                    case 6:
                        // Mode 6 drops with growing speed, adding 1, 2, 3 px and so on, so posY
                        // grows by 6 after three frames. It stops exactly on homeY without
                        // overshoot and then switches to state 5.
                        frame = 0;
                        step++;
                        posY += step;
                        if (posY >= homeY) {
                            posY = homeY;
                            step = 0;
                            state = 5;
                        }
                        break;
                    case 7:
                        // Mode 7 is handled entirely by updateState().
                        updateState();
                        break;
                    case 8:
                        // Mode 8 holds action 0.
                        action = 0;
                        break;
                    case 9:
                        {
                            // Mode 9 takes its action from the type's row of ghostFrameTable,
                            // indexed by the global frame counter modulo the row length; a row of
                            // length 4 at frame 10 reads entry 2. Reading action 1 sets state 8.
                            int tick = GameCanvas.frameCounter;
                            int frameTick = GameCanvas.frameCounter;
                            int length = ghostFrameTable[typeId - 168].length;
                            action = ghostFrameTable[typeId - 168][frameTick % length];
                            if (action == 1) {
                                state = 8;
                            }
                            break;
                        }
                    default:
                        break;
                }
                // After the mode work, the creature is added to the layer from
                // ConnectionFactory.getLayer() when shouldAttach holds and its timer has run out.
                if (shouldAttach(this) && ArrayUtil2.getTimer(this) <= 0) {
                    DisplayInfo.addToLayer(ConnectionFactory.getLayer(), this);
                }
                // The draw state is set to 1 with the current mode on every frame that gets past
                // the guards and is not cut short by the out-of-bounds reset.
                DisplayInfo.setDrawState(this, (byte) 1, ArrayUtil2.getMode(this));
            }
        }
    }
}
