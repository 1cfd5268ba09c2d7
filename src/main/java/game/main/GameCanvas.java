/*
 * Serves as the game's main canvas: key and pointer callbacks become shared static input state,
 * update() advances timers, counters and the current screen each frame and then forces a repaint,
 * and paint() draws the screen, any overlay or popup and an optional FPS panel through a Painter
 * whose Graphics is swapped in on each paint. Dialog buttons carry numeric command codes back to
 * handleMessage, which dispatches them to slot, form and text actions. Most state lives in public
 * static fields set by cinitclone, the constructor and initScreens, and reset by clears. Many
 * helpers read a field or call the platform only when a guardValue() sign test passes.
 */
package game.main;

import game5.Accessors;
import game5.BasePanel;
import game5.BitmapFont;
import game.CanvasView;
import game5.Controller;
import game5.Crop;
import game5.GameMenuScreen;
import game5.GameScreen2;
import game.Graphics2;
import game.ItemList;
import game5.ItemListScreen;
import game5.Listener;
import game5.MenuScene;
import game5.MenuScreen2;
import game5.MessagePanel;
import game5.MessageSender;
import game5.OptionsMenu;
import game.Painter;
import game.Point;
import game5.RecordEntry;
import game5.ResultScreen;
import game.Settings3;
import game.main4.Sprite;
import game5.Sprite2;
import game5.Sprite4;
import game5.Static;
import game5.UiDraw;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏主画布类，处理渲染和输入
 */
public final class GameCanvas extends game.GameCanvas implements Listener {
    /** 屏幕中心X坐标 */
    public static int screenCenterX;
    /** 屏幕半宽 */
    public static int screenHalfWidth;
    /** 屏幕半高 */
    public static int screenHalfHeight;
    /**
     * Not assigned anywhere in this class except being nulled by clears.
     */
    public static Controller menuController;
    /**
     * Created at class load by cinitclone, so it exists before any GameCanvas is constructed,
     * unlike the screens that initScreens builds.
     */
    public static MenuScreen2 fontSet;
    /**
     * Built by initScreens together with gameScreen2, menuScene, itemListScreen and resultScreen;
     * null until that call and again after clears.
     */
    public static GameMenuScreen playerData;
    /**
     * Built by initScreens; null before that call.
     */
    public static GameScreen2 gameScreen2;
    /** 选项菜单屏幕实例 */
    public static OptionsMenu optionsMenu;
    /** 当前显示的对话框 */
    public static BasePanel currentDialog;
    /**
     * Created in the constructor before the small-screen spacing values are applied.
     */
    public static MessagePanel dialogStore;
    /**
     * Built by initScreens.
     */
    public static ItemListScreen itemListScreen;
    /**
     * Built by initScreens.
     */
    public static ResultScreen resultScreen;
    /**
     * Created in the constructor after UiDraw.fontSpacing and Controller.lineSpacing may have been
     * lowered for screens 160 pixels tall or less.
     */
    public static UiDraw uiDraw;
    /**
     * Built by initScreens.
     */
    public static MenuScene menuScene;
    /** 倒计时数值，小于0时关闭倒计时 */
    public static int countdown;
    /**
     * Two-element array allocated at class load, matching the two button images the constructor
     * loads in the wide layout.
     */
    public static Image[] buttonImages;
    /**
     * Width of the first button image, measured in the constructor only when Config.isWide() is
     * true; this class does not set it otherwise.
     */
    public static int bufferWidth;
    /**
     * Height counterpart of bufferWidth, measured from the same first button image.
     */
    public static int bufferHeight;
    /**
     * Starts at -1 from cinitclone, while clears sets it to 0, so after a reset it no longer holds
     * the starting -1.
     */
    public static int sizeIndex;
    /** 最后一次输入的字符键值 */
    public static int lastKey;
    /**
     * Both hint and debug flags start false, and this class only ever sets them to false.
     */
    public static boolean showHints;
    public static boolean showDebug;
    /**
     * Only cleared here; this class never assigns or draws it.
     */
    public static Image logoImage;
    /**
     * Set in update, once at least 1000 ms have passed since ConfigAccessor.getFpsBase(), to one
     * less than the current FPS state value.
     */
    public static int fpsCounter;
    /**
     * Copied from StringTable.getFpsTotal() in the same once-per-second branch of update.
     */
    public static long fpsTotal;
    /**
     * Receives the current time on every update while the FPS state is positive, even when the
     * one-second step is not yet due.
     */
    public static long lastFpsTime;
    /**
     * Turned on by the constructor only in the non-wide layout, when the decoded configuration
     * value converts to exactly 1.
     */
    public static boolean modeEnabled;
    /** 按键释放标记数组 */
    private static boolean[] keyReleasedFlags;
    /**
     * Time of the last short tick; update compares against it to raise shortTick at most once per
     * 780 ms.
     */
    private static long lastTimeTick;
    /**
     * Time of the last long tick, used the same way with a 7800 ms interval.
     */
    private static long lastSlowTick;
    /** 触摸点环形缓冲区的当前位置 */
    private static int touchRegion;
    /** 最后一次输入时间 */
    private static long lastInputTime;
    /** X坐标数组，用于控制按钮位置 */
    private static int[] slotXs;
    /** Y坐标数组，用于控制按钮位置 */
    private static int[] slotYs;
    /** 按钮状态数组，-1表示未使用 */
    private static int[] slotsInUse;
    /** 帧图像数组 */
    private static Image[] frameImages;
    /**
     * Sprite sheet for drawSpinner, which cuts 16 by 16 frames stacked vertically at y 0, 16 and
     * 32.
     */
    private static Image bannerImage;
    /**
     * Two rows of five images: drawSlots picks the row by button slot (0 or 1) and the column by
     * that slot's animation state (0 to 4).
     */
    private static Image[][] imageGrid;
    /**
     * Canvas width captured once at class load, before the constructor switches the canvas to
     * full-screen mode.
     */
    private static int initialScreenWidth;
    /**
     * Both enabledFlag and activeFlag start true at class load and become false only through
     * clears.
     */
    public static boolean enabledFlag;
    public static boolean activeFlag;
    /**
     * Cleared by tickCountdown once the countdown drops below zero.
     */
    public static boolean countdownActive;
    /**
     * Set false by requestClose and by clears; this class never sets it true.
     */
    public static boolean runningFlag;
    /** 触摸屏支持标志 */
    public static boolean touchEnabled;
    /**
     * Set only on pointer-capable canvases; widths 240 to 319 set both mediumScreen and
     * smallScreen, so the three size flags can overlap.
     */
    public static boolean mediumScreen;
    public static boolean smallScreen;
    public static boolean largeScreen;
    /** 单例实例 */
    public static GameCanvas instance;
    /** 按键状态数组 */
    public static boolean[] keyStates;
    /**
     * A third 14-entry array allocated alongside keyStates; this class only allocates and resets
     * it.
     */
    public static boolean[] selectionStates;
    // 指针事件控制位
    public static boolean pointerDown;
    /**
     * Raised on press and dropped by pointerDragged once the finger moves 10 pixels or more from
     * the touch origin, so it stays true only for a near-stationary touch.
     */
    public static boolean pointerTap;
    /**
     * Set by pointerReleased and cleared by clearKeyHeld, so it reports a release until the held
     * keys are next cleared.
     */
    public static boolean pointerUp;
    /**
     * Latest pointer position, overwritten by press, drag and release alike.
     */
    public static int pointerX;
    public static int pointerY;
    /** 触摸X坐标 */
    public static int touchX;
    /** 触摸Y坐标 */
    public static int touchY;
    /** 加密字符串表 */
    private static short[] localStrings;
    /**
     * Four positions, matching the ring index touchRegion that walks 0 to 3.
     */
    public static Point[] touchPoints;
    /** 帧计数器 */
    public static int frameTick;
    /**
     * Counts down by one per update while positive, so that path never takes it below zero.
     */
    public static int pendingFrames;
    /**
     * True only for the single update on which the 780 ms interval elapsed.
     */
    public static boolean shortTick;
    /**
     * True only for the single update on which the 7800 ms interval elapsed.
     */
    public static boolean longTick;
    /**
     * True when the platform property read in the constructor compares equal (result 0) to the
     * decoded reference string.
     */
    public static boolean platformMatched;
    /**
     * Horizontal offset from GameStateGuards.getCenterOffsetX, computed by the constructor and
     * again by initScreens.
     */
    public static int centerOffsetX;
    /** 离屏绘图上下文，用于实际渲染 */
    private Painter graphicsCanvas = new Painter();
    /** 存储对话框选项按钮的X坐标 */
    private int[] slotX;
    /** 存储对话框选项按钮的Y坐标 */
    private int[] slotY;
    /** 存储对话框选项按钮的状态 */
    private int[] slotState;
    /** 画布关闭标志 */
    private boolean pendingClose;

    static {
        // Registration runs first, then cinitclone assigns the class's starting values.
        Static.regClass(156);
        cinitclone();
    }

    /**
     * Sets the starting values that clears later wipes; calling it again after clears reallocates
     * the input arrays and makes a new MenuScreen2 rather than restoring the old one.
     */
    public static void cinitclone() {
        // Shared short table read by the decodeVia helpers through getEncodedStrings; every caller
        // passes it along with a start, a length and a seed.
        localStrings = new short[]{766, 762, 752, 737, 764, 758, 759, 762, 743, 762, 764, 765, 701, 739, 767, 754, 743, 757,
                764, 737, 766, 2729, 2738, 2742, 978, 981, 991, 1015, 986, 981, 988, 974, 986, 988, 990, 350, 260, 350,
                279, 351, 257, 287, 278, 1145, 1075, 1145, 1074, 437, 491, 501, 508, 1428, 1491, 1503, 1428, 1497, 1503,
                657, 719, 721, 728, 2789, 2790, 2814, 2766, 2811, 2792, 2809, 2785, 2784, 2794, 1955, 2036, 1135, 1061,
                1135, 1079, 701, 739, 765, 756, 1898, 1883, 1884, 1810, 1873, 1882, 6639, 1810, 511, 418, 418, 418};
        modeEnabled = false;
        enabledFlag = true;
        activeFlag = true;
        countdownActive = false;
        touchEnabled = false;
        // Fourteen key slots: indexes 0 to 9 follow the digit keys, 10 is star, 11 is hash, and 12
        // and 13 take the code pairs -21/-6 and -22/-7, as keyPressed maps them.
        keyStates = new boolean[14];
        keyReleasedFlags = new boolean[14];
        selectionStates = new boolean[14];
        touchPoints = new Point[4];
        fontSet = new MenuScreen2();
        touchRegion = 0;
        buttonImages = new Image[2];
        sizeIndex = -1;
        lastInputTime = 0L;
        showHints = false;
        showDebug = false;
        // Read before the constructor sets full-screen mode, so it may differ from the width later
        // used for screenHalfWidth.
        initialScreenWidth = GameStateGuards.getScreenWidth();
    }

    /**
     * GameCanvas构造函数
     * 初始化游戏画布相关设置
     */
    public GameCanvas() {
        // Full-screen mode is applied before any size is read, because on MIDP switching to full
        // screen can change the width and height the canvas reports.
        CanvasView canvas = Constants.getCanvasSource();
        setFullScreenOption(canvas, true);
        // 将画布实例分配给所有者
        canvas.owner = this;
        // For a 240 by 320 canvas the halves become 120 and 160.
        centerOffsetX = GameStateGuards.getCenterOffsetX(canvas);
        screenCenterX = Config.computeScreenX(canvas);
        screenHalfWidth = GameStateGuards.getScreenWidth() / 2;
        screenHalfHeight = GameStateGuards.getScreenHeight() / 2;
        // The property name, platform name, quality value and image paths below all come from the
        // shared table; each decode call gets a start, a length and a seed, each built by XOR-ing
        // a fixed constant with toInt of an accessor value.
        short[] propertyStrings = getEncodedStrings();
        int propertySeed = toInt(Config.getPropertySeed());
        String platformName = Config.getProperty(decodeViaConstants(propertyStrings,
                0x1ac966 ^ toInt(ConfigAccessor.getPropertyStart()),
                0x1aaf35 ^ toInt(Constants.getPropertyLength()), 0x476 ^ propertySeed));
        short[] platformStrings = getEncodedStrings();
        int platformSeed = toInt(Constants.getPlatformSeed());
        // compareStrings returning 0 means equal, so platformMatched is true only for a matching
        // platform name.
        platformMatched = Math2.compareStrings(platformName, decodeViaStringTable(platformStrings,
                0x1ac951 ^ toInt(ConfigAccessor.getPlatformStart()),
                0x1abe04 ^ toInt(Accessors.getPlatformLength()), 0x1acb1d ^ platformSeed)) == 0;

        // Size classes are set only when the canvas reports pointer events; width 176 sets only
        // smallScreen, 240 sets mediumScreen and smallScreen, and 320 sets mediumScreen and
        // largeScreen.
        if (hasPointerEventsSafe(StringTable.getCanvas())) {
            touchEnabled = true;
            if (GameStateGuards.getScreenWidth() >= 240) {
                mediumScreen = true;
            }
            if (GameStateGuards.getScreenWidth() < 320) {
                smallScreen = true;
            }
            if (GameStateGuards.getScreenWidth() >= 320) {
                largeScreen = true;
            }
        }

        short[] qualityStrings = getEncodedStrings();
        int qualitySeed = toInt(StringTable.getQualitySeed());
        // The decoded value is converted by GameStateGuards.decodeInt; a negative result is
        // clamped to 0 before it becomes Sprite.quality.
        int screenQuality = GameStateGuards.decodeInt(decodeViaGuards(qualityStrings,
                0x1ab678 ^ toInt(ConfigAccessor.getQualityStart()),
                0x1ac208 ^ toInt(StringTable.getQualityLength()), 0x1aacf9 ^ qualitySeed));

        if (screenQuality < 0) {
            Sprite.quality = 0;
        } else {
            Sprite.quality = screenQuality;
        }

        ConfigAccessor.initAudio();

        // 创建对话框实例
        dialogStore = new MessagePanel();

        // 如果屏幕高度较小，调整字体间距
        if (GameStateGuards.getScreenHeight() <= 160) {
            // For displays at most 160 pixels tall, such as 128 by 160, both spacings are lowered
            // here, before UiDraw is constructed below.
            UiDraw.fontSpacing = 15;
            Controller.lineSpacing = 17;
        }

        // 保存游戏实例引用
        instance = this;

        // Runs only after instance points at this canvas.
        ConfigAccessor.initLayout();

        uiDraw = new UiDraw();

        Constants.initMetrics();

        // Button-slot images and arrays are prepared only while ConfigAccessor.isLoaded() is
        // false; otherwise slotX, slotY and slotState stay null, and claimButtonSlot, drawSlots
        // and advanceSlots return early on the same check.
        if (!ConfigAccessor.isLoaded()) {
            // The grid is static, so a second canvas reuses the images loaded by the first instead
            // of reloading them.
            if (getImageGrid() == null) {
                imageGrid = (Image[][]) Constants.newImageArray(Image.class, new int[]{2, 5});
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j < 5; j++) {
                        Image[] images = getImageGrid()[i];
                        short[] gridStrings = getEncodedStrings();
                        int gridSeed = toInt(ConfigAccessor.getGridSeed());
                        // Each path is a decoded prefix, the row number, the column number and a
                        // decoded suffix, so row 1, column 3 appends 1 then 3 between prefix and
                        // suffix.
                        StringBuffer buffer = Constants.appendStr(Constants.appendStr(new StringBuffer(decodeViaConstants(gridStrings,
                                0x1aabf6 ^ toInt(Config.getGridStart()),
                                0x1abdae ^ toInt(Math2.getGridLength()), 0x1abe28 ^ gridSeed)), i), j);
                        short[] suffixStrings = getEncodedStrings();
                        int suffixSeed = toInt(StringTable.getGridSuffixSeed());
                        images[j] = loadImageSafe(ConfigAccessor.bufferToString(ConfigAccessor.appendText(buffer,
                                decodeViaStringDecoder(suffixStrings, 0x1aab97 ^ toInt(Constants.getGridSuffixStart()),
                                0x1aa7bd ^ toInt(Math2.getGridSuffixLength()), 0x1abbbc ^ suffixSeed))));
                    }
                }
            }

            slotX = new int[2];
            slotY = new int[2];
            slotState = new int[2];
            // Both states start at -1, which every slot method reads as a free slot.
            int[] states = getSlotStateArray(this);
            getSlotStateArray(this)[1] = -1;
            states[0] = -1;
        }

        // Frame images load only when Constants.guardValue() is positive.
        initFrameCaches();

        short[] bannerStrings = getEncodedStrings();
        int bannerSeed = toInt(Math2.getBannerSeed());
        bannerImage = loadImageSafe(decodeViaConstants(bannerStrings, 0x1ac8eb ^ toInt(Accessors.getBannerStart()),
                0x1ab329 ^ toInt(GameStateGuards.getBannerLength()), 0xdd4c ^ bannerSeed));

        // The wide layout loads two button images named by prefix, index 0 or 1 and suffix, and
        // takes the button size from the first; otherwise modeEnabled may be switched on instead.
        if (Config.isWide()) {
            for (int i = 0; i < 2; i++) {
                Image[] images = Math2.getButtonImages();
                short[] buttonStrings = getEncodedStrings();
                int buttonSeed = toInt(ConfigAccessor.getButtonSeed());
                StringBuffer buffer = Constants.appendStr(new StringBuffer(decodeViaStringTable(buttonStrings,
                        0x1aab51 ^ toInt(Math2.getButtonStart()),
                        0x1aba64 ^ toInt(Constants.getButtonLength()), 0x1ac05c ^ buttonSeed)), i);
                short[] suffixStrings = getEncodedStrings();
                int suffixSeed = toInt(Constants.getButtonSuffixSeed());
                images[i] = loadImageSafe(ConfigAccessor.bufferToString(ConfigAccessor.appendText(buffer,
                        decodeViaStringDecoder(suffixStrings, 0x1aa7e6 ^ toInt(StringTable.getButtonSuffixStart()),
                        0x1ab60c ^ toInt(Config.getButtonSuffixLength()), 0x1ab87c ^ suffixSeed))));
            }

            bufferWidth = getImageWidth(Math2.getButtonImages()[0]);
            bufferHeight = getImageHeight(Math2.getButtonImages()[0]);
            getImageWidth(Math2.getButtonImages()[1]);
            getImageHeight(Math2.getButtonImages()[1]);
        } else {
            short[] modeStrings = getEncodedStrings();
            int modeSeed = toInt(StringTable.getModeSeed());
            if (GameStateGuards.decodeInt(decodeViaConfig(modeStrings, 0x1ab33f ^ toInt(StringTable.getModeStart()),
                    0x1ab26f ^ toInt(Config.getModeLength()), 0xd628 ^ modeSeed)) == 1) {
                modeEnabled = true;
            }
        }

        ConfigAccessor.initInput();
        Accessors.initState();

        // The options menu is created last, after input and state initialisation.
        optionsMenu = new OptionsMenu();
    }

    /**
     * 将动画帧绘制到画布上
     * @param x X坐标
     * @param y Y坐标
     * @param g 图形上下文
     */
    public static void drawSpinner(int x, int y, Painter g) {
        // Modulo binds tighter than shift, so the source y is (frame % 3) * 16: frame 7 gives 7 %
        // 3 = 1 and y 16, cycling through three stacked cells; anchor 3 is HCENTER|VCENTER,
        // centring the cell on (x, y).
        int frame = Math2.getFrameTick();
        drawRegionTo(g, getBannerImage(), 0, frame % 3 << 4, 16, 16, 0, x, y, 3);
    }

    /**
     * 显示确认对话框
     * @param text 对话框文本
     */
    public static void showMessage(String text) {
        // The single middle button carries command 8882, which handleMessage answers by clearing
        // currentDialog.
        ConfigAccessor.showDialog(ConfigAccessor.getCurrentDialog(), text, null,
                new Sprite2(Config.getDialogLabel(), StringTable.getInstance(), 8882, null), null);
        currentDialog = ConfigAccessor.getCurrentDialog();
    }

    /**
     * Places the button at half the screen width minus 35 and 50 pixels above the bottom; on 240
     * by 320 that is (85, 270).
     */
    public static void showMessageCommand(String text, int commandId) {
        ConfigAccessor.showDialog(ConfigAccessor.getCurrentDialog(), text, null,
                new Sprite2(Config.getDialogLabel(), StringTable.getInstance(), commandId, null,
                GameStateGuards.getScreenWidth() / 2 - 35, GameStateGuards.getScreenHeight() - 50), null);
        currentDialog = ConfigAccessor.getCurrentDialog();
    }

    /**
     * The left and middle buttons both send commandId with leftData, the middle one labelled with
     * the empty string, while the right button sends commandId2 with rightData.
     */
    public static void showConfirm(String text, int commandId, Object leftData, int commandId2, Object rightData) {
        ConfigAccessor.showDialog(ConfigAccessor.getCurrentDialog(), text,
                new Sprite2(Constants.getOkLabel(), StringTable.getInstance(), commandId, leftData),
                new Sprite2(GameStateGuards.getEmptyString(), StringTable.getInstance(), commandId, leftData),
                new Sprite2(Config.getCancelLabel(), StringTable.getInstance(), commandId2, rightData));
        currentDialog = ConfigAccessor.getCurrentDialog();
    }

    /**
     * Shows caller-built buttons on the left and right with no middle button, then records the
     * dialog as current.
     */
    public static void showChoice(String text, Sprite2 leftButton, Sprite2 rightButton) {
        ConfigAccessor.showDialog(ConfigAccessor.getCurrentDialog(), text, leftButton, null, rightButton);
        currentDialog = ConfigAccessor.getCurrentDialog();
    }

    /**
     * The frame background is drawn first, then the background image covers the view from (0, 0)
     * at the view's width and height.
     */
    public static void drawBackground(Painter g) {
        ConfigAccessor.drawFrameBackground(g, 0);
        Config.drawBackgroundImage(g, 0, 0, Math2.getViewWidth(), Config.getViewHeight());
    }

    /**
     * Translates the pointer from screen to view coordinates before testing; edges are inclusive,
     * so with view x 100 and pointer x 10 the point 110 hits a box at x 100 of width 20, whose
     * span is 100 to 120.
     */
    public static boolean hitTestView(int x, int y, int width, int height) {
        int pointerX = Config.getPointerX() + Math2.getViewX();
        int pointerY = Constants.getViewY() + ConfigAccessor.getPointerY();
        return (Accessors.isPointerActive() || Constants.isTouchActive()) && pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
    }

    /**
     * Same test as hitTestView, but offset by the item's own position instead of the view's.
     */
    public static boolean hitTestItem(int x, int y, int width, int height, Graphics2 item) {
        int itemX = Config.getPointerX() + Accessors.getItemX(item);
        int itemY = Constants.getItemY(item) + ConfigAccessor.getPointerY();
        return (Accessors.isPointerActive() || Constants.isTouchActive()) && itemX >= x && itemX <= x + width && itemY >= y && itemY <= y + height;
    }

    /**
     * Constructs a canvas when StringTable.getInstance() is null; the value returned comes from
     * StringTable.getInstance(), not from the instance field assigned here.
     */
    public static GameCanvas getInstance() {
        if (StringTable.getInstance() == null) {
            instance = new GameCanvas();
        }
        return StringTable.getInstance();
    }

    /**
     * Uses the close label and command 8882, then sets locked on the dialog after it is shown.
     */
    public static void showLockedMessage(String text) {
        ConfigAccessor.showDialog(ConfigAccessor.getCurrentDialog(), text, null,
                new Sprite2(Accessors.getCloseLabel(), StringTable.getInstance(), 8882, null), null);
        currentDialog = ConfigAccessor.getCurrentDialog();
        ConfigAccessor.getCurrentDialog().locked = true;
    }

    /**
     * Tests raw screen coordinates with inclusive edges, and only while the pointer or touch is
     * active; hitTestScreen runs the identical check.
     */
    public static boolean hitTest(int x, int y, int width, int height) {
        return (Accessors.isPointerActive() || Constants.isTouchActive()) && Config.getPointerX() >= x && Config.getPointerX() <= x + width && ConfigAccessor.getPointerY() >= y && ConfigAccessor.getPointerY() <= y + height;
    }

    public static Image loadImage(String name) {
        // The path is decoded prefix plus GameStateGuards.getPathPart() plus name; an IOException
        // from image creation is swallowed and null returned, so callers must cope with a missing
        // image.
        short[] pathStrings = getEncodedStrings();
        int pathSeed = toInt(Constants.getPathSeed());
        String path = ConfigAccessor.bufferToString(ConfigAccessor.appendText(Constants.appendStr(new StringBuffer(decodeViaStringTable(pathStrings,
                0x1aaf03 ^ toInt(Config.getPathStart()),
                0xdc40 ^ toInt(StringTable.getPathLength()), 0xdb92 ^ pathSeed)), GameStateGuards.getPathPart()), name));
        Image image = null;
        try {
            image = createImage(path);
        } catch (IOException e) {}
        return image;
    }

    /**
     * Starts the FPS source with the start value and mode supplied by GameStateGuards.
     */
    public static void startFpsSource() {
        StringTable.start(Accessors.getFpsSource(), GameStateGuards.getStartValue(), GameStateGuards.getStartMode());
    }

    public static boolean hitTestScreen(int x, int y, int width, int height) {
        return (Accessors.isPointerActive() || Constants.isTouchActive()) && Config.getPointerX() >= x && Config.getPointerX() <= x + width && ConfigAccessor.getPointerY() >= y && ConfigAccessor.getPointerY() <= y + height;
    }

    /**
     * Recomputes the centre and half-size metrics from StringTable's canvas, then builds the five
     * screens, replacing any earlier instances.
     */
    public static void initScreens() {
        centerOffsetX = GameStateGuards.getCenterOffsetX(StringTable.getCanvas());
        screenCenterX = Config.computeScreenX(StringTable.getCanvas());
        screenHalfWidth = GameStateGuards.getScreenWidth() / 2;
        screenHalfHeight = GameStateGuards.getScreenHeight() / 2;
        gameScreen2 = new GameScreen2();
        playerData = new GameMenuScreen();
        menuScene = new MenuScene();
        itemListScreen = new ItemListScreen();
        resultScreen = new ResultScreen();
    }

    /**
     * Index 0 is tried when slot 0 is free and index 1 otherwise, and only a free index is
     * claimed; with states {0, -1} slot 1 is claimed, with {0, 3} the call returns false. While
     * loaded it returns false at once.
     */
    public static boolean claimSlot(int x, int y) {
        if (!ConfigAccessor.isLoaded()) {
            int index = getSlotsInUse()[0] == -1 ? 0 : 1;
            if (getSlotsInUse()[index] == -1) {
                getSlotsInUse()[index] = 0;
                getSlotXs()[index] = x;
                getSlotYs()[index] = y;
                return true;
            }
        }
        return false;
    }

    /**
     * The vertical range extends 30 pixels below the view's bottom edge, so a point just under the
     * view still counts as inside.
     */
    public static boolean isInView(int x, int y) {
        return x >= Math2.getViewX() && x <= Math2.getViewX() + Math2.getViewWidth() && y >= Constants.getViewY() && y <= Constants.getViewY() + Config.getViewHeight() + 30;
    }

    /**
     * Each call while active stores one less than Math2.getCountdown(); going from 0 to -1 turns
     * countdownActive off, so a countdown starting at n lasts n + 1 calls.
     */
    public static void tickCountdown() {
        if (ConfigAccessor.isCountdownActive()) {
            int remaining = Math2.getCountdown() - 1;
            countdown = remaining;
            if (remaining < 0) {
                countdownActive = false;
            }
        }
    }

    public static void emptyHook() {}

    public static void spareHook() {}

    public static void idleHook() {}

    /**
     * True once 800 ms pass without input; with the last input at 5000, a time of 5800 returns
     * true and 5799 false.
     */
    public static boolean isIdle() {
        return Constants.getIdleNow() - getLastInputTime() >= 800L;
    }

    /**
     * Clears all 14 held flags and the pointer-release flag together.
     */
    public static void clearKeyHeld() {
        for (int i = 0; i < 14; i++) {
            Accessors.getKeyHeld()[i] = false;
        }
        pointerUp = false;
    }

    /**
     * Clears all 14 pressed states; held flags are left as they are.
     */
    public static void clearKeyStates() {
        for (int i = 0; i < 14; i++) {
            Math2.getKeyStates()[i] = false;
        }
    }

    /**
     * Sets the three form fields back to size 500 (case 88836 narrows the input field to 6) and
     * drops the current dialog.
     */
    public static void resetInputFields() {
        StringTable.setFieldSize(ConfigAccessor.getInputField(Accessors.getInputForm()), 500);
        StringTable.setFieldSize(Constants.getFirstField(Config.getPairForm()), 500);
        StringTable.setFieldSize(GameStateGuards.getSecondField(Config.getPairForm()), 500);
        currentDialog = null;
    }

    public static void showWaitingScreen() {
        Config.showWaiting(StringTable.getWaitingText());
    }

    public static void showWaitingDialog() {
        // The 500 delay is set before the dialog is shown and locked is set after, as in
        // showLockedMessage.
        ConfigAccessor.getCurrentDialog().delay = 500;
        ConfigAccessor.showDialog(ConfigAccessor.getCurrentDialog(), StringTable.getWaitingText(), null, null, null);
        currentDialog = ConfigAccessor.getCurrentDialog();
        ConfigAccessor.getCurrentDialog().locked = true;
    }

    /**
     * 加载帧图像并初始化插槽坐标
     */
    private static void loadFrameImages() {
        // Same isLoaded gate as the constructor: loads three frame images named by decoded prefix,
        // index and decoded suffix, then marks both static slots free with -1.
        if (!ConfigAccessor.isLoaded()) {
            frameImages = new Image[3];
            for (int i = 0; i < 3; i++) {
                Image[] images = getFrameImages();
                short[] frameStrings = getEncodedStrings();
                int frameSeed = toInt(Math2.getFrameSeed());
                StringBuffer buffer = Constants.appendStr(new StringBuffer(decodeViaConfig(frameStrings,
                        0x1aa7b7 ^ toInt(Accessors.getFrameStart()),
                        0x1ab6f9 ^ toInt(StringTable.getFrameLength()), 0x1ac126 ^ frameSeed)), i);
                short[] suffixStrings = getEncodedStrings();
                int suffixSeed = toInt(GameStateGuards.getFrameSuffixSeed());
                images[i] = loadImageSafe(ConfigAccessor.bufferToString(ConfigAccessor.appendText(buffer,
                        decodeViaAccessors(suffixStrings, 0x1aa85b ^ toInt(Config.getFrameSuffixStart()),
                        0x1ac587 ^ toInt(Accessors.getFrameSuffixLength()), 0x1aadad ^ suffixSeed))));
            }
            slotXs = new int[2];
            slotYs = new int[2];
            int[] inUse = new int[2];
            slotsInUse = inUse;
            getSlotsInUse()[1] = -1;
            inUse[0] = -1;
        }
    }

    /**
     * Returns this canvas's slotX only while GameStateGuards.guardValue() is zero or more;
     * otherwise null.
     */
    public static int[] getSlotXArray(Object canvas) {
        int[] slotX;
        if (GameStateGuards.guardValue() >= 0) {
            slotX = ((GameCanvas) canvas).slotX;
        } else {
            slotX = null;
        }
        return slotX;
    }

    public static String decodeViaAccessors(Object strings, int start, int length, int seed) {
        String text;
        // Decodes through Accessors only when Math2.guardValue() is positive; otherwise null.
        if (Math2.guardValue() > 0) {
            text = Accessors.decode((short[]) strings, start, length, seed);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeViaConfig(Object strings, int start, int length, int seed) {
        String text;
        // Uses Config's decoder when ConfigAccessor.guardValue() is zero or below; otherwise null.
        if (ConfigAccessor.guardValue() <= 0) {
            text = Config.decode((short[]) strings, start, length, seed);
        } else {
            text = null;
        }
        return text;
    }

    public static void initFrameCaches() {
        // Frame images load only for a positive Constants guard; otherwise frameImages, slotXs,
        // slotYs and slotsInUse stay unassigned.
        if (Constants.guardValue() > 0) {
            loadFrameImages();
        }
    }

    public static long getLastTimeTick() {
        long tick;
        // Falls back to 0 when the Accessors guard is negative, which makes update's 780 ms test
        // pass whenever the clock reads 780 or more.
        if (Accessors.guardValue() >= 0) {
            tick = lastTimeTick;
        } else {
            tick = 0L;
        }
        return tick;
    }

    public static String decodeViaStringTable(Object strings, int start, int length, int seed) {
        String text;
        // Uses StringTable's decoder when StringDecoder.guardValue() is zero or below; otherwise
        // null.
        if (StringDecoder.guardValue() <= 0) {
            text = StringTable.decode((short[]) strings, start, length, seed);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeViaStringDecoder(Object strings, int start, int length, int seed) {
        String text;
        // Uses StringDecoder's decoder when Constants.guardValue() is zero or more; otherwise
        // null.
        if (Constants.guardValue() >= 0) {
            text = StringDecoder.decode((short[]) strings, start, length, seed);
        } else {
            text = null;
        }
        return text;
    }

    public static void returnCrops(Object sender, Object crops) {
        // Forwards only when ConfigAccessor.guardValue() is negative, whereas sendCrops forwards
        // when it is zero or below.
        if (ConfigAccessor.guardValue() < 0) {
            ((MessageSender) sender).returnCrops((Crop[]) crops);
        }
    }

    public static Image createImage(Object path) throws IOException {
        Image image;
        // Creates the image only when Accessors.guardValue() is zero or more; otherwise null is
        // returned without an exception.
        if (Accessors.guardValue() >= 0) {
            image = Image.createImage((String) path);
        } else {
            image = null;
        }
        return image;
    }

    public static Image getBannerImage() {
        Image image;
        // The banner is returned only for a positive Accessors guard; otherwise drawSpinner
        // receives null.
        if (Accessors.guardValue() > 0) {
            image = bannerImage;
        } else {
            image = null;
        }
        return image;
    }

    public static Image[][] getImageGrid() {
        Image[][] grid;
        if (Accessors.guardValue() >= 0) {
            grid = imageGrid;
        } else {
            grid = null;
        }
        return grid;
    }

    public static Image[] getFrameImages() {
        Image[] images;
        if (ConfigAccessor.guardValue() <= 0) {
            images = frameImages;
        } else {
            images = null;
        }
        return images;
    }

    public static void sendCrops(Object sender, Object crops) {
        if (ConfigAccessor.guardValue() <= 0) {
            ((MessageSender) sender).sendCrops((Crop[]) crops);
        }
    }

    public static short[] getEncodedStrings() {
        short[] strings;
        // The table is handed out only for a positive GameStateGuards guard; otherwise callers
        // pass null to the decoders.
        if (GameStateGuards.guardValue() > 0) {
            strings = localStrings;
        } else {
            strings = null;
        }
        return strings;
    }

    public static long getLastInputTime() {
        long time;
        // The fallback of 0 for a negative guard makes isIdle true once the clock passes 800.
        if (GameStateGuards.guardValue() >= 0) {
            time = lastInputTime;
        } else {
            time = 0L;
        }
        return time;
    }

    public static int getImageWidth(Object image) {
        int width;
        // Measures only under a negative ConfigAccessor guard; otherwise reports width 0.
        if (ConfigAccessor.guardValue() < 0) {
            width = Painter.imageWidth((Image) image);
        } else {
            width = 0;
        }
        return width;
    }

    public static Image loadImageSafe(Object path) {
        Image image;
        // Loads through loadImage only when the ConfigAccessor guard is zero or less; otherwise
        // null.
        if (ConfigAccessor.guardValue() <= 0) {
            image = loadImage((String) path);
        } else {
            image = null;
        }
        return image;
    }

    public static void setFullScreenOption(Object canvas, boolean fullScreen) {
        if (Constants.guardValue() >= 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }

    public static void drawImageTo(Object painter, Object image, int x, int y, int anchor) {
        // Draws only when the StringDecoder guard is negative; otherwise the call does nothing.
        if (StringDecoder.guardValue() < 0) {
            ((Painter) painter).drawImage((Image) image, x, y, anchor);
        }
    }

    public static int getImageHeight(Object image) {
        int height;
        if (Constants.guardValue() >= 0) {
            height = Painter.imageHeight((Image) image);
        } else {
            height = 0;
        }
        return height;
    }

    public static void serviceCanvasRepaints(Object canvas) {
        // serviceRepaints blocks until pending paint requests finish; it runs only under a
        // negative ConfigAccessor guard.
        if (ConfigAccessor.guardValue() < 0) {
            ((Canvas) canvas).serviceRepaints();
        }
    }

    public static int[] getSlotXs() {
        int[] xs;
        if (Math2.guardValue() > 0) {
            xs = slotXs;
        } else {
            xs = null;
        }
        return xs;
    }

    public static void drawRegionTo(Object painter, Object image, int srcX, int srcY, int width, int height,
            int transform, int x, int y, int anchor) {
        if (StringDecoder.guardValue() < 0) {
            ((Painter) painter).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static void destroyMidlet(Object midlet) {
        if (StringTable.guardValue() < 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static String decodeViaConstants(Object strings, int start, int length, int seed) {
        String text;
        // Uses Constants' decoder when the ConfigAccessor guard is negative; otherwise null.
        if (ConfigAccessor.guardValue() < 0) {
            text = Constants.decode((short[]) strings, start, length, seed);
        } else {
            text = null;
        }
        return text;
    }

    public static boolean[] getKeyReleasedFlags() {
        boolean[] flags;
        if (ConfigAccessor.guardValue() <= 0) {
            flags = keyReleasedFlags;
        } else {
            flags = null;
        }
        return flags;
    }

    public static int[] getSlotStateArray(Object canvas) {
        int[] slotState;
        if (Math2.guardValue() >= 0) {
            slotState = ((GameCanvas) canvas).slotState;
        } else {
            slotState = null;
        }
        return slotState;
    }

    public static String decodeViaGuards(Object strings, int start, int length, int seed) {
        String text;
        if (Constants.guardValue() > 0) {
            text = GameStateGuards.decode((short[]) strings, start, length, seed);
        } else {
            text = null;
        }
        return text;
    }

    public static long getLastSlowTick() {
        long tick;
        if (StringDecoder.guardValue() <= 0) {
            tick = lastSlowTick;
        } else {
            tick = 0L;
        }
        return tick;
    }

    public static int[] getSlotYArray(Object canvas) {
        int[] slotY;
        if (StringTable.guardValue() < 0) {
            slotY = ((GameCanvas) canvas).slotY;
        } else {
            slotY = null;
        }
        return slotY;
    }

    public static Painter getGraphicsCanvas(Object canvas) {
        Painter painter;
        if (Constants.guardValue() >= 0) {
            painter = ((GameCanvas) canvas).graphicsCanvas;
        } else {
            painter = null;
        }
        return painter;
    }

    public static int[] getSlotYs() {
        int[] ys;
        if (StringDecoder.guardValue() < 0) {
            ys = slotYs;
        } else {
            ys = null;
        }
        return ys;
    }

    public static boolean hasPointerEventsSafe(Object canvas) {
        boolean hasPointerEvents;
        // Queries pointer support only for a negative StringTable guard; the false fallback leaves
        // every size-class flag unset in the constructor.
        if (StringTable.guardValue() < 0) {
            hasPointerEvents = ((Canvas) canvas).hasPointerEvents();
        } else {
            hasPointerEvents = false;
        }
        return hasPointerEvents;
    }

    public static int toInt(Object value) {
        int result;
        // Returns StringTable.hashValue(value) only under a negative ConfigAccessor guard and 0
        // otherwise, in which case each XOR in the decode calls leaves its constant unchanged.
        if (ConfigAccessor.guardValue() < 0) {
            result = StringTable.hashValue(value);
        } else {
            result = 0;
        }
        return result;
    }

    public static int getTouchRegion() {
        int region;
        if (StringDecoder.guardValue() <= 0) {
            region = touchRegion;
        } else {
            region = 0;
        }
        return region;
    }

    public static void repaintCanvas(Object canvas) {
        if (Math2.guardValue() > 0) {
            ((Canvas) canvas).repaint();
        }
    }

    public static boolean isPendingClose(Object canvas) {
        boolean pendingClose;
        // Reads the flag only under a positive Math2 guard; otherwise update never sees a close
        // request.
        if (Math2.guardValue() > 0) {
            pendingClose = ((GameCanvas) canvas).pendingClose;
        } else {
            pendingClose = false;
        }
        return pendingClose;
    }

    public static int[] getSlotsInUse() {
        int[] inUse;
        if (StringTable.guardValue() <= 0) {
            inUse = slotsInUse;
        } else {
            inUse = null;
        }
        return inUse;
    }

    /**
     * 常规循环
     */
    @Override
    public final void update() {
        // While the FPS state is positive, lastFpsTime follows the clock and, once 1000 ms pass
        // since the FPS base, fpsCounter becomes the state minus one; reaching 0 marks the FPS
        // source pending. With state 0, a ready source older than 300000 ms is marked pending
        // instead.
        if (ConfigAccessor.getFpsState() > 0) {
            long now = Constants.getIdleNow();
            lastFpsTime = now;
            if (now - ConfigAccessor.getFpsBase() >= 1000L) {
                int remaining = ConfigAccessor.getFpsState() - 1;
                fpsCounter = remaining;
                if (remaining == 0) {
                    GameStateGuards.setFpsPending(Accessors.getFpsSource());
                }
                fpsTotal = StringTable.getFpsTotal();
            }
        } else if (Math2.isFpsReady(Accessors.getFpsSource()) && Constants.getIdleNow()
                - Math2.getFpsStart(Accessors.getFpsSource()) > 300000L) {
            GameStateGuards.setFpsPending(Accessors.getFpsSource());
        }
        long currentTime = Constants.getIdleNow();

        // 每780毫秒触发一次
        if (currentTime - getLastTimeTick() >= 780L && !Math2.isTimeLocked()) {
            lastTimeTick = currentTime;
            shortTick = true;
        } else {
            shortTick = false;
        }

        // 每7800毫秒触发一次
        if (currentTime - getLastSlowTick() >= 7800L && !Constants.isSlowLocked()) {
            lastSlowTick = currentTime;
            longTick = true;
        } else {
            longTick = false;
        }

        // 更新帧延迟计数器
        if (Math2.getPendingFrames() > 0) {
            pendingFrames = Math2.getPendingFrames() - 1;
        }

        // 更新帧计数器
        int tick = Math2.getFrameTick() + 1;
        frameTick = tick;
        if (tick > 10000) {
            frameTick = 0;
        }

        // 当前屏幕逻辑更新
        if (GameStateGuards.getCurrentScreen() != null) {
            if (Math2.getOverlayScreen() != null) {
                ConfigAccessor.updateScreen(Math2.getOverlayScreen());
            } else if (Math2.isVisible(ConfigAccessor.getPopupMenu())) {
                Constants.clearScreen(ConfigAccessor.getPopupMenu());
                Accessors.setScreen(ConfigAccessor.getPopupMenu());
            }

            if (!Accessors.isPaused()) {
                Config.updateFrame(GameStateGuards.getCurrentScreen());
            }

            Config.applyFrame(GameStateGuards.getCurrentScreen());
        }

        // Past the idle deadline RecordEntry is disabled and any positive pending code is run;
        // exceptions are reported rather than thrown, so the frame continues.
        long idleTime = Constants.getIdleNow();
        if (Config.isIdleTimeout() && idleTime > Config.getIdleDeadline()) {
            RecordEntry.enabled = false;
            try {
                if (GameStateGuards.getPendingCode() > 0) {
                    StringTable.runPending(Constants.getPendingTarget(), GameStateGuards.getPendingCode(), null);
                }
            } catch (Exception e) {
                ConfigAccessor.reportError(e);
            }
        }

        GameStateGuards.processFrame();

        // 检查并处理关闭标志
        if (isPendingClose(this)) {
            Constants.closePending(this);
        }
        repaintCanvas(StringTable.getCanvas());
        serviceCanvasRepaints(StringTable.getCanvas());
    }

    /**
     * 处理按键按下事件
     *
     * @param key 按下的按键代码
     */
    @Override
    protected final void keyPressed(int key) {
        // 更新最后输入时间
        lastInputTime = Constants.getIdleNow();

        // 记录可输入的字符
        if (key >= 48 && key <= 57 || key >= 65 && key <= 122 || key == 10 || key == 8 || key == 13 || key == 32) {
            // Only digits, codes 65 to 122 (A to z, including the six symbols between Z and a),
            // newline, backspace, carriage return and space are stored; other keys leave lastKey
            // unchanged.
            lastKey = key;
        }

        // An overlay takes the key exclusively: it gets the code, lastKey is reset to 0, and the
        // key arrays below are not touched.
        if (Math2.getOverlayScreen() != null) {
            // 如果当前有覆盖屏幕，将按键事件传递给它处理
            Accessors.handleKey(Math2.getOverlayScreen(), key);
            lastKey = 0;
            return;
        }
        // The current screen sees every key that reaches this point, before the slot mapping
        // below.
        StringTable.recordKey(GameStateGuards.getCurrentScreen(), key);

        // Each case sets both the pressed state and the held flag for one of the 14 slots; digits
        // map to their own index, and the navigation code pairs reuse the index of the keypad
        // digit they mirror, so -1 and -38 share index 2 with key 2.
        switch (key) {
            case -39:
            case -2:
                Math2.getKeyStates()[8] = true;
                Accessors.getKeyHeld()[8] = true;
                break;
            case -38:
            case -1:
                Math2.getKeyStates()[2] = true;
                Accessors.getKeyHeld()[2] = true;
                break;
            case -22:
            case -7:
                Math2.getKeyStates()[13] = true;
                Accessors.getKeyHeld()[13] = true;
                break;
            case -21:
            case -6:
                Math2.getKeyStates()[12] = true;
                Accessors.getKeyHeld()[12] = true;
                break;
            case -5:
            case 10:
                Math2.getKeyStates()[5] = true;
                Accessors.getKeyHeld()[5] = true;
                break;
            case -4:
                Math2.getKeyStates()[6] = true;
                Accessors.getKeyHeld()[6] = true;
                break;
            case -3:
                Math2.getKeyStates()[4] = true;
                Accessors.getKeyHeld()[4] = true;
                break;
            case 35: // 井号键 (#)
                Math2.getKeyStates()[11] = true;
                Accessors.getKeyHeld()[11] = true;
                break;
            case 42: // 星号键 (*)
                Math2.getKeyStates()[10] = true;
                Accessors.getKeyHeld()[10] = true;
                break;
            case 48:
                Math2.getKeyStates()[0] = true;
                Accessors.getKeyHeld()[0] = true;
                break;
            case 49:
                // Digits 1 to 6 and 8 count only on the game screen with its menu open and the
                // last key code not reported down by Constants.isLastKeyDown; 0, 7 and 9 always
                // register.
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())) {
                    Math2.getKeyStates()[1] = true;
                    Accessors.getKeyHeld()[1] = true;
                }
                break;
            case 50:
                // Unlike digits 1 and 3, this digit (like 4, 5, 6 and 8) is also ignored while
                // Accessors.isKeyBlocked() is true.
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())
                        && !Accessors.isKeyBlocked()) {
                    Math2.getKeyStates()[2] = true;
                    Accessors.getKeyHeld()[2] = true;
                }
                break;
            case 51:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())) {
                    Math2.getKeyStates()[3] = true;
                    Accessors.getKeyHeld()[3] = true;
                }
                break;
            case 52:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())
                        && !Accessors.isKeyBlocked()) {
                    Math2.getKeyStates()[4] = true;
                    Accessors.getKeyHeld()[4] = true;
                }
                break;
            case 53:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())
                        && !Accessors.isKeyBlocked()) {
                    Math2.getKeyStates()[5] = true;
                    Accessors.getKeyHeld()[5] = true;
                }
                break;
            case 54:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())
                        && !Accessors.isKeyBlocked()) {
                    Math2.getKeyStates()[6] = true;
                    Accessors.getKeyHeld()[6] = true;
                }
                break;
            case 55:
                Math2.getKeyStates()[7] = true;
                Accessors.getKeyHeld()[7] = true;
                break;
            case 56:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())
                        && !Accessors.isKeyBlocked()) {
                    Math2.getKeyStates()[8] = true;
                    Accessors.getKeyHeld()[8] = true;
                }
                break;
            case 57:
                Math2.getKeyStates()[9] = true;
                Accessors.getKeyHeld()[9] = true;
                break;
            default:
                break;
        }
    }

    /**
     * 处理指针按下事件
     *
     * @param x 按下点的X坐标
     * @param y 按下点的Y坐标
     */
    @Override
    protected final void pointerPressed(int x, int y) {
        // A press sets both down and tap, stamps the input time that isIdle reads, and stores the
        // point as both touch position and current pointer.
        pointerDown = true;
        pointerTap = true;
        lastInputTime = Constants.getIdleNow();
        touchX = x;
        touchY = y;
        pointerX = x;
        pointerY = y;
    }

    /**
     * 处理命令结果
     * @param result 命令代码
     * @param obj 命令附带的数据
     */
    @Override
    public final void handleMessage(int result, Object obj) {
        // Command codes arrive from Sprite2 buttons: 8881 to 8883 from this class's own dialogs,
        // 8882 closing any simple dialog; most slot actions clear the pending state and act on
        // Config.getActiveSlot().
        switch (result) {
            case 1608:
                // 1608 and 16081 send the same two pair-form texts and differ only in the final
                // byte, 0 or 1.
                StringTable.sendPairMode(Config.getActiveSlot(),
                        Math2.getText(Constants.getFirstField(Config.getPairForm())),
                        Math2.getText(GameStateGuards.getSecondField(Config.getPairForm())),
                        (byte) 0);
                Config.clearPending();
                break;
            case 1700:
                StringTable.sendMessage(Config.getActiveSlot(), (short) 100,
                        Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm())),
                        Config.getMessageTarget());
                Config.clearPending();
                break;
            case 8881:
                // The text carried by showTextDialog's OK button arrives in obj.
                StringTable.handleText((String) obj);
                currentDialog = null;
                break;
            case 8882:
                currentDialog = null;
                break;
            case 8883: {
                ItemList tempList = (ItemList) obj;
                // The list built by showItemDialog holds the icon at index 0 and the text at index
                // 1.
                short mapId = Config.toShort((Short) GameStateGuards.getItemAt(tempList, 0));
                Math2.appendItem((String) GameStateGuards.getItemAt(tempList, 1), mapId);
                currentDialog = null;
                break;
            }
            case 8884:
                Config.clearPending();
                StringTable.showScreen(Accessors.getMainMenu());
                break;
            case 8885:
                // Ends the MIDlet through notifyDestroyed when the StringTable guard allows it.
                destroyMidlet(Math2.getMidlet());
                break;
            case 8887: {
                Config.clearPending();
                // obj must be an Integer here or the cast throws.
                int value = Constants.toIntSafe((Integer) obj);
                Constants.setOptionValue(Config.getActiveSlot(), value);
                break;
            }
            case 8888: {
                int value = Constants.toIntSafe((Integer) obj);
                Config.setSlotValue(Config.getActiveSlot(), value);
                Config.clearPending();
                break;
            }
            case 8889: {
                String text = (String) obj;
                Config.clearPending();
                Accessors.writeLabel(Config.getActiveSlot(), text);
                break;
            }
            case 8890:
                Config.clearPending();
                Accessors.writeSlot(Config.getActiveSlot(), Constants.toIntSafe((Integer) obj));
                break;
            case 16081:
                StringTable.sendPairMode(Config.getActiveSlot(),
                        Math2.getText(Constants.getFirstField(Config.getPairForm())),
                        Math2.getText(GameStateGuards.getSecondField(Config.getPairForm())),
                        (byte) 1);
                Config.clearPending();
                break;
            case 88810: {
                int value = Constants.toIntSafe((Integer) obj);
                Config.clearPending();
                Constants.setSlotIndex(Config.getActiveSlot(), value);
                break;
            }
            case 88811:
                Config.clearPending();
                Accessors.resetSlot(Config.getActiveSlot());
                break;
            case 88812: {
                Sprite4 cust = (Sprite4) obj;
                Config.clearPending();
                Accessors.sendSprite(Config.getActiveSlot(), Config.getSpriteValue(cust));
                break;
            }
            case 88813: {
                Config.clearPending();
                // The crops are passed to sendCrops here and to returnCrops in 88814, each of
                // which forwards only under its own guard check.
                Crop[] crops = (Crop[]) obj;
                sendCrops(Config.getActiveSlot(), crops);
                break;
            }
            case 88814: {
                Crop[] crops = (Crop[]) obj;
                Config.clearPending();
                returnCrops(Config.getActiveSlot(), crops);
                break;
            }
            case 88815:
                Constants.getPendingTarget();
                Math2.exitGame();
                break;
            case 88816:
                ConfigAccessor.sendPair(Config.getActiveSlot(),
                        Math2.getText(Constants.getFirstField(Config.getPairForm())),
                        Math2.getText(GameStateGuards.getSecondField(Config.getPairForm())));
                Config.clearPending();
                break;
            case 88817:
                // With an item in the current slot, the menu opens on that item's id; without one,
                // id 0 is used. Both keep the popup's selected index.
                if (GameStateGuards.getSlotItem(Config.getCurrentSlot()) != null) {
                    ConfigAccessor.showSlotMenu(Config.getActiveSlot(),
                            ConfigAccessor.getItemId(GameStateGuards.getSlotName(GameStateGuards.getSlotItem(Config.getCurrentSlot()))),
                            GameStateGuards.getSelectedIndex(ConfigAccessor.getPopupMenu()), 0);
                } else {
                    ConfigAccessor.showSlotMenu(Config.getActiveSlot(), 0,
                            GameStateGuards.getSelectedIndex(ConfigAccessor.getPopupMenu()), 0);
                }
                break;
            case 88818: {
                short mapId = Config.toShort((Short) obj);
                Accessors.setSlotState(Config.getActiveSlot(), mapId,
                        Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm())));
                Config.clearPending();
                break;
            }
            case 88819: {
                short mapId = Config.toShort((Short) obj);
                Config.selectMap(Config.getActiveSlot(), mapId);
                StringTable.setPendingFlag(Constants.getPendingTarget());
                break;
            }
            case 88820: {
                // For a slot with an item, a list of one entry or fewer resets the slot and
                // reopens its menu; a longer list becomes popup items from index 1 on, each
                // sending 88821 with the saved selection, so {"t", "a", "b"} yields items a and b.
                String[] stringList = (String[]) obj;
                if (GameStateGuards.getSlotItem(Config.getCurrentSlot()) != null) {
                    Integer selected = new Integer(GameStateGuards.getSelectedIndex(ConfigAccessor.getPopupMenu()));
                    if (stringList.length <= 1) {
                        GameStateGuards.setSlotIndex(GameStateGuards.getEmptyString(), 1,
                                GameStateGuards.getSlotItem(Config.getCurrentSlot()));
                        ConfigAccessor.showSlotMenu(Config.getActiveSlot(),
                                ConfigAccessor.getItemId(GameStateGuards.getSlotName(GameStateGuards.getSlotItem(Config.getCurrentSlot()))),
                                Constants.toIntSafe(selected), 0);
                    } else {
                        ItemList items = new ItemList();
                        for (int i = 0; i < stringList.length - 1; i++) {
                            ConfigAccessor.addItem(items,
                                    new Sprite2(stringList[i + 1], StringTable.getInstance(), 88821, selected));
                        }
                        Accessors.setSlotList(ConfigAccessor.getPopupMenu(), items);
                    }
                }
                break;
            }
            case 88821: {
                // obj is the selection saved at 88820; it is passed as the third menu argument and
                // the popup's current selection as the fourth.
                int value = Constants.toIntSafe((Integer) obj);
                GameStateGuards.setSlotIndex(GameStateGuards.getEmptyString(), 1,
                        GameStateGuards.getSlotItem(Config.getCurrentSlot()));
                ConfigAccessor.showSlotMenu(Config.getActiveSlot(),
                        ConfigAccessor.getItemId(GameStateGuards.getSlotName(GameStateGuards.getSlotItem(Config.getCurrentSlot()))),
                        value, GameStateGuards.getSelectedIndex(ConfigAccessor.getPopupMenu()));
                break;
            }
            case 88822:
                GameStateGuards.setSlotIndex(GameStateGuards.getEmptyString(), 1,
                        GameStateGuards.getSlotItem(Config.getCurrentSlot()));
                ConfigAccessor.showSlotMenu(Config.getActiveSlot(),
                        ConfigAccessor.getItemId(GameStateGuards.getSlotName(GameStateGuards.getSlotItem(Config.getCurrentSlot()))),
                        GameStateGuards.getSelectedIndex(ConfigAccessor.getPopupMenu()), 0);
                break;
            // Codes 88823 to 88828 each only show one fixed text.
            case 88823:
                Math2.showText(Accessors.getHelpText());
                break;
            case 88824:
                Math2.showText(Config.getOptionsText());
                break;
            case 88825:
                Math2.showText(GameStateGuards.getExitText());
                break;
            case 88826:
                Math2.showText(Accessors.getMenuText());
                break;
            case 88827:
                Math2.showText(Math2.getInfoText());
                break;
            case 88828:
                Math2.showText(ConfigAccessor.getNoticeText());
                break;
            case 88829: {
                // Empty input is ignored; otherwise the note is appended with the obj value and a
                // waiting screen shown.
                String s = Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm()));
                if (!Config.isEmptyText(s, GameStateGuards.getEmptyString())) {
                    Constants.appendNote(Config.getActiveSlot(), s, Constants.toIntSafe((Integer) obj));
                    Config.showWaiting(StringTable.getWaitingText());
                }
                break;
            }
            case 88830: {
                int value = Constants.toIntSafe((Integer) obj);
                Config.clearPending();
                Config.setItemCount(Config.getActiveSlot(), value);
                break;
            }
            case 88831: {
                int value = Constants.toIntSafe((Integer) obj);
                Config.clearPending();
                Math2.removeItem(Config.getActiveSlot(), value);
                break;
            }
            case 88832: {
                String s = Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm()));
                Config.clearPending();
                if (!Config.isEmptyText(s, GameStateGuards.getEmptyString())) {
                    ConfigAccessor.showNote(Config.getActiveSlot(), s);
                }
                break;
            }
            case 88833: {
                String s = Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm()));
                Config.clearPending();
                if (!Config.isEmptyText(s, GameStateGuards.getEmptyString())) {
                    try {
                        int value = ConfigAccessor.parseInt(s);
                        // Accepts 0 up to the current slot's item count inclusive; with a count of
                        // 5, 5 is set and 6 shows error 20. Unparseable text is ignored silently.
                        if (Math2.getItemCount(Config.getCurrentSlot()) >= value && value >= 0) {
                            GameStateGuards.setItemAmount(Config.getActiveSlot(), value);
                        } else {
                            Accessors.showErrorCode(Math2.getErrorText(), 20, Config.getErrorIcon());
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 88834: {
                String s = Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm()));
                Config.clearPending();
                if (!Config.isEmptyText(s, GameStateGuards.getEmptyString())) {
                    try {
                        int value = ConfigAccessor.parseInt(s);
                        // Only positive amounts are submitted; zero, negative and unparseable
                        // input do nothing.
                        if (value > 0) {
                            Constants.submitAmount(Config.getActiveSlot(), value);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 88835: {
                try {
                    // obj holds the row index as text; the amount must be above 0 and strictly
                    // below the row's limit, so a limit of 10 accepts 1 to 9. Any parse or
                    // indexing exception also shows the slot error, and the dialog is cleared on
                    // every path.
                    int index = ConfigAccessor.parseInt((String) obj);
                    int amount = ConfigAccessor.parseInt(Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm())));
                    currentDialog = null;
                    if (amount > 0 && amount < Config.getSlotLimit(Math2.getSlotTable(Config.getCurrentSlot())[index])) {
                        Accessors.setSlotCount(Config.getActiveSlot(), index, amount);
                    } else {
                        Math2.showText(Constants.getSlotErrorText());
                    }
                } catch (Exception e) {
                    currentDialog = null;
                    Math2.showText(Constants.getSlotErrorText());
                }
                break;
            }
            case 88836:
                // Narrows the input field to size 6 and adds a command sending 888361, handled
                // further down.
                StringTable.setFieldSize(ConfigAccessor.getInputField(Accessors.getInputForm()), 6);
                Config.addFormCommand(Accessors.getInputForm(), Math2.getSlotFlag(),
                        new Sprite2(GameStateGuards.getSlotLabel(), StringTable.getInstance(), 888361, null), 1);
                break;
            case 88837: {
                String s = Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm()));
                Config.clearPending();
                try {
                    // The trimmed input is parsed and stored; parse failures are ignored.
                    Accessors.setPendingItem(Config.getActiveSlot(), ConfigAccessor.parseInt(Math2.trimText(s)));
                } catch (Exception e) {
                }
                break;
            }
            case 88838: {
                String text1 = Math2.trimText(Math2.getText(Constants.getFirstField(Config.getPairForm())));
                String text2 = Math2.trimText(Math2.getText(GameStateGuards.getSecondField(Config.getPairForm())));
                Config.clearPending();
                // Both trimmed texts need at least 6 characters and values of at least 99999;
                // "012345" passes the length check but parses to 12345 and shows the pair error,
                // while non-numeric text shows the failure text.
                if (ConfigAccessor.getLength(text1) >= 6 && ConfigAccessor.getLength(text2) >= 6) {
                    try {
                        int num1 = ConfigAccessor.parseInt(text1);
                        int num2 = ConfigAccessor.parseInt(text2);
                        if (num1 >= 99999 && num2 >= 99999) {
                            Accessors.setPair(Config.getActiveSlot(), num1, num2);
                        } else {
                            Math2.showText(Config.getPairError());
                        }
                    } catch (Exception e) {
                        Math2.showText(Accessors.getPairFail());
                    }
                } else {
                    Math2.showText(StringTable.getPairWarn());
                }
                break;
            }
            case 88839: {
                String s = Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm()));
                Config.clearPending();
                try {
                    // The parse only validates; the original string rides on the confirm button as
                    // 888391 data, with 8882 as cancel.
                    ConfigAccessor.parseInt(s);
                    Math2.showConfirm(GameStateGuards.getConfirmText(), 888391, s, 8882, null);
                } catch (Exception e) {
                    Accessors.showErrorCode(Accessors.getFailText(), 20, Config.getErrorIcon());
                }
                break;
            }
            case 88840: {
                Sprite4 cust = (Sprite4) obj;
                Config.clearPending();
                Config.addSprite(Config.getActiveSlot(), Config.getSpriteValue(cust));
                break;
            }
            case 88841: {
                Sprite4 cust = (Sprite4) obj;
                Config.clearPending();
                Accessors.insertSprite(Config.getActiveSlot(), Config.getSpriteValue(cust));
                break;
            }
            case 88842:
                GameStateGuards.resetAll(Config.getActiveSlot());
                break;
            case 88843: {
                // 没有输入时无法发送
                String s = Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm()));
                // Pending state is cleared before the emptiness check, so empty input also ends
                // the pending action.
                Config.clearPending();
                if (Config.isEmptyText(s, GameStateGuards.getEmptyString())) {
                    Math2.showText(Config.getEmptyText());
                } else {
                    StringTable.sendText(Config.getActiveSlot(), s);
                }
                break;
            }
            case 888181: {
                short mapId = Config.toShort((Short) obj);
                Constants.setAnswer(Config.getActiveSlot(), mapId,
                        Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm())));
                Config.clearPending();
                break;
            }
            case 888361: {
                String s = Math2.getText(ConfigAccessor.getInputField(Accessors.getInputForm()));
                Config.clearPending();
                // Requires at least 6 characters before parsing; shorter input shows the warning,
                // unparseable input the failure text.
                if (ConfigAccessor.getLength(s) >= 6 && !Config.isEmptyText(s, GameStateGuards.getEmptyString())) {
                    try {
                        StringTable.submitCode(Config.getActiveSlot(), ConfigAccessor.parseInt(s));
                    } catch (Exception e) {
                        Math2.showText(Accessors.getPairFail());
                    }
                } else {
                    Math2.showText(StringTable.getPairWarn());
                }
                break;
            }
            case 888391:
                try {
                    Config.clearPending();
                    // Parses the string stored by 88839; failures are dropped silently after
                    // pending is cleared.
                    int amount = ConfigAccessor.parseInt((String) obj);
                    Config.submitNumber(Config.getActiveSlot(), amount);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示带文本数据的对话框
     * @param okLabel 确认按钮文本
     * @param cancelLabel 取消按钮文本
     * @param text 确认时传递的文本
     * @param message 对话框内容
     */
    public final void showTextDialog(String okLabel, String cancelLabel, String text, String message) {
        // OK sends 8881 with text, which handleMessage passes to StringTable.handleText; cancel
        // sends 8882.
        ConfigAccessor.showDialog(ConfigAccessor.getCurrentDialog(), message, new Sprite2(okLabel, this, 8881, text), null,
                new Sprite2(cancelLabel, this, 8882, null));
        currentDialog = ConfigAccessor.getCurrentDialog();
    }

    /**
     * 显示带按钮和图标的对话框
     * @param left 左按钮文本
     * @param middle 右按钮文本
     * @param icon 图标编号
     * @param right 确认时传递的文本
     * @param title 对话框标题
     */
    public final void showItemDialog(String left, String middle, short icon, String right, String title) {
        // The left button sends 8883 carrying this two-item list, and the right one sends 8882 to
        // close.
        ItemList f0 = new ItemList();
        ConfigAccessor.addItem(f0, new Short(icon));
        ConfigAccessor.addItem(f0, right);
        ConfigAccessor.showDialog(ConfigAccessor.getCurrentDialog(), title, new Sprite2(left, this, 8883, f0), null,
                new Sprite2(middle, this, 8882, null));
        currentDialog = ConfigAccessor.getCurrentDialog();
    }

    /**
     * 系统绘制方法
     */
    @Override
    protected final void paint(Graphics painter) {
        // The platform's Graphics is installed in the Painter on each call, so every helper below
        // draws onto this paint's target.
        getGraphicsCanvas(this).graphics = painter;

        try {
            // The current screen is drawn and rendered only when not paused.
            if (GameStateGuards.getCurrentScreen() != null && !Accessors.isPaused()) {
                ConfigAccessor.drawScreen(GameStateGuards.getCurrentScreen(), getGraphicsCanvas(this));
                Accessors.renderScreen(getGraphicsCanvas(this), 0, 0, GameStateGuards.getScreenWidth(),
                        GameStateGuards.getScreenHeight());
            }

            // Translating by the negated current offset returns the origin to (0, 0), so the
            // second render covers the full screen whatever translation the screen's drawing left
            // behind.
            StringTable.translateCanvas(getGraphicsCanvas(this), -ConfigAccessor.getTranslateX(getGraphicsCanvas(this)),
                    -ConfigAccessor.getTranslateY(getGraphicsCanvas(this)));
            Accessors.renderScreen(getGraphicsCanvas(this), 0, 0, GameStateGuards.getScreenWidth(),
                    GameStateGuards.getScreenHeight());
            StringTable.resetCanvas(getGraphicsCanvas(this));

            // An overlay screen takes precedence; the popup menu is drawn only when there is no
            // overlay, the same order update uses.
            if (Math2.getOverlayScreen() != null) {
                Math2.drawScreen2(Math2.getOverlayScreen(), getGraphicsCanvas(this));
            } else if (Math2.isVisible(ConfigAccessor.getPopupMenu())) {
                Accessors.drawScreen2(ConfigAccessor.getPopupMenu(), getGraphicsCanvas(this));
            }

            Math2.paintOverlay(getGraphicsCanvas(this));
            // The FPS panel is inset 30 pixels on each side, starts 118 pixels above the bottom
            // and is 80 tall; on 240 by 320 it spans (30, 202) to (210, 282), with the footer at y
            // 222 and the FPS line at y 242.
            if (ConfigAccessor.getFpsState() > 0) {
                Accessors.fillRectShim(30, GameStateGuards.getScreenHeight() - 118, GameStateGuards.getScreenWidth() - 60,
                        80, getGraphicsCanvas(this));
                Constants.drawFooterText(StringTable.getCenterX(), GameStateGuards.getScreenHeight() - 98,
                        getGraphicsCanvas(this));
                BitmapFont font = ConfigAccessor.getFont();
                Painter target = getGraphicsCanvas(this);
                short[] fpsStrings = getEncodedStrings();
                int fpsSeed = toInt(StringTable.getFpsSeed());
                // The FPS line is decoded prefix, then the FPS state number, then decoded suffix.
                StringBuffer buffer = Constants.appendStr(new StringBuffer(decodeViaStringTable(fpsStrings,
                        0x1abab1 ^ toInt(GameStateGuards.getFpsStart()),
                        0x1aaaec ^ toInt(Accessors.getFpsLength()), 0x1aadd3 ^ fpsSeed)),
                        ConfigAccessor.getFpsState());
                short[] suffixStrings = getEncodedStrings();
                int suffixSeed = toInt(GameStateGuards.getFpsSuffixSeed());
                Constants.drawText(font, target,
                        ConfigAccessor.bufferToString(ConfigAccessor.appendText(buffer,
                        decodeViaConstants(suffixStrings, 0x1ab626 ^ toInt(Math2.getFpsSuffixStart()),
                        0x1ac5ed ^ toInt(Math2.getFpsSuffixLength()), 0x1ab30e ^ suffixSeed))),
                        StringTable.getCenterX(), GameStateGuards.getScreenHeight() - 78, 2);
            }
        } catch (Exception e) {
            // Exceptions are reported instead of escaping paint.
            ConfigAccessor.reportError(e);
        }
    }

    /**
     * 占用一个按钮插槽
     * @param id 按钮ID，1使用第一个插槽，其余使用第二个
     * @param x 按钮的X坐标
     * @param y 按钮的Y坐标
     * @return 添加成功返回true，失败返回false
     */
    public final boolean claimButtonSlot(int id, int x, int y) {
        // Same loaded early-out as drawSlots and advanceSlots, since the slot arrays exist only
        // otherwise.
        if (ConfigAccessor.isLoaded()) {
            return false;
        }

        int slotIndex = 0;
        // id 1 picks slot 0 and any other id, including 0, picks slot 1; a busy slot returns false
        // and keeps its position.
        if (id == 1) {
            slotIndex = 0;
        } else {
            slotIndex = 1;
        }
        if (getSlotStateArray(this)[slotIndex] == -1) {
            getSlotStateArray(this)[slotIndex] = 0;
            getSlotXArray(this)[slotIndex] = x;
            getSlotYArray(this)[slotIndex] = y;
            return true;
        }
        return false;
    }

    /**
     * 处理按键释放事件
     * @param key 释放的按键码
     */
    @Override
    protected final void keyReleased(int key) {
        // Any release clears lastKey. Each case clears the pressed state and most set the released
        // flag, but -1/-38, -2/-39, -3 and -4 clear only the state; digits 1 to 6 and 8 use
        // keyPressed's screen checks without the key-blocked test.
        lastKey = 0;
        switch (key) {
            case -39:
            case -2:
                Math2.getKeyStates()[8] = false;
                break;
            case -38:
            case -1:
                Math2.getKeyStates()[2] = false;
                break;
            case -22:
            case -7:
                Math2.getKeyStates()[13] = false;
                getKeyReleasedFlags()[13] = true;
                break;
            case -21:
            case -6:
                Math2.getKeyStates()[12] = false;
                getKeyReleasedFlags()[12] = true;
                break;
            case -5:
            case 10:
                Math2.getKeyStates()[5] = false;
                getKeyReleasedFlags()[5] = true;
                break;
            case -4:
                Math2.getKeyStates()[6] = false;
                break;
            case -3:
                Math2.getKeyStates()[4] = false;
                break;
            case 35:
                Math2.getKeyStates()[11] = false;
                getKeyReleasedFlags()[11] = true;
                break;
            case 42:
                Math2.getKeyStates()[10] = false;
                getKeyReleasedFlags()[10] = true;
                break;
            case 48:
                Math2.getKeyStates()[0] = false;
                getKeyReleasedFlags()[0] = true;
                break;
            case 49:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())) {
                    Math2.getKeyStates()[1] = false;
                    getKeyReleasedFlags()[1] = true;
                }
                break;
            case 50:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())) {
                    Math2.getKeyStates()[2] = false;
                    getKeyReleasedFlags()[2] = true;
                }
                break;
            case 51:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())) {
                    Math2.getKeyStates()[3] = false;
                    getKeyReleasedFlags()[3] = true;
                }
                break;
            case 52:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())) {
                    Math2.getKeyStates()[4] = false;
                    getKeyReleasedFlags()[4] = true;
                }
                break;
            case 53:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())) {
                    Math2.getKeyStates()[5] = false;
                    getKeyReleasedFlags()[5] = true;
                }
                break;
            case 54:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())) {
                    Math2.getKeyStates()[6] = false;
                    getKeyReleasedFlags()[6] = true;
                }
                break;
            case 55:
                Math2.getKeyStates()[7] = false;
                getKeyReleasedFlags()[7] = true;
                break;
            case 56:
                if (GameStateGuards.getCurrentScreen() == Constants.getGameScreen() && Constants.isMenuOpen()
                        && !Constants.isLastKeyDown(GameStateGuards.getLastKeyCode())) {
                    Math2.getKeyStates()[8] = false;
                    getKeyReleasedFlags()[8] = true;
                }
                break;
            case 57:
                Math2.getKeyStates()[9] = false;
                getKeyReleasedFlags()[9] = true;
                break;
            default:
                break;
        }
    }

    /**
     * 处理指针拖动事件（触摸屏拖动）
     * @param x 拖动到的X坐标
     * @param y 拖动到的Y坐标
     */
    @Override
    protected final void pointerDragged(int x, int y) {
        // The tap is cancelled when the drag strays 10 pixels or more on either axis from the
        // touch origin reported by Accessors and Constants.
        if (GameStateGuards.abs(x - Accessors.getTouchOriginX()) >= 10
                || GameStateGuards.abs(y - Constants.getTouchOriginY()) >= 10) {
            pointerTap = false;
        }
        pointerX = x;
        pointerY = y;
        // The ring index advances before each write and wraps after 3, so drags starting from 0
        // write positions 1, 2, 3, 0, 1 and so on.
        int region = getTouchRegion() + 1;
        touchRegion = region;
        if (region > 3) {
            touchRegion = 0;
        }
        // Points go into the array from Accessors.getTouchPoints(), at the index read back after
        // the wrap.
        Accessors.getTouchPoints()[getTouchRegion()] = new Point(x, y);
    }

    /**
     * 绘制对话框选项按钮
     */
    public final void drawSlots(Painter g) {
        // Skipped when loaded, as the slot arrays are only created otherwise.
        if (ConfigAccessor.isLoaded()) {
            return;
        }

        for (int i = 0; i < 2; i++) {
            // A claimed slot is drawn only when StringTable.isInRange accepts its position; its
            // state 0 to 4 picks the grid column, and anchor 3 centres the image on the slot.
            if (getSlotStateArray(this)[i] != -1
                    && StringTable.isInRange(getSlotXArray(this)[i], getSlotYArray(this)[i])) {
                drawImageTo(g, getImageGrid()[i][getSlotStateArray(this)[i]], getSlotXArray(this)[i],
                        getSlotYArray(this)[i], 3);
            }
        }
    }

    /**
     * 处理指针释放事件（触摸屏释放）
     * @param x 释放点的X坐标
     * @param y 释放点的Y坐标
     */
    @Override
    protected final void pointerReleased(int x, int y) {
        // Release clears down, raises pointerUp and resets Controller.pressedIndex to -1;
        // pointerTap is left alone, so a release after a short touch still sees the tap.
        pointerDown = false;
        pointerUp = true;
        Controller.pressedIndex = -1;
        pointerX = x;
        pointerY = y;
    }

    /**
     * 初始化应用程序
     */
    public final void start() {
        // Clears the close request and shows the main menu before the session steps; an exception
        // in any step is reported and skips every later one, including the four addState calls.
        pendingClose = false;
        StringTable.showScreen(Accessors.getMainMenu());
        try {
            ConfigAccessor.initSession2();
            ConfigAccessor.runStartup();
            Config.clearSession();
            Config.clearPending();
            GameStateGuards.resetState();
            Constants.setAudioMode(true);
            Settings3.level = 100;
            GameStateGuards.clearState();
            GameStateGuards.addState(Config.getFirstState());
            GameStateGuards.addState(ConfigAccessor.getSecondState());
            GameStateGuards.addState(StringTable.getThirdState());
            GameStateGuards.addState(Config.getFourthState());
            Sprite4.current = null;
        } catch (Exception e) {
            ConfigAccessor.reportError(e);
        }
    }

    /**
     * 推进按钮插槽动画
     */
    public final void advanceSlots() {
        if (ConfigAccessor.isLoaded()) {
            return;
        }
        for (int i = 0; i < 2; i++) {
            // Each claimed slot's state rises by one per call and reaching 5 frees it at -1, so a
            // slot claimed at 0 shows columns 0 to 4 and frees on the fifth call; on every step,
            // the freeing one included, slot 0 drifts 1 pixel left, slot 1 right, and both 1 pixel
            // up.
            if (getSlotStateArray(this)[i] != -1) {
                getSlotStateArray(this)[i]++;
                if (getSlotStateArray(this)[i] >= 5) {
                    getSlotStateArray(this)[i] = -1;
                }
                if (i == 0)
                    getSlotXArray(this)[i]--;
                else
                    getSlotXArray(this)[i]++;
                getSlotYArray(this)[i]--;
            }
        }
    }

    /**
     * Raises pendingClose, which the next update hands to Constants.closePending after processing
     * the frame.
     */
    public final void requestClose() {
        runningFlag = false;
        pendingClose = true;
    }

    /**
     * Nulls or zeroes the static fields; sizeIndex becomes 0 rather than the -1 cinitclone sets,
     * and enabledFlag and activeFlag become false rather than their starting true.
     */
    public static void clears() {
        screenCenterX = 0;
        screenHalfWidth = 0;
        screenHalfHeight = 0;
        menuController = null;
        fontSet = null;
        playerData = null;
        gameScreen2 = null;
        optionsMenu = null;
        currentDialog = null;
        dialogStore = null;
        itemListScreen = null;
        resultScreen = null;
        uiDraw = null;
        menuScene = null;
        countdown = 0;
        buttonImages = null;
        bufferWidth = 0;
        bufferHeight = 0;
        sizeIndex = 0;
        lastKey = 0;
        showHints = false;
        showDebug = false;
        logoImage = null;
        fpsCounter = 0;
        fpsTotal = 0L;
        lastFpsTime = 0L;
        modeEnabled = false;
        keyReleasedFlags = null;
        lastTimeTick = 0L;
        lastSlowTick = 0L;
        touchRegion = 0;
        lastInputTime = 0L;
        slotXs = null;
        slotYs = null;
        slotsInUse = null;
        frameImages = null;
        bannerImage = null;
        imageGrid = null;
        initialScreenWidth = 0;
        enabledFlag = false;
        activeFlag = false;
        countdownActive = false;
        runningFlag = false;
        touchEnabled = false;
        mediumScreen = false;
        smallScreen = false;
        largeScreen = false;
        instance = null;
        keyStates = null;
        selectionStates = null;
        pointerDown = false;
        pointerTap = false;
        pointerUp = false;
        pointerX = 0;
        pointerY = 0;
        touchX = 0;
        touchY = 0;
        localStrings = null;
        touchPoints = null;
        frameTick = 0;
        pendingFrames = 0;
        shortTick = false;
        longTick = false;
        platformMatched = false;
        centerOffsetX = 0;
    }
}
