/*
 * Holds the game's shared static state and passes calls through to helper classes. That state
 * includes the camera position split into tile, fine and remainder parts, cursor and frame
 * counters, icon images, lookup tables and round data. Nearly every method first calls check() on
 * one of several other classes, and each applies its own comparison to the result. When the
 * comparison holds, the method returns a field, decodes a string or draws; otherwise it returns 0
 * or null, or does nothing. Two methods start background threads after resetting ConfigAccessor,
 * and clears() returns every field to its default.
 */
package game5;

import game.main4.Config;
import game.main.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

public final class TileMap {
    public static int frameCount;

    public static int frameDelay;

    public static int cursorX;
    public static int cursorY;
    public static int frameCount2;
    public static int currentIndex;

    public static boolean isLoaded;

    public static boolean isDirty;





    /**
     * The icons are private, so callers reach them only through getters, and each getter uses a
     * different guard. For example, getIconHome needs StringDecoder.check() < 0 but getIconMenu
     * needs GameStateGuards.check() >= 0, so one call can yield null while another yields an
     * image.
     */
    private static Image iconBack;
    private static Image iconForward;
    private static Image iconHome;
    private static Image iconMenu;
    private static Image iconCursor;
    private static Image iconLogo;
    private static Image iconBadge;

    private static int keyState;
    private static int offsetY;
    private static int offsetX;
    /**
     * The camera position is kept as separate tile, fine and remainder values, each with its own
     * getter and guard. A failed guard yields 0, which callers cannot tell apart from a real zero
     * coordinate.
     */
    private static int cameraTileX;

    private static int animTick;
    private static int cameraRemainderX;
    private static int viewX;
    private static int cameraTileY;
    private static int cameraFineY;
    private static int cameraRemainderY;
    private static int blinkPhase;

    public static int currentScreen;

    private static int[] colorTable;
    private static short[][] neighborTable;
    private static boolean[] flagArray;
    private static int[] intTable;
    private static short[] shortTable;
    private static Object lock;
    private static byte[][] tileData;
    private static Image[] imageArrayA;
    private static Image[] frames;

    public static int gridX;
    public static int gridY;
    public static int frameCounter;
    public static int frameIndex;
    public static char[] charBuffer;
    public static int[] indexTable;
    public static Image background;
    public static byte colorMode;
    public static String titleText;
    public static String hintText;
    public static byte colorMode2;
    public static byte difficulty;
    public static byte playerState;
    public static short itemCount;
    public static short combo;
    public static int timer;
    public static int roundIndex;
    public static int bonusCount;
    private static short[] shortBuffer;
    public static int cameraMode;
    public static ItemList dataStream;
    public static String[] labelList;
    public static ResourceCache itemList;
    public static ResourceCache eventQueue;
    public static int playerCount;
    public static int exitCode;

    /**
     * ConfigAccessor.reset() runs on the calling thread before the ResourceLoader thread is even
     * created. Only resourceId is handed to the loader.
     */
    public static void startResourceLoad(int resourceId) {
        ConfigAccessor.reset();
        Accessors.start(new java.lang.Thread(new ResourceLoader(resourceId)));
    }

    /**
     * Same order as startResourceLoad: reset first, then a new thread running FrameTask with
     * tipIndex.
     */
    public static void startFrameTask(int tipIndex) {
        ConfigAccessor.reset();
        Accessors.start(new java.lang.Thread(new FrameTask(tipIndex)));
    }

    /**
     * Each decode method casts key to short[] and forwards offset, length and seed unchanged to a
     * different decoder. It returns null when the guard fails, so a key that is not a short[]
     * throws ClassCastException only when the guard passes.
     */
    public static String decodeText(Object key, int offset, int length, int seed) {
        return (Math2.check() > 0) ? Config.decodeShorts((short[]) key, offset, length, seed) : null;
    }

    /**
     * The nine values after canvas are forwarded in order to Painter.drawRegion. Nothing is drawn
     * when Constants.check() returns 0 or less, and canvas must be a Painter and sprite an Image.
     */
    public static void drawRegion(Object canvas, Object sprite, int width, int height, int seed, int textOffset, int secondOffset, int secondOffset2,
        int offsetIndex, int offsetIndex2) {
        if (Constants.check() > 0) {
            ((Painter) canvas).drawRegion((Image) sprite, width, height, seed, textOffset, secondOffset, secondOffset2, offsetIndex, offsetIndex2);
        }
    }

    public static Image loadImage(Object name) {
        return (StringTable.check() < 0) ? game.main.Assets.loadImage((String) name) : null;
    }

    public static String decodeConfig(Object key, int offset, int length, int seed) {
        return (ConfigAccessor.check() < 0) ? StringDecoder.decode((short[]) key, offset, length, seed) : null;
    }

    /**
     * Returns 0 both when the guard fails and when the phase really is 0.
     */
    public static int getBlinkPhase() {
        return (GameStateGuards.check() >= 0) ? blinkPhase : 0;
    }

    public static boolean[] getFlagArray() {
        return (GameStateGuards.check() > 0) ? flagArray : null;
    }

    public static int getAnimTick() {
        return (ConfigAccessor.check() <= 0) ? animTick : 0;
    }

    /**
     * notifyDestroyed tells the application manager the MIDlet is now destroyed; destroyApp is not
     * called by this path.
     */
    public static void exitApp(Object midlet) {
        if (StringDecoder.check() <= 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static int getCameraRemainderX() {
        return (Math2.check() >= 0) ? cameraRemainderX : 0;
    }

    public static int getCameraRemainderY() {
        // The Y remainder and X remainder use different guards. If StringTable.check() returns 0,
        // this returns 0 even when getCameraRemainderX would return its field.
        return (StringTable.check() < 0) ? cameraRemainderY : 0;
    }

    public static int getCameraTileY() {
        return (StringTable.check() < 0) ? cameraTileY : 0;
    }

    public static String decodeConstants(Object key, int offset, int length, int seed) {
        return (ConfigAccessor.check() <= 0) ? Constants.decodeWith((short[]) key, offset, length, seed) : null;
    }

    public static Image getIconHome() {
        return (StringDecoder.check() < 0) ? iconHome : null;
    }

    /**
     * Forwards c and s to cellValue and returns 0 when Accessors.check() is negative.
     */
    public static int lookupCellValue(int c, int s) {
        return (Accessors.check() >= 0) ? cellValue(c, s) : 0;
    }

    public static int[] getIntTable() {
        return (Math2.check() >= 0) ? intTable : null;
    }

    public static Image[] getImageArrayA() {
        return (Accessors.check() >= 0) ? imageArrayA : null;
    }

    public static Image getIconMenu() {
        return (GameStateGuards.check() >= 0) ? iconMenu : null;
    }

    /**
     * Callers that synchronize on the result must handle null, since synchronized on a null
     * reference throws NullPointerException.
     */
    public static Object getLock() {
        return (Accessors.check() > 0) ? lock : null;
    }

    public static String decodeAccess(Object key, int offset, int length, int seed) {
        return (Constants.check() > 0) ? Accessors.decodeAccess((short[]) key, offset, length, seed) : null;
    }

    /**
     * Forwards c and s to cellOffset; the result is 0 whenever ConfigAccessor.check() is positive.
     */
    public static int lookupCellOffset(int c, int s) {
        return (ConfigAccessor.check() <= 0) ? cellOffset(c, s) : 0;
    }

    public static Image getIconBack() {
        return (GameStateGuards.check() >= 0) ? iconBack : null;
    }

    public static int getViewX() {
        return (StringDecoder.check() < 0) ? viewX : 0;
    }

    public static int getCameraTileX() {
        return (Math2.check() > 0) ? cameraTileX : 0;
    }

    public static Image[] getFrames() {
        return (StringTable.check() < 0) ? frames : null;
    }

    public static String decodeConfigValue(Object key, int offset, int length, int seed) {
        return (StringDecoder.check() <= 0) ? ConfigAccessor.decodeConfig((short[]) key, offset, length, seed) : null;
    }

    public static String decodeTable(Object key, int offset, int length, int seed) {
        return (Constants.check() >= 0) ? StringTable.decodeTable((short[]) key, offset, length, seed) : null;
    }

    /**
     * Width and height use different guards: width needs StringDecoder.check() < 0, while height
     * at getScaledHeight needs Accessors.check() >= 0.
     */
    public static int getScaledWidth(Object sprite) {
        return (StringDecoder.check() < 0) ? Painter.scaledWidth((Image) sprite) : 0;
    }

    /**
     * Forwards x, y and anchor unchanged to Painter.drawImage; skipped when StringDecoder.check()
     * is 0 or more.
     */
    public static void drawImage(Object canvas, Object sprite, int x, int y, int anchor) {
        if (StringDecoder.check() < 0) {
            ((Painter) canvas).drawImage((Image) sprite, x, y, anchor);
        }
    }

    public static int getOffsetY() {
        return (Math2.check() > 0) ? offsetY : 0;
    }

    public static int getCameraFineY() {
        return (Math2.check() > 0) ? cameraFineY : 0;
    }

    /**
     * Returns the stored array reference itself, so writes into it by a caller change the shared
     * table.
     */
    public static short[][] getNeighborTable() {
        return (StringDecoder.check() <= 0) ? neighborTable : null;
    }

    public static short[] getShortTable() {
        return (ConfigAccessor.check() <= 0) ? shortTable : null;
    }

    public static int getScaledHeight(Object sprite) {
        return (Accessors.check() >= 0) ? Painter.scaledHeight((Image) sprite) : 0;
    }

    public static int getOffsetX() {
        return (Math2.check() > 0) ? offsetX : 0;
    }

    public static String decodeBytes(Object key, int offset, int length, int seed) {
        return (Accessors.check() > 0) ? GameStateGuards.decodeBytes((short[]) key, offset, length, seed) : null;
    }

    public static int[] getColorTable() {
        return (Accessors.check() > 0) ? colorTable : null;
    }

    public static short[] getShortBuffer() {
        return (StringTable.check() <= 0) ? shortBuffer : null;
    }

    public static byte[][] getTileData() {
        return (ConfigAccessor.check() < 0) ? tileData : null;
    }

    public static Image getIconCursor() {
        return (StringTable.check() < 0) ? iconCursor : null;
    }

    /**
     * In MIDP, getGraphics works only on mutable images and throws IllegalStateException
     * otherwise. Images from createImage below are mutable and suitable.
     */
    public static Graphics getGraphics(Object sprite) {
        return (Accessors.check() > 0) ? ((Image) sprite).getGraphics() : null;
    }

    public static Image getIconBadge() {
        return (ConfigAccessor.check() <= 0) ? iconBadge : null;
    }

    public static Image getIconLogo() {
        return (GameStateGuards.check() >= 0) ? iconLogo : null;
    }

    /**
     * MIDP createImage takes width and height, here x and y, and throws IllegalArgumentException
     * if either is zero or negative.
     */
    public static Image createImage(int x, int y) {
        return (StringTable.check() <= 0) ? Image.createImage(x, y) : null;
    }

    public static Image getIconForward() {
        return (ConfigAccessor.check() <= 0) ? iconForward : null;
    }

    public static int getKeyState() {
        return (Accessors.check() > 0) ? keyState : 0;
    }

    /**
     * Passes data straight to StringTable.readValue; 0 is returned when Math2.check() is 0 or
     * negative.
     */
    public static int readStringTable(Object data) {
        return (Math2.check() > 0) ? StringTable.readValue(data) : 0;
    }

    /**
     * Every field is reset, including icons, tables and lists set to null. Afterwards the getters
     * return null or 0 even when their guards pass, until something assigns the fields again.
     */
    public static void clears() {
        frameCount = 0; frameDelay = 0; cursorX = 0; cursorY = 0; frameCount2 = 0;
        currentIndex = 0; isLoaded = false; isDirty = false;
        iconBack = null; iconForward = null; iconHome = null; iconMenu = null;
        iconCursor = null; iconLogo = null; iconBadge = null;
        keyState = 0; offsetY = 0; offsetX = 0; cameraTileX = 0;
        animTick = 0; cameraRemainderX = 0; viewX = 0; cameraTileY = 0;
        cameraFineY = 0; cameraRemainderY = 0; blinkPhase = 0;
        currentScreen = 0; colorTable = null; neighborTable = null; flagArray = null;
        intTable = null; shortTable = null; lock = null; tileData = null;
        imageArrayA = null; frames = null;
        gridX = 0; gridY = 0; frameCounter = 0; frameIndex = 0; charBuffer = null;
        indexTable = null; background = null; colorMode = 0;
        titleText = null; hintText = null; colorMode2 = 0; difficulty = 0;
        playerState = 0; itemCount = 0; combo = 0; timer = 0; roundIndex = 0;
        bonusCount = 0; shortBuffer = null; cameraMode = 0; dataStream = null;
        labelList = null; itemList = null; eventQueue = null;
        playerCount = 0; exitCode = 0;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
