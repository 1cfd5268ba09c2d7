/*
 * Drives one pass over indices 15 through 29. For each index other than the current one, it moves
 * the player onto sprite 13 when the player is more than 22 units away on either axis, then sends
 * that index with -1 to the session, boots and waits 100 ms. After each index it scans the
 * creature list and ends the whole pass once any creature is alive with positive range and nonzero
 * power.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;

public final class GameLoop implements Runnable
{

	@Override
	public final void run()
	{
		for(int i = 15; i < 30; ++i)
		{
			if(GameResources.currentIndex() != i)
			{
				SpriteAnimation flagSprite;
				// Nothing is moved, sent or booted for this index when sprite 13 is not found, but
				// the creature scan below still runs.
				if((flagSprite = ConstantAccessors.findSprite(13)) != null)
				{
					// Either axis alone is enough: a sprite at x 100 and a player at x 130 differ
					// by 30, so the player moves even if their Y values match.
					if(ConstantAccessors.abs(StringConstants.xOf(flagSprite) - StringConstants.xOf(StringConstants.getPlayer())) > 22 ||
						ConstantAccessors.abs(StaticAccessors.getY(flagSprite) - StaticAccessors.getY(StringConstants.getPlayer())) > 22)
						StringConstants.setPosition(StringConstants.xOf(flagSprite), StaticAccessors.getY(flagSprite));

					ConstantAccessors.sendState(StringConstants.getSession(), i, -1);
					GameResources.boot();
					try
					{
						// pause() may throw InterruptedException without declaring it
						if(false)
							throw (InterruptedException) null;
						StaticAccessors.pause(100L);
					} catch(InterruptedException e) {}
				}
			}
			// The list size is read again on every step, so the scan follows entries added or
			// removed while it runs.
			for(int k = 0; k < GameResources2.sizeOf(AccessorHub.getList()); ++k)
			{
				Creature m = (Creature)GameResources.getAt(AccessorHub.getList(), k);
				if(AccessorHub.isAlive(m) && ConstantAccessors.getRange(m) > 0 && ConstantAccessors.getPower(m) != 0)
					return;
			}
		}
	}
	
	static
	{
		Static.regClass(73);
		cinitclone();
	}
	
	public static void clears()
	{
	}

	public static void cinitclone()
	{
	}

	/**
	 * The GameSystem argument is not stored or used.
	 */
	GameLoop(GameSystem paramGameSystem)
	{
		super();
	}

}
