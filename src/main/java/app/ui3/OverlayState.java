/*
 * Holds one on-screen status message in static fields, and for each instance turns a touch drag in
 * the lower-left part of the screen into direction key flags. setMessage stores a message, each
 * tick call counts it down until onMessageExpired fires, and draw paints it in a small centered
 * panel; reset and clears return the static fields to idle values. The instance method update
 * reads the press point and pointer, computes the drag vector from a start point, keeps a clamped
 * target point, and, when recent pointer samples are stable, raises one entry of the keysDown and
 * keysPressed arrays. Most field reads go through static accessors that return the field only when
 * a guard value meets a condition, and otherwise return zero, false or null.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;
import game.main5.ConstantTable;

public class OverlayState {

    public static boolean visible = false;
    private static String message;
    private static String subtitle;
    /**
     * update stores the press X in time and the press Y in tick; the rest of update reads them
     * back as the press point.
     */
    private int tick;
    private int time;
    /**
     * Last projected target that fell inside the square around the start point; update falls back
     * to it when a new projection lands outside or the drag length is zero.
     */
    private int anchorX;
    private int anchorY;
    /**
     * Start is the press point latched when the drag becomes active, and target is where the drag
     * is currently placed; both return to (50, screenHeight - 50) when there is no touch.
     */
    int startX;
    int startY;
    int targetX;
    int targetY;
    /**
     * Half the side of the square around the start point, making that square 56 by 56; also the
     * radius the target is projected onto.
     */
    private int size = 28;
    private boolean active = false;
    /**
     * angle holds the value ArrayUtil.sqrt returns for distSq and is used as the drag length;
     * distance holds the StringTables.angle result, which is matched against degree ranges.
     */
    private int angle;
    private int dx;
    private int dy;
    private int distSq;
    private int distance;
    static boolean messageSet;
    /**
     * Ticks left for the current message; tick decrements it, and showMessage and b both pass
     * 5000.
     */
    private static int countdown = 0;

    static {
        Static.regClass(64);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public OverlayState() {
    }

    /**
     * Sends the text with no subtitle and a 5000-tick duration through
     * GuardedAccessors.setMessage, then marks the overlay visible.
     */
    public static void showMessage(String message) {
        GuardedAccessors.setMessage(message, null, 5000);
        OverlayState.visible = true;
    }

    /**
     * A null msg leaves every field untouched, so the previous message, subtitle and countdown
     * stay in effect; a null sub is stored and makes draw use the single-line layout.
     */
    public static void setMessage(String msg, String sub, int duration) {
        if (msg != null) {
            OverlayState.messageSet = true;
            OverlayState.message = msg;
            OverlayState.subtitle = sub;
            OverlayState.countdown = duration;
        }
    }

    public static void draw(ScaledGraphics g) {
        // A non-null override replaces the text for this frame only and does not change the stored
        // message.
        String msg = OverlayState.getMessage();
        if (StaticAccessors.messageOverride() != null) {
            msg = StaticAccessors.messageOverride();
        }
        boolean cond = OverlayState.isMessageSet();
        // While an icon is shown, drawing waits until the countdown drops to 4990 or below, so a
        // 5000-tick message first appears after 10 ticks. Nothing draws if no message is set or
        // the overlay is suppressed.
        if (cond && !(StringTables.isIconShown() && OverlayState.getCountdown() > 4990) && !ArrayUtil.isOverlaySuppressed()) {
            // The panel is 128 wide and 40 high, centered on centerX at y 10; every text position
            // below falls inside it.
            GuardedAccessors.drawPanel(StringConstants.centerX() - 64, 10, 128, 40, g);
            boolean cond1 = StringTables.isIconShown();
            if (cond1) {
                // The marker goes 10 pixels left of where the centered text would start, and the
                // text is then drawn at centerX + 5 instead of centerX.
                ConstantTable.drawMarker(StringConstants.centerX() - GuardedAccessors.textWidth(StaticAccessors.titleFont(), msg) / 2 - 10, 30, g);
                ConstantTable.drawString(StaticAccessors.titleFont(), g, msg, StringConstants.centerX() + 5, 23, 2);
            } else {
                // The two-line layout puts the title at y 18 and the subtitle, in the subtitle
                // font, at y 32; a single line sits at y 23.
                cond1 = OverlayState.getSubtitle() != null;
                if (cond1) {
                    ConstantTable.drawString(StaticAccessors.titleFont(), g, msg, StringConstants.centerX(), 18, 2);
                    ConstantTable.drawString(StaticAccessors.subtitleFont(), g, OverlayState.getSubtitle(), StringConstants.centerX(), 32, 2);
                } else {
                    ConstantTable.drawString(StaticAccessors.titleFont(), g, msg, StringConstants.centerX(), 23, 2);
                }
            }
        }
    }

    public static void b() {
        // Same as showMessage, but the text comes from StringConstants.defaultMessage.
        String msg = StringConstants.defaultMessage();
        GuardedAccessors.setMessage(msg, null, 5000);
        OverlayState.visible = true;
    }

    public static String getMessage() {
        String message;
        if (StringDecoder.guardValue() < 0) {
            message = OverlayState.message;
        } else {
            message = null;
        }
        return message;
    }

    public static String getSubtitle() {
        String subtitle;
        if (StaticAccessors.guardValue() <= 0) {
            subtitle = OverlayState.subtitle;
        } else {
            subtitle = null;
        }
        return subtitle;
    }

    public static boolean isMessageSet() {
        boolean set;
        if (StaticAccessors.guardValue() < 0) {
            set = OverlayState.messageSet;
        } else {
            set = false;
        }
        return set;
    }

    public static int getCountdown() {
        int countdown;
        if (StaticValues.guardValue() >= 0) {
            countdown = OverlayState.countdown;
        } else {
            countdown = 0;
        }
        return countdown;
    }

    /**
     * The zero test runs on the decremented value, so onMessageExpired fires once, on the call
     * that takes the countdown from 1 to 0; later calls do nothing while it stays 0.
     */
    public static void tick() {
        if (OverlayState.getCountdown() > 0) {
            int remaining = OverlayState.getCountdown() - 1;
            OverlayState.countdown = remaining;
            if (remaining == 0) {
                StaticValues.onMessageExpired();
            }
        }
    }

    /**
     * Unlike clears, this restores the message to StaticValues.initialMessage rather than null;
     * both leave the overlay hidden with no countdown.
     */
    public static void reset() {
        OverlayState.message = StaticValues.initialMessage();
        OverlayState.subtitle = null;
        OverlayState.visible = false;
        OverlayState.countdown = 0;
        OverlayState.messageSet = false;
    }

    /**
     * Returns the checkStable result when the guard allows, and false otherwise; update then sets
     * no key.
     */
    public static boolean isStable() {
        boolean result;
        if (StringDecoder.guardValue() <= 0) {
            result = OverlayState.checkStable();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * When the guard allows, clears keysDown entries 1, 2, 3, 4 and 6, the only indices update
     * raises; other entries are left alone.
     */
    public static void resetIfIdle() {
        if (StaticAccessors.guardValue() <= 0) {
            resetFlags();
        }
    }

    // Unstable only when the last samples moved more than 2 on both axes.
    private static boolean checkStable() {
        boolean stable = true;
        // In state 3 the loop is skipped and the result is always stable.
        boolean cond = ConstantTable.stateOf(StringTables.currentState()) != 3;
        if (cond) {
            // Compares sample 2 with sample 1, then sample 1 with sample 0. For example, x values
            // 10 and 14 with y values 5 and 9 differ by 4 on both axes, so the result is false;
            // any pair whose x values differ by 2 or less is skipped.
            for (int i = 2; i > 0; i--) {
                int diffY;
                try {
                    int diff = StaticValues.abs(StaticValues.xOf(GuardedAccessors.samples()[i]) - StaticValues.xOf(GuardedAccessors.samples()[i - 1]));
                    if (diff <= 2) {
                        continue;
                    }
                    diffY = StaticValues.abs(GuardedAccessors.yOf(GuardedAccessors.samples()[i]) - GuardedAccessors.yOf(GuardedAccessors.samples()[i - 1]));
                } catch (Exception e) {
                    StaticAccessors.logError(e);
                    return true;
                }
                boolean cond1 = diffY > 2;
                if (cond1) {
                    return false;
                }
            }
            return true;
        }
        return stable;
    }

    private static void resetFlags() {
        ArrayUtil.keysDown()[1] = false;
        ArrayUtil.keysDown()[2] = false;
        ArrayUtil.keysDown()[3] = false;
        ArrayUtil.keysDown()[4] = false;
        ArrayUtil.keysDown()[6] = false;
    }

    /**
     * On a touch frame the steps run in order: read the press point, activate, place the target,
     * then map the direction to a key. With no touch, start and target return to the rest point
     * and the flags are cleared.
     */
    public final void update() {
        boolean cond = GuardedAccessors.isTouching() && !ConstantTable.isInputBlocked();
        if (cond) {
            this.time = GuardedAccessors.pressX();
            this.tick = ConstantTable.pressY();
            // Only presses in the lower-left region count, with X at most 100 left of the
            // horizontal center and Y in the lower half. On a 480 by 320 screen, for example, that
            // means X <= 140 and Y >= 160.
            cond = OverlayState.timeOf(this) <= (StaticValues.screenWidth() >> 1) - 100 && OverlayState.tickOf(this) >= StaticValues.screenHeight() >> 1;
            if (cond) {
                // Start is latched only on the first active frame, so later frames measure the
                // drag from the original press point.
                cond = !OverlayState.isActive(this);
                if (cond) {
                    int x = OverlayState.timeOf(this);
                    this.targetX = x;
                    this.startX = x;
                    int y = OverlayState.tickOf(this);
                    this.targetY = y;
                    this.startY = y;
                }
                this.active = true;
                this.dx = StringTables.pointerX() - OverlayState.startXOf(this);
                this.dy = StaticAccessors.pointerY() - OverlayState.startYOf(this);
                this.distSq = OverlayState.dxOf(this) * OverlayState.dxOf(this) + OverlayState.dyOf(this) * OverlayState.dyOf(this);
                this.angle = ArrayUtil.sqrt(OverlayState.distSqOf(this));
                // A drag of 4 pixels or less on both axes changes nothing here, so target,
                // direction and key flags keep their previous values.
                cond = ConstantTable.abs(OverlayState.dxOf(this)) > 4 || ConstantTable.abs(OverlayState.dyOf(this)) > 4;
                if (cond) {
                    this.distance = StringTables.angle(OverlayState.dxOf(this), OverlayState.dyOf(this));
                    // Inside the 2*size square around the start, the target simply follows the
                    // pointer; outside it, the target is projected onto radius size.
                    cond = !StaticValues.isPointerInRect(OverlayState.startXOf(this) - OverlayState.sizeOf(this), OverlayState.startYOf(this) - OverlayState.sizeOf(this), OverlayState.sizeOf(this) << 1, OverlayState.sizeOf(this) << 1);
                    if (cond) {
                        // A zero length would divide by zero, so the saved anchor is used instead.
                        cond = OverlayState.angleOf(this) != 0;
                        if (cond) {
                            // Clamp the target onto the circle of the given size around the start point.
                            this.targetY = OverlayState.dyOf(this) * OverlayState.sizeOf(this) / OverlayState.angleOf(this);
                            this.targetX = OverlayState.dxOf(this) * OverlayState.sizeOf(this) / OverlayState.angleOf(this);
                            // Example: dx 30, dy 40 and a length of 50 give offsets 30*28/50 = 16
                            // and 40*28/50 = 22 after integer division, and these are added to the
                            // start point.
                            this.targetX = OverlayState.targetXOf(this) + OverlayState.startXOf(this);
                            this.targetY = OverlayState.targetYOf(this) + OverlayState.startYOf(this);
                            // If the projected point still falls outside the square, the last good
                            // anchor is reused; otherwise this point becomes the new anchor.
                            cond = !StringConstants.contains(OverlayState.startXOf(this) - OverlayState.sizeOf(this), OverlayState.startYOf(this) - OverlayState.sizeOf(this), OverlayState.sizeOf(this) << 1, OverlayState.sizeOf(this) << 1, OverlayState.targetXOf(this), OverlayState.targetYOf(this));
                            if (cond) {
                                this.targetX = OverlayState.anchorXOf(this);
                                this.targetY = OverlayState.anchorYOf(this);
                            } else {
                                this.anchorX = OverlayState.targetXOf(this);
                                this.anchorY = OverlayState.targetYOf(this);
                            }
                        } else {
                            this.targetX = OverlayState.anchorXOf(this);
                            this.targetY = OverlayState.anchorYOf(this);
                        }
                    } else {
                        this.targetX = StringTables.pointerX();
                        this.targetY = StaticAccessors.pointerY();
                    }
                    // Old flags are cleared before a new one is set, so when the guard allows the
                    // clear, only the current direction stays raised.
                    OverlayState.resetIfIdle();
                    // When the recent samples are unstable, no key is set this frame.
                    cond = !OverlayState.isStable();
                    if (cond) {
                        OverlayState.resetIfIdle();
                    } else {
                        // Map the direction in degrees onto one of the key flags.
                        cond = (OverlayState.distanceOf(this) <= 360 && OverlayState.distanceOf(this) > 340) || (OverlayState.distanceOf(this) > 0 && OverlayState.distanceOf(this) <= 90);
                        // The wrapping range (340, 360] together with (0, 90] selects key 6, for
                        // example 350 or 45; a direction of exactly 0 matches no range, so no key
                        // is set.
                        if (cond) {
                            // Each match also zeroes GameScreen.bannerX and sets the same index in
                            // keysPressed as in keysDown.
                            GameScreen.bannerX = 0;
                            ArrayUtil.keysDown()[6] = true;
                            GuardedAccessors.keysPressed()[6] = true;
                        } else {
                            cond = OverlayState.distanceOf(this) > 290 && OverlayState.distanceOf(this) <= 340;
                            if (cond) {
                                GameScreen.bannerX = 0;
                                ArrayUtil.keysDown()[3] = true;
                                GuardedAccessors.keysPressed()[3] = true;
                            } else {
                                cond = OverlayState.distanceOf(this) > 250 && OverlayState.distanceOf(this) <= 290;
                                if (cond) {
                                    GameScreen.bannerX = 0;
                                    ArrayUtil.keysDown()[2] = true;
                                    GuardedAccessors.keysPressed()[2] = true;
                                } else {
                                    cond = OverlayState.distanceOf(this) > 200 && OverlayState.distanceOf(this) <= 250;
                                    if (cond) {
                                        GameScreen.bannerX = 0;
                                        ArrayUtil.keysDown()[1] = true;
                                        GuardedAccessors.keysPressed()[1] = true;
                                    } else {
                                        // The range (90, 200] selects key 4, so 180, for example,
                                        // raises index 4.
                                        cond = OverlayState.distanceOf(this) > 90 && OverlayState.distanceOf(this) <= 200;
                                        if (cond) {
                                            GameScreen.bannerX = 0;
                                            ArrayUtil.keysDown()[4] = true;
                                            GuardedAccessors.keysPressed()[4] = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no touch, start and target rest 50 pixels in from the left and bottom edges,
            // and the drag becomes inactive.
            this.targetX = 50;
            this.startX = 50;
            int y = StaticValues.screenHeight() - 50;
            this.targetY = y;
            this.startY = y;
            this.active = false;
            OverlayState.resetIfIdle();
        }
    }

    /**
     * Hides the overlay, sets the message and subtitle to null and zeroes the countdown.
     */
    public static void clears() {
        OverlayState.messageSet = false;
        OverlayState.visible = false;
        OverlayState.message = null;
        OverlayState.subtitle = null;
        OverlayState.countdown = 0;
    }

    /**
     * Each accessor below returns its field only when its own guard condition holds, and otherwise
     * 0 or false; the condition differs from one accessor to the next.
     */
    public static int timeOf(Object o) {
        int time;
        if (ConstantTable.guardValue() > 0) {
            time = ((OverlayState) o).time;
        } else {
            time = 0;
        }
        return time;
    }

    public static int tickOf(Object o) {
        int tick;
        if (StaticValues.guardValue() >= 0) {
            tick = ((OverlayState) o).tick;
        } else {
            tick = 0;
        }
        return tick;
    }

    public static int anchorXOf(Object o) {
        int anchorX;
        if (ConstantTable.guardValue() > 0) {
            anchorX = ((OverlayState) o).anchorX;
        } else {
            anchorX = 0;
        }
        return anchorX;
    }

    public static int anchorYOf(Object o) {
        int anchorY;
        if (GuardedAccessors.guardValue() > 0) {
            anchorY = ((OverlayState) o).anchorY;
        } else {
            anchorY = 0;
        }
        return anchorY;
    }

    public static int sizeOf(Object o) {
        int size;
        if (StaticAccessors.guardValue() <= 0) {
            size = ((OverlayState) o).size;
        } else {
            size = 0;
        }
        return size;
    }

    public static boolean isActive(Object o) {
        boolean active;
        if (StaticValues.guardValue() >= 0) {
            active = ((OverlayState) o).active;
        } else {
            active = false;
        }
        return active;
    }

    public static int angleOf(Object o) {
        int angle;
        if (GuardedAccessors.guardValue() >= 0) {
            angle = ((OverlayState) o).angle;
        } else {
            angle = 0;
        }
        return angle;
    }

    public static int dxOf(Object o) {
        int dx;
        if (GuardedAccessors.guardValue() >= 0) {
            dx = ((OverlayState) o).dx;
        } else {
            dx = 0;
        }
        return dx;
    }

    public static int dyOf(Object o) {
        int dy;
        if (StaticAccessors.guardValue() < 0) {
            dy = ((OverlayState) o).dy;
        } else {
            dy = 0;
        }
        return dy;
    }

    public static int distSqOf(Object o) {
        int distSq;
        if (GuardedAccessors.guardValue() >= 0) {
            distSq = ((OverlayState) o).distSq;
        } else {
            distSq = 0;
        }
        return distSq;
    }

    public static int distanceOf(Object o) {
        int distance;
        if (StaticValues.guardValue() >= 0) {
            distance = ((OverlayState) o).distance;
        } else {
            distance = 0;
        }
        return distance;
    }

    public static int startXOf(Object o) {
        int startX;
        if (StaticValues.guardValue() >= 0) {
            startX = ((OverlayState) o).startX;
        } else {
            startX = 0;
        }
        return startX;
    }

    public static int startYOf(Object o) {
        int startY;
        if (StringDecoder.guardValue() < 0) {
            startY = ((OverlayState) o).startY;
        } else {
            startY = 0;
        }
        return startY;
    }

    public static int targetXOf(Object o) {
        int targetX;
        if (StaticValues.guardValue() >= 0) {
            targetX = ((OverlayState) o).targetX;
        } else {
            targetX = 0;
        }
        return targetX;
    }

    public static int targetYOf(Object o) {
        int targetY;
        if (ArrayUtil.guardValue() > 0) {
            targetY = ((OverlayState) o).targetY;
        } else {
            targetY = 0;
        }
        return targetY;
    }

}
