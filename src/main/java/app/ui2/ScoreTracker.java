/*
 * Runs one game object's per-tick logic from step() and prints it through toString(), which
 * decodes text from a shared static short array. step() first checks whether the object has
 * finished, then its side and mode, and either moves the object or runs up to three unit actions
 * in a fixed order; each of the first two returns after the first match it finds. Every static
 * accessor reads its value only when a particular flag check from another class passes, and
 * returns 0, false or null otherwise. Only init() sets the solid and visible3 fields, which decide
 * both the step blocks that run and the toString branch.
 */
package app.ui2;

import game.main.ArrayUtil;
import game.main.CodeTable;
import game.main.DisplayInfo;
import game.main.StringUtil;
import game.main.Audio;
import game.main.MathUtil2;
import game.main.ArrayUtil2;

public final class ScoreTracker extends GameObject {
    
    /**
     * Shared by every instance: cinitclone() fills it, clears() sets it to null, and toString()
     * reads it through getEncodedText(). After clears() the decoders are handed null.
     */
    private static short[] encodedText;
    /**
     * Millisecond timestamp from ArrayUtil2.nowMillis() that limits the first step block to one
     * action per 3000 ms. It starts at 0, so the first check passes once nowMillis() is above
     * 3000.
     */
    private long lastActionTime2 = 0;
    /**
     * Set only by init(). It gates the second step block and picks the toString branch.
     */
    private boolean solid;
    /**
     * Set only by init() and kept apart from the inherited visible field. It gates the first step
     * block and the toString branches.
     */
    private boolean visible3;
    
    static {
    	// Registration runs before the array is filled. cinitclone() is public and can be called
    	// again to restore the array after clears().
    	Static.regClass(49);
    	cinitclone();
    }
    
    public static void cinitclone() {
    	encodedText = new short[] {2673,2630,2645,2645,2579,2683,2656,2579,2667,2642,1810,1801,1843,1844,1842,1914,1794,1851,1142,1089,1106,1106,1044,1132,1109};
    }
    
    /**
     * Casts encoded to short[], so any other type throws ClassCastException. Returns null unless
     * MathUtil2.flagC() is strictly positive.
     */
    public static String decodeText(Object encoded, int start, int length, int key) {
    	String s = null;
    	if (MathUtil2.flagC() > 0) {
    		s = ArrayUtil.decodeRange((short[])encoded, start, length, key);
    	}
    	return s;
    }
    
    /**
     * Casts to ScoreTracker, not GameObject, because the field is declared here. Returns 0 when
     * ConnectionFactory.flagA() is negative.
     */
    public static long getLastActionTime2(Object obj) {
    	long x1=0;
    	if (ConnectionFactory.flagA() >= 0) {
    		x1 = ((ScoreTracker)obj).lastActionTime2;
    	}
    	return x1;
    }
    
    public static long getLastActionTime(Object obj) {
    	long s = 0;
    	if (MathUtil2.flagC() >= 0) {
    		s = ((GameObject)obj).lastActionTime;
    	}
    	return s;
    }
    
    /**
     * Unlike getLastActionTime2, this needs flagA() to be strictly positive; at zero it returns
     * false.
     */
    public static boolean isVisible3(Object obj) {
    	boolean w = false;
    	if (ConnectionFactory.flagA() > 0) {
    		w = ((ScoreTracker)obj).visible3;
    	}
    	return w;
    }
    
    public static boolean isMovingOf(Object obj) {
    	boolean g = false;
    	if (ArrayUtil2.flagB() > 0) {
    		g = ((GameObject)obj).isMoving();
    	}
    	return g;
    }
    
    public static void tickAll(boolean tickFlag) {
    	if (ArrayUtil.flagG() <= 0) {
    		GameObject.tick(tickFlag);
    	}
    }
    
    public static void moveObjectTo(Object obj, int x1, int y1, int x2, int y2) {
    	if (DisplayInfo.flagD() >= 0) {
    		((GameObject)obj).moveTo(x1, y1, x2, y2);
    	}
    }
    
    /**
     * Reads the field only when Audio.flagF() is negative, and reports false otherwise, whatever
     * init() stored.
     */
    public static boolean isSolid(Object obj) {
    	boolean v = false;
    	if (Audio.flagF() < 0) {
    		v = ((ScoreTracker)obj).solid;
    	}
    	return v;
    }
    
    /**
     * step() passes range -1. The range value is handed on unchanged to findNearestTarget.
     */
    public static BattleUnit findNearestOf(Object obj, Object target, int range) {
    	BattleUnit unit = null;
    	if (MathUtil2.flagC() > 0) {
    		unit = ((GameObject)obj).findNearestTarget((BattleUnit)target, range);
    	}
    	return unit;
    }
    
    public static boolean isIdleUnit(Object obj) {
    	boolean b = false;
    	if (ArrayUtil2.flagB() >= 0) {
    		b = GameObject.isIdle((BattleUnit)obj);
    	}
    	return b;
    }
    
    public static boolean canAttackUnit(Object obj1, Object obj2) {
    	boolean a = false;
    	if (ConnectionFactory.flagA() >= 0) {
    		a = GameObject.canAttack((BattleUnit)obj1, (BattleUnit)obj2);
    	}
    	return a;
    }
    
    public static long getLastMoveTime(Object obj) {
    	long t_2 = 0;
    	if (Audio.flagF() < 0) {
    		t_2 = ((GameObject)obj).lastMoveTime;
    	}
    	return t_2;
    }
    
    /**
     * Delegates to CodeTable rather than ArrayUtil, and only when ArrayUtil.flagG() is negative.
     */
    public static String decodeLabel(Object encoded, int start, int length, int key) {
    	String s = null;
    	if (ArrayUtil.flagG() < 0) {
    		s = CodeTable.decodeLabel((short[])encoded, start, length, key);
    	}
    	return s;
    }
    
    public static short[] getEncodedText() {
    	short[] encodedText1 = null;
    	if (ConnectionFactory.flagA() >= 0) {
    		encodedText1 = encodedText;
    	}
    	return encodedText1;
    }
    
    public static BattleUnit findPathOf(Object obj, Object target) {
    	BattleUnit unit1 = null;
    	if (Audio.flagF() <= 0) {
    		unit1 = ((GameObject)obj).findPathTarget((BattleUnit)target);
    	}
    	return unit1;
    }
    
    public static boolean isMoved(Object obj) {
    	boolean u = false;
    	if (ArrayUtil2.flagB() > 0) {
    		u = ((GameObject)obj).moved;
    	}
    	return u;
    }
    
    public static void retargetUnit(Object obj) {
    	if (ArrayUtil2.flagB() > 0) {
    		GameObject.retarget((BattleUnit)obj);
    	}
    }

    /**
     * Returns 0 unless StringUtil.flagE() is negative. toString() XORs these codes into decoder
     * arguments.
     */
    public static int codeOf(Object obj) {
        int i = 0;
        if (StringUtil.flagE() < 0) {
            i = Audio.idOf(obj);
        }
        return i;
    }
    
    /**
     * reset() runs first, then the new values are assigned. dirty is derived from newState, and
     * visible is set true whatever isVisible is; isVisible goes only to visible3.
     */
    public final void init(int newState, int newDirection, boolean isSolid, boolean isVisible) {
        super.reset();
        state = newState;
        direction = newDirection;
        dirty = DisplayInfo.isDirtyState(newState);
        solid = isSolid;
        visible3 = isVisible;
        visible = true;
    }

    public static void clears() { encodedText = null; }
    
    /**
     * Called once per tick. Branches on finished state, then side and mode, then tries the
     * visible3 block, the solid block and the flag-gated targeting block in that order.
     */
    @Override
    public final void step() {
        // A finished object ticks every object with true and stops here.
        if (super.checkFinished()) {
            tickAll(true);
            return;
        } else if (!(CodeTable.getSide(this) != DisplayInfo.getSideA() || !DisplayInfo.isDirtyState(CodeTable.getSide(this)) && !(ArrayUtil2.getMode(this) == DisplayInfo.getSideB()))) {
            int actorIndex;
            Efct cell;
            BattleUnit firstTarget;
            Actor3 actor;
            BattleUnit unit = CodeTable.getSelectedUnit();
            boolean isPassable;
            // Runs only when visible3 is set, the unit's status phase is 6, and there is more than
            // one cell or at least one player.
            if (!(!this.isVisible3(this) || Audio.sizeOf(CodeTable.getCellList()) <= 1 && Audio.sizeOf(ConnectionFactory.getPlayerList()) <= 0 || ArrayUtil2.getPhaseOf(Audio.getStatus(unit)) != 6)) {
                for(actorIndex = 0; actorIndex < Audio.sizeOf(StringUtil.getActors(unit)); ++actorIndex) {
                    actor = (Actor3)DisplayInfo.getAt(StringUtil.getActors(unit), actorIndex);
                    // Only the first actor whose kind class is 4 is examined. The break below ends
                    // the search even when the 3000 ms cooldown has not passed.
                    if (actor != null && ArrayUtil2.getKindClass(MathUtil2.getKind(actor)) == 4) {
                        // Example: with lastActionTime2 at 10000 and nowMillis() at 12500, the gap
                        // of 2500 is not above 3000, so both scans are skipped.
                        if (ArrayUtil2.nowMillis() - this.getLastActionTime2(this) > 3000L) {
                            for(int cellIndex = 0; cellIndex < Audio.sizeOf(CodeTable.getCellList()); ++cellIndex) {
                                cell = (Efct)DisplayInfo.getAt(CodeTable.getCellList(), cellIndex);
                                // Picks a cell whose group differs from the unit's side and whose
                                // target has health at or below zero.
                                if (StringUtil.getGroup(cell) != CodeTable.getSideOf(unit) && MathUtil2.getTarget(cell) != null && ArrayUtil2.getHealth(MathUtil2.getTarget(cell)) <= 0) {
                                    // The unit's position is saved so it can be restored after the
                                    // cell is moved onto the target and the code pauses for 500
                                    // ms.
                                    int savedX = CodeTable.getX(unit);
                                    int savedRow = StringUtil.getRow(unit);
                                    BattleUnit cellTarget = MathUtil2.getTarget(cell);
                                    CodeTable.setCellPosition(CodeTable.getX(cellTarget), StringUtil.getRow(cellTarget));
                                    StringUtil.pause(500L);
                                    // Idle is checked again after the pause. Only when it still
                                    // holds are the cooldown, owner and event updated, so a failed
                                    // recheck leaves the cooldown unspent.
                                    if (isIdleUnit(cellTarget)) {
                                        this.lastActionTime2 = ArrayUtil2.nowMillis();
                                        Audio.setOwner(CodeTable.getLocalSide(), StringUtil.getGroup(cell));
                                        actor.lastHitTime = ArrayUtil2.nowMillis();
                                        actor.healthBarVisible = true;
                                        Audio.queueEvent(unit, MathUtil2.getEventTable()[ConnectionFactory.toIndex(MathUtil2.getKind(actor))], 0);
                                        StringUtil.pause(1000L);
                                    }

                                    CodeTable.setCellPosition(savedX, savedRow);
                                    // Returns whether or not the recheck passed, so the rest of
                                    // step() is skipped for this tick.
                                    return;
                                }
                            }

                            // Reached when no cell matched. Looks for the first idle battle unit
                            // whose kind is available and follows the same save, move, wait,
                            // recheck and restore steps.
                            for(int unitIndex = 0; unitIndex < Audio.sizeOf(Audio.getBattleList()); ++unitIndex) {
                                BattleUnit candidate = (BattleUnit)DisplayInfo.getAt(Audio.getBattleList(), unitIndex);
                                if (candidate != null && isIdleUnit(candidate) && DisplayInfo.isAvailable(Audio.getUnitKind(candidate))) {
                                    int savedX = CodeTable.getX(unit);
                                    int savedRow = StringUtil.getRow(unit);
                                    CodeTable.setCellPosition(CodeTable.getX(candidate), StringUtil.getRow(candidate));
                                    StringUtil.pause(500L);
                                    if (isIdleUnit(candidate)) {
                                        this.lastActionTime2 = ArrayUtil2.nowMillis();
                                        Audio.setOwner(CodeTable.getLocalSide(), CodeTable.getSideOf(candidate));
                                        actor.lastHitTime = ArrayUtil2.nowMillis();
                                        actor.healthBarVisible = true;
                                        Audio.queueEvent(unit, MathUtil2.getEventTable()[ConnectionFactory.toIndex(MathUtil2.getKind(actor))], 0);
                                        StringUtil.pause(1000L);
                                    }

                                    CodeTable.setCellPosition(savedX, savedRow);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            // Null when the cell list is empty; otherwise the target of the first cell.
            firstTarget = Audio.sizeOf(CodeTable.getCellList()) > 0 ? MathUtil2.getTarget((Efct)ArrayUtil2.getFirst(CodeTable.getCellList())) : null;
            // Requires solid, a moving object, a first target and status phase 6.
            if (!(!this.isSolid(this) || !this.isMovingOf(this) || firstTarget == null || ArrayUtil2.getPhaseOf(Audio.getStatus(unit)) != 6)) {
                for(actorIndex = 0; actorIndex < Audio.sizeOf(StringUtil.getActors(unit)); ++actorIndex) {
                    actor = (Actor3)DisplayInfo.getAt(StringUtil.getActors(unit), actorIndex);
                    // Needs kind class 2 and a kind index outside 67 through 72. Index 47 also
                    // needs the target's health below flagH percent of its health level; with
                    // level 200 and flagH 50 the threshold is 200*50/100 = 100, so health 99
                    // qualifies.
                    if (actor != null && !Audio.isSkipAnim(actor) && ArrayUtil2.getKindClass(MathUtil2.getKind(actor)) == 2 && (ConnectionFactory.toIndex(MathUtil2.getKind(actor)) < 67 || ConnectionFactory.toIndex(MathUtil2.getKind(actor)) > 72) && (ConnectionFactory.toIndex(MathUtil2.getKind(actor)) != 47 || ArrayUtil2.getHealth(firstTarget) < StringUtil.getHealthLevel(firstTarget) * ConnectionFactory.flagH() / 100)) {
                        ArrayUtil2.nowMillis();
                        for(int slotIndex = 0; slotIndex < Audio.sizeOf(ArrayUtil2.getSlots(firstTarget)); ++slotIndex) {
                            DisplayInfo.getAt(ArrayUtil2.getSlots(firstTarget), slotIndex);
                        }

                        // The position is saved and restored around the piece placement, and
                        // step() returns after the first matching actor.
                        int savedX = CodeTable.getX(unit);
                        int savedRow = StringUtil.getRow(unit);
                        CodeTable.setCellPosition(CodeTable.getX(firstTarget), StringUtil.getRow(firstTarget));
                        ConnectionFactory.addPiece(CodeTable.getLocalSide(), ConnectionFactory.toIndex(MathUtil2.getKind(actor)));
                        ConnectionFactory.markMoved(CodeTable.getLocalSide());
                        actor.lastHitTime = ArrayUtil2.nowMillis();
                        actor.healthBarVisible = true;
                        Audio.queueEvent(unit, MathUtil2.getEventTable()[ConnectionFactory.toIndex(MathUtil2.getKind(actor))], 0);
                        StringUtil.pause(1000L);
                        CodeTable.setCellPosition(savedX, savedRow);
                        return;
                    }
                }
            }

            // The targeting block runs only when this flag is set, and it ends step() without an
            // explicit return.
            if (StringUtil.isFlagSet()) {
                BattleUnit target = Audio.findNearbyTarget(unit);
                // Falls back when there is no target, or the target is neither passable nor
                // attackable: first the nearest target with range -1, then a path target.
                if (target == null || !StringUtil.isPassable(Audio.getUnitKind(target)) && !canAttackUnit(unit, target)) {
                    BattleUnit fallback = findNearestOf(this, unit, -1);

                    if (fallback == null) {
                        fallback = findPathOf(this, unit);
                    }

                    target = fallback;
                }

                // Computed after the fallback, so it describes the target actually used.
                isPassable = target != null && StringUtil.isPassable(Audio.getUnitKind(target));
                // With no target, a moved object puts the local side mode back to 0 and clears
                // moved.
                if (target == null && this.isMoved(this)) {
                    ConnectionFactory.setSideMode(CodeTable.getLocalSide(), 0);
                    this.moved = false;
                }

                // At level 5 or above, checks every 5000 ms for unit 257 and sends it only if its
                // slot code matches. lastMoveTime is updated whether or not anything was sent.
                if (StringUtil.getLevel(unit) >= 5 && ArrayUtil2.nowMillis() - this.getLastMoveTime(this) > 5000L) {
                    Unit foundUnit = ArrayUtil2.findUnit(257);
                    if (foundUnit != null && StringUtil.getSlotCode(ConnectionFactory.getUnitCode(foundUnit)) == 257) {
                        DisplayInfo.sendUnit(CodeTable.getLocalSide(), DisplayInfo.getUnitId(foundUnit));
                    }

                    this.lastMoveTime = ArrayUtil2.nowMillis();
                }

                // An idle target, or one that is neither passable nor attackable, skips the whole
                // group action.
                if (target != null && target != null && !isIdleUnit(target) && (isPassable || canAttackUnit(unit, target))) {
                    Actor3 selectedActor = StringUtil.getSelectedActor();
                    if (isPassable) {
                        // For actor kind class 1 or 3, retargets when the target is beyond
                        // radius+30 on x or span+30 on row, at most once per 1500 ms. Example:
                        // radius 100, unit x 0, target x 140 gives 140 > 130.
                        if ((ArrayUtil2.getKindClass(MathUtil2.getKind(selectedActor)) == 1 || ArrayUtil2.getKindClass(MathUtil2.getKind(selectedActor)) == 3) && (DisplayInfo.absOf(CodeTable.getX(unit) - CodeTable.getX(target)) > StringUtil.getRadius(selectedActor) + 30 || DisplayInfo.absOf(StringUtil.getRow(unit) - StringUtil.getRow(target)) > Audio.getSpan(selectedActor) + 30) && ArrayUtil2.nowMillis() - this.getLastActionTime(this) > 1500L) {
                            retargetUnit(target);
                            this.lastActionTime = ArrayUtil2.nowMillis();
                        }

                        // A target owned by a different side and not of role 3 sets moved and
                        // switches the side mode to 3.
                        if (Audio.getOwnerId(target) != CodeTable.getSideOf(unit) && MathUtil2.getRole(target) != 3) {
                            this.moved = true;
                            ConnectionFactory.setSideMode(CodeTable.getLocalSide(), 3);
                        }
                    }

                    int radius = StringUtil.getRadius(selectedActor);
                    int span = Audio.getSpan(selectedActor);
                    // Both lists are reserved before the target is assigned first, so the target
                    // is counted against the actor's capacity.
                    DisplayInfo.reserve(ConnectionFactory.getPieceList());
                    DisplayInfo.reserve(MathUtil2.getPlayerSide());
                    StringUtil.assign(MathUtil2.getPlayerSide(), target);

                    // gather units around the target until the actor's capacity is reached
                    for(int unitIndex = 0; unitIndex < Audio.sizeOf(Audio.getBattleList()) && Audio.sizeOf(ConnectionFactory.getPieceList()) + Audio.sizeOf(MathUtil2.getPlayerSide()) < ArrayUtil2.getCapacity(selectedActor); ++unitIndex) {
                        boolean include = false;
                        BattleUnit other = (BattleUnit)DisplayInfo.getAt(Audio.getBattleList(), unitIndex);
                        // Skips units with no health, units of type 14, 5 or 15, and units that
                        // share a lane with the target.
                        if (ArrayUtil2.getHealth(other) > 0 && ArrayUtil2.getTypeOf(other) != 14 && ArrayUtil2.getTypeOf(other) != 5 && ArrayUtil2.getTypeOf(other) != 15 && !CodeTable.sharesLane(other, target)) {
                            // Includes a unit when either has role 3, both have role 1, or the
                            // unit's non-negative owner id or group equals the other unit's side.
                            if (MathUtil2.getRole(other) == 3 || MathUtil2.getRole(unit) == 3 || MathUtil2.getRole(other) == 1 && MathUtil2.getRole(unit) == 1 || Audio.getOwnerId(unit) >= 0 && Audio.getOwnerId(unit) == CodeTable.getSideOf(other) || ArrayUtil2.getGroupOf(unit) >= 0 && ArrayUtil2.getGroupOf(unit) == CodeTable.getSideOf(other)) {
                                include = true;
                            }

                            // A special kind is excluded even when the checks above included it.
                            if (ArrayUtil2.isSpecialKind(Audio.getUnitKind(other))) {
                                include = false;
                            }

                            // Inclusive box around the target. Example: radius 50 and target x 200
                            // admit x values from 150 to 250.
                            if (include && CodeTable.getX(target) - radius <= CodeTable.getX(other) && CodeTable.getX(other) <= CodeTable.getX(target) + radius && StringUtil.getRow(target) - span <= StringUtil.getRow(other) && StringUtil.getRow(other) <= StringUtil.getRow(target) + span) {
                                StringUtil.assign(MathUtil2.getPlayerSide(), other);
                            }
                        }
                    }

                    // Fills the slots with mode 2 from the pieces and the gathered units, whether
                    // or not the event below fires.
                    DisplayInfo.fillSlots(CodeTable.getLocalSide(), ConnectionFactory.getPieceList(), MathUtil2.getPlayerSide(), 2);
                    // The event is queued only after the actor's wait time has passed, and only if
                    // events are not suppressed; lastHitTime is updated even when they are.
                    if (ArrayUtil2.nowMillis() - Audio.getActionTime(selectedActor) >= StringUtil.getWaitTime(selectedActor)) {
                        selectedActor.lastHitTime = ArrayUtil2.nowMillis();
                        selectedActor.healthBarVisible = true;
                        if (!Audio.isEventSuppressed()) {
                            Audio.queueEvent(unit, MathUtil2.getEventTable()[ConnectionFactory.toIndex(MathUtil2.getKind(selectedActor))], 0);
                        }
                    }

                    // Updated each time the group action runs, with or without an event.
                    this.sentTime = ArrayUtil2.nowMillis();
                }
            }

        } else {
            // Moves to the object's own side and mode, with -1 for the last two arguments.
            moveObjectTo(this, CodeTable.getSide(this), ArrayUtil2.getMode(this), -1, -1);
            return;
        }
    }
    
    @Override
    public final String toString() {
        String s;
        // Branches on solid and visible3: both set uses decodeLabel, visible3 alone uses
        // decodeText, and neither uses decodeText with other tags. Each code is XORed with its own
        // constant.
        if(this.isSolid(this) && this.isVisible3(this)) {
            // Null after clears() has run.
            short[] encText = this.getEncodedText();
        	int capArg = this.codeOf(DisplayInfo.getTagA());
            // Derived from the second tag's code, this value is passed as the decoder's start
            // argument, and the next one is passed as its length.
            int capLength = (this.codeOf(StringUtil.getTagB()) ^ 0x1aa7f8);
            int capEnd = (this.codeOf(ConnectionFactory.getTagC()) ^ 0x1aba4c);
            // The key comes from the first tag's code, read before the start and length codes.
            int capKey = (capArg ^ 0x1ab0f3);
            s = this.decodeLabel(encText, capLength, capEnd, capKey);
        } else if(this.isVisible3(this)) {
            short[] encText = this.getEncodedText();
            int capArg = this.codeOf(CodeTable.getTagD());
            int capLength = (this.codeOf(StringUtil.getTagE()) ^ 0x1ab2ab);
            int capEnd = (this.codeOf(ConnectionFactory.getTagF()) ^ 0x1ac905);
            int capKey = (capArg ^ 0x1acedd);
            s = this.decodeText(encText, capLength, capEnd, capKey);
        } else {
            short[] encText = this.getEncodedText();
            int capArg = this.codeOf(Audio.getTagG());
            int capLength = (this.codeOf(Audio.getTagH()) ^ 0x1ab713);
            int capEnd = (this.codeOf(Audio.getTagI()) ^ 0x1aabd9);
            int capKey = (capArg ^ 0xd8aa);
            s = this.decodeText(encText, capLength, capEnd, capKey);
        }
        return s;
    }
}
