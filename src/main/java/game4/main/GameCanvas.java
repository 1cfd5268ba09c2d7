/*
 * Drives the game's main canvas: it reacts to keys and the pointer, runs the per-frame update,
 * paints the frame in layers and turns dialog-button commands into actions. The constructor reads
 * the display size and device properties, loads images whose names are decoded from the shared
 * short table, and builds the shared screens. onTick runs each frame: it advances the countdown
 * and idle checks, raises the 780 ms and 7800 ms tick flags, updates the dialog or popup, screen,
 * speech bubbles and chat, then repaints synchronously. Key and pointer callbacks fill the 14-slot
 * held and per-frame key arrays and the pointer fields that screens read, and finishFrame clears
 * the per-frame part. Most state is static, so every screen shares one copy, and clears() resets
 * it to zero, false or null.
 */
package game4.main;

import app.main3.Attributes;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;
import game4.BaseScreen;
import game4.Board;
import game4.Sprite2;
import game4.ChatState;
import game4.Config;
import game4.Entity;
import game4.Font;
import game4.GameScreen;
import game4.GameScreen2;
import game4.GameScreen3;
import game4.GameScreen4;
import game4.Handler;
import game4.MainScreen;
import game4.MenuScreen;
import game4.MenuScreen2;
import game4.MessageBox;
import game4.Bounds;
import game4.PacketSender;
import game4.Painter;
import game4.Graphics3;
import game4.RecordCache;
import game4.ResultScreen;
import game4.ScrollMenu;
import game4.Scroller2;
import game4.Skill;
import game4.Static;
import game4.SyncVector;
import game4.TrailBase;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * Static fields hold input, timing and screen state that the other screens read directly. Instance
 * fields hold the paint wrapper and two touch-effect slots. As a Handler, this class receives the
 * command codes of every Sprite2 button built with it, in handleMessage.
 */
public final class GameCanvas extends GameScreen implements Handler {
    public static int screenHeight;
    public static int halfWidth;
    public static int halfHeight;
    public static GameScreen4 gameScreen;
    public static ScrollMenu resourceLoader;
    public static MenuScreen gameWorld;
    public static MainScreen mapView;
    public static GameScreen3 hudPanel;
    public static BaseScreen currentDialog;
    public static MessageBox stateManager;
    public static ResultScreen sceneController;
    public static GameScreen2 scoreBoard;
    public static Painter mainMenu;
    public static MenuScreen2 settingsStore;
    /**
     * Lowered by one on each tickCountdown call while GameState.isCounting() is true; it can go
     * below zero.
     */
    public static int countdown;
    public static Image[] buttonImages;
    public static int iconWidth;
    public static int iconHeight;
    public static int selectedIndex;
    public static int lastKeyCode;
    /**
     * Set to false at class init and by clears(); this file does not otherwise change it.
     */
    public static boolean isDirty;
    public static boolean isPaused;
    public static Image backgroundImage;
    /**
     * Seconds left in the on-screen countdown. onTick lowers it once per second and quits the
     * connection when it reaches 0; paint draws the countdown panel while it is above 0, both
     * reading it through GameState.getSecondsLeft().
     */
    public static int secondsLeft;
    /**
     * Set from GameStringsKt.getLastUpdateTime() after each one-second countdown step. onTick
     * measures the next step's 1000 ms from the value GameState.getElapsedTime() returns.
     */
    public static long elapsedTime;
    /**
     * Time of the latest onTick call made while the countdown runs.
     */
    public static long lastUpdateTime;
    public static boolean isCompact;
    /**
     * One flag per key slot, set by onKeyReleased for the keys whose release it reports.
     */
    private static boolean[] keyReleased;
    /**
     * Time of the last fast tick. onTick raises tickReady when at least 780 ms have passed since
     * this value.
     */
    private static long lastTickTime;
    /**
     * Time of the last slow tick, spaced at least 7800 ms apart.
     */
    private static long lastSlowTickTime;
    /**
     * Ring index 0 to 3 into touchPoints for the latest drag point.
     */
    private static int touchIndex;
    /**
     * Time of the last key press or pointer press; isTimeoutElapsed measures 800 ms from it.
     */
    private static long lastKeyTime;
    /**
     * Two HUD touch slots built by loadHudImages: x, y and a state, where -1 marks a free slot.
     * tryAddTouch claims them.
     */
    private static int[] pointerXs;
    private static int[] pointerYs;
    private static int[] pointerStates;
    private static Image[] hudIcons;
    private static Image logoImage;
    /**
     * Touch-effect frames as [slot][state], two slots of five frames. drawTouches indexes them
     * with the slot's state, 0 to 4.
     */
    private static Image[][] frameImages;
    /**
     * Set to GameMain.getWidth() at class init and to 0 by clears().
     */
    private static int loadState;
    public static boolean sfxEnabled;
    public static boolean vibrationEnabled;
    public static boolean isGameOver;
    public static boolean isSuspended;
    public static boolean isTouchScreen;
    public static boolean isLargeScreen;
    public static boolean isSmallScreen;
    public static boolean isHighResScreen;
    public static GameCanvas instance;
    /**
     * Per-frame and handled flags for the 14 key slots. Digits 0 to 9 use their own slot, star
     * uses 10, pound 11, and codes -6/-21 and -7/-22 use 12 and 13.
     */
    public static boolean[] keyStates;
    public static boolean[] keyHandled;
    /**
     * The key whose press went to the open dialog, until its release.
     */
    private static int dialogKeyCode;
    /**
     * True from a pointer press until its release.
     */
    public static boolean pointerPressed;
    /**
     * Set true on press and cleared once a drag moves 10 px or more from the press point, so it
     * still being true at release marks a tap.
     */
    public static boolean pointerDragged;
    /**
     * True from a release until resetKeyStates runs at the end of the frame.
     */
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    /**
     * Point where the current press started, kept separately from pointerX and pointerY, which
     * follow the drag.
     */
    public static int pressX;
    public static int pressY;
    /**
     * Encoded text that the decode helpers slice by offset, length and key. clears() sets it to
     * null, after which getStringTable has nothing to hand out.
     */
    private static short[] stringTable;
    /**
     * Ring of the last four drag points, written by onPointerDragged at touchIndex.
     */
    public static Entity[] touchPoints;
    /**
     * Frame count raised by onTick; it runs 0 to 10000 and then wraps to 0. It also picks the
     * loading icon's frame.
     */
    public static int frameCounter;
    public static int pendingCount;
    /**
     * Each is true for just the one onTick call that started a new fast (780 ms) or slow (7800 ms)
     * period, and false on every other call.
     */
    public static boolean tickReady;
    public static boolean slowTickReady;
    /**
     * True only when the device property read in the constructor equals the expected decoded text.
     */
    public static boolean isLicensed;
    public static int screenWidth;
    /**
     * Wraps the Graphics that each paint call receives, so all drawing code in this class goes
     * through one Graphics3 object.
     */
    private Graphics3 graphicsBuffer = new Graphics3();
    // Two touch effect slots; a state of -1 marks a free slot.
    private int[] touchXs;
    private int[] touchYs;
    private int[] touchStates;
    /**
     * False after initGame and true after resume. onTick runs StaticValues.runTouches only while
     * it is true.
     */
    private boolean isPointerActive;

    static {
        Static.regClass(156);
        cinitclone();
    }

    /**
     * Sets the startup values of the static fields named here, creating fresh key arrays of 14
     * flags, 4 touch points and 2 button image slots. Calling it after clears() restores these
     * defaults with new objects.
     */
    public static void cinitclone() {
        // Encoded strings, read through the decode helpers below.
        stringTable = new short[]{766, 762, 752, 737, 764, 758, 759, 762, 743, 762, 764, 765, 701, 739, 767, 754, 743, 757,
                764, 737, 766, 2729, 2738, 2742, 978, 981, 991, 1015, 986, 981, 988, 974, 986, 988, 990, 350, 260, 350,
                279, 351, 257, 287, 278, 1145, 1075, 1145, 1074, 437, 491, 501, 508, 1428, 1491, 1503, 1428, 1497, 1503,
                657, 719, 721, 728, 2789, 2790, 2814, 2766, 2811, 2792, 2809, 2785, 2784, 2794, 1955, 2036, 1135, 1061,
                1135, 1079, 701, 739, 765, 756, 1898, 1883, 1884, 1810, 1873, 1882, 6639, 1810, 511, 418, 418, 418};
        isCompact = false;
        sfxEnabled = true;
        vibrationEnabled = true;
        isGameOver = false;
        isTouchScreen = false;
        keyStates = new boolean[14];
        keyReleased = new boolean[14];
        keyHandled = new boolean[14];
        touchPoints = new Entity[4];
        resourceLoader = new ScrollMenu();
        touchIndex = 0;
        buttonImages = new Image[2];
        // -1 at startup, while clears() sets it to 0.
        selectedIndex = -1;
        lastKeyTime = 0L;
        isDirty = false;
        isPaused = false;
        // loadState takes the width reported by GameMain at class init.
        loadState = GameMain.getWidth();
    }

    /**
     * Builds the canvas and most shared state in a fixed order: display size, device property
     * check, touch flags, an integer option, setup stages, images, and finally the HUD panel. Each
     * decoded string comes from the short table through a helper that takes an offset, a length
     * and a key, each an XOR of a constant with toInt of a seed value.
     */
    public GameCanvas() {
        // Switches the platform canvas to full screen and makes this object its screen before any
        // size is read, so the sizes below are the full-screen ones.
        game4.GameCanvas canvas = StaticValues.getGameCanvas();
        setCanvasFullScreen(canvas, true);
        canvas.screen = this;
        screenWidth = GameMain.getCanvasWidth(canvas);
        screenHeight = StringTable.getCanvasHeight(canvas);
        // The half sizes come from GameMain's width and height rather than the canvas sizes read
        // just above, so the two pairs can differ.
        halfWidth = GameMain.getWidth() / 2;
        halfHeight = GameMain.getHeight() / 2;
        short[] propertyTable = getStringTable();
        int propertyKey = toInt(StringTable.propertyKeySeed());
        // Reads a system property whose name is decoded from the table.
        String property = StringTable.getProperty(decodeFromPointers(propertyTable,
                0x1ac966 ^ toInt(GameState.propertyOffsetSeed()),
                0x1aaf35 ^ toInt(StaticValues.propertyLengthSeed()), 0x476 ^ propertyKey));
        short[] expectedTable = getStringTable();
        int expectedKey = toInt(StaticValues.expectedKeySeed());
        boolean matches;
        // isLicensed is true only when the compare returns 0 against a second decoded string.
        if (ValueAccessors.compare(property,
                decodeRange(expectedTable, 0x1ac951 ^ toInt(GameState.expectedOffsetSeed()),
                0x1abe04 ^ toInt(Attributes.expectedLengthSeed()), 0x1acb1d ^ expectedKey)) == 0) {
            matches = true;
        } else {
            matches = false;
        }
        isLicensed = matches;
        // The size flags are set only on a device with pointer events. For example, a width of 240
        // sets both isLargeScreen and isSmallScreen; 320 sets isLargeScreen and isHighResScreen
        // but not isSmallScreen; below 240 only isSmallScreen is set.
        if (hasPointerEventsSafe(GameStringsKt.getDisplayCanvas())) {
            isTouchScreen = true;
            if (GameMain.getWidth() >= 240) {
                isLargeScreen = true;
            }
            if (GameMain.getWidth() < 320) {
                isSmallScreen = true;
            }
            if (GameMain.getWidth() >= 320) {
                isHighResScreen = true;
            }
        }
        short[] optionTable = getStringTable();
        int optionKey = toInt(GameStringsKt.optionKeySeed());
        // Reads an integer property whose name is decoded from the table.
        int option = GameMain.getIntProperty(decodeStrWithLength(optionTable,
                0x1ab678 ^ toInt(GameState.optionOffsetSeed()),
                0x1ac208 ^ toInt(GameStringsKt.optionLengthSeed()), 0x1aacf9 ^ optionKey));
        // A negative result becomes 0, so Bounds.initialValue is never below 0.
        if (option < 0) {
            Bounds.initialValue = 0;
        } else {
            Bounds.initialValue = option;
        }
        GameState.beginSetup();
        stateManager = new MessageBox();
        // Screens 160 px tall or less get a 15 px line height and 17 px rows, for example a
        // 128x160 display.
        if (GameMain.getHeight() <= 160) {
            Painter.lineHeight = 15;
            GameScreen4.rowHeight = 17;
        }
        // instance is set midway through setup, so it already holds this canvas during
        // continueSetup and every later step.
        instance = this;
        GameState.continueSetup();
        mainMenu = new Painter();
        StaticValues.setup();
        // The touch-effect images and slots are set up only while GameState.isLoaded() is false.
        // The frame images are static, so a canvas built later reuses those already loaded.
        if (!GameState.isLoaded()) {
            if (getFrameImagesOrNull() == null) {
                frameImages = (Image[][]) StaticValues.newArray(Image.class, new int[]{2, 5});
                for (int slot = 0; slot < 2; slot++) {
                    for (int frame = 0; frame < 5; frame++) {
                        Image[] images = getFrameImagesOrNull()[slot];
                        short[] prefixTable = getStringTable();
                        int prefixKey = toInt(GameState.framePrefixKeySeed());
                        // Each frame name is a decoded prefix, then the slot, then the frame
                        // number, then a decoded suffix; slot 1, frame 3 gives the prefix followed
                        // by "13" and the suffix.
                        StringBuffer buffer = StaticValues.appendInt(StaticValues.appendInt(new StringBuffer(decodeFromPointers(prefixTable,
                                0x1aabf6 ^ toInt(StringTable.framePrefixOffsetSeed()),
                                0x1abdae ^ toInt(ValueAccessors.framePrefixLengthSeed()), 0x1abe28 ^ prefixKey)), slot), frame);
                        short[] suffixTable = getStringTable();
                        int suffixKey = toInt(GameStringsKt.frameSuffixKeySeed());
                        // loadImageSafe never returns null, so a missing frame becomes a blank
                        // image rather than a hole in the array.
                        images[frame] = loadImageSafe(GameState.bufferToString(GameState.append(buffer,
                                decodeText(suffixTable, 0x1aab97 ^ toInt(StaticValues.frameSuffixOffsetSeed()),
                                0x1aa7bd ^ toInt(ValueAccessors.frameSuffixLengthSeed()), 0x1abbbc ^ suffixKey))));
                    }
                }
            }
            // Both touch slots start free (-1), so onPointerPressedAt can claim them.
            touchXs = new int[2];
            touchYs = new int[2];
            touchStates = new int[2];
            int[] states = getTouchStatesOf(this);
            getTouchStatesOf(this)[1] = -1;
            states[0] = -1;
        }
        // Loads the HUD icons and creates the HUD pointer slots when StaticValues.getGuard() is
        // above 0.
        ensureRuntime();
        short[] logoTable = getStringTable();
        int logoKey = toInt(ValueAccessors.logoKeySeed());
        // The logo is a vertical strip of 16x16 frames that drawLoadingIcon cycles through.
        logoImage = loadImageSafe(decodeFromPointers(logoTable, 0x1ac8eb ^ toInt(Attributes.logoOffsetSeed()),
                0x1ab329 ^ toInt(GameMain.logoLengthSeed()), 0xdd4c ^ logoKey));
        // Two button images, named as prefix, index, suffix, go into the array that
        // ValueAccessors.getButtonImages() returns. The icon size is taken from the first one.
        if (StringTable.useButtonImages()) {
            for (int index = 0; index < 2; index++) {
                Image[] images = ValueAccessors.getButtonImages();
                short[] prefixTable = getStringTable();
                int prefixKey = toInt(GameState.buttonPrefixKeySeed());
                StringBuffer buffer = StaticValues.appendInt(new StringBuffer(decodeRange(prefixTable,
                        0x1aab51 ^ toInt(ValueAccessors.buttonPrefixOffsetSeed()),
                        0x1aba64 ^ toInt(StaticValues.buttonPrefixLengthSeed()), 0x1ac05c ^ prefixKey)), index);
                short[] suffixTable = getStringTable();
                int suffixKey = toInt(StaticValues.buttonSuffixKeySeed());
                images[index] = loadImageSafe(GameState.bufferToString(GameState.append(buffer,
                        decodeText(suffixTable, 0x1aa7e6 ^ toInt(GameStringsKt.buttonSuffixOffsetSeed()),
                        0x1ab60c ^ toInt(StringTable.buttonSuffixLengthSeed()), 0x1ab87c ^ suffixKey))));
            }
            iconWidth = getWidthOfImage(ValueAccessors.getButtonImages()[0]);
            iconHeight = getHeightOfImage(ValueAccessors.getButtonImages()[0]);
            getWidthOfImage(ValueAccessors.getButtonImages()[1]);
            getHeightOfImage(ValueAccessors.getButtonImages()[1]);
        } else {
            // Without button images, compact mode turns on only when a decoded integer property
            // equals 1.
            short[] compactTable = getStringTable();
            int compactKey = toInt(GameStringsKt.compactKeySeed());
            if (GameMain.getIntProperty(decodeTextTwo(compactTable, 0x1ab33f ^ toInt(GameStringsKt.compactOffsetSeed()),
                    0x1ab26f ^ toInt(StringTable.compactLengthSeed()), 0xd628 ^ compactKey)) == 1) {
                isCompact = true;
            }
        }
        // The HUD panel is built after setup ends and is published as Config.result.
        GameState.endSetup();
        Attributes.setup();
        hudPanel = new GameScreen3();
        Config.result = hudPanel;
    }

    /**
     * Draws the speech bubbles of the shared list over the screen, each over its unit.
     */
    public static void drawTrails(Graphics3 painter) {
        for (int index = 0; index < GameStringsKt.sizeOf(ValueAccessors.getList()); index++) {
            ((TrailBase) GameMain.getItem(ValueAccessors.getList(), index)).draw(painter);
        }
    }

    // Draws one 16x16 frame of the animated icon strip.
    public static void drawLoadingIcon(int x, int y, Graphics3 painter) {
        int frame = ValueAccessors.getFrameCounter();
        // % binds tighter than <<, so srcY is (frame % 3) * 16. A frame counter of 7 gives 7 % 3 =
        // 1 and srcY 16, the second icon; the three frames repeat every three ticks.
        drawImageRegionSafe(painter, getLogoImageOrNull(), 0, frame % 3 << 4, 16, 16, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Shows text with a single button in the middle position. Its command 8882 makes handleMessage
     * clear currentDialog.
     */
    public static void showMessage(String text) {
        GameState.showDialog(GameState.getDialog(), text, null,
                new Sprite2(StringTable.getTitle(), GameStringsKt.getGameCanvas(), 8882, null), null);
        currentDialog = GameState.getDialog();
    }

    /**
     * Like showMessage, but the button sends the given command and sits at x = width / 2 - 35 and
     * y = height - 50. On a 240x320 screen that is (85, 270).
     */
    public static void showMessageWithCode(String text, int command) {
        GameState.showDialog(GameState.getDialog(), text, null,
                new Sprite2(StringTable.getTitle(), GameStringsKt.getGameCanvas(), command, null,
                GameMain.getWidth() / 2 - 35, GameMain.getHeight() - 50), null);
        currentDialog = GameState.getDialog();
    }

    /**
     * Three buttons: the first two both send command with param, and the third sends otherCommand
     * with otherParam.
     */
    public static void showOptionsMessage(String text, int command, Object param, int otherCommand, Object otherParam) {
        GameState.showDialog(GameState.getDialog(), text,
                new Sprite2(StaticValues.getLabel(), GameStringsKt.getGameCanvas(), command, param),
                new Sprite2(GameMain.getEmptyText(), GameStringsKt.getGameCanvas(), command, param),
                new Sprite2(StringTable.getLabel2(), GameStringsKt.getGameCanvas(), otherCommand, otherParam));
        currentDialog = GameState.getDialog();
    }

    /**
     * Shows caller-built buttons on the left and right with nothing in the middle.
     */
    public static void showConfirm(String text, Sprite2 left, Sprite2 right) {
        GameState.showDialog(GameState.getDialog(), text, left, null, right);
        currentDialog = GameState.getDialog();
    }

    /**
     * Paints the view rectangle from (0, 0) in colour 0, which is black as an RGB value.
     */
    public static void drawBackground(Graphics3 painter) {
        GameState.setColor(painter, 0);
        StringTable.drawRect(painter, 0, 0, ValueAccessors.getViewWidth(), StringTable.getViewHeight());
    }

    /**
     * Tests the pointer in map coordinates, offset by the view origin, against a rectangle whose
     * edges count as inside. With x 5 and width 10, pointer x values 5 to 15 pass. The test fails
     * outright unless the pointer is pressed or StaticValues.getMainCanvasO() is true.
     */
    public static boolean isPointRect(int x, int y, int width, int height) {
        int pointX = StringTable.getPointerX() + ValueAccessors.getViewX();
        int pointY = StaticValues.getMapViewY() + GameState.getPointerY();
        boolean inside;
        if (!Attributes.isPointerPressed() && !StaticValues.getMainCanvasO() || pointX < x || pointX > x + width
                || pointY < y || pointY > y + height) {
            inside = false;
        } else {
            inside = true;
        }
        return inside;
    }

    /**
     * Same test as isPointRect, with the pointer offset by the given scroller's scroll position
     * instead of the view origin.
     */
    public static boolean isEntityInRect(int x, int y, int width, int height, Scroller2 scroller) {
        int pointX = StringTable.getPointerX() + Attributes.getScrollX(scroller);
        int pointY = StaticValues.getScrollY(scroller) + GameState.getPointerY();
        boolean inside;
        if (!Attributes.isPointerPressed() && !StaticValues.getMainCanvasO() || pointX < x || pointX > x + width
                || pointY < y || pointY > y + height) {
            inside = false;
        } else {
            inside = true;
        }
        return inside;
    }

    /**
     * Creates a canvas when GameStringsKt.getGameCanvas() returns null. The result also comes from
     * that accessor, not from the instance field.
     */
    public static GameCanvas getInstance() {
        if (GameStringsKt.getGameCanvas() == null) {
            instance = new GameCanvas();
        }
        return GameStringsKt.getGameCanvas();
    }

    /**
     * Error box with a close button that sends 8882. Setting hovered on the dialog after showing
     * it marks that button as hovered at once.
     */
    public static void showErrorMessage(String text) {
        GameState.showDialog(GameState.getDialog(), text, null,
                new Sprite2(Attributes.getCloseLabel(), GameStringsKt.getGameCanvas(), 8882, null), null);
        currentDialog = GameState.getDialog();
        GameState.getDialog().hovered = true;
    }

    /**
     * Tests the pointer in raw screen coordinates against an inclusive rectangle, with the same
     * pressed condition as isPointRect.
     */
    public static boolean isPointerInside(int x, int y, int width, int height) {
        boolean inside;
        if (!Attributes.isPointerPressed() && !StaticValues.getMainCanvasO() || StringTable.getPointerX() < x
                || StringTable.getPointerX() > x + width || GameState.getPointerY() < y
                || GameState.getPointerY() > y + height) {
            inside = false;
        } else {
            inside = true;
        }
        return inside;
    }

    /**
     * The resource path is a decoded prefix, then the number GameMain.getResourceSet() returns,
     * then the name. A resource that cannot be loaded yields null rather than an exception.
     */
    public static Image loadImage(String name) {
        short[] table = getStringTable();
        int keySeed = toInt(StaticValues.pathKeySeed());
        String path = GameState.bufferToString(GameState.append(StaticValues.appendInt(new StringBuffer(decodeRange(table,
                0x1aaf03 ^ toInt(StringTable.pathOffsetSeed()),
                0xdc40 ^ toInt(GameStringsKt.pathLengthSeed()), 0xdb92 ^ keySeed)), GameMain.getResourceSet()), name));
        Image image = null;
        try {
            image = loadImageInternal(path);
        } catch (IOException ioex) {}
        return image;
    }

    /**
     * Calls GameStringsKt.connect with the shared connection and the server host and port from
     * GameMain.
     */
    public static void showExitDialog() {
        GameStringsKt.connect(Attributes.getConnection(), GameMain.getServerHost(), GameMain.getServerPort());
    }

    public static boolean isPointerOver(int x, int y, int width, int height) {
        boolean inside;
        if (!Attributes.isPointerPressed() && !StaticValues.getMainCanvasO() || StringTable.getPointerX() < x
                || StringTable.getPointerX() > x + width || GameState.getPointerY() < y
                || GameState.getPointerY() > y + height) {
            inside = false;
        } else {
            inside = true;
        }
        return inside;
    }

    /**
     * Refreshes the size fields from the display canvas and creates the main screens; gameWorld is
     * also published as Config.pendingInput.
     */
    public static void initGameObjects() {
        screenWidth = GameMain.getCanvasWidth(GameStringsKt.getDisplayCanvas());
        screenHeight = StringTable.getCanvasHeight(GameStringsKt.getDisplayCanvas());
        halfWidth = GameMain.getWidth() / 2;
        halfHeight = GameMain.getHeight() / 2;
        mapView = new MainScreen();
        gameWorld = new MenuScreen();
        Config.pendingInput = gameWorld;
        settingsStore = new MenuScreen2();
        sceneController = new ResultScreen();
        scoreBoard = new GameScreen2();
    }

    /**
     * Claims slot 0 if it is free, otherwise slot 1, and only if the chosen slot is free; it
     * returns false when both slots are busy or when GameState.isLoaded() is true. It needs the
     * slot arrays that loadHudImages creates.
     */
    public static boolean tryAddTouch(int x, int y) {
        boolean result = false;
        if (!GameState.isLoaded()) {
            int slot;
            if (getPointerStatesOrNull()[0] == -1) {
                slot = 0;
            } else {
                slot = 1;
            }
            if (getPointerStatesOrNull()[slot] == -1) {
                getPointerStatesOrNull()[slot] = 0;
                getPointerXsOrNull()[slot] = x;
                getPointerYsOrNull()[slot] = y;
                result = true;
            }
        }
        return result;
    }

    /**
     * Accepts points inside the view horizontally, with an extra 30 px allowed below it. With view
     * y 0 and height 200, y values 0 to 230 pass.
     */
    public static boolean isInViewArea(int x, int y) {
        boolean inside;
        if (x >= ValueAccessors.getViewX()
                && x <= ValueAccessors.getViewX() + ValueAccessors.getViewWidth()
                && y >= StaticValues.getMapViewY()
                && y <= StaticValues.getMapViewY() + StringTable.getViewHeight() + 30) {
            inside = true;
        } else {
            inside = false;
        }
        return inside;
    }

    /**
     * Counts down only while GameState.isCounting() is true. Once the value drops below zero,
     * isGameOver is cleared on each further call.
     */
    public static void tickCountdown() {
        if (GameState.isCounting()) {
            int remaining = ValueAccessors.getCountdown() - 1;
            countdown = remaining;
            if (remaining < 0) {
                isGameOver = false;
            }
        }
    }

    public static void prepareFrame() {}

    /**
     * Call once at the end of each frame, after the screens have read input, so that presses and
     * releases count for one frame only.
     */
    public static void finishFrame() {
        resetKeyStates();
    }

    public static void refreshFrame() {}

    /**
     * True once at least 800 ms have passed since the last key or pointer press.
     */
    public static boolean isTimeoutElapsed() {
        boolean elapsed;
        if (StaticValues.currentTimeMillis() - getLastKeyTime() >= 800L) {
            elapsed = true;
        } else {
            elapsed = false;
        }
        return elapsed;
    }

    /**
     * Clears the per-frame press array and pointerReleased; the held array is left alone, so a key
     * held down keeps its held flag.
     */
    public static void resetKeyStates() {
        for (int index = 0; index < 14; index++) {
            Attributes.getKeyStates()[index] = false;
        }
        pointerReleased = false;
    }

    /**
     * Clears the held key array that onKey and onKeyReleased maintain.
     */
    public static void clearKeyPresses() {
        for (int index = 0; index < 14; index++) {
            ValueAccessors.getKeyHeld()[index] = false;
        }
    }

    /**
     * Puts the three text fields back to a 500-character limit, which undoes the 6-character limit
     * set by command 88836, and drops the open dialog.
     */
    public static void resetInputLimits() {
        GameStringsKt.setMaxSize(GameState.getTextField(Attributes.getInputScreen()), 500);
        GameStringsKt.setMaxSize(StaticValues.getGameScreen2FirstLabel(StringTable.getPairScreen()), 500);
        GameStringsKt.setMaxSize(GameMain.getSecondField(StringTable.getPairScreen()), 500);
        currentDialog = null;
    }

    public static void showHelpScreen() {
        StringTable.setHelpText(GameStringsKt.getHelpText());
    }

    /**
     * A help box with no buttons, opened with currentIndex 500 and hovered set.
     */
    public static void showAlertDialog() {
        GameState.getDialog().currentIndex = 500;
        GameState.showDialog(GameState.getDialog(), GameStringsKt.getHelpText(), null, null, null);
        currentDialog = GameState.getDialog();
        GameState.getDialog().hovered = true;
    }

    /**
     * Loads three HUD icons named as prefix, index, suffix, and creates the two HUD pointer slots,
     * both free (-1). Nothing happens while GameState.isLoaded() is true.
     */
    private static void loadHudImages() {
        if (!GameState.isLoaded()) {
            hudIcons = new Image[3];
            for (int index = 0; index < 3; index++) {
                Image[] images = getHudIconsOrNull();
                short[] prefixTable = getStringTable();
                int prefixKey = toInt(ValueAccessors.iconPrefixKeySeed());
                StringBuffer buffer = StaticValues.appendInt(new StringBuffer(decodeTextTwo(prefixTable,
                        0x1aa7b7 ^ toInt(Attributes.iconPrefixOffsetSeed()),
                        0x1ab6f9 ^ toInt(GameStringsKt.iconPrefixLengthSeed()), 0x1ac126 ^ prefixKey)), index);
                short[] suffixTable = getStringTable();
                int suffixKey = toInt(GameMain.iconSuffixKeySeed());
                images[index] = loadImageSafe(GameState.bufferToString(GameState.append(buffer,
                        decodeTextOf(suffixTable, 0x1aa85b ^ toInt(StringTable.iconSuffixOffsetSeed()),
                        0x1ac587 ^ toInt(Attributes.iconSuffixLengthSeed()), 0x1aadad ^ suffixKey))));
            }
            pointerXs = new int[2];
            pointerYs = new int[2];
            int[] states = new int[2];
            pointerStates = states;
            getPointerStatesOrNull()[1] = -1;
            states[0] = -1;
        }
    }

    /**
     * Accessors from here on return their field, or call through, only when the named guard value
     * passes its comparison, and otherwise return null, 0, false or do nothing. Callers index the
     * returned arrays directly.
     */
    public static int[] getTouchXsOf(Object canvas) {
        int[] xs;
        if (GameMain.getGuard() >= 0) {
            xs = ((GameCanvas) canvas).touchXs;
        } else {
            xs = null;
        }
        return xs;
    }

    /**
     * Decodes a slice of the table with Attributes.decodeStr when ValueAccessors.getGuard() is
     * above 0.
     */
    public static String decodeTextOf(Object table, int offset, int length, int key) {
        String text;
        if (ValueAccessors.getGuard() > 0) {
            text = Attributes.decodeStr((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Same decode as decodeTextOf, but it runs when GameState.getGuard() is 0 or below.
     */
    public static String decodeTextTwo(Object table, int offset, int length, int key) {
        String text;
        if (GameState.getGuard() <= 0) {
            text = Attributes.decodeStr((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static void ensureRuntime() {
        if (StaticValues.getGuard() > 0) {
            loadHudImages();
        }
    }

    public static long getLastTickTime() {
        long time;
        if (Attributes.getGuard() >= 0) {
            time = lastTickTime;
        } else {
            time = 0L;
        }
        return time;
    }

    /**
     * Decodes with GameStringsKt.decodeStr rather than the Attributes decoder the other helpers
     * use.
     */
    public static String decodeRange(Object table, int offset, int length, int key) {
        String text;
        if (StringDecoder.getGuard() <= 0) {
            text = GameStringsKt.decodeStr((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeText(Object table, int offset, int length, int key) {
        String text;
        if (StaticValues.getGuard() >= 0) {
            text = Attributes.decodeStr((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Sends the skills through PacketSender.sendSkillSelection; used by command 88814.
     */
    public static void addToPending(Object sender, Object skills) {
        if (GameState.getGuard() < 0) {
            ((PacketSender) sender).sendSkillSelection((Skill[]) skills);
        }
    }

    /**
     * Image.createImage(String) loads a named resource and throws IOException when it is missing
     * or cannot be decoded.
     */
    public static Image loadImageInternal(Object resName) throws IOException {
        Image image;
        if (Attributes.getGuard() >= 0) {
            image = Image.createImage((String) resName);
        } else {
            image = null;
        }
        return image;
    }

    public static Image getLogoImageOrNull() {
        Image image;
        if (Attributes.getGuard() > 0) {
            image = logoImage;
        } else {
            image = null;
        }
        return image;
    }

    public static Image[][] getFrameImagesOrNull() {
        Image[][] images;
        if (Attributes.getGuard() >= 0) {
            images = frameImages;
        } else {
            images = null;
        }
        return images;
    }

    public static Image[] getHudIconsOrNull() {
        Image[] images;
        if (GameState.getGuard() <= 0) {
            images = hudIcons;
        } else {
            images = null;
        }
        return images;
    }

    /**
     * Sends the skills through PacketSender.sendAll; used by command 88813.
     */
    public static void addSkillsToPending(Object sender, Object skills) {
        if (GameState.getGuard() <= 0) {
            ((PacketSender) sender).sendAll((Skill[]) skills);
        }
    }

    public static short[] getStringTable() {
        short[] table;
        if (GameMain.getGuard() > 0) {
            table = stringTable;
        } else {
            table = null;
        }
        return table;
    }

    public static long getLastKeyTime() {
        long time;
        if (GameMain.getGuard() >= 0) {
            time = lastKeyTime;
        } else {
            time = 0L;
        }
        return time;
    }

    public static int getWidthOfImage(Object image) {
        int width;
        if (GameState.getGuard() < 0) {
            width = Graphics3.imageWidth((Image) image);
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Loads the canvas's own images: the touch frames, the logo, the buttons and the HUD sheets. A
     * missing one is a blank placeholder, transparent and of the screen's size: drawn whole it shows
     * nothing, and the regions the screens cut from the sheets stay inside it.
     */
    public static Image loadImageSafe(Object name) {
        Image image;
        if (GameState.getGuard() <= 0) {
            image = loadImage((String) name);
        } else {
            image = null;
        }
        if (image == null) {
            // The new int array holds zeros, and with alpha processing on, each pixel has alpha 0.
            // A 240x320 screen gives a 76800-pixel placeholder.
            image = Image.createRGBImage(new int[GameMain.getWidth() * GameMain.getHeight()], GameMain.getWidth(),
                    GameMain.getHeight(), true);
        }
        return image;
    }

    public static void setCanvasFullScreen(Object canvas, boolean fullscreen) {
        if (StaticValues.getGuard() >= 0) {
            ((Canvas) canvas).setFullScreenMode(fullscreen);
        }
    }

    public static void drawImageSafe(Object painter, Object image, int x, int y, int anchor) {
        if (StringDecoder.getGuard() < 0) {
            ((Graphics3) painter).drawImage((Image) image, x, y, anchor);
        }
    }

    public static int getHeightOfImage(Object image) {
        int height;
        if (StaticValues.getGuard() >= 0) {
            height = Graphics3.imageHeight((Image) image);
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * serviceRepaints blocks until any pending paint has run, so onTick returns only after the
     * frame is drawn.
     */
    public static void serviceRepaintsSafe(Object canvas) {
        if (GameState.getGuard() < 0) {
            ((Canvas) canvas).serviceRepaints();
        }
    }

    public static int[] getPointerXsOrNull() {
        int[] xs;
        if (ValueAccessors.getGuard() > 0) {
            xs = pointerXs;
        } else {
            xs = null;
        }
        return xs;
    }

    /**
     * Draws a source rectangle of the image with the given transform and anchor.
     */
    public static void drawImageRegionSafe(Object painter, Object image, int srcX, int srcY, int width, int height,
            int transform, int x, int y, int anchor) {
        if (StringDecoder.getGuard() < 0) {
            ((Graphics3) painter).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static void notifyDestroyedSafe(Object midlet) {
        if (GameStringsKt.getGuard() < 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static String decodeFromPointers(Object table, int offset, int length, int key) {
        String text;
        if (GameState.getGuard() < 0) {
            text = Attributes.decodeStr((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static boolean[] getKeyReleasedOrNull() {
        boolean[] flags;
        if (GameState.getGuard() <= 0) {
            flags = keyReleased;
        } else {
            flags = null;
        }
        return flags;
    }

    public static int[] getTouchStatesOf(Object canvas) {
        int[] states;
        if (ValueAccessors.getGuard() >= 0) {
            states = ((GameCanvas) canvas).touchStates;
        } else {
            states = null;
        }
        return states;
    }

    /**
     * Decodes with GameMain.decodeStr when StaticValues.getGuard() is above 0.
     */
    public static String decodeStrWithLength(Object table, int offset, int length, int key) {
        String text;
        if (StaticValues.getGuard() > 0) {
            text = GameMain.decodeStr((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static long getLastSlowTickTime() {
        long time;
        if (StringDecoder.getGuard() <= 0) {
            time = lastSlowTickTime;
        } else {
            time = 0L;
        }
        return time;
    }

    public static int[] getTouchYsOf(Object canvas) {
        int[] ys;
        if (GameStringsKt.getGuard() < 0) {
            ys = ((GameCanvas) canvas).touchYs;
        } else {
            ys = null;
        }
        return ys;
    }

    public static Graphics3 getGraphicsBuffer(Object canvas) {
        Graphics3 painter;
        if (StaticValues.getGuard() >= 0) {
            painter = ((GameCanvas) canvas).graphicsBuffer;
        } else {
            painter = null;
        }
        return painter;
    }

    public static int[] getPointerYsOrNull() {
        int[] ys;
        if (StringDecoder.getGuard() < 0) {
            ys = pointerYs;
        } else {
            ys = null;
        }
        return ys;
    }

    public static boolean hasPointerEventsSafe(Object canvas) {
        boolean hasPointerEvents;
        if (GameStringsKt.getGuard() < 0) {
            hasPointerEvents = ((Canvas) canvas).hasPointerEvents();
        } else {
            hasPointerEvents = false;
        }
        return hasPointerEvents;
    }

    /**
     * Turns a seed object into an int through GameStringsKt.hashOf. Every offset, length and key
     * passed to the decode helpers is built from these results.
     */
    public static int toInt(Object value) {
        int result;
        if (GameState.getGuard() < 0) {
            result = GameStringsKt.hashOf(value);
        } else {
            result = 0;
        }
        return result;
    }

    public static int getTouchIndexOrZero() {
        int index;
        if (StringDecoder.getGuard() <= 0) {
            index = touchIndex;
        } else {
            index = 0;
        }
        return index;
    }

    public static void repaintSafe(Object canvas) {
        if (ValueAccessors.getGuard() > 0) {
            ((Canvas) canvas).repaint();
        }
    }

    public static boolean isPointerActiveOf(Object canvas) {
        boolean active;
        if (ValueAccessors.getGuard() > 0) {
            active = ((GameCanvas) canvas).isPointerActive;
        } else {
            active = false;
        }
        return active;
    }

    public static int[] getPointerStatesOrNull() {
        int[] states;
        if (GameStringsKt.getGuard() <= 0) {
            states = pointerStates;
        } else {
            states = null;
        }
        return states;
    }

    /**
     * Per-frame update: countdown and idle checks, tick flags, counters, UI updates, a timed
     * command, then a synchronous repaint. The tick flags describe only this call, so code that
     * reads them must do so during this frame.
     */
    @Override
    public final void onTick() {
        // While seconds remain, one is taken off each time 1000 ms have passed since the stored
        // elapsed time, and the connection quits when the count reaches 0. With 3 seconds left, it
        // quits about three seconds later.
        if (GameState.getSecondsLeft() > 0) {
            long now = StaticValues.currentTimeMillis();
            lastUpdateTime = now;
            if (now - GameState.getElapsedTime() >= 1000L) {
                int remaining = GameState.getSecondsLeft() - 1;
                secondsLeft = remaining;
                if (remaining == 0) {
                    GameMain.quit(Attributes.getConnection());
                }
                elapsedTime = GameStringsKt.getLastUpdateTime();
            }
        } else if (ValueAccessors.isConnected(Attributes.getConnection()) && StaticValues.currentTimeMillis()
                - ValueAccessors.getConnectTime(Attributes.getConnection()) > 300000L) {
            GameMain.quit(Attributes.getConnection());
        }
        long currentTime = StaticValues.currentTimeMillis();
        // With the last tick at 0 ms and calls every 100 ms, the call at 800 ms raises tickReady
        // and the one at 900 ms lowers it again. A busy state delays the tick without moving the
        // stored time.
        if (currentTime - getLastTickTime() >= 780L && !ValueAccessors.isBusy()) {
            lastTickTime = currentTime;
            tickReady = true;
        } else {
            tickReady = false;
        }
        if (currentTime - getLastSlowTickTime() >= 7800L && !StaticValues.isSlowBusy()) {
            lastSlowTickTime = currentTime;
            slowTickReady = true;
        } else {
            slowTickReady = false;
        }
        // pendingCount takes the pending tick count minus one, only while that count is above 0.
        if (ValueAccessors.getPendingTicks() > 0) {
            pendingCount = ValueAccessors.getPendingTicks() - 1;
        }
        // The counter runs up to 10000; the next call computes 10001 and wraps it to 0.
        int frame = ValueAccessors.getFrameCounter() + 1;
        frameCounter = frame;
        if (frame > 10000) {
            frameCounter = 0;
        }
        // All UI updates need a current screen. An open dialog takes the update in place of the
        // popup, and the screen's update is skipped while it is frozen, though tickScreen still
        // runs.
        if (GameMain.getCurrentScreen() != null) {
            if (ValueAccessors.getCurrentDialog() != null) {
                GameState.updateDialog(ValueAccessors.getCurrentDialog());
            } else if (ValueAccessors.isVisible(GameState.getPopupMenu())) {
                StaticValues.updatePopup(GameState.getPopupMenu());
                Attributes.animatePopup(GameState.getPopupMenu());
            }
            if (!Attributes.isScreenFrozen()) {
                StringTable.updateScreen(GameMain.getCurrentScreen());
            }
            StringTable.tickScreen(GameMain.getCurrentScreen());
            // The speech bubbles of the shared list tick once a frame. One whose time is up takes
            // itself off the list, so the list is walked from its end.
            for (int index = GameStringsKt.sizeOf(ValueAccessors.getList()) - 1; index >= 0; index--) {
                StaticValues.tickTrail(GameMain.getItem(ValueAccessors.getList(), index));
            }
            // The chat panel at the foot of the screen moves its line as the top ticker does.
            ChatState.update();
        }
        long timerNow = StaticValues.currentTimeMillis();
        // Once the timer deadline passes, the record cache is marked not ready and any pending
        // command is sent. This repeats on every call for as long as StringTable.hasTimer() stays
        // true, and a send failure is logged so the frame goes on.
        if (StringTable.hasTimer() && timerNow > StringTable.getTimerDeadline()) {
            RecordCache.ready = false;
            try {
                if (GameMain.getPendingCommand() > 0) {
                    GameStringsKt.sendCommand(StaticValues.getSession(), GameMain.getPendingCommand(), null);
                }
            } catch (Exception ex) {
                GameState.logError(ex);
            }
        }
        GameMain.update();
        if (isPointerActiveOf(this)) {
            StaticValues.runTouches(this);
        }
        // Requests a repaint and waits for it, so drawing follows each update.
        repaintSafe(GameStringsKt.getDisplayCanvas());
        serviceRepaintsSafe(GameStringsKt.getDisplayCanvas());
    }

    /**
     * Stores text-like key codes, routes the key to an open dialog, or else to the screen and the
     * key slots. Text-like codes are digits 48 to 57, 65 to 122 (letters and the symbols between
     * them), and 8, 10, 13 and 32.
     */
    @Override
    protected final void onKey(int keyCode) {
        lastKeyTime = StaticValues.currentTimeMillis();
        if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8
                || keyCode == 13 || keyCode == 32) {
            lastKeyCode = keyCode;
        }
        // With a dialog open, the dialog alone gets the key, lastKeyCode is reset so screens see
        // no typed character, and the code is kept so its release is ignored too.
        if (ValueAccessors.getCurrentDialog() != null) {
            Attributes.dispatchKey(ValueAccessors.getCurrentDialog(), keyCode);
            lastKeyCode = 0;
            dialogKeyCode = keyCode;
        } else {
            // Each mapped key sets both its held flag and its per-frame flag. Codes -1, -2, -3,
            // -4, -5, -38, -39 and 10 are mapped in every state.
            GameStringsKt.recordKey(GameMain.getCurrentScreen(), keyCode);
            switch (keyCode) {
                case -39:
                case -2:
                    ValueAccessors.getKeyHeld()[8] = true;
                    Attributes.getKeyStates()[8] = true;
                    break;
                case -38:
                case -1:
                    ValueAccessors.getKeyHeld()[2] = true;
                    Attributes.getKeyStates()[2] = true;
                    break;
                case -22:
                case -7:
                    ValueAccessors.getKeyHeld()[13] = true;
                    Attributes.getKeyStates()[13] = true;
                    break;
                case -21:
                case -6:
                    ValueAccessors.getKeyHeld()[12] = true;
                    Attributes.getKeyStates()[12] = true;
                    break;
                case -5:
                case 10:
                    ValueAccessors.getKeyHeld()[5] = true;
                    Attributes.getKeyStates()[5] = true;
                    break;
                case -4:
                    ValueAccessors.getKeyHeld()[6] = true;
                    Attributes.getKeyStates()[6] = true;
                    break;
                case -3:
                    ValueAccessors.getKeyHeld()[4] = true;
                    Attributes.getKeyStates()[4] = true;
                    break;
                case Canvas.KEY_POUND:
                    ValueAccessors.getKeyHeld()[11] = true;
                    Attributes.getKeyStates()[11] = true;
                    break;
                case Canvas.KEY_STAR:
                    ValueAccessors.getKeyHeld()[10] = true;
                    Attributes.getKeyStates()[10] = true;
                    break;
                case Canvas.KEY_NUM0:
                    ValueAccessors.getKeyHeld()[0] = true;
                    Attributes.getKeyStates()[0] = true;
                    break;
                // Digit keys 1 to 6 and 8 count only on the play screen while playing with no
                // overlay shown. Digits 2, 4, 5, 6 and 8 also need movement not to be locked; 0,
                // 7, 9, star and pound always count.
                case Canvas.KEY_NUM1:
                    if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                            && !StaticValues.isShown(GameMain.getOverlay())) {
                        ValueAccessors.getKeyHeld()[1] = true;
                        Attributes.getKeyStates()[1] = true;
                    }
                    break;
                case Canvas.KEY_NUM2:
                    if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                            && !StaticValues.isShown(GameMain.getOverlay())
                            && !Attributes.isMoveLocked()) {
                        ValueAccessors.getKeyHeld()[2] = true;
                        Attributes.getKeyStates()[2] = true;
                    }
                    break;
                case Canvas.KEY_NUM3:
                    if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                            && !StaticValues.isShown(GameMain.getOverlay())) {
                        ValueAccessors.getKeyHeld()[3] = true;
                        Attributes.getKeyStates()[3] = true;
                    }
                    break;
                case Canvas.KEY_NUM4:
                    if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                            && !StaticValues.isShown(GameMain.getOverlay())
                            && !Attributes.isMoveLocked()) {
                        ValueAccessors.getKeyHeld()[4] = true;
                        Attributes.getKeyStates()[4] = true;
                    }
                    break;
                case Canvas.KEY_NUM5:
                    if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                            && !StaticValues.isShown(GameMain.getOverlay())
                            && !Attributes.isMoveLocked()) {
                        ValueAccessors.getKeyHeld()[5] = true;
                        Attributes.getKeyStates()[5] = true;
                    }
                    break;
                case Canvas.KEY_NUM6:
                    if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                            && !StaticValues.isShown(GameMain.getOverlay())
                            && !Attributes.isMoveLocked()) {
                        ValueAccessors.getKeyHeld()[6] = true;
                        Attributes.getKeyStates()[6] = true;
                    }
                    break;
                case Canvas.KEY_NUM7:
                    ValueAccessors.getKeyHeld()[7] = true;
                    Attributes.getKeyStates()[7] = true;
                    break;
                case Canvas.KEY_NUM8:
                    if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                            && !StaticValues.isShown(GameMain.getOverlay())
                            && !Attributes.isMoveLocked()) {
                        ValueAccessors.getKeyHeld()[8] = true;
                        Attributes.getKeyStates()[8] = true;
                    }
                    break;
                case Canvas.KEY_NUM9:
                    ValueAccessors.getKeyHeld()[9] = true;
                    Attributes.getKeyStates()[9] = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected final void onPointerPressed(int x, int y) {
        // The press point and the current point start out equal. pointerDragged stays true until
        // onPointerDragged sees a move of 10 px or more.
        pointerPressed = true;
        pointerDragged = true;
        lastKeyTime = StaticValues.currentTimeMillis();
        pressX = x;
        pressY = y;
        pointerX = x;
        pointerY = y;
    }

    @Override
    public final void handleMessage(int command, Object item) {
        // Command codes come from Sprite2 buttons built with this handler, and item is the object
        // each button was given. Most input cases close the input screen and send through the
        // sender that StringTable.getDq1() returns.
        switch (command) {
            // Sends both pair fields with flag 0; command 16081 sends the same fields with flag 1.
            case 1608:
                GameStringsKt.sendTextPair(StringTable.getDq1(),
                        ValueAccessors.getText(StaticValues.getGameScreen2FirstLabel(StringTable.getPairScreen())),
                        ValueAccessors.getText(GameMain.getSecondField(StringTable.getPairScreen())),
                        (byte) 0);
                StringTable.closeInput();
                break;
            case 1700:
                GameStringsKt.sendCodeText(StringTable.getDq1(), (short) 100,
                        ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen())),
                        StringTable.getTargetId());
                StringTable.closeInput();
                break;
            case 8881:
                // item is the confirmText that onMessage attached to its confirm button.
                GameStringsKt.submitText((String) item);
                currentDialog = null;
                break;
            case 8882:
                currentDialog = null;
                break;
            case 8883:
                {
                    // item is the list built by onMessageWithKey: element 0 is the Short key and
                    // element 1 the key name.
                    short key = StringTable.getCvShort((Short) GameMain.fetchElement((SyncVector) item, 0));
                    ValueAccessors.sendWithKey((String) GameMain.fetchElement((SyncVector) item, 1), key);
                    currentDialog = null;
                    break;
                }
            case 8884:
                StringTable.closeInput();
                GameStringsKt.switchTo(Attributes.getMainMenu());
                break;
            case 8885:
                // Ends the application through MIDlet.notifyDestroyed.
                notifyDestroyedSafe(ValueAccessors.getApplication());
                break;
            case 8887:
                {
                    StringTable.closeInput();
                    int choice = StaticValues.intValue((Integer) item);
                    StaticValues.sendChoice(StringTable.getDq1(), choice);
                    break;
                }
            case 8888:
                {
                    int selection = StaticValues.intValue((Integer) item);
                    StringTable.sendSelection(StringTable.getDq1(), selection);
                    StringTable.closeInput();
                    break;
                }
            case 8889:
                {
                    String text = (String) item;
                    StringTable.closeInput();
                    Attributes.sendText(StringTable.getDq1(), text);
                    break;
                }
            case 8890:
                StringTable.closeInput();
                Attributes.sendIndex(StringTable.getDq1(),
                        StaticValues.intValue((Integer) item));
                break;
            case 16081:
                GameStringsKt.sendTextPair(StringTable.getDq1(),
                        ValueAccessors.getText(StaticValues.getGameScreen2FirstLabel(StringTable.getPairScreen())),
                        ValueAccessors.getText(GameMain.getSecondField(StringTable.getPairScreen())),
                        (byte) 1);
                StringTable.closeInput();
                break;
            case 88810:
                {
                    int position = StaticValues.intValue((Integer) item);
                    StringTable.closeInput();
                    StaticValues.sendPosition(StringTable.getDq1(), position);
                    break;
                }
            case 88811:
                StringTable.closeInput();
                Attributes.sendRequest(StringTable.getDq1());
                break;
            case 88812:
                {
                    Board board = (Board) item;
                    StringTable.closeInput();
                    Attributes.sendBoard(StringTable.getDq1(), StringTable.getBoardId(board));
                    break;
                }
            case 88813:
                {
                    StringTable.closeInput();
                    Skill[] skills = (Skill[]) item;
                    addSkillsToPending(StringTable.getDq1(), skills);
                    break;
                }
            case 88814:
                {
                    Skill[] skills = (Skill[]) item;
                    StringTable.closeInput();
                    addToPending(StringTable.getDq1(), skills);
                    break;
                }
            case 88815:
                {
                    StaticValues.getSession();
                    ValueAccessors.resetAll();
                    break;
                }
            case 88816:
                GameState.sendTexts(StringTable.getDq1(),
                        ValueAccessors.getText(StaticValues.getGameScreen2FirstLabel(StringTable.getPairScreen())),
                        ValueAccessors.getText(GameMain.getSecondField(StringTable.getPairScreen())));
                StringTable.closeInput();
                break;
            case 88817:
                // Sends the selected inventory item's id, or 0 when nothing is selected, with the
                // popup's selected index.
                if (GameMain.getSelectedItem(StringTable.getInventory()) != null) {
                    GameState.sendItemAction(StringTable.getDq1(),
                            GameState.toIntValue(GameMain.getItemId(GameMain.getSelectedItem(StringTable.getInventory()))),
                            GameMain.getSelectedIndex(GameState.getPopupMenu()), 0);
                    break;
                }
                GameState.sendItemAction(StringTable.getDq1(), 0,
                        GameMain.getSelectedIndex(GameState.getPopupMenu()), 0);
                break;
            case 88818:
                {
                    short value = StringTable.getCvShort((Short) item);
                    Attributes.sendShortText(StringTable.getDq1(), value,
                            ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen())));
                    StringTable.closeInput();
                    break;
                }
            case 88819:
                {
                    short value = StringTable.getCvShort((Short) item);
                    StringTable.sendShort(StringTable.getDq1(), value);
                    GameStringsKt.refresh(StaticValues.getSession());
                    break;
                }
            case 88820:
                {
                    // With a selected item, one name or none acts at once. Otherwise the popup
                    // lists names[1] onward, each sending 88821 with the popup index taken now.
                    // For example, three names give two entries, names[1] and names[2].
                    String[] names = (String[]) item;
                    if (GameMain.getSelectedItem(StringTable.getInventory()) != null) {
                        Integer slot = new Integer(GameMain.getSelectedIndex(GameState.getPopupMenu()));
                        if (names.length <= 1) {
                            GameMain.notifyItem(GameMain.getEmptyText(), 1,
                                    GameMain.getSelectedItem(StringTable.getInventory()));
                            GameState.sendItemAction(StringTable.getDq1(),
                                    GameState.toIntValue(GameMain.getItemId(GameMain.getSelectedItem(StringTable.getInventory()))),
                                    StaticValues.intValue(slot), 0);
                            break;
                        }
                        SyncVector commands = new SyncVector();
                        for (int index = 0; index < names.length - 1; index++) {
                            GameState.addElement(commands,
                                    new Sprite2(names[index + 1], GameStringsKt.getGameCanvas(), 88821, slot));
                        }
                        Attributes.setItems(GameState.getPopupMenu(), commands);
                    }
                    break;
                }
            case 88821:
                {
                    // item is the popup index saved by 88820. It is sent along with the popup's
                    // selected index at this moment, which is the choice in the new list.
                    int slot = StaticValues.intValue((Integer) item);
                    GameMain.notifyItem(GameMain.getEmptyText(), 1,
                            GameMain.getSelectedItem(StringTable.getInventory()));
                    GameState.sendItemAction(StringTable.getDq1(),
                            GameState.toIntValue(GameMain.getItemId(GameMain.getSelectedItem(StringTable.getInventory()))),
                            slot, GameMain.getSelectedIndex(GameState.getPopupMenu()));
                    break;
                }
            case 88822:
                {
                    GameMain.notifyItem(GameMain.getEmptyText(), 1,
                            GameMain.getSelectedItem(StringTable.getInventory()));
                    GameState.sendItemAction(StringTable.getDq1(),
                            GameState.toIntValue(GameMain.getItemId(GameMain.getSelectedItem(StringTable.getInventory()))),
                            GameMain.getSelectedIndex(GameState.getPopupMenu()), 0);
                    break;
                }
            case 88823:
                ValueAccessors.showText(Attributes.getNoticeText());
                break;
            case 88824:
                ValueAccessors.showText(StringTable.getNoticeText());
                break;
            case 88825:
                ValueAccessors.showText(GameMain.getNoticeText());
                break;
            case 88826:
                ValueAccessors.showText(Attributes.getHintText());
                break;
            case 88827:
                ValueAccessors.showText(ValueAccessors.getNoticeText());
                break;
            case 88828:
                ValueAccessors.showText(GameState.getNoticeText());
                break;
            case 88829:
                {
                    String text = ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen()));
                    // Empty text is ignored; otherwise the text and item's number are sent and the
                    // help text is shown again.
                    if (!StringTable.safeEquals(text, GameMain.getEmptyText())) {
                        StaticValues.sendNamedInt(StringTable.getDq1(), text,
                                StaticValues.intValue((Integer) item));
                        StringTable.setHelpText(GameStringsKt.getHelpText());
                    }
                    break;
                }
            case 88830:
                {
                    int position = StaticValues.intValue((Integer) item);
                    StringTable.closeInput();
                    StringTable.sendPositionValue(StringTable.getDq1(), position);
                    break;
                }
            case 88831:
                {
                    int position = StaticValues.intValue((Integer) item);
                    StringTable.closeInput();
                    ValueAccessors.sendPosition(StringTable.getDq1(), position);
                    break;
                }
            case 88832:
                {
                    String text = ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen()));
                    StringTable.closeInput();
                    if (!StringTable.safeEquals(text, GameMain.getEmptyText())) {
                        GameState.sendTextSimple(StringTable.getDq1(), text);
                    }
                    break;
                }
            case 88833:
                {
                    String text = ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen()));
                    StringTable.closeInput();
                    if (!StringTable.safeEquals(text, GameMain.getEmptyText())) {
                        try {
                            int place = GameState.parseInt(text);
                            // The place must be from 0 to the inventory size inclusive; with 10
                            // items, 0 to 10 are sent and 11 shows the info box. Text that is not
                            // a number is dropped without a message.
                            if (ValueAccessors.getSize(StringTable.getInventory()) >= place && place >= 0) {
                                GameMain.sendSlot(StringTable.getDq1(), place);
                                break;
                            }
                            Attributes.showInfo(ValueAccessors.getInfoText(), 20,
                                    StringTable.getOkText());
                        } catch (Exception ex) {}
                    }
                    break;
                }
            case 88834:
                {
                    String text = ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen()));
                    StringTable.closeInput();
                    if (!StringTable.safeEquals(text, GameMain.getEmptyText())) {
                        try {
                            int amount = GameState.parseInt(text);
                            // Only amounts above zero are sent; zero, negative and unparsable
                            // input are dropped without a message.
                            if (amount > 0) {
                                StaticValues.sendIntAmount(StringTable.getDq1(), amount);
                            }
                        } catch (Exception ex) {}
                    }
                    break;
                }
            case 88835:
                {
                    try {
                        int itemIndex = GameState.parseInt((String) item);
                        int amount = GameState.parseInt(ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen())));
                        currentDialog = null;
                        // The amount must be at least 1 and strictly less than the item's current
                        // count. For example, with a count of 5, amounts 1 to 4 are accepted.
                        // Unparsable text shows the same error.
                        if (amount > 0 && amount
                                < StringTable.getCount(ValueAccessors.getItemsAt(StringTable.getInventory())[itemIndex])) {
                            Attributes.setItemCount(StringTable.getDq1(), itemIndex, amount);
                            break;
                        }
                    } catch (Exception ex) {
                        // An unparsable number or an item index outside the inventory also lands
                        // here and shows the count error after the dialog is dropped.
                        currentDialog = null;
                    }
                    ValueAccessors.showText(StaticValues.getCountError());
                    break;
                }
            case 88836:
                // Limits the field to 6 characters before showing the input screen; its button
                // sends 888361, and resetInputLimits later restores 500.
                GameStringsKt.setMaxSize(GameState.getTextField(Attributes.getInputScreen()), 6);
                StringTable.showInput(Attributes.getInputScreen(), ValueAccessors.getInputTitle(),
                        new Sprite2(GameMain.getRetryLabel(), GameStringsKt.getGameCanvas(), 888361, null), 1);
                break;
            case 88837:
                {
                    String text = ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen()));
                    StringTable.closeInput();
                    try {
                        Attributes.sendIndexed(StringTable.getDq1(),
                                GameState.parseInt(ValueAccessors.trim(text)));
                        break;
                    } catch (Exception ex) {
                        break;
                    }
                }
            case 88838:
                {
                    String first = ValueAccessors.trim(ValueAccessors.getText(StaticValues.getGameScreen2FirstLabel(StringTable.getPairScreen())));
                    String second = ValueAccessors.trim(ValueAccessors.getText(GameMain.getSecondField(StringTable.getPairScreen())));
                    StringTable.closeInput();
                    // Both trimmed values need at least 6 characters and a value of at least
                    // 99999. "123456" and "099999" pass, "12345" shows the length error, and
                    // "012345" shows the range error.
                    if (GameState.length(first) >= 6 && GameState.length(second) >= 6) {
                        try {
                            int firstValue = GameState.parseInt(first);
                            int secondValue = GameState.parseInt(second);
                            if (firstValue >= 99999 && secondValue >= 99999) {
                                Attributes.sendTwoInts(StringTable.getDq1(), firstValue, secondValue);
                                break;
                            }
                            ValueAccessors.showText(StringTable.getRangeError());
                            break;
                        } catch (Exception ex) {
                            ValueAccessors.showText(Attributes.getErrorText());
                            break;
                        }
                    }
                    ValueAccessors.showText(GameStringsKt.getLengthError());
                    break;
                }
            case 88839:
                {
                    String text = ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen()));
                    StringTable.closeInput();
                    try {
                        // Parsing only checks that the text is a number. The confirm box then
                        // carries the text to 888391, and its cancel button sends 8882.
                        GameState.parseInt(text);
                        ValueAccessors.showOptions(GameMain.getConfirmText(), 888391, text, 8882, null);
                        break;
                    } catch (Exception ex) {
                        Attributes.showInfo(Attributes.getInfoText(), 20,
                                StringTable.getOkText());
                        break;
                    }
                }
            case 88840:
                {
                    Board board = (Board) item;
                    StringTable.closeInput();
                    StringTable.sendBoardItems(StringTable.getDq1(), StringTable.getBoardId(board));
                    break;
                }
            case 88841:
                {
                    Board board = (Board) item;
                    StringTable.closeInput();
                    Attributes.sendBoardChoice(StringTable.getDq1(), StringTable.getBoardId(board));
                    break;
                }
            case 88842:
                GameMain.sendDefault(StringTable.getDq1());
                break;
            case 88843:
                {
                    String text = ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen()));
                    StringTable.closeInput();
                    if (StringTable.safeEquals(text, GameMain.getEmptyText())) {
                        ValueAccessors.showText(StringTable.getEmptyError());
                        break;
                    }
                    GameStringsKt.sendTextOnly(StringTable.getDq1(), text);
                    break;
                }
            case 888181:
                {
                    short value = StringTable.getCvShort((Short) item);
                    StaticValues.packetSenderB(StringTable.getDq1(), value,
                            ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen())));
                    StringTable.closeInput();
                    break;
                }
            case 888361:
                {
                    String text = ValueAccessors.getText(GameState.getTextField(Attributes.getInputScreen()));
                    StringTable.closeInput();
                    // A code needs at least 6 characters and must not be the empty text; a
                    // non-number shows the error text.
                    if (GameState.length(text) >= 6
                            && !StringTable.safeEquals(text, GameMain.getEmptyText())) {
                        try {
                            GameStringsKt.sendCode(StringTable.getDq1(), GameState.parseInt(text));
                            break;
                        } catch (Exception ex) {
                            ValueAccessors.showText(Attributes.getErrorText());
                            break;
                        }
                    }
                    ValueAccessors.showText(GameStringsKt.getLengthError());
                    break;
                }
            case 888391:
                try {
                    StringTable.closeInput();
                    // item is the numeric text that 88839 checked, so parsing here normally
                    // succeeds; a failure is dropped without a message.
                    int value = GameState.parseInt((String) item);
                    StringTable.sendIntOnly(StringTable.getDq1(), value);
                    break;
                } catch (Exception ex) {
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Confirm and cancel box; confirm sends 8881 carrying confirmText, and cancel sends 8882.
     */
    public final void onMessage(String confirmLabel, String cancelLabel, String confirmText, String text) {
        GameState.showDialog(GameState.getDialog(), text, new Sprite2(confirmLabel, this, 8881, confirmText), null,
                new Sprite2(cancelLabel, this, 8882, null));
        currentDialog = GameState.getDialog();
    }

    /**
     * The key is boxed into a list with its name, so that 8883 can unpack both.
     */
    public final void onMessageWithKey(String confirmLabel, String cancelLabel, short key, String keyName, String text) {
        SyncVector list = new SyncVector();
        GameState.addElement(list, new Short(key));
        GameState.addElement(list, keyName);
        GameState.showDialog(GameState.getDialog(), text, new Sprite2(confirmLabel, this, 8883, list), null,
                new Sprite2(cancelLabel, this, 8882, null));
        currentDialog = GameState.getDialog();
    }

    /**
     * Paints in layers: the screen unless frozen, then speech bubbles, the game loop, chat, the
     * dialog or else the popup, the overlay, and the countdown panel last. An exception is logged
     * and skips the remaining layers of this frame only.
     */
    @Override
    protected final void paint(Graphics graphics) {
        getGraphicsBuffer(this).graphics = graphics;
        try {
            if (GameMain.getCurrentScreen() != null && !Attributes.isScreenFrozen()) {
                GameState.drawScreen(GameMain.getCurrentScreen(), getGraphicsBuffer(this));
                Attributes.setClip(getGraphicsBuffer(this), 0, 0, GameMain.getWidth(),
                        GameMain.getHeight());
            }
            // Moves the origin back to (0, 0) whatever the screen left behind; a screen left
            // translated by (10, -4) gets translate(-10, 4). The clip is then reset to the full
            // screen.
            GameStringsKt.translate(getGraphicsBuffer(this), -GameState.getTranslateX(getGraphicsBuffer(this)),
                    -GameState.getTranslateY(getGraphicsBuffer(this)));
            Attributes.setClip(getGraphicsBuffer(this), 0, 0, GameMain.getWidth(),
                    GameMain.getHeight());
            drawTrails(getGraphicsBuffer(this));
            GameStringsKt.drawGameLoop(getGraphicsBuffer(this));
            // The chat panel clips to its box; the dialog and popup draw on the whole screen.
            ChatState.render(getGraphicsBuffer(this));
            Attributes.setClip(getGraphicsBuffer(this), 0, 0, GameMain.getWidth(), GameMain.getHeight());
            if (ValueAccessors.getCurrentDialog() != null) {
                ValueAccessors.drawDialog(ValueAccessors.getCurrentDialog(), getGraphicsBuffer(this));
            } else if (ValueAccessors.isVisible(GameState.getPopupMenu())) {
                Attributes.drawPopup(GameState.getPopupMenu(), getGraphicsBuffer(this));
            }
            ValueAccessors.drawOverlay(getGraphicsBuffer(this));
            // Countdown panel 30 px in from each side and 80 px tall, starting 118 px above the
            // bottom, with the icon at -98 and the text at -78. On a 320 px tall screen that is
            // rows 202 to 282, icon 222, text 242.
            if (GameState.getSecondsLeft() > 0) {
                Attributes.drawPanel(30, GameMain.getHeight() - 118, GameMain.getWidth() - 60,
                        80, getGraphicsBuffer(this));
                StaticValues.drawLoadingIcon(GameStringsKt.getCenterX(), GameMain.getHeight() - 98,
                        getGraphicsBuffer(this));
                Font font = GameState.getFont();
                Graphics3 painter = getGraphicsBuffer(this);
                short[] prefixTable = getStringTable();
                int prefixKey = toInt(GameStringsKt.countdownPrefixKeySeed());
                // The text is a decoded prefix, the seconds left, then a decoded suffix.
                StringBuffer buffer = StaticValues.appendInt(new StringBuffer(decodeRange(prefixTable,
                        0x1abab1 ^ toInt(GameMain.countdownPrefixOffsetSeed()),
                        0x1aaaec ^ toInt(Attributes.countdownPrefixLengthSeed()), 0x1aadd3 ^ prefixKey)),
                        GameState.getSecondsLeft());
                short[] suffixTable = getStringTable();
                int suffixKey = toInt(GameMain.countdownSuffixKeySeed());
                StaticValues.drawString(font, painter,
                        GameState.bufferToString(GameState.append(buffer,
                        decodeFromPointers(suffixTable, 0x1ab626 ^ toInt(ValueAccessors.countdownSuffixOffsetSeed()),
                        0x1ac5ed ^ toInt(ValueAccessors.countdownSuffixLengthSeed()), 0x1ab30e ^ suffixKey))),
                        GameStringsKt.getCenterX(), GameMain.getHeight() - 78, 2);
            }
        } catch (Exception ex) {
            GameState.logError(ex);
        }
    }

    /**
     * Side 1 uses slot 0 and any other value slot 1. A free slot starts at state 0 at the given
     * point, and the result is false when that slot is busy or GameState.isLoaded() is true.
     */
    public final boolean onPointerPressedAt(int side, int x, int y) {
        boolean result = false;
        if (!GameState.isLoaded()) {
            int slot;
            if (side == 1) {
                slot = 0;
            } else {
                slot = 1;
            }
            if (getTouchStatesOf(this)[slot] == -1) {
                getTouchStatesOf(this)[slot] = 0;
                getTouchXsOf(this)[slot] = x;
                getTouchYsOf(this)[slot] = y;
                result = true;
            }
        }
        return result;
    }

    @Override
    protected final void onKeyReleased(int keyCode) {
        lastKeyCode = 0;
        // The release of a key whose press went to a dialog sets no flag: the screen never saw the
        // press, and the dialog may already have closed.
        if (keyCode == dialogKeyCode) {
            dialogKeyCode = 0;
            return;
        }
        // Directional codes -1 to -4, -38 and -39 only clear their held flag; the others also set
        // their release flag. Digits 2, 4, 5, 6 and 8 are not checked against the move lock on
        // release, so a release during a lock still clears the flag.
        switch (keyCode) {
            case -39:
            case -2:
                ValueAccessors.getKeyHeld()[8] = false;
                break;
            case -38:
            case -1:
                ValueAccessors.getKeyHeld()[2] = false;
                break;
            case -22:
            case -7:
                ValueAccessors.getKeyHeld()[13] = false;
                getKeyReleasedOrNull()[13] = true;
                break;
            case -21:
            case -6:
                ValueAccessors.getKeyHeld()[12] = false;
                getKeyReleasedOrNull()[12] = true;
                break;
            case -5:
            case 10:
                ValueAccessors.getKeyHeld()[5] = false;
                getKeyReleasedOrNull()[5] = true;
                break;
            case -4:
                ValueAccessors.getKeyHeld()[6] = false;
                break;
            case -3:
                ValueAccessors.getKeyHeld()[4] = false;
                break;
            case Canvas.KEY_POUND:
                ValueAccessors.getKeyHeld()[11] = false;
                getKeyReleasedOrNull()[11] = true;
                break;
            case Canvas.KEY_STAR:
                ValueAccessors.getKeyHeld()[10] = false;
                getKeyReleasedOrNull()[10] = true;
                break;
            case Canvas.KEY_NUM0:
                ValueAccessors.getKeyHeld()[0] = false;
                getKeyReleasedOrNull()[0] = true;
                break;
            case Canvas.KEY_NUM1:
                if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                        && !StaticValues.isShown(GameMain.getOverlay())) {
                    ValueAccessors.getKeyHeld()[1] = false;
                    getKeyReleasedOrNull()[1] = true;
                }
                break;
            case Canvas.KEY_NUM2:
                if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                        && !StaticValues.isShown(GameMain.getOverlay())) {
                    ValueAccessors.getKeyHeld()[2] = false;
                    getKeyReleasedOrNull()[2] = true;
                }
                break;
            case Canvas.KEY_NUM3:
                if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                        && !StaticValues.isShown(GameMain.getOverlay())) {
                    ValueAccessors.getKeyHeld()[3] = false;
                    getKeyReleasedOrNull()[3] = true;
                }
                break;
            case Canvas.KEY_NUM4:
                if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                        && !StaticValues.isShown(GameMain.getOverlay())) {
                    ValueAccessors.getKeyHeld()[4] = false;
                    getKeyReleasedOrNull()[4] = true;
                }
                break;
            case Canvas.KEY_NUM5:
                if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                        && !StaticValues.isShown(GameMain.getOverlay())) {
                    ValueAccessors.getKeyHeld()[5] = false;
                    getKeyReleasedOrNull()[5] = true;
                }
                break;
            case Canvas.KEY_NUM6:
                if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                        && !StaticValues.isShown(GameMain.getOverlay())) {
                    ValueAccessors.getKeyHeld()[6] = false;
                    getKeyReleasedOrNull()[6] = true;
                }
                break;
            case Canvas.KEY_NUM7:
                ValueAccessors.getKeyHeld()[7] = false;
                getKeyReleasedOrNull()[7] = true;
                break;
            case Canvas.KEY_NUM8:
                if (GameMain.getCurrentScreen() == StaticValues.getPlayScreen() && StaticValues.isPlaying()
                        && !StaticValues.isShown(GameMain.getOverlay())) {
                    ValueAccessors.getKeyHeld()[8] = false;
                    getKeyReleasedOrNull()[8] = true;
                }
                break;
            case Canvas.KEY_NUM9:
                ValueAccessors.getKeyHeld()[9] = false;
                getKeyReleasedOrNull()[9] = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onPointerDragged(int px, int py) {
        // The tap flag drops once the pointer is 10 px or more from the press point on either
        // axis: from (100, 100), a move to (105, 109) keeps it and one to (110, 100) clears it.
        if (GameMain.abs(px - Attributes.getPressX()) >= 10
                || GameMain.abs(py - StaticValues.getPressY()) >= 10) {
            pointerDragged = false;
        }
        pointerX = px;
        pointerY = py;
        // The index moves before the store, so the first drag writes slot 1 and the ring goes 1,
        // 2, 3, 0.
        int next = getTouchIndexOrZero() + 1;
        touchIndex = next;
        if (next > 3) {
            touchIndex = 0;
        }
        Attributes.getTouchPoints()[getTouchIndexOrZero()] = new Entity(px, py);
    }

    /**
     * Draws each busy slot's current frame, chosen by its state 0 to 4, centred on its point, but
     * only when that point is on screen.
     */
    public final void drawTouches(Graphics3 painter) {
        if (!GameState.isLoaded()) {
            for (int slot = 0; slot < 2; slot++) {
                if (getTouchStatesOf(this)[slot] != -1
                        && GameStringsKt.isOnScreen(getTouchXsOf(this)[slot], getTouchYsOf(this)[slot])) {
                    drawImageSafe(painter, getFrameImagesOrNull()[slot][getTouchStatesOf(this)[slot]],
                            getTouchXsOf(this)[slot], getTouchYsOf(this)[slot], Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        }
    }

    /**
     * Resets GameScreen4.hitZone to -1 so that no button stays highlighted after release.
     */
    @Override
    protected final void onPointerReleased(int px, int py) {
        // pointerReleased stays true until resetKeyStates, so the release is seen for one frame.
        pointerPressed = false;
        pointerReleased = true;
        GameScreen4.hitZone = -1;
        pointerX = px;
        pointerY = py;
    }

    /**
     * Returns to the main menu and resets game data. The menu switch comes first, so it still
     * happens if a reset step throws; the error is logged and the later steps are skipped.
     */
    public final void initGame() {
        isPointerActive = false;
        GameStringsKt.switchTo(Attributes.getMainMenu());
        try {
            GameState.resetGame();
            GameState.clearCache();
            StringTable.clearAll();
            StringTable.closeInput();
            GameMain.clearEntries();
            StaticValues.configA(true);
            // Volume is set to 100 before the data and the four screens are loaded.
            Config.volume = 100;
            GameMain.loadAll();
            GameMain.addScreen(StringTable.getScreenOne());
            GameMain.addScreen(GameState.getScreenTwo());
            GameMain.addScreen(GameStringsKt.getScreenThree());
            GameMain.addScreen(StringTable.getScreenFour());
            Board.cached = null;
        } catch (Exception ex) {
            GameState.logError(ex);
        }
    }

    /**
     * Call once per frame. Each busy slot moves to its next frame and is freed when the state
     * reaches 5, so frames 0 to 4 each show once. Slot 0 drifts left and slot 1 right, both moving
     * up one pixel per call, even on the call that frees the slot.
     */
    public final void tickTouches() {
        if (!GameState.isLoaded()) {
            for (int slot = 0; slot < 2; slot++) {
                if (getTouchStatesOf(this)[slot] != -1) {
                    getTouchStatesOf(this)[slot]++;
                    if (getTouchStatesOf(this)[slot] >= 5) {
                        getTouchStatesOf(this)[slot] = -1;
                    }
                    if (slot == 0) {
                        getTouchXsOf(this)[slot]--;
                    } else {
                        getTouchXsOf(this)[slot]++;
                    }
                    getTouchYsOf(this)[slot]--;
                }
            }
        }
    }

    /**
     * Marks the game as no longer suspended and lets onTick run the touch handling again.
     */
    public final void resume() {
        isSuspended = false;
        isPointerActive = true;
    }

    /**
     * Resets the static fields to 0, false or null, including the shared screens, images, key
     * arrays, the string table and instance. The decode helpers then have no table until
     * cinitclone runs again.
     */
    public static void clears() {
        screenHeight = 0;
        halfWidth = 0;
        halfHeight = 0;
        gameScreen = null;
        resourceLoader = null;
        gameWorld = null;
        mapView = null;
        hudPanel = null;
        currentDialog = null;
        stateManager = null;
        sceneController = null;
        scoreBoard = null;
        mainMenu = null;
        settingsStore = null;
        countdown = 0;
        buttonImages = null;
        iconWidth = 0;
        iconHeight = 0;
        selectedIndex = 0;
        lastKeyCode = 0;
        isDirty = false;
        isPaused = false;
        backgroundImage = null;
        secondsLeft = 0;
        elapsedTime = 0L;
        lastUpdateTime = 0L;
        isCompact = false;
        keyReleased = null;
        lastTickTime = 0L;
        lastSlowTickTime = 0L;
        touchIndex = 0;
        lastKeyTime = 0L;
        pointerXs = null;
        pointerYs = null;
        pointerStates = null;
        hudIcons = null;
        logoImage = null;
        frameImages = null;
        loadState = 0;
        sfxEnabled = false;
        vibrationEnabled = false;
        isGameOver = false;
        isSuspended = false;
        isTouchScreen = false;
        isLargeScreen = false;
        isSmallScreen = false;
        isHighResScreen = false;
        instance = null;
        keyStates = null;
        keyHandled = null;
        pointerPressed = false;
        pointerDragged = false;
        pointerReleased = false;
        pointerX = 0;
        pointerY = 0;
        pressX = 0;
        pressY = 0;
        stringTable = null;
        touchPoints = null;
        frameCounter = 0;
        pendingCount = 0;
        tickReady = false;
        slowTickReady = false;
        isLicensed = false;
        screenWidth = 0;
    }
}
