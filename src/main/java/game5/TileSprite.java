/*
 * update takes its target from the map's primary box, or failing that its secondary box, and moves
 * x and y toward it by a fraction of the gap per call, carrying the leftover in shift and shiftY.
 * It clears all state when there is no box, when pendingCount is zero, or once the position is
 * inside the target bounds. drawTile measures the angle to the target and looks up widths, table
 * and heights. Fields such as tileX, shift and map are read through static getters that return
 * them only when a global check passes.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

// Eases its drawn position toward a target and picks a frame from the movement angle.
public final class TileSprite {
	private SpriteFrame frame = null;
	/**
	 * Set by update to one less than pendingCount whenever that count is positive.
	 */
	public int count = 0;

	private Sprite4 map;
	private int tileX, tileY;
	private int offsetX, offsetY;
	/**
	 * Remainders kept between updates; after a step each is below 2 to the power s.
	 */
	private int shiftY, shift;

	public int x, y;

	// frame index for each direction
	private static byte[] table;

	// angle bounds of each direction
	private static int[] widths;

	/**
	 * Per-direction value passed to drawRegionTile right after the position, one entry for each
	 * direction index 0 to 15.
	 */
	private static int[] heights;

	public TileSprite(Sprite4 map, SpriteFrame frame) {
		this.map = map;
		this.frame = frame;

	}

	// Steps x/y toward the target; resets everything once out of range or when there is no target.
	public final void update() {
		if (Config.primaryBox(getMap(this)) != null || StringTable.secondaryBox(getMap(this)) != null) {
			if (Config.primaryBox(getMap(this)) != null) {
				tileX = Math2.leftOf(Config.primaryBox(getMap(this)));
				// The target y sits a quarter of the box size above its top: a top of 100 and a
				// size of 40 give 90.
				tileY = Math2.topOf(Config.primaryBox(getMap(this))) -
						(StringTable.boxSize(Config.primaryBox(getMap(this))) / 4);
			} else if (StringTable.secondaryBox(getMap(this)) != null) {
				tileX = Config.boxCenterX(StringTable.secondaryBox(getMap(this)));
				tileY = ConfigAccessor.bottomOf(StringTable.secondaryBox(getMap(this))) -
						(ConfigAccessor.boxSpan(StringTable.secondaryBox(getMap(this))) / 4);
			}

			// s is the divisor exponent for the step: 4 divides the scaled gap by 16, 3 by 8, 2 by 4.
			// d sums the absolute gaps, so direction does not matter.
			int s = 4;
			int d = Math.abs(getTileX(this) - Accessors.xOf(this)) + Math.abs(getTileY(this) - StringTable.yOf(this));
			if (d < 30)
				s = 2;
			else if (d < 60)
				s = 3;
			if (Accessors.xOf(this) != getTileX(this)) {
				int d2 = getTileX(this) - Accessors.xOf(this);
				// Gaps of 1 to 4 in either direction snap straight to the target and leave shift
				// untouched.
				if (d2 > 0 && d2 < 5)
					x = getTileX(this);
				else if (d2 < 0 && d2 > -5)
					x = getTileX(this);
				else {
					{
						// Worked case with s at 3: a gap of 45 gives offsetX 180, x moves by 180
						// >> 3 = 22, and 180 & 7 = 4 is carried to the next call.
						offsetX = getTileX(this) - Accessors.xOf(this);
						offsetX <<= 2;
					}
					{
						shift = getShift(this) + getOffsetX(this);
						;
					}
					{
						x = Accessors.xOf(this) + (getShift(this) >> s);
						;
					}
					{
						// Keeps the low s bits as a remainder for the next step. For negative
						// sums, >> rounds toward minus infinity, and the kept remainder is still
						// not negative.
						shift = getShift(this) & ((1 << s) - 1);
						;
					}
				}
			}

			if (StringTable.yOf(this) != getTileY(this)) {
				int d2 = getTileY(this) - StringTable.yOf(this);
				if (d2 > 0 && d2 < 5)
					y = getTileY(this);
				else if (d2 < 0 && d2 > -5)
					y = getTileY(this);
				else {
					{
						offsetY = getTileY(this) - StringTable.yOf(this);
						offsetY <<= 2;
					}
					{
						shiftY = getShiftY(this) + getOffsetY(this);
						;
					}
					{
						y = StringTable.yOf(this) + (getShiftY(this) >> s);
						;
					}
					{
						shiftY = getShiftY(this) & ((1 << s) - 1);
						;
					}
				}
			}

			int gZ0, gZ1, gY0, gY1;

			// The bounds reach a quarter of the box width and size on each side of the target: a
			// target x of 200 with width 40 gives 190 to 210.
			if (Config.primaryBox(getMap(this)) != null) {
				gZ0 = getTileX(this) - (Config.boxWidth(Config.primaryBox(getMap(this))) / 4);
				gZ1 = getTileX(this) + (Config.boxWidth(Config.primaryBox(getMap(this))) / 4);
				gY0 = getTileY(this) - (StringTable.boxSize(Config.primaryBox(getMap(this))) / 4);
				gY1 = getTileY(this) + (StringTable.boxSize(Config.primaryBox(getMap(this))) / 4);
			} else if (StringTable.secondaryBox(getMap(this)) != null) {
				gZ0 = getTileX(this) - (StringTable.secondaryWidth(StringTable.secondaryBox(getMap(this))) / 4);
				gZ1 = getTileX(this) + (StringTable.secondaryWidth(StringTable.secondaryBox(getMap(this))) / 4);
				gY0 = getTileY(this) - (ConfigAccessor.boxSpan(StringTable.secondaryBox(getMap(this))) / 4);
				gY1 = getTileY(this) + (ConfigAccessor.boxSpan(StringTable.secondaryBox(getMap(this))) / 4);
			} else
				gZ0 = gZ1 = gY0 = gY1 = 0;

			if (GameStateGuards.pendingCount(this) > 0) {
				count = GameStateGuards.pendingCount(this) - 1;
			}

			// With pendingCount at zero, the reset below runs. Otherwise update returns early,
			// keeping its state, while the position is outside the bounds, and resets once it is
			// inside.
			if (GameStateGuards.pendingCount(this) == 0)
				;
			else if (Accessors.xOf(this) < gZ0 || Accessors.xOf(this) > gZ1 || StringTable.yOf(this) < gY0
					|| StringTable.yOf(this) > gY1)
				return;
		}

		// Clears the camera and all motion state, resets the map, and releases it when
		// Accessors.isReady returns true.
		getMap(this).activeCamera = null;
		shiftY = shift = offsetY = offsetX = 0;
		tileY = tileX = y = x = 0;
		ConfigAccessor.resetMap(getMap(this));

		if (Accessors.isReady(getMap(this)))
			Accessors.release(getMap(this));

	}

	public final void drawTile(Painter g) {
		// The y gap is negated before angleOf, so a target above the position (at a smaller y)
		// passes a positive value.
		int theta = Config.angleOf(getTileX(this) - Accessors.xOf(this), -(getTileY(this) - StringTable.yOf(this)));
		int index = 0;
		for (int i = 0; i < getWidths().length - 1; i++) {
			if ((theta >= getWidths()[i] && theta <= getWidths()[i + 1])) {
				// Bounds are inclusive, so a theta of 15 matches the first pair and gives 0. The
				// last pair, i at 16 (345 to 370), also maps to 0, as does a theta that matches no
				// pair.
				index = (i < 16) ? i : 0;
				break;
			}
		}

		try {
			// table maps the direction to a frame image; any exception from the lookups or the
			// drawing is caught, and that tile is not drawn.
			Constants.drawRegionTile(g, Config.frameImages(getFrame(this))[getTable()[index]],
					Accessors.xOf(this), StringTable.yOf(this), getHeights()[index], 3);
		} catch (Exception ex) {
		}
	}

	public static int getShift(Object key) {
		// Returns the field only when ConfigAccessor.level() is negative, otherwise 0; each getter
		// below follows this pattern with its own global check, falling back to 0 or null.
		return ConfigAccessor.level() < 0 ? ((TileSprite) key).shift : 0;
	}

	public static int getShiftY(Object key) {
		return Math2.sign() >= 0 ? ((TileSprite) key).shiftY : 0;
	}

	public static byte[] getTable() {
		return ConfigAccessor.level() <= 0 ? table : null;
	}

	public static int[] getHeights() {
		return Math2.sign() >= 0 ? heights : null;
	}

	public static int getOffsetX(Object key) {
		return StringDecoder.phase() < 0 ? ((TileSprite) key).offsetX : 0;
	}

	public static int getTileX(Object key) {
		return StringTable.state() < 0 ? ((TileSprite) key).tileX : 0;
	}

	public static SpriteFrame getFrame(Object key) {
		return StringTable.state() <= 0 ? ((TileSprite) key).frame : null;
	}

	public static int getTileY(Object key) {
		return GameStateGuards.mode() > 0 ? ((TileSprite) key).tileY : 0;
	}

	public static int[] getWidths() {
		return Math2.sign() > 0 ? widths : null;
	}

	public static int getOffsetY(Object key) {
		return Math2.sign() >= 0 ? ((TileSprite) key).offsetY : 0;
	}

	public static Sprite4 getMap(Object key) {
		return Constants.check() >= 0 ? ((TileSprite) key).map : null;
	}

	public static void clears() {
		table = null;
		widths = null;
		heights = null;
	}

	static {
		Static.regClass(21);
		cinitclone();
	}

	public static void cinitclone() {
		// Entries repeat 0, 1, 2, 1; index never exceeds 15, so only the first 16 entries are
		// read.
		table = new byte[] {
			0, 1, 2, 1,
			0, 1, 2, 1,
			0, 1, 2, 1,
			0, 1, 2, 1,
			0, 1, 2, 1,
			0, 1, 2, 1,
			0 };
		widths = new int[] {
			0, 15, 37, 52, 75, 105, 127, 142, 165,
			195, 217, 232, 255, 285, 307, 322, 345, 370 };
		heights = new int[] {
			0, 0, 0,
			7, 6, 6,
			6, 2, 2,
			3, 3, 4,
			5, 5, 5,
			1 };
	}

}
