/*
 * Runs a full-screen two-option menu. activate() sizes and centres the box from the screen size,
 * builds two soft-key widgets and sets the starting selection. clearPending() turns directional
 * keys and pointer taps into a row choice, and a tap dispatches code 1000 back to onMessage().
 * That handler stores the choice, builds the dialog text from the static code table and current
 * state values, then resets the session and starts music. paint() draws one 35-pixel row per menu
 * item. The static accessors read instance fields through casts and return 0 or null when their
 * guard check fails.
 */
package app.ui2;

import app.main.GameContext;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;
import app.main.Main;

/**
 * MenuScreen3: Full-screen selection menu
 *
 * Shows a titled box with a list of options; confirming an option stores
 * the choice and shows a message dialog.
 *
 * Lifecycle:
 * 1. activate() - reset and lay out the menu box and soft keys
 * 2. clearPending() - handle key and pointer input
 * 3. paint() - render the menu, highlighting the selected option
 * 4. onMessage(1000) - store the choice and show the message dialog
 */
public final class MenuScreen3 extends SelectionMenu implements Listener {
    /**
     * Filled by cinitclone() and passed to StringDecoder.getText together with three XOR-derived
     * keys; after clears() runs, onMessage passes null instead.
     */
    private static short[] charCodes;
    private int width;
    private int height;
    private int x;
    private int y;
    /**
     * A value of -1 means no row is highlighted: wide layouts start there, and other layouts start
     * on row 0.
     */
    private int selected = -1;

    /** Initialize layout and UI elements */
    @Override
    public final void activate() {
        GameScreen.bottomY = GameConfig.getHeight();
        if (GameConfig.getLayoutType() == 2) {
            Constants.reloadAssets();
        } else {
            GameConfig.getMode();
            Constants.reloadAssets();
        }
        super.activate();
        if (ConfigAccess.getPendingScreen() != null) {
            GameScreen.instance = null;
        }
        // The seed modulo 9 lies in 0..8 when the seed is non-negative; a result of 5, or mode 6,
        // is forced to 4.
        AppEngine.moveDir = (byte) (ConfigAccess.getRandomSeed() % 9L);
        if (AppEngine.moveDir == 5 || GameConfig.getMode() == 6) {
            AppEngine.moveDir = 4;
        }
        ConfigAccess.setUpdating(true);
        // Set camera offset
        GameScreen.cameraX3 = 100;
        // Defaults to a 170x175 box, shrunk to 126x160 on 128-wide screens or screens no taller
        // than 208.
        width = 170;
        height = 175;
        if (GameConfig.getWidth() == 128 || GameConfig.getHeight() <= 208) {
            width = 126;
            height = 160;
        }
        // The box is centred on screen, so on a 240x320 screen with the default size, x = 120 - 85
        // = 35 and y = 160 - 87 = 73.
        x = GameConfig.getWidth() / 2 - getWidth(this) / 2;
        y = GameConfig.getHeight() / 2 - getHeight(this) / 2;
        // On screens no taller than 250 the box is raised 10 pixels from its centred position.
        if (GameConfig.getHeight() <= 250) {
            y = getY(this) - 10;
        }
        // Code 1000 makes this widget deliver its confirm to this listener's onMessage.
        secondaryItem = new Widget(GameContext.isWideLayout() ? GameConfig.getLongTitle() : GameContext.getShortTitle(), this, 1000, null);
        tertiaryItem = new Widget(StringTable.getPrimaryLabel(), StringTable.getSecondaryLabel(), 8885, null);
        selected = !GameContext.isWideLayout() ? 0 : -1;
        // Only wide layouts at least 320 pixels across move the soft keys, to 35 left and 88 right
        // of centre, 26 pixels above the bottom edge.
        if (GameContext.isWideLayout() && GameConfig.getWidth() >= 320) {
            Config.getSecondaryItem(this).x = GameConfig.getWidth() / 2 - 35;
            Display2.getTertiaryItem(this).x = GameConfig.getWidth() / 2 + 88;
            Config.getSecondaryItem(this).y = Display2.getTertiaryItem(this).y = GameConfig.getHeight() - 26;
        }
    }

    /** Handle key and pointer input */
    @Override
    public final void clearPending() {
        // Any of key slots 2, 4, 6 or 8 flips between rows 0 and 1, and from -1 the first press
        // gives 0.
        if (Config.getKeysDown()[2] || Config.getKeysDown()[4] || Config.getKeysDown()[6] || Config.getKeysDown()[8]) {
            selected = getSelected(this) == 0 ? 1 : 0;
        }
        // The hit area starts 45 pixels below the box top and is 70 pixels tall, covering two
        // 35-pixel rows. A tap 40 pixels into it gives row 40 / 35 = 1. Code 1000 is dispatched on
        // any press inside the area, even when the row is not updated.
        if (ConfigAccess.isPointerPressed() && GameConfig.containsPoint(getX(this) + 10, getY(this) + 45, getWidth(this) - 10, 70)) {
            if (Config.isPointerDown()) {
                selected = (Constants.getPointerY() - (getY(this) + 45)) / 35;
            }
            StringTable.dispatchEvent(this, 1000, null);
        }
        super.clearPending();
        ConfigAccess.flushPending();
    }

    /** onShow: advance the camera offset, wrapping back to 100 */
    @Override
    public final void onShow() {
        // The offset follows the frame tick plus one and wraps to 100 once it passes 3 * width +
        // 100, which is 820 on a 240-wide screen.
        GameScreen.cameraX3 = Display2.getFrameTick() + 1;
        if (GameScreen.cameraX3 > 3 * GameConfig.getWidth() + 100) {
            GameScreen.cameraX3 = 100;
        }
        super.onShow();
    }

    /** onMessage: handle selection confirm (code 1000) */
    @Override
    public final void onMessage(int code, Object extra) {
        switch (code) {
            case 1000: // Selection confirmed
                Main.dialog = null;
                // Any selection other than 0, including -1, is stored as choice 1.
                Strings.menuChoice = getSelected(this) != 0 ? 1 : 0;
                short[] codes = getCharCodes();
                // Each of the three decode keys is a fixed constant XORed with a state value
                // looked up for the current key, text id or menu id.
                int keyState = getStateValue(Config.getCurrentKey());
                // Decode and show the message dialog
                Constants.showDialog(getText(codes, 0x1ac608 ^ getStateValue(StringTable.getTextId()), 0x1ab282 ^ getStateValue(GameContext.getMenuId()), 0x1ac0ed ^ keyState), Strings.menuChoice);
                // The screen is flushed and refreshed after the dialog is queued; only then is the
                // session reset and music started.
                Constants.flushScreen();
                Constants.refreshScreen();
                GameContext.resetSession();
                StringTable.playMusic(Config.getMusicId());
                break;
        }
    }

    /** paint: render menu UI, highlight selected item */
    @Override
    public final void paint(GfxHelper g) {
        Constants.setColor(g, 0);
        GameContext.fillBox(g, 0, 0, GameConfig.getWidth(), GameConfig.getHeight());
        GameContext.drawBackground(g);
        // Menu background box
        Config.drawBox(getX(this), getY(this), getWidth(this), getHeight(this), g);
        // Title frame
        Constants.setColor(g, Display2.getDefaultColor());
        // The frame is sized from the title text width plus 22 pixels, sits 12 pixels left of the
        // centred text, and is 24 pixels tall with 6-pixel corner arcs.
        Config.drawRoundFrame(g, StringTable.getCenterX() - Config.getTextWidth(Constants.getUiFont(), Constants.getFontHeight()) / 2 - 12, getY(this) + 7, Config.getTextWidth(Constants.getUiFont(), Constants.getFontHeight()) + 22, 24, 6, 6);
        Constants.setColor(g, GameConfig.getAccentColor());
        Display2.drawFocusFrame(g, StringTable.getCenterX() - Config.getTextWidth(Constants.getUiFont(), Constants.getFontHeight()) / 2 - 12, getY(this) + 7, Config.getTextWidth(Constants.getUiFont(), Constants.getFontHeight()) + 22, 24, 6, 6);
        // Draw title text
        ConfigAccess.drawString(Constants.getUiFont(), g, Constants.getFontHeight(), StringTable.getCenterX(), getY(this) + 12, 2);
        // Draw menu items
        String[] items = StringTable.getMenuItems();
        // Rows start 50 pixels below the box top and repeat every 35 pixels at 28 pixels tall,
        // leaving a 7-pixel gap. Each label is drawn 8 pixels into its row.
        int itemY = getY(this) + 50;
        for (int i = 0; i < items.length; i++) {
            Constants.setColor(g, Display2.getDefaultColor());
            GameContext.fillBox(g, getX(this) + 10, i * 35 + itemY, getWidth(this) - 20, 28);
            Constants.setColor(g, 5720393);
            GameConfig.drawFrame(g, getX(this) + 10, i * 35 + itemY, getWidth(this) - 20, 28);
            // The selected row is drawn again with the accent fill and a second frame colour; -1
            // matches no row.
            if (i == getSelected(this)) {
                Constants.setColor(g, GameConfig.getAccentColor());
                GameContext.fillBox(g, getX(this) + 10, i * 35 + itemY, getWidth(this) - 20, 28);
                Constants.setColor(g, 11053224);
                GameConfig.drawFrame(g, getX(this) + 10, i * 35 + itemY, getWidth(this) - 20, 28);
            }
            ConfigAccess.drawString(GameContext.getFont(), g, items[i], getX(this) + getWidth(this) / 2, i * 35 + itemY + 8, 2);
        }
        // The superclass paint and the soft-key drawing run after the rows, so they are drawn on
        // top of them.
        super.paint(g);
        Constants.drawSelection(g, ConfigAccess.getSelectionY(this), Config.getSecondaryItem(this), Display2.getTertiaryItem(this));
    }

    public static void clears() {
        charCodes = null;
    }

    public static void cinitclone() {
        charCodes = new short[] {1505, 1510, 1516, 1476, 1513, 1510, 1519, 1533, 1513, 1519, 1517};
    }

    /**
     * Each accessor below returns its field only while its global check passes; otherwise it
     * returns 0, or null for arrays and text.
     */
    public static int getY(Object o0) {
        return Config.getCounter() >= 0 ? ((MenuScreen3)o0).y : 0;
    }

    public static int getHeight(Object o0) {
        return Display2.getActiveCount() > 0 ? ((MenuScreen3)o0).height : 0;
    }

    public static int getSelected(Object o0) {
        return GameConfig.getScaleFlag() >= 0 ? ((MenuScreen3)o0).selected : 0;
    }

    public static short[] getCharCodes() {
        return ConfigAccess.getCharCodeCount() > 0 ? charCodes : null;
    }

    public static int getWidth(Object o0) {
        return GameConfig.getScaleFlag() >= 0 ? ((MenuScreen3)o0).width : 0;
    }

    public static int getX(Object o0) {
        return StringTable.getLayoutFlag() < 0 ? ((MenuScreen3)o0).x : 0;
    }

    public static String getText(Object o0, int i0, int i1, int i2) {
        return Constants.getFlagValue() < 0 ? StringDecoder.getText((short[]) o0, i0, i1, i2) : null;
    }

    public static int getStateValue(Object o0) {
        return Constants.getFlagValue() < 0 ? StringTable.getStateFor(o0) : 0;
    }

    static {
        // The class is registered under id 148 before the code table is filled.
        Static.regClass(148);
        cinitclone();
    }
}
