/*
 * Holds static helpers that each compare one status value (such as GameMain.state or
 * StringDecoder.flag) with zero. When the comparison passes they return a field, call a method on
 * a cast argument, or return a fixed literal; when it fails they return null, 0, 0L or false, or
 * do nothing. Object parameters are cast inside, so a wrong type fails only when the gate passes.
 * The class's own state is shortTable, filled by cinitclone from the static initializer, read by
 * getShortTable and dropped by clears. decrypt chains several helpers: hex pairs become bytes,
 * then a salt is fetched through decodeText or decodeFallback using marker hashes from getStateI.
 */
package app.main3;

import game4.Static;
import game4.SpriteFrame;
import game4.MessageBox;
import game4.TimerHub;
import game4.AnimatedSprite2;
import game4.MessageSink;
import game4.MultiTapInput;
import game4.TableView;
import game4.Spawn;
import game4.Scroller2;
import game4.Anchor;
import game4.main.GameCanvas;
import game4.ConfigAccessor;
import game4.DownloadTask;
import game4.EntryRegistry;
import game4.SyncTask;
import game4.SyncGate;
import game4.KeySequenceTask;
import game4.DailyTask;
import game4.Caption;
import game4.Frame;
import game4.PopupMenu;
import game4.Bounds;
import game4.TileMap;
import game4.FramePart;
import game4.Rect;
import game4.MapLayer;
import game4.TileEntry;
import game4.ResourceCache;
import game4.TileSource;
import game4.LabelBuilder;
import game4.Scroller;
import game4.LineParser;
import game4.Slot;
import game4.Sprite2;
import game4.Buffer;
import game4.TimedImage;
import game4.Block;
import game4.Upgrade;
import game4.Skill;
import game4.Item4;
import game4.Save;
import game4.Unit;
import game4.chat;
import game4.Tile;
import game4.CellRef;
import game4.Cursor;
import game4.Tile3;
import game4.Tile2;
import game4.ModelPart;
import game4.Painter;
import game4.SlotTable;
import game4.SyncTable;
import game4.Effect2;
import game4.Caption2;
import game4.EntryGroup;
import game4.Stats;
import game4.ByteStream;
import game4.Entity2;
import game4.PacketSender;
import game4.Radar;
import game4.Board;
import game4.BaseScreen;
import game4.Cell2;
import game4.ChatState;
import game4.SlotHolder;
import game4.SyncVector;
import game4.Config;
import game4.ChatMessage;
import game4.ResultScreen;
import game4.Message3;
import game4.GameScreen2;
import game4.Enemy;
import game4.GeoMath;
import game4.AnimatedSprite;
import game4.LayoutConstants;
import game4.MapView;
import game4.GameScreen4;
import game4.StringCodec;
import game4.Settings2;
import game4.FullList;
import game4.RecordCache;
import game4.Connection3;
import game4.Font;
import game4.Style;
import game4.Graphics3;
import game4.Actor;
import game4.Game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Image;

/**
 * All members are static and no constructor is declared, so Java supplies a public no-argument
 * one; callers use the class only through its static methods and fields.
 */
public class StringTable {

    /**
     * Two shorts set by cinitclone. getShortTable returns this same array reference, not a copy,
     * so a caller that writes into it changes what later callers see; clears sets it to null.
     */
    private static short[] shortTable;
    /**
     * Public and mutable, starting at -36. It shares its name with the boolean method
     * defaultValue() near the end, which Java keeps apart because fields and methods live in
     * separate namespaces.
     */
    public static int defaultValue = -36;

    static {
        // Runs once, when the class is initialized, before cinitclone fills shortTable; what
        // registering the number 62 does is up to Static.
        Static.regClass(62);
        // Filling shortTable here means any static method that reads it, such as getShortTable,
        // sees the two entries from the first call on.
        cinitclone();
    }

	public static void cinitclone() {
        // Builds a new array on each call, so a reference handed out earlier by getShortTable
        // keeps pointing at the old array if cinitclone runs again.
        shortTable = new short[]{0x656, 0x42f};
    }


    /**
     * The cast throws ClassCastException if text is not a String, and NullPointerException if text
     * is null. other may be null, and then the result is false.
     */
    public static boolean safeEquals(Object text, Object other) {
        // The cast and comparison happen only when GameMain.state() is positive. Otherwise neither
        // argument is touched and false comes back even for equal strings, so a null text causes
        // no exception on that branch.
        if (GameMain.state() > 0) {
        	return ((String) text).equals(other);
        }
        return false;
    }

    /**
     * Returns Bounds.textEi only when StaticValues.level() is above zero; at zero or below the
     * caller gets null, so callers must handle null even when the field itself is set.
     */
    public static String getEi() {
        if (StaticValues.level() > 0) {
        	return Bounds.textEi;
        }
        return null;
    }

    public static String text1() {
        // Each textN method returns the same interned literal on every passing call, so results
        // can be compared by reference; this gate accepts GameStringsKt.mode() at or below zero.
        if (GameStringsKt.mode() <= 0) return "\u06e5\u06e7\u06df";
        return null;
    }

    /**
     * The cast runs only on the passing branch, so a non-ModelPart argument throws
     * ClassCastException when GameState.state() is zero or negative and is ignored otherwise; a
     * null argument passes the cast but the field read then throws NullPointerException.
     */
    public static byte getModelPartB(Object part) {
        if (GameState.state() <= 0) {
        	return ((ModelPart) part).valueB;
        }
        return 0;
    }

    /**
     * Strict comparison: GameState.state() equal to zero yields null here, while text3 and text4
     * accept zero.
     */
    public static String text2() {
        if (GameState.state() < 0) return "\u06e1\u06df\u06e3";
        return null;
    }

    /**
     * Reads the static Settings2.pr at call time, so the result reflects whatever was last stored
     * there; the 0 returned when GameState.state() is zero or positive looks the same as a stored
     * 0.
     */
    public static int getConfigPr() {
        if (GameState.state() < 0) {
        	return Settings2.pr;
        }
        return 0;
    }

    public static String text3() {
        // The gate here accepts GameState.state() of zero, unlike text2 and text5 just around it.
        if (GameState.state() <= 0) return "\u06e0\u06e1\u06e4";
        return null;
    }

    public static String text4() {
        if (GameState.state() <= 0) return "\u06e2\u06e1\u06e5";
        return null;
    }

    public static String text5() {
        // Needs GameState.state() strictly below zero.
        if (GameState.state() < 0) return "\u06e1\u06e2\u06e5";
        return null;
    }

    /**
     * Passes only when StringDecoder.flag() is negative; then the argument must be a Skill and its
     * rank field is returned.
     */
    public static int getSkillRank(Object skill) {
        if (StringDecoder.flag() < 0) {
        	return ((Skill) skill).rank;
        }
        return 0;
    }

    public static String text6() {
        // GameMain.state() of zero passes here, while safeEquals and equalsObj need it strictly
        // positive.
        if (GameMain.state() >= 0) return "\u06e6\u06e8";
        return null;
    }

    public static String text7() {
        // ConfigAccessor.state() at zero or above returns the literal.
        if (ConfigAccessor.state() >= 0) return "\u06e8\u06e5\u06e4";
        return null;
    }

    public static String text8() {
        if (StaticValues.level() >= 0) return "\u06e3\u06e7\u06e0";
        return null;
    }

    public static String text9() {
        if (GameState.state() <= 0) return "\u06e5\u06e1\u06e3";
        return null;
    }

    public static String text10() {
        if (GameStringsKt.mode() <= 0) return "\u06e5\u06e7\u06e0";
        return null;
    }

    /**
     * Returns the GameCanvas.mainMenu reference itself, typed as Painter, when
     * ValueAccessors.level() is positive.
     */
    public static Painter getPainterMain() {
        if (ValueAccessors.level() > 0) {
        	return GameCanvas.mainMenu;
        }
        return null;
    }

    /**
     * Forwards value to applyC on the board only when ConfigAccessor.state() is positive; at zero
     * or below the call is dropped with no sign to the caller.
     */
    public static void notifyDisplay(Object board, int value) {
        if (ConfigAccessor.state() > 0) {
        	((Board) board).applyC(value);
        }
    }

    public static String getAE() {
        // Returns Bounds.textAE while GameStringsKt.mode() is zero or negative.
        if (GameStringsKt.mode() <= 0) {
        	return Bounds.textAE;
        }
        return null;
    }

    public static String getCe() {
        // Bounds.textCe comes back only for a positive ValueAccessors.level().
        if (ValueAccessors.level() > 0) {
        	return Bounds.textCe;
        }
        return null;
    }

    public static String text11() {
        if (StringDecoder.flag() < 0) return "\u06e6\u06e8\u06e4";
        return null;
    }

    public static String text12() {
        if (GameStringsKt.mode() < 0) return "\u06e2\u06e4\u06e0";
        return null;
    }

    public static String text13() {
        if (StaticValues.level() > 0) return "\u06e2\u06e5\u06e0";
        return null;
    }

    /**
     * Calls Config.runB only while GameStringsKt.mode() is negative; no return value tells the
     * caller whether it ran.
     */
    public static void stopAudio() {
        if (GameStringsKt.mode() < 0) {
        	Config.runB();
        }
    }

    /**
     * System.getProperty throws NullPointerException for a null key and returns null for a
     * property that is not set, so a null result here can mean an unset property or
     * StringDecoder.flag() being positive.
     */
    public static String getProperty(Object key) {
        if (StringDecoder.flag() <= 0) {
        	return System.getProperty((String) key);
        }
        return null;
    }

    /**
     * Reads Board.flagBy; false comes back both when that flag is false and when
     * ConfigAccessor.state() is negative.
     */
    public static boolean isSoundOn() {
        if (ConfigAccessor.state() >= 0) {
        	return Board.flagBy;
        }
        return false;
    }

    public static String text14() {
        if (GameState.state() <= 0) return "\u06e4\u06e4\u06e1";
        return null;
    }

    public static String text15() {
        if (GameStringsKt.mode() < 0) return "\u06e3\u06e3\u06e3";
        return null;
    }

    public static String getEC() {
        // Bounds.textEC is returned for any ConfigAccessor.state() of zero or more.
        if (ConfigAccessor.state() >= 0) {
        	return Bounds.textEC;
        }
        return null;
    }

    /**
     * Passes value unchanged to SyncGate.waitWithinLimit when StaticValues.level() is positive; at
     * zero or below no call is made and false is returned at once.
     */
    public static boolean isGated(long value) {
        if (StaticValues.level() > 0) {
        	return SyncGate.waitWithinLimit(value);
        }
        return false;
    }

    /**
     * The argument must be a Config instance when GameState.state() is negative; the result is its
     * long valueBA, and 0L on the failing branch.
     */
    public static long getItemBA(Object config) {
        if (GameState.state() < 0) {
        	return ((Config) config).valueBA;
        }
        return 0L;
    }

    public static String text16() {
        // ValueAccessors.level() of zero or more returns the literal.
        if (ValueAccessors.level() >= 0) return "\u06e1\u06e2\u06df";
        return null;
    }

    public static String text17() {
        if (StringDecoder.flag() <= 0) return "\u06e3\u06e3\u06e2";
        return null;
    }

    public static String text18() {
        if (ConfigAccessor.state() > 0) return "\u06e7\u06e0\u06e3";
        return null;
    }

    /**
     * Returns the static LayoutConstants.blockStep; getEsA2 reads a different field,
     * LayoutConstants.panelX, under a different gate.
     */
    public static int getEsA() {
        if (GameState.state() < 0) {
        	return LayoutConstants.blockStep;
        }
        return 0;
    }

    /**
     * Delegates to SyncGate.isWaitingShort when GameMain.state() is zero or above, and returns its
     * answer unchanged.
     */
    public static boolean isFlagA() {
        if (GameMain.state() >= 0) {
        	return SyncGate.isWaitingShort();
        }
        return false;
    }

    public static String text19() {
        if (StringDecoder.flag() <= 0) return "\u06e2\u06e6";
        return null;
    }

    /**
     * Hands back the Config.itemsAs array itself, so element changes made through the result show
     * up in Config.
     */
    public static Skill[] getCdsAr() {
        if (GameState.state() <= 0) {
        	return Config.itemsAs;
        }
        return null;
    }

    /**
     * Returns SyncGate.checkShortWait() when ValueAccessors.level() is positive, false otherwise.
     */
    public static boolean isLicensedCheck() {
        if (ValueAccessors.level() > 0) {
        	return SyncGate.checkShortWait();
        }
        return false;
    }

    /**
     * Reads the static SyncTask.valueX, so no object argument is needed.
     */
    public static long getFrameX() {
        if (ConfigAccessor.state() >= 0) {
        	return SyncTask.valueX;
        }
        return 0L;
    }

    public static String text20() {
        // Needs GameStringsKt.mode() strictly negative.
        if (GameStringsKt.mode() < 0) return "\u06e4\u06e4\u06e0";
        return null;
    }

    public static String text21() {
        if (ConfigAccessor.state() > 0) return "\u06df\u06e2\u06e0";
        return null;
    }

    /**
     * Overload resolution picks this version for any argument whose compile-time type is not
     * TileMap, and it casts to TimedImage; a TileMap held in an Object variable therefore lands
     * here and must also be a TimedImage for the cast to succeed.
     */
    public static long getItemC(Object image) {
        if (GameStringsKt.mode() < 0) {
        	return ((TimedImage) image).timestamp;
        }
        return 0L;
    }

    /**
     * Chosen at compile time when the argument's static type is TileMap; returns createdAt, the
     * same field getTileMapD reads under StaticValues.level() instead of GameStringsKt.mode().
     */
    public static long getItemC(TileMap map) {
        if (GameStringsKt.mode() < 0) {
        	return map.createdAt;
        }
        return 0L;
    }

    /**
     * Needs ConfigAccessor.state() strictly positive, then reads Entity2.timestamp.
     */
    public static long getEntityTimestamp(Object entity) {
        if (ConfigAccessor.state() > 0) {
        	return ((Entity2) entity).timestamp;
        }
        return 0L;
    }

    /**
     * Returns the byte kind; a stored negative kind stays negative when the caller widens it to
     * int.
     */
    public static byte getEntityKind(Object entity) {
        if (GameState.state() <= 0) {
        	return ((Entity2) entity).kind;
        }
        return 0;
    }

    /**
     * Returns Config.messagesY only for a negative StringDecoder.flag().
     */
    public static ChatMessage getConfigY() {
        if (StringDecoder.flag() < 0) {
        	return Config.messagesY;
        }
        return null;
    }

    /**
     * Unlike safeEquals, no cast to String is made, so the argument's own equals is used; obj must
     * not be null when GameMain.state() is positive or a NullPointerException follows.
     */
    public static boolean equalsObj(Object obj, Object other) {
        if (GameMain.state() > 0) {
        	return obj.equals(other);
        }
        return false;
    }

    /**
     * Returns the Bounds.textCO array itself when ValueAccessors.level() is positive.
     */
    public static String[] getCO() {
        if (ValueAccessors.level() > 0) {
        	return Bounds.textCO;
        }
        return null;
    }

    public static String text22() {
        if (StaticValues.level() >= 0) return "\u06e0\u06e3\u06df";
        return null;
    }

    /**
     * Reads the Skill's level field; getCount further down reads the count field of the same type.
     */
    public static int getCountC(Object skill) {
        if (GameMain.state() >= 0) {
        	return ((Skill) skill).level;
        }
        return 0;
    }

    /**
     * Same Actor.dirty field as isDone further down, which uses the StringDecoder.flag() gate
     * instead.
     */
    public static boolean isActorDirty(Object actor) {
        if (StaticValues.level() > 0) {
        	return ((Actor) actor).dirty;
        }
        return false;
    }

    /**
     * Returns the static FullList.flagA for GameMain.state() of zero or more.
     */
    public static boolean isFlagB() {
        if (GameMain.state() >= 0) {
        	return FullList.flagA;
        }
        return false;
    }

    public static String text23() {
        if (ConfigAccessor.state() >= 0) return "\u06e6\u06e8\u06e3";
        return null;
    }

    public static String text24() {
        if (GameState.state() <= 0) return "\u06e0\u06e3\u06e2";
        return null;
    }

    /**
     * Reads Message3.y; getProgress further down reads the x field of the same type.
     */
    public static int getMessageY(Object message) {
        if (StringDecoder.flag() < 0) {
        	return ((Message3) message).y;
        }
        return 0;
    }

    /**
     * The gate accepts zero: StringDecoder.flag() at or below zero returns LayoutConstants.panelX.
     */
    public static int getEsA2() {
        if (StringDecoder.flag() <= 0) {
        	return LayoutConstants.panelX;
        }
        return 0;
    }

    public static String text25() {
        if (GameStringsKt.mode() <= 0) return "\u06e5\u06e1\u06e0";
        return null;
    }

    /**
     * Returns Item4.valueC; getItemAE reads valueA of the same type under the same gate.
     */
    public static int getItem4C(Object item) {
        if (ValueAccessors.level() > 0) {
        	return ((Item4) item).valueC;
        }
        return 0;
    }

    public static String getDE() {
        // Bounds.textDE needs a positive StaticValues.level().
        if (StaticValues.level() > 0) {
        	return Bounds.textDE;
        }
        return null;
    }

    public static String[] getCM() {
        // Returns the Bounds.textCM array for ConfigAccessor.state() of zero or more.
        if (ConfigAccessor.state() >= 0) {
        	return Bounds.textCM;
        }
        return null;
    }

    public static byte getConfigBm() {
        // Reads the static byte Config.valueBm when ConfigAccessor.state() is positive.
        if (ConfigAccessor.state() > 0) {
        	return Config.valueBm;
        }
        return 0;
    }

    /**
     * Returns what SyncTable.remove gives for key when StringDecoder.flag() is negative; otherwise
     * the table is left untouched and null is returned.
     */
    public static Object removeEntry(Object table, Object key) {
        if (StringDecoder.flag() < 0) {
        	return ((SyncTable) table).remove(key);
        }
        return null;
    }

    /**
     * Returns the stream's output side from getOutStream; getPacketInput further down gets the
     * input side under a ValueAccessors.level() gate.
     */
    public static DataOutputStream getPacketOutput(Object stream) {
        if (GameStringsKt.mode() <= 0) {
        	return ((ByteStream) stream).getOutStream();
        }
        return null;
    }

    public static String getFg() {
        // Bounds.textFg is returned for ValueAccessors.level() of zero or more.
        if (ValueAccessors.level() >= 0) {
        	return Bounds.textFg;
        }
        return null;
    }

    /**
     * Reads the static Painter.accentColor, so no table argument is involved.
     */
    public static int getSyncTableD() {
        if (GameMain.state() > 0) {
        	return Painter.accentColor;
        }
        return 0;
    }

    /**
     * Casts the argument to Graphics3 before handing it to GameCanvas.drawBackground;
     * drawBackground near the end makes the same call under StringDecoder.flag().
     */
    public static void repaint(Object painter) {
        if (GameMain.state() > 0) {
        	GameCanvas.drawBackground((Graphics3) painter);
        }
    }

    public static String text96() {
        if (StaticValues.level() >= 0) return "\u06e7\u06df\u06e0";
        return null;
    }

    /**
     * Returns SlotTable.valueE when GameState.state() is zero or below.
     */
    public static int getSlotTableE(Object table) {
        if (GameState.state() <= 0) {
        	return ((SlotTable) table).valueE;
        }
        return 0;
    }

    /**
     * Hands back the Config.unitsAv array itself.
     */
    public static Unit[] getUnits() {
        if (ConfigAccessor.state() >= 0) {
        	return Config.unitsAv;
        }
        return null;
    }

    public static byte getConfigCd() {
        // Needs StringDecoder.flag() strictly negative to read the byte Config.valueCd.
        if (StringDecoder.flag() < 0) {
        	return Config.valueCd;
        }
        return 0;
    }

    public static String text32() {
        // ConfigAccessor.state() must be strictly positive.
        if (ConfigAccessor.state() > 0) return "\u06e0\u06e5\u06df";
        return null;
    }

    /**
     * Reads the static Config.valueC; no index argument is taken.
     */
    public static int getIndexInt() {
        if (ConfigAccessor.state() > 0) {
        	return Config.valueC;
        }
        return 0;
    }

    /**
     * Same TileSource.valuesA array that framesOf returns under a StringDecoder.flag() gate.
     */
    public static int[] getHitboxes(Object source) {
        if (ConfigAccessor.state() >= 0) {
        	return ((TileSource) source).valuesA;
        }
        return null;
    }

    /**
     * Casts text to String and item to Sprite2 before ResultScreen.load; a null text passes the
     * String cast, and what load does with it is up to load.
     */
    public static void runLabel(Object screen, Object text, Object item, int value) {
        if (ConfigAccessor.state() > 0) {
        	((ResultScreen) screen).load((String) text, (Sprite2) item, value);
        }
    }

    /**
     * RecordCache.ready is also what hasTimer reads further down; here GameState.state() must be
     * zero or below.
     */
    public static boolean isK() {
        if (GameState.state() <= 0) {
        	return RecordCache.ready;
        }
        return false;
    }

    public static String text33() {
        // GameMain.state() must be strictly positive.
        if (GameMain.state() > 0) return "\u06df\u06e1\u06df";
        return null;
    }

    public static boolean isFlagBF() {
        // Returns the static Board.flagBF when ConfigAccessor.state() is positive.
        if (ConfigAccessor.state() > 0) {
        	return Board.flagBF;
        }
        return false;
    }

    public static String text34() {
        // GameStringsKt.mode() must be strictly negative.
        if (GameStringsKt.mode() < 0) return "\u06e3\u06e4\u06e1";
        return null;
    }

    public static String text35() {
        if (GameState.state() <= 0) return "\u06e2\u06e0\u06e3";
        return null;
    }

    /**
     * Passes value through MapView.snapToTile when StaticValues.level() is positive; otherwise
     * returns 0 without calling it.
     */
    public static int getTimerInt(int value) {
        if (StaticValues.level() > 0) {
        	return MapView.snapToTile(value);
        }
        return 0;
    }

    /**
     * Unlike the other textN methods, returns a Bounds field, textBf, rather than a literal, so
     * its value can change while the program runs.
     */
    public static String text36() {
        if (StaticValues.level() >= 0) {
        	return Bounds.textBf;
        }
        return null;
    }

    /**
     * Reads the short Buffer.valueA when GameState.state() is negative.
     */
    public static short getBuShort(Object buffer) {
        if (GameState.state() < 0) {
        	return ((Buffer) buffer).valueA;
        }
        return 0;
    }

    /**
     * Calls updateFlags on a GameScreen4; any runtime exception from it propagates to the caller.
     */
    public static void refreshIfReady(Object screen) {
        if (GameState.state() <= 0) {
        	((GameScreen4) screen).updateFlags();
        }
    }

    /**
     * Reads leftButton; the right and center buttons of the same BaseScreen come from
     * getRightButton and getCenterButton further down.
     */
    public static Sprite2 getLeftButton(Object screen) {
        if (GameMain.state() > 0) {
        	return ((BaseScreen) screen).leftButton;
        }
        return null;
    }

    public static String text37() {
        if (StaticValues.level() > 0) return "\u06df\u06e3\u06df";
        return null;
    }

    /**
     * Returns GameCanvas.scoreBoard, typed GameScreen2; getPairScreen returns the same field of
     * game4.main.GameCanvas under a StringDecoder.flag() gate.
     */
    public static GameScreen2 getShop() {
        if (GameState.state() <= 0) {
        	return GameCanvas.scoreBoard;
        }
        return null;
    }

    /**
     * Returns SyncTask.valueV when GameMain.state() is positive.
     */
    public static int getAffinity(Object task) {
        if (GameMain.state() > 0) {
        	return ((SyncTask) task).valueV;
        }
        return 0;
    }

    /**
     * Returns the RecordCache's hasPrevPage() answer rather than testing for null; a null cache
     * throws NullPointerException when the gate passes.
     */
    public static boolean isCacheNull(Object cache) {
        if (GameState.state() <= 0) {
        	return ((RecordCache) cache).hasPrevPage();
        }
        return false;
    }

    /**
     * Returns Enemy.flagO for GameState.state() of zero or below.
     */
    public static boolean isEnemyOpen(Object enemy) {
        if (GameState.state() <= 0) {
        	return ((Enemy) enemy).flagO;
        }
        return false;
    }

    public static String text38() {
        if (GameMain.state() > 0) return "\u06e0\u06e3\u06e5";
        return null;
    }

    public static String text39() {
        if (GameState.state() <= 0) return "\u06e3\u06df\u06e6";
        return null;
    }

    /**
     * Reports MapLayer.finished; loadLayer further down fills a layer through parse.
     */
    public static boolean isTileI(Object layer) {
        if (GameState.state() <= 0) {
        	return ((MapLayer) layer).finished;
        }
        return false;
    }

    /**
     * Calls Frame.reset when GameState.state() is zero or below.
     */
    public static void resetRank(Object frame) {
        if (GameState.state() <= 0) {
        	((Frame) frame).reset();
        }
    }

    /**
     * Reads RecordCache.maxPages as stored; compare getRecordD, which calls pagesBefore() each
     * time.
     */
    public static int getMaxPages(Object cache) {
        if (GameMain.state() >= 0) {
        	return ((RecordCache) cache).maxPages;
        }
        return 0;
    }

    public static String text40() {
        if (GameStringsKt.mode() <= 0) return "\u06e8\u06e0\u06df";
        return null;
    }

    /**
     * Declares IOException because InputStream.close can throw it; the no-argument closeInput
     * overload below does something else entirely, resetting input limits on GameCanvas.
     */
    public static void closeInput(Object input) throws IOException {
        if (GameState.state() < 0) {
        	((InputStream) input).close();
        }
    }

    /**
     * Calls GameCanvas.resetInputLimits when GameState.state() is negative; no stream is involved.
     */
    public static void closeInput() {
        if (GameState.state() < 0) {
        	GameCanvas.resetInputLimits();
        }
    }

    public static String text41() {
        // StaticValues.level() of zero or more returns the literal.
        if (StaticValues.level() >= 0) return "\u06e2\u06e1\u06e8";
        return null;
    }

    /**
     * Returns LineParser.size for a negative StringDecoder.flag().
     */
    public static int getParserSize(Object parser) {
        if (StringDecoder.flag() < 0) {
        	return ((LineParser) parser).size;
        }
        return 0;
    }

    /**
     * Returns the Config.itemsAr array itself when GameState.state() is negative.
     */
    public static Skill[] getArS() {
        if (GameState.state() < 0) {
        	return Config.itemsAr;
        }
        return null;
    }

    /**
     * Returns the shared Tile3.shared instance when StaticValues.level() is positive.
     */
    public static Tile3 getTileM() {
        if (StaticValues.level() > 0) {
        	return Tile3.shared;
        }
        return null;
    }

    /**
     * Reads the static Config.valueN for a negative GameStringsKt.mode().
     */
    public static int getCountN() {
        if (GameStringsKt.mode() < 0) {
        	return Config.valueN;
        }
        return 0;
    }

    public static String text42() {
        if (ConfigAccessor.state() > 0) return "\u06e7\u06e2\u06e7";
        return null;
    }

    public static String text43() {
        if (StaticValues.level() >= 0) return "\u06df\u06e4\u06e7";
        return null;
    }

    /**
     * Triggers MapView.runE when ConfigAccessor.state() is zero or above.
     */
    public static void resetBoard() {
        if (ConfigAccessor.state() >= 0) {
        	MapView.runE();
        }
    }

    /**
     * Formats value through StringCodec.formatDuration; the gate accepts a ValueAccessors.level()
     * of zero.
     */
    public static String text44(int value) {
        if (ValueAccessors.level() >= 0) {
        	return StringCodec.formatDuration(value);
        }
        return null;
    }

    /**
     * One of a family, with setCmd, setStateFlag, sendG, sendL and sendU, that each forward one
     * int to a different PacketSender saveRecord…WithValue method under its own gate.
     */
    public static void setBusyFlag(Object sender, int value) {
        if (GameStringsKt.mode() <= 0) {
        	((PacketSender) sender).saveRecordAWithValue(value);
        }
    }

    public static String getAT() {
        // Bounds.textAT needs ConfigAccessor.state() strictly positive.
        if (ConfigAccessor.state() > 0) {
        	return Bounds.textAT;
        }
        return null;
    }

    public static boolean isFlagBl() {
        // Returns the static Board.flagBl for ValueAccessors.level() of zero or more.
        if (ValueAccessors.level() >= 0) {
        	return Board.flagBl;
        }
        return false;
    }

    public static String getHE() {
        // Bounds.textHE needs ValueAccessors.level() strictly positive.
        if (ValueAccessors.level() > 0) {
        	return Bounds.textHE;
        }
        return null;
    }

    /**
     * Asks AnimatedSprite.checkA about value when GameStringsKt.mode() is negative.
     */
    public static boolean isSmth(int value) {
        if (GameStringsKt.mode() < 0) {
        	return AnimatedSprite.checkA(value);
        }
        return false;
    }

    public static String text45() {
        if (GameStringsKt.mode() <= 0) return "\u06e8\u06e3";
        return null;
    }

    public static boolean isCE() {
        // Returns the static Board.flagCE when GameMain.state() is positive.
        if (GameMain.state() > 0) {
        	return Board.flagCE;
        }
        return false;
    }

    public static String text46() {
        if (ConfigAccessor.state() > 0) return "\u06e7\u06e3\u06e6";
        return null;
    }

    public static String text47() {
        if (StaticValues.level() > 0) return "\u06e0\u06e3\u06e6";
        return null;
    }

    public static String text48() {
        if (StaticValues.level() > 0) return "\u06e5\u06e8\u06e3";
        return null;
    }

    /**
     * Reads ModelPart.valueC; getModelPartB and getCqD read valueB and valueD of the same type
     * under their own gates.
     */
    public static byte getCqC(Object part) {
        if (GameStringsKt.mode() < 0) {
        	return ((ModelPart) part).valueC;
        }
        return 0;
    }

    /**
     * Returns Rect.x only when GameState.state() is strictly negative.
     */
    public static int getRectX(Object rect) {
        if (GameState.state() < 0) {
        	return ((Rect) rect).x;
        }
        return 0;
    }

    public static String text49() {
        if (StaticValues.level() > 0) return "\u06e8\u06e5\u06e2";
        return null;
    }

    /**
     * Same LineParser.result field that describe returns further down; both gate on
     * StringDecoder.flag() being negative.
     */
    public static String getBr(Object parser) {
        if (StringDecoder.flag() < 0) {
        	return ((LineParser) parser).result;
        }
        return null;
    }

    public static String text50() {
        if (StringDecoder.flag() <= 0) return "\u06e5\u06e6\u06e0";
        return null;
    }

    /**
     * Returns Bounds.textBV for a positive GameMain.state().
     */
    public static String getFlagsText() {
        if (GameMain.state() > 0) {
        	return Bounds.textBV;
        }
        return null;
    }

    /**
     * Unboxes a Short; a null argument throws NullPointerException and an Integer throws
     * ClassCastException when the gate passes, since no conversion between boxed types is done.
     */
    public static short getCvShort(Object value) {
        if (StaticValues.level() > 0) {
        	return (Short) value;
        }
        return 0;
    }

    public static String text51() {
        if (GameStringsKt.mode() <= 0) return "\u06e8\u06e5\u06e7";
        return null;
    }

    /**
     * Returns PacketSender.getInstance(); getMenuImage wraps this method, so its result needs both
     * StringDecoder.flag() and GameState.state() negative.
     */
    public static PacketSender getDq1() {
        if (GameState.state() < 0) {
        	return PacketSender.getInstance();
        }
        return null;
    }

    public static String text52() {
        if (GameStringsKt.mode() <= 0) return "\u06e6\u06e5\u06e6";
        return null;
    }

    /**
     * Returns the Board's cellsCD array itself for ConfigAccessor.state() of zero or more.
     */
    public static Block[] getCellsD(Object board) {
        if (ConfigAccessor.state() >= 0) {
        	return ((Board) board).cellsCD;
        }
        return null;
    }

    public static String getFo() {
        // Bounds.textFo needs GameState.state() strictly negative.
        if (GameState.state() < 0) {
        	return Bounds.textFo;
        }
        return null;
    }

    public static String text53() {
        if (GameMain.state() > 0) return "\u06e3\u06e6\u06e6";
        return null;
    }

    public static String text54() {
        if (StringDecoder.flag() <= 0) return "\u06e0\u06e1\u06e8";
        return null;
    }

    public static String getCb() {
        // Bounds.textCb needs ValueAccessors.level() strictly positive.
        if (ValueAccessors.level() > 0) {
        	return Bounds.textCb;
        }
        return null;
    }

    /**
     * Forwards obj to GameStringsKt.hashOf; decrypt uses this to turn each marker object into the
     * int it XORs with its constants.
     */
    public static int getStateI(Object obj) {
        if (StringDecoder.flag() <= 0) {
        	return GameStringsKt.hashOf(obj);
        }
        return 0;
    }

    public static String text55() {
        // Returns the field Bounds.textDw rather than a literal, like text36.
        if (GameStringsKt.mode() <= 0) {
        	return Bounds.textDw;
        }
        return null;
    }

    public static String text56() {
        if (ConfigAccessor.state() >= 0) return "\u06e7\u06e6\u06e5";
        return null;
    }

    /**
     * Narrows value to a byte before AnimatedSprite.storeRecord sees it, keeping only its low
     * eight bits: 300 becomes 44 and 200 becomes -56.
     */
    public static void setPrimaryTool(int value, Object data) {
        if (StringDecoder.flag() <= 0) {
        	AnimatedSprite.storeRecord((byte) value, (byte[]) data);
        }
    }

    /**
     * Returns Slot.level for a positive StaticValues.level().
     */
    public static int getSlotLevel(Object slot) {
        if (StaticValues.level() > 0) {
        	return ((Slot) slot).level;
        }
        return 0;
    }

    /**
     * Casts to Palette, a class this file does not import, so it resolves from package app.main3;
     * the same holds for GameMain, GameState, StringDecoder, StaticValues, ValueAccessors,
     * GameStringsKt and GameMidlet.
     */
    public static int getBLevel(Object palette) {
        if (GameMain.state() > 0) {
        	return ((Palette) palette).valueB;
        }
        return 0;
    }

    public static String text57() {
        if (ValueAccessors.level() >= 0) return "\u06e5\u06e8\u06e0";
        return null;
    }

    public static String text58() {
        if (StaticValues.level() > 0) return "\u06e4\u06e6\u06e3";
        return null;
    }

    public static Skill[] getArS2() {
        // Returns the Config.itemsS array itself for ValueAccessors.level() of zero or more.
        if (ValueAccessors.level() >= 0) {
        	return Config.itemsS;
        }
        return null;
    }

    public static String text59() {
        if (GameState.state() <= 0) return "\u06df\u06e6\u06e4";
        return null;
    }

    public static String text60() {
        if (GameMain.state() > 0) return "\u06e2\u06e2\u06e5";
        return null;
    }

    /**
     * Forwards value to saveRecordBWithValue while GameStringsKt.mode() is zero or below.
     */
    public static void setCmd(Object sender, int value) {
        if (GameStringsKt.mode() <= 0) {
        	((PacketSender) sender).saveRecordBWithValue(value);
        }
    }

    public static String text61() {
        if (StaticValues.level() >= 0) return "\u06e8\u06e4\u06e4";
        return null;
    }

    public static String text62() {
        if (GameStringsKt.mode() < 0) return "\u06e5\u06e3\u06e1";
        return null;
    }

    /**
     * Reads the short Board.valueCv for a negative StringDecoder.flag().
     */
    public static short getDsCv(Object board) {
        if (StringDecoder.flag() < 0) {
        	return ((Board) board).valueCv;
        }
        return 0;
    }

    public static String getCX() {
        // Bounds.textCX needs ConfigAccessor.state() strictly positive.
        if (ConfigAccessor.state() > 0) {
        	return Bounds.textCX;
        }
        return null;
    }

    /**
     * Calls StringCodec.randomOffset() on every passing call; nothing is cached here.
     */
    public static int getCheckA() {
        if (GameMain.state() > 0) {
        	return StringCodec.randomOffset();
        }
        return 0;
    }

    /**
     * Returns the MapView.labelList array itself when GameStringsKt.mode() is negative.
     */
    public static String[] getVs() {
        if (GameStringsKt.mode() < 0) {
        	return MapView.labelList;
        }
        return null;
    }

    public static String text63() {
        if (GameState.state() < 0) return "\u06e3\u06e4\u06e0";
        return null;
    }

    public static String text64() {
        if (ValueAccessors.level() >= 0) return "\u06e4\u06e0\u06e8";
        return null;
    }

    public static String text65() {
        if (StringDecoder.flag() <= 0) return "\u06e8\u06e3\u06e0";
        return null;
    }

    public static String getFj() {
        // Bounds.textFj needs ValueAccessors.level() strictly positive.
        if (ValueAccessors.level() > 0) {
        	return Bounds.textFj;
        }
        return null;
    }

    public static String text66() {
        if (GameMain.state() >= 0) return "\u06e6\u06e4\u06e0";
        return null;
    }

    /**
     * Returns the Bounds.textFN array for a positive ConfigAccessor.state().
     */
    public static String[] getFN() {
        if (ConfigAccessor.state() > 0) {
        	return Bounds.textFN;
        }
        return null;
    }

    /**
     * Returns the SlotHolder's itemC sprite when GameMain.state() is positive.
     */
    public static Sprite2 getTileC(Object holder) {
        if (GameMain.state() > 0) {
        	return ((SlotHolder) holder).itemC;
        }
        return null;
    }

    /**
     * StringBuffer.append(Object) appends String.valueOf(arg), so a null arg adds the four
     * characters null; the same buffer comes back for chaining.
     */
    public static StringBuffer appendObj(Object buffer, Object arg) {
        if (GameState.state() < 0) {
        	return ((StringBuffer) buffer).append(arg);
        }
        return null;
    }

    /**
     * Returns Cursor.col for a positive ConfigAccessor.state().
     */
    public static int getCursorColumn(Object cursor) {
        if (ConfigAccessor.state() > 0) {
        	return ((Cursor) cursor).col;
        }
        return 0;
    }

    /**
     * DataInputStream.reset goes back to the last mark and can throw IOException when no valid
     * mark exists.
     */
    public static void resetInput(Object input) throws IOException {
        if (GameStringsKt.mode() <= 0) {
        	((DataInputStream) input).reset();
        }
    }

    public static boolean isAK() {
        // Returns the static Config.flagAK for a negative StringDecoder.flag().
        if (StringDecoder.flag() < 0) {
        	return Config.flagAK;
        }
        return false;
    }

    public static String text67() {
        if (ValueAccessors.level() >= 0) return "\u06e2\u06e3\u06e1";
        return null;
    }

    /**
     * Returns the short[] TileMap.sequence itself when GameState.state() is zero or below.
     */
    public static short[] getCBytes(Object map) {
        if (GameState.state() <= 0) {
        	return ((TileMap) map).sequence;
        }
        return null;
    }

    public static String[] getDS() {
        // Returns the Bounds.textDS array for a positive StaticValues.level().
        if (StaticValues.level() > 0) {
        	return Bounds.textDS;
        }
        return null;
    }

    /**
     * Returns TableView.rankIndices; getCellF and getFaceIndices return faceIndices and getCounts
     * returns pileWidths of the same type.
     */
    public static int[] getDBytes(Object view) {
        if (ValueAccessors.level() > 0) {
        	return ((TableView) view).rankIndices;
        }
        return null;
    }

    public static String text68() {
        if (StringDecoder.flag() < 0) return "\u06e4\u06e1\u06e8";
        return null;
    }

    public static byte getCqD(Object part) {
        // Reads ModelPart.valueD for GameState.state() of zero or below.
        if (GameState.state() <= 0) {
        	return ((ModelPart) part).valueD;
        }
        return 0;
    }

    public static int getSkillHealth(Object skill) {
        // Returns Skill.health for a positive ValueAccessors.level().
        if (ValueAccessors.level() > 0) {
        	return ((Skill) skill).health;
        }
        return 0;
    }

    public static String getMessageTitle(Object message) {
        // Returns Message3.title when StringDecoder.flag() is zero or below.
        if (StringDecoder.flag() <= 0) {
        	return ((Message3) message).title;
        }
        return null;
    }

    public static String text69() {
        if (StaticValues.level() > 0) return "\u06e4\u06e4\u06e6";
        return null;
    }

    public static String text70() {
        if (StaticValues.level() >= 0) return "\u06e0\u06e1\u06e1";
        return null;
    }

    /**
     * Passes text to EntryRegistry.appendEntries after a String cast; a non-String throws
     * ClassCastException only when ConfigAccessor.state() is positive.
     */
    public static void applyEntry(Object text) {
        if (ConfigAccessor.state() > 0) {
        	EntryRegistry.appendEntries((String) text);
        }
    }

    public static String text97() {
        if (GameMain.state() > 0) return "\u06e8\u06df\u06e1";
        return null;
    }

    /**
     * Hands the short to PacketSender.sendShort when GameState.state() is negative.
     */
    public static void sendShort(Object sender, short value) {
        if (GameState.state() < 0) {
        	((PacketSender) sender).sendShort(value);
        }
    }

    /**
     * Calls GameScreen4.onEnter when StaticValues.level() is zero or above.
     */
    public static void setUrlInfo(Object screen) {
        if (StaticValues.level() >= 0) {
        	((GameScreen4) screen).onEnter();
        }
    }

    /**
     * Calls SyncGate.releaseChecking; runGateK and runGateD further down reach other SyncGate
     * entry points.
     */
    public static void fillDefaults() {
        if (GameMain.state() >= 0) {
        	SyncGate.releaseChecking();
        }
    }

    /**
     * Reads the static chat.hsl when GameMain.state() is positive.
     */
    public static boolean isChatOpen() {
        if (GameMain.state() > 0) {
        	return chat.hsl;
        }
        return false;
    }

    /**
     * Returns the Skill[] LineParser.items for ConfigAccessor.state() of zero or more.
     */
    public static Skill[] getCellsP(Object parser) {
        if (ConfigAccessor.state() >= 0) {
        	return ((LineParser) parser).items;
        }
        return null;
    }

    public static String text71() {
        if (StringDecoder.flag() <= 0) return "\u06df\u06e6";
        return null;
    }

    /**
     * Returns LineParser.label for ValueAccessors.level() of zero or more.
     */
    public static String getParserLabel(Object parser) {
        if (ValueAccessors.level() >= 0) {
        	return ((LineParser) parser).label;
        }
        return null;
    }

    /**
     * Casts to Tile and asks Game.checkTile, returning its answer when GameStringsKt.mode() is
     * zero or below.
     */
    public static boolean isValidTile(Object tile) {
        if (GameStringsKt.mode() <= 0) {
        	return Game.checkTile((Tile) tile);
        }
        return false;
    }

    public static String getAG() {
        // Returns Bounds.textAg for ConfigAccessor.state() of zero or more.
        if (ConfigAccessor.state() >= 0) {
        	return Bounds.textAg;
        }
        return null;
    }

    public static String text72() {
        if (StringDecoder.flag() < 0) return "\u06e0\u06e6\u06e2";
        return null;
    }

    /**
     * Same GameScreen4.handleHit call as isPressed, with a ConfigAccessor.state() gate that
     * accepts zero.
     */
    public static boolean isHit(Object sprite) {
        if (ConfigAccessor.state() >= 0) {
        	return GameScreen4.handleHit((Sprite2) sprite);
        }
        return false;
    }

    /**
     * Feeds value to StringCodec.nextRandom when ConfigAccessor.state() is positive.
     */
    public static int getDecodeA(int value) {
        if (ConfigAccessor.state() > 0) {
        	return StringCodec.nextRandom(value);
        }
        return 0;
    }

    /**
     * Returns the Connection3's socket for StaticValues.level() of zero or more.
     */
    public static SocketConnection getSocket(Object connection) {
        if (StaticValues.level() >= 0) {
        	return ((Connection3) connection).socket;
        }
        return null;
    }

    public static String text73() {
        if (StringDecoder.flag() < 0) return "\u06df\u06e7\u06e1";
        return null;
    }

    public static String text74() {
        if (GameState.state() <= 0) return "\u06e5\u06e5\u06e5";
        return null;
    }

    public static Skill[] getAA() {
        // Returns the Config.itemsAa array itself for ValueAccessors.level() of zero or more.
        if (ValueAccessors.level() >= 0) {
        	return Config.itemsAa;
        }
        return null;
    }

    public static String text75() {
        if (GameState.state() < 0) return "\u06e2\u06e2\u06e2";
        return null;
    }

    public static String text76() {
        if (GameState.state() < 0) return "\u06e4\u06e8\u06e0";
        return null;
    }

    public static String getGY() {
        // Returns the String Bounds.speedY when StringDecoder.flag() is zero or below.
        if (StringDecoder.flag() <= 0) {
        	return Bounds.speedY;
        }
        return null;
    }

    public static String text77() {
        if (GameStringsKt.mode() < 0) return "\u06e7\u06e6\u06e1";
        return null;
    }

    public static String text78() {
        if (GameState.state() < 0) return "\u06e4\u06e4\u06e5";
        return null;
    }

    /**
     * Reads Item4.valueI as a byte; the cast is to Item4 despite the parameter name.
     */
    public static byte getCaptionA(Object item) {
        if (GameMain.state() > 0) {
        	return ((Item4) item).valueI;
        }
        return 0;
    }

    /**
     * Calls fillRect, so the area is filled rather than outlined; the four ints go through in the
     * order given.
     */
    public static void drawRect(Object painter, int first, int second, int third, int fourth) {
        if (GameState.state() <= 0) {
        	((Graphics3) painter).fillRect(first, second, third, fourth);
        }
    }

    public static String text98() {
        if (GameState.state() < 0) return "\u06e2\u06e0\u06e6";
        return null;
    }

    public static String text79() {
        if (StaticValues.level() > 0) return "\u06e5";
        return null;
    }

    public static int getItemAE(Object item) {
        // Returns Item4.valueA for a positive ValueAccessors.level().
        if (ValueAccessors.level() > 0) {
        	return ((Item4) item).valueA;
        }
        return 0;
    }

    /**
     * Reads bytes from the DataInputStream through StringCodec.readBytes; how many bytes are
     * consumed is decided there.
     */
    public static byte[] getBsDecode(Object input) {
        if (GameMain.state() > 0) {
        	return StringCodec.readBytes((DataInputStream) input);
        }
        return null;
    }

    public static String text80() {
        if (StringDecoder.flag() <= 0) return "\u06e6\u06e7\u06e4";
        return null;
    }

    public static String[] getDX() {
        if (StaticValues.level() > 0) {
        	return Bounds.textDX;
        }
        return null;
    }

    public static int getEnG3(Object enemy) {
        // Returns Enemy.valueG for ConfigAccessor.state() of zero or more.
        if (ConfigAccessor.state() >= 0) {
        	return ((Enemy) enemy).valueG;
        }
        return 0;
    }

    public static String text81() {
        if (StringDecoder.flag() < 0) return "\u06e6\u06e5\u06e0";
        return null;
    }

    /**
     * Reads the static Connection3.stopRequested for GameMain.state() of zero or more.
     */
    public static boolean isP1() {
        if (GameMain.state() >= 0) {
        	return Connection3.stopRequested;
        }
        return false;
    }

    public static String text82() {
        if (GameStringsKt.mode() <= 0) return "\u06e6\u06e7\u06e7";
        return null;
    }

    public static String getEV() {
        // Returns the String Bounds.speedV for StaticValues.level() of zero or more.
        if (StaticValues.level() >= 0) {
        	return Bounds.speedV;
        }
        return null;
    }

    /**
     * Asks MapView.isActionKey about the key code when GameState.state() is zero or below.
     */
    public static boolean isSepCode(int value) {
        if (GameState.state() <= 0) {
        	return MapView.isActionKey(value);
        }
        return false;
    }

    /**
     * Reads the static Radar.messageSent for a positive ConfigAccessor.state().
     */
    public static boolean isF() {
        if (ConfigAccessor.state() > 0) {
        	return Radar.messageSent;
        }
        return false;
    }

    public static String text83() {
        if (ValueAccessors.level() > 0) return "\u06e6\u06e0\u06e8";
        return null;
    }

    /**
     * Returns the static Game.AiState for ValueAccessors.level() of zero or more.
     */
    public static int getY1() {
        if (ValueAccessors.level() >= 0) {
        	return Game.AiState;
        }
        return 0;
    }

    public static String text84() {
        if (ValueAccessors.level() >= 0) return "\u06e2\u06e7\u06e2";
        return null;
    }

    /**
     * Returns GameScreen4.layoutMode for a positive ValueAccessors.level().
     */
    public static int getCpCp() {
        if (ValueAccessors.level() > 0) {
        	return GameScreen4.layoutMode;
        }
        return 0;
    }

    /**
     * Returns CellRef.tableA, typed Caption2.
     */
    public static Caption2 getA1() {
        if (ValueAccessors.level() >= 0) {
        	return CellRef.tableA;
        }
        return null;
    }

    public static String text99() {
        if (GameState.state() < 0) return "\u06e6\u06e1\u06e5";
        return null;
    }

    public static String text85() {
        if (ValueAccessors.level() > 0) return "\u06e8\u06e0\u06e0";
        return null;
    }

    public static String text87() {
        if (GameState.state() < 0) return "\u06e6\u06e6";
        return null;
    }

    /**
     * Forwards value to saveRecordCWithValue when GameState.state() is zero or below.
     */
    public static void setStateFlag(Object sender, int value) {
        if (GameState.state() <= 0) {
        	((PacketSender) sender).saveRecordCWithValue(value);
        }
    }

    /**
     * Reads GameCanvas.countdown when GameState.state() is negative.
     */
    public static int getRootR() {
        if (GameState.state() < 0) {
        	return GameCanvas.countdown;
        }
        return 0;
    }

    public static String text100() {
        if (ConfigAccessor.state() >= 0) return "\u06e4\u06df\u06e0";
        return null;
    }

    /**
     * Calls Actor.flushEvents for StaticValues.level() of zero or more.
     */
    public static void resetView() {
        if (StaticValues.level() >= 0) {
        	Actor.flushEvents();
        }
    }

    /**
     * Returns the static DownloadTask.flagV for StaticValues.level() of zero or more.
     */
    public static boolean isVisible() {
        if (StaticValues.level() >= 0) {
        	return DownloadTask.flagV;
        }
        return false;
    }

    public static String text89() {
        if (ValueAccessors.level() > 0) return "\u06e3\u06e2";
        return null;
    }

    public static String text101() {
        if (StringDecoder.flag() <= 0) return "\u06e7\u06e4\u06e4";
        return null;
    }

    public static String text102() {
        if (ValueAccessors.level() >= 0) return "\u06e3\u06e2\u06e4";
        return null;
    }

    public static String text103() {
        if (ConfigAccessor.state() > 0) return "\u06e7\u06e8\u06e4";
        return null;
    }

    /**
     * Calls pagesBefore() each time rather than reading a stored count.
     */
    public static int getRecordD(Object cache) {
        if (GameMain.state() > 0) {
        	return ((RecordCache) cache).pagesBefore();
        }
        return 0;
    }

    public static String text104() {
        if (GameStringsKt.mode() <= 0) return "\u06df\u06e5\u06e5";
        return null;
    }

    /**
     * Returns the Config.valuesAT array itself when GameStringsKt.mode() is zero or below.
     */
    public static int[] getConfigAT() {
        if (GameStringsKt.mode() <= 0) {
        	return Config.valuesAT;
        }
        return null;
    }

    /**
     * Reads the static byte Config.valueBh for a negative GameState.state().
     */
    public static byte getConfigBh() {
        if (GameState.state() < 0) {
        	return Config.valueBh;
        }
        return 0;
    }

    /**
     * Asks Game.checkA about value when GameStringsKt.mode() is zero or below.
     */
    public static boolean isGameA(int value) {
        if (GameStringsKt.mode() <= 0) {
        	return Game.checkA(value);
        }
        return false;
    }

    public static String[] getCL() {
        // Returns the Bounds.textCL array for ConfigAccessor.state() of zero or more.
        if (ConfigAccessor.state() >= 0) {
        	return Bounds.textCL;
        }
        return null;
    }

    /**
     * Casts table to short[] and forwards all four ints unchanged to GameStringsKt.decode; decrypt
     * passes getShortTable()'s result here, so a null table reaches decode whenever
     * getShortTable's gate fails.
     */
    public static String decodeText(Object table, int offset, int length, int key) {
        if (ValueAccessors.level() >= 0) {
        	return GameStringsKt.decode((short[]) table, offset, length, key);
        }
        return null;
    }

    public static String[] getCn() {
        // Returns the Bounds.textCn array when GameStringsKt.mode() is zero or below.
        if (GameStringsKt.mode() <= 0) {
        	return Bounds.textCn;
        }
        return null;
    }

    public static String text105() {
        if (GameState.state() <= 0) return "\u06e7\u06e6";
        return null;
    }

    /**
     * Returns the Enemy's boardC for ValueAccessors.level() of zero or more.
     */
    public static Board getEnemyBoard(Object enemy) {
        if (ValueAccessors.level() >= 0) {
        	return ((Enemy) enemy).boardC;
        }
        return null;
    }

    /**
     * Returns Skill.kind for ValueAccessors.level() of zero or more.
     */
    public static int getSkillKind(Object skill) {
        if (ValueAccessors.level() >= 0) {
        	return ((Skill) skill).kind;
        }
        return 0;
    }

    /**
     * Returns Enemy.valueJ for GameMain.state() of zero or more.
     */
    public static int getEnemyJ(Object enemy) {
        if (GameMain.state() >= 0) {
        	return ((Enemy) enemy).valueJ;
        }
        return 0;
    }

    /**
     * Bounds.textAA needs ConfigAccessor.state() strictly positive.
     */
    public static String getAAText() {
        if (ConfigAccessor.state() > 0) {
        	return Bounds.textAA;
        }
        return null;
    }

    public static String getHw() {
        // Returns Bounds.textHw for ConfigAccessor.state() of zero or more.
        if (ConfigAccessor.state() >= 0) {
        	return Bounds.textHw;
        }
        return null;
    }

    /**
     * Returns Config.messagesD when GameState.state() is negative.
     */
    public static ChatMessage getConfigD() {
        if (GameState.state() < 0) {
        	return Config.messagesD;
        }
        return null;
    }

    public static String text90() {
        if (GameState.state() <= 0) return "\u06e1\u06e3\u06e4";
        return null;
    }

    public static String text106() {
        if (ValueAccessors.level() > 0) return "\u06e1\u06e5\u06e5";
        return null;
    }

    /**
     * Forwards value to saveRecordDWithValue for ValueAccessors.level() of zero or more.
     */
    public static void sendG(Object sender, int value) {
        if (ValueAccessors.level() >= 0) {
        	((PacketSender) sender).saveRecordDWithValue(value);
        }
    }

    public static String text107() {
        if (GameStringsKt.mode() < 0) return "\u06e4\u06e0";
        return null;
    }

    /**
     * Reads the static Actor.busy when GameStringsKt.mode() is zero or below.
     */
    public static boolean isActorK() {
        if (GameStringsKt.mode() <= 0) {
        	return Actor.busy;
        }
        return false;
    }

    /**
     * Calls Enemy.applyB when GameMain.state() is positive.
     */
    public static void resetEnemy(Object enemy) {
        if (GameMain.state() > 0) {
        	((Enemy) enemy).applyB();
        }
    }

    /**
     * Casts packet to ByteStream and has the board apply it when GameState.state() is zero or
     * below.
     */
    public static void applyPacket(Object board, Object packet) {
        if (GameState.state() <= 0) {
        	((Board) board).applyPacket((ByteStream) packet);
        }
    }

    /**
     * Same shape as decodeText but routed to GameMain.decode under GameStringsKt.mode(); decrypt
     * turns to it only when the salt it just fetched through baseText() is empty.
     */
    public static String decodeFallback(Object table, int offset, int length, int key) {
        if (GameStringsKt.mode() <= 0) {
        	return GameMain.decode((short[]) table, offset, length, key);
        }
        return null;
    }

    public static String text108() {
        if (ConfigAccessor.state() > 0) return "\u06e0\u06e4\u06e4";
        return null;
    }

    public static String text109() {
        if (GameStringsKt.mode() <= 0) return "\u06e8\u06e3\u06e1";
        return null;
    }

    /**
     * Returns Upgrade.rank when GameStringsKt.mode() is negative.
     */
    public static int getUpgradeRank(Object upgrade) {
        if (GameStringsKt.mode() < 0) {
        	return ((Upgrade) upgrade).rank;
        }
        return 0;
    }

    public static String getT() {
        // Bounds.textT needs GameState.state() strictly negative.
        if (GameState.state() < 0) {
        	return Bounds.textT;
        }
        return null;
    }

    public static String text110() {
        if (StringDecoder.flag() <= 0) return "\u06e2\u06e7\u06e1";
        return null;
    }

    /**
     * Parses the byte[] into the MapLayer when StaticValues.level() is positive; isTileI reads the
     * layer's finished flag.
     */
    public static void loadLayer(Object layer, Object data) {
        if (StaticValues.level() > 0) {
        	((MapLayer) layer).parse((byte[]) data);
        }
    }

    public static String getIG() {
        // Bounds.textIG needs GameStringsKt.mode() strictly negative.
        if (GameStringsKt.mode() < 0) {
        	return Bounds.textIG;
        }
        return null;
    }

    /**
     * Returns the static Enemy.boardZ for GameState.state() of zero or below.
     */
    public static Board getEnemyBoardZ() {
        if (GameState.state() <= 0) {
        	return Enemy.boardZ;
        }
        return null;
    }

    public static String text111() {
        if (StaticValues.level() > 0) return "\u06e0\u06e4\u06e1";
        return null;
    }

    /**
     * Returns the GameMidlet.codes array itself for a positive ValueAccessors.level().
     */
    public static int[] getMidletValues() {
        if (ValueAccessors.level() > 0) {
        	return GameMidlet.codes;
        }
        return null;
    }

    public static String text112() {
        if (StaticValues.level() >= 0) return "\u06e8\u06e6";
        return null;
    }

    /**
     * Vector.lastElement throws NoSuchElementException on an empty vector; first further down has
     * the same rule for firstElement.
     */
    public static Object lastElement(Object vector) {
        if (GameStringsKt.mode() <= 0) {
        	return ((Vector) vector).lastElement();
        }
        return null;
    }

    /**
     * Casts text to String first, so StringBuilder.append(String) is chosen and a null text
     * appends the four characters null.
     */
    public static StringBuilder appendText(Object builder, Object text) {
        if (GameMain.state() >= 0) {
        	return ((StringBuilder) builder).append((String) text);
        }
        return null;
    }

    /**
     * Returns TileMap.requestTime, the field getSpriteRequestTime also reads.
     */
    public static long getTileMapE(Object map) {
        if (GameMain.state() > 0) {
        	return ((TileMap) map).requestTime;
        }
        return 0L;
    }

    /**
     * Calls saveRecordA with no value; setBusyFlag calls the WithValue form of the same record.
     */
    public static void sendS(Object sender) {
        if (ValueAccessors.level() > 0) {
        	((PacketSender) sender).saveRecordA();
        }
    }

    public static int getEnemyI(Object enemy) {
        // Returns Enemy.valueI for GameState.state() of zero or below.
        if (GameState.state() <= 0) {
        	return ((Enemy) enemy).valueI;
        }
        return 0;
    }

    public static String[] getCQ() {
        // Returns the Bounds.textCQ array for ConfigAccessor.state() of zero or more.
        if (ConfigAccessor.state() >= 0) {
        	return Bounds.textCQ;
        }
        return null;
    }

    public static Skill[] getConfigAd() {
        // Returns the Config.itemsAd array itself when StringDecoder.flag() is zero or below.
        if (StringDecoder.flag() <= 0) {
        	return Config.itemsAd;
        }
        return null;
    }

    /**
     * Returns the stream's input side from getInStream for a positive ValueAccessors.level().
     */
    public static DataInputStream getPacketInput(Object stream) {
        if (ValueAccessors.level() > 0) {
        	return ((ByteStream) stream).getInStream();
        }
        return null;
    }

    public static String text113() {
        if (ConfigAccessor.state() >= 0) return "\u06e5\u06e1\u06e6";
        return null;
    }

    /**
     * Hands the sprite to AnimatedSprite.getSpriteId uncast.
     */
    public static short getSpriteC(Object sprite) {
        if (GameStringsKt.mode() <= 0) {
        	return AnimatedSprite.getSpriteId(sprite);
        }
        return 0;
    }

    /**
     * Returns Board.x; getTile2B, getIndex(Object) and xOffsetOf read the same field under other
     * gates.
     */
    public static int getBoardJ(Object board) {
        if (ConfigAccessor.state() >= 0) {
        	return ((Board) board).x;
        }
        return 0;
    }

    public static String text114() {
        if (GameStringsKt.mode() < 0) return "\u06e2\u06e5\u06e8";
        return null;
    }

    public static String text115() {
        if (GameMain.state() >= 0) return "\u06df\u06e4";
        return null;
    }

    public static String text116() {
        if (GameState.state() <= 0) return "\u06e6\u06e3\u06e7";
        return null;
    }

    /**
     * Thread.interrupt sets the thread's interrupt status, and a thread blocked in sleep or wait
     * gets InterruptedException.
     */
    public static void interrupt(Object thread) {
        if (StringDecoder.flag() <= 0) {
        	((Thread) thread).interrupt();
        }
    }

    public static String text117() {
        if (StaticValues.level() > 0) return "\u06e7\u06e6\u06df";
        return null;
    }

    /**
     * Casts text to String and looks up a board through Config.boardFor when StringDecoder.flag()
     * is negative.
     */
    public static Board findBoard(Object text) {
        if (StringDecoder.flag() < 0) {
        	return Config.boardFor((String) text);
        }
        return null;
    }

    /**
     * Returns the Board's messagesAw for GameState.state() of zero or below.
     */
    public static ChatMessage getBoardMessages(Object board) {
        if (GameState.state() <= 0) {
        	return ((Board) board).messagesAw;
        }
        return null;
    }

    public static String[] getCK() {
        // Returns the Bounds.textCK array for a positive StaticValues.level().
        if (StaticValues.level() > 0) {
        	return Bounds.textCK;
        }
        return null;
    }

    /**
     * Ungated: reads data[offset] through data[offset+length-1], XORs each with key and keeps the
     * low 16 bits as a char. With key 0x03 the short 0x61 gives 0x62. A negative short is
     * sign-extended first, so -1 (0xFFFF) with key 0x10 gives the int 0xFFFFFFEF, whose low bits
     * make char 0xFFEF.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        // A negative length throws NegativeArraySizeException here; a zero length gives an empty
        // string without reading data at all.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // offset + length beyond data.length throws ArrayIndexOutOfBoundsException partway
            // through, and a null data throws NullPointerException on the first read once length
            // is positive.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        // The String copies the char array, so nothing done to chars afterwards could change the
        // result.
        return new String(chars);
    }

    public static String text26() {
        if (StaticValues.level() > 0) return "\u06e5\u06e7";
        return null;
    }

    public static String getEW() {
        // Bounds.textEW needs GameState.state() strictly negative.
        if (GameState.state() < 0) {
        	return Bounds.textEW;
        }
        return null;
    }

    public static String[] getGN() {
        // Returns the Bounds.textGN array when GameState.state() is negative.
        if (GameState.state() < 0) {
        	return Bounds.textGN;
        }
        return null;
    }

    /**
     * Calls GameCanvas.prepareFrame for GameMain.state() of zero or more.
     */
    public static void closeFlag() {
        if (GameMain.state() >= 0) {
        	GameCanvas.prepareFrame();
        }
    }

    /**
     * Calls Palette.applyC when ConfigAccessor.state() is positive.
     */
    public static void resetPalette(Object palette) {
        if (ConfigAccessor.state() > 0) {
        	((Palette) palette).applyC();
        }
    }

    public static int getConfigBX() {
        // Reads the static Config.valueBX for a positive ValueAccessors.level().
        if (ValueAccessors.level() > 0) {
        	return Config.valueBX;
        }
        return 0;
    }

    public static String text118() {
        if (StringDecoder.flag() <= 0) return "\u06df\u06e3\u06e1";
        return null;
    }

    public static String text119() {
        if (StaticValues.level() >= 0) return "\u06e4\u06e4\u06e7";
        return null;
    }

    public static String text120() {
        if (StringDecoder.flag() <= 0) return "\u06e2\u06e3\u06e8";
        return null;
    }

    public static String text121() {
        if (GameStringsKt.mode() <= 0) return "\u06e6\u06e0\u06e5";
        return null;
    }

    public static String text122() {
        if (StringDecoder.flag() < 0) return "\u06e8\u06e6\u06df";
        return null;
    }

    /**
     * Casts item to Skill for sendSkill and passes value alongside when GameState.state() is
     * negative.
     */
    public static void sendItem(Object sender, Object item, int value) {
        if (GameState.state() < 0) {
        	((PacketSender) sender).sendSkill((Skill) item, value);
        }
    }

    public static String text30() {
        if (StaticValues.level() >= 0) return "\u06e2\u06e0\u06e7";
        return null;
    }

    /**
     * DataInputStream.close closes the wrapped stream too and can throw IOException.
     */
    public static void closeData(Object input) throws IOException {
        if (StaticValues.level() >= 0) {
        	((DataInputStream) input).close();
        }
    }

    /**
     * Calls computeD on every request; the value is not cached here.
     */
    public static int getBoardD(Object board) {
        if (ConfigAccessor.state() > 0) {
        	return ((Board) board).computeD();
        }
        return 0;
    }

    /**
     * Returns SyncGate.isEnded() for a positive StaticValues.level().
     */
    public static boolean isGateE() {
        if (StaticValues.level() > 0) {
        	return SyncGate.isEnded();
        }
        return false;
    }

    /**
     * Reads GameCanvas.slowTickReady for ValueAccessors.level() of zero or more.
     */
    public static boolean isCanvasF() {
        if (ValueAccessors.level() >= 0) {
        	return GameCanvas.slowTickReady;
        }
        return false;
    }

    public static String text123() {
        if (ValueAccessors.level() >= 0) return "\u06e1\u06e5\u06e7";
        return null;
    }

    /**
     * Returns the single Skill Config.itemAA when GameStringsKt.mode() is negative.
     */
    public static Skill getConfigItemAA() {
        if (GameStringsKt.mode() < 0) {
        	return Config.itemAA;
        }
        return null;
    }

    public static String text124() {
        if (StringDecoder.flag() <= 0) return "\u06e5\u06e3\u06e2";
        return null;
    }

    /**
     * Passes both ints in order to MapView.runC for a positive ValueAccessors.level().
     */
    public static void runMapC(int first, int second) {
        if (ValueAccessors.level() > 0) {
        	MapView.runC(first, second);
        }
    }

    public static String text125() {
        if (GameStringsKt.mode() <= 0) return "\u06df\u06e8\u06df";
        return null;
    }

    public static String text126() {
        if (GameState.state() < 0) return "\u06e2\u06e1\u06e7";
        return null;
    }

    /**
     * Returns Game.messagesS when GameState.state() is negative.
     */
    public static ChatMessage getGameMessages() {
        if (GameState.state() < 0) {
        	return Game.messagesS;
        }
        return null;
    }

    public static String text127() {
        if (GameMain.state() >= 0) return "\u06e4\u06e2\u06e3";
        return null;
    }

    /**
     * Returns the EntryGroup's entriesK array itself for a positive StaticValues.level().
     */
    public static Stats[] getEntries(Object group) {
        if (StaticValues.level() > 0) {
        	return ((EntryGroup) group).entriesK;
        }
        return null;
    }

    /**
     * Returns LineParser.level when GameState.state() is negative.
     */
    public static int getLineH(Object parser) {
        if (GameState.state() < 0) {
        	return ((LineParser) parser).level;
        }
        return 0;
    }

    /**
     * Returns the shared Style.styleC when GameStringsKt.mode() is negative.
     */
    public static Style getStyleC() {
        if (GameStringsKt.mode() < 0) {
        	return Style.styleC;
        }
        return null;
    }

    /**
     * The four ints pass in order to GeoMath.distance; the 0 from a failing gate looks the same as
     * a computed 0.
     */
    public static int computeGeo(int first, int second, int third, int fourth) {
        if (GameMain.state() > 0) {
        	return GeoMath.distance(first, second, third, fourth);
        }
        return 0;
    }

    /**
     * Returns Actor.destMap, the same field getDestMapOf reads under StringDecoder.flag().
     */
    public static int getActorDestMap(Object actor) {
        if (ConfigAccessor.state() >= 0) {
        	return ((Actor) actor).destMap;
        }
        return 0;
    }

    /**
     * Hands builder to LabelBuilder.trimIfNeeded without a cast.
     */
    public static void setReady(Object builder) {
        if (StaticValues.level() > 0) {
        	LabelBuilder.trimIfNeeded(builder);
        }
    }

    public static String text128() {
        if (StringDecoder.flag() < 0) return "\u06e2\u06e7\u06df";
        return null;
    }

    public static String text129() {
        if (GameState.state() < 0) return "\u06e3\u06df\u06e7";
        return null;
    }

    /**
     * Returns Board.valueCr when StringDecoder.flag() is zero or below.
     */
    public static int getBoardCr(Object board) {
        if (StringDecoder.flag() <= 0) {
        	return ((Board) board).valueCr;
        }
        return 0;
    }

    public static String text130() {
        if (GameState.state() <= 0) return "\u06e2\u06e1\u06e4";
        return null;
    }

    public static String text131() {
        if (StaticValues.level() >= 0) return "\u06e1\u06e8\u06e8";
        return null;
    }

    public static String getBA() {
        // Bounds.textBA needs ValueAccessors.level() strictly positive.
        if (ValueAccessors.level() > 0) {
        	return Bounds.textBA;
        }
        return null;
    }

    /**
     * Reads createdAt, like getItemC(TileMap), but with a cast from Object and a
     * StaticValues.level() gate.
     */
    public static long getTileMapD(Object map) {
        if (StaticValues.level() > 0) {
        	return ((TileMap) map).createdAt;
        }
        return 0L;
    }

    public static String getHV() {
        // Returns Bounds.textHV when GameStringsKt.mode() is zero or below.
        if (GameStringsKt.mode() <= 0) {
        	return Bounds.textHV;
        }
        return null;
    }

    public static String text132() {
        if (GameMain.state() >= 0) return "\u06e2\u06e5\u06df";
        return null;
    }

    public static String getHq() {
        // Returns Bounds.textHq for StaticValues.level() of zero or more.
        if (StaticValues.level() >= 0) {
        	return Bounds.textHq;
        }
        return null;
    }

    public static String text133() {
        if (GameMain.state() > 0) return "\u06e4\u06e3\u06e1";
        return null;
    }

    public static String getHh() {
        // Returns Bounds.textHh for ConfigAccessor.state() of zero or more.
        if (ConfigAccessor.state() >= 0) {
        	return Bounds.textHh;
        }
        return null;
    }

    /**
     * Returns Board.valueT for a negative StringDecoder.flag().
     */
    public static int getBoardT(Object board) {
        if (StringDecoder.flag() < 0) {
        	return ((Board) board).valueT;
        }
        return 0;
    }

    public static String text134() {
        if (StaticValues.level() > 0) return "\u06e6\u06e3\u06e6";
        return null;
    }

    public static Skill[] getConfigAm() {
        // Returns the Config.itemsAm array itself when GameState.state() is negative.
        if (GameState.state() < 0) {
        	return Config.itemsAm;
        }
        return null;
    }

    /**
     * Calls SyncGate.releaseKick when GameStringsKt.mode() is zero or below.
     */
    public static void runGateK() {
        if (GameStringsKt.mode() <= 0) {
        	SyncGate.releaseKick();
        }
    }

    /**
     * Reads the byte ByteStream.type when GameStringsKt.mode() is negative.
     */
    public static byte getPacketType(Object stream) {
        if (GameStringsKt.mode() < 0) {
        	return ((ByteStream) stream).type;
        }
        return 0;
    }

    /**
     * Calls DailyTask.advancePhase for a positive ValueAccessors.level().
     */
    public static void updateDaily(Object task) {
        if (ValueAccessors.level() > 0) {
        	((DailyTask) task).advancePhase();
        }
    }

    public static String text135() {
        if (StaticValues.level() > 0) return "\u06e3\u06e4\u06e5";
        return null;
    }

    public static int getBoardO(Object board) {
        // Returns Board.valueO when StringDecoder.flag() is zero or below.
        if (StringDecoder.flag() <= 0) {
        	return ((Board) board).valueO;
        }
        return 0;
    }

    public static String text136() {
        if (ConfigAccessor.state() > 0) return "\u06df\u06e8\u06e7";
        return null;
    }

    /**
     * Returns GameMidlet.title for StaticValues.level() of zero or more.
     */
    public static String getMidletText() {
        if (StaticValues.level() >= 0) {
        	return GameMidlet.title;
        }
        return null;
    }

    /**
     * Passes task to KeySequenceTask.getStep without a cast; getOwner and getState further down
     * read lastValue and state directly.
     */
    public static int getKeySequenceV(Object task) {
        if (StaticValues.level() >= 0) {
        	return KeySequenceTask.getStep(task);
        }
        return 0;
    }

    public static String text137() {
        if (StringDecoder.flag() <= 0) return "\u06e3\u06df\u06e0";
        return null;
    }

    public static String text138() {
        if (StringDecoder.flag() < 0) return "\u06e2\u06e8\u06e3";
        return null;
    }

    public static String text139() {
        if (StaticValues.level() > 0) return "\u06df\u06e6\u06e5";
        return null;
    }

    /**
     * Returns Board.valueM for a positive ValueAccessors.level().
     */
    public static int getBoardM(Object board) {
        if (ValueAccessors.level() > 0) {
        	return ((Board) board).valueM;
        }
        return 0;
    }

    public static String text140() {
        if (ValueAccessors.level() > 0) return "\u06e8\u06df\u06e0";
        return null;
    }

    public static String getEF() {
        // Returns Bounds.textEF for ValueAccessors.level() of zero or more.
        if (ValueAccessors.level() >= 0) {
        	return Bounds.textEF;
        }
        return null;
    }

    /**
     * The only accessor here with a two-dimensional String result, Bounds.textCm.
     */
    public static String[][] getCm() {
        if (GameMain.state() > 0) {
        	return Bounds.textCm;
        }
        return null;
    }

    /**
     * Reads Connection3.host, the same field as getAddress, but under GameState.state() at or
     * below zero rather than StringDecoder.flag() below zero.
     */
    public static String getNetM() {
        if (GameState.state() <= 0) {
        	return Connection3.host;
        }
        return null;
    }

    /**
     * Calls resetAt on the Caption with the three ints in order.
     */
    public static void showCaption(Object caption, int first, int second, int third) {
        if (GameState.state() <= 0) {
        	((Caption) caption).resetAt(first, second, third);
        }
    }

    public static String getAD() {
        // Bounds.textAD needs StringDecoder.flag() strictly negative.
        if (StringDecoder.flag() < 0) {
        	return Bounds.textAD;
        }
        return null;
    }

    /**
     * Calls saveRecordB with no value; setCmd calls the WithValue form.
     */
    public static void sendB(Object sender) {
        if (GameState.state() <= 0) {
        	((PacketSender) sender).saveRecordB();
        }
    }

    /**
     * DataInputStream.readBoolean consumes one byte and returns true for any nonzero byte; at end
     * of stream it throws EOFException.
     */
    public static boolean readBoolean(Object input) throws IOException {
        if (GameMain.state() > 0) {
        	return ((DataInputStream) input).readBoolean();
        }
        return false;
    }

    /**
     * Returns Sprite2.kind; kindOf reads the same field under StringDecoder.flag().
     */
    public static int getMenuItemD(Object sprite) {
        if (ValueAccessors.level() > 0) {
        	return ((Sprite2) sprite).kind;
        }
        return 0;
    }

    /**
     * Returns Slot.enabled when StringDecoder.flag() is zero or below.
     */
    public static boolean isSlotEnabled(Object slot) {
        if (StringDecoder.flag() <= 0) {
        	return ((Slot) slot).enabled;
        }
        return false;
    }

    /**
     * Reads the static Board.valueBY for GameMain.state() of zero or more.
     */
    public static int getBoardBY() {
        if (GameMain.state() >= 0) {
        	return Board.valueBY;
        }
        return 0;
    }

    /**
     * Returns TableView.faceIndices, the same array getFaceIndices returns.
     */
    public static int[] getCellF(Object view) {
        if (ConfigAccessor.state() >= 0) {
        	return ((TableView) view).faceIndices;
        }
        return null;
    }

    public static String getIl() {
        // Returns Bounds.textIl for ValueAccessors.level() of zero or more.
        if (ValueAccessors.level() >= 0) {
        	return Bounds.textIl;
        }
        return null;
    }

    public static String getAs() {
        // Bounds.textAs needs GameState.state() strictly negative.
        if (GameState.state() < 0) {
        	return Bounds.textAs;
        }
        return null;
    }

    /**
     * Casts text to String and hands it to sendString when GameStringsKt.mode() is negative.
     */
    public static void sendTextL(Object sender, Object text) {
        if (GameStringsKt.mode() < 0) {
        	((PacketSender) sender).sendString((String) text);
        }
    }

    public static String text141() {
        if (StringDecoder.flag() <= 0) return "\u06e5\u06e3\u06e4";
        return null;
    }

    /**
     * Returns Painter.tablesC as a whole; getSlotTable(index) picks one element from the same
     * array.
     */
    public static SlotTable[] getSlotTables() {
        if (StaticValues.level() > 0) {
        	return Painter.tablesC;
        }
        return null;
    }

    /**
     * Returns Actor.spawnTime when GameStringsKt.mode() is negative.
     */
    public static long getActorH(Object actor) {
        if (GameStringsKt.mode() < 0) {
        	return ((Actor) actor).spawnTime;
        }
        return 0L;
    }

    /**
     * Asks Font.heightOf about the font; the no-argument getFontB further down returns
     * Font.boldFont instead, a different overload with a different result type.
     */
    public static int getFontB(Object font) {
        if (GameMain.state() >= 0) {
        	return Font.heightOf(font);
        }
        return 0;
    }

    public static String text142() {
        if (StringDecoder.flag() < 0) return "\u06e5\u06e2\u06e6";
        return null;
    }

    public static String getHK() {
        // Bounds.textHK needs GameState.state() strictly negative.
        if (GameState.state() < 0) {
        	return Bounds.textHK;
        }
        return null;
    }

    public static String getIu() {
        // Bounds.textIu needs StringDecoder.flag() strictly negative.
        if (StringDecoder.flag() < 0) {
        	return Bounds.textIu;
        }
        return null;
    }

    public static String getAp() {
        // Returns Bounds.textAp for GameState.state() of zero or below.
        if (GameState.state() <= 0) {
        	return Bounds.textAp;
        }
        return null;
    }

    public static String text143() {
        if (StringDecoder.flag() <= 0) return "\u06e3\u06df\u06e4";
        return null;
    }

    /**
     * Returns the long Board.valueCd for a positive ConfigAccessor.state().
     */
    public static long getBoardCd(Object board) {
        if (ConfigAccessor.state() > 0) {
        	return ((Board) board).valueCd;
        }
        return 0L;
    }

    /**
     * Returns Connection3.clientId for a positive ConfigAccessor.state().
     */
    public static String getClientId(Object connection) {
        if (ConfigAccessor.state() > 0) {
        	return ((Connection3) connection).clientId;
        }
        return null;
    }

    public static String getGM() {
        // Returns Bounds.textGM when GameStringsKt.mode() is zero or below.
        if (GameStringsKt.mode() <= 0) {
        	return Bounds.textGM;
        }
        return null;
    }

    public static Style getStyleE() {
        // Returns Style.styleE for ValueAccessors.level() of zero or more.
        if (ValueAccessors.level() >= 0) {
        	return Style.styleE;
        }
        return null;
    }

    public static String text144() {
        if (GameState.state() < 0) return "\u06e1\u06e6\u06e3";
        return null;
    }

    /**
     * Reads GameCanvas.frameCounter, the same field getFrameCounter reads under
     * StringDecoder.flag().
     */
    public static int getCanvasP() {
        if (ValueAccessors.level() > 0) {
        	return GameCanvas.frameCounter;
        }
        return 0;
    }

    /**
     * Forwards value to saveRecordEWithValue when StringDecoder.flag() is zero or below.
     */
    public static void sendL(Object sender, int value) {
        if (StringDecoder.flag() <= 0) {
        	((PacketSender) sender).saveRecordEWithValue(value);
        }
    }

    public static String text145() {
        if (GameMain.state() > 0) return "\u06e0\u06e8\u06e5";
        return null;
    }

    /**
     * Returns LabelBuilder.stamp when GameState.state() is negative.
     */
    public static long getLabelStamp(Object builder) {
        if (GameState.state() < 0) {
        	return ((LabelBuilder) builder).stamp;
        }
        return 0L;
    }

    /**
     * Only a negative StringDecoder.flag() yields the array. decrypt calls this twice and passes
     * whatever it gets, null included, on to decodeText and decodeFallback; after clears, even a
     * passing gate returns null.
     */
    public static short[] getShortTable() {
        if (StringDecoder.flag() < 0) {
        	return StringTable.shortTable;
        }
        return null;
    }

    /**
     * Returns the PopupMenu's timer field, typed Sprite2; createTimer near the end asks Config to
     * build one.
     */
    public static Sprite2 getPopupItem(Object menu) {
        if (ConfigAccessor.state() > 0) {
        	return ((PopupMenu) menu).timer;
        }
        return null;
    }

    /**
     * Casts obj to the class chat and command to String, then returns cmd's answer.
     */
    public static boolean runChatCommand(Object obj, Object command) {
        if (GameStringsKt.mode() < 0) {
        	return ((chat) obj).cmd((String) command);
        }
        return false;
    }

    /**
     * first and second go to GeoMath.atan2 in that order when GameState.state() is zero or below.
     */
    public static int combineGeo(int first, int second) {
        if (GameState.state() <= 0) {
        	return GeoMath.atan2(first, second);
        }
        return 0;
    }

    /**
     * Reads the static Painter.lineHeight when GameState.state() is negative.
     */
    public static int getSyncTableF() {
        if (GameState.state() < 0) {
        	return Painter.lineHeight;
        }
        return 0;
    }

    public static String getCa() {
        // Bounds.textCa needs ConfigAccessor.state() strictly positive.
        if (ConfigAccessor.state() > 0) {
        	return Bounds.textCa;
        }
        return null;
    }

    public static String[] getCH() {
        // Returns the Bounds.textCH array for a positive GameMain.state().
        if (GameMain.state() > 0) {
        	return Bounds.textCH;
        }
        return null;
    }

    public static String text146() {
        if (ConfigAccessor.state() > 0) return "\u06e0\u06e3\u06e0";
        return null;
    }

    /**
     * Reads the static long RecordCache.timestamp for a positive ValueAccessors.level().
     */
    public static long getRecordJ() {
        if (ValueAccessors.level() > 0) {
        	return RecordCache.timestamp;
        }
        return 0L;
    }

    /**
     * Casts text to String and passes it with the three ints to Config.runA.
     */
    public static void runConfigA(Object text, int first, int second, int third) {
        if (GameMain.state() > 0) {
        	Config.runA((String) text, first, second, third);
        }
    }

    public static String text147() {
        if (GameMain.state() >= 0) return "\u06e2\u06df\u06e4";
        return null;
    }

    /**
     * Returns Board.x under a strictly positive ConfigAccessor.state(); getBoardJ reads the same
     * field and also accepts zero.
     */
    public static int getTile2B(Object board) {
        if (ConfigAccessor.state() > 0) {
        	return ((Board) board).x;
        }
        return 0;
    }

    public static String text148() {
        if (StringDecoder.flag() < 0) return "\u06e6\u06e1\u06e1";
        return null;
    }

    /**
     * Returns ResourceCache.imageStore; getResourceTableB returns textStore under a
     * StringDecoder.flag() gate.
     */
    public static SyncTable getResourceTableA() {
        if (GameMain.state() >= 0) {
        	return ResourceCache.imageStore;
        }
        return null;
    }

    public static String text149() {
        if (ValueAccessors.level() >= 0) return "\u06e3\u06e4";
        return null;
    }

    public static String text150() {
        if (GameStringsKt.mode() <= 0) return "\u06e4\u06e7\u06e8";
        return null;
    }

    public static String text151() {
        if (StringDecoder.flag() <= 0) return "\u06e7\u06e1";
        return null;
    }

    public static String getBq() {
        // Returns Bounds.textBq for a positive StaticValues.level().
        if (StaticValues.level() > 0) {
        	return Bounds.textBq;
        }
        return null;
    }

    /**
     * Reads the static Scroller.flagF; isScrollerE reads flagE under StaticValues.level().
     */
    public static boolean isScrollerF() {
        if (ConfigAccessor.state() > 0) {
        	return Scroller.flagF;
        }
        return false;
    }

    /**
     * Reads the static Config.valueG for a positive ConfigAccessor.state().
     */
    public static int getConfigG() {
        if (ConfigAccessor.state() > 0) {
        	return Config.valueG;
        }
        return 0;
    }

    public static String text152() {
        if (ValueAccessors.level() >= 0) return "\u06e5\u06e3\u06e3";
        return null;
    }

    public static String text153() {
        if (GameStringsKt.mode() <= 0) return "\u06e1\u06e5\u06e8";
        return null;
    }

    public static String getFc() {
        // Bounds.textFc needs GameStringsKt.mode() strictly negative.
        if (GameStringsKt.mode() < 0) {
        	return Bounds.textFc;
        }
        return null;
    }

    /**
     * Passes text to GameCanvas.showMessage after a String cast.
     */
    public static void runCanvasB(Object text) {
        if (GameStringsKt.mode() <= 0) {
        	GameCanvas.showMessage((String) text);
        }
    }

    /**
     * Returns MapView.itemList, typed SyncTable.
     */
    public static SyncTable getMapTable() {
        if (ConfigAccessor.state() > 0) {
        	return MapView.itemList;
        }
        return null;
    }

    /**
     * Returns Actor.destScreen for ValueAccessors.level() of zero or more.
     */
    public static int getActorDestScreen(Object actor) {
        if (ValueAccessors.level() >= 0) {
        	return ((Actor) actor).destScreen;
        }
        return 0;
    }

    /**
     * Passes both ints to Board.checkD when StringDecoder.flag() is negative; checkBoardC reaches
     * Board.checkC under GameMain.state().
     */
    public static boolean checkBoardD(int first, int second) {
        if (StringDecoder.flag() < 0) {
        	return Board.checkD(first, second);
        }
        return false;
    }

    /**
     * Calls saveRecordC with no value; setStateFlag calls the WithValue form.
     */
    public static void sendI(Object sender) {
        if (GameState.state() <= 0) {
        	((PacketSender) sender).saveRecordC();
        }
    }

    public static String text154() {
        if (GameStringsKt.mode() <= 0) return "\u06e7\u06e1\u06e2";
        return null;
    }

    /**
     * Returns Item4.tileH when GameStringsKt.mode() is zero or below.
     */
    public static Tile getItem4Tile(Object item) {
        if (GameStringsKt.mode() <= 0) {
        	return ((Item4) item).tileH;
        }
        return null;
    }

    /**
     * Returns ResourceCache.textStore only for a negative StringDecoder.flag().
     */
    public static SyncTable getResourceTableB() {
        if (StringDecoder.flag() < 0) {
        	return ResourceCache.textStore;
        }
        return null;
    }

    /**
     * Forwards value to saveRecordFWithValue for a positive StaticValues.level().
     */
    public static void sendU(Object sender, int value) {
        if (StaticValues.level() > 0) {
        	((PacketSender) sender).saveRecordFWithValue(value);
        }
    }

    /**
     * Calls sendValue; sendPositionValue and sendSelection make the same call under
     * StringDecoder.flag().
     */
    public static void sendSValue(Object sender, int value) {
        if (GameStringsKt.mode() < 0) {
        	((PacketSender) sender).sendValue(value);
        }
    }

    public static String text155() {
        if (StringDecoder.flag() < 0) return "\u06e6\u06e8\u06e2";
        return null;
    }

    /**
     * Reads the short TileEntry.valueC for ConfigAccessor.state() of zero or more.
     */
    public static short getTileEntryC(Object entry) {
        if (ConfigAccessor.state() >= 0) {
        	return ((TileEntry) entry).valueC;
        }
        return 0;
    }

    /**
     * Calls computeG on every request, like getBoardD with computeD.
     */
    public static int getBoardG(Object board) {
        if (ConfigAccessor.state() >= 0) {
        	return ((Board) board).computeG();
        }
        return 0;
    }

    /**
     * Casts to SyncVector rather than java.util.Vector; removeFirst further down makes the Vector
     * call.
     */
    public static void removeAt(Object vector, int index) {
        if (GameMain.state() > 0) {
        	((SyncVector) vector).removeElementAt(index);
        }
    }

    public static String text156() {
        if (StaticValues.level() > 0) return "\u06e1\u06e0";
        return null;
    }

    /**
     * Returns the Board's enemyAQ when GameMain.state() is positive.
     */
    public static Enemy getBoardEnemy(Object board) {
        if (GameMain.state() > 0) {
        	return ((Board) board).enemyAQ;
        }
        return null;
    }

    /**
     * Reads the static Game.valueM for ValueAccessors.level() of zero or more.
     */
    public static int getGameM() {
        if (ValueAccessors.level() >= 0) {
        	return Game.valueM;
        }
        return 0;
    }

    /**
     * The argument must be a Config instance; returns its valueBa when GameStringsKt.mode() is
     * negative.
     */
    public static int getConfigBa(Object config) {
        if (GameStringsKt.mode() < 0) {
        	return ((Config) config).valueBa;
        }
        return 0;
    }

    /**
     * Returns the Config.itemsAu array itself for a positive GameMain.state().
     */
    public static Skill[] getConfigAu() {
        if (GameMain.state() > 0) {
        	return Config.itemsAu;
        }
        return null;
    }

    /**
     * Casts all three to String and passes them to sendThreeStrings in the order given.
     */
    public static void sendTexts(Object sender, Object first, Object second, Object third) {
        if (StringDecoder.flag() < 0) {
        	((PacketSender) sender).sendThreeStrings((String) first, (String) second, (String) third);
        }
    }

    /**
     * Returns Skill.timestamp for GameState.state() of zero or below.
     */
    public static long getSkillTimestamp(Object skill) {
        if (GameState.state() <= 0) {
        	return ((Skill) skill).timestamp;
        }
        return 0L;
    }

    /**
     * Calls Board.current() each time rather than keeping a reference.
     */
    public static Board getCurrentBoard() {
        if (GameMain.state() >= 0) {
        	return Board.current();
        }
        return null;
    }

    /**
     * Sends value through sendInt when GameStringsKt.mode() is negative.
     */
    public static void sendK(Object sender, int value) {
        if (GameStringsKt.mode() < 0) {
        	((PacketSender) sender).sendInt(value);
        }
    }

    public static Style getStyleN() {
        // Returns Style.styleN for a positive StaticValues.level().
        if (StaticValues.level() > 0) {
        	return Style.styleN;
        }
        return null;
    }

    /**
     * Passes both ints to Board.checkC for GameMain.state() of zero or more.
     */
    public static boolean checkBoardC(int first, int second) {
        if (GameMain.state() >= 0) {
        	return Board.checkC(first, second);
        }
        return false;
    }

    /**
     * Returns the byte[][] Config.bytesBg for ConfigAccessor.state() of zero or more.
     */
    public static byte[][] getConfigBg() {
        if (ConfigAccessor.state() >= 0) {
        	return Config.bytesBg;
        }
        return null;
    }

    public static String getIr() {
        // Returns Bounds.textIr when GameStringsKt.mode() is zero or below.
        if (GameStringsKt.mode() <= 0) {
        	return Bounds.textIr;
        }
        return null;
    }

    /**
     * Queues text on ChatState after a String cast when GameState.state() is negative.
     */
    public static void runResult(Object text) {
        if (GameState.state() < 0) {
        	ChatState.queue((String) text);
        }
    }

    /**
     * Returns the short[] Game.valuesJ for GameState.state() of zero or below.
     */
    public static short[] getGameJ() {
        if (GameState.state() <= 0) {
        	return Game.valuesJ;
        }
        return null;
    }

    public static String text157() {
        if (GameMain.state() >= 0) return "\u06e6\u06df\u06df";
        return null;
    }

    /**
     * Returns SyncGate.isDispatched(); runGateD further down calls SyncGate.startDispatch.
     */
    public static boolean isGateD() {
        if (GameState.state() < 0) {
        	return SyncGate.isDispatched();
        }
        return false;
    }

    /**
     * OutputStream.write(byte[]) writes every byte of the array; a null array throws
     * NullPointerException and write failures surface as IOException.
     */
    public static void writeBytes(Object output, Object data) throws IOException {
        if (GameState.state() <= 0) {
        	((OutputStream) output).write((byte[]) data);
        }
    }

    /**
     * Casts text to String and hands it to sendMessage when GameStringsKt.mode() is negative.
     */
    public static void sendTextN(Object sender, Object text) {
        if (GameStringsKt.mode() < 0) {
        	((PacketSender) sender).sendMessage((String) text);
        }
    }

    public static String getDD() {
        // Bounds.textDD needs ValueAccessors.level() strictly positive.
        if (ValueAccessors.level() > 0) {
        	return Bounds.textDD;
        }
        return null;
    }

    public static String text158() {
        if (ValueAccessors.level() > 0) return "\u06e7\u06e7";
        return null;
    }

    /**
     * The argument must be a Config instance; returns its valueAZ for a positive
     * StaticValues.level().
     */
    public static int getConfigAZ(Object config) {
        if (StaticValues.level() > 0) {
        	return ((Config) config).valueAZ;
        }
        return 0;
    }

    /**
     * Returns FramePart.offsetY, a short[], when GameStringsKt.mode() is negative.
     */
    public static short[] getFramePartB(Object part) {
        if (GameStringsKt.mode() < 0) {
        	return ((FramePart) part).offsetY;
        }
        return null;
    }

    /**
     * Calls PacketSender.open with value when GameStringsKt.mode() is negative.
     */
    public static void sendM(Object sender, int value) {
        if (GameStringsKt.mode() < 0) {
        	((PacketSender) sender).open(value);
        }
    }

    public static String text159() {
        if (GameState.state() < 0) return "\u06e2\u06e1\u06e3";
        return null;
    }

    public static String text160() {
        if (StaticValues.level() > 0) return "\u06e8\u06e5\u06e5";
        return null;
    }

    public static String text161() {
        if (GameStringsKt.mode() < 0) return "\u06e0\u06df\u06e4";
        return null;
    }

    public static String text162() {
        if (StringDecoder.flag() < 0) return "\u06e3\u06e0\u06e6";
        return null;
    }

    /**
     * Has no gate: the result is a fixed 32-bit constant XORed with what GameStringsKt.hashOf
     * returns for a fixed literal, so it repeats as long as hashOf does.
     */
    public static int markerValue() {
        return 0xffe536c1 ^ GameStringsKt.hashOf("\u06e8\u06e2\u06e2");
    }

    public static String text163() {
        if (ConfigAccessor.state() >= 0) return "\u06e3\u06e4\u06e4";
        return null;
    }

    /**
     * Asks MapView.isFunctionKey about the key code for StaticValues.level() of zero or more.
     */
    public static boolean isMapF(int value) {
        if (StaticValues.level() >= 0) {
        	return MapView.isFunctionKey(value);
        }
        return false;
    }

    /**
     * sendPosition receives first, then second, unchanged.
     */
    public static void sendD(Object sender, int first, int second) {
        if (ConfigAccessor.state() > 0) {
        	((PacketSender) sender).sendPosition(first, second);
        }
    }

    /**
     * Calls DownloadTask.applyC when GameState.state() is zero or below.
     */
    public static void resetDownload(Object task) {
        if (GameState.state() <= 0) {
        	((DownloadTask) task).applyC();
        }
    }

    // Turns a hex string back into text; the loops around it are padding with no effect on the result.
    public static String decrypt(String hex) {
        // Read only as the starting value of the trailing loop before the return; nothing changes
        // it.
        int start = 0;
        // digits starts from GameMain.baseText() and gains one number's text in each of the 15
        // rounds below; the hex lookup uses positions within the final string.
        String digits = GameMain.baseText();
        // key also starts from baseText() and gains one appended int per round.
        String key = GameMain.baseText();
        int round = 0;
        // Runs rounds 0 through 14 of building, then the round-15 pass does the conversion and
        // returns from inside, so this loop never exits normally.
        while (true) {
            if (round >= 15) {
                // Sized for one byte per hex pair: a 10-character input reserves 5 bytes. The
                // number is only a starting capacity, and a negative one would throw
                // IllegalArgumentException.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(GameState.lengthOf(hex) / 2);
                int pos = 0;
                while (true) {
                    // Ends once pos reaches the input length; with an odd length the last step
                    // still reads index pos+1, one past the end.
                    if (pos >= GameState.lengthOf(hex)) {
                        // The finished bytes are taken out once, after every pair has been
                        // written.
                        byte[] bytes = ValueAccessors.toBytes(stream);
                        // Null whenever StringDecoder.flag() is zero or positive, and that null
                        // goes straight to decodeText.
                        short[] table = getShortTable();
                        // keyHash only feeds the key argument of decodeText below.
                        int keyHash = getStateI(ConfigAccessor.xorKeyMarker());
                        // offset, length and key for decodeText are each a constant XORed with a
                        // getStateI hash, so which slice of the table is read depends on those
                        // hashes at run time.
                        String salt = decodeText(table, 0x1ac8ef ^ getStateI(ValueAccessors.offsetMarker()),
                                0x1aab1e ^ getStateI(ValueAccessors.lengthMarker()), 0x1ac792 ^ keyHash);
                        // Repeats until the salt is empty: each pass that finds text replaces it
                        // with baseText(), and if that is empty, with the result of
                        // decodeFallback.
                        while (true) {
                            // Entered only when the salt's length is zero or less, so saltLength
                            // below takes that same value.
                            if (GameState.lengthOf(salt) <= 0) {
                                int saltLength = GameState.lengthOf(salt);
                                int keyLength = GameState.lengthOf(key);
                                int index = 0;
                                while (true) {
                                    // The XOR loop stops at saltLength, the salt length measured
                                    // just before.
                                    if (index >= saltLength) {
                                        for (int skip = start; skip < bytes.length; skip = GameState.lengthOf(GameMain.baseText())
                                                + 1) {}
                                        // new String(byte[]) decodes with the platform's default
                                        // charset, so non-ASCII results can differ between
                                        // devices.
                                        return new String(bytes);
                                    }
                                    // XORs byte index with the key character at index mod
                                    // keyLength: with a 3-character key, bytes 0, 1, 2, 3 use key
                                    // characters 0, 1, 2, 0.
                                    bytes[index] = (byte) (bytes[index] ^ StaticValues.charAt(key, index % keyLength));
                                    index++;
                                }
                            }
                            // Replaces the salt on each pass; the loop's own check decides whether
                            // to finish.
                            String next = GameMain.baseText();
                            salt = next;
                            // Only an empty baseText() result sends the method to decodeFallback.
                            if (GameState.lengthOf(next) == 0) {
                                short[] fallbackTable = getShortTable();
                                int fallbackHash = getStateI(ConfigAccessor.fallbackKeyMarker());
                                // Same pattern as the first salt fetch, but with fallback markers
                                // and GameMain.decode through decodeFallback.
                                salt = decodeFallback(fallbackTable, 0x1aa71e ^ getStateI(GameState.fallbackOffsetMarker()),
                                        0x1aba29 ^ getStateI(GameMain.fallbackLengthMarker()), 0x1ac26f ^ fallbackHash);
                            }
                        }
                    }
                    // High nibble from the first character's position in digits, low nibble from
                    // the second's: positions 3 and 10 give 3<<4 | 10 = 58. A position above 15
                    // spills past four bits, so the two halves overlap in the OR.
                    ConfigAccessor.writeByte(stream,
                            GameMain.indexOf(digits, StaticValues.charAt(hex, pos)) << 4
                            | GameMain.indexOf(digits, StaticValues.charAt(hex, pos + 1)));
                    // Advances by whole pairs, so each pass consumes two input characters.
                    pos += 2;
                }
            }
            // Appends the round number's text to digits, building a new StringBuffer each round.
            digits = GameState.toText(GameState.append(GameState.append(new StringBuffer(),
                    digits), GameState.textOf(round)));
            // The cast truncates toward zero before the XOR: a product of 5.7 in round 3 appends 5
            // ^ 3 = 6.
            key = GameState.toText(StaticValues.appendInt(GameState.append(new StringBuffer(),
                    key), (int) (StaticValues.random() * 10) ^ round));
            round++;
        }
    }

    public static String text164() {
        if (ConfigAccessor.state() >= 0) return "\u06e2\u06e6\u06e2";
        return null;
    }

    public static int getEntityId(Object entity) {
        // Returns Entity2.id for GameMain.state() of zero or more.
        if (GameMain.state() >= 0) {
        	return ((Entity2) entity).id;
        }
        return 0;
    }

    public static String text165() {
        if (GameState.state() < 0) return "\u06e3\u06e6\u06e1";
        return null;
    }

    public static Save[] getSaves() {
        // Returns the Save[] Config.savesO when GameStringsKt.mode() is negative.
        if (GameStringsKt.mode() < 0) {
        	return Config.savesO;
        }
        return null;
    }

    public static void runConfigL() {
        // Calls Config.runL when GameState.state() is negative.
        if (GameState.state() < 0) {
        	Config.runL();
        }
    }

    public static String getFY() {
        // Returns Bounds.textFY for ValueAccessors.level() of zero or more.
        if (ValueAccessors.level() >= 0) {
        	return Bounds.textFY;
        }
        return null;
    }

    public static String getQ() {
        // Returns Bounds.textQ for GameState.state() of zero or below.
        if (GameState.state() <= 0) {
        	return Bounds.textQ;
        }
        return null;
    }

    public static String text166() {
        if (ValueAccessors.level() > 0) return "\u06e0";
        return null;
    }

    public static int getCellColumn(Object cell) {
        // Returns Cell2.column; getRow reads the row field of the same type.
        if (GameState.state() < 0) {
        	return ((Cell2) cell).column;
        }
        return 0;
    }

    public static Style getStyleJ() {
        // Returns Style.styleJ when StringDecoder.flag() is zero or below.
        if (StringDecoder.flag() <= 0) {
        	return Style.styleJ;
        }
        return null;
    }

    public static String getIn() {
        // Bounds.textIn needs GameState.state() strictly negative.
        if (GameState.state() < 0) {
        	return Bounds.textIn;
        }
        return null;
    }

    public static Effect2 getBoardEffect(int value) {
        // Looks up an Effect2 through Board.effectB with value for ConfigAccessor.state() of zero
        // or more.
        if (ConfigAccessor.state() >= 0) {
        	return Board.effectB(value);
        }
        return null;
    }

    public static void sendW(Object sender) {
        // Calls PacketSender.sendState for a positive StaticValues.level().
        if (StaticValues.level() > 0) {
        	((PacketSender) sender).sendState();
        }
    }

    public static String getIh() {
        // Bounds.textIh needs GameStringsKt.mode() strictly negative.
        if (GameStringsKt.mode() < 0) {
        	return Bounds.textIh;
        }
        return null;
    }

    public static String text167() {
        if (GameMain.state() > 0) return "\u06df\u06e7";
        return null;
    }

    /**
     * Calls Board.applyB for ValueAccessors.level() of zero or more.
     */
    public static void applyBoardB(Object board) {
        if (ValueAccessors.level() >= 0) {
        	((Board) board).applyB();
        }
    }

    /**
     * Returns 0 to 255 and throws EOFException at end of stream; the 0 from a failing gate matches
     * a real zero byte.
     */
    public static int readUnsignedByte(Object input) throws IOException {
        if (StaticValues.level() >= 0) {
        	return ((DataInputStream) input).readUnsignedByte();
        }
        return 0;
    }

    public static String[] getGL() {
        // Returns the Bounds.textGL array for a positive StaticValues.level().
        if (StaticValues.level() > 0) {
        	return Bounds.textGL;
        }
        return null;
    }

    public static String text168() {
        if (GameMain.state() > 0) return "\u06e5\u06e5\u06e4";
        return null;
    }

    public static int getEnemyK(Object enemy) {
        // Returns Enemy.valueK when StringDecoder.flag() is zero or below.
        if (StringDecoder.flag() <= 0) {
        	return ((Enemy) enemy).valueK;
        }
        return 0;
    }

    public static String text169() {
        if (GameState.state() < 0) return "\u06df\u06e0\u06e7";
        return null;
    }

    /**
     * Casts painter to Graphics3 and has the Palette apply itself to it.
     */
    public static void applyPalette(Object palette, Object painter) {
        if (StaticValues.level() >= 0) {
        	((Palette) palette).applyPainter((Graphics3) painter);
        }
    }

    /**
     * Calls SyncGate.startDispatch for a positive StaticValues.level().
     */
    public static void runGateD() {
        if (StaticValues.level() > 0) {
        	SyncGate.startDispatch();
        }
    }

    /**
     * Calls GameCanvas.ensureRuntime for ValueAccessors.level() of zero or more.
     */
    public static void runCanvasD() {
        if (ValueAccessors.level() >= 0) {
        	GameCanvas.ensureRuntime();
        }
    }

    public static String text170() {
        if (GameState.state() < 0) return "\u06e8\u06e5";
        return null;
    }

    /**
     * Reads the static Scroller.flagE for StaticValues.level() of zero or more.
     */
    public static boolean isScrollerE() {
        if (StaticValues.level() >= 0) {
        	return Scroller.flagE;
        }
        return false;
    }

    public static String text171() {
        if (ConfigAccessor.state() >= 0) return "\u06e0\u06e0\u06e2";
        return null;
    }

    public static String text172() {
        if (ConfigAccessor.state() > 0) return "\u06e2\u06e3\u06e4";
        return null;
    }

    public static String text173() {
        if (ConfigAccessor.state() > 0) return "\u06e3\u06e8\u06e0";
        return null;
    }

    public static void clears() {
        // After this, getShortTable returns null even when its gate passes, and decrypt hands that
        // null on to decodeText; calling cinitclone puts a fresh two-entry array back.
        shortTable = null;
    }

    /*
     * Keys and seeds of the hidden text tables: the plainest value.
     */
    public static String altKeyObject() {
        // Takes no arguments and reads no state, so every call returns the same interned literal;
        // each method in this run down to userKeyMask has that shape and no gate.
        return "";
    }

    public static String bannerImageFirstSeed() {
        return "";
    }

    public static String buttonDataThirdSeed() {
        return "";
    }

    public static String buttonImageThirdSeed() {
        return "";
    }

    public static String buttonSuffixLengthSeed() {
        return "";
    }

    public static String calendarMaskKey() {
        return "";
    }

    public static String captionImageThirdSeed() {
        return "";
    }

    public static String charsetKey() {
        return "";
    }

    public static String charsetSecondSeed() {
        return "";
    }

    public static String charsetThirdSeed() {
        return "";
    }

    public static String compactLengthSeed() {
        return "";
    }

    public static String counterSuffixLengthSeed() {
        return "";
    }

    public static String debugCharsFirstSeed() {
        return "";
    }

    public static String debugDataThirdSeed() {
        return "";
    }

    public static String deletePrefixLength() {
        return "";
    }

    public static String enterCommandMask() {
        return "";
    }

    public static String entryEndMask() {
        return "";
    }

    public static String expiredTextKeySeed() {
        return "";
    }

    public static String expiredTextLengthSeed() {
        return "";
    }

    public static String extraFocusHintMask() {
        return "";
    }

    /**
     * Like its neighbours, ungated and argument-free.
     */
    public static String firstRunKeyLength() {
        return "";
    }

    public static String footerDataFirstSeed() {
        return "";
    }

    public static String footerDataThirdSeed() {
        return "";
    }

    public static String framePrefixOffsetSeed() {
        return "";
    }

    public static String fromFiftyTailMask() {
        return "";
    }

    public static String fromFiveHeaderLength() {
        return "";
    }

    public static String fromFiveStartLength() {
        return "";
    }

    public static String fromTenHeaderOffset() {
        return "";
    }

    public static String fromThreeEndMask() {
        return "";
    }

    public static String fromThreeStartMask() {
        return "";
    }

    public static String fromThreeTailMask() {
        return "";
    }

    public static String getFieldA() {
        return "";
    }

    public static String getKey() {
        return "";
    }

    public static String getKeyA() {
        return "";
    }

    public static String getKeyB() {
        return "";
    }

    public static String getKeyG() {
        return "";
    }

    public static String getKeyI() {
        return "";
    }

    public static String getKeyL() {
        return "";
    }

    public static String getKeyM() {
        return "";
    }

    public static String getLabelId() {
        return "";
    }

    public static String getNameSeed() {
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

    public static String getSeedE() {
        return "";
    }

    public static String getSeedF() {
        return "";
    }

    public static String getSeedH() {
        return "";
    }

    public static String getSeedL() {
        return "";
    }

    public static String getSlot() {
        return "";
    }

    public static String getTableId() {
        return "";
    }

    public static String getTableKey() {
        return "";
    }

    public static String getTagB() {
        return "";
    }

    public static String getTimerId() {
        return "";
    }

    public static String headerDataFirstSeed() {
        return "";
    }

    public static String headerDataThirdSeed() {
        return "";
    }

    public static String headerImageThirdSeed() {
        return "";
    }

    public static String hintImageSecondSeed() {
        return "";
    }

    public static String hoursLabelOffset() {
        return "";
    }

    public static String iconSuffixOffsetSeed() {
        return "";
    }

    public static String idA() {
        return "";
    }

    public static String image3Key() {
        return "";
    }

    public static String image4Length() {
        return "";
    }

    public static String keyA() {
        return "";
    }

    public static String keyAd() {
        return "";
    }

    public static String keyAf() {
        return "";
    }

    public static String keyAs() {
        return "";
    }

    public static String keyAu() {
        return "";
    }

    public static String keyB() {
        return "";
    }

    public static String keyBase() {
        return "";
    }

    public static String keyBi() {
        return "";
    }

    public static String keyBj() {
        return "";
    }

    public static String keyBy() {
        return "";
    }

    public static String keyC() {
        return "";
    }

    public static String keyCb() {
        return "";
    }

    public static String keyCh() {
        return "";
    }

    public static String keyCl() {
        return "";
    }

    public static String keyCo() {
        return "";
    }

    public static String keyCr() {
        return "";
    }

    public static String keyD() {
        return "";
    }

    public static String keyDj() {
        return "";
    }

    public static String keyDk() {
        return "";
    }

    public static String keyDm() {
        return "";
    }

    public static String keyDv() {
        return "";
    }

    public static String keyDx() {
        return "";
    }

    public static String keyDy() {
        return "";
    }

    public static String keyE() {
        return "";
    }

    public static String keyEi() {
        return "";
    }

    public static String keyEk() {
        return "";
    }

    public static String keyEn() {
        return "";
    }

    public static String keyEo() {
        return "";
    }

    public static String keyEq() {
        return "";
    }

    public static String keyEs() {
        return "";
    }

    public static String keyG() {
        return "";
    }

    public static String keyH() {
        return "";
    }

    public static String keyK() {
        return "";
    }

    public static String keyN() {
        return "";
    }

    public static String keyOffset() {
        return "";
    }

    public static String keyP() {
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

    public static String keyT() {
        return "";
    }

    public static String keyW() {
        return "";
    }

    public static String keyX() {
        return "";
    }

    public static String kind0ValueEndLength() {
        return "";
    }

    public static String kind1LabelMask() {
        return "";
    }

    public static String kind1LabelOffset() {
        return "";
    }

    public static String kind1TailLength() {
        return "";
    }

    public static String kind1TailMask() {
        return "";
    }

    public static String kind1ValueLabelLength() {
        return "";
    }

    public static String kind2ValueEndOffset() {
        return "";
    }

    public static String kind3IntroOffset() {
        return "";
    }

    public static String kind3LabelOffset() {
        return "";
    }

    public static String kind3TailLength() {
        return "";
    }

    public static String kind3TailMask() {
        return "";
    }

    public static String kind3ValueEndLength() {
        return "";
    }

    public static String kind4IntroOffset() {
        return "";
    }

    public static String kind4ValueEndLength() {
        return "";
    }

    public static String kind4ValueEndMask() {
        return "";
    }

    public static String kind5ValueEndOffset() {
        return "";
    }

    public static String kind5ValueLabelLength() {
        return "";
    }

    public static String kind5ValueLabelMask() {
        return "";
    }

    public static String label() {
        return "";
    }

    public static String label3Offset() {
        return "";
    }

    public static String label5Offset() {
        return "";
    }

    public static String label6Length() {
        return "";
    }

    public static String labelDataSecondSeed() {
        return "";
    }

    public static String limitCommandKey() {
        return "";
    }

    public static String limitReplyCount() {
        return "";
    }

    public static String limitReplyKey() {
        return "";
    }

    /**
     * load2 sits in this run; load3 through load19 follow further down with the same shape.
     */
    public static String load2() {
        return "";
    }

    public static String loginExtraStart() {
        return "";
    }

    public static String longDaysLongHoursMaskKey() {
        return "";
    }

    public static String longDaysLongHoursTailMaskKey() {
        return "";
    }

    public static String longDaysNoHoursOffsetKey() {
        return "";
    }

    public static String longDaysShortHoursLengthKey() {
        return "";
    }

    public static String longHoursLongMinutesLengthKey() {
        return "";
    }

    public static String longHoursLongMinutesTailMaskKey() {
        return "";
    }

    public static String longHoursShortMinutesMaskKey() {
        return "";
    }

    public static String longHoursShortMinutesTailLengthKey() {
        return "";
    }

    public static String longMinutesLongSecondsMaskKey() {
        return "";
    }

    public static String longMinutesLongSecondsTailLengthKey() {
        return "";
    }

    public static String menuOnStart() {
        return "";
    }

    public static String minutesLabelLength() {
        return "";
    }

    public static String noteDataFirstSeed() {
        return "";
    }

    public static String noteImageFirstSeed() {
        return "";
    }

    public static String notifyCommandCount() {
        return "";
    }

    public static String notifyCommandKey() {
        return "";
    }

    public static String notifyCommandStart() {
        return "";
    }

    public static String notifyReplyCount() {
        return "";
    }

    public static String notifyReplyKey() {
        return "";
    }

    public static String npcCommandStart() {
        return "";
    }

    public static String okLabelOffset() {
        return "";
    }

    public static String optionCommandLength() {
        return "";
    }

    public static String optionDefaultMask() {
        return "";
    }

    public static String optionPromptMask() {
        return "";
    }

    public static String optionPromptStart() {
        return "";
    }

    public static String pairSeparatorMask() {
        return "";
    }

    public static String passwordClearKeyMask() {
        return "";
    }

    public static String passwordKeyMask() {
        return "";
    }

    public static String pathOffsetSeed() {
        return "";
    }

    public static String plainMask() {
        return "";
    }

    public static String platformLinkMask() {
        return "";
    }

    public static String pointCommandStart() {
        return "";
    }

    public static String pointMiddleCount() {
        return "";
    }

    public static String propertyKeySeed() {
        return "";
    }

    public static String purgedStore10Length() {
        return "";
    }

    public static String purgedStore4Key() {
        return "";
    }

    public static String readPrefixOffset() {
        return "";
    }

    public static String rememberClearKeyMask() {
        return "";
    }

    public static String rememberKeyLength() {
        return "";
    }

    public static String resetCommandMask() {
        return "";
    }

    public static String scoreDataSecondSeed() {
        return "";
    }

    public static String secondNameMask() {
        return "";
    }

    public static String separatorOffset() {
        return "";
    }

    public static String serverOneLength() {
        return "";
    }

    public static String sessionSuffixStart() {
        return "";
    }

    public static String shortDaysShortHoursTailLengthKey() {
        return "";
    }

    public static String shortHoursNoMinutesOffsetKey() {
        return "";
    }

    public static String shortHoursShortMinutesOffsetKey() {
        return "";
    }

    public static String shortHoursShortMinutesTailLengthKey() {
        return "";
    }

    public static String shortMinutesShortSecondsTailLengthKey() {
        return "";
    }

    public static String shortSecondsMaskKey() {
        return "";
    }

    public static String soundLogStart() {
        return "";
    }

    public static String soundOffKeyMask() {
        return "";
    }

    public static String startSuffixKeySeed() {
        return "";
    }

    public static String startSuffixLengthSeed() {
        return "";
    }

    public static String summaryPrefixLength() {
        return "";
    }

    public static String tagOf() {
        return "";
    }

    public static String titleImageSecondSeed() {
        return "";
    }

    public static String titleImageThirdSeed() {
        return "";
    }

    public static String typeLabelLengthSeed() {
        return "";
    }

    public static String userKeyMask() {
        return "";
    }

    /*
     * Gate values: each one passes every comparison its callers make.
     */
    public static int getStatus() {
        // Returns 1 with no gate; it is positive, so it passes tests of the form > 0 and >= 0 and
        // fails < 0 and <= 0.
        return 1;
    }

    /**
     * Returns -1, which passes tests of the form < 0 and <= 0 and fails > 0 and >= 0.
     */
    public static int guardValue() {
        return -1;
    }

    /**
     * load3 through load19 take no arguments and return one literal; load1 near the end takes four
     * ignored arguments instead.
     */
    public static String load3() {
        return "";
    }

    public static String load4() {
        return "";
    }

    public static String load5() {
        return "";
    }

    public static String load6() {
        return "";
    }

    public static String load7() {
        return "";
    }

    public static String load8() {
        return "";
    }

    public static String load9() {
        return "";
    }

    public static String load10() {
        return "";
    }

    public static String load11() {
        return "";
    }

    public static String load12() {
        return "";
    }

    public static String load13() {
        return "";
    }

    public static String load14() {
        return "";
    }

    public static String load15() {
        return "";
    }

    public static String load16() {
        return "";
    }

    public static String load17() {
        return "";
    }

    public static String load18() {
        return "";
    }

    public static String load19() {
        return "";
    }

    /*
     * Accessors the program's files call under these names.
     */
    public static int anchorX(Object anchor) {
        // From here on every accessor gates on StringDecoder.flag() being strictly negative; this
        // one returns Anchor.offsetX, which widthOf also reads.
        if (StringDecoder.flag() < 0) {
        	return ((Anchor) anchor).offsetX;
        }
        return 0;
    }

    /**
     * Sends value with sendInt; sendBoardItems and sendK make the same call.
     */
    public static void appendId(Object sender, int value) {
        if (StringDecoder.flag() < 0) {
        	((PacketSender) sender).sendInt(value);
        }
    }

    /**
     * Ignores hub entirely and returns game4.main.GameCanvas.currentDialog.
     */
    public static BaseScreen asScreen(Object hub) {
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.currentDialog;
        }
        return null;
    }

    public static void attachCursor(Object cursor) {
        // Passes cursor to Config.attachCursor uncast.
        if (StringDecoder.flag() < 0) {
        	Config.attachCursor(cursor);
        }
    }

    public static void beginFrame() {
        // Calls Config.beginFrame; prepareDraw further down calls Config.prepareDraw.
        if (StringDecoder.flag() < 0) {
        	Config.beginFrame();
        }
    }

    public static Sprite2 buttonD(Object box) {
        // Returns a BaseScreen's rightButton; getAlt, getRightButton and rightButtonOf read the
        // same field under the same gate.
        if (StringDecoder.flag() < 0) {
        	return ((BaseScreen) box).rightButton;
        }
        return null;
    }

    public static String cancelLabel() {
        // Returns Bounds.cancelLabel; okLabel returns Bounds.okLabel.
        if (StringDecoder.flag() < 0) {
        	return Bounds.cancelLabel;
        }
        return null;
    }

    public static void clearAll() {
        // Calls Config.clearAll; clearStatus and closeDialog below reach Config.clearStatus and
        // Config.closeDialog.
        if (StringDecoder.flag() < 0) {
        	Config.clearAll();
        }
    }

    public static void clearStatus() {
        if (StringDecoder.flag() < 0) {
        	Config.clearStatus();
        }
    }

    public static void closeDialog() {
        if (StringDecoder.flag() < 0) {
        	Config.closeDialog();
        }
    }

    public static void connect(Object client) {
        // Passes client to Config.connect uncast.
        if (StringDecoder.flag() < 0) {
        	Config.connect(client);
        }
    }

    public static Sprite2 createTimer(Object menu) {
        // Builds a sprite through Config.createTimer for menu.
        if (StringDecoder.flag() < 0) {
        	return Config.createTimer(menu);
        }
        return null;
    }

    public static int currentPos() {
        // Returns pointerX, the same value getPointerX gives.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.pointerX;
        }
        return 0;
    }

    public static RecordCache currentState() {
        // Returns Config.currentState, typed RecordCache.
        if (StringDecoder.flag() < 0) {
        	return Config.currentState;
        }
        return null;
    }

    public static int defaultHeight() {
        // Reads the static Config.defaultHeight.
        if (StringDecoder.flag() < 0) {
        	return Config.defaultHeight;
        }
        return 0;
    }

    public static String defaultLabel() {
        // Returns Bounds.defaultLabel.
        if (StringDecoder.flag() < 0) {
        	return Bounds.defaultLabel;
        }
        return null;
    }

    public static String describe(Object parser) {
        // Same LineParser.result field as getBr.
        if (StringDecoder.flag() < 0) {
        	return ((LineParser) parser).result;
        }
        return null;
    }

    public static void drawBackground(Object painter) {
        // Same drawBackground call as repaint, with this class's StringDecoder.flag() gate.
        if (StringDecoder.flag() < 0) {
        	game4.main.GameCanvas.drawBackground((Graphics3) painter);
        }
    }

    public static Object first(Object vector) {
        // Vector.firstElement throws NoSuchElementException when the vector is empty.
        if (StringDecoder.flag() < 0) {
        	return ((Vector) vector).firstElement();
        }
        return null;
    }

    public static int firstOf(Object board) {
        // Returns Board.first.
        if (StringDecoder.flag() < 0) {
        	return ((Board) board).first;
        }
        return 0;
    }

    public static boolean flagD() {
        // Reads the static Config.flagD.
        if (StringDecoder.flag() < 0) {
        	return Config.flagD;
        }
        return false;
    }

    public static void flush() {
        // Calls Config.flush with no arguments.
        if (StringDecoder.flag() < 0) {
        	Config.flush();
        }
    }

    public static Font fontForItems() {
        // Returns Font.labelFont; getFont and normalFont return Font.defaultFont.
        if (StringDecoder.flag() < 0) {
        	return Font.labelFont;
        }
        return null;
    }

    public static long frameDelay() {
        // Returns the long Config.frameDelay.
        if (StringDecoder.flag() < 0) {
        	return Config.frameDelay;
        }
        return 0L;
    }

    public static int[] framesOf(Object target) {
        // Same TileSource.valuesA array as getHitboxes.
        if (StringDecoder.flag() < 0) {
        	return ((TileSource) target).valuesA;
        }
        return null;
    }

    /**
     * The host of the last connect, which the worker connects to again.
     */
    public static String getAddress() {
        // Gate differs from getNetM, which reads the same Connection3.host.
        if (StringDecoder.flag() < 0) {
        	return Connection3.host;
        }
        return null;
    }

    public static Sprite2 getAlt(Object target) {
        // Same BaseScreen.rightButton as buttonD.
        if (StringDecoder.flag() < 0) {
        	return ((BaseScreen) target).rightButton;
        }
        return null;
    }

    public static int getBoardId(Object board) {
        // Board.id, also returned by getOwnerId and idOfBoard.
        if (StringDecoder.flag() < 0) {
        	return ((Board) board).id;
        }
        return 0;
    }

    public static int getButtonHeight() {
        // Reads the static Config.buttonHeight.
        if (StringDecoder.flag() < 0) {
        	return Config.buttonHeight;
        }
        return 0;
    }

    public static Scroller2 getCamera() {
        // Returns the shared Scroller2.instance.
        if (StringDecoder.flag() < 0) {
        	return Scroller2.instance;
        }
        return null;
    }

    public static int getCanvasHeight(Object canvas) {
        // Uses game4.GameCanvas by full name, a different class from the imported
        // game4.main.GameCanvas that the other canvas accessors read.
        if (StringDecoder.flag() < 0) {
        	return game4.GameCanvas.getDisplayHeight(canvas);
        }
        return 0;
    }

    public static int getCenterX() {
        // Returns game4.main.GameCanvas.halfWidth.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.halfWidth;
        }
        return 0;
    }

    public static Stats[] getCommands() {
        // Returns the Stats[] Config.commands itself.
        if (StringDecoder.flag() < 0) {
        	return Config.commands;
        }
        return null;
    }

    public static int getConst() {
        // Reads the static Config.constValue.
        if (StringDecoder.flag() < 0) {
        	return Config.constValue;
        }
        return 0;
    }

    public static int getCount(Object skill) {
        // Returns Skill.count; getCountC(Object) reads level instead.
        if (StringDecoder.flag() < 0) {
        	return ((Skill) skill).count;
        }
        return 0;
    }

    /**
     * Shares its name with getCountC(Object), which reads a Skill's level; this no-argument form
     * returns the SyncVector Config.countC.
     */
    public static SyncVector getCountC() {
        if (StringDecoder.flag() < 0) {
        	return Config.countC;
        }
        return null;
    }

    public static int[] getCounts(Object view) {
        // Returns TableView.pileWidths.
        if (StringDecoder.flag() < 0) {
        	return ((TableView) view).pileWidths;
        }
        return null;
    }

    public static SyncTable getDataTable() {
        // Returns Config.dataTable.
        if (StringDecoder.flag() < 0) {
        	return Config.dataTable;
        }
        return null;
    }

    public static int getDefaultFlag() {
        // Reads the static Config.defaultFlag.
        if (StringDecoder.flag() < 0) {
        	return Config.defaultFlag;
        }
        return 0;
    }

    public static int getDurationConst() {
        // Reads the static Config.durationConst.
        if (StringDecoder.flag() < 0) {
        	return Config.durationConst;
        }
        return 0;
    }

    public static String getEmptyError() {
        // Returns Bounds.getEmptyError, a field despite its name; getRangeError reads
        // Bounds.getRangeError.
        if (StringDecoder.flag() < 0) {
        	return Bounds.getEmptyError;
        }
        return null;
    }

    public static int[] getFaceIndices(Object view) {
        // Same TableView.faceIndices as getCellF.
        if (StringDecoder.flag() < 0) {
        	return ((TableView) view).faceIndices;
        }
        return null;
    }

    public static Font getFont() {
        // Same Font.defaultFont as normalFont.
        if (StringDecoder.flag() < 0) {
        	return Font.defaultFont;
        }
        return null;
    }

    public static Font getFontB() {
        // No-argument overload returning Font.boldFont; getFontB(Object) returns an int height.
        if (StringDecoder.flag() < 0) {
        	return Font.boldFont;
        }
        return null;
    }

    public static int getFrameCounter() {
        // Same frameCounter as getCanvasP, which gates on ValueAccessors.level().
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.frameCounter;
        }
        return 0;
    }

    public static int getFrameId(Object target) {
        // Returns a Stats entry's level field.
        if (StringDecoder.flag() < 0) {
        	return ((Stats) target).level;
        }
        return 0;
    }

    public static SyncTable getFrameTable() {
        // Returns Config.frameTable.
        if (StringDecoder.flag() < 0) {
        	return Config.frameTable;
        }
        return null;
    }

    public static int getHeaderHeight() {
        // Reads the static Config.headerHeight.
        if (StringDecoder.flag() < 0) {
        	return Config.headerHeight;
        }
        return 0;
    }

    /**
     * A Spawn whose static type is Object lands here and is cast to Board; the Spawn overload
     * below is chosen only when the compile-time type is Spawn.
     */
    public static int getIndex(Object board) {
        if (StringDecoder.flag() < 0) {
        	return ((Board) board).x;
        }
        return 0;
    }

    /**
     * Returns startX; startTime reads the same Spawn field through an Object parameter.
     */
    public static int getIndex(Spawn spawn) {
        if (StringDecoder.flag() < 0) {
        	return spawn.startX;
        }
        return 0;
    }

    public static Board getInventory() {
        // Returns Config.inventory, typed Board.
        if (StringDecoder.flag() < 0) {
        	return Config.inventory;
        }
        return null;
    }

    public static SyncTable getKeyTable() {
        // Returns Config.keyTable.
        if (StringDecoder.flag() < 0) {
        	return Config.keyTable;
        }
        return null;
    }

    public static String getLabel2() {
        // Returns Bounds.getLabel2; getLabel3 reads Bounds.getLabel3.
        if (StringDecoder.flag() < 0) {
        	return Bounds.getLabel2;
        }
        return null;
    }

    public static String getLabel3() {
        if (StringDecoder.flag() < 0) {
        	return Bounds.getLabel3;
        }
        return null;
    }

    public static int getLabelHeight() {
        // Reads the static Config.labelHeight.
        if (StringDecoder.flag() < 0) {
        	return Config.labelHeight;
        }
        return 0;
    }

    public static int getMarkerColor() {
        // Reads the static Config.markerColor.
        if (StringDecoder.flag() < 0) {
        	return Config.markerColor;
        }
        return 0;
    }

    public static int getMaxX() {
        // Reads the static Config.maxX.
        if (StringDecoder.flag() < 0) {
        	return Config.maxX;
        }
        return 0;
    }

    /**
     * The packet sender MainMenu sends the chosen cell with.
     */
    public static PacketSender getMenuImage() {
        // Needs StringDecoder.flag() negative here and GameState.state() negative inside getDq1;
        // failing either gives null.
        if (StringDecoder.flag() < 0) {
        	return getDq1();
        }
        return null;
    }

    public static Object getMessageTarget() {
        // Returns Config.messageTarget typed Object.
        if (StringDecoder.flag() < 0) {
        	return Config.messageTarget;
        }
        return null;
    }

    public static int getMinId() {
        // Reads the static Config.minId.
        if (StringDecoder.flag() < 0) {
        	return Config.minId;
        }
        return 0;
    }

    public static int getMode() {
        // Reads the static Config.mode.
        if (StringDecoder.flag() < 0) {
        	return Config.mode;
        }
        return 0;
    }

    public static short[] getNameTable() {
        // Returns the short[] Config.nameTable itself; nothing here decodes it.
        if (StringDecoder.flag() < 0) {
        	return Config.nameTable;
        }
        return null;
    }

    public static String getNoticeText() {
        // Returns Bounds.getNoticeText; getOkText reads Bounds.getOkText.
        if (StringDecoder.flag() < 0) {
        	return Bounds.getNoticeText;
        }
        return null;
    }

    public static String getOkText() {
        if (StringDecoder.flag() < 0) {
        	return Bounds.getOkText;
        }
        return null;
    }

    public static DataOutputStream getOutput(Object client) {
        // Returns the Connection3's output stream.
        if (StringDecoder.flag() < 0) {
        	return ((Connection3) client).output;
        }
        return null;
    }

    public static Sprite2 rightButtonOf(Object screen) {
        // Same BaseScreen.rightButton as buttonD and getAlt.
        if (StringDecoder.flag() < 0) {
        	return ((BaseScreen) screen).rightButton;
        }
        return null;
    }

    public static int getOwner(Object task) {
        // Returns KeySequenceTask.lastValue.
        if (StringDecoder.flag() < 0) {
        	return ((KeySequenceTask) task).lastValue;
        }
        return 0;
    }

    public static int getOwnerId(Object board) {
        // Same Board.id as getBoardId.
        if (StringDecoder.flag() < 0) {
        	return ((Board) board).id;
        }
        return 0;
    }

    public static int getPadding() {
        // Reads the static Config.padding.
        if (StringDecoder.flag() < 0) {
        	return Config.padding;
        }
        return 0;
    }

    public static GameScreen2 getPairScreen() {
        // Same game4.main.GameCanvas.scoreBoard as getShop.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.scoreBoard;
        }
        return null;
    }

    public static int getPanelY(Object input) {
        // Returns MultiTapInput.y, which yOf also reads.
        if (StringDecoder.flag() < 0) {
        	return ((MultiTapInput) input).y;
        }
        return 0;
    }

    public static int getPlayerId() {
        // Reads the static Config.playerId.
        if (StringDecoder.flag() < 0) {
        	return Config.playerId;
        }
        return 0;
    }

    public static Tile2 getPlayerTile() {
        // Returns Config.playerTile; localTile returns Config.localTile.
        if (StringDecoder.flag() < 0) {
        	return Config.playerTile;
        }
        return null;
    }

    public static int getPointerX() {
        // Returns game4.main.GameCanvas.pointerX, as currentPos does.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.pointerX;
        }
        return 0;
    }

    public static int getDestMapOf(Object actor) {
        // Same Actor.destMap as getActorDestMap.
        if (StringDecoder.flag() < 0) {
        	return ((Actor) actor).destMap;
        }
        return 0;
    }

    public static int getProgress(Object message) {
        // Returns Message3.x; getMessageY reads y.
        if (StringDecoder.flag() < 0) {
        	return ((Message3) message).x;
        }
        return 0;
    }

    public static String getRangeError() {
        // Returns Bounds.getRangeError.
        if (StringDecoder.flag() < 0) {
        	return Bounds.getRangeError;
        }
        return null;
    }

    public static Sprite2 getRightButton(Object screen) {
        // Same BaseScreen.rightButton as buttonD.
        if (StringDecoder.flag() < 0) {
        	return ((BaseScreen) screen).rightButton;
        }
        return null;
    }

    public static int getRow(Object cell) {
        // Returns Cell2.row.
        if (StringDecoder.flag() < 0) {
        	return ((Cell2) cell).row;
        }
        return 0;
    }

    public static int getRowSpan() {
        // Reads the static Config.rowSpan.
        if (StringDecoder.flag() < 0) {
        	return Config.rowSpan;
        }
        return 0;
    }

    public static GameScreen4 getScreenFour() {
        // Returns Config.screenFour; getScreenOne returns Config.screenOne, both typed
        // GameScreen4.
        if (StringDecoder.flag() < 0) {
        	return Config.screenFour;
        }
        return null;
    }

    public static GameScreen4 getScreenOne() {
        if (StringDecoder.flag() < 0) {
        	return Config.screenOne;
        }
        return null;
    }

    public static Sprite2 getSecondary(Object hub) {
        // Casts hub to TimerHub and returns its retryTimer.
        if (StringDecoder.flag() < 0) {
        	return ((TimerHub) hub).retryTimer;
        }
        return null;
    }

    public static Sprite2 getCenterButton(Object screen) {
        // Returns BaseScreen.centerButton, as centerButtonOf does.
        if (StringDecoder.flag() < 0) {
        	return ((BaseScreen) screen).centerButton;
        }
        return null;
    }

    public static String getSeparator() {
        // Returns Bounds.getSeparator.
        if (StringDecoder.flag() < 0) {
        	return Bounds.getSeparator;
        }
        return null;
    }

    public static MessageSink getSink() {
        // Fetches the PacketSender instance and asks PacketSender.getBuffer for its sink on each
        // call; unlike getDq1, this path has no GameState.state() check.
        if (StringDecoder.flag() < 0) {
        	return PacketSender.getBuffer(PacketSender.getInstance());
        }
        return null;
    }

    public static SyncVector getSize() {
        // Returns the SyncVector Config.size, not a number.
        if (StringDecoder.flag() < 0) {
        	return Config.size;
        }
        return null;
    }

    public static SlotTable getSlotTable(int index) {
        if (StringDecoder.flag() < 0) {
        	// Indexes Painter.tablesC directly: a negative or too-large index throws
        	// ArrayIndexOutOfBoundsException, and a null array NullPointerException, when the gate
        	// passes.
        	return Painter.tablesC[index];
        }
        return null;
    }

    public static int getSourceId() {
        // Reads the static Config.sourceId.
        if (StringDecoder.flag() < 0) {
        	return Config.sourceId;
        }
        return 0;
    }

    public static long getSpriteRequestTime(Object sprite) {
        // Casts to TileMap and returns requestTime, the field getTileMapE also reads.
        if (StringDecoder.flag() < 0) {
        	return ((TileMap) sprite).requestTime;
        }
        return 0L;
    }

    public static int getState(Object task) {
        // Returns KeySequenceTask.state.
        if (StringDecoder.flag() < 0) {
        	return ((KeySequenceTask) task).state;
        }
        return 0;
    }

    public static Stats[] getStats() {
        // Returns the Stats[] Config.stats itself.
        if (StringDecoder.flag() < 0) {
        	return Config.stats;
        }
        return null;
    }

    public static short getSy(Object frame) {
        // Returns the short SpriteFrame.sy.
        if (StringDecoder.flag() < 0) {
        	return ((SpriteFrame) frame).sy;
        }
        return 0;
    }

    public static SyncTable getTable() {
        // Returns Config.table.
        if (StringDecoder.flag() < 0) {
        	return Config.table;
        }
        return null;
    }

    public static int getTargetId() {
        // Reads the static Config.targetId.
        if (StringDecoder.flag() < 0) {
        	return Config.targetId;
        }
        return 0;
    }

    public static long getTimerDeadline() {
        // Returns the long Config.timerDeadline.
        if (StringDecoder.flag() < 0) {
        	return Config.timerDeadline;
        }
        return 0L;
    }

    /**
     * The command the open dialog shows on its middle soft key.
     */
    public static Sprite2 centerButtonOf(Object dialog) {
        if (StringDecoder.flag() < 0) {
        	// Same BaseScreen.centerButton as getCenterButton.
        	return ((BaseScreen) dialog).centerButton;
        }
        return null;
    }
    public static String getTitle() {
        // Returns Bounds.title.
        if (StringDecoder.flag() < 0) {
        	return Bounds.title;
        }
        return null;
    }

    public static int getTopOffset() {
        // Reads the static Config.topOffset.
        if (StringDecoder.flag() < 0) {
        	return Config.topOffset;
        }
        return 0;
    }

    public static int getViewHeight() {
        // Reads the static Config.viewHeight.
        if (StringDecoder.flag() < 0) {
        	return Config.viewHeight;
        }
        return 0;
    }

    public static int getYPos(Object tile) {
        // Returns TileEntry.y.
        if (StringDecoder.flag() < 0) {
        	return ((TileEntry) tile).y;
        }
        return 0;
    }

    public static boolean hasMore(Object items) {
        // Enumeration.hasMoreElements does not advance; pair it with nextElement to walk the
        // items.
        if (StringDecoder.flag() < 0) {
        	return ((Enumeration) items).hasMoreElements();
        }
        return false;
    }

    /**
     * The flag the frame's resend check clears (RecordCache.ready, which isK reads too).
     */
    public static boolean hasTimer() {
        // Gate here is StringDecoder.flag() negative, while isK needs GameState.state() at or
        // below zero.
        if (StringDecoder.flag() < 0) {
        	return RecordCache.ready;
        }
        return false;
    }

    public static boolean hasTouch() {
        // Same isTouchScreen field as isTouchMode.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.isTouchScreen;
        }
        return false;
    }

    public static int idOfBoard(Object board) {
        // Same Board.id as getBoardId and getOwnerId.
        if (StringDecoder.flag() < 0) {
        	return ((Board) board).id;
        }
        return 0;
    }

    public static void initSender(Object sender) {
        // Calls PacketSender.reset; lockSender makes the identical call.
        if (StringDecoder.flag() < 0) {
        	((PacketSender) sender).reset();
        }
    }

    public static String invalidCharText() {
        // Returns Bounds.invalidCharText.
        if (StringDecoder.flag() < 0) {
        	return Bounds.invalidCharText;
        }
        return null;
    }

    public static boolean isActive() {
        // Reads the static Config.isActive.
        if (StringDecoder.flag() < 0) {
        	return Config.isActive;
        }
        return false;
    }

    public static boolean isAltLayout() {
        // Reads game4.main.GameCanvas.isHighResScreen.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.isHighResScreen;
        }
        return false;
    }

    public static boolean isCompactLayout() {
        // Reads isCompact, as isCompactMode does with the same gate.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.isCompact;
        }
        return false;
    }

    public static boolean isCompactMode() {
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.isCompact;
        }
        return false;
    }

    public static boolean isDone(Object actor) {
        // Returns Actor.dirty, as isActorDirty does under StaticValues.level().
        if (StringDecoder.flag() < 0) {
        	return ((Actor) actor).dirty;
        }
        return false;
    }

    public static boolean isEnabled() {
        // Reads the static Config.isEnabled.
        if (StringDecoder.flag() < 0) {
        	return Config.isEnabled;
        }
        return false;
    }

    public static boolean isFlagged() {
        // Reads the static Config.isFlagged.
        if (StringDecoder.flag() < 0) {
        	return Config.isFlagged;
        }
        return false;
    }

    public static boolean isPressed(Object control) {
        // Same GameScreen4.handleHit call as isHit.
        if (StringDecoder.flag() < 0) {
        	return GameScreen4.handleHit((Sprite2) control);
        }
        return false;
    }

    public static boolean isReady() {
        // The no-argument overload returns Config.isReady.
        if (StringDecoder.flag() < 0) {
        	return Config.isReady;
        }
        return false;
    }

    public static boolean isReady(Object status) {
        // Only a null test on status; no field of it is read.
        if (StringDecoder.flag() < 0) {
        	return status != null;
        }
        return false;
    }

    public static boolean isRunning() {
        // Reads the static Config.isRunning.
        if (StringDecoder.flag() < 0) {
        	return Config.isRunning;
        }
        return false;
    }

    public static boolean isTouchMode() {
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.isTouchScreen;
        }
        return false;
    }

    public static boolean isValidCard(int id) {
        // Asks Config.isValidCard about id.
        if (StringDecoder.flag() < 0) {
        	return Config.isValidCard(id);
        }
        return false;
    }

    public static boolean isWideLayout() {
        // Reads isLargeScreen, which useLongLabels also returns.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.isLargeScreen;
        }
        return false;
    }

    public static String keyF() {
        // Unlike the ungated literal methods above, this one and keyObject return null when
        // StringDecoder.flag() is zero or positive.
        if (StringDecoder.flag() < 0) {
        	return "";
        }
        return null;
    }

    public static String keyObject() {
        if (StringDecoder.flag() < 0) {
        	return "";
        }
        return null;
    }

    public static int kindOf(Object sprite) {
        // Returns Sprite2.kind, as getMenuItemD does under ValueAccessors.level().
        if (StringDecoder.flag() < 0) {
        	return ((Sprite2) sprite).kind;
        }
        return 0;
    }

    public static String lastFlag() {
        // Returns Bounds.lastFlag.
        if (StringDecoder.flag() < 0) {
        	return Bounds.lastFlag;
        }
        return null;
    }

    public static int levelOfBoard(Object board) {
        // Returns Board.level.
        if (StringDecoder.flag() < 0) {
        	return ((Board) board).level;
        }
        return 0;
    }

    public static byte[] loadBytes(Object name) {
        // Passes name to RecordCache.readBytes after a String cast.
        if (StringDecoder.flag() < 0) {
        	return RecordCache.readBytes((String) name);
        }
        return null;
    }

    public static Tile2 localTile() {
        // Returns Config.localTile.
        if (StringDecoder.flag() < 0) {
        	return Config.localTile;
        }
        return null;
    }

    public static void lockSender(Object sender) {
        // Calls PacketSender.reset, the same call as initSender.
        if (StringDecoder.flag() < 0) {
        	((PacketSender) sender).reset();
        }
    }

    public static void login(Object sender, Object user, Object password, Object extra) {
        // Three strings go to sendStrings in the order user, password, extra; sendTexts reaches
        // sendThreeStrings, a different method.
        if (StringDecoder.flag() < 0) {
        	((PacketSender) sender).sendStrings((String) user, (String) password, (String) extra);
        }
    }

    public static Font normalFont() {
        // Same Font.defaultFont as getFont.
        if (StringDecoder.flag() < 0) {
        	return Font.defaultFont;
        }
        return null;
    }

    public static String noteOf(Object entry) {
        // Returns RecordCache.name.
        if (StringDecoder.flag() < 0) {
        	return ((RecordCache) entry).name;
        }
        return null;
    }

    public static String okLabel() {
        // Returns Bounds.okLabel.
        if (StringDecoder.flag() < 0) {
        	return Bounds.okLabel;
        }
        return null;
    }

    public static Anchor overlayOf(Object source) {
        // Returns Board.overlay, typed Anchor, which anchorX and widthOf can then read.
        if (StringDecoder.flag() < 0) {
        	return ((Board) source).overlay;
        }
        return null;
    }

    public static void playSound(Object key) {
        // Passes key to Config.playSound uncast.
        if (StringDecoder.flag() < 0) {
        	Config.playSound(key);
        }
    }

    public static void prepareDraw() {
        if (StringDecoder.flag() < 0) {
        	Config.prepareDraw();
        }
    }

    public static void put(Object table, Object key, Object value) {
        // java.util.Hashtable.put throws NullPointerException for a null key or value; the value
        // it replaces is dropped because this method returns void.
        if (StringDecoder.flag() < 0) {
        	((Hashtable) table).put(key, value);
        }
    }

    public static short readRegionValue(Object input) throws IOException {
        // Reads two bytes big-endian as a signed short and throws EOFException at end of stream;
        // readValue is identical.
        if (StringDecoder.flag() < 0) {
        	return ((DataInputStream) input).readShort();
        }
        return 0;
    }

    public static short readValue(Object input) throws IOException {
        if (StringDecoder.flag() < 0) {
        	return ((DataInputStream) input).readShort();
        }
        return 0;
    }

    public static int registerState() {
        // Reads the static Config.registerState.
        if (StringDecoder.flag() < 0) {
        	return Config.registerState;
        }
        return 0;
    }

    public static void reloadStrings() {
        // Calls Config.reloadStrings.
        if (StringDecoder.flag() < 0) {
        	Config.reloadStrings();
        }
    }

    public static void removeFirst(Object vector, int index) {
        // Removes the element at index, whatever its position; later elements shift down, and an
        // index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
        if (StringDecoder.flag() < 0) {
        	((Vector) vector).removeElementAt(index);
        }
    }

    public static void resetBounds(Object input) {
        // Calls MultiTapInput.updateFlags, as updateFlags and updateLayout do.
        if (StringDecoder.flag() < 0) {
        	((MultiTapInput) input).updateFlags();
        }
    }

    public static void resetBuffers() {
        // Calls Config.resetBuffers; resetCard and resetCodes below reach Config.resetCard and
        // Config.resetCodes.
        if (StringDecoder.flag() < 0) {
        	Config.resetBuffers();
        }
    }

    public static void resetCard() {
        if (StringDecoder.flag() < 0) {
        	Config.resetCard();
        }
    }

    public static void resetCodes() {
        if (StringDecoder.flag() < 0) {
        	Config.resetCodes();
        }
    }

    public static void send(Object sink, Object packet) {
        // Casts packet to ByteStream and hands it to the sink's send; getSink supplies such a
        // sink.
        if (StringDecoder.flag() < 0) {
        	((MessageSink) sink).send((ByteStream) packet);
        }
    }

    public static void sendBoardItems(Object sender, int value) {
        // Same sendInt call as appendId.
        if (StringDecoder.flag() < 0) {
        	((PacketSender) sender).sendInt(value);
        }
    }

    public static void sendIntOnly(Object sender, Object value) {
        // Unboxes an Integer; a null value throws NullPointerException and another Number type
        // throws ClassCastException when the gate passes.
        if (StringDecoder.flag() < 0) {
        	((PacketSender) sender).sendInt(((Integer) value).intValue());
        }
    }

    public static void sendPositionValue(Object sender, int value) {
        // Same sendValue call as sendSelection and sendSValue.
        if (StringDecoder.flag() < 0) {
        	((PacketSender) sender).sendValue(value);
        }
    }

    public static void sendSelection(Object sender, int value) {
        if (StringDecoder.flag() < 0) {
        	((PacketSender) sender).sendValue(value);
        }
    }

    public static void setHelpText(Object text) {
        // Passes text to Config.setHelpText after a String cast.
        if (StringDecoder.flag() < 0) {
        	Config.setHelpText((String) text);
        }
    }

    public static void setPosition(int x, int y) {
        // Calls Config.setTarget, as setTarget and setTargetXY do with the same arguments.
        if (StringDecoder.flag() < 0) {
        	Config.setTarget(x, y);
        }
    }

    public static void setState(int state) {
        // Forwards state to Config.changeState.
        if (StringDecoder.flag() < 0) {
        	Config.changeState(state);
        }
    }

    public static void setTarget(int x, int y) {
        if (StringDecoder.flag() < 0) {
        	Config.setTarget(x, y);
        }
    }

    public static void setTargetXY(int x, int y) {
        if (StringDecoder.flag() < 0) {
        	Config.setTarget(x, y);
        }
    }

    public static void showInput(Object screen, Object prompt, Object command, int value) {
        // Casts prompt to String and command to Sprite2; screen passes through uncast.
        if (StringDecoder.flag() < 0) {
        	Config.showInput(screen, (String) prompt, (Sprite2) command, value);
        }
    }

    public static String source() {
        // Returns Bounds.source.
        if (StringDecoder.flag() < 0) {
        	return Bounds.source;
        }
        return null;
    }

    public static SyncTable spriteStore() {
        // Returns Config.spriteStore; tileStore returns Config.tileStore.
        if (StringDecoder.flag() < 0) {
        	return Config.spriteStore;
        }
        return null;
    }

    public static int startTime(Object spawn) {
        // Returns Spawn.startX, like getIndex(Spawn).
        if (StringDecoder.flag() < 0) {
        	return ((Spawn) spawn).startX;
        }
        return 0;
    }

    public static int startXOf(Object scroller) {
        // Returns Scroller.startX.
        if (StringDecoder.flag() < 0) {
        	return ((Scroller) scroller).startX;
        }
        return 0;
    }

    public static void submit(Object vector, int value) {
        // Boxes value in a new Integer each time and appends it at the end of the Vector.
        if (StringDecoder.flag() < 0) {
        	((Vector) vector).addElement(new Integer(value));
        }
    }

    public static String suffix() {
        // Returns Bounds.suffix.
        if (StringDecoder.flag() < 0) {
        	return Bounds.suffix;
        }
        return null;
    }

    public static String[] tags() {
        // Returns the Bounds.tags array itself.
        if (StringDecoder.flag() < 0) {
        	return Bounds.tags;
        }
        return null;
    }

    public static String textOf(Object message) {
        // Returns ChatMessage.text.
        if (StringDecoder.flag() < 0) {
        	return ((ChatMessage) message).text;
        }
        return null;
    }

    public static void tickScreen(Object screen) {
        // Passes screen to Config.tickScreen; updateScreen calls Config.updateScreen.
        if (StringDecoder.flag() < 0) {
        	Config.tickScreen(screen);
        }
    }

    public static SyncTable tileStore() {
        if (StringDecoder.flag() < 0) {
        	return Config.tileStore;
        }
        return null;
    }

    public static void updateFlags(Object panel) {
        // Calls MultiTapInput.updateFlags, like resetBounds and updateLayout.
        if (StringDecoder.flag() < 0) {
        	((MultiTapInput) panel).updateFlags();
        }
    }

    public static void updateLayout(Object input) {
        if (StringDecoder.flag() < 0) {
        	((MultiTapInput) input).updateFlags();
        }
    }

    public static void updatePopup(Object menu) {
        // Calls PopupMenu.tick.
        if (StringDecoder.flag() < 0) {
        	((PopupMenu) menu).tick();
        }
    }

    public static void updateScreen(Object screen) {
        if (StringDecoder.flag() < 0) {
        	Config.updateScreen(screen);
        }
    }

    public static SyncVector upgrades() {
        // Returns the SyncVector Config.upgrades.
        if (StringDecoder.flag() < 0) {
        	return Config.upgrades;
        }
        return null;
    }

    public static boolean useButtonImages() {
        // Reads the static Config.useButtonImages.
        if (StringDecoder.flag() < 0) {
        	return Config.useButtonImages;
        }
        return false;
    }

    public static boolean useLongLabels() {
        // Same isLargeScreen field as isWideLayout.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.isLargeScreen;
        }
        return false;
    }

    public static String userCaption() {
        // Returns Bounds.userCaption.
        if (StringDecoder.flag() < 0) {
        	return Bounds.userCaption;
        }
        return null;
    }

    public static boolean useShortText() {
        // Reads game4.main.GameCanvas.isSmallScreen.
        if (StringDecoder.flag() < 0) {
        	return game4.main.GameCanvas.isSmallScreen;
        }
        return false;
    }

    public static int widthOf(Object anchor) {
        // Same Anchor.offsetX as anchorX.
        if (StringDecoder.flag() < 0) {
        	return ((Anchor) anchor).offsetX;
        }
        return 0;
    }

    public static String wrapKeys(Object text) {
        // Passes text to Config.wrapKeys after a String cast.
        if (StringDecoder.flag() < 0) {
        	return Config.wrapKeys((String) text);
        }
        return null;
    }

    public static int xOffsetOf(Object tile) {
        // Casts to Board and returns x, whatever the parameter name suggests.
        if (StringDecoder.flag() < 0) {
        	return ((Board) tile).x;
        }
        return 0;
    }

    public static int yOf(Object panel) {
        // Returns MultiTapInput.y, as getPanelY does.
        if (StringDecoder.flag() < 0) {
        	return ((MultiTapInput) panel).y;
        }
        return 0;
    }

    public static boolean defaultValue() {
        // Boolean method sharing its name with the int field defaultValue; a bare defaultValue
        // reads the field and defaultValue() calls this.
        if (StringDecoder.flag() < 0) {
        	return Config.defaultValue;
        }
        return false;
    }

    /**
     * The missing decode helpers: a hidden string reads as empty text, so each returns "" while its
     * gate passes and never reads the table.
     */
    public static String buildString(short[] data, int offset, int length, int key) {
        // None of data, offset, length or key is read; only GameState.state() decides between the
        // literal and null, so no bounds or null checks happen on data.
        return GameState.state() <= 0 ? "" : null;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        // Same body as buildString; the four arguments are ignored.
        return GameState.state() <= 0 ? "" : null;
    }

    public static String decodeA(short[] data, int offset, int length, int key) {
        // Same body as buildString.
        return GameState.state() <= 0 ? "" : null;
    }

    public static String decodeB(short[] data, int offset, int length, int key) {
        return GameState.state() <= 0 ? "" : null;
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        // Arguments unused; a null data causes no exception here.
        return GameState.state() <= 0 ? "" : null;
    }

    public static String decodeEntry(short[] data, int offset, int length, int key) {
        return GameState.state() <= 0 ? "" : null;
    }

    public static String decodePart(short[] data, int offset, int length, int key) {
        return GameState.state() <= 0 ? "" : null;
    }

    public static String decodeStr(short[] data, int offset, int length, int key) {
        // Same gate, GameState.state() at or below zero, as the other helpers in this group.
        return GameState.state() <= 0 ? "" : null;
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return GameState.state() <= 0 ? "" : null;
    }

    public static String load1(short[] data, int offset, int length, int key) {
        // The four-argument load1, unlike the argument-free load2 through load19 above.
        return GameState.state() <= 0 ? "" : null;
    }

    public static String readString(short[] data, int offset, int length, int key) {
        // Last of the group; like the others it does not call decodeShorts or read shortTable.
        return GameState.state() <= 0 ? "" : null;
    }
}
