/*
 * Runs a menu screen where the player picks a row (selectedItem) and a column (selectedColumn),
 * paints three frame-table sprites chosen by that pair, and sends the pair out through a command.
 * The constructor sizes the panel from the screen width and builds a text-entry panel plus four
 * Sprite3 buttons whose ids 8000 to 8003 route presses back to onCommand. resetInputState moves
 * focus between groups with keys 2 and 8 and steps the row or column with keys 4 and 6. tick
 * repositions soft-key sprites, and paint draws from the same static selection state. Each static
 * getter returns its field only when a flag check passes, and clears wipes the whole shared state.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import game.main.MathUtil2;
import app.main.ConstantAccessors;

public final class MainMenuScreen extends GameScreen2 implements Listener{

    /**
     * Single shared screen: getInstance creates it lazily and clears sets it back to null.
     */
    private static MainMenuScreen currentInstance;

    private static TextEntry menuLayout;
    /**
     * Row index into gridCoords, rowOffsets, defaultSlots and MathUtil2.getRowCounts(); every step
     * wraps at both ends.
     */
    private static int selectedItem;
    /**
     * Column index into gridCoords[row] and getGridImages()[row]; the wrap bound is taken from
     * getGridImages()[0], so each row must have at least that many columns.
     */
    private static int selectedColumn;
    /**
     * Focused group: 0 is the text panel, 1 the row selector, 2 the column selector; key cycling
     * can reach any value below getMenuItems().length.
     */
    private static int activeGroup;
    /**
     * Frame-table index per [row][column], used by paint and sent by command 8000; for example row
     * 1, column 2 gives 24.
     */
    private static int[][] gridCoords;
    /**
     * Per-row frame-table index for the second sprite paint draws.
     */
    private static int[] rowOffsets;
    /**
     * Per-row frame-table index for the third sprite paint draws.
     */
    private static int[] defaultSlots;
    /**
     * Character table handed to buildText to form the message logged when paint fails.
     */
    private static short[] textChars;

    private Sprite3 prevButton;
    private Sprite3 nextButton;
    /**
     * Starts at 0 and becomes 1 or 2 on commands 8002 or 8003; it is compared with activeGroup in
     * onCommand.
     */
    private int actionState = 0;

    public MainMenuScreen() {
        // A width of 128 selects a 128x120 layout at the top; any other width uses 170x190,
        // centred on a 220-pixel height. For example, width 240 gives panelX3 = (240 - 170) / 2 =
        // 35.
        if(GameResources.getWidth() == 128) {
            StaticAccessors.setSize(128, 120);

            MenuScreen.panelX3 = (GameResources.getWidth() - 128) / 2;
            MenuScreen.panelY3 = 0;
        } else {
            StaticAccessors.setSize(170, 190);

            MenuScreen.panelX3 = (GameResources.getWidth() - 170) / 2;
            MenuScreen.panelY3 = (GameResources.getHeight() - 220) / 2;
        }

        selectedItem = 1;
        menuLayout = new TextEntry();
        menuLayout.hint = StaticAccessors.getActiveImage();
        getMenuLayout().width = 100;
        getMenuLayout().x = StaticAccessors.getOffsetX() + 45;
        // The first x value is overwritten here, which centres the panel on the panel width using
        // half of getPrevSprite's value.
        getMenuLayout().x = StaticAccessors.getOffsetX() + GameResources.getPanelWidth() / 2 - ConstantAccessors.getPrevSprite(getMenuLayout()) / 2;
        getMenuLayout().y = GameResources.getPanelTop() + 62;
        // Compact screens narrow the field from 100 to 60.
        if(GameResources.getWidth() == 128)
            getMenuLayout().width = 60;
        getMenuLayout().height = 26;
        getMenuLayout().dirty = true;
        GameResources.addPanel(getMenuLayout(), 0);
        selectedItem = 1;
        selectedColumn = 0;
        // Each Sprite3 is given this screen as its listener and a distinct id, which onCommand
        // switches on.
        secondaryItem = new Sprite3(ConnectionFactory.getIconA(), this, 8000, null);
        primaryItem = new Sprite3(ConnectionFactory.getIconB(), this, 8001, null);
        // Prev and next buttons are centred horizontally, 100 and 140 pixels below the panel top.
        prevButton = new Sprite3(GameResources.loadImage(), this, 8002, null,
                (StaticAccessors.getOffsetX() + GameResources.getPanelWidth() / 2) - StaticAccessors.getButtonWidth() / 2, GameResources.getPanelTop() + 70 + 30);
        nextButton = new Sprite3(GameResources.loadImage(), this, 8003, null,
                (StaticAccessors.getOffsetX() + GameResources.getPanelWidth() / 2) - StaticAccessors.getButtonWidth() / 2, GameResources.getPanelTop() + 70 + 70);
        // Scroller for the text panel; resetInputState rebuilds it while group 0 has focus and
        // clears it while group 1 has focus.
        tertiaryItem = GameResources2.createScroller(getMenuLayout());
    }

    public static MainMenuScreen getInstance() {
        // The instance is built whenever currentInstance() returns null, including when its flag
        // check fails, and each construction resets the shared layout fields.
        if(currentInstance() == null)
            currentInstance = new MainMenuScreen();

        return currentInstance();
    }

    @Override
    public final void tick() {
        final int i = MathUtil2.getTickCount();
        // cameraX follows the tick count plus one and drops back to 100 once it exceeds three
        // screen widths plus 100; at width 240 that limit is 820.
        MenuScreen.cameraX = i + 1;

        if(MenuScreen.cameraX > 3 * GameResources.getWidth() + 100)
            MenuScreen.cameraX = 100;
        
        // In text mode on screens at least 320 wide, the three soft-key sprites are pinned 26
        // pixels above the bottom at centre - 160, centre - 35 and centre + 88.
        if(StringConstants.isTextMode() && GameResources.getWidth() >= 320) {

            if(ConstantAccessors.getLeftSprite(this) != null) {
                ConstantAccessors.getLeftSprite(this).x = (GameResources.getWidth() / 2) - 160;
                ConstantAccessors.getLeftSprite(this).y = GameResources.getHeight() - 26;
            }

            if(ConnectionFactory.findSprite(this) != null) {
                ConnectionFactory.findSprite(this).x = (GameResources.getWidth() / 2) - 35;
                ConnectionFactory.findSprite(this).y = GameResources.getHeight() - 26;
            }

            if(MathUtil2.getRightSprite(this) != null) {
                MathUtil2.getRightSprite(this).x = (GameResources.getWidth() / 2) + 88;
                MathUtil2.getRightSprite(this).y = GameResources.getHeight() - 26;
            }

        }

        // The buttons are updated only when the gated accessors return them.
        if(nextButtonOf(this) != null) {
            GameResources2.updateSprite(nextButtonOf(this));
        }

        if(prevButtonOf(this) != null) {
            GameResources2.updateSprite(prevButtonOf(this));
        }
    }

    @Override
    public final void onKey(final int i) {
        // Key codes go straight to the text panel.
        ConstantAccessors.setKeyCode(getMenuLayout(), i);
    }

    @Override
    public final void onCommand(final int i, final Object obj) {
        switch(i) {
            case 8000:
                // Sends the panel id, the row, and the frame index gridCoords[row][column] for the
                // current selection.
                ConnectionFactory.sendCommand(StringConstants.getCommandContext(), MathUtil2.getPanelId(getMenuLayout()), getSelectedItem(), getGridCoords()[getSelectedItem()][getSelectedColumn()]);
                break;

            case 8001:
                // A valid command id plays a sound; any other id is forwarded as a key.
                if(ConstantAccessors.isValidCommand(StaticAccessors.getCommandId()))
                    GameResources2.playSound(ConnectionFactory.getSoundKey());
                else
                    ConnectionFactory.sendKey(StaticAccessors.getCommandId());
                break;

            case 8002:
                // actionState and activeGroup are both set to 1 just before the comparison, so the
                // row step runs whenever actionStateOf returns the field; row 0 wraps to
                // getRowCounts().length - 1.
                actionState = 1;
                activeGroup = 1;

                if(actionStateOf(this) == getActiveGroup()) {
                    selectedItem = getSelectedItem() - 1;

                    if(selectedItem < 0)
                        selectedItem = MathUtil2.getRowCounts().length - 1;
                }
                break;

            case 8003:
                // Same pattern for columns: the step moves forward, and with 4 columns, column 3
                // wraps to 0.
                actionState = 2;
                activeGroup = 2;
                
                if(actionStateOf(this) == getActiveGroup()) {
                    selectedColumn = getSelectedColumn() + 1;

                    if(selectedColumn > StringConstants.getGridImages()[0].length - 1)
                        selectedColumn = 0;
                }
                break;
        }
    }

    @Override
    public final void paint(final Painter g) {
        int i;
        int j;
        int k;
        int l;
        int i1;
        int j1;

        try {
            StringConstants.beginFrame(g);

            ConnectionFactory.drawBackdrop(StaticAccessors.getOffsetX(), GameResources.getPanelTop(), GameResources.getPanelWidth(), ConnectionFactory.getRowHeight(), g);

            // Row spacing, 20 on compact screens and 40 otherwise; it sets the highlight rows and
            // the label lines.
            if(GameResources.getWidth() == 128)
                i = 20;
            else
                i = 40;

            // Three frame-table indices for the current selection; for example, row 0 and column 1
            // give 26, 9 and 10.
            i1 = getGridCoords()[getSelectedItem()][getSelectedColumn()];
            j1 = getRowOffsets()[getSelectedItem()];
            l = getDefaultSlots()[getSelectedItem()];
            final Sprite4 zSprite = GameResources2.getFrameTable()[i1];
            final Sprite4 zSprite1 = GameResources2.getFrameTable()[j1];
            final Sprite4 zSprite2 = GameResources2.getFrameTable()[l];
            // k starts as the horizontal centre and j sits 50 pixels below the panel top; both
            // anchor the three sprites.
            k = GameResources.getWidth() / 2;
            j = GameResources.getPanelTop() + 50;

            // For sprite n, getLayoutTable()[0][n] holds the frame index, an x offset and a y
            // offset; each frame's own offset and height are added on top.
            ConstantAccessors.drawSprite(g, GameResources2.getFrameId(StaticAccessors.getFrames(zSprite)[ConstantAccessors.getLayoutTable()[0][0][0]]), (k + ConstantAccessors.getLayoutTable()[0][0][1]) + GameResources.getFrameOffset(StaticAccessors.getFrames(zSprite)[ConstantAccessors.getLayoutTable()[0][0][0]]), j - ConstantAccessors.getLayoutTable()[0][0][2] + ConstantAccessors.getFrameHeight(StaticAccessors.getFrames(zSprite)[ConstantAccessors.getLayoutTable()[0][0][0]]), 0, 0);
            ConstantAccessors.drawSprite(g, GameResources2.getFrameId(StaticAccessors.getFrames(zSprite1)[ConstantAccessors.getLayoutTable()[0][1][0]]), (k + ConstantAccessors.getLayoutTable()[0][1][1]) + GameResources.getFrameOffset(StaticAccessors.getFrames(zSprite1)[ConstantAccessors.getLayoutTable()[0][1][0]]), j + ConstantAccessors.getFrameHeight(StaticAccessors.getFrames(zSprite1)[ConstantAccessors.getLayoutTable()[0][1][0]]) - ConstantAccessors.getLayoutTable()[0][1][2], 0, 0);
            ConstantAccessors.drawSprite(g, GameResources2.getFrameId(StaticAccessors.getFrames(zSprite2)[ConstantAccessors.getLayoutTable()[0][2][0]]), (k + ConstantAccessors.getLayoutTable()[0][2][1]) + GameResources.getFrameOffset(StaticAccessors.getFrames(zSprite2)[ConstantAccessors.getLayoutTable()[0][2][0]]), j + ConstantAccessors.getFrameHeight(StaticAccessors.getFrames(zSprite2)[ConstantAccessors.getLayoutTable()[0][2][0]]) - ConstantAccessors.getLayoutTable()[0][2][2], 0, 0);

            if(!StringConstants.isTextMode()) {
                // In graphics mode, two sprite-989 markers flank the focused group's row and shift
                // by one pixel when randomValue() % 7 > 3.
                for(int i2 = 0; i2 < StringConstants.getMenuItems().length; i2++) {
                    if(getActiveGroup() == i2) {
                        // k is reused here as a vertical nudge that moves every row after the
                        // first up by 5.
                        k = (i2 <= 0 ? 0 : -5);

                        ConstantAccessors.drawSprite(g, (short) 989, StaticAccessors.getOffsetX() + 10 + (MathUtil2.randomValue() % 7 > 3 ? 1 : 0), GameResources.getPanelTop() + 76 + i2 * i + k, 2, StringConstants.getHintColor());
                        ConstantAccessors.drawSprite(g, (short) 989, StaticAccessors.getOffsetX() + GameResources.getPanelWidth() - 15 - (MathUtil2.randomValue() % 7 > 3 ? 1 : 0), GameResources.getPanelTop() + 76 + i2 * i + k, 0, StringConstants.getHintColor());
                    }
                }
            }

            if(StringConstants.isTextMode()) {
                // In text mode the buttons show the row label and the grid label as text and paint
                // themselves.
                prevButtonOf(this).label = MathUtil2.getRowCounts()[getSelectedItem()];
                ConstantAccessors.paintButton(prevButtonOf(this), g);
                nextButtonOf(this).label = StringConstants.getGridImages()[getSelectedItem()][getSelectedColumn()];
                ConstantAccessors.paintButton(nextButtonOf(this), g);
            } else {
                // Each button box is drawn; the focused one then gets a card face, and its box is
                // drawn again after it.
                StaticAccessors.drawItemBox(GameResources2.getSpriteX(prevButtonOf(this)), ConnectionFactory.getSpriteSize(prevButtonOf(this)), GameResources2.getSpriteY(prevButtonOf(this)), ConstantAccessors.getSpriteExtent(prevButtonOf(this)), g);

                if(getActiveGroup() == 1) {
                    StaticAccessors.resetClip(g, GameResources.getSpacing());
                    StringConstants.drawCardFace(g, GameResources2.getSpriteX(prevButtonOf(this)), ConnectionFactory.getSpriteSize(prevButtonOf(this)), GameResources2.getSpriteY(prevButtonOf(this)), ConstantAccessors.getSpriteExtent(prevButtonOf(this)));

                    StaticAccessors.drawItemBox(GameResources2.getSpriteX(prevButtonOf(this)), ConnectionFactory.getSpriteSize(prevButtonOf(this)), GameResources2.getSpriteY(prevButtonOf(this)), ConstantAccessors.getSpriteExtent(prevButtonOf(this)), g);
                }

                StaticAccessors.drawItemBox(GameResources2.getSpriteX(nextButtonOf(this)), ConnectionFactory.getSpriteSize(nextButtonOf(this)), GameResources2.getSpriteY(nextButtonOf(this)), ConstantAccessors.getSpriteExtent(nextButtonOf(this)), g);

                if(getActiveGroup() == 2) {
                    StaticAccessors.resetClip(g, GameResources.getSpacing());
                    StringConstants.drawCardFace(g, GameResources2.getSpriteX(nextButtonOf(this)), ConnectionFactory.getSpriteSize(nextButtonOf(this)), GameResources2.getSpriteY(nextButtonOf(this)), ConstantAccessors.getSpriteExtent(nextButtonOf(this)));

                    StaticAccessors.drawItemBox(GameResources2.getSpriteX(nextButtonOf(this)), ConnectionFactory.getSpriteSize(nextButtonOf(this)), GameResources2.getSpriteY(nextButtonOf(this)), ConstantAccessors.getSpriteExtent(nextButtonOf(this)), g);
                }

                // Row and column labels are placed at panelTop + 66 + i and + 2i; with i = 40 that
                // is 106 and 146.
                ConstantAccessors.drawImage(StringConstants.getDecorImage(), g, MathUtil2.getRowCounts()[getSelectedItem()], StaticAccessors.getOffsetX() + 85, GameResources.getPanelTop() + 66 + i, 2);
                ConstantAccessors.drawImage(StringConstants.getDecorImage(), g, StringConstants.getGridImages()[getSelectedItem()][getSelectedColumn()], StaticAccessors.getOffsetX() + 85, GameResources.getPanelTop() + 66 + (i << 1), 2);
            }

            // The panel position and image are recomputed each frame with the constructor's
            // formula before it is painted.
            getMenuLayout().x = StaticAccessors.getOffsetX() + GameResources.getPanelWidth() / 2 - ConstantAccessors.getPrevSprite(getMenuLayout()) / 2;
            getMenuLayout().y = GameResources.getPanelTop() + 62;
            getMenuLayout().image = StaticAccessors.getActiveImage();
            ConnectionFactory.paintPanel(getMenuLayout(), g);

            // The base screen paints after everything above, and the clip is then reset to 0.
            super.paint(g);
            StaticAccessors.resetClip(g, 0);
        } catch(final Exception exception1) {
            ConstantAccessors.printLine(ConnectionFactory.getErrorStream(),
                    StaticAccessors.toText(new StringBuffer(buildText(decodeTable(), 0x1aab7d ^ indexOf(ConstantAccessors.getErrorCodeSource()),
                            0x1abdd2 ^ indexOf(StringConstants.getErrorCode()), 0x1aaf1d ^ indexOf(GameResources2.getSoundBuffer())))));
            StaticAccessors.logException(exception1);
        }
    }

    /**
     * Gives the frame index of obj when checkFlagD() is non-negative and 0 otherwise; paint XORs
     * the result with constants to form buildText's arguments.
     */
    public static int indexOf(Object obj) {
        if(ConstantAccessors.checkFlagD() >= 0) {
            return GameResources2.indexOfFrame(obj);
        } else {
            return 0;
        }
    }

    // Decodes a string out of the encoded character table
    public static String buildText(Object s, int i, int j, int k) {
        // Returns null when checkFlagE() is negative; s must be a short[].
        if(MathUtil2.checkFlagE() >= 0) {
            return StaticAccessors.buildString((short[]) s, i, j, k);
        } else {
            return null;
        }
    }

    @Override
    public final void resetInputState() {
        // Keys 2 and 8 move focus backward and forward with wraparound; with 3 menu items, moving
        // back from group 0 gives group 2.
        if(ConnectionFactory.getKeysPressed()[2]) {
            activeGroup = getActiveGroup() - 1;

            if(activeGroup < 0)
                activeGroup = StringConstants.getMenuItems().length - 1;
        }

        if(ConnectionFactory.getKeysPressed()[8]) {
            activeGroup = getActiveGroup() + 1;

            if(activeGroup >= StringConstants.getMenuItems().length)
                activeGroup = 0;
        }

        // While the text panel has focus, its scroller is rebuilt and its layout applied on every
        // input pass.
        if(getActiveGroup() == 0) {
            tertiaryItem = GameResources2.createScroller(getMenuLayout());
            StringConstants.applyLayout(getMenuLayout());
        }

        if(getActiveGroup() == 1) {
            // Keys 4 and 6 step the row with wraparound at both ends.
            if(ConnectionFactory.getKeysPressed()[4]) {
                selectedItem = getSelectedItem() - 1;

                if(selectedItem < 0)
                    selectedItem = MathUtil2.getRowCounts().length - 1;
            }

            if(ConnectionFactory.getKeysPressed()[6]) {
                selectedItem = getSelectedItem() + 1;

                if(selectedItem > MathUtil2.getRowCounts().length - 1)
                    selectedItem = 0;
            }

            // Group 1 leaves no scroller; group 2 keeps whatever scroller was last set.
            tertiaryItem = null;
        }

        if(getActiveGroup() == 2) {
            // Keys 4 and 6 step the column, wrapping against the length of getGridImages()[0].
            if(ConnectionFactory.getKeysPressed()[4]) {
                selectedColumn = getSelectedColumn() - 1;

                if(selectedColumn < 0)
                    selectedColumn = StringConstants.getGridImages()[0].length - 1;
            }

            if(ConnectionFactory.getKeysPressed()[6]) {
                selectedColumn = getSelectedColumn() + 1;

                if(selectedColumn > StringConstants.getGridImages()[0].length - 1)
                    selectedColumn = 0;
            }
        }

        // When checkFlagF() holds and the isInside check on the panel rectangle passes, focus
        // returns to group 0.
        if(ConstantAccessors.checkFlagF()) {
            if(GameResources.isInside(StaticAccessors.getOffsetX() + 5, GameResources.getPanelTop() + 65, GameResources.getPanelWidth() - 5, StaticAccessors.getPanelHeightLimit()))
                activeGroup = 0;
        }

        // Base input handling runs after the screen's own state changes, followed by the animation
        // step and the flush.
        super.resetInputState();

        MathUtil2.advanceAnimations();
        ConstantAccessors.flush();
    }

    @Override
    public final void show() {
        // For non-negative random values, this picks a starting row of 0 or 1 and a column from 0
        // to 3, matching the two rows of four in gridCoords.
        selectedItem = MathUtil2.randomValue() % 2;
        selectedColumn = MathUtil2.randomValue() % 4;

        super.show();
    }

    /**
     * Returns the button only when checkFlagE() is positive and null otherwise; mainMenuScreen
     * must be a MainMenuScreen.
     */
    public static Sprite3 nextButtonOf(Object mainMenuScreen) {
        if(MathUtil2.checkFlagE() > 0)
            return ((MainMenuScreen) mainMenuScreen).nextButton;
        else
            return null;
    }

    /**
     * Returns the button only when checkFlagC() is positive and null otherwise.
     */
    public static Sprite3 prevButtonOf(Object mainMenuScreen) {
        if(ConnectionFactory.checkFlagC() > 0)
            return ((MainMenuScreen) mainMenuScreen).prevButton;
        else
            return null;
    }

    /**
     * A null result here makes getInstance build a new screen.
     */
    public static MainMenuScreen currentInstance() {
        if(ConnectionFactory.checkFlagC() > 0)
            return currentInstance;
        else
            return null;
    }

    /**
     * Resets every static field; the tables stay null until cinitclone runs again, so the getters
     * that read them then return null.
     */
    public static void clears() {
        currentInstance = null;
        menuLayout = null;
        selectedItem = 0;
        selectedColumn = 0;
        activeGroup = 0;
        gridCoords = null;
        rowOffsets = null;
        defaultSlots = null;
        textChars = null;
    }

    /**
     * Returned only when checkFlagA() is negative.
     */
    public static int[] getDefaultSlots() {
        if(StaticAccessors.checkFlagA() < 0)
            return defaultSlots;
        else
            return null;
    }

    /**
     * Returned only when getFrameCount() is zero or less.
     */
    public static int[] getRowOffsets() {
        if(GameResources2.getFrameCount() <= 0)
            return rowOffsets;
        else
            return null;
    }

    /**
     * Falls back to column 0 unless checkFlagD() is positive.
     */
    public static int getSelectedColumn() {
        if(ConstantAccessors.checkFlagD() > 0)
            return selectedColumn;
        else
            return 0;
    }

    /**
     * Falls back to row 0 unless checkFlagC() is positive.
     */
    public static int getSelectedItem() {
        if(ConnectionFactory.checkFlagC() > 0)
            return selectedItem;
        else
            return 0;
    }

    /**
     * Returned only when checkFlagA() is zero or less.
     */
    public static int[][] getGridCoords() {
        if(StaticAccessors.checkFlagA() <= 0)
            return gridCoords;
        else
            return null;
    }

    /**
     * Returned only when checkFlagA() is negative; the constructor, paint and onKey all reach the
     * panel through this getter.
     */
    public static TextEntry getMenuLayout() {
        if(StaticAccessors.checkFlagA() < 0)
            return menuLayout;
        else
            return null;
    }

    /**
     * Falls back to group 0 unless checkFlagE() is positive.
     */
    public static int getActiveGroup() {
        if(MathUtil2.checkFlagE() > 0)
            return activeGroup;
        else
            return 0;
    }

    /**
     * Reads the instance's actionState when checkFlagB() is non-negative and 0 otherwise.
     */
    public static int actionStateOf(Object mainMenuScreen) {
        if(GameResources.checkFlagB() >= 0)
            return ((MainMenuScreen) mainMenuScreen).actionState;
        else
            return 0;
    }

    /**
     * Returned only when checkFlagA() is negative.
     */
    public static short[] decodeTable() {
        if(StaticAccessors.checkFlagA() < 0)
            return textChars;
        else
            return null;
    }

    static {
        // At class load the class registers under id 101 and then fills its tables.
        Static.regClass(101);
        cinitclone();
    }

    public static void cinitclone() {
        // Two rows in each table; each gridCoords row holds four column entries.
        textChars = new short[] { 1223, 1270, 1249, 1253, 1264, 1249, 1223, 1260, 1253, 1270, 1239, 1255, 1270, 1194, 1268, 1253, 1261, 1258, 1264, 1196, 1197, 1214, 1188, 1204 };
        gridCoords = new int[][] { new int[] { 11, 26, 27, 28 }, new int[] { 2, 23, 24, 25 } };
        rowOffsets = new int[] { 9, 0 };
        defaultSlots = new int[] { 10, 1 };
    }

}
