/*
 * Advances one actor by one game tick as a state machine over the integer field state, choosing a
 * pose index, moving the actor and resolving its attacks. update first checks that the actor's
 * type has pose data and that the actor is active, then settles any queued hit, switches to the
 * dying state when health is gone, and runs the branch for the current state. Dying actors fall,
 * drift and bounce until they leave the map, where they are reset to state 0. Waiting states count
 * ticks before handing over to state 5, and the attack state approaches a target, strikes with a
 * per-attack-code mix of direct hits, effects and projectiles, then walks back home. The counters
 * timer, speedX and patternIndex mean different things in different states, so changing one
 * state's use of them can change another state's entry conditions, and after the switch a dead
 * disposable actor is removed from the actor pool and the animation helper is told the resulting
 * state.
 */
package game6;

import game6.main.ActorAccess;
import game6.main.GameClock;
import game6.main.MapAccess;
import game6.main.PlayerAccess;
import game6.main.PositionAccess;
import game6.main.SpriteDataAccess;
import game6.main.StateAccess;

/**
 * Holds per-actor position, home point, combat values and state counters, plus two static tables
 * shared by every instance. The update tick below reads and writes almost all of these fields, so
 * a field's meaning is set by the states that use it rather than by its name.
 */
public final class Actor2 extends Entity {
    /**
     * Pose sequences for the blinking state 9, one row per type at index type minus 168, so only
     * types 168 and above can enter that state without indexing below zero. The row is read at the
     * global frame count modulo its length, and reaching pose 1 ends the blink.
     */
    private static byte[][] blinkFrames;
    /**
     * Type definitions indexed by the type field. The tick reads a type's move type, range, attack
     * patterns and idle frames from here, so any type value an actor can hold needs an entry, and
     * a null entry makes the entry guard skip the actor.
     */
    public static ActorType[] types;
    /**
     * Set outside this method when a hit is queued. Outside state 3 the tick delivers it to the
     * target at once and clears it; inside state 3 it is left alone for the strike branches to
     * clear, so a flag still true when the actor leaves state 3 lands one more hit on the next
     * tick.
     */
    public boolean attackPending;
    /**
     * Index of the pose to draw. The entry guard requires it to be below the type's pose count and
     * to point at a non-null pose unless the actor is a boss, so a non-boss holding an
     * out-of-range value is not updated at all until something else changes it.
     */
    private int animFrame;
    /**
     * Counter whose meaning depends on the state: fall speed in states 1 and 6, elapsed ticks in
     * states 2 and 4, and the attack phase in state 3, where 0 means striking and 1 means walking
     * home. A bounce in state 1 makes it negative so the body rises.
     */
    private int timer;
    /**
     * Horizontal drift speed while dying in state 1, added to x every tick. In state 3 it is
     * instead a tick counter raised by one on every strike-phase tick, and a value above 12 forces
     * the strike; it is zeroed on every return home and on the off-map reset.
     */
    private int speedX;
    /**
     * Ticks left before another bounce may trigger in state 1. A bounce sets it to 16 and it drops
     * by one each tick while the body is still on the map.
     */
    private int cooldown;
    /**
     * Zeroed by most states here and by the off-map reset; this method never raises it.
     */
    private int frameTimer;
    /**
     * Hero that hits land on. It is cleared after a queued hit is delivered outside state 3, and a
     * null value parks types 168, 179 and 175 in state 8 at the start of the next tick.
     */
    private Hero target;
    /**
     * Obstacle aimed at when attackMode is 1; a strike within 24 by 15 marks it destroyed and a
     * farther one fires a projectile at it.
     */
    private Obstacle obstacle;
    /**
     * Chooses the aim point of the state 3 strike: 0 reads the target hero's position, 1 the
     * obstacle's, and any other value aims at the point (0, 0). The combo branch overwrites it
     * with comboMode on each of its strike ticks.
     */
    private int attackMode;
    /**
     * Position inside a pose list: the attack pattern rows while a boss strikes or runs a combo,
     * the boss frame list for move types 4 and 5 in state 2, and the idle frame list in state 5.
     * Each user wraps it to 0 at its own list's end, so a value left over from one list can exceed
     * another's length.
     */
    private int patternIndex;
    /**
     * Cleared together with comboVictim when a boss combo pattern runs past its last entry.
     */
    private Actor2 partner;
    /**
     * Cleared together with partner when a boss combo pattern runs past its last entry.
     */
    private Hero comboVictim;
    /**
     * Effect or particle id shown at the target during a combo; the particle form is only emitted
     * when it is zero or more.
     */
    private short hitEffectId;
    /**
     * Attack pattern row used by the combo branch of state 3. It is copied into attackMode on
     * every combo strike tick and also indexes the boss pose directly, so both reads use the same
     * row.
     */
    private byte comboMode;
    /**
     * Chooses how a boss combo shows its final entry: 0 spawns a flipped effect, 1 emits
     * particles, and any other value shows nothing.
     */
    private byte hitEffectKind;
    /**
     * Reloaded from the attack definition when a dead body leaves the map and the actor is reset
     * to state 0.
     */
    public int attackDelay;
    /**
     * Horizontal position, compared with map columns 24 units wide, so column c begins at c times
     * 24.
     */
    public int x;
    /**
     * Vertical position. States 1 and 6 add the growing timer to it each tick, and a value above
     * rowCount times 24 counts as off the map in state 1.
     */
    public int y;
    /**
     * Starts at 1. The state 3 strike sets it to 1 or -1 toward the target, while the combo branch
     * sets it to 1 or 0; projectile offsets of the form (facing - 1) times 15 give 0 for facing 1
     * and -30 for facing -1.
     */
    public int facing = 1;
    /**
     * Current state, 0 to 9 in the switch below. 0 makes the entry guard skip the actor, 1 is
     * dying, 2 and 4 wait, 3 attacks, 5 and 7 hand over to helper methods, 6 drops to the home
     * height, 8 holds pose 0 and 9 blinks.
     */
    public int state;
    /**
     * Home x. The walk home in state 3 closes a quarter of the gap to it per tick, and an x beyond
     * homeX plus or minus the type's range ends a strike.
     */
    public int homeX;
    /**
     * Home y. State 6 stops its drop here and the walk home in state 3 closes a quarter of the gap
     * to it per tick.
     */
    public int homeY;
    public int tag;
    /**
     * Per-actor number that staggers timings: state 2 waits id mod 10 plus 10 ticks or id mod 3
     * ticks, and state 4 waits id mod 5 plus 40 ticks. An id of -1 keeps a dead actor from being
     * forced into state 1.
     */
    public short id;
    /**
     * Cleared with the other status flags when the actor starts dying.
     */
    public boolean frozen;
    /**
     * While set, state 3 neither steps toward the target nor walks home, and move types 4 and 5
     * stop tracking the target's height.
     */
    public boolean held;
    /**
     * Cleared with the other status flags when the actor starts dying.
     */
    public boolean burning;
    /**
     * With closing also set and held clear, lets a moving type step a third of the way toward the
     * target. If either pursuing or closing is set, the walk home in state 3 does not move the
     * actor.
     */
    public boolean pursuing;
    /**
     * Must be set together with pursuing for the step toward the target; either one alone already
     * blocks the walk home.
     */
    public boolean closing;
    /**
     * Index into types and, for values 168 and above, into the rest-frame and blink tables at type
     * minus 168.
     */
    public int type;
    /**
     * Damage handed to every hit and to every projectile fired.
     */
    public int damage;
    /**
     * Damage kind passed with each hit and projectile.
     */
    public int damageKind;
    /**
     * Projectile fired by bosses at range for attack codes 114, 115, 139, 144 and 163; the
     * projectile receives damage, kind and target, so no hit is dealt on the firing tick.
     */
    public short projectileId;
    /**
     * Projectile fired by non-bosses for every ranged strike against a hero.
     */
    public short altProjectileId;
    /**
     * Boss flag: widens the close strike to 48 by 15, enables attack patterns and per-code
     * effects, lifts the pose-count check in the entry guard and, in the falling pose choice,
     * gives pose 10 to types not listed there.
     */
    public boolean boss;

    /**
     * Runs one tick. Nothing happens unless the type, its pose list and, for non-bosses, the
     * current pose exist and the state is not 0. The main body further needs isFreezeActive to be
     * false or health to be gone, and anchorOf to be non-null or the type's range to be 0. Every
     * state branch ends in a break except the off-map reset of a dying body, which returns and so
     * skips the removal check and the animation update for that tick.
     */
    public final void update() {
        // Flip sign for combo effects: stays -1 and becomes 1 only when facing is non-zero.
        int flip = -1;
        // Pose kept by small types in state 2 when the random roll does not pick pose 1.
        int defaultFrame = 0;
        // Bosses skip the pose-bounds check, since their poses come from pattern, boss-frame and
        // idle tables; a non-boss whose animFrame is past its pose list or points at a null pose
        // gets no update at all, not even the animation call.
        if (StateAccess.types()[PositionAccess.typeOf(this)] != null
                && SpriteDataAccess.posesOf(StateAccess.types()[PositionAccess.typeOf(this)])
                != null && (EffectAccess.isBoss(this) || animFrameOf(this)
                < SpriteDataAccess.posesOf(StateAccess.types()[PositionAccess.typeOf(this)]).length
                && SpriteDataAccess.posesOf(StateAccess.types()[PositionAccess.typeOf(this)])[animFrameOf(this)]
                != null) && StateAccess.stateOf(this) != 0) {
            // Types 168, 179 and 175 without a target are parked in state 8, which holds pose 0.
            // This runs before the freeze and anchor test, so it applies even to actors that the
            // next test skips.
            if (targetOf(this) == null && (PositionAccess.typeOf(this) == 168
                    || PositionAccess.typeOf(this) == 179 || PositionAccess.typeOf(this) == 175)) {
                state = 8;
            }
            // While isFreezeActive is true only actors with no health left keep updating, so a
            // death fall still finishes during a freeze. An actor must also have an anchor unless
            // its type's range is 0.
            if ((!SpriteDataAccess.isFreezeActive() || StateAccess.healthOf(this) <= 0) && (anchorOf(this) != null
                    || StateAccess.rangeOf(StateAccess.types()[PositionAccess.typeOf(this)])
                    == 0)) {
                // A hit queued outside state 3 lands now with the actor's damage, kind, boss flag
                // and attack code. The flag is cleared even when there is no target, so a queued
                // hit with no target is dropped rather than kept for later.
                if (StateAccess.stateOf(this) != 3 && PositionAccess.isAttackPending(this)) {
                    if (targetOf(this) != null) {
                        PositionAccess.hit(targetOf(this), PositionAccess.damageOf(this),
                                ActorAccess.damageKindOf(this), EffectAccess.isBoss(this),
                                StateAccess.codeOf(ActorAccess.attackDefOf(this)));
                        // Dropping the target stops the same hit from landing twice, and sends
                        // types 168, 179 and 175 to state 8 on the next tick.
                        target = null;
                    }
                    attackPending = false;
                }
                // Death overrides whatever state was set, including an attack in progress; an
                // actor whose id is -1 keeps its state at zero health.
                if (StateAccess.healthOf(this) <= 0 && SpriteDataAccess.idOf(this) != -1) {
                    state = 1;
                }
                // Dispatches on the state after the checks above, so a death found this tick is
                // already handled as state 1 in this same tick.
                switch (StateAccess.stateOf(this)) {
                    case 1:
                        // Dying clears every status flag so a frozen, held or pursuing actor does
                        // not carry that into its fall.
                        this.frozen = false;
                        held = false;
                        burning = false;
                        pursuing = false;
                        closing = false;
                        // Types 98 and 99 do not fall; they stay in state 1 until more than 1200
                        // ms have passed since lastActionTimeOf and then return to state 0.
                        if (PositionAccess.typeOf(this) != 98 && PositionAccess.typeOf(this) != 99) {
                            // Falling accelerates: timer grows by one per tick and is added to y,
                            // so from a timer of 0 the body moves 1, 2, 3 and 4 in the next four
                            // ticks, 10 in total.
                            timer = timerOf(this) + 1;
                            y = PositionAccess.yOf(this) + timerOf(this);
                            // Drift depends on the level of the primary player's character, or on
                            // the local player's when there is no primary player. If the chosen
                            // player has no character the speed is left unchanged, and the local
                            // player is not tried in that case.
                            if (PlayerAccess.primaryPlayer() != null) {
                                if (ActorAccess.characterOf(PlayerAccess.primaryPlayer()) != null) {
                                    // Above level 72, a roll that is a multiple of 9 pushes the
                                    // speed 5 further from zero, so 3 becomes 8 and -2 becomes -7.
                                    // At level 72 or below, an even roll pulls it 1 toward zero,
                                    // so 3 becomes 2 and then 1. Speeds from -1 to 1 are never
                                    // changed, so a body that starts nearly still never picks up
                                    // drift.
                                    if (EffectAccess.levelOf(PositionAccess.statsOf(ActorAccess.characterOf(PlayerAccess.primaryPlayer())))
                                            > 72) {
                                        if (PositionAccess.nextRandom() % 9 == 0) {
                                            if (speedXOf(this) > 1) {
                                                speedX = speedXOf(this) + 5;
                                            } else if (speedXOf(this) < -1) {
                                                speedX = speedXOf(this) - 5;
                                            }
                                        }
                                    } else if (PositionAccess.nextRandom() % 2 == 0) {
                                        if (speedXOf(this) > 1) {
                                            speedX = speedXOf(this) - 1;
                                        } else if (speedXOf(this) < -1) {
                                            speedX = speedXOf(this) + 1;
                                        }
                                    }
                                }
                            } else if (PlayerAccess.localPlayer() != null
                                    && ActorAccess.characterOf(PlayerAccess.localPlayer()) != null) {
                                if (EffectAccess.levelOf(PositionAccess.statsOf(ActorAccess.characterOf(PlayerAccess.localPlayer())))
                                        > 72) {
                                    if (PositionAccess.nextRandom() % 9 == 0) {
                                        if (speedXOf(this) > 1) {
                                            speedX = speedXOf(this) + 5;
                                        } else if (speedXOf(this) < -1) {
                                            speedX = speedXOf(this) - 5;
                                        }
                                    }
                                } else if (PositionAccess.nextRandom() % 2 == 0) {
                                    if (speedXOf(this) > 1) {
                                        speedX = speedXOf(this) - 1;
                                    } else if (speedXOf(this) < -1) {
                                        speedX = speedXOf(this) + 1;
                                    }
                                }
                            }
                            // x moves after the speed update, so a speed changed this tick already
                            // applies to this tick's step.
                            x = PositionAccess.xOf(this) + speedXOf(this);
                            // Falling pose by type: 209 and 210 take 6; 168, 176, 177, 179, 180
                            // and 191 take 7; 178, 181, 183, 185, 188, 192 and 194 take 4; 173 and
                            // 184 take 6; 175 takes 8; 170, 186, 189, 190 and 195 to 197 take 3;
                            // 187 takes 9; 193 takes 5; 174 takes 10. The boss test comes only
                            // after these type tests, so only a boss of an unlisted type gets 10,
                            // and everything else gets 2.
                            int frame;
                            if (PositionAccess.typeOf(this) != 209 && PositionAccess.typeOf(this) != 210) {
                                if (PositionAccess.typeOf(this) != 168
                                        && PositionAccess.typeOf(this) != 176
                                        && PositionAccess.typeOf(this) != 177
                                        && PositionAccess.typeOf(this) != 179
                                        && PositionAccess.typeOf(this) != 180
                                        && PositionAccess.typeOf(this) != 191) {
                                    if (PositionAccess.typeOf(this) != 178
                                            && PositionAccess.typeOf(this) != 181
                                            && PositionAccess.typeOf(this) != 183
                                            && PositionAccess.typeOf(this) != 185
                                            && PositionAccess.typeOf(this) != 188
                                            && PositionAccess.typeOf(this) != 192
                                            && PositionAccess.typeOf(this) != 194) {
                                        if (PositionAccess.typeOf(this) != 173
                                                && PositionAccess.typeOf(this) != 184) {
                                            if (PositionAccess.typeOf(this) == 175) {
                                                frame = 8;
                                            } else if (PositionAccess.typeOf(this) != 170
                                                    && PositionAccess.typeOf(this) != 195
                                                    && PositionAccess.typeOf(this) != 196
                                                    && PositionAccess.typeOf(this) != 197
                                                    && PositionAccess.typeOf(this) != 186
                                                    && PositionAccess.typeOf(this) != 189
                                                    && PositionAccess.typeOf(this) != 190) {
                                                if (PositionAccess.typeOf(this) == 187) {
                                                    frame = 9;
                                                } else if (PositionAccess.typeOf(this) == 193) {
                                                    frame = 5;
                                                } else if (PositionAccess.typeOf(this) == 174) {
                                                    frame = 10;
                                                } else if (EffectAccess.isBoss(this)) {
                                                    frame = 10;
                                                } else {
                                                    frame = 2;
                                                }
                                            } else {
                                                frame = 3;
                                            }
                                        } else {
                                            frame = 6;
                                        }
                                    } else {
                                        frame = 4;
                                    }
                                } else {
                                    frame = 7;
                                }
                            } else {
                                frame = 6;
                            }
                            animFrame = frame;
                            // Bounces and the cooldown only run while the body is on the map: y at
                            // most rowCount times 24 and x between firstColumn times 24 and
                            // lastColumn times 24. Outside that box the code falls through to the
                            // reset below.
                            if (PositionAccess.yOf(this) <= MapAccess.rowCount() * 24
                                    && PositionAccess.xOf(this) >= EffectAccess.firstColumn() * 24
                                    && PositionAccess.xOf(this) <= EffectAccess.lastColumn() * 24) {
                                // A tile whose flags include the value 2 under the body throws it
                                // back up: timer becomes the negative of its value, capped at -4.
                                // A timer of 7 becomes -4, so the next ticks move y by -3, -2, -1
                                // and 0 before it falls again; a timer of 3 becomes -3. The
                                // 16-tick cooldown stops the same tile from bouncing it again
                                // straight away.
                                if (cooldownOf(this) == 0
                                        && (MapAccess.tileFlagsAt(PositionAccess.xOf(this),
                                        PositionAccess.yOf(this)) & 2) == 2) {
                                    int rise;
                                    if (timerOf(this) > 4) {
                                        rise = -4;
                                    } else {
                                        rise = -timerOf(this);
                                    }
                                    timer = rise;
                                    cooldown = 16;
                                }
                                // The countdown runs after the bounce test, so a fresh bounce
                                // spends its first tick here and leaves 15 ticks of cooldown.
                                if (cooldownOf(this) > 0) {
                                    cooldown = cooldownOf(this) - 1;
                                }
                                break;
                            }
                            // The body has left the map: position, speed and timer are zeroed, the
                            // attack delay is reloaded from the attack definition and the actor
                            // returns to state 0, which the entry guard then skips until the state
                            // is changed elsewhere.
                            timer = 0;
                            speedX = 0;
                            y = 0;
                            x = 0;
                            attackDelay = ActorAccess.attackDelayOf(ActorAccess.attackDefOf(this));
                            state = 0;
                            // Types below 168 rest on pose 0. Higher types take a pose from their
                            // row of restFrameTable at index type minus 168, using the second of
                            // two random rolls modulo the row's length; the first roll is drawn
                            // and discarded.
                            if (PositionAccess.typeOf(this) < 168) {
                                animFrame = 0;
                            } else {
                                PositionAccess.nextRandom();
                                int roll = PositionAccess.nextRandom();
                                int length = restFrameTable()[PositionAccess.typeOf(this) - 168].length;
                                animFrame = restFrameTable()[PositionAccess.typeOf(this) - 168][roll % length];
                            }
                            frameTimer = 0;
                            // Returning here skips the removal check and the animation update
                            // after the switch for this tick.
                            return;
                        }
                        // Reached only by types 98 and 99, which keep their position and only wait
                        // on the clock.
                        if (StateAccess.nowMillis() - lastActionTimeOf(this) > 1200L) {
                            state = 0;
                        }
                        break;
                    // State 2 waits before state 5, and the type's move type decides how. Move
                    // types 0 to 3 wait a per-id tick count and also a minimum time since spawn;
                    // move types 4 and 5 leave after a few ticks; any other move type stays in
                    // state 2 and only has frameTimer reset.
                    case 2:
                        frameTimer = 0;
                        switch (PlayerAccess.moveTypeOf(StateAccess.types()[PositionAccess.typeOf(this)])) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                // Waiting pose by type: 209 and 210 take 1; 173, 175, 176, 177,
                                // 179, 180, 181, 183, 184 and 185 take 1; 168 takes 6; 174 takes
                                // 4; every other type takes 0.
                                if (PositionAccess.typeOf(this) != 209
                                        && PositionAccess.typeOf(this) != 210) {
                                    if (PositionAccess.typeOf(this) != 173
                                            && PositionAccess.typeOf(this) != 175
                                            && PositionAccess.typeOf(this) != 176
                                            && PositionAccess.typeOf(this) != 177
                                            && PositionAccess.typeOf(this) != 179
                                            && PositionAccess.typeOf(this) != 180
                                            && PositionAccess.typeOf(this) != 181
                                            && PositionAccess.typeOf(this) != 183
                                            && PositionAccess.typeOf(this) != 184
                                            && PositionAccess.typeOf(this) != 185) {
                                        if (PositionAccess.typeOf(this) != 168
                                                && PositionAccess.typeOf(this) != 179) {
                                            if (PositionAccess.typeOf(this) == 174) {
                                                animFrame = 4;
                                            } else {
                                                animFrame = 0;
                                            }
                                        } else {
                                            animFrame = 6;
                                        }
                                    } else {
                                        animFrame = 1;
                                    }
                                } else {
                                    animFrame = 1;
                                }
                                // The move to state 5 needs both timer above id mod 10 plus 10 and
                                // the clock at or past spawnTimeOf plus idleDuration. With id 23
                                // the tick test first passes when timer reaches 14, and the state
                                // only changes once the time test also holds.
                                timer = timerOf(this) + 1;
                                if (timerOf(this) > SpriteDataAccess.idOf(this) % 10 + 10
                                        && StateAccess.nowMillis() - (spawnTimeOf(this) + idleDuration()) >= 0L) {
                                    state = 5;
                                }
                                // Bosses replace the type pose: pose 0 unless nextRandom modulo
                                // 101 is 1 or less, which gives pose 1.
                                if (EffectAccess.isBoss(this)) {
                                    int frame;
                                    if (PositionAccess.nextRandom() % 101 > 1) {
                                        frame = 0;
                                    } else {
                                        frame = 1;
                                    }
                                    animFrame = frame;
                                }
                                break;
                            case 4:
                            case 5:
                                // Move types 4 and 5: non-boss types below 168 take pose 1 when
                                // the roll modulo 4 is 1 or less and the default pose 0 otherwise;
                                // non-boss types 168 and up ask pickIdleFrame; bosses take their
                                // boss frame at patternIndex, which must be inside that list.
                                if (!EffectAccess.isBoss(this)) {
                                    if (PositionAccess.typeOf(this) < 168) {
                                        int frame;
                                        if (PositionAccess.nextRandom() % 4 > 1) {
                                            frame = defaultFrame;
                                        } else {
                                            frame = 1;
                                        }
                                        animFrame = frame;
                                    } else {
                                        animFrame = pickIdleFrame(this, PositionAccess.nextRandom());
                                    }
                                } else {
                                    animFrame = EffectAccess.bossFramesOf(StateAccess.types()[PositionAccess.typeOf(this)])[patternIndexOf(this)];
                                }
                                // These move types leave almost at once: with id 7, id mod 3 is 1,
                                // so the second tick, with timer 2, moves the actor to state 5.
                                timer = timerOf(this) + 1;
                                if (timerOf(this) > SpriteDataAccess.idOf(this) % 3) {
                                    state = 5;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    // State 3 is the attack. An actor with a leader or carrier is handed to
                    // updateCarried instead. Otherwise a negative waitTicks runs the
                    // strike-and-return cycle, and a waitTicks of zero or more runs the combo
                    // cycle driven by comboMode.
                    case 3:
                        if (leaderOf(this) == null && carrierOf(this) == null) {
                            if (waitTicksOf(this) < 0) {
                                int frame;
                                // Attack pose by type: 209, 210, 176, 177 and 179 take 6; 175
                                // takes 7; 173, 180, 181, 183, 184, 188, 192, 194 and 202 take 3;
                                // 193 takes 4; 168, 174 and 187 ask pickAttackFrame. For all
                                // others a roll modulo 4 of 1 or less gives 1, and a higher roll
                                // gives 3 for move type 5 and 0 otherwise.
                                if (PositionAccess.typeOf(this) != 209
                                        && PositionAccess.typeOf(this) != 210) {
                                    if (PositionAccess.typeOf(this) != 176
                                            && PositionAccess.typeOf(this) != 177
                                            && PositionAccess.typeOf(this) != 179) {
                                        if (PositionAccess.typeOf(this) == 175) {
                                            frame = 7;
                                        } else if (PositionAccess.typeOf(this) != 180
                                                && PositionAccess.typeOf(this) != 181
                                                && PositionAccess.typeOf(this) != 183
                                                && PositionAccess.typeOf(this) != 184
                                                && PositionAccess.typeOf(this) != 173
                                                && PositionAccess.typeOf(this) != 188
                                                && PositionAccess.typeOf(this) != 192
                                                && PositionAccess.typeOf(this) != 194
                                                && PositionAccess.typeOf(this) != 202) {
                                            if (PositionAccess.typeOf(this) == 193) {
                                                frame = 4;
                                            } else if (PositionAccess.typeOf(this) != 187
                                                    && PositionAccess.typeOf(this) != 168
                                                    && PositionAccess.typeOf(this) != 175
                                                    && PositionAccess.typeOf(this) != 176
                                                    && PositionAccess.typeOf(this) != 179
                                                    && PositionAccess.typeOf(this) != 174) {
                                                if (PositionAccess.nextRandom() % 4 > 1) {
                                                    if (PlayerAccess.moveTypeOf(StateAccess.types()[PositionAccess.typeOf(this)])
                                                            == 5) {
                                                        frame = 3;
                                                    } else {
                                                        frame = 0;
                                                    }
                                                } else {
                                                    frame = 1;
                                                }
                                            } else {
                                                frame = pickAttackFrame(this, PositionAccess.nextRandom());
                                            }
                                        } else {
                                            frame = 3;
                                        }
                                    } else {
                                        frame = 6;
                                    }
                                } else {
                                    frame = 6;
                                }
                                animFrame = frame;
                                // timer 0 is the strike phase and timer 1 the walk home below. The
                                // aim point comes from the target hero for attackMode 0 and from
                                // the obstacle for attackMode 1; for any other mode it is (0, 0),
                                // and distances below are measured to that point.
                                if (timerOf(this) == 0) {
                                    int targetX;
                                    int targetY;
                                    if (attackModeOf(this) == 0) {
                                        targetX = PlayerAccess.xOf(targetOf(this));
                                        targetY = SpriteDataAccess.yOf(targetOf(this));
                                    } else if (attackModeOf(this) == 1) {
                                        targetX = PlayerAccess.obstacleXOf(obstacleOf(this));
                                        targetY = ActorAccess.obstacleYOf(obstacleOf(this));
                                    } else {
                                        targetY = 0;
                                        targetX = 0;
                                    }
                                    // A horizontal gap under 24, or move type 0 at any distance,
                                    // switches to the close pose: 6 for 168, 176, 177 and 179; 7
                                    // for 175; 3 for 173, 180, 181, 183, 184 and 202;
                                    // pickAttackFrame for 174 and 187; otherwise 0 when the type
                                    // has exactly three poses and 3 when it has any other count.
                                    if (MapAccess.abs(targetX - PositionAccess.xOf(this)) < 24
                                            || MapAccess.abs(targetX - PositionAccess.xOf(this)) < 5
                                            || PlayerAccess.moveTypeOf(StateAccess.types()[PositionAccess.typeOf(this)])
                                            == 0) {
                                        int closeFrame;
                                        if (PositionAccess.typeOf(this) != 168
                                                && PositionAccess.typeOf(this) != 176
                                                && PositionAccess.typeOf(this) != 177
                                                && PositionAccess.typeOf(this) != 179) {
                                            if (PositionAccess.typeOf(this) == 175) {
                                                closeFrame = 7;
                                            } else if (PositionAccess.typeOf(this) != 180
                                                    && PositionAccess.typeOf(this) != 181
                                                    && PositionAccess.typeOf(this) != 183
                                                    && PositionAccess.typeOf(this) != 184
                                                    && PositionAccess.typeOf(this) != 173
                                                    && PositionAccess.typeOf(this) != 202) {
                                                if (PositionAccess.typeOf(this) == 187
                                                        || PositionAccess.typeOf(this) == 168
                                                        || PositionAccess.typeOf(this) == 179
                                                        || PositionAccess.typeOf(this) == 174) {
                                                    closeFrame = pickAttackFrame(this, PositionAccess.nextRandom());
                                                } else if (SpriteDataAccess.posesOf(StateAccess.types()[PositionAccess.typeOf(this)]).length
                                                        == 3) {
                                                    closeFrame = 0;
                                                } else {
                                                    closeFrame = 3;
                                                }
                                            } else {
                                                closeFrame = 3;
                                            }
                                        } else {
                                            closeFrame = 6;
                                        }
                                        animFrame = closeFrame;
                                    }
                                    // Bosses use a wider close range of 48 and then take pose 0
                                    // with three poses or 3 otherwise, overriding the choice
                                    // above; the pattern step below can override this again.
                                    if (EffectAccess.isBoss(this) && (MapAccess.abs(targetX
                                            - PositionAccess.xOf(this)) < 48
                                            || MapAccess.abs(targetX - PositionAccess.xOf(this)) < 10
                                            || PlayerAccess.moveTypeOf(StateAccess.types()[PositionAccess.typeOf(this)])
                                            == 0)) {
                                        int closeFrame;
                                        if (SpriteDataAccess.posesOf(StateAccess.types()[PositionAccess.typeOf(this)]).length
                                                == 3) {
                                            closeFrame = 0;
                                        } else {
                                            closeFrame = 3;
                                        }
                                        animFrame = closeFrame;
                                    }
                                    // Each strike tick a boss advances patternIndex and reads its
                                    // pose from attack pattern row 1 when the aim point is at
                                    // least 48 away horizontally and at least 10 vertically,
                                    // otherwise from row 0, wrapping to 0 past the row's end. A
                                    // row of length 3 yields indices 1, 2, 0, 1, 2, 0 on
                                    // successive ticks.
                                    if (EffectAccess.isBoss(this)) {
                                        patternIndex = patternIndexOf(this) + 1;
                                        if (MapAccess.abs(targetX - PositionAccess.xOf(this)) >= 48
                                                && MapAccess.abs(targetY - PositionAccess.yOf(this))
                                                >= 10) {
                                            if (patternIndexOf(this)
                                                    >= SpriteDataAccess.attackPatternsOf(StateAccess.types()[PositionAccess.typeOf(this)])[1].length) {
                                                patternIndex = 0;
                                            }
                                            animFrame = SpriteDataAccess.attackPatternsOf(StateAccess.types()[PositionAccess.typeOf(this)])[1][patternIndexOf(this)];
                                        } else {
                                            if (patternIndexOf(this)
                                                    >= SpriteDataAccess.attackPatternsOf(StateAccess.types()[PositionAccess.typeOf(this)])[0].length) {
                                                patternIndex = 0;
                                            }
                                            animFrame = SpriteDataAccess.attackPatternsOf(StateAccess.types()[PositionAccess.typeOf(this)])[0][patternIndexOf(this)];
                                        }
                                    }
                                    // Poses 3, 6 and 7 end the strike this tick: timer 1 satisfies
                                    // the firing test below, so the hit is resolved now.
                                    if (animFrameOf(this) == 3 || animFrameOf(this) == 6 || animFrameOf(this) == 7) {
                                        timer = 1;
                                    }
                                    // Moving types that are pursuing and closing, and not held,
                                    // step a third of the gap: x 10 with the aim at 40 moves to
                                    // 20. Integer division truncates toward zero, so a gap under 3
                                    // gives no step.
                                    if (PlayerAccess.moveTypeOf(StateAccess.types()[PositionAccess.typeOf(this)])
                                            != 0 && !PlayerAccess.isHeld(this)
                                            && PositionAccess.isPursuing(this) && ActorAccess.isClosing(this)) {
                                        x = PositionAccess.xOf(this)
                                                + (targetX - PositionAccess.xOf(this)) / 3;
                                    }
                                    // Straying beyond homeX plus or minus the type's range ends
                                    // the strike; with homeX 100 and range 30, any x above 130 or
                                    // below 70 sets timer to 1 and fires now.
                                    if (PositionAccess.xOf(this) > PlayerAccess.homeXOf(this)
                                            + StateAccess.rangeOf(StateAccess.types()[PositionAccess.typeOf(this)])) {
                                        timer = 1;
                                    }
                                    if (PositionAccess.xOf(this) < PlayerAccess.homeXOf(this)
                                            - StateAccess.rangeOf(StateAccess.types()[PositionAccess.typeOf(this)])) {
                                        timer = 1;
                                    }
                                    // Move types 4 and 5 also close a twentieth of the vertical
                                    // gap each tick unless held, so a gap under 20 leaves y
                                    // unchanged.
                                    if ((PlayerAccess.moveTypeOf(StateAccess.types()[PositionAccess.typeOf(this)])
                                            == 4
                                            || PlayerAccess.moveTypeOf(StateAccess.types()[PositionAccess.typeOf(this)])
                                            == 5) && !PlayerAccess.isHeld(this)) {
                                        y = PositionAccess.yOf(this) + (targetY - PositionAccess.yOf(this)) / 20;
                                    }
                                    // speedX counts strike ticks here; starting from 0 it passes
                                    // 12 on the 13th tick, which forces the strike whatever the
                                    // distance.
                                    speedX = speedXOf(this) + 1;
                                    // The strike fires when a boss is within 48 by 15, any actor
                                    // is within 12 by 12, the tick count passes 12, timer is
                                    // already 1, or a boss with attack code 166 or 167 stands at
                                    // two entries before the end of pattern row 0. Firing sets
                                    // timer to 1, so the walk home starts on the next tick.
                                    if (EffectAccess.isBoss(this)
                                            && MapAccess.abs(targetX - PositionAccess.xOf(this)) < 48
                                            && MapAccess.abs(targetY - PositionAccess.yOf(this)) < 15
                                            || MapAccess.abs(targetX - PositionAccess.xOf(this)) < 12
                                            && MapAccess.abs(targetY - PositionAccess.yOf(this)) < 12
                                            || speedXOf(this) > 12 || timerOf(this) == 1
                                            || StateAccess.types() != null
                                            && SpriteDataAccess.attackPatternsOf(StateAccess.types()[PositionAccess.typeOf(this)])
                                            != null && patternIndexOf(this)
                                            == SpriteDataAccess.attackPatternsOf(StateAccess.types()[PositionAccess.typeOf(this)])[0].length
                                            - 2 && (StateAccess.codeOf(ActorAccess.attackDefOf(this)) == 166
                                            || StateAccess.codeOf(ActorAccess.attackDefOf(this)) == 167)) {
                                        timer = 1;
                                        // Against a hero there are three outcomes: a boss within
                                        // 48 by 15 hits at once with a per-code effect set;
                                        // otherwise a gap of at least 24 horizontally or 15
                                        // vertically makes a ranged attack; anything closer is a
                                        // plain direct hit.
                                        if (attackModeOf(this) == 0) {
                                            if (EffectAccess.isBoss(this) && MapAccess.abs(targetX
                                                    - PositionAccess.xOf(this)) < 48
                                                    && MapAccess.abs(targetY - PositionAccess.yOf(this))
                                                    < 15) {
                                                // The hit carries damage, damage kind, the boss flag
                                                // and the attack code, and attackPending is cleared
                                                // right after so the start-of-tick check cannot
                                                // deliver the same hit again.
                                                PositionAccess.hit(targetOf(this),
                                                        PositionAccess.damageOf(this),
                                                        ActorAccess.damageKindOf(this),
                                                        EffectAccess.isBoss(this),
                                                        StateAccess.codeOf(ActorAccess.attackDefOf(this)));
                                                attackPending = false;
                                                // Effects for the close boss hit are chosen by
                                                // attack code. Most appear at the boss's own
                                                // position and are mirrored with a flip of -1 when
                                                // the target is at or to the left of the boss; codes
                                                // with no branch show nothing, though the hit has
                                                // already landed.
                                                if (StateAccess.codeOf(ActorAccess.attackDefOf(this)) == 210) {
                                                    if (PlayerAccess.xOf(targetOf(this))
                                                            > PositionAccess.xOf(this)) {
                                                        EffectAccess.spawnEffect(142,
                                                                PositionAccess.xOf(this),
                                                                PositionAccess.yOf(this), 1);
                                                    } else {
                                                        EffectAccess.spawnEffectFlipped(142,
                                                                PositionAccess.xOf(this),
                                                                PositionAccess.yOf(this), 1, (byte) -1);
                                                    }
                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                        == 209) {
                                                    if (PlayerAccess.xOf(targetOf(this))
                                                            > PositionAccess.xOf(this)) {
                                                        EffectAccess.spawnEffect(108,
                                                                PositionAccess.xOf(this),
                                                                PositionAccess.yOf(this), 1);
                                                    } else {
                                                        EffectAccess.spawnEffectFlipped(108,
                                                                PositionAccess.xOf(this),
                                                                PositionAccess.yOf(this), 1, (byte) -1);
                                                    }
                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                        == 114) {
                                                    // Code 114 places effect 79 on the target.
                                                    ActorAccess.spawnEffectOn(79, targetOf(this), 3);
                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                        == 115) {
                                                    // Code 115 sets the shake only when the local player
                                                    // is the target but always restarts the shake timer,
                                                    // then spawns effect 81 at the target's x and 40
                                                    // either side, at homeY plus verticalOffset.
                                                    if (targetOf(this) == PlayerAccess.localPlayer()) {
                                                        Screen.shake = 1;
                                                    }
                                                    Screen.shakeTimer = 0;
                                                    EffectAccess.spawnEffect(81,
                                                            PlayerAccess.xOf(targetOf(this)),
                                                            PlayerAccess.homeYOf(this)
                                                            + StateAccess.verticalOffset(), 2);
                                                    EffectAccess.spawnEffect(81,
                                                            PlayerAccess.xOf(targetOf(this)) - 40,
                                                            PlayerAccess.homeYOf(this)
                                                            + StateAccess.verticalOffset(), 2);
                                                    EffectAccess.spawnEffect(81,
                                                            PlayerAccess.xOf(targetOf(this)) + 40,
                                                            PlayerAccess.homeYOf(this)
                                                            + StateAccess.verticalOffset(), 2);
                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                        == 116) {
                                                    // Code 116 shakes for the local player, shows effect
                                                    // 86 when the target is to the right or 88 otherwise
                                                    // at the boss's mid-height plus 5, and spawns effect
                                                    // 87 at the target's mid-height at its x and 40
                                                    // either side.
                                                    if (targetOf(this) == PlayerAccess.localPlayer()) {
                                                        Screen.shake = 1;
                                                        Screen.shakeTimer = 0;
                                                    }
                                                    if (PlayerAccess.xOf(targetOf(this))
                                                            > PositionAccess.xOf(this)) {
                                                        EffectAccess.spawnEffect(86,
                                                                PositionAccess.xOf(this),
                                                                PositionAccess.yOf(this)
                                                                - ActorAccess.heightOf(this) / 2 + 5, 1);
                                                    } else {
                                                        EffectAccess.spawnEffect(88,
                                                                PositionAccess.xOf(this),
                                                                PositionAccess.yOf(this)
                                                                - ActorAccess.heightOf(this) / 2 + 5, 1);
                                                    }
                                                    EffectAccess.spawnEffect(87,
                                                            PlayerAccess.xOf(targetOf(this)),
                                                            SpriteDataAccess.yOf(targetOf(this))
                                                            - SpriteDataAccess.heightOf(targetOf(this)) / 2, 2);
                                                    EffectAccess.spawnEffect(87,
                                                            PlayerAccess.xOf(targetOf(this)) - 40,
                                                            SpriteDataAccess.yOf(targetOf(this))
                                                            - SpriteDataAccess.heightOf(targetOf(this)) / 2, 2);
                                                    EffectAccess.spawnEffect(87,
                                                            PlayerAccess.xOf(targetOf(this)) + 40,
                                                            SpriteDataAccess.yOf(targetOf(this))
                                                            - SpriteDataAccess.heightOf(targetOf(this)) / 2, 2);
                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                        == 138) {
                                                    // Code 138 shows effect 89 half the boss's width out
                                                    // on the target's side and 5 above its mid-height,
                                                    // plus effect 90 on the target.
                                                    if (PlayerAccess.xOf(targetOf(this))
                                                            > PositionAccess.xOf(this)) {
                                                        EffectAccess.spawnEffect(89,
                                                                PositionAccess.xOf(this)
                                                                + PlayerAccess.widthOf(this) / 2,
                                                                PositionAccess.yOf(this)
                                                                - ActorAccess.heightOf(this) / 2 - 5, 1);
                                                    } else {
                                                        EffectAccess.spawnEffectFlipped(89,
                                                                PositionAccess.xOf(this)
                                                                - PlayerAccess.widthOf(this) / 2,
                                                                PositionAccess.yOf(this)
                                                                - ActorAccess.heightOf(this) / 2 - 5, 1,
                                                                (byte) -1);
                                                    }
                                                    ActorAccess.spawnEffectOn(90, targetOf(this), 2);
                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                        == 139) {
                                                    // Code 139 shakes for the local player and places
                                                    // effect 91 on the target.
                                                    if (targetOf(this) == PlayerAccess.localPlayer()) {
                                                        Screen.shake = 1;
                                                        Screen.shakeTimer = 0;
                                                    }
                                                    ActorAccess.spawnEffectOn(91, targetOf(this), 2);
                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                        != 140
                                                        && StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                        != 161) {
                                                    // Codes 140 and 161 skip this block and take the
                                                    // last branch with the shake and four bursts; codes
                                                    // 141 and 162 take the branch with effects 108, 122
                                                    // and 91; codes 144 and 163 take the shake branch
                                                    // with effect 112 and four bursts.
                                                    if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                            != 141
                                                            && StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                            != 162) {
                                                        if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                != 144
                                                                && StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                != 163) {
                                                            // Code 160 shows effect 123 at the boss's leading
                                                            // edge 5 above y, plus effect 91 on the target.
                                                            if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                    == 160) {
                                                                if (PlayerAccess.xOf(targetOf(this))
                                                                        > PositionAccess.xOf(this)) {
                                                                    EffectAccess.spawnEffect(123,
                                                                            PositionAccess.xOf(this)
                                                                            + PlayerAccess.widthOf(this) / 2,
                                                                            PositionAccess.yOf(this) - 5, 1);
                                                                } else {
                                                                    EffectAccess.spawnEffectFlipped(123,
                                                                            PositionAccess.xOf(this)
                                                                            - PlayerAccess.widthOf(this) / 2,
                                                                            PositionAccess.yOf(this) - 5, 1,
                                                                            (byte) -1);
                                                                }
                                                                ActorAccess.spawnEffectOn(91, targetOf(this), 1);
                                                            } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                    != 164
                                                                    && StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                    != 165) {
                                                                // Codes 167, 166, 198, 199, 200 and 201 each show
                                                                // one effect at the boss's leading edge (125, 108,
                                                                // 143, 144, 142 and 144), mirrored when the target
                                                                // is not to the right. Codes 203 and 204 add effect
                                                                // 156 or 173 at the target, passed 1 or -1 by side.
                                                                if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                        == 167) {
                                                                    if (PlayerAccess.xOf(targetOf(this))
                                                                            > PositionAccess.xOf(this)) {
                                                                        EffectAccess.spawnEffect(125,
                                                                                PositionAccess.xOf(this)
                                                                                + PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnEffectFlipped(125,
                                                                                PositionAccess.xOf(this)
                                                                                - PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                        == 166) {
                                                                    if (PlayerAccess.xOf(targetOf(this))
                                                                            > PositionAccess.xOf(this)) {
                                                                        EffectAccess.spawnEffect(108,
                                                                                PositionAccess.xOf(this)
                                                                                + PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnEffectFlipped(108,
                                                                                PositionAccess.xOf(this)
                                                                                - PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                        == 198) {
                                                                    if (PlayerAccess.xOf(targetOf(this))
                                                                            > PositionAccess.xOf(this)) {
                                                                        EffectAccess.spawnEffect(143,
                                                                                PositionAccess.xOf(this)
                                                                                + PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnEffectFlipped(143,
                                                                                PositionAccess.xOf(this)
                                                                                - PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                        == 199) {
                                                                    if (PlayerAccess.xOf(targetOf(this))
                                                                            > PositionAccess.xOf(this)) {
                                                                        EffectAccess.spawnEffect(144,
                                                                                PositionAccess.xOf(this)
                                                                                + PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnEffectFlipped(144,
                                                                                PositionAccess.xOf(this)
                                                                                - PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                        == 200) {
                                                                    if (PlayerAccess.xOf(targetOf(this))
                                                                            > PositionAccess.xOf(this)) {
                                                                        EffectAccess.spawnEffect(142,
                                                                                PositionAccess.xOf(this)
                                                                                + PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnEffectFlipped(142,
                                                                                PositionAccess.xOf(this)
                                                                                - PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                        == 201) {
                                                                    if (PlayerAccess.xOf(targetOf(this))
                                                                            > PositionAccess.xOf(this)) {
                                                                        EffectAccess.spawnEffect(144,
                                                                                PositionAccess.xOf(this)
                                                                                + PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1);
                                                                    } else {
                                                                        EffectAccess.spawnEffectFlipped(144,
                                                                                PositionAccess.xOf(this)
                                                                                - PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1,
                                                                                (byte) -1);
                                                                    }
                                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                        == 203) {
                                                                    if (PlayerAccess.xOf(targetOf(this))
                                                                            > PositionAccess.xOf(this)) {
                                                                        EffectAccess.spawnEffect(159,
                                                                                PositionAccess.xOf(this)
                                                                                + PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1);
                                                                        EffectAccess.spawnEffect(156,
                                                                                PlayerAccess.xOf(targetOf(this)),
                                                                                SpriteDataAccess.yOf(targetOf(this)),
                                                                                1);
                                                                    } else {
                                                                        EffectAccess.spawnEffectFlipped(159,
                                                                                PositionAccess.xOf(this)
                                                                                - PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1,
                                                                                (byte) -1);
                                                                        EffectAccess.spawnEffect(156,
                                                                                PlayerAccess.xOf(targetOf(this)),
                                                                                SpriteDataAccess.yOf(targetOf(this)),
                                                                                -1);
                                                                    }
                                                                } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                        == 204) {
                                                                    if (PlayerAccess.xOf(targetOf(this))
                                                                            > PositionAccess.xOf(this)) {
                                                                        EffectAccess.spawnEffect(159,
                                                                                PositionAccess.xOf(this)
                                                                                + PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1);
                                                                        EffectAccess.spawnEffect(173,
                                                                                PlayerAccess.xOf(targetOf(this)),
                                                                                SpriteDataAccess.yOf(targetOf(this)),
                                                                                1);
                                                                    } else {
                                                                        EffectAccess.spawnEffectFlipped(159,
                                                                                PositionAccess.xOf(this)
                                                                                - PlayerAccess.widthOf(this)
                                                                                / 2, PositionAccess.yOf(this), 1,
                                                                                (byte) -1);
                                                                        EffectAccess.spawnEffect(173,
                                                                                PlayerAccess.xOf(targetOf(this)),
                                                                                SpriteDataAccess.yOf(targetOf(this)),
                                                                                -1);
                                                                    }
                                                                }
                                                            } else {
                                                                // Codes 164 and 165 show effect 125 at the leading
                                                                // edge plus effect 90 on the target.
                                                                if (PlayerAccess.xOf(targetOf(this))
                                                                        > PositionAccess.xOf(this)) {
                                                                    EffectAccess.spawnEffect(125,
                                                                            PositionAccess.xOf(this)
                                                                            + PlayerAccess.widthOf(this) / 2,
                                                                            PositionAccess.yOf(this), 1);
                                                                } else {
                                                                    EffectAccess.spawnEffectFlipped(125,
                                                                            PositionAccess.xOf(this)
                                                                            - PlayerAccess.widthOf(this) / 2,
                                                                            PositionAccess.yOf(this), 1,
                                                                            (byte) -1);
                                                                }
                                                                ActorAccess.spawnEffectOn(90, targetOf(this), 1);
                                                            }
                                                        } else {
                                                            // Codes 144 and 163 shake for the local player,
                                                            // place effect 112 on the target, and spawn four
                                                            // effect 109 bursts: two 40 above the target at 40
                                                            // either side and two level with it at 20 either
                                                            // side.
                                                            if (targetOf(this) == PlayerAccess.localPlayer()) {
                                                                Screen.shake = 1;
                                                                Screen.shakeTimer = 0;
                                                            }
                                                            ActorAccess.spawnEffectOn(112, targetOf(this), 2);
                                                            EffectAccess.spawnEffect(109,
                                                                    PlayerAccess.xOf(targetOf(this))
                                                                    - 40,
                                                                    SpriteDataAccess.yOf(targetOf(this)) - 40,
                                                                    1);
                                                            EffectAccess.spawnEffect(109,
                                                                    PlayerAccess.xOf(targetOf(this))
                                                                    + 40,
                                                                    SpriteDataAccess.yOf(targetOf(this)) - 40,
                                                                    1);
                                                            EffectAccess.spawnEffect(109,
                                                                    PlayerAccess.xOf(targetOf(this))
                                                                    - 20,
                                                                    SpriteDataAccess.yOf(targetOf(this)), 2);
                                                            EffectAccess.spawnEffect(109,
                                                                    PlayerAccess.xOf(targetOf(this))
                                                                    + 20,
                                                                    SpriteDataAccess.yOf(targetOf(this)), 2);
                                                        }
                                                    } else {
                                                        // Codes 141 and 162 show effect 108 at the leading
                                                        // edge, effect 122 at the boss's own position
                                                        // flipped by its facing, and effect 91 on the
                                                        // target.
                                                        if (PlayerAccess.xOf(targetOf(this))
                                                                > PositionAccess.xOf(this)) {
                                                            EffectAccess.spawnEffect(108,
                                                                    PositionAccess.xOf(this)
                                                                    + PlayerAccess.widthOf(this) / 2,
                                                                    PositionAccess.yOf(this), 1);
                                                        } else {
                                                            EffectAccess.spawnEffectFlipped(108,
                                                                    PositionAccess.xOf(this)
                                                                    - PlayerAccess.widthOf(this) / 2,
                                                                    PositionAccess.yOf(this), 1, (byte) -1);
                                                        }
                                                        EffectAccess.spawnEffectFlipped(122,
                                                                PositionAccess.xOf(this),
                                                                PositionAccess.yOf(this), 1,
                                                                (byte) PlayerAccess.facingOf(this));
                                                        ActorAccess.spawnEffectOn(91, targetOf(this), 1);
                                                    }
                                                } else {
                                                    // Codes 140 and 161 use the same shake and burst
                                                    // layout as codes 144 and 163.
                                                    if (targetOf(this) == PlayerAccess.localPlayer()) {
                                                        Screen.shake = 1;
                                                        Screen.shakeTimer = 0;
                                                    }
                                                    ActorAccess.spawnEffectOn(112, targetOf(this), 2);
                                                    EffectAccess.spawnEffect(109,
                                                            PlayerAccess.xOf(targetOf(this)) - 40,
                                                            SpriteDataAccess.yOf(targetOf(this)) - 40, 1);
                                                    EffectAccess.spawnEffect(109,
                                                            PlayerAccess.xOf(targetOf(this)) + 40,
                                                            SpriteDataAccess.yOf(targetOf(this)) - 40, 1);
                                                    EffectAccess.spawnEffect(109,
                                                            PlayerAccess.xOf(targetOf(this)) - 20,
                                                            SpriteDataAccess.yOf(targetOf(this)), 2);
                                                    EffectAccess.spawnEffect(109,
                                                            PlayerAccess.xOf(targetOf(this)) + 20,
                                                            SpriteDataAccess.yOf(targetOf(this)), 2);
                                                }
                                            } else if (MapAccess.abs(targetX - PositionAccess.xOf(this))
                                                    >= 24 || MapAccess.abs(targetY
                                                    - PositionAccess.yOf(this)) >= 15) {
                                                // Ranged attack. A boss chooses by attack code
                                                // between an effect at the target, a projectile, or
                                                // an effect on the target plus an immediate hit; a
                                                // non-boss always fires altProjectileId.
                                                // attackPending is cleared afterwards in every case.
                                                if (EffectAccess.isBoss(this)) {
                                                    // Codes 210 and 209 show effect 178 or 179 at the
                                                    // target, mirrored when the target is not to the
                                                    // right; this branch makes no hit call.
                                                    if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                            == 210) {
                                                        if (PlayerAccess.xOf(targetOf(this))
                                                                > PositionAccess.xOf(this)) {
                                                            EffectAccess.spawnEffect(178,
                                                                    PlayerAccess.xOf(targetOf(this)),
                                                                    SpriteDataAccess.yOf(targetOf(this)), 1);
                                                        } else {
                                                            EffectAccess.spawnEffectFlipped(178,
                                                                    PlayerAccess.xOf(targetOf(this)),
                                                                    SpriteDataAccess.yOf(targetOf(this)), 1,
                                                                    (byte) -1);
                                                        }
                                                    } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                            == 209) {
                                                        if (PlayerAccess.xOf(targetOf(this))
                                                                > PositionAccess.xOf(this)) {
                                                            EffectAccess.spawnEffect(179,
                                                                    PlayerAccess.xOf(targetOf(this)),
                                                                    SpriteDataAccess.yOf(targetOf(this)), 1);
                                                        } else {
                                                            EffectAccess.spawnEffectFlipped(179,
                                                                    PlayerAccess.xOf(targetOf(this)),
                                                                    SpriteDataAccess.yOf(targetOf(this)), 1,
                                                                    (byte) -1);
                                                        }
                                                    } else if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                            != 114
                                                            && StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                            != 115) {
                                                        // Codes 114 and 115 go to the projectile at the end.
                                                        // The others either fire projectileId or show an
                                                        // effect on the target and hit at once.
                                                        if (StateAccess.codeOf(ActorAccess.attackDefOf(this))
                                                                == 116) {
                                                            ActorAccess.spawnEffectOn(84, targetOf(this), 2);
                                                            attackPending = false;
                                                            targetOf(this)
                                                                    .hit(PositionAccess.damageOf(this),
                                                                    ActorAccess.damageKindOf(this),
                                                                    EffectAccess.isBoss(this),
                                                                    StateAccess.codeOf(ActorAccess.attackDefOf(this)));
                                                        } else if (attackDef().code == 138) {
                                                            // Code 138 shakes for the local player, places
                                                            // effect 83 on the target and hits at once.
                                                            if (target == Hero.local()) {
                                                                Screen.shake = 1;
                                                                Screen.shakeTimer = 0;
                                                            }
                                                            Effects.spawnOn(83, target, 2);
                                                            attackPending = false;
                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                        } else if (attackDef().code == 139) {
                                                            // Code 139 fires projectileId from 30 above y,
                                                            // shifted by (facing - 1) times 30: no shift when
                                                            // facing 1 and 60 to the left when facing -1.
                                                            // Damage, kind and target go to the projectile
                                                            // instead of a hit here.
                                                            Projectiles.fire(x + (facing - 1) * 30, y - 30, boss, projectileId, attackDef().code, damage, this.damageKind, target);
                                                        } else if (attackDef().code != 140 && attackDef().code != 161) {
                                                            if (attackDef().code != 141 && attackDef().code != 162) {
                                                                if (attackDef().code != 144 && attackDef().code != 163) {
                                                                    // Code 160 places effect 124 on the target and hits
                                                                    // at once.
                                                                    if (attackDef().code == 160) {
                                                                        Effects.spawnOn(124, target, 2);
                                                                        attackPending = false;
                                                                        target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                    } else if (attackDef().code != 164 && attackDef().code != 165) {
                                                                        // Codes 166, 167 and 198 to 201 show their effect
                                                                        // three times, 5 either side of the target and on
                                                                        // it, then hit; codes 203 and 204 also place effect
                                                                        // 156 or 173 on the target.
                                                                        if (attackDef().code == 167) {
                                                                            Effects.spawn(112, target.x + 5, target.y, 1);
                                                                            Effects.spawn(112, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(112, target, 1);
                                                                            attackPending = false;
                                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                        } else if (attackDef().code == 166) {
                                                                            Effects.spawn(92, target.x + 5, target.y, 1);
                                                                            Effects.spawn(92, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(92, target, 1);
                                                                            attackPending = false;
                                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                        } else if (attackDef().code == 198) {
                                                                            Effects.spawn(142, target.x + 5, target.y, 1);
                                                                            Effects.spawn(142, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(142, target, 1);
                                                                            attackPending = false;
                                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                        } else if (attackDef().code == 199) {
                                                                            Effects.spawn(143, target.x + 5, target.y, 1);
                                                                            Effects.spawn(143, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(143, target, 1);
                                                                            attackPending = false;
                                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                        } else if (attackDef().code == 200) {
                                                                            Effects.spawn(144, target.x + 5, target.y, 1);
                                                                            Effects.spawn(144, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(144, target, 1);
                                                                            attackPending = false;
                                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                        } else if (attackDef().code == 201) {
                                                                            Effects.spawn(108, target.x + 5, target.y, 1);
                                                                            Effects.spawn(108, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(108, target, 1);
                                                                            attackPending = false;
                                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                        } else if (attackDef().code == 203) {
                                                                            Effects.spawn(149, target.x + 5, target.y, 1);
                                                                            Effects.spawn(149, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(149, target, 1);
                                                                            Effects.spawnOn(156, target, 1);
                                                                            attackPending = false;
                                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                        } else if (attackDef().code == 204) {
                                                                            Effects.spawn(153, target.x + 5, target.y, 1);
                                                                            Effects.spawn(153, target.x - 5, target.y, 1);
                                                                            Effects.spawnOn(153, target, 1);
                                                                            Effects.spawnOn(173, target, 1);
                                                                            attackPending = false;
                                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                        }
                                                                    } else {
                                                                        // Codes 164 and 165 place effect 126 on the target
                                                                        // and hit at once.
                                                                        Effects.spawnOn(126, target, 1);
                                                                        attackPending = false;
                                                                        target.hit(damage, this.damageKind, boss, attackDef().code);
                                                                    }
                                                                } else {
                                                                    // Codes 144 and 163 fire projectileId from 20 above
                                                                    // y, shifted by (facing - 1) times 15.
                                                                    Projectiles.fire(x + (facing - 1) * 15, y - 20, boss, projectileId, attackDef().code, damage,
                                                                            this.damageKind, target);
                                                                }
                                                            } else {
                                                                // Codes 141 and 162 shake for the local player,
                                                                // place effect 121 on the target and hit at once.
                                                                if (target == Hero.local()) {
                                                                    Screen.shake = 1;
                                                                    Screen.shakeTimer = 0;
                                                                }
                                                                Effects.spawnOn(121, target, 1);
                                                                attackPending = false;
                                                                target.hit(damage, this.damageKind, boss, attackDef().code);
                                                            }
                                                        } else {
                                                            // Codes 140 and 161 shake for the local player,
                                                            // place effect 110 on the target and effect 104 at
                                                            // 20 either side, then hit at once.
                                                            if (target == Hero.local()) {
                                                                Screen.shake = 1;
                                                                Screen.shakeTimer = 0;
                                                            }
                                                            Effects.spawnOn(110, target, 2);
                                                            Effects.spawn(104, target.x - 20, target.y, 2);
                                                            Effects.spawn(104, target.x + 20, target.y, 2);
                                                            attackPending = false;
                                                            target.hit(damage, this.damageKind, boss, attackDef().code);
                                                        }
                                                    } else {
                                                        // Codes 114 and 115 fire projectileId from the same
                                                        // point as codes 144 and 163.
                                                        Projectiles.fire(x + (facing - 1) * 15, y - 20, boss, projectileId, attackDef().code, damage, this.damageKind, target);
                                                    }
                                                } else {
                                                    // A non-boss fires altProjectileId from 5 left of x
                                                    // and at y plus facing times 10, so y + 10 when
                                                    // facing 1 and y - 10 when facing -1.
                                                    Projectiles.fire(x - 5, y + facing * 10, boss, altProjectileId, attackDef().code, damage, this.damageKind, target);
                                                }
                                                // Cleared for every ranged case, including boss
                                                // codes that match no branch above.
                                                attackPending = false;
                                            } else {
                                                // Only non-bosses reach this direct hit: a boss
                                                // within 24 by 15 is also within 48 by 15 and took
                                                // the first branch.
                                                target.hit(damage, this.damageKind, boss, attackDef().code);
                                                attackPending = false;
                                            }
                                        } else if (attackMode == 1) {
                                            // Against an obstacle, a strike within 24 by 15 marks
                                            // it destroyed; a farther one fires at it, from 20
                                            // higher for bosses.
                                            if (MathUtil.abs(targetX - x) < 24 && MathUtil.abs(targetY - y) < 15) {
                                                obstacle.destroyed = true;
                                            } else if (boss) {
                                                Projectiles.fireAt(x - 5, y + facing * 10 - 20, obstacle);
                                            } else {
                                                Projectiles.fireAt(x - 5, y + facing * 10, obstacle);
                                            }
                                            attackPending = false;
                                        }
                                    }
                                    // Facing ends pointing at the aim point: 1 when x is less than
                                    // targetX, and -1 otherwise, including when they are equal.
                                    int direction;
                                    if (PositionAccess.xOf(this) < targetX) {
                                        direction = 1;
                                    } else {
                                        direction = -1;
                                    }
                                    facing = direction;
                                    break;
                                }
                                // Walk home: a moving type that is not held, pursuing or closing
                                // closes a quarter of the gap per tick, so a gap of 40 shrinks to
                                // 30, 23, 18, 14, 11, 9, 7, 6, 5 and then 4. Within 5 on both axes
                                // the actor returns to state 2 with timer and speedX zeroed; a
                                // move type 0 actor never moves, so it leaves only if already that
                                // close.
                                if (timer == 1) {
                                    if (types[type].moveType != 0 && !held && !pursuing && !closing) {
                                        x += (this.homeX - x) / 4;
                                        y += (homeY - y) / 4;
                                    }
                                    if (MathUtil.abs(this.homeX - x) < 5 && MathUtil.abs(homeY - y) < 5) {
                                        state = 2;
                                        timer = 0;
                                        speedX = 0;
                                    }
                                }
                                break;
                            }
                            // Combo strike phase, taken when waitTicks is zero or more. comboMode
                            // becomes attackMode, facing is 0 when the actor is at or right of the
                            // target and 1 otherwise, and the hit effect appears at the target's
                            // position.
                            if (timer == 0) {
                                int targetX = target.x;
                                int targetY = target.y;
                                attackMode = comboMode;
                                int direction;
                                if (x >= targetX) {
                                    direction = 0;
                                } else {
                                    direction = 1;
                                }
                                facing = direction;
                                // A boss advances patternIndex each tick; past the row's end the
                                // combo ends, the index resets, the actor returns to state 2 and
                                // partner and comboVictim are cleared. A row of length 4 plays
                                // indices 1, 2 and 3, shows the finishing effect on 3, and on the
                                // next tick wraps to 0 and ends.
                                if (boss) {
                                    patternIndex++;
                                    if (patternIndex >= types[type].attackPatterns[attackMode].length) {
                                        patternIndex = 0;
                                        state = 2;
                                        partner = null;
                                        comboVictim = null;
                                        timer = 0;
                                        speedX = 0;
                                    }
                                    if (patternIndex == types[type].attackPatterns[attackMode].length - 1) {
                                        if (hitEffectKind == 0) {
                                            short effectId = hitEffectId;
                                            // Flip is 1 for facing 1 and stays -1 for facing 0 in
                                            // this branch's 0-or-1 facing convention.
                                            if (facing != 0) {
                                                flip = 1;
                                            }
                                            Effects.spawnFlipped(effectId, targetX, targetY, 1, (byte) flip);
                                        } else if (hitEffectKind == 1 && hitEffectId >= 0) {
                                            short effectId = hitEffectId;
                                            int emitDirection;
                                            // Particle direction is -1 for facing 0 and 1
                                            // otherwise; the emit only runs when hitEffectId is
                                            // zero or more.
                                            if (facing == 0) {
                                                emitDirection = -1;
                                            } else {
                                                emitDirection = 1;
                                            }
                                            Particles.emit(effectId, targetX, targetY, (byte) 1, (short) -1, emitDirection);
                                        }
                                    }
                                    // attackMode was just set to comboMode, so the pose comes from
                                    // the same row whose length was checked above.
                                    animFrame = types[type].attackPatterns[comboMode][patternIndex];
                                } else {
                                    // A non-boss shows the hit effect on every combo strike tick,
                                    // not only at the end of a pattern.
                                    short effectId = hitEffectId;
                                    if (facing != 0) {
                                        flip = 1;
                                    }
                                    Effects.spawnFlipped(effectId, targetX, targetY, 1, (byte) flip);
                                }
                                // Same third-of-the-gap step toward the target as in the strike
                                // phase, under the same flag conditions.
                                if (types[type].moveType != 0 && !held && pursuing && closing) {
                                    x += (targetX - x) / 3;
                                }
                                // Straying beyond homeX plus or minus the type's range switches
                                // the combo to the walk home.
                                if (x > this.homeX + types[type].range) {
                                    timer = 1;
                                }
                                if (x < this.homeX - types[type].range) {
                                    timer = 1;
                                }
                                break;
                            }
                            // Same walk home as the strike cycle, but arriving home also resets
                            // patternIndex so the next combo starts its row from the beginning.
                            if (timer == 1) {
                                if (types[type].moveType != 0 && !held && !pursuing && !closing) {
                                    x += (this.homeX - x) / 4;
                                    y += (homeY - y) / 4;
                                }
                                if (MathUtil.abs(this.homeX - x) < 5 && MathUtil.abs(homeY - y) < 5) {
                                    state = 2;
                                    patternIndex = 0;
                                    timer = 0;
                                    speedX = 0;
                                }
                            }
                            break;
                        }
                        // Actors that have a leader or carrier skip both attack cycles and are
                        // moved by updateCarried.
                        updateCarried();
                        break;
                    // State 4 holds pose 0 for id mod 5 plus 40 ticks; with id 12 the limit is 42,
                    // so on the 43rd tick y drops by 2, timer resets and the actor moves to state
                    // 5.
                    case 4:
                        frameTimer = 0;
                        animFrame = 0;
                        timer++;
                        if (timer > this.id % 5 + 40) {
                            y -= 2;
                            state = 5;
                            timer = 0;
                        }
                        break;
                    case 5:
                        // Bosses step through their idle frames every fourth game frame and wrap
                        // after the last; with three idle frames patternIndex cycles 0, 1, 2, each
                        // held for four frames. updateIdle does the rest of the work.
                        if (GameClock.frameCount % 4 == 0 && boss) {
                            patternIndex++;
                            if (patternIndex > types[type].idleFrames.length - 1) {
                                patternIndex = 0;
                            }
                        }
                        frameTimer = 0;
                        updateIdle();
                        break;
                    // State 6 drops toward homeY with growing steps and snaps to it: from 10
                    // short, steps of 1, 2, 3 and 4 reach it on the fourth tick, then timer resets
                    // and the actor moves to state 5.
                    case 6:
                        frameTimer = 0;
                        timer++;
                        y += timer;
                        if (y >= homeY) {
                            y = homeY;
                            timer = 0;
                            state = 5;
                        }
                        break;
                    case 7:
                        // State 7 is handled entirely by updateLeaving.
                        updateLeaving();
                        break;
                    case 8:
                        // State 8 holds pose 0; targetless types 168, 179 and 175 and the end of a
                        // blink both lead here.
                        animFrame = 0;
                        break;
                    case 9:
                        {
                            // The blink pose follows the global frame counter modulo the row
                            // length for this type, so all blinking actors of one type share a
                            // phase; reaching pose 1 parks the actor in state 8. The type must be
                            // 168 or above for the row index.
                            int previousTick = GameClock.frameCount;
                            int tick = GameClock.frameCount;
                            int length = blinkFrames[type - 168].length;
                            animFrame = blinkFrames[type - 168][tick % length];
                            if (animFrame == 1) {
                                state = 8;
                            }
                            break;
                        }
                    default:
                        break;
                }
                // Runs after the state branch, so an actor that died this tick and is disposable
                // is removed from the actor pool in the same tick.
                if (isDisposable(this) && StateAccess.healthOf(this) <= 0) {
                    MapAccess.removeActor(EffectAccess.actorPool(), this);
                }
                // The animation helper receives the state as it stands after this tick's
                // transitions.
                MapAccess.updateAnimation(this, (byte) 1, StateAccess.stateOf(this));
            }
        }
    }
}
