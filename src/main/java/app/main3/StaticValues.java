/*
 * Most methods here put a guard in front of a single read, call or fixed string. The guard is this
 * class's level() or the level() of ValueGuard, TextAccessor, ConfigAccessor, BufferAccessor,
 * StreamAccessor or CodeAccessor, compared with zero. When the comparison fails, the method
 * returns null, 0, 0L, 0.0, false or '\0', or does nothing. Object parameters are cast to their
 * concrete types inside each method, so a wrong type surfaces only once the gate is open.
 * xorString and decode do real text work, and the long tail returns constants. The only shared
 * state is the initialized flag.
 */
package app.main3;

import game4.TileEntry;
import game4.AnimatedSprite;
import game4.AnimatedSprite2;
import game4.Banner;
import game4.Block;
import game4.Board;
import game4.Bounds;
import game4.Caption2;
import game4.Cell;
import game4.Cell2;
import game4.CellRef;
import game4.ChatMessage;
import game4.Config;
import game4.ConfigAccessor;
import game4.DailyTask;
import game4.DataStore;
import game4.DownloadTask;
import game4.Drawable;
import game4.Effect2;
import game4.EffectCache;
import game4.Entity;
import game4.Entity2;
import game4.EntryRegistry;
import game4.Font;
import game4.Game;
import game4.GameCanvas;
import game4.GameLoop;
import game4.GameScreen2;
import game4.GameScreen4;
import game4.ItemBag;
import game4.ItemNavigator;
import game4.LayoutConstants;
import game4.LineParser;
import game4.MainScreen;
import game4.Manager;
import game4.MapLayer;
import game4.MapView;
import game4.MenuScreen;
import game4.MenuScreen2;
import game4.Message3;
import game4.ModelPart;
import game4.MultiTapInput;
import game4.PacketSender;
import game4.Graphics3;
import game4.Path;
import game4.PointList;
import game4.PopupMenu;
import game4.Record;
import game4.RecordCache;
import game4.Save;
import game4.Scene;
import game4.ScrollFrame;
import game4.ScrollMenu;
import game4.Scroller2;
import game4.Session2;
import game4.Skill;
import game4.Slot;
import game4.SpriteFrame;
import game4.Sprite2;
import game4.Static;
import game4.Scheduler;
import game4.GameScreen3;
import game4.FramePart;
import game4.Frame;
import game4.BaseScreen;
import game4.AiController;
import game4.SyncGate;
import game4.SyncVector;
import game4.TableView;
import game4.Tile;
import game4.Tile2;
import game4.TimerHub;
import game4.TrailBase;
import game4.Upgrade;
import game4.Actor;
import game4.Vertex;
import game4.Connection3;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors; each one only does its work while its guard value is in range.
 */
public class StaticValues {
    /**
     * Only clears() in this class writes this flag, and it writes false. The static block never
     * sets it, so it starts at Java's default of false.
     */
    public static boolean initialized;

    static {
        // Runs once when the class is first initialized, before cinitclone(). The value 150 is
        // passed unchanged to Static.regClass.
        Static.regClass(150);
        cinitclone();
    }

    /**
     * Called by the static block right after registration. Its body is empty, so class
     * initialization adds nothing beyond the regClass call.
     */
    public static void cinitclone() {
    }

    public static String keyE5E8E8() {
        // Returns the fixed three-character string when ValueGuard.level() is 0 or below, and null
        // when it is positive. Every caller must handle the null case.
        return ValueGuard.level() <= 0 ? "\u06e5\u06e8\u06e8" : null;
    }

    public static String getGH() {
        // TextAccessor.level() must be strictly positive. A level of exactly 0 already gives null
        // instead of the Bounds field.
        return TextAccessor.level() > 0 ? Bounds.gH : null;
    }

    public static String getEg() {
        return ConfigAccessor.level() >= 0 ? Bounds.eg : null;
    }

    public static SyncVector getGameA() {
        // Returns the shared Game.A reference itself, so any change made through it is seen by
        // every other holder of that vector.
        return BufferAccessor.level() <= 0 ? Game.A : null;
    }

    public static String keyE3E2E2() {
        // StreamAccessor.level() >= 0 accepts zero, so this key is available in more cases than
        // the strict > 0 keys further down.
        return StreamAccessor.level() >= 0 ? "\u06e3\u06e2\u06e2" : null;
    }

    public static boolean getBoardBI() {
        // Boolean accessors return false when their gate fails, so a caller cannot tell a closed
        // gate from a field that really holds false.
        return TextAccessor.level() > 0 ? Board.bI : false;
    }

    public static String keyE5E6E2() {
        return TextAccessor.level() > 0 ? "\u06e5\u06e6\u06e2" : null;
    }

    public static String keyE6E8DF() {
        // The comparison is strictly < 0, so a ValueGuard level of exactly 0 yields null here,
        // while keyE5E8E8, which uses <= 0, still returns its string.
        return ValueGuard.level() < 0 ? "\u06e6\u06e8\u06df" : null;
    }

    public static Record getCaption2Data(Object target) {
        // The cast runs only after the gate passes. With the gate closed, a non-Caption2 argument
        // returns null with no ClassCastException; with it open, a null target throws
        // NullPointerException.
        return StreamAccessor.level() >= 0 ? ((Caption2) target).data : null;
    }

    public static Object firstElement(Object target) {
        // Vector.firstElement throws NoSuchElementException on an empty vector, so an empty target
        // fails only when ConfigAccessor.level() is positive. Otherwise it returns null, the same
        // as a null first element.
        return ConfigAccessor.level() > 0 ? ((Vector) target).firstElement() : null;
    }

    public static int getBlockJ(Object target) {
        // Int accessors use 0 as their closed-gate value, which cannot be told apart from a field
        // that really holds 0.
        return CodeAccessor.level() <= 0 ? ((Block) target).j : 0;
    }

    public static int getTickerHeight() {
        // Reads a static field of GameLoop, so no instance is needed. The result is 0 whenever
        // StreamAccessor.level() is negative.
        return StreamAccessor.level() >= 0 ? GameLoop.tickerHeight : 0;
    }

    public static String keyE4E7E1() {
        return ValueGuard.level() < 0 ? "\u06e4\u06e7\u06e1" : null;
    }

    public static void flushData(Object target) throws IOException {
        // Uses this class's own level() and skips the flush when it is 0 or below. Buffered bytes
        // then stay in the stream until a later flush or close.
        if (level() > 0) {
            ((DataOutputStream) target).flush();
        }
    }

    public static String getEE() {
        return ValueGuard.level() <= 0 ? Bounds.eE : null;
    }

    public static String keyE1E0E2() {
        return ValueGuard.level() < 0 ? "\u06e1\u06e0\u06e2" : null;
    }

    public static void sendInt(Object target, int value) {
        // level() >= 0 admits zero, so this send runs in cases where flushData, which needs
        // level() > 0, does nothing.
        if (level() >= 0) {
            ((PacketSender) target).sendInt(value);
        }
    }

    public static String keyE1E3() {
        return CodeAccessor.level() <= 0 ? "\u06e1\u06e3" : null;
    }

    public static String getSaveLabel(Object target) {
        // Reads the same Save.label field as getBadgeB further down, under the same BufferAccessor
        // gate, so the two agree for any target.
        return BufferAccessor.level() <= 0 ? ((Save) target).label : null;
    }

    public static String getO() {
        return ConfigAccessor.level() >= 0 ? Bounds.O : null;
    }

    public static String keyE8E3E4() {
        return BufferAccessor.level() <= 0 ? "\u06e8\u06e3\u06e4" : null;
    }

    public static String getEL() {
        return TextAccessor.level() > 0 ? Bounds.eL : null;
    }

    public static void advanceScroller(Object target) {
        // Returns nothing, so when the gate fails the scroller is simply not advanced and the
        // caller gets no sign of it.
        if (level() >= 0) {
            ((Scroller2) target).advance();
        }
    }

    public static String keyE8E4E1() {
        return TextAccessor.level() >= 0 ? "\u06e8\u06e4\u06e1" : null;
    }

    public static boolean getBoardBz() {
        return TextAccessor.level() > 0 ? Board.bz : false;
    }

    public static String keyE6E0DF() {
        return StreamAccessor.level() >= 0 ? "\u06e6\u06e0\u06df" : null;
    }

    public static String[] getGO() {
        // Returns the array itself rather than a copy. A caller that writes into its elements
        // changes what every later call returns.
        return ConfigAccessor.level() >= 0 ? Bounds.gO : null;
    }

    public static int abs(int value) {
        // With the gate open this is Math.abs, so abs(-7) is 7, but Math.abs(Integer.MIN_VALUE) is
        // still negative. With StreamAccessor.level() at 0 or below, every input gives 0.
        return StreamAccessor.level() > 0 ? Math.abs(value) : 0;
    }

    public static String keyE2E1() {
        // Gated by this class's level() >= 0 instead of one of the accessor classes, so moving
        // level() across zero switches this key together with the other level() users.
        return level() >= 0 ? "\u06e2\u06e1" : null;
    }

    public static SyncVector getConfigW() {
        // Returns the Config.w reference directly. Callers that add or remove elements change the
        // shared vector.
        return ConfigAccessor.level() >= 0 ? Config.w : null;
    }

    public static String keyE3E3E8() {
        return BufferAccessor.level() <= 0 ? "\u06e3\u06e3\u06e8" : null;
    }

    public static void refreshDrawable(Object target) {
        // Runs the refresh only when BufferAccessor.level() is 0 or below. A positive level leaves
        // the drawable as it was, with no return value to report it.
        if (BufferAccessor.level() <= 0) {
            ((Drawable) target).refresh();
        }
    }

    public static boolean getBoardCk() {
        return StreamAccessor.level() >= 0 ? Board.ck : false;
    }

    public static String getAK() {
        return TextAccessor.level() > 0 ? Bounds.aK : null;
    }

    public static String getIw() {
        return ValueGuard.level() <= 0 ? Bounds.iw : null;
    }

    /**
     * The static SyncGate.startGuard() runs only when ValueGuard.level() is at most 0. There is no other
     * state check here.
     */
    public static void syncGateE() {
        if (ValueGuard.level() <= 0) {
            SyncGate.startGuard();
        }
    }

    public static int getBoardBd(Object target) {
        // The Board cast happens only with the gate open, so with CodeAccessor.level() positive
        // any argument, even a null one, returns 0.
        return CodeAccessor.level() <= 0 ? ((Board) target).bd : 0;
    }

    public static int getPathSceneIndex(Object target) {
        return TextAccessor.level() > 0 ? ((Path) target).sceneIndex : 0;
    }

    public static Integer integerValueOf(Object text) {
        // Integer.valueOf parses decimal text, so "42" gives 42, while "4x" or a null argument
        // throws NumberFormatException. With CodeAccessor.level() positive nothing is parsed and
        // the result is null.
        return CodeAccessor.level() <= 0 ? Integer.valueOf((String) text) : null;
    }

    public static String keyE6E5E4() {
        return ValueGuard.level() < 0 ? "\u06e6\u06e5\u06e4" : null;
    }

    public static String keyDFE3E3() {
        return BufferAccessor.level() < 0 ? "\u06df\u06e3\u06e3" : null;
    }

    public static String keyE1E1E0() {
        return ValueGuard.level() <= 0 ? "\u06e1\u06e1\u06e0" : null;
    }

    public static byte[][] getConfigBf() {
        // Returns the shared two-dimensional array. Its row arrays are the same objects Config
        // holds, so edits through them are visible everywhere.
        return TextAccessor.level() > 0 ? Config.bf : null;
    }

    public static DataInputStream getConnectionInput(Object target) {
        // Hands back the connection's DataInputStream itself. Reading from it consumes bytes that
        // any other reader of that stream will no longer see.
        return ConfigAccessor.level() > 0 ? ((Connection3) target).input : null;
    }

    public static boolean checkSpriteCollision(Object target) {
        // checkCollision is called only when TextAccessor.level() is 0 or above. Otherwise the
        // result is false and the sprite's method never runs.
        return TextAccessor.level() >= 0 ? ((Sprite2) target).checkCollision() : false;
    }

    public static Font getDefaultFont() {
        // Strictly negative ValueGuard level required. getLabelFont uses a different guard,
        // BufferAccessor.level() <= 0, so the two fonts can be available under different
        // conditions.
        return ValueGuard.level() < 0 ? Font.defaultFont : null;
    }

    public static String keyE4E6E0() {
        return TextAccessor.level() > 0 ? "\u06e4\u06e6\u06e0" : null;
    }

    public static int getBoardAZ(Object target) {
        return ConfigAccessor.level() > 0 ? ((Board) target).aZ : 0;
    }

    public static String keyDFDFE7() {
        return BufferAccessor.level() < 0 ? "\u06df\u06df\u06e7" : null;
    }

    public static String getAn() {
        return TextAccessor.level() > 0 ? Bounds.an : null;
    }

    public static char[] toCharArray(Object text) {
        // String.toCharArray returns a fresh array each time, so the caller may modify it without
        // affecting the string.
        return TextAccessor.level() > 0 ? ((String) text).toCharArray() : null;
    }

    public static int getCell2Column(Object target) {
        return BufferAccessor.level() <= 0 ? ((Cell2) target).column : 0;
    }

    public static byte[] getBoardCs() {
        return ConfigAccessor.level() > 0 ? Board.cs : null;
    }

    public static boolean getBoardBK() {
        return StreamAccessor.level() > 0 ? Board.bK : false;
    }

    public static String getGl() {
        return CodeAccessor.level() < 0 ? Bounds.gl : null;
    }

    public static void initGame(Object target) {
        // Casts to game4.main.GameCanvas, which is a different type from the imported
        // game4.GameCanvas. An object of the imported type fails this cast.
        if (TextAccessor.level() > 0) {
            ((game4.main.GameCanvas) target).initGame();
        }
    }

    public static String keyDFE5E3() {
        return StreamAccessor.level() >= 0 ? "\u06df\u06e5\u06e3" : null;
    }

    public static String keyE3E0E3() {
        return ValueGuard.level() < 0 ? "\u06e3\u06e0\u06e3" : null;
    }

    public static String keyE7E6E3() {
        return BufferAccessor.level() < 0 ? "\u06e7\u06e6\u06e3" : null;
    }

    public static void gameA(Object actor) {
        if (TextAccessor.level() >= 0) {
            // One of two gameA overloads. This one takes a single argument and casts it to Actor;
            // the other takes two and casts both to String, so the number of arguments decides
            // which Game.a runs.
            Game.a((Actor) actor);
        }
    }

    public static String keyE6DFE0() {
        return CodeAccessor.level() < 0 ? "\u06e6\u06df\u06e0" : null;
    }

    public static Config getSelectedConfig() {
        return ConfigAccessor.level() > 0 ? Config.selected : null;
    }

    public static Drawable getTimerHubListener(Object target) {
        return BufferAccessor.level() <= 0 ? ((TimerHub) target).listener : null;
    }

    public static String keyE1E0E3() {
        return StreamAccessor.level() >= 0 ? "\u06e1\u06e0\u06e3" : null;
    }

    public static boolean boardB(Object board) {
        // Static counterpart of the four-argument boardB overload further down. The argument count
        // picks the static Board.b or the instance drawing call.
        return BufferAccessor.level() <= 0 ? Board.b((Board) board) : false;
    }

    public static boolean getItemBagItem() {
        return BufferAccessor.level() < 0 ? ItemBag.item : false;
    }

    public static String getJ() {
        return StreamAccessor.level() >= 0 ? Bounds.j : null;
    }

    public static int[] boardV(Object target) {
        // Returns whatever int array the board's v() produces. A closed ConfigAccessor gate
        // returns null and does not call v() at all.
        return ConfigAccessor.level() >= 0 ? ((Board) target).v() : null;
    }

    public static SyncVector getItemNavigatorItems(Object target) {
        return level() > 0 ? ((ItemNavigator) target).items : null;
    }

    public static int getRecordCacheHits(Object target) {
        return CodeAccessor.level() < 0 ? ((RecordCache) target).hits : 0;
    }

    public static String keyE7E1E5() {
        return BufferAccessor.level() <= 0 ? "\u06e7\u06e1\u06e5" : null;
    }

    public static String keyE2E8E0() {
        return ValueGuard.level() <= 0 ? "\u06e2\u06e8\u06e0" : null;
    }

    public static String valueOf(float value) {
        // String.valueOf(float) renders 1.5f as "1.5". The Object overload near the end uses
        // level() > 0 instead of >= 0, so at level() == 0 only this one returns text.
        return level() >= 0 ? String.valueOf(value) : null;
    }

    /** Builds a string of {@code length} chars from {@code data}, each xored with {@code key}. */
    public static String xorString(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Reads data[offset] through data[offset + length - 1]. Each short is sign-extended,
            // xored with key, and its low 16 bits kept, so -1 with key 1 gives char 0xFFFE, and
            // {5, 6} with key 3 gives chars 6 and 5. A range past the array end throws
            // ArrayIndexOutOfBoundsException, and a negative length throws
            // NegativeArraySizeException. No guard is checked.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int read(Object input, Object buffer) throws IOException {
        // Returns DataInputStream.read's count, which can be less than the buffer length, or -1 at
        // end of stream. The closed-gate result of 0 looks like a read that got no bytes.
        return ValueGuard.level() < 0 ? ((DataInputStream) input).read((byte[]) buffer) : 0;
    }

    public static String getIy() {
        return ConfigAccessor.level() >= 0 ? Bounds.iy : null;
    }

    public static String keyE8E0E8() {
        return CodeAccessor.level() <= 0 ? "\u06e8\u06e0\u06e8" : null;
    }

    public static String getG() {
        return StreamAccessor.level() > 0 ? Bounds.G : null;
    }

    public static String keyE2E7E6() {
        return ConfigAccessor.level() > 0 ? "\u06e2\u06e7\u06e6" : null;
    }

    public static String keyE4E4() {
        return CodeAccessor.level() < 0 ? "\u06e4\u06e4" : null;
    }

    public static String keyE5DFE8() {
        return level() > 0 ? "\u06e5\u06df\u06e8" : null;
    }

    public static String getAo() {
        return CodeAccessor.level() < 0 ? Bounds.ao : null;
    }

    public static String keyE1E3E1() {
        return CodeAccessor.level() <= 0 ? "\u06e1\u06e3\u06e1" : null;
    }

    public static String keyDFE3E4() {
        return BufferAccessor.level() < 0 ? "\u06df\u06e3\u06e4" : null;
    }

    public static void packetSenderL(Object target, int value) {
        // Forwards the int to PacketSender.close(int) only when StreamAccessor.level() is strictly
        // positive. packetSenderF further down calls the no-argument close under
        // TextAccessor.level() > 0.
        if (StreamAccessor.level() > 0) {
            ((PacketSender) target).close(value);
        }
    }

    public static String keyE4E6() {
        return ValueGuard.level() < 0 ? "\u06e4\u06e6" : null;
    }

    public static String keyE7E6E7() {
        return ConfigAccessor.level() > 0 ? "\u06e7\u06e6\u06e7" : null;
    }

    public static void println(Object stream, Object text) {
        // Prints only when CodeAccessor.level() is strictly negative. printError and writeHeader
        // near the end do the same println under level() > 0, so which of them prints depends on
        // separate guards.
        if (CodeAccessor.level() < 0) {
            ((PrintStream) stream).println((String) text);
        }
    }

    public static void flush(Object stream) throws IOException {
        // Accepts any OutputStream. flushData above requires a DataOutputStream and a different
        // gate, so the two are not interchangeable for a given caller.
        if (ConfigAccessor.level() >= 0) {
            ((OutputStream) stream).flush();
        }
    }

    public static void packetSenderA(Object target, Object text, int value) {
        // One of four packetSenderA overloads. Java picks by argument types; this one takes a
        // String and an int and calls sendMessage.
        if (StreamAccessor.level() >= 0) {
            ((PacketSender) target).sendMessage((String) text, value);
        }
    }

    public static SyncVector getBoardSlots(Object target) {
        // Reads the same slots field as getSlotList near the end, but under StreamAccessor.level()
        // >= 0 instead of level() > 0.
        return StreamAccessor.level() >= 0 ? ((Board) target).slots : null;
    }

    public static void downloadTaskA(Object target, Object first, Object second) {
        // Both extra arguments are cast to String before DownloadTask.a is called. A non-String in
        // either position throws ClassCastException, but only while CodeAccessor.level() is
        // negative.
        if (CodeAccessor.level() < 0) {
            ((DownloadTask) target).a((String) first, (String) second);
        }
    }

    public static String getDh() {
        return TextAccessor.level() > 0 ? Bounds.dh : null;
    }

    public static int getSceneTime(Object target) {
        return CodeAccessor.level() <= 0 ? ((Scene) target).time : 0;
    }

    public static String getHD() {
        return ConfigAccessor.level() >= 0 ? Bounds.hD : null;
    }

    public static String keyE2E0E0() {
        return level() >= 0 ? "\u06e2\u06e0\u06e0" : null;
    }

    public static int level() {
        // The constant is xored with CodeAccessor.toInt applied to a fixed key. Every bare level()
        // call in this class goes through here, so changing either operand moves every gate that
        // compares level() with zero.
        return 0x1ac908 ^ CodeAccessor.toInt("\u06e8\u06e4\u06e5");
    }

    public static String getAc() {
        return CodeAccessor.level() <= 0 ? Bounds.ac : null;
    }

    public static Skill[] getConfigT() {
        return ConfigAccessor.level() > 0 ? Config.T : null;
    }

    public static String keyE1E3E5() {
        return ConfigAccessor.level() > 0 ? "\u06e1\u06e3\u06e5" : null;
    }

    public static void sendIntPair(Object target, int first, int second) {
        // Needs TextAccessor.level() > 0. sendPacket near the end makes the same sendIntPair call
        // under this class's level() > 0, so the two may not fire together.
        if (TextAccessor.level() > 0) {
            ((PacketSender) target).sendIntPair(first, second);
        }
    }

    public static String keyE4E3E4() {
        return StreamAccessor.level() > 0 ? "\u06e4\u06e3\u06e4" : null;
    }

    public static String getBo() {
        return level() > 0 ? Bounds.bo : null;
    }

    public static StringBuffer appendChar(Object buffer, char value) {
        // Returns the same StringBuffer it appended to, so calls can be chained. A closed gate
        // appends nothing and returns null, and a chained call on that null would throw
        // NullPointerException.
        return TextAccessor.level() > 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static short[] getBannerCodes(Object target) {
        return ValueGuard.level() <= 0 ? ((Banner) target).codes : null;
    }

    public static byte[][] getMapLayerFrames(Object target) {
        return ValueGuard.level() < 0 ? ((MapLayer) target).frames : null;
    }

    public static Skill boardG(int value) {
        return TextAccessor.level() > 0 ? Board.g(value) : null;
    }

    public static String[] getGameMidletLabels() {
        // Reads a static array of GameMidlet, not of any type imported above. The array itself is
        // returned, so element writes are shared.
        return StreamAccessor.level() > 0 ? GameMidlet.labels : null;
    }

    public static boolean getBoardBC() {
        return StreamAccessor.level() >= 0 ? Board.bC : false;
    }

    public static String keyE6E1E6() {
        return ConfigAccessor.level() > 0 ? "\u06e6\u06e1\u06e6" : null;
    }

    public static int getBlockC(Object target) {
        return StreamAccessor.level() > 0 ? ((Block) target).c : 0;
    }

    public static String getGq() {
        return CodeAccessor.level() < 0 ? Bounds.gq : null;
    }

    public static boolean getConfigBS(Object target) {
        return TextAccessor.level() >= 0 ? ((Config) target).bS : false;
    }

    public static Image getMainScreenTitleImage() {
        return ValueGuard.level() < 0 ? MainScreen.titleImage : null;
    }

    public static int intValue(Object number) {
        // Unboxes through the (Integer) cast. A Long or other Number throws ClassCastException and
        // a null throws NullPointerException, both only while ValueGuard.level() is 0 or below.
        return ValueGuard.level() <= 0 ? (Integer) number : 0;
    }

    public static String getAI() {
        return level() >= 0 ? Bounds.aI : null;
    }

    public static String keyE2E0E2() {
        return BufferAccessor.level() <= 0 ? "\u06e2\u06e0\u06e2" : null;
    }

    public static String keyE3E2E6() {
        return TextAccessor.level() >= 0 ? "\u06e3\u06e2\u06e6" : null;
    }

    public static int getBoardS(Object target) {
        return ValueGuard.level() < 0 ? ((Board) target).s : 0;
    }

    public static String keyE0E3E8() {
        return ValueGuard.level() < 0 ? "\u06e0\u06e3\u06e8" : null;
    }

    public static int getPressY() {
        // Reads the static pressY of game4.main.GameCanvas, not of the imported GameCanvas.
        // getPointerY near the end reads that class's pointerY under level() > 0.
        return BufferAccessor.level() <= 0 ? game4.main.GameCanvas.pressY : 0;
    }

    public static StringBuffer appendInt(Object buffer, int value) {
        // decode uses this to extend its key. With ValueGuard.level() positive it appends nothing
        // and returns null, which decode passes straight on to BufferAccessor.asString.
        return ValueGuard.level() <= 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static String keyE4E8DF() {
        return CodeAccessor.level() < 0 ? "\u06e4\u06e8\u06df" : null;
    }

    public static int getMapViewY() {
        return ValueGuard.level() < 0 ? MapView.viewY : 0;
    }

    public static String keyE3E8DF() {
        return ConfigAccessor.level() >= 0 ? "\u06e3\u06e8\u06df" : null;
    }

    public static boolean getActorActive(Object target) {
        return ValueGuard.level() <= 0 ? ((Actor) target).active : false;
    }

    public static void readFully(Object input, Object buffer) throws IOException {
        // readFully blocks until the buffer is full and throws EOFException if the stream ends
        // first. read above may return with fewer bytes.
        if (CodeAccessor.level() <= 0) {
            ((DataInputStream) input).readFully((byte[]) buffer);
        }
    }

    public static String getFt() {
        return level() >= 0 ? Bounds.ft : null;
    }

    public static String keyE6E7E6() {
        return TextAccessor.level() >= 0 ? "\u06e6\u06e7\u06e6" : null;
    }

    public static int getConfigBR() {
        return CodeAccessor.level() <= 0 ? Config.bR : 0;
    }

    public static String getLineParserName(Object target) {
        return level() > 0 ? ((LineParser) target).name : null;
    }

    public static int getMapLayerTick(Object target) {
        return ConfigAccessor.level() >= 0 ? ((MapLayer) target).tick : 0;
    }

    public static String getFq() {
        return StreamAccessor.level() > 0 ? Bounds.fq : null;
    }

    public static void expireSprites() {
        if (ConfigAccessor.level() >= 0) {
            // No instance needed; the static AnimatedSprite.expireSprites runs only while
            // ConfigAccessor.level() is 0 or above.
            AnimatedSprite.expireSprites();
        }
    }

    public static boolean getTimerHubDirty(Object target) {
        return BufferAccessor.level() < 0 ? ((TimerHub) target).dirty : false;
    }

    public static int getMenuScreenC(Object target) {
        // The cast is to AnimatedSprite2 and the field read is lane. getLane near the end reads
        // the same field under level() > 0.
        return TextAccessor.level() >= 0 ? ((AnimatedSprite2) target).lane : 0;
    }

    public static void configL() {
        if (CodeAccessor.level() <= 0) {
            Config.l();
        }
    }

    public static Tile2 configI(int value) {
        // Passes value straight to Config.i. CodeAccessor.level() must be strictly negative, so a
        // level of 0 returns null without calling it.
        return CodeAccessor.level() < 0 ? Config.i(value) : null;
    }

    public static Skill[] getConfigV() {
        return BufferAccessor.level() < 0 ? Config.V : null;
    }

    public static String getMessage3Body(Object target) {
        return CodeAccessor.level() <= 0 ? ((Message3) target).body : null;
    }

    public static void writeUTF(Object output, Object text) throws IOException {
        // writeUTF writes a two-byte length followed by modified UTF-8. It throws
        // UTFDataFormatException when the encoded text is longer than 65535 bytes.
        if (StreamAccessor.level() >= 0) {
            ((DataOutputStream) output).writeUTF((String) text);
        }
    }

    public static MultiTapInput getGameScreen2FirstLabel(Object target) {
        return CodeAccessor.level() <= 0 ? ((GameScreen2) target).firstLabel : null;
    }

    public static String keyE1E2E8() {
        return ConfigAccessor.level() >= 0 ? "\u06e1\u06e2\u06e8" : null;
    }

    public static String keyE8E7E2() {
        return ValueGuard.level() <= 0 ? "\u06e8\u06e7\u06e2" : null;
    }

    public static boolean isKind7Or9(Object target) {
        // Calls the skill's isKind7Or9 only when level() is strictly positive. Otherwise it
        // returns false without touching the target.
        return level() > 0 ? ((Skill) target).isKind7Or9() : false;
    }

    public static void gameInstanceD(Object target) {
        // No-argument overload of gameInstanceD. The three-argument form further down calls
        // Game.d(String, String) under CodeAccessor.level() < 0 instead of level() >= 0.
        if (level() >= 0) {
            ((Game) target).d();
        }
    }

    public static String keyE6E1E8() {
        return CodeAccessor.level() <= 0 ? "\u06e6\u06e1\u06e8" : null;
    }

    public static void drawSpriteFrame(Object painter, int first, int second, int third, int fourth, int fifth) {
        // The five ints are passed to SpriteFrame.drawFrame in the same order they arrive, with
        // the painter cast to Graphics3 first.
        if (ConfigAccessor.level() >= 0) {
            SpriteFrame.drawFrame((Graphics3) painter, first, second, third, fourth, fifth);
        }
    }

    public static String keyE6E6E6() {
        return StreamAccessor.level() > 0 ? "\u06e6\u06e6\u06e6" : null;
    }

    public static void setMapView(int first, int second, int third, int fourth) {
        if (BufferAccessor.level() < 0) {
            // BufferAccessor.level() must be strictly negative. At 0 the view is left unchanged.
            MapView.setView(first, second, third, fourth);
        }
    }

    public static String keyE4E5E3() {
        return TextAccessor.level() > 0 ? "\u06e4\u06e5\u06e3" : null;
    }

    public static String keyE6E0E6() {
        return StreamAccessor.level() > 0 ? "\u06e6\u06e0\u06e6" : null;
    }

    public static String keyE2E4E4() {
        return StreamAccessor.level() >= 0 ? "\u06e2\u06e4\u06e4" : null;
    }

    public static String keyE5E1E5() {
        return ConfigAccessor.level() >= 0 ? "\u06e5\u06e1\u06e5" : null;
    }

    public static void gameA(Object first, Object second) {
        if (StreamAccessor.level() >= 0) {
            Game.a((String) first, (String) second);
        }
    }

    public static int getE() {
        // Reads Bounds.menuChoice although the method is named getE. The result is 0 unless
        // TextAccessor.level() is positive.
        return TextAccessor.level() > 0 ? Bounds.menuChoice : 0;
    }

    public static ModelPart[] getMenuScreenB() {
        // Reads the static handlers array of AnimatedSprite2, not a MenuScreen field. The shared
        // array is returned.
        return CodeAccessor.level() <= 0 ? AnimatedSprite2.handlers : null;
    }

    public static void tickTrail(Object target) {
        if (CodeAccessor.level() <= 0) {
            ((TrailBase) target).tick();
        }
    }

    public static byte getMapViewColorMode() {
        return BufferAccessor.level() < 0 ? MapView.colorMode : 0;
    }

    public static boolean isGroupedKind(Object target) {
        // Delegates to Skill.isGroupedKind. The result is false when BufferAccessor.level() is
        // positive, whatever the skill.
        return BufferAccessor.level() <= 0 ? ((Skill) target).isGroupedKind() : false;
    }

    public static int getConfigBC(Object target) {
        return StreamAccessor.level() > 0 ? ((Config) target).bC : 0;
    }

    public static int pagesAfter(Object target) {
        return StreamAccessor.level() >= 0 ? ((RecordCache) target).pagesAfter() : 0;
    }

    public static String keyE2E5E6() {
        return TextAccessor.level() >= 0 ? "\u06e2\u06e5\u06e6" : null;
    }

    public static int countAttributesInGroup(Object target, int value) {
        // The group value is forwarded unchanged. CodeAccessor.level() must be strictly negative,
        // otherwise the count is 0.
        return CodeAccessor.level() < 0 ? ((Skill) target).countAttributesInGroup(value) : 0;
    }

    public static String keyE2E3E3() {
        return ValueGuard.level() <= 0 ? "\u06e2\u06e3\u06e3" : null;
    }

    public static String[] getDB() {
        return level() >= 0 ? Bounds.dB : null;
    }

    public static String keyE0E6E1() {
        return CodeAccessor.level() <= 0 ? "\u06e0\u06e6\u06e1" : null;
    }

    public static String keyE5E2E5() {
        return BufferAccessor.level() < 0 ? "\u06e5\u06e2\u06e5" : null;
    }

    public static String keyE1DFE4() {
        return StreamAccessor.level() > 0 ? "\u06e1\u06df\u06e4" : null;
    }

    public static int getSkillPosY(Object target) {
        return TextAccessor.level() > 0 ? ((Skill) target).posY : 0;
    }

    public static String keyE7E3E5() {
        return CodeAccessor.level() < 0 ? "\u06e7\u06e3\u06e5" : null;
    }

    public static String keyE5E2E4() {
        return BufferAccessor.level() <= 0 ? "\u06e5\u06e2\u06e4" : null;
    }

    public static String keyDFDFE6() {
        return BufferAccessor.level() <= 0 ? "\u06df\u06df\u06e6" : null;
    }

    public static int getConfigBD(Object target) {
        return TextAccessor.level() > 0 ? ((Config) target).bD : 0;
    }

    public static SyncVector getConfigB() {
        return BufferAccessor.level() < 0 ? Config.B : null;
    }

    public static String keyE7E5DF() {
        return ConfigAccessor.level() > 0 ? "\u06e7\u06e5\u06df" : null;
    }

    public static void sendString(Object target, Object text) {
        // The text is cast to String inside, so a non-String argument fails only once level() is 0
        // or above.
        if (level() >= 0) {
            ((PacketSender) target).sendString((String) text);
        }
    }

    public static String keyE1E0E6() {
        return CodeAccessor.level() <= 0 ? "\u06e1\u06e0\u06e6" : null;
    }

    public static short[] getItemBagItembo() {
        return BufferAccessor.level() < 0 ? ItemBag.itembo : null;
    }

    public static String getY() {
        return BufferAccessor.level() < 0 ? Bounds.Y : null;
    }

    public static GameCanvas getGameCanvas() {
        // Returns the imported game4.GameCanvas instance. getMainCanvas further down returns
        // game4.main.GameCanvas.getInstance(), a different type, under TextAccessor.level() >= 0.
        return level() >= 0 ? GameCanvas.getInstance() : null;
    }

    public static Image getSprite2Image(Object target) {
        // Returns the sprite's Image reference, so drawing into or replacing that image affects
        // every user of the sprite.
        return level() > 0 ? ((Sprite2) target).image : null;
    }

    public static String keyE5E8() {
        return CodeAccessor.level() < 0 ? "\u06e5\u06e8" : null;
    }

    public static int getBoardCf(Object target) {
        return CodeAccessor.level() <= 0 ? ((Board) target).cf : 0;
    }

    public static void attachSlot(Object target, int value) {
        if (StreamAccessor.level() >= 0) {
            ((PacketSender) target).attach(value);
        }
    }

    public static String keyDFE8E6() {
        return BufferAccessor.level() < 0 ? "\u06df\u06e8\u06e6" : null;
    }

    public static void expireRecords() {
        if (level() > 0) {
            // Requires level() strictly positive, while expireSprites checks
            // ConfigAccessor.level() >= 0. The two AnimatedSprite calls are not tied to the same
            // guard.
            AnimatedSprite.expireRecords();
        }
    }

    public static void syncGateB(long value) {
        if (CodeAccessor.level() <= 0) {
            // The long value goes unchanged to SyncGate.waitWhileIdle. With CodeAccessor.level()
            // positive, this returns at once without calling it.
            SyncGate.waitWhileIdle(value);
        }
    }

    public static int[] getConfigAO() {
        return level() >= 0 ? Config.aO : null;
    }

    public static int getLineParserCount(Object target) {
        return ConfigAccessor.level() >= 0 ? ((LineParser) target).count : 0;
    }

    public static String keyE7E3E4() {
        return CodeAccessor.level() <= 0 ? "\u06e7\u06e3\u06e4" : null;
    }

    public static int getBoundsB(Object target) {
        return level() >= 0 ? ((Bounds) target).b : 0;
    }

    public static String keyE6E3E3() {
        return CodeAccessor.level() <= 0 ? "\u06e6\u06e3\u06e3" : null;
    }

    public static String getMultiTapInputHint(Object target) {
        return ValueGuard.level() <= 0 ? ((MultiTapInput) target).hint : null;
    }

    public static String keyE0DFE0() {
        return ConfigAccessor.level() > 0 ? "\u06e0\u06df\u06e0" : null;
    }

    public static String getGG() {
        return TextAccessor.level() >= 0 ? Bounds.gG : null;
    }

    public static byte[] getDataStoreData(Object target) {
        return StreamAccessor.level() > 0 ? ((DataStore) target).data : null;
    }

    /** Turns a string of digit pairs into bytes, xors them with a generated key and returns the result as text. */
    public static String decode(String encoded) {
        int start = 0;
        // digits and key both start from TextAccessor.text(). The loop below extends each of them
        // once per round.
        String digits = TextAccessor.text();
        String key = TextAccessor.text();
        // Fifteen rounds, from 0 to 14. Each round passes the previous digits and key, plus one
        // new piece each, through BufferAccessor.append and asString.
        for (int round = 0; round < 15; round++) {
            digits = BufferAccessor.asString(BufferAccessor.append(BufferAccessor.append(new StringBuffer(), digits),
                    BufferAccessor.valueOf(round)));
            // Each key piece is (int)(random() * 10), a value from 0 to 9, xored with the round.
            // For example, 0.37 in round 5 gives 3 ^ 5 = 6. When random() is gated to 0.0, each
            // piece is just the round number; otherwise the key can differ from call to call.
            key = BufferAccessor.asString(appendInt(BufferAccessor.append(new StringBuffer(), key),
                    (int) (random() * 10) ^ round));
        }
        // Sized to half the encoded length because every output byte comes from two input
        // characters, so 8 characters give 4 bytes.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(BufferAccessor.length(encoded) / 2);
        for (int index = 0; index < BufferAccessor.length(encoded); index += 2) {
            // The first character's position in digits is shifted left 4 and the second's fills
            // the low bits, so positions 2 and 11 give (2 << 4) | 11 = 43. The encoded text is
            // read two characters at a time, so its length must be even.
            ConfigAccessor.write(stream,
                    TextAccessor.indexOf(digits, charAt(encoded, index)) << 4
                    | TextAccessor.indexOf(digits, charAt(encoded, index + 1)));
        }
        // The xor pass below modifies this byte array in place and converts it, not the stream, to
        // text.
        byte[] bytes = StreamAccessor.toByteArray(stream);
        int length = bytes.length;
        int keyLength = BufferAccessor.length(key);
        for (int index = 0; index < length; index++) {
            // The key repeats every keyLength characters, so with a 16-character key, byte 17 is
            // xored with key character 1. The byte cast keeps only the low 8 bits. A zero-length
            // key makes index % keyLength throw ArithmeticException.
            bytes[index] = (byte) (bytes[index] ^ charAt(key, index % keyLength));
        }
        for (int index = start; index < bytes.length; index = BufferAccessor.length(TextAccessor.text()) + 1) {
        }
        // new String(byte[]) decodes with the platform's default charset, so bytes above 127 can
        // read differently on devices with different defaults.
        return new String(bytes);
    }

    public static String keyE0E0E0() {
        return ValueGuard.level() < 0 ? "\u06e0\u06e0\u06e0" : null;
    }

    public static Object getSprite2Data(Object target) {
        return ValueGuard.level() < 0 ? ((Sprite2) target).data : null;
    }

    public static byte getConfigBn() {
        return TextAccessor.level() >= 0 ? Config.bn : 0;
    }

    public static String keyE0E8E0() {
        return TextAccessor.level() >= 0 ? "\u06e0\u06e8\u06e0" : null;
    }

    public static String actorToString(Object target) {
        // Delegates to the actor's own toString. If Actor does not override it, Object.toString
        // gives the class name and hash.
        return ConfigAccessor.level() >= 0 ? ((Actor) target).toString() : null;
    }

    public static String keyE4E1() {
        return ConfigAccessor.level() >= 0 ? "\u06e4\u06e1" : null;
    }

    public static String keyE3E8E1() {
        return TextAccessor.level() >= 0 ? "\u06e3\u06e8\u06e1" : null;
    }

    public static String[] getIe() {
        return ConfigAccessor.level() >= 0 ? Bounds.ie : null;
    }

    public static long currentTimeMillis() {
        // A closed gate returns 0L, the epoch, rather than the current time, so time differences
        // computed from it are off by the full clock value.
        return TextAccessor.level() > 0 ? System.currentTimeMillis() : 0L;
    }

    public static String keyE0E7E5() {
        return BufferAccessor.level() < 0 ? "\u06e0\u06e7\u06e5" : null;
    }

    public static String keyE3DFE1() {
        return CodeAccessor.level() <= 0 ? "\u06e3\u06df\u06e1" : null;
    }

    public static String keyE0E8E2() {
        return BufferAccessor.level() < 0 ? "\u06e0\u06e8\u06e2" : null;
    }

    public static String keyE8E1DF() {
        return ValueGuard.level() <= 0 ? "\u06e8\u06e1\u06df" : null;
    }

    public static String keyE6E4E4() {
        return StreamAccessor.level() > 0 ? "\u06e6\u06e4\u06e4" : null;
    }

    public static boolean getSkillDirty(Object target) {
        return level() > 0 ? ((Skill) target).dirty : false;
    }

    public static int getEntryRegistryCurrentIndex() {
        return ValueGuard.level() <= 0 ? EntryRegistry.currentIndex : 0;
    }

    public static byte getConfigBl() {
        return ConfigAccessor.level() > 0 ? Config.bl : 0;
    }

    public static String keyDFE1() {
        return TextAccessor.level() > 0 ? "\u06df\u06e1" : null;
    }

    public static boolean getTableViewEmpty(Object target) {
        return ValueGuard.level() < 0 ? ((TableView) target).empty : false;
    }

    public static MainScreen getMainCanvasG() {
        // Returns a MainScreen taken from the static mapView field of game4.main.GameCanvas, under
        // BufferAccessor.level() <= 0.
        return BufferAccessor.level() <= 0 ? game4.main.GameCanvas.mapView : null;
    }

    public static void resumeCanvas(Object target) {
        // Casts to game4.main.GameCanvas, like initGame, and resumes only when level() is strictly
        // positive.
        if (level() > 0) {
            ((game4.main.GameCanvas) target).resume();
        }
    }

    public static String keyE4E6E5() {
        return ConfigAccessor.level() > 0 ? "\u06e4\u06e6\u06e5" : null;
    }

    public static String keyE4E4E2() {
        return StreamAccessor.level() >= 0 ? "\u06e4\u06e4\u06e2" : null;
    }

    public static String keyE6E5E5() {
        return BufferAccessor.level() <= 0 ? "\u06e6\u06e5\u06e5" : null;
    }

    public static String getLineParserValue(Object target) {
        return ValueGuard.level() <= 0 ? ((LineParser) target).value : null;
    }

    public static int getSkillPosX(Object target) {
        return level() >= 0 ? ((Skill) target).posX : 0;
    }

    public static int[] getTableViewRankIndices(Object target) {
        return ConfigAccessor.level() > 0 ? ((TableView) target).rankIndices : null;
    }

    public static int getMapViewCursorY() {
        return TextAccessor.level() >= 0 ? MapView.cursorY : 0;
    }

    public static int getScroller2OffsetX(Object target) {
        return CodeAccessor.level() <= 0 ? ((Scroller2) target).offsetX : 0;
    }

    public static boolean gameC(Object text) {
        return BufferAccessor.level() <= 0 ? Game.c((String) text) : false;
    }

    public static String builderToString(Object builder) {
        // Casts to StringBuilder while the other text helpers here use StringBuffer. Passing a
        // StringBuffer throws ClassCastException once ValueGuard.level() is 0 or below.
        return ValueGuard.level() <= 0 ? ((StringBuilder) builder).toString() : null;
    }

    public static void centerMapView() {
        if (StreamAccessor.level() >= 0) {
            MapView.centerView();
        }
    }

    public static boolean getUpgradeUnlocked(Object target) {
        return level() > 0 ? ((Upgrade) target).unlocked : false;
    }

    public static String keyE6E0E4() {
        return ValueGuard.level() <= 0 ? "\u06e6\u06e0\u06e4" : null;
    }

    public static String keyE4E7E6() {
        return ConfigAccessor.level() >= 0 ? "\u06e4\u06e7\u06e6" : null;
    }

    public static String getG3() {
        return BufferAccessor.level() < 0 ? Bounds.g_3 : null;
    }

    public static String keyE0E7E2() {
        return ValueGuard.level() < 0 ? "\u06e0\u06e7\u06e2" : null;
    }

    public static String keyE2E7E5() {
        return ConfigAccessor.level() >= 0 ? "\u06e2\u06e7\u06e5" : null;
    }

    public static int getBoardAu(Object target) {
        return TextAccessor.level() >= 0 ? ((Board) target).au : 0;
    }

    public static String getFi() {
        return TextAccessor.level() > 0 ? Bounds.fi : null;
    }

    public static long getSkillEndTime(Object target) {
        // Long field with 0L as the closed-gate value. A caller comparing it with
        // currentTimeMillis() sees an end time at the epoch.
        return level() > 0 ? ((Skill) target).endTime : 0L;
    }

    public static Session2 getConnectionSession(Object target) {
        return ConfigAccessor.level() > 0 ? ((Connection3) target).session : null;
    }

    public static PopupMenu getBoardActionQueue(Object target) {
        return ConfigAccessor.level() >= 0 ? ((Board) target).actionQueue : null;
    }

    public static int getDailyTaskPhase(Object target) {
        return BufferAccessor.level() < 0 ? ((DailyTask) target).phase : 0;
    }

    public static boolean multiTapInputA(Object target, int value) {
        // Returns pressKey's boolean. pressKey and setCommand(Object, int) near the end make the
        // same call but discard the result.
        return StreamAccessor.level() >= 0 ? ((MultiTapInput) target).pressKey(value) : false;
    }

    public static String getIR() {
        return CodeAccessor.level() <= 0 ? Bounds.iR : null;
    }

    public static String getDC() {
        return BufferAccessor.level() < 0 ? Bounds.dC : null;
    }

    public static String getBl() {
        return ValueGuard.level() < 0 ? Bounds.bl : null;
    }

    public static int boardW(Object target) {
        return TextAccessor.level() >= 0 ? ((Board) target).w() : 0;
    }

    public static String keyE4E8E3() {
        return ConfigAccessor.level() >= 0 ? "\u06e4\u06e8\u06e3" : null;
    }

    public static PointList getCellRefPath(Object target) {
        return CodeAccessor.level() < 0 ? ((CellRef) target).path : null;
    }

    public static int getScroller2TargetIndex(Object target) {
        return ValueGuard.level() <= 0 ? ((Scroller2) target).targetIndex : 0;
    }

    public static String keyE2E0E4() {
        return level() > 0 ? "\u06e2\u06e0\u06e4" : null;
    }

    public static byte getModelPartA(Object target) {
        return BufferAccessor.level() < 0 ? ((ModelPart) target).a : 0;
    }

    public static String keyE5E1E7() {
        return ValueGuard.level() < 0 ? "\u06e5\u06e1\u06e7" : null;
    }

    public static String[] getBc() {
        return CodeAccessor.level() <= 0 ? Bounds.bc : null;
    }

    public static String keyE7E7E5() {
        return BufferAccessor.level() < 0 ? "\u06e7\u06e7\u06e5" : null;
    }

    public static String getF() {
        return BufferAccessor.level() < 0 ? Bounds.F : null;
    }

    public static void boardZ(Object target) {
        // The instance call z() runs only while ValueGuard.level() is 0 or below. Nothing is
        // returned to show whether it ran.
        if (ValueGuard.level() <= 0) {
            ((Board) target).z();
        }
    }

    public static String keyE5E7E5() {
        return StreamAccessor.level() > 0 ? "\u06e5\u06e7\u06e5" : null;
    }

    public static MenuScreen[] getBoardAW(Object target) {
        return ValueGuard.level() < 0 ? ((Board) target).aW : null;
    }

    public static boolean gameD(Object skill) {
        // Casts to Skill and calls Game.d(Skill). gameDString further down casts to String and
        // calls Game.d(String), so the wrapper chosen fixes the overload used.
        return StreamAccessor.level() >= 0 ? Game.d((Skill) skill) : false;
    }

    public static String keyE8E2E7() {
        return level() >= 0 ? "\u06e8\u06e2\u06e7" : null;
    }

    public static SyncVector getBoardAy(Object target) {
        return BufferAccessor.level() < 0 ? ((Board) target).ay : null;
    }

    public static boolean getCellRefEnabled(Object target) {
        return ConfigAccessor.level() >= 0 ? ((CellRef) target).enabled : false;
    }

    public static int getScroller2ItemSize(Object target) {
        return CodeAccessor.level() < 0 ? ((Scroller2) target).itemSize : 0;
    }

    public static String keyE6E3DF() {
        return StreamAccessor.level() >= 0 ? "\u06e6\u06e3\u06df" : null;
    }

    public static boolean getConfigAC() {
        return CodeAccessor.level() < 0 ? Config.aC : false;
    }

    public static short getMenuScreenW(Object target) {
        // Reads heightLimit after casting to AnimatedSprite2. The short field comes back as 0 when
        // ValueGuard.level() is 0 or above.
        return ValueGuard.level() < 0 ? ((AnimatedSprite2) target).heightLimit : 0;
    }

    public static String keyE1E6E1() {
        return CodeAccessor.level() < 0 ? "\u06e1\u06e6\u06e1" : null;
    }

    public static String keyE4E5E1() {
        return StreamAccessor.level() >= 0 ? "\u06e4\u06e5\u06e1" : null;
    }

    public static String getGu() {
        return CodeAccessor.level() < 0 ? Bounds.gu : null;
    }

    public static String keyE4E8E2() {
        return StreamAccessor.level() >= 0 ? "\u06e4\u06e8\u06e2" : null;
    }

    public static String getP() {
        return CodeAccessor.level() <= 0 ? Bounds.p : null;
    }

    public static String keyE3E0E8() {
        return level() > 0 ? "\u06e3\u06e0\u06e8" : null;
    }

    public static game4.main.GameCanvas getMainCanvas() {
        // Returns game4.main.GameCanvas.getInstance(). Like getGameCanvas, the instance comes from
        // a static factory, but the two return different types.
        return TextAccessor.level() >= 0 ? game4.main.GameCanvas.getInstance() : null;
    }

    public static void invokeConfigI(Object target) {
        if (StreamAccessor.level() > 0) {
            ((Config) target).I();
        }
    }

    public static int getConfigBb(Object target) {
        return StreamAccessor.level() > 0 ? ((Config) target).bb : 0;
    }

    public static boolean getMainCanvasY() {
        // Reads the static tickReady flag of game4.main.GameCanvas under TextAccessor.level() >=
        // 0.
        return TextAccessor.level() >= 0 ? game4.main.GameCanvas.tickReady : false;
    }

    public static String keyE6E4E7() {
        return TextAccessor.level() > 0 ? "\u06e6\u06e4\u06e7" : null;
    }

    public static void syncGateT() {
        if (StreamAccessor.level() > 0) {
            // Calls SyncGate.resetAll only for a strictly positive StreamAccessor level. syncGateE
            // and syncGateB use other guards, so the three SyncGate calls switch independently.
            SyncGate.resetAll();
        }
    }

    public static byte[] getGameMidletFlags() {
        return ValueGuard.level() <= 0 ? GameMidlet.flags : null;
    }

    public static void putEffect(Object effect) {
        if (StreamAccessor.level() >= 0) {
            // The effect is cast to Effect2 before EffectCache.putEffect is called. A non-Effect2
            // argument throws ClassCastException once StreamAccessor.level() is 0 or above.
            EffectCache.putEffect((Effect2) effect);
        }
    }

    public static String keyE3E1E5() {
        return StreamAccessor.level() > 0 ? "\u06e3\u06e1\u06e5" : null;
    }

    public static String keyE2E4E2() {
        return StreamAccessor.level() >= 0 ? "\u06e2\u06e4\u06e2" : null;
    }

    public static boolean boardH(Object target) {
        return StreamAccessor.level() > 0 ? ((Board) target).h() : false;
    }

    public static String keyE5E4E0() {
        return TextAccessor.level() > 0 ? "\u06e5\u06e4\u06e0" : null;
    }

    public static void packetSenderB(Object target, short value, Object text) {
        // One of four packetSenderB overloads, each calling a different PacketSender method under
        // a different guard. An int argument does not match this short parameter without an
        // explicit cast, because method calls never narrow int to short.
        if (CodeAccessor.level() < 0) {
            ((PacketSender) target).sendTagged(value, (String) text);
        }
    }

    public static boolean getMainCanvasO() {
        // Reads pointerReleased, the same flag that isActive and isTouched read near the end, but
        // under ConfigAccessor.level() > 0 instead of level() > 0.
        return ConfigAccessor.level() > 0 ? game4.main.GameCanvas.pointerReleased : false;
    }

    public static int[] getConfigAQ() {
        return level() > 0 ? Config.aQ : null;
    }

    public static String keyE4E3() {
        return level() >= 0 ? "\u06e4\u06e3" : null;
    }

    public static int getMessage3Timeout(Object target) {
        return StreamAccessor.level() > 0 ? ((Message3) target).timeout : 0;
    }

    public static int getMenuScreenH(Object target) {
        return TextAccessor.level() > 0 ? ((AnimatedSprite2) target).moveType : 0;
    }

    public static void packetSenderA(Object target, byte first, short second) {
        // A call with two int literals, such as (target, 1, 2), resolves to the (int, int)
        // overload calling sendPosition, not to this (byte, short) form. Reaching sendByteAndShort
        // needs explicit casts.
        if (level() > 0) {
            ((PacketSender) target).sendByteAndShort(first, second);
        }
    }

    public static short getModelPartE(Object target) {
        return ConfigAccessor.level() > 0 ? ((ModelPart) target).e : 0;
    }

    public static String[] getCP() {
        return StreamAccessor.level() > 0 ? Bounds.cP : null;
    }

    public static String keyE0E8E1() {
        return CodeAccessor.level() <= 0 ? "\u06e0\u06e8\u06e1" : null;
    }

    public static void packetSenderB(Object target, Object text) {
        // Calls the one-argument sendMessage. The (String, int) packetSenderA overload calls the
        // two-argument form instead.
        if (TextAccessor.level() >= 0) {
            ((PacketSender) target).sendMessage((String) text);
        }
    }

    public static int getChatMessageTimeout(Object target) {
        return CodeAccessor.level() <= 0 ? ((ChatMessage) target).timeout : 0;
    }

    public static int getSlotXPos(Object target) {
        return ConfigAccessor.level() >= 0 ? ((Slot) target).xPos : 0;
    }

    public static String keyE0E1DF() {
        return BufferAccessor.level() < 0 ? "\u06e0\u06e1\u06df" : null;
    }

    public static void packetSenderB(Object target, short value) {
        // Sends a short through sendShort while ConfigAccessor.level() is 0 or above. Callers
        // holding an int must cast it to short to reach this overload.
        if (ConfigAccessor.level() >= 0) {
            ((PacketSender) target).sendShort(value);
        }
    }

    public static String getBR() {
        return ValueGuard.level() < 0 ? Bounds.bR : null;
    }

    public static boolean getMainCanvasH() {
        return ConfigAccessor.level() > 0 ? game4.main.GameCanvas.pointerDragged : false;
    }

    public static String keyDFDFE3() {
        return ValueGuard.level() < 0 ? "\u06df\u06df\u06e3" : null;
    }

    public static String keyE8E1E7() {
        return level() > 0 ? "\u06e8\u06e1\u06e7" : null;
    }

    public static Sprite2 getPrimaryTool(Object target) {
        // Returns GameScreen4.primaryTool as a Sprite2 reference. The closed-gate value is null.
        return level() >= 0 ? ((GameScreen4) target).primaryTool : null;
    }

    public static int getScrollFrameB(Object target) {
        return BufferAccessor.level() < 0 ? ((ScrollFrame) target).targetIndex : 0;
    }

    public static String getAZ() {
        return ConfigAccessor.level() >= 0 ? Bounds.aZ : null;
    }

    public static String keyE8E7E6() {
        return level() > 0 ? "\u06e8\u06e7\u06e6" : null;
    }

    public static int getConfigJ() {
        return CodeAccessor.level() <= 0 ? Config.j : 0;
    }

    public static Config configM() {
        // Calls the static Config.m() only for a strictly positive StreamAccessor level, so its
        // effects also happen only then.
        return StreamAccessor.level() > 0 ? Config.m() : null;
    }

    public static String getW() {
        return StreamAccessor.level() >= 0 ? Bounds.W : null;
    }

    public static String keyE6DFE3() {
        return BufferAccessor.level() < 0 ? "\u06e6\u06df\u06e3" : null;
    }

    public static String getBadgeB(Object target) {
        // Reads Save.label exactly as getSaveLabel does, under the same BufferAccessor.level() <=
        // 0 gate.
        return BufferAccessor.level() <= 0 ? ((Save) target).label : null;
    }

    public static boolean getBoardBG() {
        return TextAccessor.level() >= 0 ? Board.bG : false;
    }

    public static void gameInstanceD(Object target, Object first, Object second) {
        // Two-string form of gameInstanceD. CodeAccessor.level() must be strictly negative, a
        // different gate from the no-argument form.
        if (CodeAccessor.level() < 0) {
            ((Game) target).d((String) first, (String) second);
        }
    }

    public static String getCY() {
        return TextAccessor.level() >= 0 ? Bounds.cY : null;
    }

    public static int getSprite2Kind(Object target) {
        return level() >= 0 ? ((Sprite2) target).kind : 0;
    }

    public static int getMultiTapInputC(Object target) {
        // Passes the target, still typed as Object, to the static MultiTapInput.getCursor. No cast
        // happens here.
        return BufferAccessor.level() < 0 ? MultiTapInput.getCursor(target) : 0;
    }

    public static String keyE4E5E7() {
        return StreamAccessor.level() > 0 ? "\u06e4\u06e5\u06e7" : null;
    }

    public static void releaseItemNavigator() {
        if (ValueGuard.level() <= 0) {
            // Calls the static ItemNavigator.releaseInstance only while ValueGuard.level() is 0 or
            // below. Otherwise the instance stays as it is.
            ItemNavigator.releaseInstance();
        }
    }

    public static String keyE0E5E2() {
        return TextAccessor.level() > 0 ? "\u06e0\u06e5\u06e2" : null;
    }

    public static byte configE() {
        return CodeAccessor.level() <= 0 ? Config.E() : 0;
    }

    public static String getFK() {
        return TextAccessor.level() >= 0 ? Bounds.fK : null;
    }

    public static byte[] getTableViewFlags(Object target) {
        return ValueGuard.level() < 0 ? ((TableView) target).flags : null;
    }

    public static String keyE3E4DF() {
        return ValueGuard.level() < 0 ? "\u06e3\u06e4\u06df" : null;
    }

    public static String keyE0E1E0() {
        return level() > 0 ? "\u06e0\u06e1\u06e0" : null;
    }

    public static SyncVector getEntity2Items(Object target) {
        return ConfigAccessor.level() >= 0 ? ((Entity2) target).items : null;
    }

    public static Scene[] getPathScenes(Object target) {
        return BufferAccessor.level() <= 0 ? ((Path) target).scenes : null;
    }

    public static String keyE3E6E2() {
        return BufferAccessor.level() < 0 ? "\u06e3\u06e6\u06e2" : null;
    }

    public static String keyE1E4E3() {
        return StreamAccessor.level() >= 0 ? "\u06e1\u06e4\u06e3" : null;
    }

    public static Object newArray(Object componentType, Object dimensions) {
        // Array.newInstance with a dimensions array builds a multidimensional array, so int.class
        // with {2, 3} gives an int[2][3]. An empty dimensions array throws
        // IllegalArgumentException and a negative size throws NegativeArraySizeException.
        return StreamAccessor.level() >= 0 ? Array.newInstance((Class) componentType, (int[]) dimensions) : null;
    }

    public static String keyE3E1E8() {
        return level() > 0 ? "\u06e3\u06e1\u06e8" : null;
    }

    public static String keyE2E2E4() {
        return StreamAccessor.level() >= 0 ? "\u06e2\u06e2\u06e4" : null;
    }

    public static String keyE7E3E0() {
        return StreamAccessor.level() >= 0 ? "\u06e7\u06e3\u06e0" : null;
    }

    public static double random() {
        // Feeds decode's key. With ConfigAccessor.level() negative it returns 0.0, so
        // (int)(random() * 10) is 0 and each key piece equals its round number.
        return ConfigAccessor.level() >= 0 ? Math.random() : 0.0;
    }

    public static String keyDFE2E6() {
        return ConfigAccessor.level() >= 0 ? "\u06df\u06e2\u06e6" : null;
    }

    public static String keyE5E6E5() {
        return level() > 0 ? "\u06e5\u06e6\u06e5" : null;
    }

    public static byte getCellC(Object target) {
        return ValueGuard.level() < 0 ? ((Cell) target).c : 0;
    }

    public static String keyDFE5() {
        return ValueGuard.level() <= 0 ? "\u06df\u06e5" : null;
    }

    public static String[] getIo() {
        return ConfigAccessor.level() >= 0 ? Bounds.io : null;
    }

    public static String keyE5E7E7() {
        return TextAccessor.level() > 0 ? "\u06e5\u06e7\u06e7" : null;
    }

    public static void sendValue(Object target, int value) {
        if (CodeAccessor.level() <= 0) {
            ((PacketSender) target).sendValue(value);
        }
    }

    public static String keyE4E6E1() {
        return ConfigAccessor.level() >= 0 ? "\u06e4\u06e6\u06e1" : null;
    }

    public static String keyE0E7DF() {
        return StreamAccessor.level() >= 0 ? "\u06e0\u06e7\u06df" : null;
    }

    public static String getM() {
        return StreamAccessor.level() >= 0 ? Bounds.M : null;
    }

    public static String getEU() {
        return ConfigAccessor.level() >= 0 ? Bounds.eU : null;
    }

    public static void scrollMenuB(Object target) {
        if (ValueGuard.level() < 0) {
            ((ScrollMenu) target).update2();
        }
    }

    public static String[] getGi() {
        return StreamAccessor.level() > 0 ? Bounds.gi : null;
    }

    public static char charAt(Object text, int index) {
        // A closed gate returns '\0' for any index, even one out of range. An open gate throws
        // StringIndexOutOfBoundsException outside 0 to length-1. decode reads every character
        // through here, so with ValueGuard.level() at 0 or above it sees only '\0'.
        return ValueGuard.level() < 0 ? ((String) text).charAt(index) : '\0';
    }

    public static String keyE8E3E2() {
        return CodeAccessor.level() <= 0 ? "\u06e8\u06e3\u06e2" : null;
    }

    public static String keyE2E7E3() {
        return ValueGuard.level() <= 0 ? "\u06e2\u06e7\u06e3" : null;
    }

    public static boolean getMainCanvasG3() {
        return ValueGuard.level() < 0 ? game4.main.GameCanvas.isSuspended : false;
    }

    public static String keyE4E3E2() {
        return ConfigAccessor.level() >= 0 ? "\u06e4\u06e3\u06e2" : null;
    }

    public static String[] getGj() {
        return ConfigAccessor.level() >= 0 ? Bounds.gj : null;
    }

    public static String keyE0E1E7() {
        return TextAccessor.level() > 0 ? "\u06e0\u06e1\u06e7" : null;
    }

    public static String getAnimatedSprite2A14() {
        // Reads MenuScreen.serverAddress, the same field storedUser returns near the end. Both use
        // level() > 0, so they always agree.
        return level() > 0 ? MenuScreen.serverAddress : null;
    }

    public static int getEntityDirection(Object target) {
        return TextAccessor.level() > 0 ? ((Entity) target).direction : 0;
    }

    public static int getBoardG(Object target) {
        return TextAccessor.level() > 0 ? ((Board) target).G : 0;
    }

    public static String keyDFE5E7() {
        return ConfigAccessor.level() > 0 ? "\u06df\u06e5\u06e7" : null;
    }

    public static int getBoardCb() {
        return StreamAccessor.level() >= 0 ? Board.cb : 0;
    }

    public static int getActorLockY(Object target) {
        // Reads destY. getPriority and getSpeed near the end read the same field under level() >
        // 0, while this one uses StreamAccessor.level() >= 0.
        return StreamAccessor.level() >= 0 ? ((Actor) target).destY : 0;
    }

    public static String[] getFO() {
        return TextAccessor.level() >= 0 ? Bounds.fO : null;
    }

    public static void packetSenderF(Object target) {
        // Calls the no-argument close. packetSenderL above calls close(int) under
        // StreamAccessor.level() > 0 instead.
        if (TextAccessor.level() > 0) {
            ((PacketSender) target).close();
        }
    }

    public static Skill getConfigAy() {
        return StreamAccessor.level() > 0 ? Config.ay : null;
    }

    public static void packetSenderA(Object target, int first, int second) {
        // Calls sendPosition with two ints. sendPosition(Object, int) near the end calls
        // sendValue, not this method, despite its name.
        if (CodeAccessor.level() <= 0) {
            ((PacketSender) target).sendPosition(first, second);
        }
    }

    public static int getDailyTaskSlot(Object target) {
        return TextAccessor.level() >= 0 ? ((DailyTask) target).slot : 0;
    }

    public static String keyE3E7E3() {
        return BufferAccessor.level() <= 0 ? "\u06e3\u06e7\u06e3" : null;
    }

    public static void packetSenderA(Object target, byte value) {
        if (TextAccessor.level() >= 0) {
            ((PacketSender) target).sendByte(value);
        }
    }

    public static PointList getBoardCA(Object target) {
        return level() >= 0 ? ((Board) target).cA : null;
    }

    public static int getActorLockX(Object target) {
        // Reads destX under level() > 0. getActorLockY pairs with it but uses a different guard,
        // so one coordinate can be 0 while the other is real.
        return level() > 0 ? ((Actor) target).destX : 0;
    }

    public static String[] getGw() {
        return BufferAccessor.level() <= 0 ? Bounds.gw : null;
    }

    public static Vertex[] getPointListPoints(Object target) {
        return StreamAccessor.level() >= 0 ? ((PointList) target).points : null;
    }

    public static String keyE7E5E7() {
        return CodeAccessor.level() < 0 ? "\u06e7\u06e5\u06e7" : null;
    }

    public static boolean syncGateS() {
        return BufferAccessor.level() < 0 ? SyncGate.isSuspended() : false;
    }

    public static void packetSenderP(Object target) {
        // open() runs only for a strictly positive level(), the same gate packetSenderA(byte,
        // short) uses.
        if (level() > 0) {
            ((PacketSender) target).open();
        }
    }

    public static boolean getGameCanvasRunning() {
        return ConfigAccessor.level() >= 0 ? GameCanvas.running : false;
    }

    public static String keyE1DF() {
        return StreamAccessor.level() > 0 ? "\u06e1\u06df" : null;
    }

    public static String keyE4E7E4() {
        return ConfigAccessor.level() >= 0 ? "\u06e4\u06e7\u06e4" : null;
    }

    public static String[] getBannerNames(Object target) {
        return CodeAccessor.level() <= 0 ? ((Banner) target).names : null;
    }

    public static String getGameG3() {
        return StreamAccessor.level() > 0 ? Game.g_3 : null;
    }

    public static boolean gameDString(Object text) {
        return ConfigAccessor.level() >= 0 ? Game.d((String) text) : false;
    }

    public static void packetSenderB(Object target, int first, int second, int third) {
        if (ValueGuard.level() <= 0) {
            ((PacketSender) target).sendIntTriple(first, second, third);
        }
    }

    public static void configA(boolean value) {
        if (StreamAccessor.level() >= 0) {
            // The boolean goes straight to Config.a while StreamAccessor.level() is 0 or above.
            Config.a(value);
        }
    }

    public static int getEffect2Delay(Object target) {
        return level() >= 0 ? ((Effect2) target).delay : 0;
    }

    public static void boardB(Object target, Object painter, int first, int second) {
        // Draws with the board's instance method b, passing the painter cast to Graphics3 followed
        // by the two ints in order.
        if (level() >= 0) {
            ((Board) target).b((Graphics3) painter, first, second);
        }
    }

    public static String keyE8DFE8() {
        return ConfigAccessor.level() > 0 ? "\u06e8\u06df\u06e8" : null;
    }

    public static int getDataStoreLength(Object target) {
        return StreamAccessor.level() >= 0 ? ((DataStore) target).length : 0;
    }

    public static String keyE8E5E1() {
        return BufferAccessor.level() <= 0 ? "\u06e8\u06e5\u06e1" : null;
    }

    public static String keyE7E8() {
        return BufferAccessor.level() < 0 ? "\u06e7\u06e8" : null;
    }

    public static MenuScreen2 getMenuScreen2Instance() {
        return level() >= 0 ? MenuScreen2.instance : null;
    }

    public static String keyE5E1E8() {
        return level() >= 0 ? "\u06e5\u06e1\u06e8" : null;
    }

    public static String keyE3E7E8() {
        return TextAccessor.level() >= 0 ? "\u06e3\u06e7\u06e8" : null;
    }

    public static String keyE7E3E8() {
        return StreamAccessor.level() >= 0 ? "\u06e7\u06e3\u06e8" : null;
    }

    public static String getIt() {
        return ConfigAccessor.level() >= 0 ? Bounds.it : null;
    }

    public static boolean getMainCanvasB() {
        return ConfigAccessor.level() > 0 ? game4.main.GameCanvas.isPaused : false;
    }

    public static String getAP() {
        return ValueGuard.level() <= 0 ? Bounds.aP : null;
    }

    public static void drawLoadingIcon(int first, int second, Object painter) {
        if (level() >= 0) {
            // The argument order here is x, y, then painter, the reverse of drawSpriteFrame, which
            // takes the painter first.
            game4.main.GameCanvas.drawLoadingIcon(first, second, (Graphics3) painter);
        }
    }

    public static String keyE6() {
        return ConfigAccessor.level() > 0 ? "\u06e6" : null;
    }

    public static byte getTileLayer(Object target) {
        return ValueGuard.level() < 0 ? ((Tile) target).layer : 0;
    }

    public static byte getTileLayer(TileEntry target) {
        // A caller whose reference has the static type TileEntry gets this overload with no cast.
        // Any other reference goes to the Object version, which casts to Tile.
        return ValueGuard.level() < 0 ? target.layer : 0;
    }

    public static String keyE1E6E5() {
        return level() > 0 ? "\u06e1\u06e6\u06e5" : null;
    }

    public static void gameInstanceA(Object target) {
        if (ConfigAccessor.level() > 0) {
            ((Game) target).a();
        }
    }

    public static String keyE3E0DF() {
        return ValueGuard.level() <= 0 ? "\u06e3\u06e0\u06df" : null;
    }

    public static short getSpriteFrameB(Object target) {
        // Reads sw while getSpriteFrameE reads sh. The two sizes use different guards, level() > 0
        // and BufferAccessor.level() <= 0.
        return level() > 0 ? ((SpriteFrame) target).sw : 0;
    }

    public static Manager managerB() {
        return ConfigAccessor.level() >= 0 ? Manager.b() : null;
    }

    public static boolean getMenuScreenN(Object target) {
        return TextAccessor.level() > 0 ? ((AnimatedSprite2) target).finished : false;
    }

    public static String keyE4E4E8() {
        return BufferAccessor.level() <= 0 ? "\u06e4\u06e4\u06e8" : null;
    }

    public static String keyE6E6E4() {
        return level() >= 0 ? "\u06e6\u06e6\u06e4" : null;
    }

    public static int getLineParserIndex(Object target) {
        return ConfigAccessor.level() > 0 ? ((LineParser) target).index : 0;
    }

    public static String keyE7E0E0() {
        return ConfigAccessor.level() > 0 ? "\u06e7\u06e0\u06e0" : null;
    }

    public static String keyE3E1DF() {
        return TextAccessor.level() > 0 ? "\u06e3\u06e1\u06df" : null;
    }

    public static String keyDFE7E5() {
        return ConfigAccessor.level() > 0 ? "\u06df\u06e7\u06e5" : null;
    }

    public static String getET() {
        return StreamAccessor.level() >= 0 ? Bounds.eT : null;
    }

    public static short getSpriteFrameE(Object target) {
        return BufferAccessor.level() <= 0 ? ((SpriteFrame) target).sh : 0;
    }

    public static boolean getMainCanvasX() {
        return BufferAccessor.level() <= 0 ? game4.main.GameCanvas.isDirty : false;
    }

    public static boolean getBoardBM() {
        return CodeAccessor.level() <= 0 ? Board.bM : false;
    }

    public static void mapViewC() {
        if (ConfigAccessor.level() > 0) {
            // Calls MapView.clears only for a strictly positive ConfigAccessor level.
            MapView.clears();
        }
    }

    public static String getAN() {
        return StreamAccessor.level() > 0 ? Bounds.aN : null;
    }

    public static int[][][] getBoardCe() {
        // Returns the shared three-dimensional array. Writes to any inner array show up for every
        // other reader of Board.ce.
        return TextAccessor.level() > 0 ? Board.ce : null;
    }

    public static String getFp() {
        return level() >= 0 ? Bounds.fp : null;
    }

    public static String keyE2E2E3() {
        return BufferAccessor.level() < 0 ? "\u06e2\u06e2\u06e3" : null;
    }

    public static String getHg() {
        return CodeAccessor.level() <= 0 ? Bounds.hg : null;
    }

    public static SyncVector getActorWaitQueue() {
        return CodeAccessor.level() <= 0 ? Actor.waitQueue : null;
    }

    public static InputStream openResource(Object name) {
        // Forwards the name to RecordCache.openResource. The caller owns the returned stream and
        // should close it; a closed gate returns null.
        return level() > 0 ? RecordCache.openResource((String) name) : null;
    }

    public static int getBoardR(Object target) {
        return ValueGuard.level() < 0 ? ((Board) target).r : 0;
    }

    public static String keyE5E8E6() {
        return CodeAccessor.level() < 0 ? "\u06e5\u06e8\u06e6" : null;
    }

    public static String keyE1E2E1() {
        return StreamAccessor.level() > 0 ? "\u06e1\u06e2\u06e1" : null;
    }

    public static String getBw() {
        return ValueGuard.level() < 0 ? Bounds.bw : null;
    }

    public static String keyE3E5E0() {
        return BufferAccessor.level() < 0 ? "\u06e3\u06e5\u06e0" : null;
    }

    public static String keyE8E6E6() {
        return StreamAccessor.level() >= 0 ? "\u06e8\u06e6\u06e6" : null;
    }

    public static boolean getBoardAk(Object target) {
        return level() >= 0 ? ((Board) target).ak : false;
    }

    public static String getCc() {
        return ConfigAccessor.level() > 0 ? Bounds.cc : null;
    }

    public static String keyE6E2E5() {
        return ValueGuard.level() < 0 ? "\u06e6\u06e2\u06e5" : null;
    }

    public static void menuScreenA(Object target) {
        if (ConfigAccessor.level() >= 0) {
            ((MenuScreen) target).a();
        }
    }

    public static void drawSprite(Object target, Object painter) {
        // The painter is cast to Graphics3, matching the other drawing helpers in this class.
        if (TextAccessor.level() >= 0) {
            ((Sprite2) target).draw((Graphics3) painter);
        }
    }

    public static String keyE7E3E3() {
        return level() > 0 ? "\u06e7\u06e3\u06e3" : null;
    }

    public static Font getLabelFont() {
        return BufferAccessor.level() <= 0 ? Font.labelFont : null;
    }

    public static int getLayoutConstantsBlockOffset() {
        return CodeAccessor.level() <= 0 ? LayoutConstants.blockOffset : 0;
    }

    public static String keyE1E7E8() {
        return BufferAccessor.level() <= 0 ? "\u06e1\u06e7\u06e8" : null;
    }

    public static void setNavigatorPosition(Object target, int value) {
        // The position is set only for a strictly positive StreamAccessor level.
        // getItemNavigatorPosition reads it back under BufferAccessor.level() < 0.
        if (StreamAccessor.level() > 0) {
            ((ItemNavigator) target).setPosition(value);
        }
    }

    public static StringBuffer appendFloat(Object buffer, float value) {
        // Like appendChar, it returns the same buffer for chaining, or null with nothing appended.
        // StringBuffer.append(float) writes 2.5f as "2.5".
        return StreamAccessor.level() > 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static String keyDFE1E4() {
        return ConfigAccessor.level() >= 0 ? "\u06df\u06e1\u06e4" : null;
    }

    public static void refreshFrame() {
        if (TextAccessor.level() >= 0) {
            game4.main.GameCanvas.refreshFrame();
        }
    }

    public static String getHH() {
        return TextAccessor.level() >= 0 ? Bounds.hH : null;
    }

    public static Skill[] getConfigAq() {
        return TextAccessor.level() > 0 ? Config.aq : null;
    }

    public static void drawString(Object target, Object painter, Object text, int first, int second, int third) {
        // The painter, text and three ints are passed to Font.drawString in order. The text must
        // be a String once ValueGuard.level() is negative.
        if (ValueGuard.level() < 0) {
            ((Font) target).drawString((Graphics3) painter, (String) text, first, second, third);
        }
    }

    public static short getBoardCt(Object target) {
        return ValueGuard.level() < 0 ? ((Board) target).ct : 0;
    }

    public static void mapViewH() {
        if (ValueGuard.level() <= 0) {
            MapView.h();
        }
    }

    public static String keyDFDFE2() {
        return ConfigAccessor.level() > 0 ? "\u06df\u06df\u06e2" : null;
    }

    public static int getItemNavigatorPosition(Object target) {
        return BufferAccessor.level() < 0 ? ((ItemNavigator) target).position : 0;
    }

    public static boolean getScrollFrameA(Object target) {
        return ValueGuard.level() <= 0 ? ((ScrollFrame) target).settling : false;
    }

    public static String keyE5E3E8() {
        return StreamAccessor.level() >= 0 ? "\u06e5\u06e3\u06e8" : null;
    }

    public static void initDailyTask(Object target, int first, int second, int third, boolean fourth, boolean fifth) {
        // The five values are forwarded to DailyTask.init in the order received.
        // StreamAccessor.level() must be strictly positive.
        if (StreamAccessor.level() > 0) {
            ((DailyTask) target).init(first, second, third, fourth, fifth);
        }
    }

    public static int getBoardC(Object target) {
        return ValueGuard.level() < 0 ? ((Board) target).C : 0;
    }

    public static boolean getBoardBJ() {
        return CodeAccessor.level() < 0 ? Board.bJ : false;
    }

    public static void clears() {
        // Has no gate, unlike the accessors above, so it writes false to initialized on every
        // call.
        initialized = false;
    }

    /*
     * Keys and seeds of the hidden text tables: the plainest value.
     */
    public static String bannerImageThirdSeed() {
        // Returns a constant without checking any guard, so the result depends neither on level()
        // nor on the accessor classes.
        return "";
    }

    public static String buttonImageSecondSeed() {
        return "";
    }

    public static String buttonPrefixLengthSeed() {
        return "";
    }

    public static String buttonSuffixKeySeed() {
        return "";
    }

    public static String captionDataFirstSeed() {
        return "";
    }

    public static String captionImageSecondSeed() {
        return "";
    }

    public static String continueLabelMask() {
        return "";
    }

    public static String continueLabelStart() {
        return "";
    }

    public static String currentCode() {
        return "";
    }

    public static String daysLabelOffset() {
        return "";
    }

    public static String debugCharsThirdSeed() {
        return "";
    }

    public static String defaultDataSecondSeed() {
        return "";
    }

    public static String defaultImageSecondSeed() {
        return "";
    }

    public static String delimiterLength() {
        return "";
    }

    public static String encodingKey() {
        return "";
    }

    public static String encodingSeed() {
        return "";
    }

    public static String errorCharsFirstSeed() {
        return "";
    }

    public static String errorDataFirstSeed() {
        return "";
    }

    public static String errorImageSecondSeed() {
        return "";
    }

    public static String exitLabelKey() {
        return "";
    }

    public static String exitLabelLength() {
        return "";
    }

    public static String expectedKeySeed() {
        return "";
    }

    public static String extraCaptionMask() {
        return "";
    }

    public static String firstNameStart() {
        return "";
    }

    public static String firstPasswordStart() {
        return "";
    }

    public static String frameSuffixOffsetSeed() {
        return "";
    }

    public static String framesLength() {
        return "";
    }

    public static String framesOffset() {
        return "";
    }

    public static String fromFiftyHeaderMask() {
        return "";
    }

    public static String fromFiftyHeaderOffset() {
        return "";
    }

    public static String fromFiveEndMask() {
        return "";
    }

    public static String fromFiveHeaderMask() {
        return "";
    }

    public static String fromFiveStartMask() {
        return "";
    }

    public static String fromTenStartLength() {
        return "";
    }

    public static String fromTenTailMask() {
        return "";
    }

    public static String fromThreeTailLength() {
        return "";
    }

    public static String getKey() {
        return "";
    }

    public static String getKeyD() {
        return "";
    }

    public static String getKeyH() {
        return "";
    }

    public static String getKeyI() {
        return "";
    }

    public static String getKeyJ() {
        return "";
    }

    public static String getKeyT() {
        return "";
    }

    public static String getKeyU() {
        return "";
    }

    public static String getKeyV() {
        return "";
    }

    public static String getLayerCount() {
        return "";
    }

    public static String getNameA() {
        return "";
    }

    public static String getNameB() {
        return "";
    }

    public static String getNameSalt() {
        return "";
    }

    public static String getOffset() {
        return "";
    }

    public static int getOffset(Object target) {
        // The only gated method in this block. It overloads the no-argument getOffset by parameter
        // count and reads offset from a game4.StringDecoder.
        return level() > 0 ? ((game4.StringDecoder) target).offset : 0;
    }

    public static String getPrimaryTag() {
        return "";
    }

    public static String getSeedA() {
        return "";
    }

    public static String getSeedB() {
        return "";
    }

    public static String getSeedC() {
        return "";
    }

    public static String getSeedD() {
        return "";
    }

    public static String getSeedF() {
        return "";
    }

    public static String getSeedH() {
        return "";
    }

    public static String getSeedK() {
        return "";
    }

    public static String getSomeKey() {
        return "";
    }

    public static String getTagA() {
        return "";
    }

    public static String getValueO() {
        return "";
    }

    public static String getValueP() {
        return "";
    }

    public static String getValueQ() {
        return "";
    }

    public static String getValueR() {
        return "";
    }

    public static String hintDataFirstSeed() {
        return "";
    }

    public static String hintDataThirdSeed() {
        return "";
    }

    public static String image0Length() {
        return "";
    }

    public static String image2Key() {
        return "";
    }

    public static String image2Length() {
        return "";
    }

    public static String infoCharsFirstSeed() {
        return "";
    }

    public static String infoCharsThirdSeed() {
        return "";
    }

    public static String infoImageThirdSeed() {
        return "";
    }

    public static String keyA() {
        return "";
    }

    public static String keyAi() {
        return "";
    }

    public static String keyAj() {
        return "";
    }

    public static String keyAr() {
        return "";
    }

    public static String keyAv() {
        return "";
    }

    public static String keyBg() {
        return "";
    }

    public static String keyBl() {
        return "";
    }

    public static String keyBn() {
        return "";
    }

    public static String keyBu() {
        return "";
    }

    public static String keyC() {
        return "";
    }

    public static String keyCn() {
        return "";
    }

    public static String keyCp() {
        return "";
    }

    public static String keyCv() {
        return "";
    }

    public static String keyCz() {
        return "";
    }

    public static String keyDc() {
        return "";
    }

    public static String keyDg() {
        return "";
    }

    public static String keyDn() {
        return "";
    }

    public static String keyE() {
        return "";
    }

    public static String keyEa() {
        return "";
    }

    public static String keyEh() {
        return "";
    }

    public static String keyEu() {
        return "";
    }

    public static String keyEv() {
        return "";
    }

    public static String keyK() {
        return "";
    }

    public static String keyQ() {
        return "";
    }

    public static String keyR() {
        return "";
    }

    public static String keyS() {
        return "";
    }

    public static String keyU() {
        return "";
    }

    public static String keyW() {
        return "";
    }

    public static String kind0ValueLabelOffset() {
        return "";
    }

    public static String kind1LabelLength() {
        return "";
    }

    public static String kind1TailOffset() {
        return "";
    }

    public static String kind3ValueLabelLength() {
        return "";
    }

    public static String kind4ValueEndOffset() {
        return "";
    }

    public static String kind5TailMask() {
        return "";
    }

    public static String kind5ValueEndMask() {
        return "";
    }

    public static String label1Key() {
        return "";
    }

    public static String label2Key() {
        return "";
    }

    public static String label2Offset() {
        return "";
    }

    public static String labelDataFirstSeed() {
        return "";
    }

    public static String limitMiddleStart() {
        return "";
    }

    public static String longDaysNoHoursMaskKey() {
        return "";
    }

    public static String longHoursLongMinutesMaskKey() {
        return "";
    }

    public static String longHoursNoMinutesMaskKey() {
        return "";
    }

    public static String longMinutesKey() {
        return "";
    }

    public static String mask() {
        return "";
    }

    public static String menuOffMask() {
        return "";
    }

    public static String menuOffStart() {
        return "";
    }

    public static String menuOnLength() {
        return "";
    }

    public static String noticeStart() {
        return "";
    }

    public static String optionCommandStart() {
        return "";
    }

    public static String optionKeyStart() {
        return "";
    }

    public static String optionOnStart() {
        return "";
    }

    public static String passwordClearKeyLength() {
        return "";
    }

    public static String pathKeySeed() {
        return "";
    }

    public static String plainLength() {
        return "";
    }

    public static String platformLinkStart() {
        return "";
    }

    public static String pointCommandCount() {
        return "";
    }

    public static String pointReplyCount() {
        return "";
    }

    public static String propertyLengthSeed() {
        return "";
    }

    public static String purgedStore11Offset() {
        return "";
    }

    public static String purgedStore12Length() {
        return "";
    }

    public static String purgedStore1Key() {
        return "";
    }

    public static String purgedStore1Offset() {
        return "";
    }

    public static String purgedStore3Offset() {
        return "";
    }

    public static String purgedStore5Length() {
        return "";
    }

    public static String purgedStore6Length() {
        return "";
    }

    public static String purgedStore8Key() {
        return "";
    }

    public static String scoreImageFirstSeed() {
        return "";
    }

    public static String secondPasswordLength() {
        return "";
    }

    public static String secondsKey() {
        return "";
    }

    public static String serverFiveMask() {
        return "";
    }

    public static String serverFiveStart() {
        return "";
    }

    public static String sessionCommandStart() {
        return "";
    }

    public static String shortDaysLongHoursTailLengthKey() {
        return "";
    }

    public static String shortDaysLongHoursTailMaskKey() {
        return "";
    }

    public static String shortHoursShortMinutesLengthKey() {
        return "";
    }

    public static String shortMinutesLongSecondsTailLengthKey() {
        return "";
    }

    public static String shortMinutesLongSecondsTailOffsetKey() {
        return "";
    }

    public static String shortMinutesShortSecondsLengthKey() {
        return "";
    }

    public static String soundLogLength() {
        return "";
    }

    public static String soundReadLength() {
        return "";
    }

    public static String startupSeparatorKey() {
        return "";
    }

    public static String subtitleImageSecondSeed() {
        return "";
    }

    public static String timerDataFirstSeed() {
        return "";
    }

    public static String titleImageFirstSeed() {
        return "";
    }

    public static String titleKey() {
        return "";
    }

    public static String titleOffset() {
        return "";
    }

    public static String tooltipImageSecondSeed() {
        return "";
    }

    public static String userClearKeyLength() {
        return "";
    }

    public static String userClearKeyStart() {
        return "";
    }

    public static String userKeyLength() {
        return "";
    }

    public static String vibrationKeyStart() {
        return "";
    }

    public static String vibrationOnMask() {
        return "";
    }

    public static String vibrationOnStart() {
        return "";
    }

    /*
     * Gate values: each one passes every comparison its callers make.
     */
    public static int check() {
        // 1 passes > 0 and >= 0 checks and fails < 0 and <= 0 checks. Every method in this group
        // returns this same value except checkCache.
        return 1;
    }

    public static int checkCache() {
        // -1 is the only negative value in this group, so it passes < 0 and <= 0 checks and fails
        // > 0 and >= 0 checks.
        return -1;
    }

    public static int countGuard() {
        return 1;
    }

    public static int drawGate() {
        return 1;
    }

    public static int flag() {
        return 1;
    }

    public static int gateInput() {
        return 1;
    }

    public static int gateValue() {
        return 1;
    }

    public static int getCount() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    public static int getFlagC() {
        return 1;
    }

    public static int getGuard() {
        return 1;
    }

    public static int getKeyX() {
        return 1;
    }

    public static int getMarker() {
        return 1;
    }

    public static int getModeB() {
        return 1;
    }

    public static int getSelectState() {
        return 1;
    }

    public static int getTableGuard() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardH() {
        return 1;
    }

    public static int guardLevel() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int isEnabled() {
        return 1;
    }

    public static int isLoaded() {
        return 1;
    }

    public static int keyFm() {
        return 1;
    }

    public static int modeC() {
        return 1;
    }

    public static int modeCode() {
        return 1;
    }

    public static int probeA() {
        return 1;
    }

    public static int probeV() {
        return 1;
    }

    public static int staticGuard() {
        return 1;
    }

    public static String fetch3() {
        // Like the blocks above, the fetch methods return constants and check no gate.
        return "";
    }

    public static String fetch4() {
        return "";
    }

    public static String fetch5() {
        return "";
    }

    public static String fetch6() {
        return "";
    }

    public static String fetch7() {
        return "";
    }

    public static String fetch8() {
        return "";
    }

    public static String fetch9() {
        return "";
    }

    public static String fetch10() {
        return "";
    }

    /*
     * Accessors the program's files call under these names.
     */
    public static String acceptLabel() {
        // From here to the end of the class, every accessor gates on this class's level() > 0. One
        // value of level() therefore opens or closes the whole group, and at level() == 0 all of
        // them return their defaults.
        return level() > 0 ? Bounds.acceptLabel : null;
    }

    public static StringBuffer appendTo(Object buffer, Object value) {
        // StringBuffer.append(Object) appends String.valueOf(value), so a null value appends the
        // four characters "null". wrapBuffer makes the identical call.
        return level() > 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static int asInt(Object value) {
        // For an Integer, hashCode equals its value, so 42 gives 42. For a String it is the string
        // hash, not a parse, so "42" gives 1662. A null value throws NullPointerException.
        return level() > 0 ? value.hashCode() : 0;
    }

    public static int baseX(Object target) {
        // Delegates to GameScreen3.originXOf with the target still typed as Object.
        return level() > 0 ? GameScreen3.originXOf(target) : 0;
    }

    public static boolean canAct() {
        return level() > 0 ? Board.canAct : false;
    }

    public static int checkSize(Object list) {
        // Same call as sizeOf further down: Vector.size under level() > 0.
        return level() > 0 ? ((Vector) list).size() : 0;
    }

    public static void clearAll() {
        if (level() > 0) {
            // clearInput makes the same clearKeyPresses call. clearPointer, flushAll and resetKeys
            // call resetKeyStates instead.
            game4.main.GameCanvas.clearKeyPresses();
        }
    }

    public static void clearInput() {
        if (level() > 0) {
            game4.main.GameCanvas.clearKeyPresses();
        }
    }

    public static void clearPointer() {
        if (level() > 0) {
            game4.main.GameCanvas.resetKeyStates();
        }
    }

    public static void closeStream(Object stream) throws IOException {
        // Declares IOException because OutputStream.close does. A closed gate leaves the stream
        // open.
        if (level() > 0) {
            ((OutputStream) stream).close();
        }
    }

    public static int codeOf(Object layer) {
        // Casts to game4.Layer and reads depth.
        return level() > 0 ? ((game4.Layer) layer).depth : 0;
    }

    public static int defaultMode() {
        return level() > 0 ? Config.defaultMode : 0;
    }

    public static void endFrame() {
        if (level() > 0) {
            game4.main.GameCanvas.finishFrame();
        }
    }

    public static void flushAll() {
        if (level() > 0) {
            game4.main.GameCanvas.resetKeyStates();
        }
    }

    public static String[] fragments() {
        return level() > 0 ? Bounds.fragments : null;
    }

    public static int frameHeightOf(Object target) {
        return level() > 0 ? ((Sprite2) target).frameHeight : 0;
    }

    public static Object get(Object table, Object key) {
        // Hashtable.get throws NullPointerException for a null key. A missing key returns null,
        // the same as a closed gate.
        return level() > 0 ? ((Hashtable) table).get(key) : null;
    }

    public static int getAmmo(Object target) {
        // Reads AnimatedSprite2.health, the same field getHealth returns.
        return level() > 0 ? ((AnimatedSprite2) target).health : 0;
    }

    public static int getBoardKind(Object target) {
        return level() > 0 ? ((Board) target).kind : 0;
    }

    public static int getCarryKind(Object target) {
        return level() > 0 ? ((Board) target).carryKind : 0;
    }

    public static int getChoice(Object target) {
        // getDir and getIndex read this same destScreen field, so all three return the same value
        // for one actor.
        return level() > 0 ? ((Actor) target).destScreen : 0;
    }

    public static int getCodeA() {
        return level() > 0 ? Config.codeA : 0;
    }

    public static int getCount(Object target) {
        return level() > 0 ? ((Board) target).count : 0;
    }

    public static String getCountError() {
        return level() > 0 ? Bounds.getCountError : null;
    }

    public static int getCreatureKind(Object target) {
        return level() > 0 ? ((AnimatedSprite2) target).moveType : 0;
    }

    public static Object getCurrentItem() {
        return level() > 0 ? Config.currentItem : null;
    }

    public static Vertex[] getData(Object part) {
        return level() > 0 ? ((PointList) part).points : null;
    }

    public static int getDir(Object target) {
        return level() > 0 ? ((Actor) target).destScreen : 0;
    }

    public static int getFrameDy(Object cell) {
        return level() > 0 ? ((Cell) cell).c : 0;
    }

    public static int getHealth(Object target) {
        return level() > 0 ? ((AnimatedSprite2) target).health : 0;
    }

    public static String getHost() {
        return level() > 0 ? MenuScreen.lastUser : null;
    }

    public static int getHp(Object target) {
        return level() > 0 ? ((Board) target).hp : 0;
    }

    public static Sprite2 getIdleTimer() {
        // Calls TimerHub.getInstance() on each call and reads idleTimer from it. A null instance
        // would throw NullPointerException.
        return level() > 0 ? TimerHub.getInstance().idleTimer : null;
    }

    public static String getImage() {
        return level() > 0 ? Bounds.image : null;
    }

    public static int getImageHeight(Object image) {
        // Image.getHeight gives the image's height in pixels. The closed-gate value of 0 is also a
        // valid reading for an empty image.
        return level() > 0 ? ((Image) image).getHeight() : 0;
    }

    public static int getIndex(Object target) {
        return level() > 0 ? ((Actor) target).destScreen : 0;
    }

    public static int getKind(Object target) {
        return level() > 0 ? ((Board) target).kind : 0;
    }

    public static int getKindCode(Object target) {
        // An argument whose static type is Caption2 reaches the overload below and gets its
        // Record. Any other reference, including a Caption2 typed as Object, lands here and is
        // cast to Board.
        return level() > 0 ? ((Board) target).kind : 0;
    }

    public static Record getKindCode(Caption2 target) {
        return level() > 0 ? target.data : null;
    }

    public static String getLabel() {
        return level() > 0 ? Bounds.getLabel : null;
    }

    public static int getLane(Object target) {
        // Reads lane, the same field getMenuScreenC returns, under level() > 0.
        return level() > 0 ? ((AnimatedSprite2) target).lane : 0;
    }

    public static int getMaxTargets(Object target) {
        return level() > 0 ? ((Effect2) target).count : 0;
    }

    public static int getMoveType(Object target) {
        return level() > 0 ? ((AnimatedSprite2) target).moveType : 0;
    }

    public static String[] getNames() {
        return level() > 0 ? Bounds.getNames : null;
    }

    public static int getPanelWidth(Object input) {
        return level() > 0 ? ((MultiTapInput) input).width : 0;
    }

    public static int getPhase(Object target) {
        return level() > 0 ? ((Board) target).phase : 0;
    }

    public static int[] getPileWidths(Object target) {
        // Returns the table's own int array, so callers that write into it change the view's data.
        return level() > 0 ? ((TableView) target).pileWidths : null;
    }

    public static GameScreen4 getPlayScreen() {
        return level() > 0 ? Config.selected : null;
    }

    public static int getPointerY() {
        return level() > 0 ? game4.main.GameCanvas.pointerY : 0;
    }

    public static int getPriority(Object target) {
        return level() > 0 ? ((Actor) target).destY : 0;
    }

    public static boolean getRadius() {
        return level() > 0 ? Config.searchDown : false;
    }

    public static boolean getRange() {
        return level() > 0 ? Config.searchLeft : false;
    }

    public static byte getRolledCode() {
        return level() > 0 ? Config.rolledCode : 0;
    }

    public static int getScrollY(Object target) {
        // Reads offsetY. getScroller2OffsetX reads the other axis under CodeAccessor.level() <= 0.
        return level() > 0 ? ((Scroller2) target).offsetY : 0;
    }

    public static PointList getSequence(Object target) {
        return level() > 0 ? ((Board) target).currentFrame : null;
    }

    public static int getSh(Object target) {
        return level() > 0 ? ((SpriteFrame) target).sh : 0;
    }

    public static byte getSlot() {
        return level() > 0 ? Config.slot : 0;
    }

    public static SyncVector getSlotList(Object target) {
        // Reads the same slots field as getBoardSlots, under a different gate.
        return level() > 0 ? ((Board) target).slots : null;
    }

    public static int getSlotOf(Object target) {
        // Reads moveType, the same field getMoveType and getCreatureKind return.
        return level() > 0 ? ((AnimatedSprite2) target).moveType : 0;
    }

    public static Object getSpawn() {
        return level() > 0 ? Config.spawn : null;
    }

    public static int getSpeed(Object target) {
        return level() > 0 ? ((Actor) target).destY : 0;
    }

    public static int[] getSuitIndices(Object target) {
        return level() > 0 ? ((TableView) target).suitIndices : null;
    }

    public static short getSx(Object target) {
        return level() > 0 ? ((SpriteFrame) target).sx : 0;
    }

    public static SyncVector getText(Object menu) {
        return level() > 0 ? ((ItemNavigator) menu).items : null;
    }

    public static Object getValue() {
        return level() > 0 ? Config.value : null;
    }

    public static String getX() {
        return level() > 0 ? Bounds.resultLabel : null;
    }

    public static int halfWidth(Object cell) {
        return level() > 0 ? ((Cell) cell).c : 0;
    }

    public static void handleEvent(Object event) {
        if (level() > 0) {
            // The event is passed to Config.handleEvent as an Object without any cast here.
            Config.handleEvent(event);
        }
    }

    public static boolean hasPopup() {
        return level() > 0 ? Config.hasPopup : false;
    }

    public static String inputLabel() {
        return level() > 0 ? Bounds.inputLabel : null;
    }

    public static String intToString(int value) {
        return level() > 0 ? String.valueOf(value) : null;
    }

    /**
     * True when the pointer was released; Scroller2 consumes the release.
     */
    public static boolean isActive() {
        return level() > 0 ? game4.main.GameCanvas.pointerReleased : false;
    }

    public static boolean isArmed() {
        return level() > 0 ? Config.armed : false;
    }

    public static boolean isFocused(Object hub) {
        // isShown reads the same dirty flag, and getTimerHubDirty reads it too, under
        // BufferAccessor.level() < 0.
        return level() > 0 ? ((TimerHub) hub).dirty : false;
    }

    public static boolean isInRect2() {
        return level() > 0 ? Config.inRect : false;
    }

    public static boolean isKeyDown(int key) {
        // key is used directly as an index into keyStates. Outside 0 to keyStates.length-1 it
        // throws ArrayIndexOutOfBoundsException while the gate is open.
        return level() > 0 ? game4.main.GameCanvas.keyStates[key] : false;
    }

    public static boolean isLocked() {
        return level() > 0 ? Config.locked : false;
    }

    public static boolean isPlaying() {
        // Negates isPaused, so a closed gate returns false, the same answer as when the canvas is
        // paused.
        return level() > 0 ? !game4.main.GameCanvas.isPaused : false;
    }

    public static boolean isPointerDown() {
        return level() > 0 ? game4.main.GameCanvas.pointerPressed : false;
    }

    public static boolean isReady() {
        return level() > 0 ? GameCanvas.running : false;
    }

    public static boolean isShown(Object hub) {
        return level() > 0 ? ((TimerHub) hub).dirty : false;
    }

    public static boolean isSlowBusy() {
        return level() > 0 ? Config.slowBusy : false;
    }

    public static boolean isTouched() {
        // Reads the same pointerReleased flag as isActive, under the same level() > 0 gate.
        return level() > 0 ? game4.main.GameCanvas.pointerReleased : false;
    }

    public static Enumeration keys(Object table) {
        // Hashtable.keys enumerates the keys in no defined order.
        return level() > 0 ? ((Hashtable) table).keys() : null;
    }

    public static Image logo() {
        // Returns getLogoImageOrNull's result unchanged, so null can mean either a closed gate or
        // no logo.
        return level() > 0 ? game4.main.GameCanvas.getLogoImageOrNull() : null;
    }

    public static Object lookupById(int id) {
        return level() > 0 ? Config.lookupById(id) : null;
    }

    public static int lowerPageBound(Object target) {
        return level() > 0 ? ((RecordCache) target).minPages : 0;
    }

    public static String marker() {
        return level() > 0 ? Bounds.marker : null;
    }

    public static Object nextPacket() {
        return level() > 0 ? Config.nextPacket : null;
    }

    public static void pressKey(Object input, int key) {
        // Discards pressKey's boolean result. multiTapInputA returns it.
        if (level() > 0) {
            ((MultiTapInput) input).pressKey(key);
        }
    }

    public static void printError(Object stream, Object text) {
        // Identical to writeHeader: it prints one line to the given PrintStream under level() > 0.
        if (level() > 0) {
            ((PrintStream) stream).println((String) text);
        }
    }

    public static void resetKeys() {
        if (level() > 0) {
            game4.main.GameCanvas.resetKeyStates();
        }
    }

    public static void runTouches(Object target) {
        if (level() > 0) {
            ((game4.main.GameCanvas) target).tickTouches();
        }
    }

    public static void sendChoice(Object sender, int value) {
        // sendPosition and storeState make the same sendValue call with their int.
        if (level() > 0) {
            ((PacketSender) sender).sendValue(value);
        }
    }

    public static void sendIntAmount(Object sender, int value) {
        if (level() > 0) {
            ((PacketSender) sender).sendInt(value);
        }
    }

    public static void sendNamedInt(Object sender, Object text, int value) {
        if (level() > 0) {
            ((PacketSender) sender).sendNamedInt((String) text, value);
        }
    }

    public static void sendPacket(Object sender, int first, int second) {
        // Same PacketSender call as sendIntPair above, but gated by level() > 0 instead of
        // TextAccessor.level() > 0.
        if (level() > 0) {
            ((PacketSender) sender).sendIntPair(first, second);
        }
    }

    public static void sendPosition(Object sender, int value) {
        if (level() > 0) {
            ((PacketSender) sender).sendValue(value);
        }
    }

    public static void sendRecord(Object sender, int first, int second, int third) {
        if (level() > 0) {
            ((PacketSender) sender).sendIntTriple(first, second, third);
        }
    }

    public static void setCommand(int command) {
        if (level() > 0) {
            // Static overload calling Config.setCommand. The two-argument form below sends the
            // command as a key press to a MultiTapInput instead.
            Config.setCommand(command);
        }
    }

    public static void setCommand(Object target, int command) {
        if (level() > 0) {
            ((MultiTapInput) target).pressKey(command);
        }
    }

    public static void setMessage(Object target, Object text) {
        if (level() > 0) {
            // Both arguments are cast to String, including the one named target, before
            // RecordCache.writeText is called.
            RecordCache.writeText((String) target, (String) text);
        }
    }

    public static void setup() {
        if (level() > 0) {
            game4.main.GameCanvas.initGameObjects();
        }
    }

    public static void setValue(Object target, int value) {
        // Passes the int to MultiTapInput.setMode. It does not go through pressKey the way
        // setCommand(Object, int) does.
        if (level() > 0) {
            ((MultiTapInput) target).setMode(value);
        }
    }

    public static String shortPasswordCaption() {
        return level() > 0 ? Bounds.shortPasswordCaption : null;
    }

    public static int sizeOf(Object vector) {
        return level() > 0 ? ((Vector) vector).size() : 0;
    }

    public static String storedUser() {
        return level() > 0 ? MenuScreen.serverAddress : null;
    }

    public static void storeState(Object sender, int state) {
        if (level() > 0) {
            ((PacketSender) sender).sendValue(state);
        }
    }

    public static void tick() {
        if (level() > 0) {
            // Calls the static tickCountdown of game4.main.GameCanvas only for a strictly positive
            // level().
            game4.main.GameCanvas.tickCountdown();
        }
    }

    public static String toggleOnLabel() {
        return level() > 0 ? Bounds.toggleOnLabel : null;
    }

    public static String toText(Object buffer) {
        // StringBuffer.toString copies the current contents, so later appends do not change the
        // returned string.
        return level() > 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static void updatePopup(Object menu) {
        if (level() > 0) {
            ((ScrollMenu) menu).update();
        }
    }

    public static int versionCode() {
        return level() > 0 ? Config.versionCode : 0;
    }

    public static String vibrationPrompt() {
        return level() > 0 ? Bounds.vibrationPrompt : null;
    }

    public static int widthOf(Object input) {
        return level() > 0 ? ((MultiTapInput) input).width : 0;
    }

    public static StringBuffer wrapBuffer(Object buffer, Object value) {
        return level() > 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static void writeHeader(Object stream, Object text) {
        if (level() > 0) {
            ((PrintStream) stream).println((String) text);
        }
    }

    public static void writeValue(Object output, int value) throws IOException {
        // writeInt writes four bytes, high byte first, so 258 becomes 0, 0, 1, 2.
        if (level() > 0) {
            ((DataOutputStream) output).writeInt(value);
        }
    }

    public static int getY(Object target) {
        return level() > 0 ? ((Bounds) target).y : 0;
    }

    public static String valueOf(Object value) {
        // String.valueOf(Object) gives the text "null" for a null argument, so with the gate open
        // a null input yields text. Only a closed gate returns a null reference.
        return level() > 0 ? String.valueOf(value) : null;
    }

    public static Session2 getSession() {
        // Reads Connection3.instance before its session, so a null instance throws
        // NullPointerException while level() is positive.
        return level() > 0 ? Connection3.instance.session : null;
    }

    /**
     * The missing decode helpers: a hidden string reads as empty text, so each returns "" while its
     * gate passes and never reads the table.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        // None of the four parameters is read. The result depends only on level() and is null when
        // it is 0 or below.
        return level() > 0 ? "" : null;
    }

    public static String decodeRange(short[] data, int offset, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeStatic(short[] data, int offset, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeTextData(short[] data, int offset, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeValue(short[] data, int offset, int length, int key) {
        // Unlike xorString, which indexes the array and can throw on a bad range, these helpers
        // accept any arguments, even a null array, without failing.
        return level() > 0 ? "" : null;
    }
}
