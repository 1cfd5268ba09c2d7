/*
 * Shows a menu box centred on screen, with a titled header and a column of item rows, and turns
 * the player's key or pointer choice into a decoded message. enter() sizes and places the box from
 * the screen size, builds the two soft-key widgets and sets the starting selection.
 * resetPendingFlags() reads input each frame, changes selected and fires event 1000. onEvent()
 * handles 1000 by clearing the current dialog, storing the choice in Point.selection and showing
 * the message. paint() reads the box geometry through the static getters, so enter() must run
 * before the first paint.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

public final class MenuScreen extends PlayScreen implements Drawable {

    /**
     * Encoded message data, filled by cinitclone() and dropped by clears(); event 1000 decodes
     * from it through getKeyTable().
     */
    private static short[] keyTable;
    /**
     * -1 means no row is highlighted; enter() starts non-touch devices at 0, and keys move it
     * between 0 and 1.
     */
    private int selected = -1;
    private int x;
    private int y;
    /**
     * Despite the names, height is the box's horizontal size and width its vertical size: enter()
     * centres x with height and y with width, and rows span height - 20.
     */
    private int height;
    private int width;

    static {
        Static.regClass(148);
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[] { 1505, 1510, 1516, 1476, 1513, 1510, 1519,
                                 1533, 1513, 1519, 1517 };
    }

    /**
     * Each static getter returns the field only when its guard call passes, otherwise 0 or null;
     * the cast runs only on the passing branch.
     */
    public static int getY(Object o) {
        return (ConnectionFactory.isActive() >= 0) ? ((MenuScreen) o).y : 0;
    }

    public static int getWidth(Object o) {
        return (ArrayUtil.countItems() > 0) ? ((MenuScreen) o).width : 0;
    }

    public static int getSelected(Object o) {
        return (StringPool.getCount() >= 0) ? ((MenuScreen) o).selected : 0;
    }

    public static short[] getKeyTable() {
        return (ValueLookup.countKeys() > 0) ? keyTable : null;
    }

    public static int getHeight(Object o) {
        return (StringPool.getCount() >= 0) ? ((MenuScreen) o).height : 0;
    }

    public static int getX(Object o) {
        return (FieldReader.checkState() < 0) ? ((MenuScreen) o).x : 0;
    }

    public static String decodeString(Object o, int i, int start, int key) {
        return (Accessors.checkDialog() < 0) ? StringDecoder.decode((short[]) o, i, start, key) : null;
    }

    public static int getIndex(Object o) {
        return (Accessors.checkDialog() < 0) ? FieldReader.readIndex(o) : 0;
    }

    @Override
    public final void onTick() {
        // counterI is set to one more than ArrayUtil.nextIndex() and wraps back to 100 past 100 +
        // 3 * screen width; on a 240-wide screen the bound is 820, so 821 becomes 100.
        GameScreen.counterI = (ArrayUtil.nextIndex() + 1);
        if (GameScreen.counterI > (100 + (3 * StringPool.getScreenWidth()))) {
            GameScreen.counterI = 100;
        }
        super.onTick();
    }

    @Override
    public final void onEvent(int evt, Object o) {
        // Only event 1000 is handled; any other code is ignored.
        switch (evt) {
            case 1000:
                game3.main.GameCanvas.currentDialog = null;
                // The first row maps to 0 and every other value, including -1 on touch screens,
                // maps to 1.
                boolean flag = getSelected(this) == 0;
                Point.selection = flag ? 0 : 1;
                short[] table = getKeyTable();

                // decode the message text from the key table
                int xorKey = (1753325 ^ getIndex(ConnectionFactory.getSeed()));
                // Each decode argument is a constant XORed with an index read from a different
                // source; i and j go to decodeString as its index and start arguments.
                int i = (1754632 ^ getIndex(FieldReader.getSource()));
                int j = (1749634 ^ getIndex(StringTable.getTarget()));
                String s1 = decodeString(table, i, j, xorKey);

                Accessors.showMessage(s1, (flag ? 0 : 1));

                // The dialog, state and table resets run only after the message is shown, then the
                // back colour is restored.
                Accessors.resetDialog();
                Accessors.clearState();

                StringTable.resetTable();

                FieldReader.setBackColor(ConnectionFactory.getBackColor());
                break;
            default:
                break;
        }
    }

    @Override
    public final void paint(Painter g) {
        // The whole screen is cleared in colour 0 before the box is drawn over it.
        Accessors.setColor(g, 0);
        StringTable.fillRect(g, 0, 0, StringPool.getScreenWidth(), StringPool.getScreenHeight());
        StringTable.resetClip(g);
        ConnectionFactory.drawBox(getX(this), getY(this), getHeight(this), getWidth(this), g);
        Accessors.setColor(g, ArrayUtil.getBackgroundColor());
        // The title pill starts 12 px left of a centred title and spans its width plus 22, ending
        // 10 px right of it; a 60 px title at centre 120 gives left 78, width 82. It is filled
        // here and outlined below with the same rectangle.
        ConnectionFactory.drawRoundRect(g,
                (FieldReader.getCenterX() - (ConnectionFactory.measureWidth(
                        Accessors.getFont(), Accessors.getTitle()) / 2)) - 12,
                (getY(this) + 7),
                ConnectionFactory.measureWidth(Accessors.getFont(), Accessors.getTitle()) + 22, 24,
                6, 6);
        Accessors.setColor(g, StringPool.getHighlightColor());
        ArrayUtil.drawRoundRectBorder(g,
                (FieldReader.getCenterX() - (ConnectionFactory.measureWidth(
                        Accessors.getFont(), Accessors.getTitle()) / 2)) - 12,
                (getY(this) + 7),
                ConnectionFactory.measureWidth(Accessors.getFont(), Accessors.getTitle()) + 22, 24,
                6, 6);
        ValueLookup.drawString(Accessors.getFont(), g, Accessors.getTitle(),
                FieldReader.getCenterX(), getY(this) + 12, 2);
        String[] items = FieldReader.getMenuItems();
        // Rows start 50 px below the box top, are 28 px tall and step 35 px, leaving 7 px gaps;
        // with y = 40, row 0 is at 90 and row 1 at 125.
        int i = getY(this) + 50;
        for (int j = 0; j < items.length; j++) {
            Accessors.setColor(g, ArrayUtil.getBackgroundColor());
            StringTable.fillRect(g, (getX(this) + 10), (i + (j * 35)), (getHeight(this) - 20), 28);
            Accessors.setColor(g, 5720393);
            StringPool.drawRect(g, (getX(this) + 10), (i + (j * 35)), (getHeight(this) - 20), 28);
            // The selected row is overdrawn in the highlight colour; with selected at -1 no row
            // matches.
            if (j == getSelected(this)) {
                Accessors.setColor(g, StringPool.getHighlightColor());
                StringTable.fillRect(g, (getX(this) + 10), (i + (j * 35)), (getHeight(this) - 20),
                        28);
                Accessors.setColor(g, 11053224);
                StringPool.drawRect(g, (getX(this) + 10), (i + (j * 35)), (getHeight(this)
                        - 20), 28);
            }
            BitmapFont font = StringTable.getBitmapFont();
            String item = items[j];
            int x = getX(this);
            // Item text is centred at x + height / 2, 8 px below the row top.
            ValueLookup.drawString(font, g, item, (getHeight(this) / 2) + x,
                    ((i + (j * 35)) + 8), 2);
        }
        super.paint(g);
        Accessors.drawSoftKeys(g, ValueLookup.getMenuTitle(this),
                ConnectionFactory.getButtonB(this), ArrayUtil.getButtonC(this));
    }

    @Override
    public final void resetPendingFlags() {
        // Any of these four keys flips between rows 0 and 1; from -1 a press picks row 0.
        if (ConnectionFactory.getKeys()[2]
                || ConnectionFactory.getKeys()[4]
                || ConnectionFactory.getKeys()[6]
                || ConnectionFactory.getKeys()[8]) {
            selected = getSelected(this) == 0 ? 1 : 0;
        }
        if (ValueLookup.isPointerPressed()
                && StringPool.contains(getX(this) + 10, getY(this) + 45, (getHeight(this) - 10), 70)) {
            if (ConnectionFactory.isTapped()) {
                // Row is the pointer's offset into the area divided by 35: 30 px gives row 0, 40
                // px gives row 1. Event 1000 is sent even without a tap, using the current
                // selection.
                selected = (Accessors.getPointerY() - (getY(this) + 45)) / 35;
            }
            FieldReader.dispatchEvent(this, 1000, null);
        }
        super.resetPendingFlags();
        // The pointer is cleared after the base handling so the same press is not read again next
        // frame.
        ValueLookup.clearPointer();
    }

    @Override
    public final void enter() {
        GameScreen.offsetX2 = StringPool.getScreenHeight();
        if (StringPool.getPlatform() == 2) {
            Accessors.init();
        } else {
            StringPool.getMode();
            Accessors.init();
        }
        super.enter();
        if (ValueLookup.getPendingAction() != null) {
            GameScreen.instance = null;
        }
        // The remainder keeps the sign of nextLong(), so the scheme is in -8 to 8 before the
        // override to 4.
        byte b2 = (byte) (int) (ValueLookup.nextLong() % 9L);
        TileMapRenderer.colorScheme = b2;
        if (b2 == 5 || StringPool.getMode() == 6) {
            TileMapRenderer.colorScheme = (byte) 4;
        }
        ValueLookup.setRunning(true);
        GameScreen.counterI = 100;
        // Default box is 170 by 175; a 128-wide or at most 208-tall screen uses 126 by 160.
        height = 170;
        width = 175;
        if (StringPool.getScreenWidth() == 128 || StringPool.getScreenHeight() <= 208) {
            height = 126;
            width = 160;
        }
        // On 240 by 320, x = 120 - 85 = 35 and y = 160 - 87 = 73; screens up to 250 tall move the
        // box up 10 more.
        x = (StringPool.getScreenWidth() / 2) - (getHeight(this) / 2);
        y = (StringPool.getScreenHeight() / 2) - (getWidth(this) / 2);
        if (StringPool.getScreenHeight() <= 250) {
            y = getY(this) - 10;
        }
        String label = StringTable.isTouch() ? StringPool.getOkLabel() : StringTable.getBackLabel();
        // buttonB sends event 1000 to this screen, the same confirm path as a pointer press;
        // buttonC sends 8885 to the listener.
        buttonB = new Widget(label, this, 1000, null);
        buttonC = new Widget(FieldReader.getCancelLabel(), FieldReader.getListener(), 8885, null);
        // Touch screens start with nothing selected so a tap chooses the row; key devices start on
        // row 0.
        selected = -1;
        if (!StringTable.isTouch()) {
            selected = 0;
        }
        if (StringTable.isTouch() && StringPool.getScreenWidth() >= 320) {
            // On a 320-wide touch screen, buttonB goes to x 125 and buttonC to 248, both 26 px
            // above the bottom.
            ConnectionFactory.getButtonB(this).originX = (StringPool.getScreenWidth() / 2) - 35;
            ArrayUtil.getButtonC(this).originX = (StringPool.getScreenWidth() / 2) + 88;
            Widget leftButton = ConnectionFactory.getButtonB(this);
            Widget rightButton = ArrayUtil.getButtonC(this);
            int buttonY = StringPool.getScreenHeight() - 26;
            rightButton.originY = buttonY;
            leftButton.originY = buttonY;
        }
    }

    /**
     * After this getKeyTable() yields null until cinitclone() runs again.
     */
    public static void clears() {
        keyTable = null;
    }
}
