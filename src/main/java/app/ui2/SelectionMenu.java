/*
 * Decides and acts on selections in a bottom bar split into three cells: left (state 0), centre
 * (1) and right (2). canSelect tests a widget against these cells and records the cell in the
 * shared static selectionState. handleSelection consumes flags 5, 12 and 13 or active widgets,
 * resets selectionState to -1 and releases the matching widget. open registers the instance as
 * MainState.menu and requests full-screen mode, and paint draws the background, an optional
 * decoded status line and the bar labels. cinitclone sets the static fields during class
 * initialisation, and clears zeroes them.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import app.main.GameContext;
import app.main.MainState;
import game.main2.StringDecoder;
import game.main2.StringTable;

public class SelectionMenu
{
    /**
     * Sets the bar offset to 26 for the wide layout and 24 otherwise, replacing the initial 22 set
     * in cinitclone.
     */
    public static void updateLayout()
    {
        if(GameContext.isWideLayout())
            layoutY = 26;
        else
            layoutY = 24;
    }

    /**
     * Returns false for null. A widget with a nonzero id and a nonzero item count is judged by
     * ConfigAccess.accepts alone. Otherwise each cell is a rectangle cellSize wide and
     * rowHeight+10 high at y = height - rowHeight - 5. For example, width 240 and cellSize 60 put
     * the left cell at x 0, the centre at (240-60)>>1 = 90 and the right at 180; the shift binds
     * after the subtraction.
     */
    public static boolean canSelect(Widget widget)
    {
        if(widget == null)
            return false;
        if(StringTable.idOf(widget) != 0 && Config.itemCount(widget) != 0)
            return ConfigAccess.accepts(widget);
        // With a current display item, cells are tested in the order centre, left, right.
        // selectionState is written whenever a cell's rectangle passes, even if the widget does
        // not match, so a later passing cell overwrites an earlier one.
        if(Display2.current() != null)
        {
            if(StringTable.ownerOf(Display2.current()) != null && GameConfig.contains(((GameConfig.width() - Constants.cellSize() >> 1)), GameConfig.height() - GameContext.rowHeight() - 5, Constants.cellSize(), GameContext.rowHeight() + 10))
            {
                selectionState = 1;
                if(widget == StringTable.ownerOf(Display2.current()) && Config.isReady() && ConfigAccess.isEnabled())
                    return true;
            }
            if(Constants.nextOf(Display2.current()) != null && GameConfig.contains(0, GameConfig.height() - GameContext.rowHeight() - 5, Constants.cellSize(), GameContext.rowHeight() + 10))
            {
                selectionState = 0;
                if(widget == Constants.nextOf(Display2.current()) && Config.isReady() && ConfigAccess.isEnabled())
                    return true;
            }
            // The right cell returns its verdict directly, and it also accepts the right-hand item
            // of the focus item.
            if(GameContext.leftOf(Display2.current()) != null && GameConfig.contains(GameConfig.width() - Constants.cellSize(), GameConfig.height() - GameContext.rowHeight() - 5, Constants.cellSize(), GameContext.rowHeight() + 10))
            {
                selectionState = 2;
                return (widget == GameContext.leftOf(Display2.current()) || widget == GameContext.rightOf(GameConfig.focusItem())) && Config.isReady() && ConfigAccess.isEnabled();
            }
        } else
        {
            // Without a current item, cells are tested in the order left, right, centre, and the
            // widget must be the screen's primary, secondary or found widget. The centre cell also
            // passes for any widget while Display2.pending is non-null.
            if(widget == ConfigAccess.primaryFor(GameConfig.screen()) && GameConfig.contains(0, GameConfig.height() - GameContext.rowHeight() - 5, Constants.cellSize(), GameContext.rowHeight() + 10))
            {
                selectionState = 0;
                if(Config.isReady() && ConfigAccess.isEnabled())
                    return true;
            }
            if(widget == Display2.secondaryFor(GameConfig.screen()) && GameConfig.contains(GameConfig.width() - Constants.cellSize(), GameConfig.height() - GameContext.rowHeight() - 5, Constants.cellSize(), GameContext.rowHeight() + 10))
            {
                selectionState = 2;
                if(Config.isReady() && ConfigAccess.isEnabled())
                    return true;
            }
            if((widget == Config.findWidget(GameConfig.screen()) || Display2.pending() != null) && GameConfig.contains(((GameConfig.width() - Constants.cellSize() >> 1)), GameConfig.height() - GameContext.rowHeight() - 5, Constants.cellSize(), GameContext.rowHeight() + 10))
            {
                selectionState = 1;
                if(Config.isReady() && ConfigAccess.isEnabled())
                    return true;
            }
        }
        return false;
    }

    public void onShow()
    {
    }

    public void onHide()
    {
    }

    public void onKey(int i)
    {
    }

    public void handleSelection()
    {
        // Each of the three blocks handles one cell: flag 5 or the screen's found widget for the
        // centre, flag 12 or the primary for the left, and flag 13 or the secondary for the right.
        // Each block clears its flag, sets selectionState to -1 and MainState.dirty to false, then
        // releases a widget, so more than one block can run in a single call.
        if(Config.flags()[5] || GameContext.isActive(Config.findWidget(GameConfig.screen())))
        {
            Config.flags()[5] = false;
            selectionState = -1;
            MainState.dirty = false;
            if(Config.findWidget(((Object) (this))) != null)
                StringTable.release(Config.findWidget(((Object) (this))));
        }
        if(Config.flags()[12] || GameContext.isActive(ConfigAccess.primaryFor(GameConfig.screen())))
        {
            Config.flags()[12] = false;
            selectionState = -1;
            MainState.dirty = false;
            // When the focus item is a slot, its focused child is released instead of this menu's
            // own primary widget.
            if(ConfigAccess.isSlot(GameConfig.focusItem()))
            {
                if(Display2.focusedChild(GameConfig.focusItem()) != null)
                    StringTable.release(Display2.focusedChild(GameConfig.focusItem()));
            } else
            if(ConfigAccess.primaryFor(((Object) (this))) != null)
                StringTable.release(ConfigAccess.primaryFor(((Object) (this))));
        }
        if(Config.flags()[13] || GameContext.isActive(Display2.secondaryFor(GameConfig.screen())))
        {
            Config.flags()[13] = false;
            selectionState = -1;
            MainState.dirty = false;
            // The same slot rule applies here, using the focus item's right-hand item instead of
            // this menu's secondary widget.
            if(ConfigAccess.isSlot(GameConfig.focusItem()))
            {
                if(GameContext.rightOf(GameConfig.focusItem()) != null)
                    StringTable.release(GameContext.rightOf(GameConfig.focusItem()));
            } else
            if(Display2.secondaryFor(((Object) (this))) != null)
                StringTable.release(Display2.secondaryFor(((Object) (this))));
        }
    }

    public void open()
    {
        // Shared state is cleared and the screen activated before this menu becomes
        // MainState.menu; full-screen mode is requested last, on the screen key object.
        ConfigAccess.clearAll();
        Display2.reset();
        if(GameConfig.screen() != null)
            GameConfig.activate(GameConfig.screen());
        MainState.menu = this;
        setFullScreen(StringTable.screenKey(), true);
    }

    public static void setFullScreen(Object obj, boolean flag)
    {
        // The object is cast to GameCanvas only when the decoder state is negative; otherwise the
        // call does nothing.
        if(StringDecoder.state() < 0)
            ((GameCanvas) (obj)).setFullScreenMode(flag);
    }

    public void paint(GfxHelper gfxhelper)
    {
        // The translation cancels the current offsets so drawing starts at the origin, and the
        // fill reaches one row past the height.
        StringTable.translate(gfxhelper, -Constants.offsetX(gfxhelper), -Constants.offsetY(gfxhelper));
        Config.fillRect(gfxhelper, 0, 0, GameConfig.width(), GameConfig.height() + 1);
        Config.clipReset(gfxhelper);
        // The status line is drawn only for a GameScreen with an active item. A prefix from
        // decodePrimary is joined with a large or small variant chosen by GameContext.isLarge,
        // then wrapped and drawn at x 5, y 145. Each decode argument is a constant XORed with
        // decodeCount of a key object.
        if((GameConfig.screen() instanceof GameScreen) && Display2.activeItem() != null)
        {
            BitmapFont obj = GameContext.font();
            short aword0[] = getEncodedText();
            int i = decodeCount(Constants.titleItem());
            StringBuilder stringbuilder = new StringBuilder(decodePrimary(aword0, 0x1ab69e ^ decodeCount(ConfigAccess.headerKey()), 0x1ab2cc ^ decodeCount(StringTable.titleKey()), 0x1abe5e ^ i));
            String s;
            if(GameContext.isLarge())
            {
                short aword1[] = getEncodedText();
                int j = decodeCount(Config.largeKey());
                s = decodeLarge(aword1, 0x1ab9ce ^ decodeCount(StringTable.valueKey()), 0x1ab245 ^ decodeCount(Constants.largeSizeKey()), 0xd8f6 ^ j);
            } else
            {
                short aword2[] = getEncodedText();
                int k = decodeCount(Display2.defaultKey());
                s = decodeSmall(aword2, 0x1ab710 ^ decodeCount(Display2.compactKey()), 0x1ac220 ^ decodeCount(Config.compactSizeKey()), 0x1ac27e ^ k);
            }
            Config.drawText(obj, gfxhelper, ConfigAccess.wrapText(GameContext.appendString(stringbuilder, s)), 5, 145, 0, StringTable.colorValue());
        }
        // Bar labels follow a priority. A pending item's label is drawn alone; otherwise a slot
        // focus item is drawn with its child and right-hand item. Failing both, this menu's
        // primary, found and secondary widgets are drawn, but only when there is no current item
        // and Display2.isLayout rejects the active layout.
        if(Display2.pending() != null)
            Constants.drawTextLine(gfxhelper, null, GameContext.labelOf(Display2.pending()), null);
        else
        if(ConfigAccess.isSlot(GameConfig.focusItem()))
            Constants.drawTextLine(gfxhelper, Display2.focusedChild(GameConfig.focusItem()), StringTable.textOf(GameConfig.focusItem()), GameContext.rightOf(GameConfig.focusItem()));
        else
        if(Display2.current() == null && !Display2.isLayout(Constants.activeLayout()))
            Constants.drawTextLine(gfxhelper, ConfigAccess.primaryFor(((Object) (this))), Config.findWidget(((Object) (this))), Display2.secondaryFor(((Object) (this))));
    }

    // The helpers below return null (or 0) when their guard check fails.
    public static short[] getEncodedText()
    {
        // The array held in encodedText is returned itself, so every caller reads the same
        // instance.
        return Constants.checkState() > 0 ? null : encodedText;
    }

    public static String decodeLarge(Object obj, int i, int j, int k)
    {
        if(Config.check() < 0)
            return null;
        return ConfigAccess.decodeText((short[]) obj, i, j, k);
    }

    public static String decodePrimary(Object obj, int i, int j, int k)
    {
        // Unlike decodeSmall, this helper returns null when sizeCheck is zero as well as when it
        // is negative.
        if(Display2.sizeCheck() <= 0)
            return null;
        return Config.decodeKeys((short[]) obj, i, j, k);
    }

    public static int decodeCount(Object obj)
    {
        if(GameConfig.sizeCheck() < 0)
            return 0;
        return StringTable.countOf(obj);
    }

    public static String decodeSmall(Object obj, int i, int j, int k)
    {
        if(Display2.sizeCheck() < 0)
            return null;
        return Constants.decodeRaw((short[]) obj, i, j, k);
    }

    public Widget primaryItem;
    public Widget secondaryItem;
    public Widget tertiaryItem;
    /**
     * Set to the measured width of the base item plus 8.
     */
    public static int bufferWidth;
    /**
     * Set to the scale times 70, for example 140 at scale 2.
     */
    public static int bufferHeight;
    public static int layoutY;
    /**
     * Holds -1 after initialisation and after handleSelection. The values 0, 1 and 2 name the
     * left, centre and right cell that last passed in canSelect.
     */
    public static int selectionState;
    private static short encodedText[];

    static 
    {
        // Registration runs before cinitclone fills the static fields.
        Static.regClass(16);
        cinitclone();
    }

    public static void cinitclone() {
        encodedText = new short[]{1054, 1029, 1142, 1050, 1510, 6837, 1080, 1073, 1132, 1142, 1099, 6820, 1149, 969, 7474,
                1001};
        bufferWidth = Config.measure(Constants.baseItem()) + 8;
        bufferHeight = GameConfig.scale() * 70;
        layoutY = 22;
        selectionState = -1;
    }

    /**
     * Returns the statics to zero and null; selectionState becomes 0 here, not the -1 used at
     * start-up.
     */
    public static void clears() {
        bufferWidth = 0;
        bufferHeight = 0;
        layoutY = 0;
        selectionState = 0;
        encodedText = null;
    }

}
