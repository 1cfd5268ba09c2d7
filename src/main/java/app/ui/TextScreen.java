/*
 * Shows a wrapped block of text in a box near the bottom of the screen, with a one-line layout row
 * beneath it and up to three commands placed along the bottom edge. The constructor sizes the
 * layout row from the screen size and a side margin. open wraps the text into items, installs the
 * commands and makes this instance the current dialog, and render then draws the box from items
 * and paints the layout row. Margin and items are read through static accessors that return 0 or
 * null whenever StringDecoder.getState() is non-negative.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.MathUtil2;
import game.main.ArrayUtil2;
import game.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class TextScreen extends Widget
{

    public Panel menu;
    private int margin;
    private String[] items;

    public TextScreen()
    {
        // Narrow screens get a smaller side margin: at width 176 the margin is 10, so when
        // getMargin returns the field the layout row starts at x 20 and is 176 - 40 = 136 wide.
        margin = 40;
        if (StringPool.getScreenWidth() <= 176)
        {
            margin = 10;
        }
        menu = new Panel();
        Lookups.getLayout(this).x = getMargin(this) + 10;
        Lookups.getLayout(this).y = StringPool.getScreenHeight() - Lookups.getLineHeight() - 43;
        Lookups.getLayout(this).width = StringPool.getScreenWidth() - (getMargin(this) + 10) * 2;
        Lookups.getLayout(this).height = Lookups.getLineHeight() + 2;
        Lookups.getLayout(this).visible = true;
        clickTimer = StringTable2.createTimer(Lookups.getLayout(this));
    }

    public static void drawTextBox(Object graphics, int x, int y, int width, int height, Object lines, Object icon)
    {
        if (ConstantLookup.getStatus() >= 0)
        {
            // The arguments are cast here, so lines must be a String array or null and icon an
            // Image or null.
            UiDraw.drawTextLines((Graphics3)graphics, x, y, width, height, (String[])lines, (Image)icon);
        }
    }

    public static int getMargin(Object screen)
    {
        // Callers go through this instead of the field, so every width derived from the margin
        // becomes the full screen width whenever the state check is non-negative.
        return StringDecoder.getState() >= 0 ? 0 : ((TextScreen)screen).margin;
    }

    public static String[] getItems(Object screen)
    {
        return StringDecoder.getState() >= 0 ? null : ((TextScreen)screen).items;
    }

    @Override
    public final void update()
    {
        StringTable.updateLayout(Lookups.getLayout(this));
        super.update();
    }

    @Override
    public final void handleKey(int keyCode)
    {
        ArrayUtil2.setValue(Lookups.getLayout(this), keyCode);
        super.handleKey(keyCode);
    }

    // Wraps the text, places the commands along the bottom edge and makes this the current dialog.
    public final void open(String text, Command2 command, int alignment)
    {
        try
        {
            StringPool.setColor(Lookups.getLayout(this), StringPool.getColor());
            StringPool.setAlignment(Lookups.getLayout(this), alignment);
            // Text is wrapped to the screen width minus both margins, for example 176 - 20 = 156
            // with a margin of 10, which is the same width render gives the box.
            items = MathUtil2.wrapText(Lookups.getFont(), text, StringPool.getScreenWidth() - (getMargin(this) << 1));
            refreshTimer = new Command2(ArrayUtil2.getCommandLabel(), ArrayUtil2.getCommandAction(), 8882, null);
            pollTimer = command;
            // Each present command sits 26 pixels above the bottom at an offset from the screen
            // centre: at width 240 the left, centre and right commands land at x -40, 85 and 208.
            if (Lookups.getLeftCommand(this) != null)
            {
                Lookups.getLeftCommand(this).posX = StringPool.getScreenWidth() / 2 - 160;
                Lookups.getLeftCommand(this).posY = StringPool.getScreenHeight() - 26;
            }
            if (StringTable2.getCenterCommand(this) != null)
            {
                StringTable2.getCenterCommand(this).posX = StringPool.getScreenWidth() / 2 - 35;
                StringTable2.getCenterCommand(this).posY = StringPool.getScreenHeight() - 26;
            }
            if (StringTable.getRightCommand(this) != null)
            {
                StringTable.getRightCommand(this).posX = StringPool.getScreenWidth() / 2 + 88;
                StringTable.getRightCommand(this).posY = StringPool.getScreenHeight() - 26;
            }
            // Set last, so if an earlier step throws, the exception is logged and this screen does
            // not become the current dialog.
            GameCanvas.currentDialog = this;
        }
        catch (Exception e)
        {
            Lookups.logError(e);
        }
    }

    @Override
    public final void render(Graphics3 graphics)
    {
        StringTable.prepareRender();
        // The box is 69 pixels tall and its top is 77 pixels plus the footer height above the
        // bottom, so it ends 8 pixels above the footer.
        drawTextBox(graphics, getMargin(this), StringPool.getScreenHeight() - 77 - StringTable.getFooterHeight(), StringPool.getScreenWidth() - (getMargin(this) << 1), 69, getItems(this), null);
        ConstantLookup.paint(Lookups.getLayout(this), graphics);
        super.render(graphics);
    }

    public static void clears()
    {
    }

    public static void cinitclone()
    {
    }

    static 
    {
        // Runs once, when the class is initialised, before the empty cinitclone hook.
        Static.regClass(25);
        cinitclone();
    }
}
