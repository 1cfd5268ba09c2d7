/*
 * Keeps a list of moving entities drawn over the view, with one of two behaviours chosen by kind.
 * Kind 1 animates exactly ten entities that drift down and sideways. Kind 3 moves a caller-given
 * number of entities at depth-dependent speeds, applies a horizontal parallax offset and wraps
 * them across the screen. Positions are kept in tenths of a pixel and divided by 10 before being
 * compared with the view or drawn. Tile sheets shared by all instances are built lazily from
 * images loaded in the static initialiser; update moves entities and respawns those that leave the
 * view, and draw renders them.
 */
package app.ui2;

import game.main.Display;
import game.main2.GameConfig;
import game.main.Guards;
import game.main.RenderLinks;
import game.main2.StringDecoder;
import game.main2.StringTable;
import game.main.WorldLinks;

import javax.microedition.lcdui.Image;

public final class Level extends Sprite2 {
	/**
	 * Shared by every kind 1 instance and built on first need from icon.
	 */
	private static TileSheet largeGrid;
	/**
	 * Shared by every kind 3 instance and built on first need from sprite; the entity depth
	 * doubles as its tile index.
	 */
	private static TileSheet smallGrid;
	private static Image sprite;
	private static Image icon;
	private byte kind = (byte) 0;
	private int count = 0;
	/**
	 * Source for both image names, read through readText.
	 */
	private static short[] table;
	private ObjectList entities = new ObjectList();
	
	static {
		// Registration runs before cinitclone, so the class is registered before any image is
		// loaded.
		Static.regClass(104);
		cinitclone();
	}
	
	/**
	 * Fills the table, then loads sprite and icon. Each name's start, length and key come from
	 * values combined by XOR with constants.
	 */
	public static void cinitclone() {
		table = new short[]{2341, 2431, 2341, 2430, 2431, 2419, 2415, 2430, 2340, 2426, 2404, 2413, 3049, 2995, 3049, 2981, 2985, 2980, 2983, 3007, 3048, 2998, 2984, 2977};
		
		// both image names are decoded from the table
		short[] rt = Level.getTable();
		int i2 = Level.toInt(WorldLinks.spriteNameKey());
		
		Level.sprite = Level.loadImage(
			Level.readText(rt, 0x1ab263 ^ Level.toInt(
				EntityLinks.spriteNameStart()), 
			0x1ab6f0 ^ Level.toInt(
				WorldLinks.spriteNameLength()), 0x1aa114 ^ i2));
		
		rt = Level.getTable();
		i2 = Level.toInt(StringDecoder.iconNameKey());
		
		Level.icon = Level.loadImage(
			Level.readText(rt, 0x1aba44 ^ Level.toInt(
				RenderLinks.iconNameStart()), 
			0x1aba93 ^ Level.toInt(
				StringDecoder.iconNameLength()), 0xd727 ^ i2));
	}
	
	/**
	 * Kind 1 ignores the count argument and always creates ten entities. Kind 3 uses count. Any
	 * other kind still creates count entities, but update and draw do nothing for it.
	 */
	public Level(byte kind, int count) {
		super();
		
		this.kind = kind;
		this.count = count;
		
		int size = count;
		switch(this.kind) {
		case 1:
			if(Level.getLargeGrid() == null) {
				Level.largeGrid = new TileSheet(Level.getIcon(), 16, 10);
			}
			
			size = 10;
			this.count = size;
			break;
		case 3:
			if(Level.getSmallGrid() == null) {
				Level.smallGrid = new TileSheet(Level.getSprite(), 5, 5);
			}
			
			size = count;
			break;
		}
		
		for(int i = 0 ; i < size ; i++) {
			// Spawns within 20 pixels left and right of the view, on a 5 pixel grid. For example,
			// view x 0, width 240 and a random value of 3 give x = (0-20+15)*10 = -50, which is -5
			// pixels.
			Entity e = new Entity((Display.viewX() - 20 + Display.rnd((GameConfig.screenWidth() + 40)/5)*5)*10, (StringDecoder.viewY() - 20 + Display.rnd(GameConfig.screenHeight()/5)*5)*10);
			
			if(this.kind == 3) {
				e.depth = Display.rnd(3);
			} else {
				e.depth = Display.rnd(4);
			}
			
			// Gives 16, 20 or 24 frames, always a multiple of 4, so draw can divide the cycle into
			// four tiles.
			e.frameCount = ((Display.rnd(3) << 2) + 16);
			e.direction = GameConfig.randomRange(-1, 1);
			e.frame = Display.rnd(EntityLinks.getFrameCount(e));
			
			RenderLinks.addElement(Level.getEntities(this), e);
		}
	}
	
	/**
	 * Respawns only position and depth, using spawnMarginY instead of 20 above the view. Frame,
	 * frame count and direction are kept.
	 */
	private void initEntity(Entity e) {
		e.x = (Display.viewX() - 20 + Display.rnd((GameConfig.screenWidth() + 40)/5)*5)*10;
		e.y = (StringDecoder.viewY() - GameConfig.spawnMarginY() + Display.rnd(GameConfig.screenHeight()/5)*5)*10;
		
		if(Level.getKind(this) == 3) {
			e.depth = Display.rnd(3);
		} else {
			e.depth = Display.rnd(4);
		}
	}
	
	/**
	 * This getter and the ones below return the field only when the named flag test passes;
	 * otherwise they return null, 0 or skip the call.
	 */
	public static Image getSprite() {
		Image result;
		if(StringDecoder.flag() >= 0) {
			result = Level.sprite;
		} else {
			result = null;
		}
		return result;
	}
	
	public static Image loadImage(Object o) {
		Image image;
		if(RenderLinks.flag() < 0) {
			image = game.main.Resources.loadImage((String) o);
		} else {
			image = null;
		}
		return image;
	}
	
	public static ObjectList getEntities(Object o) {
		ObjectList result;
		if(Guards.flag() < 0) {
			result = ((Level) o).entities;
		} else {
			result = null;
		}
		return result;
	}
	
	public static TileSheet getSmallGrid() {
		TileSheet result;
		if(EntityLinks.flag() > 0) {
			result = Level.smallGrid;
		} else {
			result = null;
		}
		return result;
	}
	
	public static void resetEntity(Object o, Object o1) {
		if(EntityLinks.flag() > 0) {
			((Level) o).initEntity((Entity) o1);
		}
	}
	
	public static Image getIcon() {
		Image result;
		if(RenderLinks.flag() < 0) {
			result = Level.icon;
		} else {
			result = null;
		}
		return result;
	}
	
	public static TileSheet getLargeGrid() {
		TileSheet result;
		if(RenderLinks.flag() < 0) {
			result = Level.largeGrid;
		} else {
			result = null;
		}
		return result;
	}
	
	public static int getCount(Object o) {
		int result;
		if(StringTable.flag() < 0) {
			result = ((Level) o).count;
		} else {
			result = 0;
		}
		return result;
	}
	
	public static byte getKind(Object o) {
		byte result;
		if(StringTable.flag() < 0) {
			result = ((Level) o).kind;
		} else {
			result = 0;
		}
		return result;
	}
	
	public static String readText(Object o, int start, int length, int key) {
		String s;
		if(Display.flag() > 0) {
			s = StringDecoder.decode((short[]) o, start, length, key);
		} else {
			s = null;
		}
		return s;
	}
	
	public static short[] getTable() {
		short[] result;
		if(EntityLinks.flag() >= 0) {
			result = Level.table;
		} else {
			result = null;
		}
		return result;
	}
	
	public static int toInt(Object o) {
		int result;
		if(StringTable.flag() <= 0) {
			result = StringTable.intValue(o);
		} else {
			result = 0;
		}
		return result;
	}
	
	@Override
	public final void update() {
		// Kind 1 moves each entity 1 pixel down per update and 1 pixel sideways in its direction,
		// and advances its frame, wrapping at frameCount.
		switch(Level.getKind(this)) {
		case 1:
			for(int i = 0 ; i < Level.getCount(this) ; i++) {
				Entity e = (Entity) GameConfig.elementAt(Level.getEntities(this), i);
				e.y = EntityLinks.getY(e) + 10;
				e.x = GameConfig.getX(e) + StringDecoder.getDirection(e) * 10;
				
				int frame = EntityLinks.getFrame(e) + 1;
				e.frame = frame;
				if(frame >= EntityLinks.getFrameCount(e)) {
					e.frame = 0;
				} 
				
				// Deeper entities fall further before respawning: depth 3 respawns at the bottom
				// edge, depth 0 at 120 pixels above it. Leaving the sides by more than edgeMargin
				// also respawns.
				if(EntityLinks.getY(e)/10 > StringDecoder.viewY() + GameConfig.screenHeight() - (3 - EntityLinks.getDepth(e))*40 || 
						GameConfig.getX(e)/10 < Display.viewX() - StringTable.edgeMargin() || 
						GameConfig.getX(e)/10 > Display.viewX() + GameConfig.screenWidth() + StringTable.edgeMargin()) {
					Level.resetEntity(this, e);
				}
			}
			
			break;
		case 3:
			for(int i = 0 ; i < Level.getCount(this) ; i++) {
				Entity e = (Entity) GameConfig.elementAt(Level.getEntities(this), i);
				
				// Falling speed grows with depth: depth 0 moves 0.5 pixel per update, depth 2
				// moves 1.5.
				e.y = EntityLinks.getY(e) + (EntityLinks.getDepth(e) + 1)*5; 
				// The shift binds after the addition, so this is (depth+1)*2 tenths.
				e.x = GameConfig.getX(e) + (EntityLinks.getDepth(e) + 1 << 1);
				
				if(EntityLinks.getY(e)/10 > StringDecoder.viewY() + GameConfig.screenHeight() - (3 - EntityLinks.getDepth(e))*30) {
					Level.resetEntity(this, e);
				}
				
				// Parallax offset that shrinks with depth. With view x 120, depth 0 gives
				// 120*2*20/120 = 40 pixels, and depth 2 gives 0.
				int tDiff = Display.viewX()*(2 - EntityLinks.getDepth(e))*20/120;
				
				// Wraps by the screen width plus 20 pixels, so an entity leaving one side
				// reappears on the other.
				if(GameConfig.getX(e)/10 + tDiff < Display.viewX() - 10) {
					e.x = GameConfig.getX(e) + (GameConfig.screenWidth() + 20)*10;
				} 
				
				if(tDiff + GameConfig.getX(e)/10 > Display.viewX() + GameConfig.screenWidth() + 10) {
					e.x = GameConfig.getX(e) - (GameConfig.screenWidth() + 20)*10;
				}
			}
			break;
		}
	}

	@Override
	public final void draw(GfxHelper g) {
		// Undoes the current translation so coordinates are relative to the screen origin. The
		// clip allows drawing up to 200 pixels above the top.
		StringTable.translate(g, -RenderLinks.getTranslateX(g), -RenderLinks.getTranslateY(g));
		EntityLinks.setClip(g, 0, -200, GameConfig.screenWidth(), GameConfig.screenHeight() + 200);
		
		switch(Level.getKind(this)) {
		case 1:
			for(int i = 0 ; i < Level.getCount(this) ; i++) {
				Entity e = (Entity) GameConfig.elementAt(Level.getEntities(this), i);

				// With 20 frames, frame/5 picks tiles 0 to 3 in turn.
				RenderLinks.drawFrame(Level.getLargeGrid(), 
						EntityLinks.getFrame(e)/(EntityLinks.getFrameCount(e)/4), 
						GameConfig.getX(e)/10 - Display.viewX(),
						EntityLinks.getY(e)/10 - StringDecoder.viewY(),
						0, 3, g);
			}
			break;
		case 3:
			for(int i = 0 ; i < Level.getCount(this) ; i++) {
				Entity e = (Entity) GameConfig.elementAt(Level.getEntities(this), i);
					
				// Depth 0 entities are moved but not drawn.
				if(EntityLinks.getDepth(e) > 0) {
					// Creates the world on demand, because its offset is read on the next line.
					if(WorldLinks.getWorld() == null) {
						World.instance = new World();
					}
					
					int tDiff = EntityLinks.getOffsetX(WorldLinks.getWorld())*(2 - EntityLinks.getDepth(e))*20/120;
					
					RenderLinks.drawFrame(Level.getSmallGrid(), 
							EntityLinks.getDepth(e), 
							tDiff - Display.viewX() + GameConfig.getX(e)/10,
							EntityLinks.getY(e)/10 - StringDecoder.viewY(),
							2, 0, g);
				} 
			}
			break;
		}
	}
	
	/**
	 * Drops every static field. Tile sheets are rebuilt by the next constructor, but the images
	 * and table are set again only by cinitclone.
	 */
	public static void clears() {
		Level.largeGrid = null;
		Level.smallGrid = null;
		Level.sprite = null;
		Level.icon = null;
		Level.table = null;
	}

}
