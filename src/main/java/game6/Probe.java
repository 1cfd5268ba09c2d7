/*
 * Drives a unit whose update picks one of four branches in priority order: a state refresh, a
 * skill check, target-and-attack, or a general action. Every call into Unit3 goes through a static
 * helper that skips the call, or returns null or 0, under a global condition. Whether anything
 * happens therefore depends on those outside values as well as on the branch chosen. reset seeds
 * the path, direction and target coordinates from the idle and active states and the current
 * StringTable object. toString decodes its text from a static table.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class Probe extends Unit3 
{
    static {
        // Registers this class under id 127, then fills encodedTable5.
        Static.regClass(127);
        initTable();
    }

    /**
     * Tries an action first when the queue is non-empty, then returns the
     * entity at the mover's position.
     */
    @Override
    protected final Actor2 findBestEvent(final Mover mover, final int j, final int n,
            final Mover target, final boolean off) 
    {
    	// The action attempt is made only when StringTable2 is active and the queue holds at least
    	// one element. Either way the result is the nearest entity at the mover's index and value.
    	if(!StringTable2.isActive() || Controls.sizeOf(StringTable.getQueue()) <= 0)
    	{
    		return findEntity(StringTable.getIndex(mover), ValueLookup.getValue(mover));
    	}
    	
    	tryActionIfReady(this, n, off);
		return findEntity(StringTable.getIndex(mover), ValueLookup.getValue(mover));
    }

   
    @Override
    public final void reset() {
        super.reset();

        // The path index takes the idle state and the direction takes the active state; update
        // compares state and phase against these same two values.
        this.pathIndex = MainAccess.idleState();
        this.currentDirection = MainAccess.activeState();

        // Target coordinates come from the index and value of the current StringTable object at
        // reset time.
        this.targetX = StringTable.getIndex(StringTable.getCurrent());
        this.targetY = ValueLookup.getValue(StringTable.getCurrent());
    }

    public static int intOf(Object o)
    {
    	if(Strings.getCounter() <= 0)
    		return 0;
    	return Controls.asInt(o);
    }
    
    public static String decodeString(Object o, int c, int m, int n)
    {
    	if(StringTable2.pending() < 0)
        	return null;
    	return ConstantsHolder.decode((short[])o, c, m, n);
    }
        
    public static void tryActionIfReady(Object o, int x, boolean y)
    {
    	if(Strings.getCounter() < 0)
    		return;
    	((Unit3)o).tryAction(x, y);
    }

    public static short[] getTable()
    {
    	// The table is returned only while the mode is negative; otherwise toString passes null to
    	// decodeString.
    	if(Controls.getMode() < 0)
    		return encodedTable5;
    	return null;
    }

    public static Actor2 findEntity(int x, int y)
    {
    	if(ConstantsHolder.getLevel() < 0)
    		return null;
    	return Unit3.findNearestEntity(x, y);
    }
    
    public static void attackAt(Object o, int x, int y)
    {
    	// Only a negative mode lets the attack through. performAction shares this condition, so
    	// with mode 0 or above neither of them runs.
    	if(Controls.getMode() < 0)
    		((Unit3)o).attackAt(x, y);
    }

    public static void selectTargetsByRange(Object o, int x)
    {
    	if(ValueLookup.sign() > 0)
    		return;
    	((Unit3)o).selectTargetsByRange(x);
    }

    public static void checkSkillsOf(Object o)
    {
    	if(ConstantsHolder.getLevel() <= 0)
    		return;
    	((Unit3)o).checkSkills();
    }
    
    public static void applyStateIfReady(boolean b)
    {
    	if(StringTable2.pending() <= 0)
    		return;
    	Unit3.updateState(b);
    }

    public static void performAction(Object o, int a, int b, int c, int d)
    {
    	if(Controls.getMode() >= 0)
    		return;
    	((Unit3)o).performAction(a, b, c, d);
    }

    @Override
    public final void update() 
    {
        // The branches are exclusive: a targetable unit never reaches the skill, attack or action
        // branches in the same update.
        if (super.isTargetable()) 
        {
            if (ConstantsHolder.canProceed()) 
                applyStateIfReady(true);
        } 
        else if (!StringTable.isIdle()
                && StringTable2.isFrozen(StringTable.getCurrent()))
             checkSkillsOf(this);
        else if (StringTable.getStateOf(this) == MainAccess.idleState()
                && (StringTable.isFlagged(this) || Strings.getPhase(this) == MainAccess.activeState())) 
        {
        	// Selection by range -1 comes before the attack at (-1, -1); Timer performs these two
        	// steps in the opposite order.
        	selectTargetsByRange(this, -1);
            attackAt(this, -1,-1);
        } 
        else if (ConstantsHolder.canProceed()) 
            performAction(this, StringTable.getStateOf(this), Strings.getPhase(this),
                StringTable2.getBonus(this), Strings.getExtra(this));
    }

    @Override
    public final String toString() {

        final short[] a;
        final int n, c, m;
        final String s;

        a = getTable();
        n = intOf(StringTable.getKeyB())
                ^ 0x1abcb8;

        c = intOf(ValueLookup.getKeyK())
                ^ 0x1ab267;
        m = intOf(StringTable2.getKeyI())
                ^ 0x1ab705;

        s = decodeString(a, c, m, n);

        return s;
    }

    private static short[] encodedTable5;

    public static void clears() {
        encodedTable5 = null;
    }

    /**
     * Generated method to initialize string table.
     */
    public static void initTable() {
        encodedTable5 = new short[] {
                261,8096,369,64,432,319,313
        };
    }
}
