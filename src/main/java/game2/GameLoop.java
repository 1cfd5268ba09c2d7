/*
 * Runnable that steps an index from 15 through 29 and stops early once an active, living entry
 * with a non-zero team appears. On each step unequal to ConstantAccessor.getIndex(), and only
 * while actor 13 exists, it recentres tracking on that actor when Levels.exceedsRange of its x or
 * y gap to the target exceeds 22. It then sets the writer's state for that step to -1, ticks and
 * sleeps 100 ms.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Levels;
import app.main2.ResourceStrings;

public final class GameLoop implements Runnable {

    static {
        Static.regClass(73);
        cinitclone();
    }

    public static void cinitclone() {}

    GameLoop(ChatConfig g) {}

    @Override
    public final void run() {
        int i = 15;

        while (i < 30)
	{
            if (ConstantAccessor.getIndex() != i)
	    {
                Sprite5 compare = Levels.findActor(13);
                if (compare != null) {
                    if (Levels.exceedsRange(ResourceStrings.getX(compare) - ResourceStrings.getX(ResourceStrings.getTarget())) > 22 || Levels.exceedsRange(ErrorHandler.getY(compare) - ErrorHandler.getY(ResourceStrings.getTarget())) > 22) {
                        ResourceStrings.trackAt(ResourceStrings.getX(compare), ErrorHandler.getY(compare));
                    }
                    Levels.setState(ResourceStrings.getWriter(), i, -1);
                    ConstantAccessor.tick();
                    try {
                        // pause() declares no checked exception; this keeps the catch legal
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        ErrorHandler.pause(100L);
                    } catch (InterruptedException exc) {
                    }
                }
            }
            int entryAlive = 0;
            while (true) {
                // The entry scan runs after every step, skipped ones included; reaching the end of
                // the list with no match advances i, while a match returns from run and abandons
                // the remaining steps.
                if (entryAlive >= StringHelper.size(ConnectionFactory.getEntries())) {
                    ++i;
                    break;
                }
                Creature entry = (Creature) ConstantAccessor.getAt(ConnectionFactory.getEntries(), entryAlive);
		if(ConnectionFactory.isActive(entry) && Levels.getHp(entry) > 0 && Levels.getTeam(entry) != 0)
			return;
                ++entryAlive;
            }
        }
    }

    public static void clears() {}

}
