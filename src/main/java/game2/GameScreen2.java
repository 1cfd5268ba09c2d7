/*
 * Runs a settings-style screen with a shared text-entry panel, a three-layer sprite preview and
 * two option buttons, one cycling a row index and one cycling a column index. Almost all state is
 * static and shared by the single instance. The constructor lays out the panel, commands and
 * buttons; handleKeys and handleMessage change selection, row and column; paint reads them to pick
 * sprite tables and labels. Most accessors return a field only when an outside check passes, and
 * otherwise return null or 0. The static initializer fills the tables, and clears() wipes all
 * static state.
 */
package game2;

import app.main2.ResourceStrings;
import game2.main.DisplayInfo;
import game2.main.StringUtil;
import game2.main.Audio;
import game2.main.MathUtil2;
import game2.main.ArrayUtil2;

import java.io.PrintStream;

public final class GameScreen2 extends BaseScreen implements Updatable {
    /**
     * Created lazily by getInstance and read through peekInstance; clears() sets it back to null.
     */
    private static GameScreen2 instance;
    private static TextEntry panel;
    /**
     * Indexes slotTable, rowSizes, sizes and the column-name list; every step wraps it to
     * 0..columnNames.length-1.
     */
    private static int row;
    /**
     * Indexes within a slotTable row and a cellIcons row; steps wrap at cellIcons[0].length.
     */
    private static int column;
    /**
     * Focus index: handleKeys treats 0 as the panel, 1 as the row button and 2 as the column
     * button, wrapping over the label count.
     */
    private static int selection;
    /**
     * Row-by-column slot ids: the first preview layer looks them up in Audio.getSlotTables, and
     * the right command sends them.
     */
    private static int[][] slotTable;
    private static int[] rowSizes;
    private static int[] sizes;
    private static short[] encodedText;
    private Actor leftButton;
    private Actor rightButton;
    /**
     * Records which button message came last: 1 for the row button, 2 for the column button, 0
     * before either.
     */
    private int state = 0;

    static {
        // Registers the class id 101 before cinitclone fills the static tables.
        Static.regClass(101);
        GameScreen2.cinitclone();
    }

    public static void cinitclone() {
        encodedText = new short[]{1223, 1270, 1249, 1253, 1264, 1249, 1223, 1260, 1253, 1270, 1239, 1255, 1270, 1194, 1268,
                1253, 1261, 1258, 1264, 1196, 1197, 1214, 1188, 1204};
        // Two rows of four slot ids, matching the ranges initialize draws from (random % 2 and
        // random % 4).
        slotTable = new int[][]{{11, 26, 27, 28}, {2, 23, 24, 25}};
        // A new int[2] is zero-filled, so row 1 uses slot 0 for the second preview layer.
        rowSizes = new int[2];
        rowSizes[0] = 9;
        // Slot id for the third layer by row: row 0 gives 10, row 1 gives 1.
        sizes = new int[]{10, 1};
    }

    public GameScreen2() {
        // A 128-wide display gets a 128x120 layout with no vertical margin; others get 170x190
        // centred in a 220 height, e.g. width 240 and height 320 give offsets 35 and 50.
        if (DisplayInfo.getWidth() == 128) {
            StringUtil.setSize(128, 120);
            Settings3.screenOffsetX = (DisplayInfo.getWidth() - 128) / 2;
            Settings3.screenOffsetY = 0;
        } else {
            StringUtil.setSize(170, 190);
            Settings3.screenOffsetX = (DisplayInfo.getWidth() - 170) / 2;
            Settings3.screenOffsetY = (DisplayInfo.getHeight() - 220) / 2;
        }

        // Starts on row 1 and column 0; initialize later replaces both with random values.
        GameScreen2.row = 1;
        GameScreen2.panel = new TextEntry();
        GameScreen2.panel.title = StringUtil.getPanelTop();
        // Scroll start is 100, lowered to 60 on 128-wide displays below.
        this.getPanel().scrollY = 100;
        this.getPanel().offsetX = StringUtil.getCenterX() + 45;
        // Centres the panel: canvas left + half canvas width − half panel width, e.g. 35 + 85 − 50
        // = 70.
        this.getPanel().offsetX = StringUtil.getCenterX() + DisplayInfo.getCanvasWidth() / 2 - ArrayUtil2.getPanelWidth(this.getPanel()) / 2;
        this.getPanel().offsetY = DisplayInfo.getOffsetY() + 62;
        if (DisplayInfo.getWidth() == 128) {
            this.getPanel().scrollY = 60;
        }

        this.getPanel().dirtyMark = 26;
        this.getPanel().needsRepaint = true;
        // Adds the panel at index 0 after it is flagged for repaint.
        DisplayInfo.addPanel(this.getPanel(), 0);
        GameScreen2.row = 1;
        GameScreen2.column = 0;
        // Ids 8000 and 8001 come back to handleMessage with this screen as listener.
        this.rightCommand = new Actor(ConnectionFactory.getRightCommandImage(), this, 8000, null);
        this.leftCommand = new Actor(ConnectionFactory.getLeftCommandImage(), this, 8001, null);
        // Both buttons are horizontally centred; the row button sits 100 px below the display
        // offset and the column button 140 px below, 40 px apart.
        this.leftButton = new Actor(DisplayInfo.getButtonImage(), this, 8002, null, StringUtil.getCenterX() + DisplayInfo.getCanvasWidth() / 2 - StringUtil.getButtonWidth() / 2, DisplayInfo.getOffsetY() + 70 + 30);
        this.rightButton = new Actor(DisplayInfo.getButtonImage(), this, 8003, null, StringUtil.getCenterX() + DisplayInfo.getCanvasWidth() / 2 - StringUtil.getButtonWidth() / 2, DisplayInfo.getOffsetY() + 70 + 70);
        // handleKeys rebuilds this command while the panel has focus and removes it while the row
        // button does.
        this.middleCommand = Audio.createCommand(this.getPanel());
    }

    public static GameScreen2 getInstance() {
        // peekInstance yields null unless ConnectionFactory.getStatus() > 0. In that case a new
        // screen is built on every call, and null is still returned.
        if(GameScreen2.peekInstance() == null) {
            GameScreen2.instance = new GameScreen2();
        }

        return GameScreen2.peekInstance();
    }

    @Override
    public final void hideNotify() {
        // Advances the shared tick and drops it back to 100 once it exceeds 3 × width + 100, e.g.
        // above 820 on a 240-wide display.
        int tick = MathUtil2.getTick() + 1;
        Settings3.tick = tick;
        if(tick > DisplayInfo.getWidth() * 3 + 100) {
            Settings3.tick = 100;
        }

        // In touch mode on displays at least 320 wide, lines the three commands up 26 px above the
        // bottom at centre −160, −35 and +88.
        if((ResourceStrings.isTouchMode()) && DisplayInfo.getWidth() >= 320) {
            if(ArrayUtil2.getMiddleCommand(this) != null) {
                ArrayUtil2.getMiddleCommand(this).x = DisplayInfo.getWidth() / 2 - 160;
                ArrayUtil2.getMiddleCommand(this).y = DisplayInfo.getHeight() - 26;
            }

            if(ConnectionFactory.getLeftCommand(this) != null) {
                ConnectionFactory.getLeftCommand(this).x = DisplayInfo.getWidth() / 2 - 35;
                ConnectionFactory.getLeftCommand(this).y = DisplayInfo.getHeight() - 26;
            }

            if(MathUtil2.getRightCommand(this) != null) {
                MathUtil2.getRightCommand(this).x = DisplayInfo.getWidth() / 2 + 88;
                MathUtil2.getRightCommand(this).y = DisplayInfo.getHeight() - 26;
            }
        }

        // Refreshes the button actors after any layout change above.
        if(GameScreen2.rightButtonOf(this) != null) {
            Audio.updateActor(GameScreen2.rightButtonOf(this));
        }

        if(GameScreen2.leftButtonOf(this) != null) {
            Audio.updateActor(GameScreen2.leftButtonOf(this));
        }
    }

    @Override
    public final void keyPressed(int kid) {
        // Passes the raw key code to the panel's selection handling.
        ArrayUtil2.setPanelSelection(this.getPanel(), kid);
    }

    @Override
    public final void handleMessage(int id, Object sender) {
        switch (id) {
        case 8000: {
            // Sends the background icon, the panel's selected item, the row and the slot id at the
            // current row and column.
            ConnectionFactory.sendRequest(ResourceStrings.getBackgroundIcon(), MathUtil2.getSelectedItem(this.getPanel()), GameScreen2.getRow(), GameScreen2.getSlotTable()[GameScreen2.getRow()][GameScreen2.getColumn()]);
            break;
        }
        case 8001: {
            // If the pending action's key is already down, only a sound plays; otherwise the
            // screen navigates to that action.
            if(ArrayUtil2.isKeyDown(StringUtil.getPendingAction())) {
                Audio.playSound(ConnectionFactory.getDefaultSound());
            }
            else {
                ConnectionFactory.navigate(StringUtil.getPendingAction());
            }
            break;
        }
        case 8002: {
            // Sets state and selection to 1 first, so the check below holds whenever both
            // accessors return live values. The row then steps back, e.g. from 0 to 1 with two
            // column names.
            this.state = 1;
            selection = 1;
            if(GameScreen2.stateOf(this) == GameScreen2.getSelection()) {
                int previousRow = GameScreen2.getRow() - 1;
                row = previousRow;
                if(previousRow < 0) {
                    row = MathUtil2.getColumnNames().length - 1;
                }
            }
            break;
        }
        case 8003: {
            // Same pattern as the row button, but moves the column forward, e.g. 3 wraps to 0 with
            // four cell icons.
            this.state = 2;
            selection = 2;
            if(GameScreen2.stateOf(this) != GameScreen2.getSelection()) {
                break;
            }
            int nextColumn = GameScreen2.getColumn() + 1;
            column = nextColumn;
            if(nextColumn > ResourceStrings.getCellIcons()[0].length - 1) {
                column = 0;
            }
            break;
        }
        default:
            break;
        }
    }

    @Override
    public final void paint(Graphics3 s) {
        try {
            ResourceStrings.prepare(s);
            ConnectionFactory.drawBackground(StringUtil.getCenterX(), DisplayInfo.getOffsetY(), DisplayInfo.getCanvasWidth(), ConnectionFactory.getBackgroundAlpha(), s);
            // Vertical spacing of the option rows: 20 on 128-wide displays, 40 otherwise.
            int offset = 20;
            if(DisplayInfo.getWidth() != 128) {
                offset = 40;
            }

            // Picks one slot id per layer, e.g. row 0 and column 2 give 27, 9 and 10.
            int firstSlot = GameScreen2.getSlotTable()[GameScreen2.getRow()][GameScreen2.getColumn()];
            int secondSlot = GameScreen2.getRowSizes()[GameScreen2.getRow()];
            int thirdSlot = GameScreen2.getSizes()[GameScreen2.getRow()];
            SlotTable firstTable = Audio.getSlotTables()[firstSlot];
            SlotTable secondTable = Audio.getSlotTables()[secondSlot];
            SlotTable thirdTable = Audio.getSlotTables()[thirdSlot];
            int centerX = DisplayInfo.getWidth() / 2;
            int baseY = DisplayInfo.getOffsetY() + 50;
            // Each layer draws one entry chosen by slotMap[0][layer][0], at x = slotMap x + screen
            // centre + frame offset and y = baseY − slotMap y + frame height.
            ArrayUtil2.drawSprite(s, Audio.toShort(StringUtil.getEntries(firstTable)[ArrayUtil2.getSlotMap()[0][0][0]]), ArrayUtil2.getSlotMap()[0][0][1] + centerX + DisplayInfo.getFrameOffset(StringUtil.getEntries(firstTable)[ArrayUtil2.getSlotMap()[0][0][0]]), baseY - ArrayUtil2.getSlotMap()[0][0][2] + ArrayUtil2.getFrameHeight(StringUtil.getEntries(firstTable)[ArrayUtil2.getSlotMap()[0][0][0]]), 0, 0);
            short secondFrame = Audio.toShort(StringUtil.getEntries(secondTable)[ArrayUtil2.getSlotMap()[0][1][0]]);
            int secondX = ArrayUtil2.getSlotMap()[0][1][1];
            byte secondOffset = DisplayInfo.getFrameOffset(StringUtil.getEntries(secondTable)[ArrayUtil2.getSlotMap()[0][1][0]]);
            int secondY = ArrayUtil2.getSlotMap()[0][1][2];
            ArrayUtil2.drawSprite(s, secondFrame, secondOffset + (secondX + centerX), ArrayUtil2.getFrameHeight(StringUtil.getEntries(secondTable)[ArrayUtil2.getSlotMap()[0][1][0]]) + (baseY - secondY), 0, 0);
            short thirdFrame = Audio.toShort(StringUtil.getEntries(thirdTable)[ArrayUtil2.getSlotMap()[0][2][0]]);
            int thirdX = ArrayUtil2.getSlotMap()[0][2][1];
            byte thirdOffset = DisplayInfo.getFrameOffset(StringUtil.getEntries(thirdTable)[ArrayUtil2.getSlotMap()[0][2][0]]);
            int thirdY = ArrayUtil2.getSlotMap()[0][2][2];
            ArrayUtil2.drawSprite(s, thirdFrame, thirdOffset + (thirdX + centerX), ArrayUtil2.getFrameHeight(StringUtil.getEntries(thirdTable)[ArrayUtil2.getSlotMap()[0][2][0]]) + (baseY - thirdY), 0, 0);
            // Without touch, sprite 989 marks the selected option row on both sides. Rows after
            // the first are raised 5 px, and each side shifts 1 px when random % 7 exceeds 3.
            if(!ResourceStrings.isTouchMode()) {
                for (int index = 0; index < ResourceStrings.getLabels().length; index++) {
                    if(GameScreen2.getSelection() == index) {
                        int shift = index > 0 ? -5 : 0;
                        int leftX = StringUtil.getCenterX();
                        int leftJitter = MathUtil2.getRandom() % 7 > 3 ? 1 : 0;
                        // Marker y is offsetY + 76 + index × offset + shift, e.g. index 2 with
                        // offset 40 gives offsetY + 151.
                        ArrayUtil2.drawSprite(s, 989, leftX + 10 + leftJitter, DisplayInfo.getOffsetY() + 76 + index * offset + shift, 2, ResourceStrings.getLabelColor());
                        int rightX = StringUtil.getCenterX();
                        int canvasWidth = DisplayInfo.getCanvasWidth();
                        int rightJitter = MathUtil2.getRandom() % 7 > 3 ? 1 : 0;
                        ArrayUtil2.drawSprite(s, 989, rightX + canvasWidth - 15 - rightJitter, DisplayInfo.getOffsetY() + 76 + index * offset + shift, 0, ResourceStrings.getLabelColor());
                    }
                }
            }

            if(ResourceStrings.isTouchMode()) {
                // In touch mode the buttons show the current column name and cell icon as their
                // labels.
                GameScreen2.leftButtonOf(this).label = MathUtil2.getColumnNames()[GameScreen2.getRow()];
                ArrayUtil2.drawActorLabel(GameScreen2.leftButtonOf(this), s);
                GameScreen2.rightButtonOf(this).label = ResourceStrings.getCellIcons()[GameScreen2.getRow()][GameScreen2.getColumn()];
                ArrayUtil2.drawActorLabel(GameScreen2.rightButtonOf(this), s);
            }
            else {
                StringUtil.drawActor(Audio.getActorIcon(GameScreen2.leftButtonOf(this)), ConnectionFactory.getActorX(GameScreen2.leftButtonOf(this)), Audio.getActorSize(GameScreen2.leftButtonOf(this)), ArrayUtil2.getActorY(GameScreen2.leftButtonOf(this)), s);
                // The focused button is drawn a second time after setting the padding alpha,
                // giving it a highlighted look.
                if(GameScreen2.getSelection() == 1) {
                    StringUtil.setAlpha(s, DisplayInfo.getPadding());
                    ResourceStrings.drawIcon(s, Audio.getActorIcon(GameScreen2.leftButtonOf(this)), ConnectionFactory.getActorX(GameScreen2.leftButtonOf(this)), Audio.getActorSize(GameScreen2.leftButtonOf(this)), ArrayUtil2.getActorY(GameScreen2.leftButtonOf(this)));
                    StringUtil.drawActor(Audio.getActorIcon(GameScreen2.leftButtonOf(this)), ConnectionFactory.getActorX(GameScreen2.leftButtonOf(this)), Audio.getActorSize(GameScreen2.leftButtonOf(this)), ArrayUtil2.getActorY(GameScreen2.leftButtonOf(this)), s);
                }

                StringUtil.drawActor(Audio.getActorIcon(GameScreen2.rightButtonOf(this)), ConnectionFactory.getActorX(GameScreen2.rightButtonOf(this)), Audio.getActorSize(GameScreen2.rightButtonOf(this)), ArrayUtil2.getActorY(GameScreen2.rightButtonOf(this)), s);
                if(GameScreen2.getSelection() == 2) {
                    StringUtil.setAlpha(s, DisplayInfo.getPadding());
                    ResourceStrings.drawIcon(s, Audio.getActorIcon(GameScreen2.rightButtonOf(this)), ConnectionFactory.getActorX(GameScreen2.rightButtonOf(this)), Audio.getActorSize(GameScreen2.rightButtonOf(this)), ArrayUtil2.getActorY(GameScreen2.rightButtonOf(this)));
                    StringUtil.drawActor(Audio.getActorIcon(GameScreen2.rightButtonOf(this)), ConnectionFactory.getActorX(GameScreen2.rightButtonOf(this)), Audio.getActorSize(GameScreen2.rightButtonOf(this)), ArrayUtil2.getActorY(GameScreen2.rightButtonOf(this)), s);
                }

                // Row name at one spacing below offsetY + 66, cell icon at two spacings (offset <<
                // 1).
                ArrayUtil2.drawImageAt(ResourceStrings.getFont(), s, MathUtil2.getColumnNames()[GameScreen2.getRow()], StringUtil.getCenterX() + 85, DisplayInfo.getOffsetY() + 66 + offset, 2);
                ArrayUtil2.drawImageAt(ResourceStrings.getFont(), s, ResourceStrings.getCellIcons()[GameScreen2.getRow()][GameScreen2.getColumn()], StringUtil.getCenterX() + 85, (offset << 1) + (DisplayInfo.getOffsetY() + 66), 2);
            }

            // Recomputed each frame so the panel follows the current centre and panel top.
            this.getPanel().offsetX = StringUtil.getCenterX() + DisplayInfo.getCanvasWidth() / 2 - ArrayUtil2.getPanelWidth(this.getPanel()) / 2;
            this.getPanel().offsetY = DisplayInfo.getOffsetY() + 62;
            this.getPanel().height = StringUtil.getPanelTop();
            ConnectionFactory.drawPanel(this.getPanel(), s);
            super.paint(s);
            // Resets alpha so later drawing is not tinted.
            StringUtil.setAlpha(s, 0);
        }
        catch(Exception e) {
            // Any exception in drawing prints one line built from encodedText. Its start, length
            // and key are each a constant XORed with a hash, and the exception is then logged.
            PrintStream stream = ConnectionFactory.getErrorStream();
            short[] text = GameScreen2.getEncodedText();
            int tagHash = GameScreen2.safeHash(Audio.getTag());
            ArrayUtil2.printLine(stream, StringUtil.buildString(new StringBuffer(GameScreen2.buildText(text, 0x1AAB7D ^ GameScreen2.safeHash(ArrayUtil2.getTitleArray()), 0x1ABDD2 ^ GameScreen2.safeHash(ResourceStrings.getTitleColor()), 0x1AAF1D ^ tagHash))));
            StringUtil.logError(e);
        }
    }

    public static int[][] getSlotTable() {
        // Null when StringUtil.getMode() > 0; indexing it in paint then throws into paint's catch.
        int[][] table = StringUtil.getMode() > 0 ? null : GameScreen2.slotTable;
        return table;
    }

    public static Actor rightButtonOf(Object o) {
        // Casts o, so a non-GameScreen2 argument throws ClassCastException; returns null when
        // MathUtil2.getCount() ≤ 0.
        Actor button = MathUtil2.getCount() > 0 ? ((GameScreen2) o).rightButton : null;
        return button;
    }

    @Override
    public final void handleKeys() {
        // Key states 2 and 8 move focus back and forward with wrap, e.g. with three labels 0 goes
        // back to 2.
        if(ConnectionFactory.getKeyStates()[2]) {
            int previous = GameScreen2.getSelection() - 1;
            selection = previous;
            if(previous < 0) {
                selection = ResourceStrings.getLabels().length - 1;
            }
        }

        if(ConnectionFactory.getKeyStates()[8]) {
            int next = GameScreen2.getSelection() + 1;
            selection = next;
            if(next >= ResourceStrings.getLabels().length) {
                selection = 0;
            }
        }

        if(GameScreen2.getSelection() == 0) {
            // While the panel has focus, the middle command is rebuilt and the panel reset on
            // every call.
            this.middleCommand = Audio.createCommand(this.getPanel());
            ResourceStrings.resetPanel(this.getPanel());
        }

        if(GameScreen2.getSelection() == 1) {
            // Keys 4 and 6 step the row with wrap over the column-name count; the middle command
            // is dropped while this button has focus.
            if(ConnectionFactory.getKeyStates()[4]) {
                int previousRow = GameScreen2.getRow() - 1;
                row = previousRow;
                if(previousRow < 0) {
                    row = MathUtil2.getColumnNames().length - 1;
                }
            }

            if(ConnectionFactory.getKeyStates()[6]) {
                int nextRow = GameScreen2.getRow() + 1;
                row = nextRow;
                if(nextRow > MathUtil2.getColumnNames().length - 1) {
                    row = 0;
                }
            }

            this.middleCommand = null;
        }

        if(GameScreen2.getSelection() == 2) {
            // Same stepping for the column, wrapping over cellIcons[0].length.
            if(ConnectionFactory.getKeyStates()[4]) {
                int previousColumn = GameScreen2.getColumn() - 1;
                column = previousColumn;
                if(previousColumn < 0) {
                    column = ResourceStrings.getCellIcons()[0].length - 1;
                }
            }

            if(ConnectionFactory.getKeyStates()[6]) {
                int nextColumn = GameScreen2.getColumn() + 1;
                column = nextColumn;
                if(nextColumn > ResourceStrings.getCellIcons()[0].length - 1) {
                    column = 0;
                }
            }
        }

        // a press inside the panel area selects the panel
        if((ArrayUtil2.isPointerPressed()) && (DisplayInfo.isInside(StringUtil.getCenterX() + 5, DisplayInfo.getOffsetY() + 65, DisplayInfo.getCanvasWidth() - 5, StringUtil.getBarHeight()))) {
            // A pointer press in the panel area overrides any key-driven focus change made earlier
            // in this call.
            selection = 0;
        }

        // Base handling, timer update and frame flush run only after focus, row and column are
        // settled.
        super.handleKeys();
        MathUtil2.updateTimer();
        ArrayUtil2.flushFrame();
    }

    public static int getSelection() {
        // Focus reads as 0, the panel, when MathUtil2.getCount() is not positive.
        int value = MathUtil2.getCount() > 0 ? selection : 0;
        return value;
    }

    @Override
    public final void initialize() {
        // Random row 0–1 and column 0–3, set before the base class initializes.
        GameScreen2.row = MathUtil2.getRandom() % 2;
        GameScreen2.column = MathUtil2.getRandom() % 4;
        super.initialize();
    }

    public static int[] getRowSizes() {
        // Null when Audio.getFlagValue() > 0.
        int[] values = Audio.getFlagValue() > 0 ? null : GameScreen2.rowSizes;
        return values;
    }

    public static TextEntry getPanel() {
        // Live only for negative mode, while getSlotTable stays live for mode 0 too.
        TextEntry entry = StringUtil.getMode() < 0 ? GameScreen2.panel : null;
        return entry;
    }

    public static GameScreen2 peekInstance() {
        // Null unless ConnectionFactory.getStatus() > 0.
        GameScreen2 screen = ConnectionFactory.getStatus() > 0 ? GameScreen2.instance : null;
        return screen;
    }

    public static String buildText(Object encoded, int start, int length, int key) {
        // Decodes via StringUtil.decodeString; encoded must be a short[] or the cast throws.
        String text = MathUtil2.getCount() >= 0 ? StringUtil.decodeString(((short[]) encoded), start, length, key) : null;
        return text;
    }

    public static void clears() {
        // Resets every static field including the tables; paint and the button handlers index
        // them, so cinitclone must refill them before this screen is used again.
        GameScreen2.instance = null;
        GameScreen2.panel = null;
        GameScreen2.row = 0;
        GameScreen2.column = 0;
        GameScreen2.selection = 0;
        GameScreen2.slotTable = null;
        GameScreen2.rowSizes = null;
        GameScreen2.sizes = null;
        GameScreen2.encodedText = null;
    }

    public static int getRow() {
        // Reads as 0 when the status is not positive.
        int value = ConnectionFactory.getStatus() > 0 ? row : 0;
        return value;
    }

    public static int stateOf(Object o) {
        // Casts o like the button accessors and reads its state when DisplayInfo.getState() ≥ 0.
        int value = DisplayInfo.getState() >= 0 ? ((GameScreen2) o).state : 0;
        return value;
    }

    public static short[] getEncodedText() {
        short[] text = StringUtil.getMode() < 0 ? GameScreen2.encodedText : null;
        return text;
    }

    public static int getColumn() {
        // Needs ArrayUtil2.getCheck() > 0, while safeHash accepts ≥ 0.
        int value = ArrayUtil2.getCheck() > 0 ? column : 0;
        return value;
    }

    public static int safeHash(Object o) {
        // Falls back to 0 when the check is negative, which changes the keys used in paint's
        // catch.
        int hash = ArrayUtil2.getCheck() >= 0 ? Audio.hashOf(o) : 0;
        return hash;
    }

    public static int[] getSizes() {
        // Gated on negative mode, like getPanel.
        int[] values = StringUtil.getMode() < 0 ? GameScreen2.sizes : null;
        return values;
    }

    public static Actor leftButtonOf(Object o) {
        // Gated on the same status as getRow.
        Actor button = ConnectionFactory.getStatus() > 0 ? ((GameScreen2) o).leftButton : null;
        return button;
    }
}
