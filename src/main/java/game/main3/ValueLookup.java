/*
 * Static helpers for game code that read shared game state, read fields of objects passed in, or
 * forward calls to them. Each one first tests a sign value from one of StringDecoder, StringPool,
 * Defaults, Accessors, ArrayUtil, FieldReader or the local hasSign(). When the test passes, the
 * helper does its work. When it fails, a getter yields null, 0, '\0' or false and an action method
 * does nothing. Parameters are typed Object and cast inside, so a wrong type throws
 * ClassCastException and a null receiver throws NullPointerException, but only when the test
 * passes. decodeShorts and decodeHex turn coded data into strings, and decodeHex builds its key
 * through charAtIndex, appendInt and randomValue from this class.
 */
package game.main3;

import game3.Static;
import game3.Defaults;
import game3.ProxyWorker;
import game3.ItemRegistry;
import game3.StateGate;
import game3.Session2;
import game3.PopupMenu;
import game3.Point;
import game.ByteChunk;
import game.Ticker;
import game.Task;
import game.ByteGrid;
import game.Tag;
import game.ListPanel;
import game.Entry;
import game.Counter;
import game.Command2;
import game.EntryList;
import game.ListEntry;
import game.ListOwner;
import game.Toggle;
import game.Item;
import game3.Label2;
import game.Cell3;
import game.Option;
import game.main3.Slot;
import game.ItemSlot;
import game.Tile;
import game.Marker;
import game.Score;
import game.NamedItem;
import game.Request;
import game3.DataBlock;
import game.Cell;
import game.CellValue;
import game.SlotDetail;
import game.RequestQueue;
import game.TextTable;
import game.Notice;
import game.Pane;
import game.Connection;
import game.Message2;
import game3.Board;
import game.DrawableHolder;
import game.Packet;
import game3.Position;
import game.GameScreen;
import game.Group;
import game3.Drawable2;
import game.Level;
import game.ProfileHolder;
import game3.Channel;
import game.ImageCache;
import game.Manager;
import game.Timer;
import game.Config;
import game.Monster;
import game.Environment;
import game.Frame;
import game.Stats;
import game.Display;
import game.Window;
import game.ItemState;
import game.Resource;
import game3.SocketSession;
import game.AppState;
import game.Profile;
import game3.BitmapFont;
import game.Surface;
import game.Record;
import game3.TwoLineDialog;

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

public class ValueLookup {

    /**
     * Cleared to false by clears(); no method shown here ever sets it to true.
     */
    public static boolean clearFlag;

    /**
     * Has an empty body; the static initializer calls it right after the class registers with
     * Static.
     */
    public static void cinitclone() { }

    /**
     * Returns a fixed literal when StringDecoder.lengthSign() is zero or below, otherwise null;
     * despite the name, the non-null result is not empty.
     */
    public static String emptyWhenNonPositive() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06e5\u06e8\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Reads the shared Point.caption only when the StringPool sign is strictly positive; at zero
     * or below, callers get null.
     */
    public static String captionWhenPositive() {
        String caption;
        if (StringPool.lengthSign() > 0) {
            caption = Point.caption;
        } else {
            caption = null;
        }
        return caption;
    }

    /**
     * Gives Point.greeting when the Defaults sign is zero or above, so only a negative sign
     * produces null.
     */
    public static String greetingWhenNonNegative() {
        String greeting;
        if (Defaults.lengthSign() >= 0) {
            greeting = Point.greeting;
        } else {
            greeting = null;
        }
        return greeting;
    }

    /**
     * Exposes TwoLineDialog.dialogGroup when the Accessors sign is not positive; a positive sign
     * hides it behind null.
     */
    public static Group dialogGroupWhenNonPositive() {
        Group group;
        if (Accessors.lengthSign() <= 0) {
            group = TwoLineDialog.dialogGroup;
        } else {
            group = null;
        }
        return group;
    }

    /**
     * Literal is returned for any non-negative ArrayUtil sign, including zero; a negative sign
     * yields null.
     */
    public static String textWhenNonNegative() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e3\u06e2\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Mirrors Board.active under a strictly positive StringPool sign; false is also the fallback,
     * so a false result cannot tell the two cases apart.
     */
    public static boolean boolWhenPositive() {
        boolean active;
        if (StringPool.lengthSign() > 0) {
            active = Board.active;
        } else {
            active = false;
        }
        return active;
    }

    /**
     * Strictly positive StringPool sign selects the literal, and zero or below gives null.
     */
    public static String textPositiveB() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06e5\u06e6\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Needs a strictly negative StringDecoder sign; zero already falls through to null.
     */
    public static String textNegativeA() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e6\u06e8\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Casts the argument to Cell and reads its value when ArrayUtil's sign is non-negative; a
     * negative sign returns null without touching the argument.
     */
    public static CellValue cellWhenNonNegative(Object o1) {
        CellValue value;
        if (ArrayUtil.lengthSign() >= 0) {
            value = ((Cell) o1).value;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * With a positive Defaults sign, takes the first element of the Vector, which throws
     * NoSuchElementException on an empty vector; otherwise null.
     */
    public static Object firstElementWhenPositive(Object o1) {
        Object o2;
        if (Defaults.lengthSign() > 0) {
            o2 = ((Vector) o1).firstElement();
        } else {
            o2 = null;
        }
        return o2;
    }

    /**
     * Reads DataBlock.size under a non-positive FieldReader sign, otherwise 0; blockOffset uses a
     * different test (ArrayUtil > 0), so size and offset of one block can come back from different
     * branches.
     */
    public static int blockSizeWhenNonPositive(Object o1) {
        int size;
        if (FieldReader.lengthSign() <= 0) {
            size = ((DataBlock) o1).size;
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Shared Channel.bufferId is returned for a non-negative ArrayUtil sign; 0 otherwise, which
     * may also be a real id.
     */
    public static int bufferIdWhenNonNegative() {
        int bufferId;
        if (ArrayUtil.lengthSign() >= 0) {
            bufferId = Channel.bufferId;
        } else {
            bufferId = 0;
        }
        return bufferId;
    }

    /**
     * Only a negative StringDecoder sign yields this literal; zero or positive yields null.
     */
    public static String textNegativeC() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e4\u06e7\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Flushes only when hasSign() is strictly positive, not at zero as the name suggests; an
     * IOException from the stream propagates to the caller.
     */
    public static void flushWhenNonNegative(Object o1) throws IOException {
        if (hasSign() > 0) {
            ((DataOutputStream) o1).flush();
        }
    }

    /**
     * Point.notice is read when StringDecoder's sign is zero or below; positive gives null.
     */
    public static String noticeWhenNonPositive() {
        String notice;
        if (StringDecoder.lengthSign() <= 0) {
            notice = Point.notice;
        } else {
            notice = null;
        }
        return notice;
    }

    /**
     * Literal for a strictly negative StringDecoder sign, null in every other case.
     */
    public static String textNegativeD() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e1\u06e0\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Forwards i to Message2.sendInt when hasSign() is zero or above; otherwise the value is
     * silently dropped.
     */
    public static void sendIntWhenNonNegative(Object o1, int i) {
        if (hasSign() >= 0) {
            ((Message2) o1).sendInt(i);
        }
    }

    /**
     * Two-character literal selected by a non-positive FieldReader sign; positive gives null.
     */
    public static String textNonPositiveE() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e1\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Casts to Label2, not a cell type, and reads its text when the Accessors sign is not
     * positive; otherwise null.
     */
    public static String labelOfCell(Object o1) {
        String text;
        if (Accessors.lengthSign() <= 0) {
            text = ((Label2) o1).text;
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Point.origin for a non-negative Defaults sign, null when that sign is negative.
     */
    public static String originText() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = Point.origin;
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Returns its literal under a non-positive Accessors sign, the same test that labelOfCell and
     * dialogGroupWhenNonPositive use.
     */
    public static String textNonPositiveF() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e8\u06e3\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.heading only for a strictly positive StringPool sign.
     */
    public static String headingText() {
        String heading;
        if (StringPool.lengthSign() > 0) {
            heading = Point.heading;
        } else {
            heading = null;
        }
        return heading;
    }

    /**
     * Calls Cell3.lock when hasSign() is zero or above; a negative value skips locking without any
     * signal to the caller.
     */
    public static void lockWhenNonNegative(Object o1) {
        if (hasSign() >= 0) {
            ((Cell3) o1).lock();
        }
    }

    /**
     * StringPool sign of zero or above selects the literal; this is a looser test than the
     * strictly positive one in textPositiveB.
     */
    public static String textNonNegativeG() {
        String s1;
        if (StringPool.lengthSign() >= 0) {
            s1 = "\u06e8\u06e4\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Board.paused under a strictly positive StringPool sign; false fallback reads the same as
     * "not paused".
     */
    public static boolean pausedWhenPositive() {
        boolean paused;
        if (StringPool.lengthSign() > 0) {
            paused = Board.paused;
        } else {
            paused = false;
        }
        return paused;
    }

    /**
     * Literal for a non-negative ArrayUtil sign, null otherwise.
     */
    public static String textNonNegativeH() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e6\u06e0\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Hands back the Point.lines array reference itself, so writes into it change the shared
     * array; null when the Defaults sign is negative.
     */
    public static String[] linesText() {
        String[] lines;
        if (Defaults.lengthSign() >= 0) {
            lines = Point.lines;
        } else {
            lines = null;
        }
        return lines;
    }

    /**
     * Math.abs under a positive ArrayUtil sign: -5 gives 5, but Integer.MIN_VALUE stays negative;
     * otherwise 0 whatever i is.
     */
    public static int absWhenPositive(int i) {
        int abs;
        if (ArrayUtil.lengthSign() > 0) {
            abs = Math.abs(i);
        } else {
            abs = 0;
        }
        return abs;
    }

    /**
     * hasSign() of zero or above selects this two-character literal; a negative value gives null.
     */
    public static String textHyphenNonNeg() {
        String s1;
        if (hasSign() >= 0) {
            s1 = "\u06e2\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * GameScreen.mainGroup for a non-negative Defaults sign, null otherwise.
     */
    public static Group mainGroupNonNegative() {
        Group mainGroup;
        if (Defaults.lengthSign() >= 0) {
            mainGroup = GameScreen.mainGroup;
        } else {
            mainGroup = null;
        }
        return mainGroup;
    }

    /**
     * Literal under a non-positive Accessors sign.
     */
    public static String textNonPositiveI() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e3\u06e3\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Tells the Drawable2 to notify a change only when the Accessors sign is not positive;
     * otherwise it does nothing.
     */
    public static void notifyWhenNonPositive(Object o1) {
        if (Accessors.lengthSign() <= 0) {
            ((Drawable2) o1).notifyChange();
        }
    }

    /**
     * Board.locked for a non-negative ArrayUtil sign; false fallback means "not locked" to
     * callers.
     */
    public static boolean lockedWhenNonNegative() {
        boolean locked;
        if (ArrayUtil.lengthSign() >= 0) {
            locked = Board.locked;
        } else {
            locked = false;
        }
        return locked;
    }

    /**
     * Point.subtitle for a strictly positive StringPool sign.
     */
    public static String subtitleText() {
        String subtitle;
        if (StringPool.lengthSign() > 0) {
            subtitle = Point.subtitle;
        } else {
            subtitle = null;
        }
        return subtitle;
    }

    /**
     * Point.footer when the StringDecoder sign is zero or below.
     */
    public static String footerText() {
        String footer;
        if (StringDecoder.lengthSign() <= 0) {
            footer = Point.footer;
        } else {
            footer = null;
        }
        return footer;
    }

    /**
     * Runs StateGate.init only under a non-positive StringDecoder sign; waitGate, tickGate and
     * gateOpen each test a different helper, so initialization and later use of the gate are not
     * tied to one condition.
     */
    public static void initGateWhenNonPositive() {
        if (StringDecoder.lengthSign() <= 0) {
            StateGate.init();
        }
    }

    /**
     * Reads the instance field score of the Board passed in, not Score.points (see scorePoints); 0
     * when FieldReader's sign is positive.
     */
    public static int scoreWhenNonPositive(Object o1) {
        int score;
        if (FieldReader.lengthSign() <= 0) {
            score = ((Board) o1).score;
        } else {
            score = 0;
        }
        return score;
    }

    /**
     * ItemSlot.id for a strictly positive StringPool sign, else 0.
     */
    public static int slotIdWhenPositive(Object o1) {
        int id;
        if (StringPool.lengthSign() > 0) {
            id = ((ItemSlot) o1).id;
        } else {
            id = 0;
        }
        return id;
    }

    /**
     * Parses with Integer.valueOf under a non-positive FieldReader sign: "12" gives 12, "x" throws
     * NumberFormatException, and null throws as well; a positive sign returns null without
     * parsing.
     */
    public static Integer integerOf(Object o1) {
        Integer integer;
        if (FieldReader.lengthSign() <= 0) {
            integer = Integer.valueOf((String) o1);
        } else {
            integer = null;
        }
        return integer;
    }

    /**
     * Negative StringDecoder sign gives the literal.
     */
    public static String textNegativeJ() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e6\u06e5\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Negative Accessors sign gives the literal; zero gives null.
     */
    public static String textNegativeK() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06df\u06e3\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for StringDecoder sign at or below zero.
     */
    public static String textNonPositiveL() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06e1\u06e1\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Shares the GameScreen.mapData rows by reference under a positive StringPool sign; null
     * otherwise.
     */
    public static byte[][] mapDataTable() {
        byte[][] mapData;
        if (StringPool.lengthSign() > 0) {
            mapData = GameScreen.mapData;
        } else {
            mapData = null;
        }
        return mapData;
    }

    /**
     * Input stream of a SocketSession when Defaults' sign is strictly positive, the same test
     * sessionConnection uses, so both come from one branch.
     */
    public static DataInputStream streamOf(Object o1) {
        DataInputStream input;
        if (Defaults.lengthSign() > 0) {
            input = ((SocketSession) o1).input;
        } else {
            input = null;
        }
        return input;
    }

    /**
     * Asks Command2.isEnabled when StringPool's sign is zero or above; false otherwise, which
     * looks the same as a disabled command.
     */
    public static boolean commandFlag(Object o1) {
        boolean b;
        if (StringPool.lengthSign() >= 0) {
            b = ((Command2) o1).isEnabled();
        } else {
            b = false;
        }
        return b;
    }

    /**
     * BitmapFont.defaultFont only for a negative StringDecoder sign, while smallFont tests
     * Accessors <= 0.
     */
    public static BitmapFont defaultFont() {
        BitmapFont font;
        if (StringDecoder.lengthSign() < 0) {
            font = BitmapFont.defaultFont;
        } else {
            font = null;
        }
        return font;
    }

    /**
     * Literal for a strictly positive StringPool sign.
     */
    public static String textPositiveM() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06e4\u06e6\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Board.level of the argument, not Level.number (see levelNumber); 0 unless Defaults' sign is
     * positive.
     */
    public static int levelOf(Object o1) {
        int level;
        if (Defaults.lengthSign() > 0) {
            level = ((Board) o1).level;
        } else {
            level = 0;
        }
        return level;
    }

    /**
     * Literal under a strictly negative Accessors sign.
     */
    public static String textNegativeN() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06df\u06df\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.banner for a positive StringPool sign.
     */
    public static String bannerText() {
        String banner;
        if (StringPool.lengthSign() > 0) {
            banner = Point.banner;
        } else {
            banner = null;
        }
        return banner;
    }

    /**
     * String.toCharArray gives a fresh array each call, so callers may modify it; null when the
     * StringPool sign is not positive.
     */
    public static char[] charsOf(Object o1) {
        char[] cs1;
        if (StringPool.lengthSign() > 0) {
            cs1 = ((String) o1).toCharArray();
        } else {
            cs1 = null;
        }
        return cs1;
    }

    /**
     * Position.x when the Accessors sign is not positive; 0 otherwise, which is also a valid
     * coordinate.
     */
    public static int positionXOf(Object o1) {
        int x;
        if (Accessors.lengthSign() <= 0) {
            x = ((Position) o1).x;
        } else {
            x = 0;
        }
        return x;
    }

    /**
     * Shared Board.cells array, under a positive Defaults sign.
     */
    public static byte[] cellBytes() {
        byte[] cells;
        if (Defaults.lengthSign() > 0) {
            cells = Board.cells;
        } else {
            cells = null;
        }
        return cells;
    }

    /**
     * Static Board.visible for a positive ArrayUtil sign, false otherwise.
     */
    public static boolean visibleFlag() {
        boolean visible;
        if (ArrayUtil.lengthSign() > 0) {
            visible = Board.visible;
        } else {
            visible = false;
        }
        return visible;
    }

    /**
     * Point.tagline only when FieldReader's sign is negative.
     */
    public static String taglineText() {
        String tagline;
        if (FieldReader.lengthSign() < 0) {
            tagline = Point.tagline;
        } else {
            tagline = null;
        }
        return tagline;
    }

    /**
     * Refreshes the MainController passed in when StringPool's sign is strictly positive;
     * pauseController tests hasSign() instead.
     */
    public static void refreshController(Object o1) {
        if (StringPool.lengthSign() > 0) {
            ((MainController) o1).refresh();
        }
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeO() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06df\u06e5\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a negative StringDecoder sign.
     */
    public static String textNegativeP() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e3\u06e0\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeQ() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e7\u06e6\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Passes the argument, cast to Record, to TwoLineDialog.addRecord under a non-negative
     * StringPool sign; a null argument passes the cast and reaches addRecord unchanged.
     */
    public static void addRecordWhenNonNegative(Object o1) {
        if (StringPool.lengthSign() >= 0) {
            TwoLineDialog.addRecord((Record) o1);
        }
    }

    /**
     * Literal when FieldReader's sign is negative.
     */
    public static String textNegativeR() {
        String s1;
        if (FieldReader.lengthSign() < 0) {
            s1 = "\u06e6\u06df\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Static GameScreen.instance field under a positive Defaults sign; boardInstance instead calls
     * GameScreen.current() under ArrayUtil > 0.
     */
    public static GameScreen currentScreen() {
        GameScreen instance;
        if (Defaults.lengthSign() > 0) {
            instance = GameScreen.instance;
        } else {
            instance = null;
        }
        return instance;
    }

    /**
     * DrawableHolder.drawable for a non-positive Accessors sign; holderVisible needs a strictly
     * negative one, so at zero the drawable is returned but visibility reads false.
     */
    public static Drawable2 drawableOf(Object o1) {
        Drawable2 drawable;
        if (Accessors.lengthSign() <= 0) {
            drawable = ((DrawableHolder) o1).drawable;
        } else {
            drawable = null;
        }
        return drawable;
    }

    /**
     * Literal for ArrayUtil sign zero or above.
     */
    public static String textNonNegativeS() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e1\u06e0\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Delegates to the static Board.isValid; casting null succeeds, so a null argument is passed
     * straight through instead of failing here.
     */
    public static boolean boardValid(Object o1) {
        boolean b;
        if (Accessors.lengthSign() <= 0) {
            b = Board.isValid((Board) o1);
        } else {
            b = false;
        }
        return b;
    }

    /**
     * ItemState.item flag under a negative Accessors sign, false otherwise.
     */
    public static boolean itemFlag() {
        boolean item;
        if (Accessors.lengthSign() < 0) {
            item = ItemState.item;
        } else {
            item = false;
        }
        return item;
    }

    /**
     * Point.remark for a non-negative ArrayUtil sign.
     */
    public static String remarkText() {
        String remark;
        if (ArrayUtil.lengthSign() >= 0) {
            remark = Point.remark;
        } else {
            remark = null;
        }
        return remark;
    }

    /**
     * Result of Board.positions() when the Defaults sign is zero or above, null otherwise.
     */
    public static int[] boardPositions(Object o1) {
        int[] is;
        if (Defaults.lengthSign() >= 0) {
            is = ((Board) o1).positions();
        } else {
            is = null;
        }
        return is;
    }

    /**
     * ListPanel.group when hasSign() is strictly positive.
     */
    public static Group panelGroup(Object o1) {
        Group group;
        if (hasSign() > 0) {
            group = ((ListPanel) o1).group;
        } else {
            group = null;
        }
        return group;
    }

    /**
     * Resource.size field under a negative FieldReader sign; resourceLength calls length() under a
     * different test, so the two can disagree.
     */
    public static int resourceSize(Object o1) {
        int size;
        if (FieldReader.lengthSign() < 0) {
            size = ((Resource) o1).size;
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Literal for a non-positive Accessors sign.
     */
    public static String textNonPositiveT() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e7\u06e1\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-positive StringDecoder sign.
     */
    public static String textNonPositiveU() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06e2\u06e8\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Formats with String.valueOf(float): 1.5f gives "1.5" and NaN gives "NaN"; null when
     * hasSign() is negative.
     */
    public static String floatText(float f1) {
        String s1;
        if (hasSign() >= 0) {
            s1 = String.valueOf(f1);
        } else {
            s1 = null;
        }
        return s1;
    }

    /** Builds a string from {@code length} shorts starting at {@code offset}, each XOR-ed with {@code key}. */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        // A negative length throws NegativeArraySizeException, and offset + length past the array
        // end throws ArrayIndexOutOfBoundsException; nothing is checked first.
        char[] cs1 = new char[length];
        for (int i3 = 0; i3 < length; i3++) {
            // The short is sign-extended to int before the XOR and the char cast keeps the low 16
            // bits: data -1 with key 0x10 gives 0xFFFFFFEF, stored as char 0xFFEF; data 0x48 with
            // key 1 gives 'I'.
            cs1[i3] = (char) (data[offset + i3] ^ key);
        }
        return new String(cs1);
    }

    /**
     * DataInputStream.read returns the count read or -1 at end of stream; the 0 fallback under a
     * non-negative StringDecoder sign looks like an empty read.
     */
    public static int readBytes(Object o1, Object o2) throws IOException {
        int read;
        if (StringDecoder.lengthSign() < 0) {
            read = ((DataInputStream) o1).read((byte[]) o2);
        } else {
            read = 0;
        }
        return read;
    }

    /**
     * Point.summary for a non-negative Defaults sign.
     */
    public static String summaryText() {
        String summary;
        if (Defaults.lengthSign() >= 0) {
            summary = Point.summary;
        } else {
            summary = null;
        }
        return summary;
    }

    /**
     * Literal for a non-positive FieldReader sign.
     */
    public static String textNonPositiveV() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e8\u06e0\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.prompt only under a strictly positive ArrayUtil sign.
     */
    public static String promptText() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = Point.prompt;
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveW() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e2\u06e7\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Two-character literal for a negative FieldReader sign.
     */
    public static String textNegativeX() {
        String s1;
        if (FieldReader.lengthSign() < 0) {
            s1 = "\u06e4\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveY() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e5\u06df\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.hint for a negative FieldReader sign.
     */
    public static String hintText() {
        String hint;
        if (FieldReader.lengthSign() < 0) {
            hint = Point.hint;
        } else {
            hint = null;
        }
        return hint;
    }

    /**
     * Literal under FieldReader sign at or below zero.
     */
    public static String textNonPositiveZ() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e1\u06e3\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal under a negative Accessors sign.
     */
    public static String textNegativeAA() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06df\u06e3\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Forwards the code to Message2.sendCode only for a positive ArrayUtil sign.
     */
    public static void sendCodeWhenPositive(Object o1, int i) {
        if (ArrayUtil.lengthSign() > 0) {
            ((Message2) o1).sendCode(i);
        }
    }

    /**
     * Two-character literal for a negative StringDecoder sign.
     */
    public static String textNegativeAB() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e4\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveAC() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e7\u06e6\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Prints a line when FieldReader's sign is negative; PrintStream.println prints "null" for a
     * null string, so only a null stream fails.
     */
    public static void printLine(Object o1, Object o2) {
        if (FieldReader.lengthSign() < 0) {
            ((PrintStream) o1).println((String) o2);
        }
    }

    /**
     * Flushes any OutputStream under a non-negative Defaults sign; flushWhenNonNegative does the
     * same for a DataOutputStream but tests hasSign() > 0.
     */
    public static void flushOutput(Object o1) throws IOException {
        if (Defaults.lengthSign() >= 0) {
            ((OutputStream) o1).flush();
        }
    }

    /**
     * Sends text and code together through Message2 when ArrayUtil's sign is zero or above.
     */
    public static void sendTextWithCode(Object o1, Object o2, int i) {
        if (ArrayUtil.lengthSign() >= 0) {
            ((Message2) o1).sendTextWithCode((String) o2, i);
        }
    }

    /**
     * Board.items array of the argument, shared by reference, for a non-negative ArrayUtil sign.
     */
    public static Item[] boardItems(Object o1) {
        Item[] items;
        if (ArrayUtil.lengthSign() >= 0) {
            items = ((Board) o1).items;
        } else {
            items = null;
        }
        return items;
    }

    /**
     * Puts a key and value pair into a ProxyWorker only when FieldReader's sign is negative; both
     * values are cast to String, so other types throw.
     */
    public static void putPair(Object o1, Object o2, Object o3) {
        if (FieldReader.lengthSign() < 0) {
            ((ProxyWorker) o1).put((String) o2, (String) o3);
        }
    }

    /**
     * Point.tip for a positive StringPool sign; the array form is tipsText.
     */
    public static String tipText() {
        String tip;
        if (StringPool.lengthSign() > 0) {
            tip = Point.tip;
        } else {
            tip = null;
        }
        return tip;
    }

    /**
     * SlotDetail.value for a non-positive FieldReader sign; pairs with slotDetails, which supplies
     * the array.
     */
    public static int detailValue(Object o1) {
        int value;
        if (FieldReader.lengthSign() <= 0) {
            value = ((SlotDetail) o1).value;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Point.warning for a non-negative Defaults sign.
     */
    public static String warningText() {
        String warning;
        if (Defaults.lengthSign() >= 0) {
            warning = Point.warning;
        } else {
            warning = null;
        }
        return warning;
    }

    /**
     * Literal when hasSign() is zero or above.
     */
    public static String textNonNegativeAD() {
        String s1;
        if (hasSign() >= 0) {
            s1 = "\u06e2\u06e0\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /** Flow sign derived from a fixed key hash. */
    public static int hasSign() {
        // XORs a constant with FieldReader.hash of a fixed literal, so the value depends only on
        // that hash; every method here that tests hasSign() follows whichever branch this value
        // selects.
        return 0x1ac908 ^ FieldReader.hash("\u06e8\u06e4\u06e5");
    }

    /**
     * Point.status for FieldReader sign at or below zero.
     */
    public static String statusText() {
        String status;
        if (FieldReader.lengthSign() <= 0) {
            status = Point.status;
        } else {
            status = null;
        }
        return status;
    }

    /**
     * Shared GameScreen.topItems, for a positive Defaults sign.
     */
    public static Item[] topItems() {
        Item[] items;
        if (Defaults.lengthSign() > 0) {
            items = GameScreen.topItems;
        } else {
            items = null;
        }
        return items;
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveAE() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e1\u06e3\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Sends two ints through Message2.sendPair, in argument order, when StringPool's sign is
     * positive.
     */
    public static void sendPair(Object o1, int i, int i1) {
        if (StringPool.lengthSign() > 0) {
            ((Message2) o1).sendPair(i, i1);
        }
    }

    /**
     * Literal for a positive ArrayUtil sign.
     */
    public static String textPositiveAF() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e4\u06e3\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.detail only when hasSign() is strictly positive.
     */
    public static String detailText() {
        String detail;
        if (hasSign() > 0) {
            detail = Point.detail;
        } else {
            detail = null;
        }
        return detail;
    }

    /**
     * StringBuffer.append returns the same buffer, so chained calls keep building one string; the
     * null fallback makes the next chained call throw.
     */
    public static StringBuffer appendChar(Object o1, char c) {
        StringBuffer buffer;
        if (StringPool.lengthSign() > 0) {
            buffer = ((StringBuffer) o1).append(c);
        } else {
            buffer = null;
        }
        return buffer;
    }

    /**
     * TextTable.codes for a non-positive StringDecoder sign; tableTexts reads the texts under
     * FieldReader <= 0.
     */
    public static short[] tableCodes(Object o1) {
        short[] codes;
        if (StringDecoder.lengthSign() <= 0) {
            codes = ((TextTable) o1).codes;
        } else {
            codes = null;
        }
        return codes;
    }

    /**
     * ByteGrid.rows under a negative StringDecoder sign; gridHeight tests Defaults >= 0, so rows
     * and height can come from different branches.
     */
    public static byte[][] gridRows(Object o1) {
        byte[][] rows;
        if (StringDecoder.lengthSign() < 0) {
            rows = ((ByteGrid) o1).rows;
        } else {
            rows = null;
        }
        return rows;
    }

    /**
     * Board.itemAt(i) for a positive StringPool sign; the index is not checked here.
     */
    public static Item itemAt(int i) {
        Item item;
        if (StringPool.lengthSign() > 0) {
            item = Board.itemAt(i);
        } else {
            item = null;
        }
        return item;
    }

    /**
     * GameMidlet.labels for a positive ArrayUtil sign.
     */
    public static String[] midletLabels() {
        String[] labels;
        if (ArrayUtil.lengthSign() > 0) {
            labels = GameMidlet.labels;
        } else {
            labels = null;
        }
        return labels;
    }

    /**
     * Board.ready for a non-negative ArrayUtil sign; false also stands for "not ready".
     */
    public static boolean readyFlag() {
        boolean ready;
        if (ArrayUtil.lengthSign() >= 0) {
            ready = Board.ready;
        } else {
            ready = false;
        }
        return ready;
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveAG() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e6\u06e1\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * DataBlock.offset under a positive ArrayUtil sign, else 0, which is also a legal offset.
     */
    public static int blockOffset(Object o1) {
        int offset;
        if (ArrayUtil.lengthSign() > 0) {
            offset = ((DataBlock) o1).offset;
        } else {
            offset = 0;
        }
        return offset;
    }

    /**
     * Point.comment under a negative FieldReader sign.
     */
    public static String commentText() {
        String comment;
        if (FieldReader.lengthSign() < 0) {
            comment = Point.comment;
        } else {
            comment = null;
        }
        return comment;
    }

    /**
     * Instance flag GameScreen.shown for StringPool sign zero or above.
     */
    public static boolean screenShown(Object o1) {
        boolean shown;
        if (StringPool.lengthSign() >= 0) {
            shown = ((GameScreen) o1).shown;
        } else {
            shown = false;
        }
        return shown;
    }

    /**
     * ImageCache.image for a negative StringDecoder sign.
     */
    public static Image cachedImage() {
        Image image;
        if (StringDecoder.lengthSign() < 0) {
            image = ImageCache.image;
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Unboxes with Integer.intValue under a non-positive StringDecoder sign; a null Integer, such
     * as one from integerOf's fallback, throws NullPointerException.
     */
    public static int intValueOf(Object o1) {
        int intValue;
        if (StringDecoder.lengthSign() <= 0) {
            intValue = ((Integer) o1).intValue();
        } else {
            intValue = 0;
        }
        return intValue;
    }

    /**
     * Point.note when hasSign() is zero or above.
     */
    public static String noteText() {
        String note;
        if (hasSign() >= 0) {
            note = Point.note;
        } else {
            note = null;
        }
        return note;
    }

    /**
     * Literal for a non-positive Accessors sign.
     */
    public static String textNonPositiveAH() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e2\u06e0\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative StringPool sign.
     */
    public static String textNonNegativeAI() {
        String s1;
        if (StringPool.lengthSign() >= 0) {
            s1 = "\u06e3\u06e2\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Board.turn only for a negative StringDecoder sign.
     */
    public static int boardTurn(Object o1) {
        int turn;
        if (StringDecoder.lengthSign() < 0) {
            turn = ((Board) o1).turn;
        } else {
            turn = 0;
        }
        return turn;
    }

    /**
     * Literal for a negative StringDecoder sign.
     */
    public static String textNegativeAJ() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e0\u06e3\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * MainController.state under a non-positive Accessors sign, 0 otherwise.
     */
    public static int controllerState() {
        int state;
        if (Accessors.lengthSign() <= 0) {
            state = MainController.state;
        } else {
            state = 0;
        }
        return state;
    }

    /**
     * append(int) writes the decimal text, so 7 adds "7" and -3 adds "-3"; decodeHex builds its
     * key through this, and the null fallback under a positive StringDecoder sign leaves that key
     * without the appended value.
     */
    public static StringBuffer appendInt(Object o1, int i) {
        StringBuffer buffer;
        if (StringDecoder.lengthSign() <= 0) {
            buffer = ((StringBuffer) o1).append(i);
        } else {
            buffer = null;
        }
        return buffer;
    }

    /**
     * Literal under a negative FieldReader sign.
     */
    public static String textNegativeAK() {
        String s1;
        if (FieldReader.lengthSign() < 0) {
            s1 = "\u06e4\u06e8\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Display.y for a negative StringDecoder sign, else 0.
     */
    public static int displayY() {
        int y1;
        if (StringDecoder.lengthSign() < 0) {
            y1 = Display.y;
        } else {
            y1 = 0;
        }
        return y1;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeAL() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e3\u06e8\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Record.flagged for StringDecoder sign at or below zero.
     */
    public static boolean recordFlag(Object o1) {
        boolean flagged;
        if (StringDecoder.lengthSign() <= 0) {
            flagged = ((Record) o1).flagged;
        } else {
            flagged = false;
        }
        return flagged;
    }

    /**
     * readFully blocks until the whole array is filled, throws EOFException if the stream ends
     * first, and returns at once for a zero-length array.
     */
    public static void readAll(Object o1, Object o2) throws IOException {
        if (FieldReader.lengthSign() <= 0) {
            ((DataInputStream) o1).readFully((byte[]) o2);
        }
    }

    /**
     * Point.motto when hasSign() is zero or above.
     */
    public static String mottoText() {
        String motto;
        if (hasSign() >= 0) {
            motto = Point.motto;
        } else {
            motto = null;
        }
        return motto;
    }

    /**
     * Literal for a non-negative StringPool sign.
     */
    public static String textNonNegativeAM() {
        String s1;
        if (StringPool.lengthSign() >= 0) {
            s1 = "\u06e6\u06e7\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * GameScreen.rowCount for a non-positive FieldReader sign.
     */
    public static int screenRowCount() {
        int rowCount;
        if (FieldReader.lengthSign() <= 0) {
            rowCount = GameScreen.rowCount;
        } else {
            rowCount = 0;
        }
        return rowCount;
    }

    /**
     * Entry.name only under a strictly positive hasSign(); entryText reads Entry.text under
     * StringDecoder <= 0.
     */
    public static String entryName(Object o1) {
        String name;
        if (hasSign() > 0) {
            name = ((Entry) o1).name;
        } else {
            name = null;
        }
        return name;
    }

    /**
     * ByteGrid.height for a non-negative Defaults sign.
     */
    public static int gridHeight(Object o1) {
        int height;
        if (Defaults.lengthSign() >= 0) {
            height = ((ByteGrid) o1).height;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Point.legend for a positive ArrayUtil sign.
     */
    public static String legendText() {
        String legend;
        if (ArrayUtil.lengthSign() > 0) {
            legend = Point.legend;
        } else {
            legend = null;
        }
        return legend;
    }

    /**
     * Stops the Ticker for a non-negative Defaults sign; startTicker needs hasSign() > 0, so one
     * may run while the other is skipped.
     */
    public static void stopTicker() {
        if (Defaults.lengthSign() >= 0) {
            Ticker.stop();
        }
    }

    /**
     * DrawableHolder.visible only when the Accessors sign is negative; false doubles as "hidden".
     */
    public static boolean holderVisible(Object o1) {
        boolean visible;
        if (Accessors.lengthSign() < 0) {
            visible = ((DrawableHolder) o1).visible;
        } else {
            visible = false;
        }
        return visible;
    }

    /**
     * Monster.kind for StringPool sign zero or above.
     */
    public static int monsterKind(Object o1) {
        int kind;
        if (StringPool.lengthSign() >= 0) {
            kind = ((Monster) o1).kind;
        } else {
            kind = 0;
        }
        return kind;
    }

    /**
     * Lays out GameScreen when FieldReader's sign is not positive.
     */
    public static void layoutScreen() {
        if (FieldReader.lengthSign() <= 0) {
            GameScreen.layout();
        }
    }

    /**
     * GameScreen.tileAt(i) for a negative FieldReader sign, null otherwise.
     */
    public static Tile tileAt(int i) {
        Tile tile;
        if (FieldReader.lengthSign() < 0) {
            tile = GameScreen.tileAt(i);
        } else {
            tile = null;
        }
        return tile;
    }

    /**
     * Shared GameScreen.visibleItems for a negative Accessors sign.
     */
    public static Item[] visibleItems() {
        Item[] items;
        if (Accessors.lengthSign() < 0) {
            items = GameScreen.visibleItems;
        } else {
            items = null;
        }
        return items;
    }

    /**
     * Notice.text for a non-positive FieldReader sign; noticeDuration tests ArrayUtil > 0.
     */
    public static String noticeTextOf(Object o1) {
        String text;
        if (FieldReader.lengthSign() <= 0) {
            text = ((Notice) o1).text;
        } else {
            text = null;
        }
        return text;
    }

    /**
     * writeUTF writes a two-byte length followed by modified UTF-8 and throws
     * UTFDataFormatException past 65535 encoded bytes; a null string throws NullPointerException.
     */
    public static void writeText(Object o1, Object o2) throws IOException {
        if (ArrayUtil.lengthSign() >= 0) {
            ((DataOutputStream) o1).writeUTF((String) o2);
        }
    }

    /**
     * ProfileHolder.profile for a non-positive FieldReader sign.
     */
    public static Profile profileOf(Object o1) {
        Profile profile;
        if (FieldReader.lengthSign() <= 0) {
            profile = ((ProfileHolder) o1).profile;
        } else {
            profile = null;
        }
        return profile;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeAN() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e1\u06e2\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-positive StringDecoder sign.
     */
    public static String textNonPositiveAO() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06e8\u06e7\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Item.isUsable under a strictly positive hasSign(); false also reads as unusable.
     */
    public static boolean itemUsable(Object o1) {
        boolean usable;
        if (hasSign() > 0) {
            usable = ((Item) o1).isUsable();
        } else {
            usable = false;
        }
        return usable;
    }

    /**
     * Dismisses the dialog when hasSign() is zero or above; openDialog tests Defaults > 0 instead.
     */
    public static void dismissDialog(Object o1) {
        if (hasSign() >= 0) {
            ((TwoLineDialog) o1).dismiss();
        }
    }

    /**
     * Literal for a non-positive FieldReader sign.
     */
    public static String textNonPositiveAP() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e6\u06e1\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Passes the surface and the five ints to Frame.draw in unchanged order, under a non-negative
     * Defaults sign.
     */
    public static void drawFrame(Object o1, int i, int i1, int i2, int i3, int i4) {
        if (Defaults.lengthSign() >= 0) {
            Frame.draw((Surface) o1, i, i1, i2, i3, i4);
        }
    }

    /**
     * Literal for a positive ArrayUtil sign.
     */
    public static String textPositiveAQ() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e6\u06e6\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Fills a Display area from the four ints only when the Accessors sign is negative.
     */
    public static void fillDisplay(int i, int i1, int i2, int i3) {
        if (Accessors.lengthSign() < 0) {
            Display.fill(i, i1, i2, i3);
        }
    }

    /**
     * Literal for a positive StringPool sign.
     */
    public static String textPositiveAR() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06e4\u06e5\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a positive ArrayUtil sign.
     */
    public static String textPositiveAS() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e6\u06e0\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeAT() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e2\u06e4\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeAU() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e5\u06e1\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Shows a two-line dialog with o1 as the first text and o2 as the second, when ArrayUtil's
     * sign is zero or above.
     */
    public static void showDialog(Object o1, Object o2) {
        if (ArrayUtil.lengthSign() >= 0) {
            TwoLineDialog.show((String) o1, (String) o2);
        }
    }

    /**
     * Shared Point.count for a positive StringPool sign, 0 otherwise.
     */
    public static int countValue() {
        int count;
        if (StringPool.lengthSign() > 0) {
            count = Point.count;
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Static Monster.slots for a non-positive FieldReader sign.
     */
    public static Slot[] monsterSlots() {
        Slot[] slots;
        if (FieldReader.lengthSign() <= 0) {
            slots = Monster.slots;
        } else {
            slots = null;
        }
        return slots;
    }

    /**
     * Runs the Task synchronously on the calling thread when FieldReader's sign is not positive.
     */
    public static void runTask(Object o1) {
        if (FieldReader.lengthSign() <= 0) {
            ((Task) o1).run();
        }
    }

    /**
     * Display.mode byte under a negative Accessors sign.
     */
    public static byte displayMode() {
        byte mode;
        if (Accessors.lengthSign() < 0) {
            mode = Display.mode;
        } else {
            mode = 0;
        }
        return mode;
    }

    /**
     * Item.isStackable for a non-positive Accessors sign.
     */
    public static boolean itemStackable(Object o1) {
        boolean stackable;
        if (Accessors.lengthSign() <= 0) {
            stackable = ((Item) o1).isStackable();
        } else {
            stackable = false;
        }
        return stackable;
    }

    /**
     * GameScreen.offsetX for a positive ArrayUtil sign; screenOffsetY tests StringPool > 0, so the
     * x and y offsets come from different branches.
     */
    public static int screenOffsetX(Object o1) {
        int offsetX;
        if (ArrayUtil.lengthSign() > 0) {
            offsetX = ((GameScreen) o1).offsetX;
        } else {
            offsetX = 0;
        }
        return offsetX;
    }

    /**
     * Calls Resource.length() under ArrayUtil >= 0, unlike resourceSize, which reads the size
     * field under FieldReader < 0.
     */
    public static int resourceLength(Object o1) {
        int length;
        if (ArrayUtil.lengthSign() >= 0) {
            length = ((Resource) o1).length();
        } else {
            length = 0;
        }
        return length;
    }

    /**
     * Literal for a non-negative StringPool sign.
     */
    public static String textNonNegativeAV() {
        String s1;
        if (StringPool.lengthSign() >= 0) {
            s1 = "\u06e2\u06e5\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Item.countOf(i) under a negative FieldReader sign, else 0.
     */
    public static int itemCountOf(Object o1, int i) {
        int count;
        if (FieldReader.lengthSign() < 0) {
            count = ((Item) o1).countOf(i);
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Literal for a non-positive StringDecoder sign.
     */
    public static String textNonPositiveAW() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06e2\u06e3\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.options array when hasSign() is zero or above.
     */
    public static String[] optionsText() {
        String[] options;
        if (hasSign() >= 0) {
            options = Point.options;
        } else {
            options = null;
        }
        return options;
    }

    /**
     * Literal for a non-positive FieldReader sign.
     */
    public static String textNonPositiveAX() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e0\u06e6\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeAY() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e5\u06e2\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a positive ArrayUtil sign.
     */
    public static String textPositiveAZ() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e1\u06df\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Item.kind for a positive StringPool sign; monsterKind reads Monster.kind under StringPool >=
     * 0.
     */
    public static int itemKind(Object o1) {
        int kind;
        if (StringPool.lengthSign() > 0) {
            kind = ((Item) o1).kind;
        } else {
            kind = 0;
        }
        return kind;
    }

    /**
     * Literal for a negative FieldReader sign.
     */
    public static String textNegativeBA() {
        String s1;
        if (FieldReader.lengthSign() < 0) {
            s1 = "\u06e7\u06e3\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-positive Accessors sign.
     */
    public static String textNonPositiveBB() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e5\u06e2\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-positive Accessors sign.
     */
    public static String textNonPositiveBC() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06df\u06df\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * GameScreen.offsetY for a positive StringPool sign.
     */
    public static int screenOffsetY(Object o1) {
        int offsetY;
        if (StringPool.lengthSign() > 0) {
            offsetY = ((GameScreen) o1).offsetY;
        } else {
            offsetY = 0;
        }
        return offsetY;
    }

    /**
     * GameScreen.backGroup under a negative Accessors sign.
     */
    public static Group backGroup() {
        Group group;
        if (Accessors.lengthSign() < 0) {
            group = GameScreen.backGroup;
        } else {
            group = null;
        }
        return group;
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveBD() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e7\u06e5\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Sends the string through Message2.sendText when hasSign() is zero or above.
     */
    public static void sendText(Object o1, Object o2) {
        if (hasSign() >= 0) {
            ((Message2) o1).sendText((String) o2);
        }
    }

    /**
     * Literal for a non-positive FieldReader sign.
     */
    public static String textNonPositiveBE() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e1\u06e0\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * ItemState.itembo shorts under a negative Accessors sign.
     */
    public static short[] itemboValues() {
        short[] itembo;
        if (Accessors.lengthSign() < 0) {
            itembo = ItemState.itembo;
        } else {
            itembo = null;
        }
        return itembo;
    }

    /**
     * Point.header under a negative Accessors sign.
     */
    public static String headerText() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = Point.header;
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * AppState.getInstance() when hasSign() is zero or above; appEnabled reads the static
     * AppState.enabled flag instead.
     */
    public static AppState appState() {
        AppState state;
        if (hasSign() >= 0) {
            state = AppState.getInstance();
        } else {
            state = null;
        }
        return state;
    }

    /**
     * Command2.icon when hasSign() is strictly positive.
     */
    public static Image commandIcon(Object o1) {
        Image icon;
        if (hasSign() > 0) {
            icon = ((Command2) o1).icon;
        } else {
            icon = null;
        }
        return icon;
    }

    /**
     * Two-character literal for a negative FieldReader sign.
     */
    public static String textNegativeBF() {
        String s1;
        if (FieldReader.lengthSign() < 0) {
            s1 = "\u06e5\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Board.limit for a non-positive FieldReader sign.
     */
    public static int boardLimit(Object o1) {
        int limit;
        if (FieldReader.lengthSign() <= 0) {
            limit = ((Board) o1).limit;
        } else {
            limit = 0;
        }
        return limit;
    }

    /**
     * Sends an index through Message2 under ArrayUtil >= 0.
     */
    public static void sendIndex(Object o1, int i) {
        if (ArrayUtil.lengthSign() >= 0) {
            ((Message2) o1).sendIndex(i);
        }
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeBG() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06df\u06e8\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Starts the Ticker only when hasSign() is strictly positive.
     */
    public static void startTicker() {
        if (hasSign() > 0) {
            Ticker.start();
        }
    }

    /**
     * Passes the long to StateGate.waitFor under a non-positive FieldReader sign; the wait is
     * skipped entirely otherwise.
     */
    public static void waitGate(long l) {
        if (FieldReader.lengthSign() <= 0) {
            StateGate.waitFor(l);
        }
    }

    /**
     * Shared GameScreen.markers when hasSign() is zero or above.
     */
    public static int[] screenMarkers() {
        int[] markers;
        if (hasSign() >= 0) {
            markers = GameScreen.markers;
        } else {
            markers = null;
        }
        return markers;
    }

    /**
     * Entry.count for a non-negative Defaults sign.
     */
    public static int entryCount(Object o1) {
        int count;
        if (Defaults.lengthSign() >= 0) {
            count = ((Entry) o1).count;
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Literal for a non-positive FieldReader sign.
     */
    public static String textNonPositiveBH() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e7\u06e3\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Instance field Point.index of the argument, unlike the static Point texts read elsewhere
     * here.
     */
    public static int pointIndex(Object o1) {
        int index;
        if (hasSign() >= 0) {
            index = ((Point) o1).index;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Literal for a non-positive FieldReader sign.
     */
    public static String textNonPositiveBI() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e6\u06e3\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Profile.name under a non-positive StringDecoder sign.
     */
    public static String profileName(Object o1) {
        String name;
        if (StringDecoder.lengthSign() <= 0) {
            name = ((Profile) o1).name;
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveBJ() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e0\u06df\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.blurb for StringPool sign zero or above.
     */
    public static String blurbText() {
        String blurb;
        if (StringPool.lengthSign() >= 0) {
            blurb = Point.blurb;
        } else {
            blurb = null;
        }
        return blurb;
    }

    /**
     * ByteChunk.data under ArrayUtil > 0, while chunkLength uses ArrayUtil >= 0; at zero, callers
     * get a length with a null array.
     */
    public static byte[] chunkData(Object o1) {
        byte[] data;
        if (ArrayUtil.lengthSign() > 0) {
            data = ((ByteChunk) o1).data;
        } else {
            data = null;
        }
        return data;
    }

    /** Decodes a hex string and XORs the bytes with a generated key. */
    public static String decodeHex(String s1) {
        // Start offset for the loop after the XOR pass.
        int i = 0;
        // Lookup alphabet for hex digits; each character's position in it gives a 4-bit value.
        String s2 = StringPool.emptyString();
        // XOR key, grown alongside the alphabet during the first loop.
        String s3 = StringPool.emptyString();
        int i1 = 0;
        while (true) {
            // After exactly 15 passes that build s2 and s3, decoding starts; both strings are
            // complete before any input character is read.
            if (i1 >= 15) {
                // Two input characters make one byte, so the capacity hint is half the input
                // length; an 8-character input gives 4 bytes.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(Accessors.lengthOf(s1) / 2);
                int i2 = 0;
                while (true) {
                    // Advances two characters at a time; an odd-length input makes charAtIndex
                    // read one index past the end.
                    if (i2 >= Accessors.lengthOf(s1)) {
                        // Snapshot of the decoded bytes, which the XOR pass then changes in place.
                        byte[] bs1 = ArrayUtil.toByteArray(stream);
                        int length = bs1.length;
                        // Key length; the XOR pass divides by it, so an empty key with non-empty
                        // data would throw ArithmeticException.
                        int i3 = Accessors.lengthOf(s3);
                        int i4 = 0;
                        while (true) {
                            // All bytes are XORed before the String is built.
                            if (i4 >= length) {
                                for (int i5 = i; i5 < bs1.length; i5 = Accessors.lengthOf(StringPool.emptyString())
                                        + 1) {}
                                // String(byte[]) decodes with the platform default charset, so
                                // non-ASCII results may differ between devices.
                                return new String(bs1);
                            }
                            // Key characters repeat every i3 positions: with i3 = 4, byte 5 uses
                            // key index 1; the byte cast keeps only the low 8 bits of the XOR.
                            bs1[i4] = (byte) (bs1[i4] ^ charAtIndex(s3, i4 % i3));
                            i4++;
                        }
                    }
                    // First character's index goes to the high nibble, the second's to the low
                    // one: indices 3 and 10 give 0x3A, which is 58.
                    Defaults.writeByte(stream,
                            StringPool.indexOf(s2, charAtIndex(s1, i2)) << 4
                            | StringPool.indexOf(s2, charAtIndex(s1, i2 + 1)));
                    // Moves past the pair just consumed.
                    i2 += 2;
                }
            }
            // Appends Accessors.intText(i1) for i1 from 0 to 14 in turn, so the alphabet order
            // follows the pass order on top of its starting value.
            s2 = Accessors.bufferText(Accessors.appendText(Accessors.appendText(new StringBuffer(),
                    s2), Accessors.intText(i1)));
            // Each pass appends (int)(randomValue() * 10) ^ i1: random 0.73 gives 7, and at pass 3
            // that is 7 ^ 3 = 4; with randomValue's 0.0 fallback, the value is just i1.
            s3 = Accessors.bufferText(appendInt(Accessors.appendText(new StringBuffer(), s3),
                    (int) (randomValue() * 10) ^ i1));
            // Pass counter, used in both appends and in the stop test above.
            i1++;
        }
    }

    /**
     * Literal for a negative StringDecoder sign.
     */
    public static String textNegativeBK() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e0\u06e0\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Command2.target under a negative StringDecoder sign.
     */
    public static Object commandTarget(Object o1) {
        Object target;
        if (StringDecoder.lengthSign() < 0) {
            target = ((Command2) o1).target;
        } else {
            target = null;
        }
        return target;
    }

    /**
     * GameScreen.phase for StringPool sign zero or above.
     */
    public static byte screenPhase() {
        byte phase;
        if (StringPool.lengthSign() >= 0) {
            phase = GameScreen.phase;
        } else {
            phase = 0;
        }
        return phase;
    }

    /**
     * Literal for a non-negative StringPool sign.
     */
    public static String textNonNegativeBL() {
        String s1;
        if (StringPool.lengthSign() >= 0) {
            s1 = "\u06e0\u06e8\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Record.toString under a non-negative Defaults sign.
     */
    public static String recordText(Object o1) {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = ((Record) o1).toString();
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Two-character literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeBM() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e4\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative StringPool sign.
     */
    public static String textNonNegativeBN() {
        String s1;
        if (StringPool.lengthSign() >= 0) {
            s1 = "\u06e3\u06e8\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.choices for a non-negative Defaults sign.
     */
    public static String[] choicesText() {
        String[] choices;
        if (Defaults.lengthSign() >= 0) {
            choices = Point.choices;
        } else {
            choices = null;
        }
        return choices;
    }

    /**
     * Wall-clock milliseconds under a positive StringPool sign; the 0L fallback is far below any
     * real clock reading, so differences taken against it come out huge.
     */
    public static long currentTime() {
        long currentTimeMillis;
        if (StringPool.lengthSign() > 0) {
            currentTimeMillis = System.currentTimeMillis();
        } else {
            currentTimeMillis = 0L;
        }
        return currentTimeMillis;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeBO() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e0\u06e7\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-positive FieldReader sign.
     */
    public static String textNonPositiveBP() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e3\u06df\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeBQ() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e0\u06e8\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-positive StringDecoder sign.
     */
    public static String textNonPositiveBR() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06e8\u06e1\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a positive ArrayUtil sign.
     */
    public static String textPositiveBS() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e6\u06e4\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Item.selected only when hasSign() is strictly positive.
     */
    public static boolean itemSelected(Object o1) {
        boolean selected;
        if (hasSign() > 0) {
            selected = ((Item) o1).selected;
        } else {
            selected = false;
        }
        return selected;
    }

    /**
     * ItemRegistry.count for a non-positive StringDecoder sign.
     */
    public static int registryCount() {
        int count;
        if (StringDecoder.lengthSign() <= 0) {
            count = ItemRegistry.count;
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * GameScreen.step for a positive Defaults sign.
     */
    public static byte screenStep() {
        byte step;
        if (Defaults.lengthSign() > 0) {
            step = GameScreen.step;
        } else {
            step = 0;
        }
        return step;
    }

    /**
     * Two-character literal for a positive StringPool sign.
     */
    public static String textPositiveBT() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06df\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Packet.ready under a negative StringDecoder sign.
     */
    public static boolean packetReady(Object o1) {
        boolean ready;
        if (StringDecoder.lengthSign() < 0) {
            ready = ((Packet) o1).ready;
        } else {
            ready = false;
        }
        return ready;
    }

    /**
     * MainController.images for a non-positive Accessors sign.
     */
    public static ImageCache controllerImages() {
        ImageCache images;
        if (Accessors.lengthSign() <= 0) {
            images = MainController.images;
        } else {
            images = null;
        }
        return images;
    }

    /**
     * Pauses the controller when hasSign() is strictly positive; refreshController tests
     * StringPool instead.
     */
    public static void pauseController(Object o1) {
        if (hasSign() > 0) {
            ((MainController) o1).pause();
        }
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveBU() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e4\u06e6\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeBV() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e4\u06e4\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-positive Accessors sign.
     */
    public static String textNonPositiveBW() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e6\u06e5\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Entry.text for a non-positive StringDecoder sign.
     */
    public static String entryText(Object o1) {
        String text;
        if (StringDecoder.lengthSign() <= 0) {
            text = ((Entry) o1).text;
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Item.amount when hasSign() is zero or above.
     */
    public static int itemAmount(Object o1) {
        int amount;
        if (hasSign() >= 0) {
            amount = ((Item) o1).amount;
        } else {
            amount = 0;
        }
        return amount;
    }

    /**
     * Packet.values for a positive Defaults sign; packetPayload reads the bytes under
     * StringDecoder < 0.
     */
    public static int[] packetValues(Object o1) {
        int[] values;
        if (Defaults.lengthSign() > 0) {
            values = ((Packet) o1).values;
        } else {
            values = null;
        }
        return values;
    }

    /**
     * Display.height for StringPool sign zero or above.
     */
    public static int displayHeight() {
        int i;
        if (StringPool.lengthSign() >= 0) {
            i = Display.height;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Cell3.column under FieldReader <= 0; cellRow and cellDepth use other tests, so one cell's
     * coordinates can come from mixed branches.
     */
    public static int cellColumn(Object o1) {
        int column;
        if (FieldReader.lengthSign() <= 0) {
            column = ((Cell3) o1).column;
        } else {
            column = 0;
        }
        return column;
    }

    /**
     * TwoLineDialog.contains on the string for a non-positive Accessors sign.
     */
    public static boolean dialogContains(Object o1) {
        boolean contains;
        if (Accessors.lengthSign() <= 0) {
            contains = TwoLineDialog.contains((String) o1);
        } else {
            contains = false;
        }
        return contains;
    }

    /**
     * StringBuilder.toString gives a new String snapshot that later appends do not change.
     */
    public static String builderText(Object o1) {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = ((StringBuilder) o1).toString();
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Refreshes the Display for a non-negative ArrayUtil sign; repaintDisplay and clearDisplay
     * each test a different helper.
     */
    public static void refreshDisplay() {
        if (ArrayUtil.lengthSign() >= 0) {
            Display.refresh();
        }
    }

    /**
     * Toggle.on when hasSign() is strictly positive, false otherwise.
     */
    public static boolean toggleOn(Object o1) {
        boolean on;
        if (hasSign() > 0) {
            on = ((Toggle) o1).on;
        } else {
            on = false;
        }
        return on;
    }

    /**
     * Literal for a non-positive StringDecoder sign.
     */
    public static String textNonPositiveBX() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06e6\u06e0\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeBY() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e4\u06e7\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.memo under a negative Accessors sign.
     */
    public static String memoText() {
        String memo;
        if (Accessors.lengthSign() < 0) {
            memo = Point.memo;
        } else {
            memo = null;
        }
        return memo;
    }

    /**
     * Literal for a negative StringDecoder sign.
     */
    public static String textNegativeBZ() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e0\u06e7\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeCA() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e2\u06e7\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Board.rows for StringPool >= 0, while boardColumns needs StringPool > 0; at zero, rows are
     * real but columns read 0.
     */
    public static int boardRows(Object o1) {
        int rows;
        if (StringPool.lengthSign() >= 0) {
            rows = ((Board) o1).rows;
        } else {
            rows = 0;
        }
        return rows;
    }

    /**
     * Point.quote for a positive StringPool sign.
     */
    public static String quoteText() {
        String quote;
        if (StringPool.lengthSign() > 0) {
            quote = Point.quote;
        } else {
            quote = null;
        }
        return quote;
    }

    /**
     * Item.expiry long when hasSign() is strictly positive, 0L otherwise.
     */
    public static long itemExpiry(Object o1) {
        long expiry;
        if (hasSign() > 0) {
            expiry = ((Item) o1).expiry;
        } else {
            expiry = 0L;
        }
        return expiry;
    }

    /**
     * SocketSession.connection under the same Defaults > 0 test as streamOf.
     */
    public static Connection sessionConnection(Object o1) {
        Connection connection;
        if (Defaults.lengthSign() > 0) {
            connection = ((SocketSession) o1).connection;
        } else {
            connection = null;
        }
        return connection;
    }

    /**
     * Board.popup for a non-negative Defaults sign.
     */
    public static PopupMenu boardPopup(Object o1) {
        PopupMenu popup;
        if (Defaults.lengthSign() >= 0) {
            popup = ((Board) o1).popup;
        } else {
            popup = null;
        }
        return popup;
    }

    /**
     * Session2.left under Accessors < 0; sessionTop uses StringPool >= 0.
     */
    public static int sessionLeft(Object o1) {
        int left;
        if (Accessors.lengthSign() < 0) {
            left = ((Session2) o1).left;
        } else {
            left = 0;
        }
        return left;
    }

    /**
     * Profile.has(i) for a non-negative ArrayUtil sign; false also reads as "lacks it".
     */
    public static boolean profileHas(Object o1, int i) {
        boolean has;
        if (ArrayUtil.lengthSign() >= 0) {
            has = ((Profile) o1).has(i);
        } else {
            has = false;
        }
        return has;
    }

    /**
     * Point.slogan for a non-positive FieldReader sign.
     */
    public static String sloganText() {
        String slogan;
        if (FieldReader.lengthSign() <= 0) {
            slogan = Point.slogan;
        } else {
            slogan = null;
        }
        return slogan;
    }

    /**
     * Point.phrase under a negative Accessors sign; phrasesText gives the array.
     */
    public static String phraseText() {
        String phrase;
        if (Accessors.lengthSign() < 0) {
            phrase = Point.phrase;
        } else {
            phrase = null;
        }
        return phrase;
    }

    /**
     * Point.question for a negative StringDecoder sign.
     */
    public static String questionText() {
        String question;
        if (StringDecoder.lengthSign() < 0) {
            question = Point.question;
        } else {
            question = null;
        }
        return question;
    }

    /**
     * Board.size() for StringPool sign zero or above.
     */
    public static int boardSize(Object o1) {
        int size;
        if (StringPool.lengthSign() >= 0) {
            size = ((Board) o1).size();
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeCB() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e4\u06e8\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * ListOwner.list for a negative FieldReader sign.
     */
    public static EntryList ownerList(Object o1) {
        EntryList list;
        if (FieldReader.lengthSign() < 0) {
            list = ((ListOwner) o1).list;
        } else {
            list = null;
        }
        return list;
    }

    /**
     * Cell3.row for a non-positive StringDecoder sign.
     */
    public static int cellRow(Object o1) {
        int row;
        if (StringDecoder.lengthSign() <= 0) {
            row = ((Cell3) o1).row;
        } else {
            row = 0;
        }
        return row;
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveCC() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e2\u06e0\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Slot.type byte under a negative Accessors sign.
     */
    public static byte slotType(Object o1) {
        byte type;
        if (Accessors.lengthSign() < 0) {
            type = ((Slot) o1).type;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * Literal for a negative StringDecoder sign.
     */
    public static String textNegativeCD() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e5\u06e1\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.names for a non-positive FieldReader sign.
     */
    public static String[] namesText() {
        String[] names;
        if (FieldReader.lengthSign() <= 0) {
            names = Point.names;
        } else {
            names = null;
        }
        return names;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeCE() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e7\u06e7\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.answer for a negative Accessors sign.
     */
    public static String answerText() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = Point.answer;
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Resets the Board passed in when StringDecoder's sign is not positive.
     */
    public static void resetBoard(Object o1) {
        if (StringDecoder.lengthSign() <= 0) {
            ((Board) o1).reset();
        }
    }

    /**
     * Literal for a positive ArrayUtil sign.
     */
    public static String textPositiveCF() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e5\u06e7\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Board.monsters array under a negative StringDecoder sign.
     */
    public static Monster[] boardMonsters(Object o1) {
        Monster[] monsters;
        if (StringDecoder.lengthSign() < 0) {
            monsters = ((Board) o1).monsters;
        } else {
            monsters = null;
        }
        return monsters;
    }

    /**
     * TwoLineDialog.accepts on the Item for a non-negative ArrayUtil sign; a null item passes the
     * cast unchanged.
     */
    public static boolean dialogAccepts(Object o1) {
        boolean accepts;
        if (ArrayUtil.lengthSign() >= 0) {
            accepts = TwoLineDialog.accepts((Item) o1);
        } else {
            accepts = false;
        }
        return accepts;
    }

    /**
     * Literal when hasSign() is zero or above.
     */
    public static String textNonNegativeCG() {
        String s1;
        if (hasSign() >= 0) {
            s1 = "\u06e8\u06e2\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Board.group under a negative Accessors sign.
     */
    public static Group boardGroup(Object o1) {
        Group group;
        if (Accessors.lengthSign() < 0) {
            group = ((Board) o1).group;
        } else {
            group = null;
        }
        return group;
    }

    /**
     * ListOwner.expanded for a non-negative Defaults sign.
     */
    public static boolean ownerExpanded(Object o1) {
        boolean expanded;
        if (Defaults.lengthSign() >= 0) {
            expanded = ((ListOwner) o1).expanded;
        } else {
            expanded = false;
        }
        return expanded;
    }

    /**
     * Cell3.depth for a negative FieldReader sign.
     */
    public static int cellDepth(Object o1) {
        int depth;
        if (FieldReader.lengthSign() < 0) {
            depth = ((Cell3) o1).depth;
        } else {
            depth = 0;
        }
        return depth;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeCH() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e6\u06e3\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Static GameScreen.active under a negative FieldReader sign.
     */
    public static boolean screenActive() {
        boolean active;
        if (FieldReader.lengthSign() < 0) {
            active = GameScreen.active;
        } else {
            active = false;
        }
        return active;
    }

    /**
     * Monster.width short for a negative StringDecoder sign.
     */
    public static short monsterWidth(Object o1) {
        short width;
        if (StringDecoder.lengthSign() < 0) {
            width = ((Monster) o1).width;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Literal for a negative FieldReader sign.
     */
    public static String textNegativeCI() {
        String s1;
        if (FieldReader.lengthSign() < 0) {
            s1 = "\u06e1\u06e6\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeCJ() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e4\u06e5\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.reply for a negative FieldReader sign.
     */
    public static String replyText() {
        String reply;
        if (FieldReader.lengthSign() < 0) {
            reply = Point.reply;
        } else {
            reply = null;
        }
        return reply;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeCK() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e4\u06e8\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.advice for a non-positive FieldReader sign.
     */
    public static String adviceText() {
        String advice;
        if (FieldReader.lengthSign() <= 0) {
            advice = Point.advice;
        } else {
            advice = null;
        }
        return advice;
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveCL() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e3\u06e0\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * MainController.getInstance() for StringPool sign zero or above.
     */
    public static MainController controllerInstance() {
        MainController controller;
        if (StringPool.lengthSign() >= 0) {
            controller = MainController.getInstance();
        } else {
            controller = null;
        }
        return controller;
    }

    /**
     * Invalidates the GameScreen only under a positive ArrayUtil sign.
     */
    public static void invalidateScreen(Object o1) {
        if (ArrayUtil.lengthSign() > 0) {
            ((GameScreen) o1).invalidate();
        }
    }

    /**
     * GameScreen.selection for a positive ArrayUtil sign, else 0, which is also a valid index.
     */
    public static int screenSelection(Object o1) {
        int selection;
        if (ArrayUtil.lengthSign() > 0) {
            selection = ((GameScreen) o1).selection;
        } else {
            selection = 0;
        }
        return selection;
    }

    /**
     * MainController.running for a non-negative StringPool sign.
     */
    public static boolean controllerRunning() {
        boolean running;
        if (StringPool.lengthSign() >= 0) {
            running = MainController.running;
        } else {
            running = false;
        }
        return running;
    }

    /**
     * Literal for a positive StringPool sign.
     */
    public static String textPositiveCM() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06e6\u06e4\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Advances the StateGate once for a positive ArrayUtil sign.
     */
    public static void tickGate() {
        if (ArrayUtil.lengthSign() > 0) {
            StateGate.tick();
        }
    }

    /**
     * GameMidlet.data bytes for a non-positive StringDecoder sign.
     */
    public static byte[] midletData() {
        byte[] data;
        if (StringDecoder.lengthSign() <= 0) {
            data = GameMidlet.data;
        } else {
            data = null;
        }
        return data;
    }

    /**
     * Queues the Request with RequestQueue.submit when ArrayUtil's sign is zero or above.
     */
    public static void submitRequest(Object o1) {
        if (ArrayUtil.lengthSign() >= 0) {
            RequestQueue.submit((Request) o1);
        }
    }

    /**
     * Literal for a positive ArrayUtil sign.
     */
    public static String textPositiveCN() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e3\u06e1\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeCO() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e2\u06e4\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Board.isEmpty under a positive ArrayUtil sign; the false fallback claims "not empty" even
     * though nothing was checked.
     */
    public static boolean boardEmpty(Object o1) {
        boolean empty;
        if (ArrayUtil.lengthSign() > 0) {
            empty = ((Board) o1).isEmpty();
        } else {
            empty = false;
        }
        return empty;
    }

    /**
     * Literal for a positive StringPool sign.
     */
    public static String textPositiveCP() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06e5\u06e4\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Sends a short and a string together under a negative FieldReader sign.
     */
    public static void sendShortText(Object o1, short s1, Object o2) {
        if (FieldReader.lengthSign() < 0) {
            ((Message2) o1).sendShortText(s1, (String) o2);
        }
    }

    /**
     * MainController.shown for a positive Defaults sign.
     */
    public static boolean controllerShown() {
        boolean shown;
        if (Defaults.lengthSign() > 0) {
            shown = MainController.shown;
        } else {
            shown = false;
        }
        return shown;
    }

    /**
     * GameScreen.anchors when hasSign() is strictly positive.
     */
    public static int[] screenAnchors() {
        int[] anchors;
        if (hasSign() > 0) {
            anchors = GameScreen.anchors;
        } else {
            anchors = null;
        }
        return anchors;
    }

    /**
     * Two-character literal when hasSign() is zero or above.
     */
    public static String textNonNegativeCQ() {
        String s1;
        if (hasSign() >= 0) {
            s1 = "\u06e4\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Notice.duration for a positive ArrayUtil sign.
     */
    public static int noticeDuration(Object o1) {
        int duration;
        if (ArrayUtil.lengthSign() > 0) {
            duration = ((Notice) o1).duration;
        } else {
            duration = 0;
        }
        return duration;
    }

    /**
     * Monster.health under StringPool > 0, the same test as monsterDead, so both come from one
     * branch.
     */
    public static int monsterHealth(Object o1) {
        int health;
        if (StringPool.lengthSign() > 0) {
            health = ((Monster) o1).health;
        } else {
            health = 0;
        }
        return health;
    }

    /**
     * Sends a byte and a short pair when hasSign() is strictly positive.
     */
    public static void sendByteShort(Object o1, byte b, short s1) {
        if (hasSign() > 0) {
            ((Message2) o1).sendByteShort(b, s1);
        }
    }

    /**
     * Slot.amount short for a positive Defaults sign.
     */
    public static short slotAmount(Object o1) {
        short amount;
        if (Defaults.lengthSign() > 0) {
            amount = ((Slot) o1).amount;
        } else {
            amount = 0;
        }
        return amount;
    }

    /**
     * Point.phrases array for a positive ArrayUtil sign.
     */
    public static String[] phrasesText() {
        String[] phrases;
        if (ArrayUtil.lengthSign() > 0) {
            phrases = Point.phrases;
        } else {
            phrases = null;
        }
        return phrases;
    }

    /**
     * Literal for a non-positive FieldReader sign.
     */
    public static String textNonPositiveCR() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e0\u06e8\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Sends a line of text through Message2 when StringPool's sign is zero or above.
     */
    public static void sendLine(Object o1, Object o2) {
        if (StringPool.lengthSign() >= 0) {
            ((Message2) o1).sendLine((String) o2);
        }
    }

    /**
     * Level.number for a non-positive FieldReader sign; levelOf reads Board.level instead.
     */
    public static int levelNumber(Object o1) {
        int number;
        if (FieldReader.lengthSign() <= 0) {
            number = ((Level) o1).number;
        } else {
            number = 0;
        }
        return number;
    }

    /**
     * Counter.value for a non-negative Defaults sign.
     */
    public static int counterValue(Object o1) {
        int value;
        if (Defaults.lengthSign() >= 0) {
            value = ((Counter) o1).value;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeCS() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e0\u06e1\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Sends a short for Defaults sign zero or above.
     */
    public static void sendShort(Object o1, short s1) {
        if (Defaults.lengthSign() >= 0) {
            ((Message2) o1).sendShort(s1);
        }
    }

    /**
     * Point.info for a negative StringDecoder sign.
     */
    public static String infoText() {
        String info;
        if (StringDecoder.lengthSign() < 0) {
            info = Point.info;
        } else {
            info = null;
        }
        return info;
    }

    /**
     * MainController.loaded for a positive Defaults sign.
     */
    public static boolean controllerLoaded() {
        boolean loaded;
        if (Defaults.lengthSign() > 0) {
            loaded = MainController.loaded;
        } else {
            loaded = false;
        }
        return loaded;
    }

    /**
     * Literal for a negative StringDecoder sign.
     */
    public static String textNegativeCT() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06df\u06df\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveCU() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e8\u06e1\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Window.command when hasSign() is zero or above.
     */
    public static Command2 windowCommand(Object o1) {
        Command2 command;
        if (hasSign() >= 0) {
            command = ((Window) o1).command;
        } else {
            command = null;
        }
        return command;
    }

    /**
     * Option.value under Accessors < 0; optionChecked uses StringDecoder <= 0.
     */
    public static int optionValue(Object o1) {
        int value;
        if (Accessors.lengthSign() < 0) {
            value = ((Option) o1).value;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Point.report for a non-negative Defaults sign.
     */
    public static String reportText() {
        String report;
        if (Defaults.lengthSign() >= 0) {
            report = Point.report;
        } else {
            report = null;
        }
        return report;
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveCV() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e8\u06e7\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * GameScreen.counter for a non-positive FieldReader sign.
     */
    public static int screenCounter() {
        int counter;
        if (FieldReader.lengthSign() <= 0) {
            counter = GameScreen.counter;
        } else {
            counter = 0;
        }
        return counter;
    }

    /**
     * Despite the name, returns a GameScreen from GameScreen.current() under a positive ArrayUtil
     * sign.
     */
    public static GameScreen boardInstance() {
        GameScreen screen;
        if (ArrayUtil.lengthSign() > 0) {
            screen = GameScreen.current();
        } else {
            screen = null;
        }
        return screen;
    }

    /**
     * Point.title for a non-negative ArrayUtil sign.
     */
    public static String titleText() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = Point.title;
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeCW() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e6\u06df\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * NamedItem.name for a non-positive Accessors sign.
     */
    public static String namedItemName(Object o1) {
        String name;
        if (Accessors.lengthSign() <= 0) {
            name = ((NamedItem) o1).name;
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Static Board.started for StringPool sign zero or above.
     */
    public static boolean startedFlag() {
        boolean started;
        if (StringPool.lengthSign() >= 0) {
            started = Board.started;
        } else {
            started = false;
        }
        return started;
    }

    /**
     * Calls replace on the dialog with o2 then o3 under a negative FieldReader sign.
     */
    public static void replaceInDialog(Object o1, Object o2, Object o3) {
        if (FieldReader.lengthSign() < 0) {
            ((TwoLineDialog) o1).replace((String) o2, (String) o3);
        }
    }

    /**
     * Point.description for a non-negative StringPool sign.
     */
    public static String descriptionText() {
        String description;
        if (StringPool.lengthSign() >= 0) {
            description = Point.description;
        } else {
            description = null;
        }
        return description;
    }

    /**
     * Command2.id when hasSign() is zero or above.
     */
    public static int commandId(Object o1) {
        int id;
        if (hasSign() >= 0) {
            id = ((Command2) o1).id;
        } else {
            id = 0;
        }
        return id;
    }

    /**
     * Profile.level under a negative Accessors sign.
     */
    public static int profileLevel(Object o1) {
        int level;
        if (Accessors.lengthSign() < 0) {
            level = ((Profile) o1).level;
        } else {
            level = 0;
        }
        return level;
    }

    /**
     * Literal for a positive ArrayUtil sign.
     */
    public static String textPositiveCX() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e4\u06e5\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Clears every ListPanel through the static clearAll when StringDecoder's sign is not
     * positive.
     */
    public static void clearPanels() {
        if (StringDecoder.lengthSign() <= 0) {
            ListPanel.clearAll();
        }
    }

    /**
     * Literal for a positive StringPool sign.
     */
    public static String textPositiveCY() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06e0\u06e5\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * GameScreen.currentMode() for a non-positive FieldReader sign.
     */
    public static byte screenMode() {
        byte b;
        if (FieldReader.lengthSign() <= 0) {
            b = GameScreen.currentMode();
        } else {
            b = 0;
        }
        return b;
    }

    /**
     * Point.instruction for StringPool sign zero or above.
     */
    public static String instructionText() {
        String instruction;
        if (StringPool.lengthSign() >= 0) {
            instruction = Point.instruction;
        } else {
            instruction = null;
        }
        return instruction;
    }

    /**
     * Packet.payload bytes under a negative StringDecoder sign.
     */
    public static byte[] packetPayload(Object o1) {
        byte[] payload;
        if (StringDecoder.lengthSign() < 0) {
            payload = ((Packet) o1).payload;
        } else {
            payload = null;
        }
        return payload;
    }

    /**
     * Literal for a negative StringDecoder sign.
     */
    public static String textNegativeCZ() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e3\u06e4\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveDA() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e0\u06e1\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Pane.group for a non-negative Defaults sign.
     */
    public static Group paneGroup(Object o1) {
        Group group;
        if (Defaults.lengthSign() >= 0) {
            group = ((Pane) o1).group;
        } else {
            group = null;
        }
        return group;
    }

    /**
     * ItemSlot.details under a non-positive Accessors sign; each element can be read with
     * detailValue.
     */
    public static SlotDetail[] slotDetails(Object o1) {
        SlotDetail[] details;
        if (Accessors.lengthSign() <= 0) {
            details = ((ItemSlot) o1).details;
        } else {
            details = null;
        }
        return details;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeDB() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e3\u06e6\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeDC() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e1\u06e4\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Array.newInstance with a dimension array: int.class with {2, 3} gives int[2][3]; a negative
     * size throws NegativeArraySizeException and an empty dimension array throws
     * IllegalArgumentException.
     */
    public static Object newArray(Object o1, Object o2) {
        Object o3;
        if (ArrayUtil.lengthSign() >= 0) {
            o3 = Array.newInstance((Class) o1, (int[]) o2);
        } else {
            o3 = null;
        }
        return o3;
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveDD() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e3\u06e1\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeDE() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e2\u06e2\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeDF() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e7\u06e3\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Math.random gives a value in [0.0, 1.0), so decodeHex's times-10 becomes a digit from 0 to
     * 9; the 0.0 fallback makes that digit 0.
     */
    public static double randomValue() {
        double random;
        if (Defaults.lengthSign() >= 0) {
            random = Math.random();
        } else {
            random = 0.0;
        }
        return random;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeDG() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06df\u06e2\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveDH() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e5\u06e6\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Marker.code byte under a negative StringDecoder sign.
     */
    public static byte markerCode(Object o1) {
        byte code;
        if (StringDecoder.lengthSign() < 0) {
            code = ((Marker) o1).code;
        } else {
            code = 0;
        }
        return code;
    }

    /**
     * Two-character literal for a non-positive StringDecoder sign.
     */
    public static String textNonPositiveDI() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06df\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.paragraphs for a non-negative Defaults sign.
     */
    public static String[] paragraphsText() {
        String[] paragraphs;
        if (Defaults.lengthSign() >= 0) {
            paragraphs = Point.paragraphs;
        } else {
            paragraphs = null;
        }
        return paragraphs;
    }

    /**
     * Literal for a positive StringPool sign.
     */
    public static String textPositiveDJ() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06e5\u06e7\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Sends a count for FieldReader sign at or below zero.
     */
    public static void sendCount(Object o1, int i) {
        if (FieldReader.lengthSign() <= 0) {
            ((Message2) o1).sendCount(i);
        }
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeDK() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e4\u06e6\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeDL() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e0\u06e7\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.message for a non-negative ArrayUtil sign.
     */
    public static String messageText() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = Point.message;
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.explanation for a non-negative Defaults sign.
     */
    public static String explanationText() {
        String explanation;
        if (Defaults.lengthSign() >= 0) {
            explanation = Point.explanation;
        } else {
            explanation = null;
        }
        return explanation;
    }

    /**
     * Restarts the Timer only under a negative StringDecoder sign.
     */
    public static void restartTimer(Object o1) {
        if (StringDecoder.lengthSign() < 0) {
            ((Timer) o1).restart();
        }
    }

    /**
     * Point.tips array for a positive ArrayUtil sign; the single tip comes from tipText under
     * StringPool > 0.
     */
    public static String[] tipsText() {
        String[] tips;
        if (ArrayUtil.lengthSign() > 0) {
            tips = Point.tips;
        } else {
            tips = null;
        }
        return tips;
    }

    /**
     * String.charAt throws StringIndexOutOfBoundsException for an index outside the string;
     * decodeHex reads both its input and its key through this, and the '\0' fallback feeds a zero
     * character into both.
     */
    public static char charAtIndex(Object o1, int i) {
        char charAt;
        if (StringDecoder.lengthSign() < 0) {
            charAt = ((String) o1).charAt(i);
        } else {
            charAt = '\0';
        }
        return charAt;
    }

    /**
     * Literal for a non-positive FieldReader sign.
     */
    public static String textNonPositiveDM() {
        String s1;
        if (FieldReader.lengthSign() <= 0) {
            s1 = "\u06e8\u06e3\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-positive StringDecoder sign.
     */
    public static String textNonPositiveDN() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06e2\u06e7\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * MainController.muted under a negative StringDecoder sign.
     */
    public static boolean controllerMuted() {
        boolean muted;
        if (StringDecoder.lengthSign() < 0) {
            muted = MainController.muted;
        } else {
            muted = false;
        }
        return muted;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeDO() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e4\u06e3\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.words for a non-negative Defaults sign.
     */
    public static String[] wordsText() {
        String[] words;
        if (Defaults.lengthSign() >= 0) {
            words = Point.words;
        } else {
            words = null;
        }
        return words;
    }

    /**
     * Literal for a positive StringPool sign.
     */
    public static String textPositiveDP() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06e0\u06e1\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Config.name when hasSign() is strictly positive.
     */
    public static String configName() {
        String name;
        if (hasSign() > 0) {
            name = Config.name;
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Score.points for a positive StringPool sign; scoreWhenNonPositive reads Board.score instead.
     */
    public static int scorePoints(Object o1) {
        int points;
        if (StringPool.lengthSign() > 0) {
            points = ((Score) o1).points;
        } else {
            points = 0;
        }
        return points;
    }

    /**
     * Board.columns for a positive StringPool sign.
     */
    public static int boardColumns(Object o1) {
        int i;
        if (StringPool.lengthSign() > 0) {
            i = ((Board) o1).columns;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveDQ() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06df\u06e5\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Static Board.capacity for a non-negative ArrayUtil sign.
     */
    public static int boardCapacity() {
        int capacity;
        if (ArrayUtil.lengthSign() >= 0) {
            capacity = Board.capacity;
        } else {
            capacity = 0;
        }
        return capacity;
    }

    /**
     * Record.value for ArrayUtil >= 0; recordCount tests hasSign() > 0 and recordFlag tests
     * StringDecoder <= 0.
     */
    public static int recordValue(Object o1) {
        int value;
        if (ArrayUtil.lengthSign() >= 0) {
            value = ((Record) o1).value;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Point.menu for StringPool sign zero or above.
     */
    public static String[] menuText() {
        String[] menu;
        if (StringPool.lengthSign() >= 0) {
            menu = Point.menu;
        } else {
            menu = null;
        }
        return menu;
    }

    /**
     * Finishes the Message2 only under a positive StringPool sign; prepareMessage tests hasSign()
     * > 0.
     */
    public static void finishMessage(Object o1) {
        if (StringPool.lengthSign() > 0) {
            ((Message2) o1).finish();
        }
    }

    /**
     * GameScreen.selectedItem for a positive ArrayUtil sign.
     */
    public static Item screenSelectedItem() {
        Item selectedItem;
        if (ArrayUtil.lengthSign() > 0) {
            selectedItem = GameScreen.selectedItem;
        } else {
            selectedItem = null;
        }
        return selectedItem;
    }

    /**
     * Sends two ints as a range when FieldReader's sign is not positive.
     */
    public static void sendRange(Object o1, int i, int i1) {
        if (FieldReader.lengthSign() <= 0) {
            ((Message2) o1).sendRange(i, i1);
        }
    }

    /**
     * Session2.top for a non-negative StringPool sign.
     */
    public static int sessionTop(Object o1) {
        int top;
        if (StringPool.lengthSign() >= 0) {
            top = ((Session2) o1).top;
        } else {
            top = 0;
        }
        return top;
    }

    /**
     * Literal for a non-positive Accessors sign.
     */
    public static String textNonPositiveDR() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e3\u06e7\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Sends one byte for StringPool sign zero or above.
     */
    public static void sendByte(Object o1, byte b) {
        if (StringPool.lengthSign() >= 0) {
            ((Message2) o1).sendByte(b);
        }
    }

    /**
     * Board.entryList when hasSign() is zero or above; listEntries then gives its entries array.
     */
    public static EntryList boardEntries(Object o1) {
        EntryList entryList;
        if (hasSign() >= 0) {
            entryList = ((Board) o1).entryList;
        } else {
            entryList = null;
        }
        return entryList;
    }

    /**
     * Record.count when hasSign() is strictly positive.
     */
    public static int recordCount(Object o1) {
        int count;
        if (hasSign() > 0) {
            count = ((Record) o1).count;
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Point.captions for a non-positive Accessors sign.
     */
    public static String[] captionsText() {
        String[] captions;
        if (Accessors.lengthSign() <= 0) {
            captions = Point.captions;
        } else {
            captions = null;
        }
        return captions;
    }

    /**
     * EntryList.entries for a non-negative ArrayUtil sign.
     */
    public static ListEntry[] listEntries(Object o1) {
        ListEntry[] entries;
        if (ArrayUtil.lengthSign() >= 0) {
            entries = ((EntryList) o1).entries;
        } else {
            entries = null;
        }
        return entries;
    }

    /**
     * Literal for a negative FieldReader sign.
     */
    public static String textNegativeDS() {
        String s1;
        if (FieldReader.lengthSign() < 0) {
            s1 = "\u06e7\u06e5\u06e7";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * StateGate.isOpen under a negative Accessors sign; false also reads as "closed".
     */
    public static boolean gateOpen() {
        boolean open;
        if (Accessors.lengthSign() < 0) {
            open = StateGate.isOpen();
        } else {
            open = false;
        }
        return open;
    }

    /**
     * Prepares the Message2 when hasSign() is strictly positive.
     */
    public static void prepareMessage(Object o1) {
        if (hasSign() > 0) {
            ((Message2) o1).prepare();
        }
    }

    /**
     * Static AppState.enabled for a non-negative Defaults sign.
     */
    public static boolean appEnabled() {
        boolean enabled;
        if (Defaults.lengthSign() >= 0) {
            enabled = AppState.enabled;
        } else {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Two-character literal for a positive ArrayUtil sign.
     */
    public static String textPositiveDT() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e1\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeDU() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06e4\u06e7\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * TextTable.texts for a non-positive FieldReader sign.
     */
    public static String[] tableTexts(Object o1) {
        String[] texts;
        if (FieldReader.lengthSign() <= 0) {
            texts = ((TextTable) o1).texts;
        } else {
            texts = null;
        }
        return texts;
    }

    /**
     * TwoLineDialog.title for a positive ArrayUtil sign.
     */
    public static String dialogTitle() {
        String title;
        if (ArrayUtil.lengthSign() > 0) {
            title = TwoLineDialog.title;
        } else {
            title = null;
        }
        return title;
    }

    /**
     * TwoLineDialog.matches on the string for a non-negative Defaults sign.
     */
    public static boolean dialogMatches(Object o1) {
        boolean matches;
        if (Defaults.lengthSign() >= 0) {
            matches = TwoLineDialog.matches((String) o1);
        } else {
            matches = false;
        }
        return matches;
    }

    /**
     * Sends three ints in argument order when StringDecoder's sign is not positive.
     */
    public static void sendTriple(Object o1, int i, int i1, int i2) {
        if (StringDecoder.lengthSign() <= 0) {
            ((Message2) o1).sendTriple(i, i1, i2);
        }
    }

    /**
     * Passes z unchanged to GameScreen.setPaused, so the same call both pauses and resumes, under
     * ArrayUtil >= 0.
     */
    public static void pauseScreen(boolean z) {
        if (ArrayUtil.lengthSign() >= 0) {
            GameScreen.setPaused(z);
        }
    }

    /**
     * Request.id when hasSign() is zero or above.
     */
    public static int requestId(Object o1) {
        int id;
        if (hasSign() >= 0) {
            id = ((Request) o1).id;
        } else {
            id = 0;
        }
        return id;
    }

    /**
     * Draws the Board with the surface first and then the two ints, when hasSign() is zero or
     * above.
     */
    public static void drawBoard(Object o1, Object o2, int i, int i1) {
        if (hasSign() >= 0) {
            ((Board) o1).draw((Surface) o2, i, i1);
        }
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveDV() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e8\u06df\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * ByteChunk.length for a non-negative ArrayUtil sign.
     */
    public static int chunkLength(Object o1) {
        int length;
        if (ArrayUtil.lengthSign() >= 0) {
            length = ((ByteChunk) o1).length;
        } else {
            length = 0;
        }
        return length;
    }

    /**
     * Literal for a non-positive Accessors sign.
     */
    public static String textNonPositiveDW() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e8\u06e5\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Two-character literal for a negative Accessors sign.
     */
    public static String textNegativeDX() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e7\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Static Environment.instance when hasSign() is zero or above.
     */
    public static Environment environment() {
        Environment instance;
        if (hasSign() >= 0) {
            instance = Environment.instance;
        } else {
            instance = null;
        }
        return instance;
    }

    /**
     * Literal when hasSign() is zero or above.
     */
    public static String textNonNegativeDY() {
        String s1;
        if (hasSign() >= 0) {
            s1 = "\u06e5\u06e1\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative StringPool sign.
     */
    public static String textNonNegativeDZ() {
        String s1;
        if (StringPool.lengthSign() >= 0) {
            s1 = "\u06e3\u06e7\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeEA() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e7\u06e3\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.headline for a non-negative Defaults sign.
     */
    public static String headlineText() {
        String headline;
        if (Defaults.lengthSign() >= 0) {
            headline = Point.headline;
        } else {
            headline = null;
        }
        return headline;
    }

    /**
     * MainController.started for a positive Defaults sign.
     */
    public static boolean controllerStarted() {
        boolean started;
        if (Defaults.lengthSign() > 0) {
            started = MainController.started;
        } else {
            started = false;
        }
        return started;
    }

    /**
     * Point.introduction for a non-positive StringDecoder sign.
     */
    public static String introductionText() {
        String introduction;
        if (StringDecoder.lengthSign() <= 0) {
            introduction = Point.introduction;
        } else {
            introduction = null;
        }
        return introduction;
    }

    /**
     * Passes the two ints first and the surface last to MainController.paint, the reverse of
     * drawBoard's order.
     */
    public static void paintController(int i, int i1, Object o1) {
        if (hasSign() >= 0) {
            MainController.paint(i, i1, (Surface) o1);
        }
    }

    /**
     * Single-character literal for a positive Defaults sign.
     */
    public static String textPositiveEB() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Tag.code byte under a negative StringDecoder sign.
     */
    public static byte tagCode(Object o1) {
        byte code;
        if (StringDecoder.lengthSign() < 0) {
            code = ((Tag) o1).code;
        } else {
            code = 0;
        }
        return code;
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveEC() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e1\u06e6\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Opens the dialog only under a positive Defaults sign.
     */
    public static void openDialog(Object o1) {
        if (Defaults.lengthSign() > 0) {
            ((TwoLineDialog) o1).open();
        }
    }

    /**
     * Literal for a non-positive StringDecoder sign.
     */
    public static String textNonPositiveED() {
        String s1;
        if (StringDecoder.lengthSign() <= 0) {
            s1 = "\u06e3\u06e0\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Frame.width under hasSign() > 0, while frameHeight tests Accessors <= 0.
     */
    public static short frameWidth(Object o1) {
        short width;
        if (hasSign() > 0) {
            width = ((Frame) o1).width;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Manager.getInstance() for a non-negative Defaults sign.
     */
    public static Manager manager() {
        Manager manager;
        if (Defaults.lengthSign() >= 0) {
            manager = Manager.getInstance();
        } else {
            manager = null;
        }
        return manager;
    }

    /**
     * Monster.dead for a positive StringPool sign; false also reads as "alive".
     */
    public static boolean monsterDead(Object o1) {
        boolean dead;
        if (StringPool.lengthSign() > 0) {
            dead = ((Monster) o1).dead;
        } else {
            dead = false;
        }
        return dead;
    }

    /**
     * Literal for a non-positive Accessors sign.
     */
    public static String textNonPositiveEE() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e4\u06e4\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal when hasSign() is zero or above.
     */
    public static String textNonNegativeEF() {
        String s1;
        if (hasSign() >= 0) {
            s1 = "\u06e6\u06e6\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Entry.kind for a positive Defaults sign.
     */
    public static int entryKind(Object o1) {
        int kind;
        if (Defaults.lengthSign() > 0) {
            kind = ((Entry) o1).kind;
        } else {
            kind = 0;
        }
        return kind;
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveEG() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06e7\u06e0\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a positive StringPool sign.
     */
    public static String textPositiveEH() {
        String s1;
        if (StringPool.lengthSign() > 0) {
            s1 = "\u06e3\u06e1\u06df";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveEI() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06df\u06e7\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.statement for a non-negative ArrayUtil sign.
     */
    public static String statementText() {
        String statement;
        if (ArrayUtil.lengthSign() >= 0) {
            statement = Point.statement;
        } else {
            statement = null;
        }
        return statement;
    }

    /**
     * Frame.height for a non-positive Accessors sign.
     */
    public static short frameHeight(Object o1) {
        short height;
        if (Accessors.lengthSign() <= 0) {
            height = ((Frame) o1).height;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * MainController.debug for a non-positive Accessors sign.
     */
    public static boolean controllerDebug() {
        boolean debug;
        if (Accessors.lengthSign() <= 0) {
            debug = MainController.debug;
        } else {
            debug = false;
        }
        return debug;
    }

    /**
     * Static Board.finished for FieldReader sign at or below zero.
     */
    public static boolean finishedFlag() {
        boolean finished;
        if (FieldReader.lengthSign() <= 0) {
            finished = Board.finished;
        } else {
            finished = false;
        }
        return finished;
    }

    /**
     * Clears the Display only under a positive Defaults sign.
     */
    public static void clearDisplay() {
        if (Defaults.lengthSign() > 0) {
            Display.clear();
        }
    }

    /**
     * Point.label for a positive ArrayUtil sign.
     */
    public static String labelText() {
        String label;
        if (ArrayUtil.lengthSign() > 0) {
            label = Point.label;
        } else {
            label = null;
        }
        return label;
    }

    /**
     * Shared three-level Board.layout array for a positive StringPool sign.
     */
    public static int[][][] boardLayout() {
        int[][][] layout;
        if (StringPool.lengthSign() > 0) {
            layout = Board.layout;
        } else {
            layout = null;
        }
        return layout;
    }

    /**
     * Point.sentence when hasSign() is zero or above.
     */
    public static String sentenceText() {
        String sentence;
        if (hasSign() >= 0) {
            sentence = Point.sentence;
        } else {
            sentence = null;
        }
        return sentence;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeEJ() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e2\u06e2\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.commentary for a non-positive FieldReader sign.
     */
    public static String commentaryText() {
        String commentary;
        if (FieldReader.lengthSign() <= 0) {
            commentary = Point.commentary;
        } else {
            commentary = null;
        }
        return commentary;
    }

    /**
     * Static Record.group for a non-positive FieldReader sign.
     */
    public static Group recordGroup() {
        Group group;
        if (FieldReader.lengthSign() <= 0) {
            group = Record.group;
        } else {
            group = null;
        }
        return group;
    }

    /**
     * Opens a resource stream by name when hasSign() is strictly positive; nothing here closes the
     * returned stream.
     */
    public static InputStream openResource(Object o1) {
        InputStream stream;
        if (hasSign() > 0) {
            stream = Resource.open((String) o1);
        } else {
            stream = null;
        }
        return stream;
    }

    /**
     * Board.round under a negative StringDecoder sign.
     */
    public static int boardRound(Object o1) {
        int round;
        if (StringDecoder.lengthSign() < 0) {
            round = ((Board) o1).round;
        } else {
            round = 0;
        }
        return round;
    }

    /**
     * Literal for a negative FieldReader sign.
     */
    public static String textNegativeEK() {
        String s1;
        if (FieldReader.lengthSign() < 0) {
            s1 = "\u06e5\u06e8\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a positive ArrayUtil sign.
     */
    public static String textPositiveEL() {
        String s1;
        if (ArrayUtil.lengthSign() > 0) {
            s1 = "\u06e1\u06e2\u06e1";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Point.feedback for a negative StringDecoder sign.
     */
    public static String feedbackText() {
        String feedback;
        if (StringDecoder.lengthSign() < 0) {
            feedback = Point.feedback;
        } else {
            feedback = null;
        }
        return feedback;
    }

    /**
     * Literal for a negative Accessors sign.
     */
    public static String textNegativeEM() {
        String s1;
        if (Accessors.lengthSign() < 0) {
            s1 = "\u06e3\u06e5\u06e0";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeEN() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e8\u06e6\u06e6";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Board.enabled when hasSign() is zero or above.
     */
    public static boolean boardEnabled(Object o1) {
        boolean enabled;
        if (hasSign() >= 0) {
            enabled = ((Board) o1).enabled;
        } else {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Point.excerpt only for a strictly positive Defaults sign.
     */
    public static String excerptText() {
        String excerpt;
        if (Defaults.lengthSign() > 0) {
            excerpt = Point.excerpt;
        } else {
            excerpt = null;
        }
        return excerpt;
    }

    /**
     * Literal for a negative StringDecoder sign.
     */
    public static String textNegativeEO() {
        String s1;
        if (StringDecoder.lengthSign() < 0) {
            s1 = "\u06e6\u06e2\u06e5";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Updates the Monster for a non-negative Defaults sign.
     */
    public static void updateMonster(Object o1) {
        if (Defaults.lengthSign() >= 0) {
            ((Monster) o1).update();
        }
    }

    /**
     * Draws the Command2 onto the surface for StringPool sign zero or above.
     */
    public static void drawCommand(Object o1, Object o2) {
        if (StringPool.lengthSign() >= 0) {
            ((Command2) o1).draw((Surface) o2);
        }
    }

    /**
     * Literal when hasSign() is strictly positive.
     */
    public static String textPositiveEP() {
        String s1;
        if (hasSign() > 0) {
            s1 = "\u06e7\u06e3\u06e3";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * BitmapFont.smallFont for a non-positive Accessors sign.
     */
    public static BitmapFont smallFont() {
        BitmapFont font;
        if (Accessors.lengthSign() <= 0) {
            font = BitmapFont.smallFont;
        } else {
            font = null;
        }
        return font;
    }

    /**
     * Static Stats.total for a non-positive FieldReader sign.
     */
    public static int statsTotal() {
        int total;
        if (FieldReader.lengthSign() <= 0) {
            total = Stats.total;
        } else {
            total = 0;
        }
        return total;
    }

    /**
     * Literal for a non-positive Accessors sign.
     */
    public static String textNonPositiveEQ() {
        String s1;
        if (Accessors.lengthSign() <= 0) {
            s1 = "\u06e1\u06e7\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Selects index i in the ListPanel under ArrayUtil > 0; panelSelection reads the index back
     * under Accessors < 0.
     */
    public static void selectInPanel(Object o1, int i) {
        if (ArrayUtil.lengthSign() > 0) {
            ((ListPanel) o1).select(i);
        }
    }

    /**
     * Appends a float such as 2.5f as "2.5" and returns the same buffer; null when ArrayUtil's
     * sign is not positive.
     */
    public static StringBuffer appendFloat(Object o1, float f1) {
        StringBuffer buffer;
        if (ArrayUtil.lengthSign() > 0) {
            buffer = ((StringBuffer) o1).append(f1);
        } else {
            buffer = null;
        }
        return buffer;
    }

    /**
     * Literal for a non-negative Defaults sign.
     */
    public static String textNonNegativeER() {
        String s1;
        if (Defaults.lengthSign() >= 0) {
            s1 = "\u06df\u06e1\u06e4";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Shuts the controller down for StringPool sign zero or above.
     */
    public static void shutdownController() {
        if (StringPool.lengthSign() >= 0) {
            MainController.shutdown();
        }
    }

    /**
     * Point.epilogue for a non-negative StringPool sign.
     */
    public static String epilogueText() {
        String epilogue;
        if (StringPool.lengthSign() >= 0) {
            epilogue = Point.epilogue;
        } else {
            epilogue = null;
        }
        return epilogue;
    }

    /**
     * GameScreen.queuedItems for a positive StringPool sign.
     */
    public static Item[] screenQueuedItems() {
        Item[] queuedItems;
        if (StringPool.lengthSign() > 0) {
            queuedItems = GameScreen.queuedItems;
        } else {
            queuedItems = null;
        }
        return queuedItems;
    }

    /**
     * Draws the string with the font on the surface at the three ints under a negative
     * StringDecoder sign.
     */
    public static void drawText(Object o1, Object o2, Object o3, int i, int i1, int i2) {
        if (StringDecoder.lengthSign() < 0) {
            ((BitmapFont) o1).drawText((Surface) o2, (String) o3, i, i1, i2);
        }
    }

    /**
     * Board.timer short under a negative StringDecoder sign.
     */
    public static short boardTimer(Object o1) {
        short timer;
        if (StringDecoder.lengthSign() < 0) {
            timer = ((Board) o1).timer;
        } else {
            timer = 0;
        }
        return timer;
    }

    /**
     * Repaints the Display when StringDecoder's sign is not positive.
     */
    public static void repaintDisplay() {
        if (StringDecoder.lengthSign() <= 0) {
            Display.repaint();
        }
    }

    /**
     * Literal for a positive Defaults sign.
     */
    public static String textPositiveES() {
        String s1;
        if (Defaults.lengthSign() > 0) {
            s1 = "\u06df\u06df\u06e2";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * ListPanel.selectedIndex under a negative Accessors sign; 0 otherwise, the same as selecting
     * the first entry.
     */
    public static int panelSelection(Object o1) {
        int selectedIndex;
        if (Accessors.lengthSign() < 0) {
            selectedIndex = ((ListPanel) o1).selectedIndex;
        } else {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    /**
     * Option.checked for a non-positive StringDecoder sign.
     */
    public static boolean optionChecked(Object o1) {
        boolean checked;
        if (StringDecoder.lengthSign() <= 0) {
            checked = ((Option) o1).checked;
        } else {
            checked = false;
        }
        return checked;
    }

    /**
     * Literal for a non-negative ArrayUtil sign.
     */
    public static String textNonNegativeET() {
        String s1;
        if (ArrayUtil.lengthSign() >= 0) {
            s1 = "\u06e5\u06e3\u06e8";
        } else {
            s1 = null;
        }
        return s1;
    }

    /**
     * Passes three ints and two booleans to Session2.configure in argument order, only under a
     * positive ArrayUtil sign.
     */
    public static void configureSession(Object o1, int i, int i1, int i2, boolean z, boolean z1) {
        if (ArrayUtil.lengthSign() > 0) {
            ((Session2) o1).configure(i, i1, i2, z, z1);
        }
    }

    /**
     * Board.cursor under a negative StringDecoder sign.
     */
    public static int boardCursor(Object o1) {
        int i;
        if (StringDecoder.lengthSign() < 0) {
            i = ((Board) o1).cursor;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Static Board.dirty under a negative FieldReader sign; false also reads as "clean".
     */
    public static boolean dirtyFlag() {
        boolean dirty;
        if (FieldReader.lengthSign() < 0) {
            dirty = Board.dirty;
        } else {
            dirty = false;
        }
        return dirty;
    }

    /**
     * Resets the shared clearFlag, which affects every caller of this class.
     */
    public static void clears() {
        clearFlag = false;
    }

    static {
        // Runs once when the class loads, before any static method here can be used.
        Static.regClass(150);
        // Called after registration, so its work runs in that order.
        cinitclone();
    }
}
