package app.main3;

import game4.BaseScreen;
import game4.Bounds;
import game4.Config;
import game4.Connection3;
import game4.Entity;
import game4.Graphics3;
import game4.MenuScreen;
import game4.PacketSender;
import game4.Painter;
import game4.RecordCache;
import game4.ResultScreen;
import game4.ScrollMenu;
import game4.Scroller2;
import game4.SyncVector;

/**
 * Static accessors used by the main game canvas; each one only does its work while getGuard()
 * passes.
 */
public class Attributes {
    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getGuard() {
        return 1;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decodeStr(short[] table, int offset, int length, int key) {
        return getGuard() > 0 ? "" : null;
    }

    public static String expectedLengthSeed() {
        return getGuard() > 0 ? "" : null;
    }

    public static String logoOffsetSeed() {
        return getGuard() > 0 ? "" : null;
    }

    public static String iconPrefixOffsetSeed() {
        return getGuard() > 0 ? "" : null;
    }

    public static String iconSuffixLengthSeed() {
        return getGuard() > 0 ? "" : null;
    }

    public static String countdownPrefixLengthSeed() {
        return getGuard() > 0 ? "" : null;
    }

    /**
     * Drops the record stores that older versions left behind.
     */
    public static void setup() {
        if (getGuard() > 0) {
            RecordCache.initTables();
        }
    }

    /**
     * The per-frame pressed flags, one per logical key slot.
     */
    public static boolean[] getKeyStates() {
        return getGuard() > 0 ? game4.main.GameCanvas.keyStates : null;
    }

    public static boolean isPointerPressed() {
        return getGuard() > 0 ? game4.main.GameCanvas.pointerPressed : false;
    }

    public static int getPressX() {
        return getGuard() > 0 ? game4.main.GameCanvas.pressX : 0;
    }

    public static Entity[] getTouchPoints() {
        return getGuard() > 0 ? game4.main.GameCanvas.touchPoints : null;
    }

    public static boolean isScreenFrozen() {
        return getGuard() > 0 ? game4.main.GameCanvas.isPaused : false;
    }

    /**
     * The movement digits are ignored while this is set, as the on-screen radar is.
     */
    public static boolean isMoveLocked() {
        return getGuard() > 0 ? Config.locked : false;
    }

    public static int getScrollX(Object scroller) {
        return getGuard() > 0 ? ((Scroller2) scroller).offsetX : 0;
    }

    /**
     * The input screen, whose MultiTapInput is the single-line text input.
     */
    public static ResultScreen getInputScreen() {
        return getGuard() > 0 ? game4.main.GameCanvas.sceneController : null;
    }

    public static MenuScreen getMainMenu() {
        return getGuard() > 0 ? game4.main.GameCanvas.gameWorld : null;
    }

    /**
     * The server connection; the canvas drops it when the countdown ends or it idles too long.
     */
    public static Connection3 getConnection() {
        return getGuard() > 0 ? Connection3.instance : null;
    }

    public static String getCloseLabel() {
        return getGuard() > 0 ? Bounds.closeLabel : null;
    }

    public static String getErrorText() {
        return getGuard() > 0 ? Bounds.errorText : null;
    }

    public static String getHintText() {
        return getGuard() > 0 ? Bounds.hintText : null;
    }

    public static String getNoticeText() {
        return getGuard() > 0 ? Bounds.noticeText : null;
    }

    public static String getInfoText() {
        return getGuard() > 0 ? Bounds.inputInfoText : null;
    }

    public static void dispatchKey(Object dialog, int keyCode) {
        if (getGuard() > 0) {
            ((BaseScreen) dialog).handleCommand(keyCode);
        }
    }

    /**
     * The popup menu's per-frame animation, run after its input update.
     */
    public static void animatePopup(Object menu) {
        if (getGuard() > 0) {
            ((ScrollMenu) menu).update2();
        }
    }

    public static void drawPopup(Object menu, Object painter) {
        if (getGuard() > 0) {
            ((ScrollMenu) menu).paint((Graphics3) painter);
        }
    }

    public static void setItems(Object menu, Object items) {
        if (getGuard() > 0) {
            ((ScrollMenu) menu).setItems((SyncVector) items);
        }
    }

    public static void setClip(Object painter, int x, int y, int width, int height) {
        if (getGuard() > 0) {
            ((Graphics3) painter).setClip(x, y, width, height);
        }
    }

    public static void drawPanel(int x, int y, int width, int height, Object painter) {
        if (getGuard() > 0) {
            Painter.drawFrame(x, y, width, height, (Graphics3) painter);
        }
    }

    /**
     * Shows the text for the given time with the given label, as ValueAccessors.setRow does.
     */
    public static void showInfo(String text, int value, String label) {
        if (getGuard() > 0) {
            Config.setRow(text, value, label);
        }
    }

    public static void sendText(Object sender, Object text) {
        if (getGuard() > 0) {
            ((PacketSender) sender).sendString((String) text);
        }
    }

    public static void sendIndex(Object sender, int index) {
        if (getGuard() > 0) {
            ((PacketSender) sender).sendInt(index);
        }
    }

    public static void sendIndexed(Object sender, int value) {
        if (getGuard() > 0) {
            ((PacketSender) sender).sendInt(value);
        }
    }

    public static void sendRequest(Object sender) {
        if (getGuard() > 0) {
            ((PacketSender) sender).open();
        }
    }

    public static void sendBoard(Object sender, int boardId) {
        if (getGuard() > 0) {
            ((PacketSender) sender).sendInt(boardId);
        }
    }

    public static void sendBoardChoice(Object sender, int boardId) {
        if (getGuard() > 0) {
            ((PacketSender) sender).sendInt(boardId);
        }
    }

    public static void sendShortText(Object sender, short value, Object text) {
        if (getGuard() > 0) {
            ((PacketSender) sender).sendTagged(value, (String) text);
        }
    }

    public static void sendTwoInts(Object sender, int first, int second) {
        if (getGuard() > 0) {
            ((PacketSender) sender).sendIntPair(first, second);
        }
    }

    /**
     * Sends the inventory slot and the amount (the amount is written only when above 1).
     */
    public static void setItemCount(Object sender, int itemIndex, int amount) {
        if (getGuard() > 0) {
            ((PacketSender) sender).open(itemIndex, amount);
        }
    }
}
