/*
 * Runnable that holds a grid position. When run, it sets a game state, waits one second, posts
 * event 14 with the stored x and y to the game view, then waits another second.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.StringTable;
import game5.main.GameAccess;

public class DelayedCall implements Runnable {
	private int posX;
	private int posY;

	static {
		Static.regClass(160);
		cinitclone();
	}

	public static void cinitclone() {
		// empty
	}

	DelayedCall(int x, int y) {
		posX = x;
		posY = y;
	}

	public static int posYOf(Object xarg) {
		int x = 0;
		if (GameStateGuards.guard() > 0) {
			x = ((DelayedCall) xarg).posY;
		}
		return x;
	}

	public static int posXOf(Object xarg) {
		int x = 0;
		if (Accessors.guard() >= 0) {
			x = ((DelayedCall) xarg).posX;
		}
		return x;
	}

	@Override
	public void run() {
		try {
			GameStateGuards.setState(26);
			StringTable.sleep(1000L);
			GameAccess.postEvent(Config.gameView(), 14, posXOf(this), posYOf(this));
			StringTable.sleep(1000L);
		} catch (Exception ex) {
			// Restores the interrupt flag that sleep clears, so the thread's owner can still see
			// the interruption; every other exception is only printed.
			if (ex instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			ex.printStackTrace();
		}
	}

	public static void clears() {
		// empty
	}
}
