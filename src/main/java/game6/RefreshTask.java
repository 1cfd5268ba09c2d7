/*
 * A Runnable that steps a counter from 15 up to 29, treating each value as a level to visit. For
 * each value other than MainAccess.getCurrentLevel(), it looks up tile 13, moves the position
 * there if it is far from the target, sends the state, waits a frame and pauses 100 ms. After
 * every step it scans ConnectionFactory's list and stops the whole run as soon as it finds an
 * active actor with positive health and nonzero attack. The constructor ignores its Host argument.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class RefreshTask
    implements Runnable
{

    static
    {
        Static.regClass(73);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    RefreshTask(Host host)
    {
    }

    @Override
    public final void run()
    {
        int i = 15;
        do
        {
            // The loop ends after 29, so at most 15 values are visited.
            if(i >= 30)
            {
                break;
            }
            // The current level is skipped, but the actor scan below still runs for it.
            if(MainAccess.getCurrentLevel() != i)
            {
                AnimatedTile tile = Strings.findTile(13);
                if(tile != null)
                {
                    // The position jumps only when the tile is more than 22 units from the target
                    // on either axis. A gap of 23 in x triggers it; gaps of 22 in both axes do
                    // not.
                    if(Strings.abs(StringTable.getX(tile) - StringTable.getX(StringTable.getTarget())) > 22 || Strings.abs(ValueLookup.getY(tile) - ValueLookup.getY(StringTable.getTarget())) > 22)
                    {
                        StringTable.setPosition(StringTable.getX(tile), ValueLookup.getY(tile));
                    }
                    Strings.sendState(StringTable.getSender(), i, -1);
                    MainAccess.waitFrame();
                    try
                    {
                        // lets the InterruptedException handler below compile
                        if(false)
                        {
                            throw (InterruptedException)null;
                        }
                        // An interruption is swallowed and the loop carries on with the actor
                        // scan.
                        ValueLookup.sleep(100L);
                    }
                    catch(InterruptedException interruptedexception) { }
                }
            }
            // The size is re-read on every pass, so changes to the list between steps are seen.
            for(int j = 0; j < Controls.sizeOf(ConnectionFactory.getList()); j++)
            {
                Actor2 actor2 = (Actor2)MainAccess.getElement(ConnectionFactory.getList(), j);
                if(ConnectionFactory.isActive(actor2) && Strings.getHealth(actor2) > 0 && Strings.getAttack(actor2) != 0)
                {
                    // Returning here ends run() entirely, not just this step.
                    return;
                }
            }

            i++;
        } while(true);
    }

    public static void clears()
    {
    }
}
