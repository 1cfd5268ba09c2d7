/*
 * Moves an effect that curves toward either an Actor2 target or an Anchor, leaves a trail of
 * Sprite3 particles and draws itself. The two factory methods add a new instance to
 * Platform.getEffects(). Each update steers it by up to 15 degrees and speeds it up. Once it comes
 * within 16 units of its goal, or its age passes 60, it removes itself: state 0 applies a hit and
 * state 1 shows the anchor. The particle vector, the direction tables, tileIndex, kind and
 * animFrame are static, so every instance shares them. Each static accessor reads its field only
 * when a flag from another class passes its test, and otherwise yields zero, false or null.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Monster extends BaseTrail {

	static {
		Static.regClass(98);
		// Builds the shared vector and tables when the class loads; clears undoes this, so
		// cinitclone must run again after a clears.
		cinitclone();
	}

	/**
	 * State-1 instance heading toward an Anchor: the first heading is 240 when it starts right of
	 * the anchor, else 300, but angle is then set to 180 before the velocity is taken.
	 */
	private Monster(int x, int y, Anchor p) {
		state = 1;
		posX = x;
		posY = y;
		body = p;
		if (x > ResourceStrings.getAnchorX(body)) {
			setAngle(this, 240);
		} else {
			setAngle(this, 300);
		}
		speed = 256;
		angle = 180;
		// angle was written directly, bypassing setAngle, so velocity is recomputed from it and
		// from speed 256.
		velX = getSpeed(this) * ErrorHandler.cosine(getAngle(this)) >> 10;
		velY = getSpeed(this) * ConstantAccessor.sine(getAngle(this)) >> 10;
	}
	
	/**
	 * State-0 instance aimed at an Actor2; speed keeps the field default of 256. When aggro,
	 * headings follow the shared animFrame, so successive spawns start at 90, 180, 270, then 90
	 * again; otherwise the heading is 240 or 300 depending on which side of the target x it
	 * starts.
	 */
	private Monster(int x, int y, boolean aggro, int typeId, int health, int damage, Actor2 o) {
		state = 0;
		posX = x;
		posY = y;
		aggressive = aggro;
		this.typeId = typeId;
		this.health = health;
		this.damage = damage;
		target = o;
		if (aggro) {
			setAngle(this, getAnimFrame(this) * 90);
			animFrame = getAnimFrame(this) + 1;
			if (getAnimFrame(this) > 3) {
				animFrame = 1;
			}
		} else if (x > ResourceStrings.getActorX(target)) {
			setAngle(this, 240);
		} else {
			setAngle(this, 300);
		}
	}

	@Override
	public final void update() {
		// Adds one trail particle per update to the shared vector; its size code of 2, 5, 4 or 3
		// follows the kind bands above 100, 51–100, 31–50 and 1–30, and a kind of zero or less
		// adds none.
		if (getKind() > 100) {
			Sprite3 n = new Sprite3(getPosX(this), getPosY(this), 2);
			Platform.appendElement(getMonsters(), n);
		} else if (getKind() > 50 && getKind() <= 100) {
			Sprite3 n = new Sprite3(getPosX(this), getPosY(this), 5);
			Platform.appendElement(getMonsters(), n);
		} else if (getKind() > 30 && getKind() <= 50) {
			Sprite3 n = new Sprite3(getPosX(this), getPosY(this), 4);
			Platform.appendElement(getMonsters(), n);
		} else if (getKind() > 0 && getKind() <= 30) {
			Sprite3 n = new Sprite3(getPosX(this), getPosY(this), 3);
			Platform.appendElement(getMonsters(), n);
		}
		int dx;
		int dy;
		int k;
		boolean homed = false;
		if (getTarget(this) != null) {
			dx = ResourceStrings.getActorX(getTarget(this)) - getPosX(this);
			// The aim point is the target's y minus half its height.
			dy = ErrorHandler.getActorY(getTarget(this)) - (ErrorHandler.getActorHeight(getTarget(this)) >> 1) - getPosY(this);
			age = getAge(this) + 1;
			// Homing runs only while the effect is outside a 16-unit box around the aim point and
			// its age is at most 60.
			if ((ConstantAccessor.abs(dx) >= 16 || ConstantAccessor.abs(dy) >= 16) && getAge(this) <= 60) {
				k = ResourceStrings.computeAngle(dx, dy);
				// Turns only when the goal is within 90 degrees of the heading or farther than 64
				// units (64 squared is 4096). A delta under 15 snaps onto the goal; otherwise the
				// heading moves 15 toward the shorter side, e.g. angle 240 and goal 300 differ by
				// 60, giving 255.
				if (Levels.angleDelta(k - getAngle(this)) < 90 || dx * dx + dy * dy > 4096) {
					if (Levels.angleDelta(k - getAngle(this)) < 15) {
						angle = k;
					} else if (k - getAngle(this) >= 0 && k - getAngle(this) < 180 || k - getAngle(this) < -180) {
						angle = Platform.normalizeAngle(getAngle(this) + 15);
					} else {
						angle = Platform.normalizeAngle(getAngle(this) - 15);
					}
				}
				// From 256 the speed climbs 1280, 2304 and so on; after 7424 one more step gives
				// 8448, and then growth stops.
				if (getSpeed(this) < 8192) {
					speed = (short) (short) (getSpeed(this) + 1024);
				}
				velX = getSpeed(this) * ErrorHandler.cosine(getAngle(this)) >> 10;
				velY = getSpeed(this) * ConstantAccessor.sine(getAngle(this)) >> 10;
				// Each step is the remaining offset plus velocity, shifted down by 10, e.g. dx 100
				// and velX 2048 give 2148 >> 10 = 2.
				dx += getVelX(this);
				dx >>= 10;
				posX = getPosX(this) + dx;
				dy += getVelY(this);
				dy >>= 10;
				posY = getPosY(this) + dy;
				// find the direction sector of this step; falls back to 0
				k = ResourceStrings.computeAngle(dx, -dy);
				int h;
				// Finds the first sector whose inclusive bounds hold k, so a boundary such as 15
				// goes to the lower sector; k 100 lies in 75..105, giving h 4, frame 0 and turn
				// value 6.
				for (h = 0; h < getRanges().length - 1; h++) {
					if (k >= getRanges()[h] && k <= getRanges()[h + 1]) {
						break;
					}
				}
				// Sector 16 (345..370) and a k in no sector (h ends at 17) both become sector 0,
				// which keeps the index inside the 16-entry turnSpeeds table.
				if (h >= 16) {
					h = 0;
				} 
				tableIndex = h;
				frameIndex = getFrames()[getTableIndex(this)];
				// tileIndex is static, so the last instance that homed sets the transform that
				// every instance draws with.
				tileIndex = getTurnSpeeds()[getTableIndex(this)];
				homed = true;
			}
		}
		if (getState(this) == 0) {
			// State 0 aims 10 units above the target's y for the arrival test; age is counted here
			// only if the homing block did not already count it.
			dx = ResourceStrings.getActorX(getTarget(this)) - getPosX(this);
			dy = ErrorHandler.getActorY(getTarget(this)) - 10 - getPosY(this);
			if (!homed) {
				age = getAge(this) + 1;
			}
			// Targets of type 5 or 14 pull the effect halfway each update, e.g. posX 100 with
			// target x 140 becomes 120.
			if (Levels.getActorType(getTarget(this)) == 5 || Levels.getActorType(getTarget(this)) == 14) {
				posX = getPosX(this) + (ResourceStrings.getActorX(getTarget(this)) - getPosX(this)) / 2;
				posY = getPosY(this) + (ErrorHandler.getActorY(getTarget(this)) - getPosY(this)) / 2;
			}
			// Arrival or age over 60 delivers the hit and removes the effect; returning at once
			// skips the particle ageing below.
			if (ConstantAccessor.abs(dx) < 16 && ConstantAccessor.abs(dy) < 16 || getAge(this) > 60) {
				Platform.applyHit(getTarget(this), getHealth(this), getDamage(this), isAggressive(this), getTypeId(this));
				ConstantAccessor.removeElement(Platform.getEffects(), this);
				return;
			}
		} else if (getState(this) == 1) {
			// State 1 likewise aims 10 units above the anchor; on arrival or timeout it makes the
			// anchor visible and removes the effect.
			dx = ResourceStrings.getAnchorX(getBody(this)) - getPosX(this);
			dy = StringHelper.getAnchorY(getBody(this)) - 10 - getPosY(this);
			age = getAge(this) + 1;
			if (ConstantAccessor.abs(dx) < 16 && ConstantAccessor.abs(dy) < 16 || getAge(this) > 60) {
				getBody(this).visible = true;
				ConstantAccessor.removeElement(Platform.getEffects(), this);
				return;
			}
		} else {
			// Any other state has no goal, so only the stored velocity moves it.
			dx = 0;
			dy = 0;
		}
		// Without homing the same turn rule applies, but velocity is not recomputed after the
		// turn, so this step uses the last stored velocity.
		if (!homed) {
			k = ResourceStrings.computeAngle(dx, dy);
			if (Levels.angleDelta(k - getAngle(this)) < 90 || dx * dx + dy * dy > 4096) {
				if (Levels.angleDelta(k - getAngle(this)) < 15) {
					angle = k;
				} else if (k - getAngle(this) >= 0 && k - getAngle(this) < 180 || k
						- getAngle(this) < -180) {
					angle = Platform.normalizeAngle(getAngle(this) + 15);
				} else {
					angle = Platform.normalizeAngle(getAngle(this) - 15);
				}
			}
			dx += getVelX(this);
			dx >>= 10;
			posX = getPosX(this) + dx;
			dy += getVelY(this);
			dy >>= 10;
			posY = getPosY(this) + dy;
		}
		Sprite3 u;
		for (int i = 0; i < StringHelper.size(getMonsters()); i++) {
			u = (Sprite3) ConnectionFactory.elementAt(getMonsters(), i);
			ConstantAccessor.updateParticle(u);
			// Removing at i shifts the next particle down into slot i, so the index steps back and
			// that particle still ages this update.
			if (ConnectionFactory.getParticleAge(u) > 3) {
				StringHelper.removeAt(getMonsters(), i);
				i--;
			}
		}
	}
	/**
	 * Returns the kind set by the latest spawnWithTarget, or 0 when the flag test fails, which
	 * suppresses both particles and drawing.
	 */
	public static int getKind() {
		if (ConnectionFactory.factoryFlag() >= 0) {
			return kind;
		} else {
			return 0;
		}
	}
	/**
	 * Casts g to ScaledPainter and src to Image, so other types throw ClassCastException.
	 */
	public static void drawRegion(Object g, Object src, int sx, int sy, int w, int h, int trans, int dx, int dy, int anchor) {
		if (ConstantAccessor.accessorFlag() >= 0) {
			((ScaledPainter) g).drawRegionScaled(((Image) src), sx, sy, w, h, trans, dx, dy, anchor);
		}
	}
	
	public static void cinitclone() {
		// frames gives a frame row per sector, turnSpeeds a transform per sector, and ranges the
		// 18 sector bounds, whose last bound of 370 still lets sector 16 match.
		monsters = new Vector();
		tileIndex = 0;
		frames = (new byte[] { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0 });
		turnSpeeds = (new int[] { 0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1 });
		ranges = (new int[] { 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370 });
	}

	/**
	 * Changes heading and velocity only when accessorFlag is positive; otherwise the call does
	 * nothing.
	 */
	public static final void setAngle(Object obj, int angle) {
		if (ConstantAccessor.accessorFlag() > 0) {
			((Monster) obj).setAngle(angle);
		}
	}
	/**
	 * speed must already be set, since it scales both velocity components.
	 */
	private void setAngle(int angle) {
		this.angle = angle;
		velX = getSpeed(this) * ErrorHandler.cosine(angle) >> 10;
		velY = getSpeed(this) * ConstantAccessor.sine(angle) >> 10;
	}
	/**
	 * Adds a state-1 effect aimed at the anchor to the effects list.
	 */
	public static final void spawn(int x, int y, Anchor p) {
		ErrorHandler.addElement(Platform.getEffects(), new Monster(x, y, p));
	}
	/**
	 * Writes the shared kind before construction, so it changes the particle size and sprite of
	 * every live effect.
	 */
	public static final void spawnWithTarget(int posX, int posY, boolean aggro, short kind, int typeId, int health, int damage, Actor2 o) {
		Monster.kind = kind;
		ErrorHandler.addElement(Platform.getEffects(), new Monster(posX, posY, aggro, typeId, health, damage, o));
	}
	public static final int getTypeId(Object obj) {
		if (ConstantAccessor.accessorFlag() > 0) {
			return ((Monster) obj).typeId;
		} else {
			return 0;
		}
	}
	public static final Vector getMonsters() {
		if (Platform.platformFlag() >= 0) {
			return monsters;
		} else {
			return null;
		}
	}
	public static final byte[] getFrames() {
		if (StringDecoder.decoderFlag() <= 0) {
			return frames;
		} else {
			return null;
		}
	}
	public static final int getAge(Object obj) {
		if (ConstantAccessor.accessorFlag() > 0) {
			return ((Monster) obj).age;
		} else {
			return 0;
		}
	}
	public static final int getPosX(Object obj) {
		if (StringHelper.helperFlag() < 0) {
			return ((Monster) obj).posX;
		} else {
			return 0;
		}
	}
	public static final boolean isAggressive(Object obj) {
		if (StringHelper.helperFlag() < 0) {
			return ((Monster) obj).aggressive;
		} else {
			return false;
		}

	}

	/**
	 * Held as a short; the largest value reached, 8448, fits.
	 */
	private short speed = (short) 256;
	private int velX;
	private int velY;
	private int posX;
	private int posY;
	/**
	 * Counts updates toward the 60-update lifetime.
	 */
	private int age;
	private int angle;
	private int health;
	private int damage;
	private int state;
	private Actor2 target;
	private Anchor body;
	private boolean aggressive;
	private static int kind;
	private int typeId;
	/**
	 * Static, so the aggro heading cycle carries on across instances.
	 */
	private static int animFrame = 1;
	private int frameIndex = 0;
	private int tableIndex;
	private static Vector monsters;
	private static int tileIndex;
	private static byte[] frames;
	private static int[] turnSpeeds;
	private static int[] ranges;

	public static final int getAngle(Object obj) {
		if (Levels.levelFlag() > 0) {
			return ((Monster) obj).angle;
		} else {
			return 0;
		}

	}
	public static final int getState(Object obj) {
		if (StringDecoder.decoderFlag() < 0) {
			return ((Monster) obj).state;
		} else {
			return 0;
		}

	}
	public static final Anchor getBody(Object obj) {
		if (StringDecoder.decoderFlag() <= 0) {
			return ((Monster) obj).body;
		} else {
			return null;
		}

	}
	public static final int getVelX(Object obj) {
		if (ConstantAccessor.accessorFlag() >= 0) {
			return ((Monster) obj).velX;
		} else {
			return 0;
		}

	}
	public static final int getVelY(Object obj) {
		if (ConnectionFactory.factoryFlag() >= 0) {
			return ((Monster) obj).velY;
		} else {
			return 0;
		}

	}
	public static final short getSpeed(Object obj) {
		if (Platform.platformFlag() >= 0) {
			return ((Monster) obj).speed;
		} else {
			return 0;
		}

	}
	public static final int getTableIndex(Object obj) {
		if (StringHelper.helperFlag() < 0) {
			return ((Monster) obj).tableIndex;
		} else {
			return 0;
		}
	}
	public static final int getDamage(Object obj) {
		if (StringHelper.helperFlag() <= 0) {
			return ((Monster) obj).damage;
		} else {
			return 0;
		}
	}
	public static final int getHealth(Object obj) {
		if (Levels.levelFlag() > 0) {
			return ((Monster) obj).health;
		} else {
			return 0;
		}
	}
	public static final int getPosY(Object obj) {
		if (ConnectionFactory.factoryFlag() >= 0) {
			return ((Monster) obj).posY;
		} else {
			return 0;
		}

	}
	public static final Actor2 getTarget(Object obj) {
		if (StringHelper.helperFlag() <= 0) {
			return ((Monster) obj).target;
		} else {
			return null;
		}

	}
	@Override
	public final void render(ScaledPainter g) {
		int j;
		if (isAggressive(this)) {
			int t = Platform.getTick();
			if (getTypeId(this) == 114) {
				if (t % 7 < 4) {
					Levels.drawFrame(g, 1299, getPosX(this), getPosY(this), 0, 3);
				} else {
					Levels.drawFrame(g, 1307, getPosX(this), getPosY(this), 0, 3);
				}
			} else if (getTypeId(this) == 115) {
				j = Platform.getTick() % 20;
				if (j < 4) {
					Levels.drawFrame(g, 1379, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 8) {
					Levels.drawFrame(g, 1380, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 12) {
					Levels.drawFrame(g, 1381, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 16) {
					Levels.drawFrame(g, 1382, getPosX(this), getPosY(this), 0, 3);
				}
			} else if (getTypeId(this) == 116) {
				// Mod 17 leaves only j 16 blank, one tick in seventeen.
				j = Platform.getTick() % 17;
				if (j < 4) {
					Levels.drawFrame(g, 1399, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 8) {
					Levels.drawFrame(g, 1400, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 12) {
					Levels.drawFrame(g, 1401, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 16) {
					Levels.drawFrame(g, 1402, getPosX(this), getPosY(this), 0, 3);
				}
			} else if (getTypeId(this) == 139) {
				j = Platform.getTick() % 20;
				if (j < 4) {
					Levels.drawFrame(g, 1459, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 8) {
					Levels.drawFrame(g, 1380, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 12) {
					Levels.drawFrame(g, 1461, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 16) {
					Levels.drawFrame(g, 1382, getPosX(this), getPosY(this), 0, 3);
				}
			} else if (getTypeId(this) == 144 || getTypeId(this) == 163) {
				j = Platform.getTick() % 20;
				if (j < 4) {
					Levels.drawFrame(g, 1459, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 8) {
					Levels.drawFrame(g, 1380, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 12) {
					Levels.drawFrame(g, 1461, getPosX(this), getPosY(this), 0, 3);
				} else if (j < 16) {
					Levels.drawFrame(g, 1382, getPosX(this), getPosY(this), 0, 3);
				}
			}
		} else {
			// Other effects draw a region of the trail image sized by kind, passing the shared
			// tileIndex as the transform. Only kind above 100 selects a 31x23 row by frameIndex,
			// e.g. frameIndex 2 starts at y 46.
			if (getKind() > 100) {
				drawRegion(g, StringHelper.getTrailImage(), 0, getFrameIndex(this) * 23, 31, 23, getTileIndex(), getPosX(this), getPosY(this), 0);
			} else if (getKind() > 50 && getKind() <= 100) {
				drawRegion(g, StringHelper.getTrailImage(), 0, 0, 14, 14, getTileIndex(), getPosX(this), getPosY(this), 0);
			} else if (getKind() > 30 && getKind() <= 50) {
				drawRegion(g, StringHelper.getTrailImage(), 0, 0, 8, 8, getTileIndex(), getPosX(this), getPosY(this), 0);
			} else if (getKind() > 0 && getKind() <= 30) {
				drawRegion(g, StringHelper.getTrailImage(), 0, 0, 8, 8, getTileIndex(), getPosX(this), getPosY(this), 0);
			}
			// Particles are drawn after the effect itself.
			for (int i = 0; i < StringHelper.size(getMonsters()); i++) {
				Sprite3 u = (Sprite3) ConnectionFactory.elementAt(getMonsters(), i);
				if (u != null) {
					ConnectionFactory.drawParticle(u, g);
				}
			}
		}
	}
	public static final int getTileIndex() {
		if (ConnectionFactory.factoryFlag() >= 0) {
			return tileIndex;
		} else {
			return 0;
		}
	}
	public static final int getFrameIndex(Object obj) {
		if (Platform.platformFlag() >= 0) {
			return ((Monster) obj).frameIndex;
		} else {
			return 0;
		}
	}
	public static final int[] getRanges() {
		if (StringDecoder.decoderFlag() < 0) {
			return ranges;
		} else {
			return null;
		}
	}
	public static final int[] getTurnSpeeds() {
		if (ConstantAccessor.accessorFlag() > 0) {
			return turnSpeeds;
		} else {
			return null;
		}
	}
	public static final int getAnimFrame(Object obj) {
		if (ErrorHandler.errorFlag() <= 0) {
			return ((Monster) obj).animFrame;
		} else {
			return 0;
		}
	}

	/**
	 * Releases the shared tables and vector; afterwards getMonsters returns null, so cinitclone
	 * must run before any further update or render.
	 */
	public static void clears() {
		ranges = null;
		kind = 0;
		monsters = null;
		tileIndex = 0;
		frames = null;
		turnSpeeds = null;
	}

}
