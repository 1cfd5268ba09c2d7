/*
 * Entry point of the application: the static initializer registers the class and fills the shared
 * static fields. The constructor then loads a title and a state byte from resources and prints a
 * composed line. It also sets up the accessor and state holders, the config and the canvas, puts
 * the canvas on the display and runs it on a thread. Every piece of text comes from slices of one
 * shared short table, XORed with keys derived from other classes. Each small wrapper method calls
 * into another class only when a guard value from that class passes, and otherwise returns null or
 * does nothing. openUrl hands a URL to the platform and ends the app, and clears resets all static
 * state.
 */
package game.main5;

import app.ui3.GameCanvas;
import app.ui3.GuardedAccessors;
import app.ui3.Static;
import app.ui3.ValidationTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
   /**
    * strings, codes, flags and offsets each get seven entries in cinitclone.
    */
   public static String[] strings;
   public static int[] codes;
   public static byte[] flags;
   public static int[] offsets;
   public static byte mode;
   public static int level;
   public static String tag;
   public static byte state;
   public static String title;
   /**
    * Set by the constructor and reset to null by clears.
    */
   public static GameMidlet instance;
   public static byte ready;

   static {
      // Registration runs once when the class loads, before the static fields are filled.
      Static.regClass(27);
      cinitclone();
   }

   /**
    * Fills the static state that clears wipes, including the shared short table, but not title or
    * instance, which only the constructor sets.
    */
   public static void cinitclone() {
      // Shared table read through getShortTable by every decoding call in this class, each taking
      // a slice by offset and length and XORing it with a key.
      encodedData = new short[]{(short)2405, (short)2403, (short)2401, (short)2410, (short)2416, (short)2346, (short)2416, (short)2428, (short)2416, (short)2868, (short)2870, (short)2859, (short)2866, (short)2861, (short)2848, (short)2849, (short)2870, (short)2922, (short)2864, (short)2876, (short)2864, (short)403, (short)405, (short)407, (short)412, (short)390, (short)488, (short)498, (short)2542, (short)2530, (short)2450, (short)2448, (short)2445, (short)2452, (short)2443, (short)2438, (short)2439, (short)2448, (short)2552, (short)2530, (short)895, (short)839, (short)838, (short)965, (short)833, (short)783, (short)845, (short)7564, (short)833, (short)783, (short)574, (short)671, (short)7628, (short)844, (short)783, (short)844, (short)839, (short)838, (short)846, (short)783, (short)860, (short)7572, (short)783, (short)845, (short)7664, (short)838, (short)783, (short)888, (short)846, (short)863, (short)865, (short)877, (short)868, (short)769, (short)895, (short)893, (short)864, (short)771, (short)783, (short)868, (short)965, (short)833, (short)839, (short)783, (short)886, (short)832, (short)858, (short)859, (short)858, (short)845, (short)842, (short)789, (short)783, (short)868, (short)838, (short)965, (short)833, (short)783, (short)892, (short)859, (short)846, (short)861, (short)2966, (short)2990, (short)2991, (short)2860, (short)2984, (short)3046, (short)2980, (short)5477, (short)2984, (short)3046, (short)2775, (short)2678, (short)5413, (short)2981, (short)3046, (short)2981, (short)2990, (short)2991, (short)2983, (short)3046, (short)2997, (short)5501, (short)3046, (short)2980, (short)5401, (short)2991, (short)3046, (short)2961, (short)2983, (short)2998, (short)2952, (short)2948, (short)2957, (short)3048, (short)2966, (short)2964, (short)2953, (short)3050, (short)3046, (short)2957, (short)2860, (short)2984, (short)2990, (short)3046, (short)2975, (short)2985, (short)2995, (short)2994, (short)2995, (short)2980, (short)2979, (short)3068, (short)3046, (short)2957, (short)2991, (short)2860, (short)2984, (short)3046, (short)2965, (short)2994, (short)2983, (short)2996, (short)415, (short)1457, (short)1456, (short)1442, (short)1481, (short)1500};
      // Array elements are evaluated left to right, so the seven entries follow the order of the
      // seven reads.
      strings = new String[]{GuardedAccessors.readString(), GuardedAccessors.readString(), GuardedAccessors.readString(), GuardedAccessors.readString(), GuardedAccessors.readString(), GuardedAccessors.readString(), GuardedAccessors.readString()};
      codes = new int[]{StringTables.getKeyV(), StringTables.getKeyV(), StringTables.getKeyV(), StringTables.getKeyV(), StringTables.getKeyV(), StringTables.getKeyV(), StringTables.getKeyV()};
      // Only index 3 of flags is 1; all other entries stay 0.
      byte[] flagValues = new byte[7];
      flagValues[3] = 1;
      flags = flagValues;
      // offsets ends as 0, 1, 2, 3, 4, 5, 0, because index 6 is never assigned.
      int[] offsetValues = new int[7];
      offsetValues[1] = 1;
      offsetValues[2] = 2;
      offsetValues[3] = 3;
      offsetValues[4] = 4;
      offsetValues[5] = 5;
      offsets = offsetValues;
      mode = 1;
      level = StringTables.getKeyV();
      tag = StaticValues.emptyString();
      state = 0;
      ready = 0;
   }

   /**
    * instance is assigned before any resource is loaded or any thread is started.
    */
   public GameMidlet() {
      GuardedAccessors.getConfig().offsets = StaticValues.getOffset();
      instance = this;
      // Offset, length and key are each a constant XORed with a key value converted by toInt; the
      // decoded string names the resource whose text becomes the title.
      title = decodeObject(buildStringDecoded(getShortTable(), 0x1aaba2 ^ toInt(GuardedAccessors.getKeyB()), 0x1ac944 ^ toInt(GuardedAccessors.getKeyC()), 0x1ab489 ^ toInt(StaticValues.getKeyS())));
      // Another resource's text is turned into a byte by StringConstants.toByte to give the
      // initial state.
      state = StringConstants.toByte(decodeObject(buildStringArray(getShortTable(), 0x1aa797 ^ toInt(StringConstants.getKeyN()), 0x1ab708 ^ toInt(ConstantTable.getKeyL()), 0x1ab141 ^ toInt(StringConstants.getKeyM()))));
      // Two decoded strings, each followed by a suffix, are joined in a StringBuffer, passed
      // through transform and printed to the output from GuardedAccessors.
      ConstantTable.printText(GuardedAccessors.getOut(), StaticAccessors.toText(ConstantTable.transform(StaticAccessors.append(StaticAccessors.append(new StringBuffer(buildStringShort(getShortTable(), 0xdc33 ^ toInt(StaticAccessors.getKeyI()), 0x1abaa6 ^ toInt(StringTables.getKeyY()), 0x1ac7f3 ^ toInt(GuardedAccessors.getKeyD()))), StringTables.getSuffix()), buildStringStatic(getShortTable(), 56354 ^ toInt(StringConstants.getKeyP()), 0x1aabd2 ^ toInt(StringConstants.getKeyQ()), 0x1aaebd ^ toInt(ConstantTable.getKeyK()))), StaticValues.getSuffix())));
      GuardedAccessors.initAccessors();
      StaticAccessors.initState();
      // The counter is zeroed before the new ValidationTask is created and stored as the config
      // screen.
      ValidationTask.counter = 0;
      GameConfig.screen = new ValidationTask();
      // createCanvas is called three times: the config goes onto the first result, the second is
      // shown, and the third is run on a thread.
      GameConfig config = ConstantTable.createConfig();
      ConstantTable.createCanvas().config = config;
      GameCanvas canvas = ConstantTable.createCanvas();
      setCurrent(getDisplay(this), canvas);
      GameCanvas runner = ConstantTable.createCanvas();
      // The canvas thread is started only when isRunningOnLoader returns false.
      if (!ConstantTable.isRunningOnLoader()) {
         GuardedAccessors.startThread(new Thread(runner));
      }

      // After setup, a decoded string is handed to ArrayUtil.fail.
      ArrayUtil.fail(buildStringConst(getShortTable(), 0x1ac637 ^ toInt(StaticValues.getKeyF()), 0x1ab722 ^ toInt(ConstantTable.getKeyU()), 0x1ac12b ^ toInt(ArrayUtil.getKeyS())));
   }

   protected void startApp() {
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
   }

   /**
    * An empty URL skips the request. If the request goes through, the app is destroyed and the
    * method returns. If the platform cannot handle the URL, the exception is printed. The empty
    * and failing cases both fall through to fail with a decoded message.
    */
   public static void openUrl(String url) {
      if (!StringTables.equalsText(url, StaticValues.emptyString())) {
         try {
            // The boolean result of the request is ignored; notifyDestroyed follows either way.
            platformRequest(ArrayUtil.getMidlet(), url);
            notifyDestroyed(ArrayUtil.getMidlet());
            return;
         } catch (ConnectionNotFoundException e) {
            StaticAccessors.printStackTrace(e);
         }
      }

      ArrayUtil.fail(buildStringShort(getShortTable(), 0x1aab60 ^ toInt(ConstantTable.getKeyT()), 0x1ab6bd ^ toInt(StringTables.getKeyX()), 0x1ab60c ^ toInt(StringTables.getKeyW())));
   }

   /**
    * The resource path is a decoded prefix followed by name. Any exception inside the try yields
    * the empty string, and errors while closing are ignored.
    */
   private static String decodeResource(String name) {
      StringBuffer buffer = new StringBuffer(buildStringDecoded(getShortTable(), 0x1aaa60 ^ toInt(GuardedAccessors.getKeyE()), 0x1aaec3 ^ toInt(StaticValues.getKeyJ()), 0x1aa62b ^ toInt(StaticAccessors.getKeyH())));
      InputStream stream = ConstantTable.openStream(StaticAccessors.toText(StaticAccessors.append(buffer, name)));

      try {
         // The buffer starts at the size from available() and grows until the end of the
         // stream is reached.
         ByteArrayOutputStream out = new ByteArrayOutputStream(StaticAccessors.available(stream));
         byte[] buf = new byte[1024];
         int n;
         // read returns -1 at end of stream; each chunk of up to 1024 bytes is appended as it
         // arrives.
         while ((n = stream.read(buf)) != -1) {
            out.write(buf, 0, n);
         }
         byte[] bytes = out.toByteArray();
         // The charset name is decoded from the table too; an unsupported name throws and is
         // caught below.
         return new String(bytes, buildStringConstA(getShortTable(), 0x1ab94f ^ toInt(StaticValues.getKeyK()), 0x1aba07 ^ toInt(StringConstants.getKeyR()), 0x1aa21c ^ toInt(StaticAccessors.getKeyO())));
      } catch (Exception e) {
         return StaticValues.emptyString();
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * Same pattern as the other buildString helpers: the slice is decoded only while the guard
    * holds, otherwise null is returned.
    */
   public static String buildStringConstA(Object table, int offset, int length, int key) {
      return ArrayUtil.getFlagE() >= 0 ? GuardedAccessors.shortsToString((short[])table, offset, length, key) : null;
   }

   public static Display getDisplay(Object midlet) {
      return StaticValues.getFlagB() >= 0 ? Display.getDisplay((MIDlet)midlet) : null;
   }

   public static String decodeObject(Object name) {
      return StaticValues.getFlagB() >= 0 ? decodeResource((String)name) : null;
   }

   public static String buildStringConst(Object table, int offset, int length, int key) {
      return ConstantTable.getFlagF() > 0 ? StringConstants.shortsToStringB((short[])table, offset, length, key) : null;
   }

   /**
    * Returns false without calling the platform when checkValue is positive; otherwise returns
    * MIDlet.platformRequest's answer on whether the app must exit first.
    */
   public static boolean platformRequest(Object midlet, Object url) throws ConnectionNotFoundException {
      return StringDecoder.checkValue() > 0 ? false : ((MIDlet)midlet).platformRequest((String)url);
   }

   public static String buildStringArray(Object table, int offset, int length, int key) {
      return StaticValues.getFlagB() > 0 ? ConstantTable.buildStringD((short[])table, offset, length, key) : null;
   }

   public static String buildStringDecoded(Object table, int offset, int length, int key) {
      return GuardedAccessors.getFlagA() > -1 ? StringDecoder.decodeShorts((short[])table, offset, length, key) : null;
   }

   /**
    * The screen is set only when getFlagC is negative.
    */
   public static void setCurrent(Object display, Object screen) {
      if (StaticAccessors.getFlagC() < 0) {
         ((Display)display).setCurrent((Displayable)screen);
      }
   }

   /**
    * Returns null unless getFlagA is positive, and every decoder here casts and indexes whatever
    * table it receives.
    */
   public static short[] getShortTable() {
      return GuardedAccessors.getFlagA() > 0 ? encodedData : null;
   }

   /**
    * Gives 0 when getFlagG is not negative, so each key expression such as 0x1aaba2 ^ toInt(...)
    * then reduces to its constant.
    */
   public static int toInt(Object value) {
      return StringConstants.getFlagG() < 0 ? StringConstants.resolveInt(value) : 0;
   }

   /**
    * The midlet is ended only when getFlagE is positive.
    */
   public static void notifyDestroyed(Object midlet) {
      if (ArrayUtil.getFlagE() > 0) {
         ((MIDlet)midlet).notifyDestroyed();
      }

   }

   public static String buildStringStatic(Object table, int offset, int length, int key) {
      return StaticAccessors.getFlagC() <= 0 ? StaticValues.shortsToStringA((short[])table, offset, length, key) : null;
   }

   public static String buildStringShort(Object table, int offset, int length, int key) {
      return StringDecoder.checkValue() < 0 ? StaticAccessors.buildStringB((short[])table, offset, length, key) : null;
   }

   /**
    * Because encodedData becomes null too, any decoding after this gets a null table until
    * cinitclone runs again.
    */
   public static void clears() {
      strings = null;
      codes = null;
      flags = null;
      offsets = null;
      mode = 0;
      level = 0;
      tag = null;
      state = 0;
      title = null;
      instance = null;
      ready = 0;
      encodedData = null;
   }

   private static short[] encodedData;
}
