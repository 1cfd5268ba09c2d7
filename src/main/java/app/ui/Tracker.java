/*
 * Drives two things: a static message box that arm() fills with a title, subtitle and countdown,
 * which draw() paints and tick() counts down, and a per-instance pointer tracker. update()
 * measures the offset from the previous position to the current centre and picks a target on a
 * 28-pixel radius. When the pointer is steady, it turns the offset's heading into one raised
 * direction slot in the shared Flags.flags() and ConstantLookup.slotFlags() arrays. Every field
 * read goes through static getters that return the value only while an external check passes.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public class Tracker {

    static boolean armed;                 // is the tracker currently armed?
    public static boolean messageShown;   // has the alert message already been shown?
    private static String pendingTitle;      // title to show in the tracker box
    private static String pendingSubtitle;   // optional second line under the title
    private static int countdown;        // ticks left before StringPool is notified
    int prevX ;                // previous X
    int prevY ;                // previous Y
    int targetX;               // target X
    int targetY;               // target Y
    private int viewX ;        // X taken from ConstantLookup
    private int centerY ;      // Y taken from Drawing
    private int lockedX ;      // last target X that passed the collision check
    private int lockedY ;      // last target Y that passed the collision check
    /**
     * The square given to both area checks is radius << 1 = 56 pixels wide.
     */
    private int radius = 28;     // half size of the area around the previous position (pixels)
    private int distance ;     // distance from the previous position to the center
    private int offsetX ;      // x offset from the previous position to the center
    private int offsetY ;      // y offset from the previous position to the center
    private int distanceSquared ; // offsetX^2 + offsetY^2
    private int heading ;      // angle of the offset (degrees)
    /**
     * While false, update() snaps prevX/prevY to the view position on the next placed frame.
     */
    private boolean visible = false; // set once the tracker has been placed

    static {
        Static.regClass(64);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Marks the message as shown; reset() and clears() set the flag back to false.
     */
    public static void showMessage(String msg) {
        ConstantLookup.display(msg, null, 5000);
        messageShown = true;
    }

    /**
     * A null title leaves all state untouched, so arm(null, ...) never arms; duration becomes the
     * countdown that tick() decrements.
     */
    public static void arm(String title, String subtitle, int duration) {
        if (title != null) {
            armed = true;
            pendingTitle = title;
            pendingSubtitle = subtitle;
            countdown = duration;
        }
    }

    /**
     * A non-null override title replaces the pending one. The box is drawn only while armed and
     * not locked; in the special case it also waits for the countdown to reach 4990 or less, so
     * arming with 5000 delays drawing by 10 ticks.
     */
    public static void draw(Painter g) {

        String title = getPendingTitle();
        if (Lookups.getOverrideTitle() != null) {
            title = Lookups.getOverrideTitle();
        }
        if (isArmed() && (!StringTable.isSpecial() || getCountdown() <= 4990) && !Flags.isLocked()) {
            ConstantLookup.drawBox(StringTable2.getMidX() - 64, 10, 128, 40, g);
            // The special layout draws a centred item 10 pixels left of half the title width and
            // shifts the title 5 right. Otherwise a subtitle moves the title up to y=18 with the
            // subtitle at y=32, and a lone title sits at y=23.
            if (StringTable.isSpecial()) {
                Drawing.drawCenteredText(StringTable2.getMidX()
                        - ConstantLookup.measureWidth(Lookups.getFont(), title) / 2 - 10, 30, g);
                Drawing.drawText(Lookups.getFont(), g, title, StringTable2.getMidX() + 5, 23, 2);
            } else if (getPendingSubtitle() != null) {
                Drawing.drawText(Lookups.getFont(), g, title, StringTable2.getMidX(), 18, 2);
                Drawing.drawText(Lookups.getAltFont(), g, getPendingSubtitle(), StringTable2.getMidX(),
                        32, 2);
            } else {
                Drawing.drawText(Lookups.getFont(), g, title, StringTable2.getMidX(), 23, 2);
            }
        }
    }

    public static void showAlert() {
        ConstantLookup.display(StringTable2.getDefaultMessage(), null, 5000);
        messageShown = true;
    }

    /**
     * Only positive counts are decremented, so it stops at 0. The expiry notice fires once, on the
     * tick going from 1 to 0, and arming with 0 never notifies.
     */
    public static void tick() {
        if (getCountdown() > 0) {
            countdown = getCountdown() - 1;
            if (countdown == 0) {
                StringPool.notifyExpired();
            }
        }

    }

    /**
     * Unlike clears(), the title is reloaded from StringPool instead of nulled.
     */
    public static void reset() {
        pendingTitle = StringPool.getTitle();
        pendingSubtitle = null;
        messageShown = false;
        countdown = 0;
        armed = false;
    }


    // Not steady only when two consecutive positions differ by more than 2 on both axes.
    private static boolean checkSteady() {
        boolean steady = true;
        if (Drawing.toState(StringTable.getMode()) != 3) {
            for (int i = 2; i > 0; --i) {
                try {
                    if (StringPool.abs(StringPool.xOf(ConstantLookup.positions()[i])
                            - StringPool.xOf(ConstantLookup.positions()[i - 1])) > 2
                            && StringPool.abs(ConstantLookup.yOf(ConstantLookup.positions()[i]) -
                            ConstantLookup.yOf(ConstantLookup.positions()[i - 1])) > 2) {
                        steady = false;
                        break;
                    }
                } catch (Exception e) {
                    Lookups.logError(e);
                    break;
                }
            }
        }
        return steady;
    }

    /**
     * Clears slots 1, 2, 3, 4 and 6, the same indices update() raises; slots 0 and 5 are not
     * touched.
     */
    private static void resetSlots() {
        Flags.flags()[1] = false;
        Flags.flags()[2] = false;
        Flags.flags()[3] = false;
        Flags.flags()[4] = false;
        Flags.flags()[6] = false;
    }

    public void update() {
        // When not ready or hidden, the tracker parks at (50, screenHeight - 50) and clears
        // visibility so the next placement snaps to the view.
        if (!ConstantLookup.isReady() || Drawing.isHidden()) {
            targetX = prevX = 50;
            targetY = prevY = StringPool.getScreenHeight() - 50;
            visible = false;
            resetIfIdle();
        } else {
            viewX = ConstantLookup.getScrollX();
            centerY = Drawing.getMidY();
            // Tracking runs only when the view X is at least 100 pixels left of screen centre and
            // the centre Y lies in the lower half.
            if (getViewX(this) <= (StringPool.getScreenWidth() >> 1) - 100 && getCenterY(this) >= StringPool.getScreenHeight() >> 1) {
                if (!isVisible(this)) {
                    targetX = prevX = getViewX(this);
                    targetY = prevY = getCenterY(this);
                }

                visible = true;
                offsetX = StringTable.getCenterX() - getPrevX(this);
                offsetY = Lookups.getCenterY() - getPrevY(this);
                distanceSquared = getOffsetX(this) * getOffsetX(this) + getOffsetY(this) * getOffsetY(this);
                distance = Flags.sqrt(getDistanceSquared(this));
                // Offsets of 4 pixels or less on both axes fall in a dead zone: heading, target
                // and slots keep their old values.
                if (Drawing.abs(getOffsetX(this)) > 4 || Drawing.abs(getOffsetY(this)) > 4) {
                    heading = StringTable.angle(getOffsetX(this), getOffsetY(this));
                    // If the centre misses the square, the target is projected onto the radius
                    // along the offset. For example, offset (30,40) gives distance 50 and target
                    // prev + (30*28/50, 40*28/50) = prev + (16,22) after integer division. If the
                    // centre hits the square, the target is the centre itself.
                    if (!StringPool.intersects(getPrevX(this) - getRadius(this), getPrevY(this) - getRadius(this),
                            getRadius(this) << 1, getRadius(this) << 1)) {
                        if (getDistance(this) != 0) {
                            targetY = getOffsetY(this) * getRadius(this) / getDistance(this);
                            targetX = getOffsetX(this) * getRadius(this) / getDistance(this);
                            targetX = getTargetX(this) + getPrevX(this);
                            targetY = getTargetY(this) + getPrevY(this);
                            // Accepted targets are stored in lockedX/lockedY. A rejected point or
                            // a zero distance falls back to the last accepted target, which is
                            // (0,0) before any.
                            if (StringTable2.collides(getPrevX(this) - getRadius(this),
                                    getPrevY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1,
                                    getTargetX(this), getTargetY(this))) {
                                this.lockedX = getTargetX(this);
                                lockedY = getTargetY(this);
                            } else {
                                targetX = getLockedX(this);
                                targetY = getLockedY(this);
                            }
                        } else {
                            targetX = getLockedX(this);
                            targetY = getLockedY(this);
                        }
                    } else {
                        targetX = StringTable.getCenterX();
                        targetY = Lookups.getCenterY();
                    }

                    // Slots are cleared first (when idle), so only the range matched below stays
                    // raised, and an unsteady pointer raises none.
                    resetIfIdle();
                    // the heading range picks which direction slot is raised
                    if (!isSteady()) {
                        resetIfIdle();
                    } else if (getHeading(this) <= 360 && getHeading(this) > 340
                            || getHeading(this) > 0 && getHeading(this) <= 90) {
                        // The ranges are (340,360] and (0,90] for slot 6, (290,340] for slot 3,
                        // (250,290] for slot 2, (200,250] for slot 1 and (90,200] for slot 4; a
                        // heading of exactly 0 matches none. Each hit zeroes
                        // GameScreen.directionCounter and mirrors the flag into
                        // ConstantLookup.slotFlags().
                        GameScreen.directionCounter = 0;
                        Flags.flags()[6] = true;
                        ConstantLookup.slotFlags()[6] = true;
                    } else if (getHeading(this) > 290 && getHeading(this) <= 340) {
                        GameScreen.directionCounter = 0;
                        Flags.flags()[3] = true;
                        ConstantLookup.slotFlags()[3] = true;
                    } else if (getHeading(this) > 250 && getHeading(this) <= 290) {
                        GameScreen.directionCounter = 0;
                        Flags.flags()[2] = true;
                        ConstantLookup.slotFlags()[2] = true;
                    } else if (getHeading(this) > 200 && getHeading(this) <= 250) {
                        GameScreen.directionCounter = 0;
                        Flags.flags()[1] = true;
                        ConstantLookup.slotFlags()[1] = true;
                    } else if (getHeading(this) > 90 && getHeading(this) <= 200) {
                        GameScreen.directionCounter = 0;
                        Flags.flags()[4] = true;
                        ConstantLookup.slotFlags()[4] = true;
                    }
                }
            }
        }

    }

    /**
     * Slots are cleared only when Lookups.level() is 0 or below; otherwise raised flags persist
     * across frames.
     */
    public static void resetIfIdle() {
        if (Lookups.level() <= 0) {
            resetSlots();
        }

    }

    /**
     * Each getter returns its field only while its external check passes and 0, null or false
     * otherwise, so update() and draw() depend on those checks as well.
     */
    public static int getLockedY(Object tracker) { return ConstantLookup.phase() > 0?((Tracker)tracker).lockedY:0; }
    public static int getTargetY(Object tracker) { return Flags.level() > 0?((Tracker)tracker).targetY:0; }
    public static String getPendingTitle() { return StringDecoder.getStatus() < 0?pendingTitle:null; }
    public static int getRadius(Object tracker) { return Lookups.level() <= 0?((Tracker)tracker).radius:0; }
    public static String getPendingSubtitle() { return Lookups.level() <= 0?pendingSubtitle:null; }
    public static int getHeading(Object tracker) { return StringPool.stateLevel() >= 0?((Tracker)tracker).heading:0; }
    public static boolean isArmed() { return Lookups.level() < 0?armed:false; }
    public static int getOffsetY(Object tracker) { return Lookups.level() < 0?((Tracker)tracker).offsetY:0; }
    public static int getOffsetX(Object tracker) { return ConstantLookup.phase() >= 0?((Tracker)tracker).offsetX:0; }
    public static int getTargetX(Object tracker) { return StringPool.stateLevel() >= 0?((Tracker)tracker).targetX:0; }
    public static int getCenterY(Object tracker) { return StringPool.stateLevel() >= 0?((Tracker)tracker).centerY:0; }
    public static int getDistanceSquared(Object tracker) { return ConstantLookup.phase() >= 0?((Tracker)tracker).distanceSquared:0; }
    public static int getPrevY(Object tracker) { return StringDecoder.getStatus() < 0?((Tracker)tracker).prevY:0; }
    public static int getPrevX(Object tracker) { return StringPool.stateLevel() >= 0?((Tracker)tracker).prevX:0; }
    public static int getLockedX(Object tracker) { return Drawing.count() > 0?((Tracker)tracker).lockedX:0; }
    public static int getDistance(Object tracker) { return ConstantLookup.phase() >= 0?((Tracker)tracker).distance:0; }
    public static boolean isVisible(Object tracker) { return StringPool.stateLevel() >= 0?((Tracker)tracker).visible:false; }
    public static int getViewX(Object tracker) { return Drawing.count() > 0?((Tracker)tracker).viewX:0; }
    public static int getCountdown() { return StringPool.stateLevel() >= 0?countdown:0; }
    /**
     * checkSteady() runs only when the status is 0 or below; otherwise the pointer counts as
     * unsteady.
     */
    public static boolean isSteady() { return StringDecoder.getStatus() <= 0?checkSteady():false; }

    /**
     * Clears every piece of static display state; unlike reset(), it nulls the title instead of
     * reloading it.
     */
    public static void clears() {
        armed = false;
        messageShown = false;
        pendingTitle = null;
        pendingSubtitle = null;
        countdown = 0;
    }
}
