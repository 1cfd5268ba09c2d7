/*
 * Draws an image at a pixel position derived from grid coordinates, fetching the image from
 * StringTable.imageTable() by this sprite's key on every draw. Drawing goes through static helpers
 * that fall back to null or 0 depending on ValueLookup.level() and StringPool.size().
 */
package game3;

import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

import javax.microedition.lcdui.Image;

public final class Sprite4 {

	static {
		Static.regClass(19);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Sprite4(int x, int y) {
		// Grid cells are 24 pixels wide, so x = 2 gives 2 * 24 + 12 = 60.
		this.posX = x * 24 + 12;
		// For y = 1 this gives 24 + 24 + 3 = 51.
		this.posY = y * 24 + 24 + 3;
	}

	private Object loadImage() {
		Object img = FieldReader.read(StringTable.imageTable(), ConnectionFactory.wrapKey(ConnectionFactory.keyOf(this)));
		if (img == null) {
			img = null;
		}
		return img;
	}

	private int posX;
	private int posY;
	public int frame;
	
	public final void draw(Painter g) {
		// Nothing is drawn while hidden or when no image is found for this sprite's key.
		if (!Accessors.isHidden() && getImage(this) != null) {
			drawImage(g, (Image) getImage(this), getPosX(this), getPosY(this), 33);
		}
	}

	public static void drawImage(Object gc, Object img, int x, int y, int anchor) {
		if (ValueLookup.level() > 0) {
			((Painter)gc).drawImageScaled((Image)img, x, y, anchor);
		}
	}

	public static Object getImage(Object _this) {
		return ValueLookup.level() >= 0 ? ((Sprite4) _this).loadImage() : null;
	}

	public static int getPosX(Object _this) {
		return StringPool.size() > 0 ? ((Sprite4) _this).posX : 0;
	}

	public static int getPosY(Object _this) {
		// Unlike getImage, this needs a level above 0, not just 0 or more.
		return ValueLookup.level() > 0 ? ((Sprite4) _this).posY : 0;
	}

	public static void clears() {
	}
}
