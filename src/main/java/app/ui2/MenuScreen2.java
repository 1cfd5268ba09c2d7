/*
 * A menu dialog that wraps a message into lines, paints them above a bottom bar, and lays out up
 * to three soft buttons along the screen's lower edge. The constructor sizes the shared bounds
 * object and builds the bottom bar from it. showMenu fills in the wrapped labels, style, index and
 * buttons, then installs the screen as GameScreen.dialog. Key presses and resets pass the bounds
 * to helpers before the base class handles them.
 */
package app.ui2;

import app.ui2.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import app.ui2.main.MathUtil2;
import game.main2.ConfigAccess;
import app.ui2.main.GameScreen;

import javax.microedition.lcdui.Image;

public final class MenuScreen2 extends Component {
    public TextInput items;
    private String[] labels;
    /**
     * Horizontal margin in pixels on each side: 40 by default, 10 when the screen is at most 176
     * pixels wide.
     */
    private int inset = 40;

    public static void clears() {
    }

    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public MenuScreen2() {
        // Narrower margins on small screens
        if (GameConfig.getWidth() <= 176) {
            this.inset = 10;
        }
        this.items = new TextInput();
        // The bounds are inset by the margin plus 10 on each side; for example, width 240 with
        // margin 40 gives x 50 and width 140.
        Constants.getBounds(this).x = getInset(this) + 10;
        Constants.getBounds(this).y = GameConfig.getHeight() - Constants.getBarHeight() - 43;
        Constants.getBounds(this).width = GameConfig.getWidth() - (getInset(this) + 10) * 2;
        Constants.getBounds(this).height = Constants.getBarHeight() + 2;
        Constants.getBounds(this).visible = true;
        this.bottomBar = StringTable.createBottomBar(Constants.getBounds(this));
    }

    public static void drawLines(Object graphics, int x, int y, int width, int height, Object lines, Object image) {
        if (PanelPainter.isEnabled() >= 0) {
            Painter.drawTextLines((GfxHelper) graphics, x, y, width, height, (String[]) lines, (Image) image);
        }
    }

    /**
     * Returns the stored margin only when StringDecoder.getFlag() is negative, otherwise 0, so
     * layout then uses the full width.
     */
    public static int getInset(Object screen) {
        if (StringDecoder.getFlag() < 0) {
            return ((MenuScreen2) screen).inset;
        }

        return 0;
    }

    /**
     * Returns the labels only when the same flag is negative, otherwise null.
     */
    public static String[] getLabels(Object screen) {
        if (StringDecoder.getFlag() < 0) {
            return ((MenuScreen2) screen).labels;
        }

        return null;
    }

    @Override
    public final void resetState() {
        Config.refresh(Constants.getBounds(this));
        super.resetState();
    }

    @Override
    public final void onKeyCode(int keyCode) {
        ConfigAccess.handleKey(Constants.getBounds(this), keyCode);
        super.onKeyCode(keyCode);
    }

    public final void showMenu(String text, Widget sideBar, int index) {
        try {
            GameConfig.setStyle(Constants.getBounds(this), GameConfig.getStyle());
            GameConfig.setIndex(Constants.getBounds(this), index);
            // The wrap width is the screen width minus the margin on both sides; width 176 with
            // margin 10 wraps text to 156 pixels.
            int horizontalInsets = getInset(this) << 1;
            this.labels = MathUtil2.wrapText(Constants.getFont(), text, GameConfig.getWidth() - horizontalInsets);
            this.topBar = new Widget(ConfigAccess.getMenuX(), ConfigAccess.getMenuY(), 8882, null);
            this.sideBar = sideBar;
            if (Constants.getLeftButton(this) != null) {
                // All buttons sit 26 pixels above the bottom, offset from the centre by -160, -35
                // and +88.
                Constants.getLeftButton(this).x = GameConfig.getWidth() / 2 - 160;
                Constants.getLeftButton(this).y = GameConfig.getHeight() - 26;
            }

            if (StringTable.getCenterButton(this) != null) {
                StringTable.getCenterButton(this).x = GameConfig.getWidth() / 2 - 35;
                StringTable.getCenterButton(this).y = GameConfig.getHeight() - 26;
            }

            if (Config.getRightButton(this) != null) {
                Config.getRightButton(this).x = GameConfig.getWidth() / 2 + 88;
                Config.getRightButton(this).y = GameConfig.getHeight() - 26;
            }

            // Set last, so if any step above throws, the error is logged and this screen is not
            // installed as the dialog.
            GameScreen.dialog = this;
        } catch (Exception e) {
            Constants.logError(e);
        }
    }

    @Override
    public final void paintFrame(GfxHelper graphics) {
        Config.prepare();
        // The text block is 69 pixels high, and its top is 77 pixels plus the footer height above
        // the bottom.
        drawLines(graphics, getInset(this), GameConfig.getHeight() - 77 - Config.getFooterHeight(), GameConfig.getWidth() - (getInset(this) << 1), 69, getLabels(this), null);
        PanelPainter.paintBounds(Constants.getBounds(this), graphics);
        super.paintFrame(graphics);
    }
}
