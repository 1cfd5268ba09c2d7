/*
 * Keeps a layer of randomly placed, animated sprites that move each update, reappear at a new
 * random spot once they leave a band around the view, and are drawn from one shared frame strip.
 * Kind 1 falls and drifts sideways with animation; kind 3 falls with per-type speed and parallax
 * wrapping; other kinds create sprites but neither move nor draw them. Coordinates are stored
 * times ten and divided by ten when compared or drawn. Images load once in the static initializer;
 * the constructor builds the frame strips from them lazily, and clears drops all shared statics.
 */
package game;

import app.main.StringConstants;
import app.main.StaticAccessors;
import app.main.GameResources;
import game.main.DrawUtil;
import app.main.GameResources2;
import game.main.MathUtil;
import game.main.Globals;
import game.main.ImageLoader;

import javax.microedition.lcdui.Image;

public final class EnemyLayer extends Entity {

	private byte kind = 0;
	private int count = 0;
	/**
	 * Holds the Sprite6 objects; update and draw read indices 0 to count-1, so count must not
	 * exceed its size.
	 */
	private SyncVector items = new SyncVector();


	public EnemyLayer(byte kind, int count) {
		this.kind = kind;
		this.count = count;


		switch (kind) {
		case 1:
			if (getLargeTiles() == null) {
				largeTiles = new FrameStrip(getShadowImage(), 16, 10);
			}
			// The local is set as well, so the loop below builds exactly 10 sprites whatever count
			// was passed.
			this.count = count = 10;

			break;

		case 3:
			if (getSmallTiles() == null) {
				smallTiles = new FrameStrip(getSheetImage(), 5, 5);
			}
			break;
			default:
				break;
		}

		for (int i = 0; i < count; i++) {
			// x is baseX-20 plus a multiple of 5, scaled by ten; with baseX 100 and a draw of 3, x
			// = (100-20+15)*10 = 800.
			Sprite6 s = new Sprite6( (MathUtil.getBaseX()-20 +
				(MathUtil.randomInt( (GameResources.getSpriteSize()+40)/5)*5))*10,
				(Globals.getOffsetY()-20+(MathUtil.randomInt(
					GameResources.getViewLength()/5)*5))*10);

			if (kind == 3) {
				s.type = MathUtil.randomInt(3);
			} else {
				s.type = MathUtil.randomInt(4);
			}

			// A draw r gives size (r<<2)+16, so r = 2 gives 24.
			s.size = ( (MathUtil.randomInt(3) << 2) + 16);

			s.dir = GameResources.randomBetween( -1, 1);

			// A random start frame keeps the sprites from animating in step.
			s.frame = MathUtil.randomInt(ConnectionFactory.
										 getFrameCount(s));
			DrawUtil.addItem(getItems(this),s);
		}
	}

	@Override
	public final void update() {
		switch (getKind(this)) {
		case 1:
			for (int t = 0; t < getCount(this); t++) {
				Sprite6 s = (Sprite6) GameResources.getItemAt(getItems(this),t);
				// 8+2 = 10 stored units, one pixel down per update; x moves dir pixels.
				s.y = ConnectionFactory.getY(s)+ (1 << 3) + 2;

				s.x = GameResources.getX(s)+ Globals.getDir(s) * 10;
				s.frame = ConnectionFactory.getFrame(s)+ 1;

				if (s.frame >= (ConnectionFactory.getFrameCount(s))) {
					s.frame = 0;
				}

				// The lower limit rises with lower types: type 0 respawns 120 pixels above the
				// view bottom, type 3 at the bottom itself.
				if (ConnectionFactory.getY(s)/10 >
					Globals.getOffsetY()+ GameResources.
									   getViewLength() - ( (3 - ConnectionFactory.getType(s)) *
									40) || GameResources.getX(s)/10 <
									MathUtil.getBaseX()-GameResources2.getMargin() || GameResources.getX(s)/10 >
									MathUtil.getBaseX()+ (GameResources.
									getSpriteSize())+GameResources2.getMargin()) {
					respawnOne(this,s);
				}
			}
			break;

		case 3:
			for (int t = 0; t < getCount(this); t++) {
				Sprite6 s = (Sprite6) GameResources.getItemAt(getItems(this),t);
				// Higher types move faster: type 2 moves 15 down and 6 across in stored units per
				// update.
				s.y = ConnectionFactory.getY(s)+ (ConnectionFactory.getType(s)+ 1) * 5;

				s.x = GameResources.getX(s)+ ((ConnectionFactory.getType(s)+ 1) << 1);

				if (ConnectionFactory.getY(s)/10 >
					Globals.getOffsetY()+ GameResources.
									   getViewLength()- ( (3 - ConnectionFactory.getType(s)) * 30)) {
					respawnOne(this,s);
				}
				// Parallax shift in pixels; type 2 gets none, and type 0 with baseX 240 gets
				// 2*20*240/120 = 80.
				int scroll = (2 - ConnectionFactory.getType(s)) * 20 *
					MathUtil.getBaseX() / 120;

				if (GameResources.getX(s)/10+scroll < MathUtil.getBaseX()-10) {
					// Wraps by spriteSize+20 pixels so a sprite leaving one side reappears at the
					// other.
					s.x = GameResources.getX(s)+ (GameResources.getSpriteSize()+20) * 10;
				}

				if (GameResources.getX(s)/10+scroll > MathUtil.getBaseX()+
					GameResources.getSpriteSize()+10) {
					s.x = GameResources.getX(s)- (GameResources.getSpriteSize()+20) * 10;
				}
			}
			break;
		default:
			break;

		}
	}

	@Override
	public final void draw(Painter g) {
		// Undoes the painter's current offset so sprites draw at view-relative positions; the clip
		// reaches 200 pixels above the view.
		GameResources2.translate(g, -DrawUtil.getOffsetX(g), -DrawUtil.getOffsetY(g));
		ConnectionFactory.clipRect(g,0,-200,GameResources.getSpriteSize(),
		GameResources.getViewLength()+200);

		switch (getKind(this)) {
		case 1:
			for (int t = 0; t < getCount(this); t++) {
				Sprite6 s = (Sprite6) GameResources.getItemAt(getItems(this),t);
				// Maps the frame counter onto four strip cells; frameCount below 4 makes this
				// divisor zero.
				DrawUtil.drawFrame(getLargeTiles(),ConnectionFactory.getFrame(s)/
						  (ConnectionFactory.getFrameCount(s)/4),
						  GameResources.getX(s)/10 - MathUtil.getBaseX(),
						  ConnectionFactory.getY(s)/10 -
						  Globals.getOffsetY(),
						  0, 3,g);
			}
			break;

		case 3:
			for (int t = 0; t < getCount(this); t++) {
				Sprite6 s = (Sprite6) GameResources.getItemAt(getItems(this),t);
				// Type 0 sprites still move in kind 3 but are never drawn.
				if (ConnectionFactory.getType(s) > 0) {
					if (StringConstants.getScroller() == null) {
						Scroller.singleton = new Scroller();
					}
					// Uses the scroller's offset with the same per-type factor as update, so
					// nearer types shift more.
					int scrollL = (ConnectionFactory.getScrollerOffset(StringConstants.
						getScroller()) *
						(2 - ConnectionFactory.getType(s)) * 20 / 120);
					int opel = -MathUtil.getBaseX();

					DrawUtil.drawFrame(getSmallTiles(),ConnectionFactory.getType(s),opel+
							  scrollL + (GameResources.getX(s)/10),
							  ConnectionFactory.getY(s)/10 -
							  Globals.getOffsetY(),
							  2, 0,g);
				}
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Re-rolls position and type only; size, dir and frame carry over from the sprite's earlier
	 * life.
	 */
	private void respawn(Sprite6 s) {
		s.x = (MathUtil.getBaseX()-20+
			   (MathUtil.randomInt( (GameResources.getSpriteSize()+40)/5) * 5))*10;
		s.y = (Globals.getOffsetY() -
			   GameResources.getScrollOffset()+
			   ( (MathUtil.randomInt(GameResources.
									   getViewLength()/5)) *
				5))*10;

		if (getKind(this) == 3) {
			s.type = MathUtil.randomInt(3);
		} else {
			s.type = MathUtil.randomInt(4);
		}
	}

	/**
	 * Returns the shared strip only while DrawUtil.guard() is negative, otherwise null, in which
	 * case the constructor builds a new strip.
	 */
	public static FrameStrip getLargeTiles() {
		if (DrawUtil.guard() < 0) {
			return largeTiles;
		}
		else {
			return null;
		}
	}

	private static FrameStrip largeTiles;
	private static FrameStrip smallTiles;

	public static FrameStrip getSmallTiles() {
		if (ConnectionFactory.guard() > 0) {
			return smallTiles;
		}
		else {
			return null;
		}
	}

	private static Image sheetImage;
	private static Image shadowImage;
	private static short[] shortTable;

	public static Image getSheetImage() {
		if (Globals.guard() >= 0) {
			return sheetImage;
		}
		else {
			return null;
		}
	}

	public static Image getShadowImage() {
		if (DrawUtil.guard() < 0) {
			return shadowImage;
		}
		else {
			return null;
		}
	}

	static {
		// Registers the class under 104 before filling the shared statics.
		Static.regClass(104);
		cinitclone();
	}

	/**
	 * Fills the table, then derives two names from it, each with three keys hashed and XORed with
	 * constants, and loads both images.
	 */
	public static void cinitclone() {
		shortTable = new short[] {
			(short) 2341, (short) 2431, (short) 2341, (short) 2430,(short)2431,
			(short)2419,(short)2415,(short)2430,
			(short) 2340,(short)2426,(short)2404,(short)2413,(short)3049,
			(short)2995,(short)3049,(short)2981,(short)2985,
			(short)2980,(short)2983,(short)3007,(short)3048,(short)2998,
			(short)2984,(short)2977};
			short[] table = getShortTable();
			int seed = hashOf(StringConstants.keyOne());
			sheetImage = loadImage(decodeString(table, hashOf(ConnectionFactory.key())^0x1ab263,hashOf(StringConstants.keyTwo())
								 ^0x1ab6f0,seed^0x1aa114));
			short[] table2 = getShortTable();
			int seed2 = hashOf(Globals.keyOne());
			shadowImage = loadImage(decodeString(table2, hashOf(DrawUtil.key())^0x1aba44,hashOf(Globals.keyTwo())
								   ^0x1aba93,seed2^0xd727));
	}

	public static Image loadImage(Object name) {
		if (DrawUtil.guard() < 0) {
			return ImageLoader.load((String) name);
		}
		else {
			return null;
		}
	}

	/**
	 * The static accessors cast their Object argument to EnemyLayer; any other type throws
	 * ClassCastException.
	 */
	public static SyncVector getItems(Object this_) {
		if (StaticAccessors.guard() < 0) {
			return ( (EnemyLayer) this_).items;
		}
		else {
			return null;
		}
	}

	public static int getCount(Object this_) {
		if (GameResources2.guard() < 0) {
			return ( (EnemyLayer) this_).count;
		}
		else {
			return 0;
		}
	}

	public static byte getKind(Object this_) {
		if (GameResources2.guard() < 0) {
			return ( (EnemyLayer) this_).kind;
		}
		else {
			return 0;
		}
	}

	public static void respawnOne(Object this_, Object s) {
		if (ConnectionFactory.guard() > 0) {
			( (EnemyLayer) this_).respawn( (Sprite6) s);
		}
	}

	public static String decodeString(Object table, int k1, int k2, int k3) {
		if (MathUtil.guard() > 0) {
			return Globals.decodeChars((short[]) table, k1, k2, k3);
		}
		else {
			return null;
		}
	}

	public static short[] getShortTable() {
		if (ConnectionFactory.guard() >= 0) {
			return shortTable;
		}
		else {
			return null;
		}
	}

	/**
	 * Yields 0 instead of a hash when GameResources2.guard() is positive.
	 */
	public static int hashOf(Object key) {
		if (GameResources2.guard() <= 0) {
			return GameResources2.computeHash(key);
		}
		return 0;
	}

	/**
	 * After this the getters return null; a new layer rebuilds its strip from a null image unless
	 * cinitclone runs again first.
	 */
	public static void clears() {
		largeTiles = null;
		smallTiles = null;
		sheetImage = null;
		shadowImage = null;
		shortTable = null;
	}
}
