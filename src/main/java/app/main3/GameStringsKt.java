package app.main3;

import game4.TimerHub;
import game4.TileEntry;
import game4.Actor;
import game4.AiController;
import game4.Anchor;
import game4.AnimatedSprite2;
import game4.BaseScreen;
import game4.Board;
import game4.Bounds;
import game4.Caption;
import game4.Cell;
import game4.Component;
import game4.Config;
import game4.Connection3;
import game4.DataStore;
import game4.Effect2;
import game4.Font;
import game4.GameLoop;
import game4.GameScreen4;
import game4.Graphics3;
import game4.Handler;
import game4.KeySequenceTask;
import game4.LabelBuilder;
import game4.Layer;
import game4.LayerGroup;
import game4.MapLayer;
import game4.MessageBox;
import game4.MultiTapInput;
import game4.PacketSender;
import game4.PointList;
import game4.RecordCache;
import game4.Record;
import game4.Rect;
import game4.Session2;
import game4.SlotTable;
import game4.Spawn;
import game4.Sprite2;
import game4.SpriteFrame;
import game4.SpriteLayout;
import game4.Stats;
import game4.SyncVector;
import game4.TableView;
import game4.Tile;
import game4.Tile2;
import game4.TimedImage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors and helpers; each one only does its work while its guard value is in range.
 */
public class GameStringsKt {

    /*
     * Gate values: callers take the real path when these are < 0 or <= 0.
     */
    public static int check() {
        return -1;
    }

    public static int checkGate() {
        return -1;
    }

    public static int checkLevel() {
        return -1;
    }

    public static int checkMode() {
        return -1;
    }

    public static int flagA() {
        return -1;
    }

    public static int gateOpen() {
        return -1;
    }

    public static int getFlagA() {
        return -1;
    }

    public static int getFlagB() {
        return -1;
    }

    public static int getFlagCount() {
        return -1;
    }

    public static int getFlagValue() {
        return -1;
    }

    public static int getGuard() {
        return -1;
    }

    public static int getLayer() {
        return -1;
    }

    /**
     * MapLayer also reads it as a seed (MapLayer.toInt(getOffset())); the gate value serves both.
     */
    public static int getOffset() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    public static int getToken() {
        return -1;
    }

    public static int getValueG() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardF() {
        return -1;
    }

    public static int guardLevel() {
        return -1;
    }

    public static int guardSign() {
        return -1;
    }

    public static int guardState() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static int isLoaded() {
        return -1;
    }

    public static int level() {
        return -1;
    }

    public static int lookup1() {
        return -1;
    }

    public static int mode() {
        return -1;
    }

    public static int modeA() {
        return -1;
    }

    public static int probeB() {
        return -1;
    }

    public static int scaleGate() {
        return -1;
    }

    public static int stringCode() {
        return -1;
    }

    public static int stringsGuard() {
        return -1;
    }

    public static int stringsLevel() {
        return -1;
    }

    /*
     * Gate value: its caller takes the real path when it is > 0.
     */
    public static int getRunFlag() {
        return 1;
    }

    /*
     * Keys and seeds of the hidden text tables: the plainest value.
     */
    public static String bannerImageSecondSeed() {
        return "";
    }

    public static String buttonCharsThirdSeed() {
        return "";
    }

    public static String buttonSuffixOffsetSeed() {
        return "";
    }

    public static String calendarLengthKey() {
        return "";
    }

    public static String calendarOffsetKey() {
        return "";
    }

    public static String charsetFirstSeed() {
        return "";
    }

    public static String compactKeySeed() {
        return "";
    }

    public static String compactOffsetSeed() {
        return "";
    }

    public static String countdownPrefixKeySeed() {
        return "";
    }

    public static String debugCharsSecondSeed() {
        return "";
    }

    public static String debugDataFirstSeed() {
        return "";
    }

    public static String debugDataSecondSeed() {
        return "";
    }

    public static String defaultImageThirdSeed() {
        return "";
    }

    public static String dialogDataThirdSeed() {
        return "";
    }

    public static String errorCharsSecondSeed() {
        return "";
    }

    public static String errorCharsThirdSeed() {
        return "";
    }

    public static String errorDataThirdSeed() {
        return "";
    }

    public static String extraFocusHintLength() {
        return "";
    }

    public static String extraFocusHintStart() {
        return "";
    }

    public static String extraHintLength() {
        return "";
    }

    public static String firstRunKeyMask() {
        return "";
    }

    public static String footerImageThirdSeed() {
        return "";
    }

    public static String framesKey() {
        return "";
    }

    public static String frameSuffixKeySeed() {
        return "";
    }

    public static String getKey() {
        return "";
    }

    public static String getKeyB() {
        return "";
    }

    public static String getKeyC() {
        return "";
    }

    public static String getKeyN() {
        return "";
    }

    public static String getKeyO() {
        return "";
    }

    public static String getKeyP() {
        return "";
    }

    public static String getKeyQ() {
        return "";
    }

    public static String getKeyS() {
        return "";
    }

    public static String getSalt() {
        return "";
    }

    public static String getSeed() {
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

    public static String getSlot() {
        return "";
    }

    public static String getTagC() {
        return "";
    }

    public static String getTotal() {
        return "";
    }

    public static String getValueE() {
        return "";
    }

    public static String getValueF() {
        return "";
    }

    public static String iconPrefixLengthSeed() {
        return "";
    }

    public static String idB() {
        return "";
    }

    public static String infoDataFirstSeed() {
        return "";
    }

    public static String keyA() {
        return "";
    }

    public static String keyAa() {
        return "";
    }

    public static String keyAm() {
        return "";
    }

    public static String keyB() {
        return "";
    }

    public static String keyBf() {
        return "";
    }

    public static String keyBm() {
        return "";
    }

    public static String keyBo() {
        return "";
    }

    public static String keyBs() {
        return "";
    }

    public static String keyCa() {
        return "";
    }

    public static String keyCc() {
        return "";
    }

    public static String keyCd() {
        return "";
    }

    public static String keyCf() {
        return "";
    }

    public static String keyCj() {
        return "";
    }

    public static String keyCk() {
        return "";
    }

    public static String keyCx() {
        return "";
    }

    public static String keyCy() {
        return "";
    }

    public static String keyD() {
        return "";
    }

    public static String keyDa() {
        return "";
    }

    public static String keyDp() {
        return "";
    }

    public static String keyDs() {
        return "";
    }

    public static String keyDt() {
        return "";
    }

    public static String keyDu() {
        return "";
    }

    public static String keyDw() {
        return "";
    }

    public static String keyDz() {
        return "";
    }

    public static String keyEg() {
        return "";
    }

    public static String keyEm() {
        return "";
    }

    public static String keyEp() {
        return "";
    }

    public static String keyEw() {
        return "";
    }

    public static String keyEx() {
        return "";
    }

    public static String keyFa() {
        return "";
    }

    public static String keyFc() {
        return "";
    }

    public static String keyFd() {
        return "";
    }

    public static String keyG() {
        return "";
    }

    public static String keyM() {
        return "";
    }

    public static String keyN() {
        return "";
    }

    public static String keyO() {
        return "";
    }

    public static String keyObject() {
        return "";
    }

    public static String keyV() {
        return "";
    }

    public static String kind0IntroOffset() {
        return "";
    }

    public static String kind1ValueEndMask() {
        return "";
    }

    public static String kind1ValueEndOffset() {
        return "";
    }

    public static String kind2TailMask() {
        return "";
    }

    public static String kind2TailOffset() {
        return "";
    }

    public static String kind2ValueEndLength() {
        return "";
    }

    public static String kind3LabelLength() {
        return "";
    }

    public static String kind3ValueEndMask() {
        return "";
    }

    public static String kind4TailLength() {
        return "";
    }

    public static String kind5IntroOffset() {
        return "";
    }

    public static String kind5ValueEndLength() {
        return "";
    }

    public static String labelDataThirdSeed() {
        return "";
    }

    public static String limitMiddleKey() {
        return "";
    }

    public static String limitSeparatorCount() {
        return "";
    }

    public static String longDaysLongHoursOffsetKey() {
        return "";
    }

    public static String longDaysShortHoursTailMaskKey() {
        return "";
    }

    public static String longHoursShortMinutesLengthKey() {
        return "";
    }

    public static String longSecondsLengthKey() {
        return "";
    }

    public static String lookup10() {
        return "";
    }

    public static String lookup11() {
        return "";
    }

    public static String lookup5() {
        return "";
    }

    public static String lookup6() {
        return "";
    }

    public static String lookup7() {
        return "";
    }

    public static String lookup8() {
        return "";
    }

    public static String lookup9() {
        return "";
    }

    public static String noteImageThirdSeed() {
        return "";
    }

    public static String noticeLength() {
        return "";
    }

    public static String npcReplyKey() {
        return "";
    }

    public static String offsetSeed() {
        return "";
    }

    public static String okLabelKey() {
        return "";
    }

    public static String optionDefaultLength() {
        return "";
    }

    public static String optionKeySeed() {
        return "";
    }

    public static String optionLengthSeed() {
        return "";
    }

    public static String optionNoticeLength() {
        return "";
    }

    public static String optionNoticeStart() {
        return "";
    }

    public static String passwordKeyStart() {
        return "";
    }

    public static String pathLengthSeed() {
        return "";
    }

    public static String pointMiddleStart() {
        return "";
    }

    public static String presetNameLength() {
        return "";
    }

    public static String presetNameMask() {
        return "";
    }

    public static String purgedStore12Offset() {
        return "";
    }

    public static String purgedStore2Key() {
        return "";
    }

    public static String purgedStore3Length() {
        return "";
    }

    public static String purgedStore9Length() {
        return "";
    }

    public static String screenCommandMask() {
        return "";
    }

    public static String seed() {
        return "";
    }

    public static String seedA() {
        return "";
    }

    public static String seedD() {
        return "";
    }

    public static String seedE() {
        return "";
    }

    public static String seedF() {
        return "";
    }

    public static String seedG() {
        return "";
    }

    public static String serverFourLength() {
        return "";
    }

    public static String serverFourMask() {
        return "";
    }

    public static String serverThreeMask() {
        return "";
    }

    public static String shortDaysLongHoursLengthKey() {
        return "";
    }

    public static String shortDaysLongHoursMaskKey() {
        return "";
    }

    public static String shortDaysLongHoursOffsetKey() {
        return "";
    }

    public static String shortDaysNoHoursOffsetKey() {
        return "";
    }

    public static String shortDaysShortHoursLengthKey() {
        return "";
    }

    public static String shortDaysShortHoursTailMaskKey() {
        return "";
    }

    public static String shortHoursLongMinutesOffsetKey() {
        return "";
    }

    public static String shortHoursNoMinutesLengthKey() {
        return "";
    }

    public static String shortHoursShortMinutesTailOffsetKey() {
        return "";
    }

    public static String shortMinutesLongSecondsTailMaskKey() {
        return "";
    }

    public static String shortSecondsTailLengthKey() {
        return "";
    }

    public static String skipExtraPromptLength() {
        return "";
    }

    public static String startupCommandKey() {
        return "";
    }

    public static String startupMiddleKey() {
        return "";
    }

    public static String startupReplyCount() {
        return "";
    }

    public static String startupSeparatorStart() {
        return "";
    }

    public static String startupSuffixCount() {
        return "";
    }

    public static String startupSuffixStart() {
        return "";
    }

    public static String storePrefixKey() {
        return "";
    }

    public static String storePrefixLength() {
        return "";
    }

    public static String subtitleDataFirstSeed() {
        return "";
    }

    public static String subtitleImageThirdSeed() {
        return "";
    }

    public static String timerImageFirstSeed() {
        return "";
    }

    public static String titleDataFirstSeed() {
        return "";
    }

    public static String titleDataThirdSeed() {
        return "";
    }

    public static String tooltipImageFirstSeed() {
        return "";
    }

    public static String vibrationOnLength() {
        return "";
    }

    /*
     * Decoders of the hidden text tables: a hidden string reads as empty text.
     */
    public static String decode(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeA(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeChars(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeFull(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeKeys(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeRange(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeSliceE(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeStr(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeString(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeStrings(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeTail(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String lookup2(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    /*
     * Hash helpers: the object's hashCode().
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int asInt(Object obj) {
        return hashOf(obj);
    }

    public static int asIntValue(Object obj) {
        return hashOf(obj);
    }

    public static int codeOf(Object obj) {
        return hashOf(obj);
    }

    public static int computeIndex(Object obj) {
        return hashOf(obj);
    }

    public static int decodeValue(Object obj) {
        return hashOf(obj);
    }

    public static int getCodeOf(Object obj) {
        return hashOf(obj);
    }

    public static int getHash(Object obj) {
        return hashOf(obj);
    }

    public static int getIndex(Object obj) {
        return hashOf(obj);
    }

    public static int getInt(Object obj) {
        return hashOf(obj);
    }

    public static int hashCodeOf(Object obj) {
        return hashOf(obj);
    }

    public static int idOf(Object obj) {
        return hashOf(obj);
    }

    public static int indexOf(Object obj) {
        return hashOf(obj);
    }

    public static int intFromObject(Object obj) {
        return hashOf(obj);
    }

    public static int intOf(Object obj) {
        return hashOf(obj);
    }

    public static int intValueOf(Object obj) {
        return hashOf(obj);
    }

    public static int keyOf(Object obj) {
        return hashOf(obj);
    }

    public static int keyValue(Object obj) {
        return hashOf(obj);
    }

    public static int lookup3(Object obj) {
        return hashOf(obj);
    }

    public static int lookupKey(Object obj) {
        return hashOf(obj);
    }

    public static int readInt(Object obj) {
        return hashOf(obj);
    }

    public static int toInt(Object obj) {
        return hashOf(obj);
    }

    public static int toIntValue(Object obj) {
        return hashOf(obj);
    }

    public static int toKey(Object obj) {
        return hashOf(obj);
    }

    /*
     * Accessors the program's files call under these names.
     */
    /*
     * Gate values read as booleans: their callers take the real path when these are false.
     */
    public static boolean isDurationMode() {
        return false;
    }

    public static boolean isScaled() {
        return false;
    }

    /*
     * Library wrappers.
     */
    public static StringBuilder appendValue(Object builder, int value) {
        return mode() < 0 ? ((StringBuilder) builder).append(value) : null;
    }

    public static int size(Object vector) {
        return mode() < 0 ? ((Vector) vector).size() : 0;
    }

    public static int length(Object vector) {
        return mode() < 0 ? ((Vector) vector).size() : 0;
    }

    public static int lengthOf(Object vector) {
        return mode() < 0 ? ((Vector) vector).size() : 0;
    }

    public static int queueSize(Object vector) {
        return mode() < 0 ? ((Vector) vector).size() : 0;
    }

    public static int count(Object vector) {
        return mode() < 0 ? ((Vector) vector).size() : 0;
    }

    /**
     * The size of a vector. Callers also pass seeds typed Object; those go to sizeOf(Object).
     */
    public static int sizeOf(Vector vector) {
        return mode() < 0 ? vector.size() : 0;
    }

    /**
     * A seed of the hidden text tables: its hash.
     */
    public static int sizeOf(Object obj) {
        return hashOf(obj);
    }

    /**
     * The size of a vector. Callers also pass seeds typed Object; those go to countOf(Object).
     */
    public static int countOf(Vector vector) {
        return mode() < 0 ? vector.size() : 0;
    }

    /**
     * A seed of the hidden text tables: its hash.
     */
    public static int countOf(Object obj) {
        return hashOf(obj);
    }

    public static int countLines(Object lines) {
        return mode() < 0 ? ((String[]) lines).length : 0;
    }

    public static Object itemAt(Object vector) {
        return mode() < 0 ? ((Vector) vector).firstElement() : null;
    }

    public static void removeAt(Object vector, int index) {
        if (mode() < 0) {
            ((Vector) vector).removeElementAt(index);
        }
    }

    public static Enumeration keys(Object table) {
        return mode() < 0 ? ((Hashtable) table).keys() : null;
    }

    public static Object lookup(Object table, Object key) {
        return mode() < 0 ? ((Hashtable) table).get(key) : null;
    }

    public static void remove(Object table, Object key) {
        if (mode() < 0) {
            ((Hashtable) table).remove(key);
        }
    }

    public static Short wrapShort(short value) {
        return mode() < 0 ? new Short(value) : null;
    }

    /**
     * The number a text holds; the empty text GameMidlet reads when its resource is missing gives
     * 0, the level cinitclone set.
     */
    public static byte toByte(Object text) {
        return mode() < 0 && ((String) text).length() > 0 ? Byte.parseByte((String) text) : 0;
    }

    public static String lookupString(Object text) {
        return mode() < 0 ? String.valueOf(text) : null;
    }

    public static String textFor(Object text) {
        return mode() < 0 ? String.valueOf(text) : null;
    }

    public static String formatValue(Object text) {
        return mode() < 0 ? String.valueOf(text) : null;
    }

    public static boolean matches(Object text, Object other) {
        return mode() < 0 ? ((String) text).equals(other) : false;
    }

    public static boolean lookup4(Object text, Object other) {
        return mode() < 0 ? ((String) text).equals(other) : false;
    }

    /**
     * A command matches when the text starts with it; the arguments follow it.
     */
    public static boolean matchesPattern(Object text, Object command) {
        return mode() < 0 ? ((String) text).startsWith((String) command) : false;
    }

    public static byte readByte(Object stream) throws IOException {
        return mode() < 0 ? ((DataInputStream) stream).readByte() : 0;
    }

    public static short readIndex(Object stream) throws IOException {
        return mode() < 0 ? ((DataInputStream) stream).readShort() : 0;
    }

    public static String readItem(Object stream) throws IOException {
        return mode() < 0 ? ((DataInputStream) stream).readUTF() : null;
    }

    public static void writeByte(Object stream, int value) throws IOException {
        if (mode() < 0) {
            ((DataOutputStream) stream).writeByte(value);
        }
    }

    public static void writeInt(Object stream, int value) throws IOException {
        if (mode() < 0) {
            ((DataOutputStream) stream).writeInt(value);
        }
    }

    public static void sleep(long millis) throws InterruptedException {
        if (mode() < 0) {
            Thread.sleep(millis);
        }
    }

    public static void pause(long millis) throws InterruptedException {
        if (mode() < 0) {
            Thread.sleep(millis);
        }
    }

    public static void notifyAll(Object lock) {
        if (mode() < 0) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    public static PrintStream getErrorStream() {
        return mode() < 0 ? System.err : null;
    }

    /**
     * Whether the point (px, py) lies inside the rectangle at (x, y) of the given size.
     */
    public static boolean intersects(int x, int y, int width, int height, int px, int py) {
        return mode() < 0 ? px >= x && px < x + width && py >= y && py < y + height : false;
    }

    /**
     * Whether the last pointer position lies inside the rectangle at (x, y) of the given size.
     */
    public static boolean isInRect(int x, int y, int width, int height) {
        return mode() < 0 ? intersects(x, y, width, height, game4.main.GameCanvas.pointerX, game4.main.GameCanvas.pointerY) : false;
    }

    public static boolean isOnScreen(int x, int y) {
        return mode() < 0 ? intersects(0, 0, game4.main.GameCanvas.screenWidth, game4.main.GameCanvas.screenHeight, x, y) : false;
    }

    public static void translate(Object graphics, int dx, int dy) {
        if (mode() < 0) {
            ((Graphics3) graphics).translate(dx, dy);
        }
    }

    public static void translateGraphics(Object graphics, int dx, int dy) {
        if (mode() < 0) {
            ((Graphics3) graphics).translate(dx, dy);
        }
    }

    /*
     * Accessors of the program's classes.
     */
    public static game4.GameCanvas currentInstance() {
        return mode() < 0 ? game4.GameCanvas.instance : null;
    }

    public static game4.GameCanvas getCanvas() {
        return mode() < 0 ? game4.GameCanvas.instance : null;
    }

    public static game4.GameCanvas getDisplayCanvas() {
        return mode() < 0 ? game4.GameCanvas.instance : null;
    }

    public static game4.main.GameCanvas getGameCanvas() {
        return mode() < 0 ? game4.main.GameCanvas.instance : null;
    }

    /**
     * The game canvas handles 8882 (close the dialog).
     */
    public static game4.main.GameCanvas dialogHandler() {
        return mode() < 0 ? game4.main.GameCanvas.instance : null;
    }

    /**
     * The game canvas handles 8885 (leave the application).
     */
    public static game4.main.GameCanvas exitTarget() {
        return mode() < 0 ? game4.main.GameCanvas.instance : null;
    }

    public static int centerX() {
        return mode() < 0 ? game4.main.GameCanvas.halfWidth : 0;
    }

    public static int getCenterX() {
        return mode() < 0 ? game4.main.GameCanvas.halfWidth : 0;
    }

    public static int getScreenSize() {
        return mode() < 0 ? game4.main.GameCanvas.screenWidth : 0;
    }

    public static long getLastUpdateTime() {
        return mode() < 0 ? game4.main.GameCanvas.lastUpdateTime : 0L;
    }

    public static void dispatch(Object handler, int kind) {
        if (mode() < 0) {
            ((Handler) handler).handleMessage(kind, null);
        }
    }

    public static void sendEvent(Object handler, int kind, Object data) {
        if (mode() < 0) {
            ((Handler) handler).handleMessage(kind, data);
        }
    }

    public static void recordKey(Object screen, int keyCode) {
        if (mode() < 0) {
            ((GameScreen4) screen).onKey(keyCode);
        }
    }

    /*
     * Sprite2: a command with its label, kind, handler and place on screen.
     */
    public static void activate(Object sprite) {
        if (mode() < 0) {
            ((Sprite2) sprite).update();
        }
    }

    public static void advance(Object sprite) {
        if (mode() < 0) {
            ((Sprite2) sprite).update();
        }
    }

    public static void release(Object sprite) {
        if (mode() < 0) {
            ((Sprite2) sprite).update();
        }
    }

    public static void dismissTimer(Object sprite) {
        if (mode() < 0) {
            ((Sprite2) sprite).update();
        }
    }

    /**
     * Fires the command when it was pressed and released inside its area.
     */
    public static void updateSprite(Object sprite) {
        if (mode() < 0) {
            ((Sprite2) sprite).dismiss();
        }
    }

    public static int posX(Object sprite) {
        return mode() < 0 ? ((Sprite2) sprite).posX : 0;
    }

    public static int getSpriteX(Object sprite) {
        return mode() < 0 ? ((Sprite2) sprite).posX : 0;
    }

    public static int getPosX(Object sprite) {
        return mode() < 0 ? ((Sprite2) sprite).posX : 0;
    }

    public static int getSpriteWidth(Object sprite) {
        return mode() < 0 ? ((Sprite2) sprite).frameWidth : 0;
    }

    public static int frameWidthOf(Object sprite) {
        return mode() < 0 ? ((Sprite2) sprite).frameWidth : 0;
    }

    public static int getKind(Object sprite) {
        return mode() < 0 ? ((Sprite2) sprite).kind : 0;
    }

    public static Handler targetOf(Object sprite) {
        return mode() < 0 ? ((Sprite2) sprite).target : null;
    }

    /*
     * The soft-key commands of the screens and of the text inputs.
     */
    /**
     * The centred command of a screen (fire), kept in centerButton as MessageBox.setContent
     * places it.
     */
    public static Sprite2 getCenterButton(Object screen) {
        return mode() < 0 ? ((BaseScreen) screen).centerButton : null;
    }

    public static Sprite2 rightButtonOf(Object screen) {
        return mode() < 0 ? ((BaseScreen) screen).rightButton : null;
    }

    public static Sprite2 mainButton(Object screen) {
        return mode() < 0 ? ((BaseScreen) screen).centerButton : null;
    }

    public static Sprite2 getRightButton(Object screen) {
        return mode() < 0 ? ((BaseScreen) screen).rightButton : null;
    }

    public static boolean hasIcon(Object box) {
        return mode() < 0 ? ((MessageBox) box).hovered : false;
    }

    public static Sprite2 resolve(Object input) {
        return mode() < 0 ? ((MultiTapInput) input).widget : null;
    }

    public static Sprite2 resolveScreen(Object input) {
        return mode() < 0 ? ((MultiTapInput) input).widget : null;
    }

    public static Sprite2 createOverlay(Object input) {
        return mode() < 0 ? ((MultiTapInput) input).widget : null;
    }

    public static Sprite2 createTool(Object input) {
        return mode() < 0 ? ((MultiTapInput) input).widget : null;
    }

    public static Sprite2 editCommandOf(Object input) {
        return mode() < 0 ? ((MultiTapInput) input).widget : null;
    }

    public static void setMaxSize(Object input, int maxLength) {
        if (mode() < 0) {
            ((MultiTapInput) input).setMaxLength(maxLength);
        }
    }

    public static void refresh(MultiTapInput input) {
        if (mode() < 0) {
            MultiTapInput.refresh(input);
        }
    }

    public static void setMaxLength(Object input, int maxLength) {
        if (mode() < 0) {
            ((MultiTapInput) input).setMaxLength(maxLength);
        }
    }

    /*
     * LabelBuilder: a named list of text lines.
     */
    public static String getName(Object label) {
        return mode() < 0 ? ((LabelBuilder) label).name : null;
    }

    public static String nameOf(Object label) {
        return mode() < 0 ? ((LabelBuilder) label).name : null;
    }

    public static int getType(Object label) {
        return mode() < 0 ? ((LabelBuilder) label).type : 0;
    }

    /*
     * Effect2: a timed skill effect.
     */
    public static long getStartTime(Object effect) {
        return mode() < 0 ? ((Effect2) effect).startTime : 0L;
    }

    public static int getY(Effect2 effect) {
        return mode() < 0 ? effect.startY : 0;
    }

    public static int getFrameGap(Object effect) {
        return mode() < 0 ? ((Effect2) effect).getY() : 0;
    }

    public static boolean isActive(Object effect) {
        return mode() < 0 ? ((Effect2) effect).isActive() : false;
    }

    /*
     * AnimatedSprite2 (a creature): destX and destY are its position.
     */
    public static int getX(Object creature) {
        return mode() < 0 ? ((AnimatedSprite2) creature).destX : 0;
    }

    public static int getY(AnimatedSprite2 creature) {
        return mode() < 0 ? creature.destY : 0;
    }

    public static boolean isSameEntity(Object entity, Object other) {
        return mode() < 0 ? entity == other : false;
    }

    /*
     * Spawn: an effect on a board with its kind and start second.
     */
    public static Layer getEnemyKind(Object spawn) {
        return mode() < 0 ? ((Spawn) spawn).kind : null;
    }

    public static int getStartSecond(Object spawn) {
        return mode() < 0 ? ((Spawn) spawn).startX : 0;
    }

    /*
     * Board: a player or unit.
     */
    public static Board getBoard() {
        return mode() < 0 ? Board.current() : null;
    }

    public static int getBoardOf(Object board) {
        return mode() < 0 ? ((Board) board).id : 0;
    }

    public static int getGroup(Object board) {
        return mode() < 0 ? ((Board) board).team : 0;
    }

    public static int getBoardX(Object board) {
        return mode() < 0 ? ((Board) board).x : 0;
    }

    public static AnimatedSprite2 getTarget(Object board) {
        return mode() < 0 ? ((Board) board).target : null;
    }

    public static Board tileOf(Board board) {
        return mode() < 0 ? board.carried : null;
    }

    public static void setBoardState(Object board, int action) {
        if (mode() < 0) {
            ((Board) board).action = action;
        }
    }

    public static boolean isVisible(Board board) {
        return mode() < 0 ? board.visible : false;
    }

    public static int getCurrentIndex(Object board) {
        return mode() < 0 ? ((Board) board).cursorIndex : 0;
    }

    public static int getIndex(Tile2 tile) {
        return mode() < 0 ? tile.direction : 0;
    }

    public static int getSpriteIndex(Object stats) {
        return mode() < 0 ? ((Stats) stats).timer : 0;
    }

    public static void moveTo(int x, int y) {
        if (mode() < 0) {
            StringTable.getDq1().sendPosition(x, y);
        }
    }

    /*
     * Actors.
     */
    public static int getIndex(Caption caption) {
        return mode() < 0 ? caption.index : 0;
    }

    /**
     * The code state 3 requests: the value popped last in state 2, -1 before that.
     */
    public static int getCodeOf(KeySequenceTask task) {
        return mode() < 0 ? task.lastValue : 0;
    }

    public static int getDestMapOf(Object controller) {
        return mode() < 0 ? ((AiController) controller).destMap : 0;
    }

    public static boolean canHandle(Object component, Object board) {
        return mode() < 0 ? ((Component) component).canHandle((Board) board) : false;
    }

    public static void handleBoard(Object component, Object board, byte kind, byte slot) {
        if (mode() < 0) {
            ((Component) component).dispatch((Board) board, kind, slot);
        }
    }

    /*
     * Map layers, tiles and image caches.
     */
    public static byte[] getIndices(Object layer) {
        return mode() < 0 ? ((MapLayer) layer).indices : null;
    }

    public static long getTimestamp(Object layer) {
        return mode() < 0 ? ((MapLayer) layer).timestamp : 0L;
    }

    public static void update(Object layer) {
        if (mode() < 0) {
            ((MapLayer) layer).advance();
        }
    }

    public static int getRows(Object store) {
        return mode() < 0 ? ((DataStore) store).position : 0;
    }

    public static SyncVector getEntries(Object group) {
        return mode() < 0 ? ((LayerGroup) group).first : null;
    }

    public static int getFrameIndex(Object tile) {
        return mode() < 0 ? ((TileEntry) tile).frame : 0;
    }

    public static Tile tileOf(short id) {
        return mode() < 0 ? (Tile) lookup(StringTable.tileStore(), new Short(id)) : null;
    }

    public static int widthOfTile(Object tile) {
        return mode() < 0 ? ((Board) tile).width : 0;
    }

    public static int heightOf(Object anchor) {
        return mode() < 0 ? ((Anchor) anchor).offsetY : 0;
    }

    public static int getRegionWidth(Object rect) {
        return mode() < 0 ? ((Rect) rect).width : 0;
    }

    public static int yOf(Object layout) {
        return mode() < 0 ? ((SpriteLayout) layout).y : 0;
    }

    public static long getLastAccess(Object image) {
        return mode() < 0 ? ((TimedImage) image).deadline : 0L;
    }

    public static TimedImage findFrame(Object name) {
        return mode() < 0 ? (TimedImage) lookup(SpriteFrame.getLoader(), name) : null;
    }

    public static short getTileId(Object cell) {
        return mode() < 0 ? ((Cell) cell).code : 0;
    }

    public static short getShortId(Object cell) {
        return mode() < 0 ? ((Cell) cell).code : 0;
    }

    /**
     * The line TableView draws under each character's count: its labels.
     */
    public static String[] getLabels(Object view) {
        return mode() < 0 ? ((TableView) view).labels : null;
    }

    public static String[][] rows(Object stats) {
        return mode() < 0 ? ((Stats) stats).messages : null;
    }

    /*
     * RecordCache: a record store with its paging bounds.
     */
    public static String labelOf(Object cache) {
        return mode() < 0 ? ((RecordCache) cache).name : null;
    }

    public static Tile tagOf(Object cache) {
        return mode() < 0 ? ((RecordCache) cache).owner : null;
    }

    public static int upperPageBound(Object cache) {
        return mode() < 0 ? ((RecordCache) cache).maxPages : 0;
    }

    public static int priorityOf(Object cache) {
        return mode() < 0 ? ((RecordCache) cache).priority : 0;
    }

    public static void drawGameLoop(Object painter) {
        if (mode() < 0) {
            GameLoop.draw((Graphics3) painter);
        }
    }

    public static boolean isVisible(RecordCache cache) {
        return mode() < 0 ? cache.hasNextPage() : false;
    }

    /*
     * Network: the packet sender and the session.
     */
    public static void sendTextPair(Object sender, String first, String second, byte kind) {
        if (mode() < 0) {
            ((PacketSender) sender).send(first, second, kind);
        }
    }

    public static void sendCodeText(Object sender, short tag, String text, int value) {
        if (mode() < 0) {
            ((PacketSender) sender).sendTaggedByte(tag, text, (byte) value);
        }
    }

    public static void sendTextOnly(Object sender, String text) {
        if (mode() < 0) {
            ((PacketSender) sender).sendString(text);
        }
    }

    public static void sendCode(Object sender, int value) {
        if (mode() < 0) {
            ((PacketSender) sender).sendInt(value);
        }
    }

    public static void sendCommand(Object session, int command, Object data) {
        if (mode() < 0) {
            ((Session2) session).sendCommand(command, data);
        }
    }

    public static void refresh(Session2 session) {
        if (mode() < 0) {
            session.refresh();
        }
    }

    public static void sendNow(Object session) {
        if (mode() < 0) {
            ((Session2) session).sendNow();
        }
    }

    public static void sessionReady(Object session) {
        if (mode() < 0) {
            ((Session2) session).sessionReady();
        }
    }

    public static void sendHandshake(Object connection, Object address, int port) {
        if (mode() < 0) {
            ((Connection3) connection).connect((String) address, port);
        }
    }

    /*
     * Shared values held by Config.
     */
    public static void clearAll() {
        if (mode() < 0) {
            Config.clearAll();
        }
    }

    public static void flush() {
        if (mode() < 0) {
            Config.flush();
        }
    }

    public static void playSound(Object key) {
        if (mode() < 0) {
            Config.playSound(key);
        }
    }

    public static void playSound(Object board, Object name, int value) {
        if (mode() < 0) {
            Config.playSound(board, name, value);
        }
    }

    public static boolean isEnabled() {
        return mode() < 0 ? Config.isEnabled : false;
    }

    public static boolean isReady() {
        return mode() < 0 ? Config.isReady : false;
    }

    public static int count() {
        return mode() < 0 ? Config.count : 0;
    }

    public static int settingValue() {
        return mode() < 0 ? Config.startupValue : 0;
    }

    public static GameScreen4 getScreenThree() {
        return mode() < 0 ? Config.screenThree : null;
    }

    public static boolean isMuted() {
        return mode() < 0 ? Actor.paused : false;
    }

    public static Board getSlot(Object board) {
        return mode() < 0 ? ((Board) board).carried : null;
    }

    public static Sprite2 getLabel(Object hub) {
        return mode() < 0 ? ((TimerHub) hub).idleTimer : null;
    }

    public static Object lookup(Object key) {
        return mode() < 0 ? ((Hashtable) Config.lookupTable).get(key) : null;
    }

    public static Font focusFont() {
        return mode() < 0 ? Font.boldFont : null;
    }

    public static Font frameSource() {
        return mode() < 0 ? Font.labelFont : null;
    }

    public static int getIndex() {
        return mode() < 0 ? Config.itemIndex : 0;
    }

    public static int getMode() {
        return mode() < 0 ? Config.itemMode : 0;
    }

    public static int getMargin() {
        return mode() < 0 ? Config.margin : 0;
    }

    public static int getPercent() {
        return mode() < 0 ? Config.hpPercent : 0;
    }

    public static int getColor() {
        return mode() < 0 ? Config.textColor : 0;
    }

    public static int getCommandIndex() {
        return mode() < 0 ? Config.commandIndex : 0;
    }

    public static byte pendingKind() {
        return mode() < 0 ? Config.pendingKind : 0;
    }

    public static int indexOfFirst() {
        return mode() < 0 ? Config.firstIndex : 0;
    }

    public static boolean isDebug() {
        return mode() < 0 ? Config.debug : false;
    }

    public static boolean isSpecialAllowed() {
        return mode() < 0 ? Config.specialAllowed : false;
    }

    public static boolean seedB() {
        return mode() < 0 ? Config.seedB : false;
    }

    public static int nicknameState() {
        return mode() < 0 ? Config.nicknameState : 0;
    }

    public static Object getSoundKey() {
        return mode() < 0 ? Config.soundKey : null;
    }

    public static SyncVector getEntities() {
        return mode() < 0 ? Config.entities : null;
    }

    /**
     * The packet sender the AI hands its casts and targets to.
     */
    public static PacketSender getSender() {
        return mode() < 0 ? StringTable.getDq1() : null;
    }

    public static SyncVector getSlotList() {
        return mode() < 0 ? Config.upgrades : null;
    }

    public static SyncVector getQueue() {
        return mode() < 0 ? Config.frameQueue : null;
    }

    public static SlotTable[] getSlotTables() {
        return mode() < 0 ? Config.slotTables : null;
    }

    public static SlotTable[] getFrames() {
        return mode() < 0 ? Config.frames : null;
    }

    public static PointList[] getAnims() {
        return mode() < 0 ? Config.anims : null;
    }

    public static Image getImage() {
        return mode() < 0 ? Config.creatureImage : null;
    }

    public static Image getCoinImage() {
        return mode() < 0 ? Config.coinImage : null;
    }

    public static void setIndex(int index) {
        if (mode() < 0) {
            Config.pageIndex = index;
        }
    }

    public static void clearQueue() {
        if (mode() < 0) {
            Config.clearQueue();
        }
    }

    public static void init() {
        if (mode() < 0) {
            Config.init();
        }
    }

    public static void resetSession() {
        if (mode() < 0) {
            Config.resetSession();
        }
    }

    public static void handleInput(Object input) {
        if (mode() < 0) {
            Config.handleInput(input);
        }
    }

    public static void placeItem(Object board, byte slot, int value) {
        if (mode() < 0) {
            Config.placeItem((Board) board, slot, value);
        }
    }

    public static void placeAt(Object board, int slot, int first, int second) {
        if (mode() < 0) {
            Config.placeAt((Board) board, slot, first, second);
        }
    }

    public static void select(short id) {
        if (mode() < 0) {
            Config.select(id);
        }
    }

    public static void startGame(Object screen) {
        if (mode() < 0) {
            Config.startGame(screen);
        }
    }

    public static void switchTo(Object screen) {
        if (mode() < 0) {
            Config.switchTo(screen);
        }
    }

    public static void submitText(String text) {
        if (mode() < 0) {
            Config.submitText(text);
        }
    }

    /**
     * Connects to the host and port given.
     */
    public static void connect(Object connection, String host, int port) {
        if (mode() < 0) {
            ((Connection3) connection).connect(host, port);
        }
    }

    /**
     * The menu's link (MainScreen 2003, 20052): the other copies open it there, as 8881 does.
     */
    public static void showNotice(String text) {
        if (mode() < 0) {
            Config.submitText(text);
        }
    }

    public static void showResult(Object result) {
        if (mode() < 0) {
            Config.showResult(result);
        }
    }

    public static void register(Object font) {
        if (mode() < 0) {
            ((Font) font).loadImage();
        }
    }

    /*
     * Texts held by Bounds.
     */
    public static String closeLabel() {
        return mode() < 0 ? Bounds.closeLabel : null;
    }

    public static String defaultLabel() {
        return mode() < 0 ? Bounds.defaultLabel : null;
    }

    public static String defaultMessage() {
        return mode() < 0 ? Bounds.defaultMessage : null;
    }

    public static String defaultText() {
        return mode() < 0 ? Bounds.defaultText : null;
    }

    public static String defaultValue() {
        return mode() < 0 ? Bounds.defaultValue : null;
    }

    public static String enableLabel() {
        return mode() < 0 ? Bounds.enableLabel : null;
    }

    public static String exitLabel() {
        return mode() < 0 ? Bounds.exitLabel : null;
    }

    public static String getHelpText() {
        return mode() < 0 ? Bounds.helpText : null;
    }

    public static String getLabelC() {
        return mode() < 0 ? Bounds.labelC : null;
    }

    public static String getLengthError() {
        return mode() < 0 ? Bounds.lengthError : null;
    }

    public static String getPollData() {
        return mode() < 0 ? Bounds.pollData : null;
    }

    public static String passwordEmptyText() {
        return mode() < 0 ? Bounds.passwordEmptyText : null;
    }

    public static String passwordMismatchText() {
        return mode() < 0 ? Bounds.passwordMismatchText : null;
    }

    public static String toggleOffLabel() {
        return mode() < 0 ? Bounds.toggleOffLabel : null;
    }

    public static String userTooShortText() {
        return mode() < 0 ? Bounds.userTooShortText : null;
    }

    /**
     * The name shown for a kind code.
     */
    public static String readString(Object record) {
        return mode() < 0 ? ((Record) record).name : null;
    }

    public static String[] confirmTexts() {
        return mode() < 0 ? Bounds.confirmTexts : null;
    }

    public static String[] menuItems() {
        return mode() < 0 ? Bounds.menuItems : null;
    }

    public static String[] words() {
        return mode() < 0 ? Bounds.words : null;
    }
    public static int getImageIndex(Cell cell) {
        return mode() < 0 ? cell.code : 0;
    }
}
