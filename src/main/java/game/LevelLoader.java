/*
 * Runnable that loads the level whose index it was built with, then refreshes state. It flushes,
 * shows the current level if a level id is set, calls StringConstants.finish, and finally clears
 * MainCanvas.loadLocked.
 */
package game;

import app.main.ConstantAccessors;
import app.main.MainCanvas;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

public final class LevelLoader implements Runnable
{

	private final int index;
	LevelLoader(final int x)
	{
		index=x;
	}

	@Override
	public final void run()
	{
		try
		{
			StringTable.load(getIndex(this));
		}
		catch(Exception e)
		{
			StaticAccessors.logError(e);
		}
		StaticAccessors.flush();
		if(StringTable.isSet(AccessorHub.getLevelId())) StaticAccessors.showLevel(ConstantAccessors.currentLevel());
		StringConstants.finish();
		// Cleared after every attempt, including failed ones, because load errors are caught and
		// logged.
		MainCanvas.loadLocked=false;
	}
	static
	{
		Static.regClass(132);
		cinitclone();
	}
	public static int getIndex(final Object o)
	{
		return (StaticAccessors.guard()<=0)?((LevelLoader)o).index:0;
	}
	public static void clears()
	{
	}
	public static void cinitclone()
	{
	}

}
