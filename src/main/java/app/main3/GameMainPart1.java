package app.main3;

import game4.Board;
import game4.Config;
import game4.Connection3;
import game4.Frame2;
import game4.MultiTapInput;
import game4.Painter;
import game4.RecordCache;
import game4.Graphics3;
import game4.Sprite2;
import game4.PacketSender;
import game4.Sprite;
import game4.SyncVector;

/**
 * Part 1 of GameMain's accessors, written apart while several hands work; merged into GameMain
 * when done.
 */
public class GameMainPart1 extends GameMainPart2 {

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

    public static void addItem(Object input, int mode) {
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

    public static int currentKind() {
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
     * No copy holds the body (the packet it sends is unknown); it does nothing.
     */
    public static void flush(Object sink) {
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
}
