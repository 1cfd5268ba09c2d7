/*
 * Runs a two-entry choice menu inside a centered panel. show() sizes and centers the panel,
 * creates two soft-key sprites and picks the starting selection. resetInputState() moves the
 * selection with keys or the pointer and posts event 1000. onMessage() handles 1000 by storing the
 * choice in Config.state, showing a label with it and saving. paint() draws the background, a
 * title box and one row per item name. Each static accessor returns a field only when its guard
 * call passes, and returns 0 or null otherwise.
 */
package game;

import game.main.ArrayUtil2;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import game.main.MathUtil2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;

public final class MainMenu extends GameScreen2 implements Listener
{
    /**
     * -1 means no row is selected. show() resets this to -1 on touch devices and to 0 otherwise.
     */
    private int selectedIndex = -1;
    /**
     * Used as the panel's vertical size: show() centers originY on half of it, and it is the
     * fourth size argument passed to drawPanel.
     */
    private int panelWidth;
    private int originX;
    private int originY;
    /**
     * Used as the panel's horizontal size: originX is centered on half of it, and row widths and
     * text centering use it.
     */
    private int panelHeight;
    
    /**
     * Encoded label table, filled by cinitclone() and released by clears().
     */
    private static short[] stringTable;

    public MainMenu() {
    }

    static {
        Static.regClass(148);
        cinitclone();
    }

    public static void cinitclone() {


        stringTable = new short[]{1505, 1510, 1516, 1476, 1513, 1510, 1519, 1533, 1513, 1519, 1517};
    }

    /**
     * The cast throws ClassCastException if owner is not a MainMenu, but only when the guard
     * passes; otherwise 0 is returned without reading owner.
     */
    public static int originYOf(Object owner) {

        int ret = AccessorHub.checkA() >= 0 ? ((game.MainMenu)owner).originY : 0;


        return ret;
    }

    public static int panelWidthOf(Object owner) {

        int ret = MathUtil2.checkB() > 0 ? ((game.MainMenu)owner).panelWidth : 0;


        return ret;
    }

    public static int selectedIndexOf(Object owner) {

        int ret = GameResources.checkC() >= 0 ? ((game.MainMenu)owner).selectedIndex : 0;


        return ret;
    }

    public static short[] stringTableOf() {

        short[] ret = ArrayUtil2.checkD() > 0 ? stringTable : null;


        return ret;
    }

    public static int panelHeightOf(Object owner) {

        int ret = GameResources.checkC() >= 0 ? ((game.MainMenu)owner).panelHeight : 0;


        return ret;
    }

    public static int originXOf(Object owner) {

        int ret = GameResources2.checkE() < 0 ? ((game.MainMenu)owner).originX : 0;


        return ret;
    }

    public static String decodeLabel(Object s, int x, int frame, int variant) {

        String ret = StaticAccessors.checkF() < 0 ? StringDecoder.decode((short[])s, x, frame, variant) : null;


        return ret;
    }

    public static int toInt(Object value) {

        int ret = StaticAccessors.checkF() < 0 ? GameResources2.getIntField(value) : 0;


        return ret;
    }

    
    @Override
    public final void tick()
    {
        // cameraX follows the tick plus one and wraps back to 100 once it passes three screen
        // widths plus 100; on a 240-wide screen the limit is 820.
        MenuScreen.cameraX = MathUtil2.getTick() + 1;
        if (MenuScreen.cameraX > GameResources.getScreenWidth() * 3 + 100)
            MenuScreen.cameraX = 100;
        super.tick();
    }

    
    @Override
    public final void onMessage(int type, Object data)
    {
        switch(type)
        {
        case 1000: 
            MainCanvas.dialog = null;
            // Any selection other than 0, including -1, maps to state 1.
            int val = selectedIndexOf(this) == 0 ? 0 : 1;
            Config.state = val;
            short[] table = stringTableOf();
            int sessionKey = toInt(AccessorHub.getSession());
            // the label is decoded from the encoded string table
            StaticAccessors.showLabel(decodeLabel(table, 0x1ac608 ^ toInt(GameResources2.getIndexA()), 0x1ab282 ^ toInt(StringConstants.getIndexB()), 0x1ac0ed ^ sessionKey), val);
            // These run only after the label has been shown with the chosen value.
            StaticAccessors.commit();
            StaticAccessors.endFrame();
            StringConstants.saveState();
            GameResources2.applyConfig(AccessorHub.getConfig());
            break;
        }
    }

    
    @Override
    public final void paint(Painter s)
    {
        // Colour 0 fills the whole screen before the panel is drawn over it.
        StaticAccessors.setColor(s, 0);
        StringConstants.fillRect(s, 0, 0, GameResources.getScreenWidth(), GameResources.getScreenHeight());
        StringConstants.beginPaint(s);
        AccessorHub.drawPanel(originXOf(this), originYOf(this), panelHeightOf(this), panelWidthOf(this), s);
        StaticAccessors.setColor(s, MathUtil2.getColorA());
        // The title box width is the label width plus 22, and its left edge is the centre minus
        // half the label minus 12. With text width 100 and centre 120 the box spans 58 to 180,
        // around text at 70 to 170.
        AccessorHub.drawRoundRect(s, GameResources2.getCenterX() - AccessorHub.measureText(StaticAccessors.getFont(), StaticAccessors.getLabel()) / 2 - 12, originYOf(this) + 7, AccessorHub.measureText(StaticAccessors.getFont(), StaticAccessors.getLabel()) + 22, 24, 6, 6);
        StaticAccessors.setColor(s, GameResources.getHighlightColor());
        // The same rectangle is drawn again in the highlight colour over the filled one.
        MathUtil2.drawShadow(s, GameResources2.getCenterX() - AccessorHub.measureText(StaticAccessors.getFont(), StaticAccessors.getLabel()) / 2 - 12, originYOf(this) + 7, AccessorHub.measureText(StaticAccessors.getFont(), StaticAccessors.getLabel()) + 22, 24, 6, 6);
        ArrayUtil2.drawText(StaticAccessors.getFont(), s, StaticAccessors.getLabel(), GameResources2.getCenterX(), originYOf(this) + 12, 2);
        String items[] = GameResources2.getItemNames();
        int baseVerticalOffset = 35;
        // Row i starts at originY + 50 + 35*i and is 28 tall, leaving a 7-pixel gap between rows.
        int baseY = originYOf(this) + 50;
        for(int idx = 0; idx < items.length; idx++)
        {
            StaticAccessors.setColor(s, MathUtil2.getColorA());
            StringConstants.fillRect(s, originXOf(this) + 10, baseY + idx * baseVerticalOffset, panelHeightOf(this) - 20, 28);
            StaticAccessors.setColor(s, 0x574949);
            GameResources.drawFrame(s, originXOf(this) + 10, baseY + idx * baseVerticalOffset, panelHeightOf(this) - 20, 28);
            // The selected row is redrawn over the normal fill in the highlight colour; -1 matches
            // no row.
            if(idx == selectedIndexOf(this))
            {
                StaticAccessors.setColor(s, GameResources.getHighlightColor());
                StringConstants.fillRect(s, originXOf(this) + 10, baseY + idx * baseVerticalOffset, panelHeightOf(this) - 20, 28);
                StaticAccessors.setColor(s, 0xa8a8a8);
                GameResources.drawFrame(s, originXOf(this) + 10, baseY + idx * baseVerticalOffset, panelHeightOf(this) - 20, 28);
            }
            // Text is centered on the panel's horizontal midpoint, 8 below the row top.
            ArrayUtil2.drawText(StringConstants.getSmallFont(), s, items[idx], originXOf(this) + panelHeightOf(this) / 2, baseY + idx * baseVerticalOffset + 8, 2);
        }

        super.paint(s);
        // Buttons are drawn after super.paint so they appear on top of the base content.
        StaticAccessors.drawButtons(s, ArrayUtil2.getActiveButton(this), AccessorHub.getButtonA(this), MathUtil2.getButtonB(this));
    }

    
    @Override
    public final void resetInputState()
    {
        // any of keys 2, 4, 6 or 8 toggles between the two entries
        if(AccessorHub.getKeyStates()[2] || AccessorHub.getKeyStates()[4] || AccessorHub.getKeyStates()[6] || AccessorHub.getKeyStates()[8])
            selectedIndex = selectedIndexOf(this) == 0 ? 1 : 0;
        // The hit area starts at originY + 45 and is 70 tall, two row pitches of 35. Event 1000 is
        // posted whenever the pointer is down inside it, with or without a tap.
        if(ArrayUtil2.isPointerDown() && GameResources.inRect(originXOf(this) + 10, originYOf(this) + 45, panelHeightOf(this) - 10, 70))
        {
            if(AccessorHub.wasTapped())
                selectedIndex = (StaticAccessors.getPointerY() - (originYOf(this) + 45)) / 35;
            GameResources2.postEvent(this, 1000, null);
        }
        super.resetInputState();
        ArrayUtil2.clearPointer();
    }

    
    @Override
    public final void show()
    {
        MenuScreen.counter = GameResources.getScreenHeight();
        if(GameResources.getMode() == 2)
            StaticAccessors.setupLayout();
        else
            if(GameResources.getPlatform() == 6)
            {
                StaticAccessors.setupLayout();
            } else
            {
                StaticAccessors.setupLayout();
            }
        super.show();
        if(ArrayUtil2.getCurrentScreen() != null)
            MenuScreen.activeScreen = null;
        // Java's % keeps the sign of nextRandom(), so flagB lies in 0..8 only for a non-negative
        // value; 5 or platform 6 is forced to 4.
        MapRenderer.flagB = (byte)(ArrayUtil2.nextRandom() % (long)9);
        if(MapRenderer.flagB == 5 || GameResources.getPlatform() == 6)
            MapRenderer.flagB = 4;
        ArrayUtil2.setEnabled(true);
        MenuScreen.cameraX = 100;
        panelHeight = 170;
        panelWidth = 175;
        // Screens 128 wide or at most 208 tall get a 126 by 160 panel instead of 170 by 175.
        if(GameResources.getScreenWidth() == 128 || GameResources.getScreenHeight() <= 208)
        {
            panelHeight = 126;
            panelWidth = 160;
        }
        // On a 240 by 320 screen the default panel gives originX 120 - 85 = 35 and originY 160 -
        // 87 = 73; screens at most 250 tall then move it up 10.
        originX = GameResources.getScreenWidth() / 2 - panelHeightOf(this) / 2;
        originY = GameResources.getScreenHeight() / 2 - panelWidthOf(this) / 2;
        if(GameResources.getScreenHeight() <= 250)
            originY = originYOf(this) - 10;
        String widthString1;
        if(StringConstants.hasTouch())
            widthString1 = GameResources.getTitleA();
        else
            widthString1 = StringConstants.getTitleB();
        // This sprite posts event 1000 back to this menu; its title depends on touch support.
        secondaryItem = new Sprite3(widthString1, this, 1000, null);
        tertiaryItem = new Sprite3(GameResources2.getLabelA(), GameResources2.getLabelB(), 8885, null);
        selectedIndex = -1;
        // Without touch, the first entry starts selected so keys have something to toggle.
        if(!StringConstants.hasTouch())
            selectedIndex = 0;
        // On touch screens at least 320 wide, button A goes 35 left of centre and button B 88
        // right of it, both 26 above the bottom edge.
        if(StringConstants.hasTouch() && GameResources.getScreenWidth() >= 320)
        {
            AccessorHub.getButtonA(this).offsetX = GameResources.getScreenWidth() / 2 - 35;
            MathUtil2.getButtonB(this).offsetX = GameResources.getScreenWidth() / 2 + 88;
            MathUtil2.getButtonB(this).offsetY = 
            AccessorHub.getButtonA(this).offsetY = GameResources.getScreenHeight() - 26;
        }
    }

    /**
     * After this, stringTableOf() can return only null.
     */
    public static void clears() {
        stringTable = null;
    }

}
