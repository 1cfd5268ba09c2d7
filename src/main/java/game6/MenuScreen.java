/*
 * Shows a menu where the player types into a multi-tap text panel and picks a row and a column in
 * a small table. The picked cell and its row choose three slot tables, whose frames are drawn as a
 * preview. Focus is held in the static mode: 0 is the panel, 1 is the row selector and 2 is the
 * column selector. processKeyEvents and onEvent change mode, row and column, and paint reads them
 * back through the guarded static getters. The right soft key hands the chosen cell to
 * ConnectionFactory.dispatch. The static initializer must fill the lookup tables before paint or
 * the 8000 event indexes them.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

import java.io.PrintStream;

public final class MenuScreen extends GameCanvas implements Listener {
    /**
     * Singleton slot; getInstance fills it, and it is read only through peekInstance, which hides
     * it while ConnectionFactory.isActive() is not positive.
     */
    private static MenuScreen instance;

    /**
     * Text panel shared by all instances; it is re-centred on every paint and fed keys by
     * onKeyCode.
     */
    private static MultiTapField panel;
    /**
     * Row, column and mode are static, so they keep their values across instances until clears
     * resets them.
     */
    private static int row;
    private static int column;
    private static int mode;

    /**
     * Set together with mode by the touch button events 8002 and 8003, so that the following
     * getState == getMode test passes when both getters are unguarded.
     */
    private int state = 0;

    private Button firstButton;
    private Button secondButton;

    /**
     * Indexed [row][column] to give the slot of the selected item. cinitclone builds it with 2
     * rows of 4.
     */
    private static int[][] selectionTable;
    /**
     * One slot per row for the second preview frame, named columnIndex but indexed by row.
     */
    private static int[] columnIndex;
    private static int[] pageIndex;
    private static short[] encodedChars;

    public MenuScreen() {
        // On a 128-pixel-wide screen the 128x120 layout sits at the left with no offsets.
        // Otherwise a 170-wide area is centred; for a 240x320 screen that gives offsetX
        // (240-170)/2 = 35 and offsetY (320-220)/2 = 50.
        if (MainAccess.getScreenWidth() == 128) {
            ValueLookup.setSize(128, 120);
            ScreenInfo.offsetX = (MainAccess.getScreenWidth() - 128) / 2;
            ScreenInfo.offsetY = 0;
        } else {
            ValueLookup.setSize(170, 190);
            ScreenInfo.offsetX = (MainAccess.getScreenWidth() - 170) / 2;
            ScreenInfo.offsetY = (MainAccess.getScreenHeight() - 220) / 2;
        }

        row = 1;
        panel = new MultiTapField();
        panel.caption = ValueLookup.getCaptionText();
        getPanel().width = 100;
        getPanel().left = ValueLookup.getLeftX() + 45;
        // This overwrites the value from the line above and centres the panel: the left edge is
        // the content midpoint minus half the measured panel width.
        getPanel().left = ValueLookup.getLeftX() + MainAccess.getContentWidth() / 2 - Strings.measurePanel(getPanel()) / 2;
        getPanel().top = MainAccess.getContentTop() + 62;

        if (MainAccess.getScreenWidth() == 128) {
            getPanel().width = 60;
        }

        getPanel().height = 26;
        getPanel().visible = true;
        MainAccess.showPanel(getPanel(), 0);

        row = 1;
        column = 0;

        // The ids 8000 to 8003 passed here are the ids onEvent switches on.
        softKeyRight = new Button(ConnectionFactory.loadRightIcon(), this, 8000, null);
        softKeyLeft = new Button(ConnectionFactory.loadLeftIcon(), this, 8001, null);
        // Both touch buttons are centred horizontally; the first sits 100 and the second 140
        // pixels below the content top.
        firstButton = new Button(MainAccess.loadButtonIcon(), this, 8002, null,
                ValueLookup.getLeftX() + MainAccess.getContentWidth() / 2 - ValueLookup.getButtonWidth() / 2,
                MainAccess.getContentTop() + 70 + 30);
        secondButton = new Button(MainAccess.loadButtonIcon(), this, 8003, null,
                ValueLookup.getLeftX() + MainAccess.getContentWidth() / 2 - ValueLookup.getButtonWidth() / 2,
                MainAccess.getContentTop() + 70 + 70);
        softKeyMiddle = Controls.buildKeys(getPanel());
    }

    /**
     * Builds a new screen whenever peekInstance yields null, which also happens while
     * ConnectionFactory.isActive() is not positive even if a screen already exists.
     */
    public static MenuScreen getInstance() {
        if (peekInstance() == null)
            instance = new MenuScreen();
        return peekInstance();
    }

    @Override
    public final void onEnter() {
        // The frame count is one past the current frame, but values above three screen widths plus
        // 100 fall back to 100; a 240-wide screen caps it at 820.
        ScreenInfo.frameCount = StringTable2.getFrameCount() + 1;

        if (ScreenInfo.frameCount > MainAccess.getScreenWidth() * 3 + 100)
            ScreenInfo.frameCount = 100;
        // Only on wide expanded screens are the soft keys spread along a row 26 pixels above the
        // bottom. At width 320 the x positions are 0, 125 and 248.
        if (StringTable.isExpanded() && MainAccess.getScreenWidth() >= 320) {
            if (Strings.getSoftKeyLeft(this) != null) {
                Strings.getSoftKeyLeft(this).posX = MainAccess.getScreenWidth() / 2 - 160;
                Strings.getSoftKeyLeft(this).posY = MainAccess.getScreenHeight() - 26;
            }
            if (ConnectionFactory.getSoftKeyMiddle(this) != null) {
                ConnectionFactory.getSoftKeyMiddle(this).posX = MainAccess.getScreenWidth() / 2 - 35;
                ConnectionFactory.getSoftKeyMiddle(this).posY = MainAccess.getScreenHeight() - 26;
            }
            if (StringTable2.getSoftKeyRight(this) != null) {
                StringTable2.getSoftKeyRight(this).posX = MainAccess.getScreenWidth() / 2 + 88;
                StringTable2.getSoftKeyRight(this).posY = MainAccess.getScreenHeight() - 26;
            }
        }
        // Refreshes the touch buttons each time the screen is entered; the null checks cover the
        // getters returning null when their guard fails.
        if (getSecondButton(this) != null)
            Controls.updateButton(getSecondButton(this));
        if (getFirstButton(this) != null)
            Controls.updateButton(getFirstButton(this));
    }

    @Override
    public final void onKeyCode(int keyCode) {
        Strings.handlePanelKey(getPanel(), keyCode);
    }

    @Override
    public final void onEvent(int id, Object data) {
        // 8000 dispatches the selection, 8001 either plays the back sound or handles the pending
        // key, and 8002 and 8003 step the row back or the column forward.
        switch (id) {
            case 8000:
                // Sends the cell's slot from the selection table; with row 1 and column 2 the
                // value sent is 24.
                ConnectionFactory.dispatch(StringTable.getSessionId(), StringTable2.getPanelId(getPanel()), getRow(), getSelectionTable()[getRow()][getColumn()]);
                break;
            case 8001:
                if (Strings.isKeyPending(ValueLookup.getPendingKey())) {
                    Controls.playSound(ConnectionFactory.getBackSound());
                } else {
                    ConnectionFactory.handleKeyCode(ValueLookup.getPendingKey());
                }
                break;
            case 8002:
                state = 1;
                mode = 1;

                if (getState(this) == getMode()) {
                    // Steps back one row and wraps below zero to the last label; with 2 labels,
                    // row 0 becomes 1.
                    row = getRow() - 1;

                    if (row < 0)
                        row = StringTable2.getRowLabels().length - 1;
                }
                break;
            case 8003:
                state = 2;
                mode = 2;

                if (getState(this) == getMode()) {
                    // Steps forward one column and wraps past the last cell of row 0 to 0; with 4
                    // columns, 3 becomes 0.
                    column = getColumn() + 1;

                    if (column > StringTable.getCellIds()[0].length - 1)
                        column = 0;
                }
                break;
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        try {
            StringTable.drawBackground(g);

            ConnectionFactory.drawHeader(ValueLookup.getLeftX(), MainAccess.getContentTop(), MainAccess.getContentWidth(), ConnectionFactory.getHeaderStyle(), g);

            int spacing;

            // Vertical gap between selector lines: 20 pixels on the small layout, 40 otherwise.
            if (MainAccess.getScreenWidth() == 128)
                spacing = 20;
            else
                spacing = 40;

            // With row 0 and column 0 the three slots are 11, 9 and 10, from the selection, column
            // and page tables.
            int selectedItemSlot = getSelectionTable()[getRow()][getColumn()];
            int imageSlot = getColumnIndices()[getRow()];
            int iconSlot = getPageIndices()[getRow()];

            SlotTable selectedItem = Controls.getSlotTables()[selectedItemSlot];
            SlotTable image = Controls.getSlotTables()[imageSlot];
            SlotTable icon = Controls.getSlotTables()[iconSlot];

            int centerX = MainAccess.getScreenWidth() / 2;
            int baseY = MainAccess.getContentTop() + 50;

            // Each preview frame takes entry k of layout row 0. Element 0 picks the frame out of
            // the slot's frame data, element 1 is added to the centre x, and element 2 is
            // subtracted from baseY, before the frame's own offsets are added.
            Strings.drawFrame(g, Controls.toFrameId(ValueLookup.getFrameData(selectedItem)[Strings.getLayoutTable()[0][0][0]]),
                    centerX + Strings.getLayoutTable()[0][0][1] + MainAccess.getFrameOffsetY(ValueLookup.getFrameData(selectedItem)[Strings.getLayoutTable()[0][0][0]]),
                    (baseY - Strings.getLayoutTable()[0][0][2]) + Strings.getFrameOffsetX(ValueLookup.getFrameData(selectedItem)[Strings.getLayoutTable()[0][0][0]]),
                    0, 0);
            Strings.drawFrame(g, Controls.toFrameId(ValueLookup.getFrameData(image)[Strings.getLayoutTable()[0][1][0]]),
                    centerX + Strings.getLayoutTable()[0][1][1] + MainAccess.getFrameOffsetY(ValueLookup.getFrameData(image)[Strings.getLayoutTable()[0][1][0]]),
                    (baseY - Strings.getLayoutTable()[0][1][2]) + Strings.getFrameOffsetX(ValueLookup.getFrameData(image)[Strings.getLayoutTable()[0][1][0]]),
                    0, 0);
            Strings.drawFrame(g, Controls.toFrameId(ValueLookup.getFrameData(icon)[Strings.getLayoutTable()[0][2][0]]),
                    centerX + Strings.getLayoutTable()[0][2][1] + MainAccess.getFrameOffsetY(ValueLookup.getFrameData(icon)[Strings.getLayoutTable()[0][2][0]]),
                    (baseY - Strings.getLayoutTable()[0][2][2]) + Strings.getFrameOffsetX(ValueLookup.getFrameData(icon)[Strings.getLayoutTable()[0][2][0]]),
                    0, 0);

            // The compact layout marks the focused line with two arrows, frame 989. Both shift one
            // pixel toward the centre when the tick modulo 7 is above 3, so they pulse.
            if (!StringTable.isExpanded()) {
                for (int u = 0; u < StringTable.getItems().length; ++u) {
                    if (getMode() == u) {
                        // Lines after the first are lifted 5 pixels; with u = 1 and spacing 40 the
                        // arrows sit at content top + 111.
                        int offsetY = u > 0 ? -5 : 0;
                        Strings.drawFrame(g, 989,
                                ValueLookup.getLeftX() + 10 + (StringTable2.getAnimTick() % 7 > 3 ? 1 : 0),
                                MainAccess.getContentTop() + 76 + u * spacing + offsetY, 2, StringTable.getMarkerColor());
                        Strings.drawFrame(g, 989,
                                ValueLookup.getLeftX() + MainAccess.getContentWidth() - 15 - (StringTable2.getAnimTick() % 7 > 3 ? 1 : 0),
                                MainAccess.getContentTop() + 76 + u * spacing + offsetY, 0, StringTable.getMarkerColor());
                    }
                }
            }

            // The expanded layout shows the row label and the cell id as button captions. The
            // compact one draws boxes and text, and fills the box of the focused selector.
            if (StringTable.isExpanded()) {
                getFirstButton(this).label = StringTable2.getRowLabels()[getRow()];
                Strings.paintButton(getFirstButton(this), g);
                getSecondButton(this).label = StringTable.getCellIds()[getRow()][getColumn()];
                Strings.paintButton(getSecondButton(this), g);
            } else {
                ValueLookup.drawBounds(Controls.getPosX(getFirstButton(this)), ConnectionFactory.getPosY(getFirstButton(this)), Controls.getPaddedWidth(getFirstButton(this)), Strings.getButtonHeight(getFirstButton(this)), g);

                if (getMode() == 1) {
                    ValueLookup.setAlphaMode(g, MainAccess.getSeparatorColor());
                    StringTable.drawMarker(g, Controls.getPosX(getFirstButton(this)), ConnectionFactory.getPosY(getFirstButton(this)), Controls.getPaddedWidth(getFirstButton(this)), Strings.getButtonHeight(getFirstButton(this)));
                    ValueLookup.drawBounds(Controls.getPosX(getFirstButton(this)), ConnectionFactory.getPosY(getFirstButton(this)), Controls.getPaddedWidth(getFirstButton(this)), Strings.getButtonHeight(getFirstButton(this)), g);
                }

                ValueLookup.drawBounds(Controls.getPosX(getSecondButton(this)), ConnectionFactory.getPosY(getSecondButton(this)), Controls.getPaddedWidth(getSecondButton(this)), Strings.getButtonHeight(getSecondButton(this)), g);

                if (getMode() == 2) {
                    ValueLookup.setAlphaMode(g, MainAccess.getSeparatorColor());
                    StringTable.drawMarker(g, Controls.getPosX(getSecondButton(this)), ConnectionFactory.getPosY(getSecondButton(this)), Controls.getPaddedWidth(getSecondButton(this)), Strings.getButtonHeight(getSecondButton(this)));
                    ValueLookup.drawBounds(Controls.getPosX(getSecondButton(this)), ConnectionFactory.getPosY(getSecondButton(this)), Controls.getPaddedWidth(getSecondButton(this)), Strings.getButtonHeight(getSecondButton(this)), g);
                }

                Strings.drawIcon(StringTable.getFontSheet(), g, StringTable2.getRowLabels()[getRow()], ValueLookup.getLeftX() + 85, MainAccess.getContentTop() + 66 + spacing, 2);
                Strings.drawIcon(StringTable.getFontSheet(), g, StringTable.getCellIds()[getRow()][getColumn()], ValueLookup.getLeftX() + 85, MainAccess.getContentTop() + 66 + 2 * spacing, 2);
            }

            // The panel is re-centred and its text reloaded on every frame, so caption and size
            // changes show at once.
            getPanel().left = ValueLookup.getLeftX() + MainAccess.getContentWidth() / 2 - Strings.measurePanel(getPanel()) / 2;
            getPanel().top = MainAccess.getContentTop() + 62;
            getPanel().text = ValueLookup.getCaptionText();
            ConnectionFactory.drawLabel(getPanel(), g);
            super.paint(g);
            // Resets the alpha mode that the focus highlight may have set, so later drawing is not
            // affected.
            ValueLookup.setAlphaMode(g, 0);
        } catch (Exception e) {
            // Report the failure with an encoded message
            PrintStream stream = ConnectionFactory.getErrorStream();
            short[] chars = getEncodedChars();
            // Each of the three decode keys is a constant XORed with keyFor of a seed; keyFor
            // gives 0 when its guard fails.
            int keyC = keyFor(Controls.getSeedC());
            Strings.printLine(stream, ValueLookup.toStringResult(new StringBuffer(decodeText(chars, 0x1aab7d ^ keyFor(Strings.getSeedA()), 0x1abdd2 ^ keyFor(StringTable.getSeedB()), 0x1aaf1d ^ keyC))));
            // The exception is logged after the message, and paint returns normally instead of
            // passing the exception on.
            ValueLookup.logError(e);
        }
    }

    @Override
    public final void processKeyEvents() {
        // Key slots 2 and 8 move focus up and down through the items, wrapping at both ends. Focus
        // changes first, so the same pass then handles keys for the new focus.
        if (ConnectionFactory.getKeyStates()[2]) {
            mode = getMode() - 1;

            if (mode < 0) {
                mode = StringTable.getItems().length - 1;
            }
        }

        if (ConnectionFactory.getKeyStates()[8]) {
            mode = getMode() + 1;

            if (mode >= StringTable.getItems().length) {
                mode = 0;
            }
        }

        // With the panel focused, the middle soft key is rebuilt from the panel and the panel is
        // applied each tick.
        if (getMode() == 0) {
            softKeyMiddle = Controls.buildKeys(getPanel());
            StringTable.applyPanel(getPanel());
        }

        if (getMode() == 1) {
            // Slots 4 and 6 step the row down and up with wrap-around. The middle soft key is
            // cleared while the row is focused.
            if (ConnectionFactory.getKeyStates()[4]) {
                row = getRow() - 1;

                if (row < 0)
                    row = StringTable2.getRowLabels().length - 1;
            }

            if (ConnectionFactory.getKeyStates()[6]) {
                row = getRow() + 1;

                if (row > StringTable2.getRowLabels().length - 1) {
                    row = 0;
                }
            }

            softKeyMiddle = null;
        }

        if (getMode() == 2) {
            // The same keys step the column, wrapping across the length of row 0 of the cell ids.
            if (ConnectionFactory.getKeyStates()[4]) {
                column = getColumn() - 1;

                if (column < 0)
                    column = StringTable.getCellIds()[0].length - 1;
            }

            if (ConnectionFactory.getKeyStates()[6]) {
                column = getColumn() + 1;

                if (column > StringTable.getCellIds()[0].length - 1) {
                    column = 0;
                }
            }
        }

        // A touch inside the panel area forces focus back to the panel, overriding any key change
        // made earlier in this pass.
        if (Strings.isTouchEnabled() && MainAccess.containsPoint(ValueLookup.getLeftX() + 5, MainAccess.getContentTop() + 65, MainAccess.getContentWidth() - 5, ValueLookup.getTouchHeight())) {
            mode = 0;
        }

        // The base handling, timer update and input refresh run after the selection changes, in
        // that order.
        super.processKeyEvents();
        StringTable2.updateTimers();
        Strings.refreshInput();
    }

    @Override
    public final void onShow() {
        // Seeds the selection from the animation tick: the row is 0 or 1 and the column 0 to 3,
        // inside the 2-by-4 selection table. A tick of 7 gives row 1, column 3.
        row = StringTable2.getAnimTick() % 2;
        column = StringTable2.getAnimTick() % 4;
        super.onShow();
    }

    /**
     * Drops the singleton and every static table, and zeroes the indices; the next getInstance
     * builds a fresh screen.
     */
    public static void clears() {
        instance = null;
        panel = null;
        row = 0;
        column = 0;
        mode = 0;
        selectionTable = null;
        columnIndex = null;
        pageIndex = null;
        encodedChars = null;
    }

    /**
     * Gives the identity key of s while the guard value is non-negative, and 0 otherwise.
     */
    public static int keyFor(Object s) {
        return Strings.getGuardValue() >= 0 ? Controls.identityKey(s) : 0;
    }

    public static MenuScreen peekInstance() {
        return ConnectionFactory.isActive() > 0 ? instance : null;
    }

    /**
     * Decodes the short array with the three keys, or returns null when the depth is negative.
     */
    public static String decodeText(Object e, int a, int b, int c) {
        return StringTable2.getDepth() >= 0 ? ValueLookup.decodeChars((short[]) e, a, b, c) : null;
    }

    /**
     * The getters below each return the field only while a global check holds. Otherwise they give
     * 0 or null, and callers such as onEnter test for null.
     */
    public static int getState(Object p) {
        return MainAccess.getStateIndex() >= 0 ? ((MenuScreen) p).state : 0;
    }

    public static Button getSecondButton(Object e) {
        return StringTable2.getDepth() > 0 ? ((MenuScreen) e).secondButton : null;
    }

    public static int getMode() {
        return StringTable2.getDepth() > 0 ? MenuScreen.mode : 0;
    }

    public static int getColumn() {
        return Strings.getGuardValue() > 0 ? MenuScreen.column : 0;
    }

    public static Button getFirstButton(Object e) {
        return ConnectionFactory.isActive() > 0 ? ((MenuScreen) e).firstButton : null;
    }

    public static int[][] getSelectionTable() {
        return ValueLookup.hasFlag() <= 0 ? selectionTable : null;
    }

    public static int[] getColumnIndices() {
        return Controls.hasSlots() <= 0 ? columnIndex : null;
    }

    public static int[] getPageIndices() {
        return ValueLookup.hasFlag() < 0 ? pageIndex : null;
    }

    public static int getRow() {
        return ConnectionFactory.isActive() > 0 ? row : 0;
    }

    public static MultiTapField getPanel() {
        return ValueLookup.hasFlag() < 0 ? panel : null;
    }

    public static short[] getEncodedChars() {
        return ValueLookup.hasFlag() < 0 ? encodedChars : null;
    }
    
    /**
     * Fills the static lookup tables. The selection table's two rows match the two entries of the
     * column and page index arrays.
     */
    public static void cinitclone() {
        encodedChars = new short[]{1223, 1270, 1249, 1253, 1264, 1249, 1223, 1260, 1253, 1270, 1239, 1255, 1270, 1194, 1268, 1253, 1261, 1258, 1264, 1196, 1197, 1214, 1188, 1204};
        int[] cell = new int[]{2, 23, 24, 25};
        int[][] selection = new int[][]{
                new int[]{11, 26, 27, 28},
                cell
        };
        MenuScreen.selectionTable = selection;
        MenuScreen.columnIndex = new int[]{9, 0};
        MenuScreen.pageIndex = new int[]{10, 1};
    }

    static {
        // The class is registered before the tables are built, and that happens once, when the
        // class loads.
        Static.regClass(101);
        cinitclone();
    }
}
