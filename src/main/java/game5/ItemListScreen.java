/*
 * Shows a text dialog along the bottom of the screen. The constructor sizes a bounds area just
 * above the footer, using the screen width and header height. open wraps the given text to the
 * screen width minus both margins, places the footer sprites that are present and makes this the
 * current dialog. paint draws the wrapped lines and then the bounds contents. Key and refresh
 * events go to the bounds object before the base panel, and getMargin and getItems return their
 * fields only when the mode value is negative.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import javax.microedition.lcdui.Image;

public final class ItemListScreen extends BasePanel {

    private String[] items;
    /**
     * Horizontal inset on each side: 40 by default, or 10 on screens 176 pixels wide or narrower.
     */
    private int margin = 40;
    public MultiTapTextInput menu;

    public ItemListScreen() {
        super();
        if (GameStateGuards.getWidth() <= 176) {
            margin = 10;
        }
        menu = new MultiTapTextInput();
        // The bounds are inset by margin plus 10 on each side, e.g. a 240-wide screen with margin
        // 40 gives x=50 and width 240-100=140.
        ConfigAccessor.getBounds(this).x = getMargin(this) + 10;
        // The bounds sit 43 pixels plus one header height above the bottom edge, and are two
        // pixels taller than the header.
        ConfigAccessor.getBounds(this).y = GameStateGuards.getHeight() - ConfigAccessor.getHeaderHeight() - 43;
        ConfigAccessor.getBounds(this).width = GameStateGuards.getWidth() - (getMargin(this) + 10) * 2;
        ConfigAccessor.getBounds(this).height = ConfigAccessor.getHeaderHeight() + 2;
        ConfigAccessor.getBounds(this).visible = true;
        // rightPanel is built only after every bounds field has been set.
        super.rightPanel = StringTable.createMenu(ConfigAccessor.getBounds(this));
    }

    public static void drawItems(Object painter, int x, int y, int width, int height, Object lines, Object image) {
        // Lines are drawn only when the status is non-negative.
        if (Accessors.getStatus() >= 0) {
            UiDraw.drawTextLines((Painter) painter, x, y, width, height, (String[]) lines, (Image) image);
        }
    }

    // Returns the screen's margin, or 0 when the mode guard does not pass.
    public static int getMargin(Object screen) {
        int margin;
        if (StringDecoder.getMode() < 0) {
            margin = ((ItemListScreen) screen).margin;
        } else {
            margin = 0;
        }

        return margin;
    }

    // Returns the wrapped text lines, or null when the mode guard does not pass.
    public static String[] getItems(Object screen) {
        String[] items = null;
        if (StringDecoder.getMode() < 0) {
            items = ((ItemListScreen) screen).items;
        }

        return items;
    }

    @Override
    public final void refresh() {
        Config.refreshItems(ConfigAccessor.getBounds(this));
        super.refresh();
    }

    @Override
    public final void handleKey(int key) {
        Constants.dispatchKey(ConfigAccessor.getBounds(this), key);
        super.handleKey(key);
    }

    public final void open(String text, Sprite2 sprite, int menuLen) {
        try {
            GameStateGuards.setFont(ConfigAccessor.getBounds(this), GameStateGuards.getFontSize());
            GameStateGuards.setItemIndex(ConfigAccessor.getBounds(this), menuLen);
            // The wrap width matches the paint width, e.g. 240-80=160 with margin 40.
            this.items = Math2.wrapText(ConfigAccessor.getFont(), text, GameStateGuards.getWidth() - (getMargin(this) << 1));
            topPanel = new Sprite2(Constants.getMenuX(), Constants.getMenuY(), 8882, null);
            super.leftPanel = sprite;
            if (ConfigAccessor.getTopPanel(this) != null) {
                // All three footer sprites share y = height-26 and sit at centre-160, centre-35
                // and centre+88, each only if present.
                ConfigAccessor.getTopPanel(this).x = GameStateGuards.getWidth() / 2 - 160;
                ConfigAccessor.getTopPanel(this).y = GameStateGuards.getHeight() - 26;
            }

            if (StringTable.getLeftPanel(this) != null) {
                StringTable.getLeftPanel(this).x = GameStateGuards.getWidth() / 2 - 35;
                StringTable.getLeftPanel(this).y = GameStateGuards.getHeight() - 26;
            }

            if (Config.getRightPanel(this) != null) {
                Config.getRightPanel(this).x = GameStateGuards.getWidth() / 2 + 88;
                Config.getRightPanel(this).y = GameStateGuards.getHeight() - 26;
            }

            // This is the last step, so the dialog is not made current if any earlier step throws;
            // the exception is only logged.
            game.main.GameCanvas.currentDialog = this;
        } catch (Exception e) {
            ConfigAccessor.logError(e);
        }
    }

    @Override
    public final void paint(Painter painter) {
        Config.prepareDraw();
        // The text box is 69 pixels tall and starts 77 pixels plus the footer height above the
        // bottom; getItems passes null when the mode check fails.
        drawItems(painter, getMargin(this), GameStateGuards.getHeight() - 77 - Config.getFooterHeight(),
                GameStateGuards.getWidth() - (getMargin(this) << 1), 69, getItems(this), null);
        Accessors.drawItems(ConfigAccessor.getBounds(this), painter);
        super.paint(painter);
    }

    public static void cinitclone() {

    }

    public static void clears() {

    }

    static {
        // At class load, registers id 25 and then runs cinitclone.
        Static.regClass(25);
        cinitclone();
    }
}
