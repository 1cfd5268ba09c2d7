/*
 * Maintains a list of monsters that drift across the screen in one of two modes, 1 or 3, and
 * redraws them from two shared tile sheets. The static block registers the class and calls
 * cinitclone, which loads both sheet images. Each constructor builds its sheet on first use and
 * scatters the monsters. Positions are kept in tenths of a pixel: values are multiplied by 10 when
 * set and divided by 10 when compared or drawn. Every instance reads the static images and sheets
 * through the guarded getters below.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;
import main.Crypto;

public final class MonsterLayer extends Layer
{
	private static TileSheet bigSheet, smallSheet;
	private static Image img, img2;
	private static short[] encodedData;

	static
	{
		Static.regClass(104);
		cinitclone();
	}

	public static void cinitclone()
	{
		// Both image paths are decoded from this one array, each with its own offset, length and
		// key.
		encodedData = new short[] { 2341, 2431, 2341, 2430, 2431, 2419, 2415, 2430, 2340, 2426, 2404, 2413, 3049, 2995, 3049, 2981, 2985, 2980, 2983, 3007, 3048, 2998, 2984, 2977 };
		short[] chars = MonsterLayer.getEncodedData();
		// Each offset, length and key is a constant XORed with a token value, so decoding depends
		// on those tokens.
		int key = tokenValue(StringDecoder.keyToken());
		img2 = MonsterLayer.loadSheetImage(decodeString(chars, 0x1ab263 ^ tokenValue(ConnectionFactory.offsetToken()), 0x1ab6f0 ^ tokenValue(StringDecoder.lengthToken()), 0x1aa114 ^ key));
		chars = MonsterLayer.getEncodedData();
		key = tokenValue(GameUtil.keyToken());
		img = MonsterLayer.loadSheetImage(decodeString(chars, 0x1aba44 ^ tokenValue(GameData.offsetToken()), 0x1aba93 ^ tokenValue(GameUtil.lengthToken()), 0xd727 ^ key));
	}

	/**
	 * Only 1 and 3 have behaviour; any other value still creates count monsters, but update and
	 * draw do nothing for them.
	 */
	private byte mode;

	/**
	 * This is the number of list entries that update and draw visit.
	 */
	private int count;

	private SynchronizedVector monsters;

	public MonsterLayer(byte mode, int count)
	{
		monsters = new SynchronizedVector();
		this.mode = mode;
		this.count = count;

		int amount = count;

		switch (mode)
		{
				case 1 :
					if (getBigSheet() == null)
						bigSheet = new TileSheet(getImg(), 16, 10);
					// This mode always creates 10 monsters, whatever count was passed in; count is
					// capped at 10 so update and draw, which loop over count, stay within the list.
					amount = 10;
					this.count = Math.min(count, amount);
					break;

				// Mode 3 keeps the count passed in and creates that many monsters.
				case 3 :
					if (getSmallSheet() == null)
						smallSheet = new TileSheet(getImg2(), 5, 5);
			}

		for (int i = 0; i < amount; ++i)
		{
			// Coordinates snap to 5-pixel steps. For example, a width base of 160 gives (160+40)/5
			// = 40 horizontal slots starting 20 pixels before getWidth().
			Monster m = new Monster((MathUtil.getWidth() - 20 + MathUtil.randomInt((Lists.getWidthBase() + 40) / 5) * 5) * 10, (GameUtil.getHeightOffset() - 20 + MathUtil.randomInt(Lists.getHeightBase() / 5) * 5) * 10);

			if (mode == 3)
				m.kind = MathUtil.randomInt(3);
			else
				m.kind = MathUtil.randomInt(4);

			// For a random value r this gives 4r+16, so r=2 makes range 24.
			m.range = (MathUtil.randomInt(3) << 2) + 16;
			m.dir = Lists.randomSign(-1, 1);
			m.frame = MathUtil.randomInt(ConnectionFactory.getFrameCount(m));

			GameData.addItem(getMonsters(this), m);
		}
	}

	/**
	 * This respawns a monster that left the area. Its y uses Lists.getHeightOffset() where the
	 * constructor used 20, and its kind is re-rolled, but range, dir and frame are kept.
	 */
	private void resetPosition(Monster m)
	{
		m.x = (MathUtil.getWidth() - 20 + MathUtil.randomInt((Lists.getWidthBase() + 40) / 5) * 5) * 10;
		m.y = (GameUtil.getHeightOffset() - Lists.getHeightOffset() + MathUtil.randomInt(Lists.getHeightBase() / 5) * 5) * 10;

		if (getMode(this) == 3)
			m.kind = MathUtil.randomInt(3);
		else
			m.kind = MathUtil.randomInt(4);
	}

	@Override
	public final void update()
	{
		int i;
		Monster m;

		switch (getMode(this))
		{
				case 1 :
					for (i = 0; i < getCount(this); ++i)
					{
						m = (Monster) Lists.getItem(getMonsters(this), i);
						// Mode 1 falls one pixel per tick, moves sideways by its speed, and cycles
						// through its animation frames.
						m.y = ConnectionFactory.getY(m) + 10;
						m.x = Lists.getX(m) + GameUtil.getSpeed(m) * 10;
						if ((m.frame = ConnectionFactory.getFrame(m) + 1) >= ConnectionFactory.getFrameCount(m))
							m.frame = 0;

						// The respawn line rises with lower kinds. Kind 0 resets 120 pixels above
						// the bottom edge, and kind 3 resets right at it. A monster also resets
						// once its x passes the margin on either side.
						if (ConnectionFactory.getY(m) / 10 > (GameUtil.getHeightOffset() + Lists.getHeightBase()) - (3 - ConnectionFactory.getKind(m)) * 40 || Lists.getX(m) / 10 < (MathUtil.getWidth() - ObfuscatedHelpers.getMargin()) || Lists.getX(m) / 10 > (MathUtil.getWidth() + Lists.getWidthBase() + ObfuscatedHelpers.getMargin()))
						{
							updateMonster(this, m);
						}
					}
					break;

				case 3 :
					for (i = 0; i < getCount(this); ++i)
					{
						m = (Monster) Lists.getItem(getMonsters(this), i);
						// Higher kinds move faster. Kind 2 moves down 1.5 pixels and right 0.6
						// pixels per tick.
						m.y = ConnectionFactory.getY(m) + (ConnectionFactory.getKind(m) + 1) * 5;
						m.x = Lists.getX(m) + (ConnectionFactory.getKind(m) + 1 << 1);

						if (ConnectionFactory.getY(m) / 10 > (GameUtil.getHeightOffset() + Lists.getHeightBase()) - (3 - ConnectionFactory.getKind(m)) * 30)
							updateMonster(this, m);

						// This offset shrinks as kind grows. With getWidth() at 120, kind 0 gives
						// 40 and kind 2 gives 0.
						int s = MathUtil.getWidth() * (2 - ConnectionFactory.getKind(m)) * 20 / 120;

						// Instead of respawning, a monster that leaves sideways wraps by
						// widthBase+20 pixels.
						if ((Lists.getX(m) / 10) + s < (MathUtil.getWidth() - 10))
							m.x = Lists.getX(m) + ((Lists.getWidthBase() + 20) * 10);
						if (((Lists.getX(m) / 10) + s) > (MathUtil.getWidth() + Lists.getWidthBase() + 10))
							m.x = Lists.getX(m) - ((Lists.getWidthBase() + 20) * 10);
					}
					break;
			}
	}

	@Override
	public final void draw(ScaledGraphics g)
	{
		// Undoes the current translation so drawing starts from an untranslated origin.
		ObfuscatedHelpers.translate(g, -GameData.getTranslateX(g), -GameData.getTranslateY(g));
		// The clip reaches 200 pixels above the top so that monsters entering from above are still
		// drawn.
		ConnectionFactory.setClip(g, 0, -200, Lists.getWidthBase(), Lists.getHeightBase() + 200);

		switch (getMode(this))
		{
				case 1 :
					for (int i = 0; i < getCount(this); ++i)
					{
						Monster monster = (Monster) Lists.getItem(getMonsters(this), i);
						// This maps the animation into 4 sheet frames. With frameCount 8, frames
						// 0–7 map to 0–3.
						GameData.drawFrame(getBigSheet(), ConnectionFactory.getFrame(monster) / (ConnectionFactory.getFrameCount(monster) / 4), Lists.getX(monster) / 10 - MathUtil.getWidth(), ConnectionFactory.getY(monster) / 10 - GameUtil.getHeightOffset(), 0, 3, g);
					}
					break;

				case 3 :
					for (int i = 0; i < getCount(this); ++i)
					{
						Monster monster = (Monster) Lists.getItem(getMonsters(this), i);

						// Kind 0 monsters move and wrap but are never drawn.
						if (ConnectionFactory.getKind(monster) > 0)
						{
							if (StringDecoder.getInstanceOrNull() == null)
								ListScroller.instance = new ListScroller();
							// The same parallax formula is used as in update, but it is scaled by
							// the ListScroller instance's size instead of getWidth().
							int s = ConnectionFactory.getSize(StringDecoder.getInstanceOrNull()) * (2 - ConnectionFactory.getKind(monster)) * 20 / 120;
							int w = MathUtil.getWidth();
							GameData.drawFrame(getSmallSheet(), ConnectionFactory.getKind(monster), s - w + Lists.getX(monster) / 10, ConnectionFactory.getY(monster) / 10 - GameUtil.getHeightOffset(), 2, 0, g);
						}
					}
					break;
			}
	}

	/**
	 * Drops all static image data. cinitclone reloads the images, and the sheets are rebuilt only
	 * by a later constructor.
	 */
	public static void clears()
	{
	bigSheet=smallSheet=null;
		img2 = img = null;
		encodedData = null;

	}

	// --------------------------------------------------------------------------
	// REF GETTERS
	// Each accessor only yields its value while the guard check holds.
	// --------------------------------------------------------------------------

	public static TileSheet getBigSheet()
	{
		return GameData.getSeedF() < 0 ? bigSheet : null;
	}

	public static TileSheet getSmallSheet()
	{
		return ConnectionFactory.getSeedH() > 0 ? smallSheet : null;
	}

	public static Image getImg()
	{
		return GameData.getSeedF() < 0 ? img : null;
	}

	public static short[] getEncodedData()
	{
		return ConnectionFactory.getSeedH() >= 0 ? encodedData : null;
	}

	public static int getCount(Object source)
	{
		return ObfuscatedHelpers.getSeedI() < 0 ? ((MonsterLayer) source).count : 0;
	}

	public static Image getImg2()
	{
		return GameUtil.getSeedE() >= 0 ? img2 : null;
	}

	public static SynchronizedVector getMonsters(Object source)
	{
		return Crypto.getSeedG() < 0 ? ((MonsterLayer) source).monsters : null;
	}

	/**
	 * Resets the monster only while getSeedH() is positive. Otherwise the monster keeps moving
	 * past its threshold.
	 */
	public static void updateMonster(Object source, Object m)
	{
		if (ConnectionFactory.getSeedH() > 0)
			((MonsterLayer) source).resetPosition((Monster) m);
	}

	public static byte getMode(Object source)
	{
		return ObfuscatedHelpers.getSeedI() < 0 ? ((MonsterLayer) source).mode : 0;
	}

	public static int tokenValue(Object token)
	{
		return ObfuscatedHelpers.getSeedI() <= 0 ? ObfuscatedHelpers.unbox(token) : 0;
	}

	public static String decodeString(Object encodedChars, int a, int b, int c)
	{
		return MathUtil.getSeedJ() > 0 ? GameUtil.decodeChars((short[]) encodedChars, a, b, c) : null;
	}

	// --------------------------------------------------------------------------
	// IMAGE LOADER
	// --------------------------------------------------------------------------

	public static Image loadSheetImage(Object path)
	{
		// Returns null instead of loading when getSeedF() is non-negative, so the image field
		// stays null.
		return GameData.getSeedF() < 0 ? GameCanvas.loadImage((String) path) : null;
	}

}
