/*
 * A three-box selection screen. The constructor sizes and places the boxes from the screen size
 * and the large-layout flag, and creates the soft-key sprites. resetInput moves `selection` by
 * keys or pointer, and a press inside the boxes arms `delay`. tick counts `delay` down and then
 * confirms. render draws the three boxes, plus item sprites and text for every slot whose label is
 * non-null. Confirming stores the chosen label in the static `currentLabel`. Most fields are read
 * through static accessors that return the field only when a gate call passes, and 0 or null
 * otherwise.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.GameCanvas;
import game.main.Lookups;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

/**
 * Listener receives the event ids 1000 and 1001 given to the sprites built in the constructor.
 */
public final class GameMenu extends GameScreen2 implements Listener {
    /**
     * Set to the pool title when the class loads, replaced by confirm with the chosen label, and
     * nulled by clears().
     */
    public static String currentLabel;
    private static GameMenu instance;
    /**
     * Six-entry table passed to the three decode helpers in render; after clears() it stays null
     * until initStatics runs again.
     */
    private static short[] codes;

    static {
        // Registration runs before initStatics, so the statics are filled only after the class is
        // registered.
        Static.regClass(45);
        initStatics();
    }

    /**
     * Builds the table in a local and publishes it in one assignment, so `codes` never holds a
     * partly filled array.
     */
    public static void initStatics() {
        short[] codes = new short[6];
        codes[0] = (short)2840;
        codes[1] = (short)2818;
        codes[2] = (short)813;
        codes[3] = 823;
        codes[4] = (short)1314;
        codes[5] = (short)1336;
        GameMenu.codes = codes;
        currentLabel = StringPool.getTitle();
        return;
    }

    /**
     * 0..2 marks the highlighted box; -1 means a press landed outside the boxes, and tick then
     * skips confirming.
     */
    public int selection;
    /**
     * Starts true; init sets it false once any slot label is non-null.
     */
    public boolean running;
    public int[] slotIds;
    public int[] cellIds;
    /**
     * Used as the horizontal size of each box: it is multiplied by 3 for the row and added to
     * padding for the column step. It is 48 by default, 32 on screens under 160 wide, and 74 on
     * the large layout.
     */
    private int rowHeight;
    /**
     * Used as the vertical size of each box and as the height of the touch area.
     */
    private int columnWidth;
    private int padding;
    private int originX;
    private int originY;
    private Sprite timer;
    /**
     * Tick count before a pointer press confirms; resetInput sets it to 5 and tick lowers it by
     * one per call.
     */
    private int delay;
    public int[] cellTypes;
    public int[] cellCounts;
    public int[] cellHeights;
    public String[] labels;
    public String[] hints;
    public byte[] data;
    {
        running = true;
        rowHeight =48;
        columnWidth =85;
    }

    public GameMenu() {
        this.padding = 7;
        if (StringPool.getScreenWidth() < 160) {
            this.rowHeight = 32;
        }
        // Subtraction binds before the shift, so the three boxes are centred without their
        // padding. For example, width 176 and rowHeight 48 give (176 - 144) >> 1 = 16, then 16 - 5
        // = 11.
        this.originX = ((StringPool.getScreenWidth() - this.getRowHeight(this) * 3 >> 1) - 5);
        // For example, height 208 and columnWidth 85 give (208 - 85) >> 1 = 61, then 61 + 10 = 71.
        this.originY = ((StringPool.getScreenHeight() - this.getColumnWidth(this) >> 1) + 10);
        // On the large layout, screens wider than 200 get bigger boxes and are laid out again from
        // scratch.
        if (StringTable.isLargeLayout() && StringPool.getScreenWidth() > 200) {
            this.rowHeight = 74;
            this.padding = 25;
            this.columnWidth = 110;
            this.originX = ((StringPool.getScreenWidth() - this.getRowHeight(this) * 3 >> 1) - 20);
            // Here the shift applies only to columnWidth. For example, height 320 and columnWidth
            // 110 give 320 - 55 = 265.
            this.originY = (StringPool.getScreenHeight() - (this.getColumnWidth(this) >> 1));
            // Widths 201..319 keep the large boxes but use narrower padding and a smaller left
            // shift.
            if (StringPool.getScreenWidth() < 320) {
                this.padding = 6;
                this.originX = ((StringPool.getScreenWidth() - this.getRowHeight(this) * 3 >> 1) - 6);
            }
        }
        this.slotA = null;
        // Event id 1000 reaches onEvent, which calls confirmIfReady; the exit sprite below uses
        // 1001, which exits.
        this.timer = new Sprite(Lookups.getStartLabel(), this, 1000, null);
        this.slotB = new Sprite(StringPool.getTitle(), this, 1000, null);
        this.slotC = new Sprite(StringTable2.getExitLabel(), this, 1001, null);
        // slotA takes the start sprite through its gated accessor. On the large layout slotA and
        // slotB are then cleared, leaving only the exit sprite.
        this.slotA = this.getTimer(this);
        if(StringTable.isLargeLayout()) {
            this.slotB = null;
            this.slotA = null;
        }
        if(StringTable.isLargeLayout()) {
            if(StringPool.getScreenWidth() >= 320) {
                // Large layouts at least 320 wide move the shared panel to just right of centre
                // and near the bottom.
                Flags.getPanel(this).xOffsets = (StringPool.getScreenWidth() / 2 + 88);
                Flags.getPanel(this).yOffsets = (StringPool.getScreenBottom() - 26);
            }
        }
        return;
    }

    // Lazily creates the shared menu instance.
    public static GameMenu getInstance() {
        if (GameMenu.currentInstance() == null) {
            GameMenu.instance = new GameMenu();
            return GameMenu.currentInstance();
        }
        else {
            return GameMenu.currentInstance();
        }
    }

    /**
     * An empty selected slot only announces the idle code. Otherwise the label is recorded, stored
     * under the save key, the pending slot is selected and the canvas is flagged dirty. The
     * labelled block lets the empty case skip all four steps.
     */
    private void confirm() {
        done: {
            if (Lookups.getLabels(this)[ConstantLookup.getSelection(this)] == null) {
                Lookups.announce(ConstantLookup.getIdleCode());
                break done;
            }
            GameMenu.currentLabel = Lookups.getLabels(this)[ConstantLookup.getSelection(this)];
            Drawing.storeString(StringTable.getSaveKey(), Lookups.getLabels(this)[ConstantLookup.getSelection(this)]);
            StringTable.selectSlot(StringTable2.getPendingId());
            GameCanvas.dirty = true;
        }
        return;
    }

    /**
     * Each gated accessor below follows the same pattern: it casts the argument and returns the
     * field only when its gate call meets its own comparison (>= 0, > 0, < 0 or <= 0). When the
     * gate fails, layout values read as 0 and references as null.
     */
    public static int getOriginY(Object obj) {
        int v0;
        if (Drawing.drawingGate() >= 0)
            v0 = ((GameMenu) obj).originY;
        else
            v0 = 0;
        return v0;
    }

    /**
     * Confirms only when the gate is strictly positive; otherwise the call does nothing.
     */
    public static void confirmIfReady(Object gameMenu) {
        if (ConstantLookup.constantGate() > 0)
            ((GameMenu) gameMenu).confirm();
        return;
    }

    /**
     * Supplies the seed parts that render XORs with fixed constants to form the decode arguments.
     */
    public static int readIntOrZero(Object obj) {
        int v0;
        if (Drawing.drawingGate() > 0)
            v0 = StringTable2.readInt(obj);
        else
            v0 = 0;
        return v0;
    }

    public static int getPadding(Object menu) {
        int v0;
        if (Flags.flagsGate() >= 0)
            v0 = ((GameMenu) menu).padding;
        else
            v0 = 0;
        return v0;
    }

    public static int getColumnWidth(Object obj) {
        int v0;
        if (ConstantLookup.constantGate() >= 0)
            v0 = ((GameMenu) obj).columnWidth;
        else
            v0 = 0;
        return v0;
    }

    public static int getDelay(Object menu) {
        int v0;
        if (StringDecoder.decoderGate() <= 0)
            v0 = ((GameMenu) menu).delay;
        else
            v0 = 0;
        return v0;
    }

    /**
     * Forwards the table and three arguments to a decoder, or returns null when the gate fails.
     * The two helpers below differ only in the gate and the decoder they use.
     */
    public static String decodeCodes(Object obj, int key, int extra, int delimiter) {
        String v0;
        if (ConstantLookup.constantGate() > 0)
            v0 =ConstantLookup.decodeShorts((short[])((short[])obj), key, extra, delimiter);
        else
            v0 = null;
        return v0;
    }

    public static int getOriginX(Object obj) {
        int v0;
        if (StringTable2.stringGate() < 0)
            v0 = ((GameMenu) obj).originX;
        else
            v0 = 0;
        return v0;
    }

    public static short[] getCodes() {
        short[] v0;
        if (ConstantLookup.constantGate() >= 0)
            v0 = GameMenu.codes;
        else
            v0 = null;
        return v0;
    }

    /**
     * getInstance relies on this, so it returns the stored instance only when this gate passes.
     */
    public static GameMenu currentInstance() {
        GameMenu v0;
        if (StringTable2.stringGate() < 0)
            v0 = GameMenu.instance;
        else
            v0 = null;
        return v0;
    }

    public static int getRowHeight(Object obj) {
        int v0;
        if (Drawing.drawingGate() > 0)
            v0 = ((GameMenu) obj).rowHeight;
        else
            v0 = 0;
        return v0;
    }

    public static Sprite getTimer(Object menu) {
        Sprite v0;
        if (Lookups.lookupGate() < 0)
            v0 = ((GameMenu) menu).timer;
        else
            v0 = null;
        return v0;
    }

    public static String decodeText(Object obj, int key, int extra, int delimiter) {
        String v0;
        if (Lookups.lookupGate() < 0)
            v0 = StringPool.decodeChars((short[]) (short[])obj, key, extra, delimiter);
        else
            v0 = null;
        return v0;
    }

    public static String decodeLabels(Object obj, int key, int extra, int delimiter) {
        String v0;
        if (ConstantLookup.constantGate() >= 0)
            v0 = StringTable.decodeSeq((short[])obj, key, extra, delimiter);
        else
            v0 = null;
        return v0;
    }

    @Override
    public final void tick() {
        // Advances the shared counter each tick and wraps it to 100. For example, width 176 gives
        // a limit of 628, so a count of 629 becomes 100.
        int count = Flags.getCounter() + 1;
        Superclass.countI = count;
        // Wrap the shared counter once it passes the screen-based limit.
        if (count > StringPool.getScreenWidth() * 3 + 100) {
            Superclass.countI = 100;
        }
        // A press sets delay to 5, so the fifth tick after it brings delay to 0 and confirms. It
        // does not confirm if a later press outside reset selection to -1.
        if (this.getDelay(this) > 0) {
            this.delay = this.getDelay(this) + -1;
            if (this.getDelay(this) == 0 && ConstantLookup.getSelection(this) >= 0) {
                GameMenu.confirmIfReady(this);
            }
        }
        return;
    }

    @Override
    public final void onEvent(int event, Object arg) {
        // Other event ids are ignored.
        switch (event) {
            case 1000: 
                GameMenu.confirmIfReady(this);
                break;
            case 1001: 
                // The exit code is sent before the close call.
                Flags.exitWithCode(ConstantLookup.getExitCode());
                Drawing.closeWith(StringTable2.getCloseCode());
                break;
        }
        return;
    }

    @Override
    public final void render(Painter g) {
        // Each column steps by rowHeight + padding. With 48 and 7 the boxes start at originX, +55
        // and +110. The selected box gets a highlight, the others a plain box, and every box gets
        // a frame.
        StringTable.beginRender(g);
        int column = 0;
        while (column < 3) {
            if (ConstantLookup.getSelection(this) == column) {
                Flags.drawHighlight(this.getOriginX(this) + (this.getRowHeight(this) + this.getPadding(this)) * column, this.getOriginY(this), this.getRowHeight(this), this.getColumnWidth(this), g);
            }
            else {
                StringPool.drawBox(this.getOriginX(this) + (this.getRowHeight(this) + this.getPadding(this)) * column, this.getOriginY(this), this.getRowHeight(this), this.getColumnWidth(this), g);
            }
            Lookups.drawFrame(this.getOriginX(this) + (this.getRowHeight(this) + this.getPadding(this)) * column, this.getOriginY(this), this.getRowHeight(this), this.getColumnWidth(this), g);
            ++column;
        }
        int slot = 0;
        while (slot < 3) {
            // A slot with a null label shows only its empty box.
            if (Lookups.getLabels(this)[slot] != null) {
                // Each slot draws from four item tables, each picked by the slot's entry in a
                // separate id array.
                ItemTable first = StringTable2.getItemTables()[Flags.getSlotIds(this)[slot]];
                ItemTable second = StringTable2.getItemTables()[Drawing.getCellIds(this)[slot]];
                ItemTable third = StringTable2.getItemTables()[StringTable.getCellTypes((GameMenu) this)[slot]];
                ItemTable fourth = StringTable2.getItemTables()[ConstantLookup.getCellCounts((GameMenu) this)[slot]];
                // Fall back to a looked-up table when the first one is incomplete or holds invalid items.
                if (Lookups.getSlots(first) == null || Lookups.getSlots(first).length < 8) {
                    StringTable.prepareItems();
                    first = StringTable.findItem(Drawing.getFrameIds(this)[slot]);
                } else {
                    // Any null or invalid entry replaces the first table once and stops the scan.
                    int n = 0;
                    while (n < Lookups.getSlots(first).length) {
                        if (Lookups.getSlots(first)[n] == null || !StringTable.isValidItem(StringTable2.getItemCode(Lookups.getSlots(first)[n]))) {
                            StringTable.prepareItems();
                            first = StringTable.findItem(Drawing.getFrameIds(this)[slot]);
                            break;
                        }
                        ++n;
                    }
                }
                // Horizontal centre of the slot's box. For example, originX 11, step 55 and
                // rowHeight 48 give 11 + 55 + 24 = 90 for slot 1.
                int centerX = this.getOriginX(this) + (this.getRowHeight(this) + this.getPadding(this)) * slot + this.getRowHeight(this) / 2;
                // Each layout entry gives the item index, an x offset and a y offset that is
                // subtracted. Sprites are drawn in the order fourth, first, second, third, so
                // later ones cover earlier ones.
                if (!StringTable.isLargeLayout()) {
                    int baseY = this.getOriginY(this) + this.getColumnWidth(this) / 2 + 16;
                    Drawing.drawSprite(g, StringTable2.getItemCode(Lookups.getSlots(fourth)[Drawing.getLayout()[0][3][0]]), centerX + Drawing.getLayout()[0][3][1] + StringPool.getItemByte(Lookups.getSlots(fourth)[Drawing.getLayout()[0][3][0]]), baseY - Drawing.getLayout()[0][3][2] + Drawing.getItemY(Lookups.getSlots(fourth)[Drawing.getLayout()[0][3][0]]), 0, 0);
                    Drawing.drawSprite(g, StringTable2.getItemCode(Lookups.getSlots(first)[Drawing.getLayout()[0][0][0]]), centerX + Drawing.getLayout()[0][0][1] + StringPool.getItemByte(Lookups.getSlots(first)[Drawing.getLayout()[0][0][0]]), baseY - Drawing.getLayout()[0][0][2] + Drawing.getItemY(Lookups.getSlots(first)[Drawing.getLayout()[0][0][0]]), 0, 0);
                    Drawing.drawSprite(g, StringTable2.getItemCode(Lookups.getSlots(second)[Drawing.getLayout()[0][1][0]]), centerX + Drawing.getLayout()[0][1][1] + StringPool.getItemByte(Lookups.getSlots(second)[Drawing.getLayout()[0][1][0]]), baseY - Drawing.getLayout()[0][1][2] + Drawing.getItemY(Lookups.getSlots(second)[Drawing.getLayout()[0][1][0]]), 0, 0);
                    Drawing.drawSprite(g, StringTable2.getItemCode(Lookups.getSlots(third)[Drawing.getLayout()[0][2][0]]), centerX + Drawing.getLayout()[0][2][1] + StringPool.getItemByte(Lookups.getSlots(third)[Drawing.getLayout()[0][2][0]]), baseY - Drawing.getLayout()[0][2][2] + Drawing.getItemY(Lookups.getSlots(third)[Drawing.getLayout()[0][2][0]]), 0, 0);
                    // On the small layout only the selected slot's texts appear, at fixed heights
                    // 45, 28 and 16 above the boxes.
                    if (ConstantLookup.getSelection(this) == slot) {
                        // Joins the first label text, the decoded table and the slot label into
                        // one line; each decode argument is a fixed constant XOR a seed value.
                        Drawing.drawTextAt(Lookups.getFont(), g, Lookups.toText(Lookups.appendText(Lookups.appendText(new StringBuffer(ConstantLookup.decodeLabel(StringPool.getLabelTexts()[0])), this.decodeText(this.getCodes(), 0x1ac5e4 ^ this.readIntOrZero(Drawing.getSeedI()), 0x1aba85 ^ this.readIntOrZero(StringTable2.getSeedG()), 0x1ab16a ^ this.readIntOrZero(Lookups.getSeedA()))), Lookups.getLabels(this)[slot])), StringTable2.getTextX(), this.getOriginY(this) + -45, 2);
                        ConstantLookup.drawText(StringTable.getMediumFont(), g, Lookups.toText(Drawing.appendHeight(Lookups.appendText(new StringBuffer(ConstantLookup.decodeLabel(StringPool.getLabelTexts()[1])), this.decodeCodes(this.getCodes(), 0x1aaf04 ^ this.readIntOrZero(StringTable2.getSeedH()), 0x1aba87 ^ this.readIntOrZero(Lookups.getSeedB()), 0x1aa454 ^ this.readIntOrZero(StringPool.getSeedD()))), StringTable.getCellHeights((GameMenu) this)[slot])), StringTable2.getTextX(), this.getOriginY(this) + -28, 2, Flags.getHighlightColor());
                        ConstantLookup.drawText(StringTable.getMediumFont(), g, StringTable2.getHints(this)[slot], StringTable2.getTextX(), this.getOriginY(this) + -16, 2, Flags.getHighlightColor());
                    }
                } else {
                    // On the large layout every labelled slot shows its label, its height line and
                    // its hint below the box centre. The hint is drawn only on screens wider than
                    // 200.
                    int baseY = this.getOriginY(this) + this.getColumnWidth(this) / 2 - 5;
                    Drawing.drawSprite(g, StringTable2.getItemCode(Lookups.getSlots(fourth)[Drawing.getLayout()[0][3][0]]), centerX + Drawing.getLayout()[0][3][1] + StringPool.getItemByte(Lookups.getSlots(fourth)[Drawing.getLayout()[0][3][0]]), baseY - Drawing.getLayout()[0][3][2] + Drawing.getItemY(Lookups.getSlots(fourth)[Drawing.getLayout()[0][3][0]]), 0, 0);
                    Drawing.drawSprite(g, StringTable2.getItemCode(Lookups.getSlots(first)[Drawing.getLayout()[0][0][0]]), centerX + Drawing.getLayout()[0][0][1] + StringPool.getItemByte(Lookups.getSlots(first)[Drawing.getLayout()[0][0][0]]), baseY - Drawing.getLayout()[0][0][2] + Drawing.getItemY(Lookups.getSlots(first)[Drawing.getLayout()[0][0][0]]), 0, 0);
                    Drawing.drawSprite(g, StringTable2.getItemCode(Lookups.getSlots(second)[Drawing.getLayout()[0][1][0]]), centerX + Drawing.getLayout()[0][1][1] + StringPool.getItemByte(Lookups.getSlots(second)[Drawing.getLayout()[0][1][0]]), baseY - Drawing.getLayout()[0][1][2] + Drawing.getItemY(Lookups.getSlots(second)[Drawing.getLayout()[0][1][0]]), 0, 0);
                    Drawing.drawSprite(g, StringTable2.getItemCode(Lookups.getSlots(third)[Drawing.getLayout()[0][2][0]]), centerX + Drawing.getLayout()[0][2][1] + StringPool.getItemByte(Lookups.getSlots(third)[Drawing.getLayout()[0][2][0]]), baseY - Drawing.getLayout()[0][2][2] + Drawing.getItemY(Lookups.getSlots(third)[Drawing.getLayout()[0][2][0]]), 0, 0);
                    Drawing.drawTextAt(Lookups.getFont(), g, Lookups.getLabels(this)[slot], centerX, this.getOriginY(this) + this.getColumnWidth(this) / 2 + 5, 2);
                    Drawing.drawTextAt(StringTable.getMediumFont(), g, Lookups.toText(Drawing.appendHeight(Lookups.appendText(new StringBuffer(ConstantLookup.decodeLabel(StringPool.getLabelTexts()[1])), this.decodeLabels(this.getCodes(), 0x1aab01 ^ this.readIntOrZero(Flags.getSeedE()), 0x1abea1 ^ this.readIntOrZero(Drawing.getSeedF()), 0x1ac015 ^ this.readIntOrZero(ConstantLookup.getSeedC()))), StringTable.getCellHeights((GameMenu) this)[slot])), centerX, this.getOriginY(this) + this.getColumnWidth(this) / 2 + 22, 2);
                    if (StringPool.getScreenWidth() > 200) {
                        Drawing.drawTextAt(StringTable.getMediumFont(), g, StringTable2.getHints(this)[slot], centerX, this.getOriginY(this) + this.getColumnWidth(this) / 2 + 34, 2);
                    }
                }
            }
            ++slot;
        }
        // The superclass draws last, over the boxes and text.
        super.render(g);
        return;
    }

    @Override
    public final void resetInput() {
        super.resetInput();
        if (ConstantLookup.getKeyStates()[6]) {
            this.selection = ConstantLookup.getSelection(this) + 1;
            if (ConstantLookup.getSelection(this) >= 3) {
                this.selection = 0;
            }
        }
        if (ConstantLookup.getKeyStates()[4]) {
            this.selection = ConstantLookup.getSelection(this) + -1;
            if (ConstantLookup.getSelection(this) < 0) {
                this.selection = 2;
            }
        }
        if (ConstantLookup.isTouchActive() && StringPool.isInRect(this.getOriginX(this), this.getOriginY(this), (this.getRowHeight(this) + this.getPadding(this)) * 3, this.getColumnWidth(this))) {
            // Column under the pointer, clamped to 0..2.
            int touched = (GameCanvas.pointerX - this.getOriginX(this)) / (this.getRowHeight(this) + this.getPadding(this));
            if (touched > 2) {
                touched = 2;
            }
            if (touched < 0) {
                touched = 0;
            }
            this.selection = touched;
        }
        // A press inside the boxes arms the delayed confirm; a press outside clears the selection,
        // so tick will not confirm.
        if (Drawing.isPointerPressed()) {
            if (StringPool.isInRect(this.getOriginX(this), this.getOriginY(this), (this.getRowHeight(this) + this.getPadding(this)) * 3, this.getColumnWidth(this))) {
                this.delay = 5;
            }
            else {
                this.selection = -1;
            }
        }
        // Input is flushed and the frame ended only after all checks above have read it.
        Flags.flushInput();
        Drawing.endFrame();
        return;
    }

    @Override
    public final void init() {
        // The frame is begun and the cache cleared before the superclass init runs.
        Drawing.beginFrame();
        Lookups.clearCache();
        super.init();
        int index;
        for (index = 0; index < Lookups.getLabels(this).length; ++index) {
            if (Lookups.getLabels(this)[index] != null) {
                this.running = false;
                break;
            }
        }
        // When the menu reports done, the idle code is announced as it is for an empty confirm.
        if (Drawing.isDone(this)) {
            Lookups.announce(ConstantLookup.getIdleCode());
        }
        return;
    }

    /**
     * After this, getInstance builds a fresh menu, but `codes` and `currentLabel` stay null until
     * initStatics runs again.
     */
    public static void clears() {
        GameMenu.instance = null;
        GameMenu.codes = null;
        GameMenu.currentLabel = null;
        return;
    }

}
