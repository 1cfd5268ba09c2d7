/*
 * Each run sends this task's index paired with an item index, then ticks and pauses 100 ms. If
 * config 13 yields a tile whose kind isn't 15, the item index is -1, and the tile is first set as
 * target when over 22 away on either axis. Otherwise, for game codes 99, 103 and 134 to 137, it is
 * the slot of item kind 37 or 35; with neither, or any other code, nothing is sent.
 */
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
        Tile2 tile = StaticValues.configI(13);
        int itemIndex;

        if(tile != null && StaticValues.getKind(tile) != 15)
        {
            // Move towards the tile when it is more than 22 away on either axis
            if(StaticValues.abs(StringTable.getTile2B(tile) - StringTable.getTile2B(StringTable.localTile())) <= 22 && StaticValues.abs(GameState.yOf(tile) - GameState.yOf(StringTable.localTile())) <= 22)
                itemIndex = -1;
            else
            {
                StringTable.setTarget(StringTable.getTile2B(tile), GameState.yOf(tile));
                itemIndex = -1;
            }
        } else
        if(GameMain.code() == 99 || GameMain.code() == 103 || GameMain.code() == 134 || GameMain.code() == 135 || GameMain.code() == 136 || GameMain.code() == 137)
        {
            // Prefers item kind 37 and falls back to 35. With neither present nothing is scheduled.
            itemIndex = ValueAccessors.find(37);
            if(itemIndex < 0)
            {
                itemIndex = ValueAccessors.find(35);
                if(itemIndex < 0)
                    return;
            }
        }
        else
            return;
        // In the tile case the pair carries -1 as its second value.
        StaticValues.sendIntPair(StringTable.getDq1(), indexOf(this), itemIndex);
        GameMain.tick();
        try
        {
            GameState.pause(100L);
        }
        catch(InterruptedException interrupted)
        {
            GameState.onError(interrupted);
        }
    }

    public static int indexOf(Object task)
    {
        // Gives 0 instead of the stored index when GameMain.level() is negative.
        return GameMain.level() < 0 ? 0 : ((TickTask)task).index;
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

    /**
     * The config argument is not kept; only index is stored.
     */
    TickTask(Config config, int index)
    {
        this.index = index;
    }
}
