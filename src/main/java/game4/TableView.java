/*
 * Shows a three-column table of up to three entries, each drawn as a card built from four layered
 * sprites with a name, a count and a label, and lets the player pick a column by keys, tap or
 * touch. A lazily created single instance holds a layout that the constructor computes once from
 * the screen size and compact mode. paint, updateFlags and the tap handling all derive column
 * positions from the same startX, startY, cardWidth, cardHeight and gap. A choice reaches
 * showMessage either through a Sprite2 event 1000 in handleMessage or through a touch that arms
 * delay, which onTick counts down. Private fields are read through static getters that yield the
 * field only when an external check passes, and otherwise 0 or null.
 */
package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class TableView extends GameScreen4 implements Handler {
    /**
     * Singleton slot, written by getInstance, read only through peekInstance and set to null by
     * clears.
     */
    private static TableView instance;
    /**
     * Source array that paint passes to decodeText, decodeTextB and decodeTextC through
     * getLookupShorts; cinitclone fills it and clears sets it to null.
     */
    private static short[] lookupShorts;
    /**
     * Holds the game title after class initialisation and the selected entry's name after
     * showMessage; clears sets it to null.
     */
    public static String currentText;
    /**
     * Written only by updateFlags: keys 6 and 4 move it, a tap inside the row sets it to the
     * tapped column, and a touch outside the row sets it to -1.
     */
    public int cursor;
    public int[] rankIndices;
    public int[] suitIndices;
    public int[] faceIndices;
    public int[] backIndices;
    public int[] pileWidths;
    public String[] labels;
    public String[] names;
    public byte[] flags;
    /**
     * Starts true and is only ever set to false in this class, by onEnter when any name slot is
     * filled.
     */
    public boolean empty = true;

    /**
     * Default width; the constructor lowers it to 32 on screens under 160 px wide and raises it to
     * 74 in compact mode on screens over 200 px wide.
     */
    private int cardWidth = 48;
    private int cardHeight = 85;
    /**
     * Horizontal space between columns: 7 normally, and 25 or 6 in compact mode.
     */
    private int gap;
    private int startX;
    private int startY;
    private Sprite2 timerA;
    /**
     * Countdown in ticks; updateFlags sets it to 5 on a touch inside the row and onTick decrements
     * it, showing the message when it reaches 0.
     */
    private int delay;

    static {
        // Registers under id 45 and then runs cinitclone, so the lookup table and title text exist
        // before any instance is built.
        Static.regClass(45);
        TableView.cinitclone();
    }

    /**
     * Fills the statics that clears sets to null; the static block runs it once when the class
     * loads.
     */
    public static void cinitclone() {
        lookupShorts = new short[] {
                (short) 0xb18,
                (short) 0xb02,
                (short) 0x32d,
                (short) 0x337,
                (short) 0x522,
                (short) 0x538
        };
        currentText = GameMain.getTitle();
    }

    /**
     * Computes the row layout once from the screen size, and every later position in paint and
     * updateFlags reuses these fields. The sizes are read back through the guarded getters, so a
     * getter yielding 0 changes the computed start positions.
     */
    public TableView() {
        if (GameMain.getScreenWidth() < 160) {
            cardWidth = 32;
        }

        gap = 7;
        // Centres three card widths and shifts the row left by 5, leaving the gaps out of the
        // centred width. With width 176 and cardWidth 48, (176 - 144) >> 1 = 16, and minus 5 gives
        // 11.
        startX = (GameMain.getScreenWidth() - getCardWidth(this) * 3 >> 1) - 5;
        // Centres the card row vertically, then nudges it down by 10. Shift binds looser than
        // subtraction, so height 208 and cardHeight 85 give (208 - 85) >> 1 = 61, then 61 + 10 = 71.
        startY = (GameMain.getScreenHeight() - getCardHeight(this) >> 1) + 10;

        // Compact mode on wider screens replaces all four sizes. Here startY is measured up from
        // the bottom as height minus half the card height, so a height of 320 gives 320 - (110 >>
        // 1) = 265.
        if (StringTable.isCompactMode() && GameMain.getScreenWidth() > 200) {
            cardWidth = 74;
            gap = 25;
            cardHeight = 110;
            // Width 360 gives (360 - 222) >> 1 = 69, and minus 20 gives 49.
            startX = (GameMain.getScreenWidth() - getCardWidth(this) * 3 >> 1) - 20;
            startY = GameMain.getScreenHeight() - (getCardHeight(this) >> 1);
            // Narrower compact screens use a 6 px gap. Width 240 gives (240 - 222) >> 1 = 9, and
            // minus 6 gives 3, so the row spans 3 to 3 + 3 * 74 + 2 * 6 = 237.
            if (GameMain.getScreenWidth() < 320) {
                gap = 6;
                startX = (GameMain.getScreenWidth() - getCardWidth(this) * 3 >> 1) - 6;
            }
        }

        // timerA and secondaryTool carry event code 1000 and tertiaryTool carries 1001, the two
        // codes handleMessage switches on.
        primaryTool = null;
        timerA = new Sprite2(GameState.getLabelA(), this, 1000, null);
        secondaryTool = new Sprite2(GameMain.getTitle(), this, 1000, null);
        tertiaryTool = new Sprite2(GameStringsKt.getLabelC(), this, 1001, null);
        // Goes through the guarded getter, so primaryTool stays null when that check fails.
        primaryTool = getTimerA(this);

        // Compact mode keeps only tertiaryTool of the three tools; timerA still exists but
        // primaryTool no longer refers to it.
        if (StringTable.isCompactMode()) {
            secondaryTool = null;
            primaryTool = null;
        }

        if (StringTable.isCompactMode() && GameMain.getScreenWidth() >= 320) {
            // Places the widget 88 px right of centre and 26 px above the screen bottom.
            ValueAccessors.getWidget(this).posX = GameMain.getScreenWidth() / 2 + 88;
            ValueAccessors.getWidget(this).posY = GameMain.getScreenBottom() - 26;
        }
    }

    /**
     * Creates the instance only when peekInstance yields null, then returns whatever peekInstance
     * yields afterwards, so both steps depend on the same checkMode guard.
     */
    public static TableView getInstance() {
        if (peekInstance() == null) {
            instance = new TableView();
        }
        return peekInstance();
    }

    /**
     * Reached only through invokeShowMessage, whose callers require a selected index of 0 or more,
     * because the index goes straight into the names array. For a filled slot it stores the name
     * in currentText, posts it as the message, plays the sound and sets GameCanvas.isSuspended;
     * for an empty slot it reports the exit code instead.
     */
    private void showMessage() {
        if (GameState.getNames(this)[ConfigAccessor.getSelectedIndex(this)] != null) {
            TableView.currentText = GameState.getNames(this)[ConfigAccessor.getSelectedIndex(this)];
            StaticValues.setMessage(StringTable.getMessageTarget(), GameState.getNames(this)[ConfigAccessor.getSelectedIndex(this)]);
            StringTable.playSound(GameStringsKt.getSoundKey());
            GameCanvas.isSuspended = true;
            return;
        }
        GameState.notifyCode(ConfigAccessor.getExitCode());
    }

    /**
     * Like every getter below, it returns the field only when its own external check holds, and 0
     * or null otherwise. The callers in paint and updateFlags use the result without checking it.
     */
    public static int getStartY(Object view) {
        int value = 0;
        if (StaticValues.countGuard() >= 0) {
            value = ((TableView) view).startY;
        }
        return value;
    }

    /**
     * The only path to showMessage, used by onTick and handleMessage, and it acts only when
     * checkActive is positive.
     */
    public static void invokeShowMessage(Object view) {
        if (ConfigAccessor.checkActive() > 0) {
            ((TableView) view).showMessage();
        }
    }

    /**
     * Turns a seed into an int through computeIndex, or gives 0 when the guard fails. paint XORs
     * each result with a fixed constant to form the offset, length and key for a decode call.
     */
    public static int decodeIndex(Object value) {
        int result = 0;
        if (StaticValues.countGuard() > 0) {
            result = GameStringsKt.computeIndex(value);
        }
        return result;
    }

    public static int getGap(Object view) {
        int value = 0;
        if (ValueAccessors.checkOffset() >= 0) {
            value = ((TableView) view).gap;
        }
        return value;
    }

    public static int getCardHeight(Object view) {
        int value = 0;
        if (ConfigAccessor.checkActive() >= 0) {
            value = ((TableView) view).cardHeight;
        }
        return value;
    }

    public static int getDelay(Object view) {
        int value = 0;
        if (StringDecoder.checkDecoder() <= 0) {
            value = ((TableView) view).delay;
        }
        return value;
    }

    /**
     * The three decodeText variants take a short array, an offset, a length and a key and differ
     * only in the guard and decoder they call; each returns null when its guard fails.
     */
    public static String decodeText(Object data, int offset, int length, int key) {
        // Uses decodeA, the same decoder as decodeTextC, but needs checkActive to be strictly
        // positive, whereas decodeTextC also accepts 0.
        String result = null;
        if (ConfigAccessor.checkActive() > 0) {
            result = ConfigAccessor.decodeA((short[]) data, offset, length, key);
        }
        return result;
    }

    public static int getStartX(Object view) {
        int value = 0;
        if (GameStringsKt.checkMode() < 0) {
            value = ((TableView) view).startX;
        }
        return value;
    }

    public static short[] getLookupShorts() {
        short[] result = null;
        if (ConfigAccessor.checkActive() >= 0) {
            result = TableView.lookupShorts;
        }
        return result;
    }

    /**
     * getInstance reads it both before and after creating the instance.
     */
    public static TableView peekInstance() {
        TableView result = null;
        if (GameStringsKt.checkMode() < 0) {
            result = TableView.instance;
        }
        return result;
    }

    public static int getCardWidth(Object view) {
        int value = 0;
        if (StaticValues.countGuard() > 0) {
            value = ((TableView) view).cardWidth;
        }
        return value;
    }

    public static Sprite2 getTimerA(Object view) {
        Sprite2 result = null;
        if (GameState.checkState() < 0) {
            result = ((TableView) view).timerA;
        }
        return result;
    }

    /**
     * The only variant that uses GameMain.decodeB, and it is gated by checkState instead of
     * checkActive.
     */
    public static String decodeTextB(Object data, int offset, int length, int key) {
        String result = null;
        if (GameState.checkState() < 0) {
            result = GameMain.decodeB((short[]) data, offset, length, key);
        }
        return result;
    }

    public static String decodeTextC(Object data, int offset, int length, int key) {
        String result = null;
        if (ConfigAccessor.checkActive() >= 0) {
            result = ConfigAccessor.decodeA((short[]) data, offset, length, key);
        }
        return result;
    }

    @Override
    public final void onTick() {
        // Advances the shared Config.tickCount and wraps it back to 100 once it passes three
        // screen widths plus 100. With width 240 the limit is 820, so a count of 821 becomes 100.
        int ticks = ValueAccessors.getTickCount() + 1;
        Config.tickCount = ticks;
        if (ticks > GameMain.getScreenWidth() * 3 + 100) {
            Config.tickCount = 100;
        }
        // After updateFlags sets delay to 5, the fifth tick takes it to 0 and, if a column is
        // selected, shows that column's message.
        if (getDelay(this) > 0) {
            delay = getDelay(this) - 1;
            if (getDelay(this) == 0 && ConfigAccessor.getSelectedIndex(this) >= 0) {
                invokeShowMessage(this);
            }
        }
    }

    @Override
    public final void handleMessage(int eventType, Object source) {
        switch (eventType) {
            // Sent by the Sprite2 tools built with code 1000, and it acts only when a column is
            // selected.
            case 1000:
                if (ConfigAccessor.getSelectedIndex(this) >= 0) {
                    invokeShowMessage(this);
                }
                break;

            case 1001:
                // Code 1001 comes from tertiaryTool; it stores the points value and issues a
                // command.
                ValueAccessors.setValue(ConfigAccessor.getPoints());
                StaticValues.setCommand(GameStringsKt.getCommandIndex());
                break;
        }
    }

    @Override
    public final void paint(Graphics3 graphics) {
        // The calls below draw in order, so each later call lands on top of the earlier ones.
        StringTable.drawBackground(graphics);

        // Draw column frames
        for (int i = 0; i < 3; i++) {
            // Column i's left edge is startX + (cardWidth + gap) * i, so with 11, 48 and 7 the
            // columns start at 11, 66 and 121. The selected column gets a highlight and the others
            // a plain frame, then every column gets drawSelection on top.
            if (ConfigAccessor.getSelectedIndex(this) == i) {
                ValueAccessors.drawHighlight(
                        getStartX(this) + (getCardWidth(this) + getGap(this)) * i,
                        getStartY(this),
                        getCardWidth(this),
                        getCardHeight(this),
                        graphics);
            } else {
                GameMain.drawFrame(
                        getStartX(this) + (getCardWidth(this) + getGap(this)) * i,
                        getStartY(this),
                        getCardWidth(this),
                        getCardHeight(this),
                        graphics);
            }

            GameState.drawSelection(
                    getStartX(this) + (getCardWidth(this) + getGap(this)) * i,
                    getStartY(this),
                    getCardWidth(this),
                    getCardHeight(this),
                    graphics);
        }

        // Draw player info for each occupied column
        for (int col = 0; col < 3; col++) {
            // Columns with a null name get only their frame. Each filled column takes four slot
            // tables through its own index arrays.
            if (GameState.getNames(this)[col] != null) {
                SlotTable rankTable = GameStringsKt.getSlotTables()[ValueAccessors.getRankIndices(this)[col]];
                SlotTable suitTable = GameStringsKt.getSlotTables()[StaticValues.getSuitIndices(this)[col]];
                SlotTable faceTable = GameStringsKt.getSlotTables()[StringTable.getFaceIndices(this)[col]];
                SlotTable backTable = GameStringsKt.getSlotTables()[ConfigAccessor.getBackIndices(this)[col]];

                // Only the rank table is checked. If it has fewer than 8 slots, a null slot, or a
                // slot whose id fails isValidCard, resetCard runs and the table for the column's
                // pile width replaces it; the other three tables are used as looked up.
                if (GameState.getSlots(rankTable) == null || GameState.getSlots(rankTable).length < 8) {
                    StringTable.resetCard();
                    rankTable = StringTable.getSlotTable(StaticValues.getPileWidths(this)[col]);
                } else {
                    for (int k = 0; k < GameState.getSlots(rankTable).length; k++) {
                        if (GameState.getSlots(rankTable)[k] == null
                                || !StringTable.isValidCard(GameStringsKt.getShortId(GameState.getSlots(rankTable)[k]))) {
                            StringTable.resetCard();
                            rankTable = StringTable.getSlotTable(StaticValues.getPileWidths(this)[col]);
                            break;
                        }
                    }
                }

                // Horizontal centre of the column; with the sizes above, column 1 gives 11 + 55 *
                // 1 + 24 = 90.
                int cardX = getStartX(this) + (getCardWidth(this) + getGap(this)) * col + getCardWidth(this) / 2;
                if (!StringTable.isCompactMode()) {
                    // Normal mode centres the card 16 px below the middle of the frame, while
                    // compact mode places it 5 px above.
                    int cardY = getStartY(this) + getCardHeight(this) / 2 + 16;

                    // Draw the four card layers: back, rank, suit, face
                    StaticValues.drawSpriteFrame(graphics,
                            GameStringsKt.getShortId(GameState.getSlots(backTable)[StaticValues.getBoardCe()[0][3][0]]),
                            cardX + StaticValues.getBoardCe()[0][3][1]
                                    + GameMain.getByteAt(GameState.getSlots(backTable)[StaticValues.getBoardCe()[0][3][0]]),
                            cardY - StaticValues.getBoardCe()[0][3][2]
                                    + StaticValues.getImageHeight(GameState.getSlots(backTable)[StaticValues.getBoardCe()[0][3][0]]),
                            0, 0);

                    // Each layer reads entry [0][layer] of getBoardCe as a slot index, an x offset
                    // and a y offset. x is cardX plus that offset plus the slot's getByteAt value,
                    // and y is cardY minus the offset plus the slot's image height. Back uses
                    // layer 3, while rank, suit and face use 0, 1 and 2, and they are drawn in
                    // that order.
                    StaticValues.drawSpriteFrame(graphics,
                            GameStringsKt.getShortId(GameState.getSlots(rankTable)[StaticValues.getBoardCe()[0][0][0]]),
                            cardX + StaticValues.getBoardCe()[0][0][1]
                                    + GameMain.getByteAt(GameState.getSlots(rankTable)[StaticValues.getBoardCe()[0][0][0]]),
                            cardY - StaticValues.getBoardCe()[0][0][2]
                                    + StaticValues.getImageHeight(GameState.getSlots(rankTable)[StaticValues.getBoardCe()[0][0][0]]),
                            0, 0);

                    StaticValues.drawSpriteFrame(graphics,
                            GameStringsKt.getShortId(GameState.getSlots(suitTable)[StaticValues.getBoardCe()[0][1][0]]),
                            cardX + StaticValues.getBoardCe()[0][1][1]
                                    + GameMain.getByteAt(GameState.getSlots(suitTable)[StaticValues.getBoardCe()[0][1][0]]),
                            cardY - StaticValues.getBoardCe()[0][1][2]
                                    + StaticValues.getImageHeight(GameState.getSlots(suitTable)[StaticValues.getBoardCe()[0][1][0]]),
                            0, 0);

                    StaticValues.drawSpriteFrame(graphics,
                            GameStringsKt.getShortId(GameState.getSlots(faceTable)[StaticValues.getBoardCe()[0][2][0]]),
                            cardX + StaticValues.getBoardCe()[0][2][1]
                                    + GameMain.getByteAt(GameState.getSlots(faceTable)[StaticValues.getBoardCe()[0][2][0]]),
                            cardY - StaticValues.getBoardCe()[0][2][2]
                                    + StaticValues.getImageHeight(GameState.getSlots(faceTable)[StaticValues.getBoardCe()[0][2][0]]),
                            0, 0);

                    // In normal mode the text appears only above the selected column, at 45, 28
                    // and 16 px above the row top. The lines are label 0 with a text from
                    // lookupShorts and the name, then label 1 with another such text and the
                    // column count, then the column label.
                    if (ConfigAccessor.getSelectedIndex(this) == col) {
                        StaticValues.drawString(
                                GameState.getFontMain(),
                                graphics,
                                GameState.asString(GameState.appendAll(
                                        GameState.appendAll(
                                                new StringBuffer(
                                                        ConfigAccessor.formatLabel(GameMain.getLabels()[0])),
                                                decodeTextB(getLookupShorts(),
                                                        decodeIndex(StaticValues.getSeedH()) ^ 0x1AC5E4,
                                                        decodeIndex(GameStringsKt.getSeedC()) ^ 0x1ABA85,
                                                        decodeIndex(GameState.getSeedA()) ^ 0x1AB16A)),
                                        GameState.getNames(this)[col])),
                                GameStringsKt.getColor(),
                                getStartY(this) - 45,
                                2);

                        ConfigAccessor.drawText(
                                StringTable.getFontB(),
                                graphics,
                                GameState.asString(StaticValues.appendInt(
                                        GameState.appendAll(
                                                new StringBuffer(
                                                        ConfigAccessor.formatLabel(GameMain.getLabels()[1])),
                                                decodeText(getLookupShorts(),
                                                        decodeIndex(GameStringsKt.getSeedD()) ^ 0x1AAF04,
                                                        decodeIndex(GameState.getSeedG()) ^ 0x1ABA87,
                                                        decodeIndex(GameMain.getOffsetB()) ^ 0x1AA454)),
                                        StringTable.getCounts(this)[col])),
                                GameStringsKt.getColor(),
                                getStartY(this) - 28,
                                2,
                                ValueAccessors.getAlignFlag());

                        ConfigAccessor.drawText(
                                StringTable.getFontB(),
                                graphics,
                                GameStringsKt.getLabels(this)[col],
                                GameStringsKt.getColor(),
                                getStartY(this) - 16,
                                2,
                                ValueAccessors.getAlignFlag());
                    }
                }
                // Compact mode
                else {
                    // In compact mode every filled column shows its name, count line and label
                    // centred on cardX, at 5, 22 and 34 px below the card centre.
                    int cardY = getStartY(this) + getCardHeight(this) / 2 - 5;

                    StaticValues.drawSpriteFrame(graphics,
                            GameStringsKt.getShortId(GameState.getSlots(backTable)[StaticValues.getBoardCe()[0][3][0]]),
                            cardX + StaticValues.getBoardCe()[0][3][1]
                                    + GameMain.getByteAt(GameState.getSlots(backTable)[StaticValues.getBoardCe()[0][3][0]]),
                            cardY - StaticValues.getBoardCe()[0][3][2]
                                    + StaticValues.getImageHeight(GameState.getSlots(backTable)[StaticValues.getBoardCe()[0][3][0]]),
                            0, 0);

                    StaticValues.drawSpriteFrame(graphics,
                            GameStringsKt.getShortId(GameState.getSlots(rankTable)[StaticValues.getBoardCe()[0][0][0]]),
                            cardX + StaticValues.getBoardCe()[0][0][1]
                                    + GameMain.getByteAt(GameState.getSlots(rankTable)[StaticValues.getBoardCe()[0][0][0]]),
                            cardY - StaticValues.getBoardCe()[0][0][2]
                                    + StaticValues.getImageHeight(GameState.getSlots(rankTable)[StaticValues.getBoardCe()[0][0][0]]),
                            0, 0);

                    StaticValues.drawSpriteFrame(graphics,
                            GameStringsKt.getShortId(GameState.getSlots(suitTable)[StaticValues.getBoardCe()[0][1][0]]),
                            cardX + StaticValues.getBoardCe()[0][1][1]
                                    + GameMain.getByteAt(GameState.getSlots(suitTable)[StaticValues.getBoardCe()[0][1][0]]),
                            cardY - StaticValues.getBoardCe()[0][1][2]
                                    + StaticValues.getImageHeight(GameState.getSlots(suitTable)[StaticValues.getBoardCe()[0][1][0]]),
                            0, 0);

                    StaticValues.drawSpriteFrame(graphics,
                            GameStringsKt.getShortId(GameState.getSlots(faceTable)[StaticValues.getBoardCe()[0][2][0]]),
                            cardX + StaticValues.getBoardCe()[0][2][1]
                                    + GameMain.getByteAt(GameState.getSlots(faceTable)[StaticValues.getBoardCe()[0][2][0]]),
                            cardY - StaticValues.getBoardCe()[0][2][2]
                                    + StaticValues.getImageHeight(GameState.getSlots(faceTable)[StaticValues.getBoardCe()[0][2][0]]),
                            0, 0);

                    StaticValues.drawString(
                            GameState.getFontMain(),
                            graphics,
                            GameState.getNames(this)[col],
                            cardX,
                            getStartY(this) + getCardHeight(this) / 2 + 5,
                            2);

                    StaticValues.drawString(
                            StringTable.getFontB(),
                            graphics,
                            GameState.asString(StaticValues.appendInt(
                                    GameState.appendAll(
                                            new StringBuffer(
                                                    ConfigAccessor.formatLabel(GameMain.getLabels()[1])),
                                            decodeTextC(getLookupShorts(),
                                                    decodeIndex(ValueAccessors.getSeedE()) ^ 0x1AAB01,
                                                    decodeIndex(StaticValues.getSeedF()) ^ 0x1ABEA1,
                                                    decodeIndex(ConfigAccessor.getSeedB()) ^ 0x1AC015)),
                                    StringTable.getCounts(this)[col])),
                            cardX,
                            getStartY(this) + getCardHeight(this) / 2 + 22,
                            2);

                    // Compact screens 200 px wide or less drop the label line.
                    if (GameMain.getScreenWidth() > 200) {
                        StaticValues.drawString(
                                StringTable.getFontB(),
                                graphics,
                                GameStringsKt.getLabels(this)[col],
                                cardX,
                                getStartY(this) + getCardHeight(this) / 2 + 34,
                                2);
                    }
                }
            }
        }

        // Called last, so the base screen draws over the table.
        super.paint(graphics);
    }

    @Override
    public final void updateFlags() {
        // Base handling runs before the column selection is updated.
        super.updateFlags();

        if (ConfigAccessor.getKeyStates()[6]) {
            // Key 6 sets cursor one column right of the current selection, and sets it to 0 when
            // that selection is 3 or more.
            cursor = ConfigAccessor.getSelectedIndex(this) + 1;
            if (ConfigAccessor.getSelectedIndex(this) >= 3) {
                cursor = 0;
            }
        }

        if (ConfigAccessor.getKeyStates()[4]) {
            // Key 4 sets cursor one column left of the current selection, and sets it to 2 when
            // that selection is below 0.
            cursor = ConfigAccessor.getSelectedIndex(this) - 1;
            if (ConfigAccessor.getSelectedIndex(this) < 0) {
                cursor = 2;
            }
        }

        // A tap inside the row's full width, three card widths plus three gaps, picks the column
        // by integer division. With startX 11 and a step of 55, x = 100 gives 89 / 55 = 1. The
        // clamps keep the result within 0 to 2 for whatever span isPointInside accepts.
        if (ConfigAccessor.isTapped()
                && GameMain.isPointInside(
                getStartX(this), getStartY(this), (getCardWidth(this) + getGap(this)) * 3, getCardHeight(this))) {
            int index = (StringTable.getPointerX() - getStartX(this)) / (getCardWidth(this) + getGap(this));
            if (index > 2) {
                index = 2;
            }
            if (index < 0) {
                index = 0;
            }
            cursor = index;
        }

        // A touch inside the row arms the five-tick delay that onTick turns into showMessage, and
        // a touch outside sets the cursor to -1.
        if (StaticValues.isTouched()) {
            if (GameMain.isPointInside(getStartX(this), getStartY(this),
                    (getCardWidth(this) + getGap(this)) * 3, getCardHeight(this))) {
                delay = 5;
            } else {
                cursor = -1;
            }
        }

        StaticValues.flushAll();
        StaticValues.tick();
    }

    @Override
    public final void onEnter() {
        // Flushes input and resets timers before the base class runs its own entry steps.
        StaticValues.flushAll();
        GameState.resetTimers();
        super.onEnter();

        // Stops at the first filled slot; when every slot is null, empty keeps the value it
        // already had.
        for (int i = 0; i < GameState.getNames(this).length; i++) {
            if (GameState.getNames(this)[i] != null) {
                empty = false;
                break;
            }
        }

        // Leaves with the exit code when the table view reports empty, the same code that
        // showMessage sends for an empty selected slot.
        if (StaticValues.getTableViewEmpty(this)) {
            GameState.notifyCode(ConfigAccessor.getExitCode());
        }
    }

    /**
     * Sets all three statics to null, which lets getInstance build a new instance. lookupShorts
     * and currentText stay null until cinitclone runs again.
     */
    public static void clears() {
        TableView.currentText = null;
        TableView.instance = null;
        TableView.lookupShorts = null;
    }
}
