/*
 * Runs a deferred selection step. Each IndexedTask carries a fixed index, and run clamps that
 * index into the range of StringTable entries before making it current. It then resets Constants,
 * processes the config value when the display check passes, updates GameContext and clears
 * MainState.hasFocus. An exception in the index step is logged and does not stop the later steps.
 */
package app.ui2;

import game.main2.Constants;
import game.main2.ConfigAccess;
import game.main2.Display2;
import app.main.GameContext;
import app.main.MainState;
import game.main2.StringDecoder;
import game.main2.StringTable;

public final class IndexedTask
    implements Runnable
{
    IndexedTask(int i)
    {
        index = i;
    }

    // Reads the task index; yields 0 when the decoder state check does not pass.
    public static int getIndex(Object obj)
    {
        if(StringDecoder.state() < 0)
            return ((IndexedTask) obj).index;
        return 0;
    }

    @Override
    public final void run()
    {
        try
        {
            int i = getIndex(this);
            // Clamping example: when StringTable.size reports 5, an index of 7 becomes 4 and an
            // index of -2 becomes 0.
            if(i < 0)
                i = 0;
            if(i >= StringTable.size(Constants.count()))
                i = StringTable.size(Constants.count()) - 1;
            StringTable.setCurrent(i);
        }
        catch(Exception exception)
        {
            Constants.logError(exception);
        }
        Constants.reset();
        if(Display2.isVisible(Config.state()))
            Constants.process(((Object) (ConfigAccess.value())));
        GameContext.update();
        MainState.hasFocus = false;
    }

    private final int index;

    static 
    {
        Static.regClass(157);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
