/*
 * A screen showing a wrapped message box above two text-entry panels, each with a label to its
 * left, where one panel has focus at a time. layoutTexts sets the margin, the label column width
 * and each panel's geometry. setTitle wraps the message and makes this screen the current panel.
 * refresh chooses the focused panel from keys 2 and 8 or from a pointer tap, then moves the soft
 * buttons. keyPressed sends keys only to the focused panel, and the static getters read the shared
 * fields back.
 */
package game5;

import game.main4.Config;
import game5.main.MathUtil;
import game5.main.PanelUtil;
import game5.main.SpriteDef;
import game.main4.StringTable;
import game5.main.Text;

import javax.microedition.lcdui.Image;

public final class ResultScreen extends BasePanel implements Listener {
    /**
     * Encoded table that paint decodes with XOR-derived arguments; the static initializer fills it
     * and clears nulls it.
     */
    private static short[] strings;
    public MultiTapTextInput leftPanel2;
    public MultiTapTextInput rightPanel2;
    private String[] labels;
    /**
     * Horizontal margin: 40, or 10 when the screen is 176 pixels wide or narrower.
     */
    private int rowHeight;
    /**
     * 0 focuses the first panel; any other value focuses the second.
     */
    private int selection;
    /**
     * Holds the number of wrapped message lines, not a pixel width; paint multiplies it by 13 to
     * size the message box.
     */
    private int textWidth;
    /**
     * Pixel width of the wider of the two label strings, set in layoutTexts.
     */
    private int maxWidth;

    static {
        Static.regClass(145);
        cinitclone();
    }

    /**
     * Rebuilds the table, so it can refill strings after clears has nulled it.
     */
    public static void cinitclone() {
        strings = new short[]{2551, 2541, 3102, 3076};
    }

    public ResultScreen() {
        new Sprite2(PanelUtil.getDefaultFont(), 1000, null);
        leftPanel2 = new MultiTapTextInput();
        rightPanel2 = new MultiTapTextInput();
    }

    public static short[] getStrings() {
        return strings;
    }

    /**
     * Each static getter casts its argument to ResultScreen, so passing any other type throws
     * ClassCastException.
     */
    public static int getSelection(Object o) {
        return ((ResultScreen) o).selection;
    }

    public static int getMaxWidth(Object o) {
        return ((ResultScreen) o).maxWidth;
    }

    public static int getRowHeight(Object o) {
        return ((ResultScreen) o).rowHeight;
    }

    public static void drawTextBox(Object o, int x, int y, int width, int height, Object lines, Object image) {
        TextBox.draw((Painter) o, x, y, width, height, (String[]) lines, (Image) image);
    }

    public static int getTextWidth(Object o) {
        return ((ResultScreen) o).textWidth;
    }

    public static int keyOf(Object o) {
        return StringTable.keyValue(o);
    }

    public static String decodeKeyAlt(Object arr, int a, int loader, int key) {
        return Config.decode((short[]) arr, a, loader, key);
    }

    public static String decodeKey(Object arr, int a, int loader, int key) {
        return Accessors.decode((short[]) arr, a, loader, key);
    }

    public static String[] getLabels(Object o) {
        return ((ResultScreen) o).labels;
    }

    @Override
    public final void refresh() {
        // Key 8 is checked after key 2, so if both are set in the same frame the second panel gets
        // focus.
        if (Accessors.getKeys()[2]) {
            selection=0;
        }
        if (Accessors.getKeys()[8]) {
            selection=1;
        }
        if (selection==0) {
            Text.getLeftPanel(this).valid=true;
            PanelUtil.getRightPanel(this).valid=false;
            rightPanel=StringTable.refreshPanel(Text.getLeftPanel(this));
            Config.refreshHoldText(Text.getLeftPanel(this));
        } else {
            Text.getLeftPanel(this).valid=false;
            PanelUtil.getRightPanel(this).valid=true;
            rightPanel=StringTable.refreshPanel(PanelUtil.getRightPanel(this));
            Config.refreshHoldText(PanelUtil.getRightPanel(this));
        }
        // The pointer test runs after the key checks, so a tap overrides a key choice in the same
        // frame; a tap inside both rectangles selects the second panel.
        if (Config.isReady() && Text.isPointerActive()) {
            if (Accessors.isEnabled()) {
                if (PanelUtil.isInRect(Accessors.getLeft(Text.getLeftPanel(this)),Config.getPanelY(Text.getLeftPanel(this)),Text.getPanelWidth(Text.getLeftPanel(this)),SpriteDef.getPanelHeight(Text.getLeftPanel(this)))) {
                    selection=0;
                }
                if (PanelUtil.isInRect(Accessors.getLeft(PanelUtil.getRightPanel(this)),Config.getPanelY(PanelUtil.getRightPanel(this)),Text.getPanelWidth(PanelUtil.getRightPanel(this)),SpriteDef.getPanelHeight(PanelUtil.getRightPanel(this)))) {
                    selection=1;
                }
            }
        }
        // Buttons sit 26 pixels above the bottom, offset from the screen centre; at width 240 the
        // left button's x is 120-160 = -40, the middle one's 85 and the right one's 208.
        if (SpriteDef.getButtonLeft(this) != null) {
            SpriteDef.getButtonLeft(this).offsetX = PanelUtil.getWidth()/2-160;
            SpriteDef.getButtonLeft(this).offsetY = PanelUtil.getHeight()-26;
        }
        if (StringTable.getButtonMiddle(this) != null) {
            StringTable.getButtonMiddle(this).offsetX = PanelUtil.getWidth()/2-35;
            StringTable.getButtonMiddle(this).offsetY = PanelUtil.getHeight()-26;
        }
        if (Config.getButtonRight(this) != null) {
            Config.getButtonRight(this).offsetX = PanelUtil.getWidth()/2+88;
            Config.getButtonRight(this).offsetY = PanelUtil.getHeight()-26;
        }
        // Runs last so the base class sees the new focus and button positions.
        super.refresh();
    }

    @Override
    public final void keyPressed(int keyCode) {
        if (selection==0) {
            Text.panelKeyPressed(Text.getLeftPanel(this), keyCode);
        } else {
            Text.panelKeyPressed(PanelUtil.getRightPanel(this), keyCode);
        }
        super.keyPressed(keyCode);
    }

    @Override
    public final void onEvent(int eventCode, Object data) {
    }

    /**
     * Wraps the text to the screen width minus three margins, which needs rowHeight from
     * layoutTexts; at width 240 with margin 40 the wrap width is 120.
     */
    public final void setTitle(String text, Sprite2 tabIcon, Sprite2 arrowIcon, int startX, int maxX) {
        PanelUtil.setPanelFont(Text.getLeftPanel(this), PanelUtil.getDefaultFont());
        PanelUtil.setWidth(Text.getLeftPanel(this),startX);
        PanelUtil.setPanelFont(PanelUtil.getRightPanel(this), PanelUtil.getDefaultFont());
        PanelUtil.setWidth(PanelUtil.getRightPanel(this),maxX);

        this.labels = MathUtil.wrapLines(SpriteDef.getFont(),text,PanelUtil.getWidth()-getRowHeight(this)*3);
        this.textWidth = StringTable.getTextLineCount(SpriteDef.getHeightInternal(SpriteDef.getFont(),text,PanelUtil.getWidth()-getRowHeight(this)*3));
        this.icon = tabIcon;
        this.arrowIcon = arrowIcon;
        game5.main.Runtime.currentPanel = this;
    }

    public final void layoutTexts(String single, String multi) {
        // Takes the larger of the two string widths; on a tie both sides are equal, so either
        // value is correct.
        maxWidth = Accessors.stringWidth(SpriteDef.getFont(), single) > Accessors.stringWidth(SpriteDef.getFont(), multi) ? Accessors.stringWidth(SpriteDef.getFont(), single) : Accessors.stringWidth(SpriteDef.getFont(), multi);

        rowHeight=40;
        selection=0;
        // At width 176, for example, the margin drops to 10.
        if (PanelUtil.getWidth() <= 176) {
            rowHeight=10;
        }
        // Each panel starts after the margin, the label column and a 10-pixel gap. At width 240
        // with margin 40 and label width 50, cursorX is 100 and scrollStep is 240-80-50-20 = 90.
        Text.getLeftPanel(this).cursorX = getRowHeight(this)+getMaxWidth(this)+10;
        // The first panel sits two font heights plus 50 above the bottom, and the second sits one
        // font height plus 43 above it, so the first is drawn higher.
        Text.getLeftPanel(this).cursorY = PanelUtil.getHeight()-SpriteDef.getFontHeight()*2-50;
        Text.getLeftPanel(this).scrollStep = PanelUtil.getWidth()-getRowHeight(this)*2-getMaxWidth(this)-20;
        Text.getLeftPanel(this).caretAnchor = SpriteDef.getFontHeight()+2;
        // Only the first panel is marked valid, matching the selection of 0 set above.
        Text.getLeftPanel(this).valid=true;
        Text.getLeftPanel(this).titleText = single;

        PanelUtil.getRightPanel(this).cursorX = getRowHeight(this)+getMaxWidth(this)+10;
        PanelUtil.getRightPanel(this).cursorY = PanelUtil.getHeight()-SpriteDef.getFontHeight()-43;
        PanelUtil.getRightPanel(this).scrollStep = PanelUtil.getWidth()-getRowHeight(this)*2-getMaxWidth(this)-20;
        PanelUtil.getRightPanel(this).caretAnchor = SpriteDef.getFontHeight()+2;
        PanelUtil.getRightPanel(this).titleText = multi;
        // Seeds rightPanel from the first panel, as refresh does whenever selection is 0.
        rightPanel=StringTable.refreshPanel(Text.getLeftPanel(this));
    }

    @Override
    public final void paint(Painter g) {
        Config.prepareFrame();
        // The box is lines*13+80 tall, and its top is chosen so its bottom lands 5 pixels above
        // the footer. With 2 lines it is 106 tall and spans H-111-footer to H-5-footer.
        drawTextBox(g, getRowHeight(this), PanelUtil.getHeight()-85-Config.getFooterHeight()-getTextWidth(this)*13, PanelUtil.getWidth()-(getRowHeight(this)<<1), getTextWidth(this)*13+80, getLabels(this), null);

        // label in front of the first panel
        GameFont font = SpriteDef.getFont();
        StringBuffer buffer = new StringBuffer(Accessors.bufferSize(PanelUtil.getPanelText(Text.getLeftPanel(this))));
        short[] table = getStrings();
        int key = keyOf(Accessors.getKeySource());
        // The label is drawn maxWidth+5 pixels left of the panel and 5 pixels below its top. Its
        // text comes from decoding the table with constants XORed with key-source values.
        Text.drawLabel(font, g, SpriteDef.toText(SpriteDef.appendKey(buffer, decodeKey(table, 0x1ac984 ^ keyOf(Text.getKeySource()), 0x1ab286 ^ keyOf(Config.getKeySource()), 0x1aa26d ^ key))), Accessors.getLeft(Text.getLeftPanel(this)) - getMaxWidth(this) - 5, Config.getPanelY(Text.getLeftPanel(this)) + 5, 0);
        Accessors.paintPanel(Text.getLeftPanel(this), g);

        Accessors.fillBackground(g, 0, 0, PanelUtil.getWidth(), PanelUtil.getHeight());

        // label in front of the second panel
        GameFont font1 = SpriteDef.getFont();
        StringBuffer buffer1 = new StringBuffer(Accessors.bufferSize(PanelUtil.getPanelText(PanelUtil.getRightPanel(this))));
        short[] table1 = getStrings();
        int key1 = keyOf(PanelUtil.getKeySource());
        Text.drawLabel(font1, g, SpriteDef.toText(SpriteDef.appendKey(buffer1, decodeKeyAlt(table1, 0x1ac505 ^ keyOf(SpriteDef.getKeySource()), 0x1aabd5 ^ keyOf(Accessors.getKeySeed()), 0x1acda0 ^ key1))), Accessors.getLeft(PanelUtil.getRightPanel(this)) - getMaxWidth(this) - 5, Config.getPanelY(PanelUtil.getRightPanel(this)) + 5, 0);
        Accessors.paintPanel(PanelUtil.getRightPanel(this), g);

        // The base class paints after the labels and panels, so its elements draw over them.
        super.paint(g);
    }

    /**
     * After this, strings is null until cinitclone runs again.
     */
    public static void clears() {
        strings = null;
    }
}
