/*
 * Runs a menu screen with a multi-tap text-entry panel and two selector buttons, which pick a row
 * and a column from a small code grid. getInstance builds one shared menu. Its constructor sizes
 * the layout from the screen width, places the panel and buttons, and tags each button with a
 * message code for handleMessage. Each update, updateFlags moves focus between the panel (0), the
 * row selector (1) and the column selector (2) using key states and pointer taps, and onTick
 * advances a wrapping tick counter. paint draws three sprite frames chosen from the grid, plus
 * focus markers and labels. Static state is read through guarded accessors that return the field
 * or a null/zero fallback; cinitclone fills the tables and clears resets them.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import java.io.PrintStream;

public final class MainMenu extends GameScreen4 implements Handler {
    /**
     * Set to 1 or 2 by messages 8002 and 8003 and compared with focusIndex there; read through
     * stateOf.
     */
    private int state;
    private static MainMenu instance;
    /**
     * The text-entry panel is held statically so the static accessors and paint can reach it
     * without an instance.
     */
    private static MultiTapInput cursor;
    /**
     * Indexes the rows of cellGrid, rowCodes, defaultCodes, getRowNames() and getCm(); it wraps at
     * both ends when moved.
     */
    private static int selectedRow;
    /**
     * Indexes a column within the selected cellGrid row and getCm() row, wrapping against the
     * length of getCm()[0].
     */
    private static int selectedCol;
    /**
     * Which element has focus, 0 to getFN().length - 1; 0 is the panel, 1 the row selector, 2 the
     * column selector.
     */
    private static int focusIndex;
    /**
     * Two rows of four frame-table indices; paint uses the selected cell to pick its first frame.
     */
    private static int[][] cellGrid;
    private static int[] rowCodes;
    private static int[] defaultCodes;
    private static short[] encodedStrings;
    private Sprite2 prevButton;
    private Sprite2 nextButton;

    public MainMenu() {
        state = 0;
        // A 128-wide screen uses a 128x120 layout, and any other width uses 170x190. offsetX
        // centres the layout, so a 240-wide screen gives (240-170)/2 = 35. offsetY centres against
        // 220 rows, so a height of 320 gives 50.
        if (GameMain.getScreenWidth() == 128) {
            GameState.setLayoutSize(128, 120);
            Config.offsetX = (GameMain.getScreenWidth() - 128) / 2;
            Config.offsetY = 0;
        } else {
            GameState.setLayoutSize(170, 190);
            Config.offsetX = (GameMain.getScreenWidth() - 170) / 2;
            Config.offsetY = (GameMain.getScreenHeight() - 220) / 2;
        }
        selectedRow = 1;
        MultiTapInput panel = new MultiTapInput();
        cursor = panel;
        panel.label = GameState.getDefaultHint();
        cursor().width = 100;
        cursor().x = GameState.getOriginX() + 45;
        // Centres the panel in the content area: origin plus half the content width, minus half
        // the panel width.
        cursor().x = GameState.getOriginX()
                + GameMain.getContentWidth() / 2 - StaticValues.getPanelWidth(cursor())
                / 2;
        cursor().y = GameMain.getContentTop() + 62;
        // Narrow screens shrink the panel to 60 wide after its x has already been computed.
        if (GameMain.getScreenWidth() == 128) {
            cursor().width = 60;
        }
        cursor().height = 26;
        cursor().focused = true;
        // The panel must be on layer 0 before updateFlags or paint use it.
        GameMain.addToLayer(cursor(), 0);
        selectedRow = 1;
        selectedCol = 0;
        // The codes 8000 to 8003 given to these sprites are the cases handleMessage switches on,
        // with this menu as the handler.
        secondaryTool = new Sprite2(ConfigAccessor.getImageA(), this, 8000, null);
        primaryTool = new Sprite2(ConfigAccessor.getImageB(), this, 8001, null);
        // Both selector buttons are centred horizontally, at content top + 100 and + 140, so they
        // sit 40 pixels apart.
        prevButton = new Sprite2(GameMain.getButtonImage(), this, 8002, null,
                GameState.getOriginX() + GameMain.getContentWidth()
                / 2 - GameState.getButtonWidth() / 2, GameMain.getContentTop()
                + 70 + 30);
        nextButton = new Sprite2(GameMain.getButtonImage(), this, 8003, null,
                GameState.getOriginX() + GameMain.getContentWidth()
                / 2 - GameState.getButtonWidth() / 2, GameMain.getContentTop()
                + 70 + 70);
        // The tertiary tool is bound to the panel; updateFlags rebuilds it while focus is 0 and
        // drops it on focus 1.
        tertiaryTool = GameStringsKt.createTool(cursor());
    }

    public static MainMenu getInstance() {
        if (instance() == null) {
            instance = new MainMenu();
        }
        return instance();
    }

    @Override
    public final void onTick() {
        // The tick counter wraps back to 100 once it passes three screen widths plus 100; for
        // width 240 the limit is 820, so 821 becomes 100.
        int tick = ValueAccessors.getTickCounter() + 1;
        Config.tickCounter = tick;
        if (tick > GameMain.getScreenWidth() * 3 + 100) {
            Config.tickCounter = 100;
        }
        // In the compact layout on screens at least 320 wide, the three tools are pinned 26 pixels
        // above the bottom. At width 320 the primary sits at x 0, the secondary at 125 and the
        // tertiary at 248.
        if (StringTable.isCompactLayout() && GameMain.getScreenWidth() >= 320) {
            if (StaticValues.getPrimaryTool(this) != null) {
                StaticValues.getPrimaryTool(this).posX = GameMain.getScreenWidth()
                        / 2 - 80 * 2;
                StaticValues.getPrimaryTool(this).posY = GameMain.getScreenHeight()
                        - 26;
            }
            if (ConfigAccessor.getSecondaryTool(this) != null) {
                ConfigAccessor.getSecondaryTool(this).posX = GameMain.getScreenWidth()
                        / 2 - 35;
                ConfigAccessor.getSecondaryTool(this).posY = GameMain.getScreenHeight()
                        - 26;
            }
            if (ValueAccessors.getTertiaryTool(this) != null) {
                ValueAccessors.getTertiaryTool(this).posX = GameMain.getScreenWidth()
                        / 2 + 88;
                ValueAccessors.getTertiaryTool(this).posY = GameMain.getScreenHeight()
                        - 26;
            }
        }
        // Each button is advanced only when its guarded accessor yields it.
        if (nextButtonOf(this) != null) {
            GameStringsKt.updateSprite(nextButtonOf(this));
        }
        if (prevButtonOf(this) != null) {
            GameStringsKt.updateSprite(prevButtonOf(this));
        }
    }

    @Override
    public final void onKey(int key) {
        // Every key goes straight to the multi-tap panel; focus movement is handled separately in
        // updateFlags.
        StaticValues.multiTapInputA(cursor(), key);
    }

    @Override
    public final void handleMessage(int code, Object src) {
        switch (code) {
        // Draws the menu cell using the panel's label, the current row, and the grid code at the
        // current row and column.
        case 8000:
            ConfigAccessor.drawMenuCell(StringTable.getMenuImage(),
                    ValueAccessors.getCursorLabel(cursor()), selectedRow(),
                    cellGrid()[selectedRow()][selectedCol()]);
            break;

        case 8000 + 1:
            // If the select key is already down, only a sound plays; otherwise the key press is
            // simulated.
            if (StaticValues.isKeyDown(GameState.getSelectKey())) {
                GameStringsKt.playSound(ConfigAccessor.getSoundHandle());
                break;
            }
            ConfigAccessor.pressKey(GameState.getSelectKey());
            break;

        case 8000 + 2:
            // state and focusIndex are set to the same value first, so the comparison that follows
            // holds whenever both accessors return real values. Moving back from row 0 wraps to
            // the last row name.
            state = 1;
            focusIndex = 1;
            if (stateOf(this) == focusIndex()) {
                selectedRow = selectedRow() - 1;
                if (selectedRow < 0) {
                    selectedRow = ValueAccessors.getRowNames().length - 1;
                }
            }
            break;

        case 8000 + 3:
            state = 2;
            focusIndex = 2;
            if (stateOf(this) == focusIndex()) {
                // Steps the column forward; moving past the last column of getCm()[0] wraps to 0.
                selectedCol = selectedCol() + 1;
                if (selectedCol > StringTable.getCm()[0].length - 1) {
                    selectedCol = 0;
                }
            }
            break;

        default:
            break;
        }
    }

    @Override
    public final void paint(Graphics3 painter) {
        try {
            StringTable.repaint(painter);
            ConfigAccessor.drawBackground(GameState.getOriginX(), GameMain
                    .getContentTop(), GameMain.getContentWidth(),
                    ConfigAccessor.getBackgroundColor(), painter);
            // Vertical spacing between the label rows and focus markers: 20 on 128-wide screens,
            // 40 otherwise.
            int rowStep = GameMain.getScreenWidth() == 128 ? 20 : 40;
            // Three frame tables are taken from the selected cell, the row's code and the row's
            // default code. Row 1, column 2 gives 24, 0 and 1.
            int cellCode = cellGrid()[selectedRow()][selectedCol()];
            int codeA = rowCodes()[selectedRow()];
            int codeB = defaultCodes()[selectedRow()];
            SlotTable slotA = GameStringsKt.getFrames()[cellCode];
            SlotTable slotB = GameStringsKt.getFrames()[codeA];
            SlotTable slotC = GameStringsKt.getFrames()[codeB];
            // For each table k (0 to 2), the frame is picked by getBoardCe()[0][k][0]. Its x is
            // getBoardCe()[0][k][1] + half the screen width + the frame offset. Its y is baseY -
            // getBoardCe()[0][k][2] + the frame's dy.
            int halfWidth = GameMain.getScreenWidth() / 2;
            int baseY = GameMain.getContentTop() + 50;
            StaticValues.drawSpriteFrame(painter, GameStringsKt
                    .getImageIndex(GameState.getFrameIndices(slotA)[StaticValues
                            .getBoardCe()[0][0][0]]),
                    StaticValues.getBoardCe()[0][0][1] + halfWidth
                            + GameMain.getFrameOffset(GameState.getFrameIndices(slotA)[StaticValues
                                    .getBoardCe()[0][0][0]]),
                    baseY - StaticValues.getBoardCe()[0][0][2]
                            + StaticValues.getFrameDy(GameState.getFrameIndices(slotA)[StaticValues
                                    .getBoardCe()[0][0][0]]), 0, 0);
            StaticValues.drawSpriteFrame(painter, GameStringsKt
                    .getImageIndex(GameState.getFrameIndices(slotB)[StaticValues
                            .getBoardCe()[0][1][0]]),
                    StaticValues.getBoardCe()[0][1][1] + halfWidth
                            + GameMain.getFrameOffset(GameState.getFrameIndices(slotB)[StaticValues
                                    .getBoardCe()[0][1][0]]),
                    StaticValues.getFrameDy(GameState.getFrameIndices(slotB)[StaticValues
                            .getBoardCe()[0][1][0]])
                            + (baseY - StaticValues.getBoardCe()[0][1][2]),
                    0, 0);
            StaticValues.drawSpriteFrame(painter, GameStringsKt
                    .getImageIndex(GameState.getFrameIndices(slotC)[StaticValues
                            .getBoardCe()[0][2][0]]),
                    StaticValues.getBoardCe()[0][2][1] + halfWidth
                            + GameMain.getFrameOffset(GameState.getFrameIndices(slotC)[StaticValues
                                    .getBoardCe()[0][2][0]]),
                    StaticValues.getFrameDy(GameState.getFrameIndices(slotC)[StaticValues
                            .getBoardCe()[0][2][0]])
                            + (baseY - StaticValues.getBoardCe()[0][2][2]),
                    0, 0);
            // Frame 989 is drawn on both sides of the focused row only. Rows after the first move
            // up 5, so with focus 2 and step 40 the y is top + 151. When nextRandom() % 7 is 4 to
            // 6 the markers jitter inward by one pixel; a negative random value gives a remainder
            // of 0 or less, so there is no jitter.
            if (!StringTable.isCompactLayout()) {
                for (int index = 0; index < StringTable.getFN().length; index++) {
                    if (focusIndex() == index) {
                        int shift = index > 0 ? -5 : 0;
                        StaticValues.drawSpriteFrame(painter, 989, GameState.getOriginX()
                                + 10
                                + (ValueAccessors.nextRandom() % 7 > 3 ? 1 : 0),
                                GameMain.getContentTop() + 76 + index * rowStep
                                        + shift, 2, StringTable.getMarkerColor());
                        StaticValues.drawSpriteFrame(painter, 989, GameState.getOriginX()
                                + GameMain.getContentWidth()
                                - 15
                                - (ValueAccessors.nextRandom() % 7 > 3 ? 1 : 0),
                                GameMain.getContentTop() + 76 + index * rowStep
                                        + shift, 0, StringTable.getMarkerColor());
                    }
                }
            }
            // The compact layout puts the row name and column label on the button sprites
            // themselves; the full layout draws boxes and separate strings.
            if (StringTable.isCompactLayout()) {
                prevButtonOf(this).label = ValueAccessors.getRowNames()[selectedRow()];
                StaticValues.drawSprite(prevButtonOf(this), painter);
                nextButtonOf(this).label = StringTable.getCm()[selectedRow()][selectedCol()];
                StaticValues.drawSprite(nextButtonOf(this), painter);
            } else {
                GameState.drawSpriteRect(GameStringsKt.getSpriteX(prevButtonOf(this)),
                        ConfigAccessor.getSpriteY(prevButtonOf(this)),
                        GameStringsKt.getSpriteWidth(prevButtonOf(this)),
                        StaticValues.frameHeightOf(prevButtonOf(this)), painter);
                // The focused selector gets an outline in the line colour, and then its box is
                // drawn again.
                if (focusIndex() == 1) {
                    GameState.setPaintColor(painter, GameMain.getLineColor());
                    StringTable.drawRect(painter, GameStringsKt.getSpriteX(prevButtonOf(this)),
                            ConfigAccessor.getSpriteY(prevButtonOf(this)),
                            GameStringsKt.getSpriteWidth(prevButtonOf(this)),
                            StaticValues.frameHeightOf(prevButtonOf(this)));
                    GameState.drawSpriteRect(GameStringsKt.getSpriteX(prevButtonOf(this)),
                            ConfigAccessor.getSpriteY(prevButtonOf(this)),
                            GameStringsKt.getSpriteWidth(prevButtonOf(this)),
                            StaticValues.frameHeightOf(prevButtonOf(this)), painter);
                }
                GameState.drawSpriteRect(GameStringsKt.getSpriteX(nextButtonOf(this)),
                        ConfigAccessor.getSpriteY(nextButtonOf(this)),
                        GameStringsKt.getSpriteWidth(nextButtonOf(this)),
                        StaticValues.frameHeightOf(nextButtonOf(this)), painter);
                if (focusIndex() == 2) {
                    GameState.setPaintColor(painter, GameMain.getLineColor());
                    StringTable.drawRect(painter, GameStringsKt.getSpriteX(nextButtonOf(this)),
                            ConfigAccessor.getSpriteY(nextButtonOf(this)),
                            GameStringsKt.getSpriteWidth(nextButtonOf(this)),
                            StaticValues.frameHeightOf(nextButtonOf(this)));
                    GameState.drawSpriteRect(GameStringsKt.getSpriteX(nextButtonOf(this)),
                            ConfigAccessor.getSpriteY(nextButtonOf(this)),
                            GameStringsKt.getSpriteWidth(nextButtonOf(this)),
                            StaticValues.frameHeightOf(nextButtonOf(this)), painter);
                }
                // The row name sits at content top + 66 + rowStep and the column label one step
                // lower; with a step of 40 these are +106 and +146.
                StaticValues.drawString(StringTable.getFont(), painter,
                        ValueAccessors.getRowNames()[selectedRow()], GameState
                                .getOriginX() + 85, GameMain.getContentTop() + 66
                                + rowStep, 2);
                StaticValues.drawString(StringTable.getFont(), painter,
                        StringTable.getCm()[selectedRow()][selectedCol()],
                        GameState.getOriginX() + 85, GameMain.getContentTop() + 66
                                + (rowStep << 1), 2);
            }
            // Every paint re-centres the panel from its current width and resets its hint before
            // drawing it.
            cursor().x = GameState.getOriginX()
                    + GameMain.getContentWidth() / 2 - StaticValues.getPanelWidth(cursor())
                    / 2;
            cursor().y = GameMain.getContentTop() + 62;
            cursor().hint = GameState.getDefaultHint();
            ConfigAccessor.drawCursor(cursor(), painter);
            // The base screen paints last, over the menu content, and the paint colour is then
            // reset to 0.
            super.paint(painter);
            GameState.setPaintColor(painter, 0);
        } catch (Exception ex) {
            // logs an encoded message, then reports the failure
            PrintStream stream = ConfigAccessor.getErrorStream();
            // The offset, length and key for the message are each an XOR of a constant with the
            // hash of a tag, so they only come out right when the hashes match what the table
            // expects.
            short[] strings = encodedStrings();
            int tag = hashOf(GameStringsKt.getTagC());
            String text = GameState.toText(new StringBuffer(
                    readString(strings, 0x1AAB7D ^ hashOf(StaticValues.getTagA()),
                            0x1ABDD2 ^ hashOf(StringTable.getTagB()), 0x1AAF1D ^ tag)));
            StaticValues.printError(stream, text);
            GameState.reportError(ex);
        }
    }

    @Override
    public final void updateFlags() {
        // Key states 2 and 8 step focus back and forward across getFN().length entries, wrapping
        // at both ends. Key states 4 and 6 then move whichever selector has focus.
        if (ConfigAccessor.getKeyStates()[2]) {
            focusIndex = focusIndex() - 1;
            if (focusIndex < 0) {
                focusIndex = StringTable.getFN().length - 1;
            }
        }
        if (ConfigAccessor.getKeyStates()[8]) {
            focusIndex = focusIndex() + 1;
            if (focusIndex >= StringTable.getFN().length) {
                focusIndex = 0;
            }
        }
        // While the panel has focus, its tool is rebuilt and the panel reattached on every update.
        if (focusIndex() == 0) {
            tertiaryTool = GameStringsKt.createTool(cursor());
            StringTable.attachCursor(cursor());
        }
        if (focusIndex() == 1) {
            if (ConfigAccessor.getKeyStates()[4]) {
                selectedRow = selectedRow() - 1;
                if (selectedRow < 0) {
                    selectedRow = ValueAccessors.getRowNames().length - 1;
                }
            }
            if (ConfigAccessor.getKeyStates()[6]) {
                selectedRow = selectedRow() + 1;
                if (selectedRow > ValueAccessors.getRowNames().length - 1) {
                    selectedRow = 0;
                }
            }
            tertiaryTool = null;
        }
        if (focusIndex() == 2) {
            if (ConfigAccessor.getKeyStates()[4]) {
                selectedCol = selectedCol() - 1;
                if (selectedCol < 0) {
                    selectedCol = StringTable.getCm()[0].length - 1;
                }
            }
            if (ConfigAccessor.getKeyStates()[6]) {
                selectedCol = selectedCol() + 1;
                if (selectedCol > StringTable.getCm()[0].length - 1) {
                    selectedCol = 0;
                }
            }
        }
        // A pointer press inside the panel's strip, as given by these arguments, sends focus back
        // to the panel.
        if (StaticValues.isPointerDown()
                && GameMain.isPointInside(GameState.getOriginX() + 5, GameMain
                        .getContentTop() + 65, GameMain.getContentWidth() - 5, GameState
                        .getButtonHeight())) {
            focusIndex = 0;
        }
        // Base flags and animation update first; the pointer is cleared last so a press acts on a
        // single update only.
        super.updateFlags();
        ValueAccessors.updateAnimation();
        StaticValues.clearPointer();
    }

    @Override
    public final void onEnter() {
        // The start row and column come from the frame counter, %2 and %4 to match cellGrid's 2
        // rows and 4 columns.
        selectedRow = ValueAccessors.getFrameCounter() % 2;
        selectedCol = ValueAccessors.getFrameCounter() % 4;
        super.onEnter();
    }

    /**
     * Returns 0 when the guard is negative; otherwise it returns the object's hash, since the XORs
     * with 0 leave it unchanged.
     */
    public static int hashOf(Object obj) {
        return StaticValues.guardState() < 0 ? 0 : 0 ^ GameStringsKt.getHash(obj) ^ 0;
    }

    /**
     * Returns the instance's next button when the guard is positive, else null; callers in onTick
     * check for null.
     */
    public static Sprite2 nextButtonOf(Object obj) {
        Sprite2 result = null;
        if (ValueAccessors.guardState() > 0) {
            result = ((MainMenu) obj).nextButton;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the grid only when the guard is at most 0, else null.
     */
    public static int[][] cellGrid() {
        int[][] result = null;
        if (GameState.guardState() <= 0) {
            result = cellGrid;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the instance's state when the guard is non-negative, else 0.
     */
    public static int stateOf(Object obj) {
        int result = 0;
        if (GameMain.guardState() >= 0) {
            result = ((MainMenu) obj).state;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the row codes only when the guard is at most 0, else null.
     */
    public static int[] rowCodes() {
        int[] result = null;
        if (GameStringsKt.guardState() <= 0) {
            result = rowCodes;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the column when the guard is positive, else 0, which always indexes a valid column.
     */
    public static int selectedCol() {
        int result = 0;
        if (StaticValues.guardState() > 0) {
            result = selectedCol;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the row when the guard is positive, else 0.
     */
    public static int selectedRow() {
        int result = 0;
        if (ConfigAccessor.guardState() > 0) {
            result = selectedRow;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the panel only when the guard is negative, else null.
     */
    public static MultiTapInput cursor() {
        MultiTapInput result = null;
        if (GameState.guardState() < 0) {
            result = cursor;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the focus when the guard is positive, else 0, which reads as panel focus.
     */
    public static int focusIndex() {
        int result = 0;
        if (ValueAccessors.guardState() > 0) {
            result = focusIndex;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the instance's previous button when the guard is positive, else null.
     */
    public static Sprite2 prevButtonOf(Object obj) {
        Sprite2 result = null;
        if (ConfigAccessor.guardState() > 0) {
            result = ((MainMenu) obj).prevButton;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the default codes only when the guard is negative, else null.
     */
    public static int[] defaultCodes() {
        int[] result = null;
        if (GameState.guardState() < 0) {
            result = defaultCodes;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Casts the buffer to short[] and delegates to readChars with the given offset, length and
     * key; returns null when the guard is negative.
     */
    public static String readString(Object buf, int off, int len, int key) {
        String result = null;
        if (ValueAccessors.guardState() >= 0) {
            result = GameState.readChars((short[]) buf, off, len, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the encoded table only when the guard is negative, else null.
     */
    public static short[] encodedStrings() {
        short[] result = null;
        if (GameState.guardState() < 0) {
            result = encodedStrings;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * getInstance builds a new menu whenever this returns null.
     */
    public static MainMenu instance() {
        MainMenu result = null;
        if (ConfigAccessor.guardState() > 0) {
            result = instance;
        } else {
            result = null;
        }
        return result;
    }

    public static void cinitclone() {
        // encoded text for the paint error message
        encodedStrings = new short[]{1223, 1270, 1249, 1253, 1264, 1249, 1223, 1260, 1253, 1270, 1239, 1255,
                1270, 1194, 1268, 1253, 1261, 1258, 1264, 1196, 1197, 1214, 1188, 1204};
        // rowCodes and defaultCodes each have two entries, one per cellGrid row, and every grid
        // row has four columns.
        defaultCodes = new int[]{10, 1};
        cellGrid = new int[][]{{11, 26, 27, 28}, {2, 23, 24, 25}};
        rowCodes = new int[]{9, 0};
    }

    /**
     * Resets every static to null or 0, so the next getInstance builds a fresh menu and cinitclone
     * must run again before painting.
     */
    public static void clears() {
        instance = null;
        cursor = null;
        selectedRow = 0;
        selectedCol = 0;
        focusIndex = 0;
        cellGrid = null;
        rowCodes = null;
        defaultCodes = null;
        encodedStrings = null;
    }

    static {
        // The class is registered and its tables are filled before any instance exists.
        Static.regClass(101);
        cinitclone();
    }
}
