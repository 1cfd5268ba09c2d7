/*
 * Runnable that selects the item at its stored index, clamped to the item list, then flushes, may
 * process the next entry, commits, and clears GameCanvas.loading.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main.GameCanvas;

public final class ScreenTask implements Runnable
{
	private final int index;

	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}

	static
	{
		Static.regClass(157);
		cinitclone();
	}

	ScreenTask(int index)
	{
		this.index = index;
	}

	public static int safeIndex(Object object)
	{
		int localIndex = StringDecoder.state() < 0 ? ((ScreenTask) object).index : 0;
		return localIndex;
	}

	@Override
	public final void run()
	{
		try
		{
			int idx = safeIndex(this);
			if (idx < 0)
			{
				idx = 0;
			}
			// With 5 items, index 9 becomes 4; an empty list gives -1. An exception is only
			// logged, so loading is still cleared.
			if (idx >= StringConstants.sizeOf(StaticAccessors.items()))
			{
				idx = StringConstants.sizeOf(StaticAccessors.items()) - 1;
			}
			StringConstants.setSelected(idx);
		} catch (Exception e)
		{
			StaticAccessors.logError(e);
		}
		StaticAccessors.flush();
		if (ArrayUtil.isReady(ConnectionFactory.status()))
		{
			StaticAccessors.process(ConstantTable.next());
		}
		StringTables.commit();
		GameCanvas.loading = false;
	}
}
