/*
 * Keeps a two-entry short table and a string decoder, alongside a large number of static one-step
 * helpers that read fields, call methods or cast Object arguments on other game and UI classes.
 * Nearly every helper first takes a guard value from one of seven classes (DisplayInfo,
 * ArrayUtil2, Audio, Lookups, MathUtil2, StringDecoder, ConnectionFactory) and tests its sign.
 * Depending on that test it performs its single action, or it returns null, zero or false, or does
 * nothing if it returns void. decrypt and xorDecode are the routines with loops: decrypt grows a
 * digit alphabet and a key over fifteen rounds, packs pairs of input characters into bytes,
 * resolves a marker string through decodePrimary or decodeFallback, and returns the bytes as text.
 * Those two decoders get shortTable through getShortTable and their ints through seedValue, so the
 * static initializer must have filled the table, and clears must not yet have emptied it, when
 * decrypt runs.
 */
package game.main;

import app.ui.Static;
import game.ConnectionFactory;
import app.ui.PageLoader;
import app.ui.ResourceTable;
import app.ui.TaskRunner;
import app.ui.TaskScheduler;
import app.ui.TimedTask;
import app.ui.AlarmTask;
import game.Tile;
import game.Animation;
import app.ui.OptionPopup;
import app.ui.Strings;
import app.ui.LevelData;
import app.ui.Animation2;
import app.ui.Rect;
import app.ui.TileMap;
import game.TileEntry;
import app.ui.DataCache;
import app.ui.EntityList;
import app.ui.SpriteFrame2;
import app.ui.MessageBuffer;
import app.ui.Playlist;
import app.ui.StringDecryptor;
import app.ui.Option;
import app.ui.Sprite;
import app.ui.ItemEntry;
import app.ui.Texture;
import app.ui.Layer;
import game.Item2;
import game.Tile2;
import game.Cursor;
import app.ui.Unit;
import game.chat;
import app.ui.Tile3;
import app.ui.ItemRegistry;
import app.ui.Stage;
import app.ui.ScrollController;
import app.ui.Timer;
import app.ui.Animation3;
import app.ui.AnimatedSprite;
import app.ui.Menu;
import app.ui.UiDraw;
import app.ui.ItemTable;
import app.ui.SyncTable;
import app.ui.StatusIcon;
import app.ui.TextResource;
import game.Dialog;
import app.ui.Unit2;
import app.ui.PacketBuffer;
import app.ui.PacketWriter;
import app.ui.Tracker;
import app.ui.GameState;
import app.ui.NetworkClient;
import app.ui.GameMenu;
import app.ui.Widget;
import app.ui.Point2;
import game.GameScreen;
import app.ui.SyncVector;
import app.ui.DialogManager;
import game.Message3;
import app.ui.BytecodeEmitter;
import app.ui.TrigMath;
import app.ui.SpriteData;
import app.ui.LayoutConstants;
import app.ui.MapRenderer;
import app.ui.GameScreen2;
import game.StringUtil;
import game.Config;
import app.ui.Worker;
import app.ui.CacheRecord;
import app.ui.SocketSession;
import game.GameCanvas;
import app.ui.TextInputField;
import app.ui.BitmapFont;
import game.Painter;
import app.ui.Entity2;
import app.ui.SharedBuffers;
import game.Actor;
import game.Scene;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

/**
 * Every member is static, so callers use the helpers without an instance. Of the methods shown,
 * only cinitclone, getShortTable and clears touch shortTable directly, and decrypt reaches it only
 * through getShortTable.
 */
public class StringTable {
    /**
     * Two-entry table that decrypt passes to decodePrimary and decodeFallback along with three
     * computed ints. It is set to null by clears, after which getShortTable hands out null until
     * cinitclone runs again.
     */
    private static short[] shortTable;
    /**
     * Public and mutable. It holds -36, which is the hex literal -0x24, when the class loads.
     */
    public static int seed = -0x24;
    static {
        // Runs once at class initialization. The class registers with Static before cinitclone
        // fills shortTable, so any call back into this class made from regClass would still see
        // shortTable as null.
        Static.regClass(62);
        cinitclone();
    }
    
    /**
     * Public, so other code can refill the table after clears has emptied it. Each call replaces
     * the reference with a newly allocated array instead of reusing the old one.
     */
    public static void cinitclone() {
        shortTable = new short[] { 1622, 1071 };
    }
    
    /**
     * Casts value to String before comparing. When DisplayInfo.guard() is positive, a non-String
     * value throws ClassCastException and a null value throws NullPointerException. other may be
     * anything, and a non-String other simply gives false. A zero or negative guard answers false
     * even for equal strings.
     */
    public static boolean stringEquals(Object value, Object other) {
        boolean result;
        if (DisplayInfo.guard() > 0) {
            result = ((String)value).equals(other);
        }
        else {
            result = false;
        }
        return result;
    }
    
    /**
     * Exposes Strings.caption only while ArrayUtil2.guard() is strictly positive. A guard of zero
     * or below returns null, which callers cannot tell apart from a caption that is itself null.
     */
    public static String getCaption() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = Strings.caption;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns a fixed three-character constant when Audio.guard() is zero or negative, and null
     * otherwise. The constant differs from the one seedKeyGarnet returns only in its last
     * character, and both use the same guard test, so swapping the two calls changes the value
     * without any error.
     */
    public static String seedKeyAmber() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e5\u06e7\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads Animation3.mode when the Lookups guard is not positive. Compare seedKeyBasalt, which
     * tests the same guard with a strict negative test: with Lookups.guard() equal to 0, this
     * method reads the field while that one returns null.
     */
    public static byte getAnimationMode(Object value) {
        byte result;
        if (Lookups.guard() <= 0) {
            result = ((Animation3)value).mode;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyBasalt() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e1\u06df\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads the static CacheRecord.priority, not a field of an argument. Under the strict negative
     * Lookups test, a zero guard yields 0, the same value a stored priority of zero would give.
     */
    public static int getCachePriority() {
        int result;
        if (Lookups.guard() < 0) {
            result = CacheRecord.priority;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyCobalt() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e0\u06e1\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCoral() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e2\u06e1\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCopper() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e1\u06e2\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Casts value to Item2 and reads amount when StringDecoder.guard() is negative; in that case a
     * null value throws NullPointerException. A zero or positive guard returns 0 without touching
     * value, so a null argument then causes no error.
     */
    public static int getItemAmount(Object value) {
        int result;
        if (StringDecoder.guard() < 0) {
            result = ((Item2)value).amount;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Two-character constant that is also the first two characters of what seedKeyGold,
     * seedKeyOnyx and seedKeyProcyon return. A prefix test on these values would therefore match
     * all four. It is returned for a non-negative DisplayInfo guard.
     */
    public static String seedKeyCrimson() {
        String result;
        if (DisplayInfo.guard() >= 0) {
            result = "\u06e6\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyEbony() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = "\u06e8\u06e5\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyEmerald() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e3\u06e7\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyFlint() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e5\u06e1\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyGarnet() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e5\u06e7\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns the static MainCanvas.uiDraw reference itself when MathUtil2.guard() is positive, so
     * state changed through the result is the canvas's own drawing object. Any other guard gives
     * null.
     */
    public static UiDraw getUiDraw() {
        UiDraw result;
        if (MathUtil2.guard() > 0) {
            result = MainCanvas.uiDraw;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Forwards index to GameState.applyCommand on the cast value, but only for a positive
     * ConnectionFactory guard. With any other guard the call is dropped, and the caller gets no
     * signal that the command was not applied.
     */
    public static void applyStateCommand(Object value, int index) {
        if (ConnectionFactory.guard() > 0) {
            ((GameState)value).applyCommand(index);
        }
    }
    
    public static String getHeading() {
        String result;
        if (Audio.guard() <= 0) {
            result = Strings.heading;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getSubtitle() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = Strings.subtitle;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyGold() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e6\u06e8\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyGranite() {
        String result;
        if (Audio.guard() < 0) {
            result = "\u06e2\u06e4\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyIndigo() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e2\u06e5\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Triggers GameScreen.refresh only when Audio.guard() is negative. The method returns nothing,
     * so a skipped refresh cannot be detected from the call.
     */
    public static void refreshScreen() {
        if (Audio.guard() < 0) {
            GameScreen.refresh();
        }
    }
    
    /**
     * Passes value to System.getProperty after a String cast when StringDecoder.guard() is zero or
     * below. A null key makes System.getProperty throw NullPointerException. An undefined key
     * returns null, the same result a positive guard gives.
     */
    public static String getSystemProperty(Object value) {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = System.getProperty((String)value);
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads the static GameState.paused flag for a non-negative ConnectionFactory guard. A
     * negative guard reports false, so callers see "not paused" rather than an error.
     */
    public static boolean isPaused() {
        boolean result;
        if (ConnectionFactory.guard() >= 0) {
            result = GameState.paused;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyIron() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e4\u06e4\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyIvory() {
        String result;
        if (Audio.guard() < 0) {
            result = "\u06e3\u06e3\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getBanner() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = Strings.banner;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Delegates the check to TaskScheduler.isDue for a positive ArrayUtil2 guard, passing time
     * through unchanged as a long. Any other guard returns false, which a caller polling in a loop
     * would read as "not yet due".
     */
    public static boolean isTaskDue(long time) {
        boolean result;
        if (ArrayUtil2.guard() > 0) {
            result = TaskScheduler.isDue(time);
        }
        else {
            result = false;
        }
        return result;
    }
    
    /**
     * Reads startTime from a GameScreen instance, unlike most GameScreen helpers here, which read
     * static fields such as items or mode. Returns 0L unless Lookups.guard() is strictly negative.
     */
    public static long getScreenStartTime(Object value) {
        long result;
        if (Lookups.guard() < 0) {
            result = ((GameScreen)value).startTime;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    public static String seedKeyJade() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = "\u06e1\u06e2\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyJasper() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e3\u06e3\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyLapis() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06e7\u06e0\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getScreenFrame() {
        int result;
        if (Lookups.guard() < 0) {
            result = GameScreen2.frame;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static boolean isSchedulerRunning() {
        boolean result;
        if (DisplayInfo.guard() >= 0) {
            result = TaskScheduler.running;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyMarble() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e2\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns the GameScreen.items array reference itself, so writes into the result change the
     * shared array. A positive Lookups guard yields null.
     */
    public static Item2[] getItems() {
        Item2[] result;
        if (Lookups.guard() <= 0) {
            result = GameScreen.items;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static boolean canRunTasks() {
        boolean result;
        if (MathUtil2.guard() > 0) {
            result = TaskScheduler.canRun();
        }
        else {
            result = false;
        }
        return result;
    }
    
    /**
     * Reads TaskRunner.lastRun as a long. A negative ConnectionFactory guard yields 0L, which
     * cannot be told apart from a stored value of zero.
     */
    public static long getLastRun() {
        long result;
        if (ConnectionFactory.guard() >= 0) {
            result = TaskRunner.lastRun;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    public static String seedKeyMica() {
        String result;
        if (Audio.guard() < 0) {
            result = "\u06e4\u06e4\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyNickel() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06df\u06e2\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static long getEntryCreated(Object value) {
        long result;
        if (Audio.guard() < 0) {
            result = ((ItemEntry)value).created;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    public static long getUnitLastSeen(Object value) {
        long result;
        if (ConnectionFactory.guard() > 0) {
            result = ((Unit2)value).lastSeen;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    /**
     * Reads the team byte of a Unit2 argument. getUnitLastSeen and getUnitHealth read other fields
     * of the same type under ConnectionFactory and DisplayInfo tests, so one unit's fields can be
     * reachable through some of these helpers and not others.
     */
    public static byte getUnitTeam(Object value) {
        byte result;
        if (Lookups.guard() <= 0) {
            result = ((Unit2)value).team;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Returns the shared GameScreen.effects vector for a negative StringDecoder guard. getQueue
     * and getSceneLayers expose other SyncVector instances the same way, and removeVectorElement
     * accepts any of them.
     */
    public static SyncVector getEffects() {
        SyncVector result;
        if (StringDecoder.guard() < 0) {
            result = GameScreen.effects;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Works like stringEquals but without a cast: any non-null value may be compared, and its own
     * equals method decides. A null value throws NullPointerException only when
     * DisplayInfo.guard() is positive; otherwise the answer is false.
     */
    public static boolean objectEquals(Object value, Object other) {
        boolean result;
        if (DisplayInfo.guard() > 0) {
            result = value.equals(other);
        }
        else {
            result = false;
        }
        return result;
    }
    
    /**
     * Returns the Strings.captions array by reference. With a zero or negative MathUtil2 guard,
     * callers get null rather than an empty array, so a loop over the result needs a null check
     * first.
     */
    public static String[] getCaptions() {
        String[] result;
        if (MathUtil2.guard() > 0) {
            result = Strings.captions;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyObsidian() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e0\u06e3\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getItemKind(Object value) {
        int result;
        if (DisplayInfo.guard() >= 0) {
            result = ((Item2)value).kind;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Reads Actor.dead for a positive ArrayUtil2 guard. Any other guard answers false, so a failed
     * guard makes every actor passed in look alive.
     */
    public static boolean isActorDead(Object value) {
        boolean result;
        if (ArrayUtil2.guard() > 0) {
            result = ((Actor)value).dead;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static boolean isConnected() {
        boolean result;
        if (DisplayInfo.guard() >= 0) {
            result = SocketSession.connected;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyOnyx() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = "\u06e6\u06e8\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyOpal() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e0\u06e3\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getDialogResult(Object value) {
        int result;
        if (StringDecoder.guard() < 0) {
            result = ((Dialog)value).result;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getScreenOffset() {
        int result;
        if (StringDecoder.guard() <= 0) {
            result = GameScreen2.offset;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyPearl() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e5\u06e1\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getTileColumn(Object value) {
        int result;
        if (MathUtil2.guard() > 0) {
            result = ((Tile2)value).column;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String getMessage() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = Strings.message;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String[] getHeadings() {
        String[] result;
        if (ConnectionFactory.guard() >= 0) {
            result = Strings.headings;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads the static GameScreen.mode as a byte for a strictly positive ConnectionFactory guard.
     * A zero guard, which getBanner and getUnits accept, yields 0 here.
     */
    public static byte getScreenMode() {
        byte result;
        if (ConnectionFactory.guard() > 0) {
            result = GameScreen.mode;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Removes other from the SyncTable passed as value and returns whatever remove returns,
     * provided the StringDecoder guard is negative. Otherwise the table is left unchanged and null
     * comes back.
     */
    public static Object removeFromTable(Object value, Object other) {
        Object result;
        if (StringDecoder.guard() < 0) {
            result = ((SyncTable)value).remove(other);
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns PacketBuffer.output() for a non-positive Audio guard. The partner getInput uses
     * MathUtil2 with a strict positive test, so a buffer's output and input streams can be
     * reachable under different guard states.
     */
    public static DataOutputStream getOutput(Object value) {
        DataOutputStream result;
        if (Audio.guard() <= 0) {
            result = ((PacketBuffer)value).output();
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getNotice() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = Strings.notice;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getLineHeight() {
        int result;
        if (DisplayInfo.guard() > 0) {
            result = UiDraw.lineHeight;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Passes value to MainCanvas.attach after a SharedBuffers cast, for a positive DisplayInfo
     * guard. bindPainter and fillBuffers take the same type but test other guards.
     */
    public static void attachBuffers(Object value) {
        if (DisplayInfo.guard() > 0) {
            MainCanvas.attach((SharedBuffers)value);
        }
    }
    
    public static String seedKeyPewter() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e7\u06df\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getMenuIndex(Object value) {
        int result;
        if (Lookups.guard() <= 0) {
            result = ((Menu)value).index;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static Unit[] getUnits() {
        Unit[] result;
        if (ConnectionFactory.guard() >= 0) {
            result = GameScreen.units;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static byte getScreenPhase() {
        byte result;
        if (StringDecoder.guard() < 0) {
            result = GameScreen.phase;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyQuartz() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06e0\u06e5\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getScreenCursor() {
        int result;
        if (ConnectionFactory.guard() > 0) {
            result = GameScreen.cursor;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Returns the ids array of an EntityList argument by reference. A null value throws
     * NullPointerException when ConnectionFactory.guard() is zero or above.
     */
    public static int[] getEntityIds(Object value) {
        int[] result;
        if (ConnectionFactory.guard() >= 0) {
            result = ((EntityList)value).ids;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Casts all three Object arguments before calling emit, so a wrong type in value, other or
     * third throws ClassCastException when ConnectionFactory.guard() is positive. A null other or
     * third passes the casts and reaches emit as null.
     */
    public static void emitCode(Object value, Object other, Object third, int index) {
        if (ConnectionFactory.guard() > 0) {
            ((BytecodeEmitter)value).emit((String)other, (Option)third, index);
        }
    }
    
    public static boolean isKeyLocked() {
        boolean result;
        if (Lookups.guard() <= 0) {
            result = GameCanvas.keyLocked;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyRuby() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = "\u06df\u06e1\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static boolean isMuted() {
        boolean result;
        if (ConnectionFactory.guard() > 0) {
            result = GameState.muted;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyRust() {
        String result;
        if (Audio.guard() < 0) {
            result = "\u06e3\u06e4\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeySable() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e2\u06e0\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns StringUtil.hash(index) for a positive ArrayUtil2 guard and 0 otherwise, so a 0 from
     * this method does not prove that the hash itself is 0.
     */
    public static int hashValue(int index) {
        int result;
        if (ArrayUtil2.guard() > 0) {
            result = StringUtil.hash(index);
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String getHint() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = Strings.hint;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static short getSpriteFrameId(Object value) {
        short result;
        if (Lookups.guard() < 0) {
            result = ((Sprite)value).frameId;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Calls Config.save on the cast value when Lookups.guard() is zero or below. loadConfig tests
     * ArrayUtil2 instead, so a save and the matching load can be gated by different guards.
     */
    public static void saveConfig(Object value) {
        if (Lookups.guard() <= 0) {
            ((Config)value).save();
        }
    }
    
    public static Option getClientOption(Object value) {
        Option result;
        if (DisplayInfo.guard() > 0) {
            result = ((NetworkClient)value).option;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeySapphire() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06df\u06e3\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static TrigMath getTrig() {
        TrigMath result;
        if (Lookups.guard() <= 0) {
            result = MainCanvas.trig;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads interval from a TaskRunner instance, while getLastRun reads the static
     * TaskRunner.lastRun. The two are gated by DisplayInfo and ConnectionFactory respectively.
     */
    public static int getTaskInterval(Object value) {
        int result;
        if (DisplayInfo.guard() > 0) {
            result = ((TaskRunner)value).interval;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Calls GameCanvas.isReady rather than reading a field. With a positive Lookups guard it
     * answers false without calling it, so a ready canvas can still be reported as not ready.
     */
    public static boolean isCanvasReady(Object value) {
        boolean result;
        if (Lookups.guard() <= 0) {
            result = ((GameCanvas)value).isReady();
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static boolean isSpriteDataLoaded(Object value) {
        boolean result;
        if (Lookups.guard() <= 0) {
            result = ((SpriteData)value).loaded;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyScarlet() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = "\u06e0\u06e3\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeySilver() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e3\u06df\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static boolean isMapDirty(Object value) {
        boolean result;
        if (Lookups.guard() <= 0) {
            result = ((TileMap)value).dirty;
        }
        else {
            result = false;
        }
        return result;
    }
    
    /**
     * Restarts a game.Animation, a different type from app.ui Animation2 and Animation3, when the
     * Lookups guard is not positive. Any other guard leaves it untouched.
     */
    public static void restartAnimation(Object value) {
        if (Lookups.guard() <= 0) {
            ((Animation)value).restart();
        }
    }
    
    public static int getCanvasFrameCount(Object value) {
        int result;
        if (DisplayInfo.guard() >= 0) {
            result = ((GameCanvas)value).frameCount;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeySlate() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e8\u06e0\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Closes value as an InputStream only when Lookups.guard() is negative. An IOException from
     * close propagates to the caller, while a skipped close leaves the stream open. closeDataInput
     * handles DataInputStream values under a different guard.
     */
    public static void closeInput(Object value) throws IOException {
        if (Lookups.guard() < 0) {
            ((InputStream)value).close();
        }
    }
    
    public static String seedKeySteel() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e2\u06e1\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getPlaylistLength(Object value) {
        int result;
        if (StringDecoder.guard() < 0) {
            result = ((Playlist)value).length;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * One of several GameScreen item arrays (items, itemsHeld, itemsWorn, itemsStored,
     * itemsOffered, itemsPending, itemsShown), each behind its own guard test. This one needs a
     * strictly negative Lookups guard, whereas getItems accepts zero as well.
     */
    public static Item2[] getItemsHeld() {
        Item2[] result;
        if (Lookups.guard() < 0) {
            result = GameScreen.itemsHeld;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns the static ScrollController.instance for a positive ArrayUtil2 guard. Otherwise it
     * returns null, and it also returns null if that field holds null.
     */
    public static ScrollController getScrollController() {
        ScrollController result;
        if (ArrayUtil2.guard() > 0) {
            result = ScrollController.instance;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getScreenPage() {
        int result;
        if (Audio.guard() < 0) {
            result = GameScreen.page;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyTin() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06e7\u06e2\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyTopaz() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06df\u06e4\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Calls StringUtil.clear when ConnectionFactory.guard() is zero or above. It touches only
     * StringUtil; shortTable in this class is emptied separately by clears.
     */
    public static void clearStrings() {
        if (ConnectionFactory.guard() >= 0) {
            StringUtil.clear();
        }
    }
    
    /**
     * Returns Worker.describe(index) when MathUtil2.guard() is zero or above. getWorkCount and
     * lookupWork query Worker under DisplayInfo and ConnectionFactory tests.
     */
    public static String describeWork(int index) {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = Worker.describe(index);
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * One of the PacketWriter forwarding helpers: each casts value to PacketWriter and passes its
     * argument through unchanged. This one writes a request number for a non-positive Audio guard.
     * Otherwise nothing is written and the caller gets no indication.
     */
    public static void writeRequest(Object value, int index) {
        if (Audio.guard() <= 0) {
            ((PacketWriter)value).writeRequest(index);
        }
    }
    
    public static String getTip() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = Strings.tip;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static boolean isOnline() {
        boolean result;
        if (MathUtil2.guard() >= 0) {
            result = GameState.online;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String getLabel() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = Strings.label;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Asks MapRenderer.isVisible(index) statically, without a renderer instance. A zero or
     * positive Audio guard gives false, which reads as "not visible".
     */
    public static boolean isMapVisible(int index) {
        boolean result;
        if (Audio.guard() < 0) {
            result = MapRenderer.isVisible(index);
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyUmber() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e8\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static boolean isStateLoaded() {
        boolean result;
        if (DisplayInfo.guard() > 0) {
            result = GameState.loaded;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyZinc() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06e7\u06e3\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyAlder() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e0\u06e3\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyAsh() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e5\u06e8\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads the step byte of an Animation3. getAnimationMode and getAnimationPhase read its other
     * bytes under a non-positive Lookups test, while this one needs a negative Audio guard.
     */
    public static byte getAnimationStep(Object value) {
        byte result;
        if (Audio.guard() < 0) {
            result = ((Animation3)value).step;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getRectLeft(Object value) {
        int result;
        if (Lookups.guard() < 0) {
            result = ((Rect)value).left;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyAspen() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e8\u06e5\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getPlaylistTitle(Object value) {
        String result;
        if (StringDecoder.guard() < 0) {
            result = ((Playlist)value).title;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyBeech() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e5\u06e6\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getLegend() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = Strings.legend;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Unboxes value as a Short for a positive ArrayUtil2 guard. A null value then throws
     * NullPointerException during unboxing, and any other boxed type, including Integer, throws
     * ClassCastException. With another guard it returns 0 and never inspects value.
     */
    public static short toShort(Object value) {
        short result;
        if (ArrayUtil2.guard() > 0) {
            result = (Short)value;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyBirch() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e8\u06e5\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Fetches the shared writer from PacketWriter.getInstance when Lookups.guard() is negative.
     * The write helpers below take such a writer as their value argument, so passing them a null
     * from this method makes them throw NullPointerException whenever their own guards pass.
     */
    public static PacketWriter getPacketWriter() {
        PacketWriter result;
        if (Lookups.guard() < 0) {
            result = PacketWriter.getInstance();
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCedar() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e6\u06e5\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Texture[] getStateTextures(Object value) {
        Texture[] result;
        if (ConnectionFactory.guard() >= 0) {
            result = ((GameState)value).textures;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getNote() {
        String result;
        if (Lookups.guard() < 0) {
            result = Strings.note;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCherry() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = "\u06e3\u06e6\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyElm() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e0\u06e1\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getRemark() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = Strings.remark;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Passes value straight to Audio.seedValue when StringDecoder.guard() is zero or below, and
     * returns 0 otherwise. decrypt XORs each of its constants with this result, so a 0 here leaves
     * the constant unchanged; for example, 0x1ac8ef ^ 0 stays 1755375.
     */
    public static int seedValue(Object value) {
        int result;
        if (StringDecoder.guard() <= 0) {
            result = Audio.seedValue(value);
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String getStatus() {
        String result;
        if (Audio.guard() <= 0) {
            result = Strings.status;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyFir() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = "\u06e7\u06e6\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Casts value to byte[] and passes it with index to the static MapRenderer.load, for a
     * non-positive StringDecoder guard. loadTileMap also takes a byte array, but loads it into a
     * TileMap instance under an ArrayUtil2 test.
     */
    public static void loadRenderedMap(int index, Object value) {
        if (StringDecoder.guard() <= 0) {
            MapRenderer.load(index, (byte[])value);
        }
    }
    
    /**
     * Reads the code of a StringDecryptor argument for a positive ArrayUtil2 guard.
     * isDecryptorEnabled reads the same object's enabled flag under a StringDecoder test.
     */
    public static int getDecryptorCode(Object value) {
        int result;
        if (ArrayUtil2.guard() > 0) {
            result = ((StringDecryptor)value).code;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getPainterColor(Object value) {
        int result;
        if (DisplayInfo.guard() > 0) {
            result = ((Painter)value).color;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyHazel() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = "\u06e5\u06e8\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyHolly() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e4\u06e6\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Item2[] getItemsWorn() {
        Item2[] result;
        if (MathUtil2.guard() >= 0) {
            result = GameScreen.itemsWorn;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyJuniper() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06df\u06e6\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyLarch() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = "\u06e2\u06e2\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void writeId(Object value, int index) {
        if (Audio.guard() <= 0) {
            ((PacketWriter)value).writeId(index);
        }
    }
    
    public static String seedKeyLaurel() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e8\u06e4\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyLinden() {
        String result;
        if (Audio.guard() < 0) {
            result = "\u06e5\u06e3\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads GameState.version as a short. The fallback 0 for a zero or positive StringDecoder
     * guard matches a real version of 0.
     */
    public static short getStateVersion(Object value) {
        short result;
        if (StringDecoder.guard() < 0) {
            result = ((GameState)value).version;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String getSummary() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = Strings.summary;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getWorkCount() {
        int result;
        if (DisplayInfo.guard() > 0) {
            result = Worker.count();
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Returns the shared StringUtil.words array, the same reference on every call, but only for a
     * negative Audio guard.
     */
    public static String[] getWords() {
        String[] result;
        if (Audio.guard() < 0) {
            result = StringUtil.words;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyMaple() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e3\u06e4\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyOak() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = "\u06e4\u06e0\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyOlive() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e8\u06e3\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getDetail() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = Strings.detail;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyPalm() {
        String result;
        if (DisplayInfo.guard() >= 0) {
            result = "\u06e6\u06e4\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String[] getLabels() {
        String[] result;
        if (ConnectionFactory.guard() > 0) {
            result = Strings.labels;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads the Option held by a Widget. getClientOption and getPopupOption read options from
     * NetworkClient and OptionPopup, and getOptionValue then reads an option's value.
     */
    public static Option getWidgetOption(Object value) {
        Option result;
        if (DisplayInfo.guard() > 0) {
            result = ((Widget)value).option;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * StringBuffer.append(Object) appends String.valueOf(other), so a null other adds the four
     * characters "null", and the same buffer is returned for chaining. This happens only for a
     * negative Lookups guard; otherwise the buffer is untouched and null is returned.
     */
    public static StringBuffer appendObject(Object value, Object other) {
        StringBuffer result;
        if (Lookups.guard() < 0) {
            result = ((StringBuffer)value).append(other);
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getStageNumber(Object value) {
        int result;
        if (ConnectionFactory.guard() > 0) {
            result = ((Stage)value).number;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Calls reset on value as a DataInputStream for a non-positive Audio guard.
     * DataInputStream.reset defers to the wrapped stream, so it throws IOException when that
     * stream has no mark set or does not support marks, and the exception reaches the caller.
     */
    public static void resetInput(Object value) throws IOException {
        if (Audio.guard() <= 0) {
            ((DataInputStream)value).reset();
        }
    }
    
    public static boolean isScreenBusy() {
        boolean result;
        if (StringDecoder.guard() < 0) {
            result = GameScreen.busy;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyPine() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = "\u06e2\u06e3\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns LevelData.tiles by reference for a non-positive Lookups guard, and null otherwise,
     * so indexing the result needs a null check.
     */
    public static short[] getLevelTiles(Object value) {
        short[] result;
        if (Lookups.guard() <= 0) {
            result = ((LevelData)value).tiles;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String[] getMessages() {
        String[] result;
        if (ArrayUtil2.guard() > 0) {
            result = Strings.messages;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int[] getMenuOffsets(Object value) {
        int[] result;
        if (MathUtil2.guard() > 0) {
            result = ((GameMenu)value).offsets;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyPoplar() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e4\u06e1\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static byte getAnimationPhase(Object value) {
        byte result;
        if (Lookups.guard() <= 0) {
            result = ((Animation3)value).phase;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getItemLevel(Object value) {
        int result;
        if (MathUtil2.guard() > 0) {
            result = ((Item2)value).level;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String getMessageText(Object value) {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = ((Message3)value).text;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyRowan() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e4\u06e4\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeySpruce() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e0\u06e1\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Casts value to String for ResourceTable.load, but only under a positive ConnectionFactory
     * guard; a non-String value then throws ClassCastException. Under any other guard nothing is
     * loaded.
     */
    public static void loadResource(Object value) {
        if (ConnectionFactory.guard() > 0) {
            ResourceTable.load((String)value);
        }
    }
    
    public static String seedKeyWillow() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = "\u06e8\u06df\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Passes number as a short to PacketWriter.writeShort for a negative Lookups guard. A caller
     * holding an int must narrow it first; for example, 70000 becomes 4464 after the cast because
     * only the low 16 bits survive.
     */
    public static void writeShort(Object value, short number) {
        if (Lookups.guard() < 0) {
            ((PacketWriter)value).writeShort(number);
        }
    }
    
    /**
     * Loads into the cast Config for a non-negative ArrayUtil2 guard. saveConfig performs the
     * opposite operation under a Lookups test.
     */
    public static void loadConfig(Object value) {
        if (ArrayUtil2.guard() >= 0) {
            ((Config)value).load();
        }
    }
    
    public static void wakeScheduler() {
        if (DisplayInfo.guard() >= 0) {
            TaskScheduler.wake();
        }
    }
    
    public static boolean isChatHsl() {
        boolean result;
        if (DisplayInfo.guard() > 0) {
            result = chat.hsl;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static Item2[] getPlaylistItems(Object value) {
        Item2[] result;
        if (ConnectionFactory.guard() >= 0) {
            result = ((Playlist)value).items;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyYew() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06df\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getPlaylistLabel(Object value) {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = ((Playlist)value).label;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Asks Scene, statically, whether it contains value cast to Tile3. A value of another type
     * throws ClassCastException when Audio.guard() is zero or below.
     */
    public static boolean sceneContains(Object value) {
        boolean result;
        if (Audio.guard() <= 0) {
            result = Scene.contains((Tile3)value);
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String getFooter() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = Strings.footer;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCrane() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e0\u06e6\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Asks the static Config.hasOption after casting value to Option. A null value passes the cast
     * and reaches hasOption unchanged.
     */
    public static boolean hasConfigOption(Object value) {
        boolean result;
        if (ConnectionFactory.guard() >= 0) {
            result = Config.hasOption((Option)value);
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static int lookupWork(int index) {
        int result;
        if (ConnectionFactory.guard() > 0) {
            result = Worker.lookup(index);
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Returns the SocketConnection object stored in a TextInputField argument itself, not a new
     * connection, for a non-negative ArrayUtil2 guard.
     */
    public static SocketConnection getInputConnection(Object value) {
        SocketConnection result;
        if (ArrayUtil2.guard() >= 0) {
            result = ((TextInputField)value).connection;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCrow() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06df\u06e7\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyDove() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e5\u06e5\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Item2[] getItemsStored() {
        Item2[] result;
        if (MathUtil2.guard() >= 0) {
            result = GameScreen.itemsStored;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyEagle() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e2\u06e2\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyFalcon() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e4\u06e8\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getHeader() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = Strings.header;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyFinch() {
        String result;
        if (Audio.guard() < 0) {
            result = "\u06e7\u06e6\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyGull() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e4\u06e4\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static byte getTileFlags(Object value) {
        byte result;
        if (DisplayInfo.guard() > 0) {
            result = ((Tile2)value).flags;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Forwards four ints to SharedBuffers.fill in the given order for a non-positive Lookups
     * guard. The helper does no range checking of its own.
     */
    public static void fillBuffers(Object value, int index, int index2, int index3, int index4) {
        if (Lookups.guard() <= 0) {
            ((SharedBuffers)value).fill(index, index2, index3, index4);
        }
    }
    
    public static String seedKeyHawk() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e2\u06e0\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Single-character constant, shorter than the three-character strings most seedKey methods
     * return. It is returned only for a positive ArrayUtil2 guard.
     */
    public static String seedKeyHeron() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getTileRow(Object value) {
        int result;
        if (MathUtil2.guard() > 0) {
            result = ((Tile2)value).row;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Reads one block through Worker.readBlock from value cast to DataInputStream, for a positive
     * DisplayInfo guard. Because this helper declares no IOException, Worker.readBlock cannot
     * throw that checked exception either, unlike the DataInputStream calls in readBoolean and
     * readUnsignedByte.
     */
    public static byte[] readBlock(Object value) {
        byte[] result;
        if (DisplayInfo.guard() > 0) {
            result = Worker.readBlock((DataInputStream)value);
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyJay() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e6\u06e7\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String[] getNotices() {
        String[] result;
        if (ArrayUtil2.guard() > 0) {
            result = Strings.notices;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getSpriteWidth(Object value) {
        int result;
        if (ConnectionFactory.guard() >= 0) {
            result = ((SpriteData)value).width;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyKite() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e6\u06e5\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads the static TextInputField.active flag. getInputText reads the static text field, while
     * getInputValue and getInputConnection read per-instance fields.
     */
    public static boolean isInputActive() {
        boolean result;
        if (DisplayInfo.guard() >= 0) {
            result = TextInputField.active;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyLark() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e6\u06e7\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getTagline() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = Strings.tagline;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Checks StringUtil.hasEntry(index) with a non-positive Lookups guard. isStringFlagged and
     * storeString address the same StringUtil by index under other guards.
     */
    public static boolean hasStringEntry(int index) {
        boolean result;
        if (Lookups.guard() <= 0) {
            result = StringUtil.hasEntry(index);
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static boolean isTrackerEnabled() {
        boolean result;
        if (ConnectionFactory.guard() > 0) {
            result = Tracker.enabled;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyMagpie() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = "\u06e6\u06e0\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getSceneY() {
        int result;
        if (MathUtil2.guard() >= 0) {
            result = Scene.y;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyOwl() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = "\u06e2\u06e7\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getConfigProfile() {
        int result;
        if (MathUtil2.guard() > 0) {
            result = Config.profile;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Returns ItemRegistry.table, the registry's shared SyncTable, for a non-negative MathUtil2
     * guard. removeFromTable can then delete entries from it.
     */
    public static SyncTable getRegistryTable() {
        SyncTable result;
        if (MathUtil2.guard() >= 0) {
            result = ItemRegistry.table;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyRaven() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e6\u06e1\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyRobin() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = "\u06e8\u06e0\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeySparrow() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e6\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Writes a command number through the cast PacketWriter when Lookups.guard() is zero or below.
     * writeRequest, writeId and writeTarget carry other ints under different guards.
     */
    public static void writeCommand(Object value, int index) {
        if (Lookups.guard() <= 0) {
            ((PacketWriter)value).writeCommand(index);
        }
    }
    
    public static int getCanvasTicks() {
        int result;
        if (Lookups.guard() < 0) {
            result = MainCanvas.ticks;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeySwan() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = "\u06e4\u06df\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Calls the static Actor.resetAll for a non-negative ArrayUtil2 guard, taking no Actor
     * argument, unlike the other Actor helpers here.
     */
    public static void resetActors() {
        if (ArrayUtil2.guard() >= 0) {
            Actor.resetAll();
        }
    }
    
    public static boolean isPageLoading() {
        boolean result;
        if (ArrayUtil2.guard() >= 0) {
            result = PageLoader.loading;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeySwift() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = "\u06e3\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyWren() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e7\u06e4\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyBadger() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = "\u06e3\u06e2\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyBear() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06e7\u06e8\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Calls GameCanvas.getState on the cast value for a positive DisplayInfo guard. A 0 result may
     * be a real state or the fallback.
     */
    public static int getCanvasState(Object value) {
        int result;
        if (DisplayInfo.guard() > 0) {
            result = ((GameCanvas)value).getState();
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyBeaver() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06df\u06e5\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int[] getScreenValues() {
        int[] result;
        if (Audio.guard() <= 0) {
            result = GameScreen.values;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static byte getScreenTab() {
        byte result;
        if (Lookups.guard() < 0) {
            result = GameScreen.tab;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static boolean isSceneActive(int index) {
        boolean result;
        if (Audio.guard() <= 0) {
            result = Scene.isActive(index);
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String[] getHints() {
        String[] result;
        if (ConnectionFactory.guard() >= 0) {
            result = Strings.hints;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Forwards a short array and three ints, in order, to Audio.decodeShorts. decrypt uses it to
     * produce its first marker. A negative MathUtil2 guard returns null instead of a decoded
     * string.
     */
    public static String decodePrimary(Object value, int index, int index2, int index3) {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = Audio.decodeShorts((short[])value, index, index2, index3);
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String[] getTips() {
        String[] result;
        if (Audio.guard() <= 0) {
            result = Strings.tips;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyBison() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e7\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads the GameState stored in SpriteData.state on the cast instance. getCurrentState instead
     * reads the static SpriteData.current, so the two can refer to different states.
     */
    public static GameState getSpriteState(Object value) {
        GameState result;
        if (MathUtil2.guard() >= 0) {
            result = ((SpriteData)value).state;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getItemSlot(Object value) {
        int result;
        if (MathUtil2.guard() >= 0) {
            result = ((Item2)value).slot;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getSpriteHeight(Object value) {
        int result;
        if (DisplayInfo.guard() >= 0) {
            result = ((SpriteData)value).height;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String getTitle() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = Strings.title;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getSubheading() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = Strings.subheading;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static SyncVector getQueue() {
        SyncVector result;
        if (Lookups.guard() < 0) {
            result = GameScreen.queue;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyBoar() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e1\u06e3\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCougar() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = "\u06e1\u06e5\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void writeTarget(Object value, int index) {
        if (MathUtil2.guard() >= 0) {
            ((PacketWriter)value).writeTarget(index);
        }
    }
    
    public static String seedKeyCoyote() {
        String result;
        if (Audio.guard() < 0) {
            result = "\u06e4\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static boolean isActorEnabled() {
        boolean result;
        if (Audio.guard() <= 0) {
            result = Actor.enabled;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static void unloadSprite(Object value) {
        if (DisplayInfo.guard() > 0) {
            ((SpriteData)value).unload();
        }
    }
    
    /**
     * Has the GameState in value handle the PacketBuffer in other, both cast, when Lookups.guard()
     * is zero or below. A packet passed while the guard is positive is dropped without being
     * handled.
     */
    public static void handlePacket(Object value, Object other) {
        if (Lookups.guard() <= 0) {
            ((GameState)value).handle((PacketBuffer)other);
        }
    }
    
    /**
     * Has the same argument shape as decodePrimary but calls DisplayInfo.decodeShorts under an
     * Audio guard. decrypt reaches it only when DisplayInfo.baseText() has returned an empty
     * string inside the marker loop.
     */
    public static String decodeFallback(Object value, int index, int index2, int index3) {
        String result;
        if (Audio.guard() <= 0) {
            result = DisplayInfo.decodeShorts((short[])value, index, index2, index3);
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyDeer() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06e0\u06e4\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyElk() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e8\u06e3\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getLayerDepth(Object value) {
        int result;
        if (Audio.guard() < 0) {
            result = ((Layer)value).depth;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String getBlurb() {
        String result;
        if (Lookups.guard() < 0) {
            result = Strings.blurb;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyFerret() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e2\u06e7\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Loads a byte array into the given TileMap instance for a positive ArrayUtil2 guard.
     * isMapDirty reads the same map's dirty flag under a Lookups test.
     */
    public static void loadTileMap(Object value, Object other) {
        if (ArrayUtil2.guard() > 0) {
            ((TileMap)value).load((byte[])other);
        }
    }
    
    public static String getMemo() {
        String result;
        if (Audio.guard() < 0) {
            result = Strings.memo;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns the static SpriteData.current state for a non-positive Lookups guard, independent of
     * any SpriteData instance.
     */
    public static GameState getCurrentState() {
        GameState result;
        if (Lookups.guard() <= 0) {
            result = SpriteData.current;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyFox() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e0\u06e4\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns GameMidlet.config, an int array shared by reference. getMidletName reads
     * GameMidlet.name under an ArrayUtil2 test instead of MathUtil2.
     */
    public static int[] getMidletConfig() {
        int[] result;
        if (MathUtil2.guard() > 0) {
            result = GameMidlet.config;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyHare() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e8\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Vector.lastElement throws NoSuchElementException on an empty vector, so this helper does too
     * when Audio.guard() is zero or below. With a positive guard it returns null even for a
     * non-empty vector.
     */
    public static Object lastElement(Object value) {
        Object result;
        if (Audio.guard() <= 0) {
            result = ((Vector)value).lastElement();
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Casts other to String before appending: a null other appends "null", and a non-String throws
     * ClassCastException. This helper uses StringBuilder while appendObject uses StringBuffer, and
     * the casts keep the two from being interchangeable.
     */
    public static StringBuilder appendString(Object value, Object other) {
        StringBuilder result;
        if (DisplayInfo.guard() >= 0) {
            result = ((StringBuilder)value).append((String)other);
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static long getLevelTimeLimit(Object value) {
        long result;
        if (DisplayInfo.guard() > 0) {
            result = ((LevelData)value).timeLimit;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    /**
     * Has the cast PacketWriter send a ping only for a positive MathUtil2 guard. sendClose,
     * sendInfo and sendRefresh follow the same shape with other guards.
     */
    public static void sendPing(Object value) {
        if (MathUtil2.guard() > 0) {
            ((PacketWriter)value).sendPing();
        }
    }
    
    public static int getSpriteFrames(Object value) {
        int result;
        if (Lookups.guard() <= 0) {
            result = ((SpriteData)value).frames;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String[] getNotes() {
        String[] result;
        if (ConnectionFactory.guard() >= 0) {
            result = Strings.notes;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Item2[] getItemsOffered() {
        Item2[] result;
        if (StringDecoder.guard() <= 0) {
            result = GameScreen.itemsOffered;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Partner of getOutput that returns PacketBuffer.input() for a positive MathUtil2 guard.
     * readBoolean, readUnsignedByte, resetInput and closeDataInput accept the stream it returns.
     */
    public static DataInputStream getInput(Object value) {
        DataInputStream result;
        if (MathUtil2.guard() > 0) {
            result = ((PacketBuffer)value).input();
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyIbex() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = "\u06e5\u06e1\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static short getRenderScale(Object value) {
        short result;
        if (Audio.guard() <= 0) {
            result = ((MapRenderer)value).scale;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getStateScore(Object value) {
        int result;
        if (ConnectionFactory.guard() >= 0) {
            result = ((GameState)value).score;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyLynx() {
        String result;
        if (Audio.guard() < 0) {
            result = "\u06e2\u06e5\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyMarten() {
        String result;
        if (DisplayInfo.guard() >= 0) {
            result = "\u06df\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyMink() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e6\u06e3\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Thread.interrupt sets the target's interrupt flag, and a thread blocked in wait, sleep or
     * join gets InterruptedException. This happens only when StringDecoder.guard() is zero or
     * below.
     */
    public static void interruptThread(Object value) {
        if (StringDecoder.guard() <= 0) {
            ((Thread)value).interrupt();
        }
    }
    
    public static String seedKeyMoose() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e7\u06e6\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Looks up a GameState by the String in value through GameScreen.findState, for a negative
     * StringDecoder guard. A null result also comes from a zero or positive guard.
     */
    public static GameState findState(Object value) {
        GameState result;
        if (StringDecoder.guard() < 0) {
            result = GameScreen.findState((String)value);
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static SyncVector getStatePending(Object value) {
        SyncVector result;
        if (Lookups.guard() <= 0) {
            result = ((GameState)value).pending;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String[] getTitles() {
        String[] result;
        if (ArrayUtil2.guard() > 0) {
            result = Strings.titles;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Builds a String of index2 characters, where character i is ss[index + i] XORed with index3.
     * Unlike the helpers around it, it checks no guard. Worked example: ss = {0x48, 0x49}, index
     * 0, index2 2 and index3 0x20 give characters 0x68 and 0x69. Running it again with the same
     * index3 restores the original values, since XORing with one key twice cancels out.
     */
    public static String xorDecode(final short[] ss, final int index, final int index2, final int index3) {
        // A negative index2 throws NegativeArraySizeException here. Zero gives an empty string
        // without reading ss.
        final char[] cs = new char[index2];
        for (int index4 = 0; index4 < index2; ++index4) {
            // Reads ss[index] through ss[index + index2 - 1], so index + index2 beyond ss.length
            // throws ArrayIndexOutOfBoundsException. The int XOR result is cast to char, which
            // keeps only its low 16 bits, so an index3 of 0x10020 acts the same as 0x20.
            cs[index4] = (char)(ss[index + index4] ^ index3);
        }
        return new String(cs);
    }
    
    public static String seedKeyOtter() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e5\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getAlert() {
        String result;
        if (Lookups.guard() < 0) {
            result = Strings.alert;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String[] getPhrases() {
        String[] result;
        if (Lookups.guard() < 0) {
            result = Strings.phrases;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void repaintCanvas() {
        if (DisplayInfo.guard() >= 0) {
            MainCanvas.repaintAll();
        }
    }
    
    public static void clearPainter(Object value) {
        if (ConnectionFactory.guard() > 0) {
            ((Painter)value).clear();
        }
    }
    
    public static int getScreenSelection() {
        int result;
        if (MathUtil2.guard() > 0) {
            result = GameScreen.selection;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyPanther() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06df\u06e3\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyPuma() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e4\u06e4\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyRabbit() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e2\u06e3\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeySeal() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e6\u06e0\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyStoat() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e8\u06e6\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Casts other to Item2 and writes it with index through writeItem, for a negative Lookups
     * guard. A null item passes the cast and goes to PacketWriter rather than being rejected here.
     */
    public static void writeItem(Object value, Object other, int index) {
        if (Lookups.guard() < 0) {
            ((PacketWriter)value).writeItem((Item2)other, index);
        }
    }
    
    public static String seedKeyTiger() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e2\u06e0\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Closes value as a DataInputStream for a non-negative ArrayUtil2 guard, which also closes the
     * stream it wraps. An IOException propagates to the caller.
     */
    public static void closeDataInput(Object value) throws IOException {
        if (ArrayUtil2.guard() >= 0) {
            ((DataInputStream)value).close();
        }
    }
    
    public static int getStateLevel(Object value) {
        int result;
        if (ConnectionFactory.guard() > 0) {
            result = ((GameState)value).getLevel();
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static boolean isSchedulerEmpty() {
        boolean result;
        if (ArrayUtil2.guard() > 0) {
            result = TaskScheduler.isEmpty();
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static boolean isCanvasVisible() {
        boolean result;
        if (MathUtil2.guard() >= 0) {
            result = MainCanvas.visible;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyWalrus() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = "\u06e1\u06e5\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Item2 getSelectedItem() {
        Item2 result;
        if (Audio.guard() < 0) {
            result = GameScreen.selectedItem;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyWeasel() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e5\u06e3\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Calls StringUtil.store with index and index2 in that order for a positive MathUtil2 guard.
     * Otherwise nothing is stored and the caller gets no signal.
     */
    public static void storeString(int index, int index2) {
        if (MathUtil2.guard() > 0) {
            StringUtil.store(index, index2);
        }
    }
    
    public static String seedKeyWolf() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06df\u06e8\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyYak() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e2\u06e1\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static SyncVector getSceneLayers() {
        SyncVector result;
        if (Lookups.guard() < 0) {
            result = Scene.layers;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyZebra() {
        String result;
        if (DisplayInfo.guard() >= 0) {
            result = "\u06e4\u06e2\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static TextResource[] getStatusResources(Object value) {
        TextResource[] result;
        if (ArrayUtil2.guard() > 0) {
            result = ((StatusIcon)value).resources;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getPlaylistPosition(Object value) {
        int result;
        if (Lookups.guard() < 0) {
            result = ((Playlist)value).position;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Reads the static Entity2.head. getTailEntity, getNextEntity and getSpareEntity read
     * Entity2.tail, next and spare, each behind its own guard, so following these references can
     * meet null at any step purely because of guard values.
     */
    public static Entity2 getHeadEntity() {
        Entity2 result;
        if (Audio.guard() < 0) {
            result = Entity2.head;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Combines four ints through LayoutConstants.mix for a positive DisplayInfo guard. clampLayout
     * calls the two-argument LayoutConstants.clamp under a Lookups test.
     */
    public static int mixLayout(int index, int index2, int index3, int index4) {
        int result;
        if (DisplayInfo.guard() > 0) {
            result = LayoutConstants.mix(index, index2, index3, index4);
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getActorKind(Object value) {
        int result;
        if (ConnectionFactory.guard() >= 0) {
            result = ((Actor)value).kind;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Flushes the cast MessageBuffer for a positive ArrayUtil2 guard; otherwise the call has no
     * effect.
     */
    public static void flushMessages(Object value) {
        if (ArrayUtil2.guard() > 0) {
            ((MessageBuffer)value).flush();
        }
    }
    
    public static String seedKeyLion() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e2\u06e7\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCamel() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e3\u06df\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getStateTurn(Object value) {
        int result;
        if (StringDecoder.guard() <= 0) {
            result = ((GameState)value).turn;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyHorse() {
        String result;
        if (Lookups.guard() <= 0) {
            result = "\u06e2\u06e1\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyGoat() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = "\u06e1\u06e8\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getInfo() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = Strings.info;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static long getLevelBestTime(Object value) {
        long result;
        if (ArrayUtil2.guard() > 0) {
            result = ((LevelData)value).bestTime;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    public static String getPrompt() {
        String result;
        if (Audio.guard() <= 0) {
            result = Strings.prompt;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeySheep() {
        String result;
        if (DisplayInfo.guard() >= 0) {
            result = "\u06e2\u06e5\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getQuestion() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = Strings.question;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyMole() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = "\u06e4\u06e3\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getAnswer() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = Strings.answer;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getStateTimer(Object value) {
        int result;
        if (StringDecoder.guard() < 0) {
            result = ((GameState)value).timer;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyVole() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e6\u06e3\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Item2[] getItemsPending() {
        Item2[] result;
        if (Lookups.guard() < 0) {
            result = GameScreen.itemsPending;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void tickScheduler() {
        if (Audio.guard() <= 0) {
            TaskScheduler.tick();
        }
    }
    
    /**
     * Reads the PacketBuffer.type byte. A packet type of 0 cannot be told apart from the fallback
     * returned when Audio.guard() is zero or positive, so code that dispatches on this result sees
     * both as the same type.
     */
    public static byte getPacketType(Object value) {
        byte result;
        if (Audio.guard() < 0) {
            result = ((PacketBuffer)value).type;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Calls AlarmTask.fire on the cast value directly, rather than any TaskScheduler method, for a
     * positive MathUtil2 guard.
     */
    public static void fireAlarm(Object value) {
        if (MathUtil2.guard() > 0) {
            ((AlarmTask)value).fire();
        }
    }
    
    public static String seedKeyShrew() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e3\u06e4\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getStateOffset(Object value) {
        int result;
        if (StringDecoder.guard() <= 0) {
            result = ((GameState)value).offset;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyNewt() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06df\u06e8\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getMidletName() {
        String result;
        if (ArrayUtil2.guard() >= 0) {
            result = GameMidlet.name;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getTimedTaskDelay(Object value) {
        int result;
        if (ArrayUtil2.guard() >= 0) {
            result = ((TimedTask)value).delay;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyToad() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e3\u06df\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyFrog() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e2\u06e8\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyGecko() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06df\u06e6\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getStateMoney(Object value) {
        int result;
        if (MathUtil2.guard() > 0) {
            result = ((GameState)value).money;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyLlama() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = "\u06e8\u06df\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getReply() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = Strings.reply;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns the two-dimensional Strings.table by reference for a positive DisplayInfo guard, so
     * rows can be replaced or edited through the result.
     */
    public static String[][] getTable() {
        String[][] result;
        if (DisplayInfo.guard() > 0) {
            result = Strings.table;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getInputText() {
        String result;
        if (Lookups.guard() <= 0) {
            result = TextInputField.text;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Places the cast game.Tile, passing three ints through unchanged, for a non-positive Lookups
     * guard. This type is distinct from the Tile2 and Tile3 used by the tile getters.
     */
    public static void placeTile(Object value, int index, int index2, int index3) {
        if (Lookups.guard() <= 0) {
            ((Tile)value).place(index, index2, index3);
        }
    }
    
    public static String getGreeting() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = Strings.greeting;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void sendClose(Object value) {
        if (Lookups.guard() <= 0) {
            ((PacketWriter)value).sendClose();
        }
    }
    
    /**
     * DataInputStream.readBoolean reads one byte, answers true for any non-zero value, and throws
     * EOFException at the end of the stream. A skipped read, when DisplayInfo.guard() is zero or
     * below, returns false and consumes nothing, so the next read sees that same byte.
     */
    public static boolean readBoolean(Object value) throws IOException {
        boolean result;
        if (DisplayInfo.guard() > 0) {
            result = ((DataInputStream)value).readBoolean();
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static int getOptionValue(Object value) {
        int result;
        if (MathUtil2.guard() > 0) {
            result = ((Option)value).value;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static boolean isDecryptorEnabled(Object value) {
        boolean result;
        if (StringDecoder.guard() <= 0) {
            result = ((StringDecryptor)value).enabled;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static int getSelectedState() {
        int result;
        if (DisplayInfo.guard() >= 0) {
            result = GameState.selected;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int[] getMenuFlags(Object value) {
        int[] result;
        if (ConnectionFactory.guard() >= 0) {
            result = ((GameMenu)value).flags;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getFarewell() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = Strings.farewell;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getTooltip() {
        String result;
        if (Lookups.guard() < 0) {
            result = Strings.tooltip;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void writeName(Object value, Object other) {
        if (Audio.guard() < 0) {
            ((PacketWriter)value).writeName((String)other);
        }
    }
    
    public static String seedKeyOkapi() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e5\u06e3\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Menu[] getSpriteMenus() {
        Menu[] result;
        if (ArrayUtil2.guard() > 0) {
            result = AnimatedSprite.menus;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static long getActorBorn(Object value) {
        long result;
        if (Audio.guard() < 0) {
            result = ((Actor)value).born;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    /**
     * Calls BitmapFont.height() on the argument rather than reading a field. getLineHeight reads
     * the static UiDraw.lineHeight, and getMargin reads UiDraw.margin.
     */
    public static int getFontHeight(Object value) {
        int result;
        if (DisplayInfo.guard() >= 0) {
            result = ((BitmapFont)value).height();
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyPanda() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e5\u06e2\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getPlaceholder() {
        String result;
        if (Lookups.guard() < 0) {
            result = Strings.placeholder;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getDescription() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = Strings.description;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getExplanation() {
        String result;
        if (Lookups.guard() <= 0) {
            result = Strings.explanation;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyKoala() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e3\u06df\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static long getStateLastUpdate(Object value) {
        long result;
        if (ConnectionFactory.guard() > 0) {
            result = ((GameState)value).lastUpdate;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    public static String getInputValue(Object value) {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = ((TextInputField)value).value;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getComment() {
        String result;
        if (Audio.guard() <= 0) {
            result = Strings.comment;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Entity2 getTailEntity() {
        Entity2 result;
        if (MathUtil2.guard() >= 0) {
            result = Entity2.tail;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyTapir() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e1\u06e6\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getCanvasFrames() {
        int result;
        if (MathUtil2.guard() > 0) {
            result = MainCanvas.frames;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static void writeLevel(Object value, int index) {
        if (StringDecoder.guard() <= 0) {
            ((PacketWriter)value).writeLevel(index);
        }
    }
    
    public static String seedKeyWombat() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = "\u06e0\u06e8\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static long getFrameDuration(Object value) {
        long result;
        if (Lookups.guard() < 0) {
            result = ((SpriteFrame2)value).duration;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    /**
     * Supplies decrypt with its table and needs a strictly negative StringDecoder guard, while
     * seedValue also accepts zero. With StringDecoder.guard() equal to 0, decrypt therefore gets
     * real seed values but a null table. With a positive guard it gets both a null table and zero
     * seeds.
     */
    public static short[] getShortTable() {
        short[] result;
        if (StringDecoder.guard() < 0) {
            result = StringTable.shortTable;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Option getPopupOption(Object value) {
        Option result;
        if (ConnectionFactory.guard() > 0) {
            result = ((OptionPopup)value).option;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Runs the String in other as a command on the cast chat object. A non-negative Audio guard
     * returns false without running it, the same answer a command that returned false would give.
     */
    public static boolean runChatCommand(Object value, Object other) {
        boolean result;
        if (Audio.guard() < 0) {
            result = ((chat)value).cmd((String)other);
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static int clampLayout(int index, int index2) {
        int result;
        if (Lookups.guard() <= 0) {
            result = LayoutConstants.clamp(index, index2);
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getMargin() {
        int result;
        if (Lookups.guard() < 0) {
            result = UiDraw.margin;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String getAnnotation() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = Strings.annotation;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String[] getLines() {
        String[] result;
        if (DisplayInfo.guard() > 0) {
            result = Strings.lines;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyHyena() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06e0\u06e3\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static long getLastPaint() {
        long result;
        if (MathUtil2.guard() > 0) {
            result = GameCanvas.lastPaint;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    /**
     * Shows text through GameScreen.showText, passing the three ints through unchanged. A
     * non-String value throws ClassCastException, but only for a positive DisplayInfo guard.
     */
    public static void showScreenText(Object value, int index, int index2, int index3) {
        if (DisplayInfo.guard() > 0) {
            GameScreen.showText((String)value, index, index2, index3);
        }
    }
    
    public static String seedKeyAltair() {
        String result;
        if (DisplayInfo.guard() >= 0) {
            result = "\u06e2\u06df\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getTimerTicks(Object value) {
        int result;
        if (ConnectionFactory.guard() > 0) {
            result = ((Timer)value).ticks;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyAntares() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e6\u06e1\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Returns DataCache.primary for a non-negative DisplayInfo guard; getSecondaryCache returns
     * DataCache.secondary for a negative StringDecoder guard. Both are SyncTables that
     * removeFromTable accepts.
     */
    public static SyncTable getPrimaryCache() {
        SyncTable result;
        if (DisplayInfo.guard() >= 0) {
            result = DataCache.primary;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyArcturus() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = "\u06e3\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCapella() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e4\u06e7\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyCastor() {
        String result;
        if (StringDecoder.guard() <= 0) {
            result = "\u06e7\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getExcerpt() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = Strings.excerpt;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads the static MessageBuffer.full flag. isMessageBufferEmpty reads MessageBuffer.empty
     * under a different guard, so both can report false at once when their guards fail.
     */
    public static boolean isMessageBufferFull() {
        boolean result;
        if (ConnectionFactory.guard() > 0) {
            result = MessageBuffer.full;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static int getScreenStep() {
        int result;
        if (ConnectionFactory.guard() > 0) {
            result = GameScreen.step;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyDeneb() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = "\u06e5\u06e3\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyPolaris() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e1\u06e5\u06e8";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getPhrase() {
        String result;
        if (Audio.guard() < 0) {
            result = Strings.phrase;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void showCanvasMessage(Object value) {
        if (Audio.guard() <= 0) {
            MainCanvas.showMessage((String)value);
        }
    }
    
    public static SyncTable getStringCache() {
        SyncTable result;
        if (ConnectionFactory.guard() > 0) {
            result = StringUtil.cache;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getActorGroup(Object value) {
        int result;
        if (MathUtil2.guard() >= 0) {
            result = ((Actor)value).group;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Queries GameState.isBlocked at (index, index2). A zero or positive StringDecoder guard
     * answers false, meaning "not blocked". isFree queries GameState under a DisplayInfo guard, so
     * both helpers can answer false for the same coordinates.
     */
    public static boolean isBlocked(int index, int index2) {
        boolean result;
        if (StringDecoder.guard() < 0) {
            result = GameState.isBlocked(index, index2);
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static void sendInfo(Object value) {
        if (Lookups.guard() <= 0) {
            ((PacketWriter)value).sendInfo();
        }
    }
    
    public static String seedKeyPollux() {
        String result;
        if (Audio.guard() <= 0) {
            result = "\u06e7\u06e1\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Tile3 getTileOverlay(Object value) {
        Tile3 result;
        if (Audio.guard() <= 0) {
            result = ((Tile2)value).overlay;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static SyncTable getSecondaryCache() {
        SyncTable result;
        if (StringDecoder.guard() < 0) {
            result = DataCache.secondary;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void writeUnit(Object value, int index) {
        if (ArrayUtil2.guard() > 0) {
            ((PacketWriter)value).writeUnit(index);
        }
    }
    
    public static void writeSlot(Object value, int index) {
        if (Audio.guard() < 0) {
            ((PacketWriter)value).writeSlot(index);
        }
    }
    
    public static String seedKeyProcyon() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e6\u06e8\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static short getEntryCode(Object value) {
        short result;
        if (ConnectionFactory.guard() >= 0) {
            result = ((TileEntry)value).code;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getStateStage(Object value) {
        int result;
        if (ConnectionFactory.guard() >= 0) {
            result = ((GameState)value).getStage();
        }
        else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Removes the element at index from the cast SyncVector for a positive DisplayInfo guard.
     * Whatever the vector does with an out-of-range index reaches the caller.
     */
    public static void removeVectorElement(Object value, int index) {
        if (DisplayInfo.guard() > 0) {
            ((SyncVector)value).removeElementAt(index);
        }
    }
    
    public static String seedKeyRegulus() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e1\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static SpriteData getStateSpriteData(Object value) {
        SpriteData result;
        if (DisplayInfo.guard() > 0) {
            result = ((GameState)value).spriteData;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getSceneLimit() {
        int result;
        if (MathUtil2.guard() >= 0) {
            result = Scene.limit;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static int getScreenPosX(Object value) {
        int result;
        if (Audio.guard() < 0) {
            result = ((GameScreen)value).posX;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static Item2[] getItemsShown() {
        Item2[] result;
        if (DisplayInfo.guard() > 0) {
            result = GameScreen.itemsShown;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Casts three separate Object arguments to String in order. Each may be null without failing
     * the cast, but a non-String in any of them throws ClassCastException when
     * StringDecoder.guard() is negative.
     */
    public static void writeTexts(Object value, Object other, Object third, Object fourth) {
        if (StringDecoder.guard() < 0) {
            ((PacketWriter)value).writeTexts((String)other, (String)third, (String)fourth);
        }
    }
    
    public static long getItemExpiry(Object value) {
        long result;
        if (Lookups.guard() <= 0) {
            result = ((Item2)value).expiry;
        }
        else {
            result = 0L;
        }
        return result;
    }
    
    /**
     * Fetches the GameState through GameState.getInstance for a non-negative DisplayInfo guard;
     * findState looks one up by name instead.
     */
    public static GameState getGameState() {
        GameState result;
        if (DisplayInfo.guard() >= 0) {
            result = GameState.getInstance();
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void writeKind(Object value, int index) {
        if (Audio.guard() < 0) {
            ((PacketWriter)value).writeKind(index);
        }
    }
    
    public static Entity2 getNextEntity() {
        Entity2 result;
        if (ArrayUtil2.guard() > 0) {
            result = Entity2.next;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static boolean isFree(int index, int index2) {
        boolean result;
        if (DisplayInfo.guard() >= 0) {
            result = GameState.isFree(index, index2);
        }
        else {
            result = false;
        }
        return result;
    }
    
    /**
     * Returns the two-dimensional GameScreen.grid. Both the outer and inner arrays are the live
     * ones, so edits through the result change the grid.
     */
    public static byte[][] getScreenGrid() {
        byte[][] result;
        if (ConnectionFactory.guard() >= 0) {
            result = GameScreen.grid;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getSentence() {
        String result;
        if (Audio.guard() <= 0) {
            result = Strings.sentence;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void openDialog(Object value) {
        if (Lookups.guard() < 0) {
            DialogManager.open((String)value);
        }
    }
    
    public static short[] getSceneHeights() {
        short[] result;
        if (Lookups.guard() <= 0) {
            result = Scene.heights;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyRigel() {
        String result;
        if (DisplayInfo.guard() >= 0) {
            result = "\u06e6\u06df\u06df";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static boolean isSchedulerDone() {
        boolean result;
        if (Lookups.guard() < 0) {
            result = TaskScheduler.isDone();
        }
        else {
            result = false;
        }
        return result;
    }
    
    /**
     * OutputStream.write(byte[]) writes the whole array. A null other throws NullPointerException
     * and a failed write throws IOException, both only when Lookups.guard() is zero or below.
     */
    public static void writeBytes(Object value, Object other) throws IOException {
        if (Lookups.guard() <= 0) {
            ((OutputStream)value).write((byte[])other);
        }
    }
    
    public static void writeMessage(Object value, Object other) {
        if (Audio.guard() < 0) {
            ((PacketWriter)value).writeMessage((String)other);
        }
    }
    
    public static String getLine() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = Strings.line;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeySirius() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = "\u06e7\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getScreenPosY(Object value) {
        int result;
        if (ArrayUtil2.guard() > 0) {
            result = ((GameScreen)value).posY;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static short[] getFrames(Object value) {
        short[] result;
        if (Audio.guard() < 0) {
            result = ((Animation2)value).frames;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void writeMode(Object value, int index) {
        if (Audio.guard() < 0) {
            ((PacketWriter)value).writeMode(index);
        }
    }
    
    public static String seedKeySpica() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e2\u06e1\u06e3";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyVega() {
        String result;
        if (ArrayUtil2.guard() > 0) {
            result = "\u06e8\u06e5\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyAurora() {
        String result;
        if (Audio.guard() < 0) {
            result = "\u06e0\u06df\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyComet() {
        String result;
        if (StringDecoder.guard() < 0) {
            result = "\u06e3\u06e0\u06e6";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Checks no guard, unlike its neighbours: it always calls Audio.seedValue on a fixed constant
     * and XORs the result with 0xffe536c1. The returned int is that constant with a bit flipped
     * wherever seedValue's result has a 1 bit.
     */
    public static int computeSeed() {
        return 0xffe536c1 ^ Audio.seedValue("\u06e8\u06e2\u06e2");
    }
    
    public static String seedKeyNebula() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = "\u06e3\u06e4\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Tests StringUtil.isFlagged(index) for a non-negative ArrayUtil2 guard. A false result can
     * also mean the guard failed.
     */
    public static boolean isStringFlagged(int index) {
        boolean result;
        if (ArrayUtil2.guard() >= 0) {
            result = StringUtil.isFlagged(index);
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static void writePair(Object value, int index, int index2) {
        if (ConnectionFactory.guard() > 0) {
            ((PacketWriter)value).writePair(index, index2);
        }
    }
    
    public static void cancelLoad(Object value) {
        if (Lookups.guard() <= 0) {
            ((PageLoader)value).cancel();
        }
    }
    
    // Rebuilds bytes from pairs of hex digits looked up in a generated digit alphabet.
    public static String decrypt(String text) {
        int start = 0;
        // digits and key both start from DisplayInfo.baseText(). The round loop below appends to
        // each fifteen times before either is used.
        String digits = DisplayInfo.baseText();
        String key = DisplayInfo.baseText();
        int round = 0;
        while (true) {
            // Exactly fifteen rounds of appending run, for round 0 through 14, before any decoding
            // starts. Only then is text read.
            if (round >= 15) {
                // Sizes the buffer for one byte per two characters, so a 10-character text gets an
                // initial capacity of 5. The capacity is only a starting size;
                // ByteArrayOutputStream grows if more bytes are written.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(Lookups.lengthOf(text) / 2);
                int pos = 0;
                while (true) {
                    // Consumes text two characters at a time until pos reaches its length, so the
                    // length is expected to be even. An 8-character text produces 4 bytes.
                    if (pos >= Lookups.lengthOf(text)) {
                        // Holds the decoded bytes. The XOR pass below edits this array in place,
                        // and the final String is built from it.
                        byte[] bytes = MathUtil2.toBytes(stream);
                        short[] table = getShortTable();
                        int xorSeed = seedValue(ConnectionFactory.xorSeed());
                        // Each of the three constants is XORed with a seedValue result. When
                        // seedValue returns 0, because StringDecoder.guard() is positive, the
                        // arguments are just the constants themselves. The table comes from
                        // getShortTable, which can be null under the guard conditions described
                        // there.
                        String marker = decodePrimary(table, 0x1ac8ef ^ seedValue(MathUtil2.offsetSeed()),
                                0x1aab1e ^ seedValue(MathUtil2.lengthSeed()), 0x1ac792 ^ xorSeed);
                        while (true) {
                            // The marker loop ends only when marker's length is zero or less. A
                            // non-empty marker is replaced below and tested again, so the loop
                            // repeats for as long as a non-empty string keeps coming back.
                            if (Lookups.lengthOf(marker) <= 0) {
                                // count comes from marker's length as just tested and bounds the
                                // XOR pass over bytes. keyLength is the length of the
                                // fifteen-round key.
                                int count = Lookups.lengthOf(marker);
                                int keyLength = Lookups.lengthOf(key);
                                int index = 0;
                                while (true) {
                                    if (index >= count) {
                                        for (int skip = start; skip < bytes.length; skip = Lookups.lengthOf(DisplayInfo.baseText())
                                                + 1) {}
                                        // new String(byte[]) decodes with the platform's default
                                        // character encoding, so bytes outside ASCII can come out
                                        // differently on different devices.
                                        return new String(bytes);
                                    }
                                    // XORs byte i with key character i modulo the key length,
                                    // wrapping round the key; with a 5-character key, byte 7 uses
                                    // key character 2. A key of length 0 makes the modulo throw
                                    // ArithmeticException whenever this line runs.
                                    bytes[index] = (byte)(bytes[index] ^ ArrayUtil2.charAt(key, index % keyLength));
                                    index++;
                                }
                            }
                            // A non-empty marker is discarded and replaced with a fresh
                            // DisplayInfo.baseText() value.
                            String next = DisplayInfo.baseText();
                            marker = next;
                            // Only an empty replacement triggers the fallback decoder. Its result
                            // then becomes the marker for the next length test.
                            if (Lookups.lengthOf(next) == 0) {
                                short[] fallbackTable = getShortTable();
                                int fallbackXor = seedValue(ConnectionFactory.fallbackXorSeed());
                                // Has the same shape as the decodePrimary call above, but with
                                // different constants, seed sources and decoder. The table is
                                // fetched again through getShortTable, so the StringDecoder guard
                                // is checked again.
                                marker = decodeFallback(fallbackTable, 0x1aa71e ^ seedValue(Lookups.fallbackOffsetSeed()),
                                        0x1aba29 ^ seedValue(DisplayInfo.fallbackLengthSeed()), 0x1ac26f ^ fallbackXor);
                            }
                        }
                    }
                    // Turns one character pair into a byte: the first character's position in
                    // digits supplies the high four bits and the second's the low four. Positions
                    // 3 and 10 give (3 << 4) | 10 = 58. A position above 15 for the second
                    // character would overlap the high bits.
                    ConnectionFactory.writeByte(stream,
                            DisplayInfo.indexOf(digits, ArrayUtil2.charAt(text, pos)) << 4
                            | DisplayInfo.indexOf(digits, ArrayUtil2.charAt(text, pos + 1)));
                    // Advances by two so that each character is used once.
                    pos += 2;
                }
            }
            // Appends the text of round to digits, so the alphabet grows by one piece per round. A
            // character's nibble value is its position in the final alphabet.
            digits = Lookups.bufferToString(Lookups.appendText(Lookups.appendText(new StringBuffer(),
                    digits), Lookups.intText(round)));
            // Appends to key an int made by XORing round with the whole-number part of
            // ArrayUtil2.nextFraction() times 10. For example, if that product is 7.4 in round 3,
            // 7 ^ 3 = 4 is appended.
            key = Lookups.bufferToString(ArrayUtil2.appendInt(Lookups.appendText(new StringBuffer(),
                    key), (int)(ArrayUtil2.nextFraction() * 10) ^ round));
            round++;
        }
    }
    
    public static String seedKeyNova() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = "\u06e2\u06e6\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Reads a Unit2's health for a non-negative DisplayInfo guard. A 0 result cannot distinguish a
     * unit at zero health from a failed guard.
     */
    public static int getUnitHealth(Object value) {
        int result;
        if (DisplayInfo.guard() >= 0) {
            result = ((Unit2)value).health;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyOrbit() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e3\u06e6\u06e1";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static Cursor[] getCursors() {
        Cursor[] result;
        if (Audio.guard() < 0) {
            result = GameScreen.cursors;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void layoutScreen() {
        if (Lookups.guard() < 0) {
            GameScreen.layout();
        }
    }
    
    public static String getParagraph() {
        String result;
        if (MathUtil2.guard() >= 0) {
            result = Strings.paragraph;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getStatement() {
        String result;
        if (Lookups.guard() <= 0) {
            result = Strings.statement;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyPulsar() {
        String result;
        if (MathUtil2.guard() > 0) {
            result = "\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getPointX(Object value) {
        int result;
        if (Lookups.guard() < 0) {
            result = ((Point2)value).x;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static Entity2 getSpareEntity() {
        Entity2 result;
        if (StringDecoder.guard() <= 0) {
            result = Entity2.spare;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String getAnnouncement() {
        String result;
        if (Lookups.guard() < 0) {
            result = Strings.announcement;
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Picks the ItemTable for index through the static GameState.tableFor, for a non-negative
     * ConnectionFactory guard. getItemAmount, getItemKind and getItemLevel read single Item2
     * fields instead.
     */
    public static ItemTable getItemTable(int index) {
        ItemTable result;
        if (ConnectionFactory.guard() >= 0) {
            result = GameState.tableFor(index);
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void sendRefresh(Object value) {
        if (ArrayUtil2.guard() > 0) {
            ((PacketWriter)value).sendRefresh();
        }
    }
    
    public static String getBulletin() {
        String result;
        if (Audio.guard() < 0) {
            result = Strings.bulletin;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyQuasar() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = "\u06df\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static void resetState(Object value) {
        if (MathUtil2.guard() >= 0) {
            ((GameState)value).reset();
        }
    }
    
    /**
     * DataInputStream.readUnsignedByte returns 0 to 255 and throws EOFException at the end of the
     * stream. The fallback 0 for a negative ArrayUtil2 guard looks like a real zero byte but
     * consumes nothing.
     */
    public static int readUnsignedByte(Object value) throws IOException {
        int result;
        if (ArrayUtil2.guard() >= 0) {
            result = ((DataInputStream)value).readUnsignedByte();
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String[] getEntries() {
        String[] result;
        if (ArrayUtil2.guard() > 0) {
            result = Strings.entries;
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyMeteor() {
        String result;
        if (DisplayInfo.guard() > 0) {
            result = "\u06e5\u06e5\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static int getSpriteDelay(Object value) {
        int result;
        if (StringDecoder.guard() <= 0) {
            result = ((SpriteData)value).delay;
        }
        else {
            result = 0;
        }
        return result;
    }
    
    public static String seedKeyZenith() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06df\u06e0\u06e7";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Binds the cast SharedBuffers to the cast Painter for a non-negative ArrayUtil2 guard.
     * attachBuffers hands the same kind of object to MainCanvas instead.
     */
    public static void bindPainter(Object value, Object other) {
        if (ArrayUtil2.guard() >= 0) {
            ((Painter)value).bind((SharedBuffers)other);
        }
    }
    
    /**
     * drainScheduler, tickScheduler and wakeScheduler each drive TaskScheduler statically, each
     * behind a different guard, so one of them can run while another is skipped.
     */
    public static void drainScheduler() {
        if (ArrayUtil2.guard() > 0) {
            TaskScheduler.drain();
        }
    }
    
    /**
     * Calls MainCanvas.dispose for a non-negative MathUtil2 guard. repaintCanvas and
     * showCanvasMessage drive the same canvas class under other guards.
     */
    public static void disposeCanvas() {
        if (MathUtil2.guard() >= 0) {
            MainCanvas.dispose();
        }
    }
    
    public static String seedKeyNadir() {
        String result;
        if (Lookups.guard() < 0) {
            result = "\u06e8\u06e5";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static boolean isMessageBufferEmpty() {
        boolean result;
        if (ArrayUtil2.guard() >= 0) {
            result = MessageBuffer.empty;
        }
        else {
            result = false;
        }
        return result;
    }
    
    public static String seedKeyEquinox() {
        String result;
        if (ConnectionFactory.guard() >= 0) {
            result = "\u06e0\u06e0\u06e2";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeySolstice() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06e2\u06e3\u06e4";
        }
        else {
            result = null;
        }
        return result;
    }
    
    public static String seedKeyEclipse() {
        String result;
        if (ConnectionFactory.guard() > 0) {
            result = "\u06e3\u06e8\u06e0";
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Drops the reference to shortTable without checking any guard. Until cinitclone runs again,
     * getShortTable returns null and decrypt passes null to its decoders.
     */
    public static void clears() {
        shortTable = null;
    }
}
