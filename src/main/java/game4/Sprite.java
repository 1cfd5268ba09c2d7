/*
 * A small animated sprite with a position, a state that picks one of six images and its cell size,
 * and a frame counter. advance steps the frame every call in state 0 and every second tick in
 * states 1 to 5. render draws the cell for the current frame from an image whose frames are
 * stacked vertically. The static accessors read fields behind status checks and return 0 when a
 * check fails.
 */
package game4;

import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;

import javax.microedition.lcdui.Image;

public final class Sprite {
	private int posX;
	private int posY;
	private int state;
	/**
	 * Set by advance to the value from ConfigAccessor.getFrameCount plus one.
	 */
	public int frame = 0;
	private int tick = 0;

	static {
		Static.regClass(142);
		cinitclone();
	}

	public Sprite(int posX, int posY, int state) {
		this.posX = posX;
		this.posY = posY;
		this.state = state;
	}

	public static int getPosY(Object sprite) {
		int ret_val = 0;
		if (GameStringsKt.isLoaded() <= 0) {
			ret_val = ((Sprite) sprite).posY;
		}
		return ret_val;
	}

	public static int getPosX(Object sprite) {
		int ret_val = 0;
		if (StringDecoder.isReady() < 0) {
			ret_val = ((Sprite) sprite).posX;
		}
		return ret_val;
	}

	public static int getTick(Object sprite) {
		int ret_val = 0;
		if (GameMain.isRunning() >= 0) {
			ret_val = ((Sprite) sprite).tick;
		}
		return ret_val;
	}

	public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height,
			int transform, int x, int y, int anchor) {
		if (GameMain.isRunning() >= 0) {
			((Graphics3) painter).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
		}
	}

	public static int getState(Object sprite) {
		int ret_val = 0;
		if (GameStringsKt.isLoaded() <= 0) {
			ret_val = ((Sprite) sprite).state;
		}
		return ret_val;
	}

	public static void cinitclone() {
	}

	/**
	 * States outside 0 to 5 leave both tick and frame unchanged. Example in state 2: tick 1
	 * becomes 2, which is even, so the frame advances; from 2 to 3 it does not.
	 */
	public final void advance() {
		if (getState(this) == 1) {
			tick = getTick(this) + 1;
			if (getTick(this) % 2 == 0) {
				frame = ConfigAccessor.getFrameCount(this) + 1;
			}
		} else if (getState(this) == 0) {
			frame = ConfigAccessor.getFrameCount(this) + 1;
		} else if (getState(this) == 2 || getState(this) == 3 || getState(this) == 4 || getState(this) == 5) {
			tick = getTick(this) + 1;
			if (getTick(this) % 2 == 0) {
				frame = ConfigAccessor.getFrameCount(this) + 1;
			}
		}
	}

	/**
	 * The source y is the frame times the cell height. For example, frame 2 in state 2 reads the
	 * 14 by 15 cell at y 30. States 3 and 4 shift left by 3, which multiplies by 8. States 2 to 5
	 * draw offset by 20 across and 4 down.
	 */
	public final void render(Graphics3 g) {
		if (getState(this) == 0) {
			drawRegion(g, ConfigAccessor.getPlayerImage(), 0, ConfigAccessor.getFrameCount(this) * 3, 3, 3, 0,
					getPosX(this),
					getPosY(this), 0);
		} else if (getState(this) == 1) {
			drawRegion(g, GameState.getItemImage(), 0, ConfigAccessor.getFrameCount(this) * 20, 20, 20, 0,
					getPosX(this),
					getPosY(this), 33);
		} else if (getState(this) == 2) {
			drawRegion(g, ConfigAccessor.getEnemyImage(), 0, ConfigAccessor.getFrameCount(this) * 15, 14, 15, 0,
					getPosX(this) + 20,
					getPosY(this) + 4, 20);
		} else if (getState(this) == 3) {
			drawRegion(g, GameMain.getKeyImage(), 0, ConfigAccessor.getFrameCount(this) << 3, 8, 8, 0,
					getPosX(this) + 20,
					getPosY(this) + 4, 20);
		} else if (getState(this) == 4) {
			drawRegion(g, GameStringsKt.getCoinImage(), 0, ConfigAccessor.getFrameCount(this) << 3, 8, 8,
					0, getPosX(this) + 20, getPosY(this) + 4, 20);
		} else if (getState(this) == 5) {
			drawRegion(g, ValueAccessors.getBulletImage(), 0, ConfigAccessor.getFrameCount(this) * 14,
					14, 14, 0, getPosX(this) + 20, getPosY(this) + 4, 20);
		}
	}

	public static void clears() {
	}

}
