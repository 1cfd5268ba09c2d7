/*
 * Shows a horizontal row of fixed-size icon cells as a menu, moved by direction keys or by pointer
 * drag with fling inertia. setModel lays out the cells from an item list; each frame tick reads
 * keys and pointer, moves the cursor, sets scrollPos as the destination and may start the state
 * countdown. updateScroll then eases scrollTarget toward scrollPos, decays fling velocity, and
 * when the countdown reaches zero releases the item under the cursor. paint draws every cell
 * shifted by -scrollTarget. The scroll fields and the two cell images are static, so all instances
 * share them.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.MainCanvas;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;
import javax.microedition.lcdui.Image;

// 列表菜单类
public final class ListMenu implements Listener {
    /**
     * Kept within 0..scrollMax wherever tick, handleEvent and updateScroll assign it.
     */
    private static int scrollPos;    // 目标滚动位置
    /**
     * During a drag this may go past 0 or scrollMax; updateScroll then eases it back toward
     * scrollPos.
     */
    private static int scrollTarget; // 当前绘制用的滚动位置
    /**
     * Item count times cellWidth minus screen width, floored at 0; e.g. 6 cells of 60 on a
     * 240-wide screen give 120, and 3 cells give 0.
     */
    private static int scrollMax;    // 最大滚动位置
    /**
     * Set to 50 by setModel and halved by each updateScroll, giving 50, 25, 12, 6, 3, 1, 0.
     */
    private static int scrollDelay;

    private static Image iconUp;        // 普通单元格图片
    private static Image iconDown;      // 选中单元格图片
    private static short[] encodedLabels;  // 编码的资源路径
    /**
     * Gap between scrollPos and scrollTarget times 4, recomputed in each easing step of
     * updateScroll.
     */
    private int tickCount;
    /**
     * Fixed-point remainder of the easing step; only its low 4 bits are carried to the next frame.
     */
    private int frameIndex;
    /**
     * Set true by setModel and cleared on back, on a pointer release outside the row, and when the
     * state countdown ends.
     */
    public boolean redrawNeeded;
    public int cursorRow;      // 游标位置
    /**
     * Cleared by setModel; while true, tick skips the back action and the release-outside reset.
     */
    boolean pressed;
    private SyncVector model; // 按钮列表
    private int leftMargin; // 列表左边距
    private int topMargin;  // 列表顶边距
    private int cellWidth;   // 单元格宽度
    private int cellHeight;   // 单元格高度
    private int lastTop;   // 动画中的顶边距
    private Sprite3 titleItem = new Sprite3(StaticAccessors.titleName(), 0); // 标题项
    private Sprite3 backButton; // 返回按钮
    private Sprite3 hintItem; // 提示项
    /**
     * Width of the hit rectangle passed to isInRect: item count times cellWidth minus 1, capped at
     * screen width minus 2.
     */
    private int maxOffset;
    /**
     * Counts frames while a drag is active; more than 5 counts as a long press.
     */
    private int pauseFrames;
    /**
     * Pointer position where the drag began; -1000 marks the press as already used for a
     * selection.
     */
    private int animOffset;
    /**
     * Last three pointer samples, newest at index 0; used for the per-frame drag delta and the
     * fling speed.
     */
    private int[] history;
    /**
     * True from a pointer press inside the row until the key-mode release branch in tick.
     */
    private boolean scrolling;
    /**
     * True when the press landed while a fling still had velocity, so that touch only stops the
     * fling and selects nothing.
     */
    private boolean reversed;
    /**
     * Countdown that updateScroll decrements each frame; tick sets 10 for a tap, 1 for a long
     * press and 2 for the center and title keys.
     */
    private int state;
    /**
     * Fling speed in hundredths of a pixel per frame; updateScroll adds velocity / 100 to
     * scrollPos.
     */
    private int velocity;

    /**
     * Builds the back button only when not in wide mode, 71 px left of the right edge and just
     * under the bottom margin; history holds three samples.
     */
    public ListMenu() 
     {
        Sprite3 back;
        if (StringConstants.isWide()) {
            back = null; 
        } else {
            back = new Sprite3(ConstantAccessors.backLabel(), GameResources.screenWidth() - 71, GameResources.screenHeight() - StringConstants.bottomMargin() + 1); 
        }
        this.backButton = back;
        this.hintItem = null;
        this.history = new int[3];
    }
    
    /**
     * Like the other static accessors below, returns the field only when its gate test passes and
     * 0, false or null otherwise; each accessor uses its own gate class and comparison.
     */
    public static int getMaxOffset(Object obj){

        int maxOffset = 0;
        
        if (StringTable.gate() >= 0) {
            maxOffset = ((ListMenu) obj).maxOffset;
        }

        return maxOffset;
    }

    public static int getScrollMax(){

        int scrollMax = 0;
        
        if (AccessorHub.gate() > 0) {
            scrollMax = ListMenu.scrollMax;
        }

        return scrollMax;
    }

    /**
     * Returns null when the gate fails, in which case loadIcon receives null.
     */
    public static String decodeString(Object obj, int start, int end, int keyId){

        String decodedStr = null;

        if (StringTable.gate() > 0) {
            decodedStr = ConstantAccessors.decodeChars((short[]) obj, start, end, keyId);
        }

        return decodedStr;
    }

    public static int getCellWidth(Object obj){

        int cellWidth = 0;

        if(AccessorHub.gate() >= 0){
            cellWidth = ((ListMenu)obj).cellWidth;
        }
        
        return cellWidth;
    }

    public static boolean isScrolling(Object obj){

        boolean scrolling = false;

        if(GameResources2.gate() < 0){
            scrolling = ((ListMenu)obj).scrolling;
        }
        
        return scrolling;
    }

    public static boolean isReversed(Object obj){

        boolean reversed = false;

        if(AccessorHub.gate() >= 0){
            reversed = ((ListMenu)obj).reversed;
        }
        
        return reversed;
    }

    public static SyncVector getModel(Object obj){

        SyncVector Model = null;

        if (StringDecoder.gate() < 0) {
            Model = ((ListMenu)obj).model; 
        }
        
        return Model;
    }

    public static int getTopMargin(Object obj){

        int topMargin = 0;

        if (StringDecoder.gate() < 0) {
            topMargin = ((ListMenu)obj).topMargin; 
        }
        
        return topMargin;
    }

    public static int getTickCount(Object obj){

        int tickCount = 0;

        if (StringDecoder.gate() < 0) {
            tickCount = ((ListMenu)obj).tickCount;
        }

        return tickCount;
    }

    public static int getLeftMargin(Object obj){

        int leftMargin = 0;

        if (GameResources2.gate() < 0) {
            leftMargin = ((ListMenu)obj).leftMargin; 
        }
        
        return leftMargin;
    }

    public static int getCellHeight(Object obj){

        int cellHeight = 0;

        if(ConstantAccessors.gate() > 0){
            cellHeight = ((ListMenu)obj).cellHeight;
        }

        return cellHeight;
    }

    public static int getPauseFrames(Object obj){

        int pauseFrames = 0;

        if (ConstantAccessors.gate() > 0) {
            pauseFrames = ((ListMenu)obj).pauseFrames; 
        }
        
        return pauseFrames;
    }

    public static int getFrameIndex(Object obj){

        int frameIndex = 0;

        if (GameResources2.gate() < 0) {
            frameIndex = ((ListMenu)obj).frameIndex; 
        }
        
        return frameIndex;
    }

    public static boolean isPressed(Object obj){

        boolean pressed = false;

        if (GameResources2.gate() < 0) {
            pressed = ((ListMenu)obj).pressed;
        }
        
        return pressed;
    }

    public static Sprite3 getTitleItem(Object obj){

        Sprite3 titleItem = null;

        if (!(GameResources.gate() < 0)) {
            titleItem = ((ListMenu)obj).titleItem;
        }
        
        return titleItem;
    }

    public static Sprite3 getHintItem(Object obj){

        Sprite3 hintItem = null;

        if (ConstantAccessors.gate() > 0) {
            hintItem = ((ListMenu)obj).hintItem;
        }
        
        return hintItem;
    }
    
    /**
     * Runs from the static block: fills encodedLabels first, since getEncodedLabels reads it, then
     * decodes two image paths from that one array and loads the unselected and selected cell
     * images.
     */
    public static void cinitclone() {
        encodedLabels = new short[]{2830, 2889, 2885, 2830, 2883, 2901, 2895, 2893, 2915, 2888, 2886, 2833, 2831, 2897, 2895, 2886, 2220, 2283, 2279, 2220, 2273, 2295, 2285, 2287, 2241, 2282, 2276, 2226, 2221, 2291, 2285, 2276};
            
        // This local shadows the static field of the same name.
        short[] encodedLabels = ListMenu.getEncodedLabels();
        int keyId = hashOf(StaticAccessors.keyIdA());
             
        // Each decode argument is a constant XORed with the hash of a value from another class, so
        // each image path depends on those values.
        int seedA = 1762 ^ hashOf(AccessorHub.seedA());
        int seedB = 56499 ^ hashOf(ConstantAccessors.seedB());
        int checkVal = 1756710 ^ keyId;
        
        iconUp = loadIcon(decodeString(encodedLabels, seedA, seedB, checkVal));
        
        short[] encodedLabels2 = ListMenu.getEncodedLabels();
        int keyId2 = hashOf(GameResources.keyIdB());
        
        int seedC = 1751512 ^ hashOf(StringTable.seedC());
        int seedD = 1747825 ^ hashOf(StaticAccessors.seedD());
        int checkVal2 = 1749571 ^ keyId2;
        
        iconDown = loadIcon(decodeString(encodedLabels2, seedC, seedD, checkVal2));
    }

    public static short[] getEncodedLabels(){

        short[] encodedLabels = null;

        if (GameResources2.gate() < 0) {
            encodedLabels = ListMenu.encodedLabels;
        }
        
        return encodedLabels;
    }

    public static int getState(Object obj){

        int state = 0;

        if (!(GameResources.gate() < 0)) {
            state = ((ListMenu)obj).state; 
        }
        
        return state;
    }

    public static int[] getHistory(Object obj){

        int[] history = null;

        if (StringTable.gate() > 0) {
            history = ((ListMenu)obj).history;
        }
        
        return history;
    }

    /**
     * Draws only when the gate test passes; otherwise this call draws nothing.
     */
    public static void drawIcon(Object obj, Object img, int i1, int i2, int i3){

        if (GameResources2.gate() < 0) {
            ((Painter)obj).drawImage((Image)img, i1, i2, i3); 
        }
    }

    public static int getLastTop(Object obj){

        int lastTop = 0;

        if (GameResources2.gate() <= 0) {
            lastTop = ((ListMenu)obj).lastTop;
        }
        
        return lastTop;
    }

    public static int getAnimOffset(Object obj){

        int animOffset = 0;

        if (StaticAccessors.gate() < 0) {
            animOffset = ((ListMenu)obj).animOffset; 
        }
        
        return animOffset;
    }

    public static Image getIconUp(){

        Image iconUp = null;

        if (ConstantAccessors.gate() >= 0) {
            iconUp = ListMenu.iconUp; 
        }
        
        return iconUp;
    }

    public static Image getIconDown(){

        Image iconDown = null;

        if (AccessorHub.gate() >= 0) {
            iconDown = ListMenu.iconDown; 
        }
        
        return iconDown;
    }

    /**
     * Returns null when the gate fails, leaving the icon unset.
     */
    public static Image loadIcon(Object obj){

        Image image = null;

        if (StringDecoder.gate() < 0) {
            image = MainCanvas.loadImage((String)obj);
        }

        return image;
    }

    /**
     * Yields 0 when the gate fails, which changes every decode argument built from it.
     */
    public static int hashOf(Object obj){

        int hash = 0;

        if (StringDecoder.gate() < 0) {
            hash = GameResources2.hashValue(obj);
        }

        return hash;
    }

    public static int getVelocity(Object obj){

        int velocity = 0;

        if (!(GameResources2.gate() > 0)) {
            velocity = ((ListMenu)obj).velocity; 
        }
        
        return velocity;
    }

    public static int getScrollPos(){

        int scrollPos = 0;

        if (AccessorHub.gate() > 0) {
            scrollPos = ListMenu.scrollPos;
        }

        return scrollPos;
    }

    public static int getScrollDelay(){

        int scrollDelay = 0;

        if (GameResources.gate() > 0) {
            scrollDelay = ListMenu.scrollDelay; 
        }
        
        return scrollDelay;
    }

    public static int getScrollTarget(){

        int scrollTarget = 0;

        if (!(GameResources.gate() < 0)) {
            scrollTarget = ListMenu.scrollTarget;
        }
        
        return scrollTarget;
    }

    public static Sprite3 getBackButton(Object obj){

        Sprite3 backButton = null;

        if (AccessorHub.gate() > 0) {
            backButton = ((ListMenu)obj).backButton;
        }

        return backButton;
    }
    
    // 更新菜单状态
    public final void tick() {
        // The whole frame is skipped until StringTable reports this menu ready.
        if (StringTable.isReady(this)) {
            // Nonzero when a key moved the cursor, which makes the code further down recenter
            // scrollPos on it.
            int countdown = 0;

            // 处理方向键按下
            if (AccessorHub.keys()[2] 
                || AccessorHub.keys()[4]) {
                // Keys 2 or 4 step back one cell; the wrap test reads the cursor again after the
                // write, so with 5 items row 0 becomes -1 and then 4.
                cursorRow = GameResources.getCursor(this) - 1;
                if (GameResources.getCursor(this) < 0) {
                    cursorRow = GameResources2.sizeOf(getModel(this)) - 1;
                }
                countdown = 1;
            // 处理右方向键按下
            } else if (AccessorHub.keys()[8] 
                    || AccessorHub.keys()[6]) {
                // Keys 8 or 6 step forward and wrap past the last item to 0; both branches set
                // countdown, so every step recenters.
                cursorRow = GameResources.getCursor(this) + 1;
                if (GameResources.getCursor(this) > GameResources2.sizeOf(getModel(this)) - 1) {
                    cursorRow = 0;
                    countdown = 1;
                } else {
                    countdown = 1;
                }
            // 处理中心键按下
            } else if (AccessorHub.keys()[5]) {
                // Center key with no hint starts the two-frame countdown; a hint with a positive
                // value is applied instead, through applyStep for kindA items and applyValue for
                // the rest.
                if (getHintItem(this) == null) {
                    state = 2;
                } else if (StringConstants.getValue(getHintItem(this)) > 0) {
                    if (GameResources2.kindOf(getHintItem(this)) == ConstantAccessors.kindA()) {
                        StringTable.applyStep(ConstantAccessors.kindA(), StringConstants.getValue(getHintItem(this)), ConstantAccessors.slotOf(getHintItem(this)));
                    } else {
                        StaticAccessors.applyValue(this, StringConstants.getValue(getHintItem(this)), ConstantAccessors.slotOf(getHintItem(this)));
                    }
                }
            } else if (AccessorHub.keys()[12]) {
                // Key 12 applies the title item's value when positive, otherwise starts the same
                // two-frame countdown.
                if (StringConstants.getValue(getTitleItem(this)) > 0) {
                    StaticAccessors.applyValue(this, StringConstants.getValue(getTitleItem(this)), ConstantAccessors.slotOf(getTitleItem(this)));
                } else {
                    state = 2;
                }
            } else if (!isPressed(this) && (AccessorHub.keys()[13] || StringConstants.isActive(getBackButton(this)))) {
                redrawNeeded = false;
                GameResources.resetState();
            }

            // The hint is rebuilt every frame, only with pointer input on, outside wide mode, with
            // a valid cursor and a type-2 history entry for the cursor's label; it carries event
            // 1000 and that entry, which handleEvent takes.
            hintItem = null;
            if (ConstantAccessors.pointerEnabled() && !StringConstants.isWide() && GameResources.getCursor(this) != -1) {
                Sprite3 sprite = (Sprite3) GameResources.itemAt(getModel(this), GameResources.getCursor(this));
                HistoryEntry entry = StringTable.findEntry(StringTable.historyStore(), StaticAccessors.labelOf(sprite));
                if (entry != null && GameResources2.typeOf(entry) == 2) {
                    hintItem = new Sprite3(StaticAccessors.nameOfAction(), this, 1000, entry);
                }
            }

            if (countdown != 0) {
                // Centers the cursor cell: cursor 3, width 60 and screen 240 give 180 + 60 - 120 =
                // 120, then the result is clamped to 0..scrollMax; on the first or last item
                // scrollTarget jumps there with no easing.
                int pos = GameResources.getCursor(this) * getCellWidth(this) + getCellWidth(this) - GameResources.screenWidth() / 2;
                scrollPos = pos;
                if (pos > getScrollMax()) {
                    scrollPos = getScrollMax();
                }
                if (getScrollPos() < 0) {
                    scrollPos = 0;
                }
                if (GameResources.getCursor(this) == GameResources2.sizeOf(getModel(this)) - 1 || GameResources.getCursor(this) == 0) {
                    scrollTarget = getScrollPos();
                }
            }

            // In key mode, a release outside the row with no drag in progress resets all drag
            // state.
            if (!isPressed(this) && ConstantAccessors.keyMode() && !GameResources2.isInRect(getLeftMargin(this), getTopMargin(this), getMaxOffset(this), getCellHeight(this)) && !isScrolling(this)) {
                animOffset = 0;
                pauseFrames = 0;
                scrolling = false;
                redrawNeeded = false;
                MainCanvas.pointerReleased = false;
            } else {
                if (AccessorHub.hasScroll()) {
                    // A press inside the row starts a drag; filling history with the current
                    // sample makes the first delta zero.
                    if (!isScrolling(this) && GameResources2.isInRect(getLeftMargin(this), getTopMargin(this), getMaxOffset(this), getCellHeight(this))) {
                        for (int i = 0; i < getHistory(this).length; i++) {
                            getHistory(this)[i] = StringConstants.currentValue();
                        }
                        animOffset = StringConstants.currentValue();
                        scrolling = true;
                        boolean hasVel = getVelocity(this) != 0;
                        reversed = hasVel;
                        velocity = 0;
                    } else if (isScrolling(this)) {
                        // Each held frame adds one; once past 5, with the pointer still at its
                        // start point and no fling stopped, the cell under the pointer is picked.
                        pauseFrames = getPauseFrames(this) + 1;
                        if (getPauseFrames(this) > 5 && getAnimOffset(this) == StringConstants.currentValue() && !isReversed(this)) {
                            animOffset = -1000;
                            // Content x divided by cell width: scrollPos 120, pointer 50 and
                            // margin 1 give 169 / 60 = row 2.
                            cursorRow = (getScrollPos() + StringConstants.currentValue() - getLeftMargin(this)) / getCellWidth(this);
                        }
                        int delta = StringConstants.currentValue() - getHistory(this)[0];
                        // Any movement clears the cursor to -1, so the release is handled as a
                        // drag rather than a tap.
                        if (delta != 0 && GameResources.getCursor(this) != -1) {
                            cursorRow = -1;
                        }
                        for (int i = getHistory(this).length - 1; i > 0; i--) {
                            getHistory(this)[i] = getHistory(this)[i - 1];
                        }
                        getHistory(this)[0] = StringConstants.currentValue();
                        // Content moves against the pointer; scrollPos is clamped, but
                        // scrollTarget follows freely, by half the delta once past either end,
                        // which drags the row beyond its bounds.
                        int newPos = getScrollPos() - delta;
                        scrollPos = newPos;
                        if (newPos < 0) {
                            scrollPos = 0;
                        }
                        if (getScrollPos() > getScrollMax()) {
                            scrollPos = getScrollMax();
                        }
                        int adjust = (getScrollTarget() < 0 || getScrollTarget() > getScrollMax()) ? delta / 2 : delta;
                        scrollTarget = getScrollTarget() - adjust;
                    }
                }
                // Release handling; the three branches are tried in order: tap, then long press,
                // then fling.
                if (ConstantAccessors.keyMode() && isScrolling(this)) {
                    int movement = StringConstants.currentValue() - getHistory(this)[0];
                    MainCanvas.pointerReleased = false;
                    // A tap moved less than 20 px both since the last sample and since the press;
                    // it selects at once and starts a 10-frame countdown.
                    if (GameResources.absOf(movement) < 20 && GameResources.absOf(StringConstants.currentValue() - getAnimOffset(this)) < 20 && !isReversed(this)) {
                        velocity = 0;
                        scrollPos = getScrollTarget();
                        animOffset = -1000;
                        cursorRow = (getScrollPos() + StringConstants.currentValue() - getLeftMargin(this)) / getCellWidth(this);
                        pauseFrames = 0;
                        state = 10;
                    } else if (GameResources.getCursor(this) != -1 && getPauseFrames(this) > 5) {
                        pauseFrames = 0;
                        state = 1;
                    } else if (GameResources.getCursor(this) == -1 && !isReversed(this)) {
                        // Released past an end, scrollPos is snapped back into range and
                        // updateScroll eases the row back.
                        if (getScrollTarget() < 0) {
                            scrollPos = 0;
                        } else if (getScrollTarget() > getScrollMax()) {
                            scrollPos = getScrollMax();
                        } else {
                            int delta = StringConstants.currentValue() - getHistory(this)[0];
                            // Sum of the last three deltas; beyond ±10 it gives speed ±10 and
                            // otherwise 0, so only fast flicks fling.
                            int accelerateSpeed = delta + (getHistory(this)[0] - getHistory(this)[1] + (getHistory(this)[1] - getHistory(this)[2] + 0));
                            int speed = 0;
                            if (accelerateSpeed > 10) {
                                speed = 10;
                            } else if (accelerateSpeed < -10) {
                                speed = -10;
                            }
                            // 'd' is 100, so speed 10 gives velocity -1000, which is 10 px per
                            // frame against the pointer's direction.
                            velocity = -speed * 'd';
                        }
                    }
                    scrolling = false;
                    pauseFrames = 0;
                    MainCanvas.pointerReleased = false;
                }
                // These frame-end calls run only on frames that do not take the reset branch
                // above.
                ConstantAccessors.endFrame();
                StringTable.finishFrame();
            }
        }
    }

    // 处理事件
    @Override
    public final void handleEvent(int event, Object data) {
        // Event 1000 comes from the hint item: the list is cleared, the entry's name stored, the
        // entry added, and one cell (code 12001, index i) built per stored entry, followed by two
        // fixed cells with codes 12006 and 12008.
        if (event == 1000) {
            HistoryEntry entry = (HistoryEntry) data;
            GameResources.clearList(getModel(this));
            StaticAccessors.storeEntry(StringTable.historyStore(), GameResources2.nameOf(entry));
            GameResources.addEntry(ConstantAccessors.entriesOf(StringTable.historyStore()), entry);

            for (int i = 0; i < GameResources2.sizeOf(ConstantAccessors.entriesOf(StringTable.historyStore())); i++) {
                HistoryEntry historyEntry = (HistoryEntry) GameResources.itemAt(ConstantAccessors.entriesOf(StringTable.historyStore()), i);
                StaticAccessors.addItem(getModel(this), new Sprite3(GameResources2.nameOf(historyEntry), null, 12001, new Integer(i)));
            }

            StaticAccessors.addItem(getModel(this), new Sprite3(AccessorHub.labelOpen(), null, 12006, null));
            StaticAccessors.addItem(getModel(this), new Sprite3(StringConstants.tabLabel(), null, 12008, null));

            for (int i = 0; i < GameResources2.sizeOf(getModel(this)); i++) {
                Sprite3 sprite = (Sprite3) GameResources.itemAt(getModel(this), i);
                // Labels wider than the cell minus 8 px are replaced by fitted frames, as in
                // setModel.
                if (AccessorHub.stringWidth(StringConstants.defaultFont(), StaticAccessors.labelOf(sprite)) > getCellWidth(this) - 8) {
                    sprite.frames = StringTable.fitText(StringConstants.defaultFont(), StaticAccessors.labelOf(sprite), getCellWidth(this) - 8);
                }
            }

            // A shorter rebuilt list moves the cursor to its last item.
            if (GameResources.getCursor(this) > GameResources2.sizeOf(getModel(this)) - 1) {
                cursorRow = GameResources2.sizeOf(getModel(this)) - 1;
            }

            // As in setModel, the margin, hit width and scroll bound follow the new item count, and
            // the bound is clamped at 0 when the items are narrower than the screen.
            leftMargin = (GameResources.screenWidth() - GameResources2.sizeOf(getModel(this)) * getCellWidth(this)) / 2;
            if (getLeftMargin(this) <= 0) {
                leftMargin = 1;
            }
            maxOffset = GameResources2.sizeOf(getModel(this)) * getCellWidth(this) - 1;
            if (getMaxOffset(this) > GameResources.screenWidth() - 2) {
                maxOffset = GameResources.screenWidth() - 2;
            }
            int max = GameResources2.sizeOf(getModel(this)) * getCellWidth(this) - GameResources.screenWidth();
            scrollMax = max;
            if (max < 0) {
                scrollMax = 0;
            }
            // Same cursor centering as in tick, applied to the rebuilt list.
            int pos = GameResources.getCursor(this) * getCellWidth(this) + getCellWidth(this) - GameResources.screenWidth() / 2;
            scrollPos = pos;
            if (pos > getScrollMax()) {
                scrollPos = getScrollMax();
            }
            if (getScrollPos() < 0) {
                scrollPos = 0;
            }
            if (GameResources.getCursor(this) == GameResources2.sizeOf(getModel(this)) - 1 || GameResources.getCursor(this) == 0) {
                scrollTarget = getScrollPos();
            }
        }
    }

    // 设置菜单模型
    public final void setModel(SyncVector model) {
        // These resets happen even for an empty model, which otherwise leaves the old model and
        // layout in place.
        pressed = false;
        MenuPanel.current = null;
        GameResources.resetState();

        if (GameResources2.sizeOf(model) != 0) {
            this.model = model;
            // Cells are 60 by 60, so labels over 52 px wide get fitted frames.
            cellWidth = 60;
            cellHeight = 60;

            for (int i = 0; i < GameResources2.sizeOf(model); i++) {
                Sprite3 sprite = (Sprite3) GameResources.itemAt(model, i);
                if (AccessorHub.stringWidth(StringConstants.defaultFont(), StaticAccessors.labelOf(sprite)) > getCellWidth(this) - 8) {
                    sprite.frames = StringTable.fitText(StringConstants.defaultFont(), StaticAccessors.labelOf(sprite), getCellWidth(this) - 8);
                }
            }

            // Centers the row: 3 cells on 240 give (240 - 180) / 2 = 30; 5 cells give -30, which
            // is raised to 1.
            leftMargin = (GameResources.screenWidth() - GameResources2.sizeOf(model) * getCellWidth(this)) / 2;
            if (getLeftMargin(this) <= 0) {
                leftMargin = 1;
            }
            // Places the row just above the footer, 3 px higher in wide mode.
            topMargin = GameResources.screenHeight() - getCellHeight(this) - (StringConstants.footerHeight() + 1);
            if (StringConstants.isWide()) {
                topMargin = getTopMargin(this) - 3;
            }
            // lastTop is set to the final top, so the slide in updateScroll starts with no gap.
            lastTop = getTopMargin(this);
            redrawNeeded = true;
            cursorRow = 0;
            int max = GameResources2.sizeOf(getModel(this)) * getCellWidth(this) - GameResources.screenWidth();
            scrollMax = max;
            if (max < 0) {
                scrollMax = 0;
            }
            scrollPos = 0;
            scrollTarget = 0;
            scrollDelay = 50;
            maxOffset = GameResources2.sizeOf(model) * getCellWidth(this) - 1;
            if (getMaxOffset(this) > GameResources.screenWidth() - 2) {
                maxOffset = GameResources.screenWidth() - 2;
            }
            // In wide mode no cell is highlighted until the cursor moves.
            if (StringConstants.isWide()) {
                cursorRow = -1;
            }
        }
    }

    // 绘制菜单
    public final void paint(Painter graphics) {
        try {
            // Resets any translation to the origin, then shifts left by scrollTarget so cell x
            // values are in content space.
            GameResources2.translateGraphics(graphics, -StaticAccessors.translateX(graphics), -StaticAccessors.translateY(graphics));
            GameResources2.translateGraphics(graphics, -getScrollTarget(), 0);

            if (StringConstants.isWide()) {
                for (int i = 0; i < GameResources2.sizeOf(getModel(this)); i++) {
                    if (i == GameResources.getCursor(this)) {
                        // Wide mode draws cells at lastTop + 1; the other branch draws them 23 px
                        // higher.
                        drawIcon(graphics, getIconDown(), getLeftMargin(this) + getCellWidth(this) * i + 1, getLastTop(this) + 1, 0);
                    } else {
                        drawIcon(graphics, getIconUp(), getLeftMargin(this) + getCellWidth(this) * i + 1, getLastTop(this) + 1, 0);
                    }

                    String[] labels = AccessorHub.itemLines((Sprite3) GameResources.itemAt(getModel(this), i));
                    if (labels == null) {
                        labels = new String[]{StaticAccessors.labelOf((Sprite3) GameResources.itemAt(getModel(this), i))};
                    }

                    // Lines are 14 px high and centered in the cell: 2 lines in a 60-px cell start
                    // (60 - 28) / 2 + 1 = 17 px down.
                    int startY = getLastTop(this) + (getCellHeight(this) - labels.length * 14) / 2 + 1;

                    for (int j = 0; j < labels.length; j++) {
                        if (ConstantAccessors.pointerEnabled()) {
                            if (StaticAccessors.matchesText(StringTable.historyStore(), labels[j])) {
                                // With pointer input on, labels found in the history store switch
                                // fonts at random each frame.
                                if (StringTable.randomInt() % 10 > 5) {
                                    ConstantAccessors.drawText(AccessorHub.selectedFont(), graphics, labels[j], getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2, startY + j * 14, 2);
                                } else {
                                    ConstantAccessors.drawText(StringConstants.defaultFont(), graphics, labels[j], getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2, startY + j * 14, 2);
                                }
                            } else {
                                ConstantAccessors.drawText(StringConstants.defaultFont(), graphics, labels[j], getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2, startY + j * 14, 2);
                            }
                        } else {
                            ConstantAccessors.drawText(StringConstants.defaultFont(), graphics, labels[j], getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2, startY + j * 14, 2);
                        }
                    }
                }
            } else {
                for (int i = 0; i < GameResources2.sizeOf(getModel(this)); i++) {
                    if (i == GameResources.getCursor(this)) {
                        drawIcon(graphics, getIconDown(), getLeftMargin(this) + getCellWidth(this) * i + 1, getLastTop(this) + 1 - 23, 0);
                    } else {
                        drawIcon(graphics, getIconUp(), getLeftMargin(this) + getCellWidth(this) * i + 1, getLastTop(this) + 1 - 23, 0);
                    }

                    String[] labels = AccessorHub.itemLines((Sprite3) GameResources.itemAt(getModel(this), i));
                    if (labels == null) {
                        labels = new String[]{StaticAccessors.labelOf((Sprite3) GameResources.itemAt(getModel(this), i))};
                    }

                    int startY = getLastTop(this) + (getCellHeight(this) - labels.length * 14) / 2 + 1 - 23;

                    for (int j = 0; j < labels.length; j++) {
                        if (ConstantAccessors.pointerEnabled()) {
                            if (StaticAccessors.matchesText(StringTable.historyStore(), labels[j])) {
                                if (StringTable.randomInt() % 10 > 5) {
                                    ConstantAccessors.drawText(AccessorHub.selectedFont(), graphics, labels[j], getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2, startY + j * 14, 2);
                                } else {
                                    ConstantAccessors.drawText(StringConstants.defaultFont(), graphics, labels[j], getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2, startY + j * 14, 2);
                                }
                            } else {
                                ConstantAccessors.drawText(StringConstants.defaultFont(), graphics, labels[j], getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2, startY + j * 14, 2);
                            }
                        } else {
                            ConstantAccessors.drawText(StringConstants.defaultFont(), graphics, labels[j], getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2, startY + j * 14, 2);
                        }
                    }
                }
            }

            // Restores the origin translation so later drawing is not shifted.
            GameResources2.translateGraphics(graphics, -StaticAccessors.translateX(graphics), -StaticAccessors.translateY(graphics));
        } catch (Exception e) {
            // Errors go to handleError instead of escaping the paint call.
            StaticAccessors.handleError(e);
        }
    }

    public final void updateScroll(){
        // Flings only run while no drag is active; inside the range scrollTarget follows scrollPos
        // directly, and at an end it is left to ease.
        if (getVelocity(this) != 0 && !isScrolling(this)) {
            int pos = getScrollPos() + getVelocity(this) / 100;
            scrollPos = pos;
            if (pos < 0) {
                scrollPos = 0;
            } else if (getScrollPos() > getScrollMax()) {
                scrollPos = getScrollMax();
            } else {
                scrollTarget = getScrollPos();
            }
            // Velocity decays by a tenth per frame and stops under 100 in magnitude: 1000, 900,
            // 810, 729 give 10, 9, 8, 7 px.
            velocity = getVelocity(this) * 9 / 10;
            if (getVelocity(this) < 100 && getVelocity(this) > -100) {
                velocity = 0;
            }
        }
        // 以定点小数方式平滑逼近目标位置
        if (getScrollTarget() != getScrollPos() && !isScrolling(this)) {
            // Subtraction binds before the shift, so this is the gap times 4; gap 10 gives 40, 40
            // >> 4 moves 2 px, and a remainder of 8 is kept, so each frame covers about a quarter
            // of the gap.
            tickCount = getScrollPos() - getScrollTarget() << 2;
            frameIndex = getFrameIndex(this) + getTickCount(this);
            scrollTarget = getScrollTarget() + (getFrameIndex(this) >> 4);
            // Masking keeps the remainder in 0..15 even for negative gaps, since >> rounds down.
            frameIndex = getFrameIndex(this) & 0xF;
        }
        if (getLastTop(this) > getTopMargin(this)) {
            // Halves the gap to topMargin each frame, moving at least 1 px.
            int moveDec = getLastTop(this) - getTopMargin(this) >> 1;
            if (moveDec <= 0) {
                moveDec = 1;
            }
            lastTop = getLastTop(this) - moveDec;
        }
        if (getScrollDelay() != 0) {
            int delay = getScrollDelay() >> 1;
            scrollDelay = delay;
            if (delay < 0) {
                scrollDelay = 0;
            }
        }
        // While counting, each frame clears MenuScreen.confirmPending; at zero the item under a
        // valid cursor is released and redrawNeeded cleared.
        if (getState(this) > 0) {
            state = getState(this) - 1;
            MenuScreen.confirmPending = false;
            if (getState(this) == 0) {
                redrawNeeded = false;
                if (GameResources.getCursor(this) >= 0) {
                    Sprite3 itemToDestroy = (Sprite3) GameResources.itemAt(getModel(this), GameResources.getCursor(this));
                    if (itemToDestroy != null) {
                        GameResources2.releaseSprite(itemToDestroy);
                    }
                }
            }
        }
    }

    /**
     * Resets all static state; the icons stay null until cinitclone runs again.
     */
    public static void clears() {
        scrollPos = 0; 
        scrollTarget = 0; 
        scrollMax = 0; 
        scrollDelay = 0;
        iconUp = null; 
        iconDown = null; 
        encodedLabels = null;
    }    
    
    static {
        // The class is registered before cinitclone loads the cell images.
        Static.regClass(34);
        cinitclone();
    }    
}
