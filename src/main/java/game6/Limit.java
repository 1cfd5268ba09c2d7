/*
 * Gives a game entity a threshold captured when it is constructed, and lets a mover act only when
 * the mover's lookup index is above that threshold. Static helpers wrap each outside call behind a
 * global check that falls back to 0 or null. toString rebuilds its text from a static short table
 * plus three keys.
 */
package game6;

import game.main6.Controls;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class Limit extends Entity {
    static {
        // Registers this class under id 8 before the table is filled, so registration always comes
        // before initTable.
        Static.regClass(8);
        initTable();
    }

    public static int thresholdOf(Object o)
    {
    	if(ConstantsHolder.getLevel() < 0)
    		return 0;
    	return ((Limit)o).threshold;
    }
    
    public static int intOf(Object o)
    {
    	if(StringDecoder.count() > 0)
    		return 0;
    	return Controls.asInt(o);
    }
    
    public static String decodeString(Object o, int b, int c, int d)
    {
    	if(ConstantsHolder.getLevel() <= 0)
        	return null;
    	return ValueLookup.decode((short[])o, b, c, d);
    }
        
    public static short[] getTable()
    {
    	if(Controls.getMode() > 0)
    		return null;
    	return encodedTable4;
    }

    
    @Override
    public final boolean canAct(final Mover mover) {
        // The comparison is strict: with a threshold of 5, a mover at index 5 is refused and one
        // at 6 may act. A negative level makes the threshold read as 0.
        if (ValueLookup.lookupIndex(mover) <= thresholdOf(this))
            return false;

        return true;
    }

    /**
     * Read once per instance from whatever StringTable reports as current at construction time;
     * later changes to that current value do not move it.
     */
    private int threshold = ValueLookup.lookupIndex(StringTable.getCurrent());

    @Override
    public final void processCommand(final Mover g, final byte t, final byte f) {
    }

    @Override
    public final String toString() {

        int n, c, m;
        String s;

        short[] a = getTable();
        // When intOf yields 0, n is just 0x1aba31. The first key read here is passed last to
        // decodeString.
        n = intOf(Strings.getKeyH())
                ^ 0x1aba31;

        c = intOf(Strings.getKeyG())
                ^ 0x1ab2e0;
        m = intOf(ValueLookup.getKeyD())
                ^ 0x1abea4;

        s = decodeString(a, c, m, n);

        return s;
    }

       
    private static short[] encodedTable4;
    

    public static void clears() {
        // After this, getTable hands null to decodeString until initTable runs again.
        encodedTable4 = null;
    }

    /**
     * Generated method to initialize string table.
     */
    public static void initTable() {
        encodedTable4 = new short[] {
                3108,3074,4819,3152,3134,3110
        };
    }
}
