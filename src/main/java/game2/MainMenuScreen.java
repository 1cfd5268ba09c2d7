/*
 * Shows a menu screen with a centered panel that holds a boxed title and a column of option rows,
 * and sends the chosen row to ErrorHandler.showOption when message 1000 arrives. initialize sizes
 * and centers the panel, sets the commands and sets the starting selection. paint and handleKeys
 * then read that geometry through static getters, each of which returns the field only when an
 * outside state check passes and 0 otherwise. handleKeys changes the selection from keys or from
 * the pointer, then posts message 1000 to this screen, which onMessage handles.
 */
package game2;

import game2.main.App;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

public final class MainMenuScreen extends GameCanvas implements CommandListener2 {
    /**
     * Set in cinitclone and nulled by clears; onMessage passes it, with three derived keys, to
     * StringDecoder.
     */
    private static short[] encodedData2;
    /**
     * Holds the panel's horizontal extent: panelX is centered on it, and rows are drawn 20
     * narrower than it.
     */
    private int panelHeight;
    /**
     * Holds the panel's vertical extent: panelY is centered on it in initialize.
     */
    private int panelWidth;
    private int panelX;
    private int panelY;
    /**
     * -1 means no row is highlighted, which is the start state on pointer devices; key devices
     * start at 0.
     */
    private int selectedIndex = -1;

    static {
        Static.regClass(148);
        cinitclone();
    }

    public static void cinitclone() {
        encodedData2 = new short[]{1505, 1510, 1516, 1476, 1513, 1510, 1519, 1533, 1513, 1519, 1517};
    }

    /**
     * Returns panelY only when the guard is non-negative, otherwise 0; the other instance getters
     * below follow the same pattern with their own checks.
     */
    public static int getPanelY(Object obj) {
        return ConstantAccessors.getGuard() < 0 ? 0 : ((MainMenuScreen) obj).panelY;
    }

    public static int getPanelWidth(Object obj) {
        return Platform.getStateB() > 0 ? ((MainMenuScreen) obj).panelWidth : 0;
    }

    public static int getSelectedIndex(Object obj) {
        return ConstantAccessor.getGuardState() < 0 ? 0 : ((MainMenuScreen) obj).selectedIndex;
    }

    public static short[] getEncodedData2() {
        return Levels.getStateC() > 0 ? encodedData2 : null;
    }

    public static int getPanelHeight(Object obj) {
        return ConstantAccessor.getGuardState() < 0 ? 0 : ((MainMenuScreen) obj).panelHeight;
    }

    public static int getPanelX(Object obj) {
        return StringHelper.getOrientation() < 0 ? ((MainMenuScreen) obj).panelX : 0;
    }

    /**
     * Calls StringDecoder only when stateCheck is negative, otherwise returns null.
     */
    public static String decodeText(Object data, int key1, int key2, int key3) {
        return ErrorHandler.stateCheck() < 0 ? StringDecoder.decodeString((short[]) data, key1, key2, key3) : null;
    }

    public static int codeOf(Object obj) {
        return ErrorHandler.stateCheck() < 0 ? StringHelper.decodeCode(obj) : 0;
    }

    @Override
    public final void hideNotify() {
        // Advances ticks past the counter and wraps it to 100 beyond 3 × screen width + 100; at
        // width 240 the limit is 820, so a counter of 820 gives 821, which wraps to 100.
        Settings3.ticks = Platform.getCounter() + 1;
        if (Settings3.ticks > 3 * ConstantAccessor.getScreenWidth() + 100) {
            Settings3.ticks = 100;
        }
        super.hideNotify();
    }

    @Override
    public final void onMessage(int messageId, Object data) {
        switch(messageId) {
            case 1000:
                App.activeDialog = null;
                // Any index other than 0 counts as option 1, including -1 when the right command
                // fires before any row is picked.
                int selected = getSelectedIndex(this) == 0 ? 0 : 1;
                Rect.selectedIndex = selected;
                short[] encoded = getEncodedData2();
                int code = codeOf(ConstantAccessors.getCodeA());
                int seed = codeOf(StringHelper.getSeedA());
                int seedB = codeOf(ResourceStrings.getSeedB());
                // Each key is a fixed constant XORed with a code read from a different source.
                String decoded = decodeText(encoded, 0x1ac608 ^ seed, 0x1ab282 ^ seedB, 0x1ac0ed ^ code);
                ErrorHandler.showOption(decoded, selected);
                ErrorHandler.reset();
                ErrorHandler.flush();
                ResourceStrings.save();
                StringHelper.applyCode(ConstantAccessors.getCodeB());
            // Case 1000 falls into the empty default, and other message ids are ignored.
            default:
        }
    }

    @Override
    public final void paint(ScaledPainter painter) {
        ErrorHandler.setColor(painter, 0);
        // Clears the whole screen with color 0 before drawing the panel.
        ResourceStrings.drawRect(painter, 0, 0, ConstantAccessor.getScreenWidth(), ConstantAccessor.getScreenHeight());
        ResourceStrings.beginPaint(painter);
        ConstantAccessors.drawPanel(getPanelX(this), getPanelY(this), getPanelHeight(this), getPanelWidth(this), painter);
        ErrorHandler.setColor(painter, Platform.getTextColor());
        ConstantAccessors.fillRoundRect(painter, StringHelper.getCenterX() - ConstantAccessors.measureText(ErrorHandler.getFont(), ErrorHandler.getTitleText()) / 2 - 12, getPanelY(this) + 7, ConstantAccessors.measureText(ErrorHandler.getFont(), ErrorHandler.getTitleText()) + 22, 24, 6, 6);
        ErrorHandler.setColor(painter, ConstantAccessor.getHighlightColor());
        Platform.drawRoundRect(painter, StringHelper.getCenterX() - ConstantAccessors.measureText(ErrorHandler.getFont(), ErrorHandler.getTitleText()) / 2 - 12, getPanelY(this) + 7, ConstantAccessors.measureText(ErrorHandler.getFont(), ErrorHandler.getTitleText()) + 22, 24, 6, 6);
        Levels.drawText(ErrorHandler.getFont(), painter, ErrorHandler.getTitleText(), StringHelper.getCenterX(), 12 + getPanelY(this), 2);
        String[] items = StringHelper.getMenuItems();
        // Rows begin 50 below the panel top and are 35 apart and 28 tall, so row i's top is panelY
        // + 50 + 35i.
        int menuY = getPanelY(this) + 50;
        int i = 0;
        while (true) {
            // After the last row, the base paint and the soft keys are drawn on top of the menu.
            if (i >= items.length) {
                super.paint(painter);
                ErrorHandler.drawSoftKeys(painter, Levels.getDefaultCommand(this), ConstantAccessors.getLeftCommand(this), Platform.getMiddleCommand(this));
                return;
            }
            ErrorHandler.setColor(painter, Platform.getTextColor());
            ResourceStrings.drawRect(painter, getPanelX(this) + 10, menuY + i * 35, getPanelHeight(this) - 20, 28);
            ErrorHandler.setColor(painter, 5720393);
            ConstantAccessor.drawSelection(painter, getPanelX(this) + 10, menuY + i * 35, getPanelHeight(this) - 20, 28);
            // The selected row is painted again over its normal fill with the highlight colors; -1
            // matches no row.
            if (i == getSelectedIndex(this)) {
                ErrorHandler.setColor(painter, ConstantAccessor.getHighlightColor());
                ResourceStrings.drawRect(painter, getPanelX(this) + 10, menuY + i * 35, getPanelHeight(this) - 20, 28);
                ErrorHandler.setColor(painter, 0xa8a8a8);
                ConstantAccessor.drawSelection(painter, getPanelX(this) + 10, menuY + i * 35, getPanelHeight(this) - 20, 28);
            }
            // Text is centered on the panel's horizontal middle, 8 px below the row top.
            Levels.drawText(ResourceStrings.getFont(), painter, items[i], getPanelHeight(this) / 2 + getPanelX(this), menuY + i * 35 + 8, 2);
            i++;
        }
    }

    @Override
    public final void handleKeys() {
        // Any of key states 2, 4, 6 or 8 flips between rows 0 and 1, and from -1 it goes to 0, so
        // this handling covers two rows.
        if (ConstantAccessors.getKeyStates()[2] || ConstantAccessors.getKeyStates()[4] || ConstantAccessors.getKeyStates()[6] || ConstantAccessors.getKeyStates()[8]) {
            selectedIndex = getSelectedIndex(this) == 0 ? 1 : 0;
        }
        // The hit area starts 45 below the panel top and is 70 tall, covering both rows, which
        // occupy offsets 50 to 113.
        if (Levels.isPressed() && ConstantAccessor.containsPoint(getPanelX(this) + 10, getPanelY(this) + 45, getPanelHeight(this) - 10, 70)) {
            if (ConstantAccessors.isPointerDown()) {
                // Row comes from the pointer offset: a pointer at panelY + 90 gives (90 − 45) / 35
                // = 1. Message 1000 is posted whether or not the pointer is down.
                selectedIndex = (ErrorHandler.getPointerY() - (getPanelY(this) + 45)) / 35;
            }
            StringHelper.notifyListener(this, 1000, null);
        }
        super.handleKeys();
        Levels.tick();
    }

    @Override
    public final void initialize() {
        Settings3.count = ConstantAccessor.getScreenHeight();
        if (ConstantAccessor.getPlatformType() == 2) {
            ErrorHandler.refresh();
        } else {
            ConstantAccessor.getMode();
            ErrorHandler.refresh();
        }
        super.initialize();
        if (Levels.getPendingDialog() != null) {
            Settings3.selectedIndex = null;
        }
        // A remainder of 5, or mode 6, replaces the value with 4.
        byte rand = (byte)(Levels.nextRandom() % 9L);
        TileMap.byteM = rand;
        if (rand == 5 || ConstantAccessor.getMode() == 6) {
            TileMap.byteM = (byte)4;
        }
        Levels.setFlag(true);
        Settings3.ticks = 100;
        // Default panel is 170 wide and 175 tall; on screens 128 wide or at most 208 tall it
        // becomes 126 by 160.
        this.panelHeight = 170;
        this.panelWidth = 175;
        if (ConstantAccessor.getScreenWidth() == 128 || ConstantAccessor.getScreenHeight() <= 208) {
            this.panelHeight = 126;
            this.panelWidth = 160;
        }
        // At 240×320: panelX = 120 − 85 = 35 and panelY = 160 − 87 = 73; screens at most 250 tall
        // move the panel up 10.
        this.panelX = ConstantAccessor.getScreenWidth() / 2 - getPanelHeight(this) / 2;
        this.panelY = ConstantAccessor.getScreenHeight() / 2 - getPanelWidth(this) / 2;
        if (ConstantAccessor.getScreenHeight() <= 250) {
            this.panelY = getPanelY(this) - 10;
        }
        String startLabel;
        // Both labels give a right command that posts message 1000 to this screen.
        if (ResourceStrings.hasPointer()) {
            startLabel = ConstantAccessor.getStartLabel();
        } else {
            startLabel = ResourceStrings.getExitLabel();
        }
        this.rightCommand = new Actor(startLabel, this, 1000, (Object) null);
        this.middleCommand = new Actor(StringHelper.getMiddleLabel(), StringHelper.getMiddleTarget(), 8885, (Object) null);
        this.selectedIndex = -1;
        if (!ResourceStrings.hasPointer()) {
            this.selectedIndex = 0;
        }
        // On pointer screens at least 320 wide, the left and middle commands are placed 26 above
        // the bottom: at width 320, x is 125 and 248.
        if (ResourceStrings.hasPointer() && ConstantAccessor.getScreenWidth() >= 320) {
            ConstantAccessors.getLeftCommand(this).x = ConstantAccessor.getScreenWidth() / 2 - 35;
            Platform.getMiddleCommand(this).x = ConstantAccessor.getScreenWidth() / 2 + 88;
            ConstantAccessors.getLeftCommand(this).y = Platform.getMiddleCommand(this).y = ConstantAccessor.getScreenHeight() - 26;
        }
    }

    /**
     * After this, getEncodedData2 and decodeText have no array to work on.
     */
    public static void clears() {
        encodedData2 = null;
    }
}
