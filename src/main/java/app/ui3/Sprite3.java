/*
 * Represents a labelled on-screen element. With an image it draws that image at its position;
 * without one it draws a background image and then its name from an icon sheet. hitTest clears the
 * selected flag and may set it again, and it reports whether the element was triggered. paint then
 * uses isSelected to choose between the default and the alternate background. release resets the
 * position and clears both the canvas pressed flag and the selection. The static wrappers read
 * image sizes and draw only when their gate values have the required sign; otherwise they return 0
 * or draw nothing.
 */
package app.ui3;

import game.main.GameCanvas;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;
import game.main.ArrayUtil;
import game.main5.ConstantTable;

import javax.microedition.lcdui.Image;

public final class Sprite3 {
    public int kind;
    public String name;
    private boolean selected = false;
    public Image icon;
    public String[] lines;
    public int x = 0;
    public int y = 0;
    public int width = StaticAccessors.defaultWidth();
    public int height = StringTables.defaultHeight();
    public Updatable owner;
    public Object data;

    // The data argument is stored, as in the form without a position.
    public Sprite3(String name, Updatable owner, int kind, Object data, int x, int y) {
        this.name = name;
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.x = x;
        this.y = y;
        this.width = StaticAccessors.defaultWidth();
        this.height = StringTables.defaultHeight();
    }

    public Sprite3(String name, Updatable owner, int kind, Object data) {
        this.name = name;
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    /**
     * kind is set to 0 here, and owner and data stay null.
     */
    public Sprite3(String name, int x, int y) {
        this.name = name;
        this.kind = 0;
        this.x = x;
        this.y = y;
    }

    public Sprite3(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public Sprite3(String name, int kind, Object data) {
        this.name = name;
        this.kind = kind;
        this.data = data;
    }

    // Guarded accessor: yields 0 when the guard check fails.
    public static int imageWidth(Object image) {
        return StaticAccessors.imageGate() < 0 ? ScaledGraphics.getImageWidth((Image)image) : 0;
    }

    /**
     * Works like imageWidth but checks a different gate, which must also be negative.
     */
    public static int imageHeight(Object image) {
        return StringConstants.sizeGate() < 0 ? ScaledGraphics.getImageHeight((Image)image) : 0;
    }

    public static void drawImage(Object graphics, Object image, int x, int y, int anchor) {
        // Draws only when the paint gate is positive; otherwise the call does nothing.
        if (StaticValues.paintGate() > 0) {
            ((ScaledGraphics)graphics).drawImage6((Image)image, x, y, anchor);
        }

    }

    public static boolean isSelected(Object sprite) {
        // Returns false instead of the flag when the image gate is not negative.
        return StaticAccessors.imageGate() < 0 ? ((Sprite3)sprite).selected : false;
    }

    public final void draw() {
        // Nothing is drawn for a frame index of 0 or below. With an icon the frame is drawn from
        // it, otherwise from the shared frame sheet, and in both cases at this sprite's slot.
        if (StringTables.frameIndex(this) > 0) {
            if (StringConstants.getIcon(this) != null) {
                GuardedAccessors.drawImageAt(StringConstants.getIcon(this), StringTables.frameIndex(this), ConstantTable.getSlot(this));
            } else {
                ArrayUtil.drawFrame(ConstantTable.frameSheet(), StringTables.frameIndex(this), ConstantTable.getSlot(this));
            }
        }

    }

    public final void paint(ScaledGraphics graphics) {
        if (ConstantTable.getImage(this) != null) {
            // Adds half the image size to the position and draws with anchor 3, which in MIDP
            // Graphics is HCENTER|VCENTER, so the image's left edge lands at x: for x 10 and width
            // 40 the centre is 30 and the left edge is 10.
            int centerX = StringConstants.getX(this) + imageWidth(ConstantTable.getImage(this)) / 2;
            int centerY = GuardedAccessors.getY(this) + imageHeight(ConstantTable.getImage(this)) / 2;
            drawImage(graphics, ConstantTable.getImage(this), centerX, centerY, 3);
        } else {
            // The name is compared by reference, so only the shared empty text instance skips the
            // background; an equal but distinct empty string still draws it.
            if (StaticAccessors.getName(this) != StaticValues.emptyText()) {
                if (!isSelected(this)) {
                    drawImage(graphics, StaticAccessors.defaultImage(), StringConstants.getX(this), GuardedAccessors.getY(this), 0);
                } else {
                    drawImage(graphics, StaticAccessors.alternateImage(), StringConstants.getX(this), GuardedAccessors.getY(this), 0);
                }
            }

            // The name is drawn 36 pixels right of and 6 pixels below the position, whether or not
            // a background was drawn.
            ConstantTable.drawIcon(StringConstants.iconSheet(), graphics, StaticAccessors.getName(this), StringConstants.getX(this) + 36, GuardedAccessors.getY(this) + 6, 2);
        }

    }

    public final boolean hitTest() {
        // The flag is cleared first, so it stays set only when the latest check finds the point
        // inside the bounds and the flag check passes.
        this.selected = false;
        // Grows the bounds by 3 pixels on each side: a 50x20 sprite at 10,10 is tested from 7,7
        // with a size of 56x26.
        if (StaticValues.inRect(StringConstants.getX(this) - 3, GuardedAccessors.getY(this) - 3, StringConstants.getWidth(this) + 6, ConstantTable.getHeight(this) + 6)) {
            if (GuardedAccessors.isFlagged()) {
                this.selected = true;
            }

            // Selection and the true result are decided separately, so the sprite can be selected
            // without reporting a hit.
            if (ConstantTable.isVisible() && GuardedAccessors.isEnabled()) {
                return true;
            }
        }

        return false;
    }

    public final void release() {
        // The reset needs a positive x and a positive y as well as ConstantTable's check.
        if (StringConstants.getX(this) > 0 && GuardedAccessors.getY(this) > 0 && ConstantTable.canRelease(this)) {
            StringConstants.resetPosition(this);
            GameCanvas.pressed = false;
            this.selected = false;
        }

    }

    public static void clears() {
    }

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
