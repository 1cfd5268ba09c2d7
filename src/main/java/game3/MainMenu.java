/*
 * Runs a menu screen where the player chooses a row and a column from a small grid, types into a
 * multi-tap editor and then launches a level. The constructor sizes the play area and builds the
 * editor and four widgets, which report back through onEvent with codes 8000 to 8003. The
 * selection lives in static fields (row, column, cursor) and is read through guarded getters.
 * onKey feeds keys to the editor, resetPendingFlags moves the cursor and the selection from key
 * states, onTick places the buttons, and paint draws everything from that shared state. The layout
 * tables are filled by cinitclone and must be present before paint indexes them; clears nulls them
 * again.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

import java.io.PrintStream;

/**
 * One instance at a time is reached through getInstance, but the row, column, cursor and editor
 * are static and are shared by any instance.
 */
public final class MainMenu extends PlayScreen implements Drawable
{
    public MainMenu()
    {


        // A 128-pixel-wide screen gets a 128x120 area pinned to the top, and any other width gets
        // 170x190 centered both ways; for example, width 240 gives areaX = (240 - 170) / 2 = 35.
        if (StringPool.getWidth() == 128)
        {
            Accessors.setSize(128, 120);
            GameScreen.areaX = (StringPool.getWidth() - 128) / 2;
            GameScreen.areaY = 0;
        }
        else
        {
            Accessors.setSize(170, 190);
            GameScreen.areaX = (StringPool.getWidth() - 170) / 2;
            GameScreen.areaY = (StringPool.getHeight() - 220) / 2;
        }

        // The row starts at 1, and enter() later replaces it with a random value.
        MainMenu.row = 1;
        MultiTapEditor editor = new MultiTapEditor();
        MainMenu.panel = editor;

        editor.prompt = Accessors.getPrompt();

        // The default of 100 is lowered to 60 further down when the screen is 128 pixels wide.
        MainMenu.getPanel().index = 100;
        MainMenu.getPanel().startIndex = Accessors.getLeft() + 12 + 33;
        // Centers the editor in the area as left + areaWidth/2 - measuredWidth/2; with left 35,
        // areaWidth 170 and a measured width of 60 this gives 35 + 85 - 30 = 90. paint recomputes
        // this every frame, so it is only the starting value.
        MainMenu.getPanel().startIndex = Accessors.getLeft() + StringPool.getAreaWidth() / 2
                         - ValueLookup.measureWidth(MainMenu.getPanel()) / 2;

        // Places the editor 62 pixels below the base line, and paint sets the same value again
        // each frame.
        MainMenu.getPanel().flags = StringPool.getBaseY() + 40 + 22;

        if (StringPool.getWidth() == 128)
            MainMenu.getPanel().index = 60;

        MainMenu.getPanel().width = 26;
        MainMenu.getPanel().valid = true;

        // Runs after the editor fields are set, so the initialisation sees the final position and
        // width.
        StringPool.initEditor(MainMenu.getPanel(), 0);
        MainMenu.row = 1;
        MainMenu.column = 0;

        // These two widgets send events 8000 and 8001 to onEvent, which launch a level or handle
        // the pending key.
        this.buttonB = new Widget(ConnectionFactory.getImageA(),
                                  this, 8000, null);
        this.buttonA = new Widget(ConnectionFactory.getImageB(),
                                  this, 8001, null);
        // The prev and next widgets share one x, centered on the selection span, and sit 40 pixels
        // apart at baseY+100 and baseY+140; events 8002 and 8003 step the row and the column.
        this.prevButton = new Widget(StringPool.getButtonImage(),
                                     this, 8002, null,
                                     Accessors.getLeft() + StringPool.getAreaWidth() / 2
                                                   - Accessors.getSelectionSpan() / 2,
                                     StringPool.getBaseY() + 70 + 30);
        this.nextButton = new Widget(StringPool.getButtonImage(),
                                     this, 8003, null,
                                     Accessors.getLeft() + StringPool.getAreaWidth() / 2
                                                   - Accessors.getSelectionSpan() / 2,
                                     StringPool.getBaseY() + 70 + 70);
        // buttonC is rebuilt from the editor here and again in resetPendingFlags while the cursor
        // is 0.
        this.buttonC = FieldReader.createWidget(MainMenu.getPanel());
    }

    /**
     * Creates the instance lazily and returns it through currentInstance. When
     * ConnectionFactory.getState() is not positive, currentInstance yields null, so each call
     * builds a new MainMenu and still returns null.
     */
    public static MainMenu getInstance()
    {
        if (MainMenu.currentInstance() == null)
            MainMenu.instance = new MainMenu();

        return MainMenu.currentInstance();
    }

    @Override
    public final void onTick()
    {
        // The counter follows the tick plus one and falls back to 100 once it passes width*3 +
        // 100; for width 240 that limit is 820.
        GameScreen.counterI = ArrayUtil.getTick() + 1;

        if (GameScreen.counterI > StringPool.getWidth() * 3 + 100)
            GameScreen.counterI = 100;

        // On a wide layout at least 320 pixels wide, the three buttons sit 26 pixels above the
        // bottom at center-160, center-35 and center+88; with a 320x240 screen that is x 0, 125
        // and 248 at y 214.
        if (StringTable.isWideLayout() && StringPool.getWidth() >= 320)
        {
            if (ValueLookup.getButtonA(this) != null)
            {
                ValueLookup.getButtonA(this).originX = StringPool.getWidth() / 2
                                - 160;
                ValueLookup.getButtonA(this).originY = StringPool.getHeight()
                                - 26;
            }

            if (ConnectionFactory.getButtonB(this) != null)
            {
                ConnectionFactory.getButtonB(this).originX = StringPool.getWidth()
                                / 2 - 35;
                ConnectionFactory.getButtonB(this).originY = StringPool.getHeight()
                                - 26;
            }

            if (ArrayUtil.getButtonC(this) != null)
            {
                ArrayUtil.getButtonC(this).originX = StringPool.getWidth() / 2
                                + 88;
                ArrayUtil.getButtonC(this).originY = StringPool.getHeight()
                                - 26;
            }
        }

        // Only the row and column widgets are ticked, and each is skipped when its getter yields
        // null.
        if (MainMenu.nextButtonOf(this) != null)
            FieldReader.tickWidget(MainMenu.nextButtonOf(this));

        if (MainMenu.prevButtonOf(this) != null)
            FieldReader.tickWidget(MainMenu.prevButtonOf(this));

    }

    @Override
    public final void onKey(int keyCode)
    {
        // Every key goes to the editor; cursor and selection movement come from the key states
        // read in resetPendingFlags.
        ValueLookup.handleKey(MainMenu.getPanel(), keyCode);
    }

    @Override
    public final void onEvent(int eventCode, Object source)
    {
        // Codes match the numbers given to the widgets in the constructor, and any other code is
        // ignored.
        switch (eventCode)
        {
            case 8000:
                // The level starts with the level id, the editor's selection, the current row and
                // the layout cell at [row][column].
                ConnectionFactory.launchLevel(StringTable.getLevelId(),
                                ArrayUtil.getSelection(MainMenu.getPanel()),
                                MainMenu.getRow(),
                                MainMenu.getLayout()[MainMenu.getRow()][MainMenu.getColumn()]);
                break;
            case 8001:
                // If the pending key counts as pressed, the alternate result is handled; otherwise
                // the key code is sent on.
                if (ValueLookup.isKeyPressed(Accessors.getPendingKey()))
                    FieldReader.handleAltResult(ConnectionFactory.getAltResult());
                else
                    ConnectionFactory.sendCode(Accessors.getPendingKey());
                break;
            case 8002:
                // The step below happens only when lastActionOf and getCursor both return the
                // value just stored; if either guard yields 0, the row stays put.
                this.lastAction = 1;
                MainMenu.cursor = 1;

                if (MainMenu.lastActionOf(this) == MainMenu.getCursor())
                {
                    int newRow = MainMenu.getRow() - 1;
                    MainMenu.row = newRow;

                    // Wraps below zero to the last label; with two labels, row 0 becomes -1 and
                    // then 1.
                    if (newRow < 0)
                        MainMenu.row = ArrayUtil.getLabels().length - 1;
                }

                break;
            case 8003:
                this.lastAction = 2;
                MainMenu.cursor = 2;

                if (MainMenu.lastActionOf(this) == MainMenu.getCursor())
                {
                    int newColumn = MainMenu.getColumn() + 1;
                    MainMenu.column = newColumn;

                    // Wraps past the last column of the first cell-table row back to 0; with four
                    // columns, 3 becomes 4 and then 0.
                    if (newColumn > StringTable.getCellTable()[0].length
                                    - 1)
                        MainMenu.column = 0;
                }

                break;
        }
    }

    @Override
    public final void paint(Painter painter)
    {
        try
        {
            StringTable.beginFrame(painter);

            ConnectionFactory.drawPanel(Accessors.getLeft(), StringPool.getBaseY(),
                            StringPool.getAreaWidth(), ConnectionFactory.getFrameColor(),
                            painter);

            // Vertical spacing between menu lines is 20 pixels on a 128-wide screen and 40
            // otherwise, and is used for both markers and text.
            int deltaY = StringPool.getWidth() == 128 ? 20 : 40;
            // Picks three item-slot entries: layout[row][column], rowOffsets[row] and
            // columns[row]. For row 1 and column 2 these are 0x18, 0x00 and 0x01.
            int rIndex = MainMenu.getLayout()[MainMenu.getRow()][MainMenu.getColumn()];
            int rIndexLabel1 = MainMenu.getRowOffsets()[MainMenu.getRow()];
            int rIndexLabel2 = MainMenu.getColumns()[MainMenu.getRow()];
            ItemSlots rIndexImg = FieldReader.getItemSlots()[rIndex];
            ItemSlots rIndexImg2 = FieldReader.getItemSlots()[rIndexLabel1];
            ItemSlots rIndexImg3 = FieldReader.getItemSlots()[rIndexLabel2];
            int midX = StringPool.getWidth() / 2;
            int baseY = StringPool.getBaseY() + 50;
            // Each sprite-table entry [0][k] holds a slot index, an x offset and a y offset. The
            // image goes to x = midX + dx + slotOffset and y = baseY - dy + slotSize for that
            // slot, and the three layers are drawn in order so later ones cover earlier ones.
            ValueLookup.drawImageAt(
                            painter,
                            FieldReader.toImageId(Accessors.getSlots(rIndexImg)[ValueLookup.getSpriteTable()[0][0][0]]),
                            midX + ValueLookup.getSpriteTable()[0][0][1]
                                            + StringPool.getSlotOffset(Accessors.getSlots(rIndexImg)[ValueLookup.getSpriteTable()[0][0][0]]),
                            baseY
                                            - ValueLookup.getSpriteTable()[0][0][2]
                                            + ValueLookup.getSlotSize(Accessors.getSlots(rIndexImg)[ValueLookup.getSpriteTable()[0][0][0]]),
                            0, 0);

            ValueLookup.drawImageAt(
                            painter,
                            FieldReader.toImageId(Accessors.getSlots(rIndexImg2)[ValueLookup.getSpriteTable()[0][1][0]]),
                            midX
                                            + ValueLookup.getSpriteTable()[0][1][1]
                                            + StringPool.getSlotOffset(Accessors.getSlots(rIndexImg2)[ValueLookup.getSpriteTable()[0][1][0]]),
                            baseY
                                            - ValueLookup.getSpriteTable()[0][1][2]
                                            + ValueLookup.getSlotSize(Accessors.getSlots(rIndexImg2)[ValueLookup.getSpriteTable()[0][1][0]]),
                            0, 0);

            ValueLookup.drawImageAt(
                            painter,
                            FieldReader.toImageId(Accessors.getSlots(rIndexImg3)[ValueLookup.getSpriteTable()[0][2][0]]),
                            midX
                                            + ValueLookup.getSpriteTable()[0][2][1]
                                            + StringPool.getSlotOffset(Accessors.getSlots(rIndexImg3)[ValueLookup.getSpriteTable()[0][2][0]]),
                            baseY
                                            - ValueLookup.getSpriteTable()[0][2][2]
                                            + ValueLookup.getSlotSize(Accessors.getSlots(rIndexImg3)[ValueLookup.getSpriteTable()[0][2][0]]),
                            0, 0);

            // On the narrow layout, markers are drawn only beside the line under the cursor.
            if (!StringTable.isWideLayout())
            {
                for (int i = 0; i < StringTable.getItems().length; i++)
                {
                    if (MainMenu.getCursor() != i)
                        continue;

                    // Lines after the first are raised by 5 pixels; for i = 2 and deltaY 40 the y
                    // is baseY + 76 + 80 - 5 = baseY + 151.
                    int blinkIndent = i > 0 ? -5 : 0;
                    // The left marker moves 1 pixel right when getRandom() % 7 is above 3, and the
                    // right marker mirrors this leftward, so the pair jitters between frames.
                    ValueLookup.drawImageAt(
                                    painter,
                                    989,
                                    Accessors.getLeft()
                                                    + 10
                                                    + (ArrayUtil.getRandom() % 7 > 3 ? 1
                                                                    : 0),
                                    StringPool.getBaseY() + 46 + 30 + i * deltaY
                                                    + blinkIndent, 2,
                                    StringTable.getSelectionFrame());
                    ValueLookup.drawImageAt(
                                    painter,
                                    989,
                                    Accessors.getLeft()
                                                    + StringPool.getAreaWidth()
                                                    - 15
                                                    - (ArrayUtil.getRandom() % 7 > 3 ? 1
                                                                    : 0),
                                    StringPool.getBaseY() + 46 + 30 + i * deltaY
                                                    + blinkIndent, 0,
                                    StringTable.getSelectionFrame());
                }
            }

            // On a wide layout the widgets show the row label and the cell label as their own text
            // instead of the boxes and text drawn below.
            if (StringTable.isWideLayout())
            {
                MainMenu.prevButtonOf(this).type = ArrayUtil.getLabels()[MainMenu.getRow()];
                ValueLookup.drawWidget(MainMenu.prevButtonOf(this), painter);
                MainMenu.nextButtonOf(this).type = StringTable.getCellTable()[MainMenu.getRow()][MainMenu.getColumn()];
                ValueLookup.drawWidget(MainMenu.nextButtonOf(this), painter);
            }
            else
            {
                // Each cell is drawn plain, then drawn again over a text-colored box when the
                // cursor is on it (1 for the row widget, 2 for the column widget).
                Accessors.drawCell(FieldReader.widgetX(MainMenu.prevButtonOf(this)),
                                ConnectionFactory.getWidgetY(MainMenu.prevButtonOf(this)),
                                FieldReader.getWidgetWidth(MainMenu.prevButtonOf(this)),
                                ValueLookup.widgetHeight(MainMenu.prevButtonOf(this)),
                                painter);

                if (MainMenu.getCursor() == 1)
                {
                    Accessors.setColor(painter, StringPool.getTextColor());
                    StringTable.drawBox(painter,
                                    FieldReader.widgetX(MainMenu.prevButtonOf(this)),
                                    ConnectionFactory.getWidgetY(MainMenu.prevButtonOf(this)),
                                    FieldReader.getWidgetWidth(MainMenu.prevButtonOf(this)),
                                    ValueLookup.widgetHeight(MainMenu.prevButtonOf(this)));
                    Accessors.drawCell(FieldReader.widgetX(MainMenu.prevButtonOf(this)),
                                    ConnectionFactory.getWidgetY(MainMenu.prevButtonOf(this)),
                                    FieldReader.getWidgetWidth(MainMenu.prevButtonOf(this)),
                                    ValueLookup.widgetHeight(MainMenu.prevButtonOf(this)),
                                    painter);
                }

                Accessors.drawCell(FieldReader.widgetX(MainMenu.nextButtonOf(this)),
                                ConnectionFactory.getWidgetY(MainMenu.nextButtonOf(this)),
                                FieldReader.getWidgetWidth(MainMenu.nextButtonOf(this)),
                                ValueLookup.widgetHeight(MainMenu.nextButtonOf(this)),
                                painter);

                if (MainMenu.getCursor() == 2)
                {
                    Accessors.setColor(painter, StringPool.getTextColor());
                    StringTable.drawBox(painter,
                                    FieldReader.widgetX(MainMenu.nextButtonOf(this)),
                                    ConnectionFactory.getWidgetY(MainMenu.nextButtonOf(this)),
                                    FieldReader.getWidgetWidth(MainMenu.nextButtonOf(this)),
                                    ValueLookup.widgetHeight(MainMenu.nextButtonOf(this)));
                    Accessors.drawCell(FieldReader.widgetX(MainMenu.nextButtonOf(this)),
                                    ConnectionFactory.getWidgetY(MainMenu.nextButtonOf(this)),
                                    FieldReader.getWidgetWidth(MainMenu.nextButtonOf(this)),
                                    ValueLookup.widgetHeight(MainMenu.nextButtonOf(this)),
                                    painter);
                }

                // The labels sit at left+85, one and two line spacings below baseY+66; with deltaY
                // 40 that is baseY+106 and baseY+146.
                ValueLookup.drawText(StringTable.getFont(), painter,
                                ArrayUtil.getLabels()[MainMenu.getRow()],
                                Accessors.getLeft() + 85, StringPool.getBaseY() + 40
                                                + 26 + deltaY, 2);
                ValueLookup.drawText(StringTable.getFont(), painter,
                                StringTable.getCellTable()[MainMenu.getRow()][MainMenu.getColumn()],
                                Accessors.getLeft() + 85, StringPool.getBaseY()
                                                + 40 + 26 + (deltaY << 1), 2);
            }

            // The editor is placed again each frame, so changes to the area or the measured width
            // take effect without rebuilding it.
            MainMenu.getPanel().startIndex = Accessors.getLeft() + StringPool.getAreaWidth() / 2
                            - ValueLookup.measureWidth(MainMenu.getPanel()) / 2;
            MainMenu.getPanel().flags = StringPool.getBaseY() + 40 + 22;
            MainMenu.getPanel().promptText = Accessors.getPrompt();
            ConnectionFactory.drawEditor(MainMenu.getPanel(), painter);
            // The superclass draws after the menu, so its content lies on top; the color is reset
            // to 0 afterwards.
            super.paint(painter);

            Accessors.setColor(painter, 0);
        }
        catch (Exception exception)
        {
            // Any exception in the frame is logged and swallowed. The message comes from
            // packedCodes through readChars, whose offset, length and key come from fixed
            // constants XORed with hashOf values.
            PrintStream stream = ConnectionFactory.getErrorStream();
            short[] codes = MainMenu.getPackedCodes();
            int key = MainMenu.hashOf(FieldReader.getErrorTag());
            ValueLookup.printText(stream,
                            Accessors.toText(new StringBuffer(readChars(codes,
                                            0x1aab7d ^ MainMenu.hashOf(ValueLookup.getStartSeed()),
                                            0x1abdd2 ^ MainMenu.hashOf(StringTable.getLengthSeed()),
                                            0x1aaf1d ^ key))));
            Accessors.printError(exception);
        }
    }

    @Override
    public final void resetPendingFlags()
    {
        // Key state 2 moves the cursor back and key state 8 moves it forward; both wrap over the
        // item count, so with three items, cursor 2 plus one becomes 0.
        if (ConnectionFactory.getKeyStates()[2])
        {
            int newCursor = MainMenu.getCursor() - 1;
            MainMenu.cursor = newCursor;

            if (newCursor < 0)
                MainMenu.cursor = StringTable.getItems().length - 1;
        }

        if (ConnectionFactory.getKeyStates()[8])
        {
            int newCursor = MainMenu.getCursor() + 1;
            MainMenu.cursor = newCursor;

            if (newCursor >= StringTable.getItems().length)
                MainMenu.cursor = 0;
        }

        // Cursor 0 gives the editor focus: buttonC is rebuilt and the editor laid out again on
        // every update.
        if (MainMenu.getCursor() == 0)
        {
            this.buttonC = FieldReader.createWidget(MainMenu.getPanel());
            StringTable.layoutPanel(MainMenu.getPanel());
        }

        // Cursor 1 lets key states 4 and 6 step the row with wrap-around over the label count, and
        // clears buttonC while the editor is not focused.
        if (MainMenu.getCursor() == 1)
        {
            if (ConnectionFactory.getKeyStates()[4])
            {
                int newRow = MainMenu.getRow() - 1;
                MainMenu.row = newRow;

                if (newRow < 0)
                    MainMenu.row = ArrayUtil.getLabels().length - 1;
            }

            if (ConnectionFactory.getKeyStates()[6])
            {
                int newRow = MainMenu.getRow() + 1;
                MainMenu.row = newRow;

                if (newRow > ArrayUtil.getLabels().length - 1)
                    MainMenu.row = 0;
            }

            this.buttonC = null;
        }

        // Cursor 2 steps the column the same way, wrapping over the length of the first cell-table
        // row.
        if (MainMenu.getCursor() == 2)
        {
            if (ConnectionFactory.getKeyStates()[4])
            {
                int newColumn = MainMenu.getColumn() - 1;
                MainMenu.column = newColumn;

                if (newColumn < 0)
                    MainMenu.column = StringTable.getCellTable()[0].length - 1;
            }

            if (ConnectionFactory.getKeyStates()[6])
            {
                int newColumn = MainMenu.getColumn() + 1;
                MainMenu.column = newColumn;

                if (newColumn > StringTable.getCellTable()[0].length - 1)
                    MainMenu.column = 0;
            }
        }

        // An active touch inside the region starting at left+5, baseY+65 returns focus to the
        // editor, whatever the keys did above.
        if (ValueLookup.isTouchActive()
                        && StringPool.isInside(Accessors.getLeft() + 5,
                                        StringPool.getBaseY() + 37 + 28,
                                        StringPool.getAreaWidth()	- 5,
                                        Accessors.getBottom()))
            MainMenu.cursor = 0;

        // The superclass update and the global tick and animation updates run after the menu's own
        // selection changes.
        super.resetPendingFlags();

        ArrayUtil.tickUpdate();
        ValueLookup.tickAnimations();
    }

    @Override
    public final void enter()
    {
        // The row comes from getRandom() % 2 and the column from % 4, which fits the two rows of
        // four in layout when getRandom is non-negative.
        MainMenu.row = ArrayUtil.getRandom() % 2;
        MainMenu.column = ArrayUtil.getRandom() % 4;
        super.enter();
    }

    /**
     * This getter and those that follow return the field only when their check on another class
     * passes, and return null or 0 otherwise. Callers such as paint and onEvent index the results
     * directly.
     */
    public static MainMenu currentInstance()
    {
        return ConnectionFactory.getState() > 0 ? MainMenu.instance : null;
    }

    /**
     * The widget getters cast the argument to MainMenu, so any other object type throws
     * ClassCastException when the check passes.
     */
    public static Widget nextButtonOf(Object obj)
    {
        return ArrayUtil.flagCheck2() > 0 ? ((MainMenu) obj).nextButton : null;
    }

    public static Widget prevButtonOf(Object obj)
    {
        return ConnectionFactory.getState() > 0 ? ((MainMenu) obj).prevButton : null;
    }

    public static int lastActionOf(Object obj)
    {
        return StringPool.flagCheck6() >= 0 ? ((MainMenu) obj).lastAction : 0;
    }

    public static int[][] getLayout()
    {
        return Accessors.flagCheck5() <= 0 ? MainMenu.layout : null;
    }

    public static int[] getRowOffsets()
    {
        return FieldReader.flagCheck4() <= 0 ? MainMenu.rowOffsets : null;
    }

    public static int[] getColumns()
    {
        return Accessors.flagCheck5() < 0 ? MainMenu.columns : null;
    }

    public static short[] getPackedCodes()
    {
        return Accessors.flagCheck5() < 0 ? MainMenu.packedCodes : null;
    }

    public static int getRow()
    {
        return ConnectionFactory.getState() > 0 ? MainMenu.row : 0;
    }

    public static int getColumn()
    {
        return ValueLookup.flagCheck1() > 0 ? MainMenu.column : 0;
    }

    public static int getCursor()
    {
        return ArrayUtil.flagCheck2() > 0 ? MainMenu.cursor : 0;
    }

    public static MultiTapEditor getPanel()
    {
        return Accessors.flagCheck5() < 0 ? MainMenu.panel : null;
    }

    /**
     * Used by the paint error path to turn objects into XOR keys; it returns 0 when its check
     * fails.
     */
    public static int hashOf(Object obj)
    {
        return ValueLookup.flagCheck1() >= 0 ? FieldReader.readHash(obj) : 0;
    }

    /**
     * Forwards the short array, offset, length and key to Accessors.buildText, or returns null
     * when the check fails.
     */
    public static String readChars(Object obj, int offset, int length, int key)
    {
        return ArrayUtil.flagCheck2() >= 0 ? Accessors.buildText((short[]) obj, offset, length, key)
                        : null;
    }

    //static blocks
    static
    {
        // Runs once when the class loads, so the tables exist before any constructor or paint uses
        // them.
        Static.regClass(0x65);
        cinitclone();
    }

    /**
     * Fills the static tables. layout has two rows of four item-slot indexes, and rowOffsets and
     * columns hold one index per layout row; all three feed FieldReader.getItemSlots() in paint.
     */
    public static void cinitclone()
    {
        MainMenu.packedCodes = new short[] { 1223, 1270, 1249, 1253, 1264,
                        1249, 1223, 1260, 1253, 1270, 1239, 1255, 1270,
                        1194, 1268, 1253, 1261, 1258, 1264, 1196, 1197,
                        1214, 1188, 1204 };
        int row1[] = new int[] {0x02, 0x17, 0x18, 0x19 };
        MainMenu.layout = new int[][] { { 0x0b, 0x1a, 0x1b, 0x1c },
                        row1 };
        MainMenu.rowOffsets = new int[] { 0x09, 0x00 };
        MainMenu.columns = new int[] { 0x0a, 0x01 };
    }

    /**
     * Drops all static state. The next getInstance builds a fresh menu, but paint needs cinitclone
     * to run again first because it indexes layout, rowOffsets and columns.
     */
    public static void clears()
    {
        MainMenu.instance = null;
        MainMenu.panel = null;
        MainMenu.row = 0;
        MainMenu.column = 0;
        MainMenu.cursor = 0;
        MainMenu.layout = null;
        MainMenu.rowOffsets = null;
        MainMenu.columns = null;
        MainMenu.packedCodes = null;
    }

    private static MainMenu instance;
    private static MultiTapEditor panel;
    private static int row;
    private static int column;
    /**
     * 0 focuses the editor, 1 the row selector and 2 the column selector; paint and
     * resetPendingFlags both branch on these values.
     */
    private static int cursor;
    private static int[][] layout;
    private static int[] rowOffsets;
    private static int[] columns;
    private static short[] packedCodes;

    /**
     * Shows the current row's label and, on the narrow layout, is highlighted while the cursor is
     * 1.
     */
    private Widget prevButton;

    /**
     * Shows the cell label for the current row and column and is highlighted while the cursor is
     * 2.
     */
    private Widget nextButton;

    /**
     * Set to 1 or 2 by events 8002 and 8003 and compared with the cursor before a step.
     */
    private int lastAction = 0;

}
