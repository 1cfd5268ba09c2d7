/*
 * Holds the game's shared state as static fields and passes image, drawing, text decoding and
 * lifecycle calls through to other classes. Most private fields are read through getters that ask
 * a check() method on another class and then return either the field or a fallback of 0 or null.
 * The class consulted and the direction of the comparison change from getter to getter. The two
 * start methods prepare ValueLookup and then hand a new thread to ConnectionFactory. clears() puts
 * every static field back to its default. All state is static, so every caller in the process
 * shares it.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.MainGameCanvas;
import game.main6.StringDecoder;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

// Each accessor below only yields its value when its guarding check passes; otherwise it yields a default.
public final class GameData {

   
    /**
     * ValueLookup.prepare() runs on the caller's thread before the new thread is even built, so
     * its work is done before LoadTask can run. param goes unchanged to the LoadTask constructor,
     * and ConnectionFactory starts the thread instead of a direct start().
     */
    public static void startLoader(int param) {
        ValueLookup.prepare();
        Thread loadThread = new Thread(new LoadTask(param));
        ConnectionFactory.startThread(loadThread);
    }

    /**
     * Same order as startLoader, but the runnable is an IndexClampTask built from param.
     */
    public static void startSaver(int param) {
        ValueLookup.prepare();
        Thread saveThread = new Thread(new IndexClampTask(param));
        ConnectionFactory.startThread(saveThread);
    }

    public static int selectedIndex;

    public static int cursorRow;

    public static int cursorCol;

    public static int scrollX;

    public static int scrollY;

    public static int currentIndex;

    public static boolean busy;

    public static boolean isPaused;

    private static Image bgImage;

    /**
     * The pass condition differs between getters: this one passes when MainAccess.check() is zero
     * or positive, while getImageK passes only on a negative StringDecoder.check(). A null result
     * can mean a failed check or an unset field.
     */
    public static Image getBgImage() {
        return MainAccess.check() >= 0 ? bgImage : null;
    }

    private static Image fgImage;

    public static Image getFgImage() {
        return ValueLookup.check() <= 0 ? fgImage : null;
    }

    public static Image getImageK() {
        return StringDecoder.check() < 0 ? imageK : null;
    }

    private static Image imageK;

    public static Image getImageL() {
        return MainAccess.check() >= 0 ? imageL : null;
    }

   private static Image imageL;

   public static Image getCursorImage() {
        return Controls.check() < 0 ? cursorImage : null;
    }

    private static Image cursorImage;

    public static Image getImageN() {
        return MainAccess.check() >= 0 ? imageN : null;
    }

    private static Image imageN;

    public static Image getFlagImage() {
        return ValueLookup.check() <= 0 ? flagImage : null;
    }
    
    private static Image flagImage;

    private static int drawX;

    /**
     * A failed check gives 0, which looks the same as a stored 0. For example, if
     * ConnectionFactory.check() returns 0, this gives 0 even when drawX is 40.
     */
    public static int getDrawX() {
        return ConnectionFactory.check() <= 0 ? 0 : drawX;
    }

    private static int drawY;

    public static int getDrawY() {
        return StringTable2.check() <= 0 ? 0 : drawY;
    }

    private static int spanZ;

    public static int getSpanZ() {
        return StringTable2.check() <= 0 ? 0 : spanZ;
    }

    private static int coarseX;

    public static int getCoarseX() {
        return StringTable2.check() <= 0 ? 0 : coarseX;
    }

    private static int fineX;

    /**
     * The test is written the other way round, but fineX is still returned when
     * ValueLookup.check() is 0 or negative. getFgImage and getFlagImage use the same condition.
     */
    public static int getFineX() {
        return ValueLookup.check() > 0 ? 0 : fineX;
    }

    private static int rangeX;

    /**
     * Passes on zero. getDrawY, getSpanZ, getCoarseX and getFineY ask the same
     * StringTable2.check() but fail on zero.
     */
    public static int getRangeX() {
        return StringTable2.check() < 0 ? 0 : rangeX;
    }

    private static int timerV;

    public static int getTimerV() {
        return StringDecoder.check() >= 0 ? 0 : timerV;
    }

    private static int coarseY;

    public static int getCoarseY() {
        return Controls.check() >= 0 ? 0 : coarseY;
    }

    private static int fineY;

    public static int getFineY() {
        return StringTable2.check() <= 0 ? 0 : fineY;
    }

    private static int rangeY;

    public static int getRangeY() {
        return Controls.check() >= 0 ? 0 : rangeY;
    }

    private static int frameCounter;

    public static int getFrameCounter() {
        return MainAccess.check() < 0 ? 0 : frameCounter;
    }

    /**
     * Public and unguarded, unlike frameCounter above. clears() resets both.
     */
    public static int frameCount;

    private static int[] intBuffer;

    public static int[] getIntBuffer() {
        return ConnectionFactory.check() <= 0 ? null : intBuffer;
    }

    private static short[][] shortGrid;

    public static short[][] getShortGrid() {
        return StringDecoder.check() > 0 ? null : shortGrid;
    }

    private static boolean[] flagArray;

    public static boolean[] getFlagArray() {
        return MainAccess.check() <= 0 ? null : flagArray;
    }

    private static int[] indexArray;

    public static int[] getIndexArray() {
        return StringTable2.check() < 0 ? null : indexArray;
    }

    private static short[] loadIds;

    public static short[] getLoadIds() {
        return ValueLookup.check() > 0 ? null : loadIds;
    }

    private static Object lock;

    /**
     * Passes only when ConnectionFactory.check() is strictly positive. Synchronizing on a null
     * result throws NullPointerException.
     */
    public static Object getLock() {
        return ConnectionFactory.check() > 0 ? lock : null;
    }

    private static byte[][] byteGrid;

    public static byte[][] getByteGrid() {
        return ValueLookup.check() >= 0 ? null : byteGrid;
    }

    private static Image[] imageArrayAh;

    public static Image[] getImageArrayAh() {
        return ConnectionFactory.check() < 0 ? null : imageArrayAh;
    }

    private static Image[] imageArrayAi;

    public static Image[] getImageArrayAi() {
        return Controls.check() >= 0 ? null : imageArrayAi;
    }

    public static int lastRow;

    public static int levelC;

    public static int gridSize;

    public static int levelE;

    public static char[] charBuffer;

    public static int[] intArrayG;

    public static Image backBuffer;

    public static byte flag;

    public static String currentName;

    public static String defaultName;

    public static byte stateL;

    public static byte stateM;

    public static byte stateN;

    public static short spawnX;

    public static short spawnY;

    public static int countQ;

    public static int countR;

    public static int countS;

    private static short[] routeData;

    public static short[] getRouteData() {
        return Controls.check() > 0 ? null : routeData;
    }

    public static int indexT;

    public static SynchronizedVector ownerU;

    public static String[] labels;

    public static SyncHashtable dialogW;

    public static SyncHashtable dialogX;

    public static int indexY;

    public static int indexZ;
    
    /**
     * The argument is cast to Image, so any other type throws ClassCastException.
     * Image.getGraphics() only works on mutable images such as those from createBuffer, and throws
     * IllegalStateException for immutable ones.
     */
    public static Graphics getGraphics(Object image) {
        return ConnectionFactory.check() <= 0 ? null : ((Image) image).getGraphics();
    }

    public static int getScaledHeight(Object image) {
        return ConnectionFactory.check() < 0 ? 0 : ScaledGraphics.scaledHeight((Image) image);
    }

    public static int getScaledWidth(Object image) {
        return StringDecoder.check() >= 0 ? 0 : ScaledGraphics.scaledWidth((Image) image);
    }

    /**
     * Draws only when StringDecoder.check() is negative; otherwise the call does nothing. target
     * must be a ScaledGraphics, not a plain Graphics.
     */
    public static void drawScaled(Object target, Object image, int x, int y, int anchor) {
        if (StringDecoder.check() < 0) {
            ((ScaledGraphics) target).drawImage7((Image) image, x, y, anchor);
        }
    }

    public static void drawScaledRegion(Object target, Object image, int x, int y, int width, int height, int param1, int param2, int param3, int param4) {

        // Returns early unless Strings.check() is positive. The four trailing ints reach
        // drawRegion7 untouched and in order.
        if (Strings.check() <= 0) {
            return;
        }
        ((ScaledGraphics) target).drawRegion7((Image) image, x, y, width, height, param1, param2, param3, param4);
    }

    /**
     * Image.createImage(width, height) gives a blank mutable image and throws
     * IllegalArgumentException when either size is zero or less. A positive Controls.check() gives
     * null instead.
     */
    public static Image createBuffer(int width, int height) {
        return Controls.check() <= 0 ? Image.createImage(width, height) : null;
    }

    /**
     * The name is cast to String and loaded by MainGameCanvas.loadImage only when Controls.check()
     * is negative.
     */
    public static Image loadImageFrom(Object name) {
        return Controls.check() >= 0 ? null : MainGameCanvas.loadImage((String) name);
    }

    /**
     * notifyDestroyed tells the platform the MIDlet is already in the destroyed state and does not
     * call its destroyApp, so any cleanup must happen before this call. Nothing happens when
     * StringDecoder.check() is positive.
     */
    public static void destroyMidlet(Object midlet) {
        if (StringDecoder.check() > 0) {
            return;
        }
        ((MIDlet) midlet).notifyDestroyed();
    }

    /**
     * Each String read method below casts obj to short[] and passes offset and both params
     * straight to one decoder class, returning null when its guard fails. This one decodes when
     * ValueLookup.check() is zero or less.
     */
    public static String readStrings(Object obj, int offset, int param1, int param2) {
        return ValueLookup.check() > 0 ? null : Strings.decodeStrings((short[]) obj, offset, param1, param2);

    }

    /**
     * Here the guard must be strictly negative. A ValueLookup.check() of 0 gives null here, while
     * readStrings would decode.
     */
    public static String readDecoded(Object obj, int offset, int param1, int param2) {
        return ValueLookup.check() < 0 ? StringDecoder.decodeChars((short[]) obj, offset, param1, param2) : null;

    }

    /**
     * array is an int, not an array reference, and goes with index to getCharAt. The guard passes
     * on zero or above, and a failure returns 0.
     */
    public static int readChar(int array, int index) {
        return ConnectionFactory.check() >= 0 ? getCharAt(array, index) : 0;

    }

    /**
     * Returns 0 on a positive ValueLookup.check(), so 0 from here may not come from getIntAt.
     */
    public static int readInt(int array, int index) {
        return ValueLookup.check() > 0 ? 0 : getIntAt(array, index);

    }

    public static String readText(Object obj, int offset, int param1, int param2) {
        return Strings.check() <= 0 ? null : ConnectionFactory.decodeText((short[]) obj, offset, param1, param2);
    }

    public static String readControl(Object obj, int offset, int param1, int param2) {
        return Strings.check() >= 0 ? Controls.decodeControl((short[]) obj, offset, param1, param2) : null;

    }

    public static String readAlt(Object obj, int offset, int param1, int param2) {
        return ConnectionFactory.check() <= 0 ? null : MainAccess.decodeAlt((short[]) obj, offset, param1, param2);

    }

    /**
     * obj is passed to Controls.lookupValue without a cast. The result is 0 unless
     * StringTable2.check() is positive.
     */
    public static int lookupValue(Object obj) {
         return StringTable2.check() <= 0 ? 0 : Controls.lookupValue(obj);

    }

    public static String readString(Object obj, int offset, int param1, int param2){
            return StringTable2.check() <= 0 ? null : StringTable.decodeString((short[]) obj, offset, param1, param2);
    }

    public static String readValue(Object obj, int offset, int param1, int param2) {
        return StringDecoder.check() > 0 ? null : ValueLookup.decodeValue((short[]) obj, offset, param1, param2);

    }

    /**
     * Resets every static field declared here, public ones included, to 0, false or null. It does
     * not stop a thread started by startLoader or startSaver. Images and tables are only
     * dereferenced here.
     */
    public static void clears() {
        selectedIndex = 0;
        cursorRow = 0;
        cursorCol = 0;
        scrollX = 0;
        scrollY = 0;
        currentIndex = 0;
        busy = false;
        isPaused = false;
        bgImage = null;
        fgImage = null;
        imageK = null;
        imageL = null;
        cursorImage = null;
        imageN = null;
        flagImage = null;
        drawX = 0;
        drawY = 0;
        spanZ = 0;
        coarseX = 0;
        fineX = 0;
        rangeX = 0;
        timerV = 0;
        coarseY = 0;
        fineY = 0;
        rangeY = 0;
        frameCounter = 0;
        frameCount = 0;
        intBuffer = null;
        shortGrid = null;
        flagArray = null;
        indexArray = null;
        loadIds = null;
        lock = null;
        byteGrid = null;
        imageArrayAh = null;
        imageArrayAi = null;
        lastRow = 0;
        levelC = 0;
        gridSize = 0;
        levelE = 0;
        charBuffer = null;
        intArrayG = null;
        backBuffer = null;
        flag = 0;
        currentName = null;
        defaultName = null;
        stateL = 0;
        stateM = 0;
        stateN = 0;
        spawnX = 0;
        spawnY = 0;
        countQ = 0;
        countR = 0;
        countS = 0;
        routeData = null;
        indexT = 0;
        ownerU = null;
        labels = null;
        dialogW = null;
        dialogX = null;
        indexY = 0;
        indexZ = 0;
    }

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // rethrow(e), so the compiler sees that branch end.
        throw (T) thrown;
    }
}
