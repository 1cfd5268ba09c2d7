/*
 * Keeps a list of tile-map items, advancing each one on tick and dropping those that report
 * expiry, and draws them in two passes, one for tiles and one for sprites.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.ArrayUtil;

public class SpriteGroup
{
	public SyncVector items;

	public SpriteGroup()
	{
		this.items = new SyncVector();
	}

	public final void tick(byte mode, int val1)
	{
		// The length is re-read on each iteration, so removals shrink the loop bound.
		for (int i = 0; i < StringConstants.length(ArrayUtil.itemsOf(this)); ++i)
		{
			TileMap sp = (TileMap) StaticValues.get(ArrayUtil.itemsOf(this), i);
			// Null entries are skipped here and in both paint passes.
			if (sp != null)
			{
				StringConstants.advanceTile(sp);
				if (StringTables.isExpired(sp))
				{
					// The index steps back so the next element, which shifts into this slot, is
					// advanced on this tick too.
					StaticValues.removeItem(ArrayUtil.itemsOf(this), sp);
					--i;
				}
			}
		}
		// After the pass, the list is refreshed only for mode 0 with value 14 and for mode 1 with
		// value 0.
		if (mode == 0 && val1 == 14)
		{
			StaticValues.refresh(ArrayUtil.itemsOf(this));
		}
		if (mode == 1 && val1 == 0)
		{
			StaticValues.refresh(ArrayUtil.itemsOf(this));
		}
	}

	public final void paintAll(ScaledGraphics g3d, int x1, int y2, int camX)
	{
		for (int i = 0; i < StringConstants.length(ArrayUtil.itemsOf(this)); ++i)
		{
			TileMap sp = (TileMap) StaticValues.get(ArrayUtil.itemsOf(this), i);
			if (sp != null)
			{
				GuardedAccessors.drawTiles(sp, g3d, x1, y2);
			}
		}
	}

	public final void paintOverlay(ScaledGraphics g3d, int x1, int y2, int camX)
	{
		for (int i = 0; i < StringConstants.length(ArrayUtil.itemsOf(this)); ++i)
		{
			TileMap sp = (TileMap) StaticValues.get(ArrayUtil.itemsOf(this), i);
			if (sp != null)
			{
				ArrayUtil.drawSprites(sp, g3d, x1, y2);
			}
		}
	}

	public static void cinitclone()
	{
	}
	
	static {
		Static.regClass(87);
		cinitclone();
	}

	public static void clears() {
	}
}
