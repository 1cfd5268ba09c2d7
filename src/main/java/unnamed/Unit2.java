/*
 * Holds two separate pieces of state. The static part is a timed on-screen message: setMessage
 * stores text, title and a tick count, tick counts it down once per call, draw renders the panel
 * while it is set, and reset or clears wipe it. The instance part is a virtual joystick: update
 * turns a drag that starts in the lower-left area of the screen into one of the direction flags at
 * key indices 1, 2, 3, 4 or 6, with a dead zone and a steadiness check. Each static getter returns
 * its field only when its guard check passes, otherwise 0, false or null.
 */
package unnamed;

import main.CoreUtil;
import main.DrawUtil;
import main.InputHelper;
import main.ObfuscatedHelpers;
import main.ScreenUtil;
import main.StateCheck;
import main.StringUtil;

public class Unit2 {

	private int startTime;
	private int frameStart;

	int lastX;
	int lastY;
	private int savedX;
	private int savedY;
	int y;
	int x;
	/**
	 * Half the side of the square around the stick centre; also the length a far drag is scaled
	 * down to.
	 */
	private int radius = 28;

	private int angle;
	private int distance;

	private int deltaY;
	private int deltaX;
	private int distSq;
	private boolean active = false;

	static boolean messageSet;

	public static boolean visible;
	private static String message;
	private static String title;
	private static int timeLeft;

	public static void show(String s) {
		GameCanvas.postMessage(s, null, 5000);
		visible = true;
	}

	public static void setMessage(String s, String title, int timeLeft) {
		if (s != null) {
			messageSet = true;
			Unit2.message = s;
			Unit2.title = title;
			Unit2.timeLeft = timeLeft;
		}
	}

	public static void draw(ScaledGraphics g) {
		String msg = getMessage();
		if (StringUtil.getOverrideMessage() != null)
			msg = StringUtil.getOverrideMessage();
		// While input is busy the panel is held back until timeLeft drops to 4990 or less, so a
		// count that starts at 5000 waits 10 ticks.
		if (isMessageSet()
				&& (!InputHelper.isBusy() || getTimeLeft() <= 4990)
				&& !CoreUtil.isHudHidden()) {
			// The panel is 128 wide and centred horizontally, since it starts 64 left of the
			// centre x.
			GameCanvas.drawPanel(ObfuscatedHelpers.getCenterX() - 64, 10, 128, 40, g);
			if (InputHelper.isBusy()) {
				// In the busy layout the icon sits 10 pixels left of where the centred message
				// text would begin.
				DrawUtil.drawIcon(ObfuscatedHelpers.getCenterX()
						- GameCanvas.stringWidth(StringUtil.getMessageFont(), msg) / 2
						- 10, 30, g);
				DrawUtil.drawString(StringUtil.getMessageFont(), g, msg,
						ObfuscatedHelpers.getCenterX() + 5, 23, 2);
			} else if (getTitle() != null) {
				DrawUtil.drawString(StringUtil.getMessageFont(), g, msg,
						ObfuscatedHelpers.getCenterX(), 18, 2);
				DrawUtil.drawString(StringUtil.getTitleFont(), g, getTitle(),
						ObfuscatedHelpers.getCenterX(), 32, 2);
			} else {
				DrawUtil.drawString(StringUtil.getMessageFont(), g, msg,
						ObfuscatedHelpers.getCenterX(), 23, 2);
			}
		}
	}

	public static void showDefault() {
		GameCanvas.postMessage(ObfuscatedHelpers.getDefaultMessage(), null, 5000);
		visible = true;
	}

	public static void tick() {
		// Only a positive count is decremented, so the timeout callback fires once, on the tick
		// that reaches 0, and not again while the count stays at 0.
		if (getTimeLeft() > 0) {
			int left = getTimeLeft() - 1;
			timeLeft = left;
			if (left == 0)
				ScreenUtil.onMessageTimeout();
		}
	}

	public static void reset() {
		// Unlike clears, which nulls the message, this restores the idle message text.
		message = ScreenUtil.getIdleMessage();
		title = null;
		visible = false;
		timeLeft = 0;
		messageSet = false;
	}

	// False once the recent points moved more than 2 on both axes.
	private static boolean isSteady() {
		boolean counting = true;
		// Mode 3 skips the check and always counts as steady.
		if (DrawUtil.getMode(InputHelper.getController()) == 3)
			return counting;
		// With i = 2 and then 1, this compares recent points 2 with 1 and 1 with 0; a change of
		// more than 2 on only one axis still counts as steady.
		for (int i = 2; i > 0; i--)
			try {
				if (ScreenUtil.abs(ScreenUtil.pointX(GameCanvas.getRecentPoints()[i])
						- ScreenUtil.pointX(GameCanvas.getRecentPoints()[i - 1])) > 2
						&& ScreenUtil.abs(GameCanvas.pointY(GameCanvas.getRecentPoints()[i])
								- GameCanvas.pointY(GameCanvas.getRecentPoints()[i - 1])) > 2)
					return false;
			} catch (Exception obj) {
				StringUtil.logException(obj);
				// A failure reading the points is logged and treated as steady.
				return counting;
			}
		return counting;
	}

	private static void clearFlags() {
		// These are exactly the indices update can set, so clearing them drops any earlier
		// direction.
		CoreUtil.getKeyStates()[1] = false;
		CoreUtil.getKeyStates()[2] = false;
		CoreUtil.getKeyStates()[3] = false;
		CoreUtil.getKeyStates()[4] = false;
		CoreUtil.getKeyStates()[6] = false;
	}

	public final void update() {
		if (GameCanvas.isTouchDown() && !DrawUtil.isInputLocked()) {
			startTime = GameCanvas.getPressX();
			frameStart = DrawUtil.getPressY();
			// The press must be no further right than 100 left of the screen's middle and in the
			// lower half; with width 480 that means x ≤ 140. A touch elsewhere leaves all joystick
			// state unchanged.
			if (getStartTime(this) <= (ScreenUtil.getScreenWidth() >> 1) - 100
					&& getFrameStart(this) >= ScreenUtil.getScreenHeight() >> 1) {
				// Only the first frame of a drag moves the centre, so later frames measure from
				// where the finger first went down.
				if (!isActive(this)) {
					x = getStartTime(this);
					lastX = x;
					y = getFrameStart(this);
					lastY = y;
				}
				active = true;
				deltaX = InputHelper.getTouchX() - getLastX(this);
				deltaY = StringUtil.getTouchY() - getLastY(this);
				distSq = getDeltaX(this) * getDeltaX(this) + getDeltaY(this) * getDeltaY(this);
				// The angle field holds the drag length, the square root of distSq.
				angle = CoreUtil.sqrt(getDistSq(this));
				// Dead zone: a drag of 4 or less on both axes changes no knob position or flags.
				if (DrawUtil.abs(getDeltaX(this)) > 4
						|| DrawUtil.abs(getDeltaY(this)) > 4) {
					// The distance field holds the direction from angleOf; the sector tests below
					// read it.
					distance = InputHelper.angleOf(getDeltaX(this), getDeltaY(this));
					if (!ScreenUtil.isTouchInside(getLastX(this) - getRadius(this),
							getLastY(this) - getRadius(this),
							getRadius(this) << 1,
							getRadius(this) << 1)) {
						// A zero length would divide by zero, so the last saved knob position is
						// reused instead.
						if (getAngle(this) != 0) {
							// Scales the drag to length radius: with dx 60, dy 80 and length 100,
							// the knob moves 16 across and 22 down from the centre.
							y = (getDeltaY(this) * getRadius(this))
									/ getAngle(this);
							x = (getDeltaX(this) * getRadius(this))
									/ getAngle(this);
							x = getX(this) + getLastX(this);
							y = getY(this) + getLastY(this);
							// Only a scaled point inside the square is kept as the saved position;
							// otherwise the previous one is reused.
							if (ObfuscatedHelpers.contains(getLastX(this)
									- getRadius(this),
									getLastY(this)
											- getRadius(this),
									getRadius(this) << 1,
									getRadius(this) << 1,
									getX(this),
									getY(this))) {
								savedX = getX(this);
								savedY = getY(this);
							} else {
								x = getSavedX(this);
								y = getSavedY(this);
							}
						} else {
							x = getSavedX(this);
							y = getSavedY(this);
						}
					} else {
						// Inside the square the knob follows the finger directly.
						x = InputHelper.getTouchX();
						y = StringUtil.getTouchY();
					}
					// Flags are cleared before one is set, so at most one direction is held per
					// frame.
					maybeClearFlags();
					// An unsteady touch keeps the flags cleared and sets no direction.
					if (!checkSteady())
						maybeClearFlags();
					else if ((getDistance(this) <= 360
							&& getDistance(this) > 340)
							|| (getDistance(this) > 0
									&& getDistance(this) <= 90)) {
						// Each chosen sector also resets Board2.keyTimer and raises the matching
						// key event.
						Board2.keyTimer = 0;
						CoreUtil.getKeyStates()[6] = true;
						GameCanvas.getKeyEvents()[6] = true;
					} else if (getDistance(this) > 290
							&& getDistance(this) <= 340) {
						Board2.keyTimer = 0;
						CoreUtil.getKeyStates()[3] = true;
						GameCanvas.getKeyEvents()[3] = true;
					} else if (getDistance(this) > 250
							&& getDistance(this) <= 290) {
						Board2.keyTimer = 0;
						CoreUtil.getKeyStates()[2] = true;
						GameCanvas.getKeyEvents()[2] = true;
					} else if (getDistance(this) > 200
							&& getDistance(this) <= 250) {
						Board2.keyTimer = 0;
						CoreUtil.getKeyStates()[1] = true;
						GameCanvas.getKeyEvents()[1] = true;
					} else if (getDistance(this) > 90
							&& getDistance(this) <= 200) {
						Board2.keyTimer = 0;
						CoreUtil.getKeyStates()[4] = true;
						GameCanvas.getKeyEvents()[4] = true;
					}
				}
			}

		} else {
			// With no touch, or with input locked, the knob returns to its rest point 50 in from
			// the left and bottom edges; with height 320 that is (50, 270).
			lastX = x = 50;
			lastY = y = ScreenUtil.getScreenHeight() - 50;
			active = false;
			maybeClearFlags();
		}
	}

	public static void maybeClearFlags() {
		if (StringUtil.guard() <= 0)
			clearFlags();
	}

	public static boolean checkSteady() {
		if (StateCheck.guard() <= 0)
			return isSteady();
		return false;
	}

	/**
	 * Instance getters take an Object and cast it to Unit2, so passing any other type throws
	 * ClassCastException.
	 */
	public static int getDistance(Object obj) {
		if (ScreenUtil.guard() >= 0)
			return ((Unit2) obj).distance;
		return 0;
	}

	public static boolean isMessageSet() {
		if (StringUtil.guard() < 0)
			return messageSet;
		return false;
	}

	public static boolean isActive(Object obj) {
		if (ScreenUtil.guard() >= 0)
			return ((Unit2) obj).active;
		return false;
	}

	public static int getTimeLeft() {
		if (ScreenUtil.guard() >= 0)
			return timeLeft;
		return 0;
	}

	public static int getAngle(Object obj) {
		if (GameCanvas.guard() >= 0)
			return ((Unit2) obj).angle;
		return 0;
	}

	public static int getStartTime(Object obj) {
		if (DrawUtil.guard() > 0)
			return ((Unit2) obj).startTime;
		return 0;
	}

	public static String getTitle() {
		if (StringUtil.guard() <= 0)
			return title;
		return null;
	}

	public static int getDeltaX(Object obj) {
		if (GameCanvas.guard() >= 0)
			return ((Unit2) obj).deltaX;
		return 0;
	}

	public static int getDeltaY(Object obj) {
		if (StringUtil.guard() < 0)
			return ((Unit2) obj).deltaY;
		return 0;
	}

	public static int getDistSq(Object obj) {
		if (GameCanvas.guard() >= 0)
			return ((Unit2) obj).distSq;
		return 0;
	}

	public static int getFrameStart(Object obj) {
		if (ScreenUtil.guard() >= 0)
			return ((Unit2) obj).frameStart;
		return 0;
	}

	public static int getLastY(Object obj) {
		if (StateCheck.guard() < 0)
			return ((Unit2) obj).lastY;
		return 0;
	}

	public static int getRadius(Object obj) {
		if (StringUtil.guard() <= 0)
			return ((Unit2) obj).radius;
		return 0;
	}

	public static int getLastX(Object obj) {
		if (ScreenUtil.guard() >= 0)
			return ((Unit2) obj).lastX;
		return 0;
	}

	public static int getSavedY(Object obj) {
		if (GameCanvas.guard() > 0)
			return ((Unit2) obj).savedY;
		return 0;
	}

	public static int getX(Object obj) {
		if (ScreenUtil.guard() >= 0)
			return ((Unit2) obj).x;
		return 0;
	}

	public static int getY(Object obj) {
		if (CoreUtil.guard() > 0)
			return ((Unit2) obj).y;
		return 0;
	}

	public static int getSavedX(Object obj) {
		if (DrawUtil.guard() > 0)
			return ((Unit2) obj).savedX;
		return 0;
	}

	public static String getMessage() {
		if (StateCheck.guard() < 0)
			return message;
		return null;
	}

	public static void clears() {
		// Unlike reset, this leaves message null rather than the idle text.
		messageSet = false;
		visible = false;
		message = null;
		title = null;
		timeLeft = 0;
	}

	static {
		Static.regClass(64);
		cinitclone();
	}

	public static void cinitclone() {
	}
}
