package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.StringTable;
import game.main4.Math2;

public class SpriteManager {

	public SynchronizedVector sprites;

	static {
		Static.regClass(87);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public SpriteManager() {
		sprites = new SynchronizedVector();
	}

	public final void removeFinished(byte any, int sec) {
		// The size is read again on every pass, so the loop stops at the shrunken end after
		// removals; the index steps back so the element that moves into a removed slot is next.
		for (int i = 0; i < StringTable.size(Math2.getSprites(this)); i++) {
			Sprite sprite = (Sprite) GameStateGuards.elementAt(Math2.getSprites(this),
					i);
			if (sprite != null) {
				StringTable.advance(sprite);
				if (Config.isFinished(sprite)) {
					GameStateGuards.removeElement(Math2.getSprites(this), sprite);
					i--;
				}
			}
		}
		// The store is compacted only for the two argument pairs (0, 14) and (1, 0); any other
		// pair leaves it as it is.
		if (any == 0 && sec == 14) {
			GameStateGuards.compact(Math2.getSprites(this));
		}
		if (any == 1 && sec == 0) {
			GameStateGuards.compact(Math2.getSprites(this));
		}
	}

	/**
	 * The anchor argument is not used; each sprite places itself from the camera offset.
	 */
	public final void drawAll(Painter g, int cameraX, int cameraY, int anchor) {
		for (int i = 0; i < StringTable.size(Math2.getSprites(this)); i++) {
			Sprite sprite = (Sprite) GameStateGuards.elementAt(Math2.getSprites(this), i);
			if (sprite != null) {
				Accessors.draw(sprite, g, cameraX, cameraY);
			}
		}
	}

	public final void renderAll(Painter g, int cameraX, int cameraY, int anchor) {
		for (int i = 0; i < StringTable.size(Math2.getSprites(this)); i++) {
			Sprite sprite = (Sprite) GameStateGuards.elementAt(Math2.getSprites(this), i);
			if (sprite != null) {
				Math2.drawLayer(sprite, g, cameraX, cameraY);
			}
		}
	}

	public static void clears() {
	}

}
