/*
 * Shows a wrapped text message in a framed box near the bottom of the screen, with up to three
 * soft-key widgets. setup() wraps the text to the box's inner width, stores the widgets, places
 * them on a row 26 px above the bottom and sizes the box from the line count. paint() centres the
 * lines vertically inside the box, shifting them down when an icon is drawn. show() attaches the
 * box and makes it the current dialog, so setup() should run first.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public final class MessageBox extends Screen {

    /**
     * Side margin of the box; the constructor cuts it to 10 on screens up to 176 wide.
     */
    private int padding = 30;
    private int boxHeight;
    private String[] lines;
    public boolean visible;
    public int buttonIndex;

    static {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public MessageBox() {
        if (StringPool.getScreenWidth() <= 176) {
            padding = 10;
        }
    }

    public static int getBoxHeight(Object o) {
        return (ConnectionFactory.isActive() > 0) ? ((MessageBox) o).boxHeight : 0;
    }

    public static int getPadding(Object o) {
        return (FieldReader.checkState() <= 0) ? ((MessageBox) o).padding : 0;
    }

    public static String[] getLines(Object o) {
        return (ArrayUtil.countItems() > 0) ? ((MessageBox) o).lines : null;
    }

    @Override
    public final void update() {
        if (ConnectionFactory.getTimer(this) > 0) {
            buttonIndex = ConnectionFactory.getTimer(this) - 1;
            if (ConnectionFactory.getTimer(this) == 0) {
                StringTable.dismiss();
                buttonIndex = 0;
            }
        }
        super.update();
    }

    public final void setup(String text, Widget leftBtn, Widget middleBtn, Widget rightBtn) {
        // Wrap width is screen width minus both margins and 40; 240 wide with padding 30 gives
        // 140.
        lines = ArrayUtil.wrapText(Accessors.getFont(), text, StringPool.getScreenWidth()
                - ((getPadding(this) << 1) + 40));
        currentScreen = leftBtn;
        overlay = middleBtn;
        dialog = rightBtn;
        // With a middle button it sits at centre - 35, left at - 115 and right at + 45; without
        // it, left goes to - 80 and right to + 10.
        if (middleBtn != null) {
            FieldReader.getMiddleButton(this).originX = (StringPool.getScreenWidth() / 2) - 35;
            FieldReader.getMiddleButton(this).originY = StringPool.getScreenHeight() - 26;
            if (leftBtn != null) {
                Accessors.getLeftButton(this).originX = (StringPool.getScreenWidth() / 2) - 115;
                Accessors.getLeftButton(this).originY = StringPool.getScreenHeight() - 26;
            }
            if (rightBtn != null) {
                StringTable.getRightButton(this).originX = (StringPool.getScreenWidth() / 2) + 45;
                StringTable.getRightButton(this).originY = StringPool.getScreenHeight() - 26;
            }
        } else {
            if (leftBtn != null) {
                Accessors.getLeftButton(this).originX = (StringPool.getScreenWidth() / 2) - 80;
                Accessors.getLeftButton(this).originY = StringPool.getScreenHeight() - 26;
            }
            if (rightBtn != null) {
                StringTable.getRightButton(this).originX = (StringPool.getScreenWidth() / 2) + 10;
                StringTable.getRightButton(this).originY = StringPool.getScreenHeight() - 26;
            }
        }
        visible = false;
        // Up to four lines fit the fixed 80 px; five or more use lines times line height plus 20,
        // so six 14 px lines give 104.
        boxHeight = 80;
        if (getLines(this).length >= 5) {
            boxHeight = getLines(this).length * ConnectionFactory.getLineHeight(Accessors.getFont()) + 20;
        }
    }

    @Override
    public final void paint(Painter g) {
        // The box bottom sits 38 px above the screen bottom; 320 tall with height 80 puts the top
        // at 202.
        int i = StringPool.getScreenHeight() - getBoxHeight(this) - 38;
        ConnectionFactory.drawBox(getPadding(this), i, StringPool.getScreenWidth()
                - (getPadding(this) << 1), getBoxHeight(this), g);
        // Text starts half the spare height down, less 2: three 14 px lines in 80 give 202 + 19 -
        // 2 = 219.
        int j = i + (getBoxHeight(this) - getLines(this).length
                * ConnectionFactory.getLineHeight(Accessors.getFont())) / 2 - 2;
        int k = j;
        // With an icon, text moves down 8 px and the icon is drawn 12 px above the first line.
        if (FieldReader.hasIcon(this)) {
            k = j + 8;
            ValueLookup.drawIcon(FieldReader.getCenterX(), k - 12, g);
        }
        for (int l = 0; l < getLines(this).length; l++) {
            ValueLookup.drawString(Accessors.getFont(), g, getLines(this)[l], FieldReader.getCenterX(), k, 2);
            k += ConnectionFactory.getLineHeight(Accessors.getFont());
        }
        super.paint(g);
    }

    public final void show() {
        Accessors.attach(this, FieldReader.getDefaultAction(), null, null, null);
        // Setting currentDialog is what MenuScreen's event 1000 later clears.
        game3.main.GameCanvas.currentDialog = this;
    }

    public static void clears() {
    }
}
