/*
 * A dialog with two text-entry fields. It wraps a message into lines and places two multi-tap
 * fields beneath it. Keys and pointer presses go to whichever field is selected. Call layoutTexts
 * to place and size the fields from their texts, and setup to fill them, wrap the message and make
 * this the active dialog. Each frame, update switches focus, refreshes the focused field and
 * positions the bottom buttons, then render draws the message panel and each field with text to
 * its left. The static accessors read instance or static state only while a check on another class
 * passes, and otherwise return 0 or null.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.MainGameCanvas;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

import javax.microedition.lcdui.Image;

public final class ArenaScreen extends GameScreen implements Listener {
    public MultiTapField titleBox;
    public MultiTapField infoBox;
    /**
     * Larger pixel width of the two texts given to layoutTexts; the fields start this far in, plus
     * margins, leaving room for the text drawn to their left.
     */
    private int maxWidth;
    /**
     * Used as a horizontal margin rather than a row height: 40, or 10 on screens 176 pixels wide
     * or narrower.
     */
    private int lineHeight;
    private String[] lines;
    private int lineCount;
    /**
     * 0 focuses titleBox and any other value focuses infoBox; layoutTexts resets it to 0.
     */
    private int selected;
    /**
     * Four-entry table passed to the string decoders in render; filled by cinitclone and dropped
     * by clears.
     */
    private static short[] packedData;
    static {
        // Registration runs before the table is built.
        Static.regClass(145);
        cinitclone();
    }

    /**
     * Rebuilds the table, so calling it again after clears restores what getPackedData returns.
     */
    public static void cinitclone() {
        short[] data = new short[4];
        data[0] = (short)2551;
        data[1] = (short)2541;
        data[2] = (short)3102;
        data[3] = (short)3076;
        packedData = data;
    }

    public ArenaScreen() {
        new Button(MainAccess.defaultTitle(), 1000, null);
        this.titleBox = new MultiTapField();
        this.infoBox = new MultiTapField();
    }

    /**
     * Returns null instead of the table while getState is negative, and that null reaches the
     * decoders in render.
     */
    public static short[] getPackedData() { return ConnectionFactory.getState() >= 0 ? packedData : null; }
    /**
     * Like the other accessors, this yields the field only while the guard holds, and 0 otherwise.
     */
    public static int getSelected(Object obj) { return StringTable2.getLayoutFlag() >= 0 ? ((ArenaScreen)obj).selected : 0; }
    public static int getMaxWidth(Object obj) { return Strings.countValue() > 0 ? ((ArenaScreen)obj).maxWidth : 0; }
    public static int getLineHeight(Object obj) { return Controls.getFlagA() < 0 ? ((ArenaScreen)obj).lineHeight : 0; }
    public static int getLineCount(Object obj) { return StringTable2.getLayoutFlag() >= 0 ? ((ArenaScreen)obj).lineCount : 0; }
    /**
     * Nothing is drawn unless countValue is positive.
     */
    public static void drawLines(Object obj, int x, int y, int w, int h, Object args, Object arg) { if(Strings.countValue() > 0) FrameRenderer.drawTextLines((ScaledGraphics)obj, x, y, w, h, (String[])args, (Image)arg); }
    public static int getTimer(Object obj) { return StringTable2.getLayoutFlag() >= 0 ? Controls.getIndex(obj) : 0; }
    /**
     * Both this and readPacked decode from a short table with three ints; they differ only in
     * their guard and decoder.
     */
    public static String readText(Object obj, int index, int seed, int offset) { return ValueLookup.getFontFlag() < 0 ? StringTable.decodeText((short[])obj, index, seed, offset) : null; }
    public static String readPacked(Object obj, int index, int seed, int offset) { return Controls.getFlagA() <= 0 ? ConnectionFactory.decodeString((short[])obj, index, seed, offset) : null; }
    public static String[] getLines(Object obj) { return Controls.getFlagA() < 0 ? ((ArenaScreen)obj).lines : null; }

    @Override
    public final void update() {
        // Key slot 2 picks the title field and slot 8 the info field; if both are set, slot 8 wins
        // because it is checked second.
        if(ConnectionFactory.getKeys()[2]) selected = 0;
        if(ConnectionFactory.getKeys()[8]) selected = 1;
        // Only the focused field is shown, and hudTimer and the refresh follow it.
        if(getSelected(this) == 0) {
            Strings.titleBoxOf(this).visible = true;
            MainAccess.infoBoxOf(this).visible = false;
            hudTimer = Controls.computeHud(Strings.titleBoxOf(this));
            StringTable.refreshBox(Strings.titleBoxOf(this));
        } else {
            Strings.titleBoxOf(this).visible = false;
            MainAccess.infoBoxOf(this).visible = true;
            hudTimer = Controls.computeHud(MainAccess.infoBoxOf(this));
            StringTable.refreshBox(MainAccess.infoBoxOf(this));
        }
        // A pointer press inside a field gives it the focus
        if(StringTable.isReady() && Strings.isOpen() && ConnectionFactory.isEnabled()) {
            // If the pointer is in both rectangles, the info field wins because it is tested last.
            if(MainAccess.isPointerInRect(ConnectionFactory.getBoxLeft(Strings.titleBoxOf(this)), StringTable.getBoxTop(Strings.titleBoxOf(this)), Strings.boxWidthOf(Strings.titleBoxOf(this)), ValueLookup.boxHeightOf(Strings.titleBoxOf(this)))) selected = 0;
            if(MainAccess.isPointerInRect(ConnectionFactory.getBoxLeft(MainAccess.infoBoxOf(this)), StringTable.getBoxTop(MainAccess.infoBoxOf(this)), Strings.boxWidthOf(MainAccess.infoBoxOf(this)), ValueLookup.boxHeightOf(MainAccess.infoBoxOf(this)))) selected = 1;
        }
        // The buttons sit 26 pixels above the bottom, offset from the centre by -160, -35 and +88;
        // at width 240 their x values are -40, 85 and 208.
        if(ValueLookup.getOkButton(this) != null) { ValueLookup.getOkButton(this).x = MainAccess.screenWidth() / 2 - 160; ValueLookup.getOkButton(this).y = MainAccess.screenHeight() - 26; }
        if(Controls.getCancelButton(this) != null) { Controls.getCancelButton(this).x = MainAccess.screenWidth() / 2 - 35; Controls.getCancelButton(this).y = MainAccess.screenHeight() - 26; }
        if(StringTable.getHelpButton(this) != null) { StringTable.getHelpButton(this).x = MainAccess.screenWidth() / 2 + 88; StringTable.getHelpButton(this).y = MainAccess.screenHeight() - 26; }
        // The base update runs last, after the buttons have been placed for this frame.
        super.update();
    }

    @Override
    public final void onKeyCode(int key) {
        // The key goes to the focused field first, then to the base handler.
        if(getSelected(this) == 0) Strings.pressKey(Strings.titleBoxOf(this), key);
        else Strings.pressKey(MainAccess.infoBoxOf(this), key);
        super.onKeyCode(key);
    }

    /**
     * Events are ignored.
     */
    @Override
    public final void onEvent(int eventType, Object source) {
    }

    /**
     * The wrap width is screenWidth minus three margins, for example 240 - 120 = 120. Before
     * layoutTexts has set the margin it is 0, so the message wraps to the full width.
     */
    public final void setup(String msg, Button timerFrameBtn, Button inputTimerBtn, int titleKey, int infoKey) {
        MainAccess.setBoxText(Strings.titleBoxOf(this), MainAccess.defaultTitle());
        MainAccess.setBoxMode(Strings.titleBoxOf(this), titleKey);
        MainAccess.setBoxText(MainAccess.infoBoxOf(this), MainAccess.defaultTitle());
        MainAccess.setBoxMode(MainAccess.infoBoxOf(this), infoKey);
        // lines and lineCount come from two separate wrap calls with the same font, text and
        // width.
        lines = StringTable2.wrapToWidth(ValueLookup.getFont(), msg, MainAccess.screenWidth() - getLineHeight(this) * 3);
        lineCount = Controls.countWrapped(ValueLookup.wrapTextFor(ValueLookup.getFont(), msg, MainAccess.screenWidth() - getLineHeight(this) * 3));
        timerFrame = timerFrameBtn;
        inputTimer = inputTimerBtn;
        MainGameCanvas.activeDialog = this;
    }

    public final void layoutTexts(String msg1, String msg2) {
        // For equal widths the second text's width is taken, which is the same value.
        maxWidth = ConnectionFactory.textWidth(ValueLookup.getFont(), msg1) > ConnectionFactory.textWidth(ValueLookup.getFont(), msg2) ? ConnectionFactory.textWidth(ValueLookup.getFont(), msg1) : ConnectionFactory.textWidth(ValueLookup.getFont(), msg2);
        lineHeight = 40;
        selected = 0;
        if(MainAccess.screenWidth() <= 176) lineHeight = 10;
        // Both fields span from margin + maxWidth + 10 to screenWidth - margin - 10; for example,
        // width 240, margin 40 and maxWidth 50 give x 100 and width 90.
        Strings.titleBoxOf(this).x = getLineHeight(this) + getMaxWidth(this) + 10;
        // The info field's y is fontHeight + 7 below this one, which leaves a 5-pixel gap under a
        // field fontHeight + 2 tall.
        Strings.titleBoxOf(this).y = MainAccess.screenHeight() - ValueLookup.getFontHeight() * 2 - 50;
        Strings.titleBoxOf(this).width = MainAccess.screenWidth() - getLineHeight(this) * 2 - getMaxWidth(this) - 20;
        Strings.titleBoxOf(this).height = ValueLookup.getFontHeight() + 2;
        Strings.titleBoxOf(this).visible = true;
        Strings.titleBoxOf(this).text = msg1;
        MainAccess.infoBoxOf(this).x = getLineHeight(this) + getMaxWidth(this) + 10;
        MainAccess.infoBoxOf(this).y = MainAccess.screenHeight() - ValueLookup.getFontHeight() - 43;
        MainAccess.infoBoxOf(this).width = MainAccess.screenWidth() - getLineHeight(this) * 2 - getMaxWidth(this) - 20;
        MainAccess.infoBoxOf(this).height = ValueLookup.getFontHeight() + 2;
        MainAccess.infoBoxOf(this).text = msg2;
        // hudTimer starts from the title field, to match selected = 0.
        hudTimer = Controls.computeHud(Strings.titleBoxOf(this));
    }

    @Override
    public final void render(ScaledGraphics amiGraphics) {
        StringTable.resetState();
        // The panel's top is screenHeight - 85 - headerOffset - 13 * lineCount, and its height is
        // 80 + 13 * lineCount, so its bottom stays 5 + headerOffset above the screen bottom for
        // any line count.
        drawLines(amiGraphics, getLineHeight(this), MainAccess.screenHeight() - 85 - StringTable.getHeaderOffset() - getLineCount(this) * 13, MainAccess.screenWidth() - (getLineHeight(this) << 1), 80 + getLineCount(this) * 13, getLines(this), null);
        // The text is the formatted field text followed by a decoded string. It is drawn maxWidth
        // + 5 left of the field and 5 below its top.
        Strings.drawTextAt(ValueLookup.getFont(), amiGraphics, ValueLookup.toStr(ValueLookup.appendTo(new StringBuffer(ConnectionFactory.formatText(MainAccess.textOf(Strings.titleBoxOf(this)))), readPacked(getPackedData(), getTimer(Strings.getStateObject()) ^ 0x1ac984, getTimer(StringTable.getTimerSource()) ^ 0x1ab286, getTimer(ConnectionFactory.getTimerHolder()) ^ 0x1aa26d))), ConnectionFactory.getBoxLeft(Strings.titleBoxOf(this)) - getMaxWidth(this) - 5, StringTable.getBoxTop(Strings.titleBoxOf(this)) + 5, 0);
        ConnectionFactory.drawBox(Strings.titleBoxOf(this), amiGraphics);
        ConnectionFactory.fillBackground(amiGraphics, 0, 0, MainAccess.screenWidth(), MainAccess.screenHeight());
        Strings.drawTextAt(ValueLookup.getFont(), amiGraphics, ValueLookup.toStr(ValueLookup.appendTo(new StringBuffer(ConnectionFactory.formatText(MainAccess.textOf(MainAccess.infoBoxOf(this)))), readText(getPackedData(), getTimer(ValueLookup.getSeedA()) ^ 0x1ac505, getTimer(ConnectionFactory.getSeedB()) ^ 0x1aabd5, getTimer(MainAccess.getSecondTimer()) ^ 0x1acda0))), ConnectionFactory.getBoxLeft(MainAccess.infoBoxOf(this)) - getMaxWidth(this) - 5, StringTable.getBoxTop(MainAccess.infoBoxOf(this)) + 5, 0);
        ConnectionFactory.drawBox(MainAccess.infoBoxOf(this), amiGraphics);
        // The base render draws last, over everything above.
        super.render(amiGraphics);
    }

    /**
     * Afterwards getPackedData returns null until cinitclone runs again.
     */
    public static void clears() {
        packedData = null;
    }
}
