/*
 * Runs the loading section picked by its stored index, then frees memory, may switch to the screen
 * from ConstantTable when the active flag is set, finishes string loading and only then sets
 * GameCanvas.loading to false. Each step runs in that order on the same call to run.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticAccessors;
import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main.GameCanvas;

/*
 * Runs one loading step by index, then clears the loading flag.
 */
public final class LoadTask implements Runnable
{
	static{ Static.regClass(132); cinitclone(); }
	private final int index;
	LoadTask(int index)
	{
		this.index = index;
	}
	/**
	 * Reads the index through a guard check and returns 0 when that check fails, so section 0 is
	 * loaded in that case.
	 */
	public static int getIndex(Object lt) { return StaticAccessors.guard() <= 0 ? ((LoadTask) lt).index : 0; }
	@Override
	public final void run()
	{
		// The section's exception goes to handleException instead of leaving run, so the cleanup
		// steps below still run.
		try { ArrayUtil.loadSection(getIndex(this)); } catch (Exception _x) { StaticAccessors.handleException(_x); }
		StaticAccessors.releaseMemory();
		if (ArrayUtil.isTrue(GuardedAccessors.activeFlag()))
			StaticAccessors.show(ConstantTable.getScreen());
		StringTables.finishLoading();
		GameCanvas.loading = false;
	}
	public static void cinitclone(){}
	public static void clears(){}
}
