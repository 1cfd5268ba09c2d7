/*
 * Runs a horizontal, scrollable menu bar of fixed 60-pixel panels near the bottom of the screen.
 * setItems lays out a list and resets the scroll. update reads keys and pointer drags each frame
 * and moves the cursor, the target scrollOffset and the drawn pixelOffset. tick eases pixelOffset
 * toward scrollOffset, decays fling velocity and counts state down to run the chosen item, and
 * paint draws every panel shifted left by pixelOffset. The scroll offsets, maxScroll, scrollSpeed
 * and both images are static, so all instances share them until clears resets them.
 */
package game5;

import game5.main.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;
import game5.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class MenuScreen2 implements Listener {
    /**
     * Set true by setItems; cleared by the close key or tap, by a release outside the bar, or when
     * the state countdown in tick reaches zero.
     */
    public boolean active;
    /**
     * Index of the highlighted panel; -1 means no panel is selected, which happens at the start in
     * touch mode and as soon as a drag moves.
     */
    public int cursorIndex;
    /**
     * While true, the close key and tap are ignored and update always takes the pointer branch, so
     * the bar cannot be dismissed.
     */
    boolean paused;
    private ItemList items;
    /**
     * X of the first panel: the row is centred when it fits, otherwise this is 1 and scrolling
     * takes over.
     */
    private int leftMargin;
    private int topY;
    private int panelWidth;
    private int panelHeight;
    /**
     * Current y at which panels are drawn; tick moves it toward topY by halving any gap while it
     * is greater than topY.
     */
    private int scrollBase;
    private static Image cursorImage;
    /**
     * Target horizontal scroll in pixels, held within 0..maxScroll; pixelOffset chases it in tick.
     */
    private static int scrollOffset;
    private Sprite2 headerItem = new Sprite2(ConfigAccessor.getHeaderItemLabel(), 0);
    private Sprite2 cursorItem;
    private Sprite2 tooltipItem;
    /**
     * Scroll offset actually drawn; during a drag it may leave 0..maxScroll to give an overscroll
     * that tick pulls back.
     */
    private static int pixelOffset;
    /**
     * Total panel width minus screen width, never below 0, so a row narrower than the screen
     * cannot scroll.
     */
    private static int maxScroll;
    /**
     * Set to 50 by setItems and halved each tick: 50, 25, 12, 6, 3, 1, 0.
     */
    private static int scrollSpeed;
    /**
     * Width of the pointer hit rectangle: panel count times width minus 1, capped at screen width
     * minus 2.
     */
    private int scrollLimit;
    /**
     * Four times the remaining gap to scrollOffset; with frameIndex it forms a 1/16-pixel
     * fixed-point step.
     */
    private int tickCounter;
    private int frameIndex;
    /**
     * Counts update calls while a drag is held; above 5 with the pointer unmoved, the press
     * selects the panel under it.
     */
    private int waitTicks;
    private static Image iconImage;
    /**
     * Pointer x where the drag began; -1000 after a hold or tap selection, so the unmoved-pointer
     * test no longer matches.
     */
    private int pointerValue;
    /**
     * Last three pointer x samples, newest at index 0, used for drag deltas and fling speed.
     */
    private int[] history;
    /**
     * True while a drag that began inside the bar is in progress.
     */
    private boolean needsRedraw;
    /**
     * True when the drag began while a fling was still moving; such a press only stops the fling
     * and never selects.
     */
    private boolean wrapping;
    /**
     * Countdown decremented by tick; when it reaches 0, the bar closes and the item under the
     * cursor runs. 1, 2 and 10 delay this by that many ticks.
     */
    private int state;
    /**
     * Fling speed in hundredths of a pixel per tick, negative of the finger direction.
     */
    private int scrollVelocity;
    /**
     * Table that cinitclone fills and slices to get both image names.
     */
    private static short[] encodedStrings;

    static {
        Static.regClass(34);
        // Images load once at class initialisation, so instances share them until clears drops
        // them.
        cinitclone();
    }

    /**
     * Every static accessor from here returns the field only when its guard check passes, and 0,
     * false or null otherwise. The rest of the class reads its state through them, so a failing
     * guard makes the menu see those defaults.
     */
    public static int getScrollLimit(Object instance) {
        return Math2.getMathGuard() >= 0 ? ((MenuScreen2) instance).scrollLimit : 0;
    }

    public static int getMaxScroll() {
        return Accessors.getAccessorsGuard() > 0 ? maxScroll : 0;
    }

    public static String decodeString(Object chars, int start, int length, int key) {
        return Math2.getMathGuard() > 0 ? Constants.decode((short[]) chars, start, length, key) : null;
    }

    public static int getPanelWidth(Object instance) {
        return Accessors.getAccessorsGuard() >= 0 ? ((MenuScreen2) instance).panelWidth : 0;
    }

    public static boolean isRedrawNeeded(Object instance) {
        return (StringTable.getTableGuard() < 0) ? ((MenuScreen2) instance).needsRedraw : false;
    }

    public static boolean isWrapping(Object instance) {
        return Accessors.getAccessorsGuard() >= 0 ? ((MenuScreen2) instance).wrapping : false;
    }

    public static ItemList getItems(Object instance) {
        return (StringDecoder.getDecoderGuard() < 0) ? ((MenuScreen2) instance).items : null;
    }

    public static int getTopY(Object instance) {
        return (StringDecoder.getDecoderGuard() < 0) ? ((MenuScreen2) instance).topY : 0;
    }

    public static int getTickCounter(Object instance) {
        return (StringDecoder.getDecoderGuard() < 0) ? ((MenuScreen2) instance).tickCounter : 0;
    }

    public static Image getCursorImage() {
        return Constants.getConstantsGuard() >= 0 ? cursorImage : null;
    }

    public static int getPixelOffset() {
        return GameStateGuards.getStateGuard() >= 0 ? pixelOffset : 0;
    }

    public static int getScrollOffset() {
        return Accessors.getAccessorsGuard() > 0 ? scrollOffset : 0;
    }

    public static Sprite2 getHeaderItem(Object instance) {
        return GameStateGuards.getStateGuard() >= 0 ? ((MenuScreen2) instance).headerItem : null;
    }

    public static Sprite2 getTooltipItem(Object instance) {
        return Constants.getConstantsGuard() > 0 ? ((MenuScreen2) instance).tooltipItem : null;
    }

    public static int getPanelHeight(Object instance) {
        return Constants.getConstantsGuard() > 0 ? ((MenuScreen2) instance).panelHeight : 0;
    }

    public static short[] getEncodedStrings() {
        return (StringTable.getTableGuard() < 0) ? encodedStrings : null;
    }

    public static int getState(Object instance) {
        return GameStateGuards.getStateGuard() >= 0 ? ((MenuScreen2) instance).state : 0;
    }

    public static int[] getHistory(Object instance) {
        return Math2.getMathGuard() > 0 ? ((MenuScreen2) instance).history : null;
    }

    /**
     * Draws only when the table guard is negative; otherwise the call does nothing.
     */
    public static void drawImage(Object graphics, Object image, int x, int y, int anchor) {
        if (StringTable.getTableGuard() < 0) {
            ((Painter) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

    public static int getLeftMargin(Object instance) {
        return (StringTable.getTableGuard() < 0) ? ((MenuScreen2) instance).leftMargin : 0;
    }

    public static int getScrollSpeed() {
        return GameStateGuards.getStateGuard() > 0 ? scrollSpeed : 0;
    }

    public static int readScrollBase(Object chars) {
        return (StringDecoder.getDecoderGuard() < 0) ? StringTable.intValue(chars) : 0;
    }

    public static Sprite2 getCursorItem(Object instance) {
        return Accessors.getAccessorsGuard() > 0 ? ((MenuScreen2) instance).cursorItem : null;
    }

    public static int getScrollBase(Object instance) {
        return (StringTable.getTableGuard() <= 0) ? ((MenuScreen2) instance).scrollBase : 0;
    }

    public static Image getIconImage() {
        return Accessors.getAccessorsGuard() >= 0 ? iconImage : null;
    }

    public static Image loadImage(Object name) {
        return (StringDecoder.getDecoderGuard() < 0) ? GameCanvas.loadImage((String) name) : null;
    }

    public static int getPointerValue(Object instance) {
        return (ConfigAccessor.getConfigGuard() < 0) ? ((MenuScreen2) instance).pointerValue : 0;
    }

    public static int getScrollVelocity(Object instance) {
        return (StringTable.getTableGuard() <= 0) ? ((MenuScreen2) instance).scrollVelocity : 0;
    }

    public static int getWaitTicks(Object instance) {
        return Constants.getConstantsGuard() > 0 ? ((MenuScreen2) instance).waitTicks : 0;
    }

    public static int getFrameIndex(Object instance) {
        return (StringTable.getTableGuard() < 0) ? ((MenuScreen2) instance).frameIndex : 0;
    }

    public static boolean isPaused(Object instance) {
        return (StringTable.getTableGuard() < 0) ? ((MenuScreen2) instance).paused : false;
    }

    /**
     * Outside touch mode, a cursor item is placed 71 px left of the right edge on the soft-key
     * bar. history holds the three samples that update shifts.
     */
    public MenuScreen2() {
        this.cursorItem = Config.isTouchMode() ? null : new Sprite2(Constants.getCursorItemLabel(), GameStateGuards.getScreenWidth() - 71, GameStateGuards.getScreenHeight() - Config.getSoftkeyHeight() + 1);
        tooltipItem = null;
        this.history = new int[3];
    }

    public final void update() {
        // All input handling is skipped unless the menu reports itself active.
        if (Math2.isMenuActive(this)) {
            boolean flag = false;
            // Keys 2 or 4 step back. From index 0 (or -1, giving -2) the cursor wraps to the last
            // item.
            if (Accessors.getKeys()[2] || Accessors.getKeys()[4]) {
                this.cursorIndex = GameStateGuards.getCursorIndex(this) - 1;
                if (GameStateGuards.getCursorIndex(this) < 0) {
                    this.cursorIndex = StringTable.size(getItems(this)) - 1;
                }
                flag = true;
            } else if (Accessors.getKeys()[8] || Accessors.getKeys()[6]) {
                // Keys 8 or 6 step forward; past the last item, or from -1, the cursor lands on 0.
                this.cursorIndex = GameStateGuards.getCursorIndex(this) + 1;
                if (GameStateGuards.getCursorIndex(this) > StringTable.size(getItems(this)) - 1) {
                    this.cursorIndex = 0;
                }
                flag = true;
            } else if (Accessors.getKeys()[5]) {
                // Key 5 with no hint runs the current item after two ticks. With a hint that has a
                // positive command, the command goes straight to the dialog handler when that is
                // its listener, otherwise it is posted through this menu.
                if (getTooltipItem(this) == null) {
                    this.state = 2;
                } else if (Config.getCommandId(getTooltipItem(this)) > 0) {
                    if (StringTable.getListener(getTooltipItem(this)) == Constants.getDialogHandler()) {
                        Math2.dispatch(Constants.getDialogHandler(), Config.getCommandId(getTooltipItem(this)), Constants.getCommandData(getTooltipItem(this)));
                    } else {
                        ConfigAccessor.postCommand(this, Config.getCommandId(getTooltipItem(this)), Constants.getCommandData(getTooltipItem(this)));
                    }
                }
            } else if (Accessors.getKeys()[12]) {
                // Key 12 posts the header item's command when it has one, otherwise it runs the
                // current item like key 5.
                if (Config.getCommandId(getHeaderItem(this)) > 0) {
                    ConfigAccessor.postCommand(this, Config.getCommandId(getHeaderItem(this)), Constants.getCommandData(getHeaderItem(this)));
                } else {
                    this.state = 2;
                }
            } else if (!isPaused(this) && (Accessors.getKeys()[13] || Config.isTapped(getCursorItem(this)))) {
                this.active = false;
                GameStateGuards.clearKeys();
            }

            // Khởi tạo lại item được chỉ đến
            this.tooltipItem = null;
            // The hint is rebuilt every update from the focused item and only in hint mode with a
            // key-driven cursor. A matching dialog record of type 2 yields an item carrying
            // command 1000 and that record, the pair onMessage consumes.
            if (Constants.isHintMode() && !Config.isTouchMode() && GameStateGuards.getCursorIndex(this) != -1) {
                // Lấy item được thao tác.
                Sprite2 item = (Sprite2) GameStateGuards.elementAt(getItems(this), GameStateGuards.getCursorIndex(this));
                Event2 record = Math2.findRecord(Math2.getCurrentDialog(), ConfigAccessor.getLabel(item));
                if (record != null && StringTable.getType(record) == 2) {
                    this.tooltipItem = new Sprite2(ConfigAccessor.getHintLabel(), this, 1000, record);
                }
            }

            // Nếu có chọn khác menu item.
            if (flag) {
                // Cuộn để item đang chọn nằm giữa màn hình.
                scrollOffset = GameStateGuards.getCursorIndex(this) * getPanelWidth(this) + getPanelWidth(this) - GameStateGuards.getScreenWidth() / 2;
                if (scrollOffset > getMaxScroll()) scrollOffset = getMaxScroll();
                if (getScrollOffset() < 0) scrollOffset = 0;

                // At either end, the drawn offset jumps straight to the target instead of easing
                // there in tick.
                if (GameStateGuards.getCursorIndex(this) == StringTable.size(getItems(this)) - 1 || GameStateGuards.getCursorIndex(this) == 0) {
                    pixelOffset = getScrollOffset();
                }
            }
            // The else branch runs only when the bar is not paused, the pointer has been released
            // outside the hit rectangle and no drag is in progress; that release closes the menu.
            if ((isPaused(this) || !Constants.isPointerReleased() || StringTable.isPointerInside(getLeftMargin(this), getTopY(this), getScrollLimit(this), getPanelHeight(this)) || isRedrawNeeded(this))) {
                if (Accessors.isPointerDown()) {
                    // A press inside the bar starts a drag. All three history slots are seeded
                    // with the same x so the first delta and fling sum start at zero.
                    if (!isRedrawNeeded(this) && StringTable.isPointerInside(getLeftMargin(this), getTopY(this), getScrollLimit(this), getPanelHeight(this))) {
                        // Bắt đầu kéo: ghi lại vị trí con trỏ.
                        for (int i1 = 0; i1 < getHistory(this).length; i1++) {
                            getHistory(this)[i1] = Config.getPointerX();
                        }
                        pointerValue = Config.getPointerX();
                        needsRedraw = true;
                        // A press during a fling is remembered as a fling stop and the fling is
                        // halted at once.
                        wrapping = getScrollVelocity(this) != 0;
                        this.scrollVelocity = 0;
                    } else if (isRedrawNeeded(this)) {
                        // Đang kéo: cuộn theo con trỏ.
                        waitTicks = getWaitTicks(this) + 1;
                        // Holding still for more than 5 updates selects the panel under the
                        // pointer. For scroll 120, x 50 and margin 1: (120+50-1)/60 = 2.
                        if (getWaitTicks(this) > 5 && getPointerValue(this) == Config.getPointerX() && !isWrapping(this)) {
                            pointerValue = -1000;
                            cursorIndex = (getScrollOffset() + Config.getPointerX() - getLeftMargin(this)) / getPanelWidth(this);
                        }
                        int delta = Config.getPointerX() - getHistory(this)[0];
                        // Any movement cancels a selection, so a drag never runs an item.
                        if (delta != 0 && GameStateGuards.getCursorIndex(this) != -1) {
                            cursorIndex = -1;
                        }
                        for (int i2 = getHistory(this).length - 1; i2 > 0; i2--) {
                            getHistory(this)[i2] = getHistory(this)[i2 - 1];
                        }
                        getHistory(this)[0] = Config.getPointerX();
                        // scrollOffset is clamped, but pixelOffset follows the full delta inside
                        // the range and half of it beyond either end. For example, delta 20 at
                        // pixelOffset -10 moves it by 10, giving a rubber-band pull that tick
                        // later eases back.
                        scrollOffset = getScrollOffset() - delta;
                        if (scrollOffset < 0) {
                            scrollOffset = 0;
                        }
                        if (getScrollOffset() > getMaxScroll()) {
                            scrollOffset = getMaxScroll();
                        }
                        // Ra ngoài giới hạn thì chỉ cuộn một nửa.
                        int step;
                        if (getPixelOffset() >= 0) {
                            step = delta;
                            if (getPixelOffset() > getMaxScroll()) {
                                step = delta / 2;
                            }
                        } else {
                            step = delta / 2;
                        }
                        pixelOffset = getPixelOffset() - step;
                    }
                }
                // Nhả con trỏ: chọn item hoặc tính quán tính cuộn.
                if (Constants.isPointerReleased() && isRedrawNeeded(this)) {
                    // num is the last movement between samples; the tap test uses it together with
                    // the distance from the press point.
                    int num = Config.getPointerX() - getHistory(this)[0];
                    GameCanvas.keyHeld = false;
                    // Under 20 px of last movement and of total travel counts as a tap. The panel
                    // under the pointer is picked, scrollOffset snaps to pixelOffset so nothing
                    // eases, and state 10 runs the item ten ticks later.
                    if (GameStateGuards.abs(num) < 20 && GameStateGuards.abs(Config.getPointerX() - getPointerValue(this)) < 20 && !isWrapping(this)) {
                        this.scrollVelocity = 0;
                        scrollOffset = getPixelOffset();
                        pointerValue = -1000;
                        cursorIndex = (getScrollOffset() + Config.getPointerX() - getLeftMargin(this)) / getPanelWidth(this);
                        waitTicks = 0;
                        state = 10;

                    } else if (GameStateGuards.getCursorIndex(this) != -1 && getWaitTicks(this) > 5) {
                        state = 1;
                        waitTicks = 0;

                    } else if (GameStateGuards.getCursorIndex(this) == -1 && !isWrapping(this)) {
                        // A drag released in overscroll only retargets the nearest end; tick then
                        // eases pixelOffset back.
                        if (getPixelOffset() < 0) {
                            scrollOffset = 0;

                        } else if (getPixelOffset() > getMaxScroll()) {
                            scrollOffset = getMaxScroll();

                        } else {
                            // The three terms telescope to x minus history[2], the travel over the
                            // last three samples.
                            int num2 = Config.getPointerX() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1]) + (getHistory(this)[1] - getHistory(this)[2]);
                            int num3;
                            // Travel above 10 px either way gives a fixed fling of ±1000; anything
                            // smaller gives none. For example, 15 px right gives -1000, so
                            // scrollOffset moves left 10, 9, 8… pixels per tick while the speed
                            // decays.
                            if (num2 > 10) {
                                num3 = 10;

                            } else if (num2 < -10) {
                                num3 = -10;

                            } else {
                                num3 = 0;
                            }

                            this.scrollVelocity = -num3 * 100;
                        }

                    }

                    // Every release ends the drag and resets the hold counter, whichever case
                    // above applied.
                    this.needsRedraw = false;
                    waitTicks = 0;
                    GameCanvas.keyHeld = false;

                }

                // Pointer flags are reset after each handled frame.
                Constants.resetPointer();
                Math2.clearPointerFlags();

            } else {
                // Chạm ra ngoài menu thì đóng menu.
                pointerValue = 0;
                waitTicks = 0;
                needsRedraw = false;
                active = false;
                GameCanvas.keyHeld = false;
            }

        }

    }

    @Override
    public final void onMessage(int cmd, Object data) {
        // Command 1000 comes from the hint item built in update, whose data is the dialog record.
        // The list is rebuilt in place from that record's options.
        if (cmd == 1000) {
            Event2 record = (Event2) data;
            GameStateGuards.removeAllElements(getItems(this));
            ConfigAccessor.showText(Math2.getCurrentDialog(), StringTable.getText(record));
            GameStateGuards.loadOptions(Constants.getOptions(Math2.getCurrentDialog()), record);

            int i;
            for (i = 0; i < StringTable.size(Constants.getOptions(Math2.getCurrentDialog())); i++) {
                Event2 option = (Event2) GameStateGuards.elementAt(Constants.getOptions(Math2.getCurrentDialog()), i);
                // Each option becomes an item with command 12001 and its option index as data; two
                // fixed items with commands 12006 and 12008 follow.
                ConfigAccessor.addElement(getItems(this), new Sprite2(StringTable.getText(option), null, 12001, new Integer(i)));

            }

            ConfigAccessor.addElement(getItems(this), new Sprite2(Accessors.getMenuOptionLabel(), null, 12006, null));
            ConfigAccessor.addElement(getItems(this), new Sprite2(Config.getMenuCloseLabel(), null, 12008, null));
            for (i = 0; i < StringTable.size(getItems(this)); i++) {
                Sprite2 item = (Sprite2) GameStateGuards.elementAt(getItems(this), i);
                // Labels wider than the panel minus 8 px of padding are wrapped into item.labels
                // for paint.
                if (Accessors.stringWidth(Config.getFont(), ConfigAccessor.getLabel(item)) > getPanelWidth(this) - 8) {
                    item.labels = Math2.wrapText(Config.getFont(), ConfigAccessor.getLabel(item), getPanelWidth(this) - 8);
                }
            }

            // A shorter rebuilt list moves the cursor to its last item.
            if (GameStateGuards.getCursorIndex(this) > StringTable.size(getItems(this)) - 1) {
                cursorIndex = StringTable.size(getItems(this)) - 1;
            }

            // As in setItems, a short list cannot scroll, so the limit is clamped at 0.
            maxScroll = StringTable.size(getItems(this)) * getPanelWidth(this) - GameStateGuards.getScreenWidth();
            if (maxScroll < 0) {
                maxScroll = 0;
            }
            scrollOffset = GameStateGuards.getCursorIndex(this) * getPanelWidth(this) + getPanelWidth(this) - GameStateGuards.getScreenWidth() / 2;
            if (scrollOffset > getMaxScroll()) {
                scrollOffset = getMaxScroll();
            }

            if (getScrollOffset() < 0) {
                scrollOffset = 0;
            }

            if (GameStateGuards.getCursorIndex(this) == StringTable.size(getItems(this)) - 1 || GameStateGuards.getCursorIndex(this) == 0) {
                pixelOffset = getScrollOffset();
            }

        }

    }

    /**
     * An empty list changes only paused, ChoiceMenu.active and the keys, so the bar is not
     * activated and keeps its old items.
     */
    public final void setItems(ItemList itemList) {
        this.paused = false;
        ChoiceMenu.active = null;
        GameStateGuards.clearKeys();
        if (StringTable.size(itemList) != 0) {
            this.items = itemList;
            panelWidth = 60;
            panelHeight = 60;

            // Duyệt qua item list, ngắt dòng nhãn quá dài
            for (int item = 0; item < StringTable.size(itemList); item++) {
                Sprite2 menuItem = (Sprite2) GameStateGuards.elementAt(itemList, item);
                if (Accessors.stringWidth(Config.getFont(), ConfigAccessor.getLabel(menuItem)) > getPanelWidth(this) - 8) {
                    menuItem.labels = Math2.wrapText(Config.getFont(), ConfigAccessor.getLabel(menuItem), getPanelWidth(this) - 8);
                }
            }

            // For a 240 px screen, 3 panels give (240-180)/2 = 30. 5 panels give -30, which is
            // clamped to 1.
            leftMargin = (GameStateGuards.getScreenWidth() - StringTable.size(itemList) * getPanelWidth(this)) / 2;
            if (getLeftMargin(this) <= 0) {
                leftMargin = 1;
            }

            // Panels rest 60 px plus the bottom margin plus 1 above the screen bottom, raised 3 px
            // more in touch mode.
            topY = GameStateGuards.getScreenHeight() - getPanelHeight(this) - (Config.getBottomMargin() + 1);
            if (Config.isTouchMode()) {
                topY = getTopY(this) - 3;
            }

            // Starting scrollBase at topY means the slide in tick has nothing to do until
            // scrollBase is set above topY.
            this.scrollBase = getTopY(this);
            active = true;
            cursorIndex = 0;

            maxScroll = StringTable.size(getItems(this)) * getPanelWidth(this) - GameStateGuards.getScreenWidth();
            if (maxScroll < 0) {
                maxScroll = 0;
            }

            // Đưa vị trí scroll về 0
            scrollOffset = (pixelOffset = 0);
            scrollSpeed = 50;
            // 3 panels give 179; 5 panels give 299, capped at 238 on a 240 px screen.
            scrollLimit = StringTable.size(itemList) * getPanelWidth(this) - 1;
            if (getScrollLimit(this) > GameStateGuards.getScreenWidth() - 2) {
                scrollLimit = GameStateGuards.getScreenWidth() - 2;
            }

            // Touch mode starts with no selection, so the first tap or hold chooses the panel.
            if (Config.isTouchMode()) {
                cursorIndex = -1;
            }

        }

    }

    public final void paint(Painter graphics) {
        try {
            // Bỏ dịch chuyển hiện tại rồi dịch theo vị trí cuộn
            StringTable.translate(graphics, -ConfigAccessor.getTranslateX(graphics), -ConfigAccessor.getTranslateY(graphics));
            StringTable.translate(graphics, -getPixelOffset(), 0);
            if (Config.isTouchMode()) {
                for (int i = 0; i < StringTable.size(getItems(this)); i++) {
                    if (i == GameStateGuards.getCursorIndex(this)) {
                        // The selected panel is drawn with iconImage and every other panel with
                        // cursorImage.
                        drawImage(graphics, getIconImage(), getLeftMargin(this) + getPanelWidth(this) * i + 1, getScrollBase(this) + 1, 0);

                    } else {
                        drawImage(graphics, getCursorImage(), getLeftMargin(this) + getPanelWidth(this) * i + 1, getScrollBase(this) + 1, 0);
                    }

                    String[] lines = Accessors.getLines((Sprite2) GameStateGuards.elementAt(getItems(this), i));
                    if (lines == null) {
                        lines = new String[]{ConfigAccessor.getLabel((Sprite2) GameStateGuards.elementAt(getItems(this), i))};
                    }

                    // Lines are 14 px tall and centred vertically. For two lines in a 60 px panel:
                    // (60-28)/2+1 = 17 below scrollBase.
                    int startY = getScrollBase(this) + (getPanelHeight(this) - lines.length * 14) / 2 + 1;
                    for (int i2 = 0; i2 < lines.length; i2++) {
                        if (Constants.isHintMode()) {
                            if (ConfigAccessor.matchesHint(Math2.getCurrentDialog(), lines[i2])) {
                                // A line matching the hint uses the highlight font on frames 6 to
                                // 9 of every 10, so it blinks.
                                if (Math2.getFrameCount() % 10 > 5) {
                                    Constants.drawString(Accessors.getHighlightFont(), graphics, lines[i2],
                                            getLeftMargin(this) + getPanelWidth(this) * i + getPanelWidth(this) / 2 - 2, startY + i2 * 14, 2);

                                } else {
                                    Constants.drawString(Config.getFont(), graphics, lines[i2],
                                            getLeftMargin(this) + getPanelWidth(this) * i + getPanelWidth(this) / 2 - 2, startY + i2 * 14, 2);

                                }

                            } else {
                                Constants.drawString(Config.getFont(), graphics, lines[i2],
                                        getLeftMargin(this) + getPanelWidth(this) * i + getPanelWidth(this) / 2 - 2, startY + i2 * 14, 2);

                            }

                        } else {
                            Constants.drawString(Config.getFont(), graphics, lines[i2],
                                    getLeftMargin(this) + getPanelWidth(this) * i + getPanelWidth(this) / 2 - 2, startY + i2 * 14, 2);

                        }

                    }

                }

            } else {
                // Same layout as touch mode, but every image and text line is drawn 23 px higher.
                for (int i = 0; i < StringTable.size(getItems(this)); i++) {
                    if (i == GameStateGuards.getCursorIndex(this)) {
                        drawImage(graphics, getIconImage(), getLeftMargin(this) + getPanelWidth(this) * i + 1, getScrollBase(this) + 1 - 23, 0);

                    } else {
                        drawImage(graphics, getCursorImage(), getLeftMargin(this) + getPanelWidth(this) * i + 1, getScrollBase(this) + 1 - 23, 0);
                    }

                    String[] lines = Accessors.getLines((Sprite2) GameStateGuards.elementAt(getItems(this), i));
                    if (lines == null) {
                        lines = new String[]{ConfigAccessor.getLabel((Sprite2) GameStateGuards.elementAt(getItems(this), i))};
                    }

                    int startY = getScrollBase(this) + (getPanelHeight(this) - lines.length * 14) / 2 + 1 - 23;
                    for (int i2 = 0; i2 < lines.length; i2++) {
                        if (Constants.isHintMode()) {
                            if (ConfigAccessor.matchesHint(Math2.getCurrentDialog(), lines[i2])) {
                                if (Math2.getFrameCount() % 10 > 5) {
                                    Constants.drawString(Accessors.getHighlightFont(), graphics, lines[i2],
                                            getLeftMargin(this) + getPanelWidth(this) * i + getPanelWidth(this) / 2 - 2, startY + i2 * 14, 2);

                                } else {
                                    Constants.drawString(Config.getFont(), graphics, lines[i2],
                                            getLeftMargin(this) + getPanelWidth(this) * i + getPanelWidth(this) / 2 - 2, startY + i2 * 14, 2);

                                }

                            } else {
                                Constants.drawString(Config.getFont(), graphics, lines[i2],
                                        getLeftMargin(this) + getPanelWidth(this) * i + getPanelWidth(this) / 2 - 2, startY + i2 * 14, 2);

                            }

                        } else {
                            Constants.drawString(Config.getFont(), graphics, lines[i2],
                                    getLeftMargin(this) + getPanelWidth(this) * i + getPanelWidth(this) / 2 - 2, startY + i2 * 14, 2);

                        }

                    }

                }

            }

            StringTable.translate(graphics, -ConfigAccessor.getTranslateX(graphics), -ConfigAccessor.getTranslateY(graphics));

        } catch (Exception exception) {
            // Drawing failures are logged rather than thrown out of paint.
            ConfigAccessor.logError(exception);
        }
    }

    public final void tick() {
        // A fling moves scrollOffset by velocity/100 per tick. pixelOffset follows directly only
        // inside the range; at a clamped end, the easing below brings it there.
        if (getScrollVelocity(this) != 0 && !isRedrawNeeded(this)) {
            scrollOffset = getScrollOffset() + getScrollVelocity(this) / 100;

            if (scrollOffset < 0) {
                scrollOffset = 0;
            } else if (getScrollOffset() > getMaxScroll()) {
                scrollOffset = getMaxScroll();
            } else {
                pixelOffset = getScrollOffset();
            }

            // Speed keeps 9/10 each tick (1000, 900, 810…) and is zeroed below 100, when it would
            // move under one pixel.
            scrollVelocity = getScrollVelocity(this) * 9 / 10;
            if (getScrollVelocity(this) < 100 && getScrollVelocity(this) > -100) {
                scrollVelocity = 0;
            }


        }

        if (getPixelOffset() != getScrollOffset() && !isRedrawNeeded(this)) {
            // Easing moves a quarter of the gap per tick with a 1/16-pixel remainder. For a gap of
            // 10: 40 is added to frameIndex, pixelOffset gains 40>>4 = 2 and 8 is carried. For a
            // gap of -10, -40>>4 = -3 and -40&15 = 8.
            tickCounter = getScrollOffset() - getPixelOffset() << 2;

            this.frameIndex = getFrameIndex(this) + getTickCounter(this);

            pixelOffset = getPixelOffset() + (getFrameIndex(this) >> 4);
            this.frameIndex = getFrameIndex(this) & 15;

        }

        if (getScrollBase(this) > getTopY(this)) {

            // The gap halves each tick but moves at least 1 px. From 10 it goes 5, 3, 2, 1, 0.
            int delta = getScrollBase(this) - getTopY(this) >> 1;
            if (delta <= 0) {
                delta = 1;
            }

            this.scrollBase = getScrollBase(this) - delta;

        }

        if (getScrollSpeed() != 0) {
            scrollSpeed = getScrollSpeed() >> 1;

            if (getScrollSpeed() < 0) {
                scrollSpeed = 0;

            }
        }
        // Each countdown tick also clears GameScreen.flagAC. When it reaches 0, the bar closes and
        // the item at a non-negative cursor is executed.
        if (getState(this) > 0) {
            state = getState(this) - 1;
            GameScreen.flagAC = false;

            if (getState(this) == 0) {
                active = false;
                if (GameStateGuards.getCursorIndex(this) >= 0) {
                    Sprite2 item = (Sprite2) GameStateGuards.elementAt(getItems(this), GameStateGuards.getCursorIndex(this));

                    if (item != null) {
                        StringTable.execute(item);

                    }

                }

            }

        }

    }

    /**
     * Resets the shared scroll state and drops both images and the table; the images stay null
     * until cinitclone runs again.
     */
    public static void clears() {
        scrollOffset = 0;
        pixelOffset = 0;
        maxScroll = 0;
        scrollSpeed = 0;
        cursorImage = null;
        iconImage = null;

        encodedStrings = null;

    }

    /**
     * Fills the table, then loads both images. Each image's slice start, length and key are formed
     * by XOR-ing a constant with an int that readScrollBase reads from an accessor, and loadImage
     * receives whatever decodeString returns.
     */
    public static void cinitclone() {
        encodedStrings = new short[]{2830, 2889, 2885, 2830, 2883, 2901, 2895, 2893, 2915, 2888, 2886, 2833, 2831, 2897, 2895, 2886, 2220, 2283,
                2279, 2220, 2273, 2295, 2285, 2287, 2241, 2282, 2276, 2226, 2221, 2291, 2285, 2276};
        short[] chars = (short[]) getEncodedStrings();
        cursorImage = loadImage(decodeString(chars, 0x6e2 ^ readScrollBase(Accessors.getCursorImageStartKey()), 0xDCB3 ^ readScrollBase(Constants.getCursorImageLengthKey()), 0x1ACE26 ^ readScrollBase(ConfigAccessor.getCursorImageCipherKey())));
        chars = (short[]) getEncodedStrings();
        iconImage = loadImage(decodeString(chars, 0x1AB9D8 ^ readScrollBase(Math2.getIconImageStartKey()), 0x1AAB71 ^ readScrollBase(ConfigAccessor.getIconImageLengthKey()), 0x1AB243 ^ readScrollBase(GameStateGuards.getIconImageCipherKey())));

    }

}
