package app.main3;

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
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors; each one only does its work while its guard value is in range.
 */
public class StaticValues {
    /**
     * Reset to false by clears(). Nothing shown in this class sets it to true.
     */
    public static boolean initialized;

    static {
        // Registration runs once, when the class is first loaded, and before cinitclone(). Any
        // accessor called during loading sees the class already registered.
        Static.regClass(150);
        cinitclone();
    }

    /**
     * Has an empty body; it is called only from the static initializer.
     */
    public static void cinitclone() {
    }

    /**
     * Every method here follows the same rule: the wrapped value or action is produced only when
     * one accessor's level() passes the comparison. Otherwise the method returns null, false, 0 or
     * '\0', or does nothing. Callers must handle that fallback as a normal outcome.
     */
    public static String keyE5E8E8() {
        return ValueGuard.level() <= 0 ? "\u06e5\u06e8\u06e8" : null;
    }

    public static String getGH() {
        return TextAccessor.level() > 0 ? Bounds.gH : null;
    }

    public static String getEg() {
        return ConfigAccessor.level() >= 0 ? Bounds.eg : null;
    }

    /**
     * Returns the shared Game.A reference itself, so changes made through it are seen by every
     * other holder.
     */
    public static SyncVector getGameA() {
        return BufferAccessor.level() <= 0 ? Game.A : null;
    }

    public static String keyE3E2E2() {
        return StreamAccessor.level() >= 0 ? "\u06e3\u06e2\u06e2" : null;
    }

    public static boolean getBoardBI() {
        return TextAccessor.level() > 0 ? Board.bI : false;
    }

    public static String keyE5E6E2() {
        return TextAccessor.level() > 0 ? "\u06e5\u06e6\u06e2" : null;
    }

    public static String keyE6E8DF() {
        return ValueGuard.level() < 0 ? "\u06e6\u06e8\u06df" : null;
    }

    /**
     * The cast throws ClassCastException when the guard passes and target is not a Caption2. If
     * the guard fails, target is never touched, so a wrong type goes unnoticed.
     */
    public static Record getCaption2B(Object target) {
        return StreamAccessor.level() >= 0 ? ((Caption2) target).b : null;
    }

    /**
     * Vector.firstElement throws NoSuchElementException on an empty vector. The guard does not
     * check for that.
     */
    public static Object firstElement(Object target) {
        return ConfigAccessor.level() > 0 ? ((Vector) target).firstElement() : null;
    }

    public static int getBlockJ(Object target) {
        return CodeAccessor.level() <= 0 ? ((Block) target).j : 0;
    }

    public static int getGameLoopA() {
        return StreamAccessor.level() >= 0 ? GameLoop.a : 0;
    }

    public static String keyE4E7E1() {
        return ValueGuard.level() < 0 ? "\u06e4\u06e7\u06e1" : null;
    }

    /**
     * This guard uses this class's own level(), not another accessor's. A failed guard leaves
     * buffered bytes unflushed.
     */
    public static void flushData(Object target) throws IOException {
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

    /**
     * Whether t(value) is sent depends only on the guard. The call returns nothing, so callers
     * cannot tell whether it ran.
     */
    public static void packetSenderT(Object target, int value) {
        if (level() >= 0) {
            ((PacketSender) target).t(value);
        }
    }

    public static String keyE1E3() {
        return CodeAccessor.level() <= 0 ? "\u06e1\u06e3" : null;
    }

    public static String getSaveB(Object target) {
        return BufferAccessor.level() <= 0 ? ((Save) target).b : null;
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

    public static void scroller2C(Object target) {
        if (level() >= 0) {
            ((Scroller2) target).c();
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
        return ConfigAccessor.level() >= 0 ? Bounds.gO : null;
    }

    /**
     * Math.abs(Integer.MIN_VALUE) stays negative, and a failed guard returns 0. So a result of 0
     * does not prove the input was 0.
     */
    public static int abs(int value) {
        return StreamAccessor.level() > 0 ? Math.abs(value) : 0;
    }

    public static String keyE2E1() {
        return level() >= 0 ? "\u06e2\u06e1" : null;
    }

    public static SyncVector getConfigW() {
        return ConfigAccessor.level() >= 0 ? Config.w : null;
    }

    public static String keyE3E3E8() {
        return BufferAccessor.level() <= 0 ? "\u06e3\u06e3\u06e8" : null;
    }

    public static void drawableJ(Object target) {
        if (BufferAccessor.level() <= 0) {
            ((Drawable) target).J();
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
     * The static SyncGate.e() runs only when ValueGuard.level() is at most 0. There is no other
     * state check here.
     */
    public static void syncGateE() {
        if (ValueGuard.level() <= 0) {
            SyncGate.e();
        }
    }

    public static int getBoardBd(Object target) {
        return CodeAccessor.level() <= 0 ? ((Board) target).bd : 0;
    }

    public static int getPathA(Object target) {
        return TextAccessor.level() > 0 ? ((Path) target).a : 0;
    }

    /**
     * Integer.valueOf throws NumberFormatException on text that is not a decimal integer, and
     * NullPointerException-like failure on null, once the guard passes.
     */
    public static Integer integerValueOf(Object text) {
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
        return TextAccessor.level() > 0 ? Config.bf : null;
    }

    public static DataInputStream getNetClientC(Object target) {
        return ConfigAccessor.level() > 0 ? ((Connection3) target).c : null;
    }

    public static boolean sprite2B(Object target) {
        return TextAccessor.level() >= 0 ? ((Sprite2) target).b() : false;
    }

    public static Font getFontR() {
        return ValueGuard.level() < 0 ? Font.r : null;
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

    /**
     * toCharArray gives a new array each call, so writes to it do not change the string.
     */
    public static char[] toCharArray(Object text) {
        return TextAccessor.level() > 0 ? ((String) text).toCharArray() : null;
    }

    public static int getCell2A(Object target) {
        return BufferAccessor.level() <= 0 ? ((Cell2) target).a : 0;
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

    public static void mainCanvasE(Object target) {
        if (TextAccessor.level() > 0) {
            ((game4.main.GameCanvas) target).e();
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
            Game.a((Actor) actor);
        }
    }

    public static String keyE6DFE0() {
        return CodeAccessor.level() < 0 ? "\u06e6\u06df\u06e0" : null;
    }

    public static Config getConfigA14() {
        return ConfigAccessor.level() > 0 ? Config.a_14 : null;
    }

    public static Drawable getTimerHubC(Object target) {
        return BufferAccessor.level() <= 0 ? ((TimerHub) target).c : null;
    }

    public static String keyE1E0E3() {
        return StreamAccessor.level() >= 0 ? "\u06e1\u06e0\u06e3" : null;
    }

    /**
     * This passes the board to the static Board.b, not to an instance method.
     */
    public static boolean boardB(Object board) {
        return BufferAccessor.level() <= 0 ? Board.b((Board) board) : false;
    }

    public static boolean getItemBagItem() {
        return BufferAccessor.level() < 0 ? ItemBag.item : false;
    }

    public static String getJ() {
        return StreamAccessor.level() >= 0 ? Bounds.j : null;
    }

    public static int[] boardV(Object target) {
        return ConfigAccessor.level() >= 0 ? ((Board) target).v() : null;
    }

    public static SyncVector getItemNavigatorA(Object target) {
        return level() > 0 ? ((ItemNavigator) target).a : null;
    }

    public static int getRecordCacheE(Object target) {
        return CodeAccessor.level() < 0 ? ((RecordCache) target).e : 0;
    }

    public static String keyE7E1E5() {
        return BufferAccessor.level() <= 0 ? "\u06e7\u06e1\u06e5" : null;
    }

    public static String keyE2E8E0() {
        return ValueGuard.level() <= 0 ? "\u06e2\u06e8\u06e0" : null;
    }

    /**
     * The float is formatted by String.valueOf, for example 1.5f gives "1.5". A failed guard gives
     * null, not "0.0".
     */
    public static String valueOf(float value) {
        return level() >= 0 ? String.valueOf(value) : null;
    }

    /** Builds a string of {@code length} chars from {@code data}, each xored with {@code key}. */
    public static String xorString(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the number of bytes read, or -1 at end of stream. A failed guard returns 0, which
     * looks the same as a read of zero bytes.
     */
    public static int read(Object input, Object buffer) throws IOException {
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
        if (StreamAccessor.level() > 0) {
            ((PacketSender) target).l(value);
        }
    }

    public static String keyE4E6() {
        return ValueGuard.level() < 0 ? "\u06e4\u06e6" : null;
    }

    public static String keyE7E6E7() {
        return ConfigAccessor.level() > 0 ? "\u06e7\u06e6\u06e7" : null;
    }

    /**
     * With a null stream the cast passes, and println throws NullPointerException only when the
     * guard holds.
     */
    public static void println(Object stream, Object text) {
        if (CodeAccessor.level() < 0) {
            ((PrintStream) stream).println((String) text);
        }
    }

    public static void flush(Object stream) throws IOException {
        if (ConfigAccessor.level() >= 0) {
            ((OutputStream) stream).flush();
        }
    }

    public static void packetSenderA(Object target, Object text, int value) {
        if (StreamAccessor.level() >= 0) {
            ((PacketSender) target).a((String) text, value);
        }
    }

    public static Skill[] getBoardAC(Object target) {
        return StreamAccessor.level() >= 0 ? ((Board) target).aC : null;
    }

    public static void downloadTaskA(Object target, Object first, Object second) {
        if (CodeAccessor.level() < 0) {
            ((DownloadTask) target).a((String) first, (String) second);
        }
    }

    public static String getDh() {
        return TextAccessor.level() > 0 ? Bounds.dh : null;
    }

    public static int getSceneD(Object target) {
        return CodeAccessor.level() <= 0 ? ((Scene) target).d : 0;
    }

    public static String getHD() {
        return ConfigAccessor.level() >= 0 ? Bounds.hD : null;
    }

    public static String keyE2E0E0() {
        return level() >= 0 ? "\u06e2\u06e0\u06e0" : null;
    }

    /**
     * Every guard that calls level() on this class depends on this one value. Changing the
     * constant or the string flips which of those methods actually work.
     */
    public static int level() {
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

    public static void packetSenderI(Object target, int first, int second) {
        if (TextAccessor.level() > 0) {
            ((PacketSender) target).i(first, second);
        }
    }

    public static String keyE4E3E4() {
        return StreamAccessor.level() > 0 ? "\u06e4\u06e3\u06e4" : null;
    }

    public static String getBo() {
        return level() > 0 ? Bounds.bo : null;
    }

    /**
     * Returns the same StringBuffer it appended to, so calls can be chained. On a failed guard it
     * returns null, so a chained call would throw.
     */
    public static StringBuffer appendChar(Object buffer, char value) {
        return TextAccessor.level() > 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static short[] getBannerB(Object target) {
        return ValueGuard.level() <= 0 ? ((Banner) target).b : null;
    }

    public static byte[][] getMapLayerC(Object target) {
        return ValueGuard.level() < 0 ? ((MapLayer) target).c : null;
    }

    public static Skill boardG(int value) {
        return TextAccessor.level() > 0 ? Board.g(value) : null;
    }

    public static String[] getGameMidletA4() {
        return StreamAccessor.level() > 0 ? GameMidlet.a_4 : null;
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

    public static Image getMainScreenB() {
        return ValueGuard.level() < 0 ? MainScreen.b : null;
    }

    /**
     * Unboxing a null Integer throws NullPointerException when the guard passes.
     */
    public static int intValue(Object number) {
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

    public static int getMainCanvasS2() {
        return BufferAccessor.level() <= 0 ? game4.main.GameCanvas.s_2 : 0;
    }

    public static StringBuffer appendInt(Object buffer, int value) {
        return ValueGuard.level() <= 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static String keyE4E8DF() {
        return CodeAccessor.level() < 0 ? "\u06e4\u06e8\u06df" : null;
    }

    public static int getMapViewY() {
        return ValueGuard.level() < 0 ? MapView.y : 0;
    }

    public static String keyE3E8DF() {
        return ConfigAccessor.level() >= 0 ? "\u06e3\u06e8\u06df" : null;
    }

    public static boolean getActorA(Object target) {
        return ValueGuard.level() <= 0 ? ((Actor) target).a : false;
    }

    /**
     * readFully blocks until buffer is full and throws EOFException if the stream ends first. A
     * failed guard reads nothing, and the buffer keeps its old contents.
     */
    public static void readFully(Object input, Object buffer) throws IOException {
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

    public static String getLineParserA(Object target) {
        return level() > 0 ? ((LineParser) target).a : null;
    }

    public static int getMapLayerH(Object target) {
        return ConfigAccessor.level() >= 0 ? ((MapLayer) target).h : 0;
    }

    public static String getFq() {
        return StreamAccessor.level() > 0 ? Bounds.fq : null;
    }

    public static void animatedSpriteC() {
        if (ConfigAccessor.level() >= 0) {
            AnimatedSprite.c();
        }
    }

    public static boolean getTimerHubB(Object target) {
        return BufferAccessor.level() < 0 ? ((TimerHub) target).b : false;
    }

    public static int getMenuScreenC(Object target) {
        return TextAccessor.level() >= 0 ? ((MenuScreen) target).c : 0;
    }

    public static void configL() {
        if (CodeAccessor.level() <= 0) {
            Config.l();
        }
    }

    public static Tile2 configI(int value) {
        return CodeAccessor.level() < 0 ? Config.i(value) : null;
    }

    public static Skill[] getConfigV() {
        return BufferAccessor.level() < 0 ? Config.V : null;
    }

    public static String getMessage3E(Object target) {
        return CodeAccessor.level() <= 0 ? ((Message3) target).e : null;
    }

    /**
     * writeUTF writes a two-byte length followed by modified UTF-8. Strings longer than 65535
     * encoded bytes throw UTFDataFormatException.
     */
    public static void writeUTF(Object output, Object text) throws IOException {
        if (StreamAccessor.level() >= 0) {
            ((DataOutputStream) output).writeUTF((String) text);
        }
    }

    public static MultiTapInput getGameScreen2D(Object target) {
        return CodeAccessor.level() <= 0 ? ((GameScreen2) target).d : null;
    }

    public static String keyE1E2E8() {
        return ConfigAccessor.level() >= 0 ? "\u06e1\u06e2\u06e8" : null;
    }

    public static String keyE8E7E2() {
        return ValueGuard.level() <= 0 ? "\u06e8\u06e7\u06e2" : null;
    }

    public static boolean skillJ(Object target) {
        return level() > 0 ? ((Skill) target).j() : false;
    }

    public static void gameInstanceD(Object target) {
        if (level() >= 0) {
            ((Game) target).d();
        }
    }

    public static String keyE6E1E8() {
        return CodeAccessor.level() <= 0 ? "\u06e6\u06e1\u06e8" : null;
    }

    public static void spriteFrameA(Object painter, int first, int second, int third, int fourth, int fifth) {
        if (ConfigAccessor.level() >= 0) {
            SpriteFrame.a((Graphics3) painter, first, second, third, fourth, fifth);
        }
    }

    public static String keyE6E6E6() {
        return StreamAccessor.level() > 0 ? "\u06e6\u06e6\u06e6" : null;
    }

    public static void mapViewA(int first, int second, int third, int fourth) {
        if (BufferAccessor.level() < 0) {
            MapView.a(first, second, third, fourth);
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
        return TextAccessor.level() > 0 ? Bounds.e : 0;
    }

    public static ModelPart[] getMenuScreenB() {
        return CodeAccessor.level() <= 0 ? MenuScreen.b : null;
    }

    public static void trailBaseA(Object target) {
        if (CodeAccessor.level() <= 0) {
            ((TrailBase) target).a();
        }
    }

    public static byte getMapViewI() {
        return BufferAccessor.level() < 0 ? MapView.i : 0;
    }

    public static boolean skillK(Object target) {
        return BufferAccessor.level() <= 0 ? ((Skill) target).k() : false;
    }

    public static int getConfigBC(Object target) {
        return StreamAccessor.level() > 0 ? ((Config) target).bC : 0;
    }

    public static int recordCacheE(Object target) {
        return StreamAccessor.level() >= 0 ? ((RecordCache) target).e() : 0;
    }

    public static String keyE2E5E6() {
        return TextAccessor.level() >= 0 ? "\u06e2\u06e5\u06e6" : null;
    }

    public static int skillB(Object target, int value) {
        return CodeAccessor.level() < 0 ? ((Skill) target).b(value) : 0;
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

    public static int getSkillK(Object target) {
        return TextAccessor.level() > 0 ? ((Skill) target).k : 0;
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

    public static void packetSenderH(Object target, Object text) {
        if (level() >= 0) {
            ((PacketSender) target).h((String) text);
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

    public static GameCanvas gameCanvasA() {
        return level() >= 0 ? GameCanvas.a() : null;
    }

    public static Image getSprite2E(Object target) {
        return level() > 0 ? ((Sprite2) target).e : null;
    }

    public static String keyE5E8() {
        return CodeAccessor.level() < 0 ? "\u06e5\u06e8" : null;
    }

    public static int getBoardCf(Object target) {
        return CodeAccessor.level() <= 0 ? ((Board) target).cf : 0;
    }

    public static void packetSenderN(Object target, int value) {
        if (StreamAccessor.level() >= 0) {
            ((PacketSender) target).N(value);
        }
    }

    public static String keyDFE8E6() {
        return BufferAccessor.level() < 0 ? "\u06df\u06e8\u06e6" : null;
    }

    public static void animatedSpriteB() {
        if (level() > 0) {
            AnimatedSprite.b();
        }
    }

    public static void syncGateB(long value) {
        if (CodeAccessor.level() <= 0) {
            SyncGate.b(value);
        }
    }

    public static int[] getConfigAO() {
        return level() >= 0 ? Config.aO : null;
    }

    public static int getLineParserB(Object target) {
        return ConfigAccessor.level() >= 0 ? ((LineParser) target).b : 0;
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

    public static String getMultiTapInputG3(Object target) {
        return ValueGuard.level() <= 0 ? ((MultiTapInput) target).g_3 : null;
    }

    public static String keyE0DFE0() {
        return ConfigAccessor.level() > 0 ? "\u06e0\u06df\u06e0" : null;
    }

    public static String getGG() {
        return TextAccessor.level() >= 0 ? Bounds.gG : null;
    }

    public static byte[] getDataStoreD(Object target) {
        return StreamAccessor.level() > 0 ? ((DataStore) target).d : null;
    }

    /** Turns a string of digit pairs into bytes, xors them with a generated key and returns the result as text. */
    public static String decode(String encoded) {
        // start is set only once and read only by the final loop.
        int start = 0;
        // Both tables begin from the same TextAccessor.text() value and grow over 15 rounds.
        String digits = TextAccessor.text();
        String key = TextAccessor.text();
        // Round r appends the decimal form of r to digits, so digits ends with "0123456789"
        // followed by "1011121314". indexOf returns the first match, so each digit maps to its
        // first position.
        for (int round = 0; round < 15; round++) {
            digits = BufferAccessor.asString(BufferAccessor.append(BufferAccessor.append(new StringBuffer(), digits),
                    BufferAccessor.valueOf(round)));
            // Each round appends (random digit 0–9) xor round. So key differs between calls, and
            // the same input can decode to different text.
            key = BufferAccessor.asString(appendInt(BufferAccessor.append(new StringBuffer(), key),
                    (int) (random() * 10) ^ round));
        }
        // The initial capacity assumes two input characters per output byte.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(BufferAccessor.length(encoded) / 2);
        // encoded must have an even length. With an odd length, charAt(encoded, length) throws
        // StringIndexOutOfBoundsException when its guard passes. Each pair forms one byte: the
        // first character's position gives the high nibble and the second gives the low nibble.
        // For example, positions 4 and 1 give 0x41. A character missing from digits gives -1,
        // which sets every bit of the byte.
        for (int index = 0; index < BufferAccessor.length(encoded); index += 2) {
            ConfigAccessor.write(stream,
                    TextAccessor.indexOf(digits, charAt(encoded, index)) << 4
                    | TextAccessor.indexOf(digits, charAt(encoded, index + 1)));
        }
        byte[] bytes = StreamAccessor.toByteArray(stream);
        int length = bytes.length;
        int keyLength = BufferAccessor.length(key);
        // The key repeats every keyLength bytes, so byte i uses key character i mod keyLength. An
        // empty key makes keyLength 0, and the modulo throws ArithmeticException when bytes is not
        // empty.
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) (bytes[index] ^ charAt(key, index % keyLength));
        }
        for (int index = start; index < bytes.length; index = BufferAccessor.length(TextAccessor.text()) + 1) {
        }
        // The bytes are turned into text with the platform default charset.
        return new String(bytes);
    }

    public static String keyE0E0E0() {
        return ValueGuard.level() < 0 ? "\u06e0\u06e0\u06e0" : null;
    }

    public static Object getSprite2J(Object target) {
        return ValueGuard.level() < 0 ? ((Sprite2) target).j : null;
    }

    public static byte getConfigBn() {
        return TextAccessor.level() >= 0 ? Config.bn : 0;
    }

    public static String keyE0E8E0() {
        return TextAccessor.level() >= 0 ? "\u06e0\u06e8\u06e0" : null;
    }

    public static String actorToString(Object target) {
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

    /**
     * A failed guard returns 0L, so elapsed times computed from it are meaningless.
     */
    public static long currentTimeMillis() {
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

    public static boolean getSkillV(Object target) {
        return level() > 0 ? ((Skill) target).v : false;
    }

    public static int getEntryRegistryA() {
        return ValueGuard.level() <= 0 ? EntryRegistry.a : 0;
    }

    public static byte getConfigBl() {
        return ConfigAccessor.level() > 0 ? Config.bl : 0;
    }

    public static String keyDFE1() {
        return TextAccessor.level() > 0 ? "\u06df\u06e1" : null;
    }

    public static boolean getTableViewJ(Object target) {
        return ValueGuard.level() < 0 ? ((TableView) target).j : false;
    }

    public static MainScreen getMainCanvasG() {
        return BufferAccessor.level() <= 0 ? game4.main.GameCanvas.G : null;
    }

    public static void mainCanvasQ(Object target) {
        if (level() > 0) {
            ((game4.main.GameCanvas) target).q();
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

    public static String getLineParserK(Object target) {
        return ValueGuard.level() <= 0 ? ((LineParser) target).k : null;
    }

    public static int getSkillJ(Object target) {
        return level() >= 0 ? ((Skill) target).j : 0;
    }

    public static int[] getTableViewC(Object target) {
        return ConfigAccessor.level() > 0 ? ((TableView) target).c : null;
    }

    public static int getMapViewB() {
        return TextAccessor.level() >= 0 ? MapView.B : 0;
    }

    public static int getScroller2C(Object target) {
        return CodeAccessor.level() <= 0 ? ((Scroller2) target).c : 0;
    }

    public static boolean gameC(Object text) {
        return BufferAccessor.level() <= 0 ? Game.c((String) text) : false;
    }

    /**
     * This takes a StringBuilder, unlike the append helpers, which take StringBuffer. Passing a
     * StringBuffer throws ClassCastException.
     */
    public static String builderToString(Object builder) {
        return ValueGuard.level() <= 0 ? ((StringBuilder) builder).toString() : null;
    }

    public static void mapViewJ() {
        if (StreamAccessor.level() >= 0) {
            MapView.j();
        }
    }

    public static boolean getUpgradeE(Object target) {
        return level() > 0 ? ((Upgrade) target).e : false;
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

    public static long getSkillU(Object target) {
        return level() > 0 ? ((Skill) target).u : 0L;
    }

    public static Session2 getNetClientD(Object target) {
        return ConfigAccessor.level() > 0 ? ((Connection3) target).d : null;
    }

    public static PopupMenu getBoardJ(Object target) {
        return ConfigAccessor.level() >= 0 ? ((Board) target).j : null;
    }

    public static int getDailyTaskV(Object target) {
        return BufferAccessor.level() < 0 ? ((DailyTask) target).v : 0;
    }

    public static boolean multiTapInputA(Object target, int value) {
        return StreamAccessor.level() >= 0 ? ((MultiTapInput) target).a(value) : false;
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

    public static PointList getCellRefD(Object target) {
        return CodeAccessor.level() < 0 ? ((CellRef) target).d : null;
    }

    public static int getScroller2B(Object target) {
        return ValueGuard.level() <= 0 ? ((Scroller2) target).b : 0;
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
        return StreamAccessor.level() >= 0 ? Game.d((Skill) skill) : false;
    }

    public static String keyE8E2E7() {
        return level() >= 0 ? "\u06e8\u06e2\u06e7" : null;
    }

    public static SyncVector getBoardAy(Object target) {
        return BufferAccessor.level() < 0 ? ((Board) target).ay : null;
    }

    public static boolean getCellRefE(Object target) {
        return ConfigAccessor.level() >= 0 ? ((CellRef) target).e : false;
    }

    public static int getScroller2D(Object target) {
        return CodeAccessor.level() < 0 ? ((Scroller2) target).d : 0;
    }

    public static String keyE6E3DF() {
        return StreamAccessor.level() >= 0 ? "\u06e6\u06e3\u06df" : null;
    }

    public static boolean getConfigAC() {
        return CodeAccessor.level() < 0 ? Config.aC : false;
    }

    public static short getMenuScreenW(Object target) {
        return ValueGuard.level() < 0 ? ((MenuScreen) target).w : 0;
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

    public static game4.main.GameCanvas mainCanvasB() {
        return TextAccessor.level() >= 0 ? game4.main.GameCanvas.b() : null;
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
        return TextAccessor.level() >= 0 ? game4.main.GameCanvas.y : false;
    }

    public static String keyE6E4E7() {
        return TextAccessor.level() > 0 ? "\u06e6\u06e4\u06e7" : null;
    }

    public static void syncGateT() {
        if (StreamAccessor.level() > 0) {
            SyncGate.t();
        }
    }

    public static byte[] getGameMidletC() {
        return ValueGuard.level() <= 0 ? GameMidlet.c : null;
    }

    public static void effectCacheA(Object effect) {
        if (StreamAccessor.level() >= 0) {
            EffectCache.a((Effect2) effect);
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
        if (CodeAccessor.level() < 0) {
            ((PacketSender) target).b(value, (String) text);
        }
    }

    public static boolean getMainCanvasO() {
        return ConfigAccessor.level() > 0 ? game4.main.GameCanvas.o : false;
    }

    public static int[] getConfigAQ() {
        return level() > 0 ? Config.aQ : null;
    }

    public static String keyE4E3() {
        return level() >= 0 ? "\u06e4\u06e3" : null;
    }

    public static int getMessage3F(Object target) {
        return StreamAccessor.level() > 0 ? ((Message3) target).f : 0;
    }

    public static int getMenuScreenH(Object target) {
        return TextAccessor.level() > 0 ? ((MenuScreen) target).h : 0;
    }

    public static void packetSenderA(Object target, byte first, short second) {
        if (level() > 0) {
            ((PacketSender) target).a(first, second);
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
        if (TextAccessor.level() >= 0) {
            ((PacketSender) target).b((String) text);
        }
    }

    public static int getChatMessageC(Object target) {
        return CodeAccessor.level() <= 0 ? ((ChatMessage) target).c : 0;
    }

    public static int getSlotB(Object target) {
        return ConfigAccessor.level() >= 0 ? ((Slot) target).b : 0;
    }

    public static String keyE0E1DF() {
        return BufferAccessor.level() < 0 ? "\u06e0\u06e1\u06df" : null;
    }

    public static void packetSenderB(Object target, short value) {
        if (ConfigAccessor.level() >= 0) {
            ((PacketSender) target).b(value);
        }
    }

    public static String getBR() {
        return ValueGuard.level() < 0 ? Bounds.bR : null;
    }

    public static boolean getMainCanvasH() {
        return ConfigAccessor.level() > 0 ? game4.main.GameCanvas.h : false;
    }

    public static String keyDFDFE3() {
        return ValueGuard.level() < 0 ? "\u06df\u06df\u06e3" : null;
    }

    public static String keyE8E1E7() {
        return level() > 0 ? "\u06e8\u06e1\u06e7" : null;
    }

    public static Sprite2 getGameScreen4Ck(Object target) {
        return level() >= 0 ? ((GameScreen4) target).ck : null;
    }

    public static int getScrollFrameB(Object target) {
        return BufferAccessor.level() < 0 ? ((ScrollFrame) target).b : 0;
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
        return StreamAccessor.level() > 0 ? Config.m() : null;
    }

    public static String getW() {
        return StreamAccessor.level() >= 0 ? Bounds.W : null;
    }

    public static String keyE6DFE3() {
        return BufferAccessor.level() < 0 ? "\u06e6\u06df\u06e3" : null;
    }

    public static String getBadgeB(Object target) {
        return BufferAccessor.level() <= 0 ? ((Save) target).b : null;
    }

    public static boolean getBoardBG() {
        return TextAccessor.level() >= 0 ? Board.bG : false;
    }

    public static void gameInstanceD(Object target, Object first, Object second) {
        if (CodeAccessor.level() < 0) {
            ((Game) target).d((String) first, (String) second);
        }
    }

    public static String getCY() {
        return TextAccessor.level() >= 0 ? Bounds.cY : null;
    }

    public static int getSprite2I(Object target) {
        return level() >= 0 ? ((Sprite2) target).i : 0;
    }

    public static int getMultiTapInputC(Object target) {
        return BufferAccessor.level() < 0 ? ((MultiTapInput) target).c : 0;
    }

    public static String keyE4E5E7() {
        return StreamAccessor.level() > 0 ? "\u06e4\u06e5\u06e7" : null;
    }

    public static void itemNavigatorF() {
        if (ValueGuard.level() <= 0) {
            ItemNavigator.f();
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

    public static byte[] getTableViewI(Object target) {
        return ValueGuard.level() < 0 ? ((TableView) target).i : null;
    }

    public static String keyE3E4DF() {
        return ValueGuard.level() < 0 ? "\u06e3\u06e4\u06df" : null;
    }

    public static String keyE0E1E0() {
        return level() > 0 ? "\u06e0\u06e1\u06e0" : null;
    }

    public static SyncVector getEntity2G3(Object target) {
        return ConfigAccessor.level() >= 0 ? ((Entity2) target).g_3 : null;
    }

    public static Scene[] getPathC(Object target) {
        return BufferAccessor.level() <= 0 ? ((Path) target).c : null;
    }

    public static String keyE3E6E2() {
        return BufferAccessor.level() < 0 ? "\u06e3\u06e6\u06e2" : null;
    }

    public static String keyE1E4E3() {
        return StreamAccessor.level() >= 0 ? "\u06e1\u06e4\u06e3" : null;
    }

    /**
     * dimensions gives one entry per array level. A negative entry throws
     * NegativeArraySizeException, and an empty array throws IllegalArgumentException.
     */
    public static Object newArray(Object componentType, Object dimensions) {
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

    /**
     * A failed guard returns 0.0, which is a valid value in Math.random's range [0, 1). Callers
     * cannot tell it apart from a real draw.
     */
    public static double random() {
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

    public static void packetSenderJ(Object target, int value) {
        if (CodeAccessor.level() <= 0) {
            ((PacketSender) target).J(value);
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
            ((ScrollMenu) target).b();
        }
    }

    public static String[] getGi() {
        return StreamAccessor.level() > 0 ? Bounds.gi : null;
    }

    public static char charAt(Object text, int index) {
        return ValueGuard.level() < 0 ? ((String) text).charAt(index) : '\0';
    }

    public static String keyE8E3E2() {
        return CodeAccessor.level() <= 0 ? "\u06e8\u06e3\u06e2" : null;
    }

    public static String keyE2E7E3() {
        return ValueGuard.level() <= 0 ? "\u06e2\u06e7\u06e3" : null;
    }

    public static boolean getMainCanvasG3() {
        return ValueGuard.level() < 0 ? game4.main.GameCanvas.g_3 : false;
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
        return level() > 0 ? AnimatedSprite2.a_14 : null;
    }

    public static int getEntityC(Object target) {
        return TextAccessor.level() > 0 ? ((Entity) target).c : 0;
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

    public static int getActorF(Object target) {
        return StreamAccessor.level() >= 0 ? ((Actor) target).f : 0;
    }

    public static String[] getFO() {
        return TextAccessor.level() >= 0 ? Bounds.fO : null;
    }

    public static void packetSenderF(Object target) {
        if (TextAccessor.level() > 0) {
            ((PacketSender) target).f();
        }
    }

    public static Skill getConfigAy() {
        return StreamAccessor.level() > 0 ? Config.ay : null;
    }

    public static void packetSenderA(Object target, int first, int second) {
        if (CodeAccessor.level() <= 0) {
            ((PacketSender) target).a(first, second);
        }
    }

    public static int getDailyTaskW(Object target) {
        return TextAccessor.level() >= 0 ? ((DailyTask) target).w : 0;
    }

    public static String keyE3E7E3() {
        return BufferAccessor.level() <= 0 ? "\u06e3\u06e7\u06e3" : null;
    }

    public static void packetSenderA(Object target, byte value) {
        if (TextAccessor.level() >= 0) {
            ((PacketSender) target).a(value);
        }
    }

    public static PointList getBoardCA(Object target) {
        return level() >= 0 ? ((Board) target).cA : null;
    }

    public static int getActorC(Object target) {
        return level() > 0 ? ((Actor) target).c : 0;
    }

    public static String[] getGw() {
        return BufferAccessor.level() <= 0 ? Bounds.gw : null;
    }

    public static Vertex[] getPointListB(Object target) {
        return StreamAccessor.level() >= 0 ? ((PointList) target).b : null;
    }

    public static String keyE7E5E7() {
        return CodeAccessor.level() < 0 ? "\u06e7\u06e5\u06e7" : null;
    }

    public static boolean syncGateS() {
        return BufferAccessor.level() < 0 ? SyncGate.s() : false;
    }

    public static void packetSenderP(Object target) {
        if (level() > 0) {
            ((PacketSender) target).p();
        }
    }

    public static boolean getGameCanvasC() {
        return ConfigAccessor.level() >= 0 ? GameCanvas.c : false;
    }

    public static String keyE1DF() {
        return StreamAccessor.level() > 0 ? "\u06e1\u06df" : null;
    }

    public static String keyE4E7E4() {
        return ConfigAccessor.level() >= 0 ? "\u06e4\u06e7\u06e4" : null;
    }

    public static String[] getBannerE(Object target) {
        return CodeAccessor.level() <= 0 ? ((Banner) target).e : null;
    }

    public static String getGameG3() {
        return StreamAccessor.level() > 0 ? Game.g_3 : null;
    }

    public static boolean gameDString(Object text) {
        return ConfigAccessor.level() >= 0 ? Game.d((String) text) : false;
    }

    public static void packetSenderB(Object target, int first, int second, int third) {
        if (ValueGuard.level() <= 0) {
            ((PacketSender) target).b(first, second, third);
        }
    }

    public static void configA(boolean value) {
        if (StreamAccessor.level() >= 0) {
            Config.a(value);
        }
    }

    public static int getEffect2I(Object target) {
        return level() >= 0 ? ((Effect2) target).i : 0;
    }

    /**
     * This overload draws through the instance method, unlike the one-argument boardB, which calls
     * the static Board.b.
     */
    public static void boardB(Object target, Object painter, int first, int second) {
        if (level() >= 0) {
            ((Board) target).b((Graphics3) painter, first, second);
        }
    }

    public static String keyE8DFE8() {
        return ConfigAccessor.level() > 0 ? "\u06e8\u06df\u06e8" : null;
    }

    public static int getDataStoreE(Object target) {
        return StreamAccessor.level() >= 0 ? ((DataStore) target).e : 0;
    }

    public static String keyE8E5E1() {
        return BufferAccessor.level() <= 0 ? "\u06e8\u06e5\u06e1" : null;
    }

    public static String keyE7E8() {
        return BufferAccessor.level() < 0 ? "\u06e7\u06e8" : null;
    }

    public static MenuScreen2 getMenuScreen2A14() {
        return level() >= 0 ? MenuScreen2.a_14 : null;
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
        return ConfigAccessor.level() > 0 ? game4.main.GameCanvas.b : false;
    }

    public static String getAP() {
        return ValueGuard.level() <= 0 ? Bounds.aP : null;
    }

    public static void mainCanvasA(int first, int second, Object painter) {
        if (level() >= 0) {
            game4.main.GameCanvas.a(first, second, (Graphics3) painter);
        }
    }

    public static String keyE6() {
        return ConfigAccessor.level() > 0 ? "\u06e6" : null;
    }

    public static byte getTileE(Object target) {
        return ValueGuard.level() < 0 ? ((Tile) target).e : 0;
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
        return level() > 0 ? ((SpriteFrame) target).b : 0;
    }

    public static Manager managerB() {
        return ConfigAccessor.level() >= 0 ? Manager.b() : null;
    }

    public static boolean getMenuScreenN(Object target) {
        return TextAccessor.level() > 0 ? ((MenuScreen) target).n : false;
    }

    public static String keyE4E4E8() {
        return BufferAccessor.level() <= 0 ? "\u06e4\u06e4\u06e8" : null;
    }

    public static String keyE6E6E4() {
        return level() >= 0 ? "\u06e6\u06e6\u06e4" : null;
    }

    public static int getLineParserD(Object target) {
        return ConfigAccessor.level() > 0 ? ((LineParser) target).d : 0;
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
        return BufferAccessor.level() <= 0 ? ((SpriteFrame) target).e : 0;
    }

    public static boolean getMainCanvasX() {
        return BufferAccessor.level() <= 0 ? game4.main.GameCanvas.x : false;
    }

    public static boolean getBoardBM() {
        return CodeAccessor.level() <= 0 ? Board.bM : false;
    }

    public static void mapViewC() {
        if (ConfigAccessor.level() > 0) {
            MapView.c();
        }
    }

    public static String getAN() {
        return StreamAccessor.level() > 0 ? Bounds.aN : null;
    }

    public static int[][][] getBoardCe() {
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

    public static SyncVector getActorN() {
        return CodeAccessor.level() <= 0 ? Actor.n : null;
    }

    public static InputStream recordCacheA(Object name) {
        return level() > 0 ? RecordCache.a((String) name) : null;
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

    public static void sprite2A(Object target, Object painter) {
        if (TextAccessor.level() >= 0) {
            ((Sprite2) target).a((Graphics3) painter);
        }
    }

    public static String keyE7E3E3() {
        return level() > 0 ? "\u06e7\u06e3\u06e3" : null;
    }

    public static Font getFontM() {
        return BufferAccessor.level() <= 0 ? Font.m : null;
    }

    public static int getLayoutConstantsF() {
        return CodeAccessor.level() <= 0 ? LayoutConstants.f : 0;
    }

    public static String keyE1E7E8() {
        return BufferAccessor.level() <= 0 ? "\u06e1\u06e7\u06e8" : null;
    }

    public static void itemNavigatorA(Object target, int value) {
        if (StreamAccessor.level() > 0) {
            ((ItemNavigator) target).a(value);
        }
    }

    public static StringBuffer appendFloat(Object buffer, float value) {
        return StreamAccessor.level() > 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static String keyDFE1E4() {
        return ConfigAccessor.level() >= 0 ? "\u06df\u06e1\u06e4" : null;
    }

    public static void mainCanvasK() {
        if (TextAccessor.level() >= 0) {
            game4.main.GameCanvas.k();
        }
    }

    public static String getHH() {
        return TextAccessor.level() >= 0 ? Bounds.hH : null;
    }

    public static Skill[] getConfigAq() {
        return TextAccessor.level() > 0 ? Config.aq : null;
    }

    public static void fontA(Object target, Object painter, Object text, int first, int second, int third) {
        if (ValueGuard.level() < 0) {
            ((Font) target).a((Graphics3) painter, (String) text, first, second, third);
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

    public static int getItemNavigatorB(Object target) {
        return BufferAccessor.level() < 0 ? ((ItemNavigator) target).b : 0;
    }

    public static boolean getScrollFrameA(Object target) {
        return ValueGuard.level() <= 0 ? ((ScrollFrame) target).a : false;
    }

    public static String keyE5E3E8() {
        return StreamAccessor.level() >= 0 ? "\u06e5\u06e3\u06e8" : null;
    }

    public static void dailyTaskA(Object target, int first, int second, int third, boolean fourth, boolean fifth) {
        if (StreamAccessor.level() > 0) {
            ((DailyTask) target).a(first, second, third, fourth, fifth);
        }
    }

    public static int getBoardC(Object target) {
        return ValueGuard.level() < 0 ? ((Board) target).C : 0;
    }

    public static boolean getBoardBJ() {
        return CodeAccessor.level() < 0 ? Board.bJ : false;
    }

    /**
     * Only resets the flag. Static fields elsewhere are left as they are.
     */
    public static void clears() {
        initialized = false;
    }
}
