package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.StringPool;
import game.main3.StringTable;

public class Dispatcher implements Runnable
{
    Dispatcher(chat chat)
    {
    }

    /**
     * Copies every non-null listing on the current board into the table.
     */
    public void run()
    {
        try
        {
            Board board = StringTable.getBoard();
            // listingsOf is called again on each pass, so the bound and the element both come from
            // the latest call.
            for(int i = 0; i < ArrayUtil.listingsOf(board).length; i++)
            {
                Listing listing = ArrayUtil.listingsOf(board)[i];
                // Empty slots in the listing array are skipped, not inserted.
                if(listing != null)
                {
                    StringTable.insert(StringTable.getTable(), StringPool.wrap(listing));
                }
            }

        }
        catch(Exception exception)
        {
            // Unlike Worker, failures here are passed to Accessors.report rather than dropped.
            Accessors.report(exception);
        }
    }

    public static void clears()
    {
    }

    public static void cinitclone()
    {
    }

    static 
    {
        Static.regClass(107);
        cinitclone();
    }
}
