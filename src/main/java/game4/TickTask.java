package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class TickTask
    implements Runnable
{

    private final int index;

    public final void run()
    {
        Tile2 att = StaticValues.configI(13);
        int i;

        // A tile of type 15 is handled as if there were no tile.
        if(att != null && StaticValues.getKind(att) != 15)
        {
            // Move towards the tile when it is more than 22 away on either axis
            if(StaticValues.abs(StringTable.getTile2B(att) - StringTable.getTile2B(StringTable.localTile())) <= 22 && StaticValues.abs(GameState.yOf(att) - GameState.yOf(StringTable.localTile())) <= 22)
                i = -1;
            else
            {
                StringTable.setTarget(StringTable.getTile2B(att), GameState.yOf(att));
                i = -1;
            }
        } else
        if(GameMain.code() == 99 || GameMain.code() == 103 || GameMain.code() == 134 || GameMain.code() == 135 || GameMain.code() == 136 || GameMain.code() == 137)
        {
            // Prefers entry 37 and falls back to 35. With neither present nothing is scheduled.
            i = ValueAccessors.find(37);
            if(i < 0)
            {
                i = ValueAccessors.find(35);
                if(i < 0)
                    return;
            }
        }
        else
            return;
        StaticValues.packetSenderI(StringTable.getDq1(), indexOf(this), i);
        GameMain.tick();
        try
        {
            // Wait 100 ms after the tick. An interruption goes to onError and is not rethrown.
            GameState.pause(100L);
        }
        catch(InterruptedException interruptedexception)
        {
            GameState.onError(interruptedexception);
        }
    }

    public static int indexOf(Object obj)
    {
        return GameMain.level() < 0 ? 0 : ((TickTask)obj).index;
    }

    public static void cinitclone()
    {
    }

    public static void clears()
    {
    }

    static 
    {
        Static.regClass(84);
        TickTask.cinitclone();
    }

    TickTask(Config obj, int i)
    {
        index = i;
    }
}
