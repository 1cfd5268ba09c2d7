/*
 * Tick hook of a play screen that counts ticks and, once more than five have passed, picks between
 * two follow-up actions. It decodes a string from the class's short table using a start, length
 * and key derived from hashed seeds. If StringPool.find gives a non-negative result, it posts
 * ConnectionFactory.current(); otherwise it schedules the pending task.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class TickTask extends PlayScreen
{
    /**
     * Set to one more than ArrayUtil.currentTicks() on every tick; cleared by clears.
     */
    public static int tickCount;
    
    private static short[] shortTable;
    
    public static String decode(final Object table, final int start, final int length, final int key)
    {
        return ConnectionFactory.flag() > 0 ? StringTable.decode((short[]) table, start, length, key) : null;
    }
    
    public static int hashOf(final Object value)
    {
        return FieldReader.flag() <= 0 ? FieldReader.hashOf(value) : 0;
    }
    
    public static short[] getShortTable()
    {
        return ConnectionFactory.flag() > 0 ? TickTask.shortTable : null;
    }
    
    @Override
    public final void onTick()
    {
        final int counter = ArrayUtil.currentTicks();
        // If currentTicks() returns 6, tickCount becomes 7 and the branch below runs; at 5 or less
        // only the counter is updated.
        tickCount = counter + 1;
        if (counter > 5)
        {
            final short[] table = getShortTable();
            final int keySeed = hashOf(ArrayUtil.keySeed());
            // Start, length and key are each a constant XORed with a hash. When FieldReader.flag()
            // is positive, hashOf returns 0 and the constant passes through unchanged.
            if (StringPool.find(decode(table, 0x1abaa3 ^ hashOf(ValueLookup.startSeed()),
                    0x1ab316 ^ hashOf(StringPool.lengthSeed()), 0x1ab520 ^ keySeed)) >= 0)
            {
                // Both branches flush StringTable first and differ only in what is handed on next.
                StringTable.flush();
                FieldReader.post(ConnectionFactory.current());
            }
            else
            {
                StringTable.flush();
                StringPool.schedule(Accessors.pendingTask());
            }
        }
    }
    
    public static void clears()
    {
        // clears nulls the table; cinitclone, run from the static initializer, builds it again.
        TickTask.tickCount = 0;
        TickTask.shortTable = null;
    }
    
    public static void cinitclone()
    {
        TickTask.shortTable = new short[] { 587, 588, 582, 622, 579, 588, 581, 599, 579, 581, 583 };
    }
    
    static 
    {
        Static.regClass(79);
        cinitclone();
    }
}
