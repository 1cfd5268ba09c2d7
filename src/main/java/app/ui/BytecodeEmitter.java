/*
 * Decides each tick how an entity moves and attacks, and steers it toward up to two kinds of
 * target. chooseMove sets the entity up on spawn and then, unless it is paused, retreating,
 * stunned or frozen, picks a behaviour from the class of its tile id's table entry. Each behaviour
 * writes the shared moveX/moveY goal, the facing field direction, the state code and attackType,
 * turning at the edges of a span around a centre point. steerTowardTarget moves the goal a quarter
 * of the way toward a parent target or a settings target. When that target is close or of certain
 * kinds, it fires a spell or spawns an effect and drops the target.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

// Movement choice (chooseMove) and steering toward a target (steerTowardTarget), plus the fields they use.
public final class BytecodeEmitter extends EntityList
{
    /**
     * Attack chosen by chooseMove: 0 or 1 (or 3 or 1 in case 5) for tile ids below 168,
     * selectAttack's result for higher ids, or a per-slot frame value while Combat.isLocked holds.
     */
    private int attackType;
    /**
     * Vertical heading, set to -1 above the centre band and 1 below it in cases 4 and 5; it keeps
     * its old value while inside the band.
     */
    private int verticalDir;
    /**
     * Set to -5 on spawn and reset to 0 when a patrol turns around or case 5 enters state 4.
     */
    private int stateTimer;
    /**
     * Set on spawn to eight times Drawing.bitsFor of the level; for example bitsFor returning 3
     * gives 24.
     */
    private int levelRange;
    private int spawnCounter;
    /**
     * Holds Drawing.getTime() at the moment state 2 is entered from the one-third check in cases 1
     * to 3.
     */
    private long stateStartTime;
    /**
     * Cleared by steerTowardTarget once the parent-target attack triggers.
     */
    private BytecodeEmitter targetEntity;
    /**
     * Cleared by steerTowardTarget once the settings-target attack triggers.
     */
    private GameState targetState;
    /**
     * Set to -1 when case 4 takes its vertical step.
     */
    private byte verticalMode;
    /**
     * Goal x written by chooseMove and steerTowardTarget; when both steering blocks run in one
     * call, the second overwrites the first.
     */
    public int moveX;
    public int moveY;
    /**
     * chooseMove stores -1 or 1 here when turning, but steerTowardTarget stores 0 (at or right of
     * target) or 1.
     */
    public int direction = 1;
    /**
     * State codes written here are 1 on spawn, 2, 3 when combat-locked while steering, 4 near the
     * ground check in case 5, and 9 for specific tile ids.
     */
    public int state;
    public int stateParam;
    public int stateCount;

    /**
     * Runs one decision step and keeps its results in the fields. Any exception thrown inside is
     * caught and ignored, so a failed lookup ends this tick with whatever fields were already
     * written.
     */
    private void chooseMove()
    {
        try
        {
            // While paused, no field changes at all.
            if (!Lookups.isPaused())
            {
                // ----- just spawned: set up state parameters -----
                if (StringTable2.isSpawned(this)) {
                    state = 1;
                    levelRange = Drawing.bitsFor(StringTable.getLevel(this)) << 3;
                    stateTimer = -5;
                    spawnCounter = 0;
                }

                // ----- retreat phase takes priority -----
                if (!Flags.isRetreating(this)) {

                    // ----- check if stunned or frozen -----
                    if (!StringTable.isStunned(this) && !StringTable2.isFrozen(this))
                    {
                        // Behaviour comes from classifying this entity's tile id through the id
                        // table. Classes outside 0 to 5 fall through and change nothing.
                        switch (StringTable.classify(Drawing.getIds()[Flags.getTileId(this)]))
                        {
                            // ----- no movement -----
                            case 0:
                                // Class 0 never moves; only tile id 176 is also put into state 9.
                                if (Flags.getTileId(this) == 176)
                                {
                                    state = 9;
                                }
                                attackType = 0;
                                break;
                            // ----- horizontal patrol -----
                            case 1:
                            case 2:
                            case 3:
                                // This local byte shadows the field of the same name, which is why
                                // the field is written as this.direction below.
                                byte direction;
                                 {
                                    // The table kind doubles as the base speed in pixels per tick.
                                    direction = StringTable.kindOf(Drawing.getIds()[Flags.getTileId(this)]);
                                    byte speed;
                                    // Kind 1 moves at speed 1 but only on a positive odd random
                                    // value. Otherwise the break leaves the switch before moveX or
                                    // attackType are touched.
                                    if (StringTable.kindOf(Drawing.getIds()[Flags.getTileId(this)]) == 1)
                                    {
                                        // ----- half the time, skip this tick -----
                                        if (Flags.nextRandom() % 2 == 1)
                                        {
                                            break;
                                        }
                                        speed = direction;
                                    }
                                    else if (direction > 2)
                                    {
                                        // Kinds above 2 add the slot's parity, so kind 3 moves at
                                        // 3 or 4 depending on slot. With Java's remainder, a
                                        // negative slot would subtract 1 instead.
                                        speed = (byte)(direction + Lookups.getSlot(this) % 2);
                                    }
                                    else if (Flags.nextRandom() % 2 == 1)
                                    {
                                        // Kind 2 (or any kind up to 2 other than 1) randomly drops
                                        // by one, so kind 2 moves at 1 or 2.
                                        speed = (byte)(direction - 1);
                                    }
                                    else
                                    {
                                        speed = direction;
                                    }

                                    // The step is signed by facing; for example x 100, speed 2 and
                                    // facing -1 give moveX 98.
                                    moveX = Flags.getX(this) + speed * StringTable.getFacing(this);

                                    // turn around at the edges of the patrol range

                                     {
                                        // When StringPool.clamp(0, span) equals a third of the
                                        // span, the entity enters state 2 and the time is
                                        // recorded. The division is integer division, so a span of
                                        // 30 compares against 10 and a span of 31 also compares
                                        // against 10.
                                        if (StringPool.clamp(0, Drawing.getSpan(Drawing.getIds()[Flags.getTileId(this)])) == Drawing.getSpan(Drawing.getIds()[Flags.getTileId(this)]) / 3)
                                        {
                                            state = 2;
                                            stateStartTime = Drawing.getTime();
                                        }

                                        // Patrol bounds are centreX plus or minus the span. With
                                        // centre 200 and span 40, x above 240 turns left and x
                                        // below 160 turns right, with no change in between.
                                        if (Flags.getX(this) > StringTable.getCenterX(this) + Drawing.getSpan(Drawing.getIds()[Flags.getTileId(this)]))
                                        {
                                            this.direction = -1;
                                            // Only tile ids 168 and 177 switch to state 9 and
                                            // reset stateTimer on turning; others just flip
                                            // direction.
                                            if (Flags.getTileId(this) == 168 || Flags.getTileId(this) == 177)
                                            {
                                                state = 9;
                                                stateTimer = 0;
                                            }
                                        }
                                        else if (Flags.getX(this) < StringTable.getCenterX(this) - Drawing.getSpan(Drawing.getIds()[Flags.getTileId(this)]))
                                        {
                                            this.direction = 1;
                                            if (Flags.getTileId(this) == 168 || Flags.getTileId(this) == 177)
                                            {
                                                state = 9;
                                                stateTimer = 0;
                                            }
                                        }
                                    }

                                    // pick the attack

                                     {
                                        // While combat-locked, the attack comes from the frame
                                        // table and the break leaves the switch. This has the same
                                        // effect as the break after the block.
                                        if (!Combat.isLocked(this))
                                        {
                                            if (Flags.getTileId(this) < 168)
                                            {
                                                int animDelay;
                                                // Non-negative randoms give remainders 0 to 3, so
                                                // about half pick 0 (remainders 2 and 3) and half
                                                // pick 1. A negative random always yields 1.
                                                if (Flags.nextRandom() % 4 > 1)
                                                {
                                                    animDelay = 0;
                                                }
                                                else
                                                {
                                                    animDelay = 1;
                                                }
                                                attackType = animDelay;
                                            }
                                            else
                                            {
                                                attackType = selectAttack(this, Flags.nextRandom());
                                            }
                                        }
                                        else
                                        {
                                            // The frame table is looked up by the same id-table
                                            // entry and indexed by slotIndex, so it must have an
                                            // entry for every slot index in use.
                                            attackType = Combat.getFrames(Drawing.getIds()[Flags.getTileId(this)])[slotIndex(this)];
                                            break;
                                        }
                                    }

                                }

                                break;
                            case 4:
                                byte direction2;
                                 {
                                    // Step size is the kind plus the slot's parity and drives both
                                    // axes in this case.
                                    direction2 = (byte)(StringTable.kindOf(Drawing.getIds()[Flags.getTileId(this)]) + Lookups.getSlot(this) % 2);
                                    moveX = Flags.getX(this) + StringTable.getFacing(this) * direction2;
                                    // For non-negative randoms, 7 of 10 remainders (3 to 9) allow
                                    // a vertical step, except for tile ids 205 to 208, which never
                                    // step vertically here. The vertical step is scaled by
                                    // getSpacing, not by verticalDir.
                                    if (Flags.nextRandom() % 10 > 2 && Flags.getTileId(this) != 205 && Flags.getTileId(this) != 206 && Flags.getTileId(this) != 207 && Flags.getTileId(this) != 208)
                                    {
                                        verticalMode = -1;
                                        moveY = Flags.getY(this) + direction2 * getSpacing(this);
                                    }

                                     {
                                        if (Flags.getX(this) > StringTable.getCenterX(this) + Drawing.getSpan(Drawing.getIds()[Flags.getTileId(this)]))
                                        {
                                            this.direction = -1;
                                            if (Flags.getTileId(this) == 179 || Flags.getTileId(this) == 175)
                                            {
                                                state = 9;
                                            }
                                            // Unlike cases 1 to 3, stateTimer is reset on every
                                            // turn, not only for the listed tile ids 179 and 175.
                                            stateTimer = 0;
                                        }
                                        else if (Flags.getX(this) < StringTable.getCenterX(this) - Drawing.getSpan(Drawing.getIds()[Flags.getTileId(this)]))
                                        {
                                            this.direction = 1;
                                            if (Flags.getTileId(this) == 179 || Flags.getTileId(this) == 175)
                                            {
                                                state = 9;
                                            }
                                            stateTimer = 0;
                                        }
                                    }

                                     {
                                        // The band above centre is fixed at 24, while the band
                                        // below is 20 to 29 and drawn anew each tick. With centreY
                                        // 100 and remainder 5, y above 124 heads -1 and y below 75
                                        // heads 1.
                                        if (Flags.getY(this) > StringTable.getCenterY(this) + 24)
                                        {
                                            verticalDir = -1;
                                        }
                                        else if (Flags.getY(this) < StringTable.getCenterY(this) - (Flags.nextRandom() % 10 + 20))
                                        {
                                            verticalDir = 1;
                                        }
                                    }

                                     {
                                        // Same attack choice as cases 1 to 3: 0 or 1 below tile id
                                        // 168, selectAttack at or above it, or the per-slot frame
                                        // while locked.
                                        if (!Combat.isLocked(this))
                                        {
                                            if (Flags.getTileId(this) < 168)
                                            {
                                                int animDelay2;
                                                if (Flags.nextRandom() % 4 > 1)
                                                {
                                                    animDelay2 = 0;
                                                }
                                                else
                                                {
                                                    animDelay2 = 1;
                                                }
                                                attackType = animDelay2;
                                            }
                                            else
                                            {
                                                attackType = selectAttack(this, Flags.nextRandom());
                                            }
                                        }
                                        else
                                        {
                                            attackType = Combat.getFrames(Drawing.getIds()[Flags.getTileId(this)])[slotIndex(this)];
                                            break;
                                        }
                                    }

                                }

                                break;
                            case 5:
                                byte direction3;
                                 {
                                    direction3 = (byte)(StringTable.kindOf(Drawing.getIds()[Flags.getTileId(this)]) + Lookups.getSlot(this) % 2);
                                    moveX = Flags.getX(this) + StringTable.getFacing(this) * direction3;
                                    // The vertical offset is the step plus a random-and-slot
                                    // parity, so it equals the step or one more.
                                    byte vertOffset = (byte)(direction3 + (Flags.nextRandom() + Lookups.getSlot(this)) % 2);
                                    if (Flags.nextRandom() % 10 > 2)
                                    {
                                        moveY = Flags.getY(this) + vertOffset * getSpacing(this);
                                    }

                                     {
                                        if (Flags.getX(this) > StringTable.getCenterX(this) + Drawing.getSpan(Drawing.getIds()[Flags.getTileId(this)]))
                                        {
                                            this.direction = -1;
                                            if (Flags.getTileId(this) == 179 || Flags.getTileId(this) == 175)
                                            {
                                                state = 9;
                                            }
                                            else
                                            {
                                                // Here every other tile id enters state 2 on
                                                // turning, where case 4 only flips direction.
                                                state = 2;
                                            }

                                            stateTimer = 0;
                                        }
                                        else if (Flags.getX(this) < StringTable.getCenterX(this) - Drawing.getSpan(Drawing.getIds()[Flags.getTileId(this)]))
                                        {
                                            this.direction = 1;
                                            if (Flags.getTileId(this) == 179 || Flags.getTileId(this) == 175)
                                            {
                                                state = 9;
                                            }
                                            else
                                            {
                                                state = 2;
                                            }

                                            stateTimer = 0;
                                        }
                                    }

                                     {
                                        if (Flags.getY(this) > StringTable.getCenterY(this) + 24)
                                        {
                                            verticalDir = -1;
                                        }
                                        else if (Flags.getY(this) < StringTable.getCenterY(this) - (Flags.nextRandom() % 10 + 20))
                                        {
                                            verticalDir = 1;
                                        }
                                    }

                                     {
                                        // Near check at radius 2 around the current position. On a
                                        // hit, remainders 6 to 9 (about 40% for non-negative
                                        // randoms) snap moveY to yToFrame of y and enter state 4.
                                        // verticalDir becomes -1 either way.
                                        if (Combat.isNear(Flags.getX(this), Flags.getY(this), 2))
                                        {
                                            if (Flags.nextRandom() % 10 > 5)
                                            {
                                                moveY = Lookups.yToFrame(Flags.getY(this));
                                                state = 4;
                                                stateTimer = 0;
                                            }

                                            verticalDir = -1;
                                        }
                                    }

                                     {
                                        if (!Combat.isLocked(this))
                                        {
                                            if (Flags.getTileId(this) < 168)
                                            {
                                                int animDelay3;
                                                // In this case the two attack values are 3 and 1
                                                // rather than 0 and 1.
                                                if (Flags.nextRandom() % 4 > 1)
                                                {
                                                    animDelay3 = 3;
                                                }
                                                else
                                                {
                                                    animDelay3 = 1;
                                                }

                                                attackType = animDelay3;
                                            }
                                            else
                                            {
                                                attackType = selectAttack(this, Flags.nextRandom());
                                            }
                                        }
                                        else
                                        {
                                            attackType = Combat.getFrames(Drawing.getIds()[Flags.getTileId(this)])[slotIndex(this)];
                                            break;
                                        }
                                    }

                                }
                                break;
                        }
                    }
                    else
                    {
                        // A stunned or frozen entity keeps its previous movement goal and state;
                        // only its attack is cleared.
                        attackType = 0;
                    }

                }

            }

        }
        catch (Exception ex) {}

    }

    /**
     * Two independent blocks, for the parent target and then the settings target; both can run in
     * one call, and each sets state 3 instead of moving while combat-locked.
     */
    private void steerTowardTarget()
    {
        if (getParentTarget(this) != null)
        {
            if (Combat.isLocked(this))
            {
                state = 3;
            }
            else
            {
                // The goal closes a quarter of the gap per call. For example x 100 and target 180
                // give moveX 120, while gaps under 4 in either direction give no step because
                // integer division truncates toward zero.
                int deltahorizontal = Flags.getX(getParentTarget(this)) - Flags.getX(this);
                int deltavertical = Flags.getY(getParentTarget(this)) - Flags.getY(this);
                moveX = Flags.getX(this) + deltahorizontal / 4;
                moveY = Flags.getY(this) + deltavertical / 4;
                int facingFlag;
                if (Flags.getX(this) >= Flags.getX(getParentTarget(this)))
                {
                    facingFlag = 0;
                }
                else
                {
                    facingFlag = 1;
                }

                direction = facingFlag;
                // Since && binds tighter than ||, the attack triggers for target family 0 or 1 at
                // any distance, or for any target within 19 pixels on both axes.
                if (Drawing.getFamily(getParentTarget(this)) == 1 || Drawing.getFamily(getParentTarget(this)) == 0 || StringPool.abs(deltahorizontal) < 20 && StringPool.abs(deltavertical) < 20)
                {
                    if (getMode(this) == 0)
                    {
                        short spellId;
                        // A spell id of -1 falls back to 59.
                        if (getSpellId(this) == -1)
                        {
                            spellId = 59;
                        }
                        else
                        {
                            spellId = getSpellId(this);
                        }

                        int targetX = Flags.getX(getParentTarget(this));
                        int targetY = Flags.getY(getParentTarget(this));
                        int fireDir;
                        // Fire direction is -1 when facing is 0 and 1 for any other facing value.
                        if (StringTable.getFacing(this) == 0)
                        {
                            fireDir = -1;
                        }
                        else
                        {
                            fireDir = 1;
                        }

                        Combat.fire(spellId, targetX, targetY, fireDir);
                    }
                    else if (getMode(this) == 1 && getSpellId(this) >= 0)
                    {
                        short effectId = getSpellId(this);
                        int effectX = Flags.getX(getParentTarget(this));
                        int effectY = Flags.getY(getParentTarget(this));
                        int effectDir;
                        if (StringTable.getFacing(this) == 0)
                        {
                            effectDir = -1;
                        }
                        else
                        {
                            effectDir = 1;
                        }

                        StringPool.spawnEffect(effectId, effectX, effectY, (byte)1, (short)-1, effectDir);
                    }

                    // The target is dropped once the trigger condition holds, whether or not an
                    // attack was made.
                    targetEntity = null;
                }
            }
        }

        if (getSettingsTarget(this) != null)
        {
            if (Combat.isLocked(this))
            {
                state = 3;
            }
            else
            {
                // For the settings target, position comes from getTargetX and getTargetY rather
                // than from Flags.getX and getY.
                int delta_x = StringTable.getTargetX(getSettingsTarget(this)) - Flags.getX(this);
                int delta_y = Lookups.getTargetY(getSettingsTarget(this)) - Flags.getY(this);
                moveX = Flags.getX(this) + delta_x / 4;
                moveY = Flags.getY(this) + delta_y / 4;
                int facingFlag;
                if (Flags.getX(this) >= StringTable.getTargetX(getSettingsTarget(this)))
                {
                    facingFlag = 0;
                }
                else
                {
                    facingFlag = 1;
                }

                direction = facingFlag;
                // Here species 5 or 14 trigger at any distance; otherwise both gaps must be under
                // 20.
                if (Drawing.getSpecies(getSettingsTarget(this)) == 5 || Drawing.getSpecies(getSettingsTarget(this)) == 14 || StringPool.abs(delta_x) < 20 && StringPool.abs(delta_y) < 20)
                {
                    if (getMode(this) == 0)
                    {
                        short spellid;
                        if (getSpellId(this) == -1)
                        {
                            spellid = 59;
                        }
                        else
                        {
                            spellid = getSpellId(this);
                        }

                        int target_x = StringTable.getTargetX(getSettingsTarget(this));
                        int target_y = Lookups.getTargetY(getSettingsTarget(this));
                        // This local shadows the direction field, so the facing written just above
                        // is not changed.
                        int direction;
                        if (StringTable.getFacing(this) == 0)
                        {
                            direction = -1;
                        }
                        else
                        {
                            direction = 1;
                        }

                        Combat.fire(spellid, target_x, target_y, direction);
                    }
                    else if (getMode(this) == 1 && getSpellId(this) >= 0)
                    {
                        short effectId = getSpellId(this);
                        int target_e = StringTable.getTargetX(getSettingsTarget(this));
                        int target_f = Lookups.getTargetY(getSettingsTarget(this));
                        int effectDir;
                        if (StringTable.getFacing(this) == 0)
                        {
                            effectDir = -1;
                        }
                        else
                        {
                            effectDir = 1;
                        }

                        StringPool.spawnEffect(effectId, target_e, target_f, (byte)1, (short)-1, effectDir);
                    }

                    // As with targetEntity above, the settings target is dropped after any
                    // trigger, attack or not.
                    targetState = null;
                }
            }
        }

    }
}
