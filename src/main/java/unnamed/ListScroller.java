/*
 * Turns touch drags inside a rectangular view into a scroll offset for a list or grid along one
 * axis, which configure picks. computeState runs each frame: it reads one touch coordinate and
 * moves a clamped target offset (scrollPos, or startX on the other axis). Meanwhile a displayed
 * offset (snap or cursor) follows the finger and may overshoot either end. On release it reports a
 * tap or hold selection in a ScrollResult, or starts a fling. update, also run each frame,
 * advances the fling and eases each displayed offset toward its target. draw and drawRange shift a
 * ScaledGraphics by the displayed offsets, and most fields are read through static accessors gated
 * by probe calls on other classes.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;
import main.GameCanvas;

public final class ListScroller {
	/**
	 * Shared instance slot; clears sets it back to null.
	 */
	public static ListScroller instance;
	/**
	 * Target offset on the non-horizontal axis; every assignment in this class clamps it to [0,
	 * maxY], and cursor eases toward it in update.
	 */
	private int startX;
	/**
	 * Target offset on the horizontal axis; every assignment in this class clamps it to [0, maxX],
	 * and snap eases toward it in update.
	 */
	private int scrollPos;
	/**
	 * Displayed offset on the non-horizontal axis; while dragging it is not clamped, so it can sit
	 * below 0 or above maxY until update pulls it back.
	 */
	public int cursor;
	/**
	 * Displayed offset on the horizontal axis, unclamped while dragging in the same way as cursor.
	 */
	public int snap;
	public int pageCount;
	public int pageSize;
	/**
	 * Four times the gap startX minus cursor, recomputed on each update call.
	 */
	private int speedX;
	private int speedY;
	/**
	 * Sub-step remainder carried between frames: only bits above the low four move cursor, and the
	 * low four are kept here.
	 */
	private int fracX;
	private int fracY;
	/**
	 * Largest startX, from configure, never negative.
	 */
	private int maxY;
	/**
	 * Largest scrollPos, from configure, never negative.
	 */
	private int maxX;
	public int itemSize;
	public int padding;
	public int margin;
	/**
	 * Frames the current touch has been held; reset to 0 when the touch ends.
	 */
	private int counter;
	/**
	 * Set when a touch begins while a fling is still moving; such a touch can neither tap-select
	 * nor hold-select.
	 */
	private boolean flinging;
	/**
	 * Coordinate where the touch began; set to -1000 once a hold selection is made, so the
	 * release-time tap test cannot match it.
	 */
	private int mode;
	// Most recent touch positions, newest first.
	private int[] samples = new int[3];
	/**
	 * Fling speed scaled by 100; update moves the target by bounce / 100 per frame.
	 */
	private int bounce;
	/**
	 * Index chosen by tap or hold, or -1 when none.
	 */
	private int target;
	/**
	 * Columns per row; above 1 the horizontal mode computes a grid index instead of a list index.
	 */
	private int itemCount;
	private boolean horizontal = true;
	/**
	 * True from the start of a touch inside the view until its release is handled.
	 */
	private boolean locked;

	static {
		// Registers the class with Static.regClass before running cinitclone, which has an empty
		// body.
		Static.regClass(61);
		cinitclone();
	}

	public ListScroller() {
	}

	public static void cinitclone() {
	}

	/**
	 * Clears offsets, speeds, remainders, extents, padding and margin. It leaves gesture state
	 * (locked, bounce, target, samples, counter, mode, flinging) and itemSize, pageCount,
	 * pageSize, itemCount and horizontal as they were.
	 */
	public final void reset() {
		this.startX = 0;
		this.scrollPos = 0;
		this.cursor = 0;
		this.snap = 0;
		this.speedX = 0;
		this.speedY = 0;
		this.fracX = 0;
		this.fracY = 0;
		this.maxY = 0;
		this.maxX = 0;
		this.padding = 0;
		this.margin = 0;
	}

	/**
	 * Centres item position n in the view by setting only the target offset. For example n = 200,
	 * view height 300, item size 40 gives 200 - 130 = 70, then clamps. The displayed offset is
	 * left alone, so update glides to it.
	 */
	public final void centerOn(final int n) {
		if (ListScroller.isHorizontal(this)) {
			this.scrollPos = n - (Lists.getViewHeight(this) - ObfuscatedHelpers.getItemSize(this)) / 2;
			if (ListScroller.getScrollPos(this) < 0) {
				this.scrollPos = 0;
			}
			if (ListScroller.getScrollPos(this) > ListScroller.getMaxX(this)) {
				this.scrollPos = ListScroller.getMaxX(this);
			}
		}
		else {
			this.startX = n - (GameData.getViewWidth(this) - ObfuscatedHelpers.getItemSize(this)) / 2;
			if (ListScroller.getStartX(this) < 0) {
				this.startX = 0;
			}
			if (ListScroller.getStartX(this) > ListScroller.getMaxY(this)) {
				this.startX = ListScroller.getMaxY(this);
			}
		}
	}

	/**
	 * Stores the layout and derives the scroll extent for the chosen axis as n * itemSize minus
	 * margin (horizontal) or padding (otherwise). For example n = 10, itemSize 40, margin 300
	 * gives maxX 100, while a result below zero becomes 0. The other axis keeps its previous
	 * extent, which is also floored at 0.
	 */
	public final void configure(final int n, final int itemSize, final int pageCount, final int pageSize, final int padding, final int margin, final boolean horizontal, final int itemCount) {
		this.pageCount = pageCount;
		this.pageSize = pageSize;
		this.itemSize = itemSize;
		this.padding = padding;
		this.margin = margin;
		this.horizontal = horizontal;
		this.itemCount = itemCount;
		if (horizontal) {
			this.maxX = n * itemSize - margin;
		}
		else {
			this.maxY = n * itemSize - padding;
		}
		if (ListScroller.getMaxX(this) < 0) {
			this.maxX = 0;
		}
		if (ListScroller.getMaxY(this) < 0) {
			this.maxY = 0;
		}
	}

	/**
	 * Passes the view rectangle, one pixel shorter, to GuardedAccessors.drawRegion. It then moves
	 * the origin back by the clip origin and by the displayed offsets cursor and snap, so later
	 * drawing is positioned in content coordinates.
	 */
	public final void draw(final ScaledGraphics scaledGraphics) {
		GuardedAccessors.drawRegion(scaledGraphics, GameUtil.getPointerX(this), GameUtil.getPointerY(this), GameData.getViewWidth(this), Lists.getViewHeight(this) - 1);
		ObfuscatedHelpers.translate(scaledGraphics, -GameData.getClipX(scaledGraphics), -GameData.getClipY(scaledGraphics));
		ObfuscatedHelpers.translate(scaledGraphics, -GuardedAccessors.getCursor(this), -GameUtil.getSnap(this));
	}

	/**
	 * Same translation as draw, but for a caller-given rectangle n, n2, n3, n4 instead of the
	 * view's.
	 */
	public final void drawRange(final ScaledGraphics scaledGraphics, final int n, final int n2, final int n3, final int n4) {
		GuardedAccessors.drawRegion(scaledGraphics, n, n2, n3, n4 - 1);
		ObfuscatedHelpers.translate(scaledGraphics, -GameData.getClipX(scaledGraphics), -GameData.getClipY(scaledGraphics));
		ObfuscatedHelpers.translate(scaledGraphics, -GuardedAccessors.getCursor(this), -GameUtil.getSnap(this));
	}

	/**
	 * Per-frame gesture step; call before update so a released fling starts moving that frame.
	 * Returns the current target, whether a selection happened this frame, and whether a touch is
	 * still held.
	 */
	public final ScrollResult computeState() {
		ScrollResult scrollResult;
		if (ListScroller.isHorizontal(this)) {
			final int pointerX = GameUtil.getPointerX(this);
			final int pointerY = GameUtil.getPointerY(this);
			final int viewWidth = GameData.getViewWidth(this);
			final int viewHeight = Lists.getViewHeight(this);
			// Touch tracking only runs while GuardedAccessors.probeE() is true.
			if (GuardedAccessors.probeE()) {
				// Only a touch that begins inside the view and while no drag is active is
				// captured. All three history samples start at the touch so the first velocity
				// reads 0.
				if (!ListScroller.isLocked(this) && ObfuscatedHelpers.isInside(pointerX, pointerY, viewWidth, viewHeight)) {
					// A new touch inside the view starts a drag.
					for (int i = 0; i < ListScroller.getSamples(this).length; ++i) {
						ListScroller.getSamples(this)[i] = GameData.getTouchX();
					}
					this.mode = GameData.getTouchX();
					this.locked = true;
					this.target = -1;
					// Touching a moving fling stops it and marks the touch as a fling stop rather
					// than a tap.
					this.flinging = ListScroller.getBounce(this) != 0;
					this.bounce = 0;
				}
				else if (ListScroller.isLocked(this)) {
					this.counter = ListScroller.getCounter(this) + 1;
					// A hold of more than 5 frames at exactly the starting coordinate selects the
					// item under the finger without waiting for release.
					if (ListScroller.getCounter(this) > 5 && ListScroller.getMode(this) == GameData.getTouchX() && !ListScroller.isFlinging(this)) {
						this.mode = -1000;
						if (ListScroller.getItemCount(this) > 1) {
							// Row comes from the scrolled coordinate and column from startX plus
							// the other touch axis. With itemCount 4, row 2 and column 1 give
							// target 9.
							final int row = (ListScroller.getScrollPos(this) + GameData.getTouchX() - pointerY) / ObfuscatedHelpers.getItemSize(this);
							final int column = (ListScroller.getStartX(this) + StringDecoder.getTouchY() - pointerX) / ObfuscatedHelpers.getItemSize(this);
							this.target = row * ListScroller.getItemCount(this) + column;
						}
						else {
							this.target = (ListScroller.getScrollPos(this) + GameData.getTouchX() - pointerY) / ObfuscatedHelpers.getItemSize(this);
						}
					}
					// Movement since the previous frame; any nonzero move cancels a pending hold
					// selection.
					final int delta = GameData.getTouchX() - ListScroller.getSamples(this)[0];
					if (delta != 0 && ListScroller.getTarget(this) != -1) {
						this.target = -1;
					}
					// Shifts history so samples[0] is the newest position and samples[2] the
					// oldest.
					for (int k = ListScroller.getSamples(this).length - 1; k > 0; --k) {
						ListScroller.getSamples(this)[k] = ListScroller.getSamples(this)[k - 1];
					}
					ListScroller.getSamples(this)[0] = GameData.getTouchX();
					this.scrollPos = ListScroller.getScrollPos(this) - delta;
					if (ListScroller.getScrollPos(this) < 0) {
						this.scrollPos = 0;
					}
					if (ListScroller.getScrollPos(this) > ListScroller.getMaxX(this)) {
						this.scrollPos = ListScroller.getMaxX(this);
					}
					// Beyond either end the view follows the finger at half speed.
					int step;
					// Inside [0, maxX] snap moves with the finger. Past an end it moves half as
					// far, so a delta of 9 overshooting by any amount moves it 4.
					if (GameUtil.getSnap(this) >= 0) {
						step = delta;
						if (GameUtil.getSnap(this) > ListScroller.getMaxX(this)) {
							step = delta / 2;
						}
					}
					else {
						step = delta / 2;
					}
					this.snap = GameUtil.getSnap(this) - step;
				}
			}
			boolean selected = false;
			// When GameUtil.isPressed() reports true during a drag, the gesture is finished and
			// one of the outcomes below is chosen.
			if (GameUtil.isPressed()) {
				if (ListScroller.isLocked(this)) {
					final int distance = GameData.getTouchX() - ListScroller.getSamples(this)[0];
					GameCanvas.pending = false;
					// A tap needs less than 20 units of movement in the last frame and from the
					// start, and a touch that did not stop a fling.
					if (Lists.abs(distance) < 20 && Lists.abs(GameData.getTouchX() - ListScroller.getMode(this)) < 20 && !ListScroller.isFlinging(this)) {
						this.bounce = 0;
						// Stops where the content is shown, then clamps, so a tap during an
						// overshoot settles at the end.
						this.scrollPos = GameUtil.getSnap(this);
						this.mode = -1000;
						if (ListScroller.getItemCount(this) > 1) {
							final int row = (ListScroller.getScrollPos(this) + GameData.getTouchX() - pointerY) / ObfuscatedHelpers.getItemSize(this);
							final int column = (ListScroller.getStartX(this) + StringDecoder.getTouchY() - pointerX) / ObfuscatedHelpers.getItemSize(this);
							this.target = row * ListScroller.getItemCount(this) + column;
						}
						else {
							this.target = (ListScroller.getScrollPos(this) + GameData.getTouchX() - pointerY) / ObfuscatedHelpers.getItemSize(this);
						}
						if (ListScroller.getScrollPos(this) < 0) {
							this.scrollPos = 0;
						}
						if (ListScroller.getScrollPos(this) > ListScroller.getMaxX(this)) {
							this.scrollPos = ListScroller.getMaxX(this);
						}
						this.counter = 0;
						selected = true;
					}
					else if (ListScroller.getTarget(this) != -1 && ListScroller.getCounter(this) > 5) {
						this.counter = 0;
						selected = true;
					}
					else if (ListScroller.getTarget(this) == -1 && !ListScroller.isFlinging(this)) {
						// Released past an end: the target snaps to that end and update eases the
						// view back.
						if (GameUtil.getSnap(this) < 0) {
							this.scrollPos = 0;
							selected = false;
						}
						else if (GameUtil.getSnap(this) > ListScroller.getMaxX(this)) {
							this.scrollPos = ListScroller.getMaxX(this);
							selected = false;
						}
						else {
							// The three differences add up to touch minus samples[2], the movement
							// over the last three frames. Above 10 gives bounce -1000, below -10
							// gives +1000, otherwise no fling.
							final int velocity = GameData.getTouchX() - ListScroller.getSamples(this)[0] + (ListScroller.getSamples(this)[0] - ListScroller.getSamples(this)[1]) + (ListScroller.getSamples(this)[1] - ListScroller.getSamples(this)[2]);
                            int bounceStep = 0;
                            if (velocity > 10) {
                                bounceStep = 10;
                            } else if (velocity < -10) {
                                bounceStep = -10;
                            }
                            this.bounce = -bounceStep * 100;
							selected = false;
						}
					}
					else {
						selected = false;
					}
					// Ends the drag in every release outcome, so the next frame's touch can start
					// a new one.
					this.locked = false;
					this.counter = 0;
					GameCanvas.pending = false;
				}
			}
			scrollResult = new ScrollResult();
			scrollResult.selectedIndex = ListScroller.getTarget(this);
			scrollResult.selected = selected;
			scrollResult.dragging = ListScroller.isLocked(this);
		}
		else {
			// Non-horizontal mode mirrors the branch above using StringDecoder.getTouchY, startX,
			// cursor and maxY. Its target is always a single list index.
			final int pointerX2 = GameUtil.getPointerX(this);
			final int pointerY2 = GameUtil.getPointerY(this);
			final int viewWidth2 = GameData.getViewWidth(this);
			final int viewHeight2 = Lists.getViewHeight(this);
			if (GuardedAccessors.probeE()) {
				if (!ListScroller.isLocked(this) && ObfuscatedHelpers.isInside(pointerX2, pointerY2, viewWidth2, viewHeight2)) {
					// A new touch inside the view starts a drag.
					for (int i = 0; i < ListScroller.getSamples(this).length; ++i) {
						ListScroller.getSamples(this)[i] = StringDecoder.getTouchY();
					}
					this.mode = StringDecoder.getTouchY();
					this.locked = true;
					this.target = -1;
					this.flinging = ListScroller.getBounce(this) != 0;
					this.bounce = 0;
				}
				else if (ListScroller.isLocked(this)) {
					this.counter = ListScroller.getCounter(this) + 1;
					if (ListScroller.getCounter(this) > 5 && ListScroller.getMode(this) == StringDecoder.getTouchY() && !ListScroller.isFlinging(this)) {
						this.mode = -1000;
						this.target = (ListScroller.getStartX(this) + StringDecoder.getTouchY() - pointerX2) / ObfuscatedHelpers.getItemSize(this);
					}
					final int delta = StringDecoder.getTouchY() - ListScroller.getSamples(this)[0];
					if (delta != 0 && ListScroller.getTarget(this) != -1) {
						this.target = -1;
					}
					for (int k = ListScroller.getSamples(this).length - 1; k > 0; --k) {
						ListScroller.getSamples(this)[k] = ListScroller.getSamples(this)[k - 1];
					}
					ListScroller.getSamples(this)[0] = StringDecoder.getTouchY();
					this.startX = ListScroller.getStartX(this) - delta;
					if (ListScroller.getStartX(this) < 0) {
						this.startX = 0;
					}
					if (ListScroller.getStartX(this) > ListScroller.getMaxY(this)) {
						this.startX = ListScroller.getMaxY(this);
					}
					// Beyond either end the view follows the finger at half speed.
					int step;
					if (GuardedAccessors.getCursor(this) >= 0) {
						step = delta;
						if (GuardedAccessors.getCursor(this) > ListScroller.getMaxY(this)) {
							step = delta / 2;
						}
					}
					else {
						step = delta / 2;
					}
					this.cursor = GuardedAccessors.getCursor(this) - step;
				}
			}
			boolean selected = false;
			if (GameUtil.isPressed()) {
				if (ListScroller.isLocked(this)) {
					final int distance = StringDecoder.getTouchY() - ListScroller.getSamples(this)[0];
					GameCanvas.pending = false;
					if (Lists.abs(distance) < 20 && Lists.abs(StringDecoder.getTouchY() - ListScroller.getMode(this)) < 20 && !ListScroller.isFlinging(this)) {
						this.bounce = 0;
						this.startX = GuardedAccessors.getCursor(this);
						this.mode = -1000;
						this.target = (ListScroller.getStartX(this) + StringDecoder.getTouchY() - pointerX2) / ObfuscatedHelpers.getItemSize(this);
						if (ListScroller.getStartX(this) < 0) {
							this.startX = 0;
						}
						if (ListScroller.getStartX(this) > ListScroller.getMaxY(this)) {
							this.startX = ListScroller.getMaxY(this);
						}
						this.counter = 0;
						selected = true;
					}
					else if (ListScroller.getTarget(this) != -1 && ListScroller.getCounter(this) > 5) {
						this.counter = 0;
						selected = true;
					}
					else if (ListScroller.getTarget(this) == -1 && !ListScroller.isFlinging(this)) {
						if (GuardedAccessors.getCursor(this) < 0) {
							this.startX = 0;
							selected = false;
						}
						else if (GuardedAccessors.getCursor(this) > ListScroller.getMaxY(this)) {
							this.startX = ListScroller.getMaxY(this);
							selected = false;
						}
						else {
							final int velocity = StringDecoder.getTouchY() - ListScroller.getSamples(this)[0] + (ListScroller.getSamples(this)[0] - ListScroller.getSamples(this)[1]) + (ListScroller.getSamples(this)[1] - ListScroller.getSamples(this)[2]);
                            // Starting at -10 and overriding gives the same mapping as the
                            // horizontal branch: above 10 gives 10, -10 to 10 gives 0, below -10
                            // stays -10.
                            int bounceStep = -10;
                            if (velocity > 10) {
                                bounceStep = 10;
                            } else if (velocity >= -10) {
                                bounceStep = 0;
                            }
                            this.bounce = -bounceStep * 100;
							selected = false;
						}
					}
					else {
						selected = false;
					}
					this.locked = false;
					this.counter = 0;
					GameCanvas.pending = false;
				}
			}
			scrollResult = new ScrollResult();
			scrollResult.selectedIndex = ListScroller.getTarget(this);
			scrollResult.selected = selected;
			scrollResult.dragging = ListScroller.isLocked(this);
		}
		return scrollResult;
	}

	/**
	 * Runs each frame after computeState and does nothing to the view while a touch is held.
	 */
	public final void update() {
		if (ListScroller.getBounce(this) != 0 && !ListScroller.isLocked(this)) {
			if (ListScroller.isHorizontal(this)) {
				// Moves the target by the fling speed. Inside range the displayed offset jumps
				// with it; at an end the target clamps and the display eases in.
				this.scrollPos = ListScroller.getScrollPos(this) + ListScroller.getBounce(this) / 100;
				if (ListScroller.getScrollPos(this) < 0) {
					this.scrollPos = 0;
				}
				else if (ListScroller.getScrollPos(this) > ListScroller.getMaxX(this)) {
					this.scrollPos = ListScroller.getMaxX(this);
				}
				else {
					this.snap = ListScroller.getScrollPos(this);
				}
			}
			else {
				this.startX = ListScroller.getStartX(this) + ListScroller.getBounce(this) / 100;
				if (ListScroller.getStartX(this) < 0) {
					this.startX = 0;
				}
				else if (ListScroller.getStartX(this) > ListScroller.getMaxY(this)) {
					this.startX = ListScroller.getMaxY(this);
				}
				else {
					this.cursor = ListScroller.getStartX(this);
				}
			}
			// Decays the fling by a tenth per frame and stops it below 100. From 1000 it moves 10,
			// 9, 8, 7, 6, 5, 5, 4 and so on over about 22 frames.
			this.bounce = ListScroller.getBounce(this) * 9 / 10;
			if (ListScroller.getBounce(this) < 100 && ListScroller.getBounce(this) > -100) {
				this.bounce = 0;
			}
		}
		if (GuardedAccessors.getCursor(this) != ListScroller.getStartX(this) && !ListScroller.isLocked(this)) {
			// Eases cursor by roughly a quarter of the gap each frame. With a gap of 100, speedX
			// is 400, cursor moves 400 >> 4 = 25, and the remainder 400 & 15 = 0 carries over.
			this.speedX = ListScroller.getStartX(this) - GuardedAccessors.getCursor(this) << 2;
			this.fracX = ListScroller.getFracX(this) + ListScroller.getSpeedX(this);
			this.cursor = GuardedAccessors.getCursor(this) + (ListScroller.getFracX(this) >> 4);
			this.fracX = (ListScroller.getFracX(this) & 0xF);
		}
		if (GameUtil.getSnap(this) != ListScroller.getScrollPos(this) && !ListScroller.isLocked(this)) {
			// Same quarter-gap easing for snap toward scrollPos, with fracY as its remainder.
			this.speedY = ListScroller.getScrollPos(this) - GameUtil.getSnap(this) << 2;
			this.fracY = ListScroller.getFracY(this) + ListScroller.getSpeedY(this);
			this.snap = GameUtil.getSnap(this) + (ListScroller.getFracY(this) >> 4);
			this.fracY = (ListScroller.getFracY(this) & 0xF);
		}
	}

	/**
	 * Drops the shared instance.
	 */
	public static void clears() {
        instance = null;
    }

	public static int getTarget(Object instance) {
		return (ObfuscatedHelpers.probeG() > 0) ? 0 : ((ListScroller) instance).target;
	}

	/**
	 * Returns bounce only when MathUtil.probeF() is positive, otherwise 0, which would stop update
	 * from moving the fling.
	 */
	public static int getBounce(Object instance) {
		return (MathUtil.probeF() > 0) ? ((ListScroller) instance).bounce : 0;
	}

	public static int getFracY(Object instance) {
		return (MathUtil.probeF() >= 0) ? ((ListScroller) instance).fracY : 0;
	}

	public static int getFracX(Object instance) {
		return (ObfuscatedHelpers.probeG() < 0) ? ((ListScroller) instance).fracX : 0;
	}

	public static int getScrollPos(Object instance) {
		return (MathUtil.probeF() >= 0) ? ((ListScroller) instance).scrollPos : 0;
	}

	public static int getMode(Object instance) {
		return (Crypto.probeH() < 0) ? ((ListScroller) instance).mode : 0;
	}

	public static int[] getSamples(Object instance) {
		// Returns the sample array unless GameData.probeB() is positive, in which case it returns
		// null.
		return (GameData.probeB() > 0) ? null : ((ListScroller) instance).samples;
	}

	public static boolean isHorizontal(Object instance) {
		// True only when GameData.probeB() is negative and the instance is horizontal.
		return (GameData.probeB() < 0) && ((ListScroller) instance).horizontal;
	}

	public static int getCounter(Object instance) {
		return (ObfuscatedHelpers.probeG() < 0) ? ((ListScroller) instance).counter : 0;
	}

	public static int getStartX(Object instance) {
		return (Crypto.probeH() < 0) ? ((ListScroller) instance).startX : 0;
	}

	public static int getMaxX(Object instance) {
		return (GuardedAccessors.probeD() > 0) ? ((ListScroller) instance).maxX : 0;
	}

	public static int getSpeedX(Object instance) {
		return (Lists.probeC() > 0) ? ((ListScroller) instance).speedX : 0;
	}

	public static boolean isFlinging(Object instance) {
		return (MathUtil.probeF() > 0) && ((ListScroller) instance).flinging;
	}

	public static boolean isLocked(Object instance) {
		// True only when GameData.probeB() is negative and a touch is held.
		return (GameData.probeB() < 0) && ((ListScroller) instance).locked;
	}

	public static int getMaxY(Object instance) {
		return (ObfuscatedHelpers.probeG() <= 0) ? ((ListScroller) instance).maxY : 0;
	}

	public static int getItemCount(Object instance) {
		// Returns 0 when GameData.probeB() is positive, which selects the single-index path in
		// computeState.
		return (GameData.probeB() > 0) ? 0 : ((ListScroller) instance).itemCount;
	}

	public static int getSpeedY(Object instance) {
		return (GameData.probeB() < 0) ? ((ListScroller) instance).speedY : 0;
	}
}
