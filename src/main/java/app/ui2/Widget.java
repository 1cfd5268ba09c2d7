/*
 * Represents a tappable button or icon with a name, a position, padding, an optional style and a
 * tag. hitTest follows the pointer on each call and sets the pressed flag, which paint uses to
 * choose the button image. release calls update when the widget is hit, and update dispatches the
 * widget's type and tag to its style or to a default handler. Guarded static helpers wrap the
 * image size lookups and the drawing calls.
 */
package app.ui2;

import app.ui2.main.ArrayUtil2;
import app.ui2.main.Config;
import game.main2.Constants;
import game.main2.GameConfig;
import app.ui2.main.GameScreen;
import app.ui2.main.MathUtil2;
import game.main2.StringTable;

import javax.microedition.lcdui.Image;

public final class Widget
{ 
    public String name;
    
    public int x = 0;
    
    public int y = 0;
    
    public Image icon;
    
    /**
     * Padding defaults are taken from Constants and Config when each instance is created.
     */
    public int paddingX = Constants.defaultPaddingX();
    
    public int paddingY = Config.defaultPaddingY();
    
    public String[] labels;
    
    public int type;
    
    public Updatable style;
    
    public Object tag;    
    private boolean pressed = false;
    static { Static.regClass(38); }
    
    public Widget(String name, int type)
    {
        this.name = name;
        this.type = type;
    }
    
    public Widget(String name, int x, int y)
    {
        this.name = name;
        this.type = 0;
        this.x = x;
        this.y = y;
    }
    
    public Widget(String name, int type, Object tag)
    {
        this.name = name;
        this.type = type;
        this.tag = tag;
    }
    
    public Widget(String name, Updatable style, int type, Object tag)
    {
        this.name = name;
        this.type = type;
        this.style = style;
        this.tag = tag;
    }
    
    public Widget(String name, Updatable style, int type, Object tag, int x, int y)
    {
        this.name = name;
        this.type = type;
        this.style = style;
        this.tag = tag;
        this.x = x;
        this.y = y;
        // Padding is read again here from the same sources the field initializers already used.
        this.paddingX = Constants.defaultPaddingX();
        this.paddingY = Config.defaultPaddingY();
    }
    /**
     * Returns the scaled width only when Constants.guard() is negative, and otherwise returns 0.
     */
    public static int imageWidth(Object image)
    {
        return Constants.guard() < 0 ? GfxHelper.scaledWidth((Image)image) : 0;
    }
    public static void drawImage(Object gfx, Object image, int x, int y, int anchor)
    {
        if (GameConfig.guard() > 0)
            ((GfxHelper)gfx).drawImage3((Image)image, x, y, anchor);
    }
    public static boolean isPressed(Object widget)
    {
        return Constants.guard() < 0 ? ((Widget)widget).pressed : false;
    }
    public static int imageHeight(Object image)
    {
        return StringTable.guard() < 0 ? GfxHelper.scaledHeight((Image)image) : 0;
    }
    
    /**
     * Nothing is dispatched unless the type is positive. A widget with a style sends its type and
     * tag to that style, and one without a style falls back to the default handler.
     */
    public final void update()
    {
        if (Config.widgetType(this) > 0)
            if (StringTable.widgetStyle(this) != null)
                ConnectionFactory.dispatch(StringTable.widgetStyle(this), Config.widgetType(this), ArrayUtil2.widgetTag(this));
            else
                MathUtil2.dispatch(ArrayUtil2.defaultHandler(), Config.widgetType(this), ArrayUtil2.widgetTag(this));
    }
    
    public final void paint(GfxHelper gfxhelper)
    {
        // Icon widgets are drawn with anchor 3 at a point offset from the widget corner by half
        // the icon's width and half its height.
        if (ArrayUtil2.widgetIcon(this) != null)
            drawImage(gfxhelper, ArrayUtil2.widgetIcon(this), StringTable.widgetX(this) + imageWidth(ArrayUtil2.widgetIcon(this)) / 2, ConnectionFactory.widgetY(this) + imageHeight(ArrayUtil2.widgetIcon(this)) / 2, 3);
        else
        {
            // This compares references, so only the exact noLabel instance skips the button
            // background; the name is still drawn below in either case.
            if (Constants.widgetName(this) != GameConfig.noLabel())
                if (!isPressed(this))
                    drawImage(gfxhelper, Constants.buttonImage(), StringTable.widgetX(this), ConnectionFactory.widgetY(this), 0);
                else
                    drawImage(gfxhelper, Constants.buttonPressedImage(), StringTable.widgetX(this), ConnectionFactory.widgetY(this), 0);
            // The label sits 36 pixels right of and 6 pixels below the widget corner.
            ArrayUtil2.drawString(StringTable.font(), gfxhelper, Constants.widgetName(this), StringTable.widgetX(this) + 36, ConnectionFactory.widgetY(this) + 6, 2);
        }
    }
    
    public final boolean hitTest()
    {
        // Clearing the flag first means pressed is true only while the pointer is down inside the
        // bounds during this call.
        this.pressed = false;
        // bounds are widened by 3 pixels on every side
        if (GameConfig.isPointerInRect(StringTable.widgetX(this) - 3, ConnectionFactory.widgetY(this) - 3, StringTable.widgetWidth(this) + 6, ArrayUtil2.widgetHeight(this) + 6))
        {
            if (ConnectionFactory.isPointerDown())
                this.pressed = true;
            // A true result needs the pointer both released and tapped inside the bounds; a press
            // alone only sets the flag.
            if (ArrayUtil2.isPointerReleased() && ConnectionFactory.isPointerTapped())
                return true;
        }
        return false;
    }
    
    public final void release()
    {
        // Widgets at an x or y of 0 or less are never handled here. On a hit, the widget's update
        // runs, GameScreen.repaintNeeded is cleared and the pressed look is reset.
        if (StringTable.widgetX(this) > 0 && ConnectionFactory.widgetY(this) > 0 && ArrayUtil2.widgetHitTest(this))
        {
            StringTable.widgetUpdate(this);
            GameScreen.repaintNeeded = false;
            this.pressed = false;
        }
    }
    static
    {
        cinitclone();
    }
    public static void cinitclone()
    {
    }
    public static void clears()
    {
    }
}
