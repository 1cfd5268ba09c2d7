/*
 * Keeps a group of moving sprites of kind 1 or 3 in a band around the visible area, redrawn each
 * frame from one of two tile strips. The constructor places the entities at random and builds the
 * strip it needs from an image loaded when the class is first set up. tick() then moves each
 * entity and respawns any that leave the band, and draw() paints them. Images, strips and encoded
 * data are static and shared by every wave. Each static accessor returns its field only when an
 * outside flag check passes, and otherwise returns null or 0.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.GameCanvas;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

import javax.microedition.lcdui.Image;

/**
 * Entity coordinates are kept at ten times pixel scale, so each step of 10 moves one pixel.
 */
public final class EnemyWave extends AiBase {
	private byte kind = 0;
	private int count = 0;
	/**
	 * Holds the wave's entities. tick and draw read indices 0 to count-1 from it.
	 */
	private SyncVector entities = new SyncVector();

	static { Static.regClass(104); initStatics(); }
	private static short[] encodedData;
	private static Image frontImage;
	private static Image backImage;
	private static TileStrip smallSheet;
	private static TileStrip bigSheet;
	
	/**
	 * Runs from the static initializer. It loads both images from strings decoded out of
	 * encodedData, with keys read from other classes and combined by XOR with fixed constants.
	 */
	public static void initStatics(){
		encodedData = new short[]{2341, 2431, 2341, 2430, 2431, 2419, 2415, 2430, 2340, 2426, 2404, 2413, 3049, 2995, 3049, 2981, 2985, 2980, 2983, 3007, 3048, 2998, 2984, 2977};
		short[] frontData = getEncodedData();
		int frontKey = toInt(StringTable.keyA());
		frontImage = loadImage(decodeString(frontData, 0x1ab263 ^ toInt(ConstantLookup.keyC()), 0x1ab6f0 ^ toInt(StringTable.keyB()), 0x1aa114 ^ frontKey));
		short[] backData = getEncodedData();
		int backKey = toInt(Drawing.keyE());
		backImage = loadImage(decodeString(backData, 0x1aba44 ^ toInt(Lookups.keyD()), 0x1aba93 ^ toInt(Drawing.keyF()), 0xd727 ^ backKey));
	}

	public static Image getFrontImage() {
		Image img = null;
		if( Drawing.flagG() >= 0) {
			img = frontImage;
		}
		return img;
	}

	/**
	 * Gives null when the flag check fails, so frontImage or backImage can stay null.
	 */
	public static Image loadImage( Object path) {
		Image img = null;
		if( Lookups.flagF() < 0) {
			img = GameCanvas.loadImage(((String)path));
		}
		return img;
	}

	public static SyncVector entitiesOf( Object entity) {
		SyncVector rv = null;
		if( StringDecoder.flagE() < 0) {
			rv = ((EnemyWave)entity).entities;
		}
		return rv;
	}

	public static TileStrip getSmallSheet() {
		TileStrip strip = null;
		if( ConstantLookup.flagC() > 0) {
			strip = smallSheet;
		}
		return strip;
	}

	/**
	 * Only a passing flag check lets placeEntity run. Size, direction and frame are kept; position
	 * and type are chosen again.
	 */
	public static void respawn( Object self, Object entity) {
		if( ConstantLookup.flagC() > 0) {
			((EnemyWave)self).placeEntity(((Entity)entity));
		}
	}

	private void placeEntity( Entity e) {
		// X snaps to a 5-pixel grid starting 20 pixels left of width. For example, with width 100
		// and a random value of 3, x = (100-20+15)*10 = 950, or pixel 95.
		e.x = (Flags.width() - 20 + Flags.random((StringPool.cellWidth() + 40) / 5) * 5) * 10;
		e.y = (Drawing.height() - StringPool.marginA() + Flags.random(StringPool.screenHeight() / 5) * 5) * 10;
		if( kindOf(this) == 3) {
			e.type = Flags.random(3);
		}
		else {
			e.type = Flags.random(4);
		}
	}

	public static Image getBackImage() {
		Image img = null;
		if( Lookups.flagF() < 0) {
			img = backImage;
		}
		return img;
	}

	/**
	 * Создаёт волну и расставляет её сущности.
	 */
	public EnemyWave( byte kind, int count) {
		super();
		this.kind = (byte)kind;
		this.count = count;
		// n is the number of entities to create. Kind 1 overrides it to 10 whatever count was
		// passed.
		int n = count;
		switch( kind) {
		case 1:
			// The strip is built once and then reused by later waves of the same kind.
			if( getBigSheet() == null) {
				bigSheet = new TileStrip(getBackImage(), 16, 10);
			}
			n = this.count = 10;
			break;
		case 3:
			if( getSmallSheet() == null) {
				smallSheet = new TileStrip(getFrontImage(), 5, 5);
			}
			break;
		}
		for( int i = 0; i < n; ++i) {
			Entity e = new Entity((Flags.width() - 20 + Flags.random((StringPool.cellWidth() + 40) / 5) * 5) * 10, (Drawing.height() - 20 + Flags.random(StringPool.screenHeight() / 5) * 5) * 10);
			if( kind == 3) {
				e.type = Flags.random(3);
			}
			else {
				e.type = Flags.random(4);
			}
			// Size is 16, 20 or 24 for random values 0, 1 or 2.
			e.size = (Flags.random(3) << 2) + 16;
			e.direction = StringPool.randomRange(-1, 1);
			e.frame = Flags.random(ConstantLookup.frameCount(e));
			Lookups.addEntity(entitiesOf(this), e);
		}
	}

	public static TileStrip getBigSheet() {
		TileStrip strip = null;
		if( Lookups.flagF() < 0) {
			strip = bigSheet;
		}
		return strip;
	}

	/**
	 * Перемещение и анимация сущностей.
	 */
	@Override
	public final void tick() {
		switch( kindOf(this)) {
		case 1:
			{
				for( int i = 0; i < countOf(this); ++i) {
					Entity e = (Entity)StringPool.elementAt(entitiesOf(this), i);
					// Kind 1 falls one pixel per tick and drifts sideways by its speed. Its frame
					// wraps to 0 at frameCount.
					e.y = ConstantLookup.yOf(e) + 10;
					e.x = StringPool.xOf(e) + Drawing.speedOf(e) * 10;
					int next = ConstantLookup.frameOf(e) + 1;
					e.frame = next;
					if( next >= ConstantLookup.frameCount(e)) {
						e.frame = 0;
					}
					// Respawns below a bottom limit that rises 40 pixels per level under 3, or
					// past marginB on either side.
					if( ConstantLookup.yOf(e) / 10 > Drawing.height() + StringPool.screenHeight() - (3 - ConstantLookup.levelOf(e)) * 40 || StringPool.xOf(e) / 10 < Flags.width() - StringTable2.marginB() || StringPool.xOf(e) / 10 > Flags.width() + StringPool.cellWidth() + StringTable2.marginB()) {
						respawn(this, e);
					}
				}
			}
			break;
		case 3:
			{
				for( int i = 0; i < countOf(this); ++i) {
					Entity e = (Entity)StringPool.elementAt(entitiesOf(this), i);
					// For kind 3, a higher level moves faster. Level 0 gains 5 in y, which is half
					// a pixel, and 2 in x per tick.
					e.y = ConstantLookup.yOf(e) + ((ConstantLookup.levelOf(e) + 1) * 5);
					e.x = StringPool.xOf(e) + ((ConstantLookup.levelOf(e) + 1) << 1);
					if( ConstantLookup.yOf(e) / 10 > Drawing.height() + StringPool.screenHeight() - (3 - ConstantLookup.levelOf(e)) * 30) {
						respawn(this, e);
					}
					// k is the parallax shift. For width 120 it is 40 at level 0, 20 at level 1
					// and 0 at level 2.
					int k = Flags.width() * (2 - ConstantLookup.levelOf(e)) * 20 / 120;
					// Shifts an entity by one band width, cellWidth plus 20 pixels, when its
					// shifted x leaves the band. This lets it re-enter from the opposite side.
					if( StringPool.xOf(e) / 10 + k < Flags.width() - 10) {
						e.x = StringPool.xOf(e) + (StringPool.cellWidth() + 20) * 10;
					}
					if( k + StringPool.xOf(e) / 10 > Flags.width() + StringPool.cellWidth() + 10) {
						e.x = StringPool.xOf(e) - (StringPool.cellWidth() + 20) * 10;
					}
				}
			}
			break;
		}
	}

	public static int countOf( Object entity) {
		int rv = 0;
		if( StringTable2.flagD() < 0) {
			rv = ((EnemyWave)entity).count;
		}
		return rv;
	}

	public static byte kindOf( Object entity) {
		byte rv = 0;
		if( StringTable2.flagD() < 0) {
			rv = ((EnemyWave)entity).kind;
		}
		return rv;
	}

	public static String decodeString(Object data,int offset, int key1, int key2) {
		String rv = null;
		if( Flags.flagH() > 0) {
			rv = Drawing.buildString(((short[])data), offset, key1, key2);
		}
		return rv;
	}

	public static short[] getEncodedData() {
		short[] rv = null;
		if( ConstantLookup.flagC() >= 0) {
			rv = encodedData;
		}
		return rv;
	}

	public static int toInt(Object val) {
		int rv = 0;
		if( StringTable2.flagD() <= 0) {
			rv = StringTable2.readInt(val);
		}
		return rv;
	}

	/**
	 * Рисование состояния.
	 */
	@Override
	public final void draw(Painter g) {
		// Undoes the painter's current translation and clips to one column, widened 200 pixels
		// upward so entities above the top still draw.
		StringTable2.translate(g, -Lookups.offsetX(g), -Lookups.offsetY(g));
		ConstantLookup.setClipRect(g, 0, -200, StringPool.cellWidth(), StringPool.screenHeight() + 200);
		switch( kindOf(this)) {
		case 1:
			{
				for( int i = 0; i < countOf(this); ++i) {
					Entity e = (Entity)StringPool.elementAt(entitiesOf(this), i);
					// Maps the frame to one of four tiles. For example, frameCount 8 and frame 5
					// give 5/2 = tile 2.
					Lookups.drawTileAt(getBigSheet(), ConstantLookup.frameOf(e) / (ConstantLookup.frameCount(e) / 4), StringPool.xOf(e) / 10 - Flags.width(), ConstantLookup.yOf(e) / 10 - Drawing.height(), 0, 3, g);
				}
			}
			break;
		case 3:
			{
				for( int i = 0; i < countOf(this); ++i) {
					Entity e = (Entity)StringPool.elementAt(entitiesOf(this), i);
					// Level 0 entities move but are never drawn.
					if( ConstantLookup.levelOf(e) > 0) {
						if( StringTable.scrollInstance() == null) {
							ScrollController.instance = new ScrollController();
						}
						// Uses the scroll span in place of width, unlike the shift computed in
						// tick.
						int k = ConstantLookup.scrollSpan(StringTable.scrollInstance()) * (2 - ConstantLookup.levelOf(e)) * 20 / 120;
						Lookups.drawTileAt(getSmallSheet(), ConstantLookup.levelOf(e), k - Flags.width() + StringPool.xOf(e) / 10, ConstantLookup.yOf(e) / 10 - Drawing.height(), 2, 0, g);
					}
				}
			}
			break;
		}
	}

	/**
	 * After this call the getters return null. initStatics must run again before new waves are
	 * built, because the strips are rebuilt from these images.
	 */
	public static void clears() {
		bigSheet = null;
		smallSheet = null;
		frontImage = null;
		backImage = null;
		encodedData = null;
	}
}
