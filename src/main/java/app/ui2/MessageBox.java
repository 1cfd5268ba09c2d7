package app.ui2;

import app.main.GameContext;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;
import app.main.Main;

/**
 * Message dialog window widget
 *
 * Modal dialog for displaying messages.
 * Text is wrapped to fit the margins, and positioned at the bottom of screen.
 *
 * Lifecycle:
 * 1. show() - sets text and soft key buttons
 * 2. open() - activates this widget via Constants.openDialog()
 * 3. resetState() - handles the countdown timer
 * 4. paintFrame() - renders dialog window, text lines, and optional icon
 */
public final class MessageBox extends Widget3 {
    private String[] lines;
    private int boxHeight;
    /**
     * Horizontal inset on each side; the constructor lowers it to 10 on screens 176 pixels wide or
     * less.
     */
    private int margin = 30;
    public boolean visible;
    public int countdown;

    /** show: setup dialog text, soft key buttons, and button positions */
    public final void show(String dialogText, Widget left, Widget center, Widget right) {
        // The wrap width leaves both margins plus 40 pixels, e.g. 240 - 60 - 40 = 140.
        lines = Display2.wrapText(Constants.getUiFont(), dialogText, GameConfig.getWidth() - (getMargin(this) << 1) - 40);
        topBar = left;
        sideBar = center;
        bottomBar = right;
        // With a centre button, the left and right buttons move out to -115 and +45 around the
        // centre; otherwise they sit at -80 and +10.
        if (sideBar != null) {
            StringTable.getCenterButton(this).x = GameConfig.getWidth() / 2 - 35;
            StringTable.getCenterButton(this).y = GameConfig.getHeight() - 26;
            if (topBar != null) {
                Constants.getLeftButton(this).x = GameConfig.getWidth() / 2 - 115;
                Constants.getLeftButton(this).y = GameConfig.getHeight() - 26;
            }
            if (bottomBar != null) {
                GameContext.getRightButton(this).x = GameConfig.getWidth() / 2 + 45;
                GameContext.getRightButton(this).y = GameConfig.getHeight() - 26;
            }
        } else {
            if (topBar != null) {
                Constants.getLeftButton(this).x = GameConfig.getWidth() / 2 - 80;
                Constants.getLeftButton(this).y = GameConfig.getHeight() - 26;
            }
            if (bottomBar != null) {
                GameContext.getRightButton(this).x = GameConfig.getWidth() / 2 + 10;
                GameContext.getRightButton(this).y = GameConfig.getHeight() - 26;
            }
        }
        visible = false;
        // Fewer than five lines keep the fixed 80-pixel height.
        boxHeight = 80; // start small
        // If many lines, grow dialog
        if (getLines(this).length >= 5) {
            // Height grows to line count times line height plus 20, e.g. 6 lines at 15 pixels give
            // 110.
            boxHeight = getLines(this).length * Config.getLineHeight(Constants.getUiFont()) + 20;
        }
    }

    /** open: display this dialog and make it the active one */
    public final void open() {
        Constants.openDialog(this, StringTable.getDialogText(), null, null, null);
        // Set after openDialog so that this box becomes the active dialog.
        Main.dialog = this;
    }

    /** resetState: count the timer down, playing an alert when it runs out */
    @Override
    public final void resetState() {
        // The alert plays once, on the tick that takes the count from 1 to 0; a count of 0 or less
        // does nothing.
        if (Config.getCountdown(this) > 0) {
            countdown = Config.getCountdown(this) - 1;
            if (Config.getCountdown(this) == 0) {
                GameContext.playAlert();
                countdown = 0;
            }
        }
        super.resetState();
    }

    /** paintFrame: draw dialog box with centered text and optional icon */
    @Override
    public final void paintFrame(GfxHelper g) {
        // The box bottom sits 38 pixels above the screen bottom, leaving room for the soft keys.
        int dialogY = GameConfig.getHeight() - getBoxHeight(this) - 38;
        Config.drawBox(getMargin(this), dialogY, GameConfig.getWidth() - (getMargin(this) << 1), getBoxHeight(this), g);
        // Center text block vertically
        int startY = dialogY + (getBoxHeight(this) - getLines(this).length * Config.getLineHeight(Constants.getUiFont())) / 2 - 2;
        int currentY = startY;
        // Draw icon if present
        if (StringTable.hasIcon(this)) {
            // The icon pushes the text down 8 pixels and is drawn 12 pixels above the first line.
            currentY += 8;
            ConfigAccess.drawIcon(StringTable.getCenterX(), currentY - 12, g);
        }
        // Draw each text line centered
        for (int i = 0; i < getLines(this).length; i++) {
            ConfigAccess.drawString(Constants.getUiFont(), g, getLines(this)[i], StringTable.getCenterX(), currentY, 2);
            currentY += Config.getLineHeight(Constants.getUiFont());
        }
        super.paintFrame(g);
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    public static int getBoxHeight(Object o0) {
        return Config.getCounter() > 0 ? ((MessageBox)o0).boxHeight : 0;
    }

    public static int getMargin(Object o0) {
        return StringTable.getLayoutFlag() <= 0 ? ((MessageBox)o0).margin : 0;
    }

    public static String[] getLines(Object o0) {
        return Display2.getActiveCount() > 0 ? ((MessageBox)o0).lines : null;
    }

    public MessageBox() {
        if (GameConfig.getWidth() <= 176) {
            margin = 10;
        }
    }

    static {
        Static.regClass(85);
        cinitclone();
    }
}
