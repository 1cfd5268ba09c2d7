/*
 * Drives a field of animated sprites of one of two kinds, VACUUM or FALL, for the game's user
 * interface. The static initializer registers the class and runs cinitclone, which loads the rock
 * and gem images that the constructor turns into shared tilesets. Each Board keeps its own list of
 * TouchPoint items, placed at random when it is built. update() moves every item and re-places it
 * once it leaves the view, and draw() paints it. Most static accessors return their field only
 * when a guard check passes, and otherwise return null or 0; clears() drops all shared static
 * state.
 */
package app.ui3;

import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main.ImageLoader;
import game.main.RuntimeFlags;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

import javax.microedition.lcdui.Image;

public final class Board extends Actor
{
	/**
	 * Selects between the VACUUM and FALL behaviour in the constructor, update() and draw().
	 */
	private byte kind = 0;
	/**
	 * Number of items that update() and draw() walk, starting from index 0.
	 */
	private int count = 0;
	private SyncVector items = null;

	/**
	 * Shared by all boards; the constructor builds the FALL tileset from this image and the VACUUM
	 * tileset from the gem image.
	 */
	private static Image rockImage = null;
	private static Image gemImage = null;

	static
	{
		// Registration runs before the image loading below.
		Static.regClass (104);
		cinitclone ();
	}

	public static void cinitclone ()
	{
		// Must be filled before the two blocks below read it through getCodes().
		codes = new short[] {
			2341, 2431, 2341, 2430, 2431, 2419,
			2415, 2430, 2340, 2426, 2404, 2413,

			3049, 2995, 3049, 2981, 2985, 2980,
			2983, 3007, 3048, 2998, 2984, 2977
		};
		{
			final short[] ch = Board.getCodes ();
			final int ka = Board.readInt (StringTables.seedA ());
			// The image path is decoded from the code table, using bounds and a key that XOR fixed
			// constants with values read through readInt.
			rockImage = loadImage (Board.readChars (ch, 0x1AB263 ^ Board.readInt (GuardedAccessors.keyC ()), 0x1AB6F0 ^ Board.readInt (StringTables.seedB ()), 0x1AA114 ^ ka));
		}
		{
			final short[] ch = Board.getCodes ();
			final int ka = Board.readInt (ConstantTable.seedC ());
			gemImage = loadImage (Board.readChars (ch, 0x1ABA44 ^ Board.readInt (StaticAccessors.seedE ()), 0x1ABA93 ^ Board.readInt (ConstantTable.seedD ()), 0x00D727 ^ ka));
		}
	}

	/** encoded string table */
	private static short[] codes = null;

	public Board (
		final byte type,
		final int init
	)
	{
		this.kind = type;
		int n = count = init;

		// tileset set-up
		switch (type)
		{
		case VACUUM:
			if (Board.getTiles () == null)
			{
				// Built only once and shared by every VACUUM board until clears() drops it.
				Board.tiles = new Tileset (Board.getGemImage (), 16, 10);
			}
			// VACUUM always creates ten items, and count is capped at ten because update() and
			// draw() loop over count items.
			n = 10;
			count = Math.min (init, n);
			break;

		case FALL:
			if (Board.getBoard () == null)
			{
				n = init;
				Board.board = new Tileset (Board.getRockImage (), 5, 5);
			}
			break;
		}

		this.items = new SyncVector ();

		// set up items
		for (int i = 0; i < n; i++)
		{
			// Coordinates are stored in tenths of a pixel: if nextInt returns 3, x is (centerX -
			// 20 + 15) * 10, on a 5-pixel grid that starts 20 pixels left of the view.
			final TouchPoint p = new TouchPoint (
				(ArrayUtil.getCenterX () - 20 + ArrayUtil.nextInt ((StaticValues.getWidth () + 2 * 20) / 5) * 5) * 10,
				(ConstantTable.getCenterY () - 20 + ArrayUtil.nextInt (StaticValues.getHeight () / 5) * 5) * 10
			);

			if (type == Board.FALL)
			{
				p.type = ArrayUtil.nextInt (3);
			}
			else
			{
				p.type = ArrayUtil.nextInt (4);
			}

			// Gives 16, 20 or 24 when nextInt returns 0, 1 or 2.
			p.size = 4 * ArrayUtil.nextInt (3) + 16;
			p.vx = StaticValues.randomRange (-1, 1);
			// A random starting frame keeps the items from animating in step.
			p.frame = ArrayUtil.nextInt (GuardedAccessors.frameCount (p));

			StaticAccessors.addItem (Board.getItems (this), p);
		}
	}

	/**
	 * Re-places an item that has left the view; its y is based on centerY minus the bottom pad,
	 * and size, vx and frame are kept.
	 */
	private void placeItem (final TouchPoint p)
	{
		p.x = (ArrayUtil.getCenterX () - 20 + ArrayUtil.nextInt ((StaticValues.getWidth () + 2 * 20) / 5) * 5) * 10;
		p.y = ((ConstantTable.getCenterY () - StaticValues.getBottomPad ()) + ArrayUtil.nextInt (StaticValues.getHeight () / 5) * 5) * 10;

		if (Board.getKind (this) == Board.FALL)
		{
			p.type = ArrayUtil.nextInt (3);
		}
		else
		{
			p.type = ArrayUtil.nextInt (4);
		}
	}

	public static Image getRockImage ()
	{
		Image image;
		// Like the other guarded getters, this returns the field only when its guard check passes
		// and otherwise returns null.
		if (ConstantTable.guard () >= 0)
		{
			image = Board.rockImage;
		}
		else
		{
			image = null;
		}
		return image;
	}

	public static Image loadImage (final Object o)
	{
		Image image;
		if (StaticAccessors.guard () < 0)
		{
			// Only a String argument is accepted, because of the cast.
			image = ImageLoader.load ((String) o);
		}
		else
		{
			image = null;
		}
		return image;
	}

	public static SyncVector getItems (final Object o)
	{
		SyncVector v;
		if (RuntimeFlags.guard () < 0)
		{
			// The argument must be a Board, or the cast throws.
			v = ((Board) o).items;
		}
		else
		{
			v = null;
		}
		return v;
	}

	public static Tileset getBoard ()
	{
		Tileset t;
		if (GuardedAccessors.guard () > 0)
		{
			t = Board.board;
		}
		else
		{
			t = null;
		}
		return t;
	}

	public static void resetItem (final Object o, final Object o1)
	{
		// Used by update() to re-place an item that has left the view.
		if (GuardedAccessors.guard () > 0)
		{
			((Board) o).placeItem ((TouchPoint) o1);
		}
	}

	public static Image getGemImage ()
	{
		Image image;
		if (StaticAccessors.guard () < 0)
		{
			image = Board.gemImage;
		}
		else
		{
			image = null;
		}
		return image;
	}

	public static Tileset getTiles ()
	{
		Tileset t;
		if (StaticAccessors.guard () < 0)
		{
			t = Board.tiles;
		}
		else
		{
			t = null;
		}
		return t;
	}

	public static int getCount (final Object o)
	{
		int c;
		if (StringConstants.guard () < 0)
		{
			c = ((Board) o).count;
		}
		else
		{
			c = 0;
		}
		return c;
	}

	public static byte getKind (final Object o)
	{
		byte k;
		if (StringConstants.guard () < 0)
		{
			k = ((Board) o).kind;
		}
		else
		{
			k = 0;
		}
		return k;
	}

	public static String readChars (final Object o, final int i1, final int i2, final int i3)
	{
		String s;
		if (ArrayUtil.guard () > 0)
		{
			// Decoding is delegated to ConstantTable, and the three ints pick the slice and key.
			s = ConstantTable.decode ((short[]) o, i1, i2, i3);
		}
		else
		{
			s = null;
		}
		return s;
	}

	public static short[] getCodes ()
	{
		short[] ch;
		if (GuardedAccessors.guard () >= 0)
		{
			ch = Board.codes;
		}
		else
		{
			ch = null;
		}
		return ch;
	}

	public static int readInt (final Object o)
	{
		int v;
		if (StringConstants.guard () <= 0)
		{
			// Returns 0 instead when the guard check is positive.
			v = StringConstants.toInt (o);
		}
		else
		{
			v = 0;
		}
		return v;
	}

	@Override
	public final void update ()
	{
		final byte k = Board.getKind (this);
		switch (k)
		{
		case Board.VACUUM:
		{
			final int n = Board.getCount (this);
			for (int i = 0; i < n; i++)
			{
				final TouchPoint p = (TouchPoint) StaticValues.getItem (Board.getItems (this), i);

				// update each item
				p.y = GuardedAccessors.getYPos (p) + 10;
				p.x = StaticValues.getXPos (p) + ConstantTable.getDx (p) * 10;
				p.frame = GuardedAccessors.getFrame (p) + 1;
				// Wraps the animation back to frame 0 after the last frame.
				if (p.frame >= GuardedAccessors.frameCount (p))
				{
					p.frame = 0;
				}

				// item left the visible area
				if (GuardedAccessors.getYPos (p) / 10 > ConstantTable.getCenterY () + StaticValues.getHeight () - (3 - GuardedAccessors.getLevel (p)) * 20 * 2 ||
					StaticValues.getXPos (p) / 10 < ArrayUtil.getCenterX () - StringConstants.getMargin ()         ||
					StaticValues.getXPos (p) / 10 > ArrayUtil.getCenterX () + StaticValues.getWidth () + StringConstants.getMargin ()
				)
				{
					// re-place the item
					Board.resetItem (this, p);
				}
			}
		}
		break;

		case Board.FALL:
		{
			final int n = Board.getCount (this);

			for (int i = 0; i < n; i++)
			{
				final TouchPoint p = (TouchPoint) StaticValues.getItem (Board.getItems (this), i);

				// update each fall item
				p.y = GuardedAccessors.getYPos (p) + (GuardedAccessors.getLevel (p) + 1) * 5;
				p.x = StaticValues.getXPos (p) + ((GuardedAccessors.getLevel (p) + 1) << 1);

				// fell below the visible area
				if (GuardedAccessors.getYPos (p) / 10 > ConstantTable.getCenterY () + StaticValues.getHeight () - (3 - GuardedAccessors.getLevel (p)) * 15 * 2)
				{
					// re-place the item
					Board.resetItem (this, p);
				}

				// wrap around horizontally
				final int w = (ArrayUtil.getCenterX () * (2 - GuardedAccessors.getLevel (p)) * 20) / (2 * 60);
				if (StaticValues.getXPos (p) / 10 + w < ArrayUtil.getCenterX () - 10)
				{
					// Moves the item by one full view width plus 20 pixels, so it comes back in at
					// the opposite edge.
					p.x = StaticValues.getXPos (p) + (StaticValues.getWidth () + 2 * 10) * 10;
				}
				if (w + StaticValues.getXPos (p) / 10 > ArrayUtil.getCenterX () + StaticValues.getWidth () + 10)
				{
					p.x = StaticValues.getXPos (p) - (StaticValues.getWidth () + 2 * 10) * 10;
				}
			}
		}
		break;
		}
	}

	@Override
	public final void draw (final ScaledGraphics g)
	{
		// Undoes the current translation, so that drawing starts from the graphics origin.
		StringConstants.translate (g, -StaticAccessors.getTranslateX (g), -StaticAccessors.getTranslateY (g));
		// The clip reaches 200 pixels above the top of the view, so items that are partly above it
		// are still drawn.
		GuardedAccessors.setClipRect (g, 0 - 0, 0 - 200, StaticValues.getWidth () + 0, StaticValues.getHeight () + 200);
		final byte k = Board.getKind (this);
		switch (k)
		{
		case Board.VACUUM:
		{
			final int n = Board.getCount (this);

			for (int i = 0; i < n; i++)
			{
				final TouchPoint p = (TouchPoint) StaticValues.getItem (Board.getItems (this), i);

				// animation frame
				final int f = GuardedAccessors.getFrame (p) / (GuardedAccessors.frameCount (p) / 4);

				// draw sprites
				StaticAccessors.drawTile (
					Board.getTiles (), f,
					StaticValues.getXPos (p) / 10 - ArrayUtil.getCenterX (), GuardedAccessors.getYPos (p) / 10 - ConstantTable.getCenterY (),
					0, 3, g
				);
			}
		}
		break;

		case Board.FALL:
		{
			final int n = Board.getCount (this);

			for (int i = 0; i < n; i++)
			{
				final TouchPoint p = (TouchPoint) StaticValues.getItem (Board.getItems (this), i);

				// Items at level 0 are moved by update() but never drawn.
				if (GuardedAccessors.getLevel (p) > 0)
				{
					if (StringTables.scroller () == null)
					{
						// The shared Scroller is created on first use so its offset can be read.
						Scroller.instance = new Scroller ();
					}
					// This scroll offset gives each level its own parallax shift.
					final int w = GuardedAccessors.getScrollOffset (StringTables.scroller ()) * (2 - GuardedAccessors.getLevel (p)) * 20 / (2 * 60);
					// draw sprites
					StaticAccessors.drawTile (
						Board.getBoard (), GuardedAccessors.getLevel (p),
						w - ArrayUtil.getCenterX () + StaticValues.getXPos (p) / 10, GuardedAccessors.getYPos (p) / 10 - ConstantTable.getCenterY (),
						2, 0, g
					);
				}
			}
		}
		break;
		}
	}

	/**
	 * After this call the getters return null, and new boards would build tilesets from null
	 * images until cinitclone runs again.
	 */
	public static void clears ()
	{
		Board.tiles = null;
		Board.board = null;
		Board.rockImage = null;
		Board.gemImage = null;

		Board.codes = null;
	}

	/**
	 * The kind constants are compared with the type passed to the constructor.
	 */
	private static final byte VACUUM = 1;
	private static final byte FALL = 3;

	private static Tileset tiles = null;
	private static Tileset board = null;
}
