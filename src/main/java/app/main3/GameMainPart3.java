package app.main3;

import game4.AnimatedSprite2;
import game4.Board;
import game4.Cell;
import game4.CellRef;
import game4.Config;
import game4.Connection3;
import game4.DataStore;
import game4.Effect2;
import game4.Message3;
import game4.MultiTapInput;
import game4.PopupMenu;
import game4.RecordCache;
import game4.ScrollMenu;
import game4.Skill;
import game4.SpriteLayout;
import game4.Stats;
import game4.Tile2;
import game4.SyncVector;
import game4.Tile;
import game4.main.GameCanvas;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Part 3 of GameMain's accessors, written apart while several hands work; merged into GameMain
 * when done.
 */
public class GameMainPart3 extends GameMainPart4 {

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
    public static int getStateA() {
        return GameMain.state() > 0 ? Config.targetX : 0;
    }

    public static int getStateB() {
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
            output.writeInt(length);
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
        return GameMain.state() > 0 ? Config.getMarkerColor : 0;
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
}
