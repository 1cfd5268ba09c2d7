package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringTable;

import java.io.PrintStream;

/**
 * A menu screen with three focusable lines: a text input at focus 0, a row selector at focus 1 and
 * a column selector at focus 2. The chosen row and column pick the frames drawn in the preview and
 * the value passed on confirm. Most state is static, so one active instance is assumed and
 * clears() wipes it.
 */
public final class MenuScreen extends Controller implements Listener {
    /**
     * Button sent as message 8003, placed 70 pixels below the left button. In wide mode its name
     * shows the frame table entry for the current row and column.
     */
    private Sprite2 rightButton2;
    /**
     * Button sent as message 8002. In wide mode its name shows the label for the current row.
     */
    private Sprite2 leftButton2;
    /**
     * Set to 1 or 2 by the button messages and compared against focusIndex before the selection
     * moves. The constructor starts it at 0.
     */
    private int state;
    /**
     * The text input shared by every path in this class. It is created in the constructor and
     * re-centred on every render.
     */
    private static MultiTapTextInput sprite;
    /**
     * Index into the two-row tables layoutGrid, rowLayout and columnLayout, so render needs it to
     * stay at 0 or 1. It is wrapped against the length of Math2.getLabels().
     */
    private static int selectedRow;
    /**
     * Index into a layoutGrid row and into the frame table rows. It is wrapped against the length
     * of the first frame table row.
     */
    private static int selectedColumn;
    /**
     * The focused menu line: 0 is the text input, 1 is the row selector and 2 is the column
     * selector. It wraps over the length of Config.getMenuItems().
     */
    private static int focusIndex;
    /**
     * Frame indices for the main preview image, looked up as [selectedRow][selectedColumn]. It has
     * 2 rows of 4, which matches the ranges chosen in activate().
     */
    private static int[][] layoutGrid;
    /**
     * Frame index per row for the second preview image. Only slot 0 is set explicitly, so slot 1
     * keeps the default value of 0.
     */
    private static int[] rowLayout;
    /**
     * Frame index per row for the third preview image.
     */
    private static int[] columnLayout;
    private static MenuScreen instance;
    /**
     * Encoded input for buildLabel, used only by the error path in render.
     */
    private static short[] labelCodes;

    static {
        // Registration runs before the tables are filled, and both steps happen once, when the
        // class loads.
        Static.regClass(101);
        cinitclone();
    }

    /**
     * Fills every static table. It is kept separate from the static block so the tables can be
     * rebuilt after clears() has set them to null.
     */
    public static void cinitclone() {
        labelCodes = new short[]{1223, 1270, 1249, 1253, 1264, 1249, 1223, 1260, 1253, 1270, 1239, 1255, 1270, 1194, 1268,
                1253, 1261, 1258, 1264, 1196, 1197, 1214, 1188, 1204};
        int[] secondRow = {2, 23, 24, 25};
        layoutGrid = new int[][]{{11, 26, 27, 28}, secondRow};
        int[] rows = new int[2];
        rows[0] = 9;
        rowLayout = rows;
        columnLayout = new int[]{10, 1};
    }

    /**
     * Sets up the layout for the screen size and builds the text input plus four buttons with
     * message ids 8000 to 8003, which onMessage dispatches on.
     */
    public MenuScreen() {
      super();
      state = 0;
        // A 128-pixel-wide screen uses a 128x120 layout with no offset. Any other screen uses
        // 170x190, centred horizontally and against a height of 220. For example, at 240x320:
        // baseX = (240-170)/2 = 35 and baseY = (320-220)/2 = 50.
        if (GameStateGuards.getScreenWidth() == 128) {
            ConfigAccessor.setLayoutSize(128, 120);
            GameScreen.baseX = (GameStateGuards.getScreenWidth() - 128) / 2;
            GameScreen.baseY = 0;
        } else {
            ConfigAccessor.setLayoutSize(170, 190);
            GameScreen.baseX = (GameStateGuards.getScreenWidth() - 170) / 2;
            GameScreen.baseY = (GameStateGuards.getScreenHeight() - 220) / 2;
        }
        selectedRow = 1;
        MultiTapTextInput sprite2 = new MultiTapTextInput();
        sprite = sprite2;
        sprite2.label = ConfigAccessor.getTitle();
        getSprite().scrollStep = 100;
        getSprite().cursorX = ConfigAccessor.getLeftX() + 45;
        // Centres the input horizontally in the content area using its measured width.
        getSprite().cursorX = ConfigAccessor.getLeftX() + GameStateGuards.getContentWidth() / 2 - Constants.measureWidth(getSprite()) / 2;
        getSprite().cursorY = GameStateGuards.getContentY() + 62;
        // The narrow screen uses a smaller scroll step of 60 instead of 100.
        if (GameStateGuards.getScreenWidth() == 128)
        {
            getSprite().scrollStep = 60;
        }
        getSprite().caretAnchor = 26;
        getSprite().valid = true;
        GameStateGuards.initSpriteTimers(getSprite(), 0);
        selectedRow = 1;
        selectedColumn = 0;
        confirmButton = new Sprite2(Accessors.getButtonImageA(), this, 8000, null);
        backButton = new Sprite2(Accessors.getButtonImageB(), this, 8001, null);
        // Both selector buttons share an x that centres an item of getItemWidth() width in the
        // content area. Their y values are contentY+100 and contentY+140.
        leftButton2 = new Sprite2(GameStateGuards.getButtonImage(), this, 8002, null, ConfigAccessor.getLeftX() + GameStateGuards.getContentWidth() / 2 - ConfigAccessor.getItemWidth() / 2, GameStateGuards.getContentY() + 70 + 30);
        rightButton2 = new Sprite2(GameStateGuards.getButtonImage(), this, 8003, null, ConfigAccessor.getLeftX() + GameStateGuards.getContentWidth() / 2 - ConfigAccessor.getItemWidth() / 2, GameStateGuards.getContentY() + 70 + 70);
        // Focus starts at 0, the text input, so the centre button is created up front.
        // processPending recreates it each time that line is focused.
        centerButton = StringTable.createCenterButton(getSprite());
    }

    /**
     * Creates the screen lazily on first use. The result comes back through peekInstance, so it is
     * null whenever that accessor's guard fails, even right after creation.
     */
    public static MenuScreen getInstance() {
        if (peekInstance() == null) {
            instance = new MenuScreen();
        }
        return peekInstance();
    }

    // Each accessor below yields its value only while its guard check holds.
    public static int hashOf(Object o) {
        int hash;
        if (Constants.guard() >= 0) {
            hash = StringTable.hashCodeOf(o);
        } else {
            hash = 0;
        }
        return hash;
    }

    /**
     * The argument is cast to MenuScreen, so any other non-null object throws ClassCastException
     * once the guard passes.
     */
    public static Sprite2 getRightButton2Of(Object o) {
        Sprite2 button;
        if (Math2.guard() > 0) {
            button = ((MenuScreen) o).rightButton2;
        } else {
            button = null;
        }
        return button;
    }

    public static int[][] getLayoutGrid() {
        int[][] grid;
        if (ConfigAccessor.guard() <= 0) {
            grid = MenuScreen.layoutGrid;
        } else {
            grid = null;
        }
        return grid;
    }

    /**
     * Uses the same cast rule as the button accessors. A failed guard yields 0, which is also the
     * constructor's initial state.
     */
    public static int getStateOf(Object o) {
        int value;
        if (GameStateGuards.guard() >= 0) {
            value = ((MenuScreen) o).state;
        } else {
            value = 0;
        }
        return value;
    }

    public static int[] getRowLayout() {
        int[] layout;
        if (StringTable.guard() <= 0) {
            layout = MenuScreen.rowLayout;
        } else {
            layout = null;
        }
        return layout;
    }

    public static int getSelectedColumn() {
        int column;
        if (Constants.guard() > 0) {
            column = MenuScreen.selectedColumn;
        } else {
            column = 0;
        }
        return column;
    }

    public static int getSelectedRow() {
        int row;
        if (Accessors.guard() > 0) {
            row = MenuScreen.selectedRow;
        } else {
            row = 0;
        }
        return row;
    }

    public static MultiTapTextInput getSprite() {
        MultiTapTextInput input;
        if (ConfigAccessor.guard() < 0) {
            input = MenuScreen.sprite;
        } else {
            input = null;
        }
        return input;
    }

    public static int getFocusIndex() {
        int focus;
        if (Math2.guard() > 0) {
            focus = MenuScreen.focusIndex;
        } else {
            focus = 0;
        }
        return focus;
    }

    public static Sprite2 getLeftButton2Of(Object o) {
        Sprite2 button;
        if (Accessors.guard() > 0) {
            button = ((MenuScreen) o).leftButton2;
        } else {
            button = null;
        }
        return button;
    }

    public static int[] getColumnLayout() {
        int[] layout;
        if (ConfigAccessor.guard() < 0) {
            layout = MenuScreen.columnLayout;
        } else {
            layout = null;
        }
        return layout;
    }

    /**
     * Passes the array, range and key straight to ConfigAccessor.decodeString. The first argument
     * must be a short array.
     */
    public static String buildLabel(Object o, int start, int length, int key) {
        String label;
        if (Math2.guard() >= 0) {
            label = ConfigAccessor.decodeString((short[]) o, start, length, key);
        } else {
            label = null;
        }
        return label;
    }

    public static short[] getLabelCodes() {
        short[] codes;
        if (ConfigAccessor.guard() < 0) {
            codes = MenuScreen.labelCodes;
        } else {
            codes = null;
        }
        return codes;
    }

    /**
     * Unlike getInstance, this never creates the screen.
     */
    public static MenuScreen peekInstance() {
        MenuScreen current;
        if (Accessors.guard() > 0) {
            current = MenuScreen.instance;
        } else {
            current = null;
        }
        return current;
    }

    @Override
    public final void onTick() {
        // Advances the shared tick counter and sends it back to 100 once it passes three screen
        // widths plus 100. For example, with width 240 the limit is 820, so tick 821 becomes 100.
        int i = Math2.getTick() + 1;
        GameScreen.tickCounter = i;
        if (i > GameStateGuards.getScreenWidth() * 3 + 100) {
            GameScreen.tickCounter = 100;
        }
        // On wide screens at least 320 pixels across, the three soft buttons are pinned 26 pixels
        // above the bottom at centre-160, centre-35 and centre+88. For a width of 320 that gives x
        // = 0, 125 and 248.
        if (Config.isWide() && GameStateGuards.getScreenWidth() >= 320) {
            if (Constants.getLeftButton(this) != null) {
                Constants.getLeftButton(this).offsetX = GameStateGuards.getScreenWidth() / 2 - 160;
                Constants.getLeftButton(this).offsetY = GameStateGuards.getScreenHeight() - 26;
            }
            if (Accessors.getRightButton(this) != null) {
                Accessors.getRightButton(this).offsetX = GameStateGuards.getScreenWidth() / 2 - 35;
                Accessors.getRightButton(this).offsetY = GameStateGuards.getScreenHeight() - 26;
            }
            if (Math2.getCenterButton(this) != null) {
                Math2.getCenterButton(this).offsetX = GameStateGuards.getScreenWidth() / 2 + 88;
                Math2.getCenterButton(this).offsetY = GameStateGuards.getScreenHeight() - 26;
            }
        }
        // Both selector buttons are updated every tick, each only when its guarded accessor
        // returns it.
        if (getRightButton2Of(this) != null) {
            StringTable.updateSprite(getRightButton2Of(this));
        }
        if (getLeftButton2Of(this) != null) {
            StringTable.updateSprite(getLeftButton2Of(this));
        }
    }

    @Override
    public final void onKey(int i) {
        // Every key goes to the text input, whatever line has focus.
        Constants.setSelectedKey(getSprite(), i);
    }

    @Override
    public final void onMessage(int i, Object obj) {
        switch (i) {
            case 8000:
                // Confirms using the input text, the row and the grid frame for the current row
                // and column.
                Accessors.confirmSelection(Config.getContext(), Math2.getInputText(getSprite()), getSelectedRow(), getLayoutGrid()[getSelectedRow()][getSelectedColumn()]);
                break;
            case 8001:
                // With no exit prompt, navigation goes back to the back target. Otherwise it opens
                // the prompt.
                if (Constants.isBlank(ConfigAccessor.getExitPrompt())) {
                    StringTable.goBack(Accessors.getBackTarget());
                    break;
                }
                Accessors.navigateTo(ConfigAccessor.getExitPrompt());
                break;
            case 8002:
                state = 1;
                focusIndex = 1;
                if (getStateOf(this) == getFocusIndex()) {
                    int row = getSelectedRow() - 1;
                    selectedRow = row;
                    if (row < 0) {
                        selectedRow = Math2.getLabels().length - 1;
                    }
                }
                break;
            case 8003:
                state = 2;
                focusIndex = 2;
                if (getStateOf(this) == getFocusIndex()) {
                    int column = getSelectedColumn() + 1;
                    selectedColumn = column;
                    if (column > Config.getFrameTable()[0].length - 1) {
                        selectedColumn = 0;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void render(Painter buffer) {
        try {
            // Any exception during drawing is caught below, so a failed frame is logged instead of
            // escaping render.
            Config.beginFrame(buffer);
            Accessors.drawBackdrop(ConfigAccessor.getLeftX(), GameStateGuards.getContentY(), GameStateGuards.getContentWidth(), Accessors.getBackdropColor(), buffer);
            int lineHeight;
            // The line spacing that places the arrows and labels is 20 pixels on a 128-wide screen
            // and 40 otherwise.
            if (GameStateGuards.getScreenWidth() == 128) {
                lineHeight = 20;
            } else {
                lineHeight = 40;
            }
            // Three frame sets are chosen: one from the grid for the row and column, and two from
            // the per-row tables for the row alone.
            int gridFrame = getLayoutGrid()[getSelectedRow()][getSelectedColumn()];
            int rowFrame = getRowLayout()[getSelectedRow()];
            int columnFrame = getColumnLayout()[getSelectedRow()];
            FrameSet gridFrames = StringTable.getFrames()[gridFrame];
            FrameSet rowFrames = StringTable.getFrames()[rowFrame];
            FrameSet columnFrames = StringTable.getFrames()[columnFrame];
            int centerX = GameStateGuards.getScreenWidth() / 2;
            int topY = GameStateGuards.getContentY() + 50;
            // Each of the three preview images reads its entry from getFrameOffsets()[0][k] as
            // {frame id index, x offset, y offset}. The image is drawn at centreX + x offset + the
            // byte form of the id, and at topY - y offset + the image height.
            Constants.drawImageAt(buffer, StringTable.asShort(ConfigAccessor.getFrameIds(gridFrames)[Constants.getFrameOffsets()[0][0][0]]), Constants.getFrameOffsets()[0][0][1] + centerX + GameStateGuards.asByte(ConfigAccessor.getFrameIds(gridFrames)[Constants.getFrameOffsets()[0][0][0]]), topY - Constants.getFrameOffsets()[0][0][2] + Constants.getImageHeight(ConfigAccessor.getFrameIds(gridFrames)[Constants.getFrameOffsets()[0][0][0]]), 0, 0);
            short rowImage = StringTable.asShort(ConfigAccessor.getFrameIds(rowFrames)[Constants.getFrameOffsets()[0][1][0]]);
            int rowOffsetX = Constants.getFrameOffsets()[0][1][1];
            byte rowShiftX = GameStateGuards.asByte(ConfigAccessor.getFrameIds(rowFrames)[Constants.getFrameOffsets()[0][1][0]]);
            int rowOffsetY = Constants.getFrameOffsets()[0][1][2];
            Constants.drawImageAt(buffer, rowImage, rowShiftX + (rowOffsetX + centerX), Constants.getImageHeight(ConfigAccessor.getFrameIds(rowFrames)[Constants.getFrameOffsets()[0][1][0]]) + (topY - rowOffsetY), 0, 0);
            short columnImage = StringTable.asShort(ConfigAccessor.getFrameIds(columnFrames)[Constants.getFrameOffsets()[0][2][0]]);
            int columnOffsetX = Constants.getFrameOffsets()[0][2][1];
            byte columnShiftX = GameStateGuards.asByte(ConfigAccessor.getFrameIds(columnFrames)[Constants.getFrameOffsets()[0][2][0]]);
            int columnOffsetY = Constants.getFrameOffsets()[0][2][2];
            Constants.drawImageAt(buffer, columnImage, columnShiftX + (columnOffsetX + centerX), Constants.getImageHeight(ConfigAccessor.getFrameIds(columnFrames)[Constants.getFrameOffsets()[0][2][0]]) + (topY - columnOffsetY), 0, 0);
            if (!Config.isWide()) {
                // Blinking arrows on both sides of the focused menu line.
                for (int item = 0; item < Config.getMenuItems().length; item++) {
                    if (getFocusIndex() == item) {
                        int shiftY;
                        if (item > 0) {
                            shiftY = -5;
                        } else {
                            shiftY = 0;
                        }
                        int leftX = ConfigAccessor.getLeftX();
                        int leftBlink;
                        // The arrow shifts inward by 1 pixel when the random value mod 7 is 4, 5
                        // or 6, which makes it jitter from frame to frame.
                        if (Math2.getRandomValue() % 7 > 3) {
                            leftBlink = 1;
                        } else {
                            leftBlink = 0;
                        }
                        // The left arrow sits at leftX+10 with anchor 2. Lines below the first are
                        // raised by 5 pixels. For example, with contentY 30, lineHeight 40 and
                        // item 2, y = 30+76+80-5 = 181.
                        Constants.drawImageAt(buffer, 989, leftX + 10 + leftBlink,
                                GameStateGuards.getContentY() + 76 + item * lineHeight + shiftY, 2,
                                Config.getArrowTransform());
                        int rightX = ConfigAccessor.getLeftX();
                        int contentWidth = GameStateGuards.getContentWidth();
                        int rightBlink;
                        if (Math2.getRandomValue() % 7 > 3) {
                            rightBlink = 1;
                        } else {
                            rightBlink = 0;
                        }
                        // The right arrow mirrors the left one, 15 pixels inside the right edge,
                        // with anchor 0.
                        Constants.drawImageAt(buffer, 989, rightX + contentWidth - 15 - rightBlink,
                                GameStateGuards.getContentY() + 76 + item * lineHeight + shiftY, 0,
                                Config.getArrowTransform());
                    }
                }
            }
            if (Config.isWide()) {
                // Wide mode shows the selections as button captions. Names are reassigned every
                // frame so they follow the current row and column.
                getLeftButton2Of(this).name = Math2.getLabels()[getSelectedRow()];
                Constants.paintSprite(getLeftButton2Of(this), buffer);
                getRightButton2Of(this).name = Config.getFrameTable()[getSelectedRow()][getSelectedColumn()];
                Constants.paintSprite(getRightButton2Of(this), buffer);
            } else {
                // Narrow mode draws an outline for each selector. The focused one gets the
                // highlight colour, a fill and a second outline.
                ConfigAccessor.drawBox(StringTable.getSpriteX(getLeftButton2Of(this)), Accessors.getSpriteY(getLeftButton2Of(this)), StringTable.getSpriteWidth(getLeftButton2Of(this)), Constants.getSpriteHeight(getLeftButton2Of(this)), buffer);
                if (getFocusIndex() == 1) {
                    ConfigAccessor.setPaintColor(buffer, GameStateGuards.getHighlightColor());
                    Config.drawHighlight(buffer, StringTable.getSpriteX(getLeftButton2Of(this)), Accessors.getSpriteY(getLeftButton2Of(this)), StringTable.getSpriteWidth(getLeftButton2Of(this)), Constants.getSpriteHeight(getLeftButton2Of(this)));
                    ConfigAccessor.drawBox(StringTable.getSpriteX(getLeftButton2Of(this)), Accessors.getSpriteY(getLeftButton2Of(this)), StringTable.getSpriteWidth(getLeftButton2Of(this)), Constants.getSpriteHeight(getLeftButton2Of(this)), buffer);
                }
                ConfigAccessor.drawBox(StringTable.getSpriteX(getRightButton2Of(this)), Accessors.getSpriteY(getRightButton2Of(this)), StringTable.getSpriteWidth(getRightButton2Of(this)), Constants.getSpriteHeight(getRightButton2Of(this)), buffer);
                if (getFocusIndex() == 2) {
                    ConfigAccessor.setPaintColor(buffer, GameStateGuards.getHighlightColor());
                    Config.drawHighlight(buffer, StringTable.getSpriteX(getRightButton2Of(this)), Accessors.getSpriteY(getRightButton2Of(this)), StringTable.getSpriteWidth(getRightButton2Of(this)), Constants.getSpriteHeight(getRightButton2Of(this)));
                    ConfigAccessor.drawBox(StringTable.getSpriteX(getRightButton2Of(this)), Accessors.getSpriteY(getRightButton2Of(this)), StringTable.getSpriteWidth(getRightButton2Of(this)), Constants.getSpriteHeight(getRightButton2Of(this)), buffer);
                }
                // The row label and frame table entry are drawn 85 pixels from the left, one and
                // two line heights below contentY+66.
                Constants.drawSpriteFrame(Config.getIconImage(), buffer, Math2.getLabels()[getSelectedRow()], ConfigAccessor.getLeftX() + 85, GameStateGuards.getContentY() + 66 + lineHeight, 2);
                Constants.drawSpriteFrame(Config.getIconImage(), buffer, Config.getFrameTable()[getSelectedRow()][getSelectedColumn()], ConfigAccessor.getLeftX() + 85, (lineHeight << 1) + (GameStateGuards.getContentY() + 66), 2);
            }
            // The input is re-centred every frame because its measured width changes as text is
            // entered.
            getSprite().cursorX = ConfigAccessor.getLeftX() + GameStateGuards.getContentWidth() / 2 - Constants.measureWidth(getSprite()) / 2;
            getSprite().cursorY = GameStateGuards.getContentY() + 62;
            getSprite().hintText = ConfigAccessor.getTitle();
            Accessors.paintInput(getSprite(), buffer);
            // The base class then draws its own elements, and the paint colour is reset to 0 for
            // whatever draws next.
            super.render(buffer);
            ConfigAccessor.setPaintColor(buffer, 0);
        } catch (Exception ex) {
            // Writes a line decoded from labelCodes to the error stream. Start, length and key
            // each come from a constant XORed with a hash, and each hash is 0 if its guard fails.
            // The exception is then logged.
            PrintStream stream = Accessors.getErrorStream();
            short[] codes = getLabelCodes();
            int keyHash = hashOf(StringTable.getKeyObject());
            Constants.printLine(stream, ConfigAccessor.bufferToString(new StringBuffer(buildLabel(codes,
                    0x1aab7d ^ hashOf(Constants.getSignatureObject()),
                    0x1abdd2 ^ hashOf(Config.getKeySeed()), 0x1aaf1d ^ keyHash))));
            ConfigAccessor.logException(ex);
        }
    }

    @Override
    public final void processPending() {
        // Key states 2 and 8 move focus up and down through the menu items, wrapping at both ends.
        if (Accessors.getKeyStates()[2]) {
            int focus = getFocusIndex() - 1;
            focusIndex = focus;
            if (focus < 0) {
                focusIndex = Config.getMenuItems().length - 1;
            }
        }
        if (Accessors.getKeyStates()[8]) {
            int focus = getFocusIndex() + 1;
            focusIndex = focus;
            if (focus >= Config.getMenuItems().length) {
                focusIndex = 0;
            }
        }
        // While the input has focus, the centre button is rebuilt and the input sprite is cleared
        // on every pass.
        if (getFocusIndex() == 0) {
            centerButton = StringTable.createCenterButton(getSprite());
            Config.clearSprite(getSprite());
        }
        if (getFocusIndex() == 1) {
            // On the row line, key states 4 and 6 step the row down and up, wrapping over the
            // label count. The centre button is removed while this line has focus.
            if (Accessors.getKeyStates()[4]) {
                int row = getSelectedRow() - 1;
                selectedRow = row;
                if (row < 0) {
                    selectedRow = Math2.getLabels().length - 1;
                }
            }
            if (Accessors.getKeyStates()[6]) {
                int row = getSelectedRow() + 1;
                selectedRow = row;
                if (row > Math2.getLabels().length - 1) {
                    selectedRow = 0;
                }
            }
            centerButton = null;
        }
        if (getFocusIndex() == 2) {
            // On the column line, the same keys step the column, wrapping over the first frame
            // table row's length.
            if (Accessors.getKeyStates()[4]) {
                int column = getSelectedColumn() - 1;
                selectedColumn = column;
                if (column < 0) {
                    selectedColumn = Config.getFrameTable()[0].length - 1;
                }
            }
            if (Accessors.getKeyStates()[6]) {
                int column = getSelectedColumn() + 1;
                selectedColumn = column;
                if (column > Config.getFrameTable()[0].length - 1) {
                    selectedColumn = 0;
                }
            }
        }
        // A press inside the area starting at contentY+65 returns focus to the text input.
        if (Constants.isPointerPressed() && GameStateGuards.pointInRect(ConfigAccessor.getLeftX() + 5,
                GameStateGuards.getContentY() + 65, GameStateGuards.getContentWidth() - 5,
                ConfigAccessor.getBottomY())) {
            focusIndex = 0;
        }
        // The base class's pending work runs after focus and selection are updated, followed by
        // animations and input polling.
        super.processPending();
        Math2.tickAnimations();
        Constants.pollInput();
    }

    @Override
    public final void activate() {
        // Picks a random start within the grid's 2 rows and 4 columns before the base class
        // activates the screen.
        selectedRow = Math2.getRandomValue() % 2;
        selectedColumn = Math2.getRandomValue() % 4;
        super.activate();
    }

    /**
     * Drops the instance, the input and all tables, and resets the selection. cinitclone() must
     * run again before the screen is rebuilt, because the constructor and render read these
     * tables.
     */
    public static void clears() {
        instance = null;
        sprite = null;
        selectedRow = 0;
        selectedColumn = 0;
        focusIndex = 0;
        layoutGrid = null;
        rowLayout = null;
        columnLayout = null;
        labelCodes = null;
    }
}
