/*
 * Runs one step of a creature's behaviour as a numbered state machine. update() first delivers any
 * hit queued in attackPending, then moves a creature at 0 health or less into the falling state 1,
 * then switches on the state to pick the action index, move posX and posY, and resolve attacks. It
 * ends by removing dead disposable creatures and reporting the state through
 * WorldAccess.syncState. Per-type data comes from the handler table indexed by type id, and many
 * branches choose actions or effects by comparing the type id or the current skill id with fixed
 * numbers. The timer and driftX fields mean different things in each state, so a state that reads
 * them relies on the state before it having reset them.
 */
package game;

import game.main.CreatureAccess;
import game.main.FieldAccess;
import game.main.GlobalAccess;
import app.main.MainCanvas;
import game.main.StateAccess;
import game.main.TypeAccess;
import game.main.WorldAccess;

/**
 * A creature whose behaviour lives in update(); each call advances it by one step. The idle frame
 * table and the handler table are static and so shared by every creature; every other field
 * belongs to one instance.
 */
public final class Creature extends ItemList {
    /**
     * Idle action sequences for type ids 168 and up, one row per type at index typeId - 168. State
     * 9 cycles through a row using the global tick, and an entry equal to 1 hands the creature
     * over to state 8.
     */
    private static byte[][] idleFrames;
    /**
     * Per-type behaviour table indexed by typeId. update() reads moveSpeed, range, frames and
     * sequences from this creature's entry, so typeId must be a valid index wherever a branch
     * reads the table directly.
     */
    public static DropEntry[] handlers;
    /**
     * Set while a hit is queued but not yet delivered. At the start of update(), in any state
     * other than 3, the queued hit is applied to the target once and the flag is cleared. Every
     * attack-resolution path in state 3 also clears it, so the same hit is not delivered a second
     * time on the next step.
     */
    public boolean attackPending;
    /**
     * Action or animation index chosen on each step by the state logic. Animated creatures take it
     * from the handler's frames or sequences tables, while the others get a fixed number picked by
     * type id.
     */
    private int action;
    /**
     * Shared counter whose meaning depends on the state. In states 1 and 6 it is the fall speed
     * and is added to posY each step; a bounce makes it negative. In states 2 and 4 it counts
     * waiting steps. In state 3 it is a phase flag: 0 means approach and strike, 1 means walk
     * home.
     */
    private int timer;
    /**
     * Horizontal speed added to posX on each falling step in state 1. In state 3 it is instead
     * increased by one on each approach step, and a value above 12 forces the strike. Returning to
     * state 2 resets it to 0.
     */
    private int driftX;
    /**
     * Steps left before a flagged tile can bounce the creature again. A bounce sets it to 16, and
     * it drops by one on each falling step that stays inside the map.
     */
    private int jumpCooldown;
    /**
     * Set to 0 by states 2, 4, 5 and 6 and when a fallen creature respawns.
     */
    private int frameDelay;
    /**
     * Actor the current attack is aimed at. The queued-hit delivery clears it after applying the
     * hit. The skill-sequence path reads its x and y fields directly.
     */
    private Actor2 target;
    /**
     * Effect handled when the target kind is not an actor and sequenceIndex is 1. If the target
     * point is within 24 horizontally and 15 vertically, the effect is marked done; otherwise it
     * is launched from near the creature.
     */
    private CodeReader effect;
    /**
     * Copied from skillSequence when a skill sequence runs. In the ordinary attack, a value of 1
     * makes a non-actor target use the effect path.
     */
    private int sequenceIndex;
    /**
     * Position within the current frame list or sequence. States 3 and 5 advance it and wrap it to
     * 0, and the skill sequence rewinds it when it finishes or walks home.
     */
    private int frameIndex;
    /**
     * Cleared when an animated skill sequence runs past its last frame.
     */
    private Creature parent;
    /**
     * Cleared together with parent when the skill sequence ends.
     */
    private Actor2 lastTarget;
    /**
     * Effect id shown at the target on the last frame of a skill sequence. In particle mode, a
     * negative value shows nothing.
     */
    private short hitEffect;
    /**
     * Row of the handler's sequences table that the skill-sequence path plays.
     */
    private byte skillSequence;
    /**
     * How hitEffect is shown on the animated skill path: 0 spawns a mirrored effect and 1 emits
     * particles. Any other value shows nothing there.
     */
    private byte hitEffectMode;
    /**
     * Restored to the current handler's maximum health when a fallen creature leaves the map. A
     * value of 0 or less sends the creature to state 1 and, if it is disposable, gets it removed
     * at the end of update().
     */
    public int health;
    /**
     * Position in the same units as the map bounds, which state 1 gets by multiplying tile counts
     * by 24.
     */
    public int posX;
    public int posY;
    /**
     * Horizontal direction. The ordinary attack writes 1 (target to the right) or -1, while the
     * skill-sequence path writes 0 or 1. Projectile offsets such as (facing - 1) * 15 therefore
     * give 0, -30 or -15.
     */
    public int facing = 1;
    /**
     * Behaviour state. A stateOf value of 0 fails the guard at the top of update(), so nothing
     * runs. State 1 falls and drifts, 2 waits, 3 attacks and returns home, 4 waits about 40 steps,
     * 5 runs updateRecovery, 6 drops to homeY, 7 runs updateDying, 8 holds action 0, and 9 plays
     * the idle table.
     */
    public int state;
    /**
     * Anchor the creature returns to after an attack. During the approach, posX must stay within
     * homeX plus or minus the handler's range, or the creature turns back. homeY is also the
     * landing height in state 6.
     */
    public int homeX;
    public int homeY;
    public int auxValue;
    /**
     * Spreads timing between creatures: state 4 waits serial % 5 + 40 steps.
     */
    public short serial;
    /**
     * Status flags; state 1 clears all five. frozen, slowed and bound gate the movement steps in
     * state 3.
     */
    public boolean stunned;
    public boolean frozen;
    public boolean poisoned;
    public boolean slowed;
    public boolean bound;
    /**
     * Index into handlers and, from 168 up, into the idle frame tables. Most branches compare it
     * with fixed ids to choose actions.
     */
    public int typeId;
    /**
     * Damage values passed with every direct hit and projectile this creature makes.
     */
    public int power;
    public int powerBonus;
    /**
     * Sprite handed to Projectiles.fire by the animated ranged paths. castSprite is used instead
     * when the creature is not animated.
     */
    public short rangedSprite;
    public short castSprite;
    /**
     * Selects sequence-driven behaviour: actions come from the handler's frames and sequences, and
     * attack reach tests use 48 horizontally instead of 24.
     */
    public boolean animated;

    /**
     * Advances the creature by one step. Nothing runs unless this type's handler exists and has an
     * animation table, the creature is animated or its animation index points at a non-null entry
     * of that table, and the state is not 0.
     */
    public final void update() {
        // Mirror flag for Effects.spawnFacing in the skill sequence. It stays -1 unless facing is
        // non-zero, in which case it becomes 1.
        int mirror = -1;
        // Action used by the random idle choice for types below 168 in state 2.
        int defaultAction = 0;
        // Animated creatures skip the animation-index check because they draw actions from
        // sequences. Non-animated ones need animationIndexOf to be inside the table and point at a
        // non-null entry, or the whole step is skipped.
        if (GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)] != null
                && TypeAccess.animationsOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])
                != null && (EffectAccess.isAnimated(this) || animationIndexOf(this)
                < TypeAccess.animationsOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)]).length
                && TypeAccess.animationsOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])[animationIndexOf(this)]
                != null) && GlobalAccess.stateOf(this) != 0) {
            // Types 168, 179 and 175 with no target are parked in state 8 before the state switch,
            // so on this step they hold action 0.
            if (targetOf(this) == null && (CreatureAccess.typeIdOf(this) == 168
                    || CreatureAccess.typeIdOf(this) == 179 || CreatureAccess.typeIdOf(this) == 175)) {
                // This assignment does not bypass the health check below, so a dead creature of
                // these types still moves to state 1 on the same step.
                state = 8;
            }
            // While time is stopped, only creatures at 0 health or less keep advancing. In
            // addition, the creature must have a leader or a handler range of 0.
            if ((!TypeAccess.isTimeStopped() || GlobalAccess.healthOf(this) <= 0) && (leaderOf(this) != null
                    || GlobalAccess.rangeOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])
                    == 0)) {
                // Delivers a hit queued on an earlier step whenever the creature is not in state
                // 3. attackPending is cleared even when there is no target, so the queued hit is
                // dropped in that case.
                if (GlobalAccess.stateOf(this) != 3 && CreatureAccess.attackPendingOf(this)) {
                    if (targetOf(this) != null) {
                        // The hit carries power, powerBonus, the animated flag and the current
                        // handler's skill id, the same values the attack paths pass.
                        CreatureAccess.applyHit(targetOf(this), CreatureAccess.powerOf(this),
                                StateAccess.powerBonusOf(this), EffectAccess.isAnimated(this),
                                GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this)));
                        // Clearing target makes targetOf return nothing for types 168, 175 and 179
                        // on the next step, which parks them in state 8.
                        target = null;
                    }
                    attackPending = false;
                }
                // This death check runs before the switch, so a creature at 0 health or less
                // enters the falling branch on the same step. A serial of -1 exempts it from this.
                if (GlobalAccess.healthOf(this) <= 0 && TypeAccess.serialOf(this) != -1) {
                    state = 1;
                }
                switch (GlobalAccess.stateOf(this)) {
                    // Falling state. It clears all status flags, then, for every type except 98
                    // and 99, accelerates downward, drifts sideways, and either bounces on a
                    // flagged tile or, once outside the map, respawns in state 0.
                    case 1:
                        this.stunned = false;
                        frozen = false;
                        poisoned = false;
                        slowed = false;
                        bound = false;
                        if (CreatureAccess.typeIdOf(this) != 98 && CreatureAccess.typeIdOf(this) != 99) {
                            // Gravity: timer grows by one each step and is added to posY. Starting
                            // from rest, the creature moves 1, 2 and then 3 units, 6 in total
                            // after three steps.
                            timer = timerOf(this) + 1;
                            posY = CreatureAccess.posYOf(this) + timerOf(this);
                            // The drift rule reads the active actor's equipment level, or the
                            // player's when there is no active actor. An active actor without
                            // equipment skips the rule entirely; it does not fall back to the
                            // player.
                            if (FieldAccess.activeActor() != null) {
                                if (StateAccess.equipmentOf(FieldAccess.activeActor()) != null) {
                                    // Above level 72, when nextRandom() % 9 is 0, the drift is
                                    // pushed 5 further from zero. At 72 or below, when
                                    // nextRandom() % 2 is 0, it is pulled one step toward zero. A
                                    // drift of -1, 0 or 1 is never changed, so it never grows from
                                    // rest. For example, a drift of 3 can become 8 under the first
                                    // rule or 2 under the second.
                                    if (EffectAccess.levelOf(CreatureAccess.levelInfoOf(StateAccess.equipmentOf(FieldAccess.activeActor())))
                                            > 72) {
                                        if (CreatureAccess.nextRandom() % 9 == 0) {
                                            if (driftXOf(this) > 1) {
                                                // Positive drift grows to the right and negative
                                                // drift grows to the left, so the creature keeps its
                                                // side while speeding up.
                                                driftX = driftXOf(this) + 5;
                                            } else if (driftXOf(this) < -1) {
                                                driftX = driftXOf(this) - 5;
                                            }
                                        }
                                    } else if (CreatureAccess.nextRandom() % 2 == 0) {
                                        if (driftXOf(this) > 1) {
                                            driftX = driftXOf(this) - 1;
                                        } else if (driftXOf(this) < -1) {
                                            driftX = driftXOf(this) + 1;
                                        }
                                    }
                                }
                            } else if (FieldAccess.player() != null
                                    && StateAccess.equipmentOf(FieldAccess.player()) != null) {
                                if (EffectAccess.levelOf(CreatureAccess.levelInfoOf(StateAccess.equipmentOf(FieldAccess.player())))
                                        > 72) {
                                    if (CreatureAccess.nextRandom() % 9 == 0) {
                                        if (driftXOf(this) > 1) {
                                            driftX = driftXOf(this) + 5;
                                        } else if (driftXOf(this) < -1) {
                                            driftX = driftXOf(this) - 5;
                                        }
                                    }
                                } else if (CreatureAccess.nextRandom() % 2 == 0) {
                                    if (driftXOf(this) > 1) {
                                        driftX = driftXOf(this) - 1;
                                    } else if (driftXOf(this) < -1) {
                                        driftX = driftXOf(this) + 1;
                                    }
                                }
                            }
                            // Drift is applied after the adjustment, so a change made on this step
                            // already moves the creature.
                            posX = CreatureAccess.posXOf(this) + driftXOf(this);
                            // Falling action by type. Types 209, 210, 173 and 184 use 6. Types
                            // 168, 176, 177, 179, 180 and 191 use 7. Types 178, 181, 183, 185,
                            // 188, 192 and 194 use 4. Type 175 uses 8. Types 170, 186, 189, 190,
                            // 195, 196 and 197 use 3. Type 187 uses 9 and type 193 uses 5. Type
                            // 174 and any other animated creature use 10, and everything else uses
                            // 2.
                            int fallAction;
                            if (CreatureAccess.typeIdOf(this) != 209 && CreatureAccess.typeIdOf(this) != 210) {
                                if (CreatureAccess.typeIdOf(this) != 168
                                        && CreatureAccess.typeIdOf(this) != 176
                                        && CreatureAccess.typeIdOf(this) != 177
                                        && CreatureAccess.typeIdOf(this) != 179
                                        && CreatureAccess.typeIdOf(this) != 180
                                        && CreatureAccess.typeIdOf(this) != 191) {
                                    if (CreatureAccess.typeIdOf(this) != 178
                                            && CreatureAccess.typeIdOf(this) != 181
                                            && CreatureAccess.typeIdOf(this) != 183
                                            && CreatureAccess.typeIdOf(this) != 185
                                            && CreatureAccess.typeIdOf(this) != 188
                                            && CreatureAccess.typeIdOf(this) != 192
                                            && CreatureAccess.typeIdOf(this) != 194) {
                                        if (CreatureAccess.typeIdOf(this) != 173
                                                && CreatureAccess.typeIdOf(this) != 184) {
                                            if (CreatureAccess.typeIdOf(this) == 175) {
                                                fallAction = 8;
                                            } else if (CreatureAccess.typeIdOf(this) != 170
                                                    && CreatureAccess.typeIdOf(this) != 195
                                                    && CreatureAccess.typeIdOf(this) != 196
                                                    && CreatureAccess.typeIdOf(this) != 197
                                                    && CreatureAccess.typeIdOf(this) != 186
                                                    && CreatureAccess.typeIdOf(this) != 189
                                                    && CreatureAccess.typeIdOf(this) != 190) {
                                                if (CreatureAccess.typeIdOf(this) == 187) {
                                                    fallAction = 9;
                                                } else if (CreatureAccess.typeIdOf(this) == 193) {
                                                    fallAction = 5;
                                                } else if (CreatureAccess.typeIdOf(this) == 174) {
                                                    fallAction = 10;
                                                } else if (EffectAccess.isAnimated(this)) {
                                                    fallAction = 10;
                                                } else {
                                                    fallAction = 2;
                                                }
                                            } else {
                                                fallAction = 3;
                                            }
                                        } else {
                                            fallAction = 6;
                                        }
                                    } else {
                                        fallAction = 4;
                                    }
                                } else {
                                    fallAction = 7;
                                }
                            } else {
                                fallAction = 6;
                            }
                            action = fallAction;
                            // The bounce and its cooldown apply only while posY is at most mapRows
                            // * 24 and posX lies between mapLeft * 24 and mapRight * 24. Past any
                            // of these bounds, the code below respawns the creature.
                            if (CreatureAccess.posYOf(this) <= WorldAccess.mapRows() * 24
                                    && CreatureAccess.posXOf(this) >= EffectAccess.mapLeft() * 24
                                    && CreatureAccess.posXOf(this) <= EffectAccess.mapRight() * 24) {
                                // tile flag 2 bounces the creature back up
                                if (jumpCooldownOf(this) == 0
                                        && (WorldAccess.tileAt(CreatureAccess.posXOf(this),
                                        CreatureAccess.posYOf(this)) & 2) == 2) {
                                    int bounce;
                                    // Bounce speed is the fall speed negated and capped at 4. A
                                    // timer of 7 gives -4 and a timer of 3 gives -3, so the
                                    // creature rises on the next steps before gravity turns it
                                    // around.
                                    if (timerOf(this) > 4) {
                                        bounce = -4;
                                    } else {
                                        bounce = -timerOf(this);
                                    }
                                    timer = bounce;
                                    // The cooldown is decremented on the same step it is set, so
                                    // it reaches 0 after 16 in-map steps. The 16th step after a
                                    // bounce is the first that can bounce again.
                                    jumpCooldown = 16;
                                }
                                // The decrement happens only inside the map bounds, but leaving
                                // them respawns the creature anyway.
                                if (jumpCooldownOf(this) > 0) {
                                    jumpCooldown = jumpCooldownOf(this) - 1;
                                }
                                // Leaving the switch with break keeps the end-of-step removal
                                // check and the state sync.
                                break;
                            }
                            // fell out of the map: back to the spawn state
                            timer = 0;
                            driftX = 0;
                            posY = 0;
                            posX = 0;
                            // Health is refilled from the current handler, position is set to 0,0,
                            // and the state becomes 0, which the guard at the top of update()
                            // treats as inactive.
                            health = StateAccess.maxHealthOf(StateAccess.currentHandlerOf(this));
                            state = 0;
                            // A respawned creature below type 168 starts with action 0. Others
                            // pick an entry of their idle row typeId - 168 using the second of two
                            // random draws; this branch only runs for type 168 or more, so the row
                            // index is never negative.
                            if (CreatureAccess.typeIdOf(this) < 168) {
                                action = 0;
                            } else {
                                CreatureAccess.nextRandom();
                                int roll = CreatureAccess.nextRandom();
                                int length = idleFrameTable()[CreatureAccess.typeIdOf(this) - 168].length;
                                action = idleFrameTable()[CreatureAccess.typeIdOf(this) - 168][roll % length];
                            }
                            // Returning here skips the removal check and syncState at the end of
                            // update(), so the respawn is not reported through syncState on this
                            // step.
                            frameDelay = 0;
                            return;
                        }
                        // Types 98 and 99 do not fall. They stay in state 1 until more than 1200
                        // units of currentTime have passed since their last action, then move to
                        // state 0.
                        if (GlobalAccess.currentTime() - lastActionTimeOf(this) > 1200L) {
                            state = 0;
                        }
                        break;
                    // Waiting state. It picks an idle action from the handler's move kind and the
                    // type id, counts steps in timer, and moves to state 5 when the count passes a
                    // threshold that depends on serial.
                    case 2:
                        frameDelay = 0;
                        // Move kinds 0 to 3 wait longer and also need the attack delay to have
                        // passed. Kinds 4 and 5 leave after a short wait. Any other move kind
                        // leaves the creature in state 2 with nothing changed.
                        switch (FieldAccess.moveKindOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                // Idle action by type. Types 209 and 210, plus 173, 175 to 177,
                                // 179 to 181 and 183 to 185, use 1. Type 168 uses 6, type 174 uses
                                // 4, and the rest use 0.
                                if (CreatureAccess.typeIdOf(this) != 209
                                        && CreatureAccess.typeIdOf(this) != 210) {
                                    if (CreatureAccess.typeIdOf(this) != 173
                                            && CreatureAccess.typeIdOf(this) != 175
                                            && CreatureAccess.typeIdOf(this) != 176
                                            && CreatureAccess.typeIdOf(this) != 177
                                            && CreatureAccess.typeIdOf(this) != 179
                                            && CreatureAccess.typeIdOf(this) != 180
                                            && CreatureAccess.typeIdOf(this) != 181
                                            && CreatureAccess.typeIdOf(this) != 183
                                            && CreatureAccess.typeIdOf(this) != 184
                                            && CreatureAccess.typeIdOf(this) != 185) {
                                        if (CreatureAccess.typeIdOf(this) != 168
                                                && CreatureAccess.typeIdOf(this) != 179) {
                                            if (CreatureAccess.typeIdOf(this) == 174) {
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
                                // timer is not reset on entry here, so it continues from whatever
                                // the previous state left.
                                timer = timerOf(this) + 1;
                                // Leaves for state 5 once timer exceeds serial % 10 + 10 and at
                                // least attackDelay() has passed since the last attack. With
                                // serial 23 the threshold is 13, so a creature counting up from 0
                                // can leave on its 14th waiting step.
                                if (timerOf(this) > TypeAccess.serialOf(this) % 10 + 10
                                        && GlobalAccess.currentTime() - (lastAttackTimeOf(this) + attackDelay()) >= 0L) {
                                    state = 5;
                                }
                                // Animated creatures override the type-based choice. They use
                                // action 1 only when nextRandom() % 101 is at most 1, and action 0
                                // otherwise.
                                if (EffectAccess.isAnimated(this)) {
                                    int idleAction;
                                    if (CreatureAccess.nextRandom() % 101 > 1) {
                                        idleAction = 0;
                                    } else {
                                        idleAction = 1;
                                    }
                                    action = idleAction;
                                }
                                break;
                            case 4:
                            case 5:
                                // Non-animated creatures below type 168 choose between
                                // defaultAction (0) and 1 using nextRandom() % 4. Higher types use
                                // randomMoveAction.
                                if (!EffectAccess.isAnimated(this)) {
                                    if (CreatureAccess.typeIdOf(this) < 168) {
                                        int idleAction;
                                        if (CreatureAccess.nextRandom() % 4 > 1) {
                                            idleAction = defaultAction;
                                        } else {
                                            idleAction = 1;
                                        }
                                        action = idleAction;
                                    } else {
                                        action = randomMoveAction(this, CreatureAccess.nextRandom());
                                    }
                                } else {
                                    // Animated creatures show the handler frame at frameIndex.
                                    // This state does not advance frameIndex, so the frame is
                                    // whichever one the previous state left.
                                    action = EffectAccess.framesOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])[frameIndexOf(this)];
                                }
                                timer = timerOf(this) + 1;
                                // The threshold is serial % 3, so with serial 7 a creature
                                // counting from 0 leaves when timer reaches 2.
                                if (timerOf(this) > TypeAccess.serialOf(this) % 3) {
                                    state = 5;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    // Attacking state with three paths. With no linked creature or target and a
                    // negative pending skill, it approaches, strikes and walks home. With no link
                    // and a pending skill of 0 or more, it plays the skill sequence. With a link,
                    // it hands control to updateLinkedAttack.
                    case 3:
                        if (linkedCreatureOf(this) == null && linkedTargetOf(this) == null) {
                            // A negative pending skill selects the ordinary attack. A value of 0
                            // or more falls through to the skill-sequence code further down.
                            if (pendingSkillOf(this) < 0) {
                                // Base attack action by type. Types 209, 210, 176, 177 and 179 use
                                // 6, and type 175 uses 7. Types 173, 180, 181, 183, 184, 188, 192,
                                // 194 and 202 use 3, and type 193 uses 4. Types 187, 168 and 174
                                // use randomAttackAction. The rest use 1, or, when nextRandom() %
                                // 4 is above 1, 3 for move kind 5 and 0 otherwise.
                                int attackAction;
                                if (CreatureAccess.typeIdOf(this) != 209
                                        && CreatureAccess.typeIdOf(this) != 210) {
                                    if (CreatureAccess.typeIdOf(this) != 176
                                            && CreatureAccess.typeIdOf(this) != 177
                                            && CreatureAccess.typeIdOf(this) != 179) {
                                        if (CreatureAccess.typeIdOf(this) == 175) {
                                            attackAction = 7;
                                        } else if (CreatureAccess.typeIdOf(this) != 180
                                                && CreatureAccess.typeIdOf(this) != 181
                                                && CreatureAccess.typeIdOf(this) != 183
                                                && CreatureAccess.typeIdOf(this) != 184
                                                && CreatureAccess.typeIdOf(this) != 173
                                                && CreatureAccess.typeIdOf(this) != 188
                                                && CreatureAccess.typeIdOf(this) != 192
                                                && CreatureAccess.typeIdOf(this) != 194
                                                && CreatureAccess.typeIdOf(this) != 202) {
                                            if (CreatureAccess.typeIdOf(this) == 193) {
                                                attackAction = 4;
                                            } else if (CreatureAccess.typeIdOf(this) != 187
                                                    && CreatureAccess.typeIdOf(this) != 168
                                                    && CreatureAccess.typeIdOf(this) != 175
                                                    && CreatureAccess.typeIdOf(this) != 176
                                                    && CreatureAccess.typeIdOf(this) != 179
                                                    && CreatureAccess.typeIdOf(this) != 174) {
                                                if (CreatureAccess.nextRandom() % 4 > 1) {
                                                    if (FieldAccess.moveKindOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])
                                                            == 5) {
                                                        attackAction = 3;
                                                    } else {
                                                        attackAction = 0;
                                                    }
                                                } else {
                                                    attackAction = 1;
                                                }
                                            } else {
                                                attackAction = randomAttackAction(this, CreatureAccess.nextRandom());
                                            }
                                        } else {
                                            attackAction = 3;
                                        }
                                    } else {
                                        attackAction = 6;
                                    }
                                } else {
                                    attackAction = 6;
                                }
                                action = attackAction;
                                // Timer 0 is the approach-and-strike phase. It lasts until one of
                                // the strike conditions below sets timer to 1.
                                if (timerOf(this) == 0) {
                                    int targetX;
                                    int targetY;
                                    // The target point depends on the target kind: 0 reads the
                                    // actor target, 1 reads the effect's position, and any other
                                    // kind aims at 0,0.
                                    if (targetKindOf(this) == 0) {
                                        targetX = FieldAccess.actorXOf(targetOf(this));
                                        // For actor targets, the x comes from FieldAccess.actorXOf
                                        // and the y from TypeAccess.actorYOf.
                                        targetY = TypeAccess.actorYOf(targetOf(this));
                                    } else if (targetKindOf(this) == 1) {
                                        targetX = FieldAccess.effectXOf(effectOf(this));
                                        targetY = StateAccess.effectYOf(effectOf(this));
                                    } else {
                                        targetY = 0;
                                        targetX = 0;
                                    }
                                    // Within 24 horizontally, or at any distance for move kind 0,
                                    // the base action is replaced by a close-range one. Types 168,
                                    // 176, 177 and 179 use 6, type 175 uses 7, and types 173, 180
                                    // to 184 and 202 use 3. Types 187 and 174 pick at random. The
                                    // rest use 0 when the animation table has exactly 3 entries
                                    // and 3 otherwise.
                                    if (WorldAccess.abs(targetX - CreatureAccess.posXOf(this)) < 24
                                            || WorldAccess.abs(targetX - CreatureAccess.posXOf(this)) < 5
                                            || FieldAccess.moveKindOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])
                                            == 0) {
                                        int closeAction;
                                        if (CreatureAccess.typeIdOf(this) != 168
                                                && CreatureAccess.typeIdOf(this) != 176
                                                && CreatureAccess.typeIdOf(this) != 177
                                                && CreatureAccess.typeIdOf(this) != 179) {
                                            if (CreatureAccess.typeIdOf(this) == 175) {
                                                closeAction = 7;
                                            } else if (CreatureAccess.typeIdOf(this) != 180
                                                    && CreatureAccess.typeIdOf(this) != 181
                                                    && CreatureAccess.typeIdOf(this) != 183
                                                    && CreatureAccess.typeIdOf(this) != 184
                                                    && CreatureAccess.typeIdOf(this) != 173
                                                    && CreatureAccess.typeIdOf(this) != 202) {
                                                if (CreatureAccess.typeIdOf(this) == 187
                                                        || CreatureAccess.typeIdOf(this) == 168
                                                        || CreatureAccess.typeIdOf(this) == 179
                                                        || CreatureAccess.typeIdOf(this) == 174) {
                                                    closeAction = randomAttackAction(this, CreatureAccess.nextRandom());
                                                } else if (TypeAccess.animationsOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)]).length
                                                        == 3) {
                                                    closeAction = 0;
                                                } else {
                                                    closeAction = 3;
                                                }
                                            } else {
                                                closeAction = 3;
                                            }
                                        } else {
                                            closeAction = 6;
                                        }
                                        action = closeAction;
                                    }
                                    // Animated creatures get a wider close range of 48 and use
                                    // only the table-size rule, which overrides the choice just
                                    // made.
                                    if (EffectAccess.isAnimated(this) && (WorldAccess.abs(targetX
                                            - CreatureAccess.posXOf(this)) < 48
                                            || WorldAccess.abs(targetX - CreatureAccess.posXOf(this)) < 10
                                            || FieldAccess.moveKindOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])
                                            == 0)) {
                                        int closeAction;
                                        if (TypeAccess.animationsOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)]).length
                                                == 3) {
                                            closeAction = 0;
                                        } else {
                                            closeAction = 3;
                                        }
                                        action = closeAction;
                                    }
                                    if (EffectAccess.isAnimated(this)) {
                                        // frameIndex is advanced before the wrap test, so an index
                                        // equal to the sequence length becomes 0 before use. A
                                        // sequence of length 4 starting from 0 plays 1, 2, 3, 0,
                                        // 1. "Far" needs at least 48 horizontally and at least 10
                                        // vertically, so a target 60 away at the same height uses
                                        // sequence 0.
                                        frameIndex = frameIndexOf(this) + 1;
                                        // sequence 1 when far away, sequence 0 when close
                                        if (WorldAccess.abs(targetX - CreatureAccess.posXOf(this)) >= 48
                                                && WorldAccess.abs(targetY - CreatureAccess.posYOf(this))
                                                >= 10) {
                                            if (frameIndexOf(this)
                                                    >= TypeAccess.sequencesOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])[1].length) {
                                                frameIndex = 0;
                                            }
                                            action = TypeAccess.sequencesOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])[1][frameIndexOf(this)];
                                        } else {
                                            if (frameIndexOf(this)
                                                    >= TypeAccess.sequencesOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])[0].length) {
                                                frameIndex = 0;
                                            }
                                            action = TypeAccess.sequencesOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])[0][frameIndexOf(this)];
                                        }
                                    }
                                    // Setting timer to 1 also satisfies the strike condition
                                    // below. For animation indexes 3, 6 and 7, the hit therefore
                                    // resolves on this very step and the walk home starts on the
                                    // next one.
                                    if (animationIndexOf(this) == 3 || animationIndexOf(this) == 6 || animationIndexOf(this) == 7) {
                                        timer = 1;
                                    }
                                    // Moves a third of the way toward targetX when the move kind
                                    // is non-zero, isFrozen reports false, and both isSlowed and
                                    // isBound report true. With posX 100 and targetX 160, it moves
                                    // 20.
                                    if (FieldAccess.moveKindOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])
                                            != 0 && !FieldAccess.isFrozen(this)
                                            && CreatureAccess.isSlowed(this) && StateAccess.isBound(this)) {
                                        posX = CreatureAccess.posXOf(this)
                                                + (targetX - CreatureAccess.posXOf(this)) / 3;
                                    }
                                    // Going past homeX plus or minus the handler range switches to
                                    // the return phase, and through the timer test below it also
                                    // strikes on this step. With homeX 300 and range 80, any posX
                                    // above 380 or below 220 triggers this.
                                    if (CreatureAccess.posXOf(this) > FieldAccess.homeXOf(this)
                                            + GlobalAccess.rangeOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])) {
                                        timer = 1;
                                    }
                                    if (CreatureAccess.posXOf(this) < FieldAccess.homeXOf(this)
                                            - GlobalAccess.rangeOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])) {
                                        timer = 1;
                                    }
                                    // Move kinds 4 and 5 also close the vertical gap by a
                                    // twentieth per step. Integer division means a gap under 20
                                    // causes no movement, and a gap of 50 moves 2.
                                    if ((FieldAccess.moveKindOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])
                                            == 4
                                            || FieldAccess.moveKindOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])
                                            == 5) && !FieldAccess.isFrozen(this)) {
                                        posY = CreatureAccess.posYOf(this) + (targetY - CreatureAccess.posYOf(this)) / 20;
                                    }
                                    // driftX counts approach steps here. Starting from 0, it first
                                    // exceeds 12 on the 13th step, so an approach lasts at most 13
                                    // steps.
                                    driftX = driftXOf(this) + 1;
                                    // Strikes when any of these holds: the creature is animated
                                    // and within 48 by 15; it is within 12 by 12; more than 12
                                    // approach steps have passed; timer is already 1; or, for
                                    // skills 166 and 167, frameIndex is two before the end of
                                    // sequence 0. && binds tighter than ||, so each group is
                                    // tested as a whole.
                                    if (EffectAccess.isAnimated(this)
                                            && WorldAccess.abs(targetX - CreatureAccess.posXOf(this)) < 48
                                            && WorldAccess.abs(targetY - CreatureAccess.posYOf(this)) < 15
                                            || WorldAccess.abs(targetX - CreatureAccess.posXOf(this)) < 12
                                            && WorldAccess.abs(targetY - CreatureAccess.posYOf(this)) < 12
                                            || driftXOf(this) > 12 || timerOf(this) == 1
                                            || GlobalAccess.handlers() != null
                                            && TypeAccess.sequencesOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])
                                            != null && frameIndexOf(this)
                                            == TypeAccess.sequencesOf(GlobalAccess.handlers()[CreatureAccess.typeIdOf(this)])[0].length
                                            - 2 && (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this)) == 166
                                            || GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this)) == 167)) {
                                        // timer 1 marks the strike as done, and from the next step
                                        // the return phase runs instead of the approach.
                                        timer = 1;
                                        if (targetKindOf(this) == 0) {
                                            // For actor targets, animated creatures within 48 by
                                            // 15 hit directly and add effects chosen by skill.
                                            // Otherwise, beyond 24 horizontally or 15 vertically a
                                            // ranged attack is made, and inside that reach takeHit
                                            // is called with no effect.
                                            if (EffectAccess.isAnimated(this) && WorldAccess.abs(targetX
                                                    - CreatureAccess.posXOf(this)) < 48
                                                    && WorldAccess.abs(targetY - CreatureAccess.posYOf(this))
                                                    < 15) {
                                                // melee hit with skill-specific effects
                                                CreatureAccess.applyHit(targetOf(this),
                                                        CreatureAccess.powerOf(this),
                                                        StateAccess.powerBonusOf(this),
                                                        EffectAccess.isAnimated(this),
                                                        GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this)));
                                                attackPending = false;
                                                // Skills 210 and 209 spawn effect 142 or 108 at the
                                                // creature. When the target's x is greater, spawnAt
                                                // is called with 1; otherwise spawnFacing is called
                                                // with a mirror of -1, so a target at the same x
                                                // counts as being on the left.
                                                if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this)) == 210) {
                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                            > CreatureAccess.posXOf(this)) {
                                                        EffectAccess.spawnAt(142,
                                                                CreatureAccess.posXOf(this),
                                                                CreatureAccess.posYOf(this), 1);
                                                    } else {
                                                        EffectAccess.spawnFacing(142,
                                                                CreatureAccess.posXOf(this),
                                                                CreatureAccess.posYOf(this), 1, (byte) -1);
                                                    }
                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                        == 209) {
                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                            > CreatureAccess.posXOf(this)) {
                                                        EffectAccess.spawnAt(108,
                                                                CreatureAccess.posXOf(this),
                                                                CreatureAccess.posYOf(this), 1);
                                                    } else {
                                                        EffectAccess.spawnFacing(108,
                                                                CreatureAccess.posXOf(this),
                                                                CreatureAccess.posYOf(this), 1, (byte) -1);
                                                    }
                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                        == 114) {
                                                    // Skill 114 only attaches effect 79 to the target,
                                                    // with 3 as the last argument.
                                                    StateAccess.spawnOn(79, targetOf(this), 3);
                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                        == 115) {
                                                    // Skill 115 starts a shake only when the target is
                                                    // the player, but resets shakeTime every time.
                                                    if (targetOf(this) == FieldAccess.player()) {
                                                        Camera.shake = 1;
                                                    }
                                                    // The three 81 effects sit at the target's x and 40
                                                    // to either side. Their height is this creature's
                                                    // homeY plus the global vertical offset, not the
                                                    // target's y.
                                                    Camera.shakeTime = 0;
                                                    EffectAccess.spawnAt(81,
                                                            FieldAccess.actorXOf(targetOf(this)),
                                                            FieldAccess.homeYOf(this)
                                                            + GlobalAccess.verticalOffset(), 2);
                                                    EffectAccess.spawnAt(81,
                                                            FieldAccess.actorXOf(targetOf(this)) - 40,
                                                            FieldAccess.homeYOf(this)
                                                            + GlobalAccess.verticalOffset(), 2);
                                                    EffectAccess.spawnAt(81,
                                                            FieldAccess.actorXOf(targetOf(this)) + 40,
                                                            FieldAccess.homeYOf(this)
                                                            + GlobalAccess.verticalOffset(), 2);
                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                        == 116) {
                                                    // Skill 116 places effect 86 or 88 at the creature,
                                                    // depending on which side the target is on, at half
                                                    // its height above posY plus 5. It then places three
                                                    // 87 effects at the target's mid-height, 40 apart.
                                                    if (targetOf(this) == FieldAccess.player()) {
                                                        Camera.shake = 1;
                                                        Camera.shakeTime = 0;
                                                    }
                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                            > CreatureAccess.posXOf(this)) {
                                                        EffectAccess.spawnAt(86,
                                                                CreatureAccess.posXOf(this),
                                                                CreatureAccess.posYOf(this)
                                                                - StateAccess.heightOf(this) / 2 + 5, 1);
                                                    } else {
                                                        EffectAccess.spawnAt(88,
                                                                CreatureAccess.posXOf(this),
                                                                CreatureAccess.posYOf(this)
                                                                - StateAccess.heightOf(this) / 2 + 5, 1);
                                                    }
                                                    EffectAccess.spawnAt(87,
                                                            FieldAccess.actorXOf(targetOf(this)),
                                                            TypeAccess.actorYOf(targetOf(this))
                                                            - TypeAccess.actorHeightOf(targetOf(this)) / 2, 2);
                                                    EffectAccess.spawnAt(87,
                                                            FieldAccess.actorXOf(targetOf(this)) - 40,
                                                            TypeAccess.actorYOf(targetOf(this))
                                                            - TypeAccess.actorHeightOf(targetOf(this)) / 2, 2);
                                                    EffectAccess.spawnAt(87,
                                                            FieldAccess.actorXOf(targetOf(this)) + 40,
                                                            TypeAccess.actorYOf(targetOf(this))
                                                            - TypeAccess.actorHeightOf(targetOf(this)) / 2, 2);
                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                        == 138) {
                                                    // Skill 138 places effect 89 at the creature's front
                                                    // edge, half its width from posX on the target's
                                                    // side and 5 above mid-height. It then attaches
                                                    // effect 90 to the target.
                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                            > CreatureAccess.posXOf(this)) {
                                                        EffectAccess.spawnAt(89,
                                                                CreatureAccess.posXOf(this)
                                                                + FieldAccess.widthOf(this) / 2,
                                                                CreatureAccess.posYOf(this)
                                                                - StateAccess.heightOf(this) / 2 - 5, 1);
                                                    } else {
                                                        EffectAccess.spawnFacing(89,
                                                                CreatureAccess.posXOf(this)
                                                                - FieldAccess.widthOf(this) / 2,
                                                                CreatureAccess.posYOf(this)
                                                                - StateAccess.heightOf(this) / 2 - 5, 1,
                                                                (byte) -1);
                                                    }
                                                    StateAccess.spawnOn(90, targetOf(this), 2);
                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                        == 139) {
                                                    // Skill 139 shakes only when the target is the
                                                    // player and attaches effect 91 to the target.
                                                    if (targetOf(this) == FieldAccess.player()) {
                                                        Camera.shake = 1;
                                                        Camera.shakeTime = 0;
                                                    }
                                                    StateAccess.spawnOn(91, targetOf(this), 2);
                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                        != 140
                                                        && GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                        != 161) {
                                                    if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                            != 141
                                                            && GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                            != 162) {
                                                        if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                != 144
                                                                && GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                != 163) {
                                                            // Skill 160 places effect 123 at the front edge, 5
                                                            // above posY, and attaches effect 91. Skills 164 to
                                                            // 204 further down each place one effect at the
                                                            // front edge; 203 and 204 also spawn 156 or 173 at
                                                            // the target, with direction 1 or -1 by side.
                                                            if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                    == 160) {
                                                                if (FieldAccess.actorXOf(targetOf(this))
                                                                        > CreatureAccess.posXOf(this)) {
                                                                    EffectAccess.spawnAt(123,
                                                                            CreatureAccess.posXOf(this)
                                                                            + FieldAccess.widthOf(this) / 2,
                                                                            CreatureAccess.posYOf(this) - 5, 1);
                                                                } else {
                                                                    EffectAccess.spawnFacing(123,
                                                                            CreatureAccess.posXOf(this)
                                                                            - FieldAccess.widthOf(this) / 2,
                                                                            CreatureAccess.posYOf(this) - 5, 1,
                                                                            (byte) -1);
                                                                }
                                                                StateAccess.spawnOn(91, targetOf(this), 1);
                                                            } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                    != 164
                                                                    && GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                    != 165) {
                                                                // Skill 167 uses effect 125, 166 uses 108, 198 uses
                                                                // 143, 199 and 201 use 144, and 200 uses 142. Any
                                                                // skill id that matches no branch in this chain
                                                                // still took the hit above but shows no effect.
                                                                if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                        == 167) {
                                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                                            > CreatureAccess.posXOf(this)) {
                                                                        EffectAccess.spawnAt(125,
                                                                                CreatureAccess.posXOf(this)
                                                                                + FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnFacing(125,
                                                                                CreatureAccess.posXOf(this)
                                                                                - FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                        == 166) {
                                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                                            > CreatureAccess.posXOf(this)) {
                                                                        EffectAccess.spawnAt(108,
                                                                                CreatureAccess.posXOf(this)
                                                                                + FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnFacing(108,
                                                                                CreatureAccess.posXOf(this)
                                                                                - FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                        == 198) {
                                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                                            > CreatureAccess.posXOf(this)) {
                                                                        EffectAccess.spawnAt(143,
                                                                                CreatureAccess.posXOf(this)
                                                                                + FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnFacing(143,
                                                                                CreatureAccess.posXOf(this)
                                                                                - FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                        == 199) {
                                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                                            > CreatureAccess.posXOf(this)) {
                                                                        EffectAccess.spawnAt(144,
                                                                                CreatureAccess.posXOf(this)
                                                                                + FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnFacing(144,
                                                                                CreatureAccess.posXOf(this)
                                                                                - FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                        == 200) {
                                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                                            > CreatureAccess.posXOf(this)) {
                                                                        EffectAccess.spawnAt(142,
                                                                                CreatureAccess.posXOf(this)
                                                                                + FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnFacing(142,
                                                                                CreatureAccess.posXOf(this)
                                                                                - FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                        == 201) {
                                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                                            > CreatureAccess.posXOf(this)) {
                                                                        EffectAccess.spawnAt(144,
                                                                                CreatureAccess.posXOf(this)
                                                                                + FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnFacing(144,
                                                                                CreatureAccess.posXOf(this)
                                                                                - FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                        == 203) {
                                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                                            > CreatureAccess.posXOf(this)) {
                                                                        EffectAccess.spawnAt(159,
                                                                                CreatureAccess.posXOf(this)
                                                                                + FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1);
                                                                        EffectAccess.spawnAt(156,
                                                                                FieldAccess.actorXOf(targetOf(this)),
                                                                                TypeAccess.actorYOf(targetOf(this)),
                                                                                1);
                                                                    } else {
                                                                        EffectAccess.spawnFacing(159,
                                                                                CreatureAccess.posXOf(this)
                                                                                - FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1,
                                                                                (byte) -1);
                                                                        EffectAccess.spawnAt(156,
                                                                                FieldAccess.actorXOf(targetOf(this)),
                                                                                TypeAccess.actorYOf(targetOf(this)),
                                                                                -1);
                                                                    }
                                                                } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                        == 204) {
                                                                    if (FieldAccess.actorXOf(targetOf(this))
                                                                            > CreatureAccess.posXOf(this)) {
                                                                        EffectAccess.spawnAt(159,
                                                                                CreatureAccess.posXOf(this)
                                                                                + FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1);
                                                                        EffectAccess.spawnAt(173,
                                                                                FieldAccess.actorXOf(targetOf(this)),
                                                                                TypeAccess.actorYOf(targetOf(this)),
                                                                                1);
                                                                    } else {
                                                                        EffectAccess.spawnFacing(159,
                                                                                CreatureAccess.posXOf(this)
                                                                                - FieldAccess.widthOf(this)
                                                                                / 2, CreatureAccess.posYOf(this), 1,
                                                                                (byte) -1);
                                                                        EffectAccess.spawnAt(173,
                                                                                FieldAccess.actorXOf(targetOf(this)),
                                                                                TypeAccess.actorYOf(targetOf(this)),
                                                                                -1);
                                                                    }
                                                                }
                                                            } else {
                                                                // Skills 164 and 165 place effect 125 at the front
                                                                // edge and attach effect 90 to the target.
                                                                if (FieldAccess.actorXOf(targetOf(this))
                                                                        > CreatureAccess.posXOf(this)) {
                                                                    EffectAccess.spawnAt(125,
                                                                            CreatureAccess.posXOf(this)
                                                                            + FieldAccess.widthOf(this) / 2,
                                                                            CreatureAccess.posYOf(this), 1);
                                                                } else {
                                                                    EffectAccess.spawnFacing(125,
                                                                            CreatureAccess.posXOf(this)
                                                                            - FieldAccess.widthOf(this) / 2,
                                                                            CreatureAccess.posYOf(this), 1,
                                                                            (byte) -1);
                                                                }
                                                                StateAccess.spawnOn(90, targetOf(this), 1);
                                                            }
                                                        } else {
                                                            // Skills 144 and 163 get the same treatment as
                                                            // skills 140 and 161 further down. The player is
                                                            // shaken, effect 112 is attached, and four 109
                                                            // effects are spawned: two 40 to either side and 40
                                                            // above the target, and two 20 to either side at its
                                                            // height.
                                                            if (targetOf(this) == FieldAccess.player()) {
                                                                Camera.shake = 1;
                                                                Camera.shakeTime = 0;
                                                            }
                                                            StateAccess.spawnOn(112, targetOf(this), 2);
                                                            EffectAccess.spawnAt(109,
                                                                    FieldAccess.actorXOf(targetOf(this))
                                                                    - 40,
                                                                    TypeAccess.actorYOf(targetOf(this)) - 40,
                                                                    1);
                                                            EffectAccess.spawnAt(109,
                                                                    FieldAccess.actorXOf(targetOf(this))
                                                                    + 40,
                                                                    TypeAccess.actorYOf(targetOf(this)) - 40,
                                                                    1);
                                                            EffectAccess.spawnAt(109,
                                                                    FieldAccess.actorXOf(targetOf(this))
                                                                    - 20,
                                                                    TypeAccess.actorYOf(targetOf(this)), 2);
                                                            EffectAccess.spawnAt(109,
                                                                    FieldAccess.actorXOf(targetOf(this))
                                                                    + 20,
                                                                    TypeAccess.actorYOf(targetOf(this)), 2);
                                                        }
                                                    } else {
                                                        // Skills 141 and 162 place effect 108 at the front
                                                        // edge and effect 122 at the creature, mirrored by
                                                        // the creature's facing. They then attach effect 91
                                                        // to the target.
                                                        if (FieldAccess.actorXOf(targetOf(this))
                                                                > CreatureAccess.posXOf(this)) {
                                                            EffectAccess.spawnAt(108,
                                                                    CreatureAccess.posXOf(this)
                                                                    + FieldAccess.widthOf(this) / 2,
                                                                    CreatureAccess.posYOf(this), 1);
                                                        } else {
                                                            EffectAccess.spawnFacing(108,
                                                                    CreatureAccess.posXOf(this)
                                                                    - FieldAccess.widthOf(this) / 2,
                                                                    CreatureAccess.posYOf(this), 1, (byte) -1);
                                                        }
                                                        EffectAccess.spawnFacing(122,
                                                                CreatureAccess.posXOf(this),
                                                                CreatureAccess.posYOf(this), 1,
                                                                (byte) FieldAccess.facingOf(this));
                                                        StateAccess.spawnOn(91, targetOf(this), 1);
                                                    }
                                                } else {
                                                    // Skills 140 and 161 use the shake-and-109 pattern
                                                    // described for 144 and 163.
                                                    if (targetOf(this) == FieldAccess.player()) {
                                                        Camera.shake = 1;
                                                        Camera.shakeTime = 0;
                                                    }
                                                    StateAccess.spawnOn(112, targetOf(this), 2);
                                                    EffectAccess.spawnAt(109,
                                                            FieldAccess.actorXOf(targetOf(this)) - 40,
                                                            TypeAccess.actorYOf(targetOf(this)) - 40, 1);
                                                    EffectAccess.spawnAt(109,
                                                            FieldAccess.actorXOf(targetOf(this)) + 40,
                                                            TypeAccess.actorYOf(targetOf(this)) - 40, 1);
                                                    EffectAccess.spawnAt(109,
                                                            FieldAccess.actorXOf(targetOf(this)) - 20,
                                                            TypeAccess.actorYOf(targetOf(this)), 2);
                                                    EffectAccess.spawnAt(109,
                                                            FieldAccess.actorXOf(targetOf(this)) + 20,
                                                            TypeAccess.actorYOf(targetOf(this)), 2);
                                                }
                                            } else if (WorldAccess.abs(targetX - CreatureAccess.posXOf(this))
                                                    >= 24 || WorldAccess.abs(targetY
                                                    - CreatureAccess.posYOf(this)) >= 15) {
                                                // out of melee reach: ranged attack
                                                if (EffectAccess.isAnimated(this)) {
                                                    // Animated ranged attacks branch on skill id. Skills
                                                    // 210 and 209 only place effect 178 or 179 at the
                                                    // target and call no takeHit on this step. Skills
                                                    // 114, 115, 139, 144 and 163 fire projectiles. The
                                                    // other matched skills attach effects and call
                                                    // takeHit at once.
                                                    if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                            == 210) {
                                                        if (FieldAccess.actorXOf(targetOf(this))
                                                                > CreatureAccess.posXOf(this)) {
                                                            EffectAccess.spawnAt(178,
                                                                    FieldAccess.actorXOf(targetOf(this)),
                                                                    TypeAccess.actorYOf(targetOf(this)), 1);
                                                        } else {
                                                            EffectAccess.spawnFacing(178,
                                                                    FieldAccess.actorXOf(targetOf(this)),
                                                                    TypeAccess.actorYOf(targetOf(this)), 1,
                                                                    (byte) -1);
                                                        }
                                                    } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                            == 209) {
                                                        if (FieldAccess.actorXOf(targetOf(this))
                                                                > CreatureAccess.posXOf(this)) {
                                                            EffectAccess.spawnAt(179,
                                                                    FieldAccess.actorXOf(targetOf(this)),
                                                                    TypeAccess.actorYOf(targetOf(this)), 1);
                                                        } else {
                                                            EffectAccess.spawnFacing(179,
                                                                    FieldAccess.actorXOf(targetOf(this)),
                                                                    TypeAccess.actorYOf(targetOf(this)), 1,
                                                                    (byte) -1);
                                                        }
                                                    } else if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                            != 114
                                                            && GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                            != 115) {
                                                        // Skill 116 attaches effect 84 and hits directly.
                                                        if (GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this))
                                                                == 116) {
                                                            // Direct ranged hits clear attackPending before
                                                            // takeHit, and the flag is cleared again after the
                                                            // chain.
                                                            StateAccess.spawnOn(84, targetOf(this), 2);
                                                            attackPending = false;
                                                            targetOf(this)
                                                                    .takeHit(CreatureAccess.powerOf(this),
                                                                    StateAccess.powerBonusOf(this),
                                                                    EffectAccess.isAnimated(this),
                                                                    GlobalAccess.skillIdOf(StateAccess.currentHandlerOf(this)));
                                                        } else if (currentHandler().skillId == 138) {
                                                            // Skill 138 shakes for the player, attaches effect
                                                            // 83 and hits directly.
                                                            if (target == Actor2.player()) {
                                                                Camera.shake = 1;
                                                                Camera.shakeTime = 0;
                                                            }
                                                            Effects.attach(83, target, 2);
                                                            attackPending = false;
                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                        } else if (currentHandler().skillId == 139) {
                                                            // Skill 139 fires a projectile with rangedSprite,
                                                            // placed (facing - 1) * 30 from posX and 30 above
                                                            // posY. That is an offset of 0 for facing 1 and -60
                                                            // for facing -1. The projectile carries power,
                                                            // bonus, skill id and target.
                                                            Projectiles.fire(posX + (facing - 1) * 30, posY - 30, animated, rangedSprite,
                                                                    currentHandler().skillId, power, this.powerBonus, target);
                                                        } else if (currentHandler().skillId != 140 && currentHandler().skillId != 161) {
                                                            if (currentHandler().skillId != 141 && currentHandler().skillId != 162) {
                                                                if (currentHandler().skillId != 144 && currentHandler().skillId != 163) {
                                                                    // Skill 160 attaches effect 124 and hits directly.
                                                                    if (currentHandler().skillId == 160) {
                                                                        Effects.attach(124, target, 2);
                                                                        attackPending = false;
                                                                        target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                    } else if (currentHandler().skillId != 164 && currentHandler().skillId != 165) {
                                                                        // Skills 167, 166 and 198 to 204 spawn one effect 5
                                                                        // to either side of the target's x and attach a
                                                                        // third to the target, all with the same id: 112,
                                                                        // 92, 142, 143, 144, 108, 149 and 153 respectively.
                                                                        // A skill id that matches nothing here gets neither
                                                                        // effect nor takeHit.
                                                                        if (currentHandler().skillId == 167) {
                                                                            Effects.spawn(112, target.x + 5, target.y, 1);
                                                                            Effects.spawn(112, target.x - 5, target.y, 1);
                                                                            Effects.attach(112, target, 1);
                                                                            attackPending = false;
                                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                        } else if (currentHandler().skillId == 166) {
                                                                            Effects.spawn(92, target.x + 5, target.y, 1);
                                                                            Effects.spawn(92, target.x - 5, target.y, 1);
                                                                            Effects.attach(92, target, 1);
                                                                            attackPending = false;
                                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                        } else if (currentHandler().skillId == 198) {
                                                                            Effects.spawn(142, target.x + 5, target.y, 1);
                                                                            Effects.spawn(142, target.x - 5, target.y, 1);
                                                                            Effects.attach(142, target, 1);
                                                                            attackPending = false;
                                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                        } else if (currentHandler().skillId == 199) {
                                                                            Effects.spawn(143, target.x + 5, target.y, 1);
                                                                            Effects.spawn(143, target.x - 5, target.y, 1);
                                                                            Effects.attach(143, target, 1);
                                                                            attackPending = false;
                                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                        } else if (currentHandler().skillId == 200) {
                                                                            Effects.spawn(144, target.x + 5, target.y, 1);
                                                                            Effects.spawn(144, target.x - 5, target.y, 1);
                                                                            Effects.attach(144, target, 1);
                                                                            attackPending = false;
                                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                        } else if (currentHandler().skillId == 201) {
                                                                            Effects.spawn(108, target.x + 5, target.y, 1);
                                                                            Effects.spawn(108, target.x - 5, target.y, 1);
                                                                            Effects.attach(108, target, 1);
                                                                            attackPending = false;
                                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                        } else if (currentHandler().skillId == 203) {
                                                                            Effects.spawn(149, target.x + 5, target.y, 1);
                                                                            Effects.spawn(149, target.x - 5, target.y, 1);
                                                                            Effects.attach(149, target, 1);
                                                                            // Skills 203 and 204 also attach a second effect,
                                                                            // 156 or 173.
                                                                            Effects.attach(156, target, 1);
                                                                            attackPending = false;
                                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                        } else if (currentHandler().skillId == 204) {
                                                                            Effects.spawn(153, target.x + 5, target.y, 1);
                                                                            Effects.spawn(153, target.x - 5, target.y, 1);
                                                                            Effects.attach(153, target, 1);
                                                                            Effects.attach(173, target, 1);
                                                                            attackPending = false;
                                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                        }
                                                                    } else {
                                                                        // Skills 164 and 165 attach effect 126 and hit
                                                                        // directly.
                                                                        Effects.attach(126, target, 1);
                                                                        attackPending = false;
                                                                        target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                                    }
                                                                } else {
                                                                    // Skills 144 and 163 fire a projectile placed
                                                                    // (facing - 1) * 15 from posX and 20 above posY.
                                                                    Projectiles.fire(posX + (facing - 1) * 15, posY - 20, animated, rangedSprite,
                                                                            currentHandler().skillId, power, this.powerBonus, target);
                                                                }
                                                            } else {
                                                                // Skills 141 and 162 shake for the player, attach
                                                                // effect 121 and hit directly.
                                                                if (target == Actor2.player()) {
                                                                    Camera.shake = 1;
                                                                    Camera.shakeTime = 0;
                                                                }
                                                                Effects.attach(121, target, 1);
                                                                attackPending = false;
                                                                target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                            }
                                                        } else {
                                                            // Skills 140 and 161 shake for the player, attach
                                                            // effect 110, spawn two 104 effects 20 to either
                                                            // side of the target, and hit directly.
                                                            if (target == Actor2.player()) {
                                                                Camera.shake = 1;
                                                                Camera.shakeTime = 0;
                                                            }
                                                            Effects.attach(110, target, 2);
                                                            Effects.spawn(104, target.x - 20, target.y, 2);
                                                            Effects.spawn(104, target.x + 20, target.y, 2);
                                                            attackPending = false;
                                                            target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                        }
                                                    } else {
                                                        // Skills 114 and 115 fire a projectile from the same
                                                        // offset as skills 144 and 163.
                                                        Projectiles.fire(posX + (facing - 1) * 15, posY - 20, animated, rangedSprite,
                                                                currentHandler().skillId, power, this.powerBonus, target);
                                                    }
                                                } else {
                                                    // Non-animated creatures fire a projectile with
                                                    // castSprite, 5 left of posX and facing * 10 below
                                                    // posY, whatever the skill.
                                                    Projectiles.fire(posX - 5, posY + facing * 10, animated, castSprite,
                                                            currentHandler().skillId, power, this.powerBonus, target);
                                                }
                                                // Cleared after every ranged branch, so the
                                                // queued-hit delivery at the top of update() does
                                                // not add a second hit once the creature leaves
                                                // state 3.
                                                attackPending = false;
                                            } else {
                                                // Inside 24 by 15, when the animated melee branch
                                                // did not apply, the hit lands directly with no
                                                // effect.
                                                target.takeHit(power, this.powerBonus, animated, currentHandler().skillId);
                                                attackPending = false;
                                            }
                                        } else if (sequenceIndex == 1) {
                                            if (MathUtil.abs(targetX - posX) < 24 && MathUtil.abs(targetY - posY) < 15) {
                                                // Inside this reach the effect is not launched at
                                                // all; marking it done is the whole outcome.
                                                effect.done = true;
                                            } else if (animated) {
                                                Projectiles.launch(posX - 5, posY + facing * 10 - 20, effect);
                                            } else {
                                                Projectiles.launch(posX - 5, posY + facing * 10, effect);
                                            }
                                            attackPending = false;
                                        }
                                    }
                                    // Facing is recomputed on every approach step, after any
                                    // strike. Strike effects that use facing therefore see the
                                    // value from the previous step. A target at the same x gives
                                    // -1.
                                    int newFacing;
                                    if (CreatureAccess.posXOf(this) < targetX) {
                                        newFacing = 1;
                                    } else {
                                        newFacing = -1;
                                    }
                                    facing = newFacing;
                                    break;
                                }
                                // walk back to the home position
                                if (timer == 1) {
                                    // Return phase: when the handler's moveSpeed is non-zero and
                                    // the creature is not frozen, slowed or bound, it moves a
                                    // quarter of the remaining distance on each axis. From posX
                                    // 120 toward homeX 200, it moves 20, then 15, then 11.
                                    if (handlers[typeId].moveSpeed != 0 && !frozen && !slowed && !bound) {
                                        posX += (this.homeX - posX) / 4;
                                        posY += (homeY - posY) / 4;
                                    }
                                    // Arrival within 5 on both axes returns the creature to state
                                    // 2 and resets timer and driftX. A quarter-step only stops
                                    // moving below a gap of 4, so a free return always arrives. A
                                    // frozen, slowed or bound creature stays in this phase until
                                    // released.
                                    if (MathUtil.abs(this.homeX - posX) < 5 && MathUtil.abs(homeY - posY) < 5) {
                                        state = 2;
                                        timer = 0;
                                        driftX = 0;
                                    }
                                }
                                break;
                            }
                            // Skill-sequence path, reached with no link and a pending skill of 0
                            // or more. On timer 0 it plays sequence skillSequence once, shows
                            // hitEffect on the last frame, and returns to state 2 when the
                            // sequence ends. timer 1 walks home like the ordinary attack.
                            if (timer == 0) {
                                // Reads the target's x and y fields directly rather than through
                                // the target-kind rule used above.
                                int targetX = target.x;
                                int targetY = target.y;
                                sequenceIndex = skillSequence;
                                int side;
                                // Facing here is 0 when the target is at or left of the creature
                                // and 1 when it is to the right.
                                if (posX >= targetX) {
                                    side = 0;
                                } else {
                                    side = 1;
                                }
                                facing = side;
                                // Animated creatures step through the sequence; non-animated ones
                                // show the effect on every step of this phase instead.
                                if (animated) {
                                    frameIndex++;
                                    // Running past the last frame ends the skill: frameIndex goes
                                    // to 0, the state to 2, parent and lastTarget are cleared, and
                                    // timer and driftX are reset. The action below is then read
                                    // from frame 0.
                                    if (frameIndex >= handlers[typeId].sequences[sequenceIndex].length) {
                                        frameIndex = 0;
                                        state = 2;
                                        parent = null;
                                        lastTarget = null;
                                        timer = 0;
                                        driftX = 0;
                                    }
                                    // hit effect on the last frame of the sequence
                                    if (frameIndex == handlers[typeId].sequences[sequenceIndex].length - 1) {
                                        // Mode 0 spawns hitEffect at the target with mirror 1 when
                                        // facing is non-zero and -1 otherwise. Mode 1 needs a
                                        // non-negative hitEffect and emits particles with
                                        // direction 1 or -1 from the same facing. For a sequence
                                        // of length 5, this happens when frameIndex reaches 4.
                                        if (hitEffectMode == 0) {
                                            short effectId = hitEffect;
                                            if (facing != 0) {
                                                mirror = 1;
                                            }
                                            Effects.spawnFacing(effectId, targetX, targetY, 1, (byte) mirror);
                                        } else if (hitEffectMode == 1 && hitEffect >= 0) {
                                            short effectId = hitEffect;
                                            int direction;
                                            if (facing == 0) {
                                                direction = -1;
                                            } else {
                                                direction = 1;
                                            }
                                            Particles.emit(effectId, targetX, targetY, (byte) 1, (short) -1, direction);
                                        }
                                    }
                                    // The action is read after the possible wrap, so the step that
                                    // ends the skill shows frame 0.
                                    action = handlers[typeId].sequences[skillSequence][frameIndex];
                                } else {
                                    // Non-animated creatures spawn hitEffect at the target on
                                    // every step this phase runs, not just once.
                                    short effectId = hitEffect;
                                    if (facing != 0) {
                                        mirror = 1;
                                    }
                                    Effects.spawnFacing(effectId, targetX, targetY, 1, (byte) mirror);
                                }
                                // Moves a third of the way toward targetX under the same frozen,
                                // slowed and bound test as the ordinary attack.
                                if (handlers[typeId].moveSpeed != 0 && !frozen && slowed && bound) {
                                    posX += (targetX - posX) / 3;
                                }
                                // Going past homeX plus or minus range starts the walk home on the
                                // next step.
                                if (posX > this.homeX + handlers[typeId].range) {
                                    timer = 1;
                                }
                                if (posX < this.homeX - handlers[typeId].range) {
                                    timer = 1;
                                }
                                break;
                            }
                            // Return phase of the skill sequence. It moves the same way as the
                            // ordinary one, but on arrival it also rewinds frameIndex to 0.
                            if (timer == 1) {
                                if (handlers[typeId].moveSpeed != 0 && !frozen && !slowed && !bound) {
                                    posX += (this.homeX - posX) / 4;
                                    posY += (homeY - posY) / 4;
                                }
                                if (MathUtil.abs(this.homeX - posX) < 5 && MathUtil.abs(homeY - posY) < 5) {
                                    state = 2;
                                    frameIndex = 0;
                                    timer = 0;
                                    driftX = 0;
                                }
                            }
                            break;
                        }
                        // A linked creature or target hands the whole attack over to
                        // updateLinkedAttack.
                        updateLinkedAttack();
                        break;
                    // Waits with action 0 until timer passes serial % 5 + 40, then lifts the
                    // creature 2 and moves it to state 5. With serial 12 the limit is 42, so a
                    // count starting from 0 leaves on the 43rd step.
                    case 4:
                        frameDelay = 0;
                        action = 0;
                        timer++;
                        if (timer > this.serial % 5 + 40) {
                            posY -= 2;
                            state = 5;
                            timer = 0;
                        }
                        break;
                    // On every fourth global tick, an animated creature advances through the
                    // handler's frames and wraps past the last one. updateRecovery runs on every
                    // step regardless.
                    case 5:
                        if (MainCanvas.tick % 4 == 0 && animated) {
                            frameIndex++;
                            if (frameIndex > handlers[typeId].frames.length - 1) {
                                frameIndex = 0;
                            }
                        }
                        frameDelay = 0;
                        updateRecovery();
                        break;
                    // Drops with the same accelerating timer as state 1 until posY reaches homeY,
                    // then snaps to it. From posY 100 to homeY 110 with timer 0, it passes 101,
                    // 103 and 106 and lands on the fourth step at 110.
                    case 6:
                        frameDelay = 0;
                        timer++;
                        posY += timer;
                        if (posY >= homeY) {
                            posY = homeY;
                            timer = 0;
                            state = 5;
                        }
                        break;
                    // Dying is handled entirely by updateDying.
                    case 7:
                        updateDying();
                        break;
                    // Holds action 0. Types 168, 175 and 179 without a target are placed here at
                    // the top of update().
                    case 8:
                        action = 0;
                        break;
                    // Plays this type's idle row indexed by the global tick, so creatures of one
                    // type show the same frame on the same tick. The row index typeId - 168
                    // requires a type of 168 or more.
                    case 9:
                        {
                            int previousTick = MainCanvas.tick;
                            int currentTick = MainCanvas.tick;
                            int length = idleFrames[typeId - 168].length;
                            action = idleFrames[typeId - 168][currentTick % length];
                            // Reaching an entry equal to 1 parks the creature in state 8, where it
                            // holds action 0.
                            if (action == 1) {
                                state = 8;
                            }
                            break;
                        }
                    default:
                        break;
                }
                // After the switch, a disposable creature at 0 health or less is removed from the
                // shared creature list. This runs in every state except the respawn path of state
                // 1, which returned earlier.
                if (isDisposable(this) && GlobalAccess.healthOf(this) <= 0) {
                    WorldAccess.remove(EffectAccess.creatures(), this);
                }
                // Reports the state as it stands after this step's changes through syncState,
                // passing the byte 1.
                WorldAccess.syncState(this, (byte) 1, GlobalAccess.stateOf(this));
            }
        }
    }
}
