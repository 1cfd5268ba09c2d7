/*
 * Builds the application's start-up state and drives launch from its constructor. At class load
 * the static block registers the class and runs cinitclone, which fills the shared arrays, scalars
 * and the short table that getData hands out. The constructor decodes slices of that table through
 * small gated wrappers, then sets up config, state and the game screen before showing the canvas
 * and a notice. Each wrapper checks a gate value and either performs its cast and call or returns
 * null, false or nothing. clears resets every static field back to null or zero.
 */
package app.main3;

import game4.ConfigAccessor;
import game4.GameCanvas;
import game4.GameScreen;
import game4.ScheduledTask;
import game4.Static;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    public static String[] labels;
    public static int[] codes;
    public static byte[] flags;
    public static int[] indexes;
    public static byte mode;
    public static int limit;
    public static String title;
    public static byte level;
    public static String url;
    public static GameMidlet instance;
    public static byte state;
    /**
     * Single shared table. Each decode call reads a slice of it, with offset, length and key each
     * formed by XORing a constant with a hash from toInt.
     */
    private static short[] data;

    static  {
        // Registration happens before cinitclone, so the class is recorded with Static under 27
        // before any field is set.
        Static.regClass(27);
        cinitclone();
    }

    public static void cinitclone() {
        // getData returns this same array to every caller, and callers choose their part of it
        // only through the offset and length they pass.
        data = new short[]{(short) 2405, (short) 2403, (short) 2401, (short) 2410, (short) 2416, (short) 2346, (short) 2416, (short) 2428, (short) 2416, (short) 2868, (short) 2870, (short) 2859, (short) 2866, (short) 2861, (short) 2848, (short) 2849, (short) 2870, (short) 2922, (short) 2864, (short) 2876, (short) 2864, (short) 403, (short) 405, (short) 407, (short) 412, (short) 390, (short) 488, (short) 498, (short) 2542, (short) 2530, (short) 2450, (short) 2448, (short) 2445, (short) 2452, (short) 2443, (short) 2438, (short) 2439, (short) 2448, (short) 2552, (short) 2530, (short) 895, (short) 839, (short) 838, (short) 965, (short) 833, (short) 783, (short) 845, (short) 7564, (short) 833, (short) 783, (short) 574, (short) 671, (short) 7628, (short) 844, (short) 783, (short) 844, (short) 839, (short) 838, (short) 846, (short) 783, (short) 860, (short) 7572, (short) 783, (short) 845, (short) 7664, (short) 838, (short) 783, (short) 888, (short) 846, (short) 863, (short) 865, (short) 877, (short) 868, (short) 769, (short) 895, (short) 893, (short) 864, (short) 771, (short) 783, (short) 868, (short) 965, (short) 833, (short) 839, (short) 783, (short) 886, (short) 832, (short) 858, (short) 859, (short) 858, (short) 845, (short) 842, (short) 789, (short) 783, (short) 868, (short) 838, (short) 965, (short) 833, (short) 783, (short) 892, (short) 859, (short) 846, (short) 861, (short) 2966, (short) 2990, (short) 2991, (short) 2860, (short) 2984, (short) 3046, (short) 2980, (short) 5477, (short) 2984, (short) 3046, (short) 2775, (short) 2678, (short) 5413, (short) 2981, (short) 3046, (short) 2981, (short) 2990, (short) 2991, (short) 2983, (short) 3046, (short) 2997, (short) 5501, (short) 3046, (short) 2980, (short) 5401, (short) 2991, (short) 3046, (short) 2961, (short) 2983, (short) 2998, (short) 2952, (short) 2948, (short) 2957, (short) 3048, (short) 2966, (short) 2964, (short) 2953, (short) 3050, (short) 3046, (short) 2957, (short) 2860, (short) 2984, (short) 2990, (short) 3046, (short) 2975, (short) 2985, (short) 2995, (short) 2994, (short) 2995, (short) 2980, (short) 2979, (short) 3068, (short) 3046, (short) 2957, (short) 2991, (short) 2860, (short) 2984, (short) 3046, (short) 2965, (short) 2994, (short) 2983, (short) 2996, (short) 415, (short) 1457, (short) 1456, (short) 1442, (short) 1481, (short) 1500};
        // Seven getLabel and seven getConst calls give labels and codes a length of seven,
        // matching flags and indexes below.
        labels = new String[]{ConfigAccessor.getLabel(), ConfigAccessor.getLabel(), ConfigAccessor.getLabel(), ConfigAccessor.getLabel(), ConfigAccessor.getLabel(), ConfigAccessor.getLabel(), ConfigAccessor.getLabel()};
        codes = new int[]{StringTable.getConst(), StringTable.getConst(), StringTable.getConst(), StringTable.getConst(), StringTable.getConst(), StringTable.getConst(), StringTable.getConst()};
        // Every entry stays 0 from array creation except index 3, which is set to 1.
        byte[] newFlags = new byte[7];
        newFlags[3] = 1;
        flags = newFlags;
        // Positions 1 to 5 hold their own index, and positions 0 and 6 keep the default 0.
        int[] newIndexes = new int[7];
        newIndexes[1] = 1;
        newIndexes[2] = 2;
        newIndexes[3] = 3;
        newIndexes[4] = 4;
        newIndexes[5] = 5;
        indexes = newIndexes;
        mode = 1;
        limit = StringTable.getConst();
        title = GameMain.getDefaultString();
        // level starts at 0 here, but the constructor overwrites it with the value read from a
        // resource.
        level = 0;
        state = 0;
    }

    public GameMidlet() {
        ConfigAccessor.getConfig().font = GameMain.getFont();
        // instance is stored before any later start-up step, so static code reached from those
        // steps can find this MIDlet.
        instance = this;
        short[] urlTable = getData();
        int urlKeyHash = toInt(GameMain.getKeyA());
        // decodeShorts yields a name, and decodeText then reads the resource of that name, so url
        // holds that resource's text. When toInt's gate fails it returns 0, which leaves each XOR
        // constant unchanged.
        url = decodeText(decodeShorts(urlTable, 0x1aaba2 ^ toInt(ConfigAccessor.getCodeA()), 0x1ac944 ^ toInt(ConfigAccessor.getCodeB()), 0x1ab489 ^ urlKeyHash));
        short[] levelTable = getData();
        int levelKeyHash = toInt(GameStringsKt.getKeyN());
        // Follows the same path as url: the decoded slice names a resource, and its text is turned
        // into a byte by GameStringsKt.toByte.
        level = GameStringsKt.toByte(decodeText(decodeSliceB(levelTable, 0x1aa797 ^ toInt(GameStringsKt.getKeyO()), 0x1ab708 ^ toInt(StaticValues.getKeyT()), 0x1ab141 ^ levelKeyHash)));
        PrintStream stream = ConfigAccessor.getStream();
        short[] lineStartTable = getData();
        int lineStartKeyHash = toInt(ConfigAccessor.getCodeC());
        // The start-up line is assembled in steps: a decoded opening plus the separator here, then
        // a decoded ending and the integer from getSuffix, before one println to the config
        // stream.
        StringBuffer line = GameState.append(new StringBuffer(decodeSliceC(lineStartTable, 0xdc33 ^ toInt(GameState.getKeyF()), 0x1abaa6 ^ toInt(StringTable.getKeyM()), 0x1ac7f3 ^ lineStartKeyHash)), StringTable.getSeparator());
        short[] lineEndTable = getData();
        int lineEndKeyHash = toInt(StaticValues.getOffset());
        StaticValues.println(stream, GameState.toString(StaticValues.appendInt(GameState.append(line, decodeSliceA(lineEndTable, 0xdc22 ^ toInt(GameStringsKt.getKeyP()), 0x1aabd2 ^ toInt(GameStringsKt.getKeyQ()), 0x1aaebd ^ lineEndKeyHash)), GameMain.getSuffix())));
        // Config is initialised before state, and both before any screen object is created.
        ConfigAccessor.initConfig();
        GameState.initState();
        // ticks is reset before a new ScheduledTask is installed as the screen of
        // game4.main.GameCanvas, which is a different class from the imported game4.GameCanvas.
        ScheduledTask.ticks = 0;
        game4.main.GameCanvas.gameScreen = new ScheduledTask();
        GameScreen gameScreen = StaticValues.getMainCanvas();
        // The screen is attached to the canvas before that canvas is made current on the display.
        StaticValues.getGameCanvas().screen = gameScreen;
        GameCanvas currentCanvas = StaticValues.getGameCanvas();
        setCurrent(getDisplay(this), currentCanvas);
        GameCanvas gameCanvas = StaticValues.getGameCanvas();
        // The canvas runs on its own thread only when isReady reports false. Otherwise no thread
        // is started here.
        if (!StaticValues.isReady()) {
            ConfigAccessor.startThread(new Thread(gameCanvas));
        }
        short[] noticeTable = getData();
        int noticeKeyHash = toInt(ValueAccessors.getKeyW());
        // Runs last, after the canvas has been made current.
        ValueAccessors.showText(decodeSliceD(noticeTable, 0x1ac637 ^ toInt(GameMain.getKeyC()), 0x1ab722 ^ toInt(StaticValues.getKeyV()), 0x1ac12b ^ noticeKeyHash));
    }

    /**
     * All three lifecycle callbacks are empty, so start-up work runs only once, in the
     * constructor, and is not repeated when the app resumes.
     */
    @Override
    protected void pauseApp() {
    }

    @Override
    protected void destroyApp(boolean unconditional) {
    }

    @Override
    protected void startApp() {
    }

    /**
     * If address is not the default string, the platform is asked to open it and the MIDlet then
     * exits. If address equals the default, or the request throws ConnectionNotFoundException, a
     * decoded message is shown instead and the app keeps running.
     */
    public static void openUrl(String address) {
        if (!StringTable.safeEquals(address, GameMain.getDefaultString())) {
            try {
                requestPlatform(ValueAccessors.getMidlet(), address);
                // Reached only when platformRequest did not throw. The boolean that
                // requestPlatform returns is ignored.
                notifyDestroyed(ValueAccessors.getMidlet());
                return;
            } catch (ConnectionNotFoundException e) {
                // After logging, control falls through to the same message path used for the
                // default address.
                GameState.logError(e);
            }
        }
        short[] messageTable = getData();
        int messageKeyHash = toInt(StringTable.getKeyI());
        ValueAccessors.showText(decodeSliceC(messageTable, 0x1aab60 ^ toInt(StaticValues.getKeyU()), 0x1ab6bd ^ toInt(StringTable.getKeyL()), 0x1ab60c ^ messageKeyHash));
    }

    /**
     * Opens a stream named by a decoded prefix followed by name, and reads it to its end. The bytes
     * are turned into text using a decoded encoding name. Any exception yields the default string
     * instead of propagating. The stream is closed either way.
     */
    private static String decodeString(String name) {
        short[] prefixTable = getData();
        int prefixKeyHash = toInt(GameState.getKeyE());
        InputStream openStream = StaticValues.openResource(GameState.toString(GameState.append(new StringBuffer(decodeShorts(prefixTable, 0x1aaa60 ^ toInt(ConfigAccessor.getCodeD()), 0x1aaec3 ^ toInt(GameMain.getKeyB()), 0x1aa62b ^ prefixKeyHash)), name)));
        try {
            // The initial capacity comes from available(). The buffer still grows if the stream
            // holds more than that.
            ByteArrayOutputStream out = new ByteArrayOutputStream(GameState.available(openStream));
            byte[] buf = new byte[1024];
            int n;
            // Reads in chunks of up to 1024 bytes until read returns -1. For example, 2500 bytes
            // arrive as 1024, 1024 and 452.
            while ((n = openStream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            byte[] bytes = out.toByteArray();
            short[] encodingTable = getData();
            int encodingKeyHash = toInt(GameState.getKeyG());
            // If the decoded encoding name is null or not supported, the String constructor
            // throws, and the catch returns the default string.
            return new String(bytes, decodeConfigString(encodingTable, 0x1ab94f ^ toInt(GameMain.getKeyD()), 0x1aba07 ^ toInt(GameStringsKt.getKeyS()), 0x1aa21c ^ encodingKeyHash));
        } catch (Exception unused) {
            return GameMain.getDefaultString();
        } finally {
            // close runs on both the success path and the failure path, and any IOException from
            // it is swallowed.
            if (openStream != null) {
                try {
                    openStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Casts the table to short[] and delegates to decodeSliceI only when getStatus is at least 0.
     * Otherwise it returns null without reading the table.
     */
    public static String decodeConfigString(Object table, int offset, int length, int key) {
        if (ValueAccessors.getStatus() >= 0) {
            return ConfigAccessor.decodeSliceI((short[]) table, offset, length, key);
        }
        return null;
    }

    /**
     * Returns the platform Display for the MIDlet only while getFlag is non-negative.
     */
    public static Display getDisplay(Object midlet) {
        if (GameMain.getFlag() >= 0) {
            return Display.getDisplay((MIDlet) midlet);
        }
        return null;
    }

    /**
     * Despite taking an Object, the argument is cast to String and treated as a resource name by
     * decodeString.
     */
    public static String decodeText(Object name) {
        if (GameMain.getFlag() >= 0) {
            return decodeString((String) name);
        }
        return null;
    }

    public static String decodeSliceD(Object table, int offset, int length, int key) {
        if (StaticValues.getKeyX() > 0) {
            return GameStringsKt.decodeSliceE((short[]) table, offset, length, key);
        }
        return null;
    }

    /**
     * Runs platformRequest only when getMagic is at most 0, and returns false otherwise.
     * ConnectionNotFoundException passes through to openUrl.
     */
    public static boolean requestPlatform(Object midlet, Object address) throws ConnectionNotFoundException {
        if (StringDecoder.getMagic() <= 0) {
            return ((MIDlet) midlet).platformRequest((String) address);
        }
        return false;
    }

    public static String decodeSliceB(Object table, int offset, int length, int key) {
        if (GameMain.getFlag() > 0) {
            return GameStringsKt.decodeSliceE((short[]) table, offset, length, key);
        }
        return null;
    }

    public static String decodeShorts(Object table, int offset, int length, int key) {
        if (ConfigAccessor.getMode() >= 0) {
            return StringDecoder.decodeShorts((short[]) table, offset, length, key);
        }
        return null;
    }

    /**
     * The display switch happens only when getFlagA is negative. Otherwise the call does nothing.
     */
    public static void setCurrent(Object display, Object displayable) {
        if (GameState.getFlagA() < 0) {
            ((Display) display).setCurrent((Displayable) displayable);
        }
    }

    /**
     * Hands out the shared array itself, not a copy. It returns null when getMode is 0 or less,
     * and also after clears.
     */
    public static short[] getData() {
        if (ConfigAccessor.getMode() > 0) {
            return data;
        }
        return null;
    }

    /**
     * Gives GameStringsKt.hashOf(key) while getFlagB is negative. Otherwise it gives 0, so the XOR
     * expressions in callers reduce to their constants.
     */
    public static int toInt(Object key) {
        if (GameStringsKt.getFlagB() < 0) {
            return GameStringsKt.hashOf(key);
        }
        return 0;
    }

    /**
     * notifyDestroyed is called only when getStatus is positive.
     */
    public static void notifyDestroyed(Object midlet) {
        if (ValueAccessors.getStatus() > 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static String decodeSliceA(Object table, int offset, int length, int key) {
        if (GameState.getFlagA() <= 0) {
            return GameMain.decodeSliceG((short[]) table, offset, length, key);
        }
        return null;
    }

    public static String decodeSliceC(Object table, int offset, int length, int key) {
        if (StringDecoder.getMagic() < 0) {
            return GameState.decodeSliceH((short[]) table, offset, length, key);
        }
        return null;
    }

    /**
     * After this, getData returns null and instance no longer points to the MIDlet. Only another
     * cinitclone call refills the table and arrays.
     */
    public static void clears() {
        labels = null;
        codes = null;
        flags = null;
        indexes = null;
        mode = 0;
        limit = 0;
        title = null;
        level = 0;
        url = null;
        instance = null;
        state = 0;
        data = null;
    }
}
