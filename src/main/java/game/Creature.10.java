/*
 * Per-update behaviour for a creature: updateState sets an x goal in mode, a y goal in lives, a
 * facing or turn value in level, a vertical bias in height and the next action. It works these out
 * from the class of the creature's entry in the type-code table, which is indexed by its type id.
 * updateTargets steps the creature a quarter of the way toward a linked parent or target and plays
 * a sprite once it arrives. Random choices come from StringTable.nextRandom, so the number and
 * order of draws in a branch decide which outcome each draw feeds.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class Creature extends Entity2
{

    /**
     * Next action code. The early exits, the type-code branches and the busy frame set all write
     * it, and it keeps its old value when updateState returns before any of these run.
     */
    private int action;
    /**
     * Holds a y coordinate goal despite its name: updateState and updateTargets both store a
     * target y here.
     */
    public int lives;
    /**
     * Turn or facing value. updateState sets -1 or 1 when x leaves the home range, while
     * updateTargets stores 0 or 1 depending on which side of the goal the creature stands.
     */
    public int level = 1;
    private Creature parent;
    private Actor2 lastTarget;
    public static DropEntry[] drops;
    /**
     * Set to -1 only by the class-4 vertical step.
     */
    private byte frame;
    /**
     * Holds the x coordinate goal that both update methods write.
     */
    public int mode;
    public int state2;
    public int anchorY;
    private int height;
    private int depth;
    private int index;
    private long elapsedTime;
    private int counter;
    public int flags3;

    /**
     * Any exception thrown inside is caught and ignored, so a failure partway leaves the fields
     * already written in place.
     */
    private void updateState()
    {
        try
        {
            if (StaticAccessors.isDisabled())
                return;

            // Being near the player does not end the update, so later branches can still overwrite
            // state2 and depth. With a grid index of 3, the shift by 3 gives index 24.
            if (GameResources2.isNearPlayer(this))
            {
                state2 = 1;
                index = (ConstantAccessors.toGridIndex(StringConstants.getCellKind(this)) << 3);
                depth = -5;
                counter = 0;
            }

            // A blocked creature returns before any write below, keeping its previous action. A
            // solid or locked one instead has its action set to 0 first.
            if (StringTable.isBlocked(this))
                return;

            if (StringConstants.isSolid(this) || GameResources2.isLocked(this))
            {
                action = 0;
                return;
            }

            // Class codes outside 0 to 5 match no case, so the goal, direction and action all stay
            // unchanged.
            switch (StringConstants.classify(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]))
            {

                case 0:  // '\0'
                    if (StringTable.getTypeId(this) == 176)
                        state2 = 9;
                    action = 0;
                    break;

                case 1: // '\001'
                case 2: // '\002'
                case 3: // '\003'
                    // Step multiplier taken from the type entry's delta. For example, delta 3 with
                    // an odd phase gives 4, and x 100 with stepX 1 then gives mode 104.
                    byte byte0 = StringConstants.getDelta(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]);
                    
                    // With a delta of 1, an odd random draw returns at once, so the creature skips
                    // this update about half the time. A delta of 2 drops to 1 on an odd draw, and
                    // a delta above 2 adds phase % 2.
                    if (StringConstants.getDelta(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]) == 1)
                    {
                        if (StringTable.nextRandom() % 2 == 1)
                            return;                    
                    }                         
                    else if (byte0 > 2)
                        byte0 += StaticAccessors.getPhase(this) % 2;
                    else if (StringTable.nextRandom() % 2 == 1)
                    {
                        byte0--;
                    }
                    
                    mode = StringTable.getX(this) + byte0 * StringConstants.getStepX(this);                   

                    // This fires only when clamp(0, range) equals the range divided by three using
                    // integer division. For a range of 31 that target is 10. When it fires, state2
                    // becomes 2 and the current time is recorded.
                    if (GameResources.clamp(0, ConstantAccessors.getRange(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)])) == ConstantAccessors.getRange(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]) / 3)
                    {
                        state2 = 2;
                        elapsedTime = ConstantAccessors.getTime();
                    }
                    
                    // Turns the creature back once x passes homeX plus the range on either side.
                    // With homeX 200 and range 50, x 251 sets level -1 and x 149 sets level 1.
                    // Only types 168 and 177 also get state2 9 and depth 0.
                    if (StringTable.getX(this) > StringConstants.getHomeX(this) + ConstantAccessors.getRange(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]))
                    {
                        level = -1;
                        if ((StringTable.getTypeId(this) == 168) || (StringTable.getTypeId(this) == 177))
                        {
                            state2 = 9;
                            depth = 0;
                        }
                    }                    
                    else if (StringTable.getX(this) < StringConstants.getHomeX(this) - ConstantAccessors.getRange(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]))
                    {
                        level = 1;
                        if (((StringTable.getTypeId(this) == 168) || (StringTable.getTypeId(this) == 177)))
                        {
                            state2 = 9;
                            depth = 0;
                        }
                    }                    
                    
                    // When not busy, types below 168 choose between two actions. Draws of 2 or 3
                    // mod 4 give 0, and draws of 0 or 1 give 1. Higher types delegate to
                    // chooseAction.
                    if (!AccessorHub.isBusy(this))
                    {
                        if (StringTable.getTypeId(this) < 168)
                        {
                            action = (StringTable.nextRandom() % 4 > 1) ? 0 : 1;
                        }
                        else
                        {
                            action = chooseAction(this, StringTable.nextRandom());
                        }
                    }
                    else
                    {
                        // While busy, the action comes from the type's frame set, indexed by
                        // getModeIndex.
                        action = AccessorHub.getFrameSet(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)])[getModeIndex(this)];
                    }
                    break;

                case 4: // '\004'
                    byte byte1 = (byte) (StringConstants.getDelta(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]) + StaticAccessors.getPhase(this) % 2);
                    mode = StringTable.getX(this) + StringConstants.getStepX(this) * byte1;
                    // The outer test passes for draws of 3 to 9 mod 10, about seven in ten. The
                    // unbraced inner test then excludes types 205 to 208, so only other types get
                    // a new y goal and frame -1.
                    if (StringTable.nextRandom() % 10 > 2)
                        if (StringTable.getTypeId(this) != 205 && StringTable.getTypeId(this) != 206 && StringTable.getTypeId(this) != 207 && StringTable.getTypeId(this) != 208)
                        {
                            frame = -1;
                            lives = StringTable.getY(this) + getStepY(this) * byte1;
                        }
                    // Unlike classes 1 to 3, depth is reset to 0 on any out-of-range x. Only types
                    // 179 and 175 receive state2 9.
                    if (StringTable.getX(this) > StringConstants.getHomeX(this) + ConstantAccessors.getRange(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]))
                    {
                        level = -1;
                        if (StringTable.getTypeId(this) == 179 || StringTable.getTypeId(this) == 175)
                            state2 = 9;
                        depth = 0;
                    }
                    else
                    if (StringTable.getX(this) < StringConstants.getHomeX(this) - ConstantAccessors.getRange(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]))
                    {
                        level = 1;
                        if (StringTable.getTypeId(this) == 179 || StringTable.getTypeId(this) == 175)
                            state2 = 9;
                        depth = 0;
                    }
                    // Sets a vertical bias. More than 24 below home sets -1. Above home by a
                    // random margin of 20 to 29 sets 1. With homeY 100, y 125 gives -1, and y 70
                    // always gives 1 because the threshold ranges from 71 to 80.
                    if (StringTable.getY(this) > StringConstants.getHomeY(this) + 24)
                        height = -1;
                    else
                    if (StringTable.getY(this) < StringConstants.getHomeY(this) - (StringTable.nextRandom() % 10 + 20))
                        height = 1;
                    if (!AccessorHub.isBusy(this))
                    {
                        if (StringTable.getTypeId(this) < 168)
                            action = StringTable.nextRandom() % 4 > 1 ? 0 : 1;
                        else
                            action = chooseAction(this, StringTable.nextRandom());
                    }
                    else
                    {
                        action = AccessorHub.getFrameSet(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)])[getModeIndex(this)];
                    }
                    break;

                case 5: // '\005'
                    byte byte2 = (byte) (StringConstants.getDelta(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]) + StaticAccessors.getPhase(this) % 2);
                    mode = StringTable.getX(this) + StringConstants.getStepX(this) * byte2;
                    // The y multiplier adds another 0 or 1 from the sum of a fresh draw and the
                    // phase. The y step can therefore differ by one from the x step.
                    byte byte3 = (byte) (byte2 + (StringTable.nextRandom() + StaticAccessors.getPhase(this)) % 2);
                    if (StringTable.nextRandom() % 10 > 2)
                        lives = StringTable.getY(this) + getStepY(this) * byte3;
                    // Out-of-range x in this class also sets state2, to 9 for types 179 and 175
                    // and to 2 for all others.
                    if (StringTable.getX(this) > StringConstants.getHomeX(this) + ConstantAccessors.getRange(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]))
                    {
                        level = -1;
                        if (StringTable.getTypeId(this) == 179 || StringTable.getTypeId(this) == 175)
                            state2 = 9;
                        else
                            state2 = 2;
                        depth = 0;
                    }
                    else
                    if (StringTable.getX(this) < StringConstants.getHomeX(this) - ConstantAccessors.getRange(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)]))
                    {
                        level = 1;
                        if (StringTable.getTypeId(this) == 179 || StringTable.getTypeId(this) == 175)
                            state2 = 9;
                        else
                            state2 = 2;
                        depth = 0;
                    }
                    if (StringTable.getY(this) > StringConstants.getHomeY(this) + 24)
                        height = -1;
                    else
                    if (StringTable.getY(this) < StringConstants.getHomeY(this) - (StringTable.nextRandom() % 10 + 20))
                        height = 1;
                    // When this check passes, height is forced to -1. On draws of 6 to 9 mod 10,
                    // four in ten, the y goal instead comes from getSpriteFor, with state2 4 and
                    // depth 0.
                    if (AccessorHub.isWithin(StringTable.getX(this), StringTable.getY(this), 2))
                    {
                        if (StringTable.nextRandom() % 10 > 5)
                        {
                            lives = StaticAccessors.getSpriteFor(StringTable.getY(this));
                            state2 = 4;
                            depth = 0;
                        }
                        height = -1;
                    }
                    // Same split as the other classes, except the 2 or 3 mod 4 draws give action 3
                    // rather than 0.
                    if (!AccessorHub.isBusy(this))
                    {
                        if (StringTable.getTypeId(this) < 168)
                            action = StringTable.nextRandom() % 4 > 1 ? 3 : 1;
                        else
                            action = chooseAction(this, StringTable.nextRandom());
                    }
                    else
                    {
                        action = AccessorHub.getFrameSet(ConstantAccessors.getTypeCodes()[StringTable.getTypeId(this)])[getModeIndex(this)];
                    }
                    break;
            }
        }
        catch(Exception _ex) { }
    }

    // Moves a quarter of the way towards the parent or target; once it is reached,
    // plays the hit sprite there and drops the link.
    private void updateTargets()
    {
        if (findParent(this) != null)
        {
            // A busy creature does not step this update; it only records state2 3.
            if (AccessorHub.isBusy(this))
            {
                state2 = 3;
            } else
            {
                int i = StringTable.getX(findParent(this)) - StringTable.getX(this);
                int j = StringTable.getY(findParent(this)) - StringTable.getY(this);
                // Integer division truncates toward zero. A gap of -10 moves the goal by -2, and a
                // gap of 3 moves it by 0, so only the arrival test below ends small gaps.
                mode = StringTable.getX(this) + i / 4;
                lives = StringTable.getY(this) + j / 4;
                level = StringTable.getX(this) >= StringTable.getX(findParent(this)) ? 0 : 1;
                // A parent of kind 0 or 1 counts as reached at once. Any other parent must be
                // closer than 20 on both axes.
                if (ConstantAccessors.getKindOf(findParent(this)) == 1 || ConstantAccessors.getKindOf(findParent(this)) == 0 || GameResources.absValue(i) < 20 && GameResources.absValue(j) < 20)
                {
                    if (getActionType(this) == 0)
                    {
                        // A sprite id of -1 falls back to 59. Action type 1 queues a move only for
                        // a non-negative id, and other action types play nothing but still drop
                        // the link.
                        short word0 = getSpriteId(this) != -1 ? getSpriteId(this) : 59;
                        AccessorHub.moveSprite(word0, StringTable.getX(findParent(this)), StringTable.getY(findParent(this)), StringConstants.getStepX(this) != 0 ? 1 : -1);
                    }
                    else
                    if (getActionType(this) == 1 && getSpriteId(this) >= 0)
                    {
                        GameResources.queueMove(getSpriteId(this), StringTable.getX(findParent(this)), StringTable.getY(findParent(this)), (byte)1, (short)-1, StringConstants.getStepX(this) != 0 ? 1 : -1);
                    }
                    parent = null;
                }
            }
        }
        // The target is checked after the parent in the same call. When both exist and neither is
        // busy, the target's step overwrites the parent's goal.
        if (findTarget(this) != null)
        {
            if (AccessorHub.isBusy(this))
            {
                state2 = 3;
            } else
            {
                int k = StringConstants.posXOf(findTarget(this)) - StringTable.getX(this);
                int l = StaticAccessors.posYOf(findTarget(this)) - StringTable.getY(this);
                mode = StringTable.getX(this) + k / 4;
                lives = StringTable.getY(this) + l / 4;
                level = StringTable.getX(this) >= StringConstants.posXOf(findTarget(this)) ? 0 : 1;
                // Targets of type 5 or 14 count as reached immediately. Others need both gaps
                // under 20, for example dx 19 and dy -5.
                if (ConstantAccessors.getTypeOf(findTarget(this)) == 5 || ConstantAccessors.getTypeOf(findTarget(this)) == 14 || GameResources.absValue(k) < 20 && GameResources.absValue(l) < 20)
                {
                    if (getActionType(this) == 0)
                    {
                        short word1 = getSpriteId(this) != -1 ? getSpriteId(this) : 59;
                        AccessorHub.moveSprite(word1, StringConstants.posXOf(findTarget(this)), StaticAccessors.posYOf(findTarget(this)), StringConstants.getStepX(this) != 0 ? 1 : -1);
                    }
                    else
                    if (getActionType(this) == 1 && getSpriteId(this) >= 0)
                    {
                        GameResources.queueMove(getSpriteId(this), StringConstants.posXOf(findTarget(this)), StaticAccessors.posYOf(findTarget(this)), (byte)1, (short)-1, StringConstants.getStepX(this) != 0 ? 1 : -1);
                    }
                    lastTarget = null;
                }
            }
        }
    }

}
