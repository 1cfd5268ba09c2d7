/*
 * Drives a unit through scripted states, one step per call to reset. reset reads the current
 * actor's state and either shows a decoded message and clears the display when the state is
 * finished, moves the unit toward a required position, commits a new target at the end of a path,
 * or hands the step to dispatchState. processState picks behaviour from the state's type (0 to 8)
 * and the normalized step index of its path. Each branch issues a move, fires and scans once the
 * unit is at a required code, or assigns a value to the current unit and commits. Text is produced
 * from the shared static short table by decode helpers that return null when their guard check
 * fails, and most static helpers likewise wrap a single call in a guard.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

/**
 * Unit that steps through scripted states.
 */
public class StateMachine extends Unit3 {
    
    // Encoded string data
    private static short[] shortTable;
    
    
    static {
        // Registration runs first, then the table is filled, so the table is in place from class
        // initialization onward.
        Static.regClass(158);
        initShortTable();
    }
    
    
    /**
     * Initializes the encoded string data.
     */
    public static void initShortTable() {
        // The table is shared by every instance and every decode call below; it holds encoded
        // data, not readable text, so entries must not be edited by hand. clears sets it back to
        // null.
        shortTable = new short[]
        {
            2013, 1888, 2042, 1971, 2032, 2043, 2022, 2026, 
            6484, 2045, 1159, 1082, 1184, 1257, 1194, 1185,
            1212, 1200, 6670, 1191, 1350, 1393, 1392, 1401, 
            1343, 647, 691, 690, 681, 742, 648, 686,
            687, 7169, 683, 742, 656, 7203, 742, 759, 
            758
        };
    }
    
    
    /**
     * The super call binds to Unit3's resetState, so each new machine starts from the base class's
     * initial state.
     */
    public StateMachine() {
        super.resetState();
    }
    
    
    /**
     * Calls fire on the unit when the guard allows it.
     */
    public static void fireUnit(Object unit, int param) {
        // The unit is cast to Unit3 only inside the guard: a non-Unit3 argument throws
        // ClassCastException when status() is positive and is silently ignored when it is zero or
        // negative.
        if (AccessorHub.status() > 0) {
            Unit3.class.cast(unit).fire(param);
        }
    }
    
    
    /**
     * Decodes a string through AccessorHub; null when the guard fails.
     */
    public static String decodeHub(Object routes, int indices, int table, int candidates) {
        String result = null;
        // This guard accepts zero as well as positive status, unlike fireUnit, which needs a
        // strictly positive status.
        if (AccessorHub.status() >= 0) {
            result = AccessorHub.decode((short[]) routes, indices, table, candidates);
        }
        return result;
    }
    
    
    /**
     * Decodes a string through StaticAccessors; null when the guard fails.
     */
    public static String decodeStatic(Object routes, int indices, int table, int candidates) {
        String result = null;
        // The short[] cast happens only inside the guard, so a wrongly typed routes argument fails
        // only when guard() is zero or negative.
        if (StaticAccessors.guard() <= 0) {
            result = StaticAccessors.decodeB((short[]) routes, indices, table, candidates);
        }
        return result;
    }
    
    
    /**
     * Decodes a string through StringConstants; null when the guard fails.
     */
    public static String decodeConst(Object routes, int indices, int table, int candidates) {
        String result = null;
        // The guard is read from GameResources2 while the decoding itself goes to StringConstants.
        if (GameResources2.guardB() <= 0) {
            result = StringConstants.decodeC((short[]) routes, indices, table, candidates);
        }
        return result;
    }
    
    
    /**
     * Calls moveTo on the unit when the guard allows it.
     */
    public static void moveUnit(Object unit, int routes, int indices, int mappings, int mode) {
        // Same status check as decodeHub, so zero status still lets the move through.
        if (AccessorHub.status() >= 0) {
            Unit3.class.cast(unit).moveTo(routes, indices, mappings, mode);
        }
    }
    
    
    /**
     * Decodes a string through ConstantAccessors; null when the guard fails.
     */
    public static String decodeByTable(Object routes, int indices, int table, int candidates) {
        String result = null;
        // Uses the same ready() check as getShortTable; with ready() at zero or below the result
        // is null whatever table is passed.
        if (GameResources.ready() > 0) {
            result = ConstantAccessors.decodeTable((short[]) routes, indices, table, candidates);
        }
        return result;
    }
    
    
    /**
     * Gets the code of an object, or 0 when the guard fails.
     */
    public static int codeOf(Object user) {
        int code = 0;
        // Returning 0 on a failed guard means each XOR-built index in this class falls back to its
        // bare constant, since x ^ 0 equals x.
        if (StringDecoder.guardC() <= 0) {
            code = GameResources2.toCode(user);
        }
        return code;
    }
    
    
    /**
     * @return the encoded string data, or null when the guard fails
     */
    public static short[] getShortTable() {
        short[] byteData = null;
        // Hands out the shared array itself, so a caller that writes into it changes every later
        // decode.
        if (GameResources.ready() > 0) {
            byteData = shortTable;
        }
        return byteData;
    }
    
    
    /**
     * Calls scan on the unit when the guard allows it.
     */
    public static void scanUnit(Object unit, int id, int depth) {
        // The cast to Unit3 happens only when the guard passes, as in fireUnit.
        if (StaticAccessors.guard() <= 0) {
            Unit3.class.cast(unit).scan(id, depth);
        }
    }
    
    
    /**
     * Calls Unit3.update when the guard allows it.
     */
    public static void updateUnit(boolean flag) {
        // Static update on Unit3; the unit itself is not involved.
        if (StaticAccessors.guard() <= 0) {
            Unit3.update(flag);
        }
    }
    
    
    /**
     * Runs the current step of the given state, chosen by its type and step index.
     */
    public void processState(Actor2 routingInfo, byte currentId, byte targetId) {
        // The step index is re-read through normalize(pathOf(routingInfo)) in every else-if test
        // below, so only the first branch whose step matches runs, and a step with no branch does
        // nothing.
        int type = StaticAccessors.typeOf(routingInfo);
        
        // Types outside 0 to 8 match no case and leave the state untouched; isDone treats types 9
        // and up as finished.
        switch (type)
        {
            case 0:
            {
                // targetId is a byte used directly as an array index, so a negative value throws
                // ArrayIndexOutOfBoundsException.
                Lesson pattern = StringConstants.commands()[targetId];
                for (int k = 0; k < GameResources2.entriesOf(pattern).length; k++)
                {
                    String option = GameResources2.entriesOf(pattern)[k][0];
                    // The key is decoded again on every iteration; when decodeStatic's guard
                    // fails, null is passed to check for each entry.
                    if (StringConstants.check(option, decodeStatic(getShortTable(),
                            0x1aabc0 ^ codeOf(StaticAccessors.seedE()), 
                            0x1ac926 ^ codeOf(AccessorHub.seedB()), 
                            0xdb31 ^ codeOf(StringConstants.seedI()))))
                    {
                        // k is the index of the first matching entry; for example, if the second
                        // entry matches, k is 1. The commit and return stop the scan, and with no
                        // match nothing is committed.
                        StaticAccessors.setTarget(targetId, k, 0);
                        GameResources2.commit();
                        return;
                    }
                }
                break;
            }
            case 1:
            {
                // Steps 0 to 4 assign 1, 0, 1, 2 and 0 to the current unit; only step 0 also
                // resets the target to entry 0 first.
                if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 0)
                {
                    StaticAccessors.setTarget(targetId, 0, 0);
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 1);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 1)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 0);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 2)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 1);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 3)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 2);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 4)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 0);
                    GameResources2.commit();
                }
                break;
            }
            case 2:
            {
                if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 0)
                {
                    // The flag is set only when the first slot is filled, but the commit happens
                    // either way.
                    if (StringTable.slotsOf(routingInfo)[0] != null)
                    {
                        GameResources.setFlag(StringConstants.currentUnit(), 0);
                    }
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 1)
                {
                    // Move-then-act pattern: while the current code differs from 22, each call
                    // only issues a move; on a call where it equals 22, the unit fires with -1 and
                    // scans id 0 instead. From elsewhere a step therefore takes at least two
                    // calls.
                    if (GameResources.currentCode() != 22)
                    {
                        moveUnit(this, 22, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, -1);
                        scanUnit(this, 0, 1);
                    }
                }
                break;
            }
            case 3:
            {
                if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 0)
                {
                    // Waits via pause(2000), then retargets to 4 and sets the current unit's mode
                    // before committing.
                    StaticAccessors.pause(2000);
                    StaticAccessors.setTarget(4, 0, 0);
                    GameResources2.setMode(StringConstants.currentUnit(), 9, 0, 3);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 1)
                {
                    // Same filled-slot check as step 0 of type 2: flag only when slot 0 is
                    // non-null, commit always.
                    if (StringTable.slotsOf(routingInfo)[0] != null)
                    {
                        GameResources.setFlag(StringConstants.currentUnit(), 0);
                    }
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 2)
                {
                    // Steps 2 and 3 both require code 23 and differ only in the scan id, 1 versus
                    // 2.
                    if (GameResources.currentCode() != 23)
                    {
                        moveUnit(this, 23, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, -1);
                        scanUnit(this, 1, 1);
                    }
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 3)
                {
                    if (GameResources.currentCode() != 23)
                    {
                        moveUnit(this, 23, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, -1);
                        scanUnit(this, 2, 1);
                    }
                }
                break;
            }
            case 4:
            {
                if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 0)
                {
                    // Steps 0 and 1 both require code 21 and step 2 requires 23; once in place
                    // they fire with -1, 209 and 210 and scan ids -1, 3 and 4.
                    if (GameResources.currentCode() != 21)
                    {
                        moveUnit(this, 21, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, -1);
                        scanUnit(this, -1, 1);
                    }
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 1)
                {
                    if (GameResources.currentCode() != 21)
                    {
                        moveUnit(this, 21, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, 209);
                        scanUnit(this, 3, 1);
                    }
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 2)
                {
                    if (GameResources.currentCode() != 23)
                    {
                        moveUnit(this, 23, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, 210);
                        scanUnit(this, 4, 1);
                    }
                }
                break;
            }
            case 5:
            {
                if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 0)
                {
                    // Both steps require code 20; step 0 fires with -1 and scans 3, step 1 fires
                    // with 211 and scans 54.
                    if (GameResources.currentCode() != 20)
                    {
                        moveUnit(this, 20, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, -1);
                        scanUnit(this, 3, 1);
                    }
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 1)
                {
                    if (GameResources.currentCode() != 20)
                    {
                        moveUnit(this, 20, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, 211);
                        scanUnit(this, 54, 1);
                    }
                }
                break;
            }
            case 6:
            {
                if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 0)
                {
                    // Only step 0 goes through the guarded moveUnit; steps 1 to 3 call
                    // super.moveTo directly with -2 as second argument, skipping the guard, and
                    // then pause for 500.
                    if (GameResources.currentCode() != 26)
                    {
                        moveUnit(this, 26, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, -1);
                        scanUnit(this, -1, 1);
                    }
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 1)
                {
                    super.moveTo(2, -2, -1, -1);
                    StaticAccessors.pause(500);
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 2)
                {
                    super.moveTo(71, -2, -1, -1);
                    StaticAccessors.pause(500);
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 3)
                {
                    super.moveTo(26, -2, -1, -1);
                    StaticAccessors.pause(500);
                }
                break;
            }
            case 7:
            {
                if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 0)
                {
                    if (GameResources.currentCode() != 71)
                    {
                        moveUnit(this, 71, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, -1);
                        scanUnit(this, -1, 1);
                    }
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 1)
                {
                    // Unlike reset, this moves toward currentId without first comparing it to the
                    // current code, then retargets to entry 0 and assigns 1.
                    super.moveTo(currentId, -2, -1, -1);
                    StaticAccessors.setTarget(targetId, 0, 0);
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 1);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 2)
                {
                    // Steps 2 to 15 assign, in order, 0, 1, 1, 2, 2, 0, 2, 2, 1, 0, 1, 2, 2, 1;
                    // steps 6 and 11 also reset the target to entry 0 first, and every step
                    // commits.
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 0);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 3)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 1);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 4)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 1);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 5)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 2);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 6)
                {
                    StaticAccessors.setTarget(targetId, 0, 0);
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 2);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 7)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 0);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 8)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 2);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 9)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 2);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 10)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 1);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 11)
                {
                    StaticAccessors.setTarget(targetId, 0, 0);
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 0);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 12)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 1);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 13)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 2);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 14)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 2);
                    GameResources2.commit();
                }
                else if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 15)
                {
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 1);
                    GameResources2.commit();
                }
                break;
            }
            case 8:
            {
                if (StaticAccessors.normalize(StaticAccessors.pathOf(routingInfo)) == 0)
                {
                    // Step 0 follows the move-then-act pattern on code 26.
                    if (GameResources.currentCode() != 26)
                    {
                        moveUnit(this, 26, -1, -1, -1);
                    }
                    else
                    {
                        fireUnit(this, -1);
                        scanUnit(this, -1, 1);
                    }
                }
                else
                {
                    // Runs for every step other than 0: the unit is moved toward currentId and
                    // targetId is marked done before the entry lookup.
                    super.moveTo(currentId, -2, -1, -1);
                    GameResources.markDone(targetId);
                    // Pick the entry whose first value matches the decoded key
                    Lesson pattern = StringConstants.commands()[targetId];
                    for (int k = 0; k < GameResources2.entriesOf(pattern).length; k++)
                    {
                        String option = GameResources2.entriesOf(pattern)[k][0];
                        // Same entry search as type 0, but the key comes from decodeHub, whose
                        // guard also passes on zero status.
                        if (StringConstants.check(option, decodeHub(getShortTable(),
                                0x1ac18d ^ codeOf(StringTable.seedL()), 
                                0x1ac9ea ^ codeOf(StaticAccessors.seedF()), 
                                0x1abac3 ^ codeOf(ConstantAccessors.seedM()))))
                        {
                            StaticAccessors.setTarget(targetId, k, 0);
                            GameResources2.commit();
                            // The pause runs only after a match has been committed; with no match
                            // the case simply breaks.
                            StaticAccessors.pause(1000);
                            return;
                        }
                    }
                }
                break;
            }
        }
        return;
    }
    
    
    /**
     * @param currentState the state to check
     * @return true if the state's type is 9 or higher
     */
    public boolean isDone(Actor2 currentState)
    {
        // Only the type is checked; the path and its step play no part.
        boolean done = (StaticAccessors.typeOf(currentState) >= 9);
        return done;
    }
    
    
    /**
     * Advances the current state by one step, or finishes when it is done.
     */
    @Override
    public final void reset() {
        Actor2 state = StringConstants.currentActor();
        // When finished, the decoded message is shown, everything is flushed and the display
        // cleared; no step logic runs on that call.
        if (GameResources2.isFinished(this, state)) {

            StringTable.show(decodeByTable(getShortTable(),
                    0x1aab8e ^ codeOf(GameResources2.seedK()), 
                    0x1ab6e1 ^ codeOf(StaticAccessors.seedG()), 
                    0x1ac0dc ^ codeOf(AccessorHub.seedC())));
            GameResources.flushAll();
            StringTable.clearDisplay();

        } else {
            // Both ids are read fresh on each call: currentId is compared with the current code
            // and used for moves, targetId is used for setTarget and assign.
            byte currentId = GameResources2.currentByte();
            byte targetId = ConstantAccessors.nextByte();

            // With a count of zero or less the call only runs updateUnit(false) and leaves the
            // state as it is.
            if (ConstantAccessors.countOf(StringConstants.currentActor()) <= 0) {
                updateUnit(false);
            } else if (StaticAccessors.pathOf(state) == null) {
                // A missing path is handled like the last step: walk toward currentId, and only on
                // a call where the code already matches commit entry 0 with value 0.
                if (GameResources.currentCode() != currentId) {
                    super.moveTo(currentId, -2, -1, -1);
                } else {
                    StaticAccessors.setTarget(targetId, 0, 0);
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 0);
                    GameResources2.commit();
                    // cursor is inherited from Unit3; it is set to -1 only in the two completion
                    // branches of this method.
                    cursor = -1;
                }
            } else if (StaticAccessors.normalize(StaticAccessors.pathOf(state)) >= ConstantAccessors.routesOf(StaticAccessors.pathOf(state)).length - 1) {
                // Last step of the path reached
                if (GameResources.currentCode() != currentId) {
                    // With 4 routes the path counts as finished once the step is 3 or more; an
                    // empty routes array gives -1, so any step of 0 or more qualifies.
                    super.moveTo(currentId, -2, -1, -1);
                } else {
                    StaticAccessors.setTarget(targetId, 0, 0);
                    GameResources2.assign(StringConstants.currentUnit(), targetId, 0);
                    GameResources2.commit();
                    cursor = -1;
                }
            } else {
                // Any step before the last with a non-empty count is handed on with this machine
                // and both ids.
                GameResources2.dispatchState(this, state, currentId, targetId);
            }
        }
    }
    
    
    @Override
    public String toString() {
        // Returns null rather than text when decodeConst's guard fails, so callers printing this
        // object may see null.
        return decodeConst(getShortTable(),
                0x1ac8f5 ^ codeOf(StaticAccessors.seedH()), 
                0x1ab639 ^ codeOf(StringConstants.seedJ()), 
                0x1abcc1 ^ codeOf(AccessorHub.seedD()));
    }
    
    
    /**
     * Releases the encoded string data.
     */
    public static void clears() {
        // Afterwards getShortTable returns null even when ready() passes, until initShortTable is
        // called again.
        shortTable = null;
    }
}
