/*
 * Defines two kinds of moving enemy that each update steer toward a goal and leave a trail of
 * short-lived effects, then disappear on arrival or after about 60 updates. Kind 0 chases a Mover
 * and, on arrival, passes its health, damage, special flag and type id to StringTable2.fireAt.
 * Kind 1 heads for a LabeledPoint and sets its selected flag. Each field is read through a static
 * accessor that returns the field only when a gate check in another class passes, and 0, false or
 * null otherwise. The static tables must be filled by cinitclone (run by the static block) before
 * update or render, and clears empties them again.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Enemy extends Unit {
	/**
	 * Goal of a kind 0 enemy; the map constructor leaves it null, and update skips its homing
	 * block when it is null.
	 */
	private Mover target; // nullable
	/**
	 * 0 chases target, 1 heads for map; update moves any other value with a zero offset.
	 */
	private int kind;
	private int posX;
	private int posY;
	private int dx;
	private int dy;
	private int angle;
	/**
	 * Fixed-point speed; velocity is speed times cos or sin shifted right by 10, so changing speed
	 * only affects motion once dx and dy are recomputed.
	 */
	private short speed = 256;
	/**
	 * Counts updates; once it passes 60 the enemy stops homing and is treated as arrived.
	 */
	private int ticks;
	private int health;
	private int damage;
	private boolean special;
	private int typeId;
	private LabeledPoint map; // nullable
	/**
	 * Shared by every special enemy; it sets each one's starting angle.
	 */
	private static int step = 1;
	private int frameStep = 0;
	/**
	 * Index into the frame tables, derived from the direction of the last homing step.
	 */
	private int band;

	private static int[] angleBands;
	/**
	 * Shared by all enemies and overwritten by each spawnAt, so effects and sprite size follow the
	 * most recent spawn.
	 */
	private static int tier;
	private static Vector effects;

	/**
	 * Sprite transform shared by all enemies; the last homing update wins and render uses it for
	 * everyone.
	 */
	private static int frameId;
	private static byte[] frameSteps;
	private static int[] frameIds;

	// (re)initialises the static tables
	public static void cinitclone() {
		effects = new Vector();
		frameId = 0;
		frameSteps = new byte[] {0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
		frameIds = new int[] {0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
		angleBands = new int[] {0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
	}

	/**
	 * The map point's x picks a start angle of 240 or 300, but angle is then set to 180 and dx and
	 * dy are computed from 180, so the first velocity points along 180.
	 */
	private Enemy(int x, int y, LabeledPoint map) {
		kind = 1;
		posX = x;
		posY = y;
		this.map = map;
		if (posX > StringTable.mapWidth(this.map)) {
			setAngleOf(this, 240);
		} else {
			setAngleOf(this, 300);
		}
		speed = 256;
		angle = 180;
		dx = speedOf(this) * ValueLookup.cos(angleOf(this)) >> 10;
		dy = speedOf(this) * MainAccess.sin(angleOf(this)) >> 10;
	}

	/**
	 * Non-special enemies pick 240 or 300 by comparing x with the target, and speed keeps its
	 * initial 256.
	 */
	private Enemy(int x, int y, boolean special, int typeId, int health, int damage, Mover target) {
		kind = 0;
		posX = x;
		posY = y;
		this.special = special;
		this.typeId = typeId;
		this.health = health;
		this.damage = damage;
		this.target = target;
		if (!special) {
			if (posX > StringTable.widthOf(this.target)) {
				setAngleOf(this, 240);
			} else {
				setAngleOf(this, 300);
			}
		} else {
			// Special enemies start at step * 90 degrees. step is shared and then advances and wraps
			// from 4 back to 1, so successive special enemies cycle 90, 180 and 270.
			setAngleOf(this, stepOf(this) * 90);
			step = stepOf(this) + 1;
			if (stepOf(this) > 3) {
				step = 1;
			}
		}
	}

	/**
	 * Call after any speed change so the velocity uses the new speed.
	 */
	private void setAngle(int angle) { // pins angle and recomputes dx/dy
		this.angle = angle;
		dx = speedOf(this) * ValueLookup.cos(this.angle) >> 10;
		dy = speedOf(this) * MainAccess.sin(this.angle) >> 10;
	}

	public static void spawn(int x, int y, LabeledPoint map) {
		ValueLookup.add(StringTable2.enemyList(), new Enemy(x, y, map));
	}

	/**
	 * The tier argument replaces the static tier for every live enemy, not just the new one.
	 */
	public static void spawnAt(int x, int y, boolean special, short tier, int typeId, int health, int damage, Mover target) {
		Enemy.tier = tier;
		ValueLookup.add(StringTable2.enemyList(), new Enemy(x, y, special, typeId, health, damage, target));
	}

	public static int typeIdOf(Object e) {
		return MainAccess.gate() > 0 ? ((Enemy) e).typeId : 0;
	}

	public static Vector effectsList() {
		return StringTable2.gate() >= 0 ? effects : null;
	}

	public static byte[] frameStepsTable() {
		return StringDecoder.gate() <= 0 ? frameSteps : null;
	}

	public static void setAngleOf(Object e, int a) {
		if (MainAccess.gate() > 0) {
			((Enemy) e).setAngle(a);
		}
	}

	public static int ticksOf(Object e) {
		return MainAccess.gate() > 0 ? ((Enemy) e).ticks : 0;
	}

	public static int posXOf(Object e) {
		return Controls.gate() < 0 ? ((Enemy) e).posX : 0;
	}

	public static int tierOf() {
		return ConstantsHolder.gate() >= 0 ? tier : 0;
	}

	public static void drawRegionOf(Object g, Object image, int sx, int sy, int w, int h, int trans, int dx, int dy, int anchor) {
		if (MainAccess.gate() >= 0) {
			((ScaledGraphics) g).drawRegion7((Image) image, sx, sy, w, h, trans, dx, dy, anchor);
		}
	}

	public static int kindOf(Object e) {
		return StringDecoder.gate() < 0 ? ((Enemy) e).kind : 0;
	}

	public static LabeledPoint mapOf(Object e) {
		return StringDecoder.gate() <= 0 ? ((Enemy) e).map : null;
	}

	public static short speedOf(Object e) {
		return StringTable2.gate() >= 0 ? ((Enemy) e).speed : 0;
	}

	public static int damageOf(Object e) {
		return Controls.gate() <= 0 ? ((Enemy) e).damage : 0;
	}

	public static int stepOf(Object e) {
		return ValueLookup.gate() <= 0 ? ((Enemy) e).step : 0;
	}

	public static int angleOf(Object e) {
		return Strings.gate() > 0 ? ((Enemy) e).angle : 0;
	}

	public static Mover targetOf(Object e) {
		return Controls.gate() <= 0 ? ((Enemy) e).target : null;
	}

	public static int[] frameIdsTable() {
		return MainAccess.gate() > 0 ? frameIds : null;
	}

	public static int dyOf(Object e) {
		return ConstantsHolder.gate() >= 0 ? ((Enemy) e).dy : 0;
	}

	public static boolean isSpecial(Object e) {
		return Controls.gate() < 0 ? ((Enemy) e).special : false;
	}

	public static int posYOf(Object e) {
		return ConstantsHolder.gate() >= 0 ? ((Enemy) e).posY : 0;
	}

	public static int[] angleBandsTable() {
		return StringDecoder.gate() < 0 ? angleBands : null;
	}

	public static int healthOf(Object e) {
		return Strings.gate() > 0 ? ((Enemy) e).health : 0;
	}

	public static int bandOf(Object e) {
		return Controls.gate() < 0 ? ((Enemy) e).band : 0;
	}

	public static int frameIdValue() {
		return ConstantsHolder.gate() >= 0 ? frameId : 0;
	}

	public static int frameStepOf(Object e) {
		return StringTable2.gate() >= 0 ? ((Enemy) e).frameStep : 0;
	}

	public static int dxOf(Object e) {
		return MainAccess.gate() >= 0 ? ((Enemy) e).dx : 0;
	}

	/**
	 * After this, the table accessors return null, so cinitclone must run again before any update
	 * or render.
	 */
	public static void clears() {
		angleBands = null;
		tier = 0;
		effects = null;
		frameId = 0;
		frameSteps = null;
		frameIds = null;
	}

	@Override
	public final void update() {
		int i = 0;

		// Tier picks the effect kind dropped each update: above 100 gives 2, 51 to 100 gives 5, 31
		// to 50 gives 4, 1 to 30 gives 3; tier 0 or less adds nothing.
		if (tierOf() > 100) {
			Character ch = new Character(posXOf(this), posYOf(this), 2);
			StringTable2.addItem(effectsList(), ch);
		} else if (tierOf() > 50 && tierOf() <= 100) {
			Character ch = new Character(posXOf(this), posYOf(this), 5);
			StringTable2.addItem(effectsList(), ch);
		} else if (tierOf() > 30 && tierOf() <= 50) {
			Character ch = new Character(posXOf(this), posYOf(this), 4);
			StringTable2.addItem(effectsList(), ch);
		} else if (tierOf() > 0 && tierOf() <= 30) {
			Character ch = new Character(posXOf(this), posYOf(this), 3);
			StringTable2.addItem(effectsList(), ch);
		}

		if (targetOf(this) != null) {
			int dx = StringTable.widthOf(targetOf(this)) - posXOf(this);
			int dy = ValueLookup.heightOf(targetOf(this)) - (ValueLookup.sizeOf(targetOf(this)) >> 1) - posYOf(this);
			// The homing block runs only while the enemy is far from the target and has lived for
			// at most 60 ticks. ticks rises once per update, in the kind branch below.
			if ((MainAccess.abs(dx) >= 16 || MainAccess.abs(dy) >= 16) && ticksOf(this) < 60) {
				int a = StringTable.angleTo(dx, dy);
				// Turns only when the goal lies within 90 degrees of the heading or more than 64
				// units away (squared 4096); it snaps when within 15 degrees, else turns 15
				// degrees toward the shorter side, e.g. angle 350 and a 10 give a difference of
				// -340, below -180, so it turns +15.
				if (Strings.absAngle(a - angleOf(this)) < 90 || dx * dx + dy * dy > 64 * 64) {
					if (Strings.absAngle(a - angleOf(this)) < 15) {
						angle = a;
					} else if (a - angleOf(this) >= 0 && a - angleOf(this) < 180 || a - angleOf(this) < -180) {
						angle = StringTable2.normalizeAngle(angleOf(this) + 15);
					} else {
						angle = StringTable2.normalizeAngle(angleOf(this) - 15);
					}
				}

				// Adds 1024 per update while below 8192: from 256 that gives 1280, 2304 and on up
				// to 7424, then 8448 after eight steps, where it stops.
				if (speedOf(this) < 8 * 1024) {
					speed = (short)(speedOf(this) + 4 * 256);
				}

				this.dx = speedOf(this) * ValueLookup.cos(angleOf(this)) >> 10;
				this.dy = speedOf(this) * MainAccess.sin(angleOf(this)) >> 10;

				// Because + binds tighter than >>, this shifts the sum of the target offset and
				// the velocity, so the step grows with distance.
				int stepX = dx + dxOf(this) >> 10;
				posX = posXOf(this) + stepX;
				int stepY = dy + dyOf(this) >> 10;
				posY = posYOf(this) + stepY;

				// stepY is negated before finding the heading used for the sprite band.
				int ang = StringTable.angleTo(stepX, -stepY);
				int band = 0;
				// Finds the first pair of neighbouring bounds that holds ang, e.g. 20 lies between
				// 15 and 37 and gives band 1; the last span, 345 to 370, gives 16, which is folded
				// to 0 so band stays within the 16-entry frameIds table.
				for (int idx = 0; idx < angleBandsTable().length - 1; idx++) {
					if (ang >= angleBandsTable()[idx] && ang <= angleBandsTable()[idx + 1]) {
						band = idx;
						break;
					}
				}
				if (band >= 16) {
					band = 0;
				}
				this.band = band;

				frameStep = frameStepsTable()[bandOf(this)];
				frameId = frameIdsTable()[bandOf(this)];
			}
		}

		int dx;
		int dy;
		// This block runs whether or not homing ran, so ticks rises and the arrival test is made
		// on every update.
		if (kindOf(this) == 0) {
			dx = StringTable.widthOf(targetOf(this)) - posXOf(this);
			dy = ValueLookup.heightOf(targetOf(this)) - 10 - posYOf(this);
			ticks = ticksOf(this) + 1;
			// For target types 5 and 14 the enemy also jumps halfway to the target each update,
			// e.g. x 0 toward 100 goes to 50, then 75.
			if (Strings.typeOf(targetOf(this)) == 5 || Strings.typeOf(targetOf(this)) == 14) {
				posX = posXOf(this) + (StringTable.widthOf(targetOf(this)) - posXOf(this)) / 2;
				posY = posYOf(this) + (ValueLookup.heightOf(targetOf(this)) - posYOf(this)) / 2;
			}
			// On arrival or timeout the enemy is handed to MainAccess.push with the enemy list,
			// and the return skips movement and effect updates.
			if ((MainAccess.abs(dx) < 16 && MainAccess.abs(dy) < 16) || ticksOf(this) > 60) {
				StringTable2.fireAt(targetOf(this), healthOf(this), damageOf(this), isSpecial(this), typeIdOf(this));
				MainAccess.push(StringTable2.enemyList(), this);
				return;
			}
		} else if (kindOf(this) == 1) {
			dx = StringTable.mapWidth(mapOf(this)) - posXOf(this);
			dy = Controls.mapHeight(mapOf(this)) - 10 - posYOf(this);
			ticks = ticksOf(this) + 1;
			if (MainAccess.abs(dx) < 16 && MainAccess.abs(dy) < 16 || ticksOf(this) > 60) {
				mapOf(this).selected = true;
				MainAccess.push(StringTable2.enemyList(), this);
				return;
			}
		} else {
			dx = 0;
			dy = 0;
		}

		int a = StringTable.angleTo(dx, dy);
		if (Strings.absAngle(a - angleOf(this)) < 90 || dx * dx + dy * dy > 64 * 64) {
			if (Strings.absAngle(a - angleOf(this)) < 15) {
				angle = a;
			} else if (a - angleOf(this) >= 0 && a - angleOf(this) < 180 || a - angleOf(this) < -180) {
				angle = StringTable2.normalizeAngle(angleOf(this) + 15);
			} else {
				angle = StringTable2.normalizeAngle(angleOf(this) - 15);
			}
		}
		// Only kind 1 refreshes its velocity here; kind 0 keeps the velocity set by the homing
		// block or by setAngle.
		if (kindOf(this) == 1) {
			this.dx = speedOf(this) * ValueLookup.cos(angleOf(this)) >> 10;
			this.dy = speedOf(this) * MainAccess.sin(angleOf(this)) >> 10;
		}

		// Moves by the shifted sum of the goal offset and velocity, as in the homing block.
		posX = (dx + dxOf(this) >> 10) + posXOf(this);
		posY = (dyOf(this) + dy >> 10) + posYOf(this);

		i = 0;
		// An effect is dropped once its frame count passes 3; i-- keeps the index on the element
		// that moved into the removed slot.
		while (i < Controls.size(effectsList())) {
			Character cur = (Character) ConstantsHolder.itemAt(effectsList(), i);
			MainAccess.advanceChar(cur);
			if (ConstantsHolder.frameCountOf(cur) > 3) {
				Controls.removeAt(effectsList(), i);
				i--;
			}
			i++;
		}
	}

	@Override
	public final void render(ScaledGraphics g) {
		int i = 0;

		// Special enemies draw a random frame picked by type id; unlisted ids draw nothing.
		if (isSpecial(this)) {
			i = StringTable2.random();
			if (typeIdOf(this) == 114) {
				if (i % 7 < 4) {
					Strings.drawFrame(g, 1299, posXOf(this), posYOf(this), 0, 3);
				} else {
					Strings.drawFrame(g, 1307, posXOf(this), posYOf(this), 0, 3);
				}
			} else {
				int r;
				if (typeIdOf(this) == 115) {
					// Remainders 16 to 19 match no branch, so the enemy is skipped on about one
					// frame in five.
					r = StringTable2.random() % 20;
					if (r < 4) {
						Strings.drawFrame(g, 1379, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 8) {
						Strings.drawFrame(g, 1380, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 12) {
						Strings.drawFrame(g, 1381, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 16) {
						Strings.drawFrame(g, 1382, posXOf(this), posYOf(this), 0, 3);
					}
				} else if (typeIdOf(this) == 116) {
					// With % 17 only remainder 16 draws nothing.
					r = StringTable2.random() % 17;
					if (r < 4) {
						Strings.drawFrame(g, 1399, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 8) {
						Strings.drawFrame(g, 1400, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 12) {
						Strings.drawFrame(g, 1401, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 16) {
						Strings.drawFrame(g, 1402, posXOf(this), posYOf(this), 0, 3);
					}
				} else if (typeIdOf(this) == 139) {
					r = StringTable2.random() % 20;
					if (r < 4) {
						Strings.drawFrame(g, 1459, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 8) {
						Strings.drawFrame(g, 1380, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 12) {
						Strings.drawFrame(g, 1461, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 16) {
						Strings.drawFrame(g, 1382, posXOf(this), posYOf(this), 0, 3);
					}
				} else if (typeIdOf(this) == 144 || typeIdOf(this) == 163) {
					r = StringTable2.random() % 20;
					if (r < 4) {
						Strings.drawFrame(g, 1459, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 8) {
						Strings.drawFrame(g, 1380, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 12) {
						Strings.drawFrame(g, 1461, posXOf(this), posYOf(this), 0, 3);
					} else if (r < 16) {
						Strings.drawFrame(g, 1382, posXOf(this), posYOf(this), 0, 3);
					}
				}
			}
		} else {
			// The same tier bands as in update pick the sprite size, and only tier above 100 steps
			// down the image by 23 rows per frameStep; the shared frameId is the transform.
			if (tierOf() > 100) {
				drawRegionOf(g, Controls.spriteImage(), 0, 23 * frameStepOf(this), 31, 23, frameIdValue(), posXOf(this), posYOf(this), 0);
			} else if (tierOf() > 50 && tierOf() <= 100) {
				drawRegionOf(g, Controls.spriteImage(), 0, 0, 14, 14, frameIdValue(), posXOf(this), posYOf(this), 0);
			} else if (tierOf() > 30 && tierOf() <= 50) {
				drawRegionOf(g, Controls.spriteImage(), 0, 0, 8, 8, frameIdValue(), posXOf(this), posYOf(this), 0);
			} else if (tierOf() > 0 && tierOf() <= 30) {
				drawRegionOf(g, Controls.spriteImage(), 0, 0, 8, 8, frameIdValue(), posXOf(this), posYOf(this), 0);
			}
			Character ch;
			// The shared effect list is drawn by every non-special enemy, and null entries are
			// skipped.
			for (i = 0; i < Controls.size(effectsList()); i++) {
				ch = (Character) ConstantsHolder.itemAt(effectsList(), i);
				if (ch != null) {
					ConstantsHolder.drawCharacter(ch, g);
				}
			}
		}
	}

	static {
		// Registers the class with id 98 and fills the static tables at class load.
		Static.regClass(98);
		cinitclone();
	}
}
