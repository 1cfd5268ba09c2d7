/*
 * Shows three cards side by side and lets keys, pointer or touch pick one of them. Confirming a
 * pick stores that card's slot name in currentText, saves it and changes the game state. The
 * constructor sizes the cells from the screen width and compact mode, and builds commands mapped
 * to events 1000 and 1001, which onEvent dispatches. Each frame, clearPending turns input into
 * selectedIndex, onShow counts down a touch timer that confirms at zero, and paint draws the
 * boxes, then four layered tiles and labels for each named slot. Fields are read through static
 * helpers that return the field only when an outside level check passes, and 0 or null otherwise.
 */
package game;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main.GameScreen;
import game.main2.StringDecoder;
import game.main2.StringTable;

/**
 * The public per-slot arrays (indexA to indexE, slotNames, subLabels, flags) are never assigned in
 * this class, so whatever fills them must do so before paint or activate reads them.
 */
public final class CardScreen extends BaseScreen implements Updatable {

    /**
     * Starts as GameConfig.getLabelText(), is replaced by the confirmed slot name in
     * confirmSelection, and is nulled by clearStatics.
     */
    public static String currentText;
    /**
     * Read only through currentInstance, so getInstance sees it only while
     * StringTable.tableLevel() is negative.
     */
    private static CardScreen instance;
    // Encoded text, read through the decode helpers below
    private static short[] lookupTable;
    /**
     * Written by clearPending: wraps between 0 and 2 on the step keys, follows the pointer over
     * the row, and becomes -1 when a touch lands outside the row.
     */
    public int selectedIndex;
    public int[] indexA;
    public int[] indexB;
    public int[] indexC;
    public int[] indexD;
    public int[] indexE;
    public String[] slotNames;
    public String[] subLabels;
    public byte[] flags;
    /**
     * Cleared by activate as soon as any slot name is non-null; no shown code sets it back to
     * true.
     */
    public boolean empty = true;
    private int cellWidth;
    private int cellHeight;
    private int frameIndex;
    private int originX;
    private int originY;
    private Command2 confirmCommand;
    /**
     * Set to 5 by a touch inside the row and decremented once per onShow call; reaching 0 confirms
     * the selection.
     */
    private int timer;

    static { Static.regClass(45); initStatics(); }

    /**
     * Runs from the static initializer after Static.regClass, and can be called again to restore
     * the statics after clearStatics.
     */
    public static void initStatics() {
        lookupTable = new short[] { 2840, 2818, 813, 823, 1314, 1336 };
        currentText = GameConfig.getLabelText();
    }

    /**
     * Worked example, assuming the accessors return the fields: a 240-wide, non-compact screen
     * gets cellWidth 48, cellHeight 85, gap 7 and originX ((240 - 144) >> 1) - 5 = 43.
     */
    public CardScreen() {
        cellWidth = 48;
        cellHeight = 85;
        // Screens narrower than 160 use 32-wide cells. The later originX uses this narrower width.
        if (GameConfig.getWidth() < 160) {
            cellWidth = 32;
        }
        frameIndex = 7;
        // Subtraction binds tighter than >>, so this halves the space left after three cells. The
        // gaps are not part of that width.
        originX = (GameConfig.getWidth() - getCellWidth(this) * 3 >> 1) - 5;
        // The row sits half a cell height, plus 10, above the bottom edge: for height 85 that is
        // height - 42 + 10.
        originY = GameConfig.getHeight() - (getCellHeight(this) >> 1) + 10;
        // Compact mode on screens wider than 200 switches to 74x110 cells with gap 25. Under 320
        // wide the gap becomes 6, and for width 300 originX is ((300 - 222) >> 1) - 6 = 33.
        if (GameContext.isCompact() && GameConfig.getWidth() > 200) {
            cellWidth = 74;
            frameIndex = 25;
            cellHeight = 110;
            originX = (GameConfig.getWidth() - getCellWidth(this) * 3 >> 1) - 20;
            originY = GameConfig.getHeight() - (getCellHeight(this) >> 1);
            if (GameConfig.getWidth() < 320) {
                frameIndex = 6;
                originX = (GameConfig.getWidth() - getCellWidth(this) * 3 >> 1) - 6;
            }
        }
        // The confirm and secondary commands both raise event 1000, and the tertiary command
        // raises 1001.
        primaryItem = null;
        confirmCommand = new Command2(Constants.getConfirmLabel(), this, 1000, null);
        secondaryItem = new Command2(GameConfig.getLabelText(), this, 1000, null);
        tertiaryItem = new Command2(StringTable.getSubmitLabel(), this, 1001, null);
        primaryItem = getConfirmCommand(this);
        // Compact mode drops the primary and secondary commands, which leaves only the 1001
        // command.
        if (GameContext.isCompact()) {
            secondaryItem = null;
            primaryItem = null;
        }
        // Only compact screens at least 320 wide move the panel, to just right of centre and 26
        // above the bottom.
        if (GameContext.isCompact() && GameConfig.getWidth() >= 320) {
            Display2.getPanel(this).xOffsets = GameConfig.getWidth() / 2 + 88;
            Display2.getPanel(this).yOffsets = GameConfig.getBottomY() - 26;
        }
    }

    /**
     * Returns the result of currentInstance rather than the new object, so the returned value
     * follows the same level check.
     */
    public static CardScreen getInstance() {
        if (currentInstance() == null) {
            instance = new CardScreen();
        }
        return currentInstance();
    }

    /**
     * A negative index means nothing is picked, and nothing happens. A picked slot whose name is
     * null shows an error instead of saving anything.
     */
    private void confirmSelection() {
        if (Config.getSetting4(this) < 0) {
            return;
        }
        if (Constants.getSlotNames(this)[Config.getSetting4(this)] != null) {
            // Stores the name, saves it under the game's save key, switches state and gives
            // GameScreen focus, in that order.
            currentText = Constants.getSlotNames(this)[Config.getSetting4(this)];
            ConfigAccess.saveString(GameContext.getSaveKey(),
                    Constants.getSlotNames(this)[Config.getSetting4(this)]);
            GameContext.setState(StringTable.getStateKey());
            GameScreen.hasFocus = true;
        } else {
            Constants.showError(Config.getErrorKey());
        }
    }

    // Field accessors, each guarded by a runtime check
    public static int getOriginY(Object o) {
        // The cast runs only on the taken branch. When the check fails the caller gets 0, so paint
        // then places every cell at an origin of 0.
        int value;
        if (ConfigAccess.accessLevel() >= 0) {
            value = ((CardScreen) o).originY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Both event 1000 and timer expiry confirm through here, and only while Config.configLevel()
     * is positive.
     */
    public static void triggerConfirm(Object o) {
        if (Config.configLevel() > 0) {
            ((CardScreen) o).confirmSelection();
        }
    }

    /**
     * Its results are XORed with constants in paint to build the start, length and key arguments
     * for the decode helpers. A 0 result leaves the constant unchanged.
     */
    public static int hashOf(Object o) {
        int hash;
        if (ConfigAccess.accessLevel() > 0) {
            hash = StringTable.computeHash(o);
        } else {
            hash = 0;
        }
        return hash;
    }

    /**
     * Returns frameIndex, which paint and clearPending use as the spacing between cells: cell i
     * starts at originX + (cellWidth + gap) * i, so cell 2 in the 240-wide example starts at 43 +
     * 55 * 2 = 153.
     */
    public static int gap(Object o) {
        int value;
        if (Display2.displayLevel() >= 0) {
            value = ((CardScreen) o).frameIndex;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getCellHeight(Object o) {
        int value;
        if (Config.configLevel() >= 0) {
            value = ((CardScreen) o).cellHeight;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Unlike the other accessors, this one returns the field when its level is zero or below.
     */
    public static int timer(Object o) {
        int value;
        if (StringDecoder.decoderLevel() <= 0) {
            value = ((CardScreen) o).timer;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * The first argument must be a short[] such as the one from getLookup. The slice is handed to
     * Config.decode.
     */
    public static String decodeA(Object o, int start, int length, int key) {
        String text;
        if (Config.configLevel() > 0) {
            text = Config.decode((short[]) o, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static int getOriginX(Object o) {
        int value;
        if (StringTable.tableLevel() < 0) {
            value = ((CardScreen) o).originX;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the shared table passed to decodeA, decodeB and decodeC. It stays null after
     * clearStatics until initStatics runs again.
     */
    public static short[] getLookup() {
        short[] table;
        if (Config.configLevel() >= 0) {
            table = CardScreen.lookupTable;
        } else {
            table = null;
        }
        return table;
    }

    public static CardScreen currentInstance() {
        CardScreen current;
        if (StringTable.tableLevel() < 0) {
            current = CardScreen.instance;
        } else {
            current = null;
        }
        return current;
    }

    public static int getCellWidth(Object o) {
        int value;
        if (ConfigAccess.accessLevel() > 0) {
            value = ((CardScreen) o).cellWidth;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * The constructor uses this to set primaryItem, so primaryItem ends up null unless
     * Constants.constantsLevel() is negative.
     */
    public static Command2 getConfirmCommand(Object o) {
        Command2 command;
        if (Constants.constantsLevel() < 0) {
            command = ((CardScreen) o).confirmCommand;
        } else {
            command = null;
        }
        return command;
    }

    /**
     * Same pattern as decodeA, but decodes with GameConfig.decodeLabel.
     */
    public static String decodeB(Object o, int start, int length, int key) {
        String text;
        if (Constants.constantsLevel() < 0) {
            text = GameConfig.decodeLabel((short[]) o, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Same pattern again, using GameContext.decodeName.
     */
    public static String decodeC(Object o, int start, int length, int key) {
        String text;
        if (Config.configLevel() >= 0) {
            text = GameContext.decodeName((short[]) o, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Advances Backdrop.cameraX3 and wraps it to 100 once it passes three screen widths plus 100
     * (820 on a 240-wide screen). It then counts down the touch timer, and confirms when the timer
     * hits 0 with a non-negative selection.
     */
    @Override
    public final void onShow() {
        int tick = Display2.nextTick() + 1;
        Backdrop.cameraX3 = tick;
        if (tick > GameConfig.getWidth() * 3 + 100) {
            Backdrop.cameraX3 = 100;
        }
        if (timer(this) > 0) {
            timer = timer(this) - 1;
            if (timer(this) == 0 && Config.getSetting4(this) >= 0) {
                triggerConfirm(this);
            }
        }
    }

    /**
     * Event 1000 confirms, and 1001 sets the display's setting key and switches mode. Any other
     * key is ignored.
     */
    @Override
    public final void onEvent(int key, Object data) {
        switch (key) {
            case 1000:
                triggerConfirm(this);
                break;
            case 1001:
                Display2.setSettingKey(Config.getSettingKey());
                ConfigAccess.setMode(StringTable.getModeCode());
                break;
            default:
                break;
        }
    }

    /**
     * The first loop draws all three boxes and their borders, with the cursor box on the selected
     * slot. It resets i so the second loop can draw the slot contents. super.paint runs last, over
     * everything else.
     */
    @Override
    public final void paint(GfxHelper gfx) {
        GameContext.beginPaint(gfx);
        int i = 0;
        while (true) {
            if (i < 3) {
                if (Config.getSetting4(this) == i) {
                    Display2.drawCursorBox(getOriginX(this) + (getCellWidth(this) + gap(this)) * i, getOriginY(this), getCellWidth(this), getCellHeight(this), gfx);
                } else {
                    GameConfig.drawBox(getOriginX(this) + (getCellWidth(this) + gap(this)) * i, getOriginY(this), getCellWidth(this), getCellHeight(this), gfx);
                }
                Constants.drawBorder(getOriginX(this) + (getCellWidth(this) + gap(this)) * i, getOriginY(this), getCellWidth(this), getCellHeight(this), gfx);
                i++;
            } else {
                i = 0;
                break;
            }
        }
        while (true) {
            if (i < 3) {
                if (Constants.getSlotNames(this)[i] != null) {
                    // Each named slot picks four frames from StringTable.getFrames(), using
                    // indices from four different accessors.
                    Frame2 frames = StringTable.getFrames()[Display2.getIndexA(this)[i]];
                    Frame2 frames2 = StringTable.getFrames()[ConfigAccess.getIndexB(this)[i]];
                    Frame2 frames3 = StringTable.getFrames()[GameContext.getIndexC(this)[i]];
                    Frame2 frames4 = StringTable.getFrames()[Config.getIndexD(this)[i]];
                    boolean z = false;
                    // Reload the frame when it has too few cells or an invalid one
                    if (Constants.getCells(frames) == null || Constants.getCells(frames).length < 8) {
                        GameContext.clearFrameCache();
                        frames = GameContext.loadFrame(ConfigAccess.getIndexE(this)[i]);
                    } else {
                        // Scans the cells until one is null or fails isValidCode. That first
                        // failure reloads the frame by the getIndexE index and stops the scan.
                        // Only the first frame is checked.
                        int i2 = 0;
                        while (i2 < Constants.getCells(frames).length) {
                            if (Constants.getCells(frames)[i2] != null && GameContext.isValidCode(StringTable.getCode(Constants.getCells(frames)[i2]))) {
                                i2++;
                            } else {
                                GameContext.clearFrameCache();
                                frames = GameContext.loadFrame(ConfigAccess.getIndexE(this)[i]);
                                break;
                            }
                        }
                    }
                    // Centre of cell i. In the 240-wide example, cell 1 gives 43 + 55 + 24 = 122.
                    // This local hides the field of the same name.
                    int originX = getOriginX(this) + (getCellWidth(this) + gap(this)) * i + (getCellWidth(this) / 2);
                    if (GameContext.isCompact()) {
                        z = true;
                    }
                    // Non-compact layout: the tiles sit 16 below the cell centre, and labels
                    // appear only for the selected slot, above the row.
                    if (!z) {
                        int originY = getOriginY(this) + (getCellHeight(this) / 2) + 16;
                        // Drawn in order frames4, frames, frames2, frames3, so later tiles cover
                        // earlier ones. In each layout entry, [0] picks the cell, [1] adds to x
                        // and [2] is subtracted from y.
                        ConfigAccess.drawTile(gfx, StringTable.getCode(Constants.getCells(frames4)[ConfigAccess.getLayout()[0][3][0]]), (originX + ConfigAccess.getLayout()[0][3][1]) + GameConfig.readOffset(Constants.getCells(frames4)[ConfigAccess.getLayout()[0][3][0]]), ConfigAccess.getCellY(Constants.getCells(frames4)[ConfigAccess.getLayout()[0][3][0]]) + (originY - ConfigAccess.getLayout()[0][3][2]), 0, 0);
                        ConfigAccess.drawTile(gfx, StringTable.getCode(Constants.getCells(frames)[ConfigAccess.getLayout()[0][0][0]]), (originX + ConfigAccess.getLayout()[0][0][1]) + GameConfig.readOffset(Constants.getCells(frames)[ConfigAccess.getLayout()[0][0][0]]), ConfigAccess.getCellY(Constants.getCells(frames)[ConfigAccess.getLayout()[0][0][0]]) + (originY - ConfigAccess.getLayout()[0][0][2]), 0, 0);
                        ConfigAccess.drawTile(gfx, StringTable.getCode(Constants.getCells(frames2)[ConfigAccess.getLayout()[0][1][0]]), (originX + ConfigAccess.getLayout()[0][1][1]) + GameConfig.readOffset(Constants.getCells(frames2)[ConfigAccess.getLayout()[0][1][0]]), ConfigAccess.getCellY(Constants.getCells(frames2)[ConfigAccess.getLayout()[0][1][0]]) + (originY - ConfigAccess.getLayout()[0][1][2]), 0, 0);
                        ConfigAccess.drawTile(gfx, StringTable.getCode(Constants.getCells(frames3)[ConfigAccess.getLayout()[0][2][0]]), (originX + ConfigAccess.getLayout()[0][2][1]) + GameConfig.readOffset(Constants.getCells(frames3)[ConfigAccess.getLayout()[0][2][0]]), ConfigAccess.getCellY(Constants.getCells(frames3)[ConfigAccess.getLayout()[0][2][0]]) + (originY - ConfigAccess.getLayout()[0][2][2]), 0, 0);
                        // The three label lines go at originY - 45, - 28 and - 16, all at
                        // StringTable.getAnchor().
                        if (Config.getSetting4(this) == i) {
                            Font smallFont = Constants.getSmallFont();
                            StringBuffer buff = new StringBuffer(Config.decorate(GameConfig.getNames()[0]));
                            short[] lookup = getLookup();
                            int nameHash = hashOf(Constants.getNameKey());
                            // The decoded text is joined between the decorated first name and the
                            // slot name before drawing.
                            ConfigAccess.drawText(smallFont, gfx, Constants.finishKey(Constants.buildKey(Constants.buildKey(buff, decodeB(lookup, 0x1ac5e4 ^ hashOf(ConfigAccess.getKeyD()), 0x1aba85 ^ hashOf(StringTable.getKeyB()), 0x1ab16a ^ nameHash)), Constants.getSlotNames(this)[i])), StringTable.getAnchor(), getOriginY(this) - 45, 2);
                            Font largeFont = GameContext.getLargeFont();
                            StringBuffer buff2 = new StringBuffer(Config.decorate(GameConfig.getNames()[1]));
                            short[] lookup2 = getLookup();
                            int baseHash = hashOf(GameConfig.getBaseKey());
                            Config.drawLabel(largeFont, gfx, Constants.finishKey(ConfigAccess.appendText(Constants.buildKey(buff2, decodeA(lookup2, 0x1aaf04 ^ hashOf(StringTable.getKeyC()), 0x1aba87 ^ hashOf(Constants.getKeyA()), 0x1aa454 ^ baseHash)), GameContext.getSubLabels(this)[i])), StringTable.getAnchor(), getOriginY(this) - 28, 2, Display2.getTextAnchor());
                            Config.drawLabel(GameContext.getLargeFont(), gfx, StringTable.getLabels2(this)[i], StringTable.getAnchor(), getOriginY(this) - 16, 2, Display2.getTextAnchor());
                        }
                    } else {
                        // Compact layout: the tiles sit 5 above the cell centre, and every named
                        // slot gets text below its cell at centre + 5, + 22 and + 34.
                        int originY2 = getOriginY(this) + (getCellHeight(this) / 2) - 5;
                        ConfigAccess.drawTile(gfx, StringTable.getCode(Constants.getCells(frames4)[ConfigAccess.getLayout()[0][3][0]]), (originX + ConfigAccess.getLayout()[0][3][1]) + GameConfig.readOffset(Constants.getCells(frames4)[ConfigAccess.getLayout()[0][3][0]]), ConfigAccess.getCellY(Constants.getCells(frames4)[ConfigAccess.getLayout()[0][3][0]]) + (originY2 - ConfigAccess.getLayout()[0][3][2]), 0, 0);
                        ConfigAccess.drawTile(gfx, StringTable.getCode(Constants.getCells(frames)[ConfigAccess.getLayout()[0][0][0]]), (originX + ConfigAccess.getLayout()[0][0][1]) + GameConfig.readOffset(Constants.getCells(frames)[ConfigAccess.getLayout()[0][0][0]]), ConfigAccess.getCellY(Constants.getCells(frames)[ConfigAccess.getLayout()[0][0][0]]) + (originY2 - ConfigAccess.getLayout()[0][0][2]), 0, 0);
                        ConfigAccess.drawTile(gfx, StringTable.getCode(Constants.getCells(frames2)[ConfigAccess.getLayout()[0][1][0]]), (originX + ConfigAccess.getLayout()[0][1][1]) + GameConfig.readOffset(Constants.getCells(frames2)[ConfigAccess.getLayout()[0][1][0]]), ConfigAccess.getCellY(Constants.getCells(frames2)[ConfigAccess.getLayout()[0][1][0]]) + (originY2 - ConfigAccess.getLayout()[0][1][2]), 0, 0);
                        ConfigAccess.drawTile(gfx, StringTable.getCode(Constants.getCells(frames3)[ConfigAccess.getLayout()[0][2][0]]), (originX + ConfigAccess.getLayout()[0][2][1]) + GameConfig.readOffset(Constants.getCells(frames3)[ConfigAccess.getLayout()[0][2][0]]), ConfigAccess.getCellY(Constants.getCells(frames3)[ConfigAccess.getLayout()[0][2][0]]) + (originY2 - ConfigAccess.getLayout()[0][2][2]), 0, 0);
                        ConfigAccess.drawText(Constants.getSmallFont(), gfx, Constants.getSlotNames(this)[i], originX, getOriginY(this) + (getCellHeight(this) / 2) + 5, 2);
                        Font largeFont = GameContext.getLargeFont();
                        StringBuffer buff = new StringBuffer(Config.decorate(GameConfig.getNames()[1]));
                        short[] lookup = getLookup();
                        int hashA = hashOf(Config.getHashA());
                        ConfigAccess.drawText(largeFont, gfx, Constants.finishKey(ConfigAccess.appendText(Constants.buildKey(buff, decodeC(lookup, 0x1aab01 ^ hashOf(Display2.getHashB()), 0x1abea1 ^ hashOf(ConfigAccess.getHashKey()), 0x1ac015 ^ hashA)), GameContext.getSubLabels(this)[i])), originX, getOriginY(this) + (getCellHeight(this) / 2) + 22, 2);
                        // The third text line is skipped on screens 200 wide or narrower.
                        if (GameConfig.getWidth() > 200) {
                            ConfigAccess.drawText(GameContext.getLargeFont(), gfx, StringTable.getLabels2(this)[i], originX, getOriginY(this) + (getCellHeight(this) / 2) + 34, 2);
                        }
                    }
                }
                i++;
            } else {
                super.paint(gfx);
                return;
            }
        }
    }

    /**
     * Input is applied in order: step keys, then pointer position, then touch. A later source
     * overwrites selectedIndex. The display is refreshed and input flushed at the end.
     */
    @Override
    public final void clearPending() {
        // index defaults to 2, so a pointer quotient above 2 picks the last card. A negative
        // quotient falls back to lowest, which is 0.
        int lowest = 0;
        int index = 2;
        super.clearPending();
        if (Config.getKeys()[6]) {
            selectedIndex = Config.getSetting4(this) + 1;
            // Key 6 steps right and wraps to 0 when the index read back is 3 or more. Key 4 steps
            // left and wraps to 2 below 0.
            if (Config.getSetting4(this) >= 3) {
                selectedIndex = 0;
            }
        }
        if (Config.getKeys()[4]) {
            selectedIndex = Config.getSetting4(this) - 1;
            if (Config.getSetting4(this) < 0) {
                selectedIndex = 2;
            }
        }
        if (Config.isActive() && GameConfig.contains(getOriginX(this), getOriginY(this), (getCellWidth(this) + gap(this)) * 3, getCellHeight(this))) {
            // The pointer offset divided by the cell step gives the card. Example: pointer x 160,
            // originX 43 and step 55 give (160 - 43) / 55 = 2.
            int trackEnd = (GameContext.getTrackEnd() - getOriginX(this)) / (getCellWidth(this) + gap(this));
            if (trackEnd <= 2) {
                index = trackEnd;
            }
            if (index < 0) {
                index = lowest;
            }
            selectedIndex = index;
        }
        // A touch inside the three-cell area starts the 5-frame confirm timer. A touch outside it
        // clears the selection to -1.
        if (ConfigAccess.isTouching()) {
            if (GameConfig.contains(getOriginX(this), getOriginY(this), (getCellWidth(this) + gap(this)) * 3, getCellHeight(this))) {
                timer = 5;
            } else {
                selectedIndex = -1;
            }
        }
        Display2.refreshDisplay();
        ConfigAccess.flushInput();
    }

    /**
     * Clears touch state and resets Constants before base activation. It then finds the first
     * non-null slot name to clear empty, and shows an error when ConfigAccess reports this screen
     * paused.
     */
    @Override
    public final void activate() {
        ConfigAccess.clearTouch();
        Constants.reset();
        super.activate();
        int i = 0;
        while (true) {
            if (i < Constants.getSlotNames(this).length) {
                if (Constants.getSlotNames(this)[i] != null) {
                    empty = false;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (ConfigAccess.isPaused(this)) {
            Constants.showError(Config.getErrorKey());
        }
    }

    /**
     * After this, getInstance builds a fresh screen, and paint needs initStatics to run again so
     * the lookup table is not null.
     */
    public static void clearStatics() {
        currentText = null;
        instance = null;
        lookupTable = null;
    }
}
