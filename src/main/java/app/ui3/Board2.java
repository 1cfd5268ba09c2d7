/*
 * A horizontal strip of fixed-width cells, one per Sprite3 in a SyncVector, drawn near the bottom
 * of the screen and scrolled by keys or by dragging. open() sizes and centres the strip and resets
 * the static scroll state, which all instances share. Each frame, update() turns key states and
 * pointer samples into a new selection, a drag, a tap, a long hold or a fling. tick() applies
 * fling momentum, eases the drawn offset toward the target offset and counts down the state timer.
 * paint() draws every cell shifted by the drawn offset. handleEvent() rebuilds the cells when a
 * hover cell fires code 1000.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;
import app.main.GameCanvas;

import javax.microedition.lcdui.Image;

/**
 * Updatable supplies the update, handleEvent and paint entry points used below; tick() advances
 * the animation between them.
 */
public final class Board2 implements Updatable {

    // Static scroll state
    private static int scrollOffset;    // target scroll offset
    /**
     * paint() translates by the negative of this value. It trails scrollOffset: tick() eases it
     * toward scrollOffset, while a drag moves it directly and may push it past 0 or maxScroll.
     */
    private static int scrollOffsetAlt; // animated scroll offset
    /**
     * Content width minus screen width, never below 0. Both scroll offsets are clamped against it,
     * for example 6 cells of 60 on a 240 wide screen give 120.
     */
    private static int maxScroll;       // maximum scroll bound
    /**
     * open() sets this to 50 and tick() halves it each call until it reaches 0.
     */
    private static int scrollSpeed;

    // Images
    private static Image backgroundImage;
    private static Image frameImage;
    /**
     * Encoded source for the two image names that cinitclone() decodes; clears() drops it.
     */
    private static short[] keyTable;

    // Instance state
    private SyncVector model;
    /**
     * Left edge of cell 0. It centres the strip when the strip fits the screen and is pinned to 1
     * when it does not.
     */
    private int originX;
    /**
     * Resting top of the strip. scrollTarget is the top actually drawn.
     */
    private int originY;
    /**
     * Despite the name, this is the horizontal width of each cell: cell col starts at originX +
     * rowHeight * col.
     */
    private int rowHeight;
    /**
     * Vertical size of a cell, used for the hit rectangle and for text centring.
     */
    private int cellHeight;
    /**
     * Top at which paint() draws cells. tick() moves it down toward originY when it is larger.
     */
    private int scrollTarget;
    /**
     * Scratch value for the easing step in tick(): four times the remaining distance.
     */
    private int tempA;
    /**
     * Easing accumulator that keeps the low four bits between ticks, so fractional steps are not
     * lost.
     */
    private int tempB;
    /**
     * Width of the pointer hit area, at most screen width minus 2.
     */
    private int maxPos;
    /**
     * When false, the close keys and the outside-pointer reset in update() are allowed to act.
     */
    boolean dirty;
    /**
     * Pointer x at press time. Set to -1000 once a hold has selected a cell, so neither the hold
     * test nor the tap test can fire again for that press.
     */
    private int pendingOffset;
    /**
     * Number of update frames the current press has lasted.
     */
    private int pendingDelta;
    /**
     * Sprite placed near the bottom right corner in the non-compact layout, null in compact
     * layout. Only the close check in update() reads it.
     */
    private Sprite3 firstCell;
    /**
     * Rebuilt on every update. Non-null only when the selected cell matches an entry whose status
     * is 2.
     */
    private Sprite3 hoverCell;
    /**
     * Sprite activated by key 12. A count of zero or less on it closes the strip instead.
     */
    private Sprite3 cursor = new Sprite3(StaticAccessors.emptyName(), 0);
    /**
     * Three slots; slot 0 holds the previous frame's pointer and slot 2 the oldest sample, which
     * is what the fling speed needs.
     */
    private int[] history;           // last pointer positions, newest first

    /**
     * True from a press inside the strip until the release is handled. While true, tick() stops
     * both momentum and easing.
     */
    private boolean locked;
    /**
     * Fling velocity in hundredths of a pixel per tick, applied and decayed by tick().
     */
    private int momentum;
    /**
     * Set when a press lands while momentum is still running. That press only stops the fling and
     * cannot select.
     */
    private boolean moved;
    /**
     * Set by open() and cleared when the strip closes or its close keys fire.
     */
    public boolean animating;
    /**
     * Countdown in ticks. Non-zero values block GameScreen input, and reaching 0 closes the strip:
     * 2 for key close, 10 after a tap, 1 after a hold.
     */
    private int state;
    /**
     * Selection index written by update(), open() and handleEvent(); -1 means no cell is selected.
     */
    public int frameIndex;

    static { Static.regClass(34); cinitclone(); }

    /**
     * Loads both cell images. Each name is decoded from the shared key table, and every start,
     * length and key is a constant XORed with a value read from another class. keyTable must be
     * filled first, because keyTable() is read right after.
     */
    public static void cinitclone() {
        keyTable = new short[] { 2830, 2889, 2885, 2830, 2883, 2901, 2895, 2893, 2915, 2888, 2886,
                2833, 2831, 2897, 2895, 2886, 2220, 2283, 2279, 2220, 2273, 2295, 2285, 2287, 2241,
                2282, 2276, 2226, 2221, 2291, 2285, 2276 };

        short[] table = keyTable();
        int keyA = intValue(StaticAccessors.seedA());
        backgroundImage = loadImage(decodeString(table,
                0x6e2 ^ intValue(ConnectionFactory.startSeed()),
                0xdcb3 ^ intValue(ConstantTable.lengthSeed()),
                0x1ace26 ^ keyA));

        short[] table2 = keyTable();
        int keyB = intValue(StaticValues.seedB());
        frameImage = loadImage(decodeString(table2,
                0x1ab9d8 ^ intValue(ArrayUtil.initialOffset()),
                0x1aab71 ^ intValue(StaticAccessors.keyOffset()),
                0x1ab243 ^ keyB));
    }

    /**
     * In the non-compact layout, firstCell sits 71 pixels left of the right edge and one pixel
     * below the bottom margin line.
     */
    public Board2() {
        local1: {
            if (!StringTables.isCompact()) {
                firstCell = new Sprite3(ConstantTable.rootName(), StaticValues.screenWidth() - 71, StaticValues.
                    screenHeight() - StringTables.bottomMargin() + 1);
                break local1;
            }
            firstCell = null;
        }

        hoverCell = null;
        history = new int[3];
    }

    // Guarded field accessors
    public static int maxPos(Object obj) { return ArrayUtil.sentinelF() >= 0?((Board2) obj).maxPos:0; }
    public static int maxScroll() { return ConnectionFactory.sentinelE() > 0?maxScroll:0; }
    /**
     * Decodes length characters of the short table from start with key, through
     * ConstantTable.decodeChars.
     */
    public static String decodeString(Object obj, int start, int length, int key) { return ArrayUtil.
        sentinelF() > 0?ConstantTable.decodeChars((short[]) obj, start, length, key):null; }
    public static int rowHeight(Object obj) { return ConnectionFactory.sentinelE() >= 0?((Board2) obj).rowHeight:0; }
    public static boolean isLocked(Object obj) { return StringConstants.sentinelB() < 0?((Board2) obj).locked:false; }
    public static boolean isMoved(Object obj) { return ConnectionFactory.sentinelE() >= 0?((Board2) obj).moved:false; }
    public static SyncVector model(Object obj) { return StringDecoder.sentinelC() >= 0?null:((Board2) obj).model; }
    public static int originY(Object obj) { return StringDecoder.sentinelC() < 0?((Board2) obj).originY:0; }
    public static int tempA(Object obj) { return StringDecoder.sentinelC() < 0?((Board2) obj).tempA:0; }
    public static Image backgroundImage() { return ConstantTable.sentinelG() >= 0?backgroundImage:null; }
    public static int scrollOffsetAlt() { return StaticValues.sentinelA() >= 0?scrollOffsetAlt:0; }
    public static int scrollOffset() { return ConnectionFactory.sentinelE() > 0?scrollOffset:0; }
    public static Sprite3 cursor(Object obj) { return StaticValues.sentinelA() >= 0?((Board2) obj).cursor:null; }
    public static Sprite3 hoverCell(Object obj) { return ConstantTable.sentinelG() > 0?((Board2) obj).hoverCell:null; }
    public static int cellHeight(Object obj) { return ConstantTable.sentinelG() > 0?((Board2) obj).cellHeight:0; }
    public static short[] keyTable() { return StringConstants.sentinelB() >= 0?null:keyTable; }
    public static int state(Object obj) { return StaticValues.sentinelA() >= 0?((Board2) obj).state:0; }
    public static int[] history(Object obj) { return ArrayUtil.sentinelF() > 0?((Board2) obj).history:null; }
    /**
     * Draws the image with the given anchor only when the guard passes; otherwise nothing is
     * drawn.
     */
    public static void drawImageAt(Object g, Object image, int x, int y, int anchor) { if (StringConstants.
            sentinelB() < 0)
            ((Graphics3) g).drawImage((Image) image, x, y, anchor); }
    public static int originX(Object obj) { return StringConstants.sentinelB() < 0?((Board2) obj).originX:0; }
    public static int scrollSpeed() { return StaticValues.sentinelA() > 0?scrollSpeed:0; }
    public static int intValue(Object obj) { return StringDecoder.sentinelC() < 0?StringConstants.getValue
            (obj):0; }
    public static Sprite3 firstCell(Object obj) { return ConnectionFactory.sentinelE() > 0?((Board2) obj).
            firstCell:null; }
    public static int scrollTarget(Object obj) { return StringConstants.sentinelB() <= 0?((Board2) obj).
            scrollTarget:0; }
    public static Image frameImage() { return ConnectionFactory.sentinelE() >= 0?frameImage:null; }
    /**
     * Creates an image through GameCanvas from a name string.
     */
    public static Image loadImage(Object obj) { return StringDecoder.sentinelC() < 0?GameCanvas.
            createImage((String) obj):null; }
    public static int pendingOffset(Object obj) { return StaticAccessors.sentinelD() < 0?((Board2) obj).
            pendingOffset:0; }
    public static int momentum(Object obj) { return StringConstants.sentinelB() <= 0?((Board2) obj).momentum:0; }
    public static int pendingDelta(Object obj) { return ConstantTable.sentinelG() > 0?((Board2) obj).
            pendingDelta:0; }
    public static int tempB(Object obj) { return StringConstants.sentinelB() < 0?((Board2) obj).tempB:0; }
    public static boolean isDirty(Object obj) { return StringConstants.sentinelB() < 0?((Board2) obj).dirty:false; }

    /**
     * Runs only while ArrayUtil reports this strip active. Keys are checked first, in a fixed
     * priority: step keys, then activate, then cursor, then close. Pointer input is handled after
     * them, in the same frame.
     */
    public final void update() {
        if (ArrayUtil.isActive(this)) {
            boolean recenter;
            // Key 2 or 4 steps the selection back and wraps to the last cell. Key 8 or 6 steps it
            // forward and wraps to 0. Both ask for a recentre.
            if (!ConnectionFactory.keyStates()[2] && !ConnectionFactory.keyStates()[4]) {
                if (!ConnectionFactory.keyStates()[8] && !ConnectionFactory.keyStates()[6]) {
                    // Key 5 activates the hover cell. Without one it starts the 2-tick close, and
                    // a hover cell whose count is 0 or less does nothing.
                    if (ConnectionFactory.keyStates()[5]) {
                        if (hoverCell(this) == null) {
                            this.state = 2;
                        } else if (StringTables.countOf(hoverCell(this)) > 0) {
                            // An item of the default kind is updated in place through ArrayUtil;
                            // any other kind is sent as an event with its count and offset.
                            if (StringConstants.typeOf(hoverCell(this)) == ConstantTable.defaultKind()) {
                                ArrayUtil.updateItem(ConstantTable.defaultKind(),
                                        StringTables.countOf(hoverCell(this)),
                                        ConstantTable.getOffset(hoverCell(this)));
                            } else {
                                StaticAccessors.sendEvent(this, StringTables.countOf(hoverCell(this)),
                                        ConstantTable.getOffset(hoverCell(this)));
                            }
                        }
                    } else if (ConnectionFactory.keyStates()[12]) {
                        if (StringTables.countOf(cursor(this)) > 0) {
                            StaticAccessors.sendEvent(this, StringTables.countOf(cursor(this)),
                                    ConstantTable.getOffset(cursor(this)));
                        } else {
                            this.state = 2;
                        }
                    } else if (!isDirty(this)
                            && (ConnectionFactory.keyStates()[13] || StringTables.isBlocked(firstCell(this)))) {
                        this.animating = false;
                        StaticValues.resetSelection();
                    }
                    recenter = false;
                } else {
                    this.frameIndex = StaticValues.selectedIndex(this) + 1;
                    if (StaticValues.selectedIndex(this) > StringConstants.sizeOf(model(this)) - 1) {
                        this.frameIndex = 0;
                    }
                    recenter = true;
                }
            } else {
                this.frameIndex = StaticValues.selectedIndex(this) - 1;
                if (StaticValues.selectedIndex(this) < 0) {
                    this.frameIndex = StringConstants.sizeOf(model(this)) - 1;
                }
                recenter = true;
            }

            // Cleared first so a stale hover cell never survives a selection change. It is only
            // recreated when soft keys exist, the layout is non-compact and a cell is selected.
            this.hoverCell = null;
            if (ConstantTable.hasSoftKey() && !StringTables.isCompact()
                    && StaticValues.selectedIndex(this) != -1) {
                Sprite3 selected = (Sprite3) StaticValues.itemAt(model(this), StaticValues.selectedIndex(this));
                TextBuffer entry = ArrayUtil.findEntry(ArrayUtil.entries(), StaticAccessors.getLabel(selected));
                if (entry != null && StringConstants.statusOf(entry) == 2) {
                    // Carries code 1000 and the entry, which is what handleEvent() expects for
                    // that code.
                    this.hoverCell = new Sprite3(StaticAccessors.hoverLabel(), this, 1000, entry);
                }
            }
            if (recenter) {
                // Puts the selected cell's right edge at screen centre, clamped to 0..maxScroll.
                // For example, index 3, width 60 and screen 240 give 180 + 60 - 120 = 120.
                int offset = StaticValues.selectedIndex(this) * rowHeight(this) + rowHeight(this)
                        - StaticValues.screenWidth() / 2;
                scrollOffset = offset;
                if (offset > maxScroll()) {
                    scrollOffset = maxScroll();
                }
                if (scrollOffset() < 0) {
                    scrollOffset = 0;
                }
                // On the first or last cell the drawn offset jumps straight to the target, so a
                // wrap does not animate across the whole strip.
                if (StaticValues.selectedIndex(this) == StringConstants.sizeOf(model(this)) - 1
                        || StaticValues.selectedIndex(this) == 0) {
                    scrollOffsetAlt = scrollOffset();
                }
            }
            // A pointer outside the strip, with no drag in progress, resets all tracking and
            // clears animating, provided dirty is false.
            if (!isDirty(this) && ConstantTable.isTouchEnabled()
                    && !StringConstants.inBounds(originX(this), originY(this), maxPos(this), cellHeight(this))
                    && !isLocked(this)) {
                this.pendingOffset = 0;
                this.pendingDelta = 0;
                this.locked = false;
                this.animating = false;
                GameCanvas.pointerPressed = false;
            } else {
                if (ConnectionFactory.hasPointer()) {
                    if (!isLocked(this)
                            && StringConstants.inBounds(originX(this), originY(this), maxPos(this), cellHeight(this))) {
                        // Pointer pressed inside the bar: start tracking
                        for (int i = 0; i < history(this).length; i++) {
                            history(this)[i] = StringTables.currentPointer();
                        }
                        this.pendingOffset = StringTables.currentPointer();
                        this.locked = true;
                        // Read before momentum is zeroed, so it records whether this press
                        // interrupted a fling.
                        this.moved = momentum(this) != 0;
                        this.momentum = 0;
                    } else if (isLocked(this)) {
                        // Dragging: scroll along with the pointer
                        this.pendingDelta = pendingDelta(this) + 1;
                        // Holding for more than 5 frames exactly at the press x selects the cell
                        // under the pointer. For example, offset 120, pointer 100 and originX 1
                        // give (120 + 100 - 1) / 60 = 3.
                        if (pendingDelta(this) > 5 && pendingOffset(this) == StringTables.currentPointer()
                                && !isMoved(this)) {
                            this.pendingOffset = -1000;
                            this.frameIndex = (scrollOffset() + StringTables.currentPointer() - originX(this))
                                    / rowHeight(this);
                        }
                        int delta = StringTables.currentPointer() - history(this)[0];
                        // Any movement drops the selection, so a drag never leaves a cell
                        // highlighted.
                        if (delta != 0 && StaticValues.selectedIndex(this) != -1) {
                            this.frameIndex = -1;
                        }
                        // Shift the history from oldest to newest so that no sample is overwritten
                        // before it is copied.
                        for (int i = history(this).length - 1; i > 0; i--) {
                            history(this)[i] = history(this)[i - 1];
                        }
                        history(this)[0] = StringTables.currentPointer();
                        // The target moves against the finger and stays within 0..maxScroll.
                        int offset = scrollOffset() - delta;
                        scrollOffset = offset;
                        if (offset < 0) {
                            scrollOffset = 0;
                        }
                        if (scrollOffset() > maxScroll()) {
                            scrollOffset = maxScroll();
                        }
                        int step;
                        // The drawn offset follows the finger fully inside the range and at half
                        // speed once it is below 0 or past maxScroll. It is not clamped, so the
                        // strip stretches and tick() eases it back.
                        if (scrollOffsetAlt() >= 0) {
                            step = delta;
                            if (scrollOffsetAlt() > maxScroll()) {
                                step = delta / 2;
                            }
                        } else {
                            step = delta / 2;
                        }
                        scrollOffsetAlt = scrollOffsetAlt() - step;
                    }
                }
                if (ConstantTable.isTouchEnabled() && isLocked(this)) {
                    // Pointer released: tap selects, otherwise fling
                    int pointer = StringTables.currentPointer();
                    int last = history(this)[0];
                    GameCanvas.pointerPressed = false;
                    // A tap means the pointer moved less than 20 pixels since the last frame and
                    // since the press, and the press did not stop a fling. The target is snapped
                    // to the drawn offset before the cell is chosen, so the index matches what is
                    // on screen.
                    if (StaticValues.abs(pointer - last) < 20
                            && StaticValues.abs(StringTables.currentPointer() - pendingOffset(this)) < 20
                            && !isMoved(this)) {
                        this.momentum = 0;
                        scrollOffset = scrollOffsetAlt();
                        this.pendingOffset = -1000;
                        this.frameIndex = (scrollOffset() + StringTables.currentPointer() - originX(this))
                                / rowHeight(this);
                        this.pendingDelta = 0;
                        this.state = 10;
                    } else if (StaticValues.selectedIndex(this) != -1 && pendingDelta(this) > 5) {
                        this.pendingDelta = 0;
                        this.state = 1;
                    } else if (StaticValues.selectedIndex(this) == -1 && !isMoved(this)) {
                        // When overstretched, only the target is set to the edge, and tick() eases
                        // the drawn offset back.
                        if (scrollOffsetAlt() < 0) {
                            scrollOffset = 0;
                        } else if (scrollOffsetAlt() > maxScroll()) {
                            scrollOffset = maxScroll();
                        } else {
                            // The three deltas add up to the pointer minus the oldest sample. Only
                            // more than 10 pixels either way starts a fling, always at 1000 in
                            // size: a speed of 25 gives -1000, while a speed of 7 gives no fling.
                            int speed = StringTables.currentPointer() - history(this)[0]
                                    + (history(this)[0] - history(this)[1]) + (history(this)[1] - history(this)[2]);
                            int clamped = 0;
                            if (speed > 10) {
                                clamped = 10;
                            } else if (speed < -10) {
                                clamped = -10;
                            }
                            this.momentum = -clamped * 100;
                        }
                    }
                    this.locked = false;
                    this.pendingDelta = 0;
                    GameCanvas.pointerPressed = false;
                }
                // Both frame calls run on every active frame except the one that took the
                // outside-pointer reset.
                ConstantTable.flushFrame();
                ArrayUtil.endFrame();
            }
        }
    }

    /**
     * Only code 1000 is handled. The entry is added to the shared list by id, and the model is
     * replaced by one cell per list item, with code 12001 and the item's index, followed by two
     * fixed cells with codes 12006 and 12008. Scroll bounds are then recomputed for the new count.
     */
    @Override
    public final void handleEvent(int eve, Object obj) {
        if (eve == 1000) {
            TextBuffer entry = (TextBuffer) obj;
            StaticValues.clearList(model(this));
            StaticAccessors.addItem(ArrayUtil.entries(), StringConstants.getId(entry));
            StaticValues.setEntry(ConstantTable.getItems(ArrayUtil.entries()), 
                    entry);
            for (int i = 0; 
                    i < StringConstants.sizeOf(ConstantTable.getItems(ArrayUtil.entries()));
                    i++) {
                TextBuffer item = (TextBuffer) StaticValues.itemAt(ConstantTable.getItems(ArrayUtil.entries()), i);
                StaticAccessors.addSprite(model(this), new Sprite3
                        (StringConstants.getId(item), null, 12001, 
                                new Integer(i)));
            }
            StaticAccessors.addSprite(model(this), new Sprite3(ConnectionFactory.extraLabel(), null,
                    12006, null));
            StaticAccessors.addSprite(model(this), new Sprite3(StringTables.commandName(), null, 
                    12008, null));
            // Labels wider than the cell minus 8 pixels of padding get a clipped copy. The label
            // itself is kept.
            for (int i = 0; i < StringConstants.sizeOf(model(this)); i++) {
                Sprite3 sprite = (Sprite3) StaticValues.itemAt(model(this), i);
                if (ConnectionFactory.distance(StringTables.fontMain(), 
                        StaticAccessors.getLabel(sprite)) > (rowHeight(this) - 8))
                    sprite.clippedText = ArrayUtil.clipText(StringTables.fontMain(), 
                            StaticAccessors.getLabel(sprite), rowHeight(this) - 8);
            }
            // A shorter rebuilt model moves the cursor to its last item.
            if (StaticValues.selectedIndex(this) > StringConstants.sizeOf(model(this)) - 1) {
                this.frameIndex = StringConstants.sizeOf(model(this)) - 1;
            }
            // Same bound as in open(): 5 cells of 60 on a 240 wide screen give 60.
            maxScroll = (StringConstants.sizeOf(model(this)) * (rowHeight(this))
	    		- StaticValues.screenWidth());
            if (maxScroll < 0)
                maxScroll = 0;
            // Same recentre as in update(), so the selected cell stays in view after the rebuild.
            int offset = StaticValues.selectedIndex(this) * rowHeight(this) + rowHeight(this) - StaticValues.
                    screenWidth() / 2;
            scrollOffset = offset;
            if (offset > maxScroll()) {
                scrollOffset = maxScroll();
            }
            if (scrollOffset() < 0) {
                scrollOffset = 0;
            }
            if (StaticValues.selectedIndex(this) == StringConstants.sizeOf(model(this)) - 1 || StaticValues.selectedIndex(this) == 0) {
                scrollOffsetAlt = scrollOffset();
            }
        }
    }

    /**
     * An empty vector keeps the previous model and layout; the dirty flag, the active list box and
     * the selection are reset either way.
     */
    public final void open(SyncVector vec) {
        this.dirty = false;
        TextListBox.active = null;
        StaticValues.resetSelection();
        if (StringConstants.sizeOf(vec) != 0) {
            this.model = vec;
            // Cells are square, 60 by 60.
            this.cellHeight = this.rowHeight = 60;
            for (int i = 0; i < StringConstants.sizeOf(vec); i++) {
                Sprite3 sprite = (Sprite3) StaticValues.itemAt(vec, i);
                if (ConnectionFactory.distance(StringTables.fontMain(), 
                        StaticAccessors.getLabel(sprite)) > (rowHeight(this) - 8))
                    sprite.clippedText = ArrayUtil.clipText(StringTables.fontMain(), 
                            StaticAccessors.getLabel(sprite), rowHeight(this) - 8);
            }
            // With a 240 wide screen, 3 cells give (240 - 180) / 2 = 30, while 5 cells give -30,
            // which is raised to 1.
            this.originX = (StaticValues.screenWidth() - StringConstants.sizeOf(vec) * rowHeight(this)) / 2;
            if (originX(this) <= 0)
                this.originX = 1;
            // Places the strip one text line plus one pixel above the bottom, and 3 pixels higher
            // still in compact layout.
            this.originY = StaticValues.screenHeight() - cellHeight(this) - (StringTables.lineHeight() + 1);
            if (StringTables.isCompact())
                this.originY = originY(this) - 3;
            // Starting at originY means tick() has no slide to do after open.
            this.scrollTarget = originY(this);
            this.animating = true;
            this.frameIndex = 0;
            int max = StringConstants.sizeOf(model(this)) * rowHeight(this)
	    		- StaticValues.screenWidth();
            maxScroll = max;
            if (max < 0)
                maxScroll = 0;
            scrollOffset = 0;
            scrollOffsetAlt = 0;
            scrollSpeed = 50;
            // The hit area spans the strip, but never the whole screen. 3 cells give 179, and 5
            // cells give 299, capped to 238.
            this.maxPos = StringConstants.sizeOf(vec) * rowHeight(this) - 1;
            if (maxPos(this) > StaticValues.screenWidth() - 2)
                this.maxPos = StaticValues.screenWidth() - 2;
            // Compact layout opens with nothing selected.
            if (StringTables.isCompact())
                this.frameIndex = -1;
        }
    }

    /**
     * Draws inside a try block, so an exception from one frame is logged instead of propagating.
     */
    public final void paint(Graphics3 g) {
        try {
            // Removes the current translation as reported by StaticAccessors, then shifts
            // everything left by the drawn offset.
            StringConstants.translateGraphics(g, -StaticAccessors.originX(g), -StaticAccessors.
                    originY(g));
            StringConstants.translateGraphics(g, -scrollOffsetAlt(), 0);
            local1: {
                // Both layouts draw the same way, except that the non-compact one lifts cells and
                // text 23 pixels higher.
                if (!StringTables.isCompact()) {
                    for (int col = 0; col < StringConstants.sizeOf
                            (model(this)); col++) {
                        // The selected cell gets frameImage and every other cell gets
                        // backgroundImage.
                        if (col == StaticValues.selectedIndex(this))
                            drawImageAt(g, frameImage(), originX(this) 
                                    + rowHeight(this) * col + 1, scrollTarget(this) + 1 - 23, 
                                    0);
                        else
                            drawImageAt
                            (g, backgroundImage(), originX(this) + rowHeight(this) * col + 1, scrollTarget(this) + 1 - 23, 0);
                        // A sprite without split text lines is drawn as a single line holding its
                        // label.
                        String[] lines = ConnectionFactory.getTextLines((Sprite3) StaticValues.itemAt(model(this), col));
                        if (lines == null)
                            lines = (new String[] { StaticAccessors.getLabel((Sprite3) StaticValues.itemAt(model(this), col)) });
                        // Centres the lines vertically with a 14 pixel step. For example, 2 lines
                        // in a 60 high cell give (60 - 28) / 2 + 1 = 17 below the top, before the
                        // 23 pixel lift.
                        int textY = (scrollTarget(this) + (cellHeight(this) - lines.length * 14) / 2 + 1) - 23;
                        for (int row = 0; row < lines.length; row++) {
                            if (ConstantTable.hasSoftKey()) {
                                if (StaticAccessors.contains(ArrayUtil.entries(), lines[row])) {
                                    // blink entries that are in the list
                                    if (ArrayUtil.nextRandom() % 10 > 5)
                                        ConstantTable.drawString
                                        (ConnectionFactory.fontBold(), g, lines[row], originX(this) + rowHeight(this) * col + rowHeight(this) / 2 - 2, textY + row * 14, 2);
                                    else
                                        ConstantTable.drawString
                                        (StringTables.fontMain(), g, lines[row], originX(this) + rowHeight(this) * col + rowHeight(this) / 2 - 2, textY + row * 14, 2);
                                } else
                                    ConstantTable.drawString
                                    (StringTables.fontMain(), g, lines[row], originX(this) + rowHeight(this) * col + rowHeight(this) / 2 - 2, textY + row * 14, 2);
                            } else
                                ConstantTable.drawString
                                (StringTables.fontMain(), g, lines[row], originX(this) + rowHeight(this) * col + rowHeight(this) / 2 - 2, textY + row * 14, 2);
                        }
                    }
                    break local1;
                }
                for (int col = 0; col < StringConstants.sizeOf
                        (model(this)); col++) {
                    if (col == StaticValues.selectedIndex(this))
                        drawImageAt(g, frameImage(), originX(this) + rowHeight(this) * col + 1, scrollTarget(this) + 1, 0);
                    else
                        drawImageAt(g, backgroundImage(), originX(this) + rowHeight(this) * col + 1, scrollTarget(this) + 1, 0);
                    String[] lines = ConnectionFactory.getTextLines((Sprite3) StaticValues.itemAt(model(this), col));
                    if (lines == null)
                        lines = (new String[] { StaticAccessors.getLabel
                                ((Sprite3) StaticValues.itemAt(model(this), col)) });
                    // Same centring as above, without the lift.
                    int textY = scrollTarget(this) + (cellHeight(this) - lines.length * 14) / 2 + 1;
                    for (int row = 0; row < lines.length; row++) {
                        if (ConstantTable.hasSoftKey()) {
                            if (StaticAccessors.contains(ArrayUtil.entries(), lines[row])) {
                                if (ArrayUtil.nextRandom() % 10 > 5)
                                    ConstantTable.drawString(ConnectionFactory.fontBold(), g, lines[row], originX(this) + rowHeight(this) * col + rowHeight(this) / 2 - 2, textY + row * 14, 2);
                                else
                                    ConstantTable.drawString(StringTables.fontMain(), g, lines[row], originX(this) + rowHeight(this) * col + rowHeight(this) / 2 - 2, textY + row * 14, 2);
                            } else
                                ConstantTable.drawString(StringTables.fontMain(), g, lines[row], originX(this) + rowHeight(this) * col + rowHeight(this) / 2 - 2, textY + row * 14, 2);
                        } else
                            ConstantTable.drawString(StringTables.fontMain(), g, lines[row], originX(this) + rowHeight(this) * col + rowHeight(this) / 2 - 2, textY + row * 14, 2);
                    }
                }
            }
            // Clears the translation again so later drawing starts from the origin as
            // StaticAccessors reports it.
            StringConstants.translateGraphics(g, -StaticAccessors.originX(g), -StaticAccessors.
                    originY(g));
        } catch (Exception exception) {
            StaticAccessors.logError(exception);
        }
    }

    /**
     * Called once per animation step. Momentum, easing, the vertical slide, the speed decay and
     * the countdown each run only when their own condition holds.
     */
    public final void tick() {
        if (momentum(this) != 0 && !isLocked(this)) {
            // While the fling is inside the range, the drawn offset is set to the target directly,
            // so easing does not lag behind it. At an edge the target is clamped and momentum
            // keeps decaying.
            int offset = scrollOffset() + momentum(this) / 100;
            scrollOffset = offset;
            if (offset < 0)
                scrollOffset = 0;
            else if (scrollOffset() > maxScroll())
                scrollOffset = maxScroll();
            else
                scrollOffsetAlt = scrollOffset();
            // Decays by a tenth per tick and stops below 100 in size. A 1000 fling moves 10, 9, 8,
            // 7, 6, 5, 5, 4 pixels and so on.
            momentum = momentum(this) * 9 / 10;
            if (momentum(this) < 100 && momentum(this) > -100)
                momentum = 0;
        }
        if (scrollOffsetAlt() != scrollOffset() && !isLocked(this)) {
            // ease the animated offset towards the target in 1/16 steps
            tempA = (scrollOffset() - scrollOffsetAlt() << 2);
            tempB = tempB(this) + tempA(this);
            scrollOffsetAlt = scrollOffsetAlt() + (tempB(this) >> 4);
            tempB = tempB(this) & 0xf;
        }
        if (scrollTarget(this) > originY(this)) {
            // Halves the gap to originY on each tick, moving at least 1 pixel.
            int i = (scrollTarget(this) - originY(this)) / 2;
            if (i <= 0)
                i = 1;
            scrollTarget = scrollTarget(this) - i;
        }
        if (scrollSpeed() != 0) {
            // Starting from 50, the sequence is 25, 12, 6, 3, 1, 0.
            int speed = scrollSpeed() >> 1;
            scrollSpeed = speed;
            if (speed < 0)
                scrollSpeed = 0;
        }
        if (state(this) > 0) {
            state = state(this) - 1;
            // Input stays blocked on every tick of the countdown. At 0 the strip stops animating
            // and releases the selected sprite, if there is one.
            GameScreen.inputEnabled = false;
            if (state(this) == 0) {
                animating = false;
                if (StaticValues.selectedIndex(this) >= 0) {
                    Sprite3 sprite = (Sprite3) StaticValues.itemAt(model(this), StaticValues.
                            selectedIndex(this));
                    if (sprite != null) {
                        StringConstants.releaseSprite(sprite);
                    }
                }
            }
        }
    }

    /**
     * Resets the shared scroll state and drops both images and the key table. cinitclone() must
     * run again before images are drawn.
     */
    public static void clears() {
        scrollOffset = 0;
        scrollOffsetAlt = 0;
        maxScroll = 0;
        scrollSpeed = 0;
        backgroundImage = null;
        frameImage = null;
        keyTable = null;
    }
}
