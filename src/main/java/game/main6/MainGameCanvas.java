/*
 * Runs the game's main canvas and keeps the global state that screens, dialogs, input and timing
 * share through static fields. The constructor reads settings from packed text through the decode
 * helpers, sets the device flags, and loads the tile, effect, logo and arrow images. Each update()
 * call handles the countdown or idle disconnect, sets the tick flags, updates the popup or menu
 * and the current screen, runs any due save, and then repaints. paint() draws the screen, HUD,
 * popup or menu, notices and countdown box. The key and pointer callbacks fill the keyHeld,
 * keyFired and keyReleased arrays and the pointer fields for screens to read, and handleMessage
 * turns button action codes into sends.
 */
package game.main6;

import game6.ConstantsHolder;
import game6.GameConfig;
import game6.Button;
import game6.Listener;
import game6.Post;
import game6.Scroller;
import game6.FrameRenderer;
import game6.Particle;
import game6.PacketSender;
import game6.Mover;
import game.GameScreen;
import game6.GameScreen2;
import game6.SynchronizedVector;
import game6.InfoScreen;
import game6.ArenaScreen;
import game6.ChoiceScreen;
import game6.GameScreen3;
import game6.ListScreen;
import game6.MainMenuCanvas;
import game6.MessageBox2;
import game6.PauseMenu;
import game6.GameCanvas;
import game6.SaveSlot;
import game6.GameCanvas2;
import game.Font;
import game6.ScaledGraphics;
import game6.GameBase;
import game6.Static;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * Implements Listener, so each Button built with this canvas as its listener sends its action code
 * and argument to handleMessage. Most state is static, so the fields outlive any one instance, and
 * clears() resets them.
 */
public final class MainGameCanvas extends GameBase implements Listener {
    public static int fontAscent;
    public static int centerX;
    public static int centerY;
    public static GameCanvas gameCanvas;
    public static ListScreen listScreen;
    public static MainMenuCanvas mainMenu;
    public static GameScreen3 gameScreen3;
    public static ChoiceScreen choiceScreen;
    public static GameScreen currentDialog;
    public static MessageBox2 messageBox;
    public static InfoScreen infoScreen;
    public static ArenaScreen arenaScreen;
    public static FrameRenderer frameRenderer;
    public static PauseMenu pauseMenu;
    /**
     * Counted down once per due tick by updatePending; when it drops below zero, pendingActive is
     * cleared.
     */
    public static int pendingCount;
    public static Image[] arrowImages;
    public static int imageWidth;
    public static int imageHeight;
    public static int selectedIndex;
    public static int lastKeyCode;
    public static boolean stateFlag;
    public static boolean modeFlag;
    public static Image backgroundImage;
    /**
     * While above zero, update() lowers it by one each second, paint() shows the countdown box,
     * and reaching zero closes the connection.
     */
    public static int countdownSeconds;
    public static long countdownTickTime;
    /**
     * Set to the current time on every update() call that runs while the countdown is active.
     */
    public static long lastUpdateTime;
    public static boolean demoMode;
    /**
     * One slot per logical key index 0..13, set true by onKeyReleased for most keys; nothing in
     * this class sets a slot back to false.
     */
    private static boolean[] keyReleased;
    private static long lastTickTime;
    private static long lastSlowTickTime;
    /**
     * Ring position into touchPoints, kept in 0..3 by onPointerDragged.
     */
    private static int touchIndex;
    /**
     * Set by each key press and pointer press; isIdle compares it with the current time.
     */
    private static long lastInputTime;
    private static int[] effectX;
    private static int[] effectY;
    /**
     * Two effect slots; -1 marks a free slot and 0 marks one that startEffect has just started.
     */
    private static int[] effectStates;
    private static Image[] effectImages;
    private static Image logoImage;
    /**
     * A 2-by-5 grid of animation frames, indexed [slot][state] by drawAnimations.
     */
    private static Image[][] tileImages;
    private static int initialWidth;
    public static boolean primaryEnabled;
    public static boolean secondaryEnabled;
    public static boolean pendingActive;
    public static boolean ready;
    public static boolean hasPointer;
    public static boolean isLowRes;
    public static boolean isHighRes;
    public static boolean isWide;
    public static MainGameCanvas instance;
    /**
     * Fourteen logical key slots set on press; they stay true until clearKeyFired runs, so a press
     * is seen even if the key was already released.
     */
    public static boolean[] keyFired;
    /**
     * True from press to release for the same logical slot; clearKeyHeld forces all slots off.
     */
    public static boolean[] keyHeld;
    public static boolean pointerDown;
    /**
     * Set by each pointer press and cleared by a drag of 10 or more pixels, so it stays true only
     * for a press that barely moved.
     */
    public static boolean pointerTapped;
    /**
     * Set on release and cleared only by clearKeyFired.
     */
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    public static int pointerDownX;
    public static int pointerDownY;
    private static short[] packedText;
    /**
     * Four recent drag positions, written in turn by onPointerDragged.
     */
    public static Particle[] touchPoints;
    /**
     * Incremented once per update() and reset to 0 when it passes 10000; drawLoadingIcon uses it
     * to pick a frame.
     */
    public static int tickCounter;
    public static int cooldown;
    /**
     * True only during the update() call in which at least 780 ms had passed since the last tick,
     * so readers see it for just one frame.
     */
    public static boolean tickDue;
    /**
     * Like tickDue but on a 7800 ms period, which is ten normal ticks.
     */
    public static boolean slowTickDue;
    /**
     * True only when the constructor's decoded setting compared equal (result 0) to the decoded
     * expected value.
     */
    public static boolean keyMatches;
    public static int fontHeight;
    /**
     * Per-instance drawing wrapper; paint() points its target at the Graphics passed in on each
     * call before drawing anything.
     */
    private ScaledGraphics graphics = new ScaledGraphics();
    private int[] animX;
    private int[] animY;
    /**
     * Two animation slots; -1 marks a free slot, and 0..4 are the frame indices into tileImages.
     */
    private int[] animStates;
    /**
     * Set by pauseGame and cleared by initGame; while it is set, update() calls the paused handler
     * on every frame.
     */
    private boolean paused;

    static {
        // Registers with Static first, then builds every default in cinitclone.
        Static.regClass(156);
        cinitclone();
    }

    /**
     * Sets the starting values for the static state. clears() sets these fields to zero, false or
     * null instead, so selectedIndex becomes 0 rather than -1 and the enabled flags become false
     * until this runs again.
     */
    public static void cinitclone() {
        // Shared packed text. Each decode call passes in a start, a length and a key, and each of
        // these is a constant XORed with a seed value taken from a helper class.
        packedText = new short[]{766, 762, 752, 737, 764, 758, 759, 762, 743, 762, 764, 765, 701, 739, 767, 754, 743,
                757, 764, 737, 766, 2729, 2738, 2742, 978, 981, 991, 1015, 986, 981, 988, 974, 986, 988, 990, 350, 260,
                350, 279, 351, 257, 287, 278, 1145, 1075, 1145, 1074, 437, 491, 501, 508, 1428, 1491, 1503, 1428, 1497,
                1503, 657, 719, 721, 728, 2789, 2790, 2814, 2766, 2811, 2792, 2809, 2785, 2784, 2794, 1955, 2036, 1135,
                1061, 1135, 1079, 701, 739, 765, 756, 1898, 1883, 1884, 1810, 1873, 1882, 6639, 1810, 511, 418, 418,
                418};
        demoMode = false;
        primaryEnabled = true;
        secondaryEnabled = true;
        pendingActive = false;
        hasPointer = false;
        // All three key arrays have 14 entries, matching the 0..13 loops in clearKeyFired and
        // clearKeyHeld and the highest slot, 13, used by the key handlers.
        keyFired = new boolean[14];
        keyReleased = new boolean[14];
        keyHeld = new boolean[14];
        touchPoints = new Particle[4];
        listScreen = new ListScreen();
        touchIndex = 0;
        arrowImages = new Image[2];
        selectedIndex = -1;
        lastInputTime = 0L;
        stateFlag = false;
        modeFlag = false;
        // Captured when the class is initialised, before any instance exists.
        initialWidth = MainAccess.getWidth();
    }

    public MainGameCanvas() {
        // Takes the shared game canvas, switches it to full screen and points its game field back
        // at this object, so that canvas's events reach this instance.
        GameCanvas2 canvas = ArrayUtil2.getGameCanvas();
        setFullScreen(canvas, true);
        canvas.game = this;
        // Font metrics and the screen centre are read here and read again in initScreens.
        fontHeight = MainAccess.getFontHeight(canvas);
        fontAscent = StringTable.getFontAscent(canvas);
        centerX = MainAccess.getWidth() / 2;
        centerY = MainAccess.getHeight() / 2;
        // Strings are stored packed and decoded from seeds supplied by the helper classes.
        short[] text = getPackedText();
        // Each decode needs a key derived from a seed before the call; the same XOR pattern
        // repeats for every packed string below.
        int key = toInt(StringTable.configNameKeySeed());
        String setting = StringTable.lookupSetting(decodeViaArrayUtil(text,
                0x1ac966 ^ toInt(ValueLookup.configNameStartSeed()),
                0x1aaf35 ^ toInt(ArrayUtil2.configNameLengthSeed()), 0x476 ^ key));
        short[] text1 = getPackedText();
        int key1 = toInt(ArrayUtil2.expectedValueKeySeed());
        boolean matches;
        // Sets keyMatches to true only when compareText returns exactly 0; any other result leaves
        // it false.
        if (MathUtil2.compareText(setting,
                decodeViaControls(text1, 0x1ac951 ^ toInt(ValueLookup.expectedValueStartSeed()),
                0x1abe04 ^ toInt(ConstantsHolder.expectedValueLengthSeed()), 0x1acb1d ^ key1)) == 0) {
            matches = true;
        } else {
            matches = false;
        }
        keyMatches = matches;
        // Screen-size flags are set only on devices with pointer events. Width 240 sets isLowRes
        // and isHighRes, width 320 sets isLowRes and isWide, and width 176 sets only isHighRes.
        if (callHasPointerEvents(Controls.getCanvas())) {
            hasPointer = true;
            if (MainAccess.getWidth() >= 240) {
                isLowRes = true;
            }
            if (MainAccess.getWidth() < 320) {
                isHighRes = true;
            }
            if (MainAccess.getWidth() >= 320) {
                isWide = true;
            }
        }
        short[] text2 = getPackedText();
        int key2 = toInt(Controls.startSettingKeySeed());
        // The decoded setting is parsed as a number, and negative results are clamped, so -5 is
        // stored as 0 and 7 is stored as 7.
        int configured = MainAccess.parseInt(decodeViaMainAccess(text2,
                0x1ab678 ^ toInt(ValueLookup.startSettingStartSeed()),
                0x1ac208 ^ toInt(Controls.startSettingLengthSeed()), 0x1aacf9 ^ key2));
        if (configured < 0) {
            GameConfig.configuredValue = 0;
        } else {
            GameConfig.configuredValue = configured;
        }
        ValueLookup.initValues();
        messageBox = new MessageBox2();
        // Screens 160 pixels tall or less get the smaller row height of 15 and item height of 17.
        if (MainAccess.getHeight() <= 160) {
            FrameRenderer.rowHeight = 15;
            GameCanvas.itemHeight = 17;
        }
        // The instance is published here, before frameRenderer, the images and choiceScreen exist.
        instance = this;
        ValueLookup.prepare();
        frameRenderer = new FrameRenderer();
        ArrayUtil2.resetBuffers();
        // Images are loaded only when ValueLookup does not report disabled; otherwise the
        // animation arrays stay unset as well.
        if (!ValueLookup.isDisabled()) {
            // The tile grid is static, so a later construction reuses it whenever the guarded
            // getter returns a non-null grid.
            if (getTileImages() == null) {
                tileImages = (Image[][]) ArrayUtil2.newArray(Image.class, new int[]{2, 5});
                for (int row = 0; row < 2; row++) {
                    for (int column = 0; column < 5; column++) {
                        Image[] images = getTileImages()[row];
                        short[] text3 = getPackedText();
                        int key3 = toInt(ValueLookup.tilePrefixKeySeed());
                        // Each frame path is the decoded prefix, then the row, then the column,
                        // then the decoded suffix; a failed load leaves a null entry in the grid.
                        StringBuffer buffer = ArrayUtil2.append(ArrayUtil2.append(new StringBuffer(decodeViaArrayUtil(text3,
                                0x1aabf6 ^ toInt(StringTable.tilePrefixStartSeed()),
                                0x1abdae ^ toInt(MathUtil2.tilePrefixLengthSeed()), 0x1abe28 ^ key3)), row), column);
                        short[] text4 = getPackedText();
                        int key4 = toInt(Controls.tileSuffixKeySeed());
                        images[column] = loadImageGuarded(ValueLookup.asString(ValueLookup.append(buffer,
                                decodeViaCodeTable(text4, 0x1aab97 ^ toInt(ArrayUtil2.tileSuffixStartSeed()),
                                0x1aa7bd ^ toInt(MathUtil2.tileSuffixLengthSeed()), 0x1abbbc ^ key4))));
                    }
                }
            }
            // Both animation slots start at -1 (free), so startAnimation can claim them.
            animX = new int[2];
            animY = new int[2];
            animStates = new int[2];
            int[] states = getAnimStates(this);
            getAnimStates(this)[1] = -1;
            states[0] = -1;
        }
        // Effect images and slots load only when ArrayUtil2's guard is positive.
        initEffects();
        short[] text3 = getPackedText();
        int key3 = toInt(MathUtil2.logoPathKeySeed());
        logoImage = loadImageGuarded(decodeViaArrayUtil(text3, 0x1ac8eb ^ toInt(ConstantsHolder.logoPathStartSeed()),
                0x1ab329 ^ toInt(MainAccess.logoPathLengthSeed()), 0xdd4c ^ key3));
        // Large screens load two arrow images and record the first one's size; other screens skip
        // them and read the demo setting instead.
        if (StringTable.isLargeScreen()) {
            for (int index = 0; index < 2; index++) {
                Image[] images = MathUtil2.getArrowImages();
                short[] text4 = getPackedText();
                int key4 = toInt(ValueLookup.arrowPrefixKeySeed());
                StringBuffer buffer = ArrayUtil2.append(new StringBuffer(decodeViaControls(text4,
                        0x1aab51 ^ toInt(MathUtil2.arrowPrefixStartSeed()),
                        0x1aba64 ^ toInt(ArrayUtil2.arrowPrefixLengthSeed()), 0x1ac05c ^ key4)), index);
                short[] text5 = getPackedText();
                int key5 = toInt(ArrayUtil2.arrowSuffixKeySeed());
                // Arrow path is the decoded prefix, then the index 0 or 1, then the decoded
                // suffix.
                images[index] = loadImageGuarded(ValueLookup.asString(ValueLookup.append(buffer,
                        decodeViaCodeTable(text5, 0x1aa7e6 ^ toInt(Controls.arrowSuffixStartSeed()),
                        0x1ab60c ^ toInt(StringTable.arrowSuffixLengthSeed()), 0x1ab87c ^ key5))));
            }
            imageWidth = widthOf(MathUtil2.getArrowImages()[0]);
            imageHeight = heightOf(MathUtil2.getArrowImages()[0]);
            widthOf(MathUtil2.getArrowImages()[1]);
            heightOf(MathUtil2.getArrowImages()[1]);
        } else {
            short[] text4 = getPackedText();
            int key4 = toInt(Controls.demoSettingKeySeed());
            // demoMode is turned on only when the decoded setting parses to exactly 1.
            if (MainAccess.parseInt(decodeViaStringTable(text4, 0x1ab33f ^ toInt(Controls.demoSettingStartSeed()),
                    0x1ab26f ^ toInt(StringTable.demoSettingLengthSeed()), 0xd628 ^ key4)) == 1) {
                demoMode = true;
            }
        }
        ValueLookup.clearCaches();
        ConstantsHolder.initConfig();
        choiceScreen = new ChoiceScreen();
    }

    /**
     * Draws a 16-by-16 logo frame chosen by tick count: % binds before <<, so tick 7 gives 7 % 3 =
     * 1, shifted by 4 to source y 16, and ticks cycle through 0, 16 and 32.
     */
    public static void drawLoadingIcon(int x, int y, ScaledGraphics g) {
        int frame = MathUtil2.getTickCounter();
        callDrawRegion(g, getLogoImage(), 0, frame % 3 << 4, 16, 16, 0, x, y, 3);
    }

    /**
     * Shows text with a single OK button in the middle slot. Its action 8882 makes handleMessage
     * clear currentDialog, which closes the dialog.
     */
    public static void showMessage(String text) {
        ValueLookup.setupDialog(ValueLookup.getDialog(), text, null,
                new Button(StringTable.okLabel(), Controls.getMainCanvas(), 8882, null), null);
        currentDialog = ValueLookup.getDialog();
    }

    /**
     * Like showMessage, but the OK button sends the caller's action and is placed at a fixed spot
     * 35 pixels left of centre and 50 above the bottom.
     */
    public static void showMessageWithAction(String text, int action) {
        ValueLookup.setupDialog(ValueLookup.getDialog(), text, null,
                new Button(StringTable.okLabel(), Controls.getMainCanvas(), action, null,
                MainAccess.getWidth() / 2 - 35, MainAccess.getHeight() - 50), null);
        currentDialog = ValueLookup.getDialog();
    }

    /**
     * Yes and No buttons sit in the outer slots; the middle slot gets an empty-labelled button
     * with the same action and argument as Yes.
     */
    public static void showConfirm(String text, int yesAction, Object yesArg, int noAction, Object noArg) {
        ValueLookup.setupDialog(ValueLookup.getDialog(), text,
                new Button(ArrayUtil2.yesLabel(), Controls.getMainCanvas(), yesAction, yesArg),
                new Button(MainAccess.emptyText(), Controls.getMainCanvas(), yesAction, yesArg),
                new Button(StringTable.noLabel(), Controls.getMainCanvas(), noAction, noArg));
        currentDialog = ValueLookup.getDialog();
    }

    /**
     * currentDialog is set after setup, so anything that checks it sees the dialog already
     * configured.
     */
    public static void showDialog(String text, Button left, Button right) {
        ValueLookup.setupDialog(ValueLookup.getDialog(), text, left, null, right);
        currentDialog = ValueLookup.getDialog();
    }

    /**
     * Fills the panel area from its own origin with colour 0.
     */
    public static void clearPanel(ScaledGraphics g) {
        ValueLookup.setColor(g, 0);
        StringTable.fillRect(g, 0, 0, MathUtil2.getPanelWidth(), StringTable.getPanelHeight());
    }

    /**
     * Converts the screen pointer into panel coordinates by adding the panel origin, then tests
     * inclusive edges. It counts only while the pointer is down or has just been released; with
     * panel x 100, a touch at screen x 20 tests as 120.
     */
    public static boolean isPointerInPanel(int x, int y, int width, int height) {
        int px = StringTable.getPointerX() + MathUtil2.getPanelX();
        int py = ArrayUtil2.getPanelY() + ValueLookup.getPointerY();
        boolean inside;
        if (!ConstantsHolder.isPointerDown() && !ArrayUtil2.isPointerReleased() || px < x || px > x + width || py < y
                || py > y + height) {
            inside = false;
        } else {
            inside = true;
        }
        return inside;
    }

    /**
     * Same test as isPointerInPanel, but the pointer is offset by the scroller's position so
     * content coordinates can be checked.
     */
    public static boolean isPointerInScrolledPanel(int x, int y, int width, int height, Scroller scroller) {
        int px = StringTable.getPointerX() + ConstantsHolder.scrollX(scroller);
        int py = ArrayUtil2.scrollY(scroller) + ValueLookup.getPointerY();
        boolean inside;
        if (!ConstantsHolder.isPointerDown() && !ArrayUtil2.isPointerReleased() || px < x || px > x + width || py < y
                || py > y + height) {
            inside = false;
        } else {
            inside = true;
        }
        return inside;
    }

    /**
     * Creates the canvas on first use, when Controls reports none yet, and returns whatever
     * Controls.getMainCanvas gives back rather than the instance field.
     */
    public static MainGameCanvas getInstance() {
        if (Controls.getMainCanvas() == null) {
            instance = new MainGameCanvas();
        }
        return Controls.getMainCanvas();
    }

    /**
     * Like showMessage with a Close label, and it also marks the dialog modal after setup.
     */
    public static void showModalMessage(String text) {
        ValueLookup.setupDialog(ValueLookup.getDialog(), text, null,
                new Button(ConstantsHolder.closeLabel(), Controls.getMainCanvas(), 8882, null), null);
        currentDialog = ValueLookup.getDialog();
        ValueLookup.getDialog().modal = true;
    }

    /**
     * Tests the pointer in raw screen coordinates with inclusive edges, so x 10 and width 20
     * accept pointer x from 10 to 30, which is 21 pixels.
     */
    public static boolean isPointerInRect(int x, int y, int width, int height) {
        boolean inside;
        if (!ConstantsHolder.isPointerDown() && !ArrayUtil2.isPointerReleased() || StringTable.getPointerX() < x
                || StringTable.getPointerX() > x + width || ValueLookup.getPointerY() < y
                || ValueLookup.getPointerY() > y + height) {
            inside = false;
        } else {
            inside = true;
        }
        return inside;
    }

    /**
     * Builds the path as the decoded prefix, then the image folder, then the name. An IOException
     * gives null instead of an exception, so callers must handle missing images.
     */
    public static Image loadImage(String name) {
        short[] text = getPackedText();
        int key = toInt(ArrayUtil2.imagePathKeySeed());
        String path = ValueLookup.asString(ValueLookup.append(ArrayUtil2.append(new StringBuffer(decodeViaControls(text,
                0x1aaf03 ^ toInt(StringTable.imagePathStartSeed()),
                0xdc40 ^ toInt(Controls.imagePathLengthSeed()), 0xdb92 ^ key)), MainAccess.getImageFolder()), name));
        Image image = null;
        try {
            image = createImage(path);
        } catch (IOException e1) {}
        return image;
    }

    /**
     * Opens the shared connection to the host and port reported by MainAccess.
     */
    public static void connect() {
        Controls.connect(ConstantsHolder.getConnection(), MainAccess.getHost(), MainAccess.getPort());
    }

    /**
     * Same inclusive screen-coordinate test as isPointerInRect.
     */
    public static boolean isPointerWithinRect(int x, int y, int width, int height) {
        boolean inside;
        if (!ConstantsHolder.isPointerDown() && !ArrayUtil2.isPointerReleased() || StringTable.getPointerX() < x
                || StringTable.getPointerX() > x + width || ValueLookup.getPointerY() < y
                || ValueLookup.getPointerY() > y + height) {
            inside = false;
        } else {
            inside = true;
        }
        return inside;
    }

    /**
     * Reads font metrics and centre again from the current canvas and then builds the menu, game,
     * pause, info and arena screens; it is not called from the constructor.
     */
    public static void initScreens() {
        fontHeight = MainAccess.getFontHeight(Controls.getCanvas());
        fontAscent = StringTable.getFontAscent(Controls.getCanvas());
        centerX = MainAccess.getWidth() / 2;
        centerY = MainAccess.getHeight() / 2;
        gameScreen3 = new GameScreen3();
        mainMenu = new MainMenuCanvas();
        pauseMenu = new PauseMenu();
        infoScreen = new InfoScreen();
        arenaScreen = new ArenaScreen();
    }

    /**
     * Uses slot 0 when it is free, otherwise slot 1, and starts only if that slot is free. It
     * returns false when both slots are busy or effects are disabled.
     */
    public static boolean startEffect(int x, int y) {
        boolean started = false;
        if (!ValueLookup.isDisabled()) {
            int slot;
            if (getEffectStates()[0] == -1) {
                slot = 0;
            } else {
                slot = 1;
            }
            if (getEffectStates()[slot] == -1) {
                getEffectStates()[slot] = 0;
                getEffectX()[slot] = x;
                getEffectY()[slot] = y;
                started = true;
            }
        }
        return started;
    }

    /**
     * Inclusive bounds check against the panel rectangle, with 30 extra pixels allowed below the
     * panel's height.
     */
    public static boolean isInPanel(int x, int y) {
        boolean inside;
        if (x >= MathUtil2.getPanelX()
                && x <= MathUtil2.getPanelX() + MathUtil2.getPanelWidth()
                && y >= ArrayUtil2.getPanelY()
                && y <= ArrayUtil2.getPanelY() + StringTable.getPanelHeight() + 30) {
            inside = true;
        } else {
            inside = false;
        }
        return inside;
    }

    /**
     * Takes one step per due tick. Starting from 2, due ticks give 1, then 0, then -1, and
     * pendingActive is cleared on the third; the count keeps falling on later ticks.
     */
    public static void updatePending() {
        if (ValueLookup.isTickDue()) {
            int remaining = MathUtil2.getPendingCount() - 1;
            pendingCount = remaining;
            if (remaining < 0) {
                pendingActive = false;
            }
        }
    }

    public static void onStartHook() {}

    public static void onStopHook() {}

    public static void onRefreshHook() {}

    /**
     * Idle means 800 ms or more since the last key or pointer press.
     */
    public static boolean isIdle() {
        boolean idle;
        if (ArrayUtil2.currentTime() - getLastInputTime() >= 800L) {
            idle = true;
        } else {
            idle = false;
        }
        return idle;
    }

    /**
     * Clears every one-shot key flag and the pointer-release flag together, so both kinds of input
     * are consumed at the same time.
     */
    public static void clearKeyFired() {
        for (int index = 0; index < 14; index++) {
            ConstantsHolder.getKeyFired()[index] = false;
        }
        pointerReleased = false;
    }

    /**
     * Forces every held key off even if the platform never sent a release.
     */
    public static void clearKeyHeld() {
        for (int index = 0; index < 14; index++) {
            MathUtil2.getKeyHeld()[index] = false;
        }
    }

    /**
     * Restores the 500-character limit on the input form's field and on both fields of the pair
     * form, then closes any dialog.
     */
    public static void resetInputLimits() {
        Controls.setMaxSize(ValueLookup.getTextField(ConstantsHolder.getInputForm()), 500);
        Controls.setMaxSize(ArrayUtil2.getFirstField(StringTable.getPairForm()), 500);
        Controls.setMaxSize(MainAccess.getSecondField(StringTable.getPairForm()), 500);
        currentDialog = null;
    }

    public static void showWaitNotice() {
        StringTable.showNotice(Controls.waitText());
    }

    /**
     * The duration is set before setup, and the dialog has no buttons and is marked modal.
     */
    public static void showWaitDialog() {
        ValueLookup.getDialog().duration = 500;
        ValueLookup.setupDialog(ValueLookup.getDialog(), Controls.waitText(), null, null, null);
        currentDialog = ValueLookup.getDialog();
        ValueLookup.getDialog().modal = true;
    }

    /**
     * Loads three effect frames named by decoded prefix, index and decoded suffix, then creates
     * two effect slots, both free (-1).
     */
    private static void loadEffects() {
        if (!ValueLookup.isDisabled()) {
            effectImages = new Image[3];
            for (int index = 0; index < 3; index++) {
                Image[] images = getEffectImages();
                short[] text = getPackedText();
                int key = toInt(MathUtil2.effectPrefixKeySeed());
                StringBuffer buffer = ArrayUtil2.append(new StringBuffer(decodeViaStringTable(text,
                        0x1aa7b7 ^ toInt(ConstantsHolder.effectPrefixStartSeed()),
                        0x1ab6f9 ^ toInt(Controls.effectPrefixLengthSeed()), 0x1ac126 ^ key)), index);
                short[] text1 = getPackedText();
                int key1 = toInt(MainAccess.effectSuffixKeySeed());
                images[index] = loadImageGuarded(ValueLookup.asString(ValueLookup.append(buffer,
                        decodeViaConstants(text1, 0x1aa85b ^ toInt(StringTable.effectSuffixStartSeed()),
                        0x1ac587 ^ toInt(ConstantsHolder.effectSuffixLengthSeed()), 0x1aadad ^ key1))));
            }
            effectX = new int[2];
            effectY = new int[2];
            int[] states = new int[2];
            effectStates = states;
            getEffectStates()[1] = -1;
            states[0] = -1;
        }
    }

    // The accessors below only hand out their value while the helper class's guard allows it.

    public static int[] getAnimX(Object owner) {
        int[] result;
        // Returns the animation X array only when MainAccess's guard is non-negative;
        // startAnimation and the other callers index the result directly.
        if (MainAccess.getGuard() >= 0) {
            result = ((MainGameCanvas) owner).animX;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Each decode helper casts the packed data to short[] and passes start, length and key to the
     * named class's decode, returning null when its guard check fails.
     */
    public static String decodeViaConstants(Object packed, int start, int length, int key) {
        String result;
        if (MathUtil2.getGuard() > 0) {
            result = ConstantsHolder.decode((short[]) packed, start, length, key);
        } else {
            result = null;
        }
        return result;
    }

    public static String decodeViaStringTable(Object packed, int start, int length, int key) {
        String result;
        if (ValueLookup.getGuard() <= 0) {
            result = StringTable.decode((short[]) packed, start, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Runs loadEffects only when ArrayUtil2's guard is positive; otherwise the effect arrays stay
     * null.
     */
    public static void initEffects() {
        if (ArrayUtil2.getGuard() > 0) {
            loadEffects();
        }
    }

    public static long getLastTickTime() {
        long result;
        // Gives 0 when the guard fails, so update() finds at least 780 ms elapsed and treats the
        // tick as due.
        if (ConstantsHolder.getGuard() >= 0) {
            result = lastTickTime;
        } else {
            result = 0L;
        }
        return result;
    }

    public static String decodeViaControls(Object packed, int start, int length, int key) {
        String result;
        if (CodeTable.getGuard() <= 0) {
            result = Controls.decode((short[]) packed, start, length, key);
        } else {
            result = null;
        }
        return result;
    }

    public static String decodeViaCodeTable(Object packed, int start, int length, int key) {
        String result;
        if (ArrayUtil2.getGuard() >= 0) {
            result = CodeTable.decode((short[]) packed, start, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Passes the posts to the sender's resendPosts only when ValueLookup's guard is negative;
     * callSendPosts instead needs that guard to be at most 0.
     */
    public static void callResendPosts(Object sender, Object posts) {
        if (ValueLookup.getGuard() < 0) {
            ((PacketSender) sender).resendPosts((Post[]) posts);
        }
    }

    /**
     * Loads through the platform's Image.createImage; an IOException goes to the caller, and a
     * failed guard gives null.
     */
    public static Image createImage(Object path) throws IOException {
        Image image;
        if (ConstantsHolder.getGuard() >= 0) {
            image = Image.createImage((String) path);
        } else {
            image = null;
        }
        return image;
    }

    public static Image getLogoImage() {
        Image result;
        if (ConstantsHolder.getGuard() > 0) {
            result = logoImage;
        } else {
            result = null;
        }
        return result;
    }

    public static Image[][] getTileImages() {
        Image[][] result;
        if (ConstantsHolder.getGuard() >= 0) {
            result = tileImages;
        } else {
            result = null;
        }
        return result;
    }

    public static Image[] getEffectImages() {
        Image[] result;
        if (ValueLookup.getGuard() <= 0) {
            result = effectImages;
        } else {
            result = null;
        }
        return result;
    }

    public static void callSendPosts(Object sender, Object posts) {
        if (ValueLookup.getGuard() <= 0) {
            ((PacketSender) sender).sendPosts((Post[]) posts);
        }
    }

    /**
     * Every decode in this class starts from this array; when the guard is not positive, the
     * helpers get null instead.
     */
    public static short[] getPackedText() {
        short[] result;
        if (MainAccess.getGuard() > 0) {
            result = packedText;
        } else {
            result = null;
        }
        return result;
    }

    public static long getLastInputTime() {
        long result;
        if (MainAccess.getGuard() >= 0) {
            result = lastInputTime;
        } else {
            result = 0L;
        }
        return result;
    }

    /**
     * Gives 0 when the guard does not allow the read, so imageWidth and imageHeight can be 0 even
     * with images loaded.
     */
    public static int widthOf(Object image) {
        int width;
        if (ValueLookup.getGuard() < 0) {
            width = ScaledGraphics.getImageWidth((Image) image);
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * The guarded path into loadImage, used for every image loaded in this class.
     */
    public static Image loadImageGuarded(Object name) {
        Image image;
        if (ValueLookup.getGuard() <= 0) {
            image = loadImage((String) name);
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Turns full-screen mode on or off for the platform Canvas when ArrayUtil2's guard is
     * non-negative.
     */
    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (ArrayUtil2.getGuard() >= 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }

    public static void callDrawImage(Object g, Object image, int x, int y, int anchor) {
        if (CodeTable.getGuard() < 0) {
            ((ScaledGraphics) g).drawImage((Image) image, x, y, anchor);
        }
    }

    public static int heightOf(Object image) {
        int height;
        if (ArrayUtil2.getGuard() >= 0) {
            height = ScaledGraphics.getImageHeight((Image) image);
        } else {
            height = 0;
        }
        return height;
    }

    public static void callServiceRepaints(Object canvas) {
        if (ValueLookup.getGuard() < 0) {
            ((Canvas) canvas).serviceRepaints();
        }
    }

    public static int[] getEffectX() {
        int[] result;
        if (MathUtil2.getGuard() > 0) {
            result = effectX;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Forwards a source region draw with its transform and anchor to the ScaledGraphics, under
     * CodeTable's guard.
     */
    public static void callDrawRegion(Object g, Object image, int srcX, int srcY, int width, int height,
            int transform, int x, int y, int anchor) {
        if (CodeTable.getGuard() < 0) {
            ((ScaledGraphics) g).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    /**
     * Ends the MIDlet through the platform call; handleMessage uses it for action 8885.
     */
    public static void callNotifyDestroyed(Object midlet) {
        if (Controls.getGuard() < 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static String decodeViaArrayUtil(Object packed, int start, int length, int key) {
        String result;
        if (ValueLookup.getGuard() < 0) {
            result = ArrayUtil2.decode((short[]) packed, start, length, key);
        } else {
            result = null;
        }
        return result;
    }

    public static boolean[] getKeyReleased() {
        boolean[] result;
        if (ValueLookup.getGuard() <= 0) {
            result = keyReleased;
        } else {
            result = null;
        }
        return result;
    }

    public static int[] getAnimStates(Object owner) {
        int[] result;
        if (MathUtil2.getGuard() >= 0) {
            result = ((MainGameCanvas) owner).animStates;
        } else {
            result = null;
        }
        return result;
    }

    public static String decodeViaMainAccess(Object packed, int start, int length, int key) {
        String result;
        if (ArrayUtil2.getGuard() > 0) {
            result = MainAccess.decode((short[]) packed, start, length, key);
        } else {
            result = null;
        }
        return result;
    }

    public static long getLastSlowTickTime() {
        long result;
        if (CodeTable.getGuard() <= 0) {
            result = lastSlowTickTime;
        } else {
            result = 0L;
        }
        return result;
    }

    public static int[] getAnimY(Object owner) {
        int[] result;
        if (Controls.getGuard() < 0) {
            result = ((MainGameCanvas) owner).animY;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Gives the per-instance ScaledGraphics that paint() and the drawing helpers share.
     */
    public static ScaledGraphics getScaledGraphics(Object owner) {
        ScaledGraphics result;
        if (ArrayUtil2.getGuard() >= 0) {
            result = ((MainGameCanvas) owner).graphics;
        } else {
            result = null;
        }
        return result;
    }

    public static int[] getEffectY() {
        int[] result;
        if (CodeTable.getGuard() < 0) {
            result = effectY;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Asks the platform Canvas whether it delivers pointer events, reporting false when the guard
     * blocks the call.
     */
    public static boolean callHasPointerEvents(Object canvas) {
        boolean hasPointerEvents;
        if (Controls.getGuard() < 0) {
            hasPointerEvents = ((Canvas) canvas).hasPointerEvents();
        } else {
            hasPointerEvents = false;
        }
        return hasPointerEvents;
    }

    /**
     * Every seed goes through here; when the guard fails, the result is 0, and each XOR then
     * yields its bare constant.
     */
    public static int toInt(Object value) {
        int result;
        if (ValueLookup.getGuard() < 0) {
            result = Controls.toIntValue(value);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Read by onPointerDragged both before advancing the ring and when choosing the slot to write.
     */
    public static int getTouchIndex() {
        int result;
        if (CodeTable.getGuard() <= 0) {
            result = touchIndex;
        } else {
            result = 0;
        }
        return result;
    }

    public static void callRepaint(Object canvas) {
        if (MathUtil2.getGuard() > 0) {
            ((Canvas) canvas).repaint();
        }
    }

    /**
     * Reads the per-instance paused flag, giving false when MathUtil2's guard is not positive.
     */
    public static boolean isPaused(Object owner) {
        boolean result;
        if (MathUtil2.getGuard() > 0) {
            result = ((MainGameCanvas) owner).paused;
        } else {
            result = false;
        }
        return result;
    }

    public static int[] getEffectStates() {
        int[] result;
        if (Controls.getGuard() <= 0) {
            result = effectStates;
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public final void update() {
        // With a countdown running, one second is taken off for each full 1000 ms since the last
        // step, and the connection is closed when it reaches 0; a count of 3 closes it three
        // seconds later.
        if (ValueLookup.getCountdownSeconds() > 0) {
            long now = ArrayUtil2.currentTime();
            lastUpdateTime = now;
            if (now - ValueLookup.getCountdownTickTime() >= 1000L) {
                int seconds = ValueLookup.getCountdownSeconds() - 1;
                countdownSeconds = seconds;
                if (seconds == 0) {
                    MainAccess.disconnect(ConstantsHolder.getConnection());
                }
                // The next step is timed from Controls' last update time, not from the local now.
                countdownTickTime = Controls.getLastUpdateTime();
            }
        } else if (MathUtil2.isConnected(ConstantsHolder.getConnection()) && ArrayUtil2.currentTime()
                - MathUtil2.lastActivity(ConstantsHolder.getConnection()) > 300000L) {
            MainAccess.disconnect(ConstantsHolder.getConnection());
        }
        long now = ArrayUtil2.currentTime();
        // The tick fires once 780 ms have passed and nothing blocks it; the timestamp moves only
        // when it fires, so a blocked tick stays due until unblocked.
        if (now - getLastTickTime() >= 780L && !MathUtil2.isTickBlocked()) {
            lastTickTime = now;
            tickDue = true;
        } else {
            tickDue = false;
        }
        if (now - getLastSlowTickTime() >= 7800L && !ArrayUtil2.isSlowTickBlocked()) {
            lastSlowTickTime = now;
            slowTickDue = true;
        } else {
            slowTickDue = false;
        }
        // Counts down by one per frame and stops at 0.
        if (MathUtil2.getCooldown() > 0) {
            cooldown = MathUtil2.getCooldown() - 1;
        }
        int ticks = MathUtil2.getTickCounter() + 1;
        tickCounter = ticks;
        // Wraps after 10000, so a counter reaching 10001 becomes 0.
        if (ticks > 10000) {
            tickCounter = 0;
        }
        // A popup takes priority over the menu, and only one of them is updated per frame. The
        // screen's update is skipped while frozen, but processScreen runs on every frame that has
        // a screen.
        if (MainAccess.getCurrentScreen() != null) {
            if (MathUtil2.getPopup() != null) {
                ValueLookup.updatePopup(MathUtil2.getPopup());
            } else if (MathUtil2.isMenuVisible(ValueLookup.getMenu())) {
                ArrayUtil2.updateMenu(ValueLookup.getMenu());
                ConstantsHolder.animateMenu(ValueLookup.getMenu());
            }
            if (!ConstantsHolder.isScreenFrozen()) {
                StringTable.updateScreen(MainAccess.getCurrentScreen());
            }
            StringTable.processScreen(MainAccess.getCurrentScreen());
        }
        long now2 = ArrayUtil2.currentTime();
        // A due save clears the pending flag before writing, so a failed write is not retried on
        // later frames; the error goes to handleError.
        if (StringTable.isSavePending() && now2 > StringTable.getSaveTime()) {
            SaveSlot.pending = false;
            try {
                if (MainAccess.getSaveCount() > 0) {
                    Controls.saveSlot(ArrayUtil2.getSaveTarget(), MainAccess.getSaveCount(), null);
                }
            } catch (Exception e1) {
                ValueLookup.handleError(e1);
            }
        }
        // The frame advances before the pause check, and the paused handler runs on every frame
        // while paused.
        MainAccess.advanceFrame();
        if (isPaused(this)) {
            ArrayUtil2.onPaused(this);
        }
        // repaint queues a paint and serviceRepaints waits for it, so each update finishes only
        // after the frame is drawn.
        callRepaint(Controls.getCanvas());
        callServiceRepaints(Controls.getCanvas());
    }

    /**
     * Records the press time for isIdle, then passes the key to the popup if one is shown,
     * otherwise to the current screen and the key map.
     */
    @Override
    protected final void onKeyPressed(int keyCode) {
        lastInputTime = ArrayUtil2.currentTime();
        // Only ASCII digits, codes 65..122, newline 10, backspace 8, carriage return 13 and space
        // 32 are kept as lastKeyCode for text entry.
        if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8
                || keyCode == 13 || keyCode == 32) {
            lastKeyCode = keyCode;
        }
        // A popup consumes the key, and lastKeyCode is reset so the key does not also count as
        // typed text.
        if (MathUtil2.getPopup() != null) {
            ConstantsHolder.popupKeyPressed(MathUtil2.getPopup(), keyCode);
            lastKeyCode = 0;
        } else {
            // The screen sees the key before the logical flags are set, so during that call the
            // new key is not yet in keyHeld or keyFired.
            Controls.screenKeyPressed(MainAccess.getCurrentScreen(), keyCode);
            // Digit codes 48..57 map to slots 0..9, with '*' (42) to 10 and '#' (35) to 11; the
            // negative codes share slots 2, 4, 5, 6, 8, 12 and 13 with some digits, and Enter (10)
            // also uses slot 5.
            switch (keyCode) {
                case -39:
                case -2:
                    MathUtil2.getKeyHeld()[8] = true;
                    ConstantsHolder.getKeyFired()[8] = true;
                    break;
                case -38:
                case -1:
                    MathUtil2.getKeyHeld()[2] = true;
                    ConstantsHolder.getKeyFired()[2] = true;
                    break;
                case -22:
                case -7:
                    MathUtil2.getKeyHeld()[13] = true;
                    ConstantsHolder.getKeyFired()[13] = true;
                    break;
                case -21:
                case -6:
                    MathUtil2.getKeyHeld()[12] = true;
                    ConstantsHolder.getKeyFired()[12] = true;
                    break;
                case -5:
                case 10:
                    MathUtil2.getKeyHeld()[5] = true;
                    ConstantsHolder.getKeyFired()[5] = true;
                    break;
                case -4:
                    MathUtil2.getKeyHeld()[6] = true;
                    ConstantsHolder.getKeyFired()[6] = true;
                    break;
                case -3:
                    MathUtil2.getKeyHeld()[4] = true;
                    ConstantsHolder.getKeyFired()[4] = true;
                    break;
                case 35:
                    MathUtil2.getKeyHeld()[11] = true;
                    ConstantsHolder.getKeyFired()[11] = true;
                    break;
                case 42:
                    MathUtil2.getKeyHeld()[10] = true;
                    ConstantsHolder.getKeyFired()[10] = true;
                    break;
                case 48:
                    MathUtil2.getKeyHeld()[0] = true;
                    ConstantsHolder.getKeyFired()[0] = true;
                    break;
                // Digits 1 to 6 and 8 count only on the game screen, in game and not typing in
                // chat; 2, 4, 5, 6 and 8 are also blocked while movement is locked, while 0, 7 and
                // 9 always count.
                case 49:
                    if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                            && !ArrayUtil2.isTyping(MainAccess.getChatInput())) {
                        MathUtil2.getKeyHeld()[1] = true;
                        ConstantsHolder.getKeyFired()[1] = true;
                    }
                    break;
                case 50:
                    if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                            && !ArrayUtil2.isTyping(MainAccess.getChatInput())
                            && !ConstantsHolder.isMovementLocked()) {
                        MathUtil2.getKeyHeld()[2] = true;
                        ConstantsHolder.getKeyFired()[2] = true;
                    }
                    break;
                case 51:
                    if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                            && !ArrayUtil2.isTyping(MainAccess.getChatInput())) {
                        MathUtil2.getKeyHeld()[3] = true;
                        ConstantsHolder.getKeyFired()[3] = true;
                    }
                    break;
                case 52:
                    if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                            && !ArrayUtil2.isTyping(MainAccess.getChatInput())
                            && !ConstantsHolder.isMovementLocked()) {
                        MathUtil2.getKeyHeld()[4] = true;
                        ConstantsHolder.getKeyFired()[4] = true;
                    }
                    break;
                case 53:
                    if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                            && !ArrayUtil2.isTyping(MainAccess.getChatInput())
                            && !ConstantsHolder.isMovementLocked()) {
                        MathUtil2.getKeyHeld()[5] = true;
                        ConstantsHolder.getKeyFired()[5] = true;
                    }
                    break;
                case 54:
                    if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                            && !ArrayUtil2.isTyping(MainAccess.getChatInput())
                            && !ConstantsHolder.isMovementLocked()) {
                        MathUtil2.getKeyHeld()[6] = true;
                        ConstantsHolder.getKeyFired()[6] = true;
                    }
                    break;
                case 55:
                    MathUtil2.getKeyHeld()[7] = true;
                    ConstantsHolder.getKeyFired()[7] = true;
                    break;
                case 56:
                    if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                            && !ArrayUtil2.isTyping(MainAccess.getChatInput())
                            && !ConstantsHolder.isMovementLocked()) {
                        MathUtil2.getKeyHeld()[8] = true;
                        ConstantsHolder.getKeyFired()[8] = true;
                    }
                    break;
                case 57:
                    MathUtil2.getKeyHeld()[9] = true;
                    ConstantsHolder.getKeyFired()[9] = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every press starts as a tap at the press point; a drag beyond 10 pixels cancels it.
     */
    @Override
    protected final void onPointerPressed(int x, int y) {
        pointerDown = true;
        pointerTapped = true;
        lastInputTime = ArrayUtil2.currentTime();
        pointerDownX = x;
        pointerDownY = y;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Dispatches the action codes that this canvas's buttons carry. Most cases read the input or
     * pair form, call flushAll, and send through the shared sender; codes 8881 to 8885 handle
     * dialog, link, submit, start screen and exit.
     */
    @Override
    public final void handleMessage(int action, Object argument) {
        switch (action) {
            // 1608 and 16081 send the same two pair-form fields and differ only in the final flag
            // byte, 0 or 1.
            case 1608:
                Controls.sendCredentials(StringTable.getSender(),
                        MathUtil2.textOf(ArrayUtil2.getFirstField(StringTable.getPairForm())),
                        MathUtil2.textOf(MainAccess.getSecondField(StringTable.getPairForm())),
                        (byte) 0);
                StringTable.flushAll();
                break;
            case 1700:
                Controls.sendTextCommand(StringTable.getSender(), (short) 100,
                        MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm())),
                        StringTable.currentTarget());
                StringTable.flushAll();
                break;
            // Opens the link given as the argument, which showChoice sets as its OK button's
            // argument.
            case 8881:
                Controls.openLink((String) argument);
                currentDialog = null;
                break;
            case 8882:
                currentDialog = null;
                break;
            case 8883: {
                // The argument is the vector built by showChoiceWithArg: element 0 is the Short
                // value and element 1 is the entry string.
                short value = StringTable.toShort((Short) MainAccess.elementAt((SynchronizedVector) argument, 0));
                MathUtil2.submitEntry((String) MainAccess.elementAt((SynchronizedVector) argument, 1), value);
                currentDialog = null;
                break;
            }
            case 8884:
                StringTable.flushAll();
                Controls.setScreen(ConstantsHolder.getStartScreen());
                break;
            case 8885:
                callNotifyDestroyed(MathUtil2.getMidlet());
                break;
            case 8887: {
                StringTable.flushAll();
                int value = ArrayUtil2.intValueOf((Integer) argument);
                ArrayUtil2.sendOption(StringTable.getSender(), value);
                break;
            }
            case 8888: {
                int value = ArrayUtil2.intValueOf((Integer) argument);
                StringTable.sendSelection(StringTable.getSender(), value);
                StringTable.flushAll();
                break;
            }
            case 8889: {
                String name = (String) argument;
                StringTable.flushAll();
                ConstantsHolder.sendNamedText(StringTable.getSender(), name);
                break;
            }
            case 8890:
                StringTable.flushAll();
                ConstantsHolder.sendPlayerSlot(StringTable.getSender(),
                        ArrayUtil2.intValueOf((Integer) argument));
                break;
            case 16081:
                Controls.sendCredentials(StringTable.getSender(),
                        MathUtil2.textOf(ArrayUtil2.getFirstField(StringTable.getPairForm())),
                        MathUtil2.textOf(MainAccess.getSecondField(StringTable.getPairForm())),
                        (byte) 1);
                StringTable.flushAll();
                break;
            case 88810: {
                int value = ArrayUtil2.intValueOf((Integer) argument);
                StringTable.flushAll();
                ArrayUtil2.sendIndex(StringTable.getSender(), value);
                break;
            }
            case 88811:
                StringTable.flushAll();
                ConstantsHolder.sendRequest(StringTable.getSender());
                break;
            case 88812: {
                Mover mover = (Mover) argument;
                StringTable.flushAll();
                ConstantsHolder.sendMover(StringTable.getSender(), StringTable.idOf(mover));
                break;
            }
            case 88813: {
                StringTable.flushAll();
                Post[] posts = (Post[]) argument;
                callSendPosts(StringTable.getSender(), posts);
                break;
            }
            case 88814: {
                Post[] posts = (Post[]) argument;
                StringTable.flushAll();
                callResendPosts(StringTable.getSender(), posts);
                break;
            }
            case 88815:
                ArrayUtil2.getSaveTarget();
                MathUtil2.reloadState();
                break;
            case 88816:
                ValueLookup.sendPair(StringTable.getSender(),
                        MathUtil2.textOf(ArrayUtil2.getFirstField(StringTable.getPairForm())),
                        MathUtil2.textOf(MainAccess.getSecondField(StringTable.getPairForm())));
                StringTable.flushAll();
                break;
            // Uses the selected item's template id when the player has a selected item, otherwise
            // 0, together with the menu's selected index.
            case 88817:
                if (MainAccess.getSelectedItem(StringTable.getPlayer()) != null) {
                    ValueLookup.sendItemAction(StringTable.getSender(),
                            ValueLookup.templateId(MainAccess.itemTemplate(MainAccess.getSelectedItem(StringTable.getPlayer()))),
                            MainAccess.selectedIndex(ValueLookup.getMenu()), 0);
                    break;
                }
                ValueLookup.sendItemAction(StringTable.getSender(), 0,
                        MainAccess.selectedIndex(ValueLookup.getMenu()), 0);
                break;
            case 88818: {
                short value = StringTable.toShort((Short) argument);
                ConstantsHolder.sendShortText(StringTable.getSender(), value,
                        MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm())));
                StringTable.flushAll();
                break;
            }
            case 88819: {
                short value = StringTable.toShort((Short) argument);
                StringTable.sendShort(StringTable.getSender(), value);
                Controls.releaseTarget(ArrayUtil2.getSaveTarget());
                break;
            }
            case 88820: {
                // labels[0] is never offered as a choice. With one label or none, the action runs
                // at once; with three labels, two buttons are built from labels 1 and 2, each with
                // action 88821 and the same menu index as argument.
                String[] labels = (String[]) argument;
                if (MainAccess.getSelectedItem(StringTable.getPlayer()) != null) {
                    Integer index = new Integer(MainAccess.selectedIndex(ValueLookup.getMenu()));
                    if (labels.length <= 1) {
                        MainAccess.showItemNotice(MainAccess.emptyText(), 1,
                                MainAccess.getSelectedItem(StringTable.getPlayer()));
                        ValueLookup.sendItemAction(StringTable.getSender(),
                                ValueLookup.templateId(MainAccess.itemTemplate(MainAccess.getSelectedItem(StringTable.getPlayer()))),
                                ArrayUtil2.intValueOf(index), 0);
                        break;
                    }
                    SynchronizedVector options = new SynchronizedVector();
                    for (int i = 0; i < labels.length - 1; i++) {
                        ValueLookup.addElement(options,
                                new Button(labels[i + 1], Controls.getMainCanvas(), 88821, index));
                    }
                    ConstantsHolder.showSubmenu(ValueLookup.getMenu(), options);
                }
                break;
            }
            // The argument is the menu index stored when the submenu was built, and it goes out
            // with the menu's selected index at the time of the click.
            case 88821: {
                int value = ArrayUtil2.intValueOf((Integer) argument);
                MainAccess.showItemNotice(MainAccess.emptyText(), 1,
                        MainAccess.getSelectedItem(StringTable.getPlayer()));
                ValueLookup.sendItemAction(StringTable.getSender(),
                        ValueLookup.templateId(MainAccess.itemTemplate(MainAccess.getSelectedItem(StringTable.getPlayer()))),
                        value, MainAccess.selectedIndex(ValueLookup.getMenu()));
                break;
            }
            case 88822:
                MainAccess.showItemNotice(MainAccess.emptyText(), 1,
                        MainAccess.getSelectedItem(StringTable.getPlayer()));
                ValueLookup.sendItemAction(StringTable.getSender(),
                        ValueLookup.templateId(MainAccess.itemTemplate(MainAccess.getSelectedItem(StringTable.getPlayer()))),
                        MainAccess.selectedIndex(ValueLookup.getMenu()), 0);
                break;
            case 88823:
                MathUtil2.showAlert(ConstantsHolder.introText());
                break;
            case 88824:
                MathUtil2.showAlert(StringTable.guideText());
                break;
            case 88825:
                MathUtil2.showAlert(MainAccess.rulesText());
                break;
            case 88826:
                MathUtil2.showAlert(ConstantsHolder.tipsText());
                break;
            case 88827:
                MathUtil2.showAlert(MathUtil2.creditsText());
                break;
            case 88828:
                MathUtil2.showAlert(ValueLookup.versionText());
                break;
            case 88829: {
                // Empty input is ignored; otherwise the text goes out with the index from the
                // argument, and a wait notice is shown.
                String text = MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm()));
                if (!StringTable.sameText(text, MainAccess.emptyText())) {
                    ArrayUtil2.sendTextWithIndex(StringTable.getSender(), text,
                            ArrayUtil2.intValueOf((Integer) argument));
                    StringTable.showNotice(Controls.waitText());
                }
                break;
            }
            case 88830: {
                int value = ArrayUtil2.intValueOf((Integer) argument);
                StringTable.flushAll();
                StringTable.sendNumber(StringTable.getSender(), value);
                break;
            }
            case 88831: {
                int value = ArrayUtil2.intValueOf((Integer) argument);
                StringTable.flushAll();
                MathUtil2.sendChoice(StringTable.getSender(), value);
                break;
            }
            case 88832: {
                String text = MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm()));
                StringTable.flushAll();
                if (!StringTable.sameText(text, MainAccess.emptyText())) {
                    ValueLookup.sendText(StringTable.getSender(), text);
                }
                break;
            }
            case 88833: {
                String text = MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm()));
                StringTable.flushAll();
                if (!StringTable.sameText(text, MainAccess.emptyText())) {
                    try {
                        // The amount must lie between 0 and the player's maximum; with a maximum
                        // of 50, 60 and -1 both show the popup. Text that does not parse is
                        // dropped silently.
                        int amount = ValueLookup.parseInt(text);
                        if (MathUtil2.maxAmount(StringTable.getPlayer()) >= amount && amount >= 0) {
                            MainAccess.sendAmount(StringTable.getSender(), amount);
                            break;
                        }
                        ConstantsHolder.showPopupText(MathUtil2.notEnoughText(), 20, StringTable.popupStyle());
                    } catch (Exception e1) {}
                }
                break;
            }
            case 88834: {
                String text = MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm()));
                StringTable.flushAll();
                if (!StringTable.sameText(text, MainAccess.emptyText())) {
                    try {
                        // Only quantities above zero are sent; zero, negative or unparseable input
                        // sends nothing.
                        int quantity = ValueLookup.parseInt(text);
                        if (quantity > 0) {
                            ArrayUtil2.sendQuantity(StringTable.getSender(), quantity);
                        }
                    } catch (Exception e1) {}
                }
                break;
            }
            case 88835: {
                // The slot comes from the argument string, and input that does not parse counts as
                // 0. Count must be positive and strictly below the slot's count, so a stack of 5
                // accepts 1 to 4 and rejects 5.
                int slot = ValueLookup.parseInt((String) argument);
                int count;
                try {
                    count = ValueLookup.parseInt(MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm())));
                } catch (Exception e1) {
                    count = 0;
                }
                currentDialog = null;
                if (count > 0 && count
                        < StringTable.countOf(MathUtil2.getInventory(StringTable.getPlayer())[slot])) {
                    ConstantsHolder.sendItemCount(StringTable.getSender(), slot, count);
                    break;
                }
                MathUtil2.showAlert(ArrayUtil2.invalidAmountText());
                break;
            }
            case 88836:
                // Limits the field to 6 characters before showing the code prompt; its confirm
                // button carries action 888361.
                Controls.setMaxSize(ValueLookup.getTextField(ConstantsHolder.getInputForm()), 6);
                StringTable.showInputForm(ConstantsHolder.getInputForm(), MathUtil2.codePrompt(),
                        new Button(MainAccess.confirmLabel(), Controls.getMainCanvas(), 888361, null), 1);
                break;
            case 88837: {
                String text = MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm()));
                StringTable.flushAll();
                try {
                    ConstantsHolder.sendCode(StringTable.getSender(),
                            ValueLookup.parseInt(MathUtil2.trimText(text)));
                } catch (Exception e1) {}
                break;
            }
            case 88838: {
                String first = MathUtil2.trimText(MathUtil2.textOf(ArrayUtil2.getFirstField(StringTable.getPairForm())));
                String second = MathUtil2.trimText(MathUtil2.textOf(MainAccess.getSecondField(StringTable.getPairForm())));
                StringTable.flushAll();
                // Both trimmed fields need at least 6 characters and must parse to 99999 or more.
                // A non-number shows the not-number alert, and a short field shows the
                // minimum-length alert.
                if (ValueLookup.lengthOf(first) >= 6 && ValueLookup.lengthOf(second) >= 6) {
                    try {
                        int firstCode = ValueLookup.parseInt(first);
                        int secondCode = ValueLookup.parseInt(second);
                        if (firstCode >= 99999 && secondCode >= 99999) {
                            ConstantsHolder.sendCodePair(StringTable.getSender(), firstCode, secondCode);
                            break;
                        }
                        MathUtil2.showAlert(StringTable.invalidCodeText());
                        break;
                    } catch (Exception e1) {
                        MathUtil2.showAlert(ConstantsHolder.notNumberText());
                        break;
                    }
                }
                MathUtil2.showAlert(Controls.minLengthText());
                break;
            }
            case 88839: {
                String text = MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm()));
                StringTable.flushAll();
                try {
                    // The parse only checks that the text is a number; the confirm sends action
                    // 888391 with the text, or 8882 to close.
                    ValueLookup.parseInt(text);
                    MathUtil2.showConfirm(MainAccess.confirmText(), 888391, text, 8882, null);
                } catch (Exception e1) {
                    ConstantsHolder.showPopupText(ConstantsHolder.invalidNumberText(), 20,
                            StringTable.popupStyle());
                }
                break;
            }
            case 88840: {
                Mover mover = (Mover) argument;
                StringTable.flushAll();
                StringTable.sendMoverRequest(StringTable.getSender(), StringTable.idOf(mover));
                break;
            }
            case 88841: {
                Mover mover = (Mover) argument;
                StringTable.flushAll();
                ConstantsHolder.sendMoverAction(StringTable.getSender(), StringTable.idOf(mover));
                break;
            }
            case 88842:
                MainAccess.sendRefresh(StringTable.getSender());
                break;
            case 88843: {
                String text = MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm()));
                StringTable.flushAll();
                if (StringTable.sameText(text, MainAccess.emptyText())) {
                    MathUtil2.showAlert(StringTable.emptyInputText());
                    break;
                }
                Controls.sendSearch(StringTable.getSender(), text);
                break;
            }
            // Same flow as 88818, but the short and the input text go through ArrayUtil2's sender
            // call.
            case 888181: {
                short value = StringTable.toShort((Short) argument);
                ArrayUtil2.sendShortText(StringTable.getSender(), value,
                        MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm())));
                StringTable.flushAll();
                break;
            }
            case 888361: {
                String text = MathUtil2.textOf(ValueLookup.getTextField(ConstantsHolder.getInputForm()));
                StringTable.flushAll();
                // At least 6 characters and not empty, then parsed; a parse failure shows the
                // not-number alert and skips the length alert.
                if (ValueLookup.lengthOf(text) >= 6
                        && !StringTable.sameText(text, MainAccess.emptyText())) {
                    try {
                        Controls.sendVerification(StringTable.getSender(), ValueLookup.parseInt(text));
                        break;
                    } catch (Exception e1) {
                        MathUtil2.showAlert(ConstantsHolder.notNumberText());
                        break;
                    }
                }
                MathUtil2.showAlert(Controls.minLengthText());
                break;
            }
            case 888391:
                try {
                    StringTable.flushAll();
                    // Parses the text carried from the 88839 confirm and sends the transfer; any
                    // failure is ignored silently.
                    int amount = ValueLookup.parseInt((String) argument);
                    StringTable.sendTransfer(StringTable.getSender(), amount);
                } catch (Exception e1) {}
                break;
            default:
                break;
        }
    }

    /**
     * The OK button carries the link as the argument for action 8881, and Cancel uses 8882 to
     * close the dialog.
     */
    public final void showChoice(String okLabel, String cancelLabel, String link, String text) {
        ValueLookup.setupDialog(ValueLookup.getDialog(), text, new Button(okLabel, this, 8881, link), null,
                new Button(cancelLabel, this, 8882, null));
        currentDialog = ValueLookup.getDialog();
    }

    public final void showChoiceWithArg(String okLabel, String cancelLabel, short value, String entry, String text) {
        // The vector's order, Short first and entry second, is what case 8883 reads back.
        SynchronizedVector arguments = new SynchronizedVector();
        ValueLookup.addElement(arguments, new Short(value));
        ValueLookup.addElement(arguments, entry);
        ValueLookup.setupDialog(ValueLookup.getDialog(), text, new Button(okLabel, this, 8883, arguments), null,
                new Button(cancelLabel, this, 8882, null));
        currentDialog = ValueLookup.getDialog();
    }

    @Override
    protected final void paint(Graphics screenGraphics) {
        // The target is set before any drawing, so every helper below draws onto this frame's
        // Graphics.
        getScaledGraphics(this).target = screenGraphics;
        try {
            // A frozen screen is not painted, but the HUD, popup or menu, notices and countdown
            // are still drawn.
            if (MainAccess.getCurrentScreen() != null && !ConstantsHolder.isScreenFrozen()) {
                ValueLookup.paintScreen(MainAccess.getCurrentScreen(), getScaledGraphics(this));
                ConstantsHolder.setClip(getScaledGraphics(this), 0, 0, MainAccess.getWidth(),
                        MainAccess.getHeight());
            }
            // Translating by minus the current offset puts the origin back to 0,0 after the
            // screen's own translation, so later layers use screen coordinates.
            Controls.translate(getScaledGraphics(this), -ValueLookup.getTranslateX(getScaledGraphics(this)),
                    -ValueLookup.getTranslateY(getScaledGraphics(this)));
            ConstantsHolder.setClip(getScaledGraphics(this), 0, 0, MainAccess.getWidth(),
                    MainAccess.getHeight());
            Controls.drawHud(getScaledGraphics(this));
            // Either the popup or the menu is drawn, never both, matching the order used in
            // update().
            if (MathUtil2.getPopup() != null) {
                MathUtil2.paintPopup(MathUtil2.getPopup(), getScaledGraphics(this));
            } else if (MathUtil2.isMenuVisible(ValueLookup.getMenu())) {
                ConstantsHolder.paintMenu(ValueLookup.getMenu(), getScaledGraphics(this));
            }
            MathUtil2.paintNotices(getScaledGraphics(this));
            if (ValueLookup.getCountdownSeconds() > 0) {
                // The countdown box has 30-pixel side margins, is 80 pixels tall and starts 118
                // pixels above the bottom; its text is the decoded prefix, the seconds and the
                // decoded suffix.
                ConstantsHolder.drawBox(30, MainAccess.getHeight() - 118, MainAccess.getWidth() - 60,
                        80, getScaledGraphics(this));
                ArrayUtil2.drawIcon(Controls.getMiddleX(), MainAccess.getHeight() - 98,
                        getScaledGraphics(this));
                Font font = ValueLookup.getFont();
                ScaledGraphics g = getScaledGraphics(this);
                short[] text = getPackedText();
                int key = toInt(Controls.countdownPrefixKeySeed());
                StringBuffer buffer = ArrayUtil2.append(new StringBuffer(decodeViaControls(text,
                        0x1abab1 ^ toInt(MainAccess.countdownPrefixStartSeed()),
                        0x1aaaec ^ toInt(ConstantsHolder.countdownPrefixLengthSeed()), 0x1aadd3 ^ key)),
                        ValueLookup.getCountdownSeconds());
                short[] text1 = getPackedText();
                int key1 = toInt(MainAccess.countdownSuffixKeySeed());
                ArrayUtil2.drawString(font, g,
                        ValueLookup.asString(ValueLookup.append(buffer,
                        decodeViaArrayUtil(text1, 0x1ab626 ^ toInt(MathUtil2.countdownSuffixStartSeed()),
                        0x1ac5ed ^ toInt(MathUtil2.countdownSuffixLengthSeed()), 0x1ab30e ^ key1))),
                        Controls.getMiddleX(), MainAccess.getHeight() - 78, 2);
            }
        } catch (Exception e1) {
            ValueLookup.handleError(e1);
        }
    }

    /**
     * Side 1 uses slot 0, and any other value uses slot 1. The animation starts only if that slot
     * is free, and the call returns true only when it claimed the slot.
     */
    public final boolean startAnimation(int side, int x, int y) {
        boolean started = false;
        if (!ValueLookup.isDisabled()) {
            int slot;
            if (side == 1) {
                slot = 0;
            } else {
                slot = 1;
            }
            if (getAnimStates(this)[slot] == -1) {
                getAnimStates(this)[slot] = 0;
                getAnimX(this)[slot] = x;
                getAnimY(this)[slot] = y;
                started = true;
            }
        }
        return started;
    }

    @Override
    protected final void onKeyReleased(int keyCode) {
        // Any release clears lastKeyCode, even for keys that never set it.
        lastKeyCode = 0;
        // Releases clear the same held slots as presses, but keyReleased is not set for the
        // negative codes that map to slots 2, 4, 6 and 8.
        switch (keyCode) {
            case -39:
            case -2:
                MathUtil2.getKeyHeld()[8] = false;
                break;
            case -38:
            case -1:
                MathUtil2.getKeyHeld()[2] = false;
                break;
            case -22:
            case -7:
                MathUtil2.getKeyHeld()[13] = false;
                getKeyReleased()[13] = true;
                break;
            case -21:
            case -6:
                MathUtil2.getKeyHeld()[12] = false;
                getKeyReleased()[12] = true;
                break;
            case -5:
            case 10:
                MathUtil2.getKeyHeld()[5] = false;
                getKeyReleased()[5] = true;
                break;
            case -4:
                MathUtil2.getKeyHeld()[6] = false;
                break;
            case -3:
                MathUtil2.getKeyHeld()[4] = false;
                break;
            case 35:
                MathUtil2.getKeyHeld()[11] = false;
                getKeyReleased()[11] = true;
                break;
            case 42:
                MathUtil2.getKeyHeld()[10] = false;
                getKeyReleased()[10] = true;
                break;
            case 48:
                MathUtil2.getKeyHeld()[0] = false;
                getKeyReleased()[0] = true;
                break;
            // Game-screen digits are released only under the same screen and typing check, without
            // the movement lock; if that state changed while the key was down, the held slot stays
            // true until clearKeyHeld.
            case 49:
                if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                        && !ArrayUtil2.isTyping(MainAccess.getChatInput())) {
                    MathUtil2.getKeyHeld()[1] = false;
                    getKeyReleased()[1] = true;
                }
                break;
            case 50:
                if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                        && !ArrayUtil2.isTyping(MainAccess.getChatInput())) {
                    MathUtil2.getKeyHeld()[2] = false;
                    getKeyReleased()[2] = true;
                }
                break;
            case 51:
                if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                        && !ArrayUtil2.isTyping(MainAccess.getChatInput())) {
                    MathUtil2.getKeyHeld()[3] = false;
                    getKeyReleased()[3] = true;
                }
                break;
            case 52:
                if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                        && !ArrayUtil2.isTyping(MainAccess.getChatInput())) {
                    MathUtil2.getKeyHeld()[4] = false;
                    getKeyReleased()[4] = true;
                }
                break;
            case 53:
                if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                        && !ArrayUtil2.isTyping(MainAccess.getChatInput())) {
                    MathUtil2.getKeyHeld()[5] = false;
                    getKeyReleased()[5] = true;
                }
                break;
            case 54:
                if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                        && !ArrayUtil2.isTyping(MainAccess.getChatInput())) {
                    MathUtil2.getKeyHeld()[6] = false;
                    getKeyReleased()[6] = true;
                }
                break;
            case 55:
                MathUtil2.getKeyHeld()[7] = false;
                getKeyReleased()[7] = true;
                break;
            case 56:
                if (MainAccess.getCurrentScreen() == ArrayUtil2.getGameScreen() && ArrayUtil2.isInGame()
                        && !ArrayUtil2.isTyping(MainAccess.getChatInput())) {
                    MathUtil2.getKeyHeld()[8] = false;
                    getKeyReleased()[8] = true;
                }
                break;
            case 57:
                MathUtil2.getKeyHeld()[9] = false;
                getKeyReleased()[9] = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onPointerDragged(int x, int y) {
        // Moving more than 10 pixels from the press point cancels the tap.
        if (MainAccess.abs(x - ConstantsHolder.getPointerDownX()) >= 10
                || MainAccess.abs(y - ArrayUtil2.getPointerDownY()) >= 10) {
            pointerTapped = false;
        }
        pointerX = x;
        pointerY = y;
        // The ring advances before the write, so the first drag fills slot 1; an index of 3
        // becomes 4 and wraps to 0.
        int index = getTouchIndex() + 1;
        touchIndex = index;
        if (index > 3) {
            touchIndex = 0;
        }
        ConstantsHolder.getTouchPoints()[getTouchIndex()] = new Particle(x, y);
    }

    /**
     * Draws each busy animation slot whose position Controls reports on screen, using the frame
     * given by its state from that slot's row of tileImages.
     */
    public final void drawAnimations(ScaledGraphics g) {
        if (!ValueLookup.isDisabled()) {
            for (int i = 0; i < 2; i++) {
                if (getAnimStates(this)[i] != -1 && Controls.isOnScreen(getAnimX(this)[i], getAnimY(this)[i])) {
                    callDrawImage(g, getTileImages()[i][getAnimStates(this)[i]], getAnimX(this)[i],
                            getAnimY(this)[i], 3);
                }
            }
        }
    }

    /**
     * The held state ends here, but pointerReleased stays set until clearKeyFired, and any pressed
     * list item is cleared.
     */
    @Override
    protected final void onPointerReleased(int x, int y) {
        pointerDown = false;
        pointerReleased = true;
        GameCanvas.pressedItem = -1;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Unpauses and switches to the start screen before the setup steps. If one of them fails, the
     * later steps are skipped and the error goes to handleError.
     */
    public final void initGame() {
        paused = false;
        Controls.setScreen(ConstantsHolder.getStartScreen());
        try {
            ValueLookup.initPrimary();
            ValueLookup.initSecondary();
            StringTable.initTertiary();
            StringTable.flushAll();
            MainAccess.resetSession();
            ArrayUtil2.setFlag(true);
            GameScreen2.progress = 100;
            MainAccess.clearHandlers();
            // The handler list is cleared and then filled in a fixed order: core, world, input,
            // event.
            MainAccess.addHandler(StringTable.getCoreHandler());
            MainAccess.addHandler(ValueLookup.getWorldHandler());
            MainAccess.addHandler(Controls.getInputHandler());
            MainAccess.addHandler(StringTable.getEventHandler());
            Mover.cache = null;
        } catch (Exception e1) {
            ValueLookup.handleError(e1);
        }
    }

    /**
     * Each call advances a busy slot by one frame; at 5 it becomes free. Slot 0 drifts left and
     * slot 1 right, both up one pixel per call, so slot 0 started at (100,50) is free at (95,45)
     * after five calls.
     */
    public final void updateAnimations() {
        if (!ValueLookup.isDisabled()) {
            for (int i = 0; i < 2; i++) {
                if (getAnimStates(this)[i] != -1) {
                    getAnimStates(this)[i]++;
                    if (getAnimStates(this)[i] >= 5) {
                        getAnimStates(this)[i] = -1;
                    }
                    if (i == 0) {
                        getAnimX(this)[i]--;
                    } else {
                        getAnimX(this)[i]++;
                    }
                    getAnimY(this)[i]--;
                }
            }
        }
    }

    /**
     * Marks the game as not ready and paused; update() then calls the paused handler until
     * initGame clears the flag.
     */
    public final void pauseGame() {
        ready = false;
        paused = true;
    }

    /**
     * Resets every static field to zero, false or null; the key, touch and packed-text arrays
     * become null, so cinitclone must run before input or decoding is used again.
     */
    public static void clears() {
        fontAscent = 0;
        centerX = 0;
        centerY = 0;
        gameCanvas = null;
        listScreen = null;
        mainMenu = null;
        gameScreen3 = null;
        choiceScreen = null;
        currentDialog = null;
        messageBox = null;
        infoScreen = null;
        arenaScreen = null;
        frameRenderer = null;
        pauseMenu = null;
        pendingCount = 0;
        arrowImages = null;
        imageWidth = 0;
        imageHeight = 0;
        selectedIndex = 0;
        lastKeyCode = 0;
        stateFlag = false;
        modeFlag = false;
        backgroundImage = null;
        countdownSeconds = 0;
        countdownTickTime = 0L;
        lastUpdateTime = 0L;
        demoMode = false;
        keyReleased = null;
        lastTickTime = 0L;
        lastSlowTickTime = 0L;
        touchIndex = 0;
        lastInputTime = 0L;
        effectX = null;
        effectY = null;
        effectStates = null;
        effectImages = null;
        logoImage = null;
        tileImages = null;
        initialWidth = 0;
        primaryEnabled = false;
        secondaryEnabled = false;
        pendingActive = false;
        ready = false;
        hasPointer = false;
        isLowRes = false;
        isHighRes = false;
        isWide = false;
        instance = null;
        keyFired = null;
        keyHeld = null;
        pointerDown = false;
        pointerTapped = false;
        pointerReleased = false;
        pointerX = 0;
        pointerY = 0;
        pointerDownX = 0;
        pointerDownY = 0;
        packedText = null;
        touchPoints = null;
        tickCounter = 0;
        cooldown = 0;
        tickDue = false;
        slowTickDue = false;
        keyMatches = false;
        fontHeight = 0;
    }
}
