/*
 * Shows a message dialog that wraps its text to fit between side margins, places up to three
 * command buttons along the bottom and draws the lines centered in a panel above them. setup must
 * run before draw, because draw reads the lines and height that setup sets. show registers the
 * dialog through ErrorHandler.showDialog and makes it App.activeDialog, and release counts
 * countdown down to an alert. The instance getters return a field only when an outside check
 * passes.
 */
package game2;

import game2.main.App;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public final class MessageDialog extends BaseView {
    public boolean selected;
    /**
     * Set by outside code; release lowers it by one per call.
     */
    public int countdown;
    private String[] lines;
    /**
     * 80 by default; grows with the line count when there are five or more lines.
     */
    private int height;
    /**
     * Side margin: 30, or 10 on screens at most 176 wide.
     */
    private int margin;

    static {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public MessageDialog() {
        this.margin = 30;
        if (ConstantAccessor.getScreenWidth() <= 176) {
            this.margin = 10;
        }
    }

    public static int getHeight(Object obj) {
        return ConstantAccessors.getGuard() > 0 ? ((MessageDialog) obj).height : 0;
    }

    public static int getMargin(Object obj) {
        return StringHelper.getOrientation() <= 0 ? ((MessageDialog) obj).margin : 0;
    }

    public static String[] getLines(Object obj) {
        return Platform.getStateB() > 0 ? ((MessageDialog) obj).lines : null;
    }

    @Override
    public final void release() {
        // Counts down once per release; on reaching 0 the alert plays, so it fires once.
        if (ConstantAccessors.getCountdown(this) > 0) {
            this.countdown = ConstantAccessors.getCountdown(this) - 1;
            if (ConstantAccessors.getCountdown(this) == 0) {
                ResourceStrings.playAlert();
                this.countdown = 0;
            }
        }
        super.release();
    }

    public final void setup(String text, Actor leftButton, Actor rightButton, Actor okButton) {
        // Wrap width leaves the margins and 40 more: at width 240 with margin 30 that is 140 px.
        this.lines = Platform.wrapLines(ErrorHandler.getFont(), text, ConstantAccessor.getScreenWidth() - (getMargin(this) << 1) - 40);
        this.activeView = leftButton;
        this.nextView = rightButton;
        this.cachedView = okButton;
        // With a second button at width 240, the center command sits at 85, left at 5 and the OK
        // command at 165. Without one, left sits at 40 and OK at 130, all 26 above the bottom.
        if (rightButton != null) {
            StringHelper.getCenterCommand(this).x = ConstantAccessor.getScreenWidth() / 2 - 35;
            StringHelper.getCenterCommand(this).y = ConstantAccessor.getScreenHeight() - 26;
            if (leftButton != null) {
                ErrorHandler.getLeftCommand(this).x = ConstantAccessor.getScreenWidth() / 2 - 115;
                ErrorHandler.getLeftCommand(this).y = ConstantAccessor.getScreenHeight() - 26;
            }
            if (okButton != null) {
                ResourceStrings.getRightCommand(this).x = ConstantAccessor.getScreenWidth() / 2 + 45;
                ResourceStrings.getRightCommand(this).y = ConstantAccessor.getScreenHeight() - 26;
            }
        } else {
            if (leftButton != null) {
                ErrorHandler.getLeftCommand(this).x = ConstantAccessor.getScreenWidth() / 2 - 80;
                ErrorHandler.getLeftCommand(this).y = ConstantAccessor.getScreenHeight() - 26;
            }
            if (okButton != null) {
                ResourceStrings.getRightCommand(this).x = ConstantAccessor.getScreenWidth() / 2 + 10;
                ResourceStrings.getRightCommand(this).y = ConstantAccessor.getScreenHeight() - 26;
            }
        }
        this.selected = false;
        this.height = 80;
        // Six lines of a 16 px font give 6 × 16 + 20 = 116.
        if (getLines(this).length >= 5) {
            this.height = getLines(this).length * ConstantAccessors.getLineHeight(ErrorHandler.getFont()) + 20;
        }
    }

    @Override
    public final void draw(ScaledPainter painter) {
        // The panel's bottom edge sits 38 above the screen bottom.
        int panelY = ConstantAccessor.getScreenHeight() - getHeight(this) - 38;
        ConstantAccessors.drawPanel(getMargin(this), panelY, ConstantAccessor.getScreenWidth() - (getMargin(this) << 1), getHeight(this), painter);
        // Centers the text block vertically: height 80 with three 16 px lines starts (80 − 48) / 2
        // − 2 = 14 below the panel top.
        panelY += (getHeight(this) - getLines(this).length * ConstantAccessors.getLineHeight(ErrorHandler.getFont())) / 2 - 2;
        // An icon pushes the text down 8 and is drawn 12 above the new start.
        if (StringHelper.hasIcon(this)) {
            panelY += 8;
            Levels.drawIcon(StringHelper.getCenterX(), panelY - 12, painter);
        }
        int i = 0;
        while (true) {
            if (i < getLines(this).length) {
                Levels.drawText(ErrorHandler.getFont(), painter, getLines(this)[i], StringHelper.getCenterX(), panelY, 2);
                panelY += ConstantAccessors.getLineHeight(ErrorHandler.getFont());
                i++;
            } else {
                // Runs after the lines so the base view's buttons are drawn on top.
                super.draw(painter);
                return;
            }
        }
    }

    public final void show() {
        ErrorHandler.showDialog(this, StringHelper.getOkLabel(), null, null, null);
        App.activeDialog = this;
    }

    public static void clears() {
    }
}
