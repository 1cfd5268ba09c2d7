/*
 * Shows a message as wrapped text lines above a bounds box and title, OK and cancel widgets. The
 * constructor picks a side margin and sizes the box near the bottom of the screen. open() wraps
 * the message to the margin-reduced width, places the buttons, and makes this the canvas's current
 * dialog. update, onKey and paint each pass through the bounds box before the superclass. The
 * static accessors return the margin and lines only while a decoder flag is negative.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game3.main.GameCanvas;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

import javax.microedition.lcdui.Image;

/**
 * Screen that shows a word-wrapped message above its command buttons.
 */
public final class MessageScreen extends Screen {

    /**
     * Starts at 40; the constructor drops it to 10 on screens at most 176 pixels wide.
     */
    private int margin = 40;
    private String[] lines;

    public MultiTapEditor list;

    static {
        Static.regClass(25);
        cinitclone();
    }

    public MessageScreen() {
        if (StringPool.getWidth() <= 176) {
            margin = 10;
        }
        list = new MultiTapEditor();

        // The box is inset by margin plus 10 on each side. For example, with width 240 and margin
        // 40, x is 50 and width is 240 - 100 = 140.
        Accessors.getBounds(this).x = getMargin(this) + 10;
        // The box sits bar height plus 43 above the bottom edge and is two pixels taller than the
        // bar.
        Accessors.getBounds(this).y = StringPool.getHeight() - Accessors.getBarHeight() - 43;
        Accessors.getBounds(this).width = StringPool.getWidth() - (getMargin(this) + 10) * 2;
        Accessors.getBounds(this).height = Accessors.getBarHeight() + 2;
        Accessors.getBounds(this).visible = true;
        dialog = FieldReader.createDialog(Accessors.getBounds(this));
    }

    public final void open(String message, Widget bg, int mode) {
        try {
            StringPool.setBackground(Accessors.getBounds(this), StringPool.getBackground());
            StringPool.setMode(Accessors.getBounds(this), mode);
            // Wrap width is screen width minus both margins. When getMargin yields 0, the text
            // spans the full width.
            lines = ArrayUtil.wrapText(Accessors.getFont(), message,
                StringPool.getWidth() - (getMargin(this) << 1));
            currentScreen = new Widget(ValueLookup.getCommandX(), ValueLookup.getCommandY(),
                0x22B2, null);
            overlay = bg;
            if (Accessors.getTitle(this) != null) {
                // Each widget is moved only if present, all 26 pixels above the bottom, offset
                // from the centre: title -160, OK -35, cancel +88.
                Accessors.getTitle(this).originX = (StringPool.getWidth() / 2) - 160;
                Accessors.getTitle(this).originY = StringPool.getHeight() - 26;
            }
            if (FieldReader.getOkButton(this) != null) {
                FieldReader.getOkButton(this).originX = (StringPool.getWidth() / 2) - 35;
                FieldReader.getOkButton(this).originY = StringPool.getHeight() - 26;
            }
            if (StringTable.getCancelButton(this) != null) {
                StringTable.getCancelButton(this).originX = (StringPool.getWidth() / 2) + 88;
                StringTable.getCancelButton(this).originY = StringPool.getHeight() - 26;
            }
            // Set last, so if any earlier step throws, the exception is only logged and the
            // previous dialog stays current.
            GameCanvas.currentDialog = this;
        } catch (Exception e) {
            Accessors.logError(e);
        }
    }

    @Override
    public final void update() {
        StringTable.update(Accessors.getBounds(this));
        super.update();
    }

    @Override
    public final void onKey(int keyCode) {
        ValueLookup.handleKey(Accessors.getBounds(this), keyCode);
        super.onKey(keyCode);
    }

    @Override
    public final void paint(Painter g) {
        StringTable.beginPaint();
        // The text band starts 77 pixels plus the title height above the bottom and is 69 pixels
        // tall.
        drawTextLines(g, getMargin(this),
            StringPool.getHeight() - 77 - StringTable.getTitleHeight(),
            StringPool.getWidth() - (getMargin(this) << 1), 69,
            getLines(this), null);
        Defaults.draw(Accessors.getBounds(this), g);
        super.paint(g);
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    // Draws the wrapped lines only when the guard flag allows it.
    public static void drawTextLines(Object painter, int x, int y, int w, int h, Object lines, Object image) {
        // Nothing is drawn while the guard flag is negative.
        if (Defaults.getFlag() >= 0) {
            UiPainter.drawTextLines((Painter) painter, x, y, w, h, (String[]) lines, (Image) image);
        }
    }

    public static int getMargin(Object screen) {
        // Returns 0 unless the decoder flag is negative, so layout math then ignores the margin.
        return StringDecoder.getFlag() < 0 ? ((MessageScreen) screen).margin : 0;
    }

    public static String[] getLines(Object screen) {
        return StringDecoder.getFlag() < 0 ? ((MessageScreen) screen).lines : null;
    }

}
