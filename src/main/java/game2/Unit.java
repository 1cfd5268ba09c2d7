/*
 * Turns touches in the lower-left screen area into a virtual joystick and shares one on-screen
 * message among all callers through static fields. updatePosition anchors a stick at the first
 * touch point, measures how far the drag has moved, and clamps a target point to a square around
 * that anchor. It also converts the drag angle into one of five direction flags in the shared key
 * arrays. The message methods form a small state machine: setMessage queues text, drawMessage
 * renders it, and decayMessageTimeout counts down to an expiry callback. Every getter returns its
 * field only when a guard check passes and returns 0, false or null otherwise.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public class Unit {
	int startX;
	int startY;

	int targetX;
	int targetY;

	/**
	 * Last target that fell inside the clamp square; it is used again when a new projection falls
	 * outside the square or the distance is zero.
	 */
	private int savedX;
	private int savedY;

	private int dx;
	private int dy;
	private int dist;
	private int distSq;
	private int angle;
	/**
	 * Half the side of the square around the start point that bounds the target, in pixels.
	 */
	private int radius = 28;

	private int touchX;
	private int touchY;
	private boolean touched = false;

	static boolean					messagePending;
	public static boolean			messageShown;
	private static String			message;
	private static String			messageTitle;
	private static int				messageTimeout;

	static {
		Static.regClass(64);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		messagePending = false;
		messageShown = false;
		Unit.message = null;
		messageTitle = null;
		messageTimeout = 0;
	}

	public static void showMessage(String msg) {
		ConstantAccessors.showNotice(msg, null, 5000);
		Unit.messageShown = true;
	}

	/**
	 * A null message is ignored and leaves any earlier message, title and timeout as they were.
	 */
	public static void setMessage(String message, String messageTitle,
			int timeout) {
		if (message != null) {
			messagePending = true;
			Unit.message = message;
			Unit.messageTitle = messageTitle;
			messageTimeout = timeout;
		}
	}

	public static void drawMessage(ScaledPainter g) {
		int y;
		int lx;

		// An error message from ErrorHandler, when present, replaces the queued text but keeps the
		// queued title.
		String str = getMessage();
		if (ErrorHandler.errorMessage() != null) {
			str = ErrorHandler.errorMessage();
		}

		// With an icon, a message queued with a timeout of 5000 appears only after ten decay calls
		// bring it down to 4990.
		if (isMessagePending() && (!ResourceStrings.hasIcon() || getMessageTimeout() <= 4990) && !Platform.isPaused()) {
			// The box is 128 by 40 pixels, centred horizontally and placed 10 pixels from the top.
			ConstantAccessors.drawBox(StringHelper.centerX() - 64, 10, 128, 40, g);
			
			if (ResourceStrings.hasIcon()) {
				lx = StringHelper.centerX() - ConstantAccessors.textWidth(ErrorHandler.mainFont(), str) / 2 - 10;
				Levels.drawIcon(lx, 30, g);
				
				lx = StringHelper.centerX() + 5;
				y = 23;
				Levels.drawText(ErrorHandler.mainFont(), g, str, lx, y, 2 );
			} else {
				if (getMessageTitle() != null) {
					Levels.drawText(ErrorHandler.mainFont(), g,
						str, StringHelper.centerX(), 18, 2);
					Levels.drawText(ErrorHandler.smallFont(), g, getMessageTitle(),
						StringHelper.centerX(), 32, 2);
				} else {
					Levels.drawText(ErrorHandler.mainFont(), g, str, StringHelper.centerX(), 23, 2);
				}
			}
		}
	}

	public static void showTitle() {
		ConstantAccessors.showNotice(StringHelper.titleText(), null, 5000);
		Unit.messageShown = true;
	}

	/**
	 * The expiry callback runs only on the call that takes the timeout from 1 to 0; a timeout that
	 * is already 0 stays 0 and triggers nothing.
	 */
	public static void decayMessageTimeout() {
		if (getMessageTimeout() > 0) {
			messageTimeout = getMessageTimeout() - 1;
			if (messageTimeout == 0) {
				ConstantAccessor.onMessageExpired();
			}
		}
	}

	/**
	 * Unlike clears, this sets the message to the default text rather than null.
	 */
	public static void resetMessage() {
		message = ConstantAccessor.defaultMessage();
		messageTitle = null;
		messageShown = false;
		messageTimeout = 0;
		messagePending = false;
	}

	/**
	 * Compares the last three recent positions pair by pair, newest first. A pair fails only when
	 * both the X change and the Y change exceed 2 pixels, for example X 10 to 14 together with Y 5
	 * to 9. In states of type 3 the check is skipped, and an exception is passed to ErrorHandler
	 * and treated as clear.
	 */
	private static boolean isPathClear() {
		boolean ret = true;

		if (Levels.stateType(ResourceStrings.currentState()) != 3) {
			for (int i = 2; i > 0; i--) {
				int diff;
				try {
					if (ConstantAccessor.abs(ConstantAccessor.positionX(ConstantAccessors.recentPositions()[i]) - ConstantAccessor.positionX(ConstantAccessors.recentPositions()[i - 1])) <= 2) {
						continue;
					}
					diff = ConstantAccessor.abs(ConstantAccessors.positionY(ConstantAccessors.recentPositions()[i]) - ConstantAccessors.positionY(ConstantAccessors.recentPositions()[i - 1]));
				} catch (Exception e) {
					ErrorHandler.handle(e);
					return ret;
				}
				if (diff > 2) {
					return false;
				}
			}
		}
		return ret;
	}

	/**
	 * Clears exactly the five direction keys that updatePosition can set (1 to 4 and 6) and leaves
	 * index 5 untouched.
	 */
	private static final void clearFlags() {
		for (int i = 1; i < 5; i++) {
			Platform.keysDown()[i] = false;
		}
		Platform.keysDown()[6] = false;
	}

	public final void updatePosition() {
		if (ConstantAccessors.isPointerDown() && !Levels.isInputBlocked()) {
			touchX = ConstantAccessors.pointerX();
			touchY = Levels.pointerY();

			// The stick only reacts within the left part of the lower half of the screen, up to
			// 100 pixels short of the centre; a pointer held elsewhere changes nothing.
			if ((getTouchX(this)) <= (ConstantAccessor.screenWidth() >> 1) - 100
					&& (getTouchY(this)) >= ConstantAccessor.screenHeight() >> 1) {

				if (!isTouched(this)) {
					// first touch: start and target both begin at the touch point
					int x = getTouchX(this);
					targetX = x;
					startX = x;
					int y = getTouchY(this);
					targetY = y;
					startY = y;
				}

				touched = true;

				// calculate difference
				dx = ResourceStrings.dragX() - getStartX(this);
				// The offset runs from the anchor to the current drag point, so dist is its
				// rounded length; for example, dx 30 and dy 40 give distSq 2500 and dist 50.
				dy = ErrorHandler.dragY() - getStartY(this);
				distSq = (getDx(this) * getDx(this)) + (getDy(this) * getDy(this));
				dist = Platform.isqrt(getDistSq(this));

				// calculate angle of finger (direction in which user is
				// steering)
				if (Levels.abs(getDx(this)) > 4
						|| Levels.abs(getDy(this)) > 4) {
					angle = ResourceStrings.angleOf(getDx(this),
							getDy(this));

					// While the pointer stays inside the square, the target follows the finger
					// exactly.
					if (ConstantAccessor.pointerInRect(getStartX(this)
							- getRadius(this), getStartY(this)
							- getRadius(this), getRadius(this) << 1,
							getRadius(this) << 1)) {
						targetX = ResourceStrings.dragX();
						targetY = ErrorHandler.dragY();
					} else {
						if (getDist(this) != 0) {
							// project onto the radius in direction of finger
							targetY = getDy(this) * getRadius(this)
									/ getDist(this);
							targetX = getDx(this) * getRadius(this)
									/ getDist(this);

							targetX = getTargetX(this) + getStartX(this);
							targetY = getTargetY(this) + getStartY(this);

							if (!StringHelper.rectContains(getStartX(this)
									- getRadius(this), getStartY(this)
									- getRadius(this), getRadius(this) << 1,
									getRadius(this) << 1, getTargetX(this),
									getTargetY(this))) {
								// outside the square: fall back to the last valid target
								targetX = getSavedX(this);
								targetY = getSavedY(this);
							} else {
								savedX = getTargetX(this);
								savedY = getTargetY(this);
							}
						} else {
							targetX = getSavedX(this);
							targetY = getSavedY(this);
						}
					}

					// Flags are cleared before a new direction is chosen, so at most one direction
					// key stays set each frame.
					clearFlagsIfIdle();

					if (!isPathClearNow()) {
						clearFlagsIfIdle();
					} else {
						// Angle bands map to keys as follows: above 340 up to 360, or from 1 to
						// 90, gives key 6; 291 to 340 gives key 3; 251 to 290 gives key 2; 201 to
						// 250 gives key 1; 91 to 200 gives key 4. An angle of exactly 0 sets no
						// key.
						if (getAngle(this) <= 360 && getAngle(this) > 340
								|| getAngle(this) > 0 && getAngle(this) <= 90) {
							Settings3.idleTicks = 0;
							Platform.keysDown()[6] = true;
							ConstantAccessors.keysPressed()[6] = true;
						} else {
							if (getAngle(this) > 290 && getAngle(this) <= 340) {
								Settings3.idleTicks = 0;
								Platform.keysDown()[3] = true;
								ConstantAccessors.keysPressed()[3] = true;
							} else {
								if (getAngle(this) > 250
										&& getAngle(this) <= 290) {
									Settings3.idleTicks = 0;
									Platform.keysDown()[2] = true;
									ConstantAccessors.keysPressed()[2] = true;
								} else {
									if (getAngle(this) > 200
											&& getAngle(this) <= 250) {
										Settings3.idleTicks = 0;
										Platform.keysDown()[1] = true;
										ConstantAccessors.keysPressed()[1] = true;
									} else {
										if (getAngle(this) > 90
												&& getAngle(this) <= 200) {
											Settings3.idleTicks = 0;
											Platform.keysDown()[4] = true;
											ConstantAccessors.keysPressed()[4] = true;
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			// not touched screen
			touched = false;
			// With no touch, the stick rests 50 pixels in from the bottom-left corner, and start
			// equals target.
			targetX = 50;
			targetY = ConstantAccessor.screenHeight() - 50;
			startX = targetX;
			startY = targetY;

			clearFlagsIfIdle();
		}
	}

	public static boolean isMessagePending() {
		boolean ret = false;
		if (ErrorHandler.guard() < 0) {
			ret = messagePending;
		}
		return ret;
	}

	public static String getMessage() {
		String ret = null;
		if (StringDecoder.guard() < 0) {
			ret = message;
		}
		return ret;
	}

	public static String getMessageTitle() {
		String ret = null;
		if (ErrorHandler.guard() <= 0) {
			ret = messageTitle;
		}
		return ret;
	}

	public static int getMessageTimeout() {
		return (ConstantAccessor.guard() >= 0) ? messageTimeout : 0;
	}

	public static boolean isPathClearNow() {
		return (StringDecoder.guard() <= 0) ? isPathClear() : false;
	}

	public static void clearFlagsIfIdle() {
		if (ErrorHandler.guard() <= 0) {
			clearFlags();
		}
	}

	/**
	 * Each getter casts its argument to Unit, so passing any other type throws ClassCastException
	 * whenever the guard lets the read through.
	 */
	public static int getTouchX(Object u) {
		return (Levels.guard() > 0) ? ((Unit) u).touchX : 0;
	}

	public static int getTouchY(Object u) {
		return (ConstantAccessor.guard() >= 0) ? ((Unit) u).touchY : 0;
	}

	public static boolean isTouched(Object u) {
		boolean ret = false;
		if (ConstantAccessor.guard() >= 0) {
			ret = ((Unit) u).touched;
		}
		return ret;
	}

	public static int getStartX(Object u) {
		int ret = 0;
		if (ConstantAccessor.guard() >= 0) {
			ret = ((Unit) u).startX;
		}
		return ret;
	}

	public static int getStartY(Object u) {
		int ret = 0;
		if (StringDecoder.guard() < 0) {
			ret = ((Unit) u).startY;
		}
		return ret;
	}

	public static int getTargetX(Object u) {
		int ret = 0;
		if (ConstantAccessor.guard() >= 0) {
			ret = ((Unit) u).targetX;
		}
		return ret;
	}

	public static int getTargetY(Object u) {
		int ret = 0;
		if (Platform.guard() > 0) {
			ret = ((Unit) u).targetY;
		}
		return ret;
	}

	public static int getSavedX(Object u) {
		int ret = 0;
		if (Levels.guard() > 0) {
			ret = ((Unit) u).savedX;
		}
		return ret;
	}

	public static int getSavedY(Object u) {
		int ret = 0;
		if (ConstantAccessors.guard() > 0) {
			ret = ((Unit) u).savedY;
		}
		return ret;
	}

	public static int getDx(Object u) {
		int ret = 0;
		if (ConstantAccessors.guard() >= 0) {
			ret = ((Unit) u).dx;
		}
		return ret;
	}

	public static int getDy(Object u) {
		int ret = 0;
		if (ErrorHandler.guard() < 0) {
			ret = ((Unit) u).dy;
		}
		return ret;
	}

	public static int getDistSq(Object u) {
		int ret = 0;
		if (ConstantAccessors.guard() >= 0) {
			
		ret = ((Unit) u).distSq;
		}
		return ret;
	}

	public static int getDist(Object u) {
		int ret = 0;
		if (ConstantAccessors.guard() >= 0) {
		
			ret =  ((Unit) u).dist;
		}
		return ret;
	}

	public static int getAngle(Object u) {
		int ret = 0;
		if (ConstantAccessor.guard() >= 0) {
			ret = ((Unit) u).angle;
		}
		return ret;
	}

	public static int getRadius(Object u) {
		int ret = 0;
		if (ErrorHandler.guard() <= 0) {
			ret = ((Unit) u).radius;
		}
		return ret;
	}
}
