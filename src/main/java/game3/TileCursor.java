/*
 * Moves a cursor position (offsetX, offsetY) toward a target point and draws a directional frame
 * there. The target comes from the board's top wall or, failing that, its obstacle. Each update
 * eases the offset part of the way in fixed point, keeps the leftover fraction in phaseX and
 * phaseY, snaps across gaps smaller than 5, and counts repeatCount down. While repeats remain and
 * the cursor lies outside a quarter-span box around the target, update returns early; otherwise it
 * clears all cursor state, releases the board and resumes any pending move. drawTile uses the
 * angle toward the target to pick one of 16 sectors, which sets the frame and size.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class TileCursor {
	/**
	 * Board that supplies the target; update clears its animator and releases it when following
	 * ends.
	 */
	private Board source;
	/**
	 * Supplies the frame array that drawTile indexes by kind.
	 */
	private TileSource context;
	/**
	 * Lowered by one per update while positive; a negative count is never lowered, so it keeps the
	 * cursor following until it enters the bounds.
	 */
	public int repeatCount;
	public int offsetX;
	public int offsetY;
	/**
	 * Target point, recomputed on every update from the current wall or obstacle.
	 */
	private int baseX;
	private int baseY;
	/**
	 * The last horizontal gap times 4, fed into the phase accumulator.
	 */
	private int shiftX;
	private int shiftY;
	/**
	 * Fraction below 1 << shift carried between updates, so small remainders still add up to
	 * movement.
	 */
	private int phaseX;
	private int phaseY;
	private static byte[] kindTable;
	private static int[] thresholds;
	private static int[] sizes;

	public TileCursor(final Board board, final TileSource tileSource) {
		super();
		this.repeatCount = 0;
		this.context = null;
		this.source = board;
		this.context = tileSource;

	}

	public final void update() {
		// With neither a top wall nor an obstacle, easing is skipped and the cursor is reset at
		// once.
		if (StringTable.getTopWall(getSource(this)) != null || FieldReader.getObstacle(getSource(this)) != null) {
			if (StringTable.getTopWall(getSource(this)) != null) {
				this.baseX = ArrayUtil.getWidth(StringTable.getTopWall(getSource(this)));
				// The target sits a quarter of the vertical span below the height: height 100 with
				// span 40 gives baseY 90.
				this.baseY = ArrayUtil.getHeight(StringTable.getTopWall(getSource(this)))
						- FieldReader.getVSpan(StringTable.getTopWall(getSource(this)))
								/ 4;
			} else if (FieldReader.getObstacle(getSource(this)) != null) {
				this.baseX = StringTable.getObstacleWidth(FieldReader.getObstacle(getSource(this)));
				this.baseY = Accessors.getObstacleHeight(FieldReader.getObstacle(getSource(this)))
						- Accessors.getSpan(FieldReader.getObstacle(getSource(this)))
								/ 4;
			}

			int dx = getBaseX(this)
					- ConnectionFactory.offsetXOf(this);
			int dy = getBaseY(this)
					- FieldReader.offsetYOf(this);
			// A step covers the whole gap at shift 2, half at 3 and a quarter at 4, so near
			// targets are reached at once and far ones approached gradually.
			int shift = 4;
			// Shift is 2 for sums of the absolute gaps under 30, 3 for sums under 60 and 4 otherwise.
			if (Math.abs(dx) + Math.abs(dy) < 30) {
				shift = 2;
			} else if (Math.abs(dx) + Math.abs(dy) < 60) {
				shift = 3;
			}

			if (ConnectionFactory.offsetXOf(this) != getBaseX(this)) {
				// Gaps of 1 to 4 in either direction snap straight to the target instead of
				// easing.
				if (dx > 0 && dx < 5) {
					this.offsetX = getBaseX(this);
				} else if (dx < 0 && dx > -5) {
					this.offsetX = getBaseX(this);
				} else {
					// The gap is scaled by 4 and added to the carried phase, then shifted down by
					// 2, 3 or 4. For example, with a gap of 40 and phase 0 at shift 4, the
					// accumulator is 160 and the offset moves 10; the phase keeps 160 & 15 = 0.
					this.shiftX = getBaseX(this)
							- ConnectionFactory.offsetXOf(this) << 2;
					// The shift binds after the subtraction, so shiftX is (baseX - offsetX) * 4. A
					// gap of 45 at shift 3 gives 180, a move of 22 and phase 4. A gap of -45 gives
					// -180, a move of -23 and phase 4, since >> rounds down and the mask keeps the
					// phase non-negative.
					this.phaseX = getPhaseX(this)
							+ getShiftX(this);
					this.offsetX = ConnectionFactory.offsetXOf(this)
							+ (getPhaseX(this) >> shift);
					this.phaseX = getPhaseX(this) & ((1 << shift) - 1);
				}
			}

			if (FieldReader.offsetYOf(this) != getBaseY(this)) {
				if (dy > 0 && dy < 5) {
					this.offsetY = getBaseY(this);
				} else if (dy < 0 && dy > -5) {
					this.offsetY = getBaseY(this);
				} else {
					// Same easing for the vertical axis, using the shift chosen from both gaps.
					this.shiftY = getBaseY(this)
							- FieldReader.offsetYOf(this) << 2;
					this.phaseY = getPhaseY(this)
							+ getShiftY(this);
					this.offsetY = FieldReader.offsetYOf(this)
							+ (getPhaseY(this) >> shift);
					this.phaseY = getPhaseY(this) & ((1 << shift) - 1);
				}
			}

			int minX = 0;
			int maxX = 0;
			int minY = 0;
			int maxY = 0;
			// The accept box reaches a quarter of each span around the target: hspan 40 and vspan
			// 20 around (100, 90) give x 90..110 and y 85..95.
			if (StringTable.getTopWall(getSource(this)) != null) {
				minX = getBaseX(this)
						- StringTable.getHSpan(StringTable.getTopWall(getSource(this))) / 4;
				maxX = getBaseX(this)
						+ StringTable.getHSpan(StringTable.getTopWall(getSource(this))) / 4;
				minY = getBaseY(this)
						- FieldReader.getVSpan(StringTable.getTopWall(getSource(this))) / 4;
				maxY = getBaseY(this)
						+ FieldReader.getVSpan(StringTable.getTopWall(getSource(this))) / 4;
			} else if (FieldReader.getObstacle(getSource(this)) != null) {
				minX = getBaseX(this)
						- FieldReader.getObstacleHSpan(FieldReader.getObstacle(getSource(this))) / 4;
				maxX = getBaseX(this)
						+ FieldReader.getObstacleHSpan(FieldReader.getObstacle(getSource(this))) / 4;
				minY = getBaseY(this)
						- Accessors.getSpan(FieldReader.getObstacle(getSource(this))) / 4;
				maxY = getBaseY(this)
						+ Accessors.getSpan(FieldReader.getObstacle(getSource(this))) / 4;
			}

			// A count of 1 drops to 0 here, so that same call passes the test below and ends the
			// follow.
			if (StringPool.repeatCountOf(this) > 0) {
				this.repeatCount = StringPool.repeatCountOf(this) - 1;
			}

			// Keep following while repeats remain and the cursor is outside the target bounds.
			if (StringPool.repeatCountOf(this) != 0
					&& (ConnectionFactory.offsetXOf(this) < minX
					|| ConnectionFactory.offsetXOf(this) > maxX
					|| FieldReader.offsetYOf(this) < minY
					|| FieldReader.offsetYOf(this) > maxY)) {
				return;
			}
		}

		// Easing state is zeroed so a later follow starts from scratch before the board is
		// released and any pending move continued.
		getSource(this).animator = null;
		this.phaseX = 0;
		this.phaseY = 0;
		this.offsetX = 0;
		this.offsetY = 0;
		this.baseX = 0;
		this.baseY = 0;
		this.shiftX = 0;
		this.shiftY = 0;
		Accessors.releaseCursor(getSource(this));
		if (ConnectionFactory.hasPendingMove(getSource(this))) {
			ConnectionFactory.continueMove(getSource(this));
		}

	}

	/**
	 * The angle comes from the gap with y negated, and the first threshold pair that brackets it
	 * gives the sector. Span 345..370 folds into sector 0 beside 0..15. An angle of 100 lies
	 * between 75 and 105, so sector 4 uses kind 0 and size 6. An angle outside 0..370 matches no
	 * pair and keeps sector 0.
	 */
	public final void drawTile(final Graphics3 graphics) {
		int angle = StringTable.angle(getBaseX(this)
				- ConnectionFactory.offsetXOf(this),
				-(getBaseY(this)
						- FieldReader.offsetYOf(this)));
		int sector = 0;

		for (int index = 0; index < getThresholds().length - 1; ++index) {
			if (angle >= getThresholds()[index]
					&& angle <= getThresholds()[index + 1]) {
				sector = index < 16 ? index : 0;
				break;
			}
		}

		// Any exception while fetching the frame or drawing ends the call without drawing.
		try {
			ValueLookup.drawRegion(
					graphics, StringTable.getFrames(getContext(this))[getKindTable()[sector]],
					ConnectionFactory.offsetXOf(this), FieldReader.offsetYOf(this),
					getSizes()[sector], 3);
		} catch (Exception ignored) {
			return;
		}

	}

	/**
	 * Kinds repeat 0, 1, 2, 1 every four sectors; the 18 thresholds bound 17 spans, and sizes for
	 * sectors 0 to 2 stay 0.
	 */
	public static void cinitclone() {
		kindTable = new byte[25];
		kindTable[1] = (byte) 1;
		kindTable[2] = (byte) 2;
		kindTable[3] = (byte) 1;
		kindTable[5] = (byte) 1;
		kindTable[6] = (byte) 2;
		kindTable[7] = (byte) 1;
		kindTable[9] = (byte) 1;
		kindTable[10] = (byte) 2;
		kindTable[11] = (byte) 1;
		kindTable[13] = (byte) 1;
		kindTable[14] = (byte) 2;
		kindTable[15] = (byte) 1;
		kindTable[17] = (byte) 1;
		kindTable[18] = (byte) 2;
		kindTable[19] = (byte) 1;
		kindTable[21] = (byte) 1;
		kindTable[22] = (byte) 2;
		kindTable[23] = (byte) 1;
		thresholds = new int[18];
		thresholds[1] = 15;
		thresholds[2] = 37;
		thresholds[3] = 52;
		thresholds[4] = 75;
		thresholds[5] = 105;
		thresholds[6] = 127;
		thresholds[7] = 142;
		thresholds[8] = 165;
		thresholds[9] = 195;
		thresholds[10] = 217;
		thresholds[11] = 232;
		thresholds[12] = 255;
		thresholds[13] = 285;
		thresholds[14] = 307;
		thresholds[15] = 322;
		thresholds[16] = 345;
		thresholds[17] = 370;
		sizes = new int[16];
		sizes[3] = 7;
		sizes[4] = 6;
		sizes[5] = 6;
		sizes[6] = 6;
		sizes[7] = 2;
		sizes[8] = 2;
		sizes[9] = 3;
		sizes[10] = 3;
		sizes[11] = 4;
		sizes[12] = 5;
		sizes[13] = 5;
		sizes[14] = 5;
		sizes[15] = 1;
	}

	/**
	 * Each getter returns its field or table only when its own flag test passes, and 0 or null
	 * otherwise.
	 */
	public static int getPhaseX(final Object cursor) {
		return Accessors.stateFlag() < 0 ? ((TileCursor) cursor).phaseX : 0;
	}

	public static int getPhaseY(final Object cursor) {
		return ArrayUtil.stateFlag() >= 0 ? ((TileCursor) cursor).phaseY : 0;
	}

	public static byte[] getKindTable() {
		return Accessors.stateFlag() <= 0 ? kindTable : null;
	}

	public static int getShiftY(final Object cursor) {
		return ArrayUtil.stateFlag() >= 0 ? ((TileCursor) cursor).shiftY : 0;
	}

	public static Board getSource(final Object cursor) {
		return ValueLookup.stateFlag() >= 0 ? ((TileCursor) cursor).source : null;
	}

	public static int getShiftX(final Object cursor) {
		return StringDecoder.stateFlag() < 0 ? ((TileCursor) cursor).shiftX : 0;
	}

	public static int getBaseX(final Object cursor) {
		return FieldReader.stateFlag() < 0 ? ((TileCursor) cursor).baseX : 0;
	}

	public static TileSource getContext(final Object cursor) {
		return FieldReader.stateFlag() <= 0 ? ((TileCursor) cursor).context : null;
	}

	public static int getBaseY(final Object cursor) {
	   return StringPool.stateFlag() > 0 ? ((TileCursor) cursor).baseY : 0;
	}

	public static int[] getSizes() {
		return ArrayUtil.stateFlag() >= 0 ? sizes : null;
	}

	public static int[] getThresholds() {
		return ArrayUtil.stateFlag() > 0 ? thresholds : null;
	}

	/**
	 * Drops the three tables that cinitclone builds.
	 */
	public static void clears() {
		kindTable = null;
		thresholds = null;
		sizes = null;
	}

	static {
		Static.regClass(21);
		cinitclone();
	}
}
