/*
 * Turns pointer drags in the lower-left screen area into an on-screen stick and direction keys,
 * and keeps a static title message with a countdown for a drawn overlay. update() anchors a drag
 * on first touch, measures the offset of the current point, clamps the knob to a circle around the
 * anchor and maps the drag bearing to one of five key indexes in two key arrays. The static
 * message is set by setMessage, ticked down by countdown, drawn by drawOverlay and wiped by reset
 * or clears. Most field reads go through static accessors that return the field only when a guard
 * value passes a comparison, otherwise zero, null or false.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public class HudTracker {
	/**
	 * Anchor x of the current drag, paired with prevY; set to the first touch point and reset to
	 * (50, screenHeight - 50) when the pointer is released.
	 */
	int prevX;

	int prevY;

	/**
	 * Knob x, paired with curY; held within radius of the anchor while the pointer is outside the
	 * anchor square.
	 */
	int curX;

	int curY;

	/**
	 * Raw pointer x of this update; targetY holds the matching y.
	 */
	private int ticks;

	private int targetY;

	/**
	 * Last knob x that passed the containment check (dist holds its y), reused when a new clamped
	 * point is rejected or the drag length is zero.
	 */
	private int slot;

	private int dist;

	/**
	 * Half the side of the square around the anchor, and the length the knob is clamped to.
	 */
	private int radius = 28;

	/**
	 * Integer square root of distSq, used as the divisor when clamping.
	 */
	private int angle;

	private int dx;

	private int dy;

	private int distSq;

	/**
	 * Result of StringConstants.angleOf for the drag offset; only values in (0, 360] select a key.
	 */
	private int bearing;

	private boolean visible = false;

	public static boolean flagged = false;

	static boolean active = false;

	private static String title = null;

	private static String subtitle = null;

	/**
	 * Counts down once per countdown() call; zero means no countdown is running.
	 */
	private static int timer = 0;

	static {
		Static.regClass(64);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Marks flagged but leaves the title, subtitle, timer and active flag that drawOverlay uses
	 * untouched.
	 */
	public static void showMessage(String msg) {
		AccessorHub.showNotice(msg, null, 5000);
		flagged = true;
	}

	/**
	 * A null title is ignored, leaving any earlier message, active flag and timer in place; a null
	 * subtitle makes drawOverlay draw a single line.
	 */
	public static void setMessage(String title_, String subtitle_, int timer_) {
		if (title_ != null) {
			active = true;
			title = title_;
			subtitle = subtitle_;
			timer = timer_;
		}
	}

	public static void showSubtitle() {
		AccessorHub.showNotice(GameResources2.defaultMessage(), null, 5000);
		flagged = true;
	}

	/**
	 * Decrements only a positive timer, so onTimerExpired fires once, on the step from 1 to 0; a
	 * timer of 2 needs two calls, and a timer already at 0 stays 0.
	 */
	public static void countdown() {
		if (getTimer() > 0) {
			timer = getTimer() - 1;
			if (timer == 0) {
				GameResources.onTimerExpired();
			}
		}
	}

	/**
	 * Differs from clears() only in setting title to the default title instead of null.
	 */
	public static void reset() {
		HudTracker.title = GameResources.defaultTitle();
		HudTracker.subtitle = null;
		HudTracker.flagged = false;
		HudTracker.timer = 0;
		HudTracker.active = false;
	}

	public static boolean isActive() {
		return StaticAccessors.guardValue()

		< 0 && HudTracker.active;

	}

	public static int getTimer() {
		return GameResources.guardValue()

		>= 0 ? HudTracker.timer : 0;

	}

	public static String getTitle() {
		return StringDecoder.guardValue()

		< 0 ? HudTracker.title : null;

	}

	public static String getSubtitle() {
		return StaticAccessors.guardValue()

		<= 0 ? HudTracker.subtitle : null;

	}

	/**
	 * Releases the five key indexes update() can press (1, 2, 3, 4 and 6); indexes 0 and 5 are not
	 * touched.
	 */
	private static void clearFlags() {
		StringTable.keyStates()[1] = false;
		StringTable.keyStates()[2] = false;
		StringTable.keyStates()[3] = false;
		StringTable.keyStates()[4] = false;
		StringTable.keyStates()[6] = false;
	}

	/**
	 * Meant to run once per frame; while the pointer is down outside the lower-left region nothing
	 * changes, so the knob and keys keep their last state.
	 */
	public void update() {
		if (AccessorHub.isPointerDown()

		&& !ConstantAccessors.isBlocked()

		) {
			ticks = AccessorHub.pointerX();
			targetY = ConstantAccessors.pointerY();
			if (getTicks(this)

			<= (GameResources.screenWidth() >> 1) - 100

			&& getTargetY(this)

			>= GameResources.screenHeight() >> 1

			) {
				// On the first touch of a drag the anchor and knob start at the touch point, so
				// later offsets are measured from there.
				if (!isVisible(this)) {
					curX = prevX = getTicks(this);
					curY = prevY = getTargetY(this);
				}
				visible = true;
				// The offset uses currentX()/currentY() rather than the ticks/targetY just read.
				dx = StringConstants.currentX()

				- getPrevX(this);
				dy = StaticAccessors.currentY()

				- getPrevY(this);
				distSq = getDx(this)

				* getDx(this)+

				getDy(this)

				* getDy(this);
				angle = StringTable.isqrt(getDistSq(this));
				// Offsets of 4 or less on both axes are a dead zone: bearing, knob and keys keep
				// their previous values.
				if (ConstantAccessors.abs(getDx(this))

				> 4 || ConstantAccessors.abs(getDy(this))

				> 4) {
					bearing = StringConstants.angleOf(getDx(this), getDy(this));
					// Square from the anchor minus radius with side 2 * radius, 56 by 56 with the
					// default radius 28.
					if (!GameResources.pointerInRect(getPrevX(this)

					- getRadius(this), getPrevY(this)

					- getRadius(this), getRadius(this)

					<< 1, getRadius(this)

					<< 1)) {
						// A zero length would divide by zero, so the knob falls back to the last
						// accepted position.
						if (getAngle(this)

						!= 0) {
							// Clamp the drag point to the circle around the start point
							curY = getDy(this)

							* getRadius(this)

							/ getAngle(this);
							curX = getDx(this)

							* getRadius(this)

							/ getAngle(this);
							// Scaled offset plus anchor: dx 30, dy 40 gives length 50, offsets
							// 30*28/50 = 16 and 40*28/50 = 22, so the knob lands at anchor + (16,
							// 22).
							curX = getCurX(this)

							+ getPrevX(this);
							curY = getCurY(this)

							+ getPrevY(this);
							// A clamped point outside the square is replaced by slot/dist; an
							// accepted one becomes the new fallback.
							if (!GameResources2.containsPoint(getPrevX(this)

							- getRadius(this), getPrevY(this)

							- getRadius(this), getRadius(this)

							<< 1, getRadius(this)

							<< 1, getCurX(this), getCurY(this))) {
								curX = getSlot(this);
								curY = getDist(this);
							} else {
								slot = getCurX(this);
								dist = getCurY(this);
							}
						} else {
							curX = getSlot(this);
							curY = getDist(this);
						}
					} else {
						// Inside the square the knob follows the current point directly.
						curX = StringConstants.currentX();
						curY = StaticAccessors.currentY();
					}
					// Releases the previous frame's direction keys before one is chosen below.
					clearIfIdle();
					// Map the bearing to a direction key
					if (!checkStable()) {
						// Unstable samples press no key this frame.
						clearIfIdle();
					} else if (getBearing(this) <= 360

					&& getBearing(this) > 340

					|| getBearing(this)

					> 0 && getBearing(this) <= 90

					) {
						// Bearings in (340, 360] and (0, 90] share key 6; a bearing of exactly 0
						// or above 360 matches no branch and presses nothing.
						Settings3.columnCount = 0;
						StringTable.keyStates()[6] = true;
						AccessorHub.keysPressed()[6] = true;
					} else if (getBearing(this) > 290

					&& getBearing(this) <= 340

					) {
						Settings3.columnCount = 0;
						StringTable.keyStates()[3] = true;
						AccessorHub.keysPressed()[3] = true;
					} else if (getBearing(this) > 250

					&& getBearing(this) <= 290

					) {
						// For example, bearing 270 falls in (250, 290] and presses key 2.
						Settings3.columnCount = 0;
						StringTable.keyStates()[2] = true;
						AccessorHub.keysPressed()[2] = true;
					} else if (getBearing(this) > 200

					&& getBearing(this) <= 250

					) {
						Settings3.columnCount = 0;
						StringTable.keyStates()[1] = true;
						AccessorHub.keysPressed()[1] = true;
					} else if (getBearing(this) > 90

					&& getBearing(this) <= 200

					) {
						Settings3.columnCount = 0;
						StringTable.keyStates()[4] = true;
						AccessorHub.keysPressed()[4] = true;
					}
				}
			}
		} else {
			// Pointer released or blocked: the stick returns to its rest spot 50 in from the left
			// and bottom edges, hides and releases the keys.
			curY = prevY = GameResources.screenHeight()

			- 50;
			curX = prevX = 50;
			visible = false;
			clearIfIdle();
		}
	}

	/**
	 * Draws nothing unless the message is active and not suppressed and, in the alternate layout,
	 * the timer has fallen to 4990 or below; a title override replaces the stored title.
	 */
	public static void drawOverlay(Graphics3 g) {
		String title_ = HudTracker.getTitle();
		if (StaticAccessors.titleOverride() != null) {
			title_ = StaticAccessors.titleOverride();
		}
		if (!(isActive() && (!StringConstants.isAltLayout() || getTimer() <= 4990)

				&& !StringTable.isSuppressed())

		) {
			return;
		}
		// 128 by 40 panel centred horizontally at y 10; the text rows 18, 23 and 32 fall inside
		// it.
		AccessorHub.drawPanel(GameResources2.centerX() - 64, 10, 128, 40, g);
		if (StringConstants.isAltLayout()) {
			// The icon sits 10 left of the title's left edge, found from half the title width,
			// while the title itself shifts right by 5.
			ConstantAccessors.drawIcon(GameResources2.centerX() - AccessorHub.stringWidth(StaticAccessors.titleFont(), title_ ) / 2 - 10,
					30, g);
			ConstantAccessors.drawCentered(StaticAccessors.titleFont(), g, title_ , GameResources2.centerX() + 5, 23,
					2);
		} else if (getSubtitle() != null) {
			ConstantAccessors.drawCentered(StaticAccessors.titleFont(), g, title_ , GameResources2.centerX(), 18,
					2);
			ConstantAccessors.drawCentered(StaticAccessors.subtitleFont(), g, getSubtitle(), GameResources2.centerX(),
					32, 2);
		} else {
			ConstantAccessors.drawCentered(StaticAccessors.titleFont(), g, title_ , GameResources2.centerX(), 23,
					2);
		}
	}

	public static void clears() {
		HudTracker.active = false;
		HudTracker.flagged = false;
		HudTracker.title = null;
		HudTracker.subtitle = null;
		HudTracker.timer = 0;
	}

	// Unstable when two consecutive samples moved more than 2 on both axes
	private static boolean isStable() {
		boolean stable = true;
		// Views of kind 3 skip the check and count as stable.
		if (ConstantAccessors.kindOf(StringConstants.currentView())

		== 3) {
			return stable;
		}
		// Compares sample 2 with 1, then 1 with 0; a pair counts as a jump only when both axes
		// moved more than 2.
		for (int x = 2; x > 0; x--) {
			try {
				if (GameResources.abs(GameResources.xOf(AccessorHub.samples()

				[x]) - GameResources.xOf(AccessorHub.samples()

				[x - 1])) > 2) {
					if (GameResources.abs(AccessorHub.yOf(AccessorHub.samples()

					[x]) - AccessorHub.yOf(AccessorHub.samples()

					[x - 1])) > 2) {
						return false;
					}
				}
			} catch (Exception e) {
				// Any exception while reading samples is logged and reported as stable.
				StaticAccessors.logError(e);
				return stable;
			}
		}
		return stable;
	}

	/**
	 * Reports unstable whenever the guard value is positive, without looking at samples.
	 */
	public static boolean checkStable() {
		return StringDecoder.guardValue()

		<= 0 ? isStable() : false;

	}

	public static void clearIfIdle() {
		if (StaticAccessors.guardValue()

		<= 0) {
			clearFlags();
		}
	}

	/**
	 * Each accessor below casts obj to HudTracker and returns its field only when its guard
	 * comparison holds, otherwise 0 or false; a non-HudTracker obj throws ClassCastException once
	 * the guard passes.
	 */
	public static int getPrevX(Object obj) {
		return GameResources.guardValue()

		>= 0 ? ((HudTracker) obj).prevX : 0;

	}

	public static int getPrevY(Object obj) {
		return StringDecoder.guardValue()

		< 0 ? ((HudTracker) obj).prevY : 0;

	}

	public static int getCurX(Object obj) {
		return GameResources.guardValue()

		>= 0 ? ((HudTracker) obj).curX : 0;

	}

	public static int getCurY(Object obj) {
		return StringTable.guardValue()

		> 0 ? ((HudTracker) obj).curY : 0;

	}

	public static int getTicks(Object obj) {
		return ConstantAccessors.guardValue()

		> 0 ? ((HudTracker) obj).ticks : 0;

	}

	public static int getTargetY(Object obj) {
		return GameResources.guardValue()

		>= 0 ? ((HudTracker) obj).targetY : 0;

	}

	public static int getSlot(Object obj) {
		return ConstantAccessors.guardValue()

		> 0 ? ((HudTracker) obj).slot : 0;

	}

	public static int getDist(Object obj) {
		return AccessorHub.guardValue()

		> 0 ? ((HudTracker) obj).dist : 0;

	}

	public static int getRadius(Object obj) {
		return StaticAccessors.guardValue()

		<= 0 ? ((HudTracker) obj).radius : 0;

	}

	public static int getAngle(Object obj) {
		return AccessorHub.guardValue()

		>= 0 ? ((HudTracker) obj).angle : 0;

	}

	public static int getDx(Object obj) {
		return AccessorHub.guardValue()

		>= 0 ? ((HudTracker) obj).dx : 0;

	}

	public static int getDy(Object obj) {
		return StaticAccessors.guardValue()

		< 0 ? ((HudTracker) obj).dy : 0;

	}

	public static int getDistSq(Object obj) {
		return AccessorHub.guardValue()

		>= 0 ? ((HudTracker) obj).distSq : 0;

	}

	public static int getBearing(Object obj) {
		return GameResources.guardValue()

		>= 0 ? ((HudTracker) obj).bearing : 0;

	}

	public static boolean isVisible(Object obj) {
		return GameResources.guardValue()

		>= 0 ? ((HudTracker) obj).visible : false;

	}

}
