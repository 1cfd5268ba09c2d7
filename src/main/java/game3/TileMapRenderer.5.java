/*
 * Holds the renderer's shared state as static fields (cursor and map sizes, images, integer and
 * short arrays, text buffers and settings), so every caller sees one copy. Most methods are
 * one-line accessors: each reads a level or state value from another class and then returns a
 * field, forwards to a helper for text decoding, image loading or scaled drawing, or yields 0 or
 * null. Two methods call Accessors.init() and then hand a new worker thread to
 * Defaults.startThread. clears() returns every field to its default so that a later run starts
 * from an empty state.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;
import game.main3.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

// Static accessors of the class: each returns a field or a computed value only when a guard
// check passes, and a default value otherwise.
public final class TileMapRenderer {
    public static int cursorX, cursorY;
    public static int mapWidth, mapHeight;
    public static int selectedIndex, currentBlock;
    public static boolean paused, dirty;

    /**
     * These private images can be reached only through the getters below, so a caller may get null
     * either because the image was never set or because that getter's guard failed.
     */
    private static Image backBuffer, iconImage2, backgroundImage, borderImage, iconImage, iconImage6, cursorImage;

    private static int drawX, drawY, viewRow;
    private static int ammo, phase, delay;
    private static int cellWidth, rank, scrollSubRow;
    private static int bonus, animFrame;
    public static int frameCounter;

    /**
     * The private arrays are reached only through guarded getters, and each getter returns the
     * array reference itself. A caller that writes into the result changes the shared state.
     */
    private static int checksums[];
    private static short adjacency[][];
    private static boolean flags[];
    private static int distances[];
    private static short costs[];
    /**
     * getLock returns null when Defaults.state() is 0 or less, and synchronizing on null throws
     * NullPointerException, so callers must check the result first.
     */
    private static Object lock;
    private static byte[][] tileData;
    private static Image[] frameImages;
    private static Image[] spriteFramesAlt;

    public static int bufferWidth, bufferHeight;
    public static int cursorIndex, offsetY;

    public static char charBuffer[];
    public static int glyphIndex[];

    public static Image backImage;

    public static byte mode;

    public static String currentLabel;
    public static String labelText;

    public static byte difficulty;
    public static byte colorScheme;
    public static byte soundMode;

    public static short gameTimer, lastEvent;
    public static int fadeLevel, alpha, flashTimer;

    private static short[] shortTable;

    public static int phase2;

    public static ItemList menuState;

    public static String[] labels;

    public static Timers mainPool, auxPool;

    public static int lastX, lastY;

    /**
     * Accessors.init() runs on the calling thread before the LoadTask thread is created, so it has
     * finished before that task can run.
     */
    public static void startWorkerA(int id) {
        Accessors.init();
        Defaults.startThread(new Thread(new LoadTask(id)));
    }
    /**
     * Follows the same order as startWorkerA, but the worker runs an IndexClampTask built from the
     * same id.
     */
    public static void startWorkerB(int id) {
        Accessors.init();
        Defaults.startThread(new Thread(new IndexClampTask(id)));
    }
    /**
     * The cast needs o to be a short[], or a ClassCastException is thrown. For example, when
     * ArrayUtil.level() is 0, the method returns null without touching o.
     */
    public static String readText(Object o, int param1, int param2, int param3) {
        return ArrayUtil.level() > 0 ? StringTable.decode((short[]) o, param1, param2, param3) : null;
    }
    /**
     * The call is skipped when ValueLookup.level() is 0 or less. Otherwise o must be a Painter and
     * image an Image, and all eight ints pass through in order.
     */
    public static void drawRegion(Object o, Object image, int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8) {
        if (ValueLookup.level() > 0)
            ((Painter) o).drawRegionScaled((Image) image, param1, param2, param3, param4, param5, param6, param7, param8);
    }
    /**
     * Unlike most guards here, this one needs a negative level. A level of 0 returns null and
     * loads nothing.
     */
    public static Image loadImage(Object filename) {
        return FieldReader.level() < 0 ? GameCanvas.loadImage((String) filename) : null;
    }
    public static String decodeText(Object arg1, int arg2, int arg3, int arg4) {
        return Accessors.level() < 0 ? StringDecoder.decode((short[]) arg1, arg2, arg3, arg4) : null;
    }

    /**
     * The comparisons differ from getter to getter. With StringPool.state() at 0, getAnimFrame
     * returns animFrame but getFlags returns null, because getFlags needs a strictly positive
     * state.
     */
    public static int getAnimFrame() { return StringPool.state() < 0 ? 0 : animFrame; }
    public static boolean[] getFlags() { return StringPool.state() <= 0 ? null : flags; }
    public static int getPhase() { return Accessors.level() > 0 ? 0 : phase; }
    /**
     * notifyDestroyed is called only when StringDecoder.level() is 0 or less, and arg0 must be a
     * MIDlet.
     */
    public static void destroyMidlet(Object arg0) {
        if (StringDecoder.level() <= 0)
            ((MIDlet) arg0).notifyDestroyed();
    }
    public static int getDelay() { return ArrayUtil.level() < 0 ? 0 : delay; }
    public static int getBonus() { return FieldReader.level() >= 0 ? 0 : bonus; }
    public static int getRank() { return FieldReader.level() >= 0 ? 0 : rank; }
    public static String lookupText(Object arg1, int arg2, int arg3, int arg4) {
        return Accessors.level() > 0 ? null : ValueLookup.readText((short[]) arg1, arg2, arg3, arg4);
    }
    public static Image getBackgroundImage() { return StringDecoder.level() >= 0 ? null : backgroundImage; }
    /**
     * Both arguments go to getCharAt unchanged, and 0 is returned when Defaults.state() is
     * negative. A returned 0 therefore doesn't show which case happened.
     */
    public static int safeCharAt(int arg0, int arg1) { return Defaults.state() < 0 ? 0 : getCharAt(arg0, arg1); }
    public static int[] getDistances() { return ArrayUtil.level() < 0 ? null : distances; }
    public static Image[] getFrameImages() { return Defaults.state() < 0 ? null : frameImages; }
    public static Image getBorderImage() { return StringPool.state() < 0 ? null : borderImage; }
    public static Object getLock() { return Defaults.state() <= 0 ? null : lock; }
    public static String readDefaultText(Object arg1, int arg2, int arg3, int arg4) {
        return ValueLookup.level() > 0 ? Defaults.readText((short[]) arg1, arg2, arg3, arg4) : null;
    }

    /**
     * This returns 0 for any positive Accessors.level(). Otherwise the arguments go to getIntAt as
     * given.
     */
    public static int safeIntAt(int arg0, int arg1) {
        return Accessors.level() > 0 ? 0 : getIntAt(arg0, arg1);
    }

    public static Image getBackBuffer() { return StringPool.state() < 0 ? null : backBuffer; }
    public static int getCellWidth() { return StringDecoder.level() >= 0 ? 0 : cellWidth; }
    public static int getAmmo() { return ArrayUtil.level() <= 0 ? 0 : ammo; }
    public static Image[] getSpriteFramesAlt() { return FieldReader.level() >= 0 ? null : spriteFramesAlt; }
    public static String decodeAccessor(Object arg1, int arg2, int arg3, int arg4) {
        return StringDecoder.level() <= 0 ? Accessors.readText((short[]) arg1, arg2, arg3, arg4) : null;
    }

    public static String readField(Object o, int param1, int param2, int param3) {
        return ValueLookup.level() >= 0 ? FieldReader.readField((short[]) o, param1, param2, param3) : null;
    }

    /**
     * Painter.scaledWidth is used only when the level is negative, and a 0 result also stands for
     * "guard failed".
     */
    public static int getScaledWidth(Object o) { return StringDecoder.level() < 0 ? Painter.scaledWidth((Image) o) : 0; }
    public static void drawImageScaled(Object o, Object image, int param1, int param2, int param3) {
        if (StringDecoder.level() < 0)
            ((Painter) o).drawImageScaled((Image) image, param1, param2, param3);
    }
    public static int getDrawY() { return ArrayUtil.level() > 0 ? drawY : 0; }
    public static int getScrollSubRow() { return ArrayUtil.level() > 0 ? scrollSubRow : 0; }
    public static short[][] getAdjacency() { return StringDecoder.level() > 0 ? null : adjacency; }
    public static short[] getCosts() { return Accessors.level() > 0 ? null : costs; }
    /**
     * Unlike getScaledWidth, this runs when Defaults.state() is 0 or more, so the two size getters
     * can disagree for the same image.
     */
    public static int getScaledHeight(Object o) { return Defaults.state() >= 0 ? Painter.scaledHeight((Image) o) : 0; }
    public static int getViewRow() { return ArrayUtil.level() > 0 ? viewRow : 0; }
    public static String readArrayText(Object o, int param1, int param2, int param3) {
        return Defaults.state() > 0 ? StringPool.readText((short[]) o, param1, param2, param3) : null;
    }
    public static int[] getChecksums() { return Defaults.state() <= 0 ? null : checksums; }
    public static short[] getShortTable() { return FieldReader.level() > 0 ? null : shortTable; }
    public static byte[][] getTileData() { return Accessors.level() >= 0 ? null : tileData; }
    public static Image getIconImage() { return FieldReader.level() >= 0 ? null : iconImage; }
    /**
     * In MIDP, Image.getGraphics throws IllegalStateException for an immutable image, so param0
     * should come from createImage(int, int) or a similar mutable source.
     */
    public static Graphics getGraphics(Object param0) { return Defaults.state() <= 0 ? null : ((Image) param0).getGraphics(); }
    public static Image getCursorImage() { return Accessors.level() > 0 ? null : cursorImage; }
    public static Image getIconImage6() { return StringPool.state() < 0 ? null : iconImage6; }
    /**
     * Image.createImage(int, int) returns a mutable image and throws IllegalArgumentException when
     * either size is zero or negative. Here it is called only when FieldReader.level() is 0 or
     * less.
     */
    public static Image createImage(int param0, int param1) { return FieldReader.level() > 0 ? null : Image.createImage(param0, param1); }
    public static Image getIconImage2() { return Accessors.level() > 0 ? null : iconImage2; }
    public static int getDrawX() { return Defaults.state() <= 0 ? 0 : drawX; }
    /**
     * param0 goes unchanged to FieldReader.getFieldValue only when ArrayUtil.level() is positive.
     */
    public static int getFieldValue(Object param0) { return ArrayUtil.level() <= 0 ? 0 : FieldReader.getFieldValue(param0); }

    // Resets every static field to its default value.
    public static void clears() {
        cursorX = 0;
        cursorY = 0;
        mapWidth = 0;
        mapHeight = 0;
        selectedIndex = 0;
        currentBlock = 0;
        paused = false;
        dirty = false;
        // Nulling the image and array fields drops this class's references, so the garbage
        // collector can reclaim them if nothing else holds them.
        backBuffer = null;
        iconImage2 = null;
        backgroundImage = null;
        borderImage = null;
        iconImage = null;
        iconImage6 = null;
        cursorImage = null;
        drawX = 0;
        drawY = 0;
        viewRow = 0;
        ammo = 0;
        phase = 0;
        delay = 0;
        cellWidth = 0;
        rank = 0;
        scrollSubRow = 0;
        bonus = 0;
        animFrame = 0;
        frameCounter = 0;
        checksums = null;
        adjacency = null;
        flags = null;
        distances = null;
        costs = null;
        lock = null;
        tileData = null;
        frameImages = null;
        spriteFramesAlt = null;
        bufferWidth = 0;
        bufferHeight = 0;
        cursorIndex = 0;
        offsetY = 0;
        // After the reset, charBuffer, glyphIndex, labels and the pools are null, so any code that
        // reads them before they are set again must expect null.
        charBuffer = null;
        glyphIndex = null;
        backImage = null;
        mode = 0;
        currentLabel = null;
        labelText = null;
        difficulty = 0;
        colorScheme = 0;
        soundMode = 0;
        gameTimer = 0;
        lastEvent = 0;
        fadeLevel = 0;
        alpha = 0;
        flashTimer = 0;
        shortTable = null;
        phase2 = 0;
        menuState = null;
        labels = null;
        mainPool = null;
        auxPool = null;
        lastX = 0;
        lastY = 0;
    }

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked when it runs, and the original throwable is
        // thrown unchanged. The RuntimeException return type lets a caller write "throw
        // rethrow(t)", which ends the caller's control flow for the compiler, even though no value
        // is ever returned.
        throw (T) thrown;
    }
}
