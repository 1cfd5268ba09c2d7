/*
 * Runs a loop of up to fifteen passes, for direction values 15 through 29. On each pass whose
 * value differs from StaticValues.activeIndex, it looks up actor 13. If that actor is more than 22
 * units from the player on either axis, it calls moveTo with the actor's position. It then clears
 * the writer cell for that direction to -1, refreshes the display and pauses 100 ms. After every
 * pass the whole run ends early if any creature is active, has positive health and a nonzero
 * timer.
 */
package app.ui3;

import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

public final class RefreshTask implements Runnable
{

	static
	{
		Static.regClass(73);
		cinitclone();
	}

	public static void cinitclone()
	{
	}

	RefreshTask(final TaskOwner owner)
	{
	}

	@Override
	public final void run()
	{
		// At most fifteen passes, each pausing about 100 ms when the actor exists.
		int direction = 15;
		while (direction < 30)
		{
			if (StaticValues.activeIndex() != direction)
			{
				final AnimatedSprite id = ConstantTable.findActor(13);
				if (id != null)
				{
					// Each axis is tested separately: an offset of dx 30, dy 0 triggers the move
					// even though dy is zero.
					if (ConstantTable.absValue(
							StringTables.getX(id) - StringTables.getX(StringTables.getPlayer())) > 22
							|| ConstantTable.absValue(
									StaticAccessors.getY(id) - StaticAccessors.getY(StringTables.getPlayer())) > 22)
					{
						StringTables.moveTo(StringTables.getX(id), StaticAccessors.getY(id));
					}
					ConstantTable.setCell(StringTables.getWriter(), direction, -1);
					StaticValues.refreshDisplay();
					// An interrupt during the pause is ignored, and the loop carries on with the
					// next direction.
					try
					{
						// keeps the InterruptedException handler legal
						if (false)
						{
							throw (InterruptedException) null;
						}
						StaticAccessors.sleep(100L);
					}
					catch (final InterruptedException e)
					{
					}
				}
			}
			// This check runs even on passes where the actor was missing or the direction was
			// skipped; returning here ends run entirely, not just this pass.
			for (int i = 0; i < StringConstants.lengthOf(GuardedAccessors.getCreatures()); i++)
			{
				final Actor2 temp = (Actor2) StaticValues
						.elementAt(GuardedAccessors.getCreatures(), i);
				if (GuardedAccessors.isActive(temp)
						&& ConstantTable.getHealth(temp) > 0
						&& ConstantTable.getTimer(temp) != 0)
				{
					return;
				}
			}
			direction++;
		}
	}

	public static void clears()
	{
	}
}
