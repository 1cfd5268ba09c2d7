/*
 * Boots the MIDlet: class loading registers the class and fills the shared static tables, and the
 * constructor then reads text resources, prints a start-up line, shows the game canvas and starts
 * its thread. The title, state, start-up line and log messages all come from passing the private
 * short table from getEncoded, plus three integer keys, to one of several decode helpers. Each
 * helper, and getDisplay, setCurrent, toInt, platformRequest and notifyExit, acts only when a
 * value read from another class passes a sign test, and otherwise returns null, zero or false or
 * does nothing. The lifecycle callbacks are empty, so all start-up work happens in the
 * constructor.
 */
package game.main3;

import game3.Defaults;
import game.GameCore;
import game3.Static;
import game3.TickTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    public static String[] stringTable;
    public static int[] intTable;
    public static byte[] flags;
    public static int[] sequence;
    public static byte phase;
    public static int counter;
    public static String label;
    public static byte state;
    public static String title;
    public static GameMidlet instance;
    public static byte mode;
    private static short[] encoded;


    static {
        Static.regClass(27);
        // cinitclone is the only place that assigns encoded, so getEncoded cannot return a table
        // until this block has run.
        cinitclone();
    }


    public static void cinitclone() {
        // fromShorts reads this array as a start offset, a length and an XOR key, and the other
        // decoders receive the same three numbers, so entries must keep their positions.
        encoded = new short[]{2405, 2403, 2401, 2410, 2416, 2346, 2416, 2428, 2416, 2868, 2870, 2859, 2866, 2861, 2848, 2849, 2870, 2922, 2864, 2876, 2864, 403, 405, 407, 412, 390, 488, 498, 2542, 2530, 2450, 2448, 2445, 2452, 2443, 2438, 2439, 2448, 2552, 2530, 895, 839, 838, 965, 833, 783, 845, 7564, 833, 783, 574, 671, 7628, 844, 783, 844, 839, 838, 846, 783, 860, 7572, 783, 845, 7664, 838, 783, 888, 846, 863, 865, 877, 868, 769, 895, 893, 864, 771, 783, 868, 965, 833, 839, 783, 886, 832, 858, 859, 858, 845, 842, 789, 783, 868, 838, 965, 833, 783, 892, 859, 846, 861, 2966, 2990, 2991, 2860, 2984, 3046, 2980, 5477, 2984, 3046, 2775, 2678, 5413, 2981, 3046, 2981, 2990, 2991, 2983, 3046, 2997, 5501, 3046, 2980, 5401, 2991, 3046, 2961, 2983, 2998, 2952, 2948, 2957, 3048, 2966, 2964, 2953, 3050, 3046, 2957, 2860, 2984, 2990, 3046, 2975, 2985, 2995, 2994, 2995, 2980, 2979, 3068, 3046, 2957, 2991, 2860, 2984, 3046, 2965, 2994, 2983, 2996, 415, 1457, 1456, 1442, 1481, 1500};
        stringTable = new String[]{Defaults.getString(), Defaults.getString(), Defaults.getString(), Defaults.getString(), Defaults.getString(), Defaults.getString(), Defaults.getString()};
        intTable = new int[]{StringTable.nextInt(), StringTable.nextInt(), StringTable.nextInt(), StringTable.nextInt(), StringTable.nextInt(), StringTable.nextInt(), StringTable.nextInt()};
        // Of the seven flags only index 3 is 1; the rest keep Java's default 0.
        byte[] flagArr = new byte[7];
        flagArr[3] = (byte) 1;
        flags = flagArr;
        // sequence ends up as {0, 1, 2, 3, 4, 5, 0}, because indexes 0 and 6 are never assigned.
        int[] seqArr = new int[7];
        seqArr[1] = 1;
        seqArr[2] = 2;
        seqArr[3] = 3;
        seqArr[4] = 4;
        seqArr[5] = 5;
        sequence = seqArr;
        phase = (byte) 1;
        counter = StringTable.nextInt();
        label = StringPool.emptyString();
        state = 0;
        mode = (byte) 0;
    }

    public GameMidlet() {
        Defaults.getDefaults().name = StringPool.getName();
        // instance is published before any decoding or screen setup starts.
        instance = this;
        short[] enc1 = getEncoded();
        int k1 = toInt(StringPool.getSeed());
        // The decoded text is a resource name: decodeText passes it to decodeResource, so title
        // holds that resource's contents, or an empty string if reading fails. Each key is a
        // constant XORed with toInt of some value; when FieldReader.getState() is not negative,
        // toInt gives 0 and the key is the bare constant, e.g. 0x1aaba2 ^ 0 = 0x1aaba2.
        title = decodeText(decodeShorts(enc1, (0x1aaba2 ^ toInt(Defaults.getKeyA())), (0x1ac944 ^ toInt(Defaults.getKeyB())), (0x1ab489 ^ k1)));
        short[] enc2 = getEncoded();
        int k4 = toInt(FieldReader.getKeyObject());
        // state comes from parsing the text of a second resource read the same way.
        state = FieldReader.parseByte(decodeText(decodeChars(enc2, (0x1aa797 ^ toInt(FieldReader.getSource())), (0x1ab708 ^ toInt(ValueLookup.getVersion())), (0x1ab141 ^ k4))));
        PrintStream stream = Defaults.getStream();
        short[] enc3 = getEncoded();
        int k2 = toInt(Defaults.getValue());
        // The start-up line is built in order: decoded header, StringTable's prefix, decoded
        // label, then StringPool's newline value; it is then printed to the stream from Defaults.
        StringBuffer sb = new StringBuffer(decodeHeader(enc3, (0xdc33 ^ toInt(Accessors.getStringId())), (0x1abaa6 ^ toInt(StringTable.getKey())), (0x1ac7f3 ^ k2)));
        StringBuffer appendTo = Accessors.appendTo(sb, StringTable.getPrefix());
        short[] enc4 = getEncoded();
        int k3 = toInt(ValueLookup.getLimit2());
        ValueLookup.printLine(stream, Accessors.toText(ValueLookup.appendValue(Accessors.appendTo(appendTo, decodeLabel(enc4, (0xdc22 ^ toInt(FieldReader.getCount())), (0x1aabd2 ^ toInt(FieldReader.getLimit())), (0x1aaebd ^ k3))), StringPool.getNewline())));
        // Defaults.setup and Accessors.init run before the tick count is reset and the canvas is
        // created.
        Defaults.setup();
        Accessors.init();
        TickTask.tickCount = 0;
        GameCanvas.menuScreen = new TickTask();
        GameCanvas canvas = ValueLookup.createCanvas();
        // The new canvas becomes the core's controller before the core is made the current screen.
        ValueLookup.getCore().controller = canvas;
        GameCore canvas2 = ValueLookup.getCore();
        Display display3 = getDisplay(this);
        // The screen only changes when Accessors.getIndex() is negative.
        setCurrent(display3, canvas2);
        GameCore canvas3 = ValueLookup.getCore();
        if (!ValueLookup.isStarted()) {
            // Passing the core to new Thread means GameCore is a Runnable; the thread starts only
            // when isStarted reports false.
            Defaults.startThread(new Thread(canvas3));
        }
        short[] enc5 = getEncoded();
        int k6 = toInt(ArrayUtil.getCode());
        ArrayUtil.logError(decodeName(enc5, (0x1ac637 ^ toInt(StringPool.getBase2())), (0x1ab722 ^ toInt(ValueLookup.getFlagKey())), (0x1ac12b ^ k6)));
    }


    /**
     * A non-empty url goes to the platform and the MIDlet then asks to be destroyed; an empty url,
     * or a ConnectionNotFoundException, falls through to logging a decoded error message.
     */
    public static void openUrl(String url) {
        if (!StringTable.equalsText(url, StringPool.emptyString())) {
            try {
                platformRequest(ArrayUtil.getMidlet(), url);
                // This runs whenever platformRequest returns without throwing, including when its
                // guard returned false without making a request.
                notifyExit(ArrayUtil.getMidlet());
                return;
            } catch (ConnectionNotFoundException e) {
                Accessors.logException(e);
            }
        }
        short[] enc3 = getEncoded();
        int k4 = toInt(StringTable.getOffset());
        ArrayUtil.logError(decodeHeader(enc3, (0x1aab60 ^ toInt(ValueLookup.getKey())), (0x1ab6bd ^ toInt(StringTable.getSlot())), (0x1ab60c ^ k4)));
    }


    // Reads a bundled resource and returns its contents as text, or an empty string on failure.
    private static String decodeResource(String name) {
        short[] enc1 = getEncoded();
        int k1 = toInt(Accessors.getBase());
        // The resource path is a decoded prefix with name appended.
        InputStream stream = ValueLookup.openStream(Accessors.toText(Accessors.appendTo(new StringBuffer(decodeShorts(enc1, (0x1aaa60 ^ toInt(Defaults.getBaseA())), (0x1aaec3 ^ toInt(StringPool.getBaseB())), (0x1aa62b ^ k1))), name)));
        try {
            // The buffer starts at the size from available() and grows until the end of the
            // stream is reached.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Accessors.available(stream));
            byte[] buf = new byte[1024];
            int n;
            while ((n = stream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            byte[] data = out.toByteArray();
            short[] enc2 = getEncoded();
            int k2 = toInt(Accessors.getTag());
            // The charset name is decoded too; an unsupported or null name throws here and is
            // caught below, giving an empty string.
            String text = new String(data, decodeCharset(enc2, (0x1ab94f ^ toInt(StringPool.getCharsetKey())), (0x1aba07 ^ toInt(FieldReader.getSize())), (0x1aa21c ^ k2)));
            return text;
        } catch (Exception e) {
            return StringPool.emptyString();
        } finally {
            // Errors while closing are ignored, so they never replace the value already chosen by
            // the try or catch.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String decodeCharset(Object src, int t1, int t2, int t3) {
        if (ArrayUtil.getFlag() >= 0) {
            return Defaults.substring((short[]) src, t1, t2, t3);
        }
        return null;
    }

    public static Display getDisplay(Object display) {
        if (StringPool.checkState() >= 0) {
            return Display.getDisplay((MIDlet) display);
        }
        return null;
    }

    /**
     * src is used as a resource name, and the result is that resource's text rather than a
     * decoding of src.
     */
    public static String decodeText(Object src) {
        if (StringPool.checkState() >= 0) {
            return decodeResource((String) src);
        }
        return null;
    }

    public static String decodeName(Object src, int t1, int t2, int t3) {
        if (ValueLookup.getCount() > 0) {
            return FieldReader.decodeFields((short[]) src, t1, t2, t3);
        }
        return null;
    }

    public static boolean platformRequest(Object display, Object text) throws ConnectionNotFoundException {
        if (StringDecoder.getMagic() <= 0) {
            return ((MIDlet) display).platformRequest((String) text);
        }
        return false;
    }

    public static String decodeChars(Object src, int t1, int t2, int t3) {
        if (StringPool.checkState() > 0) {
            return ValueLookup.readChars((short[]) src, t1, t2, t3);
        }
        return null;
    }

    public static String decodeShorts(Object src, int t1, int t2, int t3) {
        if (Defaults.getFlag() >= 0) {
            return StringDecoder.fromShorts((short[]) src, t1, t2, t3);
        }
        return null;
    }

    public static void setCurrent(Object display, Object canvas2) {
        if (Accessors.getIndex() < 0) {
            ((Display) display).setCurrent((Displayable) canvas2);
        }
    }

    /**
     * Returns null when Defaults.getFlag() is zero or negative, and also after clears.
     */
    public static short[] getEncoded() {
        if (Defaults.getFlag() > 0) {
            return encoded;
        }
        return null;
    }

    /**
     * Yields 0 unless FieldReader.getState() is negative, which turns every key expression into
     * its bare constant.
     */
    public static int toInt(Object src) {
        if (FieldReader.getState() < 0) {
            return FieldReader.hashOf(src);
        }
        return 0;
    }

    public static void notifyExit(Object display) {
        if (ArrayUtil.getFlag() > 0) {
            ((MIDlet) display).notifyDestroyed();
        }
    }

    public static String decodeLabel(Object src, int t1, int t2, int t3) {
        if (Accessors.getIndex() <= 0) {
            return StringPool.decodeRaw((short[]) src, t1, t2, t3);
        }
        return null;
    }

    public static String decodeHeader(Object src, int t1, int t2, int t3) {
        if (StringDecoder.getMagic() < 0) {
            return Accessors.decodeShorts((short[]) src, t1, t2, t3);
        }
        return null;
    }

    @Override
    protected void destroyApp(boolean unconditional)  {
    }

    @Override
    protected void pauseApp()  {
    }

    @Override
    protected void startApp()  {
    }

    /**
     * Sets every static back to null or zero; since only cinitclone refills encoded, decode calls
     * get a null table until it runs again.
     */
    public static void clears() {
        stringTable = null;
        intTable = null;
        flags = null;
        sequence = null;
        phase = 0;
        counter = 0;
        label = null;
        state = 0;
        title = null;
        instance = null;
        mode = 0;
        encoded = null;
    }
}
