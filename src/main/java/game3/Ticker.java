/*
 * Drives one automated agent for each update call. It defers to a pending state action when the
 * global state differs, and does nothing but scan when under attack. Otherwise it picks a target
 * actor whose owner matches the current phase and whose team matches the counter. When no such
 * target exists it rotates through three waves, phase values 198 to 200, and records finished
 * waves in flags. Otherwise it fires board effects, either at idle units or at the target and
 * nearby actors. The static helpers read a field or call Agent only when a guard value passes, and
 * return a default otherwise.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.ValueLookup;
import game3.main.ArrayUtil;

public final class Ticker extends Agent {
/**
 * Filled by initTable from the static initializer and handed to decodeText by toString; after
 * clearTable, getEncodedTable returns null.
 */
private static short[] encodedTable;
// State management
private int phase;
/**
 * Team value compared with actorTeam during targeting; it starts at 0 and becomes 4 the first time
 * the phase wraps from 198.
 */
private int counter3;
/**
 * One entry per wave, indexed by phase minus 198, so phase 199 marks index 1.
 */
private boolean[] flags;

static {
    // Registers class id 72, then fills the encoded table.
    Static.regClass(72);
    initTable();  // 明示的な初期化メソッドを呼び出し
}

public static void initTable() {
    encodedTable = new short[] {
        279, 318, 305, 312,
        383, 358, 295, 383,
        275, 297, 307, 383
    };
}

/**
 * Starts in phase 199 with targetIndex 157, which is the same pair the wave switch sets when
 * leaving phase 198; all three wave flags start false.
 */
public Ticker() {
    super.reset();
    targetIndex = 157;
    active = true;
    selectedSlot = -2;
    this.phase = 199;
    this.counter3 = 0;  // team
    this.flags = new boolean[3];  // 各waveの終了状態を記録
}

@Override
public final void update() {
    // A disabled agent only refreshes and skips the rest of the tick.
    if (super.isDisabled()) {
        refreshIfOk(true);
        return;
    }
    // While the global state differs from the required one, the tick only forwards that state and
    // its three arguments to applyAction.
    if (StringTable.stateOf(this) != StringPool.requiredState()) {
        applyActionOf(this, StringTable.stateOf(this), ValueLookup.getArgA(this),
                     ArrayUtil.getSlotArg(this), ValueLookup.getArgB(this));
        return;
    }
    Board board = StringTable.currentBoard();
    
    // Under attack, the tick scans and does no targeting or firing.
    if (checkUnderAttack()) {
        scanCandidatesOf(this, -1);
        return;
    }
    
    // 攻撃対象選択ロジック
    Actor3 currentTarget = StringTable.findActorOn(board);
    // The board's current actor is reused only if it is non-null, of nonzero type and valid, and
    // the last fire was at most 5000 ms ago. Otherwise the first alive actor of type other than 0
    // or 1 with owner equal to phase and team equal to counter is taken.
    Actor3 targetActor = null;
    
    // 既存のcurrentTargetが有効かチェック
    if (currentTarget != null && ValueLookup.actorType(currentTarget) != 0 && 
        ConnectionFactory.isValidActor(currentTarget) && ValueLookup.nowMillis() - lastFireTimeOf(this) <= 5000) {
        targetActor = currentTarget;
    } else {
        // 新しいtargetActorを探す
        SyncVector actors = ConnectionFactory.getItems();
        for (int i = 0; i < FieldReader.sizeOf(actors); i++) {
            Actor3 a = (Actor3) StringPool.getAt(actors, i);
            if (a != null && ValueLookup.actorHealth(a) > 0 && 
                ValueLookup.actorType(a) != 0 && ValueLookup.actorType(a) != 1 && 
                ArrayUtil.actorOwner(a) == phaseOf(this) && 
                ValueLookup.actorTeam(a) == counterOf(this)) {
                targetActor = a;
                break;
            }
        }
        
        // targetActorがnullの場合、対象が存在しないwaveをスキップ
        if (targetActor == null && ValueLookup.nowMillis() - lastFireTimeOf(this) > 1000 && !canMoveOf(this)) {
            // Reached only with no target, more than 1000 ms since the last fire and canMove
            // false. This scan ignores owner and team, so any living actor of type other than 0 or
            // 1 keeps the wave unfinished.
            SyncVector actors2 = ConnectionFactory.getItems();
            boolean allDestroyed = true; // All target units are destroyed
            for (int i = 0; i < FieldReader.sizeOf(actors2); i++) {
                Actor3 a = (Actor3) StringPool.getAt(actors2, i);
                if (a != null && ValueLookup.actorHealth(a) > 0 && 
                    ValueLookup.actorType(a) != 0 && ValueLookup.actorType(a) != 1) {
                    allDestroyed = false;
                    break;
                }
            }
            
            if (allDestroyed) {
                
                // wave終了フラグを立てる
                boolean[] flags = getFlags(this);
               	 // The current wave is marked finished only when nothing of a fightable type is
               	 // alive anywhere.
               	 flags[phaseOf(this)-198] = true;
               	 
               	 // 3つのwaveがすべて終了したかチェック
               	 if (flags[0] && flags[1] && flags[2]) {  // wave1,2,3すべて終了
               		 // Once all three waves are marked, the pool is reset and closed and the tick
               		 // ends without switching waves.
               		 StringPool.resetPool();
               		StringPool.closePool();
               		scanCandidatesOf(this, -1);
               		return;
               	 }
            }
                    // 次のwaveに移行
                    switch (phaseOf(this)) {
                        // The switch runs even when actors remain, so a wave with no matching
                        // target is skipped. Phases cycle 198→199→200→198 and set targetIndex to
                        // 157, 158 and 159; for example, leaving 200 gives phase 198 with index
                        // 159.
                        case 198:
                        	this.phase = 199; // 次のwaveに進む
                        	this.targetIndex = 157; // 次のwaveへのnextIndex
                        	// Only a zero counter is changed, so after the first wrap the team
                        	// stays 4 for every later cycle.
                        	if (counterOf(this) == 0) {
                        		this.counter3 = 4;
                        	}
                            break;
                        case 199:
                        	this.phase = 200; // 次のwaveに進む
                        	this.targetIndex = 158; // 次のwaveへのnextIndex
                            break;
                        case 200:
                        	this.phase = 198; // 次のwaveに進む
                        	this.targetIndex = 159; // 次のwaveへのnextIndex
                            break;
                    }
                    scanCandidatesOf(this, -1);
                    return;
            }
        }
    
   

    // --- 1. 種別4のエフェクトによるユニットへのアクション ---
    if (ValueLookup.isReadyFlag() && FieldReader.sizeOf(StringTable.getUnitList()) > 0 && 
        ValueLookup.boardKind(FieldReader.boardFlags(board)) == 6 && ValueLookup.ammoCount(board) > 0) {
        
        // Runs only with the ready flag set, a non-empty unit list, board kind 6 and ammo above
        // zero; it handles the first kind-4 effect found.
        for (int i = 0; i < FieldReader.sizeOf(Accessors.getEffects(board)); i++) {
            Effect effect = (Effect) StringPool.getAt(Accessors.getEffects(board), i);
            if (effect != null && ValueLookup.effectKind(ArrayUtil.effectIndex(effect)) == 4) {
                // A locked kind-4 effect ends this section for the tick.
                if (FieldReader.isLocked(effect)) {
                    break;
                }
                
                for (int u = 0; u < FieldReader.sizeOf(StringTable.getUnitList()); u++) {
                    Unit unit = (Unit) StringPool.getAt(StringTable.getUnitList(), u);
                    // A unit qualifies only if it is not this board's own id and has a board whose
                    // ammo is zero.
                    if (Accessors.unitId(unit) == StringTable.boardId(board) || ArrayUtil.getUnitBoard(unit) == null || ValueLookup.ammoCount(ArrayUtil.getUnitBoard(unit)) > 0) {
                        continue;
                    }
                    
                    Board targetBoard = ArrayUtil.getUnitBoard(unit);
                    // The move is sent only when the target board is more than 50 away on either
                    // axis, so a board at dx 30 and dy 60 still triggers it.
                    if (ValueLookup.absOf(StringTable.boardX(board) - StringTable.boardX(targetBoard)) > 50 || 
                        ValueLookup.absOf(Accessors.boardY(board) - Accessors.boardY(targetBoard)) > 50) {                        
                        StringTable.sendMove(StringTable.boardX(targetBoard), Accessors.boardY(targetBoard));
                    }
                    Accessors.waitMs(500);
                    FieldReader.insertUnit(StringTable.actionCode(), Accessors.unitId(unit));
                    // Marks the effect as started before its frame step is applied, which is what
                    // later lastTime cooldown checks read.
                    effect.startTime = ValueLookup.nowMillis();
                    effect.active = true;
                    FieldReader.applyStep(board, ArrayUtil.getFrameTable()[ConnectionFactory.typeCode(ArrayUtil.effectIndex(effect))], 0);
                    Accessors.waitMs(1000);
                    scanCandidatesOf(this, -1);
                    return;
                }
                // Only the first kind-4 effect is considered, whether or not any unit qualified.
                break;
            }
        }
    }
    
    // --- 2. エフェクト（スキル）の発動ロジック ---
    if (Accessors.getCurrentEffect() != null && targetActor != null && ConnectionFactory.isValidActor(targetActor) && 
            ArrayUtil.actorOwner(targetActor) == phaseOf(this) && 
            ValueLookup.actorTeam(targetActor) == counterOf(this)) {
        // The current effect is the default choice; the board's effects are searched for a
        // replacement only when that effect is locked and canFire is true.
        Effect bestEffect = Accessors.getCurrentEffect();
        
        if (FieldReader.isLocked(bestEffect) && FieldReader.canFire()) {
            skillLoop:
            for (int i = 0; i < FieldReader.sizeOf(Accessors.getEffects(board)); i++) {
                Effect skill = (Effect) StringPool.getAt(Accessors.getEffects(board), i);
                // A skill becomes eligible 300 ms before its duration ends; with a duration of
                // 2000 it is usable 1700 ms after its last time.
                if (skill == null || ValueLookup.nowMillis() - FieldReader.lastTime(skill) < Accessors.effectDuration(skill) - 300) continue;
                
                // Kind-2 skills are skipped in three cases: types 0x43 to 0x48 when an anchor
                // exists or the connection is not default; 0x1f when the flag is unset; 0x0f when
                // ammo is at least max times threshold over 100, for example 200 × 60 / 100 = 120.
                if (ValueLookup.effectKind(ArrayUtil.effectIndex(skill)) == 2) {
                    if (((ArrayUtil.getAnchor(board) != null || !ConnectionFactory.isDefault()) && ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) >= 0x43 && ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) <= 0x48) || 
                        ((!StringTable.isFlagSet() && ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) == 0x1f) || 
                        ((ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) == 0x0f) && (ValueLookup.ammoCount(board) >= Accessors.boardMax(board) * ConnectionFactory.thresholdPercent() / 100)))) {
                        continue;
                    }
                    
                    // A kind-2 skill is also skipped while a matching wave has at least 2 s left.
                    // With limit 10, start 100 and now 107, 3 s remain, so the skill is skipped.
                    int timeSec = (int) (ValueLookup.nowMillis() / 1000);
                    for (int w = 0; w < FieldReader.sizeOf(ValueLookup.getWaves(board)); w++) {
                        Wave wave = (Wave) StringPool.getAt(ValueLookup.getWaves(board), w);
                        if (wave != null) {
                            if ((ConnectionFactory.mapType(FieldReader.waveType(wave)) == StringPool.lookupEffect(ArrayUtil.effectIndex(skill)) || 
                                (ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) == 0x3a && StringPool.waveIndex(FieldReader.waveType(wave)) == 0x07)) && 
                                StringPool.waveLimit(wave) - (timeSec - StringTable.waveStart(wave)) >= 2) {
                                continue skillLoop; // 該当するウェーブが残っていればこのスキルは使わない
                            }
                        }
                    }
                }
                else if (ValueLookup.effectKind(ArrayUtil.effectIndex(skill)) == 3 && ValueLookup.actorTeam(targetActor) == 0 && ValueLookup.actorHealth(targetActor) > ArrayUtil.actorMaxHealth(targetActor) / 2) {
                    // For a team-0 target above half health, type 4 is used only when held and
                    // ammo is below the threshold; a kind-3 skill outside this case falls to the
                    // else branch.
                    if ((ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) == 4) && (!StringPool.isHeld() || ValueLookup.ammoCount(board) >= (Accessors.boardMax(board) * ConnectionFactory.thresholdPercent() / 100))) {
                        continue;
                    }
                }
                else {
                    // Only types 0x07, 0x10, 0x19, 0x22 and 0x2b survive here, and none of them do
                    // when the target is team 0 below half health.
                    if ((ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) != 0x07 && 
                            ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) != 0x10 && 
                            ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) != 0x19 && 
                            ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) != 0x22 && 
                            ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) != 0x2b) || (ValueLookup.actorTeam(targetActor) == 0 && ValueLookup.actorHealth(targetActor) < ArrayUtil.actorMaxHealth(targetActor) / 2)) {
                        continue;
                    }
                    else if (((ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) == 0x07 || ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) == 0x10) && StringPool.hasAura(targetActor)) || 
                                ((ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) == 0x19 || ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) == 0x22) && !ArrayUtil.isBoss(targetActor)) || 
                                (ConnectionFactory.typeCode(ArrayUtil.effectIndex(skill)) == 0x2b && !FieldReader.isFlying(targetActor))) {
                        // 0x07 and 0x10 skip targets with an aura; 0x19 and 0x22 need a boss; 0x2b
                        // needs a flying target.
                        continue;
                    }
                }
                
                // The first skill that passes every filter replaces the default, after a 500 ms
                // wait.
                Accessors.waitMs(500);
                bestEffect = skill;
                break;
            }
        }
        
        // Kinds 1 and 3 attach the target when the x gap exceeds effectCost or the y gap exceeds
        // effectLimit.
        if (ValueLookup.effectKind(ArrayUtil.effectIndex(bestEffect)) == 1 || ValueLookup.effectKind(ArrayUtil.effectIndex(bestEffect)) == 3) {
            if (StringPool.absInt(StringTable.boardX(board) - StringTable.actorX(targetActor)) > Accessors.effectCost(bestEffect) || 
                    StringPool.absInt(Accessors.boardY(board) - StringTable.actorY(targetActor)) > FieldReader.effectLimit(bestEffect)) {
                attachEntryOf(this, targetActor);
            }
        }
        
        ConnectionFactory.setSlot(StringTable.actionCode(), ConnectionFactory.typeCode(ArrayUtil.effectIndex(bestEffect)));
        
        // Kind 2 sends the action with no target list; other kinds rebuild the candidate list
        // first.
        if (ValueLookup.effectKind(ArrayUtil.effectIndex(bestEffect)) == 2) {
            ConnectionFactory.sendAction(StringTable.actionCode());
        } else {
            StringPool.clearAll(ConnectionFactory.getCandidates());
            StringPool.clearAll(ArrayUtil.getSquad());
            
            if (targetActor != null) {
                Accessors.addToList(ConnectionFactory.getCandidates(), targetActor);
                // The target is always the first candidate, and candidates plus squad are capped
                // at maxLevelOf; with a cap of 3 and an empty squad, at most two neighbours join.
                SyncVector actors = ConnectionFactory.getItems();
                
                // 対象の近くにいる敵を、エフェクトの上限数まで候補に追加する
                for (int i = 0; i < FieldReader.sizeOf(actors) && FieldReader.sizeOf(ConnectionFactory.getCandidates()) + FieldReader.sizeOf(ArrayUtil.getSquad()) < ValueLookup.maxLevelOf(bestEffect); i++) {
                    Actor3 actor = (Actor3) StringPool.getAt(actors, i);
                    // Added actors must be present and alive, lie within ±100 on x and ±50 on y of
                    // the target and must not be isNear the target.
                    if (actor != null && ValueLookup.actorHealth(actor) > 0 && ValueLookup.actorType(actor) != 0 && ValueLookup.actorType(actor) != 1 && !StringTable.isNear(actor, targetActor) && StringTable.actorX(targetActor) - 100 <= StringTable.actorX(actor) && StringTable.actorX(actor) <= StringTable.actorX(targetActor) + 100 && StringTable.actorY(targetActor) - 50 <= StringTable.actorY(actor) && StringTable.actorY(actor) <= StringTable.actorY(targetActor) + 50) {
                        Accessors.addToList(ConnectionFactory.getCandidates(), actor);
                    }
                }
            }
            
            // The rebuilt candidates and the squad are inserted under the action code with
            // argument 1.
            StringPool.insertAt(StringTable.actionCode(), ConnectionFactory.getCandidates(), ArrayUtil.getSquad(), 1);
        }
        
        // Start time and frame step are refreshed only after a full duration has passed, and the
        // frame step is skipped in quiet mode; lastFireTime is updated on every firing.
        if (ValueLookup.nowMillis() - FieldReader.lastTime(bestEffect) >= Accessors.effectDuration(bestEffect)) {
            bestEffect.startTime = ValueLookup.nowMillis();
            bestEffect.active = true;
            if (!FieldReader.isQuiet()) {
                FieldReader.applyStep(board, ArrayUtil.getFrameTable()[ConnectionFactory.typeCode(ArrayUtil.effectIndex(bestEffect))], 0);
            }
        }
        lastFireTime = ValueLookup.nowMillis();
        // Type 0x0f holds the tick for 2000 ms after firing.
        if (ConnectionFactory.typeCode(ArrayUtil.effectIndex(bestEffect)) == 0x0f) {
            Accessors.waitMs(2000);
        }
    }
    scanCandidatesOf(this, -1);
}

public static void refreshIfOk(boolean val) {
	// Refresh happens only when guardOne is non-negative.
	if (ConnectionFactory.guardOne() >= 0) {
		Agent.refresh(val);
	}
}

public static boolean[] getFlags(Object obj) {
	boolean[] flags = null;
	// Gives the instance's flags only when guardPool is positive, and null otherwise.
	if (StringPool.guardPool() > 0) {
		Ticker v = (Ticker)obj;
		flags = v.flags;
	}
	return flags;
}

public static void scanCandidatesOf(Object obj, int val) {
	// Scanning is skipped when the guard is negative.
	if (ValueLookup.guardValueLookup() < 0) return;
	((Agent)obj).scanCandidates(val);
}

public static short[] getEncodedTable() {
	short[] val = null;
	// Returns null when guardOne is negative.
	if (ConnectionFactory.guardOne() < 0) return val;
	val = encodedTable;
	return val;
}

public static boolean checkUnderAttack() {
	boolean val = false;
	// Reports false unless guardPositiveA is positive.
	if (ArrayUtil.guardPositiveA() <= 0) return val;
	val = Agent.isUnderAttack();
	return val;
}

public static void attachEntryOf(Object obj, Object entry) {
	// Attaches only when guardNeg is negative.
	if (FieldReader.guardNeg() < 0) {
		((Agent)obj).attachEntry((Actor3)entry);
	}
}

public static void applyActionOf(Object obj, int act, int arg, int slot, int actor) {
	// Forwards to applyAction unless guardPool is negative.
	if (StringPool.guardPool() < 0) return;
	((Agent)obj).applyAction(act, arg, slot, actor);
}

public static long lastFireTimeOf(Object obj) {
	long result = 0L;
	// Returns 0 unless guardNeg is negative, which makes every elapsed-time check in update
	// measure from zero.
	if (FieldReader.guardNeg() >= 0) return result;
	result = ((Agent)obj).lastFireTime;
	return result;
}

public static int counterOf(Object obj) {
	int result = 0;
	// Returns 0 when guardPositiveA is negative.
	if (ArrayUtil.guardPositiveA() < 0) return result;
	result = ((Ticker)obj).counter3;
	return result;
}

public static String decodeText(Object arg, int actionCode, int argA2, int argB) {
	String result = null;
	// Delegates to decodeChars when the guard is non-negative, and returns null otherwise.
	if (ValueLookup.guardValueLookup() >= 0) {
		result = ValueLookup.decodeChars((short[])arg, actionCode, argA2, argB);
	}
	return result;
}

public static int intValueOf(Object value) {
	int result = 0;
	// Returns 0 unless guardNeg is negative.
	if (FieldReader.guardNeg() >= 0) return result;
	result = FieldReader.intValue(value);
	return result;
}

public static int phaseOf(Object obj) {
	int result = 0;
	// Returns the phase only when guardValue is at most zero, and 0 otherwise.
	if (StringDecoder.guardValue() > 0) return result;
	result = ((Ticker)obj).phase;
	return result;
}

public static boolean canMoveOf(Object obj) {
	boolean result = false;
	// Returns false when guardNonPositive is positive.
	if (Accessors.guardNonPositive() > 0) return result;
	result = ((Agent)obj).canMove();
	return result;
}

@Override
public final String toString() {
	// Each decode argument is a source int XORed with a fixed constant; the decoded text is then
	// passed to finish with the counter and formatted.
	short[] state = getEncodedTable();
	int format = intValueOf(ConnectionFactory.getSource());
	int buff = intValueOf(Accessors.getStatus());
	int work = intValueOf(ArrayUtil.getFormatSeed());
	StringBuffer result = new StringBuffer(decodeText(state, 0x1aa79d^buff, 0x1abda9^work, 0x1aa6be^format));
	return Accessors.formatText(ValueLookup.finish(result, counterOf(this)));
}

/**
 * Drops the table, so later toString calls pass null to decodeText.
 */
public static void clearTable() { encodedTable = null; }
}
