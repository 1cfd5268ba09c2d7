/*
 * Shows a horizontal row of 60-pixel cells near the bottom of the screen, with a cursor moved by
 * keys and a view scrolled by pointer drags, flings and eased motion. setItems lays out the row
 * and resets the scroll state, update reads keys and the pointer each frame, tick advances
 * momentum, easing, the slide-in and a close countdown, and paint draws each cell shifted left by
 * sharedTarget. The scroll fields are static, so every instance shares one scroll position. For
 * command 1000, handleMessage rebuilds the items from the event map. The static initializer loads
 * the two cell images once.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;
import game.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class ListMenu implements Updatable {

    /**
     * Fills labelData first, because both getLabelData calls below read that field. Each image
     * path comes from readLabel, whose start, length and key are constants XORed with values
     * fetched through readOffset.
     */
    public static void initData() {
        labelData = new short[]{2830, 2889, 2885, 2830, 2883, 2901, 2895,
                2893, 2915, 2888, 2886, 2833, 2831, 2897, 2895, 2886, 2220, 2283, 2279, 2220, 2273, 2295, 2285,
                2287, 2241, 2282, 2276, 2226, 2221, 2291, 2285, 2276};
        short[] titleData = getLabelData();
        int titleMask = readOffset(Lookups.getTitleMaskKey());
        titleImage = loadImage(readLabel(titleData,
                0x6e2 ^ readOffset(ConstantLookup.getTitleOffsetKey()),
                0xdcb3 ^ readOffset(Drawing.getTitleLengthKey()),
                0x1ace26 ^ titleMask));
        short[] footerData = getLabelData();
        int footerMask = readOffset(StringPool.getFooterMaskKey());
        footerImage = loadImage(readLabel(footerData,
                0x1ab9d8 ^ readOffset(Flags.getFooterOffsetKey()),
                0x1aab71 ^ readOffset(Lookups.getFooterLengthKey()),
                0x1ab243 ^ footerMask));
    }

    /**
     * The last three pointer samples, newest at index 0. A drag start fills all three with the
     * current sample, so the first delta is 0. Each drag frame shifts them by one, and a release
     * sums them to get the fling speed.
     */
    private int[] history;

    /**
     * The remaining distance from sharedTarget to sharedScroll, times 4, worked out in tick.
     */
    private int tweenStep;

    /**
     * Carries the fractional part of the easing step between ticks, in 1/16 units; tick keeps only
     * its low four bits.
     */
    private int spriteFrame;

    /**
     * Cleared when the pause countdown runs out, on a dismiss key, or on a press outside the row.
     */
    public boolean active;
    /**
     * Index of the selected cell; -1 means none, as in compact mode after setItems or while a drag
     * is moving.
     */
    public int cursor;

    /**
     * X of the first cell, chosen so the row is centred; it is at least 1 when the row is wider
     * than the screen.
     */
    private int marginX;

    private int top;

    private int cellWidth;

    private int cellHeight;

    /**
     * The y at which cells are drawn; tick moves it toward top. setItems sets it equal to top.
     */
    private int offsetY;

    /**
     * Scroll position the view heads for, held between 0 and sharedContent.
     */
    private static int sharedScroll;

    /**
     * Scroll position that paint actually uses. tick eases it toward sharedScroll, and during a
     * drag it may run past either end.
     */
    private static int sharedTarget;

    /**
     * Largest allowed scroll: item count times cellWidth, minus the screen width, floored at 0.
     */
    private static int sharedContent;
    /**
     * Set to 50 by setItems and halved on each tick until 0: 50, 25, 12, 6, 3, 1, 0.
     */
    private static int sharedDecay;

    /**
     * Rebuilt on every update; it is non-null only when the selected label maps to an event of
     * kind 2. Key 5 runs it.
     */
    private Command2 tooltip;
    /**
     * Null in compact mode. Otherwise it is placed 71 px from the right edge, just above the
     * bottom offset, and its locked state dismisses the menu.
     */
    private Command2 background;
    private ItemList items;
    /**
     * Holds the StringTable.getNoValue() sample taken when a drag starts. It becomes -1000 once
     * the drag has selected a cell, so that selection happens only once.
     */
    private int velocity;
    /**
     * Ticks left before tick closes the menu and cancels the selected command. update sets it to
     * 1, 2 or 10.
     */
    private int pauseTimer;

    /**
     * titleImage is drawn behind unselected cells and footerImage behind the selected one.
     */
    private static Image titleImage;
    private static Image footerImage;

    private static short[] labelData;
    /**
     * Header command; key 12 applies its state when its count is above 0.
     */
    private Command2 selector;

    /**
     * Width of the row's hit area: item count times cellWidth minus 1, capped at the screen width
     * minus 2.
     */
    private int scrollLimit;

    private boolean dragging;

    /**
     * Set when a drag begins while a fling is still moving. Such a drag neither selects a cell nor
     * starts a new fling.
     */
    private boolean snapping;

    /**
     * Fling speed in 1/100 pixel per tick; tick adds momentum/100 to the scroll.
     */
    private int momentum;

    /**
     * Frames since the drag began; a count above 5 counts as a held drag rather than a tap.
     */
    private int dragOffset;

    boolean pressed;

    /**
     * items stays null until setItems runs, so update and paint need setItems called first.
     */
    public ListMenu() {
        selector = new Command2(Lookups.getHeaderLabel(), 0);
        background = StringTable.isCompact() ? null : new Command2(Drawing.getCursorImage(),
                StringPool.getScreenWidth() - 71,
                StringPool.getScreenHeight() - StringTable.getBottomOffset() + 1);
        tooltip = null;
        history = new int[3];
    }

    /**
     * Does nothing unless Flags.isActive(this) is true. Key handling comes first, then the tooltip
     * rebuild, the scroll recentring and the pointer handling, in that order.
     */
    public final void update() {
        if (!Flags.isActive(this)) {
            return;
        }
        boolean moved = false;
        // The key branches exclude each other: key 2 or 4 first, then 8 or 6, then 5, 12 and the
        // dismiss check.
        if (!ConstantLookup.getKeyStates()[2] && !ConstantLookup.getKeyStates()[4]) {
            if (!ConstantLookup.getKeyStates()[8] && !ConstantLookup.getKeyStates()[6]) {
                if (ConstantLookup.getKeyStates()[5]) {
                    // With no tooltip, key 5 only starts a 2-tick countdown that closes the menu.
                    // A tooltip whose count is 0 does nothing.
                    if (getTooltip(this) == null) {
                        pauseTimer = 2;
                    } else if (StringTable.getCount(getTooltip(this)) > 0) {
                        // Tooltips of the marker type go to Flags.applyFlag; all others go to
                        // Lookups.applyState.
                        if (StringTable2.getTypeId(getTooltip(this)) == Drawing.getTypeMarker()) {
                            Flags.applyFlag(Drawing.getTypeMarker(), StringTable.getCount(getTooltip(this)), Drawing.getSubtype(getTooltip(this)));
                        } else {
                            Lookups.applyState(this, StringTable.getCount(getTooltip(this)), Drawing.getSubtype(getTooltip(this)));
                        }
                    }
                } else if (ConstantLookup.getKeyStates()[12]) {
                    if (StringTable.getCount(getSelector(this)) > 0) {
                        Lookups.applyState(this, StringTable.getCount(getSelector(this)), Drawing.getSubtype(getSelector(this)));
                    } else {
                        pauseTimer = 2;
                    }
                } else if (!isPressed(this)
                        && (ConstantLookup.getKeyStates()[13] || StringTable.isLocked(getBackground(this)))) {
                    active = false;
                    StringPool.clearSelection();
                }
            } else {
                // Steps forward and wraps past the end. With 4 items, cursor 3 becomes 4 and then
                // 0. From -1 it goes to 0.
                cursor = StringPool.getCursor(this) + 1;
                moved = true;
                if (StringPool.getCursor(this) > StringTable2.sizeOf(getItems(this)) - 1) {
                    cursor = 0;
                }
            }
        } else {
            // Steps back and wraps. With 4 items, cursor 0 becomes -1 and then 3; -1 becomes -2
            // and then 3.
            cursor = StringPool.getCursor(this) - 1;
            moved = true;
            if (StringPool.getCursor(this) < 0) {
                cursor = StringTable2.sizeOf(getItems(this)) - 1;
            }
        }
        tooltip = null;
        if (Drawing.isPaintEnabled() && !StringTable.isCompact()
                && StringPool.getCursor(this) != -1) {
            Command2 selected = (Command2) StringPool
                    .getElement(getItems(this), StringPool.getCursor(this));

            Event2 event = Flags.lookupEvent(Flags.getEventMap(),
                    Lookups.getLabel(selected));
            if (event != null && StringTable2.getEventKind(event) == 2) {
                tooltip = new Command2(Lookups.getActionCommand(),
                        this, 1000, event);
            }
        }
        if (moved) {
            // Keep the selected cell roughly centred on screen
            int scroll = StringPool.getCursor(this) * getCellWidth(this) + getCellWidth(this)
                    - StringPool.getScreenWidth() / 2;
            // With cursor 3, cellWidth 60 and a 240-wide screen: 180 + 60 - 120 = 120, then
            // clamped to the range 0 to sharedContent.
            sharedScroll = scroll;
            if (scroll > getSharedContent()) {
                sharedScroll = getSharedContent();
            }
            if (getSharedScroll() < 0) {
                sharedScroll = 0;
            }

            // On the first or last cell the drawn scroll jumps straight to the new value instead
            // of easing there.
            if (StringPool.getCursor(this) == StringTable2.sizeOf(getItems(this)) - 1
                    || StringPool.getCursor(this) == 0) {
                sharedTarget = getSharedScroll();
            }
        }
        // A pointer report outside the row, when no drag is running, closes the menu and resets
        // the drag state. This branch skips endFrame and clearFlags.
        if (!isPressed(this) && Drawing.isPointerHeld() && !StringTable2.containsPoint(
                getMarginX(this), getTop(this), getScrollLimit(this), getCellHeight(this))
                && !isDragging(this)) {
            velocity = 0;
            dragOffset = 0;
            dragging = false;
            active = false;
            GameCanvas.repaintNeeded = false;
        } else {
            if (ConstantLookup.isKeyDown()) {
                // A press inside the row starts a drag. It clears any fling, and snapping records
                // whether one was running.
                if (!isDragging(this) && StringTable2.containsPoint(
                        getMarginX(this),
                        getTop(this), getScrollLimit(this), getCellHeight(this))) {
                    for (int index = 0; index < getHistory(this).length; ++index) {
                        getHistory(this)[index] = StringTable.getNoValue();
                    }
                    velocity = StringTable.getNoValue();
                    dragging = true;
                    snapping = (getMomentum(this) != 0);
                    momentum = 0;
                } else if (isDragging(this)) {
                    dragOffset = getDragOffset(this) + 1;
                    // On the sixth drag frame, if no cell has been picked yet and this is not a
                    // snapping drag, the cell under the pointer is selected. For example, scroll
                    // 60, pointer 100 and margin 1 give 159 / 60 = 2.
                    if (getDragOffset(this) > 5 && getVelocity(this) == StringTable.getNoValue()
                            && !isSnapping(this)) {
                        velocity = -1000;

                        cursor = (getSharedScroll() + StringTable.getNoValue() - getMarginX(this))
                                / getCellWidth(this);
                    }

                    // Pointer movement since the last frame; any nonzero movement clears the
                    // selection.
                    int delta = StringTable.getNoValue() - getHistory(this)[0];

                    if (delta != 0 && StringPool.getCursor(this) != -1) {
                        cursor = -1;
                    }

                    for (int index = getHistory(this).length - 1; index > 0; --index) {
                        getHistory(this)[index] = getHistory(this)[index - 1];
                    }
                    getHistory(this)[0] = StringTable.getNoValue();
                    // Moving the pointer one way scrolls the content the other way, clamped to the
                    // range 0 to sharedContent.
                    int scroll = getSharedScroll() - delta;
                    sharedScroll = scroll;

                    if (scroll < 0) {
                        sharedScroll = 0;
                    }
                    if (getSharedScroll() > getSharedContent()) {
                        sharedScroll = getSharedContent();
                    }
                    // Past either end the view follows the drag at half speed
                    int step;
                    if (getSharedTarget() >= 0) {
                        step = delta;
                        if (getSharedTarget() > getSharedContent()) {
                            step = delta / 2;
                        }
                    } else {
                        step = delta / 2;
                    }
                    // sharedTarget is not clamped here. For example, with delta 10 and the target
                    // already past sharedContent, it moves by 5.
                    sharedTarget = getSharedTarget() - step;
                }
            }
            // Ends the drag this frame in one of three ways: a tap selects a cell, a held drag
            // that already has a selection closes at once, or an unselected drag flings or springs
            // back.
            if (Drawing.isPointerHeld() && isDragging(this)) {
                int pointer = StringTable.getNoValue();
                int last = getHistory(this)[0];
                GameCanvas.repaintNeeded = false;
                // A tap is under 20 px from the last sample and from the start sample. It selects
                // the cell under the pointer and closes the menu after 10 ticks.
                if (StringPool.absValue(pointer - last) < 20
                        && StringPool.absValue(StringTable.getNoValue() - getVelocity(this)) < 20
                        && !isSnapping(this)) {
                    momentum = 0;
                    sharedScroll = getSharedTarget();
                    velocity = -1000;

                    cursor = (getSharedScroll() + StringTable.getNoValue() - getMarginX(this))
                            / getCellWidth(this);

                    dragOffset = 0;
                    pauseTimer = 10;
                } else if (StringPool.getCursor(this) != -1 && getDragOffset(this) > 5) {
                    dragOffset = 0;
                    pauseTimer = 1;
                } else if (StringPool.getCursor(this) == -1 && !isSnapping(this)) {

                    // Past an end, only sharedScroll is clamped, and tick then eases sharedTarget
                    // back.
                    if (getSharedTarget() < 0) {
                        sharedScroll = 0;
                    } else if (getSharedTarget() > getSharedContent()) {
                        sharedScroll = getSharedContent();
                    } else {
                        // Adds the last three frame deltas.
                        int speed = StringTable.getNoValue() - getHistory(this)[0];

                        speed += getHistory(this)[0] - getHistory(this)[1];

                        speed += getHistory(this)[1] - getHistory(this)[2];
                        // Only speeds beyond ±10 make a fling, and its size is fixed. A speed of
                        // 15 gives momentum -1000, so the first tick scrolls 10 px back. Speeds
                        // from -10 to 10 give 0.
                        momentum = -(speed > 10 ? 10 : speed < -10 ? -10 : 0) * 100;
                    }
                }
                dragging = false;
                dragOffset = 0;
                GameCanvas.repaintNeeded = false;
            }
            Drawing.endFrame();
            Flags.clearFlags();
        }
    }

    @Override
    public final void handleMessage(int cmd, Object obj) {
        if (cmd != 1000) {
            return;
        }
        Event2 event = (Event2) obj;
        StringPool.clearItems(getItems(this));

        Lookups.registerEvent(Flags.getEventMap(), StringTable2.getEventId(event));
        StringPool.putAt(Drawing.getList(Flags.getEventMap()), event);
        for (int index = 0; index < StringTable2.sizeOf(Drawing.getList(Flags.getEventMap())); ++index) {

            Event2 entry =
                    (Event2) StringPool.getElement(
                            Drawing.getList(Flags.getEventMap()), index);
            Lookups.addCommand(getItems(this),
                    new Command2(StringTable2.getEventId(entry),
                            null, 12001, new Integer(index)));
        }
        Lookups.addCommand(getItems(this),
                new Command2(ConstantLookup.getCloseLabel(), null, 12006, null));

        Lookups.addCommand(getItems(this),
                new Command2(StringTable.getBackLabel(), null, 12008, null));

        for (int index = 0; index < StringTable2.sizeOf(getItems(this)); ++index) {
            Command2 item = (Command2) StringPool.getElement(getItems(this),
                    index);
            // Labels wider than the cell minus 8 px get fitted text stored in options.
            if (ConstantLookup.measureText(StringTable.getFont(),
                    Lookups.getLabel(item)) > getCellWidth(this) - 8) {
                item.options = Flags.fitText(StringTable.getFont(),
                        Lookups.getLabel(item), getCellWidth(this) - 8);
            }
        }
        // A shorter rebuilt list moves the cursor to its last item.
        if (StringPool.getCursor(this) > StringTable2.sizeOf(getItems(this)) - 1) {
            cursor = StringTable2.sizeOf(getItems(this)) - 1;
        }
        // As in setItems, this is floored at 0, so when the items fit on screen the clamps below
        // leave the scroll at 0.
        sharedContent = StringTable2.sizeOf(getItems(this)) * getCellWidth(this)
                - StringPool.getScreenWidth();
        if (sharedContent < 0) {
            sharedContent = 0;
        }

        // Recentres the view on the cursor in the same way update does after a key move.
        int scroll = StringPool.getCursor(this) * getCellWidth(this) + getCellWidth(this)
                - StringPool.getScreenWidth() / 2;
        sharedScroll = scroll;

        if (scroll > getSharedContent()) {
            sharedScroll = getSharedContent();
        }
        if (getSharedScroll() < 0) {
            sharedScroll = 0;
        }

        if (StringPool.getCursor(this) == StringTable2.sizeOf(getItems(this)) - 1
                || StringPool.getCursor(this) == 0) {
            sharedTarget = getSharedScroll();
        }
    }

    /**
     * Clears pressed, the active popup and the selection even when the list is empty. An empty
     * list then returns early and keeps the old items and layout.
     */
    public final void setItems(ItemList list) {
        pressed = false;
        OptionPopup.activePopup = null;
        StringPool.clearSelection();

        if (StringTable2.sizeOf(list) == 0) {
            return;
        }
        this.items = list;

        cellWidth = cellHeight = 60;
        for (int index = 0; index < StringTable2.sizeOf(list); ++index) {
            Command2 item = (Command2) StringPool.getElement(list,
                    index);

            if (ConstantLookup.measureText(StringTable.getFont(),
                    Lookups.getLabel(item)) > getCellWidth(this) - 8) {
                item.options = Flags.fitText(StringTable.getFont(),
                        Lookups.getLabel(item), getCellWidth(this) - 8);
            }
        }
        // With 3 items on a 240-wide screen: (240 - 180) / 2 = 30. With 5 items the result is -30,
        // which becomes 1.
        marginX = (StringPool.getScreenWidth() - StringTable2.sizeOf(list) * getCellWidth(this)) / 2;

        if (getMarginX(this) <= 0) {
            marginX = 1;
        }

        // Rests the row one cell height plus padding plus 1 above the bottom edge, 3 px higher in
        // compact mode.
        top = StringPool.getScreenHeight() - getCellHeight(this) - (StringTable.getPadding() + 1);

        if (StringTable.isCompact()) {
            top = getTop(this) - 3;
        }
        offsetY = getTop(this);
        active = true;
        cursor = 0;
        // With 5 items at 60 px on a 240 screen, this gives 300 - 240 = 60.
        int content = StringTable2.sizeOf(getItems(this)) * getCellWidth(this)
                - StringPool.getScreenWidth();
        sharedContent = content;

        if (content < 0) {
            sharedContent = 0;
        }
        sharedScroll = 0;
        sharedTarget = 0;
        sharedDecay = 50;

        // For 3 items this is 179; for 5 items it is 299, capped to 238 on a 240 screen.
        scrollLimit = StringTable2.sizeOf(list) * getCellWidth(this) - 1;

        if (getScrollLimit(this) > StringPool.getScreenWidth() - 2) {
            scrollLimit = StringPool.getScreenWidth() - 2;
        }

        // Compact mode starts with no cell selected.
        if (StringTable.isCompact()) {
            cursor = -1;
        }
    }

    /**
     * Resets the translation, then shifts left by sharedTarget so that cell x values stay in row
     * coordinates. The two branches differ only in the 23 px upward shift used outside compact
     * mode.
     */
    public final void paint(Graphics3 g) {
        try {
            StringTable2.translate(g, -Lookups.getTranslateX(g), -Lookups.getTranslateY(g));
            StringTable2.translate(g, -getSharedTarget(), 0);
            if (StringTable.isCompact()) {
                for (int index = 0; index < StringTable2.sizeOf(getItems(this)); ) {
                    if (index == StringPool.getCursor(this)) {
                        drawImageFor(g, getFooterImage(),
                                getMarginX(this) + getCellWidth(this) * index + 1,
                                getOffsetY(this) + 1, 0);
                    } else {
                        drawImageFor(g, getTitleImage(),
                                getMarginX(this) + getCellWidth(this) * index + 1,
                                getOffsetY(this) + 1, 0);
                    }
                    // Uses the option labels when present, else the single label. Lines are 14 px
                    // apart and centred in the cell: two lines in a 60 px cell start (60 - 28) / 2
                    // + 1 = 17 px down.
                    String[] lines = ConstantLookup.getOptionLabels((Command2) StringPool
                            .getElement(getItems(this), index));
                    if (lines == null) {
                        lines = new String[]{Lookups
                                .getLabel((Command2) StringPool.getElement(
                                        getItems(this), index))};
                    }
                    int textY = getOffsetY(this) + (getCellHeight(this) - lines.length * 14) / 2 + 1;
                    for (int line = 0; line < lines.length; line++) {
                        int textX = getMarginX(this) + getCellWidth(this) * index + getCellWidth(this) / 2 - 2;
                        if (Drawing.isPaintEnabled()) {
                            if (Lookups.hasEntry(Flags.getEventMap(), lines[line])) {
                                // Labels found in the event map blink: they use the highlight font
                                // when tick % 10 is 6 to 9, which is 4 of every 10 ticks.
                                if (Flags.getTick() % 10 > 5) {
                                    Drawing.drawText(ConstantLookup.getHighlightFont(), g,
                                            lines[line], textX, textY + line * 14, 2);
                                } else {
                                    Drawing.drawText(StringTable.getFont(), g,
                                            lines[line], textX, textY + line * 14, 2);
                                }
                            } else {
                                Drawing.drawText(StringTable.getFont(), g,
                                        lines[line], textX, textY + line * 14, 2);
                            }
                        } else {
                            Drawing.drawText(StringTable.getFont(), g, lines[line],
                                    textX, textY + line * 14, 2);
                        }
                    }
                    index++;
                }
            } else {
                for (int index = 0; index < StringTable2.sizeOf(getItems(this)); ) {

                    if (index == StringPool.getCursor(this)) {
                        drawImageFor(g, getFooterImage(),
                                getMarginX(this) + getCellWidth(this) * index + 1,
                                getOffsetY(this) + 1 - 23, 0);
                    } else {
                        drawImageFor(g, getTitleImage(),
                                getMarginX(this) + getCellWidth(this) * index + 1,
                                getOffsetY(this) + 1 - 23, 0);
                    }
                    String[] lines = ConstantLookup.getOptionLabels((Command2) StringPool
                            .getElement(getItems(this), index));
                    if (lines == null) {
                        lines = new String[]{Lookups
                                .getLabel((Command2) StringPool.getElement(
                                        getItems(this), index))};
                    }
                    int textY = getOffsetY(this) + (getCellHeight(this) - lines.length * 14) / 2 + 1 - 23;
                    for (int line = 0; line < lines.length; line++) {
                        int textX = getMarginX(this) + getCellWidth(this) * index + getCellWidth(this) / 2 - 2;
                        if (Drawing.isPaintEnabled()) {
                            if (Lookups.hasEntry(Flags.getEventMap(), lines[line])) {
                                if (Flags.getTick() % 10 > 5) {
                                    Drawing.drawText(ConstantLookup.getHighlightFont(), g,
                                            lines[line], textX, textY + line * 14, 2);
                                } else {
                                    Drawing.drawText(StringTable.getFont(), g,
                                            lines[line], textX, textY + line * 14, 2);
                                }
                            } else {
                                Drawing.drawText(StringTable.getFont(), g,
                                        lines[line], textX, textY + line * 14, 2);
                            }
                        } else {
                            Drawing.drawText(StringTable.getFont(), g, lines[line],
                                    textX, textY + line * 14, 2);
                        }
                    }
                    index++;
                }
            }

            // Undoes every translation so later drawing starts from the origin.
            StringTable2.translate(g, -Lookups.getTranslateX(g), -Lookups.getTranslateY(g));

        } catch (Exception e) {
            // Any exception during drawing is reported and not rethrown, so a bad item stops only
            // this frame's drawing.
            Lookups.reportError(e);
        }
    }

    /**
     * Runs once per frame, in the order momentum, easing, slide-in, decay, countdown; a drag
     * pauses the first two steps.
     */
    public final void tick() {
        if (getMomentum(this) != 0 && !isDragging(this)) {

            // sharedTarget follows a fling only while it stays in range; at a clamp the easing
            // below takes over.
            int scroll = getSharedScroll() + getMomentum(this) / 100;
            sharedScroll = scroll;
            if (scroll < 0) {
                sharedScroll = 0;
            } else if (getSharedScroll() > getSharedContent()) {
                sharedScroll = getSharedContent();
            } else {
                sharedTarget = getSharedScroll();
            }
            // Decays by a tenth each tick (1000, 900, 810 and so on) and stops once its size drops
            // under 100.
            momentum = getMomentum(this) * 9 / 10;

            if (getMomentum(this) < 100 && getMomentum(this) > -100) {
                momentum = 0;
            }
        }

        if (getSharedTarget() != getSharedScroll() && !isDragging(this)) {
            // Move the target a quarter of the remaining distance, carrying the fraction in 1/16 units
            tweenStep = getSharedScroll() - getSharedTarget() << 2;
            spriteFrame = getSpriteFrame(this) + getTweenStep(this);
            sharedTarget = getSharedTarget() + (getSpriteFrame(this) >> 4);
            spriteFrame = getSpriteFrame(this) & 0xf;
        }

        if (getOffsetY(this) > getTop(this)) {
            // Halves the gap to top and moves at least 1 px: a gap of 10 moves 5.
            int step = getOffsetY(this) - getTop(this) >> 1;
            offsetY = getOffsetY(this) - (step > 0 ? step : 1);
        }
        if (getSharedDecay() != 0) {
            int decay = getSharedDecay() >> 1;
            sharedDecay = decay;

            if (decay < 0) {
                sharedDecay = 0;
            }
        }
        // Clears Settings3.actionPending on every counting tick. At 0 it closes the menu and, if a
        // cell is selected, cancels that command.
        if (getPauseTimer(this) > 0) {

            pauseTimer = getPauseTimer(this) - 1;
            Settings3.actionPending = false;
            if (getPauseTimer(this) == 0) {
                active = false;
                if (StringPool.getCursor(this) >= 0) {
                    Command2 selected = (Command2) StringPool.getElement(getItems(this), StringPool.getCursor(this));

                    if (selected != null) {
                        StringTable2.cancelCommand(selected);
                    }
                }
            }
        }
    }

    /**
     * Like every accessor below, acts or returns the field only when its probe call meets the
     * condition shown. Otherwise it skips the action or returns 0, false or null, which callers
     * then use as the value.
     */
    public static void drawImageFor(Object graphics, Object image, int x, int y, int anchor) {
        if (StringTable2.probeAudio() < 0) {
            ((Graphics3) graphics).drawImage2((Image) image, x, y, anchor);
        }
    }

    /**
     * The path must be a String; otherwise the cast fails.
     */
    public static Image loadImage(Object path) {
        if (StringDecoder.probeDecoder() < 0) {
            return GameCanvas.loadImage((String) path);
        }
        return null;
    }

    public static int readOffset(Object source) {
        if (StringDecoder.probeDecoder() < 0) {
            return StringTable2.readOffsetRaw(source);
        }
        return 0;
    }

    /**
     * data must be a short[]; the decoding itself is done by Drawing.decodeString.
     */
    public static String readLabel(Object data, int start, int length, int key) {
        if (Flags.probeFlags() > 0) {
            return Drawing.decodeString((short[]) data, start, length, key);
        }
        return null;
    }

    public static int getSharedDecay() {
        if (StringPool.probePool() > 0) {
            return sharedDecay;
        }
        return 0;
    }

    public static short[] getLabelData() {
        if (StringTable2.probeAudio() < 0) {
            return labelData;
        }
        return null;
    }

    public static Command2 getSelector(Object menu) {
        if (StringPool.probePool() >= 0) {
            return ((ListMenu) menu).selector;
        }
        return null;
    }

    public static int getMarginX(Object menu) {
        if (StringTable2.probeAudio() < 0) {
            return ((ListMenu) menu).marginX;
        }
        return 0;
    }

    public static int getTweenStep(Object menu) {
        if (StringDecoder.probeDecoder() < 0) {
            return ((ListMenu) menu).tweenStep;
        }
        return 0;
    }

    public static int getCellHeight(Object menu) {
        if (Drawing.probeDraw() > 0) {
            return ((ListMenu) menu).cellHeight;
        }
        return 0;
    }

    public static Image getTitleImage() {
        if (Drawing.probeDraw() >= 0) {
            return titleImage;
        }
        return null;
    }

    public static boolean isDragging(Object menu) {
        if (StringTable2.probeAudio() < 0) {
            return ((ListMenu) menu).dragging;
        }
        return false;
    }

    public static int getSharedTarget() {
        if (StringPool.probePool() >= 0) {
            return sharedTarget;
        }
        return 0;
    }

    public static int getDragOffset(Object menu) {
        if (Drawing.probeDraw() > 0) {
            return ((ListMenu) menu).dragOffset;
        }
        return 0;
    }

    public static int getSpriteFrame(Object menu) {
        if (StringTable2.probeAudio() < 0) {
            return ((ListMenu) menu).spriteFrame;
        }
        return 0;
    }

    public static int getVelocity(Object menu) {
        if (Lookups.probeLookup() < 0) {
            return ((ListMenu) menu).velocity;
        }
        return 0;
    }

    public static int getMomentum(Object menu) {
        if (StringTable2.probeAudio() <= 0) {
            return ((ListMenu) menu).momentum;
        }
        return 0;
    }

    public static Command2 getBackground(Object menu) {
        if (ConstantLookup.probeConstant() > 0) {
            return ((ListMenu) menu).background;
        }
        return null;
    }

    public static int[] getHistory(Object menu) {
        if (Flags.probeFlags() > 0) {
            return ((ListMenu) menu).history;
        }
        return null;
    }

    public static int getTop(Object menu) {
        if (StringDecoder.probeDecoder() < 0) {
            return ((ListMenu) menu).top;
        }
        return 0;
    }

    public static int getScrollLimit(Object menu) {
        if (Flags.probeFlags() >= 0) {
            return ((ListMenu) menu).scrollLimit;
        }
        return 0;
    }

    public static int getCellWidth(Object menu) {
        if (ConstantLookup.probeConstant() >= 0) {
            return ((ListMenu) menu).cellWidth;
        }
        return 0;
    }

    public static boolean isPressed(Object menu) {
        if (StringTable2.probeAudio() < 0) {
            return ((ListMenu) menu).pressed;
        }
        return false;
    }

    public static int getSharedContent() {
        if (ConstantLookup.probeConstant() > 0) {
            return sharedContent;
        }
        return 0;
    }

    public static int getSharedScroll() {
        if (ConstantLookup.probeConstant() > 0) {
            return sharedScroll;
        }
        return 0;
    }

    public static Image getFooterImage() {
        if (ConstantLookup.probeConstant() >= 0) {
            return footerImage;
        }
        return null;
    }

    public static int getOffsetY(Object menu) {
        if (StringTable2.probeAudio() <= 0) {
            return ((ListMenu) menu).offsetY;
        }
        return 0;
    }

    public static boolean isSnapping(Object menu) {
        if (ConstantLookup.probeConstant() >= 0) {
            return ((ListMenu) menu).snapping;
        }
        return false;
    }

    /**
     * Resets the shared scroll state and releases both images and labelData; initData rebuilds all
     * three.
     */
    public static void clears() {
        sharedScroll = 0;
        sharedTarget = 0;
        sharedContent = 0;
        sharedDecay = 0;
        titleImage = null;
        footerImage = null;
        labelData = null;
    }

    public static Command2 getTooltip(Object menu) {
        if (Drawing.probeDraw() > 0) {
            return ((ListMenu) menu).tooltip;
        }
        return null;
    }

    public static int getPauseTimer(Object menu) {
        if (StringPool.probePool() >= 0) {
            return ((ListMenu) menu).pauseTimer;
        }
        return 0;
    }

    public static ItemList getItems(Object menu) {
        if (StringDecoder.probeDecoder() < 0) {
            return ((ListMenu) menu).items;
        }
        return null;
    }

    static {
        // The class registers itself with id 34 before the images are loaded.
        Static.regClass(34);
        initData();
    }

}
