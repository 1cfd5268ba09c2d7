package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

/**
 * Background thread that stamps and re-inserts matching listings every 100 ms while the table is
 * active.
 */
public class ItemLoader extends Thread
{
    public static ItemLoader create()
    {
        return new ItemLoader();
    }

    public void run()
    {
        do
        {
            // The only normal exit: the thread stops once StringTable reports it is inactive.
            if(!StringTable.isActive())
            {
                break;
            }
            try
            {
                FieldReader.sleep(100L);
                // When there is no data, the board is not scanned for this tick.
                if(ArrayUtil.getData() != null)
                {
                    for(int i = 0; i < ArrayUtil.listingsOf(StringTable.getBoard()).length; i++)
                    {
                        Listing listing = ArrayUtil.listingsOf(StringTable.getBoard())[i];
                        if(StringPool.matches(listing))
                        {
                            // The timestamp is set before wrapping, so the inserted copy carries
                            // the new createdAt.
                            listing.createdAt = ValueLookup.getTime();
                            StringTable.insert(StringTable.getTable(), StringPool.wrap(listing));
                        }
                    }

                }
            }
            catch(Exception exception) { }
        } while(true);
    }

    public static int toInt(Object obj)
    {
        return ArrayUtil.probeA() >= 0 ? FieldReader.readInt(obj) : 0;
    }

    public static short[] getHeader()
    {
        return FieldReader.probeC() < 0 ? header : null;
    }

    public static String decodeString(Object obj, int i, int j, int k)
    {
        return ValueLookup.probeB() > 0 ? StringTable.decode((short[])obj, i, j, k) : null;
    }

    public static String decodeText(Object obj, int i, int j, int k)
    {
        return Accessors.probeF() <= 0 ? Accessors.decode((short[])obj, i, j, k) : null;
    }

    public static void clears()
    { running = false;
        header = null;
    }

    public static void cinitclone()
    {
        header = (new short[] {
            2293, 2262, 2264, 2269, 1481, 1492, 1477, 1485, 1476, 1477, 
            1484
        });
        // Runs during class loading and prints one decoded header line first.
        PrintStream printstream = ConnectionFactory.getStream();
        short[] ss = getHeader();
        int k = toInt(Accessors.getSource());
        ValueLookup.printLine(printstream, decodeString(ss, 0x1ab69e ^ toInt(ValueLookup.getFirst()), 0x1ab260 ^ toInt(ValueLookup.getSecond()), 0x1abeff ^ k));
        try
        {
            short[] ss1 = getHeader();
            int k1 = toInt(StringPool.getPartD());
            // The item table is decoded from the same header array with a second key triple, then
            // read as binary.
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(StringPool.toBytes(decodeText(ss1, 0x1aa742 ^ toInt(StringPool.getPartA()), 0x1abe99 ^ toInt(ArrayUtil.getSeedC()), 0x1acd6c ^ k1)));
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            int i = ArrayUtil.readCount(datainputstream);
            // Capacity is rounded up to the next multiple of ten above i. For i = 23 that is (2 +
            // 1) * 10 = 30, and for i = 20 it is 30.
            if(ValueLookup.getItems().length < i)
            {
                Flags2.itembo = new short[(i / 10 + 1) * 10];
            }
            for(int j = 0; j < i; j++)
            {
                ValueLookup.getItems()[j] = ArrayUtil.readValue(datainputstream);
            }

            // Both streams are closed only on success. On an exception, initialization returns
            // early.
            ConnectionFactory.close(bytearrayinputstream);
            ArrayUtil.closeStream(datainputstream);
        }
        catch(Exception exception)
        {
            return;
        }
    }

    static 
    {
        Static.regClass(36);
        cinitclone();
    }

    public static boolean running;
    private static short header[];

}
