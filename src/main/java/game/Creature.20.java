/*
 * Updates a creature's position, facing, state and animation frame, writing the results into its
 * fields rather than returning them. updateAction looks up a movement class from the creature's
 * type code. Class 0 stands still. Classes 1 to 3 step horizontally between two edges. Class 4
 * also steps vertically and keeps a drift sign inside a vertical band. Class 5 adds a jump to
 * state 4 when a nearby check passes. updateTargets closes a quarter of the gap to a parent and to
 * a last target, then drops an item or effect there and clears the reference.
 */
package game;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class Creature extends SpriteGroup {

    /**
     * Static, so one array is shared by every Creature instance.
     */
    public static Frame[] frames;

    private int counter;
    /**
     * updateAction writes -1 or 1 here at the span edges, while updateTargets writes 0 or 1 from
     * the relative x of the parent or target.
     */
    public int dir = 1;
    /**
     * Stamped with Strings.currentTime() when movement classes 1 to 3 switch the state to 2.
     */
    private long duration;
    private int frame;
    /**
     * Set to -5 on reset and to 0 whenever a turn or a class 5 jump happens.
     */
    private int offsetX;
    /**
     * Set on reset to the tile index shifted left by 3, so tile index 3 gives 24.
     */
    private int offsetY;
    /**
     * Set to null by updateTargets once the drop for the parent has run.
     */
    private Creature parent;
    /**
     * Set to null by updateTargets once the drop for the last target has run.
     */
    private Mover target;

    public int x;
    public int y;
    public int state;
    /**
     * Holds -1 or 1 from the vertical band checks of classes 4 and 5, and is left unchanged
     * between the band limits.
     */
    private int drift;

    /**
     * Set to -1 only in class 4, together with a vertical step.
     */
    private byte channelC;
    public int anchorX;

    // Picks the next position, direction, state and frame from the creature's movement class.
    private void updateAction() {
        // Any exception ends the update silently, and fields already written in this call keep
        // their new values.
        try {
            if (ValueLookup.isEnabled()) {
                return;
            }

            // The reset runs before the movement checks, so a reset creature still gets its
            // movement update in the same call.
            if (Controls.isReset(this)) {
                state = 1;
                offsetY = Strings.toTileIndex(StringTable.getCellX(this)) << 3;
                offsetX = -5;
                counter = 0;
            }
            // Everything below runs only when isAlive returns false.
            if (!StringTable2.isAlive(this)) {
                // A blocked or idle creature does not move; it only gets frame 0, set in the else
                // branch further down.
                if (!StringTable.isBlocked(this) && !Controls.isIdle(this)) {
                    // A class value outside 0 to 5 matches no case and leaves all fields
                    // unchanged.
                    switch (StringTable.classOf(Strings.getTypeCodes()[StringTable2.getType(this)])) {
                    case 0:
                        // Within class 0, only type 176 also switches to state 9.
                        if (StringTable2.getType(this) == 176) {
                            state = 9;
                        }
                        frame = 0;

                        break;
                    case 2:
                    case 1:
                    case 3:

                        byte offset = StringTable.stepOf(Strings.getTypeCodes()[StringTable2.getType(this)]);

                        // A step of exactly 1 is never adjusted, and when the random break is
                        // taken, x, dir, state and frame all keep their old values.
                        if (StringTable.stepOf(Strings.getTypeCodes()[StringTable2.getType(this)]) == 1) {
                            // Half of the time the step is skipped.
                            if (StringTable2.nextRandom() % 2 == 1)
                                break;
                        } else if (offset > 2) {
                            // A step above 2 gains 0 or 1 from the phase parity: step 3 with phase
                            // 5 becomes 4. Steps of 2 or less lose one on an odd random value, so
                            // step 2 becomes 1.
                            offset += ValueLookup.getPhase(this) % 2;
                        } else if (StringTable2.nextRandom() % 2 == 1) {
                            offset--;
                        }

                        // The new x is the current x plus the offset times the horizontal step:
                        // 100 + 3 * -2 gives 94.
                        x = StringTable2.getX(this) + offset * StringTable.getStepX(this);
                        // State 2 is chosen when the random value hits exactly a third of the
                        // span: with span 30, only a roll of 10 matches.
                        if (MainAccess.randomRange(0, Strings.getSpan(Strings.getTypeCodes()[StringTable2.getType(this)])) ==
                                (Strings.getSpan(Strings.getTypeCodes()[StringTable2.getType(this)]) / 3)) {
                            state = 2;
                            duration = Strings.currentTime();
                        }
                        // Turn around at the edges of the span around the base position.
                        if (StringTable2.getX(this) > StringTable.getBaseX(this) + Strings.getSpan(Strings.getTypeCodes()[StringTable2.getType(this)])) {
                            dir = -1;

                            // Types 168 and 177 also switch to state 9 and reset offsetX at either
                            // edge. Between the edges, dir keeps its old value.
                            if (StringTable2.getType(this) == 168 || StringTable2.getType(this) == 177) {
                                state = 9;
                                offsetX = 0;
                            }
                        } else if (StringTable2.getX(this) < StringTable.getBaseX(this) - Strings.getSpan(Strings.getTypeCodes()[StringTable2.getType(this)])) {
                            dir = 1;

                            if (StringTable2.getType(this) == 168 || StringTable2.getType(this) == 177) {
                                state = 9;
                                offsetX = 0;
                            }
                        }

                        // A captured creature takes its frame from the per-type frame table at
                        // getFrameIndex. Otherwise types below 168 show frame 0 when random % 4
                        // exceeds 1 and frame 1 otherwise, and types 168 and above use pickFrame.
                        if (!ConnectionFactory.isCaptured(this)) {
                            if (StringTable2.getType(this) < 168) {
                                frame = StringTable2.nextRandom() % 4 > 1 ?
                                        0 :
                                        1;
                            } else {
                                frame = pickFrame(this, StringTable2.nextRandom());
                            }
                        } else {
                            frame = ConnectionFactory.getFrames(Strings.getTypeCodes()[StringTable2.getType(this)])[getFrameIndex(this)];
                        }

                        break;
                    case 4:

                        byte offset2 = StringTable.stepOf(Strings.getTypeCodes()[StringTable2.getType(this)]);
                        // Unlike classes 1 to 3, the phase parity is always added and there is no
                        // random decrement.
                        offset2 += ValueLookup.getPhase(this) % 2;

                        x = StringTable2.getX(this) + offset2 * StringTable.getStepX(this);

                        // The vertical step needs random % 10 above 2, and types 205 to 208 never
                        // step vertically here.
                        if (StringTable2.nextRandom() % 10 > 2 && StringTable2.getType(this) != 205 && StringTable2.getType(this) != 206 &&
                                StringTable2.getType(this) !=
                                        207 && StringTable2.getType(this) != 208)
                        {
                            channelC = (byte) -1;
                            y = StringTable2.getY(this) + offset2 * getStepY(this);
                        }
                        if (StringTable2.getX(this) > StringTable.getBaseX(this) + Strings.getSpan(Strings.getTypeCodes()[StringTable2.getType(this)])) {
                            dir = -1;

                            if (StringTable2.getType(this) == 179 || StringTable2.getType(this) ==
                                    175)
                                state = 9;

                            // In class 4, offsetX is reset at an edge for every type; only the
                            // state change is limited to types 179 and 175.
                            offsetX = 0;
                        } else if (StringTable2.getX(this) < StringTable.getBaseX(this) - Strings.getSpan(Strings.getTypeCodes()[StringTable2.getType(this)])) {
                            dir = 1;

                            if (StringTable2.getType(this) == 179 || StringTable2.getType(this) == 175) state = 9;
                            offsetX = 0;
                        }
                        // Keep the vertical position within a band around the base position.
                        if (StringTable2.getY(this) > StringTable.getBaseY(this) + 24) {
                            drift = -1;
                        } else if (StringTable2.getY(this) < StringTable.getBaseY(this) - (20 + (StringTable2.nextRandom() % 10))) {
                            drift = 1;
                        }

                        if (!ConnectionFactory.isCaptured(this)) {
                            if (StringTable2.getType(this) < 168) {
                                frame = StringTable2.nextRandom() % 4 > 1 ?
                                        0 :
                                        1;
                            } else {
                                frame = pickFrame(this, StringTable2.nextRandom());
                            }
                        } else {
                            frame = ConnectionFactory.getFrames(Strings.getTypeCodes()[StringTable2.getType(this)])[getFrameIndex(this)];
                        }

                        break;
                    case 5:

                        byte offset3 = StringTable.stepOf(Strings.getTypeCodes()[StringTable2.getType(this)]);
                        offset3 += ValueLookup.getPhase(this) % 2;

                        x = StringTable2.getX(this) + offset3 * StringTable.getStepX(this);

                        // The vertical step adds the parity of random plus phase to the horizontal
                        // offset: offset 3, random 7 and phase 2 give 3 + 1 = 4.
                        byte verticalStep = (byte) (offset3 + (StringTable2.nextRandom() + ValueLookup.getPhase(this)) % 2);
                        if (StringTable2.nextRandom() % 10 > 2) {
                            y = StringTable2.getY(this) + verticalStep * getStepY(this);
                        }
                        if (StringTable2.getX(this) > StringTable.getBaseX(this) + Strings.getSpan(Strings.getTypeCodes()[StringTable2.getType(this)])) {
                            dir = -1;

                            // In class 5, every type changes state at an edge: 179 and 175 go to
                            // 9, all others go to 2.
                            if (StringTable2.getType(this) == 179 || StringTable2.getType(this) == 175) state = 9;
                            else state = 2;
                            offsetX = 0;
                        } else if (StringTable2.getX(this) < StringTable.getBaseX(this) - Strings.getSpan(Strings.getTypeCodes()[StringTable2.getType(this)])) {
                            dir = 1;

                            if (StringTable2.getType(this) == 179 || StringTable2.getType(this) == 175) state = 9;
                            else state = 2;
                            offsetX = 0;
                        }

                        if (StringTable2.getY(this) > StringTable.getBaseY(this) + 24) {
                            drift = -1;
                        } else if (StringTable2.getY(this) < StringTable.getBaseY(this) - (20 + (StringTable2.nextRandom() % 10))) {
                            drift = 1;
                        }

                        // When the nearby check passes, drift is forced to -1 regardless of the
                        // band result above. The jump to state 4 also needs random % 10 above 5.
                        if (ConnectionFactory.isNear(StringTable2.getX(this), StringTable2.getY(this), 2))
                        {
                            if (StringTable2.nextRandom() % 10 > 5)
                            {
                                y = ValueLookup.getYOffset(StringTable2.getY(this));
                                state = 4;
                                offsetX = 0;
                            }

                            drift = -1;
                        }

                        if (!ConnectionFactory.isCaptured(this)) {
                            if (StringTable2.getType(this) < 168) {
                                // Class 5 uses frame 3 where classes 1 to 4 use frame 0.
                                frame = StringTable2.nextRandom() % 4 > 1 ?
                                        3 :
                                        1;
                            } else {
                                frame = pickFrame(this, StringTable2.nextRandom());
                            }
                        } else {
                            frame = ConnectionFactory.getFrames(Strings.getTypeCodes()[StringTable2.getType(this)])[getFrameIndex(this)];
                        }

                        break;
                    }
                } else {
                    frame = 0;
                }
            }
        } catch (Exception e) {
        }
    }

    // Moves a quarter of the way toward the parent and the target, and drops the carried item once close.
    private void updateTargets() {
        // The parent block and the last-target block are independent, so both can move the
        // creature and both can drop something in one call.
        if (getParent(this) != null) {
            // A captured creature only gets state 3 and does not move toward the parent.
            if (ConnectionFactory.isCaptured(this)) {
                state = 3;
            } else {
                int dx = StringTable2.getX(getParent(this)) - StringTable2.getX(this);
                int dy = StringTable2.getY(getParent(this)) - StringTable2.getY(this);
                int nudgeFactor = 4;

                // Integer division truncates toward zero: a gap of 50 moves 12 pixels, while a gap
                // of 3 or less moves nothing.
                x = StringTable2.getX(this) + (dx / nudgeFactor);
                y = StringTable2.getY(this) + (dy / nudgeFactor);
                // Facing is 0 when the creature is at or to the right of the parent, and 1
                // otherwise.
                dir = StringTable2.getX(this) >= StringTable2.getX(getParent(this)) ? 0 : 1;

                // The && binds tighter than the || operators, so a parent of category 0 or 1
                // triggers the drop at any distance. Any other parent needs both gaps under 20.
                if (Strings.getCategory(getParent(this)) == 1
                        || Strings.getCategory(getParent(this)) == 0 ||
                        MainAccess.abs(dx) < 20 && MainAccess.abs(dy) < 20) {
                    // Mode 0 spawns an item, using 59 when the id is -1. Mode 1 spawns an effect
                    // only for ids of 0 or more. In both, the last argument is -1 when the
                    // horizontal step is 0 and 1 otherwise.
                    if (getMode(this) == 0)
                        ConnectionFactory.spawnItem(
                                (getItemId(this) == -1) ?
                                        59 :
                                        getItemId(this), StringTable2.getX(getParent(this)), StringTable2.getY(getParent(this)), StringTable.getStepX(this) == 0 ?
                                        -1 :
                                        1);
                    else if (getMode(this) == 1 && getItemId(this) >= 0)
                        MainAccess.spawnEffect(getItemId(this), StringTable2.getX(getParent(this)), StringTable2.getY(getParent(this)), (byte) 1, (short) -1, StringTable.getStepX(this) == 0 ?
                                -1 :
                                1);

                    // The parent is cleared even when the mode or id led to nothing being spawned.
                    parent = null;
                }
            }
        }

        if (getLastTarget(this) != null) {
            if (ConnectionFactory.isCaptured(this)) {
                state = 3;
            } else {
                // This mirrors the parent block but reads the target's own coordinates and checks
                // kinds 5 and 14 instead of categories.
                int dx = StringTable.getTargetX(getLastTarget(this)) - StringTable2.getX(this);
                int dy = ValueLookup.getTargetY(getLastTarget(this)) - StringTable2.getY(this);
                int nudgeFactor = 4;

                x = StringTable2.getX(this) + (dx / nudgeFactor);
                y = StringTable2.getY(this) + (dy / nudgeFactor);
                dir = StringTable2.getX(this) >= StringTable.getTargetX(getLastTarget(this)) ? 0 : 1;

                if (Strings.getKind(getLastTarget(this)) == 5
                        || Strings.getKind(getLastTarget(this)) == 14 ||
                        MainAccess.abs(dx) < 20 && MainAccess.abs(dy) < 20) {
                    if (getMode(this) == 0)
                        ConnectionFactory.spawnItem(
                                (getItemId(this) == -1) ?
                                        59 :
                                        getItemId(this), StringTable.getTargetX(getLastTarget(this)), ValueLookup.getTargetY(getLastTarget(this)), StringTable.getStepX(this) == 0 ?
                                        -1 :
                                        1);
                    else if (getMode(this) == 1 && getItemId(this) >= 0)
                        MainAccess.spawnEffect(getItemId(this), StringTable.getTargetX(getLastTarget(this)), ValueLookup.getTargetY(getLastTarget(this)), (byte) 1, (short) -1, StringTable.getStepX(this) == 0 ?
                                -1 :
                                1);
                    // The target is cleared even when the mode or id led to nothing being spawned.
                    target = null;
                }
            }
        }
    }
}
