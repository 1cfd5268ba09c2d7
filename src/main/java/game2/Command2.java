/*
 * Command2 is an on-screen command: a labeled rectangle that a listener owns, painted either as an
 * icon or as a label image plus text, and tested against pointer input. Static helpers read image
 * sizes and the hit flag and draw images, each acting only when a global flag from another helper
 * class has the right sign, and otherwise returning zero or false or doing nothing. hitTest sets
 * the hit flag that paint reads through isHit, and reset clears it.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.GameCanvas;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

import javax.microedition.lcdui.Image;

public final class Command2 {
    public String label;
    /**
     * True while the pointer is pressed inside the padded bounds; set by hitTest, read through
     * isHit to pick the pressed label image, and cleared by hitTest and reset.
     */
    private boolean hit = false;
    public int x = 0;
    public int y = 0;
    public int width = ErrorHandler.initialWidth();
    public int height = ResourceStrings.initialHeight();
    public Object data;
    public Image icon;
    public CommandListener2 owner;
    public String[] labels;
    public int kind;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /** Creates a new menu item with a plain text label. */
    public Command2(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    /** Creates a new menu item carrying extra data. */
    public Command2(String label, int kind, Object data) {
        this.label = label;
        this.kind = kind;
        this.data = data;
    }

    /** Creates a new item with a text label. */
    public Command2(String label, CommandListener2 listener, int kind, Object data) {
        this.label = label;
        this.kind = kind;
        this.owner = listener;
        this.data = data;
    }

    /** Creates an item at a given position. */
    public Command2(String label, CommandListener2 listener, int kind,
                    Object data, int x, int y) {
        this.label = label;
        this.kind = kind;
        this.owner = listener;
        this.data = data;
        this.x = x;
        this.y = y;
        // Reassigns the same helper-supplied size that the field initializers already gave.
        width = ErrorHandler.initialWidth();
        height = ResourceStrings.initialHeight();
    }

    public Command2(String label, int x, int y) {
        this.label = label;
        // With kind 0, drawFrame draws nothing, since it acts only for positive kinds.
        kind = 0;
        this.x = x;
        this.y = y;
    }

    /**
     * Returns 0 unless ErrorHandler.flagA() is negative, so paint gets a zero centering offset in
     * that case.
     */
    public static int imageWidth(Object image) {
        int width = 0;
        if (ErrorHandler.flagA() < 0) {
            width = Graphics3.scaledImageWidth((Image) image);
        }
        return width;
    }

    /**
     * Draws only when ConstantAccessor.flagB() is positive; otherwise the call is skipped without
     * any signal.
     */
    public static void drawImage(Object graphics, Object image, int x, int y, int anchor) {
        if (ConstantAccessor.flagB() > 0) {
            ((Graphics3) graphics).drawImageScaled((Image) image, x, y, anchor);
        }
    }

    public static boolean isHit(Object command) {
        boolean hit = false;
        if (ErrorHandler.flagA() < 0) {
            hit = ((Command2) command).hit;
        }
        return hit;
    }

    /**
     * Returns 0 unless StringHelper.flagC() is negative.
     */
    public static int imageHeight(Object image) {
        int height = 0;
        if (StringHelper.flagC() < 0) {
            height = Graphics3.scaledImageHeight((Image) image);
        }
        return height;
    }

    public final void drawFrame() {
        // Only positive kinds draw; an icon takes priority, and without one the fallback draws on
        // Levels.getCurrent() with the same kind and data.
        if (ResourceStrings.getKind(this) > 0) {
            if (StringHelper.getIcon(this) != null) {
                ConstantAccessors.drawIcon(StringHelper.getIcon(this),
                        ResourceStrings.getKind(this), Levels.getData(this));
            } else {
                Platform.drawFallback(Levels.getCurrent(), ResourceStrings.getKind(this),
                        Levels.getData(this));
            }
        }
    }

    public final void paint(Graphics3 graphics) {
        // With an icon, the image is placed at the item's x and y plus half its scaled width and
        // height, and the method returns without drawing the label image or text.
        if (Levels.getIcon(this) != null) {
            drawImage(graphics, Levels.getIcon(this),
                    StringHelper.getX(this) + imageWidth(Levels.getIcon(this)) / 2,
                    ConstantAccessors.getY(this) + imageHeight(Levels.getIcon(this)) / 2, 3);
            return;
        }
        // The label background is skipped for the item whose index equals the selected one; the
        // pressed image is used when the last hitTest saw a press inside.
        if (ErrorHandler.getIndex(this) != ConstantAccessor.getSelected()) {
            if (!isHit(this)) {
                drawImage(graphics, ErrorHandler.getLabelImage(),
                        StringHelper.getX(this), ConstantAccessors.getY(this), 0);
            } else {
                drawImage(graphics, ErrorHandler.getLabelImageHit(),
                        StringHelper.getX(this), ConstantAccessors.getY(this), 0);
            }
        }
        // Text is always drawn for items without an icon, 36 pixels right of and 6 pixels below
        // the item's origin.
        Levels.paintText(StringHelper.getLabelText(), graphics, ErrorHandler.getIndex(this),
                StringHelper.getX(this) + 36, ConstantAccessors.getY(this) + 6, 2);
    }

    public final boolean hitTest() {
        // Cleared first so that hit reflects only the pointer state seen by this call.
        hit = false;
        // The test rectangle is padded by 3 pixels on every side; for an item at 10,20 of size 40
        // by 16, the area runs from 7,17 to 53,39.
        if (ConstantAccessor.inside(StringHelper.getX(this) - 3,
                ConstantAccessors.getY(this) - 3,
                StringHelper.getWidth(this) + 6, Levels.getHeight(this) + 6)) {
            if (ConstantAccessors.isPressed()) {
                hit = true;
            }
            // Returns true only on a release inside while Levels.isActive(); a press alone just
            // marks hit and returns false.
            if (Levels.isActive() && ConstantAccessors.isReleased()) {
                return true;
            }
        }
        return false;
    }

    public final void reset() {
        // Acts only for an enabled item with positive x and y; it then resets the item's state
        // through StringHelper, clears the global pending-command flag and drops hit.
        if (StringHelper.getX(this) > 0 && ConstantAccessors.getY(this) > 0
                && Levels.isEnabled(this)) {
            StringHelper.resetState(this);
            GameCanvas.commandPending = false;
            hit = false;
        }
    }

    public static void clears() {
    }
}
