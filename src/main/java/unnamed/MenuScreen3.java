/*
 * Drives a horizontal strip of menu items: it lays the items out, scrolls and selects them from
 * keys or pointer drags, draws them, and reacts to one message by rebuilding the list from a
 * message log. setItems must run first; it sets the sizes, positions and scroll bounds that
 * update, tick, paint and handleMessage all read. Each frame, update handles input and sets
 * scrollOffset as the goal position. tick then eases scrollTarget, which paint uses as the drawn
 * offset, toward that goal, applies fling velocity and counts down the close delay. The scroll
 * fields are static, so every instance shares them, and clears resets them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Crypto;
import main.GameCanvas;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class MenuScreen3 implements Clickable
{
    /**
     * Scroll goal in pixels, kept within 0 to maxScroll. Key moves, drags and flings write it, and
     * tick moves scrollTarget toward it. Being static, it is shared by every instance.
     */
    private static int scrollOffset;
    /**
     * Scroll offset that paint actually draws with. tick eases it toward scrollOffset. During a
     * drag it may pass either bound, and release or tick brings it back.
     */
    private static int scrollTarget;
    /**
     * Largest scroll offset: item count times itemWidth, minus screen width, floored at 0. For
     * example, 6 items of 60 on a 240-wide screen give 120.
     */
    private static int maxScroll;
    /**
     * setItems sets this to 50, and tick halves it each tick: 50, 25, 12, 6, 3, 1, 0.
     */
    private static int scrollSpeed;
    private static Image backgroundImage;
    private static Image cursorImage;
    /**
     * Last easing step as computed in tick: the gap between offsets shifted left by 2.
     */
    private int tickCount;
    /**
     * Fractional remainder of the scroll easing in tick, kept in sixteenths (0 to 15).
     */
    private int subIndex;
    public boolean active;
    public int selectedIndex;
    boolean flagged;
    private SynchronizedVector items;
    private int itemX;
    private int itemY;
    private int itemWidth;
    private int itemHeight;
    private int viewTop;
    /**
     * Widget acted on by key 12: a positive key is dispatched, and otherwise the menu closes after
     * a short delay.
     */
    private Widget cursorItem = new Widget(GameData.getStartLabel(), 0);
    /**
     * Widget whose activation closes the menu in update. The constructor leaves it null on wide
     * screens.
     */
    private Widget firstItem;
    /**
     * Rebuilt on every update. When set, it carries code 1000 and the matching log entry, and key
     * 5 acts on it.
     */
    private Widget hoverItem;
    /**
     * Width of the strip's hit rectangle: item count times itemWidth minus 1, capped at screen
     * width minus 2.
     */
    private int offsetX;
    /**
     * Counts updates while a drag is held. More than 5 with the pointer still where it went down
     * counts as a long press.
     */
    private int pending;
    /**
     * Pointer coordinate where the drag began. It is set to -1000 once a long press or tap has
     * chosen an item.
     */
    private int flash;
    /**
     * The last three pointer samples, newest at index 0. They are shifted on each drag update and
     * read for tap and fling detection.
     */
    private int[] history;
    private boolean locked;
    /**
     * True when the drag began while a fling was still moving. A press that merely stops a fling
     * then selects nothing.
     */
    private boolean hidden;
    /**
     * Countdown in ticks. When it reaches zero, tick deactivates the menu and dismisses the
     * selected widget.
     */
    private int delay;
    private static short[] codeTable;
    /**
     * Fling speed in hundredths of a pixel per tick: ±1000 on release, decaying in tick.
     */
    private int velocity;
    
    /**
     * Each accessor below returns the field only when its guard call gives the tested sign, and
     * otherwise null, false or 0. Callers therefore see the default whenever the guard fails.
     */
    public static int getOffsetX(final Object o) {
        int offsetX = 0;
        if (MathUtil.guardState() >= 0) {
            offsetX = ((MenuScreen3)o).offsetX;
        }
        return offsetX;
    }
    
    public static int getMaxScroll() {
        int maxScroll = 0;
        if (GuardedAccessors.flagC() > 0) {
            maxScroll = MenuScreen3.maxScroll;
        }
        return maxScroll;
    }
    
    /**
     * Delegates to GameUtil.decodeCodesText with the table and three ints, and returns null when
     * the guard is not positive.
     */
    public static String decodeCodes(final Object o, final int n, final int n2, final int n3) {
        String decodeCodesText = null;
        if (MathUtil.guardState() > 0) {
            decodeCodesText = GameUtil.decodeCodesText((short[])o, n, n2, n3);
        }
        return decodeCodesText;
    }
    
    public static int getItemWidth(final Object o) {
        int itemWidth = 0;
        if (GuardedAccessors.flagC() >= 0) {
            itemWidth = ((MenuScreen3)o).itemWidth;
        }
        return itemWidth;
    }
    
    public static boolean isLocked(final Object o) {
        boolean locked = false;
        if (ObfuscatedHelpers.flagB() < 0) {
            locked = ((MenuScreen3)o).locked;
        }
        return locked;
    }
    
    public static boolean isHidden(final Object o) {
        boolean hidden = false;
        if (GuardedAccessors.flagC() >= 0) {
            hidden = ((MenuScreen3)o).hidden;
        }
        return hidden;
    }
    
    public static SynchronizedVector getItems(final Object o) {
        SynchronizedVector items = null;
        if (Crypto.flagA() < 0) {
            items = ((MenuScreen3)o).items;
        }
        return items;
    }
    
    public static int getItemY(final Object o) {
        int itemY = 0;
        if (Crypto.flagA() < 0) {
            itemY = ((MenuScreen3)o).itemY;
        }
        return itemY;
    }
    
    public static int getTickCount(final Object o) {
        int tickCount = 0;
        if (Crypto.flagA() < 0) {
            tickCount = ((MenuScreen3)o).tickCount;
        }
        return tickCount;
    }
    
    public static Image getBackgroundImage() {
        Image backgroundImage = null;
        if (GameUtil.guardState() >= 0) {
            backgroundImage = MenuScreen3.backgroundImage;
        }
        return backgroundImage;
    }
    
    public static int getScrollTarget() {
        int scrollTarget = 0;
        if (Lists.flagD() >= 0) {
            scrollTarget = MenuScreen3.scrollTarget;
        }
        return scrollTarget;
    }
    
    public static int getScrollOffset() {
        int scrollOffset = 0;
        if (GuardedAccessors.flagC() > 0) {
            scrollOffset = MenuScreen3.scrollOffset;
        }
        return scrollOffset;
    }
    
    public static Widget getCursorItem(final Object o) {
        Widget cursorItem = null;
        if (Lists.flagD() >= 0) {
            cursorItem = ((MenuScreen3)o).cursorItem;
        }
        return cursorItem;
    }
    
    public static Widget getHoverItem(final Object o) {
        Widget hoverItem = null;
        if (GameUtil.guardState() > 0) {
            hoverItem = ((MenuScreen3)o).hoverItem;
        }
        return hoverItem;
    }
    
    public static int getItemHeight(final Object o) {
        int itemHeight = 0;
        if (GameUtil.guardState() > 0) {
            itemHeight = ((MenuScreen3)o).itemHeight;
        }
        return itemHeight;
    }
    
    public static short[] getCodeTable() {
        short[] codeTable = null;
        if (ObfuscatedHelpers.flagB() < 0) {
            codeTable = MenuScreen3.codeTable;
        }
        return codeTable;
    }
    
    public static int getDelay(final Object o) {
        int delay = 0;
        if (Lists.flagD() >= 0) {
            delay = ((MenuScreen3)o).delay;
        }
        return delay;
    }
    
    public static int[] getHistory(final Object o) {
        int[] history = null;
        if (MathUtil.guardState() > 0) {
            history = ((MenuScreen3)o).history;
        }
        return history;
    }
    
    /**
     * Draws on the given ScaledGraphics only when the guard holds; otherwise it does nothing.
     */
    public static void drawImage(final Object o, final Object o2, final int n, final int n2, final int n3) {
        if (ObfuscatedHelpers.flagB() < 0) {
            ((ScaledGraphics)o).drawImage((Image)o2, n, n2, n3);
        }
    }
    
    public static int getItemX(final Object o) {
        int itemX = 0;
        if (ObfuscatedHelpers.flagB() < 0) {
            itemX = ((MenuScreen3)o).itemX;
        }
        return itemX;
    }
    
    public static int getScrollSpeed() {
        int scrollSpeed = 0;
        if (Lists.flagD() > 0) {
            scrollSpeed = MenuScreen3.scrollSpeed;
        }
        return scrollSpeed;
    }
    
    /**
     * Reads an int through the helper's readInt, and gives 0 when the guard does not hold.
     */
    public static int unmaskInt(final Object o) {
        int int1 = 0;
        if (Crypto.flagA() < 0) {
            int1 = ObfuscatedHelpers.readInt(o);
        }
        return int1;
    }
    
    public static Widget getFirstItem(final Object o) {
        Widget firstItem = null;
        if (GuardedAccessors.flagC() > 0) {
            firstItem = ((MenuScreen3)o).firstItem;
        }
        return firstItem;
    }
    
    public static int getViewTop(final Object o) {
        int viewTop = 0;
        if (ObfuscatedHelpers.flagB() <= 0) {
            viewTop = ((MenuScreen3)o).viewTop;
        }
        return viewTop;
    }
    
    public static Image getCursorImage() {
        Image cursorImage = null;
        if (GuardedAccessors.flagC() >= 0) {
            cursorImage = MenuScreen3.cursorImage;
        }
        return cursorImage;
    }
    
    /**
     * Loads an image by name through GameCanvas.loadImage, and returns null when the guard does
     * not hold.
     */
    public static Image loadNamedImage(final Object o) {
        Image loadImage = null;
        if (Crypto.flagA() < 0) {
            loadImage = GameCanvas.loadImage((String)o);
        }
        return loadImage;
    }
    
    public static int getFlash(final Object o) {
        int flash = 0;
        if (GameData.flagG() < 0) {
            flash = ((MenuScreen3)o).flash;
        }
        return flash;
    }
    
    public static int getVelocity(final Object o) {
        int velocity = 0;
        if (ObfuscatedHelpers.flagB() <= 0) {
            velocity = ((MenuScreen3)o).velocity;
        }
        return velocity;
    }
    
    public static int getPending(final Object o) {
        int pending = 0;
        if (GameUtil.guardState() > 0) {
            pending = ((MenuScreen3)o).pending;
        }
        return pending;
    }
    
    public static int getSubIndex(final Object o) {
        int subIndex = 0;
        if (ObfuscatedHelpers.flagB() < 0) {
            subIndex = ((MenuScreen3)o).subIndex;
        }
        return subIndex;
    }
    
    public static boolean isFlagged(final Object o) {
        boolean flagged = false;
        if (ObfuscatedHelpers.flagB() < 0) {
            flagged = ((MenuScreen3)o).flagged;
        }
        return flagged;
    }
    
    static {
        // Registers the class with Static before the images are built.
        Static.regClass(34);
        initStaticTables();
    }
    
    public static void initStaticTables() {
        // Both images are loaded from names that decodeCodes builds out of this table. Each of its
        // three int arguments is a constant XORed with a value read through unmaskInt.
        MenuScreen3.codeTable = new short[] { 2830, 2889, 2885, 2830, 2883, 2901, 2895, 2893, 2915, 2888, 2886, 2833, 2831, 2897, 2895, 2886, 2220, 2283, 2279, 2220, 2273, 2295, 2285, 2287, 2241, 2282, 2276, 2226, 2221, 2291, 2285, 2276 };
        final short[] codeTable = getCodeTable();
        final int intValue = unmaskInt(GameData.getSeedF());
        // Image drawn behind every item except the selected one.
        MenuScreen3.backgroundImage = loadNamedImage(decodeCodes(codeTable, 0x6E2 ^ unmaskInt(GuardedAccessors.getCodeA()), 0xDCB3 ^ unmaskInt(GameUtil.getKeyB()), 0x1ACE26 ^ intValue));
        final short[] codeTable2 = getCodeTable();
        final int intValue2 = unmaskInt(Lists.getKeyE());
        // Image drawn behind the selected item.
        MenuScreen3.cursorImage = loadNamedImage(decodeCodes(codeTable2, 0x1AB9D8 ^ unmaskInt(MathUtil.getKeyC()), 0x1AAB71 ^ unmaskInt(GameData.getKeyD()), 0x1AB243 ^ intValue2));
    }
    
    /**
     * Prepares an instance whose list stays unset until setItems is called. history gets its three
     * drag samples here.
     */
    public MenuScreen3() {
        Widget firstItem;
        if (StringDecoder.isWideScreen()) {
            firstItem = null;
        }
        else {
            // Places the closing widget 71 pixels from the right edge, just below the bottom
            // margin.
            firstItem = new Widget(GameUtil.getHeaderLabel(), Lists.getScreenWidth() - 71, Lists.getScreenHeight() - StringDecoder.getBottomMargin() + 1);
        }
        this.firstItem = firstItem;
        this.hoverItem = null;
        this.history = new int[3];
    }
    
    /**
     * Runs one input step while MathUtil.shouldUpdate allows it. Keys move, activate or close; the
     * hover widget is rebuilt; a key move recentres the scroll; pointer presses, drags and
     * releases then update scrolling and selection. In the pointer branch the frame is flushed and
     * MathUtil.endUpdate is called; otherwise the drag state is reset and the menu is made
     * inactive.
     */
    public final void update() {
        if (MathUtil.shouldUpdate(this)) {
            boolean b = false;
            if (GuardedAccessors.keyStates()[2] || GuardedAccessors.keyStates()[4]) {
                b = true;
                // Steps back one item. When the selection read back is below zero it wraps to the
                // last item.
                this.selectedIndex = Lists.getSelected(this) - 1;
                if (Lists.getSelected(this) < 0) {
                    this.selectedIndex = ObfuscatedHelpers.count(getItems(this)) - 1;
                }
            }
            else if (GuardedAccessors.keyStates()[8] || GuardedAccessors.keyStates()[6]) {
                b = true;
                // Steps forward one item, wrapping to 0 past the last item.
                this.selectedIndex = Lists.getSelected(this) + 1;
                if (Lists.getSelected(this) > ObfuscatedHelpers.count(getItems(this)) - 1) {
                    this.selectedIndex = 0;
                }
            }
            else if (GuardedAccessors.keyStates()[5]) {
                if (getHoverItem(this) == null) {
                    // Key 5 with no hover widget closes the menu after two ticks.
                    this.delay = 2;
                }
                else if (StringDecoder.getKey(getHoverItem(this)) > 0) {
                    // A hover widget of the default type stores its value through
                    // MathUtil.setValue, and any other type is dispatched as a command.
                    if (ObfuscatedHelpers.getType(getHoverItem(this)) == GameUtil.typeDefault()) {
                        MathUtil.setValue(GameUtil.typeDefault(), StringDecoder.getKey(getHoverItem(this)), GameUtil.getWidgetValue(getHoverItem(this)));
                    }
                    else {
                        GameData.dispatchCommand(this, StringDecoder.getKey(getHoverItem(this)), GameUtil.getWidgetValue(getHoverItem(this)));
                    }
                }
            }
            else if (GuardedAccessors.keyStates()[12]) {
                if (StringDecoder.getKey(getCursorItem(this)) > 0) {
                    GameData.dispatchCommand(this, StringDecoder.getKey(getCursorItem(this)), GameUtil.getWidgetValue(getCursorItem(this)));
                }
                else {
                    this.delay = 2;
                }
            }
            else if (!isFlagged(this) && (GuardedAccessors.keyStates()[13] || StringDecoder.isActivatable(getFirstItem(this)))) {
                this.active = false;
                Lists.resetState();
            }
            this.hoverItem = null;
            // The hover widget only appears when animation is on, the screen is narrow and an item
            // is selected. The selected item's text is then looked up in the log.
            if (GameUtil.isAnimated() && !StringDecoder.isWideScreen() && Lists.getSelected(this) != -1) {
                final MessageLog entry = MathUtil.findEntry(MathUtil.getLog(), GameData.getWidgetText((Widget)Lists.getItem(getItems(this), Lists.getSelected(this))));
                if (entry != null && ObfuscatedHelpers.getMessageType(entry) == 2) {
                    // Code 1000 is the same value handleMessage reacts to, and the log entry
                    // travels as the payload.
                    this.hoverItem = new Widget(GameData.getMessageLabel(), this, 1000, entry);
                }
            }
            // Recentring example: selection 3, width 60, screen 240 gives 180 + 60 − 120 = 120,
            // then clamped to 0 to maxScroll.
            if (b) {
                // Keep the selected item roughly centred on screen.
                this.scrollOffset = Lists.getSelected(this) * getItemWidth(this) + getItemWidth(this) - Lists.getScreenWidth() / 2;
                if (this.scrollOffset > getMaxScroll()) {
                    this.scrollOffset = getMaxScroll();
                }
                if (getScrollOffset() < 0) {
                    this.scrollOffset = 0;
                }
                // At the first or last item the drawn offset jumps straight to the goal instead of
                // easing.
                if (Lists.getSelected(this) == ObfuscatedHelpers.count(getItems(this)) - 1 || Lists.getSelected(this) == 0) {
                    this.scrollTarget = getScrollOffset();
                }
            }
            // Pointer handling runs only when flagged, when GameUtil.isTouchEnabled() is false,
            // when the strip hit test passes, or while a drag is held. Otherwise the else branch
            // clears the drag state and deactivates the menu.
            if (isFlagged(this) || !GameUtil.isTouchEnabled() || ObfuscatedHelpers.isInRect(getItemX(this), getItemY(this), getOffsetX(this), getItemHeight(this)) || isLocked(this)) {
                if (GuardedAccessors.hasPointer()) {
                    if (!isLocked(this) && ObfuscatedHelpers.isInRect(getItemX(this), getItemY(this), getOffsetX(this), getItemHeight(this))) {
                        // Pointer pressed inside the bar: start a drag.
                        for (int i = 0; i < getHistory(this).length; ++i) {
                            getHistory(this)[i] = StringDecoder.getPointerY();
                        }
                        this.flash = StringDecoder.getPointerY();
                        this.locked = true;
                        // Remembers whether the press interrupted a fling, then stops it.
                        this.hidden = (getVelocity(this) != 0);
                        this.velocity = 0;
                    }
                    else if (isLocked(this)) {
                        this.pending = getPending(this) + 1;
                        // Long press: the pointer is still at its starting point after more than 5
                        // updates. The item under it is selected, e.g. (60 + 100 − 1) / 60 = 2.
                        if (getPending(this) > 5 && getFlash(this) == StringDecoder.getPointerY() && !isHidden(this)) {
                            this.flash = -1000;
                            this.selectedIndex = (getScrollOffset() + StringDecoder.getPointerY() - getItemX(this)) / getItemWidth(this);
                        }
                        final int n = StringDecoder.getPointerY() - getHistory(this)[0];
                        // Any movement since the last sample clears the selection, so a drag never
                        // leaves an item chosen.
                        if (n != 0 && Lists.getSelected(this) != -1) {
                            this.selectedIndex = -1;
                        }
                        for (int j = getHistory(this).length - 1; j > 0; --j) {
                            getHistory(this)[j] = getHistory(this)[j - 1];
                        }
                        getHistory(this)[0] = StringDecoder.getPointerY();
                        // The goal follows the pointer but stays within 0 to maxScroll. The drawn
                        // offset below is not clamped.
                        this.scrollOffset = getScrollOffset() - n;
                        if (getScrollOffset() < 0) {
                            this.scrollOffset = 0;
                        }
                        if (getScrollOffset() > getMaxScroll()) {
                            this.scrollOffset = getMaxScroll();
                        }
                        // Dragging past either end moves at half speed.
                        int n2;
                        // Rubber band: once scrollTarget is outside 0 to maxScroll, it follows
                        // only half the movement, e.g. a 10-pixel drag moves it 5.
                        if (getScrollTarget() < 0 || getScrollTarget() > getMaxScroll()) {
                            n2 = n / 2;
                        }
                        else {
                            n2 = n;
                        }
                        this.scrollTarget = getScrollTarget() - n2;
                    }
                }
                // When GameUtil.isTouchEnabled() holds while a drag is held, the drag ends. The
                // code below chooses tap, long-press close or fling, then unlocks.
                if (GameUtil.isTouchEnabled() && isLocked(this)) {
                    final int pointerY = StringDecoder.getPointerY();
                    final int n3 = getHistory(this)[0];
                    GameCanvas.pending = false;
                    // Tap: the pointer is within 20 of both the last sample and the press point,
                    // and the press did not stop a fling. The drawn offset is frozen, the item
                    // under the pointer is selected, and the menu closes after 10 ticks.
                    if (Lists.abs(pointerY - n3) < 20 && Lists.abs(StringDecoder.getPointerY() - getFlash(this)) < 20 && !isHidden(this)) {
                        this.velocity = 0;
                        this.scrollOffset = getScrollTarget();
                        this.flash = -1000;
                        this.selectedIndex = (getScrollOffset() + StringDecoder.getPointerY() - getItemX(this)) / getItemWidth(this);
                        this.pending = 0;
                        this.delay = 10;
                    }
                    else if (Lists.getSelected(this) != -1 && getPending(this) > 5) {
                        this.pending = 0;
                        this.delay = 1;
                    }
                    else if (Lists.getSelected(this) == -1 && !isHidden(this)) {
                        // A release while out of bounds sets the goal to the nearer bound, and
                        // tick eases the drawn offset back.
                        if (getScrollTarget() < 0) {
                            this.scrollOffset = 0;
                        }
                        else if (getScrollTarget() > getMaxScroll()) {
                            this.scrollOffset = getMaxScroll();
                        }
                        else {
                            // Only a fast release starts a fling; velocity is in hundredths per tick.
                            final int n4 = StringDecoder.getPointerY() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1]) + (getHistory(this)[1] - getHistory(this)[2]);
                            int n5;
                            // The sum telescopes to pointer − history[2], the net movement over
                            // the last three samples. For example 15 caps to 10, giving velocity
                            // −1000, so the offset moves 10 pixels per tick.
                            if (n4 > 10) {
                                n5 = 10;
                            }
                            else if (n4 < -10) {
                                n5 = -10;
                            }
                            else {
                                n5 = 0;
                            }
                            this.velocity = -n5 * 100;
                        }
                    }
                    this.locked = false;
                    this.pending = 0;
                    GameCanvas.pending = false;
                }
                GameUtil.flushFrame();
                MathUtil.endUpdate();
            }
            else {
                this.flash = 0;
                this.pending = 0;
                this.locked = false;
                this.active = false;
                GameCanvas.pending = false;
            }
        }
    }
    
    /**
     * Only code 1000 is handled, with a MessageLog as payload. The item list is rebuilt from the
     * log, item text is fitted to width, and the selection and scroll bounds are recomputed the
     * same way update does after a key move.
     */
    @Override
    public final void handleMessage(final int n, final Object o) {
        if (n == 1000) {
            final MessageLog messageLog = (MessageLog)o;
            Lists.clearItems(getItems(this));
            GameData.setPanelText(MathUtil.getLog(), ObfuscatedHelpers.getMessageText(messageLog));
            // Appends the received entry to the log before listing, so it appears as the last
            // numbered item.
            Lists.addItem(GameUtil.getEntries(MathUtil.getLog()), messageLog);
            for (int i = 0; i < ObfuscatedHelpers.count(GameUtil.getEntries(MathUtil.getLog())); ++i) {
                final MessageLog messageLog2 = (MessageLog)Lists.getItem(GameUtil.getEntries(MathUtil.getLog()), i);
                // One widget per log entry, with code 12001 and the entry's index as its value.
                GameData.addWidget(getItems(this), new Widget(ObfuscatedHelpers.getMessageText(messageLog2), null, 12001, new Integer(i)));
            }
            // Two fixed items always follow the entries: the title (12006) and the refresh label
            // (12008).
            GameData.addWidget(getItems(this), new Widget(GuardedAccessors.getTitle(), null, 12006, null));
            GameData.addWidget(getItems(this), new Widget(StringDecoder.getRefreshLabel(), null, 12008, null));
            for (int j = 0; j < ObfuscatedHelpers.count(getItems(this)); ++j) {
                final Widget widget = (Widget)Lists.getItem(getItems(this), j);
                // Text wider than the item minus 8 pixels (52 for width 60) gets a limit from
                // MathUtil.clampValue, stored in the widget's selectedIndex.
                if (GuardedAccessors.textWidth(StringDecoder.getDefaultFont(), GameData.getWidgetText(widget)) > getItemWidth(this) - 8) {
                    widget.selectedIndex = MathUtil.clampValue(StringDecoder.getDefaultFont(), GameData.getWidgetText(widget), getItemWidth(this) - 8);
                }
            }
            // A shorter rebuilt list moves the selection to its last item.
            if (Lists.getSelected(this) > ObfuscatedHelpers.count(getItems(this)) - 1) {
                this.selectedIndex = ObfuscatedHelpers.count(getItems(this)) - 1;
            }
            // Recomputed because the rebuilt list can differ in length, e.g. 3 items of 60 on a
            // 240 screen give −60, floored to 0.
            this.maxScroll = ObfuscatedHelpers.count(getItems(this)) * getItemWidth(this) - Lists.getScreenWidth();
            if (this.maxScroll < 0) {
                this.maxScroll = 0;
            }
            this.scrollOffset = Lists.getSelected(this) * getItemWidth(this) + getItemWidth(this) - Lists.getScreenWidth() / 2;
            if (this.scrollOffset > getMaxScroll()) {
                this.scrollOffset = getMaxScroll();
            }
            if (getScrollOffset() < 0) {
                this.scrollOffset = 0;
            }
            if (Lists.getSelected(this) == ObfuscatedHelpers.count(getItems(this)) - 1 || Lists.getSelected(this) == 0) {
                this.scrollTarget = getScrollOffset();
            }
        }
    }
    
    /**
     * Installs a list and lays it out. An empty list only clears the flag and the shared list
     * state; it leaves the old items, sizes and activity unchanged. Items are fixed at 60 by 60,
     * and scrolling and selection start at 0.
     */
    public final void setItems(final SynchronizedVector items) {
        this.flagged = false;
        ListBox.current = null;
        Lists.resetState();
        if (ObfuscatedHelpers.count(items) != 0) {
            this.items = items;
            this.itemWidth = 60;
            this.itemHeight = 60;
            for (int i = 0; i < ObfuscatedHelpers.count(items); ++i) {
                final Widget widget = (Widget)Lists.getItem(items, i);
                if (GuardedAccessors.textWidth(StringDecoder.getDefaultFont(), GameData.getWidgetText(widget)) > getItemWidth(this) - 8) {
                    widget.selectedIndex = MathUtil.clampValue(StringDecoder.getDefaultFont(), GameData.getWidgetText(widget), getItemWidth(this) - 8);
                }
            }
            // Centres the strip: 3 items on a 240 screen give (240 − 180) / 2 = 30. A strip wider
            // than the screen gives a negative value, which is forced to 1.
            this.itemX = (Lists.getScreenWidth() - ObfuscatedHelpers.count(items) * getItemWidth(this)) / 2;
            if (getItemX(this) <= 0) {
                this.itemX = 1;
            }
            // The strip sits at the bottom, above the padding, and 3 pixels higher on wide
            // screens.
            this.itemY = Lists.getScreenHeight() - getItemHeight(this) - (StringDecoder.getItemPadding() + 1);
            if (StringDecoder.isWideScreen()) {
                this.itemY = getItemY(this) - 3;
            }
            // The drawn top starts at the strip top, so tick's slide does nothing until viewTop is
            // raised.
            this.viewTop = getItemY(this);
            this.active = true;
            this.selectedIndex = 0;
            this.maxScroll = ObfuscatedHelpers.count(getItems(this)) * getItemWidth(this) - Lists.getScreenWidth();
            if (this.maxScroll < 0) {
                this.maxScroll = 0;
            }
            this.scrollOffset = 0;
            this.scrollTarget = 0;
            this.scrollSpeed = 50;
            this.offsetX = ObfuscatedHelpers.count(items) * getItemWidth(this) - 1;
            if (getOffsetX(this) > Lists.getScreenWidth() - 2) {
                this.offsetX = Lists.getScreenWidth() - 2;
            }
            if (StringDecoder.isWideScreen()) {
                // Wide screens start with nothing selected.
                this.selectedIndex = -1;
            }
        }
    }
    
    /**
     * Draws every item in one loop per screen mode. Each item's background image is at itemX +
     * width × index + 1; wide screens draw at viewTop, and other screens draw 23 pixels higher.
     * Any exception goes to GameData.handleError rather than out of paint.
     */
    public final void paint(final ScaledGraphics scaledGraphics) {
        try {
            ObfuscatedHelpers.translate(scaledGraphics, -GameData.getClipX(scaledGraphics), -GameData.getClipY(scaledGraphics));
            // Shifts the drawing left by the eased offset, so scrollTarget, not scrollOffset, sets
            // what is seen.
            ObfuscatedHelpers.translate(scaledGraphics, -getScrollTarget(), 0);
            if (StringDecoder.isWideScreen()) {
                for (int i = 0; i < ObfuscatedHelpers.count(getItems(this)); ++i) {
                    if (i == Lists.getSelected(this)) {
                        drawImage(scaledGraphics, getCursorImage(), getItemX(this) + getItemWidth(this) * i + 1, getViewTop(this) + 1, 0);
                    }
                    else {
                        drawImage(scaledGraphics, getBackgroundImage(), getItemX(this) + getItemWidth(this) * i + 1, getViewTop(this) + 1, 0);
                    }
                    // Items without split lines draw their whole text as one line.
                    String[] array = GuardedAccessors.getLines((Widget)Lists.getItem(getItems(this), i));
                    if (array == null) {
                        array = new String[] { GameData.getWidgetText((Widget)Lists.getItem(getItems(this), i)) };
                    }
                    // Lines are 14 pixels high and centred vertically in the item.
                    final int textTop = getViewTop(this) + (getItemHeight(this) - array.length * 14) / 2 + 1;
                    // Example: height 60 with 2 lines gives (60 − 28) / 2 + 1 = 17 below viewTop.
                    for (int j = 0; j < array.length; ++j) {
                        if (GameUtil.isAnimated()) {
                            if (GameData.isKnownWord(MathUtil.getLog(), array[j])) {
                                // Known words flicker while animation is on: each frame picks the
                                // small or default font from MathUtil.nextRandom().
                                if (MathUtil.nextRandom() % 10 > 5) {
                                    // Text is placed 2 pixels left of the item's centre.
                                    GameUtil.drawText(GuardedAccessors.getSmallFont(), scaledGraphics, array[j], getItemX(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textTop + j * 14, 2);
                                }
                                else {
                                    GameUtil.drawText(StringDecoder.getDefaultFont(), scaledGraphics, array[j], getItemX(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textTop + j * 14, 2);
                                }
                            }
                            else {
                                GameUtil.drawText(StringDecoder.getDefaultFont(), scaledGraphics, array[j], getItemX(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textTop + j * 14, 2);
                            }
                        }
                        else {
                            GameUtil.drawText(StringDecoder.getDefaultFont(), scaledGraphics, array[j], getItemX(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textTop + j * 14, 2);
                        }
                    }
                }
            }
            else {
                // Same as the wide-screen loop, with every vertical position raised by 23.
                for (int k = 0; k < ObfuscatedHelpers.count(getItems(this)); ++k) {
                    if (k == Lists.getSelected(this)) {
                        drawImage(scaledGraphics, getCursorImage(), getItemX(this) + getItemWidth(this) * k + 1, getViewTop(this) + 1 - 23, 0);
                    }
                    else {
                        drawImage(scaledGraphics, getBackgroundImage(), getItemX(this) + getItemWidth(this) * k + 1, getViewTop(this) + 1 - 23, 0);
                    }
                    String[] array2 = GuardedAccessors.getLines((Widget)Lists.getItem(getItems(this), k));
                    if (array2 == null) {
                        array2 = new String[] { GameData.getWidgetText((Widget)Lists.getItem(getItems(this), k)) };
                    }
                    final int textTop2 = getViewTop(this) + (getItemHeight(this) - array2.length * 14) / 2 + 1 - 23;
                    for (int l = 0; l < array2.length; ++l) {
                        if (GameUtil.isAnimated()) {
                            if (GameData.isKnownWord(MathUtil.getLog(), array2[l])) {
                                if (MathUtil.nextRandom() % 10 > 5) {
                                    GameUtil.drawText(GuardedAccessors.getSmallFont(), scaledGraphics, array2[l], getItemX(this) + getItemWidth(this) * k + getItemWidth(this) / 2 - 2, textTop2 + l * 14, 2);
                                }
                                else {
                                    GameUtil.drawText(StringDecoder.getDefaultFont(), scaledGraphics, array2[l], getItemX(this) + getItemWidth(this) * k + getItemWidth(this) / 2 - 2, textTop2 + l * 14, 2);
                                }
                            }
                            else {
                                GameUtil.drawText(StringDecoder.getDefaultFont(), scaledGraphics, array2[l], getItemX(this) + getItemWidth(this) * k + getItemWidth(this) / 2 - 2, textTop2 + l * 14, 2);
                            }
                        }
                        else {
                            GameUtil.drawText(StringDecoder.getDefaultFont(), scaledGraphics, array2[l], getItemX(this) + getItemWidth(this) * k + getItemWidth(this) / 2 - 2, textTop2 + l * 14, 2);
                        }
                    }
                }
            }
            ObfuscatedHelpers.translate(scaledGraphics, -GameData.getClipX(scaledGraphics), -GameData.getClipY(scaledGraphics));
        }
        catch (Exception ex) {
            GameData.handleError(ex);
        }
    }
    
    /**
     * Advances one animation step: it applies and decays fling velocity, eases the drawn offset
     * toward the goal, slides viewTop to the strip top, halves scrollSpeed, and counts down the
     * close delay. Flinging and easing both pause while a drag is held.
     */
    public final void tick() {
        if (getVelocity(this) != 0 && !isLocked(this)) {
            // Adds whole pixels per tick. The drawn offset follows the goal only while it stays
            // inside the bounds.
            this.scrollOffset = getScrollOffset() + getVelocity(this) / 100;
            if (getScrollOffset() < 0) {
                this.scrollOffset = 0;
            }
            else if (getScrollOffset() > getMaxScroll()) {
                this.scrollOffset = getMaxScroll();
            }
            else {
                this.scrollTarget = getScrollOffset();
            }
            // Decays by a tenth per tick, 1000 → 900 → 810 and so on, and stops once it falls
            // below 100 in size.
            this.velocity = getVelocity(this) * 9 / 10;
            if (getVelocity(this) < 100 && getVelocity(this) > -100) {
                this.velocity = 0;
            }
        }
        if (getScrollTarget() != getScrollOffset() && !isLocked(this)) {
            // Ease scrollTarget toward scrollOffset, keeping a 4-bit fractional remainder.
            this.tickCount = getScrollOffset() - getScrollTarget() << 2;
            this.subIndex = getSubIndex(this) + getTickCount(this);
            // Moves a quarter of the gap per tick: goal 100, drawn 0 gives 400 sixteenths, a
            // 25-pixel step and remainder 0.
            this.scrollTarget = getScrollTarget() + (getSubIndex(this) >> 4);
            this.subIndex = (getSubIndex(this) & 0xF);
        }
        if (getViewTop(this) > getItemY(this)) {
            // Closes half the gap each tick, at least 1 pixel: a gap of 10 goes 5, 3, 2, 1, 0.
            final int n = getViewTop(this) - getItemY(this) >> 1;
            int n2;
            if (n > 0) {
                n2 = n;
            }
            else {
                n2 = 1;
            }
            this.viewTop = getViewTop(this) - n2;
        }
        if (getScrollSpeed() != 0) {
            this.scrollSpeed = getScrollSpeed() >> 1;
            if (getScrollSpeed() < 0) {
                this.scrollSpeed = 0;
            }
        }
        if (getDelay(this) > 0) {
            this.delay = getDelay(this) - 1;
            // While the countdown runs, MenuState.autoClose is held false on every tick.
            MenuState.autoClose = false;
            if (getDelay(this) == 0) {
                this.active = false;
                // Closing dismisses the selected widget, if there is one and it is not null.
                if (Lists.getSelected(this) >= 0) {
                    final Widget widget = (Widget)Lists.getItem(getItems(this), Lists.getSelected(this));
                    if (widget != null) {
                        ObfuscatedHelpers.dismiss(widget);
                    }
                }
            }
        }
    }
    
    /**
     * Resets the shared scroll state and drops both images and the table, so initStaticTables must
     * run again before anything is painted.
     */
    public static void clears() {
        MenuScreen3.scrollOffset = 0;
        MenuScreen3.scrollTarget = 0;
        MenuScreen3.maxScroll = 0;
        MenuScreen3.scrollSpeed = 0;
        MenuScreen3.backgroundImage = null;
        MenuScreen3.cursorImage = null;
        MenuScreen3.codeTable = null;
    }
}
