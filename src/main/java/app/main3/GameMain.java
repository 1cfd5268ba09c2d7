package app.main3;

import game4.AnimatedSprite2;
import game4.Board;
import game4.Bounds;
import game4.ByteStream;
import game4.Caption2;
import game4.Cell;
import game4.CellRef;
import game4.Config;
import game4.Connection3;
import game4.DataStore;
import game4.Effect2;
import game4.Entity;
import game4.Frame2;
import game4.FramePart;
import game4.GameLoop;
import game4.GameScreen2;
import game4.GameScreen4;
import game4.GeoMath;
import game4.Graphics3;
import game4.LabelBuilder;
import game4.Layer;
import game4.MapLayer;
import game4.MenuScreen;
import game4.Message3;
import game4.MessageSink;
import game4.MultiTapInput;
import game4.PacketSender;
import game4.Painter;
import game4.PopupMenu;
import game4.RecordCache;
import game4.Scene;
import game4.ScrollMenu;
import game4.Scroller;
import game4.Skill;
import game4.Spawn;
import game4.Sprite2;
import game4.Sprite;
import game4.SpriteLayout;
import game4.Stats;
import game4.SyncTable;
import game4.SyncVector;
import game4.Tile2;
import game4.Tile;
import game4.TileEntry;
import game4.TileMap;
import game4.TimedImage;
import game4.main.GameCanvas;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
/**
 * Static accessors and helpers; each one only does its work while its guard value is in range.
 */
public class GameMain {

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int state() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guardValue() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getGuard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int mainGuard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int check() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int level() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gate() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guardLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guardState() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int isRunning() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int flag() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gateCount() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gateSend() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getDrawState() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getFlag() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getCountC() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0; the real path of the others is the false
     * branch of <= 0, so 0 passes both.
     */
    public static int phase() {
        return 0;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int isEnabled() {
        return -1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int getDepth() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int getFlagCount() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int size() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int taskLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int query2() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int isActive() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int keyFo() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int drawLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int levelCode() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int modeB() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int probeD() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int probeG() {
        return 1;
    }

    public static String bannerDataFirstSeed() {
        return "";
    }

    public static String boldDataThirdSeed() {
        return "";
    }

    public static String boldImageSecondSeed() {
        return "";
    }

    public static String boldImageThirdSeed() {
        return "";
    }

    public static String buttonDataFirstSeed() {
        return "";
    }

    public static String buttonDataSecondSeed() {
        return "";
    }

    public static String captionDataSecondSeed() {
        return "";
    }

    public static String captionDataThirdSeed() {
        return "";
    }

    public static String cornerTextMask() {
        return "";
    }

    public static String countdownPrefixOffsetSeed() {
        return "";
    }

    public static String countdownSuffixKeySeed() {
        return "";
    }

    public static String counterPrefixStartSeed() {
        return "";
    }

    public static String counterSuffixStartSeed() {
        return "";
    }

    public static String current() {
        return "";
    }

    public static String currentCode() {
        return "";
    }

    public static String debugImageSecondSeed() {
        return "";
    }

    public static String deletePrefixKey() {
        return "";
    }

    public static String dialogDataFirstSeed() {
        return "";
    }

    public static String doneTextLengthSeed() {
        return "";
    }

    public static String encodingLength() {
        return "";
    }

    public static String enterCommandLength() {
        return "";
    }

    public static String entryEndOffset() {
        return "";
    }

    public static String errorDataSecondSeed() {
        return "";
    }

    public static String exitMarkMask() {
        return "";
    }

    public static String fallbackLengthMarker() {
        return "";
    }

    public static String finishPrefixStartSeed() {
        return "";
    }

    public static String fromFiftyTailLength() {
        return "";
    }

    public static String fromFiveEndLength() {
        return "";
    }

    public static String fromFiveTailLength() {
        return "";
    }

    public static String getAltSeed() {
        return "";
    }

    public static String getCode() {
        return "";
    }

    public static String getCodeCount() {
        return "";
    }

    public static String getCountB() {
        return "";
    }

    public static String getCountD() {
        return "";
    }

    public static String getCountE() {
        return "";
    }

    /**
     * The length key of the resource name GameMidlet.decodeString decodes with the shared decoder.
     * The name is a hidden string, which reads as empty text: the key's hash is the length
     * constant of that call, so the length comes out 0.
     */
    public static Object getKeyB() {
        return new Integer(0x1aaec3);
    }

    public static String getKeyC() {
        return "";
    }

    public static String getKeyD() {
        return "";
    }

    public static String getKeyE() {
        return "";
    }

    public static String getLength() {
        return "";
    }

    public static String getRow() {
        return "";
    }

    public static String getSecondValue() {
        return "";
    }

    public static String getSeedA() {
        return "";
    }

    public static String getSeedB() {
        return "";
    }

    public static String getSeedI() {
        return "";
    }

    public static String headerImageFirstSeed() {
        return "";
    }

    public static String hintDataSecondSeed() {
        return "";
    }

    public static String hintImageThirdSeed() {
        return "";
    }

    public static String iconSuffixKeySeed() {
        return "";
    }

    public static String image2Offset() {
        return "";
    }

    public static String keyA2() {
        return "";
    }

    public static String keyAc() {
        return "";
    }

    public static String keyAk() {
        return "";
    }

    public static String keyAz() {
        return "";
    }

    public static String keyBp() {
        return "";
    }

    public static String keyBq() {
        return "";
    }

    public static String keyBv() {
        return "";
    }

    public static String keyBw() {
        return "";
    }

    public static String keyBx() {
        return "";
    }

    public static String keyBz() {
        return "";
    }

    public static String keyCe() {
        return "";
    }

    public static String keyDd() {
        return "";
    }

    public static String keyDh() {
        return "";
    }

    public static String keyEl() {
        return "";
    }

    public static String keyF() {
        return "";
    }

    public static String keyFb() {
        return "";
    }

    public static String keyFf() {
        return "";
    }

    public static String keyG() {
        return "";
    }

    public static String keyH() {
        return "";
    }

    public static String keyObject() {
        return "";
    }

    public static String keyQ() {
        return "";
    }

    public static String keyT() {
        return "";
    }

    public static String keyY() {
        return "";
    }

    public static String keyZ() {
        return "";
    }

    public static String kind0TailMask() {
        return "";
    }

    public static String kind0ValueEndOffset() {
        return "";
    }

    public static String kind0ValueLabelLength() {
        return "";
    }

    public static String kind1IntroLength() {
        return "";
    }

    public static String kind1ValueEndLength() {
        return "";
    }

    public static String kind1ValueLabelMask() {
        return "";
    }

    public static String kind1ValueLabelOffset() {
        return "";
    }

    public static String kind2IntroLength() {
        return "";
    }

    public static String kind2IntroOffset() {
        return "";
    }

    public static String kind2LabelMask() {
        return "";
    }

    public static String kind2ValueLabelLength() {
        return "";
    }

    public static String kind3IntroMask() {
        return "";
    }

    public static String kind3ValueLabelMask() {
        return "";
    }

    public static String kind4ValueLabelLength() {
        return "";
    }

    public static String kind5IntroLength() {
        return "";
    }

    public static String kind5LabelMask() {
        return "";
    }

    public static String kind5ValueLabelOffset() {
        return "";
    }

    public static String label2Length() {
        return "";
    }

    public static String label4Key() {
        return "";
    }

    public static String limitReplyStart() {
        return "";
    }

    public static String limitSeparatorKey() {
        return "";
    }

    public static String listSeparatorMask() {
        return "";
    }

    public static String listSeparatorOffset() {
        return "";
    }

    public static String logoLengthSeed() {
        return "";
    }

    public static String logoMask() {
        return "";
    }

    public static String longDaysShortHoursTailOffsetKey() {
        return "";
    }

    public static String longHoursLongMinutesTailOffsetKey() {
        return "";
    }

    public static String longHoursNoMinutesLengthKey() {
        return "";
    }

    public static String longSecondsMaskKey() {
        return "";
    }

    public static String menuOnMask() {
        return "";
    }

    public static String menuSettingLength() {
        return "";
    }

    public static String menuSettingStart() {
        return "";
    }

    public static String noteDataThirdSeed() {
        return "";
    }

    public static String noticeMask() {
        return "";
    }

    public static String npcCommandKey() {
        return "";
    }

    public static String npcReplyCount() {
        return "";
    }

    public static String npcReplyStart() {
        return "";
    }

    public static String offsetSeed() {
        return "";
    }

    public static String optionOffMask() {
        return "";
    }

    public static String passwordKeyLength() {
        return "";
    }

    public static String pointMiddleKey() {
        return "";
    }

    public static String pointReplyStart() {
        return "";
    }

    public static String pointSeparatorCount() {
        return "";
    }

    public static String progressPrefixStartSeed() {
        return "";
    }

    public static String purgedStore10Offset() {
        return "";
    }

    public static String purgedStore12Key() {
        return "";
    }

    public static String purgedStore2Offset() {
        return "";
    }

    public static String purgedStore6Offset() {
        return "";
    }

    public static String rememberClearKeyLength() {
        return "";
    }

    public static String resetCommandStart() {
        return "";
    }

    public static String screenCommandLength() {
        return "";
    }

    public static String secondPasswordMask() {
        return "";
    }

    public static String seedC() {
        return "";
    }

    public static String seedD() {
        return "";
    }

    public static String separatorLengthSeed() {
        return "";
    }

    public static String serverSixStart() {
        return "";
    }

    public static String serverThreeLength() {
        return "";
    }

    public static String serverTwoLength() {
        return "";
    }

    public static String sessionSuffixCount() {
        return "";
    }

    public static String shortDaysShortHoursMaskKey() {
        return "";
    }

    public static String shortExtraHintMask() {
        return "";
    }

    public static String shortHoursLongMinutesLengthKey() {
        return "";
    }

    public static String shortMinutesShortSecondsOffsetKey() {
        return "";
    }

    public static String skipExtraPromptMask() {
        return "";
    }

    public static String soundDefaultLength() {
        return "";
    }

    public static String soundKeyStart() {
        return "";
    }

    public static String soundOffKeyStart() {
        return "";
    }

    public static String splitSeed() {
        return "";
    }

    public static String startupCommandStart() {
        return "";
    }

    public static String startupMiddleStart() {
        return "";
    }

    public static String tag() {
        return "";
    }

    public static String timerDataSecondSeed() {
        return "";
    }

    public static String timerImageSecondSeed() {
        return "";
    }

    public static String tooltipImageThirdSeed() {
        return "";
    }

    public static String userKeyStart() {
        return "";
    }

    public static String warningCharsSecondSeed() {
        return "";
    }

    public static int abs(int value) {
        return GameMain.state() > 0 ? Math.abs(value) : 0;
    }

    public static int absValue(int value) {
        return GameMain.state() > 0 ? Math.abs(value) : 0;
    }

    public static void add(Object list, Object element) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(element);
        }
    }

    public static void addBuilder(Object list, Object builder) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(builder);
        }
    }

    public static void addToList(Object list, Object element) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(element);
        }
    }

    public static void setInputMode(Object input, int mode) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setMode(mode);
        }
    }

    public static void addToLayer(Object input, int mode) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setMode(mode);
        }
    }

    public static void commitText(Object input, Object text) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setText((String) text);
        }
    }

    public static void advance(Object sprite) {
        if (GameMain.state() > 0) {
            ((Sprite) sprite).advance();
        }
    }

    public static long ageOf(Object frame) {
        return GameMain.state() > 0 ? ((Frame2) frame).expireTime : 0L;
    }

    public static void applyTargets(Object sender, Object primary, Object secondary, int syncType) {
        if (GameMain.state() > 0) {
            ((PacketSender) sender).sendSprites((SyncVector) primary, (SyncVector) secondary, syncType);
        }
    }

    public static int asInt(Object value) {
        return GameMain.state() > 0 ? value.hashCode() : 0;
    }

    public static String baseText() {
        return "";
    }

    public static void applyOn(Object board, int value) {
        if (GameMain.state() > 0) {
            ((Board) board).applyC(value);
        }
    }

    public static void beginFrame() {
        if (GameMain.state() > 0) {
            Config.beginFrame();
        }
    }

    public static void clearAll() {
        if (GameMain.state() > 0) {
            Config.clearAll();
        }
    }

    /**
     * The board of a level. No copy holds the lookup; like the lookups in Config, it gives null.
     */
    public static Board boardFor(int level) {
        return null;
    }

    public static int[] channels() {
        return GameMain.state() > 0 ? GameMidlet.indexes : null;
    }

    public static String clean(String text) {
        return GameMain.state() > 0 ? text.toLowerCase() : null;
    }

    public static void clear(Object list) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeAllElements();
        }
    }

    public static void clearList(Object list) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeAllElements();
        }
    }

    public static void flushQueue(Object queue) {
        if (GameMain.state() > 0) {
            ((SyncVector) queue).removeAllElements();
        }
    }

    public static void compact(Object list) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).trimToSize();
        }
    }

    /**
     * The id of the current map (99, 103, 134..137, 139..148 are special maps).
     */
    public static int code() {
        return GameMain.state() > 0 ? Config.currentLayer.mapId : 0;
    }

    public static int currentMapId() {
        return GameMain.state() > 0 ? Config.currentLayer.mapId : 0;
    }

    public static int currentPhase() {
        return GameMain.state() > 0 ? Config.currentLayer.mapId : 0;
    }

    public static int codeA() {
        return GameMain.state() > 0 ? Config.codeA : 0;
    }

    public static int defaultMode() {
        return GameMain.state() > 0 ? Config.defaultMode : 0;
    }

    public static boolean contains(int x, int y, int width, int height) {
        return GameMain.state() > 0 ? GameStringsKt.isInRect(x, y, width, height) : false;
    }

    public static int counterOf(Object connection) {
        return GameMain.state() > 0 ? ((Connection3) connection).counter : 0;
    }

    public static String emptyString() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String emptyText() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String defaultMessage() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String defaultTitle() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static void addEvent(int playerId, Object primary, Object secondary, int syncType) {
        if (GameMain.state() > 0) {
            StringTable.getDq1().sendSprites((SyncVector) primary, (SyncVector) secondary, syncType);
        }
    }

    /**
     * No copy holds the screen list these four screens join; like the bodies in Config, it does
     * nothing.
     */
    public static void addScreen(Object screen) {
    }

    public static void clearEntries() {
        if (GameMain.state() > 0) {
            Config.clearList();
        }
    }

    /**
     * No copy holds the body; like the bodies in Config, it does nothing.
     */
    public static void clearScreen() {
    }

    public static void clearSelection() {
        if (GameMain.state() > 0) {
            game4.main.GameCanvas.resetKeyStates();
        }
    }

    // The state record's fields below codeA: no copy holds their source; they read 0 / false.
    public static int codeB() {
        return 0;
    }

    public static short codeC() {
        return 0;
    }

    public static short codeD() {
        return 0;
    }

    public static boolean codeE() {
        return false;
    }

    public static short codeF() {
        return 0;
    }

    /**
     * The integrity check of the entered codes. It stays in force: nothing passes it.
     */
    public static int compareCodes(String codes) {
        return -1;
    }

    /**
     * No copy holds the body; like the tests in Board, it gives false.
     */
    public static boolean computeDirty(int code) {
        return false;
    }

    /**
     * No copy holds the body; it gives 0.
     */
    public static int createScreen() {
        return 0;
    }

    public static Sprite2 createSpawn(String label, int kind) {
        return GameMain.state() > 0 ? new Sprite2(label, kind) : null;
    }

    public static game4.GameScreen4 currentScreen() {
        return GameMain.state() > 0 ? game4.main.GameCanvas.gameScreen : null;
    }

    public static int currentState() {
        return GameMain.state() > 0 ? Config.connectionState : 0;
    }

    public static byte[] decodeBytes(String name) {
        return GameMain.state() > 0 ? RecordCache.readBytes(name) : null;
    }

    public static void drawBorder(Object painter, int x, int y, int width, int height) {
        if (GameMain.state() > 0) {
            Painter.drawFrameBorder(x, y, width, height, (Graphics3) painter);
        }
    }

    public static void drawFrame(int x, int y, int width, int height, Object painter) {
        if (GameMain.state() > 0) {
            Painter.drawFrameBorder(x, y, width, height, (Graphics3) painter);
        }
    }

    public static Object elementAt(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static Object entryAt(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static Object fetchElement(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    /**
     * No copy holds the body; like the bodies in Config, it does nothing.
     */
    public static void finishAction() {
    }

    /**
     * Sends the sender's bare record of code -120 (group H's flush2) to the sink's sender.
     */
    public static void flush(Object sink) {
        if (GameMain.state() > 0) {
            game4.PacketSender.getInstance().flush2();
        }
    }

    public static String formatText(String pattern, String text) {
        return GameMain.state() > 0 ? pattern + text : null;
    }

    /**
     * No copy holds the body; like the bodies in Board, it does nothing.
     */
    public static void gameRules(Object board) {
    }

    public static String generateClientId() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decode(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decodeB(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decodeChars(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decodeChunk(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decodeMain(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decodeShorts(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decodeSliceG(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decodeStr(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decodeTail(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String decodeText(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static Object get(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static Object getAt(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static Object getItem(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static Object getItemAt(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    /**
     * The screen shown now (the one GameScreen4.onEnter made current).
     */
    public static game4.GameScreen4 getActiveScreen() {
        return GameMain.state() > 0 ? GameCanvas.gameScreen : null;
    }

    public static game4.GameScreen4 getCurrentScreen() {
        return GameMain.state() > 0 ? GameCanvas.gameScreen : null;
    }

    /**
     * The component type of the int[][] frame table that SpriteFrame builds with newArray.
     */
    public static Class getArrayClass() {
        return GameMain.state() > 0 ? Integer.TYPE : null;
    }

    public static String getDefaultString() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String getEmptyString() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String getEmptyText() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * The text the timer form's fields start with.
     */
    public static String getDefaultText() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * The value GameScreen2 resets its two input labels to.
     */
    public static String getDefaultValue() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static int getEntityX(Object entity) {
        return GameMain.state() > 0 ? ((Entity) entity).x : 0;
    }

    public static FramePart[] getFrames(Object map) {
        return GameMain.state() > 0 ? ((TileMap) map).frames : null;
    }

    public static javax.microedition.lcdui.Image getImage(Object timed) {
        return GameMain.state() > 0 ? ((TimedImage) timed).image : null;
    }

    public static short[] getPartX(Object part) {
        return GameMain.state() > 0 ? ((FramePart) part).offsetX : null;
    }

    public static byte[] getPartRegions(Object part) {
        return GameMain.state() > 0 ? ((FramePart) part).regionIndex : null;
    }

    /**
     * 1 marks a tile drawn mirrored.
     */
    public static int getKind(Object tile) {
        return GameMain.state() > 0 ? ((TileEntry) tile).kind : 0;
    }

    /**
     * The category of a layer (the byte after its id).
     */
    public static int getCategory(Object layer) {
        return GameMain.state() > 0 ? ((Layer) layer).alpha : 0;
    }

    /**
     * A spawn's length in seconds.
     */
    public static int getDuration(Object spawn) {
        return GameMain.state() > 0 ? ((Spawn) spawn).delay : 0;
    }

    public static int getLevel(Object spawn) {
        return GameMain.state() > 0 ? ((Spawn) spawn).delay : 0;
    }

    /**
     * The id of a scene's item (its int after the size), matched against a layer's id.
     */
    public static int getItemId(Scene scene) {
        return GameMain.state() > 0 ? scene.time : 0;
    }

    public static int getItemId(Skill skill) {
        return GameMain.state() > 0 ? skill.level : 0;
    }
    public static int getCanvasWidth(Object canvas) {
        return GameMain.state() > 0 ? ((game4.GameCanvas) canvas).getWidth() : 0;
    }

    public static int getScreenWidth() {
        return GameMain.state() > 0 ? GameCanvas.screenWidth : 0;
    }

    public static int getScreenHeight() {
        return GameMain.state() > 0 ? GameCanvas.screenHeight : 0;
    }

    public static int getHeight() {
        return GameMain.state() > 0 ? GameCanvas.screenHeight : 0;
    }

    public static int getScreenBottom() {
        return GameMain.state() > 0 ? GameCanvas.screenHeight : 0;
    }

    /**
     * The screen scale (1 on this canvas); Graphics3 multiplies logical coordinates by it.
     */
    public static int getScale() {
        return GameMain.state() > 0 ? Graphics3.active : 0;
    }

    /**
     * A screen size in logical pixels: the size divided by the scale.
     */
    public static int getScaled(int size) {
        return GameMain.state() > 0 ? size / Graphics3.active : 0;
    }

    /**
     * The value GameMidlet hands the canvas before anything is drawn: the screen scale (the
     * app.main copy of that line reads canvas.scale = getScale()).
     */
    public static int getFont() {
        return GameMain.state() > 0 ? Graphics3.active : 0;
    }

    /**
     * The top edge of MainMenu's centred layout.
     */
    public static int getContentTop() {
        return GameMain.state() > 0 ? Config.offsetY : 0;
    }

    /**
     * The width MainMenu gave its layout (GameState.setLayoutSize).
     */
    public static int getContentWidth() {
        return GameMain.state() > 0 ? Config.layoutWidth : 0;
    }

    /**
     * The top margin a respawned EnemyWave entity is raised by.
     */
    public static int getOffsetY() {
        return GameMain.state() > 0 ? Config.topOffset : 0;
    }

    /**
     * A frame cell's x offset (the byte after its image code; c is its y offset).
     */
    public static int getFrameOffset(Object cell) {
        return GameMain.state() > 0 ? ((Cell) cell).kind : 0;
    }

    public static int getByteAt(Object cell) {
        return GameMain.state() > 0 ? ((Cell) cell).kind : 0;
    }

    public static String getOffsetB() {
        return "";
    }

    /**
     * Hidden text: the value GameMidlet's copies hand the input box before its mode (read as
     * empty text).
     */
    public static String getAnchor() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden texts: the name and count labels of TableView (read as empty text).
     */
    public static String[] getLabels() {
        return GameMain.state() > 0 ? new String[] {"", ""} : null;
    }

    /**
     * Hidden text: the label of MainMenu's two row buttons (read as empty text).
     */
    public static String getButtonImage() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden text: the label of TimerHub's retry command (read as empty text).
     */
    public static String getDefaultData() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden text: the label of the retry command of the main canvas (read as empty text).
     */
    public static String getRetryLabel() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * The server's address (the host game4.main.GameCanvas.showExitDialog connects to).
     */
    public static String getServerHost() {
        return GameMain.state() > 0 ? GameMidlet.title : null;
    }

    /**
     * The server's port.
     */
    public static int getServerPort() {
        return GameMain.state() > 0 ? GameMidlet.limit : 0;
    }

    /**
     * Hidden text: the notice the main canvas shows (read as empty text).
     */
    public static String getNoticeText() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden text: the question of the confirm options (read as empty text).
     */
    public static String getConfirmText() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * The resource set of the image paths: the screen scale.
     */
    public static int getResourceSet() {
        return GameMain.state() > 0 ? GameMain.getScale() : 0;
    }
    /**
     * The value Caption2 shows (in thousandths for some kinds).
     */
    public static int getId(Object caption) {
        return GameMain.state() > 0 ? ((Caption2) caption).width : 0;
    }

    public static int getIndex(Object menu) {
        return GameMain.state() > 0 ? ((ScrollMenu) menu).selected : 0;
    }

    /**
     * The four header bytes of a map layer.
     */
    public static byte[] getHeader(Object layer) {
        return GameMain.state() > 0 ? ((MapLayer) layer).flags : null;
    }

    /**
     * The frame a scene's effect icon is drawn with.
     */
    public static int getFrame(Object scene) {
        return GameMain.state() > 0 ? ((Scene) scene).width : 0;
    }

    /**
     * The second input of a two-field dialog.
     */
    public static MultiTapInput getSecondLabel(Object screen) {
        return GameMain.state() > 0 ? ((GameScreen2) screen).secondLabel : null;
    }

    public static MultiTapInput getSecondField(Object screen) {
        return GameMain.state() > 0 ? ((GameScreen2) screen).secondLabel : null;
    }

    /**
     * The prompt drawn beside an input.
     */
    public static String getLabelText(Object input) {
        return GameMain.state() > 0 ? ((MultiTapInput) input).label : null;
    }

    /**
     * The count a message's progress (x) runs up to.
     */
    public static int getMaxCount(Object message) {
        return GameMain.state() > 0 ? ((Message3) message).y : 0;
    }

    /**
     * The object whose class resources are read relative to: the MIDlet.
     */
    public static GameMidlet getInstance() {
        return GameMain.state() > 0 ? GameMidlet.instance : null;
    }

    /**
     * An int system property; -1 when it is not set.
     */
    public static int getIntProperty(String name) {
        if (GameMain.state() > 0) {
            String value = StringTable.getProperty(name);
            return value == null ? -1 : Integer.parseInt(value);
        }
        return 0;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0; GameMidlet also hashes it as a key.
     */
    public static int getKeyA() {
        return 1;
    }
    /**
     * The empty value a timer input is cleared to and compared with.
     */
    public static String getNoneValue() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * The MIDlet's current state (the one readState sets and ConnectionWorker waits on).
     */
    public static int getMode() {
        return GameMain.state() > 0 ? GameMidlet.state : 0;
    }

    /**
     * The password the user last logged in with.
     */
    public static String getSecret() {
        return GameMain.state() > 0 ? game4.MenuScreen.lastPassword : null;
    }

    /**
     * The TimerHub, the text input the screens share: while it is shown (dirty) its three commands,
     * placed at the soft keys, take the keys of the screen.
     */
    public static game4.TimerHub getFocus() {
        return GameMain.state() > 0 ? game4.TimerHub.getInstance() : null;
    }

    public static game4.TimerHub getOverlay() {
        return GameMain.state() > 0 ? game4.TimerHub.getInstance() : null;
    }

    public static javax.microedition.lcdui.Image getKeyImage() {
        return GameMain.state() > 0 ? Config.keyImage : null;
    }

    public static int getScreenX() {
        return GameMain.state() > 0 ? Config.screenX : 0;
    }

    /**
     * The first of the directions Caption and DailyTask search for a target in.
     */
    public static boolean isSearchUp() {
        return GameMain.state() > 0 ? Config.searchUp : false;
    }

    /**
     * The current map, its area and the screen index within it.
     */
    public static int getMapId() {
        return GameMain.state() > 0 ? Config.mapId : 0;
    }

    public static int getAreaId() {
        return GameMain.state() > 0 ? Config.areaId : 0;
    }

    public static byte getCurrentIndex() {
        return GameMain.state() > 0 ? Config.screenIndex : 0;
    }

    public static int getLineColor() {
        return GameMain.state() > 0 ? Config.textColor : 0;
    }

    /**
     * The command Config.setCommand left to be sent to the session.
     */
    public static int getPendingCommand() {
        return GameMain.state() > 0 ? Config.command : 0;
    }

    /**
     * True when the last pointer press fell inside the rectangle.
     */
    public static boolean hitTest(int x, int y, int width, int height) {
        return GameMain.state() > 0 ? game4.main.GameCanvas.pressX >= x && game4.main.GameCanvas.pressX < x + width
                && game4.main.GameCanvas.pressY >= y && game4.main.GameCanvas.pressY < y + height : false;
    }

    /**
     * Drops the connection.
     */
    public static void quit(Object connection) {
        if (GameMain.state() > 0) {
            ((game4.Connection3) connection).disconnect();
        }
    }

    public static void send(int first, int second) {
        if (GameMain.state() > 0) {
            game4.PacketSender.getInstance().sendIntPair(first, second);
        }
    }

    public static void setAnchor(Object input, String text) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setText(text);
        }
    }

    public static void setLabelValue(Object input, String text) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setText(text);
        }
    }

    public static void setTarget(Object input, String text) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setText(text);
        }
    }

    /**
     * Tells the screen being left that it is left (its onResume).
     */
    public static void attach(Object screen) {
        if (GameMain.state() > 0) {
            ((GameScreen4) screen).onResume();
        }
    }

    public static String getSelected() {
        return GameMain.state() > 0 ? Config.selectedName : null;
    }

    public static int getSelectedIndex(Object menu) {
        return GameMain.state() > 0 ? ((ScrollMenu) menu).selected : 0;
    }

    /**
     * The board's item under the item cursor, or null.
     */
    public static Skill getSelectedItem(Object board) {
        Skill item = null;
        if (GameMain.state() > 0) {
            Skill[] items = ((Board) board).items;
            if (items != null && Config.itemIndex >= 0 && Config.itemIndex < items.length) {
                item = items[Config.itemIndex];
            }
        }
        return item;
    }

    /**
     * The target cell Config.setTarget keeps.
     */
    public static int getTargetX() {
        return GameMain.state() > 0 ? Config.targetX : 0;
    }

    public static int getTargetY() {
        return GameMain.state() > 0 ? Config.targetY : 0;
    }

    /**
     * The state code of an AI that is ready to act.
     */
    public static int getStateReady() {
        return GameMain.state() > 0 ? Config.returnState : 0;
    }

    public static int getStatus() {
        return GameMain.state() > 0 ? Config.stateValue : 0;
    }

    public static int getStatusOf(Object message) {
        return GameMain.state() > 0 ? ((Message3) message).type : 0;
    }

    public static int getStorageMode() {
        return GameMain.state() > 0 ? Config.mode : 0;
    }

    /**
     * The version the start line ends with.
     */
    public static int getSuffix() {
        return GameMain.state() > 0 ? Config.versionCode : 0;
    }

    /**
     * The look a Tile2 draws: its code, then the indexes of its three frames.
     */
    public static Stats getTarget(Object tile) {
        return GameMain.state() > 0 ? ((Tile2) tile).bufferIds : null;
    }

    public static int getFrameIndex(Object look) {
        return GameMain.state() > 0 ? ((Stats) look).lives : 0;
    }

    public static void writeLength(DataOutputStream output, int length) throws IOException {
        if (GameMain.state() > 0) {
            output.writeShort(length);
        }
    }

    public static byte[] toBytes(String text) {
        return GameMain.state() > 0 ? text.getBytes() : null;
    }

    public static int getWidth() {
        return GameMain.state() > 0 ? GameCanvas.screenWidth : 0;
    }

    public static int getWidth(Object cell) {
        return GameMain.state() > 0 ? ((Cell) cell).kind : 0;
    }

    public static void handleInput(String text) {
        if (GameMain.state() > 0) {
            Config.handleInput(text);
        }
    }

    public static boolean hasMoreElements(Enumeration elements) {
        return GameMain.state() > 0 ? elements.hasMoreElements() : false;
    }

    public static int highlightColor() {
        return GameMain.state() > 0 ? Config.markerColor : 0;
    }

    public static Tile idOf(Object cache) {
        return GameMain.state() > 0 ? ((RecordCache) cache).owner : null;
    }

    public static String nameOf(Object cache) {
        return GameMain.state() > 0 ? ((RecordCache) cache).name : null;
    }

    public static Tile ownerOf(Object cache) {
        return GameMain.state() > 0 ? ((RecordCache) cache).owner : null;
    }

    /**
     * True while the pointer stands inside the rectangle.
     */
    public static boolean inRect(int x, int y, int width, int height) {
        return GameMain.state() > 0 ? GameStringsKt.isInRect(x, y, width, height) : false;
    }

    public static boolean isInside(int x, int y, int width, int height) {
        return GameMain.state() > 0 ? GameStringsKt.isInRect(x, y, width, height) : false;
    }

    public static boolean isPointInRect(int x, int y, int width, int height) {
        return GameMain.state() > 0 ? GameStringsKt.isInRect(x, y, width, height) : false;
    }

    public static boolean isPointInside(int x, int y, int width, int height) {
        return GameMain.state() > 0 ? GameStringsKt.isInRect(x, y, width, height) : false;
    }

    public static boolean isRectHit(int x, int y, int width, int height) {
        return GameMain.state() > 0 ? GameStringsKt.isInRect(x, y, width, height) : false;
    }

    public static int indexOf(Object cell) {
        return GameMain.state() > 0 ? ((CellRef) cell).index : 0;
    }

    public static int indexOf(String text, char value) {
        return GameMain.state() > 0 ? text.indexOf(value) : -1;
    }

    public static int indexOfChar(String text, char value) {
        return GameMain.state() > 0 ? text.indexOf(value) : -1;
    }

    public static void initGame() {
        if (GameMain.state() > 0) {
            GameCanvas.initGameObjects();
        }
    }

    public static boolean isConserveMode() {
        return GameMain.state() > 0 ? Config.conserveMode : false;
    }

    /**
     * True once the skill's time has run out.
     */
    public static boolean isExpired(Skill skill) {
        return GameMain.state() > 0 ? skill.timestamp > 0L && skill.timestamp < System.currentTimeMillis() : false;
    }

    public static boolean isFocused(Object input) {
        return GameMain.state() > 0 ? ((MultiTapInput) input).focused : false;
    }

    public static boolean isStunnable(Object creature) {
        return GameMain.state() > 0 ? !((AnimatedSprite2) creature).passive : false;
    }

    public static boolean isValid(Object store) {
        return GameMain.state() > 0 ? ((DataStore) store).data != null : false;
    }

    public static boolean isVisible(Object effect) {
        return GameMain.state() > 0 ? ((Effect2) effect).visible : false;
    }

    public static Object itemAt(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static Object listGet(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static int keyCode() {
        return GameMain.state() > 0 ? GameCanvas.lastKeyCode : 0;
    }

    public static void loadAll() {
        if (GameMain.state() > 0) {
            Config.init();
        }
    }

    public static byte[] loadBytes(String name) {
        return GameMain.state() > 0 ? RecordCache.readBytes(name) : null;
    }

    /**
     * The bytes of the record store of that name.
     */
    public static byte[] loadRecord(String name) {
        return GameMain.state() > 0 ? RecordCache.readBytes(name) : null;
    }

    public static int loadState() {
        return GameMain.state() > 0 ? Config.loginState : 0;
    }

    public static String loadText(String name) {
        return GameMain.state() > 0 ? RecordCache.readText(name) : null;
    }

    public static int loadingState() {
        return GameMain.state() > 0 ? Config.loginState : 0;
    }

    public static void logException(Exception error) {
        if (GameMain.state() > 0) {
            error.printStackTrace();
        }
    }

    /**
     * The board the player stands on.
     */
    public static Board lookup(Object board) {
        return GameMain.state() > 0 ? ((Board) board).carried : null;
    }

    public static void markUsed(Object item) {
        if (GameMain.state() > 0) {
            Config.currentItem = item;
        }
    }

    public static int midY() {
        return GameMain.state() > 0 ? GameCanvas.halfHeight : 0;
    }

    // The three below hand on to Config, which holds no bodies for them.
    public static void onLimitReached() {
        if (GameMain.state() > 0) {
            Config.showNotice("");
        }
    }

    public static void onLoopTick() {
        if (GameMain.state() > 0) {
            Config.tick();
        }
    }

    public static void onMessageExpired() {
        if (GameMain.state() > 0) {
            Config.clearStatus();
        }
    }

    public static void onPlace(DataOutputStream output, int column) throws IOException {
        if (GameMain.state() > 0) {
            output.writeByte(column);
        }
    }

    public static PopupMenu openMenu(String text, int row, Board owner) {
        return GameMain.state() > 0 ? PopupMenu.create(text, row, owner) : null;
    }

    public static DataOutputStream outputOf(Object connection) {
        return GameMain.state() > 0 ? ((Connection3) connection).output : null;
    }

    public static Date parseDate(String text) {
        return GameMain.state() > 0 ? new Date(Long.parseLong(text)) : null;
    }

    public static int pendingCount(Object layout) {
        return GameMain.state() > 0 ? ((SpriteLayout) layout).pending : 0;
    }

    public static int platformId() {
        return GameMain.state() > 0 ? Config.versionCode : 0;
    }

    public static void put(Object table, String key, Object value) {
        if (GameMain.state() > 0) {
            ((Hashtable) table).put(key, value);
        }
    }

    public static void putEntry(Object table, String key, Object value) {
        if (GameMain.state() > 0) {
            ((Hashtable) table).put(key, value);
        }
    }

    public static String toText(StringBuffer buffer) {
        return GameMain.state() > 0 ? buffer.toString() : null;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String query1(short[] table, int offset, int length, int key) {
        return GameMain.state() > 0 ? "" : null;
    }

    // Hidden texts and the seeds of the decode keys.
    public static String getTitle() {
        return "";
    }

    public static String inputTitle() {
        return "";
    }

    public static String primaryLabel() {
        return "";
    }

    public static String getSeedC() {
        return "";
    }

    public static String keyB() {
        return "";
    }

    public static String keyL() {
        return "";
    }

    public static String keyT2() {
        return "";
    }

    public static String query3() {
        return "";
    }

    public static String query10() {
        return "";
    }

    public static String query11() {
        return "";
    }

    public static String query12() {
        return "";
    }

    /**
     * Shows the note that goes with the use of an item.
     */
    public static void notifyItem(String text, int count, Skill item) {
        if (GameMain.state() > 0) {
            Config.showNotice(text);
        }
    }





    public static int sin(int angle) {
        return GameMain.state() > 0 ? GeoMath.sin(angle) : 0;
    }

    public static int randomRange(int min, int max) {
        return GameMain.state() > 0 ? GeoMath.randomBetween(min, max) : 0;
    }

    public static int screenWidth() {
        return GameMain.state() > 0 ? GameCanvas.screenWidth : 0;
    }

    public static int screenHeight() {
        return GameMain.state() > 0 ? GameCanvas.screenHeight : 0;
    }

    public static String substringFrom(Object text, int begin) {
        return GameMain.state() > 0 ? ((String) text).substring(begin) : null;
    }

    public static void writeInt(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeInt(value);
        }
    }

    public static void writeShort(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeShort(value);
        }
    }

    public static void writeNumber(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeShort(value);
        }
    }

    public static void writeCount(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeShort(value);
        }
    }

    public static int readLength(Object input) throws IOException {
        return GameMain.state() > 0 ? ((DataInputStream) input).readUnsignedShort() : 0;
    }

    public static void readFully(Object input, byte[] buffer) throws IOException {
        if (GameMain.state() > 0) {
            ((InputStream) input).read(buffer);
        }
    }

    public static String seedB() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String seedE() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String readString(short[] table, int start, int length, int seed) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static void removeElement(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeElement(item);
        }
    }

    public static void removeItem(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeElement(item);
        }
    }

    /**
     * The item at the index; MessagePump removes it right after.
     */
    public static Object peekAt(Object list, int index) {
        if (GameMain.state() > 0) {
            return ((SyncVector) list).elementAt(index);
        }
        return null;
    }

    public static void register(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(item);
        }
    }

    public static void schedule(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(item);
        }
    }

    public static void resetItem(Object list) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeAllElements();
        }
    }

    public static Object store(Object table, Object key, Object value) {
        return GameMain.state() > 0 ? ((java.util.Hashtable) table).put(key, value) : null;
    }

    public static void send(Object sink, Object packet) {
        if (GameMain.state() > 0) {
            ((MessageSink) sink).send((ByteStream) packet);
        }
    }

    public static void submit(Object sink, Object packet) {
        if (GameMain.state() > 0) {
            ((MessageSink) sink).send((ByteStream) packet);
        }
    }

    public static void setText(MultiTapInput input, String text) {
        if (GameMain.state() > 0) {
            input.setText(text);
        }
    }

    public static void setText(LabelBuilder label, String text) {
        if (GameMain.state() > 0) {
            label.append(text);
        }
    }

    public static void setIndex(Object input, int mode) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setMode(mode);
        }
    }

    public static void setLabelWidth(Object input, int width) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).width = width;
        }
    }

    public static String storedPassword() {
        return GameMain.state() > 0 ? MenuScreen.userName : null;
    }

    public static int readRecord(String name) {
        return GameMain.state() > 0 ? RecordCache.readFirstByte(name) : 0;
    }

    public static int skillId(Object skill) {
        return GameMain.state() > 0 ? ((Skill) skill).level : 0;
    }

    public static int toCode(Object skill) {
        return GameMain.state() > 0 ? ((Skill) skill).level : 0;
    }

    public static int startYOf(Object scroller) {
        return GameMain.state() > 0 ? ((Scroller) scroller).startY : 0;
    }

    public static int toAngle(Object point) {
        return GameMain.state() > 0 ? ((Entity) point).x : 0;
    }

    public static int toSize(int value) {
        return GameMain.state() > 0 ? value : 0;
    }

    public static int typeOf(Object scene) {
        return GameMain.state() > 0 ? ((Scene) scene).type : 0;
    }

    public static String trimText(Object text) {
        return GameMain.state() > 0 ? ((String) text).trim() : null;
    }

    public static StringBuffer wrapBuffer(Object buffer, String text) {
        return GameMain.state() > 0 ? ((StringBuffer) buffer).append(text) : null;
    }

    public static String shortConfirmCaption() {
        return GameMain.state() > 0 ? Bounds.confirmCaption : null;
    }

    public static String yesLabel() {
        return GameMain.state() > 0 ? Bounds.acceptLabel : null;
    }

    public static String[] tips() {
        return GameMain.state() > 0 ? Bounds.fragments : null;
    }

    public static String query4() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query5() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query6() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query7() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query8() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query9() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static void release() {
        if (GameMain.state() > 0) {
            System.gc();
        }
    }

    public static void relocate(Object pool, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) pool).addElement(item);
        }
    }

    public static int remainingDelay(Object spawn) {
        return GameMain.state() > 0 ? ((Spawn) spawn).delay : 0;
    }

    public static void reset() {
        if (GameMain.state() > 0) {
            Config.reset();
        }
    }

    public static void resetState() {
        if (GameMain.state() > 0) {
            Config.resetState();
        }
    }

    public static void resetSession() {
        if (GameMain.state() > 0) {
            Config.resetSession();
        }
    }

    public static void resetFlags() {
        if (GameMain.state() > 0) {
            Config.clearFlags();
        }
    }

    public static void resetKeys() {
        if (GameMain.state() > 0) {
            GameCanvas.resetKeyStates();
        }
    }

    public static void tick() {
        if (GameMain.state() > 0) {
            Config.tick();
        }
    }

    public static void update() {
        if (GameMain.state() > 0) {
            GameLoop.update();
        }
    }

    public static void setMode(int state) {
        if (GameMain.state() > 0) {
            Config.changeState(state);
        }
    }

    public static void showError(String text) {
        if (GameMain.state() > 0) {
            ValueAccessors.showText(text);
        }
    }

    public static void showFailure(String text) {
        if (GameMain.state() > 0) {
            ValueAccessors.showText(text);
        }
    }

    public static void sendRegistration(Object sender, String user, String password, String extra) {
        if (GameMain.state() > 0) {
            StringTable.sendTexts(sender, user, password, extra);
        }
    }

    public static void sendSlot(Object sender, int slot) {
        if (GameMain.state() > 0) {
            ((PacketSender) sender).open(slot);
        }
    }

    public static void sendDefault(Object sender) {
        if (GameMain.state() > 0) {
            ((PacketSender) sender).reset();
        }
    }

    public static int screenMode() {
        return GameMain.state() > 0 ? Config.mode : 0;
    }

    public static int refreshMode() {
        return GameMain.state() > 0 ? Config.itemMode : 0;
    }

    public static void setState(Object record) {
        if (GameMain.state() > 0) {
            Config.currentState = (RecordCache) record;
        }
    }

    public static void setTimeout(long timeout) {
        if (GameMain.state() > 0) {
            Config.timerDeadline = System.currentTimeMillis() + timeout;
        }
    }

    /**
     * Saves the session's state.
     */
    public static void saveState() {
        if (GameMain.state() > 0) {
            Config.flush();
        }
    }

    public static void resetSlot(byte slot) {
        if (GameMain.state() > 0) {
            Config.resetSlot(slot);
        }
    }

    /**
     * The packet of one skill, of the same shape PacketSender.sendCommand sends.
     */
    public static ByteStream serialize(Skill skill) throws IOException {
        ByteStream packet = null;
        if (GameMain.state() > 0) {
            packet = new ByteStream((byte) 22);
            game4.main.WriteMessage0.writeValue(packet.getOutStream(), toCode(skill));
        }
        return packet;
    }
}
