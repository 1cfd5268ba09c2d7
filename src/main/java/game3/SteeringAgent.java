/*
 * Holds two pieces of input and UI state. Static fields track one on-screen message with an
 * optional title and a countdown: setMessage fills them, tick counts down, drawToast paints them,
 * and reset or clears empties them. Each instance is an on-screen joystick. update() is called
 * while the screen is touched: it anchors at the first press in the lower-left area, clamps the
 * knob to a circle of radius 28 around that anchor, and turns the drag direction into one of five
 * direction flags. When there is no press, update() returns the knob to a rest point and clears
 * the flags.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main.ArrayUtil;
import game.main3.ValueLookup;

public class SteeringAgent {

    public static boolean toastShown;
    static boolean active;
    private static String message;
    private static String title;
    private static int countdown;
    /**
     * prevX/prevY hold the anchor where the current drag began, and targetX/targetY hold the drawn
     * knob position.
     */
    int prevX;
    int prevY;
    int targetX;
    int targetY;

    private int lastTime;
    private int lastFrame;
    /**
     * Last rim point found inside the joystick square; it is reused when a new rim point falls
     * outside that square or the drag length is zero.
     */
    private int pivotX;
    private int pivotY;
    private int radius;
    private int angle;
    private int dx;
    private int dy;
    private int distSq;
    private int dist;
    private boolean moving;

    static {
        Static.regClass(64);

        cinitclone();
    }

    {
        radius = 28;
        moving = false;
    }

    public static void cinitclone() {
    }

    public static void showToast(String str) {
        ConnectionFactory.showNotice(str, null, 5000);
        toastShown = true;
    }

    /**
     * A null msg is ignored completely, so the previous message, title and countdown stay as they
     * were.
     */
    public static void setMessage(String msg, String titleStr, int duration) {
        if (msg != null) {
            active = true;
            message = msg;
            title = titleStr;
            countdown = duration;
        }
    }

    public static void drawToast(Painter painter) {
        final String text = getMessage();
        String content = text;
        if (Accessors.getMessageOverride() != null) {
            content = Accessors.getMessageOverride();
        }
        // When an icon is shown, drawing waits until the countdown has dropped to 4990 or below,
        // for example ten ticks after setMessage(..., 5000).
        if (isActive() && (!StringTable.hasIcon() || SteeringAgent.getCountdown() <= 4990)
                && !ArrayUtil.isToastSuppressed()) {
            ConnectionFactory.drawPanel(FieldReader.getCenterX() - 64, 10, 128, 40, painter);
            if (StringTable.hasIcon()) {
                // The icon is placed 10 pixels to the left of where centered text would start, and
                // the text is then drawn starting at centerX + 5.
                ValueLookup.drawIcon(FieldReader.getCenterX()
                        - ConnectionFactory.textWidth(Accessors.getPrimaryFont(), content) / 2
                        - 10, 30, painter);
                ValueLookup.drawText(Accessors.getPrimaryFont(), painter, content, FieldReader.getCenterX() + 5, 23, 2);
            } else if (getTitle() != null) {
                // With a title, the message and title are stacked at y 18 and 32; otherwise the
                // single line is drawn at y 23.
                ValueLookup.drawText(Accessors.getPrimaryFont(), painter, content, FieldReader.getCenterX(), 18, 2);
                ValueLookup.drawText(Accessors.getSecondaryFont(), painter, getTitle(), FieldReader.getCenterX(), 32, 2);
            } else {
                ValueLookup.drawText(Accessors.getPrimaryFont(), painter, content, FieldReader.getCenterX(), 23, 2);
            }
        }
    }

    public static void showStatus() {
        ConnectionFactory.showNotice(FieldReader.getStatusText(), null, 5000);
        toastShown = true;
    }

    public static void tick() {
        // The countdown stops at zero, so onMessageExpired runs once per countdown that reaches
        // zero, and never for a countdown set to zero or below.
        if (getCountdown() > 0) {
            final int count = getCountdown() - 1;
            countdown = count;
            if (count == 0) {
                StringPool.onMessageExpired();
            }
        }
    }

    public static void reset() {
        message = StringPool.getDefaultMessage();
        title = null;
        toastShown = false;
        countdown = 0;
        active = false;
    }

    // False only when the last touch points moved by more than 2 on both axes.
    private static boolean isStable() {
        boolean result = true;
        boolean fallback = result;
        if (ValueLookup.getViewType(StringTable.getCurrentView()) != 3) {
            // Compares the pairs (2,1) and then (1,0) of the touch history.
            for (int i = 2; i > 0; --i) {
                int xDiff;
                try {
                    xDiff = StringPool.absValue(StringPool.pointX(ConnectionFactory.getTouchHistory()[i])
                            - StringPool.pointX(ConnectionFactory.getTouchHistory()[i - 1]));
                    if (xDiff <= 2) {
                        continue;
                    }
                    xDiff = StringPool.absValue(ConnectionFactory.pointY(ConnectionFactory.getTouchHistory()[i])
                            - ConnectionFactory.pointY(ConnectionFactory.getTouchHistory()[i - 1]));
                } catch (Exception ex) {
                    Accessors.logError(ex);
                    return result;
                }
                if (xDiff > 2) {
                    return false;
                }
            }
        } else {
            result = fallback;
        }
        return result;
    }

    private static void clearFlags() {
        // These are exactly the indices update() can set; indices 0 and 5 are left alone.
        ArrayUtil.getDirectionFlags()[1] = false;
        ArrayUtil.getDirectionFlags()[2] = false;
        ArrayUtil.getDirectionFlags()[3] = false;
        ArrayUtil.getDirectionFlags()[4] = false;
        ArrayUtil.getDirectionFlags()[6] = false;
    }

    /**
     * Like the other static getters, this returns the field only when its external state check
     * passes, and 0, null or false otherwise.
     */
    public static int getPivotY(Object agent) {
        return ConnectionFactory.factoryState() > 0 ? ((SteeringAgent) agent).pivotY : 0;
    }

    public static int getTargetY(Object agent) {
        return ArrayUtil.utilState() > 0 ? ((SteeringAgent) agent).targetY : 0;
    }

    public static String getMessage() {
        return StringDecoder.decoderState() < 0 ? message : null;
    }

    public final void update() {
        if (ConnectionFactory.isPressed() && !ValueLookup.isInputLocked()) {
            lastTime = ConnectionFactory.getPressX();
            lastFrame = ValueLookup.getPressY();
            // Presses right of (width/2 - 100) or above half the screen height are ignored, which
            // limits the joystick to the lower-left area.
            if (this.getLastTime(this) > (StringPool.getScreenWidth() >> 1) - 100
                    || this.getLastFrame(this) < StringPool.getScreenHeight() >> 1) {
                return;
            }
            // Only the first press of a drag sets the anchor; later calls keep it until the press
            // ends.
            if (!this.isMoving(this)) {
                final int startX = this.getLastTime(this);
                this.targetX = startX;
                this.prevX = startX;
                final int startY = this.getLastFrame(this);
                this.targetY = startY;
                this.prevY = startY;
            }
            this.moving = true;
            this.dx = StringTable.getPointerX() - this.getPrevX(this);
            this.dy = Accessors.getPointerY() - this.getPrevY(this);
            this.distSq = this.getDx(this) * this.getDx(this) + this.getDy(this) * this.getDy(this);
            // angle holds the integer square root of distSq, which is the drag length used to
            // scale the knob onto the rim.
            this.angle = ArrayUtil.sqrt(this.getDistSq(this));
            // Dead zone: moves of at most 4 pixels on both axes return early and leave the flags
            // from the previous call unchanged.
            if (ValueLookup.abs(this.getDx(this)) <= 4
                    && ValueLookup.abs(this.getDy(this)) <= 4) {
                return;
            }
            // dist is treated as a direction from 0 to 360 by the ranges below.
            this.dist = StringTable.angleOf(this.getDx(this), this.getDy(this));
            if (!StringPool.isPointerInRect(this.getPrevX(this) - this.getRadius(this),
                    this.getPrevY(this) - this.getRadius(this), this.getRadius(this) << 1,
                    this.getRadius(this) << 1)) {
                // Worked example: radius 28, dx 60, dy 80 gives distSq 10000 and length 100, so
                // the rim offset is (60*28/100, 80*28/100) = (16, 22) before the anchor is added.
                if (this.getAngle(this) != 0) {
                    // Clamp the target to the rim of the circle around the start point.
                    this.targetY = this.getDy(this) * this.getRadius(this) / this.getAngle(this);
                    this.targetX = this.getDx(this) * this.getRadius(this) / this.getAngle(this);
                    this.targetX = this.getTargetX(this) + this.getPrevX(this);
                    this.targetY = this.getTargetY(this) + this.getPrevY(this);
                    if (!FieldReader.rectContains(
                            this.getPrevX(this) - this.getRadius(this),
                            this.getPrevY(this) - this.getRadius(this),
                            this.getRadius(this) << 1,
                            this.getRadius(this) << 1,
                            this.getTargetX(this), this.getTargetY(this))) {
                        this.targetX = this.getPivotX(this);
                        this.targetY = this.getPivotY(this);
                    } else {
                        this.pivotX = this.getTargetX(this);
                        this.pivotY = this.getTargetY(this);
                    }
                } else {
                    this.targetX = this.getPivotX(this);
                    this.targetY = this.getPivotY(this);
                }
            } else {
                this.targetX = StringTable.getPointerX();
                this.targetY = Accessors.getPointerY();
            }
            // Flags are cleared before each new direction is chosen, so at most one of the five
            // flags is set after this call.
            clearFlagsIfNeeded();
            if (!SteeringAgent.checkStable()) {
                clearFlagsIfNeeded();
                return;
            }
            // Map the drag direction onto a direction flag.
            if ((this.getDist(this) <= 360 && this.getDist(this) > 340)
                    || (this.getDist(this) > 0 && this.getDist(this) <= 90)) {
                GameScreen.boardWidth = 0;
                ArrayUtil.getDirectionFlags()[6] = true;
                ConnectionFactory.getHeldFlags()[6] = true;
            } else if (this.getDist(this) > 290 && this.getDist(this) <= 340) {
                GameScreen.boardWidth = 0;
                ArrayUtil.getDirectionFlags()[3] = true;
                ConnectionFactory.getHeldFlags()[3] = true;
            } else if (this.getDist(this) > 250 && this.getDist(this) <= 290) {
                GameScreen.boardWidth = 0;
                ArrayUtil.getDirectionFlags()[2] = true;
                ConnectionFactory.getHeldFlags()[2] = true;
            } else if (this.getDist(this) > 200 && this.getDist(this) <= 250) {
                GameScreen.boardWidth = 0;
                ArrayUtil.getDirectionFlags()[1] = true;
                ConnectionFactory.getHeldFlags()[1] = true;
            } else if (this.getDist(this) <= 90 || this.getDist(this) > 200) {
            } else {
                GameScreen.boardWidth = 0;
                ArrayUtil.getDirectionFlags()[4] = true;
                ConnectionFactory.getHeldFlags()[4] = true;
            }
        } else {
            // Without a press, the anchor and knob rest at (50, screenHeight - 50), so drawing has
            // a fixed position when idle.
            this.targetX = 50;
            this.prevX = 50;
            final int restY = StringPool.getScreenHeight() - 50;
            this.targetY = restY;
            this.prevY = restY;
            this.moving = false;
            clearFlagsIfNeeded();
        }
    }

    public static int getRadius(Object agent) {
        return Accessors.accessorState() <= 0 ? ((SteeringAgent) agent).radius : 0;
    }

    public static String getTitle() {
        return Accessors.accessorState() <= 0 ? title : null;
    }

    public static int getDist(Object agent) {
        return StringPool.poolState() >= 0 ? ((SteeringAgent) agent).dist : 0;
    }

    public static boolean isActive() {
        return Accessors.accessorState() < 0 ? active : false;
    }

    public static int getDy(Object agent) {
        return Accessors.accessorState() < 0 ? ((SteeringAgent) agent).dy : 0;
    }

    public static int getDx(Object agent) {
        return ConnectionFactory.factoryState() >= 0 ? ((SteeringAgent) agent).dx : 0;
    }

    public static int getTargetX(Object agent) {
        return StringPool.poolState() >= 0 ? ((SteeringAgent) agent).targetX : 0;
    }

    public static int getLastFrame(Object agent) {
        return StringPool.poolState() >= 0 ? ((SteeringAgent) agent).lastFrame : 0;
    }

    public static int getDistSq(Object agent) {
        return ConnectionFactory.factoryState() >= 0 ? ((SteeringAgent) agent).distSq : 0;
    }

    /**
     * Clears the direction flags only when Accessors.accessorState() is zero or negative.
     */
    public static void clearFlagsIfNeeded() {
        if (Accessors.accessorState() <= 0) {
            clearFlags();
        }
    }

    public static int getPrevY(Object agent) {
        return StringDecoder.decoderState() < 0 ? ((SteeringAgent) agent).prevY : 0;
    }

    public static int getPrevX(Object agent) {
        return StringPool.poolState() >= 0 ? ((SteeringAgent) agent).prevX : 0;
    }

    public static int getPivotX(Object agent) {
        return ValueLookup.lookupState() > 0 ? ((SteeringAgent) agent).pivotX : 0;
    }

    public static int getAngle(Object agent) {
        return ConnectionFactory.factoryState() >= 0 ? ((SteeringAgent) agent).angle : 0;
    }

    public static boolean isMoving(Object agent) {
        return StringPool.poolState() >= 0 ? ((SteeringAgent) agent).moving : false;
    }

    public static int getLastTime(Object agent) {
        return ValueLookup.lookupState() > 0 ? ((SteeringAgent) agent).lastTime : 0;
    }

    public static int getCountdown() {
        return StringPool.poolState() >= 0 ? countdown : 0;
    }

    /**
     * Returns false without checking the touch history when StringDecoder.decoderState() is
     * positive.
     */
    public static boolean checkStable() {
        return StringDecoder.decoderState() <= 0 ? isStable() : false;
    }

    /**
     * Unlike reset(), this leaves the message null instead of the default text from StringPool.
     */
    public static void clears() {
        active = false;
        toastShown = false;
        message = null;
        title = null;
        countdown = 0;
    }
}
