/*
 * Drives a unit whose update chooses among a state refresh, an attack followed by target
 * selection, a stop, a general action or a skill check. The attack is gated by a retry limit of 5
 * and several StringTable2 and Controls flags. isBlocked serves as a setup call: it resets the
 * unit and stores its path index, direction, a delay looked up from the path index, and a value.
 * Static helpers guard each Unit3 call with a global check. toString decodes a label from a static
 * table and, when the unit's ordinal indexes the Strings entries, appends the formatted entry.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class Timer extends Unit3 {
    static {
        // Registers this class under id 149, then fills encodedTable3.
        Static.regClass(149);
        initTable();
    }

    /**
     * Written by isBlocked, which takes it from its first argument.
     */
    public int value;

    /**
     * Resets this unit, then stores its path index, direction and value.
     */
    public final void isBlocked(final int value, final int x, final int y) {
        // The fields are assigned after the reset, so the values passed in here are the ones the
        // unit holds when the call returns.
        super.reset();

        this.pathIndex = x;
        this.currentDirection = y;

        // moving is derived from the path index x alone, not from y or value.
        this.moving = MainAccess.lookupDelay(x);
        this.value = value;
    }

    @Override
    public final void update() {
        if (super.isTargetable()) {
            if (ConstantsHolder.canProceed()) {
                applyState(true);
            }
        } else if (StringTable.isIdle() || !StringTable2.isFrozen(StringTable.getCurrent())) {
            if (StringTable.getStateOf(this) == MainAccess.idleState()
                    && (StringTable.isFlagged(this) || Strings.getPhase(this) == MainAccess.activeState())) {
                // The attack goes ahead if any one of these holds: repeats are disallowed,
                // StringTable2 is disabled, retries are at least 5, or the idle state is allowed.
                // Example: with repeats allowed, StringTable2 enabled, 4 retries and the idle
                // state not allowed, stopIfReady runs; at 5 retries the attack is taken instead.
                if (!Controls.canRepeat() || !StringTable2.isEnabled() || Controls.getRetries() >= 5
                        || StringTable2.isAllowed(MainAccess.idleState())) {
                    // The attack uses the unit's ordinal and the best event found with the default
                    // mode, the current offset and the bias. Target selection with range -1
                    // follows it.
                    attackAt(this, Controls.getOrdinal(this),
                            ValueLookup.findBestEvent(this, MainAccess.defaultMode(), Strings.getOffset(), Strings.getBias(), false));
                    selectTargets(this, -1);
                } else {
                    stopIfReady();
                }
            } else {
                performAction(this, StringTable.getStateOf(this), Strings.getPhase(this),
                        StringTable2.getBonus(this), Strings.getExtra(this));
            }
        } else {
            checkSkillsOf(this);
        }
    }

    @Override
    public final String toString() {
        String s = null;

        // The index is checked before it is used on the Strings entries: with 3 entries, ordinals
        // 0 to 2 take this branch, and -1 or 3 take the else branch.
        if (Controls.getOrdinal(this) >= 0 && Controls.getOrdinal(this) < Strings.getEntries().length) {
            short[] astring;
            astring = getTableA();
            // When intOf returns 0, each key is just its constant. n is read first but passed last
            // to the decoder.
            int n = intOf(ConstantsHolder.getKey())
                    ^ 0x1aca8c;

            int n2 = intOf(StringTable.getKeyA())
                    ^ 0x1ac16b;
            int n3 = intOf(MainAccess.getKey())
                    ^ 0x1ab66c;

            s = decodeWhenPositive(astring, n2, n3, n);

            // The formatted entry for this ordinal is appended to the decoded prefix, and the
            // result is turned back into a String.
            s = ValueLookup.asString(ValueLookup.appendEntry(new StringBuffer(s),
                    Controls.formatEntry(Strings.getEntries()[Controls.getOrdinal(this)])));
        } else {
            short[] astring = getTableA();
            int n = intOf(Controls.getKeyA())
                    ^ 0x1aaad9;

            int n2 = intOf(Controls.getKeyB())
                    ^ 0xdc0a;
            int n3 = intOf(ValueLookup.getKeyE())
                    ^ 0x1aaace;

            // Out-of-range ordinals produce only the decoded text, with no entry appended.
            s = decodeOrNull(astring, n2, n3, n);
        }

        return s;
    }

    private static short[] encodedTable3;

    public static void clears() {
        encodedTable3 = null;
    }

    /**
     * Generated method to initialize string table.
     */
    public static void initTable() {
        encodedTable3 = new short[] {
                2879,2955,2821,2891,2840,2954,2847,2891,1488,1380,1514,1444,1527,1381,1520
        };
    }

    /**
     * Decodes a string from an encoded string table.
     */
    public static String decodeOrNull(final Object table, final int c, final int m, final int n) 
    {
    	if(MainAccess.level() < 0)
    		return null;
    	return Strings.decode((short[])table, c, m, n);
    }

    public static short[] getTableA() 
    {
    	if(ConstantsHolder.getLevel() < 0)
    		return null;
    	return encodedTable3;
    }
		
    
    public static int intOf(Object o)
    {
    	if(StringDecoder.count() > 0)
        	return 0;
    	return Controls.asInt(o);
    }
    
    public static void attackAt(Object o, int x, int y)
    {
    	if(ConstantsHolder.getLevel() < 0)
    		return;
    	((Unit3)o).attackAt(x, y);
    }
    
    public static String decodeWhenPositive(Object table, int c, int m, int n)
    {
    	if(Strings.getCounter() <= 0)
        	return null;
        return StringDecoder.decode((short[])table, c, m, n);
    }
    
    public static void selectTargets(Object o, int x)
    {
    	if (Controls.getMode() < 0) 
    	    ((Unit3)o).selectTargetsByRange(x);
    }

    public static void checkSkillsOf(Object o)
    {
    	if(ValueLookup.sign() > 0)
    		return;
    	((Unit3)o).checkSkills();
    }

    public static void performAction(Object o, int a, int b, int c, int d)
    {
    	// Only a negative sign lets performAction through, whereas checkSkillsOf and applyState
    	// run on a sign of 0 or below.
    	if(ValueLookup.sign() >= 0)
    		return;
    	((Unit3)o).performAction(a, b, c, d);
    }
    
    public static void applyState(boolean b)
    {
    	if(ValueLookup.sign() > 0)
    		return;
    	Unit3.updateState(b);
    }

    public static void stopIfReady()
    {
        // Stops all units only when StringTable2 reports more than zero pending.
        if (StringTable2.pending() > 0) 
            Unit3.stopAll();
    }
}
