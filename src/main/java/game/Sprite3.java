/*
 * Represents a labelled, pointer-driven screen element that can carry an icon, an owner and data,
 * and tracks whether it is pressed. hitTest compares the pointer with the element's rectangle
 * grown by 3 pixels on every side, and records the press in selected. release fires the element's
 * trigger and clears the press flags. tick draws a frame or a number, and paint draws the icon, or
 * else a normal or selected background followed by a state sprite.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class Sprite3 {
    public String name;
    public int kind;
    public Updatable owner;
    public Object data;
    public int offsetX;
    public int offsetY;
    public Image icon;
    public int duration;
    public int delay;
    public String[] frames;
    private boolean selected;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Every constructor clears selection and offsets and takes delay and duration from shared
     * defaults before applying its own arguments.
     */
    public Sprite3(String name, int frameId) {
        selected = false;
        offsetX = 0;
        offsetY = 0;
        delay = StaticAccessors.defaultDelay();
        duration = StringConstants.defaultDuration();
        this.name = name;
        kind = frameId;
    }

    /**
     * kind is fixed at 0 here, and the coordinates become the offsets.
     */
    public Sprite3(String name, int x, int y) {
        selected = false;
        offsetX = 0;
        offsetY = 0;
        delay = StaticAccessors.defaultDelay();
        duration = StringConstants.defaultDuration();
        this.name = name;
        kind = 0;
        offsetX = x;
        offsetY = y;
    }

    public Sprite3(String name, int frameId, Object data) {
        selected = false;
        offsetX = 0;
        offsetY = 0;
        delay = StaticAccessors.defaultDelay();
        duration = StringConstants.defaultDuration();
        this.name = name;
        kind = frameId;
        this.data = data;
    }

    public Sprite3(String name, Updatable owner, int frameId, Object data) {
        selected = false;
        offsetX = 0;
        offsetY = 0;
        delay = StaticAccessors.defaultDelay();
        duration = StringConstants.defaultDuration();
        this.name = name;
        kind = frameId;
        this.owner = owner;
        this.data = data;
    }

    public Sprite3(String name, Updatable owner, int frameId, Object fontInfo, int x, int y) {
        selected = false;
        offsetX = 0;
        offsetY = 0;
        delay = StaticAccessors.defaultDelay();
        duration = StringConstants.defaultDuration();
        this.name = name;
        kind = frameId;
        this.owner = owner;
        data = fontInfo;
        offsetX = x;
        offsetY = y;
        delay = StaticAccessors.defaultDelay();
        duration = StringConstants.defaultDuration();
    }

    /**
     * Returns the width only when guardA() is negative, otherwise 0. imageHeight follows the same
     * pattern with guardC().
     */
    public static int imageWidth(Object image) {
        int width;
        if (StaticAccessors.guardA() < 0) {
            width = Graphics3.widthOf((Image) image);
        } else {
            width = 0;
        }
        return width;
    }

    public static void drawImage(Object graphics, Object image, int x, int y, int anchor) {
        if (GameResources.guardB() > 0) {
            ((Graphics3) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

    /**
     * Reads the private selection flag only when guardA() is negative; otherwise it reports false.
     */
    public static boolean isSelected(Object sprite) {
        boolean selected;
        if (StaticAccessors.guardA() < 0) {
            selected = ((Sprite3) sprite).selected;
        } else {
            selected = false;
        }
        return selected;
    }

    public static int imageHeight(Object image) {
        int height;
        if (GameResources2.guardC() < 0) {
            height = Graphics3.heightOf((Image) image);
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Widens the area by 3 on each side: x 20, y 40, width 60, height 20 tests 17, 37, 66, 26.
     * Inside it, a press sets selected, and the result is true only when focus is held and the
     * pointer is released. Outside, it returns false with selected already cleared.
     */
    public final boolean hitTest() {
        boolean trigger = true;
        selected = false;
        if (GameResources.isInRect(GameResources2.getX(this) - 3, AccessorHub.getY(this) - 3, GameResources2.getWidth(this) + 6, ConstantAccessors.getHeight(this) + 6)) {
            if (AccessorHub.isPressed()) {
                selected = true;
            }
            if (!ConstantAccessors.isFocused() || !AccessorHub.isReleased()) {
                trigger = false;
            }
            return trigger;
        }
        return false;
    }

    /**
     * A frame id of 0 or below draws nothing. With an image, that frame is drawn from it; without
     * one, the id is drawn as a number in the default font at the slot.
     */
    public final void tick() {
        if (StringConstants.getFrameId(this) > 0) {
            if (GameResources2.getImage(this) != null) {
                AccessorHub.drawFrame(GameResources2.getImage(this), StringConstants.getFrameId(this), ConstantAccessors.getSlot(this));
            } else {
                StringTable.drawNumber(ConstantAccessors.defaultFont(), StringConstants.getFrameId(this), ConstantAccessors.getSlot(this));
            }
        }
    }

    /**
     * Does nothing unless x and y are both positive and the element reports settled. Otherwise it
     * fires the trigger, then clears the global pointer-pressed flag and its own selection.
     */
    public final void release() {
        if (GameResources2.getX(this) <= 0 || AccessorHub.getY(this) <= 0 || !ConstantAccessors.isSettled(this)) {
            return;
        }
        GameResources2.trigger(this);
        MainCanvas.pointerPressed = false;
        selected = false;
    }

    /**
     * An icon takes precedence. It is drawn with anchor 3 at x plus half its width and y plus half
     * its height, so its top-left lands at x, y. Without an icon, a background is drawn at
     * top-left unless the state is the none state, picking the selected image when selected. The
     * state sprite is always drawn at offset 36, 6.
     */
    public final void paint(Graphics3 graphics) {
        if (ConstantAccessors.getIcon(this) != null) {
            drawImage(graphics, ConstantAccessors.getIcon(this), GameResources2.getX(this) + (imageWidth(ConstantAccessors.getIcon(this)) / 2), AccessorHub.getY(this) + (imageHeight(ConstantAccessors.getIcon(this)) / 2), 3);
            return;
        }
        if (StaticAccessors.getState(this) != GameResources.noneState()) {
            if (!isSelected(this)) {
                drawImage(graphics, StaticAccessors.defaultImage(), GameResources2.getX(this), AccessorHub.getY(this), 0);
            } else {
                drawImage(graphics, StaticAccessors.selectedImage(), GameResources2.getX(this), AccessorHub.getY(this), 0);
            }
        }
        ConstantAccessors.drawSprite(GameResources2.getDefaultSprite(), graphics, StaticAccessors.getState(this), GameResources2.getX(this) + 36, AccessorHub.getY(this) + 6, 2);
    }

    public static void clears() {
    }
}
