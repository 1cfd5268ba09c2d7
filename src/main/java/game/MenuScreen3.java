/*
 * Runs a scrolling form screen of seven text entries laid out under eight label rows. The
 * constructor builds the labels from the shared short table and lays out the entries. tick
 * advances the shared camera and polls the scroller, and resetInputState moves the selection with
 * two key-state flags or the pointer. The selected index decides which entry has its dirty flag
 * set, and a -1 selection clears every flag. When the command built with id 1 fires, handleEvent
 * submits the seven entry texts and shows the previous screen. stringData is filled by the static
 * initializer, so it already exists when the first instance is built.
 */
package game;

import game.main.ArrayUtil2;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

public final class MenuScreen3 extends BaseScreen
    implements Updatable
{

    public MenuScreen3()
    {
        // Seven slots pair with the first seven of the eight topLabels and bottomLabels, and the
        // eighth label row has no slot, which is why loops over labels and loops over slots use
        // different lengths.
        slots = new TextEntry[7];
        // Each label is decoded from stringData with three offsets, each one toInt of a stored
        // value XORed with a constant; toInt yields 0 unless its guard test passes, and a decode
        // method yields null when its own guard test fails.
        topLabels = (new String[] {
            decodeStringF(getStringData(), toInt(GameResources.topLabel0First()) ^ 0x1aaf3e, toInt(StringTable.topLabel0Second()) ^ 0x1aabd0, toInt(GameResources2.topLabel0Third()) ^ 0x1ace9c),
            decodeStringE(getStringData(), toInt(GameResources2.topLabel1First()) ^ 0x1aaeea, toInt(StringConstants.topLabel1Second()) ^ 0x1ac17e, toInt(ArrayUtil2.topLabel1Third()) ^ 0x1abb39),
            decodeStringG(getStringData(), toInt(StaticAccessors.topLabel2First()) ^ 0x1ab2df, toInt(GameResources.topLabel2Second()) ^ 0xdc8f, toInt(StringConstants.topLabel2Third()) ^ 0x1ab610),
            decodeStringA(getStringData(), toInt(StringTable.topLabel3First()) ^ 0x1ac5b7, toInt(StringTable.topLabel3Second()) ^ 0xdc79, toInt(ArrayUtil2.topLabel3Third()) ^ 0x1aaa94),
            decodeStringF(getStringData(), toInt(StaticAccessors.topLabel4First()) ^ 0x1abe16, toInt(StringConstants.topLabel4Second()) ^ 0x1aba4a, toInt(GameResources.topLabel4Third()) ^ 0x1abf7d),
            decodeStringC(getStringData(), toInt(GameResources.topLabel5First()) ^ 0xdbc3, toInt(StringTable.topLabel5Second()) ^ 0x1ab646, toInt(GameResources.topLabel5Third()) ^ 0x1ab458),
            decodeStringA(getStringData(), toInt(StaticAccessors.topLabel6First()) ^ 0x1ac88e, toInt(StringTable.topLabel6Second()) ^ 0x1ab36d, toInt(ArrayUtil2.topLabel6Third()) ^ 0x1ab7e4),
            decodeStringB(getStringData(), toInt(StringConstants.topLabel7First()) ^ 0xdcad, toInt(StaticAccessors.topLabel7Second()) ^ 0x1aaaed, toInt(StringTable.topLabel6Second()) ^ 0x1aba15)
        });
        // bottomLabels[i] becomes the default text of slot i; the eighth entry comes straight from
        // GameResources.trailingLabel() and no slot receives it, since only seven exist.
        bottomLabels = (new String[] {
            decodeStringD(getStringData(), toInt(ArrayUtil2.bottomLabel0First()) ^ 0x1aba3b, toInt(ArrayUtil2.bottomLabel0Second()) ^ 0x1ac9ce, toInt(ConnectionFactory.bottomLabel0Third()) ^ 0x1ab0c7),
            decodeStringC(getStringData(), toInt(GameResources2.bottomLabel1First()) ^ 0x1ac5af, toInt(StringConstants.bottomLabel1Second()) ^ 0x1ac8e2, toInt(GameResources2.bottomLabel1Third()) ^ 0x1ab4f2),
            decodeStringF(getStringData(), toInt(GameResources2.bottomLabel2First()) ^ 0x1aafaf, toInt(GameResources2.bottomLabel2Second()) ^ 0x1aaf93, toInt(GameResources2.bottomLabel2Third()) ^ 0x1aa812),
            decodeStringC(getStringData(), toInt(StringTable.bottomLabel3First()) ^ 0x1ab6c7, toInt(GameResources2.bottomLabel3Second()) ^ 0xdcb4, toInt(ConnectionFactory.bottomLabel3Third()) ^ 0x1aa403),
            decodeStringC(getStringData(), toInt(GameResources2.bottomLabel4First()) ^ 0x1ac90d, toInt(StringTable.bottomLabel4Second()) ^ 0x1ab34a, toInt(GameResources.topLabel2Second()) ^ 0xdff2),
            decodeStringF(getStringData(), toInt(StringConstants.bottomLabel5First()) ^ 0x1ac5ff, toInt(GameResources.bottomLabel5Second()) ^ 0x1abdec, toInt(ConnectionFactory.bottomLabel5Third()) ^ 0x1aa258),
            decodeStringA(getStringData(), toInt(StaticAccessors.bottomLabel6First()) ^ 0x1ab905, toInt(GameResources.bottomLabel6Second()) ^ 0x1aab09, toInt(GameResources2.bottomLabel6Third()) ^ 0x1ac4ad),
            GameResources.trailingLabel()
        });
        scene = new Scroller();
        instance = this;
        // Panel rectangle: 200 wide and centred horizontally (screen centre minus 100), starting
        // 10 down, with top set to screen height minus 40; paint and the pointer test in
        // resetInputState both read these four values.
        leftEdge = ArrayUtil2.screenCenterX() - 100;
        gap = 10;
        width = 200;
        top = GameResources.screenHeight() - 40;
        // Entry width is the panel width less 40, read back through getWidth, so width must
        // already be assigned; with width 200 this gives 160.
        left = (getWidth(this) - 40);
        // Centres the entries, e.g. a screen centre of 120 and entry width 160 give centerX = 120
        // - 80 = 40.
        centerX = ArrayUtil2.screenCenterX() - getLeft(this) / 2;
        for(int i = 0; i < getSlots(this).length; i++)
        {
            getSlots(this)[i] = new TextEntry();
            getSlots(this)[i].hint = getTopLabels(this)[i];
            getSlots(this)[i].column = getCenterX(this);
            // Row i sits at (i + 1) * 50, matching the 50-pixel rows passed to layoutScroller and
            // lying 13 pixels below where paint draws label i.
            getSlots(this)[i].row = (i + 1) * 50;
            getSlots(this)[i].width = getLeft(this);
            getSlots(this)[i].height = StaticAccessors.fontHeight() + 2;
            getSlots(this)[i].dirty = false;
            GameResources.setInputMode(getSlots(this)[i], 3);
            GameResources.setDefaultText(getSlots(this)[i], getBottomLabels(this)[i]);
            // Only the first entry starts with its dirty flag set, matching selected's initial
            // value of 0.
            if(i == 0)
                getSlots(this)[i].dirty = true;
        }

        // Its id 1 matches the only case that handleEvent acts on.
        primaryItem = new Command2(StaticAccessors.titleText(), this, 1, null);
    }

    @Override
    public final void tick()
    {
        super.tick();
        // The shared MenuScreen.cameraX is set one past what GameResources2.cameraX() reports and
        // wraps back to 100 once it exceeds three screen widths plus 100; with a 240-wide screen
        // that happens past 820.
        MenuScreen.cameraX = GameResources2.cameraX() + 1;
        if(MenuScreen.cameraX > GameResources.screenWidth() * 3 + 100)
            MenuScreen.cameraX = 100;
        for(int i = 0; i < getSlots(this).length; i++)
            StringConstants.tickEntry(getSlots(this)[i]);

        new Info();
        // The scroller is polled before tickScroller runs; an activated or chosen row replaces
        // selected with that row's index, cast to byte.
        Info info = StaticAccessors.pollScroller(GameResources2.sceneOf(this));
        if(StringTable.isActivated(info) || ArrayUtil2.isChosen(info))
            selected = (byte)StringTable.indexOf(info);
        StringTable.tickScroller(GameResources2.sceneOf(this));
        // A selection of -1 clears the dirty flag of every entry, so no entry stays marked.
        if(getSelected(this) == -1)
        {
            for(int i = 0; i < getSlots(this).length; i++)
                getSlots(this)[i].dirty = false;

        }
    }

    @Override
    public final void onKey(int k)
    {
        super.onKey(k);
        // Keys reach every entry that reports focus, not only the selected one; if none is
        // focused, only the superclass sees the key.
        for(int i = 0; i < getSlots(this).length; i++)
            if(GameResources.isFocused(getSlots(this)[i]))
                StringTable.keyPressed(getSlots(this)[i], k);

    }

    @Override
    public final void handleEvent(int type, Object obj)
    {
        // Only type 1 is handled; any other type does nothing.
        switch(type)
        {
        case 1: // '\001'
            // Slots 0 to 6 are read in order, so submitForm's arguments follow the on-screen row
            // order.
            GameResources.submitForm(StringConstants.formTarget(), GameResources2.getText(getSlots(this)[0]), GameResources2.getText(getSlots(this)[1]), GameResources2.getText(getSlots(this)[2]), GameResources2.getText(getSlots(this)[3]), GameResources2.getText(getSlots(this)[4]), GameResources2.getText(getSlots(this)[5]), GameResources2.getText(getSlots(this)[6]));
            // The loading flag is cleared after submitForm returns and before the screen switch.
            MainCanvas.loading = false;
            StaticAccessors.showScreen(StringTable.previousScreen());
            return;
        }
    }

    @Override
    public final void paint(Graphics g)
    {
        // The drawing order sets the layering: black fill, background, panel, title, scroller,
        // labels, entries, and last the superclass on top.
        StaticAccessors.setColor(g, 0);
        StringConstants.fillRect(g, 0, 0, GameResources.screenWidth(), GameResources.screenHeight());
        StringConstants.drawBackground(g);
        ConnectionFactory.drawPanel(getLeftEdge(this), getGap(this), getWidth(this), getTop(this), g);
        // The title is centred at y = gap + 10, which is 20 with the gap of 10.
        StringTable.drawString(StringConstants.titleFont(), g, StaticAccessors.titleText(), ArrayUtil2.screenCenterX(), getGap(this) + 10, 2);
        // The scroller gets one 50-pixel row per top label, eight in all, in an area starting 25
        // below the panel's y (35) and with height top - 25.
        GameResources.layoutScroller(GameResources2.sceneOf(this), getTopLabels(this).length, 50, getLeftEdge(this), getGap(this) + 25, getWidth(this), getTop(this) - 25, true, 0);
        ConnectionFactory.paintScroller(GameResources2.sceneOf(this), g, getLeftEdge(this), getGap(this) + 25, getWidth(this), getTop(this) - 25);
        int i = 0;
        do
        {
            // Covers i from 0 to topLabels.length - 1; label i is drawn centred at (i + 1) * 50 -
            // 13, so row 0 at 37 and row 7 at 387.
            if(i >= getTopLabels(this).length)
                break;
            // the last row uses its own font
            if(i != getTopLabels(this).length - 1)
                StringTable.drawString(StringConstants.labelFont(), g, getTopLabels(this)[i], ArrayUtil2.screenCenterX(), (i + 1) * 50 - 13, 2);
            else
                StringTable.drawString(ConnectionFactory.lastLabelFont(), g, getTopLabels(this)[i], ArrayUtil2.screenCenterX(), (i + 1) * 50 - 13, 2);
            i++;
        } while(true);
        // Entries are painted after the labels so they lie over them.
        for(int j = 0; j < getSlots(this).length; j++)
            StringConstants.paintEntry(getSlots(this)[j], g);

        super.paint(g);
    }

    @Override
    public final void resetInputState()
    {
        // selected runs from 0 to topLabels.length - 1, which is 7. There are only 7 slots, so the
        // last position is the row with no text entry. Moving up from 0 wraps to that row,
        // and moving down past it wraps back to 0.
        if(ConnectionFactory.keyStates()[2])
        {
            // keyStates index 2 steps the selection back by one and index 8 steps it forward; the
            // scroll offset is selected times the scroller's row height, e.g. row 3 with 50-pixel
            // rows scrolls to 150.
            selected = getSelected(this) - 1;
            if(getSelected(this) < 0)
                selected = getTopLabels(this).length - 1;
            ConnectionFactory.scrollTo(GameResources2.sceneOf(this), getSelected(this) * ArrayUtil2.rowHeight(GameResources2.sceneOf(this)));
        } else
        if(ConnectionFactory.keyStates()[8])
        {
            selected = getSelected(this) + 1;
            if(getSelected(this) >= getTopLabels(this).length)
                selected = 0;
            ConnectionFactory.scrollTo(GameResources2.sceneOf(this), getSelected(this) * ArrayUtil2.rowHeight(GameResources2.sceneOf(this)));
        }
        // When either flag moved the selection, the key states are cleared, then the dirty flags
        // are rebuilt and the scroll is repeated.
        if(ConnectionFactory.keyStates()[2] || ConnectionFactory.keyStates()[8])
        {
            StringTable.clearKeyStates();
            // only the selected entry stays focused
            for(int i = 0; i < getSlots(this).length; i++)
                getSlots(this)[i].dirty = false;

            // This test skips selected = 7, the label row with no entry, which would otherwise
            // index past the end of the seven slots and throw ArrayIndexOutOfBoundsException.
            if(getSelected(this) < getSlots(this).length)
                getSlots(this)[getSelected(this)].dirty = true;
            ConnectionFactory.scrollTo(GameResources2.sceneOf(this), getSelected(this) * ArrayUtil2.rowHeight(GameResources2.sceneOf(this)));
        }
        // A pointer press inside the panel selects the entry whose rectangle contains the pointer;
        // if several match, the highest index wins, and if none matches, selected stays as it was.
        // This path changes selected but leaves the dirty flags untouched.
        if(GameResources.isPointerIn(getLeftEdge(this), getGap(this), getWidth(this), getTop(this)))
            if(StringTable.isPointerPressed())
            {
                for(int i = 0; i < getSlots(this).length; i++)
                    if(GameResources.isPointerIn(ConnectionFactory.entryX(getSlots(this)[i]), StringConstants.entryY(getSlots(this)[i]), StringTable.entryWidth(getSlots(this)[i]), StaticAccessors.entryHeight(getSlots(this)[i])))
                        selected = i;

            }
        // Key states are cleared again after the superclass has handled its input.
        super.resetInputState();
        StringTable.clearKeyStates();
    }

    @Override
    public final void show()
    {
        // The scroller is reset after the superclass's show, every time the screen is shown.
        super.show();
        GameResources.resetScroller(GameResources2.sceneOf(this));
    }

    /**
     * After this, getStringData yields null until cinitclone runs again.
     */
    public static void clears()
    {
        instance = null;
        stringData = null;
    }

    /**
     * Fills the shared short table that the constructor's decode calls read through getStringData.
     */
    public static void cinitclone()
    {
        stringData = (new short[] {
            2940, 5625, 2836, 2882, 3028, 2836, 2880, 3038, 2906, 3191, 
            3166, 3289, 3136, 3093, 3097, 3149, 3153, 3288, 3159, 3166, 
            3093, 3097, 3159, 3386, 3156, 3097, 3146, 3152, 3159, 3153, 
            3430, 4797, 3095, 3158, 3093, 3102, 4799, 3158, 3074, 3102, 
            3526, 4779, 3096, 3089, 3158, 3074, 3076, 3212, 1109, 1115, 
            1112, 1106, 1786, 1747, 1620, 1741, 1684, 1751, 6161, 1732, 
            1801, 1766, 1838, 1895, 1828, 6626, 1847, 446, 7996, 461, 
            252, 388, 7978, 387, 461, 409, 389, 386, 
            8012, 388, 449, 461, 252, 7974, 396, 461, 398, 389, 
            7972, 461, 409, 389, 93, 461, 252, 388, 7978, 387, 
            461, 409, 7936, 461, 453, 387, 8018, 408, 461, 398, 
            286, 452, 451, 2430, 2420, 2320, 2276, 6031, 2365, 2420, 
            2405, 2412, 2420, 2336, 2337, 6017, 2365, 2420, 2359, 2364, 
            6045, 2420, 2359, 2471, 2420, 2336, 2364, 6039, 2420, 2359, 
            2364, 2293, 2365, 2420, 2405, 2412, 2404, 2340, 2420, 2405, 
            2420, 2362, 2355, 2484, 2349, 746, 707, 721, 733, 705, 
            714, 644, 754, 709, 714, 644, 741, 1604, 1602, 1624, 
            1605, 1606, 1624, 1604, 1612, 1612, 1604, 1018, 1021, 1001, 
            921, 929, 936, 935, 1001, 904, 1001, 953, 999, 
            1016, 1019, 1001, 952, 999, 907, 925, 992, 993, 1006, 
            1007, 1004, 1005, 1002, 1003, 1000, 863, 862, 834, 863, 
            862, 834, 861, 863, 862, 862, 1486, 1482, 1460, 1490, 
            6985, 1466, 1497, 1522, 1399, 1466, 1495, 1523, 1524, 1522, 
            745, 746, 747, 712, 751, 741, 745, 737, 740, 678, 
            747, 743, 741
        });
    }

    // Decodes a part of stringData; the guard value decides whether decoding happens
    public static String decodeStringA(Object _self1, int arg0, int num1, int num2)
    {
        if(StringDecoder.guardValue() < 0)
            return GameResources.decode((short[])_self1, arg0, num1, num2);
        else
            return null;
    }

    /**
     * decodeStringB to decodeStringG share one shape: a guard test chosen per method, then a
     * decoder from another class given the array cast to short[] and the three offsets, or null
     * when the test fails.
     */
    public static String decodeStringB(Object _self1, int arg0, int num1, int num2)
    {
        if(StringDecoder.guardValue() <= 0)
            return StaticAccessors.decode((short[])_self1, arg0, num1, num2);
        else
            return null;
    }

    public static String decodeStringC(Object _self1, int arg0, int num1, int num2)
    {
        if(StringDecoder.guardValue() <= 0)
            return StringConstants.decode((short[])_self1, arg0, num1, num2);
        else
            return null;
    }

    public static String decodeStringD(Object _self1, int arg0, int num1, int num2)
    {
        if(GameResources.guardValue() > 0)
            return StringTable.decode((short[])_self1, arg0, num1, num2);
        else
            return null;
    }

    public static String decodeStringE(Object _self1, int arg0, int num1, int num2)
    {
        if(ConnectionFactory.guardValue() >= 0)
            return StringDecoder.decode((short[])_self1, arg0, num1, num2);
        else
            return null;
    }

    public static String decodeStringF(Object _self1, int arg0, int num1, int num2)
    {
        if(ArrayUtil2.guardValue() <= 0)
            return ArrayUtil2.decode((short[])_self1, arg0, num1, num2);
        else
            return null;
    }

    public static String decodeStringG(Object _self1, int arg0, int num1, int num2)
    {
        if(GameResources2.guardValue() > 0)
            return ConnectionFactory.decode((short[])_self1, arg0, num1, num2);
        else
            return null;
    }

    /**
     * Each get method reads one field of the object cast to MenuScreen3 when its guard test passes
     * and otherwise returns 0 or null; when the test passes, a non-MenuScreen3 argument throws
     * ClassCastException.
     */
    public static int getCenterX(Object obj)
    {
        int num=0;
        if(StringTable.guardValue() > 0)
            return ((MenuScreen3)obj).centerX;
        else
            return num;
    }

    public static int getGap(Object obj)
    {
        int num=0;
        if(StringTable.guardValue() >= 0)
            return ((MenuScreen3)obj).gap;
        else
            return num;
    }

    public static int getLeft(Object obj)
    {
        int num=0;
        if(StaticAccessors.guardValue() <= 0)
            return ((MenuScreen3)obj).left;
        else
            return num;
    }

    public static int getLeftEdge(Object obj)
    {
        int num=0;
        if(StringTable.guardValue() >= 0)
            return ((MenuScreen3)obj).leftEdge;
        else
            return num;
    }

    public static int getSelected(Object obj)
    {
        int num=0;
        if(StaticAccessors.guardValue() <= 0)
            return ((MenuScreen3)obj).selected;
        else
            return num;
    }

    /**
     * Returns the static table only when this guard test passes, otherwise null.
     */
    public static short[] getStringData()
    {
        short short_ary[]=null;
        if(ConnectionFactory.guardValue() > 0)
            return MenuScreen3.stringData;
        else
            return short_ary;
    }

    public static TextEntry[] getSlots(Object obj)
    {
        TextEntry[] textentry_ary=null;
        if(StringTable.guardValue() > 0)
            return ((MenuScreen3)obj).slots;
        else
            return textentry_ary;
    }

    public static int getTop(Object obj)
    {
        int num=0;
        if(ArrayUtil2.guardValue() < 0)
            return ((MenuScreen3)obj).top;
        else
            return num;
    }

    public static String[] getBottomLabels(Object obj)
    {
        String[] string_ary=null;
        if(GameResources2.guardValue() >= 0)
            return ((MenuScreen3)obj).bottomLabels;
        else
            return string_ary;
    }

    public static String[] getTopLabels(Object obj)
    {
        String[] string_ary=null;
        if(ArrayUtil2.guardValue() < 0)
            return ((MenuScreen3)obj).topLabels;
        else
            return string_ary;
    }

    public static int getWidth(Object obj)
    {
        int num=0;
        if(ArrayUtil2.guardValue() <= 0)
            return ((MenuScreen3)obj).width;
        else
            return num;
    }

    /**
     * Delegates to ArrayUtil2.toInt when the guard test passes, else returns 0.
     */
    public static int toInt(Object o)
    {
        int num=0;
        if(StaticAccessors.guardValue() < 0)
            return ArrayUtil2.toInt(o);
        else
            return num;
    }

    /**
     * Set by each constructor to the newest screen and cleared by clears.
     */
    public static MenuScreen3 instance;
    static 
    {
        // Passes 68 to Static.regClass and then fills stringData, so the table exists before any
        // constructor runs.
        Static.regClass(68);
        MenuScreen3.cinitclone();
    }

    private static short stringData[];
    private String topLabels[];
    private String bottomLabels[];
    public Scroller scene;
    private int leftEdge;
    private int gap;
    private int width;
    private int top;
    private int left;
    private int centerX;
    /**
     * Selected row: 0 to 7 from key navigation, 0 to 6 from pointer presses, or whatever index the
     * scroller reports; -1 clears every dirty flag in tick.
     */
    private int selected;
    /**
     * Seven entries, one per label row except the last.
     */
    private TextEntry slots[];


}
