/*
 * Holds game-wide state in static fields and passes work to helper classes behind per-call guards.
 * Public fields are read and written directly by other code. Each private field has a getter that
 * first asks one of several helper classes for a state value, then returns either the field or
 * 0/null depending on that value's sign. The same guard pattern wraps the pass-through calls for
 * text decoding, image creation and drawing, and application exit. clears resets the state, and
 * the two start methods hand an index to a new worker thread.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;
import main.Crypto;
import main.DisplayInfo;
import main.GameCanvas;
import main.GameData;
import main.GameUtil;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.TextDecoder;

// ---------------------------------------------------------------
// Shared game state with accessors that only answer when the
// state value of a helper class is in the expected range
// ---------------------------------------------------------------
public final class FrameComputer {
    /**
     * Public counters, flags and references like these carry no guard, so any class can change
     * them at any time; clears sets them back to defaults.
     */
    public static int sceneIndex;
    public static int frameCount;
    public static int frameDelay;
    public static int lives;
    public static int coins;
    public static int ammo;
    public static boolean dirty;
    public static boolean loaded;
    /**
     * Private images and tables from here on are reached only through the guarded getters below,
     * which can return null or 0 even while the field holds a value.
     */
    private static Image backgroundImage;
    private static Image imgWall;
    private static Image hudImage;
    private static Image imgRoad;
    private static Image fontImage;
    private static Image borderImage;
    private static Image barImage;
    private static int drawX;
    private static int drawY;
    private static int pageFour;
    private static int minX;
    private static int pageFive;
    private static int pageSix;
    private static int maxX;
    private static int endCol;
    private static int endRow;
    private static int mapCount;
    private static int frameCount2;
    public static int mapWidth;
    private static int[] intTable;
    private static short[][] adjacency;
    private static boolean[] flagArray;
    private static int[] distances;
    private static short[] parents;
    private static Object lock;
    private static byte[][] blocks;
    private static Image[] frames;
    private static Image[] imageArrayTwo;
    public static int cursorX;
    public static int cursorY;
    public static int mapPixelHeight;
    public static int offsetY;
    public static char[] charBuffer;
    public static int[] pixelBuffer;
    public static Image background;
    public static byte fillIndex;
    public static String title;
    public static String message;
    public static byte cursorRow;
    public static byte cursorCol;
    public static byte cursorIndex;
    public static short level;
    public static short offsetY2;
    public static int lives2;
    public static int timer;
    public static int stage;
    private static short[] scoreTable;
    public static int comboCount;
    public static GameScreen canvas;
    public static String[] labels;
    public static DataStore dataStoreA;
    public static DataStore dataStoreB;
    public static int hiScore;
    public static int bestTime;

    /**
     * GameData.sync runs on the caller's thread before the worker is built. The thread is handed
     * to StringDecoder.startThread rather than started here, and index reaches LoadTask unchanged.
     */
    public static void startLevelLoader(int index) {
        GameData.sync();
        Thread t = new Thread(new LoadTask(index));
        StringDecoder.startThread(t);
    }

    /**
     * Same sequence as startLevelLoader: sync first on the calling thread, then the index goes to
     * a new IndexSelectTask thread that StringDecoder.startThread receives.
     */
    public static void startAnimationTask(int index) {
        GameData.sync();
        Thread t = new Thread(new IndexSelectTask(index));
        StringDecoder.startThread(t);
    }

    /**
     * The guard runs before the cast. When MathUtil.mathState() is 0 or negative, the method
     * returns null without touching data, even if data is not a short[]. Otherwise a non-short[]
     * argument throws ClassCastException, and the three ints pass unchanged to TextDecoder.decode.
     */
    public static String decodeStrA(Object data, int off, int len, int xorVal) {
        if(MathUtil.mathState() <= 0) return null;
        return TextDecoder.decode((short[]) data, off, len, xorVal);
    }

    /**
     * Acts only when GameUtil.utilState() is positive. g must then be a ScaledGraphics and img an
     * Image, and the eight ints go in order to drawRegion8. A zero or negative state makes the
     * call a silent no-op.
     */
    public static void drawRegion(Object g, Object img, int p1, int p2, int p3, int p4,
                                   int p5, int p6, int p7, int p8) {
        if(GameUtil.utilState() > 0) {
            ((ScaledGraphics) g).drawRegion8((Image)img, p1, p2, p3, p4, p5, p6, p7, p8);
        }
    }

    /**
     * The guard is inverted: a helperState() of 0 or more yields null, so an image is loaded only
     * when the state is negative, and path must then be a String.
     */
    public static Image loadImageGuarded(Object path) {
        if(ObfuscatedHelpers.helperState() >= 0) return null;
        return GameCanvas.loadImage((String) path);
    }

    /**
     * Decodes only when GameData.dataState() is negative, so 0 counts as failing here, while
     * decodeStrC accepts 0.
     */
    public static String decodeStrB(Object data, int off, int len, int xorVal) {
        if(GameData.dataState() >= 0) return null;
        return Crypto.decode((short[]) data, off, len, xorVal);
    }

    /**
     * Getters differ on whether 0 passes. With displayState() equal to 0, this returns
     * frameCount2, while getFlagArray returns null.
     */
    public static int getFrameCount2() { return DisplayInfo.displayState() >= 0 ? frameCount2 : 0; }

    public static boolean[] getFlagArray() { return DisplayInfo.displayState() > 0 ? flagArray : null; }

    public static int getPageFive() { return GameData.dataState() <= 0 ? pageFive : 0; }

    /**
     * notifyDestroyed is reached only when Crypto.cryptoState() is 0 or negative; a positive state
     * returns without ending the MIDlet.
     */
    public static void quitApp(Object midlet) {
        if(Crypto.cryptoState() > 0) return;
        ((MIDlet) midlet).notifyDestroyed();
    }

    /**
     * Example: if mathState() returns 0, this yields pageSix, but getPageFour, getMinX, getDrawY
     * and getEndRow all yield 0 because they need a strictly positive value.
     */
    public static int getPageSix() { return MathUtil.mathState() >= 0 ? pageSix : 0; }

    public static int getMapCount() { return ObfuscatedHelpers.helperState() < 0 ? mapCount : 0; }

    public static int getEndCol() { return ObfuscatedHelpers.helperState() < 0 ? endCol : 0; }

    public static String decodeStrC(Object data, int off, int len, int xorVal) {
        if(GameData.dataState() > 0) return null;
        return GameUtil.decode((short[]) data, off, len, xorVal);
    }

    public static Image getHudImage() { return Crypto.cryptoState() < 0 ? hudImage : null; }

    /**
     * Passes the same idx and base to getCharAt whenever decoderState() is 0 or more. A negative
     * state gives 0, which a caller cannot tell apart from a stored 0.
     */
    public static int readCharAt(int idx, int base) {
        if(StringDecoder.decoderState() < 0) return 0;
        return getCharAt(idx, base);
    }

    public static int[] getDistances() { return MathUtil.mathState() >= 0 ? distances : null; }

    public static Image[] getFrames() { return StringDecoder.decoderState() >= 0 ? frames : null; }

    public static Image getImgRoad() { return DisplayInfo.displayState() >= 0 ? imgRoad : null; }

    /**
     * Returns null both when decoderState() is 0 or less and after clears has nulled lock, so a
     * caller that synchronizes on the result has to handle null.
     */
    public static Object getLock() {
        if(StringDecoder.decoderState() <= 0) return null;
        return lock;
    }

    public static String decodeStrD(Object data, int off, int len, int xorVal) {
        if(GameUtil.utilState() <= 0) return null;
        return StringDecoder.decodeShorts((short[]) data, off, len, xorVal);
    }

    /**
     * Gives getIntAt's result only when dataState() is 0 or negative; a positive state returns 0.
     */
    public static int readIntAt(int idx, int base) {
        if(GameData.dataState() > 0) return 0;
        return getIntAt(idx, base);
    }

    public static Image getBackgroundImage() { return DisplayInfo.displayState() >= 0 ? backgroundImage : null; }

    public static int getMaxX() { return Crypto.cryptoState() < 0 ? maxX : 0; }

    public static int getMinX() { return MathUtil.mathState() > 0 ? minX : 0; }

    public static Image[] getImageArrayTwo() { return ObfuscatedHelpers.helperState() < 0 ? imageArrayTwo : null; }

    public static String decodeStrE(Object data, int off, int len, int xorVal) {
        if(Crypto.cryptoState() > 0) return null;
        return GameData.decodeText((short[]) data, off, len, xorVal);
    }

    public static String decodeStrF(Object data, int off, int len, int xorVal) {
        if(GameUtil.utilState() < 0) return null;
        return ObfuscatedHelpers.decodeRaw((short[]) data, off, len, xorVal);
    }

    /**
     * Shares its guard with drawImage, acting only when cryptoState() is negative. getImageHeight
     * checks decoderState() instead, so width and height can disagree on whether they return 0.
     */
    public static int getImageWidth(Object img) {
        if(Crypto.cryptoState() >= 0) return 0;
        return ScaledGraphics.imageWidth((Image)img);
    }

    public static void drawImage(Object g, Object img, int x, int y, int anchor) {
        if(Crypto.cryptoState() >= 0) return;
        ((ScaledGraphics) g).drawImage8((Image)img, x, y, anchor);
    }

    public static int getDrawY() { return MathUtil.mathState() > 0 ? drawY : 0; }

    public static int getEndRow() { return MathUtil.mathState() > 0 ? endRow : 0; }

    /**
     * Written as a negated test: adjacency comes back for any cryptoState() of 0 or less.
     */
    public static short[][] getAdjacency() { return Crypto.cryptoState() > 0 ? null : adjacency; }

    public static short[] getParents() { return GameData.dataState() <= 0 ? parents : null; }

    public static int getImageHeight(Object img) {
        if(StringDecoder.decoderState() < 0) return 0;
        return ScaledGraphics.imageHeight((Image)img);
    }

    public static int getPageFour() { return MathUtil.mathState() > 0 ? pageFour : 0; }

    public static String decodeStrG(Object data, int off, int len, int xorVal) {
        if(StringDecoder.decoderState() <= 0) return null;
        return DisplayInfo.decodeChars((short[]) data, off, len, xorVal);
    }

    public static int[] getIntTable() { return StringDecoder.decoderState() > 0 ? intTable : null; }

    public static short[] getScoreTable() { return ObfuscatedHelpers.helperState() <= 0 ? scoreTable : null; }

    public static byte[][] getBlocks() { return GameData.dataState() < 0 ? blocks : null; }

    public static Image getFontImage() { return ObfuscatedHelpers.helperState() < 0 ? fontImage : null; }

    /**
     * Image.getGraphics works only on mutable images, such as those made by createImage below; an
     * immutable Image makes it throw IllegalStateException.
     */
    public static Graphics getGraphicsOf(Object img) {
        if(StringDecoder.decoderState() <= 0) return null;
        return ((Image)img).getGraphics();
    }

    public static Image getBarImage() { return GameData.dataState() <= 0 ? barImage : null; }

    public static Image getBorderImage() { return DisplayInfo.displayState() >= 0 ? borderImage : null; }

    /**
     * Image.createImage(w, h) needs both sizes positive and otherwise throws
     * IllegalArgumentException. A helperState() above 0 skips the call and returns null.
     */
    public static Image createImage(int w, int h) {
        if(ObfuscatedHelpers.helperState() > 0) return null;
        return Image.createImage(w, h);
    }

    public static Image getImgWall() { return GameData.dataState() <= 0 ? imgWall : null; }

    public static int getDrawX() { return StringDecoder.decoderState() > 0 ? drawX : 0; }

    public static int getHelperCount(Object data) {
        if(MathUtil.mathState() <= 0) return 0;
        return ObfuscatedHelpers.helperCount(data);
    }

    /**
     * Resets every static field declared above to 0, false or null, dropping the references to
     * images, tables, canvas and data stores. Afterward each guarded getter returns 0 or null
     * whatever the helper state, since the stored values are now defaults.
     */
    public static void clears() {
        sceneIndex = 0;
        frameCount = 0;
        frameDelay = 0;
        lives = 0;
        coins = 0;
        ammo = 0;
        dirty = false;
        loaded = false;
        backgroundImage = null;
        imgWall = null;
        hudImage = null;
        imgRoad = null;
        fontImage = null;
        borderImage = null;
        barImage = null;
        drawX = 0;
        drawY = 0;
        pageFour = 0;
        minX = 0;
        pageFive = 0;
        pageSix = 0;
        maxX = 0;
        endCol = 0;
        endRow = 0;
        mapCount = 0;
        frameCount2 = 0;
        mapWidth = 0;
        intTable = null;
        adjacency = null;
        flagArray = null;
        distances = null;
        parents = null;
        lock = null;
        blocks = null;
        frames = null;
        imageArrayTwo = null;
        cursorX = 0;
        cursorY = 0;
        mapPixelHeight = 0;
        offsetY = 0;
        charBuffer = null;
        pixelBuffer = null;
        background = null;
        fillIndex = 0;
        title = null;
        message = null;
        cursorRow = 0;
        cursorCol = 0;
        cursorIndex = 0;
        level = 0;
        offsetY2 = 0;
        lives2 = 0;
        timer = 0;
        stage = 0;
        scoreTable = null;
        comboCount = 0;
        canvas = null;
        labels = null;
        dataStoreA = null;
        dataStoreB = null;
        hiScore = 0;
        bestTime = 0;
    }

    // Throws any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the given throwable propagates as
        // is; the RuntimeException return type lets a caller write throw rethrow(e).
        throw (T) thrown;
    }
}
