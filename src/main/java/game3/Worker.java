package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

/**
 * Runnable whose run either repeats a table flush a fixed number of times or shows one decoded
 * message.
 */
public class Worker implements Runnable
{
    private static short[] codes;
    private int count;

    Worker(int i)
    {
        count = i;
    }

    public void run()
    {
        try
        {
            Accessors.configure(30, 0, 0);
            if(Accessors.query(340) > 0)
            {
                // Runs count times, once a second, so count = 5 takes about five seconds; count of
                // zero or less skips the loop.
                for(int j = 0; j <= getCount(this) - 1; j++)
                {
                    StringPool.flush(StringTable.getTable());
                    Accessors.sleep(1000L);
                }

            } else
            {
                // The three decode keys are each a constant XORed with a runtime int, so the text
                // depends on those values at run time.
                short[] ss = getCodes();
                int handle = toInt(ConnectionFactory.getHandle());
                ArrayUtil.show(decodeString(ss, 0x1aaafe ^ toInt(ValueLookup.getSeed()), 0x1aa815 ^ toInt(StringPool.getOffset()), 0x1ab33b ^ handle));
            }
        }
        catch(Exception exception)
        {
            return;
        }
    }

    /**
     * Yields 0 instead of reading obj whenever StringPool.probeD() is negative.
     */
    public static int toInt(Object obj)
    {
        return StringPool.probeD() >= 0 ? FieldReader.readInt(obj) : 0;
    }

    public static int getCount(Object obj)
    {
        return FieldReader.probeC() < 0 ? ((Worker)obj).count : 0;
    }

    public static short[] getCodes()
    {
        return ArrayUtil.probeA() > 0 ? codes : null;
    }

    public static String decodeString(Object obj, int i, int j, int k)
    {
        return ValueLookup.probeB() >= 0 ? StringPool.decode((short[])obj, i, j, k) : null;
    }

    /**
     * After this, getCodes returns null, so decoding afterwards fails inside run's catch.
     */
    public static void clears()
    { codes = null;
    }

    public static void cinitclone()
    {
        codes = (new short[] {
            2394, 2398, 2321, 2386, 2498, 2321, 2369, 2396, 2396
        });
    }

    static 
    {
        // Registration comes before cinitclone, so the class is registered even if the array setup
        // throws.
        Static.regClass(125);
        cinitclone();
    }
}
