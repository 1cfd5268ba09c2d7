package app.ui2;

import app.ui2.Config;
import app.ui2.ConfigAccess;
import app.ui2.Constants;
import app.ui2.GameConfig;
import app.ui2.StringTable;

// Walks levels 15 to 29 and stops once an active creature with health and power is listed.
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

	@Override
	public final void run()
	{
		// Levels 15 through 29 in order. The loop ends early when the creature scan below
		// succeeds.
		for(int level = 15; level < 30; level++)
		{                            
			if (GameConfig.getCurrent() != level)
			{
				Message2 message = ConfigAccess.findMessage(13);
				if (message != null)
				{
					// Moves toward message 13 first when either axis difference, after exceeds, is
					// over 22.
					if (ConfigAccess.exceeds(Config.getX(message) - Config.getX(Config.getPlayer())) > 22 || ConfigAccess.exceeds(Constants.getY(message) - Constants.getY(Config.getPlayer())) > 22)
					{
						Config.requestMove(Config.getX(message), Constants.getY(message));
					}
					// Sent only for levels other than the current one, followed by a 100 ms pause.
					ConfigAccess.sendUpdate(Config.getSession(), level, -1);
					GameConfig.resetTimer();
					try
					{
						if (false)
						{
							throw (InterruptedException) null;
						}
						Constants.sleepMs(100L);
					} 
					catch (InterruptedException e)
					{
					}
				}
			}
			// Runs for every level, including the current one.
			for(int i = 0; i < StringTable.sizeOf(ConnectionFactory.getList()); i++)
			{
				Creature creature = (Creature)GameConfig.getItem(ConnectionFactory.getList(), i);
				if (ConnectionFactory.isActive(creature) && ConfigAccess.getHealth(creature) > 0 && ConfigAccess.getPower(creature) != 0)
				{
					return;
				}
			}
			
		}
	}

	RefreshTask(Host host)
	{
	}

	public static void clears()
	{
	}
}
