/*
 * Sets up and starts the game from the MIDlet constructor: the static block fills a short array of
 * encoded characters and key tables, and the constructor decodes names and messages from that
 * array, reads resource text into urlString and modeByte, prints a line, initializes game state,
 * makes an IntegrityCheck the menu scene and shows the canvas. Most platform and decode calls go
 * through a static wrapper that does the work only when some check method returns a value in
 * range, and otherwise returns null, false or 0 or does nothing. clears drops all static state.
 */
package main;

import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;
import unnamed.GuardedAccessors;
import unnamed.IntegrityCheck;
import unnamed.Static;

public class GameMidlet extends MIDlet {
    /**
     * Seven entries each, filled in cinitclone from successive nextKeyString and nextKeyInt calls.
     */
    public static String[] keyStrings;
    public static int[] keyInts;
    public static byte[] flagBytes;
    public static int[] indexes;
    public static byte flagA;
    public static int seedInt;
    public static String seedString;
    public static byte modeByte;
    public static String urlString;
    /**
     * Set by the constructor to the running MIDlet and cleared by clears.
     */
    public static GameMidlet instance;
    public static byte stateByte;

    static {
        Static.regClass(27);
        cinitclone();
    }

    // XOR-encoded character data, sliced by the decode helpers below
    private static short[] encodedShorts;

    /**
     * Runs from the static block, so the encoded array and tables exist before the constructor
     * decodes anything.
     */
    public static void cinitclone() {
        encodedShorts = new short[]{
                2405, 2403, 2401, 2410, 2416, 2346, 2416, 2428, 2416, 2868,
                2870, 2859, 2866, 2861, 2848, 2849, 2870, 2922, 2864, 2876,
                2864, 403, 405, 407, 412, 390, 488, 498, 2542, 2530,
                2450, 2448, 2445, 2452, 2443, 2438, 2439, 2448, 2552, 2530,
                895, 839, 838, 965, 833, 783, 845, 7564, 833, 783,
                574, 671, 7628, 844, 783, 844, 839, 838, 846, 783,
                860, 7572, 783, 845, 7664, 838, 783, 888, 846, 863,
                865, 877, 868, 769, 895, 893, 864, 771, 783, 868,
                965, 833, 839, 783, 886, 832, 858, 859, 858, 845,
                842, 789, 783, 868, 838, 965, 833, 783, 892, 859,
                846, 861, 2966, 2990, 2991, 2860, 2984, 3046, 2980, 5477,
                2984, 3046, 2775, 2678, 5413, 2981, 3046, 2981, 2990, 2991,
                2983, 3046, 2997, 5501, 3046, 2980, 5401, 2991, 3046, 2961,
                2983, 2998, 2952, 2948, 2957, 3048, 2966, 2964, 2953, 3050,
                3046, 2957, 2860, 2984, 2990, 3046, 2975, 2985, 2995, 2994,
                2995, 2980, 2979, 3068, 3046, 2957, 2991, 2860, 2984, 3046,
                2965, 2994, 2983, 2996, 415, 1457, 1456, 1442, 1481, 1500
        };
        keyStrings = new String[]{
                GuardedAccessors.nextKeyString(),
                GuardedAccessors.nextKeyString(),
                GuardedAccessors.nextKeyString(),
                GuardedAccessors.nextKeyString(),
                GuardedAccessors.nextKeyString(),
                GuardedAccessors.nextKeyString(),
                GuardedAccessors.nextKeyString()
        };
        keyInts = new int[]{
                StringDecoder.nextKeyInt(), StringDecoder.nextKeyInt(),
                StringDecoder.nextKeyInt(), StringDecoder.nextKeyInt(),
                StringDecoder.nextKeyInt(), StringDecoder.nextKeyInt(),
                StringDecoder.nextKeyInt()
        };
        // Of the seven flags only slot 3 starts at 1; in indexes, slots 1 to 5 hold their own
        // index while slots 0 and 6 stay 0.
        byte[] flags = new byte[7];
        flags[3] = (byte) 1;
        flagBytes = flags;
        int[] indexValues = new int[7];
        indexValues[1] = 1;
        indexValues[2] = 2;
        indexValues[3] = 3;
        indexValues[4] = 4;
        indexValues[5] = 5;
        indexes = indexValues;
        flagA = (byte) 1;
        seedInt = StringDecoder.nextKeyInt();
        seedString = Lists.emptyString();
        modeByte = (byte) 0;
        stateByte = (byte) 0;
    }

    /**
     * Each decode below passes encodedShorts from getShorts with an offset, a length and a key,
     * each made by XORing a constant with toInt of an accessor; when toInt yields 0 the constant
     * is used as it stands.
     */
    public GameMidlet() {
        GuardedAccessors.getSettings().mode = Lists.getDefaultMode();
        instance = this;
        short[] shorts = getShorts();
        int key = toInt(Lists.getIntKey());
        // urlString receives the whole text of the resource whose name is decoded here, as read by
        // readResource.
        GameMidlet.urlString = readUrl(decodeKey(shorts, 0x1aaba2 ^ toInt(GuardedAccessors.getKeyC()), 0x1ac944 ^ toInt(GuardedAccessors.getKeyB()), 0x1ab489 ^ key));
        short[] shorts1 = getShorts();
        int key1 = toInt(ObfuscatedHelpers.getKey4());
        modeByte = ObfuscatedHelpers.toByte(readUrl(decodeAt(shorts1, 0x1aa797 ^ toInt(ObfuscatedHelpers.getKey3()), 0x1ab708 ^ toInt(GameUtil.getMask()), 0x1ab141 ^ key1)));
        PrintStream stream = GuardedAccessors.getStream();
        short[] shorts2 = getShorts();
        int key2 = toInt(GuardedAccessors.getCode());
        StringBuffer buffer = GameData.append(new StringBuffer(decodeRange(shorts2, 0xdc33 ^ toInt(GameData.getResKey()), 0x1abaa6 ^ toInt(StringDecoder.getKeyC()), 0x1ac7f3 ^ key2)), StringDecoder.getSuffix());
        short[] shorts3 = getShorts();
        int key3 = toInt(GameUtil.getSeedB());
        // The printed line joins a decoded string, StringDecoder.getSuffix, a second decoded
        // string and Lists.getSuffix, in that order.
        GameUtil.println(stream, GameData.toString(GameUtil.appendKey(GameData.append(buffer, decodeFallback(shorts3, 0xdc22 ^ toInt(ObfuscatedHelpers.getKey1()), 0x1aabd2 ^ toInt(ObfuscatedHelpers.getKey2()), 0x1aaebd ^ key3)), Lists.getSuffix())));
        // State and data are initialized and IntegrityCheck.tickCount reset before the
        // IntegrityCheck menu scene is created, so the count is zero when that scene is
        // constructed.
        GuardedAccessors.initState();
        GameData.initData();
        IntegrityCheck.tickCount = 0;
        GameView.menuScene = new IntegrityCheck();
        GameView menu = GameUtil.createCanvas();
        // The canvas's view is set to the new GameView before the canvas is handed to the display.
        GameUtil.getCanvas().view = menu;
        GameCanvas canvas = GameUtil.getCanvas();
        setDisplay(getDisplay(this), canvas);
        GameCanvas runner = GameUtil.getCanvas();
        // In debug mode the canvas thread is not started, so nothing runs it from here.
        if (!GameUtil.isDebug()) {
            GuardedAccessors.startThread(new Thread(runner));
        }
        short[] shorts4 = getShorts();
        int key4 = toInt(MathUtil.getMathKey());
        MathUtil.logMessage(decodeSeeded(shorts4, 0x1ac637 ^ toInt(Lists.getKeyH()), 0x1ab722 ^ toInt(GameUtil.getSeedC()), 0x1ac12b ^ key4));
    }

    /**
     * For a non-empty s, asks the platform to open it and, once platformRequest returns, ends the
     * MIDlet and returns; a ConnectionNotFoundException is logged and falls through, as does an
     * empty s, to logging a decoded message.
     */
    public static void launchUrl(String s) {
        if (!StringDecoder.isEqual(s, Lists.emptyString())) {
            try {
                platformRequest(MathUtil.getMidlet(), s);
                notifyDestroyed(MathUtil.getMidlet());
                return;
            } catch (ConnectionNotFoundException e) {
                GameData.logException(e);
            }
        }
        short[] shorts = getShorts();
        int key = toInt(StringDecoder.getKeyA());
        MathUtil.logMessage(decodeRange(shorts, 0x1aab60 ^ toInt(GameUtil.getSeedA()), 0x1ab6bd ^ toInt(StringDecoder.getSeedB()), 0x1ab60c ^ key));
    }

    /**
     * Opens the resource named by a decoded prefix followed by s, sizes the buffer from
     * GameData.available, reads it fully and decodes the bytes with a charset name that is itself
     * decoded. Any exception from sizing, reading or decoding gives Lists.emptyString instead; the
     * finally block closes a non-null stream and ignores errors from closing.
     */
    private static String readResource(String s) {
        short[] shorts = getShorts();
        int key = toInt(GameData.getResName());
        InputStream stream = GameUtil.openResource(GameData.toString(GameData.append(new StringBuffer(decodeKey(shorts, 0x1aaa60 ^ toInt(GuardedAccessors.getKeyA()), 0x1aaec3 ^ toInt(Lists.getKeyF()), 0x1aa62b ^ key)), s)));
        String s1;
        try {
            byte[] bs = new byte[GameData.available(stream)];
            Lists.readFully(stream, bs);
            short[] shorts1 = getShorts();
            int key2 = toInt(GameData.getCharsetKey());
            s1 = new String(bs, decodeShortString(shorts1, 0x1ab94f ^ toInt(Lists.getKeyE()), 0x1aba07 ^ toInt(ObfuscatedHelpers.getKey5()), 0x1aa21c ^ key2));
        } catch (Exception e) {
            s1 = Lists.emptyString();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
        return s1;
    }

    /**
     * Like the other wrappers, does the work only when its check passes, here MathUtil.checkMath()
     * >= 0, and returns null otherwise; the Object parameter is cast back to short[].
     */
    public static String decodeShortString(Object data, int offset, int length, int key) {
        String result;
        if (MathUtil.checkMath() >= 0) {
            result = GuardedAccessors.decodeShorts((short[]) data, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    public static Display getDisplay(Object midlet) {
        Display display;
        if (Lists.checkLevel() >= 0) {
            display = Display.getDisplay((MIDlet) midlet);
        } else {
            display = null;
        }
        return display;
    }

    public static String readUrl(Object name) {
        String result;
        if (Lists.checkLevel() >= 0) {
            result = readResource((String) name);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Requires a strictly positive checkSession, as decodeAt does with checkLevel, unlike the
     * wrappers that accept zero.
     */
    public static String decodeSeeded(Object data, int offset, int length, int key) {
        String result;
        if (GameUtil.checkSession() > 0) {
            result = ObfuscatedHelpers.decodeXor((short[]) data, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Calls the MIDlet only when getKeyZero is zero or negative; otherwise reports false without
     * making any request.
     */
    public static boolean platformRequest(Object midlet, Object url) throws ConnectionNotFoundException {
        boolean result;
        if (Crypto.getKeyZero() <= 0) {
            result = ((MIDlet) midlet).platformRequest((String) url);
        } else {
            result = false;
        }
        return result;
    }

    public static String decodeAt(Object data, int offset, int length, int key) {
        String result;
        if (Lists.checkLevel() > 0) {
            result = GameUtil.decodeAtIndex((short[]) data, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    public static String decodeKey(Object data, int offset, int length, int key) {
        String result;
        if (GuardedAccessors.checkState() >= 0) {
            result = Crypto.decodeChars((short[]) data, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Shows the canvas only when checkGameState is negative; for zero or above setCurrent is not
     * called and the display keeps its current screen.
     */
    public static void setDisplay(Object display, Object canvas) {
        if (GameData.checkGameState() < 0) {
            ((Display) display).setCurrent((Displayable) canvas);
        }
    }

    /**
     * Hands out the shared array itself, not a copy, so callers read the same entries that clears
     * later nulls.
     */
    public static short[] getShorts() {
        short[] shorts;
        if (GuardedAccessors.checkState() > 0) {
            shorts = GameMidlet.encodedShorts;
        } else {
            shorts = null;
        }
        return shorts;
    }

    public static int toInt(Object o) {
        int result;
        if (ObfuscatedHelpers.checkVersion() < 0) {
            result = ObfuscatedHelpers.parseInt(o);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Ends the MIDlet only for a positive checkMath; launchUrl returns right after this either
     * way.
     */
    public static void notifyDestroyed(Object midlet) {
        if (MathUtil.checkMath() > 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    /**
     * Accepts zero and negative checkGameState, the reverse of setDisplay, which needs it strictly
     * negative.
     */
    public static String decodeFallback(Object data, int offset, int length, int key) {
        String result;
        if (GameData.checkGameState() <= 0) {
            result = Lists.decodeLegacy((short[]) data, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Needs getKeyZero strictly negative, while platformRequest also accepts zero.
     */
    public static String decodeRange(Object data, int offset, int length, int key) {
        String result;
        if (Crypto.getKeyZero() < 0) {
            result = GameData.decodeShortRange((short[]) data, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The lifecycle callbacks are empty; all setup happens in the constructor and static block.
     */
    @Override
    protected void destroyApp(boolean z) {
    }

    @Override
    protected void pauseApp() {
    }

    @Override
    protected void startApp() {
    }

    /**
     * Resets every static field to null or 0, encodedShorts included, so decodes after this get no
     * data from getShorts.
     */
    public static void clears() {
        keyStrings = null;
        keyInts = null;
        flagBytes = null;
        indexes = null;
        flagA = 0;
        seedInt = 0;
        seedString = null;
        modeByte = 0;
        urlString = null;
        instance = null;
        stateByte = 0;
        encodedShorts = null;
    }
}
