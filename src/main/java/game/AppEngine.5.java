/*
 * Holds one shared set of static fields (images, counters, tile arrays, map, path and panel
 * settings) and exposes them through static accessors. Each accessor checks the status() value of
 * one helper class and then returns the field or forwards the call, or else falls back to zero,
 * null or doing nothing. String accessors pass a short array and three ints on to a decoder in one
 * of several helper classes. Drawing and image helpers cast their Object arguments to Painter,
 * Image or MIDlet just before the call. Two launchers call Lookups.prepare() and then hand a new
 * thread to ConstantLookup, and clears() puts every field back to its default.
 */
package game;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;
import game.main.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Every member is static, so the whole program shares one copy of each field rather than holding a
 * copy per object.
 */
public final class AppEngine
{
        /**
         * These public fields are read and written directly by other classes, with no status gate
         * in front of them.
         */
        public static int stateA;
        public static int stateB;
        public static int stateC;
        public static int stateD;
        public static int stateE;
        public static int stateF;
        public static boolean flagG;
        public static boolean flagH2;
        /**
         * These private images can only be reached through the getImage accessors, and each
         * accessor tests a different helper class.
         */
        private static Image imageI;
        private static Image imageJ;
        private static Image imageK;
        private static Image imageL;
        private static Image imageM;
        private static Image imageN;
        private static Image imageO;
        /**
         * These private counters are read through the getCount accessors, which return 0 when
         * their gate fails.
         */
        private static int countP;
        private static int countQ;
        private static int countR;
        private static int countS;
        private static int countT;
        private static int countU;
        private static int countV;
        private static int countW;
        private static int tileDefs;
        private static int countY;
        private static int countZ;
        public static int bufferIndex;
        /**
         * These private arrays and the lock are handed out as the live references, not copies,
         * whenever their gate passes.
         */
        private static int[] pageOffsets;
        private static short[][] tileMaps;
        private static boolean[] flags;
        private static int[] indexTable;
        private static short[] shortBuffer;
        private static Object lock;
        private static byte[][] tileData;
        private static Image[] frameImages;
        private static Image[] spriteFrames;
        public static int mapHeight;
        public static int cellCount;
        public static int depthLevel;
        public static int errorCode;
        public static char[] charBuffer;
        public static int[] colorBuffer;
        public static Image background;
        public static byte phase;
        public static String mapName;
        public static String label;
        public static byte difficulty;
        public static byte mapFlagB;
        public static byte language;
        public static short spawnCount;
        public static short pointer;
        public static int pathCount;
        public static int pathIndex;
        public static int pathTarget;
        private static short[] shortTable;
        public static int currentPath;
        public static SyncVector dataStore;
        public static String[] mapNames;
        public static SyncTable leftPanel;
        public static SyncTable rightPanel;
        public static int frameIndex;
        public static int frameCount;

        /**
         * Lookups.prepare() runs on the caller's thread before the LoaderTask thread is built. The
         * Thread is passed to ConstantLookup.startThread instead of being started here.
         */
        public static void launchIndexedTask(final int index) {
            Lookups.prepare();

            Thread thread = new Thread(new LoaderTask(index));
            ConstantLookup.startThread(thread);
        }

        /**
         * This follows the same order as launchIndexedTask but wraps an AnimationTask for the
         * given index.
         */
        public static void launchIndexedJob(final int index) {
            Lookups.prepare();

            Thread thread = new Thread(new AnimationTask(index));
            ConstantLookup.startThread(thread);
        }

        /**
         * The short[] cast sits inside the true branch of the conditional, so a wrong argument
         * type throws ClassCastException only when Flags.status() is positive. Otherwise the
         * method returns null.
         */
        public static String stringFromTable(Object var0, int var1, int var2, int var3) {
                return Flags.status() > 0 ? StringTable.decode((short[])var0, var1, var2, var3) : null;
        }

        /**
         * Drawing happens only when Drawing.status() is positive, and in every other case the call
         * does nothing. The eight ints go to drawRegion2 in the order they arrive.
         */
        public static void drawRegion(Object var0, Object var1, int var2, int var3, int var4, int var5, int var6, int var7, int var8, int var9) {
                if (Drawing.status() > 0) {
                        ((Painter)var0).drawRegion2((Image)var1, var2, var3, var4, var5, var6, var7, var8, var9);
                }
        }

        /**
         * An image is loaded only when StringTable2.status() is negative. For zero or a positive
         * status no resource is read and null is returned, so callers must handle null.
         */
        public static Image loadImage(Object var0) {
                return StringTable2.status() < 0 ? GameCanvas.loadImage((String)var0) : null;
        }

        /**
         * StringDecoder.decode is reached only for a negative Lookups.status(), and any other
         * status yields null.
         */
        public static String decodeLookup(Object var0, int var1, int var2, int var3) {
                return Lookups.status() < 0 ? StringDecoder.decode((short[])var0, var1, var2, var3) : null;
        }

        /**
         * Zero is both the fallback and a value the field can really hold, so a caller cannot tell
         * a gated-off read from a stored zero.
         */
        public static int getCountZ() {
                return StringPool.status() >= 0 ? countZ : 0;
        }

        /**
         * The shared array itself is returned, so any element a caller writes changes the flags
         * for every other reader.
         */
        public static boolean[] getFlags() {
                return StringPool.status() > 0 ? flags : null;
        }

        public static int getCountT() {
                return Lookups.status() <= 0 ? countT : 0;
        }

        /**
         * notifyDestroyed tells the platform that the MIDlet has entered the destroyed state. It
         * is called only when StringDecoder.status() is zero or below.
         */
        public static void exitMidlet(Object var0) {
                if (StringDecoder.status() <= 0) {
                        ((MIDlet)var0).notifyDestroyed();
                }

        }

        public static int getCountU() {
                return Flags.status() >= 0 ? countU : 0;
        }

        public static int getCountY() {
                return StringTable2.status() < 0 ? countY : 0;
        }

        public static int getCountW() {
                return StringTable2.status() < 0 ? countW : 0;
        }

        public static String decodeDrawing(Object var0, int var1, int var2, int var3) {
                return Lookups.status() <= 0 ? Drawing.decode((short[])var0, var1, var2, var3) : null;
        }

        public static Image getImageK() {
                return StringDecoder.status() < 0 ? imageK : null;
        }

        /**
         * Both arguments pass to getTileChar in order when ConstantLookup.status() is zero or
         * above, and otherwise the result is 0.
         */
        public static int tileChar(int var0, int var1) {
                return ConstantLookup.status() >= 0 ? getTileChar(var0, var1) : 0;
        }

        public static int[] getIndexTable() {
                return Flags.status() >= 0 ? indexTable : null;
        }

        public static Image[] getFrameImages() {
                return ConstantLookup.status() >= 0 ? frameImages : null;
        }

        public static Image getImageL() {
                return StringPool.status() >= 0 ? imageL : null;
        }

        public static Object getLock() {
                return ConstantLookup.status() > 0 ? lock : null;
        }

        public static String lookupString(Object var0, int var1, int var2, int var3) {
                return Drawing.status() > 0 ? ConstantLookup.lookup((short[])var0, var1, var2, var3) : null;
        }

        /**
         * Both arguments pass to getTileFlag in order when Lookups.status() is zero or below, and
         * otherwise the result is 0.
         */
        public static int tileFlag(int var0, int var1) {
                return Lookups.status() <= 0 ? getTileFlag(var0, var1) : 0;
        }

        public static Image getImageI() {
                return StringPool.status() >= 0 ? imageI : null;
        }

        public static int getCountV() {
                return StringDecoder.status() < 0 ? countV : 0;
        }

        public static int getCountS() {
                return Flags.status() > 0 ? countS : 0;
        }

        public static Image[] getSpriteFrames() {
                return StringTable2.status() < 0 ? spriteFrames : null;
        }

        public static String lookupFromTable(Object var0, int var1, int var2, int var3) {
                return StringDecoder.status() <= 0 ? Lookups.lookup((short[])var0, var1, var2, var3) : null;
        }

        public static String decodeTable2(Object var0, int var1, int var2, int var3) {
                return Drawing.status() >= 0 ? StringTable2.decode((short[])var0, var1, var2, var3) : null;
        }

        /**
         * Width is gated on a negative StringDecoder.status(), while getScaledHeight is gated on a
         * non-negative ConstantLookup.status(). One of them can therefore return 0 while the other
         * returns a real size.
         */
        public static int getScaledWidth(Object var0) {
                return StringDecoder.status() < 0 ? Painter.scaledWidth((Image)var0) : 0;
        }

        /**
         * The four ints pass unchanged to drawImage2, and the call happens only when
         * StringDecoder.status() is negative.
         */
        public static void drawImage(Object var0, Object var1, int var2, int var3, int var4) {
                if (StringDecoder.status() < 0) {
                        ((Painter)var0).drawImage2((Image)var1, var2, var3, var4);
                }

        }

        public static int getCountQ() {
                return Flags.status() > 0 ? countQ : 0;
        }

        public static int getTileDefs() {
                return Flags.status() > 0 ? tileDefs : 0;
        }

        /**
         * The outer array is returned by reference, so its rows are shared with every other caller
         * too.
         */
        public static short[][] getTileMaps() {
                return StringDecoder.status() <= 0 ? tileMaps : null;
        }

        public static short[] getShortBuffer() {
                return Lookups.status() <= 0 ? shortBuffer : null;
        }

        public static int getScaledHeight(Object var0) {
                return ConstantLookup.status() >= 0 ? Painter.scaledHeight((Image)var0) : 0;
        }

        public static int getCountR() {
                return Flags.status() > 0 ? countR : 0;
        }

        public static String decodePool(Object var0, int var1, int var2, int var3) {
                return ConstantLookup.status() > 0 ? StringPool.decode((short[])var0, var1, var2, var3) : null;
        }

        public static int[] getPageOffsets() {
                return ConstantLookup.status() > 0 ? pageOffsets : null;
        }

        public static short[] getShortTable() {
                return StringTable2.status() <= 0 ? shortTable : null;
        }

        public static byte[][] getTileData() {
                return Lookups.status() < 0 ? tileData : null;
        }

        public static Image getImageM() {
                return StringTable2.status() < 0 ? imageM : null;
        }

        /**
         * In MIDP, getGraphics works only on mutable images and throws IllegalStateException for
         * immutable ones such as loaded resources. Pass an image made by createImage(width,
         * height) instead.
         */
        public static Graphics getGraphics(Object var0) {
                return ConstantLookup.status() > 0 ? ((Image)var0).getGraphics() : null;
        }

        public static Image getImageO() {
                return Lookups.status() <= 0 ? imageO : null;
        }

        public static Image getImageN() {
                return StringPool.status() >= 0 ? imageN : null;
        }

        /**
         * Image.createImage(width, height) builds a mutable image with every pixel white. It
         * throws IllegalArgumentException when either size is zero or negative, and here it is
         * called only when StringTable2.status() is zero or below.
         */
        public static Image createImage(int var0, int var1) {
                return StringTable2.status() <= 0 ? Image.createImage(var0, var1) : null;
        }

        public static Image getImageJ() {
                return Lookups.status() <= 0 ? imageJ : null;
        }

        public static int getCountP() {
                return ConstantLookup.status() > 0 ? countP : 0;
        }

        /**
         * The object goes to StringTable2.sizeOf when Flags.status() is positive, and otherwise
         * the size is reported as 0.
         */
        public static int getSize(Object var0) {
                return Flags.status() > 0 ? StringTable2.sizeOf(var0) : 0;
        }

        // Resets all static state of the class.
        public static void clears() {
                // Every field, including lock and every image and array, returns to its Java
                // default. A reference obtained earlier from a getter still points at the old
                // object, while later getter calls see null or zero.
                stateA = 0;
                stateB = 0;
                stateC = 0;
                stateD = 0;
                stateE = 0;
                stateF = 0;
                flagG = false;
                flagH2 = false;
                imageI = null;
                imageJ = null;
                imageK = null;
                imageL = null;
                imageM = null;
                imageN = null;
                imageO = null;
                countP = 0;
                countQ = 0;
                countR = 0;
                countS = 0;
                countT = 0;
                countU = 0;
                countV = 0;
                countW = 0;
                tileDefs = 0;
                countY = 0;
                countZ = 0;
                bufferIndex = 0;
                pageOffsets = null;
                tileMaps = null;
                flags = null;
                indexTable = null;
                shortBuffer = null;
                lock = null;
                tileData = null;
                frameImages = null;
                spriteFrames = null;
                mapHeight = 0;
                cellCount = 0;
                depthLevel = 0;
                errorCode = 0;
                charBuffer = null;
                colorBuffer = null;
                background = null;
                phase = 0;
                mapName = null;
                label = null;
                difficulty = 0;
                mapFlagB = 0;
                language = 0;
                spawnCount = 0;
                pointer = 0;
                pathCount = 0;
                pathIndex = 0;
                pathTarget = 0;
                shortTable = null;
                currentPath = 0;
                dataStore = null;
                mapNames = null;
                leftPanel = null;
                rightPanel = null;
                frameIndex = 0;
                frameCount = 0;
        }

        // Throws any throwable without declaring it as checked.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                // The cast to T is erased at run time, so the original throwable is thrown
                // unchanged. The RuntimeException return type lets a call be written as throw
                // rethrow$(e), which the compiler accepts, although the method never returns
                // normally.
                throw (T) thrown;
        }
}
