package game3;

import game.main3.Accessors;
import game.main3.ArrayUtil;
import game.main3.FieldReader;
import game.main3.GameCanvas;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

import javax.microedition.lcdui.Image;

/**
 * An interactive widget: a text label, an optional icon and a type,
 * whose press state is driven from the pointer.
 *
 * Hot spot: 3px slop around the widget box. hitTest() marks the widget
 * pressed while the pointer is down on it and reports whether it was
 * clicked.
 */
public final class Widget {
    public String text;
    public String[] lines;
    public Drawable listener;
    public int type;
    public Image icon;
    public int originX = 0;
    public int originY = 0;
    public int baseWidth = Accessors.defaultWidth();
    public int baseHeight = StringTable.defaultHeight();
    public Object tag;

    private boolean pressed = false;

    /**
     * The tag argument is kept in this.tag; the base size is reset to the
     * defaults here.
     */
    public Widget(String text, Drawable listener, int type, Object tag, int originX, int originY) {
        this.text = text;
        this.type = type;
        this.listener = listener;
        this.tag = tag;
        this.originX = originX;
        this.originY = originY;
        this.baseWidth = Accessors.defaultWidth();
        this.baseHeight = StringTable.defaultHeight();
    }

    /**
     * Origin stays at 0,0 and the base size keeps the field defaults.
     */
    public Widget(String text, int type, Object tag) {
        this.text = text;
        this.type = type;
        this.tag = tag;
    }

    public Widget(String text, int type) {
        this.text = text;
        this.type = type;
    }

    /**
     * Type 0 with no listener and no tag.
     */
    public Widget(String text, int originX, int originY) {
        this.text = text;
        this.type = 0;
        this.originX = originX;
        this.originY = originY;
    }

    public Widget(String text, Drawable listener, int type, Object tag) {
        this.text = text;
        this.type = type;
        this.listener = listener;
        this.tag = tag;
    }

    // hit test + press logic. returns true on a click inside the box.
    public boolean hitTest() {
        // A click needs the pointer inside the padded box, hovered and newly pressed; holding the
        // pointer down only sets the pressed state.
        boolean clicked = false;
        // The pressed state is cleared on every call, so it holds only while the pointer stays
        // down over the widget.
        pressed = false;
        // The hit box grows by 3px on each side: a 40x20 widget at (10,10) accepts points from
        // (7,7) across a 46x26 area.
        if(StringPool.isInRect(FieldReader.getX(this) - 3,
                Defaults.getY(this) - 3,
                FieldReader.getWidth(this) + 6,
                ValueLookup.getHeight(this) + 6)) {
            if(Defaults.isMouseDown()) {
                pressed = true;
            }

            if(ValueLookup.isHovered() && Defaults.isPressedNow()) {
                clicked = true;
            }
        }

        return clicked;
    }

    public static boolean isPressed(Object o) {
        boolean pressed;
        // Yields false whenever the flag check fails, whatever the real press state is.
        if(Accessors.flagValue() < 0) {
            pressed = ((Widget)o).pressed;
        } else {
            pressed = false;
        }
        return pressed;
    }

    // once placed and active: clears the selection and the pointer state.
    public void release() {
        // Nothing happens unless both coordinates are positive and the widget is active.
        if(FieldReader.getX(this) > 0 && Defaults.getY(this) > 0 &&
                ValueLookup.isActive(this)) {
            FieldReader.clearSelection(this);
            // Clears the shared canvas pointer flag, which affects every widget, not just this
            // one.
            GameCanvas.pointerDown = false;
            pressed = false;
        }
    }

    // draws the icon centered if there is one, otherwise the skin for the
    // current press state followed by the type marker.
    public void paint(Painter g) {
        if(ValueLookup.getTagImage(this) != null) {
            // Anchor 3 is passed as the centre anchor; half the image size is added to x and y to
            // go with it.
            paintImage(g, ValueLookup.getTagImage(this), FieldReader.getX(this) + widthOf(ValueLookup.getTagImage(this)) / 2, Defaults.getY(this) + heightOf(ValueLookup.getTagImage(this)) / 2, 3);
        } else {
            // The special type gets no skin, only its type marker.
            if(Accessors.getType(this) != StringPool.typeSpecial()) {
                if(!isPressed(this)) {
                    paintImage(g, Accessors.normalImage(), FieldReader.getX(this), Defaults.getY(this), 0);
                } else {
                    paintImage(g, Accessors.pressedImage(), FieldReader.getX(this), Defaults.getY(this), 0);
                }
            }

            // The type marker always sits 36px right and 6px below the widget origin, over
            // whichever skin was drawn.
            ValueLookup.drawStateIcon(FieldReader.placeholderImage(), g, Accessors.getType(this), FieldReader.getX(this) + 36, Defaults.getY(this) + 6, 2);
            return;
        }
    }

    public void refresh() {
        // An index of zero or below draws nothing.
        if((StringTable.getIndex(this)) > 0) {
            if((FieldReader.getIcon(this)) != null) {
                // An icon, when present, takes the place of text.
                Defaults.drawImage(FieldReader.getIcon(this), StringTable.getIndex(this), ValueLookup.getOffset(this));
                return;
            }

            ArrayUtil.drawTextAt(ValueLookup.currentGraphics(), StringTable.getIndex(this), ValueLookup.getOffset(this));
            return;
        }

    }

    public static void clears() {
    }

    public static int heightOf(Object image) {
        int height;
        if(FieldReader.sentinelA() < 0) {
            height = Painter.scaledHeight((Image)image);
        } else {
            height = 0;
        }
        return height;
    }

    public static void paintImage(Object g, Object image, int x, int y, int anchor) {
        if(StringPool.drawFlag() > 0) {
            ((Painter)g).drawImageScaled((Image)image, x, y, anchor);
        }
    }

    public static int widthOf(Object image) {
        int width;
        if(Accessors.flagValue() < 0) {
            width = Painter.scaledWidth((Image)image);
        } else {
            width = 0;
        }
        return width;
    }

    static {
        // Registers this class under id 38 before any static setup runs.
        Static.regClass(38);
        Widget.cinitclone();
    }

    public static void cinitclone() {
    }
}
