/*
 * Shows three side-by-side cells, fills each non-empty column with glyphs from four slot tables
 * plus label, caption and hint text, and tracks a selected column changed by keys 4 and 6 or by
 * pointer position. Cell geometry is fixed once in the constructor from the screen size, and
 * paint, updateSoftKeys and onEnter read it back through the static accessors that take the view
 * as Object. A release inside the cells sets ticks, onEnter counts it down, and when it reaches
 * zero with a non-negative selection, applySelection stores the column's label and starts loading
 * the next screen. A single view is cached in a static field by getInstance and dropped by clears.
 */
package app.ui3;

import app.ui3.main.ArrayUtil;
import app.ui3.main.ConfigStore;
import app.ui3.main.LoadFlags;
import app.ui3.main.LoadingScreen;
import app.ui3.main.MenuController;
import app.ui3.main.MenuSupport;
import app.ui3.main.RuntimeCheck;
import app.ui3.main.ScreenManager;

// Three-column selection screen: the chosen column's label is stored and the next screen is loaded
public final class SelectionView extends MenuScreen implements Updatable {

    // Frames left before the selection is applied
    private int ticks;
    // Which column is selected (0-2, -1 for none)
    public int selectedIndex;
    // Select command
    private Sprite3 timer;
    // Cell dimensions
    private int cellWidth = 48;
    /**
     * Defaults for small screens; the constructor narrows cellWidth to 32 below 160 pixels of
     * width and replaces width, height and spacing on large screens wider than 200.
     */
    private int cellHeight = 85;
    /**
     * Gap between cells, and the top-left corner of the first cell, all set only in the
     * constructor; the horizontal step from one column to the next is cellWidth + cellSpacing.
     */
    private int cellSpacing;
    private int originX;
    private int originY;

    // Slot table indices (one entry per column)
    public int[] slotIdsA;
    /**
     * Per-column indexes into MenuController.slotTables(); paint reads the A, B, C and D entries
     * for each labelled column to choose its four glyph sources.
     */
    public int[] slotIdsB;
    public int[] slotIdsC;
    public int[] slotIdsD;
    public int[] xOffsets;

    // Column labels and data
    public String[] labels;      // Column labels
    public String[] captions;    // Captions per column
    public byte[] glyphBytes;
    public boolean idle = true;  // Stays true while every column is empty

    // Static fields
    private static SelectionView instance;
    /**
     * Filled by cinitclone and emptied by clears; paint reads it only through shortTableOf and
     * hands it to the decode helpers.
     */
    private static short[] shortTable;
    /**
     * Holds the label last stored by applySelection; it starts as ScreenManager.titleB() and
     * clears sets it to null.
     */
    public static String label2;

    @Override
    public final void onEnter() {
        // Advance the scroll position
        int nextX = ArrayUtil.cameraX() + 1;
        GameScreen.cameraX2 = nextX;
        if (nextX > ScreenManager.screenWidth() * 3 + 100) {
            GameScreen.cameraX2 = 100;
        }
        // Count down and apply the selection when the delay runs out
        if (ticksOf(this) > 0) {
            ticks = ticksOf(this) - 1;
            if (ticksOf(this) == 0 && Symbol.selectedIndexOf(this) >= 0) {
                applySelectionOf(this);
            }
        }
    }

    // Apply the selected column, or cancel when it is empty
    private void applySelection() {
        // Both callers check that the index is non-negative first; it must also be within the
        // labels array. A null label means the column is empty, so the cancel screen is opened
        // instead.
        if (MenuSupport.labelsOf(this)[Symbol.selectedIndexOf(this)] != null) {
            // Store the selected label
            label2 = MenuSupport.labelsOf(this)[Symbol.selectedIndexOf(this)];
            // The label is kept in label2 and stored under LoadingScreen.selectionKey() before the
            // next screen is requested.
            ConfigStore.storeValue(LoadingScreen.selectionKey(),
                    MenuSupport.labelsOf(this)[Symbol.selectedIndexOf(this)]);
            // Navigate to next screen
            LoadingScreen.loadScreen(MenuController.navTarget());
            // Set after loadScreen has been called with MenuController.navTarget().
            LoadFlags.loading = true;
        } else {
            // Empty column - cancel
            MenuSupport.gotoScreen(Symbol.cancelId());
        }
    }

    /**
     * Each accessor below casts its argument to SelectionView and returns the field only when the
     * guard call meets its condition; otherwise it returns 0 or null, and the cast is attempted
     * only when the guard passes.
     */
    public static int originYOf(Object view) {
        if (ConfigStore.guard() >= 0) return ((SelectionView) view).originY;
        return 0;
    }

    public static int objectCode(Object value) {
        if (ConfigStore.guard() > 0) return MenuController.hashOf(value);
        return 0;
    }

    public static int cellSpacingOf(Object view) {
        if (ArrayUtil.guard() >= 0) return ((SelectionView) view).cellSpacing;
        return 0;
    }

    public static int cellHeightOf(Object view) {
        if (Symbol.guard() >= 0) return ((SelectionView) view).cellHeight;
        return 0;
    }

    /**
     * Unlike the others, this one returns the field when its guard is zero or negative; when it
     * returns 0, onEnter never counts down or applies the selection.
     */
    public static int ticksOf(Object view) {
        if (RuntimeCheck.guard() <= 0) return ((SelectionView) view).ticks;
        return 0;
    }

    /**
     * The three decode helpers forward table, offset, length and mask unchanged to three different
     * decoders and return null when their guard fails; paint passes shortTable with XOR-built
     * arguments.
     */
    public static String decodeAlt(Object table, int offset, int length, int mask) {
        if (Symbol.guard() > 0) return Symbol.decodeText((short[]) table, offset, length, mask);
        return null;
    }

    public static int originXOf(Object view) {
        if (MenuController.guard() < 0) return ((SelectionView) view).originX;
        return 0;
    }

    public static short[] shortTableOf() {
        if (Symbol.guard() >= 0) return shortTable;
        return null;
    }

    /**
     * getInstance depends on this returning the cached field; if it returns null, getInstance
     * builds a new view and then also returns null.
     */
    public static SelectionView currentInstance() {
        if (MenuController.guard() < 0) return instance;
        return null;
    }

    public static int cellWidthOf(Object view) {
        if (ConfigStore.guard() > 0) return ((SelectionView) view).cellWidth;
        return 0;
    }

    public static Sprite3 timerOf(Object view) {
        if (MenuSupport.guard() < 0) return ((SelectionView) view).timer;
        return null;
    }

    public static String decodeAt(Object table, int offset, int length, int mask) {
        if (MenuSupport.guard() < 0) return ScreenManager.decodeString((short[]) table, offset, length, mask);
        return null;
    }

    public static String decodeOther(Object table, int offset, int length, int mask) {
        if (Symbol.guard() >= 0) return LoadingScreen.decodeChars((short[]) table, offset, length, mask);
        return null;
    }

    /**
     * Both onEnter and handleMessage apply the selection through this wrapper, so it takes effect
     * only when Symbol.guard() is positive.
     */
    public static void applySelectionOf(Object view) {
        if (Symbol.guard() > 0) {
            ((SelectionView) view).applySelection();
        }
    }

    static {
        // Registration runs before cinitclone fills the static fields.
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() {
        // After clears, these two statics stay null until cinitclone runs again, because
        // getInstance does not call it.
        shortTable = new short[]{2840, 2818, 813, 823, 1314, 1336};
        label2 = ScreenManager.titleB();
    }

    /**
     * Worked case without the large-screen flag at width 176: cells are 48 by 85 with spacing 7,
     * originX = ((176 - 144) >> 1) - 5 = 11, and the three steps of 55 end exactly at 176; originY
     * = height - 42 + 10, so the top of each cell is 32 pixels above the bottom edge.
     */
    public SelectionView() {
        if (ScreenManager.screenWidth() < 160) {
            cellWidth = 32;
        }
        cellSpacing = 7;
        originX = ((ScreenManager.screenWidth() - cellWidthOf(this) * 3) >> 1) - 5;
        originY = ScreenManager.screenHeight() - (cellHeightOf(this) >> 1) + 10;
        // Large screen at width 360: cells are 74 by 110 with spacing 25, originX = ((360 - 222)
        // >> 1) - 20 = 49, and originY sits 55 above the bottom; at width 240 the spacing drops to
        // 6 and originX = 9 - 6 = 3.
        if (LoadingScreen.isLargeScreen() && ScreenManager.screenWidth() > 200) {
            cellWidth = 74;
            cellSpacing = 25;
            cellHeight = 110;
            originX = ((ScreenManager.screenWidth() - cellWidthOf(this) * 3) >> 1) - 20;
            originY = ScreenManager.screenHeight() - (cellHeightOf(this) >> 1);
            if (ScreenManager.screenWidth() < 320) {
                cellSpacing = 6;
                originX = ((ScreenManager.screenWidth() - cellWidthOf(this) * 3) >> 1) - 6;
            }
        }
        leftCommand = null;
        // Ids 1000 and 1001 match the cases in handleMessage; left and right both carry 1000, and
        // on a large screen both are removed, leaving only the 1001 middle command.
        timer = new Sprite3(MenuSupport.titleA(), this, 1000, null);
        rightCommand = new Sprite3(ScreenManager.titleB(), this, 1000, null);
        middleCommand = new Sprite3(MenuController.titleC(), this, 1001, null);
        leftCommand = timerOf(this);
        if (LoadingScreen.isLargeScreen()) {
            rightCommand = null;
            leftCommand = null;
        }
        if (LoadingScreen.isLargeScreen() && ScreenManager.screenWidth() >= 320) {
            // Only on large screens at least 320 wide: at width 360 the sprite is placed at x =
            // 180 + 88 = 268, 26 pixels above ScreenManager.screenBottom().
            ArrayUtil.spriteOf(this).x = (ScreenManager.screenWidth() / 2) + 88;
            ArrayUtil.spriteOf(this).y = ScreenManager.screenBottom() - 26;
        }
    }

    /**
     * The view is built lazily on first use and reused until clears drops it.
     */
    public static SelectionView getInstance() {
        if (currentInstance() == null) {
            instance = new SelectionView();
        }
        return currentInstance();
    }

    @Override
    public final void handleMessage(int id, Object source) {
        // Id 1000 returns whether or not a column is selected, so a press with no selection does
        // nothing; any id other than 1000 and 1001 is ignored.
        switch (id) {
            case 1000:
                if (Symbol.selectedIndexOf(this) >= 0) {
                    applySelectionOf(this);
                }
                return;
        }
        if (id != 1001) {
            return;
        }
        // The back target is opened before the menu target is pushed.
        ArrayUtil.openScreen(Symbol.backTarget());
        ConfigStore.pushScreen(MenuController.menuTarget());
    }

    /**
     * Resets every static field; a later getInstance builds a fresh view with its geometry
     * recomputed.
     */
    public static void clears() {
        label2 = null;
        instance = null;
        shortTable = null;
    }

    @Override
    public final void paint(ScaledGraphics g) {
        // All three backgrounds and frames are drawn first, including empty columns, so content
        // from the second loop lies on top of them.
        LoadingScreen.beginPaint(g);
        for (int col = 0; col < 3; col++) {
            // Draw highlighted or plain background
            if (Symbol.selectedIndexOf(this) == col) {
                // Cell x is originX + (cellWidth + cellSpacing) * col; at width 176, column 2
                // starts at 11 + 55 * 2 = 121.
                ArrayUtil.drawHighlight(
                    originXOf(this) + (cellWidthOf(this) + cellSpacingOf(this)) * col,
                    originYOf(this), cellWidthOf(this), cellHeightOf(this), g);
            } else {
                ScreenManager.drawPlain(
                    originXOf(this) + (cellWidthOf(this) + cellSpacingOf(this)) * col,
                    originYOf(this), cellWidthOf(this), cellHeightOf(this), g);
            }
            MenuSupport.drawFrame(
                originXOf(this) + (cellWidthOf(this) + cellSpacingOf(this)) * col,
                originYOf(this), cellWidthOf(this), cellHeightOf(this), g);
        }

        for (int col = 0; col < 3; col++) {
            // Columns with a null label keep only their background and frame.
            if (MenuSupport.labelsOf(this)[col] == null) continue;

            // Get the column's slot tables; reload the first one when it is incomplete
            SlotTable slotA = MenuController.slotTables()[ArrayUtil.slotIdsAOf(this)[col]];
            SlotTable slotB = MenuController.slotTables()[ConfigStore.slotIdsBOf(this)[col]];
            SlotTable slotC = MenuController.slotTables()[LoadingScreen.slotIdsCOf(this)[col]];
            SlotTable slotD = MenuController.slotTables()[Symbol.slotIdsDOf(this)[col]];
            if (MenuSupport.slotsOf(slotA) != null && MenuSupport.slotsOf(slotA).length >= 8) {
                for (int i = 0; i < MenuSupport.slotsOf(slotA).length; i++) {
                    if (MenuSupport.slotsOf(slotA)[i] == null
                            || !LoadingScreen.isCodeValid(MenuController.codeOfSlot(MenuSupport.slotsOf(slotA)[i]))) {
                        LoadingScreen.prepareFallback();
                        slotA = LoadingScreen.loadSlotTable(ConfigStore.fallbackIdsOf(this)[col]);
                        break;
                    }
                }
            } else {
                LoadingScreen.prepareFallback();
                slotA = LoadingScreen.loadSlotTable(ConfigStore.fallbackIdsOf(this)[col]);
            }

            // Horizontal centre of the cell; for column 2 at width 176 this is 121 + 24 = 145.
            int cx = originXOf(this) + (cellWidthOf(this) + cellSpacingOf(this)) * col + cellWidthOf(this) / 2;

            // The large-screen flag alone picks this layout, even on screens 200 or narrower,
            // where only the hint line is left out.
            if (LoadingScreen.isLargeScreen()) {
                // Large screen: text below the glyphs inside the cell
                int cy = originYOf(this) + cellHeightOf(this) / 2 - 5;

                // Glyphs are placed from the layout table, slot D first
                short gCode = MenuController.codeOfSlot(MenuSupport.slotsOf(slotD)[ConfigStore.layoutTable()[0][3][0]]);
                int gDx = ConfigStore.layoutTable()[0][3][1];
                byte gFrame = ScreenManager.byteOf(MenuSupport.slotsOf(slotD)[ConfigStore.layoutTable()[0][3][0]]);
                int gDy = ConfigStore.layoutTable()[0][3][2];
                int gRowCombined = ConfigStore.glyphY(MenuSupport.slotsOf(slotD)[ConfigStore.layoutTable()[0][3][0]]) + (cy - gDy);
                ConfigStore.drawGlyph(g, gCode, gFrame + (gDx + cx), gRowCombined, 0, 0);

                gCode = MenuController.codeOfSlot(MenuSupport.slotsOf(slotA)[ConfigStore.layoutTable()[0][0][0]]);
                gDx = ConfigStore.layoutTable()[0][0][1];
                gFrame = ScreenManager.byteOf(MenuSupport.slotsOf(slotA)[ConfigStore.layoutTable()[0][0][0]]);
                gDy = ConfigStore.layoutTable()[0][0][2];
                gRowCombined = ConfigStore.glyphY(MenuSupport.slotsOf(slotA)[ConfigStore.layoutTable()[0][0][0]]) + (cy - gDy);
                ConfigStore.drawGlyph(g, gCode, gFrame + (gDx + cx), gRowCombined, 0, 0);

                gCode = MenuController.codeOfSlot(MenuSupport.slotsOf(slotB)[ConfigStore.layoutTable()[0][1][0]]);
                gDx = ConfigStore.layoutTable()[0][1][1];
                gFrame = ScreenManager.byteOf(MenuSupport.slotsOf(slotB)[ConfigStore.layoutTable()[0][1][0]]);
                gDy = ConfigStore.layoutTable()[0][1][2];
                gRowCombined = ConfigStore.glyphY(MenuSupport.slotsOf(slotB)[ConfigStore.layoutTable()[0][1][0]]) + (cy - gDy);
                ConfigStore.drawGlyph(g, gCode, gFrame + (gDx + cx), gRowCombined, 0, 0);

                gCode = MenuController.codeOfSlot(MenuSupport.slotsOf(slotC)[ConfigStore.layoutTable()[0][2][0]]);
                gDx = ConfigStore.layoutTable()[0][2][1];
                gFrame = ScreenManager.byteOf(MenuSupport.slotsOf(slotC)[ConfigStore.layoutTable()[0][2][0]]);
                gDy = ConfigStore.layoutTable()[0][2][2];
                gRowCombined = ConfigStore.glyphY(MenuSupport.slotsOf(slotC)[ConfigStore.layoutTable()[0][2][0]]) + (cy - gDy);
                ConfigStore.drawGlyph(g, gCode, gFrame + (gDx + cx), gRowCombined, 0, 0);

                ConfigStore.drawText(MenuSupport.titleFont(), g, MenuSupport.labelsOf(this)[col], cx,
                        originYOf(this) + cellHeightOf(this) / 2 + 5, 2);

                BitmapFont captionFont = LoadingScreen.captionFont();
                // The caption is built from the normalized second entry of textPair(), a decoded
                // fragment and the column's caption, in that order.
                StringBuffer caption = new StringBuffer(Symbol.normalize(ScreenManager.textPair()[1]));
                short[] table = shortTableOf();
                int maskCode = objectCode(Symbol.wideCaptionMaskSeed());
                ConfigStore.drawText(captionFont, g,
                        MenuSupport.bufferToString(ConfigStore.appendText(MenuSupport.append(caption,
                        decodeOther(table, 0x1aab01 ^ objectCode(ArrayUtil.wideCaptionStartSeed()),
                        0x1abea1 ^ objectCode(ConfigStore.wideCaptionLengthSeed()), 0x1ac015 ^ maskCode)),
                        LoadingScreen.captionsOf(this)[col])), cx,
                        originYOf(this) + cellHeightOf(this) / 2 + 22, 2);

                if (ScreenManager.screenWidth() > 200) {
                    ConfigStore.drawText(LoadingScreen.captionFont(), g, MenuController.hintsOf(this)[col], cx,
                            originYOf(this) + cellHeightOf(this) / 2 + 34, 2);
                }
            } else {
                // Small screen: glyphs in the cell, text of the selected column above the cells
                int cy = originYOf(this) + cellHeightOf(this) / 2 + 16;

                short gCode = MenuController.codeOfSlot(MenuSupport.slotsOf(slotD)[ConfigStore.layoutTable()[0][3][0]]);
                int gDx = ConfigStore.layoutTable()[0][3][1];
                byte gFrame = ScreenManager.byteOf(MenuSupport.slotsOf(slotD)[ConfigStore.layoutTable()[0][3][0]]);
                int gDy = ConfigStore.layoutTable()[0][3][2];
                int gRowCombined = ConfigStore.glyphY(MenuSupport.slotsOf(slotD)[ConfigStore.layoutTable()[0][3][0]]) + (cy - gDy);
                ConfigStore.drawGlyph(g, gCode, gFrame + (gDx + cx), gRowCombined, 0, 0);

                gCode = MenuController.codeOfSlot(MenuSupport.slotsOf(slotA)[ConfigStore.layoutTable()[0][0][0]]);
                gDx = ConfigStore.layoutTable()[0][0][1];
                gFrame = ScreenManager.byteOf(MenuSupport.slotsOf(slotA)[ConfigStore.layoutTable()[0][0][0]]);
                gDy = ConfigStore.layoutTable()[0][0][2];
                gRowCombined = ConfigStore.glyphY(MenuSupport.slotsOf(slotA)[ConfigStore.layoutTable()[0][0][0]]) + (cy - gDy);
                ConfigStore.drawGlyph(g, gCode, gFrame + (gDx + cx), gRowCombined, 0, 0);

                gCode = MenuController.codeOfSlot(MenuSupport.slotsOf(slotB)[ConfigStore.layoutTable()[0][1][0]]);
                gDx = ConfigStore.layoutTable()[0][1][1];
                gFrame = ScreenManager.byteOf(MenuSupport.slotsOf(slotB)[ConfigStore.layoutTable()[0][1][0]]);
                gDy = ConfigStore.layoutTable()[0][1][2];
                gRowCombined = ConfigStore.glyphY(MenuSupport.slotsOf(slotB)[ConfigStore.layoutTable()[0][1][0]]) + (cy - gDy);
                ConfigStore.drawGlyph(g, gCode, gFrame + (gDx + cx), gRowCombined, 0, 0);

                gCode = MenuController.codeOfSlot(MenuSupport.slotsOf(slotC)[ConfigStore.layoutTable()[0][2][0]]);
                gDx = ConfigStore.layoutTable()[0][2][1];
                gFrame = ScreenManager.byteOf(MenuSupport.slotsOf(slotC)[ConfigStore.layoutTable()[0][2][0]]);
                gDy = ConfigStore.layoutTable()[0][2][2];
                gRowCombined = ConfigStore.glyphY(MenuSupport.slotsOf(slotC)[ConfigStore.layoutTable()[0][2][0]]) + (cy - gDy);
                ConfigStore.drawGlyph(g, gCode, gFrame + (gDx + cx), gRowCombined, 0, 0);

                // When selected, show header text above the card
                if (Symbol.selectedIndexOf(this) == col) {
                    BitmapFont titleFont = MenuSupport.titleFont();
                    // The three header lines are drawn at x = MenuController.maxWidth(), at 45, 28
                    // and 16 pixels above originY, so they stack from top to bottom.
                    StringBuffer headerA = new StringBuffer(Symbol.normalize(ScreenManager.textPair()[0]));
                    short[] table = shortTableOf();
                    int maskCode = objectCode(MenuSupport.labelMaskSeed());
                    ConfigStore.drawText(titleFont, g,
                            MenuSupport.bufferToString(MenuSupport.append(MenuSupport.append(headerA,
                            decodeAt(table, 0x1ac5e4 ^ objectCode(ConfigStore.labelStartSeed()),
                            0x1aba85 ^ objectCode(MenuController.labelLengthSeed()), 0x1ab16a ^ maskCode)),
                            MenuSupport.labelsOf(this)[col])), MenuController.maxWidth(),
                            originYOf(this) - 45, 2);

                    BitmapFont captionFont = LoadingScreen.captionFont();
                    StringBuffer headerB = new StringBuffer(Symbol.normalize(ScreenManager.textPair()[1]));
                    short[] captionTable = shortTableOf();
                    int captionMaskCode = objectCode(ScreenManager.captionMaskSeed());
                    Symbol.drawTextAnchored(captionFont, g,
                            MenuSupport.bufferToString(ConfigStore.appendText(MenuSupport.append(headerB,
                            decodeAlt(captionTable, 0x1aaf04 ^ objectCode(MenuController.captionStartSeed()),
                            0x1aba87 ^ objectCode(MenuSupport.captionLengthSeed()), 0x1aa454 ^ captionMaskCode)),
                            LoadingScreen.captionsOf(this)[col])), MenuController.maxWidth(),
                            originYOf(this) - 28, 2, ArrayUtil.anchorFlags());
                    Symbol.drawTextAnchored(LoadingScreen.captionFont(), g,
                            MenuController.hintsOf(this)[col], MenuController.maxWidth(),
                            originYOf(this) - 16, 2, ArrayUtil.anchorFlags());
                }
            }
        }
        // The base class paints last, over the cells.
        super.paint(g);
    }

    @Override
    public final void updateSoftKeys() {
        // The base class updates first; the key and pointer checks below can then override the
        // selection it leaves.
        super.updateSoftKeys();
        // Key 6 moves the selection forward
        if (Symbol.keysDown()[6]) {
            // Moving forward from -1 gives 0, and moving past 2 wraps to 0.
            selectedIndex = Symbol.selectedIndexOf(this) + 1;
            if (Symbol.selectedIndexOf(this) >= 3) {
                selectedIndex = 0;
            }
        }
        // Key 4 moves the selection backward
        if (Symbol.keysDown()[4]) {
            // Moving back from 0, or from -1 through -2, wraps to 2.
            selectedIndex = Symbol.selectedIndexOf(this) - 1;
            if (Symbol.selectedIndexOf(this) < 0) {
                selectedIndex = 2;
            }
        }
        // Touch input: compute column from X position
        int column;
        if (Symbol.hasInput() && ScreenManager.insideBox(
                originXOf(this), originYOf(this),
                (cellWidthOf(this) + cellSpacingOf(this)) * 3,
                cellHeightOf(this))) {
            // The hit box is three steps wide, so a point in the gap after column 2 still maps to
            // it. At width 176, pointer x 100 gives (100 - 11) / 55 = 1. The clamps keep the index
            // within 0 to 2.
            column = (LoadingScreen.pointerX() - originXOf(this))
                    / (cellWidthOf(this) + cellSpacingOf(this));
            if (column > 2) {
                column = 2;
            }
            if (column < 0) {
                column = 0;
            }
            selectedIndex = column;
        }
        // Release inside the cells starts the delay, outside clears the selection
        if (ConfigStore.keyHeld()) {
            if (ScreenManager.insideBox(
                    originXOf(this), originYOf(this),
                    (cellWidthOf(this) + cellSpacingOf(this)) * 3,
                    cellHeightOf(this))) {
                ticks = 5;
            } else {
                selectedIndex = -1;
            }
        }
        // Called last, after every input query in this method.
        ArrayUtil.endFrame();
        ConfigStore.flushInput();
    }

    @Override
    public final void initMenu() {
        // The frame and cursor are reset before the base class initializes the menu; labels are
        // read only after that.
        ConfigStore.beginFrame();
        MenuSupport.resetCursor();
        super.initMenu();
        // Clear the flag as soon as one column has a label
        for (int i = 0; i < MenuSupport.labelsOf(this).length; i++) {
            // One non-null label is enough to clear idle; nothing in this class sets it back to
            // true.
            if (MenuSupport.labelsOf(this)[i] != null) {
                idle = false;
                break;
            }
        }
        // Go to the cancel screen when this screen is done
        if (ConfigStore.isDone(this)) {
            // Checked after the base initialization, so a finished screen opens the cancel screen
            // on entry.
            MenuSupport.gotoScreen(Symbol.cancelId());
        }
    }

}
