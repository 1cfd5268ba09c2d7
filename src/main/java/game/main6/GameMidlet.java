/*
 * Runs the application: the constructor fills shared static state, decodes several strings from
 * one static short array, prints a composed line to an output stream, initializes helper classes,
 * makes the game canvas the current display and starts it on its own thread unless running
 * headless. Each decode takes the shared array plus an offset, a length and a key, each formed by
 * XORing a literal with a value from resolveInt. Most small static wrappers run their delegate
 * only when a guard check from another class returns a value in a given range, and otherwise
 * return null, zero or false, or do nothing. The static initializer registers the class and then
 * fills the fields through cinitclone, while clears resets them all; the lifecycle callbacks have
 * empty bodies.
 */
package game.main6;

import game6.Static;
import game6.ConstantsHolder;
import game6.StatusUpdater;
import game6.GameCanvas2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    /**
     * texts, codes, flags and indices are seven-element tables filled together in cinitclone.
     */
    public static String[] texts = null;
    public static int[] codes = null;
    public static byte[] flags = null;
    public static int[] indices = null;
    public static byte mode = 0;
    public static int seed = 0;
    public static String blank = null;
    public static byte status = 0;
    public static String appName = null;
    public static GameMidlet instance = null;
    public static byte level = 0;
    /**
     * Single pool of encoded characters; every decode call in this class receives it through
     * getEncodedData and selects its own slice with an offset and a length.
     */
    private static short[] encodedData;
    public GameMidlet() {
        super();

        ConstantsHolder.getSettings().font = MainAccess.getSettingsValue();

        // Assigned before any decoding, so it is already set for everything the rest of the
        // constructor calls.
        instance = this;
        short[] resourceData = getEncodedData();
        int resourceKey = resolveInt(MainAccess.getResourceXorKey());
        // The decoded slice is a resource name; loadText reads that resource, and its text becomes
        // appName.
        GameMidlet.appName = loadText(decodeShorts(resourceData, 0x1aaba2 ^ resolveInt(ConstantsHolder.getResourceOffsetKey()), 0x1ac944 ^ resolveInt(ConstantsHolder.getResourceLengthKey()), 0x1ab489 ^ resourceKey));

        short[] statusData = getEncodedData();
        int statusKey = resolveInt(Controls.getStatusXorKey());
        // decodeBlock only decodes when checkMain() is above zero; otherwise null reaches
        // loadText.
        status = Controls.parseByte(loadText(decodeBlock(statusData, 0x1aa797 ^ resolveInt(Controls.getStatusOffsetKey()), 0x1ab708 ^ resolveInt(Strings.getStatusLengthKey()), 0x1ab141 ^ statusKey)));

        PrintStream output = ConstantsHolder.getOutput();
        short[] prefixData = getEncodedData();
        int prefixKey = resolveInt(ConstantsHolder.getPrefixXorKey());
        // The printed line is built in order: decoded prefix, info text, decoded suffix, then the
        // end character.
        StringBuffer buffer = ValueLookup.appendTo(new StringBuffer(valueText(prefixData, 0xdc33 ^ resolveInt(ValueLookup.getPrefixOffsetKey()), 0x1abaa6 ^ resolveInt(StringTable.getPrefixLengthKey()), 0x1ac7f3 ^ prefixKey)), StringTable.getInfoText());
        short[] suffixData = getEncodedData();
        int suffixKey = resolveInt(Strings.getSuffixXorKey());
        Strings.printLine(output, ValueLookup.buildString(Strings.appendChar(ValueLookup.appendTo(buffer, mainText(suffixData, 0xdc22 ^ resolveInt(Controls.getSuffixOffsetKey()), 0x1aabd2 ^ resolveInt(Controls.getSuffixLengthKey()), 0x1aaebd ^ suffixKey)), MainAccess.getEndChar())));

        // These initializations and the StatusUpdater reset all happen before the canvas is
        // created below.
        ConstantsHolder.initialize();
        ValueLookup.initialize();
        StatusUpdater.counter = 0;
        MainGameCanvas.statusUpdater = new StatusUpdater();
        MainGameCanvas mainCanvas = Strings.createCanvas();
        // Links the newly created MainGameCanvas into the shared GameCanvas2 through its game
        // field.
        Strings.getCanvas().game = mainCanvas;

        GameCanvas2 canvas = Strings.getCanvas();
        // Takes effect only when ValueLookup.checkValues() is negative.
        setDisplay(getDisplay(this), canvas);
        GameCanvas2 runner = Strings.getCanvas();
        // The same GameCanvas2 object is handed to the thread as its Runnable.
        if(!Strings.isHeadless()) {
            ConstantsHolder.startThread(new Thread(runner));
        }

        short[] errorData = getEncodedData();
        int errorKey = resolveInt(StringTable2.getValueU());
        // The last constructor step passes a decoded message to showError.
        StringTable2.showError(decodeControls(errorData, 0x1ac637 ^ resolveInt(MainAccess.getValueR()), 0x1ab722 ^ resolveInt(Strings.getValueS()), 0x1ac12b ^ errorKey));
    }

    @Override
    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Returns the Display only when checkMain() is zero or positive, and null otherwise; the
     * argument must be a MIDlet.
     */
    public static Display getDisplay(Object midlet) {
        Display display = null;
        if(MainAccess.checkMain() >= 0) {
            display = Display.getDisplay(((MIDlet)midlet));
        }

        return display;
    }

    /**
     * A URL different from the empty string is handed to the platform, after which the midlet is
     * destroyed and the method returns; an empty URL, or a ConnectionNotFoundException after
     * handleError, falls through to showing a decoded message.
     */
    public static void launchUrl(String url) {
        if(!StringTable.isSame(url, MainAccess.getEmptyString())) {
            try {
                platformRequest(StringTable2.getMidlet(), url);
                // destroyMidlet notifies the platform only when getMidletState() is above zero.
                destroyMidlet(StringTable2.getMidlet());
                return;
            }
            catch(ConnectionNotFoundException e) {
                ValueLookup.handleError(e);
            }
        }

        short[] data = getEncodedData();
        int xorKey = resolveInt(StringTable.getValueH());
        StringTable2.showError(valueText(data, 0x1aab60 ^ resolveInt(Strings.getValueD()), 0x1ab6bd ^ resolveInt(StringTable.getValueG()), 0x1ab60c ^ xorKey));
    }

    /**
     * Reads the whole resource at a decoded path prefix followed by name and returns it as text.
     * Any exception inside the try, including a read from a null stream or an unsupported charset
     * name, yields the empty string; close failures in finally are ignored.
     */
    private static String loadResource(String name) {
        String text;
        short[] pathData = getEncodedData();
        int pathKey = resolveInt(ValueLookup.getValueL());
        InputStream stream = Strings.openResource(ValueLookup.buildString(ValueLookup.appendTo(new StringBuffer(decodeShorts(pathData, 0x1aaa60 ^ resolveInt(ConstantsHolder.getTokenC()), 0x1aaec3 ^ resolveInt(MainAccess.getValueN()), 0x1aa62b ^ pathKey)), name)));
        try {
            // The buffer starts at the size from streamLength() and grows until the end of the
            // stream is reached.
            ByteArrayOutputStream out = new ByteArrayOutputStream(ValueLookup.streamLength(stream));
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte resource takes reads
            // of 1024, 1024 and 452.
            byte[] buf = new byte[1024];
            int n;
            while ((n = stream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            byte[] bytes = out.toByteArray();
            short[] charsetData = getEncodedData();
            int charsetKey = resolveInt(ValueLookup.getValueK());
            // The charset name passed to the String constructor is itself decoded from the shared
            // array.
            text = new String(bytes, textOf(charsetData, 0x1ab94f ^ resolveInt(MainAccess.getValueI()), 0x1aba07 ^ resolveInt(Controls.getValueJ()), 0x1aa21c ^ charsetKey));
        }
        catch(Exception e) {
            text = MainAccess.getEmptyString();
        }
        finally {
            try {
                stream.close();
            }
            catch(Exception e) {
            }
        }

        return text;
    }

    public static void setDisplay(Object display, Object displayable) {
        if(ValueLookup.checkValues() < 0) {
            ((Display)display).setCurrent(((Displayable)displayable));
        }
    }

    /**
     * Delegates to StringDecoder.decodeChars when checkFlag() is zero or positive.
     */
    public static String decodeShorts(Object data, int offset, int length, int key) {
        String result = null;
        if(ConstantsHolder.checkFlag() >= 0) {
            result = StringDecoder.decodeChars(((short[])data), offset, length, key);
        }

        return result;
    }

    /**
     * Reads the named resource through loadResource only when checkMain() is zero or positive.
     */
    public static String loadText(Object name) {
        String result = null;
        if(MainAccess.checkMain() >= 0) {
            result = GameMidlet.loadResource(((String)name));
        }

        return result;
    }

    public static String decodeBlock(Object data, int offset, int length, int key) {
        String result = null;
        if(MainAccess.checkMain() > 0) {
            result = Strings.decodeBlock(((short[])data), offset, length, key);
        }

        return result;
    }

    static {
        // Registration happens before cinitclone fills the static fields.
        Static.regClass(27);
        cinitclone();
    }

    public static void cinitclone() {
        GameMidlet.encodedData = new short[]{2405, 2403, 2401, 2410, 2416, 2346, 2416, 2428, 2416, 2868, 2870, 2859, 2866, 2861, 2848, 2849, 2870, 2922, 2864, 2876, 2864, 403, 405, 407, 412, 390, 488, 498, 2542, 2530, 2450, 2448, 2445, 2452, 2443, 2438, 2439, 2448, 2552, 2530, 895, 839, 838, 965, 833, 783, 845, 7564, 833, 783, 574, 671, 7628, 844, 783, 844, 839, 838, 846, 783, 860, 7572, 783, 845, 7664, 838, 783, 888, 846, 863, 865, 877, 868, 769, 895, 893, 864, 771, 783, 868, 965, 833, 839, 783, 886, 832, 858, 859, 858, 845, 842, 789, 783, 868, 838, 965, 833, 783, 892, 859, 846, 861, 2966, 2990, 2991, 2860, 2984, 3046, 2980, 5477, 2984, 3046, 2775, 2678, 5413, 2981, 3046, 2981, 2990, 2991, 2983, 3046, 2997, 5501, 3046, 2980, 5401, 2991, 3046, 2961, 2983, 2998, 2952, 2948, 2957, 3048, 2966, 2964, 2953, 3050, 3046, 2957, 2860, 2984, 2990, 3046, 2975, 2985, 2995, 2994, 2995, 2980, 2979, 3068, 3046, 2957, 2991, 2860, 2984, 3046, 2965, 2994, 2983, 2996, 415, 1457, 1456, 1442, 1481, 1500};
        GameMidlet.texts = new String[]{ConstantsHolder.getText(), ConstantsHolder.getText(), ConstantsHolder.getText(), ConstantsHolder.getText(), ConstantsHolder.getText(), ConstantsHolder.getText(), ConstantsHolder.getText()};
        GameMidlet.codes = new int[]{StringTable.getIntValue(), StringTable.getIntValue(), StringTable.getIntValue(), StringTable.getIntValue(), StringTable.getIntValue(), StringTable.getIntValue(), StringTable.getIntValue()};
        // All seven flags start at zero except index 3, which is set to 1.
        byte size = 7;
        byte[] flagValues = new byte[size];
        flagValues[3] = 1;
        GameMidlet.flags = flagValues;
        // Indices run 0 through 5 and then return to 0 in the last slot.
        GameMidlet.indices = new int[]{0, 1, 2, 3, 4, 5, 0};
        GameMidlet.mode = 1;
        GameMidlet.seed = StringTable.getIntValue();
        GameMidlet.blank = MainAccess.getEmptyString();
        GameMidlet.status = 0;
        GameMidlet.level = 0;
    }

    public static String valueText(Object data, int offset, int length, int key) {
        String result = null;
        if(StringDecoder.getStringKey() < 0) {
            result = ValueLookup.decodeValue(((short[])data), offset, length, key);
        }

        return result;
    }

    @Override
    protected void pauseApp() {
    }

    /**
     * Returns Controls.toIntValue(key) only when checkControls() is negative, otherwise 0; with 0
     * the XOR in callers leaves the literal unchanged, so 0x1aaba2 ^ 0 stays 0x1aaba2.
     */
    public static int resolveInt(Object key) {
        int value = 0;
        if(Controls.checkControls() < 0) {
            value = Controls.toIntValue(key);
        }

        return value;
    }

    @Override
    protected void startApp() {
    }

    public static void destroyMidlet(Object midlet) {
        if(StringTable2.getMidletState() > 0) {
            ((MIDlet)midlet).notifyDestroyed();
        }
    }

    public static String mainText(Object data, int offset, int length, int key) {
        String result = null;
        if(ValueLookup.checkValues() <= 0) {
            result = MainAccess.decodeMain(((short[])data), offset, length, key);
        }

        return result;
    }

    public static String textOf(Object data, int offset, int length, int key) {
        String result = null;
        if(StringTable2.getMidletState() >= 0) {
            result = ConstantsHolder.decodeText(((short[])data), offset, length, key);
        }

        return result;
    }

    public static String decodeControls(Object data, int offset, int length, int key) {
        String result = null;
        if(Strings.checkStrings() > 0) {
            result = Controls.decodeChars(((short[])data), offset, length, key);
        }

        return result;
    }

    public static boolean platformRequest(Object midlet, Object url) throws ConnectionNotFoundException {
        boolean requested = false;
        if(StringDecoder.getStringKey() <= 0) {
            requested = ((MIDlet)midlet).platformRequest(((String)url));
        }

        return requested;
    }

    /**
     * Returns the shared array only when checkFlag() is above zero, a stricter test than the
     * zero-or-positive check in decodeShorts.
     */
    public static short[] getEncodedData() {
        short[] data = null;
        if(ConstantsHolder.checkFlag() > 0) {
            data = GameMidlet.encodedData;
        }

        return data;
    }

    /**
     * Resets every static field, including the encoded pool, so getEncodedData yields null until
     * cinitclone runs again.
     */
    public static void clears() {
        GameMidlet.texts = null;
        GameMidlet.codes = null;
        GameMidlet.flags = null;
        GameMidlet.indices = null;
        GameMidlet.mode = 0;
        GameMidlet.seed = 0;
        GameMidlet.blank = null;
        GameMidlet.status = 0;
        GameMidlet.appName = null;
        GameMidlet.instance = null;
        GameMidlet.level = 0;
        GameMidlet.encodedData = null;
    }
}
