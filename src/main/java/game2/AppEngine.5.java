/*
 * Holds shared game state in static fields and exposes it through accessors. Each accessor checks
 * a level value from another class. When that check passes, it returns the field or forwards to a
 * decoder, painter or image call; otherwise it returns null or zero, or does nothing. Two entry
 * points run ErrorHandler.prepare and then hand a task to a new thread through
 * ConstantAccessors.startThread. clears resets every field to its default, so each getter then
 * yields null or zero even when its guard passes.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import game2.main.GameCanvas;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Every member is static, so all callers share one copy of each field below and no instance is
 * needed to reach them.
 */
public final class AppEngine {

	/**
	 * Public fields are read and written directly by other code; the private ones are reachable
	 * from outside only through the guarded getters further down.
	 */
	public static int timeA;
	public static int timeB;
	public static int countC;
	public static int countD;
	public static int countE;
	public static int countF;
	public static boolean paused;
	public static boolean debugMode;
	private static Image firstImage;
	private static Image imageTile;
	private static Image cursorImage;
	private static Image gridImage;
	private static Image imageFont;
	private static Image iconImage;
	private static Image borderImage;
	private static int bonus;
	private static int lives;
	private static int rank;
	private static int keys;
	private static int doors;
	private static int items;
	private static int ammo;
	private static int cellXOffset;
	private static int cellYOffset;
	private static int armor;
	private static int animFrame;
	public static int mapRevision;
	private static int[] intCache;
	private static short[][] adjacency;
	private static boolean[] flagTable;
	private static int[] intBuffer;
	private static short[] nodeParents;
	private static Object lockObject;
	private static byte[][] byteTable;
	private static Image[] imageSetA;
	private static Image[] imageSetB;
	public static int height;
	public static int indexC;
	public static int indexD;
	public static int indexE;
	public static char[] charBuffer;
	public static int[] intList;
	public static Image backdropImage;
	public static byte mode;
	public static String label1;
	public static String label2;
	public static byte byteL;
	public static byte byteM;
	public static byte byteN;
	public static short shortO;
	public static short flagWord;
	public static int intQ;
	public static int intR;
	public static int intS;
	private static short[] packedGraph;
	public static int intT;
	public static SyncVector handler;
	public static String[] labelNames;
	public static SyncHashtable menu;
	public static SyncHashtable panel;
	public static int intY;
	public static int intZ;

    /**
     * ErrorHandler.prepare completes on the caller's thread before the LoadTask is even
     * constructed, so anything it sets up is in place before the new thread can start; taskId
     * reaches the task unchanged.
     */
    public static void startLoader(int taskId) {
        ErrorHandler.prepare();
        ConstantAccessors.startThread(new Thread(new LoadTask(taskId)));
    }

    /**
     * Same order as startLoader: prepare runs first, then a FrameTask built from index is started
     * on its own thread.
     */
    public static void startSaver(int index) {
        ErrorHandler.prepare();
        ConstantAccessors.startThread(new Thread(new FrameTask(index)));
    }

    /**
     * Yields null unless Platform.platformLevel() is positive; when it is, data must be a short[]
     * or the cast throws ClassCastException, and offset, length and width pass to
     * ResourceStrings.decodeResource unchanged.
     */
    public static String resourceStringOrNull(Object data, int offset, int length, int width) {
        String out = null;
        if (Platform.platformLevel() > 0) {
            out = ResourceStrings.decodeResource((short[]) data, offset, length, width);
        }
        return out;
    }

    /**
     * Draws nothing unless Levels.levelsLevel() is positive; painter must then be a ScaledPainter
     * and image an Image, and the destination size and source region are handed on without any
     * clipping here.
     */
    public static void drawRegionIfReady(Object painter, Object image, int xDest, int yDest, int width, int height, int xSrc, int ySrc, int regionWidth, int regionHeight) {
        if (Levels.levelsLevel() > 0) {
            ((ScaledPainter) painter).drawRegion((Image) image, xDest, yDest, width, height, xSrc, ySrc, regionWidth, regionHeight);
        }
    }

    /**
     * The test is strictly negative: a helper level of 0 returns null just as a positive level
     * does, and only a level such as -1 reaches GameCanvas.showMessage with filename cast to
     * String.
     */
    public static Image loadImageIfReady(Object filename) {
        Image out = null;
        if (StringHelper.helperLevel() < 0) {
            out = GameCanvas.showMessage((String) filename);
        }
        return out;
    }

    /**
     * Decodes only while ErrorHandler.errorLevel() is negative; at level 0 the result is null,
     * unlike decodeLevelText, which accepts 0.
     */
    public static String decodeStringA(Object data, int offset, int length, int key) {
        String out = null;
        if (ErrorHandler.errorLevel() < 0) {
            out = StringDecoder.decodeShorts((short[]) data, offset, length, key);
        }
        return out;
    }

    /**
     * A result of 0 cannot be told apart from a stored frame of 0, since a negative constant level
     * also yields 0.
     */
    public static int getAnimFrame() {
        int out = 0;
        if (ConstantAccessor.constantLevel() >= 0) {
            out = animFrame;
        }
        return out;
    }

    /**
     * Returns the shared array reference itself, so a caller writing into it changes the table
     * that every later caller sees.
     */
    public static boolean[] getFlagTable() {
        boolean[] out = null;
        if (ConstantAccessor.constantLevel() > 0) {
            out = flagTable;
        }
        return out;
    }

    public static int getDoors() {
        int out = 0;
        if (ErrorHandler.errorLevel() <= 0) {
            out = doors;
        }
        return out;
    }

    /**
     * When the string level is zero or below, the MIDlet tells the platform it has entered the
     * destroyed state; midlet must be a MIDlet or the cast throws ClassCastException.
     */
    public static void exitIfReady(Object midlet) {
        if (StringDecoder.stringLevel() <= 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static int getItems() {
        int out = 0;
        if (Platform.platformLevel() >= 0) {
            out = items;
        }
        return out;
    }

    public static int getArmor() {
        int out = 0;
        if (StringHelper.helperLevel() < 0) {
            out = armor;
        }
        return out;
    }

    public static int getCellXOffset() {
        int out = 0;
        if (StringHelper.helperLevel() < 0) {
            out = cellXOffset;
        }
        return out;
    }

    /**
     * Accepts an error level of 0 or below, then forwards to Levels.decodeLevel with data cast to
     * short[].
     */
    public static String decodeLevelText(Object data, int offset, int length, int key) {
        String out = null;
        if (ErrorHandler.errorLevel() <= 0) {
            out = Levels.decodeLevel((short[]) data, offset, length, key);
        }
        return out;
    }

    public static Image getCursorImage() {
        Image out = null;
        if (StringDecoder.stringLevel() < 0) {
            out = cursorImage;
        }
        return out;
    }

    /**
     * x and y go to tileAt unchanged; a 0 result may mean the accessor level was negative rather
     * than that the tile holds 0.
     */
    public static int getTileAt(int x, int y) {
        int out = 0;
        if (ConstantAccessors.accessorLevel() >= 0) {
            out = tileAt(x, y);
        }
        return out;
    }

    public static int[] getIntBuffer() {
        int[] out = null;
        if (Platform.platformLevel() >= 0) {
            out = intBuffer;
        }
        return out;
    }

    public static Image[] getImageSetA() {
        Image[] out = null;
        if (ConstantAccessors.accessorLevel() >= 0) {
            out = imageSetA;
        }
        return out;
    }

    public static Image getGridImage() {
        Image out = null;
        if (ConstantAccessor.constantLevel() >= 0) {
            out = gridImage;
        }
        return out;
    }

    /**
     * A null result comes either from a non-positive accessor level or from clears having run;
     * synchronizing on that null would throw NullPointerException.
     */
    public static Object getLockObject() {
        Object out = null;
        if (ConstantAccessors.accessorLevel() > 0) {
            out = lockObject;
        }
        return out;
    }

    /**
     * Forwards to ConstantAccessors.decodeShortString only while Levels.levelsLevel() is positive;
     * otherwise null.
     */
    public static String decodeStringB(Object data, int offset, int length, int key) {
        String out = null;
        if (Levels.levelsLevel() > 0) {
            out = ConstantAccessors.decodeShortString((short[]) data, offset, length, key);
        }
        return out;
    }

    /**
     * Like getTileAt, a 0 result is ambiguous: it may come from the guard, which here needs an
     * error level of 0 or below, rather than from tileCost.
     */
    public static int getTileCost(int x, int y) {
        int out = 0;
        if (ErrorHandler.errorLevel() <= 0) {
            out = tileCost(x, y);
        }
        return out;
    }

    public static Image getFirstImage() {
        Image out = null;
        if (ConstantAccessor.constantLevel() >= 0) {
            out = firstImage;
        }
        return out;
    }

    public static int getAmmo() {
        int out = 0;
        if (StringDecoder.stringLevel() < 0) {
            out = ammo;
        }
        return out;
    }

    public static int getKeys() {
        int out = 0;
        if (Platform.platformLevel() > 0) {
            out = keys;
        }
        return out;
    }

    public static Image[] getImageSetB() {
        Image[] out = null;
        if (StringHelper.helperLevel() < 0) {
            out = imageSetB;
        }
        return out;
    }

    /**
     * The string level must be 0 or below before the arguments reach ErrorHandler.decodeError.
     */
    public static String decodeStringC(Object data, int offset, int length, int key) {
        String out = null;
        if (StringDecoder.stringLevel() <= 0) {
            out = ErrorHandler.decodeError((short[]) data, offset, length, key);
        }
        return out;
    }

    /**
     * Accepts a levels value of 0 or above and passes data, cast to short[], to
     * StringHelper.decodeHelper.
     */
    public static String decodeStringD(Object data, int offset, int length, int key) {
        String out = null;
        if (Levels.levelsLevel() >= 0) {
            out = StringHelper.decodeHelper((short[]) data, offset, length, key);
        }
        return out;
    }

    /**
     * The width comes from ScaledPainter.scaledImageWidth, not Image.getWidth, and is returned
     * only while the string level is negative.
     */
    public static int getImageWidth(Object image) {
        int out = 0;
        if (StringDecoder.stringLevel() < 0) {
            out = ScaledPainter.scaledImageWidth((Image) image);
        }
        return out;
    }

    public static void drawImageIfReady(Object painter, Object image, int x, int y, int anchor) {
        if (StringDecoder.stringLevel() < 0) {
            ((ScaledPainter) painter).drawImage((Image) image, x, y, anchor);
        }
    }

    public static int getLives() {
        int out = 0;
        if (Platform.platformLevel() > 0) {
            out = lives;
        }
        return out;
    }

    public static int getCellYOffset() {
        int out = 0;
        if (Platform.platformLevel() > 0) {
            out = cellYOffset;
        }
        return out;
    }

    /**
     * The graph arrays returned here and by getNodeParents and getPackedGraph are the shared
     * references, not copies, so changes by a caller persist.
     */
    public static short[][] getAdjacency() {
        short[][] out = null;
        if (StringDecoder.stringLevel() <= 0) {
            out = adjacency;
        }
        return out;
    }

    public static short[] getNodeParents() {
        short[] out = null;
        if (ErrorHandler.errorLevel() <= 0) {
            out = nodeParents;
        }
        return out;
    }

    /**
     * Mirrors getImageWidth, but its guard differs: it needs an accessor level of 0 or above.
     */
    public static int getImageHeight(Object image) {
        int out = 0;
        if (ConstantAccessors.accessorLevel() >= 0) {
            out = ScaledPainter.scaledImageHeight((Image) image);
        }
        return out;
    }

    public static int getRank() {
        int out = 0;
        if (Platform.platformLevel() > 0) {
            out = rank;
        }
        return out;
    }

    /**
     * Decodes only while the accessor level is strictly positive, through
     * ConstantAccessor.decodeConstant.
     */
    public static String decodeStringE(Object data, int offset, int length, int key) {
        String out = null;
        if (ConstantAccessors.accessorLevel() > 0) {
            out = ConstantAccessor.decodeConstant((short[]) data, offset, length, key);
        }
        return out;
    }

    public static int[] getIntCache() {
        int[] out = null;
        if (ConstantAccessors.accessorLevel() > 0) {
            out = intCache;
        }
        return out;
    }

    public static short[] getPackedGraph() {
        short[] out = null;
        if (StringHelper.helperLevel() <= 0) {
            out = packedGraph;
        }
        return out;
    }

    public static byte[][] getByteTable() {
        byte[][] out = null;
        if (ErrorHandler.errorLevel() < 0) {
            out = byteTable;
        }
        return out;
    }

    public static Image getImageFont() {
        Image out = null;
        if (StringHelper.helperLevel() < 0) {
            out = imageFont;
        }
        return out;
    }

    /**
     * Each call asks the image for a fresh Graphics; MIDP allows this only on mutable images and
     * throws IllegalStateException for an immutable one.
     */
    public static Graphics getGraphics(Object image) {
        Graphics out = null;
        if (ConstantAccessors.accessorLevel() > 0) {
            out = ((Image) image).getGraphics();
        }
        return out;
    }

    public static Image getBorderImage() {
        Image out = null;
        if (ErrorHandler.errorLevel() <= 0) {
            out = borderImage;
        }
        return out;
    }

    public static Image getIconImage() {
        Image out = null;
        if (ConstantAccessor.constantLevel() >= 0) {
            out = iconImage;
        }
        return out;
    }

    /**
     * Image.createImage(width, height) builds a mutable image that getGraphics can draw on; MIDP
     * throws IllegalArgumentException when either size is zero or negative.
     */
    public static Image createImageIfReady(int width, int height) {
        Image out = null;
        if (StringHelper.helperLevel() <= 0) {
            out = Image.createImage(width, height);
        }
        return out;
    }

    public static Image getImageTile() {
        Image out = null;
        if (ErrorHandler.errorLevel() <= 0) {
            out = imageTile;
        }
        return out;
    }

    public static int getBonus() {
        int out = 0;
        if (ConstantAccessors.accessorLevel() > 0) {
            out = bonus;
        }
        return out;
    }

    /**
     * linkedList passes to StringHelper.helperCount untouched; 0 comes back whenever the platform
     * level is not positive.
     */
    public static int getHelperCount(Object linkedList) {
        int out = 0;
        if (Platform.platformLevel() > 0) {
            out = StringHelper.helperCount(linkedList);
        }
        return out;
    }

    /**
     * Assigns every static field its default: null for references, 0 for numbers and false for
     * flags. Afterwards, for example, getLives returns 0 even when the platform level is positive.
     */
    public static void clears() {
        timeA = 0;
        timeB = 0;
        countC = 0;
        countD = 0;
        countE = 0;
        countF = 0;
        paused = false;
        debugMode = false;
        firstImage = null;
        imageTile = null;
        cursorImage = null;
        gridImage = null;
        imageFont = null;
        iconImage = null;
        borderImage = null;
        bonus = 0;
        lives = 0;
        rank = 0;
        keys = 0;
        doors = 0;
        items = 0;
        ammo = 0;
        cellXOffset = 0;
        cellYOffset = 0;
        armor = 0;
        animFrame = 0;
        mapRevision = 0;
        intCache = null;
        adjacency = null;
        flagTable = null;
        intBuffer = null;
        nodeParents = null;
        lockObject = null;
        byteTable = null;
        imageSetA = null;
        imageSetB = null;
        height = 0;
        indexC = 0;
        indexD = 0;
        indexE = 0;
        charBuffer = null;
        intList = null;
        backdropImage = null;
        mode = 0;
        label1 = null;
        label2 = null;
        byteL = 0;
        byteM = 0;
        byteN = 0;
        shortO = 0;
        flagWord = 0;
        intQ = 0;
        intR = 0;
        intS = 0;
        packedGraph = null;
        intT = 0;
        handler = null;
        labelNames = null;
        menu = null;
        panel = null;
        intY = 0;
        intZ = 0;
    }

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T checks nothing at run time, so the given throwable is
        // thrown as it is, even a checked exception. The declared RuntimeException return type
        // lets a call site be written as a throw statement.
        throw (T) thrown;
    }

}
