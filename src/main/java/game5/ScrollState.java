/*
 * Tracks one scroll offset for a list or grid region, on the vertical or horizontal axis chosen by
 * configure. computeScroll is called once per frame with pointer input. A press inside the region
 * seeds a three-entry pointer history. While the pointer is held, the target offset moves by each
 * frame's pointer delta and the current offset follows. On release the code either selects the
 * cell under a tap, springs back from past an end, or stores a fling in pendingScroll.
 * updateScrolling then applies the fling with decay and eases the current offset toward the target
 * in fixed point. draw and drawRegion clip the painter and shift it by the offsets that
 * Accessors.getOffsetX and Constants.getOffsetY return.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main.GameCanvas;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

/**
 * 滚动状态管理类
 * 管理游戏中物品列表的滚动功能，包括垂直和水平滚动、触摸拖动、滚动惯性等
 */
public final class ScrollState 
{

/******************************************************************************************************************************************************************************
* 静态变量区
*/
    public static ScrollState instance;
    /**
     * Registers the class under id 61 through Static.regClass before calling initStatics, whose
     * body is empty.
     */
    static
    {
        Static.regClass(61);
        initStatics();
    }

/******************************************************************************************************************************************************************************
* 实例变量区
*/
    // ========== 滚动偏移/目标 ==========
    /**
     * 水平滚动目标位置
     */
    private int scrollX;
    /**
     * 垂直滚动目标位置
     */
    private int targetX;
    /**
     * 水平滚动当前位置
     */
    public int scrollY;
    /**
     * 垂直滚动当前位置
     */
    public int targetY;
    /**
     * 水平滚动速度
     */
    private int velocityX;
    /**
     * 垂直滚动速度
     */
    private int velocityY;
    /**
     * 水平滚动亚像素累积
     */
    private int subPixelX;
    /**
     * 垂直滚动亚像素累积（用于平滑滚动）
     */
    private int subPixelY;

    // ========== 滚动限制 ==========
    /**
     * 水平滚动上限
     */
    private int limitY;
    /**
     * 垂直滚动上限
     */
    private int limitX;

    // ========== 按下状态检测 ==========
    /**
     * 按下后经过的帧数
     */
    private int stableCount;
    /**
     * 按下时的指针位置（判定点击后置为 -1000）
     */
    private int snapCode;

    // ========== 位置历史 ==========
    /**
     * 位置历史数组
     */
    private int[] positionHistory = new int[3];
    /**
     * 是否正在按下拖动
     */
    private boolean settled;
    /**
     * 按下时惯性滚动是否仍在进行
     */
    private boolean overshoot;
    /**
     * 惯性滚动速度（放大 100 倍）
     */
    private int pendingScroll;
    /**
     * 选中的格子索引（-1 表示无）
     */
    private int snapTarget;

    // ========== 网格配置 ==========
    /**
     * 单个物品大小
     */
    public int itemSize;
    /**
     * 物品间距
     */
    public int itemSpacing;

    /**
     * 每项的步长（与物品总数相乘得到内容长度）
     */
    public int cellCount;
    /**
     * 起始填充
     */
    public int startPadding;
    /**
     * 结束填充
     */
    public int endPadding;

    /**
     * 垂直/水平模式标志
     */
    private boolean vertical = true;
    /**
     * 垂直模式下每行的格子数
     */
    private int speed;

/******************************************************************************************************************************************************************************
* 静态方法区
*/
    /**
     * 获取选中的格子索引
     * @return 选中的格子索引
     */
    public static int getSnapTarget(Object scroll) {
        // snapTarget is -1 while no cell is chosen; computeScroll sets it from a tap or a still
        // hold. The cast throws ClassCastException for an object that is not a ScrollState.
        if (StringTable.getGuardLevel() > 0) return 0;
        return ((ScrollState) scroll).snapTarget;
    }
    /**
     * 获取垂直滚动上限
     * @return 垂直滚动上限
     */
    public static int getLimitX(Object scroll) {
        // limitX is the vertical upper bound that configure derives; vertical targets are clamped
        // to [0, limitX].
        if (Accessors.getAccessFlag() <= 0) return 0;
        return ((ScrollState) scroll).limitX;
    }
    /**
     * 获取每行格子数
     * @return 每行格子数
     */
    public static int getSpeed(Object scroll){
        // speed is the number of cells per row; computeScroll only uses it for a row-and-column
        // index when it is greater than 1.
        if(ConfigAccessor.getConfigLevel() > 0) return 0;
        return ((ScrollState) scroll).speed;
    }
    /**
     * 获取水平滚动上限
     * @return 水平滚动上限
     */
    public static int getLimitY(Object scroll) {
        if (StringTable.getGuardLevel() > 0) return 0;
        return ((ScrollState) scroll).limitY;
    }
    /**
     * 判断是否正在按下拖动
     * @return true-按下中, false-未按下
     */
    public static boolean isSettled(Object scroll) {
        // Becomes true on a press inside the region and false on release; while it is true,
        // updateScrolling neither flings nor eases.
        if (ConfigAccessor.getConfigLevel() >= 0) return false;
        return ((ScrollState) scroll).settled;
    }
    /**
     * 判断按下时惯性滚动是否仍在进行
     * @return true-仍在惯性滚动, false-已静止
     */
    public static boolean isOvershoot(Object scroll) {
        // Records whether a fling was still running at the moment of the press; such a press
        // neither selects a cell nor starts a new fling.
        if (Math2.getSign() <= 0) return false;
        return ((ScrollState) scroll).overshoot;
    }
    /**
     * 获取水平滚动速度
     * @return 水平滚动速度
     */
    public static int getVelocityX(Object scroll)
    {
        // Holds the last easing step for the horizontal axis: four times the remaining distance,
        // in 1/16-pixel units.
        if (GameStateGuards.getStateFlag() <= 0)
        {
            return 0;
        }
        return ((ScrollState) scroll).velocityX;
    }
    /**
     * 获取按下时的指针位置
     * @return 按下时的指针位置
     */
    public static int getSnapCode(Object scroll)
    {
        // Holds the pointer coordinate on the active axis at press time, or -1000 once a tap has
        // been resolved. For any pointer not at -1000, the still-hold check then stops matching.
        if (StringDecoder.getDecodeState() >= 0)
        {
            return 0;
        }
        return ((ScrollState) scroll).snapCode;
    }
    /**
     * 判断是否为垂直模式
     * @return true-垂直模式, false-水平模式
     */
    public static boolean isVertical(Object scroll) {
        // When this is false, computeScroll, centerOn and updateScrolling all take their
        // horizontal branches.
        if (ConfigAccessor.getConfigLevel() >= 0) return false;
        return ((ScrollState) scroll).vertical;
    }
    /**
     * 获取位置历史数组
     * @return 位置历史数组
     */
    public static int[] getPositionHistory(Object scroll){
        // Returns the live array, not a copy; computeScroll writes through it. Index 0 is the
        // newest pointer sample and index 2 the oldest. When null is returned instead, callers
        // that index it throw NullPointerException.
        if(ConfigAccessor.getConfigLevel() > 0) return null;
        return ((ScrollState) scroll).positionHistory;
    }
    /**
     * 获取垂直滚动速度
     * @return 垂直滚动速度
     */
    public static int getVelocityY(Object scroll) {
        // The vertical counterpart of velocityX, computed in updateScrolling from targetX minus
        // the current vertical offset.
        if (ConfigAccessor.getConfigLevel() >= 0) return 0;
        return ((ScrollState) scroll).velocityY;
    }
    /**
     * 获取水平滚动目标位置
     * @return 水平滚动目标位置
     */
    public static int getScrollX(Object scroll) { 
        // The horizontal target, kept in [0, limitY] by computeScroll and centerOn; the current
        // offset eases toward it.
        if (StringDecoder.getDecodeState() >= 0) return 0;
        return ((ScrollState) scroll).scrollX;
    }
    /**
     * 获取按下后经过的帧数
     * @return 帧数
     */
    public static int getStableCount(Object scroll) { 
        // Counts frames since the press. It is reset to 0 on release and after a tap, and more
        // than 5 frames are needed for the still-hold and held-selection cases.
        if (StringTable.getGuardLevel() >= 0) return 0;
        return ((ScrollState) scroll).stableCount;
    }
    /**
     * 获取垂直滚动目标位置
     * @return 垂直滚动目标位置
     */
    public static int getTargetX(Object scroll) { 
        // The vertical target offset; every vertical branch clamps it to [0, limitX].
        if (Math2.getSign() < 0) return 0;
        return ((ScrollState) scroll).targetX;
    }
    /**
     * 获取水平滚动亚像素
     * @return 水平滚动亚像素累积值
     */
    public static int getSubPixelX(Object scroll) {
        // A remainder from 0 to 15 in 1/16-pixel units, carried between frames so slow easing
        // still makes progress.
        if (StringTable.getGuardLevel() >= 0) return 0;
        return ((ScrollState) scroll).subPixelX;
    }
    /**
     * 获取垂直滚动亚像素
     * @return 垂直滚动亚像素累积值
     */
    public static int getSubPixelY(Object scroll) {
        // The vertical counterpart of subPixelX.
        if (Math2.getSign() < 0) return 0;
        return ((ScrollState) scroll).subPixelY;
    }
    /**
     * 获取惯性滚动速度
     * @return 惯性滚动速度（放大 100 倍）
     */
    public static int getPendingScroll(Object scroll){
        // Scaled by 100: a value of 1000 moves the target by 10 pixels per frame. Positive values
        // scroll toward the limit.
        if(Math2.getSign() <= 0) return 0;
        return ((ScrollState) scroll).pendingScroll;
    }
    /**
     * 初始化静态资源
     */
    public static void initStatics()
    {
    }

/******************************************************************************************************************************************************************************
* 实例方法区
*/
    /**
     * 重置滚动到初始状态
     */
    public final void reset()
    {
        // Leaves press state, pointer history, pendingScroll, snapTarget and the grid settings
        // untouched, so a running fling resumes from offset 0.
        scrollX = 0;
        targetX = 0;
        scrollY = 0;
        targetY = 0;
        velocityX = 0;
        velocityY = 0;
        subPixelX = 0;
        subPixelY = 0;
        limitY = 0;
        limitX = 0;
        startPadding = 0;
        endPadding = 0;
    }

    /**
     * 将滚动位置居中于指定坐标
     * @param center 中心坐标
     */
    public final void centerOn(int center)
    {
        // Places the item that starts at center in the middle of the viewport. Example: center
        // 300, region height 200 and item size 40 give a target of 300 - 80 = 220, so the item
        // shows 80 to 120 pixels down a 200-pixel view. Only the target is set; updateScrolling
        // eases toward it.
        if (isVertical(this))
        {
            targetX = center - (GameStateGuards.getRegionHeight(this) - StringTable.getItemSize(this)) / 2;
            if (getTargetX(this) < 0)
            {
                targetX = 0;
            }
            if (getTargetX(this) > getLimitX(this))
            {
                targetX = getLimitX(this);
            }
        }
        else
        {
            scrollX = center - (ConfigAccessor.getRegionWidth(this) - StringTable.getItemSize(this)) / 2;
            if (getScrollX(this) < 0)
            {
                scrollX = 0;
            }
            if (getScrollX(this) > getLimitY(this))
            {
                scrollX = getLimitY(this);
            }
        }
    }
    /**
     * 配置滚动参数
     * @param itemCount 物品总数
     * @param columns 每项的步长
     * @param itemSize 物品大小
     * @param itemSpacing 物品间距
     * @param startPadding 起始填充
     * @param endPadding 结束填充
     * @param vertical true-垂直滚动, false-水平滚动
     * @param speed 垂直模式下每行的格子数
     */
    public final void configure(int itemCount, int columns, int itemSize, int itemSpacing, int startPadding, int endPadding, boolean vertical, int speed)
    {
        // The stored values feed limits and cell lookup; only the active axis gets a new limit
        // below, and the other keeps its old value.
        this.itemSize = itemSize;
        this.itemSpacing = itemSpacing;
        this.cellCount = columns;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.vertical = vertical;
        this.speed = speed;
        // Content length is itemCount times the step, minus a padding. Example: 12 items, step 50
        // and endPadding 200 give a limit of 400; 3 items give -50, which is clamped to 0. The
        // vertical axis subtracts endPadding and the horizontal axis subtracts startPadding.
        if (vertical)
        {
            limitX = itemCount * columns - endPadding;
        }
        else
        {
            limitY = itemCount * columns - startPadding;
        }
        if (getLimitX(this) < 0)
        {
            limitX = 0;
        }
        if (getLimitY(this) < 0)
        {
            limitY = 0;
        }
    }
    /**
     * 绘制滚动区域裁剪
     * @param g 图形上下文
     */
    public final void draw(Painter g)
    {
        // Clips to the region with its height reduced by one, shifts the painter by the negation
        // of its current translation, then shifts it by the negated scroll offsets. Content drawn
        // after this is moved by the scroll offsets.
        Accessors.drawRegion(g, Constants.getRegionX(this), Constants.getRegionY(this), ConfigAccessor.getRegionWidth(this), GameStateGuards.getRegionHeight(this) - 1);
        StringTable.translate(g,-ConfigAccessor.getPainterTranslateX(g), -ConfigAccessor.getPainterTranslateY(g));
        StringTable.translate(g,-Accessors.getOffsetX(this), -Constants.getOffsetY(this));
    }
    /**
     * 绘制指定区域裁剪
     * @param g 图形上下文
     * @param x 区域X
     * @param y 区域Y
     * @param width 区域宽度
     * @param height 区域高度
     */
    public final void drawRegion(Painter g, int x, int y, int width, int height)
    {
        // Same steps as draw, but with a caller-given clip rectangle in place of the region.
        Accessors.drawRegion(g, x, y, width, height - 1);
        StringTable.translate(g, -ConfigAccessor.getPainterTranslateX(g), -ConfigAccessor.getPainterTranslateY(g));
        StringTable.translate(g, -Accessors.getOffsetX(this), -Constants.getOffsetY(this));
    }
    /**
     * 计算滚动状态
     * @return 滚动结果(包含选中索引、是否触发选中、是否按下中)
     */
    public final ScrollResult computeScroll()
    {
        // The vertical branch uses pointer Y, targetX, targetY and limitX. The horizontal branch
        // mirrors it with pointer X, scrollX, scrollY and limitY.
        if (isVertical(this))
        {
            int regionX = Constants.getRegionX(this);
            int regionY = Constants.getRegionY(this);
            int regionWidth = ConfigAccessor.getRegionWidth(this);
            int regionHeight = GameStateGuards.getRegionHeight(this);
            if (Accessors.isActive())
            {
                // A press starts only when not already held and the pointer is inside the region.
                // Filling the whole history with the press point makes the first frame's delta
                // zero. Clearing pendingScroll stops any fling, and overshoot remembers that one
                // was running.
                if (!isSettled(this) && StringTable.isInRect(regionX, regionY, regionWidth, regionHeight))
                {
                    for (int i = 0; i < getPositionHistory(this).length; i++)
                    {
                        getPositionHistory(this)[i] = ConfigAccessor.getPointerY();
                    }
                    snapCode = ConfigAccessor.getPointerY();
                    settled = true;
                    snapTarget = -1;
                    overshoot = getPendingScroll(this) != 0;
                    pendingScroll = 0;
                }
                else if (isSettled(this))
                {
                    // A pointer held more than 5 frames exactly on the press coordinate picks a
                    // cell without waiting for release. Setting snapCode to -1000 keeps this from
                    // firing again during the same hold.
                    stableCount = getStableCount(this) + 1;
                    if (getStableCount(this) > 5 && getSnapCode(this) == ConfigAccessor.getPointerY() && !isOvershoot(this))
                    {
                        snapCode = -1000;
                        if (getSpeed(this) > 1)
                        {
                            // Row times cells-per-row plus column. Example: target 120, pointer Y
                            // 250 and regionY 50 with item size 40 give row (120+250-50)/40 = 8.
                            // scrollX 0, pointer X 90 and regionX 10 give column 2. With speed 4
                            // the index is 8*4+2 = 34.
                            int snapSpeed = (getTargetX(this) + ConfigAccessor.getPointerY() - regionY) / StringTable.getItemSize(this);
                            int pointSpeed = (getScrollX(this) + Config.getPointerX() - regionX) / StringTable.getItemSize(this);
                            snapTarget = snapSpeed * getSpeed(this) + pointSpeed;
                        }
                        else
                        {
                            snapTarget = (getTargetX(this) + ConfigAccessor.getPointerY() - regionY) / StringTable.getItemSize(this);
                        }
                    }
                    // The delta is measured against the previous frame's sample, and any movement
                    // cancels a selection made by the still hold. The history then shifts one
                    // place toward older entries.
                    int delta = ConfigAccessor.getPointerY() - getPositionHistory(this)[0];
                    if (delta != 0 && getSnapTarget(this) != -1)
                    {
                        snapTarget = -1;
                    }
                    for (int i = getPositionHistory(this).length - 1; i > 0; i--)
                    {
                        getPositionHistory(this)[i] = getPositionHistory(this)[i - 1];
                    }
                    getPositionHistory(this)[0] = ConfigAccessor.getPointerY();
                    // The target moves opposite to the pointer and is clamped, but the current
                    // offset below is not clamped. Content can therefore be dragged past an end,
                    // and updateScrolling pulls it back to the clamped target.
                    targetX = getTargetX(this) - delta;
                    if (getTargetX(this) < 0)
                    {
                        targetX = 0;
                    }
                    if (getTargetX(this) > getLimitX(this))
                    {
                        targetX = getLimitX(this);
                    }
                    int scrollDelta;
                    // Past either end the content follows only half the drag; integer division
                    // truncates toward zero, so deltas of 5 and -5 move it 2 and -2.
                    if (Constants.getOffsetY(this) < 0 || Constants.getOffsetY(this) > getLimitX(this))
                    {
                        scrollDelta = delta / 2;
                    }
                    else
                    {
                        scrollDelta = delta;
                    }
                    targetY = Constants.getOffsetY(this) - scrollDelta;
                }
            }
            boolean useNormalAlgorithm = false;
            // On release, a drag of less than 20 pixels counts as a tap, both since the last frame
            // and since the press. It picks the cell under the pointer and sets the target to the
            // current offset, clamped to [0, limit] so a tap past an end still springs back.
            if (Constants.isPressed() && isSettled(this))
            {
                int currentPos = ConfigAccessor.getPointerY();
                int lastPos = getPositionHistory(this)[0];
                // keyHeld is cleared both when release handling starts and when it ends.
                GameCanvas.keyHeld = false;
                if (GameStateGuards.abs(currentPos - lastPos) < 20 && GameStateGuards.abs(ConfigAccessor.getPointerY() - getSnapCode(this)) < 20 && !isOvershoot(this))
                {
                    pendingScroll = 0;
                    // Stopping at the shown offset freezes the scroll. The cell index is taken
                    // from that offset before clamping, so it matches what is on screen, and only
                    // then is the target clamped.
                    targetX = Constants.getOffsetY(this);
                    snapCode = -1000;
                    if (getSpeed(this) > 1)
                    {
                        int snapSpeed = (getTargetX(this) + ConfigAccessor.getPointerY() - regionY) / StringTable.getItemSize(this);
                        int pointSpeed = (getScrollX(this) + Config.getPointerX() - regionX) / StringTable.getItemSize(this);
                        snapTarget = snapSpeed * getSpeed(this) + pointSpeed;
                    }
                    else
                    {
                        snapTarget = (getTargetX(this) + ConfigAccessor.getPointerY() - regionY) / StringTable.getItemSize(this);
                    }
                    if (getTargetX(this) < 0)
                    {
                        targetX = 0;
                    }
                    if (getTargetX(this) > getLimitX(this))
                    {
                        targetX = getLimitX(this);
                    }
                    useNormalAlgorithm = true;
                    stableCount = 0;
                }
                else if (getSnapTarget(this) != -1 && getStableCount(this) > 5)
                {
                    useNormalAlgorithm = true;
                    stableCount = 0;
                }
                else if (getSnapTarget(this) == -1 && !isOvershoot(this))
                {
                    // With no selection and no interrupted fling, an offset past an end only
                    // springs back: the target is set to that end and updateScrolling eases there.
                    if (Constants.getOffsetY(this) < 0)
                    {
                        targetX = 0;
                        useNormalAlgorithm = false;
                    }
                    else if (Constants.getOffsetY(this) > getLimitX(this))
                    {
                        targetX = getLimitX(this);
                        useNormalAlgorithm = false;
                    }
                    else
                    {
                        // The three differences telescope to pointer minus the oldest sample, the
                        // movement over about three frames. Anything beyond ±10 pixels becomes a
                        // fixed fling of 1000 (or -1000); anything smaller gives no fling.
                        // Example: a 30-pixel upward swipe gives -30, capped to -10, so
                        // pendingScroll is 1000.
                        int avgVelocity = ConfigAccessor.getPointerY() - getPositionHistory(this)[0] + (getPositionHistory(this)[0] - getPositionHistory(this)[1]) + (getPositionHistory(this)[1] - getPositionHistory(this)[2]);
                        int cappedVelocity;
                        if (avgVelocity > 10)
                        {
                            cappedVelocity = 10;
                        }
                        else if (avgVelocity < -10)
                        {
                            cappedVelocity = -10;
                        }
                        else
                        {
                            cappedVelocity = 0;
                        }
                        pendingScroll = -cappedVelocity * 100;
                        useNormalAlgorithm = false;
                    }
                }
                else
                {
                    // Covers a release after an interrupted fling, or one with a selection held
                    // for 5 frames or fewer: no selection is reported and the target stays where
                    // the drag left it.
                    useNormalAlgorithm = false;
                }
                // Ends the hold so updateScrolling resumes flinging and easing on the next call.
                settled = false;
                stableCount = 0;
                GameCanvas.keyHeld = false;
            }
            // The result is a new object on each call, holding the selection, the
            // selection-on-release flag and the held state at return time.
            ScrollResult result = new ScrollResult();
            result.snapTarget = getSnapTarget(this);
            result.moving = useNormalAlgorithm;
            result.settled = isSettled(this);
            return result;
        }
        else
        {
            // Mirrors the vertical branch on the X axis, where a tap yields a single index (offset
            // plus pointer minus regionX, divided by item size) with no row factor.
            int regionX = Constants.getRegionX(this);
            int regionY = Constants.getRegionY(this);
            int regionWidth = ConfigAccessor.getRegionWidth(this);
            int regionHeight = GameStateGuards.getRegionHeight(this);
            if (Accessors.isActive())
            {
                if (!isSettled(this) && StringTable.isInRect(regionX, regionY, regionWidth, regionHeight))
                {
                    for (int i = 0; i < getPositionHistory(this).length; i++)
                    {
                        getPositionHistory(this)[i] = Config.getPointerX();
                    }
                    snapCode = Config.getPointerX();
                    settled = true;
                    snapTarget = -1;
                    overshoot = getPendingScroll(this) != 0;
                    pendingScroll = 0;
                }
                else if (isSettled(this))
                {
                    stableCount = getStableCount(this) + 1;
                    if (getStableCount(this) > 5 && getSnapCode(this) == Config.getPointerX() && !isOvershoot(this))
                    {
                        snapCode = -1000;
                        // Example: scrollX 100, pointer X 130, regionX 10 and item size 40 give
                        // (100+130-10)/40 = 5.
                        snapTarget = (getScrollX(this) + Config.getPointerX() - regionX) / StringTable.getItemSize(this);
                    }
                    int delta = Config.getPointerX() - getPositionHistory(this)[0];
                    if (delta != 0 && getSnapTarget(this) != -1)
                    {
                        snapTarget = -1;
                    }
                    for (int i = getPositionHistory(this).length - 1; i > 0; i--)
                    {
                        getPositionHistory(this)[i] = getPositionHistory(this)[i - 1];
                    }
                    getPositionHistory(this)[0] = Config.getPointerX();
                    // Drag moves scrollX against the pointer and clamps it to [0, limitY]; the
                    // current offset alone may overshoot, at half speed.
                    scrollX = getScrollX(this) - delta;
                    if (getScrollX(this) < 0)
                    {
                        scrollX = 0;
                    }
                    if (getScrollX(this) > getLimitY(this))
                    {
                        scrollX = getLimitY(this);
                    }
                    int scrollDelta;
                    if (Accessors.getOffsetX(this) < 0 || Accessors.getOffsetX(this) > getLimitY(this))
                    {
                        scrollDelta = delta / 2;
                    }
                    else
                    {
                        scrollDelta = delta;
                    }
                    scrollY = Accessors.getOffsetX(this) - scrollDelta;
                }
            }
            boolean useNormalAlgorithm = false;
            if (Constants.isPressed() && isSettled(this))
            {
                int currentPos = Config.getPointerX();
                int lastPos = getPositionHistory(this)[0];
                GameCanvas.keyHeld = false;
                // The same tap test as the vertical branch: under 20 pixels since the last frame
                // and since the press, with no fling interrupted.
                if (GameStateGuards.abs(currentPos - lastPos) < 20 && GameStateGuards.abs(Config.getPointerX() - getSnapCode(this)) < 20 && !isOvershoot(this))
                {
                    pendingScroll = 0;
                    scrollX = Accessors.getOffsetX(this);
                    snapCode = -1000;
                    snapTarget = (getScrollX(this) + Config.getPointerX() - regionX) / StringTable.getItemSize(this);
                    if (getScrollX(this) < 0)
                    {
                        scrollX = 0;
                    }
                    if (getScrollX(this) > getLimitY(this))
                    {
                        scrollX = getLimitY(this);
                    }
                    useNormalAlgorithm = true;
                    stableCount = 0;
                }
                else if (getSnapTarget(this) != -1 && getStableCount(this) > 5)
                {
                    useNormalAlgorithm = true;
                    stableCount = 0;
                }
                else if (getSnapTarget(this) == -1 && !isOvershoot(this))
                {
                    if (Accessors.getOffsetX(this) < 0)
                    {
                        scrollX = 0;
                        useNormalAlgorithm = false;
                    }
                    else if (Accessors.getOffsetX(this) > getLimitY(this))
                    {
                        scrollX = getLimitY(this);
                        useNormalAlgorithm = false;
                    }
                    else
                    {
                        // Sums to pointer X minus the oldest sample; the result is capped and
                        // negated exactly as in the vertical branch.
                        int avgVelocity = Config.getPointerX() - getPositionHistory(this)[0] + (getPositionHistory(this)[0] - getPositionHistory(this)[1]) + (getPositionHistory(this)[1] - getPositionHistory(this)[2]);
                        int cappedVelocity;
                        if (avgVelocity > 10)
                        {
                            cappedVelocity = 10;
                        }
                        else if (avgVelocity < -10)
                        {
                            cappedVelocity = -10;
                        }
                        else
                        {
                            cappedVelocity = 0;
                        }
                        pendingScroll = -cappedVelocity * 100;
                        useNormalAlgorithm = false;
                    }
                }
                else
                {
                    useNormalAlgorithm = false;
                }
                settled = false;
                stableCount = 0;
                GameCanvas.keyHeld = false;
            }
            ScrollResult result = new ScrollResult();
            result.snapTarget = getSnapTarget(this);
            result.moving = useNormalAlgorithm;
            result.settled = isSettled(this);
            return result;
        }
    }

    /**
     * 更新滚动动画（惯性衰减与插值平滑滚动）
     */
    public final void updateScrolling()
    {
        // A fling runs only after release. Inside the range it moves the target and copies it
        // straight into the current offset, so the fling is not eased. At an end the target is
        // clamped and easing brings the offset there.
        if (getPendingScroll(this) != 0 && !isSettled(this))
        {
            if (isVertical(this))
            {
                targetX = getTargetX(this) + getPendingScroll(this) / 100;
                if (getTargetX(this) < 0)
                {
                    targetX = 0;
                }
                else if (getTargetX(this) > getLimitX(this))
                {
                    targetX = getLimitX(this);
                }
                else
                {
                    targetY = getTargetX(this);
                }
            }
            else
            {
                scrollX = getScrollX(this) + getPendingScroll(this) / 100;
                if (getScrollX(this) < 0)
                {
                    scrollX = 0;
                }
                else if (getScrollX(this) > getLimitY(this))
                {
                    scrollX = getLimitY(this);
                }
                else
                {
                    scrollY = getScrollX(this);
                }
            }
            // Decays by 9/10 per frame with truncation and stops once under 100 in magnitude.
            // Starting at 1000, the steps are 10, 9, 8, 7, 6 pixels and so on, until the value
            // drops from 105 to 94 and is set to 0.
            pendingScroll = getPendingScroll(this) * 9 / 10;
            if (getPendingScroll(this) < 100 && getPendingScroll(this) > -100)
            {
                pendingScroll = 0;
            }
        }
        // The operator order is (target - current) << 2, so each frame adds four times the
        // remaining distance in 1/16-pixel units, which is a quarter of the gap. Example: current
        // 0 and target 100 give 400, moving 25 pixels with remainder 0. A gap of 1 gives 4 per
        // frame and moves 1 pixel every fourth frame.
        if (Accessors.getOffsetX(this) != getScrollX(this) && !isSettled(this))
        {
            velocityX = getScrollX(this) - Accessors.getOffsetX(this) << 2;
            subPixelX = getSubPixelX(this) + getVelocityX(this);
            scrollY = Accessors.getOffsetX(this) + (getSubPixelX(this) >> 4);
            subPixelX = getSubPixelX(this) & 0xF;
        }
        // The same easing for the vertical offset. Arithmetic shift floors negative sums, so -12
        // moves -1 pixel and keeps remainder 4.
        if (Constants.getOffsetY(this) != getTargetX(this) && !isSettled(this))
        {
            velocityY = getTargetX(this) - Constants.getOffsetY(this) << 2;
            subPixelY = getSubPixelY(this) + getVelocityY(this);
            targetY = Constants.getOffsetY(this) + (getSubPixelY(this) >> 4);
            subPixelY = getSubPixelY(this) & 0xF;
        }
    }

/******************************************************************************************************************************************************************************
* 工具方法区
*/
    public static void clears()
    {
        // Only drops the static reference; fields of the old instance keep their values.
        instance = null;
    }
}
