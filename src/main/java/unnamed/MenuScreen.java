/*
 * A dialog screen that wraps a message into lines fitting between two side margins, places up to
 * three soft-key widgets on one row near the bottom, and registers itself as the canvas's active
 * dialog. The constructor lays out a bounds area above the bottom bar and creates an output
 * channel from it. setItems then supplies the text and widgets. draw paints the wrapped lines
 * above the bounds, then the bounds, then the superclass content.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.ArrayUtil;
import main.Audio;
import main.DisplayInfo;
import main.GameCanvas;
import main.GameUtil;
import main.MathUtil;
import main.StringDecoder;
import main.StringUtil;

public final class MenuScreen extends GameScreen2
{

    /**
     * Exceptions go to StringUtil.handleException instead of propagating, so a partly applied
     * setup can remain.
     */
    public final void setItems(String s, Widget widget, int softKey)
    {
        try
        {
            DisplayInfo.setFlags(StringUtil.getBounds(this), DisplayInfo.getFlags());
            DisplayInfo.setIndex(StringUtil.getBounds(this), softKey);
            // The wrap width is the screen width minus both margins; at width 240 and margin 40
            // that is 160 pixels.
            this.items = MathUtil.wrapText(StringUtil.getFont(), s, DisplayInfo.getWidth() - (getMargin(this) << 1));
            channel = new Widget(GameUtil.getLabel(), GameUtil.getIcon(), 8882, null);
            this.inputChannel = widget;
            if (StringUtil.getLeftWidget(this) != null)
            {
                // All three widgets share one row 26 pixels above the bottom, at center offsets
                // -160, -35 and +88; on a 320-wide screen their x values are 0, 125 and 248.
                StringUtil.getLeftWidget(this).x = DisplayInfo.getWidth() / 2 - 160;
                StringUtil.getLeftWidget(this).y = DisplayInfo.getHeight() - 26;
            }
            if (Audio.getRightWidget(this) != null)
            {
                Audio.getRightWidget(this).x = DisplayInfo.getWidth() / 2 - 35;
                Audio.getRightWidget(this).y = DisplayInfo.getHeight() - 26;
            }
            if (StringDecoder.getMiddleWidget(this) != null)
            {
                StringDecoder.getMiddleWidget(this).x = (DisplayInfo.getWidth() / 2) + 88;
                StringDecoder.getMiddleWidget(this).y = DisplayInfo.getHeight() - 26;
            }
            // This is set last, so the screen becomes the active dialog only after layout has run
            // without error.
            GameCanvas.dialog = this;
        }
        catch (Exception exception)
        {
            StringUtil.handleException(exception);
        }
    }


    public MenuScreen()
    {
        super();
        // Narrow screens get a smaller margin
        if (DisplayInfo.getWidth() <= 176)
            margin = 10;
        panel = new Panel();
        // The bounds are inset by margin plus 10 on each side; at width 240 and margin 40 the
        // width is 140.
        StringUtil.getBounds(this).x = getMargin(this) + 10;
        StringUtil.getBounds(this).y = DisplayInfo.getHeight() - StringUtil.getBarHeight() - 43;
        StringUtil.getBounds(this).width = DisplayInfo.getWidth() - ((getMargin(this) + 10) * 2);
        StringUtil.getBounds(this).height = StringUtil.getBarHeight() + 2;
        StringUtil.getBounds(this).visible = true;
        // The channel is created only after the bounds are fully laid out.
        outputChannel = Audio.createChannel(StringUtil.getBounds(this));
    }

    @Override
    public final void releaseResources()
    {
        StringDecoder.freeLayout(StringUtil.getBounds(this));
        super.releaseResources();
    }

    public static void drawItems(Object obj, int i, int j, int k, int l, Object aobj, Object image)
    {
        // Nothing is drawn while the status is negative.
        if (ConnectionFactory.getStatus() >= 0)
            Painter.drawTextLines((ScaledGraphics)obj, i, j, k, l, (String[])aobj, (Image)image);
    }

    @Override
    public final void handleKey(int i)
    {
        // The bounds selection sees the key before the superclass does.
        GameUtil.setSelection(StringUtil.getBounds(this), i);
        super.handleKey(i);
    }

    @Override
    public final void draw(ScaledGraphics g)
    {
        StringDecoder.prepareDraw();
        // The text block is 69 pixels tall, starts 77 pixels above the bottom, is shifted up by
        // the decoder offset, and has no image.
        drawItems(g, getMargin(this), DisplayInfo.getHeight() - 77 - StringDecoder.getOffset(), DisplayInfo.getWidth() - (getMargin(this) << 1), 69, getItems(this), null);
        ConnectionFactory.paintBounds(StringUtil.getBounds(this), g);
        super.draw(g);
    }
    
    public static void clears()
    {
    }

    public static void cinitclone()
    {
    }
    private int margin = 40;
    public Panel panel; 
    private String[] items;
    static
    {
        Static.regClass(25);
        cinitclone();
    }
/**
 * Returns null unless the flag is negative, so callers must handle null.
 */
public static String[] getItems(Object o)
    {
        if (ArrayUtil.getFlag() < 0)
        return ((MenuScreen)o).items;
else return null;
    }
/**
 * Returns 0 unless the flag is negative, which widens layouts to the full screen.
 */
public static int getMargin(Object o)
    {
        if (ArrayUtil.getFlag() < 0)
        return ((MenuScreen)o).margin;
else return 0;
    }
}
