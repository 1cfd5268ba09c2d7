/*
 * A two-field input dialog. It keeps a left and a right TextInputField and a selected index: 0
 * means the left panel is shown, focused and gets keys, and 1 means the right one does. update
 * changes the selection from key states or a pointer release inside a panel. It then pins three
 * optional buttons to the bottom of the screen. layoutValues sizes both panels from the wider of
 * two captions. init wraps a message into label lines and makes this the current dialog. render
 * draws those lines, then each panel's text with a suffix read from shortData, then the panel
 * itself.
 */
package game;

import game.main.StringPool;
import game.main.StringTable;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;
import game.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class Network extends Component implements Listener
{
    static { Static.regClass(145); }

    /**
     * Four values that readStringA and readStringB pass on as input to a decode routine; clears
     * sets this to null.
     */
    private static short[] shortData;

    /**
     * Each static accessor below returns its field only when its guard check passes, and otherwise
     * returns null or 0.
     */
    public static short[] getShortData()
    { return ((ConnectionFactory.guardState() < 0) ? null : shortData); }

    public static int getSelected(Object o)
    { return ((Flags.guardState() >= 0) ? ((Network)o).selected : 0); }

    public static int getMaxWidth(Object o)
    { return ((Drawing.guardState() > 0) ? ((Network)o).maxWidth : 0); }

    public static int getRowHeight(Object o)
    { return ((StringTable2.guardState() < 0) ? ((Network)o).rowHeight : 0); }

    public static void drawLabels(Object painter, int rowHeight, int y, int x, int w, Object labels, Object icon)
    {
        if (Drawing.guardState() > 0)
            UiDraw.drawTextLines((Painter)painter, rowHeight, y, x, w, (String[])labels, (Image)icon);
    }

    public static int getTextWidth(Object o)
    { return ((Flags.guardState() >= 0) ? ((Network)o).textWidth : 0); }

    /**
     * The count comes from StringTable2.keyOf on the given object; render XORs it with a constant
     * to form each decode key.
     */
    public static int getCount(Object o)
    { return ((Flags.guardState() >= 0) ? StringTable2.keyOf(o) : 0); }

    /**
     * Returns null unless Lookups.guardState() is negative; otherwise it returns
     * StringTable.decode applied to data with the three keys.
     */
    public static String readStringA(Object data, int keyA, int keyB, int keyC)
    {
        String result = null;

        if (Lookups.guardState() < 0)
            result = StringTable.decode((short[])data, keyA, keyB, keyC);

        return result;
    }

    /**
     * Unlike readStringA, this decodes through ConnectionFactory and runs when
     * StringTable2.guardState() is zero or below.
     */
    public static String readStringB(Object data, int keyA, int keyB, int keyC)
    {
        String result = null;

        if (StringTable2.guardState() <= 0)
            result = ConnectionFactory.decode((short[])data, keyA, keyB, keyC);

        return result;
    }

    public static String[] getLabels(Object o)
    { return ((StringTable2.guardState() < 0) ? ((Network)o).labels : null); }

    static
    {
        cinitclone();
    }

    public static void cinitclone()
    { shortData = new short[] { 0x09f7, 0x09ed, 0x0c1e, 0x0c04 }; }

    public TextInputField leftPanel;

    public TextInputField rightPanel;

    private String[] labels;

    private int rowHeight;

    /**
     * 0 selects the left panel and 1 the right; layoutValues resets it to 0.
     */
    private int selected;

    private int textWidth;

    private int maxWidth;

    public Network()
    {
        new Sprite(StringPool.getDefaultLabel(), 1000, null);
        leftPanel = new TextInputField();
        rightPanel = new TextInputField();
    }

    /**
     * The pointer checks run after visibility and focus have been applied, so a tap changes the
     * selection but shows on the next update.
     */
    @Override
    public final void update()
    {
        // Keyboard selection of the focused field
        if (((ConnectionFactory.getKeyStates())[2]))
            selected = 0;

        if (((ConnectionFactory.getKeyStates())[8]))
            selected = 1;

        // The click timer is taken from whichever panel gains focus, so it follows the selection.
        if (getSelected(this) == 0)
        {
            Drawing.getLeftPanel(this).visible = true;
            StringPool.getRightPanel(this).visible = false;
            clickTimer = StringTable2.clickTimerFor(Drawing.getLeftPanel(this));
            StringTable.focusPanel(Drawing.getLeftPanel(this));
        }
        else
        {
            Drawing.getLeftPanel(this).visible = false;
            StringPool.getRightPanel(this).visible = true;
            clickTimer = StringTable2.clickTimerFor(StringPool.getRightPanel(this));
            StringTable.focusPanel(StringPool.getRightPanel(this));
        }

        // Pointer selection of a field
        if (StringTable.hasPointer())
        {
            if (Drawing.isPointerPressed())
            {
                // The selection changes only when the pointer is both pressed and released; if
                // both panels contain the point, the right one wins because it is tested last.
                if (ConnectionFactory.isPointerReleased())
                {
                    if (StringPool.isPointerIn(ConnectionFactory.panelX(Drawing.getLeftPanel(this)), StringTable.panelY(Drawing.getLeftPanel(this)), Drawing.panelWidth(Drawing.getLeftPanel(this)), Lookups.panelHeight(Drawing.getLeftPanel(this))))
                        selected = 0;

                    if (StringPool.isPointerIn(ConnectionFactory.panelX(StringPool.getRightPanel(this)), StringTable.panelY(StringPool.getRightPanel(this)), Drawing.panelWidth(StringPool.getRightPanel(this)), Lookups.panelHeight(StringPool.getRightPanel(this))))
                        selected = 1;
                }
            }
        }

        // The buttons are centred around half the screen width. At a width of 240 the x values are
        // -40, 85 and 208, and each sits 26 pixels above the bottom.
        if (Lookups.getLeftButton(this) != null)
        {
            Lookups.getLeftButton(this).x = (StringPool.getScreenWidth() / 2) - 160;
            Lookups.getLeftButton(this).y = StringPool.getScreenHeight() - 26;
        }

        if (StringTable2.getMiddleButton(this) != null)
        {
            StringTable2.getMiddleButton(this).x = (StringPool.getScreenWidth() / 2) - 35;
            StringTable2.getMiddleButton(this).y = StringPool.getScreenHeight() - 26;
        }

        if (StringTable.getRightButton(this) != null)
        {
            StringTable.getRightButton(this).x = (StringPool.getScreenWidth() / 2) + 88;
            StringTable.getRightButton(this).y = StringPool.getScreenHeight() - 26;
        }

        // Layout and selection are settled first, so the base update sees the final button
        // positions.
        super.update();
    }

    @Override
    public final void handleKey(int key)
    {
        // Keys go only to the selected panel and then to the base class.
        if (getSelected(this) == 0)
            Drawing.sendKey(Drawing.getLeftPanel(this), key);
        else
            Drawing.sendKey(StringPool.getRightPanel(this), key);

        super.handleKey(key);
    }

    @Override
    public final void onEvent(int event, Object value)
    { }

    /**
     * The wrap width is the screen width minus three row heights, and rowHeight stays 0 until
     * layoutValues runs. Calling layoutValues first keeps that margin.
     */
    public final void init(String text, Sprite refreshTimer, Sprite pollTimer, int startY, int endY)
    {
        StringPool.setPanelLabel(Drawing.getLeftPanel(this), StringPool.getDefaultLabel());
        StringPool.setPanelMode(Drawing.getLeftPanel(this), startY);
        StringPool.setPanelLabel(StringPool.getRightPanel(this), StringPool.getDefaultLabel());
        StringPool.setPanelMode(StringPool.getRightPanel(this), endY);
        labels = Flags.wrapText(Lookups.getFont(), text, StringPool.getScreenWidth() - (getRowHeight(this) * 3));
        // textWidth holds StringTable2.lengthOf of the split lines; render multiplies it by 13 as
        // a pixel height per line.
        textWidth = StringTable2.lengthOf(Lookups.splitLines(Lookups.getFont(), text, (StringPool.getScreenWidth() - (getRowHeight(this) * 3))));
        this.refreshTimer = refreshTimer;
        this.pollTimer = pollTimer;
        // Registering here makes this dialog current only after its labels and timers are set.
        GameCanvas.currentDialog = this;
    }

    public final void layoutValues(String leftText, String rightText)
    {
        // Keeps the wider caption width, so both panels share one left edge.
        maxWidth = ((ConnectionFactory.stringWidth(Lookups.getFont(), leftText) > ConnectionFactory.stringWidth(Lookups.getFont(), rightText)) ? ConnectionFactory.stringWidth(Lookups.getFont(), leftText) : ConnectionFactory.stringWidth(Lookups.getFont(), rightText));
        rowHeight = 40;
        selected = 0;

        // Narrow screens of 176 pixels or less drop the side margin from 40 to 10.
        if (StringPool.getScreenWidth() <= 176)
            rowHeight = 10;

        // For a screen 240 wide, a row height of 40 and maxWidth 60, kind is 40+60+10=110 and
        // style is 240-80-60-20=80.
        Drawing.getLeftPanel(this).kind = getRowHeight(this) + getMaxWidth(this) + 10;
        Drawing.getLeftPanel(this).position = StringPool.getScreenHeight() - (Lookups.getFontHeight() * 2) - 50;
        Drawing.getLeftPanel(this).style = (StringPool.getScreenWidth() - (getRowHeight(this) * 2) - getMaxWidth(this)) - 20;
        Drawing.getLeftPanel(this).anchor = Lookups.getFontHeight() + 2;
        Drawing.getLeftPanel(this).visible = true;
        Drawing.getLeftPanel(this).hint = leftText;
        StringPool.getRightPanel(this).kind = getRowHeight(this) + getMaxWidth(this) + 10;
        // The right panel sits below the left one. With fontHeight 14 and height 320 the left
        // panel is at 242 and the right at 263.
        StringPool.getRightPanel(this).position = StringPool.getScreenHeight() - Lookups.getFontHeight() - 43;
        StringPool.getRightPanel(this).style = (StringPool.getScreenWidth() - (getRowHeight(this) * 2) - getMaxWidth(this)) - 20;
        StringPool.getRightPanel(this).anchor = Lookups.getFontHeight() + 2;
        StringPool.getRightPanel(this).hint = rightText;
        // The click timer starts on the left panel to match selected being reset to 0.
        clickTimer = StringTable2.clickTimerFor(Drawing.getLeftPanel(this));
    }

    @Override
    public final void render(Painter painter)
    { 
        StringTable.beginPaint();
        // The label block ends 85 pixels plus the bottom margin above the screen bottom. With
        // height 320, margin 0 and 3 lines it starts at y=320-85-39=196.
        drawLabels(painter, getRowHeight(this), ((StringPool.getScreenHeight() - 85 - StringTable.getBottomMargin()) - (getTextWidth(this) * 13)), StringPool.getScreenWidth() - (getRowHeight(this) << 1), (getTextWidth(this) * 13) + 80, getLabels(this), null);
        // Each caption is drawn right-aligned in the gap left of its panel, maxWidth plus 5 pixels
        // to its left, followed by a decoded suffix.
        Drawing.drawString(Lookups.getFont(), painter, Lookups.bufferToString(Lookups.append(new StringBuffer(ConnectionFactory.toText(StringPool.getPanelText(Drawing.getLeftPanel(this)))), readStringB(getShortData(), (getCount(Drawing.keySource()) ^ 0x1ac984), (getCount(StringTable.keySource()) ^ 0x1ab286), (getCount(ConnectionFactory.keySource()) ^ 0x1aa26d)))), ConnectionFactory.panelX(Drawing.getLeftPanel(this)) - getMaxWidth(this) - 5, StringTable.panelY(Drawing.getLeftPanel(this)) + 5, 0);
        ConnectionFactory.paintPanel(Drawing.getLeftPanel(this), painter);
        // The clip is reset to the whole screen after painting the left panel, before the right
        // caption is drawn.
        ConnectionFactory.setClip(painter, 0, 0, StringPool.getScreenWidth(), StringPool.getScreenHeight());
        Drawing.drawString(Lookups.getFont(), painter, Lookups.bufferToString(Lookups.append(new StringBuffer(ConnectionFactory.toText(StringPool.getPanelText(StringPool.getRightPanel(this)))), readStringA(getShortData(), (getCount(Lookups.keySource()) ^ 0x1ac505), (getCount(ConnectionFactory.secondKeySource()) ^ 0x1aabd5), (getCount(StringPool.keySource()) ^ 0x1acda0)))), ConnectionFactory.panelX(StringPool.getRightPanel(this)) - getMaxWidth(this) - 5, StringTable.panelY(StringPool.getRightPanel(this)) + 5, 0);
        ConnectionFactory.paintPanel(StringPool.getRightPanel(this), painter);
        super.render(painter);
    }

    /**
     * After this, getShortData returns null until cinitclone runs again.
     */
    public static void clears()
    { shortData = null; }
}
