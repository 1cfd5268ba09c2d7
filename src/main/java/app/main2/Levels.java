/*
 * Exposes game2 fields, static state and method calls, plus a few Java library calls, through
 * static methods. Each method first compares one guard value with zero and only then reads or
 * calls; a failed test yields null, false, zero or no action. The guard values come from six
 * accessor classes and from this class's own guardValue(), which XORs a constant with
 * KeyAccessors.decodeKey. Loading the class registers it with Static.regClass(150). decodeText
 * builds text from character pairs over an alphabet and a key grown over fifteen rounds, using the
 * guarded charAt, appendInt and random defined here. decodeShorts XORs a range of codes with one
 * key.
 */
package app.main2;

import game2.Static;
import game2.ConstantAccessors;
import game2.PageLoader;
import game2.ItemTable;
import game2.PauseGate;
import game2.Scheduler;
import game2.ListWidget;
import game2.Rect;
import game2.ChunkStore;
import game2.AnimatedSprite;
import game2.BaseTrail;
import game2.TileLayer;
import game2.Tile;
import game2.Playlist;
import game2.TextCodec;
import game2.Cell;
import game2.Actor;
import game2.Grid;
import game2.Cell2;
import game2.Level;
import game2.Skill;
import game2.ChatMessage;
import game2.Profile;
import game2.ListScroller;
import game2.ScrollResult;
import game2.Handler;
import game2.ByteBuffer;
import game2.Sprite5;
import game2.Tile3;
import game2.Bullet;
import game2.ItemInfo;
import game2.Icon;
import game2.FrameData;
import game2.Item3;
import game2.Info;
import game2.Record;
import game2.IconCache;
import game2.Spec;
import game2.Def;
import game2.Event;
import game2.Listener;
import game2.PacketWriter;
import game2.Actor2;
import game2.Client;
import game2.GameScreen;
import game2.Coordinate;
import game2.Settings3;
import game2.SyncVector;
import game2.Callback;
import game2.Message2;
import game2.TextPanel;
import game2.MessageHud;
import game2.MenuScreen;
import game2.MenuHelper;
import game2.MenuScreen2;
import game2.MenuScreen3;
import game2.Actor3;
import game2.MainMenu;
import game2.Sprite6;
import game2.Colors;
import game2.AppEngine;
import game2.BaseScreen;
import game2.ItemManager;
import game2.RecordEntry;
import game2.RemoteLink;
import game2.GameCanvas2;
import game2.TextEntry;
import game2.BitmapFont;
import game2.ScaledPainter;
import game2.Agent;
import game2.ChatConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Guarded accessors: each member only yields its value (or performs its call)
 * when the paired guard check passes, otherwise it returns a default.
 */
public class Levels {
    /**
     * Class-wide flag whose only writer in this class is clears, which sets it to false; as a
     * static boolean it starts false until other code sets it.
     */
    public static boolean initialized;

    static {
        // Runs once when the JVM initializes the class, before any method here can execute, so the
        // registration with Static.regClass(150) always precedes the first guarded read.
        Static.regClass(150);
        // initStatics has an empty body, so class initialization does nothing beyond the
        // registration on the line above.
        initStatics();
    }

    /**
     * Anything added to this body would run once during class initialization, directly after
     * Static.regClass(150) and before any accessor call.
     */
    public static void initStatics() {}

    public static String tokenE5E8E8() {
        String value;
        // The test is <=, so a StateAccessors guard of exactly zero still returns the fixed
        // literal; only a positive guard gives null.
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06e5\u06e8\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static String textGH() {
        String value;
        // Reads Rect.textGH at call time, so a later reassignment of that static field shows up on
        // the next call. A TextAccessors guard of zero fails here because the test is strictly
        // greater than zero.
        if (TextAccessors.guardValue() > 0) {
            value = Rect.textGH;
        } else {
            value = null;
        }
        return value;
    }

    public static String textEG() {
        String value;
        // Only a negative ConstantAccessors guard returns null; if Rect.textEG itself holds null,
        // a caller cannot tell that apart from a failed guard.
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textEG;
        } else {
            value = null;
        }
        return value;
    }

    public static SyncVector chatEntries() {
        SyncVector value;
        // Returns the same SyncVector object that ChatConfig.entries refers to, not a copy, so
        // anything a caller adds or removes is seen by every other user of that field.
        if (BufferAccessors.guardValue() <= 0) {
            value = ChatConfig.entries;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E2E2() {
        String value;
        // A StreamAccessors guard of zero passes because the test is >=; with a guard of -1 this
        // returns null instead of the literal.
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e3\u06e2\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean actorFlagI() {
        boolean value;
        // A false result means either that the TextAccessors guard was zero or negative or that
        // Actor2.flagI is false; callers cannot tell these two cases apart.
        if (TextAccessors.guardValue() > 0) {
            value = Actor2.flagI;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE5E6E2() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06e5\u06e6\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE6E8DF() {
        String value;
        // Strictly negative test: a StateAccessors guard of -1 returns the literal, while 0 or any
        // positive value returns null.
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e6\u06e8\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static Info itemInfoOf(Object item) {
        Info value;
        // The cast to Item3 happens only after the guard passes, so a null or wrongly typed
        // argument does no harm on a failed guard but throws NullPointerException or
        // ClassCastException on a passing one.
        if (StreamAccessors.guardValue() >= 0) {
            value = ((Item3) item).info;
        } else {
            value = null;
        }
        return value;
    }

    public static Object firstElement(Object vector) {
        Object value;
        // Vector.firstElement throws NoSuchElementException on an empty vector. A
        // ConstantAccessors guard of zero fails the strict test and returns null without touching
        // the vector at all.
        if (ConstantAccessors.guardValue() > 0) {
            value = ((Vector) vector).firstElement();
        } else {
            value = null;
        }
        return value;
    }

    public static int frameDelayOf(Object frame) {
        int value;
        // Zero comes back both when KeyAccessors.guardValue() is positive and when the frame's
        // delay really is 0, so a zero delay cannot be told apart from a skipped read.
        if (KeyAccessors.guardValue() <= 0) {
            value = ((FrameData) frame).delay;
        } else {
            value = 0;
        }
        return value;
    }

    public static int hudLineCount() {
        int value;
        // Reads the static MessageHud.lineCount without needing any instance; a negative
        // StreamAccessors guard yields 0, the same as an empty HUD count would.
        if (StreamAccessors.guardValue() >= 0) {
            value = MessageHud.lineCount;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE4E7E1() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e4\u06e7\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static void flushStream(Object stream) throws IOException {
        // Keyed to this class's own guardValue(): the cast and flush happen only for a strictly
        // positive value, and when it is zero or negative any bytes still buffered in the stream
        // stay unflushed.
        if (guardValue() > 0) {
            ((DataOutputStream) stream).flush();
        }
    }

    public static String textEE() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = Rect.textEE;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE1E0E2() {
        String value;
        // Only a negative StateAccessors guard gives the literal; the comparison here is strict,
        // unlike the <= used by tokenE1E1E0 further down with the same guard.
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e1\u06e0\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static void sendValue(Object writer, int number) {
        // Uses this class's guardValue() with >=, so the value is sent whenever decodeKey's result
        // is not negative; the writer is cast to PacketWriter only on that path.
        if (guardValue() >= 0) {
            ((PacketWriter) writer).sendValue(number);
        }
    }

    public static String tokenE1E3() {
        String value;
        // Returns a two-character literal, unlike most token methods here, which return three
        // characters; a positive KeyAccessors guard gives null.
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e1\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String profileNameOf(Object profile) {
        String value;
        // Reads the profile's name field directly; with a passing BufferAccessors guard (zero or
        // negative) a null profile throws NullPointerException, while a positive guard returns
        // null without reading.
        if (BufferAccessors.guardValue() <= 0) {
            value = ((Profile) profile).name;
        } else {
            value = null;
        }
        return value;
    }

    public static String textO() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textO;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE8E3E4() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e8\u06e3\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String textEL() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = Rect.textEL;
        } else {
            value = null;
        }
        return value;
    }

    public static void tickScroller(Object scroller) {
        // Calls tick on the scroller when this class's guardValue() is zero or positive; on a
        // negative value the scroller is left unadvanced for that call.
        if (guardValue() >= 0) {
            ((ListScroller) scroller).tick();
        }
    }

    public static String tokenE8E4E1() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = "\u06e8\u06e4\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean actorFlagZ() {
        boolean value;
        // Like actorFlagI, guarded by TextAccessors with a strict test, so a guard of zero makes
        // this false regardless of Actor2.flagZ.
        if (TextAccessors.guardValue() > 0) {
            value = Actor2.flagZ;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE6E0DF() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e6\u06e0\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static String[] textArrayGO() {
        String[] value;
        // Hands back the Rect.textArrayGO array itself, not a copy, so writing into an element
        // changes what every later reader of that field sees.
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textArrayGO;
        } else {
            value = null;
        }
        return value;
    }

    public static int absolute(int number) {
        int value;
        // Math.abs(Integer.MIN_VALUE) returns Integer.MIN_VALUE, so that one input stays negative.
        // With a positive StreamAccessors guard, -7 gives 7; with a guard of zero or below every
        // input gives 0.
        if (StreamAccessors.guardValue() > 0) {
            value = Math.abs(number);
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE2E1() {
        String value;
        // This token is keyed to this class's own guardValue(); since that value's sign follows
        // decodeKey's result, the literal comes back whenever decodeKey returns zero or more.
        if (guardValue() >= 0) {
            value = "\u06e2\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static SyncVector settingsWriteBuffers() {
        SyncVector value;
        // Returns the shared Settings3.writeBuffers vector, so items added through the result are
        // visible through that static field as well.
        if (ConstantAccessors.guardValue() >= 0) {
            value = Settings3.writeBuffers;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E3E8() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e3\u06e3\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static void releaseCallback(Object callback) {
        // The release happens only when BufferAccessors.guardValue() is zero or negative; on a
        // positive guard the callback is not released and nothing reports that.
        if (BufferAccessors.guardValue() <= 0) {
            ((Callback) callback).release();
        }
    }

    public static boolean actorFlagCK() {
        boolean value;
        // Uses >= on StreamAccessors, while actorFlagK uses > on the same guard, so a guard of
        // exactly zero lets this flag through but not that one.
        if (StreamAccessors.guardValue() >= 0) {
            value = Actor2.flagCK;
        } else {
            value = false;
        }
        return value;
    }

    public static String textAK() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = Rect.textAK;
        } else {
            value = null;
        }
        return value;
    }

    public static String textIW() {
        String value;
        // StateAccessors guard of zero or negative returns Rect.textIW; positive returns null even
        // when the field is set.
        if (StateAccessors.guardValue() <= 0) {
            value = Rect.textIW;
        } else {
            value = null;
        }
        return value;
    }

    public static void holdGate() {
        // PauseGate.hold is a static call and needs no argument; it is skipped entirely when
        // StateAccessors.guardValue() is positive.
        if (StateAccessors.guardValue() <= 0) {
            PauseGate.hold();
        }
    }

    public static int blockDepthOf(Object actor) {
        int value;
        // Returns the actor's blockDepth field; 0 on a positive KeyAccessors guard, which cannot
        // be told apart from an actor whose depth is 0.
        if (KeyAccessors.guardValue() <= 0) {
            value = ((Actor2) actor).blockDepth;
        } else {
            value = 0;
        }
        return value;
    }

    public static int bufferPositionOf(Object buffer) {
        int value;
        // Reads the ByteBuffer's position field directly rather than through a method, so it
        // reflects the value at the moment of the call and nothing is advanced.
        if (TextAccessors.guardValue() > 0) {
            value = ((ByteBuffer) buffer).position;
        } else {
            value = 0;
        }
        return value;
    }

    public static Integer parseInteger(Object text) {
        Integer value;
        // Integer.valueOf throws NumberFormatException for null or for text that is not a decimal
        // int, such as "12a" or "2147483648"; results from -128 to 127 are shared cached Integer
        // instances.
        if (KeyAccessors.guardValue() <= 0) {
            value = Integer.valueOf((String) text);
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE6E5E4() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e6\u06e5\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenDFE3E3() {
        String value;
        // Strict test on BufferAccessors: -1 returns the literal, 0 returns null, which differs
        // from the <= used by tokenE8E3E4 on the same guard.
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06df\u06e3\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE1E1E0() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06e1\u06e1\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static byte[][] settingsBuffers() {
        byte[][] value;
        // Returns the Settings3.buffers array of arrays itself, so both the outer array and each
        // inner byte array are the same objects that field refers to.
        if (TextAccessors.guardValue() > 0) {
            value = Settings3.buffers;
        } else {
            value = null;
        }
        return value;
    }

    public static DataInputStream linkInputOf(Object link) {
        DataInputStream value;
        // Returns the link's input stream field; 0 from ConstantAccessors fails the strict test
        // and yields null, so callers reading from the result need a null check in that case.
        if (ConstantAccessors.guardValue() > 0) {
            value = ((RemoteLink) link).input;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean hitTest(Object actor) {
        boolean value;
        // The hit test runs only when TextAccessors.guardValue() is zero or positive; a negative
        // guard reports false, the same as a miss.
        if (TextAccessors.guardValue() >= 0) {
            value = ((Actor) actor).hitTest();
        } else {
            value = false;
        }
        return value;
    }

    public static BitmapFont regularFont() {
        BitmapFont value;
        // The font is returned only for a negative StateAccessors guard; mediumFont uses a
        // BufferAccessors guard instead, so the two can be available independently.
        if (StateAccessors.guardValue() < 0) {
            value = BitmapFont.regular;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E6E0() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06e4\u06e6\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static int primaryValueOf(Object actor) {
        int value;
        // Reads primaryValue from an Actor2; secondaryValueOf and tertiaryValueOf read sibling
        // fields under TextAccessors and KeyAccessors guards, so a caller may get some of the
        // three and zeros for others.
        if (ConstantAccessors.guardValue() > 0) {
            value = ((Actor2) actor).primaryValue;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenDFDFE7() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06df\u06df\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static String textAn() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = Rect.textAn;
        } else {
            value = null;
        }
        return value;
    }

    public static char[] toChars(Object text) {
        char[] value;
        // String.toCharArray returns a newly allocated array on every call, so writing into the
        // result leaves the original string unchanged; a null text throws NullPointerException
        // once the guard passes.
        if (TextAccessors.guardValue() > 0) {
            value = ((String) text).toCharArray();
        } else {
            value = null;
        }
        return value;
    }

    public static int originXOf(Object coordinate) {
        int value;
        // originXOf reads one coordinate field; with a positive BufferAccessors guard it returns
        // 0, which is also a legal origin and cannot be distinguished.
        if (BufferAccessors.guardValue() <= 0) {
            value = ((Coordinate) coordinate).originX;
        } else {
            value = 0;
        }
        return value;
    }

    public static byte[] actorCodeBytes() {
        byte[] value;
        // Returns the static Actor2.codeBytes array itself; writes into it change the array every
        // other reader of that field sees.
        if (ConstantAccessors.guardValue() > 0) {
            value = Actor2.codeBytes;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean actorFlagK() {
        boolean value;
        // Requires a strictly positive StreamAccessors guard; zero gives false here even though
        // actorFlagC and actorFlagCK accept zero on the same guard.
        if (StreamAccessors.guardValue() > 0) {
            value = Actor2.flagK;
        } else {
            value = false;
        }
        return value;
    }

    public static String textGL() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = Rect.textGL;
        } else {
            value = null;
        }
        return value;
    }

    public static void startGame(Object canvas) {
        // startGame is called on the canvas only for a positive TextAccessors guard; pauseGame
        // further down uses this class's guardValue(), so start and pause can be gated
        // differently.
        if (TextAccessors.guardValue() > 0) {
            ((GameCanvas) canvas).startGame();
        }
    }

    public static String tokenDFE5E3() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06df\u06e5\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E0E3() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e3\u06e0\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE7E6E3() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e7\u06e6\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static void registerAgent(Object agent) {
        if (TextAccessors.guardValue() >= 0) {
            // ChatConfig.register receives the agent after the cast; with a negative TextAccessors
            // guard the agent is not registered and the caller gets no signal.
            ChatConfig.register((Agent) agent);
        }
    }

    public static String tokenE6DFE0() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = "\u06e6\u06df\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static Settings3 settingsInstance() {
        Settings3 value;
        // Reads the Settings3.instance field directly; settings() later obtains the object through
        // Settings3.getInstance() under a different guard, so the two can differ in whether they
        // return null.
        if (ConstantAccessors.guardValue() > 0) {
            value = Settings3.instance;
        } else {
            value = null;
        }
        return value;
    }

    public static Callback clientCallbackOf(Object client) {
        Callback value;
        if (BufferAccessors.guardValue() <= 0) {
            // Returns the callback held by the client; releaseCallback can then release it, and
            // both use BufferAccessors with <=, so they pass or fail together.
            value = ((Client) client).callback;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE1E0E3() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e1\u06e0\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isSupportedVersion(Object actor) {
        boolean value;
        if (BufferAccessors.guardValue() <= 0) {
            // Delegates to the static Actor2.isSupportedVersion, passing the cast actor; a
            // positive BufferAccessors guard returns false, the same as an unsupported version.
            value = Actor2.isSupportedVersion((Actor2) actor);
        } else {
            value = false;
        }
        return value;
    }

    public static boolean itemFlag() {
        boolean value;
        if (BufferAccessors.guardValue() < 0) {
            // Strictly negative BufferAccessors guard only: a guard of zero returns false without
            // reading ItemManager.item.
            value = ItemManager.item;
        } else {
            value = false;
        }
        return value;
    }

    public static String textJ() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = Rect.textJ;
        } else {
            value = null;
        }
        return value;
    }

    public static int[] iconIdsOf(Object actor) {
        int[] value;
        if (ConstantAccessors.guardValue() >= 0) {
            // Calls getIconIds each time rather than caching, so the array returned reflects
            // whatever that method gives at the moment of the call.
            value = ((Actor2) actor).getIconIds();
        } else {
            value = null;
        }
        return value;
    }

    public static SyncVector playlistTracksOf(Object playlist) {
        SyncVector value;
        // Returns the playlist's tracks vector itself; with this class's guardValue() zero or
        // negative, null comes back instead.
        if (guardValue() > 0) {
            value = ((Playlist) playlist).tracks;
        } else {
            value = null;
        }
        return value;
    }

    public static int pageOffsetOf(Object entry) {
        int value;
        // pageOffset is read only when KeyAccessors.guardValue() is strictly negative;
        // countAfterOf for the same entry type uses a StreamAccessors guard.
        if (KeyAccessors.guardValue() < 0) {
            value = ((RecordEntry) entry).pageOffset;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE7E1E5() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e7\u06e1\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E8E0() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06e2\u06e8\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static String floatToString(float number) {
        String value;
        // String.valueOf(float) gives for example "1.5" for 1.5f, "1.0E10" for 1e10f and "NaN" for
        // NaN; it returns null only when this class's guardValue() is negative.
        if (guardValue() >= 0) {
            value = String.valueOf(number);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Builds a string of length characters by XORing each short in codes[offset] through
     * codes[offset + length - 1] with key; unlike the other methods it has no guard. Example with
     * key 3: codes 75 and 106 give 75 ^ 3 = 72 and 106 ^ 3 = 105, the text "Hi". Length 0 yields
     * an empty string, a negative length throws NegativeArraySizeException, and a range past the
     * end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] codes, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The short is sign-extended to int before the XOR and the cast to char keeps the low
            // 16 bits, so a code of -1 with key 1 gives -2, which becomes char 65534.
            chars[i] = (char) (codes[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int readInto(Object input, Object buffer) throws IOException {
        int value;
        // DataInputStream.read(byte[]) returns -1 at end of stream and may fill fewer bytes than
        // the array holds; 0 comes back both for an empty array and when
        // StateAccessors.guardValue() is zero or positive.
        if (StateAccessors.guardValue() < 0) {
            value = ((DataInputStream) input).read((byte[]) buffer);
        } else {
            value = 0;
        }
        return value;
    }

    public static String textIY() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textIY;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE8E0E8() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e8\u06e0\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static String textGUpper() {
        String value;
        // Strict StreamAccessors test: a guard of zero returns null, while textJ, guarded by the
        // same class with >=, would return its field.
        if (StreamAccessors.guardValue() > 0) {
            value = Rect.textGUpper;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E7E6() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e2\u06e7\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E4() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = "\u06e4\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE5DFE8() {
        String value;
        // Keyed to this class's guardValue() with a strict test, so decodeKey returning exactly
        // 0x1ac908 makes the guard zero and this returns null.
        if (guardValue() > 0) {
            value = "\u06e5\u06df\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static String textAO() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = Rect.textAO;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE1E3E1() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e1\u06e3\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenDFE3E4() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06df\u06e3\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static void appendNumber(Object writer, int number) {
        // appendNumber runs only for a positive StreamAccessors guard, while writeStringAndInt and
        // writeLength accept zero on the same guard, so at zero the writer receives those but not
        // this.
        if (StreamAccessors.guardValue() > 0) {
            ((PacketWriter) writer).appendNumber(number);
        }
    }

    public static String tokenE4E6() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e4\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE7E6E7() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e7\u06e6\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static void printLine(Object stream, Object message) {
        // Strictly negative KeyAccessors guard only. PrintStream.println never throws IOException;
        // errors just set the stream's error flag, and a null message prints the text null.
        if (KeyAccessors.guardValue() < 0) {
            ((PrintStream) stream).println((String) message);
        }
    }

    public static void flushOutput(Object output) throws IOException {
        // Flushes any OutputStream, not only DataOutputStream as flushStream does; a negative
        // ConstantAccessors guard leaves buffered bytes in place.
        if (ConstantAccessors.guardValue() >= 0) {
            ((OutputStream) output).flush();
        }
    }

    public static void writeStringAndInt(Object writer, Object text, int number) {
        // Both arguments are cast before the call, so a non-String text throws ClassCastException
        // once the StreamAccessors guard (zero or positive) passes.
        if (StreamAccessors.guardValue() >= 0) {
            ((PacketWriter) writer).writeStringAndInt((String) text, number);
        }
    }

    public static ChatMessage[] actorMessagesOf(Object actor) {
        ChatMessage[] value;
        // Returns the actor's messages array itself, not a copy, so changes through it are visible
        // in the actor.
        if (StreamAccessors.guardValue() >= 0) {
            value = ((Actor2) actor).messages;
        } else {
            value = null;
        }
        return value;
    }

    public static void loadPages(Object loader, Object first, Object second) {
        // loadPages gets both names after casting; the call is skipped unless
        // KeyAccessors.guardValue() is strictly negative.
        if (KeyAccessors.guardValue() < 0) {
            ((PageLoader) loader).loadPages((String) first, (String) second);
        }
    }

    public static String textDH() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = Rect.textDH;
        } else {
            value = null;
        }
        return value;
    }

    public static int recordLengthOf(Object record) {
        int value;
        if (KeyAccessors.guardValue() <= 0) {
            // Reads the record's length field; on a positive KeyAccessors guard 0 comes back,
            // which equals the length of an empty record.
            value = ((Record) record).length;
        } else {
            value = 0;
        }
        return value;
    }

    public static String textHD() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textHD;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E0E0() {
        String value;
        if (guardValue() >= 0) {
            value = "\u06e2\u06e0\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    /** Guard value that this class's accessors compare against. */
    public static int guardValue() {
        // Recomputed through KeyAccessors.decodeKey on every call, never cached. Because 0x1ac908
        // has bit 31 clear, the XOR keeps the sign of decodeKey's result: negative exactly when
        // decodeKey is negative, zero only when it returns 0x1ac908, positive otherwise.
        return 0x1ac908 ^ KeyAccessors.decodeKey("\u06e8\u06e4\u06e5");
    }

    public static String textAC() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = Rect.textAC;
        } else {
            value = null;
        }
        return value;
    }

    public static ChatMessage[] primaryMessages() {
        ChatMessage[] value;
        // Returns the Settings3.primaryMessages array itself; secondaryMessages and queuedMessages
        // read sibling arrays under BufferAccessors and TextAccessors guards, so availability can
        // differ between the three.
        if (ConstantAccessors.guardValue() > 0) {
            value = Settings3.primaryMessages;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE1E3E5() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e1\u06e3\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static void closeWithCodes(Object writer, int first, int second) {
        // The two codes are passed unchanged to closeWithCodes; with TextAccessors at zero or
        // below the writer is not closed, just as finish is skipped under the same guard.
        if (TextAccessors.guardValue() > 0) {
            ((PacketWriter) writer).closeWithCodes(first, second);
        }
    }

    public static String tokenE4E3E4() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e4\u06e3\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String textBO() {
        String value;
        if (guardValue() > 0) {
            value = Rect.textBO;
        } else {
            value = null;
        }
        return value;
    }

    public static StringBuffer appendChar(Object buffer, char character) {
        StringBuffer value;
        if (TextAccessors.guardValue() > 0) {
            // StringBuffer.append returns the same buffer, so a passing guard lets calls chain; on
            // a failed guard nothing is appended and null is returned in place of the buffer.
            value = ((StringBuffer) buffer).append(character);
        } else {
            value = null;
        }
        return value;
    }

    public static short[] specCodesOf(Object spec) {
        short[] value;
        if (StateAccessors.guardValue() <= 0) {
            // Returns the spec's codes array, which can be handed to decodeShorts together with an
            // offset, length and key; a positive StateAccessors guard gives null.
            value = ((Spec) spec).codes;
        } else {
            value = null;
        }
        return value;
    }

    public static byte[][] tileIndicesOf(Object layer) {
        byte[][] value;
        if (StateAccessors.guardValue() < 0) {
            // Returns the layer's two-level index array itself; tileLayerOf reads the same layer
            // type under a ConstantAccessors guard, so the two can disagree on availability.
            value = ((TileLayer) layer).tileIndices;
        } else {
            value = null;
        }
        return value;
    }

    public static ChatMessage findMessage(int index) {
        ChatMessage value;
        if (TextAccessors.guardValue() > 0) {
            // Delegates to the static Actor2.findMessage with the index unchanged; null comes back
            // both for a failed TextAccessors guard and for whatever null findMessage itself
            // returns.
            value = Actor2.findMessage(index);
        } else {
            value = null;
        }
        return value;
    }

    public static String[] midletStrings() {
        String[] value;
        if (StreamAccessors.guardValue() > 0) {
            // GameMidlet.strings is read only for a positive StreamAccessors guard, while
            // midletBytes reads the sibling field under StateAccessors with <=.
            value = GameMidlet.strings;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean actorFlagC() {
        boolean value;
        if (StreamAccessors.guardValue() >= 0) {
            value = Actor2.flagC;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE6E1E6() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e6\u06e1\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static int frameCountOf(Object frame) {
        int value;
        if (StreamAccessors.guardValue() > 0) {
            // frameCountOf requires a positive StreamAccessors guard, but frameDelayOf on the same
            // FrameData uses KeyAccessors, so a caller can get a delay without a count or the
            // reverse.
            value = ((FrameData) frame).count;
        } else {
            value = 0;
        }
        return value;
    }

    public static String textGQ() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = Rect.textGQ;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isSettingsShown(Object settings) {
        boolean value;
        if (TextAccessors.guardValue() >= 0) {
            // Reads the shown field of the given Settings3; isSettingsActive reads a static flag
            // instead, under a different guard.
            value = ((Settings3) settings).shown;
        } else {
            value = false;
        }
        return value;
    }

    public static Image titleImage() {
        Image value;
        if (StateAccessors.guardValue() < 0) {
            value = MenuScreen.titleImage;
        } else {
            value = null;
        }
        return value;
    }

    public static int unboxInt(Object boxed) {
        int value;
        if (StateAccessors.guardValue() <= 0) {
            // The cast to Integer then unboxes, so a null argument throws NullPointerException and
            // a non-Integer throws ClassCastException once StateAccessors.guardValue() is zero or
            // negative.
            value = (Integer) boxed;
        } else {
            value = 0;
        }
        return value;
    }

    public static String textAI() {
        String value;
        if (guardValue() >= 0) {
            value = Rect.textAI;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E0E2() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e2\u06e0\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E2E6() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = "\u06e3\u06e2\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static int stepCountOf(Object actor) {
        int value;
        if (StateAccessors.guardValue() < 0) {
            // stepCount is read only for a negative StateAccessors guard; zero and positive both
            // yield 0.
            value = ((Actor2) actor).stepCount;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE0E3E8() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e0\u06e3\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static int canvasLastY() {
        int value;
        if (BufferAccessors.guardValue() <= 0) {
            // Reads the static GameCanvas.lastY without an instance; 0 on a positive
            // BufferAccessors guard, which is also a possible coordinate.
            value = GameCanvas.lastY;
        } else {
            value = 0;
        }
        return value;
    }

    public static StringBuffer appendInt(Object buffer, int number) {
        StringBuffer value;
        if (StateAccessors.guardValue() <= 0) {
            // Also used by decodeText to extend its key; decodeText passes this result straight to
            // BufferAccessors.toText, so the key it builds depends on the StateAccessors guard
            // being zero or negative.
            value = ((StringBuffer) buffer).append(number);
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E8DF() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = "\u06e4\u06e8\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static int engineY() {
        int value;
        if (StateAccessors.guardValue() < 0) {
            // AppEngine.y is read only when StateAccessors.guardValue() is strictly negative.
            value = AppEngine.y;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE3E8DF() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e3\u06e8\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isAgentActive(Object agent) {
        boolean value;
        if (StateAccessors.guardValue() <= 0) {
            // Returns the agent's active field; false on a positive StateAccessors guard,
            // indistinguishable from an inactive agent.
            value = ((Agent) agent).active;
        } else {
            value = false;
        }
        return value;
    }

    public static void readFully(Object input, Object buffer) throws IOException {
        // DataInputStream.readFully blocks until the whole array is filled and throws EOFException
        // if the stream ends first; an empty array returns at once. On a positive KeyAccessors
        // guard nothing is read.
        if (KeyAccessors.guardValue() <= 0) {
            ((DataInputStream) input).readFully((byte[]) buffer);
        }
    }

    public static String textFT() {
        String value;
        if (guardValue() >= 0) {
            value = Rect.textFT;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE6E7E6() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = "\u06e6\u06e7\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static int settingsCurrentIndex() {
        int value;
        if (KeyAccessors.guardValue() <= 0) {
            // Reads Settings3.currentIndex; settingsSelectedIndex reads a sibling static under the
            // same KeyAccessors <= guard, so the two pass or fail together.
            value = Settings3.currentIndex;
        } else {
            value = 0;
        }
        return value;
    }

    public static String codecTitleOf(Object codec) {
        String value;
        // codecTitleOf uses this class's guardValue() strictly, while codecPageCountOf,
        // codecPageIndexOf and codecEntriesOf use ConstantAccessors or StateAccessors, so a
        // codec's fields can be partly available.
        if (guardValue() > 0) {
            value = ((TextCodec) codec).title;
        } else {
            value = null;
        }
        return value;
    }

    public static int tileLayerOf(Object layer) {
        int value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = ((TileLayer) layer).layer;
        } else {
            value = 0;
        }
        return value;
    }

    public static String textFQ() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = Rect.textFQ;
        } else {
            value = null;
        }
        return value;
    }

    public static void evictFrameSets() {
        if (ConstantAccessors.guardValue() >= 0) {
            // Static call with no argument; evictBytes, the sibling eviction, is gated by this
            // class's guardValue() instead, so one can run without the other.
            AnimatedSprite.evictStaleFrameSets();
        }
    }

    public static boolean isClientPending(Object client) {
        boolean value;
        if (BufferAccessors.guardValue() < 0) {
            // Only a strictly negative BufferAccessors guard reads the client's pending flag.
            value = ((Client) client).pending;
        } else {
            value = false;
        }
        return value;
    }

    public static int columnsOf(Object actor) {
        int value;
        if (TextAccessors.guardValue() >= 0) {
            value = ((Actor3) actor).columns;
        } else {
            value = 0;
        }
        return value;
    }

    public static void resetSettings() {
        if (KeyAccessors.guardValue() <= 0) {
            // Resets Settings3 through its static method; skipped when KeyAccessors.guardValue()
            // is positive.
            Settings3.reset();
        }
    }

    public static Sprite5 settingsSpriteAt(int index) {
        Sprite5 sprite;
        if (KeyAccessors.guardValue() < 0) {
            // The index is passed unchanged to Settings3.spriteAt; null comes back for a
            // KeyAccessors guard of zero or above, as well as for any null spriteAt returns.
            sprite = Settings3.spriteAt(index);
        } else {
            sprite = null;
        }
        return sprite;
    }

    public static ChatMessage[] secondaryMessages() {
        ChatMessage[] value;
        if (BufferAccessors.guardValue() < 0) {
            value = Settings3.secondaryMessages;
        } else {
            value = null;
        }
        return value;
    }

    public static String defTagOf(Object def) {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = ((Def) def).tag;
        } else {
            value = null;
        }
        return value;
    }

    public static void writeUtf(Object output, Object text) throws IOException {
        // writeUTF writes a two-byte length and then modified UTF-8 bytes, throwing
        // UTFDataFormatException when the encoded form exceeds 65535 bytes; a null text throws
        // NullPointerException once the guard passes.
        if (StreamAccessors.guardValue() >= 0) {
            ((DataOutputStream) output).writeUTF((String) text);
        }
    }

    public static TextEntry leftSlotOf(Object panel) {
        TextEntry value;
        if (KeyAccessors.guardValue() <= 0) {
            // Returns the panel's left slot entry, which entrySuffixOf, entryCursorOf and
            // handleKey can then read or drive.
            value = ((TextPanel) panel).leftSlot;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE1E2E8() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e1\u06e2\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE8E7E2() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06e8\u06e7\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isKind7or9(Object message) {
        boolean value;
        // Delegates to the message's own isKind7or9; false on a zero or negative own guardValue(),
        // the same as a message of another kind.
        if (guardValue() > 0) {
            value = ((ChatMessage) message).isKind7or9();
        } else {
            value = false;
        }
        return value;
    }

    public static void clearConfig(Object config) {
        // clear is invoked on the given ChatConfig instance, not statically; the cast happens only
        // once this class's guardValue() is zero or more.
        if (guardValue() >= 0) {
            ((ChatConfig) config).clear();
        }
    }

    public static String tokenE6E1E8() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e6\u06e1\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static void drawFrame(Object painter, int sprite, int x, int y, int frame, int layerMask) {
        // All six arguments reach Sprite6.drawFrame unchanged after the painter cast; with a
        // negative ConstantAccessors guard nothing is drawn for that frame.
        if (ConstantAccessors.guardValue() >= 0) {
            Sprite6.drawFrame((ScaledPainter) painter, sprite, x, y, frame, layerMask);
        }
    }

    public static String tokenE6E6E6() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e6\u06e6\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static void setViewport(int x, int y, int width, int height) {
        // AppEngine.setViewport is called only for a strictly negative BufferAccessors guard; the
        // four values are passed in the same order.
        if (BufferAccessors.guardValue() < 0) {
            AppEngine.setViewport(x, y, width, height);
        }
    }

    public static String tokenE4E5E3() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06e4\u06e5\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE6E0E6() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e6\u06e0\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E4E4() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e2\u06e4\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE5E1E5() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e5\u06e1\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static void putConfig(Object name, Object text) {
        if (StreamAccessors.guardValue() >= 0) {
            // Both values are cast to String before ChatConfig.put; a non-String argument throws
            // ClassCastException once StreamAccessors.guardValue() is zero or more.
            ChatConfig.put((String) name, (String) text);
        }
    }

    public static int rectEntryCount() {
        int value;
        if (TextAccessors.guardValue() > 0) {
            // Rect.entryCount is read only for a positive TextAccessors guard; zero and negative
            // both return 0.
            value = Rect.entryCount;
        } else {
            value = 0;
        }
        return value;
    }

    public static Handler[] actorAnimations() {
        Handler[] value;
        if (KeyAccessors.guardValue() <= 0) {
            // Returns the static Actor3.animations array itself; handlerCodeOf and handlerSlotOf
            // can then read each element.
            value = Actor3.animations;
        } else {
            value = null;
        }
        return value;
    }

    public static void releaseTrail(Object trail) {
        // The trail is released only when KeyAccessors.guardValue() is zero or negative.
        if (KeyAccessors.guardValue() <= 0) {
            ((BaseTrail) trail).release();
        }
    }

    public static byte engineMode() {
        byte value;
        if (BufferAccessors.guardValue() < 0) {
            value = AppEngine.mode;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean isKind20s(Object message) {
        boolean value;
        if (BufferAccessors.guardValue() <= 0) {
            // isKind20s runs under BufferAccessors with <=, while isKind7or9 uses this class's
            // guard strictly, so one kind check can run while the other reports false.
            value = ((ChatMessage) message).isKind20s();
        } else {
            value = false;
        }
        return value;
    }

    public static int settingsColumnCountOf(Object settings) {
        int value;
        if (StreamAccessors.guardValue() > 0) {
            value = ((Settings3) settings).columnCount;
        } else {
            value = 0;
        }
        return value;
    }

    public static int countAfterOf(Object entry) {
        int value;
        if (StreamAccessors.guardValue() >= 0) {
            // countAfter is called on the entry each time, so the count reflects the entry's state
            // at the call.
            value = ((RecordEntry) entry).countAfter();
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE2E5E6() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = "\u06e2\u06e5\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static int indexOfKind(Object message, int kind) {
        int value;
        if (KeyAccessors.guardValue() < 0) {
            // A strictly negative KeyAccessors guard is needed; otherwise 0 is returned, which
            // callers cannot tell apart from a 0 returned by indexOfKind itself.
            value = ((ChatMessage) message).indexOfKind(kind);
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE2E3E3() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06e2\u06e3\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String[] textArrayDB() {
        String[] value;
        if (guardValue() >= 0) {
            value = Rect.textArrayDB;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE0E6E1() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e0\u06e6\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE5E2E5() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e5\u06e2\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE1DFE4() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e1\u06df\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static int messageLevelOf(Object message) {
        int value;
        if (TextAccessors.guardValue() > 0) {
            // Reads the message's level; messageFlagsOf and messageLastUpdateOf on the same
            // message use this class's guard, so these fields may be available separately.
            value = ((ChatMessage) message).level;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE7E3E5() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = "\u06e7\u06e3\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE5E2E4() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e5\u06e2\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenDFDFE6() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06df\u06df\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static int settingsRowCountOf(Object settings) {
        int value;
        if (TextAccessors.guardValue() > 0) {
            value = ((Settings3) settings).rowCount;
        } else {
            value = 0;
        }
        return value;
    }

    public static SyncVector settingsPendingBuffers() {
        SyncVector value;
        if (BufferAccessors.guardValue() < 0) {
            // Returns the Settings3.pendingBuffers vector itself only for a strictly negative
            // BufferAccessors guard.
            value = Settings3.pendingBuffers;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE7E5DF() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e7\u06e5\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static void openNamed(Object writer, Object name) {
        // openNamed gets the name after the String cast; the call is skipped when this class's
        // guardValue() is negative.
        if (guardValue() >= 0) {
            ((PacketWriter) writer).openNamed((String) name);
        }
    }

    public static String tokenE1E0E6() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e1\u06e0\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static short[] itemBuffer() {
        short[] value;
        if (BufferAccessors.guardValue() < 0) {
            // Returns the ItemManager.itembo array itself for a negative BufferAccessors guard;
            // zero returns null.
            value = ItemManager.itembo;
        } else {
            value = null;
        }
        return value;
    }

    public static String textY() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = Rect.textY;
        } else {
            value = null;
        }
        return value;
    }

    public static GameCanvas2 gameCanvas2() {
        GameCanvas2 canvas;
        if (guardValue() >= 0) {
            // Obtains the canvas through GameCanvas2.getInstance on each call rather than caching
            // it here.
            canvas = GameCanvas2.getInstance();
        } else {
            canvas = null;
        }
        return canvas;
    }

    public static Image actorIconOf(Object actor) {
        Image value;
        if (guardValue() > 0) {
            // Returns the actor's icon image; a zero or negative own guardValue() gives null, the
            // same as an actor without an icon.
            value = ((Actor) actor).icon;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE5E8() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = "\u06e5\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static int tertiaryValueOf(Object actor) {
        int value;
        if (KeyAccessors.guardValue() <= 0) {
            value = ((Actor2) actor).tertiaryValue;
        } else {
            value = 0;
        }
        return value;
    }

    public static void writeLength(Object writer, int length) {
        // The length is passed unchanged to writeLength when StreamAccessors.guardValue() is zero
        // or positive.
        if (StreamAccessors.guardValue() >= 0) {
            ((PacketWriter) writer).writeLength(length);
        }
    }

    public static String tokenDFE8E6() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06df\u06e8\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static void evictBytes() {
        // AnimatedSprite.evictStaleBytes runs only for a strictly positive own guardValue().
        if (guardValue() > 0) {
            AnimatedSprite.evictStaleBytes();
        }
    }

    public static void waitWhileNotReady(long waitMs) {
        // waitMs is passed unchanged to PauseGate.waitWhileNotReady; with a positive KeyAccessors
        // guard the call returns immediately without waiting.
        if (KeyAccessors.guardValue() <= 0) {
            PauseGate.waitWhileNotReady(waitMs);
        }
    }

    public static int[] settingsFirstTable() {
        int[] value;
        if (guardValue() >= 0) {
            // Returns the Settings3.firstTable array itself; settingsSecondTable requires a
            // strictly positive own guard, so at zero only the first table is returned.
            value = Settings3.firstTable;
        } else {
            value = null;
        }
        return value;
    }

    public static int codecPageCountOf(Object codec) {
        int value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = ((TextCodec) codec).pageCount;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE7E3E4() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e7\u06e3\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static int rectSizeOf(Object rect) {
        int value;
        if (guardValue() >= 0) {
            // Reads the rect's size field when this class's guardValue() is zero or positive.
            value = ((Rect) rect).size;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE6E3E3() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e6\u06e3\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String entrySuffixOf(Object entry) {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = ((TextEntry) entry).suffix;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE0DFE0() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e0\u06df\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static String textGG() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = Rect.textGG;
        } else {
            value = null;
        }
        return value;
    }

    public static byte[] chunkDataOf(Object chunks) {
        byte[] value;
        if (StreamAccessors.guardValue() > 0) {
            // Returns the store's data array; chunkLengthOf reads its length field under a
            // non-strict StreamAccessors test, so at zero the length is available but the data is
            // null.
            value = ((ChunkStore) chunks).data;
        } else {
            value = null;
        }
        return value;
    }

    /** Decodes a hex string and XORs the bytes with a key built from the base text. */
    public static String decodeText(String encoded) {
        int start = 0;
        // Alphabet and key both start from the same TextAccessors.baseText() result and then grow
        // independently over the rounds below.
        String alphabet = TextAccessors.baseText();
        String key = TextAccessors.baseText();
        int round = 0;
        // The body runs for rounds 0 through 14 to grow alphabet and key; on the pass where round
        // reaches 15 it enters the decode branch and returns from inside it.
        while (true) {
            if (round >= 15) {
                // Sized to half the encoded length because each output byte comes from two input
                // characters; the capacity is only an initial hint and the stream grows if needed.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(BufferAccessors.lengthOf(encoded) / 2);
                int pos = 0;
                while (true) {
                    // pos advances by two, so the loop expects an encoded text of even length;
                    // with an odd length the read at pos + 1 goes one past the last character.
                    if (pos >= BufferAccessors.lengthOf(encoded)) {
                        byte[] bytes = StreamAccessors.toBytes(stream);
                        int length = bytes.length;
                        // The key is read with the guarded charAt, which returns the character
                        // only when StateAccessors.guardValue() is negative.
                        int keyLength = BufferAccessors.lengthOf(key);
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                for (int j = start; j < bytes.length; j = BufferAccessors.lengthOf(TextAccessors.baseText())
                                        + 1) {}
                                // new String(bytes) decodes with the platform default charset, so
                                // bytes above 127 can map to different characters on different
                                // devices.
                                return new String(bytes);
                            }
                            // Cycles through the key: with a key of length 5, byte 7 uses key
                            // character 7 % 5 = 2. A byte of 65 XOR a key character with code 3
                            // gives 66; the cast keeps only the low 8 bits.
                            bytes[index] = (byte) (bytes[index] ^ charAt(key, index % keyLength));
                            index++;
                        }
                    }
                    // Each pair becomes one byte: the alphabet position of the first character
                    // fills the high four bits and that of the second the low four, e.g. positions
                    // 4 and 1 give (4 << 4) | 1 = 65. The halves stay separate only for positions
                    // 0 to 15.
                    ConstantAccessors.writeByte(stream,
                            TextAccessors.indexOf(alphabet, charAt(encoded, pos)) << 4
                            | TextAccessors.indexOf(alphabet, charAt(encoded, pos + 1)));
                    pos += 2;
                }
            }
            // Appends the text that BufferAccessors.intText gives for the round to the alphabet,
            // so after the loop it is the base text followed by the texts for rounds 0 through 14
            // in order.
            alphabet = BufferAccessors.toText(BufferAccessors.appendText(BufferAccessors.appendText(new StringBuffer(),
                    alphabet), BufferAccessors.intText(round)));
            // Appends (int)(random() * 10) ^ round, a digit 0 to 9 XORed with the round; e.g.
            // random() = 0.73 gives 7, and in round 2 that appends 7 ^ 2 = 5. When random()
            // returns 0.0 on a negative guard, the appended number is just the round.
            key = BufferAccessors.toText(appendInt(BufferAccessors.appendText(new StringBuffer(), key),
                    (int) (random() * 10) ^ round));
            round++;
        }
    }

    public static String tokenE0E0E0() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e0\u06e0\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static Object actorPayloadOf(Object actor) {
        Object value;
        if (StateAccessors.guardValue() < 0) {
            // Returns the actor's payload as a plain Object; callers must cast it themselves, and
            // on a zero or positive StateAccessors guard they receive null.
            value = ((Actor) actor).payload;
        } else {
            value = null;
        }
        return value;
    }

    public static byte settingsModeByte() {
        byte value;
        if (TextAccessors.guardValue() >= 0) {
            // settingsModeByte reads a static field, while settingsCurrentMode further down calls
            // Settings3.currentMode(); they use different guards and need not agree.
            value = Settings3.modeByte;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE0E8E0() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = "\u06e0\u06e8\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static String agentText(Object agent) {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            // Calls toString on the agent after the cast, so the result is whatever that method
            // produces for this agent.
            value = ((Agent) agent).toString();
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E1() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e4\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E8E1() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = "\u06e3\u06e8\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String[] textArrayIE() {
        String[] value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textArrayIE;
        } else {
            value = null;
        }
        return value;
    }

    public static long nowMillis() {
        long value;
        if (TextAccessors.guardValue() > 0) {
            // System.currentTimeMillis gives milliseconds since the epoch; 0L comes back only when
            // TextAccessors.guardValue() is zero or negative.
            value = System.currentTimeMillis();
        } else {
            value = 0L;
        }
        return value;
    }

    public static String tokenE0E7E5() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e0\u06e7\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3DFE1() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e3\u06df\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE0E8E2() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e0\u06e8\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE8E1DF() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06e8\u06e1\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE6E4E4() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e6\u06e4\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isMessageEdited(Object message) {
        boolean value;
        if (guardValue() > 0) {
            // The edited flag is read only for a strictly positive own guardValue(); zero gives
            // false.
            value = ((ChatMessage) message).edited;
        } else {
            value = false;
        }
        return value;
    }

    public static int itemTableCursor() {
        int value;
        if (StateAccessors.guardValue() <= 0) {
            // Reads the static ItemTable.cursor; 0 on a positive StateAccessors guard, which is
            // also the first cursor position.
            value = ItemTable.cursor;
        } else {
            value = 0;
        }
        return value;
    }

    public static byte settingsStateByte() {
        byte value;
        if (ConstantAccessors.guardValue() > 0) {
            value = Settings3.stateByte;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenDFE1() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06df\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isScreenActive(Object screen) {
        boolean value;
        if (StateAccessors.guardValue() < 0) {
            // Reads active from the screen; cardTypesOf and screenLayoutOf read other fields of
            // the same GameScreen under different guards.
            value = ((GameScreen) screen).active;
        } else {
            value = false;
        }
        return value;
    }

    public static MenuScreen canvasMenu() {
        MenuScreen value;
        if (BufferAccessors.guardValue() <= 0) {
            value = GameCanvas.menu;
        } else {
            value = null;
        }
        return value;
    }

    public static void pauseGame(Object canvas) {
        // pauseGame is invoked only for a strictly positive own guardValue(); startGame is gated
        // by TextAccessors, so one can run while the other is skipped.
        if (guardValue() > 0) {
            ((GameCanvas) canvas).pauseGame();
        }
    }

    public static String tokenE4E6E5() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e4\u06e6\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E4E2() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e4\u06e4\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE6E5E5() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e6\u06e5\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String codecEntriesOf(Object codec) {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            // Returns the codec's entries text for a StateAccessors guard of zero or below.
            value = ((TextCodec) codec).entries;
        } else {
            value = null;
        }
        return value;
    }

    public static int messageFlagsOf(Object message) {
        int value;
        if (guardValue() >= 0) {
            // Reads flags when this class's guardValue() is zero or positive; 0 otherwise, the
            // same as a message with no flags set.
            value = ((ChatMessage) message).flags;
        } else {
            value = 0;
        }
        return value;
    }

    public static int[] cardTypesOf(Object screen) {
        int[] value;
        if (ConstantAccessors.guardValue() > 0) {
            value = ((GameScreen) screen).cardTypes;
        } else {
            value = null;
        }
        return value;
    }

    public static int engineBaseLine() {
        int value;
        if (TextAccessors.guardValue() >= 0) {
            value = AppEngine.baseLine;
        } else {
            value = 0;
        }
        return value;
    }

    public static int scrollerCurrentOffsetOf(Object scroller) {
        int value;
        if (KeyAccessors.guardValue() <= 0) {
            // currentOffset and targetOffset of the scroller are read under KeyAccessors and
            // StateAccessors with <=, so both come back together only when each guard is zero or
            // negative.
            value = ((ListScroller) scroller).currentOffset;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean isValidConfig(Object text) {
        boolean value;
        if (BufferAccessors.guardValue() <= 0) {
            // Delegates the check to the static ChatConfig.isValid; a positive BufferAccessors
            // guard returns false, so valid text can be reported as invalid.
            value = ChatConfig.isValid((String) text);
        } else {
            value = false;
        }
        return value;
    }

    public static String builderText(Object builder) {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            // Takes a StringBuilder, whereas appendChar, appendInt and appendFloat work on
            // StringBuffer; passing a StringBuffer here throws ClassCastException once the guard
            // passes.
            value = ((StringBuilder) builder).toString();
        } else {
            value = null;
        }
        return value;
    }

    public static void refreshEngine() {
        if (StreamAccessors.guardValue() >= 0) {
            // AppEngine.refresh runs when StreamAccessors.guardValue() is zero or positive;
            // stepEngine and clearScreen on the same engine use other guards.
            AppEngine.refresh();
        }
    }

    public static boolean isSkillUnlocked(Object skill) {
        boolean value;
        // The unlocked field is read only for a strictly positive own guardValue(); a locked skill
        // and a failed guard both return false.
        if (guardValue() > 0) {
            value = ((Skill) skill).unlocked;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE6E0E4() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06e6\u06e0\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E7E6() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e4\u06e7\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static String textGLower() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = Rect.textGLower;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE0E7E2() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e0\u06e7\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E7E5() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e2\u06e7\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static int secondaryValueOf(Object actor) {
        int value;
        if (TextAccessors.guardValue() >= 0) {
            value = ((Actor2) actor).secondaryValue;
        } else {
            value = 0;
        }
        return value;
    }

    public static String textFI() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = Rect.textFI;
        } else {
            value = null;
        }
        return value;
    }

    public static long messageLastUpdateOf(Object message) {
        long value;
        if (guardValue() > 0) {
            // Returns the message's lastUpdate timestamp; 0L comes back when this class's
            // guardValue() is zero or negative.
            value = ((ChatMessage) message).lastUpdate;
        } else {
            value = 0L;
        }
        return value;
    }

    public static Listener linkListenerOf(Object link) {
        Listener value;
        if (ConstantAccessors.guardValue() > 0) {
            // Returns the listener held by the link; linkInputOf reads the same link under the
            // same strict ConstantAccessors test, so the two pass or fail together.
            value = ((RemoteLink) link).listener;
        } else {
            value = null;
        }
        return value;
    }

    public static ListWidget actorWidgetOf(Object actor) {
        ListWidget value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = ((Actor2) actor).widget;
        } else {
            value = null;
        }
        return value;
    }

    public static int schedulerStateOf(Object scheduler) {
        int value;
        if (BufferAccessors.guardValue() < 0) {
            // Scheduler state is read only for a negative BufferAccessors guard, while
            // schedulerDelayOf uses TextAccessors.
            value = ((Scheduler) scheduler).state;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean handleKey(Object entry, int key) {
        boolean value;
        if (StreamAccessors.guardValue() >= 0) {
            // The key code is passed unchanged to the entry's handleKey; false on a negative
            // StreamAccessors guard, the same as a key the entry does not handle.
            value = ((TextEntry) entry).handleKey(key);
        } else {
            value = false;
        }
        return value;
    }

    public static String textIR() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = Rect.textIR;
        } else {
            value = null;
        }
        return value;
    }

    public static String textDC() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = Rect.textDC;
        } else {
            value = null;
        }
        return value;
    }

    public static String textBL() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = Rect.textBL;
        } else {
            value = null;
        }
        return value;
    }

    public static int actorColorOf(Object actor) {
        int value;
        if (TextAccessors.guardValue() >= 0) {
            // Calls getColor on the actor each time; 0 on a negative TextAccessors guard.
            value = ((Actor2) actor).getColor();
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE4E8E3() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e4\u06e8\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static Grid levelGridOf(Object level) {
        Grid value;
        if (KeyAccessors.guardValue() < 0) {
            // Returns the level's grid only for a negative KeyAccessors guard; actorGridOf uses
            // this class's guard for an actor's grid.
            value = ((Level) level).grid;
        } else {
            value = null;
        }
        return value;
    }

    public static int scrollerTargetOffsetOf(Object scroller) {
        int value;
        if (StateAccessors.guardValue() <= 0) {
            value = ((ListScroller) scroller).targetOffset;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE2E0E4() {
        String value;
        if (guardValue() > 0) {
            value = "\u06e2\u06e0\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static byte handlerCodeOf(Object handler) {
        byte value;
        if (BufferAccessors.guardValue() < 0) {
            // Reads the handler's code byte; handlerSlotOf reads its slot under a strict
            // ConstantAccessors test instead.
            value = ((Handler) handler).code;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE5E1E7() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e5\u06e1\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static String[] textArrayBC() {
        String[] value;
        if (KeyAccessors.guardValue() <= 0) {
            value = Rect.textArrayBC;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE7E7E5() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e7\u06e7\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String textF() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = Rect.textF;
        } else {
            value = null;
        }
        return value;
    }

    public static void updateCounts(Object actor) {
        // updateCounts is called on the actor for a StateAccessors guard of zero or below.
        if (StateAccessors.guardValue() <= 0) {
            ((Actor2) actor).updateCounts();
        }
    }

    public static String tokenE5E7E5() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e5\u06e7\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static Actor3[] companionsOf(Object actor) {
        Actor3[] value;
        if (StateAccessors.guardValue() < 0) {
            // Returns the actor's companions array itself, whose Actor3 elements can be read with
            // columnsOf, armorOf, actorStateOf and isActorAlive.
            value = ((Actor2) actor).companions;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean matchesConfig(Object message) {
        boolean value;
        if (StreamAccessors.guardValue() >= 0) {
            // Delegates the comparison to the static ChatConfig.matches with the cast message.
            value = ChatConfig.matches((ChatMessage) message);
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE8E2E7() {
        String value;
        if (guardValue() >= 0) {
            value = "\u06e8\u06e2\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static SyncVector actorHistoryOf(Object actor) {
        SyncVector value;
        if (BufferAccessors.guardValue() < 0) {
            // Returns the actor's history vector itself, only for a strictly negative
            // BufferAccessors guard.
            value = ((Actor2) actor).history;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isLevelEnabled(Object level) {
        boolean value;
        if (ConstantAccessors.guardValue() >= 0) {
            // Reads the enabled flag of the level when ConstantAccessors.guardValue() is zero or
            // positive.
            value = ((Level) level).enabled;
        } else {
            value = false;
        }
        return value;
    }

    public static int scrollerItemSizeOf(Object scroller) {
        int value;
        if (KeyAccessors.guardValue() < 0) {
            value = ((ListScroller) scroller).itemSize;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE6E3DF() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e6\u06e3\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isSettingsActive() {
        boolean value;
        if (KeyAccessors.guardValue() < 0) {
            // Reads the static Settings3.active flag, not the shown field of an instance; a
            // KeyAccessors guard of zero or above gives false.
            value = Settings3.active;
        } else {
            value = false;
        }
        return value;
    }

    public static short armorOf(Object actor) {
        short value;
        if (StateAccessors.guardValue() < 0) {
            value = ((Actor3) actor).armor;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE1E6E1() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = "\u06e1\u06e6\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E5E1() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e4\u06e5\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String textGU() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = Rect.textGU;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E8E2() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e4\u06e8\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static String textP() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = Rect.textP;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E0E8() {
        String value;
        if (guardValue() > 0) {
            value = "\u06e3\u06e0\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static GameCanvas gameCanvas() {
        GameCanvas canvas;
        if (TextAccessors.guardValue() >= 0) {
            // Obtains the canvas through GameCanvas.getInstance on each call; canvasMenu and the
            // other GameCanvas statics are read under separate guards.
            canvas = GameCanvas.getInstance();
        } else {
            canvas = null;
        }
        return canvas;
    }

    public static void refreshSettings(Object settings) {
        // refresh is called on the given Settings3 only for a strictly positive StreamAccessors
        // guard.
        if (StreamAccessors.guardValue() > 0) {
            ((Settings3) settings).refresh();
        }
    }

    public static int settingsBaseValueOf(Object settings) {
        int value;
        if (StreamAccessors.guardValue() > 0) {
            // baseValue, columnCount and rowCount of Settings3 are read under StreamAccessors and
            // TextAccessors, all with strict tests, so each returns 0 when its guard is zero.
            value = ((Settings3) settings).baseValue;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean canvasOk() {
        boolean value;
        if (TextAccessors.guardValue() >= 0) {
            value = GameCanvas.ok;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE6E4E7() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06e6\u06e4\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static void releaseAllGates() {
        // PauseGate.releaseAll runs only for a positive StreamAccessors guard, while holdGate uses
        // StateAccessors; a hold may take place without a matching release.
        if (StreamAccessors.guardValue() > 0) {
            PauseGate.releaseAll();
        }
    }

    public static byte[] midletBytes() {
        byte[] value;
        if (StateAccessors.guardValue() <= 0) {
            value = GameMidlet.bytes;
        } else {
            value = null;
        }
        return value;
    }

    public static void putIcon(Object icon) {
        if (StreamAccessors.guardValue() >= 0) {
            // The icon is stored through the static IconCache.put; iconIdOf reads its id under
            // this class's guard.
            IconCache.put((Icon) icon);
        }
    }

    public static String tokenE3E1E5() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e3\u06e1\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E4E2() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e2\u06e4\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isFlagged(Object actor) {
        boolean value;
        if (StreamAccessors.guardValue() > 0) {
            // Calls isFlagged on the actor; a StreamAccessors guard of zero or below returns false
            // without calling it.
            value = ((Actor2) actor).isFlagged();
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE5E4E0() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06e5\u06e4\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static void sendCodeWithText(Object writer, short code, Object text) {
        // The code and text reach sendCodeWithText unchanged; sendCode and sendText use
        // ConstantAccessors and TextAccessors with >=, so the three senders can be gated
        // differently.
        if (KeyAccessors.guardValue() < 0) {
            ((PacketWriter) writer).sendCodeWithText(code, (String) text);
        }
    }

    public static boolean canvasSmallScreen() {
        boolean value;
        if (ConstantAccessors.guardValue() > 0) {
            // Reads the static GameCanvas.smallScreen flag only for a strictly positive
            // ConstantAccessors guard.
            value = GameCanvas.smallScreen;
        } else {
            value = false;
        }
        return value;
    }

    public static int[] settingsSecondTable() {
        int[] value;
        if (guardValue() > 0) {
            value = Settings3.secondTable;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E3() {
        String value;
        if (guardValue() >= 0) {
            value = "\u06e4\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static int defWidthOf(Object def) {
        int value;
        if (StreamAccessors.guardValue() > 0) {
            value = ((Def) def).width;
        } else {
            value = 0;
        }
        return value;
    }

    public static int actorStateOf(Object actor) {
        int value;
        if (TextAccessors.guardValue() > 0) {
            value = ((Actor3) actor).state;
        } else {
            value = 0;
        }
        return value;
    }

    public static void writeByteShort(Object writer, byte first, short second) {
        // Both values are passed unchanged to writeByteShort when this class's guardValue() is
        // strictly positive.
        if (guardValue() > 0) {
            ((PacketWriter) writer).writeByteShort(first, second);
        }
    }

    public static short handlerSlotOf(Object handler) {
        short value;
        if (ConstantAccessors.guardValue() > 0) {
            value = ((Handler) handler).slot;
        } else {
            value = 0;
        }
        return value;
    }

    public static String[] textArrayCP() {
        String[] value;
        if (StreamAccessors.guardValue() > 0) {
            value = Rect.textArrayCP;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE0E8E1() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e0\u06e8\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static void sendText(Object writer, Object text) {
        if (TextAccessors.guardValue() >= 0) {
            ((PacketWriter) writer).sendText((String) text);
        }
    }

    public static int messageShownOf(Object message) {
        int value;
        if (KeyAccessors.guardValue() <= 0) {
            // Reads the shown field of a Message2, not a ChatMessage; passing a ChatMessage throws
            // ClassCastException once the guard passes.
            value = ((Message2) message).shown;
        } else {
            value = 0;
        }
        return value;
    }

    public static int cellColumnOf(Object cell) {
        int value;
        if (ConstantAccessors.guardValue() >= 0) {
            // Reads the column of a Cell; gridCellsOf returns Cell2 elements, a different type, so
            // its results cannot be passed here.
            value = ((Cell) cell).column;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE0E1DF() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e0\u06e1\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static void sendCode(Object writer, short code) {
        if (ConstantAccessors.guardValue() >= 0) {
            ((PacketWriter) writer).sendCode(code);
        }
    }

    public static String textBR() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = Rect.textBR;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean canvasReleased() {
        boolean value;
        if (ConstantAccessors.guardValue() > 0) {
            value = GameCanvas.released;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenDFDFE3() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06df\u06df\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE8E1E7() {
        String value;
        if (guardValue() > 0) {
            value = "\u06e8\u06e1\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static Actor focusedActorOf(Object screen) {
        Actor value;
        if (guardValue() >= 0) {
            // Returns the screen's focused actor, which the Actor accessors such as hitTest,
            // actorIconOf and actorIndexOf can then read.
            value = ((BaseScreen) screen).focusedActor;
        } else {
            value = null;
        }
        return value;
    }

    public static int scrollPositionOf(Object result) {
        int value;
        if (BufferAccessors.guardValue() < 0) {
            // position and changed of a ScrollResult are read under BufferAccessors strictly and
            // StateAccessors with <=, so they need not come back together.
            value = ((ScrollResult) result).position;
        } else {
            value = 0;
        }
        return value;
    }

    public static String textAZ() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textAZ;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE8E7E6() {
        String value;
        if (guardValue() > 0) {
            value = "\u06e8\u06e7\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static int settingsSelectedIndex() {
        int value;
        if (KeyAccessors.guardValue() <= 0) {
            value = Settings3.selectedIndex;
        } else {
            value = 0;
        }
        return value;
    }

    public static Settings3 settings() {
        Settings3 settings;
        if (StreamAccessors.guardValue() > 0) {
            // Goes through Settings3.getInstance rather than the instance field read by
            // settingsInstance; the two also use different guards, StreamAccessors here and
            // ConstantAccessors there.
            settings = Settings3.getInstance();
        } else {
            settings = null;
        }
        return settings;
    }

    public static String textW() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = Rect.textW;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE6DFE3() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e6\u06df\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String itemNameOf(Object info) {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = ((ItemInfo) info).name;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean actorFlagG() {
        boolean value;
        if (TextAccessors.guardValue() >= 0) {
            value = Actor2.flagG;
        } else {
            value = false;
        }
        return value;
    }

    public static void setConfigPair(Object config, Object name, Object text) {
        // setPair receives both values after the String casts, and only for a strictly negative
        // KeyAccessors guard.
        if (KeyAccessors.guardValue() < 0) {
            ((ChatConfig) config).setPair((String) name, (String) text);
        }
    }

    public static String textCY() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = Rect.textCY;
        } else {
            value = null;
        }
        return value;
    }

    public static int actorIndexOf(Object actor) {
        int value;
        if (guardValue() >= 0) {
            // Reads the actor's index; 0 on a negative own guardValue(), which is also a valid
            // first index.
            value = ((Actor) actor).index;
        } else {
            value = 0;
        }
        return value;
    }

    public static int entryCursorOf(Object entry) {
        int value;
        if (BufferAccessors.guardValue() < 0) {
            value = ((TextEntry) entry).cursor;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE4E5E7() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e4\u06e5\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static void resetPlaylists() {
        // Playlist.reset is a static call; playTrack and currentTrackOf then work on single
        // playlists under their own guards.
        if (StateAccessors.guardValue() <= 0) {
            Playlist.reset();
        }
    }

    public static String tokenE0E5E2() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06e0\u06e5\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static byte settingsCurrentMode() {
        byte value;
        if (KeyAccessors.guardValue() <= 0) {
            // Calls Settings3.currentMode() on each use rather than reading a stored byte.
            value = Settings3.currentMode();
        } else {
            value = 0;
        }
        return value;
    }

    public static String textFK() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = Rect.textFK;
        } else {
            value = null;
        }
        return value;
    }

    public static byte[] screenLayoutOf(Object screen) {
        byte[] value;
        if (StateAccessors.guardValue() < 0) {
            value = ((GameScreen) screen).layout;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E4DF() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e3\u06e4\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE0E1E0() {
        String value;
        if (guardValue() > 0) {
            value = "\u06e0\u06e1\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static SyncVector eventTargetsOf(Object event) {
        SyncVector value;
        if (ConstantAccessors.guardValue() >= 0) {
            // Returns the event's targets vector itself when ConstantAccessors.guardValue() is
            // zero or positive.
            value = ((Event) event).targets;
        } else {
            value = null;
        }
        return value;
    }

    public static Record[] bufferRecordsOf(Object buffer) {
        Record[] value;
        if (BufferAccessors.guardValue() <= 0) {
            // Returns the buffer's records array, whose elements recordLengthOf can read;
            // bufferPositionOf reads the same buffer under TextAccessors.
            value = ((ByteBuffer) buffer).records;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E6E2() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e3\u06e6\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE1E4E3() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e1\u06e4\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static Object newArray(Object componentType, Object dimensions) {
        Object value;
        if (StreamAccessors.guardValue() >= 0) {
            // Array.newInstance with dimensions {2, 3} creates a two-by-three array of the
            // component type; an empty dimensions array throws IllegalArgumentException and a
            // negative size throws NegativeArraySizeException.
            value = Array.newInstance((Class) componentType, (int[]) dimensions);
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E1E8() {
        String value;
        if (guardValue() > 0) {
            value = "\u06e3\u06e1\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E2E4() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e2\u06e2\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE7E3E0() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e7\u06e3\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static double random() {
        double value;
        if (ConstantAccessors.guardValue() >= 0) {
            // Math.random returns a value in [0.0, 1.0); decodeText multiplies it by 10, so its
            // integer part runs from 0 to 9.
            value = Math.random();
        } else {
            value = 0.0;
        }
        return value;
    }

    public static String tokenDFE2E6() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06df\u06e2\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE5E6E5() {
        String value;
        if (guardValue() > 0) {
            value = "\u06e5\u06e6\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static byte tileKindOf(Object tile) {
        byte value;
        if (StateAccessors.guardValue() < 0) {
            value = ((Tile3) tile).kind;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenDFE5() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06df\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String[] textArrayIO() {
        String[] value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textArrayIO;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE5E7E7() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06e5\u06e7\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static void putMarker(Object writer, int marker) {
        // putMarker is called with the marker unchanged for a KeyAccessors guard of zero or below.
        if (KeyAccessors.guardValue() <= 0) {
            ((PacketWriter) writer).putMarker(marker);
        }
    }

    public static String tokenE4E6E1() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e4\u06e6\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE0E7DF() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e0\u06e7\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static String textM() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = Rect.textM;
        } else {
            value = null;
        }
        return value;
    }

    public static String textEU() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textEU;
        } else {
            value = null;
        }
        return value;
    }

    public static void dismissPopup(Object menu) {
        // dismissPopup runs on a MenuScreen2 only for a strictly negative StateAccessors guard.
        if (StateAccessors.guardValue() < 0) {
            ((MenuScreen2) menu).dismissPopup();
        }
    }

    public static String[] textArrayGI() {
        String[] value;
        if (StreamAccessors.guardValue() > 0) {
            value = Rect.textArrayGI;
        } else {
            value = null;
        }
        return value;
    }

    public static char charAt(Object text, int index) {
        char value;
        // decodeText reads every key character through here; on a zero or positive StateAccessors
        // guard it returns char 0 without any bounds check, and otherwise an index outside the
        // text throws StringIndexOutOfBoundsException.
        if (StateAccessors.guardValue() < 0) {
            value = ((String) text).charAt(index);
        } else {
            value = '\0';
        }
        return value;
    }

    public static String tokenE8E3E2() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = "\u06e8\u06e3\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E7E3() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06e2\u06e7\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean canvasReady() {
        boolean value;
        if (StateAccessors.guardValue() < 0) {
            // Reads the static GameCanvas.ready only for a strictly negative StateAccessors guard;
            // canvasVisible and canvasRunning read sibling flags under other guards.
            value = GameCanvas.ready;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE4E3E2() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e4\u06e3\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static String[] textArrayGJ() {
        String[] value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textArrayGJ;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE0E1E7() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06e0\u06e1\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static String menuTitle() {
        String value;
        // Reads the static MenuScreen3.title when this class's guardValue() is strictly positive.
        if (guardValue() > 0) {
            value = MenuScreen3.title;
        } else {
            value = null;
        }
        return value;
    }

    public static int bulletDamageOf(Object bullet) {
        int value;
        if (TextAccessors.guardValue() > 0) {
            // The bullet's damage field is read only for a positive TextAccessors guard; zero and
            // negative give 0, the same as a harmless bullet.
            value = ((Bullet) bullet).damage;
        } else {
            value = 0;
        }
        return value;
    }

    public static int actorGroupOf(Object actor) {
        int value;
        if (TextAccessors.guardValue() > 0) {
            value = ((Actor2) actor).group;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenDFE5E7() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06df\u06e5\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static int actorTotalCount() {
        int value;
        if (StreamAccessors.guardValue() >= 0) {
            // Reads the static Actor2.totalCount; updateCounts above is called on a single actor
            // and may change what this returns.
            value = Actor2.totalCount;
        } else {
            value = 0;
        }
        return value;
    }

    public static int agentPriorityOf(Object agent) {
        int value;
        if (StreamAccessors.guardValue() >= 0) {
            // priority and channel of an Agent are read under StreamAccessors with >= and this
            // class's guard strictly, so at zero only priority is available.
            value = ((Agent) agent).priority;
        } else {
            value = 0;
        }
        return value;
    }

    public static String[] textArrayFO() {
        String[] value;
        if (TextAccessors.guardValue() >= 0) {
            value = Rect.textArrayFO;
        } else {
            value = null;
        }
        return value;
    }

    public static void finish(Object writer) {
        // finish is skipped unless TextAccessors.guardValue() is positive, the same condition as
        // closeWithCodes.
        if (TextAccessors.guardValue() > 0) {
            ((PacketWriter) writer).finish();
        }
    }

    public static ChatMessage settingsCurrentMessage() {
        ChatMessage value;
        if (StreamAccessors.guardValue() > 0) {
            value = Settings3.currentMessage;
        } else {
            value = null;
        }
        return value;
    }

    public static void writePair(Object writer, int first, int second) {
        // Both ints are passed unchanged to writePair for a KeyAccessors guard of zero or below;
        // writeTriple uses StateAccessors with the same comparison.
        if (KeyAccessors.guardValue() <= 0) {
            ((PacketWriter) writer).writePair(first, second);
        }
    }

    public static int schedulerDelayOf(Object scheduler) {
        int value;
        if (TextAccessors.guardValue() >= 0) {
            value = ((Scheduler) scheduler).delay;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE3E7E3() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e3\u06e7\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static void writeByte(Object writer, byte number) {
        // writeByte on the PacketWriter needs TextAccessors.guardValue() of zero or more;
        // ConstantAccessors.writeByte used by decodeText is a separate method.
        if (TextAccessors.guardValue() >= 0) {
            ((PacketWriter) writer).writeByte(number);
        }
    }

    public static Grid actorGridOf(Object actor) {
        Grid value;
        if (guardValue() >= 0) {
            value = ((Actor2) actor).grid;
        } else {
            value = null;
        }
        return value;
    }

    public static int agentChannelOf(Object agent) {
        int value;
        if (guardValue() > 0) {
            value = ((Agent) agent).channel;
        } else {
            value = 0;
        }
        return value;
    }

    public static String[] textArrayGW() {
        String[] value;
        if (BufferAccessors.guardValue() <= 0) {
            value = Rect.textArrayGW;
        } else {
            value = null;
        }
        return value;
    }

    public static Cell2[] gridCellsOf(Object grid) {
        Cell2[] value;
        if (StreamAccessors.guardValue() >= 0) {
            // Returns the grid's cells array itself, whether the grid came from levelGridOf or
            // actorGridOf.
            value = ((Grid) grid).cells;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE7E5E7() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = "\u06e7\u06e5\u06e7";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isGateReady() {
        boolean value;
        if (BufferAccessors.guardValue() < 0) {
            // Asks PauseGate.isReady only for a negative BufferAccessors guard; waitWhileNotReady
            // and the other gate calls use other guards.
            value = PauseGate.isReady();
        } else {
            value = false;
        }
        return value;
    }

    public static void prepare(Object writer) {
        // Each PacketWriter wrapper checks its own guard, so a sequence such as prepare,
        // openNamed, writeLength and finish can run some steps and skip others when the guards
        // differ in sign.
        if (guardValue() > 0) {
            ((PacketWriter) writer).prepare();
        }
    }

    public static boolean isCanvasStarted() {
        boolean value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = GameCanvas2.started;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE1DF() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e1\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE4E7E4() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06e4\u06e7\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static String[] specNamesOf(Object spec) {
        String[] value;
        if (KeyAccessors.guardValue() <= 0) {
            // Returns the spec's names array itself; specCodesOf reads the codes of the same spec
            // under StateAccessors.
            value = ((Spec) spec).names;
        } else {
            value = null;
        }
        return value;
    }

    public static String configPrefix() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = ChatConfig.prefix;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean configContains(Object text) {
        boolean value;
        if (ConstantAccessors.guardValue() >= 0) {
            // Delegates to the static ChatConfig.contains with the cast text.
            value = ChatConfig.contains((String) text);
        } else {
            value = false;
        }
        return value;
    }

    public static void writeTriple(Object writer, int first, int second, int third) {
        // The three values are passed unchanged to writeTriple for a StateAccessors guard of zero
        // or below.
        if (StateAccessors.guardValue() <= 0) {
            ((PacketWriter) writer).writeTriple(first, second, third);
        }
    }

    public static void setSettingsEnabled(boolean enabled) {
        if (StreamAccessors.guardValue() >= 0) {
            // The enabled value is passed unchanged to Settings3.setEnabled when
            // StreamAccessors.guardValue() is zero or more.
            Settings3.setEnabled(enabled);
        }
    }

    public static int iconIdOf(Object icon) {
        int value;
        if (guardValue() >= 0) {
            value = ((Icon) icon).id;
        } else {
            value = 0;
        }
        return value;
    }

    public static void drawActor(Object actor, Object painter, int x, int y) {
        // The actor is cast to Actor2 and drawn at x, y with the painter; paintActor uses Actor
        // and a TextAccessors guard instead.
        if (guardValue() >= 0) {
            ((Actor2) actor).draw((ScaledPainter) painter, x, y);
        }
    }

    public static String tokenE8DFE8() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e8\u06df\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static int chunkLengthOf(Object chunks) {
        int value;
        if (StreamAccessors.guardValue() >= 0) {
            // Reads the store's length field, which is a field distinct from the length of the
            // data array returned by chunkDataOf.
            value = ((ChunkStore) chunks).length;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE8E5E1() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e8\u06e5\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE7E8() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e7\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static MainMenu mainMenu() {
        MainMenu value;
        if (guardValue() >= 0) {
            // Reads the static MainMenu.instance field when this class's guardValue() is zero or
            // positive.
            value = MainMenu.instance;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE5E1E8() {
        String value;
        if (guardValue() >= 0) {
            value = "\u06e5\u06e1\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E7E8() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = "\u06e3\u06e7\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE7E3E8() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e7\u06e3\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static String textIT() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = Rect.textIT;
        } else {
            value = null;
        }
        return value;
    }

    public static boolean canvasRunning() {
        boolean value;
        if (ConstantAccessors.guardValue() > 0) {
            value = GameCanvas.running;
        } else {
            value = false;
        }
        return value;
    }

    public static String textAP() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = Rect.textAP;
        } else {
            value = null;
        }
        return value;
    }

    public static void paintCanvasAt(int x, int y, Object painter) {
        if (guardValue() >= 0) {
            // x, y and the painter are passed to the static GameCanvas.paintAt; a negative own
            // guardValue() draws nothing.
            GameCanvas.paintAt(x, y, (ScaledPainter) painter);
        }
    }

    public static String tokenE6() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static byte tileTypeOf(Object tile) {
        byte value;
        if (StateAccessors.guardValue() < 0) {
            value = ((Tile) tile).type;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE1E6E5() {
        String value;
        if (guardValue() > 0) {
            value = "\u06e1\u06e6\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static void applyConfig(Object config) {
        // apply is called on the given ChatConfig only for a strictly positive ConstantAccessors
        // guard.
        if (ConstantAccessors.guardValue() > 0) {
            ((ChatConfig) config).apply();
        }
    }

    public static String tokenE3E0DF() {
        String value;
        if (StateAccessors.guardValue() <= 0) {
            value = "\u06e3\u06e0\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static short spriteFrameOf(Object sprite) {
        short value;
        if (guardValue() > 0) {
            // frame and sequence of a Sprite6 are read under this class's guard strictly and
            // BufferAccessors with <=, so they need not come back together.
            value = ((Sprite6) sprite).frame;
        } else {
            value = 0;
        }
        return value;
    }

    public static MenuHelper menuHelper() {
        MenuHelper helper;
        if (ConstantAccessors.guardValue() >= 0) {
            // Obtains the helper through MenuHelper.getInstance on each call when
            // ConstantAccessors.guardValue() is zero or more.
            helper = MenuHelper.getInstance();
        } else {
            helper = null;
        }
        return helper;
    }

    public static boolean isActorAlive(Object actor) {
        boolean value;
        if (TextAccessors.guardValue() > 0) {
            value = ((Actor3) actor).alive;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE4E4E8() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e4\u06e4\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE6E6E4() {
        String value;
        if (guardValue() >= 0) {
            value = "\u06e6\u06e6\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static int codecPageIndexOf(Object codec) {
        int value;
        if (ConstantAccessors.guardValue() > 0) {
            value = ((TextCodec) codec).pageIndex;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE7E0E0() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06e7\u06e0\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E1DF() {
        String value;
        if (TextAccessors.guardValue() > 0) {
            value = "\u06e3\u06e1\u06df";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenDFE7E5() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06df\u06e7\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static String textET() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = Rect.textET;
        } else {
            value = null;
        }
        return value;
    }

    public static short spriteSequenceOf(Object sprite) {
        short value;
        if (BufferAccessors.guardValue() <= 0) {
            value = ((Sprite6) sprite).sequence;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean canvasVisible() {
        boolean value;
        if (BufferAccessors.guardValue() <= 0) {
            value = GameCanvas.visible;
        } else {
            value = false;
        }
        return value;
    }

    public static boolean actorFlagM() {
        boolean value;
        if (KeyAccessors.guardValue() <= 0) {
            value = Actor2.flagM;
        } else {
            value = false;
        }
        return value;
    }

    public static void stepEngine() {
        if (ConstantAccessors.guardValue() > 0) {
            // AppEngine.step runs only for a strictly positive ConstantAccessors guard.
            AppEngine.step();
        }
    }

    public static String textAN() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = Rect.textAN;
        } else {
            value = null;
        }
        return value;
    }

    public static int[][][] actorFrameTables() {
        int[][][] value;
        if (TextAccessors.guardValue() > 0) {
            // Returns the static three-level Actor2.frameTables array itself, not a copy.
            value = Actor2.frameTables;
        } else {
            value = null;
        }
        return value;
    }

    public static String textFP() {
        String value;
        if (guardValue() >= 0) {
            value = Rect.textFP;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE2E2E3() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e2\u06e2\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static String textHG() {
        String value;
        if (KeyAccessors.guardValue() <= 0) {
            value = Rect.textHG;
        } else {
            value = null;
        }
        return value;
    }

    public static SyncVector agentQueue() {
        SyncVector value;
        if (KeyAccessors.guardValue() <= 0) {
            // Returns the static Agent.queue vector itself for a KeyAccessors guard of zero or
            // below.
            value = Agent.queue;
        } else {
            value = null;
        }
        return value;
    }

    public static InputStream openRecord(Object name) {
        InputStream stream;
        if (guardValue() > 0) {
            // Opens the named record through RecordEntry.open; null comes back on a zero or
            // negative own guardValue(), so callers need a null check before reading.
            stream = RecordEntry.open((String) name);
        } else {
            stream = null;
        }
        return stream;
    }

    public static int actorRangeOf(Object actor) {
        int value;
        if (StateAccessors.guardValue() < 0) {
            // range and kind of an Actor2 are read only for a strictly negative StateAccessors
            // guard.
            value = ((Actor2) actor).range;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE5E8E6() {
        String value;
        if (KeyAccessors.guardValue() < 0) {
            value = "\u06e5\u06e8\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE1E2E1() {
        String value;
        if (StreamAccessors.guardValue() > 0) {
            value = "\u06e1\u06e2\u06e1";
        } else {
            value = null;
        }
        return value;
    }

    public static String textBW() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = Rect.textBW;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE3E5E0() {
        String value;
        if (BufferAccessors.guardValue() < 0) {
            value = "\u06e3\u06e5\u06e0";
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE8E6E6() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e8\u06e6\u06e6";
        } else {
            value = null;
        }
        return value;
    }

    public static boolean isActorSelected(Object actor) {
        boolean value;
        if (guardValue() >= 0) {
            // Reads the actor's selected flag when this class's guardValue() is zero or positive.
            value = ((Actor2) actor).selected;
        } else {
            value = false;
        }
        return value;
    }

    public static String textCC() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = Rect.textCC;
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenE6E2E5() {
        String value;
        if (StateAccessors.guardValue() < 0) {
            value = "\u06e6\u06e2\u06e5";
        } else {
            value = null;
        }
        return value;
    }

    public static void updateActor3(Object actor) {
        // update is called on an Actor3 for ConstantAccessors guards of zero or more.
        if (ConstantAccessors.guardValue() >= 0) {
            ((Actor3) actor).update();
        }
    }

    public static void paintActor(Object actor, Object painter) {
        // paint is called with the painter cast to ScaledPainter when TextAccessors.guardValue()
        // is zero or positive.
        if (TextAccessors.guardValue() >= 0) {
            ((Actor) actor).paint((ScaledPainter) painter);
        }
    }

    public static String tokenE7E3E3() {
        String value;
        if (guardValue() > 0) {
            value = "\u06e7\u06e3\u06e3";
        } else {
            value = null;
        }
        return value;
    }

    public static BitmapFont mediumFont() {
        BitmapFont value;
        if (BufferAccessors.guardValue() <= 0) {
            value = BitmapFont.medium;
        } else {
            value = null;
        }
        return value;
    }

    public static int foregroundColor() {
        int value;
        if (KeyAccessors.guardValue() <= 0) {
            // Reads the static Colors.foreground; 0 on a positive KeyAccessors guard, which as a
            // colour value would be black.
            value = Colors.foreground;
        } else {
            value = 0;
        }
        return value;
    }

    public static String tokenE1E7E8() {
        String value;
        if (BufferAccessors.guardValue() <= 0) {
            value = "\u06e1\u06e7\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static void playTrack(Object playlist, int track) {
        // The track number is passed unchanged to play; currentTrackOf reads the playlist's
        // current field under BufferAccessors.
        if (StreamAccessors.guardValue() > 0) {
            ((Playlist) playlist).play(track);
        }
    }

    public static StringBuffer appendFloat(Object buffer, float number) {
        StringBuffer value;
        if (StreamAccessors.guardValue() > 0) {
            // Like appendChar, returns the same StringBuffer on a passing guard and null
            // otherwise; the float is appended in the form String.valueOf(float) gives.
            value = ((StringBuffer) buffer).append(number);
        } else {
            value = null;
        }
        return value;
    }

    public static String tokenDFE1E4() {
        String value;
        if (ConstantAccessors.guardValue() >= 0) {
            value = "\u06df\u06e1\u06e4";
        } else {
            value = null;
        }
        return value;
    }

    public static void refreshCanvas() {
        if (TextAccessors.guardValue() >= 0) {
            // GameCanvas.refresh is a static call run when TextAccessors.guardValue() is zero or
            // more.
            GameCanvas.refresh();
        }
    }

    public static String textHH() {
        String value;
        if (TextAccessors.guardValue() >= 0) {
            value = Rect.textHH;
        } else {
            value = null;
        }
        return value;
    }

    public static ChatMessage[] queuedMessages() {
        ChatMessage[] value;
        if (TextAccessors.guardValue() > 0) {
            value = Settings3.queuedMessages;
        } else {
            value = null;
        }
        return value;
    }

    public static void drawString(Object font, Object painter, Object text, int x, int y, int anchor) {
        // The text is drawn with the given font at x, y with the anchor unchanged, only for a
        // negative StateAccessors guard.
        if (StateAccessors.guardValue() < 0) {
            ((BitmapFont) font).drawString((ScaledPainter) painter, (String) text, x, y, anchor);
        }
    }

    public static short actorCodeOf(Object actor) {
        short value;
        if (StateAccessors.guardValue() < 0) {
            value = ((Actor2) actor).code;
        } else {
            value = 0;
        }
        return value;
    }

    public static void clearScreen() {
        if (StateAccessors.guardValue() <= 0) {
            // AppEngine.clearScreen runs for a StateAccessors guard of zero or below.
            AppEngine.clearScreen();
        }
    }

    public static String tokenDFDFE2() {
        String value;
        if (ConstantAccessors.guardValue() > 0) {
            value = "\u06df\u06df\u06e2";
        } else {
            value = null;
        }
        return value;
    }

    public static int currentTrackOf(Object playlist) {
        int value;
        if (BufferAccessors.guardValue() < 0) {
            value = ((Playlist) playlist).current;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean isScrollChanged(Object result) {
        boolean value;
        if (StateAccessors.guardValue() <= 0) {
            value = ((ScrollResult) result).changed;
        } else {
            value = false;
        }
        return value;
    }

    public static String tokenE5E3E8() {
        String value;
        if (StreamAccessors.guardValue() >= 0) {
            value = "\u06e5\u06e3\u06e8";
        } else {
            value = null;
        }
        return value;
    }

    public static void schedule(Object scheduler, int first, int second, int third, boolean repeat, boolean immediate) {
        // All five scheduling values reach schedule unchanged, only for a strictly positive
        // StreamAccessors guard.
        if (StreamAccessors.guardValue() > 0) {
            ((Scheduler) scheduler).schedule(first, second, third, repeat, immediate);
        }
    }

    public static int actorKindOf(Object actor) {
        int value;
        if (StateAccessors.guardValue() < 0) {
            value = ((Actor2) actor).kind;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean actorFlagJ() {
        boolean value;
        // Actor2.flagJ is read only for a strictly negative KeyAccessors guard, while actorFlagM
        // uses <= on the same guard.
        if (KeyAccessors.guardValue() < 0) {
            value = Actor2.flagJ;
        } else {
            value = false;
        }
        return value;
    }

    public static void clears() {
        // Only writes initialized; it calls nothing else, and the registration made at class load
        // stays in place.
        initialized = false;
    }
}
