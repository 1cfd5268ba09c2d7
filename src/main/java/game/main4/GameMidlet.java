/*
 * Boots the game as a MIDlet. Static setup fills the shared tables, and the constructor does all
 * the startup work, so the lifecycle callbacks stay empty. Most text is produced on demand by
 * XOR-decoding slices of one shared short table, with offset, length and key each derived from a
 * constant XORed with hashOf of a key string. Each thin static wrapper below delegates only while
 * its guard value has the right sign, otherwise returning null, false or 0. The startup order is:
 * read resources, log a message, start services, build and show the canvas, then start the canvas
 * thread.
 */
package game.main4;

import game5.Accessors;
import game5.GameCanvas;
import game5.Static;
import game5.Ticker;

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

  public static int[] keys;

  public static byte[] flags;

  public static int[] slots;

  public static byte mode;

  public static int seed;

  public static String tag;

  public static byte state;

  public static String title;

  public static GameMidlet instance;

  public static byte phase;

  private static short[] encodedChars;

  static {
    // Registration with Static happens before cinitclone, so the fields are only populated after
    // the class is registered.
    Static.regClass(27);
    cinitclone();
  }

  public static void cinitclone() {
    encodedChars = new short[] {
        2405, 2403, 2401, 2410, 2416, 2346, 2416, 2428, 2416, 2868, 2870, 2859, 2866, 2861, 2848, 2849, 2870, 2922, 2864,
        2876, 2864, 403, 405, 407, 412, 390, 488, 498, 2542, 2530, 2450, 2448, 2445, 2452, 2443, 2438, 2439, 2448, 2552,
        2530, 895, 839, 838, 965, 833, 783, 845, 7564, 833, 783, 574, 671, 7628, 844, 783, 844, 839, 838, 846, 783, 860,
        7572, 783, 845, 7664, 838, 783, 888, 846, 863, 865, 877, 868, 769, 895, 893, 864, 771, 783, 868, 965, 833, 839,
        783, 886, 832, 858, 859, 858, 845, 842, 789, 783, 868, 838, 965, 833, 783, 892, 859, 846, 861, 2966, 2990, 2991,
        2860, 2984, 3046, 2980, 5477, 2984, 3046, 2775, 2678, 5413, 2981, 3046, 2981, 2990, 2991, 2983, 3046, 2997, 5501,
        3046, 2980, 5401, 2991, 3046, 2961, 2983, 2998, 2952, 2948, 2957, 3048, 2966, 2964, 2953, 3050, 3046, 2957, 2860,
        2984, 2990, 3046, 2975, 2985, 2995, 2994, 2995, 2980, 2979, 3068, 3046, 2957, 2991, 2860, 2984, 3046, 2965, 2994,
        2983, 2996, 415, 1457, 1456, 1442, 1481, 1500 };
    // labels, keys, flags and slots each hold seven entries, so a given index means the same slot
    // in all four arrays.
    GameMidlet.labels = new String[] { Accessors.nextLabel(),
        Accessors.nextLabel(),
        Accessors.nextLabel(),
        Accessors.nextLabel(),
        Accessors.nextLabel(),
        Accessors.nextLabel(),
        Accessors.nextLabel() };
    GameMidlet.keys = new int[] { Config.nextKey(),
        Config.nextKey(),
        Config.nextKey(),
        Config.nextKey(),
        Config.nextKey(),
        Config.nextKey(),
        Config.nextKey() };
    // Only index 3 starts with its flag set.
    flags = new byte[] { 0, 0, 0, 1, 0, 0, 0 };
    // The seventh slot repeats 0 rather than continuing the sequence.
    slots = new int[] { 0, 1, 2, 3, 4, 5, 0 };
    mode = 1;
    seed = Config.nextKey();
    tag = GameStateGuards.emptyString();
    state = 0;
    phase = 0;
  }

  public GameMidlet() {
    // The font is set before anything is drawn, because the canvas built further down reads these
    // text settings.
    Accessors.getTextSettings().font = GameStateGuards.getDefaultFont();
    instance = this;
    short[] encCopy = getEncodedChars();
    int keyNum = hashOf(GameStateGuards.getTitleKey());
    // The decoded string is a resource name, not the title itself; resourceText loads that
    // resource's text and stores it in title.
    title = resourceText(decodeChars(encCopy, 0x1aaba2 ^ hashOf(Accessors.getKeyC()), 0x1ac944 ^ hashOf(Accessors.getKeyA()), 0x1ab489 ^ keyNum));
    short[] encCopy2 = getEncodedChars();
    keyNum = hashOf(StringTable.getKeyL());
    // If the resource cannot be read, parseByte receives whatever readResource returned on
    // failure, which is the empty string.
    state = StringTable.parseByte(resourceText(decodeFields(encCopy2, 0x1aa797 ^ hashOf(StringTable.getKeyM()), 0x1ab708 ^ hashOf(Constants.getKeyQ()), 0x1ab141 ^ keyNum)));
    PrintStream ps = Accessors.getPrintStream();
    short[] encCopy3 = getEncodedChars();
    keyNum = hashOf(Accessors.getKeyB());
    // The log message is assembled from decoded pieces plus two suffixes, then written to the
    // PrintStream in one call.
    StringBuffer msg = ConfigAccessor.append(new StringBuffer(decodeTitles(encCopy3, 0xdc33 ^ hashOf(ConfigAccessor.getKeyH()), 0x1abaa6 ^ hashOf(Config.getMask()), 0x1ac7f3 ^ keyNum)), Config.getSuffix());
    short[] encCopy4 = getEncodedChars();
    keyNum = hashOf(Constants.getKeyT());
    msg = Constants.concat(ConfigAccessor.append(msg, decodeLabels(encCopy4, 0xdc22 ^ hashOf(StringTable.getKeyN()), 0x1aabd2 ^ hashOf(StringTable.getKeyO()), 0x1aaebd ^ keyNum)), GameStateGuards.getSuffixB());
    Constants.printMessage(ps, ConfigAccessor.toText(msg));
    Accessors.startServices();
    ConfigAccessor.initialize();
    // The tick counter is reset and a fresh Ticker is installed before the canvas is created, so
    // the new screen starts from zero.
    Ticker.count = 0;
    Screen.levelData = new Ticker();
    Screen screen = Constants.createCanvas();
    Constants.getCanvas().screen = screen;
    GameCanvas shown = Constants.getCanvas();
    Display display = getDisplay(this);
    // setCurrent runs only when ConfigAccessor.checkState() is negative.
    setDisplay(display, shown);
    GameCanvas gameCanvas = Constants.getCanvas();
    {
      // The canvas thread is started only while the Constants flag is clear.
      if (!Constants.isFlagSet()) {
        Accessors.startThread(new Thread(gameCanvas));
      }
      short[] encCopy5 = getEncodedChars();
      keyNum = hashOf(Math2.getCountA());
      Math2.showFatal(decodeStrings(encCopy5, 0x1ac637 ^ hashOf(GameStateGuards.getKeyU()), 0x1ab722 ^ hashOf(Constants.getKeyS()), 0x1ac12b ^ keyNum));
    }
  }

  @Override
  protected void destroyApp(boolean unconditional) {
  }

  @Override
  protected void pauseApp() {
  }

  /**
   * Startup lives in the constructor, so a resume after pauseApp re-runs nothing.
   */
  @Override
  protected void startApp() {
  }

  /**
   * When url is non-empty, this asks the platform to open it and then signals that the MIDlet is
   * done. If the url is empty, or the platform cannot handle it, a decoded message goes to
   * Math2.showFatal instead.
   */
  public static void openLink(String url) {
    {
      if (!Config.isSame(url, GameStateGuards.emptyString())) {
        try {
          requestPlatform(Math2.getMidlet(), url);
          // notifyExit runs whatever boolean requestPlatform returned; only the exception path
          // skips it.
          notifyExit(Math2.getMidlet());
          return;
        } catch (ConnectionNotFoundException e) {
          ConfigAccessor.logError(e);
        }
      }
      short[] encCopy = getEncodedChars();
      int keyNum = hashOf(Config.getLimit());
      Math2.showFatal(decodeTitles(encCopy, 0x1aab60 ^ hashOf(Constants.getKeyR()), 0x1ab6bd ^ hashOf(Config.getTimeout()), 0x1ab60c ^ keyNum));
    }
  }

  private static String readResource(String resourceName) {
    short[] encCopy = getEncodedChars();
    int keyNum = hashOf(ConfigAccessor.getKeyF());
    // The resource path is a decoded prefix followed by resourceName, concatenated without any
    // separator.
    String resourcePath = ConfigAccessor.toText(ConfigAccessor.append(new StringBuffer(decodeChars(encCopy, 0x1aaa60 ^ hashOf(Accessors.getKeyD()), 0x1aaec3 ^ hashOf(GameStateGuards.getKeyK()), 0x1aa62b ^ keyNum)), resourceName));
    InputStream inputStream = Constants.openResource(resourcePath);
    {
      try {
        // The buffer starts at the size from available() and grows until the end of the
        // stream is reached.
        ByteArrayOutputStream out = new ByteArrayOutputStream(ConfigAccessor.available(inputStream));
        // The stream is copied in 1024-byte chunks. A read of 0 bytes keeps looping, and only -1
        // ends the loop.
        byte[] chunk = new byte[1024];
        int n;
        while ((n = inputStream.read(chunk)) != -1) {
          out.write(chunk, 0, n);
        }
        byte[] buffer = out.toByteArray();
        short[] encCopy2 = getEncodedChars();
        keyNum = hashOf(ConfigAccessor.getKeyG());
        // The charset name is itself decoded. An unsupported name throws, which lands in the catch
        // and yields the empty string.
        return new String(buffer, buildString(encCopy2, 0x1ab94f ^ hashOf(GameStateGuards.getKeyJ()), 0x1aba07 ^ hashOf(StringTable.getKeyP()), 0x1aa21c ^ keyNum));
      } catch (Exception ignored) {
      } finally {
        // The stream is closed on both the success and failure paths, and any close error is
        // swallowed.
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (IOException ignored) {
          }
        }
      }
    }
    return GameStateGuards.emptyString();
  }

  /**
   * Delegates only when Math2.checkGuardC() is zero or positive.
   */
  public static String buildString(Object arr, int off, int len, int key) {
    if (Math2.checkGuardC() >= 0) return Accessors.fromShorts((short[])arr, off, len, key);
    return null;
  }

  public static Display getDisplay(Object m) {
    if (GameStateGuards.checkGuard() >= 0) return Display.getDisplay((MIDlet)m);
    return null;
  }

  public static String resourceText(Object name) {
    if (GameStateGuards.checkGuard() >= 0) return readResource((String)name);
    return null;
  }

  public static String decodeStrings(Object arr, int off, int len, int key) {
    if (Constants.getGuardD() > 0) return StringTable.decodeShortsD((short[])arr, off, len, key);
    return null;
  }

  public static boolean requestPlatform(Object m, Object url) {
    // Unlike most wrappers here, this one proceeds when the guard is zero or negative and reports
    // false otherwise.
    if (StringDecoder.getCodeKey() <= 0) return ((MIDlet)m).platformRequest((String)url);
    return false;
  }

  public static String decodeFields(Object arr, int off, int len, int key) {
    if (GameStateGuards.checkGuard() > 0) return Constants.decodeShortsE((short[])arr, off, len, key);
    return null;
  }

  public static String decodeChars(Object arr, int off, int len, int key) {
    if (Accessors.getStatus() >= 0) return StringDecoder.decodeChars((short[])arr, off, len, key);
    return null;
  }

  public static void setDisplay(Object display, Object displayable) {
    // Has no return value, so a failed guard passes silently and the display is left unchanged.
    if (ConfigAccessor.checkState() < 0) ((Display)display).setCurrent((Displayable)displayable);
  }

  /**
   * Returns the shared array itself, not a copy, despite the encCopy names at call sites, so
   * callers must not write into it. It returns null when Accessors.getStatus() is zero or less.
   */
  public static short[] getEncodedChars() {
    if (Accessors.getStatus() > 0) return encodedChars;
    return null;
  }

  public static int hashOf(Object obj) {
    // A non-negative guard makes this 0, which turns every derived offset, length and key into its
    // bare constant.
    if (StringTable.checkGuardB() < 0) return StringTable.computeHash(obj);
    return 0;
  }

  public static void notifyExit(Object m) {
    if (Math2.checkGuardC() > 0) ((MIDlet)m).notifyDestroyed();
  }

  public static String decodeLabels(Object arr, int off, int len, int key) {
    if (ConfigAccessor.checkState() <= 0) return GameStateGuards.decodeShortsC((short[])arr, off, len, key);
    return null;
  }

  public static String decodeTitles(Object arr, int off, int len, int key) {
    if (StringDecoder.getCodeKey() < 0) return ConfigAccessor.decodeShortsB((short[])arr, off, len, key);
    return null;
  }

  /**
   * Drops every static reference. After this, getEncodedChars returns null until cinitclone runs
   * again, so a new GameMidlet must not be constructed before then.
   */
  public static void clears() {
    labels = null;
    keys = null;
    flags = null;
    slots = null;
    mode = 0;
    seed = 0;
    tag = null;
    state = 0;
    title = null;
    instance = null;
    phase = 0;
    encodedChars = null;
  }
}
