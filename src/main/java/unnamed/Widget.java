/*
 * Models a tappable element with text, an optional icon, an action target, a kind and a tag. paint
 * draws either the icon centred on the element's position, or a normal or hover background
 * followed by a type icon. checkHover recomputes the hover flag from pointer input on each call
 * and reports whether the element was held and confirmed; activate then passes the element's kind
 * and parameter either to its target or to the root node. release clears the touch state and the
 * canvas's pressed flag.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class Widget {
    public String text;
    public String[] options;
    public Clickable action;
    public int kind;
    public Image icon;
    public int width;
    public int height;
    public int padX;
    public int padY;
    public Object tag;
    private boolean hovered;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {
    }
    
    /**
     * Every constructor first zeroes the size and loads the default padding, then applies its own
     * arguments.
     */
    public Widget(final String text, final int kind) {
        this.width = 0;
        this.height = 0;
        this.padX = GameData.defaultPadX();
        this.padY = StringDecoder.defaultPadY();
        this.hovered = false;
        this.text = text;
        this.kind = kind;
    }
    
    /**
     * Sets kind to 0, so activate does nothing for widgets built this way.
     */
    public Widget(final String text, final int width, final int height) {
        this.width = 0;
        this.height = 0;
        this.padX = GameData.defaultPadX();
        this.padY = StringDecoder.defaultPadY();
        this.hovered = false;
        this.text = text;
        this.kind = 0;
        this.width = width;
        this.height = height;
    }
    
    public Widget(final String text, final int kind, final Object tag) {
        this.width = 0;
        this.height = 0;
        this.padX = GameData.defaultPadX();
        this.padY = StringDecoder.defaultPadY();
        this.hovered = false;
        this.text = text;
        this.kind = kind;
        this.tag = tag;
    }
    
    public Widget(final String text, final Clickable action, final int kind, final Object tag) {
        this.width = 0;
        this.height = 0;
        this.padX = GameData.defaultPadX();
        this.padY = StringDecoder.defaultPadY();
        this.hovered = false;
        this.text = text;
        this.kind = kind;
        this.action = action;
        this.tag = tag;
    }
    
    /**
     * The parameter o is stored as tag, as in the other constructors. Padding is assigned twice
     * with the same default calls.
     */
    public Widget(final String text, final Clickable action, final int kind, final Object o, final int width, final int height) {
        this.width = 0;
        this.height = 0;
        this.padX = GameData.defaultPadX();
        this.padY = StringDecoder.defaultPadY();
        this.hovered = false;
        this.text = text;
        this.kind = kind;
        this.action = action;
        this.tag = o;
        // These replace the zeros assigned above.
        this.width = width;
        this.height = height;
        this.padX = GameData.defaultPadX();
        this.padY = StringDecoder.defaultPadY();
    }
    
    public static int imageWidthOf(final Object o) {
        int imageWidth;
        if (GameData.gateA() < 0) {
            imageWidth = ScaledGraphics.imageWidth((Image)o);
        }
        else {
            imageWidth = 0;
        }
        return imageWidth;
    }
    
    /**
     * Reads the field only while gateA is negative; otherwise it reports false, and paint then
     * always picks the normal background.
     */
    public static boolean isHovered(final Object o) {
        boolean hovered;
        if (GameData.gateA() < 0) {
            hovered = ((Widget)o).hovered;
        }
        else {
            hovered = false;
        }
        return hovered;
    }
    
    public static int imageHeightOf(final Object o) {
        int imageHeight;
        if (ObfuscatedHelpers.flagA() < 0) {
            imageHeight = ScaledGraphics.imageHeight((Image)o);
        }
        else {
            imageHeight = 0;
        }
        return imageHeight;
    }
    
    /**
     * Draws only while Lists.flagInstance() is positive; n3 is passed through as the anchor
     * argument.
     */
    public static void drawImageIfEnabled(final Object o, final Object o2, final int n, final int n2, final int n3) {
        if (Lists.flagInstance() > 0) {
            ((ScaledGraphics)o).drawImage8((Image)o2, n, n2, n3);
        }
    }
    
    /**
     * Does nothing unless the kind is positive; a target, when present, takes precedence over the
     * root node.
     */
    public final void activate() {
        if (StringDecoder.kindOf(this) > 0) {
            if (ObfuscatedHelpers.targetOf(this) != null) {
                GuardedAccessors.drawLabel(ObfuscatedHelpers.targetOf(this), StringDecoder.kindOf(this), GameUtil.paramOf(this));
            }
            else {
                MathUtil.showAt(GameUtil.rootNode(), StringDecoder.kindOf(this), GameUtil.paramOf(this));
            }
        }
    }
    
    public final void paint(final ScaledGraphics scaledGraphics) {
        if (GameUtil.iconOf(this) != null) {
            // The icon is drawn at the position plus half its size, so an icon of 40×20 at (10,
            // 50) is drawn at (30, 60) with anchor 3.
            drawImageIfEnabled(scaledGraphics, GameUtil.iconOf(this), ObfuscatedHelpers.xOf(this) + imageWidthOf(GameUtil.iconOf(this)) / 2, GuardedAccessors.yOf(this) + imageHeightOf(GameUtil.iconOf(this)) / 2, 3);
        }
        else {
            // The background is skipped for the default kind, but the type icon below is still
            // drawn at an offset of (36, 6).
            if (GameData.typeOf(this) != Lists.defaultKind()) {
                if (!isHovered(this)) {
                    drawImageIfEnabled(scaledGraphics, GameData.normalImage(), ObfuscatedHelpers.xOf(this), GuardedAccessors.yOf(this), 0);
                }
                else {
                    drawImageIfEnabled(scaledGraphics, GameData.hoverImage(), ObfuscatedHelpers.xOf(this), GuardedAccessors.yOf(this), 0);
                }
            }
            GameUtil.drawIcon(ObfuscatedHelpers.anchorValue(), scaledGraphics, GameData.typeOf(this), ObfuscatedHelpers.xOf(this) + 36, GuardedAccessors.yOf(this) + 6, 2);
        }
    }
    
    public final boolean checkHover() {
        // Cleared on every call, so the hover flag lasts only while touches keep landing inside
        // the bounds.
        this.hovered = false;
        boolean b;
        // The hit area extends 3 pixels past each edge: x=10, y=20, w=50, h=30 tests the rectangle
        // (7, 17, 56, 36).
        if (Lists.inBounds(ObfuscatedHelpers.xOf(this) - 3, GuardedAccessors.yOf(this) - 3, ObfuscatedHelpers.widthOf(this) + 6, GameUtil.heightOf(this) + 6)) {
            if (GuardedAccessors.wasTouched()) {
                this.hovered = true;
            }
            if (GameUtil.isHeld() && GuardedAccessors.isConfirmed()) {
                b = true;
                return b;
            }
        }
        b = false;
        return b;
    }
    
    public final void release() {
        // Acts only when both coordinates are positive and canUse allows it; it also clears
        // GameCanvas.pressed, a global shared with every other widget.
        if (ObfuscatedHelpers.xOf(this) > 0 && GuardedAccessors.yOf(this) > 0 && GameUtil.canUse(this)) {
            ObfuscatedHelpers.resetTouch(this);
            main.GameCanvas.pressed = false;
            this.hovered = false;
        }
    }
    
    public static void clears() {
    }
}
