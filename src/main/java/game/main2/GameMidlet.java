/*
 * Entry point of the MIDlet, which sets up shared static state, turns slices of one encoded short
 * table into text and puts the game canvas on screen. The static block registers the class and
 * fills the fields with start values. The constructor stores the instance, reads a title and a
 * mode from resources named by decoded text, prints a log line and initialises config. It then
 * attaches the screen to the canvas, makes the canvas current, starts its thread if none runs and
 * shows a notice. Every small helper checks a state value from another class before delegating and
 * otherwise returns null, 0 or false.
 */
package game.main2;

import game.Config;
import app.ui2.GameCanvas;
import app.ui2.Static;
import app.ui2.Ticker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    static {
        Static.regClass(27);
        // Registration runs first, so the fields are only filled once the class is registered.
        cinitclone();
    }

    /**
     * Sets every static field to its start value; clears() sets them back to zero or null, so
     * calling this again restores the table that getEncoded hands out.
     */
    public static void cinitclone() {
        // Each decode takes a slice of this table by start and length and xors it with a key, as
        // StringDecoder.decodeChars does.
        encoded = new short[] { 2405, 2403, 2401, 2410, 2416, 2346, 2416, 2428, 2416, 2868, 2870, 2859, 2866, 2861, 2848, 2849, 2870, 2922, 2864, 2876, 2864, 403, 405, 407, 412, 390, 488, 498, 2542, 2530, 2450, 2448, 2445, 2452, 2443, 2438, 2439, 2448, 2552, 2530, 895, 839, 838, 965, 833, 783, 845, 7564, 833, 783, 574, 671, 7628, 844, 783, 844, 839, 838, 846, 783, 860, 7572, 783, 845, 7664, 838, 783, 888, 846, 863, 865, 877, 868, 769, 895, 893, 864, 771, 783, 868, 965, 833, 839, 783, 886, 832, 858, 859, 858, 845, 842, 789, 783, 868, 838, 965, 833, 783, 892, 859, 846, 861, 2966, 2990, 2991, 2860, 2984, 3046, 2980, 5477, 2984, 3046, 2775, 2678, 5413, 2981, 3046, 2981, 2990, 2991, 2983, 3046, 2997, 5501, 3046, 2980, 5401, 2991, 3046, 2961, 2983, 2998, 2952, 2948, 2957, 3048, 2966, 2964, 2953, 3050, 3046, 2957, 2860, 2984, 2990, 3046, 2975, 2985, 2995, 2994, 2995, 2980, 2979, 3068, 3046, 2957, 2991, 2860, 2984, 3046, 2965, 2994, 2983, 2996, 415, 1457, 1456, 1442, 1481, 1500 };
        strings = new String[] { Config.loadText(), Config.loadText(), Config.loadText(), Config.loadText(), Config.loadText(), Config.loadText(), Config.loadText() };
        ints = new int[] { TextUtil.defaultInt(), TextUtil.defaultInt(), TextUtil.defaultInt(), TextUtil.defaultInt(), TextUtil.defaultInt(), TextUtil.defaultInt(), TextUtil.defaultInt() };
        // bytes ends as seven entries, all zero except index 3, which is 1.
        byte[] initialBytes = new byte[7];
        initialBytes[3] = (byte) 1;
        bytes = initialBytes;
        // indices ends as {0, 1, 2, 3, 4, 5, 0}, since only entries 1 to 5 are set to their own
        // index.
        int[] initialIndices = new int[7];
        initialIndices[1] = 1;
        initialIndices[2] = 2;
        initialIndices[3] = 3;
        initialIndices[4] = 4;
        initialIndices[5] = 5;
        indices = initialIndices;
        flagA = (byte) 1;
        counter = TextUtil.defaultInt();
        label = DisplayInfo.defaultValue();
        mode = (byte) 0;
        flagB = (byte) 0;
    }

    public GameMidlet() {
        Config.getConfig().setting = DisplayInfo.initialSetting();
        instance = this;
        short[] titleTable = getEncoded();
        // Start, length and key are each a constant xored with a seed passed through unwrapInt,
        // which gives 0 unless StringTable.checkState2() is negative, leaving the bare constant.
        int titleKey = unwrapInt(DisplayInfo.titleXorSeed());
        // The decoded text is a resource name, and the content readResource finds for it becomes
        // the title.
        title = loadString(decodeShorts(titleTable, 0x1aaba2 ^ unwrapInt(Config.titleStartSeed()),
                0x1ac944 ^ unwrapInt(Config.titleLengthSeed()), 0x1ab489 ^ titleKey));
        short[] modeTable = getEncoded();
        int modeKey = unwrapInt(StringTable.modeXorSeed());
        // The mode is read from a resource the same way and turned into a byte by
        // StringTable.toByte.
        mode = StringTable.toByte(loadString(decodeStr2(modeTable,
                0x1aa797 ^ unwrapInt(StringTable.modeStartSeed()), 0x1ab708 ^ unwrapInt(ConfigAccess.modeLengthSeed()),
                0x1ab141 ^ modeKey)));
        PrintStream stream = Config.getOut();
        short[] headTable = getEncoded();
        int headKey = unwrapInt(Config.logHeadXorSeed());
        // The log line is the decoded head, then logText, then the decoded tail, then logNumber as
        // an int, printed on Config.getOut().
        StringBuffer buffer = Constants.append(new StringBuffer(decodeStr4(headTable,
                0xdc33 ^ unwrapInt(Constants.logHeadStartSeed()),
                0x1abaa6 ^ unwrapInt(TextUtil.logHeadLengthSeed()), 0x1ac7f3 ^ headKey)),
                TextUtil.logText());
        short[] tailTable = getEncoded();
        int tailKey = unwrapInt(ConfigAccess.logTailXorSeed());
        ConfigAccess.println(stream,
                Constants.bufferToString(ConfigAccess.appendInt(Constants.append(buffer,
                decodeStr3(tailTable, 0xdc22 ^ unwrapInt(StringTable.logTailStartSeed()),
                0x1aabd2 ^ unwrapInt(StringTable.logTailLengthSeed()), 0x1aaebd ^ tailKey)), DisplayInfo.logNumber())));
        // Config and constants are set up after logging and before the canvas and screen are used.
        Config.initConfig();
        Constants.init();
        // The tick count is reset and a new Ticker goes into GameScreen.menu before the screen is
        // fetched.
        Ticker.tickCount = 0;
        GameScreen.menu = new Ticker();

        GameScreen screen = ConfigAccess.getGameScreen();
        // The screen is attached before the canvas is made current or run, so its first paint or
        // tick already has a screen.
        ConfigAccess.getCanvas().screen = screen;
        GameCanvas canvas = ConfigAccess.getCanvas();
        setCurrent(getDisplay(this), canvas);
        Runnable runnable = ConfigAccess.getCanvas();
        // The canvas thread is started only when isRunning reports false, so a running loop is not
        // started a second time.
        if (!ConfigAccess.isRunning()) {
            Config.startThread(new Thread(runnable));
        }
        short[] noticeTable = getEncoded();
        int noticeKey = unwrapInt(Display2.noticeXorSeed());
        Display2.showText(decodeChars(noticeTable, 0x1ac637 ^ unwrapInt(DisplayInfo.noticeStartSeed()),
                0x1ab722 ^ unwrapInt(ConfigAccess.noticeLengthSeed()), 0x1ac12b ^ noticeKey));
    }

    /**
     * A string other than DisplayInfo.defaultValue() goes to the platform and the MIDlet then
     * ends; an equal string, or a ConnectionNotFoundException passed to handleError, falls through
     * to a decoded message.
     */
    public static void launchUrl(String str) {
        if (!TextUtil.sameText(str, DisplayInfo.defaultValue())) {
            try {
                requestPlatform(Display2.getMidlet(), str);
                notifyDestroyed(Display2.getMidlet());
                // The return skips the message only when no exception was thrown, whatever the
                // gated wrappers did.
                return;
            } catch (ConnectionNotFoundException e) {
                Constants.handleError(e);
            }
        }
        short[] table = getEncoded();
        int failKey = unwrapInt(TextUtil.launchFailXorSeed());
        Display2.showText(decodeStr4(table, 0x1aab60 ^ unwrapInt(ConfigAccess.launchFailStartSeed()),
                0x1ab6bd ^ unwrapInt(TextUtil.launchFailLengthSeed()), 0x1ab60c ^ failKey));
    }

    /**
     * Opens the resource named by a decoded path prefix plus str, reads all its bytes and converts
     * them using a decoded charset name.
     */
    private static String readResource(String str) {
        short[] pathTable = getEncoded();
        int pathKey = unwrapInt(Constants.pathXorSeed());
        InputStream inputStream = ConfigAccess.openResource(Constants.bufferToString(Constants.append(new StringBuffer(decodeShorts(pathTable,
                0x1aaa60 ^ unwrapInt(Config.pathStartSeed()), 0x1aaec3 ^ unwrapInt(DisplayInfo.pathLengthSeed()),
                0x1aa62b ^ pathKey)), str)));
        try {
            // The buffer starts at the size from available() and grows until the end of the
            // stream is reached.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Constants.available(inputStream));
            // Reads in 1024-byte chunks and writes exactly n bytes each time, so short reads lose
            // nothing.
            byte[] buf = new byte[1024];
            int n;
            while ((n = inputStream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            byte[] bArr = out.toByteArray();
            short[] charsetTable = getEncoded();
            int charsetKey = unwrapInt(Constants.charsetXorSeed());
            return new String(bArr, decodeCharset(charsetTable, 0x1ab94f ^ unwrapInt(DisplayInfo.charsetStartSeed()),
                    0x1aba07 ^ unwrapInt(StringTable.charsetLengthSeed()), 0x1aa21c ^ charsetKey));
        } catch (Exception e) {
            // Any exception while reading or converting, such as an unsupported charset name,
            // yields the default text instead of propagating.
            return DisplayInfo.defaultValue();
        } finally {
            // Close runs only if a stream was opened, and its errors are ignored so they cannot
            // replace the return value.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void destroyApp(boolean z) {
    }

    @Override
    protected void pauseApp() {
    }

    /**
     * The lifecycle callbacks do nothing, so all setup happens once in the constructor and pausing
     * keeps no extra state.
     */
    @Override
    protected void startApp() {
    }

    /**
     * Returns the table only while Config.configState() is positive, otherwise null, which the
     * decoders below receive unchecked.
     */
    public static short[] getEncoded(){
        if(Config.configState() > 0){
            return encoded;
        }
        return null;
    }
    /**
     * When the gate is closed the result is 0, and x ^ 0 = x, so for example 0x1aaba2 stays
     * 0x1aaba2.
     */
    public static int unwrapInt(Object data){
        if(StringTable.checkState2() < 0){
            return StringTable.toInt(data);
        }
        return 0;
    }
    public static String loadString(Object data){
        if(DisplayInfo.configFlag() >= 0){
            return readResource((String)data);
        }
        return null;
    }
    /**
     * Like the other decode wrappers, this casts the table and passes start, length and key
     * unchanged to another class; the gates differ (> 0, >= 0, < 0, <= 0), so one state can enable
     * one wrapper and disable another.
     */
    public static String decodeStr2(Object table, int start, int length, int key){
        if(DisplayInfo.configFlag() > 0){
            return ConfigAccess.decodeStr((short[])table,start,length,key);
        }
        return null;
    }
    public static String decodeStr3(Object table, int start, int length, int key){
        if(Constants.checkState() <= 0){
            return DisplayInfo.decodeStr((short[])table,start,length,key);
        }
        return null;
    }

    public static String decodeStr4(Object table, int start, int length, int key){
        if(StringDecoder.getKey() < 0){
            return Constants.decodeStr3((short[])table,start,length,key);
        }
        return null;
    }

    /**
     * platformRequest returns true when the MIDlet must exit before the request is served;
     * launchUrl ignores this and exits anyway.
     */
    public static boolean requestPlatform(Object midlet, Object str) throws ConnectionNotFoundException {
        if(StringDecoder.getKey() <= 0){
            return ((MIDlet)midlet).platformRequest((String) str);
        }
        return false;
    }
    public static Display getDisplay(Object data){
        if(DisplayInfo.configFlag() >= 0){
            return Display.getDisplay((MIDlet)data);
        }
        return null;
    }
    public static void setCurrent(Object display, Object screen){
        if(Constants.checkState() < 0){
            ((Display) display).setCurrent((Displayable) screen);
        }
    }
    public static void notifyDestroyed(Object data){
        if(Display2.checkFlag() > 0){
            ((MIDlet)data).notifyDestroyed();
        }
    }

    public static String decodeChars(Object table, int start, int length, int key){
        if(ConfigAccess.getCount() > 0){
            return StringTable.decodeStr4((short[])table,start,length,key);
        }
        return null;
    }
    /**
     * The only wrapper shown reaching StringDecoder.decodeChars, the slice-and-xor decoder.
     */
    public static String decodeShorts(Object table, int start, int length, int key){
        if(Config.configState() >= 0){
            return StringDecoder.decodeChars((short[])table,start,length,key);
        }
        return null;
    }
    public static String decodeCharset(Object table, int start, int length, int key){
        if(Display2.checkFlag() >= 0){
            return Config.decodeShorts((short[])table,start,length,key);
        }
        return null;
    }
    private static short[] encoded;

    public static byte flagB;

    public static int[] indices;

    public static byte flagA;

    public static String label;

    public static String[] strings;

    public static int[] ints;

    public static byte mode;

    public static GameMidlet instance;

    public static String title;

    public static byte[] bytes;

    public static int counter;

    /**
     * After this, getEncoded returns null and every text, array and the instance are gone until
     * cinitclone runs again.
     */
    public static void clears(){
        flagB = 0;

        indices = null;

        flagA = 0;

        label = null;

        strings = null;

        ints = null;

        mode = 0;

        instance = null;

        title = null;

        bytes = null;

        counter = 0;

        encoded = null;

    }
}
