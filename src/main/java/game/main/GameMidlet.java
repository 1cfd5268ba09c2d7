/*
 * Sets up a MIDlet when it is built. The constructor fills the title and stage from resource text
 * and prints a startup line. It then starts networking and lookups, puts the game canvas on the
 * display, and starts the canvas on its own thread when Drawing.isDesktop() is false. Each string
 * it uses is rebuilt from the shared encoded table by one of several decode wrappers. Each wrapper
 * takes an offset, a length and a mask, and each of these is a constant xored with a key from
 * keyOf. Each small static wrapper first checks a guard value from another class and falls back to
 * null, zero, false or no action.
 */
package game.main;

import app.ui.ConnectionFactory;
import app.ui.GameCanvas;
import app.ui.Heartbeat;
import app.ui.Static;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    /**
     * labels, codes, flags and offsets are parallel arrays of seven entries each, filled by
     * cinitclone. flags is 1 only at index 3, and offsets runs 0 to 5 and then back to 0 at index
     * 6.
     */
    public static String[] labels;
    public static int[] codes;
    public static byte[] flags;
    public static int[] offsets;
    public static byte state;
    public static int limit;
    public static String baseUrl;
    public static byte stage;
    public static String title;
    /**
     * Set by the constructor and reset to null by clears.
     */
    public static GameMidlet instance;
    public static byte mode;
    // Encoded string table; entries are decoded by offset, length and xor mask.
    private static short[] encoded;

    static {
        // The class is registered before cinitclone runs, so registration comes before any field
        // gets its starting value.
        Static.regClass(27);
        cinitclone();
    }

    /**
     * Gives every static field its starting value. Each label and code comes from its own call, so
     * the seven getLabel calls fill the entries in call order.
     */
    public static void cinitclone() {
        // Shared by every decode call. getEncoded hands out this same array, and clears drops it.
        encoded = new short[]{2405, 2403, 2401, 2410, 2416, 2346, 2416, 2428, 2416, 2868, 2870, 2859, 2866, 2861, 2848,
                2849, 2870, 2922, 2864, 2876, 2864, 403, 405, 407, 412, 390, 488, 498, 2542, 2530, 2450, 2448, 2445,
                2452, 2443, 2438, 2439, 2448, 2552, 2530, 895, 839, 838, 965, 833, 783, 845, 7564, 833, 783, 574, 671,
                7628, 844, 783, 844, 839, 838, 846, 783, 860, 7572, 783, 845, 7664, 838, 783, 888, 846, 863, 865, 877,
                868, 769, 895, 893, 864, 771, 783, 868, 965, 833, 839, 783, 886, 832, 858, 859, 858, 845, 842, 789, 783,
                868, 838, 965, 833, 783, 892, 859, 846, 861, 2966, 2990, 2991, 2860, 2984, 3046, 2980, 5477, 2984, 3046,
                2775, 2678, 5413, 2981, 3046, 2981, 2990, 2991, 2983, 3046, 2997, 5501, 3046, 2980, 5401, 2991, 3046,
                2961, 2983, 2998, 2952, 2948, 2957, 3048, 2966, 2964, 2953, 3050, 3046, 2957, 2860, 2984, 2990, 3046,
                2975, 2985, 2995, 2994, 2995, 2980, 2979, 3068, 3046, 2957, 2991, 2860, 2984, 3046, 2965, 2994, 2983,
                2996, 415, 1457, 1456, 1442, 1481, 1500};
        labels = new String[]{ConnectionFactory.getLabel(), ConnectionFactory.getLabel(),
                ConnectionFactory.getLabel(), ConnectionFactory.getLabel(), ConnectionFactory.getLabel(),
                ConnectionFactory.getLabel(), ConnectionFactory.getLabel()};
        codes = new int[]{StringTable.getCode(), StringTable.getCode(), StringTable.getCode(),
                StringTable.getCode(), StringTable.getCode(), StringTable.getCode(), StringTable.getCode()};
        flags = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0};
        offsets = new int[]{0, 1, 2, 3, 4, 5, 0};
        // state starts at 1, while stage and mode start at 0. clears sets all three to 0.
        state = (byte) 1;
        limit = StringTable.getCode();
        baseUrl = StringPool.getEmpty();
        stage = (byte) 0;
        mode = (byte) 0;
    }

    public GameMidlet() {
        // The config offset is set before any string is decoded or the network starts.
        ConnectionFactory.getConfig().offset = StringPool.getOffsetBase();
        instance = this;
        short[] titleTable = getEncoded();
        int titleMask = keyOf(StringPool.titleMaskSeed());
        // The decoded text is a resource name, not the title itself. readText loads that resource,
        // and its contents become the title.
        title = readText(decodeByStringDecoder(titleTable, 0x1aaba2 ^ keyOf(ConnectionFactory.titleOffsetSeed()),
                0x1ac944 ^ keyOf(ConnectionFactory.titleLengthSeed()), 0x1ab489 ^ titleMask));
        short[] stageTable = getEncoded();
        int stageMask = keyOf(Audio.stageMaskSeed());
        // The stage comes from another resource's text, turned into a byte by Audio.toByte.
        stage = Audio.toByte(readText(decodeByDrawing(stageTable,
                0x1aa797 ^ keyOf(Audio.stageOffsetSeed()), 0x1ab708 ^ keyOf(Drawing.stageLengthSeed()),
                0x1ab141 ^ stageMask)));
        PrintStream out = ConnectionFactory.getOut();
        short[] bannerTable = getEncoded();
        int bannerMask = keyOf(ConnectionFactory.bannerMaskSeed());
        // The banner is built from a decoded prefix, the suffix from StringTable, a decoded tail
        // and one code from StringPool, and is printed to the stream from
        // ConnectionFactory.getOut.
        StringBuffer buffer = Lookups.append(new StringBuffer(decodeByLookups(bannerTable,
                0xdc33 ^ keyOf(Lookups.bannerOffsetSeed()),
                0x1abaa6 ^ keyOf(StringTable.bannerLengthSeed()), 0x1ac7f3 ^ bannerMask)),
                StringTable.getSuffix());
        short[] tailTable = getEncoded();
        int tailMask = keyOf(Drawing.bannerTailMaskSeed());
        Drawing.printLine(out,
                Lookups.toStr(Drawing.appendCode(Lookups.append(buffer,
                decodeByStringPool(tailTable, 0xdc22 ^ keyOf(Audio.bannerTailOffsetSeed()),
                0x1aabd2 ^ keyOf(Audio.bannerTailLengthSeed()), 0x1aaebd ^ tailMask)), StringPool.getCode())));
        // Networking and lookups start before the heartbeat and engine exist.
        ConnectionFactory.initNetwork();
        Lookups.initLookups();
        // The tick count is reset before the new Heartbeat is installed in Engine.
        Heartbeat.tickCount = 0;
        Engine.heartbeat = new Heartbeat();
        Engine engine = Drawing.createEngine();
        // The engine is attached to the canvas before the canvas is shown or its thread starts.
        Drawing.getCanvas().engine = engine;
        GameCanvas canvas = Drawing.getCanvas();
        // asignar makes the canvas the current screen only when the Lookups guard is negative.
        asignar(displayOf(this), canvas);
        GameCanvas runner = Drawing.getCanvas();
        // The canvas runs as a Runnable on its own thread, but only when Drawing.isDesktop()
        // returns false.
        if (!Drawing.isDesktop()) {
            ConnectionFactory.startThread(new Thread(runner));
        }
        short[] startTable = getEncoded();
        int startMask = keyOf(Flags.startMessageMaskSeed());
        Flags.notifyEvent(decodeByAudio(startTable, 0x1ac637 ^ keyOf(StringPool.startMessageOffsetSeed()),
                0x1ab722 ^ keyOf(Drawing.startMessageLengthSeed()), 0x1ac12b ^ startMask));
    }

    /**
     * A non-empty url goes to platformRequest on the MIDlet from Flags.getMedia(), and the app
     * then asks to be destroyed and returns. If the url is empty, or the request throws
     * ConnectionNotFoundException (which is logged), a decoded fallback message is sent through
     * Flags.notifyEvent instead.
     */
    public static void openLink(String url) {
        if (!StringTable.equalsText(url, StringPool.getEmpty())) {
            try {
                requestPlatform(Flags.getMedia(), url);
                notifyExit(Flags.getMedia());
                return;
            } catch (ConnectionNotFoundException e) {
                Lookups.logError(e);
            }
        }
        short[] table = getEncoded();
        int mask = keyOf(StringTable.linkFallbackMaskSeed());
        Flags.notifyEvent(decodeByLookups(table, 0x1aab60 ^ keyOf(Drawing.linkFallbackOffsetSeed()),
                0x1ab6bd ^ keyOf(StringTable.linkFallbackLengthSeed()), 0x1ab60c ^ mask));
    }

    /**
     * Builds the resource path from a decoded prefix followed by name, reads the whole stream, and
     * converts the bytes with a decoded charset name.
     */
    private static String readResourceText(String name) {
        short[] pathTable = getEncoded();
        int pathMask = keyOf(Lookups.pathMaskSeed());
        InputStream stream = Drawing.openResource(Lookups.toStr(Lookups.append(new StringBuffer(decodeByStringDecoder(pathTable,
                0x1aaa60 ^ keyOf(ConnectionFactory.pathOffsetSeed()), 0x1aaec3 ^ keyOf(StringPool.pathLengthSeed()),
                0x1aa62b ^ pathMask)), name)));
        String text;
        try {
            // The buffer starts at the size from available() and grows until the end of the
            // stream is reached.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Lookups.available(stream));
            // Reads in 1024-byte chunks until read returns -1, so resources larger than the first
            // guess are still read in full.
            byte[] buf = new byte[1024];
            int n;
            while ((n = stream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            byte[] bytes = out.toByteArray();
            short[] charsetTable = getEncoded();
            int charsetMask = keyOf(Lookups.charsetMaskSeed());
            // An unsupported charset name throws here and is handled by the catch below.
            text = new String(bytes,
                    decodeByConnectionFactory(charsetTable, 0x1ab94f ^ keyOf(StringPool.charsetOffsetSeed()),
                    0x1aba07 ^ keyOf(Audio.charsetLengthSeed()), 0x1aa21c ^ charsetMask));
        } catch (Exception e) {
            text = StringPool.getEmpty();
        } finally {
            // The stream is closed in finally, and close errors are ignored so they cannot replace
            // the text already chosen.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
        return text;
    }

    /**
     * Decodes through ConnectionFactory when the Flags guard is zero or more; otherwise returns
     * null.
     */
    public static String decodeByConnectionFactory(Object table, int offset, int length, int mask) {
        String text;
        if (Flags.getGuard() >= 0) {
            text = ConnectionFactory.decodeShorts((short[]) table, offset, length, mask);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the platform Display for the MIDlet when the StringPool guard is zero or more;
     * otherwise returns null.
     */
    public static Display displayOf(Object midlet) {
        Display display;
        if (StringPool.getGuard() >= 0) {
            display = Display.getDisplay((MIDlet) midlet);
        } else {
            display = null;
        }
        return display;
    }

    public static String readText(Object name) {
        String text;
        if (StringPool.getGuard() >= 0) {
            text = readResourceText((String) name);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Decodes through Audio only when the Drawing guard is positive.
     */
    public static String decodeByAudio(Object table, int offset, int length, int mask) {
        String text;
        if (Drawing.getGuard() > 0) {
            text = Audio.decodeShorts((short[]) table, offset, length, mask);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the platform's answer when the StringDecoder guard is at most zero; otherwise
     * returns false without calling the platform.
     */
    public static boolean requestPlatform(Object midlet, Object url) throws ConnectionNotFoundException {
        boolean platformRequest;
        if (StringDecoder.getGuard() <= 0) {
            platformRequest = ((MIDlet) midlet).platformRequest((String) url);
        } else {
            platformRequest = false;
        }
        return platformRequest;
    }

    public static String decodeByDrawing(Object table, int offset, int length, int mask) {
        String text;
        if (StringPool.getGuard() > 0) {
            text = Drawing.decodeShorts((short[]) table, offset, length, mask);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeByStringDecoder(Object table, int offset, int length, int mask) {
        String text;
        if (ConnectionFactory.getGuard() >= 0) {
            text = StringDecoder.decodeShorts((short[]) table, offset, length, mask);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Sets screen as the current displayable only when the Lookups guard is negative; otherwise
     * does nothing.
     */
    public static void asignar(Object display, Object screen) {
        if (Lookups.getGuard() < 0) {
            ((Display) display).setCurrent((Displayable) screen);
        }
    }

    /**
     * Returns the shared table when the ConnectionFactory guard is positive; otherwise returns
     * null. Callers pass the result straight to a decoder.
     */
    public static short[] getEncoded() {
        short[] table;
        if (ConnectionFactory.getGuard() > 0) {
            table = GameMidlet.encoded;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Gives Audio.toIndex(seed) when the Audio guard is negative; otherwise gives 0, and then each
     * derived offset, length and mask is just its bare constant.
     */
    public static int keyOf(Object seed) {
        int key;
        if (Audio.getGuard() < 0) {
            key = Audio.toIndex(seed);
        } else {
            key = 0;
        }
        return key;
    }

    /**
     * Ends the MIDlet through notifyDestroyed only when the Flags guard is positive.
     */
    public static void notifyExit(Object midlet) {
        if (Flags.getGuard() > 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static String decodeByStringPool(Object table, int offset, int length, int mask) {
        String text;
        if (Lookups.getGuard() <= 0) {
            text = StringPool.decodeShorts((short[]) table, offset, length, mask);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeByLookups(Object table, int offset, int length, int mask) {
        String text;
        if (StringDecoder.getGuard() < 0) {
            text = Lookups.decodeShorts((short[]) table, offset, length, mask);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * The lifecycle callbacks are empty; all setup happens once in the constructor.
     */
    @Override
    protected void destroyApp(boolean unconditional) {}

    @Override
    protected void pauseApp() {}

    @Override
    protected void startApp() {}

    /**
     * Resets every static field to null or 0, including encoded.
     */
    public static void clears() {
        labels = null;
        codes = null;
        flags = null;
        offsets = null;
        state = 0;
        limit = 0;
        baseUrl = null;
        stage = 0;
        title = null;
        instance = null;
        mode = 0;
        encoded = null;
    }
}
